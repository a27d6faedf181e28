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
 * Base state class for the states of <code>AbstractSeries</code> view elements.
 */
abstract class AbstractSeriesState
extends ViewElementState
{
  // ================================= Comparison/Cloning ===================================

  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // Equality adds no conditions beyond those of ViewElementState.
    if(!(super.isEqualTo(object, isRootObject)))
    {
      return false;
    }

    return true;
  }

  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

  public Object clone() throws CloneNotSupportedException
  {
    AbstractSeriesState lState;

    // Adds no fields to copy, so the superclass clone is the full copy.
    lState = (AbstractSeriesState)super.clone();

    return lState;
  }

  // ================================== Cross-reference handling ==================================

  /**
   * Removes external reference within the given left contained objects.
   * An external reference is a reference from one of the children of the current object to one outside the inner objects.
   * Such an external reference will not be copied to the clipboard.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);
  }

  /**
   * Refactors the state by using the new names stored in the clipboard service.
   * The clipboard service contains an entry for a given key only if the copied development object had a cross-reference
   * to one of its sub-elements.
   */
  public void refactor(ClipboardService clipboardService)
  {
    if(mProxyRef != null)
    {
      // The pending reference is resolved to its new name once and then cleared, so a second
      // refactor pass leaves the name as set.
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }

    // The name is renamed before the superclass refactors its own data.
    super.refactor(clipboardService);
  }

  /**
   * Refactors the state by using the new names stored in the clipboard service.
   * The clipboard service contains an entry for a given key only if the copied development object had a cross-reference
   * to one of its left contained objects.
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);
  }

  /**
   * Retrieves if the current object contains references of type <code>oldReference</code> pointing to re-factored objects.
   * @param    oldReference  Reference to check for.
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
  {
    if(super._hasReferencesToRefactor(oldReference))
    {
      return true;
    }

    return false;
  }

  /**
   * Refactors references according to the given refactoring data.
   * @param    refactoringService    Refactoring service.
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    super.refactorReferences(refactoringService);
  }

  // ==================================== Change management ==================================

  public void setProperty(String propertyName, Object value)
  {
    super.setProperty(propertyName, value);
  }

  /**
   * Adds some data for an aggregation to the object state.
   * The data to be added is specified by the second string (corresponding to the role) and the data key, located within the role data object.
   * @param    roleName    Name of the role leading to the supposed children of the current object.
   * @param    data        Data to add to the aggregation.
   */
  public void addData(String roleName, Object data) {
    // Unrecognized states are kept aside under their role rather than passed to the regular
    // aggregation handling, so data of unknown kind survives a load and save.
    if(data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else
    {
      super.addData(roleName, data);
    }
  }
}
