/*
 * Lazy proxy for a text-valued property attached to a primary key, built like the index-property
 * proxy but with DtPrimaryKey as the aggregating parent and DtOracleKeyPropertyState as storage. A
 * proxy made by the public constructor is HOLLOW; it becomes NEW through _createState or a
 * clipboard paste and SYNCED through _injectState. Reads and writes of the text lock on the shared
 * metamodel object and run _prepareForRead or _prepareForModify first, and setText records
 * MODIFIED and emits a change event only for a real change. Delete unhooks the object from a
 * DtPrimaryKeyProxy parent, and comparison is delegated to the state.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

class DtOracleKeyPropertyProxy extends
		com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy implements
		com.sap.ide.metamodel.dictionary.datatype.DtOracleKeyProperty {

	private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtOracleKeyPropertyProxy");

	/**
	 * Built once by the JVM when _getMetaClass first touches the holder; declares the single text
	 * property and one incoming aggregation from DtPrimaryKey through the OracleProperty role,
	 * with no subclasses, outgoing aggregations or associations.
	 */
	private static class MetaClassHolder {
		private static DtDictionaryMetaClass metaClass = null;
		static {
			String[][] lProperties = {
					{ "text", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = { { "DtPrimaryKey",
					"OracleProperty" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			DtOracleKeyPropertyProxy.MetaClassHolder.metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtOracleKeyProperty",
					"CommonDevelopmentObject", lSubClasses, false, false,
					lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");
		}
	}

	// constructors
	protected DtOracleKeyPropertyProxy() {
		super();
	}

	/**
	 * Public constructor for an unloaded child proxy: name and parent are stored, the aggregation
	 * key is then obtained for this proxy, and the data state is set to HOLLOW with no state
	 * object yet.
	 */
	public DtOracleKeyPropertyProxy(
			com.sap.ide.metamodel.core.RootImpl root,
			String dtOracleKeyPropertyName,
			com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtOracleKeyPropertyName;

		_mParent = parent;
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl
				.getKey(this);

		_setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
	}

	// meta class access methods
	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTORACLEKEYPROPERTY;
	}

	/**
	 * Only a DtDictionaryVisitor receives visitDtOracleKeyProperty; other visitors get no
	 * callback.
	 */
	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtOracleKeyProperty(this);
		}
	}

	/**
	 * Creates an empty state, so the text starts null, marks the object NEW and seeds the state
	 * with the proxy name.
	 */
	protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
		_mState = new DtOracleKeyPropertyState();
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	// methods for accessing collections
	@Override
	public java.util.Vector _getAllChildren(
			boolean includeSubCollections) {
		// Returns a fresh Vector holding just the superclass children.
		java.util.Vector lResult = new java.util.Vector();
		lResult.addAll(super._getAllChildren(includeSubCollections));
		return lResult;
	}

	// refactoring of aggregated objects
	@Override
	public String _getAggregatedViaRole(
			com.sap.ide.metamodel.core.DevelopmentObjectProxy child) {
		// Returns the superclass role, or an empty string when there is none; this type adds no
		// role of its own.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	// state manipulation
	@Override
	protected void _injectState(
			String addressData, com.sap.ide.metamodel.core.DevelopmentObjectState state) {
		// Assigns the state before the superclass call and marks SYNCED at the end, so a freshly
		// loaded object is not considered modified.
		_mState = state;
		super._injectState(addressData, state);
		_setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
	}

	@Override
	protected void _injectStateFromClipboard(
			com.sap.ide.metamodel.core.DevelopmentObjectState state,
			java.util.HashMap devObjectStatesOrdered,
			java.util.HashMap languageStatesOrdered,
			com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier)
			throws com.sap.ide.metamodel.general.exception.CreateException {
		// Language texts for the pasted state, keyed by the state object, are added to the text
		// pool of the object returned by _getMDO and removed from the map, so they are taken only
		// once; after the superclass paste the object is NEW.
		_mState = state;
		com.sap.ide.metamodel.core.i18n.LanguageState lLanguageState = (com.sap.ide.metamodel.core.i18n.LanguageState) languageStatesOrdered
				.get(state);
		if (lLanguageState != null) {
			// add the texts of the pasted object to the text pool
			((com.sap.ide.metamodel.core.i18n.TextPoolProxy) _getMDO()
					.getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStatesOrdered.remove(state);
		}

		super._injectStateFromClipboard(state, devObjectStatesOrdered,
				languageStatesOrdered, sourcePathIdentifier);
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public java.util.ArrayList _clipboardPaste(
			AggregationImpl targetAggregation,
			java.util.HashMap targetAggregationCollectionKeys,
			java.util.ArrayList devObjectStatesOrdered,
			java.util.HashMap devObjectStatesOrdered2,
			java.util.HashMap languageStatesOrdered,
			SourcePathIdentifier sourcePathIdentifier)
			throws com.sap.ide.metamodel.general.exception.CreateException {
		// Failures while preparing for modification surface as a CreateException wrapping the
		// cause.
		try {
			_prepareForModify();
		} catch (Exception e) {
			throw new com.sap.ide.metamodel.general.exception.CreateException(e);
		}

		java.util.ArrayList lResult = new java.util.ArrayList();

		// A target aggregation not found among this meta class's aggregations is handed to the
		// superclass unchanged; otherwise the superclass is called only for a non-empty state
		// list, so an empty list returns an empty result.
		if (targetAggregation != null) {
			java.util.ArrayList lAggregations = _getMetaClass()
					._getAggregations();
			if (!lAggregations.contains(targetAggregation)) {
				return super._clipboardPaste(targetAggregation,
						targetAggregationCollectionKeys,
						devObjectStatesOrdered, devObjectStatesOrdered2,
						languageStatesOrdered, sourcePathIdentifier);
			}
		}

		if (!devObjectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(targetAggregation,
					targetAggregationCollectionKeys, devObjectStatesOrdered,
					devObjectStatesOrdered2, languageStatesOrdered,
					sourcePathIdentifier));
		}
		return lResult;
	}

	@Override
	public void _childObjectRefactored(String oldKey,
			DevelopmentObjectProxy child) {
		super._childObjectRefactored(oldKey, child);
	}

	// child object management
	public void _removeChildObject(DevelopmentObjectProxy devObject,
			String aggregationRole) {
		// Child removal and addition both prepare for modification first and set MODIFIED once the
		// superclass call returns.
		_prepareForModify();
		super._removeChildObject(devObject, aggregationRole);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy devObject,
			String aggregationRole) {
		_prepareForModify();
		super._addChildObject(devObject, aggregationRole);
		_setDataState(DataState.MODIFIED);
	}

	// value objects

	public void setText(String text) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// Example: stored "k1" and new "k1" return without effect, as do two nulls; stored
			// "k1" and new null clears the text in the state, marks MODIFIED and, with eventing
			// enabled on the root, reports "k1" as the old value and null as the new one.
			String oldValue = getDtOracleKeyPropertyState().getText();
			// propagate property change only if old and new value differ
			if ((oldValue == null) && (text == null)) {
				return;
			}
			if ((oldValue != null) && (text != null)
					&& (oldValue.equals(text))) {
				return;
			}

			getDtOracleKeyPropertyState().setText(text);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("text", oldValue, text);
			}
		}
	}

	public java.lang.String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Null means no text has been set or it was cleared.
			return getDtOracleKeyPropertyState().getText();
		}
	}

	// delete dev object
	public void _delete(boolean deleteAssociations)
			throws DeleteException {
		// After the superclass deletion, a DtPrimaryKeyProxy parent removes this object through
		// _removeOracleProperty; a null or other parent is not touched.
		super._delete(deleteAssociations);
		if (_mParent != null) {
			if (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtPrimaryKeyProxy) {
				((com.sap.ide.metamodel.dictionary.implementation.DtPrimaryKeyProxy) _mParent)
						._removeOracleProperty(this);
			}
		}
	}

	// compare
	@Override
	public boolean _isEqualTo(DevelopmentObject compObject,
			CompareService compareService, boolean depthFlag) {
		// The cast assumes the superclass check has confirmed compObject is a
		// DtOracleKeyPropertyProxy; the states are then compared with the same depthFlag.
		if (!super._isEqualTo(compObject, compareService, depthFlag)) {
			return false;
		}
		DtOracleKeyPropertyProxy lProxy = (DtOracleKeyPropertyProxy) compObject;
		// compare the states
		if (!_mState.isEqualTo(lProxy._mState, depthFlag)) {
			return false;
		}
		return true;
	}

	@Override
	public void _compareTo(DevelopmentObjectProxy compObject,
			CompareService compareService, boolean depthFlag) {
		// Casting before the superclass call means a wrong type fails before any delta is added;
		// the state then records a text delta if the texts differ.
		DtOracleKeyPropertyProxy lProxy = (DtOracleKeyPropertyProxy) compObject;
		super._compareTo(compObject, compareService, depthFlag);
		_mState.compareTo(this, lProxy._mState, compareService, depthFlag);
	}

	private DtOracleKeyPropertyState getDtOracleKeyPropertyState() {
		return (DtOracleKeyPropertyState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the holder's meta class, initializing it on first use.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "DtOracleKeyProperty";
	}

	public java.util.Vector _validate() {
		// Copies the superclass results under the metamodel lock and adds no checks of its own.
		java.util.Vector lResult = new java.util.Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	// toString function
	public String _toString() {
		// Produces three lines, the type with data state and key, then the name, then the text;
		// reading the text takes the metamodel lock and prepares the object for reading.
		StringBuffer lText = new StringBuffer();
		lText.append("DtOracleKeyProperty[" + _getDataState() + "]:" + " Key="
				+ _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));

		lText.append(" ->text: " + getText()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}
}
