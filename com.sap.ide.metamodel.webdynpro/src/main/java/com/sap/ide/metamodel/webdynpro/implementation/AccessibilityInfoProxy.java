/*
 * Proxy for a metamodel object that carries two enum-valued properties, accessibility compliance
 * and accessibility relevance, stored as strings in an AccessibilityInfoState. The proxy starts
 * without a state in the HOLLOW data state; getters call _prepareForRead and setters call
 * _prepareForModify before touching the state. Writes mark the object MODIFIED and may fire a
 * property-change event. Accessors run while synchronized on the shared _mMetamodel object. The
 * static meta class lists Component, ComponentConfiguration and UIElementDefinition as the parents
 * that aggregate this object, and on delete the proxy removes itself from whichever of those
 * parents holds it.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class AccessibilityInfoProxy extends CommonDevelopmentObjectProxy implements
		com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AccessibilityInfoProxy");

	/**
	 * Holder-class idiom: the static initializer runs when MetaClassHolder is first used, which is
	 * the first _getMetaClass call, so the meta class is built once, on demand.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// -------------------------------------------------------
			// Create MetaClass
			// Properties: name, type(interface/enumeration), enum type name,
			// initial value, maximum length, mandatory
			String[][] lProperties = {
					{
							"accessibilityCompliant",
							"AccessibilityComplianceEnum",
							"com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum",
							"no", "255", "false" },
					{
							"accessibilityRelevant",
							"AccessibilityRelevanceEnum",
							"com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum",
							"no", "255", "false" } };

			// Overwritten Default-Value: metaclass, property, default value
			String[][] lOverriddenDefaultValues = {};

			// Outgoing Aggregations (MetaClasses): 0..1 aggregation name,
			// MetaClass name
			String[][] lOutgoingAggregations = {};
			// Incoming Aggregations (MetaClasses): MetaClass name, aggregation
			// name
			String[][] lIncomingAggregations = {
					{ "Component", "AccessibilityInfo" },
					{ "ComponentConfiguration", "AccessibilityInfo" },
					{ "UIElementDefinition", "AccessibilityInfo" } };

			// Associations
			String[][] lAssociations = {};

			// Incoming Associations
			String[][] lIncomingAssociations = {};

			// Subclasses
			String[] lSubClasses = {};

			// Both properties default to "no", matching the initial values set in the
			// AccessibilityInfoState constructor. This meta class declares no subclasses, outgoing
			// aggregations or associations.
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo",
					"CommonDevelopmentObject", lSubClasses, false, false,
					lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");

		}
	}

	protected AccessibilityInfoProxy() {
	}

	/**
	 * Name and parent are kept on the proxy itself, because no state object exists yet. The proxy
	 * stays HOLLOW until _createState or _injectState attaches a state.
	 */
	public AccessibilityInfoProxy(RootImpl root, String accessibilityInfoName,
			com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
		this._initialize(root);
		_mName = accessibilityInfoName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Set the initial state
		_setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
	}

	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.ACCESSIBILITYINFO;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitAccessibilityInfo(this);
		}
	}

	/**
	 * Called for a newly created object: the fresh state starts with both properties "no", and the
	 * object is marked NEW.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new AccessibilityInfoState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName); // for newly created objects the name is stored
									// in the proxy

		return _mState;
	}

	/**
	 * AccessibilityInfo aggregates no children of its own, so the result holds the same elements
	 * as the superclass list, in a new Vector.
	 */
	public Vector _getAllChildren(boolean includeMdos) {
		Vector lResult = new Vector();
		// Add children from the superclass
		lResult.addAll(super._getAllChildren(includeMdos));
		// Add children from AccessibilityInfo
		// none
		return lResult;
	}

	// Returns the RoleName which is assigned to the aggregation of this child
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// The state is loaded before the superclass lookup. Both branches return the same string,
		// so the result is the superclass's role.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (lRole.equals(""))
			return "";
		return lRole;
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is set on the proxy before the superclass processes it, and the object ends up
		// SYNCED.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// Language texts for this state are added to the owning MDO's text pool, then removed from
		// the map so they are not pasted a second time. The object then ends in the NEW state,
		// like a freshly created one.
		LanguageState lLanguageState = (LanguageState) languageStates
				.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while loading the state is rethrown as a CreateException, which is the only
		// checked exception this method declares.
		try {
			// we need to load the state first, coz otherwise we cannot cast the
			// state to its real type!
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();

		// is the current object an inner object? then we skipp the next lines
		// and call super._clipboardPaste() directly...
		if (aggregation != null) {
			// A null aggregation skips this check. If an aggregation is given but is not one of
			// this meta class's aggregations, the whole paste is left to the superclass.
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			if (!lAggregations.contains(aggregation)) {
				// current object is an inner object
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		// paste the remaining object states, if any
		if (!objectStatesOrdered.isEmpty()) {
			// If no ordered object states remain, nothing is pasted and an empty list is returned.
			lResult.addAll(super._clipboardPaste(aggregation,
					targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object,
			String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void setAccessibilityCompliant(
			com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum value) {

		synchronized (_mMetamodel) {
			// Lock my MDO for change
			_prepareForModify();

			// The old value is compared as a string against value.toString(). If they are equal,
			// the method returns with no state change, no MODIFIED mark and no event.
			String lOldValue = String.valueOf(getAccessibilityInfoState()
					.getAccessibilityCompliant());

			// if the values are equal, just return
			if (lOldValue.equals(value.toString()))
				return;

			// set new value
			getAccessibilityInfoState().setAccessibilityCompliant(
					value.toString());

			// Register the MDO changement
			_setDataState(DataState.MODIFIED);

			// if the eventing is enabled, fire the corresponding event
			if (_mRoot.isEventingEnabled()) {
				// The event carries the old and new string values. The state change and the
				// MODIFIED mark happen whether or not eventing is enabled.
				_notifyPropertyChanged("accessibilityCompliant", lOldValue,
						String.valueOf(value));
			}
		}

	}

	public com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum getAccessibilityCompliant() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The stored string is turned back into an enum through
			// AccessibilityComplianceEnum.valueOf.
			return com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityComplianceEnum
					.valueOf(getAccessibilityInfoState()
							.getAccessibilityCompliant());
		}
	}

	public void setAccessibilityRelevant(
			com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum value) {

		synchronized (_mMetamodel) {
			// Lock my MDO for change
			_prepareForModify();

			String lOldValue = String.valueOf(getAccessibilityInfoState()
					.getAccessibilityRelevant());

			// if the values are equal, just return
			if (lOldValue.equals(value.toString()))
				return;

			// set new value
			getAccessibilityInfoState().setAccessibilityRelevant(
					value.toString());

			// Register the MDO changement
			_setDataState(DataState.MODIFIED);

			// if the eventing is enabled, fire the corresponding event
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("accessibilityRelevant", lOldValue,
						String.valueOf(value));
			}
		}

	}

	public com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum getAccessibilityRelevant() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Same conversion as getAccessibilityCompliant, using
			// AccessibilityRelevanceEnum.valueOf on the stored relevance string.
			return com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityRelevanceEnum
					.valueOf(getAccessibilityInfoState()
							.getAccessibilityRelevant());
		}
	}

	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);

		// we have to remove the object from the cache;
		// to do that, we need to trigger the parent object
		// where all children are stored

		if (_mParent != null) {
			// The three type checks are independent, and only the parent's own type decides which
			// removal method is called. A parent of any other type is left untouched.
			if (_mParent instanceof ComponentProxy) {
				((ComponentProxy) _mParent)._removeAccessibilityInfo(this);
			}
			if (_mParent instanceof ComponentConfigurationProxy) {
				((ComponentConfigurationProxy) _mParent)
						._removeAccessibilityInfo(this);
			}
			if (_mParent instanceof UIElementDefinitionProxy) {
				((UIElementDefinitionProxy) _mParent)
						._removeAccessibilityInfo(this);
			}
		}

	}

	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// Once the superclass comparison passes, the cast expects the object to be an
		// AccessibilityInfoProxy. The two states' property values then decide the result.
		AccessibilityInfoProxy lProxy = (AccessibilityInfoProxy) object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}

		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		AccessibilityInfoProxy lProxy = (AccessibilityInfoProxy) object;

		// The superclass compares first. The state comparison then records property deltas against
		// this proxy as the source object.
		super._compareTo(object, compareService, isRootObject);

		// compare the current states
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * This cast is valid only after _mState holds an AccessibilityInfoState, so the public
	 * accessors first call _prepareForRead or _prepareForModify.
	 */
	private AccessibilityInfoState getAccessibilityInfoState() {
		return (AccessibilityInfoState) _mState;
	}

	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "AccessibilityInfo";
	}

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// Validation adds no checks of its own. It only runs the superclass checks while
			// holding the metamodel lock.
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	// for debug purpose
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		// The getters used below call _prepareForRead, so printing a HOLLOW object can cause its
		// state to be loaded.
		lText.append("AccessibilityInfo[" + _getDataState() + "]:" + " Key="
				+ _getKey() + System.getProperty("line.separator"));

		lText.append(" ->" + "accessibilityCompliant: "
				+ getAccessibilityCompliant()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "accessibilityRelevant: "
				+ getAccessibilityRelevant()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "name: " + getName()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}

}
