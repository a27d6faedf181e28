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
import com.sap.ide.metamodel.dictionary.datatype.DtDb6IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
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
 * Proxy for a DtDb6IndexProperty object: it holds name, parent and aggregation key itself and
 * keeps the "text" value in a DtDb6IndexPropertyState, which is created or injected on demand.
 */
class DtDb6IndexPropertyProxy extends CommonDevelopmentObjectProxy implements
		DtDb6IndexProperty {
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb6IndexPropertyProxy");

	/**
	 * The meta class is built only when this holder class is first loaded.
	 */
	private static class MetaClassHolder {
		private static DtDictionaryMetaClass metaClass = null;
		static {
			// Each row lists name, type, type again, default, length and a flag; "text" is a
			// String with length 255.
			final String[][] lPropertiesText = {
					{ "text", "String", "String", "", "255", "false" } };
			final String[][] lOverriddenDefaultValues = {};
			final String[][] lOutgoingAggregationsText = {};
			// This object is held by a DtDbIndex through the role "Db6IndexProperty", which
			// getDbIndex checks for.
			final String[][] lAggregationsText = {
			// incomingMetaClassName aggregationName
					{ "DtDbIndex", "Db6IndexProperty" } };
			final String[][] lAssociationsText = {};
			final String[][] lIncomingAssociationsText = {};
			final String[] lSubclassesText = {};

			metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtDb6IndexProperty",
					"CommonDevelopmentObject", lSubclassesText, false, false,
					lPropertiesText, lOverriddenDefaultValues,
					lOutgoingAggregationsText, lAggregationsText,
					lAssociationsText, lIncomingAssociationsText, "", "");
		}
	}

	/**
	 * protected constructor - see initialize
	 */
	protected DtDb6IndexPropertyProxy() {
		// NOP
	}

	/**
	 * @param root
	 *            the containing Root
	 * @param dtDb6IndexPropertyName
	 *            the name of the newly created DtDb6IndexPropertyProxy instance
	 * @param parent
	 *            the parent (may be null)
	 */
	public DtDb6IndexPropertyProxy(final RootImpl root,
			final String dtDb6IndexPropertyName,
			final DevelopmentObjectProxy parent) {
		// _initialize must run first, because the aggregation key is computed from this proxy.
		_initialize(root);

		_mName = dtDb6IndexPropertyName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW until _prepareForRead or _prepareForModify loads or creates the state.
		_setDataState(DataState.HOLLOW);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTDB6INDEXPROPERTY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(final MetamodelVisitor visitor) {
		// Visitors that are not DtDictionaryVisitor are ignored without any error.
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtDb6IndexProperty(this);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// A new state is NEW and takes the proxy name.
		_mState = new DtDb6IndexPropertyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * 
	 * @param includeMDOs
	 *            Shall multidirectional objects be included?
	 * @return All children (without lazy loading)
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * @return Navigation via aggregation incoming
	 */
	public DtDbIndex getDbIndex() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The parent is returned only when it holds this object through "Db6IndexProperty{1}";
			// otherwise the result is null.
			if (_mParent != null
					&& _mParent._getAggregatedViaRole(this).equals(
							"Db6IndexProperty{1}"))
				return (DtDbIndex) _mParent;
			return null;
		}
	}

	/**
	 * @param child
	 *            The child object
	 * @return the aggregation via which the child is connected (the to-role) <br>
	 *         "" if there is no such relation to the child
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		} else {
			return "";
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
	 *      com.sap.ide.metamodel.core.DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath,
			DevelopmentObjectState state) {
		// The state is stored before the superclass call; afterwards the object counts as SYNCED.
		_mState = state;
		super._injectState(parentPath, _mState);
		_setDataState(DataState.SYNCED);
	}

	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// handle TextPool
		LanguageState lLanguageState = (LanguageState) languageStates
				.get(_mState);
		// Pasted texts go into the text pool and are removed from the map so they are not added
		// twice.
		if (lLanguageState != null) {
			TextPoolProxy lTextPoolProxy = (TextPoolProxy) _getMDO()
					.getTextPool();
			lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(_mState);
		}

		super._injectStateFromClipboard(_mState, objectStates, languageStates,
				sourcePathIdentifier);
		// A pasted object is NEW, unlike an injected one, which is SYNCED.
		_setDataState(DataState.NEW);
	}

	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			// Any failure while preparing for modification is wrapped in a CreateException.
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// Aggregations of other meta classes go to the superclass; a null aggregation or one
			// of our own continues below.
			if (lAggregations.contains(aggregation)) {
				// own aggregation, handled below
			} else {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		// When no states are ordered for paste, the result is an empty list.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
					objectStatesOrdered, objectStates, languageStates,
					sourcePathIdentifier));
		}

		return lResult;
	}

	/**
	 * Called when a child object is refactored in order to trigger referential
	 * updates.
	 * 
	 * @param oldAggregationKey
	 * @param childObject
	 */
	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes a child object
	 * 
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Attribute "text" defined as being part of the DtDb6IndexProperty
	 * development object.
	 * 
	 * @param value
	 */
	public void setText(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDb6IndexPropertyState().getText();
			// An unchanged value returns early, with no MODIFIED flag and no event.
			if (lOldValue == null && value == null) {
				return; // nothing to do
			} else if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return; // nothing to do
				}
			}

			// update state
			getDtDb6IndexPropertyState().setText(value);
			// The state and the MODIFIED flag always change; the event fires only when eventing is
			// enabled on the root.
			_setDataState(DataState.MODIFIED);

			// notify eventing
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("text", lOldValue, value);
			}
		}
	}

	/**
	 * Attribute "text" defined as being part of the DtDb6IndexProperty
	 * development object.
	 * 
	 * @return the value of text
	 */
	public String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtDb6IndexPropertyState().getText();
		}
	}

	/**
	 * deletes an object from its parent
	 * 
	 * @param unsetAssociations
	 *            If true, then all associations that reference this MDO are to
	 *            be unset; otherwise restrict delete - throw DeleteException if
	 *            at least one such association still exists
	 * @throws DeleteException
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		// After the superclass delete, the object is removed from a DtDbIndexProxy parent's list;
		// other parent types are left as they are.
		if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
			((DtDbIndexProxy) _mParent)._removeDb6IndexProperty(this);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (super._isEqualTo(object, compareService, isRootObject)) {
			// This cast relies on super._isEqualTo having already rejected objects of another
			// type.
			DtDb6IndexPropertyProxy lProxy = (DtDb6IndexPropertyProxy) object;
			if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		DtDb6IndexPropertyProxy lProxy = (DtDb6IndexPropertyProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * Returns the state object ({@link DtDb6IndexPropertyState}) for this proxy
	 * object.
	 */
	private DtDb6IndexPropertyState getDtDb6IndexPropertyState() {
		// Valid because only DtDb6IndexPropertyState instances are stored in _mState.
		return (DtDb6IndexPropertyState) _mState;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * @return Static metainfo information about this proxy class.
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
	 */
	public String _getClassName() {
		return "DtDb6IndexProperty";
	}

	public Vector _validate() {
		Vector lResult = new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * Generates a detailed String containing all information about the current
	 * instance.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();

		// getText loads the state when needed, so a HOLLOW proxy gets loaded just to be printed.
		lText.append("DtDb6IndexProperty[" + _getDataState() + "]: Key="
				+ _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));

		lText.append(" ->text: " + getText()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}

}
