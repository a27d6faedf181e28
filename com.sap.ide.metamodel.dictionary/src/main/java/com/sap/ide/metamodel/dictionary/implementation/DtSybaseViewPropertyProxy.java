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
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseViewProperty;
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
 * Proxy of a DtSybaseViewProperty, which is aggregated by a DtDbView and
 * carries a text property.
 */
class DtSybaseViewPropertyProxy extends CommonDevelopmentObjectProxy implements
		DtSybaseViewProperty {

	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSybaseViewPropertyProxy");

	private static class MetaClassHolder {
		/**
		 * Holder class defers building the meta class until first requested through _getMetaClass.
		 */
		static DtDictionaryMetaClass metaClass = null;

		static {
			// The single property "text" is a String with a length of 255 and no overridden
			// default.
			String[][] lProperties = { { "text", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations = {};
			// Instances are aggregated only by DtDbView through the role SapSybaseProperty.
			String[][] lIncomingAggregations = { { "DtDbView", "SapSybaseProperty" } };
			String[][] lAssociations = {};
			String[][] lIncomingAssociations = {};
			String[] lSubClasses = {};

			metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtSybaseViewProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, //$NON-NLS-1$
					lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
					lIncomingAssociations, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * This constructor must only be used to create a new proxy without state.
	 */
	protected DtSybaseViewPropertyProxy() {
	}

	/**
	 * Creates a DtSybaseViewProperty proxy.
	 */
	public DtSybaseViewPropertyProxy(RootImpl root, String dtSybaseViewPropertyName, DevelopmentObjectProxy parent) {
		_initialize(root);
		_mName = dtSybaseViewPropertyName;
		_mParent = parent;
		// The aggregation key is computed after name and parent are set, because it is derived
		// from this proxy.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A proxy built here has no state yet; HOLLOW marks that the state still has to be loaded
		// or created on first access.
		_setDataState(DataState.HOLLOW);
	}

	// Methods
	/**
	 * Returns DtDictionaryDevelopmentObjectEnum.DTSYBASEVIEWPROPERTY.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTSYBASEVIEWPROPERTY;
	}

	/**
	 * Calls the visitDtSybaseViewProperty method of the DtDictionaryVisitor
	 * instance
	 */
	public void accept(MetamodelVisitor visitor) {
		if ((Object) visitor instanceof DtDictionaryVisitor)
			((DtDictionaryVisitor) (Object) visitor).visitDtSybaseViewProperty(this);
	}

	/**
	 * This method is overwritten to create the concrete DtSybaseViewPropertyState object.
	 */
	protected DevelopmentObjectState _createState() {
		// The state is created as NEW and takes the proxy's name, so a freshly created object
		// carries its name before any property is set.
		_mState = new DtSybaseViewPropertyState();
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
	 * Returns the DtDbView, to which this DtSybaseViewProperty is aggregated via role
	 * aggregation DtDbView$SapSybaseProperty.
	 * 
	 * @return DtDbView
	 */
	public DtDbView getDbView() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent != null) {
				// The role string carries a cardinality suffix, so only a parent that reports
				// exactly "SapSybaseProperty{1}" is returned; any other role or a missing parent
				// gives null.
				if (_mParent._getAggregatedViaRole(this).equals("SapSybaseProperty{1}"))
					return (DtDbView) (_mParent);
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
		// pass-through see this object's state.
		_mState = state;
		// pass through the injection to its children
		super._injectState(parentPath, state);
		// Injected state comes from the repository, so it is marked SYNCED only after the children
		// have been processed.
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
		// Language texts for this state are moved into the text pool of the main object and
		// removed from the map, so they are added only once per paste.
		if (lLanguageState != null) {
			TextPoolProxy lProxy = (TextPoolProxy) _getMDO().getTextPool();
			lProxy.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		// pass through the injection to its children
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects are not yet stored, hence NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}

	// Methods implementing abstract parent methods
	/**
	 * It is overwritten to implement the particularities of
	 * DtSybaseViewProperty during clipboard paste handling.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure while preparing for modification is rethrown as CreateException, the only
		// checked exception this method declares.
		try {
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
	 * DtSybaseViewProperty.
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		// The object is prepared before the child list changes and marked MODIFIED only after the
		// super call has succeeded.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * This method is overwritten to implement the particularities of
	 * DtSybaseViewProperty.
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	// Attribute methods
	/**
	 * Sets the text of this DtSybaseViewProperty.
	 */
	public void setText(java.lang.String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = getDtSybaseViewPropertyState().getText();

			// Two nulls count as unchanged, so no MODIFIED state and no event are produced; a null
			// new value over a set value is treated as a change.
			if (lOldValue == null && value == null) {
				return;
			} else if (((lOldValue != null && value != null)) && lOldValue.equals(value)) {
				return;
			}

			// handle the property
			getDtSybaseViewPropertyState().setText(value);

			// set dataState
			_setDataState(DataState.MODIFIED);

			// eventing
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged("text", lOldValue, value);
		}
	}

	/**
	 * Returns the text of this DtSybaseViewProperty.
	 */
	public java.lang.String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtSybaseViewPropertyState().getText();
		}
	}

	// other methods -----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * This method is overwritten to implement the particularities of
	 * DtSybaseViewProperty.
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The parent link is cleared after the super deletion, and only for a DtDbViewProxy
		// parent; other parents keep their reference.
		super._delete(unsetAssociations);

		// remove reference on parent
		if (_mParent != null && _mParent instanceof DtDbViewProxy)
			((DtDbViewProxy) _mParent)._removeSapSybaseProperty(this);
	}

	/**
	 * Includes relevant code for comparison into the corresponding proxy
	 * comparison.
	 */
	@Override
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The cast relies on the super comparison having already rejected objects of another type.
		DtSybaseViewPropertyProxy lProxy = (DtSybaseViewPropertyProxy) object;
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
		DtSybaseViewPropertyProxy lProxy = (DtSybaseViewPropertyProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	// additional proxy methods
	private DtSybaseViewPropertyState getDtSybaseViewPropertyState() {
		return (DtSybaseViewPropertyState) _mState;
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
		return "DtSybaseViewProperty";
	}

	/**
	 * Validates the object.
	 */
	@Override
	public Vector _validate() {
		Vector lResult = new Vector();
		// Super validation runs under the metamodel lock; the result vector is a fresh copy owned
		// by the caller.
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	// debug Methods
	/**
	 * This method is overwritten to create the string representation of the
	 * DtSybaseViewProperty.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtSybaseViewProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
		return lText.toString();
	}

}
