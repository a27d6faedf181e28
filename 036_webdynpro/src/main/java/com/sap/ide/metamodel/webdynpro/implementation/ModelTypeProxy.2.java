package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import java.util.Iterator;

/**
 * Proxy for a model type. It keeps one child proxy collection per definition kind and rebuilds
 * them from the injected state. Stereotypes and generation infos are unordered; the six
 * setting-definition kinds are ordered.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject {

	private AggregationCollectionImpl mClassStereotypes = null;
	private AggregationCollectionImpl mGenerationInfos = null;
	private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

	/**
	 * Injects the model type's state: brings the child definition proxies in line with the
	 * state, reusing existing proxies where possible and deleting those no longer present.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// Invalidates the cached data of the proxy.
		cacheInvalidate();
		// The new state is stored before the superclass and the child sections run, so anything
		// that reads the current state during injection sees the new one rather than the previous
		// one.
		_mState = state;

		// Injects the base object state via the superclass
		super._injectState(parentPath, state);

		// This one variable is reused by every section below. Each section assigns it from its own
		// state collection before iterating.
		MetamodelCollection stateCollection = null;

		// Injects the state into the child proxy objects

		AggregationCollectionImpl lPreviousClassStereotypes = null;
		// The snapshot exists only when children were created by an earlier injection. On the
		// first injection nothing is deleted.
		if (mClassStereotypes != null) {
			try {
				// A snapshot of the current children. Every proxy that gets reused is removed from
				// this copy. Whatever is left after the loop has no matching state and is deleted.
				// Working on a copy leaves the live collection untouched while it is still being
				// searched.
				lPreviousClassStereotypes = (AggregationCollectionImpl)mClassStereotypes.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasClassStereotype()) {
			try {
				// The loop iterates a clone of the state collection, so changes made to the
				// state's collection while children are injected do not disturb this loop.
				stateCollection = (MetamodelCollection)getModelTypeState().getClassStereotypesCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				StereotypeDefinitionState lState = (StereotypeDefinitionState)lChildIterator.next();

				StereotypeDefinitionProxy lProxy = null;
				if (mClassStereotypes != null) {
					// The lookup key is the state's lower-cased name. Names that differ only in
					// case therefore resolve to the same existing proxy and reuse it instead of
					// creating a second one.
					lProxy = (StereotypeDefinitionProxy)mClassStereotypes.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					// The collection is unordered, so a new proxy is simply appended to the live
					// collection. Reused proxies stay where they were, and the collection is never
					// rebuilt in state order.
					lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
					getClassStereotypesCollection().add(lProxy);
				}
				else {
					// The proxy's identity is kept, so references other objects hold to it stay
					// valid. Only its state is refreshed below.
					lPreviousClassStereotypes.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// The child path is the parent path plus "/Kind:Name", or just "Kind:Name" when
				// there is no parent path. For example, parent "m/T" and name "S" give
				// "m/T/ClassStereotype:S".
				final String childPath = parentPath != null ? parentPath + "/ClassStereotype:" + lState.getName() : "ClassStereotype:" + lState.getName();
				// The proxy is registered under its path before its own state is injected, so
				// lookups by path made during that injection already find it.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			// When the state has no stereotypes, the collection is dropped. The snapshot taken
			// above still holds every former proxy, so all of them are deleted below.
			mClassStereotypes = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousClassStereotypes != null) {
			Iterator lChildIterator = lPreviousClassStereotypes.iterator();
			while (lChildIterator.hasNext()) {
				StereotypeDefinitionProxy lProxy = (StereotypeDefinitionProxy)lChildIterator.next();
				// Hollow proxies are skipped. Every other proxy that was not reused is deleted.
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same reconcile steps as for stereotypes, applied to generation infos: snapshot, reuse by
		// lower-cased name, append new proxies, delete leftovers.
		AggregationCollectionImpl lPreviousGenerationInfos = null;
		if (mGenerationInfos != null) {
			try {
				lPreviousGenerationInfos = (AggregationCollectionImpl)mGenerationInfos.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		// Generation infos are reconciled only when the state reports some. Otherwise the
		// collection is dropped.
		if (getModelTypeState().hasGenerationInfo()) {
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getGenerationInfosCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				GenerationInfoState lState = (GenerationInfoState)lChildIterator.next();

				GenerationInfoProxy lProxy = null;
				if (mGenerationInfos != null) {
					lProxy = (GenerationInfoProxy)mGenerationInfos.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
					// As with stereotypes, new proxies are appended to the live unordered
					// collection, and existing ones keep their position.
					getGenerationInfosCollection().add(lProxy);
				}
				else {
					lPreviousGenerationInfos.remove(lProxy);  // keep track of the proxies that are being reused
				}

				final String childPath = parentPath != null ? parentPath + "/GenerationInfo:" + lState.getName() : "GenerationInfo:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			mGenerationInfos = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousGenerationInfos != null) {
			Iterator lChildIterator = lPreviousGenerationInfos.iterator();
			while (lChildIterator.hasNext()) {
				GenerationInfoProxy lProxy = (GenerationInfoProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		OrderedAggregationCollectionImpl lPreviousModelClassMethodSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassMethodSettingDefinitions = null;
		if (mModelClassMethodSettingDefinitions != null) {
			try {
				lPreviousModelClassMethodSettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassMethodSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		// Ordered method setting definitions are rebuilt only when the state reports some.
		// Otherwise the collection is dropped.
		if (getModelTypeState().hasModelClassMethodSettingDefinition()) {
			// Ordered kinds get a fresh collection filled in the state's order. The field is
			// replaced only after the loop. Until then, the old collection stays available for
			// lookups by name.
			lOrderedModelClassMethodSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassMethodSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassMethodSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassMethodSettingDefinitionState lState = (ModelClassMethodSettingDefinitionState)lChildIterator.next();

				ModelClassMethodSettingDefinitionProxy lProxy = null;
				if (mModelClassMethodSettingDefinitions != null) {
					lProxy = (ModelClassMethodSettingDefinitionProxy)mModelClassMethodSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelClassMethodSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Both new and reused proxies are added here, so the resulting order follows the
				// state exactly. Reused proxies keep their identity.
				lOrderedModelClassMethodSettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelClassMethodSettingDefinition:" + lState.getName() : "ModelClassMethodSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Swapping in the rebuilt collection drops any proxy that was not re-added. Those
			// proxies are still held in the snapshot, so they are deleted below.
			mModelClassMethodSettingDefinitions = lOrderedModelClassMethodSettingDefinitions;
		}
		else {
			// No definitions of this kind in the state, so the collection is dropped and every
			// former proxy is deleted below.
			mModelClassMethodSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassMethodSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassMethodSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassMethodSettingDefinitionProxy lProxy = (ModelClassMethodSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild as for method setting definitions, applied to property setting
		// definitions.
		OrderedAggregationCollectionImpl lPreviousModelClassPropertySettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassPropertySettingDefinitions = null;
		if (mModelClassPropertySettingDefinitions != null) {
			try {
				lPreviousModelClassPropertySettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassPropertySettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelClassPropertySettingDefinition()) {
			lOrderedModelClassPropertySettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassPropertySettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassPropertySettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassPropertySettingDefintionState lState = (ModelClassPropertySettingDefintionState)lChildIterator.next();

				ModelClassPropertySettingDefintionProxy lProxy = null;
				if (mModelClassPropertySettingDefinitions != null) {
					lProxy = (ModelClassPropertySettingDefintionProxy)mModelClassPropertySettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelClassPropertySettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				lOrderedModelClassPropertySettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelClassPropertySettingDefinition:" + lState.getName() : "ModelClassPropertySettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The rebuilt collection, in state order, replaces the previous one.
			mModelClassPropertySettingDefinitions = lOrderedModelClassPropertySettingDefinitions;
		}
		else {
			mModelClassPropertySettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassPropertySettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassPropertySettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassPropertySettingDefintionProxy lProxy = (ModelClassPropertySettingDefintionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild, applied to class setting definitions.
		OrderedAggregationCollectionImpl lPreviousModelClassSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassSettingDefinitions = null;
		if (mModelClassSettingDefinitions != null) {
			try {
				lPreviousModelClassSettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelClassSettingDefinition()) {
			lOrderedModelClassSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassSettingDefinitionState lState = (ModelClassSettingDefinitionState)lChildIterator.next();

				ModelClassSettingDefinitionProxy lProxy = null;
				if (mModelClassSettingDefinitions != null) {
					lProxy = (ModelClassSettingDefinitionProxy)mModelClassSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelClassSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				lOrderedModelClassSettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelClassSettingDefinition:" + lState.getName() : "ModelClassSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The rebuilt collection, in state order, replaces the previous one.
			mModelClassSettingDefinitions = lOrderedModelClassSettingDefinitions;
		}
		else {
			mModelClassSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassSettingDefinitionProxy lProxy = (ModelClassSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild, applied to relation role setting definitions.
		OrderedAggregationCollectionImpl lPreviousModelRelationRoleSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelRelationRoleSettingDefinitions = null;
		if (mModelRelationRoleSettingDefinitions != null) {
			try {
				lPreviousModelRelationRoleSettingDefinitions = (OrderedAggregationCollectionImpl)mModelRelationRoleSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelRelationRoleSettingDefinition()) {
			lOrderedModelRelationRoleSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationRoleSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationRoleSettingDefinitionState lState = (ModelRelationRoleSettingDefinitionState)lChildIterator.next();

				ModelRelationRoleSettingDefinitionProxy lProxy = null;
				if (mModelRelationRoleSettingDefinitions != null) {
					lProxy = (ModelRelationRoleSettingDefinitionProxy)mModelRelationRoleSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelRelationRoleSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				lOrderedModelRelationRoleSettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelRelationRoleSettingDefinition:" + lState.getName() : "ModelRelationRoleSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The rebuilt collection, in state order, replaces the previous one.
			mModelRelationRoleSettingDefinitions = lOrderedModelRelationRoleSettingDefinitions;
		}
		else {
			mModelRelationRoleSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelRelationRoleSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelRelationRoleSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationRoleSettingDefinitionProxy lProxy = (ModelRelationRoleSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild, applied to relation setting definitions.
		OrderedAggregationCollectionImpl lPreviousModelRelationSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelRelationSettingDefinitions = null;
		if (mModelRelationSettingDefinitions != null) {
			try {
				lPreviousModelRelationSettingDefinitions = (OrderedAggregationCollectionImpl)mModelRelationSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelRelationSettingDefinition()) {
			lOrderedModelRelationSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelRelationSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationSettingDefinitionState lState = (ModelRelationSettingDefinitionState)lChildIterator.next();

				ModelRelationSettingDefinitionProxy lProxy = null;
				if (mModelRelationSettingDefinitions != null) {
					lProxy = (ModelRelationSettingDefinitionProxy)mModelRelationSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelRelationSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				lOrderedModelRelationSettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelRelationSettingDefinition:" + lState.getName() : "ModelRelationSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The rebuilt collection, in state order, replaces the previous one.
			mModelRelationSettingDefinitions = lOrderedModelRelationSettingDefinitions;
		}
		else {
			mModelRelationSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelRelationSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelRelationSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationSettingDefinitionProxy lProxy = (ModelRelationSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild, applied to model setting definitions.
		OrderedAggregationCollectionImpl lPreviousModelSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelSettingDefinitions = null;
		if (mModelSettingDefinitions != null) {
			try {
				lPreviousModelSettingDefinitions = (OrderedAggregationCollectionImpl)mModelSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelSettingDefinition()) {
			lOrderedModelSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelSettingDefinitionState lState = (ModelSettingDefinitionState)lChildIterator.next();

				ModelSettingDefinitionProxy lProxy = null;
				if (mModelSettingDefinitions != null) {
					lProxy = (ModelSettingDefinitionProxy)mModelSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				lOrderedModelSettingDefinitions.add(lProxy);
				final String childPath = parentPath != null ? parentPath + "/ModelSettingDefinition:" + lState.getName() : "ModelSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The rebuilt collection, in state order, replaces the previous one.
			mModelSettingDefinitions = lOrderedModelSettingDefinitions;
		}
		else {
			mModelSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelSettingDefinitionProxy lProxy = (ModelSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Marks this proxy as synced with its state
		_setDataState(DataState.SYNCED);
	}

}
