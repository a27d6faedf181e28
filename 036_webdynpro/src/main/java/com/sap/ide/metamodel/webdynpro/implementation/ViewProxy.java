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

}
