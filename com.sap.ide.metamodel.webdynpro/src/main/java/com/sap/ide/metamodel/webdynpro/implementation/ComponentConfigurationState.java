package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Abstract state of a component configuration: one accessibility info, four lazily created
 * collections of nested states and one reference to a component.
 */
abstract class ComponentConfigurationState extends CommonDevelopmentObjectState 
{
  private AccessibilityInfoState mAccessibilityInfo = null;	
  private StateCollection		     mCompUsgConfigurationMappings = null;
  private OrderedStateCollection mCompUsgConfigurations = null;	
  private OrderedStateCollection mConfigurationObjectReferences = null;	
  private StateCollection		     mUsedBackendResources = null;	
  private Reference mComponentRef = null;

	/**
	 * The collection is created on first access. A null field means "never used", while an empty
	 * collection means "used but emptied".
	 */
	StateCollection getCompUsgConfigurationMappingsCollection(){
		if(mCompUsgConfigurationMappings == null)
			mCompUsgConfigurationMappings = new StateCollection();
		return mCompUsgConfigurationMappings;
	}

	/**
	 * True once the collection exists, even if it is empty.
	 */
	boolean hasCompUsgConfigurationMapping(){
		return (mCompUsgConfigurationMappings != null);
	}

	/**
	 * Drops the collection, so the has method answers false again and the next get creates a new
	 * empty one.
	 */
	void freeCompUsgConfigurationMappingsCollection(){
		mCompUsgConfigurationMappings = null;
	}

	/**
	 * Ordered collection, so the element order is kept, also in clones.
	 */
	OrderedStateCollection getCompUsgConfigurationsCollection(){
		if(mCompUsgConfigurations == null)
			mCompUsgConfigurations = new OrderedStateCollection();
		return mCompUsgConfigurations;
	}

	boolean hasCompUsgConfiguration(){
		return (mCompUsgConfigurations != null);
	}

	void freeCompUsgConfigurationsCollection(){
		mCompUsgConfigurations = null;
	}

	OrderedStateCollection getConfigurationObjectReferencesCollection(){
		if(mConfigurationObjectReferences == null)
			mConfigurationObjectReferences = new OrderedStateCollection();
		return mConfigurationObjectReferences;
	}

	boolean hasConfigurationObjectReference(){
		return (mConfigurationObjectReferences != null);
	}

	void freeConfigurationObjectReferencesCollection(){
		mConfigurationObjectReferences = null;
	}

	StateCollection getUsedBackendResourcesCollection(){
		if(mUsedBackendResources == null)
			mUsedBackendResources = new StateCollection();
		return mUsedBackendResources;
	}

	boolean hasUsedBackendResource(){
		return (mUsedBackendResources != null);
	}

	void freeUsedBackendResourcesCollection(){
		mUsedBackendResources = null;
	}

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
   * Returns a clone of this object; contained states and collections are cloned as well. */

  public Object clone() throws CloneNotSupportedException
  {
    ComponentConfigurationState lState = (ComponentConfigurationState)super.clone();
    

    // complex containments
    if (mAccessibilityInfo != null)
      {
      lState.mAccessibilityInfo = (AccessibilityInfoState) mAccessibilityInfo.clone();
      }
	// Each collection is rebuilt with cloned elements, so the clone shares no nested state with
	// the original. A null collection stays null in the clone, and an empty one stays an empty new
	// collection.
	if(mCompUsgConfigurationMappings != null)
	{ 
		lState.mCompUsgConfigurationMappings = new StateCollection();
		for(Iterator it = mCompUsgConfigurationMappings.iterator(); it.hasNext(); )
			lState.mCompUsgConfigurationMappings.add(((CompUsgConfigurationMappingState)it.next()).clone()); 
	}
	if(mCompUsgConfigurations != null)
	{ 
		lState.mCompUsgConfigurations = new OrderedStateCollection();
		for(Iterator it = mCompUsgConfigurations.iterator(); it.hasNext(); )
			lState.mCompUsgConfigurations.add(((CompUsgConfigurationState)it.next()).clone()); 
	}
	if(mConfigurationObjectReferences != null)
	{ 
		lState.mConfigurationObjectReferences = new OrderedStateCollection();
		for(Iterator it = mConfigurationObjectReferences.iterator(); it.hasNext(); )
			lState.mConfigurationObjectReferences.add(((ConfigurationObjectReferenceState)it.next()).clone()); 
	}
	if(mUsedBackendResources != null)
	{ 
		lState.mUsedBackendResources = new StateCollection();
		for(Iterator it = mUsedBackendResources.iterator(); it.hasNext(); )
			lState.mUsedBackendResources.add(((BackendResourceState)it.next()).clone()); 
	}

    return lState;
  }

