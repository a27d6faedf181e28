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
import com.sap.ide.metamodel.dictionary.datatype.DtDb6KeyProperty;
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
 * Proxy of a DB6 key property. The DtDb6KeyPropertyProxy class keeps its data in the corresponding state class
 * DtDb6KeyPropertyState.
 */
class DtDb6KeyPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb6KeyProperty{

	/** The location of this class. */
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb6KeyPropertyProxy");

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	private DtDb6KeyPropertyState getDtDb6KeyPropertyState() {
	// Safe only while _mState is the DtDb6KeyPropertyState made by _createState or a state of that
	// class given to the inject methods.
	return (DtDb6KeyPropertyState)_mState;
	}
               
  /**
	 * Instantiates a new db6 key property proxy.
	 */
	protected DtDb6KeyPropertyProxy() {
	}

	/**
	 * Instantiates a new db6 key property proxy.
	 *
	 * @param root the root
	 * @param dtDb6KeyPropertyName the db6 key property name
	 * @param parent the parent
	 */
	public DtDb6KeyPropertyProxy(RootImpl root, String dtDb6KeyPropertyName,
    DevelopmentObjectProxy parent) {
			
		// initialize the common proxy part
		_initialize(root);
    
		// Name, parent and root must be set before the aggregation key is computed from this
		// object.
		_mName = dtDb6KeyPropertyName;
    _mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// HOLLOW: no state exists yet; it is created or injected on first access.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Gets the development object enum.
	 *
	 * @return the development object enum
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum(){
		return DtDictionaryDevelopmentObjectEnum.DTDB6KEYPROPERTY;
	}

	/**
	 * Lets a dictionary visitor visit this object; other visitors are ignored.
	 *
	 * @param visitor the visitor
	 */
	public void accept(MetamodelVisitor visitor){
		// Visitors other than DtDictionaryVisitor are ignored without error.
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor)visitor).visitDtDb6KeyProperty(this);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
	 */
	protected DevelopmentObjectState _createState() {

		_mState = new DtDb6KeyPropertyState();

		// A freshly created state marks the object NEW; _injectState marks it SYNCED instead.
		_setDataState(DataState.NEW);

		// The state needs the proxy's name because the name lives in the state from here on.
		_mState.setName(_mName);

		return _mState;
	}
  
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {

    	// This class has no own aggregations, so the result holds only the inherited children.
    	Vector lResult = new Vector();

      // standard aggregations

      lResult.addAll(super._getAllChildren(includeMDOs));

      return lResult;
    }
   
	/**
	 * _get aggregated via role.
	 *
	 * @param child the child
	 * @return the role name, or an empty string
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();	

		// check if it is a child of a standard aggregation
		String lRole = super._getAggregatedViaRole(child);
		// An empty string means the child belongs to no aggregation of this class.
		if (!lRole.equals("")) {	
			return lRole;
		}

		return "";
	}
	
	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {

		// The state must be assigned before the superclass call, which may read it through this
		// proxy.
		_mState = state;

		super._injectState(parentPath, state);

		// Injected state counts as matching its stored form, so it is SYNCED rather than NEW or
		// MODIFIED.
		_setDataState(DataState.SYNCED);

		return;
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
        HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException 
	{

		_mState = state;

		// get LanguageState
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
			lTextPool.addTextsOnClipboardPaste(lLanguageState);
			languageStates.remove(state);	
		}

		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

		// Pasted objects are not yet stored, so they are marked NEW.
		_setDataState(DataState.NEW);

		return;
	}

  /**
   * Pastes the passed object states from the clipboard into this object.
   *
   * @param aggregation the target aggregation, or null
   * @param targetAggregations the target aggregations
   * @param objectStatesOrdered an ordered list of DevelopmentObjectState objects
   * @param objectStates HashMap of all DevelopmentObjectState objects
   * @param languageStates HashMap of all LanguageState objects
   * @param sourcePathIdentifier the source path identifier
   * @return list of pasted objects
   * @throws CreateException if an error occurred
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
        ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException 
  {
    try {
      // Any failure while preparing for change is wrapped, so callers only see CreateException.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation this class does not own is handed to the superclass unchanged.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
            objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing to paste the superclass is not called and an empty list comes back.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

	/**
	 * _child object refactored.
	 *
	 * @param oldAggregationKey the old aggregation key
	 * @param childObject the refactored child
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

		// Both child methods prepare the state before the change and mark the object MODIFIED
		// after it.
		_prepareForModify();
		
		super._removeChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

		_prepareForModify();

		super._addChildObject(object, roleName);

		_setDataState(DataState.MODIFIED);
	}
	
	/**
	 * setText.
	 *
	 * @param value
	 *          value to set.
	 */
	public void setText(String value) {
		// Reads and writes lock on the metamodel, so the compare, write and event below form one
		// step.
		synchronized (_mMetamodel) {

			// synchronize modification access
			_prepareForModify();
			String lOldValue = getDtDb6KeyPropertyState().getText();

			// Setting the current value again, null included, is a no-op: no MODIFIED state and no
			// event.
			if (lOldValue == null && value == null) {
				return;
			} else if ((lOldValue != null) && (value != null) && lOldValue.equals(value)) {
				return;
			}

			// A null value unsets the text in the state.
			getDtDb6KeyPropertyState().setText(value);
			_setDataState(DataState.MODIFIED);

			// fire PropertyChanged event
			if (_mRoot.isEventingEnabled()) {
				// The event carries the old and new values and is only fired while the root has
				// eventing enabled.
				_notifyPropertyChanged("text", lOldValue, value);
			}
		}
	}
	
