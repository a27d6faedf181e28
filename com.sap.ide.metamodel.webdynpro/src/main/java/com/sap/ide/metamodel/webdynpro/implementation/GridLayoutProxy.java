/*
 * Represents one grid layout in the metamodel as a proxy whose values live in a separate
 * GridLayoutState. A proxy starts HOLLOW. It becomes NEW when _createState or a clipboard
 * injection supplies a state, SYNCED when _injectState supplies one, and MODIFIED after any
 * change. Every public getter and setter locks the shared metamodel object and calls
 * _prepareForRead or _prepareForModify before touching the state. Setters report changes through
 * _notifyPropertyChanged only while the root has eventing enabled.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class GridLayoutProxy extends LayoutProxy  implements GridLayout {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.GridLayoutProxy");
        
 // meta class definition
  private static class MetaClassHolder {
   private static WebDynproMetaClass metaClass = null;
   static {
     // Each row describes one property by name and wrapper and primitive type names, followed by
     // further settings passed to WebDynproMetaClass as they are.
     String[][] lProperties = { 
       {"cellPadding", "Integer", "int" ,"0"                                                              , "255", "false"}, 
       {"cellSpacing", "Integer", "int" ,"0"                                                              , "255", "false"}, 
       {"colCount", "Integer", "int" ,"1"                                                                 , "255", "false"}, 
}; 
     String[][] lOverriddenDefaultValues = new String[][] {};
     String[][] lOutgoingAggregations = new String[][] {};
     String[][] lIncomingAggregations = new String[][] {};
     
     String[][] lAssociations = new String[][] {};
     String[][] lIncomingAssociations = new String[][] {};
    
     String[] lSubClasses = new String[] {};
     metaClass = new WebDynproMetaClass(  "com.sap.ide.metamodel.webdynpro."+
          "component.view.uielement.GridLayout",
          "Layout",lSubClasses, false, false,
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,  
          lAssociations, lIncomingAssociations,
          "","");
   }
 }
 
  // meta methods 
  
  protected GridLayoutProxy() {} 
  
  /**
   * Only root, name, parent and aggregation key are recorded; no state exists yet, so the proxy is
   * HOLLOW until _createState or an inject method supplies one.
   */
  public GridLayoutProxy(RootImpl root, String gridLayoutName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = gridLayoutName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this); 
    _setDataState(DataState.HOLLOW); 
    
  }
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.GRIDLAYOUT;
  }
  
   public void accept(MetamodelVisitor visitor) {
     if(visitor instanceof WebDynproVisitor)
       ((WebDynproVisitor)visitor).visitGridLayout(this);
   }
    
    protected DevelopmentObjectState _createState() {
      // A fresh state is marked NEW and given the proxy's name, so a created object starts with
      // the name passed to the constructor.
      _mState = new GridLayoutState();
      _setDataState(DataState.NEW);
      _mState.setName(_mName);
      return _mState;
    }
    
    public Vector _getAllChildren(boolean includeMdo) {
      Vector lResult = new Vector();
      lResult.addAll(super._getAllChildren(includeMdo)); 
      return lResult; 
    }    
    
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      // The lookup runs after _prepareForRead; with no aggregations declared in this meta class,
      // the role is whatever the superclass reports, or "" if none.
      _prepareForRead();
      String lRole;
      lRole = super._getAggregatedViaRole(child);
      if(!lRole.equals(""))
        return lRole;
      
      return "";
    }
        
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is assigned first and then passed up; the proxy is marked SYNCED only after the
    // superclass injection finishes.
    _mState = state;
    super._injectState(parentPath, state); 
    _setDataState(DataState.SYNCED); 
  }
      
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;   
    // The language state is keyed by the object state; its texts go into the text pool of the
    // object from _getMDO, and the entry is removed so a later lookup with the same state finds
    // nothing.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if(lLanguageState != null) {    
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }    
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }    
  
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown wrapped in a CreateException, the
      // only checked exception the signature allows.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
        
    ArrayList lAggregations = _getMetaClass()._getAggregations();
    // A target aggregation of another meta class is pasted entirely by the superclass; for a null
    // or own aggregation the superclass paste runs only when ordered states exist, so an empty
    // list yields an empty result.
    if(aggregation!=null && !lAggregations.contains(aggregation)) {
      // aggregation is not one of ours, so the superclass handles the paste
      return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);      
    }          
   
    if(!objectStatesOrdered.isEmpty())      
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));            
        
    return lResult;   
    }
    
    
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    
    super._childObjectRefactored(oldAggregationKey, childObject);
  }      
    
  
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {    
    _prepareForModify();    
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
        
  }
  
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {    
    _prepareForModify();
    super._addChildObject(object, roleName);        
    _setDataState(DataState.MODIFIED); 
  }

  
     public void setCellPadding(int value) {
      // Old and new values are compared as text: with cellPadding 3, setCellPadding(3) returns
      // after _prepareForModify without changing state, data state or sending an event, while
      // setCellPadding(5) stores 5, marks MODIFIED and, with eventing on, reports "3" and "5". The
      // other two setters follow the same steps.
      synchronized(_mMetamodel){
        _prepareForModify(); 
        String lOldValue = String.valueOf(getGridLayoutState().getCellPadding());
        if(lOldValue.equals(String.valueOf(value))) return;        
        getGridLayoutState().setCellPadding(value);
        _setDataState(DataState.MODIFIED);
        if(_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("cellPadding", lOldValue, String.valueOf(value));
        }
      }
     }
   
     public int getCellPadding() {
      // Reads take the same lock as writes, so a value is never read while another thread is
      // midway through a setter.
      synchronized(_mMetamodel){
        _prepareForRead();     
        return getGridLayoutState().getCellPadding();
      }
    }

     public void setCellSpacing(int value) {
      synchronized(_mMetamodel){
        _prepareForModify(); 
        String lOldValue = String.valueOf(getGridLayoutState().getCellSpacing());
        if(lOldValue.equals(String.valueOf(value))) return;        
        getGridLayoutState().setCellSpacing(value);
        _setDataState(DataState.MODIFIED);
        if(_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("cellSpacing", lOldValue, String.valueOf(value));
        }
      }
     }
   
     public int getCellSpacing() {
      synchronized(_mMetamodel){
        _prepareForRead();     
        return getGridLayoutState().getCellSpacing();
      }
    }

     public void setColCount(int value) {
      synchronized(_mMetamodel){
        _prepareForModify(); 
        String lOldValue = String.valueOf(getGridLayoutState().getColCount());
        if(lOldValue.equals(String.valueOf(value))) return;        
        getGridLayoutState().setColCount(value);
        _setDataState(DataState.MODIFIED);
        if(_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("colCount", lOldValue, String.valueOf(value));
        }
      }
     }
   
     public int getColCount() {
      synchronized(_mMetamodel){
        _prepareForRead();     
        return getGridLayoutState().getColCount();
      }
    }

  public void _delete(boolean unsetAssociations) throws DeleteException {      
        super._delete(unsetAssociations);
  }
 
  
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // After the inherited comparison the two states are compared with GridLayoutState.isEqualTo;
    // the argument must be a GridLayoutProxy, or the cast throws ClassCastException.
    if(!super._isEqualTo(object, compareService, isRootObject)) return false;
    
    GridLayoutProxy lProxy = (GridLayoutProxy) object;
    
    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    
    return true;
  }    
  
  
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
   GridLayoutProxy lProxy = (GridLayoutProxy) object;
      
    super._compareTo(object, compareService, isRootObject);
  } 
  
  
  private GridLayoutState getGridLayoutState() {
    // The cast expects _mState to hold a GridLayoutState, as _createState sets it; a state of
    // another class makes it throw ClassCastException.
    return (GridLayoutState) _mState;
  }
  
     
  public MetaClass getMetaClass(){
    return _getMetaClass();
  }
  
  public static MetaClassImpl _getMetaClass(){
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName(){
   return "GridLayout";
  }
  
  public Vector _validate() { 
    Vector lResult = new Vector();
    // Only the superclass checks run, under the metamodel lock; no grid-specific rule is added.
    synchronized(_mMetamodel) {
    
    lResult.addAll(super._validate()); 
        
      
      
    }
    return lResult; 
  }  
  
  
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    
    // Each getter called below takes the lock and prepares for read, so building the text goes
    // through the same read path as any getter.
    lText.append("GridLayout["+ _getDataState() +"]:" +" Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->cellPadding: "+getCellPadding()+System.getProperty("line.separator"));
    lText.append(" ->cellSpacing: "+getCellSpacing()+System.getProperty("line.separator"));
    lText.append(" ->colCount: "+getColCount()+System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
    
    return lText.toString(); 
  }
}
