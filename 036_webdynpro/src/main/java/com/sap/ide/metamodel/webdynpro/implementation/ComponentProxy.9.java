package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;
import java.util.Iterator;

class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject
{
	/**
	 * Reference to subobject. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private AccessibilityInfoProxy mAccessibilityInfo = null;

	/**
	 * Reference to subobject. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private ComponentInterfaceImplementationProxy mComponentInterface = null;

	/**
	 * Reference to subobject collection. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private OrderedAggregationCollectionImpl mComponentUsageGroups = null;

	/**
	 * Reference to subobject collection. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private AggregationCollectionImpl mComponentUsages = null;

	/**
	 * Reference to subobject collection. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private AggregationCollectionImpl mControllers = null;

	/**
	 * Reference to subobject. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private EmptyViewProxy mEmptyView = null;

	/**
	 * Reference to subobject. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private LocalComponentInterfaceProxy mLocalInterface = null;

	/**
	 * Reference to subobject. Local copy to prohibit multiple instances, but lazily initialized.
	 */
	private MessagePoolProxy mMessagePool = null;

	/**
	 * add association {@link Component#getUsedUIELibraries usedUIELibraries}
	 *
	 * @param   object  the object to be added; <code>null</code> is ignored
	 * @throws  IllegalObjectException if the object is not part of the same address space or is not valid
	 */
	public void addUsedUIELibrary(final UIElementLibrary object)
	{
		synchronized (_mMetamodel)
		{
			// Check for existence and validity
			if (object == null)
				return;
			// Objects from another root cannot be referenced; identity comparison is used, so two
			// equal but distinct roots are still rejected.
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			// Validation happens before _prepareForRead, so an invalid argument fails without
			// loading this object's state.
			if (!((DevelopmentObjectProxy)object)._isValid())
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");

			// State must be loaded before reading the collection; write access is only requested
			// after the duplicate check shows a change is needed.
			_prepareForRead();

			// Check for existence of reference
			ReferenceManager.Reference lReference =
				((DevelopmentObjectProxy) object)._getReference();
			// Adding is idempotent: a reference already present returns before _prepareForModify,
			// so a duplicate add neither takes write access nor marks the object modified or fires
			// an event.
			if (getComponentState().getUsedUIELibrariesCollection().get(lReference) != null)
				return;		// reference already registered

			// Some changes for this DevelopmentObject must be done => get write access
			_prepareForModify();

			// add reference to collection, mark object as modified
			getComponentState().getUsedUIELibrariesCollection().add(lReference);
			// The data state is set before the event so listeners already see this object as
			// modified.
			_setDataState(DataState.MODIFIED);

			// trigger events
			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectAdded("UsedUIELibraries", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * get non reflexive association to subobject {@link Component#getComponentController componentController}
	 *
	 * @return  the requested association or <code>null</code> if not set
	 */
	public Controller getComponentController()
	{
		String method = "getComponentController()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			ControllerProxy lResult = null;
			if (getComponentState().getComponentController() != null)
			{
				ReferenceManager.Reference lReference = getComponentState().getComponentController();
				// getObjectFromKey is only called after objectExists confirms the key, so an
				// unloaded controller leaves lResult null instead of going through a failing
				// lookup.
				if (_mMetamodel.objectExists(lReference))
					lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);

				/* If object is not loaded => create reference */
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					// An unloaded target is swapped for an unresolvable reference in state, so
					// later calls skip the objectExists lookup for a normal reference; null is
					// still returned.
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath());
					getComponentState().setComponentController(unresolvableRef);
				}
				/* If object was loaded in the meantime => destroy reference in Association */
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					// Once the target is loaded, the unresolvable placeholder is replaced by the
					// object's real reference, so the association points at the live object again.
					getComponentState().setComponentController(lResult._getReference());
				}
			}
			return lResult;
		}	// synchronized (_mMetamodel)
	}

	/**
	 * get non reflexive association to subobject {@link Component#getConfigurationController configurationController}
	 *
	 * @return  the requested association or <code>null</code> if not set
	 */
	public Controller getConfigurationController()
	{
		String method = "getConfigurationController()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			ControllerProxy lResult = null;
			if (getComponentState().getConfigurationController() != null)
			{
				ReferenceManager.Reference lReference = getComponentState().getConfigurationController();
				if (_mMetamodel.objectExists(lReference))
					lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);

				/* If object is not loaded => create reference */
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath());
					getComponentState().setConfigurationController(unresolvableRef);
				}
				/* If object was loaded in the meantime => destroy reference in Association */
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getComponentState().setConfigurationController(lResult._getReference());
				}
			}
			return lResult;
		}	// synchronized (_mMetamodel)
	}

	/**
	 * returns the structural associated objects of {@link Component#getImplementedInterfaces implementedInterfaces}
	 * Convenience method.
	 *
	 * @return array with {@link ComponentInterfaceDefinition} objects, 0..* objects.
	 */
	public ComponentInterfaceDefinition[] getImplementedInterfaces()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasImplementedInterface())
				return (ComponentInterfaceDefinition[]) _getImplementedInterfaces().toArray(new ComponentInterfaceDefinition[0]);
			else
				return new ComponentInterfaceDefinition[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getImplementedInterfaces implementedInterfaces} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getImplementedInterfaces()
	{
		String method = "_getImplementedInterfaces()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "ImplementedInterfaces");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			// A clone failure is swallowed, leaving lCollection null; the iterator call below
			// would then throw NullPointerException, so this relies on the state collection
			// supporting clone.
			lCollection = (MetamodelCollection)getComponentState().getImplementedInterfacesCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					// Rewrites the entry in the live state collection, not the clone being
					// iterated, so the iterator is not disturbed; the unloaded target is left out
					// of the result, so size() counts only loaded objects.
					AssociationHelper.exchangeReferences(getComponentState().getImplementedInterfacesCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				// Only loaded targets reach the result; a reference that stays unresolvable is
				// kept in state but not returned.
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getImplementedInterfacesCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getImplementedInterfaces implementedInterfaces}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link ComponentInterfaceDefinition} objects.
	 */
	public int getImplementedInterfaceCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasImplementedInterface())
				return _getImplementedInterfaces().size();
			else
				return 0;
		}
	}

	/**
	 * returns the structural associated objects of {@link Component#getUsedModels usedModels}
	 * Convenience method.
	 *
	 * @return array with {@link Model} objects, 0..* objects.
	 */
	public Model[] getUsedModels()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedModel())
				return (Model[]) _getUsedModels().toArray(new Model[0]);
			else
				return new Model[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getUsedModels usedModels} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getUsedModels()
	{
		String method = "_getUsedModels()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "UsedModels");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			lCollection = (MetamodelCollection)getComponentState().getUsedModelsCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getComponentState().getUsedModelsCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getUsedModelsCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getUsedModels usedModels}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link Model} objects.
	 */
	public int getUsedModelCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedModel())
				return _getUsedModels().size();
			else
				return 0;
		}
	}

	/**
	 * returns the structural associated objects of {@link Component#getUsedUIELibraries usedUIELibraries}
	 * Convenience method.
	 *
	 * @return array with {@link UIElementLibrary} objects, 0..* objects.
	 */
	public UIElementLibrary[] getUsedUIELibraries()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedUIELibrary())
				return (UIElementLibrary[]) _getUsedUIELibraries().toArray(new UIElementLibrary[0]);
			else
				return new UIElementLibrary[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getUsedUIELibraries usedUIELibraries} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getUsedUIELibraries()
	{
		String method = "_getUsedUIELibraries()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "UsedUIELibraries");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			lCollection = (MetamodelCollection)getComponentState().getUsedUIELibrariesCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getComponentState().getUsedUIELibrariesCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getUsedUIELibrariesCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getUsedUIELibraries usedUIELibraries}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link UIElementLibrary} objects.
	 */
	public int getUsedUIELibraryCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedUIELibrary())
				return _getUsedUIELibraries().size();
			else
				return 0;
		}
	}

	/**
	 * remove association {@link Component#getImplementedInterfaces implementedInterfaces}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeImplementedInterface(final ComponentInterfaceDefinition object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			// The has-check comes first because the collection may be freed when empty; querying
			// it directly could then fail.
			if (!getComponentState().hasImplementedInterface())
				return;

			// Removing an absent reference is a silent no-op that does not take write access or
			// mark the object modified.
			if (getComponentState().getImplementedInterfacesCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getImplementedInterfacesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			// Only reached when a reference was really removed, so an unrelated object never
			// dirties this component.
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("ImplementedInterfaces", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove association {@link Component#getUsedModels usedModels}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeUsedModel(final Model object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			// Skips the collection lookup when no used model is stored, so the absent collection
			// is never touched.
			if (!getComponentState().hasUsedModel())
				return;

			if (getComponentState().getUsedModelsCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getUsedModelsCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("UsedModels", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove association {@link Component#getUsedUIELibraries usedUIELibraries}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeUsedUIELibrary(final UIElementLibrary object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			// Same guard as for used models: no stored library means nothing to remove and no
			// state change.
			if (!getComponentState().hasUsedUIELibrary())
				return;

			if (getComponentState().getUsedUIELibrariesCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getUsedUIELibrariesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("UsedUIELibraries", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getImplementedInterfaces implementedInterfaces}
	 */
	public void removeAllImplementedInterfaces()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// With nothing stored, the method returns before _prepareForModify, leaving the object
			// unmodified and firing no event.
			if (!getComponentState().hasImplementedInterface())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Iterates the freshly built result list, which holds only loaded targets; references
			// that stay unresolvable are not removed by this loop.
			Iterator it = _getImplementedInterfaces().iterator();
			while (it.hasNext())
			{
				ComponentInterfaceDefinitionProxy lProxy = (ComponentInterfaceDefinitionProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				// Removal runs on the state collection while iterating the separate result list,
				// so the iterator is not affected.
				getComponentState().getImplementedInterfacesCollection().remove(lReference);
			}
			// One summary event is fired for the whole association instead of one per removed
			// object.
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("ImplementedInterfaces");
			// Marked modified even if every entry was unresolvable and nothing was actually
			// removed.
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getUsedModels usedModels}
	 */
	public void removeAllUsedModels()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getComponentState().hasUsedModel())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// As with interfaces, only loaded models are removed; unresolvable entries remain in
			// state.
			Iterator it = _getUsedModels().iterator();
			while (it.hasNext())
			{
				// The cast assumes every loaded target of this association is a ModelProxy;
				// anything else throws ClassCastException.
				ModelProxy lProxy = (ModelProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getComponentState().getUsedModelsCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("UsedModels");
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getUsedUIELibraries usedUIELibraries}
	 */
	public void removeAllUsedUIELibraries()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getComponentState().hasUsedUIELibrary())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Only loaded libraries are removed here; unresolvable entries stay in the state
			// collection.
			Iterator it = _getUsedUIELibraries().iterator();
			while (it.hasNext())
			{
				// The cast requires loaded targets to be UIElementLibraryProxy instances.
				UIElementLibraryProxy lProxy = (UIElementLibraryProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getComponentState().getUsedUIELibrariesCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("UsedUIELibraries");
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * Removes the metamodel object and unregisters it at the root
	 *
	 * @throws  DeleteException if the object cannot be deleted
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// The superclass deletion runs first; if it throws DeleteException the component stays
		// registered at the root.
		super._delete(unsetAssociations);

		/* Unregister at root */
		((WebDynproRootImpl)_mRoot)._removeComponent(this);
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeAccessibilityInfo(AccessibilityInfoProxy child)
	{
		// Write access is requested before the identity check, so even a call with a non-matching
		// child prepares this object for modification.
		_prepareForModify();

		// Identity comparison: only the exact cached subobject is removed; a different instance
		// leaves state untouched.
		if (mAccessibilityInfo == child)
		{
			/* Remove data from state */
			getComponentState().setAccessibilityInfo(null);

			/* Remove data from live object */
			mAccessibilityInfo = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("AccessibilityInfo", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentInterface(ComponentInterfaceImplementationProxy child)
	{
		_prepareForModify();

		if (mComponentInterface == child)
		{
			/* Remove data from state */
			getComponentState().setComponentInterface(null);

			/* Remove data from live object */
			mComponentInterface = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentInterface", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentUsageGroup(ComponentUsageGroupProxy child)
	{
		_prepareForModify();

		// A null collection means it was never created or was released when emptied, so there is
		// nothing to remove.
		if (mComponentUsageGroups != null && mComponentUsageGroups.contains(child))
		{
			/* Remove data from live object */
			mComponentUsageGroups.remove(child);
			// The cached collection is dropped when empty, so a later access rebuilds it lazily
			// instead of keeping an empty instance.
			if (mComponentUsageGroups.isEmpty())
				mComponentUsageGroups = null;

			/* Remove data from state */
			getComponentState().getComponentUsageGroupsCollection().remove((ComponentUsageGroupState)child._getState());
			// The state collection is freed when empty, keeping it consistent with the has-checks
			// that guard reads elsewhere.
			if (getComponentState().getComponentUsageGroupsCollection().isEmpty())
				getComponentState().freeComponentUsageGroupsCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentUsageGroups", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentUsage(ComponentUsageProxy child)
	{
		_prepareForModify();

		// Like usage groups, the live list and the state collection are both emptied and released
		// together to stay in step.
		if (mComponentUsages != null && mComponentUsages.contains(child))
		{
			/* Remove data from live object */
			mComponentUsages.remove(child);
			if (mComponentUsages.isEmpty())
				mComponentUsages = null;

			/* Remove data from state */
			getComponentState().getComponentUsagesCollection().remove((ComponentUsageState)child._getState());
			if (getComponentState().getComponentUsagesCollection().isEmpty())
				getComponentState().freeComponentUsagesCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentUsages", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeController(ControllerProxy child)
	{
		_prepareForModify();

		// Controllers are stored in state by reference, not by state object, so removal below goes
		// through _getReference.
		if (mControllers != null && mControllers.contains(child))
		{
			/* Remove data from live object */
			mControllers.remove(child);
			if (mControllers.isEmpty())
				mControllers = null;

			/* Remove data from state */
			getComponentState().getControllersCollection().remove(child._getReference());
			// Freeing the empty collection keeps the state free of empty collections, matching the
			// cached list set to null above.
			if (getComponentState().getControllersCollection().isEmpty())
				getComponentState().freeControllersCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("Controllers", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeEmptyView(EmptyViewProxy child)
	{
		_prepareForModify();

		// Removal only applies to the cached instance; state and cache are cleared together so
		// they never disagree.
		if (mEmptyView == child)
		{
			/* Remove data from state */
			getComponentState().setEmptyView(null);

			/* Remove data from live object */
			mEmptyView = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("EmptyView", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeLocalInterface(LocalComponentInterfaceProxy child)
	{
		_prepareForModify();

		// State is cleared before the cache and before the event, so listeners see the subobject
		// already gone.
		if (mLocalInterface == child)
		{
			/* Remove data from state */
			getComponentState().setLocalInterface(null);

			/* Remove data from live object */
			mLocalInterface = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("LocalInterface", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeMessagePool(MessagePoolProxy child)
	{
		_prepareForModify();

		// A stale or foreign MessagePoolProxy is ignored, but write access has already been taken
		// above.
		if (mMessagePool == child)
		{
			/* Remove data from state */
			getComponentState().setMessagePool(null);

			/* Remove data from live object */
			mMessagePool = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("MessagePool", child);
		}
	}
}
