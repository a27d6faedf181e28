/*
 * Implements the Tree UI element as a proxy that wraps a TreeState object. Plain properties are
 * read and written on that state, while the four translatable texts live in the MDO text pool
 * under the key "object path + @ + property name". The tree also owns an ordered list of node
 * types, each either an item type or a node type. That list is kept twice: as child proxies in
 * mNodeTypes and as child states in the TreeState collection, and the methods that change it
 * update both in the same order. _injectState loads the list, reusing proxies by lower-cased name
 * and deleting the rest; creation and clipboard paste add new proxies. Reads call _prepareForRead
 * and writes call _prepareForModify before touching _mState, mostly while holding the _mMetamodel
 * lock.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractTreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This proxy class implements the <code>Tree</code> development object. It provides
 * the inherited methods from its superclass UIElementProxy, as well as the methods
 * for the properties and node types of a tree.
 *  
 */
class TreeProxy extends UIElementProxy implements Tree {

  /**
   * the class specific location for tracing
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TreeProxy");

  /**
   * Holds the meta class describing the properties and relations of Tree.
   * @see WebDynproMetaClass
   */
  private static class MetaClassHolder {
    /**
     * Built once, in the static initializer, when MetaClassHolder is first used. Under Java
     * class-loading rules that happens on the first read of this field through _getMetaClass, so
     * the tables below are not parsed until the meta class is actually needed.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      // Holds nine rows, one per Tree property: the name followed by descriptor strings for
      // WebDynproMetaClass. The four rows typed "TranslatableText" (defaultItemIconAlt,
      // defaultNodeIconAlt, rootText, title) match the accessors that go through the text pool.
      // The other five match accessors that go through TreeState.
      String[][] lProperties = {
          { "defaultItemIconAlt", "TranslatableText", "String", "", "255", "false"},
          { "defaultItemIconSource", "String", "String", "", "255", "false"},
          { "defaultNodeIconAlt", "TranslatableText", "String", "", "255", "false"},
          { "defaultNodeIconSource", "String", "String", "", "255", "false"},
          { "minHeight", "String", "String", "", "255", "false"},
          { "rootText", "TranslatableText", "String", "", "255", "false"},
          { "rootVisible", "Boolean", "boolean", "true", "255", "false"},
          { "title", "TranslatableText", "String", "", "255", "false"},
          { "width", "String", "String", "", "255", "false"},
              };
      String[][] lOverriddenDefaultValues = {
              };
      // The single outgoing aggregation has relation name "NodeTypes", role "NodeType" and target
      // AbstractTreeNodeType, and is marked "multiple". The relation name is used for collections
      // and events. The role name is what _getAggregatedViaRole returns and what _addChildObject
      // and _removeChildObject test, and it also appears in the MDO cache paths.
      String[][] lOutgoingAggregations = {
          { "NodeTypes", "NodeType", "multiple", "AbstractTreeNodeType", "true", "Tree", "normal", "Tree"},
          };
      String[][] lIncomingAggregations = {
              };
      String[][] lAssociations = {
              };
      String[][] lIncomingAssociations = {
              };
      String[] lSubClasses = {
              };

      // Registers Tree under the superclass name "UIElement" with no subclasses. Only the property
      // and outgoing-aggregation tables are filled; every other table is empty.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree", "UIElement",
              lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
              lOutgoingAggregations, lIncomingAggregations,
              lAssociations, lIncomingAssociations,
              "", "");
    }
  }

  /**
   * stores the node types aggregated via the relation NodeTypes
   */
	private OrderedAggregationCollectionImpl mNodeTypes = null;

  /**
   * The superclass answers first, and a non-null result from it is returned unchanged. Only when
   * the superclass returns null is the "NodeTypes" relation handled here, by returning a clone of
   * mNodeTypes instead of the field itself. The result is null for any other relation, when the
   * tree has no node types, or when cloning throws.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    
    if ( lProxyCollection != null ) {
        return lProxyCollection;
    }
        
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("NodeTypes")) {
      if (mNodeTypes != null) {
        try {
        	return (MetamodelCollection) (mNodeTypes.clone());
        } catch (CloneNotSupportedException ex) {
        	return lProxyCollection;
        }
      }
    }
    return lProxyCollection;
  }

  /**
   * default constructor
   */
  protected TreeProxy() {
    super();
  }

  /**
   * Builds a HOLLOW proxy whose state is not loaded yet. The name and parent are assigned before
   * the aggregation key is computed from this proxy, and the data is only filled in later by
   * _injectState or _createState.
   */
  public TreeProxy(RootImpl root, String treeName, DevelopmentObjectProxy parent) {
    _initialize(root);
    this._mName = treeName;
    this._mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Maps this proxy to the TREE constant of the Web Dynpro development object enumeration.
    return WebDynproDevelopmentObjectEnum.TREE;
  }

