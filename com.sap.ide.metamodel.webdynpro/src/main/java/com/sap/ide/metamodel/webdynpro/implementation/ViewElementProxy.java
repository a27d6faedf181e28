/*
 * Acts as the proxy for one view-element object in the metamodel. It keeps proxy-side collections
 * for four kinds of child (context bindings, event bindings, outgoing aggregations and properties)
 * and a single Definition reference, while the stored data lives in a ViewElementState held in
 * _mState. Every change updates the proxy collection and the matching state collection together,
 * marks the object MODIFIED and, when eventing is on, sends notifications. _injectState rebuilds
 * the children from loaded state and reuses proxies by name; the create and paste methods attach
 * new ones. Reads call _prepareForRead and writes _prepareForModify first, mostly while holding
 * the shared metamodel monitor.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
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
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementEventBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TranslatableViewElementProperty;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementProperty;
import com.sap.ide.metamodel.webdynpro.framework.uielib.ViewElementDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The four child collections are created lazily and set back to null once they become empty, so a
 * null field always means there are no children of that kind. The getXxxCollection helpers create
 * a collection on demand for the paths that add children.
 */
class ViewElementProxy extends CommonDevelopmentObjectProxy implements ViewElement{

    /**
     * Holder class: the JVM initialises it on the first call to _getMetaClass, so the static block
     * builds the description only once and every proxy shares it.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            // Each table row is a tuple of strings that describes one relation. The property table
            // and the default-value table are empty, so this meta-class declares no simple
            // properties of its own.
            String[][] lProperties = new String[0][7];
            String[][] lOverriddenDefaultValues = new String[0][7];
            // Four outgoing aggregations, all 'multiple'. The fifth column is "true" only for
            // OutgoingAggregations and Properties, the two relations this proxy keeps in ordered
            // collections. These relation names must match the strings used in
            // getRelationCollection, the notifications and the compare calls.
            String[][] lOutgoingAggregations = new String[][]{{"ContextBindings","ContextBinding","multiple","UIElementContextBinding","false","ViewElement","normal","ViewElement"},{"EventBindings","EventBinding","multiple","UIElementEventBinding","false","ViewElement","normal","ViewElement"},{"OutgoingAggregations","OutgoingAggregation","multiple","ViewElementAggregation","true","Owner","normal","Owner"},{"Properties","Property","multiple","AbstractViewElementProperty","true","Owner","normal","Owner"}};
            // Owner class and role pairs through which a view element can itself be aggregated.
            // _delete detaches the element from the same kinds of parent: a toolbar, a view or a
            // view-element aggregation.
            String[][] lIncomingAggregations = new String[][]{{"ToolBar","ToolBarItems"},{"View","ContextMenus"},{"View","RootUIElementContainer"},{"ViewElementAggregation","AggregatedObjects"}};
            // Definition is the only outgoing association, and it holds a single value.
            // getRelationVariable, setDefinition and getDefinition handle it under exactly this
            // name.
            String[][] lAssociations = new String[][]{{"Definition","Definition","single","ViewElementDefinition","false","normal","","false"}};
            String[][] lIncomingAssociations = new String[][]{{"ViewContainer","ViewContainerUIElement"}};
            // The subclass names and the tables above are passed to the meta-class, with
            // "CommonDevelopmentObject" given as the superclass name.
            String[] lSubClasses = new String[]{"AbstractSeries","AbstractTreeNodeType","AbstractValue","Category","Layout","LayoutData","Point","Tab","TableColumn","ToolBar","ToolBarSeparator","UIElement"};
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement","CommonDevelopmentObject",lSubClasses,false,false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"","");
        }
    }

    /**
     * Trace location. Its beError() is tested before each error trace in the create and paste
     * paths, so the message is built only when error tracing is on.
     */
    private static final Location sLocation = Location.getLocation(ViewElementProxy.class.getName());

    /**
     * Proxies of context-binding children, looked up by name. The field is null until the first
     * child is added and is reset to null when the last one is removed.
     */
    private AggregationCollectionImpl
        mContextBindings = null;
    /**
     * Proxies of event-binding children. They follow the same null-when-empty rule as
     * mContextBindings.
     */
    private AggregationCollectionImpl
        mEventBindings = null;
    /**
     * Ordered proxies of outgoing aggregations. The order matters for lookup by position, for
     * moving and for sorting, and it must match the order of the state collection.
     */
    private OrderedAggregationCollectionImpl
        mOutgoingAggregations = null;
    /**
     * Ordered proxies of properties. The collection can hold translatable and plain property
     * proxies side by side, and the two kinds share one name space.
     */
    private OrderedAggregationCollectionImpl
        mProperties = null;

    /**
     * Resolves a single-valued relation. The superclass answers first; only when it returns null
     * does this class handle Definition. For Definition it returns the resolved definition proxy.
     * If the stored reference is an UnresolvableReference, it returns a new
     * UnresolvableObjectProxy that wraps it instead, so callers get a placeholder when the target
     * is missing. Any other relation name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null)
        {
            return lProxy;
        }
        else
        {
            // Relation names are compared exactly and case-sensitively against the association
            // name in the meta-class tables.
            if (relation.getName().equals("Definition"))
            {
                // getDefinition is called before the raw reference is read because it may replace
                // the stored reference, turning a lost target into an UnresolvableReference or a
                // resolved one back into a plain reference. Reading afterwards therefore sees the
                // updated form.
                DevelopmentObjectProxy lAssociatedObject =
                    (DevelopmentObjectProxy) getDefinition();
                ReferenceManager.Reference lReference = 
                    getViewElementState().getDefinition();
                if (lReference != null) {
                    if (lReference instanceof ReferenceManager.UnresolvableReference) {
                        return new UnresolvableObjectProxy(lReference);
                    }
                }
                return lAssociatedObject;
            }
            else
            {
                return null;
            }
        }
    }

    /**
     * Returns a clone of the matching proxy collection, never the field itself. The superclass is
     * asked first. A null field, an unknown relation name or a failed clone all fall through to
     * the final return, which is null at that point.
     */
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection =
            super.getRelationCollection(relation);
        if (lProxyCollection != null)
        {
            return lProxyCollection;
        }
        else
        {
            MetamodelCollection lStateCollection;
            if (relation.getName().equals("ContextBindings"))
            {
                if (mContextBindings != null) {
                    // A CloneNotSupportedException is ignored here, and control continues through
                    // the remaining name checks to the null result.
                    try {
                        return (MetamodelCollection) mContextBindings.clone();
                    }
                    catch (CloneNotSupportedException e) {}
                }
            }
            if (relation.getName().equals("EventBindings"))
            {
                if (mEventBindings != null) {
                    try {
                        return (MetamodelCollection) mEventBindings.clone();
                    }
                    catch (CloneNotSupportedException e) {}
                }
            }
            if (relation.getName().equals("OutgoingAggregations"))
            {
                if (mOutgoingAggregations != null) {
                    try {
                        return (MetamodelCollection) mOutgoingAggregations.clone();
                    }
                    catch (CloneNotSupportedException e) {}
                }
            }
            if (relation.getName().equals("Properties"))
            {
                if (mProperties != null) {
                    try {
                        return (MetamodelCollection) mProperties.clone();
                    }
                    catch (CloneNotSupportedException e) {}
                }
            }
            return lProxyCollection;
        }
    }
    
    
/**
 * Sets no root, name, parent or state, so nothing that relies on these fields works on an instance
 * built this way.
 */
protected ViewElementProxy() {
// Internal constructor for class creation
}
// create constructor for new objects to be created
public ViewElementProxy(RootImpl root, String viewElementName, DevelopmentObjectProxy parent)
{
 // The root is initialised before the name and parent are set, and the aggregation key is computed
 // from this proxy only after both are assigned. The object starts HOLLOW with no state until
 // _createState sets NEW or _injectState sets SYNCED.
 _initialize(root);
 _mName = viewElementName;
 _mParent = parent;
 _mAggregationKey = AggregationCollectionImpl.getKey(this);
 _setDataState(DataState.HOLLOW);
}
/**
 * Type tag that identifies this object as a view element in the enumeration of development-object
 * kinds.
 */
public DevelopmentObjectEnum getDevelopmentObjectEnum()
{
 return WebDynproDevelopmentObjectEnum.VIEWELEMENT;
}
/**
 * Double dispatch: only visitors of the framework-specific visitor type are called back. Any other
 * MetamodelVisitor is silently ignored.
 */
public void accept(MetamodelVisitor visitor)
{
 if (visitor instanceof WebDynproVisitor)
 {
  ((WebDynproVisitor) visitor).visitViewElement(this);
 }
}
// create new state for this object
protected DevelopmentObjectState _createState() {
 // Creates an empty state for a newly created element, copies the proxy's name into it and marks
 // the object NEW. A parent's create methods call this on the new child and store the returned
 // state in their own state collection.
 _mState = new ViewElementState();
 _setDataState(DataState.NEW);
 _mState.setName(_mName);
 return _mState;
}
/**
 * Returns the superclass's children first, then the proxies of the four collections in a fixed
 * order: context bindings, event bindings, outgoing aggregations, properties. A null collection
 * adds nothing. The includeMDOs flag is only passed on to the superclass.
 */
