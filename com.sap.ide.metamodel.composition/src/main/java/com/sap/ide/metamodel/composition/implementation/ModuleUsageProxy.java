package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.ModuleUsage;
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
 * @see com.sap.ide.metamodel.composition.composition.ModuleUsage
 */
class ModuleUsageProxy
  extends UsageProxy
  implements ModuleUsage  {

  
  /**
   * @see com.sap.tc.logging.Location
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ModuleUsageProxy");   
  
  /**
   * Singleton pattern: Class (and meta class) is loaded on demand.
   */
  private static class MetaClassHolder{
    /**
     * Filled once by the static initializer below; the holder class is loaded on the first call to
     * _getMetaClass, so the meta class is built lazily and only once.
     */
    static CompositionMetaClass metaClass = null;
    // !!! inner class initializer is called just once !!!
    static {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // ModuleUsage declares no properties, aggregations, associations or subclasses of its own;
      // everything is inherited from "Usage".
      String[][] lIncomingAggregations = {};
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses = {};
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.ModuleUsage","Usage",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
    }
  }

  /** 
   * This is just for use by inheritors (in this package).
   */
  protected ModuleUsageProxy(){}

  /**
   * Client constructor for new ModuleUsage dev object.
   */
  public ModuleUsageProxy( RootImpl root,String moduleUsageName, DevelopmentObjectProxy parent ){
    _initialize( root );
    _mName = moduleUsageName;
    _mParent = parent;
    // The key is computed after name and parent are set, since getKey receives this partially
    // initialized object.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state exists yet; it is created by _createState or supplied through
    // injection.
    _setDataState(DataState.HOLLOW);
  }
 
  // for DevelopmentObjectProxy

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
   * @return specific type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.MODULEUSAGE;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
   * @param visitor
   */
  public void accept(MetamodelVisitor visitor) {
    // Only a CompositionVisitor gets the callback; all other visitors are ignored.
    if(visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitModuleUsage(this);
    }
  }

  /**
   * Initial creation.
   */
  protected DevelopmentObjectState _createState(){
    // The name from the constructor is copied into the fresh state, which starts as NEW.
    _mState = new ModuleUsageState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  } 

  /**
   * @see  com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   * 
   * @return a vector with all children
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // get children of composite parts
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult; 
  }  
  
  /**
   *        
   * @param object
   * @return a String which describes the role name
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy object) {
    _prepareForRead();
    
    // super => for aggregatedBy
    String lRole = super._getAggregatedViaRole(object);
    // An empty string means no role was found; since this class adds no roles of its own, "" is
    // returned then as well.
    if (!lRole.equals("")){
      return lRole;
    }
    
    return "";
  }

  /**
   * @param parentKey
   * @param state
   */
  protected void _injectState(String parentKey, DevelopmentObjectState state) {
    // Assigned before super so the superclass works on this state.
    _mState = state;
    super._injectState(parentKey, state);

    // Injected states match their stored copy, so SYNCED is set after the superclass finishes.
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * @param state
   * @param idMapping
   * @param textPoolMapping
   * @param sourcePathIdentifier
   * @throws CreateException
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap idMapping, HashMap textPoolMapping, SourcePathIdentifier sourcePathIdentifier) throws CreateException{
    _mState = state;

    // Pasted texts go to this object's text pool once; removing the entry prevents adding them a
    // second time.
    LanguageState lLanguageState = (LanguageState)textPoolMapping.get(state);
    if(lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      textPoolMapping.remove(state);
    }

    super._injectStateFromClipboard(state, idMapping, textPoolMapping, sourcePathIdentifier);
    
    // A pasted object is unsaved, so it is NEW whatever the superclass set.
    _setDataState(DataState.NEW);
  }
  
  
  /**
   * 
   * @param bind bind the pasted object to this aggregation
   * @param idMapping
   * @param states ordered list of object states to paste
   * @param objectStatesMap states to paste
   * @param textPoolMapping
   * @return all newly created objects
   */
  public ArrayList _clipboardPaste(AggregationImpl bind, HashMap idMapping, ArrayList states,HashMap objectStatesMap, HashMap textPoolMapping, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    ArrayList lResult = new ArrayList();
    try {
      _prepareForModify();
    } catch (Exception e) {
      // Wrapped so callers only deal with CreateException.
      throw new CreateException(e);
    }
    
    // Check if we have to bind for a composite parts
    if (bind!=null) {
      ArrayList aggregations = _getMetaClass()._getAggregations();
      // An aggregation not declared on this meta class is delegated entirely to the superclass.
      if (!aggregations.contains(bind)) {
        return super._clipboardPaste(bind,idMapping,states,objectStatesMap,textPoolMapping, sourcePathIdentifier);
      }
    }

    // Creates elements for other aggregations
    if (!states.isEmpty()) {
       // An empty states list yields an empty result without calling the superclass.
       lResult.addAll(super._clipboardPaste(bind,idMapping,states,objectStatesMap,textPoolMapping,sourcePathIdentifier));
    }
    
    return lResult;
  }

  /**
   * @param oldKey
   * @param object
   */
  public void _childObjectRefactored(String oldKey, DevelopmentObjectProxy object) {
    super._childObjectRefactored(oldKey,object);
  }

  /**
   * @param object
   * @param aggregatedViaRole
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String aggregatedViaRole) {
    // MODIFIED is set only if the superclass call returns without throwing.
    _prepareForModify();
    super._removeChildObject(object,aggregatedViaRole);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @param object
   * @param aggregatedVia
   */
  public void _addChildObject(DevelopmentObjectProxy object, String aggregatedVia){
    _prepareForModify();

    super._addChildObject(object,aggregatedVia);
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * @param unsetAssociations
   * @throws DeleteException
   */
  public void _delete(boolean unsetAssociations) throws DeleteException{
    // Unlike ModuleProxy, this does not notify its parent after deletion.
    super._delete(unsetAssociations);
  }
  
  /**
   * Compares state of a development object with another development object.<br>
   * Note: First, states of general purpose attributes (e.g. Comments) must be
   * compared...
   * 
   * @return <code>true</code> if states match;
   *         <code>false</code> if states do not match.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean fullCompare) {
    if (!super._isEqualTo(object,compareService,fullCompare)){
      return false;
    }

    // Safe only because super._isEqualTo rejects objects of other classes first; otherwise the
    // cast throws ClassCastException.
    ModuleUsageProxy otherMDO = (ModuleUsageProxy) object;  
    if (!_mState.isEqualTo(otherMDO._mState, fullCompare)) {
      return false;
    }
    
    return true;
  }
  
  /**
   * Compares state of a development object with another development object.<br>
   * Note: First, states of general purpose attributes (e.g. Comments) must be
   * compared...
   * 
   * @param object The other development object
   * @param compareService compare results (This object will be filled during the comparing.)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean forVersionRestore) {
    // The cast throws ClassCastException if the other object is not a ModuleUsageProxy.
    ModuleUsageProxy otherMDO = (ModuleUsageProxy) object;  
    
    super._compareTo(object, compareService, forVersionRestore);
  }

 /**
   * Retrieve the state of the development object.
   *
   * @return state
   */
  private ModuleUsageState getModuleUsageState(){
    return (ModuleUsageState)_mState;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
   * @return
   */
  public MetaClass getMetaClass(){
    return _getMetaClass();
  }

  /**
   * Returns the meta class, created on first access.
   */
  public static MetaClassImpl _getMetaClass(){
    return MetaClassHolder.metaClass;
  }
  
  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
   * @return
   */
  public String _getClassName(){
    return "ModuleUsage";
  }  
   
  /**
   * Validate this development object and return found validation errors.
   * <br>
   *
   * @return a vector with results of the validation
   */
  public Vector _validate(){
    Vector lResult = new Vector();
    // Holds the metamodel lock so validation does not overlap other work synchronized on it.
    synchronized (_mMetamodel){
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }   
  /**
   * Get all information about the development object.
   * For debugging.
   *
   * @return text ready for display
   */
  public String _toString(){
    StringBuffer lText = new StringBuffer();
    lText.append("ModuleUsage["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: "+ getGmlRealClass()+System.getProperty("line.separator"));
    lText.append(" ->id: "+ getId()+System.getProperty("line.separator"));
    lText.append(" ->isPrimary: "+ getIsPrimary()+System.getProperty("line.separator"));
    lText.append(" ->name: "+ getName()+System.getProperty("line.separator"));
    lText.append(" ->notes: "+ getNotes()+System.getProperty("line.separator"));
    lText.append(" ->roleName: "+ getRoleName()+System.getProperty("line.separator"));
    lText.append(" ->tags: "+ getTags()+System.getProperty("line.separator"));
    
     return lText.toString();
  }
}
