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
import com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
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
 * The development object proxy class representing a
 * DtNoCreateCondition instance.
 * This class encapsulates {@link com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition}
 * development objects within the Metamodel.
 */
class DtNoCreateConditionProxy extends CommonDevelopmentObjectProxy implements DtNoCreateCondition
{

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtNoCreateConditionProxy");

  /**
   * MetaClass object which contains only static information
   */
  private static DtDictionaryMetaClass sMetaClass = null;

  /**
   * Default constructor.
   */
  protected DtNoCreateConditionProxy()
  {
    super();
  }

  /**
   * Creates a new instance of DtNoCreateCondition with a hollow data state.
   */
  public DtNoCreateConditionProxy( RootImpl root,
                            String dtNoCreateConditionName,
                            DevelopmentObjectProxy parent )
  {
    // The root is attached before any other field is set, so the proxy belongs to a metamodel from
    // the start.
    _initialize( root );
    _mName = dtNoCreateConditionName;
    _mParent = parent;
    // The aggregation key is the lower-cased name, so names that differ only in case collide under
    // the same parent.
    _mAggregationKey = _mName.toLowerCase();
    // HOLLOW means no state is loaded yet; reads and writes load or create it on demand.
    _setDataState( DataState.HOLLOW );
  }

  /*
  ************************************************************************
  *
  * Methods from class DevelopmentObjectProxy
  *
  *  - getDevelopmentObjectEnum
  *  - accept
  *  - createState
  *  - _getAllChildren
  *
  ************************************************************************
  */

  /**
   * Return the DevelopmentObjectEnum corresponding to this type of object.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTNOCREATECONDITION;
  }

  /**
   * Accept method of the visitor pattern.
   */
  public void accept( MetamodelVisitor visitor )
  {
    if( visitor instanceof DtDictionaryVisitor )
    {
      ((DtDictionaryVisitor)visitor).visitDtNoCreateCondition( this );
    }
  }

  /**
   * Creates a state for the development object.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DtNoCreateConditionState();
    _mState.setName( _mName );
    _setDataState( DataState.NEW );
    return _mState;
  }

  /**
   * Returns a vector containing the direct children of this
   * development object.
   */
  public Vector _getAllChildren( boolean includeMDOs )
  {
    Vector lResult = new Vector();

    lResult.addAll( super._getAllChildren( includeMDOs ) );

    return lResult;
  }

  /*
  ************************************************************************
  *
  * Methods for class specific attributes
  *
  *  - getDtIndex
  *  - getDtDbTable
  *  - getView
  *
  ************************************************************************
  */

  /**
   * Returns the corresponding DtDbIndex instance which aggregates
   * this DtNoCreateCondition instance.
   * @return Corresponding DtDbIndex instance.
   */
  public DtDbIndex getDtIndex()
  {
    synchronized( _mMetamodel )
    {
      _prepareForRead();

      // Index, table and view parents all use the same role name, "NoCreationOnDatabase". The
      // instanceof check picks which getter returns the parent; at most one getter returns
      // non-null.
      if (_mParent instanceof DtDbIndex && _mParent._getAggregatedViaRole(this).equals("NoCreationOnDatabase")) {
      	return (DtDbIndex)_mParent;
      } else {
      	return null;
      }
    }
  }
  /**
   * Returns the corresponding DtDbTable instance which aggregates
   * this DtNoCreateCondition instance.
   * @return Corresponding DtDbTable instance.
   */
  public DtDbTable getDtDbTable()
  {
    synchronized( _mMetamodel )
    {
      _prepareForRead();

      // Returns null unless the parent is a DtDbTable aggregating this object via
      // "NoCreationOnDatabase".
      if (_mParent instanceof DtDbTable && _mParent._getAggregatedViaRole(this).equals("NoCreationOnDatabase")) {
      	return (DtDbTable)_mParent;
      } else {
      	return null;
      }
    }
  }
  /**
   * Returns the corresponding DtDbView instance which aggregates
   * this DtNoCreateCondition instance.
   * @return Corresponding DtDbView instance.
   */
  public DtDbView getView()
  {
    synchronized( _mMetamodel )
    {
      _prepareForRead();

      // Returns null unless the parent is a DtDbView aggregating this object via
      // "NoCreationOnDatabase".
      if (_mParent instanceof DtDbView && _mParent._getAggregatedViaRole(this).equals("NoCreationOnDatabase")) {
      	return (DtDbView)_mParent;
      } else {
      	return null;
      }
    }
  }
  
  
  /**
   * Returns the name of the role via which <code>child</code> is aggregated
   * by this instance.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
  	
    _prepareForRead();
  
    String lRole = super._getAggregatedViaRole(child);
     if(!lRole.equals(""))
    {
      return lRole;
    }
  
    
    return "";
  }
  

  /*
  ************************************************************************
  *
  * Methods from class CommonDevelopmentObjectProxy
  *
  *  - injectState
  *  - clipboardPaste
  *  - childObjectRefactored
  *  - removeChildObject
  *  - addChildObject
  *  - dropReferences
  *  - invalidateAssociations
  *  - delete
  *  - isEqualTo
  *  - compareTo
  *
  ************************************************************************
  */

