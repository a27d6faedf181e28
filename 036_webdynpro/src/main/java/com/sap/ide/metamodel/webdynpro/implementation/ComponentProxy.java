package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {
  //
  // Static fields
  //
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy");
  /**
   * Holds the metaclass for lazy creation: the nested class, and so the metaclass, is set up only
   * on first access. Aggregation rows are laid out as role, singular role, cardinality, target
   * type, a flag, opposite role, kind, and back-reference. Association rows follow a similar
   * column layout.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      final String[][] lProperties = new String[][] {
      };
      final String[][] lOverriddenDefaultValues = new String[][] {
      };
      final String[][] lOutgoingAggregations = new String[][] {
        {"AccessibilityInfo","AccessibilityInfo","single","AccessibilityInfo","false","","normal",""},
        {"ComponentInterface","ComponentInterface","single","ComponentInterfaceImplementation","false","Component","normal","Component"},
        {"ComponentUsageGroups","ComponentUsageGroup","multiple","ComponentUsageGroup","true","Component","normal",""},
        {"ComponentUsages","ComponentUsage","multiple","ComponentUsage","false","UsingComponent","normal","UsingComponent"},
        {"Controllers","Controller","multiple","Controller","false","","normal",""},
        {"EmptyView","EmptyView","single","EmptyView","false","Component","normal","Component"},
        {"LocalInterface","LocalInterface","single","LocalComponentInterface","false","Component","normal","Component"},
        {"MessagePool","MessagePool","single","MessagePool","false","Component","normal","Component"},
        {"UsedBackendResources","UsedBackendResource","multiple","BackendResource","true","","normal",""},
        {"Views","View","multiple","View","false","Component","normal","Component"},
        {"Windows","Window","multiple","Window","false","Component","normal","Component"},
      };
      final String[][] lIncomingAggregations = new String[][] {
        {"WebDynpro","Components"},
      };
      final String[][] lAssociations = new String[][] {
        {"ComponentController","ComponentController","single","Controller","false","normal","","false"},
        {"ConfigurationController","ConfigurationController","single","Controller","false","normal","","false"},
        {"ImplementedInterfaces","ImplementedInterface","multiple","ComponentInterfaceDefinition","false","normal","","false"},
        {"UsedModels","UsedModel","multiple","Model","false","normal","","false"},
        {"UsedUIELibraries","UsedUIELibrary","multiple","UIElementLibrary","false","normal","","false"},
      };
      final String[][] lIncomingAssociations = new String[][] {
        {"Application","Component"},
        {"ComponentConfiguration","Component"},
      };
      final String[] lSubClasses = new String[] {
      };
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.Component",
        "CommonDevelopmentObject",
        lSubClasses,
        false,
        true,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "wdcomponent",
        ""
      );
    }
  }

  // Relations
  private AccessibilityInfoProxy mAccessibilityInfo = null;
  private ComponentInterfaceImplementationProxy mComponentInterface = null;
  private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
  private AggregationCollectionImpl mComponentUsages = null;
  private AggregationCollectionImpl mControllers = null;
  private EmptyViewProxy mEmptyView = null;
  private LocalComponentInterfaceProxy mLocalInterface = null;
  private MessagePoolProxy mMessagePool = null;
  private OrderedAggregationCollectionImpl mUsedBackendResources = null;
  private AggregationCollectionImpl mViews = null;
  private AggregationCollectionImpl mWindows = null;

  protected String _mPackage; // package
  protected String _mPackageToLower;
  protected String _mMdoKey;

  protected TextPoolProxy _mTextPool = null;
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;

  /**
   * Hold values to synchronize.
   */
  private long _mLastModified = -1, _mLastSynced = -1;
  /** Cache of children */
  private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();

  /**
   * Returns the single-valued target of a relation. For ComponentInterface, LocalInterface,
   * MessagePool and both controller associations, an unresolvable reference in the state takes
   * priority over the cached proxy and comes back wrapped in a new UnresolvableObjectProxy on
   * every call. Unknown names give null.
   */
  @Override
  public DevelopmentObjectProxy getRelationVariable(Relation parRelation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(parRelation);
    if (lProxy != null) return lProxy;
    if (parRelation.getName().equals("AccessibilityInfo")) return mAccessibilityInfo;
    if (parRelation.getName().equals("ComponentInterface")) {
      ReferenceManager.Reference lReference = ((ComponentState) getComponentState()).getComponentInterface();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mComponentInterface;
      }
    }
    if (parRelation.getName().equals("EmptyView")) return mEmptyView;
    if (parRelation.getName().equals("LocalInterface")) {
      ReferenceManager.Reference lReference = ((ComponentState) getComponentState()).getLocalInterface();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mLocalInterface;
      }
    }
    if (parRelation.getName().equals("MessagePool")) {
      ReferenceManager.Reference lReference = ((ComponentState) getComponentState()).getMessagePool();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mMessagePool;
      }
    }
    if (parRelation.getName().equals("ComponentController")) {
      // The associated object is read before the reference is checked, so the getter runs even
      // when its result is discarded for an unresolvable reference.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getComponentController();
      ReferenceManager.Reference lReference = ((ComponentState) getComponentState()).getComponentController();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    }
    if (parRelation.getName().equals("ConfigurationController")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getConfigurationController();
      ReferenceManager.Reference lReference = ((ComponentState) getComponentState()).getConfigurationController();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    }
    return null;
  }
  @Override
  public MetamodelCollection getRelationCollection(Relation parRelation) {
    // The superclass is asked first, so any relation it handles overrides the names handled here.
    MetamodelCollection lProxyCollection = super.getRelationCollection(parRelation);
    if (lProxyCollection != null) return lProxyCollection;
    MetamodelCollection lStateCollection = null;
    if (parRelation.getName().equals("ComponentUsageGroups")) {
      if (mComponentUsageGroups != null) {
        // A clone is returned so callers cannot change the live aggregation. If clone throws, the
        // exception is swallowed and the method ends up returning null.
        try { return (MetamodelCollection) mComponentUsageGroups.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("ComponentUsages")) {
      if (mComponentUsages != null) {
        try { return (MetamodelCollection) mComponentUsages.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("Controllers")) {
      if (mControllers != null) {
        // Unlike the aggregations above, this clone does not return right away, so unresolvable
        // controller references can be appended below. If clone throws, the proxy collection stays
        // null and no merge happens.
        try { lProxyCollection = (MetamodelCollection) mControllers.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = ((ComponentState) getComponentState()).getControllersCollection();
      }
    } else if (parRelation.getName().equals("UsedBackendResources")) {
      if (mUsedBackendResources != null) {
        try { return (MetamodelCollection) mUsedBackendResources.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("Views")) {
      if (mViews != null) {
        try { lProxyCollection = (MetamodelCollection) mViews.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = ((ComponentState) getComponentState()).getViewsCollection();
      }
    } else if (parRelation.getName().equals("Windows")) {
      if (mWindows != null) {
        try { lProxyCollection = (MetamodelCollection) mWindows.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = ((ComponentState) getComponentState()).getWindowsCollection();
      }
    } else if (parRelation.getName().equals("ImplementedInterfaces")) {
      // Associations are read only when the state reports at least one entry. Otherwise the result
      // is null rather than an empty collection.
      if (((ComponentState) getComponentState()).hasImplementedInterface()) {
        lProxyCollection = _getImplementedInterfaces();
        lStateCollection = ((ComponentState) getComponentState()).getImplementedInterfacesCollection();
      }
    } else if (parRelation.getName().equals("UsedModels")) {
      if (((ComponentState) getComponentState()).hasUsedModel()) {
        lProxyCollection = _getUsedModels();
        lStateCollection = ((ComponentState) getComponentState()).getUsedModelsCollection();
      }
    } else if (parRelation.getName().equals("UsedUIELibraries")) {
      if (((ComponentState) getComponentState()).hasUsedUIELibrary()) {
        lProxyCollection = _getUsedUIELibraries();
        lStateCollection = ((ComponentState) getComponentState()).getUsedUIELibrariesCollection();
      }
    }
    //
    // Add UnresolvableReferences to collection of resolved references
    //
    if (lStateCollection != null && lProxyCollection != null) {
      // Each unresolvable reference in the state collection becomes an UnresolvableObjectProxy, so
      // callers see broken references next to the resolved ones instead of losing them.
      Iterator it = lStateCollection.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
          // For ordered collections the placeholder goes in at the reference's index in the state
          // collection, which keeps positions the same as in the stored order. This assumes the
          // state collection is ordered whenever the proxy collection is; otherwise the cast
          // fails.
          if (lProxyCollection instanceof MetamodelOrderedCollection) {
            ((MetamodelOrderedCollection) lProxyCollection).add(
                ((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
          } else {
            lProxyCollection.add(lProxy);
          }
        }
      }
    }
    return lProxyCollection;
  }



  //
  // Constructors
  //
  protected ComponentProxy() {
  }
  /**
   * The order matters. _initialize must come first so the cache manager and root exist, and name
   * and package must be set before registering and computing the aggregation key, since both may
   * read them. The object starts HOLLOW, meaning its state is loaded later.
   */
  public ComponentProxy(RootImpl parRoot, String parPackage, String parName) {
    super();
    _initialize(parRoot);
    _mName = parName;
    _mPackage = parPackage;
    _mObjectCacheManager.registerMDOInstance(this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.COMPONENT;
  }

  /**
   * Visitors that are not WebDynproVisitors are silently ignored.
   */
  public void accept(MetamodelVisitor parVisitor) {
    if (parVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) parVisitor).visitComponent(this);
    }
  }

  /**
   * Builds a fresh state for a new object from the fields set in the constructor. It takes its
   * master language from the metamodel and its version from the current version of the root
   * development object's enum. The cast to RootMDOEnum assumes the root's enum is one.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ComponentState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    ((ComponentState)_mState).setPackage(_mPackage);
    ((ComponentState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
    RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
    ((ComponentState)_mState).setVersion(enumeration.getCurrentVersion());
    return _mState;
  }
  @Override
  public Vector _getAllChildren(boolean parIncludeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(parIncludeMDOs));
    if (mAccessibilityInfo != null) {
      lResult.add(mAccessibilityInfo);
    }
    if (parIncludeMDOs && mComponentInterface != null) {
      lResult.add(mComponentInterface);
    }
    if (mComponentUsageGroups != null) {
      lResult.addAll(mComponentUsageGroups);
    }
    if (mComponentUsages != null) {
      lResult.addAll(mComponentUsages);
    }
    if (parIncludeMDOs && mControllers != null) {
      lResult.addAll(mControllers);
    }
    if (mEmptyView != null) {
      lResult.add(mEmptyView);
    }
    if (parIncludeMDOs && mLocalInterface != null) {
      lResult.add(mLocalInterface);
    }
    if (parIncludeMDOs && mMessagePool != null) {
      lResult.add(mMessagePool);
    }
    if (mUsedBackendResources != null) {
      lResult.addAll(mUsedBackendResources);
    }
    if (parIncludeMDOs && mViews != null) {
      lResult.addAll(mViews);
    }
    if (parIncludeMDOs && mWindows != null) {
      lResult.addAll(mWindows);
    }
    return lResult;
  }
  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy parChild) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(parChild);
    // This assumes the superclass returns "" rather than null when it has no role.
    if (!lRole.equals("")) {
      return lRole;
    }
    // The comparison is by identity, not equals, so only the exact cached proxy instance matches.
    if (mAccessibilityInfo == parChild) {
        return "AccessibilityInfo{1}";
    }
    if (mComponentInterface == parChild) {
        return "ComponentInterface{1}";
    }
    if (mComponentUsageGroups != null) {
      if (mComponentUsageGroups.contains(parChild)) {
        return "ComponentUsageGroup";
      }
    }
    if (mComponentUsages != null) {
      if (mComponentUsages.contains(parChild)) {
        return "ComponentUsage";
      }
    }
    if (mControllers != null) {
      if (mControllers.contains(parChild)) {
        return "Controller";
      }
    }
    if (mEmptyView == parChild) {
        return "EmptyView{1}";
    }
    if (mLocalInterface == parChild) {
        return "LocalInterface{1}";
    }
    if (mMessagePool == parChild) {
        return "MessagePool{1}";
    }
    if (mUsedBackendResources != null) {
      if (mUsedBackendResources.contains(parChild)) {
        return "UsedBackendResource";
      }
    }
    if (mViews != null) {
      if (mViews.contains(parChild)) {
        return "View";
      }
    }
    if (mWindows != null) {
      if (mWindows.contains(parChild)) {
        return "Window";
      }
    }
    return "";
  }
}
