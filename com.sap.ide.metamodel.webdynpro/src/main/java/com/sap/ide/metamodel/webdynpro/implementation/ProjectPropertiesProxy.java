/*
 * Represents a project-properties main development object as a proxy that holds a
 * ProjectPropertiesState in _mState and mirrors its children with child proxies: at most one
 * EngineParametersProxy, five name-keyed collections of LibraryReferenceProxy and one ordered
 * collection of UIElementProfileReferenceProxy. A new instance starts HOLLOW. _load reads the
 * state through the filesystem service, and _injectState then reconciles the child proxies against
 * it, reusing proxies whose names still match and deleting the rest. The create and _remove
 * methods and moveUIElementProfileReference change a proxy collection and the matching state
 * collection together, and notify observers when eventing is enabled. The public child accessors
 * lock _mMetamodel and call _prepareForRead or _prepareForModify first; _save, commitChanges and
 * rollbackChanges hand the object to the filesystem service or the object cache manager.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.project.EngineParameters;
import com.sap.ide.metamodel.webdynpro.project.LibraryReference;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.metamodel.webdynpro.project.UIElementProfileReference;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Implements CoreMainDevelopmentObject as well as ProjectProperties, so besides its children it
 * also owns the per-file data that only a main object keeps: package, absolute path, source path
 * identifier, text pool, children path cache and the last-modified and last-synced timestamps.
 */
