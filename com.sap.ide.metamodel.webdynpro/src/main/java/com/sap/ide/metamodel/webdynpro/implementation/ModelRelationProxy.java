/*
 * Proxy for a model relation in the Web Dynpro metamodel. It holds two kinds of child proxies: an
 * ordered collection of relation roles and an unordered, name-keyed collection of settings. Each
 * proxy collection mirrors a state collection inside the relation's ModelRelationState. Every
 * change (create, add, remove, move, sort, paste) updates both sides and then marks the data state
 * MODIFIED, while _injectState rebuilds the proxies from loaded state and marks SYNCED. Public
 * accessors lock the shared metamodel object and call _prepareForRead or _prepareForModify first.
 * A null proxy collection means "no children", and validation demands exactly two roles.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.TooManyObjectsException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * @see ModelRelation
 */
class ModelRelationProxy extends CommonDevelopmentObjectProxy implements ModelRelation {

	/**
	 * Logging location used for the error traces in the create and paste paths and the info traces
	 * in _validate.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelRelationProxy");

	/**
	 * Lazy holder for the meta class: the static block runs when _getMetaClass first touches this
	 * nested class. It declares no subclasses and no properties, two outgoing aggregations (roles,
	 * aggregated and multiple; settings, multiple) and one incoming aggregation from Model through
	 * its ModelRelations role.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[] lSubClasses = {
				};
			String[][] lProperties = {
				};
			String[][] lOverriddenDefaultValues = {
				};
			// OutgoingAggregation, 0: sNameRole, 1: sMetamodelReferenceClassName, 2: sMultiplicity, 3: sChildMetaClassName, 4: sAggregated, 5: sAggregatedViaRole, 6: sAggregationKind, 7: sContainerRole;
			String[][] lOutgoingAggregations = {
				{"ModelRelationRoles", "ModelRelationRole", "multiple", "ModelRelationRole", "true", "ModelRelation", "normal", "ModelRelation"},
				{"Settings", "Setting", "multiple", "ModelRelationSetting", "false", "ModelRelation", "normal", "ModelRelation"},
				};
			// IncomingAggregation, 0: sContainerMetamodelReferenceClassName, 1: sContainerRole;
			String[][] lIncomingAggregations = {
				{"Model", "ModelRelations"},
				};
			// Association, 0: sName, 1: sChildMetamodelReferenceClassName, 2: sMultipliticity;
			String[][] lAssociations = {
				};
			// IncomingAssociation, 0: sChildMetamodelReferenceClassName, 1: sRole;
			String[][] lIncomingAssociations = {
				};
			// Registers the meta class under the ModelRelation interface name, with
			// CommonDevelopmentObject as its parent meta class; the remaining flags and strings
			// are passed as they stand.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelRelation", "CommonDevelopmentObject", lSubClasses,
				false, false, lProperties, lOverriddenDefaultValues,
				lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Ordered role child proxies. Created on demand by getModelRelationRolesCollection and set
	 * back to null whenever removal empties it, so null and "no roles" are the same case.
	 */
	private OrderedAggregationCollectionImpl mModelRelationRoles = null;
	/**
	 * Setting child proxies with no order. Looked up by name and, like the role collection, null
	 * when empty.
	 */
	private AggregationCollectionImpl mSettings = null;

	/**
	 * Asks the superclass first. For the two local aggregations it returns a clone, so callers
	 * cannot change the internal collection. For any other relation name, or when the matching
	 * collection is null, it returns the superclass result, which is null at that point.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection!=null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// The relation names compared here are the aggregation role names declared in the meta
		// class table above.
		if (relation.getName().equals("ModelRelationRoles") && mModelRelationRoles!=null) {
			try {
				return (MetamodelCollection) mModelRelationRoles.clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
		} else if (relation.getName().equals("Settings") && mSettings!=null) {
			try {
				return (MetamodelCollection) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
		}
		return lProxyCollection;
	}

	/**
	 * Protected no-argument constructor; it does no setup of its own.
	 */
	protected ModelRelationProxy() {
	}

