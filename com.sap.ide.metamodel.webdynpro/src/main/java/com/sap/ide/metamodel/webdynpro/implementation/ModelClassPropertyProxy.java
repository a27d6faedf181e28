/*
 * Implements the model-class-property object of the Web Dynpro metamodel as a proxy that keeps
 * child proxies in fields and mirrors each structural change into a separately held state object.
 * Its children are a multi-valued Settings aggregation of setting proxies and a single UIText
 * proxy. It also has one StructureElement association, held only as a reference in the state and
 * resolved again on each read. State arrives through _injectState, which reconciles existing child
 * proxies with the new state and ends SYNCED, or through the clipboard paths, which build fresh
 * proxies and end NEW. The public create, get and has methods lock on _mMetamodel, and the
 * comparison methods walk the same children and association to test equality or compute deltas.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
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
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.text.UIText;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Implementation of MDO ModelClassProperty within the model WebDynpro.
 * This is the proxy to the MDO primary object and implements the MDO per se.
 */
class ModelClassPropertyProxy extends PropertyProxy implements ModelClassProperty {
	/**
	 * Logging location for the error messages written by the create and paste methods; each write
	 * is guarded by beError().
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassPropertyProxy");
	/**
	 * Keeps the metaclass in a nested class, so by the JVM's class-initialization rules the static
	 * block below runs only when _getMetaClass first touches MetaClassHolder.
	 */
	private static class MetaClassHolder {

		static WebDynproMetaClass metaClass;

