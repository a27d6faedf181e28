/*
 * Represents a TransObject as a proxy over a TransObjectState, adding three string properties
 * (notes, roleName and tags) to what GmlObjectProxy provides. Each of their accessors locks the
 * shared _mMetamodel, prepares the object for read or modify, and then works on the cast state. A
 * setter given an unchanged value returns early; otherwise it stores the value, marks the object
 * MODIFIED and, if the root has eventing enabled, fires a property-changed notification.
 * Construction leaves the object HOLLOW, _createState and clipboard injection make it NEW,
 * _injectState makes it SYNCED, and child changes mark it MODIFIED. The metaclass is built once in
 * a nested holder and lists Element and Unit as subclasses.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.TransObject;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Adds three string properties to GmlObjectProxy, kept in a TransObjectState; every other
 * operation delegates to the superclass.
 */
class TransObjectProxy extends GmlObjectProxy implements TransObject {

	//#########################################################################
	// location
	//#########################################################################

	private final static Location sLocation = Location.getLocation(TransObjectProxy.class.getName());

	//#########################################################################
	// metaclass
	//#########################################################################

	private static class MetaClassHolder {
		/**
		 * Assigned once by the static block below on the first _getMetaClass call, then shared by
		 * all instances.
		 */
		static CompositionMetaClass metaClass = null;
		static {
			// One row per own property: name, two type strings, an empty string, 255 and false.
			// The three rows differ only in the property name.
			String[][] lProperties = new String[][] {
				new String[] {"notes", "String", "String", "", "255", "false"},
				new String[] {"roleName", "String", "String", "", "255", "false"},
				new String[] {"tags", "String", "String", "", "255", "false"}};
			// No overridden defaults, aggregations or associations are declared for TransObject.
			String[][] lOverriddenDefaultValues = new String[0][];
			String[][] lOutgoingAggregations = new String[0][];
			String[][] lIncomingAggregations = new String[0][];
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			// Element and Unit are registered as the subclasses of TransObject.
			String[] lSubClasses = new String[] {
				"Element",
				"Unit"
			};
			// GmlObject is given as the superclass, matching the Java superclass GmlObjectProxy.
			metaClass = new CompositionMetaClass(
				"com.sap.ide.metamodel.composition.composition.TransObject",
				"GmlObject",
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
		};
	}; // MetaClassHolder

	//#########################################################################
	// constructors
	//#########################################################################

		// for injection
	protected TransObjectProxy() {
		// Sets nothing itself; name, parent and state come later, with the inject methods
		// assigning _mState directly.
		super();
	};

		// for creation
	public TransObjectProxy(
		RootImpl root,
		String transObjectName,
		DevelopmentObjectProxy parent
	) {
		// create the object
		super();

			// initialize
		_initialize(root);

		// store name
		_mName = transObjectName;

		// store parent
		_mParent = parent;

		// construct AggregationKey
		_mAggregationKey =
			AggregationCollectionImpl.getKey(this);

		// set the state
		_setDataState(DataState.HOLLOW);
	};

	//#########################################################################
	// StateObject
	//#########################################################################

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		// Tags this proxy as TRANSOBJECT among the composition object kinds.
		return CompositionDevelopmentObjectEnum.TRANSOBJECT;
	}; // getDevelopmentObjectEnum

	//#########################################################################
	// accept
	//#########################################################################

	public void accept(
		MetamodelVisitor visitor		
	) {
		// Only a CompositionVisitor receives visitTransObject; other visitors pass through with no
		// callback.
		if (visitor instanceof CompositionVisitor)
			((CompositionVisitor)visitor).visitTransObject(this);
	}; // accept

	//#########################################################################
	// createState
	//#########################################################################

	protected DevelopmentObjectState _createState() {
		// create the state
		_mState =
			new TransObjectState();

		// set the state
		_setDataState(DataState.NEW);

		// store name
		_mState.setName(_mName);

		// return state
		return _mState;
	}; // _createState

	//#########################################################################
	// _getAllChildren
	//#########################################################################

	public Vector _getAllChildren(boolean includeMDOs)
	{
		// create the result
		Vector lResult = new Vector();

		// add children of the superclass
		lResult.addAll(super._getAllChildren(includeMDOs));

		// return result
		return lResult;
	}; // _getAllChildren

	//#########################################################################
	// _getAggregatedViaRole
	//#########################################################################

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// prepare
		_prepareForRead();

		// ask superclass
		String lRole =
			super._getAggregatedViaRole(child);
		// An empty role from the superclass means the child is not aggregated; TransObject
		// declares no outgoing aggregations, so the empty string is passed on.
		if (!lRole.equals(""))
			return lRole;

