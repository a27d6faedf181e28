package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUnit;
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
 * Implementation of the proxy for BOInfoshapeUnits.
 */
class BOInfoshapeUnitProxy
  extends UnitProxy  
  implements BOInfoshapeUnit
{
  private static final com.sap.tc.logging.Location sLocation = 
        com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.composition.implementation.BOInfoshapeUnitProxy");


  // ----- Holder for meta class ------------------------ 
  private static class MetaClassHolder
  {
    static CompositionMetaClass metaClass = null;
    
    static
    {
      // Each row of these tables is read by CompositionMetaClass; an empty table means this class
      // adds nothing of that kind to what it inherits from Unit.
      String[][] lProperties = new String[][]
      {
      };
      
      String[][] lOverriddenDefaultValues = new String[][]
      {
      };
  
      String[][] lOutgoingAggregations = new String[][]
      {
      };
      
      // One incoming link: a Model aggregates these units under its "BOInfoshapeUnits" role, which
      // matches the parent that _delete unlinks from.
      String[][] lIncomingAggregations = new String[][]
      {
        {
          "Model","BOInfoshapeUnits"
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
  
      // Built once when MetaClassHolder is first touched, so the meta class exists before any
      // caller of _getMetaClass can read it.
      metaClass = new CompositionMetaClass(
        "com.sap.ide.metamodel.composition.composition.BOInfoshapeUnit", 
        "Unit",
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
  protected BOInfoshapeUnitProxy() {}

  /**
   * A new proxy starts HOLLOW with no state object; the state is created or injected later, so the
   * name is kept in _mName until _createState copies it.
   */
  public BOInfoshapeUnitProxy(
    RootImpl root, 
    String bOInfoshapeUnitName, 
    DevelopmentObjectProxy parent)
  {
    super();
    
    // The root has to be set before the aggregation key is computed, since the key is taken from
    // this fully initialised proxy.
    _initialize(root);
    
    _mName = bOInfoshapeUnitName;
    _mParent = parent;
    
    // Name and parent must be assigned first, because the key is derived from this object as it
    // stands at this point.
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
    return CompositionDevelopmentObjectEnum.BOINFOSHAPEUNIT;
  }
  
  /**
   * Visit the object with the given metamodel visitor.
   * 
   * @param visitor               visitor visiting the object
   */
  public void accept(MetamodelVisitor visitor)
  {
    // Any other visitor is ignored, so a plain MetamodelVisitor never sees this object.
    if (visitor instanceof CompositionVisitor) 
    {
      ((CompositionVisitor) visitor).visitBOInfoshapeUnit(this);
    }
  }

  
  // ----- Internal methods --------------------------------------
  /**
   * Create new state of development object.
   */
  protected DevelopmentObjectState _createState()
  {
    // A freshly created state counts as NEW, not SYNCED, so it is saved as a new object; the name
    // held since construction moves into the state.
    _mState = new com.sap.ide.metamodel.composition.implementation.BOInfoshapeUnitState();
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
    // Makes sure the state is loaded before super looks up the children's roles.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    // This class has no aggregations of its own, so an empty role from super is passed back
    // unchanged.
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
    // The state must be in place before super runs, because super injects the child states from
    // it.
    _mState = state;  

    super._injectState(parentPath, state);
    
    // An injected state comes from persistence, so it matches the stored data and is marked
    // SYNCED.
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
    // Clipboard texts are merged into the MDO's text pool only once; removing the entry stops a
    // later pass over languageStates from adding them again.
    if (lLanguageState != null)
    {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // Set the content of the child objects from clipboard.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted content has never been stored, so it is NEW, and this runs after the children are
    // filled in.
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
    // Wrapped so that a failure to prepare for modification surfaces as the CreateException this
    // method declares.
    try { _prepareForModify(); }
    catch(Exception ex) { throw new CreateException(ex); }
    
    ArrayList lResult = new ArrayList();
    
    // Constraints.
    if (aggregation != null)
    {
      // Check for special roles.
      ArrayList lAggregations = this._getMetaClass()._getAggregations();        
      
      // An aggregation not defined by this class's meta class belongs to a superclass, so super
      // handles it and its result is returned directly.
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
      // An empty list returns an empty result without calling super.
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
    // The object is prepared before super changes the children, and marked MODIFIED only after the
    // change succeeds.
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
   * Delete the object and all its sub-objects.
   * 
   * @param unsetAssociations     <code>true</code>, if association links to objects outside the 
   *                              aggregation hierarchy are allowed
   */
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    // Super removes the object tree first; only then is this unit taken out of the parent Model's
    // list.
    super._delete(unsetAssociations);
    
    if (_mParent != null)
    {
      // With any other kind of parent nothing is unlinked here.
      if (_mParent instanceof ModelProxy)
      {
        ((ModelProxy) _mParent)._removeBOInfoshapeUnit(this); 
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

    // The cast throws ClassCastException if super reported a match for an object of another class.
    BOInfoshapeUnitProxy lProxy = (BOInfoshapeUnitProxy) object;
    
    // Compare attributes.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    
    return true;
  }  
  
  public void _compareTo(
        DevelopmentObjectProxy    object, 
        CompareService            compareService, 
        boolean                   isRootObject)
  {
    // Cast result is not used; a wrong type still throws ClassCastException before the super
    // compare.
    BOInfoshapeUnitProxy lProxy = (BOInfoshapeUnitProxy) object;
    
    // Compare with super class.
    super._compareTo(object, compareService, isRootObject);
    
  }
  
  // ----- Local methods ---------------------------------- 
  /**
   * Get the properties as a state object.
   * @return            properties as a state object
   */
  private BOInfoshapeUnitState getBOInfoshapeUnitState()
  {
    // Valid only after _createState or _injectState has set _mState to a BOInfoshapeUnitState.
    return (BOInfoshapeUnitState) _mState;
  }

  // ----- Inheritance methods ---------------------------- 
  /**
   * Get the name of the class.
   * @return            name of the class
   */
  public String _getClassName()
  {
    return "BOInfoshapeUnit";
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
    // Static, so every instance shares the one meta class built in MetaClassHolder.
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
    
    // Validation holds the metamodel lock so that no concurrent change is seen halfway through.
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
    // Debug text: a header with the data state and key, then one "name: value" line per property;
    // aggregations are not listed.
    lText.append("BOInfoshapeUnit" 
      + "[" + _getDataState() + "]:" 
      + " Key=" + _getKey() 
      + System.getProperty("line.separator"));
      
    // write all properties
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));

    return lText.toString();      
  }    
}
