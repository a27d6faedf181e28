/*
 * Proxy for an HDB index property, a child object aggregated by a database index that carries a
 * single text. It creates its state lazily: it starts HOLLOW, becomes NEW when created or pasted,
 * SYNCED when a loaded state is injected, and MODIFIED after any change. Public reads and writes
 * lock the metamodel, call _prepareForRead or _prepareForModify, and then work on the
 * DtHDBIndexPropertyState held in _mState. Changes to the text raise property events when the root
 * has eventing enabled. On deletion the proxy removes itself from its DtDbIndexProxy parent.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBIndexProperty;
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
 * Accessors of the DtHDBIndexProperty interface delegate to the state object; comparison and
 * equality compare the base proxy data first and then the states.
 */
class DtHDBIndexPropertyProxy extends CommonDevelopmentObjectProxy implements DtHDBIndexProperty {

	/** Reference to the log location. */
	private static final Location sLocation = Location.getLocation(DtHDBIndexPropertyProxy.class.getName());

	/**
	 * The nested holder defers building the metaclass until _getMetaClass first touches it; class
	 * initialization then runs once.
	 */
	private static class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;
		static {
			// Single property row describing the "text" attribute.
			String[][] lProperties = { { "text", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			// The only incoming aggregation: a DtDbIndex owns this object through its
			// "HDBIndexProperty" role.
			String[][] lIncomingAggregations = { { "DtDbIndex", "HDBIndexProperty" } };
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];
			metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtHDBIndexProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties,
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
		}
	}

	// ==============================================================================================================
	// Constructors
	// ==============================================================================================================

	protected DtHDBIndexPropertyProxy() {
	}

	/**
	 * Builds an unloaded proxy under the given parent; its state is created or injected later.
	 */
	public DtHDBIndexPropertyProxy(final RootImpl root, final String dtHDBIndexPropertyName, final DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtHDBIndexPropertyName;
		_mParent = parent;

		// The aggregation key is obtained from this proxy only after the name and parent are
		// assigned.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW marks that no state has been loaded yet.
		_setDataState(DataState.HOLLOW);
	}

	// ==============================================================================================================
	// DevelopmentObject Interface
	// ==============================================================================================================

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTHDBINDEXPROPERTY;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not dictionary visitors get no callback.
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtHDBIndexProperty(this);
		}
	}

	// ==============================================================================================================
	// DevelopmentObjectProxy Interface
	// ==============================================================================================================

	protected DevelopmentObjectState _createState() {
		// A freshly created state is NEW and gets the proxy's name copied in, because the state
		// keeps its own name field.
		_mState = new DtHDBIndexPropertyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		// Adds no children of its own to the inherited result.
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public DtDbIndex getDbIndex() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The parent is returned only when it reports holding this object through the
			// "HDBIndexProperty{1}" role; any other parent, or none, gives null.
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("HDBIndexProperty{1}")) {
				return (DtDbIndex) _mParent;
			}
			return null;
		}
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// Has no roles of its own, so it passes on whatever the base proxy reports.
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
		// The state is stored before the base call so that the base injection sees it; the object
		// is then SYNCED with what was loaded.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates, final HashMap languageStates,
			final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// Language states are keyed by the object state. A match is added to the text pool of the
		// main object and removed from the map so it is not injected a second time.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// If the language state exists inject it into the TextPool of the MDO.
		if (lLanguageState != null) {
			((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// A pasted object has not yet been saved, so it is marked NEW.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			// Any failure while preparing for modification is rethrown as a CreateException so
			// callers handle a single exception type for paste.
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that this metaclass does not list is handed straight to the base
			// implementation.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// With no ordered states to paste, the base is not called and an empty list is returned.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// Marked MODIFIED only after the base call has changed the children; adding works the same
		// way below.
		_setDataState(DataState.MODIFIED);
	}

	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	// ==============================================================================================================
	// DtHDBIndexProperty Interface
	// ==============================================================================================================

	public void setText(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtHDBIndexPropertyState().getText();
			// No change and no event when both texts are null or equal; for example, setting "a"
			// over "a" returns here, while setting "x" over null continues.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return;
				}
			}
			getDtHDBIndexPropertyState().setText(value);
			// The state is updated and marked MODIFIED before listeners are told, so listeners
			// read the new value.
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("text", lOldValue, value);
			}
		}
	}

	public String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtHDBIndexPropertyState().getText();
		}
	}

	// ==============================================================================================================
	// AbstractDevelopmentObjectProxy Interface
	// ==============================================================================================================

	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The base deletion runs first; only then is the proxy unlinked from a DtDbIndexProxy
		// parent. Other parent types are left untouched.
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
			((DtDbIndexProxy) _mParent)._removeHDBIndexProperty(this);
		}
	}

	// ==============================================================================================================
	// Private Methods
	// ==============================================================================================================

	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		DtHDBIndexPropertyProxy lProxy = (DtHDBIndexPropertyProxy) object;
		// Equality needs both the base proxy data and the state data to match; isRootObject is
		// passed on to the state comparison.
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		DtHDBIndexPropertyProxy lProxy = (DtHDBIndexPropertyProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// Deltas for the base data are recorded first, then the state adds its own property deltas
		// against the other proxy's state.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	private DtHDBIndexPropertyState getDtHDBIndexPropertyState() {
		// Casts the shared _mState field; it holds this type once it has been created or injected.
		return (DtHDBIndexPropertyState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return com.sap.ide.metamodel.dictionary.datatype.DtHDBIndexProperty.class.getSimpleName();
	}

	public Vector _validate() {
		// Adds no checks of its own; the base messages are collected while holding the metamodel
		// lock.
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtHDBIndexProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		// getText calls _prepareForRead, so printing an unloaded proxy can load its state.
		lText.append(" ->text: " + this.getText() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
