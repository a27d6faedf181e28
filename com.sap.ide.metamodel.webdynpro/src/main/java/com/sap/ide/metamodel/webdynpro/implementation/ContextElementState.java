package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Shared state of context nodes and attributes, adding the isInputElement flag to the event source
 * state.
 */
abstract class ContextElementState extends EventSourceState {

  //members representing own properties
  private boolean mIsInputElement = false;
  /**
   * Set once setIsInputElement has run, so an explicit false can be told apart from the default
   * false.
   */
  private boolean mHasIsInputElement = false;

/**
 * Compare this object's state with another one of type ContextElement
 * @return true if equal
 */
public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
  if (!super.isEqualTo(object, isRootObject)) {
    return false;
  }
  ContextElementState state = (ContextElementState)object;
  // Equivalent to comparing the booleans directly; the string form matches how the other generated
  // states compare.
  if (!String.valueOf(mIsInputElement).equals(String.valueOf(state.mIsInputElement))) {
    return false;
  }
  return true;
}

public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
  super.compareTo(sourceObject,object,compareService,isRootObject);
  ContextElementState state = (ContextElementState)object;
  if (!String.valueOf(mIsInputElement).equals(String.valueOf(state.mIsInputElement))) {
    // The delta carries the other state's value, boxed as a Boolean.
    compareService.addPropertyDelta(sourceObject, "isInputElement", new Boolean(state.mIsInputElement)); //$NON-NLS-1$
  }
}

/**
 * A shallow clone is enough, since the own fields are primitives.
 */
public Object clone() throws CloneNotSupportedException {
  return (ContextElementState)super.clone();
}

/**
 * Remove all references to objects not within the set of inner objects.
 * @param innerObjectKeys list of inner object keys
 * As a copy of a ContextElement never includes external reference this implementation does nothing
 */
public void removeExternalReferences(ArrayList innerObjectKeys){
  super.removeExternalReferences(innerObjectKeys);
}

/**
 * Notify this object that it is to be assigned a new name.
 * @param clipboardService access and manipulation of clipboard objects
 */
public void refactor(ClipboardService clipboardService){
  // The pending proxy is cleared after renaming, so a repeated call does not rename again.
  if(mProxyRef!=null){
    setName(clipboardService.getNewName(mProxyRef));
    mProxyRef = null;
  }
  super.refactor(clipboardService);
}

/**
 * refactor references to the objects that are part of the inner objects map if they point to states within the inner objects set.
 * @param innerObjectKeys list of keys of all objects to be refactored
 * @param clipboardService access and manipulation of clipboard objects
 */
public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService){
  super.refactorInnerReferences(innerObjectKeys, clipboardService);
}

/**
 * Actual method to check if there are references to be refactored.
 * Only checks external references!
 */
public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference){
  boolean result = super._hasReferencesToRefactor(oldReference);

  if (result)
    return true;

  // This class holds no references of its own, so only the superclass result counts.
  return false;
}

/**
 * Refactor all references of this state object that point to another MDO using refactoring service.
 * @param refactoringService access to refactoring functions
 */
public void refactorReferences(RefactoringService refactoringService){
  super.refactorReferences(refactoringService);

}

  void setIsInputElement(boolean value) {
    mIsInputElement = value;
    mHasIsInputElement = true; //$JL-EXC$
  }

  boolean getIsInputElement() {
    return mIsInputElement;
  }

  boolean hasIsInputElement() {
    return mHasIsInputElement;
  }


public void setProperty(String propertyName, Object value) {
  if(propertyName.equals("isInputElement")) {
    // The value must be a String. Only a case-insensitive "true" sets the flag; any other text, or
    // null, stores false.
    setIsInputElement(new Boolean((String)value).booleanValue());
  }
  else
    super.setProperty(propertyName, value);
}

public void addData(String roleName, Object data) {
  // Unrecognized states are stored under their role; this class defines no roles of its own, so
  // all other data goes to the superclass.
  if(data instanceof UnrecognizedState)
    addUnrecognizedData(roleName, data);
  else {
    super.addData(roleName, data);
  }
}
}