	/**
	 * Creates a HOLLOW proxy that knows only its root, name and parent; its state is loaded or
	 * created later. The aggregation key is computed only after name and parent are assigned,
	 * because getKey receives the proxy itself.
	 */
	public ModelRelationProxy(RootImpl root, String modelRelationName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = modelRelationName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	//-----------------------------------------------------------------
	// Implementation of abstract and interface methods
	//-----------------------------------------------------------------

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELRELATION;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor instances are ignored without error.
		if(visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)visitor).visitModelRelation(this);
		}
	}

	//-----------------------------------------------------------------
	// Implementation of methods defined in superclass
	//-----------------------------------------------------------------

	protected DevelopmentObjectState _createState() {
		// Builds a fresh, empty state, marks the proxy NEW and copies the proxy's name into the
		// state. The create methods below call this on each new child so the child's state can be
		// appended to this relation's state collection.
		_mState = new ModelRelationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	// overwritten methods of class MetamodelObjectProxy

	/**
	 * @see MetamodelObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Returns the superclass children first, then the roles in their stored order, then the
		// settings.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mModelRelationRoles!=null) {
			lResult.addAll(mModelRelationRoles);
		}
		if (mSettings!=null) {
			lResult.addAll(mSettings);
		}
		return lResult;
	}

	//-----------------------------------------------------------------
	// Implementation of interface ModelRelation
	//-----------------------------------------------------------------

	public Model getModel() {
		// Returns the parent as a Model only when the parent reports this object as aggregated
		// through the "ModelRelation" role. With no parent, or any other role, the result is null.
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (_mParent!=null && _mParent._getAggregatedViaRole( (DevelopmentObjectProxy) this).equals("ModelRelation")) {
				return (Model) _mParent;
			}
			return null;
		}
	}

	// overwritten methods of class DevelopmentObjectProxy

	/**
	 * @see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Maps a child to the role name it is held under, with the empty string meaning "not
		// found". The superclass is asked first, then roles ("ModelRelationRole"), then settings
		// ("Setting"). These names are the roleName values that _addChildObject and
		// _removeChildObject switch on.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		if (mModelRelationRoles!=null && mModelRelationRoles.contains(child)) {
			return "ModelRelationRole";
		}
		if (mSettings!=null && mSettings.contains(child)) {
			return "Setting";
		}
		return "";
	}

	/**
	 * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// _mState is set before the superclass call because getModelRelationState and the code
		// below read it. Children are reconciled by lower-cased name: existing proxies are reused,
		// missing ones are created, and leftovers are deleted. Example: proxies A,B and state B,C
		// give B reused, C created, and A deleted unless A is still HOLLOW.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		OrderedAggregationCollectionImpl lPreviousModelRelationRoles = null;
		OrderedAggregationCollectionImpl lOrderedModelRelationRoles = null;
		if (mModelRelationRoles!=null) {
			try {
				// Snapshot of the old roles. Each reused proxy is removed from it in the loop, so
				// afterwards it holds only roles that no longer exist in the state.
				lPreviousModelRelationRoles = (OrderedAggregationCollectionImpl) mModelRelationRoles.clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
		}
		if (getModelRelationState().hasModelRelationRole()) {
			// A new collection is filled, rather than the old one edited, so the proxy order
			// follows the state collection's order exactly.
			lOrderedModelRelationRoles = new OrderedAggregationCollectionImpl(this, "ModelRelationRoles");
			try {
				// The loop iterates a clone of the state collection, so it does not walk the
				// state's own collection directly.
				stateCollection = (MetamodelCollection) getModelRelationState().getModelRelationRolesCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ModelRelationRoleState lState = (ModelRelationRoleState) it.next();
				ModelRelationRoleProxy lProxy = null;
				if (mModelRelationRoles!=null) {
					// The lookup uses the state's lower-cased name, so a role whose name differs
					// only in case is matched to the existing proxy.
					lProxy = (ModelRelationRoleProxy) mModelRelationRoles.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy==null) {
					lProxy = new ModelRelationRoleProxy(_mRoot, lState.getName(), this);
				} else {
					lPreviousModelRelationRoles.remove(lProxy);
				}
				lOrderedModelRelationRoles.add(lProxy);
				// With parentPath "P" and role "Src" the child path is "P/ModelRelationRole:Src";
				// with a null parentPath it is just "ModelRelationRole:Src".
				String childPath = parentPath!=null?parentPath + "/ModelRelationRole:"+ lState.getName():"ModelRelationRole:"+ lState.getName();
				// The child is cached under its path before its own injection, so any deeper
				// lookups during that injection can already find it.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			mModelRelationRoles = lOrderedModelRelationRoles;
		} else {
			mModelRelationRoles = null;
		}
		// Orphaned role proxies are deleted only after the new collection is in place.
		if (lPreviousModelRelationRoles!=null) {
			Iterator it = lPreviousModelRelationRoles.iterator();
			while (it.hasNext()) {
				ModelRelationRoleProxy proxy = (ModelRelationRoleProxy) it.next();
				// Orphans that were never loaded (still HOLLOW) are skipped; every other orphan is
				// deleted internally.
				if (proxy._getDataState()!=DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		AggregationCollectionImpl lPreviousSettings = null;
		if (mSettings!=null) {
			try {
				lPreviousSettings = (AggregationCollectionImpl) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
		}
		// Unlike roles, settings are not rebuilt into a new collection. New proxies are appended
		// to the existing (or lazily created) collection, and matched ones stay where they are.
		if (getModelRelationState().hasSetting()) {
			try {
				stateCollection = (MetamodelCollection) getModelRelationState().getSettingsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// ignore
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ModelRelationSettingState lState = (ModelRelationSettingState) it.next();
				ModelRelationSettingProxy lProxy = null;
				if (mSettings!=null) {
					lProxy = (ModelRelationSettingProxy) mSettings.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy==null) {
					lProxy = new ModelRelationSettingProxy(_mRoot, lState.getName(), this);
					getSettingsCollection().add(lProxy);
				} else {
					lPreviousSettings.remove(lProxy);
				}
				// With parentPath "P" and setting "S" the path is "P/Setting:S"; with a null
				// parentPath it is "Setting:S".
				String childPath = parentPath!=null?parentPath +"/Setting:"+lState.getName():"Setting:"+lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			// No settings in the state, so the proxy collection is reset to null.
			mSettings = null;
		}
		if (lPreviousSettings!=null) {
			Iterator it = lPreviousSettings.iterator();
			while (it.hasNext()) {
				ModelRelationSettingProxy proxy = (ModelRelationSettingProxy) it.next();
				if (proxy._getDataState()!=DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		// Marked SYNCED only after every child has been injected.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Used when a copied subtree is pasted. This state's texts are added to the text pool and
		// its entry is removed from languageStates, so it is applied once. Every child gets a new
		// proxy; no existing proxy is reused.
		_mState = state;
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState!=null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;
		if (getModelRelationState().hasModelRelationRole()) {
			Iterator it = getModelRelationState().getModelRelationRolesCollection().iterator();
			while (it.hasNext()) {
				ModelRelationRoleState lState = (ModelRelationRoleState) it.next();
				ModelRelationRoleProxy lProxy = new ModelRelationRoleProxy(_mRoot, lState.getName(), this);
				// Only the proxy side is appended here; the pasted state already holds the child
				// state in its collection.
				getModelRelationRolesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getModelRelationState().hasSetting()) {
			Iterator it = getModelRelationState().getSettingsCollection().iterator();
			while (it.hasNext()) {
				ModelRelationSettingState lState = (ModelRelationSettingState) it.next();
				ModelRelationSettingProxy lProxy = new ModelRelationSettingProxy(_mRoot, lState.getName(), this);
				getSettingsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// A pasted object has not been stored yet, so it ends up NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	 * @see DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// If a target aggregation is given but is not one of this meta class's aggregations,
		// everything is delegated to the superclass. Otherwise role and setting states are
		// consumed from objectStatesOrdered, and only the states left over are passed on to the
		// superclass.
		String method = "_clipboardPaste()";
		try {
			// Any failure to prepare for modification is rethrown as CreateException, which is the
			// only checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation!=null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// The exact class is compared, so only states whose class is exactly
			// ModelRelationRoleState or ModelRelationSettingState are handled here.
			if (lState.getClass() == ModelRelationRoleState.class) {
				// A name clash aborts the paste with CreateException; children already pasted
				// earlier in the same loop remain attached.
				if (hasModelRelationRole(lState.getName())) {
					String lMessage = "ModelRelationRole \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelRelationRoleProxy lProxy = new ModelRelationRoleProxy(_mRoot, lState.getName(), this);
				getModelRelationRolesCollection().add(lProxy);
				// The child state is appended to this relation's state before injection, keeping
				// the proxy and state collections the same length.
				getModelRelationState().getModelRelationRolesCollection().add((ModelRelationRoleState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// If the child's injection fails, the half-built child is deleted again before
					// the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// The consumed state is removed from the caller's list, so the superclass call
				// below does not see it again.
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ModelRelationRoles", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelRelationSettingState.class) {
				if (hasSetting(lState.getName())) {
					String lMessage = "ModelRelationSetting \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelRelationSettingProxy lProxy = new ModelRelationSettingProxy(_mRoot, lState.getName(), this);
				getSettingsCollection().add(lProxy);
				getModelRelationState().getSettingsCollection().add((ModelRelationSettingState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Settings", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// The data state changes only if at least one child was pasted here.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Remaining states belong to other aggregations and go to the superclass; its results are
		// appended after this method's own.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Notify DevelopmentObject that a child (or a successor) was refactored.
	 * Necessary to update all saved keys of refactored objects in every DevelopmentObject of the refactored object's composite tree.
	 * @param oldAggregationKey Old aggregation key of refactored object.
	 * @param childObject
	 * @see DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// After a child is renamed, its entry is re-keyed in both the proxy and the state
		// collection, so name lookups find it under its new name. Only the collection that
		// contains the child is touched.
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mModelRelationRoles!=null && mModelRelationRoles.contains(childObject)) {
			_prepareForModify();
			mModelRelationRoles.updateKey( childObject);
			getModelRelationState().getModelRelationRolesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		} else if (mSettings!=null && mSettings.contains(childObject)) {
			_prepareForModify();
			mSettings.updateKey( childObject);
			getModelRelationState().getSettingsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * @see DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Detaches a child by the role name reported by _getAggregatedViaRole. Both collections
		// drop the child, and an emptied state collection is freed. No deletion event is fired
		// here, and the object is marked MODIFIED even when the role name matches neither branch.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("ModelRelationRole")) {
			if (mModelRelationRoles!=null) {
				mModelRelationRoles.remove(object);
				if (mModelRelationRoles.isEmpty()) {
					mModelRelationRoles = null;
				}
			}
			getModelRelationState().getModelRelationRolesCollection().remove((ModelRelationRoleState)object._getState());
			if ( getModelRelationState().getModelRelationRolesCollection().isEmpty() ) {
				getModelRelationState().freeModelRelationRolesCollection();
			}
		} else if (roleName.equals("Setting")) {
			if (mSettings!=null) {
				mSettings.remove(object);
				if (mSettings.isEmpty()) {
					mSettings = null;
				}
			}
			getModelRelationState().getSettingsCollection().remove((ModelRelationSettingState)object._getState());
			if ( getModelRelationState().getSettingsCollection().isEmpty() ) {
				getModelRelationState().freeSettingsCollection();
			}
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Appends the child to the end of the matching collection. The child must already have a
		// state, because its _getState result is added to this relation's state collection.
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("ModelRelationRole")) {
			getModelRelationRolesCollection().add(object);
			getModelRelationState().getModelRelationRolesCollection().add((ModelRelationRoleState)object._getState());
		} else if (roleName.equals("Setting")) {
			getSettingsCollection().add(object);
			getModelRelationState().getSettingsCollection().add((ModelRelationSettingState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	//-----------------------------------------------------------------
	// Implementation of interface ModelRelation
	//-----------------------------------------------------------------

	/**
	 * @see ModelRelationRole
	 */
	public ModelRelationRole createModelRelationRole(String modelRelationRoleName) throws CreateException {
		// Steps run under the metamodel lock in this order: prepare for modify, check the name's
		// syntax, reject duplicates, create the proxy, append it, create and append the child's
		// NEW state, then fire events. A DataStateException from preparation is wrapped in
		// CreateException.
		String method = "createModelRelationRole()";
		ModelRelationRoleProxy lProxy = null;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(modelRelationRoleName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ModelRelationRole name \"" + modelRelationRoleName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause.
					throw new CreateException(lMessage, ex);
				}
				if (hasModelRelationRole(modelRelationRoleName)) {
					String lMessage = "ModelRelationRole \"" + modelRelationRoleName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ModelRelationRoleProxy(_mRoot, modelRelationRoleName, this);
				getModelRelationRolesCollection().add(lProxy);
				// _createState on the child both creates its state and marks the child NEW; the
				// cast matches the child proxy type created above.
				getModelRelationState().getModelRelationRolesCollection().add((ModelRelationRoleState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ModelRelationRoles", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see ModelRelationRole
	 */
	public ModelRelationRole createModelRelationRole(String modelRelationRoleName, int position) throws CreateException {
		String method = "createModelRelationRole()";
		ModelRelationRoleProxy lProxy = null;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(modelRelationRoleName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ModelRelationRole name \"" + modelRelationRoleName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasModelRelationRole(modelRelationRoleName)) {
					String lMessage = "ModelRelationRole \"" + modelRelationRoleName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ModelRelationRoleProxy(_mRoot, modelRelationRoleName, this);
				getModelRelationRolesCollection().add(position, lProxy);
				getModelRelationState().getModelRelationRolesCollection().add(position, (ModelRelationRoleState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ModelRelationRoles", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see ModelRelationSetting
	 */
	public ModelRelationSetting createSetting(String modelRelationSettingName) throws CreateException {
		// Settings are unordered, so there is no positional variant. Otherwise this follows the
		// same steps as createModelRelationRole.
		String method = "createSetting()";
		ModelRelationSettingProxy lProxy = null;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(modelRelationSettingName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ModelRelationSetting name \"" + modelRelationSettingName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasSetting(modelRelationSettingName)) {
					String lMessage = "ModelRelationSetting \"" + modelRelationSettingName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ModelRelationSettingProxy(_mRoot, modelRelationSettingName, this);
				getSettingsCollection().add(lProxy);
				getModelRelationState().getSettingsCollection().add((ModelRelationSettingState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Settings", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * @see ModelRelationRole
	 */
	public ModelRelationRole getModelRelationRole(String modelRelationRoleName) {
		// Returns null when there are no roles at all; otherwise the result comes from the
		// collection's name lookup.
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelRelationRoles==null) {
				return null;
			}
			return (ModelRelationRole) mModelRelationRoles.get(modelRelationRoleName);
		}
	}

	/**
	 * @see ModelRelationRole
	 */
	public ModelRelationRole getModelRelationRole(int position) {
		// Returns null when there are no roles. Otherwise, how an out-of-range position is handled
		// is up to the collection.
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelRelationRoles==null) {
				return null;
			}
			return (ModelRelationRole) mModelRelationRoles.get(position);
		}
	}

	/**
	 * @see ModelRelationRole
	 */
	public ModelRelationRole[] getModelRelationRoles() {
		// Returns an empty array rather than null when there are no roles.
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelRelationRoles==null) {
				return new ModelRelationRole[0];
			}
			return (ModelRelationRole[]) mModelRelationRoles.toArray(new ModelRelationRole[0]);
		}
	}

	/**
	 * @return MetamodelOrderedCollection
	 */
	MetamodelOrderedCollection getModelRelationRolesCollection() {
		// Creates the collection on first use, so internal callers never get null. The field
		// returns to null only when removal empties it or injection finds no roles.
		if (mModelRelationRoles==null) {
			mModelRelationRoles = new OrderedAggregationCollectionImpl(this, "ModelRelationRoles");
		}
		return mModelRelationRoles;
	}

	/**
	 * @see ModelRelationSetting
	 */
	public ModelRelationSetting getSetting(String modelRelationSettingName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mSettings==null) {
				return null;
			}
			return (ModelRelationSetting) mSettings.get(modelRelationSettingName);
		}
	}

	/**
	 * @see ModelRelationSetting
	 */
	public ModelRelationSetting[] getSettings() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mSettings==null) {
				return new ModelRelationSetting[0];
			}
			return (ModelRelationSetting[]) mSettings.toArray(new ModelRelationSetting[0]);
		}
	}

	/**
	 * @return MetamodelCollection
	 */
	MetamodelCollection getSettingsCollection() {
		if (mSettings==null) {
			mSettings = new AggregationCollectionImpl(this, "Settings");
		}
		return mSettings;
	}

	/**
	 * Delegates to getModelRelationRole; re-entering the same monitor is allowed in Java.
	 */
	public boolean hasModelRelationRole(String modelRelationRoleName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getModelRelationRole(modelRelationRoleName)!=null;
		}
	}

	/**
	 * Returns zero when the collection is null.
	 */
	public int getModelRelationRoleCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelRelationRoles==null) {
				return 0;
			}
			return mModelRelationRoles.size();
		}
	}

	public boolean hasSetting(String modelRelationSettingName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getSetting(modelRelationSettingName)!=null;
		}
	}

	public int getSettingCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mSettings==null) {
				return 0;
			}
			return mSettings.size();
		}
	}

	/**
	 * Throws IllegalObjectException for an invalid object. Returns -1 when there are no roles or
	 * the object is not among them.
	 */
	public int getModelRelationRolePosition(ModelRelationRole object) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (!((DevelopmentObjectProxy)object)._isValid()) {
				throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			if (mModelRelationRoles==null) {
				return -1;
			}
			return mModelRelationRoles.indexOf(object);
		}
	}

	/**
	 * Does nothing when there are no roles. Both positions must lie in 0..size-1; with two roles,
	 * 0 and 1 are valid, and 2 throws with the message "between 0 and 1".
	 */
	public void moveModelRelationRole(int fromPosition, int toPosition) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelRelationRoles==null) {
				return;
			}
			if (fromPosition<0 || fromPosition>mModelRelationRoles.size()-1) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelRelationRoles.size()-1));
			}
			if (toPosition<0 || toPosition>mModelRelationRoles.size()-1) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelRelationRoles.size()-1));
			}
			// The moved proxy is fetched before the move so the event can report it.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelRelationRoles.get(fromPosition);
			// The read preparation covers the bounds checks; modification is prepared only once
			// both indices are known to be valid.
			_prepareForModify();
			mModelRelationRoles.move(fromPosition, toPosition);
			// The same indices are applied to the state collection so its order keeps matching the
			// proxies.
			getModelRelationState().getModelRelationRolesCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("ModelRelationRoles", lProxy, fromPosition, toPosition);
			}
		}
	}

	//-----------------------------------------------------------------
	// Implementation of interface com.sap.ide.metamodel.general.DevelopmentObject
	//-----------------------------------------------------------------

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// After the superclass deletion, the relation is detached from its parent when that parent
		// is a ModelProxy.
		super._delete(unsetAssociations);
		if (_mParent!=null && _mParent instanceof ModelProxy) {
			((ModelProxy) _mParent)._removeModelRelation(this);
		}
	}

	//-----------------------------------------------------------------
	// Implementation of modifying and internal methods
	//-----------------------------------------------------------------

	void _removeModelRelationRole(ModelRelationRoleProxy child) {
		// Unlike _removeChildObject, this does nothing unless the child is present, and it fires a
		// deletion event. Example: removing the last role nulls the proxy collection and frees the
		// state collection.
		_prepareForModify();
		if (mModelRelationRoles!=null && mModelRelationRoles.contains(child)) {
			mModelRelationRoles.remove(child);
			if (mModelRelationRoles.isEmpty()) {
				mModelRelationRoles = null;
			}
			getModelRelationState().getModelRelationRolesCollection().remove((ModelRelationRoleState) child._getState());
			if ( getModelRelationState().getModelRelationRolesCollection().isEmpty() ) {
				getModelRelationState().freeModelRelationRolesCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ModelRelationRoles", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Settings counterpart of _removeModelRelationRole, with the same checks, cleanup and event.
	 */
	void _removeSetting(ModelRelationSettingProxy child) {
		_prepareForModify();
		if (mSettings!=null && mSettings.contains(child)) {
			mSettings.remove(child);
			if (mSettings.isEmpty()) {
				mSettings = null;
			}
			getModelRelationState().getSettingsCollection().remove((ModelRelationSettingState) child._getState());
			if ( getModelRelationState().getSettingsCollection().isEmpty() ) {
				getModelRelationState().freeSettingsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Settings", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * @see DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		// Compares the superclass part, then this state, then (when children are included) the
		// children. Roles are compared by position, so [A,B] and [B,A] differ. Settings are
		// matched by name, so {X,Y} and {Y,X} are equal. One side null and the other not is
		// unequal; both null counts as equal.
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		ModelRelationProxy lProxy = (ModelRelationProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		if (compareService.getIncludeChildren()) {
			if (mModelRelationRoles==null && lProxy.mModelRelationRoles!=null || mModelRelationRoles!=null && (lProxy.mModelRelationRoles==null)) {
				return false;
			}
			if (mModelRelationRoles!=null && lProxy.mModelRelationRoles!=null) {
				if (mModelRelationRoles.size()!=lProxy.mModelRelationRoles.size()) {
					return false;
				}
				for (int i=0; i<mModelRelationRoles.size(); i++) {
					// Children are compared with isRootObject false.
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelRelationRoles.get(i);
					if (lAggregatedProxy==null || !((DevelopmentObjectProxy) mModelRelationRoles.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
						return false;
					}
				}
			}
			if (mSettings==null && lProxy.mSettings!=null || mSettings!=null && (lProxy.mSettings==null)) {
				return false;
			}
			if (mSettings!=null && lProxy.mSettings!=null) {
				if (mSettings.size()!=lProxy.mSettings.size()) {
					return false;
				}
				Iterator it = mSettings.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mSettings.get(lFirstProxy.getName());
					if (lSecondProxy==null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * @see DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// Records differences in the compare service: the superclass part first, then this state,
		// then per-child deltas for both aggregations when children are included.
		ModelRelationProxy lProxy = (ModelRelationProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelationRoles", mModelRelationRoles, lProxy.mModelRelationRoles);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Settings", mSettings, lProxy.mSettings);
		}
	}

	/**
	 * Sorts the role proxies with the comparator, then rebuilds the state collection in the same
	 * order by matching states to proxies by exact name. Modification is prepared even when there
	 * are no roles. No move event is fired.
	 */
	public void sortModelRelationRoles(Comparator comparator) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			if (mModelRelationRoles==null) {
				return;
			}
			mModelRelationRoles.sort(comparator);

			OrderedStateCollection osc = getModelRelationState().getModelRelationRolesCollection();
			HashMap map = new HashMap();

			// A name-to-state map is built before the state collection is cleared, so each state
			// can be put back in its new position.
			for(Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}

			osc.clear();
			for(Iterator it = mModelRelationRoles.iterator(); it.hasNext();) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	//-----------------------------------------------------------------
	// General methods and attributes
	//-----------------------------------------------------------------

	private ModelRelationState getModelRelationState() {
		// Cast of the inherited state. Valid only after _createState or an injection has set
		// _mState.
		return (ModelRelationState) _mState;
	}

	/**
	 * @see DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static so other code can get the meta class without an instance; it triggers the holder's
	 * initialization.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "ModelRelation";
	}

	/**
	 * Returns the problems found rather than throwing them. Exactly two roles are required: zero
	 * or one adds ObjectRequiredException, and three or more adds TooManyObjectsException.
	 * Settings are not checked here.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
			if (mModelRelationRoles==null || mModelRelationRoles.size()<2) {
				// aggregation check: at least two objects required
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 2 object(s) is required for \"ModelRelationRoles\", object: "+getKey());
				}
				lResult.add(new ObjectRequiredException(this, "ModelRelation", "ModelRelationRoles", "2"));
			}
			if (mModelRelationRoles!=null && mModelRelationRoles.size()>2) {
				// aggregation check: at most two objects allowed
				if (sLocation.beInfo()) {
					sCategoryValidation.infoT(sLocation, "_validate()", "a maximum of 2 object(s) is allowed for \"ModelRelationRoles\", object: "+getKey());
				}
				lResult.add(new TooManyObjectsException(this, "ModelRelation", "ModelRelationRoles", "2"));
			}
		}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Produces "ModelRelation[state]: Key=key" and " ->name: name", each ending with the
		// platform line separator.
		lText.append("ModelRelation["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
		lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
		return lText.toString();
	}
}