  /**
   * Injects an object state into a development object proxy.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState( DataState.SYNCED );
  }

  /**
   * Injects an object state into a development object proxy.
   */
  protected void _injectStateFromClipboard( DevelopmentObjectState state,
                                            HashMap objectStates,
                                            HashMap languageStates,
                                            SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    _mState = state;

    // Texts from the clipboard are added once and the entry is removed, so the base injection does
    // not add them again.
    LanguageState lLanguageState = (LanguageState)languageStates.get( state );
    if( lLanguageState != null )
    {
      ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste( lLanguageState );
      languageStates.remove( state );
    }

    super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
    // A pasted condition has not been saved yet, so it is marked NEW.
    _setDataState( DataState.NEW );
  }

  /**
   * Pastes the given clipboard data at the current development object
   * for the specified aggregation.
   */
  public ArrayList _clipboardPaste( AggregationImpl aggregation,
                                                    HashMap targetAggregations,
                                                    ArrayList objectStatesOrdered,
                                                    HashMap objectStates,
                                                    HashMap languageStates,
                                                    SourcePathIdentifier sourcePathIdentifier )
    throws CreateException
  {
    try
    {
      _prepareForModify();
    }
    catch( Exception ex )
    {
      throw new CreateException( ex );
    }

    ArrayList lResult = new ArrayList();

    if( aggregation != null )
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // This class lists no aggregations, so every non-null aggregation is handed to the base
      // class.
      if( !lAggregations.contains( aggregation ) )
      {
        return super._clipboardPaste( aggregation,
            targetAggregations,
            objectStatesOrdered,
            objectStates,
            languageStates,
            sourcePathIdentifier );
      }
    }

