package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
import com.sap.tc.logging.Location;
import java.util.Vector;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import java.util.Iterator;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import java.util.ArrayList;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LayoutData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.NumericValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Point;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Series;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.SimpleSeries;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tab;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TableColumn;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TimeValue;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarSeparator;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeItemType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TreeNodeType;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import java.util.Comparator;

//
// Representation of Common ToolBar
//
class ToolBarProxy extends ViewElementProxy implements ToolBar {
	private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ToolBarProxy");
	/**
	 * The nested holder builds the metaclass on first access, because Java initializes it only
	 * when metaClass is first read.
	 */
	private static class MetaClassHolder{
		static WebDynproMetaClass metaClass;
		static{
			WebDynproMetaClass lMetaClass = null;
			String lProperties[][] = {
				{"design", "ToolBarDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDesign", "standard", "255", "false"},
				{"enabled", "Boolean", "boolean", "true", "255", "false"},
				{"visible", "Visibility", "com.sap.ide.metamodel.webdynpro.component.view.uielement.Visibility", "visible", "255", "false"},
					
			};
			String lOverriddenDefaultValues[][] = {};
			// "ToolBarItems" must match the relation name tested in getRelationCollection.
			String lOutgoingAggregations[][] = {
			    {"ToolBarItems", "ToolBarItem", "multiple", "ViewElement", "true", "ToolBar", "normal", ""},
			};
			String lIncomingAggregations[][] = {
				{"Group", "ToolBar"},
				{"Tab", "ToolBar"},
				{"Table", "ToolBar"},
				{"Tray", "ToolBar"},
			};
			String lAssociations[][] = {};		
			String lIncomingAssociations[][] = {};
			String lSubClasses[] = {};			

			lMetaClass = new WebDynproMetaClass(
				"com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar",
				"ViewElement",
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
				
			metaClass = lMetaClass;
		}
	}
	
	// =================
	// Child Collections
	private OrderedAggregationCollectionImpl mToolBarItems = null;
	// =================
	
	public MetamodelCollection getRelationCollection(Relation pRelation) {
		// try base class
		MetamodelCollection lProxyCollection = super.getRelationCollection(pRelation);
		// A relation the base class answers takes precedence over this class's own collections.
		if (lProxyCollection != null)
			return lProxyCollection;
		
		// no BDO - check proxy state
		MetamodelCollection lStateCollection = null;
		try {
			// Only answers once mToolBarItems exists, and hands out a clone rather than the field
			// itself.
			if (pRelation.getName().equals("ToolBarItems") && (mToolBarItems != null)) 
				return (MetamodelCollection)mToolBarItems.clone();
		} catch (CloneNotSupportedException ex) {
			return lProxyCollection;
		}
		return lProxyCollection;
	}
	
	protected ToolBarProxy() {
	}
	
	public ToolBarProxy(RootImpl pRoot, String name, DevelopmentObjectProxy parent) {
		_initialize(pRoot);
		_mName = name;
		_mParent = parent;
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW; its state is built later through _createState.
		_setDataState(DataState.HOLLOW);
	}
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.TOOLBAR;
	}

	public void accept(MetamodelVisitor pVisitor) {
		// Visitors that are not WebDynproVisitor are ignored.
		if (pVisitor instanceof WebDynproVisitor) {
			((WebDynproVisitor)pVisitor).visitToolBar(this);
		}
	}
	
	protected DevelopmentObjectState _createState() {
		_mState = new ToolBarState();
		// A freshly created state is NEW and takes the proxy's name.
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		return _mState;
	}
	
	public Vector _getAllChildren(boolean pRecurse) {
		Vector lResult = new Vector();
		// Base-class children come first; toolbar items are appended directly, whatever pRecurse
		// says.
		lResult.addAll(super._getAllChildren(pRecurse));
		if (mToolBarItems != null)
			lResult.addAll(mToolBarItems);
		return lResult;
	}
	
