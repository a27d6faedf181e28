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
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtJoinCondition;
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

class DtJoinConditionProxy
  extends CommonDevelopmentObjectProxy
  implements DtJoinCondition
{
    /**
     * The Location Type in which Traces/Logs from this class will be written:<br>
     * By default, the location name equals the fully qualified class name
     */
    private final static Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtJoinConditionProxy");

  /**
   * Holder class for the MetaClass of this DTD Class
   */
  private static class MetaClassHolder
  {
    /**
     * Holder class: the static block runs only when _getMetaClass first touches this field.
     */
    static DtDictionaryMetaClass metaClass = null;
    
    static
    {
      // Initialize MetaClass
      String[][] lProperties = new String[][]
                    { 
                           {"fieldnameL","String","String","","255","false"}, 
                           {"fieldnameR","String","String","","255","false"}, 
                           {"operator","String","String","","255","false"}, 
                         };

       String[][] lOverriddenDefaultValues = new String[][]{};
       String[][] lOutgoingAggregations = new String[][]{};
       // The only incoming aggregation is from DtJoin via role "Conditions". No outgoing
       // aggregations or associations exist.
       String[][] lIncomingAggregations= new String[][]{{"DtJoin","Conditions"}};
       String[][] lAssociations= new String[][]{};
       String[][] lIncomingAssociations= new String[][]{};

       String[] lSubClasses = new String[]{};
       
        metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtJoinCondition",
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
                                                                     "" );
    }
  }
  
 /**
   * Standard constructor - protected only!
   */
  protected DtJoinConditionProxy()
  {
    // nothing to do
  }
 /**
   * Constructs a new DtJoinCondition object.
   *
   * @param root Root of the DtJoinCondition
   * @param dtJoinConditionName Name of the new DtJoinCondition
   * @param parent Parent of the new object (can be null)
   */
  public DtJoinConditionProxy( RootImpl root,
                  String dtJoinConditionName,
                  DevelopmentObjectProxy parent )
  {
    // Initialization with the root comes first. The aggregation key is computed after the name and
    // parent are set, since it is derived from this object.
    _initialize(root);
    // Store DtJoinCondition etc
    _mName = dtJoinConditionName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey( this );
    // Set the data state: the caller has to fill in the state object!
    _setDataState( com.sap.ide.metamodel.core.DataState.HOLLOW );
  }
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTJOINCONDITION;
  }
  public void accept(MetamodelVisitor visitor)
  {
    if( visitor instanceof DtDictionaryVisitor )
    {
      ((DtDictionaryVisitor) visitor).visitDtJoinCondition(this);
    }
  }
  protected DevelopmentObjectState _createState()
  {
    // A freshly created state is marked NEW and takes over the name held by the proxy.
    _mState = new DtJoinConditionState();
    _setDataState( DataState.NEW );
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Get all children of this Development Object.<br>
   * Unlike the getChildren() methods, this will also get invisble children.
   * @param includeMDOs Whether to get MDOs as well (true - default) or not (false)
   * @return Vector All children of this object
   */ 
  public Vector _getAllChildren(boolean includeMDOs)
  {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
      return lResult;
  }



  /**
   * Returns the join this condition belongs to.
   *
   * @return the parent join, or null if the parent does not aggregate this object via role "Condition"
   */
  public DtJoin getJoin()
  {
    // All access to the state is serialized on the metamodel object.
    synchronized(_mMetamodel)
    {
        _prepareForRead();
        // The parent is returned only when it aggregates this object under exactly the role
        // "Condition". Otherwise the result is null, even if a parent exists.
        if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Condition"))
        {
            return (DtJoin)_mParent;
        }
        return null;
    }
  }

    
  /**
   * Returns the role via which the passed proxy object is aggregated by
   * this proxy, or an empty string if it is not a child proxy.
   * @param child DevelopmentObjectProxy That might be a child of self.
   * @return String The role via which the child proxy is aggregated by this object,
   * or an empty string if the object is not a child proxy.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
      _prepareForRead();
      java.lang.String lRole = super._getAggregatedViaRole(child);
      // Returns the role found by super, and "" when there is none.
      if(!lRole.equals(""))
      {
          return lRole;
      }
      return "";
    }


  protected void _injectState(String parentPath,DevelopmentObjectState state)
  {
    // The state is assigned before the super call so that the superclass works on it. The object
    // becomes SYNCED only afterwards.
    _mState = state;
    super._injectState(parentPath,state);
    _setDataState( com.sap.ide.metamodel.core.DataState.SYNCED );
  }
    
  protected void _injectStateFromClipboard(DevelopmentObjectState state, 
                          HashMap objectStates,
                          HashMap languageStates,
                          SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    _mState = state;
    
    // Language states are keyed by the object state. The entry is removed once its texts are
    // added, so the same texts are not pasted again.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    
    if(lLanguageState != null)
    {
        ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
        languageStates.remove(state);
    }

    super._injectStateFromClipboard(state,objectStates,languageStates,sourcePathIdentifier);
    // A pasted object is marked NEW even though it was built from an existing state.
    _setDataState( com.sap.ide.metamodel.core.DataState.NEW );
    
  }

  /**
    * Adds data from the clipboard into this object's state.
    *
    * @param  aggregation AggregationImpl Aggregation defined for each object
    * @param  targetAggregations HashMap Contains all DataAggregations for the target object from the repository.
    * @param  objectStatesOrdered ArrayList The states of the objects to paste
    * @return ArrayList The pasted objects
    * @throws CreateException
    */
  public ArrayList _clipboardPaste( AggregationImpl aggregation,
                  HashMap targetAggregations,
                  ArrayList objectStatesOrdered,
                  HashMap objectStates,
                  HashMap languageStates,
                  SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
        // Any failure while preparing for modification is reported as a CreateException.
        _prepareForModify();
    }
    catch(Exception ex)
    {
        throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    
    // aggregations not defined in this meta class are passed on to the super implementation directly
    boolean lInversedRole = true;

    if(aggregation != null)
    {
        // Only aggregations declared by this meta class are handled below. Any other non-null
        // aggregation goes straight to super. A null aggregation also falls through to the code
        // below.
        ArrayList lAggregations = _getMetaClass()._getAggregations();
        
        if(lAggregations.contains(aggregation))
        {
            lInversedRole = false;
        }

        if(lInversedRole)
        {
            return super._clipboardPaste(aggregation,
                                            targetAggregations,
                                            objectStatesOrdered,
                                            objectStates,
                                            languageStates,
                                            sourcePathIdentifier);
        }
    }
    // With nothing to paste, the method returns an empty list without calling super.
    if(objectStatesOrdered.isEmpty())
    {
        return lResult;
    }
    
    lResult.addAll(super._clipboardPaste(aggregation,
                            targetAggregations,
                            objectStatesOrdered,
                            objectStates,
                            languageStates,
                            sourcePathIdentifier));
    
     return lResult;
  }
  
  
  /**
   * The child of this object has been refactored:
   * Refferesh the relation.
   * @param oldAggregationKey a child aggregation
   * @param childObject the new version of the child after refactoring
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // The object is prepared before the change and marked MODIFIED only after super succeeded.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  
  }
  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  
  }
  
  /**
   * Sets the DTD property 'fieldnameL' <pre>Name of the fieldname</pre>
   * @param value the new value of the property
   */
  public void setFieldnameL(String value)
  {
    synchronized(_mMetamodel)
    {
        _prepareForModify();
        
        String lOldValue = getDtJoinConditionState().getFieldnameL();
        
        // Setting an equal value, including null to null, is a no-op: no state change and no
        // event. A change between null and non-null does count.
        if(lOldValue == null && value == null)
        {
            return;
        }
        if(lOldValue != null && value != null && lOldValue.equals(value))
        {
            return;
        }
        getDtJoinConditionState().setFieldnameL(value);
        // Events are fired only after the state is updated and marked MODIFIED, and only when
        // eventing is enabled on the root.
        _setDataState(DataState.MODIFIED);
        
        // Eventing
        if (_mRoot.isEventingEnabled())
        {
            _notifyPropertyChanged("fieldnameL", lOldValue, value);
        }
    }
  }

  /**
   * Gets the value of the DTD property 'fieldnameL' <pre>Name of the fieldname</pre>
   * @return value of the DTD property 'fieldnameL'
   */
  public String getFieldnameL()
  {
    synchronized(_mMetamodel)
    {
        _prepareForRead();

        return getDtJoinConditionState().getFieldnameL();
    }
  }
  /**
   * Sets the DTD property 'fieldnameR' <pre>Name of the fieldname</pre>
   * @param value the new value of the property
   */
  public void setFieldnameR(String value)
  {
    synchronized(_mMetamodel)
    {
        _prepareForModify();
        
        String lOldValue = getDtJoinConditionState().getFieldnameR();
        
        // Same rule as fieldnameL: an unchanged value leaves the state and events untouched.
        if(lOldValue == null && value == null)
        {
            return;
        }
        if(lOldValue != null && value != null && lOldValue.equals(value))
        {
            return;
        }
        getDtJoinConditionState().setFieldnameR(value);
        _setDataState(DataState.MODIFIED);
        
        // Eventing
        if (_mRoot.isEventingEnabled())
        {
            _notifyPropertyChanged("fieldnameR", lOldValue, value);
        }
    }
  }

  /**
   * Gets the value of the DTD property 'fieldnameR' <pre>Name of the fieldname</pre>
   * @return value of the DTD property 'fieldnameR'
   */
  public String getFieldnameR()
  {
    synchronized(_mMetamodel)
    {
        _prepareForRead();

        return getDtJoinConditionState().getFieldnameR();
    }
  }
  /**
   * Sets the DTD property 'operator' <pre>Operator of the condition</pre>
   * @param value the new value of the property
   */
  public void setOperator(String value)
  {
    synchronized(_mMetamodel)
    {
        _prepareForModify();
        
        String lOldValue = getDtJoinConditionState().getOperator();
        
        // Same rule as fieldnameL: an unchanged value leaves the state and events untouched.
        if(lOldValue == null && value == null)
        {
            return;
        }
        if(lOldValue != null && value != null && lOldValue.equals(value))
        {
            return;
        }
        getDtJoinConditionState().setOperator(value);
        _setDataState(DataState.MODIFIED);
        
        // Eventing
        if (_mRoot.isEventingEnabled())
        {
            _notifyPropertyChanged("operator", lOldValue, value);
        }
    }
  }

  /**
   * Gets the value of the DTD property 'operator' <pre>Operator of the condition</pre>
   * @return value of the DTD property 'operator'
   */
  public String getOperator()
  {
    synchronized(_mMetamodel)
    {
        _prepareForRead();

        return getDtJoinConditionState().getOperator();
    }
  }
  /**
   * Deletes the current object and removes it from its parent join.
   */
  public void _delete(final boolean unsetAssociations) throws DeleteException
    
  {
    // call super implementation
    super._delete(unsetAssociations);
    // Removal from the parent happens after the super delete, and only when the parent is a
    // DtJoinProxy. Other parents are left as they are.
    if(_mParent != null && _mParent instanceof DtJoinProxy)
    {
        ((DtJoinProxy) _mParent)._removeCondition(this);
    }
  }

  /*
   * Compares for in depth state equality
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if(!super._isEqualTo(object,compareService, isRootObject))
    {
        return false;
    }
    // The cast assumes super._isEqualTo already rejected objects of another class.
    DtJoinConditionProxy lProxy = (DtJoinConditionProxy) object;
    if(!_mState.isEqualTo(lProxy._mState,isRootObject))
    {
      return false;
    }
    return true;
  }

  /**
   * Compares this object with the passed one and reports the differences
   * to the compare service.
   * @param  object    the object to compare with
   * @param  compareService    the differences are reported here
   * @param  isRootObject    whether this is the root object of the comparison
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
     // The cast is done before the super call, so a proxy of another class throws
     // ClassCastException before any comparison.
     DtJoinConditionProxy lProxy = (DtJoinConditionProxy)object;
    super._compareTo( object, compareService, isRootObject );
    // Differences in the state properties are reported after those found by the superclass.
    _mState.compareTo(this,lProxy._mState,compareService,isRootObject);

  }
  // Access to the state objects
  private DtJoinConditionState getDtJoinConditionState()
  {
    return (DtJoinConditionState) _mState;
  }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
   * Get the META CLASS
   */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }
    
  public String _getClassName()
  {
    return "DtJoinCondition";
  }
  
  public java.util.Vector _validate()
  {
      java.util.Vector lResult = new java.util.Vector();
      // Validation by the superclass runs under the metamodel lock. Only its results are copied
      // into a new Vector.
      synchronized(_mMetamodel)
      {
          lResult.addAll(super._validate());
      }
      return lResult;
  }

 /**
   * Returns textual description of this object and its attributes.<br>
   * Useful for debugging/tracing purposes.
   * 
   * @return String Textual description of this object
   */
  public String _toString()
  {
    
    StringBuffer lText = new StringBuffer();
    // The header shows the data state and key. Each property then follows on its own line,
    // separated by the system line separator.
    lText.append("DtJoinCondition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
lText.append(" ->fieldnameL: " + getFieldnameL() +  System.getProperty("line.separator"));
lText.append(" ->fieldnameR: " + getFieldnameR() +  System.getProperty("line.separator"));
lText.append(" ->name: " + getName() +  System.getProperty("line.separator"));
lText.append(" ->operator: " + getOperator() +  System.getProperty("line.separator"));
    return lText.toString();
    
  }
}
