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
import com.sap.ide.metamodel.dictionary.datatype.DtDb4ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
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
 * Proxy for a DtDb4ViewProperty object: it holds name, parent and aggregation key itself and keeps
 * the "text" value in a DtDb4ViewPropertyState, which is created or injected on demand.
 */
class DtDb4ViewPropertyProxy extends CommonDevelopmentObjectProxy implements
		DtDb4ViewProperty {
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb4ViewPropertyProxy");

	/**
	 * The meta class is built only when this holder class is first loaded, so the tables below are
	 * read once per class loader.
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
			// The only aggregation: this object is held by a DtDbView through the role
			// "Db4Property", which getDbView checks for.
			final String[][] lAggregationsText = {
			// incomingMetaClassName aggregationName
					{ "DtDbView", "Db4Property" } };
			final String[][] lAssociationsText = {};
			final String[][] lIncomingAssociationsText = {};
			final String[] lSubclassesText = {};

			metaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtDb4ViewProperty",
					"CommonDevelopmentObject", lSubclassesText, false, false,
					lPropertiesText, lOverriddenDefaultValues,
					lOutgoingAggregationsText, lAggregationsText,
					lAssociationsText, lIncomingAssociationsText, "", "");
		}
	}

	/**
	 * protected constructor - see initialize
	 */
	protected DtDb4ViewPropertyProxy() {
		// NOP
	}

	/**
	 * @param root
	 *            the containing Root
	 * @param dtDb4ViewPropertyName
	 *            the name of the newly created DtDb4ViewPropertyProxy instance
	 * @param parent
	 *            the parent (may be null)
	 */
	public DtDb4ViewPropertyProxy(final RootImpl root,
			final String dtDb4ViewPropertyName,
			final DevelopmentObjectProxy parent) {
		// _initialize must run before the fields are set, because the aggregation key below is
		// computed from this proxy.
		_initialize(root);

		_mName = dtDb4ViewPropertyName;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW means no state is loaded yet; reads and writes load or create it through
		// _prepareForRead and _prepareForModify.
		_setDataState(DataState.HOLLOW);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getDevelopmentObjectEnum()
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTDB4VIEWPROPERTY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(final MetamodelVisitor visitor) {
		// Visitors that are not DtDictionaryVisitor are ignored without any error.
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtDb4ViewProperty(this);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {
		// A freshly created state is NEW and takes the proxy name, so a later save sees the name
		// the proxy was built with.
		_mState = new DtDb4ViewPropertyState();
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
	public DtDbView getDbView() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// The parent is returned only when it holds this object through "Db4Property{1}"; any
			// other parent or role gives null.
			if (_mParent != null
					&& _mParent._getAggregatedViaRole(this).equals(
							"Db4Property{1}"))
				return (DtDbView) _mParent;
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
		// The state is stored before the superclass call so that the superclass works on the
		// injected state; afterwards the object counts as SYNCED.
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
		// Texts that came with the clipboard state go into the text pool and are removed from the
		// map, so they are not added twice.
		if (lLanguageState != null) {
			TextPoolProxy lTextPoolProxy = (TextPoolProxy) _getMDO()
					.getTextPool();
			lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(_mState);
		}

		super._injectStateFromClipboard(_mState, objectStates, languageStates,
				sourcePathIdentifier);
		// A pasted object is NEW even after the injection, unlike _injectState, which marks it
		// SYNCED.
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
			// Aggregations that belong to another meta class go straight to the superclass; a null
			// aggregation or one of our own continues below.
			if (lAggregations.contains(aggregation)) {
				// own aggregation, handled below
			} else {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		// When no states are ordered for paste, an empty list is returned without calling the
		// superclass.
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
		// Changing children marks this object MODIFIED, even when the superclass call changed
		// nothing.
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
	 * Attribute "text" defined as being part of the DtDb4ViewProperty
	 * development object.
	 * 
	 * @param value
	 */
	public void setText(String value) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDb4ViewPropertyState().getText();
			// Setting an equal value, or null when the value is already null, returns early: there
			// is no MODIFIED flag and no event.
			if (lOldValue == null && value == null) {
				return; // nothing to do
			} else if (lOldValue != null && value != null) {
				if (lOldValue.equals(value)) {
					return; // nothing to do
				}
			}

			// update state
			getDtDb4ViewPropertyState().setText(value);
			// The event below fires only when eventing is enabled on the root, but the state
			// change and the MODIFIED flag always happen.
			_setDataState(DataState.MODIFIED);

			// notify eventing
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("text", lOldValue, value);
			}
		}
	}

	/**
	 * Attribute "text" defined as being part of the DtDb4ViewProperty
	 * development object.
	 * 
	 * @return the value of text
	 */
	public String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtDb4ViewPropertyState().getText();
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
		// After the superclass delete, the object is also removed from a DtDbViewProxy parent's
		// Db4Property list; other parent types are left as they are.
		if (_mParent != null && _mParent instanceof DtDbViewProxy) {
			((DtDbViewProxy) _mParent)._removeDb4Property(this);
		}
	}

	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {
		if (super._isEqualTo(object, compareService, isRootObject)) {
			// This cast relies on super._isEqualTo having already rejected objects of another
			// type.
			DtDb4ViewPropertyProxy lProxy = (DtDb4ViewPropertyProxy) object;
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
		DtDb4ViewPropertyProxy lProxy = (DtDb4ViewPropertyProxy) object;
		super._compareTo(object, compareService, isRootObject);
		// Property differences found in the state are reported to compareService as deltas with
		// this proxy as the source.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * Returns the state object ({@link DtDb4ViewPropertyState}) for this proxy
	 * object.
	 */
	private DtDb4ViewPropertyState getDtDb4ViewPropertyState() {
		// This cast is valid only because _createState and the injection methods store a
		// DtDb4ViewPropertyState.
		return (DtDb4ViewPropertyState) _mState;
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
		return "DtDb4ViewProperty";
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

		// Each line ends with the system line separator, and getText is called, which loads the
		// state when needed.
		lText.append("DtDb4ViewProperty[" + _getDataState() + "]: Key="
				+ _getKey() + System.getProperty("line.separator"));

		lText.append(" ->name: " + getName()
				+ System.getProperty("line.separator"));

		lText.append(" ->text: " + getText()
				+ System.getProperty("line.separator"));

		return lText.toString();
	}

}
