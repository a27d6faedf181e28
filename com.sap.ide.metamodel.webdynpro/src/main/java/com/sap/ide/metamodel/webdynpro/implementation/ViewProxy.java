package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.tc.logging.Location;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import java.util.Iterator;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import java.util.ArrayList;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import java.io.OutputStreamWriter;
import java.util.Locale;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBar;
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewContainerUIElement;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import java.util.Comparator;

// Proxy for a view in the Web Dynpro metamodel.
class ViewProxy extends AbstractViewProxy implements View, CoreMainDevelopmentObject {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewProxy");

  // MetaClass
  private static class MetaClassHolder {
    /**
     * Holder class so the metaclass is built once, on first use, with the JVM's
     * class-initialization guarantee covering concurrent access.
     */
    static WebDynproMetaClass metaClass = null;

    static {
      String[][] lProperties = {};

      String[][] lOverriddenDefaultValues = {};

      // ContextMenus is an ordered multiple aggregation and RootUIElementContainer a single
      // unordered one. Both names must match the strings used in the relation lookups below.
      String[][] lOutgoingAggregations = {
          // String aRole, String aTargetObjectClass, String aDegree, String aContext, boolean
          // isOrdered, String aDefaultTargetObjectClass, String aCategory, String aTarget
          {"ContextMenus", "ContextMenu", "multiple", "ViewElement", "true", "", "normal", ""},
          {"RootUIElementContainer", "RootUIElementContainer", "single", "ViewElement", "false",
              "", "normal", ""}};

      // A view is aggregated by a Component through its "Views" aspect.
      String[][] lIncomingAggregations = {
          // String aAttributeName, String aAspectName
          {"Component", "Views"}};

      // String aRole, String aTargetObjectClass, String aDegree, String aContext, boolean
      // isOrdered, String aDefaultTargetObjectClass
      String[][] lAssociations = {};

      // String aAttributeName, String aAspectName
      String[][] lIncomingAssociations = {};

      String[] lSubClasses = {};

      // This is a concrete master-aspect class that is persisted with the "wdview" extension.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.View",
          "AbstractView", lSubClasses, false, // false, means not abstract
          true, // true, means master aspect
          lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
          lAssociations, lIncomingAssociations, "wdview", "");
    }
  }

  // Relations
  private OrderedAggregationCollectionImpl mContextMenus = null;
  private ViewElementProxy mRootUIElementContainer = null;

  protected String _mPackage;
  protected String _mPackageToLower;
  protected String _mMdoKey;
  protected TextPoolProxy _mTextPool = null;
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  private long _mLastModified = -1L;
  private long _mLastSynced = -1L;
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();

  // look up for relation variables to aggregations
  /**
   * Returns the single child aggregated via the given relation, or null if there is none.
   * <p>
   *
   * @param relation
   * @return child proxy
   */
  @Override
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    // Relations known to the superclass take precedence. Only RootUIElementContainer is resolved
    // here, and it may still be null if it is not set.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    } else if (relation.getName().equals("RootUIElementContainer")) {
      return mRootUIElementContainer;
    }
    return null;
  }

  // look up for relation lists to aggregations
  /**
   * Returns a copy of the collection of children aggregated via the given relation, or null if
   * there is none.
   * <p>
   *
   * @param relation
   * @return aggregationCollection
   */
  @Override
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("ContextMenus") && mContextMenus != null) {
      try {
        // A clone is handed out so callers cannot change this proxy's own ordered collection. If
        // cloning fails, the null below is returned.
        return (MetamodelCollection) mContextMenus.clone();
      } catch (CloneNotSupportedException ex) {
        // do nothing. null will be returned
      }
    }
    // This is always null here, since a non-null superclass result has already been returned.
    return lProxyCollection;
  }

  // ---------------------------------------------------------------------------
  // ------------------------------ constructor --------------------------------
  // ---------------------------------------------------------------------------
  /** No-argument constructor. */
  protected ViewProxy() {}

  /** Normal constructor. */
  public ViewProxy(RootImpl root, String viewPackage, String viewName,
      DevelopmentObjectProxy parent) {
    // Name, parent and package are assigned before registration and before the aggregation key is
    // computed from this proxy, so both see the final identity.
    _initialize(root);
    _mName = viewName;
    _mParent = parent;
    _mPackage = viewPackage;
    // register myself at the cache manager
    _mObjectCacheManager.registerMDOInstance(this);
    // precompute the aggregationKey
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // this proxy has a varying state. it can be hollow, complete or new.
    _setDataState(DataState.HOLLOW); // this is not yet read from the Implementation layer
  }

  // ---------------------------------------------------------------------------
  // --------------------------- instant services ------------------------------
  // ---------------------------------------------------------------------------
  /** Returns an enumeration constant which identifies this class */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.VIEW;
  }

  /**
   * This is the standard method of the Visitor pattern. In this case it calls the corresponding
   * visiting function of the visitor given as argument.
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not Web Dynpro visitors are silently ignored.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitView(this);
    }
  }

  /**
   * Factory method for a new Implementation State, filled with the attributes of this proxy.
   */
  protected DevelopmentObjectState _createState() {
    // The new state replaces any previous _mState, and the proxy is marked NEW before the state is
    // filled.
    _mState = new ViewState();
    // this proxy has a varying state. it can be hollow, complete or new
    // here it becomes NEW
    _setDataState(DataState.NEW);
    // first of all set the name
    _mState.setName(_mName);
    // set the direct attributes
    ((ViewState) _mState).setPackage(_mPackage);
    ((ViewState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
    ((ViewState) _mState).setVersion(_getRootMDO().getVersion());
    // parents reference of a MDO is the object identifier
    ((ViewState) _mState).setParent(_mParent._getReference());

    return _mState;
  }

  /**
   * Returns the child development objects of this development object: those of the super class,
   * followed by the context menus and the root UI element container.
   * <p>
   *
   * @param includeMDOs
   * @return children
   */
  @Override
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // Children are returned in a fixed order: superclass children, then context menus in their
    // stored order, then the root container. includeMDOs only affects the superclass part.
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mContextMenus != null) {
      lResult.addAll(mContextMenus);
    }
    if (mRootUIElementContainer != null) {
      lResult.add(mRootUIElementContainer);
    }
    return lResult;
  }

  // ------------------------------- Relations -------------------------------

  public Component getComponent() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Only a parent that aggregates this view under the role "View" counts as its component; any
      // other parent, or no parent, yields null. The metamodel lock covers the preparation and the
      // parent check together.
      if ((_mParent != null) && _mParent._getAggregatedViaRole(this).equals("View")) {
        return (Component) _mParent;
      } else {
        return null;
      }
    }
  }

  // aggregation methods

  /**
   * Determine over which role the given child is aggregated; an empty string if it is not.
   * <p>
   *
   * @param child
   *          aggregatedObject
   * @return aggregationRole
   */
  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Loads the proxy first so the aggregation fields below are current. The superclass roles are
    // checked first and must be non-null, because the result is compared with equals.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    } else if ((mContextMenus != null) && (mContextMenus.contains(child))) {
      return "ContextMenu";
    } else if (mRootUIElementContainer == child) {
      return "RootUIElementContainer{1}";
    }
    return "";
  }

  // This file is an excerpt of the ViewProxy class. It covers the injection of a view's
// state: it refreshes the context menu proxies and the root UI element container
// proxy from the view state, then resolves the parent reference.
// Members used here but declared elsewhere in the class:
//   public void cacheInvalidate()
//   private ViewState getViewState()

	/**
	 * Rebuilds this view proxy from a freshly loaded state. parentPath is the cache path prefix
	 * for the children and may be null, in which case child paths start at the child segment.
	 * Existing child proxies are reused by name, new ones are created, and stale ones are deleted.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The cache is invalidated and the new state stored before super._injectState and before
		// every getViewState() call below. Everything this method reads from the view state
		// therefore comes after this assignment.
		cacheInvalidate();
		_mState = state;

		// The superclass injection runs before the aggregated children are rebuilt, so the base
		// part of the object is already refreshed when the child proxies are created with this
		// object as their parent.
		super._injectState(parentPath, state);

		// deal with aggregated objects

        MetamodelCollection stateCollection = null;
		// Both stay null unless there were cached proxies or the state has context menus. The
		// deletion pass and the assignment after the loop depend on this.
		OrderedAggregationCollectionImpl lPreviousContextMenus = null;
		OrderedAggregationCollectionImpl lOrderedContextMenus = null;

		// save instances of children before loading new ones
		if (mContextMenus != null)
			try {
				// The clone is taken before any lookup so that the loop can tick off reused
				// proxies by removing them from this copy while mContextMenus stays intact for the
				// name lookups that follow. Whatever is still in the copy after the loop had no
				// state element with a matching name (or a state class that matched no branch) and
				// is deleted in the pass after the loop. When mContextMenus is null this stays
				// null and that pass is skipped.
				lPreviousContextMenus = (OrderedAggregationCollectionImpl)mContextMenus.clone();
			} catch (CloneNotSupportedException ex) {}

		// Context menus are rebuilt only when the view state reports that it has any. Otherwise
		// the cache is cleared in the else branch below.
		if (getViewState().hasContextMenu()) {

			// A fresh collection is built on every injection instead of editing mContextMenus in
			// place. Its second argument names the aggregation the collection holds.
			lOrderedContextMenus = new OrderedAggregationCollectionImpl(this, "ContextMenus");

			// get collection
            try {
                // The loop iterates over a clone of the state's collection rather than over the
                // state's own collection, while each child's _injectState runs inside the loop.
                stateCollection = (MetamodelCollection)getViewState().getContextMenusCollection().clone();
            } catch (CloneNotSupportedException ex) {}

            // add every contained object of the collection to this object
            for (Iterator it = stateCollection.iterator(); it.hasNext();) {
                ViewElementProxy lProxy;
                Object lObject = it.next();

                // Each branch tests the exact runtime class with getClass() == rather than
                // instanceof, so a subclass state never falls into the branch of its base class,
                // and the order of the branches has no effect on the result. A state element whose
                // class matches no branch is skipped: it gets no proxy and is left out of the new
                // collection. A cached proxy with the same name is then not removed from
                // lPreviousContextMenus, so it is deleted after the loop.
                if (lObject.getClass() == BusinessGraphicsState.class) {
                    BusinessGraphicsState lState = (BusinessGraphicsState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					// The proxy is appended in the order the state collection iterates, so the new
					// collection follows the state's order, not the order of the old cache.
					lOrderedContextMenus.add(lProxy);
					// The child path is the view's path plus "/ContextMenu:" and the element name
					// as given, not lower-cased. For example, parentPath "Views/MainView" and name
					// "Ctx1" give "Views/MainView/ContextMenu:Ctx1". With a null parentPath the
					// result is just "ContextMenu:Ctx1".
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					// The proxy is registered in the cache under its path before its own
					// _injectState runs, so it can already be found by that path while its subtree
					// is being loaded. A second element with the same name would overwrite the
					// entry under the same key.
					_getMDO().cachePut(childPath, lProxy);
                    // The child is injected after it has been added and cached. Its own children
                    // are then built recursively with childPath as their parent path.
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ButtonState.class) {
                    ButtonState lState = (ButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CaptionState.class) {
                    CaptionState lState = (CaptionState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CategoryState.class) {
                    CategoryState lState = (CategoryState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CategoryProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CheckBoxState.class) {
                    CheckBoxState lState = (CheckBoxState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == CheckBoxGroupState.class) {
                    CheckBoxGroupState lState = (CheckBoxGroupState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == DropDownByIndexState.class) {
                    DropDownByIndexState lState = (DropDownByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == DropDownByKeyState.class) {
                    DropDownByKeyState lState = (DropDownByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == FlowDataState.class) {
                    FlowDataState lState = (FlowDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new FlowDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == FlowLayoutState.class) {
                    FlowLayoutState lState = (FlowLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GridDataState.class) {
                    GridDataState lState = (GridDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GridDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GridLayoutState.class) {
                    GridLayoutState lState = (GridLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == GroupState.class) {
                    GroupState lState = (GroupState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new GroupProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == IFrameState.class) {
                    IFrameState lState = (IFrameState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ImageState.class) {
                    ImageState lState = (ImageState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ImageProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == InputFieldState.class) {
                    InputFieldState lState = (InputFieldState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == InvisibleElementState.class) {
                    InvisibleElementState lState = (InvisibleElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LabelState.class) {
                    LabelState lState = (LabelState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LabelProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LayoutState.class) {
                    LayoutState lState = (LayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LayoutDataState.class) {
                    LayoutDataState lState = (LayoutDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LayoutDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LinkToActionState.class) {
                    LinkToActionState lState = (LinkToActionState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == LinkToURLState.class) {
                    LinkToURLState lState = (LinkToURLState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == NumericValueState.class) {
                    NumericValueState lState = (NumericValueState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == PointState.class) {
                    PointState lState = (PointState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new PointProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonState.class) {
                    RadioButtonState lState = (RadioButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonGroupByIndexState.class) {
                    RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RadioButtonGroupByKeyState.class) {
                    RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RasterDataState.class) {
                    RasterDataState lState = (RasterDataState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RasterDataProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == RasterLayoutState.class) {
                    RasterLayoutState lState = (RasterLayoutState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ScrollContainerState.class) {
                    ScrollContainerState lState = (ScrollContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == SeriesState.class) {
                    SeriesState lState = (SeriesState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == SimpleSeriesState.class) {
                    SimpleSeriesState lState = (SimpleSeriesState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TabState.class) {
                    TabState lState = (TabState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TabProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TabStripState.class) {
                    TabStripState lState = (TabStripState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TableState.class) {
                    TableState lState = (TableState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TableProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TableColumnState.class) {
                    TableColumnState lState = (TableColumnState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TableColumnProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TextEditState.class) {
                    TextEditState lState = (TextEditState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TextViewState.class) {
                    TextViewState lState = (TextViewState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TimeValueState.class) {
                    TimeValueState lState = (TimeValueState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarState.class) {
                    ToolBarState lState = (ToolBarState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarButtonState.class) {
                    ToolBarButtonState lState = (ToolBarButtonState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarDropDownByIndexState.class) {
                    ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarDropDownByKeyState.class) {
                    ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarInputFieldState.class) {
                    ToolBarInputFieldState lState = (ToolBarInputFieldState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ToolBarSeparatorState.class) {
                    ToolBarSeparatorState lState = (ToolBarSeparatorState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TransparentContainerState.class) {
                    TransparentContainerState lState = (TransparentContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TrayState.class) {
                    TrayState lState = (TrayState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TrayProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeState.class) {
                    TreeState lState = (TreeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeItemTypeState.class) {
                    TreeItemTypeState lState = (TreeItemTypeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == TreeNodeTypeState.class) {
                    TreeNodeTypeState lState = (TreeNodeTypeState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == UIElementState.class) {
                    UIElementState lState = (UIElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == UIElementContainerState.class) {
                    UIElementContainerState lState = (UIElementContainerState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                if (lObject.getClass() == ViewContainerUIElementState.class) {
                    ViewContainerUIElementState lState = (ViewContainerUIElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }

                // ViewElementState is matched last, but because the match is by exact class, the
                // order has no effect. Only a plain ViewElementState gets a ViewElementProxy here,
                // never one of its subclasses.
                if (lObject.getClass() == ViewElementState.class) {
                    ViewElementState lState = (ViewElementState)lObject;
					lProxy = null;
					if (mContextMenus != null)
						lProxy = (ViewElementProxy)mContextMenus.getWithExactCase(lState.getNameToLower());
					if (lProxy == null)
						lProxy = new ViewElementProxy(_mRoot, lState.getName(), this);
					else
						lPreviousContextMenus.remove(lProxy);
					lOrderedContextMenus.add(lProxy);
					String childPath = parentPath != null ? parentPath + "/ContextMenu:" + lState.getName(): "ContextMenu:" + lState.getName();
					_getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }
            }

			// The new collection replaces the cache only after every element has been injected.
			// Lookups inside the loop therefore always see the previous proxies.
			mContextMenus = lOrderedContextMenus;
        }
        else {
            // When the view state reports no context menu, the cache is dropped. Every proxy saved
            // in lPreviousContextMenus is then deleted below, because none was removed from it.
            mContextMenus = null;
        }

		// This pass deletes the proxies whose elements no longer exist in the state. It runs after
		// the new collection is in place, so a deleted proxy is never reachable through
		// mContextMenus.
		if (lPreviousContextMenus != null) {
			for (Iterator it = lPreviousContextMenus.iterator(); it.hasNext();) {
				ViewElementProxy proxy = (ViewElementProxy)it.next();

				// Hollow proxies are skipped and only proxies in another data state get
				// _deleteInternal. A context-menu proxy that was never loaded is simply dropped
				// with the old collection.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}

        // Adjust state for attribute: RootUIElementContainer
        if (mRootUIElementContainer != null) {
            Object lObject = getViewState().getRootUIElementContainer();
            // The name comparison ignores case, which matches the lower-cased lookup used for
            // context menus. As there, the state's class is not compared with the proxy's type, so
            // a same-named root element keeps its existing proxy.
            if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mRootUIElementContainer.getName())) {
                if (lObject instanceof DevelopmentObjectState) {
					// The root container's path has no element name in it: "Views/MainView" gives
					// "Views/MainView/RootUIElementContainer", and a null parentPath gives
					// "RootUIElementContainer". A replaced root container therefore reuses the
					// same cache key, and the new proxy overwrites the old entry.
					String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
					_getMDO().cachePut(childPath, mRootUIElementContainer);
                    mRootUIElementContainer._injectState(childPath, (DevelopmentObjectState)lObject);
                }
            }
            else {
				// The old root proxy is deleted only if it is not hollow, the same rule as for
				// context-menu proxies. It is deleted before the replacement is created and cached
				// under the same path.
				if (mRootUIElementContainer._getDataState() != DataState.HOLLOW)
					mRootUIElementContainer._deleteInternal();

                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

                    // The proxy class is chosen by the exact runtime class of the state, so the
                    // chain covers the same state classes as the context-menu loop. A state whose
                    // class matches none of these leaves the field unchanged.
                    if (lState.getClass() == BusinessGraphicsState.class)
                        mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ButtonState.class)
                        mRootUIElementContainer = new ButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CaptionState.class)
                        mRootUIElementContainer = new CaptionProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CategoryState.class)
                        mRootUIElementContainer = new CategoryProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CheckBoxState.class)
                        mRootUIElementContainer = new CheckBoxProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == CheckBoxGroupState.class)
                        mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == DropDownByIndexState.class)
                        mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == DropDownByKeyState.class)
                        mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == FlowDataState.class)
                        mRootUIElementContainer = new FlowDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == FlowLayoutState.class)
                        mRootUIElementContainer = new FlowLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GridDataState.class)
                        mRootUIElementContainer = new GridDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GridLayoutState.class)
                        mRootUIElementContainer = new GridLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == GroupState.class)
                        mRootUIElementContainer = new GroupProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == IFrameState.class)
                        mRootUIElementContainer = new IFrameProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ImageState.class)
                        mRootUIElementContainer = new ImageProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == InputFieldState.class)
                        mRootUIElementContainer = new InputFieldProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == InvisibleElementState.class)
                        mRootUIElementContainer = new InvisibleElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LabelState.class)
                        mRootUIElementContainer = new LabelProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LayoutState.class)
                        mRootUIElementContainer = new LayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LayoutDataState.class)
                        mRootUIElementContainer = new LayoutDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LinkToActionState.class)
                        mRootUIElementContainer = new LinkToActionProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == LinkToURLState.class)
                        mRootUIElementContainer = new LinkToURLProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == NumericValueState.class)
                        mRootUIElementContainer = new NumericValueProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == PointState.class)
                        mRootUIElementContainer = new PointProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonState.class)
                        mRootUIElementContainer = new RadioButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonGroupByIndexState.class)
                        mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RadioButtonGroupByKeyState.class)
                        mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RasterDataState.class)
                        mRootUIElementContainer = new RasterDataProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == RasterLayoutState.class)
                        mRootUIElementContainer = new RasterLayoutProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ScrollContainerState.class)
                        mRootUIElementContainer = new ScrollContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == SeriesState.class)
                        mRootUIElementContainer = new SeriesProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == SimpleSeriesState.class)
                        mRootUIElementContainer = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TabState.class)
                        mRootUIElementContainer = new TabProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TabStripState.class)
                        mRootUIElementContainer = new TabStripProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TableState.class)
                        mRootUIElementContainer = new TableProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TableColumnState.class)
                        mRootUIElementContainer = new TableColumnProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TextEditState.class)
                        mRootUIElementContainer = new TextEditProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TextViewState.class)
                        mRootUIElementContainer = new TextViewProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TimeValueState.class)
                        mRootUIElementContainer = new TimeValueProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarState.class)
                        mRootUIElementContainer = new ToolBarProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarButtonState.class)
                        mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarDropDownByIndexState.class)
                        mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarDropDownByKeyState.class)
                        mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarInputFieldState.class)
                        mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ToolBarSeparatorState.class)
                        mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TransparentContainerState.class)
                        mRootUIElementContainer = new TransparentContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TrayState.class)
                        mRootUIElementContainer = new TrayProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeState.class)
                        mRootUIElementContainer = new TreeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeItemTypeState.class)
                        mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == TreeNodeTypeState.class)
                        mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == UIElementState.class)
                        mRootUIElementContainer = new UIElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == UIElementContainerState.class)
                        mRootUIElementContainer = new UIElementContainerProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ViewContainerUIElementState.class)
                        mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
                    else
                    if (lState.getClass() == ViewElementState.class)
                        mRootUIElementContainer = new ViewElementProxy(_mRoot, lState.getName(), this);
					// The new root proxy is cached before it is injected, as the context-menu
					// children are. Its subtree is then loaded with the RootUIElementContainer
					// path as parent path.
					String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
					_getMDO().cachePut(childPath, mRootUIElementContainer);
                    mRootUIElementContainer._injectState(childPath, lState);
                }
                else {
                    // When the state no longer holds a root container, the field is cleared after
                    // the old proxy has been deleted, so getters see no root container afterwards.
                    mRootUIElementContainer = null;
                }
            }
        } else {
            // This branch is reached only on the first injection, or after the root container was
            // cleared. A proxy is created only when the state holds a root container; otherwise
            // the field stays null.
            if (getViewState().getRootUIElementContainer() != null) {
                Object lObject = getViewState().getRootUIElementContainer();
                DevelopmentObjectState lState = (DevelopmentObjectState)lObject;

                // The same exact-class mapping is used as in the replacement branch above. Both
                // chains must be kept in step with the context-menu loop whenever a state class is
                // added.
                if (lState.getClass() == BusinessGraphicsState.class)
                    mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ButtonState.class)
                    mRootUIElementContainer = new ButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CaptionState.class)
                    mRootUIElementContainer = new CaptionProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CategoryState.class)
                    mRootUIElementContainer = new CategoryProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CheckBoxState.class)
                    mRootUIElementContainer = new CheckBoxProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == CheckBoxGroupState.class)
                    mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == DropDownByIndexState.class)
                    mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == DropDownByKeyState.class)
                    mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == FlowDataState.class)
                    mRootUIElementContainer = new FlowDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == FlowLayoutState.class)
                    mRootUIElementContainer = new FlowLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GridDataState.class)
                    mRootUIElementContainer = new GridDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GridLayoutState.class)
                    mRootUIElementContainer = new GridLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == GroupState.class)
                    mRootUIElementContainer = new GroupProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == IFrameState.class)
                    mRootUIElementContainer = new IFrameProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ImageState.class)
                    mRootUIElementContainer = new ImageProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == InputFieldState.class)
                    mRootUIElementContainer = new InputFieldProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == InvisibleElementState.class)
                    mRootUIElementContainer = new InvisibleElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LabelState.class)
                    mRootUIElementContainer = new LabelProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LayoutState.class)
                    mRootUIElementContainer = new LayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LayoutDataState.class)
                    mRootUIElementContainer = new LayoutDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LinkToActionState.class)
                    mRootUIElementContainer = new LinkToActionProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == LinkToURLState.class)
                    mRootUIElementContainer = new LinkToURLProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == NumericValueState.class)
                    mRootUIElementContainer = new NumericValueProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == PointState.class)
                    mRootUIElementContainer = new PointProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonState.class)
                    mRootUIElementContainer = new RadioButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonGroupByIndexState.class)
                    mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RadioButtonGroupByKeyState.class)
                    mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RasterDataState.class)
                    mRootUIElementContainer = new RasterDataProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == RasterLayoutState.class)
                    mRootUIElementContainer = new RasterLayoutProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ScrollContainerState.class)
                    mRootUIElementContainer = new ScrollContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == SeriesState.class)
                    mRootUIElementContainer = new SeriesProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == SimpleSeriesState.class)
                    mRootUIElementContainer = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TabState.class)
                    mRootUIElementContainer = new TabProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TabStripState.class)
                    mRootUIElementContainer = new TabStripProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TableState.class)
                    mRootUIElementContainer = new TableProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TableColumnState.class)
                    mRootUIElementContainer = new TableColumnProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TextEditState.class)
                    mRootUIElementContainer = new TextEditProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TextViewState.class)
                    mRootUIElementContainer = new TextViewProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TimeValueState.class)
                    mRootUIElementContainer = new TimeValueProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarState.class)
                    mRootUIElementContainer = new ToolBarProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarButtonState.class)
                    mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarDropDownByIndexState.class)
                    mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarDropDownByKeyState.class)
                    mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarInputFieldState.class)
                    mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ToolBarSeparatorState.class)
                    mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TransparentContainerState.class)
                    mRootUIElementContainer = new TransparentContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TrayState.class)
                    mRootUIElementContainer = new TrayProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeState.class)
                    mRootUIElementContainer = new TreeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeItemTypeState.class)
                    mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == TreeNodeTypeState.class)
                    mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == UIElementState.class)
                    mRootUIElementContainer = new UIElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == UIElementContainerState.class)
                    mRootUIElementContainer = new UIElementContainerProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ViewContainerUIElementState.class)
                    mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
                else
                if (lState.getClass() == ViewElementState.class)
                    mRootUIElementContainer = new ViewElementProxy(_mRoot, lState.getName(), this);
				// This is the same path rule as for a replaced root container, so the first and
				// later injections register the root proxy under an identical key.
				String childPath = parentPath != null ? parentPath + "/RootUIElementContainer": "RootUIElementContainer";
				_getMDO().cachePut(childPath, mRootUIElementContainer);
                mRootUIElementContainer._injectState(childPath, lState);
            }
        }

        // Resolve the parent object from the reference held in the view state
		if (_mParent == null) {
            // The reference in the view state supplies the package, name, type and object path
            // used to locate the parent.
            ReferenceManager.Reference lReference = getViewState().getParent();
            DevelopmentObjectProxy lParentMDO = null;

            // The parent main object is first looked up in the object cache by the "WebDynpro"
            // domain together with the package, name and type from the reference. An instance
            // found there is reused rather than duplicated.
            lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro",
                    lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
            // When the cache has no instance, a ComponentProxy is created from the reference's
            // package and name. On this path the parent is always treated as a component, and the
            // reference's type is not used.
            if (lParentMDO == null) {
                lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(),
                        lReference.getMDOName());
            }

            ((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
            // _checkExistence runs before the validity test, so _isValid reflects the check just
            // made. Only a valid parent main object is used to resolve the reference's path to the
            // actual parent object. Otherwise _mParent stays null, and the next injection tries
            // again.
            if (lParentMDO._isValid())
                _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
            else
                _mParent = null;
        }

		// The object is marked SYNCED only at the end, after the context menus, the root container
		// and the parent have all been processed. If an exception escapes earlier, the data state
		// is not set to SYNCED.
		_setDataState(DataState.SYNCED);
	}

  /**
 * This is the proxy for a view that can be rebuilt from clipboard state. Injection sets an
 * optional text pool, adds a proxy for each recognised context menu to
 * getContextMenusCollection(), and creates a root UI element container proxy when the view state
 * has one.
 */
   
