/*
 * Keeps a proxy for a view element definition in step with its ViewElementDefinitionState. The
 * proxy holds three ordered child lists (outgoing aggregation defs, property defs and tagged
 * values) and two associations: a single default aggregation and a set of implemented marker
 * interfaces. State comes in through _injectState, which reuses the child proxies that already
 * exist, or through the clipboard methods, which build new ones. After that, the create, move,
 * sort, add and remove methods change the proxy list and the state list together and mark the
 * object MODIFIED. The two translatable texts are kept in the MDO text pool under keys built from
 * the object path, not in the state. Most public methods lock the shared metamodel object and call
 * _prepareForRead or _prepareForModify before they touch state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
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
import com.sap.ide.metamodel.webdynpro.framework.uielib.AbstractViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.MarkerInterface;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TaggedValue;
import com.sap.ide.metamodel.webdynpro.framework.uielib.TranslatableViewElementPropertyDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementAggregationDef;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementPropertyDef;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract base for the definition kinds listed as subclasses in MetaClassHolder. On top of
 * FrameworkObjectDefinitionProxy it adds the child lists, the text-pool properties and the two
 * associations of a view element definition.
 */
abstract class ViewElementDefinitionProxy extends FrameworkObjectDefinitionProxy
  implements ViewElementDefinition
{
  /**
   * Tracing location used by the error paths. Each error write is guarded by beError, so a message
   * is built and logged only when error severity is enabled for this location.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewElementDefinitionProxy");
  /**
   * Proxy list for the OutgoingAggregations relation, where null means "no children".
   * getOutgoingAggregationsCollection creates it on demand, _injectState replaces it as a whole,
   * and the removal methods set it back to null once it is empty. Readers therefore test it for
   * null before use.
   */
  private OrderedAggregationCollectionImpl mOutgoingAggregations = null;
  /**
   * Holds both property def kinds, translatable and plain, in one ordered list. Name checks,
   * counts and positions therefore span both kinds. The same null-means-empty rule as for the
   * aggregation list applies.
   */
  private OrderedAggregationCollectionImpl mProperties = null;
  /**
   * Proxy list for the TaggedValues relation. It follows the same lazy-creation and reset-to-null
   * rules as the other two lists.
   */
  private OrderedAggregationCollectionImpl mTaggedValues = null;

  /**
   * Generic relation lookup for callers that work by relation name. The superclass answers first.
   * This class handles only the DefaultAggregation association, and any other relation it does not
   * know yields null.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }

    if (relation.getName().equals("DefaultAggregation")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getDefaultAggregation();
      // This is read after getDefaultAggregation on purpose. That call may have just swapped a
      // dead reference for an unresolvable one, so reading the state afterwards lets the method
      // return an UnresolvableObjectProxy placeholder instead of null. For example, if the
      // referenced aggregation def was deleted, getDefaultAggregation returns null and stores an
      // unresolvable reference, which is then wrapped here.
      ReferenceManager.Reference lReference = getViewElementDefinitionState().getDefaultAggregation();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }

    return null;
  }

  /**
   * Returns a collection for the named relation. The child lists come back as clones of the live
   * list, not the list itself. When a list is null (no children), the call falls through and
   * yields null. For ImplementedInterfaces the collection is built fresh and then patched with
   * placeholders for references that do not resolve.
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }

    MetamodelCollection lStateCollection = null;

    if ((relation.getName().equals("OutgoingAggregations")) && (this.mOutgoingAggregations != null)) {
      try {
        return (MetamodelCollection)this.mOutgoingAggregations.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    else if ((relation.getName().equals("Properties")) && (this.mProperties != null)) {
      try {
        return (MetamodelCollection)this.mProperties.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    else if ((relation.getName().equals("TaggedValues")) && (this.mTaggedValues != null)) {
      try {
        return (MetamodelCollection)this.mTaggedValues.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    else if ((relation.getName().equals("ImplementedInterfaces")) && (getViewElementDefinitionState().hasImplementedInterface()))
    {
      // _getImplementedInterfaces leaves out targets it cannot find and may already have turned
      // their references into unresolvable ones in the state. The loop below then meets them as
      // UnresolvableReference entries and adds placeholders for them.
      lProxyCollection = _getImplementedInterfaces();
      lStateCollection = getViewElementDefinitionState().getImplementedInterfacesCollection();
    }

    if ((lStateCollection != null) && (lProxyCollection != null)) {
      Iterator it = lStateCollection.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
          // In an ordered result the placeholder goes in at the reference's index in the state, so
          // it takes its original slot among the resolved proxies. Example: state [r0, u1, r2]
          // with u1 unresolvable gives proxies [p0, p2]. The index of u1 is 1, so the result
          // becomes [p0, U, p2]. Inserting in state order also handles several placeholders: with
          // [u0, u1, r2], the result [p2] becomes [U0, p2] and then [U0, U1, p2].
          if ((lProxyCollection instanceof MetamodelOrderedCollection)) {
            ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
          }
          else {
            lProxyCollection.add(lProxy);
          }
        }
      }
    }

    return lProxyCollection;
  }

  /**
   * Collects every aggregated child into one Vector. The superclass's children come first, then
   * outgoing aggregation defs, property defs and tagged values, each in list order. A null list
   * adds nothing. includeMDOs is only passed on to the superclass; the three local lists are added
   * whatever its value.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (this.mOutgoingAggregations != null) {
      lResult.addAll(this.mOutgoingAggregations);
    }

    if (this.mProperties != null) {
      lResult.addAll(this.mProperties);
    }

    if (this.mTaggedValues != null) {
      lResult.addAll(this.mTaggedValues);
    }

    return lResult;
  }

  /**
   * Reports the role under which a child is aggregated. The singular role names returned here are
   * the strings that _addChildObject and _removeChildObject test against and that _injectState
   * uses as path segments. A non-empty answer from the superclass wins. Otherwise the lists are
   * checked in turn, and an empty role is returned when none of them holds the child.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    if ((this.mOutgoingAggregations != null) && (this.mOutgoingAggregations.contains(child))) {
      return "OutgoingAggregation";
    }

    if ((this.mProperties != null) && (this.mProperties.contains(child))) {
      return "Property";
    }

    if ((this.mTaggedValues != null) && (this.mTaggedValues.contains(child))) {
      return "TaggedValue";
    }

    return "";
  }

  /**
   * Loads a state into this proxy and its subtree. The superclass runs first. Then each of the
   * three lists is rebuilt in turn with the same steps: take a snapshot, rebuild from the state,
   * cache and inject each child, and delete what is left over. parentPath is this object's cache
   * path, or null at the top level, and is extended for each child.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    super._injectState(parentPath, state);

    MetamodelCollection stateCollection = null;

    // Rebuilds the three child lists from the new state. An existing proxy is reused when its
    // lower-cased name matches, so references held by callers survive. Proxies left in the
    // "previous" copy afterwards no longer exist in the state and are deleted unless they are
    // HOLLOW.
    OrderedAggregationCollectionImpl lPreviousOutgoingAggregations = null;
    OrderedAggregationCollectionImpl lOrderedOutgoingAggregations = null;
    if (this.mOutgoingAggregations != null) {
      try {
        // Snapshot of the current children. Each reused proxy is removed from it, so what remains
        // are the orphans.
        lPreviousOutgoingAggregations = (OrderedAggregationCollectionImpl)this.mOutgoingAggregations.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    // This tests the state's own flag, not the proxy method of the same name, because the proxy
    // list is rebuilt only from what the state holds.
    if (getViewElementDefinitionState().hasOutgoingAggregation()) {
      lOrderedOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");

      try
      {
        // Iterates a clone of the state collection, so the child _injectState calls below cannot
        // disturb this iteration.
        stateCollection = (MetamodelCollection)getViewElementDefinitionState().getOutgoingAggregationsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }

      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        ViewElementAggregationDefState lState = (ViewElementAggregationDefState)it.next();
        ViewElementAggregationDefProxy lProxy = null;

        // The lookup key is the lower-cased state name, so a state named "Items" is looked up as
        // "items" with an exact-case lookup.
        if (this.mOutgoingAggregations != null) {
          // A match is only possible when mOutgoingAggregations is non-null, and then the snapshot
          // above is non-null too. That keeps the remove in the else branch from hitting null.
          lProxy = (ViewElementAggregationDefProxy)this.mOutgoingAggregations.getWithExactCase(lState.getNameToLower());
        }

        // A state without a matching proxy gets a new proxy, named as in the state (original case)
        // and parented to this object. A matched proxy is taken out of the snapshot instead, which
        // marks it as still in use.
        if (lProxy == null) {
          lProxy = new ViewElementAggregationDefProxy(this._mRoot, lState.getName(), this);
        }
        else {
          lPreviousOutgoingAggregations.remove(lProxy);
        }

        // Proxies are appended in state order, so the rebuilt list matches the order of the state
        // collection whatever order the old list had.
        lOrderedOutgoingAggregations.add(lProxy);

        String childPath = null;
        // Cache key format: "<parentPath>/OutgoingAggregation:<name>", or
        // "OutgoingAggregation:<name>" at the top level. For example
        // "V/OutgoingAggregation:items".
        if (parentPath != null)
          childPath = parentPath + "/" + "OutgoingAggregation" + ":" + lState.getName();
        else {
          childPath = "OutgoingAggregation" + ":" + lState.getName();
        }
        // The proxy is cached under its path before its own state is injected, so its children are
        // registered beneath an already cached parent.
        _getMDO().cachePut(childPath, lProxy);

        lProxy._injectState(childPath, lState);
      }
      // The field is replaced only after the loop, so every lookup above still searches the old
      // list. Assigning it earlier would make each lookup miss and create a new proxy for every
      // child.
      this.mOutgoingAggregations = lOrderedOutgoingAggregations;
    }
    else {
      // No aggregations in the state means the list is dropped. The old proxies are still in the
      // snapshot and get deleted below.
      this.mOutgoingAggregations = null;
    }

    // Orphans are deleted only once the field already points at the rebuilt list, or at null when
    // the state has no aggregations.
    if (lPreviousOutgoingAggregations != null) {
      Iterator it = lPreviousOutgoingAggregations.iterator();
      while (it.hasNext()) {
        ViewElementAggregationDefProxy proxy = (ViewElementAggregationDefProxy)it.next();
        // HOLLOW proxies are skipped during cleanup; only proxies that carry state are deleted.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // Properties go through the same rebuild, with the path segment "Property". The state list may
    // mix translatable and plain property def states. When no proxy of that name exists, each
    // branch creates the proxy class that matches its state class.
    OrderedAggregationCollectionImpl lPreviousProperties = null;
    OrderedAggregationCollectionImpl lOrderedProperties = null;
    if (this.mProperties != null) {
      try {
        lPreviousProperties = (OrderedAggregationCollectionImpl)this.mProperties.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    if (getViewElementDefinitionState().hasProperty()) {
      lOrderedProperties = new OrderedAggregationCollectionImpl(this, "Properties");

      try
      {
        stateCollection = (MetamodelCollection)getViewElementDefinitionState().getPropertiesCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }

      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        // Exact class comparison, not instanceof. A state of any other class, including a
        // subclass, is silently skipped.
        if (lObject.getClass() == TranslatableViewElementPropertyDefState.class)
        {
          TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState)lObject;
          AbstractViewElementPropertyDefProxy lProxy = null;

          if (this.mProperties != null) {
            lProxy = (AbstractViewElementPropertyDefProxy)this.mProperties.getWithExactCase(lState.getNameToLower());
          }

          if (lProxy == null) {
            lProxy = new TranslatableViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
          }
          else {
            lPreviousProperties.remove(lProxy);
          }

          lOrderedProperties.add(lProxy);

          String childPath = null;
          // Path example for a property named "width": with parentPath null the key is
          // "Property:width", and with parentPath "V" it is "V/Property:width".
          if (parentPath != null)
            childPath = parentPath + "/" + "Property" + ":" + lState.getName();
          else {
            childPath = "Property" + ":" + lState.getName();
          }
          _getMDO().cachePut(childPath, lProxy);

          lProxy._injectState(childPath, lState);
        }
        else if (lObject.getClass() == ViewElementPropertyDefState.class)
        {
          ViewElementPropertyDefState lState = (ViewElementPropertyDefState)lObject;
          AbstractViewElementPropertyDefProxy lProxy = null;

          if (this.mProperties != null) {
            lProxy = (AbstractViewElementPropertyDefProxy)this.mProperties.getWithExactCase(lState.getNameToLower());
          }

          if (lProxy == null) {
            lProxy = new ViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
          }
          else {
            lPreviousProperties.remove(lProxy);
          }

          lOrderedProperties.add(lProxy);

          String childPath = null;
          if (parentPath != null)
            childPath = parentPath + "/" + "Property" + ":" + lState.getName();
          else {
            childPath = "Property" + ":" + lState.getName();
          }
          _getMDO().cachePut(childPath, lProxy);

          lProxy._injectState(childPath, lState);
        }
      }
      // Only states that match one of the two branches reach the new list, so the rebuilt list can
      // be shorter than the state collection.
      this.mProperties = lOrderedProperties;
    }
    else {
      this.mProperties = null;
    }

    if (lPreviousProperties != null) {
      Iterator it = lPreviousProperties.iterator();
      while (it.hasNext()) {
        AbstractViewElementPropertyDefProxy proxy = (AbstractViewElementPropertyDefProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    OrderedAggregationCollectionImpl lPreviousTaggedValues = null;
    OrderedAggregationCollectionImpl lOrderedTaggedValues = null;
    if (this.mTaggedValues != null) {
      try {
        lPreviousTaggedValues = (OrderedAggregationCollectionImpl)this.mTaggedValues.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    // Same reconciliation as for outgoing aggregations, with keys of the form
    // ".../TaggedValue:<name>".
    if (getViewElementDefinitionState().hasTaggedValue()) {
      lOrderedTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");

      try
      {
        stateCollection = (MetamodelCollection)getViewElementDefinitionState().getTaggedValuesCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }

      Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        TaggedValueState lState = (TaggedValueState)it.next();
        TaggedValueProxy lProxy = null;

        if (this.mTaggedValues != null) {
          lProxy = (TaggedValueProxy)this.mTaggedValues.getWithExactCase(lState.getNameToLower());
        }

        if (lProxy == null) {
          lProxy = new TaggedValueProxy(this._mRoot, lState.getName(), this);
        }
        else {
          lPreviousTaggedValues.remove(lProxy);
        }

        lOrderedTaggedValues.add(lProxy);

        String childPath = null;
        if (parentPath != null)
          childPath = parentPath + "/" + "TaggedValue" + ":" + lState.getName();
        else {
          childPath = "TaggedValue" + ":" + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);

        lProxy._injectState(childPath, lState);
      }
      this.mTaggedValues = lOrderedTaggedValues;
    }
    else {
      this.mTaggedValues = null;
    }

    // As with the other two lists, orphans are deleted after mTaggedValues points at the rebuilt
    // list, or at null when the state has no tagged values.
    if (lPreviousTaggedValues != null) {
      Iterator it = lPreviousTaggedValues.iterator();
      while (it.hasNext()) {
        TaggedValueProxy proxy = (TaggedValueProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW)
          proxy._deleteInternal();
      }
    }
  }

  /**
   * Builds fresh child proxies for every child state copied from the clipboard. No existing
   * proxies are reused here. Each proxy is added to its list before its own state is injected.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // The superclass handles its own part of the copied state first, then this class builds its
    // three child lists.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;

    // The state collections are iterated directly here, without a clone, and unlike _injectState
    // nothing is put in the MDO cache under a path. The lazy collection getters create each proxy
    // list on its first add, so a list stays null when the state has no entries of that kind.
    if (getViewElementDefinitionState().hasOutgoingAggregation()) {
      Iterator it = getViewElementDefinitionState().getOutgoingAggregationsCollection().iterator();
      while (it.hasNext()) {
        ViewElementAggregationDefState lState = (ViewElementAggregationDefState)it.next();
        ViewElementAggregationDefProxy lProxy = new ViewElementAggregationDefProxy(this._mRoot, lState.getName(), this);
        getOutgoingAggregationsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Property states are chosen by their exact class, as in _injectState. A state of any other
    // class is passed over and gets no proxy.
    if (getViewElementDefinitionState().hasProperty()) {
      Iterator it = getViewElementDefinitionState().getPropertiesCollection().iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        if (lObject.getClass() == TranslatableViewElementPropertyDefState.class) {
          TranslatableViewElementPropertyDefState lState = (TranslatableViewElementPropertyDefState)lObject;
          AbstractViewElementPropertyDefProxy lProxy = new TranslatableViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
          getPropertiesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        else if (lObject.getClass() == ViewElementPropertyDefState.class) {
          ViewElementPropertyDefState lState = (ViewElementPropertyDefState)lObject;
          AbstractViewElementPropertyDefProxy lProxy = new ViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
          getPropertiesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }
    if (getViewElementDefinitionState().hasTaggedValue()) {
      Iterator it = getViewElementDefinitionState().getTaggedValuesCollection().iterator();
      while (it.hasNext()) {
        TaggedValueState lState = (TaggedValueState)it.next();
        TaggedValueProxy lProxy = new TaggedValueProxy(this._mRoot, lState.getName(), this);
        getTaggedValuesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
  }

  /**
   * Pastes the clipboard states this class owns: aggregation defs, both property def kinds and
   * tagged values. Each handled state is removed from objectStatesOrdered, and the remainder is
   * passed to the superclass. If the target aggregation is not one of this meta class's own
   * aggregations, everything goes to the superclass.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure to enter modify mode is reported as a CreateException, so callers handle a
      // single exception type.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation names no particular target, so every state in the list is offered to the
    // loop below. Only a named aggregation is checked against this meta class's own aggregations.
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }

    }

    boolean lModified = false;

    // The caller's objectStatesOrdered is changed in place. Each pasted state is removed through
    // the iterator, so after this loop the list holds only the states this class did not take.
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // The branch is chosen by exact state class. For example, a
      // TranslatableViewElementPropertyDefState only ever reaches its own branch, never the plain
      // ViewElementPropertyDefState branch.
      if (lState.getClass() == ViewElementAggregationDefState.class) {
        // Names are unique ignoring case. A duplicate aborts the whole paste, but items pasted
        // earlier in this loop stay in place.
        if (hasOutgoingAggregation(lState.getName())) {
          String lMessage = "ViewElementAggregationDef \"" + lState.getName() + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(exceptionMessage(lMessage));
        }

        // In _injectStateFromClipboard the children already sit in this object's state. Here a
        // pasted state comes from the clipboard list, so it is added to the state collection as
        // well as to the proxy list.
        ViewElementAggregationDefProxy lProxy = new ViewElementAggregationDefProxy(this._mRoot, lState.getName(), this);
        getOutgoingAggregationsCollection().add(lProxy);
        // The proxy list and the state list are kept in step. Both receive the new entry before
        // injection, so the child can resolve its parent.
        getViewElementDefinitionState().getOutgoingAggregationsCollection().add((ViewElementAggregationDefState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          // If injection fails, the half-built child is removed again before the exception
          // propagates.
          lProxy._deleteInternal();
          throw ex;
        }
        // Consumes this state so the superclass call at the end does not paste it a second time.
        it.remove();

        // The sub-object event is sent first, then the child's own creation event.
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAggregations", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
      else if (lState.getClass() == TranslatableViewElementPropertyDefState.class) {
        // hasProperty searches the shared property list. A translatable def is therefore rejected
        // when a plain def of the same name exists, and the other way round.
        if (hasProperty(lState.getName())) {
          String lMessage = "TranslatableViewElementPropertyDef \"" + lState.getName() + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(exceptionMessage(lMessage));
        }

        TranslatableViewElementPropertyDefProxy lProxy = new TranslatableViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
        getPropertiesCollection().add(lProxy);
        getViewElementDefinitionState().getPropertiesCollection().add((TranslatableViewElementPropertyDefState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
      else if (lState.getClass() == ViewElementPropertyDefState.class) {
        if (hasProperty(lState.getName())) {
          String lMessage = "ViewElementPropertyDef \"" + lState.getName() + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(exceptionMessage(lMessage));
        }

        ViewElementPropertyDefProxy lProxy = new ViewElementPropertyDefProxy(this._mRoot, lState.getName(), this);
        getPropertiesCollection().add(lProxy);
        getViewElementDefinitionState().getPropertiesCollection().add((ViewElementPropertyDefState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
      else if (lState.getClass() == TaggedValueState.class) {
        if (hasTaggedValue(lState.getName())) {
          String lMessage = "TaggedValue \"" + lState.getName() + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }

          throw new CreateException(exceptionMessage(lMessage));
        }

        TaggedValueProxy lProxy = new TaggedValueProxy(this._mRoot, lState.getName(), this);
        getTaggedValuesCollection().add(lProxy);
        getViewElementDefinitionState().getTaggedValuesCollection().add((TaggedValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
    }
    // The data state becomes MODIFIED only if this class pasted at least one child. When all
    // states go to the superclass, this object's data state is left to that call.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }

    // The superclass is only called when states are left that this class did not handle.
    if (!objectStatesOrdered.isEmpty()) {
      // The superclass results are appended after this class's proxies. The returned list
      // therefore holds the local pastes first, in input order, and then whatever the superclass
      // created.
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * After a child is renamed, its key is updated in both the proxy list and the state list, so
   * lookups by name keep working.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

    // Only the first list that contains the child is updated, first its proxy key and then its
    // state key. _prepareForModify and MODIFIED happen only on a match, so a child this class does
    // not hold leaves this object's data state alone here.
    if ((this.mOutgoingAggregations != null) && (this.mOutgoingAggregations.contains(childObject))) {
      _prepareForModify();
      this.mOutgoingAggregations.updateKey(childObject);
      getViewElementDefinitionState().getOutgoingAggregationsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
    else if ((this.mProperties != null) && (this.mProperties.contains(childObject))) {
      _prepareForModify();
      this.mProperties.updateKey(childObject);
      getViewElementDefinitionState().getPropertiesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
    else if ((this.mTaggedValues != null) && (this.mTaggedValues.contains(childObject))) {
      _prepareForModify();
      this.mTaggedValues.updateKey(childObject);
      getViewElementDefinitionState().getTaggedValuesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * The superclass runs first, then the child is removed from the matching list. An emptied list
   * is set to null and the state collection is freed, which keeps "null means no children" true.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // _prepareForModify runs before the superclass call, so both layers change an object that has
    // already been prepared for modification. No event is fired on this path, and MODIFIED is set
    // even for a role this class does not own.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if (roleName.equals("OutgoingAggregation")) {
      if (this.mOutgoingAggregations != null) {
        this.mOutgoingAggregations.remove(object);
        if (this.mOutgoingAggregations.isEmpty()) {
          this.mOutgoingAggregations = null;
        }
      }
      // The entry in the state list is found through the child's _getState() result. This step
      // runs whether or not the proxy list was present.
      getViewElementDefinitionState().getOutgoingAggregationsCollection().remove((ViewElementAggregationDefState)object._getState());
      if (getViewElementDefinitionState().getOutgoingAggregationsCollection().isEmpty())
        getViewElementDefinitionState().freeOutgoingAggregationsCollection();
    }
    else if (roleName.equals("Property")) {
      if (this.mProperties != null) {
        this.mProperties.remove(object);
        if (this.mProperties.isEmpty()) {
          this.mProperties = null;
        }
      }
      getViewElementDefinitionState().getPropertiesCollection().remove((AbstractViewElementPropertyDefState)object._getState());
      if (getViewElementDefinitionState().getPropertiesCollection().isEmpty())
        getViewElementDefinitionState().freePropertiesCollection();
    }
    else if (roleName.equals("TaggedValue")) {
      if (this.mTaggedValues != null) {
        this.mTaggedValues.remove(object);
        if (this.mTaggedValues.isEmpty()) {
          this.mTaggedValues = null;
        }
      }
      getViewElementDefinitionState().getTaggedValuesCollection().remove((TaggedValueState)object._getState());
      if (getViewElementDefinitionState().getTaggedValuesCollection().isEmpty()) {
        getViewElementDefinitionState().freeTaggedValuesCollection();
      }
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds the child at the end of the list for roleName and also adds its state. An unknown role
   * name changes only the data state.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._addChildObject(object, roleName);

    // Unlike the create methods, this makes no name or duplicate check. The child and its
    // _getState() result are each appended to the end of their list.
    if (roleName.equals("OutgoingAggregation")) {
      getOutgoingAggregationsCollection().add(object);
      getViewElementDefinitionState().getOutgoingAggregationsCollection().add((ViewElementAggregationDefState)object._getState());
    }
    else if (roleName.equals("Property")) {
      getPropertiesCollection().add(object);
      getViewElementDefinitionState().getPropertiesCollection().add((AbstractViewElementPropertyDefState)object._getState());
    }
    else if (roleName.equals("TaggedValue")) {
      getTaggedValuesCollection().add(object);
      getViewElementDefinitionState().getTaggedValuesCollection().add((TaggedValueState)object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  public String getDeprecatedDescription()
  {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "deprecatedDescription";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * Uses the same key but asks the pool for the given language. An entry that is missing in that
   * language also yields an empty string.
   */
  public String getDeprecatedDescription(String language)
  {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "deprecatedDescription";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * Defaults for a new entry are type "technicaltextlong" and a maximum length of 16384, matching
   * the meta class. An existing entry keeps its own type and length.
   */
  public void setDeprecatedDescription(String text)
  {
    synchronized (this._mMetamodel) {
      String lMaxLength = "16384";
      String lTextType = "technicaltextlong";

      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "deprecatedDescription";
      // The old entry is read before writing so its type and length can be kept and its text
      // reported as the event's old value. With no earlier entry, the event carries null as the
      // old value. The text is written, and the event fired, even when it equals the old text.
      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (this._mRoot.isEventingEnabled())
        _notifyPropertyChanged("deprecatedDescription", lOldData != null ? lOldData.getText() : null, text);
    }
  }

  /**
   * Returns the pool's TranslatableText handle for the same key. _delete uses this handle to
   * remove the entry.
   */
  public TranslatableText getDeprecatedDescriptionAsTranslatableText()
  {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "deprecatedDescription");
    }
  }

  public void setDeprecatedSince(int value) {
    synchronized (this._mMetamodel) {
      _prepareForModify();

      // Old and new values are compared as strings, and an unchanged value returns early without
      // marking the object modified or firing an event.
      String lOldValue = String.valueOf(getViewElementDefinitionState().getDeprecatedSince());

      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      // Example: with 5 stored, setDeprecatedSince(5) compares "5" with "5" and returns early.
      // setDeprecatedSince(7) stores 7 and reports old "5" and new "7", both as strings.
      getViewElementDefinitionState().setDeprecatedSince(value);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifyPropertyChanged("deprecatedSince", lOldValue, String.valueOf(value));
    }
  }

  /**
   * Unlike the two text properties, deprecatedSince lives in the state, so a read goes through
   * _prepareForRead first.
   */
  public int getDeprecatedSince()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getViewElementDefinitionState().getDeprecatedSince();
    }
  }

  public String getDocumentationHint() {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "documentationHint";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  public String getDocumentationHint(String language)
  {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "documentationHint";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      }
      return "";
    }
  }

  /**
   * A new hint gets type "quickInfo" and a maximum length of 255. An existing entry keeps its own
   * settings.
   */
  public void setDocumentationHint(String text)
  {
    synchronized (this._mMetamodel) {
      String lMaxLength = "255";
      String lTextType = "quickInfo";

      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "documentationHint";
      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (this._mRoot.isEventingEnabled())
        _notifyPropertyChanged("documentationHint", lOldData != null ? lOldData.getText() : null, text);
    }
  }

  public TranslatableText getDocumentationHintAsTranslatableText()
  {
    synchronized (this._mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@" + "documentationHint");
    }
  }

  /**
   * Validates the name, rejects case-insensitive duplicates, then appends the proxy and its fresh
   * state at the same position. DataStateException is rethrown as CreateException.
   */
  public ViewElementAggregationDef createOutgoingAggregation(String viewElementAggregationDefName)
    throws CreateException
  {
    String method = "createOutgoingAggregation()";
    synchronized (this._mMetamodel)
    {
      // The checks run in a fixed order: prepare for modify, validate the name with the naming
      // service, reject duplicates, and only then build. Any rejection happens before either list
      // changes, so a failed create adds nothing. The IllegalNamingException is kept as the cause
      // of the CreateException.
      try {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(viewElementAggregationDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ViewElementAggregationDef name \"" + viewElementAggregationDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createOutgoingAggregation()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasOutgoingAggregation(viewElementAggregationDefName)) {
          String lMessage = "ViewElementAggregationDef \"" + viewElementAggregationDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createOutgoingAggregation()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        ViewElementAggregationDefProxy lProxy = new ViewElementAggregationDefProxy(this._mRoot, viewElementAggregationDefName, this);
        getOutgoingAggregationsCollection().add(lProxy);
        // _createState builds a fresh state for the new proxy. That state goes to the end of the
        // state list, just as the proxy went to the end of the proxy list, so index i in both
        // lists refers to the same child.
        getViewElementDefinitionState().getOutgoingAggregationsCollection().add((ViewElementAggregationDefState)lProxy._createState());

        // Events fire only after both lists hold the new child, so a listener that looks the child
        // up will find it.
        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAggregations", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same as the single-argument form, but inserts at position in both lists. The collections apply
   * their own bounds checks.
   */
  public ViewElementAggregationDef createOutgoingAggregation(String viewElementAggregationDefName, int position)
    throws CreateException
  {
    String method = "createOutgoingAggregation()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(viewElementAggregationDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ViewElementAggregationDef name \"" + viewElementAggregationDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createOutgoingAggregation()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasOutgoingAggregation(viewElementAggregationDefName)) {
          String lMessage = "ViewElementAggregationDef \"" + viewElementAggregationDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createOutgoingAggregation()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        ViewElementAggregationDefProxy lProxy = new ViewElementAggregationDefProxy(this._mRoot, viewElementAggregationDefName, this);
        // position is passed unchanged to both adds. For example, with 2 existing entries,
        // position 0 puts the new child first in both lists and shifts the others to 1 and 2.
        getOutgoingAggregationsCollection().add(position, lProxy);
        getViewElementDefinitionState().getOutgoingAggregationsCollection().add(position, (ViewElementAggregationDefState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAggregations", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same pattern as createOutgoingAggregation, but for properties. Name uniqueness is checked
   * across both property def kinds, because they share one list.
   */
  public TranslatableViewElementPropertyDef createPropertyAsTranslatableViewElementPropertyDef(String translatableViewElementPropertyDefName)
    throws CreateException
  {
    String method = "createPropertyAsTranslatableViewElementPropertyDef()";
    synchronized (this._mMetamodel)
    {
      try {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(translatableViewElementPropertyDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TranslatableViewElementPropertyDef name \"" + translatableViewElementPropertyDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsTranslatableViewElementPropertyDef()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasProperty(translatableViewElementPropertyDefName)) {
          String lMessage = "TranslatableViewElementPropertyDef \"" + translatableViewElementPropertyDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsTranslatableViewElementPropertyDef()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TranslatableViewElementPropertyDefProxy lProxy = new TranslatableViewElementPropertyDefProxy(this._mRoot, translatableViewElementPropertyDefName, this);
        getPropertiesCollection().add(lProxy);
        // The cast on the _createState result selects the state class that matches the proxy. The
        // properties state list receives a TranslatableViewElementPropertyDefState here and a
        // ViewElementPropertyDefState in the plain variants.
        getViewElementDefinitionState().getPropertiesCollection().add((TranslatableViewElementPropertyDefState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public TranslatableViewElementPropertyDef createPropertyAsTranslatableViewElementPropertyDef(String translatableViewElementPropertyDefName, int position)
    throws CreateException
  {
    String method = "createPropertyAsTranslatableViewElementPropertyDef()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(translatableViewElementPropertyDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TranslatableViewElementPropertyDef name \"" + translatableViewElementPropertyDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsTranslatableViewElementPropertyDef()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasProperty(translatableViewElementPropertyDefName)) {
          String lMessage = "TranslatableViewElementPropertyDef \"" + translatableViewElementPropertyDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsTranslatableViewElementPropertyDef()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TranslatableViewElementPropertyDefProxy lProxy = new TranslatableViewElementPropertyDefProxy(this._mRoot, translatableViewElementPropertyDefName, this);
        getPropertiesCollection().add(position, lProxy);
        getViewElementDefinitionState().getPropertiesCollection().add(position, (TranslatableViewElementPropertyDefState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Plain counterpart of createPropertyAsTranslatableViewElementPropertyDef. It uses the same
   * properties list, the same duplicate check across both kinds and the same "Properties" event
   * name.
   */
  public ViewElementPropertyDef createPropertyAsViewElementPropertyDef(String viewElementPropertyDefName)
    throws CreateException
  {
    String method = "createPropertyAsViewElementPropertyDef()";
    synchronized (this._mMetamodel)
    {
      try {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(viewElementPropertyDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ViewElementPropertyDef name \"" + viewElementPropertyDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsViewElementPropertyDef()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasProperty(viewElementPropertyDefName)) {
          String lMessage = "ViewElementPropertyDef \"" + viewElementPropertyDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsViewElementPropertyDef()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        ViewElementPropertyDefProxy lProxy = new ViewElementPropertyDefProxy(this._mRoot, viewElementPropertyDefName, this);
        getPropertiesCollection().add(lProxy);
        getViewElementDefinitionState().getPropertiesCollection().add((ViewElementPropertyDefState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public ViewElementPropertyDef createPropertyAsViewElementPropertyDef(String viewElementPropertyDefName, int position)
    throws CreateException
  {
    String method = "createPropertyAsViewElementPropertyDef()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(viewElementPropertyDefName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ViewElementPropertyDef name \"" + viewElementPropertyDefName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsViewElementPropertyDef()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasProperty(viewElementPropertyDefName)) {
          String lMessage = "ViewElementPropertyDef \"" + viewElementPropertyDefName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createPropertyAsViewElementPropertyDef()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        ViewElementPropertyDefProxy lProxy = new ViewElementPropertyDefProxy(this._mRoot, viewElementPropertyDefName, this);
        getPropertiesCollection().add(position, lProxy);
        getViewElementDefinitionState().getPropertiesCollection().add(position, (ViewElementPropertyDefState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same steps as createOutgoingAggregation, for the TaggedValues list. hasTaggedValue searches
   * only tagged values, so a tagged value may share a name with a property or an aggregation def.
   */
  public TaggedValue createTaggedValue(String taggedValueName)
    throws CreateException
  {
    String method = "createTaggedValue()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(taggedValueName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TaggedValue name \"" + taggedValueName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasTaggedValue(taggedValueName)) {
          String lMessage = "TaggedValue \"" + taggedValueName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TaggedValueProxy lProxy = new TaggedValueProxy(this._mRoot, taggedValueName, this);
        getTaggedValuesCollection().add(lProxy);
        getViewElementDefinitionState().getTaggedValuesCollection().add((TaggedValueState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Positional variant: position goes to both the proxy add and the state add.
   */
  public TaggedValue createTaggedValue(String taggedValueName, int position)
    throws CreateException
  {
    String method = "createTaggedValue()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(taggedValueName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TaggedValue name \"" + taggedValueName + "\" " + "is empty or contains illegal characters";

          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
          }

          throw new CreateException(lMessage, ex);
        }

        if (hasTaggedValue(taggedValueName)) {
          String lMessage = "TaggedValue \"" + taggedValueName + "\" " + "already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTaggedValue()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TaggedValueProxy lProxy = new TaggedValueProxy(this._mRoot, taggedValueName, this);
        getTaggedValuesCollection().add(position, lProxy);
        getViewElementDefinitionState().getTaggedValuesCollection().add(position, (TaggedValueState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("TaggedValues", lProxy);

          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Looks the name up with the collection's get, the same lookup hasOutgoingAggregation relies on
   * for duplicate checks. Returns null when the list is absent or nothing matches.
   */
  public ViewElementAggregationDef getOutgoingAggregation(String viewElementAggregationDefName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mOutgoingAggregations == null) {
        return null;
      }
      return (ViewElementAggregationDef)this.mOutgoingAggregations.get(viewElementAggregationDefName);
    }
  }

  /**
   * This makes no bounds check of its own. A null list answers null for any position; otherwise
   * the collection decides what happens with an out-of-range position.
   */
  public ViewElementAggregationDef getOutgoingAggregation(int position)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mOutgoingAggregations == null) {
        return null;
      }
      return (ViewElementAggregationDef)this.mOutgoingAggregations.get(position);
    }
  }

  /**
   * Never returns null: an absent list gives a zero-length array, so callers can loop over the
   * result without a null test.
   */
  public ViewElementAggregationDef[] getOutgoingAggregations()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mOutgoingAggregations == null) {
        return new ViewElementAggregationDef[0];
      }
      return (ViewElementAggregationDef[])this.mOutgoingAggregations.toArray(new ViewElementAggregationDef[0]);
    }
  }

  /**
   * Lazily creates the list. Callers that only read should test the field for null instead,
   * because this call leaves an empty list behind.
   */
  MetamodelOrderedCollection getOutgoingAggregationsCollection()
  {
    if (this.mOutgoingAggregations == null) {
      this.mOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");
    }
    return this.mOutgoingAggregations;
  }

  /**
   * The result may be either a translatable or a plain property def, because both kinds share this
   * list.
   */
  public AbstractViewElementPropertyDef getProperty(String abstractViewElementPropertyDefName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mProperties == null) {
        return null;
      }
      return (AbstractViewElementPropertyDef)this.mProperties.get(abstractViewElementPropertyDefName);
    }
  }

  public AbstractViewElementPropertyDef getProperty(int position)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mProperties == null) {
        return null;
      }
      return (AbstractViewElementPropertyDef)this.mProperties.get(position);
    }
  }

  public AbstractViewElementPropertyDef[] getProperties()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mProperties == null) {
        return new AbstractViewElementPropertyDef[0];
      }
      return (AbstractViewElementPropertyDef[])this.mProperties.toArray(new AbstractViewElementPropertyDef[0]);
    }
  }

  /**
   * Same lazy creation as getOutgoingAggregationsCollection. It is reached from the create, paste,
   * add and clipboard-injection paths and takes no lock itself.
   */
  MetamodelOrderedCollection getPropertiesCollection()
  {
    if (this.mProperties == null) {
      this.mProperties = new OrderedAggregationCollectionImpl(this, "Properties");
    }
    return this.mProperties;
  }

  public TaggedValue getTaggedValue(String taggedValueName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTaggedValues == null) {
        return null;
      }
      return (TaggedValue)this.mTaggedValues.get(taggedValueName);
    }
  }

  public TaggedValue getTaggedValue(int position)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTaggedValues == null) {
        return null;
      }
      return (TaggedValue)this.mTaggedValues.get(position);
    }
  }

  public TaggedValue[] getTaggedValues()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTaggedValues == null) {
        return new TaggedValue[0];
      }
      return (TaggedValue[])this.mTaggedValues.toArray(new TaggedValue[0]);
    }
  }

  MetamodelOrderedCollection getTaggedValuesCollection()
  {
    if (this.mTaggedValues == null) {
      this.mTaggedValues = new OrderedAggregationCollectionImpl(this, "TaggedValues");
    }
    return this.mTaggedValues;
  }

  /**
   * Returns false when there are no aggregations, because the lookup yields null on an empty list.
   */
  public boolean hasOutgoingAggregation(String viewElementAggregationDefName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getOutgoingAggregation(viewElementAggregationDefName) != null;
    }
  }

  public int getOutgoingAggregationCount()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mOutgoingAggregations == null) {
        return 0;
      }
      return this.mOutgoingAggregations.size();
    }
  }

  /**
   * Searches the shared property list, so it answers true for a name used by either property def
   * kind.
   */
  public boolean hasProperty(String abstractViewElementPropertyDefName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getProperty(abstractViewElementPropertyDefName) != null;
    }
  }

  public int getPropertyCount()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mProperties == null) {
        return 0;
      }
      return this.mProperties.size();
    }
  }

  public boolean hasTaggedValue(String taggedValueName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getTaggedValue(taggedValueName) != null;
    }
  }

  public int getTaggedValueCount()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (this.mTaggedValues == null) {
        return 0;
      }
      return this.mTaggedValues.size();
    }
  }

  /**
   * Resolves the reference, which may rewrite it in the state (see getDefaultAggregation).
   */
  public boolean hasDefaultAggregation()
  {
    synchronized (this._mMetamodel) {
      return getDefaultAggregation() != null;
    }
  }

  /**
   * Membership is tested against the resolved proxies from _getImplementedInterfaces. An interface
   * whose reference no longer resolves therefore reports false, and the call may rewrite
   * references in the state as a side effect.
   */
  public boolean hasImplementedInterface(MarkerInterface object)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (!getViewElementDefinitionState().hasImplementedInterface()) {
        return false;
      }
      return _getImplementedInterfaces().contains(object);
    }
  }

  /**
   * Returns -1 when the list is absent. Invalid objects throw instead of returning -1.
   */
  public int getOutgoingAggregationPosition(ViewElementAggregationDef object)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      // The cast to DevelopmentObjectProxy assumes the argument is one of this model's proxies.
      // The validity test comes before the null-list test.
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (this.mOutgoingAggregations == null) {
        return -1;
      }
      return this.mOutgoingAggregations.indexOf(object);
    }
  }

  public int getPropertyPosition(AbstractViewElementPropertyDef object)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (this.mProperties == null) {
        return -1;
      }
      return this.mProperties.indexOf(object);
    }
  }

  public int getTaggedValuePosition(TaggedValue object)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (this.mTaggedValues == null) {
        return -1;
      }
      return this.mTaggedValues.indexOf(object);
    }
  }

  /**
   * Both positions must lie in 0..size-1; with 3 entries, 0..2. An absent list is a silent no-op.
   * Bounds are checked before _prepareForModify, so a bad index leaves the data state untouched.
   */
  public void moveOutgoingAggregation(int fromPosition, int toPosition)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mOutgoingAggregations == null) {
        return;
      }
      if ((fromPosition < 0) || (fromPosition > this.mOutgoingAggregations.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mOutgoingAggregations.size() - 1));
      }

      if ((toPosition < 0) || (toPosition > this.mOutgoingAggregations.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mOutgoingAggregations.size() - 1));
      }

      // The moved proxy is read before the move so the event can name it.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)this.mOutgoingAggregations.get(fromPosition);

      _prepareForModify();
      // Proxy order and state order must move together, or positions and persistence will
      // disagree.
      this.mOutgoingAggregations.move(fromPosition, toPosition);
      getViewElementDefinitionState().getOutgoingAggregationsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifySubObjectMoved("OutgoingAggregations", lProxy, fromPosition, toPosition);
    }
  }

  /**
   * Same checks and order as moveOutgoingAggregation. Positions count across both property def
   * kinds, because they share one list.
   */
  public void moveProperty(int fromPosition, int toPosition)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mProperties == null) {
        return;
      }
      if ((fromPosition < 0) || (fromPosition > this.mProperties.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mProperties.size() - 1));
      }

      if ((toPosition < 0) || (toPosition > this.mProperties.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mProperties.size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)this.mProperties.get(fromPosition);

      _prepareForModify();
      this.mProperties.move(fromPosition, toPosition);
      getViewElementDefinitionState().getPropertiesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifySubObjectMoved("Properties", lProxy, fromPosition, toPosition);
    }
  }

  public void moveTaggedValue(int fromPosition, int toPosition)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mTaggedValues == null) {
        return;
      }
      if ((fromPosition < 0) || (fromPosition > this.mTaggedValues.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mTaggedValues.size() - 1));
      }

      if ((toPosition < 0) || (toPosition > this.mTaggedValues.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mTaggedValues.size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)this.mTaggedValues.get(fromPosition);

      _prepareForModify();
      this.mTaggedValues.move(fromPosition, toPosition);
      getViewElementDefinitionState().getTaggedValuesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifySubObjectMoved("TaggedValues", lProxy, fromPosition, toPosition);
    }
  }

  /**
   * Sets or clears the single DefaultAggregation reference. The state stores only the proxy's
   * reference, not the proxy. The argument must be a ViewElementAggregationDefProxy from the same
   * metamodel; it is not required to be one of this definition's own outgoing aggregations.
   */
  public void setDefaultAggregation(ViewElementAggregationDef object)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();

      // The old value is read through getDefaultAggregation, which may rewrite the stored
      // reference, and a reference that no longer resolves gives a null old proxy. Example:
      // clearing with null while an unresolvable reference is stored gets past the early-return
      // test, because the state is not null, then clears the reference and reports a null old key.
      ViewElementAggregationDefProxy lOldProxy = (ViewElementAggregationDefProxy)getDefaultAggregation();

      // Returns early when nothing changes: null is set while no reference is stored, or the same
      // proxy is set again.
      if (((object == null) && (getViewElementDefinitionState().getDefaultAggregation() == null)) || ((object != null) && (object == lOldProxy)))
      {
        return;
      }

      ViewElementAggregationDefProxy lNewProxy = (ViewElementAggregationDefProxy)object;

      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getViewElementDefinitionState().setDefaultAggregation(lNewProxy._getReference());
      }
      else {
        getViewElementDefinitionState().setDefaultAggregation(null);
      }
      _setDataState(DataState.MODIFIED);

      // The event names the old target by its key, or null if none resolved, and the new target by
      // its proxy.
      if (this._mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("DefaultAggregation", lKey, lNewProxy);
      }
    }
  }

  /**
   * A null argument is ignored. An object from another root, or an invalid one, throws. An
   * interface that is already referenced returns early without marking the object modified.
   */
  public void addImplementedInterface(MarkerInterface object)
  {
    synchronized (this._mMetamodel) {
      if (object == null) {
        return;
      }

      if (object.getRoot() != this._mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }

      _prepareForRead();

      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
      if (getViewElementDefinitionState().getImplementedInterfacesCollection().get(lReference) != null) {
        return;
      }

      _prepareForModify();
      // Only the reference is stored. The proxy collection that readers see is rebuilt from these
      // references on each call to _getImplementedInterfaces.
      getViewElementDefinitionState().getImplementedInterfacesCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifyReferencedObjectAdded("ImplementedInterfaces", (DevelopmentObjectProxy)object);
    }
  }

  /**
   * A read can also rewrite the stored reference. A target that cannot be found is replaced by an
   * unresolvable reference. An unresolvable reference whose target now exists is replaced by a
   * live one. For an unresolved target the result is null.
   */
  public ViewElementAggregationDef getDefaultAggregation()
  {
    String method = "getDefaultAggregation()";
    synchronized (this._mMetamodel) {
      _prepareForRead();
      ViewElementAggregationDefProxy lResult = null;

      if (getViewElementDefinitionState().getDefaultAggregation() != null)
      {
        ReferenceManager.Reference lReference = getViewElementDefinitionState().getDefaultAggregation();

        // objectExists is asked before getObjectFromKey, so a missing target leaves lResult null
        // instead of being fetched.
        if (this._mMetamodel.objectExists(lReference)) {
          lResult = (ViewElementAggregationDefProxy)this._mMetamodel.getObjectFromKey(lReference);
        }

        if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
          // The unresolvable reference copies package, name, type and path from the old reference.
          // A later read can therefore still look up the same target and, through the branch
          // below, switch back to a live reference once the target exists.
          ReferenceManager.UnresolvableReference unresolvableRef = this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

          getViewElementDefinitionState().setDefaultAggregation(unresolvableRef);
        }
        else if ((lResult != null) && ((lReference instanceof ReferenceManager.UnresolvableReference))) {
          getViewElementDefinitionState().setDefaultAggregation(lResult._getReference());
        }

      }

      return lResult;
    }
  }

  public MarkerInterface[] getImplementedInterfaces()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (!getViewElementDefinitionState().hasImplementedInterface()) {
        return new MarkerInterface[0];
      }
      return (MarkerInterface[])_getImplementedInterfaces().toArray(new MarkerInterface[0]);
    }
  }

  /**
   * Builds a proxy collection from the state's references and skips targets that cannot be found.
   * It iterates over a clone, because exchangeReferences swaps entries between resolvable and
   * unresolvable form in the live state collection.
   */
  private MetamodelCollection _getImplementedInterfaces()
  {
    String method = "_getImplementedInterfaces()";
    // Every call builds and returns a new collection and walks all stored references, so repeated
    // calls repeat the lookups and any reference swaps.
    MetamodelCollection lResult = new AssociationCollectionImpl(this, "ImplementedInterfaces");

    MetamodelCollection lCollection = null;
    try
    {
      lCollection = (MetamodelCollection)getViewElementDefinitionState().getImplementedInterfacesCollection().clone();
    }
    catch (CloneNotSupportedException ex)
    {
    }

    Iterator it = lCollection.iterator();
    while (it.hasNext()) {
      ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
      // getObjectFromKey is used with each stored reference, resolvable or not. A null answer
      // means the target is not currently in the metamodel, and that entry gets no proxy in the
      // result.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)this._mMetamodel.getObjectFromKey(lReference);
      if (lProxy == null) {
        if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          AssociationHelper.exchangeReferences(getViewElementDefinitionState().getImplementedInterfacesCollection(), lReference, this._mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
        }

      }
      else
      {
        lResult.add(lProxy);

        // An unresolvable reference whose target now resolves is swapped in the state for the
        // proxy's live reference; the proxy itself is already in the result.
        if ((lReference instanceof ReferenceManager.UnresolvableReference)) {
          AssociationHelper.exchangeReferences(getViewElementDefinitionState().getImplementedInterfacesCollection(), lReference, lProxy._getReference());
        }
      }
    }

    return lResult;
  }

  /**
   * Counts only the interfaces that resolve now. Example: three stored references with one target
   * missing give 2.
   */
  public int getImplementedInterfaceCount()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      if (!getViewElementDefinitionState().hasImplementedInterface()) {
        return 0;
      }
      return _getImplementedInterfaces().size();
    }
  }

  /**
   * A null argument is ignored, and removing an interface that is not referenced is a no-op.
   */
  public void removeImplementedInterface(MarkerInterface object)
  {
    synchronized (this._mMetamodel) {
      if (object == null) {
        return;
      }

      if (object.getRoot() != this._mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }

      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

      _prepareForRead();

      if (!getViewElementDefinitionState().hasImplementedInterface()) {
        return;
      }

      // Removal is keyed by the object's reference. The reference is looked up first, so an
      // interface that is not stored returns before _prepareForModify and fires no event.
      if (getViewElementDefinitionState().getImplementedInterfacesCollection().get(lReference) == null) {
        return;
      }

      _prepareForModify();
      getViewElementDefinitionState().getImplementedInterfacesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifyReferencedObjectRemoved("ImplementedInterfaces", (DevelopmentObjectProxy)object);
    }
  }

  /**
   * Only references that currently resolve are removed, because _getImplementedInterfaces skips
   * unresolved ones.
   */
  public void removeAllImplementedInterfaces()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (!getViewElementDefinitionState().hasImplementedInterface()) {
        return;
      }

      _prepareForModify();

      // The loop iterates the fresh collection from _getImplementedInterfaces, not the state
      // collection, so it can remove entries from the state without disturbing its own iteration.
      Iterator it = _getImplementedInterfaces().iterator();
      while (it.hasNext()) {
        MarkerInterfaceProxy lProxy = (MarkerInterfaceProxy)it.next();

        ReferenceManager.Reference lReference = lProxy._getReference();

        getViewElementDefinitionState().getImplementedInterfacesCollection().remove(lReference);
      }

      // One "all removed" event is sent instead of one event per interface, and MODIFIED is set
      // after it.
      if (this._mRoot.isEventingEnabled()) {
        _notifyAllReferencedObjectsRemoved("ImplementedInterfaces");
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Both text pool keys are built from this object's path, so the texts are deleted before the
   * base deletion runs.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    TranslatableText lText = null;

    lText = getDeprecatedDescriptionAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }

    lText = getDocumentationHintAsTranslatableText();
    if (lText != null) {
      lText.delete();
    }

    super._delete(unsetAssociations);
  }

  /**
   * Called when a child deletes itself. The removal and event only happen if the child is still
   * listed, so a repeated call does nothing.
   */
  void _removeOutgoingAggregation(ViewElementAggregationDefProxy child)
  {
    _prepareForModify();

    // Unlike _removeChildObject, this path sends a sub-object deleted event and marks MODIFIED
    // only when the child was found in the list.
    if ((this.mOutgoingAggregations != null) && (this.mOutgoingAggregations.contains(child)))
    {
      this.mOutgoingAggregations.remove(child);
      if (this.mOutgoingAggregations.isEmpty()) {
        this.mOutgoingAggregations = null;
      }
      getViewElementDefinitionState().getOutgoingAggregationsCollection().remove((ViewElementAggregationDefState)child._getState());
      if (getViewElementDefinitionState().getOutgoingAggregationsCollection().isEmpty())
        getViewElementDefinitionState().freeOutgoingAggregationsCollection();
      if (this._mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("OutgoingAggregations", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Property counterpart of _removeOutgoingAggregation. It covers both property def kinds, because
   * the state entry is removed through the shared abstract state class.
   */
  void _removeProperty(AbstractViewElementPropertyDefProxy child)
  {
    _prepareForModify();

    if ((this.mProperties != null) && (this.mProperties.contains(child)))
    {
      this.mProperties.remove(child);
      if (this.mProperties.isEmpty()) {
        this.mProperties = null;
      }
      getViewElementDefinitionState().getPropertiesCollection().remove((AbstractViewElementPropertyDefState)child._getState());
      if (getViewElementDefinitionState().getPropertiesCollection().isEmpty())
        getViewElementDefinitionState().freePropertiesCollection();
      if (this._mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("Properties", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeTaggedValue(TaggedValueProxy child)
  {
    _prepareForModify();

    if ((this.mTaggedValues != null) && (this.mTaggedValues.contains(child)))
    {
      this.mTaggedValues.remove(child);
      if (this.mTaggedValues.isEmpty()) {
        this.mTaggedValues = null;
      }
      getViewElementDefinitionState().getTaggedValuesCollection().remove((TaggedValueState)child._getState());
      if (getViewElementDefinitionState().getTaggedValuesCollection().isEmpty())
        getViewElementDefinitionState().freeTaggedValuesCollection();
      if (this._mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("TaggedValues", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Children are compared position by position, so the same children in a different order are not
   * equal. With the same metamodel on both sides, associations are compared by identity. Across
   * metamodels they are compared by key, or by the compare service's inner-object mapping.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    ViewElementDefinitionProxy lProxy = (ViewElementDefinitionProxy)object;

    // The raw states are compared first, with isRootObject passed on, before the texts, children
    // and associations.
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    // The texts are compared through the getters without a language, each reading its own object's
    // text pool. A missing text comes back as an empty string, so a missing entry on one side
    // equals a stored empty text on the other.
    if (!getDeprecatedDescription().equals(lProxy.getDeprecatedDescription())) {
      return false;
    }

    if (!getDocumentationHint().equals(lProxy.getDocumentationHint())) {
      return false;
    }

    if (compareService.getIncludeChildren()) {
      // A null list on one side and a non-null list on the other are unequal, even if the non-null
      // list is empty.
      if (((this.mOutgoingAggregations == null) && (lProxy.mOutgoingAggregations != null)) || ((this.mOutgoingAggregations != null) && (lProxy.mOutgoingAggregations == null)))
      {
        return false;
      }
      if ((this.mOutgoingAggregations != null) && (lProxy.mOutgoingAggregations != null)) {
        if (this.mOutgoingAggregations.size() != lProxy.mOutgoingAggregations.size()) {
          return false;
        }
        for (int i = 0; i < this.mOutgoingAggregations.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mOutgoingAggregations.get(i);
          if (lAggregatedProxy == null) {
            return false;
          }

          // Each child is compared with isRootObject set to false, whatever value this call
          // received.
          if (!((DevelopmentObjectProxy)this.mOutgoingAggregations.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
      if (((this.mProperties == null) && (lProxy.mProperties != null)) || ((this.mProperties != null) && (lProxy.mProperties == null)))
      {
        return false;
      }
      if ((this.mProperties != null) && (lProxy.mProperties != null)) {
        if (this.mProperties.size() != lProxy.mProperties.size()) {
          return false;
        }
        for (int i = 0; i < this.mProperties.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mProperties.get(i);
          if (lAggregatedProxy == null) {
            return false;
          }

          if (!((DevelopmentObjectProxy)this.mProperties.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
      if (((this.mTaggedValues == null) && (lProxy.mTaggedValues != null)) || ((this.mTaggedValues != null) && (lProxy.mTaggedValues == null)))
      {
        return false;
      }
      if ((this.mTaggedValues != null) && (lProxy.mTaggedValues != null)) {
        if (this.mTaggedValues.size() != lProxy.mTaggedValues.size()) {
          return false;
        }
        for (int i = 0; i < this.mTaggedValues.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mTaggedValues.get(i);
          if (lAggregatedProxy == null) {
            return false;
          }

          if (!((DevelopmentObjectProxy)this.mTaggedValues.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    if (compareService.getIncludeAssociations()) {
      if (getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefaultAggregation();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefaultAggregation();
        // When the service marks both targets as inner objects, associateSameInnerObject must pair
        // them. Otherwise both sides must hold the identical proxy; two nulls also pass.
        if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2)))
        {
          if (!compareService.associateSameInnerObject(object1, object2))
            return false;
        }
        else if (object1 != object2) {
          return false;
        }
        if (((!getViewElementDefinitionState().hasImplementedInterface()) && (lProxy.getViewElementDefinitionState().hasImplementedInterface())) || ((getViewElementDefinitionState().hasImplementedInterface()) && (!lProxy.getViewElementDefinitionState().hasImplementedInterface())))
        {
          return false;
        }
        if (getViewElementDefinitionState().hasImplementedInterface()) {
          MetamodelCollection proxies1 = _getImplementedInterfaces();
          MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          // Interfaces are compared as sets: each resolved interface on this side needs a partner
          // on the other side, found by inner-object pairing or by contains, so order is ignored.
          // Equal sizes together with this one-way check decide the result.
          Iterator it = proxies1.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();

            if (compareService.isInnerObject1(lAssociatedProxy1)) {
              boolean lSameObjectFound = false;

              Iterator it2 = proxies2.iterator();
              while (it2.hasNext()) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();

                if ((!compareService.isInnerObject2(lAssociatedProxy2)) || (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)))
                  continue;
                lSameObjectFound = true;
                break;
              }

              if (!lSameObjectFound) {
                return false;
              }
            }
            else if (!proxies2.contains(lAssociatedProxy1)) {
              return false;
            }
          }
        }
      }
      else {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefaultAggregation();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefaultAggregation();
        if ((object1 != null) || (object2 != null)) {
          // Across metamodels: two nulls pass, exactly one null fails, and otherwise inner-object
          // pairing or key equality decides.
          if ((object1 == null ^ object2 == null))
            return false;
          if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2)))
          {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          }
          else if (!object1._getKey().equals(object2._getKey())) {
            return false;
          }
        }
        if (((!getViewElementDefinitionState().hasImplementedInterface()) && (lProxy.getViewElementDefinitionState().hasImplementedInterface())) || ((getViewElementDefinitionState().hasImplementedInterface()) && (!lProxy.getViewElementDefinitionState().hasImplementedInterface())))
        {
          return false;
        }
        if (getViewElementDefinitionState().hasImplementedInterface()) {
          MetamodelCollection proxies1 = _getImplementedInterfaces();
          MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          Iterator it = proxies1.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
            // The peer's counterpart is looked up by key in its own metamodel. When it is missing,
            // the two objects are not equal.
            DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());

            if (compareService.isInnerObject1(lAssociatedProxy1)) {
              boolean lSameObjectFound = false;

              Iterator it2 = proxies2.iterator();
              while (it2.hasNext()) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();

                if ((!compareService.isInnerObject2(lAssociatedProxy2)) || (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)))
                  continue;
                lSameObjectFound = true;
                break;
              }

              if (!lSameObjectFound) {
                return false;
              }
            }
            else if ((lOtherObject == null) || (!proxies2.contains(lOtherObject))) {
              return false;
            }
          }
        }
      }
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    // Records differences in the compare service instead of returning a result. Superclass deltas
    // come first, then the two translatable texts. The three child lists and the two associations
    // follow only when the service asks for children or for associations.
    ViewElementDefinitionProxy lProxy = (ViewElementDefinitionProxy)object;

    super._compareTo(object, compareService, isRootObject);

    compareService.computeDeltaForTranslatableProperty(this, lProxy, "deprecatedDescription");

    compareService.computeDeltaForTranslatableProperty(this, lProxy, "documentationHint");

    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingAggregations", this.mOutgoingAggregations, lProxy.mOutgoingAggregations);

      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Properties", this.mProperties, lProxy.mProperties);

      compareService.computeDeltaForMultipleNonMDOAggregation(this, "TaggedValues", this.mTaggedValues, lProxy.mTaggedValues);
    }

    if (compareService.getIncludeAssociations()) {
      // Arguments are evaluated left to right, so the stored references passed last are read after
      // both getDefaultAggregation calls have had the chance to rewrite them.
      compareService.computeDeltaForSingleAssociation(this, "DefaultAggregation", (DevelopmentObjectProxy)getDefaultAggregation(), (DevelopmentObjectProxy)lProxy.getDefaultAggregation(), getViewElementDefinitionState().getDefaultAggregation(), lProxy.getViewElementDefinitionState().getDefaultAggregation());

      // The multiple-association delta is skipped only when neither side stores any interface
      // reference.
      if ((getViewElementDefinitionState().hasImplementedInterface()) || (lProxy.getViewElementDefinitionState().hasImplementedInterface()))
      {
        compareService.computeDeltaForMultipleAssociation(this, "ImplementedInterfaces", _getImplementedInterfaces(), lProxy._getImplementedInterfaces(), getViewElementDefinitionState().getImplementedInterfacesCollection(), lProxy.getViewElementDefinitionState().getImplementedInterfacesCollection());
      }
    }
  }

  /**
   * Sorts the proxies, then rebuilds the state list in the same order by matching names. This
   * relies on names being unique within the list.
   */
  public void sortOutgoingAggregations(Comparator comparator)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();
      if (this.mOutgoingAggregations == null) {
        return;
      }
      // Example: proxies b, a sorted by name become a, b. The map holds b to Sb and a to Sa, and
      // the state list is cleared and refilled as Sa, Sb. Names are matched by exact case through
      // getName on both sides. _prepareForModify runs even for an absent list, but MODIFIED is set
      // only after an actual sort.
      this.mOutgoingAggregations.sort(comparator);
      OrderedStateCollection osc = getViewElementDefinitionState().getOutgoingAggregationsCollection();
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = this.mOutgoingAggregations.iterator();
      while (it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Same proxy-then-state rebuild as sortOutgoingAggregations, applied to the shared list that
   * holds both property def kinds.
   */
  public void sortProperties(Comparator comparator)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();
      if (this.mProperties == null) {
        return;
      }
      this.mProperties.sort(comparator);
      OrderedStateCollection osc = getViewElementDefinitionState().getPropertiesCollection();
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = this.mProperties.iterator();
      while (it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  public void sortTaggedValues(Comparator comparator)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();
      if (this.mTaggedValues == null) {
        return;
      }
      this.mTaggedValues.sort(comparator);
      OrderedStateCollection osc = getViewElementDefinitionState().getTaggedValuesCollection();
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = this.mTaggedValues.iterator();
      while (it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Most state access in this class goes through this cast, which assumes _mState holds a
   * ViewElementDefinitionState.
   */
  private ViewElementDefinitionState getViewElementDefinitionState() {
    return (ViewElementDefinitionState)this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static, so meta information can be reached without an instance, as _clipboardPaste does. The
   * first call triggers MetaClassHolder's static initializer, which builds the meta class.
   */
  public static MetaClassImpl _getMetaClass() {
    return ViewElementDefinitionProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ViewElementDefinition";
  }

  /**
   * Adds no checks of its own. It collects the superclass's results under the metamodel lock and
   * returns them in a new Vector.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();

    synchronized (this._mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Debug dump: a header with data state and key, then one line per property, each ended by the
   * platform line separator. The texts are read through the text pool and deprecatedSince through
   * _prepareForRead.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("ViewElementDefinition" + "[" + _getDataState() + "]" + ":" + " Key=" + _getKey() + System.getProperty("line.separator"));

    lText.append(" ->abstract: " + getAbstract() + System.getProperty("line.separator"));

    lText.append(" ->deprecatedDescription: " + getDeprecatedDescription() + System.getProperty("line.separator"));

    lText.append(" ->deprecatedSince: " + getDeprecatedSince() + System.getProperty("line.separator"));

    lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));

    lText.append(" ->documentationHint: " + getDocumentationHint() + System.getProperty("line.separator"));

    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }

  /**
   * Holder class, so the meta class is built on first access only. Each row in the arrays gives
   * the property, aggregation or association descriptors in the order that WebDynproMetaClass
   * expects.
   */
  private static class MetaClassHolder
  {
    /**
     * Assigned once by the static block below. The JVM runs that block on the first use of
     * MetaClassHolder, which happens in _getMetaClass.
     */
    static WebDynproMetaClass metaClass = null;

    static
    {
      // Property rows for the three properties this class exposes: deprecatedDescription,
      // deprecatedSince and documentationHint.
      String[][] lProperties = { new String[] { "deprecatedDescription", "TranslatableText", "String", "", "16384", "false" }, new String[] { "deprecatedSince", "Integer", "int", "", "255", "false" }, new String[] { "documentationHint", "TranslatableText", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      // The first two entries of each row are the relation name and the role name used throughout
      // this class: OutgoingAggregations/OutgoingAggregation, Properties/Property and
      // TaggedValues/TaggedValue. These are the strings matched in getRelationCollection, in
      // _getAggregatedViaRole and in the child-path keys.
      String[][] lOutgoingAggregations = { new String[] { "OutgoingAggregations", "OutgoingAggregation", "multiple", "ViewElementAggregationDef", "true", "ViewElementDefinition", "normal", "ViewElementDefinition" }, new String[] { "Properties", "Property", "multiple", "AbstractViewElementPropertyDef", "true", "ViewElementDefinition", "normal", "ViewElementDefinition" }, new String[] { "TaggedValues", "TaggedValue", "multiple", "TaggedValue", "true", "", "normal", "" } };

      String[][] lIncomingAggregations = new String[0][];

      // Association rows for DefaultAggregation ("single") and ImplementedInterfaces ("multiple"),
      // the names handled by getRelationVariable and getRelationCollection.
      String[][] lAssociations = { new String[] { "DefaultAggregation", "DefaultAggregation", "single", "ViewElementAggregationDef", "false", "normal", "", "false" }, new String[] { "ImplementedInterfaces", "ImplementedInterface", "multiple", "MarkerInterface", "false", "normal", "", "false" } };

      String[][] lIncomingAssociations = { new String[] { "ViewElement", "Definition" }, new String[] { "ViewElementAggregationDef", "DefaultElementClass" }, new String[] { "ViewElementAggregationDef", "TargetClass" } };

      // Subclass names recorded in the meta class for this abstract definition.
      String[] lSubClasses = { "LayoutDataDefinition", "LayoutDefinition", "UIElementDefinition" };

      // The fully qualified interface name and the parent name "FrameworkObjectDefinition" tie
      // this meta class to its parent. The row arrays above and the subclass list are passed in as
      // built.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition", "FrameworkObjectDefinition", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
}
