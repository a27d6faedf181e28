package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * ModelClassMethodSettingDefinition represents a setting for class methods dependent on a Model Type.
 * ModelClassMethodSettingDefinition is part of the Model Type.
 * @see ModelType
 * 
 */
class ModelClassMethodSettingDefinitionProxy extends AbstractModelSettingDefinitionProxy implements ModelClassMethodSettingDefinition {
  private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation(ModelClassMethodSettingDefinitionProxy.class.getName()); 

 //MetaClass accessor
  private static class MetaClassHolder {
    /**
     * Built once, lazily, when the holder class is first touched through _getMetaClass, so the
     * metaclass setup runs on first use rather than when the proxy class loads.
     */
    static WebDynproMetaClass metaClass;

      static {
        metaClass = null;

        //set up properties
        String[][] lProperties = new String[0][];

        //set up overridden default values
        String[][] lOverriddenDefaultValues = new String[0][];

        //set up outgoing aggregations
        String[][] lOutgoingAggregations = new String[0][];

        //set up incoming aggregations
        String[][] lIncomingAggregations = new String[][] {{"ModelType", "ModelClassMethodSettingDefinitions"}};

        //set up associations
        String[][] lAssociations = new String[0][];

        //set up incoming associations
        String[][] lIncomingAssociations = new String[][] {{"ModelClassMethodSetting", "SettingDefinition"}};

        //set up subclasses
        String[] lSubClasses = new String[0];

        //set up holder class
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition",
                                     "AbstractModelSettingDefinition",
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
 
  protected ModelClassMethodSettingDefinitionProxy() {
  }

  /**
   * Creates a hollow object with the given name and parent
   */
  public ModelClassMethodSettingDefinitionProxy(RootImpl root, String modelClassMethodSettingDefinitionName, com.sap.ide.metamodel.core.DevelopmentObjectProxy parent) {
    // The root must be set before the aggregation key is computed, since the key is derived from
    // this object's name and parent.
    _initialize(root);
    _mName = modelClassMethodSettingDefinitionName;
    _mParent = parent;
    // Name and parent are assigned first because the key is taken from them; reordering these
    // lines would give a key built from unset fields.
    _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
    // Hollow means no state is loaded yet; reads go through _prepareForRead, which brings in the
    // state on demand.
    _setDataState(com.sap.ide.metamodel.core.DataState.HOLLOW);
  }
  
  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
   */
  public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum.MODELCLASSMETHODSETTINGDEFINITION;
  }

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(MetamodelVisitor)
   */
  public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
      if (visitor instanceof com.sap.ide.metamodel.webdynpro.WebDynproVisitor) {
          ((com.sap.ide.metamodel.webdynpro.WebDynproVisitor)visitor).visitModelClassMethodSettingDefinition(this);
      }
  }
  
  /**
   * Called to create a new object
   */
  protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
    //create new state
    _mState =  new ModelClassMethodSettingDefinitionState();
    // NEW marks the object as not yet existing in storage, so it is created rather than updated
    // when saved.
    _setDataState(com.sap.ide.metamodel.core.DataState.NEW);

    //initialize object state
    _mState.setName(_mName);

