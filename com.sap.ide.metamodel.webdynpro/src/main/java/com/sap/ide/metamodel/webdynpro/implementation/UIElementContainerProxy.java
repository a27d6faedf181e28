/*
 * Keeps the proxy side of a UI element container. It holds an ordered children collection under
 * the relation Children, with the role Child, and at most one layout proxy under the relation
 * Layout, with the role Layout{1}. A UIElementContainerState mirrors this with the matching child
 * states and layout state. Every mutator calls _prepareForModify, changes the proxy structure and
 * the state structure in the same order, and marks the data state MODIFIED; most also fire
 * created, moved, deleted or property-changed events when the root has eventing enabled.
 * _injectState rebuilds the proxy tree from loaded state and reuses proxies found by lower-cased
 * name, while _injectStateFromClipboard and _clipboardPaste build new proxies from pasted states.
 * Child states are mapped to proxy classes by exact runtime class in all three of those methods,
 * and public reads and writes lock _mMetamodel.
 */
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.tc.logging.Location;
import java.util.Vector;
import java.util.Iterator;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.HashMap;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import java.util.ArrayList;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.DropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Group;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.IFrame;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Image;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.InvisibleElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Label;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToAction;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.LinkToURL;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TabStrip;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Table;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextView;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarButton;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByKey;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TransparentContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tray;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Tree;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElement;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.GridLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterLayout;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import java.util.Comparator;

/**
 * Proxy class for UIElementContainer (WebDynpro Metamodel)
 **/
class UIElementContainerProxy extends UIElementProxy implements UIElementContainer {
  /**
   * Logging location for this class. Error paths below write their message only when
   * sLocation.beError() reports the error level as active, and _validate writes its info message
   * the same way through beInfo.
   */
  private final static Location sLocation = Location.getLocation(UIElementContainerProxy.class.getName());

  /**
   * Holder whose static initializer builds the meta class the first time metaClass is read, which
   * happens through _getMetaClass. The JVM runs that initializer once, so every proxy of this
   * class shares one WebDynproMetaClass instance.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // One row per own property, in the column layout WebDynproMetaClass reads. The two rows
      // declare height and width, the same properties that setHeight, setWidth and their getters
      // read and write through the state.
      String[][] lProperties = {
      new String[] { "height", "String", "String", "",  "255", "false" }
        , new String[] { "width", "String", "String", "",  "255", "false" }
      };
      // Left empty: this class overrides no inherited default values.
      String[][] lOverriddenDefaultValues = {
      };
      // Declares the two aggregations this proxy keeps: Children, multiple and of type UIElement,
      // backed by mChildren, and Layout, single and of type Layout, backed by mLayout.
      // _clipboardPaste compares a requested aggregation against the list that
      // _getMetaClass()._getAggregations() returns.
      String[][] lOutgoingAggregations = {
      new String[] { "Children", "Child", "multiple", "UIElement", "true", "Container", "normal", "Container" }
        , new String[] { "Layout", "Layout", "single", "Layout", "false", "UIElementContainer", "normal", "UIElementContainer" }
      };
      // No incoming aggregations, associations or incoming associations are declared for this
      // class, so these arrays and the two after them stay empty.
      String[][] lIncomingAggregations = {
      };
      String[][] lAssociations = {
      };
      String[][] lIncomingAssociations = {
      };
      // Names ScrollContainer and TransparentContainer as subclasses; their states are also among
      // the child state classes that _injectState and the paste methods turn into proxies.
      String[] lSubClasses = {"ScrollContainer", "TransparentContainer"};
      
      // Builds the meta class for the UIElementContainer interface with UIElement as parent class,
      // passing the subclass list and every array above. The two boolean flags and the two
      // trailing empty strings are passed unchanged.
      metaClass = new WebDynproMetaClass(
          "com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer", 
          "UIElement", lSubClasses, false, false,
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations,
          "", "");
    }
  }

  //	fields for storing data

  private OrderedAggregationCollectionImpl mChildren = null;
  /**
   * mChildren above stays null while there are no children. getChildrenCollection creates it on
   * demand, and _removeChild and _removeChildObject set it back to null once it empties, so null
   * is the usual "no children" value. mLayout holds the single layout proxy or null, and every
   * method that changes it also sets or clears the layout in the state.
   */
  private LayoutProxy mLayout = null;
  
  /**
   * No-argument constructor that sets none of root, name, parent or data state; a proxy made this
   * way needs those fields filled before any other method is used.
   */
  protected UIElementContainerProxy() {
  }

  /**
   * Creates a proxy for a named container below the given parent. It holds no state yet;
   * _createState, _injectState or _injectStateFromClipboard supplies one later.
   */
  public UIElementContainerProxy(RootImpl root, String uIElementContainerName, DevelopmentObjectProxy parent) {
    _initialize(root);
    
    _mName = uIElementContainerName;
    _mParent = parent;
    // The aggregation key is derived from this proxy, so it is computed only after _mName and
    // _mParent have been assigned.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW marks a proxy without state. _injectState later moves it to SYNCED, while
    // _createState and _injectStateFromClipboard move it to NEW.
    _setDataState(DataState.HOLLOW);
  }

  /** 
   * Retrieve DevelopmentObjectEnum for this DevelopmentObject
   * @return DevelopmentObjectEnum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Always reports UIELEMENTCONTAINER, so code that switches on the enum treats this proxy as a
    // plain container unless a subclass overrides the method.
    return WebDynproDevelopmentObjectEnum.UIELEMENTCONTAINER;
  }

  /**
   * Dispatches to the visitor if it is a WebDynproVisitor.
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors of any other type are ignored without error, so a plain MetamodelVisitor passes
    // over this object without any callback.
    if(visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor) visitor).visitUIElementContainer(this);
  }

    protected DevelopmentObjectState _createState() {
    	// Builds a fresh, empty state for a proxy created through the API rather than loaded. The
    	// state becomes _mState, the data state turns NEW, and the proxy's name is copied in. The
    	// createChildAs... and createLayoutAs... methods call this on the new proxy and store the
    	// returned state in this container's state.
    	_mState = new UIElementContainerState();
        _setDataState(DataState.NEW);
    	_mState.setName(_mName);
    	return _mState;
    }

	/* -------------------------------------- accessors to roles => begin -------------------------------------- */
	
