/*
 * Represents one database-specific type mapping (database, database type name, JDBC type name) as
 * a development object whose values live in a separate DtDbTypeInfoState held in _mState. Each
 * property accessor locks on _mMetamodel and calls _prepareForRead or _prepareForModify before
 * touching the state. Setters mark the object MODIFIED and fire a property-change event only when
 * the value actually changes and eventing is enabled. The object starts HOLLOW when constructed
 * with a name, becomes NEW when a state is created or pasted, and becomes SYNCED when a loaded
 * state is injected. Its static metaclass lets it sit under DtDbProperty or DtField in their
 * TypeInfos role.
 */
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
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo;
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

class DtDbTypeInfoProxy extends CommonDevelopmentObjectProxy implements
		DtDbTypeInfo {
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDbTypeInfoProxy");

	/**
	 * Holder idiom: the nested class is initialised only on first access, so the metaclass tables
	 * are built the first time _getMetaClass reads metaClass.
	 */
	private static class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;
		static {
			// Each row lists a property name, its type names, its default value and two further
			// settings passed through unchanged; the database default matches the initial value of
			// DtDbTypeInfoState.mDatabase.
			String[][] lProperties = {
					{ "database", "DatabaseEnum",
							"com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum",
							"Oracle", "255", "false" },
					{ "databaseTypeName", "String", "String", "", "255",
							"false" },
					{ "jdbcTypeName", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			// Names the parent classes and role that can aggregate this class; these are the same
			// two parents that _delete detaches from.
			String[][] lIncomingAggregations = { { "DtDbProperty", "TypeInfos" }, { "DtField", "TypeInfos" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			// The two false arguments fill the isAbstract and isMDO parameters, and the empty
			// strings fill the file extension and foreign model name.
			metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtDbTypeInfo",
					"CommonDevelopmentObject", lSubClasses, false, false,
					lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");
		}
	}

	/**
	 * Leaves root, name, parent and state unset.
	 */
	protected DtDbTypeInfoProxy() {
		// nop
	}

	/**
	 * Builds a HOLLOW proxy with no state object; the state arrives later through _createState or
	 * one of the inject methods.
	 */
	public DtDbTypeInfoProxy(RootImpl root, String dtDbTypeInfoName,
			DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtDbTypeInfoName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum(){
		return DtDictionaryDevelopmentObjectEnum.DTDBTYPEINFO;
	}

	/**
	 * Double dispatch; visitors that are not a DtDictionaryVisitor are ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtDbTypeInfo(this);
		}
	}

	/**
	 * Creates a fresh state that holds only the field defaults, copies the proxy's name into it
	 * and marks the object NEW.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new DtDbTypeInfoState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Adds no children of its own and returns a new Vector filled with the superclass result.
	 */
	@SuppressWarnings("unchecked")
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Returns the superclass role, or an empty string when the superclass finds none; this class
	 * contributes no roles of its own.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
		return "";
	}

	/**
	 * Installs a state loaded from storage under parentPath; unlike a clipboard paste, the object
	 * ends SYNCED rather than NEW.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// languageStates maps pasted states to their texts; any texts for this state are added to
		// the MDO's text pool and the entry is then removed from the map.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool())
					.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		// A paste always ends NEW, whereas _injectState ends SYNCED.
		_setDataState(DataState.NEW);
	}

	@SuppressWarnings("unchecked")
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is wrapped in a CreateException, the only
		// checked exception this method declares.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();

		// An aggregation that this metaclass does not list is handed entirely to the superclass,
		// and its result is returned directly.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		// With nothing to paste the result is an empty list; otherwise the superclass result is
		// copied into a new list.
		if (!objectStatesOrdered.isEmpty()) {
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
		// Brackets the superclass call with _prepareForModify and a MODIFIED mark; _addChildObject
		// below does the same.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Compares the stored string with value.toString(), so setting the current database returns
	 * without marking or notifying; events carry the old and new values as strings, not enum
	 * objects.
	 */
	public void setDatabase(DatabaseEnum value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtDbTypeInfoState()
					.getDatabase());
			if (lOldValue.equals(value.toString()))
				return;
			getDtDbTypeInfoState().setDatabase(value.toString());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("database", lOldValue, String
						.valueOf(value));
			}
		}
	}

	/**
	 * Converts the stored string back with DatabaseEnum.valueOf; a new state holds the default
	 * database until one is set.
	 */
	public DatabaseEnum getDatabase() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return DatabaseEnum.valueOf(getDtDbTypeInfoState().getDatabase());
		}
	}

	/**
	 * Null-aware change check: two nulls or two equal strings are a no-op. Otherwise the value is
	 * stored, and a null clears the field through unsetDatabaseTypeName; the object is marked
	 * MODIFIED and an event fires if enabled.
	 */
	public void setDatabaseTypeName(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDbTypeInfoState().getDatabaseTypeName();
			if (lOldValue == null && value == null)
				return;
			if (lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtDbTypeInfoState().setDatabaseTypeName(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("databaseTypeName", lOldValue, value);
			}
		}
	}

	public String getDatabaseTypeName() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtDbTypeInfoState().getDatabaseTypeName();
		}
	}

	/**
	 * Uses the same null-aware change check as setDatabaseTypeName, applied to the JDBC type name.
	 */
	public void setJdbcTypeName(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDbTypeInfoState().getJdbcTypeName();
			if (lOldValue == null && value == null)
				return;
			if (lOldValue != null && value != null && lOldValue.equals(value))
				return;
			getDtDbTypeInfoState().setJdbcTypeName(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("jdbcTypeName", lOldValue, value);
			}
		}
	}

	public String getJdbcTypeName() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtDbTypeInfoState().getJdbcTypeName();
		}
	}
	
	/**
	 * After the superclass delete, the proxy removes itself from its parent's type-info list; only
	 * DtDbPropertyProxy and DtFieldProxy parents are handled.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException{
		super._delete(unsetAssociations);
		if (_mParent != null){
			if (_mParent instanceof DtDbPropertyProxy){
				((DtDbPropertyProxy)_mParent)._removeTypeInfo(this);
			}
			if (_mParent instanceof DtFieldProxy){
				((DtFieldProxy)_mParent)._removeTypeInfo(this);
			}
		}
	};

	/**
	 * Returns true only if the superclass comparison passes and both states compare equal; the
	 * cast expects object to be a DtDbTypeInfoProxy.
	 */
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		DtDbTypeInfoProxy lProxy = (DtDbTypeInfoProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		return true;
	}

	/**
	 * Records this level's property deltas after the superclass ones; for each differing property
	 * the state comparison records the other object's value.
	 */
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		DtDbTypeInfoProxy lProxy = (DtDbTypeInfoProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	private DtDbTypeInfoState getDtDbTypeInfoState() {
		return (DtDbTypeInfoState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static and public so that DtDictionaryMetaClass can reach it by reflection, using the class
	 * name plus Proxy.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "DtDbTypeInfo";
	}

	/**
	 * Adds no checks of its own; superclass validation runs under the metamodel lock and its
	 * messages are copied into a new Vector.
	 */
	@SuppressWarnings("unchecked")
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Debug dump; each getter takes the metamodel lock and prepares for read, so printing goes
	 * through the same path as normal access.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtDbTypeInfo[" + _getDataState() + "]:" + " Key="
				+ _getKey() + System.getProperty("line.separator"));
		lText
				.append(" ->database: " + getDatabase()
						+ System.getProperty("line.separator"));
		lText.append(" ->databaseTypeName: " + getDatabaseTypeName()
				+ System.getProperty("line.separator"));
		lText.append(" ->jdbcTypeName: " + getJdbcTypeName()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));
		return lText.toString();
	}
}
