/*
 * Holds the stored data of one hint: two optional strings, each paired with a flag that records
 * whether it was ever set. Setting a property to null clears both the value and its flag, so null
 * always means unset. Comparison treats the values through String.valueOf, and differences go to a
 * CompareService as property deltas. Generic loading goes through setProperty and addData, and
 * clipboard refactoring renames the object once through mProxyRef.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class DtHintState                     
  extends CommonDevelopmentObjectState {
        
  private String  mLanguageDataType = null;
  /**
   * True only while mLanguageDataType holds a non-null value; the setter and the unset method keep
   * the two fields in step.
   */
  private boolean mHasLanguageDataType = false;
  private String  mSoftwareLanguage = null;
  /**
   * Same pairing with mSoftwareLanguage.
   */
  private boolean mHasSoftwareLanguage = false;
      
  public DtHintState() {    
  }    
  
  //
  // Compare
  //
  
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) { return false; }
    DtHintState lState = (DtHintState) object; 
    
    // String.valueOf turns null into "null", so two unset values compare equal and no
    // NullPointerException is thrown.
    if (!String.valueOf(mLanguageDataType).equals(String.valueOf(lState.mLanguageDataType))) { return false; }
    if (!String.valueOf(mSoftwareLanguage).equals(String.valueOf(lState.mSoftwareLanguage))) { return false; }
    
    return true;
  }
  
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    DtHintState lState = (DtHintState) object;
    
    // The delta carries the other state's value, which may be null.
    if (!String.valueOf(mLanguageDataType).equals(String.valueOf(lState.mLanguageDataType))) { compareService.addPropertyDelta(sourceObject, "languageDataType", lState.mLanguageDataType); }
    if (!String.valueOf(mSoftwareLanguage).equals(String.valueOf(lState.mSoftwareLanguage))) { compareService.addPropertyDelta(sourceObject, "softwareLanguage", lState.mSoftwareLanguage); }
        
  }
  
  //
  // Clone
  //
  
  public Object clone() throws CloneNotSupportedException {
    DtHintState lState = (DtHintState) super.clone();
  
    return lState;
  }
  
  //
  // Refactoring
  //
  
  public void removeExternalReferences (ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  /**
   * If mProxyRef is still set, the name comes from the clipboard service, and clearing the
   * reference makes the rename happen at most once.
   */
  public void refactor(ClipboardService clipboardService) {        
    if (mProxyRef != null) { 
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null; 
    }
                
    super.refactor(clipboardService);
  }
  
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {    
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
      
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    
    if (super._hasReferencesToRefactor(oldReference)) { return true; }
    
    return false;
  }
  
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }
  
  //
  // Getter/Setter
  //
  
  void setLanguageDataType(String value) {
    // Null is routed to unsetLanguageDataType, so the has-flag becomes false rather than recording
    // a null value.
    if (value == null) { unsetLanguageDataType(); return; }
    mLanguageDataType = value;
    mHasLanguageDataType = true;
  }
  
  String getLanguageDataType() {
    return mLanguageDataType;
  }
          
  boolean hasLanguageDataType() {return mHasLanguageDataType; }
    
  void unsetLanguageDataType() {
    mLanguageDataType = null;
    mHasLanguageDataType = false;
  }
                              
  void setSoftwareLanguage(String value) {
    // Null likewise clears softwareLanguage and its flag.
    if (value == null) { unsetSoftwareLanguage(); return; }
    mSoftwareLanguage = value;
    mHasSoftwareLanguage = true;
  }
  
  String getSoftwareLanguage() {
    return mSoftwareLanguage;
  }
          
  boolean hasSoftwareLanguage() {return mHasSoftwareLanguage; }
    
  void unsetSoftwareLanguage() {
    mSoftwareLanguage = null;
    mHasSoftwareLanguage = false;
  }
                                                                                                                  
  
  //
  // Misc
  //
  
  public void setProperty(String propertyName, Object value) {
  
    // The value is cast to String, so a non-string value for these names throws
    // ClassCastException; any other property name is passed to the superclass.
    if (propertyName.equals("languageDataType")) {
      setLanguageDataType((String) value);
    
    } else 
  
    if (propertyName.equals("name")) {
      setName((String) value);
    
    } else 
  
    if (propertyName.equals("softwareLanguage")) {
      setSoftwareLanguage((String) value);
    
    } else 
               
    {
      super.setProperty(propertyName, value);
    }
    
  }
      
  public void addData(String roleName, Object data) {    
    // Unrecognized data is set aside under its role name instead of being handed to the
    // superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }
  
    super.addData(roleName, data);
  }
  
  
}
