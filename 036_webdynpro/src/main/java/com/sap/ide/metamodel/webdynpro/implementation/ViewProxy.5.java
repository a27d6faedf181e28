package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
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
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Proxy for a view. Context menus and the root UI element container are held twice, as proxies and
 * as states in getViewState(), and every add, remove or re-key below changes both so they keep the
 * same entries in the same order.
 */
class ViewProxy extends AbstractViewProxy
    implements View, CoreMainDevelopmentObject
{
    private static final Location sLocation = Location.getLocation(ViewProxy.class.getName());
    
    private OrderedAggregationCollectionImpl mContextMenus = null;
    private ViewElementProxy mRootUIElementContainer = null;
    protected String _mPackage;
    protected String _mPackageToLower;
    protected String _mMdoKey;
    protected TextPoolProxy _mTextPool = null;
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    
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
     * The time (in milliseconds) the mdo-object was last modified.
     */
    private long _mLastModified = -1;

    /**
     * The time (in milliseconds) the mdo-object was last synced.
     */
    private long _mLastSynced = -1;
    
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
    
    // for children
    
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();
    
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

}
