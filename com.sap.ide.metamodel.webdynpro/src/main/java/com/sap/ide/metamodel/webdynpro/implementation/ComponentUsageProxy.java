/*
 * Proxy for a component-usage development object, which holds the lifecycleControl and
 * overrideImplementation enum properties and aggregates ComponentControllerUsage children.
 * Property values live in a ComponentUsageState held in _mState. The child proxies live in a
 * lazily created AggregationCollectionImpl that is kept in step with the state's own child
 * collection by create, paste, add, remove and rekey. _injectState reconciles the child proxies
 * against a freshly loaded state and marks the object SYNCED. Public accessors lock _mMetamodel
 * and call _prepareForRead or _prepareForModify before touching state, and equality and compare
 * descend into the children when the CompareService asks for them.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.enums.ComponentLifecycleEnum;
import com.sap.ide.metamodel.webdynpro.enums.OverrideImplementationEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ComponentUsageProxy extends AbstractComponentUsageProxy
		implements ComponentUsage {
	/**
	 * Logging location used for the error traces written when paste or create rejects a name.
	 */
	private final static Location sLocation = Location.getLocation(ComponentUsageProxy.class.getName());

	/**
	 * Holds the metadata in a static initializer, so the JVM builds it once, the first time
	 * _getMetaClass touches this holder, and class initialization guards that first use against
	 * concurrent callers.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// One row per property, passed to WebDynproMetaClass as plain strings; the names match
			// those used in the property-change events of the two setters below.
			String[][] lProperties = new String[][]
			{
				{"lifecycleControl", "ComponentLifecycleEnum", "com.sap.ide.metamodel.webdynpro.enums.ComponentLifecycleEnum", "manual", "255", "false"},
				{"overrideImplementation", "OverrideImplementationEnum", "com.sap.ide.metamodel.webdynpro.enums.OverrideImplementationEnum", "UNSPECIFIED", "255", "false"},
			};
	
			String[][] lOverriddenDefaultValues = new String[][]
			{
			};
	
			// The single outgoing aggregation; its name "ComponentControllerUsages" is the same
			// string used by getRelationCollection, the collection constructor and the sub-object
			// events.
			String[][] lOutgoingAggregations = new String[][]
			{
				{"ComponentControllerUsages", "ComponentControllerUsage", "multiple", "ComponentControllerUsage", "false", "ComponentUsage", "normal", "ComponentUsage"},
			};
	
			// Records that a Component aggregates this class, which matches _delete detaching
			// itself from a ComponentProxy parent.
			String[][] lIncomingAggregations = new String[][]
			{
				{"Component", "ComponentUsages"},
			};
	
			String[][] lAssociations = new String[][]
			{
			};
	
			// Three classes point at this one by association, while lAssociations is empty, so
			// this class has no outgoing associations of its own.
			String[][] lIncomingAssociations = new String[][]
			{
				{"ComponentUsageGroup", "Members"},
				{"ControllerUsage", "ComponentUsage"},
				{"ViewUsage", "ComponentUsage"},
			};
	
			String[] lSubClasses = new String[]
			{
			};
	
			metaClass = new WebDynproMetaClass(
							"com.sap.ide.metamodel.webdynpro.component.ComponentUsage", 
							"AbstractComponentUsage", 
							lSubClasses, false, false, 
							lProperties, 
							lOverriddenDefaultValues, 
							lOutgoingAggregations, 
							lIncomingAggregations, 
							lAssociations,							
							lIncomingAssociations, "", "");
		}
	}

	/**
	 * Child proxies; null means there are no children, because
	 * getComponentControllerUsagesCollection creates it on demand and the removal paths set it
	 * back to null once it is empty.
	 */
	private AggregationCollectionImpl mComponentControllerUsages = null;

	/**
	 * Returns the superclass's collection when it knows the relation; otherwise, for
	 * "ComponentControllerUsages", returns a clone of the child collection rather than the field
	 * itself, and returns null for an unknown relation, when there are no children, or when
	 * cloning fails.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("ComponentControllerUsages") && mComponentControllerUsages != null) {
			try {
				lProxyCollection = (MetamodelCollection)(mComponentControllerUsages.clone());
			}
			catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}

	/**
	 * Bare constructor that sets no root, name or parent.
	 */
	protected ComponentUsageProxy() {
		super();
	}

	/**
	 * Builds a HOLLOW proxy that has no state yet; the state arrives later through _injectState,
	 * _injectStateFromClipboard or _createState. The aggregation key is computed only after the
	 * name and parent are assigned.
	 */
	public ComponentUsageProxy(RootImpl root, String componentUsageName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = componentUsageName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.COMPONENTUSAGE;
	}

	/**
	 * Only a WebDynproVisitor is dispatched to; any other visitor is silently ignored.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor)visitor).visitComponentUsage(this);
	}

	/**
	 * Creates an empty state for a brand-new object, marks the proxy NEW and copies the proxy's
	 * name into the state.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ComponentUsageState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * The includeMDOs flag reaches only the superclass; controller usages are appended whenever
	 * any exist.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mComponentControllerUsages != null)
			lResult.addAll(mComponentControllerUsages);
		return lResult;
	}

	/**
	 * Returns the parent as a Component only when the parent reports that it holds this object
	 * under the role "ComponentUsage"; a missing parent or any other role gives null.
	 */
	public Component getUsingComponent() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (_mParent == null)
				return null;
			if (_mParent._getAggregatedViaRole(this).equals("ComponentUsage"))
				return (Component)_mParent;
			return null;
		}
	}

	/**
	 * An empty string means "not a child of mine"; the superclass roles are checked first, then
	 * the controller usages.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
		if (mComponentControllerUsages != null && mComponentControllerUsages.contains(child))
			return "ComponentControllerUsage";
		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The new state is assigned before the superclass call, so that both it and
		// getComponentUsageState below read the incoming state.
		_mState = state;
		Iterator it;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		// Snapshot of the current child proxies; each one the new state still contains is removed
		// from it, so whatever remains afterwards is stale.
		AggregationCollectionImpl lPreviousComponentControllerUsages = null;
		if (mComponentControllerUsages != null) {
			try {
				lPreviousComponentControllerUsages = (AggregationCollectionImpl)mComponentControllerUsages.clone();
			}
			catch (CloneNotSupportedException ex) {
			}
		}
		if (getComponentUsageState().hasComponentControllerUsage()) {
				try {
					// Iterates over a copy of the state's child collection.
					stateCollection = (MetamodelCollection)getComponentUsageState().getComponentControllerUsagesCollection().clone();
				}
				catch (CloneNotSupportedException ex) {
				}
				it = stateCollection.iterator();
				while (it.hasNext()) {
					ComponentControllerUsageState lState = (ComponentControllerUsageState)it.next();
					ComponentControllerUsageProxy lProxy = null;
					if (mComponentControllerUsages != null)
						lProxy = (ComponentControllerUsageProxy)mComponentControllerUsages.getWithExactCase(lState.getNameToLower());
					// A state with no matching proxy gets a new proxy parented to this object,
					// which is added to the lazily created collection.
					if (lProxy == null) {
						lProxy = new ComponentControllerUsageProxy(_mRoot, lState.getName(), this);
						getComponentControllerUsagesCollection().add(lProxy);
					}
					else {
						// A reused proxy is taken out of the snapshot so that the loop below does
						// not delete it.
						lPreviousComponentControllerUsages.remove(lProxy);
					}
					// Example: parentPath "P/ComponentUsage:U" and child "X" give
					// "P/ComponentUsage:U/ComponentControllerUsage:X"; a null parentPath gives
					// just "ComponentControllerUsage:X".
					String childPath = parentPath != null ? (parentPath + "/" + "ComponentControllerUsage" + ":" + lState.getName()) : ("ComponentControllerUsage" + ":" + lState.getName());
					// The proxy is cached under its path before the recursive injection, which
					// reuses the same path as its own parentPath.
					_getMDO().cachePut(childPath, lProxy);
					lProxy._injectState(childPath, lState);
				}
		}
		else {
			// The state has no children, so the collection is dropped; the old proxies are still
			// in the snapshot and are handled below.
			mComponentControllerUsages = null;
		}
		// children that are no longer in the state get deleted
		if (lPreviousComponentControllerUsages != null) {
			it = lPreviousComponentControllerUsages.iterator();
			while (it.hasNext()) {
				ComponentControllerUsageProxy proxy = (ComponentControllerUsageProxy)it.next();
				// Hollow children were never loaded and hold no state of their own, so they are
				// only dropped from the aggregation rather than deleted.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
				else if (mComponentControllerUsages != null)
					mComponentControllerUsages.remove(proxy);
			} 
		}
		// SYNCED is set only after every child has been injected and every stale child has been
		// removed.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Unlike _injectState, no proxy is reused here: every child state gets a new proxy, and the
	 * object ends up NEW rather than SYNCED.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, 
										HashMap objectStates, HashMap languageStates, 
										SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Texts attached to this state are pushed into the text pool, and the entry is removed
		// from the map once they are added.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;
		if (getComponentUsageState().hasComponentControllerUsage()) {
			Iterator it = getComponentUsageState().getComponentControllerUsagesCollection().iterator();
			while (it.hasNext()) {
				ComponentControllerUsageState lState = (ComponentControllerUsageState)it.next();
				ComponentControllerUsageProxy lProxy = new ComponentControllerUsageProxy(_mRoot, lState.getName(), this);
				getComponentControllerUsagesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes ComponentControllerUsage states into this object and hands every other state to the
	 * superclass. If a target aggregation is given that this class does not declare, the whole
	 * paste is delegated. Each child state is added to both collections before injection. If
	 * injection fails, that child is deleted and the exception is rethrown, but children pasted
	 * earlier in the same call stay.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, 
										HashMap targetAggregations,
										ArrayList objectStatesOrdered,
										HashMap objectStates, HashMap languageStates, 
										SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure to prepare for modification is wrapped in a CreateException.
			_prepareForModify();
		}
		catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();		
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Matches the exact class only, so a subclass of ComponentControllerUsageState falls
			// through to the superclass.
			if (lState.getClass() == ComponentControllerUsageState.class) {
				// Rejects a name that already exists here; the message reports the clash as
				// case-insensitive.
				if (hasComponentControllerUsage(lState.getName())) {
					String lMessage = "ComponentControllerUsage " + "\"" + lState.getName() + "\"" + " already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ComponentControllerUsageProxy lProxy = new ComponentControllerUsageProxy(_mRoot, lState.getName(), this);
				getComponentControllerUsagesCollection().add(lProxy);
				getComponentUsageState().getComponentControllerUsagesCollection().add((ComponentControllerUsageState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch(CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				// The consumed state is removed from the caller's list so that the superclass only
				// sees the leftovers.
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ComponentControllerUsages", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED is set only when at least one child was pasted.
		if (lModified)
			_setDataState(DataState.MODIFIED);
		// Example: two controller-usage states and one other state give two proxies from the loop,
		// then the third state goes to the superclass and its results are appended.
		if (!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
							objectStates, languageStates, sourcePathIdentifier));
		return lResult;
	}

	/**
	 * After a child's key changes, rekeys that child in both the proxy collection and the state
	 * collection; children held elsewhere are left to the superclass.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mComponentControllerUsages != null && mComponentControllerUsages.contains(childObject)) {
			_prepareForModify();
			mComponentControllerUsages.updateKey(childObject);
			getComponentUsageState().getComponentControllerUsagesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		return;
	}

	/**
	 * For the singular role "ComponentControllerUsage", removes the child from both collections
	 * and frees each one that becomes empty. The object is marked MODIFIED whatever the role.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("ComponentControllerUsage")) {
			if (mComponentControllerUsages != null) {
				mComponentControllerUsages.remove(object);
				if (mComponentControllerUsages.isEmpty()) {
					mComponentControllerUsages = null;
				}
			}
			getComponentUsageState().getComponentControllerUsagesCollection().remove((ComponentControllerUsageState)object._getState());
			if (getComponentUsageState().getComponentControllerUsagesCollection().isEmpty())
				getComponentUsageState().freeComponentControllerUsagesCollection();
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * For the singular role "ComponentControllerUsage", adds the proxy and its state to the two
	 * collections; any other role is handled only by the superclass.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("ComponentControllerUsage")) {
			getComponentControllerUsagesCollection().add(object);
			getComponentUsageState().getComponentControllerUsagesCollection().add((ComponentControllerUsageState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * The current value is read as a string and compared with value.toString(); an equal value
	 * returns early with no MODIFIED flag and no event, and a null value throws a
	 * NullPointerException.
	 */
	public void setLifecycleControl(ComponentLifecycleEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getComponentUsageState().getLifecycleControl());
			if (lOldValue.equals(value.toString()))
				return;
			getComponentUsageState().setLifecycleControl(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("lifecycleControl", lOldValue, String.valueOf(value));
		}
	}

	/**
	 * Converts the stored string back into the enum through valueOf.
	 */
	public ComponentLifecycleEnum getLifecycleControl() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return ComponentLifecycleEnum.valueOf(getComponentUsageState().getLifecycleControl());
		}
	}

	/**
	 * Works exactly like setLifecycleControl, but for the overrideImplementation property.
	 */
	public void setOverrideImplementation(OverrideImplementationEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getComponentUsageState().getOverrideImplementation());
			if (lOldValue.equals(value.toString()))
				return;
			getComponentUsageState().setOverrideImplementation(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("overrideImplementation", lOldValue, String.valueOf(value));
		}
	}

	public OverrideImplementationEnum getOverrideImplementation() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return OverrideImplementationEnum.valueOf(getComponentUsageState().getOverrideImplementation());
		}
	}

	/**
	 * Checks run in order: name syntax, then a duplicate name, then the proxy is created, added to
	 * the proxy collection, and its fresh NEW state is added to this object's state collection. A
	 * DataStateException from preparation is rethrown as a CreateException.
	 */
	public ComponentControllerUsage createComponentControllerUsage(String componentControllerUsageName) throws CreateException {
		String method = "createComponentControllerUsage()";
		ComponentControllerUsageProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(componentControllerUsageName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "ComponentControllerUsage name " + "\"" + componentControllerUsageName + "\"" + " is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasComponentControllerUsage(componentControllerUsageName)) {
					String lMessage = "ComponentControllerUsage " + "\"" + componentControllerUsageName + "\"" + " already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ComponentControllerUsageProxy(_mRoot, componentControllerUsageName, this);
				getComponentControllerUsagesCollection().add(lProxy);
				getComponentUsageState().getComponentControllerUsagesCollection().add((ComponentControllerUsageState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ComponentControllerUsages", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * The name lookup is done by AggregationCollectionImpl.get; returns null when there are no
	 * children.
	 */
	public ComponentControllerUsage getComponentControllerUsage(String componentControllerUsageName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mComponentControllerUsages == null)
				return null;
			return (ComponentControllerUsage)mComponentControllerUsages.get(componentControllerUsageName);
		}
	}

	/**
	 * Returns an empty array, never null, when there are no children.
	 */
	public ComponentControllerUsage[] getComponentControllerUsages() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mComponentControllerUsages == null) {
				return new ComponentControllerUsage[0];
			}
			return (ComponentControllerUsage[])mComponentControllerUsages.toArray(new ComponentControllerUsage[0]);
		}
	}

	/**
	 * Package-private accessor that creates the collection on first use; readers that must not
	 * create it check the field directly.
	 */
	MetamodelCollection getComponentControllerUsagesCollection() {
		if (mComponentControllerUsages == null)
			mComponentControllerUsages = new AggregationCollectionImpl(this, "ComponentControllerUsages");
		return mComponentControllerUsages;
	}

	/**
	 * Answers through getComponentControllerUsage, so it finds exactly the names that get finds.
	 */
	public boolean hasComponentControllerUsage(String componentControllerUsageName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getComponentControllerUsage(componentControllerUsageName) != null;
		}
	}

	/**
	 * Returns 0 when the collection has never been created or was dropped.
	 */
	public int getComponentControllerUsageCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mComponentControllerUsages == null) {
				return 0;
			}
			return mComponentControllerUsages.size();
		}
	}

	/**
	 * The superclass deletion runs first, then this usage detaches itself from a ComponentProxy
	 * parent; a parent of any other type is not told.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof ComponentProxy)
			((ComponentProxy)_mParent)._removeComponentUsage(this);
	}

	/**
	 * Does nothing unless the child is really held here; otherwise it removes the child from both
	 * collections, frees any that became empty, sends the deleted event and marks MODIFIED.
	 */
	void _removeComponentControllerUsage(ComponentControllerUsageProxy child) {
		_prepareForModify();
		if (mComponentControllerUsages != null && mComponentControllerUsages.contains(child)) {
			mComponentControllerUsages.remove(child);
			if (mComponentControllerUsages.isEmpty())
				mComponentControllerUsages = null;
			getComponentUsageState().getComponentControllerUsagesCollection().remove((ComponentControllerUsageState)child._getState());
			if (getComponentUsageState().getComponentControllerUsagesCollection().isEmpty())
				getComponentUsageState().freeComponentControllerUsagesCollection();
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentControllerUsages", child);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Children are compared only when the CompareService includes them. A null collection and a
	 * non-null one count as unequal. Children are paired by name, not by position, and compared as
	 * non-root objects.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		ComponentUsageProxy lProxy = (ComponentUsageProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (compareService.getIncludeChildren()) {
			if ((mComponentControllerUsages == null && lProxy.mComponentControllerUsages != null)
					|| (mComponentControllerUsages != null && lProxy.mComponentControllerUsages == null))
				return false;
			if (mComponentControllerUsages != null && lProxy.mComponentControllerUsages != null) {
				if (mComponentControllerUsages.size() != lProxy.mComponentControllerUsages.size())
					return false;
				Iterator it = mComponentControllerUsages.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)(it.next());
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)(lProxy.mComponentControllerUsages.get(lFirstProxy.getName()));
					if (lSecondProxy == null || !(lFirstProxy._isEqualTo(lSecondProxy, compareService, false)))
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * Compares state first, then lets the CompareService compute child deltas from the two
	 * collections, either of which may be null.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)  {
		ComponentUsageProxy lProxy = (ComponentUsageProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ComponentControllerUsages", mComponentControllerUsages, lProxy.mComponentControllerUsages);
		}
	}

	/**
	 * Casts the shared _mState; it assumes the state was created or injected as a
	 * ComponentUsageState.
	 */
	private ComponentUsageState getComponentUsageState() {
		return (ComponentUsageState)_mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static, so callers can get the metadata without an instance; the first call triggers the
	 * holder's initializer.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ComponentUsage";
	}

	/**
	 * Adds no checks of its own; it returns the superclass results, collected under the metamodel
	 * lock.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Each line ends with the platform line separator; the getters used here lock the metamodel
	 * and call _prepareForRead.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("ComponentUsage[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->lifecycleControl: " + getLifecycleControl() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->overrideImplementation: " + getOverrideImplementation() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