		static {
			metaClass = null;
			String[][] lProperties = new String[0][];
			String[][] lOverriddenDefaultValues = new String[0][];
			// Declares the two outgoing aggregations used elsewhere in this class: Settings
			// (multiple, element type ModelClassPropertySetting) and UIText (single). These names
			// match the relation names tested in getRelationVariable, getRelationCollection and
			// the event calls.
			String[][] lOutgoingAggregations = new String[][]{new String[]{"Settings", "Setting", "multiple", "ModelClassPropertySetting", "false", "ModelClassProperty", "normal", "ModelClassProperty"}, new String[]{"UIText", "UIText", "single", "UIText", "false", "", "normal", ""}};
			// Incoming aggregation: ModelClass aggregates this object through its Properties role,
			// which is why _delete notifies a ModelClassProxy parent.
			String[][] lIncomingAggregations = new String[][]{new String[]{"ModelClass", "Properties"}};
			// The only association, StructureElement, targets DtStructureElement;
			// setStructureElement checks new targets against the matching DtDictionary /
			// DtStructureElement pair.
			String[][] lAssociations = new String[][]{new String[]{"StructureElement", "StructureElement", "single", "DtStructureElement", "false", "normal", "", "true"}};
			String[][] lIncomingAssociations = new String[][]{new String[]{"ConfigProperty", "ConfigModelProperty"}};
			String[] lSubClasses = new String[0];
			// Registers Property as the super metaclass, with no subclasses, no own properties and
			// no overridden default values.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelClassProperty", "Property", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}
	/**
	 * Created lazily by getSettingsCollection and reset to null whenever its last entry is
	 * removed, so null means no settings; readers check for null before using it.
	 */
	private AggregationCollectionImpl mSettings = null;
	/**
	 * The single UIText child proxy, or null; kept in step with the UIText held by the property
	 * state.
	 */
	private UITextProxy mUIText = null;
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(Relation)
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// Relations known to the superclass take precedence; this class's own relation names are
		// tried only when the superclass returns null.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("UIText")) {
			return mUIText;
		} else if (relation.getName().equals("StructureElement")) {
			// Resolving first lets getStructureElement rewrite the stored reference, so the
			// reference read on the next line already reflects the outcome of that resolution.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getStructureElement();
			ReferenceManager.Reference lReference = getModelClassPropertyState().getStructureElement();
			// An unresolvable reference is wrapped in a proxy, so callers receive an object built
			// from the stored reference rather than null.
			if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		// Any other relation name, including Settings, yields null here; Settings is served by
		// getRelationCollection.
		return null;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection(Relation)
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// A clone is returned, so callers can iterate or change the result without touching
		// mSettings; with no settings the method returns null.
		if (relation.getName().equals("Settings") && mSettings != null) {
			try {
				return (MetamodelCollection) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}
	/**
	 * Default constructor. For internal use only.
	 */
	protected ModelClassPropertyProxy() {
		super();
	}
	/**
	 * Constructs a lazy ModelClassPropertyProxy.
	 * 
	 * @param root  Reference to the model root.
	 * @param modelClassPropertyName  The name of the proxy.
	 * @param parent  Parent object, if known.
	 */
	public ModelClassPropertyProxy(RootImpl root, String modelClassPropertyName, DevelopmentObjectProxy parent) {
		super();
		_initialize(root);
		_mName = modelClassPropertyName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A lazily constructed proxy starts HOLLOW and has no state until _createState or
		// _injectState supplies one.
		_setDataState(DataState.HOLLOW);
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELCLASSPROPERTY;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#accept(MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor instances are ignored without any call.
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitModelClassProperty(this);
		}
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// Building a fresh state marks the proxy NEW and copies the proxy name into the state;
		// createSetting and createUIText call this on the child proxies they have just created.
		_mState = new ModelClassPropertyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
	
		return _mState;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Collects the superclass children first, then every setting, then the UIText child;
		// includeMDOs is only passed on to the superclass.
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
	
		if (mSettings != null) {
			lResult.addAll(mSettings);
		}
		if (mUIText != null) {
			lResult.add(mUIText);
		}
		return lResult;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// A non-empty superclass role wins. The roles returned here, Setting and UIText{1}, are
		// the same strings that _addChildObject and _removeChildObject test, unlike the relation
		// names Settings and UIText used for events.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
	
		if (!lRole.equals("")) {
			return lRole;
		}
		if (mSettings != null && mSettings.contains(child)) {
			return "Setting";
		}
		if (mUIText == child) {
			return "UIText{1}";
		}
		return "";
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the superclass call and before any
		// getModelClassPropertyState call, because all the reconciliation below reads this new
		// state.
		_mState = state;
		super._injectState(parentPath, state);
		// Inject the state information to all aggregated MDOs.
		MetamodelCollection stateCollection = null;
		ModelClassPropertySettingProxy lProxy;
	
		// Remember objects previously stored, as there might be some deleted.
		AggregationCollectionImpl lPreviousSettings = null;
	
	
		if (mSettings != null) {
			try {
				// The snapshot starts with every current setting proxy. Each proxy matched by the
				// new state is removed from it, so whatever remains afterwards has no counterpart
				// in the state and is deleted at the end.
				lPreviousSettings = (AggregationCollectionImpl) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
				// Should never happen.
			}
		}
	
		if (getModelClassPropertyState().hasSetting()) {
			try {
				// The state collection is cloned before iterating, so the loop walks a snapshot of
				// it.
				stateCollection = (MetamodelCollection) getModelClassPropertyState().getSettingsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// Should never happen.
			}
	
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ModelClassPropertySettingState lState = (ModelClassPropertySettingState) it.next();
				lProxy = null;
	
				if (mSettings != null) {
					// Existing proxies are looked up by the state's lower-cased name, so a setting
					// whose name is unchanged keeps its proxy and is refreshed instead of being
					// recreated.
					lProxy = (ModelClassPropertySettingProxy) mSettings.getWithExactCase(lState.getNameToLower());
				}
	
				if (lProxy == null) {
					// With no matching proxy a new lazy proxy is created and added;
					// getSettingsCollection also creates mSettings if it was null.
					lProxy = new ModelClassPropertySettingProxy(_mRoot, lState.getName(), this);
					getSettingsCollection().add(lProxy);
				} else {
					lPreviousSettings.remove(lProxy);
				}
				// Child path example: parentPath "P" and setting "S" give "P/Setting:S", and a
				// null parentPath gives "Setting:S". The path is cached on the MDO before the
				// child receives its state.
				String childPath = (parentPath != null) ? (parentPath + "/Setting:" + lState.getName()) : "Setting:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			// When the new state has no settings, the collection reference is dropped; the
			// snapshot taken above still holds the old proxies, so they are deleted below.
			mSettings = null;
		}
	
		// Delete all settings that are left in the old collection.
		if (lPreviousSettings != null) {
			Iterator it = lPreviousSettings.iterator();
			while (it.hasNext()) {
				ModelClassPropertySettingProxy proxy = (ModelClassPropertySettingProxy) it.next();
				// Leftover proxies that never received state (HOLLOW) are left alone; all other
				// leftovers are deleted internally.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				}
			}
		}
		if (mUIText != null) {
			Object lObject = getModelClassPropertyState().getUIText();
			// Names are compared ignoring case, so a UIText renamed only in case keeps its
			// existing proxy and is refreshed in place.
			if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mUIText.getName())) {
				// Same child: refresh the existing proxy with the new state.
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? (parentPath + "/UIText") : "UIText";
					_getMDO().cachePut(childPath, mUIText);
					mUIText._injectState(childPath, (DevelopmentObjectState) lObject);
				}
			} else {
				// Object was deleted or replaced by a new one. We have to delete the old one.
				DevelopmentObjectState lState;
	
				// The old proxy is deleted before any replacement is built, and only when it ever
				// held state.
				if (mUIText._getDataState() != DataState.HOLLOW) {
					mUIText._deleteInternal();
				}
	
				if (lObject != null) {
					lState = (DevelopmentObjectState) lObject;
					// The replacement UIText gets the path parentPath + "/UIText", for example
					// "P/UIText", or plain "UIText" when parentPath is null.
					mUIText = new UITextProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? (parentPath + "/UIText") : "UIText";
					_getMDO().cachePut(childPath, mUIText);
					mUIText._injectState(childPath, lState);
				} else {
					mUIText = null;
				}
			}
		} else {
			// With no UIText proxy yet, one is created only when the new state carries a UIText.
			if (getModelClassPropertyState().getUIText() != null) {
				Object lObject = getModelClassPropertyState().getUIText();
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				mUIText = new UITextProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? (parentPath + "/UIText") : "UIText";
				_getMDO().cachePut(childPath, mUIText);
				mUIText._injectState(childPath, lState);
			}
		}
		// After reconciliation the proxy tree matches the injected state, hence SYNCED.
		_setDataState(DataState.SYNCED);
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Texts carried with the pasted state are added to the MDO text pool, and the entry is
		// removed from languageStates, so later lookups for this state find nothing.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
	
