package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Implementation of the state object for BOInfoshapeUnit. 
 */
class BOInfoshapeUnitState
  extends UnitState 
{
  // ----- Interface implementations ------------------- 
  /**
   * Check if the state is equal to a given state.
   * 
   * @param object                object to compare with
   * @param isRootObject          <code>true</code>, if this is the root of the compare operation
   * 
   * @return <code>true</code>, if both objects are equal
   */
  public boolean isEqualTo(
    DevelopmentObjectState        object,
    boolean                       isRootObject)
  {
    // Check super class.
    if (!super.isEqualTo(object, isRootObject)) return false;
    
    // This class adds no fields, so equality is decided entirely by UnitState.
    return true;
  }


  /**
   * Compare the state object and all child states with the given object and and all child states.
   * 
   * @param sourceObject          the source object to compare with
   * @param object                object to compare with
   * @param compareService        compare service to build up the differences tree
   * @param isRootObject          <code>true</code>, if this is the root of the compare operation
   */
  public void compareTo(
    DevelopmentObject             sourceObject,
    DevelopmentObjectState        object,
    CompareService                compareService,
    boolean                       isRootObject)
  {
    // Compare super class.
    super.compareTo(sourceObject, object, compareService, isRootObject);  
  }
  
  /**
   * Clone the object with all child objects.
   * 
   * @return                      cloned object
   * 
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException
  {
    // No fields of its own, so the clone from super needs nothing more.
    BOInfoshapeUnitState lState = (BOInfoshapeUnitState) super.clone();
    
    return lState;
  }
  
  // ----- Refactoring methods ----------------------------- 
  /**
   * Remove all references to objects outside the aggregation hierarchy.
   * 
   * @param innerObjectKeys       list of all inner objects of the refactored object
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactor all objects inside this one according to the object keys already and all possible external
   * objects according to the key mappings.
   * 
   * @param clipboardService      service for the identification of references during the paste operation
   */
  public void refactor(ClipboardService clipboardService)
  {
    // Take over the new name for the pasted object.
    if (mProxyRef != null)
    {
      // A pasted state takes the name the clipboard service picked for its proxy, and the
      // reference is cleared so a second refactor keeps that name.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // Refactor the remaining references.
    super.refactor(clipboardService);
  }
  
  /**
   * Refactor all references inside this object.
   *   
   * @param innerObjectKeys       list of all inner objects of the refactored object
   * @param clipboardService      service for the identification of references during the paste operation
   */
  public void refactorInnerReferences(
        ArrayList                 innerObjectKeys, 
        ClipboardService          clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * If the development object needs a refactoring, the name of a related object is changed. If there
   * are references to the changed object, this method returns <code>true</code>.
   * @param oldReference          old name of the changed reference
   * @return          <code>true</code>, if there are references to the changed object
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    // This state holds no references of its own, so only those found by super count.
    if (super._hasReferencesToRefactor(oldReference)) return true;

    return false;
  }

  /**
   * Refactor all references from and to development object this service is registered for.
   * 
   * @param refactoringService        service for persisting information of the refactoring process
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }
  
  // ----- Optimized property access ---------------------- 
  /**
   * Set the value of a property by name.
   * 
   * @param propertyName          name of the property
   * @param value                 value to set
   */
  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }
  
  /**
   * Add the data for a role with multiplicity > 1.
   * @param roleName              name role
   * @param data                  data to add
   */
  public void addData(String roleName, Object data)
  {
    // Data of a kind this model does not recognise is kept apart, so it is not dropped and can be
    // written back out.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    else
    {
      super.addData(roleName, data);
    }
  }
}
