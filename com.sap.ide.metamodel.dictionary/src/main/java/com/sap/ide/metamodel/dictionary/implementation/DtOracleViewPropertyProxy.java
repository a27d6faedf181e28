package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.MetaClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation of a proxy for class DtOracleViewPropertyState<br>
 *
 * <p>made from development object type '<code>DtOracleViewProperty</code>'.&nbsp;
 * It works with an <code>instance</code> of the <code>state</code><br>
 * and handles the object lifecycle (<code>CRUD</code>)
 */

class DtOracleViewPropertyProxy extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy implements com.sap.ide.metamodel.dictionary.datatype.DtOracleViewProperty
{
	private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtOracleViewPropertyProxy");

	/**
	 * Init the Meta Info Object
	 */
	private static class MetaClassHolder
	{
		/**
		 * Built once, on first access to the holder, so the metaclass is created only when
		 * _getMetaClass() is first called rather than when the proxy class loads.
		 */
		static DtDictionaryMetaClass metaClass = null;

		static
		{
		// One property row: name "text", type String, empty default, length 255, last flag false;
		// the row is passed unchanged to DtDictionaryMetaClass.
		String[][] lProperties = new String[][] { { "text", "String", "String", "", "255", "false"}};
		String[][] lOverriddenDefaultValues = new String[][] {};
		String[][] lOutgoingAggregations = new String[][] {};
		// This type is only ever aggregated by DtDbView through the role "OracleProperty";
		// getDbView() relies on the parent reporting that role.
		String[][] lIncomingAggregations = new String[][] { { "DtDbView", "OracleProperty"}};
		String[][] lAssociations = new String[][] {};
		String[][] lIncomingAssociations = new String[][] {};
		String[] lSubClasses = new String[] {};

		metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtOracleViewProperty",
												"CommonDevelopmentObject",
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
		}
	}

	protected DtOracleViewPropertyProxy()
	{
	}

	/**
	 * Constructor for the proxy.
	 *
	 * @param root The root object for meta model
	 * @param dtOracleViewPropertyName The name of the DtOracleViewProperty object
	 * @param parent The parent object
	 */
	public DtOracleViewPropertyProxy(com.sap.ide.metamodel.core.RootImpl root, String dtOracleViewPropertyName, DevelopmentObjectProxy parent)
	{
		// Initialization must come first so the root is set before the aggregation key is computed
		// from this object.
		_initialize(root);
		_mName = dtOracleViewPropertyName;
		_mParent = parent;
    	// The key is derived from this proxy after name and parent are assigned, so it reflects
    	// both; assigning them later would leave a stale key.
    	_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW: it has no state yet until one is created or injected.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 *  Return the <code>development object enum</code> for this <code>development object</code>.<br>
	 *  Instead of <code>getClass()</code> or <code>InstanceOf</code> this should be done
	 *
	 * @return The enum value for the development object
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return DtDictionaryDevelopmentObjectEnum.DTORACLEVIEWPROPERTY;
	}

	/**
	 * The <b>acceptor</b> method for the <b>Visitor des Entwurfsmusters</b>.
	 *
	 * @param visitor  The visitor for all metamodel elements
	 */
	public void accept(MetamodelVisitor visitor)
	{
    	if (visitor instanceof DtDictionaryVisitor)
    	{
			((DtDictionaryVisitor)visitor).visitDtOracleViewProperty(this);
    	}
	}

	/**
	 * Create a new state object.<br>
	 *
	 * @return The new <code>development object state</code> object (state)
	 */
	protected DevelopmentObjectState _createState()
	{
		// The state is created here and marked NEW; the name is copied in from the proxy because
		// the fresh state carries none.
		_mState = new DtOracleViewPropertyState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}

