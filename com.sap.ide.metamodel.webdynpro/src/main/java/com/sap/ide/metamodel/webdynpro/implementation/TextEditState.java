package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextWrapping;

import java.util.ArrayList;

class TextEditState extends UIElementState {

  /**
   * Method for comparing two different instances of TextEdit objects. 
   * @param object Object to compare to
   * @return Result of comparison
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    final TextEditState lState = (TextEditState) object;
    // Values are compared through their string forms; two null strings count as equal.
    if (!String.valueOf(mCols).equals(String.valueOf(lState.mCols))) {
      return false;
    }
    if (!String.valueOf(mRows).equals(String.valueOf(lState.mRows))) {
      return false;
    }
    if (!String.valueOf(mState).equals(String.valueOf(lState.mState))) {
      return false;
    }
    if (!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
      return false;
    }
    return true;
  }

  /**
   * Method for creating a delta between two objects of type TextEdit. 
   *
   * @param   sourceObject    Source for the delta.
   * @param   object          Instance to compare with.
   * @param   compareService  Instance of CompareService for additions.
   * @param   isRootObject    Indicates whether this object is root.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    final TextEditState lState = (TextEditState) object;
    if(!String.valueOf(mCols).equals(String.valueOf(lState.mCols))) {
      // The delta carries the other state's values, turned back into Integer and enum objects for
      // the compare service.
      compareService.addPropertyDelta(sourceObject, "cols", new Integer(lState.mCols));
    }

    if(!String.valueOf(mRows).equals(String.valueOf(lState.mRows))) {
      compareService.addPropertyDelta(sourceObject, "rows", new Integer(lState.mRows));
    }

    if(!String.valueOf(mState).equals(String.valueOf(lState.mState))) {
      compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState));
    }

    if(!String.valueOf(mWrapping).equals(String.valueOf(lState.mWrapping))) {
      compareService.addPropertyDelta(sourceObject, "wrapping", TextWrapping.valueOf(lState.mWrapping));
    }
  }

  /**
   * Method for creating a clone of this object.
   * @return Returns a clone of this object
   */
  public Object clone() throws CloneNotSupportedException {
    return (TextEditState) super.clone();
  }

  /**
   * Method removes all references from a clone of this object to inner objects.
   * @param innerObjectKeys - ArrayList with object keys of elements the deep copy is made of
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Method corrects all references of this object states to copied/pasted or refactored objects.
   * @param clipboardService instance of clipboardService
   */
  public void refactor(ClipboardService clipboardService) {
    // The pending proxy reference becomes the new name, and is cleared before the superclass
    // refactors the rest.
    if(mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }
    
  /**
   * Method checks if the data states have references to elements to be renamed.
   * @param oldReference Reference of the old proxy
   * @return true if there are references, otherwise false
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if(super._hasReferencesToRefactor(oldReference)) {
    	return true;
  	}
    
    return false;
  }
  
  /**
   * Method refactors references of the object states to the element which is renamed.
   * @param refactoringService instance of refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);
  }
  
  // accessor methods for properties

  void setCols(final int value) {
    mCols = value;
    mHasCols = true;
  }

  int getCols() {
    return mCols;
  }

  boolean hasCols() {
    return mHasCols;
  }

  void setRows(final int value) {
    mRows = value;
    mHasRows = true;
  }

  int getRows() {
    return mRows;
  }

  boolean hasRows() {
    return mHasRows;
  }

  void setState(final String value) {
    mState = value;
    mHasState = true;
  }

  String getState() {
    return mState;
  }

  boolean hasState() {
    return mHasState;
  }

  void setWrapping(final String value) {
    mWrapping = value;
    mHasWrapping = true;
  }

  String getWrapping() {
    return mWrapping;
  }

  boolean hasWrapping() {
    return mHasWrapping;
  }

  // generic method to set the property values regarding a given name
  public void setProperty(final String propertyName, final Object value) {
    if (propertyName.equals("cols")) {
      // Values arrive as strings; a non-numeric cols or rows value throws NumberFormatException
      // from the Integer constructor.
      setCols(new Integer((String) value).intValue());
    } else if (propertyName.equals("rows")) {
      setRows(new Integer((String) value).intValue());
    } else if (propertyName.equals("state")) {
      // The state or wrapping is stored only when valueOf returns non-null, so other strings leave
      // the current value and its flag unchanged.
      if (com.sap.ide.metamodel.webdynpro.component.view.uielement.State.valueOf((String)value) != null) {
      setState((String)value);
      }
    } else if (propertyName.equals("wrapping")) {
      if (com.sap.ide.metamodel.webdynpro.component.view.uielement.TextWrapping.valueOf((String)value) != null) {
      setWrapping((String)value);
      }
    } else {
      super.setProperty(propertyName, value);
    }
  }

  // generic method to add data to a role
  public void addData(final String roleName, final Object data) {
  	// Unrecognized data is stored per role rather than given to the superclass.
  	if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

  // declaration of member variables
  private int mCols = 40;

  private boolean mHasCols = false;

  private int mRows = 5;

  private boolean mHasRows = false;

  private String mState = "normal";

  private boolean mHasState = false;

  private String mWrapping = "soft";

  private boolean mHasWrapping = false;

}
