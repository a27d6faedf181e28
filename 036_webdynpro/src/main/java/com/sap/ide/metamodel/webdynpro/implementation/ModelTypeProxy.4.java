package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Proxy for a model type development object. It mirrors each child role in two places: a lazily
 * created proxy collection here and a state collection in getModelTypeState(). Adding and removing
 * keep both in step.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy implements ModelType, CoreMainDevelopmentObject {

  final private static Location sLocation = Location.getLocation(ModelTypeProxy.class.getName());

  private AggregationCollectionImpl mClassStereotypes = null;

  private AggregationCollectionImpl mGenerationInfos = null;

  private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions = null;

  private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions = null;

  private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;

  private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions = null;

  private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions = null;

  private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

  protected String _mPackage;

  protected String _mPackageToLower;

  protected String _mMdoKey;

  protected TextPoolProxy _mTextPool = null;

  /**
   * The absolute path of the development object. Calculated lazy! Accessor: getAbsolutePath()
   */
  protected MDOPath _mAbsolutePath = null;

  protected SourcePathIdentifier _mSourcePathIdentifier = null;

  /**
   * Timestamp of the last modification on the underlying filesystem resource.
   */
  private long _mLastModified = -1;

  /**
   * Timestamp of the last synchronisation to the underlying filesystem resource.
   */
  private long _mLastSynced = -1;

  /**
   * Cache of all child objects.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  @Override
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // _prepareForModify runs before any change, so the state is loaded and in a writable condition
    // before the collections are touched.
    _prepareForModify();
    super._removeChildObject(object, roleName);

    // Role names are compared exactly and are case sensitive. An unknown role changes only what
    // the superclass call handles, but the object is still marked MODIFIED.
    if (roleName.equals("ClassStereotype")) {
      if (mClassStereotypes != null) {
        mClassStereotypes.remove(object);
        if (mClassStereotypes.isEmpty()) {
          // An emptied proxy collection is dropped back to null, so the next getter call builds it
          // again from the state.
          mClassStereotypes = null;
        }
      }

      // The state collection is updated even when the proxy collection was never created, because
      // the state side can hold children that were loaded but never wrapped in a proxy collection.
      getModelTypeState().getClassStereotypesCollection().remove((StereotypeDefinitionState) object._getState());
      if (getModelTypeState().getClassStereotypesCollection().isEmpty()) {
        // The emptied state collection is freed as well, which keeps the two sides in the same
        // shape after the last child of a role leaves.
        getModelTypeState().freeClassStereotypesCollection();
      }
    }
    else if (roleName.equals("GenerationInfo")) {
      if (mGenerationInfos != null) {
        mGenerationInfos.remove(object);
        if (mGenerationInfos.isEmpty()) {
          mGenerationInfos = null;
        }
      }

      getModelTypeState().getGenerationInfosCollection().remove((GenerationInfoState) object._getState());
      if (getModelTypeState().getGenerationInfosCollection().isEmpty()) {
        getModelTypeState().freeGenerationInfosCollection();
      }
    }
    else if (roleName.equals("ModelClassMethodSettingDefinition")) {
      if (mModelClassMethodSettingDefinitions != null) {
        mModelClassMethodSettingDefinitions.remove(object);
        if (mModelClassMethodSettingDefinitions.isEmpty()) {
          mModelClassMethodSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().remove((ModelClassMethodSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelClassMethodSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassMethodSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelClassPropertySettingDefinition")) {
      if (mModelClassPropertySettingDefinitions != null) {
        mModelClassPropertySettingDefinitions.remove(object);
        if (mModelClassPropertySettingDefinitions.isEmpty()) {
          mModelClassPropertySettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().remove((ModelClassPropertySettingDefintionState) object._getState());
      if (getModelTypeState().getModelClassPropertySettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassPropertySettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelClassSettingDefinition")) {
      if (mModelClassSettingDefinitions != null) {
        mModelClassSettingDefinitions.remove(object);
        if (mModelClassSettingDefinitions.isEmpty()) {
          mModelClassSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassSettingDefinitionsCollection().remove((ModelClassSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelClassSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelRelationRoleSettingDefinition")) {
      if (mModelRelationRoleSettingDefinitions != null) {
        mModelRelationRoleSettingDefinitions.remove(object);
        if (mModelRelationRoleSettingDefinitions.isEmpty()) {
          mModelRelationRoleSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().remove((ModelRelationRoleSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationRoleSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelRelationSettingDefinition")) {
      if (mModelRelationSettingDefinitions != null) {
        mModelRelationSettingDefinitions.remove(object);
        if (mModelRelationSettingDefinitions.isEmpty()) {
          mModelRelationSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelRelationSettingDefinitionsCollection().remove((ModelRelationSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelRelationSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelSettingDefinition")) {
      if (mModelSettingDefinitions != null) {
        mModelSettingDefinitions.remove(object);
        if (mModelSettingDefinitions.isEmpty()) {
          mModelSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelSettingDefinitionsCollection().remove((ModelSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelSettingDefinitionsCollection();
      }
    }

    // Marked MODIFIED even when the role matched nothing here, so needsCommit reports true after
    // any removal.
    _setDataState(DataState.MODIFIED);
  }

  @Override
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);

    // Each role casts the child's state to the type of its role. A child passed under the wrong
    // role fails with ClassCastException after the proxy collection has already been changed.
    if (roleName.equals("ClassStereotype")) {
      getClassStereotypesCollection().add(object);
      getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState) object._getState());
    }
    else if (roleName.equals("GenerationInfo")) {
      getGenerationInfosCollection().add(object);
      getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState) object._getState());
    }
    else if (roleName.equals("ModelClassMethodSettingDefinition")) {
      getModelClassMethodSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelClassPropertySettingDefinition")) {
      getModelClassPropertySettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState) object._getState());
    }
    else if (roleName.equals("ModelClassSettingDefinition")) {
      getModelClassSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelRelationRoleSettingDefinition")) {
      getModelRelationRoleSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelRelationSettingDefinition")) {
      getModelRelationSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelSettingDefinition")) {
      getModelSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState) object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  public void setVersion(int version) {
    _prepareForModify();
    int oldVersion = getModelTypeState().getVersion();
    // An unchanged value returns early, so the object is not marked MODIFIED and no event is
    // raised.
    if (oldVersion == version) {
      return;
    }
    getModelTypeState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    // Listeners get the old and new values as strings, for example "3" and "4".
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getModelTypeState().getVersion();
  }

  public String _getMetamodelRelease() {
    return getModelTypeState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion() {
    return getModelTypeState()._getMetamodelVersion();
  }

  public String _getMetamodelTimestamp() {
    return getModelTypeState()._getMetamodelTimestamp();
  }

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

  /**
   * Only a HOLLOW object, which has not been loaded yet, is checked against the filesystem. A
   * loaded or new object keeps its state.
   */
  public void _checkExistence() {
    if (_getDataState() == DataState.HOLLOW) {
      if (_mFilesystemService.fileExists(getAbsolutePath()) == true) {
        return;
      }
      else {
        // set dataState invalid
        _setDataState(DataState.INVALID);
      }
    }
  }

  public String getPackage() {
    return _mPackage;
  }

  /**
   * Returns the LowerCase of _mPackage to avoid format checks and standardize to lower case.
   */
  public String getPackageToLower() {
    if (_mPackageToLower == null) {
      // Locale.ENGLISH keeps the lowering independent of the default locale. A null package throws
      // NullPointerException here.
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  /**
   * Returns key for current ModelType, which consists of packageName.name<br/>
   * Both properties are returned as lower case to avoid format checks and standardize to lower case.
   * Lower case is also used when the key is used further.
   * 
   * @return ModelType Key containing packageName and name
   */
  public String getMdoKey() {
    if (_mMdoKey == null) {
      // Cached key: package "com.Foo" with name "Bar" gives "com.foo.bar", assuming getNameToLower
      // lowers the name the same way.
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }

  public void setPackage(String newPackage) {
    // update new packageKey
    _mPackage = newPackage;
    // Both derived caches are cleared so the next getPackageToLower and getMdoKey rebuild them
    // from the new package.
    _mPackageToLower = null;
    _mMdoKey = null;
    // update state
    getModelTypeState().setPackage(newPackage);
  }

  public String getQualifiedName() {
    // An empty or null package gives just the name, so there is never a leading dot.
    if (_mPackage != null && _mPackage.length() > 0) {
      return _mPackage + "." + _mName;
    }

    return _mName;
  }

  public void _reload() throws LoadException {
    synchronized (_mMetamodel) {
      // (re)load MDO only if it's not new, cancelled or hollow
      if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
        _load();
      }
    }
  }

  public void _load() throws LoadException {
    // The last-modified time is taken after the load, so it matches the content that was just
    // read.
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  public void _save() throws SaveException {
    _prepareForSave();
    _mFilesystemService.saveMDO(this);

    // After saving, the file timestamp is refreshed and every descendant is marked SYNCED, because
    // saving this object writes its whole subtree.
    setLastModified(_mFilesystemService.getLastModified(this));
    // set DataState for children
    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }
  }

  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    // The old reference string and aggregation key are captured before the rename, because the
    // parent uses the old key to find this child again.
    String lOldReferenceString = ((ReferenceManager.Reference) this._getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

    String lRoleName = null;
    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
    // If the history entry names a different parent, this object is first detached from the
    // current parent under its current role, and later re-attached to the previous parent under
    // that same role.
    if (lPreviousParent != _mParent) {
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }

    // Cached keys of all descendants are cleared, because their keys depend on this object's name
    // and package.
    MetamodelIterator it = this.iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    _mName = historyEntry.getName();
    _mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    // The path is set explicitly here, so getAbsolutePath will not look it up again.
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // A key change is reported only when the parent stays the same. When the parent changes, the
    // re-attach below already registers the new key.
    if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
      //notify parent about childkey modification
      if (_mParent == null) {
        ((RootImpl) this.getRoot())._childObjectRefactored(this);
      }
      else {
        _mParent._childObjectRefactored(lOldReferenceString, this);
      }
    }
    if (lPreviousParent != _mParent) {
      lPreviousParent._addChildObject(this, lRoleName);
      // _mParent is reassigned only after _addChildObject, so the add runs while the field still
      // points to the old parent.
      _mParent = lPreviousParent;
    }
  }

  public void exportToFilesystem(String sourcePath) throws SaveException {
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  public CommitResult commitChanges() throws SaveException, DeleteException {
    // In secure mode the ticketless overloads are refused. Outside secure mode they pass a null
    // ticket, which must still satisfy isTicketValid.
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
    if (!_mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }

    // The commit itself is delegated to the object cache manager of the root, which handles this
    // object together with its subtree.
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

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

  public TextPool getTextPool() {
    synchronized (_mMetamodel) {
      // A HOLLOW object is loaded first, so the master language is read from real state and not
      // from an empty one.
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }

      if (_mTextPool == null) {
        // The final argument tells the text pool whether persisted texts exist. A NEW object has
        // none to load.
        _mTextPool = new TextPoolProxy(this, getModelTypeState().getMasterLanguage(), _getDataState() != DataState.NEW);
        // The pool is created once and registered, so later calls return the same instance.
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }

      return _mTextPool;
    }
  }

  public String getMasterLanguage() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getMasterLanguage();
    }
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    // 65535 sets the low sixteen bits of the event mask, which subscribes the observer to every
    // event type that fits in that mask.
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
    // A modified text pool alone is enough to require a commit, even while the object itself is
    // SYNCED.
    return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified()));
  }

  /**
   * Retrieves an object from the cache of all children.
   * 
   * @param objectPath The children's absolute path in the filesystem.
   * @return The DevelopmentObject or null if object is not in the cache.
   */
  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return _mChildrenCache.get(objectPath);
  }

  /**
   * Adds an object to the cache of all children.
   * 
   * @param objectPath The children's absolute path in the filesystem.
   * @param developmentObject The value of the object.
   */
  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  /**
   * Invalidates the complete children cache.
   */
  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  public String getAbsolutePath() {

    String method = "getAbsolutePath()";

    String s = null;
    // The lookup runs under the metamodel lock, so concurrent callers compute and publish the path
    // only once.
    synchronized (_mMetamodel) {
      // calculate absolute path lazily
      if (_mAbsolutePath == null) {

        // check MDOLocator first
        try {
          // Locator failures are logged and swallowed, so a failing locator falls through to the
          // archive manager instead of aborting the lookup.
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MODELTYPE);
        }
        catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }

        // check ArchiveManager if path is null
        if (_mAbsolutePath == null) {
          try {
            // The archive manager is asked only when the locator found no path. If both fail, the
            // path stays null and the next call tries both again.
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MODELTYPE);
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
        }
      }
      // Returns null when neither source finds the object, so callers such as _checkExistence
      // receive a null path.
      s = _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
    return s;
  }

  public MDOEnum _getType() {
    return WebDynproMDOEnum.MODELTYPE;
  }

  public void setDependenciesAllowed(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // The old and new booleans are compared as strings because the event carries string values.
      String lOldValue = String.valueOf(getModelTypeState().getDependenciesAllowed());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      else {
        getModelTypeState().setDependenciesAllowed(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("dependenciesAllowed", lOldValue, String.valueOf(value));
        }
      }
    }
  }

  public boolean getDependenciesAllowed() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getDependenciesAllowed();
    }
  }

  public void setStructureBindingEnabled(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Same early return as in setDependenciesAllowed: no state change, no MODIFIED flag and no
      // event when the value is unchanged.
      String lOldValue = String.valueOf(getModelTypeState().getStructureBindingEnabled());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      else {
        getModelTypeState().setStructureBindingEnabled(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("structureBindingEnabled", lOldValue, String.valueOf(value));
        }
      }
    }
  }

  public boolean getStructureBindingEnabled() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getStructureBindingEnabled();
    }
  }
}
