/*
 * Represents a field reference in a loaded model as a proxy that holds an optional single
 * DefaultValue child and a name-keyed collection of nested sub field references, mirroring both in
 * a FieldReferenceState object. Edits start with _prepareForModify and change both the proxy-side
 * field or collection and the state-side one. They then mark the data state MODIFIED and fire
 * created or deleted events when the root has eventing enabled. _injectState reconciles existing
 * child proxies with a freshly loaded state tree, and the clipboard methods build new children
 * from copied states. The public getters lock the metamodel and call _prepareForRead before
 * touching the child fields.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.DefaultValue;
import com.sap.ide.es.ws.mm.libs.interfacedescription.FieldReference;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class FieldReferenceProxy extends DevelopmentObjectProxy implements FieldReference {
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FieldReferenceProxy");
  
  /**
   * Holder class, so the static block that builds the meta description runs only when metaClass is
   * first read through _getMetaClass.
   */
  private static class MetaClassHolder {
    static WebServicesMetaClass metaClass = null;
  
    static {
      String[][] lProperties = { { "name", "String", "String", "", "255", "false" } };
      
      String[][] lOverriddenDefaultValues = new String[0][];
      
      // Two outgoing aggregations: a single DefaultValue and multiple SubFields whose element type
      // is FieldReference again, so field references nest to any depth.
      String[][] lOutgoingAggregations = { { "DefaultValue", "DefaultValue", "single", "DefaultValue", "false", "", "normal", "" }, { "SubFields", "SubField", "multiple", "FieldReference", "false", "", "normal", "" } };
      
      // A field reference can be aggregated by another FieldReference via SubFields or by a
      // Parameter via FieldReferences, the same two parent types that _delete handles.
      String[][] lIncomingAggregations = { { "FieldReference", "SubFields" }, { "Parameter", "FieldReferences" } };
      
      String[][] lAssociations = new String[0][];
      
      String[][] lIncomingAssociations = new String[0][];
      
      String[] lSubClasses = new String[0];
      
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.interfacedescription.FieldReference", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Null whenever there is no default value; getDefaultValue and hasDefaultValue rely on that.
   */
  private DefaultValueProxy mDefaultValue = null;
  /**
   * Created lazily by getSubFieldsCollection and set back to null when the last sub field is
   * removed, so null means no sub fields and readers test it instead of creating an empty
   * collection.
   */
  private AggregationCollectionImpl mSubFields = null;

  /**
   * The super call's result is discarded. Only the "DefaultValue" relation yields a proxy;
   * SubFields and any other relation give null here and are served by getRelationCollection.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    super.getRelationVariable(relation);
    if (relation.getName().equals("DefaultValue")) return this.mDefaultValue;
    return null;
  }
  
  /**
   * For SubFields this returns a clone of the aggregation, so a caller changing the returned
   * collection does not change this proxy's children. With no sub fields or a failed clone, the
   * super collection is returned.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("SubFields")) if (this.mSubFields != null) try {
      return (MetamodelCollection)this.mSubFields.clone();
    } catch (CloneNotSupportedException ex) {
      return lProxyCollection;
    }
    return lProxyCollection;
  }
  
  protected FieldReferenceProxy() {
  }
  
  /**
   * Creates a hollow proxy with no state; the aggregation key is derived from this proxy only
   * after its name and parent are assigned.
   */
  public FieldReferenceProxy(RootImpl root, String fieldReferenceName, DevelopmentObjectProxy parent) {
    this._initialize(root);
    this._mName = fieldReferenceName;
    this._mParent = parent;
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }
  
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.FIELDREFERENCE;
  }
  
  /**
   * Visitors other than WebServicesVisitor are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebServicesVisitor) ((WebServicesVisitor)visitor).visitFieldReference(this);
  }
  
  /**
   * Used when a new object is created, not loaded: the empty state gets the proxy's name and the
   * proxy is marked NEW. The caller links the returned state into the parent's state.
   */
  protected DevelopmentObjectState _createState() {
    this._mState = new FieldReferenceState();
    _setDataState(DataState.NEW);
    
    ((FieldReferenceState)this._mState).setName(this._mName);
    return this._mState;
  }
  
  /**
   * The includeMDOs flag is not consulted. The default value comes first, followed by the sub
   * fields in collection order, in a new Vector the caller may change.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    if (this.mDefaultValue != null) lResult.add(this.mDefaultValue); 
    if (this.mSubFields != null) lResult.addAll(this.mSubFields); 
    return lResult;
  }
  
  /**
   * The returned role strings are the ones _addChildObject and _removeChildObject accept; an empty
   * string means the object is not a child of this proxy.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    if (this.mDefaultValue == child) return "DefaultValue{1}"; 
    if ((this.mSubFields != null) && (this.mSubFields.contains(child))) return "SubField"; 
    return "";
  }
  
  /**
   * Reconciles the child proxies with a newly loaded state tree, so proxies already handed out
   * stay valid where the state still has a matching child. Each child proxy is cached in the MDO
   * under its path before its own state is injected, recursively.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    this._mState = state;
    MetamodelCollection stateCollection = null;
    // An existing default value proxy is kept only if the new state has a default value of the
    // same name, ignoring case. Otherwise it is replaced or dropped.
    if (this.mDefaultValue != null) {
      Object lObject = getFieldReferenceState().getDefaultValue();
      if ((lObject != null) && (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(this.mDefaultValue.getName()))) {
        if ((lObject instanceof DevelopmentObjectState)) {
          // For example, parentPath "P/SubField:Amount" gives "P/SubField:Amount/DefaultValue",
          // and a null parentPath gives just "DefaultValue".
          String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
          _getMDO().cachePut(childPath, this.mDefaultValue);
          this.mDefaultValue._injectState(childPath, (DevelopmentObjectState)lObject);
        }
      } else {
        // A hollow proxy was never loaded and is simply discarded; a loaded one is deleted
        // internally before being replaced.
        if (this.mDefaultValue._getDataState() != DataState.HOLLOW) this.mDefaultValue._deleteInternal(); 
        if (lObject != null) {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          this.mDefaultValue = new DefaultValueProxy(this._mRoot, lState.getName(), this);
          String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
          _getMDO().cachePut(childPath, this.mDefaultValue);
          this.mDefaultValue._injectState(childPath, lState);
        } else {
          this.mDefaultValue = null;
        } 
      } 
    } else {
      if (getFieldReferenceState().getDefaultValue() != null) {
        Object lObject = getFieldReferenceState().getDefaultValue();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        this.mDefaultValue = new DefaultValueProxy(this._mRoot, lState.getName(), this);
        String childPath = parentPath != null ? parentPath + "/DefaultValue" : "DefaultValue";
        _getMDO().cachePut(childPath, this.mDefaultValue);
        this.mDefaultValue._injectState(childPath, lState);
      } 
    }
    // Snapshot of the current sub field proxies. Each one matched in the new state is removed from
    // it, so whatever remains afterwards no longer exists and is deleted below.
    AggregationCollectionImpl lPreviousSubFields = null;
    if (this.mSubFields != null) try {
      lPreviousSubFields = (AggregationCollectionImpl)this.mSubFields.clone();
    } catch (CloneNotSupportedException ex) {
    } 
    if (getFieldReferenceState().hasSubField()) {
      try {
        stateCollection = (MetamodelCollection)getFieldReferenceState().getSubFieldsCollection().clone();
      } catch (CloneNotSupportedException ex) {
      } 
      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        FieldReferenceState lState = (FieldReferenceState)it.next();
        FieldReferenceProxy lProxy = null;
        // Existing proxies are matched by the state name in lower case, so a sub field named
        // "Amount" in the state reuses the proxy stored under "amount".
        if (this.mSubFields != null) lProxy = (FieldReferenceProxy)this.mSubFields.getWithExactCase(lState.getNameToLower()); 
        if (lProxy == null) {
          lProxy = new FieldReferenceProxy(this._mRoot, lState.getName(), this);
          getSubFieldsCollection().add(lProxy);
        } else {
          lPreviousSubFields.remove(lProxy);
        } 
        // For example, parentPath "P" and sub field "Amount" give "P/SubField:Amount".
        String childPath = parentPath != null ? parentPath + "/SubField:" + lState.getName() : "SubField:" + lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      } 
    } else {
      // The state has no sub fields, so the collection is dropped; the old proxies are still in
      // the snapshot and get deleted in the loop below.
      this.mSubFields = null;
    } 

    // sub fields that no longer exist in the injected state are deleted
    if (lPreviousSubFields != null) {
      Iterator it = lPreviousSubFields.iterator();
      while (it.hasNext()) {
        FieldReferenceProxy proxy = (FieldReferenceProxy)it.next();
        // Hollow sub fields were never loaded and are skipped rather than deleted.
        if (proxy._getDataState() == DataState.HOLLOW) continue; 
        proxy._deleteInternal();
      } 
    } 
    // After reconciliation the proxy matches its state, hence SYNCED rather than MODIFIED.
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * Builds a fresh child tree from a copied state without reusing proxies or filling the path
   * cache. Every child is created new and the whole subtree ends up NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    this._mState = state;
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // This state's texts are added to the text pool once and removed from the map so they are not
    // added again.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    } 
    Vector lVector = null;
    if (getFieldReferenceState().getDefaultValue() != null) {
      Object lObject = getFieldReferenceState().getDefaultValue();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      this.mDefaultValue = new DefaultValueProxy(this._mRoot, lState.getName(), this);
      this.mDefaultValue._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    } 
    if (getFieldReferenceState().hasSubField()) {
      Iterator it = getFieldReferenceState().getSubFieldsCollection().iterator();
      while (it.hasNext()) {
        FieldReferenceState lState = (FieldReferenceState)it.next();
        FieldReferenceProxy lProxy = new FieldReferenceProxy(this._mRoot, lState.getName(), this);
        getSubFieldsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      } 
    } 
    _setDataState(DataState.NEW);
  }
  
  /**
   * Consumes from objectStatesOrdered every state whose class is exactly DefaultValueState or
   * FieldReferenceState, removing it through the iterator so the caller sees only the states this
   * object could not take. Each pasted child is linked into both the proxy and the state before
   * its subtree is injected.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to prepare for modification is wrapped in a CreateException, so callers handle
      // a single exception type.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    } 
    ArrayList lResult = new ArrayList();
    boolean lModified = false;
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      if (lState.getClass() == DefaultValueState.class) {
        // A second default value is refused, because the aggregation holds at most one.
        if (hasDefaultValue()) {
          String lMessage = "\"DefaultValue\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); 
          throw new CreateException(exceptionMessage(lMessage));
        } 
        DefaultValueProxy lProxy = new DefaultValueProxy(this._mRoot, lState.getName(), this);
        this.mDefaultValue = lProxy;
        getFieldReferenceState().setDefaultValue((DefaultValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // If the child's subtree cannot be injected, the half-built child is deleted again and
          // the error rethrown. Children pasted earlier in this call stay in place.
          lProxy._deleteInternal();
          throw ex;
        } 
        it.remove();
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DefaultValue", lProxy);
          lProxy._notifyObjectCreated();
        } 
        lModified = true;
        lResult.add(lProxy);
        continue;
      } 
      if (lState.getClass() == FieldReferenceState.class) {
        // A sub field is refused when getSubField already finds one under this name.
        if (hasSubField(lState.getName())) {
          String lMessage = "FieldReference \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); 
          throw new CreateException(exceptionMessage(lMessage));
        } 
        FieldReferenceProxy lProxy = new FieldReferenceProxy(this._mRoot, lState.getName(), this);
        getSubFieldsCollection().add(lProxy);
        getFieldReferenceState().getSubFieldsCollection().add((FieldReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        } 
        it.remove();
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SubFields", lProxy);
          lProxy._notifyObjectCreated();
        } 
        lModified = true;
        lResult.add(lProxy);
      } 
    } 
    // The data state changes only if at least one child was pasted.
    if (lModified) _setDataState(DataState.MODIFIED); 
    return lResult;
  }
  
  /**
   * After a sub field is renamed, its key is updated in both the proxy collection and the state
   * collection, so lookups by the new name find it. Children that are not sub fields, such as the
   * default value, need nothing.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    if ((this.mSubFields != null) && (this.mSubFields.contains(childObject))) {
      _prepareForModify();
      this.mSubFields.updateKey(childObject);
      getFieldReferenceState().getSubFieldsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    } 
  }
  
  /**
   * Detaches a child in both proxy and state by role string without firing events, unlike
   * _removeSubField. Emptied collections are freed on both sides, which keeps the null-means-none
   * rule. The data state becomes MODIFIED even for an unknown role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    if (roleName.equals("DefaultValue{1}")) {
      this.mDefaultValue = null;
      getFieldReferenceState().setDefaultValue(null);
    } else if (roleName.equals("SubField")) {
      if (this.mSubFields != null) {
        this.mSubFields.remove(object);
        if (this.mSubFields.isEmpty()) this.mSubFields = null; 
      } 
      getFieldReferenceState().getSubFieldsCollection().remove((FieldReferenceState)object._getState());
      if (getFieldReferenceState().getSubFieldsCollection().isEmpty()) getFieldReferenceState().freeSubFieldsCollection(); 
    }
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Counterpart of _removeChildObject: the child's existing state is linked into this state
   * instead of a new one being created, and no events are fired.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    if (roleName.equals("DefaultValue{1}")) {
      this.mDefaultValue = (DefaultValueProxy)object;
      getFieldReferenceState().setDefaultValue((DefaultValueState)this.mDefaultValue._getState());
    } else if (roleName.equals("SubField")) {
      getSubFieldsCollection().add(object);
      getFieldReferenceState().getSubFieldsCollection().add((FieldReferenceState)object._getState());
    } 
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Uses "DefaultValue" as the name.
   */
  public DefaultValue createDefaultValue() throws CreateException {
    return createDefaultValue("DefaultValue");
  }
  
  /**
   * Order matters: the name is checked, then a second default value is refused, and only then are
   * the proxy and its state created. _createState takes its name from the proxy, so the proxy must
   * exist first. DataStateException from preparing is rethrown as CreateException.
   */
  public DefaultValue createDefaultValue(String defaultValueName) throws CreateException {
    String method = "createDefaultValue()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(defaultValueName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DefaultValue name \"" + defaultValueName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDefaultValue()", lMessage); 
          throw new CreateException(lMessage, ex);
        } 
        if (hasDefaultValue()) {
          String lMessage = "\"DefaultValue\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDefaultValue()", lMessage); 
          throw new CreateException(lMessage);
        } 
        this.mDefaultValue = new DefaultValueProxy(this._mRoot, defaultValueName, this);
        getFieldReferenceState().setDefaultValue((DefaultValueState)this.mDefaultValue._createState());
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("DefaultValue", this.mDefaultValue);
          this.mDefaultValue._notifyObjectCreated();
        } 
        return this.mDefaultValue;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Same sequence as createDefaultValue, except that a name already found by getSubField is
   * refused and the new proxy is added to both sub field collections. Its state comes from
   * _createState, so it starts as NEW.
   */
  public FieldReference createSubField(String fieldReferenceName) throws CreateException {
    String method = "createSubField()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(fieldReferenceName);
        } catch (IllegalNamingException ex) {
          String lMessage = "FieldReference name \"" + fieldReferenceName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSubField()", lMessage); 
          throw new CreateException(lMessage, ex);
        } 
        if (hasSubField(fieldReferenceName)) {
          String lMessage = "FieldReference \"" + fieldReferenceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSubField()", lMessage); 
          throw new CreateException(lMessage);
        } 
        FieldReferenceProxy lProxy = new FieldReferenceProxy(this._mRoot, fieldReferenceName, this);
        getSubFieldsCollection().add(lProxy);
        getFieldReferenceState().getSubFieldsCollection().add((FieldReferenceState)lProxy._createState());
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SubFields", lProxy);
          lProxy._notifyObjectCreated();
        } 
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  public DefaultValue getDefaultValue() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return this.mDefaultValue;
    }
  }
  
  /**
   * Returns null when there are no sub fields or no entry under this name, as decided by the
   * collection lookup.
   */
  public FieldReference getSubField(String fieldReferenceName) {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mSubFields == null) return null;
      return (FieldReference)this.mSubFields.get(fieldReferenceName);
    }
  }
  
  /**
   * Returns an empty array, never null, when there are no sub fields.
   */
  public FieldReference[] getSubFields() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mSubFields == null) return new FieldReference[0];
      return (FieldReference[])this.mSubFields.toArray(new FieldReference[0]);
    }
  }
  
  /**
   * Creates the collection on first use. Calling it just to read would leave an empty collection
   * behind, which is why the readers test mSubFields directly.
   */
  MetamodelCollection getSubFieldsCollection() {
    if (this.mSubFields == null) this.mSubFields = new AggregationCollectionImpl(this, "SubFields");
    return this.mSubFields;
  }
  
  /**
   * getDefaultValue locks the same metamodel monitor again, which Java allows because the lock is
   * reentrant.
   */
  public boolean hasDefaultValue() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDefaultValue() != null;
    }
  }
  
  public boolean hasSubField(String fieldReferenceName) {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getSubField(fieldReferenceName) != null;
    }
  }
  
  public int getSubFieldCount() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mSubFields == null) return 0;
      return this.mSubFields.size();
    }
  }
  
  /**
   * Deletion is handled by the parent: a FieldReference or Parameter parent detaches this proxy
   * and notifies listeners. With no parent, or a parent of another type, nothing happens. The
   * unsetAssociations flag is not used.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    if (this._mParent != null) {
      if ((this._mParent instanceof FieldReferenceProxy)) {
        FieldReferenceProxy lParent = (FieldReferenceProxy)this._mParent;
        lParent._removeSubField(this);
      } 
      if ((this._mParent instanceof ParameterProxy)) {
        ParameterProxy lParent = (ParameterProxy)this._mParent;
        lParent._removeFieldReference(this);
      } 
    } 
  }
  
  /**
   * A no-op unless the child is the current default value. The state is cleared before the
   * deletion event is fired.
   */
  void _removeDefaultValue(DefaultValueProxy child) {
    _prepareForModify();
    if (this.mDefaultValue == child) {
      getFieldReferenceState().setDefaultValue(null);
      this.mDefaultValue = null;
      _setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled()) _notifySubObjectDeleted("DefaultValue", child);
    } 
  }
  
  /**
   * A no-op unless the child is one of the sub fields. Both the proxy collection and the state
   * collection are dropped or freed once empty, which keeps the null-means-none rule.
   */
  void _removeSubField(FieldReferenceProxy child) {
    _prepareForModify();
    if ((this.mSubFields != null) && (this.mSubFields.contains(child))) {
      this.mSubFields.remove(child);
      if (this.mSubFields.isEmpty()) {
        this.mSubFields = null;
      } 
      getFieldReferenceState().getSubFieldsCollection().remove((FieldReferenceState)child._getState());
      if (getFieldReferenceState().getSubFieldsCollection().isEmpty()) getFieldReferenceState().freeSubFieldsCollection(); 
      if (this._mRoot.isEventingEnabled()) _notifySubObjectDeleted("SubFields", child);
      _setDataState(DataState.MODIFIED);
    } 
  }
  
  /**
   * Compares the state first, then, if the compare service includes children, the default values
   * and the sub fields. Sub fields are paired by name, so with {a, b} here and {a, c} on the other
   * side the sizes match but b is not found and the result is false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    FieldReferenceProxy lProxy = (FieldReferenceProxy)object;
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    if (compareService.getIncludeChildren()) {
      if ((this.mDefaultValue != null) || (lProxy.mDefaultValue != null)) if ((this.mDefaultValue == null) || (!this.mDefaultValue._isEqualTo(lProxy.mDefaultValue, compareService, false))) return false;  if ((this.mSubFields == null) && (lProxy.mSubFields != null)) return false; if ((this.mSubFields != null) && (lProxy.mSubFields == null)) return false; if ((this.mSubFields != null) && (lProxy.mSubFields != null)) {
        if (this.mSubFields.size() != lProxy.mSubFields.size()) return false;
        Iterator it = this.mSubFields.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mSubFields.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))) return false;
        } 
      } 
    } 
    return true;
  }

  /**
   * Records differences in the compare service instead of returning a result: first the inherited
   * and state-level deltas, then, if children are included, the deltas for both aggregations.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    FieldReferenceProxy lProxy = (FieldReferenceProxy)object;
    super._compareTo(object, compareService, isRootObject);
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "DefaultValue", this.mDefaultValue, lProxy.mDefaultValue);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "SubFields", this.mSubFields, lProxy.mSubFields);
    } 
  }
  
  /**
   * Only valid once a state exists; on a hollow proxy _mState has not been set by _createState or
   * injection.
   */
  private FieldReferenceState getFieldReferenceState() {
    return (FieldReferenceState)this._mState;
  }
  
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }
  
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName() {
    return "FieldReference";
  }
  
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (this._mMetamodel) {
    }
    return lResult;
  }
  
  /**
   * Produces two lines, one with data state and key and one with the name, each ending in the
   * platform line separator.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("FieldReference[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
}
