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
 * State of a LocalComponentConfig; it adds no properties, so equality, comparison and property
 * handling come entirely from ComponentConfigurationState.
 */
class LocalComponentConfigState extends ComponentConfigurationState
{
  /**
   * This method compares if the object is equal to the specified object.
   * @param  object      The object to be compared with the current object.
   * @param  isRootObject <code>true</code> if the current object is used
   *                      at the top level of the comparison hierarchy, otherwise <code>false</code>.
   * @return true if this object is equal to the specified development object, else false.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    if(!super.isEqualTo(object, isRootObject))
      return false;

    // No own fields exist, so equality is exactly the superclass result.
    return true;
  }

  /**
   * Compares this object with the specified object and stores the compare result in the CompareService.
   * @param  sourceObject The compare result is returned in the context of this meta model object.
   * @param  object       The object to be compared.
   * @param  compareService    The CompareService is used to store the compare result.
   * @param  isRootObject <code>true</code> if the current object is used
   *                      at the top level of the comparison hierarchy, otherwise <code>false</code>.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService,isRootObject);
  }

  /**
   * Creates and returns a copy of this object. How the copy is created depends on the actual class of the
   * object. The <code>Object</code> class performs a field for field copy.
   * @return A clone of this object.
   * @exception CloneNotSupportedException If the object's class does not support the <code>java.lang.Cloneable</code>
   *                                       interface.
   */
  public Object clone() throws CloneNotSupportedException
  {
    // The inherited clone is enough because this class holds no fields needing a deeper copy.
    LocalComponentConfigState lState = (LocalComponentConfigState)super.clone();

    return lState;
  }

  /**
   * Removes the external references (references to other development objects) from the object.
   * Internal references must be replaced with keys (references to objects that are
   * inside of the same development object).
   * @param  innerObjectKeys  A list with all internal keys.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences( innerObjectKeys);
  }

  /**
   * Refactors the external references.
   * External references are references to development objects which are not inside
   * this development object.
   */
  public void refactor(ClipboardService clipboardService)
  {
    // The name is taken from the clipboard mapping for the pending proxy reference, which is then
    // cleared before the superclass refactors the rest.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);
  }

  /**
   * Refactors the inner references.
   * Inner references are references to development objects which are inside
   * this development object.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Returns <code>true</code> if the state has at least one reference which will be refactored by the given OldReference.
   * @return     <code>true</code> if the state has at least one reference which will be refactored by the given OldReference.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
      return true;

    return false;
  }

  /**
   * Refactors all references where the given OldReference is refactored.
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

 /**
  * Sets the value of the given property.
  * @param propertyName       The property name.
  * @param value              The new property value.
  */
  public void setProperty(String propertyName, Object value)
  {
    // There are no local properties, so every name, known or not, is handled by the superclass.
    super.setProperty(propertyName,value);
  }

  /**
   * Puts state into role.
   * @param  roleName             The role name.
   * @param  data                 The state to put in role.
   */
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is stored apart and returned early so it never reaches the superclass role
    // handling.
    if(data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
      return;
    }

    super.addData(roleName, data);
  }

}
