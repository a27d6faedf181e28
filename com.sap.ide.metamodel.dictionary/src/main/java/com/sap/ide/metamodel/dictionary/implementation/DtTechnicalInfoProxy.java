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
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalInfo;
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
 * Proxy of a DtTechnicalInfo, which is aggregated by a DtSimpleType and
 * carries the boolean property <em>withClass</em>.
 */
class DtTechnicalInfoProxy extends CommonDevelopmentObjectProxy implements DtTechnicalInfo {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtTechnicalInfoProxy");

	private static class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;

		static {
			// The single property "withClass" is a boolean; primitive type means there is no unset
			// value to handle.
			String[][] lProperties = { { "withClass", "Boolean", "boolean", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			// Instances are aggregated only by DtSimpleType through the role TechnicalInfo.
			String[][] lIncomingAggregations = { { "DtSimpleType", "TechnicalInfo" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};

			metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtTechnicalInfo", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, //$NON-NLS-1$
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
					lIncomingAssociations, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * This constructor must only be used to create a new proxy without state.
	 */
	protected DtTechnicalInfoProxy() {
	}

	/**
	 * Creates a DtTechnicalInfo proxy.
	 */
	public DtTechnicalInfoProxy(RootImpl root, String dtTechnicalInfoName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtTechnicalInfoName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A proxy built here has no state yet; HOLLOW marks that it must be loaded or created on
		// first access.
		_setDataState(DataState.HOLLOW);
	}

	// Methods
	/**
	 * Returns DtDictionaryDevelopmentObjectEnum.DTTECHNICALINFO.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTTECHNICALINFO;
	}

	/**
	 * Calls the visitDtTechnicalInfo method of the DtDictionaryVisitor instance
	 */
	public void accept(MetamodelVisitor visitor) {
		if ((Object) visitor instanceof DtDictionaryVisitor)
			((DtDictionaryVisitor) (Object) visitor).visitDtTechnicalInfo(this);
	}

	/**
	 * This method is overwritten to create the concrete DtTechnicalInfoState object.
	 */
	protected DevelopmentObjectState _createState() {
		// The state is created as NEW and takes the proxy's name.
		_mState = new DtTechnicalInfoState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Returns all children of this object as delivered by the super class.
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Returns the DtSimpleType, to which this DtTechnicalInfo is aggregated via role
	 * aggregation DtSimpleType$TechnicalInfo.
	 * 
	 * @return DtSimpleType
	 */
	public DtSimpleType getSimpleType() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent != null) {
				// Only a parent reporting exactly "TechnicalInfo{1}" is returned; any other role
				// or no parent gives null.
				if (_mParent._getAggregatedViaRole(this).equals("TechnicalInfo{1}"))
					return (DtSimpleType) (_mParent);
			}
			return null;
		}
	}

	/**
	 * Returns the role via which the passed child is aggregated, or an empty
	 * string.
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// DevelopmentObject must already be loaded ...
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
		return "";
	}

	// Methods to handle state
	/**
	 * Sets the state of this proxy. Note: This method sets the data state
	 * always to SYNCED.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before the super call so that children reached during the
		// pass-through see it.
		_mState = state;
		// pass through the injection to its children
		super._injectState(parentPath, state);
		// Repository-injected state is marked SYNCED only after the children have been processed.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Special state injection to the proxied objects when doing a clipboard
	 * paste operation
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// process Language information
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		// Language texts are moved into the main object's text pool and removed from the map so
		// they are added only once.
		if (lLanguageState != null) {
			TextPoolProxy lProxy = (TextPoolProxy) _getMDO().getTextPool();
			lProxy.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// pass through the injection to its children
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects are not yet stored, hence NEW.
		_setDataState(DataState.NEW);
	}

	// Methods implementing abstract parent methods
	/**
	 * It is overwritten to implement the particularities of DtTechnicalInfo during
	 * clipboard paste handling.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// A failure while preparing for modification is rethrown as CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation not owned by this meta class is delegated wholesale to the super
			// implementation.
			if (!lAggregations.contains(aggregation)) {
				// call the super implementation
				lResult = super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
						languageStates, sourcePathIdentifier);
				return lResult;
			}
		}
		// handle own child collections
		if (!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		return lResult;
	}

	/**
	 * Refactors the key of this child if necessary. In this way it is
	 * guaranteed that all kind of references to this object are refactored.
	 */
	@Override
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	// administrative Proxy methods
	/**
	 * This method is overwritten to implement the particularities of
	 * DtTechnicalInfo.
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// Prepared before the change, marked MODIFIED only after the super call succeeds.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * This method is overwritten to implement the particularities of
	 * DtTechnicalInfo.
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	// Attribute methods
	/**
	 * Sets the withClass of this DtTechnicalInfo.
	 */
	public void setWithClass(boolean value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			// Old and new values are compared as strings, so the event receives "true" or "false"
			// rather than Boolean objects.
			String lOldValue = String.valueOf(getDtTechnicalInfoState().getWithClass());

			// An unchanged value returns before the state is marked MODIFIED or an event is sent.
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			// handle the property
			getDtTechnicalInfoState().setWithClass(value);

			// set dataState
			_setDataState(DataState.MODIFIED);

			// eventing
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("withClass", lOldValue, String.valueOf(value));
		}
	}

	/**
	 * Returns the withClass of this DtTechnicalInfo.
	 */
	public boolean getWithClass() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtTechnicalInfoState().getWithClass();
		}
	}

	// other methods -----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * This method is overwritten to implement the particularities of
	 * DtTechnicalInfo.
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The parent link is cleared after the super deletion, and only for a DtSimpleTypeProxy
		// parent.
		super._delete(unsetAssociations);

		// remove reference on parent
		if (_mParent != null && _mParent instanceof DtSimpleTypeProxy)
			((DtSimpleTypeProxy) _mParent)._removeTechnicalInfo(this);
	}

	/**
	 * Includes relevant code for comparison into the corresponding proxy
	 * comparison.
	 */
	@Override
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The cast relies on the super comparison having rejected objects of another type.
		DtTechnicalInfoProxy lProxy = (DtTechnicalInfoProxy) object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		return true;
	}

	/**
	 * Includes relevant code for comparison into the corresponding proxy
	 * comparison.
	 */
	@Override
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		// Throws ClassCastException if the compared object is not of this proxy type.
		DtTechnicalInfoProxy lProxy = (DtTechnicalInfoProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	// additional proxy methods
	private DtTechnicalInfoState getDtTechnicalInfoState() {
		return (DtTechnicalInfoState) _mState;
	}

	// MetaInfo methods -------------------------------------------------------------------------------------------------------------------------------
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	// miscellaneous methods --------------------------------------------------------------------------------------------------------------------------
	/**
	 * Returns the class name of the DevelopmentObjectProxy implementation
	 * instance.
	 */
	public String _getClassName() {
		return "DtTechnicalInfo";
	}

	/**
	 * Validates the object.
	 */
	@Override
	public Vector _validate() {
		Vector lResult = new Vector();
		// Super validation runs under the metamodel lock; the returned vector is a fresh copy.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	// debug Methods
	/**
	 * This method is overwritten to create the string representation of the
	 * DtTechnicalInfo.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtTechnicalInfo[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->withClass: " + getWithClass() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