/**
 * <p>
 * This method does the following:
 * <ul>
 * <li>it sets the state of this instance
 * <li>it tests whether there is a text pool in language states
 * <li>it gets the state for the parent class 
 * <li>it tests whether there is a context menues set in view state
 * <li>it creates the root UI element container, if the view state has one
 * </ul>
 * Finally the data state is set to {@link DataState#NEW}.
 * </p>
 *  
 * @param pState the state for this instance
 * @param pSubStates the sub states necessary for the initialization of the sub elements
 * @param pLanguageStates the language states to intialize this instance and its sub elements
 * @param pSourcePathIdentifier the required information about the source and its identifying path
 */	
	@Override
	protected void _injectStateFromClipboard(
	    DevelopmentObjectState pState, HashMap pSubStates, HashMap pLanguageStates, SourcePathIdentifier pSourcePathIdentifier) throws CreateException
	{
		// the state
		_mState = pState;
		
		// Is there a text pool state for the view available? If yes then create a textPool proxy,
		// register it and remove its state from the language states
		LanguageState lLanguageState = (LanguageState )pLanguageStates.get(pState);
		// The lookup is keyed by the state object pState itself. When there is no entry,
		// _mTextPool stays null, nothing is registered with the object cache manager, and
		// pLanguageStates is left as it was.
		if (lLanguageState != null)
		{
			// The entry is removed from pLanguageStates before the superclass call. The superclass
			// and every child proxy injected below therefore receive the map without this view's
			// entry. The caller's map is changed by this removal, and the change remains after the
			// method returns.
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			
			// register the textpool in the ObjectCacheManager
			_mObjectCacheManager.registerTextPool(_mTextPool);

			// remove the state for the TextPool from the language substates
			// since it is no more needed
			pLanguageStates.remove(pState);
		}

		// initializes state in superclass
		super._injectStateFromClipboard(pState, pSubStates, pLanguageStates, pSourcePathIdentifier);

		// This variable is typed Object so that it can hold both the untyped elements of the
		// context menu iterator and the root container before each is cast. It is reused by both
		// sections, and after the first section ends it keeps the last context menu element until
		// it is reassigned.
		Object lMetamodelObject = null;

		/* ========================================================================================
		 * Context Menu
		 * ======================================================================================== */
		if (getViewState().hasContextMenu())
		{
         // Context menus are built only after the superclass injection has run on the same maps,
         // so whatever the superclass took from pSubStates or pLanguageStates is already gone
         // here. Elements are visited in the collection's iteration order, which is also the order
         // in which their proxies are appended to getContextMenusCollection().
         Iterator _lContextMenusIterator = getViewState().getContextMenusCollection().iterator();
   	    
         // cycle through all possible contexts menus
         while (_lContextMenusIterator.hasNext())
         {
            // The dispatch below compares getClass() with ==, so only exact class matches count.
            // An element whose class is a subclass of a listed state, or any class not listed,
            // falls through every branch and gets no proxy, and no error is raised. Because
            // matching is exact, the order of the branches never changes which branch is taken.
            lMetamodelObject = _lContextMenusIterator.next();
   
            // --> Beginn automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
            if (lMetamodelObject.getClass() == BusinessGraphicsState.class)
            {
               BusinessGraphicsState lState = (BusinessGraphicsState )lMetamodelObject;
               // Every proxy is created with the shared _mRoot, the name taken from its own state,
               // and this view as parent. The proxy class always corresponds to the matched state
               // class.
               ViewElementProxy lProxy = new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
               // The proxy is added to the collection before its state is injected, so it is
               // already reachable through getContextMenusCollection() while its own injection
               // runs. If that injection throws CreateException, the proxy stays in the collection
               // and the remaining context menus are not visited.
               getContextMenusCollection().add(lProxy);
               // The same pSubStates and pLanguageStates maps are handed to every child unchanged.
               // All children draw on one shared pool of states, so an entry removed by one child
               // is gone for later siblings and for the root container below.
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ButtonState.class)
            {
               ButtonState lState = (ButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new ButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CaptionState.class)
            {
               CaptionState lState = (CaptionState )lMetamodelObject;
               ViewElementProxy lProxy = new CaptionProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CategoryState.class)
            {
               CategoryState lState = (CategoryState )lMetamodelObject;
               ViewElementProxy lProxy = new CategoryProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CheckBoxState.class)
            {
               CheckBoxState lState = (CheckBoxState )lMetamodelObject;
               ViewElementProxy lProxy = new CheckBoxProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == CheckBoxGroupState.class)
            {
               CheckBoxGroupState lState = (CheckBoxGroupState )lMetamodelObject;
               ViewElementProxy lProxy = new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == DropDownByIndexState.class)
            {
               DropDownByIndexState lState = (DropDownByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new DropDownByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == DropDownByKeyState.class)
            {
               DropDownByKeyState lState = (DropDownByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new DropDownByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == FlowDataState.class)
            {
               FlowDataState lState = (FlowDataState )lMetamodelObject;
               ViewElementProxy lProxy = new FlowDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == FlowLayoutState.class)
            {
               FlowLayoutState lState = (FlowLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new FlowLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GridDataState.class)
            {
               GridDataState lState = (GridDataState )lMetamodelObject;
               ViewElementProxy lProxy = new GridDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GridLayoutState.class)
            {
               GridLayoutState lState = (GridLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new GridLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == GroupState.class)
            {
               GroupState lState = (GroupState )lMetamodelObject;
               ViewElementProxy lProxy = new GroupProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == IFrameState.class)
            {
               IFrameState lState = (IFrameState )lMetamodelObject;
               ViewElementProxy lProxy = new IFrameProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ImageState.class)
            {
               ImageState lState = (ImageState )lMetamodelObject;
               ViewElementProxy lProxy = new ImageProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == InputFieldState.class)
            {
               InputFieldState lState = (InputFieldState )lMetamodelObject;
               ViewElementProxy lProxy = new InputFieldProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == InvisibleElementState.class)
            {
               InvisibleElementState lState = (InvisibleElementState )lMetamodelObject;
               ViewElementProxy lProxy = new InvisibleElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LabelState.class)
            {
               LabelState lState = (LabelState )lMetamodelObject;
               ViewElementProxy lProxy = new LabelProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LayoutState.class)
            {
               LayoutState lState = (LayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new LayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LayoutDataState.class)
            {
               LayoutDataState lState = (LayoutDataState )lMetamodelObject;
               ViewElementProxy lProxy = new LayoutDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LinkToActionState.class)
            {
               LinkToActionState lState = (LinkToActionState )lMetamodelObject;
               ViewElementProxy lProxy = new LinkToActionProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == LinkToURLState.class)
            {
               LinkToURLState lState = (LinkToURLState )lMetamodelObject;
               ViewElementProxy lProxy = new LinkToURLProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == NumericValueState.class)
            {
               NumericValueState lState = (NumericValueState )lMetamodelObject;
               ViewElementProxy lProxy = new NumericValueProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == PointState.class)
            {
               PointState lState = (PointState )lMetamodelObject;
               ViewElementProxy lProxy = new PointProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonState.class)
            {
               RadioButtonState lState = (RadioButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonGroupByIndexState.class)
            {
               RadioButtonGroupByIndexState lState = (RadioButtonGroupByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RadioButtonGroupByKeyState.class)
            {
               RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RasterDataState.class)
            {
               RasterDataState lState = (RasterDataState )lMetamodelObject;
               ViewElementProxy lProxy = new RasterDataProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == RasterLayoutState.class)
            {
               RasterLayoutState lState = (RasterLayoutState )lMetamodelObject;
               ViewElementProxy lProxy = new RasterLayoutProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ScrollContainerState.class)
            {
               ScrollContainerState lState = (ScrollContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new ScrollContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == SeriesState.class)
            {
               SeriesState lState = (SeriesState )lMetamodelObject;
               ViewElementProxy lProxy = new SeriesProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == SimpleSeriesState.class)
            {
               SimpleSeriesState lState = (SimpleSeriesState )lMetamodelObject;
               ViewElementProxy lProxy = new SimpleSeriesProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TabState.class)
            {
               TabState lState = (TabState )lMetamodelObject;
               ViewElementProxy lProxy = new TabProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TabStripState.class)
            {
               TabStripState lState = (TabStripState )lMetamodelObject;
               ViewElementProxy lProxy = new TabStripProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TableState.class)
            {
               TableState lState = (TableState )lMetamodelObject;
               ViewElementProxy lProxy = new TableProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TableColumnState.class)
            {
               TableColumnState lState = (TableColumnState )lMetamodelObject;
               ViewElementProxy lProxy = new TableColumnProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TextEditState.class)
            {
               TextEditState lState = (TextEditState )lMetamodelObject;
               ViewElementProxy lProxy = new TextEditProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TextViewState.class)
            {
               TextViewState lState = (TextViewState )lMetamodelObject;
               ViewElementProxy lProxy = new TextViewProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TimeValueState.class)
            {
               TimeValueState lState = (TimeValueState )lMetamodelObject;
               ViewElementProxy lProxy = new TimeValueProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarState.class)
            {
               ToolBarState lState = (ToolBarState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarButtonState.class)
            {
               ToolBarButtonState lState = (ToolBarButtonState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarButtonProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarDropDownByIndexState.class)
            {
               ToolBarDropDownByIndexState lState = (ToolBarDropDownByIndexState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarDropDownByKeyState.class)
            {
               ToolBarDropDownByKeyState lState = (ToolBarDropDownByKeyState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarInputFieldState.class)
            {
               ToolBarInputFieldState lState = (ToolBarInputFieldState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ToolBarSeparatorState.class)
            {
               ToolBarSeparatorState lState = (ToolBarSeparatorState )lMetamodelObject;
               ViewElementProxy lProxy = new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TransparentContainerState.class)
            {
               TransparentContainerState lState = (TransparentContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new TransparentContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TrayState.class)
            {
               TrayState lState = (TrayState )lMetamodelObject;
               ViewElementProxy lProxy = new TrayProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeState.class)
            {
               TreeState lState = (TreeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeItemTypeState.class)
            {
               TreeItemTypeState lState = (TreeItemTypeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeItemTypeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == TreeNodeTypeState.class)
            {
               TreeNodeTypeState lState = (TreeNodeTypeState )lMetamodelObject;
               ViewElementProxy lProxy = new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == UIElementState.class)
            {
               UIElementState lState = (UIElementState )lMetamodelObject;
               ViewElementProxy lProxy = new UIElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == UIElementContainerState.class)
            {
               UIElementContainerState lState = (UIElementContainerState )lMetamodelObject;
               ViewElementProxy lProxy = new UIElementContainerProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ViewContainerUIElementState.class)
            {
               ViewContainerUIElementState lState = (ViewContainerUIElementState )lMetamodelObject;
               ViewElementProxy lProxy = new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
            else if (lMetamodelObject.getClass() == ViewElementState.class)
            {
               ViewElementState lState = (ViewElementState )lMetamodelObject;
               // ViewElementState is the most general state listed, but with exact class matching
               // it catches only elements whose class is exactly ViewElementState. Each subclass
               // needs its own branch above to get a proxy.
               ViewElementProxy lProxy = new ViewElementProxy(_mRoot, lState.getName(), this);
               getContextMenusCollection().add(lProxy);
               lProxy._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
            }
   		
            // --> Ende automatisch generierter Code, nicht manuell ändern! <-----------------------------
         }
      }
		
      /* ========================================================================================
		 * Root UI Element Container
		 * ======================================================================================== */
		if (getViewState().getRootUIElementContainer() != null)
		{
			// The root container is read from the view state a second time rather than kept from
			// the null check above. This relies on getRootUIElementContainer() returning the same
			// object on both calls.
			lMetamodelObject = getViewState().getRootUIElementContainer();

			// The cast requires the root container to be a DevelopmentObjectState; any other
			// object raises ClassCastException before a proxy is created. Unlike the context
			// menus, the root proxy is not added to any collection. It is held only in
			// mRootUIElementContainer and injected after a branch has assigned it. If any
			// injection in this method throws CreateException, the method exits before the data
			// state is set to NEW. The branch list here names the same state classes as the
			// context menu list, so a state type present in only one list gets a proxy in one
			// place but not the other.
			DevelopmentObjectState lState = (DevelopmentObjectState )lMetamodelObject;

		// --> Beginn automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
		if (lState.getClass() == BusinessGraphicsState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new BusinessGraphicsProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CaptionState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CaptionProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CategoryState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CategoryProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CheckBoxState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CheckBoxProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == CheckBoxGroupState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new CheckBoxGroupProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == DropDownByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new DropDownByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == DropDownByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new DropDownByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == FlowDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new FlowDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == FlowLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new FlowLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GridDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GridDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GridLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GridLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == GroupState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new GroupProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == IFrameState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new IFrameProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ImageState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ImageProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == InputFieldState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new InputFieldProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == InvisibleElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new InvisibleElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LabelState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LabelProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LayoutDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LayoutDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LinkToActionState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LinkToActionProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == LinkToURLState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new LinkToURLProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == NumericValueState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new NumericValueProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == PointState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new PointProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonGroupByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonGroupByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RadioButtonGroupByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RadioButtonGroupByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RasterDataState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RasterDataProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == RasterLayoutState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new RasterLayoutProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ScrollContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ScrollContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == SeriesState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new SeriesProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == SimpleSeriesState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new SimpleSeriesProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TabState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TabProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TabStripState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TabStripProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TableState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TableProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TableColumnState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TableColumnProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TextEditState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TextEditProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TextViewState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TextViewProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TimeValueState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TimeValueProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarButtonState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarButtonProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarDropDownByIndexState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarDropDownByIndexProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarDropDownByKeyState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarDropDownByKeyProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarInputFieldState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarInputFieldProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ToolBarSeparatorState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ToolBarSeparatorProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TransparentContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TransparentContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TrayState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TrayProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeItemTypeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeItemTypeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == TreeNodeTypeState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new TreeNodeTypeProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == UIElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new UIElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == UIElementContainerState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new UIElementContainerProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ViewContainerUIElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ViewContainerUIElementProxy(_mRoot, lState.getName(), this);
		}
		else if (lState.getClass() == ViewElementState.class)
		{
			// erzeuge den Proxy fuer dieses Objekt, da es auf dem Clipboard liegt
			mRootUIElementContainer =
			    new ViewElementProxy(_mRoot, lState.getName(), this);
		}
		// --> Ende automatisch generierter Code, nicht manuell ändern! <-----------------------------
		
			mRootUIElementContainer._injectStateFromClipboard(lState, pSubStates, pLanguageStates, pSourcePathIdentifier);
		}

		// mark the state of this proxy as new
		_setDataState(DataState.NEW);
  }

  /**
 * View proxy that handles clipboard paste for the ContextMenus and RootUIElementContainer
 * aggregations itself. Every other state goes to AbstractViewProxy.
 */





    /**
     * Pastes the given clipboard states into the ContextMenus and RootUIElementContainer
     * aggregations of this view. States that are pasted here are removed from
     * pObjectStatesOrdered; the remaining ones are passed on to the superclass.
     * @param aggregation             target aggregation for all states, or null to look up the target
     *                                aggregation of each state in targetAggregations.
     * @param targetAggregations      maps each state to its target aggregation; used when aggregation is null.
     * @param pObjectStatesOrdered    the states to paste, in order.
     * @param objectStates            passed on when injecting the states into the created proxies.
     * @param languageStates          passed on when injecting the states into the created proxies.
     * @param sourcePathIdentifier    passed on when injecting the states into the created proxies.
     * @return the created objects
     * @throws CreateException if preparing for modification fails, if the target already exists
     *                         or if injecting a state fails
     */
    @Override
    @SuppressWarnings("unchecked")
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList pObjectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        // Runs before anything else, including the delegation below, so every paste path first
        // prepares this view for modification.
        try {
            _prepareForModify();
        } catch (Exception e) {
            // Any exception from the preparation, checked or unchecked, is wrapped as
            // CreateException. Nothing has been changed at this point.
            throw new CreateException(e);
        }

        // Collects only the proxies created in this class; the superclass's results are appended
        // at the end.
        ArrayList lResult = new ArrayList();

        // If any single object shall be pasted we have to check its aggregation
        if (aggregation != null) {
            // With a fixed target aggregation, first check that it belongs to this view's meta
            // class. When aggregation is null this check is skipped, and each state's own target
            // decides.
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // contains() compares with equals(), so the caller must pass this meta class's
            // aggregation object or one equal to it.
            if (!lAggregations.contains(aggregation)) {
                // An aggregation that this view's meta class does not declare is never handled
                // here. The whole call, with every state, goes to the superclass, and its result
                // is returned as is; lResult is dropped while still empty.
                return super._clipboardPaste(aggregation, targetAggregations, pObjectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }


        // Tracks whether any state was attached here, so the data state changes only when
        // something was pasted.
        boolean lModified = false;

        // States are consumed through the iterator. Each one pasted here is removed with
        // it.remove(), so the caller's list shrinks, and whatever is left after the loop is what
        // the superclass gets. Example: [ButtonState to ContextMenus, LabelState to ContextMenus,
        // a state of an unlisted class] yields two proxies here and leaves one state for the
        // superclass. The returned list starts with the Button and Label proxies.
        for (Iterator it = pObjectStatesOrdered.iterator(); it.hasNext();) {
            // Each state must be a DevelopmentObjectState, or this cast fails. The branches below
            // test getClass() with ==, so a subclass of a listed state class matches none of them
            // and is left for the superclass. When aggregation is null, every state of a listed
            // class needs an entry in targetAggregations. A missing entry makes get() return null,
            // and the getName() call then throws NullPointerException. A state whose target is
            // neither ContextMenus nor RootUIElementContainer falls through every branch and stays
            // in the list.
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();


            // +++++ BusinessGraphics of aggregation ContextMenus +++++
            if ((lState.getClass() == BusinessGraphicsState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for a state whose runtime class is exactly BusinessGraphicsState
                // and whose target is ContextMenus. The name check runs before the proxy exists
                // and before either collection changes, so a clash leaves this view as it was for
                // this state. States pasted by earlier iterations stay pasted. The message reports
                // the clash as ignoring case.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "BusinessGraphics \"" + lState.getName() + "\" already exists (ignoring case)";
                    // beError() only gates the log entry; the CreateException below is thrown
                    // either way.
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                // The proxy gets the shared root, the state's name and this view as parent;
                // nothing is attached yet.
                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(this._mRoot, lState.getName(), this);

                // Proxy and state are appended to the two ContextMenus collections together,
                // before injection, so the proxy list and the view state's list grow in step.
                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((BusinessGraphicsState) lState);

                // Injection runs only after the proxy is attached. If it throws CreateException,
                // the new proxy is deleted again and the exception passes on, ending the whole
                // paste. Proxies created by earlier iterations are not part of this cleanup.
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                // The state leaves the caller's list only after a successful injection. A state
                // that failed is still in pObjectStatesOrdered when the exception propagates.
                it.remove();

                // Listeners hear of the object only after its state is injected and it has left
                // the pending list. The view's sub-object event comes before the object's own
                // created event. With eventing off, this branch sends neither.
                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                // lModified is set only on this success path, so within the loop it is true
                // exactly when lResult has gained a proxy.
                lModified = true;
                lResult.add(lProxy);
                // At most one branch can match a state: the class tests are exact, and the
                // aggregation name is either ContextMenus or RootUIElementContainer, never both.
                continue;
            }

            // +++++ Button of aggregation ContextMenus +++++
            if ((lState.getClass() == ButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ButtonState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Button \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ButtonProxy lProxy = new ButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Caption of aggregation ContextMenus +++++
            if ((lState.getClass() == CaptionState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CaptionState aimed at ContextMenus. A name clash
                // rejects it before CaptionProxy is built or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Caption \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CaptionProxy lProxy = new CaptionProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CaptionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Category of aggregation ContextMenus +++++
            if ((lState.getClass() == CategoryState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly CategoryState and the target is
                // ContextMenus. A clashing name aborts the paste with nothing added for this
                // state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Category \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CategoryProxy lProxy = new CategoryProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CategoryState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBox of aggregation ContextMenus +++++
            if ((lState.getClass() == CheckBoxState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CheckBoxState aimed at ContextMenus. A name already in
                // use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "CheckBox \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxProxy lProxy = new CheckBoxProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CheckBoxState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBoxGroup of aggregation ContextMenus +++++
            if ((lState.getClass() == CheckBoxGroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact CheckBoxGroupState aimed at ContextMenus. A name
                // clash, reported as ignoring case, aborts before CheckBoxGroupProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "CheckBoxGroup \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((CheckBoxGroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == DropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact DropDownByIndexState aimed at ContextMenus. A clashing
                // name rejects it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "DropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByIndexProxy lProxy = new DropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((DropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == DropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly DropDownByKeyState and the target
                // is ContextMenus. A name clash rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "DropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByKeyProxy lProxy = new DropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((DropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowData of aggregation ContextMenus +++++
            if ((lState.getClass() == FlowDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact FlowDataState aimed at ContextMenus. A name already in
                // use aborts the paste with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "FlowData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowDataProxy lProxy = new FlowDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((FlowDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == FlowLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact FlowLayoutState aimed at ContextMenus. A clashing name
                // rejects it before FlowLayoutProxy is built or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "FlowLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowLayoutProxy lProxy = new FlowLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((FlowLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridData of aggregation ContextMenus +++++
            if ((lState.getClass() == GridDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact GridDataState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before anything is attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "GridData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridDataProxy lProxy = new GridDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GridDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == GridLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly GridLayoutState and the target is
                // ContextMenus. A clashing name aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "GridLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridLayoutProxy lProxy = new GridLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GridLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Group of aggregation ContextMenus +++++
            if ((lState.getClass() == GroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact GroupState aimed at ContextMenus. A name already in
                // use rejects it before GroupProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Group \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GroupProxy lProxy = new GroupProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((GroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ IFrame of aggregation ContextMenus +++++
            if ((lState.getClass() == IFrameState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact IFrameState aimed at ContextMenus. A name clash aborts
                // the paste before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "IFrame \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                IFrameProxy lProxy = new IFrameProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((IFrameState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Image of aggregation ContextMenus +++++
            if ((lState.getClass() == ImageState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ImageState aimed at ContextMenus. A clashing name
                // rejects it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Image \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ImageProxy lProxy = new ImageProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ImageState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InputField of aggregation ContextMenus +++++
            if ((lState.getClass() == InputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly InputFieldState and the target is
                // ContextMenus. A name clash rejects it before InputFieldProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "InputField \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InputFieldProxy lProxy = new InputFieldProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((InputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InvisibleElement of aggregation ContextMenus +++++
            if ((lState.getClass() == InvisibleElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact InvisibleElementState aimed at ContextMenus. A name
                // already in use aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "InvisibleElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InvisibleElementProxy lProxy = new InvisibleElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((InvisibleElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Label of aggregation ContextMenus +++++
            if ((lState.getClass() == LabelState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LabelState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Label \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LabelProxy lProxy = new LabelProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LabelState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Layout of aggregation ContextMenus +++++
            if ((lState.getClass() == LayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LayoutState aimed at ContextMenus. A clashing name
                // aborts before LayoutProxy exists or either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Layout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutProxy lProxy = new LayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LayoutData of aggregation ContextMenus +++++
            if ((lState.getClass() == LayoutDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly LayoutDataState and the target is
                // ContextMenus. A name clash rejects it with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LayoutData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutDataProxy lProxy = new LayoutDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LayoutDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToAction of aggregation ContextMenus +++++
            if ((lState.getClass() == LinkToActionState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LinkToActionState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LinkToAction \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToActionProxy lProxy = new LinkToActionProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LinkToActionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToURL of aggregation ContextMenus +++++
            if ((lState.getClass() == LinkToURLState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact LinkToURLState aimed at ContextMenus. A clashing name
                // aborts the paste before LinkToURLProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "LinkToURL \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToURLProxy lProxy = new LinkToURLProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((LinkToURLState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ NumericValue of aggregation ContextMenus +++++
            if ((lState.getClass() == NumericValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact NumericValueState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it with nothing attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "NumericValue \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                NumericValueProxy lProxy = new NumericValueProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((NumericValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Point of aggregation ContextMenus +++++
            if ((lState.getClass() == PointState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly PointState and the target is
                // ContextMenus. A clashing name aborts before PointProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Point \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                PointProxy lProxy = new PointProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((PointState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButton of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonState aimed at ContextMenus. A name already
                // in use rejects it while both collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButton \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonProxy lProxy = new RadioButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonGroupByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonGroupByIndexState aimed at ContextMenus. A
                // name clash aborts before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButtonGroupByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonGroupByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == RadioButtonGroupByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RadioButtonGroupByKeyState aimed at ContextMenus. A
                // clashing name rejects it before RadioButtonGroupByKeyProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RadioButtonGroupByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RadioButtonGroupByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterData of aggregation ContextMenus +++++
            if ((lState.getClass() == RasterDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly RasterDataState and the target is
                // ContextMenus. A name clash aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RasterData \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterDataProxy lProxy = new RasterDataProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RasterDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterLayout of aggregation ContextMenus +++++
            if ((lState.getClass() == RasterLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact RasterLayoutState aimed at ContextMenus. A name
                // already in use rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "RasterLayout \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterLayoutProxy lProxy = new RasterLayoutProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((RasterLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ScrollContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == ScrollContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ScrollContainerState aimed at ContextMenus. A name
                // clash, reported as ignoring case, aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ScrollContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ScrollContainerProxy lProxy = new ScrollContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ScrollContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Series of aggregation ContextMenus +++++
            if ((lState.getClass() == SeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact SeriesState aimed at ContextMenus. A clashing name
                // rejects it before SeriesProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Series \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SeriesProxy lProxy = new SeriesProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((SeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ SimpleSeries of aggregation ContextMenus +++++
            if ((lState.getClass() == SimpleSeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly SimpleSeriesState and the target
                // is ContextMenus. A name clash aborts before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "SimpleSeries \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SimpleSeriesProxy lProxy = new SimpleSeriesProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((SimpleSeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tab of aggregation ContextMenus +++++
            if ((lState.getClass() == TabState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TabState aimed at ContextMenus. A name already in use
                // rejects it before TabProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tab \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabProxy lProxy = new TabProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TabState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TabStrip of aggregation ContextMenus +++++
            if ((lState.getClass() == TabStripState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TabStripState aimed at ContextMenus. A clashing name
                // aborts with nothing attached for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TabStrip \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabStripProxy lProxy = new TabStripProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TabStripState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Table of aggregation ContextMenus +++++
            if ((lState.getClass() == TableState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TableState aimed at ContextMenus. A name clash rejects
                // it while both ContextMenus collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Table \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableProxy lProxy = new TableProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TableState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TableColumn of aggregation ContextMenus +++++
            if ((lState.getClass() == TableColumnState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly TableColumnState and the target
                // is ContextMenus. A clashing name aborts before TableColumnProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TableColumn \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableColumnProxy lProxy = new TableColumnProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TableColumnState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextEdit of aggregation ContextMenus +++++
            if ((lState.getClass() == TextEditState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TextEditState aimed at ContextMenus. A name clash,
                // reported as ignoring case, rejects it before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TextEdit \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextEditProxy lProxy = new TextEditProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TextEditState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextView of aggregation ContextMenus +++++
            if ((lState.getClass() == TextViewState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TextViewState aimed at ContextMenus. A name already in
                // use aborts before either collection changes.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TextView \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextViewProxy lProxy = new TextViewProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TextViewState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TimeValue of aggregation ContextMenus +++++
            if ((lState.getClass() == TimeValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TimeValueState aimed at ContextMenus. A clashing name
                // rejects it before TimeValueProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TimeValue \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TimeValueProxy lProxy = new TimeValueProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TimeValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBar of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ToolBarState and the target is
                // ContextMenus. A name clash aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBar \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarProxy lProxy = new ToolBarProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarButton of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarButtonState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarButton \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarButtonProxy lProxy = new ToolBarButtonProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByIndex of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarDropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarDropDownByIndexState aimed at ContextMenus. A
                // clashing name aborts before ToolBarDropDownByIndexProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarDropDownByIndex \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarDropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByKey of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarDropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarDropDownByKeyState aimed at ContextMenus. A
                // name clash rejects it with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarDropDownByKey \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarDropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarInputField of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarInputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ToolBarInputFieldState and the
                // target is ContextMenus. A clashing name aborts before any proxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarInputField \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarInputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarSeparator of aggregation ContextMenus +++++
            if ((lState.getClass() == ToolBarSeparatorState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact ToolBarSeparatorState aimed at ContextMenus. A name
                // clash, reported as ignoring case, rejects it with nothing attached.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ToolBarSeparator \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ToolBarSeparatorState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TransparentContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == TransparentContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TransparentContainerState aimed at ContextMenus. A
                // name already in use aborts before TransparentContainerProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TransparentContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TransparentContainerProxy lProxy = new TransparentContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TransparentContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tray of aggregation ContextMenus +++++
            if ((lState.getClass() == TrayState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TrayState aimed at ContextMenus. A clashing name
                // rejects it while both collections are still unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tray \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TrayProxy lProxy = new TrayProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TrayState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tree of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly TreeState and the target is
                // ContextMenus. A name clash aborts before TreeProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "Tree \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeProxy lProxy = new TreeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeItemType of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeItemTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TreeItemTypeState aimed at ContextMenus. A name
                // already in use rejects it before any proxy or collection is touched.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TreeItemType \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeItemTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeNodeType of aggregation ContextMenus +++++
            if ((lState.getClass() == TreeNodeTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact TreeNodeTypeState aimed at ContextMenus. A clashing
                // name aborts with nothing added for this state.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "TreeNodeType \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((TreeNodeTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElement of aggregation ContextMenus +++++
            if ((lState.getClass() == UIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact UIElementState, not a subclass of it, aimed at
                // ContextMenus. A name clash rejects it before UIElementProxy is built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "UIElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementProxy lProxy = new UIElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((UIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElementContainer of aggregation ContextMenus +++++
            if ((lState.getClass() == UIElementContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only for an exact UIElementContainerState aimed at ContextMenus. A name
                // already in use aborts with both collections unchanged.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "UIElementContainer \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementContainerProxy lProxy = new UIElementContainerProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((UIElementContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewContainerUIElement of aggregation ContextMenus +++++
            if ((lState.getClass() == ViewContainerUIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Reached only when the runtime class is exactly ViewContainerUIElementState and
                // the target is ContextMenus. A clashing name rejects it before any proxy is
                // built.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ViewContainerUIElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ViewContainerUIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewElement of aggregation ContextMenus +++++
            if ((lState.getClass() == ViewElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("ContextMenus"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("ContextMenus"))) {

                // Last ContextMenus branch: reached only for an exact ViewElementState, not a
                // subclass of it. A name clash aborts before ViewElementProxy exists.
                if (hasContextMenu(lState.getName())) {
                    String lMessage = "ViewElement \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewElementProxy lProxy = new ViewElementProxy(this._mRoot, lState.getName(), this);

                this.getContextMenusCollection().add(lProxy);
                this.getViewState().getContextMenusCollection().add((ViewElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ BusinessGraphics of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == BusinessGraphicsState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // RootUIElementContainer holds a single object, so an existing root rejects the
                // state before a proxy is built. The message carries this view's key rather than
                // the state's name. Reached only for an exact BusinessGraphicsState aimed at
                // RootUIElementContainer.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(this._mRoot, lState.getName(), this);

                // Unlike ContextMenus, this sets rather than appends. The field and the view
                // state's root are assigned together, before injection. Each proxy type assigned
                // here compiles only because it is a ViewElementProxy.
                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((BusinessGraphicsState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    // On a failed injection, cleanup is left to _deleteInternal on the new proxy.
                    // The exception then ends the paste with this state still in the list.
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    // The event names RootUIElementContainer, matching this branch.
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Button of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ButtonState aimed at RootUIElementContainer. That
                // aggregation holds one object, so an existing root rejects this state before
                // ButtonProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ButtonProxy lProxy = new ButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Caption of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CaptionState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CaptionState aimed at RootUIElementContainer. An
                // existing root rejects it before the field or the view state's root changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CaptionProxy lProxy = new CaptionProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CaptionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Category of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CategoryState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly CategoryState and the target is
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CategoryProxy lProxy = new CategoryProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CategoryState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBox of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CheckBoxState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CheckBoxState aimed at RootUIElementContainer. At most
                // one root is allowed, so an existing one rejects this state untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxProxy lProxy = new CheckBoxProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CheckBoxState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ CheckBoxGroup of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == CheckBoxGroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact CheckBoxGroupState aimed at RootUIElementContainer. An
                // existing root aborts before CheckBoxGroupProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                CheckBoxGroupProxy lProxy = new CheckBoxGroupProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((CheckBoxGroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == DropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact DropDownByIndexState aimed at RootUIElementContainer.
                // A root already in place rejects it before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByIndexProxy lProxy = new DropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((DropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ DropDownByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == DropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly DropDownByKeyState and the target
                // is RootUIElementContainer. An existing root aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                DropDownByKeyProxy lProxy = new DropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((DropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == FlowDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact FlowDataState aimed at RootUIElementContainer. The
                // single-object aggregation rejects it if a root is already set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowDataProxy lProxy = new FlowDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((FlowDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ FlowLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == FlowLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact FlowLayoutState aimed at RootUIElementContainer. An
                // existing root aborts before FlowLayoutProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                FlowLayoutProxy lProxy = new FlowLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((FlowLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GridDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact GridDataState aimed at RootUIElementContainer. A root
                // already in place rejects it before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridDataProxy lProxy = new GridDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GridDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ GridLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GridLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly GridLayoutState and the target is
                // RootUIElementContainer. An existing root aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GridLayoutProxy lProxy = new GridLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GridLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Group of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == GroupState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact GroupState aimed at RootUIElementContainer. At most
                // one root is allowed, so GroupProxy is not built if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                GroupProxy lProxy = new GroupProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((GroupState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ IFrame of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == IFrameState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact IFrameState aimed at RootUIElementContainer. An
                // existing root rejects it before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                IFrameProxy lProxy = new IFrameProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((IFrameState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Image of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ImageState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ImageState aimed at RootUIElementContainer. A root
                // already in place aborts before ImageProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ImageProxy lProxy = new ImageProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ImageState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InputField of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == InputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly InputFieldState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InputFieldProxy lProxy = new InputFieldProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((InputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ InvisibleElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == InvisibleElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact InvisibleElementState aimed at RootUIElementContainer.
                // The single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                InvisibleElementProxy lProxy = new InvisibleElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((InvisibleElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Label of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LabelState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LabelState aimed at RootUIElementContainer. An
                // existing root rejects it before LabelProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LabelProxy lProxy = new LabelProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LabelState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Layout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LayoutState aimed at RootUIElementContainer. A root
                // already in place aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutProxy lProxy = new LayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LayoutData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LayoutDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly LayoutDataState and the target is
                // RootUIElementContainer. An existing root rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LayoutDataProxy lProxy = new LayoutDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LayoutDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToAction of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LinkToActionState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LinkToActionState aimed at RootUIElementContainer. At
                // most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToActionProxy lProxy = new LinkToActionProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LinkToActionState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ LinkToURL of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == LinkToURLState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact LinkToURLState aimed at RootUIElementContainer. An
                // existing root rejects it before LinkToURLProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                LinkToURLProxy lProxy = new LinkToURLProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((LinkToURLState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ NumericValue of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == NumericValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact NumericValueState aimed at RootUIElementContainer. A
                // root already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                NumericValueProxy lProxy = new NumericValueProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((NumericValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Point of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == PointState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly PointState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                PointProxy lProxy = new PointProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((PointState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButton of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonProxy lProxy = new RadioButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonGroupByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonGroupByIndexState aimed at
                // RootUIElementContainer. An existing root rejects it before its proxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByIndexProxy lProxy = new RadioButtonGroupByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonGroupByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RadioButtonGroupByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RadioButtonGroupByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RadioButtonGroupByKeyState aimed at
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RadioButtonGroupByKeyProxy lProxy = new RadioButtonGroupByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RadioButtonGroupByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterData of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RasterDataState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly RasterDataState and the target is
                // RootUIElementContainer. An existing root rejects it before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterDataProxy lProxy = new RasterDataProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RasterDataState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ RasterLayout of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == RasterLayoutState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact RasterLayoutState aimed at RootUIElementContainer. At
                // most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                RasterLayoutProxy lProxy = new RasterLayoutProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((RasterLayoutState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ScrollContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ScrollContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ScrollContainerState aimed at RootUIElementContainer.
                // An existing root rejects it before ScrollContainerProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ScrollContainerProxy lProxy = new ScrollContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ScrollContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Series of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == SeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact SeriesState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SeriesProxy lProxy = new SeriesProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((SeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ SimpleSeries of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == SimpleSeriesState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly SimpleSeriesState and the target
                // is RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                SimpleSeriesProxy lProxy = new SimpleSeriesProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((SimpleSeriesState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tab of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TabState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TabState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabProxy lProxy = new TabProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TabState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TabStrip of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TabStripState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TabStripState aimed at RootUIElementContainer. An
                // existing root rejects it before TabStripProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TabStripProxy lProxy = new TabStripProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TabStripState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Table of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TableState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TableState aimed at RootUIElementContainer. A root
                // already in place aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableProxy lProxy = new TableProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TableState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TableColumn of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TableColumnState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly TableColumnState and the target
                // is RootUIElementContainer. An existing root rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TableColumnProxy lProxy = new TableColumnProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TableColumnState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextEdit of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TextEditState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TextEditState aimed at RootUIElementContainer. At most
                // one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextEditProxy lProxy = new TextEditProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TextEditState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TextView of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TextViewState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TextViewState aimed at RootUIElementContainer. An
                // existing root rejects it before TextViewProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TextViewProxy lProxy = new TextViewProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TextViewState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TimeValue of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TimeValueState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TimeValueState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TimeValueProxy lProxy = new TimeValueProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TimeValueState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBar of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ToolBarState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarProxy lProxy = new ToolBarProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarButton of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarButtonState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarButtonState aimed at RootUIElementContainer.
                // The single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarButtonProxy lProxy = new ToolBarButtonProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarButtonState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByIndex of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarDropDownByIndexState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarDropDownByIndexState aimed at
                // RootUIElementContainer. An existing root rejects it before its proxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByIndexProxy lProxy = new ToolBarDropDownByIndexProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarDropDownByIndexState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarDropDownByKey of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarDropDownByKeyState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarDropDownByKeyState aimed at
                // RootUIElementContainer. A root already in place aborts the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarDropDownByKeyProxy lProxy = new ToolBarDropDownByKeyProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarDropDownByKeyState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarInputField of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarInputFieldState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ToolBarInputFieldState and the
                // target is RootUIElementContainer. An existing root rejects it before the field
                // changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarInputFieldProxy lProxy = new ToolBarInputFieldProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarInputFieldState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ToolBarSeparator of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ToolBarSeparatorState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact ToolBarSeparatorState aimed at RootUIElementContainer.
                // At most one root is allowed, so this aborts if one exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ToolBarSeparatorProxy lProxy = new ToolBarSeparatorProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ToolBarSeparatorState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TransparentContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TransparentContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TransparentContainerState aimed at
                // RootUIElementContainer. An existing root rejects it before
                // TransparentContainerProxy is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TransparentContainerProxy lProxy = new TransparentContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TransparentContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tray of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TrayState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TrayState aimed at RootUIElementContainer. A root
                // already in place aborts before anything is assigned.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TrayProxy lProxy = new TrayProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TrayState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ Tree of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly TreeState and the target is
                // RootUIElementContainer. An existing root rejects it untouched.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeProxy lProxy = new TreeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeItemType of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeItemTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TreeItemTypeState aimed at RootUIElementContainer. The
                // single-object aggregation aborts if a root is set.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeItemTypeProxy lProxy = new TreeItemTypeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeItemTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ TreeNodeType of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == TreeNodeTypeState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact TreeNodeTypeState aimed at RootUIElementContainer. An
                // existing root rejects it before TreeNodeTypeProxy exists.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                TreeNodeTypeProxy lProxy = new TreeNodeTypeProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((TreeNodeTypeState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == UIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact UIElementState, not a subclass of it, aimed at
                // RootUIElementContainer. An existing root aborts before the field changes.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementProxy lProxy = new UIElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((UIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ UIElementContainer of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == UIElementContainerState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only for an exact UIElementContainerState aimed at
                // RootUIElementContainer. A root already in place rejects the paste.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                UIElementContainerProxy lProxy = new UIElementContainerProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((UIElementContainerState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewContainerUIElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ViewContainerUIElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Reached only when the runtime class is exactly ViewContainerUIElementState and
                // the target is RootUIElementContainer. An existing root aborts before its proxy
                // is built.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewContainerUIElementProxy lProxy = new ViewContainerUIElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ViewContainerUIElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }

            // +++++ ViewElement of aggregation RootUIElementContainer +++++
            if ((lState.getClass() == ViewElementState.class)
              && ((aggregation == null) || aggregation.getName().equals("RootUIElementContainer"))
              && (aggregation != null || ((AggregationImpl) targetAggregations.get(lState)).getName().equals("RootUIElementContainer"))) {

                // Last branch of the loop: an exact ViewElementState aimed at
                // RootUIElementContainer. An existing root rejects it. Any state that matches no
                // branch stays in the list for the superclass.
                if (hasRootUIElementContainer()) {
                    String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }

                ViewElementProxy lProxy = new ViewElementProxy(this._mRoot, lState.getName(), this);

                this.mRootUIElementContainer = lProxy;
                this.getViewState().setRootUIElementContainer((ViewElementState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException e) {
                    lProxy._deleteInternal();
                    throw e;
                }
                it.remove();

                if(this._mRoot.isEventingEnabled()){
                    this._notifySubObjectCreated("RootUIElementContainer", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
                continue;
            }
        }

        // Set once, after the loop, and only when the loop finishes. A CreateException from a
        // later state skips this, even though earlier states were already attached.
        if (lModified) {
            this._setDataState(DataState.MODIFIED);
        }

        // Skipped when every state was pasted here, so the superclass sees only leftovers and is
        // never called with an empty list. The same aggregation and maps are passed on unchanged.
        if (!pObjectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, pObjectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        // Proxies created here come first, in input order, followed by whatever the superclass
        // returned.
        return lResult;
    }

  /**
 * Proxy for a view. Context menus and the root UI element container are held twice, as proxies and
 * as states in getViewState(), and every add, remove or re-key below changes both so they keep the
 * same entries in the same order.
 */
    
    /**
     * {@inheritDoc}
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        // Proxy list and state list are re-keyed together so lookups by the new key agree in both.
        // The view is marked modified only when a context menu matched; other children are left to
        // super.
        super._childObjectRefactored(oldAggregationKey, childObject);
        if(mContextMenus != null)
        {
            if(mContextMenus.contains(childObject))
            {
                _prepareForModify();
                mContextMenus.updateKey(childObject);
                getViewState().getContextMenusCollection().updateKey(childObject._getState());
                _setDataState(DataState.MODIFIED);
                return;
            }
        }
        
    }
    
    /**
     * {@inheritDoc}
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // For "ContextMenu", the proxy and its state are removed in step. Each list is dropped
        // once it is empty (the field set to null, the state collection freed). The state removal
        // runs even when the proxy list is already null. roleName must not be null.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if(roleName.equals("ContextMenu"))
        {
            if(mContextMenus != null)
            {
                mContextMenus.remove(object);
            
                if(mContextMenus.isEmpty())
                {
                    mContextMenus = null;
                }
            }
            getViewState().getContextMenusCollection().remove((ViewElementState) object._getState());
            
            if(getViewState().getContextMenusCollection().isEmpty())
            {
                getViewState().freeContextMenusCollection();
            }
        }
        else if (roleName.equals("RootUIElementContainer{1}"))
        {
            // Both the proxy reference and the state reference are cleared so they never disagree.
            mRootUIElementContainer = null;
            getViewState().setRootUIElementContainer(null);
        }
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * {@inheritDoc}
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // This mirrors _removeChildObject: proxy and state entries are appended together so
        // indexes in both context-menu lists stay aligned. Other role names only reach super, but
        // still mark the view modified.
        _prepareForModify();
        super._addChildObject(object, roleName);
        if(roleName.equals("ContextMenu"))
        {
            // The getter is used rather than mContextMenus, which _removeChildObject sets to null
            // when the list empties.
            getContextMenusCollection().add(object);
            getViewState().getContextMenusCollection().add((ViewElementState) object._getState());
        }
        else if (roleName.equals("RootUIElementContainer{1}"))
        {
            mRootUIElementContainer = (ViewElementProxy) object;
            getViewState().setRootUIElementContainer((ViewElementState) mRootUIElementContainer._getState());
        }
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * {@inheritDoc}
     */
    public void setVersion(int version)
    {
        // _prepareForModify runs before the equality check, so even an unchanged version goes
        // through it. An equal version returns without marking the view modified or firing an
        // event.
        _prepareForModify();
        int oldVersion = getViewState().getVersion();
        if(oldVersion == version)
        {
            return;
        }
        getViewState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if(_mRoot.isEventingEnabled())
        {
            // Listeners receive both values as decimal strings, for example 3 becomes "3".
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public int getVersion()
    {
        _prepareForRead();
        return getViewState().getVersion();
    }
    
    /**
     * {@inheritDoc}
     */
    public String _getMetamodelRelease()
    {
        return getViewState()._getMetamodelRelease();
    }
    
    /**
     * {@inheritDoc}
     */
    public String _getMetamodelVersion()
    {
        return getViewState()._getMetamodelVersion();
    }
    
    /**
     * {@inheritDoc}
     */
    public String _getMetamodelTimestamp()
    {
        return getViewState()._getMetamodelTimestamp();
    }
    
    //--------------------------------------
    
    /**
     * @return The absolute path to the <code>DevelopmentObject</code>.
     */
    public MDOPath _getAbsolutePath()
    {
        return _mAbsolutePath;    
    }
    /**
     * Sets the absolute path to the <code>DevelopmentObject</code>.
     */
    public void setAbsolutePath(MDOPath path)
    {
        _mAbsolutePath = path;
    }
    /**
     * @return the <code>SourcePathIdentifier</code> of this DevelopmentObject
     */
    public SourcePathIdentifier getSourcePathIdentifier()
    {
        return _mSourcePathIdentifier;
    }
    /**
     * Sets a new value of SourcePathIdentifier for the DevelopmentObject
     * 
     * @param sourcePathIdentifier the new identifier
     */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
    {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }
    
    /**
     * Marks a hollow object as invalid if its file does not exist.
     */
    public void _checkExistence()
    {
        // Only a hollow object is checked; objects in any other state keep it even if the file is
        // gone.
        if(_getDataState() == DataState.HOLLOW)
        {
            if(!_mFilesystemService.fileExists(getAbsolutePath()))
            {
                _setDataState(DataState.INVALID);
            }
        }
    }
    
    /**
     * Returns the mdo's package
     * 
     * @return the mdo's package.
     */
    public String getPackage()
    {
        return _mPackage;
    }
    
    /**
     * For optimized processing. Will be calculated only once.
     * 
     * @return The package in lower-case letters.
     */
    public String getPackageToLower()
    {
        // Lower-cased with Locale.ENGLISH so the result does not depend on the default locale, for
        // example "Com.Example.Ui" becomes "com.example.ui". Throws NullPointerException while
        // _mPackage is null.
        if(_mPackageToLower == null)
        {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }
    
    /**
     * For optimized processing. Will be calculated only once.
     * 
     * @return The MDO's key.
     */
    public String getMdoKey()
    {
        // Example: package "Com.Example" and getNameToLower() returning "myview" give
        // "com.example.myview". The value stays cached until setPackage resets it.
        if(_mMdoKey == null)
        {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }
    
    /**
     * Sets the mdo's package.
     * 
     * @param newPackage the mdo's new package.
     */
    public void setPackage(String newPackage)
    {
        // Both derived caches must be reset here, or getPackageToLower and getMdoKey keep
        // returning the old package. _mAbsolutePath is left as it is.
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getViewState().setPackage(newPackage);
    }
    
    /**
     * {@inheritDoc}
     */
    public String getQualifiedName()
    {
        // A null or empty package yields the bare name. Package "a.b" with name "V" gives "a.b.V";
        // package "" gives "V".
        if(_mPackage != null && _mPackage.length() > 0)
        {
            return _mPackage + "." + _mName;
        }
        return _mName;
    }
    
    /**
     * Reloads the object unless it is hollow, new or cancelled.
     */
    public void _reload() throws LoadException
    {
        // The state check and the load run under the metamodel lock, so the state cannot change
        // between them.
        synchronized (_mMetamodel)
        {
            if(_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW
                    && _getDataState() != DataState.CANCELLED)
            {
                _load();
            }
        }
    }
    
    /**
     * Reads the <code>DevelopmentObject</code> from the location returned by
     * <code>getAbsolutePath()</code>, injects the loaded state and records the
     * last modification time.
     * 
     * @throws LoadException if loading fails.
     */
    public void _load() throws LoadException
    {
        // The modification time is read after loading, so it matches the content just injected.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }
    
    /**
     * {@inheritDoc}
     */
    public void _save() throws SaveException
    {
        // The timestamp is taken after writing, so it reflects the saved file.
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));
        
        // after save, the data-state of all children & the mdo itself will be SYNCED
        MetamodelIterator it = iterator(false, false, true);
        while(it.hasNext())
        {
            ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
    {
        // The reference string and aggregation key are captured before the name, package and path
        // are restored below, because the parent must later be told which key the object was filed
        // under.
        String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        
        // When the history entry names another parent, the role is read from the current parent
        // before detaching. lRoleName stays null otherwise and is only used in the matching branch
        // at the end.
        if(lPreviousParent != _mParent)
        {
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        // Child keys are cleared so they are derived again from the restored name and package
        // rather than the refactored ones.
        MetamodelIterator it = iterator(false, false, true);
        while(it.hasNext())
        {
            DevelopmentObjectProxy child = (DevelopmentObjectProxy) it.next();
            child._clearKey();
        }
        _mName = historyEntry.getName();
        _mState.setName(_mName);
        // setPackage also drops the cached lower-case package and MDO key, so getMdoKey reflects
        // the restored package.
        setPackage(historyEntry.getPackage());
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        // This is recomputed only after name and package are restored, so it can be compared with
        // the key captured at the start.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // Only a rename under an unchanged parent needs re-keying, because a parent change is
        // handled by removing and re-adding the object. With no parent, the root is told instead.
        if(!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
        {
            if(_mParent == null)
            {
                ((RootImpl) getRoot())._childObjectRefactored(this);
            }
            else
            {
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }
        if(lPreviousParent != _mParent)
        {
            // Re-adding comes last, after name, package and key are restored, so the previous
            // parent files the object under its restored key. _mParent is switched only after that
            // call.
            lPreviousParent._addChildObject(this, lRoleName);
            _mParent = lPreviousParent;
        }
    }
    /**
     * Exports the MDO to the filesystem at the location given by the parameter <code>sourcePath</code>.
     * 
     * @param sourcePath A <code>String</code> representation of the export source path.
     * @throws SaveException if the export fails.
     */
    public void exportToFilesystem(String sourcePath) throws SaveException
    {
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }
    
    /**
     * Exports the MDO to a {@link OutputStreamWriter}.
     * 
     * @param writer the writer to export to.
     * @throws SaveException if the export fails.
     */
    public void exportToWriter(OutputStreamWriter writer) throws SaveException
    {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }
    
    /**
     * Commits all child objects and the object that invoked
     * <code>commitChanges()</code> to the filesystem.
     * 
     * @return a <code>CommitResult</code> instance describing the outcome of this operation.
     * 
     * @throws SaveException thrown in case of an exception during save.
     * @throws DeleteException thrown in case of an exception during delete.
     * @throws SecurityException if the Metamodel instance is in secure mode.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException
    {
        // In secure mode the ticketless form always fails. Otherwise it delegates with a null
        // ticket, which the one-argument form then checks through isTicketValid.
        if (_mMetamodel.isSecureModeEnabled())
        {
            String message = "operation not allowed in secure mode";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return commitChanges(null);
    }

    /** 
     * Commits all child objects and the object that invoked
     * <code>commitChanges()</code> to the filesystem.<p>
     * This function can only be called with a valid ticket if the
     * Metamodel instance is in secure mode.
     * 
     * @param ticket the ticket to identify the client
     * 
     * @return a <code>CommitResult</code> instance describing the outcome of this operation.
     * 
     * @throws SaveException thrown in case of an exception during save.
     * @throws DeleteException thrown in case of an exception during delete.
     * @throws SecurityException if the ticket is invalid.
     */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
    {
        // A valid ticket hands the work to the object cache manager. An invalid one is logged when
        // error logging is on and raises SecurityException.
        if(_mMetamodel.isTicketValid(ticket))
        {
            return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
        }
        else
        {
            String message = "invalid ticket for this operation";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
    }
    
    /**
     * Rolls-back all child objects and the object that invoked
     * <code>rollbackChanges()</code>.
     * 
     * @return a <code>RollbackResult</code> instance describing the outcome of this operation.
     * 
     * @throws LoadException thrown in case of an exception during load.
     * @throws SecurityException if the Metamodel instance is in secure mode.
     */
    public RollbackResult rollbackChanges() throws LoadException
    {
        // In secure mode the ticketless form always fails. Otherwise it delegates with a null
        // ticket, which the one-argument form then checks through isTicketValid.
        if (_mMetamodel.isSecureModeEnabled())
        {
            String message = "operation not allowed in secure mode";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return rollbackChanges(null);
    }

    /** 
     * Rolls-back all child objects and the object that invoked
     * <code>rollbackChanges()</code>.<p>
     * This function can only be called with a valid ticket if the
     * Metamodel instance is in secure mode.
     * 
     * @param ticket the ticket to identify the client
     * 
     * @return a <code>RollbackResult</code> instance describing the outcome of this operation.
     * 
     * @throws LoadException thrown in case of an exception during load.
     * @throws SecurityException if the ticket is invalid.
     */
    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
    {
        // A valid ticket hands the work to the object cache manager. An invalid one is logged when
        // error logging is on and raises SecurityException.
        if(_mMetamodel.isTicketValid(ticket))
        {
            return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
        }
        else
        {
            String message = "invalid ticket for this operation";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
    }
    
    /**
     * Gets the <code>TextPool</code> instance that belongs to this view,
     * creating and registering it on first access.
     * 
     * @return the <code>TextPool</code> instance of this view.
     */
    public TextPool getTextPool()
    {
        synchronized (_mMetamodel)
        {
            if(_getDataState() == DataState.HOLLOW)
            {
                _prepareForRead();
            }
            // The pool is created once per proxy, under the metamodel lock. A hollow view is read
            // first so the master language comes from loaded state. The last argument is false
            // only for a NEW view.
            if(_mTextPool == null)
            {
                _mTextPool = new TextPoolProxy(this, getViewState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }
    
    /**
     * 
     * {@inheritDoc}
     */
    public String getMasterLanguage()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getViewState().getMasterLanguage();
        }
    }
    
    /**
     * Registers a DevelopmentObjectObserver at the MDO itself for all child objects'
     * events.
     * 
     * @param observer The observer to attach.
     * 
     * @see DevelopmentObjectObserver
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // 65535 has all sixteen low bits set, so every event flag within those bits is selected.
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }
    
    /**
     * Registers a DevelopmentObjectObserver at the MDO itself for the child objects'
     * events specified by the parameter <code>eventMask</code>.
     * 
     * @param observer The observer to attach.
     * @param eventMask the events the observer is interested in.
     * 
     * @see DevelopmentObjectObserver
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
    {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }
    
    /**
     * Unregisters a DevelopmentObjectObserver from the MDO itself for all child objects'
     * events.
     * 
     * @param observer The observer to detach.
     * 
     * @see DevelopmentObjectObserver
     */    
    public void detachChildrenObserver(DevelopmentObjectObserver observer)
    {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }
    
    /**
     * Unregisters all children observers from the MDO.
     */
    public void detachAllChildrenObservers()
    {
        _mNotificationService.unregisterAllMDOObservers(this);
    }
    
    /**
     * -1 until _load or _save records a time through setLastModified.
     */
    public long getLastModified()
    {
        return _mLastModified;
    }

    public void setLastModified(long lastModified)
    {
        _mLastModified = lastModified;
    }

    /**
     * -1 until setLastSynced is called.
     */
    public long getLastSynced()
    {
        return _mLastSynced;
    }

    public void setLastSynced(long lastSynced)
    {
        _mLastSynced = lastSynced;
    }
    
    /**
     * Text-pool edits alone make a commit necessary, even when the view's own state is SYNCED.
     * CANCELLED and DELETED count as pending as well.
     */
    public boolean needsCommit()
    {
        DataState state = _getDataState();
        return 
            state == DataState.NEW || 
            state == DataState.MODIFIED || 
            state == DataState.DELETED ||
            state == DataState.CANCELLED ||
            (
                _mTextPool != null &&
                _mTextPool.isModified()
            );
    }
    
    /**
     * The cache is keyed by object path. An unknown path returns null, and entries stay until
     * cacheInvalidate clears the whole map.
     */
    public DevelopmentObjectProxy cacheGet(String objectPath)
    {
        return _mChildrenCache.get(objectPath);
    }
    
    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
    {
        _mChildrenCache.put(objectPath, developmentObject);
    }
    
    public void cacheInvalidate()
    {
        _mChildrenCache.clear();
    }
    
    /**
     * The path is resolved lazily under the metamodel lock. The MDO locator is asked first, and
     * the archive manager only when that yields nothing. Any Throwable from either is logged and
     * swallowed, so a failed lookup returns null instead of throwing. Only a non-null result is
     * kept, so the next call retries.
     */
    public String getAbsolutePath()
    {
        String method = "getAbsolutePath()";
        synchronized(_mMetamodel)
        {
            if (_mAbsolutePath == null)
            {
                try
                {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.VIEW);
                }
                catch (Throwable t)
                {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null)
                {
                    try
                    {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.VIEW);
                    }
                    catch (Throwable t)
                    {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            // Null when neither lookup found the view.
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }
    
    public MDOEnum _getType()
    {
        return WebDynproMDOEnum.VIEW;
    }
    
    /**
     * Steps run in this order: _prepareForModify, the name syntax check, the case-insensitive
     * duplicate check, then creation. A rejected name therefore leaves both context-menu lists
     * untouched. A DataStateException becomes a CreateException. Events fire only with eventing
     * enabled, the view's sub-object event before the new object's own.
     */
    public BusinessGraphics createContextMenuAsBusinessGraphics(String businessGraphicsName) throws CreateException
    {
        String method = "createContextMenuAsBusinessGraphics()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName(businessGraphicsName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "BusinessGraphics name \"" + businessGraphicsName
                                + "\" is empty or contains illegal characters";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsBusinessGraphics()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(businessGraphicsName))
                {
                    String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsBusinessGraphics()", lMessage);
                    }                    
                    throw new CreateException(lMessage);
                }
                
                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);
                
                getContextMenusCollection().add(lProxy);
                getViewState().getContextMenusCollection().add((BusinessGraphicsState) lProxy._createState());
                
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch(DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Same as the one-argument form, but inserts at position in both the proxy list and the state
     * list so their indexes stay aligned. position must be valid for both lists.
     */
    public BusinessGraphics createContextMenuAsBusinessGraphics(String businessGraphicsName, int position) throws CreateException
    {
        String method = "createContextMenuAsBusinessGraphics()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName(businessGraphicsName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "BusinessGraphics name \"" + businessGraphicsName
                                + "\" is empty or contains illegal characters";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsBusinessGraphics()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(businessGraphicsName))
                {
                    String lMessage = "BusinessGraphics \"" + businessGraphicsName + "\" already exists (ignoring case)";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsBusinessGraphics()", lMessage);
                    }                    
                    throw new CreateException(lMessage);
                }
                
                BusinessGraphicsProxy lProxy = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (BusinessGraphicsState) lProxy._createState());
                
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch(DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Same steps as createContextMenuAsBusinessGraphics, producing a ButtonProxy and ButtonState.
     */
    public Button createContextMenuAsButton(String buttonName) throws CreateException
    {
        String method = "createContextMenuAsButton()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName(buttonName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Button name \"" + buttonName
                                + "\" is empty or contains illegal characters";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsButton()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(buttonName))
                {
                    String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsButton()", lMessage);
                    }                    
                    throw new CreateException(lMessage);
                }
                
                ButtonProxy lProxy = new ButtonProxy(_mRoot, buttonName, this);
                
                getContextMenusCollection().add(lProxy);
                getViewState().getContextMenusCollection().add((ButtonState) lProxy._createState());
                
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch(DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Positional form; the same index goes into both lists, as in the BusinessGraphics variant.
     */
    public Button createContextMenuAsButton(String buttonName, int position) throws CreateException
    {
        String method = "createContextMenuAsButton()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName(buttonName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "Button name \"" + buttonName
                                + "\" is empty or contains illegal characters";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsButton()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(buttonName))
                {
                    String lMessage = "Button \"" + buttonName + "\" already exists (ignoring case)";
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createContextMenuAsButton()", lMessage);
                    }                    
                    throw new CreateException(lMessage);
                }
                
                ButtonProxy lProxy = new ButtonProxy(_mRoot, buttonName, this);
                
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (ButtonState) lProxy._createState());
                
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            }
            catch(DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }

  /**
 * Proxy side of a view. Every context menu creator below follows the same order: take the
 * metamodel lock, check the data state, validate and de-duplicate the name, add to the proxy list
 * and the view state list in step, then fire events.
 */

    /**
     * Creates a context menu element in this view.
     * 
     * @param captionName
     *          The new caption's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Caption createContextMenuAsCaption( String captionName ) throws CreateException {

        // Used only as the method tag in error traces.
        final String method = "createContextMenuAsCaption()";

        // The lock is the shared metamodel, not this proxy. Creations in any view of the same
        // metamodel are therefore serialized, and the duplicate check cannot race with another
        // insert.
        synchronized (_mMetamodel) {
            // Declared outside the try so it can be returned after it. The catch always throws, so
            // the variable is always assigned when the return is reached.
            final CaptionProxy lProxy;
            try {
                // Runs before the name checks. A data state that forbids modification is reported
                // as a wrapped DataStateException, even when the name is also invalid.
                _prepareForModify();
                try {
                    // An illegal name aborts before anything is created, so both collections stay
                    // unchanged.
                    sNamingService.checkDevelopmentObjectName(captionName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
                    // The severity guard skips the trace call when errors are not traced. The
                    // message is still built because the exception needs it.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                // The check covers every kind of context menu element in this view. A caption
                // cannot take the name of an existing category, check box or other element.
                if (hasContextMenu(captionName)) {
                    final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // The new proxy gets this view as its parent.
                lProxy = new CaptionProxy(_mRoot, captionName, this);
                // Proxy and state are appended in the same order. This keeps the proxy list and
                // the state list index-aligned, so the nth proxy matches the nth state.
                getContextMenusCollection().add(lProxy);
                // The cast fixes the state type that a caption entry contributes to the view
                // state.
                getViewState().getContextMenusCollection().add((CaptionState)lProxy._createState());

                // Without eventing the element is still created and stored; no listener is told.
                if (_mRoot.isEventingEnabled()) {
                    // The view announces the new sub-object under the "ContextMenus" role before
                    // the child announces its own creation.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Any data state failure in the block reaches callers as a CreateException, the
                // only checked exception this method declares.
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param captionName
     *          The new caption's name.
     * @param position
     *          The zero-based index where to insert the caption.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Caption createContextMenuAsCaption( String captionName, int position ) throws CreateException {
        // Same tag as the appending overload, so traces do not tell the two apart.
        final String method = "createContextMenuAsCaption()";
        // Same metamodel lock as the appending overload, so indexed and appended inserts cannot
        // interleave.
        synchronized (_mMetamodel) {
            final CaptionProxy lProxy;
            try {
                // State check first, as in the appending overload.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(captionName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Same shared name check across all context menu kinds.
                if (hasContextMenu(captionName)) {
                    final String lMessage = "Caption \"" + captionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CaptionProxy(_mRoot, captionName, this);
                // Both lists take the element at the same index to stay aligned. For example, with
                // three entries and position 1, the new element becomes index 1 in each list and
                // the old entries at 1 and 2 move to 2 and 3.
                getContextMenusCollection().add(position, lProxy );
                // Must use the same position as the proxy insert above, or proxy and state would
                // no longer pair up by index.
                getViewState().getContextMenusCollection().add( position, (CaptionState)lProxy._createState() );
                // Events fire only after both lists hold the new element, so listeners see it in
                // place.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param categoryName
     *          The new category's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Category createContextMenuAsCategory( String categoryName ) throws CreateException {
        // Category counterpart of createContextMenuAsCaption, with identical checks and ordering.
        final String method = "createContextMenuAsCategory()";
        // Serialized on the shared metamodel like every other creator here.
        synchronized (_mMetamodel) {
            final CategoryProxy lProxy;
            try {
                // Data state is checked before the name.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(categoryName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A category may not reuse the name of any existing context menu element, whatever
                // its kind.
                if (hasContextMenu(categoryName)) {
                    final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CategoryProxy(_mRoot, categoryName, this);
                // Appended to the proxy list first, then to the state list, keeping both aligned.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CategoryState.
                getViewState().getContextMenusCollection().add( (CategoryState)lProxy._createState() );
                // Parent notification precedes the child's own creation event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param categoryName
     *          The new category's name.
     * @param position
     *          The zero-based index where to insert the category.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public Category createContextMenuAsCategory( String categoryName, int position ) throws CreateException {
        // Indexed category variant. The trace tag matches the appending overload.
        final String method = "createContextMenuAsCategory()";
        synchronized (_mMetamodel) {
            final CategoryProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(categoryName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(categoryName)) {
                    final String lMessage = "Category \"" + categoryName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CategoryProxy(_mRoot, categoryName, this);
                // Proxy and state go to the same position so the lists stay paired by index.
                getContextMenusCollection().add(position, lProxy );
                // Must stay in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CategoryState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxName
     *          The new check box's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBox createContextMenuAsCheckBox( String checkBoxName ) throws CreateException {
        // Check box counterpart, with the same lock, checks and ordering as the caption creator.
        final String method = "createContextMenuAsCheckBox()";
        synchronized (_mMetamodel) {
            final CheckBoxProxy lProxy;
            try {
                // A data state refusal wins over a bad name.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Check boxes share the name space of all context menu elements in this view.
                if (hasContextMenu(checkBoxName)) {
                    final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CheckBoxState.
                getViewState().getContextMenusCollection().add( (CheckBoxState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxName
     *          The new check box's name.
     * @param position
     *          The zero-based index where to insert the check box.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBox createContextMenuAsCheckBox( String checkBoxName, int position ) throws CreateException {
        // Indexed check box variant, sharing its trace tag with the appending one.
        final String method = "createContextMenuAsCheckBox()";
        synchronized (_mMetamodel) {
            final CheckBoxProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(checkBoxName)) {
                    final String lMessage = "CheckBox \"" + checkBoxName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxProxy(_mRoot, checkBoxName, this);
                // Same position in both lists keeps proxies and states aligned.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CheckBoxState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxGroupName
     *          The new check box group's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBoxGroup createContextMenuAsCheckBoxGroup( String checkBoxGroupName ) throws CreateException {
        // Check box group counterpart of the caption creator.
        final String method = "createContextMenuAsCheckBoxGroup()";
        synchronized (_mMetamodel) {
            final CheckBoxGroupProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Group names may not clash with any existing context menu element.
                if (hasContextMenu(checkBoxGroupName)) {
                    final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a CheckBoxGroupState.
                getViewState().getContextMenusCollection().add( (CheckBoxGroupState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param checkBoxGroupName
     *          The new check box group's name.
     * @param position
     *          The zero-based index where to insert the check box group.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public CheckBoxGroup createContextMenuAsCheckBoxGroup( String checkBoxGroupName, int position ) throws CreateException {
        // Indexed check box group variant.
        final String method = "createContextMenuAsCheckBoxGroup()";
        synchronized (_mMetamodel) {
            final CheckBoxGroupProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(checkBoxGroupName)) {
                    final String lMessage = "CheckBoxGroup \"" + checkBoxGroupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (CheckBoxGroupState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByIndexName
     *          The new drop-down-by-index's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByIndex createContextMenuAsDropDownByIndex( String dropDownByIndexName ) throws CreateException {
        // Drop-down-by-index counterpart of the caption creator.
        final String method = "createContextMenuAsDropDownByIndex()";
        synchronized (_mMetamodel) {
            final DropDownByIndexProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Uses the same shared name check as the other context menu kinds.
                if (hasContextMenu(dropDownByIndexName)) {
                    final String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a DropDownByIndexState.
                getViewState().getContextMenusCollection().add( (DropDownByIndexState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByIndexName
     *          The new drop-down-by-index's name.
     * @param position
     *          The zero-based index where to insert the drop-down-by-index.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByIndex createContextMenuAsDropDownByIndex( String dropDownByIndexName, int position ) throws CreateException {
        // Indexed drop-down-by-index variant.
        final String method = "createContextMenuAsDropDownByIndex()";
        synchronized (_mMetamodel) {
            final DropDownByIndexProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(dropDownByIndexName)) {
                    final String lMessage = "DropDownByIndex \"" + dropDownByIndexName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (DropDownByIndexState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByKeyName
     *          The new drop-down-by-key's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByKey createContextMenuAsDropDownByKey( String dropDownByKeyName ) throws CreateException {
        // Drop-down-by-key counterpart of the caption creator.
        final String method = "createContextMenuAsDropDownByKey()";
        synchronized (_mMetamodel) {
            final DropDownByKeyProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Uses the same shared name check as the other context menu kinds.
                if (hasContextMenu(dropDownByKeyName)) {
                    final String lMessage = "DropDownByKey \"" + dropDownByKeyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a DropDownByKeyState.
                getViewState().getContextMenusCollection().add( (DropDownByKeyState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param dropDownByKeyName
     *          The new drop-down-by-key's name.
     * @param position
     *          The zero-based index where to insert the drop-down-by-key.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public DropDownByKey createContextMenuAsDropDownByKey( String dropDownByKeyName, int position ) throws CreateException {
        // Indexed drop-down-by-key variant.
        final String method = "createContextMenuAsDropDownByKey()";
        synchronized (_mMetamodel) {
            final DropDownByKeyProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContextMenu(dropDownByKeyName)) {
                    final String lMessage = "DropDownByKey \"" + dropDownByKeyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);
                // Same position in both lists.
                getContextMenusCollection().add(position, lProxy );
                // Kept in step with the proxy insert above.
                getViewState().getContextMenusCollection().add( position, (DropDownByKeyState)lProxy._createState() );
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

    /**
     * Creates a context menu element in this view.
     * 
     * @param flowDataName
     *          The new FlowData's name.
     * @throws CreateException
     *           If the name is illegal or already used, or if the data
     *           state does not allow the modification.
     */
    public FlowData createContextMenuAsFlowData( String flowDataName ) throws CreateException {
        // FlowData counterpart of the caption creator. It only appends.
        final String method = "createContextMenuAsFlowData()";
        synchronized (_mMetamodel) {
            final FlowDataProxy lProxy;
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(flowDataName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "FlowData name \"" + flowDataName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // FlowData names share the name space of all context menu elements in this view.
                if (hasContextMenu(flowDataName)) {
                    final String lMessage = "FlowData \"" + flowDataName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                lProxy = new FlowDataProxy(_mRoot, flowDataName, this);
                // Appended to both lists in the same order.
                getContextMenusCollection().add(lProxy );
                // The new proxy's state is expected to be a FlowDataState.
                getViewState().getContextMenusCollection().add( (FlowDataState)lProxy._createState() );
                // Listeners hear of the new element only when eventing is enabled.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
            return lProxy;
        }
    }

  /**
 * Proxy side of a view. Every createContextMenuAs method runs the same steps under the metamodel
 * lock: prepare for modify, validate the name, reject a duplicate that differs only in case, add
 * the new proxy and its state, then fire events. The two overloads of each type differ only in
 * appending or inserting at a given position.
 */

  /**
  * Sets a new FlowData view element to the given position of the current context menu collection.
  *
  * @param flowDataName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowData createContextMenuAsFlowData(String flowDataName, int position)
    throws CreateException
  {
    // Used only as the method label in log entries. Both overloads of this type share the same
    // label, so their log entries cannot be told apart.
    final String method = "createContextMenuAsFlowData()";
    FlowDataProxy lProxy;
    // The lock is the shared metamodel, not this proxy. That makes the duplicate check and both
    // insertions one step against any other writer locking the same metamodel. Locking only this
    // object would let two callers both pass hasContextMenu with the same name.
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          // The name is checked before the duplicate lookup. An empty or illegal name is therefore
          // reported as such, never as a duplicate.
          sNamingService.checkDevelopmentObjectName(flowDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowData name \"" + flowDataName +
            "\" is empty or contains illegal characters";
          // The message is built before this check. Only the log write is skipped when error
          // severity is off, and the exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The naming exception is kept as the cause. The duplicate case below has no underlying
          // exception to pass on.
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowDataName)) {
          final String lMessage = "FlowData \"" + flowDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowDataProxy(_mRoot, flowDataName, this);
        // The proxy collection and the view state's collection are kept in parallel. The proxy and
        // the state it creates go in at the same position, so entry i of one pairs with entry i of
        // the other. Any change to one of these two insertions must be made to the other as well.
        getContextMenusCollection().add(position, lProxy);
        // The state is built by the new proxy itself, so it can only be created after the proxy
        // exists. The cast matches the proxy type constructed just above.
        getViewState().getContextMenusCollection().add(position, (FlowDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          // Listeners first hear of the new child from this view, then from the child itself. When
          // eventing is disabled on the root, the element is still added to both collections but
          // no event is sent.
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        // A DataStateException from preparing the proxy or building the state reaches callers as a
        // CreateException. Callers of every create method therefore handle a single checked type.
        throw new CreateException(ex);
      }
    }
    // lProxy is always assigned here, since every path that skips the assignment ends in a throw.
    return lProxy;
  }

  /**
  * Sets a new FlowLayout view element to the end of the current context menu collection.
  *
  * @param flowLayoutName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowLayout createContextMenuAsFlowLayout(String flowLayoutName)
    throws CreateException
  {
    final String method = "createContextMenuAsFlowLayout()";
    FlowLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(flowLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowLayout name \"" + flowLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowLayoutName)) {
          final String lMessage = "FlowLayout \"" + flowLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
        // Appending to the end of both collections keeps them aligned without an index. The proxy
        // list and the state list grow together.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((FlowLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new FlowLayout view element to the given position of the current context menu collection.
  *
  * @param flowLayoutName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public FlowLayout createContextMenuAsFlowLayout(String flowLayoutName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsFlowLayout()";
    FlowLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(flowLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "FlowLayout name \"" + flowLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(flowLayoutName)) {
          final String lMessage = "FlowLayout \"" + flowLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
        // The same position goes to both collections, so the new proxy and its state stay paired
        // at one index.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (FlowLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridData view element to the end of the current context menu collection.
  *
  * @param gridDataName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridData createContextMenuAsGridData(String gridDataName)
    throws CreateException
  {
    final String method = "createContextMenuAsGridData()";
    GridDataProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridData name \"" + gridDataName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridDataName)) {
          final String lMessage = "GridData \"" + gridDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridDataProxy(_mRoot, gridDataName, this);
        // Append to the proxy collection; the matching append to the state collection follows
        // immediately so both lists keep equal length.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GridDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridData view element to the given position of the current context menu collection.
  *
  * @param gridDataName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridData createContextMenuAsGridData(String gridDataName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGridData()";
    GridDataProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridDataName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridData name \"" + gridDataName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridDataName)) {
          final String lMessage = "GridData \"" + gridDataName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridDataProxy(_mRoot, gridDataName, this);
        // Insert at the caller's position in both lists; a differing index here would pair this
        // proxy with another element's state.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GridDataState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridLayout view element to the end of the current context menu collection.
  *
  * @param gridLayoutName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridLayout createContextMenuAsGridLayout(String gridLayoutName)
    throws CreateException
  {
    final String method = "createContextMenuAsGridLayout()";
    GridLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridLayout name \"" + gridLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridLayoutName)) {
          final String lMessage = "GridLayout \"" + gridLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridLayoutProxy(_mRoot, gridLayoutName, this);
        // Appended at the end; the state append on the next line must stay in step so that indexes
        // in the two collections keep matching.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GridLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new GridLayout view element to the given position of the current context menu collection.
  *
  * @param gridLayoutName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public GridLayout createContextMenuAsGridLayout(String gridLayoutName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGridLayout()";
    GridLayoutProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(gridLayoutName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "GridLayout name \"" + gridLayoutName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(gridLayoutName)) {
          final String lMessage = "GridLayout \"" + gridLayoutName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GridLayoutProxy(_mRoot, gridLayoutName, this);
        // The position is used for both the proxy and its state. Keeping the two calls in this
        // order and with the same index preserves the pairing.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GridLayoutState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Group view element to the end of the current context menu collection.
  *
  * @param groupName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Group createContextMenuAsGroup(String groupName)
    throws CreateException
  {
    final String method = "createContextMenuAsGroup()";
    GroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(groupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Group name \"" + groupName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(groupName)) {
          final String lMessage = "Group \"" + groupName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GroupProxy(_mRoot, groupName, this);
        // Appended proxy and appended state land at the same final index, since both collections
        // grow by one here.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((GroupState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Group view element to the given position of the current context menu collection.
  *
  * @param groupName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Group createContextMenuAsGroup(String groupName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsGroup()";
    GroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(groupName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Group name \"" + groupName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(groupName)) {
          final String lMessage = "Group \"" + groupName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new GroupProxy(_mRoot, groupName, this);
        // Both collections receive the new entry at the given position, keeping proxy i and state
        // i together after the shift.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (GroupState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new IFrame view element to the end of the current context menu collection.
  *
  * @param iFrameName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public IFrame createContextMenuAsIFrame(String iFrameName)
    throws CreateException
  {
    final String method = "createContextMenuAsIFrame()";
    IFrameProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(iFrameName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "IFrame name \"" + iFrameName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(iFrameName)) {
          final String lMessage = "IFrame \"" + iFrameName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new IFrameProxy(_mRoot, iFrameName, this);
        // Append to both collections in sequence; the state list must receive exactly one entry
        // for each proxy added.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((IFrameState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new IFrame view element to the given position of the current context menu collection.
  *
  * @param iFrameName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public IFrame createContextMenuAsIFrame(String iFrameName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsIFrame()";
    IFrameProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(iFrameName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "IFrame name \"" + iFrameName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(iFrameName)) {
          final String lMessage = "IFrame \"" + iFrameName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new IFrameProxy(_mRoot, iFrameName, this);
        // The same index is used in both insertions, so entries after this position shift equally
        // in the proxy and state lists.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (IFrameState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Image view element to the end of the current context menu collection.
  *
  * @param imageName
  *          the name of the context menu
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Image createContextMenuAsImage(String imageName)
    throws CreateException
  {
    final String method = "createContextMenuAsImage()";
    ImageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(imageName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Image name \"" + imageName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(imageName)) {
          final String lMessage = "Image \"" + imageName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new ImageProxy(_mRoot, imageName, this);
        // Proxy and state are appended together; a second append on only one side would break the
        // index pairing.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((ImageState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
  * Sets a new Image view element to the given position of the current context menu collection.
  *
  * @param imageName
  *          the name of the context menu
  * @param position
  *          the position to insert the new entry
  * @throws CreateException if a view element with the given name already exists or the name is not valid
  */
  public Image createContextMenuAsImage(String imageName, int position)
    throws CreateException
  {
    final String method = "createContextMenuAsImage()";
    ImageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // modify the content of this proxy
        _prepareForModify();
        // check development object name for not being empty and not containing illegal characters
        try {
          sNamingService.checkDevelopmentObjectName(imageName);
        }
        catch (IllegalNamingException ex) {
          final String lMessage = "Image name \"" + imageName +
            "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // reject a name that already exists, ignoring case
        if (hasContextMenu(imageName)) {
          final String lMessage = "Image \"" + imageName + "\"" +
            " already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        // instantiate and add new proxy to the context menu collection
        lProxy = new ImageProxy(_mRoot, imageName, this);
        // Inserting at the given position in both lists keeps the pairing that the other create
        // methods rely on.
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (ImageState) lProxy._createState());
        // notify connected event listeners
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
 * Proxy side of a view. Every create method below runs the same steps while holding the metamodel
 * lock: prepare the view for modification, validate the name, reject a name already used by any
 * context menu, build the proxy, add the proxy and its state to their context menu collections,
 * then notify if eventing is on. Only the proxy class and the state cast differ between the
 * element types.
 */

	/**
	 * Appends a context menu of the given name of the type {@link InputField} to the {@link View}.
	 *
	 * @param inputFieldName
	 *        name of the context menu
	 * @return new context menu
	 */
	public InputField createContextMenuAsInputField(String inputFieldName) throws CreateException {
		// Used only as the method label in error traces. Both overloads share it, so a trace does
		// not tell the appending and inserting variants apart.
		final String m = "createContextMenuAsInputField()";
		InputFieldProxy lProxy;

		// The lock is the whole metamodel, not just this view, so no other change to the model can
		// interleave between the duplicate check and the two adds below.
		synchronized (_mMetamodel) {
			// Any DataStateException from these steps leaves as a CreateException, so callers only
			// have to handle CreateException.
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch (IllegalNamingException ex) {
					// Empty names and names with illegal characters get the same message; the
					// naming exception stays attached as the cause.
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					// The message is built before this guard because the exception below needs it
					// whether or not error tracing is enabled.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(inputFieldName)) {
					// hasContextMenu is given only the name, so a context menu of any type with
					// this name blocks the new one, not just another InputField.
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					// No cause is attached here because this class detects the clash itself rather
					// than catching an exception.
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// The state is added to the view state's collection right after the proxy is added
				// to the proxy collection, keeping both lists in the same order. The cast has to
				// match the proxy class created above.
				getViewState().getContextMenusCollection().add((InputFieldState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					// Sent only after both collections hold the new element, so listeners already
					// find it in the view. The view is notified before the new object.
					// "ContextMenus" names the relation the object was added to. When eventing is
					// disabled, creation sends no notifications.
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				// The DataStateException is passed to CreateException as it is, with no extra
				// message.
				throw new CreateException(ex);
			}
		}

		// lProxy is assigned on every path that reaches this line, because all other paths throw.
		// The caller gets the same instance that was added to the proxy collection.
		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of type {@link InputField} at the given <code>position</code>
	 * into the {@link View}.
	 *
	 * @param inputFieldName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public InputField createContextMenuAsInputField(String inputFieldName, int position) throws CreateException{
		// Same steps and checks as the appending overload; only the two adds take a position.
		final String m = "createContextMenuAsInputField()";
		InputFieldProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(inputFieldName)) {
					String lMessage = "InputField \"" + inputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InputFieldProxy(_mRoot, inputFieldName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// position goes unchecked to both collections, so it must be valid for both. Using
				// the same index for the proxy and the state keeps their entries matched by index.
				getViewState().getContextMenusCollection().add(position, (InputFieldState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					// Notification happens only after both inserts, exactly as in the appending
					// overload.
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link InvisibleElement}
	 * to the {@link View}.
	 *
	 * @param invisibleElementName
	 *        name of the context menu
	 * @return new context menu
	 */
	public InvisibleElement createContextMenuAsInvisibleElement(String invisibleElementName) throws CreateException{
		final String m = "createContextMenuAsInvisibleElement()";
		// Steps match createContextMenuAsInputField; only the proxy class and the state cast
		// differ.
		InvisibleElementProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(invisibleElementName)) {
					// The clash check is not limited to invisible elements; a context menu of
					// another type with this name also blocks creation.
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// InvisibleElementProxy pairs with InvisibleElementState here; change them
				// together.
				getViewState().getContextMenusCollection().add((InvisibleElementState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of the type {@link InvisibleElement}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param invisibleElementName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public InvisibleElement createContextMenuAsInvisibleElement(String invisibleElementName, int position) throws CreateException{
		final String m = "createContextMenuAsInvisibleElement()";
		InvisibleElementProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(invisibleElementName)) {
					String lMessage = "InvisibleElement \"" + invisibleElementName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new InvisibleElementProxy(_mRoot, invisibleElementName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned, and position
				// is not range-checked here.
				getViewState().getContextMenusCollection().add(position, (InvisibleElementState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link Label} to the {@link View}.
	 *
	 * @param labelName
	 *        name of the context menu
	 * @return new context menu
	 */
	public Label createContextMenuAsLabel(String labelName) throws CreateException{
		final String m = "createContextMenuAsLabel()";
		// Steps match the other create methods; only LabelProxy and LabelState differ.
		LabelProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(labelName)) {
					// Any existing context menu with this name blocks the label, whatever its
					// type.
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LabelProxy(_mRoot, labelName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LabelProxy pairs with LabelState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LabelState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of the type {@link Label}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param labelName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public Label createContextMenuAsLabel(String labelName, int position) throws CreateException{
		final String m = "createContextMenuAsLabel()";
		LabelProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(labelName)) {
					String lMessage = "Label \"" + labelName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LabelProxy(_mRoot, labelName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// position is used unchecked for both collections, as in the other inserting
				// overloads.
				getViewState().getContextMenusCollection().add(position, (LabelState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link Layout} to the {@link View}.
	 *
	 * @param layoutName
	 *        name of the context menu
	 * @return new context menu
	 */
	public Layout createContextMenuAsLayout(String layoutName) throws CreateException{
		final String m = "createContextMenuAsLayout()";
		// Steps match the other create methods; only LayoutProxy and LayoutState differ.
		LayoutProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutName)) {
					// Any existing context menu with this name blocks the layout, whatever its
					// type.
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutProxy(_mRoot, layoutName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LayoutProxy pairs with LayoutState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LayoutState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of the type {@link Layout}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param layoutName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public Layout createContextMenuAsLayout(String layoutName, int position) throws CreateException{
		final String m = "createContextMenuAsLayout()";
		LayoutProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutName)) {
					String lMessage = "Layout \"" + layoutName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutProxy(_mRoot, layoutName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LayoutState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link LayoutData} to the {@link View}.
	 *
	 * @param layoutDataName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LayoutData createContextMenuAsLayoutData(String layoutDataName) throws CreateException{
		final String m = "createContextMenuAsLayoutData()";
		// Steps match the other create methods; only LayoutDataProxy and LayoutDataState differ.
		LayoutDataProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutDataName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutDataName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutDataProxy(_mRoot, layoutDataName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LayoutDataProxy pairs with LayoutDataState; the cast must follow the proxy
				// class.
				getViewState().getContextMenusCollection().add((LayoutDataState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of the type {@link LayoutData}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param layoutDataName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public LayoutData createContextMenuAsLayoutData(String layoutDataName, int position) throws CreateException{
		final String m = "createContextMenuAsLayoutData()";
		LayoutDataProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(layoutDataName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LayoutData name \"" + layoutDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(layoutDataName)) {
					String lMessage = "LayoutData \"" + layoutDataName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LayoutDataProxy(_mRoot, layoutDataName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LayoutDataState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link LinkToAction} to the {@link View}.
	 *
	 * @param linkToActionName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LinkToAction createContextMenuAsLinkToAction(String linkToActionName) throws CreateException{
		final String m = "createContextMenuAsLinkToAction()";
		// Steps match the other create methods; only LinkToActionProxy and LinkToActionState
		// differ.
		LinkToActionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToActionName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToActionName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LinkToActionProxy pairs with LinkToActionState; the cast must follow the proxy
				// class.
				getViewState().getContextMenusCollection().add((LinkToActionState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Inserts a context menu of the given name of the type {@link LinkToAction}
	 * at the given <code>position</code> into the {@link View}.
	 *
	 * @param linkToActionName
	 *        name of the context menu
	 * @param position
	 *        position of the context menu related to the existing ones
	 * @return new context menu
	 */
	public LinkToAction createContextMenuAsLinkToAction(String linkToActionName, int position) throws CreateException{
		final String m = "createContextMenuAsLinkToAction()";
		LinkToActionProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToActionName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToAction name \"" + linkToActionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToActionName)) {
					String lMessage = "LinkToAction \"" + linkToActionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToActionProxy(_mRoot, linkToActionName, this);

				// Add context menu at the given position to the view proxy and state
				getContextMenusCollection().add(position, lProxy);
				// The same index in both collections keeps proxy and state aligned.
				getViewState().getContextMenusCollection().add(position, (LinkToActionState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

	/**
	 * Appends a context menu of the given name of the type {@link LinkToURL} to the {@link View}.
	 *
	 * @param linkToURLName
	 *        name of the context menu
	 * @return new context menu
	 */
	public LinkToURL createContextMenuAsLinkToURL(String linkToURLName) throws CreateException{
		final String m = "createContextMenuAsLinkToURL()";
		// Steps match the other create methods; only LinkToURLProxy and LinkToURLState differ.
		LinkToURLProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// Prepare this view for modification
				_prepareForModify();

				// Check name to be syntactical correct
				try {
					sNamingService.checkDevelopmentObjectName(linkToURLName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// Make sure the element does not yet exist in the view
				if (hasContextMenu(linkToURLName)) {
					// Any existing context menu with this name blocks the new element, whatever
					// its type.
					String lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, m, lMessage);
					throw new CreateException(lMessage);
				}

				// Create new context menu
				lProxy = new LinkToURLProxy(_mRoot, linkToURLName, this);

				// Add context menu to view proxy and state
				getContextMenusCollection().add(lProxy);
				// LinkToURLProxy pairs with LinkToURLState; the cast must follow the proxy class.
				getViewState().getContextMenusCollection().add((LinkToURLState) lProxy._createState());

				// Notify the view and the new object about the creation
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}

		return lProxy;
	}

  /**
 * Proxy for a view inside the metamodel. Each createContextMenuAs method adds one context menu
 * entry of a given UI element type and runs the same steps in the same order: lock the metamodel,
 * prepare for modification, validate the name, reject duplicates, add the proxy and its state,
 * then send events if eventing is on.
 */

    /**
     * Inserts a LinkToURL context menu at the given position and returns its proxy. Fails with a
     * CreateException if the view cannot be modified, the name is rejected by the naming service,
     * or a context menu with that name exists.
     */
    @Override
    public LinkToURL createContextMenuAsLinkToURL(String linkToURLName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsLinkToURL()";
        LinkToURLProxy                       lProxy;

        // Every create method locks the whole metamodel, not only this view. This way the
        // duplicate test and the insert that follows cannot interleave with another writer on the
        // same metamodel.
        synchronized( _mMetamodel )
        {
            try
            {
                // This runs before the name is checked. A view that cannot be modified therefore
                // fails with a wrapped DataStateException however the name looks.
                _prepareForModify();

                try
                {
                    // Names must pass the naming service before anything is added, so a rejected
                    // name leaves both lists unchanged.
                    sNamingService.checkDevelopmentObjectName( linkToURLName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "LinkToURL name \"" + linkToURLName + "\" is empty or contains illegal characters";

                    // The message is built and thrown even when error logging is off. Only the log
                    // call depends on the level.
                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsLinkToURL()", lMessage );
                    }

                    // The naming exception is kept as the cause, so callers still see the naming
                    // service's reason.
                    throw new CreateException( lMessage, ex );
                }

                // The check takes only the name, so a name already used by a context menu of any
                // type blocks this one, not just another LinkToURL.
                if( hasContextMenu( linkToURLName ) )
                {
                    String                      lMessage = "LinkToURL \"" + linkToURLName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsLinkToURL()", lMessage );
                    }

                    // Thrown before any proxy is built, so a duplicate name changes nothing.
                    throw new CreateException( lMessage );
                }

                // proxy and state collections are kept in step
                lProxy = new LinkToURLProxy( _mRoot, linkToURLName, this );
                // The same position is used for the proxy list and the state list, so entry i in
                // one matches entry i in the other. This holds only while both lists had equal
                // length before the call.
                getContextMenusCollection().add( position, lProxy );
                // The cast expects _createState() on a LinkToURLProxy to return a LinkToURLState.
                // A ClassCastException here is not a DataStateException, so it leaves the method
                // unwrapped.
                getViewState().getContextMenusCollection().add( position, (LinkToURLState) lProxy._createState() );

                // Events go out only after both lists hold the new entry, so a listener that looks
                // the entry up will find it. With eventing off, nothing is sent and nothing is
                // queued here.
                if( _mRoot.isEventingEnabled() )
                {
                    // The view reports the new sub-object under "ContextMenus" before the new
                    // object reports its own creation. Listeners on the view hear of it first.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                // A DataStateException raised anywhere in the try block ends up here, wrapped
                // without an extra message. The naming and duplicate failures above are already
                // CreateExceptions and are not caught by this handler.
                throw new CreateException( ex );
            }
        }

        // lProxy is always assigned here, because every path that skips the assignment throws.
        return lProxy;
    }

    /**
     * Same steps as the positioned version, but the entry is appended at the end of both the proxy
     * list and the state list.
     */
    @Override
    public NumericValue createContextMenuAsNumericValue(String numericValueName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsNumericValue()";
        NumericValueProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    // The name is validated only after _prepareForModify has succeeded, as in
                    // every create method of this class.
                    sNamingService.checkDevelopmentObjectName( numericValueName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( numericValueName ) )
                {
                    String                      lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new NumericValueProxy( _mRoot, numericValueName, this );
                // Appending to both lists keeps their indexes aligned, provided they were equally
                // long before.
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (NumericValueState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a NumericValue context menu at the given position. Failure cases match the LinkToURL
     * version.
     */
    @Override
    public NumericValue createContextMenuAsNumericValue(String numericValueName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsNumericValue()";
        NumericValueProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( numericValueName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "NumericValue name \"" + numericValueName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( numericValueName ) )
                {
                    String                      lMessage = "NumericValue \"" + numericValueName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsNumericValue()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new NumericValueProxy( _mRoot, numericValueName, this );
                // One position serves both lists. Passing different indexes would break the
                // pairing of proxy and state.
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (NumericValueState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a Point context menu. The duplicate check covers context menus of every type, not
     * only Points.
     */
    @Override
    public Point createContextMenuAsPoint(String pointName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsPoint()";
        PointProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( pointName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( pointName ) )
                {
                    String                      lMessage = "Point \"" + pointName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new PointProxy( _mRoot, pointName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (PointState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a Point context menu at the given position, with the same checks and event order as
     * the other positioned variants.
     */
    @Override
    public Point createContextMenuAsPoint(String pointName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsPoint()";
        PointProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( pointName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "Point name \"" + pointName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( pointName ) )
                {
                    String                      lMessage = "Point \"" + pointName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsPoint()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new PointProxy( _mRoot, pointName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (PointState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButton context menu.
     */
    @Override
    public RadioButton createContextMenuAsRadioButton(String radioButtonName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButton()";
        RadioButtonProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonName ) )
                {
                    String                      lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
                getContextMenusCollection().add( lProxy );
                // The cast depends on RadioButtonProxy producing a RadioButtonState.
                getViewState().getContextMenusCollection().add( (RadioButtonState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButton context menu at the given position.
     */
    @Override
    public RadioButton createContextMenuAsRadioButton(String radioButtonName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButton()";
        RadioButtonProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButton name \"" + radioButtonName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonName ) )
                {
                    String                      lMessage = "RadioButton \"" + radioButtonName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButton()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonProxy( _mRoot, radioButtonName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButtonGroupByIndex context menu.
     */
    @Override
    public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByIndex()";
        RadioButtonGroupByIndexProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByIndexName ) )
                {
                    String                      lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RadioButtonGroupByIndexState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButtonGroupByIndex context menu at the given position.
     */
    @Override
    public RadioButtonGroupByIndex createContextMenuAsRadioButtonGroupByIndex(String radioButtonGroupByIndexName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByIndex()";
        RadioButtonGroupByIndexProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByIndexName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByIndex name \"" + radioButtonGroupByIndexName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByIndexName ) )
                {
                    String                      lMessage = "RadioButtonGroupByIndex \"" + radioButtonGroupByIndexName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByIndex()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByIndexProxy( _mRoot, radioButtonGroupByIndexName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonGroupByIndexState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RadioButtonGroupByKey context menu.
     */
    @Override
    public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String radioButtonGroupByKeyName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByKey()";
        RadioButtonGroupByKeyProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByKeyName ) )
                {
                    String                      lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RadioButtonGroupByKeyState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Inserts a RadioButtonGroupByKey context menu at the given position.
     */
    @Override
    public RadioButtonGroupByKey createContextMenuAsRadioButtonGroupByKey(String radioButtonGroupByKeyName, int position) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRadioButtonGroupByKey()";
        RadioButtonGroupByKeyProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( radioButtonGroupByKeyName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RadioButtonGroupByKey name \"" + radioButtonGroupByKeyName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( radioButtonGroupByKeyName ) )
                {
                    String                      lMessage = "RadioButtonGroupByKey \"" + radioButtonGroupByKeyName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRadioButtonGroupByKey()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RadioButtonGroupByKeyProxy( _mRoot, radioButtonGroupByKeyName, this );
                getContextMenusCollection().add( position, lProxy );
                getViewState().getContextMenusCollection().add( position, (RadioButtonGroupByKeyState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

    /**
     * Appends a RasterData context menu. Like every method here, it returns the new proxy only
     * after the lock is released.
     */
    @Override
    public RasterData createContextMenuAsRasterData(String rasterDataName) throws CreateException
    {
        final String                        method                          = "createContextMenuAsRasterData()";
        RasterDataProxy                       lProxy;

        synchronized( _mMetamodel )
        {
            try
            {
                _prepareForModify();

                try
                {
                    sNamingService.checkDevelopmentObjectName( rasterDataName );
                }
                catch( IllegalNamingException ex )
                {
                    String                      lMessage = "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRasterData()", lMessage );
                    }

                    throw new CreateException( lMessage, ex );
                }

                if( hasContextMenu( rasterDataName ) )
                {
                    String                      lMessage = "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";

                    if( sLocation.beError() )
                    {
                        sCategoryMisc.errorT( sLocation, "createContextMenuAsRasterData()", lMessage );
                    }

                    throw new CreateException( lMessage );
                }

                lProxy = new RasterDataProxy( _mRoot, rasterDataName, this );
                getContextMenusCollection().add( lProxy );
                getViewState().getContextMenusCollection().add( (RasterDataState) lProxy._createState() );

                if( _mRoot.isEventingEnabled() )
                {
                    // "ContextMenus" is the same sub-object name in every create method, so
                    // listeners see one category for all element types.
                    _notifySubObjectCreated( "ContextMenus", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }

        return lProxy;
    }

  /**
 * Proxy for a View that adds context menus of several UI element kinds. Every create method
 * follows one sequence under the metamodel lock: prepare for modification, validate the name,
 * reject a duplicate, insert the proxy and its state, then notify. Each kind has an appending
 * overload and one that takes a position.
 */

  /**
   * Inserts a RasterData context menu at position. RasterData has only this positional form here.
   * Every failure reaches the caller as CreateException.
   */
  public RasterData createContextMenuAsRasterData(String rasterDataName, int position) throws CreateException {
    // Used only as the method label in log entries.
    String method = "createContextMenuAsRasterData()";
    // Holding the metamodel lock across the duplicate check and the inserts keeps another thread
    // from adding the same name between the two.
    synchronized (_mMetamodel)  {
      try {
        // Runs before any validation, so a model that cannot be modified fails first, even when
        // the name is also bad.
        _prepareForModify();

        try {
          // A rejected name is rethrown as CreateException with the naming error as cause. That
          // CreateException passes straight out, because the outer handler catches only
          // DataStateException.
          sNamingService.checkDevelopmentObjectName(rasterDataName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterData name \"" + rasterDataName + "\" is empty or contains illegal characters";
          // The guard skips the errorT call when error logging is off. The message is still built
          // because it is also the exception text.
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        // The check takes only the name, not the kind, so a name already used by any context menu
        // blocks every create method. It runs before anything is added, so both this failure and a
        // bad name leave the view unchanged.
        if (hasContextMenu(rasterDataName)) {
          String lMessage = "RasterData \"" + rasterDataName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        // The proxy receives this view as its parent.
        RasterDataProxy lProxy = new RasterDataProxy(_mRoot, rasterDataName, this);
        // The proxy list and the state list receive the same position, so index i in one stays
        // matched to index i in the other. Changing the index in only one of them breaks that
        // pairing.
        getContextMenusCollection().add(position, lProxy);
        // The new proxy creates its own state, which is cast to the state type of this kind.
        getViewState().getContextMenusCollection().add(position, (RasterDataState) lProxy._createState());

        // With eventing off, the object is still created but no listener is told.
        if (_mRoot.isEventingEnabled()) {
          // The parent reports the new sub-object under the ContextMenus role before the child
          // announces its own creation. Both happen only after the proxy and its state are in
          // place.
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        // The returned proxy is the same instance held in the context-menu list.
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a RasterLayout context menu after the existing ones.
   */
  public RasterLayout createContextMenuAsRasterLayout(String rasterLayoutName) throws CreateException {
    String method = "createContextMenuAsRasterLayout()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(rasterLayoutName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(rasterLayoutName)) {
          String lMessage = "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, rasterLayoutName, this);
        // Without a position, both lists append. They stay aligned as long as they had the same
        // length before.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((RasterLayoutState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a RasterLayout context menu at position, with the same checks as the appending form.
   */
  public RasterLayout createContextMenuAsRasterLayout(String rasterLayoutName, int position) throws CreateException {
    String method = "createContextMenuAsRasterLayout()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(rasterLayoutName);
        } catch (IllegalNamingException ex) {
          String lMessage = "RasterLayout name \"" + rasterLayoutName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(rasterLayoutName)) {
          String lMessage = "RasterLayout \"" + rasterLayoutName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        RasterLayoutProxy lProxy = new RasterLayoutProxy(_mRoot, rasterLayoutName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (RasterLayoutState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a ScrollContainer context menu after the existing ones.
   */
  public ScrollContainer createContextMenuAsScrollContainer(String scrollContainerName) throws CreateException {
    String method = "createContextMenuAsScrollContainer()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(scrollContainerName)) {
          String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        // Both lists append here, matching the paired insert in the positional overload.
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((ScrollContainerState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a ScrollContainer context menu at position. The same index goes to both lists.
   */
  public ScrollContainer createContextMenuAsScrollContainer(String scrollContainerName, int position) throws CreateException {
    String method = "createContextMenuAsScrollContainer()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(scrollContainerName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ScrollContainer name \"" + scrollContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(scrollContainerName)) {
          String lMessage = "ScrollContainer \"" + scrollContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        ScrollContainerProxy lProxy = new ScrollContainerProxy(_mRoot, scrollContainerName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (ScrollContainerState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a Series context menu after the existing ones.
   */
  public Series createContextMenuAsSeries(String seriesName) throws CreateException {
    String method = "createContextMenuAsSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(seriesName)) {
          String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((SeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a Series context menu at position. The same index goes to both lists.
   */
  public Series createContextMenuAsSeries(String seriesName, int position) throws CreateException {
    String method = "createContextMenuAsSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(seriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Series name \"" + seriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(seriesName)) {
          String lMessage = "Series \"" + seriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SeriesProxy lProxy = new SeriesProxy(_mRoot, seriesName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (SeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a SimpleSeries context menu after the existing ones.
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String simpleSeriesName) throws CreateException {
    String method = "createContextMenuAsSimpleSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(simpleSeriesName)) {
          String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((SimpleSeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a SimpleSeries context menu at position. The same index goes to both lists.
   */
  public SimpleSeries createContextMenuAsSimpleSeries(String simpleSeriesName, int position) throws CreateException {
    String method = "createContextMenuAsSimpleSeries()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(simpleSeriesName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleSeries name \"" + simpleSeriesName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(simpleSeriesName)) {
          String lMessage = "SimpleSeries \"" + simpleSeriesName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        SimpleSeriesProxy lProxy = new SimpleSeriesProxy(_mRoot, simpleSeriesName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (SimpleSeriesState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a Tab context menu after the existing ones.
   */
  public Tab createContextMenuAsTab(String tabName) throws CreateException {
    String method = "createContextMenuAsTab()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabName)) {
          String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((TabState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a Tab context menu at position. The same index goes to both lists.
   */
  public Tab createContextMenuAsTab(String tabName, int position) throws CreateException {
    String method = "createContextMenuAsTab()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Tab name \"" + tabName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabName)) {
          String lMessage = "Tab \"" + tabName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabProxy lProxy = new TabProxy(_mRoot, tabName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (TabState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a TabStrip context menu after the existing ones.
   */
  public TabStrip createContextMenuAsTabStrip(String tabStripName) throws CreateException {
    String method = "createContextMenuAsTabStrip()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        getContextMenusCollection().add(lProxy);
        getViewState().getContextMenusCollection().add((TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts a TabStrip context menu at position. The same index goes to both lists.
   */
  public TabStrip createContextMenuAsTabStrip(String tabStripName, int position) throws CreateException {
    String method = "createContextMenuAsTabStrip()";
    synchronized (_mMetamodel)  {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(tabStripName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TabStrip name \"" + tabStripName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasContextMenu(tabStripName)) {
          String lMessage = "TabStrip \"" + tabStripName + "\" already exists (ignoring case)";
          if (sLocation.beError()) 
            sCategoryMisc.errorT(sLocation,method,lMessage);
          throw new CreateException(lMessage);
        }
        TabStripProxy lProxy = new TabStripProxy(_mRoot, tabStripName, this);
        getContextMenusCollection().add(position, lProxy);
        getViewState().getContextMenusCollection().add(position, (TabStripState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
 * Proxy for a View. The methods here create context menus of several UI element types. Each type
 * has one form that appends and one that inserts at a given position. All of them follow the same
 * steps in the same order: lock, prepare for modification, check the name, check for a duplicate,
 * add the proxy and its state, then notify.
 */
    // Table
    public Table createContextMenuAsTable(String tableName) throws CreateException {
        // Both overloads use the same text, so log entries do not tell the appending and
        // positioned forms apart.
        String method = "createContextMenuAsTable()";
        TableProxy lProxy = null;
        // The lock is the shared metamodel, not this view, so this creation is serialized with any
        // other code that locks the same metamodel.
        synchronized (_mMetamodel) {
            try {
                // Runs before any validation. A view that cannot be modified therefore fails with
                // a DataStateException, which the outer catch turns into a CreateException, before
                // the name is looked at.
                _prepareForModify();

                try {
                    // The naming check runs before the duplicate check. An illegal name is always
                    // reported as such and is never compared with existing names.
                    sNamingService.checkDevelopmentObjectName(tableName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
                    // The entry is written only when error logging is enabled for this location.
                    // The exception is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // The IllegalNamingException is kept as the cause.
                    throw new CreateException(lMessage, ex);
                }

                // Every createContextMenuAs method here uses this same hasContextMenu check. A
                // name must therefore be unique across all context menus of the view, whatever
                // their element type, so a Table cannot take the name of an existing ToolBar.
                if (hasContextMenu(tableName)) {
                    String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    // No cause is attached, because nothing failed below; the name is simply
                    // taken.
                    throw new CreateException(lMessage);
                }

                lProxy = new TableProxy(_mRoot, tableName, this);
                // The proxy goes into the view's collection and its newly created state goes into
                // the view state's collection. Both adds are needed so that the two collections
                // stay in step.
                getContextMenusCollection().add(lProxy);
                // The cast relies on TableProxy._createState returning a TableState. The other
                // element types rely on the same pairing with their own state class.
                getViewState().getContextMenusCollection().add((TableState) lProxy._createState());

                // Listeners are told only when eventing is enabled, and only after both
                // collections hold the new entry, so a listener reading the view already sees it.
                // The view first announces the new sub-object under "ContextMenus", then the new
                // proxy announces its own creation.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Failures from _prepareForModify or the collection updates reach the caller only
                // as a CreateException wrapping the DataStateException.
                throw new CreateException(ex);
            }
        }
        // Never null when reached, since every failure path above throws.
        return lProxy;
    }

    /**
     * Same steps and rules as the appending form, except that the new Table is inserted at
     * position in both collections.
     */
    public Table createContextMenuAsTable(String tableName, int position) throws CreateException {
        String method = "createContextMenuAsTable()";
        TableProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Table name \"" + tableName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableName)) {
                    String lMessage = "Table \"" + tableName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableProxy(_mRoot, tableName, this);
                // The same position is used for the proxy and for its state, so both keep matching
                // indexes in their collections.
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TableState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TableColumn
    public TableColumn createContextMenuAsTableColumn(String tableColumnName) throws CreateException {
        // Creates a TableColumn context menu with the same steps as createContextMenuAsTable. The
        // name is checked against context menus of every type, not only TableColumns.
        String method = "createContextMenuAsTableColumn()";
        TableColumnProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableColumnName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TableColumn name \"" + tableColumnName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableColumnName)) {
                    String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TableColumnProxy._createState returning a TableColumnState.
                getViewState().getContextMenusCollection().add((TableColumnState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTableColumn. The proxy and its state are inserted at
     * the same position.
     */
    public TableColumn createContextMenuAsTableColumn(String tableColumnName, int position) throws CreateException {
        String method = "createContextMenuAsTableColumn()";
        TableColumnProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(tableColumnName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TableColumn name \"" + tableColumnName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(tableColumnName)) {
                    String lMessage = "TableColumn \"" + tableColumnName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TableColumnProxy(_mRoot, tableColumnName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TableColumnState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TextEdit
    public TextEdit createContextMenuAsTextEdit(String textEditName) throws CreateException {
        // Creates a TextEdit context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTextEdit()";
        TextEditProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textEditName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textEditName)) {
                    String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextEditProxy(_mRoot, textEditName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TextEditProxy._createState returning a TextEditState.
                getViewState().getContextMenusCollection().add((TextEditState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTextEdit. The proxy and its state are inserted at the
     * same position.
     */
    public TextEdit createContextMenuAsTextEdit(String textEditName, int position) throws CreateException {
        String method = "createContextMenuAsTextEdit()";
        TextEditProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textEditName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextEdit name \"" + textEditName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textEditName)) {
                    String lMessage = "TextEdit \"" + textEditName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextEditProxy(_mRoot, textEditName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TextEditState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TextView
    public TextView createContextMenuAsTextView(String textViewName) throws CreateException {
        // Creates a TextView context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTextView()";
        TextViewProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textViewName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textViewName)) {
                    String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextViewProxy(_mRoot, textViewName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TextViewProxy._createState returning a TextViewState.
                getViewState().getContextMenusCollection().add((TextViewState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTextView. The proxy and its state are inserted at the
     * same position.
     */
    public TextView createContextMenuAsTextView(String textViewName, int position) throws CreateException {
        String method = "createContextMenuAsTextView()";
        TextViewProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(textViewName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TextView name \"" + textViewName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(textViewName)) {
                    String lMessage = "TextView \"" + textViewName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TextViewProxy(_mRoot, textViewName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TextViewState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // TimeValue
    public TimeValue createContextMenuAsTimeValue(String timeValueName) throws CreateException {
        // Creates a TimeValue context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsTimeValue()";
        TimeValueProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(timeValueName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(timeValueName)) {
                    String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on TimeValueProxy._createState returning a TimeValueState.
                getViewState().getContextMenusCollection().add((TimeValueState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsTimeValue. The proxy and its state are inserted at the
     * same position.
     */
    public TimeValue createContextMenuAsTimeValue(String timeValueName, int position) throws CreateException {
        String method = "createContextMenuAsTimeValue()";
        TimeValueProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(timeValueName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "TimeValue name \"" + timeValueName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(timeValueName)) {
                    String lMessage = "TimeValue \"" + timeValueName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new TimeValueProxy(_mRoot, timeValueName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (TimeValueState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // ToolBar
    public ToolBar createContextMenuAsToolBar(String toolBarName) throws CreateException {
        // Creates a ToolBar context menu. The lock, the name and duplicate checks, and the event
        // order are the same as for Table.
        String method = "createContextMenuAsToolBar()";
        ToolBarProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarName)) {
                    String lMessage = "ToolBar \"" + toolBarName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarProxy(_mRoot, toolBarName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on ToolBarProxy._createState returning a ToolBarState.
                getViewState().getContextMenusCollection().add((ToolBarState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /**
     * Positioned form of createContextMenuAsToolBar. The proxy and its state are inserted at the
     * same position.
     */
    public ToolBar createContextMenuAsToolBar(String toolBarName, int position) throws CreateException {
        String method = "createContextMenuAsToolBar()";
        ToolBarProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarName)) {
                    String lMessage = "ToolBar \"" + toolBarName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarProxy(_mRoot, toolBarName, this);
                getContextMenusCollection().add(position, lProxy);
                getViewState().getContextMenusCollection().add(position, (ToolBarState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    // ToolBarButton
    public ToolBarButton createContextMenuAsToolBarButton(String toolBarButtonName) throws CreateException {
        // Creates a ToolBarButton context menu. Only an appending form is defined here. The lock,
        // the name and duplicate checks, and the event order are the same as for Table.
        String method = "createContextMenuAsToolBarButton()";
        ToolBarButtonProxy lProxy = null;
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(toolBarButtonName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ToolBarButton name \"" + toolBarButtonName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasContextMenu(toolBarButtonName)) {
                    String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);
                getContextMenusCollection().add(lProxy);
                // The cast relies on ToolBarButtonProxy._createState returning a
                // ToolBarButtonState.
                getViewState().getContextMenusCollection().add((ToolBarButtonState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMenus", lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

  /**
 * Proxy for a view. Each createContextMenuAs... method builds one element type and adds it to the
 * view's context-menu list, following the same steps. A change to one of these methods usually
 * belongs in all twelve.
 */

	/**
	 * Inserts a ToolBarButton at the given position in both the proxy and the state list.
	 */
	public ToolBarButton createContextMenuAsToolBarButton(String toolBarButtonName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarButton()";

		ToolBarButtonProxy lProxy = null;
		// Locking on the shared metamodel rather than on this view runs the duplicate check and
		// both inserts as one step against every other change in the same model. Without it, two
		// callers could both pass the check with the same name.
		synchronized (_mMetamodel)
		{
			try
			{
				// This runs before the name checks. A DataStateException from here is caught below
				// and rethrown as a CreateException, so callers only need to handle
				// CreateException.
				_prepareForModify();
				try
				{
					// Names the naming service rejects end here. Going by the message text, an
					// empty name is among them.
					sNamingService.checkDevelopmentObjectName(toolBarButtonName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarButton name \"" + toolBarButtonName + "\" is empty or contains illegal characters";
					// The entry is logged only when error severity is enabled; the CreateException
					// is thrown either way.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarButtonName))
				{
					String lMessage = "ToolBarButton \"" + toolBarButtonName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The proxy is built only after both checks pass, so a rejected name leaves both
				// lists untouched.
				lProxy = new ToolBarButtonProxy(_mRoot, toolBarButtonName, this);
				// The position is handed to the collection unchecked, so the valid range and the
				// error on a bad index are the collection's own.
				getContextMenusCollection().add(position, lProxy);
				// The state list has to stay index-aligned with the proxy list, so the new state
				// goes in at the same position right after its proxy. An insert into only one list
				// would pair later proxies with the wrong states. The cast type must match the
				// proxy class just built, or a ClassCastException is thrown here.
				getViewState().getContextMenusCollection().add(position, (ToolBarButtonState) lProxy._createState());
				// Listeners are told only after both lists are updated, so they never see the
				// proxy without its state. The view is notified before the new element itself.
				// With eventing off, the element is still added but nothing is announced.
				if (_mRoot.isEventingEnabled())
				{
					// Every create method reports the change under this same sub-object name.
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				// This wraps a state failure from _prepareForModify or from the collection
				// updates, keeping the original as the cause.
				throw new CreateException(ex);
			}
		}
		// Every failure path above leaves by an exception, so this is non-null on a normal return.
		return lProxy;
	}


	/**
	 * Appends a ToolBarDropDownByIndex at the end of both lists; the other overload inserts at a
	 * chosen position.
	 */
	public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String toolBarDropDownByIndexName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByIndex()";

		ToolBarDropDownByIndexProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByIndexName))
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				getContextMenusCollection().add(lProxy);
				// The state is appended right after its proxy, so the two lists grow together and
				// stay index-aligned.
				getViewState().getContextMenusCollection().add((ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Inserts a ToolBarDropDownByIndex at the given position in both lists.
	 */
	public ToolBarDropDownByIndex createContextMenuAsToolBarDropDownByIndex(String toolBarDropDownByIndexName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByIndex()";

		ToolBarDropDownByIndexProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByIndexName))
				{
					String lMessage = "ToolBarDropDownByIndex \"" + toolBarDropDownByIndexName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarDropDownByIndexState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Appends a ToolBarDropDownByKey at the end of both lists.
	 */
	public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String toolBarDropDownByKeyName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByKey()";

		ToolBarDropDownByKeyProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByKeyName))
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Inserts a ToolBarDropDownByKey at the given position in both lists.
	 */
	public ToolBarDropDownByKey createContextMenuAsToolBarDropDownByKey(String toolBarDropDownByKeyName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarDropDownByKey()";

		ToolBarDropDownByKeyProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarDropDownByKeyName))
				{
					String lMessage = "ToolBarDropDownByKey \"" + toolBarDropDownByKeyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarDropDownByKeyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Appends a ToolBarInputField at the end of both lists.
	 */
	public ToolBarInputField createContextMenuAsToolBarInputField(String toolBarInputFieldName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarInputField()";

		ToolBarInputFieldProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarInputFieldName))
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Inserts a ToolBarInputField at the given position in both lists.
	 */
	public ToolBarInputField createContextMenuAsToolBarInputField(String toolBarInputFieldName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarInputField()";

		ToolBarInputFieldProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarInputFieldName))
				{
					String lMessage = "ToolBarInputField \"" + toolBarInputFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarInputFieldState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Appends a ToolBarSeparator at the end of both lists.
	 */
	public ToolBarSeparator createContextMenuAsToolBarSeparator(String toolBarSeparatorName) throws CreateException
	{
		final String method = "createContextMenuAsToolBarSeparator()";

		ToolBarSeparatorProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarSeparatorName))
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Inserts a ToolBarSeparator at the given position in both lists.
	 */
	public ToolBarSeparator createContextMenuAsToolBarSeparator(String toolBarSeparatorName, int position) throws CreateException
	{
		final String method = "createContextMenuAsToolBarSeparator()";

		ToolBarSeparatorProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(toolBarSeparatorName))
				{
					String lMessage = "ToolBarSeparator \"" + toolBarSeparatorName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (ToolBarSeparatorState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Appends a TransparentContainer at the end of both lists.
	 */
	public TransparentContainer createContextMenuAsTransparentContainer(String transparentContainerName) throws CreateException
	{
		final String method = "createContextMenuAsTransparentContainer()";

		TransparentContainerProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(transparentContainerName))
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Inserts a TransparentContainer at the given position in both lists.
	 */
	public TransparentContainer createContextMenuAsTransparentContainer(String transparentContainerName, int position) throws CreateException
	{
		final String method = "createContextMenuAsTransparentContainer()";

		TransparentContainerProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(transparentContainerName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(transparentContainerName))
				{
					String lMessage = "TransparentContainer \"" + transparentContainerName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TransparentContainerProxy(_mRoot, transparentContainerName, this);
				getContextMenusCollection().add(position, lProxy);
				getViewState().getContextMenusCollection().add(position, (TransparentContainerState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}


	/**
	 * Appends a Tray at the end of both lists; this class has no positional variant for Tray.
	 */
	public Tray createContextMenuAsTray(String trayName) throws CreateException
	{
		final String method = "createContextMenuAsTray()";

		TrayProxy lProxy = null;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(trayName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
	
				/*
				 * Fail if a viewElement with the same name already exists.
				 */
				if (hasContextMenu(trayName))
				{
					String lMessage = "Tray \"" + trayName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				lProxy = new TrayProxy(_mRoot, trayName, this);
				getContextMenusCollection().add(lProxy);
				getViewState().getContextMenusCollection().add((TrayState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /**
 * View proxy whose createContextMenuAs... methods all follow the same steps under the metamodel
 * lock: prepare for modification, check the name, reject a duplicate, build the proxy, add the
 * proxy and its state to their two lists, then send events. Any failure ends in a CreateException.
 */

	//*** Context menus *********************************************************************

	public Tray createContextMenuAsTray(String trayName, int position)
			throws CreateException {
		// Used as the method label in log entries. Overloads share the same label, so a log entry
		// does not tell them apart.
		final String method = "createContextMenuAsTray()";
		TrayProxy lProxy;
		// All checks and both inserts run while holding the metamodel lock. No other thread can
		// add a context menu with the same name between the duplicate check and the insert.
		synchronized (_mMetamodel) {
			try {
				// This runs before anything is touched. A DataStateException from here or from the
				// later steps is rethrown as a CreateException by the outer catch.
				_prepareForModify();
				try {
					// The name is checked before any proxy is built, so a rejected name leaves
					// both lists unchanged.
					sNamingService.checkDevelopmentObjectName(trayName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tray name \"" + trayName
							+ "\" is empty or contains illegal characters";
					// The log line is written only when error severity is enabled, but the
					// exception is thrown either way.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				// Every context menu kind goes into one shared collection, so the name must be
				// unique across trays, trees, tree item and node types, UI elements and
				// containers. The message states that case is ignored in this comparison.
				if (hasContextMenu(trayName)) {
					String lMessage = "Tray \"" + trayName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TrayProxy(_mRoot, trayName, this);
				// The new proxy and its state go in at the same position. This keeps the proxy
				// list and the view state list index-aligned, so any change must insert into both
				// lists or into neither.
				getContextMenusCollection().add(position, lProxy);
				// The new proxy creates its own state, which is cast to TrayState here. The cast
				// fails at run time if TrayProxy returns any other state type.
				getViewState().getContextMenusCollection().add(position,
						((TrayState) lProxy._createState()));
				// Events fire only after both lists hold the new entry, so listeners see the
				// finished view. The view's sub-object event is sent before the tray's own
				// creation event.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		// The proxy is returned only after it has been added to both lists.
		return lProxy;
	}

	/**
	 * Without a position, the new tree is appended to the end of both lists. Appending keeps proxy
	 * and state at the same index.
	 */
	public Tree createContextMenuAsTree(String treeName)
			throws CreateException {
		final String method = "createContextMenuAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeName)) {
					String lMessage = "Tree \"" + treeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				getContextMenusCollection().add(lProxy);
				// Must stay paired with the append above so the state lands at the same index as
				// its proxy.
				getViewState().getContextMenusCollection().add(
						((TreeState) lProxy._createState()));
				// Events fire only once both lists are updated, the view's event first and the
				// tree's own event second.
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same steps as the appending overload, but inserts at the given position in both lists.
	 */
	public Tree createContextMenuAsTree(String treeName, int position)
			throws CreateException {
		final String method = "createContextMenuAsTree()";
		TreeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "Tree name \"" + treeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeName)) {
					String lMessage = "Tree \"" + treeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeProxy(_mRoot, treeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above, so the two lists stay aligned.
				getViewState().getContextMenusCollection().add(position,
						((TreeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree item type to both lists. The name must not collide with any existing context
	 * menu, whatever its kind.
	 */
	public TreeItemType createContextMenuAsTreeItemType(String treeItemTypeName)
			throws CreateException {
		final String method = "createContextMenuAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeItemType name \"" + treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeItemTypeName)) {
					String lMessage = "TreeItemType \"" + treeItemTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				getContextMenusCollection().add(lProxy);
				// The state is cast to TreeItemTypeState and added at the same index as its proxy.
				getViewState().getContextMenusCollection().add(
						((TreeItemTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree item type at the given position in both lists.
	 */
	public TreeItemType createContextMenuAsTreeItemType(
			String treeItemTypeName, int position) throws CreateException {
		final String method = "createContextMenuAsTreeItemType()";
		TreeItemTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeItemTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeItemType name \"" + treeItemTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeItemTypeName)) {
					String lMessage = "TreeItemType \"" + treeItemTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeItemTypeProxy(_mRoot, treeItemTypeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert, keeping the lists index-aligned.
				getViewState().getContextMenusCollection().add(position,
						((TreeItemTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a tree node type to both lists, after the same name and duplicate checks.
	 */
	public TreeNodeType createContextMenuAsTreeNodeType(String treeNodeTypeName)
			throws CreateException {
		final String method = "createContextMenuAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeNodeType name \"" + treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeNodeTypeName)) {
					String lMessage = "TreeNodeType \"" + treeNodeTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append above; the state must land at the matching index.
				getViewState().getContextMenusCollection().add(
						((TreeNodeTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a tree node type at the given position in both lists.
	 */
	public TreeNodeType createContextMenuAsTreeNodeType(
			String treeNodeTypeName, int position) throws CreateException {
		final String method = "createContextMenuAsTreeNodeType()";
		TreeNodeTypeProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
				} catch (IllegalNamingException ex) {
					String lMessage = "TreeNodeType name \"" + treeNodeTypeName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(treeNodeTypeName)) {
					String lMessage = "TreeNodeType \"" + treeNodeTypeName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((TreeNodeTypeState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a plain UI element as a context menu to both lists.
	 */
	public UIElement createContextMenuAsUIElement(String uIElementName)
			throws CreateException {
		final String method = "createContextMenuAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to UIElementState.
				getViewState().getContextMenusCollection().add(
						((UIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element at the given position in both lists.
	 */
	public UIElement createContextMenuAsUIElement(String uIElementName,
			int position) throws CreateException {
		final String method = "createContextMenuAsUIElement()";
		UIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(uIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElement name \"" + uIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementName)) {
					String lMessage = "UIElement \"" + uIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementProxy(_mRoot, uIElementName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((UIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a UI element container to both lists.
	 */
	public UIElementContainer createContextMenuAsUIElementContainer(
			String uIElementContainerName) throws CreateException {
		final String method = "createContextMenuAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementContainerName)) {
					String lMessage = "UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot,
						uIElementContainerName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to UIElementContainerState.
				getViewState().getContextMenusCollection().add(
						((UIElementContainerState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a UI element container at the given position in both lists.
	 */
	public UIElementContainer createContextMenuAsUIElementContainer(
			String uIElementContainerName, int position)
			throws CreateException {
		final String method = "createContextMenuAsUIElementContainer()";
		UIElementContainerProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(uIElementContainerName);
				} catch (IllegalNamingException ex) {
					String lMessage = "UIElementContainer name \""
							+ uIElementContainerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(uIElementContainerName)) {
					String lMessage = "UIElementContainer \""
							+ uIElementContainerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new UIElementContainerProxy(_mRoot,
						uIElementContainerName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above.
				getViewState().getContextMenusCollection().add(position,
						((UIElementContainerState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Appends a view container UI element to both lists.
	 */
	public ViewContainerUIElement createContextMenuAsViewContainerUIElement(
			String viewContainerUIElementName) throws CreateException {
		final String method = "createContextMenuAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(viewContainerUIElementName)) {
					String lMessage = "ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot,
						viewContainerUIElementName, this);
				getContextMenusCollection().add(lProxy);
				// Paired with the proxy append; the state is cast to ViewContainerUIElementState.
				getViewState().getContextMenusCollection().add(
						((ViewContainerUIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Inserts a view container UI element at the given position in both lists.
	 */
	public ViewContainerUIElement createContextMenuAsViewContainerUIElement(
			String viewContainerUIElementName, int position)
			throws CreateException {
		final String method = "createContextMenuAsViewContainerUIElement()";
		ViewContainerUIElementProxy lProxy;
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(viewContainerUIElementName);
				} catch (IllegalNamingException ex) {
					String lMessage = "ViewContainerUIElement name \""
							+ viewContainerUIElementName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasContextMenu(viewContainerUIElementName)) {
					String lMessage = "ViewContainerUIElement \""
							+ viewContainerUIElementName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ViewContainerUIElementProxy(_mRoot,
						viewContainerUIElementName, this);
				getContextMenusCollection().add(position, lProxy);
				// Uses the same position as the proxy insert above, keeping the two lists aligned.
				getViewState().getContextMenusCollection().add(position,
						((ViewContainerUIElementState) lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ContextMenus", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

  /**
 * Proxy for a view in the metamodel. Every create method here follows one pattern: lock the
 * metamodel, make it ready to modify, check the name, reject duplicates, build the proxy, attach
 * its state, then fire events if they are enabled. Any DataStateException along the way comes back
 * as a CreateException.
 */

  public ViewElement createContextMenuAsViewElement(String viewElementName) throws CreateException {
    final String method = "createContextMenuAsViewElement()";

    ViewElementProxy lProxy = null;

    // The lock is the whole metamodel, not this view. Checks and inserts by other objects are
    // serialized with this one, so two callers cannot both pass the duplicate check and add the
    // same name.
    synchronized(_mMetamodel) {
      try {
        // This must run before any check or insert. If it throws DataStateException, nothing has
        // been added yet and the caller gets a CreateException.
        _prepareForModify();

        try {
          // The name is validated before the duplicate check. A rejected name never reaches the
          // collections, and the IllegalNamingException is kept as the cause.
          sNamingService.checkDevelopmentObjectName(viewElementName);
        } catch(IllegalNamingException ex) {
          String lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
          // The message is logged only when error severity is enabled for this location. The
          // exception is thrown either way.
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // A duplicate name is rejected rather than replaced. The existing context menu stays
        // untouched.
        if (hasContextMenu(viewElementName)) {
          String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
  
        // The proxy list and the view state list grow together, one entry each per context menu.
        // Changing one without the other leaves them out of step.
        getContextMenusCollection().add(lProxy);
  
        // The state comes from the new proxy itself and is cast to ViewElementState before it
        // joins the view state's collection.
        getViewState().getContextMenusCollection().add((ViewElementState)lProxy._createState());
  
        // Events fire only after proxy and state are both in place, so listeners see a complete
        // element. The parent's sub-object event comes first, then the element's own created
        // event.
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Same as the single-argument version, but inserts at the given position instead of appending.
   */
  public ViewElement createContextMenuAsViewElement(String viewElementName,
                                                    int position) throws CreateException {
    final String method = "createContextMenuAsViewElement()";

    ViewElementProxy lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(viewElementName);
        } catch(IllegalNamingException ex) {
          String lMessage = "ViewElement name \"" + viewElementName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasContextMenu(viewElementName)) {
          String lMessage = "ViewElement \"" + viewElementName + "\" already exists (ignoring case)";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ViewElementProxy(_mRoot, viewElementName, this);
  
        // Proxy and state are inserted at the same position so their indices stay parallel. For
        // example, position 0 puts both entries first.
        getContextMenusCollection().add(position, lProxy);
  
        getViewState().getContextMenusCollection().add(position, (ViewElementState)lProxy._createState());
  
        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ContextMenus", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics() throws CreateException {
    return createRootUIElementContainerAsBusinessGraphics("RootUIElementContainer");
  }

  public BusinessGraphics createRootUIElementContainerAsBusinessGraphics(String businessGraphicsName) throws CreateException {
    final String method = "createRootUIElementContainerAsBusinessGraphics()";

    BusinessGraphics lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(businessGraphicsName);
        } catch(IllegalNamingException ex) {
          String lMessage = "BusinessGraphics name \"" + businessGraphicsName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // A view holds at most one root container, whatever its type. A second create call fails
        // even if it asks for a different type.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The field is typed ViewElementProxy so every root type can share it. The casts below
        // recover the concrete proxy and state types.
        mRootUIElementContainer = new BusinessGraphicsProxy(_mRoot, businessGraphicsName, this);

        // Unlike context menus, the root is set on the view state, not added to a collection. The
        // state type must match the proxy type created just above.
        getViewState().setRootUIElementContainer((BusinessGraphicsState)((BusinessGraphicsProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        // The return value is taken from the field only after state and events are done. A
        // returned value is therefore never null, because every failure path throws.
        lProxy = (BusinessGraphics)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Button createRootUIElementContainerAsButton() throws CreateException {
    return createRootUIElementContainerAsButton("RootUIElementContainer");
  }

  public Button createRootUIElementContainerAsButton(String buttonName) throws CreateException {
    final String method = "createRootUIElementContainerAsButton()";

    Button lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(buttonName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Button name \"" + buttonName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Only one root container is allowed per view, so this fails if any root already exists.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new ButtonProxy(_mRoot, buttonName, this);

        getViewState().setRootUIElementContainer((ButtonState)((ButtonProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Button)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Caption createRootUIElementContainerAsCaption() throws CreateException {
    return createRootUIElementContainerAsCaption("RootUIElementContainer");
  }

  public Caption createRootUIElementContainerAsCaption(String captionName) throws CreateException {
    final String method = "createRootUIElementContainerAsCaption()";

    Caption lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(captionName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Caption name \"" + captionName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CaptionProxy(_mRoot, captionName, this);

        getViewState().setRootUIElementContainer((CaptionState)((CaptionProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Caption)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public Category createRootUIElementContainerAsCategory() throws CreateException {
    return createRootUIElementContainerAsCategory("RootUIElementContainer");
  }

  public Category createRootUIElementContainerAsCategory(String categoryName) throws CreateException {
    final String method = "createRootUIElementContainerAsCategory()";

    Category lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(categoryName);
        } catch(IllegalNamingException ex) {
          String lMessage = "Category name \"" + categoryName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CategoryProxy(_mRoot, categoryName, this);

        getViewState().setRootUIElementContainer((CategoryState)((CategoryProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (Category)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public CheckBox createRootUIElementContainerAsCheckBox() throws CreateException {
    return createRootUIElementContainerAsCheckBox("RootUIElementContainer");
  }

  public CheckBox createRootUIElementContainerAsCheckBox(String checkBoxName) throws CreateException {
    final String method = "createRootUIElementContainerAsCheckBox()";

    CheckBox lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(checkBoxName);
        } catch(IllegalNamingException ex) {
          String lMessage = "CheckBox name \"" + checkBoxName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CheckBoxProxy(_mRoot, checkBoxName, this);

        getViewState().setRootUIElementContainer((CheckBoxState)((CheckBoxProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (CheckBox)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup() throws CreateException {
    return createRootUIElementContainerAsCheckBoxGroup("RootUIElementContainer");
  }

  public CheckBoxGroup createRootUIElementContainerAsCheckBoxGroup(String checkBoxGroupName) throws CreateException {
    final String method = "createRootUIElementContainerAsCheckBoxGroup()";

    CheckBoxGroup lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(checkBoxGroupName);
        } catch(IllegalNamingException ex) {
          String lMessage = "CheckBoxGroup name \"" + checkBoxGroupName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new CheckBoxGroupProxy(_mRoot, checkBoxGroupName, this);

        getViewState().setRootUIElementContainer((CheckBoxGroupState)((CheckBoxGroupProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (CheckBoxGroup)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex() throws CreateException {
    return createRootUIElementContainerAsDropDownByIndex("RootUIElementContainer");
  }

  public DropDownByIndex createRootUIElementContainerAsDropDownByIndex(String dropDownByIndexName) throws CreateException {
    final String method = "createRootUIElementContainerAsDropDownByIndex()";

    DropDownByIndex lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dropDownByIndexName);
        } catch(IllegalNamingException ex) {
          String lMessage = "DropDownByIndex name \"" + dropDownByIndexName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new DropDownByIndexProxy(_mRoot, dropDownByIndexName, this);

        getViewState().setRootUIElementContainer((DropDownByIndexState)((DropDownByIndexProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (DropDownByIndex)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses "RootUIElementContainer" as the default element name.
   */
  public DropDownByKey createRootUIElementContainerAsDropDownByKey() throws CreateException {
    return createRootUIElementContainerAsDropDownByKey("RootUIElementContainer");
  }

  public DropDownByKey createRootUIElementContainerAsDropDownByKey(String dropDownByKeyName) throws CreateException {
    final String method = "createRootUIElementContainerAsDropDownByKey()";

    DropDownByKey lProxy = null;

    synchronized(_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(dropDownByKeyName);
        } catch(IllegalNamingException ex) {
          String lMessage = "DropDownByKey name \"" + dropDownByKeyName + "\" is empty or contains illegal characters";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        mRootUIElementContainer = new DropDownByKeyProxy(_mRoot, dropDownByKeyName, this);

        getViewState().setRootUIElementContainer((DropDownByKeyState)((DropDownByKeyProxy)mRootUIElementContainer)._createState());

        if(_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        lProxy = (DropDownByKey)mRootUIElementContainer;
      } catch(DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Uses the same default name as the other root factories.
   */
  public FlowData createRootUIElementContainerAsFlowData() throws CreateException {
    return createRootUIElementContainerAsFlowData("RootUIElementContainer");
  }

  /**
 * Proxy for a view that holds at most one root UI element container. Every create method below
 * follows the same steps: validate the name, reject a second root, build the proxy and its state,
 * then fire events if enabled.
 */
	
	/**
	 * Creates the root as FlowData under the given name. Throws CreateException if the name is
	 * rejected or a root already exists. A DataStateException from preparing or creating state is
	 * rethrown wrapped in CreateException, so callers handle one checked type.
	 */
	public FlowData createRootUIElementContainerAsFlowData(String flowDataName) throws CreateException {
		final String method = "createRootUIElementContainerAsFlowData()";
		// All create methods here lock the same metamodel monitor. Two callers on this view
		// therefore cannot both pass the existence check and both assign the root.
		synchronized (_mMetamodel) {
			try {
				// Runs before any validation, so a failure here surfaces as a wrapped
				// DataStateException even when the name is also illegal.
				_prepareForModify();
				try {
					// The name is checked before the existence check. An illegal name is reported
					// as a naming error even when a root is already present.
					sNamingService.checkDevelopmentObjectName(flowDataName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "FlowData name \"" + flowDataName + "\" is empty or contains illegal characters";
					// The message string is built either way; the guard only skips writing it when
					// error severity is off for this location.
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Only one root per view. Without this check a second call would replace the field
				// and the stored state.
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				// The proxy is assigned to the field before its state exists, and the state is
				// then created from that proxy.
				mRootUIElementContainer = new FlowDataProxy(_mRoot, flowDataName, this);
				// The generic state returned by the proxy is cast to the FlowData state type that
				// the view state setter takes for this variant.
				getViewState().setRootUIElementContainer((FlowDataState) ((FlowDataProxy) mRootUIElementContainer)._createState());
				// With eventing off, the root is still created and stored, but no listener hears
				// of it.
				if (_mRoot.isEventingEnabled()) {
					// The view announces the new sub-object under the role name
					// "RootUIElementContainer" before the element announces its own creation.
					// Listeners on the view therefore see the parent-side event first.
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((FlowData) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses "RootUIElementContainer" as the default name, the same string used as the role name in
	 * creation events.
	 */
	public FlowLayout createRootUIElementContainerAsFlowLayout() throws CreateException {
		return this.createRootUIElementContainerAsFlowLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a FlowLayout root.
	 */
	public FlowLayout createRootUIElementContainerAsFlowLayout(String flowLayoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsFlowLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(flowLayoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "FlowLayout name \"" + flowLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new FlowLayoutProxy(_mRoot, flowLayoutName, this);
				getViewState().setRootUIElementContainer((FlowLayoutState) ((FlowLayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((FlowLayout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public GridData createRootUIElementContainerAsGridData() throws CreateException {
		return this.createRootUIElementContainerAsGridData("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a GridData root.
	 */
	public GridData createRootUIElementContainerAsGridData(String gridDataName) throws CreateException {
		final String method = "createRootUIElementContainerAsGridData()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(gridDataName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "GridData name \"" + gridDataName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GridDataProxy(_mRoot, gridDataName, this);
				getViewState().setRootUIElementContainer((GridDataState) ((GridDataProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((GridData) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public GridLayout createRootUIElementContainerAsGridLayout() throws CreateException {
		return this.createRootUIElementContainerAsGridLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a GridLayout root.
	 */
	public GridLayout createRootUIElementContainerAsGridLayout(String gridLayoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsGridLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(gridLayoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "GridLayout name \"" + gridLayoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GridLayoutProxy(_mRoot, gridLayoutName, this);
				getViewState().setRootUIElementContainer((GridLayoutState) ((GridLayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((GridLayout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Group createRootUIElementContainerAsGroup() throws CreateException {
		return this.createRootUIElementContainerAsGroup("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Group root.
	 */
	public Group createRootUIElementContainerAsGroup(String groupName) throws CreateException {
		final String method = "createRootUIElementContainerAsGroup()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(groupName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Group name \"" + groupName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new GroupProxy(_mRoot, groupName, this);
				getViewState().setRootUIElementContainer((GroupState) ((GroupProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Group) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public IFrame createRootUIElementContainerAsIFrame() throws CreateException {
		return this.createRootUIElementContainerAsIFrame("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an IFrame root.
	 */
	public IFrame createRootUIElementContainerAsIFrame(String iFrameName) throws CreateException {
		final String method = "createRootUIElementContainerAsIFrame()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(iFrameName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "IFrame name \"" + iFrameName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new IFrameProxy(_mRoot, iFrameName, this);
				getViewState().setRootUIElementContainer((IFrameState) ((IFrameProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((IFrame) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Image createRootUIElementContainerAsImage() throws CreateException {
		return this.createRootUIElementContainerAsImage("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an Image root.
	 */
	public Image createRootUIElementContainerAsImage(String imageName) throws CreateException {
		final String method = "createRootUIElementContainerAsImage()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(imageName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Image name \"" + imageName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new ImageProxy(_mRoot, imageName, this);
				getViewState().setRootUIElementContainer((ImageState) ((ImageProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Image) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public InputField createRootUIElementContainerAsInputField() throws CreateException {
		return this.createRootUIElementContainerAsInputField("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an InputField root.
	 */
	public InputField createRootUIElementContainerAsInputField(String inputFieldName) throws CreateException {
		final String method = "createRootUIElementContainerAsInputField()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(inputFieldName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "InputField name \"" + inputFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new InputFieldProxy(_mRoot, inputFieldName, this);
				getViewState().setRootUIElementContainer((InputFieldState) ((InputFieldProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((InputField) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public InvisibleElement createRootUIElementContainerAsInvisibleElement() throws CreateException {
		return this.createRootUIElementContainerAsInvisibleElement("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds an InvisibleElement root.
	 */
	public InvisibleElement createRootUIElementContainerAsInvisibleElement(String invisibleElementName) throws CreateException {
		final String method = "createRootUIElementContainerAsInvisibleElement()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(invisibleElementName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "InvisibleElement name \"" + invisibleElementName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new InvisibleElementProxy(_mRoot, invisibleElementName, this);
				getViewState().setRootUIElementContainer((InvisibleElementState) ((InvisibleElementProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((InvisibleElement) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Label createRootUIElementContainerAsLabel() throws CreateException {
		return this.createRootUIElementContainerAsLabel("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Label root.
	 */
	public Label createRootUIElementContainerAsLabel(String labelName) throws CreateException {
		final String method = "createRootUIElementContainerAsLabel()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(labelName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Label name \"" + labelName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new LabelProxy(_mRoot, labelName, this);
				getViewState().setRootUIElementContainer((LabelState) ((LabelProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Label) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Uses the default name "RootUIElementContainer".
	 */
	public Layout createRootUIElementContainerAsLayout() throws CreateException {
		return this.createRootUIElementContainerAsLayout("RootUIElementContainer");
	}

	/**
	 * Same steps and failure rules as the FlowData variant, but builds a Layout root. Whichever
	 * variant is created first occupies the single root slot, and every later create call fails.
	 */
	public Layout createRootUIElementContainerAsLayout(String layoutName) throws CreateException {
		final String method = "createRootUIElementContainerAsLayout()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(layoutName);
				} catch (IllegalNamingException ex) {
					final String lMessage = "Layout name \"" + layoutName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasRootUIElementContainer()) {
					final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				mRootUIElementContainer = new LayoutProxy(_mRoot, layoutName, this);
				getViewState().setRootUIElementContainer((LayoutState) ((LayoutProxy) mRootUIElementContainer)._createState());
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
					mRootUIElementContainer._notifyObjectCreated();
				}
				return ((Layout) mRootUIElementContainer);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

  // Factory methods that create the root UI element container as a specific element type,
// with name checks and state setup.
// Members used here but declared elsewhere in the class:
//   public ScrollContainer createRootUIElementContainerAsScrollContainer(String scrollContainerName) throws CreateException
//   public boolean hasRootUIElementContainer()
//   private ViewState getViewState()

    // Creates the root container as LayoutData under the default name "RootUIElementContainer".
    // Fails with CreateException if the view already has a root container.
    public LayoutData createRootUIElementContainerAsLayoutData() throws CreateException {
        return createRootUIElementContainerAsLayoutData("RootUIElementContainer");
    }

    // Creates the root container as LayoutData with the given name. The steps run in a fixed
    // order: prepare for modification, validate the name, reject a second root, create the proxy
    // and its state, then fire events. Every failure reaches the caller as CreateException.
    public LayoutData createRootUIElementContainerAsLayoutData(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLayoutData()";

        // Locks on the shared metamodel, not on this view, so this creation is serialized with
        // every other change to the same metamodel.
        synchronized (_mMetamodel) {
            try {
                // Runs before any check. A DataStateException from it is rethrown as
                // CreateException by the outer catch.
                _prepareForModify();

                try {
                    // The name is checked before the duplicate check. An illegal name is therefore
                    // reported even when a root container already exists.
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LayoutData name \"" + theName + "\" is empty or contains illegal characters";

                    // This guard only decides whether the message is logged. The exception below
                    // is thrown either way.
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    // The message names the fixed role "RootUIElementContainer", not theName.
                    // There is only one root slot, whatever the existing root is called.
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The new proxy lives under the model root _mRoot and has this view as its parent.
                mRootUIElementContainer = new LayoutDataProxy(_mRoot, theName, this);
                // The cast to the concrete proxy gives access to its _createState() for this
                // element kind. The resulting state is installed as the view state's root
                // container, so the view data and mRootUIElementContainer refer to the same
                // element.
                getViewState().setRootUIElementContainer((LayoutDataState)((LayoutDataProxy)mRootUIElementContainer)._createState());

                // Listeners are told only when eventing is enabled on the root. Otherwise creation
                // fires no events.
                if (_mRoot.isEventingEnabled()) {
                    // The view announces the new sub-object under its role name before the child
                    // announces its own creation. The role is always "RootUIElementContainer",
                    // even when a custom name was given.
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                // Returns the proxy created above, typed by its public interface.
                return (LayoutData)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                // Wraps state-layer failures from _prepareForModify() and _createState() and keeps
                // the original as the cause.
                throw new CreateException(e);
            }
        }
    }

    // Creates a LinkToAction root container under the default name "RootUIElementContainer".
    public LinkToAction createRootUIElementContainerAsLinkToAction() throws CreateException {
        return createRootUIElementContainerAsLinkToAction("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // LinkToAction root. The name is validated before the check for an existing root.
    public LinkToAction createRootUIElementContainerAsLinkToAction(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLinkToAction()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LinkToAction name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new LinkToActionProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((LinkToActionState)((LinkToActionProxy)mRootUIElementContainer)._createState());

                // As in the other variants, events fire only with eventing enabled, and the view
                // notifies before the child does.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (LinkToAction)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a LinkToURL root container under the default name "RootUIElementContainer".
    public LinkToURL createRootUIElementContainerAsLinkToURL() throws CreateException {
        return createRootUIElementContainerAsLinkToURL("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a LinkToURL
    // root. A second root is rejected with CreateException.
    public LinkToURL createRootUIElementContainerAsLinkToURL(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsLinkToURL()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "LinkToURL name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new LinkToURLProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((LinkToURLState)((LinkToURLProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (LinkToURL)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a NumericValue root container under the default name "RootUIElementContainer".
    public NumericValue createRootUIElementContainerAsNumericValue() throws CreateException {
        return createRootUIElementContainerAsNumericValue("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // NumericValue root. A second root is rejected with CreateException.
    public NumericValue createRootUIElementContainerAsNumericValue(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsNumericValue()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "NumericValue name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new NumericValueProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((NumericValueState)((NumericValueProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (NumericValue)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a Point root container under the default name "RootUIElementContainer".
    public Point createRootUIElementContainerAsPoint() throws CreateException {
        return createRootUIElementContainerAsPoint("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a Point root.
    // A second root is rejected with CreateException.
    public Point createRootUIElementContainerAsPoint(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsPoint()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "Point name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new PointProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((PointState)((PointProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (Point)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButton root container under the default name "RootUIElementContainer".
    public RadioButton createRootUIElementContainerAsRadioButton() throws CreateException {
        return createRootUIElementContainerAsRadioButton("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a RadioButton
    // root. A second root is rejected with CreateException.
    public RadioButton createRootUIElementContainerAsRadioButton(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButton()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButton name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonState)((RadioButtonProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButton)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButtonGroupByIndex root container under the default name
    // "RootUIElementContainer".
    public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex() throws CreateException {
        return createRootUIElementContainerAsRadioButtonGroupByIndex("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RadioButtonGroupByIndex root. A second root is rejected with CreateException.
    public RadioButtonGroupByIndex createRootUIElementContainerAsRadioButtonGroupByIndex(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButtonGroupByIndex()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButtonGroupByIndex name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonGroupByIndexProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonGroupByIndexState)((RadioButtonGroupByIndexProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButtonGroupByIndex)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RadioButtonGroupByKey root container under the default name
    // "RootUIElementContainer".
    public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey() throws CreateException {
        return createRootUIElementContainerAsRadioButtonGroupByKey("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RadioButtonGroupByKey root. A second root is rejected with CreateException.
    public RadioButtonGroupByKey createRootUIElementContainerAsRadioButtonGroupByKey(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRadioButtonGroupByKey()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RadioButtonGroupByKey name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RadioButtonGroupByKeyProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RadioButtonGroupByKeyState)((RadioButtonGroupByKeyProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RadioButtonGroupByKey)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RasterData root container under the default name "RootUIElementContainer".
    public RasterData createRootUIElementContainerAsRasterData() throws CreateException {
        return createRootUIElementContainerAsRasterData("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a RasterData
    // root. A second root is rejected with CreateException.
    public RasterData createRootUIElementContainerAsRasterData(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRasterData()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RasterData name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RasterDataProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RasterDataState)((RasterDataProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RasterData)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a RasterLayout root container under the default name "RootUIElementContainer".
    public RasterLayout createRootUIElementContainerAsRasterLayout() throws CreateException {
        return createRootUIElementContainerAsRasterLayout("RootUIElementContainer");
    }

    // Follows the same order and failure rules as the LayoutData variant, but builds a
    // RasterLayout root. A second root is rejected with CreateException.
    public RasterLayout createRootUIElementContainerAsRasterLayout(final String theName) throws CreateException {
        final String method = "createRootUIElementContainerAsRasterLayout()";

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(theName);
                }
                catch (IllegalNamingException e) {
                    final String lMessage = "RasterLayout name \"" + theName + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, e);
                }

                if (hasRootUIElementContainer()) {
                    final String lMessage = "\"RootUIElementContainer\" already exists (this: " + _getKey() + ")";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                mRootUIElementContainer = new RasterLayoutProxy(_mRoot, theName, this);
                getViewState().setRootUIElementContainer((RasterLayoutState)((RasterLayoutProxy)mRootUIElementContainer)._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);

                    mRootUIElementContainer._notifyObjectCreated();
                }

                return (RasterLayout)mRootUIElementContainer;
            }
            catch (DataStateException e) {
                throw new CreateException(e);
            }
        }
    }

    // Creates a ScrollContainer root by delegating to the overload that takes a name, passing the
    // default name "RootUIElementContainer".
    public ScrollContainer createRootUIElementContainerAsScrollContainer() throws CreateException {
        return createRootUIElementContainerAsScrollContainer("RootUIElementContainer");
    }

  /**
 * Proxy for a view in the metamodel. Each createRootUIElementContainerAs... method installs the
 * view's single root UI element container as one concrete element type. The one-argument variants
 * all follow the same steps in the same order.
 */

	/**
	 * Creates the root container as a ScrollContainer under the given name. Throws CreateException
	 * if the name is rejected, if a root container already exists, or if the view cannot be
	 * modified. Fails even when the name is valid if a root container is already present.
	 */
	public ScrollContainer createRootUIElementContainerAsScrollContainer(String scrollContainerName) throws CreateException {

		final String method = "createRootUIElementContainerAsScrollContainer()";
		String lMessage;
		ScrollContainerProxy lContainer;

		// Every change below runs while holding the shared metamodel lock. The existence check and
		// the assignment of the new root container therefore cannot interleave with another thread
		// doing the same on this metamodel.
		synchronized (_mMetamodel) {
			try {
				// Runs before any check, so a view that cannot be modified fails with its
				// DataStateException, wrapped below, before the name is looked at.
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of ScrollContainer:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(scrollContainerName);
				} catch (IllegalNamingException ex) {
					// The name is checked before the existence check. An illegal name is reported
					// even when a root container already exists.
					lMessage = "ScrollContainer name \"" + scrollContainerName
							+ "\" is empty or contains illegal characters";
					// The message is built in any case. The guard only controls whether it is
					// written to the log.
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				// A view holds at most one root container. A second create call of any type ends
				// here with a CreateException.
				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				// The proxy is stored in the field before its state is created and attached to the
				// view state.
				this.mRootUIElementContainer = lContainer = new ScrollContainerProxy(this._mRoot, scrollContainerName, this);

				// The cast requires _createState() to return a ScrollContainerState. Any other
				// state type raises ClassCastException rather than CreateException.
				this.getViewState().setRootUIElementContainer((ScrollContainerState) lContainer._createState());

				// Events are sent only when eventing is enabled on the root. Otherwise the
				// container is created silently.
				if (this._mRoot.isEventingEnabled()) {
					// The view announces the new sub-object under the key "RootUIElementContainer"
					// before the container announces its own creation.
					_notifySubObjectCreated("RootUIElementContainer", lContainer);					
                    lContainer._notifyObjectCreated();
				}

				return (ScrollContainer) lContainer;

			} catch (DataStateException ex) {
				// Data-state failures from any step above, including _prepareForModify(), reach
				// the caller only as CreateException.
				throw new CreateException(ex);
			}
		}
	}



	// =======================================================================
	// Factory methods for View-related UIElements
	// =======================================================================


	public Series createRootUIElementContainerAsSeries() throws CreateException {
		// Uses "RootUIElementContainer" as the element name, the same string used as the event
		// key.
		return createRootUIElementContainerAsSeries("RootUIElementContainer");
		}


	/**
	 * Same steps and failure cases as the ScrollContainer variant: name check, single-root check,
	 * state attach, then events. The only differences are the proxy type and the state cast.
	 */
	public Series createRootUIElementContainerAsSeries(String seriesName) throws CreateException {
		final String method = "createRootUIElementContainerAsSeries()";
		String lMessage;
		SeriesProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Series:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(seriesName);
				} catch (IllegalNamingException ex) {
					lMessage = "Series name \"" + seriesName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new SeriesProxy(this._mRoot, seriesName, this);

				// Throws ClassCastException if _createState() does not return a SeriesState.
				this.getViewState().setRootUIElementContainer((SeriesState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Series) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public SimpleSeries createRootUIElementContainerAsSimpleSeries() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsSimpleSeries("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a SimpleSeries proxy and
	 * state.
	 */
	public SimpleSeries createRootUIElementContainerAsSimpleSeries(String simpleSeriesName) throws CreateException {
		final String method = "createRootUIElementContainerAsSimpleSeries()";
		String lMessage;
		SimpleSeriesProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of SimpleSeries:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(simpleSeriesName);
				} catch (IllegalNamingException ex) {
					lMessage = "SimpleSeries name \"" + simpleSeriesName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new SimpleSeriesProxy(this._mRoot, simpleSeriesName, this);

				this.getViewState().setRootUIElementContainer((SimpleSeriesState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (SimpleSeries) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public Tab createRootUIElementContainerAsTab() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTab("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a Tab proxy and state.
	 */
	public Tab createRootUIElementContainerAsTab(String tabName) throws CreateException {
		final String method = "createRootUIElementContainerAsTab()";
		String lMessage;
		TabProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Tab:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tabName);
				} catch (IllegalNamingException ex) {
					lMessage = "Tab name \"" + tabName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TabProxy(this._mRoot, tabName, this);

				this.getViewState().setRootUIElementContainer((TabState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Tab) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TabStrip createRootUIElementContainerAsTabStrip() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTabStrip("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TabStrip proxy and
	 * state.
	 */
	public TabStrip createRootUIElementContainerAsTabStrip(String tabStripName) throws CreateException {
		final String method = "createRootUIElementContainerAsTabStrip()";
		String lMessage;
		TabStripProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TabStrip:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tabStripName);
				} catch (IllegalNamingException ex) {
					lMessage = "TabStrip name \"" + tabStripName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TabStripProxy(this._mRoot, tabStripName, this);

				this.getViewState().setRootUIElementContainer((TabStripState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TabStrip) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public Table createRootUIElementContainerAsTable() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTable("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a Table proxy and state.
	 */
	public Table createRootUIElementContainerAsTable(String tableName) throws CreateException {
		final String method = "createRootUIElementContainerAsTable()";
		String lMessage;
		TableProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of Table:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tableName);
				} catch (IllegalNamingException ex) {
					lMessage = "Table name \"" + tableName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TableProxy(this._mRoot, tableName, this);

				this.getViewState().setRootUIElementContainer((TableState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (Table) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TableColumn createRootUIElementContainerAsTableColumn() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTableColumn("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TableColumn proxy and
	 * state.
	 */
	public TableColumn createRootUIElementContainerAsTableColumn(String tableColumnName) throws CreateException {
		final String method = "createRootUIElementContainerAsTableColumn()";
		String lMessage;
		TableColumnProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TableColumn:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(tableColumnName);
				} catch (IllegalNamingException ex) {
					lMessage = "TableColumn name \"" + tableColumnName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TableColumnProxy(this._mRoot, tableColumnName, this);

				this.getViewState().setRootUIElementContainer((TableColumnState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TableColumn) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TextEdit createRootUIElementContainerAsTextEdit() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTextEdit("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TextEdit proxy and
	 * state.
	 */
	public TextEdit createRootUIElementContainerAsTextEdit(String textEditName) throws CreateException {
		final String method = "createRootUIElementContainerAsTextEdit()";
		String lMessage;
		TextEditProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TextEdit:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(textEditName);
				} catch (IllegalNamingException ex) {
					lMessage = "TextEdit name \"" + textEditName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TextEditProxy(this._mRoot, textEditName, this);

				this.getViewState().setRootUIElementContainer((TextEditState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TextEdit) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TextView createRootUIElementContainerAsTextView() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTextView("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TextView proxy and
	 * state.
	 */
	public TextView createRootUIElementContainerAsTextView(String textViewName) throws CreateException {
		final String method = "createRootUIElementContainerAsTextView()";
		String lMessage;
		TextViewProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TextView:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(textViewName);
				} catch (IllegalNamingException ex) {
					lMessage = "TextView name \"" + textViewName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TextViewProxy(this._mRoot, textViewName, this);

				this.getViewState().setRootUIElementContainer((TextViewState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TextView) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public TimeValue createRootUIElementContainerAsTimeValue() throws CreateException {
		// Default name is "RootUIElementContainer".
		return createRootUIElementContainerAsTimeValue("RootUIElementContainer");
		}


	/**
	 * Same order and failure cases as the ScrollContainer variant, with a TimeValue proxy and
	 * state.
	 */
	public TimeValue createRootUIElementContainerAsTimeValue(String timeValueName) throws CreateException {
		final String method = "createRootUIElementContainerAsTimeValue()";
		String lMessage;
		TimeValueProxy lContainer;

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				// -----------------------------------------------------------
				// Check name of TimeValue:
				// -----------------------------------------------------------
				try {
                    // throws IllegalNamingException
					sNamingService.checkDevelopmentObjectName(timeValueName);
				} catch (IllegalNamingException ex) {
					lMessage = "TimeValue name \"" + timeValueName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage, ex);
				}

				if (this.hasRootUIElementContainer()) {
					lMessage = "\"RootUIElementContainer\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, method, lMessage);
					throw new CreateException(lMessage);
				}

				this.mRootUIElementContainer = lContainer = new TimeValueProxy(this._mRoot, timeValueName, this);

				this.getViewState().setRootUIElementContainer((TimeValueState) lContainer._createState());

				if (this._mRoot.isEventingEnabled()) {
					this._notifySubObjectCreated("RootUIElementContainer", lContainer);
					lContainer._notifyObjectCreated();
				}

				return (TimeValue) lContainer;

			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	public ToolBar createRootUIElementContainerAsToolBar() throws CreateException {
		// Default name is "RootUIElementContainer". The same single-root rule applies through the
		// one-argument overload.
		return createRootUIElementContainerAsToolBar("RootUIElementContainer");
		}

  /**
 * Proxy for a View that holds at most one RootUIElementContainer, cached in
 * mRootUIElementContainer. Each element type has two create methods. The variant without a name
 * passes the literal "RootUIElementContainer" as the name, and that name still goes through the
 * naming check. The named variants all follow the same sequence and differ only in the proxy and
 * state classes they use.
 */



	/**
   * Creates the <code>ToolBar</code> object 
   * with the name <code>toolBarName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBar</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBar createRootUIElementContainerAsToolBar(String toolBarName)
    throws CreateException 
  {
    // Used only as the method tag in log entries.
    final String _METHOD_ = "createRootUIElementContainerAsToolBar()";
    ToolBar result = null;
    // The lock is on the shared metamodel, not on this view. That makes the existence check and
    // the assignment of the root container one step. Without it, two callers could both see no
    // container and both create one.
    synchronized (_mMetamodel) { 
      try {
        // This runs before any check. A DataStateException raised here ends the call before the
        // name is validated and reaches the caller wrapped in a CreateException by the outer
        // catch.
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          // One fixed message covers both the empty-name and the illegal-character case. The
          // precise reason stays in the exception chained as the cause.
          String lMessage = "ToolBar name \"" + toolBarName + "\" is empty or contains illegal characters";
          // Only the log entry depends on the severity check; the exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // A view has only one root container. A second create call throws instead of replacing the
        // existing one, whatever element type either call asks for. This check runs after the name
        // check, so an illegal name is reported first even when a container already exists.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        // The new proxy gets this view as its parent. It is kept in the cache field and later
        // becomes the return value, while the view state receives only the state created from it.
        mRootUIElementContainer = new ToolBarProxy(_mRoot, toolBarName,this);
        // The state cast must name the state class of the proxy built on the line above. If one is
        // changed without the other, the cast throws a ClassCastException at runtime, and the
        // catch below does not turn that into a CreateException.
        getViewState().setRootUIElementContainer((ToolBarState)((ToolBarProxy)mRootUIElementContainer)._createState());
        // Listeners are told only when eventing is on. The view first announces the new sub object
        // under its role name, and only then does the new object announce its own creation. Both
        // notifications come after the state has been set on the view state.
        if (_mRoot.isEventingEnabled()) {
          // The literal is the role name of the sub object. It is the same string the no-argument
          // create methods pass as the default name.
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        // The cast relies on ToolBarProxy implementing ToolBar. Result is set only here, so a
        // normal return never yields null.
        result = (ToolBar) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        // A DataStateException from any step inside the try block is rethrown as a
        // CreateException. Naming failures have already been converted above, and unchecked
        // exceptions pass through unchanged.
        throw new CreateException(ex);
      }
    }
    // The result is returned after the lock on the metamodel has been released.
    return result;
  }

	/**
   * Creates the <code>ToolBarButton</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarButton</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarButton("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarButton</code> object 
   * with the name <code>toolBarButtonName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarButton</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarButton createRootUIElementContainerAsToolBarButton(String toolBarButtonName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarButtonProxy and
    // ToolBarButtonState in place of the tool bar classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarButton()";
    ToolBarButton result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarButtonName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarButton name \"" + toolBarButtonName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has, not only when it is a
        // ToolBarButton.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarButtonProxy(_mRoot, toolBarButtonName,this);
        // The state cast must match the ToolBarButtonProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarButtonState)((ToolBarButtonProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarButton) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarDropDownByIndex</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByIndex</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarDropDownByIndex("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarDropDownByIndex</code> object 
   * with the name <code>toolBarDropDownByIndexName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByIndex</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByIndex createRootUIElementContainerAsToolBarDropDownByIndex(String toolBarDropDownByIndexName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarDropDownByIndexProxy and
    // ToolBarDropDownByIndexState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarDropDownByIndex()";
    ToolBarDropDownByIndex result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByIndexName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByIndex name \"" + toolBarDropDownByIndexName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarDropDownByIndexProxy(_mRoot, toolBarDropDownByIndexName,this);
        // The state cast must match the ToolBarDropDownByIndexProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarDropDownByIndexState)((ToolBarDropDownByIndexProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarDropDownByIndex) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarDropDownByKey</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByKey</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarDropDownByKey("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarDropDownByKey</code> object 
   * with the name <code>toolBarDropDownByKeyName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarDropDownByKey</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarDropDownByKey createRootUIElementContainerAsToolBarDropDownByKey(String toolBarDropDownByKeyName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarDropDownByKeyProxy and
    // ToolBarDropDownByKeyState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarDropDownByKey()";
    ToolBarDropDownByKey result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarDropDownByKeyName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarDropDownByKey name \"" + toolBarDropDownByKeyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarDropDownByKeyProxy(_mRoot, toolBarDropDownByKeyName,this);
        // The state cast must match the ToolBarDropDownByKeyProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarDropDownByKeyState)((ToolBarDropDownByKeyProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarDropDownByKey) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarInputField</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarInputField</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarInputField("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarInputField</code> object 
   * with the name <code>toolBarInputFieldName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarInputField</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarInputField createRootUIElementContainerAsToolBarInputField(String toolBarInputFieldName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarInputFieldProxy and
    // ToolBarInputFieldState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarInputField()";
    ToolBarInputField result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarInputFieldName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarInputField name \"" + toolBarInputFieldName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarInputFieldProxy(_mRoot, toolBarInputFieldName,this);
        // The state cast must match the ToolBarInputFieldProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarInputFieldState)((ToolBarInputFieldProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarInputField) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>ToolBarSeparator</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarSeparator</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsToolBarSeparator("RootUIElementContainer");
  }

	/**
   * Creates the <code>ToolBarSeparator</code> object 
   * with the name <code>toolBarSeparatorName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>ToolBarSeparator</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public ToolBarSeparator createRootUIElementContainerAsToolBarSeparator(String toolBarSeparatorName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with ToolBarSeparatorProxy and
    // ToolBarSeparatorState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsToolBarSeparator()";
    ToolBarSeparator result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(toolBarSeparatorName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "ToolBarSeparator name \"" + toolBarSeparatorName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new ToolBarSeparatorProxy(_mRoot, toolBarSeparatorName,this);
        // The state cast must match the ToolBarSeparatorProxy built on the line above.
        getViewState().setRootUIElementContainer((ToolBarSeparatorState)((ToolBarSeparatorProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (ToolBarSeparator) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TransparentContainer</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TransparentContainer</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTransparentContainer("RootUIElementContainer");
  }

	/**
   * Creates the <code>TransparentContainer</code> object 
   * with the name <code>transparentContainerName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TransparentContainer</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TransparentContainer createRootUIElementContainerAsTransparentContainer(String transparentContainerName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TransparentContainerProxy and
    // TransparentContainerState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTransparentContainer()";
    TransparentContainer result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(transparentContainerName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TransparentContainer name \"" + transparentContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TransparentContainerProxy(_mRoot, transparentContainerName,this);
        // The state cast must match the TransparentContainerProxy built on the line above.
        getViewState().setRootUIElementContainer((TransparentContainerState)((TransparentContainerProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (TransparentContainer) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>Tray</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tray</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tray createRootUIElementContainerAsTray()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTray("RootUIElementContainer");
  }

	/**
   * Creates the <code>Tray</code> object 
   * with the name <code>trayName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tray</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tray createRootUIElementContainerAsTray(String trayName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TrayProxy and TrayState as the
    // concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTray()";
    Tray result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(trayName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tray name \"" + trayName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TrayProxy(_mRoot, trayName,this);
        // The state cast must match the TrayProxy built on the line above.
        getViewState().setRootUIElementContainer((TrayState)((TrayProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (Tray) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>Tree</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tree</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tree createRootUIElementContainerAsTree()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTree("RootUIElementContainer");
  }

	/**
   * Creates the <code>Tree</code> object 
   * with the name <code>treeName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>Tree</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public Tree createRootUIElementContainerAsTree(String treeName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TreeProxy and TreeState as the
    // concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTree()";
    Tree result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(treeName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "Tree name \"" + treeName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TreeProxy(_mRoot, treeName,this);
        // The state cast must match the TreeProxy built on the line above.
        getViewState().setRootUIElementContainer((TreeState)((TreeProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (Tree) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TreeItemType</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeItemType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTreeItemType("RootUIElementContainer");
  }

	/**
   * Creates the <code>TreeItemType</code> object 
   * with the name <code>treeItemTypeName</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeItemType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object,
   *   if the name is illegal
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeItemType createRootUIElementContainerAsTreeItemType(String treeItemTypeName)
    throws CreateException 
  {
    // Same sequence as createRootUIElementContainerAsToolBar, with TreeItemTypeProxy and
    // TreeItemTypeState as the concrete classes.
    final String _METHOD_ = "createRootUIElementContainerAsTreeItemType()";
    TreeItemType result = null;
    synchronized (_mMetamodel) { 
      try {
        _prepareForModify();
        // perform security check for the provided name
        // according to the rule set of the naming service
        // cascade exceptions
        try {
          sNamingService.checkDevelopmentObjectName(treeItemTypeName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex) {
          String lMessage = "TreeItemType name \"" + treeItemTypeName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage,ex);
        }
        // Refused whatever type the existing root container has.
        if (hasRootUIElementContainer()) {
          String lMessage = "\"RootUIElementContainer\" already exists (this: "+_getKey()+")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,_METHOD_,lMessage);
          }
          throw new CreateException(lMessage);
        }
        mRootUIElementContainer = new TreeItemTypeProxy(_mRoot, treeItemTypeName,this);
        // The state cast must match the TreeItemTypeProxy built on the line above.
        getViewState().setRootUIElementContainer((TreeItemTypeState)((TreeItemTypeProxy)mRootUIElementContainer)._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("RootUIElementContainer", mRootUIElementContainer);
          mRootUIElementContainer._notifyObjectCreated();
        }
        result = (TreeItemType) mRootUIElementContainer;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return result;
  }

	/**
   * Creates the <code>TreeNodeType</code> object 
   * with the name <code>RootUIElementContainer</code> as object 
   * <code>RootUIElementContainer</code> in this <code>View</code>.
   * 
   * @return the created <code>TreeNodeType</code> object
   * 
   * @throws CreateException
   *   if a problem occured while creating the object
   *   or if the <code>RootUIElementContainer</code>
   *   already exists.
   */
  public TreeNodeType createRootUIElementContainerAsTreeNodeType()
    throws CreateException 
  {
    // convenience method
    return createRootUIElementContainerAsTreeNodeType("RootUIElementContainer");
  }

public int getContextMenuCount()    {
    synchronized(_mMetamodel)    {
        _prepareForRead();
        if (mContextMenus == null) {
            return 0;
        }
        else {
            return mContextMenus.size();
        }
    }
}


   /**
    * Fails with CreateException when the name is rejected, when a root already exists, or when
    * preparation throws DataStateException. The name is checked before the existence test, so an
    * illegal name is reported first.
    */
   public TreeNodeType createRootUIElementContainerAsTreeNodeType(String treeNodeTypeName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsTreeNodeType()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(treeNodeTypeName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "TreeNodeType name \"" + treeNodeTypeName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               // The metamodel lock is already held here. Java monitors are reentrant, so this
               // nested synchronized call does not block.
               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               // The proxy is assigned first, because its _createState result is what gets stored
               // in the view state.
               mRootUIElementContainer = new TreeNodeTypeProxy(_mRoot, treeNodeTypeName, this);
               
               getViewState().setRootUIElementContainer((TreeNodeTypeState)((TreeNodeTypeProxy)mRootUIElementContainer)._createState());
               // Creation events are sent only when eventing is enabled. The parent's sub-object
               // event goes out before the child's own created event.
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (TreeNodeType) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public UIElement createRootUIElementContainerAsUIElement()
      throws CreateException {
      // The default name is "RootUIElementContainer", the same string used as the aggregation name
      // in events and compares.
      return createRootUIElementContainerAsUIElement("RootUIElementContainer");
      }

   /**
    * Same rules as createRootUIElementContainerAsTreeNodeType: name check, then single-root check,
    * then proxy, state and events in that order.
    */
   public UIElement createRootUIElementContainerAsUIElement(String uIElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsUIElement()"; 

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(uIElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "UIElement name \"" + uIElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new UIElementProxy(_mRoot, uIElementName, this);

               getViewState().setRootUIElementContainer((UIElementState)((UIElementProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (UIElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public UIElementContainer createRootUIElementContainerAsUIElementContainer()
      throws CreateException {
      return createRootUIElementContainerAsUIElementContainer("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public UIElementContainer createRootUIElementContainerAsUIElementContainer(String uIElementContainerName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsUIElementContainer()"; 

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(uIElementContainerName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "UIElementContainer name \"" + uIElementContainerName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new UIElementContainerProxy(_mRoot, uIElementContainerName, this);

                getViewState().setRootUIElementContainer((UIElementContainerState)((UIElementContainerProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (UIElementContainer) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement()
      throws CreateException {
      return createRootUIElementContainerAsViewContainerUIElement("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public ViewContainerUIElement createRootUIElementContainerAsViewContainerUIElement(String viewContainerUIElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsViewContainerUIElement()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(viewContainerUIElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "ViewContainerUIElement name \"" + viewContainerUIElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new ViewContainerUIElementProxy(_mRoot, viewContainerUIElementName, this);
               
               getViewState().setRootUIElementContainer((ViewContainerUIElementState)((ViewContainerUIElementProxy)mRootUIElementContainer)._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (ViewContainerUIElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   public ViewElement createRootUIElementContainerAsViewElement()
      throws CreateException {
      return createRootUIElementContainerAsViewElement("RootUIElementContainer");
      }

   /**
    * Same rules as the other root creators. Only one root may exist, whatever its kind.
    */
   public ViewElement createRootUIElementContainerAsViewElement(String viewElementName)
      throws CreateException {
      final String method = "createRootUIElementContainerAsViewElement()";

      synchronized(_mMetamodel) {
         try {
               _prepareForModify();

               try {
                  sNamingService.checkDevelopmentObjectName(viewElementName);
               }
               catch (IllegalNamingException ex) {
                  String lMessage = "ViewElement name \"" + viewElementName +
                      "\" is empty or contains illegal characters";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage,ex);
               }
               

               if (hasRootUIElementContainer())    {
                  String lMessage = "\"RootUIElementContainer\" already exists (this: " +
                _getKey() + ")";
                  //@java.jl.ignored
                  if (sLocation.beError()) {
                     //@java.jl.ignored
                     sCategoryMisc.errorT(sLocation, method, lMessage);
                  }
                  throw new CreateException(lMessage);
               }

               mRootUIElementContainer = new ViewElementProxy(_mRoot, viewElementName, this);

               getViewState().setRootUIElementContainer((ViewElementState)mRootUIElementContainer._createState());
               if (_mRoot.isEventingEnabled()) {
                  _notifySubObjectCreated("RootUIElementContainer",mRootUIElementContainer);
                  mRootUIElementContainer._notifyObjectCreated();
               }
            return (ViewElement) mRootUIElementContainer;
         }
         catch(DataStateException ex)    {
            throw new CreateException(ex);
         }
      }
   }

   /**
    * Returns null both when no context menus exist and when the name is not found.
    */
   public ViewElement getContextMenu(String viewElementName) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return null;
         }
         else
            return (ViewElement)mContextMenus.get(viewElementName);
      }
   }

   public ViewElement getContextMenu(int position) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return null;
         }
         else
            return (ViewElement)mContextMenus.get(position);
      }
   }

   /**
    * Returns an empty array rather than null when there are no context menus.
    */
   public ViewElement[] getContextMenus() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (mContextMenus == null)    {
            return new ViewElement[0];
         }
         else
            return (ViewElement[])mContextMenus.toArray(new ViewElement[]{});
      }
   }

   /**
    * Creates the list lazily and takes no lock itself. Once created, the count and lookups go
    * through the list rather than the null path.
    */
   MetamodelOrderedCollection getContextMenusCollection() {
      if (mContextMenus == null)    {
         mContextMenus = new OrderedAggregationCollectionImpl(this,"ContextMenus");
      }
      return mContextMenus;
   }

    public ViewElement getRootUIElementContainer() {
       synchronized(_mMetamodel) {
          _prepareForRead();
          return (ViewElement)mRootUIElementContainer;
       }
    }

   public boolean hasContextMenu(String viewElementName) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getContextMenu(viewElementName) != null;
      }
   }

   public boolean hasRootUIElementContainer() {
      synchronized(_mMetamodel) {
         _prepareForRead();
         return getRootUIElementContainer() != null;
      }
   }

   public int getContextMenuPosition(ViewElement object) {
      synchronized(_mMetamodel) {
         _prepareForRead();

         // Validity is checked before the null test. An invalid object therefore throws
         // IllegalObjectException even when the view has no context menus. The method returns -1
         // when there are none.
         if (!((DevelopmentObjectProxy)object)._isValid())    {
            throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
         }
         if (mContextMenus == null)    {
            return -1;
         }
         else
            return mContextMenus.indexOf(object);
      }
   }

   /**
    * Swaps nothing when no context menus exist, whatever the positions. Both positions must lie in
    * 0..size-1. For example, with 3 menus, 3 is rejected and the message says "between 0 and 2".
    */
   public void moveContextMenu(int fromPosition, int toPosition) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         
         if (mContextMenus == null)    {
            return;
         }
         
         if (fromPosition < 0 || fromPosition > mContextMenus.size()-1)    {
            throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mContextMenus.size()-1));
         }
         
         if (toPosition < 0 || toPosition > mContextMenus.size()-1)    {
            throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mContextMenus.size()-1));
         }
         
         // The proxy is fetched before the move so that the event reports the object that was at
         // fromPosition.
         DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mContextMenus.get(fromPosition);
         
        // Read preparation was enough for the bounds checks. Modify preparation is deferred until
        // the move is known to be valid.
        _prepareForModify();
         
         mContextMenus.move( fromPosition , toPosition );

         // The same indices are applied to the state collection, which keeps its order parallel to
         // the proxy list.
         getViewState().getContextMenusCollection().move( fromPosition , toPosition );
         
         _setDataState(DataState.MODIFIED);
         if (_mRoot.isEventingEnabled()) {
            _notifySubObjectMoved("ContextMenus",lProxy,fromPosition,toPosition);
         }
      }
   }

    @Override
    public void _delete(boolean unsetAssociations)
                  throws DeleteException {
      // The parent component unregisters this view only after the base deletion has run, and only
      // when the parent is a ComponentProxy.
      super._delete(unsetAssociations);
      
      if (_mParent != null && (_mParent instanceof ComponentProxy)) {
         ((ComponentProxy)_mParent)._removeView(this);
      }
   }
    
   void _removeContextMenu(ViewElementProxy viewElement) {
      _prepareForModify();
      if (mContextMenus != null && mContextMenus.contains(viewElement))    {
         mContextMenus.remove(viewElement);
         if (mContextMenus.isEmpty())    {
            mContextMenus = null;
         }
         
         getViewState().getContextMenusCollection().remove((ViewElementState)viewElement._getState());
         
         if (getViewState().getContextMenusCollection().isEmpty())    {
             getViewState().freeContextMenusCollection();
         }
         
         if (_mRoot.isEventingEnabled()) {
           _notifySubObjectDeleted("ContextMenus", viewElement);
         }
         _setDataState(DataState.MODIFIED);
      }
   }

   /**
    * Acts only when the given child is the current root, compared by identity. For any other
    * object, nothing changes and no event fires. This clears the slot so that a create method can
    * set a new root.
    */
   void _removeRootUIElementContainer(ViewElementProxy child) {
      _prepareForModify();
      
      if (mRootUIElementContainer == child)    {
         getViewState().setRootUIElementContainer(null);
         
          mRootUIElementContainer = null;
          
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifySubObjectDeleted("RootUIElementContainer",child);
          }
      }
   }

    @Override
    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService, 
                              boolean isRootObject) {
        if (! super._isEqualTo(object, compareService, isRootObject))    {
            return false;
        }
        
        // The cast relies on the super comparison having already rejected objects of another type.
        ViewProxy lProxy = (ViewProxy) object;
        
        if (! _mState.isEqualTo(
                                         lProxy._mState,
                                         isRootObject))    {
                return false;
        }
        
        // A null context menu list and a present one count as unequal. Otherwise the lists must
        // match in size, and in order element by element.
        if (compareService.getIncludeChildren())    {
            if ( (mContextMenus==null && lProxy.mContextMenus!=null) ||
                 (mContextMenus!=null && lProxy.mContextMenus==null) )   {
                return false;
            }            
            
            if (mContextMenus!=null && lProxy.mContextMenus!=null)   {
                if (mContextMenus.size()!=lProxy.mContextMenus.size())   {
                    return false;
                }
                else    {
                    for (int i=0; i < mContextMenus.size(); i++) {
                        DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mContextMenus.get(i);
                        if (lAggregatedProxy==null ||
                            ! ((DevelopmentObjectProxy) mContextMenus.get(i))._isEqualTo(
                                                                       lAggregatedProxy,
                                                                        compareService,
                                                                        false))    {
                           return false;
                        }
                    }
                }
            }
            
            
            // Two null roots are equal. Otherwise this side must be non-null, and its _isEqualTo
            // decides against the other side, which may be null.
            if ( (mRootUIElementContainer!=null || lProxy.mRootUIElementContainer!=null ) &&
                 (mRootUIElementContainer==null || !mRootUIElementContainer._isEqualTo(
                                                 lProxy.mRootUIElementContainer,
                                                 compareService,
                                                 false
                                                 )
                 )
               )    {
               return false;
            }
        }
                                                 
        return true;
    }

    @Override
    public void _compareTo(DevelopmentObjectProxy object,
                           CompareService compareService, 
                           boolean isRootObject) {
        ViewProxy lProxy = (ViewProxy) object;
        
        super._compareTo(object, compareService, isRootObject);
        
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        
        if (compareService.getIncludeChildren())    {
            // Child deltas are computed only when the compare service includes children, matching
            // the child check in _isEqualTo.
            compareService.computeDeltaForMultipleNonMDOAggregation(this,"ContextMenus",mContextMenus,lProxy.mContextMenus);
            compareService.computeDeltaForSingleNonMDOAggregation(this,"RootUIElementContainer",mRootUIElementContainer,lProxy.mRootUIElementContainer);
        }
    }
    
    public void sortContextMenus(Comparator comparator) {
        synchronized (_mMetamodel) {
            // Modify preparation runs before the null check, so it happens even when there is
            // nothing to sort.
            _prepareForModify();
 
            if (mContextMenus == null) {
                return;
            }
 
            mContextMenus.sort(comparator);
 
            // now sync the states
            OrderedStateCollection osc = getViewState().getContextMenusCollection();
            HashMap map = new HashMap(); 
            for (Iterator it=osc.iterator(); it.hasNext(); ) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            for (Iterator it = mContextMenus.iterator(); it.hasNext(); ) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
 
            _setDataState(DataState.MODIFIED);
        }
    }
 
   private ViewState getViewState()    {
      return  (ViewState) _mState;
   }
   

  @Override
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

    public static MetaClassImpl _getMetaClass() {
          return MetaClassHolder.metaClass;
    }

    @Override
    public String _getClassName() {
        return "View";
    }

    @Override
    public Vector _validate() {
        Vector lResult = new Vector();
        
        // Only the base class checks contribute. The lock keeps the metamodel from changing while
        // they run.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        
        return lResult;
    }

   @Override
   public String _toString() {
      StringBuffer lText = new StringBuffer();
      
      lText.append("View["+_getDataState()+",MDO]:"+
                   " Key="+_getKey()+System.getProperty("line.separator"));
      
      // A hollow object prints only its key line, since reading lifespan, name or type would need
      // its data.
      if (_getDataState() == DataState.HOLLOW) {
         return lText.toString();
      }
      
      lText.append  ( " ->lifespan: " + getLifespan() + System.getProperty("line.separator"));
      lText.append  ( " ->name: " +  getName() + System.getProperty("line.separator"));
      lText.append  ( " ->type: " +  getType() + System.getProperty("line.separator"));
      
      return lText.toString();
   }
}
