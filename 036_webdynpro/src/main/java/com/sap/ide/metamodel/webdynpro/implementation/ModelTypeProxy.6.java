package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.framework.GenerationInfo;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a ModelType: it holds lazily created proxy collections for its aggregated members,
 * and every public read or create runs while holding the lock on _mMetamodel, so one metamodel is
 * read and changed by one thread at a time.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelTypeProxy");

	// Proxies corresponding to the object's collection members.
	private AggregationCollectionImpl mClassStereotypes = null;
	private AggregationCollectionImpl mGenerationInfos = null;

	private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

	/**
	 * Creates a relation setting definition at the given index of the ordered member list and
	 * returns its proxy; fails with CreateException on an illegal name, an existing name, or a
	 * data-state problem.
	 */
	public ModelRelationSettingDefinition createModelRelationSettingDefinition(String modelRelationSettingDefinitionName, int position) throws CreateException
	{
		final String method = "createModelRelationSettingDefinition()";

		ModelRelationSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				// Must run before any check or change, since a DataStateException thrown here is
				// turned into a CreateException at the bottom of the method.
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelRelationSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelRelationSettingDefinition name \"" + modelRelationSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelRelationSettingDefinition with same name.
				if (hasModelRelationSettingDefinition(modelRelationSettingDefinitionName))
				{
					final String lMessage = "ModelRelationSettingDefinition \"" + modelRelationSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelRelationSettingDefinition.
				lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, modelRelationSettingDefinitionName, this);
				// Position goes straight to the ordered collection; no range check is done here,
				// so an out-of-range position fails inside the collection after the name checks
				// have already passed.
				getModelRelationSettingDefinitionsCollection().add(position, lProxy);
				// The state collection must get the new state at the same position as the proxy
				// collection, so that proxy and state lists stay index-aligned; changing one order
				// without the other makes position-based lookups return mismatched entries.
				getModelTypeState().getModelRelationSettingDefinitionsCollection().add(position, (ModelRelationSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelRelationSettingDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same as the positioned variant, except the new member is appended to the end of both the
	 * proxy and the state collections.
	 */
	public ModelSettingDefinition createModelSettingDefinition(String modelSettingDefinitionName) throws CreateException
	{
		final String method = "createModelSettingDefinition()";

		ModelSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelSettingDefinition name \"" + modelSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelSettingDefinition with same name.
				if (hasModelSettingDefinition(modelSettingDefinitionName))
				{
					final String lMessage = "ModelSettingDefinition \"" + modelSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelSettingDefinition.
				lProxy = new ModelSettingDefinitionProxy(_mRoot, modelSettingDefinitionName, this);
				getModelSettingDefinitionsCollection().add(lProxy);
				// Appended to the state collection just after the proxy collection, so both keep
				// the same order and size.
				getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelSettingDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a model setting definition at the given index; proxy and state lists get the same
	 * index so they stay aligned.
	 */
	public ModelSettingDefinition createModelSettingDefinition(String modelSettingDefinitionName, int position) throws CreateException
	{
		final String method = "createModelSettingDefinition()";

		ModelSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelSettingDefinition name \"" + modelSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelSettingDefinition with same name.
				if (hasModelSettingDefinition(modelSettingDefinitionName))
				{
					final String lMessage = "ModelSettingDefinition \"" + modelSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelSettingDefinition.
				lProxy = new ModelSettingDefinitionProxy(_mRoot, modelSettingDefinitionName, this);
				getModelSettingDefinitionsCollection().add(position, lProxy);
				getModelTypeState().getModelSettingDefinitionsCollection().add(position, (ModelSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelSettingDefinitions", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Returns null when no class stereotype was ever added, because the collection is created only
	 * on first use through getClassStereotypesCollection().
	 */
	public StereotypeDefinition getClassStereotype(String stereotypeDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// A null collection means nothing was ever added, which is treated the same as an
			// empty one.
			if (mClassStereotypes == null)
			{ return null; }
			return (StereotypeDefinition) mClassStereotypes.get(stereotypeDefinitionName);
		}
	}

	public StereotypeDefinition[] getClassStereotypes()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// Returns an empty array instead of null, so callers can iterate without a null check.
			if (mClassStereotypes == null)
			{ return new StereotypeDefinition[0]; }
			return (StereotypeDefinition[]) (StereotypeDefinition[]) mClassStereotypes.toArray(new StereotypeDefinition[0]);
		}
	}

	/**
	 * Lazily creates the backing collection. It does not lock _mMetamodel itself, so callers are
	 * expected to already hold that lock; the name string passed in is the collection's role name.
	 */
	MetamodelCollection getClassStereotypesCollection()
	{
		if (mClassStereotypes == null)
		{ mClassStereotypes = new AggregationCollectionImpl(this, "ClassStereotypes"); }
		return mClassStereotypes;
	}

	public GenerationInfo getGenerationInfo(String generationInfoName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return null; }
			return (GenerationInfo) mGenerationInfos.get(generationInfoName);
		}
	}

	public GenerationInfo[] getGenerationInfos()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return new GenerationInfo[0]; }
			return (GenerationInfo[]) (GenerationInfo[]) mGenerationInfos.toArray(new GenerationInfo[0]);
		}
	}

	MetamodelCollection getGenerationInfosCollection()
	{
		if (mGenerationInfos == null)
		{ mGenerationInfos = new AggregationCollectionImpl(this, "GenerationInfos"); }
		return mGenerationInfos;
	}

	/**
	 * Lookup by name; returns null both when the name is unknown and when the collection has never
	 * been created.
	 */
	public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return null; }
			return (ModelClassMethodSettingDefinition) mModelClassMethodSettingDefinitions.get(modelClassMethodSettingDefinitionName);
		}
	}

	/**
	 * Lookup by index; returns null only when the collection was never created, while an
	 * out-of-range index on an existing collection is left to the collection to handle.
	 */
	public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return null; }
			return (ModelClassMethodSettingDefinition) mModelClassMethodSettingDefinitions.get(position);
		}
	}

	public ModelClassMethodSettingDefinition[] getModelClassMethodSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return new ModelClassMethodSettingDefinition[0]; }
			return (ModelClassMethodSettingDefinition[]) (ModelClassMethodSettingDefinition[]) mModelClassMethodSettingDefinitions.toArray(new ModelClassMethodSettingDefinition[0]);
		}
	}

	/**
	 * Ordered variant of the lazy collection factory, so members can be inserted and fetched by
	 * position.
	 */
	MetamodelOrderedCollection getModelClassMethodSettingDefinitionsCollection()
	{
		if (mModelClassMethodSettingDefinitions == null)
		{ mModelClassMethodSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassMethodSettingDefinitions"); }
		return mModelClassMethodSettingDefinitions;
	}

	public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return null; }
			return (ModelClassPropertySettingDefintion) mModelClassPropertySettingDefinitions.get(modelClassPropertySettingDefintionName);
		}
	}

	public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return null; }
			return (ModelClassPropertySettingDefintion) mModelClassPropertySettingDefinitions.get(position);
		}
	}

	public ModelClassPropertySettingDefintion[] getModelClassPropertySettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return new ModelClassPropertySettingDefintion[0]; }
			return (ModelClassPropertySettingDefintion[]) (ModelClassPropertySettingDefintion[]) mModelClassPropertySettingDefinitions.toArray(new ModelClassPropertySettingDefintion[0]);
		}
	}

	MetamodelOrderedCollection getModelClassPropertySettingDefinitionsCollection()
	{
		if (mModelClassPropertySettingDefinitions == null)
		{ mModelClassPropertySettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassPropertySettingDefinitions"); }
		return mModelClassPropertySettingDefinitions;
	}

	public ModelClassSettingDefinition getModelClassSettingDefinition(String modelClassSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return null; }
			return (ModelClassSettingDefinition) mModelClassSettingDefinitions.get(modelClassSettingDefinitionName);
		}
	}

	public ModelClassSettingDefinition getModelClassSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return null; }
			return (ModelClassSettingDefinition) mModelClassSettingDefinitions.get(position);
		}
	}

	public ModelClassSettingDefinition[] getModelClassSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return new ModelClassSettingDefinition[0]; }
			return (ModelClassSettingDefinition[]) (ModelClassSettingDefinition[]) mModelClassSettingDefinitions.toArray(new ModelClassSettingDefinition[0]);
		}
	}

	MetamodelOrderedCollection getModelClassSettingDefinitionsCollection()
	{
		if (mModelClassSettingDefinitions == null)
		{ mModelClassSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassSettingDefinitions"); }
		return mModelClassSettingDefinitions;
	}

	public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return null; }
			return (ModelRelationRoleSettingDefinition) mModelRelationRoleSettingDefinitions.get(modelRelationRoleSettingDefinitionName);
		}
	}

	public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return null; }
			return (ModelRelationRoleSettingDefinition) mModelRelationRoleSettingDefinitions.get(position);
		}
	}

	public ModelRelationRoleSettingDefinition[] getModelRelationRoleSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return new ModelRelationRoleSettingDefinition[0]; }
			return (ModelRelationRoleSettingDefinition[]) (ModelRelationRoleSettingDefinition[]) mModelRelationRoleSettingDefinitions.toArray(new ModelRelationRoleSettingDefinition[0]);
		}
	}

	MetamodelOrderedCollection getModelRelationRoleSettingDefinitionsCollection()
	{
		if (mModelRelationRoleSettingDefinitions == null)
		{ mModelRelationRoleSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationRoleSettingDefinitions"); }
		return mModelRelationRoleSettingDefinitions;
	}

	public ModelRelationSettingDefinition getModelRelationSettingDefinition(String modelRelationSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return null; }
			return (ModelRelationSettingDefinition) mModelRelationSettingDefinitions.get(modelRelationSettingDefinitionName);
		}
	}

	public ModelRelationSettingDefinition getModelRelationSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return null; }
			return (ModelRelationSettingDefinition) mModelRelationSettingDefinitions.get(position);
		}
	}

	public ModelRelationSettingDefinition[] getModelRelationSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return new ModelRelationSettingDefinition[0]; }
			return (ModelRelationSettingDefinition[]) (ModelRelationSettingDefinition[]) mModelRelationSettingDefinitions.toArray(new ModelRelationSettingDefinition[0]);
		}
	}

	MetamodelOrderedCollection getModelRelationSettingDefinitionsCollection()
	{
		if (mModelRelationSettingDefinitions == null)
		{ mModelRelationSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationSettingDefinitions"); }
		return mModelRelationSettingDefinitions;
	}

	public ModelSettingDefinition getModelSettingDefinition(String modelSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return null; }
			return (ModelSettingDefinition) mModelSettingDefinitions.get(modelSettingDefinitionName);
		}
	}

	public ModelSettingDefinition getModelSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return null; }
			return (ModelSettingDefinition) mModelSettingDefinitions.get(position);
		}
	}

	public ModelSettingDefinition[] getModelSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return new ModelSettingDefinition[0]; }
			return (ModelSettingDefinition[]) (ModelSettingDefinition[]) mModelSettingDefinitions.toArray(new ModelSettingDefinition[0]);
		}
	}

	MetamodelOrderedCollection getModelSettingDefinitionsCollection()
	{
		if (mModelSettingDefinitions == null)
		{ mModelSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelSettingDefinitions"); }
		return mModelSettingDefinitions;
	}

	/**
	 * The nested get call takes the same _mMetamodel lock again, which is fine because Java
	 * monitors are re-entrant.
	 */
	public boolean hasClassStereotype(String stereotypeDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getClassStereotype(stereotypeDefinitionName) != null);
		}
		return lResult;
	}

	/**
	 * Reports 0 when the collection was never created, without creating it.
	 */
	public int getClassStereotypeCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mClassStereotypes == null)
			{ return 0; }
			return mClassStereotypes.size();
		}
	}

	public boolean hasGenerationInfo(String generationInfoName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getGenerationInfo(generationInfoName) != null);
		}
		return lResult;
	}

	public int getGenerationInfoCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return 0; }
			return mGenerationInfos.size();
		}
	}

	/**
	 * True only when a member with that name is found by the name lookup.
	 */
	public boolean hasModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelClassMethodSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return 0; }
			return mModelClassMethodSettingDefinitions.size();
		}
	}

	public boolean hasModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName) != null);
		}
		return lResult;
	}

	public int getModelClassPropertySettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return 0; }
			return mModelClassPropertySettingDefinitions.size();
		}
	}

	public boolean hasModelClassSettingDefinition(String modelClassSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassSettingDefinition(modelClassSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelClassSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return 0; }
			return mModelClassSettingDefinitions.size();
		}
	}

	public boolean hasModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelRelationRoleSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return 0; }
			return mModelRelationRoleSettingDefinitions.size();
		}
	}

}