  /**
   * Get the proxy for the given single-valued relation of this UIElementContainer. If no suitable relation is found null is returned.
   * @param relation
   * @return DevelopmentObjectProxy
   */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
      // Inherited relations are resolved first; only when the superclass returns null is the name
      // compared here.
      DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
      if (lProxy != null) return lProxy;
      // Layout yields mLayout, which may be null. Children is multi-valued, so it falls through to
      // null here and is served by getRelationCollection instead.
      if (relation.getName().equals("Layout")){
    	  return mLayout;
      }
      return null;
    }

  /**
   * Get a copy of the collection for the given relation of this UIElementContainer. If no suitable relation collection is found null is returned.
   * 
   * @param relation
   * @return MetamodelCollection
   */
    public MetamodelCollection getRelationCollection(Relation relation) {
      // The superclass answers first. For Children the result is the object returned by
      // mChildren.clone(), not mChildren itself. With no children, when the clone throws, or for
      // any other relation name the result is null.
      MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
      if (lProxyCollection !=null) return lProxyCollection;
      MetamodelCollection lStateCollection = null;
      if (relation.getName().equals("Children")) {
        try {
          return mChildren != null ? (MetamodelCollection)mChildren.clone() : lProxyCollection;
        } catch (CloneNotSupportedException ex) {
          return lProxyCollection;
        }
      }
      return lProxyCollection;
    }
	
	/* -------------------------------------- accessors to roles <= end -------------------------------------- */
	
  public Vector _getAllChildren(boolean includeMDOs) {
    // Collects every aggregated proxy in a fixed order: first what the superclass reports, then
    // the children in their collection order, then the layout last. includeMDOs only affects the
    // superclass part.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mChildren != null) lResult.addAll(mChildren);
    if (mLayout != null) lResult.add(mLayout);
    return lResult;
  }
  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
	  // The proxy is prepared for reading before the collections are inspected, so a child of a
	  // proxy that has not loaded yet can still be found.
	  _prepareForRead();
	  // A role found by the superclass wins; an empty string from it means it does not aggregate
	  // the child.
	  String lRole = super._getAggregatedViaRole(child);
	  if (!lRole.equals("")){
		  return lRole;
	  } 
	  // The role strings returned here, Child and Layout{1}, are the ones _removeChildObject and
	  // _addChildObject compare against, so the three methods must use the same spelling.
	  if (mChildren != null && mChildren.contains(child)) {
		  return "Child";
	  }
	  if (mLayout == child) {
		  return "Layout{1}";
	  }
	  // Empty string: the object is neither a child nor the layout of this container.
	  return "";
  }

	
	/**
	 * Rebuilds the child UI element proxies and the layout proxy from the given state.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The new state is stored before the superclass runs, so getUIElementContainerState() in
		// the rest of this method already reads the incoming state.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		DevelopmentObjectState lState = null;
		// possible mChildren members which are not present in updated member list
		OrderedAggregationCollectionImpl lPreviousChildren = null;
		OrderedAggregationCollectionImpl lOrderedChildren = null;
		// Snapshot of the current children. Each proxy that is matched again is removed from it
		// during the loop, so afterwards it holds only the proxies whose states are gone; those
		// are deleted further down.
		if(mChildren != null) 
		{
			try 
			{
				lPreviousChildren = (OrderedAggregationCollectionImpl) mChildren.clone();
			} 
			catch (CloneNotSupportedException ex) { }
		}
		// check if there are any children
		if (getUIElementContainerState().hasChild())
		{
			// A fresh collection is filled in state order and only replaces mChildren after the
			// loop, so lookups during the loop still see the old children and the new order
			// follows the state exactly.
			lOrderedChildren = new OrderedAggregationCollectionImpl(this, "Children");
			try
			{
				// Iterates the result of cloning the state's children collection rather than the
				// state's collection object itself.
				stateCollection = (MetamodelCollection) getUIElementContainerState().getChildrenCollection().clone();
			}
			catch (CloneNotSupportedException ex) {}
			for (Iterator it = stateCollection.iterator(); it.hasNext();)
			{
				Object lObject = it.next();
				// Each child state is matched by its exact runtime class, so a state never falls
				// into the branch of a parent class. A ScrollContainerState matches only its own
				// branch, never the UIElementContainerState one. A state whose class has no branch
				// gets no proxy and is left out of the new collection.
				if (lObject.getClass() == BusinessGraphicsState.class)
				{
					BusinessGraphicsState lChildState = (BusinessGraphicsState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						// The state's lower-cased name is the lookup key, so a state named
						// SaveButton is looked up as savebutton; a non-null result means the
						// existing proxy is reused instead of creating a new one.
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						// No existing proxy matched, so a new one is created with this container
						// as parent; it starts HOLLOW and receives its state from the _injectState
						// call below.
						lProxy = new BusinessGraphicsProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						// Taking the reused proxy out of the snapshot keeps the cleanup after the
						// loop from calling _deleteInternal on it.
						lPreviousChildren.remove(lProxy);
					}
					// Appending here, in iteration order, is what gives the rebuilt collection the
					// same order as the state's children collection.
					lOrderedChildren.add(lProxy);
					// Path of the child below this container. With parentPath Child:Main and child
					// name Ok it is Child:Main/Child:Ok; with a null parentPath it is just
					// Child:Ok.
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					// The proxy is put into the MDO cache under that path before the child injects
					// its own subtree, which then extends the same path for its descendants.
					_getMDO().cachePut(childPath , lProxy);
					// Recursion: the child rebuilds its own aggregations from its state, using
					// childPath as the parent path of its own children.
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ButtonState.class)
				{
					// ButtonState maps to ButtonProxy. Lookup, reuse, append, cache and recursion
					// follow exactly the steps of the branch above, only the proxy class differs.
					ButtonState lChildState = (ButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ButtonProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == CaptionState.class)
				{
					// CaptionState maps to CaptionProxy. A reused caption proxy is cached again
					// under its path; for a caption named Title directly below a container
					// injected with a null parent path that path is Child:Title.
					CaptionState lChildState = (CaptionState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CaptionProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == CheckBoxState.class)
				{
					// CheckBoxState maps to CheckBoxProxy. A check box state named Agree looks for
					// an existing proxy under agree, because the lookup key is the lower-cased
					// state name.
					CheckBoxState lChildState = (CheckBoxState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CheckBoxProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == CheckBoxGroupState.class)
				{
					// CheckBoxGroupState maps to CheckBoxGroupProxy. If a proxy is found by name,
					// it is removed from the snapshot so that it survives the cleanup after the
					// loop.
					CheckBoxGroupState lChildState = (CheckBoxGroupState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new CheckBoxGroupProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == DropDownByIndexState.class)
				{
					// DropDownByIndexState maps to DropDownByIndexProxy. A new proxy gets this
					// container as parent, so its aggregation key and path hang below this proxy.
					DropDownByIndexState lChildState = (DropDownByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new DropDownByIndexProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == DropDownByKeyState.class)
				{
					// DropDownByKeyState maps to DropDownByKeyProxy. The proxy is added to
					// lOrderedChildren before it is injected, so its position follows the state
					// order regardless of what its own injection does.
					DropDownByKeyState lChildState = (DropDownByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new DropDownByKeyProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == GroupState.class)
				{
					// GroupState maps to GroupProxy. The recursive call lets the group rebuild
					// what it aggregates below the path formed by this container's path plus
					// /Child: and the group's name.
					GroupState lChildState = (GroupState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new GroupProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == IFrameState.class)
				{
					// IFrameState maps to IFrameProxy. With parentPath A/Child:B and a frame named
					// Web the cache key becomes A/Child:B/Child:Web.
					IFrameState lChildState = (IFrameState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new IFrameProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ImageState.class)
				{
					// ImageState maps to ImageProxy. When mChildren is null, as on a first
					// injection, no lookup happens and a new proxy is created for every state.
					ImageState lChildState = (ImageState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ImageProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == InputFieldState.class)
				{
					// InputFieldState maps to InputFieldProxy. The state object from the iterated
					// collection is itself handed to the child's _injectState.
					InputFieldState lChildState = (InputFieldState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new InputFieldProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == InvisibleElementState.class)
				{
					// InvisibleElementState maps to InvisibleElementProxy, handled with the same
					// reuse-or-create steps as every other child type.
					InvisibleElementState lChildState = (InvisibleElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new InvisibleElementProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == LabelState.class)
				{
					// LabelState maps to LabelProxy. Being a plain element, a label's recursive
					// injection handles only what LabelProxy itself aggregates, if anything.
					LabelState lChildState = (LabelState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LabelProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == LinkToActionState.class)
				{
					// LinkToActionState maps to LinkToActionProxy. Reused or new, the proxy is
					// registered in the MDO cache under its path before its own injection runs.
					LinkToActionState lChildState = (LinkToActionState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LinkToActionProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == LinkToURLState.class)
				{
					// LinkToURLState maps to LinkToURLProxy; the path segment is Child: followed
					// by the state's name exactly as stored, not lower-cased.
					LinkToURLState lChildState = (LinkToURLState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new LinkToURLProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == RadioButtonState.class)
				{
					// RadioButtonState maps to RadioButtonProxy. Its exact-class test keeps it
					// apart from the two radio button group states handled next.
					RadioButtonState lChildState = (RadioButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == RadioButtonGroupByIndexState.class)
				{
					// RadioButtonGroupByIndexState maps to RadioButtonGroupByIndexProxy. A match
					// by lower-cased name reuses the proxy found under that key.
					RadioButtonGroupByIndexState lChildState = (RadioButtonGroupByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == RadioButtonGroupByKeyState.class)
				{
					// RadioButtonGroupByKeyState maps to RadioButtonGroupByKeyProxy; it is a
					// separate state class from the by-index variant, so each has its own branch.
					RadioButtonGroupByKeyState lChildState = (RadioButtonGroupByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ScrollContainerState.class)
				{
					// ScrollContainerState maps to ScrollContainerProxy, itself a container, so
					// the recursive call rebuilds a nested children collection and layout one path
					// level deeper.
					ScrollContainerState lChildState = (ScrollContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ScrollContainerProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TabStripState.class)
				{
					// TabStripState maps to TabStripProxy; the tab strip's own subtree is injected
					// below Child: plus its name.
					TabStripState lChildState = (TabStripState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TabStripProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TableState.class)
				{
					// TableState maps to TableProxy. Injection of the table's own parts happens
					// inside that recursive call, after the table proxy is cached.
					TableState lChildState = (TableState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TableProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TextEditState.class)
				{
					// TextEditState maps to TextEditProxy, with the same lookup by lower-cased
					// name, snapshot removal on reuse and append in state order.
					TextEditState lChildState = (TextEditState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TextEditProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TextViewState.class)
				{
					// TextViewState maps to TextViewProxy. A new proxy starts HOLLOW and is moved
					// to its final data state by its own _injectState.
					TextViewState lChildState = (TextViewState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TextViewProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ToolBarButtonState.class)
				{
					// ToolBarButtonState maps to ToolBarButtonProxy, stored among this container's
					// children like any other element.
					ToolBarButtonState lChildState = (ToolBarButtonState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarButtonProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ToolBarDropDownByIndexState.class)
				{
					// ToolBarDropDownByIndexState maps to ToolBarDropDownByIndexProxy; as with all
					// branches, a subclass state would not match here.
					ToolBarDropDownByIndexState lChildState = (ToolBarDropDownByIndexState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ToolBarDropDownByKeyState.class)
				{
					// ToolBarDropDownByKeyState maps to ToolBarDropDownByKeyProxy. A reused proxy
					// keeps its identity, so references to it held elsewhere stay valid across the
					// reload.
					ToolBarDropDownByKeyState lChildState = (ToolBarDropDownByKeyState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ToolBarInputFieldState.class)
				{
					// ToolBarInputFieldState maps to ToolBarInputFieldProxy. Its cache path uses
					// the same Child: prefix as every other child.
					ToolBarInputFieldState lChildState = (ToolBarInputFieldState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ToolBarInputFieldProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TransparentContainerState.class)
				{
					// TransparentContainerState maps to TransparentContainerProxy, a container
					// subclass, so the recursion rebuilds its children and layout as well.
					TransparentContainerState lChildState = (TransparentContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TransparentContainerProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TrayState.class)
				{
					// TrayState maps to TrayProxy; the tray's own aggregations are rebuilt by its
					// _injectState below the tray's path.
					TrayState lChildState = (TrayState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TrayProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == TreeState.class)
				{
					// TreeState maps to TreeProxy, following the same reuse-or-create steps.
					TreeState lChildState = (TreeState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new TreeProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == UIElementState.class)
				{
					// Only a state whose class is exactly UIElementState lands here and becomes a
					// plain UIElementProxy; states of its subclasses were taken by their own
					// branches above.
					UIElementState lChildState = (UIElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new UIElementProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == UIElementContainerState.class)
				{
					// A nested plain container becomes a UIElementContainerProxy of this same
					// class, and its _injectState runs this whole method again one level down.
					UIElementContainerState lChildState = (UIElementContainerState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new UIElementContainerProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
				else if (lObject.getClass() == ViewContainerUIElementState.class)
				{
					// Last branch: ViewContainerUIElementState maps to
					// ViewContainerUIElementProxy. Any state matching none of the branches is
					// skipped and gets no proxy.
					ViewContainerUIElementState lChildState = (ViewContainerUIElementState) lObject;
					UIElementProxy lProxy = null;
					if (mChildren != null)
					{
						lProxy = (UIElementProxy) mChildren.getWithExactCase(lChildState.getNameToLower());
					}
					if (lProxy == null)
					{
						lProxy = new ViewContainerUIElementProxy(_mRoot, lChildState.getName(), this);
					}
					else
					{
						lPreviousChildren.remove(lProxy);
					}
					lOrderedChildren.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/Child:" + lChildState.getName() : "Child:" + lChildState.getName();
					_getMDO().cachePut(childPath , lProxy);
					lProxy._injectState(childPath, lChildState);
				}
			}
			// The rebuilt collection replaces the old one. Proxies that were in the old collection
			// but matched no state are still listed in lPreviousChildren.
			mChildren = lOrderedChildren;
		}
		else
		{
			// The state has no children, so mChildren returns to null; every previous child stays
			// in the snapshot and is deleted below.
			mChildren = null;
		}
		if (lPreviousChildren != null)
		{
			for (Iterator it = lPreviousChildren.iterator(); it.hasNext();)
			{
				// Each leftover proxy lost its state. HOLLOW proxies are skipped, the rest get
				// _deleteInternal. Children A, B, C before and A, C in the new state leave only B
				// here.
				UIElementProxy proxy = (UIElementProxy) it.next();
				// mark member as deleted iff it is not yet deleted
				if(proxy._getDataState() != DataState.HOLLOW)
				{
					// Call deleteInternal directly from here
					proxy._deleteInternal();
				}
			}
		}
		// check if there was an object before
		if (mLayout != null)
		{
			// check if the object exists in the current state and if the name match
			Object lObject = getUIElementContainerState().getLayout();
			
			// The layout proxy is replaced when the state has no layout or has one whose name
			// differs ignoring case. Layout versus layout counts as the same name and keeps the
			// current proxy.
			if(lObject == null || ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mLayout.getName()) == false)
			{
				// The outgoing layout proxy is deleted unless it is HOLLOW, the same rule applied
				// to leftover children.
				if(mLayout._getDataState() != DataState.HOLLOW)
				{
					mLayout._deleteInternal();
				}
				// A layout with a different name is present: a new proxy is created according to
				// the exact class of the layout state.
				if (lObject != null)
				{
					lState = (DevelopmentObjectState) lObject;
					if (lState.getClass() == FlowLayoutState.class)
					{
						mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == GridLayoutState.class)
					{
						mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == LayoutState.class)
					{
						mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
					}
					else if (lState.getClass() == RasterLayoutState.class)
					{
						mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
					}
					// Layout path: with parentPath Child:Main it is Child:Main/Layout, with a null
					// parentPath just Layout. The layout is cached under it before being injected.
					String childPath = parentPath != null ? parentPath + "/Layout"  : "Layout";
					_getMDO().cachePut(childPath, mLayout);
					mLayout._injectState(childPath, lState);
				}
				else
				{
					// The state no longer has a layout, so the field is cleared to match.
					mLayout = null;
				}
			}
			else
			{
				// Same layout name: the existing proxy is kept, cached again under its path and
				// given the new state.
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/Layout" : "Layout";
					_getMDO().cachePut(childPath , mLayout);
					mLayout._injectState(childPath , (DevelopmentObjectState) lObject);
				}
			}
		}
		// check if there is a new object
		else if (getUIElementContainerState().getLayout() != null)
		{
			// There was no layout proxy before, but the state now has a layout. A proxy is created
			// according to the state's exact class, cached under the Layout path and injected.
			Object lObject = getUIElementContainerState().getLayout();
			lState = (DevelopmentObjectState) lObject;
			if (lState.getClass() == FlowLayoutState.class)
			{
				mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == GridLayoutState.class)
			{
				mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == LayoutState.class)
			{
				mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
			}
			else if (lState.getClass() == RasterLayoutState.class)
			{
				mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
			}
			String ldataPath = parentPath != null ? parentPath + "/Layout" : "Layout";
			_getMDO().cachePut(ldataPath, mLayout);
			mLayout._injectState(ldataPath, lState);
		}
		
		// SYNCED is set only after every child and the layout have been injected, marking this
		// proxy as matching the loaded state.
		_setDataState(DataState.SYNCED);
	}


  /*
   * Restores the container from a clipboard state: creates a proxy for every
   * child element state and for the layout state, then marks the data as new.
   */
  @Override
  protected void _injectStateFromClipboard( DevelopmentObjectState pState,
                                            HashMap pObjectStates,
                                            HashMap pLanguageStates,
                                            SourcePathIdentifier pPathID) throws CreateException  {


    // The pasted state becomes _mState first, so getUIElementContainerState() below reads the
    // pasted data.
    _mState = pState;
    // Texts belonging to this state, if any, are added to the text pool of the owning MDO. The
    // entry is then removed from pLanguageStates, so a later lookup with this state in the same
    // paste finds nothing to add.
    LanguageState lLanguageState = (LanguageState)pLanguageStates.get(pState);
    if (lLanguageState != null)  {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      pLanguageStates.remove(pState);
    }

    // The superclass then restores what it owns, using the same state and language maps.
    super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pPathID);


    Vector lVector = null;
    // Unlike _injectState, nothing is reused: each child state gets a new proxy. The states
    // already sit in the pasted state's children collection, so only the proxy collection, created
    // lazily by getChildrenCollection, is filled.
    if (getUIElementContainerState().hasChild())  {
      Iterator it = getUIElementContainerState().getChildrenCollection().iterator();
      while (it.hasNext())  {
        Object lObject = it.next();
        // States are matched by exact class with the same mapping as _injectState; a state of any
        // class without a branch is skipped.
        if  (lObject.getClass() == BusinessGraphicsState.class)  {
          {
            BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
            // Each new proxy is appended before its own state is injected, so the proxy order
            // follows the state order.
            UIElementProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            // Recursion passes the same maps and path identifier down, so nested children draw
            // their texts from the same pLanguageStates.
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ButtonState.class)  {
          {
            ButtonState lState = (ButtonState)lObject;
            // ButtonState children become ButtonProxy objects, appended and injected the same way.
            UIElementProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CaptionState.class)  {
          {
            CaptionState lState = (CaptionState)lObject;
            // CaptionState becomes a new CaptionProxy; no lookup of an existing caption happens on
            // this path.
            UIElementProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CheckBoxState.class)  {
          {
            CheckBoxState lState = (CheckBoxState)lObject;
            // CheckBoxState becomes a new CheckBoxProxy appended at the end of the proxy
            // collection.
            UIElementProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == CheckBoxGroupState.class)  {
          {
            CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
            // CheckBoxGroupState becomes a new CheckBoxGroupProxy, restored from the clipboard
            // after it is appended.
            UIElementProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == DropDownByIndexState.class)  {
          {
            DropDownByIndexState lState = (DropDownByIndexState)lObject;
            // DropDownByIndexState becomes a new DropDownByIndexProxy.
            UIElementProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == DropDownByKeyState.class)  {
          {
            DropDownByKeyState lState = (DropDownByKeyState)lObject;
            // DropDownByKeyState becomes a new DropDownByKeyProxy.
            UIElementProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == GroupState.class)  {
          {
            GroupState lState = (GroupState)lObject;
            // GroupState becomes a new GroupProxy; its own recursion restores the group's subtree
            // from the same maps.
            UIElementProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == IFrameState.class)  {
          {
            IFrameState lState = (IFrameState)lObject;
            // IFrameState becomes a new IFrameProxy.
            UIElementProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ImageState.class)  {
          {
            ImageState lState = (ImageState)lObject;
            // ImageState becomes a new ImageProxy.
            UIElementProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == InputFieldState.class)  {
          {
            InputFieldState lState = (InputFieldState)lObject;
            // InputFieldState becomes a new InputFieldProxy.
            UIElementProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == InvisibleElementState.class)  {
          {
            InvisibleElementState lState = (InvisibleElementState)lObject;
            // InvisibleElementState becomes a new InvisibleElementProxy.
            UIElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LabelState.class)  {
          {
            LabelState lState = (LabelState)lObject;
            // LabelState becomes a new LabelProxy; any texts of the label are picked up from
            // pLanguageStates by its own clipboard injection.
            UIElementProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LinkToActionState.class)  {
          {
            LinkToActionState lState = (LinkToActionState)lObject;
            // LinkToActionState becomes a new LinkToActionProxy.
            UIElementProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == LinkToURLState.class)  {
          {
            LinkToURLState lState = (LinkToURLState)lObject;
            // LinkToURLState becomes a new LinkToURLProxy.
            UIElementProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonState.class)  {
          {
            RadioButtonState lState = (RadioButtonState)lObject;
            // RadioButtonState becomes a new RadioButtonProxy.
            UIElementProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonGroupByIndexState.class)  {
          {
            RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
            // RadioButtonGroupByIndexState becomes a new RadioButtonGroupByIndexProxy.
            UIElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == RadioButtonGroupByKeyState.class)  {
          {
            RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
            // RadioButtonGroupByKeyState becomes a new RadioButtonGroupByKeyProxy.
            UIElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ScrollContainerState.class)  {
          {
            ScrollContainerState lState = (ScrollContainerState)lObject;
            // ScrollContainerState becomes a new ScrollContainerProxy, whose own clipboard
            // injection restores its nested children and layout.
            UIElementProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TabStripState.class)  {
          {
            TabStripState lState = (TabStripState)lObject;
            // TabStripState becomes a new TabStripProxy.
            UIElementProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TableState.class)  {
          {
            TableState lState = (TableState)lObject;
            // TableState becomes a new TableProxy.
            UIElementProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TextEditState.class)  {
          {
            TextEditState lState = (TextEditState)lObject;
            // TextEditState becomes a new TextEditProxy.
            UIElementProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TextViewState.class)  {
          {
            TextViewState lState = (TextViewState)lObject;
            // TextViewState becomes a new TextViewProxy.
            UIElementProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarButtonState.class)  {
          {
            ToolBarButtonState lState = (ToolBarButtonState)lObject;
            // ToolBarButtonState becomes a new ToolBarButtonProxy.
            UIElementProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarDropDownByIndexState.class)  {
          {
            ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
            // ToolBarDropDownByIndexState becomes a new ToolBarDropDownByIndexProxy.
            UIElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarDropDownByKeyState.class)  {
          {
            ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
            // ToolBarDropDownByKeyState becomes a new ToolBarDropDownByKeyProxy.
            UIElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ToolBarInputFieldState.class)  {
          {
            ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
            // ToolBarInputFieldState becomes a new ToolBarInputFieldProxy.
            UIElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TransparentContainerState.class)  {
          {
            TransparentContainerState lState = (TransparentContainerState)lObject;
            // TransparentContainerState becomes a new TransparentContainerProxy, another container
            // that restores its own subtree.
            UIElementProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TrayState.class)  {
          {
            TrayState lState = (TrayState)lObject;
            // TrayState becomes a new TrayProxy.
            UIElementProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == TreeState.class)  {
          {
            TreeState lState = (TreeState)lObject;
            // TreeState becomes a new TreeProxy.
            UIElementProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == UIElementState.class)  {
          {
            UIElementState lState = (UIElementState)lObject;
            // Only an exact UIElementState becomes a plain UIElementProxy.
            UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == UIElementContainerState.class)  {
          {
            UIElementContainerState lState = (UIElementContainerState)lObject;
            // A nested UIElementContainerState becomes a proxy of this class, and its clipboard
            // injection runs this method again one level down.
            UIElementProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
        else if  (lObject.getClass() == ViewContainerUIElementState.class)  {
          {
            ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
            // ViewContainerUIElementState becomes a new ViewContainerUIElementProxy.
            UIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
            getChildrenCollection().add(lProxy);
            lProxy._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
          }
        }
      }
    }

    // The layout also gets a new proxy, chosen by the exact class of the layout state among the
    // four layout kinds.
    if (getUIElementContainerState().getLayout() != null)  {
      Object lObject = getUIElementContainerState().getLayout();
      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      if  (lState.getClass() == FlowLayoutState.class)  {
        mLayout = new FlowLayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == GridLayoutState.class)  {
        mLayout = new GridLayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == LayoutState.class)  {
        mLayout = new LayoutProxy(_mRoot, lState.getName(), this);
      }
      else if  (lState.getClass() == RasterLayoutState.class)  {
        mLayout = new RasterLayoutProxy(_mRoot, lState.getName(), this);
      }

      // The layout restores itself from the clipboard with the same maps and path identifier as
      // the children.
      mLayout._injectStateFromClipboard(lState, pObjectStates, pLanguageStates, pPathID);
    }
    // NEW marks the pasted container as not yet saved, unlike the SYNCED that _injectState sets
    // after loading.
    _setDataState(DataState.NEW);
  }


	/**
	 * Creates children and layouts from the clipboard states this container aggregates;
	 * the remaining states are handed to the superclass.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure to prepare for modification is wrapped into a CreateException, the only
		// checked exception this method declares.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		// Collects the proxies created here; the superclass's results are appended at the end.
		ArrayList lResult = new ArrayList();
		// With an aggregation that this meta class does not declare, the whole paste is left to
		// the superclass. A null aggregation means every state is tried here first.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// Set once anything is pasted, so the data state turns MODIFIED only when this container
		// actually changed.
		boolean lModified = false;
		// Walks the states in order. Each state handled here is removed through the iterator, so
		// what remains afterwards is passed to the superclass.
		for (Iterator it = objectStatesOrdered.iterator() ; it.hasNext() ; ) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// Each pasteable class has its own branch, matched by exact class; a state that
			// matches none stays in the list.
			if (lState.getClass() == BusinessGraphicsState.class) {
				// Duplicate names are rejected before anything is created. The exception ends the
				// whole paste, while states already pasted earlier in the same call stay pasted.
				if (hasChild(lState.getName())) {
					String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					// The text passes through exceptionMessage before it becomes the
					// CreateException message.
					throw new CreateException(exceptionMessage(lMessage));
				}
				BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
				// The proxy joins the proxy collection and the state joins the state collection
				// before injection, so the child is already aggregated while its own subtree is
				// restored.
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((BusinessGraphicsState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// If injection fails, the partly built child is removed again through
					// _deleteInternal before the exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the state here keeps it from being offered to the superclass later.
				it.remove();
				// Events fire only after a successful injection: first this container reports the
				// new child under Children, then the child reports its own creation.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				// Pasted proxies are returned in the order of objectStatesOrdered.
				lResult.add(lProxy);
			} else if (lState.getClass() == ButtonState.class) {
				// A pasted ButtonState is handled exactly like the BusinessGraphics case:
				// duplicate check, append to both collections, inject, and on failure delete and
				// rethrow.
				if (hasChild(lState.getName())) {
					String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ButtonProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CaptionState.class) {
				// CaptionState: a name already used by any child of this container makes the paste
				// fail with a CreateException.
				if (hasChild(lState.getName())) {
					String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CaptionProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CaptionState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CheckBoxState.class) {
				// CheckBoxState follows the same sequence; its state is appended to this
				// container's state children before the proxy is injected.
				if (hasChild(lState.getName())) {
					String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CheckBoxState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == CheckBoxGroupState.class) {
				// CheckBoxGroupState: a failed injection removes the new group proxy through
				// _deleteInternal before the exception leaves this method.
				if (hasChild(lState.getName())) {
					String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((CheckBoxGroupState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DropDownByIndexState.class) {
				// DropDownByIndexState follows the same sequence; after success the state is
				// removed from the list and the proxy recorded in the result.
				if (hasChild(lState.getName())) {
					String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownByIndexProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((DropDownByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == DropDownByKeyState.class) {
				// DropDownByKeyState: the creation events are sent only when the root reports
				// eventing as enabled.
				if (hasChild(lState.getName())) {
					String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				DropDownByKeyProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((DropDownByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == GroupState.class) {
				// GroupState: the group's nested states are restored by its own
				// _injectStateFromClipboard using the shared maps.
				if (hasChild(lState.getName())) {
					String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GroupProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((GroupState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == IFrameState.class) {
				// IFrameState follows the same duplicate check, append and inject sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				IFrameProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((IFrameState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ImageState.class) {
				// ImageState: the duplicate test runs against every existing child, not just other
				// images, since hasChild searches the whole collection.
				if (hasChild(lState.getName())) {
					String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ImageProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ImageState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InputFieldState.class) {
				// InputFieldState follows the same sequence and sets lModified on success.
				if (hasChild(lState.getName())) {
					String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InputFieldProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((InputFieldState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == InvisibleElementState.class) {
				// InvisibleElementState follows the same sequence as the other child states.
				if (hasChild(lState.getName())) {
					String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				InvisibleElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((InvisibleElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LabelState.class) {
				// LabelState: texts attached to the label are taken from languageStates by its own
				// clipboard injection.
				if (hasChild(lState.getName())) {
					String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LabelProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LabelState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LinkToActionState.class) {
				// LinkToActionState follows the same duplicate check, append and inject sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LinkToActionProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LinkToActionState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LinkToURLState.class) {
				// LinkToURLState follows the same sequence; its proxy is added to the returned
				// list.
				if (hasChild(lState.getName())) {
					String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LinkToURLProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((LinkToURLState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonState.class) {
				// RadioButtonState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonGroupByIndexState.class) {
				// RadioButtonGroupByIndexState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RadioButtonGroupByKeyState.class) {
				// RadioButtonGroupByKeyState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ScrollContainerState.class) {
				// ScrollContainerState: a pasted scroll container brings its own nested children
				// and layout through the recursive injection.
				if (hasChild(lState.getName())) {
					String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ScrollContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TabStripState.class) {
				// TabStripState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TabStripProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TabStripState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TableState.class) {
				// TableState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TableProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TableState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TextEditState.class) {
				// TextEditState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextEditProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TextEditState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TextViewState.class) {
				// TextViewState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TextViewProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TextViewState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarButtonState.class) {
				// ToolBarButtonState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarButtonProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarButtonState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarDropDownByIndexState.class) {
				// ToolBarDropDownByIndexState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarDropDownByIndexState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarDropDownByKeyState.class) {
				// ToolBarDropDownByKeyState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarDropDownByKeyState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ToolBarInputFieldState.class) {
				// ToolBarInputFieldState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ToolBarInputFieldState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TransparentContainerState.class) {
				// TransparentContainerState: like the scroll container, its subtree is restored
				// recursively.
				if (hasChild(lState.getName())) {
					String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TransparentContainerProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TransparentContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TrayState.class) {
				// TrayState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TrayProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TrayState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == TreeState.class) {
				// TreeState follows the same sequence.
				if (hasChild(lState.getName())) {
					String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				TreeProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((TreeState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == UIElementState.class) {
				// Only an exact UIElementState lands here; subclass states were matched by the
				// branches above.
				if (hasChild(lState.getName())) {
					String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UIElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((UIElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == UIElementContainerState.class) {
				// A pasted plain container becomes a proxy of this class, whose clipboard
				// injection restores its own children and layout.
				if (hasChild(lState.getName())) {
					String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				UIElementContainerProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((UIElementContainerState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ViewContainerUIElementState.class) {
				// ViewContainerUIElementState is the last child class; the layout states follow.
				if (hasChild(lState.getName())) {
					String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
				getChildrenCollection().add(lProxy);
				getUIElementContainerState().getChildrenCollection().add((ViewContainerUIElementState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == FlowLayoutState.class) {
				// A container holds at most one layout, so a layout state fails while a layout
				// exists. With two layout states in one paste list, the first is pasted and the
				// second then fails.
				if (hasLayout()) {
					// The message names this container's key rather than the layout's name.
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				FlowLayoutProxy lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
				// The layout goes into both the field and the state before injection; unlike
				// children, its events are reported under Layout.
				mLayout = lProxy;
				getUIElementContainerState().setLayout((FlowLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// On failure the new layout proxy is removed through _deleteInternal and the
					// exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == GridLayoutState.class) {
				// GridLayoutState goes through the same single-layout check, field and state
				// assignment, and injection.
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				GridLayoutProxy lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((GridLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == LayoutState.class) {
				// A plain LayoutState is pasted the same way, giving a LayoutProxy.
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LayoutProxy lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((LayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == RasterLayoutState.class) {
				// RasterLayoutState is the last layout kind handled here.
				if (hasLayout()) {
					String lMessage = "\"Layout\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
				mLayout = lProxy;
				getUIElementContainerState().setLayout((RasterLayoutState) lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Layout", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED only when at least one state was pasted by this method itself.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// States no branch here handled are left to the superclass with the same arguments, and
		// its proxies are appended after the ones created here.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}


  
  /**
   * Called when a child's aggregation key changed. The superclass runs first, and unless the
   * object is one of this container's children nothing else happens.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) 
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if(mChildren == null)
      return;
    if(!mChildren.contains(childObject))
      return;
    // The entry is re-keyed in both the proxy collection and the state collection, so name-based
    // lookups in either find the child under its new key.
    _prepareForModify();
    mChildren.updateKey(childObject);
    getUIElementContainerState().getChildrenCollection().updateKey(childObject._getState());
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Detaches an aggregated object by role without firing events. The role strings match those
   * returned by _getAggregatedViaRole; the data state turns MODIFIED for every role, after the
   * superclass has run.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    if(roleName.equals("Child"))
    {
      if(mChildren != null)
      {
        // Emptying the proxy collection resets mChildren to null, the value getChildren and
        // getChildCount treat as no children.
        mChildren.remove(object);
        if(mChildren.isEmpty())
          mChildren = null;
      }
      // The state collection loses the child's state, and an emptied state collection is released
      // through freeChildrenCollection.
      getUIElementContainerState().getChildrenCollection().remove((UIElementState)object._getState());
      if(getUIElementContainerState().getChildrenCollection().isEmpty())
        getUIElementContainerState().freeChildrenCollection();
    }
    else if(roleName.equals("Layout{1}"))
    {
      // Removing the layout clears both the field and the state's layout.
      mLayout = null;
      getUIElementContainerState().setLayout(null);
    }

    _setDataState(DataState.MODIFIED);
  }

  
  /**
   * Counterpart of _removeChildObject. Under Child the proxy and its state are appended to the end
   * of both collections; under Layout{1} they replace the layout field and the state's layout, so
   * the object must be a LayoutProxy.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    if(roleName.equals("Child"))
    {
      getChildrenCollection().add(object);
      getUIElementContainerState().getChildrenCollection().add((UIElementState)object._getState());
    }
    else if(roleName.equals("Layout{1}"))
    {
      mLayout = (LayoutProxy)object;
      getUIElementContainerState().setLayout((LayoutState)mLayout._getState());
    }

    _setDataState(DataState.MODIFIED);
  }
  
  
  
  /**
   * Sets the height under the model lock. Reads the old value before deciding whether anything
   * changed.
   */
  public void setHeight(String value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getUIElementContainerState().getHeight();
      // Setting the same value is a no-op: both null, or equal strings, return before the state
      // changes, with no MODIFIED mark and no event. Setting 100px over 100px does nothing; null
      // over 100px does change it.
      if(lOldValue == null && value == null)
        return;
      if(lOldValue != null && value != null && lOldValue.equals(value))
        return;

      // The state is written first, then marked MODIFIED.
      getUIElementContainerState().setHeight(value);
      _setDataState(DataState.MODIFIED);
      // The event carries the old and new value and is sent only after the state already holds the
      // new one.
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("height", lOldValue, value);
    }
  }

  
  /**
   * Reads the height from the state under the model lock, after _prepareForRead has made sure a
   * state is available.
   */
  public String getHeight()
  {
    String height;
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      height = getUIElementContainerState().getHeight();
    }
    return height;
  }
  
  
  /**
   * Same rules as setHeight: no change, no MODIFIED mark and no event when the values are equal or
   * both null.
   */
  public void setWidth(String value)
  {
    synchronized(_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getUIElementContainerState().getWidth();
      if(lOldValue == null && value == null)
        return;
      if(lOldValue != null && value != null && lOldValue.equals(value))
        return;

      // Only a real change reaches this point and the event below.
      getUIElementContainerState().setWidth(value);
      _setDataState(DataState.MODIFIED);
      if(_mRoot.isEventingEnabled())
        _notifyPropertyChanged("width", lOldValue, value);
    }
  }
  
  
  /**
   * Reads the width the same way getHeight reads the height.
   */
  public String getWidth()
  {
    String width;
    synchronized(_mMetamodel)
    {
      _prepareForRead();
      width = getUIElementContainerState().getWidth();
    }
    return width;
  }
  
  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsBusinessGraphics(String)
   */  
  public BusinessGraphics createChildAsBusinessGraphics(String businessGraphicsName) throws CreateException 
  {
    // Appends a new BusinessGraphics child. The name is validated first, then checked against the
    // existing children, and only then are proxy and state created, so a failed check adds
    // nothing.
    final String method = "createChildAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        // _prepareForModify runs before any check; a DataStateException from it is turned into a
        // CreateException by the catch below.
        _prepareForModify();
        try
        {
          // The naming service rejects empty names and illegal characters; the
          // IllegalNamingException is kept as the cause of the CreateException.
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        // A name already used by any child, whatever its type, blocks the new one.
        if(hasChild(businessGraphicsName))
        {
          String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
        // Proxy first, then its new state, each appended at the end, so proxy and state
        // collections keep the same order and length.
        getChildrenCollection().add(lProxy);
        // _createState gives the child an empty state and sets it NEW; the cast matches the state
        // class _injectState later maps back to BusinessGraphicsProxy.
        getUIElementContainerState().getChildrenCollection().add((BusinessGraphicsState)lProxy._createState());
        // The container announces the new child before the child announces its own creation.
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsBusinessGraphics(String, int)
  */  
  public BusinessGraphics createChildAsBusinessGraphics(String businessGraphicsName, int position) throws CreateException
  {
    // Same as the appending variant, except that proxy and state are inserted at the same index in
    // both collections; with children A, B, position 1 gives A, new, B.
    final String method = "createChildAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(businessGraphicsName))
        {
          String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
        // Inserting at the same index in both collections keeps the proxy order equal to the state
        // order.
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (BusinessGraphicsState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsButton(String)
   */  
  public Button createChildAsButton(String buttonName) throws CreateException
  {
    // Appends a new Button child after the name and duplicate checks. The whole check-and-add runs
    // under one lock on _mMetamodel, so two threads cannot both pass hasChild for the same name.
    final String method = "createChildAsButton()";
    ButtonProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(buttonName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(buttonName))
        {
          String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        // The proxy gets this container as parent; its state is created only after it is appended
        // to the proxy collection.
        lProxy = new ButtonProxy(_mRoot, buttonName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((ButtonState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsButton(String, int)
  */  
  public Button createChildAsButton(String buttonName, int position) throws CreateException
  {
    // Inserts a Button at the given position. Position 0 puts it before every existing child in
    // both collections.
    final String method = "createChildAsButton()";
    ButtonProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(buttonName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(buttonName))
        {
          String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new ButtonProxy(_mRoot, buttonName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (ButtonState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCaption(String)
   */  
  public Caption createChildAsCaption(String captionName) throws CreateException
  {
    // Appends a new Caption child. An empty name fails the naming check even when the container
    // has no children yet.
    final String method = "createChildAsCaption()";
    CaptionProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(captionName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(captionName))
        {
          String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        // The new caption becomes the last child of both collections.
        lProxy = new CaptionProxy(_mRoot, captionName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CaptionState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCaption(String, int)
  */  
  public Caption createChildAsCaption(String captionName, int position) throws CreateException
  {
    // Inserts a Caption at the given position; with children A, B, C, position 2 gives A, B, new,
    // C.
    final String method = "createChildAsCaption()";
    CaptionProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(captionName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(captionName))
        {
          String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CaptionProxy(_mRoot, captionName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CaptionState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBox(String)
   */  
  public CheckBox createChildAsCheckBox(String checkBoxName) throws CreateException
  {
    // Appends a new CheckBox child. A Label already named like the check box also blocks it, since
    // hasChild does not look at types.
    final String method = "createChildAsCheckBox()";
    CheckBoxProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxName))
        {
          String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
        // Appended last in the proxy collection, then the matching new state is appended last in
        // the state collection.
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CheckBoxState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBox(String, int)
  */  
  public CheckBox createChildAsCheckBox(String checkBoxName, int position) throws CreateException
  {
    // Inserts a CheckBox at the given position in both collections.
    final String method = "createChildAsCheckBox()";
    CheckBoxProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxName))
        {
          String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CheckBoxState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
   * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBoxGroup(String)
   */  
  public CheckBoxGroup createChildAsCheckBoxGroup(String checkBoxGroupName) throws CreateException
  {
    // Appends a new CheckBoxGroup child. The error is logged only when the location's error level
    // is active, but the exception is thrown either way.
    final String method = "createChildAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxGroupName))
        {
          String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((CheckBoxGroupState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


  /**
  * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsCheckBoxGroup(String, int)
  */  
  public CheckBoxGroup createChildAsCheckBoxGroup(String checkBoxGroupName, int position) throws CreateException
  {
    // Inserts a CheckBoxGroup at the given position; the returned object is the new proxy, typed
    // as the CheckBoxGroup interface.
    final String method = "createChildAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(checkBoxGroupName))
        {
          String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (CheckBoxGroupState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


   /**
	 * @see com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer#createChildAsDropDownByIndex(String)
	 */  
	 public DropDownByIndex createChildAsDropDownByIndex(String dropDownByIndexName) throws CreateException
	{
    // Appends a new DropDownByIndex child after the naming and duplicate checks.
    final String method = "createChildAsDropDownByIndex()";
    DropDownByIndexProxy lProxy;
    synchronized(_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
        }
        catch(IllegalNamingException ex)
        {
          String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage, ex);
        }
        if(hasChild(dropDownByIndexName))
        {
          String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) { sCategoryMisc.errorT(sLocation, method, lMessage); }
          throw new CreateException(lMessage);
        }
        // The new proxy is HOLLOW until _createState below gives it a NEW state.
        lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
        getChildrenCollection().add(lProxy);
        getUIElementContainerState().getChildrenCollection().add((DropDownByIndexState)lProxy._createState());
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch(DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
    
    return lProxy;
  }


    /**
     * Inserts a DropDownByIndex at the given position. The same index is used for the proxy and
     * the state collection, which keeps their orders equal.
     */
    public DropDownByIndex createChildAsDropDownByIndex(String dropDownByIndexName, int position) throws CreateException {
        String method = "createChildAsDropDownByIndex()";
        DropDownByIndexProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "DropDownByIndex name " + "\"" + dropDownByIndexName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByIndexName) == true) {
                    String lMessage = "DropDownByIndex " + "\"" + dropDownByIndexName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                // The cast matches the class _injectState later maps back to DropDownByIndexProxy.
                getUIElementContainerState().getChildrenCollection().add(position, (DropDownByIndexState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a new DropDownByKey child; a failing check throws before any proxy exists.
     */
    public DropDownByKey createChildAsDropDownByKey(String dropDownByKeyName) throws CreateException {
        String method = "createChildAsDropDownByKey()";
        DropDownByKeyProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "DropDownByKey name " + "\"" + dropDownByKeyName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByKeyName) == true) {
                    String lMessage = "DropDownByKey " + "\"" + dropDownByKeyName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The state is appended only after the proxy, so both collections end with the new
                // child.
                getUIElementContainerState().getChildrenCollection().add((DropDownByKeyState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts a DropDownByKey at the given position in both collections.
     */
    public DropDownByKey createChildAsDropDownByKey(String dropDownByKeyName, int position) throws CreateException {
        String method = "createChildAsDropDownByKey()";
        DropDownByKeyProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "DropDownByKey name " + "\"" + dropDownByKeyName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(dropDownByKeyName) == true) {
                    String lMessage = "DropDownByKey " + "\"" + dropDownByKeyName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (DropDownByKeyState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a new Group child. The group starts without children; add them through the group's
     * own API.
     */
    public Group createChildAsGroup(String groupName) throws CreateException {
        String method = "createChildAsGroup()";
        GroupProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(groupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Group name " + "\"" + groupName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(groupName) == true) {
                    String lMessage = "Group " + "\"" + groupName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new GroupProxy(_mRoot, groupName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The group's new state is appended last to this container's state children.
                getUIElementContainerState().getChildrenCollection().add((GroupState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts a Group at the given position; position 0 makes it the first child.
     */
    public Group createChildAsGroup(String groupName, int position) throws CreateException {
        String method = "createChildAsGroup()";
        GroupProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(groupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Group name " + "\"" + groupName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(groupName) == true) {
                    String lMessage = "Group " + "\"" + groupName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new GroupProxy(_mRoot, groupName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (GroupState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }
    
    /**
     * Appends a new IFrame child. If the model cannot be prepared for change, the
     * DataStateException surfaces as a CreateException.
     */
    public IFrame createChildAsIFrame(String iFrameName) throws CreateException {
        String method = "createChildAsIFrame()";
        IFrameProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(iFrameName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "IFrame name " + "\"" + iFrameName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(iFrameName) == true) {
                    String lMessage = "IFrame " + "\"" + iFrameName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new IFrameProxy(_mRoot, iFrameName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The IFrame's empty state is appended after its proxy.
                getUIElementContainerState().getChildrenCollection().add((IFrameState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an IFrame at the given position in both collections.
     */
    public IFrame createChildAsIFrame(String iFrameName, int position) throws CreateException {
        String method = "createChildAsIFrame()";
        IFrameProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(iFrameName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "IFrame name " + "\"" + iFrameName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(iFrameName) == true) {
                    String lMessage = "IFrame " + "\"" + iFrameName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new IFrameProxy(_mRoot, iFrameName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (IFrameState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }
    
    /**
     * Appends a new Image child after the naming and duplicate checks.
     */
    public Image createChildAsImage(String imageName) throws CreateException {
        String method = "createChildAsImage()";
        ImageProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(imageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Image name " + "\"" + imageName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(imageName) == true) {
                    String lMessage = "Image " + "\"" + imageName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new ImageProxy(_mRoot, imageName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The image state is created NEW and appended last.
                getUIElementContainerState().getChildrenCollection().add((ImageState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an Image at the given position; children A, B with position 0 become new, A, B.
     */
    public Image createChildAsImage(String imageName, int position) throws CreateException {
        String method = "createChildAsImage()";
        ImageProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(imageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Image name " + "\"" + imageName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(imageName) == true) {
                    String lMessage = "Image " + "\"" + imageName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new ImageProxy(_mRoot, imageName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (ImageState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a new InputField child. Events, when enabled, go out only after both collections
     * hold the new field.
     */
    public InputField createChildAsInputField(String inputFieldName) throws CreateException {
        String method = "createChildAsInputField()";
        InputFieldProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(inputFieldName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InputField name " + "\"" + inputFieldName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(inputFieldName) == true) {
                    String lMessage = "InputField " + "\"" + inputFieldName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The field's state is appended to this container's state children in the same
                // position as its proxy.
                getUIElementContainerState().getChildrenCollection().add((InputFieldState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an InputField at the given position in both collections.
     */
    public InputField createChildAsInputField(String inputFieldName, int position) throws CreateException {
        String method = "createChildAsInputField()";
        InputFieldProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(inputFieldName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InputField name " + "\"" + inputFieldName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(inputFieldName) == true) {
                    String lMessage = "InputField " + "\"" + inputFieldName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (InputFieldState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a new InvisibleElement child under the usual name and duplicate checks.
     */
    public InvisibleElement createChildAsInvisibleElement(String invisibleElementName) throws CreateException {
        String method = "createChildAsInvisibleElement()";
        InvisibleElementProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(invisibleElementName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InvisibleElement name " + "\"" + invisibleElementName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(invisibleElementName) == true) {
                    String lMessage = "InvisibleElement " + "\"" + invisibleElementName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // State appended after the proxy, keeping the two collections aligned.
                getUIElementContainerState().getChildrenCollection().add((InvisibleElementState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Inserts an InvisibleElement at the given position.
     */
    public InvisibleElement createChildAsInvisibleElement(String invisibleElementName, int position) throws CreateException {
        String method = "createChildAsInvisibleElement()";
        InvisibleElementProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(invisibleElementName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "InvisibleElement name " + "\"" + invisibleElementName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(invisibleElementName) == true) {
                    String lMessage = "InvisibleElement " + "\"" + invisibleElementName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(position, lProxy);
                getUIElementContainerState().getChildrenCollection().add(position, (InvisibleElementState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

    /**
     * Appends a new Label child. hasChild("Name") finds an existing child through the collection's
     * get, and the message reports the clash as ignoring case.
     */
    public Label createChildAsLabel(String labelName) throws CreateException {
        String method = "createChildAsLabel()";
        LabelProxy lProxy;
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                // Check the childname:
                try {
                    sNamingService.checkDevelopmentObjectName(labelName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Label name " + "\"" + labelName + "\"" + " is empty or contains illegal characters";
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }
                // Check if there is no element with same name inside the collection of children: 
                if(hasChild(labelName) == true) {
                    String lMessage = "Label " + "\"" + labelName + "\"" + " already exists (ignoring case)"; 
                    if(sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Create the proxy:
                lProxy = new LabelProxy(_mRoot, labelName, this);             
                // Add proxy as child and corresponding state into own state vector:
                getChildrenCollection().add(lProxy);
                // The label's new state is appended last.
                getUIElementContainerState().getChildrenCollection().add((LabelState) lProxy._createState());
                if(_mRoot.isEventingEnabled()) {
                    // Notify the child is beeing created:
                    _notifySubObjectCreated("Children", lProxy);
                    // Now the child can notifiy own creation:
                    lProxy._notifyObjectCreated();
                }        
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } 
        }
        return lProxy;
    }

  /*
 * The createChildAs... methods check the new child's name, reject a name already used
 * by a child (ignoring case), then append the proxy and its state, or insert both at
 * the given position.
 */

  public Label createChildAsLabel(final String labelName, final int position) throws CreateException {
    // Inserts a Label at the given position in both collections.
    final String method = "createChildAsLabel()";
    LabelProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(labelName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(labelName)) {
          final String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LabelProxy(_mRoot, labelName, this);
        getChildrenCollection().add(position, lProxy);
        // Proxy and state share the index, so getChildPosition for the new label returns the
        // position passed in.
        getUIElementContainerState().getChildrenCollection().add(position, (LabelState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new LinkToAction child after the naming and duplicate checks.
   */
  public LinkToAction createChildAsLinkToAction(final String linkToActionName) throws CreateException {
    final String method = "createChildAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToActionName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);
        getChildrenCollection().add(lProxy);
        // The link's new state goes to the end of the state collection.
        getUIElementContainerState().getChildrenCollection().add((LinkToActionState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a LinkToAction at the given position.
   */
  public LinkToAction createChildAsLinkToAction(final String linkToActionName, final int position) throws CreateException {
    final String method = "createChildAsLinkToAction()";
    LinkToActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToActionName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToActionName)) {
          final String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (LinkToActionState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new LinkToURL child; an empty or illegal name is rejected with the naming exception
   * as cause.
   */
  public LinkToURL createChildAsLinkToURL(final String linkToURLName) throws CreateException {
    final String method = "createChildAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToURLName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);
        getChildrenCollection().add(lProxy);
        // State appended after the proxy.
        getUIElementContainerState().getChildrenCollection().add((LinkToURLState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a LinkToURL at the given position in both collections.
   */
  public LinkToURL createChildAsLinkToURL(final String linkToURLName, final int position) throws CreateException {
    final String method = "createChildAsLinkToURL()";
    LinkToURLProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(linkToURLName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(linkToURLName)) {
          final String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (LinkToURLState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new RadioButton child under the usual checks.
   */
  public RadioButton createChildAsRadioButton(final String radioButtonName) throws CreateException {
    final String method = "createChildAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(_mRoot, radioButtonName, this);
        getChildrenCollection().add(lProxy);
        // The radio button's NEW state is appended last.
        getUIElementContainerState().getChildrenCollection().add((RadioButtonState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButton at the given position.
   */
  public RadioButton createChildAsRadioButton(final String radioButtonName, final int position) throws CreateException {
    final String method = "createChildAsRadioButton()";
    RadioButtonProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonName)) {
          final String lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonProxy(_mRoot, radioButtonName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (RadioButtonState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new RadioButtonGroupByIndex child.
   */
  public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(final String radioButtonGroupByIndexName) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(_mRoot, radioButtonGroupByIndexName, this);
        getChildrenCollection().add(lProxy);
        // The state cast matches the class that _injectState maps back to
        // RadioButtonGroupByIndexProxy.
        getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByIndexState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButtonGroupByIndex at the given position in both collections.
   */
  public RadioButtonGroupByIndex createChildAsRadioButtonGroupByIndex(final String radioButtonGroupByIndexName,
    final int position) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByIndex()";
    RadioButtonGroupByIndexProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByIndexName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByIndexName)) {
          final String lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByIndexProxy(_mRoot, radioButtonGroupByIndexName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position,
          (RadioButtonGroupByIndexState) lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new RadioButtonGroupByKey child.
   */
  public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(final String radioButtonGroupByKeyName) throws CreateException {
    final String method = "createChildAsRadioButtonGroupByKey()";
    RadioButtonGroupByKeyProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByKeyName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByKeyName)) {
          final String lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByKeyProxy(_mRoot, radioButtonGroupByKeyName, this);
        getChildrenCollection().add(lProxy);
        // State appended after the proxy, keeping both orders equal.
        getUIElementContainerState().getChildrenCollection().add((RadioButtonGroupByKeyState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a RadioButtonGroupByKey at the given position.
   */
  public RadioButtonGroupByKey createChildAsRadioButtonGroupByKey(final String radioButtonGroupByKeyName, final int position)
    throws CreateException {
    final String method = "createChildAsRadioButtonGroupByKey()";
    RadioButtonGroupByKeyProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(radioButtonGroupByKeyName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(radioButtonGroupByKeyName)) {
          final String lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new RadioButtonGroupByKeyProxy(_mRoot, radioButtonGroupByKeyName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (RadioButtonGroupByKeyState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Appends a new ScrollContainer child, itself a container that starts with no children and no
   * layout.
   */
  public ScrollContainer createChildAsScrollContainer(final String scrollContainerName) throws CreateException {
    final String method = "createChildAsScrollContainer()";
    ScrollContainerProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(scrollContainerName)) {
          final String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getChildrenCollection().add(lProxy);
        // The scroll container's new state is appended last.
        getUIElementContainerState().getChildrenCollection().add((ScrollContainerState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Inserts a ScrollContainer at the given position in both collections.
   */
  public ScrollContainer createChildAsScrollContainer(final String scrollContainerName, final int position) throws CreateException {
    final String method = "createChildAsScrollContainer()";
    ScrollContainerProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (final IllegalNamingException ex) {
          final String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        if (hasChild(scrollContainerName)) {
          final String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getChildrenCollection().add(position, lProxy);
        getUIElementContainerState().getChildrenCollection().add(position, (ScrollContainerState) lProxy
          ._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (final DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }


  /**
   * Appends a new TabStrip child after the naming and duplicate checks.
   */
  public TabStrip createChildAsTabStrip(
    String tabStripName) throws CreateException {

    final String method = "createChildAsTabStrip()";

    TabStripProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a tabStrip with this name already exists
        if (hasChild(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The new tab strip proxy hangs below this container.
        lProxy = new TabStripProxy(_mRoot, tabStripName, this);

        getChildrenCollection().add(lProxy);

        // Its NEW state is appended to this container's state children.
        getUIElementContainerState().getChildrenCollection().add(
          (TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a TabStrip at the given position.
   */
  public TabStrip createChildAsTabStrip(
    String tabStripName, int position) throws CreateException {

    final String method = "createChildAsTabStrip()";

    TabStripProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a tabStrip with this name already exists
        if (hasChild(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TabStripProxy(_mRoot, tabStripName, this);

        getChildrenCollection().add(position, lProxy);

        // The state is inserted at the same index as the proxy.
        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new Table child after the naming and duplicate checks.
   */
  public Table createChildAsTable(
    String tableName) throws CreateException {

    final String method = "createChildAsTable()";

    TableProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a table with this name already exists
        if (hasChild(tableName)) {
          String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TableProxy(_mRoot, tableName, this);

        getChildrenCollection().add(lProxy);

        // The table's state is appended after its proxy.
        getUIElementContainerState().getChildrenCollection().add((TableState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a Table at the given position in both collections.
   */
  public Table createChildAsTable(
    String tableName,
    int position) throws CreateException {

    final String method = "createChildAsTable()";

    TableProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(tableName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a table with this name already exists
        if (hasChild(tableName)) {
          String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TableProxy(_mRoot, tableName, this);

        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TableState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new TextEdit child.
   */
  public TextEdit createChildAsTextEdit(
    String textEditName) throws CreateException {

    final String method = "createChildAsTextEdit()";

    TextEditProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a textEdit with this name already exists
        if (hasChild(textEditName)) {
          String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextEditProxy(_mRoot, textEditName, this);

        getChildrenCollection().add(lProxy);

        // The text edit's new state is appended last.
        getUIElementContainerState().getChildrenCollection().add(
          (TextEditState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a TextEdit at the given position.
   */
  public TextEdit createChildAsTextEdit(
    String textEditName,
    int position) throws CreateException {

    final String method = "createChildAsTextEdit()";

    TextEditProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a textEdit with this name already exists
        if (hasChild(textEditName)) {
          String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextEditProxy(_mRoot, textEditName, this);

        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TextEditState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new TextView child under the usual checks.
   */
  public TextView createChildAsTextView(
    String textViewName) throws CreateException {

    final String method = "createChildAsTextView()";

    TextViewProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a textView with this name already exists
        if (hasChild(textViewName)) {
          String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextViewProxy(_mRoot, textViewName, this);

        getChildrenCollection().add(lProxy);

        // State appended after the proxy.
        getUIElementContainerState().getChildrenCollection().add(
          (TextViewState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a TextView at the given position in both collections.
   */
  public TextView createChildAsTextView(
    String textViewName,
    int position) throws CreateException {

    final String method = "createChildAsTextView()";

    TextViewProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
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

        // check, if a textView with this name already exists
        if (hasChild(textViewName)) {
          String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new TextViewProxy(_mRoot, textViewName, this);

        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (TextViewState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarButton child as a direct child of this container.
   */
  public ToolBarButton createChildAsToolBarButton(
    String toolBarButtonName) throws CreateException {

    final String method = "createChildAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarButton name \""
              + toolBarButtonName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarButton with this name already exists
        if (hasChild(toolBarButtonName)) {
          String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);

        getChildrenCollection().add(lProxy);

        // The toolbar button's state is appended last.
        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarButtonState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a ToolBarButton at the given position.
   */
  public ToolBarButton createChildAsToolBarButton(
    String toolBarButtonName,
    int position) throws CreateException {

    final String method = "createChildAsToolBarButton()";

    ToolBarButtonProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarButton name \""
              + toolBarButtonName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarButton with this name already exists
        if (hasChild(toolBarButtonName)) {
          String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);

        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (ToolBarButtonState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarDropDownByIndex child.
   */
  public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(
    String toolBarDropDownByIndexName) throws CreateException {

    final String method = "createChildAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByIndex name \""
              + toolBarDropDownByIndexName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByIndex with this name already exists
        if (hasChild(toolBarDropDownByIndexName)) {
          String lMessage =
            "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);

        getChildrenCollection().add(lProxy);

        // The new state is appended after its proxy.
        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarDropDownByIndexState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Inserts a ToolBarDropDownByIndex at the given position.
   */
  public ToolBarDropDownByIndex createChildAsToolBarDropDownByIndex(
    String toolBarDropDownByIndexName,
    int position) throws CreateException {

    final String method = "createChildAsToolBarDropDownByIndex()";

    ToolBarDropDownByIndexProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByIndex name \""
              + toolBarDropDownByIndexName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByIndex with this name already exists
        if (hasChild(toolBarDropDownByIndexName)) {
          String lMessage =
            "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);

        getChildrenCollection().add(position, lProxy);

        getUIElementContainerState().getChildrenCollection().add(
          position,
          (ToolBarDropDownByIndexState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }

  /**
   * Appends a new ToolBarDropDownByKey child.
   */
  public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(
    String toolBarDropDownByKeyName) throws CreateException {

    final String method = "createChildAsToolBarDropDownByKey()";

    ToolBarDropDownByKeyProxy lProxy;

    // compound synchronize
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check for illegal name
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "ToolBarDropDownByKey name \""
              + toolBarDropDownByKeyName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check, if a toolBarDropDownByKey with this name already exists
        if (hasChild(toolBarDropDownByKeyName)) {
          String lMessage =
            "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);

        getChildrenCollection().add(lProxy);

        // State appended last, keeping the two collections aligned.
        getUIElementContainerState().getChildrenCollection().add(
          (ToolBarDropDownByKeyState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Children", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      // catch DataStateException
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    } // end of Compound synchronize

    return lProxy;
  }


	/**
	 * Inserts a ToolBarDropDownByKey at the given position in both collections.
	 */
	public ToolBarDropDownByKey createChildAsToolBarDropDownByKey(final String toolBarDropDownByKeyName, final int position)
			throws CreateException {
		String method = "createChildAsToolBarDropDownByKey()";
		ToolBarDropDownByKeyProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(toolBarDropDownByKeyName)) {
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (ToolBarDropDownByKeyState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a new ToolBarInputField child after the naming and duplicate checks.
	 */
	public ToolBarInputField createChildAsToolBarInputField(final String toolBarInputFieldName)
			throws CreateException {
		String method = "createChildAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(toolBarInputFieldName)) {
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getChildrenCollection().add(lProxy);
				// The field's new state is appended after its proxy.
				getUIElementContainerState().getChildrenCollection().add(
						(ToolBarInputFieldState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a ToolBarInputField at the given position.
	 */
	public ToolBarInputField createChildAsToolBarInputField(final String toolBarInputFieldName, final int position)
			throws CreateException {
		String method = "createChildAsToolBarInputField()";
		ToolBarInputFieldProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(toolBarInputFieldName)) {
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (ToolBarInputFieldState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a new TransparentContainer child, another container type with its own children and
	 * layout.
	 */
	public TransparentContainer createChildAsTransparentContainer(final String transparentContainerName)
			throws CreateException {
		String method = "createChildAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(transparentContainerName)) {
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getChildrenCollection().add(lProxy);
				// Its NEW state is appended last.
				getUIElementContainerState().getChildrenCollection().add(
						(TransparentContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a TransparentContainer at the given position.
	 */
	public TransparentContainer createChildAsTransparentContainer(final String transparentContainerName, final int position)
			throws CreateException {
		String method = "createChildAsTransparentContainer()";
		TransparentContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(transparentContainerName)) {
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TransparentContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a new Tray child.
	 */
	public Tray createChildAsTray(final String trayName)
			throws CreateException {
		String method = "createChildAsTray()";
		TrayProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getChildrenCollection().add(lProxy);
				// The tray's state is appended after its proxy.
				getUIElementContainerState().getChildrenCollection().add(
						(TrayState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Tray at the given position in both collections.
	 */
	public Tray createChildAsTray(final String trayName, final int position)
			throws CreateException {
		String method = "createChildAsTray()";
		TrayProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(trayName)) {
					String lMessage = "Tray \"" + trayName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TrayState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a new Tree child after the naming and duplicate checks.
	 */
	public Tree createChildAsTree(final String treeName)
			throws CreateException {
		String method = "createChildAsTree()";
		TreeProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TreeProxy(_mRoot, treeName, this);
				getChildrenCollection().add(lProxy);
				// The tree's state is appended last.
				getUIElementContainerState().getChildrenCollection().add(
						(TreeState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a Tree at the given position.
	 */
	public Tree createChildAsTree(final String treeName, final int position)
			throws CreateException {
		String method = "createChildAsTree()";
		TreeProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(treeName)) {
					String lMessage = "Tree \"" + treeName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TreeProxy(_mRoot, treeName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (TreeState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a plain UIElement child; its state class is exactly UIElementState, the class
	 * _injectState maps back to UIElementProxy.
	 */
	public UIElement createChildAsUIElement(final String uIElementName)
			throws CreateException {
		String method = "createChildAsUIElement()";
		UIElementProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getChildrenCollection().add(lProxy);
				// State appended after the proxy.
				getUIElementContainerState().getChildrenCollection().add(
						(UIElementState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a plain UIElement at the given position.
	 */
	public UIElement createChildAsUIElement(final String uIElementName, final int position)
			throws CreateException {
		String method = "createChildAsUIElement()";
		UIElementProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (UIElementState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a nested container of this same class. It starts without a layout, so its _validate
	 * reports an ObjectRequiredException for Layout until a createLayoutAs... method is called on
	 * it.
	 */
	public UIElementContainer createChildAsUIElementContainer(final String uIElementContainerName)
			throws CreateException {
		String method = "createChildAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementContainerName)) {
					String lMessage = "UIElementContainer \"" + uIElementContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getChildrenCollection().add(lProxy);
				// The nested container's NEW state is appended to this container's state children.
				getUIElementContainerState().getChildrenCollection().add(
						(UIElementContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a nested container at the given position; like the appended variant, it starts
	 * without children and without a layout.
	 */
	public UIElementContainer createChildAsUIElementContainer(final String uIElementContainerName, final int position)
			throws CreateException {
		String method = "createChildAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \"" + uIElementContainerName + "\" "
							+ "is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasChild(uIElementContainerName)) {
					String lMessage = "UIElementContainer \"" + uIElementContainerName + "\" "
							+ "already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);
				getChildrenCollection().add(position, lProxy);
				getUIElementContainerState().getChildrenCollection().add(
						position, (UIElementContainerState)lProxy._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Children", lProxy);
					lProxy._notifyObjectCreated();
				}

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

               
   // ****** Attributes - end *************************************

   // ****** Associations - begin **********************************

   public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Appends a new ViewContainerUIElement child after the naming and duplicate checks.
      String method = "createChildAsViewContainerUIElement()";
      ViewContainerUIElementProxy lProxy;
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "ViewContainerUIElement name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasChild(name) == true) {
               String lMessage = 
                  "ViewContainerUIElement \"" 
                  + name 
                  + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            lProxy = new ViewContainerUIElementProxy(
                           _mRoot, 
                           name,
                           this);
            // Proxy appended first, then its new state.
            getChildrenCollection().add(lProxy);
            getUIElementContainerState().getChildrenCollection().add(
                                       (ViewContainerUIElementState)lProxy._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Children", lProxy);
               lProxy._notifyObjectCreated();
            }
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }
   
   /**
    * Inserts a ViewContainerUIElement at the given position in both collections.
    */
   public ViewContainerUIElement createChildAsViewContainerUIElement(java.lang.String name, int position)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      String method = "createChildAsViewContainerUIElement()";
      ViewContainerUIElementProxy lProxy;
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "ViewContainerUIElement name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasChild(name) == true) {
               String lMessage = 
                  "ViewContainerUIElement \"" 
                  + name 
                  + "\" already exists (ignoring case)";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            lProxy = new ViewContainerUIElementProxy(
                           _mRoot, 
                           name,
                           this);
            getChildrenCollection().add(position, lProxy);
            getUIElementContainerState().getChildrenCollection().add(position,
                                       (ViewContainerUIElementState)lProxy._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Children", lProxy);
               lProxy._notifyObjectCreated();
            }
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
      return lProxy;
   }
   
   public FlowLayout createLayoutAsFlowLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // The no-argument variant names the layout Layout.
      return createLayoutAsFlowLayout("Layout");
   }
   
   public FlowLayout createLayoutAsFlowLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Creates a FlowLayout as this container's only layout. The name is validated first, then an
      // existing layout makes the call fail.
      String method = "createLayoutAsFlowLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "FlowLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            // Only one layout is allowed; to change it, the current one has to be removed first.
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            // mLayout is assigned first, then its new state becomes the state's layout, so field
            // and state point at the same layout.
            mLayout = new FlowLayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((FlowLayoutState)((FlowLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               // The container reports the new layout under Layout, then the layout reports its
               // own creation.
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            // The stored proxy is returned cast to the requested type.
            return (FlowLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public GridLayout createLayoutAsGridLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // The no-argument variant names the layout Layout.
      return createLayoutAsGridLayout("Layout");
   }
   
   public GridLayout createLayoutAsGridLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Creates a GridLayout as the only layout; fails if any layout already exists.
      String method = "createLayoutAsGridLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "GridLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            // Field set first, then the state's layout.
            mLayout = new GridLayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((GridLayoutState)((GridLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return (GridLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public Layout createLayoutAsLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // The no-argument variant names the layout Layout.
      return createLayoutAsLayout("Layout");
   }
   
   public Layout createLayoutAsLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Creates a plain Layout as the only layout, under the same checks.
      String method = "createLayoutAsLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "Layout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            // mLayout's own type is LayoutProxy, so no cast is needed on return.
            mLayout = new LayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((LayoutState)(mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   public RasterLayout createLayoutAsRasterLayout()
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // The no-argument variant names the layout Layout.
      return createLayoutAsRasterLayout("Layout");
   }
   
   public RasterLayout createLayoutAsRasterLayout(java.lang.String name)
   throws com.sap.ide.metamodel.general.exception.CreateException{
      // Creates a RasterLayout as the only layout, under the same checks.
      String method = "createLayoutAsRasterLayout()";
      synchronized(_mMetamodel) {
         try {
            _prepareForModify();
            try {
               sNamingService.checkDevelopmentObjectName(name);
            } catch (IllegalNamingException ex) {
               String lMessage = 
                  "RasterLayout name \"" + 
                  name + "\" is empty or contains illegal characters";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage, ex);               
            }
            if (hasLayout() == true) {
               String lMessage = 
                  "\"Layout\" already exists (this: " 
                  + _getKey() 
                  + ")";
               if (sLocation.beError()) {
                  sCategoryMisc.errorT(sLocation, method, lMessage);
               }
               throw new CreateException(lMessage);
            }
            // Field set first, then the state's layout.
            mLayout = new RasterLayoutProxy(_mRoot, name, this);
            getUIElementContainerState().setLayout((RasterLayoutState)((RasterLayoutProxy)mLayout)._createState());
            // notification
            if (_mRoot.isEventingEnabled()==true) {
               _notifySubObjectCreated("Layout", mLayout);
               mLayout._notifyObjectCreated();
            }
            return (RasterLayout)mLayout;
         } catch (DataStateException ex) {
            throw new CreateException(ex);
         }
      }
   }
   
   /**
    * Looks a child up by name through the collection's get; null when there are no children or no
    * match.
    */
   public UIElement getChild(java.lang.String name){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return null;
         }
         return (UIElement)mChildren.get(name);
      }
   }
   
   /**
    * Looks a child up by index through the collection's get; when there are no children the result
    * is null for any index.
    */
   public UIElement getChild(int index){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return null;
         }
         return (UIElement)mChildren.get(index);
      }
   }
   
   /**
    * Returns an empty array instead of null when there are no children, so callers can iterate
    * without a null check.
    */
   public UIElement[] getChildren(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return new UIElement[0];
         }
         return (UIElement[])mChildren.toArray(new UIElement[0]);
      }
   }
   
   /**
    * Returns the children collection and creates an empty one on first use. It takes no lock
    * itself; the callers in this class already hold _mMetamodel or run inside injection.
    */
   MetamodelOrderedCollection getChildrenCollection() {
      if (mChildren == null) {
         mChildren = new OrderedAggregationCollectionImpl(
                                  this, 
                                  "Children");
      }
      return mChildren;
   }
   
   /**
    * Returns the layout proxy or null, after _prepareForRead.
    */
   public com.sap.ide.metamodel.webdynpro.component.view.uielement.Layout getLayout(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return mLayout;
      }
   }
   
   /**
    * True when getChild(name) finds a child; every createChildAs... method and the paste branches
    * use it for their duplicate check.
    */
   public boolean hasChild(java.lang.String name){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getChild(name) != null;
      }
   }
   
   /**
    * Returns 0 when there are no children, otherwise the size of the proxy collection.
    */
   public int getChildCount() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return 0;
         }
         return mChildren.size();
      }
   }

   /**
    * True when getLayout() returns a proxy; the layout create and paste methods refuse to add a
    * second layout when this is true.
    */
   public boolean hasLayout(){
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getLayout() != null;
      }
   }
   
   /**
    * Throws IllegalObjectException for a proxy that is no longer valid. Returns -1 when there are
    * no children, otherwise the collection's indexOf result.
    */
   public int getChildPosition(UIElement child){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (((DevelopmentObjectProxy)child)._isValid() == false) {
            throw new IllegalObjectException(
               "Object "
               + ((DevelopmentObjectProxy)child)._getKey()
               + " is not valid!");
         }
         if (mChildren == null) {
            return -1;
         }
         return mChildren.indexOf(child);
      }
   }
   
   /**
    * Moves a child within the order. Both indices must lie in 0..size-1: with three children
    * move(0, 2) is accepted and move(0, 3) throws IndexOutOfBoundsException. Without children the
    * call does nothing.
    */
   public void moveChild(int fromPosition, int toPosition){
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mChildren == null) {
            return;
         }
         if (fromPosition < 0 || fromPosition > mChildren.size()-1) {
            throw new IndexOutOfBoundsException(
               "fromPosition must be an integer value between 0 " +
               "and " + (mChildren.size()-1));     
         }
         if (toPosition < 0 || toPosition > mChildren.size()-1) {
            throw new IndexOutOfBoundsException(
               "toPosition must be an integer value between 0 " +
               "and " + (mChildren.size()-1));     
         }
         // The proxy is read before the move so the event can name the moved object.
         DevelopmentObjectProxy lProxy = 
            (DevelopmentObjectProxy)mChildren.get(fromPosition);
         // _prepareForModify comes after the range checks, so a bad index fails before the object
         // is prepared for change.
         _prepareForModify();
         // we have to move the collection in this and in our state
         mChildren.move(fromPosition, toPosition);
         // The same move is applied to the state collection, which keeps the proxy order and state
         // order equal.
         getUIElementContainerState().getChildrenCollection().
            move(fromPosition, toPosition);
         _setDataState(DataState.MODIFIED);
         // notification
         if (_mRoot.isEventingEnabled()==true) {
            // The event reports both positions as passed in.
            _notifySubObjectMoved("Children", lProxy, fromPosition, toPosition);
         }
      }
   }
   
   
   

   // ****** Methods - begin ****************************************
   
   public void _delete(boolean unsetAssociations)
   throws com.sap.ide.metamodel.general.exception.DeleteException {
      // Adds nothing to the superclass's deletion.
      super._delete(unsetAssociations);
   }
   
   /**
    * Removes one child and fires a deletion event; unlike _removeChildObject it returns silently
    * when the child does not belong here.
    */
   void _removeChild(UIElementProxy child) {
      _prepareForModify();
      if (mChildren == null) {
         return;
      }
      if (mChildren.contains(child)== false) {
         return;
      }
      // An emptied proxy collection resets mChildren to null.
      mChildren.remove(child);
      if (mChildren.isEmpty()== true) {
         mChildren = null;
      }
      // The child's state leaves the state collection, and an emptied state collection is
      // released.
      getUIElementContainerState().getChildrenCollection().
         remove((UIElementState)child._getState());
      if (getUIElementContainerState().getChildrenCollection().isEmpty() == true) {
         getUIElementContainerState().freeChildrenCollection();
      }
      // notification
      if (_mRoot.isEventingEnabled()==true) {
         // The deletion event is sent only after both collections have dropped the child.
         _notifySubObjectDeleted("Children", child);
      }
      _setDataState(DataState.MODIFIED);
   }
   
   /**
    * Clears the layout only when the given proxy is the current one; any other layout is ignored.
    */
   void _removeLayout(LayoutProxy layout) {
      _prepareForModify();
      if (mLayout != layout) {
         return;
      }
      // State and field are cleared together, then the change is marked and announced.
      getUIElementContainerState().setLayout(null);
      mLayout = null;
      _setDataState(DataState.MODIFIED);
      // notification
      if (_mRoot.isEventingEnabled()==true) {
         _notifySubObjectDeleted("Layout", layout);
      }
   }
   
   // interface methods used for compare
   
   public boolean _isEqualTo (
         DevelopmentObject object,
         CompareService compareService,
         boolean isRootObject) {
      // Equality fails at the first difference: inherited checks, then own state, then, if the
      // compare service includes children, the children and the layout.
      if (super._isEqualTo(object, compareService, isRootObject) == false) {
         return false;
      }
      // The other object must be a UIElementContainerProxy; otherwise this cast throws
      // ClassCastException.
      UIElementContainerProxy lProxy = 
            ( UIElementContainerProxy)object;
      if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) {
         return false;
      }
      // Without includeChildren only the container's own data counts.
      if (compareService.getIncludeChildren() == false) {
         return true;
      }
      // Children
      if (  (mChildren == null && lProxy.mChildren != null) ||
            (mChildren != null && lProxy.mChildren == null)) {
         // One side with children and the other without is unequal.
         return false;
      }
      // Children are compared pairwise by position, so the same children in a different order
      // count as unequal.
      if (mChildren != null && lProxy.mChildren != null) {
         if (mChildren.size() != lProxy.mChildren.size()) {
            return false;
         }
         int i;
         for (i = 0; i < mChildren.size(); i++) {
            DevelopmentObjectProxy lAggregatedProxy = 
               (DevelopmentObjectProxy)(lProxy.mChildren.get(i));
            if (lAggregatedProxy == null ||
                ((DevelopmentObjectProxy)mChildren.get(i))._isEqualTo(
                  lAggregatedProxy, compareService, false) == false) {
               return false;
            }
         }
      }
      // Layout
      if ((mLayout != null || lProxy.mLayout != null) &&
          (mLayout == null || mLayout._isEqualTo(
             lProxy.mLayout, compareService, false) == false)) {
         return false;
      }
      // Reached only when both layouts are null or this layout reports itself equal to the other
      // one.
      return true;
   }                     
   
   /**
    * The superclass computes its deltas first. With children included, Children is compared as a
    * multiple aggregation and Layout as a single one, both by compareService.
    */
   public void _compareTo (
         DevelopmentObjectProxy object,
         CompareService compareService,
         boolean isRootObject) {
      UIElementContainerProxy lProxy = 
            ( UIElementContainerProxy)object;
      super._compareTo(object, compareService, isRootObject);
      if (compareService.getIncludeChildren() == false) {
         return;
      }
      // Children 
      compareService.computeDeltaForMultipleNonMDOAggregation(
         this, "Children", mChildren, lProxy.mChildren);
      // Layout
      compareService.computeDeltaForSingleNonMDOAggregation(
         this, "Layout", mLayout, lProxy.mLayout);
   }
   
   /**
    * Sorts the children with the comparator, then rebuilds the state collection in the same order.
    * Children B, A sorted by name give A, B in both collections.
    */
   public void sortChildren(Comparator comparator) {
      synchronized(_mMetamodel) {
         _prepareForModify();
         if (mChildren == null) {
            return;
         }
         mChildren.sort(comparator);
         OrderedStateCollection osc = getUIElementContainerState().getChildrenCollection();
         // Indexes the current child states by exact name so each can be found again for its
         // proxy.
         HashMap map = new HashMap();
         Iterator it = osc.iterator();
         while (it.hasNext()) {
            DevelopmentObjectState state =(DevelopmentObjectState)it.next();
            map.put(state.getName(), state);
         }
         // The state collection is emptied and refilled by walking the sorted proxies and adding
         // the state stored under each proxy's name.
         osc.clear();
         it = mChildren.iterator();
         while (it.hasNext()) {
            DevelopmentObjectProxy proxy =(DevelopmentObjectProxy)it.next();
            osc.add(map.get(proxy.getName()));
         }
         // MODIFIED is set even when the order did not actually change.
         _setDataState(DataState.MODIFIED);
      }
   }
   
   
   /**
    * Casts the shared state field; every state this class stores is a UIElementContainerState.
    */
   private UIElementContainerState getUIElementContainerState() {
      return (UIElementContainerState)_mState;
   }   
   
   public MetaClass getMetaClass() {
      return _getMetaClass();
   }
   
   /**
    * Static access to the meta class; the first call triggers MetaClassHolder's initializer.
    */
   public static MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
   }

   /**
    * Fixed class name, independent of any subclass.
    */
   public String _getClassName() {
      return "UIElementContainer";
   }
   
   /**
    * Collects validation results rather than throwing: a missing layout adds an
    * ObjectRequiredException stating that at least 1 Layout is required, on top of what the
    * superclass reports.
    */
   public Vector _validate () {
      Vector lResult = new Vector();
      synchronized(_mMetamodel) {
         lResult.addAll(super._validate());
         if (mLayout == null) {
            // The missing-layout message is logged at info level only when that level is active;
            // the exception is added either way.
            if (sLocation.beInfo()) {
               sCategoryValidation.infoT(sLocation,
                  "_validate()",
                  "a minimum of 1 object(s) is required for \"Layout\""
                  + ", object: " + getKey());
            }
            lResult.add(
               new ObjectRequiredException(
                     this, 
                     "UIElementContainer", 
                     "Layout", 
                     "1"));
         }
      }
      return lResult;
   }
   
   /**
    * Builds a debug text with the data state, the key and one line per property, each ended by the
    * platform line separator; the getters lock _mMetamodel while reading.
    */
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      lText.append("UIElementContainer["
         + _getDataState()
         + "]:"
         + " Key="
         + _getKey()
         + System.getProperty("line.separator"));
      lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
      lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
      lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
      lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
      lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
      return lText.toString();
   } 
   
   // ****** Methods - end ******************************************
}
