/*
 * State for a SoapExtRuntimeClass that holds the serializer value and a flag telling whether one
 * is set, while the name stays with DevelopmentObjectState. Beyond the superclass check, equality
 * and comparison look only at the serializer. setProperty sends the name and serializer keys to
 * their setters. The reference hooks do nothing, and refactor only renames after a paste.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class SoapExtRuntimeClassState
  extends DevelopmentObjectState
{
  private String mSerializer = null;
  /**
   * Kept in step with mSerializer: true exactly when a non-null value was last stored.
   */
  private boolean mHasSerializer = false;

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) return false;
    SoapExtRuntimeClassState lState = (SoapExtRuntimeClassState)object;

  // String.valueOf turns null into the text "null", so two unset serializers compare equal. A
  // serializer set to the literal "null" also equals an unset one.
  if (!String.valueOf(mSerializer).equals(String.valueOf(lState.mSerializer))) return false;

  return true;
  }

  /**
   * No superclass comparison is called here. Only a serializer difference is reported, with the
   * other state's value, possibly null, as the delta.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    SoapExtRuntimeClassState lState = (SoapExtRuntimeClassState)object;

  if (!String.valueOf(mSerializer).equals(String.valueOf(lState.mSerializer))){
    compareService.addPropertyDelta(sourceObject, "serializer", lState.mSerializer);
  }

  }

  /**
   * mSerializer is an immutable String and mHasSerializer a boolean, so nothing beyond the
   * superclass clone is copied.
   */
  public Object clone() throws CloneNotSupportedException {

	SoapExtRuntimeClassState lState = (SoapExtRuntimeClassState) super.clone();

	return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys) {

  }

  /**
   * Renames from the clipboard service only while mProxyRef is set, then clears it, so a second
   * call leaves the name alone.
   */
  public void refactor(ClipboardService clipboardService){
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){

  }

  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

	return false;
  }

  public void refactorReferences(RefactoringService refactoringService){

  }

  /**
   * Null is never stored as a value. It goes to unsetSerializer, which also drops the flag to
   * false.
   */
  void setSerializer(String value) {
    if (value == null){
      unsetSerializer();
      return;
    }
    mSerializer = value;
    mHasSerializer = true;
  }

  String getSerializer() {
    return mSerializer;
  }

  boolean hasSerializer() {
    return mHasSerializer;
  }

  void unsetSerializer() {
    mSerializer = null;
    mHasSerializer = false;
  }


  /**
   * Values are cast to String, so a non-String value for name or serializer throws
   * ClassCastException. Other property names go to the superclass.
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("name")){
      setName((String) value);
    }
    else
  if (propertyName.equals("serializer")){
    setSerializer((String) value);
  }
  else
    {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * UnrecognizedState data is routed to addUnrecognizedData. All other data goes to the
   * superclass.
   */
  public void addData(String roleName, Object data) {
    if (data instanceof UnrecognizedState){
      addUnrecognizedData(roleName, data);
    }
    else{
      super.addData(roleName, data);
    }
  }
}
