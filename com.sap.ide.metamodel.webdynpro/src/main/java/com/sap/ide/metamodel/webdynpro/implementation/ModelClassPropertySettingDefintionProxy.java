/*
 * Represents a model class property setting definition in the Web Dynpro metamodel as a proxy that
 * keeps its data in a separate state object and tracks a data state. A new proxy starts HOLLOW.
 * _createState builds a fresh state marked NEW, while _injectState and _injectStateFromClipboard
 * adopt a given state and mark it SYNCED or NEW. getModelType, _getAggregatedViaRole, the paste
 * path and the child add and remove methods first call _prepareForRead or _prepareForModify, and
 * adding or removing a child marks the object MODIFIED. Equality and comparison ask the superclass
 * first and then compare the state objects.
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
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ModelClassPropertySettingDefintionProxy extends
		AbstractModelSettingDefinitionProxy implements
		ModelClassPropertySettingDefintion {

	private static final Location sLocation = Location
			.getLocation(ModelClassPropertySettingDefintionProxy.class
					.getName());

	// Constructor
	protected ModelClassPropertySettingDefintionProxy() {
	};

	/**
	 * Constructor
	 *
	 * @param modelClassPropertySettingDefintionName
	 *            Name
	 * @param parent
	 *            Parent object
	 */
	public ModelClassPropertySettingDefintionProxy(RootImpl root,
			String modelClassPropertySettingDefintionName,
			DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = modelClassPropertySettingDefintionName;
		_mParent = parent;
		// The key is taken from this object only after its name and parent are assigned, so
		// whatever getKey reads from them is already set.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state object has been created or injected yet.
		_setDataState(DataState.HOLLOW);
	}

	// Returns the development object enumeration
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {

		return WebDynproDevelopmentObjectEnum.MODELCLASSPROPERTYSETTINGDEFINTION;
	}

	// Accepts visitor to this development object
	public void accept(MetamodelVisitor modelVisitor) {

		if (modelVisitor instanceof WebDynproVisitor) {

			((WebDynproVisitor) modelVisitor)
					.visitModelClassPropertySettingDefintion(this);
		}
	}

	// Creates a new state for this development object
	protected DevelopmentObjectState _createState() {

		// Any previous state is replaced by a fresh one, which is marked NEW and given the proxy's
		// name so that proxy and state agree.
		_mState = new ModelClassPropertySettingDefintionState();

		_setDataState(DataState.NEW);

		_mState.setName(_mName);

		return _mState;
	}

	// Returns the child nodes collected by the superclass
	public Vector _getAllChildren(boolean bDeletedNodes) {

		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(bDeletedNodes));

		return lResult;
	}

	// Returns the model type
	public ModelType getModelType() {
		// The parent's role lookup and the cast happen under the metamodel lock.
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The parent is returned as a ModelType only when it aggregates this object under the
			// role "ModelClassPropertySettingDefinition". With no parent, or any other role, the
			// result is null.
			if (_mParent != null)
				if (_mParent
						._getAggregatedViaRole(this)
						.equals("ModelClassPropertySettingDefinition"))

					return (ModelType) _mParent;

			return null;
		}
	}

	// Returns the role from the parent to the given child
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);

		// A non-empty role from the superclass is returned as is; any other result becomes the
		// empty string.
		if (!lRole.equals("")) {

			return lRole;
		}

		return "";
	}

	protected void _injectState(String parentPath, DevelopmentObjectState state) {

		// The state is placed on this proxy before the superclass handles it, and the object is
		// marked SYNCED only after that call returns.
		_mState = state;

		super._injectState(parentPath, state);

		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		_mState = state;

		// Language states are keyed by their state object. When one exists, its texts are added to
		// the main object's text pool and its entry is removed, so the superclass call no longer
		// sees it.
		LanguageState lLanguageState = (LanguageState) languageStates
				.get(state);

		if (lLanguageState != null) {

			((TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);

			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);

		// A pasted object always ends up NEW, whatever state the superclass call left.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl targetAggregation,
			HashMap pastedAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is rethrown as the CreateException this
		// method declares.
		try {
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);

		}

		ArrayList lResult = new ArrayList();

		// A null target aggregation skips the membership check and goes straight to pasting
		// children.
		if (targetAggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();

			// When the target aggregation is not one of this metaclass's aggregations, the
			// superclass handles the whole paste and its list is returned directly.
			if (!lAggregations.contains(targetAggregation)) {

				return super._clipboardPaste(targetAggregation, pastedAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		// === Paste children
		if (!objectStatesOrdered.isEmpty()) {
			// With no ordered states, an empty list is returned and the superclass is not called.
			lResult.addAll(super._clipboardPaste(targetAggregation,
					pastedAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(String oldKey,
			DevelopmentObjectProxy child) {

		super._childObjectRefactored(oldKey, child);
	}

	// Removes child object at 'roleName' link
	public void _removeChildObject(DevelopmentObjectProxy child, String roleName) {
		// The object is prepared for modification before the superclass removes the child, and it
		// is marked MODIFIED afterwards.
		_prepareForModify();

		super._removeChildObject(child, roleName);
		_setDataState(DataState.MODIFIED);

	}

	// Adds child object at 'roleName' link
	public void _addChildObject(DevelopmentObjectProxy child, String roleName) {
		// The same order applies as for removal: prepare, let the superclass link the child, then
		// mark MODIFIED.
		_prepareForModify();
		super._addChildObject(child, roleName);
		_setDataState(DataState.MODIFIED);

	}

	// Deletes the development object
	public void _delete(boolean executeAssociationDeltas)
			throws DeleteException {

		super._delete(executeAssociationDeltas);

		// After the superclass deletes this object, a ModelTypeProxy parent also drops it from its
		// own collection; any other parent is left unchanged.
		if (_mParent != null
				&& _mParent instanceof ModelTypeProxy) {

			((ModelTypeProxy) _mParent)
					._removeModelClassPropertySettingDefinition(this);
		}
	}

	// Returns true if state is equal to the state of the object 'devObj'
	public boolean _isEqualTo(DevelopmentObject devObj,
			CompareService compareService, boolean respectChildrenOrder) {

		if (!super._isEqualTo(devObj, compareService, respectChildrenOrder)) {

			return false;
		}

		// The cast runs only after the superclass check has passed, and it expects devObj to be of
		// this same proxy class.
		ModelClassPropertySettingDefintionProxy lProxy = (ModelClassPropertySettingDefintionProxy) devObj;

		if (!_mState.isEqualTo(lProxy._mState, respectChildrenOrder)) {

			return false;
		}

		return true;
	}

	// Compares this development object with other development object
	public void _compareTo(DevelopmentObjectProxy devObj,
			CompareService compareService, boolean respectChildrenOrder) {

		// Because the cast comes before the superclass call, an argument of another type fails
		// before any comparison is recorded.
		ModelClassPropertySettingDefintionProxy lProxy = (ModelClassPropertySettingDefintionProxy) devObj;

		super._compareTo(devObj, compareService, respectChildrenOrder);

		// This proxy is passed as the development object, so differences found in the state are
		// reported against it.
		_mState.compareTo(this, lProxy._mState, compareService,
				respectChildrenOrder);
	}

	// Returns state for this development object
	private ModelClassPropertySettingDefintionState getModelClassPropertySettingDefintionState() {

		return (ModelClassPropertySettingDefintionState) _mState;
	}

	// Holds metaclass
	private static class MetaClassHolder {
		/**
		 * Java builds this holder class, and with it the metaclass, only when _getMetaClass first
		 * reads this field.
		 */
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = {};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			// Each pair names a class and a role. This type is aggregated by ModelType through
			// ModelClassPropertySettingDefinitions and is referenced by ModelClassPropertySetting
			// through SettingDefinition.
			String[][] lIncomingAggregations = { { "ModelType",
					"ModelClassPropertySettingDefinitions" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = { { "ModelClassPropertySetting",
					"SettingDefinition" } };
			final String[] lSubClasses = {};

			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion",
					"AbstractModelSettingDefinition", lSubClasses,

					false,

					false, lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");
		}
	}

	// MetaClass
	public MetaClass getMetaClass() {

		return _getMetaClass();
	}

	// MetaClass
	public static MetaClassImpl _getMetaClass() {

		return MetaClassHolder.metaClass;
	}

	// get Class Name
	public String _getClassName() {

		return "ModelClassPropertySettingDefintion";
	}

	// Validates development object
	public Vector _validate() {

		Vector lResult = new Vector();

		// The superclass validation runs under the metamodel lock, and its messages are copied
		// into a new Vector.
		synchronized (_mMetamodel) {

			lResult.addAll(super._validate());
		}
		return lResult;
	}

	// Returns a text description of this object
	public String _toString() {

		StringBuffer lText = new StringBuffer();

		// The first line shows the data state and key, and each property below it gets its own
		// line ending in the platform line separator.
		lText.append("ModelClassPropertySettingDefintion" + "["
				+ _getDataState() + "]" + ":" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));

		lText.append(" ->" + "defaultValue: " + getDefaultValue()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "label: " + getLabel()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "name: " + getName()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "obsolete: " + getObsolete()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "readonly: " + getReadonly()
				+ System.getProperty("line.separator"));
		lText.append(" ->" + "translatable: " + getTranslatable()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}

}