  /**
   * To nullify inner references to the external objects (not from given collection). Then in implemented refactorReferences() new indexes setup.
   */
  public void removeExternalReferences(ArrayList innerObjectKeys)
  {
    super.removeExternalReferences(innerObjectKeys);

    // complex containments / aggregations
    if (mAccessibilityInfo != null)
      mAccessibilityInfo.removeExternalReferences(innerObjectKeys);
	  // The call is passed to every nested state, so references deep inside the tree are cleared
	  // too.
	  if(mCompUsgConfigurationMappings != null)
	  {
		for(Iterator it = mCompUsgConfigurationMappings.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	  }
	  if(mCompUsgConfigurations != null)
	  {
		for(Iterator it = mCompUsgConfigurations.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	  }
	  if(mConfigurationObjectReferences != null)
	  {
		for(Iterator it = mConfigurationObjectReferences.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	  }
	  if(mUsedBackendResources != null)
	  {
		for(Iterator it = mUsedBackendResources.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
	  }
  }

  /**
   * This method refactors the object itself only (Name and reference of the objects)
   */
  public void refactor(ClipboardService clipboardService)
  {
    // Same order as in the other states: the name is resolved from the proxy reference before it
    // is cleared, and only then is the base class called.
    if (mProxyRef != null)
    {
      setName(clipboardService.getNewName(mProxyRef));

      // clear the original proxy reference
      mProxyRef = null;
    }
    super.refactor(clipboardService);
     
    // complex containments / aggregations
    if (mAccessibilityInfo != null)
    {
      if (clipboardService.isExcluded(mAccessibilityInfo.getProxyReference()))
        mAccessibilityInfo = null;
      else
        mAccessibilityInfo.refactor(clipboardService);
    }
	if(mCompUsgConfigurationMappings != null)
	{
		// Excluded nested states are removed through the iterator, so the collection can be
		// changed safely while it is walked. Removing them does not free the collection: it may
		// end up empty but not null.
		for(Iterator it = mCompUsgConfigurationMappings.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if (clipboardService.isExcluded(lState.getProxyReference()))
				it.remove();
			else
				lState.refactor(clipboardService);
		}
	}
	if(mCompUsgConfigurations != null)
	{
		for(Iterator it = mCompUsgConfigurations.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if (clipboardService.isExcluded(lState.getProxyReference()))
				it.remove();
			else
				lState.refactor(clipboardService);
		}
	}
	if(mConfigurationObjectReferences != null)
	{
		for(Iterator it = mConfigurationObjectReferences.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if (clipboardService.isExcluded(lState.getProxyReference()))
				it.remove();
			else
				lState.refactor(clipboardService);
		}
	}
	if(mUsedBackendResources != null)
	{
		for(Iterator it = mUsedBackendResources.iterator(); it.hasNext(); )
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if (clipboardService.isExcluded(lState.getProxyReference()))
				it.remove();
			else
				lState.refactor(clipboardService);
		}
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

    // complex containments / aggregations
    if (mAccessibilityInfo != null)
      mAccessibilityInfo.refactorInnerReferences(innerObjectKeys, clipboardService);
	  if(mCompUsgConfigurationMappings != null)
	  {
		for(Iterator it = mCompUsgConfigurationMappings.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
	  }
	  if(mCompUsgConfigurations != null)
	  {
		for(Iterator it = mCompUsgConfigurations.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
	  }
	  if(mConfigurationObjectReferences != null)
	  {
		for(Iterator it = mConfigurationObjectReferences.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
	  }
	  if(mUsedBackendResources != null)
	  {
		for(Iterator it = mUsedBackendResources.iterator(); it.hasNext(); )
			((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
	  }

    // singular associations
    if (mComponentRef != null)
    {
      if (clipboardService.isExcluded(mComponentRef))
        mComponentRef = null;
      else
      {
        // only references to one of the inner objects are rewritten
        if (innerObjectKeys.contains(mComponentRef.toReferenceString()))
        {
          mComponentRef = clipboardService.refactor(mComponentRef);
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

    // singular associations
    if (mComponentRef != null && mComponentRef.toReferenceString().startsWith(oldReference.toReferenceString()))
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
    if (mComponentRef != null)
    {
      // Always passed to the service when set; the service decides whether it changes.
      mComponentRef = refactoringService.refactor(mComponentRef);
    }

  }
  /**
   * Set a reference variable with the passed reference
   */
  public void setReferenceVariable(Relation relation, Reference reference)
  {
    if (relation.getName().equals("Component"))
      mComponentRef = reference;
    else
      super.setReferenceVariable(relation, reference);
  }

  /**
   * Returns a collection associated with the passed relation.
   * @return null if no such collection exists
   */
  public MetamodelCollection getReferenceCollection(Relation relation)
  {
    // This class adds no reference collections of its own, so a relation the base class does not
    // know gives null.
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null)
      return lCollection;

    return null;
  }

  /**
   * Returns true if a value is specified for the passed relation
   */
  public boolean hasReference(Relation relation)
  {
    // This class adds no relations of its own, so the result is the base class answer.
    boolean result = super.hasReference(relation);
    if (result)
      return true;

    return false;
  }

  // getter/setter for containments
  void setAccessibilityInfo(AccessibilityInfoState state)
  {
    mAccessibilityInfo = state;
  }
  AccessibilityInfoState getAccessibilityInfo()
  {
    return mAccessibilityInfo;
  }

  // getter/setter for references
  Reference getComponent()
  {
    return mComponentRef;
  }
  void setComponent(Reference uuid)
  {
    mComponentRef = uuid;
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
    // Unrecognized data is checked before the role name, so it is stored apart even for a known
    // role.
    if (data instanceof UnrecognizedState)
    {
      addUnrecognizedData(roleName, data);
    }
    // containments / aggregations
    else if (roleName.equals("AccessibilityInfo"))
      setAccessibilityInfo((AccessibilityInfoState) data);
	else if(roleName.equals("CompUsgConfigurationMappings"))
	{
		// Adding creates the collection if needed, so after the first entry the has method answers
		// true. Data is added without a type check; a wrong type only fails later, in clone.
		getCompUsgConfigurationMappingsCollection().add(data);
	}
	else if(roleName.equals("CompUsgConfigurations"))
	{
		getCompUsgConfigurationsCollection().add(data);
	}
	else if(roleName.equals("ConfigurationObjectReferences"))
	{
		getConfigurationObjectReferencesCollection().add(data);
	}
	else if(roleName.equals("UsedBackendResources"))
	{
		getUsedBackendResourcesCollection().add(data);
	}
    // references
    else if (roleName.equals("Component"))
      setComponent((Reference) data);
    else
      // invoke the base method
      super.addData(roleName, data);
  }

}
