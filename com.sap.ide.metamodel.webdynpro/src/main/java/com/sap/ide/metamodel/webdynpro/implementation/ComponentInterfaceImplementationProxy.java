/*
 * Acts as the in-memory proxy for one main development object that implements component
 * interfaces, keeping its data in a separately held state object that moves through data states
 * such as HOLLOW, NEW, MODIFIED, SYNCED and INVALID. Reads call _prepareForRead and writes call
 * _prepareForModify before touching the state, and most public accessors lock the shared metamodel
 * instance. Loading and saving go through the filesystem service, while commit and rollback are
 * handed to the root's object cache manager. The multi-valued ImplementedInterfaces association is
 * stored as references and is resolved to proxies on demand, with references that cannot be
 * resolved swapped for unresolvable ones.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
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
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Serves both as a ComponentInterfaceImplementation and as a main development object, so it owns
 * its package, persistence path, timestamps and text pool; the inherited ComponentInterfaceProxy
 * supplies the common aggregation and state handling.
 */
class ComponentInterfaceImplementationProxy extends ComponentInterfaceProxy implements
    ComponentInterfaceImplementation,
    CoreMainDevelopmentObject {
  /**
   * Logging location for the security errors raised by commitChanges and rollbackChanges, and for
   * the lookup failures logged by getAbsolutePath.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceImplementationProxy");

  // ===========  attributes  =============================================
  protected String _mPackage;
  /**
   * Lowercased copy of _mPackage, computed lazily by getPackageToLower and set back to null by
   * setPackage.
   */
  protected String _mPackageToLower;
  /**
   * Lowercased "package.name" key, computed lazily by getMdoKey; setPackage clears it so the next
   * call rebuilds it.
   */
  protected String _mMdoKey;
  /**
   * Uses the holder idiom: the JVM runs the static block once, on first access to metaClass
   * through _getMetaClass, and class initialisation makes that single build thread-safe.
   */
  private static class MetaClassHolder {
      static WebDynproMetaClass metaClass = null;
      static {
          String[][] lProperties              = new String[][] { };
          String[][] lOverriddenDefaultValues = new String[][] { };
          String[][] lOutgoingAggregations    = new String[][] { };
          // Declares one incoming aggregation: this type is aggregated by "Component" through the
          // role "ComponentInterface", which matches the role checked in getComponent.
          String[][] lIncomingAggregations    = new String[][] { { "Component","ComponentInterface" } };
          // Declares the one association, "ImplementedInterfaces", with multiplicity "multiple"
          // and target type ComponentInterfaceDefinition; the remaining entries are passed through
          // to WebDynproMetaClass as they stand.
          String[][] lAssociations            = new String[][] { { "ImplementedInterfaces","ImplementedInterface","multiple","ComponentInterfaceDefinition","false","normal","","false" } };
          String[][] lIncomingAssociations    = new String[][] { };
          String[]   lSubClasses              = new String[] { };
          metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation","ComponentInterface",lSubClasses,false,true,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"wdcomponentinterface","");
      }
  } // end of MetaClassHolder
  /**
   * Created lazily by getTextPool, or built from a clipboard language state in
   * _injectStateFromClipboard; once it is non-null, needsCommit also checks whether it is
   * modified.
   */
  protected TextPoolProxy _mTextPool = null;
  /**
   * Cached persistence location, filled lazily by getAbsolutePath, set by setAbsolutePath and
   * replaced by _unrefactor.
   */
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  /**
   * Stays -1 until _load or _save stores the timestamp reported by the filesystem service.
   */
  private long _mLastModified = -1L;
  private long _mLastSynced = -1L;
  /**
   * Maps an object path string to the child proxy found for it; cacheInvalidate empties it
   * whenever a new state is injected, so lookups made against the old state are dropped.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();
  // ===========  relation methods  =======================================
  public MetamodelCollection getRelationCollection(Relation relation) {
    // collection of proxies to be returned
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    // A collection from the superclass means the relation is one it handles, so the result is
    // returned without any change.
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    // collection of references in ObjectState
    MetamodelCollection lStateCollection = null;
    // ImplementedInterfaces is the only relation this class adds; any other name reaches the end
    // with a null collection.
    if (relation.getName().equals("ImplementedInterfaces")) {
      if (getComponentInterfaceImplementationState().hasImplementedInterface()) {
        // _getImplementedInterfaces returns only proxies that resolve, so references that stay
        // unresolvable are missing from lProxyCollection until the loop below adds them back.
        lProxyCollection = _getImplementedInterfaces();
        lStateCollection = getComponentInterfaceImplementationState().getImplementedInterfacesCollection();
      }
    }
    // Runs only when both the resolved proxies and the raw references exist, which means the state
    // reported at least one implemented interface.
    if (!((lStateCollection == null) || (lProxyCollection == null))) {
      // if both exist check references from ObjectState for
      // unresolvable ones which have already been removed from the
      // 'lProxyCollection'; put the corresponding proxies
      // to their places in 'lProxyCollection'
      Iterator it = lStateCollection.iterator();
      while (it.hasNext()) {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
        // Example: the state holds references [A, U, B] with U unresolvable, and the proxies are
        // [A, B]; U has index 1 in the state, so the wrapper is inserted there, giving [A, U', B].
        // Because the state collection is walked in order, each earlier insertion keeps later
        // indices aligned.
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
          if (lProxyCollection instanceof MetamodelOrderedCollection) {
            // insert at the reference's index to keep the ordering
            // of the state collection
            ((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
          }
          else {
            // An unordered collection has no positions to keep, so the wrapper is simply appended.
            lProxyCollection.add(lProxy);
          }
        }
      }
    }
    return lProxyCollection;
  }
  // ===========  constructors  ===========================================
  protected ComponentInterfaceImplementationProxy() {
    // No-argument form for subclasses; it skips initialisation, cache registration and the HOLLOW
    // state that the public constructor sets up.
    super();
  }
  public ComponentInterfaceImplementationProxy(RootImpl root, String componentInterfaceImplementationPackage, String componentInterfaceImplementationName, DevelopmentObjectProxy parent) {
    // Root and services must be initialised first, because the registration and the aggregation
    // key below use them.
    _initialize(root);
    _mName = componentInterfaceImplementationName;
    _mParent = parent;
    // Package and name are set before registering the instance, so the cache can key the proxy by
    // them.
    _mPackage = componentInterfaceImplementationPackage;
    // register this instance in cache
    _mObjectCacheManager.registerMDOInstance(this);
    // get aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // A new proxy starts HOLLOW with no state object; _createState builds one for a new object,
    // and _injectState/_load supply one read from persistence.
    _setDataState(DataState.HOLLOW);
  }
  // ===========  getDevelopmentObjectEnum()  =============================
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // return own meta type
    return (DevelopmentObjectEnum) WebDynproDevelopmentObjectEnum.COMPONENTINTERFACEIMPLEMENTATION;
  }
  // ===========  accept(MetamodelVisitor)  ===============================
  public void accept(MetamodelVisitor visitor) {
    // The visitor is cast through Object because MetamodelVisitor and WebDynproVisitor are
    // separate types; visitors of any other kind are ignored without error.
    if ((Object) visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) (Object) visitor).visitComponentInterfaceImplementation(this);
    }
  }
  // ===========  _createState()  =========================================
  protected DevelopmentObjectState _createState() {
    // Builds the state for a brand-new object, which is why the data state becomes NEW rather than
    // SYNCED.
    _mState = (DevelopmentObjectState) new ComponentInterfaceImplementationState();
    _setDataState(DataState.NEW);
    // The name and package fields set in the constructor are copied into the state so that
    // persistence sees them.
    _mState.setName(_mName);
    ((ComponentInterfaceImplementationState) _mState).setPackage(_mPackage);
    ((ComponentInterfaceImplementationState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
    ((ComponentInterfaceImplementationState) _mState).setVersion(_getRootMDO().getVersion());
    ((ComponentInterfaceImplementationState) _mState).setParent(_mParent._getReference());
    return _mState;
  }
  // ===========  _getAllChildren(boolean)  ===============================
  public Vector _getAllChildren(boolean includeMDOs) {
    // result vector
    Vector lResult = new Vector();
    // Adds no children of its own; the result is a fresh Vector holding what the superclass
    // returns.
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }
  // ===========  getComponent()  ================================
  public Component getComponent() {
    // The lock on the shared metamodel keeps the read preparation and the parent check together.
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      // Returns the parent only when it aggregates this object through the role
      // "ComponentInterface{1}"; a missing parent or one that aggregates it through another role
      // gives null.
      if ((_mParent == null) || !(_mParent._getAggregatedViaRole(this).equals("ComponentInterface{1}"))) {
        return null;
      }
      // The cast is valid only because the role check above ties the parent to the Component
      // aggregation declared in the meta class.
      return (Component) _mParent;
    }
  }
  // ===========  _getAggregatedViaRole(DevelopmentObjectProxy)  ==========
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // prepare for read operation
    _prepareForRead();
    // check in superclass
    String lRole = super._getAggregatedViaRole(child);
    // A non-empty role from the superclass is returned; otherwise the result is the empty string,
    // so callers never get null from this class.
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }
  // ===========  _injectState(String, DevelopmentObjectState)  ===========
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // reset cache
    cacheInvalidate();
    // set state
    _mState = state;
    // go inject state one level up
    super._injectState(parentPath, state);
    // The parent is resolved only when none is set yet, as after a load started with a null
    // parentPath.
    if (_mParent == null) {
      // set parent proxy
      ReferenceManager.Reference lReference = getComponentInterfaceImplementationState().getParent();
      // The parent is first looked up in the object cache, keyed by domain, package, name and type
      // taken from the stored parent reference.
      DevelopmentObjectProxy lParentMDO = null;
      lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro",
                                                       lReference.getMDOPackage(),
                                                       lReference.getMDOName(),
                                                       lReference.getMDOType());
      // When nothing is cached, a ComponentProxy is built for the parent, which ties this type to
      // a Component parent.
      if (lParentMDO == null) {
        // try to create parent proxy instance in memory
        lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
      }
      ((CoreMainDevelopmentObject) lParentMDO)._checkExistence();
      // _checkExistence marks a HOLLOW parent INVALID when its file is gone, so this check decides
      // whether the object is attached under its parent or left as a top-level main object.
      if (lParentMDO._isValid()) {
        // parent MDO is there; check if path is there
        _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
      }
      else {
        // parent MDO does not exist anymore -
        // this MDO thus becomes a main MDO
        _mParent = null;
      }
    }
    // taking over the state makes it synchronized with the persistence
    _setDataState(DataState.SYNCED);
  }
  // ===========  _injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap, SourcePathIdentifier)  ==========================================
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // set state
    _mState = state;
    // take corresponding languageState from 'languageStates' for 'state' of this object
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Language states are keyed by the state object they belong to; a missing entry leaves the
    // text pool untouched.
    if (lLanguageState != null) {
      // create TextPoolProxy
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      // register the text pool
      _mObjectCacheManager.registerTextPool(_mTextPool);
      // remove the state directly which is irreversibly injected to the text pool object
      languageStates.remove(state);
    }
    // go inject state one level up
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Pasted content exists only in memory, so the object is NEW until it is saved.
    _setDataState(DataState.NEW);
  }
  // ===========  _clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)  ==========================================
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Problems from the modify preparation are wrapped as CreateException, which is the only
    // checked exception paste callers expect.
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      // set the cause of the exception as new CreateException
      throw new CreateException(ex);
    }
    // result set of pasted objects
    ArrayList lResult = new ArrayList();
    // receive all clipboard aggregations this object is accepting
    if (aggregation != null) {
      // When an aggregation is given, the meta class's own aggregations are checked first; one
      // that is not among them goes to the superclass unchanged, and its result is returned
      // directly.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        // The superclass receives the same maps, so states it consumes from objectStates or
        // languageStates stay consumed for the caller.
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With no ordered states nothing is pasted, and an empty list is returned without calling the
    // superclass.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }
  // ===========  _childObjectRefactored(String, DevelopmentObjectProxy)  =====
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // Only forwards to the superclass and adds no behaviour.
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  // ===========  _removeChildObject(DevelopmentObjectProxy, String)  =====
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    //prepare for modify operation
    _prepareForModify();
    // The superclass detaches the child; marking MODIFIED afterwards lets the change reach commit
    // and any state-change handling.
    super._removeChildObject(object, roleName);
    //state change and event mechanism
    _setDataState(DataState.MODIFIED);
  }
  // ===========  _addChildObject(DevelopmentObjectProxy, String)  =====
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    //prepare for modify operation
    _prepareForModify();
    // Mirrors _removeChildObject: the superclass attaches the child, then the object is marked
    // MODIFIED.
    super._addChildObject(object, roleName);
    //state change and event mechanism
    _setDataState(DataState.MODIFIED);
  }
  // ===========  setVersion(int)  ===========================================
  public void setVersion(int version) {
    // prepare for modify operation
    _prepareForModify();
    // The old value is read first so that an unchanged version returns early, with no MODIFIED
    // state and no event.
    final int oldVersion = getComponentInterfaceImplementationState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getComponentInterfaceImplementationState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    // notify if eventing is enabled
    if (_mRoot.isEventingEnabled()) {
      // Values are sent as strings; for example, going from 3 to 4 fires "version" with "3" and
      // "4".
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }
  // ===========  getVersion()  ===========
  public int getVersion() {
    // prepare for read operation
    _prepareForRead();
    // Reads from the state after read preparation, so a HOLLOW proxy is filled before the value is
    // returned.
    return getComponentInterfaceImplementationState().getVersion();
  }
  // ===========  _getMetamodelRelease()  ===========
  public String _getMetamodelRelease() {
    // for internal use only; special method, should not cause any preparation by intention
    return getComponentInterfaceImplementationState()._getMetamodelRelease();
  }
  // ===========  _getMetamodelVersion()  ===========
  public String _getMetamodelVersion() {
    // for internal use only; special method, should not cause any preparation by intention
    return getComponentInterfaceImplementationState()._getMetamodelVersion();
  }
  // ===========  _getMetamodelTimestamp()  ===========
  public String _getMetamodelTimestamp() {
    // for internal use only; special method, should not cause any preparation by intention
    return getComponentInterfaceImplementationState()._getMetamodelTimestamp();
  }
  /**
   * Returns the absolute path of the MDO within the source system
   * @return absolute path
   */
  public MDOPath _getAbsolutePath() {
    // Returns the cached MDOPath as it is and never resolves it; getAbsolutePath is the method
    // that fills it on demand.
    return _mAbsolutePath;
  }
  /**
   * Sets the absolute path of the MDO within the source system
   */
  public void setAbsolutePath(MDOPath path) {
    // Replaces the cached path; getAbsolutePath then uses it instead of querying the locator.
    _mAbsolutePath = path;
  }
  /**
   * Returns the SourcePathIdentifier of the MDO describing its source system
   * @return SourcePathIdentifier
   */
  public SourcePathIdentifier getSourcePathIdentifier() {
    // Set only through setSourcePathIdentifier; it is null until that is called.
    return _mSourcePathIdentifier;
  }
  /**
   * Sets the SourcePathIdentifier of the MDO describing its source system
   */
  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
    _mSourcePathIdentifier = sourcePathIdentifier;
  }
  /**
   * Checks existence of the MDO's persistence representation
   */
  public void _checkExistence() {
    // check existence of persistence representation
    if ((_getDataState() == DataState.HOLLOW) && !_mFilesystemService.fileExists(getAbsolutePath())) {
      // set state DataState.INVALID on the object proxy
      _setDataState(DataState.INVALID);
    }
  }
  public String getPackage() {
    // Returns the package field kept by the proxy, not the copy held in the state, so it works
    // while the proxy is HOLLOW.
    return _mPackage;
  }
  /**
   * Returns the name of the MDO's package in all lowercase letters.
   * @return package in all lowercase letters
   */
  public String getPackageToLower() {
    // lazy calculation
    if (_mPackageToLower == null) {
      // Locale.ENGLISH keeps the lowercasing independent of the default locale, so a Turkish
      // locale, for example, cannot turn "I" into a dotless "ı".
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }
  /**
   * Returns the name of the MDO's MdoKey (package and name) in all lowercase letters.
   * @return MDO key in all lowercase letters
   */
  public String getMdoKey() {
    // lazy calculation
    if (_mMdoKey == null) {
      // Example: package "Pkg.Sub" and a name whose lowercase form is "myintf" give the key
      // "pkg.sub.myintf".
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }
  // ===========  setPackage(String)  ===========
  public void setPackage(String newPackage) {
    // The derived lowercase caches are cleared together with the package so they are rebuilt from
    // the new value.
    _mPackage = newPackage;
    _mPackageToLower = null;
    _mMdoKey = null;
    // Writes straight into the state, without modify preparation, a MODIFIED state or a property
    // event.
    getComponentInterfaceImplementationState().setPackage(newPackage);
  }
  public String getQualifiedName() {
    // A null or empty package gives the bare name; for example, package "a.b" and name "X" give
    // "a.b.X", and an empty package gives "X".
    if ((_mPackage == null) || (_mPackage.length() <= 0)) {
      return _mName;
    }
    else {
      return _mPackage + "." + _mName;
    }
  }
  // ===========  _reload()  =========
  public void _reload() throws LoadException {
    // Locks the metamodel so that the state check and the reload happen as one step for other
    // users of the model.
    synchronized (_mMetamodel) {
      // reload only objects that have been loaded from persistence
      if ((_getDataState() != DataState.HOLLOW)
          && (_getDataState() != DataState.NEW)
          && (_getDataState() != DataState.CANCELLED)) {
        // A reload happens only after a load: HOLLOW objects have nothing loaded, NEW ones have no
        // persisted data, and CANCELLED ones are left as they are.
        _load();
      }
    }
  }
  // ===========  _load()  =========
  public void _load() throws LoadException {
    // apply loaded state
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    // set timestamp on loaded MDO
    setLastModified(_mFilesystemService.getLastModified(this));
  }
  // ===========  _save()  =========
  public void _save() throws SaveException {
    // prepare saving
    _prepareForSave();
    // save itself and its aggregated children
    _mFilesystemService.saveMDO(this);
    // set timestamp on saved MDO
    setLastModified(_mFilesystemService.getLastModified(this));
    // reset data state of this object and all its descendants to SYNCED
    final MetamodelIterator it = iterator(false, false, true);
    // Each object returned by the iterator is set SYNCED only after saveMDO has returned without
    // throwing, so a failed save keeps the modified states.
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }
  }
  // ===========  _unrefactor(MDORefactoringHistoryEntryImpl)  =====
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    // store old key
    String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
    // detach from current parent if the parent changes
    String lRoleName = null;
    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
    // A different previous parent means the object moves: it is detached now using its current
    // role, and that same role is used to attach it again at the end.
    if (lPreviousParent != _mParent) {
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }
    // invalidate keys of this object and its descendants
    MetamodelIterator it = iterator(false, false, true);
    // Cached keys of this object and all its descendants are cleared, because they are built from
    // the name and package that change next.
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }
    // restore old name
    this._mName = historyEntry.getName();
    this._mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    // A fresh MDOPath is built from the stored absolute path, replacing the lazily resolved one.
    this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
    // recompute aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Re-indexing is needed only when the key changed and the parent stays the same; on a move,
    // the detach and re-attach take care of it.
    if (!(lOldAggregationKey.equals(_mAggregationKey)) && lPreviousParent == _mParent) {
      // A main object without a parent is filed under the root, so the root is the one told about
      // the key change.
      if (_mParent == null) {
        ((RootImpl) this.getRoot())._childObjectRefactored(this);
      } else {
        _mParent._childObjectRefactored(lOldReferenceString, this);
      }
    }
    // attach to previous parent
    if (lPreviousParent != _mParent) {
      // The object is attached to the restored parent before _mParent is updated, using the role
      // read from the old parent.
      lPreviousParent._addChildObject(this, lRoleName);
      this._mParent = lPreviousParent;
    }
  }
  // ===========  exportToFilesystem(String)  =====
  public void exportToFilesystem(String sourcePath) throws SaveException {
    // Export is done entirely by the filesystem service; the data state and timestamps of this
    // proxy are left unchanged.
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }
  // ===========  exportToWriter(OutputStreamWriter)  =====
  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }
  // ===========  commitChanges()  =====
  public CommitResult commitChanges() throws SaveException, DeleteException {
    // In secure mode the call without a MetamodelTicket is refused and logged to the security
    // category.
    if (_mMetamodel.isSecureModeEnabled()) {
      final String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    // Outside secure mode the null MetamodelTicket is still passed to isTicketValid in the
    // overload, so it has to accept null there.
    return commitChanges(null);
  }
  // ===========  commitChanges(MetamodelTicket)  =====
  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    // Any MetamodelTicket the metamodel rejects ends in a SecurityException, after an error log
    // when error logging is enabled.
    if (!_mMetamodel.isTicketValid(ticket)) {
      final String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    // The object cache manager runs the commit for this main object and builds the CommitResult.
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }
  // ===========  rollbackChanges()  =====
  public RollbackResult rollbackChanges() throws LoadException {
    // Same secure-mode guard as commitChanges(), applied to rollback.
    if (_mMetamodel.isSecureModeEnabled()) {
      final String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return rollbackChanges(null);
  }
  // ===========  rollbackChanges(MetamodelTicket)  =====
  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      final String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    // The object cache manager rolls back this main object and builds the RollbackResult.
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }
  // ===========  getTextPool()  ==========================================
  public TextPool getTextPool() {
    synchronized (_mMetamodel) {
      // Only a HOLLOW proxy is prepared for reading, which loads the master language needed below.
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }
      if (_mTextPool == null) {
        // create the text pool lazily
        _mTextPool = new TextPoolProxy(this,
                                       getComponentInterfaceImplementationState().getMasterLanguage(),
                                       _getDataState() != DataState.NEW);
        // register its instance in object cache
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }
  // ===========  getMasterLanguage()  ====================================
  public String getMasterLanguage() {
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      return getComponentInterfaceImplementationState().getMasterLanguage();
    }
  }
  // ===========  attachChildrenObserver(DevelopmentObjectObserver)  =======
  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    // Same as the two-argument overload with the fixed mask 65535.
    _mNotificationService.registerMDOObserver(this, observer, 65535);
  }
  // ===========  attachChildrenObserver(DevelopmentObjectObserver, int)  ==
  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
    // Registration is kept by the notification service per MDO and observer, with eventMask passed
    // through unchanged.
    _mNotificationService.registerMDOObserver(this, observer, eventMask);
  }
  //============  detachChildrenObserver(DevelopmentObjectObserver)  =======
  public void detachChildrenObserver(DevelopmentObjectObserver observer) {
    _mNotificationService.unregisterMDOObserver(this, observer);
  }
  // ===========  detachAllChildrenObservers()  ===========================
  public void detachAllChildrenObservers() {
    // Removes every observer registered for this MDO in one call.
    _mNotificationService.unregisterAllMDOObservers(this);
  }
  // ===========  getLastModified()  ==============================================
  public long getLastModified() {
    return _mLastModified;
  }
  // ===========  setLastModified(long)  ==========================================
  public void setLastModified(long lastModified) {
    // Called by _load and _save with the filesystem service's timestamp; callers may also set it
    // directly.
    _mLastModified = lastModified;
  }
  // ===========  getLastSynced()  ========================================
  public long getLastSynced() {
    return _mLastSynced;
  }
  // ===========  setLastSynced(long)  ============================================
  public void setLastSynced(long lastSynced) {
    // Only this setter changes the value; nothing in this class updates it on load or save.
    _mLastSynced = lastSynced;
  }
  // ===========  needsCommit()  ==========================================
  public boolean needsCommit() {
    DataState state = _getDataState(); 
    // Pending work is any of NEW, MODIFIED, DELETED or CANCELLED, or a modified text pool; a
    // SYNCED or HOLLOW object needs a commit only when its text pool is modified.
    return (    state == DataState.NEW
             || state == DataState.MODIFIED
             || state == DataState.DELETED
             || state == DataState.CANCELLED
             || (_mTextPool != null && _mTextPool.isModified()) );
  }
  // ===========  cacheGet(String)  =======================================
  public DevelopmentObjectProxy cacheGet(String objectPath) {
    // Returns null for a path not cached yet, and also after cacheInvalidate.
    return _mChildrenCache.get(objectPath);
  }
  // ===========  cachePut(String, DevelopmentObjectProxy)  ===============
  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    // A later put with the same path replaces the earlier proxy.
    _mChildrenCache.put(objectPath, developmentObject);
  }
  // ===========  cacheInvalidate()  ======================================
  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }
  // ===========  getAbsolutePath()  ======================================
  public String getAbsolutePath() {
    // The method name is passed to the logging service so that logged failures name this method.
    String method = "getAbsolutePath()";
    synchronized (_mMetamodel) {
      // Resolution runs only while no path is cached; a failed attempt leaves the field null, so
      // the next call tries again.
      if (_mAbsolutePath == null) {
        try {
          // The MDO locator is asked first; any Throwable it throws is logged and swallowed so
          // that the archive manager can still be tried.
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);
        }
        catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                       "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        // The archive manager is a fallback used only when the locator produced no path.
        if (_mAbsolutePath == null) {
          try {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION);
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
                                         "ArchiveManager threw exception: ");
          }
        }
      }
      // Returns null when neither source found a path; otherwise the string form of the cached
      // MDOPath.
      return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }
  // ===========  _getType()  =============================================
  public MDOEnum _getType() {
    // Constant type for every instance, the same value getAbsolutePath uses for lookups.
    return WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION;
  }
  // ===========  hasImplementedInterface(ComponentInterfaceDefinition)  ==========================================
  public boolean hasImplementedInterface(ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      // Returns false without resolving anything when the state reports no implemented interface.
      if (!(getComponentInterfaceImplementationState().hasImplementedInterface())) {
          return false;
        }
      MetamodelCollection lCollection = _getImplementedInterfaces();
      // Membership is tested on resolved proxies, so a definition held only as an unresolvable
      // reference gives false.
      if (!lCollection.contains(object)) {
        return false;
      }
      else {
        return true;
      }
    }
  }
  // ===========  addImplementedInterface(ComponentInterfaceDefinition)  ==========================================
  public void addImplementedInterface(ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      // A null argument is ignored without error, while an object from another root or an invalid
      // one is rejected with IllegalObjectException.
      if (object == null) {
        return;
      }
      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }
      // prepare for read operation
      _prepareForRead();
      // The state stores references, not proxies, so duplicates are detected by the definition's
      // reference.
      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
      final Object item = getComponentInterfaceImplementationState().getImplementedInterfacesCollection().get(lReference);
      // An already present reference returns before modify preparation, so adding a duplicate
      // changes no state and fires no event.
      if (item != null) {
        return;
      }
      // prepare for modify operation
      _prepareForModify();
      // The reference is added directly to the state collection; the association collection built
      // by _getImplementedInterfaces is not touched.
      getComponentInterfaceImplementationState().getImplementedInterfacesCollection().add(lReference);
      // state change
      _setDataState(DataState.MODIFIED);
      // notify if eventing is enabled
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("ImplementedInterfaces", (DevelopmentObjectProxy) object);
      }
    }
  }
  // ===========  getImplementedInterfaces()  ==================================
  public ComponentInterfaceDefinition[] getImplementedInterfaces() {
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      // Returns a new empty array, never null, when the state reports no implemented interface.
      if (!(getComponentInterfaceImplementationState().hasImplementedInterface())) {
          return new ComponentInterfaceDefinition[0];
      }
      // Only references that resolve appear; unresolvable ones are left out of the array.
      return (ComponentInterfaceDefinition[]) _getImplementedInterfaces().toArray(new ComponentInterfaceDefinition[0]);
    }
  }
  /**
   * Resolves each stored reference through the metamodel and, along the way, updates the state:
   * references that no longer resolve are swapped for unresolvable ones, and unresolvable ones
   * that resolve again are swapped back.
   */
  private MetamodelCollection _getImplementedInterfaces() {
    String method = "_getImplementedInterfaces()";
    // create result collection
    MetamodelCollection lResult = new AssociationCollectionImpl(this, "ImplementedInterfaces");
    // clone the collection from the object's state first, since
    // the loop below may exchange references in the original
    MetamodelCollection lCollection = null;
    try {
      // The state collection is cloned because exchangeReferences below edits the original, which
      // would disturb an iterator running over it.
      lCollection = (MetamodelCollection) getComponentInterfaceImplementationState().getImplementedInterfacesCollection().clone();
    }
    catch (CloneNotSupportedException ex) {
      // cannot happen
    }
    // iterate over references contained in collection
    Iterator it = lCollection.iterator();
    while (it.hasNext()) {
      ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
      // The lookup by reference gives null when the target definition cannot be found in the
      // metamodel.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
      if (lProxy == null) {
        // A reference that is already unresolvable is left as it is; only a normal reference is
        // replaced, keeping package, name, type and path.
        if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
          // replace by an unresolvable reference
          AssociationHelper.exchangeReferences(getComponentInterfaceImplementationState().getImplementedInterfacesCollection(),
                                               lReference,
                                               _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                           lReference.getMDOName(),
                                                                                           lReference.getMDOType(),
                                                                                           lReference.getPath()));
        }
      }
      else {
        // add to result collection
        lResult.add(lProxy);
        // A once unresolvable reference whose target is found again is replaced by the proxy's
        // current reference, so later lookups use the live one.
        if (lReference instanceof ReferenceManager.UnresolvableReference) {
          // reactivate unresolvable reference
          AssociationHelper.exchangeReferences(getComponentInterfaceImplementationState().getImplementedInterfacesCollection(),
                                               lReference,
                                               lProxy._getReference());
        }
      }
    }
    // Holds only resolved proxies, in the iteration order of the cloned state collection.
    return lResult;
  }
  // ===========  getImplementedInterfaceCount()  =========================================
  public int getImplementedInterfaceCount() {
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      // Returns 0 without resolving when the state reports no implemented interface.
      if (!(getComponentInterfaceImplementationState().hasImplementedInterface())) {
          return 0;
      }
      MetamodelCollection lCollection = _getImplementedInterfaces();
      // Counts resolved proxies only, so unresolvable references are not included in the number.
      return lCollection.size();
    }
  }
  // ===========  removeImplementedInterface(ComponentInterfaceDefinition)  ==========================================
  public void removeImplementedInterface(ComponentInterfaceDefinition object) {
    synchronized (_mMetamodel) {
      // Guards match addImplementedInterface: null is ignored, and an object from another root or
      // an invalid one throws IllegalObjectException.
      if (object == null) {
        return;
      }
      if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
      }
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }
      // get reference of object
      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
      // prepare for read operation
      _prepareForRead();
      // The reference is taken before read preparation; nothing is done when the state reports no
      // implemented interface.
      if (!(getComponentInterfaceImplementationState().hasImplementedInterface())) {
          return;
      }
      final Object item = getComponentInterfaceImplementationState().getImplementedInterfacesCollection().get(lReference);
      // A reference that is not present returns before modify preparation, so nothing is marked
      // MODIFIED and no event fires.
      if (item == null) {
        return;
      }
      // prepare for modify operation
      _prepareForModify();
      // The reference is fetched again from the object here; it is the same kind of reference as
      // the one looked up above.
      getComponentInterfaceImplementationState().getImplementedInterfacesCollection().remove(((DevelopmentObjectProxy) object)._getReference());
      // state change
      _setDataState(DataState.MODIFIED);
      // notify if eventing is enabled
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectRemoved("ImplementedInterfaces", (DevelopmentObjectProxy) object);
      }
    }
  }
  // ===========  removeAllImplementedInterfaces()  =========================================
  public void removeAllImplementedInterfaces() {
    synchronized (_mMetamodel) {
      // prepare for read operation
      _prepareForRead();
      // Returns early, with no modify preparation, event or state change, when the state reports
      // no implemented interface.
      if (!(getComponentInterfaceImplementationState().hasImplementedInterface())) {
          return;
      }
      // prepare for modify operation
      _prepareForModify();
      // The loop walks resolved proxies only, so references that stay unresolvable after
      // resolution are not removed by it.
      MetamodelCollection lCollection = _getImplementedInterfaces();
      Iterator it = lCollection.iterator();
      while (it.hasNext()) {
        // Each element is cast to ComponentInterfaceDefinitionProxy, which requires every resolved
        // target to be of that class.
        ComponentInterfaceDefinitionProxy lProxy = (ComponentInterfaceDefinitionProxy) it.next();
        // get reference of object
        ReferenceManager.Reference lReference = lProxy._getReference();
        getComponentInterfaceImplementationState().getImplementedInterfacesCollection().remove(lReference);
      }
      // notify if eventing is enabled
      if (_mRoot.isEventingEnabled()) {
        // One bulk event is sent instead of one per removed reference, and it fires before the
        // state is set to MODIFIED.
        _notifyAllReferencedObjectsRemoved("ImplementedInterfaces");
      }
      // state change
      _setDataState(DataState.MODIFIED);
    }
  }
  // ===========  _delete(boolean)  ==================================
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // process normal tasks
    super._delete(unsetAssociations);
    // After the superclass removal, an aggregating ComponentProxy parent also drops this object
    // from its ComponentInterface role; a parent of another class is left unchanged.
    if (_mParent != null) {
      if (_mParent instanceof ComponentProxy) {
        // -> _mParent is aggregating this LMDO
        ((ComponentProxy) _mParent)._removeComponentInterface(this);
      }
    }
  }
  // ===========  _isEqualTo(DevelopmentObject, CompareService, boolean)  =========================
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // call the method from the super class
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast relies on the superclass comparison having returned true for the other object.
    ComponentInterfaceImplementationProxy lProxy = (ComponentInterfaceImplementationProxy) object;
    // get a comparison of the states
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    // Associations count only when the compare service asks for them; otherwise equal states are
    // enough.
    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, the same referenced proxy can be tested for directly; the other
      // branch has to map objects by key across metamodels.
      if (getMetamodel() == lProxy.getMetamodel())    {
        // if the two MDOs are in the same metamodel
        // then the objects they refer to should be the same
        // ImplementedInterfaces
        if (!getComponentInterfaceImplementationState().hasImplementedInterface()
            && lProxy.getComponentInterfaceImplementationState().hasImplementedInterface()
            || getComponentInterfaceImplementationState().hasImplementedInterface()
            && !lProxy.getComponentInterfaceImplementationState().hasImplementedInterface()) {
          // Exactly one side having implemented interfaces makes the objects unequal.
          return false;
        }
        if (getComponentInterfaceImplementationState().hasImplementedInterface()) {
          MetamodelCollection proxies1 = _getImplementedInterfaces();
          MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
          // Equal sizes together with every element of the first side found in the second means
          // both resolved collections hold the same members.
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          Iterator it = proxies1.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
            // Inner objects belong to the compared trees themselves, so they are matched with
            // associateSameInnerObject instead of being compared as identical proxies.
            if (compareService.isInnerObject1(lAssociatedProxy1)) {
              boolean lSameObjectFound = false;
              Iterator it2 = proxies2.iterator();
              while (it2.hasNext()) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                if (compareService.isInnerObject2(lAssociatedProxy2)) {
                  if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                    lSameObjectFound = true;
                    break;
                  }
                }
              }
              if (!lSameObjectFound) {
                return false;
              }
            }
            else {
              // An outer target has to be the very same proxy in the other collection.
              if (!(proxies2.contains(lAssociatedProxy1))) {
                return false;
              }
            }
          }
        }
      }
      else
      {
        // different metamodels
        // ImplementedInterfaces
        if (   (!getComponentInterfaceImplementationState().hasImplementedInterface() && lProxy.getComponentInterfaceImplementationState().hasImplementedInterface())
            || getComponentInterfaceImplementationState().hasImplementedInterface() && !lProxy.getComponentInterfaceImplementationState().hasImplementedInterface()) {
          // The same one-sided check as in the same-metamodel branch.
          return false;
        }
        if (getComponentInterfaceImplementationState().hasImplementedInterface()) {
          MetamodelCollection proxies1 = _getImplementedInterfaces();
          MetamodelCollection proxies2 = lProxy._getImplementedInterfaces();
          if (proxies1.size() != proxies2.size()) {
            return false;
          }
          Iterator it = proxies1.iterator();
          while (it.hasNext()) {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
            // The counterpart is looked up in the other metamodel by this proxy's key; it is used
            // only in the outer-object branch below.
            DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
            if (compareService.isInnerObject1(lAssociatedProxy1))
            {
              boolean lSameObjectFound = false;
              Iterator it2 = proxies2.iterator();
              while (it2.hasNext()) {
                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                if (compareService.isInnerObject2(lAssociatedProxy2)) {
                  if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                    lSameObjectFound = true;
                    break;
                  }
                }
              }
              if (!lSameObjectFound) {
                return false;
              }
            }
            else {
              // An outer target counts as equal only when an object with the same key exists in
              // the other metamodel and is in its resolved collection.
              if ((lOtherObject == null) || !(proxies2.contains(lOtherObject))) {
                return false;
              }
            }
          }
        }
      }
    }
    // Reached only when every check passed, or when associations were excluded and the states
    // matched.
    return true;
  }
  // ===========  _compareTo(DevelopmentObjectProxy, CompareService, boolean)  =========================
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The argument must be a ComponentInterfaceImplementationProxy; the cast fails for any other
    // type.
    ComponentInterfaceImplementationProxy lProxy = (ComponentInterfaceImplementationProxy) object;
    // call the method from the super classes
    super._compareTo(object, compareService, isRootObject);
    // get a comparison of the states
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    // Deltas for the association are computed only when the compare service includes associations.
    if (compareService.getIncludeAssociations()) {
      // ImplementedInterfaces
      if (getComponentInterfaceImplementationState().hasImplementedInterface() || lProxy.getComponentInterfaceImplementationState().hasImplementedInterface()) {
        compareService.computeDeltaForMultipleAssociation(this,
                                                          "ImplementedInterfaces",
                                                          _getImplementedInterfaces(),
                                                          lProxy._getImplementedInterfaces(),
                                                          getComponentInterfaceImplementationState().getImplementedInterfacesCollection(),
                                                          lProxy.getComponentInterfaceImplementationState().getImplementedInterfacesCollection());
      }
    }
  }
  private ComponentInterfaceImplementationState getComponentInterfaceImplementationState() {
    // The cast assumes _mState holds a ComponentInterfaceImplementationState, which _createState
    // and the injection paths supply.
    return (ComponentInterfaceImplementationState) _mState;
  }
  // ===========  getMetaClass()  =================================================
  public MetaClass getMetaClass() {
    // Instance access to the shared static meta class.
    return _getMetaClass();
  }
  // ===========  _getMetaClass()  ================================================
  public static MetaClassImpl _getMetaClass() {
    // First access triggers the holder's static initialiser, which builds the meta class exactly
    // once.
    return ComponentInterfaceImplementationProxy.MetaClassHolder.metaClass;
  }
  public String _getClassName() {
    // Fixed class name, also used as the prefix in _toString.
    return "ComponentInterfaceImplementation";
  }
  // ===========  _validate()  ====
  public Vector _validate() {
    // Adds no checks of its own; it copies the superclass findings into a new Vector while holding
    // the metamodel lock.
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }
  /**
   * For internal use only:
   * Returns attribute data of this object as a String.
   *
   * @return this object's attributes as a String.
   */
  public String _toString() {
    // The platform line separator ends each line of the output.
    final String eol = System.getProperty("line.separator");
    StringBuffer lText = new StringBuffer();
    lText.append( "ComponentInterfaceImplementation" +
                 "[" + _getDataState() + ",MDO]:" +
                  " Key=" + _getKey() +
                  eol);
    // A HOLLOW object gives only the header line with state and key; name and inheritance are
    // added only when the object is not HOLLOW.
    if (_getDataState() == DataState.HOLLOW) {
      return lText.toString();
    }
    lText.append(" ->name: " + getName() + eol);
    // The second line reports getNativeInheritance from the inherited proxy code.
    lText.append(" ->nativeInheritance: " + getNativeInheritance() + eol);
    return lText.toString();
  }
}
