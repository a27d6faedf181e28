package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/** 
* Base state class for the object ConfigRelation.
*/
abstract class ConfigRelationState extends CommonDevelopmentObjectState
{

  
  /**
   * The single "ConfigModelTargetRole" target, kept as a reference, not an object. It may be
   * resolvable, unresolvable or null.
   */
  private ReferenceManager.Reference mConfigModelTargetRoleRef = null;

  /** @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean) */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    // The target reference is not compared here; the proxy compares it separately, and only when
    // the compare service includes associations.
    if (!super.isEqualTo(object, isRootObject))
      return false;


    return true;
  }

  /** @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean) */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {

    super.compareTo(sourceObject, object, compareService, isRootObject);

  }

  /** @see java.lang.Object#clone() */
  public Object clone() throws CloneNotSupportedException {
    // The clone shares the same reference object through the shallow super.clone().
    ConfigRelationState lState = (ConfigRelationState)super.clone();
  
    return lState;
  }

  /** @see com.sap.ide.metamodel.core.DevelopmentObjectState#removeExternalReferences(ArrayList) */
  public void removeExternalReferences(ArrayList innerObjectKeys) {

    super.removeExternalReferences(innerObjectKeys);

  }

  /**
  * Method used for creating a new name for the refactored object.
  * @param clipboardService ClipboardService
  */
  public void refactor(ClipboardService clipboardService)
  {
    // The pending new name is taken once from the clipboard service, and then mProxyRef is cleared
    // so a second refactor keeps the name.
    if(mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  /**
  * Method used for refactoring the inner references of the object.
  * @param innerObjectKeys ArrayList
  * @param clipboardService ClipboardService
  */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);


    
    if (mConfigModelTargetRoleRef != null) {
      // Targets excluded from the clipboard operation are dropped, leaving the role unset in the
      // pasted copy.
      if (clipboardService.isExcluded(mConfigModelTargetRoleRef)) {
        mConfigModelTargetRoleRef = null;
      } else {

        // Only targets that were copied along are redirected to their copies; other targets keep
        // pointing at the original object.
        if (innerObjectKeys.contains(mConfigModelTargetRoleRef.toReferenceString())) {
          mConfigModelTargetRoleRef = clipboardService.refactor(mConfigModelTargetRoleRef);
        }
      }
    }
  }


  /**
  * Checks if refactorReferences for this object should be performed.
  * @param oldReference The reference which will serve as origin for the refactoring
  * @return boolean
  */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    
    // Prefix match on the reference string, so renaming an enclosing object also flags references
    // to objects beneath it.
    if ( (mConfigModelTargetRoleRef != null) &&
      mConfigModelTargetRoleRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
      return true;
    }


    return false;
  }

  /**
  * Method used for refactoring the references of the object.
  * @param refactoringService RefactoringService
  */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

    
    // The refactoring service is called for any set reference, not only when
    // _hasReferencesToRefactor returned true.
    if (mConfigModelTargetRoleRef != null)
      mConfigModelTargetRoleRef = refactoringService.refactor(mConfigModelTargetRoleRef);

  }

  /**
  * Sets reference variables from all outgoing association relations.
  * @param relation com.sap.ide.metamodel.general.metainfo.Relation
  * @param reference com.sap.ide.metamodel.core.service.ReferenceManager.Reference
  */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    if (relation.getName().equals("ConfigModelTargetRole")) {
      // The role is handled here and never reaches the superclass.
      mConfigModelTargetRoleRef = reference;
      return;
    }


    super.setReferenceVariable(relation, reference);
  }

  ReferenceManager.Reference getConfigModelTargetRole() {
    return mConfigModelTargetRoleRef;
  }

  void setConfigModelTargetRole(ReferenceManager.Reference reference) {
    mConfigModelTargetRoleRef = reference;
  }

  /**
  * Sets the value of the specified property.
  * @param propertyName java.lang.String
  * @param value java.lang.Object
  */
  public void setProperty(String propertyName, Object value)
  {
    // "name" is set here directly; every other property goes to the superclass.
    if (propertyName.equals("name")) {
      setName((String) value);
      return;
    } 

    super.setProperty(propertyName, value);
  }

  /**
  * Adds the specified data to the specified role.
  * @param roleName java.lang.String
  * @param data java.lang.Object
  * @see DevelopmentObjectState#addData(String, Object)
  */
  public void addData(String roleName, Object data) {
    // Unrecognized data is kept under its role name regardless of the role, so it is not lost when
    // the data is written back out.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else
    if (roleName.equals("ConfigModelTargetRole")) {
      // Data for this role must be a ReferenceManager.Reference; anything else throws
      // ClassCastException.
      setConfigModelTargetRole((ReferenceManager.Reference) data);
      return;
    }
    else {

      super.addData(roleName, data);
    }
  }

}
