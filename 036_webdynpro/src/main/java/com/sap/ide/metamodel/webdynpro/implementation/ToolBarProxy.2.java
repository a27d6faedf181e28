package com.sap.ide.metamodel.webdynpro.implementation;

/**
 * A ToolBar proxy whose children are tool bar items. Each state injection rebuilds the item list
 * from the tool bar state. Proxies of items whose names still appear are kept, and those with no
 * matching state are deleted.
 */
class ToolBarProxy extends com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy implements com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar {
  /**
   * Item proxies in the order of the last injected state. This is null before the first injection
   * and whenever the state reports no tool bar items. _injectState replaces it as a whole; it is
   * never edited in place.
   */
  private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mToolBarItems = null;

  /**
   * Injects state into the tool bar's items, creating or reusing a proxy for each item
   * and then removing the proxies that are no longer present.
   */
  @Override
  protected void _injectState(java.lang.String parentPath, final com.sap.ide.metamodel.core.DevelopmentObjectState state) {
    // The new state is stored before super._injectState runs and before any item is processed.
    _mState = state;
    // The base class gets its state first, so the item proxies are rebuilt only after this
    // element's own state is in place.
    super._injectState(parentPath, state);
    com.sap.ide.metamodel.general.MetamodelCollection stateCollection = null;
    com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lPreviousToolBarItems = null;
    com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lOrderedToolBarItems = null;
    // The previous item list becomes the deletion candidates. Every proxy that is reused below is
    // taken out of it, and whatever is left after the loop had no matching state in the new tool
    // bar state.
    if (mToolBarItems != null) {
      try {
        // Removals below go to this clone, not to mToolBarItems. The loop still uses mToolBarItems
        // for its lookups.
        lPreviousToolBarItems = (com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl)mToolBarItems.clone();
      } catch (CloneNotSupportedException ex) {    
      }
    }
    // When the state has no items, the else branch drops the list, and every previous proxy falls
    // through to the deletion loop at the end.
    if (getToolBarState().hasToolBarItem()) {
      // A fresh collection is filled, so item order follows the state collection. A reused proxy
      // takes its new position, not its old one.
      lOrderedToolBarItems = new com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl(this, "ToolBarItems");
      try {
        // The loop runs over a clone of the state's items collection rather than over the
        // collection the state returns.
        stateCollection = (com.sap.ide.metamodel.general.MetamodelCollection)getToolBarState().getToolBarItemsCollection().clone();
      } catch (CloneNotSupportedException ex) {    
      }
      // Each state is dispatched by its exact runtime class (getClass() ==, not instanceof). A
      // subclass of a listed state type matches no branch. A state that matches no branch gets no
      // proxy and no cache entry, and is left out of the new list. Because matching is exact, the
      // order of the branches has no effect on which one is taken.
      for (java.util.Iterator it = stateCollection.iterator(); it.hasNext();) {
        Object lObject = it.next();
        // Every branch follows the same steps, and only the state cast and the proxy class created
        // differ. The steps are: look up the old proxy by lowercased name, reuse it or create one,
        // append it to the new list, cache it under its child path, then inject the child's state.
        if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.BusinessGraphicsState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.BusinessGraphicsState lState = (com.sap.ide.metamodel.webdynpro.implementation.BusinessGraphicsState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          // On the first injection there is no old list, so every item gets a new proxy.
          if (mToolBarItems != null) {
            // The lookup key is getNameToLower(), while new proxies and child paths use getName().
            // Two states whose names give the same lowered key both receive the same old proxy
            // when one exists.
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          // A proxy found by name is reused whatever its concrete class. Only when none is found
          // is a proxy of the type matching this state created.
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.BusinessGraphicsProxy(_mRoot, lState.getName(), this);
          } else {
            // Taking the reused proxy out of the snapshot keeps it from being deleted after the
            // loop.
            lPreviousToolBarItems.remove(lProxy);
          }
          // Insertion order here becomes the order of mToolBarItems.
          lOrderedToolBarItems.add(lProxy);
          // Path example: parentPath "V/Root" and name "Save" give "V/Root/ToolBarItem:Save". With
          // a null parentPath the result is just "ToolBarItem:Save".
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          // The proxy is cached under its path before its own state is injected. The entry
          // therefore already exists while the child injects its own children beneath that path.
          _getMDO().cachePut(childPath, lProxy);
          // The child receives childPath as its parent path, so the paths of its own children
          // extend this one.
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ButtonState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ButtonState lState = (com.sap.ide.metamodel.webdynpro.implementation.ButtonState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ButtonProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.CaptionState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.CaptionState lState = (com.sap.ide.metamodel.webdynpro.implementation.CaptionState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.CaptionProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.CategoryState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.CategoryState lState = (com.sap.ide.metamodel.webdynpro.implementation.CategoryState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.CategoryProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.CheckBoxState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.CheckBoxState lState = (com.sap.ide.metamodel.webdynpro.implementation.CheckBoxState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.CheckBoxProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupState lState = (com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.CheckBoxGroupProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.DropDownByIndexState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.DropDownByIndexState lState = (com.sap.ide.metamodel.webdynpro.implementation.DropDownByIndexState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.DropDownByIndexProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.DropDownByKeyState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.DropDownByKeyState lState = (com.sap.ide.metamodel.webdynpro.implementation.DropDownByKeyState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.DropDownByKeyProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.FlowDataState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.FlowDataState lState = (com.sap.ide.metamodel.webdynpro.implementation.FlowDataState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.FlowDataProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.FlowLayoutState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.FlowLayoutState lState = (com.sap.ide.metamodel.webdynpro.implementation.FlowLayoutState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.FlowLayoutProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.GridDataState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.GridDataState lState = (com.sap.ide.metamodel.webdynpro.implementation.GridDataState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.GridDataProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.GridLayoutState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.GridLayoutState lState = (com.sap.ide.metamodel.webdynpro.implementation.GridLayoutState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.GridLayoutProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.GroupState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.GroupState lState = (com.sap.ide.metamodel.webdynpro.implementation.GroupState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.GroupProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.IFrameState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.IFrameState lState = (com.sap.ide.metamodel.webdynpro.implementation.IFrameState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.IFrameProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ImageState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ImageState lState = (com.sap.ide.metamodel.webdynpro.implementation.ImageState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ImageProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.InputFieldState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.InputFieldState lState = (com.sap.ide.metamodel.webdynpro.implementation.InputFieldState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.InputFieldProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.InvisibleElementState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.InvisibleElementState lState = (com.sap.ide.metamodel.webdynpro.implementation.InvisibleElementState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.InvisibleElementProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.LabelState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.LabelState lState = (com.sap.ide.metamodel.webdynpro.implementation.LabelState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.LabelProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.LayoutState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.LayoutState lState = (com.sap.ide.metamodel.webdynpro.implementation.LayoutState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.LayoutProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.LayoutDataState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.LayoutDataState lState = (com.sap.ide.metamodel.webdynpro.implementation.LayoutDataState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.LayoutDataProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.LinkToActionState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.LinkToActionState lState = (com.sap.ide.metamodel.webdynpro.implementation.LinkToActionState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.LinkToActionProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.LinkToURLState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.LinkToURLState lState = (com.sap.ide.metamodel.webdynpro.implementation.LinkToURLState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.LinkToURLProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.NumericValueState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.NumericValueState lState = (com.sap.ide.metamodel.webdynpro.implementation.NumericValueState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.NumericValueProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.PointState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.PointState lState = (com.sap.ide.metamodel.webdynpro.implementation.PointState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.PointProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.RadioButtonState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.RadioButtonState lState = (com.sap.ide.metamodel.webdynpro.implementation.RadioButtonState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.RadioButtonProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByIndexState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByIndexState lState = (com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByIndexState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByKeyState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByKeyState lState = (com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByKeyState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.RasterDataState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.RasterDataState lState = (com.sap.ide.metamodel.webdynpro.implementation.RasterDataState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.RasterDataProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.RasterLayoutState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.RasterLayoutState lState = (com.sap.ide.metamodel.webdynpro.implementation.RasterLayoutState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.RasterLayoutProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ScrollContainerState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ScrollContainerState lState = (com.sap.ide.metamodel.webdynpro.implementation.ScrollContainerState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ScrollContainerProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.SeriesState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.SeriesState lState = (com.sap.ide.metamodel.webdynpro.implementation.SeriesState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.SeriesProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.SimpleSeriesState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.SimpleSeriesState lState = (com.sap.ide.metamodel.webdynpro.implementation.SimpleSeriesState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.SimpleSeriesProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TabState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TabState lState = (com.sap.ide.metamodel.webdynpro.implementation.TabState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TabProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TabStripState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TabStripState lState = (com.sap.ide.metamodel.webdynpro.implementation.TabStripState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TabStripProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TableState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TableState lState = (com.sap.ide.metamodel.webdynpro.implementation.TableState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TableProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TableColumnState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TableColumnState lState = (com.sap.ide.metamodel.webdynpro.implementation.TableColumnState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TableColumnProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TextEditState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TextEditState lState = (com.sap.ide.metamodel.webdynpro.implementation.TextEditState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TextEditProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TextViewState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TextViewState lState = (com.sap.ide.metamodel.webdynpro.implementation.TextViewState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TextViewProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TimeValueState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TimeValueState lState = (com.sap.ide.metamodel.webdynpro.implementation.TimeValueState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TimeValueProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            // Reuse here works as in every other branch: an old proxy with the same lowered name
            // is kept even if it is not a ToolBarProxy.
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarButtonState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarButtonState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarButtonState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarButtonProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByIndexState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByIndexState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByIndexState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByKeyState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByKeyState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByKeyState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorState lState = (com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TransparentContainerState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TransparentContainerState lState = (com.sap.ide.metamodel.webdynpro.implementation.TransparentContainerState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TransparentContainerProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TrayState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TrayState lState = (com.sap.ide.metamodel.webdynpro.implementation.TrayState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TrayProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TreeState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TreeState lState = (com.sap.ide.metamodel.webdynpro.implementation.TreeState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TreeProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TreeItemTypeState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TreeItemTypeState lState = (com.sap.ide.metamodel.webdynpro.implementation.TreeItemTypeState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TreeItemTypeProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.TreeNodeTypeState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.TreeNodeTypeState lState = (com.sap.ide.metamodel.webdynpro.implementation.TreeNodeTypeState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.TreeNodeTypeProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.UIElementState.class) {
          // Only states whose class is exactly UIElementState land here. Their subclass types are
          // handled by their own branches.
          com.sap.ide.metamodel.webdynpro.implementation.UIElementState lState = (com.sap.ide.metamodel.webdynpro.implementation.UIElementState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.UIElementProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerState lState = (com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.UIElementContainerProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ViewContainerUIElementState.class) {
          com.sap.ide.metamodel.webdynpro.implementation.ViewContainerUIElementState lState = (com.sap.ide.metamodel.webdynpro.implementation.ViewContainerUIElementState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == com.sap.ide.metamodel.webdynpro.implementation.ViewElementState.class) {
          // Only states whose class is exactly ViewElementState land here. A plain
          // ViewElementProxy is created for them.
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementState lState = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementState)lObject;
          com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy lProxy = null;
          if (mToolBarItems != null) {
            lProxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)mToolBarItems.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousToolBarItems.remove(lProxy);
          }
          lOrderedToolBarItems.add(lProxy);
          java.lang.String childPath = parentPath != null ? parentPath + "/ToolBarItem:" + lState.getName() : "ToolBarItem:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
      }
      // The new list is published only after every item has been processed, so all lookups in the
      // loop read the previous list.
      mToolBarItems = lOrderedToolBarItems;
    } else {
      // With no items the list is null rather than empty, the same as before the first injection.
      mToolBarItems = null;
    }
    // This is null when there was no earlier list, and then there is nothing to delete.
    if (lPreviousToolBarItems != null) {
      for (java.util.Iterator it = lPreviousToolBarItems.iterator(); it.hasNext();) {
        com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy proxy = (com.sap.ide.metamodel.webdynpro.implementation.ViewElementProxy)it.next();
        // HOLLOW proxies are skipped; only proxies in any other data state are deleted.
        if (proxy._getDataState() != com.sap.ide.metamodel.core.DataState.HOLLOW) {
          // Deletion runs after mToolBarItems already holds the new list, so a deleted proxy is no
          // longer reachable through this tool bar.
          proxy._deleteInternal();
        }
      }
    }
    // The tool bar is marked SYNCED only after its items are rebuilt and the proxies left without
    // state are deleted.
    _setDataState(com.sap.ide.metamodel.core.DataState.SYNCED);
  }
}