	/**
	 * getText.
	 *
	 * @return value to get.
	 */
	public String getText() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtDb6KeyPropertyState().getText();
		}
	}

  /**
   * _delete. Also removes this object from a parent primary key.
   *
   * @param unsetAssociations
   *          whether associations are unset
   * @throws DeleteException
   *           delete exceptions
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The parent link is undone only after the superclass delete has completed without an
    // exception.
    super._delete(unsetAssociations);
    
    // Only a DtPrimaryKeyProxy parent keeps a separate list of these properties.
    if(_mParent != null && _mParent instanceof DtPrimaryKeyProxy)
    {
      ((DtPrimaryKeyProxy)_mParent)._removeDb6Property(this);
    }

	}

  /**
   * _is equal to.
   *
   * @param object the object to compare with
   * @param compareService the compare service
   * @param isRootObject whether this is the root object of the comparison
   * @return true, if equal
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
      boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The superclass check must pass first; it is expected to rule out objects of another class
    // before this cast.
    DtDb6KeyPropertyProxy lProxy = (DtDb6KeyPropertyProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * _compare to.
   *
   * @param object the object to compare with
   * @param compareService the compare service
   * @param isRootObject whether this is the root object of the comparison
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DtDb6KeyPropertyProxy lProxy = (DtDb6KeyPropertyProxy) object;

    // The cast comes first, so a wrong argument type fails before any delta is recorded.
    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

	/**
	 * Gets the meta class.
	 *
	 * @return the meta class
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
  /**
   * Gets the meta class implementation.
   *
   * @return the meta class
   */
	public static MetaClassImpl _getMetaClass() {

    // The holder class is loaded on first call, which builds the meta class lazily and once.
    return MetaClassHolder.metaClass;
	}

  /**
   * Structure holding the meta data of the corresponding meta class.
   */
  private static class MetaClassHolder
  {

    /**
     * Instance of metamodel representation.
     */
    static DtDictionaryMetaClass metaClass = null;

    /**
     * Static initialization of the meta data.
     */
    static
    {

      // create the Properties of this class
      String[][] lProperties =
        { { "text", "String", "String",
            "", "255", "false" }
        };

      // create the overridden default values of this class
      String[][] lOverriddenDefaultValues = new String[][] {};

      // create the aggregations I own
      String[][] lOutgoingAggregations = new String[][] {};

      // create the incoming aggregations
      String[][] lIncomingAggregations =
        {
            { "DtPrimaryKey", "Db6Property" }
        };

      // create the associations I own
      String lAssociations[][] = new String[][] {};

      // create the incoming associations
      String lIncomingAssociations[][] = new String[][] {};

      // create the sub classes
      String[] lSubClasses = new String[] {};

      metaClass =
        new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb6KeyProperty",
            "CommonDevelopmentObject", lSubClasses, false, false,
            lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
            lAssociations, lIncomingAssociations, "", "");

    }

  }

	/**
	 * _get class name.
	 *
	 * @return the class name
	 */
	public String _getClassName() {
		return "DtDb6KeyProperty";
	}

	/* (non-Javadoc)
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_validate()
	 */
	public Vector _validate() {

    // The inherited checks are the only ones; this class adds none of its own.
    Vector lResult = new Vector();

    /*
     * synchronized with root is necessary since validate is called by save when only
     * synchronizing with root
     */
    synchronized (_mMetamodel) {
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	/**
	 * _to string.
	 *
	 * @return a textual description of this object
	 */
	public String _toString()
	{
      StringBuffer lText = new StringBuffer();
      // getName and getText below may load the state on read.
      lText.append("DtDb6KeyProperty[" + _getDataState() + "]: Key="  + _getKey() + System.getProperty("line.separator"));
            lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
            return lText.toString();
	}
}
