package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a DtExternalRepresentation development object.
 */
class DtExternalRepresentationProxy
	extends CommonDevelopmentObjectProxy
	implements DtExternalRepresentation {
	/**
	 * Shared logger location for this proxy class, keyed by the fully qualified class name.
	 */
	private final static Location sLocation = Location.getLocation(DtExternalRepresentationProxy.class.getName());

	/**
	 * Class holding the static MetaClassImpl instance.
	 */
	private static class MetaClassHolder {
		/**
		 * Built once when the holder class is first loaded, which defers building the metaclass
		 * until _getMetaClass() is first called.
		 */
		static DtDictionaryMetaClass metaClass = null;

		static {
			// Property definitions of the MetaClass.
			String[][] lProperties = { { "defaultValue", "String", "String", "", "255", "false" }, { "format", "String", "String", "", "255", "false" }, {
					"maxExternalLength", "Integer", "int", "", "255", "false" }, { "readOnly", "BooleanEnum",
					"com.sap.ide.metamodel.dictionary.datatype.BooleanEnum", "not_set", "255", "false" }, {
					"translateFlag", "BooleanEnum", "com.sap.ide.metamodel.dictionary.datatype.BooleanEnum",
					"not_set", "255", "false" }, { "uppercase", "BooleanEnum",
					"com.sap.ide.metamodel.dictionary.datatype.BooleanEnum", "not_set", "255", "false" } };

			// Overridden property default values.
			String[][] lOverriddenDefaultValues = {};

			// Outgoing aggregations of the MetaClass.
			String[][] lOutgoingAggregations = {};

			// Incoming aggregations of the MetaClass: referencing MetaClass and role name.
			String[][] lIncomingAggregations = { { "DtSimpleType", "ExternalRepresentation" } };

			// Associations of the MetaClass.
			String[][] lAssociations = {};

			// Incoming associations of the MetaClass.
			String[][] lIncomingAssociations = {};

			// Subclasses of the MetaClass.
			String[] lSubClasses = {};

			// Each property row gives name, type name, Java type, default value, a length and a
			// flag. The three BooleanEnum properties default to "not_set", matching the initial
			// values in DtExternalRepresentationState.
			metaClass = new DtDictionaryMetaClass(
				"com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation",
				"CommonDevelopmentObject",
				lSubClasses,
				false,
				false,
				lProperties,
				lOverriddenDefaultValues,
				lOutgoingAggregations,
				lIncomingAggregations,
				lAssociations,
				lIncomingAssociations,
				"",
				"");
		}
	}

	/**
	 * No-arg constructor that leaves root, name, parent and state unset; the caller must
	 * initialize them before use.
	 */
	protected DtExternalRepresentationProxy() {
	}

	/**
	 * Constructor.
	 * @param root
	 *            Root object.
	 * @param dtExternalRepresentationName
	 * @param parent
	 *            Parent object.
	 */
	public DtExternalRepresentationProxy(
		RootImpl root,
		String dtExternalRepresentationName,
		DevelopmentObjectProxy parent) {
		// The root must be set first because the later steps work against the initialized object.
		this._initialize(root);

		_mName = dtExternalRepresentationName;
		_mParent = parent;
		// The aggregation key is computed from this object, so it must come after name and parent
		// are assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// The object starts HOLLOW: no state exists yet until _createState or an injection
		// supplies one.
		this._setDataState(DataState.HOLLOW);
	}

	/**
	 * @return The DtDictionaryDevelopmentObjectEnum representing the DtExternalRepresentation.
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {

		return DtDictionaryDevelopmentObjectEnum.DTEXTERNALREPRESENTATION;
	}

	/**
	 * Accepts a <code>MetamodelVisitor</code>. If it is a
	 * <code>DtDictionaryVisitor</code>, its
	 * <code>visitDtExternalRepresentation(this)</code> is called.
	 * @see MetamodelVisitor
	 */
	public void accept(MetamodelVisitor visitor) {

		// Visitors that are not DtDictionaryVisitor are silently ignored.
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtExternalRepresentation(this);
		}
	}

	/**
	 * Creates the DevelopmentObject's state.
	 * @return The created state.
	 */
	protected DevelopmentObjectState _createState() {
		// A freshly created state is marked NEW and takes over the name given at construction.
		_mState = new DtExternalRepresentationState();
		this._setDataState(DataState.NEW);
		_mState.setName(_mName);

		return _mState;
	}

	/**
	 * Gets all children.
	 * @param includeMDOs
	 *            True if MDOs shall be included.
	 * @return the children.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		// Adds nothing beyond the super children; it returns a new Vector so callers can modify it
		// without touching the super result.
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));

		return lResult;
	}

	/**
	 * Gets the parent simple type if this object is aggregated via the
	 * <code>ExternalRepresentation{1}</code> role.
	 * @return The parent as DtSimpleType, null if not set.
	 */
	public DtSimpleType getSimpleType() {
		// Reads happen under the metamodel lock so the parent and its role cannot change
		// mid-check.
		synchronized (_mMetamodel) {
			_prepareForRead();

			// Only a parent that holds this object in the "ExternalRepresentation{1}" role counts
			// as the simple type. Any other parent yields null.
			if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("ExternalRepresentation{1}"))) {
				return (DtSimpleType) _mParent;
			}

			return null;
		}
	}

	/**
	 * Returns the aggregation role from the given child.
	 * @param child
	 *            The object to be checked for the aggregation role.
	 * @return The role name, if the given child is an aggregated child object
	 *         and the aggregation is valid; otherwise an empty String returned.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Returns the super role unchanged when it is non-empty, otherwise "". This class adds no
		// roles of its own, matching its empty outgoing aggregations.
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);

		if (!(lRole.equals(""))) {
			return lRole;
		}

		return "";
	}

	/**
	 * Injects the state for the DevelopmentObject's create operation.
	 * @param parentPath
	 *            The path of the parent object.
	 * @param state
	 *            The state for the injection.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the super call, so the super injection sees this state. The
		// object ends SYNCED because injected state counts as persisted.
		_mState = state;
		super._injectState(parentPath, state);
		this._setDataState(DataState.SYNCED);
	}

	/**
	 * Injects the state for the DevelopmentObject's clipboard paste operation.
	 * @param objectState
	 *            The state for the injection.
	 */

	protected void _injectStateFromClipboard(
		DevelopmentObjectState objectState,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		_mState = objectState;

		// Language texts are keyed by the object state. Removing the entry after use means the
		// texts are added only once during this paste.
		LanguageState lLanguageState = (LanguageState) languageStates.get(objectState);
		if (lLanguageState != null) {
			((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(objectState);
		}

		super._injectStateFromClipboard(objectState, objectStates, languageStates, sourcePathIdentifier);

		// Pasted objects end NEW regardless of what the super call set, since they are not yet
		// persisted.
		this._setDataState(DataState.NEW);
	}

	/**
	 * Pastes this object in the model fragments and everything beneath.
	 * @param targetAggregation
	 *            The aggregation
	 * @param targetAggregations
	 *            the aggregation property's collection
	 * @param objectStatesOrdered
	 *            the ordered object states beneath the object
	 * @param objectStates
	 *            the map of object states
	 * @param languageStates
	 *            the map of language states
	 * @param newPathIdentifier
	 *            The identifier that controls the usage of the new paths
	 * @return the results of the paste
	 * @throws CreateException
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl targetAggregation,
		java.util.HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		java.util.HashMap objectStates,
		java.util.HashMap languageStates,
		SourcePathIdentifier newPathIdentifier)
		throws CreateException {
		// Any failure preparing for modification is reported as a CreateException, the only
		// checked exception this method declares.
		try {
			_prepareForModify();
		}
		catch (Exception e) {
			throw new CreateException(e);
		}
		ArrayList result = new ArrayList();

		if (targetAggregation != null) {

			ArrayList aggregations = this._getMetaClass()._getAggregations();
			// An aggregation that does not belong to this metaclass is delegated entirely to the
			// super implementation. Since this metaclass has no outgoing aggregations, any
			// non-null target goes this way.
			if (!aggregations.contains(targetAggregation)) {
				return super._clipboardPaste(
					targetAggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					newPathIdentifier);
			}
		}

		// With no states to paste, an empty list is returned without calling the super
		// implementation.
		if (!objectStatesOrdered.isEmpty()) {
			result.addAll(
				super._clipboardPaste(
					targetAggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					newPathIdentifier));
		}

		return result;
	}

	/**
	 * Is called to adapt internal structures if a child object was refactored.
	 * @param oldAggregationKey
	 *            The old aggregation key of the refactored object.[May be null
	 *            if not known]
	 * @param childObject
	 *            The refactored object.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes the given child object.
	 * @param object
	 *            The object to be removed.
	 * @param roleName
	 *            The role of the object to be removed.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Prepare first, then change, then mark MODIFIED. The same order is used in
		// _addChildObject.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the given child object with the given role.
	 * @param object
	 *            The object to be added.
	 * @param roleName
	 *            The role of the object to be added.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		this._setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the value of property <code>defaultValue</code>.
	 * @param value
	 *            The value of <code>defaultValue</code> to set.
	 */
	public void setDefaultValue(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// A null and a non-null value differ, and two nulls are equal. An unchanged value
			// returns early, with no MODIFIED state and no event.
			String lOldValue = getDtExternalRepresentationState().getDefaultValue();

			if ((lOldValue == null) && (value == null)) {
				return;
			}
			if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
				return;
			}

			getDtExternalRepresentationState().setDefaultValue(value);
			this._setDataState(DataState.MODIFIED);
			// Property-change events go out only when the root has eventing enabled. The state
			// change happens either way.
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("defaultValue", lOldValue, value);
			}
		}
	}

	/**
	 * Gets the value of property <code>defaultValue</code>.
	 * @return The value of <code>defaultValue</code> as String.
	 */
	public String getDefaultValue() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getDtExternalRepresentationState().getDefaultValue();
		}
	}

	/**
	 * Sets the value of property <code>format</code>.
	 * @param value
	 *            The value of <code>format</code> to set.
	 */
	public void setFormat(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// Same null-aware no-op check as in setDefaultValue.
			String lOldValue = getDtExternalRepresentationState().getFormat();

			if ((lOldValue == null) && (value == null)) {
				return;
			}
			if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
				return;
			}

			getDtExternalRepresentationState().setFormat(value);
			this._setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("format", lOldValue, value);
			}
		}
	}

	/**
	 * Gets the value of property <code>format</code>.
	 * @return The value of <code>format</code> as String.
	 */
	public String getFormat() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getDtExternalRepresentationState().getFormat();
		}
	}

	/**
	 * Sets the value of property <code>maxExternalLength</code>.
	 * @param value
	 *            The value of <code>maxExternalLength</code> to set.
	 */
	public void setMaxExternalLength(int value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// The old and new values are compared as decimal strings, and the event carries
			// strings rather than Integers. For example, 10 becomes "10".
			String lOldValue = String.valueOf(getDtExternalRepresentationState().getMaxExternalLength());

			if (lOldValue.equals((new Integer(value)).toString())) {
				return;
			}

			getDtExternalRepresentationState().setMaxExternalLength(value);
			this._setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("maxExternalLength", lOldValue, new Integer(value).toString());
			}
		}
	}

	/**
	 * Gets the value of property <code>maxExternalLength</code>.
	 * @return The value of <code>maxExternalLength</code> as int.
	 */
	public int getMaxExternalLength() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getDtExternalRepresentationState().getMaxExternalLength();
		}
	}

	/**
	 * Sets the value of property <code>readOnly</code>.<br>
	 * Default value: not_set
	 * @param value
	 *            The value of <code>readOnly</code> to set.
	 */
	public void setReadOnly(BooleanEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// value must not be null, because toString() is called on it. The state stores the
			// enum's string form, and the comparison is done on strings.
			String lOldValue = String.valueOf(getDtExternalRepresentationState().getReadOnly());

			if (lOldValue.equals(value.toString())) {
				return;
			}

			getDtExternalRepresentationState().setReadOnly(value.toString());
			this._setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("readOnly", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Gets the value of property <code>readOnly</code>.<br>
	 * Default value: not_set
	 * @return The value of <code>readOnly</code> as BooleanEnum.
	 */
	public BooleanEnum getReadOnly() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return BooleanEnum.valueOf(getDtExternalRepresentationState().getReadOnly());
		}
	}

	/**
	 * Sets the value of property <code>translateFlag</code>.<br>
	 * Default value: not_set
	 * @param value
	 *            The value of <code>translateFlag</code> to set.
	 */
	public void setTranslateFlag(BooleanEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// value must not be null, because toString() is called on it.
			String lOldValue = String.valueOf(getDtExternalRepresentationState().getTranslateFlag());

			if (lOldValue.equals(value.toString())) {
				return;
			}

			getDtExternalRepresentationState().setTranslateFlag(value.toString());
			this._setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("translateFlag", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Gets the value of property <code>translateFlag</code>.<br>
	 * Default value: not_set
	 * @return The value of <code>translateFlag</code> as BooleanEnum.
	 */
	public BooleanEnum getTranslateFlag() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return BooleanEnum.valueOf(getDtExternalRepresentationState().getTranslateFlag());
		}
	}

	/**
	 * Sets the value of property <code>uppercase</code>.<br>
	 * Default value: not_set
	 * @param value
	 *            The value of <code>uppercase</code> to set.
	 */
	public void setUppercase(BooleanEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// value must not be null, because toString() is called on it.
			String lOldValue = String.valueOf(getDtExternalRepresentationState().getUppercase());

			if (lOldValue.equals(value.toString())) {
				return;
			}

			getDtExternalRepresentationState().setUppercase(value.toString());
			this._setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("uppercase", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Gets the value of property <code>uppercase</code>.<br>
	 * Default value: not_set
	 * @return The value of <code>uppercase</code> as BooleanEnum.
	 */
	public BooleanEnum getUppercase() {
		synchronized (_mMetamodel) {
			_prepareForRead();

			return BooleanEnum.valueOf(getDtExternalRepresentationState().getUppercase());
		}
	}

	/**
	 * Deletes the DevelopmentObject and removes it from its parent simple type.
	 * @param unsetAssociations
	 *            passed on to the super implementation.
	 * @throws DeleteException
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The super delete runs first; the object is then detached from a DtSimpleTypeProxy parent
		// only.
		super._delete(unsetAssociations);

		if ((_mParent != null) && (_mParent instanceof DtSimpleTypeProxy)) {
			((DtSimpleTypeProxy) _mParent)._removeExternalRepresentation(this);
		}
	}

	/**
	 * Compares this object with the given one for semantic equality.
	 * 
	 * @param object - the object to compare with
	 * @param compareService - the compare service
	 * @param isRootObject - whether the object is the root of the comparison
	 *  
	 * @return <code>true</code> if both states are semantically equal,
	 *         <code>false</code> otherwise.
	 */

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}

		// The cast assumes that super._isEqualTo returned true only for a
		// DtExternalRepresentationProxy.
		DtExternalRepresentationProxy lProxy = (DtExternalRepresentationProxy) object;
		if (!_mState.isEqualTo(lProxy._mState,isRootObject)) {
			return false;
		}

		return true;
	}

	/**
	 * Collects the delta between this object and the argument in the compare service.
	 */

	public void _compareTo(DevelopmentObjectProxy object, CompareService context, boolean isRootObject) {
		// The argument must be a DtExternalRepresentationProxy, otherwise the cast throws
		// ClassCastException before any delta is collected.
		DtExternalRepresentationProxy lProxy = (DtExternalRepresentationProxy) object;

		super._compareTo(object, context,isRootObject);
		_mState.compareTo(this, lProxy._mState, context,isRootObject);
	}

	/**
	 * Gets the state casted to DtExternalRepresentationState.
	 * @return The casted state.
	 */
	private DtExternalRepresentationState getDtExternalRepresentationState() {
		// Valid only once a state exists; while the object is HOLLOW, _mState may still be unset.
		return (DtExternalRepresentationState) _mState;
	}

	/**
	 * Returns the metaclass object for this DevelopmentObject. To access the metaclass independent of an object instance, use the static accessor
	 * <code>DtExternalRepresentationProxy._getMetaClass()</code> of this class.
	 *
	 * @return the metaclass object for this DevelopmentObject
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the metaclass object for this DevelopmentObject class.
	 * @return the metaclass object for this DevelopmentObject class
	 */
	public static MetaClassImpl _getMetaClass() {
		// Accessing the holder here triggers its one-time static initialization.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns the name of this DevelopmentObject class.
	 * @return the name of this DevelopmentObject class
	 */
	public String _getClassName() {
		return "DtExternalRepresentation";
	}

	/**
	 * Validates the object via the super implementation.
	 * @return The list of validation messages.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();

		// Validation runs under the metamodel lock; the result Vector is filled inside the lock
		// and returned after it.
		synchronized (_mMetamodel) {

			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * Debug text with one line per property. It calls the public getters, so it takes the lock and
	 * prepares for reading, as any read does.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		lText.append("DtExternalRepresentation[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		lText.append(" ->defaultValue: " + this.getDefaultValue() + System.getProperty("line.separator"));
		lText.append(" ->format: " + this.getFormat() + System.getProperty("line.separator"));
		lText.append(" ->maxExternalLength: " + this.getMaxExternalLength() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		lText.append(" ->readOnly: " + this.getReadOnly() + System.getProperty("line.separator"));
		lText.append(" ->translateFlag: " + this.getTranslateFlag() + System.getProperty("line.separator"));
		lText.append(" ->uppercase: " + this.getUppercase() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
