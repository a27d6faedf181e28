package com.sap.ide.metamodel.webdynpro.implementation;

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
 * State of ModelSettingProxy object
 */
class ModelSettingState extends AbstractModelSettingState
{

  private ReferenceManager.Reference mSettingDefinitionRef = null;

  /**
   * Checks if the passed object is equal to this object (only local attributes, not associations).
   * This method may only be used while all relevant attributes are already set in the object.
   * During creation of the object (construction) it must not be used.
   * @param object object to compare with
   * @param isRootObject tells if this object is the root object of the compared objects, if not do not ignore keys
   * @return true if equal, otherwise false
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if (!super.isEqualTo(object, isRootObject))
    {
      return false;
    }

    return true;
  }

  /**
   * Computes the delta to the passed state (only local attributes).
   * @param sourceObject object to be compared against
   * @param object  the state to compare with
   * @param compService service object which holds all the meta information needed
   * @param isRootObject tells if this object is the root object of the compared objects, if not do not ignore keys
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compService, isRootObject);
  }

  /**
   * Clone the object
   * @return the cloned object
   */
  public Object clone() throws CloneNotSupportedException
  {
    ModelSettingState lState = (ModelSettingState) super.clone();

    return lState;
  }

  //-------------------------------------------------------------------------
  // Methods for refactoring support
  //-------------------------------------------------------------------------
  /**
   * Remove external references
   * @param innerObjectKeys list of object keys to exclude
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

  }

  /**
   * Applies the new name from the clipboard service
   * @param clipboardService
   */
  public void refactor(ClipboardService clipboardService)
  {
    // mProxyRef is cleared after the first use, so a later refactor call leaves the name
    // unchanged.
    if (mProxyRef != null)
    {
        setName(clipboardService.getNewName(mProxyRef));
        mProxyRef = null;
    }

    super.refactor(clipboardService);
  }

  /**
   * Refactors inner references; excluded references are removed
   * @param innerObjectKeys list of object keys to refactor
   * @param clipboardService
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mSettingDefinitionRef != null)
    {
      // An excluded target drops the reference entirely, so the pasted copy has no
      // SettingDefinition.
      if (clipboardService.isExcluded(mSettingDefinitionRef))
      {
        mSettingDefinitionRef = null;
      }
      else if (innerObjectKeys.contains(mSettingDefinitionRef.toReferenceString()))
      {
        mSettingDefinitionRef = clipboardService.refactor(mSettingDefinitionRef);
      }
    }

  }

  /**
   * Checks if the MDO contains a certain reference
   * @param oldReference the reference to search for
   * @return true if the reference could be found in this MDO
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if (super._hasReferencesToRefactor(oldReference))
    {
        return true;
    }

    if (mSettingDefinitionRef != null)
    {
      // A prefix match also finds references to objects below oldReference, not only to
      // oldReference itself.
      if (mSettingDefinitionRef.toReferenceString().startsWith(oldReference.toReferenceString()))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Refactors the references using the passed refactoring service
   * @param refactoringService service providing the new references
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);

    if (mSettingDefinitionRef != null)
    {
      mSettingDefinitionRef = refactoringService.refactor(mSettingDefinitionRef);
    }

  }

  /**
   *  Sets a property; handled by the base class
   */
  public void setProperty(String roleName, Object value)
  {
      super.setProperty(roleName, value);
  }


  /**
   * Add operation for <code>DevelopmentObjectStateSerial</code> to set
   * associations/composite attributes
   * @param roleName the name of the role or attribute
   * @param data to set
   */
  public void addData(String roleName, Object data)
  {
    // For ModelSetting
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    
    else
    {
      if (roleName.equals("SettingDefinition"))
      {
    
        // Data for this role must be a ReferenceManager.Reference, or the cast throws.
        setSettingDefinition((ReferenceManager.Reference) data);
        
      }
    
    
      // Forward all unassigned/undefined attributes to the parent class
      else
      {
        super.addData(roleName, data);
      }
    }
  }

  //-------------------------------------------------------------------------
  // Special getter and setter methods for association
  //-------------------------------------------------------------------------


  /**
   * @return the target reference for the SettingDefinition association
   */
  ReferenceManager.Reference getSettingDefinition() { return mSettingDefinitionRef; }

  /**
   * @param ref reference to the SettingDefinition target object
   */
  void setSettingDefinition(ReferenceManager.Reference ref) { mSettingDefinitionRef = ref; }
}
