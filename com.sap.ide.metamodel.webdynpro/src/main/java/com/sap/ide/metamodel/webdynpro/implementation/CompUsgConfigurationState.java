package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 * State of a component usage configuration: it owns at most one local component configuration and
 * holds two singular references, to a component usage and to a main component configuration.
 */
class CompUsgConfigurationState extends CommonDevelopmentObjectState
{
  private LocalComponentConfigState mLocalComponentConfiguration = null;
  private Reference mComponentUsageRef = null;
  private Reference mMainComponentConfigurationRef = null;

  /**
   * Returns true if the passed state object and the current object are equal.
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
  {
    // invoke the base method
    if (!super.isEqualTo(object, isRootObject))
      return false;

    return true;
  }

  /**
   * Compares the passed state object with the current object.
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
  {
    // invoke the base method
    super.compareTo(sourceObject, object, compareService, isRootObject);
  }

/**
   * Returns a clone of this object; the contained local component configuration is cloned as well. */

  public Object clone() throws CloneNotSupportedException
  {
    CompUsgConfigurationState lState = (CompUsgConfigurationState)super.clone();

    if (mLocalComponentConfiguration != null)
    {
      // The local configuration is owned, so it gets its own copy; the two references are left as
      // super.clone() copied them, so clone and original share those Reference objects.
      lState.mLocalComponentConfiguration = (LocalComponentConfigState)mLocalComponentConfiguration.clone();
    }

    return lState;
  }

  /**
   * To nullify inner references to the external objects (not from given collection). Then in implemented refactorReferences() new indexes setup.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    if (mLocalComponentConfiguration != null)
    {
      mLocalComponentConfiguration.removeExternalReferences(innerObjectKeys);
    }
  }

  /**
   * This method refactors the object itself only (Name and reference of the objects)
   */
  public void refactor(ClipboardService clipboardService)
  {
    if (mProxyRef != null)
    {
      // The new name is looked up by the old proxy reference, so this must run before mProxyRef is
      // cleared; once it is null, a second call keeps the current name.
      setName(clipboardService.getNewName(mProxyRef));

      // clear the original proxy reference
      mProxyRef = null;
    }

    // Runs after the proxy reference is cleared, so the base class sees this object with its new
    // name and no proxy reference.
    super.refactor(clipboardService);

    if (mLocalComponentConfiguration != null)
    {
      // An excluded local configuration is dropped from the copy instead of being refactored.
      if (clipboardService.isExcluded(mLocalComponentConfiguration.getProxyReference()))
        mLocalComponentConfiguration = null;
      else
        mLocalComponentConfiguration.refactor(clipboardService);
    }
  }

  /**
   * This method refactors the object's inner references only (collections and nested objects)
   * @param innerObjectKeys List of uuids of all inner objects (including the root object uuid)
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  {
    // invoke the base method
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    if (mLocalComponentConfiguration != null)
    {
      mLocalComponentConfiguration.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    if (mComponentUsageRef != null)
    {
      // An excluded target clears the reference. A target that is not among the inner objects
      // keeps its old reference, which then still points outside the copied set.
      if (clipboardService.isExcluded(mComponentUsageRef))
        mComponentUsageRef = null;
      else
      {
        // only references to one of the inner objects are rewritten
        if (innerObjectKeys.contains(mComponentUsageRef.toReferenceString()))
        {
          // The key must equal the full reference string; here a prefix match is not enough.
          mComponentUsageRef = clipboardService.refactor(mComponentUsageRef);
        }
      }
    }

    if (mMainComponentConfigurationRef != null)
    {
      if (clipboardService.isExcluded(mMainComponentConfigurationRef))
        mMainComponentConfigurationRef = null;
      else
      {
        // only references to one of the inner objects are rewritten
        if (innerObjectKeys.contains(mMainComponentConfigurationRef.toReferenceString()))
        {
          mMainComponentConfigurationRef = clipboardService.refactor(mMainComponentConfigurationRef);
        }
      }
    }
  }

  /**
   * This method checks whether the object itself or its values contain "not re-created" references to the object which has to be refactored
   */
  public boolean _hasReferencesToRefactor(Reference oldReference)
  {
    // invoke the base method
    if (super._hasReferencesToRefactor(oldReference))
      return true;

    // Unlike refactorInnerReferences, this uses a prefix match, so a reference whose string starts
    // with the old one also counts.
    if (mComponentUsageRef != null && mComponentUsageRef.toReferenceString().startsWith(oldReference.toReferenceString()))
      return true;

    if (mMainComponentConfigurationRef != null && mMainComponentConfigurationRef.toReferenceString().startsWith(oldReference.toReferenceString()))
      return true;

    return false;
  }

  /**
   * Refactors a single "not re-created" reference to the object which has to be refactored
   */
  public void refactorReferences(RefactoringService refactoringService)
  {
    // invoke the base method
    super.refactorReferences(refactoringService);

    // singular associations
    if (mComponentUsageRef != null)
    {
      // Both references are passed to the refactoring service whenever they are set, even if they
      // do not point to the refactored object.
      mComponentUsageRef = refactoringService.refactor(mComponentUsageRef);
    }
    if (mMainComponentConfigurationRef != null)
    {
      mMainComponentConfigurationRef = refactoringService.refactor(mMainComponentConfigurationRef);
    }
  }

  /**
   * Set a reference variable with the passed reference
   */
  public void setReferenceVariable(Relation relation, Reference reference)
  {
    // Relation names are matched exactly and case-sensitively; any other name goes to the base
    // class.
    if (relation.getName().equals("ComponentUsage"))
      mComponentUsageRef = reference;
    else if (relation.getName().equals("MainComponentConfiguration"))
      mMainComponentConfigurationRef = reference;
    else
      super.setReferenceVariable(relation, reference);
  }

  // getter/setter for containments
  void setLocalComponentConfiguration(LocalComponentConfigState state)
  {
    mLocalComponentConfiguration = state;
  }
  LocalComponentConfigState getLocalComponentConfiguration()
  {
    return mLocalComponentConfiguration;
  }

  // getter/setter for references
  Reference getComponentUsage()
  {
    return mComponentUsageRef;
  }
  void setComponentUsage(Reference uuid)
  {
    mComponentUsageRef = uuid;
  }
  Reference getMainComponentConfiguration()
  {
    return mMainComponentConfigurationRef;
  }
  void setMainComponentConfiguration(Reference uuid)
  {
    mMainComponentConfigurationRef = uuid;
  }

  /**
   * Sets a property to the wrapped state object
   */
  public void setProperty(String propertyName, Object value)
  {
    if (propertyName.equals("name"))
    {
      setName((String)value);
    }
    else
      // invoke the base method
      super.setProperty(propertyName, value);
  }

  /**
   * Adds a single data role whether inner containment or a state reference
   */
  public void addData(String roleName, Object data)
  {
    // Unrecognized data is stored under its role before the role name is looked at, so a known
    // role with an unrecognized payload never reaches the typed setters.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    // containments
    else if (roleName.equals("LocalComponentConfiguration"))
      setLocalComponentConfiguration((LocalComponentConfigState) data);
    // references
    else if (roleName.equals("ComponentUsage"))
      setComponentUsage((Reference) data);
    else if (roleName.equals("MainComponentConfiguration"))
      setMainComponentConfiguration((Reference) data);
    else
      // invoke the base method
      super.addData(roleName, data);
  }

}