    // An empty list of states yields an empty result without calling the base class.
    if( !objectStatesOrdered.isEmpty() )
    {
      lResult.addAll( super._clipboardPaste( aggregation,
          targetAggregations,
          objectStatesOrdered,
          objectStates,
          languageStates,
          sourcePathIdentifier ) );
    }
    return lResult;
  }

  /**
   * Called by a child object of current object.
   * The child object has notified the current object about its
   * refactoring.
   */
  public void _childObjectRefactored( String oldAggregationKey,
                                      DevelopmentObjectProxy childObject )
  {
    super._childObjectRefactored( oldAggregationKey, childObject );
  }

  /**
   * Removes the given child object with the given role.
   */
  public void _removeChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();
    super._removeChildObject( object, roleName );
    _setDataState( DataState.MODIFIED );
  }

  /**
   * Adds the given child object with the given role.
   */
  public void _addChildObject( DevelopmentObjectProxy object, String roleName )
  {
    _prepareForModify();
    super._addChildObject( object, roleName );
    _setDataState( DataState.MODIFIED );
  }

  /**
   * Drops the references to externally referenced objects.
   */
  protected void _dropReferences()
  {
    super._dropReferences();
  }

  /**
   * Invalidates associations to the current objects and all child objects.
   */
  public void _invalidateAssociations()
  {
    super._invalidateAssociations();
    
  }

  /*
  ************************************************************************
  *
  * Methods from class DtNoCreateCondition
  *
  *  - getDatabase
  *  - setDatabase
  *  - getDeleteIfExisting
  *  - setDeleteIfExisting
  *
  ************************************************************************
  */

  /**
   * Sets the mandatory property 'database' for current DtNoCreateCondition instance.
   * @param value value for the property.
   */
  public void setDatabase(DatabaseEnum value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      // Values are compared as strings. A stored null becomes "null", which never equals an enum
      // name, so the first set always records a change.
      String lOldValue = String.valueOf(getDtNoCreateConditionState().getDatabase());
      // A null value throws here, before anything is changed. Setting the current value again
      // returns early without marking the object MODIFIED or firing an event.
      if (lOldValue.equals(value.toString()))
      {
        return;
      }
      // The state stores the enum by name, and getDatabase turns it back with valueOf.
      getDtNoCreateConditionState().setDatabase(value.toString());
      _setDataState(DataState.MODIFIED);

      // The event carries old and new values as strings, and it fires only after the state has
      // changed and been marked MODIFIED.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("database", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Returns the mandatory property 'database' of current DtNoCreateCondition instance.
   * @return value of the property.
   */
  public DatabaseEnum getDatabase()
  {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      // valueOf receives the stored name; a name not defined in DatabaseEnum is not mapped here.
      return DatabaseEnum.valueOf(getDtNoCreateConditionState().getDatabase());
    }
  }

  /**
   * Sets the mandatory property 'deleteIfExisting' for current DtNoCreateCondition instance.
   * @param value value for the property.
   */
  public void setDeleteIfExisting(boolean value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = String.valueOf(getDtNoCreateConditionState().getDeleteIfExisting());
      // Setting the flag to its current value returns early, so no MODIFIED state and no event
      // occur.
      if (lOldValue.equals(String.valueOf(value)))
      {
        return;
      }
      getDtNoCreateConditionState().setDeleteIfExisting(value);

      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("deleteIfExisting", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Returns the mandatory property 'deleteIfExisting' of current DtNoCreateCondition instance.
   * @return value of the property.
   */
  public boolean getDeleteIfExisting()
  {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      return getDtNoCreateConditionState().getDeleteIfExisting();
    }
  }

  /**
   * Deletes the development object with all its children from the metamodel
   * and removes it from its parent index, table or view.
   *
   * @throws DeleteException if the DevelopmentObject cannot be deleted.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // The base deletion runs first; if it throws, the parent still holds this condition.
    super._delete(unsetAssociations);

    // The parent's type decides which remove method runs. These types are unrelated proxies, so
    // only one branch matches.
    if( _mParent != null )
    {
      if (_mParent instanceof DtDbIndexProxy) {
        ((DtDbIndexProxy)_mParent)._removeNoCreationOnDatabase(this);
      }
      if (_mParent instanceof DtDbTableProxy) {
        ((DtDbTableProxy)_mParent)._removeNoCreationOnDatabase(this);
      }
      if (_mParent instanceof DtDbViewProxy) {
        ((DtDbViewProxy)_mParent)._removeNoCreationOnDatabase(this);
      }
    }
  }

  /**
   * Tests if the given development object is equal to the current
   * development object.
   */
  public boolean _isEqualTo( DevelopmentObject object,
                             CompareService compareContext,
                             boolean isRootObject )
  {
    // compare base attributes/associations, too
    if( !super._isEqualTo( object, compareContext, isRootObject ) )
    {
      return false;
    }

    // compare own attributes/associations
    DtNoCreateConditionProxy lProxy = (DtNoCreateConditionProxy)object;
    // The states are compared only after the base comparison passes, so a type mismatch never
    // reaches the cast.
    if( !_mState.isEqualTo( lProxy._mState, isRootObject ) )
    {
      return false;
    }

    return true;
  }

  /**
   * Fills the specified CompareService with difference information.
   *
   * @param object second object to be compared.
   * @param compareContext compare context containing difference information
   * @param isRootObject indicates if the current object is the object
   *        on which the compare has been called.
   */
  public void _compareTo( DevelopmentObjectProxy object,
                          CompareService compareContext,
                          boolean isRootObject )
  {
    DtNoCreateConditionProxy lProxy = (DtNoCreateConditionProxy)object;

    super._compareTo( object, compareContext, isRootObject );
    // Base differences are recorded first, then the state's differences are added.
    _mState.compareTo( this, lProxy._mState, compareContext, isRootObject );
  }

  /*
  ************************************************************************
  *
  * Define a shortcut for the state of this class.
  *
  ************************************************************************
  */

  /**
   * Provides access to the development object state, cast to its
   * concrete type.
   */
  private DtNoCreateConditionState getDtNoCreateConditionState()
  {
    return (DtNoCreateConditionState)_mState;
  }

  /*
  ************************************************************************
  *
  * Methods for metainformation
  *
  ************************************************************************
  */

  /**
   * Returns the metainfo object for this class.
   *
   * @return A reference to the metainformation for this class.
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Returns the metainfo object for this class.
   *
   * @return A reference to the metainformation for this class.
   */
  public static MetaClassImpl _getMetaClass()
  {
    // The meta class is built lazily without locking; a race only builds identical static data
    // twice.
    if( sMetaClass == null )
    {
      // static information
      String[][] lProperties = {
        { "database", "DatabaseEnum", "com.sap.ide.metamodel.dictionary.datatype.DatabaseEnum",
          "Oracle", "255", "false" },
        { "deleteIfExisting", "Boolean", "boolean", "", "255", "false" } };
      String[][] lAggregations = {};
      String[][] lAssociations = {};
      String[] lSubClasses = {};

      // initialize meta information class
      sMetaClass = new DtDictionaryMetaClass(
          "com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition", "CommonDevelopmentObject",
          lSubClasses, false, false,
          lProperties, new String[0][], lAggregations, new String[0][], lAssociations, new String[0][], "", "" );
    }
    return sMetaClass;
  }

  /**
   * Return the name of this class.
   * @return Name of class.
   */
  public String _getClassName()
  {
    return "DtNoCreateCondition";
  }

  /**
   * Reimplemented from DevelopmentObjectProxy.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    // Validation holds the metamodel lock so the state cannot change while it is being checked.
    synchronized( _mMetamodel )
    {
      lResult.addAll( super._validate() );
    }
    return lResult;
  }

  /*
  ************************************************************************
  *
  * Methods for debugging
  *
  ************************************************************************
  */
  
  /**
    * Returns the string representation of the instance.
    * This method is meant for debugging purposes only.
    */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
	
    // Proxy
    lText.append( "DtNoCreateCondition[" + this._getDataState() + "]:"
        + " Key=" + _getKey()
        + System.getProperty("line.separator")
      );
    
    // Attributes
    lText.append( " ->database: " + this.getDatabase()
                  + System.getProperty("line.separator")
      );
    lText.append( " ->deleteIfExisting: " + this.getDeleteIfExisting()
                  + System.getProperty("line.separator")
      );
    lText.append( " ->name: " + this.getName() + System.getProperty("line.separator") );
	
	return lText.toString();
  }
}
