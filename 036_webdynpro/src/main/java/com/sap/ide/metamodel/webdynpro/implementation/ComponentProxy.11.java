package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a Web Dynpro component; its child aggregations are held in the m fields, while the
 * persisted data sits in the ComponentState behind _mState.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {

	static private final Location sLocation = Location.getLocation(ComponentProxy.class.getName());

	private AccessibilityInfoProxy mAccessibilityInfo = null;
	private ComponentInterfaceImplementationProxy mComponentInterface = null;
	private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
	private AggregationCollectionImpl mComponentUsages = null;
	private AggregationCollectionImpl mControllers = null;
	private EmptyViewProxy mEmptyView = null;
	private LocalComponentInterfaceProxy mLocalInterface = null;
	private MessagePoolProxy mMessagePool = null;
	private OrderedAggregationCollectionImpl mUsedBackendResources = null;
	private AggregationCollectionImpl mViews = null;
	private AggregationCollectionImpl mWindows = null;

	/**
	 * The caller passes another ComponentProxy, because the cast fails for any other type.
	 * Children are compared only when the compare service includes children, and associations only
	 * when it includes associations.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isDeep) {

		ComponentProxy lProxy = (ComponentProxy)object;

		super._compareTo(object, compareService, isDeep);

		// Own attributes are compared after the superclass part and before any child or
		// association deltas.
		_mState.compareTo(this, lProxy._mState, compareService, isDeep);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForSingleNonMDOAggregation(
				this,
				"AccessibilityInfo",
				mAccessibilityInfo,
				lProxy.mAccessibilityInfo);

			// MDO aggregations pass both the proxies and the state-side references, while non-MDO
			// aggregations pass only the proxies.
			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"ComponentInterface",
				mComponentInterface,
				lProxy.mComponentInterface,
				getComponentState().getComponentInterface(),
				lProxy.getComponentState().getComponentInterface());

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"ComponentUsageGroups",
				mComponentUsageGroups,
				lProxy.mComponentUsageGroups);

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"ComponentUsages",
				mComponentUsages,
				lProxy.mComponentUsages);

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Controllers",
				mControllers,
				lProxy.mControllers,
				getComponentState().getControllersCollection(),
				lProxy.getComponentState().getControllersCollection());

			compareService.computeDeltaForSingleNonMDOAggregation(
				this,
				"EmptyView",
				mEmptyView,
				lProxy.mEmptyView);

			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"LocalInterface",
				mLocalInterface,
				lProxy.mLocalInterface,
				getComponentState().getLocalInterface(),
				lProxy.getComponentState().getLocalInterface());

			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"MessagePool",
				mMessagePool,
				lProxy.mMessagePool,
				getComponentState().getMessagePool(),
				lProxy.getComponentState().getMessagePool());

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"UsedBackendResources",
				mUsedBackendResources,
				lProxy.mUsedBackendResources);

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Views",
				mViews,
				lProxy.mViews,
				getComponentState().getViewsCollection(),
				lProxy.getComponentState().getViewsCollection());

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Windows",
				mWindows,
				lProxy.mWindows,
				getComponentState().getWindowsCollection(),
				lProxy.getComponentState().getWindowsCollection());
		}

		if (compareService.getIncludeAssociations()) {

			compareService.computeDeltaForSingleAssociation(
				this,
				"ComponentController",
				(DevelopmentObjectProxy) this.getComponentController(),
				(DevelopmentObjectProxy) lProxy.getComponentController(),
				getComponentState().getComponentController(),
				lProxy.getComponentState().getComponentController());

			compareService.computeDeltaForSingleAssociation(
				this,
				"ConfigurationController",
				(DevelopmentObjectProxy) this.getConfigurationController(),
				(DevelopmentObjectProxy) lProxy.getConfigurationController(),
				getComponentState().getConfigurationController(),
				lProxy.getComponentState().getConfigurationController());

			// The implemented-interfaces delta is computed only when at least one side has an
			// implemented interface, so it is skipped when both sides have none.
			if (this.getComponentState().hasImplementedInterface() ||
				lProxy.getComponentState().hasImplementedInterface()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"ImplementedInterfaces",
					_getImplementedInterfaces(),
					lProxy._getImplementedInterfaces(),
					getComponentState().getImplementedInterfacesCollection(),
					lProxy.getComponentState().getImplementedInterfacesCollection());
			}

			// Used models are compared only when at least one side has a used model.
			if (this.getComponentState().hasUsedModel() ||
				lProxy.getComponentState().hasUsedModel()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"UsedModels",
					_getUsedModels(),
					lProxy._getUsedModels(),
					getComponentState().getUsedModelsCollection(),
					lProxy.getComponentState().getUsedModelsCollection());
			}

			// Used UIE libraries are compared only when at least one side has one.
			if (this.getComponentState().hasUsedUIELibrary() ||
				lProxy.getComponentState().hasUsedUIELibrary()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"UsedUIELibraries",
					_getUsedUIELibraries(),
					lProxy._getUsedUIELibraries(),
					getComponentState().getUsedUIELibrariesCollection(),
					lProxy.getComponentState().getUsedUIELibrariesCollection());
			}
		}
	}

	/**
	 * This will sort the ComponentUsageGroup using a comparator.
	 * It will sort the components given by
	 *    getComponentUsageGroups().
	 * It does that by sorting the proxies and then
	 * sorting the states in the collection to match it.
	 */
	public void sortComponentUsageGroups(Comparator comparator) {
		// Sorting runs under the metamodel-wide lock, so the proxy vector and the ordered state
		// collection are never seen out of step by another thread.
		synchronized (_mMetamodel) {
			// Modify preparation comes before the null check, so it happens even when there are no
			// usage groups to sort.
			_prepareForModify();
			if (mComponentUsageGroups == null) return;

			// sort the vector of proxies
			mComponentUsageGroups.sort(comparator);

			// now get the states, do the same for them
			OrderedStateCollection osc = getComponentState().getComponentUsageGroupsCollection();
			// get map of states, indexed by name
			HashMap map = new HashMap();
			for (Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				// With a duplicate name, put replaces the earlier state; that earlier state is
				// dropped when the collection is rebuilt.
				map.put(state.getName(), state);
			}
			//now clear the collection
			osc.clear();
			// add to collection using sorted proxy vector from aggregate
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext();) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				// States are matched to proxies by name, so names must be unique within the
				// collection; if two states share a name, the map keeps only the last one and it
				// is added for each proxy with that name.
				osc.add(map.get(proxy.getName()));
			}

			// The component is marked modified even when the comparator leaves the order
			// unchanged.
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * This will sort the UsedBackendResources using a comparator.
	 * It will sort the components given by
	 *    getUsedBackendResources().
	 * It does that by sorting the proxies and then
	 * sorting the states in the collection to match it.
	 */
	public void sortUsedBackendResources(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (mUsedBackendResources == null) return;

			// sort the vector of proxies
			mUsedBackendResources.sort(comparator);

			// now get the states, do the same for them
			OrderedStateCollection osc = getComponentState().getUsedBackendResourcesCollection();
			// get map of states, indexed by name
			HashMap map = new HashMap();
			for (Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}
			//now clear the collection
			osc.clear();
			// add to collection using sorted proxy vector from aggregate
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext();) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				// Each state is re-added in the order of the sorted proxies; a proxy whose name
				// has no state adds the value map.get returns for a missing key.
				osc.add(map.get(proxy.getName()));
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * _mState is always cast to ComponentState here, so it must hold a ComponentState whenever
	 * this proxy is used.
	 */
	private ComponentState getComponentState() {
		return (ComponentState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Return the MetaClass instance of this class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Returns the shared metaclass held in MetaClassHolder, not a new one on each call.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Return the class name of this DO.
	 */
	public String _getClassName() {
		return "Component";
	}

	/**
	 * Validation errors are collected, not thrown: the result holds the superclass errors plus one
	 * ObjectRequiredException for each required child that is missing.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

			//BEGIN: Constraint: EmptyView minimum is 1
			if (mEmptyView == null)
			{
				// The info log is built only when info level is enabled, so the key is not
				// formatted otherwise.
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"EmptyView\", object: " + this.getKey());
				lResult.add(new ObjectRequiredException(this, "Component", "EmptyView", "1"));
			}
			//END: Constraint: EmptyView minimum is 1

			//BEGIN: Constraint: ComponentController minimum is 1
			if (!hasComponentController())
			{
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ComponentController\", object: " + this.getKey());
				lResult.add(new ObjectRequiredException(this, "Component", "ComponentController", "1"));
			}
			//END: Constraint: ComponentController minimum is 1
		}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Component" + "[" + _getDataState() + "," + "MDO" + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		// A hollow proxy prints only its header line, because its name may not be loaded.
		if (_getDataState() == DataState.HOLLOW)
			return lText.toString();

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
