package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation of the proxy for BOInfoshapeUsages.
 */
class BOInfoshapeUsageProxy
  extends UsageProxy  
  implements BOInfoshapeUsage
{
  private static final com.sap.tc.logging.Location sLocation = 
        com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageProxy");


  // ----- Holder for meta class ------------------------ 
  private static class MetaClassHolder
  {
    static CompositionMetaClass metaClass = null;
    
    static
    {
      // One property, boID: a String with an empty default and a length limit of 255; the meaning
      // of the last flag is fixed by CompositionMetaClass.
      String[][] lProperties = new String[][]
      {
        // Property boID.
        {
          "boID",
          "String",
          "String",
          "",
          "255",
          "false",
        },
      };
      
      String[][] lOverriddenDefaultValues = new String[][]
      {
      };
  
      String[][] lOutgoingAggregations = new String[][]
      {
      };
      
      // Aggregated by RefInfoshape under role "BoInfoshape", matching the parent that _delete
      // unlinks from.
      String[][] lIncomingAggregations = new String[][]
      {
        {
          "RefInfoshape","BoInfoshape"
        },
      };
  
      String[][] lAssociations = new String[][]
      {
      };
  
      String[][] lIncomingAssociations = new String[][]
      {
      };
  
      String[] lSubClasses = new String[]
      {
      };
  
      // Built once when MetaClassHolder is first touched; every instance shares it.
      metaClass = new CompositionMetaClass(
        "com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage", 
        "Usage",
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
  
  
  // ----- Constructors --------------------------------- 
  protected BOInfoshapeUsageProxy() {}

  /**
   * Starts HOLLOW; the name stays in _mName until _createState copies it into a new state.
   */
  public BOInfoshapeUsageProxy(
    RootImpl root, 
    String bOInfoshapeUsageName, 
    DevelopmentObjectProxy parent)
  {
    super();
    
    _initialize(root);
    
    _mName = bOInfoshapeUsageName;
    _mParent = parent;
    
    // Computed after root, name and parent are set, because the key is derived from this object.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  
  // ----- General methods ---------------------------
  /**
   * Get the enumeration for the type of this development object.
   * @return                      enumeration for the type of development objects
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return CompositionDevelopmentObjectEnum.BOINFOSHAPEUSAGE;
  }
  
  /**
   * Visit the object with the given metamodel visitor.
   * 
   * @param visitor               visitor visiting the object
   */
  public void accept(MetamodelVisitor visitor)
  {
    if (visitor instanceof CompositionVisitor) 
    {
      ((CompositionVisitor) visitor).visitBOInfoshapeUsage(this);
    }
  }

  
  // ----- Internal methods --------------------------------------
  /**
   * Create new state of development object.
   */
  protected DevelopmentObjectState _createState()
  {
    // A new state is NEW so it is saved as a new object, and it takes the name given at
    // construction.
    _mState = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeUsageState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    
    return _mState;
  }  

  /**
   * Get all child objects of this object.
   * 
   * @param includeMDOs           <code>true</code>, if child MDO should be included
   * 
   * @return all child objects of this object
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult;
  }

  /**
   * Get the role name, how a certain object is aggregated within this object.
   * 
   * @param child                 object, for which the role name is requested
   * 
   * @return role name, how the given object is aggregated in (empty string, if it is not aggregated) 
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // Loads the state before super reads the roles; this class has no roles of its own, so super's
    // answer is final.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) return lRole;
    
    return "";
  }
  

  /**
   * Set the state of the development object and all child objects. This method has been called by the
   * persistence mechanism during the initialization of the MDO layer.
   * Attention: Container is not locked!
   * 
   * @param parentPath              MDO path of the parent state
   * @param state                   state to inject
   */
  protected void _injectState(
    String parentPath, 
    DevelopmentObjectState state) 
  {
    // Assigned before super so the child states can be injected from it, then marked SYNCED as it
    // matches storage.
    _mState = state;  

    super._injectState(parentPath, state);
    
    _setDataState(DataState.SYNCED);
  }

  /**
   * Create a development object and set the state of the development object and all child objects from clipboard.
   * 
   * @param state                 state to inject from clipboard
   * @param objectStates          map with object state from clipboard
   * @param languageStates        map with language states from clipboard
   * @param sourcePathIdentifier  source path identifier of clipboard object
   *   
   * @throws CreateException      if the object cannot be created
   */
  protected void _injectStateFromClipboard(
        DevelopmentObjectState state, 
        HashMap objectStates, 
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    _mState = state;

    // Merge the texts of the language state into the current text pool.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Texts are merged once and the entry is removed so it is not applied a second time.
    if (lLanguageState != null)
    {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // Set the content of the child objects from clipboard.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted content has not been stored yet, so it is NEW.
    _setDataState(DataState.NEW);
  }

  /**
   * Paste a list of objects from clipboard below this development object. 
   * 
   * @param aggregation           aggregation link to the new objects (null, if mixin class is used)
   * @param targetAggregations    map for finding correct target role (with aggregation key to aggregation)
   * @param objectStatesOrdered   ordered list of objects states from clipboard
   * @param objectStates          map with object state from clipboard
   * @param languageStates        map with language states from clipboard
   * @param sourcePathIdentifier  source path identifier of clipboard object
   * 
   * @return ordered list of created object proxies from clipboard
   * 
   * @throws CreateException      if the objects cannot be pasted into
   */
  public ArrayList _clipboardPaste(
        AggregationImpl               aggregation,
        HashMap                       targetAggregations,
        ArrayList                     objectStatesOrdered,
        HashMap                       objectStates,
        HashMap                       languageStates,
        SourcePathIdentifier          sourcePathIdentifier) 
        
        throws CreateException
  {
    // A failure while preparing for modification is rethrown as CreateException.
    try { _prepareForModify(); }
    catch(Exception ex) { throw new CreateException(ex); }
    
    ArrayList lResult = new ArrayList();
    
    // Constraints.
    if (aggregation != null)
    {
      // Check for special roles.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();        
      
      // Aggregations outside this meta class go straight to super and its result is returned as
      // is.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(
            aggregation, 
            targetAggregations, 
            objectStatesOrdered, 
            objectStates, 
            languageStates, 
            sourcePathIdentifier);
      }
    }
    
    // Paste all objects in the list.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(
              aggregation, 
              targetAggregations, 
              objectStatesOrdered, 
              objectStates, 
              languageStates, 
              sourcePathIdentifier));
    }
    
    return lResult;
  }

  /**
   * Callback information to inform about refactoring if a child object is renamed.
   * 
   * @param oldAggregationKey     aggregation key before refactoring
   * @param childObject           renamed child object
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  { 
    // Super call.
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

    
  /**
   * Remove certain object from a certain aggregation role. This method also sets the state to modified.
   * 
   * @param object              object to remove
   * @param roleName            name of the aggregation role
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    
    super._removeChildObject(object, roleName);
    
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Add certain object to a certain aggregation role. This method also sets the state to modified.
   * 
   * @param object              object to aggregate in
   * @param roleName            name of the aggregation role
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    
    super._addChildObject(object, roleName);
    
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Set the boID property.
   * 
   * @param value               String value 
   */
  public void setBoID(String value)
  {
    // Read, compare and write all happen under the metamodel lock, so the old value sent in the
    // event is the one really replaced.
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      
      String lOldValue = getBOInfoshapeUsageState().getBoID();
      // Setting the same value, including null to null, changes nothing: no MODIFIED mark and no
      // event.
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;
      
      getBOInfoshapeUsageState().setBoID(value);
      
      _setDataState(DataState.MODIFIED);

      // Listeners hear of the change only when eventing is on; the value is stored either way.
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged(
          "boID", 
          lOldValue,
          value);    
    }
  }
  

  /**
   * Get the boID property.
   * 
   * @return   String value 
   */
  public String getBoID()
  {
    synchronized(_mMetamodel)
    {
      // Loads a HOLLOW object's state before reading it, under the same lock as the setter.
      _prepareForRead();
      return getBOInfoshapeUsageState().getBoID();
    }
  }
  

  /**
   * Delete the object and all its sub-objects.
   * 
   * @param unsetAssociations     <code>true</code>, if association links to objects outside the 
   *                              aggregation hierarchy are allowed
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // Super deletes the tree first; then the object is removed from a RefInfoshape parent, and
    // other parents are left as they are.
    super._delete(unsetAssociations);
    
    if (_mParent != null)
    {
      if (_mParent instanceof RefInfoshapeProxy)
      {
        ((RefInfoshapeProxy) _mParent)._removeBoInfoshape(this); 
      }
    }
  }

  // Compare and copy.
  public boolean _isEqualTo(
        DevelopmentObject         object, 
        CompareService            compareService, 
        boolean                   isRootObject)
  {
    // Check super class.
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;

    // Throws ClassCastException if super matched an object of another class; boID is compared
    // through the states.
    BOInfoshapeUsageProxy lProxy = (BOInfoshapeUsageProxy) object;
    
    // Compare attributes.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    
    return true;
  }  
  
  public void _compareTo(
        DevelopmentObjectProxy    object, 
        CompareService            compareService, 
        boolean                   isRootObject)
  {
    // The cast result is not used, but a wrong type still throws before super compares.
    BOInfoshapeUsageProxy lProxy = (BOInfoshapeUsageProxy) object;
    
    // Compare with super class.
    super._compareTo(object, compareService, isRootObject);
  }
  
  // ----- Local methods ---------------------------------- 
  /**
   * Get the properties as a state object.
   * @return            properties as a state object
   */
  private BOInfoshapeUsageState getBOInfoshapeUsageState()
  {
    // Valid only once _mState holds a BOInfoshapeUsageState, i.e. after _createState or
    // _injectState.
    return (BOInfoshapeUsageState) _mState;
  }

  // ----- Inheritance methods ---------------------------- 
  /**
   * Get the name of the class.
   * @return            name of the class
   */
  public String _getClassName()
  {
    return "BOInfoshapeUsage";
  }

  // ----- Meta class ----------------------------------- 
  /**
   * Get the meta class definition for this kind of object.
   * @return      definition of the meta class for this model
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }
  
  /**
   * Get the meta class definition for this kind of object.
   * @return      definition of the meta class for this model
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }  

  
  // ----- Validation methods ----------------------------
  /**
   * Validate this object.
   * 
   * @return     validation results of this object
   */
  public Vector _validate()
  {
    // Create a collection for the return code.
    Vector lResult = new Vector();
    
    synchronized (_mMetamodel)
    {
      // Attached development object: Validate attached development object itself.
      lResult.addAll(super._validate());
    }
    return lResult;
  }  

  // ----- Help methods --------------------------------- 
  /**
   * Get a string representation of this object including all its attributes and names of all
   * referenced objects. But don't take care of aggregations.
   * 
   * @return     name and content of all properties of this object
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    // Debug text: a header with the data state and key, then one line per property; the getters
    // load the state if it is needed.
    lText.append("BOInfoshapeUsage" 
      + "[" + _getDataState() + "]:" 
      + " Key=" + _getKey() 
      + System.getProperty("line.separator"));
      
    // write all properties
    lText.append(" ->boID: " + getBoID() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->isPrimary: " + getIsPrimary() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

    return lText.toString();      
  }    
}
