/*
 * Lazy proxy for a single text-valued property attached to a database index: it holds a name, a
 * parent and, once created or injected, a DtOracleIndexPropertyState that stores the text. The
 * constructor leaves the proxy HOLLOW with no state object. _createState builds an empty state
 * marked NEW, _injectState installs a loaded one marked SYNCED, and _injectStateFromClipboard
 * installs a pasted one marked NEW. Text accessors take the shared metamodel lock and call
 * _prepareForRead or _prepareForModify before touching the state, and setText marks the object
 * MODIFIED and fires a change event only when the value really changes. Deletion unhooks the
 * object from a DtDbIndexProxy parent, comparison is handed to the state, and meta class lookups
 * go to a lazily built holder.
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

class DtOracleIndexPropertyProxy extends
		com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy implements
		com.sap.ide.metamodel.dictionary.datatype.DtOracleIndexProperty {

	private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtOracleIndexPropertyProxy");

	/**
	 * Holder whose static block builds the meta class the first time _getMetaClass touches it,
	 * since the JVM initializes a nested class only on first use; the metadata declares one String
	 * property named text, no outgoing aggregations, and one incoming aggregation from DtDbIndex
	 * through the OracleProperty role.
	 */
	private static class MetaClassHolder {
		private static DtDictionaryMetaClass metaClass = null;
		static {
			String[][] lProperties = {
					{ "text", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			String[][] lIncomingAggregations = { { "DtDbIndex", "OracleProperty" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};
			DtOracleIndexPropertyProxy.MetaClassHolder.metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtOracleIndexProperty",
					"CommonDevelopmentObject", lSubClasses, false, false,
					lProperties, lOverriddenDefaultValues,
					lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "", "");
		}
	}

	// constructors
	protected DtOracleIndexPropertyProxy() {
		super();
	}

	/**
	 * Creates an unloaded child proxy: name and parent are stored, the aggregation key is then
	 * obtained from AggregationCollectionImpl for this proxy, and the data state is set to HOLLOW;
	 * no state object exists until _createState or one of the inject methods supplies one.
	 */
	public DtOracleIndexPropertyProxy(
			com.sap.ide.metamodel.core.RootImpl root,
			String dtOracleIndexPropertyName,
			com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtOracleIndexPropertyName;

		_mParent = parent;
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl
				.getKey(this);

		_setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
	}

	// meta class access methods
	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTORACLEINDEXPROPERTY;
	}

	/**
	 * Only a DtDictionaryVisitor gets the visitDtOracleIndexProperty callback; any other visitor
	 * type is ignored without error.
	 */
	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor)
					.visitDtOracleIndexProperty(this);
		}
	}

	/**
	 * Replaces any current state with a fresh empty one, marks it NEW and copies the proxy's name
	 * into it, so a newly created object starts with a null text.
	 */
	protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
		_mState = new DtOracleIndexPropertyState();
		_setDataState(com.sap.ide.metamodel.core.DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	// methods for accessing collections
	@Override
	public java.util.Vector _getAllChildren(
			boolean includeSubCollections) {
		// Copies the superclass children into a new Vector; this type contributes no aggregated
		// children of its own.
		java.util.Vector lResult = new java.util.Vector();
		lResult.addAll(super._getAllChildren(includeSubCollections));
		return lResult;
	}

	public com.sap.ide.metamodel.dictionary.datatype.DtDbIndex getDbIndex() {
		// Returns the parent as a DtDbIndex only when the parent reports that it holds this object
		// through the role string OracleProperty{1}; a null parent or any other role yields null.
		synchronized (_mMetamodel) {
			_prepareForRead();
			if ((_mParent != null)
					&& _mParent._getAggregatedViaRole(this).equals(
							"OracleProperty{1}")) {
				return (com.sap.ide.metamodel.dictionary.datatype.DtDbIndex) _mParent;
			}
			return null;
		}
	}

	// refactoring of aggregated objects
	@Override
	public String _getAggregatedViaRole(
			com.sap.ide.metamodel.core.DevelopmentObjectProxy child) {
		// Defers entirely to the superclass role lookup and returns an empty string when it finds
		// none, since this type adds no roles of its own.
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
		// The state is stored before the superclass call and SYNCED is set last, so an object
		// loaded this way counts as unchanged.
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
		// Texts for the pasted state are looked up by the state object in languageStatesOrdered,
		// added to the text pool of the object from _getMDO, and removed from the map so later
		// lookups for the same state find nothing; after the superclass paste the object ends up
		// NEW, unlike a normal load.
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
		// Any failure of _prepareForModify is rethrown as a CreateException wrapping the cause, so
		// callers see a single exception type.
		try {
			_prepareForModify();
		} catch (Exception e) {
			throw new com.sap.ide.metamodel.general.exception.CreateException(e);
		}

		java.util.ArrayList lResult = new java.util.ArrayList();

		// If the target aggregation is not among this meta class's aggregations, the superclass
		// result is returned directly; otherwise, including a null target, the superclass is
		// called only when there are states to paste, so an empty list yields an empty result.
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
		// Both child operations call _prepareForModify before the superclass change and set
		// MODIFIED after it returns.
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

			// Example: old text "abc" and new "abc", or both null, return early with no state
			// change and no event; old null and new "x" stores "x", marks MODIFIED and, when
			// eventing is enabled on the root, notifies with null as the old value.
			String oldValue = getDtOracleIndexPropertyState().getText();
			// propagate property change only if old and new value differ
			if ((oldValue == null) && (text == null)) {
				return;
			}
			if ((oldValue != null) && (text != null)
					&& (oldValue.equals(text))) {
				return;
			}

			// Passing null reaches the state's setText, which clears both the text and its
			// has-text flag.
			getDtOracleIndexPropertyState().setText(text);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("text", oldValue, text);
			}
		}
	}

	public java.lang.String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Returns whatever the state holds, which is null when no text was set or it was
			// cleared.
			return getDtOracleIndexPropertyState().getText();
		}
	}

	// delete dev object
	public void _delete(boolean deleteAssociations)
			throws DeleteException {
		// The superclass delete runs first; then only a DtDbIndexProxy parent is told to drop this
		// object through _removeOracleProperty, and any other parent is left untouched.
		super._delete(deleteAssociations);
		if (_mParent != null) {
			if (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtDbIndexProxy) {
				((com.sap.ide.metamodel.dictionary.implementation.DtDbIndexProxy) _mParent)
						._removeOracleProperty(this);
			}
		}
	}

	// compare
	@Override
	public boolean _isEqualTo(DevelopmentObject compObject,
			CompareService compareService, boolean depthFlag) {
		// The superclass check runs first, and the cast below relies on compObject being a
		// DtOracleIndexPropertyProxy; the final verdict comes from comparing the two states with
		// the same depthFlag.
		if (!super._isEqualTo(compObject, compareService, depthFlag)) {
			return false;
		}
		DtOracleIndexPropertyProxy lProxy = (DtOracleIndexPropertyProxy) compObject;
		// compare the states
		if (!_mState.isEqualTo(lProxy._mState, depthFlag)) {
			return false;
		}
		return true;
	}

	@Override
	public void _compareTo(DevelopmentObjectProxy compObject,
			CompareService compareService, boolean depthFlag) {
		// The cast happens before the superclass call, so an object of another type throws before
		// any delta is recorded; text differences are then reported by the state's compareTo.
		DtOracleIndexPropertyProxy lProxy = (DtOracleIndexPropertyProxy) compObject;
		super._compareTo(compObject, compareService, depthFlag);
		_mState.compareTo(this, lProxy._mState, compareService, depthFlag);
	}

	private DtOracleIndexPropertyState getDtOracleIndexPropertyState() {
		return (DtOracleIndexPropertyState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Static access returns the holder's meta class, which triggers its one-time construction on
	 * the first call.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "DtOracleIndexProperty";
	}

	public java.util.Vector _validate() {
		// Collects only the superclass findings under the metamodel lock and adds no checks
		// specific to this type.
		java.util.Vector lResult = new java.util.Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	// toString function
	public String _toString() {
		// Builds three lines: the type with data state and key, then the name, then the text;
		// getText takes the lock and calls _prepareForRead, so printing can prepare the object for
		// reading.
		StringBuffer lText = new StringBuffer();
		lText.append("DtOracleIndexProperty[" + _getDataState() + "]:"
				+ " Key=" + _getKey()
				+ System.getProperty("line.separator"));

		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));

		lText.append(" ->text: " + getText()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}
}
