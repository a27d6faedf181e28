package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.AbstractContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextRecursionNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.CollectionTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Adds the Attributes and ChildNodes aggregations and five associations on top of
 * AbstractContextNodeProxy. Many overrides here ask the superclass first and only then handle the
 * parts this class owns, so superclass relations and children take precedence in lookups.
 */
class ContextNodeProxy
  extends AbstractContextNodeProxy
  implements ContextNode
{
  /**
   * Logging location for the error traces below; every trace is guarded by beError() so the
   * message is written only when error tracing is active for this location.
   */
  private static final Location sLocation =
    Location.getLocation(ContextNodeProxy.class);

  // AGGREGATIONS
  private OrderedAggregationCollectionImpl  mAttributes  =  null;
  /**
   * Both aggregation fields stay null while the node has no entry of that kind, not an empty
   * collection. Position i in mAttributes and position i in the state's attributes collection
   * refer to the same child, and the same holds for mChildNodes; the create, paste, move and sort
   * methods keep this pairing intact.
   */
  private OrderedAggregationCollectionImpl  mChildNodes  =  null;


  
  // overriding method to handle inconsistencies
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // required to retrieve inherited associations  
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);      
    // A relation handled by the superclass is answered there; the branches below run only for
    // relations it does not return a proxy for.
    if (lProxy != null) {
        return lProxy;
    }
    // Names are compared with exact case against the association names of the meta class. Each
    // branch returns an UnresolvableObjectProxy wrapping the stored reference when that reference
    // cannot be resolved, so callers receive a placeholder rather than null for a dangling link;
    // otherwise they get the resolved proxy, which is null when nothing is set.
    if (relation.getName().equals("ModelClass")){
        // The getter is called first because it may swap the stored reference between its
        // resolvable and unresolvable form; the reference read next reflects that update.
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getModelClass();
        ReferenceManager.Reference lReference = getContextNodeState().getModelClass();   
        if(lReference!= null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
        }
        else{
            return lAssociatedObject;
        }
    }
    // Same steps as the ModelClass branch, applied to the PrimaryAttribute association through
    // getPrimaryAttribute and the stored primary attribute reference.
    if (relation.getName().equals("PrimaryAttribute")){
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getPrimaryAttribute();
        ReferenceManager.Reference lReference = getContextNodeState().getPrimaryAttribute();   
        if(lReference!= null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
        }
        else{
            return lAssociatedObject;
        }
    }
    // Same steps for Structure; its getter resolves foreign references too, so the placeholder
    // here can also stand for a structure outside this model.
    if (relation.getName().equals("Structure")){
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getStructure();
        ReferenceManager.Reference lReference = getContextNodeState().getStructure();   
        if(lReference!= null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
        }
        else{
            return lAssociatedObject;
        }
    }
    // Same steps for SupplyingRelationRole.
    if (relation.getName().equals("SupplyingRelationRole")){
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSupplyingRelationRole();
        ReferenceManager.Reference lReference = getContextNodeState().getSupplyingRelationRole();   
        if(lReference!= null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
        }
        else{
            return lAssociatedObject;
        }
    }
    // Same steps for SupplyFunction, the association that is kept two-sided with the function's
    // supplied node.
    if (relation.getName().equals("SupplyFunction")){
        DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSupplyFunction();
        ReferenceManager.Reference lReference = getContextNodeState().getSupplyFunction();   
        if(lReference!= null && lReference instanceof ReferenceManager.UnresolvableReference) {
            return new UnresolvableObjectProxy(lReference);
        }
        else{
            return lAssociatedObject;
        }
    }
    // A relation name matched by none of the five branches yields null.
    return null;
  }
  /**
   * Returns a clone of the proxy collection, so callers can iterate it while this node changes.
   * When nothing is loaded, or the clone fails, the result is null.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    // Superclass aggregations are tried first; a non-null collection from there ends the lookup.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
        return lProxyCollection;
    } else {
        MetamodelCollection lStateCollection = null;
        // The relation is matched by aggregation name ("Attributes", "ChildNodes"), not by the
        // role names "Attribute" and "ChildNode" used in _getAggregatedViaRole.
        if (relation.getName().equals("Attributes")){
          if(mAttributes != null){
          try {
              return (MetamodelCollection) mAttributes.clone();
          } catch (CloneNotSupportedException ex) {
          }
          } 
        }
        if (relation.getName().equals("ChildNodes")){
          if(mChildNodes != null){
          try {
              return (MetamodelCollection) mChildNodes.clone();
          } catch (CloneNotSupportedException ex) {
          }
          } 
        }
        // Reached when no name matched, the field was null or cloning threw; lProxyCollection is
        // null at this point, so null is returned.
        return lProxyCollection;
    }   
  }


  //
  // Constructors
  //
  protected ContextNodeProxy()
  {
  }

  /**
   * A node made here is HOLLOW: it has a name and parent but no state until one is injected or
   * created.
   */
  public ContextNodeProxy(RootImpl root, String contextNodeName, DevelopmentObjectProxy parent)
  {
    // The root is set up before name and parent are assigned; the later steps in this constructor
    // read this proxy's fields.
    _initialize(root);
    _mName = contextNodeName;
    _mParent = parent;
    // The aggregation key is taken after name and parent are set, because it is derived from this
    // proxy.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Until a state is created or injected, getContextNodeState returns null, so the property
    // accessors depend on _prepareForRead to load the state first.
    _setDataState(DataState.HOLLOW);
  }



  //
  // Interface implementation
  //
  public DevelopmentObjectEnum  getDevelopmentObjectEnum()
  {
    // Identifies the object kind through the enum constant, independent of the class name string
    // returned by _getClassName.
    return WebDynproDevelopmentObjectEnum.CONTEXTNODE;
  }

  //
  // namespace MetamodelVisitable
  //
  public void  accept(MetamodelVisitor visitor)
  {
    // A visitor that is not a WebDynproVisitor gets no callback at all; the check goes through
    // Object so the cast compiles between the two visitor types.
    if ((Object) visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) (Object) visitor).visitContextNode(this);
    }
  }
  //
  // end namespace
  //

  //
  // class implementation
  //
  protected DevelopmentObjectState  _createState()
  {
    // Used for new objects; the state gets the proxy's name and the object becomes NEW.
    _mState = new ContextNodeState();
    // The state field is assigned first, so the data state change and the name copy both act on
    // the new state; copying the name keeps state and proxy under the same key in their
    // collections.
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  /**
   * Builds a new Vector on each call: superclass children first, then attributes in their order,
   * then child nodes in their order. The includeMDOs flag is passed only to the superclass; the
   * two aggregations here are added regardless of it.
   */
  public Vector  _getAllChildren(boolean includeMDOs)
  {
    // A fresh Vector, so callers may change the result without affecting this node's collections.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mAttributes != null)
      lResult.addAll(mAttributes);
    if (mChildNodes != null)
      lResult.addAll(mChildNodes);

    return lResult;
  }
  public Controller  getParentController()
  {
    // The whole check runs under the metamodel lock so the parent's aggregation cannot change
    // between the role lookup and the cast.
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Only a parent that aggregates this node through role "Context{1}" is treated as its
      // controller; a node nested under another node returns null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Context{1}")) {
        // The cast relies on a parent that aggregates via "Context{1}" being a Controller.
        return (Controller) _mParent;
      } else {
        return null;
      }
    }
  }
  /**
   * Asks the superclass first, then the attributes and then the child nodes; the returned names
   * "Attribute" and "ChildNode" are the role names that _removeChildObject and _addChildObject
   * dispatch on.
   */
  public String  _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // Loads the state if needed so the collections searched below are current.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    // An empty string is the "not found" answer both from the superclass and from this method.
    if (!lRole.equals(""))
      return lRole;

    else if (mAttributes != null && mAttributes.contains(child))
      return "Attribute";
    else if (mChildNodes != null && mChildNodes.contains(child))
      return "ChildNode";
    else
      return "";
  }
  /**
   * Rebuilds the attribute and child node proxies from a freshly loaded state. A proxy that
   * already exists for a name is reused, so callers holding it keep a live object; new names get
   * new proxies, and proxies whose names vanished from the state are deleted at the end. Ends in
   * SYNCED.
   */
  protected void  _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The new state is assigned before the superclass call and before any getContextNodeState call
    // below, so both read the freshly loaded state.
    _mState = state;

    // The superclass injects the parts it owns before this class rebuilds its two aggregations.
    super._injectState(parentPath, state);

    // Shared by the attribute loop and the child node loop; the second loop overwrites it with its
    // own clone.
    MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousAttributes = null;
    OrderedAggregationCollectionImpl lOrderedAttributes = null;

    // The clone is taken before mAttributes is replaced so that, after the loop, it holds exactly
    // the proxies that were not matched by name in the new state.
    if (mAttributes != null) {
      try {
        lPreviousAttributes = (OrderedAggregationCollectionImpl) mAttributes.clone();
      } catch (CloneNotSupportedException ex) {
        // ignore, simply don't take the clone
      }
    }

    // Asks the state whether it holds an attributes collection; when it does not, mAttributes
    // becomes null and every old proxy is left in lPreviousAttributes for the cleanup below.
    if (getContextNodeState().hasAttribute()) {
      lOrderedAttributes = new OrderedAggregationCollectionImpl(this, "Attributes");

      try {
        // The loop runs over a clone of the state collection, so the child _injectState calls
        // below cannot disturb this iteration.
        stateCollection = (MetamodelCollection) getContextNodeState().getAttributesCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      
      // One variable serves all three attribute kinds, since the three attribute proxy classes are
      // handled through ContextAttributeProxy here.
      ContextAttributeState lState;
      ContextAttributeProxy lProxy;
      String childPath;
      for (Iterator it = stateCollection.iterator(); it.hasNext();) {
        Object lObject = it.next();
        // Attribute Subclass: ContextAttribute
        if (lObject.getClass() == ContextAttributeState.class) {
          lState = (ContextAttributeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          // The lookup runs against mAttributes, which still holds the proxies from before this
          // load, because the field is replaced only after the loop finishes.
          if (mAttributes != null)
            lProxy = (ContextAttributeProxy) mAttributes.getWithExactCase(lState.getNameToLower());
          // A new proxy starts HOLLOW and receives its state from the _injectState call below; a
          // reused proxy is taken out of lPreviousAttributes so the cleanup does not delete it.
          if (lProxy == null)
            lProxy = new ContextAttributeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousAttributes.remove(lProxy);
            
          // Proxies are appended in state order, so the new proxy list follows the loaded order
          // even if the old list was ordered differently.
          lOrderedAttributes.add(lProxy);
          // Cache keys are built as "<parentPath>/Attribute:<name>", or "Attribute:<name>" at the
          // top; for parent "Ctx" and attribute "A" the key is "Ctx/Attribute:A". The proxy is
          // cached before its own state is injected, so its children can build their paths under
          // it.
          childPath = parentPath != null ? parentPath+"/Attribute:"+lState.getName() : "Attribute:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
        // Attribute Subclass: ContextModelAttribute
        else if (lObject.getClass() == ContextModelAttributeState.class) {
          lState = (ContextModelAttributeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          if (mAttributes != null)
            lProxy = (ContextAttributeProxy) mAttributes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextModelAttributeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousAttributes.remove(lProxy);
            
          lOrderedAttributes.add(lProxy);
          childPath = parentPath != null ? parentPath+"/Attribute:"+lState.getName() : "Attribute:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
        // Attribute Subclass: ContextValueAttribute
        else if (lObject.getClass() == ContextValueAttributeState.class) {
          lState = (ContextValueAttributeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          if (mAttributes != null)
            lProxy = (ContextAttributeProxy) mAttributes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextValueAttributeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousAttributes.remove(lProxy);
            
          lOrderedAttributes.add(lProxy);
          childPath = parentPath != null ? parentPath+"/Attribute:"+lState.getName() : "Attribute:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
      }
      
      // When the state has no attributes the field becomes null, not an empty collection; every
      // reader checks for null.
      mAttributes = lOrderedAttributes;
    } else {
       // No attributes in the state: the field becomes null, matching the rule used by the create
       // and remove methods.
       mAttributes = null;
    }
    
    // delete now invalid loaded proxies
    if (lPreviousAttributes != null) {
      // Example: the old proxies are A and B and the new state holds B and C; the loop reuses B
      // and creates C, so lPreviousAttributes ends with only A, which is deleted here if it had
      // been loaded.
      for (Iterator it = lPreviousAttributes.iterator(); it.hasNext(); ) {
        ContextAttributeProxy proxy = (ContextAttributeProxy) it.next();
        
        // Orphans that were never loaded hold no state of their own, so they are dropped without
        // the delete cleanup.
        if (proxy._getDataState() != DataState.HOLLOW)  // no cleanup for proxies which were not loaded
          proxy._deleteInternal();
      }
    }
    //------------------------------------------------------------------------------

    OrderedAggregationCollectionImpl lPreviousChildNodes = null;
    // The child node steps mirror the attribute steps, with the same clone, reuse and cleanup
    // order.
    OrderedAggregationCollectionImpl lOrderedChildNodes = null;

    // Same reconcile steps as for attributes, applied to the child nodes with the "ChildNode:"
    // path segment.
    if (mChildNodes != null) {
      try {
        lPreviousChildNodes = (OrderedAggregationCollectionImpl) mChildNodes.clone();
      } catch (CloneNotSupportedException ex) {
        // ignore, simply don't take the clone
      }
    }

    // As for attributes, a state without a child node collection leaves mChildNodes null and every
    // old child proxy in lPreviousChildNodes.
    if (getContextNodeState().hasChildNode()) {
      lOrderedChildNodes = new OrderedAggregationCollectionImpl(this, "ChildNodes");

      try {
        stateCollection = (MetamodelCollection) getContextNodeState().getChildNodesCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      
      // One variable covers the four node kinds, since all their proxies extend
      // AbstractContextNodeProxy.
      AbstractContextNodeState lState;
      AbstractContextNodeProxy lProxy;
      String childPath;
      for (Iterator it = stateCollection.iterator(); it.hasNext();) {
        Object lObject = it.next();
        // ChildNode Subclass: ContextModelNode
        if (lObject.getClass() == ContextModelNodeState.class) {
          lState = (ContextModelNodeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          // Looks up the proxy in mChildNodes as it was before this load, so an unchanged child
          // keeps its identity.
          if (mChildNodes != null)
            lProxy = (AbstractContextNodeProxy) mChildNodes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousChildNodes.remove(lProxy);
            
          lOrderedChildNodes.add(lProxy);
          // For parent "Ctx" and child node "N" this gives "Ctx/ChildNode:N".
          childPath = parentPath != null ? parentPath+"/ChildNode:"+lState.getName() : "ChildNode:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
        // ChildNode Subclass: ContextNode
        else if (lObject.getClass() == ContextNodeState.class) {
          lState = (ContextNodeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          if (mChildNodes != null)
            lProxy = (AbstractContextNodeProxy) mChildNodes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextNodeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousChildNodes.remove(lProxy);
            
          lOrderedChildNodes.add(lProxy);
          childPath = parentPath != null ? parentPath+"/ChildNode:"+lState.getName() : "ChildNode:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
        // ChildNode Subclass: ContextRecursionNode
        else if (lObject.getClass() == ContextRecursionNodeState.class) {
          lState = (ContextRecursionNodeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          if (mChildNodes != null)
            lProxy = (AbstractContextNodeProxy) mChildNodes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextRecursionNodeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousChildNodes.remove(lProxy);
            
          lOrderedChildNodes.add(lProxy);
          childPath = parentPath != null ? parentPath+"/ChildNode:"+lState.getName() : "ChildNode:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
        // ChildNode Subclass: ContextValueNode
        else if (lObject.getClass() == ContextValueNodeState.class) {
          lState = (ContextValueNodeState) lObject;
          // iterator invalidation-safe access
          lProxy = null;
          if (mChildNodes != null)
            lProxy = (AbstractContextNodeProxy) mChildNodes.getWithExactCase(lState.getNameToLower());
          if (lProxy == null)
            lProxy = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
          else
            lPreviousChildNodes.remove(lProxy);
            
          lOrderedChildNodes.add(lProxy);
          childPath = parentPath != null ? parentPath+"/ChildNode:"+lState.getName() : "ChildNode:"+lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
      }
      
      // The field is replaced only after the loop, so the lookups above kept seeing the previous
      // collection throughout.
      mChildNodes = lOrderedChildNodes;
    } else {
       mChildNodes = null;
    }
    
    // delete now invalid loaded proxies
    if (lPreviousChildNodes != null) {
      for (Iterator it = lPreviousChildNodes.iterator(); it.hasNext(); ) {
        AbstractContextNodeProxy proxy = (AbstractContextNodeProxy) it.next();
        
        // HOLLOW orphans hold no state of their own and are dropped with the old collection
        // without delete cleanup.
        if (proxy._getDataState() != DataState.HOLLOW)  // no cleanup for proxies which were not loaded
          proxy._deleteInternal();
      }
    }
    //------------------------------------------------------------------------------

    _setDataState(DataState.SYNCED);
  }
  /**
   * Builds the subtree for pasted states. Unlike _injectState, every child gets a new proxy, and
   * the node ends as NEW because it has not been saved yet.
   */
  protected void  _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // The pasted state is assigned first so getContextNodeState below and the superclass both read
    // it.
    _mState = state;

    // Texts held for this state are moved into the text pool once and the entry is removed from
    // the map, so the same texts are not added again.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Language states are keyed by the object state they belong to; a state with no entry has no
    // texts to move.
    if ( lLanguageState != null ) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    // The superclass handles its own parts after the texts were moved into the text pool.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;

    // The loop iterates the pasted state's own attributes collection; those states are already in
    // it, so only the proxy side is built and appended in the same order.
    if (getContextNodeState().hasAttribute()) {
      for (Iterator it = getContextNodeState().getAttributesCollection().iterator(); it.hasNext();) {
        Object lObject = it.next();
        // Attribute Subclass: ContextAttribute
        if (lObject.getClass() == ContextAttributeState.class) {
          ContextAttributeState lState = (ContextAttributeState) lObject;
          // Each child gets a new proxy, unlike _injectState, which first tries to reuse an
          // existing one.
          ContextAttributeProxy lProxy = new ContextAttributeProxy(_mRoot, lState.getName(), this);
          // The proxy is added to this node before its own paste injection, so the child is in
          // place when its subtree is built.
          getAttributesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // Attribute Subclass: ContextModelAttribute
        else if (lObject.getClass() == ContextModelAttributeState.class) {
          ContextModelAttributeState lState = (ContextModelAttributeState) lObject;
          ContextAttributeProxy lProxy = new ContextModelAttributeProxy(_mRoot, lState.getName(), this);
          getAttributesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // Attribute Subclass: ContextValueAttribute
        else if (lObject.getClass() == ContextValueAttributeState.class) {
          ContextValueAttributeState lState = (ContextValueAttributeState) lObject;
          ContextAttributeProxy lProxy = new ContextValueAttributeProxy(_mRoot, lState.getName(), this);
          getAttributesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // Child nodes are rebuilt in the same way, each receiving a new proxy that recursively pastes
    // its own subtree.
    if (getContextNodeState().hasChildNode()) {
      for (Iterator it = getContextNodeState().getChildNodesCollection().iterator(); it.hasNext();) {
        Object lObject = it.next();
        // ChildNode Subclass: ContextModelNode
        if (lObject.getClass() == ContextModelNodeState.class) {
          ContextModelNodeState lState = (ContextModelNodeState) lObject;
          AbstractContextNodeProxy lProxy = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
          getChildNodesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // ChildNode Subclass: ContextNode
        else if (lObject.getClass() == ContextNodeState.class) {
          ContextNodeState lState = (ContextNodeState) lObject;
          AbstractContextNodeProxy lProxy = new ContextNodeProxy(_mRoot, lState.getName(), this);
          getChildNodesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // ChildNode Subclass: ContextRecursionNode
        else if (lObject.getClass() == ContextRecursionNodeState.class) {
          ContextRecursionNodeState lState = (ContextRecursionNodeState) lObject;
          AbstractContextNodeProxy lProxy = new ContextRecursionNodeProxy(_mRoot, lState.getName(), this);
          getChildNodesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // ChildNode Subclass: ContextValueNode
        else if (lObject.getClass() == ContextValueNodeState.class) {
          ContextValueNodeState lState = (ContextValueNodeState) lObject;
          AbstractContextNodeProxy lProxy = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
          getChildNodesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // The subtree is unsaved, so the node ends NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }
  /**
   * Pastes the states in objectStatesOrdered that belong to the Attributes or ChildNodes
   * aggregation. Each consumed state is removed from the list through the iterator; whatever is
   * left is handed to the superclass, and the results of both are merged.
   */
  public ArrayList  _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Write access is checked before anything is added, so a node that cannot be modified fails
    // without changes.
    try {
      // Any failure to get write access is reported as a CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
  
    // A null aggregation means no target position was named; each state is then matched against
    // both aggregations by its class.
    if (aggregation != null) {
      // The aggregations come from this class's static meta class, which lists Attributes and
      // ChildNodes.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation that this meta class does not own means the paste target lies elsewhere, so
      // the whole request goes to the superclass untouched.
      if (!lAggregations.contains(aggregation)) {
        // illegal paste position, leave this method
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Set by any successful paste below and read after the loop to decide on MODIFIED.
    boolean lModified = false;
  
    // One variable per pastable kind, three attribute kinds and four node kinds, each used only in
    // its own branch.
    ContextAttributeProxy lAttributeProxy;
    ContextModelAttributeProxy lModelAttributeProxy;
    ContextValueAttributeProxy lValueAttributeProxy;
    ContextModelNodeProxy lModelNodeProxy;
    ContextNodeProxy lNodeProxy;
    ContextRecursionNodeProxy lRecursionNodeProxy;
    ContextValueNodeProxy lValueNodeProxy;
  
    // Example: for a list [attribute X, node N, state S of another kind], X and N are pasted here
    // and removed from the list, S stays, and the superclass receives [S] afterwards. Iteration
    // follows list order, so pasted children are appended in clipboard order.
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // Attribute Subclass: ContextAttributeState
      if (lState.getClass() == ContextAttributeState.class) {
        // Names must be unique ignoring case within the Attributes aggregation; a clash aborts the
        // paste with an exception, and items pasted earlier in this loop stay in place.
        if (hasAttribute(lState.getName())) {
          String lMessage = "ContextAttribute \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        // A new proxy is created for the pasted state; its name comes from the state, so the
        // uniqueness check above and the new key use the same name.
        lAttributeProxy = new ContextAttributeProxy(_mRoot, lState.getName(), this);
        // Proxy and state are both added to their ordered collections before injection, so
        // positions in the two lists stay equal.
        getAttributesCollection().add(lAttributeProxy);
        getContextNodeState().getAttributesCollection().add(
            (ContextAttributeState) lState);
  
        try {
          lAttributeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // If the child cannot be built it is deleted again, so no half-built proxy is left in
          // the collections.
          lAttributeProxy._deleteInternal();
          throw ex;
        }
  
        // The state is removed from the list only after it was pasted, so a failed item is never
        // counted as consumed.
        it.remove();
  
        // Events fire only after the child is fully injected, so listeners see a complete object.
        if (_mRoot.isEventingEnabled()) {
          // The parent's sub-object event fires before the child's own creation event.
          _notifySubObjectCreated("Attributes", lAttributeProxy);
          lAttributeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        // The result lists the proxies in the order they were pasted.
        lResult.add(lAttributeProxy);
      }
      // Attribute Subclass: ContextModelAttributeState
      else if (lState.getClass() == ContextModelAttributeState.class) {
        if (hasAttribute(lState.getName())) {
          String lMessage = "ContextModelAttribute \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lModelAttributeProxy = new ContextModelAttributeProxy(_mRoot, lState.getName(), this);
        getAttributesCollection().add(lModelAttributeProxy);
        getContextNodeState().getAttributesCollection().add(
            (ContextModelAttributeState) lState);
  
        try {
          lModelAttributeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lModelAttributeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Attributes", lModelAttributeProxy);
          lModelAttributeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lModelAttributeProxy);
      }
      // Attribute Subclass: ContextValueAttributeState
      else if (lState.getClass() == ContextValueAttributeState.class) {
        if (hasAttribute(lState.getName())) {
          String lMessage = "ContextValueAttribute \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lValueAttributeProxy = new ContextValueAttributeProxy(_mRoot, lState.getName(), this);
        getAttributesCollection().add(lValueAttributeProxy);
        getContextNodeState().getAttributesCollection().add(
            (ContextValueAttributeState) lState);
  
        try {
          lValueAttributeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lValueAttributeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Attributes", lValueAttributeProxy);
          lValueAttributeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lValueAttributeProxy);
      }
      // ChildNode Subclass: ContextModelNodeState
      else if (lState.getClass() == ContextModelNodeState.class) {
        // Child node names share one case-insensitive namespace across all four node kinds,
        // because hasChildNode searches the whole ChildNodes collection.
        if (hasChildNode(lState.getName())) {
          String lMessage = "ContextModelNode \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lModelNodeProxy = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
        getChildNodesCollection().add(lModelNodeProxy);
        getContextNodeState().getChildNodesCollection().add(
            (ContextModelNodeState) lState);
  
        try {
          lModelNodeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lModelNodeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ChildNodes", lModelNodeProxy);
          lModelNodeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lModelNodeProxy);
      }
      // ChildNode Subclass: ContextNodeState
      else if (lState.getClass() == ContextNodeState.class) {
        if (hasChildNode(lState.getName())) {
          String lMessage = "ContextNode \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lNodeProxy = new ContextNodeProxy(_mRoot, lState.getName(), this);
        getChildNodesCollection().add(lNodeProxy);
        getContextNodeState().getChildNodesCollection().add(
            (ContextNodeState) lState);
  
        try {
          lNodeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lNodeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ChildNodes", lNodeProxy);
          lNodeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lNodeProxy);
      }
      // ChildNode Subclass: ContextRecursionNodeState
      else if (lState.getClass() == ContextRecursionNodeState.class) {
        if (hasChildNode(lState.getName())) {
          String lMessage = "ContextRecursionNode \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lRecursionNodeProxy = new ContextRecursionNodeProxy(_mRoot, lState.getName(), this);
        getChildNodesCollection().add(lRecursionNodeProxy);
        getContextNodeState().getChildNodesCollection().add(
            (ContextRecursionNodeState) lState);
  
        try {
          lRecursionNodeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lRecursionNodeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ChildNodes", lRecursionNodeProxy);
          lRecursionNodeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lRecursionNodeProxy);
      }
      // ChildNode Subclass: ContextValueNodeState
      else if (lState.getClass() == ContextValueNodeState.class) {
        if (hasChildNode(lState.getName())) {
          String lMessage = "ContextValueNode \"" + lState.getName() +
              "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
  
        lValueNodeProxy = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
        getChildNodesCollection().add(lValueNodeProxy);
        getContextNodeState().getChildNodesCollection().add(
            (ContextValueNodeState) lState);
  
        try {
          lValueNodeProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lValueNodeProxy._deleteInternal();
          throw ex;
        }
  
        it.remove();
  
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ChildNodes", lValueNodeProxy);
          lValueNodeProxy._notifyObjectCreated();
        }
  
        lModified = true;
  
        lResult.add(lValueNodeProxy);
      }
    }
  
    // The data state changes only when at least one child was pasted here, so a paste handled
    // entirely by the superclass leaves this node as it was.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
  
    // The superclass is called only when states are left over, after this class consumed the ones
    // it owns.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

// Proxies pasted by this class come first in the result, followed by those the superclass pasted
// from the leftover states.
return lResult;
}
  /**
   * After a child is renamed its key in both the proxy and the state collection is refreshed, so
   * lookups by the new name find it.
   */
  public void  _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    // The superclass updates its own collections first; a child belongs to one aggregation, so at
    // most one of the branches below matches.
    super._childObjectRefactored(oldAggregationKey, childObject);

    if (mAttributes != null && mAttributes.contains(childObject)) {
      // Write access is requested only when the renamed child is one of this node's attributes, so
      // renames elsewhere leave this node untouched.
      _prepareForModify();
      mAttributes.updateKey(childObject);
      // The state key is refreshed from the child's state, which carries the new name.
      getContextNodeState().getAttributesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
    else if (mChildNodes != null && mChildNodes.contains(childObject)) {
      _prepareForModify();
      mChildNodes.updateKey(childObject);
      // Same refresh for a renamed child node in both child node collections.
      getContextNodeState().getChildNodesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }
  /**
   * Proxy and state collections are kept in step. When a collection becomes empty the proxy field
   * is set to null and the state collection is freed, matching the "absent means null" rule used
   * by _injectState.
   */
  public void  _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Write access is requested before the superclass removes anything.
    _prepareForModify();
    super._removeChildObject(object, roleName);

    // The role names are those returned by _getAggregatedViaRole; for any other role only the
    // superclass acts, but the node is still marked MODIFIED below.
    if (roleName.equals("Attribute")) {
      if (mAttributes != null) {
        mAttributes.remove(object);
        if (mAttributes.isEmpty())
          mAttributes = null;
      }
    
      // The cast assumes the child's state belongs to the Attribute role; a child from another
      // role fails here.
      getContextNodeState().getAttributesCollection().remove((ContextAttributeState) object._getState());
      // An emptied state collection is freed, so the state's hasAttribute check reports no
      // attributes on a later reload.
      if (getContextNodeState().getAttributesCollection().isEmpty())
        getContextNodeState().freeAttributesCollection();
    }
    else if (roleName.equals("ChildNode")) {
      if (mChildNodes != null) {
        mChildNodes.remove(object);
        if (mChildNodes.isEmpty())
          mChildNodes = null;
      }
    
      // The cast assumes the child's state is a node state of the ChildNode role.
      getContextNodeState().getChildNodesCollection().remove((AbstractContextNodeState) object._getState());
      if (getContextNodeState().getChildNodesCollection().isEmpty())
        getContextNodeState().freeChildNodesCollection();
    }
    // Set after either branch or none, so a call with a role this class does not own still marks
    // the node MODIFIED.
    _setDataState(DataState.MODIFIED);
  }
  /**
   * Unlike the create methods, no name uniqueness check is made here; the caller must ensure the
   * name is free.
   */
  public void  _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);

    // getAttributesCollection creates the proxy collection when it is null, so adding the first
    // attribute works without a separate setup step.
    if (roleName.equals("Attribute")) {
      getAttributesCollection().add(object);
      // The child's state is appended at the end of the state list, matching the proxy's position
      // at the end of the proxy list; the cast assumes the child carries an attribute state.
      getContextNodeState().getAttributesCollection().add(
          (ContextAttributeState) object._getState());
    }
    else if (roleName.equals("ChildNode")) {
      // Same for child nodes, where the state must be a node state.
      getChildNodesCollection().add(object);
      getContextNodeState().getChildNodesCollection().add(
          (AbstractContextNodeState) object._getState());
    }
    // Unlike the create methods, no creation event is sent here.
    _setDataState(DataState.MODIFIED);
  }
  /**
   * The stored value is a string. The old value is compared as text, so setting an equal value
   * returns early with no state change and no event.
   */
  public void  setCardinality(CardinalityEnum value)
    {
      // The lock covers read, compare and write, so two threads cannot interleave between the old
      // value check and the store.
      synchronized(_mMetamodel) {
        _prepareForModify();
        // String.valueOf turns a missing stored value into "null", so the comparison works even
        // before anything was set.
        String lOldValue = String.valueOf(getContextNodeState().getCardinality());
        // A null value is not accepted: value.toString() throws before anything is stored.
        if (lOldValue.equals(value.toString())) {
          return;
        }
       
        // The enum is stored as its string form, which getCardinality parses back.
        getContextNodeState().setCardinality(value.toString());
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          // Listeners receive old and new values as strings, the old one possibly "null" when
          // nothing had been stored.
          _notifyPropertyChanged("cardinality", lOldValue, String.valueOf(value));
        }
      }
    }
  public CardinalityEnum  getCardinality()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        // Parses the stored string back into the enum; the value stored is exactly
        // value.toString() from the setter.
        return CardinalityEnum.valueOf(getContextNodeState().getCardinality());
      }
    
    }
  /**
   * Same pattern as setCardinality for the collection type enum.
   */
  public void  setCollectionType(CollectionTypeEnum value)
    {
      synchronized(_mMetamodel) {
        _prepareForModify();
        String lOldValue = String.valueOf(getContextNodeState().getCollectionType());
        if (lOldValue.equals(value.toString())) {
          return;
        }
       
        getContextNodeState().setCollectionType(value.toString());
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("collectionType", lOldValue, String.valueOf(value));
        }
      }
    }
  public CollectionTypeEnum  getCollectionType()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        // Parses the string stored by setCollectionType.
        return CollectionTypeEnum.valueOf(getContextNodeState().getCollectionType());
      }
    
    }
  /**
   * Booleans are compared through their text form: old and new both become "true" or "false".
   */
  public void  setInitializeLeadSelection(boolean value)
    {
      synchronized(_mMetamodel) {
        _prepareForModify();
        String lOldValue = String.valueOf(getContextNodeState().getInitializeLeadSelection());
        // Example: stored true and value true give "true".equals("true"), so the method returns
        // with no MODIFIED and no event.
        if (lOldValue.equals(String.valueOf(value))) {
          return;
        }
       
        getContextNodeState().setInitializeLeadSelection(value);
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("initializeLeadSelection", lOldValue, String.valueOf(value));
        }
      }
    }
  public boolean  getInitializeLeadSelection()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        // Returns the state's boolean directly, with no string conversion.
        return getContextNodeState().getInitializeLeadSelection();
      }
    
    }
  /**
   * Selection reuses CardinalityEnum and is stored as its string form like cardinality.
   */
  public void  setSelection(CardinalityEnum value)
    {
      synchronized(_mMetamodel) {
        _prepareForModify();
        String lOldValue = String.valueOf(getContextNodeState().getSelection());
        if (lOldValue.equals(value.toString())) {
          return;
        }
       
        getContextNodeState().setSelection(value.toString());
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("selection", lOldValue, String.valueOf(value));
        }
      }
    }
  public CardinalityEnum  getSelection()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        // Parses the string stored by setSelection.
        return CardinalityEnum.valueOf(getContextNodeState().getSelection());
      }
    
    }
  /**
   * Same boolean pattern as setInitializeLeadSelection.
   */
  public void  setSingleton(boolean value)
    {
      synchronized(_mMetamodel) {
        _prepareForModify();
        String lOldValue = String.valueOf(getContextNodeState().getSingleton());
        if (lOldValue.equals(String.valueOf(value))) {
          return;
        }
       
        getContextNodeState().setSingleton(value);
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("singleton", lOldValue, String.valueOf(value));
        }
      }
    }
  public boolean  getSingleton()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        return getContextNodeState().getSingleton();
      }
    
    }
  /**
   * Same boolean pattern for typedAccessRequired.
   */
  public void  setTypedAccessRequired(boolean value)
    {
      synchronized(_mMetamodel) {
        _prepareForModify();
        String lOldValue = String.valueOf(getContextNodeState().getTypedAccessRequired());
        if (lOldValue.equals(String.valueOf(value))) {
          return;
        }
       
        getContextNodeState().setTypedAccessRequired(value);
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("typedAccessRequired", lOldValue, String.valueOf(value));
        }
      }
    }
  public boolean  getTypedAccessRequired()
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        return getContextNodeState().getTypedAccessRequired();
      }
    
    }
  /**
   * Checks, in this order: write access, name syntax, then case-insensitive uniqueness among
   * attributes. Only then are proxy and new state added together, so both collections grow by one
   * entry.
   */
  public ContextAttribute  createAttributeAsContextAttribute(String contextAttributeName) throws CreateException
    {
      ContextAttributeProxy lProxy;

      String method = "createAttributeAsContextAttribute()";
      synchronized(_mMetamodel) {
        // DataStateException from the write-access check is wrapped, so callers see only
        // CreateException.
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            // Syntax is checked before uniqueness, so an illegal name is reported as illegal even
            // if a similar name exists.
            sNamingService.checkDevelopmentObjectName(contextAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextAttribute name \"" +  contextAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextAttribute()", lMessage);
            }
            // The naming exception is kept as the cause of the CreateException.
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextAttributeName)) {
            String lMessage = "ContextAttribute \"" + contextAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The proxy is created with the name passed in, so its case is kept as given even though
          // uniqueness ignores case.
          lProxy = new ContextAttributeProxy(_mRoot, contextAttributeName, this);
          // The proxy goes into the proxy list first, then its new state, created by _createState,
          // into the state list; both are appended at the end, so positions stay paired.
          getAttributesCollection().add(lProxy);
          getContextNodeState().getAttributesCollection().add(
               (ContextAttributeState) lProxy._createState());
          
            // Events fire after both lists hold the new child, so listeners see it in place.
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      // The returned proxy is NEW, since _createState set its data state.
      return lProxy;
    
    }
  /**
   * Same as the method above, but inserts at the given position in both the proxy and the state
   * list, so their order stays the same.
   */
  public ContextAttribute  createAttributeAsContextAttribute(String contextAttributeName, int position) throws CreateException
    {
      ContextAttributeProxy lProxy;

      String method = "createAttributeAsContextAttribute()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextAttribute name \"" +  contextAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextAttribute()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextAttributeName)) {
            String lMessage = "ContextAttribute \"" + contextAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextAttributeProxy(_mRoot, contextAttributeName, this);
          // Inserts at the given position in the proxy list and then in the state list. Example:
          // attributes [A, B] and position 1 for C give [A, C, B] in both lists.
          getAttributesCollection().add(position, lProxy);
          getContextNodeState().getAttributesCollection().add(position,
               (ContextAttributeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  /**
   * Same steps as createAttributeAsContextAttribute, creating a model attribute; uniqueness is
   * checked against all attribute kinds, since they share the Attributes collection.
   */
  public ContextModelAttribute  createAttributeAsContextModelAttribute(String contextModelAttributeName) throws CreateException
    {
      ContextModelAttributeProxy lProxy;

      String method = "createAttributeAsContextModelAttribute()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextModelAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextModelAttribute name \"" +  contextModelAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextModelAttribute()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextModelAttributeName)) {
            String lMessage = "ContextModelAttribute \"" + contextModelAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextModelAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The state added is the ContextModelAttributeState created by the new proxy.
          lProxy = new ContextModelAttributeProxy(_mRoot, contextModelAttributeName, this);
          getAttributesCollection().add(lProxy);
          getContextNodeState().getAttributesCollection().add(
               (ContextModelAttributeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextModelAttribute  createAttributeAsContextModelAttribute(String contextModelAttributeName, int position) throws CreateException
    {
      ContextModelAttributeProxy lProxy;

      String method = "createAttributeAsContextModelAttribute()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextModelAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextModelAttribute name \"" +  contextModelAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextModelAttribute()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextModelAttributeName)) {
            String lMessage = "ContextModelAttribute \"" + contextModelAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextModelAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextModelAttributeProxy(_mRoot, contextModelAttributeName, this);
          // Positional insert, keeping proxy list and state list in the same order.
          getAttributesCollection().add(position, lProxy);
          getContextNodeState().getAttributesCollection().add(position,
               (ContextModelAttributeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  /**
   * Same steps for a value attribute appended at the end.
   */
  public ContextValueAttribute  createAttributeAsContextValueAttribute(String contextValueAttributeName) throws CreateException
    {
      ContextValueAttributeProxy lProxy;

      String method = "createAttributeAsContextValueAttribute()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextValueAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextValueAttribute name \"" +  contextValueAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextValueAttribute()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextValueAttributeName)) {
            String lMessage = "ContextValueAttribute \"" + contextValueAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextValueAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextValueAttributeProxy(_mRoot, contextValueAttributeName, this);
          getAttributesCollection().add(lProxy);
          getContextNodeState().getAttributesCollection().add(
               (ContextValueAttributeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextValueAttribute  createAttributeAsContextValueAttribute(String contextValueAttributeName, int position) throws CreateException
    {
      ContextValueAttributeProxy lProxy;

      String method = "createAttributeAsContextValueAttribute()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextValueAttributeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextValueAttribute name \"" +  contextValueAttributeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextValueAttribute()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing attribute with the given name (ignoring case)
          if (hasAttribute(contextValueAttributeName)) {
            String lMessage = "ContextValueAttribute \"" + contextValueAttributeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createAttributeAsContextValueAttribute()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextValueAttributeProxy(_mRoot, contextValueAttributeName, this);
          // Positional insert for a value attribute in both lists.
          getAttributesCollection().add(position, lProxy);
          getContextNodeState().getAttributesCollection().add(position,
               (ContextValueAttributeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("Attributes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  /**
   * Child node creation follows the same steps as attribute creation, checked against the
   * ChildNodes collection.
   */
  public ContextModelNode  createChildNodeAsContextModelNode(String contextModelNodeName) throws CreateException
    {
      ContextModelNodeProxy lProxy;

      String method = "createChildNodeAsContextModelNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextModelNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextModelNode name \"" +  contextModelNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextModelNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextModelNodeName)) {
            String lMessage = "ContextModelNode \"" + contextModelNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextModelNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The new model node is appended at the end of both child node lists.
          lProxy = new ContextModelNodeProxy(_mRoot, contextModelNodeName, this);
          getChildNodesCollection().add(lProxy);
          getContextNodeState().getChildNodesCollection().add(
               (ContextModelNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextModelNode  createChildNodeAsContextModelNode(String contextModelNodeName, int position) throws CreateException
    {
      ContextModelNodeProxy lProxy;

      String method = "createChildNodeAsContextModelNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextModelNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextModelNode name \"" +  contextModelNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextModelNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextModelNodeName)) {
            String lMessage = "ContextModelNode \"" + contextModelNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextModelNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextModelNodeProxy(_mRoot, contextModelNodeName, this);
          // Positional insert for a model node in both child node lists.
          getChildNodesCollection().add(position, lProxy);
          getContextNodeState().getChildNodesCollection().add(position,
               (ContextModelNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextNode  createChildNodeAsContextNode(String contextNodeName) throws CreateException
    {
      ContextNodeProxy lProxy;

      String method = "createChildNodeAsContextNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextNode name \"" +  contextNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextNodeName)) {
            String lMessage = "ContextNode \"" + contextNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The new ContextNodeProxy gets this node as parent, so this node's
          // _getAggregatedViaRole answers "ChildNode" for it and its getParentController returns
          // null.
          lProxy = new ContextNodeProxy(_mRoot, contextNodeName, this);
          getChildNodesCollection().add(lProxy);
          getContextNodeState().getChildNodesCollection().add(
               (ContextNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextNode  createChildNodeAsContextNode(String contextNodeName, int position) throws CreateException
    {
      ContextNodeProxy lProxy;

      String method = "createChildNodeAsContextNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextNode name \"" +  contextNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextNodeName)) {
            String lMessage = "ContextNode \"" + contextNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextNodeProxy(_mRoot, contextNodeName, this);
          // Positional insert for a nested context node.
          getChildNodesCollection().add(position, lProxy);
          getContextNodeState().getChildNodesCollection().add(position,
               (ContextNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextRecursionNode  createChildNodeAsContextRecursionNode(String contextRecursionNodeName) throws CreateException
    {
      ContextRecursionNodeProxy lProxy;

      String method = "createChildNodeAsContextRecursionNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextRecursionNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextRecursionNode name \"" +  contextRecursionNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextRecursionNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextRecursionNodeName)) {
            String lMessage = "ContextRecursionNode \"" + contextRecursionNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextRecursionNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The new recursion node is appended at the end of both child node lists.
          lProxy = new ContextRecursionNodeProxy(_mRoot, contextRecursionNodeName, this);
          getChildNodesCollection().add(lProxy);
          getContextNodeState().getChildNodesCollection().add(
               (ContextRecursionNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextRecursionNode  createChildNodeAsContextRecursionNode(String contextRecursionNodeName, int position) throws CreateException
    {
      ContextRecursionNodeProxy lProxy;

      String method = "createChildNodeAsContextRecursionNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextRecursionNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextRecursionNode name \"" +  contextRecursionNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextRecursionNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextRecursionNodeName)) {
            String lMessage = "ContextRecursionNode \"" + contextRecursionNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextRecursionNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextRecursionNodeProxy(_mRoot, contextRecursionNodeName, this);
          // Positional insert for a recursion node.
          getChildNodesCollection().add(position, lProxy);
          getContextNodeState().getChildNodesCollection().add(position,
               (ContextRecursionNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextValueNode  createChildNodeAsContextValueNode(String contextValueNodeName) throws CreateException
    {
      ContextValueNodeProxy lProxy;

      String method = "createChildNodeAsContextValueNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextValueNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextValueNode name \"" +  contextValueNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextValueNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextValueNodeName)) {
            String lMessage = "ContextValueNode \"" + contextValueNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextValueNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          // The new value node is appended at the end of both child node lists.
          lProxy = new ContextValueNodeProxy(_mRoot, contextValueNodeName, this);
          getChildNodesCollection().add(lProxy);
          getContextNodeState().getChildNodesCollection().add(
               (ContextValueNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextValueNode  createChildNodeAsContextValueNode(String contextValueNodeName, int position) throws CreateException
    {
      ContextValueNodeProxy lProxy;

      String method = "createChildNodeAsContextValueNode()";
      synchronized(_mMetamodel) {
        try {
        //check if DO is modifiable
          _prepareForModify();

          //check the syntax of the name
          try {
            sNamingService.checkDevelopmentObjectName(contextValueNodeName);
          } catch (IllegalNamingException ex) {
            String lMessage =
                "ContextValueNode name \"" +  contextValueNodeName +
                "\" is empty or contains illegal characters";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextValueNode()", lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Check if there is already an existing childNode with the given name (ignoring case)
          if (hasChildNode(contextValueNodeName)) {
            String lMessage = "ContextValueNode \"" + contextValueNodeName + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createChildNodeAsContextValueNode()", lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy = new ContextValueNodeProxy(_mRoot, contextValueNodeName, this);
          // Positional insert for a value node.
          getChildNodesCollection().add(position, lProxy);
          getContextNodeState().getChildNodesCollection().add(position,
               (ContextValueNodeState) lProxy._createState());
          
            if (_mRoot.isEventingEnabled()) {
              _notifySubObjectCreated("ChildNodes", lProxy);
              lProxy._notifyObjectCreated();
            }
      
        } catch (DataStateException ex) {
          throw new CreateException(ex);
        }
      }
      return lProxy;
    
    }
  public ContextAttribute  getAttribute(String contextAttributeName)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mAttributes == null)
          return null;
  
        // Lookup by name through the collection's get; hasAttribute relies on this to enforce
        // names that are unique ignoring case.
        return (ContextAttribute) mAttributes.get(contextAttributeName);
      }
    
    }
  /**
   * Lookup by index; null is returned when the node has no attributes at all.
   */
  public ContextAttribute  getAttribute(int position)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mAttributes == null)
          return null;
  
        return (ContextAttribute) mAttributes.get(position);
      }
    
    }
  /**
   * Never null: a node without attributes yields an empty array.
   */
  public ContextAttribute[]  getAttributes()
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mAttributes == null)
          return new ContextAttribute[0];
  
        // toArray builds a new array, so changing it does not change the node's attributes.
        return (ContextAttribute[]) mAttributes.toArray(new ContextAttribute[0]);
      }
    
    }
  /**
   * Creates the collection on first use. This is not synchronized and skips _prepareForRead, so it
   * is meant for callers already holding the metamodel lock and write access.
   */
  MetamodelOrderedCollection  getAttributesCollection()
    {
      if (mAttributes == null)
        mAttributes = new OrderedAggregationCollectionImpl(this, "Attributes");
      return mAttributes;
    
    }
  /**
   * Lookup by name across all four child node kinds, which share one collection.
   */
  public AbstractContextNode  getChildNode(String abstractContextNodeName)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mChildNodes == null)
          return null;
  
        return (AbstractContextNode) mChildNodes.get(abstractContextNodeName);
      }
    
    }
  public AbstractContextNode  getChildNode(int position)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mChildNodes == null)
          return null;
  
        return (AbstractContextNode) mChildNodes.get(position);
      }
    
    }
  public AbstractContextNode[]  getChildNodes()
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mChildNodes == null)
          return new AbstractContextNode[0];
  
        // A new array; the empty array stands for no child nodes.
        return (AbstractContextNode[]) mChildNodes.toArray(new AbstractContextNode[0]);
      }
    
    }
  /**
   * Creates the collection on first use, for callers already holding the metamodel lock.
   */
  MetamodelOrderedCollection  getChildNodesCollection()
    {
      if (mChildNodes == null)
        mChildNodes = new OrderedAggregationCollectionImpl(this, "ChildNodes");
      return mChildNodes;
    
    }
  /**
   * Java locks are reentrant, so calling getAttribute while already holding the metamodel lock
   * does not block.
   */
  public boolean  hasAttribute(String contextAttributeName)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        return getAttribute(contextAttributeName) != null;
      }
    
    }
  public int  getAttributeCount()
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        // A null collection counts as zero attributes.
        if (mAttributes == null)
          return 0;
  
        return mAttributes.size();
      }
    
    }
  public boolean  hasChildNode(String abstractContextNodeName)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        // Based on the same name lookup as getChildNode, so the create methods reject names
        // already taken by any node kind.
        return getChildNode(abstractContextNodeName) != null;
      }
    
    }
  public int  getChildNodeCount()
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mChildNodes == null)
          return 0;
  
        return mChildNodes.size();
      }
    
    }
  /**
   * The has* methods resolve the reference, so a link stored but not resolvable reports false.
   */
  public boolean  hasModelClass()
    {
      synchronized (_mMetamodel) {
        // getModelClass may rewrite the stored reference between resolvable and unresolvable form
        // as a side effect.
        return getModelClass() != null;
      }
    
    }
  public boolean  hasPrimaryAttribute()
    {
      synchronized (_mMetamodel) {
        // Also false when a primary attribute reference is stored but cannot be resolved.
        return getPrimaryAttribute() != null;
      }
    
    }
  public boolean  hasStructure()
    {
      synchronized (_mMetamodel) {
        // Structure is resolved through the foreign lookup when it lies outside this model.
        return getStructure() != null;
      }
    
    }
  public boolean  hasSupplyingRelationRole()
    {
      synchronized (_mMetamodel) {
        return getSupplyingRelationRole() != null;
      }
    
    }
  public boolean  hasSupplyFunction()
    {
      synchronized (_mMetamodel) {
        return getSupplyFunction() != null;
      }
    
    }
  /**
   * An invalid object is rejected before lookup; -1 means there are no attributes or the object is
   * not one of them.
   */
  public int  getAttributePosition(ContextAttribute object)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        // Validity is checked before the null check, so an invalid object throws even when the
        // node has no attributes.
        if (!((DevelopmentObjectProxy) object)._isValid())
          throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
  
        if (mAttributes == null)
          return -1;
  
        // indexOf yields -1 for an object that is not one of this node's attributes.
        return mAttributes.indexOf(object);
      }
    
    }
  public int  getChildNodePosition(AbstractContextNode object)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        // Same validity check for child nodes, done before anything else.
        if (!((DevelopmentObjectProxy) object)._isValid())
          throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
  
        if (mChildNodes == null)
          return -1;
  
        return mChildNodes.indexOf(object);
      }
    
    }
  /**
   * Returns silently when there are no attributes. Both positions must lie in 0..size-1; with 3
   * attributes the range is 0..2. The move is applied to the proxy list and the state list alike
   * so that indexes stay in step.
   */
  public void  moveAttribute(int fromPosition, int toPosition)
    {
      synchronized (_mMetamodel) {
        // Only read access is needed for the checks; write access is requested after the range
        // checks, so an empty node or a bad index ends before any modification request.
        _prepareForRead();
  
        if (mAttributes == null)
          return;
  
        // Example: with 3 attributes, fromPosition 3 fails because 3 > 3-1.
        if (fromPosition < 0 || fromPosition > mAttributes.size()-1)
          throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mAttributes.size()-1));
        if (toPosition < 0 || toPosition > mAttributes.size()-1)
          throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mAttributes.size()-1));
  
        // The moved proxy is read before the move, so the event names the object that was at
        // fromPosition.
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mAttributes.get(fromPosition);
        _prepareForModify();
        // The proxy list and the state list are moved with the same indexes, so their pairing
        // holds after the move.
        mAttributes.move(fromPosition, toPosition);
        getContextNodeState().getAttributesCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("Attributes", lProxy, fromPosition, toPosition);
        }
      }
    
    }
  /**
   * Same steps as moveAttribute for the child node lists.
   */
  public void  moveChildNode(int fromPosition, int toPosition)
    {
      synchronized (_mMetamodel) {
        _prepareForRead();
  
        if (mChildNodes == null)
          return;
  
        if (fromPosition < 0 || fromPosition > mChildNodes.size()-1)
          throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mChildNodes.size()-1));
        if (toPosition < 0 || toPosition > mChildNodes.size()-1)
          throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mChildNodes.size()-1));
  
        // Taken before the move, so the event names the node that was at fromPosition.
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mChildNodes.get(fromPosition);
        _prepareForModify();
        mChildNodes.move(fromPosition, toPosition);
        getContextNodeState().getChildNodesCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ChildNodes", lProxy, fromPosition, toPosition);
        }
      }
    
    }
  /**
   * Keeps a reference, not the object. Returns early when nothing changes; with null it also
   * checks the raw reference so that an unresolvable link can still be cleared.
   */
  public void  setModelClass(ModelClass object)
    {
      synchronized (_mMetamodel) {
        _prepareForModify();
        // Reading the old value may repair the stored reference form before the comparison below.
        ModelClassProxy lOldProxy = (ModelClassProxy) getModelClass();
        // Example: object null with an unresolvable reference stored gives a null old proxy but a
        // non-null stored reference, so the method goes on and clears the link.
        if ((object == null && getContextNodeState().getModelClass() == null) || (object != null && object == lOldProxy))
          return;

        // The cast requires the passed model class to be a ModelClassProxy.
        ModelClassProxy lNewProxy = (ModelClassProxy) object;
        if (lNewProxy != null) {
          // The target must be in the same metamodel instance, since the reference is resolved
          // against this metamodel.
          if (lNewProxy.getMetamodel() != getMetamodel())
            throw new IllegalObjectException("Object belongs to different address space!");
          // Only the reference is stored, so getModelClass resolves it again on each read.
          getContextNodeState().setModelClass(lNewProxy._getReference());
        } else {
          getContextNodeState().setModelClass(null);
        }
        _setDataState(DataState.MODIFIED);

        // notify listeners about change
        if (_mRoot.isEventingEnabled()) {
          // The old key stays null when no old proxy resolved, including when the old reference
          // was unresolvable.
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null)
            lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("ModelClass", lKey, lNewProxy);
        }
      }
    
    }
  /**
   * Same rules as setModelClass; the attribute is checked only for metamodel membership, not for
   * belonging to this node.
   */
  public void  setPrimaryAttribute(ContextAttribute object)
    {
      synchronized (_mMetamodel) {
        _prepareForModify();
        ContextAttributeProxy lOldProxy = (ContextAttributeProxy) getPrimaryAttribute();
        if ((object == null && getContextNodeState().getPrimaryAttribute() == null) || (object != null && object == lOldProxy))
          return;

        // The cast requires a ContextAttributeProxy.
        ContextAttributeProxy lNewProxy = (ContextAttributeProxy) object;
        if (lNewProxy != null) {
          if (lNewProxy.getMetamodel() != getMetamodel())
            throw new IllegalObjectException("Object belongs to different address space!");
          getContextNodeState().setPrimaryAttribute(lNewProxy._getReference());
        } else {
          getContextNodeState().setPrimaryAttribute(null);
        }
        _setDataState(DataState.MODIFIED);

        // notify listeners about change
        if (_mRoot.isEventingEnabled()) {
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null)
            lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("PrimaryAttribute", lKey, lNewProxy);
        }
      }
    
    }
  public void  setStructure(DevelopmentObject object)
    {
      synchronized (_mMetamodel) {
        _prepareForModify();
        // The old structure may be a foreign object resolved through getStructure.
        DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getStructure();
        if ((object == null && getContextNodeState().getStructure() == null) || (object != null && object == lOldProxy))
          return;

        DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
        // Clearing needs no foreign check; setting runs _checkForeignObject instead of the
        // same-metamodel check used by the other setters.
        if (lNewProxy == null)
          getContextNodeState().setStructure(null);
        else {
          // Structure may lie in another model; the check limits it to the allowed kind before the
          // reference is stored.
          _checkForeignObject(lNewProxy, new String[][] {{"DtDictionary", "DtStructure"}});
          getContextNodeState().setStructure(lNewProxy._getReference());
        }
        _setDataState(DataState.MODIFIED);

        // notify listeners about change
        if (_mRoot.isEventingEnabled()) {
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null)
            lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("Structure", lKey, lNewProxy);
        }
      }
    
    }
  /**
   * Same rules as setModelClass, for the supplying relation role.
   */
  public void  setSupplyingRelationRole(ModelRelationRole object)
    {
      synchronized (_mMetamodel) {
        _prepareForModify();
        ModelRelationRoleProxy lOldProxy = (ModelRelationRoleProxy) getSupplyingRelationRole();
        if ((object == null && getContextNodeState().getSupplyingRelationRole() == null) || (object != null && object == lOldProxy))
          return;

        // The cast requires a ModelRelationRoleProxy.
        ModelRelationRoleProxy lNewProxy = (ModelRelationRoleProxy) object;
        if (lNewProxy != null) {
          if (lNewProxy.getMetamodel() != getMetamodel())
            throw new IllegalObjectException("Object belongs to different address space!");
          getContextNodeState().setSupplyingRelationRole(lNewProxy._getReference());
        } else {
          getContextNodeState().setSupplyingRelationRole(null);
        }
        _setDataState(DataState.MODIFIED);

        // notify listeners about change
        if (_mRoot.isEventingEnabled()) {
          DevelopmentObjectKey lKey = null;
          if (lOldProxy != null)
            lKey = lOldProxy._getKey();
          _notifyReferencedObjectChanged("SupplyingRelationRole", lKey, lNewProxy);
        }
      }
    
    }
  /**
   * SupplyFunction is two-sided: this node points to the function and the function points back as
   * its supplied node. Both ends change together after canSetSupplyFunction has confirmed write
   * access on all objects involved.
   */
  public void  setSupplyFunction(SupplyFunction object)
    {
      // The root check throws here, while canSetSupplyFunction returns false for the same case.
      String method = "setSupplyFunction()";

      // bidirectional relation
      synchronized (_mMetamodel) {
        // check foreign object
        if (object != null && object.getRoot() != _mRoot)
          throw new IllegalObjectException("Object belongs to different address space!");

        // nothing to do
        if (getSupplyFunction() == object)
          return;

        // The refusal is traced and then thrown with both keys, or null for the target when
        // clearing.
        if (!canSetSupplyFunction(object)) {
          if (sLocation.beError()) {
            sCategoryObjectAccess.errorT(sLocation, "setSupplyFunction()", "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + (object != null ? ((DevelopmentObjectProxy) object)._getKey() : null));
          }
          throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + (object != null ? ((DevelopmentObjectProxy) object)._getKey() : null));
        }
        
        // The local side is set first; it also unsets the old function's back link before the new
        // function's back link is set.
        _setSupplyFunction((SupplyFunctionProxy) object);
        // A null object clears only this side; the old function's back link was already unset by
        // _setSupplyFunction.
        if (object != null) {
          ((SupplyFunctionProxy) object)._setSuppliedNode(this);
        }
      }
    
    }
  /**
   * True when nothing would change. Otherwise this node, the new function and the function now
   * linked must all be writable.
   */
  public boolean  canSetSupplyFunction(SupplyFunction object)
    {
      // A function under another root cannot be linked, reported as false rather than an
      // exception.
      synchronized (_mMetamodel) {
        if (object != null && object.getRoot() != _mRoot )
          return false;
        
        // nothing to do
        SupplyFunction lSupplyFunction = getSupplyFunction();
        if (lSupplyFunction == object)
        return true;

        // Requires this node writable, the new function able to change its supplied node, and the
        // current function, if any, writable.
        return (!isReadOnly() && 
          (object == null || object.canSetSuppliedNode(null)) && 
          (lSupplyFunction == null || !lSupplyFunction.isReadOnly()));        
      }
    
    }
  /**
   * Internal one-sided setter used by the two-sided protocol; it does not touch the new function's
   * back link.
   */
  void  _setSupplyFunction(SupplyFunctionProxy object)
    {
      // Not synchronized itself; setSupplyFunction calls it while holding the metamodel lock.
      SupplyFunctionProxy lOldProxy = (SupplyFunctionProxy) getSupplyFunction();
      if (object == lOldProxy)
        return;
      // Write access is requested only after the equality check, so a no-op call needs none.
      _prepareForModify();
      if (lOldProxy != null) {
        // The old function drops its back link to this node before the new reference is stored.
        lOldProxy._unsetSuppliedNode();
      }
      if (object != null) {
        // The new function's back link is left to the caller.
        getContextNodeState().setSupplyFunction(object._getReference());
      } else {
        getContextNodeState().setSupplyFunction(null);
      }
      _setDataState(DataState.MODIFIED);

      // notify listeners about change
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged("SupplyFunction", lKey, object);
      }
    
    }
  /**
   * Called from the function's side when the link is broken there; it only clears this node's
   * reference.
   */
  void  _unsetSupplyFunction()
    {
      // Clears the reference even if none is stored; the event then reports a null old key.
      _prepareForModify();

      // Read before clearing so the event can name the function that was linked.
      SupplyFunctionProxy lOldProxy = (SupplyFunctionProxy) getSupplyFunction();
      getContextNodeState().setSupplyFunction(null);
      _setDataState(DataState.MODIFIED);

      // notify listeners about change
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        _notifyReferencedObjectChanged("SupplyFunction", lKey, null);
      }
    
    }
  /**
   * Resolves the stored reference and repairs it in the state: a reference to a missing object
   * becomes an unresolvable one, and an unresolvable one whose target now exists becomes a normal
   * one again. So a read may change the stored state.
   */
  public ModelClass  getModelClass()
    {
  // Read under the metamodel lock; the repair writes below happen inside the same lock.
  String method = "getModelClass()";
  synchronized (_mMetamodel) {
    _prepareForRead(); 
    ModelClassProxy lResult = null;
   
    if (getContextNodeState().getModelClass() != null) {
      ReferenceManager.Reference lReference = getContextNodeState().getModelClass();      
      // objectExists is asked before getObjectFromKey, so a missing object leaves lResult null
      // instead of calling the lookup.
      if (_mMetamodel.objectExists(lReference)) {
         lResult =
          (ModelClassProxy) _mMetamodel.getObjectFromKey(lReference);
      }
      // Example: a stored normal reference to a deleted model class gives null here and is
      // replaced by an unresolvable reference built from its package, name, type and path; when
      // the class exists again, the next read restores a normal reference.
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
        ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
         getContextNodeState().setModelClass(unresolvableRef);
      }
      else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getContextNodeState().setModelClass(lResult._getReference());
      }
    }
    
    // Null both when no reference is stored and when it cannot be resolved.
    return lResult;
  }
    }
  /**
   * Same resolve and repair steps as getModelClass, for the primary attribute.
   */
  public ContextAttribute  getPrimaryAttribute()
    {
  String method = "getPrimaryAttribute()";
  synchronized (_mMetamodel) {
    _prepareForRead(); 
    ContextAttributeProxy lResult = null;
   
    if (getContextNodeState().getPrimaryAttribute() != null) {
      ReferenceManager.Reference lReference = getContextNodeState().getPrimaryAttribute();      
      if (_mMetamodel.objectExists(lReference)) {
         lResult =
          (ContextAttributeProxy) _mMetamodel.getObjectFromKey(lReference);
      }
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
        ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
         getContextNodeState().setPrimaryAttribute(unresolvableRef);
      }
      else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getContextNodeState().setPrimaryAttribute(lResult._getReference());
      }
    }
    
    return lResult;
  }
    }
  /**
   * Same resolve and repair steps, with a different lookup for references outside this model.
   */
  public DevelopmentObject  getStructure()
    {
  String method = "getStructure()";
  synchronized (_mMetamodel) {
    _prepareForRead(); 
    DevelopmentObjectProxy lResult = null;
    // The reference is read once and reused by both lookup paths.
    ReferenceManager.Reference lReference = getContextNodeState().getStructure();
     
    if (lReference != null) {
      // References outside the "WebDynpro" model are resolved through the foreign object lookup;
      // the rest through this metamodel.
      if (!lReference.getModelName().equals("WebDynpro")) {
        // The foreign lookup also yields null when the target is not found, which leads to the
        // same repair below.
        lResult = _retrieveForeignObject(lReference);
      }
      else {
        if (_mMetamodel.objectExists(lReference)) {
           lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
        }
      }
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
          getContextNodeState().setStructure(
            _mReferenceManager.getUnresolvableReference(
              lReference.getMDOPackage(), 
              lReference.getMDOName(), 
              lReference.getMDOType(), 
              lReference.getPath()));
      else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getContextNodeState().setStructure(lResult._getReference());
      }
    }

    return lResult;
  }
    }
  /**
   * Same resolve and repair steps for the supplying relation role.
   */
  public ModelRelationRole  getSupplyingRelationRole()
    {
  String method = "getSupplyingRelationRole()";
  synchronized (_mMetamodel) {
    _prepareForRead(); 
    ModelRelationRoleProxy lResult = null;
   
    if (getContextNodeState().getSupplyingRelationRole() != null) {
      ReferenceManager.Reference lReference = getContextNodeState().getSupplyingRelationRole();      
      if (_mMetamodel.objectExists(lReference)) {
         lResult =
          (ModelRelationRoleProxy) _mMetamodel.getObjectFromKey(lReference);
      }
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
        ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
         getContextNodeState().setSupplyingRelationRole(unresolvableRef);
      }
      else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getContextNodeState().setSupplyingRelationRole(lResult._getReference());
      }
    }
    
    return lResult;
  }
    }
  /**
   * Same resolve and repair steps for the supply function, whose result setSupplyFunction and
   * canSetSupplyFunction compare against.
   */
  public SupplyFunction  getSupplyFunction()
    {
  String method = "getSupplyFunction()";
  synchronized (_mMetamodel) {
    _prepareForRead(); 
    SupplyFunctionProxy lResult = null;
   
    if (getContextNodeState().getSupplyFunction() != null) {
      ReferenceManager.Reference lReference = getContextNodeState().getSupplyFunction();      
      if (_mMetamodel.objectExists(lReference)) {
         lResult =
          (SupplyFunctionProxy) _mMetamodel.getObjectFromKey(lReference);
      }
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
        ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
         getContextNodeState().setSupplyFunction(unresolvableRef);
      }
      else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          getContextNodeState().setSupplyFunction(lResult._getReference());
      }
    }
    
    return lResult;
  }
    }
  /**
   * When associations are unset, the supply function's back link is cleared too, so it does not
   * point to a deleted node. A node that is a controller's context is then detached from the
   * controller.
   */
  public void  _delete(boolean unsetAssociations) throws DeleteException
  {
    // The superclass delete runs first, before this node detaches its own links.
    super._delete(unsetAssociations);
    
    if (unsetAssociations) {
      
      // Resolved through the getter, so an unresolvable function reference gives null and no back
      // link is touched.
      SupplyFunctionProxy lOldProxy = (SupplyFunctionProxy) getSupplyFunction();
      if (lOldProxy != null) {
        lOldProxy._unsetSuppliedNode();
      }
      
    }

    // This detach runs whether or not associations are unset, and only for a direct controller
    // parent.
    if (_mParent != null && _mParent instanceof ControllerProxy)
      ((ControllerProxy) _mParent)._removeContext(this);
    
  }
  
  void  _removeAttribute(ContextAttributeProxy child)
  {
    // Write access is requested even when the child is not here; the block below acts only for a
    // contained attribute.
    _prepareForModify();
  
    if (mAttributes != null && mAttributes.contains(child)) {
      mAttributes.remove(child);
      if (mAttributes.isEmpty())
        mAttributes = null;
  
      // The child's state is removed from the state list too, and an emptied collection is freed.
      getContextNodeState().getAttributesCollection().remove((ContextAttributeState) child._getState());
      if (getContextNodeState().getAttributesCollection().isEmpty())
        getContextNodeState().freeAttributesCollection();
  
      // Unlike _removeChildObject, this removal sends a delete event and does not call the
      // superclass.
      if (_mRoot.isEventingEnabled())
        _notifySubObjectDeleted("Attributes", child);
  
      _setDataState(DataState.MODIFIED);
  
    }
  }
  
  /**
   * Same steps as _removeAttribute for child nodes.
   */
  void  _removeChildNode(AbstractContextNodeProxy child)
  {
    _prepareForModify();
  
    if (mChildNodes != null && mChildNodes.contains(child)) {
      mChildNodes.remove(child);
      if (mChildNodes.isEmpty())
        mChildNodes = null;
  
      // The child's node state leaves the state list along with its proxy.
      getContextNodeState().getChildNodesCollection().remove((AbstractContextNodeState) child._getState());
      if (getContextNodeState().getChildNodesCollection().isEmpty())
        getContextNodeState().freeChildNodesCollection();
  
      if (_mRoot.isEventingEnabled())
        _notifySubObjectDeleted("ChildNodes", child);
  
      _setDataState(DataState.MODIFIED);
  
    }
  }
  
  /**
   * Compares state, then children in order when asked, then associations. In the same metamodel
   * associations are compared by identity; across metamodels, by key.
   */
  public boolean  _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
      // The superclass compares its own parts first; a difference there ends the comparison.
      if (!super._isEqualTo(object, compareService, isRootObject))
        return false;

      // The cast assumes the superclass check has already rejected objects of another class.
      ContextNodeProxy lProxy = (ContextNodeProxy) object;
      
      // mState
      if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        return false;
      
      // mChildren
      if (compareService.getIncludeChildren()) {
        
        // mAttributes
        if ((mAttributes == null && lProxy.mAttributes != null) || (mAttributes != null && lProxy.mAttributes == null))
          return false;
        else if (mAttributes != null && lProxy.mAttributes != null) {
          if (mAttributes.size() != lProxy.mAttributes.size())
            return false;
          
          // Children are compared by position, so the same attributes in a different order are
          // unequal.
          for (int i=0; i<mAttributes.size(); i++)
          {
            // only compare associated proxies!
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mAttributes.get(i);
            if ( lAggregatedProxy == null )
              return false;
            // Children are compared with isRootObject false.
            if (!((DevelopmentObjectProxy) mAttributes.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
              return false;
          }
        }
        
        // mChildNodes
        if ((mChildNodes == null && lProxy.mChildNodes != null) || (mChildNodes != null && lProxy.mChildNodes == null))
          return false;
        else if (mChildNodes != null && lProxy.mChildNodes != null) {
          // Same positional comparison for child nodes.
          if (mChildNodes.size() != lProxy.mChildNodes.size())
            return false;
          
          for (int i=0; i<mChildNodes.size(); i++)
          {
            // only compare associated proxies!
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mChildNodes.get(i);
            if ( lAggregatedProxy == null )
              return false;
            if (!((DevelopmentObjectProxy) mChildNodes.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
              return false;
          }
        }
        
      }
      
      DevelopmentObjectProxy object1;
      DevelopmentObjectProxy object2;
      
      // mAssociations
      if (compareService.getIncludeAssociations()) {
        
        // Inside one metamodel, objects inside the compared subtrees are matched through the
        // compare service and others by identity.
        if (getMetamodel() == lProxy.getMetamodel()) {
          
          object1 = (DevelopmentObjectProxy) getModelClass();
          object2 = (DevelopmentObjectProxy) lProxy.getModelClass();
          // When both ends are inner objects, the compare service decides whether they are the
          // same object.
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            // only reference test required for optimization
            if (object1 != object2)
              return false;
          }
        
          object1 = (DevelopmentObjectProxy) getPrimaryAttribute();
          object2 = (DevelopmentObjectProxy) lProxy.getPrimaryAttribute();
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            // only reference test required for optimization
            if (object1 != object2)
              return false;
          }
        
          object1 = (DevelopmentObjectProxy) getStructure();
          object2 = (DevelopmentObjectProxy) lProxy.getStructure();
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            // only reference test required for optimization
            if (object1 != object2)
              return false;
          }
        
          object1 = (DevelopmentObjectProxy) getSupplyingRelationRole();
          object2 = (DevelopmentObjectProxy) lProxy.getSupplyingRelationRole();
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            // only reference test required for optimization
            if (object1 != object2)
              return false;
          }
        
          object1 = (DevelopmentObjectProxy) getSupplyFunction();
          object2 = (DevelopmentObjectProxy) lProxy.getSupplyFunction();
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            // only reference test required for optimization
            if (object1 != object2)
              return false;
          }
        
        } else {
          // Across metamodels identity cannot match, so outer objects are compared by key.
          object1 = (DevelopmentObjectProxy) getModelClass();
          object2 = (DevelopmentObjectProxy) lProxy.getModelClass();
          if (object1 != null || object2 != null) {
            // Exactly one side null means unequal; both null was already skipped above.
            if ((object1 == null) ^ (object2 == null))
              return false;
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            } else {
              // Both sides are non-null here, since the XOR check rejected exactly one null.
              if (!object1._getKey().equals(object2._getKey()))
                return false;
            }
          }
        
          object1 = (DevelopmentObjectProxy) getPrimaryAttribute();
          object2 = (DevelopmentObjectProxy) lProxy.getPrimaryAttribute();
          if (object1 != null || object2 != null) {
            if ((object1 == null) ^ (object2 == null))
              return false;
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            } else {
              if (!object1._getKey().equals(object2._getKey()))
                return false;
            }
          }
        
          object1 = (DevelopmentObjectProxy) getStructure();
          object2 = (DevelopmentObjectProxy) lProxy.getStructure();
          if (object1 != null || object2 != null) {
            if ((object1 == null) ^ (object2 == null))
              return false;
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            } else {
              if (!object1._getKey().equals(object2._getKey()))
                return false;
            }
          }
        
          object1 = (DevelopmentObjectProxy) getSupplyingRelationRole();
          object2 = (DevelopmentObjectProxy) lProxy.getSupplyingRelationRole();
          if (object1 != null || object2 != null) {
            if ((object1 == null) ^ (object2 == null))
              return false;
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            } else {
              if (!object1._getKey().equals(object2._getKey()))
                return false;
            }
          }
        
          object1 = (DevelopmentObjectProxy) getSupplyFunction();
          object2 = (DevelopmentObjectProxy) lProxy.getSupplyFunction();
          if (object1 != null || object2 != null) {
            if ((object1 == null) ^ (object2 == null))
              return false;
            if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
              if (!compareService.associateSameInnerObject(object1, object2))
                return false;
            } else {
              if (!object1._getKey().equals(object2._getKey()))
                return false;
            }
          }
        
        }
        
      }
      
      // Reached only when state, children and associations all matched as requested.
      return true;

    }
  public void  _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
      // The cast assumes the other object is also a context node.
      ContextNodeProxy lProxy = (ContextNodeProxy) object;
  
      super._compareTo( object, compareService, isRootObject );
      
      // mState
      _mState.compareTo( this, lProxy._mState, compareService, isRootObject );
      
      // mChildren
      if (compareService.getIncludeChildren()) {
  
        // mAttributes
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "Attributes", mAttributes, lProxy.mAttributes);
  
        // mChildNodes
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ChildNodes", mChildNodes, lProxy.mChildNodes);
        
      }
      
      // mAssociations
      if (compareService.getIncludeAssociations()) {
        
        // Each association delta gets both the resolved proxies and the stored references, so
        // links that cannot be resolved can still be compared.
        compareService.computeDeltaForSingleAssociation(this, "ModelClass", (DevelopmentObjectProxy) getModelClass(), (DevelopmentObjectProxy) lProxy.getModelClass(), getContextNodeState().getModelClass(), lProxy.getContextNodeState().getModelClass());
        compareService.computeDeltaForSingleAssociation(this, "PrimaryAttribute", (DevelopmentObjectProxy) getPrimaryAttribute(), (DevelopmentObjectProxy) lProxy.getPrimaryAttribute(), getContextNodeState().getPrimaryAttribute(), lProxy.getContextNodeState().getPrimaryAttribute());
        compareService.computeDeltaForSingleAssociation(this, "Structure", (DevelopmentObjectProxy) getStructure(), (DevelopmentObjectProxy) lProxy.getStructure(), getContextNodeState().getStructure(), lProxy.getContextNodeState().getStructure());
        compareService.computeDeltaForSingleAssociation(this, "SupplyingRelationRole", (DevelopmentObjectProxy) getSupplyingRelationRole(), (DevelopmentObjectProxy) lProxy.getSupplyingRelationRole(), getContextNodeState().getSupplyingRelationRole(), lProxy.getContextNodeState().getSupplyingRelationRole());
        compareService.computeDeltaForSingleAssociation(this, "SupplyFunction", (DevelopmentObjectProxy) getSupplyFunction(), (DevelopmentObjectProxy) lProxy.getSupplyFunction(), getContextNodeState().getSupplyFunction(), lProxy.getContextNodeState().getSupplyFunction());
        
      }
      
    }
  /**
   * Sorts the proxies, then rebuilds the state list in the same order by matching names. This
   * assumes every state name is unique and equals its proxy's name.
   */
  public void  sortAttributes(Comparator comparator)
    {
      synchronized (_mMetamodel) {
        // Write access is requested before the null check, so even a node without attributes needs
        // it.
        _prepareForModify();
  
        if (mAttributes == null)
          return;
  
        // The proxies are sorted first; the state list is then rebuilt to follow them.
        mAttributes.sort(comparator);
        OrderedStateCollection osc = getContextNodeState().getAttributesCollection();
        // Maps are keyed by exact name, which is safe because creation rejects names that differ
        // only in case.
        HashMap map = new HashMap();
        for (Iterator it = osc.iterator(); it.hasNext(); ) {
          DevelopmentObjectState state = (DevelopmentObjectState) it.next();
          map.put(state.getName(), state);
        }
        // Example: proxies sorted to [A, B, C] with states stored as [C, A, B] gives the state
        // list [A, B, C].
        osc.clear();
        for (Iterator it = mAttributes.iterator(); it.hasNext(); ) {
          DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
          // A proxy name with no matching state would add null here.
          osc.add((DevelopmentObjectState) map.get(proxy.getName()));
        }
  
        _setDataState(DataState.MODIFIED);
      }
    
    }
  public void  sortChildNodes(Comparator comparator)
    {
      synchronized (_mMetamodel) {
        // Same steps as sortAttributes for child nodes.
        _prepareForModify();
  
        if (mChildNodes == null)
          return;
  
        // Sorting the proxies first fixes the order the state list is rebuilt in.
        mChildNodes.sort(comparator);
        OrderedStateCollection osc = getContextNodeState().getChildNodesCollection();
        HashMap map = new HashMap();
        for (Iterator it = osc.iterator(); it.hasNext(); ) {
          DevelopmentObjectState state = (DevelopmentObjectState) it.next();
          map.put(state.getName(), state);
        }
        osc.clear();
        for (Iterator it = mChildNodes.iterator(); it.hasNext(); ) {
          DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
          osc.add((DevelopmentObjectState) map.get(proxy.getName()));
        }
  
        _setDataState(DataState.MODIFIED);
      }
    
    }
  
  /**
   * Valid only after a state has been created or injected; on a hollow proxy it returns null.
   */
  private ContextNodeState  getContextNodeState()
  {
    // Cast of the shared state field; valid for states created by _createState or injected as
    // ContextNodeState.
    return (ContextNodeState) _mState;
  }
  
  
  // META CLASS
  
  public MetaClass  getMetaClass()
  {
    // The instance accessor returns the same shared meta class as the static one.
    return _getMetaClass();
  }
  
  public static MetaClassImpl  _getMetaClass()
  {
    // Reading the holder's field triggers its static block on first use.
    return ContextNodeProxy.MetaClassHolder.metaClass;
  }
  
  public String  _getClassName()
  {
    // Name used for this object kind; it matches the ContextNode label in _toString.
    return "ContextNode";
  }
  
  public Vector  _validate()
  {
    // Only superclass findings are returned; this class adds no checks of its own.
    Vector lResult = new Vector();
    
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    
    return lResult;
  }

  /**
   * Reads properties through the public getters, so calling it takes the metamodel lock and loads
   * the object if needed.
   */
  public String  _toString() {
    StringBuffer lText = new StringBuffer();
    // Lines are separated by the platform line separator from the system property.
    lText.append("ContextNode[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    
    // mState
    lText.append(" ->cardinality: " + getCardinality() + System.getProperty("line.separator"));
    lText.append(" ->collectionType: " + getCollectionType() + System.getProperty("line.separator"));
    lText.append(" ->initializeLeadSelection: " + getInitializeLeadSelection() + System.getProperty("line.separator"));
    // getIsInputElement is not declared in this class and comes from the superclass.
    lText.append(" ->isInputElement: " + getIsInputElement() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->selection: " + getSelection() + System.getProperty("line.separator"));
    lText.append(" ->singleton: " + getSingleton() + System.getProperty("line.separator"));
    lText.append(" ->typedAccessRequired: " + getTypedAccessRequired() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
  

  /**
   * Inline class for generic meta data
   */
  private static class MetaClassHolder
  {
    /**
     * Built once in the static block when the holder class is first used, which delays the meta
     * class setup until it is needed.
     */
    static WebDynproMetaClass metaClass = null;

      static {
          // Six property rows, one per property that the setters and getters above store in the
          // state.
          String[][] lProperties  = new String[][] { 
            {"cardinality", "CardinalityEnum", "com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum", "_0_n", "255", "false"},
            {"collectionType", "CollectionTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.CollectionTypeEnum", "list", "255", "false"},
            {"initializeLeadSelection", "Boolean", "boolean", "true", "255", "false"},
            {"selection", "CardinalityEnum", "com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum", "_0_1", "255", "false"},
            {"singleton", "Boolean", "boolean", "true", "255", "false"},
            {"typedAccessRequired", "Boolean", "boolean", "true", "255", "false"},
          };
          // No superclass defaults are overridden for this class.
          String[][] lOverriddenDefaultValues  = new String[][] { 
          };
          // Aggregation roles here must match the role names checked in _addChildObject and
          // _removeChildObject.
          String[][] lOutgoingAggregations  = new String[][] { 
            {"Attributes", "Attribute", "multiple", "ContextAttribute", "true", "Node", "normal", "Node"},
            {"ChildNodes", "ChildNode", "multiple", "AbstractContextNode", "true", "ParentNode", "normal", "ParentNode"},
          };
          // The incoming aggregation from Controller via Context is the link getParentController
          // checks when deciding whether its parent is a controller.
          String[][] lIncomingAggregations  = new String[][] { 
            {"Controller", "Context"},
          };
          // Five association rows, one per association name handled in getRelationVariable and the
          // compare methods.
          String[][] lAssociations  = new String[][] { 
            {"ModelClass", "ModelClass", "single", "ModelClass", "false", "normal", "", "false"},
            {"PrimaryAttribute", "PrimaryAttribute", "single", "ContextAttribute", "false", "normal", "", "false"},
            {"Structure", "Structure", "single", "DtStructure", "false", "normal", "", "true"},
            {"SupplyingRelationRole", "SupplyingRelationRole", "single", "ModelRelationRole", "false", "normal", "", "false"},
            {"SupplyFunction", "SupplyFunction", "single", "SupplyFunction", "false", "normal", "SuppliedNode", "false"},
          };
          // Incoming associations: recursion nodes and supply functions may point at this node.
          String[][] lIncomingAssociations  = new String[][] { 
            {"ContextRecursionNode", "RepeatedNode"},
            {"SupplyFunction", "SuppliedNode"},
          };
          // Subclasses listed for this meta class.
          String[] lSubClasses = { "ContextModelNode", "ContextValueNode"};
          // Built with the interface's qualified name and the superclass meta class name, plus the
          // tables above.
          metaClass = new WebDynproMetaClass(
                  "com.sap.ide.metamodel.webdynpro.component.controller.ContextNode",
                  "AbstractContextNode",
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
}
