package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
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
 * Proxy implementation of DtIndexField
 *
 */
class DtIndexFieldProxy
	extends CommonDevelopmentObjectProxy
	implements DtIndexField
{

	/**
	 * Logging location named after this class.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtIndexFieldProxy");

	/**
	 * Built lazily by _getMetaClass and shared by all instances.
	 */
	private static DtDictionaryMetaClass sMetaClass = null;

	protected DtIndexFieldProxy()
	{
	}

	public DtIndexFieldProxy(RootImpl root, String dtIndexFieldName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = dtIndexFieldName;
		_mParent = parent;
		// The aggregation key is the lower-cased name, so lookups by key ignore case.
		_mAggregationKey = _mName.toLowerCase();
		// Starts HOLLOW: no state is loaded until first read or modify.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Returns the development object type of this object
	 * @return instance of DevelopmentObjectEnum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTINDEXFIELD;
	}

	/**
	 * Accepts a Visitor for visiting by the Visitor pattern.
	 * @param visitor implementation of {@link com.sap.ide.metamodel.general.MetamodelVisitor}
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor)visitor).visitDtIndexField(this);
		}
	}

	/**
	 * Creates a corresponding state object for a datastate-less proxy
	 * @return the created state object
	 */
	protected DevelopmentObjectState _createState()
	{
		// Used for a proxy without stored data, so the new state is marked NEW rather than loaded.
		_mState = new DtIndexFieldState();
		_mState.setName(_mName);
		_setDataState(DataState.NEW);
		return _mState;
	}

	/**
	 * Gets all unnamed and named children of this object
	 * @param includeMDOs passed on to the superclass
	 * @return vector with the children Vector containing {@link DevelopmentObjectProxy}
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * Associated index
	 * @return the parent index, or null if the field is not aggregated via the "IndexField" role
	 */
	public DtDbIndex getIndex()
	{
		// Reads run under the metamodel lock so the parent and state cannot change while checked.
		synchronized (_mMetamodel) {
			_prepareForRead();

			// Only a parent that aggregates this field under the "IndexField" role is treated as
			// its index; any other parent yields null.
			if (_mParent!=null && _mParent._getAggregatedViaRole(this).equals("IndexField")) {
				return (DtDbIndex)_mParent;
			}
			else
			{
				return null;
			}
		}
	}

	/**
	 * Gets the role name under which the given object is aggregated (contained)
	 * Loads the Datastate if necessary
	 * @param child the child object (which is checked against inclusions in aggregations)
	 * @return the role name under which the object is aggregated or an empty String if not found
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();

		String lRole;

		// This class adds no aggregations of its own, so only the superclass can find the role; ""
		// means none.
		lRole = super._getAggregatedViaRole(child);
		if (lRole.equals("") == false) {
			return lRole;
		}
		return "";
	}

	/**
	 * initializes the state of an object that is created via create
	 * @param state the new state for the object
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		_mState = state;
		super._injectState(parentPath, state);
		// A state injected on load (from DtDbIndexProxy._injectState) is in sync with its file.
		_setDataState(DataState.SYNCED);

	}

	/**
	 * Puts the data of a DevelopmentObjectState received via the clipboard into
	 * the DevelopmentObject represented by this Proxy.
	 * @param state a DevelopmentObjectState from the clipboard containing all data from an object on the clipboard
	 * @param objectStates the object states of the objects on the clipboard
	 * @param languageStates the language states of the objects on the clipboard
	 * @param sourcePathIdentifier source path to developmentobject that is pasted
	 * @throws CreateException thrown if any error occurs during PASTE
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		_mState = state;

		// Language states are keyed by the object state; the entry is removed once its texts are
		// added so they are not applied twice.
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// A pasted object is NEW regardless of what the superclass set.
		_setDataState(DataState.NEW);
	}

	/**
	 * This method inserts the content of the state structure
	 * into the corresponding proxy structure within the modelview.
	 * @param aggregation if not null, this is the aggregation where the root of the state structure will be inserted
	 * @param targetAggregations the target position of the objects to paste
	 * @param objectStatesOrdered the object states of the objects to paste
	 * @param objectStates map of DevelopmentObjectStates that represent the DevelopmentObjectProxies in the sub topology
	 * @param languageStates the language states of the objects to paste
	 * @param sourcePathIdentifier source path to developmentobject that is pasted
	 * @return ArrayList list returned by the superclass paste
	 * @throws CreateException thrown if any error occurs during PASTE
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException
	{
		ArrayList lResult;

		try{
			// Any failure to prepare is wrapped so callers only see CreateException.
			_prepareForModify();
		}
		catch(Exception ex)
		{
			throw new CreateException(ex);
		}
		lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations;
			lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that does not belong to this class is handed entirely to the
			// superclass.
			if (lAggregations.contains(aggregation) == false) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// With nothing to paste an empty list is returned without calling the superclass.
		if (objectStatesOrdered.isEmpty() == false) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Inform current object after a child object refactoring
	 * @param oldAggregationKey
	 * @param childObject
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Removes a child object from the current object
	 * @param object the object to be removed
	 * @param roleName the role - by which the object is contained in the current one -
	 * that should be removed, if the object is contained in more roles
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		super._removeChildObject(object, roleName);
		// Marked MODIFIED only after the superclass removal completes.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object to the current object
	 * @param object the object to be added
	 * @param roleName the role under which the object is contained in the current one
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Set all non-aggregation reference objects to null
	 */
	protected void _dropReferences()
	{
		super._dropReferences();
	}

	public void _invalidateAssociations()
	{
		super._invalidateAssociations();
	}


	/**
	 * Sets the position of the index field
	 * @param value the position
	 */
	public void setPosition(int value)
	{
		String lOldValue;
		synchronized (_mMetamodel) {
			_prepareForModify();
    
			// Old and new values are compared as text, which matches comparing the ints; equal
			// values return early with no state change or event.
			lOldValue = String.valueOf(getDtIndexFieldState().getPosition());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}
			getDtIndexFieldState().setPosition(value);
			_setDataState(DataState.MODIFIED);
            
			// property changed event
			if (_mRoot.isEventingEnabled()) {
				// The event carries both values as strings, e.g. "3" and "4".
				_notifyPropertyChanged("position", lOldValue, String.valueOf(value));
			}
		}
	}

	/**
	 * Position of the index field
	 * @return the position
	 */
	public int getPosition()
	{
		synchronized (_mMetamodel) {
			_prepareForRead();

			return getDtIndexFieldState().getPosition();
		}
	}


	/**
	 * Deletes the object and removes it from its parent index
	 * @throws DeleteException when object is not in the right state to be deleted
	 */
	public void _delete(boolean unsetAssociations)
		throws DeleteException
	{
		// The superclass delete runs first; only a DtDbIndexProxy parent is told to drop this
		// field from its list.
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
			((DtDbIndexProxy)_mParent)._removeIndexField(this);
		}
	}

	/**
	 * Check if a proxy and its DevelopmentObjectState are equal to another
	 * @param object proxy to compare with
	 * @param compareContext compare context object to store all found deltas
	 * @param isRootObject true if context of traverse is main development object
	 * @return true, if proxies/objects are equal
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject)
	{
		if (super._isEqualTo(object, compareContext, isRootObject) == false) {
			return false;
		}
		// Assumes the superclass already rejected objects of another type, otherwise this cast
		// fails.
		DtIndexFieldProxy lProxy = (DtIndexFieldProxy)object;
		if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) {
			return false;
		}
		return true;
	}

	/**
	 * Compares this proxy and its DevelopmentObjectState to another
	 * @param object the DevelopmentObject to compare
	 * @param compareContext compare context object to store all found deltas
	 * @param isRootObject true if context of traverse is main development object
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject)
	{
		// The cast comes before the superclass call, so a wrong type fails before any delta is
		// recorded.
		DtIndexFieldProxy lProxy = (DtIndexFieldProxy)object;
		super._compareTo(object, compareContext, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
	}

	/**
	 * Return the cast state of the object
	 * @return DtIndexFieldState
	 */
	private DtIndexFieldState getDtIndexFieldState()
	{
		return (DtIndexFieldState)_mState;
	}

	/**
	 * Returns the associated metaClass
	 * @return metaClass
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Returns the associated metaClass
	 * @return metaClass
	 */
	public static MetaClassImpl _getMetaClass()
	{
		String[][] lProperties;
		String[][] lAggregations;
		String[][] lAssociations;
		String[] lSubClasses;

		// Not synchronized: concurrent first calls may each build a metaclass, and the last
		// assignment wins.
		if (sMetaClass == null) {
			// Columns are used as the DtDictionaryMetaClass constructor defines them; "position"
			// is the only property.
			lProperties = new String[][] {
				{"position", "Integer", "int", "", "255", "false"}
			};
			lAggregations = new String[][] {
			};
			lAssociations = new String[][] {
			};
			lSubClasses = new String[] {
			};
			sMetaClass = new DtDictionaryMetaClass(
				"com.sap.ide.metamodel.dictionary.datatype.DtIndexField",
				"CommonDevelopmentObject", lSubClasses,
				false, false,
				lProperties,
				new String[0][], lAggregations, new String[0][],
				lAssociations, new String[0][],
				"",
				"");
		}
		return sMetaClass;
	}

	/**
	 * Returns the local name for the class
	 * @return class name
	 */
	public String _getClassName()
	{
		return "DtIndexField";
	}

	/**
	 * Validates the object and aggregated children
	 * @return Collection containing the validation messages
	 */
	public Vector _validate()
	{
		Vector lResult=new Vector();

		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Creates a String representation of this object
	 * @return String containing the values of the DevelopmentObject
	 */
	public String _toString()
	{
		StringBuffer lText=new StringBuffer();

		// Reading getPosition here loads the state and takes the metamodel lock.
		lText.append("DtIndexField["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
		lText.append(" ->name: "+this.getName()+System.getProperty("line.separator"));
		lText.append(" ->position: "+this.getPosition()+System.getProperty("line.separator"));

		return lText.toString();
	}

}