class ProjectPropertiesProxy extends CommonDevelopmentObjectProxy
  implements ProjectProperties, CoreMainDevelopmentObject
{
  /**
   * Logging location shared by every error path in this class; messages are written through it
   * only when error logging is enabled, and always before the matching exception is thrown.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ProjectPropertiesProxy");

  /**
   * Holder class for the metaclass: the static block below runs once, on the first call to
   * _getMetaClass, and the JVM's class-initialisation rules make that single run safe across
   * threads.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass = null;

    static
    {
      // No own properties and no overridden defaults are declared, so every property comes from
      // the inherited CommonDevelopmentObject description.
      String[][] lProperties
        = new String[0][];
      String[][] lOverriddenDefaultValues
        = new String[0][];
      // One row per outgoing aggregation. The first column is the relation name checked in
      // getRelationVariable and getRelationCollection and used in events, the second is the role
      // name returned by _getAggregatedViaRole, the third is the cardinality and the fourth is the
      // child class. The fifth column is "true" only for UIElementProfileReferences, which is also
      // the only collection this class keeps ordered.
      String[][] lOutgoingAggregations
        = {
        {"EngineParameters","EngineParameters","single","EngineParameters","false","ProjectProperties","normal","ProjectProperties"},
        {"InterfaceReferences","InterfaceReference","multiple","LibraryReference","false","","normal",""},
        {"JcoReferences","JcoReference","multiple","LibraryReference","false","","normal",""},
        {"LibraryReferences","LibraryReference","multiple","LibraryReference","false","","normal",""},
        {"ServiceReferences","ServiceReference","multiple","LibraryReference","false","","normal",""},
        {"SharingReferences","SharingReference","multiple","LibraryReference","false","","normal",""},
        {"UIElementProfileReferences","UIElementProfileReference","multiple","UIElementProfileReference","true","ProjectProperties","normal","ProjectProperties"}
      };
      // A single incoming aggregation row, naming the object and role that aggregate this one.
      String[][] lIncomingAggregations
        = {
        {"WebDynpro","AllProjectProperties"}
      };
      String[][] lAssociations
        = new String[0][];
      String[][] lIncomingAssociations
        = new String[0][];
      String[] lSubClasses
        = new String[0];

      // Builds the metaclass from the tables above; the ordered row layout must stay in step with
      // the relation and role strings used throughout this class, because those strings are
      // compared literally.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.project.ProjectProperties",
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
        "wdproperties",
        ""
      );
    }
  }

    /**
     * The optional single child; null until it is created, injected, pasted or added, and set back
     * to null when it is removed.
     */
    private EngineParametersProxy mEngineParameters = null;
    /**
     * The five LibraryReference collections below stay null until their first child is added
     * through the matching get...Collection method, and are reset to null whenever they become
     * empty, so a null field means "no children" everywhere in this class.
     */
    private AggregationCollectionImpl mInterfaceReferences = null;
    private AggregationCollectionImpl mJcoReferences = null;
    private AggregationCollectionImpl mLibraryReferences = null;
    private AggregationCollectionImpl mServiceReferences = null;
    private AggregationCollectionImpl mSharingReferences = null;
    /**
     * The only ordered child collection; positions in it must match positions in the state's
     * UIElementProfileReferences collection, which move, sort and the positional create keep
     * aligned.
     */
    private OrderedAggregationCollectionImpl mUIElementProfileReferences = null;

    /**
     * Asks the superclass first, so inherited single relations win; only "EngineParameters" is
     * answered here, and any other name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
      DevelopmentObjectProxy lProxy
        = super.getRelationVariable(relation);
      if (lProxy != null)
        return lProxy;
      if (relation.getName().equals("EngineParameters")) {
        return mEngineParameters;
      }
      return null;
    }

    /**
     * Gives the superclass first chance; otherwise returns a clone of the named collection rather
     * than the field itself. A null collection, a failed clone or an unknown relation name all
     * give null, because lProxyCollection is still null at that point.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
      MetamodelCollection lProxyCollection
        = super.getRelationCollection(relation);
      if (lProxyCollection != null)
        return lProxyCollection;
      MetamodelCollection lStateCollection
        = null;
      if (relation.getName().equals("InterfaceReferences")) {
        if (mInterfaceReferences != null) {
          try {
            return (MetamodelCollection)mInterfaceReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      if (relation.getName().equals("JcoReferences")) {
        if (mJcoReferences != null) {
          try {
            return (MetamodelCollection)mJcoReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      if (relation.getName().equals("LibraryReferences")) {
        if (mLibraryReferences != null) {
          try {
            return (MetamodelCollection)mLibraryReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      if (relation.getName().equals("ServiceReferences")) {
        if (mServiceReferences != null) {
          try {
            return (MetamodelCollection)mServiceReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      if (relation.getName().equals("SharingReferences")) {
        if (mSharingReferences != null) {
          try {
            return (MetamodelCollection)mSharingReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      if (relation.getName().equals("UIElementProfileReferences")) {
        if (mUIElementProfileReferences != null) {
          try {
            return (MetamodelCollection)mUIElementProfileReferences.clone();
          }
          catch (CloneNotSupportedException ex) {
            return lProxyCollection;
          }
        }
      }
      // Reached for a name that matches none of the six relations, or for one whose collection is
      // currently null.
      return lProxyCollection;
    }
    /**
     * Leaves the object uninitialised: none of the root, name, package, cache registration or
     * data-state setup of the other constructor runs.
     */
    protected ProjectPropertiesProxy() {
    }
  
  /**
   * The order matters: _initialize must run first so the root's services exist, and the name and
   * package must be set before the object is registered with the cache manager and before its
   * aggregation key is computed, since both receive this object.
   */
  public ProjectPropertiesProxy(RootImpl root, String projectPropertiesPackage, 
    String projectPropertiesName) {
    _initialize(root);
    _mName = projectPropertiesName;
    _mPackage = projectPropertiesPackage;
    _mObjectCacheManager.registerMDOInstance(this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Starts without any state; the first read through _prepareForRead, or an explicit _load,
    // fills it in.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.PROJECTPROPERTIES;
  }

  /**
   * Only a WebDynproVisitor gets a callback; any other visitor passes through without effect.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitProjectProperties(this);
    }
  }

  /**
   * Builds the state for a brand-new object instead of loading one: the name and package come from
   * the proxy, the master language is the metamodel's current language, and the version is the
   * current version reported by the root MDO's enum. The object becomes NEW, which later makes
   * needsCommit return true.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ProjectPropertiesState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    ((ProjectPropertiesState)_mState).setPackage(_mPackage);
    ((ProjectPropertiesState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
    RootMDOEnum enumeration = (RootMDOEnum)((com.sap.ide.metamodel.general.DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
    ((ProjectPropertiesState)_mState).setVersion(enumeration.getCurrentVersion());
    return _mState;
  }

    /**
     * Collects inherited children first, then the engine parameters, then each collection in the
     * same order as the metaclass table. includeMDOs is only passed to the superclass; this class
     * adds its own children regardless of it.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
      Vector lResult
        = new Vector();
      lResult.addAll(super._getAllChildren(includeMDOs));
    if (mEngineParameters != null)
      lResult.add(mEngineParameters);
    if (mInterfaceReferences != null)
      lResult.addAll(mInterfaceReferences);
    if (mJcoReferences != null)
      lResult.addAll(mJcoReferences);
    if (mLibraryReferences != null)
      lResult.addAll(mLibraryReferences);
    if (mServiceReferences != null)
      lResult.addAll(mServiceReferences);
    if (mSharingReferences != null)
      lResult.addAll(mSharingReferences);
    if (mUIElementProfileReferences != null)
      lResult.addAll(mUIElementProfileReferences);
      return lResult;
    }

    /**
     * The role strings returned here are the ones _removeChildObject and _addChildObject compare
     * against. The single child uses "EngineParameters{1}" while collection children use the
     * singular role name; an unknown child gives the empty string. _prepareForRead runs first so
     * that a hollow object has its children loaded before they are searched.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
      _prepareForRead();
      String lRole
        = super._getAggregatedViaRole(child);
      if (!lRole.equals(""))
        return lRole;
      if (mEngineParameters == child)
        return "EngineParameters{1}";
    if (mInterfaceReferences != null && mInterfaceReferences.contains(child))
      return "InterfaceReference";
    if (mJcoReferences != null && mJcoReferences.contains(child))
      return "JcoReference";
    if (mLibraryReferences != null && mLibraryReferences.contains(child))
      return "LibraryReference";
    if (mServiceReferences != null && mServiceReferences.contains(child))
      return "ServiceReference";
    if (mSharingReferences != null && mSharingReferences.contains(child))
      return "SharingReference";
    if (mUIElementProfileReferences != null && mUIElementProfileReferences.contains(child))
      return "UIElementProfileReference";
      return "";
    }

    /**
     * Replaces this object's state and reconciles every child proxy with it. For each aggregation
     * it snapshots the current proxies, reuses a proxy whose name matches a child state, creates a
     * proxy otherwise, registers each one in the main object's path cache and injects the child
     * state recursively. Snapshot entries left unmatched are then deleted. Reusing proxies keeps
     * existing references to unchanged children pointing at live objects after a reload.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // Empties this object's path-to-proxy cache; the cachePut calls below refill it with the paths
    // for the new state.
    cacheInvalidate();
      // The new state must be in _mState before super._injectState and before any
      // getProjectPropertiesState() call below, since those read _mState.
      _mState = state;
      super._injectState(parentPath, state);
      // Reused by every collection block below to hold the clone of the state's child collection
      // that is iterated.
      MetamodelCollection stateCollection = null;

    // Three cases: an existing proxy is kept if the new state has engine parameters with the same
    // name ignoring case; otherwise it is deleted and either replaced by a new proxy or dropped;
    // with no existing proxy, one is created only if the state has engine parameters.
    if (mEngineParameters != null) {
      // Keep the old aggregation.
      Object lObject = getProjectPropertiesState().getEngineParameters();
      // The name comparison ignores case, so "EngineParameters" in the proxy matches
      // "engineparameters" in the loaded state and the existing proxy is reused.
      if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mEngineParameters.getName())) // Inject state into existing proxy.
      {
        if (lObject instanceof DevelopmentObjectState) {
          String childPath;
          if (parentPath != null) {
            // With parentPath "a/b" the child is cached as "a/b/EngineParameters"; with a null
            // parentPath, as on a top-level load, just "EngineParameters".
            childPath = parentPath + "/" + "EngineParameters";
          } else {
            childPath = "EngineParameters";
          }

          _getMDO().cachePut(childPath, mEngineParameters);
          mEngineParameters._injectState(childPath, (DevelopmentObjectState) lObject);
        }
      }
      else { // Remove the old aggregation.
        // Only a proxy that holds state is deleted; a hollow one is simply released when the field
        // is overwritten or set to null below.
        if (mEngineParameters._getDataState() != DataState.HOLLOW) {
          mEngineParameters._deleteInternal();
        }

        if (lObject != null) { // Create a new proxy and inject state into it.
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
          mEngineParameters = new EngineParametersProxy(_mRoot, lState.getName(), this);
          String childPath;
          if (parentPath != null) {
            childPath = parentPath + "/" + "EngineParameters";
          } else {
            childPath = "EngineParameters";
          }
          _getMDO().cachePut(childPath, mEngineParameters);

          mEngineParameters._injectState(childPath, lState);
        }
        else  // Aggregation will be removed.
        {
          mEngineParameters = null;
        }
      }
    }
    else // Create a new aggregation.
    {
      // No proxy existed before, so a proxy is created only when the loaded state contains engine
      // parameters; otherwise the field stays null.
      if (getProjectPropertiesState().getEngineParameters() != null) {
        Object lObject = getProjectPropertiesState().getEngineParameters();
        DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
        mEngineParameters = new EngineParametersProxy(_mRoot, lState.getName(), this);
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "EngineParameters";
        } else {
          childPath = "EngineParameters";
        }
        _getMDO().cachePut(childPath, mEngineParameters);

        mEngineParameters._injectState(childPath, lState);
      }
      }

    // Snapshot of the proxies before injection. Every proxy matched by a child state is removed
    // from it, so after the loop it holds exactly the proxies whose children vanished from the new
    // state.
    AggregationCollectionImpl lPreviousInterfaceReferences
      = null;
    if (mInterfaceReferences != null) {
      try {
        lPreviousInterfaceReferences = (AggregationCollectionImpl)mInterfaceReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    // The state-side check says whether the loaded state has any interface references at all;
    // without any, the whole proxy collection is dropped below.
    if (getProjectPropertiesState().hasInterfaceReference()) {
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getInterfaceReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      // Iterates the cloned state collection taken just above, not the state's own collection.
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState = (LibraryReferenceState)it.next();

        // Keep the old aggregation.
        LibraryReferenceProxy lProxy = null;
        if (mInterfaceReferences != null) {
          // Looks the child up by its lowercased name; a hit means the proxy is reused and keeps
          // its identity.
          lProxy = (LibraryReferenceProxy)mInterfaceReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
          // getInterfaceReferencesCollection creates mInterfaceReferences if it is still null, so
          // the first new child also creates the collection.
          getInterfaceReferencesCollection().add(lProxy);
        }
        else {
          // Removing the reused proxy from the snapshot keeps it out of the deletion pass that
          // follows.
          lPreviousInterfaceReferences.remove(lProxy);
        }
        String childPath;
        if (parentPath != null) {
          // For parentPath "p" and a child named "lib1" this gives "p/InterfaceReference:lib1";
          // with a null parentPath just "InterfaceReference:lib1".
          childPath = parentPath + "/" + "InterfaceReference" + ':' + lState.getName();
        } else {
          childPath = "InterfaceReference" + ':' + lState.getName();
        }
        // The proxy is put into the cache before its own _injectState runs, so its path is already
        // registered when its children are processed.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      // The new state has none, so the field is cleared; the snapshot still holds the old proxies
      // and the loop below deletes them.
      mInterfaceReferences = null;
    }


    // Deletes each previous proxy that was not matched, skipping hollow ones that carry no state.
    if (lPreviousInterfaceReferences != null) {
      java.util.Iterator it = lPreviousInterfaceReferences.iterator();
      while (it.hasNext()) {
        LibraryReferenceProxy proxy = (LibraryReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


    // Same reconciliation as for InterfaceReferences, applied to the JcoReferences collection with
    // "JcoReference" as the path segment.
    AggregationCollectionImpl lPreviousJcoReferences
      = null;
    if (mJcoReferences != null) {
      try {
        lPreviousJcoReferences = (AggregationCollectionImpl)mJcoReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    if (getProjectPropertiesState().hasJcoReference()) {
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getJcoReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState = (LibraryReferenceState)it.next();

        // Keep the old aggregation.
        LibraryReferenceProxy lProxy = null;
        if (mJcoReferences != null) {
          lProxy = (LibraryReferenceProxy)mJcoReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
          getJcoReferencesCollection().add(lProxy);
        }
        else {
          lPreviousJcoReferences.remove(lProxy);
        }
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "JcoReference" + ':' + lState.getName();
        } else {
          childPath = "JcoReference" + ':' + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      mJcoReferences = null;
    }


    if (lPreviousJcoReferences != null) {
      java.util.Iterator it = lPreviousJcoReferences.iterator();
      while (it.hasNext()) {
        LibraryReferenceProxy proxy = (LibraryReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


    // Same reconciliation again for LibraryReferences, with "LibraryReference" as the path
    // segment.
    AggregationCollectionImpl lPreviousLibraryReferences
      = null;
    if (mLibraryReferences != null) {
      try {
        lPreviousLibraryReferences = (AggregationCollectionImpl)mLibraryReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    if (getProjectPropertiesState().hasLibraryReference()) {
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getLibraryReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState = (LibraryReferenceState)it.next();

        // Keep the old aggregation.
        LibraryReferenceProxy lProxy = null;
        if (mLibraryReferences != null) {
          lProxy = (LibraryReferenceProxy)mLibraryReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
          getLibraryReferencesCollection().add(lProxy);
        }
        else {
          lPreviousLibraryReferences.remove(lProxy);
        }
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "LibraryReference" + ':' + lState.getName();
        } else {
          childPath = "LibraryReference" + ':' + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      mLibraryReferences = null;
    }


    if (lPreviousLibraryReferences != null) {
      java.util.Iterator it = lPreviousLibraryReferences.iterator();
      while (it.hasNext()) {
        LibraryReferenceProxy proxy = (LibraryReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


    // Same reconciliation for ServiceReferences, with "ServiceReference" as the path segment.
    AggregationCollectionImpl lPreviousServiceReferences
      = null;
    if (mServiceReferences != null) {
      try {
        lPreviousServiceReferences = (AggregationCollectionImpl)mServiceReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    if (getProjectPropertiesState().hasServiceReference()) {
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getServiceReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState = (LibraryReferenceState)it.next();

        // Keep the old aggregation.
        LibraryReferenceProxy lProxy = null;
        if (mServiceReferences != null) {
          lProxy = (LibraryReferenceProxy)mServiceReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
          getServiceReferencesCollection().add(lProxy);
        }
        else {
          lPreviousServiceReferences.remove(lProxy);
        }
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "ServiceReference" + ':' + lState.getName();
        } else {
          childPath = "ServiceReference" + ':' + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      mServiceReferences = null;
    }


    if (lPreviousServiceReferences != null) {
      java.util.Iterator it = lPreviousServiceReferences.iterator();
      while (it.hasNext()) {
        LibraryReferenceProxy proxy = (LibraryReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


    // Same reconciliation for SharingReferences, with "SharingReference" as the path segment.
    AggregationCollectionImpl lPreviousSharingReferences
      = null;
    if (mSharingReferences != null) {
      try {
        lPreviousSharingReferences = (AggregationCollectionImpl)mSharingReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    if (getProjectPropertiesState().hasSharingReference()) {
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getSharingReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState = (LibraryReferenceState)it.next();

        // Keep the old aggregation.
        LibraryReferenceProxy lProxy = null;
        if (mSharingReferences != null) {
          lProxy = (LibraryReferenceProxy)mSharingReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
          getSharingReferencesCollection().add(lProxy);
        }
        else {
          lPreviousSharingReferences.remove(lProxy);
        }
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "SharingReference" + ':' + lState.getName();
        } else {
          childPath = "SharingReference" + ':' + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else {
      mSharingReferences = null;
    }


    if (lPreviousSharingReferences != null) {
      java.util.Iterator it = lPreviousSharingReferences.iterator();
      while (it.hasNext()) {
        LibraryReferenceProxy proxy = (LibraryReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


    // The ordered collection is rebuilt rather than patched: reused and new proxies are appended
    // to a fresh collection in state order and then replace the field. For example, old proxies
    // [A, B] and state [B, C] give the new collection [B, C], with B reused, C created and A
    // deleted afterwards.
    OrderedAggregationCollectionImpl lPreviousUIElementProfileReferences
      = null;
    OrderedAggregationCollectionImpl lOrderedUIElementProfileReferences
      = null;
    if (mUIElementProfileReferences != null) {
      try {
        lPreviousUIElementProfileReferences = (OrderedAggregationCollectionImpl)mUIElementProfileReferences.clone();
      }
      catch (CloneNotSupportedException ex) {
    }
    }
    if (getProjectPropertiesState().hasUIElementProfileReference()) {
      lOrderedUIElementProfileReferences = new OrderedAggregationCollectionImpl(this, "UIElementProfileReferences");
      try {
        stateCollection = ((MetamodelCollection)getProjectPropertiesState().getUIElementProfileReferencesCollection().clone());
      }
      catch (CloneNotSupportedException ex) {
      }
      java.util.Iterator it = stateCollection.iterator();
      while (it.hasNext()) {
        UIElementProfileReferenceState lState = (UIElementProfileReferenceState)it.next();

        // Keep the old aggregation.
        UIElementProfileReferenceProxy lProxy = null;
        if (mUIElementProfileReferences != null) {
          lProxy = (UIElementProfileReferenceProxy)mUIElementProfileReferences.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new UIElementProfileReferenceProxy(_mRoot, lState.getName(), this);
        }
        else {
          lPreviousUIElementProfileReferences.remove(lProxy);
        }
        // Appending in iteration order is what makes the proxy positions follow the order of the
        // loaded state.
        lOrderedUIElementProfileReferences.add(lProxy);
        String childPath;
        if (parentPath != null) {
          childPath = parentPath + "/" + "UIElementProfileReference" + ':' + lState.getName();
        } else {
          childPath = "UIElementProfileReference" + ':' + lState.getName();
        }
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      // The field is replaced only after the loop, so the lookups above still search the old
      // collection.
      mUIElementProfileReferences = lOrderedUIElementProfileReferences;
    }
    else {
      mUIElementProfileReferences = null;
    }


    if (lPreviousUIElementProfileReferences != null) {
      java.util.Iterator it = lPreviousUIElementProfileReferences.iterator();
      while (it.hasNext()) {
        UIElementProfileReferenceProxy proxy = (UIElementProfileReferenceProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }


      // Set only after every child has been reconciled, marking the proxy tree as matching what
      // was loaded.
      _setDataState(DataState.SYNCED);
    }

  /**
   * Builds children for a pasted copy instead of reconciling: every child state gets a new proxy,
   * nothing is reused and no path cache is filled. A text pool is attached when languageStates
   * holds one for this state, and the object ends NEW because the copy has never been saved.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
      _mState = state;
      LanguageState lLanguageState
        = (LanguageState)languageStates.get(state);
      if (lLanguageState != null) {
        _mTextPool = new TextPoolProxy(this, lLanguageState);
        _mObjectCacheManager.registerTextPool(_mTextPool);
        // The consumed language state is taken out of the shared map so a later pass over
        // languageStates does not see it again.
        languageStates.remove(state);
      }
      // The superclass runs after the text pool is attached but before any child of this class is
      // created.
      super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
      Vector lVector
        = null;

      // 0:1 aggregation.
      if (getProjectPropertiesState().getEngineParameters() != null) {
        // Each child proxy is attached to this parent before its own clipboard injection runs, so
        // grandchildren are built under a proxy that already has its place.
        Object lObject = getProjectPropertiesState().getEngineParameters();
        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mEngineParameters = new EngineParametersProxy(_mRoot, lState.getName(), this);
        mEngineParameters._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    if (getProjectPropertiesState().hasInterfaceReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getInterfaceReferencesCollection().iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState
          = (LibraryReferenceState)it.next();
        LibraryReferenceProxy lProxy
          = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
        // Only the proxy collection is filled here; the state collection already holds these
        // states because they came with the pasted state.
        getInterfaceReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getProjectPropertiesState().hasJcoReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getJcoReferencesCollection().iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState
          = (LibraryReferenceState)it.next();
        LibraryReferenceProxy lProxy
          = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
        getJcoReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getProjectPropertiesState().hasLibraryReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getLibraryReferencesCollection().iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState
          = (LibraryReferenceState)it.next();
        LibraryReferenceProxy lProxy
          = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
        getLibraryReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getProjectPropertiesState().hasServiceReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getServiceReferencesCollection().iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState
          = (LibraryReferenceState)it.next();
        LibraryReferenceProxy lProxy
          = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
        getServiceReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getProjectPropertiesState().hasSharingReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getSharingReferencesCollection().iterator();
      while (it.hasNext()) {
        LibraryReferenceState lState
          = (LibraryReferenceState)it.next();
        LibraryReferenceProxy lProxy
          = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
        getSharingReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getProjectPropertiesState().hasUIElementProfileReference()) {
      java.util.Iterator it
        = getProjectPropertiesState().getUIElementProfileReferencesCollection().iterator();
      while (it.hasNext()) {
        UIElementProfileReferenceState lState
          = (UIElementProfileReferenceState)it.next();
        UIElementProfileReferenceProxy lProxy
          = new UIElementProfileReferenceProxy(_mRoot, lState.getName(), this);
        getUIElementProfileReferencesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
      // NEW regardless of what the superclass set, so the pasted object counts as uncommitted.
      _setDataState(DataState.NEW);
    }

    /**
     * Pastes clipboard states as new children. Any failure of _prepareForModify is rethrown as
     * CreateException. If an aggregation is given but does not belong to this metaclass, the whole
     * paste goes to the superclass. Otherwise each ordered state whose class and target
     * aggregation match one of this class's aggregations becomes a child here and is removed from
     * objectStatesOrdered; whatever is left is passed on to the superclass. Returns all proxies
     * created, this class's first.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
      try {
        _prepareForModify();
      }
      catch (Exception ex) {
        throw new CreateException(ex);
      }
      ArrayList lResult
        = new ArrayList();
    // A null aggregation means the target aggregation is looked up per state in targetAggregations
    // by the LibraryReference blocks below.
    if (aggregation != null) {
      ArrayList lAggregations
        = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    boolean lModified
      = false;
    java.util.Iterator it
      = objectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState
        = (DevelopmentObjectState)it.next();

      // 0:1 aggregation.
      if (lState.getClass() == EngineParametersState.class) {
        // Only one engine-parameters child is allowed, so pasting a second one fails instead of
        // replacing the first.
        if (hasEngineParameters()) {
          String lMessage
            = "\"EngineParameters\" already exists (this: " + _getKey()
              + ")";
          if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
                lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        // The proxy and the state link are set before injection, so if injection fails the
        // _deleteInternal call in the catch block has a registered child to undo.
        EngineParametersProxy lProxy
          = new EngineParametersProxy(_mRoot, lState.getName(), this);
        mEngineParameters = lProxy;
        getProjectPropertiesState().setEngineParameters((EngineParametersState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        // Removes the consumed state from the caller's list so it is neither pasted again nor
        // handed to the superclass.
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("EngineParameters", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        continue;
      }

    // Five aggregations hold LibraryReferenceState, so the class alone cannot pick the target; the
    // aggregation name decides. With a null aggregation, targetAggregations must map this state to
    // its aggregation, otherwise the lookup yields null and the call fails. A state mapped to
    // "JcoReferences" skips this block and is taken at the next one.
    if (lState.getClass() == LibraryReferenceState.class && ((aggregation != null &&  aggregation.getName().equals("InterfaceReferences")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("InterfaceReferences")))) {
      // Rejects a name that getInterfaceReference already finds, so a paste cannot create a second
      // child under the same name.
      if (hasInterfaceReference(lState.getName())) {
          String lMessage
            = "LibraryReference \"" + lState.getName()
             + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
      }
      LibraryReferenceProxy lProxy
        = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
      // Added to both the proxy and the state collection before injection, keeping both sides in
      // step; a failing injection is undone with _deleteInternal in the catch below.
      getInterfaceReferencesCollection().add(lProxy);
      getProjectPropertiesState().getInterfaceReferencesCollection().add((LibraryReferenceState)lState);
          try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
      it.remove();
        // The parent's sub-object event goes first, then the child's own created event.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("InterfaceReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
      lResult.add(lProxy);
      continue;
    }

    // Same steps as the InterfaceReferences block, for states targeted at "JcoReferences".
    if (lState.getClass() == LibraryReferenceState.class && ((aggregation != null &&  aggregation.getName().equals("JcoReferences")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("JcoReferences")))) {
      if (hasJcoReference(lState.getName())) {
          String lMessage
            = "LibraryReference \"" + lState.getName()
             + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
      }
      LibraryReferenceProxy lProxy
        = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
      getJcoReferencesCollection().add(lProxy);
      getProjectPropertiesState().getJcoReferencesCollection().add((LibraryReferenceState)lState);
          try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
      it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("JcoReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
      lResult.add(lProxy);
      continue;
    }

    // Same steps for states targeted at "LibraryReferences".
    if (lState.getClass() == LibraryReferenceState.class && ((aggregation != null &&  aggregation.getName().equals("LibraryReferences")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("LibraryReferences")))) {
      if (hasLibraryReference(lState.getName())) {
          String lMessage
            = "LibraryReference \"" + lState.getName()
             + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
      }
      LibraryReferenceProxy lProxy
        = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
      getLibraryReferencesCollection().add(lProxy);
      getProjectPropertiesState().getLibraryReferencesCollection().add((LibraryReferenceState)lState);
          try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
      it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LibraryReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
      lResult.add(lProxy);
      continue;
    }

    // Same steps for states targeted at "ServiceReferences".
    if (lState.getClass() == LibraryReferenceState.class && ((aggregation != null &&  aggregation.getName().equals("ServiceReferences")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("ServiceReferences")))) {
      if (hasServiceReference(lState.getName())) {
          String lMessage
            = "LibraryReference \"" + lState.getName()
             + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
      }
      LibraryReferenceProxy lProxy
        = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
      getServiceReferencesCollection().add(lProxy);
      getProjectPropertiesState().getServiceReferencesCollection().add((LibraryReferenceState)lState);
          try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
      it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ServiceReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
      lResult.add(lProxy);
      continue;
    }

    // Same steps for states targeted at "SharingReferences".
    if (lState.getClass() == LibraryReferenceState.class && ((aggregation != null &&  aggregation.getName().equals("SharingReferences")) || (aggregation == null && ((AggregationImpl)targetAggregations.get(lState)).getName().equals("SharingReferences")))) {
      if (hasSharingReference(lState.getName())) {
          String lMessage
            = "LibraryReference \"" + lState.getName()
             + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
      }
      LibraryReferenceProxy lProxy
        = new LibraryReferenceProxy(_mRoot, lState.getName(), this);
      getSharingReferencesCollection().add(lProxy);
      getProjectPropertiesState().getSharingReferencesCollection().add((LibraryReferenceState)lState);
          try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
      it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SharingReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
      lResult.add(lProxy);
      continue;
    }

      // UIElementProfileReferenceState belongs to only one aggregation here, so its class alone
      // selects this block; pasted children are appended at the end of the ordered collection and
      // of its state counterpart.
      if (lState.getClass() == UIElementProfileReferenceState.class) {
        if (hasUIElementProfileReference(lState.getName())) {
            String lMessage
              = "UIElementProfileReference \"" + lState.getName()
               + "\" already exists (ignoring case)";
            if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
            }
            throw new CreateException(exceptionMessage(lMessage));
        }
        UIElementProfileReferenceProxy lProxy
          = new UIElementProfileReferenceProxy(_mRoot, lState.getName(), this);
        getUIElementProfileReferencesCollection().add(lProxy);
        getProjectPropertiesState().getUIElementProfileReferencesCollection().add((UIElementProfileReferenceState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UIElementProfileReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // The object becomes MODIFIED only if at least one state was pasted by this class; delegated
    // states leave that decision to the superclass.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
      // The superclass is called with the already shortened list, so it never sees states consumed
      // above.
      if (!objectStatesOrdered.isEmpty()) {
        // Some objects have not been pasted: try with the superclass.
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
      return lResult;
    }

    /**
     * Called after a child was renamed or moved, to rekey it in whichever of this object's
     * collections holds it, both on the proxy side and on the state side, and to mark this object
     * MODIFIED. Only the first collection containing the child is updated; the engine-parameters
     * child is not handled here, and oldAggregationKey is only passed to the superclass.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
	  if (mInterfaceReferences != null && mInterfaceReferences.contains(childObject)) {
		_prepareForModify();
        mInterfaceReferences.updateKey(childObject);
		getProjectPropertiesState().getInterfaceReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  } else
	  if (mJcoReferences != null && mJcoReferences.contains(childObject)) {
		_prepareForModify();
        mJcoReferences.updateKey(childObject);
		getProjectPropertiesState().getJcoReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  } else
	  if (mLibraryReferences != null && mLibraryReferences.contains(childObject)) {
		_prepareForModify();
        mLibraryReferences.updateKey(childObject);
		getProjectPropertiesState().getLibraryReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  } else
	  if (mServiceReferences != null && mServiceReferences.contains(childObject)) {
		_prepareForModify();
        mServiceReferences.updateKey(childObject);
		getProjectPropertiesState().getServiceReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  } else
	  if (mSharingReferences != null && mSharingReferences.contains(childObject)) {
		_prepareForModify();
        mSharingReferences.updateKey(childObject);
		getProjectPropertiesState().getSharingReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  } else
	  if (mUIElementProfileReferences != null && mUIElementProfileReferences.contains(childObject)) {
		_prepareForModify();
        mUIElementProfileReferences.updateKey(childObject);
		getProjectPropertiesState().getUIElementProfileReferencesCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
	  }
    }
    /**
     * Detaches a child using a role string from _getAggregatedViaRole, on the proxy side and the
     * state side. An emptied proxy collection is set to null and an emptied state collection is
     * freed, keeping the "null means none" rule. Unlike the _remove... methods no event is sent,
     * and the object is marked MODIFIED even if the role matched nothing here.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._removeChildObject(object, roleName);

      if (roleName.equals("EngineParameters{1}")) {
        mEngineParameters = null;
          getProjectPropertiesState().setEngineParameters(null);
      }
      else
        if (roleName.equals("InterfaceReference")) {
          if (mInterfaceReferences != null) {
            mInterfaceReferences.remove(object);
            if (mInterfaceReferences.isEmpty()) {
              mInterfaceReferences = null;
            }
          }
          getProjectPropertiesState().getInterfaceReferencesCollection().remove((LibraryReferenceState)object._getState());
          if (getProjectPropertiesState().getInterfaceReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeInterfaceReferencesCollection();
          }
        }
        else
        if (roleName.equals("JcoReference")) {
          if (mJcoReferences != null) {
            mJcoReferences.remove(object);
            if (mJcoReferences.isEmpty()) {
              mJcoReferences = null;
            }
          }
          getProjectPropertiesState().getJcoReferencesCollection().remove((LibraryReferenceState)object._getState());
          if (getProjectPropertiesState().getJcoReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeJcoReferencesCollection();
          }
        }
        else
        if (roleName.equals("LibraryReference")) {
          if (mLibraryReferences != null) {
            mLibraryReferences.remove(object);
            if (mLibraryReferences.isEmpty()) {
              mLibraryReferences = null;
            }
          }
          getProjectPropertiesState().getLibraryReferencesCollection().remove((LibraryReferenceState)object._getState());
          if (getProjectPropertiesState().getLibraryReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeLibraryReferencesCollection();
          }
        }
        else
        if (roleName.equals("ServiceReference")) {
          if (mServiceReferences != null) {
            mServiceReferences.remove(object);
            if (mServiceReferences.isEmpty()) {
              mServiceReferences = null;
            }
          }
          getProjectPropertiesState().getServiceReferencesCollection().remove((LibraryReferenceState)object._getState());
          if (getProjectPropertiesState().getServiceReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeServiceReferencesCollection();
          }
        }
        else
        if (roleName.equals("SharingReference")) {
          if (mSharingReferences != null) {
            mSharingReferences.remove(object);
            if (mSharingReferences.isEmpty()) {
              mSharingReferences = null;
            }
          }
          getProjectPropertiesState().getSharingReferencesCollection().remove((LibraryReferenceState)object._getState());
          if (getProjectPropertiesState().getSharingReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeSharingReferencesCollection();
          }
        }
        else
        if (roleName.equals("UIElementProfileReference")) {
          if (mUIElementProfileReferences != null) {
            mUIElementProfileReferences.remove(object);
            if (mUIElementProfileReferences.isEmpty()) {
              mUIElementProfileReferences = null;
            }
          }
          getProjectPropertiesState().getUIElementProfileReferencesCollection().remove((UIElementProfileReferenceState)object._getState());
          if (getProjectPropertiesState().getUIElementProfileReferencesCollection().isEmpty()) {
            getProjectPropertiesState().freeUIElementProfileReferencesCollection();
          }
        }
      _setDataState(DataState.MODIFIED);
    }

    /**
     * Reverse of _removeChildObject: attaches an existing child proxy under a role string and adds
     * its current state to the matching state collection, creating the proxy collection if needed.
     * _unrefactor uses it to put an object back under its previous parent. No event is sent here.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
      _prepareForModify();
      super._addChildObject(object, roleName);

      if (roleName.equals("EngineParameters{1}")) {
        mEngineParameters = (EngineParametersProxy)object;
        getProjectPropertiesState().setEngineParameters((EngineParametersState)mEngineParameters._getState());
      }
      else
        if (roleName.equals("InterfaceReference")) {
          getInterfaceReferencesCollection().add(object);
          getProjectPropertiesState().getInterfaceReferencesCollection().add((LibraryReferenceState)object._getState());
        }
        else
        if (roleName.equals("JcoReference")) {
          getJcoReferencesCollection().add(object);
          getProjectPropertiesState().getJcoReferencesCollection().add((LibraryReferenceState)object._getState());
        }
        else
        if (roleName.equals("LibraryReference")) {
          getLibraryReferencesCollection().add(object);
          getProjectPropertiesState().getLibraryReferencesCollection().add((LibraryReferenceState)object._getState());
        }
        else
        if (roleName.equals("ServiceReference")) {
          getServiceReferencesCollection().add(object);
          getProjectPropertiesState().getServiceReferencesCollection().add((LibraryReferenceState)object._getState());
        }
        else
        if (roleName.equals("SharingReference")) {
          getSharingReferencesCollection().add(object);
          getProjectPropertiesState().getSharingReferencesCollection().add((LibraryReferenceState)object._getState());
        }
        else
        if (roleName.equals("UIElementProfileReference")) {
          getUIElementProfileReferencesCollection().add(object);
          getProjectPropertiesState().getUIElementProfileReferencesCollection().add((UIElementProfileReferenceState)object._getState());
        }
      _setDataState(DataState.MODIFIED);
    }


  /**
   * Setting the version it already has is a no-op: no modify preparation result is recorded, no
   * state change and no event. Otherwise, e.g. from 3 to 4, the state is updated, the object
   * becomes MODIFIED and observers receive "3" and "4" as strings.
   */
  public void setVersion(int version) {
    _prepareForModify();
    int oldVersion
      = getProjectPropertiesState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getProjectPropertiesState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion),
        String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getProjectPropertiesState().getVersion();
  }

  /**
   * These three metamodel accessors read the state directly, without the _prepareForRead call that
   * getVersion makes.
   */
  public String _getMetamodelRelease() {
  return getProjectPropertiesState()._getMetamodelRelease();
  }


  public String _getMetamodelVersion() {
  return getProjectPropertiesState()._getMetamodelVersion();
  }

    public String _getMetamodelTimestamp() {
  return getProjectPropertiesState()._getMetamodelTimestamp();
  }

  /**
   * Returns the cached path object as is; getAbsolutePath is the accessor that resolves it when it
   * is still null.
   */
  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  /**
   * Overrides the path that getAbsolutePath would otherwise resolve through the locator; null
   * makes the next getAbsolutePath call resolve it again.
   */
  public void setAbsolutePath(MDOPath path) {
    _mAbsolutePath = path;
  }

  public SourcePathIdentifier getSourcePathIdentifier() {
    return _mSourcePathIdentifier;
  }

  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
    _mSourcePathIdentifier = sourcePathIdentifier;
  }

  /**
   * Only a hollow object is checked, since it has never been read; if its file is missing it
   * becomes INVALID. getAbsolutePath may resolve the path as a side effect.
   */
  public void _checkExistence() {
    if (_getDataState() == DataState.HOLLOW) {
      if (!_mFilesystemService.fileExists(getAbsolutePath())) {
        _setDataState(DataState.INVALID);
      }
    }
  }


  /**
   * The lowercased package and the MDO key are derived caches; setPackage clears both, so they are
   * recomputed on the next read.
   */
  protected String _mPackage;
  protected String _mPackageToLower;
  protected String _mMdoKey;

  /**
   * Created lazily by getTextPool or from a language state during a clipboard injection;
   * needsCommit also checks whether it is modified.
   */
  protected TextPoolProxy _mTextPool = null;
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  /**
   * Both timestamps stay -1 until set; _load and _save refresh the last-modified value from the
   * filesystem service.
   */
  private long _mLastModified = -1;
  private long _mLastSynced = -1;

  /**
   * Maps child paths such as "InterfaceReference:lib1" to their proxies; _injectState clears it
   * and refills it through _getMDO().cachePut.
   */
  private Map _mChildrenCache = new HashMap();


  public String getPackage() {
    return _mPackage;
  }

  /**
   * Lowercasing with Locale.ENGLISH keeps the result independent of the default locale, so the
   * same package always gives the same key.
   */
  public String getPackageToLower() {
    if (_mPackageToLower == null)
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    return _mPackageToLower;
  }

  /**
   * Built once from the lowercased package, a dot and getNameToLower(); a package "com.Acme" gives
   * a key starting with "com.acme.". setPackage resets it.
   */
  public String getMdoKey() {
    if (_mMdoKey == null)
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    return _mMdoKey;
  }

  /**
   * Updates the proxy and the state together and resets both derived caches; it does not mark the
   * object MODIFIED or send an event.
   */
  public void setPackage(String newPackage) {
    _mPackage = newPackage;
    _mPackageToLower = null;
    _mMdoKey = null;
    getProjectPropertiesState().setPackage(newPackage);
  }

  /**
   * Package "p" and name "Props" give "p.Props"; a null or empty package gives just "Props", with
   * no leading dot.
   */
  public String getQualifiedName() {
    if (_mPackage != null && _mPackage.length() > 0)
      return _mPackage + "." + _mName;
    return _mName;
  }

  /**
   * Reloads from the file only when the object holds loaded or changed state; HOLLOW, NEW and
   * CANCELLED objects are skipped. The metamodel lock keeps other locked accessors out while the
   * state is replaced.
   */
  public void _reload()
    throws LoadException {
    synchronized(_mMetamodel) {
      if ((_getDataState() != DataState.HOLLOW) &&
        (_getDataState() != DataState.NEW) &&
        (_getDataState() != DataState.CANCELLED)) {
        _load();
      }
    }
  }

  public void _load()
    throws LoadException {
    // A null parent path makes the child cache paths relative to this object, for example
    // "EngineParameters" or "LibraryReference:lib1".
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    // The timestamp is taken after the load, so it reflects the file that was just read.
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  public void _save()
    throws SaveException {
    // _prepareForSave must run before the filesystem service writes this object.
    _prepareForSave();
    _mFilesystemService.saveMDO(this);

    setLastModified(_mFilesystemService.getLastModified(this));

    // After a successful write every object returned by this iterator is marked SYNCED; if saveMDO
    // throws, none of them is.
    MetamodelIterator it
      = this.iterator(false, false, true);
    while (it.hasNext()) {
    DevelopmentObjectProxy developmentObject = (DevelopmentObjectProxy)it.next();
      developmentObject._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Restores name, package and path from a refactoring history entry. The old reference string and
   * aggregation key are captured first, because renaming changes both. If the history names a
   * different parent, the object is detached from the current parent under its current role and
   * later re-attached to the previous parent under that same role. If only the key changed, the
   * unchanged parent, or the root when there is no parent, is asked to rekey it.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

    String lRoleName = null;
    DevelopmentObjectProxy lPreviousParent
      = (DevelopmentObjectProxy) historyEntry.getParent();
    if (lPreviousParent != _mParent) {
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }

    // Clears the cached keys of every object this iterator returns, so keys built from the old
    // name are not reused.
    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    _mName = historyEntry.getName();

    // The name is written to the state as well as to the proxy, and setPackage updates both sides
    // for the package.
    _mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    // Recomputed from the restored name and package, then compared with the key captured at the
    // start.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    if (!lOldAggregationKey.equals(_mAggregationKey)) {
      if (lPreviousParent == _mParent) {
        // Otherwise _removeChild/_addChild will take care of these changes!
        if (_mParent == null) {
          ((RootImpl)getRoot())._childObjectRefactored(this);
        } else {
          _mParent._childObjectRefactored(lOldReferenceString, this);
        }
      }
    }

    // Re-attach last, after the name is restored, so the previous parent registers the object
    // under its restored key.
    if (lPreviousParent != _mParent) {
      lPreviousParent._addChildObject(this, lRoleName);
      _mParent = lPreviousParent;
    }
  }

  public void exportToFilesystem(String sourcePath) throws SaveException {
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  /**
   * Refused when secure mode is on, otherwise delegates with a null ticket, which must then pass
   * the ticket check in the overload.
   */
  public CommitResult commitChanges() throws SaveException, DeleteException {
    if (_mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return commitChanges(null);
  }

  /**
   * A ticket rejected by the metamodel raises SecurityException; an accepted one lets the object
   * cache manager commit this object.
   */
  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

  /**
   * Same secure-mode guard as commitChanges(), then delegates with a null ticket.
   */
  public RollbackResult rollbackChanges() throws LoadException {
    if (_mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return rollbackChanges(null);
  }

  /**
   * Same ticket check, then the object cache manager rolls back this object.
   */
  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }

  /**
   * Creates the text pool on first use and registers it with the cache manager. A hollow object is
   * read first so the state's master language is available. The third argument is true for any
   * data state other than NEW.
   */
  public TextPool getTextPool() {
    synchronized(_mMetamodel) {
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }
      if (_mTextPool == null) {
        _mTextPool = new TextPoolProxy(this, getProjectPropertiesState().getMasterLanguage(),
          _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }

  /**
   * The state is read first, so the language comes from the loaded state and not from a hollow
   * object.
   */
  public String getMasterLanguage() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getProjectPropertiesState().getMasterLanguage();
    }
  }

  /**
   * 65535 is 0xFFFF, every one of the lower 16 mask bits set.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    // Register for all events.
    _mNotificationService.registerMDOObserver(this, observer, 65535);
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
    _mNotificationService.registerMDOObserver(this, observer, eventMask);
  }

  public void detachChildrenObserver(DevelopmentObjectObserver observer) {
    _mNotificationService.unregisterMDOObserver(this, observer);
  }

  public void detachAllChildrenObservers() {
    _mNotificationService.unregisterAllMDOObservers(this);
  }

  public long getLastModified() {
    return _mLastModified;
  }

  public void setLastModified(long lastModified) {
    _mLastModified = lastModified;
  }

  public long getLastSynced() {
    return _mLastSynced;
  }

  public void setLastSynced(long lastSynced) {
    _mLastSynced = lastSynced;
  }

  /**
   * True for NEW, MODIFIED, DELETED or CANCELLED, or when a text pool exists and is modified; a
   * SYNCED object with an unmodified text pool gives false.
   */
  public boolean needsCommit() {
    DataState state = _getDataState();
    return state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED ||
      state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified());
  }

  /**
   * Returns null for a path that is not cached.
   */
  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return (DevelopmentObjectProxy)_mChildrenCache.get(objectPath);
  }

  /**
   * A second put for the same path replaces the previous proxy.
   */
  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  /**
   * Resolves the path lazily: first through the root's MDO locator, then, if that yields nothing,
   * through the archive manager. Any Throwable from either is logged, not thrown. If both fail the
   * method returns null and the field stays null, so the next call tries again.
   */
  public String getAbsolutePath() {
    String method = "getAbsolutePath()";
    synchronized(_mMetamodel) {
      if (_mAbsolutePath == null) {
        try {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath( _mPackage, _mName,
            WebDynproMDOEnum.PROJECTPROPERTIES);
        }
        catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
            "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        if (_mAbsolutePath == null) {
          // Fall back to the archive manager.
          try {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath( _mPackage, _mName,
              WebDynproMDOEnum.PROJECTPROPERTIES);
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
              "ArchiveManager threw exception: ");
          }
        }
      }
    return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }

  public MDOEnum _getType() {
    return WebDynproMDOEnum.PROJECTPROPERTIES;
  }

  /**
   * Uses "EngineParameters" as the default child name.
   */
  public EngineParameters createEngineParameters()
    throws CreateException {
    return createEngineParameters("EngineParameters");
  }

  /**
   * Checks run in a fixed order before anything is created: modification is prepared, the name is
   * validated and an existing engine-parameters child is rejected. A DataStateException raised
   * while preparing is rethrown as CreateException. The proxy is assigned to the field before its
   * state is created and linked into this object's state.
   */
  public EngineParameters createEngineParameters(String engineParametersName)
    throws CreateException {
    String method = "createEngineParameters()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(engineParametersName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "EngineParameters name \"" + engineParametersName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createEngineParameters()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // 0:1 aggregation.
        if (hasEngineParameters()) {
          String lMessage
            = "\"EngineParameters\" already exists (this: " + _getKey()
              + ")";
          if (sLocation.beError()) {
              sCategoryMisc.errorT(sLocation, "createEngineParameters()",
                lMessage);
          }
          throw new CreateException(lMessage);
        }
        mEngineParameters = new EngineParametersProxy(_mRoot, engineParametersName, this);
        getProjectPropertiesState().setEngineParameters(
          (EngineParametersState)mEngineParameters._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("EngineParameters", mEngineParameters);
          mEngineParameters._notifyObjectCreated();
        }
        return mEngineParameters;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same create pattern for interface references: validate the name, reject a name
   * getInterfaceReference already finds, then add the new proxy and its freshly created state to
   * the proxy and state collections, both at the end. Events use the plural relation name
   * "InterfaceReferences".
   */
  public LibraryReference createInterfaceReference(String libraryReferenceName)
    throws CreateException {
    String method = "createInterfaceReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(libraryReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "LibraryReference name \"" + libraryReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createInterfaceReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

    if (hasInterfaceReference(libraryReferenceName)) {
      String lMessage = 
        "LibraryReference \"" + libraryReferenceName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createInterfaceReference()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    LibraryReferenceProxy lProxy = new LibraryReferenceProxy(_mRoot, libraryReferenceName, this);
    getInterfaceReferencesCollection().add(lProxy);
    getProjectPropertiesState().getInterfaceReferencesCollection().add(
          (LibraryReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("InterfaceReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
    return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same create pattern for JcoReferences.
   */
  public LibraryReference createJcoReference(String libraryReferenceName)
    throws CreateException {
    String method = "createJcoReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(libraryReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "LibraryReference name \"" + libraryReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createJcoReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

    if (hasJcoReference(libraryReferenceName)) {
      String lMessage = 
        "LibraryReference \"" + libraryReferenceName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createJcoReference()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    LibraryReferenceProxy lProxy = new LibraryReferenceProxy(_mRoot, libraryReferenceName, this);
    getJcoReferencesCollection().add(lProxy);
    getProjectPropertiesState().getJcoReferencesCollection().add(
          (LibraryReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("JcoReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
    return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same create pattern for LibraryReferences.
   */
  public LibraryReference createLibraryReference(String libraryReferenceName)
    throws CreateException {
    String method = "createLibraryReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(libraryReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "LibraryReference name \"" + libraryReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createLibraryReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

    if (hasLibraryReference(libraryReferenceName)) {
      String lMessage = 
        "LibraryReference \"" + libraryReferenceName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createLibraryReference()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    LibraryReferenceProxy lProxy = new LibraryReferenceProxy(_mRoot, libraryReferenceName, this);
    getLibraryReferencesCollection().add(lProxy);
    getProjectPropertiesState().getLibraryReferencesCollection().add(
          (LibraryReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LibraryReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
    return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same create pattern for ServiceReferences.
   */
  public LibraryReference createServiceReference(String libraryReferenceName)
    throws CreateException {
    String method = "createServiceReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(libraryReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "LibraryReference name \"" + libraryReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createServiceReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

    if (hasServiceReference(libraryReferenceName)) {
      String lMessage = 
        "LibraryReference \"" + libraryReferenceName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createServiceReference()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    LibraryReferenceProxy lProxy = new LibraryReferenceProxy(_mRoot, libraryReferenceName, this);
    getServiceReferencesCollection().add(lProxy);
    getProjectPropertiesState().getServiceReferencesCollection().add(
          (LibraryReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ServiceReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
    return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same create pattern for SharingReferences.
   */
  public LibraryReference createSharingReference(String libraryReferenceName)
    throws CreateException {
    String method = "createSharingReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(libraryReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "LibraryReference name \"" + libraryReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createSharingReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

    if (hasSharingReference(libraryReferenceName)) {
      String lMessage = 
        "LibraryReference \"" + libraryReferenceName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
        sCategoryMisc.errorT(sLocation, "createSharingReference()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    LibraryReferenceProxy lProxy = new LibraryReferenceProxy(_mRoot, libraryReferenceName, this);
    getSharingReferencesCollection().add(lProxy);
    getProjectPropertiesState().getSharingReferencesCollection().add(
          (LibraryReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("SharingReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
    return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends the new reference at the end of both ordered collections, so their positions stay
   * equal.
   */
  public UIElementProfileReference createUIElementProfileReference(String uIElementProfileReferenceName)
    throws CreateException {
    String method = "createUIElementProfileReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(uIElementProfileReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "UIElementProfileReference name \"" + uIElementProfileReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createUIElementProfileReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasUIElementProfileReference(uIElementProfileReferenceName)) {
          String lMessage = 
            "UIElementProfileReference \"" + uIElementProfileReferenceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createUIElementProfileReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        UIElementProfileReferenceProxy lProxy = new UIElementProfileReferenceProxy(_mRoot, uIElementProfileReferenceName, this);
        getUIElementProfileReferencesCollection().add(lProxy);
        getProjectPropertiesState().getUIElementProfileReferencesCollection().add(
          (UIElementProfileReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UIElementProfileReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts at the given position in both the proxy and the state collection, keeping them
   * aligned; position 0 makes the new reference the first. The proxy collection is changed before
   * the state collection, so an invalid position is reported there first.
   */
  public UIElementProfileReference createUIElementProfileReference(String uIElementProfileReferenceName,
    int position)
    throws CreateException {
    String method = "createUIElementProfileReference()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(uIElementProfileReferenceName);
        }
        catch (IllegalNamingException ex) {
          String lMessage
            = "UIElementProfileReference name \"" + uIElementProfileReferenceName
             + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createUIElementProfileReference()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasUIElementProfileReference(uIElementProfileReferenceName)) {
          String lMessage = 
            "UIElementProfileReference \"" + uIElementProfileReferenceName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createUIElementProfileReference()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        UIElementProfileReferenceProxy lProxy = new UIElementProfileReferenceProxy(_mRoot, uIElementProfileReferenceName, this);
        getUIElementProfileReferencesCollection().add(position, lProxy);
        getProjectPropertiesState().getUIElementProfileReferencesCollection().add(position,
          (UIElementProfileReferenceState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UIElementProfileReferences", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Returns null when the object has no engine-parameters child.
   */
  public EngineParameters getEngineParameters() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return mEngineParameters;
    }
  }

  /**
   * Returns null when the collection is absent or holds no child under that name.
   */
  public LibraryReference getInterfaceReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mInterfaceReferences == null) {
      return null;
    }
    return (LibraryReference)mInterfaceReferences.get(libraryReferenceName);
    }
  }

  /**
   * Returns an empty array instead of null when there are no interface references.
   */
  public LibraryReference[] getInterfaceReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mInterfaceReferences == null) {
      return new LibraryReference[0];
    }
    return (LibraryReference[])mInterfaceReferences.toArray(new LibraryReference[0]);
    }
  }

  /**
   * Package-private lazy accessor used by injection, paste, create and add code; unlike the public
   * getters it neither locks nor calls _prepareForRead, and it creates the collection on first
   * call.
   */
  MetamodelCollection getInterfaceReferencesCollection() {
    if (mInterfaceReferences == null) {
      mInterfaceReferences = new AggregationCollectionImpl(this, "InterfaceReferences");
    }
    return mInterfaceReferences;
  }

  /**
   * Same lookup as getInterfaceReference, on the JcoReferences collection.
   */
  public LibraryReference getJcoReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mJcoReferences == null) {
      return null;
    }
    return (LibraryReference)mJcoReferences.get(libraryReferenceName);
    }
  }

  public LibraryReference[] getJcoReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mJcoReferences == null) {
      return new LibraryReference[0];
    }
    return (LibraryReference[])mJcoReferences.toArray(new LibraryReference[0]);
    }
  }

  MetamodelCollection getJcoReferencesCollection() {
    if (mJcoReferences == null) {
      mJcoReferences = new AggregationCollectionImpl(this, "JcoReferences");
    }
    return mJcoReferences;
  }

  /**
   * Same lookup on the LibraryReferences collection.
   */
  public LibraryReference getLibraryReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mLibraryReferences == null) {
      return null;
    }
    return (LibraryReference)mLibraryReferences.get(libraryReferenceName);
    }
  }

  public LibraryReference[] getLibraryReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mLibraryReferences == null) {
      return new LibraryReference[0];
    }
    return (LibraryReference[])mLibraryReferences.toArray(new LibraryReference[0]);
    }
  }

  MetamodelCollection getLibraryReferencesCollection() {
    if (mLibraryReferences == null) {
      mLibraryReferences = new AggregationCollectionImpl(this, "LibraryReferences");
    }
    return mLibraryReferences;
  }

  /**
   * Same lookup on the ServiceReferences collection.
   */
  public LibraryReference getServiceReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mServiceReferences == null) {
      return null;
    }
    return (LibraryReference)mServiceReferences.get(libraryReferenceName);
    }
  }

  public LibraryReference[] getServiceReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mServiceReferences == null) {
      return new LibraryReference[0];
    }
    return (LibraryReference[])mServiceReferences.toArray(new LibraryReference[0]);
    }
  }

  MetamodelCollection getServiceReferencesCollection() {
    if (mServiceReferences == null) {
      mServiceReferences = new AggregationCollectionImpl(this, "ServiceReferences");
    }
    return mServiceReferences;
  }

  /**
   * Same lookup on the SharingReferences collection.
   */
  public LibraryReference getSharingReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mSharingReferences == null) {
      return null;
    }
    return (LibraryReference)mSharingReferences.get(libraryReferenceName);
    }
  }

  public LibraryReference[] getSharingReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mSharingReferences == null) {
      return new LibraryReference[0];
    }
    return (LibraryReference[])mSharingReferences.toArray(new LibraryReference[0]);
    }
  }

  MetamodelCollection getSharingReferencesCollection() {
    if (mSharingReferences == null) {
      mSharingReferences = new AggregationCollectionImpl(this, "SharingReferences");
    }
    return mSharingReferences;
  }

  public UIElementProfileReference getUIElementProfileReference(String uIElementProfileReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mUIElementProfileReferences == null) {
        return null;
      }
      return (UIElementProfileReference)mUIElementProfileReferences.get(uIElementProfileReferenceName);
    }
  }

  /**
   * Looks up by index; returns null when there is no collection, and otherwise leaves out-of-range
   * handling to the ordered collection.
   */
  public UIElementProfileReference getUIElementProfileReference(int position) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mUIElementProfileReferences == null) {
        return null;
      }
      return (UIElementProfileReference)mUIElementProfileReferences.get(position);
    }
  }

  public UIElementProfileReference[] getUIElementProfileReferences() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mUIElementProfileReferences == null) {
        return new UIElementProfileReference[0];
      }
      return (UIElementProfileReference[])mUIElementProfileReferences.toArray(
        new UIElementProfileReference[0]);
    }
  }

  /**
   * Lazily creates the ordered collection, returning it typed as ordered so callers can insert and
   * move by position.
   */
  MetamodelOrderedCollection getUIElementProfileReferencesCollection() {
    if (mUIElementProfileReferences == null) {
      mUIElementProfileReferences = new OrderedAggregationCollectionImpl(this,
        "UIElementProfileReferences");
    }
    return mUIElementProfileReferences;
  }

  /**
   * Answers through getEngineParameters, whose lock and read preparation nest inside this method's
   * own.
   */
  public boolean hasEngineParameters() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getEngineParameters() != null;
    }
  }

  /**
   * The uniqueness checks in create and paste rely on this answer; it is true whenever get() finds
   * the name in the collection.
   */
  public boolean hasInterfaceReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    return getInterfaceReference(libraryReferenceName) != null;
    }
  }

  /**
   * Zero when the collection is null, which is the only way this class represents an empty
   * collection.
   */
  public int getInterfaceReferenceCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mInterfaceReferences == null) {
      return 0;
    }
    return mInterfaceReferences.size();
    }
  }

  public boolean hasJcoReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    return getJcoReference(libraryReferenceName) != null;
    }
  }

  public int getJcoReferenceCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mJcoReferences == null) {
      return 0;
    }
    return mJcoReferences.size();
    }
  }

  public boolean hasLibraryReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    return getLibraryReference(libraryReferenceName) != null;
    }
  }

  public int getLibraryReferenceCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mLibraryReferences == null) {
      return 0;
    }
    return mLibraryReferences.size();
    }
  }

  public boolean hasServiceReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    return getServiceReference(libraryReferenceName) != null;
    }
  }

  public int getServiceReferenceCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mServiceReferences == null) {
      return 0;
    }
    return mServiceReferences.size();
    }
  }

  public boolean hasSharingReference(String libraryReferenceName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
    return getSharingReference(libraryReferenceName) != null;
    }
  }

  public int getSharingReferenceCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
    if (mSharingReferences == null) {
      return 0;
    }
    return mSharingReferences.size();
    }
  }

    public boolean hasUIElementProfileReference(String uIElementProfileReferenceName) {
      synchronized(_mMetamodel) {
        _prepareForRead();
        return getUIElementProfileReference(uIElementProfileReferenceName) != null;
      }
    }

    public int getUIElementProfileReferenceCount() {
      synchronized(_mMetamodel) {
        _prepareForRead();
        if (mUIElementProfileReferences == null) {
          return 0;
        }
        return mUIElementProfileReferences.size();
      }
    }

  /**
   * An invalid object raises IllegalObjectException. A valid one gives -1 when there is no
   * collection, and otherwise its index in the ordered collection.
   */
  public int getUIElementProfileReferencePosition(UIElementProfileReference object)
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        if (!((DevelopmentObjectProxy)object)._isValid()) {
          throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
        }
        if (mUIElementProfileReferences == null) {
          return -1;
        }
        return mUIElementProfileReferences.indexOf(object);
      }
    }

  /**
   * Both positions must lie between 0 and size-1; with three references, 0 to 2 are accepted and 3
   * raises IndexOutOfBoundsException. The moved proxy is fetched before the move so the event can
   * name it. Proxy and state collections are moved with the same indices, and with no collection
   * the call does nothing.
   */
  public void moveUIElementProfileReference(int fromPosition, int toPosition)
    {
      synchronized(_mMetamodel) {
        _prepareForRead();
        if (mUIElementProfileReferences == null) {
          return;
        }
        if (fromPosition < 0 || fromPosition > mUIElementProfileReferences.size() - 1) {
          throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mUIElementProfileReferences.size() - 1));
        }
        if (toPosition < 0 || toPosition > mUIElementProfileReferences.size() - 1) {
          throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mUIElementProfileReferences.size() - 1));
        }
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mUIElementProfileReferences.get(fromPosition);
        // Modification is prepared only after both indices are checked, so a bad index throws
        // before the object is prepared for a change.
        _prepareForModify();
        mUIElementProfileReferences.move(fromPosition, toPosition);
        getProjectPropertiesState()
          .getUIElementProfileReferencesCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("UIElementProfileReferences", lProxy, fromPosition, toPosition);
        }
      }
    }

  /**
   * After the superclass deletion the object is also removed from the root's project-properties
   * registry.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException {
  super._delete(unsetAssociations);
  ((WebDynproRootImpl)_mRoot)._removeProjectProperties(this);
  }

    /**
     * Only acts when the given proxy is the current child, so a stale proxy causes no state
     * change. Unlike _removeChildObject it also sends a deletion event.
     */
    void _removeEngineParameters(EngineParametersProxy child) {
      _prepareForModify();
      if (mEngineParameters == child) {
        getProjectPropertiesState().setEngineParameters(null);
        mEngineParameters = null;
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectDeleted("EngineParameters", child);
        }
      }
    }

  /**
   * Removes a deleted child from both collections, applying the same null-when-empty and
   * free-when-empty rules as _removeChildObject. A proxy not in the collection leaves everything
   * untouched, and the event is sent before the object is marked MODIFIED.
   */
  void _removeInterfaceReference(LibraryReferenceProxy child) {
    _prepareForModify();
    if (mInterfaceReferences != null && mInterfaceReferences.contains(child)) {
      mInterfaceReferences.remove(child);
      if (mInterfaceReferences.isEmpty()) {
        mInterfaceReferences = null;
      }
      getProjectPropertiesState().getInterfaceReferencesCollection().remove((LibraryReferenceState)child._getState());
        if (getProjectPropertiesState().getInterfaceReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeInterfaceReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("InterfaceReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Same removal steps for the JcoReferences collection.
   */
  void _removeJcoReference(LibraryReferenceProxy child) {
    _prepareForModify();
    if (mJcoReferences != null && mJcoReferences.contains(child)) {
      mJcoReferences.remove(child);
      if (mJcoReferences.isEmpty()) {
        mJcoReferences = null;
      }
      getProjectPropertiesState().getJcoReferencesCollection().remove((LibraryReferenceState)child._getState());
        if (getProjectPropertiesState().getJcoReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeJcoReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("JcoReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Same removal steps for the LibraryReferences collection.
   */
  void _removeLibraryReference(LibraryReferenceProxy child) {
    _prepareForModify();
    if (mLibraryReferences != null && mLibraryReferences.contains(child)) {
      mLibraryReferences.remove(child);
      if (mLibraryReferences.isEmpty()) {
        mLibraryReferences = null;
      }
      getProjectPropertiesState().getLibraryReferencesCollection().remove((LibraryReferenceState)child._getState());
        if (getProjectPropertiesState().getLibraryReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeLibraryReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("LibraryReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Same removal steps for the ServiceReferences collection.
   */
  void _removeServiceReference(LibraryReferenceProxy child) {
    _prepareForModify();
    if (mServiceReferences != null && mServiceReferences.contains(child)) {
      mServiceReferences.remove(child);
      if (mServiceReferences.isEmpty()) {
        mServiceReferences = null;
      }
      getProjectPropertiesState().getServiceReferencesCollection().remove((LibraryReferenceState)child._getState());
        if (getProjectPropertiesState().getServiceReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeServiceReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ServiceReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Same removal steps for the SharingReferences collection.
   */
  void _removeSharingReference(LibraryReferenceProxy child) {
    _prepareForModify();
    if (mSharingReferences != null && mSharingReferences.contains(child)) {
      mSharingReferences.remove(child);
      if (mSharingReferences.isEmpty()) {
        mSharingReferences = null;
      }
      getProjectPropertiesState().getSharingReferencesCollection().remove((LibraryReferenceState)child._getState());
        if (getProjectPropertiesState().getSharingReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeSharingReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("SharingReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Same removal steps for the ordered collection; later references move up one position in both
   * collections.
   */
  void _removeUIElementProfileReference(UIElementProfileReferenceProxy child) {
    _prepareForModify();
    if (mUIElementProfileReferences != null && mUIElementProfileReferences.contains(child)) {
      mUIElementProfileReferences.remove(child);
      if (mUIElementProfileReferences.isEmpty()) {
        mUIElementProfileReferences = null;
      }
      getProjectPropertiesState().getUIElementProfileReferencesCollection().remove((UIElementProfileReferenceState)child._getState());
        if (getProjectPropertiesState().getUIElementProfileReferencesCollection().isEmpty()) {
        getProjectPropertiesState().freeUIElementProfileReferencesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("UIElementProfileReferences", child);
      }
      _setDataState(DataState.MODIFIED);
    }

  }

  /**
   * Compares the superclass part and then the own state; children are compared only when the
   * compare service includes them. Unordered collections must have the same size and each child
   * must find an equal child of the same name, so [A, B] equals [B, A]. The ordered collection is
   * compared index by index, so [A, B] differs from [B, A]. object must be a
   * ProjectPropertiesProxy or the cast fails.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
		return false;
    }
    ProjectPropertiesProxy lProxy
      = (ProjectPropertiesProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // Both null passes; exactly one null, or two engine-parameters children that compare
      // unequal, gives false.
      if ((mEngineParameters != null || lProxy.mEngineParameters != null)
        && (mEngineParameters == null || !mEngineParameters._isEqualTo(lProxy.mEngineParameters, 
          compareService, false)))
        return false;
      // One side having the collection and the other not counts as a difference even though both
      // may be thought of as having no children.
      if ((mInterfaceReferences == null && lProxy.mInterfaceReferences != null) ||
          (mInterfaceReferences != null && lProxy.mInterfaceReferences == null)) {
        return false;
      }
      if (mInterfaceReferences != null && lProxy.mInterfaceReferences != null) {
        if (mInterfaceReferences.size() != lProxy.mInterfaceReferences.size()) {
          return false;
        }
        Iterator it
          = mInterfaceReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy
            = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy
            = (DevelopmentObjectProxy)lProxy.mInterfaceReferences.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mJcoReferences == null && lProxy.mJcoReferences != null) ||
          (mJcoReferences != null && lProxy.mJcoReferences == null)) {
        return false;
      }
      if (mJcoReferences != null && lProxy.mJcoReferences != null) {
        if (mJcoReferences.size() != lProxy.mJcoReferences.size()) {
          return false;
        }
        Iterator it
          = mJcoReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy
            = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy
            = (DevelopmentObjectProxy)lProxy.mJcoReferences.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mLibraryReferences == null && lProxy.mLibraryReferences != null) ||
          (mLibraryReferences != null && lProxy.mLibraryReferences == null)) {
        return false;
      }
      if (mLibraryReferences != null && lProxy.mLibraryReferences != null) {
        if (mLibraryReferences.size() != lProxy.mLibraryReferences.size()) {
          return false;
        }
        Iterator it
          = mLibraryReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy
            = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy
            = (DevelopmentObjectProxy)lProxy.mLibraryReferences.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mServiceReferences == null && lProxy.mServiceReferences != null) ||
          (mServiceReferences != null && lProxy.mServiceReferences == null)) {
        return false;
      }
      if (mServiceReferences != null && lProxy.mServiceReferences != null) {
        if (mServiceReferences.size() != lProxy.mServiceReferences.size()) {
          return false;
        }
        Iterator it
          = mServiceReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy
            = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy
            = (DevelopmentObjectProxy)lProxy.mServiceReferences.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mSharingReferences == null && lProxy.mSharingReferences != null) ||
          (mSharingReferences != null && lProxy.mSharingReferences == null)) {
        return false;
      }
      if (mSharingReferences != null && lProxy.mSharingReferences != null) {
        if (mSharingReferences.size() != lProxy.mSharingReferences.size()) {
          return false;
        }
        Iterator it
          = mSharingReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy
            = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy
            = (DevelopmentObjectProxy)lProxy.mSharingReferences.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mUIElementProfileReferences == null && lProxy.mUIElementProfileReferences != null) ||
          (mUIElementProfileReferences != null && lProxy.mUIElementProfileReferences == null)) {
        return false;
      }
      if (mUIElementProfileReferences != null && lProxy.mUIElementProfileReferences != null) {
        if (mUIElementProfileReferences.size() != lProxy.mUIElementProfileReferences.size()) {
          return false;
        }
        for (int i = 0; i < mUIElementProfileReferences.size(); ++i) {
          DevelopmentObjectProxy lAggregatedProxy
            = (DevelopmentObjectProxy)lProxy.mUIElementProfileReferences.get(i);
          if (lAggregatedProxy == null ||
              !((DevelopmentObjectProxy)mUIElementProfileReferences.get(i))._isEqualTo(lAggregatedProxy, 
                compareService, false)) {
            return false;
          }
        }
      }
    }
		return true;
  }

  /**
   * Lets the compare service record differences: first the superclass part, then the state, then,
   * if children are included, one delta per aggregation, using the single-child variant for the
   * engine parameters and the multiple variant for all six collections.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ProjectPropertiesProxy lProxy
      = (ProjectPropertiesProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "EngineParameters", mEngineParameters, 
        lProxy.mEngineParameters);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "InterfaceReferences", 
        mInterfaceReferences, lProxy.mInterfaceReferences);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "JcoReferences", 
        mJcoReferences, lProxy.mJcoReferences);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "LibraryReferences", 
        mLibraryReferences, lProxy.mLibraryReferences);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "ServiceReferences", 
        mServiceReferences, lProxy.mServiceReferences);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "SharingReferences", 
        mSharingReferences, lProxy.mSharingReferences);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "UIElementProfileReferences", 
        mUIElementProfileReferences, lProxy.mUIElementProfileReferences);
    }
  }

    /**
     * Sorts the proxies with the comparator, then rebuilds the state collection in the same order
     * by matching states to proxies by name. With state [b, a] and a name comparator, the proxies
     * become [a, b] and the state is rebuilt as [a, b]. The object is marked MODIFIED even when
     * the order did not change, and no event is sent.
     */
    public void sortUIElementProfileReferences(Comparator comparator) {
      synchronized(_mMetamodel) {
        _prepareForModify();
        if (mUIElementProfileReferences == null) {
          return;
        }
        mUIElementProfileReferences.sort(comparator);
        OrderedStateCollection osc
          = getProjectPropertiesState().getUIElementProfileReferencesCollection();
        // The name map relies on the child names being unique, which the create and paste checks
        // enforce; two states with the same name would collapse into one entry.
        HashMap map = new HashMap();
        Iterator it = osc.iterator();
        while (it.hasNext()) {
          DevelopmentObjectState state
            = (DevelopmentObjectState)it.next();
          map.put(state.getName(), state);
        }
        osc.clear();
        it = mUIElementProfileReferences.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy proxy
            = (DevelopmentObjectProxy)it.next();
          osc.add(map.get(proxy.getName()));
        }
        _setDataState(DataState.MODIFIED);
      }
    }

  /**
   * Every access to the typed state in this class goes through this cast, so _mState must hold a
   * ProjectPropertiesState.
   */
  private ProjectPropertiesState getProjectPropertiesState() {
    return (ProjectPropertiesState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * The first call triggers the holder's static block, which builds the metaclass.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ProjectProperties";
  }

  /**
   * Adds no checks of its own; the superclass validation runs under the metamodel lock and its
   * findings are returned in a new vector.
   */
  public Vector _validate() {
    Vector lResult
      = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Always prints the data state and key; a hollow object stops there, while any other adds a line
   * with its name.
   */
  public String _toString() {
    StringBuffer lText
      = new StringBuffer();
    lText.append(new StringBuilder().append("ProjectProperties[").append(_getDataState()).append(",MDO]:").append(" Key=").append(_getKey()).append(System.getProperty("line.separator")).toString());
    if (_getDataState() == DataState.HOLLOW) {
      return lText.toString();
    }
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