    return _mState;
  }
  
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    
    return lResult;
  }
  
  /* RoleName: parent */

  /**
   * See class diagram for valid role names.
   * @return ModelType representing the parent of this object.
   */
  public ModelType getModelType() {
    // Reading the parent is serialized on the metamodel so the state and parent link are not read
    // while another thread changes them.
    synchronized (_mMetamodel) {
      _prepareForRead();

      // The parent is returned only when it reports this object under the role
      // "ModelClassMethodSettingDefinition"; any other role, or no parent, yields null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ModelClassMethodSettingDefinition")) {
          return (ModelType) _mParent;
      }
      else
          return null;
    }
  }
  
  /* get parent role, utility function */
  public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child) {
    _prepareForRead();

    //check if the role is defined on a higher level class
    String lRole = super._getAggregatedViaRole(child);
    // This class adds no roles of its own, so any role comes from the superclass and an unknown
    // child gives the empty string.
    if (!lRole.equals(""))
      return lRole;
    
    return "";
  }
     
  /**
   * Injects the object state during load of a page etc.
   */
  protected void _injectState(String parentPath, com.sap.ide.metamodel.core.DevelopmentObjectState state) {
      // The state is kept before the superclass call so the superclass already sees it linked to
      // this proxy.
      _mState = state;

     //take the state from the loader and link it to this proxy
    super._injectState(parentPath, state);

    //object is now fully loaded
    _setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);  
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)
   */
   protected void _injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
      _mState = state;
   
      //add the pasted texts to the text pool
      com.sap.ide.metamodel.core.i18n.LanguageState lLanguageState = (com.sap.ide.metamodel.core.i18n.LanguageState) languageStates.get(state);
      // Pasted texts are moved into the text pool of the owning object; the map entry is removed
      // so the same texts are not added twice.
      if(lLanguageState != null) {
         com.sap.ide.metamodel.core.i18n.TextPoolProxy lTextPoolProxy = (TextPoolProxy) _getMDO()
                                                                        .getTextPool();
         lTextPoolProxy.addTextsOnClipboardPaste(lLanguageState);
         
         //clear state language map
         languageStates.remove(state);
      }
      
      // The superclass runs after the texts are in place; the NEW state set afterwards makes the
      // pasted object be created rather than treated as loaded.
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
   
      //mark object as new so that it will be created on the channel
      _setDataState(com.sap.ide.metamodel.core.DataState.NEW);
   }
  
  /**
   * Pastes clipboard states into this object; aggregations of other classes are handled by the superclass.
   */
  public java.util.ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
     try {
      // Any failure while preparing for change is rethrown as CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
        }
     catch(Exception ex) {
      throw new CreateException(ex);
     }
      ArrayList lResult = new ArrayList();
      
  // An aggregation not declared on this metaclass is left wholly to the superclass; a null
  // aggregation falls through to the check below.
  if (aggregation != null && !_getMetaClass()._getAggregations().contains(aggregation)) {
     return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
  }
  // With nothing to paste the superclass is skipped and an empty list is returned.
  if (!objectStatesOrdered.isEmpty()) {
     lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
  }
      
      return lResult;
   }
      
  /**
   * Child object of this object have been refactored, e.g. by refactoring their namespace
   */
  public void _childObjectRefactored(String oldAggregationKey, com.sap.ide.metamodel.core.DevelopmentObjectProxy childObject) {
    //child object relocated
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Remove object from list of child objects
   */
  public void _removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName) {
    // Child changes load the state first and then mark this object MODIFIED so the change is
    // saved.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    //mark object as modified
    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }
  
  /**
   * add an object to a role
   */
  public void _addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    //mark object as modified
    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }
  
  /**
   * delete object from metamodel
   */
  public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException {
	    super._delete(unsetAssociations);
	    
	    // Deletion in the superclass runs first; the ModelType parent then drops this definition
	    // from its own list.
	    if (_mParent != null && _mParent instanceof ModelTypeProxy)
	    {
	      ModelTypeProxy lModelType = (ModelTypeProxy) _mParent;
	      lModelType._removeModelClassMethodSettingDefinition(this);
	    }
  }
  
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    
   if (!super._isEqualTo(object, compareService, isRootObject))
      return false;
    
   // The cast is reached only after the superclass comparison succeeds, which is relied on to mean
   // the object is of this type.
   ModelClassMethodSettingDefinitionProxy lProxy = (ModelClassMethodSettingDefinitionProxy) object;
   
   //compare states
   if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;
    
  return true;
  }
  
  public void _compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy object,
                        CompareService compareService,
                        boolean isRootObject) {
    //cast to proper type
    ModelClassMethodSettingDefinitionProxy lProxy = (ModelClassMethodSettingDefinitionProxy) object;

    //compare super class
    super._compareTo(object, compareService, isRootObject);

    //compare the states directly
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }
  
  /**
   * get the state of this object
   */
  private ModelClassMethodSettingDefinitionState getModelClassMethodSettingDefinitionState() {
     return (ModelClassMethodSettingDefinitionState) _mState;
  }

  // interface implementation - see interface com.sap.ide.metamodel.general.DevelopmentObject - for more information
  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
      return _getMetaClass();
  }
  
  public static MetaClassImpl _getMetaClass() {
      return ModelClassMethodSettingDefinitionProxy.MetaClassHolder.metaClass;
  }
  
  public String _getClassName() {
      return "ModelClassMethodSettingDefinition";
  }
     
  /**
   * @see DevelopmentObjectProxy#_validate()
   */
  public Vector _validate() {
	  Vector lResult = new Vector();

	  // Validation is serialized on the metamodel; the result holds only what the superclass
	  // reports.
	  synchronized (_mMetamodel) {
        // delegate method call to superclass
        lResult.addAll(super._validate());
      }

	  return lResult;
  }
  
     /**
      * Create a human readable string representation of this object.
      */
  public String _toString() {
      StringBuffer lText = new StringBuffer();
 
      // Each line ends with the platform line separator, so the output differs between systems.
      lText.append("ModelClassMethodSettingDefinition[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator")); 
     
      //defaultValue -> java.lang.String
      lText.append(" ->defaultValue: " + this.getDefaultValue() + System.getProperty("line.separator"));
     
      //label -> java.lang.String
      lText.append(" ->label: " + this.getLabel() + System.getProperty("line.separator"));
     
      //name -> java.lang.String
      lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
     
      //obsolete -> java.lang.Boolean
      lText.append(" ->obsolete: " + this.getObsolete() + System.getProperty("line.separator"));
     
      //readonly -> java.lang.Boolean
      lText.append(" ->readonly: " + this.getReadonly() + System.getProperty("line.separator"));
     
      //translatable -> java.lang.Boolean
      lText.append(" ->translatable: " + this.getTranslatable() + System.getProperty("line.separator"));
     
      return lText.toString();
  }

}
