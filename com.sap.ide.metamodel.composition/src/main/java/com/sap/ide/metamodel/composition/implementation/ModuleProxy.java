package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Module;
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
 * @see com.sap.ide.metamodel.composition.composition.Module
 */
class ModuleProxy
  extends UnitProxy
  implements Module  {

  
  /**
   * @see com.sap.tc.logging.Location
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ModuleProxy");   
  
  /**
   * Singleton pattern: Class (and meta class) is loaded on demand.
   */
  private static class MetaClassHolder{
    /**
     * Filled once by the static initializer below; the holder class is loaded on the first call to
     * _getMetaClass, so the meta class is built lazily and only once per class loader.
     */
    static CompositionMetaClass metaClass = null;
    // !!! inner class initializer is called just once !!!
    static {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // Each pair names the owning meta class and its role: a Module is aggregated by Model
      // through the role "Modules".
      String[][] lIncomingAggregations = {{"Model","Modules"}};
      String[][] lAssociations = {};
      // A Module is also the target of the Model association "Rootmodule", besides being one of
      // its Modules.
      String[][] lIncomingAssociations = {{"Model","Rootmodule"}};
      String[] lSubClasses = {"Reusables"};
      // The superclass is given by name ("Unit"), matching UnitProxy; the two false flags and
      // empty trailing strings are passed as they stand.
      metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Module","Unit",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
    }
  }

  /** 
   * This is just for use by inheritors (in this package).
   */
  protected ModuleProxy(){}

  /**
   * Client constructor for new Module dev object.
   */
  public ModuleProxy( RootImpl root,String moduleName, DevelopmentObjectProxy parent ){
    // Must run first so the root is set before the aggregation key is computed from this object
    // below.
    _initialize( root );
    _mName = moduleName;
    _mParent = parent;
    // The key is derived after name and parent are set, since AggregationCollectionImpl.getKey
    // receives this object with those fields filled.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW marks a proxy with no state yet; the state is created by _createState or supplied by
    // _injectState.
    _setDataState(DataState.HOLLOW);
  }
 
  // for DevelopmentObjectProxy

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
   * @return specific type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.MODULE;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy
   * @param visitor
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors of other metamodels are ignored silently; only a CompositionVisitor gets the
    // callback.
    if(visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitModule(this);
    }
  }

  /**
   * Initial creation.
   */
  protected DevelopmentObjectState _createState(){
    // The state is created before the data state is set to NEW, and the name is copied from the
    // proxy so that a fresh state carries the name given in the constructor.
    _mState = new ModuleState();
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
    // Loads the state if needed before the superclass looks up the role.
    _prepareForRead();
    
    // super => for aggregatedBy
    String lRole = super._getAggregatedViaRole(object);
    // An empty string means the superclass found no role; this class adds no roles of its own, so
    // "" is returned in that case too.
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
    // The state is assigned before calling super so the superclass sees this state during
    // injection.
    _mState = state;
    super._injectState(parentKey, state);

    // SYNCED is set last so whatever the superclass leaves behind is overwritten: an injected
    // state counts as matching its stored copy.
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

    // Texts belonging to the pasted state are taken over into this object's text pool; the entry
    // is then removed so the same texts are not added twice.
    LanguageState lLanguageState = (LanguageState)textPoolMapping.get(state);
    if(lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      textPoolMapping.remove(state);
    }

    super._injectStateFromClipboard(state, idMapping, textPoolMapping, sourcePathIdentifier);
    
    // A pasted object is not stored yet, so it ends as NEW regardless of what the superclass set.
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
      // Any failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }
    
    // Check if we have to bind for a composite parts
    if (bind!=null) {
      ArrayList aggregations = _getMetaClass()._getAggregations();
      // A binding aggregation not declared on this meta class is handed wholly to the superclass,
      // and its result is returned directly.
      if (!aggregations.contains(bind)) {
        return super._clipboardPaste(bind,idMapping,states,objectStatesMap,textPoolMapping, sourcePathIdentifier);
      }
    }

    // Creates elements for other aggregations
    if (!states.isEmpty()) {
       // With an empty states list nothing is pasted and an empty list is returned.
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
    // The object is prepared for modification before the change, and marked MODIFIED only after
    // the superclass call returns without throwing.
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
    super._delete(unsetAssociations);
    // Only a Model parent is told to drop this module; the instanceof test already rejects null.
    if ((_mParent!=null)&&(_mParent instanceof com.sap.ide.metamodel.composition.implementation.ModelProxy)){
      ((com.sap.ide.metamodel.composition.implementation.ModelProxy)_mParent)._removeModule(this);
    }  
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

    // The cast relies on super._isEqualTo having returned false for objects of another class;
    // otherwise a ClassCastException is thrown.
    ModuleProxy otherMDO = (ModuleProxy) object;  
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
    // The cast fails early with ClassCastException if the other object is not a ModuleProxy.
    ModuleProxy otherMDO = (ModuleProxy) object;  
    
    super._compareTo(object, compareService, forVersionRestore);
  }

 /**
   * Retrieve the state of the development object.
   *
   * @return state
   */
  private ModuleState getModuleState(){
    return (ModuleState)_mState;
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
    // Touching MetaClassHolder here triggers its one-time static initialization.
    return MetaClassHolder.metaClass;
  }
  
  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy 
   * @return
   */
  public String _getClassName(){
    return "Module";
  }  
   
  /**
   * Validate this development object and return found validation errors.
   * <br>
   *
   * @return a vector with results of the validation
   */
  public Vector _validate(){
    Vector lResult = new Vector();
    // Validation holds the metamodel lock so it does not run alongside other work synchronized on
    // the same metamodel.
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
    lText.append("Module["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: "+ getGmlRealClass()+System.getProperty("line.separator"));
    lText.append(" ->id: "+ getId()+System.getProperty("line.separator"));
    lText.append(" ->modified: "+ getModified()+System.getProperty("line.separator"));
    lText.append(" ->name: "+ getName()+System.getProperty("line.separator"));
    lText.append(" ->notes: "+ getNotes()+System.getProperty("line.separator"));
    lText.append(" ->roleName: "+ getRoleName()+System.getProperty("line.separator"));
    lText.append(" ->tags: "+ getTags()+System.getProperty("line.separator"));
    lText.append(" ->unitVersion: "+ getUnitVersion()+System.getProperty("line.separator"));
    
     return lText.toString();
  }
}