public Vector _getAllChildren(boolean includeMDOs) {
 Vector lResult = new Vector();
 lResult.addAll(super._getAllChildren(includeMDOs));
 if (mContextBindings != null) {
  lResult.addAll(mContextBindings);
 }
 if (mEventBindings != null) {
  lResult.addAll(mEventBindings);
 }
 if (mOutgoingAggregations != null) {
  lResult.addAll(mOutgoingAggregations);
 }
 if (mProperties != null) {
  lResult.addAll(mProperties);
 }
 return lResult;
}
// returns role of aggregation the specified proxy is contained in
public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
 // Every read path here calls _prepareForRead first. The superclass role wins when it is not
 // empty. Otherwise each collection is searched in turn and the singular role name is returned;
 // these are the same names that _addChildObject and _removeChildObject accept. An empty string
 // means this element does not aggregate the child.
 _prepareForRead();
 String lRole = super._getAggregatedViaRole(child);
 if (!lRole.equals("")) {
  return lRole;
 }
 else {
  if ((mContextBindings != null) && mContextBindings.contains(child)) {
   return "ContextBinding";
  }
  if ((mEventBindings != null) && mEventBindings.contains(child)) {
   return "EventBinding";
  }
  if ((mOutgoingAggregations != null) && mOutgoingAggregations.contains(child)) {
   return "OutgoingAggregation";
  }
  if ((mProperties != null) && mProperties.contains(child)) {
   return "Property";
  }
  return "";
 }
}
// inject state for an own proxy and push down to children
protected void _injectState(String parentPath, DevelopmentObjectState state) {
 // Reconciles the proxy tree with newly loaded state. For each kind of child it keeps a snapshot
 // of the current proxies and walks the child states. It reuses a proxy with a matching name or
 // creates one, caches it under its path and recurses into it. Proxies still left in the snapshot
 // are deleted. _mState is assigned before anything else because getViewElementState reads it
 // throughout.
 _mState = state;
 super._injectState(parentPath, state);
 MetamodelCollection stateCollection = null;
 // The clone is the list of candidates for deletion: each proxy matched below is removed from it,
 // and whatever remains at the end had no matching state.
 AggregationCollectionImpl lPreviousContextBindings = null;
 if (mContextBindings != null) {
  try {
   lPreviousContextBindings = (AggregationCollectionImpl) mContextBindings.clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
 }
 // Without context bindings in the state, the field is set to null. Every earlier proxy then stays
 // in the snapshot and is handled by the deletion loop below.
 if (getViewElementState().hasContextBinding()) {
  try {
   stateCollection = (MetamodelCollection) getViewElementState().getContextBindingsCollection().clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
  Iterator it = stateCollection.iterator();
  while (it.hasNext()) {
   UIElementContextBindingState
    lState = (UIElementContextBindingState) it.next();
   UIElementContextBindingProxy
    lProxy = null;
   if (mContextBindings != null) {
    // The lookup key is the state's lower-cased name passed to getWithExactCase. For example, a
    // state named "Text" is looked up as "text".
    lProxy = (UIElementContextBindingProxy) mContextBindings.getWithExactCase(lState.getNameToLower());
   }
   // An unknown name gets a new proxy, added through getContextBindingsCollection, which creates
   // the field if it is still null. A proxy that was found is struck from the snapshot so that it
   // survives the deletion pass.
   if (lProxy == null) {
    lProxy = new UIElementContextBindingProxy(_mRoot, lState.getName(), this);
    getContextBindingsCollection().add(lProxy);
   }
   else {
    lPreviousContextBindings.remove(lProxy);
   }
   String
    childPath = null;
   // The child path is the parent path plus "/ContextBinding:" and the name, or just
   // "ContextBinding:name" when there is no parent path. For example, parentPath "V/E" and the
   // name "b1" give "V/E/ContextBinding:b1".
   if (parentPath != null) {
    childPath = parentPath + "/ContextBinding:" + lState.getName();
   }
   else {
    childPath = "ContextBinding:" + lState.getName();
   }
   // The proxy is registered in the MDO cache under its path before its own state is injected. Its
   // children then build their paths on this one during the recursive call.
   _getMDO().cachePut(childPath, lProxy);
   lProxy._injectState(childPath, lState);
  }
 }
 else {
  mContextBindings = null;
 }
 // Proxies left in the snapshot no longer appear in the state, so they are deleted internally.
 // HOLLOW proxies, which never received state, are skipped.
 if (lPreviousContextBindings != null) {
  Iterator it = lPreviousContextBindings.iterator();
  while (it.hasNext()) {
   UIElementContextBindingProxy
    proxy = (UIElementContextBindingProxy) it.next();
   if (proxy._getDataState() != DataState.HOLLOW) {
    proxy._deleteInternal();
   }
  }
 }
 // Event bindings go through the same steps (snapshot, match by lower-case name, cache, recurse,
 // delete leftovers), with "EventBinding:" as the path segment.
 AggregationCollectionImpl lPreviousEventBindings = null;
 if (mEventBindings != null) {
  try {
   lPreviousEventBindings = (AggregationCollectionImpl) mEventBindings.clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
 }
 if (getViewElementState().hasEventBinding()) {
  try {
   stateCollection = (MetamodelCollection) getViewElementState().getEventBindingsCollection().clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
  Iterator it = stateCollection.iterator();
  while (it.hasNext()) {
   UIElementEventBindingState
    lState = (UIElementEventBindingState) it.next();
   UIElementEventBindingProxy
    lProxy = null;
   if (mEventBindings != null) {
    lProxy = (UIElementEventBindingProxy) mEventBindings.getWithExactCase(lState.getNameToLower());
   }
   if (lProxy == null) {
    lProxy = new UIElementEventBindingProxy(_mRoot, lState.getName(), this);
    getEventBindingsCollection().add(lProxy);
   }
   else {
    lPreviousEventBindings.remove(lProxy);
   }
   String
    childPath = null;
   if (parentPath != null) {
    childPath = parentPath + "/EventBinding:" + lState.getName();
   }
   else {
    childPath = "EventBinding:" + lState.getName();
   }
   _getMDO().cachePut(childPath, lProxy);
   lProxy._injectState(childPath, lState);
  }
 }
 else {
  mEventBindings = null;
 }
 if (lPreviousEventBindings != null) {
  Iterator it = lPreviousEventBindings.iterator();
  while (it.hasNext()) {
   UIElementEventBindingProxy
    proxy = (UIElementEventBindingProxy) it.next();
   if (proxy._getDataState() != DataState.HOLLOW) {
    proxy._deleteInternal();
   }
  }
 }
 // Ordered children are rebuilt into a fresh collection in state order rather than updated in
 // place. After injection the proxy order therefore equals the state order, even if the old proxy
 // order differed. Reused proxies are carried over into the new collection.
 OrderedAggregationCollectionImpl lPreviousOutgoingAggregations = null;
 OrderedAggregationCollectionImpl lOrderedOutgoingAggregations = null;
 if (mOutgoingAggregations != null) {
  try {
   lPreviousOutgoingAggregations = (OrderedAggregationCollectionImpl) mOutgoingAggregations.clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
 }
 if (getViewElementState().hasOutgoingAggregation()) {
  lOrderedOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");
  try {
   stateCollection = (MetamodelCollection) getViewElementState().getOutgoingAggregationsCollection().clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
  Iterator it = stateCollection.iterator();
  while (it.hasNext()) {
   ViewElementAggregationState
    lState = (ViewElementAggregationState) it.next();
   ViewElementAggregationProxy
    lProxy = null;
   if (mOutgoingAggregations != null) {
    // During the loop, lookups still run against the old collection; the field is replaced only
    // after every state has been processed.
    lProxy = (ViewElementAggregationProxy) mOutgoingAggregations.getWithExactCase(lState.getNameToLower());
   }
   if (lProxy == null) {
    lProxy = new ViewElementAggregationProxy(_mRoot, lState.getName(), this);
   }
   else {
    lPreviousOutgoingAggregations.remove(lProxy);
   }
   lOrderedOutgoingAggregations.add(lProxy);
   String
    childPath = null;
   if (parentPath != null) {
    childPath = parentPath + "/OutgoingAggregation:" + lState.getName();
   }
   else {
    childPath = "OutgoingAggregation:" + lState.getName();
   }
   _getMDO().cachePut(childPath, lProxy);
   lProxy._injectState(childPath, lState);
  }
  // From here on, any proxy that was not reused is no longer reachable through the field, only
  // through the snapshot.
  mOutgoingAggregations = lOrderedOutgoingAggregations;
 }
 else {
  mOutgoingAggregations = null;
 }
 if (lPreviousOutgoingAggregations != null) {
  Iterator it = lPreviousOutgoingAggregations.iterator();
  while (it.hasNext()) {
   ViewElementAggregationProxy
    proxy = (ViewElementAggregationProxy) it.next();
   if (proxy._getDataState() != DataState.HOLLOW) {
    proxy._deleteInternal();
   }
  }
 }
 OrderedAggregationCollectionImpl lPreviousProperties = null;
 OrderedAggregationCollectionImpl lOrderedProperties = null;
 if (mProperties != null) {
  try {
   lPreviousProperties = (OrderedAggregationCollectionImpl) mProperties.clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
 }
 // Properties are rebuilt in the same way as outgoing aggregations, but the property states come
 // in two exact classes, and each class chooses its own kind of proxy.
 if (getViewElementState().hasProperty()) {
  lOrderedProperties = new OrderedAggregationCollectionImpl(this, "Properties");
  try {
   stateCollection = (MetamodelCollection) getViewElementState().getPropertiesCollection().clone();
  }
  catch (CloneNotSupportedException e) {
  // not really thrown
  }
  Iterator it = stateCollection.iterator();
  while (it.hasNext()) {
   Object lObject = it.next();
   // The comparison is on the exact runtime class, so a state of any other class, including a
   // subclass, matches neither branch and gets no proxy.
   if (lObject.getClass() == TranslatableViewElementPropertyState.class) {
    TranslatableViewElementPropertyState
     lState = (TranslatableViewElementPropertyState) lObject;
    AbstractViewElementPropertyProxy
     lProxy = null;
    if (mProperties != null) {
     lProxy = (AbstractViewElementPropertyProxy) mProperties.getWithExactCase(lState.getNameToLower());
    }
    if (lProxy == null) {
     lProxy = new TranslatableViewElementPropertyProxy(_mRoot, lState.getName(), this);
    }
    else {
     lPreviousProperties.remove(lProxy);
    }
    lOrderedProperties.add(lProxy);
    String
     childPath = null;
    if (parentPath != null) {
     // Both property kinds use the same "Property:" path segment, so a translatable and a plain
     // property with the same name would map to the same cache path.
     childPath = parentPath + "/Property:" + lState.getName();
    }
    else {
     childPath = "Property:" + lState.getName();
    }
    _getMDO().cachePut(childPath, lProxy);
    lProxy._injectState(childPath, lState);
   }
   else if (lObject.getClass() == ViewElementPropertyState.class) {
    ViewElementPropertyState
     lState = (ViewElementPropertyState) lObject;
    AbstractViewElementPropertyProxy
     lProxy = null;
    if (mProperties != null) {
     lProxy = (AbstractViewElementPropertyProxy) mProperties.getWithExactCase(lState.getNameToLower());
    }
    if (lProxy == null) {
     lProxy = new ViewElementPropertyProxy(_mRoot, lState.getName(), this);
    }
    else {
     lPreviousProperties.remove(lProxy);
    }
    lOrderedProperties.add(lProxy);
    String
     childPath = null;
    if (parentPath != null) {
     childPath = parentPath + "/Property:" + lState.getName();
    }
    else {
     childPath = "Property:" + lState.getName();
    }
    _getMDO().cachePut(childPath, lProxy);
    lProxy._injectState(childPath, lState);
   }
  }
  mProperties = lOrderedProperties;
 }
 else {
  mProperties = null;
 }
 if (lPreviousProperties != null) {
  Iterator it = lPreviousProperties.iterator();
  while (it.hasNext()) {
   AbstractViewElementPropertyProxy
    proxy = (AbstractViewElementPropertyProxy) it.next();
   if (proxy._getDataState() != DataState.HOLLOW) {
    proxy._deleteInternal();
   }
  }
 }
 // Ends SYNCED: the proxy tree now mirrors the injected state.
 _setDataState(DataState.SYNCED);
}
// inject state for new object from Clipboard
protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
 // Builds proxies for a pasted subtree whose states are already complete. The texts that belong to
 // this state are added to the MDO text pool, and the map entry is removed so that it is used only
 // once. Unlike _injectState, nothing is reused: every child state gets a new proxy, no paths are
 // cached and the object ends NEW.
 _mState = state;
 LanguageState lLanguageState =
  (LanguageState) languageStates.get(state);
 if (lLanguageState != null) {
  ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
  languageStates.remove(state);
 }
 // The superclass injection runs after the texts are pasted and before this element's own children
 // are built.
 super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
 Vector
  lVector = null;
 if (getViewElementState().hasContextBinding()) {
    {
        // Walks the state collections directly. Each new child proxy is added to the proxy
        // collection before its own subtree is injected recursively.
        Iterator it = getViewElementState().getContextBindingsCollection().iterator();
        while (it.hasNext())
        {
         UIElementContextBindingState
          lState = (UIElementContextBindingState) it.next();
         UIElementContextBindingProxy lProxy = new UIElementContextBindingProxy(_mRoot, lState.getName(), this);
         getContextBindingsCollection().add(lProxy);
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
    }
 }
 if (getViewElementState().hasEventBinding()) {
    {
        Iterator it = getViewElementState().getEventBindingsCollection().iterator();
        while (it.hasNext())
        {
         UIElementEventBindingState
          lState = (UIElementEventBindingState) it.next();
         UIElementEventBindingProxy lProxy = new UIElementEventBindingProxy(_mRoot, lState.getName(), this);
         getEventBindingsCollection().add(lProxy);
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
    }
 }
 if (getViewElementState().hasOutgoingAggregation()) {
    {
        Iterator it = getViewElementState().getOutgoingAggregationsCollection().iterator();
        while (it.hasNext())
        {
         ViewElementAggregationState
          lState = (ViewElementAggregationState) it.next();
         ViewElementAggregationProxy lProxy = new ViewElementAggregationProxy(_mRoot, lState.getName(), this);
         getOutgoingAggregationsCollection().add(lProxy);
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
    }
 }
 if (getViewElementState().hasProperty()) {
    {
        Iterator it = getViewElementState().getPropertiesCollection().iterator();
        while (it.hasNext())
        {
         Object lObject = it.next();
         // As in _injectState, only the two exact property state classes are recognised; states of
         // any other class are passed over without a proxy.
         if (lObject.getClass() == TranslatableViewElementPropertyState.class)
          {
           TranslatableViewElementPropertyState lState = (TranslatableViewElementPropertyState) lObject;
         AbstractViewElementPropertyProxy lProxy = new TranslatableViewElementPropertyProxy(_mRoot, lState.getName(), this);
         getPropertiesCollection().add(lProxy);
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          }
          else if (lObject.getClass() == ViewElementPropertyState.class)
          {
           ViewElementPropertyState lState = (ViewElementPropertyState) lObject;
         AbstractViewElementPropertyProxy lProxy = new ViewElementPropertyProxy(_mRoot, lState.getName(), this);
         getPropertiesCollection().add(lProxy);
         lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          }
        }
    }
 }
 // NEW, not SYNCED: the pasted subtree exists only in memory until it is saved.
 _setDataState(DataState.NEW);
}
// paste object(s) from Clipboard
public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
 // Pastes clipboard states into this element. A failure in _prepareForModify is wrapped in a
 // CreateException. The lResult list collects every proxy created by this call, including those
 // the superclass creates.
 try
 {
  // prepare property modification
  _prepareForModify();
 }
 catch (Exception ex)
 {
  throw new CreateException(ex);
 }
 ArrayList
  lResult = new ArrayList();
 // When a target aggregation is given but is not one of this meta-class's aggregations, the whole
 // paste is handed to the superclass unchanged. A null aggregation lets this element consume
 // whatever state classes it recognises.
 if (aggregation != null) {
  // check if aggregation belongs to this object
  ArrayList
   lAggregations = _getMetaClass()._getAggregations();
  if (!lAggregations.contains(aggregation)) {
   // pass paste operation to super class
   return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
  }
 }
 boolean
  lModified = false;
 // Each state whose exact class matches a child kind of this element is consumed. Its name is
 // checked for clashes, the proxy and the state are attached, the subtree is injected, the state
 // is removed from the list, creation is announced and the proxy is collected. States of other
 // classes stay in the list.
 Iterator it = objectStatesOrdered.iterator();
 while (it.hasNext()) {
  DevelopmentObjectState
   lState = (DevelopmentObjectState) it.next();
  if (lState.getClass() == UIElementContextBindingState.class) {
   // A name clash aborts the whole paste with a CreateException. Children already pasted earlier
   // in this call stay attached.
   if (hasContextBinding(lState.getName())) {
    // an object with the same name already exists
    String
     lMessage = "UIElementContextBinding \"" + lState.getName() + "\" already exists (ignoring case)";
    if (sLocation.beError()) {
     sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
    }
    throw new CreateException(exceptionMessage(lMessage));
   }
   // clone UIElementContextBinding
   lModified = true;
   UIElementContextBindingProxy
    lProxy = new UIElementContextBindingProxy(_mRoot, lState.getName(), this);
   getContextBindingsCollection().add(lProxy);
   // The state is linked into this element's state collection before injection, so the proxy tree
   // and the state tree stay parallel.
   getViewElementState().getContextBindingsCollection().add((UIElementContextBindingState) lState);
   try
   {
    // If injecting the subtree fails, the new proxy is deleted internally and the same exception
    // is rethrown, ending the paste.
    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
   }
   catch (CreateException ex)
   {
    lProxy._deleteInternal();
    throw ex;
   }
   // remove state from list
   it.remove();
   // Events are sent only after injection has succeeded: the parent's sub-object event first, then
   // the child's own creation event.
   if (_mRoot.isEventingEnabled())
   {
    // notify object created
    _notifySubObjectCreated("ContextBindings", lProxy);
    lProxy._notifyObjectCreated();
   }
   lResult.add(lProxy);
  }
  else if (lState.getClass() == UIElementEventBindingState.class) {
   // Event bindings are pasted with the same steps as context bindings.
   if (hasEventBinding(lState.getName())) {
    // an object with the same name already exists
    String
     lMessage = "UIElementEventBinding \"" + lState.getName() + "\" already exists (ignoring case)";
    if (sLocation.beError()) {
     sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
    }
    throw new CreateException(exceptionMessage(lMessage));
   }
   // clone UIElementEventBinding
   lModified = true;
   UIElementEventBindingProxy
    lProxy = new UIElementEventBindingProxy(_mRoot, lState.getName(), this);
   getEventBindingsCollection().add(lProxy);
   getViewElementState().getEventBindingsCollection().add((UIElementEventBindingState) lState);
   try
   {
    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
   }
   catch (CreateException ex)
   {
    lProxy._deleteInternal();
    throw ex;
   }
   // remove state from list
   it.remove();
   if (_mRoot.isEventingEnabled())
   {
    // notify object created
    _notifySubObjectCreated("EventBindings", lProxy);
    lProxy._notifyObjectCreated();
   }
   lResult.add(lProxy);
  }
  else if (lState.getClass() == ViewElementAggregationState.class) {
   // Pasted outgoing aggregations are appended at the end of the ordered collections.
   if (hasOutgoingAggregation(lState.getName())) {
    // an object with the same name already exists
    String
     lMessage = "ViewElementAggregation \"" + lState.getName() + "\" already exists (ignoring case)";
    if (sLocation.beError()) {
     sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
    }
    throw new CreateException(exceptionMessage(lMessage));
   }
   // clone ViewElementAggregation
   lModified = true;
   ViewElementAggregationProxy
    lProxy = new ViewElementAggregationProxy(_mRoot, lState.getName(), this);
   getOutgoingAggregationsCollection().add(lProxy);
   getViewElementState().getOutgoingAggregationsCollection().add((ViewElementAggregationState) lState);
   try
   {
    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
   }
   catch (CreateException ex)
   {
    lProxy._deleteInternal();
    throw ex;
   }
   // remove state from list
   it.remove();
   if (_mRoot.isEventingEnabled())
   {
    // notify object created
    _notifySubObjectCreated("OutgoingAggregations", lProxy);
    lProxy._notifyObjectCreated();
   }
   lResult.add(lProxy);
  }
  else if (lState.getClass() == TranslatableViewElementPropertyState.class) {
   // Both property kinds share one name space, because hasProperty searches the single property
   // collection. A pasted translatable property therefore cannot reuse the name of a plain one,
   // and the reverse holds too.
   if (hasProperty(lState.getName())) {
    // an object with the same name already exists
    String
     lMessage = "TranslatableViewElementProperty \"" + lState.getName() + "\" already exists (ignoring case)";
    if (sLocation.beError()) {
     sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
    }
    throw new CreateException(exceptionMessage(lMessage));
   }
   // clone TranslatableViewElementProperty
   lModified = true;
   TranslatableViewElementPropertyProxy
    lProxy = new TranslatableViewElementPropertyProxy(_mRoot, lState.getName(), this);
   getPropertiesCollection().add(lProxy);
   getViewElementState().getPropertiesCollection().add((TranslatableViewElementPropertyState) lState);
   try
   {
    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
   }
   catch (CreateException ex)
   {
    lProxy._deleteInternal();
    throw ex;
   }
   // remove state from list
   it.remove();
   if (_mRoot.isEventingEnabled())
   {
    // notify object created
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   lResult.add(lProxy);
  }
  else if (lState.getClass() == ViewElementPropertyState.class) {
   // Plain properties are pasted with the same steps as translatable ones; only the proxy type
   // differs.
   if (hasProperty(lState.getName())) {
    // an object with the same name already exists
    String
     lMessage = "ViewElementProperty \"" + lState.getName() + "\" already exists (ignoring case)";
    if (sLocation.beError()) {
     sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
    }
    throw new CreateException(exceptionMessage(lMessage));
   }
   // clone ViewElementProperty
   lModified = true;
   ViewElementPropertyProxy
    lProxy = new ViewElementPropertyProxy(_mRoot, lState.getName(), this);
   getPropertiesCollection().add(lProxy);
   getViewElementState().getPropertiesCollection().add((ViewElementPropertyState) lState);
   try
   {
    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
   }
   catch (CreateException ex)
   {
    lProxy._deleteInternal();
    throw ex;
   }
   // remove state from list
   it.remove();
   if (_mRoot.isEventingEnabled())
   {
    // notify object created
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   lResult.add(lProxy);
  }
 }
 // MODIFIED is set once, and only if this element itself took at least one child.
 if (lModified) {
  // set data state MODIFIED
  _setDataState(DataState.MODIFIED);
 }
 // Leftover states go to the superclass, and its results are appended after this element's own.
 if (!objectStatesOrdered.isEmpty()) {
  // pass paste operation to super class
  lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
 }
 return lResult;
}
// aggregated object has been refactored
public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
 // After a child is renamed, it is re-keyed both in the proxy collection that holds it and in the
 // matching state collection, and this element is marked MODIFIED. The superclass runs first. The
 // first collection that contains the child handles it and returns.
 super._childObjectRefactored(oldAggregationKey, childObject);
 if ((mContextBindings != null) && mContextBindings.contains(childObject)) {
  _prepareForModify();
  mContextBindings.updateKey(childObject);
  getViewElementState().getContextBindingsCollection().updateKey(childObject._getState());
  _setDataState(DataState.MODIFIED);
  return;
 }
 if ((mEventBindings != null) && mEventBindings.contains(childObject)) {
  _prepareForModify();
  mEventBindings.updateKey(childObject);
  getViewElementState().getEventBindingsCollection().updateKey(childObject._getState());
  _setDataState(DataState.MODIFIED);
  return;
 }
 if ((mOutgoingAggregations != null) && mOutgoingAggregations.contains(childObject)) {
  _prepareForModify();
  mOutgoingAggregations.updateKey(childObject);
  getViewElementState().getOutgoingAggregationsCollection().updateKey(childObject._getState());
  _setDataState(DataState.MODIFIED);
  return;
 }
 if ((mProperties != null) && mProperties.contains(childObject)) {
  _prepareForModify();
  mProperties.updateKey(childObject);
  getViewElementState().getPropertiesCollection().updateKey(childObject._getState());
  _setDataState(DataState.MODIFIED);
  return;
 }
}
// remove child object
public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
 // Detaches a child by role name without sending a delete event. A proxy collection that becomes
 // empty is set to null, and the state collection is freed in the same case, which keeps the
 // null-when-empty rule. MODIFIED is set even when the role matches none of the four names.
 _prepareForModify();
 super._removeChildObject(object, roleName);
 if (roleName.equals("ContextBinding")) {
  if (mContextBindings != null) {
   mContextBindings.remove(object);
   if (mContextBindings.isEmpty()) {
    mContextBindings = null;
   }
  }
  // The state is removed even when the proxy collection was already null, so the proxy side and
  // the state side are each updated on their own.
  getViewElementState().getContextBindingsCollection().remove((UIElementContextBindingState) object._getState());
  if (getViewElementState().getContextBindingsCollection().isEmpty()) {
   getViewElementState().freeContextBindingsCollection();
  }
 }
 else if (roleName.equals("EventBinding")) {
  if (mEventBindings != null) {
   mEventBindings.remove(object);
   if (mEventBindings.isEmpty()) {
    mEventBindings = null;
   }
  }
  getViewElementState().getEventBindingsCollection().remove((UIElementEventBindingState) object._getState());
  if (getViewElementState().getEventBindingsCollection().isEmpty()) {
   getViewElementState().freeEventBindingsCollection();
  }
 }
 else if (roleName.equals("OutgoingAggregation")) {
  if (mOutgoingAggregations != null) {
   mOutgoingAggregations.remove(object);
   if (mOutgoingAggregations.isEmpty()) {
    mOutgoingAggregations = null;
   }
  }
  getViewElementState().getOutgoingAggregationsCollection().remove((ViewElementAggregationState) object._getState());
  if (getViewElementState().getOutgoingAggregationsCollection().isEmpty()) {
   getViewElementState().freeOutgoingAggregationsCollection();
  }
 }
 else if (roleName.equals("Property")) {
  if (mProperties != null) {
   mProperties.remove(object);
   if (mProperties.isEmpty()) {
    mProperties = null;
   }
  }
  getViewElementState().getPropertiesCollection().remove((AbstractViewElementPropertyState) object._getState());
  if (getViewElementState().getPropertiesCollection().isEmpty()) {
   getViewElementState().freePropertiesCollection();
  }
 }
 _setDataState(DataState.MODIFIED);
}
// add child object
public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
 // Counterpart of _removeChildObject. It appends the proxy and its state at the end of the
 // collections for the role and sends no creation event. An unknown role reaches only the
 // superclass and the MODIFIED mark.
 _prepareForModify();
 super._addChildObject(object, roleName);
 if (roleName.equals("ContextBinding")) {
  getContextBindingsCollection().add(object);
  getViewElementState().getContextBindingsCollection().add((UIElementContextBindingState) object._getState());
 }
 else if (roleName.equals("EventBinding")) {
  getEventBindingsCollection().add(object);
  getViewElementState().getEventBindingsCollection().add((UIElementEventBindingState) object._getState());
 }
 else if (roleName.equals("OutgoingAggregation")) {
  getOutgoingAggregationsCollection().add(object);
  getViewElementState().getOutgoingAggregationsCollection().add((ViewElementAggregationState) object._getState());
 }
 else if (roleName.equals("Property")) {
  getPropertiesCollection().add(object);
  getViewElementState().getPropertiesCollection().add((AbstractViewElementPropertyState) object._getState());
 }
 _setDataState(DataState.MODIFIED);
}
// creates a UIElementContextBinding
public UIElementContextBinding createContextBinding(String uIElementContextBindingName) throws CreateException
{
 // Creates a named context binding while holding the metamodel monitor. The name is first checked
 // for illegal characters, then for a case-insensitive clash. Either failure is traced when error
 // tracing is on and thrown as a CreateException, and a DataStateException is wrapped the same
 // way.
 String method = "createContextBinding()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(uIElementContextBindingName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "UIElementContextBinding name \"" + uIElementContextBindingName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   // hasContextBinding locks the same monitor again, which works because Java monitors are
   // reentrant.
   if (hasContextBinding(uIElementContextBindingName))
   {
    String lMessage = "UIElementContextBinding \"" + uIElementContextBindingName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   UIElementContextBindingProxy
    lProxy = new UIElementContextBindingProxy(_mRoot, uIElementContextBindingName, this);
   // The proxy is added first. Its _createState then supplies a NEW state that goes into this
   // element's state collection, so both collections grow together.
   getContextBindingsCollection().add(lProxy);
   getViewElementState().getContextBindingsCollection().add((UIElementContextBindingState) lProxy._createState());
   // Creation events fire only when eventing is enabled on the root: the parent's sub-object
   // event, then the child's own creation event.
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("ContextBindings", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a UIElementEventBinding
public UIElementEventBinding createEventBinding(String uIElementEventBindingName) throws CreateException
{
 // Uses the same checks, order and events as createContextBinding, applied to event bindings.
 String method = "createEventBinding()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(uIElementEventBindingName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "UIElementEventBinding name \"" + uIElementEventBindingName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasEventBinding(uIElementEventBindingName))
   {
    String lMessage = "UIElementEventBinding \"" + uIElementEventBindingName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   UIElementEventBindingProxy
    lProxy = new UIElementEventBindingProxy(_mRoot, uIElementEventBindingName, this);
   getEventBindingsCollection().add(lProxy);
   getViewElementState().getEventBindingsCollection().add((UIElementEventBindingState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("EventBindings", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a ViewElementAggregation
public ViewElementAggregation createOutgoingAggregation(String viewElementAggregationName) throws CreateException
{
 // Appends the new aggregation after all existing ones. The checks and events are the same as in
 // createContextBinding.
 String method = "createOutgoingAggregation()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(viewElementAggregationName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "ViewElementAggregation name \"" + viewElementAggregationName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasOutgoingAggregation(viewElementAggregationName))
   {
    String lMessage = "ViewElementAggregation \"" + viewElementAggregationName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   ViewElementAggregationProxy
    lProxy = new ViewElementAggregationProxy(_mRoot, viewElementAggregationName, this);
   getOutgoingAggregationsCollection().add(lProxy);
   getViewElementState().getOutgoingAggregationsCollection().add((ViewElementAggregationState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("OutgoingAggregations", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a ViewElementAggregation
public ViewElementAggregation createOutgoingAggregation(String viewElementAggregationName, int position) throws CreateException
{
 // Inserts at the given position in both the proxy collection and the state collection, so the two
 // orders stay equal. The bounds of position are left to the ordered collections.
 String method = "createOutgoingAggregation()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(viewElementAggregationName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "ViewElementAggregation name \"" + viewElementAggregationName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasOutgoingAggregation(viewElementAggregationName))
   {
    String lMessage = "ViewElementAggregation \"" + viewElementAggregationName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   ViewElementAggregationProxy
    lProxy = new ViewElementAggregationProxy(_mRoot, viewElementAggregationName, this);
   getOutgoingAggregationsCollection().add(position, lProxy);
   getViewElementState().getOutgoingAggregationsCollection().add(position, (ViewElementAggregationState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("OutgoingAggregations", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a TranslatableViewElementProperty
public TranslatableViewElementProperty createPropertyAsTranslatableViewElementProperty(String translatableViewElementPropertyName) throws CreateException
{
 // Creates a translatable property at the end. The name must not clash, case-insensitively, with
 // any existing property of either kind.
 String method = "createPropertyAsTranslatableViewElementProperty()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(translatableViewElementPropertyName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "TranslatableViewElementProperty name \"" + translatableViewElementPropertyName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasProperty(translatableViewElementPropertyName))
   {
    String lMessage = "TranslatableViewElementProperty \"" + translatableViewElementPropertyName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   TranslatableViewElementPropertyProxy
    lProxy = new TranslatableViewElementPropertyProxy(_mRoot, translatableViewElementPropertyName, this);
   getPropertiesCollection().add(lProxy);
   getViewElementState().getPropertiesCollection().add((TranslatableViewElementPropertyState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a TranslatableViewElementProperty
public TranslatableViewElementProperty createPropertyAsTranslatableViewElementProperty(String translatableViewElementPropertyName, int position) throws CreateException
{
 // Inserts a translatable property at the given position in both ordered collections.
 String method = "createPropertyAsTranslatableViewElementProperty()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(translatableViewElementPropertyName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "TranslatableViewElementProperty name \"" + translatableViewElementPropertyName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasProperty(translatableViewElementPropertyName))
   {
    String lMessage = "TranslatableViewElementProperty \"" + translatableViewElementPropertyName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   TranslatableViewElementPropertyProxy
    lProxy = new TranslatableViewElementPropertyProxy(_mRoot, translatableViewElementPropertyName, this);
   getPropertiesCollection().add(position, lProxy);
   getViewElementState().getPropertiesCollection().add(position, (TranslatableViewElementPropertyState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a ViewElementProperty
public ViewElementProperty createPropertyAsViewElementProperty(String viewElementPropertyName) throws CreateException
{
 // Creates a plain property at the end. The same clash check covers translatable properties as
 // well.
 String method = "createPropertyAsViewElementProperty()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(viewElementPropertyName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "ViewElementProperty name \"" + viewElementPropertyName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasProperty(viewElementPropertyName))
   {
    String lMessage = "ViewElementProperty \"" + viewElementPropertyName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   ViewElementPropertyProxy
    lProxy = new ViewElementPropertyProxy(_mRoot, viewElementPropertyName, this);
   getPropertiesCollection().add(lProxy);
   getViewElementState().getPropertiesCollection().add((ViewElementPropertyState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// creates a ViewElementProperty
public ViewElementProperty createPropertyAsViewElementProperty(String viewElementPropertyName, int position) throws CreateException
{
 // Inserts a plain property at the given position in both ordered collections.
 String method = "createPropertyAsViewElementProperty()";
 synchronized (_mMetamodel)
 {
  try
  {
   _prepareForModify();
   try
   {
    sNamingService.checkDevelopmentObjectName(viewElementPropertyName);
   }
   catch (IllegalNamingException ex)
   {
    String lMessage = "ViewElementProperty name \"" + viewElementPropertyName + "\" is empty or contains illegal characters";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage, ex);
   }
   if (hasProperty(viewElementPropertyName))
   {
    String lMessage = "ViewElementProperty \"" + viewElementPropertyName + "\" already exists (ignoring case)";
    if (sLocation.beError())
    {
     sCategoryMisc.errorT(sLocation, method, lMessage);
    }
    throw new CreateException(lMessage);
   }
   ViewElementPropertyProxy
    lProxy = new ViewElementPropertyProxy(_mRoot, viewElementPropertyName, this);
   getPropertiesCollection().add(position, lProxy);
   getViewElementState().getPropertiesCollection().add(position, (ViewElementPropertyState) lProxy._createState());
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectCreated("Properties", lProxy);
    lProxy._notifyObjectCreated();
   }
   return lProxy;
  }
  catch (DataStateException ex)
  {
   throw new CreateException(ex);
  }
 }
}
// gets UIElementContextBinding by name
public UIElementContextBinding getContextBinding(String uIElementContextBindingName) {
 // Returns null both when there is no collection and when no binding has the name. The create
 // methods describe this lookup as ignoring case.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mContextBindings == null) {
   return null;
  }
  else {
   return (UIElementContextBinding) mContextBindings.get(uIElementContextBindingName);
  }
 }
}
// gets all UIElementContextBindings
public UIElementContextBinding[] getContextBindings() {
 // Returns a new array, and an empty one rather than null when there are no bindings.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mContextBindings == null) {
   return new UIElementContextBinding[0];
  }
  else {
   return (UIElementContextBinding[]) mContextBindings.toArray(new UIElementContextBinding[0]);
  }
 }
}
// returns the aggregation collection of UIElementContextBindings
MetamodelCollection getContextBindingsCollection()
{
 // Package-private helper for the create, paste, add and inject paths. It takes no lock and calls
 // no _prepare method itself.
 if (mContextBindings == null)
 {
  mContextBindings = new AggregationCollectionImpl(this, "ContextBindings");
 }
 return mContextBindings;
}
// gets UIElementEventBinding by name
public UIElementEventBinding getEventBinding(String uIElementEventBindingName) {
 // Returns null when there are no event bindings or when the name does not match one.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mEventBindings == null) {
   return null;
  }
  else {
   return (UIElementEventBinding) mEventBindings.get(uIElementEventBindingName);
  }
 }
}
// gets all UIElementEventBindings
public UIElementEventBinding[] getEventBindings() {
 // Returns a new array, and an empty one when there are no event bindings.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mEventBindings == null) {
   return new UIElementEventBinding[0];
  }
  else {
   return (UIElementEventBinding[]) mEventBindings.toArray(new UIElementEventBinding[0]);
  }
 }
}
// returns the aggregation collection of UIElementEventBindings
MetamodelCollection getEventBindingsCollection()
{
 // Creates the event-binding collection on first use for internal callers.
 if (mEventBindings == null)
 {
  mEventBindings = new AggregationCollectionImpl(this, "EventBindings");
 }
 return mEventBindings;
}
// gets ViewElementAggregation by name
public ViewElementAggregation getOutgoingAggregation(String viewElementAggregationName) {
 // Looks up an outgoing aggregation by name and returns null when there are none.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mOutgoingAggregations == null) {
   return null;
  }
  else {
   return (ViewElementAggregation) mOutgoingAggregations.get(viewElementAggregationName);
  }
 }
}
// gets ViewElementAggregation by position
public ViewElementAggregation getOutgoingAggregation(int position) {
 // Returns null when the collection is null. With a non-null collection, an out-of-range position
 // is handled by the collection's get.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mOutgoingAggregations == null) {
   return null;
  }
  else {
   return (ViewElementAggregation) mOutgoingAggregations.get(position);
  }
 }
}
// gets all ViewElementAggregations
public ViewElementAggregation[] getOutgoingAggregations() {
 // Returns the aggregations as an array in their current order, or an empty array when there are
 // none.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mOutgoingAggregations == null) {
   return new ViewElementAggregation[0];
  }
  else {
   return (ViewElementAggregation[]) mOutgoingAggregations.toArray(new ViewElementAggregation[0]);
  }
 }
}
// returns the aggregation collection of ViewElementAggregations
MetamodelOrderedCollection getOutgoingAggregationsCollection()
{
 // Returns the live ordered collection and creates it when it is missing.
 if (mOutgoingAggregations == null)
 {
  mOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");
 }
 return mOutgoingAggregations;
}
// gets AbstractViewElementProperty by name
public AbstractViewElementProperty getProperty(String abstractViewElementPropertyName) {
 // Looks up a property of either kind by name and returns null when there are none.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mProperties == null) {
   return null;
  }
  else {
   return (AbstractViewElementProperty) mProperties.get(abstractViewElementPropertyName);
  }
 }
}
// gets AbstractViewElementProperty by position
public AbstractViewElementProperty getProperty(int position) {
 // Looks up a property by position. Returns null when the collection is null; range checks are
 // left to the collection.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mProperties == null) {
   return null;
  }
  else {
   return (AbstractViewElementProperty) mProperties.get(position);
  }
 }
}
// gets all AbstractViewElementProperties
public AbstractViewElementProperty[] getProperties() {
 // Returns the properties in their current order, or an empty array when there are none.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mProperties == null) {
   return new AbstractViewElementProperty[0];
  }
  else {
   return (AbstractViewElementProperty[]) mProperties.toArray(new AbstractViewElementProperty[0]);
  }
 }
}
// returns the aggregation collection of AbstractViewElementProperties
MetamodelOrderedCollection getPropertiesCollection()
{
 // Returns the live ordered property collection and creates it when it is missing.
 if (mProperties == null)
 {
  mProperties = new OrderedAggregationCollectionImpl(this, "Properties");
 }
 return mProperties;
}
// answers whether a UIElementContextBinding with the specified name exists
public boolean hasContextBinding(String uIElementContextBindingName) {
 // True when getContextBinding finds the name. The create and paste paths use it to reject
 // duplicates.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  return getContextBinding(uIElementContextBindingName) != null;
 }
}
// answers the number of internal UIElementContextBindings
public int getContextBindingCount() {
 // Counts the context bindings, with a null collection counting as zero.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mContextBindings == null) {
   return 0;
  }
  else {
   return mContextBindings.size();
  }
 }
}
// answers whether a UIElementEventBinding with the specified name exists
public boolean hasEventBinding(String uIElementEventBindingName) {
 // True when a name match exists among the event bindings.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  return getEventBinding(uIElementEventBindingName) != null;
 }
}
// answers the number of internal UIElementEventBindings
public int getEventBindingCount() {
 // Counts the event bindings, or returns zero when the collection is null.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mEventBindings == null) {
   return 0;
  }
  else {
   return mEventBindings.size();
  }
 }
}
// answers whether a ViewElementAggregation with the specified name exists
public boolean hasOutgoingAggregation(String viewElementAggregationName) {
 // True when an outgoing aggregation with the name exists.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  return getOutgoingAggregation(viewElementAggregationName) != null;
 }
}
// answers the number of internal ViewElementAggregations
public int getOutgoingAggregationCount() {
 // Counts the outgoing aggregations, or returns zero when the collection is null.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mOutgoingAggregations == null) {
   return 0;
  }
  else {
   return mOutgoingAggregations.size();
  }
 }
}
// answers whether a AbstractViewElementProperty with the specified name exists
public boolean hasProperty(String abstractViewElementPropertyName) {
 // True when a property of either kind has the name.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  return getProperty(abstractViewElementPropertyName) != null;
 }
}
// answers the number of internal AbstractViewElementProperties
public int getPropertyCount() {
 // Counts properties of both kinds together.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mProperties == null) {
   return 0;
  }
  else {
   return mProperties.size();
  }
 }
}
// tests, if the Definition of this ViewElement is set
public boolean hasDefinition() {
 // Goes through getDefinition, so this check can also rewrite the stored reference between its
 // resolvable and unresolvable forms. An unresolvable reference yields false.
 synchronized (_mMetamodel)
 {
  return getDefinition() != null;
 }
}
// gets the position of specified ViewElementAggregation in aggregation
public int getOutgoingAggregationPosition(ViewElementAggregation object) {
 // Throws IllegalObjectException for a proxy that is not valid. Otherwise returns the index, or -1
 // when the collection is null.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (!((DevelopmentObjectProxy) object)._isValid())
  {
   throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
  }
  return (mOutgoingAggregations == null) ? -1 : mOutgoingAggregations.indexOf(object);
 }
}
// gets the position of specified AbstractViewElementProperty in aggregation
public int getPropertyPosition(AbstractViewElementProperty object) {
 // Same rules as getOutgoingAggregationPosition, applied to properties.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (!((DevelopmentObjectProxy) object)._isValid())
  {
   throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
  }
  return (mProperties == null) ? -1 : mProperties.indexOf(object);
 }
}
// moves a ViewElementAggregation to another position
public void moveOutgoingAggregation(int fromPosition, int toPosition) {
 // A null collection makes the call a no-op with no exception. Both positions must lie in
 // 0..size-1: with 3 aggregations, move(0, 3) throws with the message "between 0 and 2". The proxy
 // is read before the move so that the event names the object that was at fromPosition.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mOutgoingAggregations == null) {
   return;
  }
  else if (fromPosition < 0 || fromPosition > (mOutgoingAggregations.size() - 1)) {
   throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mOutgoingAggregations.size() - 1));
  }
  else if (toPosition < 0 || toPosition > (mOutgoingAggregations.size() - 1)) {
   throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mOutgoingAggregations.size() - 1));
  }
  else {
   DevelopmentObjectProxy
    lProxy = (DevelopmentObjectProxy) mOutgoingAggregations.get(fromPosition);
   // _prepareForModify runs only after validation, so a rejected move leaves the object untouched.
   _prepareForModify();
   mOutgoingAggregations.move(fromPosition, toPosition);
   // The same move is applied to the state collection, so the proxy order and the state order
   // remain identical.
   getViewElementState().getOutgoingAggregationsCollection().move(fromPosition, toPosition);
   _setDataState(DataState.MODIFIED);
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectMoved("OutgoingAggregations", lProxy, fromPosition, toPosition);
   }
  }
 }
}
// moves an AbstractViewElementProperty to another position
public void moveProperty(int fromPosition, int toPosition) {
 // Same rules and order of steps as moveOutgoingAggregation, applied to properties.
 synchronized (_mMetamodel)
 {
  _prepareForRead();
  if (mProperties == null) {
   return;
  }
  else if (fromPosition < 0 || fromPosition > (mProperties.size() - 1)) {
   throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mProperties.size() - 1));
  }
  else if (toPosition < 0 || toPosition > (mProperties.size() - 1)) {
   throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mProperties.size() - 1));
  }
  else {
   DevelopmentObjectProxy
    lProxy = (DevelopmentObjectProxy) mProperties.get(fromPosition);
   _prepareForModify();
   mProperties.move(fromPosition, toPosition);
   getViewElementState().getPropertiesCollection().move(fromPosition, toPosition);
   _setDataState(DataState.MODIFIED);
   if (_mRoot.isEventingEnabled())
   {
    _notifySubObjectMoved("Properties", lProxy, fromPosition, toPosition);
   }
  }
 }
}
    /**
     * Sets or clears the Definition reference. It returns early when clearing an already empty
     * reference or when setting the current definition again. A proxy from another metamodel is
     * rejected. The state stores the proxy's reference, not the proxy, and the change event
     * carries the old key (null if none) and the new proxy.
     */
    public void setDefinition(ViewElementDefinition object) { 
	synchronized(_mMetamodel){
	_prepareForModify();
 	ViewElementDefinitionProxy
            lOldProxy = (ViewElementDefinitionProxy) getDefinition();
        // Clearing tests the raw stored reference rather than lOldProxy. A reference that cannot
        // be resolved, for which getDefinition returns null, is therefore still cleared.
        if ((object == null) && (getViewElementState().getDefinition() == null)) {
        	return;
        } else if ((object != null) && (object == lOldProxy)) {
            return;
        }
        ViewElementDefinitionProxy
        lNewProxy = (ViewElementDefinitionProxy) object;
        if (lNewProxy != null) {
            // Identity comparison of the two metamodel instances.
            if (lNewProxy.getMetamodel() != getMetamodel()) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            getViewElementState().setDefinition(lNewProxy._getReference());
        } else {
            getViewElementState().setDefinition(null);
        }        
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey
            lKey = null;
            if (lOldProxy != null) {
                lKey = lOldProxy._getKey();
            }
            _notifyReferencedObjectChanged("Definition", lKey, lNewProxy);
        }
	}
    }
    /**
     * Resolves the stored reference through the metamodel. If the target is not found, a plain
     * reference is replaced by an unresolvable one built from the same package, name, type and
     * path. If an unresolvable reference now resolves, the proper reference replaces it. A read
     * can therefore change the state, though it does not set MODIFIED.
     */
    public ViewElementDefinition getDefinition() {
        String method = "getDefinition()";
        synchronized(_mMetamodel){
        _prepareForRead();
        ViewElementDefinitionProxy
        lResult = null;
        if (getViewElementState().getDefinition() != null) {
        	ReferenceManager.Reference
        	lReference = getViewElementState().getDefinition();
        	if (_mMetamodel.objectExists(lReference)) {
        		lResult = (ViewElementDefinitionProxy) _mMetamodel.getObjectFromKey(lReference);
        	}
            if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
            	ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                            getViewElementState().setDefinition(unresolvableRef);

            } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                            getViewElementState().setDefinition(lResult._getReference());
            }
        }
        return lResult;
        }
    }
