package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State holder for a library reference: keeps the library name plus a flag telling whether it was
 * ever set explicitly, so a null name can mean "unset" rather than "empty".
 */
class LibraryReferenceState extends CommonDevelopmentObjectState {
  
  private String mLibraryName;

  private boolean mHasLibraryName;
  
    
  LibraryReferenceState() {
    mLibraryName = null;
    mHasLibraryName = false;
  }
  
  
  /**
   * Compares two CommonDevelopmentObjectStates for equality
   * @param object      A reference to the DevelopmentObjectState to 
   *                    compare with. This object must be of the 
   *                    same type than this
   * @param isRootObject    defines if the development object used to extract    
   *                    this DevelopmentObjectState is the root object of this 
   *                    DevelopmentObjectState
   * @return            returns true if both objects are equal otherwise false     
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if ( !super.isEqualTo(object, isRootObject)) {
      return false;
    }
    LibraryReferenceState lState = (LibraryReferenceState)object;
    // String.valueOf turns null into "null", so two unset names compare equal without a null
    // check; an explicit name of "null" would also match an unset one.
    if ( ! String.valueOf(mLibraryName).equals(String.valueOf(lState.mLibraryName))) {
      return false;
    }
    
    return true;
  }
  
  
  /**
   * Computes the changes for properties. The result is stored within <code>compareService</code>.
   * @param sourceObject    Refers to the source <code>MDO</code>
   * @param object      A reference to the DevelopmentObjectState to 
   *                    compare with. This object must be of the 
   *                    same type than this
   * @param compareService  Service that is used to record the delta
   * @param isRootObject    defines if the compared object is the root object
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
    LibraryReferenceState lState = (LibraryReferenceState)object;
    // The delta records the other state's value, which may be null when that side never set a
    // library name.
    if (! String.valueOf(mLibraryName).equals(String.valueOf(lState.mLibraryName))) {
      compareService.addPropertyDelta(sourceObject, "libraryName", lState.mLibraryName);
    }
  }
  
  
  /**
   * Clones the state object.
   */
  public Object clone() throws CloneNotSupportedException {
    // Only the immutable String and a boolean are added here, so the shallow copy from
    // super.clone() is enough.
    return (LibraryReferenceState)super.clone();
  }
  
  
  /**
   * Removes references of inner objects to objects outside of
   * the root object that has been extracted.
   * @param innerObjectKeys  all keys of the inner objects
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
  }
  
  
  /**
   * Refactors the state object of a development object.
   * @param clipboardService A reference to the transient clipboard service object
   *             that holds the clipboard extraction result 
   */
  public void refactor(ClipboardService clipboardService) {
    // A non-null proxy reference marks a state that came from a clipboard extraction; it is
    // renamed once and the reference is then cleared so a second refactor call leaves the name
    // alone.
    if (mProxyRef != null) {
      // refactor and change name
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    // Runs after the rename so the superclass sees the new name.
    super.refactor(clipboardService);
      
  }
  
  
  /**
   * Refactors the inner references of the state object of a development object.
   * @param innerObjectKeys  all keys of the inner objects
   * @param clipboardService A reference to the transient clipboard service object
   *             that holds the clipboard extraction result 
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
      
  }
  
  /**
   * Specifies if a reference that needs to be refactored exists in the development object of
   * the given state or not.  
   * @param oldReference  A Reference to the development object within
   *              the extract root object that is
   *              subject to the refactoring. It holds the development 
   *              object key of the referenced development 
   *              object before and after refactoring
   * @return boolean
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }
  
    return false;
    
  }
  
  /**
   * Refactors references of the state object of a development object.
   * @param refactoringService  A reference to the refactoring service object that
   *              does the refactoring
   */
  public void refactorReferences(RefactoringService refactoringService) {
      // forward to super method
      super.refactorReferences(refactoringService);
  }
  
  
  /**
   * Null is treated as "unset": it clears both the value and the explicitly-set flag instead of
   * storing null as a set value.
   */
  void setLibraryName(String value) {
    if ( value == null ) {
      unsetLibraryName();
      return;
    }
    mLibraryName = value;
    mHasLibraryName = true;
  }
  

  String getLibraryName() {
    return mLibraryName;
  }
  
  /**
   * Allows the association proxy or the property proxy to detect, whether
   * a particular property has actually been set at all or not. 
   *     
   * @return    Returns true, if this property has been set explicitly
   *        at some time
   *      
   */
  boolean hasLibraryName() {
    return mHasLibraryName;
  }
  
  /**
   * Clears this property, which effectively restores the default value. The property
   * is then marked as don't have set explicitly.
   *     
   */
  void unsetLibraryName() {
    mLibraryName = null;
    mHasLibraryName = false;
  }
  
  
/**
 * Property names are matched by exact string; "name" is routed to setName here, and anything
 * unknown falls through to the superclass.
 */
public void setProperty(String propertyName, Object value){
   
  
  if (propertyName.equals("libraryName")) {
    // Throws ClassCastException if value is not a String; null is allowed and unsets the name.
    setLibraryName( (String)value);
  } else if (propertyName.equals("name")) {
    setName( (String)value);
  }
  else {
    super.setProperty (propertyName, value);  
  }
  
}


public void addData(String roleName, Object data){
  
  // changetracker specific role for unrecognized data
  if ( data instanceof UnrecognizedState ) {
    addUnrecognizedData(roleName, data);
  } else {
    super.addData (roleName, data);
  }

}

}