		// not found
		return "";
	}; // _getAggregatedViaRole

	//#########################################################################
	// injectState
	//#########################################################################

	protected void _injectState(
		String parentPath,
		DevelopmentObjectState state
	) {
		// inject state
		_mState = state;

		// inject state in superclass
		super._injectState(parentPath,state);

		// set the state
		_setDataState(DataState.SYNCED);
	}; // _injectState

	/**
	 * Used for pasted states: an entry in languageStates keyed by this state object has its texts
	 * added to the text pool of the object returned by _getMDO, then is removed so later lookups
	 * for the same state find nothing. Unlike _injectState, the result is NEW rather than SYNCED.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier
	) throws CreateException {
		// inject state
		_mState = state;

		// look for language state
		LanguageState lLanguageState =
			(LanguageState)languageStates.get(state);

		// paste all texts of the language state
		if (lLanguageState != null) {
			((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(
				lLanguageState);

			// remove language state
			languageStates.remove(state);
		}

		// inject state in superclass
		super._injectStateFromClipboard(state,objectStates,languageStates,sourcePathIdentifier);

		// set the state
		_setDataState(DataState.NEW);
	}; // _injectStateFromClipboard

	//#########################################################################
	// _clipboardPaste
	//#########################################################################

	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier
	) throws CreateException
	{
		// prepare the object
		try {
			// Any failure while preparing is wrapped, so the only exception leaving this method is
			// CreateException.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		// create result
		ArrayList lResult =
			new ArrayList();

		// determine the aggregation to paste to
		if (aggregation != null) {
			// get the aggregations of this class
			ArrayList lAggregations =
				_getMetaClass()._getAggregations();

			// paste the objects via the aggregation
			// determined from the super class
			if (lAggregations.contains(aggregation)) {
				// nothing to do!
			} else {
				// An aggregation not reported by the TransObject metaclass is handled by the
				// superclass alone, and its list is returned directly.
				return super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier);
			}
		}

		// Reached with a null aggregation or one that TransObject reports; an empty
		// objectStatesOrdered means no superclass call and an empty result.
		if (!objectStatesOrdered.isEmpty()) {
			// paste the objects
			lResult.addAll(
				super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier));
		}

		// results
		return lResult;
	}; // _clipboardPaste

	//#########################################################################
	// _childObjectRefactored
	//#########################################################################

	public void _childObjectRefactored(
		String oldAggregationKey,
		DevelopmentObjectProxy childObject
	) {
		// Plain delegation; TransObject declares no aggregations, so no local keys need changing.
		super._childObjectRefactored(
			oldAggregationKey,childObject);
	}; // _childObjectRefactored

	//#########################################################################
	// _removeChildObject
	//#########################################################################

	public void _removeChildObject(
		DevelopmentObjectProxy object,
		String roleName
	) {
		// prepare and modify state
		_prepareForModify();

		// remove via superclass
		super._removeChildObject(object,roleName);

		// set data state
		_setDataState(DataState.MODIFIED);
	}; // _removeChildObject

	//#########################################################################
	// _addChildObject
	//#########################################################################

	public void _addChildObject(
		DevelopmentObjectProxy object,
		String roleName
	) {
		// prepare and modify state
		_prepareForModify();

		// add via superclass
		super._addChildObject(object,roleName);

		// set data state
		_setDataState(DataState.MODIFIED);
	}; // _addChildObject

	//#########################################################################
	// setNotes
	//#########################################################################

	public void setNotes(String value) {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare and modify state
			_prepareForModify();

			// get old value
			String lOldValue =
				getTransObjectState().getNotes();
			// No-change check, done under the lock: two nulls, or two equal non-null strings,
			// return at once without marking MODIFIED or firing an event. For example, setting "a"
			// over "a" does nothing. Setting null over "a", or "a" over null, falls through: it
			// stores the value, marks the object MODIFIED and, if eventing is on at the root,
			// reports the old and new values.
			if (lOldValue == null &&
				value == null)
				return;
			// String.equals compares content, so an equal but distinct string instance also counts
			// as unchanged.
			if (lOldValue != null &&
				value != null &&
				lOldValue.equals(value))
				return;

			// set new value
			getTransObjectState().setNotes(value);

			// set data state
			_setDataState(DataState.MODIFIED);

			// notify listeners
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged(
					"notes",
					lOldValue,
					value);
		}
	}; // setNotes

	//#########################################################################
	// getNotes
	//#########################################################################

	public String getNotes() {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare for reading
			_prepareForRead();

			// get value
			return getTransObjectState().getNotes();
		}
	}; // getNotes

	//#########################################################################
	// setRoleName
	//#########################################################################

	public void setRoleName(String value) {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare and modify state
			_prepareForModify();

			// get old value
			String lOldValue =
				getTransObjectState().getRoleName();
			// Same no-change rule as setNotes: null over null, or an equal string, returns without
			// an event.
			if (lOldValue == null &&
				value == null)
				return;
			if (lOldValue != null &&
				value != null &&
				lOldValue.equals(value))
				return;

			// set new value
			getTransObjectState().setRoleName(value);

			// set data state
			_setDataState(DataState.MODIFIED);

			// notify listeners
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged(
					"roleName",
					lOldValue,
					value);
		}
	}; // setRoleName

	//#########################################################################
	// getRoleName
	//#########################################################################

	public String getRoleName() {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare for reading
			_prepareForRead();

			// get value
			return getTransObjectState().getRoleName();
		}
	}; // getRoleName

	//#########################################################################
	// setTags
	//#########################################################################

	public void setTags(String value) {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare and modify state
			_prepareForModify();

			// get old value
			String lOldValue =
				getTransObjectState().getTags();
			// Same no-change rule as setNotes: null over null, or an equal string, returns without
			// an event.
			if (lOldValue == null &&
				value == null)
				return;
			if (lOldValue != null &&
				value != null &&
				lOldValue.equals(value))
				return;

			// set new value
			getTransObjectState().setTags(value);

			// set data state
			_setDataState(DataState.MODIFIED);

			// notify listeners
			if (_mRoot.isEventingEnabled())
				_notifyPropertyChanged(
					"tags",
					lOldValue,
					value);
		}
	}; // setTags

	//#########################################################################
	// getTags
	//#########################################################################

	public String getTags() {
		// lock metamodel
		synchronized(_mMetamodel) {
			// prepare for reading
			_prepareForRead();

			// get value
			return getTransObjectState().getTags();
		}
	}; // getTags

	//#########################################################################
	// _delete
	//#########################################################################

	public void _delete(
		boolean unsetAssociations
	) throws DeleteException
	{
		// ask superclass
		super._delete(unsetAssociations);
	}; // _delete

	//#########################################################################
	// _isEqualTo
	//#########################################################################

	public boolean _isEqualTo(
		DevelopmentObject object,
		CompareService compareService,
		boolean isRootObject)
	{
		// Superclass equality must hold first; the cast below then assumes that object is a
		// TransObjectProxy.
		if (!super._isEqualTo(object,compareService,isRootObject))
			return false;
		TransObjectProxy lProxy = (TransObjectProxy)object;
		// Finally the two TransObjectState objects are compared with the same isRootObject flag.
		if (!_mState.isEqualTo(lProxy._mState,isRootObject))
			return false;
		return true;
	}; // _isEqualTo

	//#########################################################################
	// _compareTo
	//#########################################################################

	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject)
	{
		// The cast runs before anything else, so a proxy of another type fails with
		// ClassCastException before any comparison is recorded.
		TransObjectProxy lProxy = (TransObjectProxy)object;
		super._compareTo(object,compareService,isRootObject);
		// After the superclass comparison, the state comparison receives this proxy as the source
		// object and the other proxy's state, reporting through the same compareService.
		_mState.compareTo(this,lProxy._mState,compareService,isRootObject);
	}; // _compareTo

	//#########################################################################
	// accessor private
	//#########################################################################

	private TransObjectState getTransObjectState()
	{
		// Unchecked cast used by every property accessor: assumes _mState holds a
		// TransObjectState, as _createState sets it.
		return (TransObjectState)_mState;
	};

	//#########################################################################
	// meta data facility
	//#########################################################################

	public MetaClass getMetaClass()
	{
		// All instances return the same static metaclass.
		return _getMetaClass();
	};

	public static MetaClassImpl _getMetaClass()
	{
		// Reading the holder field triggers its static initializer on the first call.
		return MetaClassHolder.metaClass;
	};

	public String _getClassName()
	{
		// Short name, without the package used in the metaclass.
		return "TransObject";
	};

	//#########################################################################
	// _validate
	//#########################################################################

	public Vector _validate()
	{
		// create the result
		Vector lResult = new Vector();

		// lock the metamodel
		synchronized(_mMetamodel) {
			// add validation results of the superclass
			lResult.addAll(super._validate());
		}

		// return result
		return lResult;
	}; // _validate

	//#########################################################################
	// _toString
	//#########################################################################

	public String _toString(
	)
	{
		// Debug dump with a header line and one line per property in alphabetical order, each
		// ended by the line.separator system property. getNotes, getRoleName and getTags each lock
		// _mMetamodel and call _prepareForRead, so building the dump prepares the object for
		// reading as a side effect.
		StringBuffer lText = new StringBuffer();
		lText.append("TransObject[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
		lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
		lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
		lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
		return lText.toString();
	}; // _toString

}; // class TransObjectProxy
