/*
 * Defines the lazy proxy for a dictionary data-type hint: a child object that lives under a scalar
 * or simple type and carries two optional string properties. The proxy starts HOLLOW and reaches
 * its DtHintState only through _prepareForRead/_prepareForModify, or gets one directly from
 * _createState, _injectState or a clipboard paste. Every public getter and setter holds the
 * _mMetamodel lock, so reads and writes are serialized across the model. Setters mark the object
 * MODIFIED and fire property events only when a value really changes. Deletion, comparison and
 * cloning pass through the superclass first and then deal with the hint's own parent link and
 * properties.
 */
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
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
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

class DtHintProxy
  extends CommonDevelopmentObjectProxy
  implements DtHint {
  
  /**
   * Logging location for this class.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtHintProxy");
  
  /**
   * Holder class: the metaclass is built in the static initializer the first time _getMetaClass
   * reads it, not when DtHintProxy itself loads.
   */
  private static class MetaClassHolder {
    private static DtDictionaryMetaClass metaClass = null;
    static {
      // Declares the two string properties, languageDataType and softwareLanguage, each with an
      // empty default.
      String[][] lProperties = new String[][] {
        { "languageDataType", "String", "String", "", "255", "false" },
        { "softwareLanguage", "String", "String", "", "255", "false" }
      };
      
      String[][] lOverriddenDefaultValues = new String[][] {
      
      };
      
      String[][] lOutgoingAggregations = new String[][] {        
        
      };
      
      // A hint can only be aggregated, under the role "Hints" of DtScalarType or DtSimpleType; it
      // has no outgoing aggregations or associations.
      String[][] lIncomingAggregations = new String[][] {
        { "DtScalarType", "Hints" },
        { "DtSimpleType", "Hints" }
      };
      
      String[][] lAssociations = new String[][] {
        
      };
      
      String[][] lIncomingAssociations = new String[][] {
        
      };
      
      String[] lSubClasses = new String[] {
      };
      
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtHint", 
        "CommonDevelopmentObject",
        lSubClasses, 
        false,
        false,
        lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
        "",
        "");
    }
  }
  
  protected DtHintProxy() {
  }
  
  /**
   * Sets up a HOLLOW proxy with no state object yet; name and parent must be assigned before the
   * aggregation key is computed, because getKey(this) derives it from this proxy.
   */
  public DtHintProxy(RootImpl root, String dtHintName, DevelopmentObjectProxy parent) {    
    _initialize(root); 
        
    _mName = dtHintName;
    _mParent = parent;
    
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }  

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTHINT;
  }
  
  /**
   * Visitors that are not dictionary visitors are silently ignored.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtHint(this);    
    }
  }
  
  /**
   * Gives a brand-new hint its state: the stored name is copied in and the object becomes NEW,
   * unlike loaded objects, which become SYNCED.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtHintState();    
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  
  /**
   * A hint adds no children of its own, so the result is exactly the superclass children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    
    lResult.addAll (super._getAllChildren(includeMDOs));
    
    return lResult;
  }
  
  /**
   * Returns the parent only when the parent reports this object under role "Hint"; in every other
   * case, including no parent, the result is null.
   */
  public DtScalarType getScalarType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Hint")) {
        return (DtScalarType)_mParent;
      }
    }
    return null;
  }
                                
  /**
   * Same as getScalarType, but the parent must also be a DtSimpleType before it is cast.
   */
  public DtSimpleType getSimpleType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (_mParent instanceof DtSimpleType && _mParent._getAggregatedViaRole(this).equals("Hint")) {
        return (DtSimpleType)_mParent;
      }
    }
    return null;
  }
  
  /**
   * Loads state first, then returns the superclass role, or the empty string when it has none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
            
    return "";
  }
  
  /**
   * The state must be assigned before super runs so that superclass code sees it; the object then
   * counts as SYNCED with its stored form.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {  
    _mState = state;
    super._injectState(parentPath, state);    
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * Used on paste: the language state for this object is looked up by its state object as the key.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) 
    throws CreateException {        
    _mState = state;
        
    // Insert the local textpool
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // The pasted texts go into the master object's text pool, and the map entry is removed so the
    // same texts are not added again later in the paste.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState); 
      languageStates.remove(state);
    }
    
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);    
    
    // A pasted object is NEW, so it is treated like a freshly created one rather than a loaded
    // one.
    _setDataState(DataState.NEW);
  }
        
  public ArrayList _clipboardPaste(AggregationImpl aggregation, 
                                 HashMap targetAggregations, 
                                 ArrayList objectStatesOrdered, 
                                 HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Any failure to make the object modifiable is rethrown as CreateException, the only checked
    // exception callers of paste expect.
    try    {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }    
    
    ArrayList lResult = new ArrayList();
                  
    // A target aggregation that this metaclass does not declare is handed entirely to the
    // superclass.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (lAggregations.contains(aggregation) == false) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier); 
      }
    }
            
       
    // With nothing to paste, the result is an empty list and the superclass is not called.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll (super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
            
    return lResult;
  }
    
  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  
  /**
   * Marks the hint MODIFIED only after the superclass has removed the child; _addChildObject below
   * does the same after adding one.
   */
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
                        
  /**
   * Example: the old value is null and the new one is "X", so "X" is stored, the state becomes
   * MODIFIED and an event (null, "X") fires if eventing is on; setting "X" again returns early
   * with no state change and no event.
   */
  public void setLanguageDataType(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      
      String lOldValue = getDtHintState().getLanguageDataType();
      
      // Do not continue, if property is not touched
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
       return;
      }    
      
      // Set new property     
      getDtHintState().setLanguageDataType(value);
      _setDataState(DataState.MODIFIED);
      
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("languageDataType", lOldValue, value);
      }
    }
  }
  
  public String getLanguageDataType() {
    synchronized (_mMetamodel) {
      _prepareForRead();     
      return getDtHintState().getLanguageDataType(); 
    }
  }
          
  /**
   * Follows the same rules as setLanguageDataType: equal values, nulls included, change nothing
   * and fire no event.
   */
  public void setSoftwareLanguage(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      
      String lOldValue = getDtHintState().getSoftwareLanguage();
      
      // Do not continue, if property is not touched
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
       return;
      }    
      
      // Set new property     
      getDtHintState().setSoftwareLanguage(value);
      _setDataState(DataState.MODIFIED);
      
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("softwareLanguage", lOldValue, value);
      }
    }
  }
  
  public String getSoftwareLanguage() {
    synchronized (_mMetamodel) {
      _prepareForRead();     
      return getDtHintState().getSoftwareLanguage(); 
    }
  }
          
  /**
   * The superclass delete runs first; the hint is then detached from whichever parent type holds
   * it, and a hint with no parent needs no detaching.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    
    // Deleting from parent
    if (_mParent != null) {
      // Was hint of 'DtScalarType'
      if (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtScalarTypeProxy) {
        ((com.sap.ide.metamodel.dictionary.implementation.DtScalarTypeProxy)_mParent)._removeHint(this);
      }
                                          
      // Was hint of 'DtSimpleType'
      if (_mParent instanceof com.sap.ide.metamodel.dictionary.implementation.DtSimpleTypeProxy) {
        ((com.sap.ide.metamodel.dictionary.implementation.DtSimpleTypeProxy)_mParent)._removeHint(this);
      }
    }    
  }
  
  /**
   * The superclass check runs first, and only then are the two state objects compared, which
   * includes both string properties.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object,compareService, isRootObject)) { return false; }
    DtHintProxy lProxy = (DtHintProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { return false; }
    
    return true;
  }
  
  /**
   * The superclass records its own differences; the state then adds a property delta for each
   * differing hint property.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {    
    DtHintProxy lProxy = (DtHintProxy) object;
    super._compareTo(object, compareService, isRootObject);    
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);    
  }
  
  private DtHintState getDtHintState() {
    return (DtHintState)_mState;   
  }
  
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  
  /**
   * Reading this field triggers MetaClassHolder's static initializer on first use.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  } 
  
  public String _getClassName() {
    return "DtHint";
  }
  
  /**
   * Validation runs under the model lock; the hint adds no checks of its own.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {                     
      lResult.addAll(super._validate());      
    }
    return lResult;
  }
  
  /**
   * Each getter called here takes the lock and calls _prepareForRead, so printing a HOLLOW hint
   * may load its state.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();    
    lText.append("DtHint[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));        
    lText.append(" ->languageDataType: " + getLanguageDataType() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->softwareLanguage: " + getSoftwareLanguage() + System.getProperty("line.separator"));
    
    return lText.toString();
  }  
  
}