  public void accept(MetamodelVisitor visitor) {
    // Only a WebDynproVisitor is dispatched, to visitTree. Any other visitor returns without a
    // call, and the node types are not visited from here.
    if ((Object) visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) (Object) visitor).visitTree(this);
    }
    else {
      return;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
   */
  protected DevelopmentObjectState _createState() {
    // Creates an empty TreeState for a freshly created tree, marks the proxy NEW and copies the
    // proxy's name into the state. The state is stored in _mState and also returned, so callers
    // can append it to their own state collection.
    _mState = new TreeState();
    _setDataState(DataState.NEW);
    ((TreeState) _mState).setName(_mName);
    return _mState;
  }

  @Override
  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns the superclass children first, followed by the node-type proxies in their stored
    // order. A tree with no node types adds nothing beyond the superclass result.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mNodeTypes != null) {
      lResult.addAll(mNodeTypes);
    }
    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // The superclass is asked first, and any non-empty answer wins. Otherwise the role is
    // "NodeType" when the child is one of the node-type proxies. The empty string means this tree
    // does not aggregate the child at all.
    _prepareForRead();
    
    String lRole = super._getAggregatedViaRole(child);
    if ( !lRole.equals("") ) {
      return lRole;
    }
    
    if (mNodeTypes != null && mNodeTypes.contains(child)) {
      return "NodeType";
    }
    return "";
  }

  /**
   * Injects the state object into the proxy and creates or reuses the proxies
   * of the aggregated node types.
   * @param parentPath
   * @param objectState
   */
  protected void _injectState(String parentPath, DevelopmentObjectState objectState) {
    // _mState is assigned before the superclass injection, so superclass code and getTreeState
    // both see the new state from the start.
    _mState = objectState;
    super._injectState(parentPath, objectState);

    MetamodelCollection lStateCollection = null;
    
    // The clone of the current proxy list serves as a to-delete list. Each reused proxy is removed
    // from it in the loop, and whatever remains at the end has disappeared from the loaded state.
    OrderedAggregationCollectionImpl lPreviousNodeTypes = null;
    OrderedAggregationCollectionImpl lOrderedNodeTypes = null;
    if (mNodeTypes != null) {
      try {
        lPreviousNodeTypes = (OrderedAggregationCollectionImpl) mNodeTypes.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    // Node types are rebuilt only when the state reports that it has some. Otherwise mNodeTypes is
    // reset to null, and every old proxy lands in the deletion pass below.
    if (getTreeState().hasNodeType()) {
      lOrderedNodeTypes = new OrderedAggregationCollectionImpl(this, "NodeTypes");
      try {
        // The loop walks a clone of the state collection rather than the live one, so the
        // collection object being read is not the one the nested injections may touch.
        lStateCollection = (MetamodelCollection) getTreeState().getNodeTypesCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      Iterator it = lStateCollection.iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        // Dispatch uses an exact class comparison, not instanceof. Only TreeItemTypeState and
        // TreeNodeTypeState entries produce proxies; any other class in the collection is skipped.
        if (lObject.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState lState = (TreeItemTypeState) lObject;
          AbstractTreeNodeTypeProxy lProxy = null;
          if (mNodeTypes != null) {
            // An existing proxy is looked up by the lower-cased state name. For example, a state
            // named "Folder" finds a proxy stored under "folder", so a proxy keeps its identity
            // across reloads even when only the letter case of its name changed.
            lProxy = (AbstractTreeNodeTypeProxy) mNodeTypes.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            // No matching proxy exists, so a new item-type proxy is created. Because it was never
            // in the old list, the deletion pass cannot reach it.
            lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
          } else {
            // only remove reused child proxies from the previous collection,
            // otherwise we will delete them below
            lPreviousNodeTypes.remove(lProxy);
          }
          // Proxies are appended in state order, so the rebuilt proxy list matches the position
          // order of the state collection.
          lOrderedNodeTypes.add(lProxy);
          // Builds the child's MDO path. For example, parentPath "P" and name "Leaf" give
          // "P/NodeType:Leaf", while a null parentPath gives just "NodeType:Leaf".
          String lMDOPath = (parentPath != null) ? (parentPath + "/" + "NodeType" + ":" + lState.getName())
                                                   : ("NodeType" + ":" + lState.getName());
          // The proxy is cached under its path before its own state is injected, so the child's
          // recursive injection runs with this path already registered.
          this._getMDO().cachePut(lMDOPath, lProxy);
          lProxy._injectState(lMDOPath, lState);
        } else
        if (lObject.getClass() == TreeNodeTypeState.class) {
          // Same reuse-or-create steps as the item-type branch above, but for a TreeNodeTypeState
          // with a TreeNodeTypeProxy.
          TreeNodeTypeState lState = (TreeNodeTypeState) lObject;
          AbstractTreeNodeTypeProxy lProxy = null;
          if (mNodeTypes != null) {
            lProxy = (AbstractTreeNodeTypeProxy) mNodeTypes.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            // No proxy matched the lower-cased name, so a new node-type proxy is created.
            lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
          } else {
            // only remove reused child proxies from the previous collection,
            // otherwise we will delete them below
            lPreviousNodeTypes.remove(lProxy);
          }
          // Appended in state order, exactly like item types, so item types and node types keep
          // their relative positions.
          lOrderedNodeTypes.add(lProxy);
          String lMDOPath = (parentPath != null) ? (parentPath + "/" + "NodeType" + ":" + lState.getName())
                                                   : ("NodeType" + ":" + lState.getName());
          // Cached under the "NodeType:" path before injection, as in the item-type branch.
          this._getMDO().cachePut(lMDOPath, lProxy);
          lProxy._injectState(lMDOPath, lState);
        }
      }

      // The rebuilt list replaces the old one only after every entry has been injected, so
      // mNodeTypes is never left half-filled.
      mNodeTypes = lOrderedNodeTypes;
    } else {
      mNodeTypes = null;
    }

    // Proxies still left in the to-delete list were not found in the new state. Those that had
    // been loaded (not HOLLOW) are deleted together with their sub-objects; HOLLOW ones carry no
    // loaded data and are simply dropped.
    if (lPreviousNodeTypes != null) {
      Iterator it = lPreviousNodeTypes.iterator();
      while (it.hasNext()) {
        AbstractTreeNodeTypeProxy lProxy = (AbstractTreeNodeTypeProxy) it.next();
        if (lProxy._getDataState() != DataState.HOLLOW) {
          // Delete the child object (including propagation to not-injected sub-objects)
          lProxy._deleteInternal();
        }
      }
    }
    // After injection the proxy matches the loaded data, so it is SYNCED rather than MODIFIED.
    _setDataState(DataState.SYNCED);
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
    // copy state
    _mState = state;

    // The clipboard texts for this state are looked up with the state object itself as the key.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are in the text pool, so a later lookup for the same
      // state finds nothing and the texts are not added again.
      languageStates.remove(state);
    }

    // The superclass injection runs after the texts are in place and before the node-type children
    // are rebuilt.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;
    // Walks the pasted state's own node-type collection and always creates new proxies, never
    // reusing old ones. The states are already in TreeState, so only the proxy collection is
    // extended here before each child is injected recursively with the same maps.
    if (getTreeState().hasNodeType()) {
      Iterator it = getTreeState().getNodeTypesCollection().iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        if (lObject.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState lState = (TreeItemTypeState) lObject;
          // A new item-type proxy is created and added before its state is injected, so the child
          // already belongs to this tree's list while it is being filled.
          AbstractTreeNodeTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
          getNodeTypesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } else
        if (lObject.getClass() == TreeNodeTypeState.class) {
          TreeNodeTypeState lState = (TreeNodeTypeState) lObject;
          // The same steps for a pasted TreeNodeTypeState.
          AbstractTreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
          getNodeTypesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }
    // A pasted tree has not been saved yet, so it ends up NEW no matter what the superclass set.
    _setDataState(DataState.NEW);
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  @Override
  public ArrayList _clipboardPaste(AggregationImpl targetAggregationEnd, HashMap targetAggregations, ArrayList selectedRootDevelopingObjectStates, HashMap objectStates,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The modify preparation may fail with other exception types. They are wrapped so that callers
    // of paste only ever see CreateException.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      // for exception mapping
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    // With a null target aggregation this tree handles the paste itself. A target that is not one
    // of Tree's own aggregations, such as an MDO relation, is handed entirely to the superclass.
    if (targetAggregationEnd != null) {
      ArrayList lAggregationList = _getMetaClass()._getAggregations();
      if (!lAggregationList.contains(targetAggregationEnd)) {
        // let super implementation deal with case of target aggregation being a MDO relation!
        return super._clipboardPaste(targetAggregationEnd, targetAggregations, selectedRootDevelopingObjectStates, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    boolean lModified = false;
    // Goes through each selected root state. Node-type states are pasted here and removed from the
    // list; everything else stays for the superclass call at the end.
    Iterator it = selectedRootDevelopingObjectStates.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      if (((Object) lState).getClass() == TreeItemTypeState.class) {
        // A name that hasNodeType already reports aborts the paste with CreateException. Node
        // types pasted earlier in the same loop stay in place.
        if (hasNodeType(lState.getName())) {
          String lMessage = "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // The proxy is added to the proxy list and its state to the TreeState list before
        // injection, keeping the two lists aligned by position.
        TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
        getNodeTypesCollection().add(lProxy);
        getTreeState().getNodeTypesCollection().add((TreeItemTypeState) lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // If injecting the clipboard state fails, the half-built proxy is deleted before the
          // exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        // remove the object from the list of todo objects for the paste action
        it.remove();
    
    // The creation events are fired only after the child is fully injected and removed from the
    // to-do list.
    if( _mRoot.isEventingEnabled() ) {
      _notifySubObjectCreated( "NodeTypes", lProxy );
      lProxy._notifyObjectCreated();
    }
    
        // Marks that at least one node type was pasted, and collects the new proxy for the caller.
        lModified = true;
        lResult.add(lProxy);
      } else if (((Object) lState).getClass() == TreeNodeTypeState.class) {
        // Same duplicate check for pasted tree node types.
        if (hasNodeType(lState.getName())) {
          String lMessage = "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // Same add-then-inject order for a TreeNodeTypeState, with cleanup on failure.
        TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
        getNodeTypesCollection().add(lProxy);
        getTreeState().getNodeTypesCollection().add((TreeNodeTypeState) lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        // remove the object from the list of todo objects for the paste action
        it.remove();
    
    // Creation events for the pasted node type.
    if( _mRoot.isEventingEnabled() ) {
      _notifySubObjectCreated( "NodeTypes", lProxy );
      lProxy._notifyObjectCreated();
    }
    
        // Records the change and collects the pasted proxy.
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // The data state becomes MODIFIED only if at least one node type was pasted. A paste that
    // contained none leaves it unchanged.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }

    // Now execute the general aspects of pasting the objects from the clipboard (paste MDO relations)
    if (!selectedRootDevelopingObjectStates.isEmpty()) {
      // Only states not consumed above reach the superclass, and its results are appended after
      // the node types pasted here.
      lResult.addAll(super._clipboardPaste(targetAggregationEnd, targetAggregations, selectedRootDevelopingObjectStates, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Notifies the role-parent object that a child object has been refactored,
   * causing a change of the objects' logical object key.
   * If the child is one of the node types, its key is updated in the node type
   * collections of the proxy and the state.
   * 
   * @param  oldKey       the old key of the refactored object
   * @param  child  the renamed object (already containing the new key)
   * 
   */  
  public void _childObjectRefactored( String oldKey, DevelopmentObjectProxy child ) {
    // The superclass is notified first. If the renamed child is a node type, its key is updated in
    // both the proxy list and the state list, which keeps name lookups working after the rename.
    super._childObjectRefactored( oldKey, child );
   
    if( mNodeTypes != null) {	
      if( mNodeTypes.contains( child ) ) {
        _prepareForModify();
        
        // update the object keys in all aggregation collections
        mNodeTypes.updateKey(child);
        getTreeState().getNodeTypesCollection().updateKey(child._getState());
        _setDataState(DataState.MODIFIED);
        return;
      }
    }
    
  }
  

  /**
   * relationName is compared with the role "NodeType", not with the relation name "NodeTypes". The
   * proxy and its state are removed, and an emptied list is reset to null or freed, keeping "empty
   * means absent". The proxy is marked MODIFIED whatever relation was given.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String relationName) {
    _prepareForModify();
    super._removeChildObject(object, relationName);

    if (relationName.equals("NodeType")) {
      if (mNodeTypes != null) {
        mNodeTypes.remove(object);
        if (mNodeTypes.isEmpty()) {
          mNodeTypes = null;
        }
      }
      getTreeState().getNodeTypesCollection().remove((AbstractTreeNodeTypeState) object._getState());
      if (getTreeState().getNodeTypesCollection().isEmpty()) {
        getTreeState().freeNodeTypesCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * For role "NodeType" the child is appended to both lists, and getNodeTypesCollection creates
   * the proxy list if it is missing. For any role the proxy ends up MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String relationName) {
    _prepareForModify();
    super._addChildObject(object, relationName);

    if (relationName.equals("NodeType")) {
      getNodeTypesCollection().add(object);
      getTreeState().getNodeTypesCollection().add((AbstractTreeNodeTypeState) object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  public String getDefaultItemIconAlt() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultItemIconAlt";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Same lookup as the no-argument getter, but for the given language, again with "" when there is
   * no text.
   */
  public String getDefaultItemIconAlt(String language) {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultItemIconAlt";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Writes the text into the text pool. An existing entry keeps its maximum length and text type;
   * a new one gets "255" and "label". The data state is not changed here, and the event's old
   * value is null when there was no earlier text.
   */
  public void setDefaultItemIconAlt(String text) {
    synchronized(_mMetamodel) {
      String lMaxLength  = "255";
      String lTextType = "label";
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultItemIconAlt";
      TextData  lOldData = lTextPool.getTextData(lKey);
      
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultItemIconAlt", ((lOldData != null) ? lOldData.getText() : null), text );
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getDefaultItemIconAltAsTranslatableText
   */
  public TranslatableText getDefaultItemIconAltAsTranslatableText () {
    // Returns the text-pool object behind the same key, which _delete uses to remove the text.
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      return lTextPool.getText( sObjectPathResolver.getPathFromObject(this) + "@" + "defaultItemIconAlt" );
    }
  }

  /**
   * The null-safe comparison makes the setter a no-op when the value is unchanged: no state change
   * and no event. For example, null to null returns early, while null to "" is stored as a change.
   */
  public void setDefaultItemIconSource(String value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = ((TreeState) _mState).getDefaultItemIconSource();

      if ((lOldValue == null) && (value == null)) {
        return;
      } else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }

      ((TreeState) _mState).setDefaultItemIconSource(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultItemIconSource", lOldValue, value );
      }
    }
}

  /**
   * Reads the plain property from the loaded TreeState and may return null.
   */
  public String getDefaultItemIconSource() {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (((TreeState) _mState).getDefaultItemIconSource());
    }
}

  /**
   * Default-language node icon alt text from the text pool, or "" when there is none.
   */
  public String getDefaultNodeIconAlt() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultNodeIconAlt";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Language-specific variant of the node icon alt text.
   */
  public String getDefaultNodeIconAlt(String language) {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultNodeIconAlt";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Same write rules as setDefaultItemIconAlt, including the "label" type and "255" length
   * defaults for a new text.
   */
  public void setDefaultNodeIconAlt(String text) {
    synchronized(_mMetamodel) {
      String lMaxLength  = "255";
      String lTextType = "label";
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "defaultNodeIconAlt";
      TextData  lOldData = lTextPool.getTextData(lKey);
      
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultNodeIconAlt", ((lOldData != null) ? lOldData.getText() : null), text );
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getDefaultNodeIconAltAsTranslatableText
   */
  public TranslatableText getDefaultNodeIconAltAsTranslatableText () {
    // Text-pool handle for the node icon alt text.
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      return lTextPool.getText( sObjectPathResolver.getPathFromObject(this) + "@" + "defaultNodeIconAlt" );
    }
  }

  /**
   * No-op when the value is unchanged, null-safe as in setDefaultItemIconSource. Otherwise it
   * stores, marks the proxy MODIFIED and fires the event.
   */
  public void setDefaultNodeIconSource(String value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = ((TreeState) _mState).getDefaultNodeIconSource();

      if ((lOldValue == null) && (value == null)) {
        return;
      } else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }

      ((TreeState) _mState).setDefaultNodeIconSource(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultNodeIconSource", lOldValue, value );
      }
    }
}

  /**
   * Returns the stored node icon source, possibly null.
   */
  public String getDefaultNodeIconSource() {
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (((TreeState) _mState).getDefaultNodeIconSource());
    }
}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#setMinHeight(java.lang.String)
   */
  public void setMinHeight(String value) {
    // Same change detection as the other string setters. Only a real change marks the proxy
    // MODIFIED and fires "minHeight".
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = ((TreeState) _mState).getMinHeight();

      if ((lOldValue == null) && (value == null)) {
        return;
      } else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }

      ((TreeState) _mState).setMinHeight(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("minHeight", lOldValue, value );
      }
    }
}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getMinHeight()
   */
  public String getMinHeight() {
    // Reads minHeight from the loaded state.
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (((TreeState) _mState).getMinHeight());
    }
}

  /**
   * The root text is read from the text pool, with "" when none is stored.
   */
  public String getRootText() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "rootText";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Language-specific root text lookup.
   */
  public String getRootText(String language) {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "rootText";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * A new root text gets type "tableTitle", unlike the icon alt texts. An existing entry keeps its
   * stored type and length.
   */
  public void setRootText(String text) {
    synchronized(_mMetamodel) {
      String lMaxLength  = "255";
      String lTextType = "tableTitle";
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "rootText";
      TextData  lOldData = lTextPool.getTextData(lKey);
      
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("rootText", ((lOldData != null) ? lOldData.getText() : null), text );
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getRootTextAsTranslatableText
   */
  public TranslatableText getRootTextAsTranslatableText () {
    // Text-pool handle for the root text.
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      return lTextPool.getText( sObjectPathResolver.getPathFromObject(this) + "@" + "rootText" );
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#setRootVisible(boolean)
   */
  public void setRootVisible(boolean value) {
    // Old and new values are compared as the strings "true" and "false", and the change event
    // carries those strings rather than booleans.
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(((TreeState) _mState).getRootVisible());

      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }

      ((TreeState) _mState).setRootVisible(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("rootVisible", lOldValue, String.valueOf(value) );
      }
    }
}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getRootVisible()
   */
  public boolean getRootVisible() {
    // Returns the boolean held in the loaded state.
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (((TreeState) _mState).getRootVisible());
    }
}

  /**
   * The title is read from the text pool, with "" as the fallback.
   */
  public String getTitle() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "title";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Language-specific title lookup.
   */
  public String getTitle(String language) {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "title";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) {
        return lTextData.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * A new title defaults to type "tableTitle" and length "255", the same defaults as the root
   * text.
   */
  public void setTitle(String text) {
    synchronized(_mMetamodel) {
      String lMaxLength  = "255";
      String lTextType = "tableTitle";
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@" + "title";
      TextData  lOldData = lTextPool.getTextData(lKey);
      
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("title", ((lOldData != null) ? lOldData.getText() : null), text );
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getTitleAsTranslatableText
   */
  public TranslatableText getTitleAsTranslatableText () {
    // Text-pool handle for the title.
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy) this._getMDO().getTextPool();
      return lTextPool.getText( sObjectPathResolver.getPathFromObject(this) + "@" + "title" );
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#setWidth(java.lang.String)
   */
  public void setWidth(String value) {
    // Null-safe no-op on an unchanged width; otherwise it stores, marks MODIFIED and notifies.
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = ((TreeState) _mState).getWidth();

      if ((lOldValue == null) && (value == null)) {
        return;
      } else if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }

      ((TreeState) _mState).setWidth(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("width", lOldValue, value );
      }
    }
}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getWidth()
   */
  public String getWidth() {
    // Reads the width from the loaded state.
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (((TreeState) _mState).getWidth());
    }
}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#createNodeTypeAsTreeItemType(java.lang.String)
   */
  public TreeItemType createNodeTypeAsTreeItemType(String treeItemTypeName) throws CreateException {
    // Steps in order: prepare for modify, check the name syntax, reject a name hasNodeType already
    // reports, create the proxy, append it and its new state to the two lists, then fire events. A
    // failed check throws CreateException before anything is added.
    String method = "createNodeTypeAsTreeItemType()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(treeItemTypeName);
        } catch (IllegalNamingException ex) {
          String lMessage ="TreeItemType name \"" + treeItemTypeName + "\" is empty or contains illegal characters";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeItemType()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasNodeType(treeItemTypeName)) {
          String lMessage ="TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeItemType()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);

        getNodeTypesCollection().add(lProxy);
        // The child's _createState builds its fresh state, which is appended at the same position
        // as the proxy so the two lists stay aligned.
        getTreeState().getNodeTypesCollection().add((TreeItemTypeState) lProxy._createState());
        
        if( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("NodeTypes", lProxy );
          lProxy._notifyObjectCreated();
        }
    
        
        return lProxy;
      } catch (DataStateException ex) {
        // for exception mapping
        throw new CreateException(ex);
      }
    }
  }


  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#createNodeTypeAsTreeItemType(java.lang.String, int)
   */
  public TreeItemType createNodeTypeAsTreeItemType(String treeItemTypeName, int position) throws CreateException {
    // Inserts at the given position instead of appending. The same index is used for the proxy
    // list and the state list, so both stay aligned.
    String method = "createNodeTypeAsTreeItemType()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(treeItemTypeName);
        } catch (IllegalNamingException ex) {
          String lMessage ="TreeItemType name \"" + treeItemTypeName + "\" is empty or contains illegal characters";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeItemType()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasNodeType(treeItemTypeName)) {
          String lMessage ="TreeItemType \"" + treeItemTypeName + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeItemType()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);

        // Both inserts use the same position. What happens with an index outside the list depends
        // on the collection's add(int, Object).
        getNodeTypesCollection().add(position, lProxy);
        getTreeState().getNodeTypesCollection().add(position, (TreeItemTypeState) lProxy._createState());
     
        if( _mRoot.isEventingEnabled() ) {
            _notifySubObjectCreated("NodeTypes", lProxy);
            lProxy._notifyObjectCreated();
          }
      
        return lProxy;
      } catch (DataStateException ex) {
        // for exception mapping
        throw new CreateException(ex);
      }
    }
  }


  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#createNodeTypeAsTreeNodeType(java.lang.String)
   */
  public TreeNodeType createNodeTypeAsTreeNodeType(String treeNodeTypeName) throws CreateException {
    // Same validation and append order as createNodeTypeAsTreeItemType, but builds a
    // TreeNodeTypeProxy with its TreeNodeTypeState.
    String method = "createNodeTypeAsTreeNodeType()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
        } catch (IllegalNamingException ex) {
          String lMessage ="TreeNodeType name \"" + treeNodeTypeName + "\" is empty or contains illegal characters";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeNodeType()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasNodeType(treeNodeTypeName)) {
          String lMessage ="TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeNodeType()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);

        // Appends the proxy and its fresh state to the end of both lists.
        getNodeTypesCollection().add(lProxy);
        getTreeState().getNodeTypesCollection().add((TreeNodeTypeState) lProxy._createState());
        
        if( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("NodeTypes", lProxy );
          lProxy._notifyObjectCreated();
        }
    
        return lProxy;
      } catch (DataStateException ex) {
        // for exception mapping
        throw new CreateException(ex);
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#createNodeTypeAsTreeNodeType(java.lang.String, int)
   */
  public TreeNodeType createNodeTypeAsTreeNodeType(String treeNodeTypeName, int position) throws CreateException {
    // Positional variant for tree node types, following the same rules as the positional item-type
    // creator.
    String method = "createNodeTypeAsTreeNodeType()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
        } catch (IllegalNamingException ex) {
          String lMessage ="TreeNodeType name \"" + treeNodeTypeName + "\" is empty or contains illegal characters";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeNodeType()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasNodeType(treeNodeTypeName)) {
          String lMessage ="TreeNodeType \"" + treeNodeTypeName + "\" already exists (ignoring case)";
          if(sLocation.beError()){
            sCategoryMisc.errorT(sLocation, "createNodeTypeAsTreeNodeType()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);

        // The same index is used for the proxy insert and the state insert.
        getNodeTypesCollection().add(position, lProxy);
        getTreeState().getNodeTypesCollection().add(position, (TreeNodeTypeState) lProxy._createState());
     
        if( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("NodeTypes", lProxy );
          lProxy._notifyObjectCreated();
        }
    
        return lProxy;
      } catch (DataStateException ex) {
        // for exception mapping
        throw new CreateException(ex);
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getNodeType(java.lang.String)
   */
  public AbstractTreeNodeType getNodeType(String abstractTreeNodeTypeName) {
    // Returns null when the tree has no node types or when the collection finds no entry under the
    // name.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mNodeTypes == null)
        return null;
      return (AbstractTreeNodeType) mNodeTypes.get(abstractTreeNodeTypeName);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getNodeType(int)
   */
  public AbstractTreeNodeType getNodeType(int position) {
    // Looks up by index. When the list is absent the result is null, whatever index is passed.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mNodeTypes == null)
        return null;
      return (AbstractTreeNodeType) mNodeTypes.get(position);
    }
  }

  /**
   * Returns an empty array, never null, when there are no node types. Otherwise the array follows
   * the stored order.
   */
  public AbstractTreeNodeType[] getNodeTypes() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mNodeTypes == null)
        return new AbstractTreeNodeType[0];
      return (AbstractTreeNodeType[]) mNodeTypes.toArray(new AbstractTreeNodeType[0]);
    }
  }

  /**
   * Returns the ordered collection of Node types of this object.
   */
  MetamodelOrderedCollection getNodeTypesCollection() {
    // Lazily creates the proxy list on first use, which is why create and add paths call this
    // instead of touching mNodeTypes. It takes neither the metamodel lock nor prepares for
    // reading.
    if (mNodeTypes == null) {
      mNodeTypes = new OrderedAggregationCollectionImpl(this, "NodeTypes");
    }

    return mNodeTypes;
  }
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#hasNodeType(java.lang.String)
   */
  public boolean hasNodeType(String abstractTreeNodeTypeName) {
    // Delegates to getNodeType by name, so the matching rules of that lookup decide whether
    // duplicate checks succeed.
    synchronized(_mMetamodel) {
      _prepareForRead();

      return (getNodeType(abstractTreeNodeTypeName) != null);
    }
  }

  /**
   * Zero when the list is absent, otherwise the number of node-type proxies.
   */
  public int getNodeTypeCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mNodeTypes == null)
        return 0;
      return mNodeTypes.size();
    }
  }
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#getNodeTypePosition(com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractTreeNodeType)
   */
  public int getNodeTypePosition(AbstractTreeNodeType object) {
    // An invalid object throws IllegalObjectException before anything else is checked. A valid
    // object returns its index, or -1 when there are no node types or it is not in the list.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }
      if (mNodeTypes == null)
        return -1;
      return mNodeTypes.indexOf(object);
    }
  } 
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree#moveNodeType(int, int)
   */
  public void moveNodeType(int fromPosition, int toPosition) {
    // With no node types the call returns silently, without any bounds check. Otherwise both
    // indexes must lie within 0..size-1; for three node types, moveNodeType(0, 2) is accepted and
    // moveNodeType(0, 3) throws IndexOutOfBoundsException.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mNodeTypes == null)
        return;
      if (fromPosition < 0 || fromPosition > mNodeTypes.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mNodeTypes.size() - 1));
      }
      if (toPosition < 0 || toPosition > mNodeTypes.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mNodeTypes.size() - 1));
      }
      // The moving proxy is captured before the move, so the event names the object that was at
      // fromPosition.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mNodeTypes.get(fromPosition);
  
      _prepareForModify();
  
      // Both lists are moved with the same indexes, keeping proxy and state positions aligned.
      mNodeTypes.move(fromPosition, toPosition);
      getTreeState().getNodeTypesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("NodeTypes", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Deletes the translatable texts of this object and then the object itself.
   * 
   * @param unsetAssociations    passed on to the superclass deletion
   * 
   * @throws  DeleteException
   */
  public void _delete(boolean unsetAssociations ) throws DeleteException {
    // Each of the four text-pool entries is deleted when it exists, before the superclass deletes
    // the tree itself.
    TranslatableText lText = null;
    lText = getDefaultItemIconAltAsTranslatableText();
    if ( lText != null ) {
      lText.delete();
    } 
    lText = getDefaultNodeIconAltAsTranslatableText();
    if ( lText != null ) {
      lText.delete();
    } 
    lText = getRootTextAsTranslatableText();
    if ( lText != null ) {
      lText.delete();
    } 
    lText = getTitleAsTranslatableText();
    if ( lText != null ) {
      lText.delete();
    } 
    
    // Deletion of the tree proper, with unsetAssociations passed on unchanged.
    super._delete( unsetAssociations );
  }

  /**
   * Called for a child being removed. Nothing beyond _prepareForModify happens if the child is not
   * in the list. Otherwise both lists drop it, empty lists are reset or freed, a delete event
   * fires, and the proxy is marked MODIFIED.
   */
  void _removeNodeType(AbstractTreeNodeTypeProxy child) {
    _prepareForModify();
    if (mNodeTypes != null) {
      if (mNodeTypes.contains(child)) {
        mNodeTypes.remove(child);
        if (mNodeTypes.isEmpty()) {
          mNodeTypes = null;
        }
        getTreeState().getNodeTypesCollection().remove((AbstractTreeNodeTypeState) child._getState());
        if (getTreeState().getNodeTypesCollection().isEmpty()) {
          getTreeState().freeNodeTypesCollection();
        }
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectDeleted("NodeTypes", child);
        }
        _setDataState(DataState.MODIFIED);
      }
    }
  }

  /**
   * Compares this object with the object specified as a parameter and returns <code>true</code>
   * if they are found to be semantically equal. The aggregated node types are included
   * in the comparison if the compare service requests children to be included.
   *
   * @param   object             The development object to compare with.
   * @param   compareService     The CompareService used during the comparison.
   * @param   isRootObject       Whether this object is the root of the comparison.
   * @return  <code>true</code> if this development object is semantically equal to the
   *          specified object. 
   */
   public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The superclass comparison comes first. After it, the object is cast to TreeProxy and the
    // states and the four default-language texts are compared.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    TreeProxy lProxy = (TreeProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (!this.getDefaultItemIconAlt().equals(lProxy.getDefaultItemIconAlt())) {
      return false;
    }
    if (!this.getDefaultNodeIconAlt().equals(lProxy.getDefaultNodeIconAlt())) {
      return false;
    }
    if (!this.getRootText().equals(lProxy.getRootText())) {
      return false;
    }
    if (!this.getTitle().equals(lProxy.getTitle())) {
      return false;
    }
    // Node types are compared only when the compare service asks for children. One side having
    // none while the other has some counts as different.
    if (compareService.getIncludeChildren()) {
      if ((mNodeTypes == null) && (lProxy.mNodeTypes != null)
         || (mNodeTypes != null) && (lProxy.mNodeTypes == null)) {
        return false;
      }
      if ((mNodeTypes != null) && (lProxy.mNodeTypes != null)) {
        if (mNodeTypes.size() != lProxy.mNodeTypes.size()) {
          return false;
        }
        // Node types are compared pairwise by index, so the same node types in a different order
        // make the trees unequal. For example, [A, B] against [B, A] returns false at index 0.
        for (int lIndex = 0; lIndex < mNodeTypes.size(); lIndex++) {
          DevelopmentObjectProxy lAggregatedProxy =
            (DevelopmentObjectProxy) lProxy.mNodeTypes.get(lIndex);
          if ((lAggregatedProxy == null) ||
              !((DevelopmentObjectProxy) mNodeTypes.get(lIndex))._isEqualTo(
                                                             lAggregatedProxy,
                                                             compareService, false)) {
            return false;
          }
        }
      }
    }
    return true;
  }
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  @Override
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The superclass delta is computed first, then one delta for each translatable property
    // through the compare service.
    TreeProxy lProxy = (TreeProxy)object;
    super._compareTo(object, compareService, isRootObject);

    // Compare translatable properties:
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "defaultItemIconAlt");
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "defaultNodeIconAlt");
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "rootText");
      compareService.computeDeltaForTranslatableProperty(this, lProxy, "title");

    // Compare non-MDO relations
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "NodeTypes",
                                                              mNodeTypes,
                                                              lProxy.mNodeTypes);
    }
  }

  /**
   * Sorts the aggregated nodetypes of a tree in the order specified by the comparator.
   * @param comparator
   */
  public void sortNodeTypes(Comparator comparator) {
    // Sorts the proxies with the comparator, then rebuilds the state list to match. States are
    // indexed by name, the state list is cleared, and the states are re-added in the new proxy
    // order. For example, proxies sorted to [B, A] refill the states as B's state, then A's state.
    synchronized(_mMetamodel) {
      _prepareForModify();
      if (mNodeTypes == null)
        return;
      mNodeTypes.sort(comparator);
      OrderedStateCollection osc = ((TreeState) _mState).getNodeTypesCollection();
      HashMap map = new HashMap();
      for (Iterator it = osc.iterator(); it.hasNext();) {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      for (Iterator it = mNodeTypes.iterator(); it.hasNext();) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Returns the state object associated with this proxy.
   * @return treeState  The state object associated with this proxy.
   */
  private TreeState getTreeState() {
    // Casts _mState, which is only meaningful after a state has been injected or created.
    return (TreeState) _mState;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
   */
  public MetaClass getMetaClass() {
    // Instance access to the shared static meta class.
    return _getMetaClass();
  }

  /**
   * Returns the meta class associated with this class.
   * @return TreeProxy.MetaClassHolder.metaClass
   */
  public static MetaClassImpl _getMetaClass() {
    // Touching MetaClassHolder here triggers its one-time static initialization.
    return TreeProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    // Fixed class name used for this proxy type.
    return "Tree";
  }

  /**
   * Adds no Tree-specific checks; it returns a copy of the superclass results taken under the
   * metamodel lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Dumps one line per property, each ended by the platform line separator. The list includes
   * inherited ones such as enabled, name, tooltip and visible, and shows texts in the default
   * language. Node types are not listed.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    lText.append("Tree[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    // property 'defaultItemIconAlt'
    lText.append(" ->" + "defaultItemIconAlt" + ": " + this.getDefaultItemIconAlt() + System.getProperty("line.separator"));
    // property 'defaultItemIconSource'
    lText.append(" ->" + "defaultItemIconSource" + ": " + this.getDefaultItemIconSource() + System.getProperty("line.separator"));
    // property 'defaultNodeIconAlt'
    lText.append(" ->" + "defaultNodeIconAlt" + ": " + this.getDefaultNodeIconAlt() + System.getProperty("line.separator"));
    // property 'defaultNodeIconSource'
    lText.append(" ->" + "defaultNodeIconSource" + ": " + this.getDefaultNodeIconSource() + System.getProperty("line.separator"));
    // property 'enabled'
    lText.append(" ->" + "enabled" + ": " + this.getEnabled() + System.getProperty("line.separator"));
    // property 'minHeight'
    lText.append(" ->" + "minHeight" + ": " + this.getMinHeight() + System.getProperty("line.separator"));
    // property 'name'
    lText.append(" ->" + "name" + ": " + this.getName() + System.getProperty("line.separator"));
    // property 'rootText'
    lText.append(" ->" + "rootText" + ": " + this.getRootText() + System.getProperty("line.separator"));
    // property 'rootVisible'
    lText.append(" ->" + "rootVisible" + ": " + this.getRootVisible() + System.getProperty("line.separator"));
    // property 'title'
    lText.append(" ->" + "title" + ": " + this.getTitle() + System.getProperty("line.separator"));
    // property 'tooltip'
    lText.append(" ->" + "tooltip" + ": " + this.getTooltip() + System.getProperty("line.separator"));
    // property 'tooltip_isDependent'
    lText.append(" ->" + "tooltip_isDependent" + ": " + this.getTooltip_isDependent() + System.getProperty("line.separator"));
    // property 'visible'
    lText.append(" ->" + "visible" + ": " + this.getVisible() + System.getProperty("line.separator"));
    // property 'width'
    lText.append(" ->" + "width" + ": " + this.getWidth() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
