package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class ControllerMethodState extends MethodState {


  //--- cloning, comparing, validating

  /**
   * Returns a flag indicating if the two <code>DevelopmentObjectState</code>s
   * are equal.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares two development objects.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  /**
    * Override of <code>Object.clone</code>.
    * @return clone of this object
    * @exception CloneNotSupportedException if it is not possible to clone
    */
  public Object clone() throws CloneNotSupportedException {
    // No field is added here, so the superclass clone is all that is needed.
    return (ControllerMethodState)super.clone();
  }

  //--- copy &Paste, Refactoring

  /**
    * Remove references outside from this development object
    */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);
    
  }

  /**
    * Set the new name of the referenced proxy on refactoring
    * 
    */
  public void refactor(ClipboardService clipboardService) {

    // development object name refactoring
    if(mProxyRef!=null) {
      // mProxyRef is cleared after use so that the rename is applied only once.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef=null;
    }
    super.refactor(clipboardService);
  }

  /**
    * Set the new references on refactoring
    * 
    */
  public void refactorInnerReferences( ArrayList innerObjectKeys, ClipboardService clipboardService) {

    super.refactorInnerReferences(innerObjectKeys, clipboardService);

  }

  /**
    * Returns a flag indicating, if the state contains an outgoing reference to the specified reference.
    * @param oldReference the outgoing reference
    * 
    */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {

    if (super._hasReferencesToRefactor(oldReference) )
      return true;

    return false;
  }

  /**
    * refactor the references residing in the development object and its children.
    * @param refactoringService refactoring service
    */
  public void refactorReferences( RefactoringService refactoringService) {

    super.refactorReferences(refactoringService);

  }

  //--- loading and saving

  /**
    * Sets the attribute in this object for read and write methods on the corresponding attribute.
    * 
    * @param propertyName the property name
    * @param value the attribute value
    */
  public void setProperty(String propertyName, Object value) {
    super.setProperty(propertyName, value);
  }

  /**
    * Sets the reference in this object for read and write methods on the corresponding role.
    * 
    * @param roleName the role name
    * @param data the data
    */
  public void addData(String roleName, Object data) {
    // Unrecognized data is stored apart under its role; all other roles go to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
      return;
    }
    else {
      super.addData(roleName, data);
    }
  }


}
