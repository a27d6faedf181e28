/*
 * Proxy for a main component configuration development object held by a metamodel root. It keeps
 * the identity (package, name), lazily derived keys, the located file path and an optional text
 * pool, while the persisted data sits in a MainComponentConfigState that is created, loaded from
 * the filesystem service or injected from a clipboard. Reads and writes go through the inherited
 * _prepareForRead and _prepareForModify first, and mutators then mark the object MODIFIED, which
 * needsCommit reports. Commit and rollback check a ticket and delegate to the root's object cache
 * manager. Path lookup, text pool creation and reload lock on the shared metamodel object.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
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
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Top-level persisted object of the WebDynpro metamodel, so it carries its own load, save, commit
 * and rollback logic besides the component-configuration behaviour it inherits.
 */
class MainComponentConfigProxy extends ComponentConfigurationProxy implements MainComponentConfig, CoreMainDevelopmentObject {

  /**
   * Used as the logging location for security refusals and path-locating failures below.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MainComponentConfigProxy");
  protected String _mPackage;
  /**
   * Lazily filled from _mPackage; setPackage resets both this and _mMdoKey to null so they are
   * rebuilt from the new package.
   */
  protected String _mPackageToLower;
  protected String _mMdoKey;
  /**
   * Created on first getTextPool call or when pasting from the clipboard; a modified text pool
   * alone makes needsCommit return true.
   */
  protected TextPoolProxy _mTextPool = null;
  /**
   * Null means not located yet; getAbsolutePath fills it, and _unrefactor and setAbsolutePath
   * replace it directly.
   */
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  /**
   * Both timestamps stay -1 until set; _load and _save take the last-modified value from the
   * filesystem service.
   */
  private long _mLastModified = -1;
  private long _mLastSynced = -1;
  /**
   * Child proxies keyed by object path; cleared whenever a new state is injected so no lookup
   * returns a proxy built from replaced data.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  /**
   * Performs no initialization at all, so root, name, package and data state stay unset.
   */
  protected MainComponentConfigProxy() {
  }