	/**
	 * Return a <code>vector</code> which contains all <code>_part</code> objects<br>
	 * including <code>associated</code> development objects.
	 *
	 * @return All children objects
	 *
	 * @see DevelopmentObjectProxy#_getAllChildren(boolean)
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		// This type adds no children of its own, so the result is just the base list copied into a
		// new vector.
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	/**
	 * The dtDbView this property is part of.<br>
	 * For this we use the <code>_getAggregatedViaRole()</code> method of the development object
	 *
	 * In fact the parent of this object is of type <code>DtDbView</code>
	 *
	 * @return DtDbView The parent object or <i>null</i>
	 *
	 * @see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public DtDbView getDbView()
	{
		// All access is serialized on the metamodel object, the same lock used by setText and
		// getText.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// The role string carries a "{1}" suffix, so it is compared against
			// "OracleProperty{1}" rather than the bare role name; any other parent role yields
			// null.
			if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("OracleProperty{1}")))
			{
				return (DtDbView)_mParent;
			}
			return null;
		}
	}

	/**
	 * Find out how an <i>aggregated child</i> object is aggregated by this class
	 *
	 * @param child <i>child</i> object
	 * @return An empty string is returned if the <i>child</i> object is unknown.
	 *         Otherwise the name of the corresponding aggregation is returned
	 *
	 * @see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// Both branches return the base result, so an unknown child still yields the empty string.
		if (!lRole.equals(""))
		{
			return lRole;
		}
		else
		{
			return "";
		}
	}

	/**
	 * @param parentPath The path which must be injected (=inserted) at the beginning of all
	 *                   full-qualified names
	 * @param state Object state
	 *
	 * @see DevelopmentObjectProxy#_injectState(String, DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The state is assigned before the base call so that the base code sees this proxy's new
		// state; afterwards the object counts as SYNCED.
		_mState = state;
		super._injectState(parentPath, state);
		_setDataState(DataState.SYNCED);
	}

  	/**
	 * @param state Object state
	 * @param objectStates A map with object states - keys are original object keys
	 * @param languageStates A map with language states - keys are original object states
	 * @param sourcePathIdentifier A bidirectional two columns array with a mapping within a clipboard
	 *                             between source and target objects
	 *
  	 * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
  	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		// The state is assigned first; texts for this state are moved into the MDO text pool, and
		// the entry is removed so it is not pasted twice.
		_mState = state;
	    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
	    if (lLanguageState != null)
	    {
	      	((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
			// remove entry since it is not more to be processed
			languageStates.remove(state);
	    }
	    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// Pasted objects end up NEW, unlike injected ones, which end up SYNCED.
		_setDataState(DataState.NEW);
	}

    /**
     * Method to handle paste from clipboard
     *
	 * @param aggregation If <i>aggregation</i> is not <i>null</i> all pasted objects will be assigned to this aggregation
	 * @param targetAggregations a map with the default aggregation for every object from objectStatesOrdered
	 * @param objectStatesOrdered a list with object states to paste
	 * @param objectStates a map for every object from objectStatesOrdered - key is original key
	 * @param languageStates a map for texts (pool) used by objects from objectStatesOrdered
  	 * @param sourcePathIdentifier A bidirectional two columns array with a mapping within a clipboard
  	 *                             between source and target objects
     * @return List of created objects
     *
     * @see DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, HashMap, ArrayList, HashMap, HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException
    {
	    try
	    {
			// Any failure while preparing for modification is rethrown as a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
	    }
		catch (Exception ex)
		{
			throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

    	if (aggregation != null)
    	{
    		ArrayList lAggregations = _getMetaClass()._getAggregations();
    		// An aggregation this metaclass does not own is handed to the base implementation
    		// unchanged, and that result is returned directly.
    		if (!lAggregations.contains(aggregation))
    		{
				// element cannot be pasted within this level,
				// because no correspondent aggregation was found
				// pass paste to super which is responsible for current paste level
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
    		}
    	}

    	// With an empty list, nothing is pasted and an empty list is returned.
    	if (!objectStatesOrdered.isEmpty())
    	{
    		lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    	}

    	return lResult;
    }

	/**
	 * A child object of this development object (<code><i>dtOracleViewPropertyProxy</i></code>) was refactored.
	 * The base implementation is called.
	 *
	 * @param oldAggregationKey  The aggregation key of the child object before refactoring
	 * @param childObject  The refactored child object
	 *
	 * @see DevelopmentObjectProxy#_childObjectRefactored(String, DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * Remove a child object from this proxy.<br>
	 *
	 * A modification is logged with (<code>_prepareForModify</code>)<br>
	 * and the base implementation for <code>_removeChildObject</code> of this type is called<br>
     * and the state is set to <code>MODIFIED</code>
	 *
	 * @param object The object that is removed from this development object
	 * @param roleName The aggregation role of the object which is removed
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		// The modification is prepared before the base call, and the state becomes MODIFIED only
		// after the child has been removed.
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Add an child object to this proxy.<br>
	 *
	 * A modification is logged with (<code>_prepareForModify</code>)<br>
	 * and the base implementation for <code>_addChildObject</code> of this type is called<br>
     * and the state is set to <code>MODIFIED</code>
	 *
	 * @param object The object that is added to this development object
	 * @param roleName The aggregation role of the object which is added
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
   		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Set text. <br>
	 * <code>_prepareForModify()</code> and set the state to modified.<br>
	 * A property change event is fired if eventing is enabled
	 *
	 * @param value Value to be set
	 */
	public void setText(java.lang.String value)
	{
		synchronized (_mMetamodel)
		{
			// Preparation runs even when the value turns out unchanged, so an equal value still
			// triggers _prepareForModify.
			_prepareForModify();
			String lOldValue = getDtOracleViewPropertyState().getText();

			// nothing to do if the value is unchanged
			if (lOldValue == null && value == null)
			{
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value))
			{
				return;
			}

			// A null value here unsets the text in the state, which also clears its has-text flag.
			getDtOracleViewPropertyState().setText(value);

			_setDataState(DataState.MODIFIED);
			// The event is fired only after the new value is stored and the state marked, and only
			// if eventing is enabled on the root.
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("text", lOldValue, value);
			}
		}
	}

	/**
	 * Get text. <br>
	 * <code>_prepareForRead()</code>
	 *
	 * @return lText Value of the property
	 */
	public java.lang.String getText()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getDtOracleViewPropertyState().getText();
		}
	}

	/**
	 * Deletes all children and itself<br>
	 *
	 * This implementation overrides the default implementation insofar as in case we are removing a <code>OracleProperty</code>
	 * it is removed from its parent (<code>DbView</code>) as well.<br>
	 *
	 * @see DevelopmentObjectProxy#_delete(boolean)
	 * @see DtDbViewProxy#_removeOracleProperty
	 */
	public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException
	{
		// The base delete runs first; afterwards the object is also removed from a DtDbView
		// parent's property list.
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof DtDbViewProxy)
		{
			((DtDbViewProxy)_mParent)._removeOracleProperty(this);
		}
	}

	/**
	 * Do a deep check of two proxies
	 *
	 * @param object The other MDO
	 * @param compareService Visitor<br>
	 * @param isRootObject <code>true</code> if this is the <i>Root Object</i> for our comparison operation
	 * @return <i>true</i> if both proxies are identical<br>
	 *         <i>false</i> if both proxies are not identical
	 *
	 * The objects <code>states</code> are compared by using the method: <code>isEqualTo(...)</code><br>
	 * of the <code>state</code> objects associated to our proxies.<br>
	 *
	 * @see DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
	 * @see DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		// The cast assumes the base check has already confirmed that the other object is of the
		// same type.
		DtOracleViewPropertyProxy lProxy = (DtOracleViewPropertyProxy)object;

		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		return true;
	}

	/**
	 * Compare the states of two proxies
	 *
	 * @param object The other ProxyRoot
	 * @param compareService Service collecting the deltas<br>
	 * @param isRootObject <code>true</code> if this is the <i>Root Object</i> for our comparison operation
     *
	 * @see DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		DtOracleViewPropertyProxy lProxy = (DtOracleViewPropertyProxy)object;
		super._compareTo(object, compareService, isRootObject);
		// Deltas are recorded against this proxy as the source, holding the other proxy's values.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
	}

	/**
	 * Return the development object state type cast<br>
	 *
	 * @return The state cast to <code>DtOracleViewPropertyState</code><br>
	 */
	private DtOracleViewPropertyState getDtOracleViewPropertyState()
	{
		return (DtOracleViewPropertyState)_mState;
	}

	/**
     * returns the Metaclass of this class
     *
	 * @return Meta Data Object for the current development object class
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
     * Return the meta data object for the current class DtOracleViewPropertyProxy<br>
     * The method is declared as public static in order to call it <i>without</i> an object instance
     *
	 * @return Meta Data Object for <code>DtOracleViewPropertyProxy</code>
	 */
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}

	/**
	 * Return the current DtOracleViewProperty class name<br>
	 *
  	 * @return lClassname DtOracleViewProperty
	 */
	public String _getClassName()
	{
		return "DtOracleViewProperty";
	}

	/**
	 * Validate this object using the base implementation.<br>
	 *
	 * @return List of all <i>error</i> information<br>
	 *
	 * @see DevelopmentObjectProxy#_validate()
	 */
	public java.util.Vector _validate()
	{
		Vector lResult = new Vector();

		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}


		return lResult;
	}

	/**
	 * Very useful method when developing<br>
	 * Represents the content of the proxy as a string.
	 *
	 * Core Information<br>
	 * Datastate<br>
	 * Key<br>
	 * All Properties<br>
	 *
	 * @return A text representing the instance related to this class
	 */
	public String _toString()
	{
    	StringBuffer lText = new StringBuffer();

    	// A line separator is read from the system property, so the output line endings follow the
    	// platform.
    	lText.append("DtOracleViewProperty[" + _getDataState() + "]:"  + " Key=" + _getKey() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
