/*
 * Holds the stored state of one view property: a name kept by the base state and an optional text
 * whose presence is tracked by a flag. The proxy for this property reads and writes the text
 * through these package-level accessors, while equality checks and delta reporting compare the
 * base state first and then the text. Setting null, directly or through setProperty, clears the
 * text.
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

class DtHDBViewPropertyState extends CommonDevelopmentObjectState {

  /* Properties */
  private String mText = null;
  /**
   * Is true only while mText holds a non-null value, since setText and unsetText always change
   * both together.
   */
  private boolean mHasText = false;

  public boolean isEqualTo(DevelopmentObjectState object,
                           boolean isRootObject)
  {
    // A mismatch in the base fields ends the check before the text is looked at.
    if(!super.isEqualTo(object, isRootObject))
      return false;

    // Attributes
    DtHDBViewPropertyState lState = (DtHDBViewPropertyState)object;
    // Both texts pass through String.valueOf, which gives "null" for a missing text, so comparing
    // two unset texts needs no null check; the object must be a state of this class for the cast
    // above.
    if(!String.valueOf(this.mText).equals(String.valueOf(lState.mText)))
      return false;


    return true;
  }

  public void compareTo(DevelopmentObject sourceObject,
                        DevelopmentObjectState object,
                        CompareService compareService,
                        boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    // Attributes
    DtHDBViewPropertyState lState = (DtHDBViewPropertyState)object;
    // A delta is added only for differing texts, and it reports the other state's value, which can
    // be null.
    if(!String.valueOf(this.mText).equals(String.valueOf(lState.mText)))
      compareService.addPropertyDelta(sourceObject, "text", lState.mText);
  }

  public Object clone() throws CloneNotSupportedException
  {
    // Nothing specific to this class is changed after the base clone.
    DtHDBViewPropertyState lState = (DtHDBViewPropertyState)super.clone();

    return lState;
  }

  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  public void refactor(ClipboardService clipboardService)
  {
    // Fix proxy reference
    if(mProxyRef != null) {
      // A pending proxy reference means the name is replaced by the clipboard service's new name
      // for it; the reference is then cleared so a second call does not rename again, and all of
      // this happens before the base refactor.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys,
                                      ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
  
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  /*
   * Property: text
   */
  void setText(String value)
  {
    // Null resets both fields through unsetText instead of storing null with the flag set.
    if(value == null) {
      this.unsetText();
      return;
    }

    this.mText = value;
    this.mHasText = true;
  }

  /*
   * Property: text
   */
  String getText()
  {
    return this.mText;
  }

  /*
   * Property: text
   */
  boolean hasText()
  {
    return this.mHasText;
  }

  /*
   * Property: text
   */
  void unsetText()
  {
    this.mText = null;
    this.mHasText = false;
  }

  public void setProperty(String propertyName, Object value)
  {
    // "name" and "text" are routed here and any other property goes to the base; either of these
    // two fails the cast if its value is not a String.
    if (propertyName.equals("name"))
      this.setName((String)value);
    else if (propertyName.equals("text"))
      this.setText((String)value);
    else
      super.setProperty(propertyName, value);
  }

  public void addData(String roleName, Object data)
  {
    // Unrecognized data is stored separately under its role name; everything else goes to the
    // base.
    if (data instanceof UnrecognizedState)
      this.addUnrecognizedData(roleName, data);
    else
      super.addData(roleName, data);
  }
}