	public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(pChild);
		// The empty string means the base class found no role, so this class's own aggregation is
		// checked next.
		if (!lRole.equals(""))
			return lRole;
		if (mToolBarItems != null && mToolBarItems.contains(pChild))
			return "ToolBarItem";
		// The empty string means pChild is not aggregated by this toolbar.
		return "";
	}

  /**
 * A ToolBar proxy whose children are tool bar items. Each state injection rebuilds the item list
 * from the tool bar state. Proxies of items whose names still appear are kept, and those with no
 * matching state are deleted.
 */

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

  /**
 * Proxy for a tool bar element. Each child item is held as its own proxy in the tool bar items
 * collection, with this tool bar as its parent.
 */



  /**
   * Restores the clipboard state of a tool bar, pastes its texts and
   * recreates a proxy for each of its child items.
   */
  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The pasted state is stored first, ahead of the text paste, the superclass call and the item
    // loop that all run after it.
    _mState = state;
    // Language states are keyed by the object state they belong to. A null result means there are
    // no texts for this tool bar, and the text paste is skipped.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed once its texts are in the text pool. The superclass call and the
      // nested item calls all get this same map, so they no longer find this entry and do not
      // paste these texts a second time.
      languageStates.remove(state);
    }
    // Runs after the texts are pasted and the entry removed, so the superclass receives the maps
    // without this tool bar's language state.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;
    // A tool bar without items gets no child proxies and goes straight to the NEW data state.
    if (getToolBarState().hasToolBarItem()) {
      // Proxies are added in iteration order, so the pasted tool bar keeps its items in the order
      // the state collection holds them.
      Iterator it = getToolBarState().getToolBarItemsCollection().iterator();
      while (it.hasNext()) {
        Object lObject = it.next();
        // Matching uses the exact runtime class, not instanceof. A subclass of a listed state
        // therefore never falls into its parent's branch, and the order of the branches does not
        // matter. An item whose class has no branch here gets no proxy and is skipped without
        // error, so every new item state type needs its own branch.
        if (lObject.getClass() == BusinessGraphicsState.class) {
          BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
          // Each proxy is created under the shared root, named after its state and with this tool
          // bar as parent. The same create, add and inject steps repeat in every branch below;
          // only the proxy and state types differ.
          ViewElementProxy lProxy = new BusinessGraphicsProxy(_mRoot,lState.getName(),this);
          // The child proxy joins this tool bar's items before its own state is injected, so it is
          // already reachable from its parent during that injection. If the injection throws
          // CreateException, the proxy stays in the collection, the remaining items are not
          // visited and the data state below is never set.
          getToolBarItemsCollection().add(lProxy);
          // The child gets the same maps and source path identifier as this tool bar, so the whole
          // pasted subtree draws on one set of clipboard maps.
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ButtonState.class) {
          ButtonState lState = (ButtonState)lObject;
          ViewElementProxy lProxy = new ButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CaptionState.class) {
          CaptionState lState = (CaptionState)lObject;
          ViewElementProxy lProxy = new CaptionProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CategoryState.class) {
          CategoryState lState = (CategoryState)lObject;
          ViewElementProxy lProxy = new CategoryProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CheckBoxState.class) {
          CheckBoxState lState = (CheckBoxState)lObject;
          ViewElementProxy lProxy = new CheckBoxProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == CheckBoxGroupState.class) {
          CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
          ViewElementProxy lProxy = new CheckBoxGroupProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == DropDownByIndexState.class) {
          DropDownByIndexState lState = (DropDownByIndexState)lObject;
          ViewElementProxy lProxy = new DropDownByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == DropDownByKeyState.class) {
          DropDownByKeyState lState = (DropDownByKeyState)lObject;
          ViewElementProxy lProxy = new DropDownByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == FlowDataState.class) {
          FlowDataState lState = (FlowDataState)lObject;
          ViewElementProxy lProxy = new FlowDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == FlowLayoutState.class) {
          FlowLayoutState lState = (FlowLayoutState)lObject;
          ViewElementProxy lProxy = new FlowLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GridDataState.class) {
          GridDataState lState = (GridDataState)lObject;
          ViewElementProxy lProxy = new GridDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GridLayoutState.class) {
          GridLayoutState lState = (GridLayoutState)lObject;
          ViewElementProxy lProxy = new GridLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == GroupState.class) {
          GroupState lState = (GroupState)lObject;
          ViewElementProxy lProxy = new GroupProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == IFrameState.class) {
          IFrameState lState = (IFrameState)lObject;
          ViewElementProxy lProxy = new IFrameProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ImageState.class) {
          ImageState lState = (ImageState)lObject;
          ViewElementProxy lProxy = new ImageProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == InputFieldState.class) {
          InputFieldState lState = (InputFieldState)lObject;
          ViewElementProxy lProxy = new InputFieldProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == InvisibleElementState.class) {
          InvisibleElementState lState = (InvisibleElementState)lObject;
          ViewElementProxy lProxy = new InvisibleElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LabelState.class) {
          LabelState lState = (LabelState)lObject;
          ViewElementProxy lProxy = new LabelProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LayoutState.class) {
          LayoutState lState = (LayoutState)lObject;
          ViewElementProxy lProxy = new LayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LayoutDataState.class) {
          LayoutDataState lState = (LayoutDataState)lObject;
          ViewElementProxy lProxy = new LayoutDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LinkToActionState.class) {
          LinkToActionState lState = (LinkToActionState)lObject;
          ViewElementProxy lProxy = new LinkToActionProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == LinkToURLState.class) {
          LinkToURLState lState = (LinkToURLState)lObject;
          ViewElementProxy lProxy = new LinkToURLProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == NumericValueState.class) {
          NumericValueState lState = (NumericValueState)lObject;
          ViewElementProxy lProxy = new NumericValueProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == PointState.class) {
          PointState lState = (PointState)lObject;
          ViewElementProxy lProxy = new PointProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonState.class) {
          RadioButtonState lState = (RadioButtonState)lObject;
          ViewElementProxy lProxy = new RadioButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
          RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
          ViewElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
          RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
          ViewElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RasterDataState.class) {
          RasterDataState lState = (RasterDataState)lObject;
          ViewElementProxy lProxy = new RasterDataProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == RasterLayoutState.class) {
          RasterLayoutState lState = (RasterLayoutState)lObject;
          ViewElementProxy lProxy = new RasterLayoutProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ScrollContainerState.class) {
          ScrollContainerState lState = (ScrollContainerState)lObject;
          ViewElementProxy lProxy = new ScrollContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == SeriesState.class) {
          SeriesState lState = (SeriesState)lObject;
          ViewElementProxy lProxy = new SeriesProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == SimpleSeriesState.class) {
          SimpleSeriesState lState = (SimpleSeriesState)lObject;
          ViewElementProxy lProxy = new SimpleSeriesProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TabState.class) {
          TabState lState = (TabState)lObject;
          ViewElementProxy lProxy = new TabProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TabStripState.class) {
          TabStripState lState = (TabStripState)lObject;
          ViewElementProxy lProxy = new TabStripProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TableState.class) {
          TableState lState = (TableState)lObject;
          ViewElementProxy lProxy = new TableProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TableColumnState.class) {
          TableColumnState lState = (TableColumnState)lObject;
          ViewElementProxy lProxy = new TableColumnProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TextEditState.class) {
          TextEditState lState = (TextEditState)lObject;
          ViewElementProxy lProxy = new TextEditProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TextViewState.class) {
          TextViewState lState = (TextViewState)lObject;
          ViewElementProxy lProxy = new TextViewProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TimeValueState.class) {
          TimeValueState lState = (TimeValueState)lObject;
          ViewElementProxy lProxy = new TimeValueProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarState.class) {
          ToolBarState lState = (ToolBarState)lObject;
          // A tool bar may hold another tool bar. The nested proxy runs this same method, so
          // pasting recurses through every level, and all levels share the same object and
          // language state maps.
          ViewElementProxy lProxy = new ToolBarProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarButtonState.class) {
          ToolBarButtonState lState = (ToolBarButtonState)lObject;
          ViewElementProxy lProxy = new ToolBarButtonProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
          ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
          ViewElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
          ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
          ViewElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarInputFieldState.class) {
          ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
          ViewElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ToolBarSeparatorState.class) {
          ToolBarSeparatorState lState = (ToolBarSeparatorState)lObject;
          ViewElementProxy lProxy = new ToolBarSeparatorProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TransparentContainerState.class) {
          TransparentContainerState lState = (TransparentContainerState)lObject;
          ViewElementProxy lProxy = new TransparentContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TrayState.class) {
          TrayState lState = (TrayState)lObject;
          ViewElementProxy lProxy = new TrayProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeState.class) {
          TreeState lState = (TreeState)lObject;
          ViewElementProxy lProxy = new TreeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeItemTypeState.class) {
          TreeItemTypeState lState = (TreeItemTypeState)lObject;
          ViewElementProxy lProxy = new TreeItemTypeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == TreeNodeTypeState.class) {
          TreeNodeTypeState lState = (TreeNodeTypeState)lObject;
          ViewElementProxy lProxy = new TreeNodeTypeProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == UIElementState.class) {
          UIElementState lState = (UIElementState)lObject;
          ViewElementProxy lProxy = new UIElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == UIElementContainerState.class) {
          UIElementContainerState lState = (UIElementContainerState)lObject;
          ViewElementProxy lProxy = new UIElementContainerProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ViewContainerUIElementState.class) {
          ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
          ViewElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
        else if (lObject.getClass() == ViewElementState.class) {
          ViewElementState lState = (ViewElementState)lObject;
          // Matches only when the item is exactly ViewElementState, never a subclass, and such an
          // item gets the base proxy type.
          ViewElementProxy lProxy = new ViewElementProxy(_mRoot,lState.getName(),this);
          getToolBarItemsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        }
      }
    }

    // Reached only after every item has been pasted. If any step above throws, this call is
    // skipped.
    _setDataState(DataState.NEW);
  }

  /**
 * Proxy for a tool bar. Clipboard paste of tool bar items: each pasted state is
 * checked for a name clash, wrapped in a proxy, attached to this tool bar and
 * then announced to the eventing layer.
 */

  /**
   * Pastes clipboard states into this tool bar. Each state that is handled here is removed from
   * objectStatesOrdered, so the caller's list shrinks as the paste goes on. States still in it
   * after the loop are passed to the superclass. The result lists the proxies made here in list
   * order, followed by whatever super returns. A failing item throws CreateException; items pasted
   * before it stay attached.
   */
  @Override
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Runs before any lookup or change, so if modification is refused the tool bar is left exactly
    // as it was.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      // Any failure here, checked or unchecked, reaches callers as CreateException, the only type
      // this method declares.
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // A null aggregation names no target, and the states are then handled by the branches below
    // without the membership test.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Only aggregations of this object's own meta class are handled here. Any other one goes to
      // super as a whole, and the still empty lResult is dropped.
      if (!lAggregations.contains(aggregation)) {
        // paste into an aggregation that is not part of this object: let super handle it
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // Set only once a state has been fully injected. It drives the single data state change after
    // the loop.
    boolean lModified = false;
    // An explicit Iterator is used so that it.remove() can drop handled states during the walk;
    // removing through the list itself would make the next call to next() throw
    // ConcurrentModificationException. A null entry throws NullPointerException at getClass().
    for (Iterator it = objectStatesOrdered.iterator();it.hasNext();) {
      // inject states one by one and remove them from collection
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // Exact class comparison, not instanceof. A subclass of a listed state matches no branch,
      // stays in the list and goes to super after the loop, so the order of the branches does not
      // change which one is taken.
      if (lState.getClass() == BusinessGraphicsState.class) {
        // The name is checked before any proxy exists, so a clash throws with nothing added for
        // this state.
        if (hasToolBarItem(lState.getName())) {
          // This text goes to the log and also, through exceptionMessage, into the exception.
          String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          // States earlier in the list are already attached and removed from it. This state and
          // all later ones are left in the list.
          throw new CreateException(exceptionMessage(lMessage));
        }
        // The proxy is built with the shared root and with this tool bar as its parent, before its
        // state is injected.
        BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy( _mRoot, lState.getName(), this );
        // Proxy and state are both registered before injection. The cast on the next line cannot
        // fail, because the exact class was just compared.
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((BusinessGraphicsState)lState);
        try {
          // Injection reads the shared objectStates and languageStates maps. On failure the
          // rollback is left to _deleteInternal, and the state stays in the list.
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          // The same exception is rethrown, ending the whole paste before the data state change
          // below is reached.
          throw ex;
        }
        // The state is removed only after a successful injection, so the leftover test after the
        // loop sees exactly the states that no branch handled.
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          // The parent is told first, on the "ToolBarItems" aggregation, and then the new object
          // announces itself; both run after injection has finished. With eventing off, neither is
          // sent, and the paste is otherwise the same.
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        // Marks that at least one item really went in.
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ButtonState.class) {
        // Same order as above: name check, proxy, both collections, injection with rollback,
        // removal from the list, then events.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ButtonProxy lProxy = new ButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CaptionState.class) {
        // A clashing Caption name throws here, before CaptionProxy is built, leaving earlier
        // pasted items in place.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CaptionProxy lProxy = new CaptionProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CaptionState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CategoryState.class) {
        // Only exact CategoryState instances take this path; any subclass is passed to super.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Category \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CategoryProxy lProxy = new CategoryProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CategoryState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CheckBoxState.class) {
        // CheckBox items follow the same steps; the cast below matches the class just compared.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CheckBoxProxy lProxy = new CheckBoxProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == CheckBoxGroupState.class) {
        // A CheckBoxGroup is handled as a single tool bar item, with its own name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxGroupState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == DropDownByIndexState.class) {
        // DropDownByIndex keeps its own branch, separate from the ToolBarDropDownByIndex branch
        // further down, because the classes are compared exactly.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DropDownByIndexProxy lProxy = new DropDownByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((DropDownByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == DropDownByKeyState.class) {
        // DropDownByKey is likewise distinct from ToolBarDropDownByKey under exact class
        // comparison.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        DropDownByKeyProxy lProxy = new DropDownByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((DropDownByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == FlowDataState.class) {
        // FlowData states are accepted as tool bar items and go through the same name check as
        // controls.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FlowDataProxy lProxy = new FlowDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((FlowDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == FlowLayoutState.class) {
        // A FlowLayout state becomes a FlowLayoutProxy item of this tool bar, like any other
        // branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FlowLayoutProxy lProxy = new FlowLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((FlowLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GridDataState.class) {
        // GridData is checked by name against existing tool bar items before anything is created.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "GridData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GridDataProxy lProxy = new GridDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GridDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GridLayoutState.class) {
        // GridLayout follows the common sequence; on an injection failure only this proxy is
        // deleted.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GridLayoutProxy lProxy = new GridLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GridLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == GroupState.class) {
        // The Group state's own contents are taken from the shared maps during injection, not from
        // this loop.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        GroupProxy lProxy = new GroupProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((GroupState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == IFrameState.class) {
        // An IFrame clash throws before the proxy exists, so nothing is attached for this state.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        IFrameProxy lProxy = new IFrameProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((IFrameState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ImageState.class) {
        // Image states take the common path; the result gets the ImageProxy only after injection
        // and events.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ImageProxy lProxy = new ImageProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ImageState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == InputFieldState.class) {
        // InputField is a separate exact class from ToolBarInputField further down.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InputFieldProxy lProxy = new InputFieldProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((InputFieldState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == InvisibleElementState.class) {
        // InvisibleElement states are pasted as ordinary tool bar items.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        InvisibleElementProxy lProxy = new InvisibleElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((InvisibleElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LabelState.class) {
        // Label follows the common sequence: check, attach both sides, inject, remove, notify.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LabelProxy lProxy = new LabelProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LabelState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LayoutState.class) {
        // Only exact LayoutState matches here; FlowLayoutState, GridLayoutState and
        // RasterLayoutState have their own branches.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Layout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LayoutProxy lProxy = new LayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LayoutDataState.class) {
        // Only exact LayoutDataState matches here; the other data state classes listed have
        // branches of their own.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LayoutDataProxy lProxy = new LayoutDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LayoutDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LinkToActionState.class) {
        // LinkToAction takes the common path; a failing injection rolls back this proxy alone.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LinkToActionProxy lProxy = new LinkToActionProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LinkToActionState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == LinkToURLState.class) {
        // LinkToURL is checked by name against the tool bar's current items before the proxy is
        // built.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        LinkToURLProxy lProxy = new LinkToURLProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((LinkToURLState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == NumericValueState.class) {
        // NumericValue states are pasted like the other value states, with the same clash check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        NumericValueProxy lProxy = new NumericValueProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((NumericValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == PointState.class) {
        // Point states go through the same sequence, even though a clash message names them as
        // Point.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Point \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        PointProxy lProxy = new PointProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((PointState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonState.class) {
        // RadioButton has its own exact class, distinct from both radio button group branches
        // below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonProxy lProxy = new RadioButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonGroupByIndexState.class) {
        // RadioButtonGroupByIndex is compared exactly, so it does not fall into the RadioButton
        // branch above.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RadioButtonGroupByKeyState.class) {
        // RadioButtonGroupByKey follows the same steps as its ByIndex sibling.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RasterDataState.class) {
        // RasterData is handled as a tool bar item with the common name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RasterDataProxy lProxy = new RasterDataProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RasterDataState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == RasterLayoutState.class) {
        // RasterLayout becomes a RasterLayoutProxy item; a failure deletes only that proxy.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((RasterLayoutState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ScrollContainerState.class) {
        // The contents of a ScrollContainer come in through injection from the shared maps, as
        // with Group.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ScrollContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == SeriesState.class) {
        // Series is compared exactly, so a SimpleSeriesState does not match here and has its own
        // branch below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Series \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SeriesProxy lProxy = new SeriesProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((SeriesState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == SimpleSeriesState.class) {
        // SimpleSeries takes the common path with its own clash message.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((SimpleSeriesState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TabState.class) {
        // Tab states go through the same name check and rollback as every other branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tab \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TabProxy lProxy = new TabProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TabState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TabStripState.class) {
        // TabStrip is pasted as one item; its state is cast after the exact class test.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TabStripProxy lProxy = new TabStripProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TabStripState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TableState.class) {
        // Only exact TableState matches here; TableColumnState has its own branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TableProxy lProxy = new TableProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TableState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TableColumnState.class) {
        // TableColumn states are attached directly to this tool bar, like any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TableColumnProxy lProxy = new TableColumnProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TableColumnState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TextEditState.class) {
        // TextEdit follows the common sequence; the state is removed from the list only once
        // injection succeeds.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TextEditProxy lProxy = new TextEditProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TextEditState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TextViewState.class) {
        // TextView is a separate exact class from TextEdit and takes its own branch.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TextViewProxy lProxy = new TextViewProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TextViewState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TimeValueState.class) {
        // TimeValue states are checked by name and injected like the other value states.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TimeValueProxy lProxy = new TimeValueProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TimeValueState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarState.class) {
        // A ToolBarState gets a new ToolBarProxy of its own, nested as an item of this tool bar.
        // It passes the same name check as any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarProxy lProxy = new ToolBarProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarButtonState.class) {
        // ToolBarButton is compared exactly, so it never falls into the Button branch above.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarButtonProxy lProxy = new ToolBarButtonProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarButtonState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarDropDownByIndexState.class) {
        // ToolBarDropDownByIndex is kept apart from DropDownByIndex by the exact class test.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByIndexState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarDropDownByKeyState.class) {
        // ToolBarDropDownByKey is kept apart from DropDownByKey in the same way.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByKeyState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarInputFieldState.class) {
        // ToolBarInputField is a separate class from InputField and is handled here.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarInputFieldState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ToolBarSeparatorState.class) {
        // A separator still needs a name that does not clash with an existing item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ToolBarSeparatorState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TransparentContainerState.class) {
        // TransparentContainer contents arrive through injection; only the container itself is
        // checked for a clash here.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TransparentContainerProxy lProxy = new TransparentContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TransparentContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TrayState.class) {
        // Tray states take the common path with the same rollback on injection failure.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TrayProxy lProxy = new TrayProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TrayState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeState.class) {
        // Only exact TreeState matches here; the tree item and node type states have their own
        // branches.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeProxy lProxy = new TreeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeItemTypeState.class) {
        // TreeItemType is handled as a separate tool bar item with its own name check.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeItemTypeProxy lProxy = new TreeItemTypeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeItemTypeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == TreeNodeTypeState.class) {
        // TreeNodeType follows the same steps as TreeItemType.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((TreeNodeTypeState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == UIElementState.class) {
        // Only exact UIElementState instances land here; every subclass with a branch above is
        // caught there, and any other subclass goes to super.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        UIElementProxy lProxy = new UIElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((UIElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == UIElementContainerState.class) {
        // Only exact UIElementContainerState matches; container subclasses with their own branch
        // never reach this one.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        UIElementContainerProxy lProxy = new UIElementContainerProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((UIElementContainerState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ViewContainerUIElementState.class) {
        // ViewContainerUIElement states are pasted like any other item.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ViewContainerUIElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      } else
      // end if 
      if (lState.getClass() == ViewElementState.class) {
        // Last branch, for exact ViewElementState only. A state matching none of the branches
        // skips all of them, stays in the list and is handed to super below.
        if (hasToolBarItem(lState.getName())) {
          String lMessage = "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage); }
          throw new CreateException(exceptionMessage(lMessage));
        }
        ViewElementProxy lProxy = new ViewElementProxy( _mRoot, lState.getName(), this );
        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ViewElementState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // rollback creation
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        // eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        // keep for result
        lResult.add(lProxy);
      }
    }
    // The data state changes only if at least one item was pasted. An empty list, or one with no
    // matching states, leaves it untouched.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    // Anything left over matched no branch. Super gets the same aggregation and the reduced list,
    // and its proxies are appended after the ones made here.
    if (!objectStatesOrdered.isEmpty()) {
      // some state could not be processed; we try super to process them
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    // Empty when nothing was pasted here and nothing was left for super.
    return lResult;
  }

  /**
 * Proxy for a tool bar element. Its items are held twice: as proxies in mToolBarItems and as
 * states in the tool bar state's collection. Every add, insert, remove and key update touches both
 * in the same order, so an index means the same item in each.
 */

  /**
   * updates the aggregation key of a refactored child that is one of the tool bar items
   */
  @Override
  public void _childObjectRefactored ( String oldAggregationKey, DevelopmentObjectProxy childObject ) {
    // The base class handles the refactoring first; this method only adds the tool bar item
    // bookkeeping.
    super._childObjectRefactored(oldAggregationKey, childObject);
    
    if (mToolBarItems != null) {
      // Only tool bar items get their key refreshed here; other children get only the base class
      // handling above.
      if ( mToolBarItems.contains(childObject) ) {
        _prepareForModify();
        mToolBarItems.updateKey(childObject);
        // The child's state gets its key refreshed as well, so both collections keep finding the
        // item under the same key.
        getToolBarState().getToolBarItemsCollection().updateKey(childObject._getState());
        
        _setDataState(DataState.MODIFIED);
        return;
      }
    }
  }

  /**
   * @see DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, String)
   */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepared for modification before the base class removes anything. roleName must not be null,
    // since it is compared below.
    _prepareForModify();
    super._removeChildObject(object, roleName);
   
    if (roleName.equals("ToolBarItem")) {
      if ( mToolBarItems != null ) {
        mToolBarItems.remove(object);
        if ( mToolBarItems.isEmpty() ) {
          mToolBarItems = null;
        }
      }
      // The state side is updated even when mToolBarItems is already null. The child's state must
      // be a ViewElementState, or the cast throws.
      getToolBarState().getToolBarItemsCollection().remove((ViewElementState) object._getState());
      if (getToolBarState().getToolBarItemsCollection().isEmpty()) {
        // An emptied state collection is freed rather than kept, the same way the proxy list is
        // dropped above.
        getToolBarState().freeToolBarItemsCollection();
      }
    }
    
    // Marked modified for every role, not only for tool bar items.
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
   */
  @Override
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Same order as removal: prepare, let the base class add, then record tool bar items in both
    // collections.
    _prepareForModify();
    super._addChildObject(object, roleName);

    if (roleName.equals("ToolBarItem")) {
      getToolBarItemsCollection().add(object);
      // Appended after the proxy, so both collections keep matching indices. The child's state
      // must be a ViewElementState.
      getToolBarState().getToolBarItemsCollection().add((ViewElementState) object._getState());
    }
  
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setDesign(ToolBarDesign)
   */
  public void setDesign(ToolBarDesign value)
  {
    // Reads and writes lock the shared metamodel, so they run one at a time with other proxies
    // using the same lock.
    synchronized (_mMetamodel) {
      _prepareForModify();

      // Old and new values are compared in string form. String.valueOf turns an unset design into
      // "null" so the comparison does not throw, but a null argument throws at value.toString().
      String lOldValue = String.valueOf(getToolBarState().getDesign());
      if (lOldValue.equals(value.toString())) {
        // An unchanged value returns before the data state changes, so no event is sent.
        return; //no change
      }

      getToolBarState().setDesign(value.toString());
      
      // Marked modified before the event goes out.
      _setDataState(DataState.MODIFIED);
        
      // The value is stored whether or not eventing is on; only the notification depends on it.
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("design", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getDesign()
   */
  public ToolBarDesign getDesign() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The stored design string is turned back into a ToolBarDesign with valueOf.
      return ToolBarDesign.valueOf(getToolBarState().getDesign());
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setEnabled(boolean)
   */
  public void setEnabled(boolean value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // The boolean is compared as "true" or "false", the same string form the event carries.
      String lOldValue = String.valueOf(getToolBarState().getEnabled());
      if (lOldValue.equals(String.valueOf(value))) {
        return; //no change
      }

      getToolBarState().setEnabled(value);
      
      _setDataState(DataState.MODIFIED);
        
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("enabled", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getEnabled()
   */
  public boolean getEnabled() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getToolBarState().getEnabled();
    }
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#setVisible(Visibility)
   */
  public void setVisible(Visibility value)
  {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // Same pattern as setDesign: string comparison, early return on no change, then state, data
      // state and event. A null argument throws at value.toString().
      String lOldValue = String.valueOf(getToolBarState().getVisible());
      if (lOldValue.equals(value.toString())) {
        return; //no change
      }

      getToolBarState().setVisible(value.toString());
      
      _setDataState(DataState.MODIFIED);
        
      if ( _mRoot.isEventingEnabled() ) {
        _notifyPropertyChanged("visible", 
                               lOldValue, 
                               String.valueOf(value));
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getVisible()
   */
  public Visibility getVisible() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The stored string is turned back into a Visibility with valueOf.
      return Visibility.valueOf(getToolBarState().getVisible());
    }
  }

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsBusinessGraphics(String)
   */
  public BusinessGraphics createToolBarItemAsBusinessGraphics(String businessGraphicsName) throws CreateException {
    // Creates a BusinessGraphics item and appends it to the tool bar. This tag marks its log
    // entries, and the positional overload uses the same one.
    final String method = "createToolBarItemAsBusinessGraphics()";

    synchronized (_mMetamodel) {
      BusinessGraphicsProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          // The name is checked before the duplicate test and before any proxy exists, so a
          // rejected name leaves both collections untouched. The IllegalNamingException is kept as
          // the cause of the CreateException.
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          // The message is logged only when error severity is enabled for this location; the
          // exception is thrown either way.
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        // Any name hasToolBarItem reports is refused, whatever the type of the new item.
        if ( hasToolBarItem(businessGraphicsName) )  {
          final String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        // The new proxy gets this tool bar as its parent.
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        getToolBarItemsCollection().add(lProxy);
        // The state is created from the new proxy and appended at the same end, so both
        // collections keep matching indices.
        getToolBarState().getToolBarItemsCollection().add((BusinessGraphicsState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          // The tool bar announces the new sub object under "ToolBarItems" before the item
          // announces its own creation.
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsBusinessGraphics(String, int)
   */
  public BusinessGraphics createToolBarItemAsBusinessGraphics(String businessGraphicsName, int position) throws CreateException {
    // Inserts a BusinessGraphics item at position instead of appending; otherwise the same checks,
    // log tag and events as the overload above.
    final String method = "createToolBarItemAsBusinessGraphics()";

    synchronized (_mMetamodel) {
      BusinessGraphicsProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(businessGraphicsName) )  {
          final String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        // The same position is used for the proxy and the state collection, so both insert at
        // matching indices. Nothing here checks the range of position.
        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (BusinessGraphicsState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsButton(String)
   */
  public Button createToolBarItemAsButton(String buttonName) throws CreateException {
    // Creates a Button and appends it. The steps are the same as for business graphics: name
    // check, duplicate check, both collections, then events.
    final String method = "createToolBarItemAsButton()";

    synchronized (_mMetamodel) {
      ButtonProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(buttonName) )  {
          final String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new ButtonProxy(_mRoot, buttonName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((ButtonState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsButton(String, int)
   */
  public Button createToolBarItemAsButton(String buttonName, int position) throws CreateException {
    // Inserts a Button at position in both collections; otherwise the same as the appending
    // variant.
    final String method = "createToolBarItemAsButton()";

    synchronized (_mMetamodel) {
      ButtonProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(buttonName) )  {
          final String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new ButtonProxy(_mRoot, buttonName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (ButtonState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCaption(String)
   */
  public Caption createToolBarItemAsCaption(String captionName) throws CreateException {
    // Creates a Caption and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCaption()";

    synchronized (_mMetamodel) {
      CaptionProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(captionName) )  {
          final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CaptionProxy(_mRoot, captionName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CaptionState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCaption(String, int)
   */
  public Caption createToolBarItemAsCaption(String captionName, int position) throws CreateException {
    // Inserts a Caption at position in both collections.
    final String method = "createToolBarItemAsCaption()";

    synchronized (_mMetamodel) {
      CaptionProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(captionName) )  {
          final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CaptionProxy(_mRoot, captionName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CaptionState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCategory(String)
   */
  public Category createToolBarItemAsCategory(String categoryName) throws CreateException {
    // Creates a Category and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCategory()";

    synchronized (_mMetamodel) {
      CategoryProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(categoryName) )  {
          final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CategoryProxy(_mRoot, categoryName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CategoryState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCategory(String, int)
   */
  public Category createToolBarItemAsCategory(String categoryName, int position) throws CreateException {
    // Inserts a Category at position in both collections.
    final String method = "createToolBarItemAsCategory()";

    synchronized (_mMetamodel) {
      CategoryProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(categoryName) )  {
          final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CategoryProxy(_mRoot, categoryName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CategoryState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBox(String)
   */
  public CheckBox createToolBarItemAsCheckBox(String checkBoxName) throws CreateException {
    // Creates a CheckBox and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCheckBox()";

    synchronized (_mMetamodel) {
      CheckBoxProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxName) )  {
          final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBox(String, int)
   */
  public CheckBox createToolBarItemAsCheckBox(String checkBoxName, int position) throws CreateException {
    // Inserts a CheckBox at position in both collections.
    final String method = "createToolBarItemAsCheckBox()";

    synchronized (_mMetamodel) {
      CheckBoxProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxName) )  {
          final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getToolBarItemsCollection().add(position, lProxy);
        getToolBarState().getToolBarItemsCollection().add(position, (CheckBoxState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsCheckBoxGroup(String)
   */
  public CheckBoxGroup createToolBarItemAsCheckBoxGroup(String checkBoxGroupName) throws CreateException {
    // Creates a CheckBoxGroup and appends it, with the same checks and events as the other create
    // methods.
    final String method = "createToolBarItemAsCheckBoxGroup()";

    synchronized (_mMetamodel) {
      CheckBoxGroupProxy lProxy;
      try {
        _prepareForModify();
        
        try {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        } catch ( IllegalNamingException ex )  {
          final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage, ex );
        }

        if ( hasToolBarItem(checkBoxGroupName) )  {
          final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if ( sLocation.beError()  )  {
            sCategoryMisc.errorT ( sLocation, method, lMessage );
          }
          throw new CreateException ( lMessage );
        }
        
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);

        getToolBarItemsCollection().add(lProxy);
        getToolBarState().getToolBarItemsCollection().add((CheckBoxGroupState) lProxy._createState());

        if ( _mRoot.isEventingEnabled() ) {
          _notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
      return lProxy;
    } 
  } 

  /**
 * Toolbar proxy whose create methods all follow one order under the metamodel lock. First prepare
 * for modification, then check the name, then reject duplicates, then add the proxy and its state
 * at the same index, and notify only when eventing is enabled.
 */
  
  /* ********************************************************
   * Class ToolBarProxy implementation
   * ********************************************************/

  public CheckBoxGroup
    createToolBarItemAsCheckBoxGroup( String checkBoxGroupName,
                                      int position )
    throws CreateException
  {
    // Creates a CheckBoxGroup item and inserts it at the given position in both the proxy list and
    // the state list. Throws CreateException for an illegal or duplicate name, or when preparing
    // for modification fails.
    final String method = "createToolBarItemAsCheckBoxGroup()";
    
    CheckBoxGroupProxy lProxy;
    
    // All checks and both inserts run while holding the shared metamodel lock. Other code that
    // also locks _mMetamodel cannot add an item between the duplicate check and the inserts.
    synchronized( _mMetamodel )
    {
      try
      {
        // This is called before any validation, so a DataStateException from it is reported as a
        // CreateException even when the name would also be illegal.
        _prepareForModify();
        
        try
        {
          // An illegal name is reported before a duplicate is checked, so a name that is both
          // illegal and taken yields the illegal-name message.
          sNamingService.checkDevelopmentObjectName( checkBoxGroupName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "CheckBoxGroup name \"" + checkBoxGroupName
            + "\" is empty or contains illegal characters";
            // The message is built whether or not error tracing is on; only the errorT call
            // depends on beError().
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsCheckBoxGroup()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        // Runs only after the name passed the naming check. The message says case is ignored; the
        // comparison itself belongs to hasToolBarItem. A name already in use fails before any
        // proxy or state exists, so nothing is added.
        if( hasToolBarItem( checkBoxGroupName ) )
        {
          String lMessage =
            "CheckBoxGroup \"" + checkBoxGroupName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsCheckBoxGroup()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new CheckBoxGroupProxy( _mRoot, checkBoxGroupName, this );
        
        // Inserting at position shifts later items back by one. With [A, B, C] and position 1, the
        // list becomes [A, new, B, C]; the state insert below applies the same shift.
        getToolBarItemsCollection().add( position, lProxy );
        // This uses the same position as the proxy insert above, so entry i of the state list
        // stays paired with entry i of the proxy list. Every create method keeps this pairing, and
        // any new one must keep it too.
        getToolBarState().getToolBarItemsCollection().add( position, ( CheckBoxGroupState ) lProxy._createState() );
        
        // With eventing disabled the item is still added to both lists; only the notifications are
        // skipped.
        if( _mRoot.isEventingEnabled() )
        {
          // The toolbar's "ToolBarItems" event comes before the item's own created event, and both
          // come only after the proxy and its state are in their lists. Listeners reacting to
          // either event therefore already find the item in place.
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        // Only DataStateException is wrapped here. The CreateExceptions thrown for a bad or
        // duplicate name are not DataStateExceptions, so they pass out unchanged with their own
        // messages.
        throw new CreateException( ex );
      }
      // Every other path out of the try throws, so lProxy is always assigned here. It is returned
      // while the lock is still held.
      return lProxy;
    }
  }

  /**
   * Creates a DropDownByIndex item appended after all existing toolbar items. It fails on the same
   * name rules as the positioned variant.
   */
  public DropDownByIndex
    createToolBarItemAsDropDownByIndex( String dropDownByIndexName )
    throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByIndex()";
    
    DropDownByIndexProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByIndexName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByIndex name \"" + dropDownByIndexName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByIndexName ) )
        {
          String lMessage =
            "DropDownByIndex \"" + dropDownByIndexName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByIndexProxy( _mRoot, dropDownByIndexName, this );
        
        // The no-position overloads append to the end of both lists, which keeps the two lists
        // aligned as long as they are the same length.
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a DropDownByIndexState.
        getToolBarState().getToolBarItemsCollection().add( ( DropDownByIndexState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Same as the appending variant, but inserts the item at position in both lists.
   */
  public DropDownByIndex
  createToolBarItemAsDropDownByIndex( String dropDownByIndexName, int position )
  throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByIndex()";
    
    DropDownByIndexProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByIndexName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByIndex name \"" + dropDownByIndexName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByIndexName ) )
        {
          String lMessage =
            "DropDownByIndex \"" + dropDownByIndexName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByIndex()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByIndexProxy( _mRoot, dropDownByIndexName, this );
        
        getToolBarItemsCollection().add( position, lProxy );
        // Same index as the proxy insert, so the two lists stay paired.
        getToolBarState().getToolBarItemsCollection().add( position, ( DropDownByIndexState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  

  /**
   * Creates a DropDownByKey item appended after all existing toolbar items.
   */
  public DropDownByKey
    createToolBarItemAsDropDownByKey( String dropDownByKeyName )
    throws CreateException
  {
    final String method = "createToolBarItemAsDropDownByKey()";
    
    DropDownByKeyProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( dropDownByKeyName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "DropDownByKey name \"" + dropDownByKeyName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( dropDownByKeyName ) )
        {
          String lMessage =
            "DropDownByKey \"" + dropDownByKeyName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new DropDownByKeyProxy( _mRoot, dropDownByKeyName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a DropDownByKeyState.
        getToolBarState().getToolBarItemsCollection().add( ( DropDownByKeyState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  /**
   * Inserts a DropDownByKey item at position. All checks run before either list is touched.
   */
  public DropDownByKey
  createToolBarItemAsDropDownByKey( String dropDownByKeyName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsDropDownByKey()";
  
  DropDownByKeyProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( dropDownByKeyName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "DropDownByKey name \"" + dropDownByKeyName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( dropDownByKeyName ) )
      {
        String lMessage =
          "DropDownByKey \"" + dropDownByKeyName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsDropDownByKey()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new DropDownByKeyProxy( _mRoot, dropDownByKeyName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( DropDownByKeyState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a FlowData item appended after all existing toolbar items.
   */
  public FlowData
    createToolBarItemAsFlowData( String flowDataName )
    throws CreateException
  {
    final String method = "createToolBarItemAsFlowData()";
    
    FlowDataProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( flowDataName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "FlowData name \"" + flowDataName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( flowDataName ) )
        {
          String lMessage =
            "FlowData \"" + flowDataName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new FlowDataProxy( _mRoot, flowDataName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a FlowDataState.
        getToolBarState().getToolBarItemsCollection().add( ( FlowDataState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a FlowData item at position in both lists, after the name checks pass.
   */
  public FlowData
  createToolBarItemAsFlowData( String flowDataName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsFlowData()";
  
  FlowDataProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( flowDataName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "FlowData name \"" + flowDataName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( flowDataName ) )
      {
        String lMessage =
          "FlowData \"" + flowDataName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowData()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new FlowDataProxy( _mRoot, flowDataName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( FlowDataState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a FlowLayout item appended after all existing toolbar items.
   */
  public FlowLayout
    createToolBarItemAsFlowLayout( String flowLayoutName )
    throws CreateException
  {
    final String method = "createToolBarItemAsFlowLayout()";
    
    FlowLayoutProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( flowLayoutName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "FlowLayout name \"" + flowLayoutName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( flowLayoutName ) )
        {
          String lMessage =
            "FlowLayout \"" + flowLayoutName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new FlowLayoutProxy( _mRoot, flowLayoutName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a FlowLayoutState.
        getToolBarState().getToolBarItemsCollection().add( ( FlowLayoutState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a FlowLayout item at position in both lists, after the name checks pass.
   */
  public FlowLayout
  createToolBarItemAsFlowLayout( String flowLayoutName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsFlowLayout()";
  
  FlowLayoutProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( flowLayoutName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "FlowLayout name \"" + flowLayoutName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( flowLayoutName ) )
      {
        String lMessage =
          "FlowLayout \"" + flowLayoutName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsFlowLayout()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new FlowLayoutProxy( _mRoot, flowLayoutName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( FlowLayoutState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a GridData item appended after all existing toolbar items.
   */
  public GridData
    createToolBarItemAsGridData( String gridDataName )
    throws CreateException
  {
    final String method = "createToolBarItemAsGridData()";
    
    GridDataProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( gridDataName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "GridData name \"" + gridDataName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( gridDataName ) )
        {
          String lMessage =
            "GridData \"" + gridDataName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new GridDataProxy( _mRoot, gridDataName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a GridDataState.
        getToolBarState().getToolBarItemsCollection().add( ( GridDataState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }
  
  
  /**
   * Inserts a GridData item at position in both lists, after the name checks pass.
   */
  public GridData
  createToolBarItemAsGridData( String gridDataName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsGridData()";
  
  GridDataProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( gridDataName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "GridData name \"" + gridDataName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( gridDataName ) )
      {
        String lMessage =
          "GridData \"" + gridDataName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridData()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new GridDataProxy( _mRoot, gridDataName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( GridDataState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  /**
   * Creates a GridLayout item appended after all existing toolbar items.
   */
  public GridLayout
    createToolBarItemAsGridLayout( String gridLayoutName )
    throws CreateException
  {
    final String method = "createToolBarItemAsGridLayout()";
    
    GridLayoutProxy lProxy;
    
    synchronized( _mMetamodel )
    {
      try
      {
        _prepareForModify();
        
        try
        {
          sNamingService.checkDevelopmentObjectName( gridLayoutName );
        }
        catch( IllegalNamingException ex )
        {
          String lMessage =
            "GridLayout name \"" + gridLayoutName
            + "\" is empty or contains illegal characters";
            if( sLocation.beError() )
            {
              sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
            }
            throw new CreateException( lMessage, ex );
        }
        
        if( hasToolBarItem( gridLayoutName ) )
        {
          String lMessage =
            "GridLayout \"" + gridLayoutName
            + "\" already exists (ignoring case)";
          
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
          }
          
          throw new CreateException( lMessage );
        }
        
        lProxy = new GridLayoutProxy( _mRoot, gridLayoutName, this );
        
        getToolBarItemsCollection().add( lProxy );
        // The cast requires _createState() to return a GridLayoutState.
        getToolBarState().getToolBarItemsCollection().add( ( GridLayoutState ) lProxy._createState() );
        
        if( _mRoot.isEventingEnabled() )
        {
          _notifySubObjectCreated( "ToolBarItems", lProxy );
          lProxy._notifyObjectCreated();
        }
      }
      catch( DataStateException ex )
      {
        throw new CreateException( ex );
      }
      return lProxy;
    }
  }  

  /**
   * Inserts a GridLayout item at position in both lists, after the name checks pass.
   */
  public GridLayout
  createToolBarItemAsGridLayout( String gridLayoutName, int position )
  throws CreateException
{
  final String method = "createToolBarItemAsGridLayout()";
  
  GridLayoutProxy lProxy;
  
  synchronized( _mMetamodel )
  {
    try
    {
      _prepareForModify();
      
      try
      {
        sNamingService.checkDevelopmentObjectName( gridLayoutName );
      }
      catch( IllegalNamingException ex )
      {
        String lMessage =
          "GridLayout name \"" + gridLayoutName
          + "\" is empty or contains illegal characters";
          if( sLocation.beError() )
          {
            sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
          }
          throw new CreateException( lMessage, ex );
      }
      
      if( hasToolBarItem( gridLayoutName ) )
      {
        String lMessage =
          "GridLayout \"" + gridLayoutName
          + "\" already exists (ignoring case)";
        
        if( sLocation.beError() )
        {
          sCategoryMisc.errorT( sLocation, "createToolBarItemAsGridLayout()", lMessage );
        }
        
        throw new CreateException( lMessage );
      }
      
      lProxy = new GridLayoutProxy( _mRoot, gridLayoutName, this );
      
      getToolBarItemsCollection().add( position, lProxy );
      // Same index as the proxy insert, so the two lists stay paired.
      getToolBarState().getToolBarItemsCollection().add( position, ( GridLayoutState ) lProxy._createState() );
      
      if( _mRoot.isEventingEnabled() )
      {
        _notifySubObjectCreated( "ToolBarItems", lProxy );
        lProxy._notifyObjectCreated();
      }
    }
    catch( DataStateException ex )
    {
      throw new CreateException( ex );
    }
    return lProxy;
  }
}

  // Proxy of a tool bar. The methods below create tool bar items of each kind (group, IFrame,
// image, input field, invisible element, label and layout), optionally at a given position,
// and register them in the model and its state.

	/**
	 * Appends a new group as the last tool bar item. Name validation, the duplicate check, the
	 * insert and the events all happen under the metamodel lock.
	 */
	public Group createToolBarItemAsGroup(String groupName) throws CreateException {
		String location = "createToolBarItemAsGroup()";
		// All changes lock the shared metamodel, not this proxy. This serializes them with every
		// other edit of the same model, and the name check and the insert cannot interleave with
		// another creation.
		synchronized(_mMetamodel) {
			try {
				// Must run before any check or change. A DataStateException from here, or from the
				// state access below, reaches the outer catch and becomes a CreateException, so
				// callers only ever see CreateException.
				this._prepareForModify();
				try {
					// The name is validated before the duplicate check. An illegal or empty name
					// therefore fails with the naming error, even if a similar name exists.
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					// Logging is skipped when error severity is off for this location. The
					// exception is thrown either way.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// The lookup takes only the name, not the kind. A new group is refused if any tool
				// bar item of any kind already uses that name; the message reports the clash as
				// case-insensitive.
				if (hasToolBarItem(groupName)) {
					String lMessage = "Group \"" + groupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				// The proxy gets the root and this tool bar as its parent before it is added
				// anywhere.
				GroupProxy lProxy = new GroupProxy(_mRoot, groupName, this);
				this.getToolBarItemsCollection().add(lProxy);
				// The state is added in the same step as the proxy so the two collections stay
				// parallel. The cast matches the state type to the proxy kind created above.
				this.getToolBarState().getToolBarItemsCollection().add((GroupState)lProxy._createState());
				// Events are sent only after both collections hold the new item, so listeners see
				// a consistent tool bar. When eventing is disabled the item is still created, but
				// silently.
				if (_mRoot.isEventingEnabled()) {
					// The container reports the new sub-object under "ToolBarItems" before the new
					// item announces its own creation. Keep this order in every create method.
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Same as the appending variant, but inserts at the given index. The index is passed unchanged
	 * to both collections.
	 */
	public Group createToolBarItemAsGroup(String groupName, int position) throws CreateException {
		// Both overloads log under the same method name, so log entries do not show which variant
		// failed.
		String location = "createToolBarItemAsGroup()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(groupName)) {
					String lMessage = "Group \"" + groupName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				GroupProxy lProxy = new GroupProxy(_mRoot, groupName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				// Insert the state at the same index as the proxy, so entry i of the proxy list
				// and entry i of the state list always describe the same item. For example, with
				// items [A, B] and position 1, the new group lands between A and B in both lists.
				this.getToolBarState().getToolBarItemsCollection().add(position, (GroupState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new IFrame item; the rules are the same as for groups, including the name clash
	 * with items of any kind.
	 */
	public IFrame createToolBarItemAsIFrame(String iFrameName) throws CreateException {
		String location = "createToolBarItemAsIFrame()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(iFrameName)) {
					String lMessage = "IFrame \"" + iFrameName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				IFrameProxy lProxy = new IFrameProxy(_mRoot, iFrameName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((IFrameState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts an IFrame at the given index in both the proxy list and the state list.
	 */
	public IFrame createToolBarItemAsIFrame(String iFrameName, int position) throws CreateException {
		String location = "createToolBarItemAsIFrame()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(iFrameName)) {
					String lMessage = "IFrame \"" + iFrameName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				IFrameProxy lProxy = new IFrameProxy(_mRoot, iFrameName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (IFrameState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new image item. The order of steps matches the group variant.
	 */
	public Image createToolBarItemAsImage(String imageName) throws CreateException {
		String location = "createToolBarItemAsImage()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(imageName)) {
					String lMessage = "Image \"" + imageName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ImageProxy lProxy = new ImageProxy(_mRoot, imageName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((ImageState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts an image at the given index; the same index keeps proxies and states aligned.
	 */
	public Image createToolBarItemAsImage(String imageName, int position) throws CreateException {
		String location = "createToolBarItemAsImage()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(imageName)) {
					String lMessage = "Image \"" + imageName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				ImageProxy lProxy = new ImageProxy(_mRoot, imageName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (ImageState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new input field item, rejecting illegal names and names already used by any item.
	 */
	public InputField createToolBarItemAsInputField(String inputFieldName) throws CreateException {
		String location = "createToolBarItemAsInputField()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((InputFieldState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts an input field at the given index in both collections.
	 */
	public InputField createToolBarItemAsInputField(String inputFieldName, int position) throws CreateException {
		String location = "createToolBarItemAsInputField()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (InputFieldState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new invisible element item. The order of checks, inserts and events matches the
	 * other kinds.
	 */
	public InvisibleElement createToolBarItemAsInvisibleElement(String invisibleElementName) throws CreateException {
		String location = "createToolBarItemAsInvisibleElement()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((InvisibleElementState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts an invisible element at the given index in both collections.
	 */
	public InvisibleElement createToolBarItemAsInvisibleElement(String invisibleElementName, int position) throws CreateException {
		String location = "createToolBarItemAsInvisibleElement()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (InvisibleElementState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new label item, with the same name checks as the other kinds.
	 */
	public Label createToolBarItemAsLabel(String labelName) throws CreateException {
		String location = "createToolBarItemAsLabel()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LabelProxy lProxy = new LabelProxy(_mRoot, labelName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((LabelState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts a label at the given index in both collections.
	 */
	public Label createToolBarItemAsLabel(String labelName, int position) throws CreateException {
		String location = "createToolBarItemAsLabel()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LabelProxy lProxy = new LabelProxy(_mRoot, labelName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (LabelState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends a new layout item, with the same name checks as the other kinds.
	 */
	public Layout createToolBarItemAsLayout(String layoutName) throws CreateException {
		String location = "createToolBarItemAsLayout()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LayoutProxy lProxy = new LayoutProxy(_mRoot, layoutName, this);
				this.getToolBarItemsCollection().add(lProxy);
				this.getToolBarState().getToolBarItemsCollection().add((LayoutState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts a layout at the given index in both collections.
	 */
	public Layout createToolBarItemAsLayout(String layoutName, int position) throws CreateException {
		String location = "createToolBarItemAsLayout()";
		synchronized(_mMetamodel) {
			try {
				this._prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasToolBarItem(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, location, lMessage);
					}
					throw new CreateException(lMessage);
				}

				LayoutProxy lProxy = new LayoutProxy(_mRoot, layoutName, this);
				this.getToolBarItemsCollection().add(position, lProxy);
				this.getToolBarState().getToolBarItemsCollection().add(position, (LayoutState)lProxy._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

  /**
 * Proxy implementation of a {@link ToolBar}. Tool bar items of each kind can be
 * created, either appended or inserted at a position. Each create method checks
 * the name, rejects duplicates, and registers the new item in the model and state.
 */


  /** Creates a new <code>LayoutData</code> object.
   *
   * @param  layoutDataName  The unique name of the object to be created.
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLayoutData(String,int)
   */
  public LayoutData createToolBarItemAsLayoutData(String layoutDataName)
      throws CreateException
  {
    // Label for log entries. The positional overload uses the same label, so log lines do not show
    // whether an append or an insert failed.
    final String method = "createToolBarItemAsLayoutData()";
    LayoutDataProxy lProxy;
    // Locks the shared metamodel rather than this proxy. Creations anywhere in the same model
    // therefore run one at a time, and no other thread can add a same-named item between the
    // duplicate check and the add.
    synchronized(_mMetamodel) {
      try {
        // Runs before the name is looked at. If it throws a DataStateException, nothing is added
        // and the call ends with a CreateException.
        this._prepareForModify();
        try {
          // The name is validated before the duplicate lookup, so an illegal name is always
          // reported as illegal and never as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(layoutDataName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LayoutData name \"" + layoutDataName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause, so the callers see the naming service's
          // reason.
          throw new CreateException(lMessage, ex);
        }
        // The lookup is by name alone, whatever kind of item holds it. A LayoutData cannot reuse
        // the name of an existing LinkToURL, Point or any other tool bar item.
        if(this.hasToolBarItem(layoutDataName)) {
          final String lMessage = "LayoutData \"" + layoutDataName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // The new proxy is given this tool bar as parent. It stays unreachable from the model
        // until the adds below.
        lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);
        // The proxy list and the state list are appended in the same step order, so proxy i and
        // state i always describe the same item.
        this.getToolBarItemsCollection().add(lProxy);
        // The state is built from the proxy just created, and the cast matches that proxy's kind.
        this.getToolBarState().getToolBarItemsCollection().add((LayoutDataState)lProxy._createState());
        // Events fire only after both lists hold the new item, so listeners can already find it.
        // With eventing off, no notification is sent, not even later.
        if(this._mRoot.isEventingEnabled()) {
          // The tool bar's sub-object event is sent before the item's own creation event. Every
          // create method keeps this order and uses the same "ToolBarItems" role.
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        // Wraps state errors so that callers only ever see CreateException from this method.
        throw new CreateException(ex);
      }
    }
    // Reached only when no exception was thrown, and then lProxy is always assigned.
    return lProxy;
  }


  /** Creates a new <code>LayoutData</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  layoutDataName The unique name of the object to be created.
   * @param  position       The zero-based position at which the created object
   *                        will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLayoutData(String)
   */
  public LayoutData createToolBarItemAsLayoutData(String layoutDataName, int position)
      throws CreateException
  {
    // Same label as the appending overload.
    final String method = "createToolBarItemAsLayoutData()";
    LayoutDataProxy lProxy;
    // Same model-wide lock as the appending form, so the position refers to the list as it is
    // while the lock is held.
    synchronized(_mMetamodel) {
      try {
        // As in the appending form, this runs before any validation.
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(layoutDataName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LayoutData name \"" + layoutDataName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // The duplicate rule is independent of position. A clash is rejected before anything is
        // inserted.
        if(this.hasToolBarItem(layoutDataName)) {
          final String lMessage = "LayoutData \"" + layoutDataName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LayoutDataProxy(this._mRoot, layoutDataName, this);

        // Position is zero-based over the existing items. With three items, position 1 puts the
        // new item second and shifts the old items at 1 and 2 to 2 and 3. Position 3 is the same
        // as appending.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Must use exactly the same position as the proxy insert above. Otherwise proxies and
        // states would no longer line up by index.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LayoutDataState)lProxy._createState());

        // Notification follows both inserts, as in the appending form.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToAction</code> object.
   *
   * @param  linkToActionName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToAction(String,int)
   */
  public LinkToAction createToolBarItemAsLinkToAction(String linkToActionName)
      throws CreateException
  {
    // Shared by both LinkToAction overloads.
    final String method = "createToolBarItemAsLinkToAction()";
    LinkToActionProxy lProxy;
    // Serializes with every other create on this metamodel.
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          // The name check comes first, so a bad name is never reported as a duplicate.
          this.sNamingService.checkDevelopmentObjectName(linkToActionName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Checks the name against items of every kind, not only LinkToAction items.
        if(this.hasToolBarItem(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);
        // Appended in step with the state below, keeping the indexes of both lists aligned.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((LinkToActionState)lProxy._createState());
        // Events are sent only once both lists contain the item.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToAction</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  linkToActionName The unique name of the object to be created.
   * @param  position         The zero-based position at which the created object
   *                          will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToAction(String)
   */
  public LinkToAction createToolBarItemAsLinkToAction(String linkToActionName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToActionName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(this._mRoot, linkToActionName, this);

        // Zero-based insert. Later items move up by one, for example an item at 2 moves to 3.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position as the proxy insert, so both lists stay aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LinkToActionState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToURL</code> object.
   *
   * @param  linkToURLName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToURL(String,int)
   */
  public LinkToURL createToolBarItemAsLinkToURL(String linkToURLName)
      throws CreateException
  {
    // Shared by both LinkToURL overloads.
    final String method = "createToolBarItemAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        // Any DataStateException from here becomes a CreateException before the name is checked.
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToURLName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // A LinkToURL name must be unique among all tool bar items.
        if(this.hasToolBarItem(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);
        // Proxy and state are appended together so their indexes match.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((LinkToURLState)lProxy._createState());
        // Events go out only after the item is in both lists.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>LinkToURL</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  linkToURLName The unique name of the object to be created.
   * @param  position      The zero-based position at which the created object
   *                       will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsLinkToURL(String)
   */
  public LinkToURL createToolBarItemAsLinkToURL(String linkToURLName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(linkToURLName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(this._mRoot, linkToURLName, this);

        // Zero-based. A position equal to the current item count appends.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Uses the same position as the proxy, keeping the lists index-aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (LinkToURLState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>NumericValue</code> object.
   *
   * @param  numericValueName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsNumericValue(String,int)
   */
  public NumericValue createToolBarItemAsNumericValue(String numericValueName)
      throws CreateException
  {
    // Shared by both NumericValue overloads.
    final String method = "createToolBarItemAsNumericValue()";
    NumericValueProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(numericValueName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "NumericValue name \"" + numericValueName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Rejects a name already used by any tool bar item, whatever its kind.
        if(this.hasToolBarItem(numericValueName)) {
          final String lMessage = "NumericValue \"" + numericValueName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);
        // Appended in step with its state.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((NumericValueState)lProxy._createState());
        // The parent event is sent first, then the item's own creation event.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>NumericValue</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  numericValueName The unique name of the object to be created.
   * @param  position         The zero-based position at which the created object
   *                          will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsNumericValue(String)
   */
  public NumericValue createToolBarItemAsNumericValue(String numericValueName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsNumericValue()";
    NumericValueProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(numericValueName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "NumericValue name \"" + numericValueName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(numericValueName)) {
          final String lMessage = "NumericValue \"" + numericValueName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new NumericValueProxy(this._mRoot, numericValueName, this);

        // Inserts at the zero-based position and shifts later items by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position for the state keeps proxies and states aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (NumericValueState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>Point</code> object.
   *
   * @param  pointName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsPoint(String,int)
   */
  public Point createToolBarItemAsPoint(String pointName)
      throws CreateException
  {
    // Shared by both Point overloads.
    final String method = "createToolBarItemAsPoint()";
    PointProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(pointName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "Point name \"" + pointName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Point names share one namespace with all other tool bar items.
        if(this.hasToolBarItem(pointName)) {
          final String lMessage = "Point \"" + pointName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new PointProxy(this._mRoot, pointName, this);
        // The proxy and state lists grow together.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((PointState)lProxy._createState());
        // Events are sent only after both adds.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>Point</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  pointName The unique name of the object to be created.
   * @param  position  The zero-based position at which the created object
   *                   will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsPoint(String)
   */
  public Point createToolBarItemAsPoint(String pointName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsPoint()";
    PointProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(pointName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "Point name \"" + pointName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(pointName)) {
          final String lMessage = "Point \"" + pointName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new PointProxy(this._mRoot, pointName, this);

        // Zero-based. Items at or after the position move up by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Must match the proxy's position so index i still pairs proxy and state.
        this.getToolBarState().getToolBarItemsCollection().add(position, (PointState)lProxy._createState());

        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButton</code> object.
   *
   * @param  radioButtonName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButton(String,int)
   */
  public RadioButton createToolBarItemAsRadioButton(String radioButtonName)
      throws CreateException
  {
    // Shared by both RadioButton overloads.
    final String method = "createToolBarItemAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Rejects a name used by any tool bar item, not only by radio buttons.
        if(this.hasToolBarItem(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(this._mRoot, radioButtonName, this);
        // Appended together with its state.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((RadioButtonState)lProxy._createState());
        // Listeners are notified only after the item is in both lists.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButton</code> object and inserts it into the
   * list of tool bar items. <p>
   *
   * Any existing tool bar items which follow the inserted tool bar item 
   * position will be shifted to make room for the new object to be inserted.
   *
   * @param  radioButtonName The unique name of the object to be created.
   * @param  position        The zero-based position at which the created object
   *                         will be placed in the list of tool bar items.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButton(String)
   */
  public RadioButton createToolBarItemAsRadioButton(String radioButtonName, int position)
      throws CreateException
  {
    final String method = "createToolBarItemAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if(this.hasToolBarItem(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(this._mRoot, radioButtonName, this);
        // Zero-based insert. With two items, position 0 puts the new item first and moves both old
        // items up by one.
        this.getToolBarItemsCollection().add(position, lProxy);
        // Same position as the proxy insert, so the lists stay aligned.
        this.getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonState)lProxy._createState());
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /** Creates a new <code>RadioButtonGroupByIndex</code> object.
   *
   * @param  radioButtonGroupByIndexName The unique name of the object to be created.
   *
   * @return The created object.
   *
   * @exception CreateException Thrown if the object cannot be created.
   *
   * @see #createToolBarItemAsRadioButtonGroupByIndex(String,int)
   */
  public RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName)
      throws CreateException
  {
    // Only an appending form is defined for this kind.
    final String method = "createToolBarItemAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        this._prepareForModify();
        try {
          this.sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        }
        catch(IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
              + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Name uniqueness covers every tool bar item kind.
        if(this.hasToolBarItem(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName
              + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, radioButtonGroupByIndexName, this);
        // Proxy and state are appended in the same order to keep their indexes paired.
        this.getToolBarItemsCollection().add(lProxy);
        this.getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByIndexState)lProxy._createState());
        // Events are sent after both lists are updated, with the parent event first.
        if(this._mRoot.isEventingEnabled()) {
          this._notifySubObjectCreated("ToolBarItems", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
 * Proxy side of a toolbar. Every create method runs the same steps under the metamodel lock:
 * prepare for modification, check the name, reject a name already in use, build the child proxy,
 * store the proxy and its state, then fire events. A throw before the two adds leaves both item
 * collections unchanged.
 */


    /**
     * Inserts a RadioButtonGroupByIndex at the given index among the toolbar items and returns its
     * proxy. Throws CreateException for a rejected name, a name already used by a toolbar item, or
     * a data state error.
     */
    public RadioButtonGroupByIndex createToolBarItemAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByIndex()" ; 

      RadioButtonGroupByIndexProxy lProxy ;
      // Held across the duplicate check and the inserts, so two callers cannot both pass
      // hasToolBarItem with the same name and both add it.
      synchronized (_mMetamodel)
      {
        try
        {
          // Runs before the name is looked at, so its DataStateException surfaces as the wrapped
          // CreateException below, even for a name that would also fail the check.
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByIndexName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByIndex name \""
                + radioButtonGroupByIndexName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByIndex()",
                lMessage);
            }
            // The naming exception is kept as cause so the specific reason reaches the caller.
            throw new CreateException(lMessage, ex);
          }

          // Only the name is passed, so an existing item of any type blocks this one, not just
          // another RadioButtonGroupByIndex.
          if (hasToolBarItem(radioButtonGroupByIndexName))
          {
            String lMessage =
              "RadioButtonGroupByIndex \""
                + radioButtonGroupByIndexName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByIndex()",
                lMessage);
            }
            // Neither this CreateException nor the one above is caught by the DataStateException
            // handler, so both reach the caller unwrapped.
            throw new CreateException(lMessage);
          }
          // The toolbar passes itself as parent. The proxy is built only after both checks pass,
          // so a rejected call creates nothing.
          lProxy =
            new RadioButtonGroupByIndexProxy(
              _mRoot,
              radioButtonGroupByIndexName,
              this);

          // The proxy list and the state list get the same index, so entry i of one matches entry
          // i of the other. Any change to one of these two inserts must be made to the other.
          getToolBarItemsCollection().add(position, lProxy);
          // The cast assumes _createState on this proxy returns a RadioButtonGroupByIndexState.
          getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonGroupByIndexState) lProxy._createState());

          // Listeners are told only when the root has eventing on. The parent reports the new
          // sub-object under "ToolBarItems" before the child announces its own creation.
          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          // Wraps data state failures from _prepareForModify and the state access, keeping the
          // original as cause.
          throw new CreateException(ex);
        }
      }

      // Set inside the lock on every path that does not throw, and returned after the lock is
      // released.
      return lProxy ;
    }


    /**
     * Appends a RadioButtonGroupByKey after the existing toolbar items. It uses the same checks,
     * order and exceptions as the index variant above.
     */
    public RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String radioButtonGroupByKeyName)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByKey()" ; 

      RadioButtonGroupByKeyProxy lProxy ;
      // Same lock as every other create method, so the check-then-add cannot interleave with
      // another create on this metamodel.
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByKeyName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByKey name \""
                + radioButtonGroupByKeyName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // The duplicate check spans all toolbar item types, not only RadioButtonGroupByKey.
          if (hasToolBarItem(radioButtonGroupByKeyName))
          {
            String lMessage =
              "RadioButtonGroupByKey \""
                + radioButtonGroupByKeyName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RadioButtonGroupByKeyProxy(
              _mRoot,
              radioButtonGroupByKeyName,
              this);

          // Both lists are appended to, so they stay aligned only while they hold the same number
          // of entries.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RadioButtonGroupByKeyState) lProxy._createState());

          // Events go out only after both collections hold the new item.
          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RadioButtonGroupByKey at the given index. Validation and events match the append
     * variant.
     */
    public RadioButtonGroupByKey createToolBarItemAsRadioButtonGroupByKey(String radioButtonGroupByKeyName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRadioButtonGroupByKey()" ; 

      RadioButtonGroupByKeyProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            radioButtonGroupByKeyName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RadioButtonGroupByKey name \""
                + radioButtonGroupByKeyName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(radioButtonGroupByKeyName))
          {
            String lMessage =
              "RadioButtonGroupByKey \""
                + radioButtonGroupByKeyName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRadioButtonGroupByKey()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RadioButtonGroupByKeyProxy(
              _mRoot,
              radioButtonGroupByKeyName,
              this);

          // The same index goes to the proxy and the state list to keep them in step.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RadioButtonGroupByKeyState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a RasterData item to the toolbar items. A rejected or duplicate name throws
     * CreateException before anything is created.
     */
    public RasterData createToolBarItemAsRasterData(String rasterDataName)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterData()" ; 

      RasterDataProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterDataName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterData name \""
                + rasterDataName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Any existing toolbar item with this name blocks creation, whatever its type.
          if (hasToolBarItem(rasterDataName))
          {
            String lMessage =
              "RasterData \""
                + rasterDataName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterDataProxy(
              _mRoot,
              rasterDataName,
              this);

          // Proxy first, state second, both appended, matching the order used by every other
          // create method here.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RasterDataState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RasterData item at the given index. The checks are the same as for appending.
     */
    public RasterData createToolBarItemAsRasterData(String rasterDataName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterData()" ; 

      RasterDataProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterDataName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterData name \""
                + rasterDataName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(rasterDataName))
          {
            String lMessage =
              "RasterData \""
                + rasterDataName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterData()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterDataProxy(
              _mRoot,
              rasterDataName,
              this);

          // Proxy and state share one index so their lists stay parallel.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RasterDataState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a RasterLayout item to the toolbar items, with the usual name and duplicate checks.
     */
    public RasterLayout createToolBarItemAsRasterLayout(String rasterLayoutName)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterLayout()" ; 

      RasterLayoutProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterLayoutName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterLayout name \""
                + rasterLayoutName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // The check takes only the name, so items of other types share this namespace.
          if (hasToolBarItem(rasterLayoutName))
          {
            String lMessage =
              "RasterLayout \""
                + rasterLayoutName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterLayoutProxy(
              _mRoot,
              rasterLayoutName,
              this);

          // Appended to both lists, which keeps them aligned when they start the same length.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((RasterLayoutState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a RasterLayout item at the given index among the toolbar items.
     */
    public RasterLayout createToolBarItemAsRasterLayout(String rasterLayoutName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsRasterLayout()" ; 

      RasterLayoutProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            rasterLayoutName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "RasterLayout name \""
                + rasterLayoutName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(rasterLayoutName))
          {
            String lMessage =
              "RasterLayout \""
                + rasterLayoutName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsRasterLayout()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new RasterLayoutProxy(
              _mRoot,
              rasterLayoutName,
              this);

          // The same index in both lists keeps entry i of the proxies paired with entry i of the
          // states.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (RasterLayoutState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a ScrollContainer item. Failures before the adds leave the toolbar unchanged.
     */
    public ScrollContainer createToolBarItemAsScrollContainer(String scrollContainerName)
      throws CreateException
    {
      String method = "createToolBarItemAsScrollContainer()" ; 

      ScrollContainerProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            scrollContainerName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "ScrollContainer name \""
                + scrollContainerName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // A name taken by any toolbar item, of any type, is rejected here.
          if (hasToolBarItem(scrollContainerName))
          {
            String lMessage =
              "ScrollContainer \""
                + scrollContainerName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new ScrollContainerProxy(
              _mRoot,
              scrollContainerName,
              this);

          // Both lists grow by one entry, proxy first and then its state.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((ScrollContainerState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a ScrollContainer item at the given index.
     */
    public ScrollContainer createToolBarItemAsScrollContainer(String scrollContainerName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsScrollContainer()" ; 

      ScrollContainerProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            scrollContainerName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "ScrollContainer name \""
                + scrollContainerName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(scrollContainerName))
          {
            String lMessage =
              "ScrollContainer \""
                + scrollContainerName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsScrollContainer()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new ScrollContainerProxy(
              _mRoot,
              scrollContainerName,
              this);

          // Proxy and state go to the same index, keeping the two lists parallel.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (ScrollContainerState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a Series item to the toolbar items, with the usual checks.
     */
    public Series createToolBarItemAsSeries(String seriesName)
      throws CreateException
    {
      String method = "createToolBarItemAsSeries()" ; 

      SeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            seriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "Series name \""
                + seriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Only the name is compared, so any existing item type blocks it.
          if (hasToolBarItem(seriesName))
          {
            String lMessage =
              "Series \""
                + seriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SeriesProxy(
              _mRoot,
              seriesName,
              this);

          // Both lists are appended to, keeping proxies and states paired by position.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((SeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Inserts a Series item at the given index.
     */
    public Series createToolBarItemAsSeries(String seriesName, int position)
      throws CreateException
    {
      String method = "createToolBarItemAsSeries()" ; 

      SeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            seriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "Series name \""
                + seriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          if (hasToolBarItem(seriesName))
          {
            String lMessage =
              "Series \""
                + seriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SeriesProxy(
              _mRoot,
              seriesName,
              this);

          // The same index for proxy and state keeps the lists in step.
          getToolBarItemsCollection().add(position, lProxy);
          getToolBarState().getToolBarItemsCollection().add(position, (SeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }


    /**
     * Appends a SimpleSeries item to the toolbar items. It follows the same steps and raises the
     * same exceptions as the other create methods.
     */
    public SimpleSeries createToolBarItemAsSimpleSeries(String simpleSeriesName)
      throws CreateException
    {
      String method = "createToolBarItemAsSimpleSeries()" ; 

      SimpleSeriesProxy lProxy ;
      synchronized (_mMetamodel)
      {
        try
        {
          _prepareForModify();
          try
          {
            sNamingService.checkDevelopmentObjectName(
            simpleSeriesName);
          }
          catch (IllegalNamingException ex)
          {
            String lMessage =
              "SimpleSeries name \""
                + simpleSeriesName
                + "\" is empty or contains illegal characters";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSimpleSeries()",
                lMessage);
            }
            throw new CreateException(lMessage, ex);
          }

          // Any toolbar item already using this name, of any type, blocks creation.
          if (hasToolBarItem(simpleSeriesName))
          {
            String lMessage =
              "SimpleSeries \""
                + simpleSeriesName
                + "\" already exists (ignoring case)";
            if (sLocation.beError())
            {
              sCategoryMisc.errorT(
                sLocation,
                "createToolBarItemAsSimpleSeries()",
                lMessage);
            }
            throw new CreateException(lMessage);
          }
          lProxy =
            new SimpleSeriesProxy(
              _mRoot,
              simpleSeriesName,
              this);

          // Proxy and state are both appended so their positions keep matching.
          getToolBarItemsCollection().add(lProxy);
          getToolBarState().getToolBarItemsCollection().add((SimpleSeriesState) lProxy._createState());

          if (_mRoot.isEventingEnabled())
          {
            _notifySubObjectCreated("ToolBarItems", lProxy);
            lProxy._notifyObjectCreated();
          }
        }
        catch (DataStateException ex)
        {
          throw new CreateException(ex);
        }
      }

      return lProxy ;
    }

  /**
 * Proxy for a tool bar view element. Provides methods that create items inside
 * the tool bar, each in an appended and a positioned variant, and register them
 * with the tool bar's collection and its state.
 */

   /**
    * <p>Creates a new simple series as tool bar item with specified name.</p>
    * <p>The simple series tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A simple series with the same name already exists.
    */
   public SimpleSeries createToolBarItemAsSimpleSeries(String simpleSeriesName, int position)
      throws CreateException
   {
      // The positioned variants reuse this string as the log method name, so log entries do not
      // tell an append from an insert.
      String method = "createToolBarItemAsSimpleSeries()";

      // Declared outside the lock so the proxy can be returned after the lock is released. Every
      // path that reaches the return has assigned it; every other path throws.
      SimpleSeriesProxy lProxy;
      // The lock is the shared metamodel, not this proxy. For all writers that lock the same
      // object, validation, the duplicate check and both inserts happen as one step, so no one can
      // add the same name between hasToolBarItem and the add.
      synchronized (_mMetamodel) {
         try {
            // Runs before any check, so a DataStateException here aborts the call with nothing
            // changed. The outer catch turns it into a CreateException.
            _prepareForModify();

            try {
               // The name is validated before the duplicate check, so an illegal name is reported
               // as illegal even if a matching item exists.
               sNamingService.checkDevelopmentObjectName(simpleSeriesName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "SimpleSeries name \"" + simpleSeriesName
                     + "\" is empty or contains illegal characters";
               // Only the log entry depends on the severity; the exception is thrown either way.
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               // The naming exception is kept as the cause. Callers see only CreateException from
               // this method.
               throw new CreateException(lMessage, ex);
            }

            // The check takes only the name, not the item kind. Every create method in this class
            // uses it, so one name cannot be shared by a simple series and, say, a tab. Whether
            // case is ignored is decided by hasToolBarItem; the message only states it.
            if (hasToolBarItem(simpleSeriesName)) {
               String lMessage =
                  "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            // The proxy is created only after both checks pass, so a rejected name leaves no
            // object behind.
            lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
            // The proxy list and the state list get the same position, so item i of one stays
            // paired with state i of the other. For example, with items [A, B] and position 1,
            // both lists become [A, new, B].
            getToolBarItemsCollection().add(position, lProxy);

            // The state is created from the new proxy only at this point. The cast fixes the state
            // type this list receives for a simple series.
            getToolBarState().getToolBarItemsCollection().add(position,
               (SimpleSeriesState) lProxy._createState());

            // Events fire only after both lists hold the new item, so listeners find it in place.
            // The tool bar announces the child under the "ToolBarItems" role before the child
            // announces its own creation.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            // Any DataStateException raised inside the try leaves as a CreateException with the
            // original as cause.
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab as tool bar item with specified name.</p>
    * <p>The tab tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab with the same name already exists.
    */
   public Tab createToolBarItemAsTab(String tabName)
      throws CreateException
   {
      // Shared with the positioned overload, so its log entries carry the same method name.
      String method = "createToolBarItemAsTab()";

      TabProxy lProxy;
      // Same lock and step order as createToolBarItemAsSimpleSeries; the checks must stay inside
      // the lock.
      synchronized (_mMetamodel) {
         try {
            // A failure here surfaces as CreateException before the name is even checked.
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Tab name \"" + tabName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // Rejects a name already used by any tool bar item, whatever its kind.
            if (hasToolBarItem(tabName)) {
               String lMessage =
                  "Tab \"" + tabName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabProxy(_mRoot, tabName, this);
            // Appended variant: proxy and state both go to the end of their lists. This keeps them
            // paired only while the two lists have equal length.
            getToolBarItemsCollection().add(lProxy);

            // Must follow the proxy add so the state lands at the matching index.
            getToolBarState().getToolBarItemsCollection().add((TabState) lProxy._createState());

            // Notification waits until both lists are updated, as in every create method here.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab as tool bar item with specified name.</p>
    * <p>The tab tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab with the same name already exists.
    */
   public Tab createToolBarItemAsTab(String tabName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTab()";

      TabProxy lProxy;
      synchronized (_mMetamodel) {
         try {
            // Checked under the lock before validation, as in the appended form.
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Tab name \"" + tabName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tabName)) {
               String lMessage =
                  "Tab \"" + tabName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabProxy(_mRoot, tabName, this);
            // Inserted at the same index in both lists. Position 0 puts the tab in front of all
            // existing items in both.
            getToolBarItemsCollection().add(position, lProxy);

            // Uses the same position as the proxy insert above; using different values would break
            // the pairing by index.
            getToolBarState().getToolBarItemsCollection().add(position,
               (TabState) lProxy._createState());

            // The parent event comes first, then the tab's own creation event.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab strip as tool bar item with specified name.</p>
    * <p>The tab strip tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab strip with the same name already exists.
    */
   public TabStrip createToolBarItemAsTabStrip(String tabStripName)
      throws CreateException
   {
      String method = "createToolBarItemAsTabStrip()";

      TabStripProxy lProxy;
      // Same lock as the other create methods, so name checks and inserts of different item kinds
      // cannot interleave.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabStripName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // The duplicate check sees tabs, tables and every other item kind, not only tab
            // strips.
            if (hasToolBarItem(tabStripName)) {
               String lMessage =
                  "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabStripProxy(_mRoot, tabStripName, this);
            // Appends the proxy; the state is appended next so both ends stay aligned.
            getToolBarItemsCollection().add(lProxy);

            // The cast fixes the state type for a tab strip; the state comes from the proxy just
            // added.
            getToolBarState().getToolBarItemsCollection().add(
               (TabStripState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tab strip as tool bar item with specified name.</p>
    * <p>The tab strip tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tab strip with the same name already exists.
    */
   public TabStrip createToolBarItemAsTabStrip(String tabStripName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTabStrip()";

      TabStripProxy lProxy;
      // Same order as the appended variant: prepare, validate name, check duplicates, then insert.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tabStripName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tabStripName)) {
               String lMessage =
                  "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TabStripProxy(_mRoot, tabStripName, this);
            // The same position goes to both lists, keeping proxy and state paired by index.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TabStripState) lProxy._createState());

            // Nothing is announced unless the root has eventing enabled; the lists are updated
            // either way.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new table as tool bar item with specified name.</p>
    * <p>The table tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A table with the same name already exists.
    */
   public Table createToolBarItemAsTable(String tableName)
      throws CreateException
   {
      String method = "createToolBarItemAsTable()";

      TableProxy lProxy;
      // The metamodel lock covers the whole sequence, including notification.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Table name \"" + tableName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // A name already used by an item of another kind is rejected here as well.
            if (hasToolBarItem(tableName)) {
               String lMessage =
                  "Table \"" + tableName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableProxy(_mRoot, tableName, this);
            // Appended variant: proxy first, then the state at the end of the state list.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TableState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new table as tool bar item with specified name.</p>
    * <p>The table tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A table with the same name already exists.
    */
   public Table createToolBarItemAsTable(String tableName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTable()";

      TableProxy lProxy;
      // Same steps as the appended table variant, with an explicit position.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "Table name \"" + tableName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableName)) {
               String lMessage =
                  "Table \"" + tableName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableProxy(_mRoot, tableName, this);
            // Proxy and state share this position. With three items and position 3, both lists
            // append at the end.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TableState) lProxy._createState());

            // Listeners see the table only after it sits at the given position in both lists.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tableColumn as tool bar item with specified name.</p>
    * <p>The tableColumn tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tableColumn with the same name already exists.
    */
   public TableColumn createToolBarItemAsTableColumn(String tableColumnName)
      throws CreateException
   {
      String method = "createToolBarItemAsTableColumn()";

      TableColumnProxy lProxy;
      // The metamodel lock is held while the name is checked and the item is added.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableColumnName)) {
               String lMessage =
                  "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
            // Appended to the end, paired with the state appended just below.
            getToolBarItemsCollection().add(lProxy);

            // The cast fixes the state type this list receives for a table column.
            getToolBarState().getToolBarItemsCollection().add(
               (TableColumnState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new tableColumn as tool bar item with specified name.</p>
    * <p>The tableColumn tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A tableColumn with the same name already exists.
    */
   public TableColumn createToolBarItemAsTableColumn(String tableColumnName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTableColumn()";

      TableColumnProxy lProxy;
      // Same steps as the appended form, with the position applied to both lists.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(tableColumnName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TableColumn name \"" + tableColumnName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(tableColumnName)) {
               String lMessage =
                  "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
            // The same index goes to both lists, so the new column's state sits beside its proxy.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TableColumnState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textEdit as tool bar item with specified name.</p>
    * <p>The textEdit tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textEdit with the same name already exists.
    */
   public TextEdit createToolBarItemAsTextEdit(String textEditName)
      throws CreateException
   {
      String method = "createToolBarItemAsTextEdit()";

      TextEditProxy lProxy;
      // Same lock and step order as the other create methods.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // Blocks any name already present among the tool bar items.
            if (hasToolBarItem(textEditName)) {
               String lMessage =
                  "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextEditProxy(_mRoot, textEditName, this);
            // Appended variant: proxy and state both go to the end.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TextEditState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textEdit as tool bar item with specified name.</p>
    * <p>The textEdit tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textEdit with the same name already exists.
    */
   public TextEdit createToolBarItemAsTextEdit(String textEditName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTextEdit()";

      TextEditProxy lProxy;
      // Prepare, validate and check for duplicates before anything is inserted.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textEditName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(textEditName)) {
               String lMessage =
                  "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextEditProxy(_mRoot, textEditName, this);
            // Both lists take the new item at this position, keeping the pairing by index.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TextEditState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textView as tool bar item with specified name.</p>
    * <p>The textView tool bar item will be appended to the existing tool bar items.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textView with the same name already exists.
    */
   public TextView createToolBarItemAsTextView(String textViewName)
      throws CreateException
   {
      String method = "createToolBarItemAsTextView()";

      TextViewProxy lProxy;
      // The metamodel lock serialises this with every other create method here.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            // A text view cannot reuse a name held by any other tool bar item.
            if (hasToolBarItem(textViewName)) {
               String lMessage =
                  "TextView \"" + textViewName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextViewProxy(_mRoot, textViewName, this);
            // The proxy goes to the end; its state is appended right after.
            getToolBarItemsCollection().add(lProxy);

            getToolBarState().getToolBarItemsCollection().add((TextViewState) lProxy._createState());

            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

   /**
    * <p>Creates a new textView as tool bar item with specified name.</p>
    * <p>The textView tool bar item will be inserted at the specified position.</p>
    * 
    * @return Newly created tool bar item.
    * @exception CreateException A textView with the same name already exists.
    */
   public TextView createToolBarItemAsTextView(String textViewName, int position)
      throws CreateException
   {
      String method = "createToolBarItemAsTextView()";

      TextViewProxy lProxy;
      // Same sequence as the appended text view variant.
      synchronized (_mMetamodel) {
         try {
            _prepareForModify();

            try {
               sNamingService.checkDevelopmentObjectName(textViewName);
            } catch (IllegalNamingException ex) {
               String lMessage =
                  "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);
            }

            if (hasToolBarItem(textViewName)) {
               String lMessage =
                  "TextView \"" + textViewName + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }

            lProxy = new TextViewProxy(_mRoot, textViewName, this);
            // Proxy and state share this index. Position 1 on [A, B] gives [A, new, B] in both
            // lists.
            getToolBarItemsCollection().add(position, lProxy);

            getToolBarState().getToolBarItemsCollection().add(position,
               (TextViewState) lProxy._createState());

            // Notification comes last, once both lists hold the new text view.
            if (_mRoot.isEventingEnabled()) {
               _notifySubObjectCreated("ToolBarItems", lProxy);
               lProxy._notifyObjectCreated();
            }

         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }

  /**
 * Proxy for a tool bar in a view. Every create method below runs the same steps under the
 * metamodel lock: prepare for modification, check the name, reject a duplicate, build the item
 * proxy with this tool bar as parent, add it to the proxy item list, add its state to the tool bar
 * state item list, then fire events. The proxy list and the state list are kept in the same order,
 * so a new create method must add to both at the same index.
 */

////////////////////////////////////////////////////////////////////////////////


  public TimeValue createToolBarItemAsTimeValue(String timeValueName)
                                                throws CreateException
  {
    // Creates a TimeValue item at the end of the item list. Any failure, including a
    // DataStateException from preparing or from building the state, reaches the caller as a
    // CreateException. The positional overload uses the same method label, so log lines do not
    // tell the two apart.
    String method = "createToolBarItemAsTimeValue()";

    // Declared outside the lock so it can be returned after the lock is released; every path that
    // leaves it unset throws.
    TimeValueProxy lProxy;

    // The lock is the whole metamodel, not this tool bar, so creates on different tool bars of one
    // model also run one at a time.
    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        // The name check runs before the duplicate check, so a name that is both illegal and
        // already taken is reported as illegal.
        try
        { sNamingService.checkDevelopmentObjectName(timeValueName); }
        catch(IllegalNamingException ex)
        { String lMessage = "TimeValue name \""+timeValueName+"\" is empty or contains illegal characters";
          // The message is built even when error logging is off; only the write is skipped.
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        // A taken name fails before any proxy is built, so neither list is touched.
        if( hasToolBarItem(timeValueName) )
        { String lMessage = "TimeValue \""+timeValueName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create TimeValue
          lProxy = new TimeValueProxy(_mRoot,timeValueName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((TimeValueState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events fire only after both lists hold the item, so listeners find it already
              // linked in. The parent's sub-object event goes first, then the item's own creation
              // event. With eventing off, no event is sent.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    // The caller gets the live proxy, typed as the interface, not its state.
    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public TimeValue createToolBarItemAsTimeValue(String timeValueName, int position)
                                                throws CreateException
  {
    // Like the appending overload, but inserts at position in both lists. With three items and
    // position 1, the new item becomes the second one and the old second item moves to third, in
    // the proxy list and the state list alike. Position 0 puts it first.
    String method = "createToolBarItemAsTimeValue()";

    TimeValueProxy lProxy;

    // Same model-wide lock as the other create methods.
    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(timeValueName); }
        catch(IllegalNamingException ex)
        { String lMessage = "TimeValue name \""+timeValueName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(timeValueName) )
        { String lMessage = "TimeValue \""+timeValueName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create TimeValue
          lProxy = new TimeValueProxy(_mRoot,timeValueName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (TimeValueState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // As in the appending overload, events wait until both inserts are done, parent
              // event first.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBar createToolBarItemAsToolBar(String toolBarName)
                                            throws CreateException
  {
    // Creates a nested tool bar as an item of this one. The new ToolBarProxy has this tool bar as
    // its parent and offers the same create methods for its own items.
    String method = "createToolBarItemAsToolBar()";

    ToolBarProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBar name \""+toolBarName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarName) )
        { String lMessage = "ToolBar \""+toolBarName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBar
          lProxy = new ToolBarProxy(_mRoot,toolBarName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // The nested tool bar is announced only after it is in both lists of its parent.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBar createToolBarItemAsToolBar(String toolBarName, int position)
                                            throws CreateException
  {
    // Positional form of the nested tool bar create; the same index goes into the proxy list and
    // the state list.
    String method = "createToolBarItemAsToolBar()";

    ToolBarProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBar name \""+toolBarName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarName) )
        { String lMessage = "ToolBar \""+toolBarName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBar
          lProxy = new ToolBarProxy(_mRoot,toolBarName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarButton createToolBarItemAsToolBarButton(String toolBarButtonName)
                                                        throws CreateException
  {
    // Creates a ToolBarButton item at the end of both lists; name, duplicate, event and error
    // handling match the TimeValue create.
    String method = "createToolBarItemAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarButtonName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarButton name \""+toolBarButtonName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarButtonName) )
        { String lMessage = "ToolBarButton \""+toolBarButtonName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarButton
          lProxy = new ToolBarButtonProxy(_mRoot,toolBarButtonName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarButtonState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Parent event first, then the button's own creation event, and only when eventing
              // is on.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarButton createToolBarItemAsToolBarButton(String toolBarButtonName, int position)
                                                        throws CreateException
  {
    // Inserts a ToolBarButton at position in both lists, keeping them in step.
    String method = "createToolBarItemAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarButtonName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarButton name \""+toolBarButtonName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarButtonName) )
        { String lMessage = "ToolBarButton \""+toolBarButtonName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarButton
          lProxy = new ToolBarButtonProxy(_mRoot,toolBarButtonName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarButtonState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
                                                                           throws CreateException
  {
    // Creates a ToolBarDropDownByIndex item at the end of both lists, with the same checks and
    // order as the other creates.
    String method = "createToolBarItemAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByIndex name \""+toolBarDropDownByIndexName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByIndexName) )
        { String lMessage = "ToolBarDropDownByIndex \""+toolBarDropDownByIndexName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByIndex
          lProxy = new ToolBarDropDownByIndexProxy(_mRoot,toolBarDropDownByIndexName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByIndexState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events follow both adds, so listeners never see the item in one list only.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByIndex createToolBarItemAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position)
                                                                           throws CreateException
  {
    // Inserts a ToolBarDropDownByIndex at position in the proxy list and the state list alike.
    String method = "createToolBarItemAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByIndex name \""+toolBarDropDownByIndexName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByIndexName) )
        { String lMessage = "ToolBarDropDownByIndex \""+toolBarDropDownByIndexName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByIndex
          lProxy = new ToolBarDropDownByIndexProxy(_mRoot,toolBarDropDownByIndexName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarDropDownByIndexState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
                                                                      throws CreateException
  {
    // Creates a ToolBarDropDownByKey item at the end of both lists, with the same checks and order
    // as the other creates.
    String method = "createToolBarItemAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByKey name \""+toolBarDropDownByKeyName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByKeyName) )
        { String lMessage = "ToolBarDropDownByKey \""+toolBarDropDownByKeyName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByKey
          lProxy = new ToolBarDropDownByKeyProxy(_mRoot,toolBarDropDownByKeyName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarDropDownByKeyState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Parent event first, then the item's own creation event.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarDropDownByKey createToolBarItemAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position)
                                                                      throws CreateException
  {
    // Inserts a ToolBarDropDownByKey at position in both lists; the index must mean the same slot
    // in each.
    String method = "createToolBarItemAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarDropDownByKey name \""+toolBarDropDownByKeyName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarDropDownByKeyName) )
        { String lMessage = "ToolBarDropDownByKey \""+toolBarDropDownByKeyName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarDropDownByKey
          lProxy = new ToolBarDropDownByKeyProxy(_mRoot,toolBarDropDownByKeyName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarDropDownByKeyState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarInputField createToolBarItemAsToolBarInputField(String toolBarInputFieldName)
                                                                throws CreateException
  {
    // Creates a ToolBarInputField item at the end of both lists, with the same checks and order as
    // the other creates.
    String method = "createToolBarItemAsToolBarInputField()";

    ToolBarInputFieldProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarInputFieldName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarInputField name \""+toolBarInputFieldName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarInputFieldName) )
        { String lMessage = "ToolBarInputField \""+toolBarInputFieldName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarInputField
          lProxy = new ToolBarInputFieldProxy(_mRoot,toolBarInputFieldName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add((ToolBarInputFieldState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              // Events wait until the input field is in both lists.
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////


  public ToolBarInputField createToolBarItemAsToolBarInputField(String toolBarInputFieldName, int position)
                                                                throws CreateException
  {
    // Inserts a ToolBarInputField at position in both lists, so the proxy order and the state
    // order stay the same.
    String method = "createToolBarItemAsToolBarInputField()";

    ToolBarInputFieldProxy lProxy;

    synchronized(_mMetamodel)
    { try
      { _prepareForModify();

        try
        { sNamingService.checkDevelopmentObjectName(toolBarInputFieldName); }
        catch(IllegalNamingException ex)
        { String lMessage = "ToolBarInputField name \""+toolBarInputFieldName+"\" is empty or contains illegal characters";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage, ex);
        }

        if( hasToolBarItem(toolBarInputFieldName) )
        { String lMessage = "ToolBarInputField \""+toolBarInputFieldName+"\" already exists (ignoring case)";
          if( sLocation.beError() )
          { sCategoryMisc.errorT(sLocation,method,lMessage); }
          throw new CreateException(lMessage);
        }

        // create ToolBarInputField
          lProxy = new ToolBarInputFieldProxy(_mRoot,toolBarInputFieldName,this);

          // add to tool bar items
            getToolBarItemsCollection().add(position, lProxy);

          // update state
            getToolBarState().getToolBarItemsCollection().add(position, (ToolBarInputFieldState)lProxy._createState());

          // notify listeners
            if( _mRoot.isEventingEnabled() )
            { _notifySubObjectCreated( "ToolBarItems", lProxy);
              lProxy._notifyObjectCreated();
            }
          }
        catch(DataStateException ex)
        { throw new CreateException(ex); }
      }

    // Returned after the lock is released; by then both lists and all listeners already know the
    // item.
    return lProxy;
  }


////////////////////////////////////////////////////////////////////////////////



  /**
 * Proxy for a ToolBar. Each create method adds one named toolbar item and keeps the proxy item
 * list and the state item list in step. Every create method follows the same order: lock the
 * metamodel, prepare for modification, validate the name, reject a duplicate, add to both lists,
 * then fire events.
 */

	
	/**
	 * Appends a ToolBarSeparator as the last toolbar item and returns its proxy. Throws
	 * CreateException for an illegal or duplicate name or when the model cannot be modified.
	 */
	public ToolBarSeparator createToolBarItemAsToolBarSeparator(String toolBarSeparatorName) throws CreateException {
		String method = "createToolBarItemAsToolBarSeparator()";
		// Locks the shared metamodel rather than this proxy, so changes made through any proxy of
		// the same metamodel are serialized. The duplicate check and both inserts below therefore
		// act as one step for other threads.
		synchronized (_mMetamodel) { 
            try {
                // Runs before any validation, so a model that cannot be modified fails first. Its
                // DataStateException is wrapped into a CreateException by the outer catch.
                _prepareForModify();
                
                try {
                    // Rejects empty or illegal names before any proxy is built. The
                    // IllegalNamingException is kept as the cause of the CreateException so the
                    // naming service's reason is not lost.
                    sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarSeparator name " + "\"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
                    // Logging happens only when error severity is enabled for this location. The
                    // CreateException is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                // hasToolBarItem receives only the name, not the item kind, so the same check
                // applies whichever kind is being created. On a duplicate, nothing has been added
                // yet and the toolbar stays unchanged.
                if (hasToolBarItem(toolBarSeparatorName)) {
                    String lMessage = "ToolBarSeparator " + "\"" + toolBarSeparatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                // The new proxy shares this proxy's root and gets this toolbar as its parent.
                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
                // The proxy goes into this proxy's item list and its freshly created state into
                // the toolbar state's item list. Both lists grow by one and keep the same order.
                getToolBarItemsCollection().add(lProxy);
                // The cast narrows the created state to the element type stored in the toolbar
                // state's item collection.
                getToolBarState().getToolBarItemsCollection().add((ToolBarSeparatorState) lProxy._createState());
                
                // Events go out only after both lists hold the new item, so listeners find it in
                // the model. The parent's sub-object notification under the "ToolBarItems" role
                // comes before the item's own creation notification. With eventing off, the item
                // is still created and returned, but no event is sent.
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                // Wraps data-state failures, including those from _prepareForModify, so callers
                // only need to handle CreateException.
                throw new CreateException(ex);
            }
        }
	}

    /**
     * Works like the appending overload but inserts at position in both lists. Example: with items
     * A, B, C, position 1 gives A, new, B, C in the proxy list and the same order in the state
     * list.
     */
    public ToolBarSeparator createToolBarItemAsToolBarSeparator(String toolBarSeparatorName, int position) throws CreateException {
        // This method string equals the one in the appending overload, so log entries do not tell
        // the two overloads apart.
        String method = "createToolBarItemAsToolBarSeparator()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarSeparator name " + "\"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(toolBarSeparatorName)) {
                    String lMessage = "ToolBarSeparator " + "\"" + toolBarSeparatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
                // Both inserts use the same position, so the proxy list and the state list must
                // already have the same length and order. Only then do the new proxy and its state
                // end up at the same index.
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
	}
	   
    /**
     * Appends a TransparentContainer as the last toolbar item. The steps and failure cases match
     * createToolBarItemAsToolBarSeparator.
     */
    public TransparentContainer createToolBarItemAsTransparentContainer(String transparentContainerName) throws CreateException {
        String method = "createToolBarItemAsTransparentContainer()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(transparentContainerName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TransparentContainer name " + "\"" + transparentContainerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(transparentContainerName)) {
                    String lMessage = "TransparentContainer " + "\"" + transparentContainerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TransparentContainerState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TransparentContainer at position in both item lists. The same index must hold in
     * the proxy list and the state list.
     */
    public TransparentContainer createToolBarItemAsTransparentContainer(String transparentContainerName, int position) throws CreateException {
        String method = "createToolBarItemAsTransparentContainer()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(transparentContainerName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TransparentContainer name " + "\"" + transparentContainerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(transparentContainerName)) {
                    String lMessage = "TransparentContainer " + "\"" + transparentContainerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TransparentContainerState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a Tray as the last toolbar item. The steps and failure cases match the other create
     * methods of this class.
     */
    public Tray createToolBarItemAsTray(String trayName) throws CreateException {
        String method = "createToolBarItemAsTray()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(trayName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tray name " + "\"" + trayName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(trayName)) {
                    String lMessage = "Tray " + "\"" + trayName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TrayProxy lProxy = new TrayProxy(_mRoot, trayName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TrayState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a Tray at position in both item lists. The same index must hold in the proxy list
     * and the state list.
     */
    public Tray createToolBarItemAsTray(String trayName, int position) throws CreateException {
        String method = "createToolBarItemAsTray()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(trayName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tray name " + "\"" + trayName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(trayName)) {
                    String lMessage = "Tray " + "\"" + trayName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TrayProxy lProxy = new TrayProxy(_mRoot, trayName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TrayState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a Tree as the last toolbar item. The steps and failure cases match the other create
     * methods of this class.
     */
    public Tree createToolBarItemAsTree(String treeName) throws CreateException {
        String method = "createToolBarItemAsTree()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tree name " + "\"" + treeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeName)) {
                    String lMessage = "Tree " + "\"" + treeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeProxy lProxy = new TreeProxy(_mRoot, treeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a Tree at position in both item lists. The same index must hold in the proxy list
     * and the state list.
     */
    public Tree createToolBarItemAsTree(String treeName, int position) throws CreateException {
        String method = "createToolBarItemAsTree()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Tree name " + "\"" + treeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeName)) {
                    String lMessage = "Tree " + "\"" + treeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeProxy lProxy = new TreeProxy(_mRoot, treeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a TreeItemType as the last toolbar item. The steps and failure cases match the other
     * create methods of this class.
     */
    public TreeItemType createToolBarItemAsTreeItemType(String treeItemTypeName) throws CreateException {
        String method = "createToolBarItemAsTreeItemType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeItemTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeItemType name " + "\"" + treeItemTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeItemTypeName)) {
                    String lMessage = "TreeItemType " + "\"" + treeItemTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeItemTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TreeItemType at position in both item lists. The same index must hold in the proxy
     * list and the state list.
     */
    public TreeItemType createToolBarItemAsTreeItemType(String treeItemTypeName, int position) throws CreateException {
        String method = "createToolBarItemAsTreeItemType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeItemTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeItemType name " + "\"" + treeItemTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeItemTypeName)) {
                    String lMessage = "TreeItemType " + "\"" + treeItemTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeItemTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a TreeNodeType as the last toolbar item. The steps and failure cases match the other
     * create methods of this class.
     */
    public TreeNodeType createToolBarItemAsTreeNodeType(String treeNodeTypeName) throws CreateException {
        String method = "createToolBarItemAsTreeNodeType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeNodeType name " + "\"" + treeNodeTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeNodeTypeName)) {
                    String lMessage = "TreeNodeType " + "\"" + treeNodeTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((TreeNodeTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Inserts a TreeNodeType at position in both item lists. The same index must hold in the proxy
     * list and the state list.
     */
    public TreeNodeType createToolBarItemAsTreeNodeType(String treeNodeTypeName, int position) throws CreateException {
        String method = "createToolBarItemAsTreeNodeType()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TreeNodeType name " + "\"" + treeNodeTypeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(treeNodeTypeName)) {
                    String lMessage = "TreeNodeType " + "\"" + treeNodeTypeName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
                getToolBarItemsCollection().add(position, lProxy);
                getToolBarState().getToolBarItemsCollection().add(position, (TreeNodeTypeState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Appends a plain UIElement as the last toolbar item. The steps and failure cases match the
     * other create methods of this class.
     */
    public UIElement createToolBarItemAsUIElement(String uIElementName) throws CreateException {
        String method = "createToolBarItemAsUIElement()";
        synchronized (_mMetamodel) { 
            try {
                _prepareForModify();
                
                try {
                    sNamingService.checkDevelopmentObjectName(uIElementName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "UIElement name " + "\"" + uIElementName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }
                if (hasToolBarItem(uIElementName)) {
                    String lMessage = "UIElement " + "\"" + uIElementName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                
                UIElementProxy lProxy = new UIElementProxy(_mRoot, uIElementName, this);
                getToolBarItemsCollection().add(lProxy);
                getToolBarState().getToolBarItemsCollection().add((UIElementState) lProxy._createState());
                
                if (_mRoot.isEventingEnabled()) {               	
                    _notifySubObjectCreated("ToolBarItems", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

  /**
 * Proxy for a toolbar in a view. Its items are held twice: as proxies in mToolBarItems and as
 * states in the ToolBarState collection. Every change must touch both in the same order so that an
 * index means the same item in each.
 */

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElement(String, int)
   */
  public UIElement createToolBarItemAsUIElement(String uIElementName, int position) throws CreateException {
  	// Used only as the method label in the error log.
  	String method = "createToolBarItemAsUIElement()";
  	UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				// Any DataStateException raised here or below is rethrown as CreateException by
				// the outer catch.
				_prepareForModify();
				/* Check object name */
				try {
					// The name is validated before the duplicate check, so an illegal name is
					// reported even if it would also clash.
					sNamingService.checkDevelopmentObjectName(uIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElement name \"" + uIElementName + "\" is empty or contains illegal characters";
					// The message is built regardless of log level, because it is also the
					// exception text.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					// The naming exception is kept as the cause. The duplicate case below has no
					// cause to attach.
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementName)) {
					String  lMessage = "UIElement \"" + uIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				// The proxy and its state are inserted at the same position so the two collections
				// stay index-aligned.
				getToolBarItemsCollection().add(position, lProxy);
				// The state comes from the new proxy's _createState and is cast to the type
				// matching the proxy that was created.
				getToolBarState().getToolBarItemsCollection().add(position, (UIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElementContainer(String)
   */
  public UIElementContainer createToolBarItemAsUIElementContainer(String uIElementContainerName) throws CreateException {
  	String method = "createToolBarItemAsUIElementContainer()";
  	UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementContainerName)) {
					String  lMessage = "UIElementContainer \"" + uIElementContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				// Without a position, the item is appended at the end of both collections.
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((UIElementContainerState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsUIElementContainer(String, int)
   */
  public UIElementContainer createToolBarItemAsUIElementContainer(String uIElementContainerName, int position) throws CreateException {
  	String method = "createToolBarItemAsUIElementContainer()";
  	UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(uIElementContainerName)) {
					String  lMessage = "UIElementContainer \"" + uIElementContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (UIElementContainerState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewContainerUIElement(String)
   */
  public ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String viewContainerUIElementName) throws CreateException {
  	String method = "createToolBarItemAsViewContainerUIElement()";
  	ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewContainerUIElementName)) {
					String  lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((ViewContainerUIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewContainerUIElement(String, int)
   */
  public ViewContainerUIElement createToolBarItemAsViewContainerUIElement(String viewContainerUIElementName, int position) throws CreateException {
  	String method = "createToolBarItemAsViewContainerUIElement()";
  	ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewContainerUIElementName)) {
					String  lMessage = "ViewContainerUIElement \"" + viewContainerUIElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (ViewContainerUIElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewElement(String)
   */
  public ViewElement createToolBarItemAsViewElement(String viewElementName) throws CreateException {
  	String method = "createToolBarItemAsViewElement()";
  	ViewElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewElementName)) {
					String  lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
				getToolBarItemsCollection().add(lProxy);
				getToolBarState().getToolBarItemsCollection().add((ViewElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#createToolBarItemAsViewElement(String, int)
   */
  public ViewElement createToolBarItemAsViewElement(String viewElementName, int position) throws CreateException {
  	String method = "createToolBarItemAsViewElement()";
  	ViewElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				/* Check object name */
				try {
					sNamingService.checkDevelopmentObjectName(viewElementName);
				}
				catch (IllegalNamingException ex) {
					String  lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				/* Check whether UIElement exists in this viewelement */
				if (hasToolBarItem(viewElementName)) {
					String  lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				/* Create and insert object */
				lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
				getToolBarItemsCollection().add(position, lProxy);
				getToolBarState().getToolBarItemsCollection().add(position, (ViewElementState) lProxy._createState());
				/* fire eventing */
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ToolBarItems", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItem(java.lang.String)
   */
  public ViewElement getToolBarItem(String name) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Returns null both when no item was ever added and when all were removed.
      if (mToolBarItems == null) return null;
      return (ViewElement)mToolBarItems.get(name);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItem(int)
   */
  public ViewElement getToolBarItem(int index) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mToolBarItems == null) return null;
      return (ViewElement)mToolBarItems.get(index);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItems()
   */
  public ViewElement[] getToolBarItems() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Returns an empty array rather than null when there are no items.
      if (mToolBarItems == null) return new ViewElement[0];
      return (ViewElement[])mToolBarItems.toArray(new ViewElement[0]);
    }
  }

  /**
   * This method is typically provided by meta model implementations for corresponding meta model interface classes.
   * It returns the corresponding ordered collection object (created if required on the fly).
   * @return corresponding ordered collection object (created if required on the fly).
   */
  MetamodelOrderedCollection getToolBarItemsCollection() {
    if (mToolBarItems == null) {
      mToolBarItems = new OrderedAggregationCollectionImpl(this, "ToolBarItems");
    }
    return mToolBarItems;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#hasToolBarItem(java.lang.String)
   */
  public boolean hasToolBarItem(String name) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Re-entering the lock held by getToolBarItem is fine, because Java monitors are reentrant.
      return getToolBarItem(name) != null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItemCount()
   */
  public int getToolBarItemCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // 0 when the collection is null, so callers need no null check.
      if (mToolBarItems == null) return 0;
      return mToolBarItems.size();
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#getToolBarItemPosition(com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement)
   */
  public int getToolBarItemPosition(ViewElement object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The argument must be a DevelopmentObjectProxy, or the cast throws ClassCastException.
      // Validity is checked before the null check, so an invalid object throws even on an empty
      // toolbar.
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");  //$NON-NLS-1$//$NON-NLS-2$
      }
      // -1 is returned when the toolbar has no items.
      if (mToolBarItems == null) return -1;
      return mToolBarItems.indexOf(object);
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#moveToolBarItem(int, int)
   */
  public void moveToolBarItem(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // With no items, the call returns silently and never range-checks the positions.
      if (mToolBarItems == null) {
        return;
      }
      // Both positions must lie in 0..size-1, both ends included. With 3 items, 0..2 are valid,
      // and 3 or -1 throws.
      if ((fromPosition < 0) || (fromPosition > mToolBarItems.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mToolBarItems.size() - 1));  //$NON-NLS-1$
      }
      if ((toPosition < 0) || (toPosition > mToolBarItems.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mToolBarItems.size() - 1));  //$NON-NLS-1$
      }
      // Taken before the move so the event reports the item that was moved, not the one now at
      // fromPosition.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mToolBarItems.get(fromPosition);
      // Called only after both positions are validated, so a rejected move does not prepare the
      // object for modification.
      _prepareForModify();
      mToolBarItems.move(fromPosition, toPosition);
      // The state collection gets the same move to keep its order aligned with the proxies.
      getToolBarState().getToolBarItemsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("ToolBarItems", lProxy, fromPosition, toPosition);  //$NON-NLS-1$
      }
    }
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass delete runs first, then the toolbar detaches itself from its parent.
    super._delete(unsetAssociations);
    /* remove this object from its parent */
    if (_mParent != null) {
			// Only these four parent types have the toolbar removed here. For any other parent,
			// this method removes nothing.
			if (_mParent instanceof GroupProxy) ((GroupProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TabProxy) ((TabProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TableProxy) ((TableProxy) _mParent)._removeToolBar(this);
			if (_mParent instanceof TrayProxy) ((TrayProxy) _mParent)._removeToolBar(this);
    }
  }

  /**
	 * This method is typically provided by meta model implementations for corresponding meta model interface classes
	 * to support deletion of direct aggregated sub objects of type "1:N".
	 * @param child object to be removed
	 */
  void _removeToolBarItem(ViewElementProxy child) {
		// Called before the null and contains checks, so it runs even when nothing is removed.
		_prepareForModify();
		if (mToolBarItems == null)
			return;
		if (mToolBarItems.contains(child)) {
			mToolBarItems.remove(child);
			// Resetting to null keeps the rule that null means empty. Without it, _isEqualTo would
			// treat a toolbar emptied by deletion as unequal to one that never had items.
			if (mToolBarItems.isEmpty()) mToolBarItems = null;
			/* update internal state object */
			getToolBarState().getToolBarItemsCollection().remove((ViewElementState) child._getState());
			// The state collection is freed under the same rule, so both sides stay empty in the
			// same way.
			if (getToolBarState().getToolBarItemsCollection().isEmpty()) getToolBarState().freeToolBarItemsCollection();
			if (_mRoot.isEventingEnabled()) {
				/* fire eventing */
				_notifySubObjectDeleted("ToolBarItems", child);
			}
			// Marked modified only when the child was found and removed. A child that is not
			// contained leaves everything untouched.
			_setDataState(DataState.MODIFIED);
		}
	}

  /*
   * (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    /* Check superclass */
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    /* Check state */
    ToolBarProxy lProxy = (ToolBarProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    /* Check ordered aggregated collections on 1:n relations */
    if (compareService.getIncludeChildren()) {
      // If exactly one side has a null collection, the two are unequal.
      if (((mToolBarItems == null) && (lProxy.mToolBarItems != null)) ||
          ((mToolBarItems != null) && (lProxy.mToolBarItems == null))) {
        return false;
      }
      if ((mToolBarItems != null) && (lProxy.mToolBarItems != null)) {
        if (mToolBarItems.size() != lProxy.mToolBarItems.size()) return false;
        // Items are compared pairwise by index, so the same items in a different order are
        // unequal.
        for (int i = 0; i < mToolBarItems.size(); i++) {
          // The other toolbar's item is checked for null before the recursive compare, which
          // passes false for isRootObject.
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mToolBarItems.get(i);
          if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mToolBarItems.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    /* Ok - then objects specific to this class are equal to each object */
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    /* superclass compare to obtain meta class specific compare result for current object */
    ToolBarProxy lProxy = (ToolBarProxy)object;
    // The superclass result comes first. The child delta below is computed only when the compare
    // service asks for children.
    super._compareTo(object, compareService, isRootObject);
    /* if children should ! be compared then stop here ...  */
    if (!compareService.getIncludeChildren()) {
      return;
    }
    /* compute delta for 1:n-aggregations */
    compareService.computeDeltaForMultipleNonMDOAggregation(this, "ToolBarItems", mToolBarItems, lProxy.mToolBarItems); //$NON-NLS-1$
  }
  
  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar#sortToolBarItems(java.util.Comparator)
   */
  public void sortToolBarItems(Comparator comparator) {
    synchronized (_mMetamodel) {
      // Runs even when there are no items to sort. In moveToolBarItem it runs only after the
      // bounds checks pass.
      _prepareForModify();
      if (mToolBarItems == null) {
        return;
      }
      // sort 1:n proxys
      mToolBarItems.sort(comparator);
      // sort 1:n states
      OrderedStateCollection osc = getToolBarState().getToolBarItemsCollection();
      // The states are re-ordered by matching names, not by object identity. This relies on item
      // names being unique within the toolbar, which the create methods enforce. For example,
      // proxies sorted to [b, a] with states [a, b] are mapped by name, cleared, and re-added as
      // [b, a].
      HashMap map = new HashMap();
      for (Iterator it = osc.iterator(); it.hasNext(); ) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);        
      }
      // Cleared only after every state is in the map, so none is lost before it is re-added.
      osc.clear();
      // reinsert into state object regarding the order of proxys
      for (Iterator it = mToolBarItems.iterator(); it.hasNext(); ) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        // Every proxy must have a state of the same name here, or map.get gives null and null is
        // added.
        osc.add(map.get(proxy.getName()));
      }
      // Marked modified on every sort, even when the order did not change.
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Assumes the state attached to this proxy is always a ToolBarState.
   */
  private ToolBarState getToolBarState() {
    return (ToolBarState) _mState;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * This method is typically provided in meta model implementations to statically return the meta class object
   * corresponding to the current meta model interface class.
   * @return meta class object corresponding to the current meta model interface class.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
   */
  public String _getClassName() {
    // Reports the interface name "ToolBar", not the proxy class name.
    return ToolBar.class.getSimpleName();
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_validate()
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    // Superclass validation runs under the metamodel lock. No toolbar-specific checks are added.
    synchronized (_mMetamodel) {
      /* Perform superclass validation */
      lResult.addAll(super._validate());
    }
    /* Return validation result */
    return lResult;
  }

  /* (non-Javadoc)
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
   */
  public String _toString() {
    // Lists the data state, the key, and the design, enabled, name and visible properties, one per
    // line using the platform line separator.
    StringBuffer lText = new StringBuffer();
    /* Create standard string representation */
    lText.append("ToolBar[" + _getDataState() + "]:" + //$NON-NLS-2$ //$NON-NLS-1$//$NON-NLS-2$
                 " Key=" + _getKey() + //$NON-NLS-1$
                 System.getProperty("line.separator")); //$NON-NLS-1$
    /* Create string representation for exclusive properties */
    lText.append(" ->design: " + getDesign() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator")); //$NON-NLS-1$//$NON-NLS-2$
    /* return result text */
    return lText.toString();
  }
}
