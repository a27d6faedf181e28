/*
 * Proxy for a top-level template instance that is identified by package and name and persisted as
 * its own file through the filesystem service. A new proxy starts HOLLOW and gets its state in one
 * of three ways: `_createState` for a new object (NEW), `_load` from its file (SYNCED), or
 * `_injectStateFromClipboard` (NEW). Mutating calls run `_prepareForModify` first and mark the
 * object MODIFIED, and `needsCommit` reads that data state. Commit and rollback pass a secure-mode
 * or ticket check and then go to the object cache manager. Several methods lock `_mMetamodel`, and
 * the file path is found lazily through the MDO locator and then the archive manager.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonMDOEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.template.MainTemplateInstance;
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
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Adds main-object duties to the inherited template-instance behaviour: its own file path,
 * load/save, text pool, commit and rollback, child observers and package-qualified naming.
 */
class MainTemplateInstanceProxy extends TemplateInstanceProxy
        implements MainTemplateInstance, CoreMainDevelopmentObject {

    /**
     * Logging location for the security errors in commit/rollback and for exceptions caught while
     * locating the file.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.MainTemplateInstanceProxy");
    /**
     * `_mPackageToLower` and `_mMdoKey` below are lazily derived from this field, and `setPackage`
     * clears both.
     */
    protected String _mPackage;
    protected String _mPackageToLower;
    protected String _mMdoKey;
    /**
     * Lazy-holder class: its static initializer builds the metaclass only when `_getMetaClass`
     * first touches `MetaClassHolder.metaClass`, and the JVM class-initialization lock makes that
     * build happen once.
     */
    private static class MetaClassHolder {
        static CommonMetaClass metaClass;

        static {
            metaClass = null;
            // properties
            String[][] lProperties = new String[][] {};
            // overriden default values
            String[][] lOverriddenDefaultValues = new String[][] {};
            // outgoing aggregations
            String[][] lOutgoingAggregations = new String[][] {};
            // incoming aggregations
            String[][] lIncomingAggregations = new String[][] {
                {"Common", "MainTemplateInstances"}
            };
            // associations
            String[][] lAssociations = new String[][] {};
            // incoming associations
            String[][] lIncomingAssociations = new String[][] {};
            // subclasses
            String[] lSubClasses = new String[] {};
            // Built from the tables above, of which only the incoming-aggregation table is
            // non-empty, naming role "MainTemplateInstances" under "Common".
            metaClass = new CommonMetaClass(
                "com.sap.ide.metamodel.common.template.MainTemplateInstance",
                "TemplateInstance",
                lSubClasses,
                false, true, false,
                lProperties,
                lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "mmtemplateinstance",
                ""
            );
        }
    }

    /**
     * Created lazily by `getTextPool` or taken from a clipboard language state; `needsCommit` also
     * reports pending changes when this pool is modified.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Null until `getAbsolutePath` resolves it or `setAbsolutePath`/`_unrefactor` assign it.
     */
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * Both timestamps are -1 until set; `_load` and `_save` set the modified time from the
     * filesystem service after each read or write.
     */
    private long _mLastModified = -1;
    private long _mLastSynced = -1;
    /**
     * Child proxies keyed by object path; `_injectState` clears it so lookups never return proxies
     * belonging to a replaced state.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

    protected MainTemplateInstanceProxy() {
    }

    /**
     * Name and package are assigned before the instance is registered and before
     * `AggregationCollectionImpl.getKey(this)` runs, since both receive this object. The proxy
     * ends HOLLOW: no state is loaded until a read or modify prepares it.
     */
    public MainTemplateInstanceProxy(RootImpl root, String mainTemplateInstancePackage,              String mainTemplateInstanceName) {
        _initialize(root);

        _mName = mainTemplateInstanceName;
        _mPackage = mainTemplateInstancePackage;

        _mObjectCacheManager.registerMDOInstance(this);

        _mAggregationKey =  AggregationCollectionImpl.getKey(this);

        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CommonDevelopmentObjectEnum.MAINTEMPLATEINSTANCE;
    }

    /**
     * Visitors that are not a `CommonVisitor` are ignored silently.
     */
    public void accept(MetamodelVisitor visitor) {
        if(visitor instanceof CommonVisitor) {
            ((CommonVisitor) visitor).visitMainTemplateInstance(this);
        }
    }

    /**
     * Builds the state for a brand-new object: name and package from the proxy, master language
     * from the metamodel, and version from the root MDO enum's current version. The object is
     * marked NEW, so `needsCommit` returns true.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new MainTemplateInstanceState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        ((MainTemplateInstanceState) _mState).setPackage(_mPackage);
        ((MainTemplateInstanceState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        // version
        RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
        ((MainTemplateInstanceState) _mState).setVersion(enumeration.getCurrentVersion());
        return _mState;
    }

    /**
     * Returns a fresh Vector holding the superclass's children; this class adds none of its own.
     */
    public Vector _getAllChildren(boolean includeMDOs)  {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Returns the superclass's role, or "" when it is empty, so callers get "" when the child is
     * not aggregated via any role.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)  {
        _prepareForRead(); // so we also get subnodes
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * The cache is cleared before the state is swapped, and `_mState` is set before the superclass
     * injection so that code sees the new state. The object ends SYNCED because the state came
     * from storage.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        cacheInvalidate();
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * The language state is looked up with the object state as key. It becomes this object's text
     * pool and is removed from the map so it is not used again. The object ends NEW because pasted
     * content has not been saved.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        // text states
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);;        // not needed again
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }

    /**
     * A failure in `_prepareForModify` is rethrown wrapped in `CreateException`. An aggregation
     * that is not among this metaclass's aggregations is passed straight to the superclass.
     * Otherwise an empty `objectStatesOrdered` returns an empty list without calling the
     * superclass.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        if ((aggregation != null)) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                // not our aggregation --> delegate to our super class
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey,DevelopmentObjectProxy childObject) {
      super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * `_prepareForModify` runs before the removal so the state is loaded; MODIFIED is set only
     * after the superclass succeeds.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Same pattern as removal: prepare, add through the superclass, then mark MODIFIED.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Setting the current version again returns early: no MODIFIED state and no event. For
     * example, a change from 3 to 4 marks the object MODIFIED and, with eventing enabled, fires
     * "version" with "3" and "4".
     */
    public void setVersion(int version) {
        _prepareForModify();
        int oldVersion = getMainTemplateInstanceState().getVersion();
        if (oldVersion == version) {
            return;
        }
        getMainTemplateInstanceState().setVersion(version);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }

    public int getVersion() {
        _prepareForRead();
        return getMainTemplateInstanceState().getVersion();
    }

    /**
     * These three accessors read `_mState` directly without `_prepareForRead`, so they rely on
     * state already being present.
     */
    public String _getMetamodelRelease() {
        return getMainTemplateInstanceState()._getMetamodelRelease();
    }

    public String _getMetamodelVersion() {
        return getMainTemplateInstanceState()._getMetamodelVersion();
    }

    public String _getMetamodelTimestamp() {
        return getMainTemplateInstanceState()._getMetamodelTimestamp();
    }

    /**
     * Returns the cached path object as is; unlike `getAbsolutePath` it never triggers a lookup
     * and may return null.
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

    /**
     * Only a HOLLOW object whose file is missing becomes INVALID; objects with loaded or new state
     * are left alone.
     */
    public void _checkExistence() {
        if (    (_getDataState() == DataState.HOLLOW)
            &&  !_mFilesystemService.fileExists(getAbsolutePath())) {
            _setDataState(DataState.INVALID);
        }
    }

    public String getPackage() {
        return _mPackage;
    }

    /**
     * `Locale.ENGLISH` makes the lowercasing independent of the default locale, for example
     * Turkish dotted and dotless i.
     */
    public String getPackageToLower() {
        if (_mPackageToLower == null) {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }

    /**
     * Cached key is the lowercased package, a dot, and `getNameToLower()`; for package "Com.Foo"
     * it begins "com.foo.".
     */
    public String getMdoKey() {
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }

    /**
     * Clears both derived caches so they are rebuilt from the new package. The state is written
     * directly, without `_prepareForModify` or a data-state change.
     */
    public void setPackage(String newPackage) {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getMainTemplateInstanceState().setPackage(newPackage);
    }

    /**
     * Package "a.b" with name "X" gives "a.b.X"; a null or empty package gives just "X".
     */
    public String getQualifiedName() {
        if ((_mPackage != null) && (_mPackage.length() > 0)) {
            return _mPackage + "." + _mName;
        }
        return _mName;
    }

    // support for Cache
    public void _reload() throws LoadException  {
        // Holding the metamodel lock keeps the reload from interleaving with other locked reads
        // such as `getTextPool` or `getAbsolutePath`.
        synchronized (_mMetamodel) {
            // HOLLOW objects load on their next read anyway, and NEW or CANCELLED objects are left
            // as they are, so only loaded states are re-read.
            if ((_getDataState() == DataState.HOLLOW) || (_getDataState() == DataState.NEW) || (_getDataState() == DataState.CANCELLED)) {
                return;
            }
            _load();
        }
    }

    /**
     * Injection marks the object SYNCED and clears the children cache; the file's timestamp is
     * then recorded.
     */
    public void _load() throws LoadException {
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }

    /**
     * After the write, every object the iterator yields is set to SYNCED, so `needsCommit` returns
     * false for them unless the text pool is still modified.
     */
    public void _save() throws SaveException {
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));

        // update the data status to SYNCED for all sub objects
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
        }
    }

    /**
     * Restores name, package and path from a refactoring history entry. Old reference string and
     * aggregation key are captured before anything changes. If the parent differs, the object is
     * detached from its current parent while its key is still valid. All iterated keys are cleared
     * so they are recomputed from the restored values.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
        // store the current key
        String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();

        // parent
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        // Parents are compared by reference; `lRoleName` is only computed and used when they
        // differ.
        if(lPreviousParent != _mParent) {
            // remove from current parents
            // _mAggregationKey is still up-to-date
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }

        // clear all keys
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy)it.next())._clearKey();
        }

        // restore name modification
        _mName = historyEntry.getName();
        _mState.setName(_mName);

        // restore package modification
        setPackage(historyEntry.getPackage());

        // restore absolutePath modification
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

        // update the aggregation key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // notify the unrefactoring of the object
        if (!lOldAggregationKey.equals(_mAggregationKey) && (lPreviousParent == _mParent)) {
            // Reached only when the key changed but the parent stayed the same: the root is
            // notified if there is no parent, otherwise the parent gets the old reference string.
            if (_mParent == null) {
                ((RootImpl) getRoot())._childObjectRefactored(this);
            } else {
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }

        // parent
        if(lPreviousParent != _mParent) {
            // add to former parent
            lPreviousParent._addChildObject(this, lRoleName);
            // Re-attaches under the former parent using the role the object had under its current
            // parent, then updates `_mParent`.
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
     * Refused in secure mode: an error is logged and a `SecurityException` thrown. Otherwise it
     * delegates with a null ticket, which must still pass `isTicketValid`.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException {
        if (_mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(this.exceptionMessage(message));
        }
        return commitChanges(null);
    }

    /**
     * After the ticket check, the object cache manager performs the commit for this MDO.
     */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
        if (!_mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(this.exceptionMessage(message));
        }
        return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }

    /**
     * Mirrors `commitChanges()`: refused in secure mode, otherwise delegates with a null ticket.
     */
    public RollbackResult rollbackChanges() throws LoadException {
        if (_mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(this.exceptionMessage(message));
        }
        return rollbackChanges(null);
    }

    /**
     * After the ticket check, the object cache manager performs the rollback for this MDO.
     */
    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
        if (!_mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(this.exceptionMessage(message));
        }
        return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }

    /**
     * A HOLLOW object is read first so the master language is available. The pool is created once,
     * registered with the cache manager, and told whether the object is anything other than NEW.
     */
    public TextPool getTextPool() {
        synchronized (_mMetamodel) {
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool == null) {
                _mTextPool = new TextPoolProxy(this, getMainTemplateInstanceState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    public String getMasterLanguage() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getMainTemplateInstanceState().getMasterLanguage();
        }
    }

    //
    // Observer management
    //

    public void attachChildrenObserver(DevelopmentObjectObserver observer) {
        // Uses the fixed mask 65535 (0xFFFF, the low 16 bits set), whereas the overload below
        // takes the caller's mask.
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
     * True for NEW, MODIFIED, DELETED or CANCELLED, or when a created text pool is modified;
     * SYNCED or HOLLOW objects with an unmodified pool return false.
     */
    public boolean needsCommit() {
        DataState state = _getDataState();
        return state == DataState.NEW ||
               state == DataState.MODIFIED ||
               state == DataState.DELETED ||
               state == DataState.CANCELLED ||
               (_mTextPool != null && _mTextPool.isModified());
    }

    /**
     * Returns null when no proxy has been cached for the path.
     */
    public DevelopmentObjectProxy cacheGet(String objectPath) {
        return _mChildrenCache.get(objectPath);
    }

    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
        _mChildrenCache.put(objectPath, developmentObject);
    }

    public void cacheInvalidate() {
        _mChildrenCache.clear();
    }

    /**
     * Resolves the path once under the metamodel lock: the MDO locator first, then the archive
     * manager. Any Throwable from either is logged and swallowed so the next source is tried. If
     * neither finds it, null is returned and nothing is cached, so the next call tries again.
     */
    public String getAbsolutePath() {
        final String method = "getAbsolutePath()";
        synchronized(_mMetamodel) {
            if (_mAbsolutePath == null) {
                // try MDOLocator
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, CommonMDOEnum.MAINTEMPLATEINSTANCE);
                } catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
                            method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                // try archives
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, CommonMDOEnum.MAINTEMPLATEINSTANCE);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
                                method, "ArchiveManager threw exception: ");
                    }
                }
            }
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }

    public MDOEnum _getType() {
        return CommonMDOEnum.MAINTEMPLATEINSTANCE;
    }

    /**
     * The superclass deletion runs first; only if it does not throw is the instance removed from
     * the root's list of main template instances.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        ((CommonRootImpl)_mRoot)._removeMainTemplateInstance(this);
    }

    /**
     * After the superclass check passes, `object` is cast to this class and the states are
     * compared; a different type throws `ClassCastException`.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)  {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        MainTemplateInstanceProxy lProxy = (MainTemplateInstanceProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    /**
     * Superclass differences are reported first, then the states are compared through the compare
     * service.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)  {
        MainTemplateInstanceProxy lProxy = (MainTemplateInstanceProxy) object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * Cast helper; its callers need `_mState` to be a `MainTemplateInstanceState`, which holds
     * after `_createState` or a load.
     */
    private MainTemplateInstanceState getMainTemplateInstanceState() {
        return (MainTemplateInstanceState) _mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * First call triggers `MetaClassHolder`'s static initializer.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "MainTemplateInstance";
    }

    /**
     * Only the superclass's checks run, collected while holding the metamodel lock.
     */
    public Vector _validate()  {
        Vector lResult = new Vector();
        synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * HOLLOW objects print only the header line with data state and key; other states add the name
     * line.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("MainTemplateInstance[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        if (_getDataState() == DataState.HOLLOW) {
            return lText.toString();
        }
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