/**
 * After the superclass deletion, detaches this element from its parent according to the parent's
 * type and, for a view, the role through which it is aggregated. A parent of any other type is
 * left alone here.
 */
public void _delete(boolean unsetAssociations) throws DeleteException
{
 super._delete(unsetAssociations);
 if (_mParent != null) {
  if (_mParent instanceof ToolBarProxy) {
   ((ToolBarProxy) _mParent)._removeToolBarItem(this);
  }
  if (_mParent instanceof ViewProxy) {
   // The role is asked for once per check. The root container role carries a "{1}" suffix and is
   // compared against that exact string.
   if (_mParent._getAggregatedViaRole(this).equals("ContextMenu")) {
    ((ViewProxy) _mParent)._removeContextMenu(this);
   }
   if (_mParent._getAggregatedViaRole(this).equals("RootUIElementContainer{1}")) {
    ((ViewProxy) _mParent)._removeRootUIElementContainer(this);
   }
  }
  if (_mParent instanceof ViewElementAggregationProxy)
  {
   ((ViewElementAggregationProxy) _mParent)._removeAggregatedObject(this);
  }
 }
}
// removes a UIElementContextBinding
void _removeContextBinding(UIElementContextBindingProxy child) {
 // Does nothing beyond _prepareForModify when the child is not held here. Otherwise it removes the
 // proxy and its state, frees collections that become empty, sends a delete event when eventing is
 // on and marks MODIFIED.
 _prepareForModify();
 if ((mContextBindings != null) && mContextBindings.contains(child)) {
  mContextBindings.remove(child);
  if (mContextBindings.isEmpty()) {
   mContextBindings = null;
  }
  getViewElementState().getContextBindingsCollection().remove((UIElementContextBindingState) child._getState());
  if (getViewElementState().getContextBindingsCollection().isEmpty()) {
   getViewElementState().freeContextBindingsCollection();
  }
  if (_mRoot.isEventingEnabled())
  {
   _notifySubObjectDeleted("ContextBindings", child);
  }
  _setDataState(DataState.MODIFIED);
 }
}
// removes a UIElementEventBinding
void _removeEventBinding(UIElementEventBindingProxy child) {
 // Same steps as _removeContextBinding, applied to event bindings.
 _prepareForModify();
 if ((mEventBindings != null) && mEventBindings.contains(child)) {
  mEventBindings.remove(child);
  if (mEventBindings.isEmpty()) {
   mEventBindings = null;
  }
  getViewElementState().getEventBindingsCollection().remove((UIElementEventBindingState) child._getState());
  if (getViewElementState().getEventBindingsCollection().isEmpty()) {
   getViewElementState().freeEventBindingsCollection();
  }
  if (_mRoot.isEventingEnabled())
  {
   _notifySubObjectDeleted("EventBindings", child);
  }
  _setDataState(DataState.MODIFIED);
 }
}
// removes a ViewElementAggregation
void _removeOutgoingAggregation(ViewElementAggregationProxy child) {
 // Same steps, applied to outgoing aggregations. The remaining items keep their relative order.
 _prepareForModify();
 if ((mOutgoingAggregations != null) && mOutgoingAggregations.contains(child)) {
  mOutgoingAggregations.remove(child);
  if (mOutgoingAggregations.isEmpty()) {
   mOutgoingAggregations = null;
  }
  getViewElementState().getOutgoingAggregationsCollection().remove((ViewElementAggregationState) child._getState());
  if (getViewElementState().getOutgoingAggregationsCollection().isEmpty()) {
   getViewElementState().freeOutgoingAggregationsCollection();
  }
  if (_mRoot.isEventingEnabled())
  {
   _notifySubObjectDeleted("OutgoingAggregations", child);
  }
  _setDataState(DataState.MODIFIED);
 }
}
// removes an aggregated AbstractViewElementProperty
void _removeProperty(AbstractViewElementPropertyProxy child) {
 // Same steps, applied to properties of either kind.
 _prepareForModify();
 if ((mProperties != null) && mProperties.contains(child)) {
  mProperties.remove(child);
  if (mProperties.isEmpty()) {
   mProperties = null;
  }
  getViewElementState().getPropertiesCollection().remove((AbstractViewElementPropertyState) child._getState());
  if (getViewElementState().getPropertiesCollection().isEmpty()) {
   getViewElementState().freePropertiesCollection();
  }
  if (_mRoot.isEventingEnabled())
  {
   _notifySubObjectDeleted("Properties", child);
  }
  _setDataState(DataState.MODIFIED);
 }
}
// calls the comparator for this object
public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
 // Deep comparison with another view element: the superclass first, then its own state, then the
 // children if the compare service includes them, then Definition if associations are included.
 // Bindings are matched by name. Aggregations and properties must match position by position, so
 // the same children in another order are unequal. object must be a ViewElementProxy.
 if (!super._isEqualTo(object, compareService, isRootObject)) {
  return false;
 }
 ViewElementProxy lProxy = (ViewElementProxy) object;
 if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
  return false;
 }
 if (compareService.getIncludeChildren()) {
  // A null collection on one side and a non-null one on the other counts as a difference. Given
  // the null-when-empty rule, this is the empty versus non-empty case.
  if (((mContextBindings == null) && (lProxy.mContextBindings != null)) || ((mContextBindings != null) && (lProxy.mContextBindings == null))) {
   return false;
  }
  if ((mContextBindings != null) && (lProxy.mContextBindings != null)) {
   if (mContextBindings.size() != lProxy.mContextBindings.size()) {
    return false;
   }
   Iterator it = mContextBindings.iterator();
   while (it.hasNext())
   {
    DevelopmentObjectProxy
     lFirstProxy = (DevelopmentObjectProxy) it.next();
    // Children of the other element are looked up by this child's name, and nested comparisons
    // pass false for isRootObject.
    DevelopmentObjectProxy
     lSecondProxy = (DevelopmentObjectProxy) lProxy.mContextBindings.get(lFirstProxy.getName());
    if ((lSecondProxy == null) || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
     return false;
    }
   }
  }
  if (((mEventBindings == null) && (lProxy.mEventBindings != null)) || ((mEventBindings != null) && (lProxy.mEventBindings == null))) {
   return false;
  }
  if ((mEventBindings != null) && (lProxy.mEventBindings != null)) {
   if (mEventBindings.size() != lProxy.mEventBindings.size()) {
    return false;
   }
   Iterator it = mEventBindings.iterator();
   while (it.hasNext())
   {
    DevelopmentObjectProxy
     lFirstProxy = (DevelopmentObjectProxy) it.next();
    DevelopmentObjectProxy
     lSecondProxy = (DevelopmentObjectProxy) lProxy.mEventBindings.get(lFirstProxy.getName());
    if ((lSecondProxy == null) || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
     return false;
    }
   }
  }
  if (((mOutgoingAggregations == null) && (lProxy.mOutgoingAggregations != null)) || ((mOutgoingAggregations != null) && (lProxy.mOutgoingAggregations == null))) {
   return false;
  }
  if ((mOutgoingAggregations != null) && (lProxy.mOutgoingAggregations != null)) {
   if (mOutgoingAggregations.size() != lProxy.mOutgoingAggregations.size()) {
    return false;
   }
   // Ordered comparison: for example, properties [a, b] against [b, a] fail at index 0.
   for (int i = 0; i < mOutgoingAggregations.size(); i++) {
    DevelopmentObjectProxy
     lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mOutgoingAggregations.get(i);
    if ((lAggregatedProxy == null) || !((DevelopmentObjectProxy) mOutgoingAggregations.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
     return false;
    }
   }
  }
  if (((mProperties == null) && (lProxy.mProperties != null)) || ((mProperties != null) && (lProxy.mProperties == null))) {
   return false;
  }
  if ((mProperties != null) && (lProxy.mProperties != null)) {
   if (mProperties.size() != lProxy.mProperties.size()) {
    return false;
   }
   for (int i = 0; i < mProperties.size(); i++) {
    DevelopmentObjectProxy
     lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mProperties.get(i);
    if ((lAggregatedProxy == null) || !((DevelopmentObjectProxy) mProperties.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
     return false;
    }
   }
  }
 }
 if (compareService.getIncludeAssociations()) {
  // Within one metamodel, definitions that count as inner objects on both sides are compared
  // through the service's pairing. Otherwise they must be the very same proxy.
  if (getMetamodel() == lProxy.getMetamodel()) {
    {
        DevelopmentObjectProxy
            lAssociatedObject1 = (DevelopmentObjectProxy) getDefinition();
        DevelopmentObjectProxy
            lAssociatedObject2 = (DevelopmentObjectProxy) lProxy.getDefinition();
        if (compareService.isInnerObject1(lAssociatedObject1) && compareService.isInnerObject2(lAssociatedObject2)) {
            if (!compareService.associateSameInnerObject(lAssociatedObject1, lAssociatedObject2)) {
                return false;
            }
        }
        else {
            if (lAssociatedObject1 != lAssociatedObject2) {
                return false;
            }
        }
    }
  }
  else {
    {
        DevelopmentObjectProxy
            lAssociatedObject1 = (DevelopmentObjectProxy) getDefinition();
        DevelopmentObjectProxy
            lAssociatedObject2 = (DevelopmentObjectProxy) lProxy.getDefinition();
        // Across metamodels the proxies can never be identical, so keys are compared instead.
        // Exactly one null is a difference, and both null counts as equal.
        if ((lAssociatedObject1 != null) || (lAssociatedObject2 != null)) {
            if (lAssociatedObject1 == null ^ lAssociatedObject2 == null) {
                return false;
            }
            if (compareService.isInnerObject1(lAssociatedObject1) && compareService.isInnerObject2(lAssociatedObject2)) {
                if (!compareService.associateSameInnerObject(lAssociatedObject1, lAssociatedObject2)) {
                    return false;
                }
            }
            else {
                if (!lAssociatedObject1._getKey().equals(lAssociatedObject2._getKey())) {
                    return false;
                }
            }
        }
    }
  }
 }
 return true;
}
// calls the comparator for this object
public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
{
 // Records differences in the compare service instead of returning a result: the state delta, then
 // deltas for the four child collections, then the Definition association, for which both raw
 // stored references are passed along with the resolved proxies.
 ViewElementProxy
  lProxy = (ViewElementProxy) object;
 super._compareTo(object, compareService, isRootObject);
 _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
 if (compareService.getIncludeChildren()) {
  compareService.computeDeltaForMultipleNonMDOAggregation(this, "ContextBindings", mContextBindings, lProxy.mContextBindings);
  compareService.computeDeltaForMultipleNonMDOAggregation(this, "EventBindings", mEventBindings, lProxy.mEventBindings);
  compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingAggregations", mOutgoingAggregations, lProxy.mOutgoingAggregations);
  compareService.computeDeltaForMultipleNonMDOAggregation(this, "Properties", mProperties, lProxy.mProperties);
 }
 if (compareService.getIncludeAssociations()) {
  compareService.computeDeltaForSingleAssociation(this, "Definition", (DevelopmentObjectProxy) getDefinition(), (DevelopmentObjectProxy) lProxy.getDefinition(), getViewElementState().getDefinition(), lProxy.getViewElementState().getDefinition());
 }
}
/**
 * Sorts the proxies with the comparator, then rebuilds the state collection in the same order.
 * Each state is looked up by exact name in a temporary map. For example, proxies sorted to [b, a]
 * clear the states and re-add state b, then state a. _prepareForModify runs even when there is
 * nothing to sort.
 */
public void sortOutgoingAggregations(Comparator comparator)
{ 
	synchronized(_mMetamodel){
	_prepareForModify();
    if (mOutgoingAggregations == null) {
            return;
    }
    mOutgoingAggregations.sort(comparator);
    OrderedStateCollection osc = getViewElementState().getOutgoingAggregationsCollection();
    HashMap map = new HashMap();
    Iterator it = osc.iterator();
    while (it.hasNext()) {
    	DevelopmentObjectState 
    	state = (DevelopmentObjectState) it.next();
    	map.put(state.getName(), state);
    }
    osc.clear();
    it = mOutgoingAggregations.iterator();
    while (it.hasNext()) {
    	DevelopmentObjectProxy
    	proxy = (DevelopmentObjectProxy) it.next();
    osc.add(map.get(proxy.getName()));
    }
    _setDataState(DataState.MODIFIED);
        }
    }
    /**
     * Same two-step sort as sortOutgoingAggregations: proxies first, then the property states are
     * rebuilt to match by name.
     */
    public void sortProperties(Comparator comparator)
{ 
	synchronized(_mMetamodel){
	_prepareForModify();
    if (mProperties == null) {
            return;
    }
    mProperties.sort(comparator);
    OrderedStateCollection osc = getViewElementState().getPropertiesCollection();
    HashMap map = new HashMap();
    Iterator it = osc.iterator();
    while (it.hasNext()) {
    	DevelopmentObjectState 
    	state = (DevelopmentObjectState) it.next();
    	map.put(state.getName(), state);
    }
    osc.clear();
    it = mProperties.iterator();
    while (it.hasNext()) {
    	DevelopmentObjectProxy
    	proxy = (DevelopmentObjectProxy) it.next();
    osc.add(map.get(proxy.getName()));
    }
    _setDataState(DataState.MODIFIED);
        }
    }
/**
 * Casts whatever the last _createState or _injectState stored in _mState. Calls made before either
 * has run see no state.
 */
private ViewElementState getViewElementState()
{
 return (ViewElementState) _mState;
}
    /**
     * Instance access to the meta-class that all view-element proxies share.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * Static so that callers such as _clipboardPaste can reach the aggregation list without an
     * instance; the first call builds the holder.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
/**
 * Fixed class name used by this proxy, independent of the runtime subclass.
 */
public String _getClassName() {
 return "ViewElement";
}
/**
 * Collects only the superclass's results, while holding the metamodel monitor; no checks of its
 * own are added.
 */
public Vector _validate() {
 Vector lResult = new Vector();
 synchronized (_mMetamodel)
 {
  lResult.addAll(super._validate());
 }
 return lResult;
}
/**
 * Two-line debug text with the platform line separator: the data state and key, then the name.
 */
public String _toString() {
 StringBuffer lText = new StringBuffer();
 lText.append("ViewElement[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
 lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
 return lText.toString();
}
}
