/*
 * Keeps the child proxies of one component main object in step with its ComponentState, so each
 * mutator updates both the proxy fields and the matching state entries. Loading runs _load into
 * _injectState, which reuses matching children, creates new ones, deletes orphans and rewrites
 * references it cannot resolve as unresolvable references. Factories, clipboard paste, add/remove
 * and refactoring callbacks are the other paths that change the tree, and each ends by setting the
 * data state. Public accessors lock the metamodel and prepare for read or modify first; the
 * package-private collection getters create collections lazily without preparing.
 */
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
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import java.util.ArrayList;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import java.io.OutputStreamWriter;
import java.util.Locale;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsageGroup;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.EmptyView;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.UIElementLibrary;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import java.util.Comparator;

/**
 * Besides managing its children, the class supplies the main-object members it is declared with:
 * package and lowercase keys, absolute and source paths, text pool, load, save and reload, commit
 * and rollback, last-modified bookkeeping and observer registration.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject {
  //
  // Static fields
  //
  private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy");
  /**
   * Holder idiom: the static block runs when the JVM first initializes this nested class, which
   * happens on the first read of metaClass through _getMetaClass, so the metaclass is built once
   * and only when it is needed.
   */
  private static class MetaClassHolder {
    /**
     * Assigned by the static block below; class initialization completes before an outside read of
     * this field returns.
     */
    static WebDynproMetaClass metaClass = null;
    static {
      // Empty: the metaclass declares no properties of its own and, in the next table, overrides
      // no default values.
      final String[][] lProperties = new String[][] {
      };
      final String[][] lOverriddenDefaultValues = new String[][] {
      };
      // One row per owned child relation. The first entry is the relation name that
      // getRelationVariable and getRelationCollection compare against, the second is the role that
      // _getAggregatedViaRole reports (with "{1}" appended when the third entry is "single"), and
      // the fourth names the child type, matching the proxy fields declared below.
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
      // The single incoming aggregation: components are owned through a "Components" relation of
      // another metaclass; _delete below unregisters the component from the root.
      final String[][] lIncomingAggregations = new String[][] {
        {"WebDynpro","Components"},
      };
      // References to objects this component does not own. The two "single" rows back
      // getComponentController and getConfigurationController; the three "multiple" rows back
      // _getImplementedInterfaces, _getUsedModels and _getUsedUIELibraries. Unlike the
      // aggregations, none of them has a proxy field; each is resolved from state references when
      // asked for.
      final String[][] lAssociations = new String[][] {
        {"ComponentController","ComponentController","single","Controller","false","normal","","false"},
        {"ConfigurationController","ConfigurationController","single","Controller","false","normal","","false"},
        {"ImplementedInterfaces","ImplementedInterface","multiple","ComponentInterfaceDefinition","false","normal","","false"},
        {"UsedModels","UsedModel","multiple","Model","false","normal","","false"},
        {"UsedUIELibraries","UsedUIELibrary","multiple","UIElementLibrary","false","normal","","false"},
      };
      // Relations of other metaclasses that point at a component; they are declared for the
      // metaclass only and no method in this class follows them.
      final String[][] lIncomingAssociations = new String[][] {
        {"Application","Component"},
        {"ComponentConfiguration","Component"},
      };
      // Empty: the metaclass has no subclasses.
      final String[] lSubClasses = new String[] {
      };
      // Assembles the metaclass from the tables above; the first argument is the fully qualified
      // name of the public interface this proxy implements.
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
  /**
   * Single child stored by reference, not embedded: the component state keeps only a
   * ReferenceManager reference to it, and the child gets its own absolute path from
   * createComponentInterface or clipboard paste. Null when absent or when injection could not
   * resolve the reference.
   */
  private ComponentInterfaceImplementationProxy mComponentInterface = null;
  /**
   * Ordered, position-addressable children with embedded states. Null means none:
   * getComponentUsageGroupsCollection creates it lazily, and removals set it back to null once it
   * becomes empty, so every read checks for null first.
   */
  private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
  /**
   * Unordered embedded children looked up by name through get(name); created lazily and reset to
   * null when emptied, like the other collections.
   */
  private AggregationCollectionImpl mComponentUsages = null;
  /**
   * Controllers are main objects stored in the state as references and looked up here by package
   * and name; null when the component has none.
   */
  private AggregationCollectionImpl mControllers = null;
  /**
   * Embedded single child whose whole state sits inside the component state; _validate reports a
   * missing required object while this is null.
   */
  private EmptyViewProxy mEmptyView = null;
  /**
   * Referenced single child, handled the same way as mComponentInterface during injection, paste
   * and refactoring.
   */
  private LocalComponentInterfaceProxy mLocalInterface = null;
  /**
   * Referenced single child; its state slot holds a reference, and a reference that cannot be
   * resolved during injection leaves this field null.
   */
  private MessagePoolProxy mMessagePool = null;
  /**
   * Ordered embedded children, managed like mComponentUsageGroups, including positional create,
   * move and sort.
   */
  private OrderedAggregationCollectionImpl mUsedBackendResources = null;
  /**
   * Referenced main-object children keyed by package and name, handled like mControllers.
   */
  private AggregationCollectionImpl mViews = null;
  /**
   * Referenced main-object children keyed by package and name, handled like mControllers and
   * mViews.
   */
  private AggregationCollectionImpl mWindows = null;

  /**
   * Package as given to the constructor or to setPackage; setPackage also clears the two cached
   * values derived from it below.
   */
  protected String _mPackage; // package
  /**
   * Lowercased copy of _mPackage, filled lazily by getPackageToLower; null means it must be
   * recomputed.
   */
  protected String _mPackageToLower;
  /**
   * Cached lowercase "package.name" key built by getMdoKey; reset to null whenever the package
   * changes.
   */
  protected String _mMdoKey;

  /**
   * Created lazily by getTextPool or injected by _injectStateFromClipboard; needsCommit also
   * consults its modification flag.
   */
  protected TextPoolProxy _mTextPool = null;
  /**
   * Resolved location of this object's file; getAbsolutePath fills it lazily from the locator or
   * the archive manager, and _unrefactor replaces it with the path from the history entry.
   */
  protected MDOPath _mAbsolutePath = null;
  /**
   * Identifier of the source path this object belongs to; the create methods pass theirs on to new
   * main-object children after computing their paths.
   */
  protected SourcePathIdentifier _mSourcePathIdentifier = null;

  /**
   * Hold values to synchronize.
   */
  private long _mLastModified = -1, _mLastSynced = -1;
  /** Cache of children */
  private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();

  /**
   * Answers single-valued relations by name for generic callers. Embedded children return their
   * field directly; referenced children first check the state, and when the stored reference is an
   * UnresolvableReference a new UnresolvableObjectProxy wrapping it is returned instead of the
   * null field, so callers still see which object was meant. Any name not handled here, including
   * every multiple relation, yields null.
   */
  @Override
  public DevelopmentObjectProxy getRelationVariable(Relation parRelation) {
    // Relations inherited from the superclass are resolved there first; a non-null answer wins.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(parRelation);
    if (lProxy != null) return lProxy;
    // Embedded child: its state is stored inline, so there is no reference that could be
    // unresolvable.
    if (parRelation.getName().equals("AccessibilityInfo")) return mAccessibilityInfo;
    if (parRelation.getName().equals("ComponentInterface")) {
      // _injectState stores an UnresolvableReference in this slot when the interface could not be
      // found, so this check surfaces that dead reference as a placeholder proxy.
      ReferenceManager.Reference lReference = getComponentState().getComponentInterface();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mComponentInterface;
      }
    }
    if (parRelation.getName().equals("EmptyView")) return mEmptyView;
    if (parRelation.getName().equals("LocalInterface")) {
      ReferenceManager.Reference lReference = getComponentState().getLocalInterface();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mLocalInterface;
      }
    }
    if (parRelation.getName().equals("MessagePool")) {
      ReferenceManager.Reference lReference = getComponentState().getMessagePool();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return mMessagePool;
      }
    }
    if (parRelation.getName().equals("ComponentController")) {
      // getComponentController is called first because it may switch the stored reference between
      // its resolvable and unresolvable forms; the state read on the next line then reflects that
      // outcome.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getComponentController();
      ReferenceManager.Reference lReference = getComponentState().getComponentController();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    }
    if (parRelation.getName().equals("ConfigurationController")) {
      // Same ordering as for ComponentController: resolving first updates the stored reference
      // before it is inspected.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) this.getConfigurationController();
      ReferenceManager.Reference lReference = getComponentState().getConfigurationController();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    }
    // Unknown name, or a multiple-valued relation, which getRelationCollection answers instead.
    return null;
  }
  /**
   * Answers multi-valued relations by name. Aggregation fields are returned as clones so callers
   * cannot alter the internal collections. For relations whose state holds references
   * (controllers, views, windows and the three associations), the resolved proxies are merged with
   * placeholder proxies for the unresolvable references found in the state. Null is returned when
   * the relation is empty or the name is unknown.
   */
  @Override
  public MetamodelCollection getRelationCollection(Relation parRelation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(parRelation);
    if (lProxyCollection != null) return lProxyCollection;
    // Set only for relations whose state entries are references that may be unresolvable; it stays
    // null for embedded collections, which skip the merge below.
    MetamodelCollection lStateCollection = null;
    if (parRelation.getName().equals("ComponentUsageGroups")) {
      if (mComponentUsageGroups != null) {
        // Embedded children have no references to merge, so the clone is returned at once; when
        // the field is null the method falls through and returns null.
        try { return (MetamodelCollection) mComponentUsageGroups.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("ComponentUsages")) {
      if (mComponentUsages != null) {
        try { return (MetamodelCollection) mComponentUsages.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("Controllers")) {
      if (mControllers != null) {
        // Cloned rather than returned so that the placeholders added below go into the copy and
        // not into mControllers.
        try { lProxyCollection = (MetamodelCollection) mControllers.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = getComponentState().getControllersCollection();
      }
    } else if (parRelation.getName().equals("UsedBackendResources")) {
      if (mUsedBackendResources != null) {
        try { return (MetamodelCollection) mUsedBackendResources.clone(); } catch (CloneNotSupportedException ex) { }
      }
    } else if (parRelation.getName().equals("Views")) {
      if (mViews != null) {
        try { lProxyCollection = (MetamodelCollection) mViews.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = getComponentState().getViewsCollection();
      }
    } else if (parRelation.getName().equals("Windows")) {
      if (mWindows != null) {
        try { lProxyCollection = (MetamodelCollection) mWindows.clone(); } catch (CloneNotSupportedException ex) { }
        lStateCollection = getComponentState().getWindowsCollection();
      }
    } else if (parRelation.getName().equals("ImplementedInterfaces")) {
      // Associations have no proxy field; the collection is rebuilt from the state on every call,
      // and only when the state reports at least one entry.
      if (getComponentState().hasImplementedInterface()) {
        lProxyCollection = _getImplementedInterfaces();
        lStateCollection = getComponentState().getImplementedInterfacesCollection();
      }
    } else if (parRelation.getName().equals("UsedModels")) {
      if (getComponentState().hasUsedModel()) {
        lProxyCollection = _getUsedModels();
        lStateCollection = getComponentState().getUsedModelsCollection();
      }
    } else if (parRelation.getName().equals("UsedUIELibraries")) {
      if (getComponentState().hasUsedUIELibrary()) {
        lProxyCollection = _getUsedUIELibraries();
        lStateCollection = getComponentState().getUsedUIELibrariesCollection();
      }
    }
    //
    // Add UnresolvableReferences to collection of resolved references
    //
    if (lStateCollection != null && lProxyCollection != null) {
      // Merge step. Placeholders go into ordered collections at the index their reference has in
      // the state, so positions match. Example: state [A, X, B, Y] with X and Y unresolvable and
      // resolved proxies [A, B]: X at index 1 gives [A, X, B], then Y at index 3 gives [A, X, B,
      // Y]. Unordered collections simply receive the placeholder.
      Iterator it = lStateCollection.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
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
   * Creates a hollow proxy: no state is attached until _injectState (loading) or _createState (new
   * object) supplies one. Name and package are assigned before the object registers itself with
   * the object cache manager and computes its aggregation key, so both steps see the final
   * identity.
   */
  public ComponentProxy(RootImpl parRoot, String parPackage, String parName) {
    super();
    _initialize(parRoot);
    _mName = parName;
    _mPackage = parPackage;
    // Registers with the same object cache manager that _injectState and the create methods query
    // through getMDOInstance.
    _mObjectCacheManager.registerMDOInstance(this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW marks that no state has been loaded; _reload skips such objects and _checkExistence
    // tests only them.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.COMPONENT;
  }

  /**
   * Double dispatch: only visitors of the component-aware visitor type receive visitComponent; any
   * other MetamodelVisitor is ignored without error.
   */
  public void accept(MetamodelVisitor parVisitor) {
    if (parVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) parVisitor).visitComponent(this);
    }
  }

  /**
   * Builds the initial state of a brand-new component and attaches it as _mState. Name and package
   * come from the proxy and the master language is the metamodel's current language. The data
   * state becomes NEW, which needsCommit treats as pending and _reload skips because nothing is on
   * disk to read.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ComponentState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    ((ComponentState)_mState).setPackage(_mPackage);
    ((ComponentState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
    // The version comes from the root object's type enumeration; for example, if that enumeration
    // reports 3 as its current version, a new component starts at version 3.
    RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
    ((ComponentState)_mState).setVersion(enumeration.getCurrentVersion());
    return _mState;
  }
  /**
   * Lists direct children after the superclass's own. Embedded children (accessibility info, usage
   * groups, usages, empty view, backend resources) are always included; children stored by
   * reference as separate main objects (interface, controllers, local interface, message pool,
   * views, windows) are added only when parIncludeMDOs is true.
   */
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
  /**
   * Returns the role under which parChild is held, or "" if it is not a child. Single roles carry
   * a "{1}" suffix and collection roles use the singular name; _removeChildObject and
   * _addChildObject switch on exactly these strings, and _unrefactor passes one from here to
   * there, so all three must stay aligned.
   */
  @Override
  public String _getAggregatedViaRole(DevelopmentObjectProxy parChild) {
    // Loads state first if needed, since the child fields are filled only by injection.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(parChild);
    // A non-empty role from the superclass takes precedence.
    if (!lRole.equals("")) {
      return lRole;
    }
    // Single children are matched by identity, collections by contains.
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
  //@@end

  //@@begin javadoc:_injectState(String, DevelopmentObjectState)
  //@@end
  @Override
  protected void _injectState(String pPath, DevelopmentObjectState pState)
  {
    //@@begin _injectState(String, DevelopmentObjectState)
    MetamodelCollection lCollection = null; // needed if collections are cloned
    // Holds each single child's new state or reference in turn. The method reconciles the existing
    // child proxies with pState one relation at a time; every child kept or created has its path
    // put into the MDO's children cache and its own state injected recursively.
    Object lObject; // needed for many subelements
    
    // The caches are invalidated before the new state is taken over
    cacheInvalidate();
    
    // The children cache was cleared just above, so only paths of children present in the new
    // state are re-entered by the cachePut calls below. _mState is assigned before calling super
    // so that super and every getComponentState() call below already see the new state.
    _mState = pState;
    super._injectState(pPath, pState);
    
        // Usages
    // Cardinality: 1
    if (mAccessibilityInfo != null)
    {
      // Embedded single child: the existing proxy is kept when the new state carries the same name
      // ignoring case, and is then re-injected; for example an old proxy named "AccessibilityInfo"
      // is reused for a new state named "accessibilityinfo". Otherwise the old proxy is deleted
      // unless still HOLLOW, and a new proxy is built from the new state, or the field is cleared.
      lObject = getComponentState().getAccessibilityInfo();
      if ( (lObject != null) == true && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mAccessibilityInfo.getName()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          // Cache key: the parent path plus "/AccessibilityInfo", or just "AccessibilityInfo" when
          // pPath is null, as on a top-level _load; nested injections pass the longer path down.
          String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
          (_getMDO()).cachePut(lPath, mAccessibilityInfo);
          mAccessibilityInfo._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mAccessibilityInfo._getDataState() != DataState.HOLLOW)
          mAccessibilityInfo._deleteInternal();
          
        // Reached after the old proxy was discarded: a non-null state gets a fresh proxy named
        // after it, a null state leaves the component without accessibility info.
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
          mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
          String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
          (_getMDO()).cachePut(lPath, mAccessibilityInfo);
          mAccessibilityInfo._injectState(lPath, lState);
        }
        else
          mAccessibilityInfo = null;
      }
    }
    else
    {
      // old state has been empty - create new child if non empty state
      if (getComponentState().getAccessibilityInfo() != null)
      {
        // No proxy existed before, so one is created whenever the new state contains this child.
        lObject = getComponentState().getAccessibilityInfo();
        DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
        mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
        String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
        (_getMDO()).cachePut(lPath, mAccessibilityInfo);
        mAccessibilityInfo._injectState(lPath, lState);
      }
    }
    
    // Cardinality: 1
    if (mComponentInterface != null)
    {
      // Referenced single child: the existing proxy is kept when the new reference equals its
      // current one. It is re-injected only when the stored object is itself a state; a plain
      // reference leaves the kept proxy untouched.
      lObject = getComponentState().getComponentInterface();
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mComponentInterface._getReference()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/ComponentInterface") : "ComponentInterface";
          (_getMDO()).cachePut(lPath, mComponentInterface);
          mComponentInterface._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mComponentInterface._getDataState() != DataState.HOLLOW)
          mComponentInterface._deleteInternal();
          
        if (lObject != null)
        {
          // Resolution of a changed reference: reuse the instance the object cache manager already
          // holds for this package, name and type, dropping its state first if it is no longer
          // valid, or create a new proxy; _checkExistence then settles validity before the proxy
          // is accepted.
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          ComponentInterfaceImplementationProxy lComponentInterface = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lComponentInterface == null)
            lComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lComponentInterface._isValid())
              lComponentInterface._dropState();
          // Runs on reused and new proxies alike, so a cached proxy whose state was just dropped
          // is checked again before it is trusted.
          lComponentInterface._checkExistence();
          if (lComponentInterface._isValid())
            mComponentInterface = lComponentInterface;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.ComponentInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // Dead reference: the field is cleared and the state keeps an UnresolvableReference
            // with the same package, name and type, so getRelationVariable later returns a
            // placeholder and the link is not lost from the state.
            mComponentInterface = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().setComponentInterface(lUnresolvableReference);
          }
        }
        else
          mComponentInterface = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getComponentInterface() != null)
      {
        // No proxy existed before; the reference is resolved exactly as in the changed-reference
        // case above, including the dead-reference handling.
        lObject = getComponentState().getComponentInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        ComponentInterfaceImplementationProxy lComponentInterface = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lComponentInterface == null)
          lComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lComponentInterface._isValid())
            lComponentInterface._dropState();
        lComponentInterface._checkExistence();
        if (lComponentInterface._isValid())
          mComponentInterface = lComponentInterface;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.ComponentInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mComponentInterface = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setComponentInterface(lUnresolvableReference);
        }
      }
    }
    
    // Compositions
    OrderedAggregationCollectionImpl lPreviousComponentUsageGroups = null;
    // Ordered embedded collection: a new collection is built in state order, while a snapshot of
    // the old one collects orphans. Example: old proxies {a, b, c} and new states {b, d} reuse b,
    // create d, and leave {a, c} in the snapshot for cleanup.
    OrderedAggregationCollectionImpl lOrderedComponentUsageGroups = null;
    if (mComponentUsageGroups != null)
    {
      try
      {
        // Snapshot clone, so removing reused entries below does not touch the live field, which
        // the lookups in the loop still read.
        lPreviousComponentUsageGroups = (OrderedAggregationCollectionImpl) mComponentUsageGroups.clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasComponentUsageGroup())
    {
      // handle CompUsageGroups
      lOrderedComponentUsageGroups = new OrderedAggregationCollectionImpl(this, "ComponentUsageGroups");
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getComponentUsageGroupsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ComponentUsageGroupState lState = (ComponentUsageGroupState) lIterator.next();
        ComponentUsageGroupProxy lProxy = null;
        if (mComponentUsageGroups != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (ComponentUsageGroupProxy) mComponentUsageGroups.getWithExactCase(lState.getNameToLower());
        }
        // A proxy found in the old collection is taken out of the snapshot; whatever remains there
        // after the loop has no state any more.
        if (lProxy == null)
          // we have never had a proxy
          lProxy = new ComponentUsageGroupProxy(_mRoot, lState.getName(), this);
        else
          // remove already added object so that we don't lose orphan items
          lPreviousComponentUsageGroups.remove(lProxy);
        // Appended in iteration order, so the rebuilt collection follows the order of the state
        // list.
        lOrderedComponentUsageGroups.add(lProxy);
        String lPath = pPath != null ? (pPath + "/ComponentUsageGroup:" + lState.getName()) : "ComponentUsageGroup:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
      // Replaces the old collection wholesale; reused proxies move over, orphans stay only in the
      // snapshot.
      mComponentUsageGroups = lOrderedComponentUsageGroups;
    }
    else
    {
      // state empty
      mComponentUsageGroups = null;
    }

    // cleanup old CompUsageGroups
    if (lPreviousComponentUsageGroups != null)
    {
      // Orphans that hold loaded state are deleted; HOLLOW ones had nothing loaded and are simply
      // dropped with the old collection.
      Iterator lIterator = lPreviousComponentUsageGroups.iterator();
      while (lIterator.hasNext() == true)
      {
        ComponentUsageGroupProxy lProxy = (ComponentUsageGroupProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        // Unordered embedded collection: unlike the groups above, the live mComponentUsages is
        // updated in place. New proxies are added to it as they are found, and leftovers in the
        // snapshot are deleted afterwards, or merely removed from the live collection when still
        // HOLLOW.
        AggregationCollectionImpl lPreviousComponentUsages = null;
    if (mComponentUsages != null)
    {
      try
      {
        lPreviousComponentUsages = (AggregationCollectionImpl) mComponentUsages.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasComponentUsage())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getComponentUsagesCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ComponentUsageState lState = (ComponentUsageState) lIterator.next();
        ComponentUsageProxy lProxy = null;
        if (mComponentUsages != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (ComponentUsageProxy) mComponentUsages.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
          // getComponentUsagesCollection creates the collection if it was null, so the first usage
          // needs no special case.
          getComponentUsagesCollection().add(lProxy); // register to collection
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousComponentUsages.remove(lProxy);

        // Each usage's cache path carries its name, for example "ComponentUsage:Main" at top level
        // or "parent/ComponentUsage:Main" when nested.
        String lPath = pPath != null ? (pPath + "/ComponentUsage:" + lState.getName()) : "ComponentUsage:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
    }
    else
    {
      // state empty
      mComponentUsages = null;
    }

    // cleanup old subelements
    if (lPreviousComponentUsages != null)
    {
      // When the new state has no usages the field is already null here, so HOLLOW leftovers need
      // no removal and only loaded ones are deleted.
      Iterator lIterator = lPreviousComponentUsages.iterator();
      while (lIterator.hasNext() == true)
      {
        ComponentUsageProxy lProxy = (ComponentUsageProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
        else if (mComponentUsages != null)
        {
          mComponentUsages.remove(lProxy);
        }
      }
    }

        // Referenced collection: existing controllers are looked up by package and name and,
        // unlike embedded children, are not re-injected. Unknown references are resolved through
        // the object cache manager as for single references; valid proxies join the live
        // collection, and dead ones are swapped in the state for unresolvable references.
        AggregationCollectionImpl lPreviousControllers = null;
    if (mControllers != null)
    {
      try
      {
        lPreviousControllers = (AggregationCollectionImpl) mControllers.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasController())
    {
      // handle subelements
      try
      {
        // A copy is iterated because the loop may remove and add entries of the state collection
        // itself when it meets a dead reference.
        lCollection = (MetamodelCollection) getComponentState().getControllersCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        ControllerProxy lProxy = null;
        if (mControllers != null) // if there existed a collection before we try to get out previous object from there
        {
          // The lookup key is package plus name, since createController accepts a package other
          // than the component's own.
          lProxy = (ControllerProxy) mControllers.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = (ControllerProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new ControllerProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          // Only a proxy that stayed valid after the existence check is registered; the reference
          // stays in the state either way, in resolvable or unresolvable form.
          if (lProxy._isValid())
            getControllersCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Controllers\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            // The reference is removed and an unresolvable one with the same package, name and
            // type is added, so the link survives in the state while no proxy is kept for it.
            getComponentState().getControllersCollection().remove(lReference);
            getComponentState().getControllersCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousControllers.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mControllers = null;
    }

    // cleanup old subelements
    if (lPreviousControllers != null)
    {
      // Same cleanup as for usages: loaded leftovers are deleted, HOLLOW ones are removed from the
      // live collection if it still exists.
      Iterator lIterator = lPreviousControllers.iterator();
      while (lIterator.hasNext() == true)
      {
        ControllerProxy lProxy = (ControllerProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
        else if (mControllers != null)
        {
          mControllers.remove(lProxy);
        }
      }
    }


    // Usages
    // Cardinality: 1
    if (mEmptyView != null)
    {
      // Embedded single child, reconciled exactly like AccessibilityInfo: the same name ignoring
      // case keeps and re-injects the proxy, anything else replaces or clears it.
      lObject = getComponentState().getEmptyView();
      if ( (lObject != null) == true && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mEmptyView.getName()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
          (_getMDO()).cachePut(lPath, mEmptyView);
          mEmptyView._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mEmptyView._getDataState() != DataState.HOLLOW)
          mEmptyView._deleteInternal();
          
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
          mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
          String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
          (_getMDO()).cachePut(lPath, mEmptyView);
          mEmptyView._injectState(lPath, lState);
        }
        else
          mEmptyView = null;
      }
    }
    else
    {
      // old state has been empty - create new child if non empty state
      if (getComponentState().getEmptyView() != null)
      {
        lObject = getComponentState().getEmptyView();
        DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
        mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
        String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
        (_getMDO()).cachePut(lPath, mEmptyView);
        mEmptyView._injectState(lPath, lState);
      }
    }
    
    // Cardinality: 1
    if (mLocalInterface != null)
    {
      // Referenced single child, reconciled like ComponentInterface: an equal reference keeps the
      // proxy, a changed one is resolved through the cache, and a dead one becomes an unresolvable
      // reference in the state.
      lObject = getComponentState().getLocalInterface();
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mLocalInterface._getReference()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/LocalInterface") : "LocalInterface";
          (_getMDO()).cachePut(lPath, mLocalInterface);
          mLocalInterface._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mLocalInterface._getDataState() != DataState.HOLLOW)
          mLocalInterface._deleteInternal();
          
        if (lObject != null)
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          LocalComponentInterfaceProxy lLocalInterface = (LocalComponentInterfaceProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lLocalInterface == null)
            lLocalInterface = new LocalComponentInterfaceProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lLocalInterface._isValid())
              lLocalInterface._dropState();
          lLocalInterface._checkExistence();
          if (lLocalInterface._isValid())
            mLocalInterface = lLocalInterface;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.LocalInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            mLocalInterface = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().setLocalInterface(lUnresolvableReference);
          }
        }
        else
          mLocalInterface = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getLocalInterface() != null)
      {
        lObject = getComponentState().getLocalInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        LocalComponentInterfaceProxy lLocalInterface = (LocalComponentInterfaceProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lLocalInterface == null)
          lLocalInterface = new LocalComponentInterfaceProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lLocalInterface._isValid())
            lLocalInterface._dropState();
        lLocalInterface._checkExistence();
        if (lLocalInterface._isValid())
          mLocalInterface = lLocalInterface;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.LocalInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mLocalInterface = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setLocalInterface(lUnresolvableReference);
        }
      }
    }
    
    // Cardinality: 1
    if (mMessagePool != null)
    {
      // Message pool reference, reconciled like ComponentInterface and LocalInterface.
      lObject = getComponentState().getMessagePool();
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mMessagePool._getReference()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/MessagePool") : "MessagePool";
          (_getMDO()).cachePut(lPath, mMessagePool);
          mMessagePool._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mMessagePool._getDataState() != DataState.HOLLOW)
          mMessagePool._deleteInternal();
          
        if (lObject != null)
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          MessagePoolProxy lMessagePool = (MessagePoolProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lMessagePool == null)
            lMessagePool = new MessagePoolProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lMessagePool._isValid())
              lMessagePool._dropState();
          lMessagePool._checkExistence();
          if (lMessagePool._isValid())
            mMessagePool = lMessagePool;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.MessagePool\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            mMessagePool = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().setMessagePool(lUnresolvableReference);
          }
        }
        else
          mMessagePool = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getMessagePool() != null)
      {
        lObject = getComponentState().getMessagePool();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        MessagePoolProxy lMessagePool = (MessagePoolProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lMessagePool == null)
          lMessagePool = new MessagePoolProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lMessagePool._isValid())
            lMessagePool._dropState();
        lMessagePool._checkExistence();
        if (lMessagePool._isValid())
          mMessagePool = lMessagePool;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.MessagePool\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mMessagePool = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setMessagePool(lUnresolvableReference);
        }
      }
    }
    
    // Compositions
    OrderedAggregationCollectionImpl lPreviousUsedBackendResources = null;
    // Backend resources are ordered embedded children and are rebuilt exactly like the usage
    // groups: a fresh ordered collection in state order, plus a snapshot for orphans.
    OrderedAggregationCollectionImpl lOrderedUsedBackendResources = null;
    if (mUsedBackendResources != null)
    {
      try
      {
        lPreviousUsedBackendResources = (OrderedAggregationCollectionImpl) mUsedBackendResources.clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasUsedBackendResource())
    {
      // handle UsedBackendResources
      lOrderedUsedBackendResources = new OrderedAggregationCollectionImpl(this, "UsedBackendResources");
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getUsedBackendResourcesCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        BackendResourceState lState = (BackendResourceState) lIterator.next();
        BackendResourceProxy lProxy = null;
        if (mUsedBackendResources != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (BackendResourceProxy) mUsedBackendResources.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          // we have never had a proxy
          lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
        else
          // remove already added object so that we don't lose orphan items
          lPreviousUsedBackendResources.remove(lProxy);
        lOrderedUsedBackendResources.add(lProxy);
        String lPath = pPath != null ? (pPath + "/UsedBackendResource:" + lState.getName()) : "UsedBackendResource:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
      mUsedBackendResources = lOrderedUsedBackendResources;
    }
    else
    {
      // state empty
      mUsedBackendResources = null;
    }

    // cleanup old UsedBackendResources
    if (lPreviousUsedBackendResources != null)
    {
      Iterator lIterator = lPreviousUsedBackendResources.iterator();
      while (lIterator.hasNext() == true)
      {
        BackendResourceProxy lProxy = (BackendResourceProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        // Views are references, reconciled like controllers: look up by package and name, resolve
        // unknown references, swap dead ones for unresolvable references, then clean up leftovers.
        AggregationCollectionImpl lPreviousViews = null;
    if (mViews != null)
    {
      try
      {
        lPreviousViews = (AggregationCollectionImpl) mViews.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasView())
    {
      // handle subelements
      try
      {
        // A copy is iterated because dead references are replaced in the state collection inside
        // the loop.
        lCollection = (MetamodelCollection) getComponentState().getViewsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        ViewProxy lProxy = null;
        if (mViews != null) // if there existed a collection before we try to get out previous object from there
        {
          lProxy = (ViewProxy) mViews.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = (ViewProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new ViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          if (lProxy._isValid())
            getViewsCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Views\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().getViewsCollection().remove(lReference);
            getComponentState().getViewsCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousViews.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mViews = null;
    }

    // cleanup old subelements
    if (lPreviousViews != null)
    {
      Iterator lIterator = lPreviousViews.iterator();
      while (lIterator.hasNext() == true)
      {
        ViewProxy lProxy = (ViewProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
        else if (mViews != null)
        {
          mViews.remove(lProxy);
        }
      }
    }

        // Windows follow the same reference scheme as controllers and views.
        AggregationCollectionImpl lPreviousWindows = null;
    if (mWindows != null)
    {
      try
      {
        lPreviousWindows = (AggregationCollectionImpl) mWindows.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasWindow())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getWindowsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        WindowProxy lProxy = null;
        if (mWindows != null) // if there existed a collection before we try to get out previous object from there
        {
          lProxy = (WindowProxy) mWindows.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = (WindowProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new WindowProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          if (lProxy._isValid())
            getWindowsCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Windows\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().getWindowsCollection().remove(lReference);
            getComponentState().getWindowsCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousWindows.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mWindows = null;
    }

    // cleanup old subelements
    if (lPreviousWindows != null)
    {
      Iterator lIterator = lPreviousWindows.iterator();
      while (lIterator.hasNext() == true)
      {
        WindowProxy lProxy = (WindowProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
        else if (mWindows != null)
        {
          mWindows.remove(lProxy);
        }
      }
    }


    
    // All relations now mirror pState, so the proxy is marked SYNCED; a SYNCED proxy reports
    // nothing to commit through needsCommit unless its text pool changed.
    _setDataState(DataState.SYNCED);
    
    //@@end
  }



  /*========================================================================*
   *                                                                        *
   *                     M E T H O D S   ( M I S C )                        *
   *                                                                        *
   *========================================================================*/

  @Override
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Clipboard variant of injection: builds the whole child tree from pasted states instead of
    // reconciling with existing proxies, then marks the object NEW. _mState is set first so
    // getComponentState() below reads the pasted state.
    _mState = state;
    // The language state is keyed by the state object itself; when found it becomes this object's
    // text pool and is removed from the map, so it is not applied a second time.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null)
    {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      languageStates.remove(state);
    }
    // The superclass injection runs after the text pool is attached and before any child proxy is
    // created.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;


    // Embedded children are built directly from the states nested inside the component state.
    if(getComponentState().getAccessibilityInfo() != null) {
        Object lObject = getComponentState().getAccessibilityInfo();
        DevelopmentObjectState lState =  (DevelopmentObjectState)lObject;
        mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
        mAccessibilityInfo._injectStateFromClipboard(lState, objectStates, languageStates,
         sourcePathIdentifier);
    }

    // Referenced children: unresolvable references are skipped, so no proxy is created for them.
    // For the others a file path is computed from the locator, package, name, type and the source
    // path identifier; a null path aborts the paste with a CreateException.
    if(getComponentState().getComponentInterface() != null) {
        Object lObject = getComponentState().getComponentInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION, sourcePathIdentifier);
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for ComponentInterfaceImplementation \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mComponentInterface = new ComponentInterfaceImplementationProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mComponentInterface.setAbsolutePath(lAbsolutePath);
          // objectStates maps a reference string to the pasted state of that main object, which is
          // how the child receives its own content.
          mComponentInterface._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    // Groups are added in state order, keeping the proxy list and the state list aligned by
    // position.
    if(getComponentState().hasComponentUsageGroup()) {
        Iterator it = getComponentState().getComponentUsageGroupsCollection().iterator();
        while(it.hasNext()) {
           ComponentUsageGroupState lState = (ComponentUsageGroupState)it.next();
           ComponentUsageGroupProxy lProxy = new ComponentUsageGroupProxy( _mRoot, lState.getName(), this );
           getComponentUsageGroupsCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    if(getComponentState().hasComponentUsage()) {
        Iterator it = getComponentState().getComponentUsagesCollection().iterator();
        while(it.hasNext()) {
           ComponentUsageState lState = (ComponentUsageState)it.next();
           ComponentUsageProxy lProxy = new ComponentUsageProxy( _mRoot, lState.getName(), this );
           getComponentUsagesCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    // Controllers, views and windows follow the referenced scheme above: skip unresolvable
    // references, compute the path, create and add the proxy, then inject its state from
    // objectStates.
    if(getComponentState().hasController()) {
        Iterator it = getComponentState().getControllersCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for Controller \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             ControllerProxy lProxy = new ControllerProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getControllersCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }

    if(getComponentState().getEmptyView() != null) {
        Object lObject = getComponentState().getEmptyView();
        DevelopmentObjectState lState =  (DevelopmentObjectState)lObject;
        mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
        mEmptyView._injectStateFromClipboard(lState, objectStates, languageStates,
         sourcePathIdentifier);
    }

    if(getComponentState().getLocalInterface() != null) {
        Object lObject = getComponentState().getLocalInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for LocalComponentInterface \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mLocalInterface = new LocalComponentInterfaceProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mLocalInterface.setAbsolutePath(lAbsolutePath);
          mLocalInterface._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    if(getComponentState().getMessagePool() != null) {
        Object lObject = getComponentState().getMessagePool();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
        if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
          if(lAbsolutePath == null) {
             String lMessage = "could not get a valid path for MessagePool \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
             if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
             throw new CreateException(exceptionMessage(lMessage));
          }

          mMessagePool = new MessagePoolProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
          mMessagePool.setAbsolutePath(lAbsolutePath);
          mMessagePool._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
        }
    }

    if(getComponentState().hasUsedBackendResource()) {
        Iterator it = getComponentState().getUsedBackendResourcesCollection().iterator();
        while(it.hasNext()) {
           BackendResourceState lState = (BackendResourceState)it.next();
           BackendResourceProxy lProxy = new BackendResourceProxy( _mRoot, lState.getName(),  this );
           getUsedBackendResourcesCollection().add(lProxy);
           lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier );
        }
    }

    if(getComponentState().hasView()) {
        Iterator it = getComponentState().getViewsCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.VIEW, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for View \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             ViewProxy lProxy = new ViewProxy( _mRoot, lReference.getMDOPackage(),  lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getViewsCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }

    if(getComponentState().hasWindow()) {
        Iterator it = getComponentState().getWindowsCollection().iterator();
        while(it.hasNext()) {
           Object lObject = it.next();
           ReferenceManager.Reference lReference = (ReferenceManager.Reference)lObject;
           if(!(lReference instanceof ReferenceManager.UnresolvableReference)) {
             MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
             if(lAbsolutePath == null) {
                String lMessage = "could not get a valid path for Window \""+lReference.getMDOPackage()+"."+lReference.getMDOName()+"\" (path too long?)";
                if(sLocation.beError()) sCategoryMisc.errorT(sLocation,"_injectStateFromClipboard()", lMessage);
                throw new CreateException(exceptionMessage(lMessage));
             }

             WindowProxy lProxy = new WindowProxy( _mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this );
             lProxy.setAbsolutePath(lAbsolutePath);
             getWindowsCollection().add(lProxy);
             lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
           }
        }
    }


    // The pasted object has not been saved yet, so it becomes NEW and needsCommit reports it.
    _setDataState(DataState.NEW);
  }


	/**
	 * Pastes children from objectStatesOrdered into this component. Each state whose exact class
	 * matches a relation of this class is turned into a proxy, linked into both the proxy field
	 * and the component state, injected, announced and removed from the list; states no branch
	 * handles go to the superclass afterwards. A failure aborts with a CreateException after
	 * deleting the proxy being pasted, while children pasted earlier in the same call stay in
	 * place. The created proxies are returned.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
			ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Write access is needed before any field or state changes; any failure to get it is
			// rethrown as a CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		// Collects the proxies created here; the superclass's results are appended at the end.
		ArrayList lResult = new ArrayList();

		//-- aggregation not owned by this class: delegate to super-class --//
		if (aggregation != null && !_getMetaClass()._getAggregations().contains(aggregation))
			return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier);

		// Set when at least one child was pasted, so MODIFIED is set once after the loop rather
		// than per child.
		boolean lModified = false;

		//-- inject pasted sub-objects --//
		Iterator it = objectStatesOrdered.iterator();
		// Successful branches call it.remove(), so the list shrinks to the states this class could
		// not place.
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

			// Exact class comparison: a subclass of one of these state classes matches no branch
			// here and is left for the superclass.
			if (lState.getClass() == AccessibilityInfoState.class)
			{
				//-- check aggregation multiplicity --//
				if (hasAccessibilityInfo())
				{
					// Single-valued relation: pasting a second accessibility info fails instead of
					// replacing the first.
					String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				// The field and the component state point at the new child before its own
				// injection runs; if that injection throws, the child is deleted and the exception
				// propagates.
				AccessibilityInfoProxy lProxy = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
				mAccessibilityInfo = lProxy;
				getComponentState().setAccessibilityInfo((AccessibilityInfoState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				// Removed only after injection succeeded, so a failure leaves the state in the
				// list.
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					// Events are sent only after the child is fully injected: first the sub-object
					// creation on this parent, then the creation on the child itself.
					_notifySubObjectCreated("AccessibilityInfo", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentInterfaceImplementationState.class)
			{
				// Main-object child: its package comes from its own state, not from this
				// component.
				String lPackage = ((ComponentInterfaceImplementationState) lState).getPackage();
				String lName = lState.getName();

				// The cached instance for the same identity is looked up before the existence
				// check, so a DELETED one can be handed over below.
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION))
				{
					// Any existing object of this type with the same package and name blocks the
					// paste.
					String lMessage = "ComponentInterfaceImplementation \"" + lPackage + "." + lName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION, sourcePathIdentifier);
				// Path computation follows the conflict check and cache cleanup; the paste's
				// source path identifier is one of its inputs, and a null result, which the
				// message attributes to a path that may be too long, aborts.
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for ComponentInterfaceImplementation \"" + lPackage + "."
					+ lName + "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				ComponentInterfaceImplementationProxy lProxy = new ComponentInterfaceImplementationProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mComponentInterface = lProxy;
				// The component state stores only the new child's reference, matching how
				// injection later reads this slot.
				getComponentState().setComponentInterface(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				// The pasted main object takes over this component's MDO version.
				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentInterface", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentUsageGroupState.class) { 
				//-- check name conflict --//
				if (hasComponentUsageGroup(lState.getName()))
				{
					// Usage groups are unique by name; a duplicate aborts the whole paste.
					String lMessage = "ComponentUsageGroup \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				ComponentUsageGroupProxy lProxy = new ComponentUsageGroupProxy(_mRoot, lState.getName(), this);
				// Appended to both the proxy list and the state list, keeping them aligned by
				// position.
				getComponentUsageGroupsCollection().add(lProxy);
				getComponentState().getComponentUsageGroupsCollection().add((ComponentUsageGroupState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ComponentUsageState.class) { 
				//-- check name conflict --//
				if (hasComponentUsage(lState.getName()))
				{
					String lMessage = "ComponentUsage \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				ComponentUsageProxy lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
				getComponentUsagesCollection().add(lProxy);
				getComponentState().getComponentUsagesCollection().add((ComponentUsageState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ComponentUsages", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ControllerState.class)
			{
				// Controllers are pasted like the component interface: conflict check, hand-over
				// of a DELETED cached instance, path computation, linking the reference,
				// injection, then the version.
				String lPackage = ((ControllerState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.CONTROLLER);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.CONTROLLER))
				{
					String lMessage = "Controller \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for Controller \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				ControllerProxy lProxy = new ControllerProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getControllersCollection().add(lProxy);
				getComponentState().getControllersCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Controllers", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == EmptyViewState.class)
			{
				//-- check aggregation multiplicity --//
				if (hasEmptyView())
				{
					// A second empty view is rejected like a second accessibility info.
					String lMessage = "\"EmptyView\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				EmptyViewProxy lProxy = new EmptyViewProxy(_mRoot, lState.getName(), this);
				mEmptyView = lProxy;
				getComponentState().setEmptyView((EmptyViewState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("EmptyView", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == LocalComponentInterfaceState.class)
			{
				// Local interface, pasted like the component interface.
				String lPackage = ((LocalComponentInterfaceState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE))
				{
					String lMessage = "LocalComponentInterface \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for LocalComponentInterface \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				LocalComponentInterfaceProxy lProxy = new LocalComponentInterfaceProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mLocalInterface = lProxy;
				getComponentState().setLocalInterface(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("LocalInterface", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == MessagePoolState.class)
			{
				// Message pool, pasted like the component interface.
				String lPackage = ((MessagePoolState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.MESSAGEPOOL);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.MESSAGEPOOL))
				{
					String lMessage = "MessagePool \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for MessagePool \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				MessagePoolProxy lProxy = new MessagePoolProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				mMessagePool = lProxy;
				getComponentState().setMessagePool(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("MessagePool", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == BackendResourceState.class) { 
				//-- check name conflict --//
				if (hasUsedBackendResource(lState.getName()))
				{
					// Backend resources are embedded and pasted like usage groups, appended at the
					// end of both lists.
					String lMessage = "BackendResource \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				//-- create proxy instance --//
				BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
				getUsedBackendResourcesCollection().add(lProxy);
				getComponentState().getUsedBackendResourcesCollection().add((BackendResourceState) lState);
				//-- inject state into proxy instance --//
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}
				//-- remove it from the state list --//
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("UsedBackendResources", lProxy);
					lProxy._notifyObjectCreated();
				}

				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == ViewState.class)
			{
				// Views and windows follow the controller branch.
				String lPackage = ((ViewState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.VIEW);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.VIEW))
				{
					String lMessage = "View \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.VIEW, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for View \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				ViewProxy lProxy = new ViewProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getViewsCollection().add(lProxy);
				getComponentState().getViewsCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Views", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
			else if (lState.getClass() == WindowState.class)
			{
				String lPackage = ((WindowState) lState).getPackage();
				String lName = lState.getName();

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", lPackage, lName,
						WebDynproMDOEnum.WINDOW);

				//-- check for name conflict --//
				if (_mMetamodel.objectExists(lPackage, lName, WebDynproMDOEnum.WINDOW))
				{
					String lMessage = "Window \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(lMessage);
				}

				//-- remove deleted object from cache --//
				if (lObject != null && lObject._getDataState() == DataState.DELETED)
					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);

				//-- compute path for new object --//
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage,
						lName, WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
				if (lAbsolutePath == null)
				{
					String lMessage = "could not get a valid path for Window \"" + lPackage + "." + lName
					+ "\" (path too long?)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}

				WindowProxy lProxy = new WindowProxy(_mRoot, lPackage, lName, this);
				lProxy.setAbsolutePath(lAbsolutePath);
				getWindowsCollection().add(lProxy);
				getComponentState().getWindowsCollection().add(lProxy._getReference());
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					//-- revert on error --//
					lProxy._deleteInternal();

					//-- throw exception --//
					throw ex;
				}

				MDOVersionService.setMDOVersion(lProxy, this._getMDO().getVersion(), true);
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("Windows", lProxy);
					lProxy._notifyObjectCreated();
				}


				//-- defer update of modification-date, --//
				//-- since new sub-object has already been injected --//
				lModified = true;

				//-- return created object to caller --//
				lResult.add(lProxy);

			}
		}
		// One MODIFIED mark covers all children pasted in this call.
		if (lModified)
			_setDataState(DataState.MODIFIED);

		//-- pass remaining states to super-class --//
		if (!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));

		return lResult;
	}


    /**
     * Called after a child was renamed or moved so that its key changed. The first relation
     * holding the child is updated and the method returns: single referenced slots get the child's
     * new reference, embedded collections re-key both the proxy collection and the state
     * collection, and referenced collections replace the state entry stored under
     * oldAggregationKey. Each update takes write access and marks this object MODIFIED.
     */
    @Override
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
        
        if (mComponentInterface == childObject) {
            this._prepareForModify();
            this.getComponentState().setComponentInterface(childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        // updateKey re-files the child under its new key in the proxy collection and its state in
        // the state collection.
        if (mComponentUsageGroups != null && mComponentUsageGroups.contains(childObject)) {
            this._prepareForModify();
            mComponentUsageGroups.updateKey(childObject);
            this.getComponentState().getComponentUsageGroupsCollection().updateKey(childObject._getState());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mComponentUsages != null && mComponentUsages.contains(childObject)) {
            this._prepareForModify();
            mComponentUsages.updateKey(childObject);
            this.getComponentState().getComponentUsagesCollection().updateKey(childObject._getState());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        // The state holds references, so the old entry, found by oldAggregationKey, is replaced
        // with the child's current reference.
        if (mControllers != null && mControllers.contains(childObject)) {
            this._prepareForModify();
            mControllers.updateKey(childObject);
            this.getComponentState().getControllersCollection().replace(oldAggregationKey, childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mLocalInterface == childObject) {
            this._prepareForModify();
            this.getComponentState().setLocalInterface(childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mMessagePool == childObject) {
            this._prepareForModify();
            this.getComponentState().setMessagePool(childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mUsedBackendResources != null && mUsedBackendResources.contains(childObject)) {
            this._prepareForModify();
            mUsedBackendResources.updateKey(childObject);
            this.getComponentState().getUsedBackendResourcesCollection().updateKey(childObject._getState());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mViews != null && mViews.contains(childObject)) {
            this._prepareForModify();
            mViews.updateKey(childObject);
            this.getComponentState().getViewsCollection().replace(oldAggregationKey, childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
        if (mWindows != null && mWindows.contains(childObject)) {
            this._prepareForModify();
            mWindows.updateKey(childObject);
            this.getComponentState().getWindowsCollection().replace(oldAggregationKey, childObject._getReference());
            this._setDataState(DataState.MODIFIED);
            return;
        }
    }
    
    /**
     * Detaches a child given the role string from _getAggregatedViaRole. Single roles clear the
     * field and the state slot; collection roles remove the child from both lists, set the field
     * to null once it empties and free the state collection, so later has checks on the state
     * report none. Example: removing the last window leaves mWindows null and frees the windows
     * collection. An unmatched role still marks the object MODIFIED.
     */
    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        this._prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("AccessibilityInfo{1}")) {
            this.mAccessibilityInfo = null;
            this.getComponentState().setAccessibilityInfo(null);
        } else if (roleName.equals("ComponentInterface{1}")) {
            this.mComponentInterface = null;
            this.getComponentState().setComponentInterface(null);
        } else if (roleName.equals("ComponentUsageGroup")) {
            if (this.mComponentUsageGroups != null) {
                this.mComponentUsageGroups.remove(object);
                if (this.mComponentUsageGroups.isEmpty()) {
                    this.mComponentUsageGroups = null;
                }
            }
            // Embedded children are removed from the state by their own state object; referenced
            // ones below are removed by their reference.
            this.getComponentState().getComponentUsageGroupsCollection().remove((ComponentUsageGroupState) object._getState());
            if (this.getComponentState().getComponentUsageGroupsCollection().isEmpty()) {
                this.getComponentState().freeComponentUsageGroupsCollection();
            }
        } else if (roleName.equals("ComponentUsage")) {
            if (this.mComponentUsages != null) {
                this.mComponentUsages.remove(object);
                if (this.mComponentUsages.isEmpty()) {
                    this.mComponentUsages = null;
                }
            }
            this.getComponentState().getComponentUsagesCollection().remove((ComponentUsageState) object._getState());
            if (this.getComponentState().getComponentUsagesCollection().isEmpty()) {
                this.getComponentState().freeComponentUsagesCollection();
            }
        } else if (roleName.equals("Controller")) {
            if (this.mControllers != null) {
                this.mControllers.remove(object);
                if (this.mControllers.isEmpty()) {
                    this.mControllers = null;
                }
            }
            this.getComponentState().getControllersCollection().remove(object._getReference());
            if (this.getComponentState().getControllersCollection().isEmpty()) {
                this.getComponentState().freeControllersCollection();
            }
        } else if (roleName.equals("EmptyView{1}")) {
            this.mEmptyView = null;
            this.getComponentState().setEmptyView(null);
        } else if (roleName.equals("LocalInterface{1}")) {
            this.mLocalInterface = null;
            this.getComponentState().setLocalInterface(null);
        } else if (roleName.equals("MessagePool{1}")) {
            this.mMessagePool = null;
            this.getComponentState().setMessagePool(null);
        } else if (roleName.equals("UsedBackendResource")) {
            if (this.mUsedBackendResources != null) {
                this.mUsedBackendResources.remove(object);
                if (this.mUsedBackendResources.isEmpty()) {
                    this.mUsedBackendResources = null;
                }
            }
            this.getComponentState().getUsedBackendResourcesCollection().remove((BackendResourceState) object._getState());
            if (this.getComponentState().getUsedBackendResourcesCollection().isEmpty()) {
                this.getComponentState().freeUsedBackendResourcesCollection();
            }
        } else if (roleName.equals("View")) {
            if (this.mViews != null) {
                this.mViews.remove(object);
                if (this.mViews.isEmpty()) {
                    this.mViews = null;
                }
            }
            this.getComponentState().getViewsCollection().remove(object._getReference());
            if (this.getComponentState().getViewsCollection().isEmpty()) {
                this.getComponentState().freeViewsCollection();
            }
        } else if (roleName.equals("Window")) {
            if (this.mWindows != null) {
                this.mWindows.remove(object);
                if (this.mWindows.isEmpty()) {
                    this.mWindows = null;
                }
            }
            this.getComponentState().getWindowsCollection().remove(object._getReference());
            if (this.getComponentState().getWindowsCollection().isEmpty()) {
                this.getComponentState().freeWindowsCollection();
            }
        }
        this._setDataState(DataState.MODIFIED);
    }

    /**
     * Counterpart of _removeChildObject: attaches an existing child under the given role, writing
     * its state (embedded roles) or its reference (referenced roles) into the component state and
     * the proxy into the field or into a collection that is created if needed. _unrefactor calls
     * this on the previous parent with the role it read before detaching.
     */
    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        this._prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("AccessibilityInfo{1}")) {
            this.mAccessibilityInfo = (AccessibilityInfoProxy) object;
            this.getComponentState().setAccessibilityInfo((AccessibilityInfoState) mAccessibilityInfo._getState());
        } else if (roleName.equals("ComponentInterface{1}")) {
            this.mComponentInterface = (ComponentInterfaceImplementationProxy) object;
            this.getComponentState().setComponentInterface(mComponentInterface._getReference());
        } else if (roleName.equals("ComponentUsageGroup")) {
            this.getComponentUsageGroupsCollection().add(object);
            this.getComponentState().getComponentUsageGroupsCollection().add((ComponentUsageGroupState) object._getState());
        } else if (roleName.equals("ComponentUsage")) {
            this.getComponentUsagesCollection().add(object);
            this.getComponentState().getComponentUsagesCollection().add((ComponentUsageState) object._getState());
        } else if (roleName.equals("Controller")) {
            this.getControllersCollection().add(object);
            this.getComponentState().getControllersCollection().add(object._getReference());
        } else if (roleName.equals("EmptyView{1}")) {
            this.mEmptyView = (EmptyViewProxy) object;
            this.getComponentState().setEmptyView((EmptyViewState) mEmptyView._getState());
        } else if (roleName.equals("LocalInterface{1}")) {
            this.mLocalInterface = (LocalComponentInterfaceProxy) object;
            this.getComponentState().setLocalInterface(mLocalInterface._getReference());
        } else if (roleName.equals("MessagePool{1}")) {
            this.mMessagePool = (MessagePoolProxy) object;
            this.getComponentState().setMessagePool(mMessagePool._getReference());
        } else if (roleName.equals("UsedBackendResource")) {
            this.getUsedBackendResourcesCollection().add(object);
            this.getComponentState().getUsedBackendResourcesCollection().add((BackendResourceState) object._getState());
        } else if (roleName.equals("View")) {
            this.getViewsCollection().add(object);
            this.getComponentState().getViewsCollection().add(object._getReference());
        } else if (roleName.equals("Window")) {
            this.getWindowsCollection().add(object);
            this.getComponentState().getWindowsCollection().add(object._getReference());
        }
        this._setDataState(DataState.MODIFIED);
    }
    
    /**
     * Sets the component version kept in the state. An equal value returns without marking or
     * notifying; otherwise the object becomes MODIFIED and, with eventing on, listeners receive
     * old and new values as strings, for example "2" and "3".
     */
    public void setVersion(int version)
    {
        this._prepareForModify();
        
        int oldVersion = this.getComponentState().getVersion();
        if (oldVersion == version) {
            return;
        }
        this.getComponentState().setVersion(version);
        this._setDataState(DataState.MODIFIED);
        
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }
    
    /**
     * Loads the state if needed before reading the version.
     */
    public int getVersion()
    {
        this._prepareForRead();
        return this.getComponentState().getVersion();
    }    
    
    /**
     * Read straight from the state without preparing for read, so a state must already be
     * attached.
     */
    public String _getMetamodelRelease()
    {
        return this.getComponentState()._getMetamodelRelease();
    }
    
    public String _getMetamodelVersion()
    {
        return this.getComponentState()._getMetamodelVersion();
    }
    
    public String _getMetamodelTimestamp()
    {
        return this.getComponentState()._getMetamodelTimestamp();
    }
    
    /**
     * Returns the MDOPath object itself; getAbsolutePath returns its string form and locates it
     * lazily.
     */
    public MDOPath _getAbsolutePath()
    {
        return _mAbsolutePath;
    }
    
    /**
     * Once set, getAbsolutePath uses this path without consulting the locator or the archive
     * manager.
     */
    public void setAbsolutePath(MDOPath path)
    {
        _mAbsolutePath = path;
    }
    
    public SourcePathIdentifier getSourcePathIdentifier()
    {
        return _mSourcePathIdentifier;
    }
    
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
    {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }
    
    /**
     * Turns a HOLLOW proxy whose file does not exist into INVALID. _injectState calls
     * _checkExistence on the children it resolves and accepts only those that remain valid.
     */
    public void _checkExistence()
    {
        // Only a never-loaded object is tested, so a NEW or modified object is not made INVALID
        // just because no file exists yet.
        if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
            _setDataState(DataState.INVALID);
        }
    }

    public String getPackage()
    {
        return _mPackage;
    }
    
    /**
     * Lowercases with Locale.ENGLISH so the result does not depend on the default locale, whose
     * rules could, as under Turkish, map "I" to a dotless i.
     */
    public String getPackageToLower()
    {
        if (_mPackageToLower == null) {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        
        return _mPackageToLower;
    }

    /**
     * Builds the lowercase "package.name" key once; for example package "Com.Demo" with a
     * lowercase name "comp" gives "com.demo.comp". setPackage clears it.
     */
    public String getMdoKey()
    {
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }

        return _mMdoKey;
    }

    /**
     * Updates the package on the proxy and in the state and clears both derived caches so
     * getPackageToLower and getMdoKey recompute.
     */
    public void setPackage(String newPackage)
    {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getComponentState().setPackage(newPackage);
    }

    /**
     * A null or empty package yields the bare name, for example "Comp"; otherwise package "pkg"
     * and name "Comp" give "pkg.Comp".
     */
    public String getQualifiedName()
    {
        if (_mPackage == null || _mPackage.length() <= 0) {
            return _mName;
        }
        
        return _mPackage + "." + _mName;
    }
    
    /**
     * Re-reads the file under the metamodel lock. HOLLOW objects have nothing loaded, NEW ones
     * nothing saved, and CANCELLED ones are skipped as well; any other state triggers _load.
     */
    public void _reload()
        throws LoadException
    {
        synchronized (_mMetamodel) {
            
            if (_getDataState() == DataState.HOLLOW || _getDataState() == DataState.NEW || _getDataState() == DataState.CANCELLED) {
                return;
            }
            
            _load();
        }
    }

    public void _load()
        throws LoadException
    {
        // Injects with a null path, so children cache keys start at this object, for example
        // "EmptyView" rather than a nested path; the file's timestamp is recorded afterwards as
        // last modified.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }
                
    /**
     * Writes the object through the filesystem service after _prepareForSave and records the new
     * file timestamp.
     */
    public void _save()
        throws SaveException
    {
        this._prepareForSave();
        _mFilesystemService.saveMDO(this);
        this.setLastModified(_mFilesystemService.getLastModified(this));
        
        // After a successful write, every object returned by iterator(false, false, true) is
        // marked SYNCED, since its in-memory state now matches what was saved.
        MetamodelIterator it = this.iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
        }
    }
    
    /**
     * Undoes the refactoring of this <code>DevelopmentObjectProxy</code> using the information
     * provided by the <code>MDORefactoringHistoryEntryImpl</code> object.
     * 
     * @param historyEntry The history entry that helps restoring the previous 
     *                      refactoring situation.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
    {
        // The old reference string and aggregation key are captured first because both derive from
        // the name and package that are about to change.
        String lOldReferenceString = ((ReferenceManager.Reference)this._getKey()).toReferenceString();
        
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        
        // When the history entry names a different parent, the object is detached from the current
        // one now and reattached under the same role at the end.
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
        if (lPreviousParent != this._mParent) {
            lRoleName = this._mParent._getAggregatedViaRole(this);
            this._mParent._removeChildObject(this, lRoleName);
        }
        
        // Keys of the iterated objects are cleared so they are recomputed from the restored name
        // and package.
        MetamodelIterator it = this.iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._clearKey();
        }

        this._mName = historyEntry.getName();
        this._mState.setName(this._mName);
        // setPackage also clears the cached lowercase package and MDO key.
        this.setPackage(historyEntry.getPackage());
        
        this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        this._mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        // The owner is told about the key change only when the parent stays the same; with no
        // parent the root is informed instead. A parent change is covered by the detach and
        // reattach.
        if (!lOldAggregationKey.equals(this._mAggregationKey) && lPreviousParent == this._mParent) {
            if (this._mParent == null) {
                ((RootImpl)this.getRoot())._childObjectRefactored(this);
            } else {
                this._mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }
        
        // Reattaches under the role read before detaching and points _mParent back at the previous
        // parent.
        if (lPreviousParent != this._mParent) {
            lPreviousParent._addChildObject(this, lRoleName);
            this._mParent = lPreviousParent;
        }
    }
    
    /**
     * Exports the object to the given source path through the filesystem service.
     */
    public void exportToFilesystem(String sourcePath)
        throws SaveException
    {
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    public void exportToWriter(OutputStreamWriter writer)
        throws SaveException
    {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    /**
     * A commit without ticket is refused in secure mode with a SecurityException; otherwise it
     * delegates with a null ticket, which must still pass isTicketValid.
     */
    public CommitResult commitChanges()
        throws SaveException, DeleteException
    {
        if (this._mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return commitChanges(null);
    }
    
    /**
     * The object cache manager performs the commit for this object; an invalid ticket raises a
     * SecurityException before anything is written.
     */
    public CommitResult commitChanges(MetamodelTicket ticket)
        throws SaveException, DeleteException
    {
        if (!this._mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return this._mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }

    /**
     * Same secure-mode gate as commitChanges().
     */
    public RollbackResult rollbackChanges()
        throws LoadException
    {
        if (this._mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return rollbackChanges(null);
    }

    /**
     * Rollback is delegated to the object cache manager after the ticket check.
     */
    public RollbackResult rollbackChanges(MetamodelTicket ticket)
        throws LoadException
    {
        if (!this._mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return this._mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }
    
    /**
     * Creates the text pool lazily under the metamodel lock. A HOLLOW object is loaded first
     * because the master language comes from the state; the last argument tells the pool whether
     * the object is anything other than NEW. Each newly created pool is registered with the object
     * cache manager.
     */
    public TextPool getTextPool()
    {
        synchronized (_mMetamodel) {
            
            if (_getDataState() == DataState.HOLLOW) {
                this._prepareForRead();
            }
            
            if (_mTextPool == null) {
                _mTextPool = new TextPoolProxy(this, this.getComponentState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            
            return _mTextPool;
        }
    }
    
    /**
     * Master language as stored in the state; a new component receives the metamodel language in
     * _createState.
     */
    public String getMasterLanguage()
    {
        synchronized (_mMetamodel) {
            this._prepareForRead();
            return this.getComponentState().getMasterLanguage();
        }
    }

    /**
     * Registers the observer on this object with the all-events mask noted below;
     * detachChildrenObserver removes it again.
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // 65535 subscribes the observer to all events
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

    /**
     * Registers the observer for the events selected by eventMask only.
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
    {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }

    public void detachChildrenObserver(DevelopmentObjectObserver observer)
    {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }
    
    public void detachAllChildrenObservers()
    {
        _mNotificationService.unregisterAllMDOObservers(this);
    }
    
    /**
     * Timestamp recorded by _load and _save from the filesystem service; -1 until one of them
     * runs.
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
     * True for NEW, MODIFIED, DELETED or CANCELLED objects, or when the text pool reports changes;
     * a SYNCED or HOLLOW object with an unchanged or absent text pool needs no commit.
     */
    public boolean needsCommit()
    {
        DataState state = _getDataState();
        return state == DataState.NEW ||
               state == DataState.MODIFIED ||
               state == DataState.DELETED ||
               state == DataState.CANCELLED ||
               (_mTextPool != null && _mTextPool.isModified());
    }
    
    /**
     * Children cache: maps paths built during _injectState, such as "ComponentUsage:Main", to
     * child proxies.
     */
    public DevelopmentObjectProxy cacheGet(String objectPath)
    {
        return _mChildrenCache.get(objectPath);
    }
    
    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
    {
        _mChildrenCache.put(objectPath, developmentObject);
    }
    
    /**
     * Called at the start of _injectState so stale paths from the previous state disappear.
     */
    public void cacheInvalidate()
    {
        _mChildrenCache.clear();
    }    
    

    /**
     * Locates the file once: the MDO locator is asked first, then the archive manager; exceptions
     * from either are logged and not rethrown, so a failure of both returns null. A found MDOPath
     * is cached in _mAbsolutePath for later calls.
     */
    public String getAbsolutePath()
    {
        String method = "getAbsolutePath()";
        synchronized (_mMetamodel) {
            if (_mAbsolutePath == null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.COMPONENT);
                } catch(Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.COMPONENT);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }

    public MDOEnum _getType()
    {
        return WebDynproMDOEnum.COMPONENT;
    }


	// ------------ methods of Component

	public AccessibilityInfo createAccessibilityInfo() throws CreateException {
		// Uses the default name "AccessibilityInfo".
		return createAccessibilityInfo("AccessibilityInfo");
	}


	/**
	 * Creates the single embedded accessibility info. The name must pass the development-object
	 * name check and no accessibility info may exist yet; the new proxy's fresh state is stored
	 * inline in the component state. A DataStateException from _prepareForModify becomes a
	 * CreateException.
	 */
	public AccessibilityInfo createAccessibilityInfo(String accessibilityInfoName) throws CreateException {
	  String method = "createAccessibilityInfo()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(accessibilityInfoName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "AccessibilityInfo name \"" + accessibilityInfoName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasAccessibilityInfo() == true ) {
				  String lMessage = "\"AccessibilityInfo\" already exists (this: " + _getKey() + ")";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, accessibilityInfoName, this);
				getComponentState().setAccessibilityInfo((AccessibilityInfoState) mAccessibilityInfo._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("AccessibilityInfo", mAccessibilityInfo);
					mAccessibilityInfo._notifyObjectCreated();
				}

				return (mAccessibilityInfo);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	/**
	 * Delegates without a source path identifier.
	 */
	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationPackage,
																																	 String componentInterfaceImplementationName) throws CreateException {
		return (createComponentInterface(componentInterfaceImplementationPackage, componentInterfaceImplementationName,
																		 (SourcePathIdentifier) null));
	}



	/**
	 * Creates the referenced component interface as a new main object. Name and package must pass
	 * the main-object checks and no object of that type may exist under them; a DELETED cached
	 * instance is handed over, a file path is computed, and null aborts. The new proxy then gets
	 * its state, path and source path identifier, the component state stores only its reference,
	 * and the component becomes MODIFIED.
	 */
	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationPackage,
																																	 String componentInterfaceImplementationName,
																																	 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	  String method = "createComponentInterface()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkMainDevelopmentObjectName(componentInterfaceImplementationName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentInterfaceImplementation name \"" + componentInterfaceImplementationName +
				    "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				try {
					sNamingService.checkMainDevelopmentObjectPackage(componentInterfaceImplementationPackage);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentInterfaceImplementation package \"" +
				    componentInterfaceImplementationPackage + "\" is not a valid MDO package";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																																														 componentInterfaceImplementationPackage,
																																														 componentInterfaceImplementationName,
																																														 WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);

				if (_mMetamodel.objectExists(componentInterfaceImplementationPackage, componentInterfaceImplementationName,
																		 WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) == true) {
				  String lMessage = "ComponentInterfaceImplementation \"" + componentInterfaceImplementationPackage +
				    "." + componentInterfaceImplementationName + "\" already exists";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					// replace the deleted object in the cache

					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
				}

				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),
																																				componentInterfaceImplementationPackage,
																																				componentInterfaceImplementationName,
																																				WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION,
																																				sourcePathIdentifier);

				if (lAbsolutePath == null) {
				  String lMessage = "could not get a valid path for ComponentInterfaceImplementation \"" +
				    componentInterfaceImplementationPackage + "." + componentInterfaceImplementationName +
				    "\" (path too long?)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(exceptionMessage(lMessage));
				}

				mComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, componentInterfaceImplementationPackage,
																																				componentInterfaceImplementationName, this);
				// _createState gives the child a NEW state before its path and source path
				// identifier are set and before its reference is stored here.
				mComponentInterface._createState();
				
				mComponentInterface.setAbsolutePath(lAbsolutePath);
				mComponentInterface.setSourcePathIdentifier(sourcePathIdentifier);

				getComponentState().setComponentInterface(mComponentInterface._getReference());

				_setDataState(DataState.MODIFIED);

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentInterface", mComponentInterface);
					mComponentInterface._notifyObjectCreated();
				}

				return (mComponentInterface);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	/**
	 * Defaults to this component's own package.
	 */
	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationName) throws CreateException {
		return (createComponentInterface(componentInterfaceImplementationName, (SourcePathIdentifier) null));
	}



	public ComponentInterfaceImplementation createComponentInterface(String componentInterfaceImplementationName,
																																	 SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return (createComponentInterface(_mPackage, componentInterfaceImplementationName, sourcePathIdentifier));
	}



	/**
	 * Appends a new usage group. The name is checked and must not match an existing group; the
	 * proxy and its new state go to the end of both ordered lists.
	 */
	public ComponentUsageGroup createComponentUsageGroup(String componentUsageGroupName) throws CreateException {
	  String method = "createComponentUsageGroup()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageGroupName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsageGroup name \"" + componentUsageGroupName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasComponentUsageGroup(componentUsageGroupName) == true) {
				  String lMessage = "ComponentUsageGroup \"" + componentUsageGroupName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageGroupProxy  lProxy = new ComponentUsageGroupProxy (_mRoot, componentUsageGroupName, this);

				getComponentUsageGroupsCollection().add(lProxy);
				// _createState returns the new group's state, which goes into the state list at
				// the same end position as the proxy.
				getComponentState().getComponentUsageGroupsCollection().add((ComponentUsageGroupState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}

				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}


	/**
	 * Inserts at position in both lists so they stay aligned; position 0 puts the new group first
	 * in each.
	 */
	public ComponentUsageGroup createComponentUsageGroup(String componentUsageGroupName, int position) throws CreateException {
	  String method = "createComponentUsageGroup()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageGroupName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsageGroup name \"" + componentUsageGroupName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasComponentUsageGroup(componentUsageGroupName) == true) {
				  String lMessage = "ComponentUsageGroup \"" + componentUsageGroupName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageGroupProxy  lProxy = new ComponentUsageGroupProxy (_mRoot, componentUsageGroupName, this);

				getComponentUsageGroupsCollection().add(position, lProxy);
				getComponentState().getComponentUsageGroupsCollection().add(position, (ComponentUsageGroupState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsageGroups", lProxy);
					lProxy._notifyObjectCreated();
				}
				
				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	/**
	 * Adds an embedded usage; a name already found by hasComponentUsage aborts the creation.
	 */
	public ComponentUsage createComponentUsage(String componentUsageName) throws CreateException {
	  String method = "createComponentUsage()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(componentUsageName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "ComponentUsage name \"" + componentUsageName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasComponentUsage(componentUsageName) == true) {
				  String lMessage = "ComponentUsage \"" + componentUsageName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException (lMessage);
				}

				ComponentUsageProxy  lProxy = new ComponentUsageProxy (_mRoot, componentUsageName, this);

				getComponentUsagesCollection().add(lProxy);
				getComponentState().getComponentUsagesCollection().add((ComponentUsageState) lProxy._createState());
				
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("ComponentUsages", lProxy);
					lProxy._notifyObjectCreated();
				}
				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}



	/**
	 * Delegates without a source path identifier.
	 */
	public Controller createController(String controllerPackage, String controllerName) throws CreateException {
		return (createController(controllerPackage, controllerName, (SourcePathIdentifier) null));
	}



	/**
	 * Creates a controller main object with the same checks, cache hand-over and path computation
	 * as createComponentInterface; the proxy then joins the controllers collection and its
	 * reference the state collection.
	 */
	public Controller createController(String controllerPackage, String controllerName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	  String method = "createController()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkMainDevelopmentObjectName(controllerName); 
				} catch (IllegalNamingException ex) {
				  String lMessage = "Controller name \"" + controllerName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				try {
					sNamingService.checkMainDevelopmentObjectPackage(controllerPackage);
				} catch (IllegalNamingException ex) {
				  String lMessage = "Controller package \"" + controllerPackage + "\" is not a valid MDO package";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",
																																														 controllerPackage, controllerName,
																																														 WebDynproMDOEnum.CONTROLLER);

				if (_mMetamodel.objectExists(controllerPackage, controllerName, WebDynproMDOEnum.CONTROLLER) == true) {
				  String lMessage = "Controller \"" + controllerPackage + "." + controllerName + "\" already exists (ignoring case)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage);
				}

				if (lObject != null && lObject._getDataState() == DataState.DELETED) {
					// replace the deleted object in the cache

					_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
				}

				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), controllerPackage, 
																																				controllerName, WebDynproMDOEnum.CONTROLLER, sourcePathIdentifier);

				if (lAbsolutePath == null) {
				  String lMessage = "could not get a valid path for Controller \"" + controllerPackage +
				    "." + controllerName + "\" (path too long?)";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(exceptionMessage(lMessage));
				}

				ControllerProxy  lProxy = new ControllerProxy(_mRoot, controllerPackage, controllerName, this);
				lProxy._createState();

				lProxy.setAbsolutePath(lAbsolutePath);
				lProxy.setSourcePathIdentifier(sourcePathIdentifier);

				// The proxy and its reference are appended to the two controller collections in
				// the same step.
				getControllersCollection().add(lProxy);
				getComponentState().getControllersCollection().add(lProxy._getReference());

				_setDataState(DataState.MODIFIED);

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Controllers", lProxy);
					lProxy._notifyObjectCreated();
				}

				return (lProxy);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}




	/**
	 * Delegates without a source path identifier.
	 */
	public Controller createController(String controllerName) throws CreateException {
		return (createController(controllerName, (SourcePathIdentifier) null));
	}



	/**
	 * Defaults to this component's own package.
	 */
	public Controller createController(String controllerName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		return (createController(_mPackage, controllerName, sourcePathIdentifier));
	}




	/**
	 * Uses the default name "EmptyView".
	 */
	public EmptyView createEmptyView() throws CreateException {
		return createEmptyView("EmptyView");
	}


	/**
	 * Creates the embedded empty view, refusing a second one; its fresh state is stored inline in
	 * the component state.
	 */
	public EmptyView createEmptyView(String emptyViewName) throws CreateException {
	  String method = "createEmptyView()";

		synchronized (_mMetamodel) {
			try {
				_prepareForModify();

				try {
					sNamingService.checkDevelopmentObjectName(emptyViewName);
				} catch (IllegalNamingException ex) {
				  String lMessage = "EmptyView name \"" + emptyViewName + "\" is empty or contains illegal characters";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
				  throw new CreateException(lMessage, ex);
				}

				if (hasEmptyView() == true ) {
				  String lMessage = "\"EmptyView\" already exists (this: " + _getKey() + ")";
				  if (sLocation.beError()) {
				    sCategoryMisc.errorT (sLocation, method, lMessage);
				  }
					throw new CreateException(lMessage);
				}

				mEmptyView = new EmptyViewProxy(_mRoot, emptyViewName, this);
				getComponentState().setEmptyView((EmptyViewState) mEmptyView._createState());

				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated ("EmptyView", mEmptyView);
					mEmptyView._notifyObjectCreated();
				}

				return (mEmptyView);
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public LocalComponentInterface createLocalInterface(String localComponentInterfacePackage, String localComponentInterfaceName)
			throws CreateException {
		return (createLocalInterface(localComponentInterfacePackage, localComponentInterfaceName, (SourcePathIdentifier) null));
	}


  /**
   * Creates the local interface as a main object, with the same name and package checks, cache
   * hand-over and path computation as createComponentInterface; the component state stores its
   * reference.
   */
  public LocalComponentInterface createLocalInterface(String localComponentInterfacePackage, String localComponentInterfaceName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createLocalInterface()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // local component interface name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(localComponentInterfaceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "LocalComponentInterface name \"" + localComponentInterfaceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // local component interface package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(localComponentInterfacePackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "LocalComponentInterface package \"" + localComponentInterfacePackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
        if (_mMetamodel.objectExists(localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE)) {
          String lMessage = "LocalComponentInterface \"" + localComponentInterfacePackage + "." + localComponentInterfaceName + "\" already exists";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the LocalComponentInterface
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), localComponentInterfacePackage, localComponentInterfaceName, WebDynproMDOEnum.LOCALCOMPONENTINTERFACE, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for LocalComponentInterface \"" + localComponentInterfacePackage + "." + localComponentInterfaceName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        mLocalInterface = new LocalComponentInterfaceProxy(_mRoot, localComponentInterfacePackage, localComponentInterfaceName, this);
        mLocalInterface._createState();
        mLocalInterface.setAbsolutePath(lAbsolutePath);
        mLocalInterface.setSourcePathIdentifier(sourcePathIdentifier);
        getComponentState().setLocalInterface(mLocalInterface._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LocalInterface", mLocalInterface);
          mLocalInterface._notifyObjectCreated();
        }

        return mLocalInterface;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public LocalComponentInterface createLocalInterface(String localComponentInterfaceName) throws CreateException {
    return createLocalInterface(localComponentInterfaceName, (SourcePathIdentifier) null);
  }

  /**
   * Defaults to this component's own package.
   */
  public LocalComponentInterface createLocalInterface(String localComponentInterfaceName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createLocalInterface(_mPackage, localComponentInterfaceName, sourcePathIdentifier);
  }

  public MessagePool createMessagePool(String messagePoolPackage, String messagePoolName) throws CreateException {
    return createMessagePool(messagePoolPackage, messagePoolName, (SourcePathIdentifier) null);
  }

  /**
   * Creates the message pool as a main object, following the same steps as createLocalInterface.
   */
  public MessagePool createMessagePool(String messagePoolPackage, String messagePoolName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createMessagePool()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // message pool name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(messagePoolName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "MessagePool name \"" + messagePoolName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // message pool package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(messagePoolPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "MessagePool package \"" + messagePoolPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL);
        if (_mMetamodel.objectExists(messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL)) {
          String lMessage = "MessagePool \"" + messagePoolPackage + "." + messagePoolName + "\" already exists";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the MessagePool
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), messagePoolPackage, messagePoolName, WebDynproMDOEnum.MESSAGEPOOL, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for MessagePool \"" + messagePoolPackage + "." + messagePoolName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        mMessagePool = new MessagePoolProxy(_mRoot, messagePoolPackage, messagePoolName, this);
        mMessagePool._createState();
        mMessagePool.setAbsolutePath(lAbsolutePath);
        mMessagePool.setSourcePathIdentifier(sourcePathIdentifier);
        getComponentState().setMessagePool(mMessagePool._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("MessagePool", mMessagePool);
          mMessagePool._notifyObjectCreated();
        }

        return mMessagePool;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public MessagePool createMessagePool(String messagePoolName) throws CreateException {
    return createMessagePool(messagePoolName, (SourcePathIdentifier) null);
  }

  public MessagePool createMessagePool(String messagePoolName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createMessagePool(_mPackage, messagePoolName, sourcePathIdentifier);
  }

  /**
   * Appends an embedded backend resource to both ordered lists after the name and duplicate
   * checks.
   */
  public BackendResource createUsedBackendResource(String backendResourceName) throws CreateException {
    String method = "createUsedBackendResource()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(backendResourceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "BackendResource name \"" + backendResourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if (hasUsedBackendResource(backendResourceName)) {
          String lMessage = "BackendResource \"" + backendResourceName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }

        BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, backendResourceName, this);
        getUsedBackendResourcesCollection().add(lProxy);
        getComponentState().getUsedBackendResourcesCollection().add((BackendResourceState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedBackendResources", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts at position in both lists so the proxy and state orders stay aligned.
   */
  public BackendResource createUsedBackendResource(String backendResourceName, int position) throws CreateException {
    String method = "createUsedBackendResource()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(backendResourceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "BackendResource name \"" + backendResourceName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        if (hasUsedBackendResource(backendResourceName)) {
          String lMessage = "BackendResource \"" + backendResourceName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }

        BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, backendResourceName, this);
        getUsedBackendResourcesCollection().add(position, lProxy);
        getComponentState().getUsedBackendResourcesCollection().add(position, (BackendResourceState) lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedBackendResources", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public View createView(String viewPackage, String viewName) throws CreateException {
    return createView(viewPackage, viewName, (SourcePathIdentifier) null);
  }

  /**
   * Creates a view main object with the same checks and path handling as createController, then
   * adds proxy and reference to the two view collections.
   */
  public View createView(String viewPackage, String viewName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createView()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // view name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(viewName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "View name \"" + viewName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // view package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(viewPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "View package \"" + viewPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", viewPackage, viewName, WebDynproMDOEnum.VIEW);
        if (_mMetamodel.objectExists(viewPackage, viewName, WebDynproMDOEnum.VIEW)) {
          String lMessage = "View \"" + viewPackage + "." + viewName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the View
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), viewPackage, viewName, WebDynproMDOEnum.VIEW, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for View \"" + viewPackage + "." + viewName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        ViewProxy lProxy = new ViewProxy(_mRoot, viewPackage, viewName, this);
        lProxy._createState();
        lProxy.setAbsolutePath(lAbsolutePath);
        lProxy.setSourcePathIdentifier(sourcePathIdentifier);
        getViewsCollection().add(lProxy);
        getComponentState().getViewsCollection().add(lProxy._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Views", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public View createView(String viewName) throws CreateException {
    return createView(viewName, (SourcePathIdentifier) null);
  }

  public View createView(String viewName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createView(_mPackage, viewName, sourcePathIdentifier);
  }

  public Window createWindow(String windowPackage, String windowName) throws CreateException {
    return createWindow(windowPackage, windowName, (SourcePathIdentifier) null);
  }

  /**
   * Creates a window main object, following the same steps as createView.
   */
  public Window createWindow(String windowPackage, String windowName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    String method = "createWindow()";
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // window name is valid one?
        try {
          sNamingService.checkMainDevelopmentObjectName(windowName);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Window name \"" + windowName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        // window package is valid?
        try {
          sNamingService.checkMainDevelopmentObjectPackage(windowPackage);
        }
        catch (IllegalNamingException ex) {
          String lMessage = "Window package \"" + windowPackage + "\" is not a valid MDO package";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage, ex);
        }

        DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro", windowPackage, windowName, WebDynproMDOEnum.WINDOW);
        if (_mMetamodel.objectExists(windowPackage, windowName, WebDynproMDOEnum.WINDOW)) {
          String lMessage = "Window \"" + windowPackage + "." + windowName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(lMessage);
        }
        if (lObject != null && lObject._getDataState() == com.sap.ide.metamodel.core.DataState.DELETED) {
          _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
        }

        // get a valid path for the Window
        MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), windowPackage, windowName, WebDynproMDOEnum.WINDOW, sourcePathIdentifier);
        if (lAbsolutePath == null) {
          String lMessage = "could not get a valid path for Window \"" + windowPackage + "." + windowName + "\" (path too long?)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, method, lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        WindowProxy lProxy = new WindowProxy(_mRoot, windowPackage, windowName, this);
        lProxy._createState();
        lProxy.setAbsolutePath(lAbsolutePath);
        lProxy.setSourcePathIdentifier(sourcePathIdentifier);
        getWindowsCollection().add(lProxy);
        getComponentState().getWindowsCollection().add(lProxy._getReference());
        _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Windows", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Window createWindow(String windowName) throws CreateException {
    return createWindow(windowName, (SourcePathIdentifier) null);
  }

  public Window createWindow(String windowName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    return createWindow(_mPackage, windowName, sourcePathIdentifier);
  }

  /**
   * Reads after preparing; null when absent.
   */
  public AccessibilityInfo getAccessibilityInfo() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mAccessibilityInfo;
    }
  }

  /**
   * Null when absent or when injection found the stored reference dead.
   */
  public ComponentInterfaceImplementation getComponentInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return mComponentInterface;
    }
  }

  /**
   * Lookup by name in the ordered collection; null when there are no groups at all.
   */
  public ComponentUsageGroup getComponentUsageGroup(String componentUsageGroupName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mComponentUsageGroups == null) {
        return null;
      }
      else {
        return (ComponentUsageGroup) mComponentUsageGroups.get(componentUsageGroupName);
      }
    }
  }

  /**
   * Positional access; null only when no collection exists, otherwise the collection's own bounds
   * apply.
   */
  public ComponentUsageGroup getComponentUsageGroup(int position) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return null;
      }

      return (ComponentUsageGroup) mComponentUsageGroups.get(position);
    }
  }

  /**
   * Returns an empty array rather than null when there are no groups.
   */
  public ComponentUsageGroup[] getComponentUsageGroups() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return new ComponentUsageGroup[0];
      }

      return (ComponentUsageGroup[]) mComponentUsageGroups.toArray(new ComponentUsageGroup[0]);
    }
  }

  /**
   * Package-private and unsynchronized: creates the collection on first use without preparing the
   * state; used by injection, paste, creation and _addChildObject.
   */
  MetamodelOrderedCollection getComponentUsageGroupsCollection() {
    if (mComponentUsageGroups == null) {
      mComponentUsageGroups =
        new OrderedAggregationCollectionImpl(this, "ComponentUsageGroups");
    }

    return mComponentUsageGroups;
  }

  public ComponentUsage getComponentUsage(String componentUsageName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return null;
      }

      return (ComponentUsage) mComponentUsages.get(componentUsageName);
    }
  }

  public ComponentUsage[] getComponentUsages() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return new ComponentUsage[0];
      }

      return (ComponentUsage[]) mComponentUsages.toArray(new ComponentUsage[0]);
    }
  }

  MetamodelCollection getComponentUsagesCollection() {
    if (mComponentUsages == null) {
      mComponentUsages = new AggregationCollectionImpl(this, "ComponentUsages");
    }

    return mComponentUsages;
  }

  /**
   * Uses this component's own package for the lookup.
   */
  public Controller getController(String controllerName) {
    synchronized (_mMetamodel) {
      return getController(_mPackage, controllerName);
    }
  }

  /**
   * Controllers are keyed by package and name, so both are needed to find one.
   */
  public Controller getController(String controllerPackage, String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return null;
      }

      return (Controller) mControllers.get(controllerPackage, controllerName);
    }
  }

  public Controller[] getControllers() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return new Controller[0];
      }

      return (Controller[]) mControllers.toArray(new Controller[0]);
    }
  }

  MetamodelCollection getControllersCollection() {
    if (mControllers == null) {
      mControllers = new AggregationCollectionImpl(this, "Controllers");
    }

    return mControllers;
  }

  public EmptyView getEmptyView() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mEmptyView;
    }
  }

  public LocalComponentInterface getLocalInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mLocalInterface;
    }
  }

  public MessagePool getMessagePool() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return mMessagePool;
    }
  }

  public BackendResource getUsedBackendResource(String backendResourceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return null;
      }

      return (BackendResource) mUsedBackendResources.get(backendResourceName);
    }
  }

  public BackendResource getUsedBackendResource(int position) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return null;
      }

      return (BackendResource) mUsedBackendResources.get(position);
    }
  }

  public BackendResource[] getUsedBackendResources() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return new BackendResource[0];
      }

      return (BackendResource[]) mUsedBackendResources.toArray(new BackendResource[0]);
    }
  }

  MetamodelOrderedCollection getUsedBackendResourcesCollection() {
    if (mUsedBackendResources == null) {
      mUsedBackendResources =
        new OrderedAggregationCollectionImpl(this, "UsedBackendResources");
    }

    return mUsedBackendResources;
  }

  public View getView(String viewName) {
    synchronized (_mMetamodel) {
      return getView(_mPackage, viewName);
    }
  }

  public View getView(String viewPackage, String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return null;
      }

      return (View) mViews.get(viewPackage, viewName);
    }
  }

  public View[] getViews() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return new View[0];
      }

      return (View[]) mViews.toArray(new View[0]);
    }
  }

  MetamodelCollection getViewsCollection() {
    if (mViews == null) {
      mViews = new AggregationCollectionImpl(this, "Views");
    }

    return mViews;
  }

  public Window getWindow(String windowName) {
    synchronized (_mMetamodel) {
      return getWindow(_mPackage, windowName);
    }
  }

  public Window getWindow(String windowPackage, String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return null;
      }

      return (Window) mWindows.get(windowPackage, windowName);
    }
  }

  public Window[] getWindows() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return new Window[0];
      }

      return (Window[]) mWindows.toArray(new Window[0]);
    }
  }

  MetamodelCollection getWindowsCollection() {
    if (mWindows == null) {
      mWindows = new AggregationCollectionImpl(this, "Windows");
    }

    return mWindows;
  }

  public boolean hasAccessibilityInfo() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getAccessibilityInfo() != null;
    }
  }

  public boolean hasComponentInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentInterface() != null;
    }
  }

  public boolean hasComponentUsageGroup(String componentUsageGroupName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentUsageGroup(componentUsageGroupName) != null;
    }
  }

  public int getComponentUsageGroupCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return 0;
      }

      return mComponentUsageGroups.size();
    }
  }

  public boolean hasComponentUsage(String componentUsageName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getComponentUsage(componentUsageName) != null;
    }
  }

  public int getComponentUsageCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsages == null) {
        return 0;
      }

      return mComponentUsages.size();
    }
  }

  /**
   * Uses the package of _getMDO() for the lookup.
   */
  public boolean hasController(String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getController(_getMDO().getPackage(), controllerName) != null;
    }
  }

  public boolean hasController(String controllerPackage, String controllerName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getController(controllerPackage, controllerName) != null;
    }
  }

  public int getControllerCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mControllers == null) {
        return 0;
      }

      return mControllers.size();
    }
  }

  public boolean hasEmptyView() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getEmptyView() != null;
    }
  }

  public boolean hasLocalInterface() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getLocalInterface() != null;
    }
  }

  public boolean hasMessagePool() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getMessagePool() != null;
    }
  }

  public boolean hasUsedBackendResource(String backendResourceName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getUsedBackendResource(backendResourceName) != null;
    }
  }

  public int getUsedBackendResourceCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return 0;
      }

      return mUsedBackendResources.size();
    }
  }

  public boolean hasView(String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getView(_getMDO().getPackage(), viewName) != null;
    }
  }

  public boolean hasView(String viewPackage, String viewName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getView(viewPackage, viewName) != null;
    }
  }

  public int getViewCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mViews == null) {
        return 0;
      }

      return mViews.size();
    }
  }

  public boolean hasWindow(String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getWindow(_getMDO().getPackage(), windowName) != null;
    }
  }

  public boolean hasWindow(String windowPackage, String windowName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return this.getWindow(windowPackage, windowName) != null;
    }
  }

  public int getWindowCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mWindows == null) {
        return 0;
      }

      return mWindows.size();
    }
  }

  /**
   * Goes through getComponentController, which may rewrite the stored reference.
   */
  public boolean hasComponentController() {
    synchronized (_mMetamodel) {
      return this.getComponentController() != null;
    }
  }

  public boolean hasConfigurationController() {
    synchronized (_mMetamodel) {
      return this.getConfigurationController() != null;
    }
  }

  /**
   * Membership among resolved interfaces only; _getImplementedInterfaces leaves out references
   * that do not resolve.
   */
  public boolean hasImplementedInterface(com.sap.ide.metamodel.webdynpro.component.
    ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!this.getComponentState().hasImplementedInterface()) {
        return false;
      }

      return _getImplementedInterfaces()
        .contains(object);
    }
  }

  public boolean hasUsedModel(Model object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!this.getComponentState().hasUsedModel()) {
        return false;
      }

      return _getUsedModels()
        .contains(object);
    }
  }

  public boolean hasUsedUIELibrary(UIElementLibrary object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!this.getComponentState().hasUsedUIELibrary()) {
        return false;
      }

      return _getUsedUIELibraries()
        .contains(object);
    }
  }

  /**
   * Position in the ordered groups, or -1 when there are none or the object is not among them; an
   * invalid object throws IllegalObjectException.
   */
  public int getComponentUsageGroupPosition(ComponentUsageGroup object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      if (mComponentUsageGroups == null) {
        return -1;
      }

      return mComponentUsageGroups.indexOf(object);
    }
  }

  public int getUsedBackendResourcePosition(BackendResource object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      if (mUsedBackendResources == null) {
        return -1;
      }

      return mUsedBackendResources.indexOf(object);
    }
  }

  /**
   * Moves a group within the ordered list. Nothing happens when there are no groups; both
   * positions must lie in 0..size-1, so with three groups 3 is rejected.
   */
  public void moveComponentUsageGroup(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mComponentUsageGroups == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mComponentUsageGroups.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " +
          (mComponentUsageGroups.size() - 1));
      }

      if (toPosition < 0 || toPosition > mComponentUsageGroups.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " +
          (mComponentUsageGroups.size() - 1));
      }

      // The proxy at the source position is captured before the move, for the event.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mComponentUsageGroups.get(fromPosition);

      _prepareForModify();
      mComponentUsageGroups.move(fromPosition, toPosition);

      // The same move on the state list keeps state order and proxy order in step.
      getComponentState().getComponentUsageGroupsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("ComponentUsageGroups", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Same as moveComponentUsageGroup, for the ordered backend resources.
   */
  public void moveUsedBackendResource(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedBackendResources == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mUsedBackendResources.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " +
          (mUsedBackendResources.size() - 1));
      }

      if (toPosition < 0 || toPosition > mUsedBackendResources.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " +
          (mUsedBackendResources.size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mUsedBackendResources.get(fromPosition);

      _prepareForModify();
      mUsedBackendResources.move(fromPosition, toPosition);

      getComponentState().getUsedBackendResourcesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("UsedBackendResources", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Points ComponentController at a controller, or clears it with null. The event carries the old
   * controller's key, null if there was none.
   */
  public void setComponentController(Controller object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ControllerProxy lOldProxy = (ControllerProxy) this.getComponentController();

      // No-op when clearing an already empty slot or setting the controller that currently
      // resolves.
      if ((object == null && this.getComponentState().getComponentController() == null) ||
          (object != null && object == lOldProxy)) {
        return;
      }

      ControllerProxy lNewProxy = (ControllerProxy) object;

      if (lNewProxy != null) {
        // Controllers from another metamodel are refused before the state is changed.
        if (lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        this.getComponentState().setComponentController(lNewProxy._getReference());
      } else {
        this.getComponentState().setComponentController(null);
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("ComponentController", lKey, lNewProxy);
      }
    }
  }

  /**
   * Same rules as setComponentController, for the configuration controller slot.
   */
  public void setConfigurationController(Controller object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ControllerProxy lOldProxy = (ControllerProxy) this.getConfigurationController();

      if ((object == null && this.getComponentState().getConfigurationController() == null) ||
          (object != null && object == lOldProxy)) {
        return;
      }

      ControllerProxy lNewProxy = (ControllerProxy) object;

      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != this.getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        this.getComponentState().setConfigurationController(lNewProxy._getReference());
      } else {
        this.getComponentState().setConfigurationController(null);
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("ConfigurationController", lKey, lNewProxy);
      }
    }
  }

  /**
   * Adds an implemented interface reference. Null is ignored, the object must share this root and
   * be valid, and a reference already present is ignored; only then is write access taken and the
   * object marked MODIFIED.
   */
  public void addImplementedInterface(com.sap.ide.metamodel.webdynpro.component.
    ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }

      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      _prepareForRead();

      ReferenceManager.Reference lReference =
        ((DevelopmentObjectProxy) object)._getReference();

      // Duplicate check on the state collection by reference; an existing entry makes the call a
      // silent no-op.
      if (this.getComponentState().getImplementedInterfacesCollection()
            .get(lReference) != null) {
        return;
      }

      // Write access is requested only once a change is certain.
      _prepareForModify();

      getComponentState().getImplementedInterfacesCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("ImplementedInterfaces", (DevelopmentObjectProxy) object);
      }
    }
  }

  /**
   * Same sequence as addImplementedInterface, for used models.
   */
  public void addUsedModel(Model object) {
    synchronized (_mMetamodel) {
      if (object == null) {
        return;
      }

      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() +
          " is not valid!");
      }

      _prepareForRead();

      ReferenceManager.Reference lReference =
        ((DevelopmentObjectProxy) object)._getReference();

      if (this.getComponentState().getUsedModelsCollection()
            .get(lReference) != null) {
        return;
      }

      _prepareForModify();

      getComponentState().getUsedModelsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("UsedModels", (DevelopmentObjectProxy) object);
      }
    }
  }

	/**
	 * add association {@link Component#getUsedUIELibraries usedUIELibraries}
	 *
	 * @param   object  the object to be added; <code>null</code> is ignored
	 * @throws  IllegalObjectException if the object is not part of the same address space or is not valid
	 */
	public void addUsedUIELibrary(final UIElementLibrary object)
	{
		// Same sequence as addUsedModel: validate, check for an existing reference under read
		// access, then switch to write access.
		synchronized (_mMetamodel)
		{
			// Check for existence and validity
			if (object == null)
				return;
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");

			_prepareForRead();

			// Check for existence of reference
			ReferenceManager.Reference lReference =
				((DevelopmentObjectProxy) object)._getReference();
			if (getComponentState().getUsedUIELibrariesCollection().get(lReference) != null)
				return;		// reference already registered

			// Some changes for this DevelopmentObject must be done => get write access
			_prepareForModify();

			// add reference to collection, mark object as modified
			getComponentState().getUsedUIELibrariesCollection().add(lReference);
			_setDataState(DataState.MODIFIED);

			// trigger events
			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectAdded("UsedUIELibraries", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * get non reflexive association to subobject {@link Component#getComponentController componentController}
	 *
	 * @return  the requested association or <code>null</code> if not set
	 */
	public Controller getComponentController()
	{
		// Resolves the stored reference on each call. If the metamodel has the object it is
		// returned; if not, a resolvable reference is replaced in the state by an unresolvable one
		// with the same package, name, type and path, and null is returned. If an unresolvable
		// reference now resolves, the state gets the object's real reference back.
		String method = "getComponentController()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			ControllerProxy lResult = null;
			if (getComponentState().getComponentController() != null)
			{
				ReferenceManager.Reference lReference = getComponentState().getComponentController();
				// objectExists is asked first; getObjectFromKey is called only for references the
				// metamodel knows.
				if (_mMetamodel.objectExists(lReference))
					lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);

				/* If object is not loaded => create reference */
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath());
					getComponentState().setComponentController(unresolvableRef);
				}
				/* If object was loaded in the meantime => destroy reference in Association */
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getComponentState().setComponentController(lResult._getReference());
				}
			}
			return lResult;
		}	// synchronized (_mMetamodel)
	}

	/**
	 * get non reflexive association to subobject {@link Component#getConfigurationController configurationController}
	 *
	 * @return  the requested association or <code>null</code> if not set
	 */
	public Controller getConfigurationController()
	{
		// Same resolution and reference swapping as getComponentController.
		String method = "getConfigurationController()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();

			ControllerProxy lResult = null;
			if (getComponentState().getConfigurationController() != null)
			{
				ReferenceManager.Reference lReference = getComponentState().getConfigurationController();
				if (_mMetamodel.objectExists(lReference))
					lResult = (ControllerProxy) _mMetamodel.getObjectFromKey(lReference);

				/* If object is not loaded => create reference */
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef =
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath());
					getComponentState().setConfigurationController(unresolvableRef);
				}
				/* If object was loaded in the meantime => destroy reference in Association */
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getComponentState().setConfigurationController(lResult._getReference());
				}
			}
			return lResult;
		}	// synchronized (_mMetamodel)
	}

	/**
	 * returns the structural associated objects of {@link Component#getImplementedInterfaces implementedInterfaces}
	 * Convenience method.
	 *
	 * @return array with {@link ComponentInterfaceDefinition} objects, 0..* objects.
	 */
	public ComponentInterfaceDefinition[] getImplementedInterfaces()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasImplementedInterface())
				return (ComponentInterfaceDefinition[]) _getImplementedInterfaces().toArray(new ComponentInterfaceDefinition[0]);
			else
				return new ComponentInterfaceDefinition[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getImplementedInterfaces implementedInterfaces} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getImplementedInterfaces()
	{
		// Builds a fresh collection of resolved proxies. Unresolved references are left out of the
		// result but kept in the state as unresolvable ones, and unresolvable references that now
		// resolve are swapped back. Example: state [I1 loaded, I2 missing] gives result [I1] and
		// state [I1, unresolvable I2].
		String method = "_getImplementedInterfaces()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "ImplementedInterfaces");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			lCollection = (MetamodelCollection)getComponentState().getImplementedInterfacesCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			// A null result means the reference does not resolve now; that entry is left out of
			// the result.
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getComponentState().getImplementedInterfacesCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getImplementedInterfacesCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getImplementedInterfaces implementedInterfaces}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link ComponentInterfaceDefinition} objects.
	 */
	public int getImplementedInterfaceCount()
	{
		// Counts resolved interfaces only, since _getImplementedInterfaces omits unresolved
		// references.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasImplementedInterface())
				return _getImplementedInterfaces().size();
			else
				return 0;
		}
	}

	/**
	 * returns the structural associated objects of {@link Component#getUsedModels usedModels}
	 * Convenience method.
	 *
	 * @return array with {@link Model} objects, 0..* objects.
	 */
	public Model[] getUsedModels()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedModel())
				return (Model[]) _getUsedModels().toArray(new Model[0]);
			else
				return new Model[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getUsedModels usedModels} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getUsedModels()
	{
		// Same resolution scheme as _getImplementedInterfaces, for used models.
		String method = "_getUsedModels()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "UsedModels");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			lCollection = (MetamodelCollection)getComponentState().getUsedModelsCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getComponentState().getUsedModelsCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getUsedModelsCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getUsedModels usedModels}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link Model} objects.
	 */
	public int getUsedModelCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedModel())
				return _getUsedModels().size();
			else
				return 0;
		}
	}

	/**
	 * returns the structural associated objects of {@link Component#getUsedUIELibraries usedUIELibraries}
	 * Convenience method.
	 *
	 * @return array with {@link UIElementLibrary} objects, 0..* objects.
	 */
	public UIElementLibrary[] getUsedUIELibraries()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedUIELibrary())
				return (UIElementLibrary[]) _getUsedUIELibraries().toArray(new UIElementLibrary[0]);
			else
				return new UIElementLibrary[0];
		}
	}

	/**
	 * Return the objects of association {@link Component#getUsedUIELibraries usedUIELibraries} <br>
	 * Unsynchronized
	 *
	 * @return  List with the association objects
	 */
	private MetamodelCollection _getUsedUIELibraries()
	{
		// Same resolution scheme as _getImplementedInterfaces, for used UI element libraries.
		String method = "_getUsedUIELibraries()";
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "UsedUIELibraries");

		// Iterate over a copy, since references are exchanged in the original collection
		MetamodelCollection lCollection = null;
		try {
			lCollection = (MetamodelCollection)getComponentState().getUsedUIELibrariesCollection().clone();
		} catch(CloneNotSupportedException e) {}

		Iterator it = lCollection.iterator();
		ReferenceManager.Reference lReference;
		DevelopmentObjectProxy lProxy;
		while (it.hasNext())
		{
			lReference = (ReferenceManager.Reference) it.next();
			lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				/* If object is not loaded => create reference */
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(getComponentState().getUsedUIELibrariesCollection(), lReference,
						_mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(), lReference.getMDOName(),
							lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);

				/* If object was loaded in the meantime => destroy reference in Association */
				if (lReference instanceof ReferenceManager.UnresolvableReference)
					AssociationHelper.exchangeReferences(getComponentState().getUsedUIELibrariesCollection(), lReference, lProxy._getReference());
			}
		}
		return lResult;
	}

	/**
	 * Return number of structural objects of association {@link Component#getUsedUIELibraries usedUIELibraries}.
	 * Convenience method
	 *
	 * @return number of structural objects in the association with {@link UIElementLibrary} objects.
	 */
	public int getUsedUIELibraryCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (getComponentState().hasUsedUIELibrary())
				return _getUsedUIELibraries().size();
			else
				return 0;
		}
	}

	/**
	 * remove association {@link Component#getImplementedInterfaces implementedInterfaces}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeImplementedInterface(final ComponentInterfaceDefinition object)
	{
		// An absent object or an empty association returns silently; write access is taken only
		// when a reference is actually removed.
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			if (!getComponentState().hasImplementedInterface())
				return;

			if (getComponentState().getImplementedInterfacesCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getImplementedInterfacesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("ImplementedInterfaces", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove association {@link Component#getUsedModels usedModels}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeUsedModel(final Model object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			if (!getComponentState().hasUsedModel())
				return;

			if (getComponentState().getUsedModelsCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getUsedModelsCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("UsedModels", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove association {@link Component#getUsedUIELibraries usedUIELibraries}
	 *
	 * @param   object  the object to be removed.
	 */
	public void removeUsedUIELibrary(final UIElementLibrary object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
				return;

			// Check validity of reference
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy)object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey()
					+ " is not valid!");
			}
			// get reference of object which should be removed
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

			// Check availability
			_prepareForRead();
			if (!getComponentState().hasUsedUIELibrary())
				return;

			if (getComponentState().getUsedUIELibrariesCollection().get(lReference) == null)
				return;	// Reference is not available

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Remove object from collection
			getComponentState().getUsedUIELibrariesCollection().remove(((DevelopmentObjectProxy)object)._getReference());
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled())
				_notifyReferencedObjectRemoved("UsedUIELibraries", (DevelopmentObjectProxy)object);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getImplementedInterfaces implementedInterfaces}
	 */
	public void removeAllImplementedInterfaces()
	{
		// Removes the references of all interfaces that currently resolve, fires one all-removed
		// event, and marks the object MODIFIED.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getComponentState().hasImplementedInterface())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			// Iterates the resolved proxies and removes each one's reference from the state
			// collection.
			Iterator it = _getImplementedInterfaces().iterator();
			while (it.hasNext())
			{
				ComponentInterfaceDefinitionProxy lProxy = (ComponentInterfaceDefinitionProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getComponentState().getImplementedInterfacesCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("ImplementedInterfaces");
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getUsedModels usedModels}
	 */
	public void removeAllUsedModels()
	{
		// Same as removeAllImplementedInterfaces, for used models.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getComponentState().hasUsedModel())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			Iterator it = _getUsedModels().iterator();
			while (it.hasNext())
			{
				ModelProxy lProxy = (ModelProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getComponentState().getUsedModelsCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("UsedModels");
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * remove all objects of the association {@link Component#getUsedUIELibraries usedUIELibraries}
	 */
	public void removeAllUsedUIELibraries()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getComponentState().hasUsedUIELibrary())
				return;

			// Some changes must be done for this object => get write access
			_prepareForModify();

			Iterator it = _getUsedUIELibraries().iterator();
			while (it.hasNext())
			{
				UIElementLibraryProxy lProxy = (UIElementLibraryProxy)it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getComponentState().getUsedUIELibrariesCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
				_notifyAllReferencedObjectsRemoved("UsedUIELibraries");
			_setDataState(DataState.MODIFIED);
		}	// synchronized (_mMetamodel)
	}

	/**
	 * Removes the metamodel object and unregisters it at the root
	 *
	 * @throws  DeleteException if the object cannot be deleted
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// After the superclass deletion the component is unregistered from the root.
		super._delete(unsetAssociations);

		/* Unregister at root */
		((WebDynproRootImpl)_mRoot)._removeComponent(this);
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeAccessibilityInfo(AccessibilityInfoProxy child)
	{
		// No-op unless child is the current accessibility info; otherwise the state slot and field
		// are cleared, the object becomes MODIFIED, and a deletion event follows.
		_prepareForModify();

		if (mAccessibilityInfo == child)
		{
			/* Remove data from state */
			getComponentState().setAccessibilityInfo(null);

			/* Remove data from live object */
			mAccessibilityInfo = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("AccessibilityInfo", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentInterface(ComponentInterfaceImplementationProxy child)
	{
		_prepareForModify();

		if (mComponentInterface == child)
		{
			/* Remove data from state */
			getComponentState().setComponentInterface(null);

			/* Remove data from live object */
			mComponentInterface = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentInterface", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentUsageGroup(ComponentUsageGroupProxy child)
	{
		// Removes child from the live list and its state from the state list, dropping or freeing
		// each once it is empty; nothing changes when child is not held.
		_prepareForModify();

		if (mComponentUsageGroups != null && mComponentUsageGroups.contains(child))
		{
			/* Remove data from live object */
			mComponentUsageGroups.remove(child);
			if (mComponentUsageGroups.isEmpty())
				mComponentUsageGroups = null;

			/* Remove data from state */
			getComponentState().getComponentUsageGroupsCollection().remove((ComponentUsageGroupState)child._getState());
			if (getComponentState().getComponentUsageGroupsCollection().isEmpty())
				getComponentState().freeComponentUsageGroupsCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentUsageGroups", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeComponentUsage(ComponentUsageProxy child)
	{
		_prepareForModify();

		if (mComponentUsages != null && mComponentUsages.contains(child))
		{
			/* Remove data from live object */
			mComponentUsages.remove(child);
			if (mComponentUsages.isEmpty())
				mComponentUsages = null;

			/* Remove data from state */
			getComponentState().getComponentUsagesCollection().remove((ComponentUsageState)child._getState());
			if (getComponentState().getComponentUsagesCollection().isEmpty())
				getComponentState().freeComponentUsagesCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("ComponentUsages", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeController(ControllerProxy child)
	{
		// Same as _removeComponentUsageGroup, but the state list holds references, so the child's
		// reference is removed.
		_prepareForModify();

		if (mControllers != null && mControllers.contains(child))
		{
			/* Remove data from live object */
			mControllers.remove(child);
			if (mControllers.isEmpty())
				mControllers = null;

			/* Remove data from state */
			getComponentState().getControllersCollection().remove(child._getReference());
			if (getComponentState().getControllersCollection().isEmpty())
				getComponentState().freeControllersCollection();

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("Controllers", child);

			/* Set data state */
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeEmptyView(EmptyViewProxy child)
	{
		_prepareForModify();

		if (mEmptyView == child)
		{
			/* Remove data from state */
			getComponentState().setEmptyView(null);

			/* Remove data from live object */
			mEmptyView = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("EmptyView", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeLocalInterface(LocalComponentInterfaceProxy child)
	{
		_prepareForModify();

		if (mLocalInterface == child)
		{
			/* Remove data from state */
			getComponentState().setLocalInterface(null);

			/* Remove data from live object */
			mLocalInterface = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("LocalInterface", child);
		}
	}

	/**
	 * Removes a subobject for specific association.
	 * Must be synchronized with _mMetamodel
	 *
	 * @param child the subobject
	 */
	void _removeMessagePool(MessagePoolProxy child)
	{
		_prepareForModify();

		if (mMessagePool == child)
		{
			/* Remove data from state */
			getComponentState().setMessagePool(null);

			/* Remove data from live object */
			mMessagePool = null;

			/* Set data state */
			_setDataState(DataState.MODIFIED);

			/* Trigger event */
			if (_mRoot.isEventingEnabled())
				_notifySubObjectDeleted("MessagePool", child);
		}
	}


    /**
     * Same removal scheme for the ordered backend resources, removed from the state by their state
     * object.
     */
    void _removeUsedBackendResource(BackendResourceProxy child) {
        _prepareForModify();
        if (mUsedBackendResources != null && mUsedBackendResources.contains(child)) {
            mUsedBackendResources.remove(child);
            if (mUsedBackendResources.isEmpty()) {
                mUsedBackendResources = null;
            }
            getComponentState().getUsedBackendResourcesCollection().remove((BackendResourceState) child._getState());
            if (getComponentState().getUsedBackendResourcesCollection().isEmpty()) {
                getComponentState().freeUsedBackendResourcesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("UsedBackendResources", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Same removal scheme for views, removed from the state by reference.
     */
    void _removeView(ViewProxy child) {
        _prepareForModify();
        if (mViews != null && mViews.contains(child)) {
            mViews.remove(child);
            if (mViews.isEmpty()) {
                mViews = null;
            }
            getComponentState().getViewsCollection().remove(child._getReference());
            if (getComponentState().getViewsCollection().isEmpty()) {
                getComponentState().freeViewsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Views", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    void _removeWindow(WindowProxy child) {
        _prepareForModify();
        if (mWindows != null && mWindows.contains(child)) {
            mWindows.remove(child);
            if (mWindows.isEmpty()) {
                mWindows = null;
            }
            getComponentState().getWindowsCollection().remove(child._getReference());
            if (getComponentState().getWindowsCollection().isEmpty()) {
                getComponentState().freeWindowsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Windows", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deep equality. The superclass and the states must match first. With children included,
     * single children are compared recursively, ordered collections position by position, and
     * unordered ones by looking up each entry by name or by package and name. With associations
     * included, referenced objects are matched by identity within one metamodel and by key across
     * metamodels, with inner objects matched through the compare service.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        ComponentProxy lProxy = (ComponentProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            if (mAccessibilityInfo == null && lProxy.mAccessibilityInfo != null || mAccessibilityInfo != null
                    && !mAccessibilityInfo._isEqualTo(lProxy.mAccessibilityInfo, compareService, false)) {
                return false;
            }
            if (mComponentInterface == null && lProxy.mComponentInterface != null || mComponentInterface != null
                    && !mComponentInterface._isEqualTo(lProxy.mComponentInterface, compareService, false)) {
                return false;
            }
            // One side empty and the other not means unequal; sizes must match next.
            if (mComponentUsageGroups == null && lProxy.mComponentUsageGroups != null
                    || mComponentUsageGroups != null && lProxy.mComponentUsageGroups == null) {
                return false;
            }
            if (mComponentUsageGroups != null && lProxy.mComponentUsageGroups != null) {
                if (mComponentUsageGroups.size() != lProxy.mComponentUsageGroups.size()) {
                    return false;
                }
                // Ordered: the i-th groups are compared, so the same groups in another order are
                // unequal.
                for (int i = 0; i < mComponentUsageGroups.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = ((DevelopmentObjectProxy) lProxy.mComponentUsageGroups.get(i));
                    // A null at the same index in the other list also counts as a difference.
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mComponentUsageGroups.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mComponentUsages == null && lProxy.mComponentUsages != null
                    || mComponentUsages != null && lProxy.mComponentUsages == null) {
                return false;
            }
            if (mComponentUsages != null && lProxy.mComponentUsages != null) {
                if (mComponentUsages.size() != lProxy.mComponentUsages.size()) {
                    return false;
                }
                for (Iterator it = mComponentUsages.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    // Usages are matched by name in the other component, so their order does not
                    // matter.
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mComponentUsages.get(lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mControllers == null && lProxy.mControllers != null
                    || mControllers != null && lProxy.mControllers == null) {
                return false;
            }
            if (mControllers != null && lProxy.mControllers != null) {
                if (mControllers.size() != lProxy.mControllers.size()) {
                    return false;
                }
                for (Iterator it = mControllers.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    // Controllers are matched by package and name in the other component.
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mControllers.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mEmptyView == null && lProxy.mEmptyView != null || mEmptyView != null
                    && !mEmptyView._isEqualTo(lProxy.mEmptyView, compareService, false)) {
                return false;
            }
            if (mLocalInterface == null && lProxy.mLocalInterface != null || mLocalInterface != null
                    && !mLocalInterface._isEqualTo(lProxy.mLocalInterface, compareService, false)) {
                return false;
            }
            if (mMessagePool == null && lProxy.mMessagePool != null || mMessagePool != null
                    && !mMessagePool._isEqualTo(lProxy.mMessagePool, compareService, false)) {
                return false;
            }
            if (mUsedBackendResources == null && lProxy.mUsedBackendResources != null
                    || mUsedBackendResources != null && lProxy.mUsedBackendResources == null) {
                return false;
            }
            if (mUsedBackendResources != null && lProxy.mUsedBackendResources != null) {
                if (mUsedBackendResources.size() != lProxy.mUsedBackendResources.size()) {
                    return false;
                }
                for (int i = 0; i < mUsedBackendResources.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = ((DevelopmentObjectProxy) lProxy.mUsedBackendResources.get(i));
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mUsedBackendResources.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mViews == null && lProxy.mViews != null
                    || mViews != null && lProxy.mViews == null) {
                return false;
            }
            if (mViews != null && lProxy.mViews != null) {
                if (mViews.size() != lProxy.mViews.size()) {
                    return false;
                }
                for (Iterator it = mViews.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mViews.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if (mWindows == null && lProxy.mWindows != null
                    || mWindows != null && lProxy.mWindows == null) {
                return false;
            }
            if (mWindows != null && lProxy.mWindows != null) {
                if (mWindows.size() != lProxy.mWindows.size()) {
                    return false;
                }
                for (Iterator it = mWindows.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy = ((DevelopmentObjectProxy) it.next());
                    DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mWindows.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName()));
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }
        if (compareService.getIncludeAssociations()) {
            // Same metamodel: when both sides are inner objects per the compare service, it
            // decides whether they correspond; otherwise the two must be the identical instance.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // compare associations within the same metamodel
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getComponentController();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getComponentController();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
                object1 = (DevelopmentObjectProxy) getConfigurationController();
                object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
                if (!getComponentState().hasImplementedInterface() && lProxy.getComponentState().hasImplementedInterface()
                        || getComponentState().hasImplementedInterface() && !lProxy.getComponentState().hasImplementedInterface()) {
                    return false;
                }
                if (getComponentState().hasImplementedInterface()) {
                    MetamodelCollection proxies1 = _getImplementedInterfaces();
                    MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            // Associated objects that are not inner must appear in the other
                            // side's collection.
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedModel() && lProxy.getComponentState().hasUsedModel()
                        || getComponentState().hasUsedModel() && !lProxy.getComponentState().hasUsedModel()) {
                    return false;
                }
                if (getComponentState().hasUsedModel()) {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedUIELibrary() && lProxy.getComponentState().hasUsedUIELibrary()
                        || getComponentState().hasUsedUIELibrary() && !lProxy.getComponentState().hasUsedUIELibrary()) {
                    return false;
                }
                if (getComponentState().hasUsedUIELibrary()) {
                    MetamodelCollection proxies1 = _getUsedUIELibraries();
                    MetamodelCollection proxies2 = lProxy._getUsedUIELibraries();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                // begin compare associations of different metamodels
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getComponentController();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getComponentController();
                if (object1 != null || object2 != null) {
                    // Exactly one side null makes them unequal.
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
                object1 = (DevelopmentObjectProxy) getConfigurationController();
                object2 = (DevelopmentObjectProxy) lProxy.getConfigurationController();
                if (object1 != null || object2 != null) {
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
                if (!getComponentState().hasImplementedInterface() && lProxy.getComponentState().hasImplementedInterface()
                        || getComponentState().hasImplementedInterface() && !lProxy.getComponentState().hasImplementedInterface()) {
                    return false;
                }
                if (getComponentState().hasImplementedInterface()) {
                    MetamodelCollection proxies1 = _getImplementedInterfaces();
                    MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        // The associated object is looked up by key in the other metamodel, since
                        // identity cannot match across metamodels.
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            // A missing counterpart in the other metamodel, or one not associated
                            // there, means unequal.
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedModel() && lProxy.getComponentState().hasUsedModel()
                        || getComponentState().hasUsedModel() && !lProxy.getComponentState().hasUsedModel()) {
                    return false;
                }
                if (getComponentState().hasUsedModel()) {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
                if (!getComponentState().hasUsedUIELibrary() && lProxy.getComponentState().hasUsedUIELibrary()
                        || getComponentState().hasUsedUIELibrary() && !lProxy.getComponentState().hasUsedUIELibrary()) {
                    return false;
                }
                if (getComponentState().hasUsedUIELibrary()) {
                    MetamodelCollection proxies1 = _getUsedUIELibraries();
                    MetamodelCollection proxies2 = lProxy._getUsedUIELibraries();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                    lSameObjectFound = true;
                                    break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                            }
                        } else {
                            if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }


	/**
	 * Records differences into compareService. Each relation goes to the delta method for its
	 * kind: single or multiple, embedded (NonMDO) or main object (MDO); the main-object variants
	 * also receive the state references so unresolved entries are compared too.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isDeep) {

		ComponentProxy lProxy = (ComponentProxy)object;

		super._compareTo(object, compareService, isDeep);

		_mState.compareTo(this, lProxy._mState, compareService, isDeep);

		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForSingleNonMDOAggregation(
				this,
				"AccessibilityInfo",
				mAccessibilityInfo,
				lProxy.mAccessibilityInfo);

			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"ComponentInterface",
				mComponentInterface,
				lProxy.mComponentInterface,
				getComponentState().getComponentInterface(),
				lProxy.getComponentState().getComponentInterface());

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"ComponentUsageGroups",
				mComponentUsageGroups,
				lProxy.mComponentUsageGroups);

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"ComponentUsages",
				mComponentUsages,
				lProxy.mComponentUsages);

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Controllers",
				mControllers,
				lProxy.mControllers,
				getComponentState().getControllersCollection(),
				lProxy.getComponentState().getControllersCollection());

			compareService.computeDeltaForSingleNonMDOAggregation(
				this,
				"EmptyView",
				mEmptyView,
				lProxy.mEmptyView);

			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"LocalInterface",
				mLocalInterface,
				lProxy.mLocalInterface,
				getComponentState().getLocalInterface(),
				lProxy.getComponentState().getLocalInterface());

			compareService.computeDeltaForSingleMDOAggregation(
				this,
				"MessagePool",
				mMessagePool,
				lProxy.mMessagePool,
				getComponentState().getMessagePool(),
				lProxy.getComponentState().getMessagePool());

			compareService.computeDeltaForMultipleNonMDOAggregation(
				this,
				"UsedBackendResources",
				mUsedBackendResources,
				lProxy.mUsedBackendResources);

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Views",
				mViews,
				lProxy.mViews,
				getComponentState().getViewsCollection(),
				lProxy.getComponentState().getViewsCollection());

			compareService.computeDeltaForMultipleMDOAggregation(
				this,
				"Windows",
				mWindows,
				lProxy.mWindows,
				getComponentState().getWindowsCollection(),
				lProxy.getComponentState().getWindowsCollection());
		}

		// The two single associations are always diffed, with both resolved objects and stored
		// references.
		if (compareService.getIncludeAssociations()) {

			compareService.computeDeltaForSingleAssociation(
				this,
				"ComponentController",
				(DevelopmentObjectProxy) this.getComponentController(),
				(DevelopmentObjectProxy) lProxy.getComponentController(),
				getComponentState().getComponentController(),
				lProxy.getComponentState().getComponentController());

			compareService.computeDeltaForSingleAssociation(
				this,
				"ConfigurationController",
				(DevelopmentObjectProxy) this.getConfigurationController(),
				(DevelopmentObjectProxy) lProxy.getConfigurationController(),
				getComponentState().getConfigurationController(),
				lProxy.getComponentState().getConfigurationController());

			// Multi-valued associations are diffed only when at least one side has entries; two
			// empty sides produce no delta call.
			if (this.getComponentState().hasImplementedInterface() ||
				lProxy.getComponentState().hasImplementedInterface()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"ImplementedInterfaces",
					_getImplementedInterfaces(),
					lProxy._getImplementedInterfaces(),
					getComponentState().getImplementedInterfacesCollection(),
					lProxy.getComponentState().getImplementedInterfacesCollection());
			}

			if (this.getComponentState().hasUsedModel() ||
				lProxy.getComponentState().hasUsedModel()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"UsedModels",
					_getUsedModels(),
					lProxy._getUsedModels(),
					getComponentState().getUsedModelsCollection(),
					lProxy.getComponentState().getUsedModelsCollection());
			}

			if (this.getComponentState().hasUsedUIELibrary() ||
				lProxy.getComponentState().hasUsedUIELibrary()) {

				compareService.computeDeltaForMultipleAssociation(
					this,
					"UsedUIELibraries",
					_getUsedUIELibraries(),
					lProxy._getUsedUIELibraries(),
					getComponentState().getUsedUIELibrariesCollection(),
					lProxy.getComponentState().getUsedUIELibrariesCollection());
			}
		}
	}

	/**
	 * This will sort the ComponentUsageGroup using a comparator.
	 * It will sort the components given by
	 *    getComponentUsageGroups().
	 * It does that by sorting the proxies and then
	 * sorting the states in the collection to match it.
	 */
	public void sortComponentUsageGroups(Comparator comparator) {
		// Sorts the groups with comparator, then rebuilds the state list in the same order by
		// matching names. Example: proxies sorted to [b, a] with states [sa, sb] give states [sb,
		// sa]. Write access is taken before the null check.
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (mComponentUsageGroups == null) return;

			// sort the vector of proxies
			mComponentUsageGroups.sort(comparator);

			// now get the states, do the same for them
			OrderedStateCollection osc = getComponentState().getComponentUsageGroupsCollection();
			// get map of states, indexed by name
			HashMap map = new HashMap();
			// States are indexed by exact name; the proxy names used below come from the same
			// children.
			for (Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}
			//now clear the collection
			osc.clear();
			// add to collection using sorted proxy vector from aggregate
			for (Iterator it = mComponentUsageGroups.iterator(); it.hasNext();) {
				// States are re-added in proxy order, pairing each proxy with its state by name.
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				osc.add(map.get(proxy.getName()));
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * This will sort the UsedBackendResources using a comparator.
	 * It will sort the components given by
	 *    getUsedBackendResources().
	 * It does that by sorting the proxies and then
	 * sorting the states in the collection to match it.
	 */
	public void sortUsedBackendResources(Comparator comparator) {
		// Same name-matching sort for the ordered backend resources.
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (mUsedBackendResources == null) return;

			// sort the vector of proxies
			mUsedBackendResources.sort(comparator);

			// now get the states, do the same for them
			OrderedStateCollection osc = getComponentState().getUsedBackendResourcesCollection();
			// get map of states, indexed by name
			HashMap map = new HashMap();
			for (Iterator it = osc.iterator(); it.hasNext();) {
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}
			//now clear the collection
			osc.clear();
			// add to collection using sorted proxy vector from aggregate
			for (Iterator it = mUsedBackendResources.iterator(); it.hasNext();) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
				osc.add(map.get(proxy.getName()));
			}

			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Typed view of _mState, which _createState, _injectState or clipboard injection assign.
	 */
	private ComponentState getComponentState() {
		return (ComponentState) _mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Return the MetaClass instance of this class.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Reading the holder field triggers the one-time build of the metaclass.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Return the class name of this DO.
	 */
	public String _getClassName() {
		return "Component";
	}

	/**
	 * Collects problems instead of throwing: an ObjectRequiredException is added when there is no
	 * EmptyView and when no ComponentController resolves. Superclass findings come first.
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			lResult.addAll(super._validate());

			//BEGIN: Constraint: EmptyView minimum is 1
			if (mEmptyView == null)
			{
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"EmptyView\", object: " + this.getKey());
				// Reported, not thrown, so callers get every violation in one pass.
				lResult.add(new ObjectRequiredException(this, "Component", "EmptyView", "1"));
			}
			//END: Constraint: EmptyView minimum is 1

			//BEGIN: Constraint: ComponentController minimum is 1
			if (!hasComponentController())
			{
				if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"ComponentController\", object: " + this.getKey());
				lResult.add(new ObjectRequiredException(this, "Component", "ComponentController", "1"));
			}
			//END: Constraint: ComponentController minimum is 1
		}
		return lResult;
	}

	/**
	 * A HOLLOW object prints only the header line with data state and key; others add the name on
	 * a second line.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Component" + "[" + _getDataState() + "," + "MDO" + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));

		if (_getDataState() == DataState.HOLLOW)
			return lText.toString();

		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
