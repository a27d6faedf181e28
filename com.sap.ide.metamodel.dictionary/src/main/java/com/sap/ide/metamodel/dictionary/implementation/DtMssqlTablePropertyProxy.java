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
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqlTableProperty;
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
 * MSSQL extension - inner class; represents one property of an MSSQL
 * table; (proxy class)
 */
class DtMssqlTablePropertyProxy
  extends CommonDevelopmentObjectProxy
                          implements DtMssqlTableProperty
{

    /**
     * The Tracelocation of the class
     */
    private static final Location
        sLocation = Location.
        getLocation("com.sap.ide.metamodel.dictionary.implementation."+
        "DtMssqlTablePropertyProxy");

  /**
 * Meta Class related hidden objects
 *
 */
  static private class MetaClassHolder {
    /**
     * Assigned once in the static block below, so it is never null after the holder class loads.
     * The holder keeps the meta class from being built until the first _getMetaClass call.
     */
    static DtDictionaryMetaClass metaClass = null;
    static {
      // AttributeDef Properties
      String[][] properties = {
        { "text", "String", "String", "" ,"255", "false"},
      };

      // Each property row reads name, two type columns, default value, length 255 and a flag, in
      // the order the DtDictionaryMetaClass constructor expects.
      String[][] overriddenDefaultValues = {
      };
      // outgoing aggregations
      String[][] outgoingAggregations = {
      };
      // incoming aggregations
      String[][] incomingAggregations = {
        { "DtDbTable", "MssqlProperty"},
      };

      // outgoing associations
      String[][] associations = {
      };

      // incoming associations
      String[][] incomingAssociations = {
      };

      // subclasses
      String[] subClasses = {
      };

    // Only incoming aggregation is DtDbTable through role "MssqlProperty"; getDbTable depends on
    // this role name.
    metaClass = new DtDictionaryMetaClass(com.sap.ide.metamodel.dictionary.datatype.DtMssqlTableProperty.class.getName(),
                                                      "CommonDevelopmentObject", subClasses, false, false,
                                                      properties, overriddenDefaultValues,
                                                      outgoingAggregations, incomingAggregations,
                                                      associations, incomingAssociations,
                                                      "", "");


    }

    // default constructor
    private MetaClassHolder()
    {
    }
  }

  /**
   * Protected Default-Constructor for DtMssqlTableProperty
   */
  protected DtMssqlTablePropertyProxy()
  {
      // constructor of super class
      super();
  }

  /**
   * Constructor for DtMssqlTableProperty
   *
   * The data state of the object is created on demand in _createState().
   *
   */
  public DtMssqlTablePropertyProxy(RootImpl root,
                                   String dtMssqlTablePropertyName, DevelopmentObjectProxy dtMssqlTablePropertyParent)
  {
    // initialize with the root
    _initialize(root);

    // directly register the mda name at the (newly created) proxy name object to avoid null name
    _mName = dtMssqlTablePropertyName;
    // register the parent
    _mParent = dtMssqlTablePropertyParent;
    // initialize the aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // set datastate to hollow as meta object is new BUT has no unsaved changes!
    _setDataState(DataState.HOLLOW);
  }

  // return the corresponding development object enum for the object
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    // Identifies the object type to generic metamodel code without needing instanceof checks.
    return DtDictionaryDevelopmentObjectEnum.DTMSSQLTABLEPROPERTY;
  }

  // accept method of the visitor pattern
  public void accept(MetamodelVisitor visitor)
  {
    // Visitors that are not DtDictionaryVisitor are silently ignored.
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtMssqlTableProperty(this);
    }
  }



  /********************************************************************
   *
   * Data State Management functionality
   *
   ********************************************************************/

  /**
   * Creates proxy's data state instance.
   *
   * @return    The newly created data state instance
   */
  protected DevelopmentObjectState _createState()
  {
    // create mda specific data state
    _mState = new DtMssqlTablePropertyState();

    // set the datastate to New as data was not yet saved
    _setDataState(DataState.NEW);

    // directly register the mda name at the (newly created) ds name object to avoid null name
    _mState.setName(_mName);
    // A created state starts as NEW, unlike the HOLLOW proxy from the public constructor, because
    // nothing has been saved yet.
    return _mState;
  }


  /********************************************************************
   *
   * Tree Navigation functionality
   *
   ********************************************************************/

  /**
   * Gets all children of the object.
   *
   * @return    All children as returned by the super class
   */
  public Vector _getAllChildren(boolean recursive)
  {
    // Returns a fresh Vector, so callers can change it without touching the base result; this
    // class adds no children of its own.
    Vector children = new Vector();
    children.addAll(super._getAllChildren(recursive));

    return children;
  }


    //****** to attribute dtDbTable
    /**
     * Gets the dtDbTable of this DtMssqlTableProperty object.
     *
     * @return  The dtDbTable value of this DtMssqlTableProperty
     */
    public DtDbTable getDbTable()
    {
      // All reads and writes of the proxy synchronize on the shared metamodel object, so the same
      // lock covers every proxy in the model.
      synchronized (_mMetamodel) {
        // assure state is loaded
        _prepareForRead();
               //return target is the parent if aggregated via the MssqlProperty role
        if (   _mParent != null
            && _mParent._getAggregatedViaRole( this ).equals("MssqlProperty{1}") ) {
          // The parent counts as the table only when the role is "MssqlProperty{1}", which is the
          // role name with a cardinality suffix; any other role gives null.
          return(DtDbTable)_mParent;
        }

        return null;

      }
    }


  /**
   * Allows the development object to modify the role name object in the aggregation.
   *
   * If this is the case, the returned role name is set in the aggregation, overwriting the original value.
   *
   * @param childObject The child DevelopmentObjectProxy in question.
   * @return the role name, or an empty string if none is known
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy childObject)
  {
    String role = "";
    // Loads the state before asking the base class, which may read it.
    _prepareForRead();
    // get the parent's role name if possible
    role = super._getAggregatedViaRole(childObject);
    // A non-empty base role and an empty one are both returned unchanged; this branch is where an
    // own role name would take over.
    if (role.equals("") == false) {
      // the role returned by the parent aggregation is used
      return role;
    }
    return role;

  }



  /**
   * Internal method, do NOT use, do NOT override!!
   *
   * Injects the existing data state into the proxy.
   *
   * @param modelName         The path of the parent object
   * @param dataStateToInject The data state that should be injected.
   */
  protected void _injectState(String modelName, DevelopmentObjectState dataStateToInject)
  {
    // assign the (existing) data state as own ds
    _mState = dataStateToInject;
    // call super class method
    super._injectState(modelName, dataStateToInject);
    // set data state to synced as an existing state was injected
    _setDataState(DataState.SYNCED);
  }

  /**
   * Internal method, do NOT use, do NOT override!!
   *
   * Injects the existing data state into the proxy.
   *
   * @param dataStateToInject The data state that should be injected.
   * @param objectStates A hashmap key / import state for all import states which were imported together
   * @param importStates A hashmap of language states per data state
   * @param sourcePathIdentifier Used to identifier the source of the import
   *
   * @exception CreateException is thrown if the data state cannot be injected.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState dataStateToInject,
                                           HashMap objectStates,
                                           HashMap importStates,
                                           SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // assign the (existing) data state as own ds
    _mState = dataStateToInject;

    // get the language state for this mda
    LanguageState languageState = (LanguageState) importStates.get(dataStateToInject);
    // Language texts are pasted only when the import carries a language state for this data state.
    // Removing the entry afterwards stops the super call from pasting the same texts again.
    if (languageState != null) {
      // add languages
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(languageState);
      // and remove the state
      importStates.remove(dataStateToInject);
    }
    // call super class method
    super._injectStateFromClipboard(dataStateToInject, objectStates, importStates, sourcePathIdentifier);
    // set data state to new as the metaobject was not saved yet
    _setDataState(DataState.NEW);
  }


  /**
    * Inserts (copies) all given child proxies to the specified
    * aggregation of this object.
    *
    * @param aggregation     The aggregation in which the new objects
    *                        are to be inserted.
    * @param targetAggregations  Hashmap of all target aggregations as key and their tagged
    *                            values as value.
    *
    * @param importStatesOrdered Array of objects with the corresponding import states which
    *                            shall be pasted under this object.
    * @param objectStates        Mapping of object state to proxies for all children
    * @param languageStates      HashMap of language states
    * @param sourcePathIdentifier This is used for identifying the source of the paste
    *
    * @return ArrayList of all new pasted proxies
    *
    * @exception CreateException is thrown if the clipboard paste cannot be executed
    */

    public ArrayList _clipboardPaste(AggregationImpl                aggregation,
                                           HashMap                     targetAggregations,
                                           ArrayList                    importStatesOrdered,
                                           HashMap                            objectStates,
                                           HashMap                            languageStates,
                                           SourcePathIdentifier   sourcePathIdentifier)
      throws CreateException
  {
    // prepare before modification
    try {
      // Any failure to prepare is wrapped in CreateException, the only checked exception this
      // method declares.
      _prepareForModify();
    } catch (Exception e) {
      // The original exception is kept as the cause.
      throw new CreateException(e);
    }
    ArrayList newMdoList = new ArrayList();
    // A null aggregation skips the ownership check and falls through to the normal paste path.
    if (aggregation != null) {
      // aggregations not defined by this meta class are handled by the super class
      ArrayList allAggregations = this._getMetaClass()._getAggregations();
      // Aggregations that are not in this meta class are passed straight to the base class, so
      // their result is not copied into newMdoList.
      if (allAggregations.contains(aggregation) == false) {
        return  super._clipboardPaste(aggregation, targetAggregations, importStatesOrdered,
                                           objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // paste only if there are states to paste
    if (importStatesOrdered.isEmpty() == false) {
      // call super method
      newMdoList.addAll(super._clipboardPaste(aggregation, targetAggregations, importStatesOrdered,
                                              objectStates, languageStates, sourcePathIdentifier));
    }
    // Empty when there were no import states to paste.
    return newMdoList;
  }


  /**
   * Informs the object that a child object has been refactored.
   *
   * @param oldKey The key of the child object as it used to be
   * @param childObj The moved child object
   */
  public void _childObjectRefactored(final String              oldKey,
                                           DevelopmentObjectProxy      childObj)

  {
      // call super method
    super._childObjectRefactored(oldKey, childObj);

    // do nothing by default here, overwrite if needed
  }

  /**
   * Remove a child from the collections
   * @param  childObject  The child to be removed from the proxies,
   * @param roleName name of the role from which the child will be removed
  */
  public void _removeChildObject(DevelopmentObjectProxy childObject, String roleName)
  {
    // assure object is usable
    _prepareForModify();
    // first remove object via normal logic
    super._removeChildObject(childObject, roleName);

    // set datastate to modified
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Add a child to the different proxy and aggregation data collections according to roles
   * @param  childObject  The child to be added
   * @param roleName the association/aggregation role name
   * The role defines how this object is related with/associated to the childObject
   */
  public void _addChildObject(DevelopmentObjectProxy childObject, String roleName)
  {
    // assure object is usable
    _prepareForModify();

      // first add object via normal logic
      super._addChildObject(childObject, roleName);

      // set datastate to modified
      _setDataState(DataState.MODIFIED);
  }


  /********************************************************************
   *
   * Attributes
   *
   ********************************************************************/


/* Text *********************************************** */

    /**
     * Sets the text of the property
     *
     */
    public void setText(String text)
    {
      // Prepare, change, state flag and event happen under one lock, so listeners see a consistent
      // state.
      synchronized (_mMetamodel) {
        // assure object is usable
        _prepareForModify();

        // check for equal value
        String oldText = getDtMssqlTablePropertyState().getText();
        // Setting the same value, including null over null, returns early: the state is not marked
        // MODIFIED and no event fires.
        if (oldText == null && text == null)
        {
          return;
        }
        if (oldText != null && text != null)
        {
          if (oldText.equals(text))
          {
            return;
          }
        }

        // register the changed mda in the state
        getDtMssqlTablePropertyState().setText(text);

        // set datastate to modified
        _setDataState(DataState.MODIFIED);

        // notify all attached listeners
        if (_mRoot.isEventingEnabled())
        {
          // The event carries the old and new values, either of which may be null.
          _notifyPropertyChanged("text", oldText, text);
        }
      }
    }


    /**
     * Returns the text of the property
     *
     * @return the text of the property
     */
    public String getText()
    {
      synchronized (_mMetamodel) {
        // assure object is usable
        _prepareForRead();

        // May return null when no text was set.
        return getDtMssqlTablePropertyState().getText();

      }
    }


  /********************************************************************
   *
   * Lifecycle Management
   *
   ********************************************************************/


/* Delete ********************************************** */

  /**
   * Internal method for deleting the (ALL relevant data) of the proxy object.
   *
   * DtMssqlTableProperty object is marked to be deleted and removed
   * from its parent table.
   *
   * @param unsetAssociations if set then all association links are deleted (if active)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // The base delete runs first; detaching from the parent table is done only when the parent is
    // a DtDbTableProxy.
    super._delete(unsetAssociations);
    // The instanceof test already rejects null, so the null check only makes the condition
    // explicit.
    if (  _mParent != null
       && _mParent instanceof DtDbTableProxy)
    {
      ((DtDbTableProxy)_mParent)._removeMssqlProperty(this);
    }
  }


  /********************************************************************
   *
   * Comparing (used for V-Comp)
   *
   ********************************************************************/

  /**
   * Checks if the current object is equal to another object.
   *
   * @param object The object with which the current object is
   *               compared.
   * @param compareService The comparison service used, which may
   *                       be needed for a specific equality check.
   * @param isRootObject Flag if the current object is the root object
   *                     of a comparison.
   * @return <code>true</code> if the current object is equal to
   *          the other object.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // call corresponding super method
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      // The cast below assumes the base check has already made sure the object is the same type.
      return false;
    }
    // Throws ClassCastException when the object is not a DtMssqlTablePropertyProxy.
    DtMssqlTablePropertyProxy dtMssqlTablePropertyProxy = (DtMssqlTablePropertyProxy)object;
    // compare the mda source
    if (!_mState.isEqualTo(dtMssqlTablePropertyProxy._mState, isRootObject)) {
      // Uses the states directly, so both proxies need loaded states; a null _mState here throws
      // NullPointerException.
      return false;
    }
    return true;
  }


  /**
   * Compares an object to this one and reports all differences.
   *
   * @param object  object to compare the current one with
   * @param compareService The compare service which receives all
   *                      differences found.
   * @param isRootObject Flag if the current object is the root object
   *                     of a comparison.
   */
  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareService,
                         boolean isRootObject)
  {
    // The cast comes before the super call, so an object of the wrong type fails before any delta
    // is reported.
    DtMssqlTablePropertyProxy objectProxy = (DtMssqlTablePropertyProxy)object;

    // call super method
    super._compareTo(object, compareService, isRootObject);

    // compare the mda source
    _mState.compareTo(this, objectProxy._mState, compareService, isRootObject);
  }




  /********************************************************************
   *
   * Helper methods
   *
   ********************************************************************/


  /**
   * Helper-method that is needed to retrieve the typed data state.
   * This is introduced to remove the requirement of multiple casts.
   */
  private DtMssqlTablePropertyState getDtMssqlTablePropertyState()
  {
    // Returns null when no state has been created or injected yet; the public accessors call
    // _prepareForRead or _prepareForModify first to load it.
    return(DtMssqlTablePropertyState)_mState;
  }

  /**
   * Method to get the Meta Class
   *
   * @return the MetaClassImpl for the class
   */
  public MetaClass getMetaClass()
  {
    // Every instance shares the one static meta class.
    return DtMssqlTablePropertyProxy._getMetaClass();
  }

  /**
   * Method to get the Meta Class
   *
   * @return the MetaClassImpl for the class
   */
  static public MetaClassImpl _getMetaClass()
  {
    // The first call here triggers the holder's static initialization.
    return MetaClassHolder.metaClass;
  }

  /**
   * Retrieves the class of this data object
   *
   * @return the name of the class
   */
  public String _getClassName()
  {
    // Must match the simple name of the DtMssqlTableProperty interface used in the meta class.
    return "DtMssqlTableProperty";
  }

  /**
   * Validates a proxy object.
   *
   * @return a vector containing the errors found (empty if valid)
   */
  public Vector _validate()
  {
    Vector errors = new Vector();

    // This class adds no checks of its own, so only the base-class errors are returned.
    synchronized (_mMetamodel) {
      // validate attributes of super class
      errors.addAll(super._validate());
    }
    return errors;
  }

  /**
   * Returns a text representation of a proxy object.
   *
   * @return used attributes are written in text form
   */
  public String _toString()
  {
    StringBuffer text = new StringBuffer();
    
    // The line separator comes from the platform, so the output differs between systems.
    text.append("DtMssqlTableProperty["+_getDataState()+"]:" + " Key="+ _getKey() + System.getProperty("line.separator"));

    text.append(" ->name: " + getName() + System.getProperty("line.separator"));


    // getText takes the metamodel lock and loads the state, so building this string can trigger a
    // load.
    text.append(" ->text: " + getText() + System.getProperty("line.separator"));


    return text.toString();
  }

}
