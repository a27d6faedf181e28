package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Data state of a tagged value; it holds an optional string value with a separate flag that tells
 * whether it was set.
 */
class TaggedValueState extends CommonDevelopmentObjectState {

  /**
   * Method for comparing two different instances of TaggedValue objects. 
   * @param object Object to compare to
   * @return Result of comparison
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject){
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    final TaggedValueState lState = (TaggedValueState) object;
    // Values are compared through String.valueOf, so two null values count as equal and a null
    // never equals a non-null value.
    if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
      return false;
    }
    return true;
  }

  /**
   * Method for creating a delta between two objects of type TaggedValue. 
   *
   * @param   sourceObject    Source for the delta.
   * @param   object          Instance to compare with.
   * @param   compareService  Instance of CompareService for additions.
   * @param   isRootObject    Indicates whether this object is root.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    final TaggedValueState lState = (TaggedValueState) object;
    if(!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) {
      // The delta carries the other state's value, so a null there is reported as a change to
      // null.
      compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
    }
  }

  /**
   * Method for creating a clone of this object.
   * @return Returns a clone of this object
   */
  public Object clone() throws CloneNotSupportedException {
    return (TaggedValueState) super.clone();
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
    // A pending proxy reference is resolved into a new name once, then cleared so a second
    // refactor pass keeps the name it has.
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

  void setValue(String value) {
      // A null value unsets the property, so hasValue() turns false again rather than recording an
      // explicit null.
      if(value == null) {
        unsetValue();
        return;
      }
    mValue = value;
    // This flag tracks whether the value was set explicitly, apart from the value itself.
    mHasValue = true;
  }

  String getValue() {
    return mValue;
  }

  boolean hasValue() {
    return mHasValue;
  }

  void unsetValue() {
    mValue = null;
    mHasValue = false;
  }

  // generic method to set the property values regarding a given name
  public void setProperty(final String propertyName, final Object value) {
    // Only "name" and "value" are handled here; any other property name goes to the superclass.
    if (propertyName.equals("name")) {
        setName((String) value);
    } else if (propertyName.equals("value")) {
      setValue((String)value);
    } else {
      super.setProperty(propertyName, value);
    }
  }

  // generic method to add data to a role
  public void addData(final String roleName, final Object data) {
  	// Unrecognized data is kept aside per role rather than passed up, so it is not dropped.
  	if (data instanceof com.sap.ide.metamodel.core.UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    } else {
      super.addData(roleName, data);
    }
  }

  // declaration of member variables
  private String mValue = null;
  private boolean mHasValue = false;
}