  /**
   * Builds a proxy with no state object in the HOLLOW data state; name and package are assigned
   * before registration and before the aggregation key is computed from this object.
   */
  public MainComponentConfigProxy(RootImpl root, String mainComponentConfigPackage, String mainComponentConfigName) {
    // initialize inherited transient attributes
    _initialize(root);

    // initialize 
    _mName = mainComponentConfigName;
    _mPackage = mainComponentConfigPackage;
    _mObjectCacheManager.registerMDOInstance(this);

    // initialize aggregation-related values
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  /* @see DevelopmentObject#getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.MAINCOMPONENTCONFIG;
  }

  /**
   * visitor stuff
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebDynproVisitor instances are ignored without error.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitMainComponentConfig(this);
    }
  }

  /**
   * Builds fresh state for a newly created object: NEW data state, name and package copied from
   * the proxy, the metamodel language as master language and the root's current version as the
   * starting version.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new MainComponentConfigState();
    _setDataState(DataState.NEW);

    // set name
    _mState.setName(_mName);
    ((MainComponentConfigState) _mState).setPackage(_mPackage);

    // set language of the metamodel as master language
    ((MainComponentConfigState) _mState).setMasterLanguage(_mMetamodel.getLanguage());

    // The version comes from the root MDO's enum, so new configurations start at whatever version
    // that root currently declares.
    RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
    ((MainComponentConfigState) _mState).setVersion(enumeration.getCurrentVersion());

    return _mState;
  }

  @Override
  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns a new Vector holding the superclass result, so callers may modify it without
    // touching the inherited list.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Ensures data is readable before the role lookup; the result is the superclass role, or the
    // empty string when that role is empty.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * Injects the specified DevelopmentObjectState into this object.
   * This operation is implemented for internal use only and should therefore not be used by customers!
   *
   * @param newAggregationKey  the new aggregationKey
   * @param state              the state
   */
  protected void _injectState(String newAggregationKey, DevelopmentObjectState state) {
    // Cached children belong to the outgoing state, so the cache is emptied before the state is
    // swapped.
    cacheInvalidate();

    _mState = state;
    super._injectState(newAggregationKey, state);
    // Injected state matches what was loaded, hence SYNCED rather than MODIFIED.
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // keep a reference to the state 
    _mState = state;

    // create the Textpool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // The language state is keyed by this object's state; once used it is removed from the map so
    // it is consumed exactly once.
    if (lLanguageState != null) {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      languageStates.remove(state);
    }

    // create and initialize the aggregated children's MDOProxies 
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // set the DataState of the object to be pasted 
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes the clipboard objects into this object.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown wrapped in a CreateException.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      MetaClassImpl mc = _getMetaClass();
      ArrayList aggregations = mc._getAggregations();
      // An aggregation not in this meta class's list is handed entirely to the superclass, and its
      // result is returned as is.
      if (!aggregations.contains(aggregation)) {
        // call to superclass
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With no ordered object states the superclass is not called and an empty list is returned.
    if (!objectStatesOrdered.isEmpty()) {
      // call to superclass
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Handles the refactoring of the specified child-object by delegating to the superclass.
   *
   * @param oldAggregationKey  the old aggregation-key.
   * @param childObject        the child-object.
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(String, com.sap.ide.metamodel.core.DevelopmentObjectProxy )
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Prepare first, delegate, then mark MODIFIED so the child removal is picked up by the next
    // commit.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: prepare, delegate, mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void setVersion(int version) {
    _prepareForModify();

    int oldVersion = getMainComponentConfigState().getVersion();
    // Setting the current value returns early: no state change, no MODIFIED flag and no event.
    if (oldVersion == version) {
      return;
    }

    getMainComponentConfigState().setVersion(version);

    _setDataState(DataState.MODIFIED);
    // Values are sent as strings; changing 3 to 4 fires "version" with old "3" and new "4" when
    // eventing is on.
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getMainComponentConfigState().getVersion();
  }

  /**
   * These three metamodel getters read the state directly without _prepareForRead, so they rely on
   * state already being present.
   */
  public String _getMetamodelRelease() {
    return getMainComponentConfigState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion() {
    return getMainComponentConfigState()._getMetamodelVersion();
  }

  public String _getMetamodelTimestamp() {
    return getMainComponentConfigState()._getMetamodelTimestamp();
  }

  /**
   * Returns the cached path only; unlike getAbsolutePath it never triggers a lookup.
   */
  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  public void setAbsolutePath(MDOPath path) {
    _mAbsolutePath = path;
  }

  public SourcePathIdentifier getSourcePathIdentifier() {
    return _mSourcePathIdentifier;
  }

  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
    _mSourcePathIdentifier = sourcePathIdentifier;
  }

  public void _checkExistence() {
    // Only objects not loaded yet are checked; a missing file turns them INVALID, and every other
    // data state is left alone.
    if (_getDataState() == DataState.HOLLOW) {
      // check wether this object exists in the backend
      if (!_mFilesystemService.fileExists(this.getAbsolutePath())) {
        _setDataState(DataState.INVALID);
      }
    }
  }

  /**
   * Returns the package of this main component configuration.
   *
   * @return   the package.
   */
  public String getPackage() {
    return _mPackage;
  }

  /**
   * Returns the package of this main component configuration in lower case.
   *
   * @return   the package in lower case.
   */
  public String getPackageToLower() {
    if (_mPackageToLower == null) {
      // A fixed English locale keeps lowercasing independent of the platform default, so keys
      // built from it compare the same everywhere.
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  /**
   * Returns the mdo key of this main component configuration.
   * This key consists of the package plus name in lower case.
   *
   * @return   the package plus name in lower case.
   */
  public String getMdoKey() {
    if (_mMdoKey == null) {
      // Built once from the lowercased package, a dot and getNameToLower, e.g. package "com.Acme"
      // gives "com.acme." followed by the lowercased name part.
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }

  /**
   * Sets the package of this main component configuration.
   *
   * @param newPackage  the package to set.
   */
  public void setPackage(String newPackage) {
    // Updates the cached package and the state and drops both derived keys; the data state and the
    // cached path are not touched here.
    _mPackage = newPackage;
    _mPackageToLower = null;
    _mMdoKey = null;
    getMainComponentConfigState().setPackage(newPackage);
  }

  /**
   * Returns the qualified name of this Development Objects.
   *
   * @return   the qualified name.
   */
  public String getQualifiedName() {
    // A null or empty package yields the bare name; package "p" with name "C" yields "p.C".
    if (_mPackage != null && _mPackage.length() > 0) {
      return _mPackage + "." + _mName;
    }
    return _mName;
  }

  /**
   * Reloads this main component configuration from the filesystem, discarding any not committed changes.
   */
  public void _reload() throws LoadException {
    // synchronize on the metamodel root object
    synchronized (_mMetamodel) {
      // Objects that are HOLLOW, NEW or CANCELLED are skipped; every other data state reloads and
      // so drops uncommitted changes.
      if (_getDataState() != DataState.HOLLOW &&
          _getDataState() != DataState.NEW &&
          _getDataState() != DataState.CANCELLED) {
        _load();
      }
    }
  }

  /**
   * Loads this main component configuration from the filesystem.
   */
  public void _load() throws LoadException {
    // Passing null as the aggregation key to _injectState; the state is then SYNCED and the
    // last-modified time is refreshed from the filesystem.
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  /**
   * Saves this main component configuration to the filesystem.
   */
  public void _save() throws SaveException {
    // Objects are marked SYNCED only after saveMDO returns, so a SaveException leaves every data
    // state unchanged.
    _prepareForSave();
    _mFilesystemService.saveMDO(this);
    setLastModified(_mFilesystemService.getLastModified(this));
    MetamodelIterator it = this.iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Unrefactores this main component configuration and its children to its 
   * state before refactoring. This includes the change of the name.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    // store old reference string
    String lOldReferenceString = ((ReferenceManager.Reference) this._getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
    String lRoleName = null;

    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
    // When the object moved since the history entry, it is detached from its current parent,
    // keeping the role so it can be re-added under the same role to the previous parent.
    if (lPreviousParent != this._mParent) {
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }

    // clear keys of this MDO and it children
    MetamodelIterator it = this.iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    this._mName = historyEntry.getName();
    this._mState.setName(this._mName);
    // setPackage also resets the lowercase package and the MDO key derived from the old package.
    setPackage(historyEntry.getPackage());

    this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Parents are notified only when the aggregation key really changed and the parent stayed the
    // same; a parent change is handled by the re-add below instead.
    if (!lOldAggregationKey.equals(_mAggregationKey)) {
      // inform parent of the refactoring
      if (lPreviousParent == this._mParent) {
        // Without a parent the root is notified; otherwise the parent gets the old reference
        // string captured at the start.
        if (_mParent == null) {
          ((RootImpl) getRoot())._childObjectRefactored(this);
        } else {
          _mParent._childObjectRefactored(lOldReferenceString, this);
        }
      }
    }

    // reset cached parent
    if (lPreviousParent != this._mParent) {
      // Re-attaches under the previous parent with the role taken from the parent it was removed
      // from, then restores the parent link.
      lPreviousParent._addChildObject(this, lRoleName);
      _mParent = lPreviousParent;
    }
  }

  /**
   * Exports the file system representation of this main component config to a directory.
   */
  public void exportToFilesystem(String sourcePath) throws SaveException {
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  /**
   * Exports the file system representation of this main component config to a writer.
   */
  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  public CommitResult commitChanges() throws SaveException, DeleteException {
    // The ticketless variant is refused in secure mode; otherwise it passes a null ticket, which
    // isTicketValid must still accept.
    if (_mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return commitChanges(null);
  }

  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    // Ticket is checked before any work, then the cache manager commits this MDO and returns its
    // result.
    if (!_mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

  public RollbackResult rollbackChanges() throws LoadException {
    // Same secure-mode guard as commitChanges, then delegation with a null ticket.
    if (_mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return rollbackChanges(null);
  }

  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    // Ticket is checked first; the cache manager then rolls back this MDO and returns its result.
    if (!_mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }

  public TextPool getTextPool() {
    synchronized (_mMetamodel) {
      // HOLLOW objects are prepared first so the state, and with it the master language, exists
      // before the pool is built.
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }

      if (_mTextPool == null) {
        // Created once with the state's master language; the flag is false only for NEW objects.
        // It is registered with the cache manager.
        _mTextPool = new TextPoolProxy(this, this.getMainComponentConfigState().getMasterLanguage(),
            _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }

  public String getMasterLanguage() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return this.getMainComponentConfigState().getMasterLanguage();
    }
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    // The one-argument form registers with 65535 as the event mask; the two-argument form lets
    // callers pass their own.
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

  public boolean needsCommit() {
    DataState state = _getDataState();
    // True for NEW, MODIFIED, DELETED or CANCELLED, or when an existing text pool is modified; a
    // SYNCED or HOLLOW object with no modified text pool needs no commit.
    return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED) || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified());
  }

  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return _mChildrenCache.get(objectPath);
  }

  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    // A second put for the same path replaces the earlier proxy.
    _mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  public String getAbsolutePath() {
    String method = "getAbsolutePath()";

    synchronized (_mMetamodel) {
      // The MDO locator is tried first and the archive manager only when it yields null;
      // exceptions from either are logged and swallowed.
      if (_mAbsolutePath == null) {
        try {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        if (_mAbsolutePath == null) {
          try {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MAINCOMPONENTCONFIG);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
        }
      }
      // A found path is cached, so later calls skip the lookup; while both sources fail, null is
      // returned and the lookup is retried on each call.
      return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }

  /**
   * @see DevelopmentObjectProxy#_getType()
   */
  public MDOEnum _getType() {
    return WebDynproMDOEnum.MAINCOMPONENTCONFIG;
  }

  /**
   * Deletes this main component configuration and removes it from the component configurations of the root.
   * <p>
   * @param   unsetAssociations <code>true</code> for resolving associations pointing to this object.
   * @throws  DeleteException  in case of error.
   * @see DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The root's component configuration list is updated only after the superclass delete returns;
    // if it throws, the root keeps this object.
    super._delete(unsetAssociations);

    ((WebDynproRootImpl) this._mRoot)._removeComponentConfiguration(this);

  }

  /**
   * @see DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The superclass check runs first; only after it passes is the argument cast to this class and
    // the states compared.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    // The cast throws ClassCastException for any other type that reaches this point.
    MainComponentConfigProxy lProxy = (MainComponentConfigProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * @see DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean isRootObject)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The argument is cast before the superclass compare, so any other type fails before any
    // comparison is recorded.
    MainComponentConfigProxy lProxy = (MainComponentConfigProxy) object;

    super._compareTo(object, compareService, isRootObject);
    // State differences are reported to the compare service with this proxy passed as the owner.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  private MainComponentConfigState getMainComponentConfigState() {
    return (MainComponentConfigState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    // The holder class is initialized on first access, so the meta class is built once, lazily and
    // thread-safely by JVM class initialization.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "MainComponentConfig";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    // Superclass validation runs under the metamodel lock; the copy is returned outside it.
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Prints the content of this object to a String.
   *
   * @return   the String.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("MainComponentConfig[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    // HOLLOW objects print only the header line, without touching state; others add the name.
    if ((_getDataState() == DataState.HOLLOW)) {
      return lText.toString();
    }
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

  /**
   * Declares a meta class with no own properties, outgoing aggregations or associations; it is
   * aggregated by WebDynpro through ComponentConfigurations and referenced by CompUsgConfiguration
   * through MainComponentConfiguration.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = {};
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      String[][] lIncomingAggregations = {{"WebDynpro", "ComponentConfigurations"}};
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {{"CompUsgConfiguration", "MainComponentConfiguration"}};
      String[] lSubClasses = {};
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.MainComponentConfig", "ComponentConfiguration", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "wdcompconfig", "");
    }
  }


}
