package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ModelRelationRoleProxy extends CommonDevelopmentObjectProxy
  implements ModelRelationRole {
  protected ModelRelationRoleProxy() {
    super();
  }

  public ModelRelationRoleProxy(RootImpl root, String modelRelationRoleName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = modelRelationRoleName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MODELRELATIONROLE;
  }

    // [begin]: accept

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) ((WebDynproVisitor) visitor).visitModelRelationRole(this);
  }
    // [end]: accept

    // [begin]: _createState

  protected DevelopmentObjectState _createState() {
    _mState = new ModelRelationRoleState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
    // [end]: _createState

    // [begin]: _getAllChildren

  /**
   * @return All children of this object (as a vector of DevelopmentObjectProxy).
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mSettings != null) lResult.addAll(mSettings);
    return lResult;
  }
    // [end]: _getAllChildren

    // [begin]: getModelRelation

  public com.sap.ide.metamodel.webdynpro.model.ModelRelation getModelRelation() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The parent counts as the owning ModelRelation only if it aggregates this object via the
      // role "ModelRelationRole"; otherwise null is returned.
      if ((_mParent != null) && _mParent._getAggregatedViaRole(this).equals("ModelRelationRole"))
        return (com.sap.ide.metamodel.webdynpro.model.ModelRelation) _mParent;
      else
        return null;
    }
  }
    // [end]: getModelRelation

    // [begin]: _getAggregatedViaRole

  /**
   * Returns the role via which a specified child object is related(aggregation) to this object.

   * @param child child object 
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    // super call
    String lRole = super._getAggregatedViaRole(child);
    // The empty string means "no role found", both from the superclass and as this method's own
    // result.
    if (!lRole.equals("")) return lRole;

    // check Settings
    if (mSettings != null && mSettings.contains(child)) return "Setting";

    // no role found
    return "";
  }
    // [end]: _getAggregatedViaRole

    // [begin]: _injectState

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state must be assigned before the super call and before getModelRelationRoleState() is
    // used, since both read _mState.
    _mState = state;
    super._injectState(parentPath, state);

    MetamodelCollection stateCollection = null;
    AggregationCollectionImpl lPreviousSettings = null;

    // 0..n aggregation
    if (mSettings != null) {
      try {
        lPreviousSettings = (AggregationCollectionImpl) mSettings.clone();
      }
      catch(CloneNotSupportedException ex) {
      } 
    }
    if (getModelRelationRoleState().hasSetting()) {
      // get the state collection
      try {
        stateCollection = (MetamodelCollection) getModelRelationRoleState().getSettingsCollection().clone();
      }
      catch(CloneNotSupportedException ex) {
      } 

      // handle the settings
      Iterator it = stateCollection.iterator();
      while(it.hasNext()) {
        ModelRelationRoleSettingState lState = (ModelRelationRoleSettingState) it.next();
        ModelRelationRoleSettingProxy lProxy = null;
        // Existing proxies are matched by the lower-cased name of the incoming state, so a case
        // change in the state still finds the same proxy.
        if (mSettings != null) lProxy = (ModelRelationRoleSettingProxy) mSettings.getWithExactCase(lState.getNameToLower());
        if (lProxy == null) {
          lProxy = new ModelRelationRoleSettingProxy(_mRoot, lState.getName(), this);
          getSettingsCollection().add(lProxy);
        }
        else {
          // A proxy found again is struck from the previous copy, so whatever is left after the
          // loop has no counterpart in the new state.
          lPreviousSettings.remove(lProxy);
        }
        // The child path is the parent path plus "Setting:<name>", or just "Setting:<name>" at the
        // top; the same path keys the cache entry and is passed down, so both must agree.
        String childPath = parentPath != null ? parentPath + "/Setting:" + lState.getName() : "Setting:" + lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      // No settings in the injected state means the child collection is dropped entirely rather
      // than kept empty.
      mSettings = null;
    }

    // Settings present before but absent from the injected state are deleted here; hollow ones were
    // never loaded and are only taken out of the collection.
    if (lPreviousSettings != null) {
      for(Iterator it = lPreviousSettings.iterator(); it.hasNext();) {
        ModelRelationRoleSettingProxy proxy = (ModelRelationRoleSettingProxy) it.next();
        if (proxy._getDataState() != DataState.HOLLOW) proxy._deleteInternal();
        else if (mSettings != null) mSettings.remove(proxy);
      }
    }    

    // Injection leaves this object synced with its state, whatever data state it had before.
    _setDataState(DataState.SYNCED);
  }
    // [end]: _injectState

    // [begin]: _injectStateFromClipboard

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The state is set first because the super call and the child loop below read it through
    // getModelRelationRoleState().
    _mState = state;

    // get and add language state to text pool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // The language state is handed to the text pool once and then removed from the map, so it is
    // not added a second time during the same paste.
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // perform creation steps of super classes
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // handle all children (recursive)
    Vector lVector = null;
    if (getModelRelationRoleState().hasSetting()) {
      Iterator it = getModelRelationRoleState().getSettingsCollection().iterator();
      while(it.hasNext()) {
        ModelRelationRoleSettingState lState = (ModelRelationRoleSettingState) it.next();
        ModelRelationRoleSettingProxy lProxy = new ModelRelationRoleSettingProxy(_mRoot, lState.getName(), this);
        getSettingsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Pasted objects end up NEW, unlike state injection which ends SYNCED.
    _setDataState(DataState.NEW); 
  }
    // [end]: _injectStateFromClipboard

    // [begin]: _clipboardPaste

  /**
   * Paste the specified object states to this object.
   *
   * @param aggregation The aggregation of which the object(s) should be added as child objects or
   *                    null in order to let each object decide in which aggregation it should be inserted.
   * @param targetAggregations Map of all aggregations of this object (_getNonMDOAggregationCollections()).
   * @param objectStatesOrdered ArrayList of object states of the root to create which are ordered like a depth-first traversal.
   * @param objectStates HashMap of object states.
   * @param languageStates HashMap of language states (key=development object state of the mdo, value=language state for this object, if it is of type TextPool).
   * @return ArrayList of createds objects.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
    // When a target aggregation is named and it does not belong to this meta class, the whole
    // paste is passed to the superclass unchanged.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (lAggregations.contains(aggregation) == false) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    ModelRelationRoleSettingProxy lProxy;
    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while(it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // The exact class is compared, not instanceof, so subclasses of the setting state are left
      // for the superclass.
      if (lState.getClass() == ModelRelationRoleSettingState.class) {
        // Duplicate names are refused case-insensitively, matching createSetting.
        if (hasSetting(lState.getName()) == true) { 
          String lMessage = "ModelRelationRoleSetting \"" + lState.getName() + "\" already exists (ignoring case)"; 
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        lProxy = new ModelRelationRoleSettingProxy(_mRoot, lState.getName(), this);
        getSettingsCollection().add(lProxy);
        // Proxy and state collections are both extended before injection, so the child sees a
        // consistent parent while its own state is injected.
        getModelRelationRoleState().getSettingsCollection().add((ModelRelationRoleSettingState) lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex) {
          // If the child cannot be injected it is deleted again and the exception passed on, so no
          // half-created setting stays behind.
          lProxy._deleteInternal();
          throw ex;
        }
        // Handled states are removed from the caller's list; whatever remains goes to the
        // superclass afterwards.
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Settings", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    if (lModified) { 
      _setDataState(DataState.MODIFIED); 
    } 

    // The superclass is only called when unhandled states are left over.
    if (objectStatesOrdered.isEmpty() == false) { 
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }
    // [end]: _clipboardPaste

    // [begin]: _childObjectRefactored

  /**
   * Callback method which is called after a child object of this object was refactored in order to
   * notify this object to update its internal data structures if necessary.<br>
   * Re-implementations of this method *must* call the superclass method in order to ensure
   * that all aggregations have a chance to update their aggregation key.
   * 
   * @param oldAggregationKey the old aggregation key
   * @param childObject       the refactored child object
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);

    // The setting key in both the proxy and the state collection must follow the child's new name,
    // or lookups by name would miss it.
    if (mSettings != null && mSettings.contains(childObject)) {
      _prepareForModify();
      mSettings.updateKey(childObject);
      getModelRelationRoleState().getSettingsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }
    // [end]: _childObjectRefactored
    // [begin]: getRelationVariable
  
  /**
   * Returns the variable of a specified relation as a DevelopmentObjectProxy.
   * 
   * @param relation a relation
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // super class variable?
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }

    if (relation.getName().equals("ModelClass")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getModelClass(); 
      ReferenceManager.Reference lReference = getModelRelationRoleState().getModelClass();
      // An unresolvable stored reference is returned wrapped, so callers can still see the
      // reference although no object exists.
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
      else {
        return lAssociatedObject;
      }
	  }

    return null;
  }
    // [end]: getRelationVariable
    // [begin]: getRelationCollection

  /**
   * Returns the variable of a specified relation as a MetamodelCollection.
   * 
   * @param relation a relation
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    // process variable of super class
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }

    MetamodelCollection lStateCollection = null;

    if (relation.getName().equals("Settings") && mSettings != null) {
      try {
        return (MetamodelCollection) mSettings.clone();
      }
      catch(CloneNotSupportedException ex) {
        return lProxyCollection;
      }	 
    }

    // no matching relation
    return lProxyCollection;
  }
    // [end]: getRelationCollection

    // [begin]: Attributes

  private AggregationCollectionImpl mSettings = null;
    // [end]: Attributes

    // [begin]: SetOperations

  public void setAggregate(boolean value) {
    synchronized(_mMetamodel) {    
      _prepareForModify();

      // Values are compared as strings; setting the current value again returns early without a
      // state change or event.
      String lOldValue = String.valueOf(getModelRelationRoleState().getAggregate());
      if (lOldValue.equals(String.valueOf(value))) return;
      getModelRelationRoleState().setAggregate(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("aggregate", lOldValue, String.valueOf(value));
    }
  }

  public void setCardinality(CardinalityEnum value) {
    synchronized(_mMetamodel) {    
      _prepareForModify();

      String lOldValue = String.valueOf(getModelRelationRoleState().getCardinality());
      // Throws NullPointerException for a null value, before any change is made.
      if (lOldValue.equals(value.toString())) return;
      getModelRelationRoleState().setCardinality(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("cardinality", lOldValue, String.valueOf(value));
    }
  }

  public void setNavigable(boolean value) {
    synchronized(_mMetamodel) {    
      _prepareForModify();

      String lOldValue = String.valueOf(getModelRelationRoleState().getNavigable());
      if (lOldValue.equals(String.valueOf(value))) return;
      getModelRelationRoleState().setNavigable(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) _notifyPropertyChanged("navigable", lOldValue, String.valueOf(value));
    }
  }
    // [end]: SetOperations
    // [begin]: GetOperations

  public boolean getAggregate() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getModelRelationRoleState().getAggregate();
    }
  }

  public CardinalityEnum getCardinality() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // The cardinality is stored as its string form and turned back into the enum on each read.
      return CardinalityEnum.valueOf(getModelRelationRoleState().getCardinality());
    }
  }

  public boolean getNavigable() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getModelRelationRoleState().getNavigable();
    }
  }
    // [end]: GetOperations
    // [begin]: Add

  public ModelRelationRoleSetting createSetting(String modelRelationRoleSettingName) throws CreateException {
    final String method = "createSetting()";

    ModelRelationRoleSettingProxy lProxy;
    synchronized(_mMetamodel) {
    try {
    _prepareForModify();
    try {
      // The name is checked for emptiness and illegal characters before the duplicate check.
      sNamingService.checkDevelopmentObjectName(modelRelationRoleSettingName);
    }
    catch(IllegalNamingException ex) {
      String lMessage = "ModelRelationRoleSetting name \"" + modelRelationRoleSettingName + "\" is empty or contains illegal characters";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new CreateException(lMessage, ex);
    }
    if (hasSetting(modelRelationRoleSettingName) == true) { 
      String lMessage = "ModelRelationRoleSetting \"" + modelRelationRoleSettingName + "\" already exists (ignoring case)"; 
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, method, lMessage);
      }
      throw new CreateException(lMessage);
    }
    lProxy = new ModelRelationRoleSettingProxy(_mRoot, modelRelationRoleSettingName, this);
    getSettingsCollection().add(lProxy);
    // The new proxy creates its own state, which is then added to this object's state collection
    // so proxies and states stay in step.
    getModelRelationRoleState().getSettingsCollection().add((ModelRelationRoleSettingState) lProxy._createState());
    if (_mRoot.isEventingEnabled()) {
      _notifySubObjectCreated("Settings", lProxy);
      lProxy._notifyObjectCreated();
    }
    } // try
    catch(DataStateException ex) {
      throw new CreateException(ex);
    }
    } // synchronized
    return lProxy;
  }
    // [end]: Add
    // [begin]: Get

  public ModelRelationRoleSetting getSetting(String modelRelationRoleSettingName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mSettings == null) return null;
      return (ModelRelationRoleSetting) mSettings.get(modelRelationRoleSettingName);
    }
  }

  public ModelRelationRoleSetting[] getSettings() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mSettings == null) return new ModelRelationRoleSetting[0];
      return (ModelRelationRoleSetting[]) mSettings.toArray(new ModelRelationRoleSetting[0]);
    }
  }

  MetamodelCollection getSettingsCollection() {
    // The collection is created lazily; null means no settings, so readers must check for null.
    if (mSettings == null) mSettings = new AggregationCollectionImpl(this, "Settings");
    return mSettings;
  }

  public boolean hasSetting(String modelRelationRoleSettingName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return (getSetting(modelRelationRoleSettingName) != null);
    }
  }

  public int getSettingCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mSettings == null) return 0;
      return mSettings.size();
    }
  }
    // [end]: Get

    // [begin]: Has

  public boolean hasModelClass() {
    synchronized(_mMetamodel) {
      return (getModelClass() != null);
    }
  }
    // [end]: Has

    // [begin]: Set

  public void setModelClass(com.sap.ide.metamodel.webdynpro.model.ModelClass object) {
    synchronized(_mMetamodel) {
      _prepareForModify();

      ModelClassProxy lOldProxy = (ModelClassProxy) getModelClass(); 
      // Nothing happens when the new value equals the current one; a stored but unresolvable
      // reference still counts as set, so null can clear it.
      if ((object == null && getModelRelationRoleState().getModelClass() == null) ||
          (object != null && object == lOldProxy)) return;

      ModelClassProxy lNewProxy = (ModelClassProxy) object;
      if (lNewProxy != null) {
        // Only a model class from the same metamodel may be referenced.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getModelRelationRoleState().setModelClass(lNewProxy._getReference());
      }
      else {
        getModelRelationRoleState().setModelClass((ReferenceManager.Reference) null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        // The old key may be null when no model class was set before.
        if (lOldProxy != null) lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged("ModelClass", lKey, lNewProxy);
      }
    }
  }
    // [end]: Set

    // [begin]: Get

  public com.sap.ide.metamodel.webdynpro.model.ModelClass getModelClass() {
    final String method = "getModelClass()";
    synchronized(_mMetamodel) {
      _prepareForRead();
      ModelClassProxy lResult = null;
      ReferenceManager.Reference lReference;
      if (getModelRelationRoleState().getModelClass() != null) {
        lReference = getModelRelationRoleState().getModelClass();
        // The stored reference is resolved on every read; a missing target turns it into an
        // unresolvable reference, and a target that has reappeared turns it back into a normal
        // one.
        if (_mMetamodel.objectExists(lReference)) { 
          lResult = (ModelClassProxy) _mMetamodel.getObjectFromKey(lReference); 
        }

        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getModelRelationRoleState().setModelClass(unresolvableRef);
        }
        else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getModelRelationRoleState().setModelClass(lResult._getReference());
        }
      }
      return lResult;
    }
  }
    // [end]: Get

    // [begin]: delete()
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    // After the general deletion the owning ModelRelation is told to drop this role.
    if (_mParent != null && _mParent instanceof ModelRelationProxy) ((ModelRelationProxy) _mParent)._removeModelRelationRole(this);
  }
    // [end]: delete()

    // [begin]: delete child notification

  /**
   * Removes a Settings from this object.
   */
  void _removeSetting(ModelRelationRoleSettingProxy child) {
    _prepareForModify();
    if (mSettings != null && mSettings.contains(child)) {
      mSettings.remove(child);
      // An empty settings collection is set to null, and the state's collection is freed, keeping
      // the rule that empty means absent.
      if (mSettings.isEmpty()) mSettings = null;
      getModelRelationRoleState().getSettingsCollection().remove((ModelRelationRoleSettingState) child._getState());
      if (getModelRelationRoleState().getSettingsCollection().isEmpty()) getModelRelationRoleState().freeSettingsCollection();
      if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("Settings", child);
      _setDataState(DataState.MODIFIED);
    }
  }
    // [end]: delete child notification

    // [begin]: _addChildObject

  /**
   * Callback method which is called by a child object after it was added to this object.<br>
   * Re-implementations of this method should call the superclass method which checks whether
   * the child object is related to this object via an aggregation in order to update the
   * internal data structures of this class via MDO specific code.
   *
   * @param object foreign aggregated object 
   * @param roleName role name of the aggregation between this object and the foreign object 
   * 
   * @see _removeChildObject()
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);
    // Only the "Setting" role touches the settings collections; other roles are left to the
    // superclass.
    if (roleName.equals("Setting")) {
      getSettingsCollection().add(object);
      getModelRelationRoleState().getSettingsCollection().add((ModelRelationRoleSettingState) object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }
    // [end]: _addChildObject

    // [begin]: _removeChildObject

  /**
   * Callback method which is called by a child object prior to its deletion in order to notify this object
   * to update its internal data structures if necessary.<br>
   * Re-implementations of this method should call the superclass method which checks whether
   * the child object is related to this object via an aggregation in order to update the
   * internal data structures of this class via MDO specific code.
   *
   * @param object foreign aggregated object 
   * @param roleName role name of the aggregation between this object and the foreign object 
   * 
   * @see _addChildObject()
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);
    if (roleName.equals("Setting")) {
      if (mSettings != null) {
        mSettings.remove(object);
        // The same empty-means-null rule as in _removeSetting.
        if (mSettings.isEmpty()) mSettings = null;
      }
      getModelRelationRoleState().getSettingsCollection().remove((ModelRelationRoleSettingState) object._getState());
      if (getModelRelationRoleState().getSettingsCollection().isEmpty()) getModelRelationRoleState().freeSettingsCollection();
    }

    _setDataState(DataState.MODIFIED);	
  }
    // [end]: _removeChildObject

    // [begin]: _isEqualTo

  /**
   * Returns true, if this object and the specified one have the same
   * values of all inlined attributes and texts and if the children
   * (if taken into account) and the reference attributes (if taken into
   * account) are equal.
   *
   * @param object object to compare
   * @param compareService comparison controller specifying properties
   * @param isRootObject true, if this object is the root object of the comparison, otherwise false
   * @return true, if both objects have the same value.
   *         false, if both objects have different values.
   */
  public boolean  _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;

    ModelRelationRoleProxy lProxy = (ModelRelationRoleProxy) object;

    // delegate
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;

    // check children
    if (compareService.getIncludeChildren()) {
      // One side having settings and the other none makes the objects unequal.
      if (mSettings == null && lProxy.mSettings != null || mSettings != null && lProxy.mSettings == null) {
        return false;
      }
      if (mSettings != null && lProxy.mSettings != null) {
        if (mSettings.size() != lProxy.mSettings.size()) return false;
        DevelopmentObjectProxy lFirstProxy;
        DevelopmentObjectProxy lSecondProxy;
        for(Iterator it = mSettings.iterator(); it.hasNext();) {
          lFirstProxy = (DevelopmentObjectProxy) it.next();
          // unfortunately, both objects belong to the same layer -->
          // access to key to predict corresponding proxy is not available
          // helpful: all objects always are compared independent of the name case --> rough criterion for 
          // correspondence: the names match (ignore case)
          lSecondProxy = (DevelopmentObjectProxy) lProxy.mSettings.get(lFirstProxy.getName());
          if (lSecondProxy == null) return false;
          if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) return false;
        }
      }
    }

    // check associations
    if (compareService.getIncludeAssociations()) {
      DevelopmentObjectProxy object1;
      DevelopmentObjectProxy object2;
	  
      // both objects belong to the same address space: compare the associated proxies
      if (getMetamodel() == lProxy.getMetamodel()) {
            
        // association ModelClass
        object1 = (DevelopmentObjectProxy) getModelClass();
        object2 = (DevelopmentObjectProxy) lProxy.getModelClass();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2)) return false;
        }
        else {
          if (object1 != object2) return false;
        }
      }
      // different address spaces: compare the keys of the associated objects
      else {
        // association ModelClass
        object1 = (DevelopmentObjectProxy) getModelClass();
        object2 = (DevelopmentObjectProxy) lProxy.getModelClass();
        if (object1 == null && object2 == null) {
          // nothing to do
        }
        else if (object1 == null ^ object2 == null) {
          return false;
        }
        else {
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2)) return false;
          }
          else {
            if (!object1._getKey().equals(object2._getKey())) return false;
          }
        }
      }
    }

    // all checks passed
    return true;
  }
    // [end]: _isEqualTo

    // [begin]: _compareTo

  /**
   * Compares this object to the specified one based on the given
   * compare service and returns the result as differences to the
   * compare service.
   * 
   * @param object the object to compare to
   * @param compareService comparison controller specifying properties
   * @param isRootObject true, if this object is the root object of the comparison, otherwise false
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ModelRelationRoleProxy lProxy = (ModelRelationRoleProxy) object;

    // compare development object
    super._compareTo(object, compareService, isRootObject);
    // compare development object state
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    // compare children
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Settings", mSettings, lProxy.mSettings);
    }
    // compare associations
    if (compareService.getIncludeAssociations()) {
      // association ModelClass
      compareService.computeDeltaForSingleAssociation(this, "ModelClass", (DevelopmentObjectProxy) getModelClass(), (DevelopmentObjectProxy) lProxy.getModelClass(), 
          getModelRelationRoleState().getModelClass(), lProxy.getModelRelationRoleState().getModelClass());
    }
  }
    // [end]: _compareTo

    // [begin]: internal Get

  private ModelRelationRoleState getModelRelationRoleState() {
    return (ModelRelationRoleState) _mState;
  }
    // [end]: internal Get

    // [begin]: _getMetaClass

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ModelRelationRole";
  }
    // [end]: _getMetaClass

    // [begin]: _validate

  /**
   * Validates this object.
   *
   * @return Vector of all exceptions which invalidate this object.
   */
  public Vector _validate() {
    final String method = "_validate()";

    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());

      // check 1..1 association ModelClass
      if (hasModelClass() == false) {
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation, method,"a minimum of 1 object(s) is required for \"ModelClass\", object: " + getKey());
        }
        lResult.add(new ObjectRequiredException(this, "ModelRelationRole", "ModelClass", "1"));
      }
    }
    return lResult;
  }
    // [end]: _validate

    // [begin]: MetaClass

  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // array of properties
      String[][] lProperties = {
        {"aggregate", "Boolean", "boolean", "false", "255", "false"},
        {"cardinality", "CardinalityEnum", "com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum", "_0_1", "255", "false"},
        {"navigable", "Boolean", "boolean", "true", "255", "false"}
      };

      // array of overridden defaults of foreign properties "<property name>", "<default value>"
      String[][] lOverriddenDefaultValues = {};

      // array of outgoing aggregations "<aggregate name>", "<destination role>", "<max cardinality>", "<destination mdo>", "<passive mode>", "<dependent type>", "<filter type>", "<filter value>"
      String[][] lOutgoingAggregations = {
        {"Settings", "Setting", "multiple", "ModelRelationRoleSetting", "false", "ModelRelationRole", "normal", "ModelRelationRole"}
      };

      // array of incoming aggregations "<destination mdo>", "<aggregation role name>"
      String[][] lIncomingAggregations = {
        {"ModelRelation", "ModelRelationRoles"}
      };

      // array of outgoing associations
      String[][] lAssociations = {
        {"ModelClass", "ModelClass", "single", "ModelClass", "false", "normal", "", "false"}
      };

      // array of incoming associations "<source mdo>", "<role name>"
      String[][] lIncomingAssociations = {
        {"ConfigRelation", "ConfigModelTargetRole"},
        {"ContextNode", "SupplyingRelationRole"}
      };

      // array of sub classes
      String[] lSubClasses = {};

      // meta class creation
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelRelationRole", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
    // [end]: MetaClass

    // [begin]: _toString

  /**
   * Returns string representation of this object with all its attributes.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("ModelRelationRole[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->aggregate: " + getAggregate() + System.getProperty("line.separator"));
    lText.append(" ->cardinality: " + getCardinality() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->navigable: " + getNavigable() + System.getProperty("line.separator"));

    return lText.toString();
  }
    // [end]: _toString


  /*************************************************************
  *** private static final attributes
  *************************************************************/

  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelRelationRoleProxy");
}