		// Inject the state information to all aggregated MDOs.
		Vector lVector = null;
		ModelClassPropertySettingProxy lProxy;
	
	
		// Unlike _injectState, no existing proxies are reused and no paths are cached: each
		// setting and the UIText get fresh proxies that recurse into the same clipboard injection.
		if (getModelClassPropertyState().hasSetting()) {
			Iterator it = getModelClassPropertyState().getSettingsCollection().iterator();
			while (it.hasNext()) {
				ModelClassPropertySettingState lState = (ModelClassPropertySettingState) it.next();
				lProxy = new ModelClassPropertySettingProxy(_mRoot, lState.getName(), this);
			
				getSettingsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			
			}
		}
	
		if (getModelClassPropertyState().getUIText() != null) {
			Object lObject = getModelClassPropertyState().getUIText();
			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mUIText = new UITextProxy(_mRoot, lState.getName(), this);
			mUIText._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		// Content injected from the clipboard ends NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure to prepare for modification is rethrown as CreateException, the only
			// checked exception this method declares.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not in this metaclass's aggregation list is handed entirely
			// to the superclass.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		ModelClassPropertySettingProxy lCastProxy1;
		UITextProxy lCastProxy2;
		boolean lModified = false;
		DevelopmentObjectState lState;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			lState = (DevelopmentObjectState) it.next();
			// Exact class comparison, not instanceof, so states of any other class fall through to
			// the superclass call at the end.
			if (lState.getClass() == ModelClassPropertySettingState.class) {
				// A name already present fails the whole paste with CreateException; children
				// pasted earlier in this loop stay attached.
				if (hasSetting(lState.getName())) {
					String lMessage = "ModelClassPropertySetting \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				} else {
					lCastProxy1 = new ModelClassPropertySettingProxy(_mRoot, lState.getName(), this);
					getSettingsCollection().add(lCastProxy1);
					// Proxy and state are attached before the child's own injection; if that
					// injection throws, the child is deleted internally and the exception
					// propagates to the caller.
					getModelClassPropertyState().getSettingsCollection().add((ModelClassPropertySettingState) lState);
					try {
						lCastProxy1._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					} catch (CreateException ex) {
						// Delete dirty objects and push it down into the stack.
						lCastProxy1._deleteInternal();
						throw ex;
					}
					// Handled states are removed from objectStatesOrdered, so the superclass call
					// at the end sees only the states this class did not consume.
					it.remove();
					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("Settings", lCastProxy1);
						lCastProxy1._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lCastProxy1);
				}
			} else if (lState.getClass() == UITextState.class) {
				// Only one UIText may exist: one already present, or a second one in the same
				// paste, fails the paste.
				if (hasUIText()) {
					String lMessage = "\"UIText\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				} else {
					lCastProxy2 = new UITextProxy(_mRoot, lState.getName(), this);
					mUIText = lCastProxy2;
					getModelClassPropertyState().setUIText((UITextState) lState);
					try {
						lCastProxy2._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					} catch (CreateException ex) {
						// Delete dirty objects and push it down into the stack.
						lCastProxy2._deleteInternal();
						throw ex;
					}
					it.remove();
					if (_mRoot.isEventingEnabled()) {
						_notifySubObjectCreated("UIText", lCastProxy2);
						lCastProxy2._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lCastProxy2);
				}
			}
		}
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Example: pasting one setting state and one state of another class leaves a list of one,
		// which is passed on; the result then holds the new setting proxy followed by the
		// superclass results.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		// Only setting children are re-keyed here; the proxy and the state collections are updated
		// together, so lookups by name stay consistent after a rename.
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mSettings != null && mSettings.contains(childObject)) {
			_prepareForModify();
			mSettings.updateKey(childObject);
			getModelClassPropertyState().getSettingsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Role strings are Setting and UIText{1}, as produced by _getAggregatedViaRole. When the
		// last setting goes, the proxy collection is set to null and the state collection is
		// freed, keeping the null-means-empty rule.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("Setting")) {
			if (mSettings != null) {
				mSettings.remove(object);
				if (mSettings.isEmpty()) {
					mSettings = null;
				}
			}
			getModelClassPropertyState().getSettingsCollection().remove((ModelClassPropertySettingState) object._getState());
			if (getModelClassPropertyState().getSettingsCollection().isEmpty()) {
				getModelClassPropertyState().freeSettingsCollection();
			}
		} else if (roleName.equals("UIText{1}")) {
			mUIText = null;
			getModelClassPropertyState().setUIText(null);
		}
		_setDataState(DataState.MODIFIED);
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		// Counterpart of _removeChildObject: the child proxy and its state are attached together;
		// the casts require the object to carry state of the type matching the role.
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("Setting")) {
			getSettingsCollection().add(object);
			getModelClassPropertyState().getSettingsCollection().add((ModelClassPropertySettingState) object._getState());
		} else if (roleName.equals("UIText{1}")) {
			mUIText = (UITextProxy) object;
			getModelClassPropertyState().setUIText((UITextState) mUIText._getState());
		}
		_setDataState(DataState.MODIFIED);
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#createSetting(String)
	 */
	public ModelClassPropertySetting createSetting(String modelClassPropertySettingName) throws CreateException {
		final String method = "createSetting()";
		ModelClassPropertySettingProxy lProxy;
		// Create, read and has methods synchronize on the shared metamodel object, so the checks
		// and the additions below run under one lock.
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// Validate specified name
				try {
					// The name is validated before the duplicate check; an invalid name becomes a
					// CreateException with the naming exception as cause.
					sNamingService.checkDevelopmentObjectName(modelClassPropertySettingName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ModelClassPropertySetting name \"" + modelClassPropertySettingName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasSetting(modelClassPropertySettingName)) {
					String lMessage = "ModelClassPropertySetting \"" + modelClassPropertySettingName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ModelClassPropertySettingProxy(_mRoot, modelClassPropertySettingName, this);
				getSettingsCollection().add(lProxy);
				// _createState on the child builds its state and marks it NEW; that state is added
				// to this object's state collection alongside the proxy.
				getModelClassPropertyState().getSettingsCollection().add((ModelClassPropertySettingState) lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					// The subobject-created event on this object is sent before the child's own
					// created event.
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
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#createUIText()
	 */
	public UIText createUIText() throws CreateException {
		// The no-argument form always uses the name "UIText".
		return createUIText("UIText");
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#createUIText(String)
	 */
	public UIText createUIText(String uITextName) throws CreateException {
		final String method = "createUIText()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uITextName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIText name \"" + uITextName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIText()", lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// A second UIText is rejected whatever its name.
				if (hasUIText()) {
					String lMessage = "\"UIText\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "createUIText()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				mUIText = new UITextProxy(_mRoot, uITextName, this);
				// As with settings, the child's _createState builds its state, which is stored as
				// this object's UIText state.
				getModelClassPropertyState().setUIText((UITextState) mUIText._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("UIText", mUIText);
					mUIText._notifyObjectCreated();
				}
				return mUIText;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#getSetting(String)
	 */
	public ModelClassPropertySetting getSetting(String modelClassPropertySettingName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSettings == null) {
				return null;
			}
			// hasSetting relies on this lookup, and through it so do the duplicate checks in
			// createSetting and _clipboardPaste.
			return (ModelClassPropertySetting) mSettings.get(modelClassPropertySettingName);
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#getSettings()
	 */
	public ModelClassPropertySetting[] getSettings() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSettings == null) {
				return new ModelClassPropertySetting[0];
			}
			// Returns a new array each call; with no settings an empty array, never null.
			return (ModelClassPropertySetting[]) mSettings.toArray(new ModelClassPropertySetting[0]);
		}
	}
	/**
	 * Returns the collection of settings, creating it if necessary.
	 * 
	 * @return The collection of settings.
	 */
	MetamodelCollection getSettingsCollection() {
		// Callers that add through this method never see null, while read-only callers check
		// mSettings directly so reading does not create an empty collection.
		if (mSettings == null) {
			mSettings = new AggregationCollectionImpl(this, "Settings");
		}
		return mSettings;
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#getUIText()
	 */
	public UIText getUIText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return mUIText;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#hasSetting(String)
	 */
	public boolean hasSetting(String modelClassPropertySettingName) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getSetting(modelClassPropertySettingName) != null;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#getSettingCount()
	 */
	public int getSettingCount() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSettings == null) {
				return 0;
			}
			return mSettings.size();
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#hasUIText()
	 */
	public boolean hasUIText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getUIText() != null;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#hasStructureElement()
	 */
	public boolean hasStructureElement() {
		synchronized (_mMetamodel) {
			// Resolves through getStructureElement, so an unresolvable reference counts as absent
			// and the stored reference may be rewritten as a side effect.
			return getStructureElement() != null;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#setStructureElement(DevelopmentObject)
	 */
	public void setStructureElement(DevelopmentObject object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
	
			DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getStructureElement();
			// Two early exits, with no state change and no event: clearing when no reference is
			// stored, and setting the object already referenced.
			if (object == null && getModelClassPropertyState().getStructureElement() == null) {
				return;
			} else if (object != null && object == lOldProxy) {
				return;
			}
	
	
			DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
			if (lNewProxy == null) {
				getModelClassPropertyState().setStructureElement(null);
			} else {
				// The new target is checked against the DtDictionary / DtStructureElement pair
				// before its reference is stored.
				_checkForeignObject(lNewProxy, new String[][]{new String[]{"DtDictionary", "DtStructureElement"}});
				getModelClassPropertyState().setStructureElement(lNewProxy._getReference());
			}
	
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				// The event carries the old target's key (null when none was resolved) and the new
				// proxy, which is null when clearing.
				_notifyReferencedObjectChanged("StructureElement", lKey, lNewProxy);
			}
		}
	}
	/**
	 * @see com.sap.ide.metamodel.webdynpro.model.ModelClassProperty#getStructureElement()
	 */
	public DevelopmentObject getStructureElement() {
		final String method = "getStructureElement()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			DevelopmentObjectProxy lResult = null;
			// The reference is resolved again on each call; the resolved proxy is not kept in a
			// field.
			ReferenceManager.Reference lReference = getModelClassPropertyState().getStructureElement();
			if (lReference != null) {
				// References whose model name is not WebDynpro are resolved through
				// _retrieveForeignObject; local ones only when the metamodel reports that the
				// object exists.
				if (!lReference.getModelName().equals("WebDynpro")) {
					lResult = _retrieveForeignObject(lReference);
				} else {
					if (_mMetamodel.objectExists(lReference)) {
						lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
					}
				}
				// This getter can change state: an unresolved ordinary reference is replaced by an
				// unresolvable one built from its package, name, type and path, and an
				// unresolvable one that now resolves is replaced by the resolved object's
				// reference.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// The target could not be resolved: store an unresolvable reference instead.
					getModelClassPropertyState().setStructureElement(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
				} else {
					if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
						// An unresolved reference turned into a valid one, so the state
						// is updated as well.
						getModelClassPropertyState().setStructureElement(lResult._getReference());
					}
				}
			}
			return lResult;
		}
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// After the superclass deletion, a ModelClassProxy parent is told to drop this property;
		// parents of other types are not told.
		super._delete(unsetAssociations);
		// Remove this property from the parent's collection.
		if (_mParent != null && (_mParent instanceof ModelClassProxy)) {
			((ModelClassProxy) _mParent)._removeProperty(this);
		}
	}
	/* *********************************************
	 * Non interface methods.
	 * *********************************************
	 */
	/**
	 * Removes the object from this objects collection.
	 * 
	 * @param child  The child to removed from this proxy.
	 */
	void _removeSetting(ModelClassPropertySettingProxy child) {
		// Does nothing unless child is currently a setting here; then it empties the proxy and
		// state collections like _removeChildObject and also raises a subobject-deleted event.
		_prepareForModify();
		if (mSettings != null && mSettings.contains(child)) {
			mSettings.remove(child);
	
			if (mSettings.isEmpty()) {
				mSettings = null;
			}
	
			getModelClassPropertyState().getSettingsCollection().remove((ModelClassPropertySettingState) child._getState());
			if (getModelClassPropertyState().getSettingsCollection().isEmpty()) {
				getModelClassPropertyState().freeSettingsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Settings", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	/**
	 * Removes the object from this objects collection.
	 * 
	 * @param child  The child to removed from this proxy.
	 */
	void _removeUIText(UITextProxy child) {
		_prepareForModify();
		// Only the current UIText is removed; the state is cleared before the field, and MODIFIED
		// is set before the event is sent.
		if (mUIText == child) {
			getModelClassPropertyState().setUIText(null);
			mUIText = null;
	
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("UIText", child);
			}
		}
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
	
		// The cast requires object to be a ModelClassPropertyProxy.
		ModelClassPropertyProxy lProxy = (ModelClassPropertyProxy) object;
	
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		if (compareService.getIncludeChildren()) {
			// Settings - Aggregation
	
			if ((mSettings == null && lProxy.mSettings != null) || (mSettings != null && lProxy.mSettings == null)) {
				return false;
			}
			if (mSettings != null && lProxy.mSettings != null) {
				if (mSettings.size() != lProxy.mSettings.size()) {
					return false;
				}
				Iterator it = mSettings.iterator();
				while (it.hasNext()) {
					// Note: In this aggregation keys must be unique - so no matter
					// which key we use!
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mSettings.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
						return false;
					}
				}
			}
			// UIText - Aggregation
			if (mUIText != null || lProxy.mUIText != null) {
				if (mUIText == null || !mUIText._isEqualTo(lProxy.mUIText, compareService, false)) {
					return false;
				}
			}
		}
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel, targets must be the same proxy instance unless both are inner
			// objects of the comparison, which CompareService pairs itself.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getStructureElement();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getStructureElement();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else if (object1 != object2) {
					return false;
				}
			} else {
				// Across metamodels targets are compared by key instead of identity; exactly one
				// null target fails through the XOR.
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getStructureElement();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getStructureElement();
				if (object1 != null || object2 != null) {
					if ((object1 == null) ^ (object2 == null)) {
						return false;
					}
					// Here object1 and object2 are not null in both cases.
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1, object2)) {
							return false;
						}
					} else if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}
		}
		return true;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ModelClassPropertyProxy lProxy = (ModelClassPropertyProxy) object;
		super._compareTo(object, compareService, isRootObject);
	
		// The state delta comes first, then children and the association, each only when
		// CompareService includes that part.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "Settings", mSettings, lProxy.mSettings);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "UIText", mUIText, lProxy.mUIText);
	
		}
		if (compareService.getIncludeAssociations()) {
			// Both the resolved targets and the raw stored references are passed to the delta
			// computation.
			compareService.computeDeltaForSingleAssociation(this, "StructureElement", (DevelopmentObjectProxy) getStructureElement(), (DevelopmentObjectProxy) lProxy.getStructureElement(),
																											getModelClassPropertyState().getStructureElement(), lProxy.getModelClassPropertyState().getStructureElement());
		}
	}
	/**
	 * Returns the local state object as MDO unique subclass.
	 * 
	 * @return The local state object as MDO unique subclass. 
	 */
	private ModelClassPropertyState getModelClassPropertyState() {
		// Callers depend on _mState having been set by _createState, _injectState or a clipboard
		// path; the cast assumes that state type.
		return (ModelClassPropertyState) _mState;
	}
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	/**
	 * Returns the instance for the splittet metaclass object for this MDO unique. 
	 * 
	 * @return The instance for the splittet metaclass object for this MDO unique. 
	 */
	public static MetaClassImpl _getMetaClass() {
		// The first call triggers the holder's static initializer and builds the metaclass.
		return MetaClassHolder.metaClass;
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName() {
		// Returns the non-package-qualified class name.
		return "ModelClassProperty";
	}
	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
	 */
	public Vector _validate() {
		// Adds no checks of its own; the superclass results are copied under the metamodel lock.
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}
	/* *********************************************
	* The following methods are for debugging purposes only.
	* *********************************************
	*/
	/**
	 * Returns a textual representation of this object for debugging.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// Debug text with data state and key, followed by name, readonly and visibility lines,
		// each ended with the platform line separator.
		lText.append("ModelClassProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
		lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
