/*
 * Exposes a view-element property definition as a proxy over its
 * AbstractViewElementPropertyDefState, with every access made under the shared _mMetamodel lock.
 * Scalar properties are read from and written to that state, and a write is followed by dirty
 * marking and, when eventing is on, a change event. The two translatable texts are held in the MDO
 * text pool, keyed by this object's path plus "@" and the property name. Tagged-value children are
 * kept in two parallel ordered collections, the proxies in mTaggedValues and their states in the
 * state's collection, and every create, add, remove, move, sort, paste and injection updates both
 * at the same positions. The single Type association is stored as a reference on the state, and
 * getType switches it between its resolvable and unresolvable forms.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.BindableEnum;
import com.sap.ide.metamodel.webdynpro.enums.BindingTypeEnum;
import com.sap.ide.metamodel.webdynpro.enums.DDicBindableEnum;
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract proxy base for property definitions; the meta class lists
 * TranslatableViewElementPropertyDef and ViewElementPropertyDef as its subclasses, and all state
 * access goes through getAbstractViewElementPropertyDefState.
 */
abstract class AbstractViewElementPropertyDefProxy
  extends CommonDevelopmentObjectProxy
  implements AbstractViewElementPropertyDef {

  /**
   * Logging location for the error messages that createTaggedValue and _clipboardPaste write
   * before throwing; the message is logged only when beError() reports that error tracing is
   * active.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractViewElementPropertyDefProxy");

  /**
   * MetaClass singleton holder.
   */
  private static class MetaClassHolder {
    /**
     * Filled in by the static initializer below, which the JVM runs once, when the holder class is
     * first used through _getMetaClass rather than when the proxy class is loaded.
     */
    static WebDynproMetaClass metaClass = null;
    
    static {

      // properties
      String[][] lProperties =  {
        {"advanced", "Boolean", "boolean", "false", "255", "false"},
        {"apiVisible", "Boolean", "boolean", "true", "255", "false"},
        {"bindable", "BindableEnum", "com.sap.ide.metamodel.webdynpro.enums.BindableEnum", "bindable", "255", "false"},
        {"bindingType", "BindingTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.BindingTypeEnum", "attribute", "255", "false"},
        {"convertible", "Boolean", "boolean", "false", "255", "false"},
        {"ddicBindable", "DDicBindableEnum", "com.sap.ide.metamodel.webdynpro.enums.DDicBindableEnum", "not_bindable", "255", "false"},
        {"dependencySupported", "Boolean", "boolean", "false", "255", "false"},
        {"deprecatedDescription", "TranslatableText", "String", "", "16384", "false"},
        {"deprecatedSince", "Integer", "int", "", "255", "false"},
        {"documentation", "TranslatableText", "String", "", "16384", "false"},
        {"primary", "Boolean", "boolean", "false", "255", "false"},
        {"readonly", "Boolean", "boolean", "false", "255", "false"},
        {"required", "Boolean", "boolean", "false", "255", "false"}
      };

      // overridden default values
      String[][] lOverriddenDefaultValues =  {};

      // outgoing aggregations
      String[][] lOutgoingAggregations = {
        {
          "TaggedValues",
          "TaggedValue",
          "multiple",
          "TaggedValue",
          "true",
          "",
          "normal",
          ""
        }
      };

      // incoming aggregations
      String[][] lIncomingAggregations = {
        {
          "ViewElementDefinition",
          "Properties"
        }
      };

      // outgoing associations
      String[][] lAssociations = {
        {
          "Type",
          "Type",
          "single",
          "DtScalarType",
          "false",
          "normal",
          "",
          "true"
        }
      };

      // incoming associations
      String[][] lIncomingAssociations = {
        {
          "UIElementContextBinding",
          "UIElementProperty"
        }
      };

      // sub classes
      String[] lSubClasses = {
        "TranslatableViewElementPropertyDef",
        "ViewElementPropertyDef"
      };

      // The tables passed here declare the thirteen properties with their model type, Java type
      // and default, the TaggedValues aggregation of multiple TaggedValue children, the incoming
      // Properties aggregation from ViewElementDefinition, the single Type association to
      // DtScalarType, and the two subclasses.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef",
        "CommonDevelopmentObject",
        lSubClasses,
        true,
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

  /**
   * Aggregated TaggedValue proxies; null while there are none.
   */
  private OrderedAggregationCollectionImpl mTaggedValues;

  /**
   * null, not an empty collection, is the marker for "no tagged values"; getTaggedValuesCollection
   * creates the collection only when a child is actually added.
   */
  AbstractViewElementPropertyDefProxy() {
    // initialize aggregations with a null value
    mTaggedValues = null;
  }

  //=============================================================================================
  // Relationship management methods
  //=============================================================================================

  /**
   * Return the object associated via the specified relation.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation pRelation) {
    // Relations known to the super class are answered there first; only relations it cannot
    // resolve fall through to the Type check below.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(pRelation);
    if (lProxy != null) {
      // lProxy has been found.
      return lProxy;
    }

    // getType() is called before the reference is read because it may replace the stored reference
    // with an unresolvable one. If the target is missing, getType returns null and stores an
    // UnresolvableReference, so the check below returns an UnresolvableObjectProxy instead of a
    // bare null.
    if (pRelation.getName().equals("Type")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getType();

      // Check for unresolvable reference after call to getType()
      ReferenceManager.Reference lReference = getAbstractViewElementPropertyDefState().getType();
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        // lAssociatedObject is an unresolvable reference
        return new UnresolvableObjectProxy(lReference);
      }

      return lAssociatedObject;
    }

    // Specified relation not found for this object
    return null;
  }

  /**
   * Return MetamodelCollection for specified relation.
   **/
  public MetamodelCollection getRelationCollection(Relation pRelation) {
    // The super class is asked first; when it returns non-null the tagged values are never
    // consulted.
    MetamodelCollection lProxyCollection = super.getRelationCollection(pRelation);
    if (lProxyCollection != null) {
      // lProxyCollection has been found.
      return lProxyCollection;
    }

    MetamodelCollection lStateCollection = null;
    // Hands out a clone of mTaggedValues rather than the field itself. If there are no tagged
    // values, or cloning fails, the null returned by the super call is passed on.
    if (pRelation.getName().equals("TaggedValues") && (mTaggedValues != null)) {
      try {
        return (MetamodelCollection) mTaggedValues.clone(); }
      catch(CloneNotSupportedException e) { return lProxyCollection;}
    }

    return lProxyCollection;
  }

  /**
   * Return all child proxies of this object.
   **/
  public Vector _getAllChildren(boolean pIncludeMDOs) {
    // Super-class children come first and the tagged-value proxies follow in aggregation order;
    // only proxies are collected here, not their states.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(pIncludeMDOs));
    if (mTaggedValues != null) {
      lResult.addAll(mTaggedValues);
    }

    return lResult;
  }

  /**
   * This method returns the parent "ViewElementDefinition" object, or null if this object is
   * not aggregated by one.
   */
  public ViewElementDefinition getViewElementDefinition() {
    // Holding the metamodel lock keeps _mParent and its role lookup consistent while they are
    // checked together.
    synchronized(_mMetamodel) {
      _prepareForRead();
      // The parent is returned only when it reports this object under the role "Property"; any
      // other parent, or none, yields null.
      if ( (_mParent != null) &&
           (_mParent._getAggregatedViaRole(this).equals("Property")) ) {
        return (ViewElementDefinition) _mParent;
      }
      else {
        return null;
      }
    }
  }

  // aggregation management methods

  /**
   * Return a string describing the aggregation via which the given child has been registered
   * in this object, or an empty string if it is not a child of this object.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
    // An empty string from the super class means the child is not registered there, so only then
    // is the TaggedValues aggregation searched.
    String lRole = super._getAggregatedViaRole(pChild);

    // Role is different from an empty string.
    if (!(lRole.equals(""))) return lRole;

    if ( (mTaggedValues != null) && mTaggedValues.contains(pChild) ) {
      return "TaggedValue";
    }

    return "";
  }

  /**
   * Inject attributes of a development objects state. All attributes are overwritten, no
   * matter whether they differ or not. Existing child proxies are reused, child proxies
   * without a state any more are deleted.
   */
  protected void _injectState(String pParentPath, DevelopmentObjectState pState) {
    // Super-class attributes are injected first. The tagged values are then rebuilt from the
    // state, reusing existing proxies by name. For example, with old proxies A and B and a state
    // holding B and C, B is reused, C is created, the new collection is [B, C], and A is left in
    // the snapshot and deleted at the end.
    super._injectState(pParentPath, pState);

    MetamodelCollection stateCollection = null;

    OrderedAggregationCollectionImpl lPreviousTaggedValues = null;
    OrderedAggregationCollectionImpl lOrderedTaggedValues = null;
    // retrieve aggregated objects which have to be updated or released
    if (mTaggedValues != null) {
      // clone for preventing ConcurrentModificationExceptions
      try {
        // A snapshot of the old proxies is taken; matched proxies are removed from it, so whatever
        // is left afterwards is exactly the set of proxies that no longer have a state.
        lPreviousTaggedValues = (OrderedAggregationCollectionImpl) mTaggedValues.clone(); }
      catch(CloneNotSupportedException e) {}
    }

    if (getAbstractViewElementPropertyDefState().hasTaggedValue()) {
      // A fresh collection receives the proxies in the order of the state collection, so after
      // injection the proxy order always matches the state order.
      lOrderedTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");

      try {
        // The loop runs over a clone of the state collection; if cloning throws, stateCollection
        // stays null.
        stateCollection = (MetamodelCollection)
          getAbstractViewElementPropertyDefState().getTaggedValuesCollection().clone(); }
      catch(CloneNotSupportedException e) {}

      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        TaggedValueState lState = (TaggedValueState) it.next();
        // check if there is a proxy instance already, reuse it then
        TaggedValueProxy lProxy = null;
        if (mTaggedValues != null) {
          // Existing proxies are looked up by the state's lower-cased name through
          // getWithExactCase, which keeps the key comparison tied to the lower-cased form.
          lProxy = (TaggedValueProxy) mTaggedValues.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          // new, this child object does not yet exist in the metamodel proxy
          lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
        }
        else {
          // existing, remove proxy from list of all child objects
          lPreviousTaggedValues.remove(lProxy);
        }
        // add updated object to new collection!
        lOrderedTaggedValues.add(lProxy);

        // install path, register in cache
        String childPath =
          (pParentPath != null) ? pParentPath+"/TaggedValue:"+lState.getName()
                                : "TaggedValue:"+lState.getName();
        // The proxy is registered in the MDO cache under its path before its own state is
        // injected, so the recursive call runs with the child already cached.
        _getMDO().cachePut(childPath, lProxy);

        // extract dependent objects
        lProxy._injectState(childPath, lState);
      }

      // The rebuilt collection replaces the old field only after every child has been injected.
      mTaggedValues = lOrderedTaggedValues;
    }
    else {
      // When the state has no tagged values, the proxy side returns to the null "none" marker, and
      // every old proxy remains in the snapshot for release.
      mTaggedValues = null;
    }

    // now release all the objects left
    if (lPreviousTaggedValues != null) {
      // Proxies left over from the snapshot are deleted unless they are already HOLLOW.
      Iterator it = lPreviousTaggedValues.iterator();
      while (it.hasNext()) {
        TaggedValueProxy proxy = (TaggedValueProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
  }

  /**
   * Inject attributes of the given development objects state taken from the clipboard and
   * create new proxies for all aggregated TaggedValue states.
   */
  protected void _injectStateFromClipboard( DevelopmentObjectState pState,
                                            HashMap pObjectStates,
                                            HashMap pTextStates,
                                            SourcePathIdentifier pSourcePathIdentifier)
                                               throws CreateException {
    // When pasting, the states already sit in this object's state collection, so only proxies are
    // created and added here; proxies are never reused, unlike in _injectState.
    super._injectStateFromClipboard(pState, pObjectStates, pTextStates, pSourcePathIdentifier);
    Vector lVector = null;

    if (getAbstractViewElementPropertyDefState().hasTaggedValue()) {
      // fill the new collections with all the new child proxies
      Iterator it = getAbstractViewElementPropertyDefState().getTaggedValuesCollection().iterator();
      while (it.hasNext()) {
        TaggedValueState lState = (TaggedValueState) it.next();
        // proxy instances always have to be new here
        TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
        // getTaggedValuesCollection creates mTaggedValues on first use, so the first pasted child
        // switches it from null to a live collection.
        getTaggedValuesCollection().add(lProxy);
        // post processing step
        lProxy._injectStateFromClipboard( lState,
                                          pObjectStates,
                                          pTextStates,
                                          pSourcePathIdentifier);
      }
    }
  }

  /**
   * Paste the TaggedValue states of the given list into this object; remaining states are
   * handed on to the super class.
   */
  public ArrayList _clipboardPaste( AggregationImpl pTargetAggregation,
                                    HashMap pTargetAggregations,
                                    ArrayList pObjectStatesOrdered,
                                    HashMap pObjectStates,
                                    HashMap pTextStates,
                                    SourcePathIdentifier pSourcePathIdentifier)
                                      throws CreateException {
    try {
      // Any failure to prepare for modification is wrapped in a CreateException, so callers see a
      // single exception type.
      _prepareForModify(); }
    catch (Exception e) {
      throw new CreateException(e);
    }
    ArrayList lResult = new ArrayList();
    // A target aggregation that is not one of this class's own aggregations is passed straight to
    // the super class, without scanning the states here.
    if (pTargetAggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(pTargetAggregation)) {
        return super._clipboardPaste( pTargetAggregation,
                                      pTargetAggregations,
                                      pObjectStatesOrdered,
                                      pObjectStates,
                                      pTextStates,
                                      pSourcePathIdentifier);
      }
    }
    boolean lModified = false;
    Iterator it = pObjectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // Only states whose class is exactly TaggedValueState are taken here; states of any other
      // class, subclasses included, stay in the list for the super class.
      if (lState.getClass() == TaggedValueState.class) {
        // A name that already exists aborts the paste with a CreateException. Tagged values pasted
        // earlier in this loop stay in place, because the loop does not undo them.
        if (hasTaggedValue(lState.getName())) {
          String lMessage = "TaggedValue " +
            "\"" + lState.getName() + "\"" + " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(
              sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // The proxy and its state are added to both collections before the state is injected, so
        // the child is fully attached while its own clipboard data is processed.
        TaggedValueProxy lProxy = new TaggedValueProxy(_mRoot, lState.getName(), this);
        getTaggedValuesCollection().add(lProxy);
        getAbstractViewElementPropertyDefState().getTaggedValuesCollection().add((TaggedValueState) lState);
        try {
          lProxy._injectStateFromClipboard( lState,
                                            pObjectStates,
                                            pTextStates,
                                            pSourcePathIdentifier); }
        catch (CreateException e) {
          // If the child's injection fails, the child proxy is deleted through _deleteInternal
          // before the exception is rethrown.
          lProxy._deleteInternal();
          throw e;
        }
        // if everything was okay remove the state from the incoming collection
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);
          lProxy._notifyObjectCreated();
        }

        // The data state is set once, after the loop, and only if at least one tagged value was
        // pasted.
        lModified = true;
        lResult.add(lProxy);
      }
    }
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    // Remaining states are pasted by the super class, and its result is appended after the tagged
    // values pasted here.
    if (!pObjectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste( pTargetAggregation,
                                            pTargetAggregations,
                                            pObjectStatesOrdered,
                                            pObjectStates,
                                            pTextStates,
                                            pSourcePathIdentifier));
    }
    return lResult;
  }

  // specific add and remove methods

  /**
   * Update the keys of a renamed child object.
   */
  public void _childObjectRefactored(String pOldAggregationKey, DevelopmentObjectProxy pChildObject) {
    // The super class handles its own aggregations first; when the renamed child is a tagged
    // value, both the proxy map and the state map are rekeyed to its new name.
    super._childObjectRefactored(pOldAggregationKey, pChildObject);
    if ( (mTaggedValues != null) && mTaggedValues.contains(pChildObject) ) {
      _prepareForModify();
      // refactor proxy map
      mTaggedValues.updateKey(pChildObject);
      // refactor state list and map
      getAbstractViewElementPropertyDefState().getTaggedValuesCollection().updateKey(pChildObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * Internal method for removing a child from the aggregated collection of a metamodel object.
   * The object is removed from the proxy collection and its state from the state collection.
   */
  public void _removeChildObject(DevelopmentObjectProxy pChildObject, String pRoleName) {
    // Modification is prepared before the super call, and the object is marked MODIFIED whatever
    // the role name is.
    _prepareForModify();
    super._removeChildObject(pChildObject, pRoleName);
    if (pRoleName.equals("TaggedValue")) {
      if (mTaggedValues != null) {
        // Both collections collapse back to their empty markers when their last child goes: the
        // proxy field is set to null and the state collection is freed.
        mTaggedValues.remove(pChildObject);
        if (mTaggedValues.isEmpty()) {
          mTaggedValues = null;
        }
      }
      getAbstractViewElementPropertyDefState().getTaggedValuesCollection().remove((TaggedValueState) pChildObject._getState());
      if (getAbstractViewElementPropertyDefState().getTaggedValuesCollection().isEmpty()) {
        getAbstractViewElementPropertyDefState().freeTaggedValuesCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Internal method for adding a child to the aggregated collection of a metamodel object.
   * The object is added to the proxy collection and its state to the state collection.
   */
  public void _addChildObject(DevelopmentObjectProxy pChildObject, String pRoleName) {
    // For the role "TaggedValue", the child proxy and its state are appended at the end of the two
    // collections, so their positions stay aligned.
    _prepareForModify();
    super._addChildObject(pChildObject, pRoleName);
    if (pRoleName.equals("TaggedValue")) {
      getTaggedValuesCollection().add(pChildObject);
      getAbstractViewElementPropertyDefState().getTaggedValuesCollection().add((TaggedValueState) pChildObject._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  //=============================================================================================
  // Attribute retrieval/modification methods
  //=============================================================================================

  /**
   * Set property 'advanced'.
   */
  public void setAdvanced(boolean pValue) {
    // Every setter follows the same pattern: prepare for modification, compare old and new as
    // strings, write, mark MODIFIED and, when eventing is on, notify with the string values.
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getAdvanced());
      // Setting the current value again is a no-op. For example, with a stored false and pValue
      // false, "false".equals("false") returns early, with no dirty mark and no event.
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setAdvanced(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("advanced", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'advanced'.
   */
  public boolean getAdvanced() {
    // Getters take the lock and prepare for reading, then return the value straight from the
    // state.
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getAdvanced();
    }
  }

  /**
   * Set property 'apiVisible'.
   */
  public void setApiVisible(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getApiVisible());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setApiVisible(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("apiVisible", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'apiVisible'.
   */
  public boolean getApiVisible() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getApiVisible();
    }
  }

  /**
   * Set property 'bindable'.
   */
  public void setBindable(BindableEnum pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getBindable());
      // Enum values are stored as their toString() form, and the old value is compared in that
      // form; a null pValue throws a NullPointerException at this call, after modification has
      // been prepared.
      if (lOldValue.equals(pValue.toString())) return;
      getAbstractViewElementPropertyDefState().setBindable(pValue.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("bindable", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'bindable'.
   */
  public BindableEnum getBindable() {
    synchronized(_mMetamodel){
      _prepareForRead();
      // The stored string is mapped back to the enum through valueOf; the default stored value in
      // the meta class is "bindable".
      return BindableEnum.valueOf(getAbstractViewElementPropertyDefState().getBindable());
    }
  }

  /**
   * Set property 'bindingType'.
   */
  public void setBindingType(BindingTypeEnum pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getBindingType());
      if (lOldValue.equals(pValue.toString())) return;
      getAbstractViewElementPropertyDefState().setBindingType(pValue.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("bindingType", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'bindingType'.
   */
  public BindingTypeEnum getBindingType() {
    synchronized(_mMetamodel){
      _prepareForRead();
      // The stored string is turned back into a BindingTypeEnum; the meta class default is
      // "attribute".
      return BindingTypeEnum.valueOf(getAbstractViewElementPropertyDefState().getBindingType());
    }
  }

  /**
   * Set property 'convertible'.
   */
  public void setConvertible(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getConvertible());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setConvertible(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("convertible", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'convertible'.
   */
  public boolean getConvertible() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getConvertible();
    }
  }

  /**
   * Set property 'ddicBindable'.
   */
  public void setDdicBindable(DDicBindableEnum pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getDdicBindable());
      // As with the other enum setters, the comparison uses the toString() form that is stored in
      // the state.
      if (lOldValue.equals(pValue.toString())) return;
      getAbstractViewElementPropertyDefState().setDdicBindable(pValue.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("ddicBindable", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'ddicBindable'.
   */
  public DDicBindableEnum getDdicBindable() {
    synchronized(_mMetamodel){
      _prepareForRead();
      // The meta class default for this stored string is "not_bindable".
      return DDicBindableEnum.valueOf(getAbstractViewElementPropertyDefState().getDdicBindable());
    }
  }

  /**
   * Set property 'dependencySupported'.
   */
  public void setDependencySupported(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getDependencySupported());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setDependencySupported(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("dependencySupported", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'dependencySupported'.
   */
  public boolean getDependencySupported() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getDependencySupported();
    }
  }

  public String getDeprecatedDescription() {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText(); }
      else {
        return ""; }
    }
  }

  public String getDeprecatedDescription( String pLanguage) {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
      // Same key, but the lookup is passed the given language; "" is returned when there is no
      // entry for it.
      TextData lTextData = lTextPool.getTextData(lKey, pLanguage);
      if (lTextData != null) {
        return lTextData.getText(); }
      else {
        return ""; }
    }
  }

  /**
   * Writes the text to the text pool. This object's data state is not changed here, and there is
   * no early return when the value is unchanged.
   */
  public void setDeprecatedDescription(String pValue) {
    synchronized(_mMetamodel){
      // default values
      String lMaxLength = "16384";
      String lTextType = "technicaltextlong";
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription";
      TextData lOldData = lTextPool.getTextData(lKey);
      // An existing entry keeps its own max length and text type; the defaults "16384" and
      // "technicaltextlong" apply only when no entry exists yet.
      if ( lOldData != null ) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, pValue, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        // The old value in the event is null, not "", when no text existed before.
        _notifyPropertyChanged( "deprecatedDescription",
                                ((lOldData != null) ? lOldData.getText() : null),
                                pValue);
      }
    }
  }

  public TranslatableText getDeprecatedDescriptionAsTranslatableText() {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      // Returns the pool's TranslatableText handle for the same path-based key; _delete uses it to
      // remove the text.
      return lTextPool.getText(
                              sObjectPathResolver.getPathFromObject(this) + "@deprecatedDescription");
    }
  }

  /**
   * Set property 'deprecatedSince'.
   */
  public void setDeprecatedSince(int pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      // For an int, the string comparison is the same as comparing the numbers, since
      // String.valueOf gives one form per int value.
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getDeprecatedSince());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setDeprecatedSince(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("deprecatedSince", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'deprecatedSince'.
   */
  public int getDeprecatedSince() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getDeprecatedSince();
    }
  }

  public String getDocumentation() {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      // Same text-pool scheme as deprecatedDescription, under the key suffix "@documentation",
      // with "" as the fallback when there is no entry.
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText(); }
      else {
        return ""; }
    }
  }

  public String getDocumentation( String pLanguage) {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lTextData = lTextPool.getTextData(lKey, pLanguage);
      if (lTextData != null) {
        return lTextData.getText(); }
      else {
        return ""; }
    }
  }

  /**
   * Mirrors setDeprecatedDescription: an existing entry keeps its length and type, otherwise the
   * defaults apply, and the event carries null as the old value when there was no entry.
   */
  public void setDocumentation(String pValue) {
    synchronized(_mMetamodel){
      // default values
      String lMaxLength = "16384";
      String lTextType = "technicaltextlong";
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lOldData = lTextPool.getTextData(lKey);
      if ( lOldData != null ) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, pValue, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged( "documentation",
                                ((lOldData != null) ? lOldData.getText() : null),
                                pValue);
      }
    }
  }

  public TranslatableText getDocumentationAsTranslatableText() {
    synchronized(_mMetamodel){
      TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
      // The same path-based key as the documentation getters and setter.
      return lTextPool.getText(
                              sObjectPathResolver.getPathFromObject(this) + "@documentation");
    }
  }

  /**
   * Set property 'primary'.
   */
  public void setPrimary(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getPrimary());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setPrimary(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("primary", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'primary'.
   */
  public boolean getPrimary() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getPrimary();
    }
  }

  /**
   * Set property 'readonly'.
   */
  public void setReadonly(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getReadonly());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setReadonly(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("readonly", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'readonly'.
   */
  public boolean getReadonly() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getReadonly();
    }
  }

  /**
   * Set property 'required'.
   */
  public void setRequired(boolean pValue) {
    synchronized(_mMetamodel){
      _prepareForModify();
      String lOldValue = String.valueOf(getAbstractViewElementPropertyDefState().getRequired());
      if (lOldValue.equals(String.valueOf(pValue))) return;
      getAbstractViewElementPropertyDefState().setRequired(pValue);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("required", lOldValue, String.valueOf(pValue));
      }
    }
  }

  /**
   * Get property 'required'.
   */
  public boolean getRequired() {
    synchronized(_mMetamodel){
      _prepareForRead();
      return getAbstractViewElementPropertyDefState().getRequired();
    }
  }

//=============================================================================================
// create/get child objects methods
//=============================================================================================
  /**
   * Create a new TaggedValue with the given name at the end of the aggregation.
   */
  public TaggedValue createTaggedValue( String pTaggedValueName) throws CreateException {
    // The steps run in a fixed order: prepare for modification, check the name syntax, reject
    // duplicates, then create the proxy and append it and its new state at the end of the two
    // collections, and finally send the events.
    String method = "createTaggedValue()";
    // appropriate checks
    TaggedValueProxy lProxy = null;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          // A name rejected by the naming service is reported as a CreateException whose cause is
          // the IllegalNamingException.
          sNamingService.checkDevelopmentObjectName(pTaggedValueName);
        }
        catch (IllegalNamingException ine) {
          String lMessage = "TaggedValue name " +
            "\"" + pTaggedValueName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(
              sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage, ine);
        }

        // The duplicate check goes through hasTaggedValue and therefore uses the lookup of
        // mTaggedValues.get.
        if (hasTaggedValue(pTaggedValueName)) {
          String lMessage = "TaggedValue " +
            "\"" + pTaggedValueName + "\"" + " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(
              sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new TaggedValueProxy(_mRoot, pTaggedValueName, this);
        getTaggedValuesCollection().add(lProxy);
        // _createState() builds the child's new state; appending it right after the proxy keeps
        // the two collections the same length.
        getAbstractViewElementPropertyDefState().getTaggedValuesCollection().add((TaggedValueState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException e) {
        throw new CreateException(e);
      }
    }
    return (TaggedValue) lProxy;
  }

  /**
   * Create a new TaggedValue with the given name at the given position of the aggregation.
   */
  public TaggedValue createTaggedValue( String pTaggedValueName, int pPosition) throws CreateException {
    String method = "createTaggedValue()";
    // appropriate checks
    TaggedValueProxy lProxy = null;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(pTaggedValueName);
        }
        catch (IllegalNamingException ine) {
          String lMessage = "TaggedValue name " +
            "\"" + pTaggedValueName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(
              sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage, ine);
        }

        if (hasTaggedValue(pTaggedValueName)) {
          String lMessage = "TaggedValue " +
            "\"" + pTaggedValueName + "\"" + " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(
              sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new TaggedValueProxy(_mRoot, pTaggedValueName, this);
        // The proxy and its state are inserted at the same pPosition in both collections, so their
        // indexes keep matching.
        getTaggedValuesCollection().add(pPosition, lProxy);
        getAbstractViewElementPropertyDefState().getTaggedValuesCollection().add(pPosition, (TaggedValueState) lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException e) {
        throw new CreateException(e);
      }
    }
    return (TaggedValue) lProxy;
  }

  /**
   * Return the TaggedValue with the given name, or null.
   */
  public TaggedValue getTaggedValue(String pTaggedValueName) {
    synchronized(_mMetamodel){
      _prepareForRead();
      if (mTaggedValues == null) return null;
      // A name lookup in the proxy collection; null when there are no tagged values at all, or
      // none with that name.
      return (TaggedValue) mTaggedValues.get(pTaggedValueName);
    }
  }

  /**
   * Return the TaggedValue at the given position, or null if there are none.
   */
  public TaggedValue getTaggedValue( int pPosition) {
    synchronized(_mMetamodel){
      _prepareForRead();
      if (mTaggedValues == null) return null;
      // Looks up by index; null is returned only when no tagged values exist.
      return (TaggedValue) mTaggedValues.get(pPosition);
    }
  }

  /**
   * Return all aggregated TaggedValues.
   */
  public TaggedValue[] getTaggedValues() {
    synchronized(_mMetamodel){
      _prepareForRead();
      // Returns an empty array instead of null when there are no tagged values.
      if (mTaggedValues == null) return new TaggedValue[0];
      return (TaggedValue[]) mTaggedValues.toArray(new TaggedValue[0]);
    }
  }

  /**
   * Return the collection of all aggregated TaggedValues, creating it if necessary.
   */
  /*package*/ MetamodelOrderedCollection getTaggedValuesCollection(){
    // Lazily creates the proxy collection. It takes no lock and does no read/modify preparation
    // itself.
    if (mTaggedValues == null) {
      mTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");
    }
    return mTaggedValues;
  }

  /**
   * Return whether a TaggedValue with the given name exists.
   */
  public boolean hasTaggedValue( String pTaggedValueName) {
    synchronized(_mMetamodel){
      _prepareForRead();
      // The nested synchronized in getTaggedValue re-enters the lock this thread already holds.
      return (getTaggedValue(pTaggedValueName) != null);
    }
  }

  /**
   * Return the number of aggregated elements.
   * @return   a non-negative number as the number of elements
   */
  public int getTaggedValueCount() {
    synchronized(_mMetamodel){
      _prepareForRead();
      if (mTaggedValues==null) return 0;
      return mTaggedValues.size();
    }
  }

  /**
   * This function allows you to find out if an optional reference within a development object
   * is really set/assigned or not.
   */
  public boolean hasType() {
    synchronized(_mMetamodel){
      // getType() may rewrite the stored reference as a side effect, so even this check can switch
      // it between its resolvable and unresolvable forms.
      return (getType() != null);
    }
  }

  // key-position mapping methods

  /**
   * Return the position number of the specified aggregated object.
   * @param pObject   aggregated TaggedValue of this object
   * @return          aggregation position [0..n-1], or -1, if not found
   */
  public int getTaggedValuePosition(TaggedValue pObject) {
    synchronized(_mMetamodel){
      _prepareForRead();
      // check if object is assigned to a parent/aggregation
      if (!(((DevelopmentObjectProxy) pObject)._isValid())) {
        throw new IllegalObjectException("Object "+((DevelopmentObjectProxy) pObject)._getKey()+" is not valid!");
      }
      if (mTaggedValues == null) return -1;
      return mTaggedValues.indexOf(pObject);
    }
  }

  /**
   * Move specified aggregated TaggedValue from fromPosition to toPosition.
   * @param fromPosition   aggregation position in [0..getTaggedValueCount()-1]
   * @param toPosition     aggregation position in [0..getTaggedValueCount()-1]
   */
  public void moveTaggedValue(int fromPosition, int toPosition) {
    synchronized(_mMetamodel){
      // With no tagged values, the call returns silently without checking the positions.
      _prepareForRead();
      if (mTaggedValues == null) return;
      // Both positions must be in 0..size-1; with three tagged values, fromPosition 3 throws and 2
      // is accepted.
      if ((fromPosition < 0) || (fromPosition > mTaggedValues.size()-1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mTaggedValues.size()-1));
      }
      if ((toPosition < 0) || (toPosition > mTaggedValues.size()-1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mTaggedValues.size()-1));
      }

      // The proxy is fetched before the move so that the event can name the object that changed
      // position.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mTaggedValues.get(fromPosition);
      _prepareForModify();
      mTaggedValues.move(fromPosition, toPosition);
      // The state collection is moved with the same indexes, so its order keeps matching the
      // proxies.
      getAbstractViewElementPropertyDefState().getTaggedValuesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("TaggedValues", lProxy, fromPosition, toPosition);
      }
    }
  }

  // set/get methods of associated objects

  /**
   * Set association to DevelopmentObject.
   */
  public void setType(DevelopmentObject pObject) {
    synchronized(_mMetamodel){
      _prepareForModify();
      // The old target is obtained through getType(), which may also rewrite the stored reference.
      DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getType();
      // Returns early when both old and new are unset, or when the same resolved object is set
      // again. A stored unresolvable reference with a null argument is not skipped: getType()
      // yields null but the state is not null, so the reference is cleared.
      if (((pObject == null) && (getAbstractViewElementPropertyDefState().getType() == null)) ||
          ((pObject != null) && (pObject == lOldProxy))) {
        return;
      }

      DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) pObject;
      if (lNewProxy == null) {
        // unset reference
        getAbstractViewElementPropertyDefState().setType(null);
      }
      else {
        // set reference after checking that lNewProxy is of an allowed type
        _checkForeignObject(lNewProxy, new String[][]
          { {"DtDictionary", "DtScalarType"} });
        getAbstractViewElementPropertyDefState().setType(lNewProxy._getReference());
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        // The event carries the old target's key, or null when there was none resolved.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("Type", lKey, lNewProxy);
      }
    }
  }

  /**
   * Get association to DevelopmentObject. The stored reference is switched to an unresolvable
   * one if the object cannot be found, and back if it can be found again.
   */
  public DevelopmentObject getType() {
    String method = "getType()";
    synchronized(_mMetamodel){
      _prepareForRead();
      DevelopmentObjectProxy lResult = null;
      ReferenceManager.Reference lReference = getAbstractViewElementPropertyDefState().getType();
      if (lReference != null) {
        // References with a model name other than "WebDynpro" are resolved through
        // _retrieveForeignObject; the others are looked up in this metamodel, and only if they
        // exist.
        if (!(lReference.getModelName().equals("WebDynpro"))) {
          lResult = _retrieveForeignObject(lReference);
        }
        else {
          if (_mMetamodel.objectExists(lReference)) {
            lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
          }
        }
        // A lookup that fails downgrades the stored reference to an unresolvable one built from
        // the same package, name, type and path; a later successful lookup restores a normal
        // reference from the found object.
        if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          getAbstractViewElementPropertyDefState().setType(
            _mReferenceManager.getUnresolvableReference(
              lReference.getMDOPackage(), lReference.getMDOName(),
              lReference.getMDOType(), lReference.getPath()));
        }
        else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
          // reference resolved again
          getAbstractViewElementPropertyDefState().setType(lResult._getReference());
        }
      }
      return lResult;
    }
  }

  // delete methods

  /**
   * Delete the translatable texts of this object, the object itself, and remove it from its
   * parent ViewElementDefinition.
   */
  public void _delete(boolean pUnsetAssociations) throws DeleteException {
    // delete translatable texts
    TranslatableText lText = null;
    // Both translatable texts are deleted before super._delete; their pool keys are built from
    // this object's path.
    lText = getDeprecatedDescriptionAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }

    lText = getDocumentationAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }

    // After the super deletion, the object is detached from a ViewElementDefinitionProxy parent;
    // any other kind of parent is left untouched.
    super._delete(pUnsetAssociations);

    // remove this object from the aggregation of the parent
    if ( (_mParent != null) &&
         (_mParent instanceof ViewElementDefinitionProxy) ) {
      ((ViewElementDefinitionProxy) _mParent)._removeProperty(this);
    }
  }

  /**
   * Internal method for removing a TaggedValue from the aggregated collection of this object.
   * The proxy and its state are removed and a deletion event is sent.
   */
  /*package*/ void _removeTaggedValue(TaggedValueProxy pChild) {
    _prepareForModify();
    // A child not held here leaves the object unchanged: no event and no dirty mark.
    if ( (mTaggedValues != null) && mTaggedValues.contains(pChild) ) {
      mTaggedValues.remove(pChild);
      if (mTaggedValues.isEmpty()) {
        mTaggedValues = null;
      }
      // The state is removed alongside the proxy, and an empty state collection is freed, matching
      // the null marker on the proxy side.
      getAbstractViewElementPropertyDefState().getTaggedValuesCollection().remove((TaggedValueState) pChild._getState());
      if (getAbstractViewElementPropertyDefState().getTaggedValuesCollection().isEmpty()) {
        getAbstractViewElementPropertyDefState().freeTaggedValuesCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("TaggedValues", pChild);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  // compare

  /**
   * Return whether the attributes, texts, children and associations of this development object
   * equal those of the given development object.
   */
  public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pIsRootObject) {
    if (!super._isEqualTo(pObject,pCompareService,pIsRootObject)) {
      return false;
    }
    // The cast assumes the super comparison has already ruled out objects of another kind.
    AbstractViewElementPropertyDefProxy lProxy = (AbstractViewElementPropertyDefProxy) pObject;
    // compare states
    if (!_mState.isEqualTo(lProxy._mState, pIsRootObject)) {
      return false;
    }

    // handle translatable properties
    if (!(getDeprecatedDescription().equals(lProxy.getDeprecatedDescription())))
      return false;
    if (!(getDocumentation().equals(lProxy.getDocumentation())))
      return false;

    // handle aggregations
    if (pCompareService.getIncludeChildren()) {
      // handle null initialized aggregations
      if ( ((mTaggedValues == null) && (lProxy.mTaggedValues != null)) ||
           ((mTaggedValues != null) && (lProxy.mTaggedValues == null)) ) {
        return false;
      }
      if ((mTaggedValues != null) && (lProxy.mTaggedValues != null)) {
        if (mTaggedValues.size() != lProxy.mTaggedValues.size()) {
          return false;
        }
        // Children are compared pairwise by position, so the same children in another order are
        // unequal; the recursion passes false for pIsRootObject.
        for (int i=0; i<mTaggedValues.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mTaggedValues.get(i);
          if ( (lAggregatedProxy == null) ||
               !(((DevelopmentObjectProxy) mTaggedValues.get(i))._isEqualTo(lAggregatedProxy, pCompareService, false)) ) {
            return false;
          }
        }
      }
    }

    // handle associations
    if (pCompareService.getIncludeAssociations()) {
      // Within one metamodel, targets that the compare service treats as inner objects on both
      // sides must map to each other; otherwise the two targets must be the very same proxy, or
      // both null.
      if (getMetamodel() == lProxy.getMetamodel()) {
        // same metamodel
        DevelopmentObjectProxy lObject1 = (DevelopmentObjectProxy) getType();
        DevelopmentObjectProxy lObject2 = (DevelopmentObjectProxy) lProxy.getType();
        if (pCompareService.isInnerObject1(lObject1) && pCompareService.isInnerObject2(lObject2)) {
          if (!pCompareService.associateSameInnerObject(lObject1, lObject2)) {
            return false;
          }
        }
        else if (lObject1 != lObject2) {
          return false;
        }
      }
      else {
        DevelopmentObjectProxy lObject1 = (DevelopmentObjectProxy) getType();
        DevelopmentObjectProxy lObject2 = (DevelopmentObjectProxy) lProxy.getType();
        // Across metamodels, two unset targets are equal and exactly one unset target is a
        // difference; otherwise inner objects are matched by the compare service and other objects
        // by their keys.
        if ((lObject1 != null) || (lObject2 != null)) {
          if ((lObject1 == null) ^ (lObject2 == null)) {
            return false;
          }
          else if (pCompareService.isInnerObject1(lObject1) && pCompareService.isInnerObject2(lObject2)) {
            if (!pCompareService.associateSameInnerObject(lObject1, lObject2)) {
              return false;
            }
          }
          else if (!((lObject1._getKey()).equals(lObject2._getKey()))) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Compute the differences to the given development object by delegating to the compare
   * service.
   */
  public void _compareTo(DevelopmentObjectProxy pObject, CompareService pCompareService, boolean pIsRootObject) {
    AbstractViewElementPropertyDefProxy lProxy = (AbstractViewElementPropertyDefProxy) pObject;

    // The super class computes its deltas first; the translatable texts, children and Type deltas
    // are then added through the compare service.
    super._compareTo(pObject, pCompareService, pIsRootObject);

    // compare translatable attrs and aggregations
    pCompareService.computeDeltaForTranslatableProperty(this, lProxy, "deprecatedDescription");
    pCompareService.computeDeltaForTranslatableProperty(this, lProxy, "documentation");

    // handle aggregations
    if (pCompareService.getIncludeChildren()) {
      pCompareService.computeDeltaForMultipleNonMDOAggregation(
        this, "TaggedValues", mTaggedValues, lProxy.mTaggedValues);
    }

    // handle associations
    if (pCompareService.getIncludeAssociations()) {
      pCompareService.computeDeltaForSingleAssociation(
        this,"Type",(DevelopmentObjectProxy) getType(),(DevelopmentObjectProxy)lProxy.getType(),
        getAbstractViewElementPropertyDefState().getType(), lProxy.getAbstractViewElementPropertyDefState().getType());
    }
  }

  /**
   * Sort the aggregated TaggedValues and reorder their states accordingly.
   */
  public void sortTaggedValues(Comparator pComparator) {
    synchronized(_mMetamodel){
      _prepareForModify();
      // Sorting with no tagged values returns after the modification has been prepared, without
      // marking the object dirty.
      if (mTaggedValues == null) {
        return;
      }
      mTaggedValues.sort(pComparator);

      OrderedStateCollection osc = getAbstractViewElementPropertyDefState().getTaggedValuesCollection();

      // The states are reordered to match the sorted proxies through a name-keyed map. For
      // example, states [b, a] and sorted proxies [a, b] give the map {a, b}, the collection is
      // cleared, and then a and b are added again. This relies on proxy and state names being
      // identical and unique.
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = mTaggedValues.iterator();
      while (it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * The state of this development object.
   */
  private AbstractViewElementPropertyDefState getAbstractViewElementPropertyDefState() {
    // The state is cast to the type this proxy's state is assumed to have; all property and child
    // access goes through this cast.
    return (AbstractViewElementPropertyDefState) _mState;
  }

  /**
   * Returns the meta class of a development objects.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Returns the meta class of a development objects.
   */
  public static MetaClassImpl _getMetaClass() {
    // The first call triggers the holder's static initializer, which builds the meta class exactly
    // once.
    return MetaClassHolder.metaClass;
  }

  /**
   * Returns the class name of a development object.
   */
  public String _getClassName() {
    return "AbstractViewElementPropertyDef";
  }

  /**
   * Validate this object; only the inherited checks apply.
   */
  public Vector _validate() {
    // No checks of its own; the inherited results are copied under the metamodel lock.
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Return a multi-line description of this object and its properties.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Prints the data state and key, then one line per property, each with its own getter and
    // lock, separated by the platform line separator from the system properties.
    lText.append("AbstractViewElementPropertyDef["+ _getDataState() +
                 "]:" + " Key=" + this._getKey() +
                 System.getProperty("line.separator"));

    lText.append(" ->advanced: " + getAdvanced() + System.getProperty("line.separator"));

    lText.append(" ->apiVisible: " + getApiVisible() + System.getProperty("line.separator"));

    lText.append(" ->bindable: " + getBindable() + System.getProperty("line.separator"));

    lText.append(" ->bindingType: " + getBindingType() + System.getProperty("line.separator"));

    lText.append(" ->convertible: " + getConvertible() + System.getProperty("line.separator"));

    lText.append(" ->ddicBindable: " + getDdicBindable() + System.getProperty("line.separator"));

    lText.append(" ->dependencySupported: " + getDependencySupported() + System.getProperty("line.separator"));

    lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));

    lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));

    lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));

    lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

    lText.append(" ->primary: " + getPrimary() + System.getProperty("line.separator"));

    lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));

    lText.append(" ->required: " + getRequired() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
