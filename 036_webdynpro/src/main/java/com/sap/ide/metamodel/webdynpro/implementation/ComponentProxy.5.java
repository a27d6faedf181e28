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
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Proxy for a Web Dynpro component, the main object that is stored as one unit. Child objects are
 * kept in lazily created fields here, and each change is mirrored into the component state so the
 * two views stay consistent.
 */
class ComponentProxy extends CommonDevelopmentObjectProxy implements Component, CoreMainDevelopmentObject
{
    private static final Location sLocation = Location.getLocation(ComponentProxy.class.getName());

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
    
    protected String _mPackage;
    protected String _mPackageToLower;
    protected String _mMdoKey;
    
    protected TextPoolProxy _mTextPool = null;
    
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    
    private long _mLastModified = -1;
    private long _mLastSynced = -1;
    
    /**
     * Children looked up by object path. Entries stay until cacheInvalidate clears the whole map,
     * and nothing here removes them when a child is renamed or removed.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

    /**
     * Brings this component's bookkeeping up to date after a child's aggregation key has changed.
     * The first branch whose field or collection holds the child wins, and a child found in none
     * of them leaves the data state untouched.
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
        if (mComponentUsageGroups != null && mComponentUsageGroups.contains(childObject)) {
            this._prepareForModify();
            mComponentUsageGroups.updateKey(childObject);
            // Usage groups, usages and backend resources are held in the state as embedded states,
            // so their keys are updated in place. Controllers, views and windows are held as
            // references and must be replaced under oldAggregationKey instead.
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
     * Removes a child under a role name. Roles ending in "{1}" are single-valued and simply
     * cleared. The other roles are collections that are set back to null, or freed in the state,
     * once they become empty, so that an empty role looks the same as one that was never filled.
     */
    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Called before super so that the state is writable before any bookkeeping changes.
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
            // The state collection is changed even when the proxy collection is null. This keeps
            // the state the source of truth for what is persisted.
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
     * Counterpart of _removeChildObject. The get...Collection accessors create the proxy
     * collection on demand. An unknown role name only passes through to super and still marks the
     * component MODIFIED.
     */
    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        this._prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("AccessibilityInfo{1}")) {
            this.mAccessibilityInfo = (AccessibilityInfoProxy) object;
            // Embedded children, such as accessibility info and the empty view, store their state,
            // while separately stored children store a reference.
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
     * Setting the version to the value it already has returns before the data state changes or a
     * change event fires.
     */
    public void setVersion(int version)
    {
        // Runs before the equality check so that the state is loaded; reading the version from a
        // hollow state would otherwise be meaningless.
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
    
    public int getVersion()
    {
        this._prepareForRead();
        return this.getComponentState().getVersion();
    }    
    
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
    
    public MDOPath _getAbsolutePath()
    {
        return _mAbsolutePath;
    }
    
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
     * Only a HOLLOW component, one that has never been loaded, is checked against the file system.
     * A component whose file is missing becomes INVALID.
     */
    public void _checkExistence()
    {
        if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
            _setDataState(DataState.INVALID);
        }
    }

    public String getPackage()
    {
        return _mPackage;
    }
    
    /**
     * Lower-casing uses Locale.ENGLISH so the key does not depend on the default locale. In the
     * Turkish locale, for example, "I" would otherwise become a dotless i. The value is cached and
     * reset by setPackage.
     */
    public String getPackageToLower()
    {
        if (_mPackageToLower == null) {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        
        return _mPackageToLower;
    }

    /**
     * Builds the key as the lower-cased package, a dot, and the lower-cased name. For package
     * "com.Foo" and name "Bar" the key is "com.foo.bar". The value is cached, and only setPackage
     * clears it.
     */
    public String getMdoKey()
    {
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }

        return _mMdoKey;
    }

    /**
     * Clears both derived caches before they can return a stale key. A name change alone does not
     * reset _mMdoKey here.
     */
    public void setPackage(String newPackage)
    {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getComponentState().setPackage(newPackage);
    }

    /**
     * An empty or null package gives the bare name. Package "a.b" with name "C" gives "a.b.C".
     */
    public String getQualifiedName()
    {
        if (_mPackage == null || _mPackage.length() <= 0) {
            return _mName;
        }
        
        return _mPackage + "." + _mName;
    }
    
    /**
     * HOLLOW states have nothing loaded yet, and NEW or CANCELLED states have no file content that
     * should replace them, so reloading is skipped for all three. Otherwise the metamodel lock
     * covers the whole load.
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
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        // Taken after the load so that the timestamp matches the content that was just read.
        setLastModified(_mFilesystemService.getLastModified(this));
    }
                
    /**
     * After a successful write, every object in the iteration is marked SYNCED. If saveMDO throws,
     * the states stay as they were.
     */
    public void _save()
        throws SaveException
    {
        this._prepareForSave();
        _mFilesystemService.saveMDO(this);
        this.setLastModified(_mFilesystemService.getLastModified(this));
        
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
        // The old reference and aggregation key are captured before the name and package change,
        // because both are derived from them.
        String lOldReferenceString = ((ReferenceManager.Reference)this._getKey()).toReferenceString();
        
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
        // The object is detached from its current parent only when the history records a different
        // parent. The role name is taken now, while the object is still aggregated, because the
        // same role is used to re-attach it later.
        if (lPreviousParent != this._mParent) {
            lRoleName = this._mParent._getAggregatedViaRole(this);
            this._mParent._removeChildObject(this, lRoleName);
        }
        
        // Keys are cached, and they depend on name and package, so they are cleared before those
        // change.
        MetamodelIterator it = this.iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._clearKey();
        }

        this._mName = historyEntry.getName();
        this._mState.setName(this._mName);
        this.setPackage(historyEntry.getPackage());
        
        this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        this._mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        // An unchanged parent only needs to learn about the new key. A changed parent instead
        // receives the object through _addChildObject below.
        if (!lOldAggregationKey.equals(this._mAggregationKey) && lPreviousParent == this._mParent) {
            if (this._mParent == null) {
                ((RootImpl)this.getRoot())._childObjectRefactored(this);
            } else {
                this._mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }
        
        if (lPreviousParent != this._mParent) {
            lPreviousParent._addChildObject(this, lRoleName);
            this._mParent = lPreviousParent;
        }
    }
    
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
     * The overloads without a ticket are rejected in secure mode. Outside secure mode they
     * delegate with a null ticket, which isTicketValid must then accept.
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
     * The text pool is created once and registered with the cache manager. Its last argument is
     * false only for NEW components, so the pool is not read from storage for them.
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
    
    public String getMasterLanguage()
    {
        synchronized (_mMetamodel) {
            this._prepareForRead();
            return this.getComponentState().getMasterLanguage();
        }
    }

    public void attachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // 65535 subscribes the observer to all events
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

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
    
    public long getLastModified()
    {
        return _mLastModified;
    }
    
    public void setLastModified(long lastModified)
    {
        _mLastModified = lastModified;
    }
    
    public long getLastSynced()
    {
        return _mLastSynced;
    }
    
    public void setLastSynced(long lastSynced)
    {
        _mLastSynced = lastSynced;
    }
    
    /**
     * A modified text pool counts as a pending change even when the component's own data state is
     * unchanged. CANCELLED also needs a commit.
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
     * The path is resolved lazily. The MDO locator is tried first and the archive manager second.
     * Any Throwable from either one is logged rather than propagated, so callers get null when
     * neither can find the component.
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
}
