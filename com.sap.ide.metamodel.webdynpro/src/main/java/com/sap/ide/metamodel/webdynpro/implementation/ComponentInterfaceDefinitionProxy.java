/*
 * Represents one Web Dynpro component interface definition as a main development object: a proxy
 * that keeps its package, name, file path and timestamps itself and keeps the rest in a
 * ComponentInterfaceDefinitionState. That state is created fresh by _createState, read from disk
 * by _load, or injected from the clipboard. Along the way the data state moves between HOLLOW,
 * NEW, SYNCED, MODIFIED and INVALID. Many accessors lock on _mMetamodel and call _prepareForRead
 * or _prepareForModify before they touch the state. The UsedModels association is stored as
 * references in the state and is turned into Model proxies on each read, with unresolvable
 * references swapped in and out as targets disappear or return. Commit and rollback go through the
 * root's object cache manager, behind a secure-mode and ticket check.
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
import com.sap.ide.metamodel.general.RootMDOEnum;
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
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Package and name live on the proxy rather than in the state, so getAbsolutePath, getMdoKey and
 * getQualifiedName work while the object is still HOLLOW.
 */
class ComponentInterfaceDefinitionProxy extends ComponentInterfaceProxy
                                        implements ComponentInterfaceDefinition, CoreMainDevelopmentObject
{
    // --- static ---
    private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentInterfaceDefinitionProxy");

    /**
     * Builds the shared meta class on first access to _getMetaClass. The JVM runs the static
     * initializer once, under class-initialization locking, so every instance shares one
     * WebDynproMetaClass.
     */
    private static class MetaClassHolder
    {
        static WebDynproMetaClass metaClass = null;
        static
        {
            // Each row describes one own property. The names here are the same strings that
            // setLightweightImplementable and setMinimumImplementorFeatureVersion pass to
            // _notifyPropertyChanged.
            String[][] lProperties = { {"lightweightImplementable", "Boolean", "boolean", "false", "255", "false"},
                    {"minimumImplementorFeatureVersion", "Integer", "int", "0", "255", "false"}};
            
              
            String[][] lOverriddenDefaultValues = { };
            
            String[][] lOutgoingAggregations = { };
            
            // Declares that this class is aggregated by WebDynpro under the role
            // ComponentInterfaceDefinitions.
            String[][] lIncomingAggregations = { {"WebDynpro", "ComponentInterfaceDefinitions"}};
            
              
            // Declares the single outgoing association, UsedModels, with target type Model. The
            // same literal name is matched in getRelationCollection and passed to
            // AssociationCollectionImpl and to the reference add and remove notifications.
            String[][] lAssociations = { {"UsedModels", "UsedModel", "multiple", "Model", "false", "normal", "", "false"}};
            
              
            // Lists the associations in other classes that point at this class, as pairs of owning
            // class and role.
            String[][] lIncomingAssociations = { {"Component", "ImplementedInterfaces"}, 
                               {"ComponentInterface", "ExtendedInterfaces"}, 
                               {"ComponentInterfaceImplementation", "ImplementedInterfaces"}};
            
            String[] lSubClasses = { };
            
            // The meta class is registered under the public interface name, not under this proxy's
            // class name.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition",
                    "ComponentInterface", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "wdcompinterfacedef", "");
        }

    }

    // --- members ---
    protected String                   _mPackage;
    /**
     * Lower-cased package, computed lazily by getPackageToLower. It is reset to null by setPackage
     * so that it is derived again from the new package.
     */
    protected String                   _mPackageToLower;
    /**
     * Cached key of the form "package.name", both parts lower-cased. Like _mPackageToLower, it is
     * cleared by setPackage and rebuilt on the next getMdoKey call.
     */
    protected String                   _mMdoKey;

    /**
     * Created lazily by getTextPool, or from a language state in _injectStateFromClipboard. Either
     * way it is registered with the object cache manager. needsCommit also inspects it.
     */
    protected TextPoolProxy            _mTextPool               = null;

    /**
     * Filled on the first successful getAbsolutePath lookup. Also replaced by setAbsolutePath and
     * _unrefactor.
     */
    protected MDOPath                  _mAbsolutePath           = null;

    protected SourcePathIdentifier     _mSourcePathIdentifier   = null;

    /**
     * Stays -1 until _load or _save stores the file's modification time from the filesystem
     * service.
     */
    private long                       _mLastModified           = -1;
    private long                       _mLastSynced             = -1;

    /**
     * Child proxies keyed by object path. Every _injectState clears it, so lookups never return
     * proxies built from a replaced state.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache  = new HashMap<String, DevelopmentObjectProxy>();

    /**
     * The superclass handles its own relations first. A non-null result from it is returned
     * unchanged. This class only answers for UsedModels, and only when the state holds used
     * models; otherwise the method returns null.
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        
        MetamodelCollection lStateCollection = null;

        if (relation.getName().equals("UsedModels") && getComponentInterfaceDefinitionState().hasUsedModel()) {
            lProxyCollection = _getUsedModels();
            lStateCollection = getComponentInterfaceDefinitionState().getUsedModelsCollection();
        }
        
        // add placeholder proxies for references that cannot be resolved
        if (lStateCollection != null && lProxyCollection != null) {            
            for (Iterator it=lStateCollection.iterator(); it.hasNext(); ) {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    if (lProxyCollection instanceof MetamodelOrderedCollection) {
                        ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
                    } else {
                        lProxyCollection.add(lProxy);
                    }
                }
            }
        }
        return lProxyCollection;
    }

    /**
     * Creates a new instance. Should be used by the metamodel only.
     */
    protected ComponentInterfaceDefinitionProxy()
    {
    }

    /**
     * Creates a new instance. Should be used by the metamodel only.
     * 
     * @param root  The root this object belongs to.
     * @param componentInterfaceDefinitionPackage  The package of the object.
     * @param componentInterfaceDefinitionName  The name of the object.
     */
    public ComponentInterfaceDefinitionProxy(RootImpl root, String componentInterfaceDefinitionPackage, String componentInterfaceDefinitionName)
    {
        // Name and package are assigned before the cache registration and the aggregation-key
        // computation that follow, because both of those receive this object.
        _initialize(root);
        _mName     =  componentInterfaceDefinitionName;
        _mPackage  =  componentInterfaceDefinitionPackage;
        // register this instance at ObjectCacheManager
        _mObjectCacheManager.registerMDOInstance(this);

        // set the key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);        
        // HOLLOW marks that no state exists yet. getTextPool, _checkExistence, _reload and
        // _toString each treat this state specially.
        _setDataState(DataState.HOLLOW);
    }


    // --- DevelopmentObject ---
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.COMPONENTINTERFACEDEFINITION;
    }

    /**
     * Only WebDynproVisitor instances are dispatched. Any other visitor returns without a
     * callback.
     */
    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor)visitor).visitComponentInterfaceDefinition(this);
        }
    }

    /**
     * Used for an object that has never been stored. It copies the proxy's name and package into
     * the new state, takes the master language from the metamodel's current language, and stamps
     * the version with the current version of the root MDO's type. The data state is set to NEW,
     * which makes needsCommit true.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState =  new ComponentInterfaceDefinitionState();
        _setDataState(DataState.NEW);

        _mState.setName(_mName);        
        ((ComponentInterfaceDefinitionState) _mState).setPackage(_mPackage);
        ((ComponentInterfaceDefinitionState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        // The root MDO's enum is cast to RootMDOEnum, so a root of any other enum type raises
        // ClassCastException here.
        RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
        ((ComponentInterfaceDefinitionState) _mState).setVersion(enumeration.getCurrentVersion());
        return _mState;
    }

    /**
     * This method is used by the comparator to get all sub elements
     * of the current proxy.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Adds nothing of its own. It returns a new Vector holding the superclass's children.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    public  String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // The read preparation runs before the role lookup. Both branches below then yield the
        // superclass's role string.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
        {
            return lRole;
        }
        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // drop the cached child objects
        cacheInvalidate();

        _mState = state;

        // inject the sub objects
        super._injectState(parentPath, state);
        // After the superclass has injected the sub objects, the object counts as matching its
        // stored form.
        _setDataState(DataState.SYNCED);
    }

    // --- CoreMainDevelopmentObject methods ---
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;

        // get language state
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Pasted objects end up NEW, like freshly created ones, so needsCommit reports them as
        // needing a commit.
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // Any failure to prepare for modification is reported to the caller as a CreateException.
        try {
            this._prepareForModify();
        } catch ( Exception ex ) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if ( aggregation != null )
        {
            // An aggregation that does not belong to this meta class is handed straight to the
            // superclass and its result returned as is.
            ArrayList lAggregations  =  this._getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // With no ordered states to paste, an empty list is returned without calling the
        // superclass.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        // notify this object about its child objects refactoring
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Shared pattern for both child operations: prepare for modification, let the superclass
        // change the children, then mark the object MODIFIED.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * _prepareForModify runs even when the version does not change. The state and data state are
     * only touched when the new value differs. The event carries the old and new values as decimal
     * strings.
     */
    public void setVersion(int version) 
    {
        _prepareForModify();
        int oldVersion = getComponentInterfaceDefinitionState().getVersion();
        if (oldVersion == version)
            return;
        
        getComponentInterfaceDefinitionState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }

    public int getVersion() 
    {
        _prepareForRead();
        return getComponentInterfaceDefinitionState().getVersion();
    }

    public String _getMetamodelRelease()
    {
        // These metamodel-info accessors skip _prepareForRead and dereference the state directly,
        // so they need a state that has already been loaded or created.
        return getComponentInterfaceDefinitionState()._getMetamodelRelease();
    }

    public String _getMetamodelVersion()
    {
        return getComponentInterfaceDefinitionState()._getMetamodelVersion();
    }

    public String _getMetamodelTimestamp()
    {
        return getComponentInterfaceDefinitionState()._getMetamodelTimestamp();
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
     * Only a HOLLOW object is checked. If the filesystem service finds no file at its path, the
     * object becomes INVALID. Loaded or new objects keep their data state.
     */
    public void _checkExistence()
    {
        if (_getDataState() == DataState.HOLLOW) {
            if (!_mFilesystemService.fileExists(getAbsolutePath())) {
                _setDataState(DataState.INVALID);
            }
        }
    }

    // --- end of CoreMainDevelopmentObject implementation ---

    // --- ComponentInterfaceDefinition implementation ---

    public String getPackage() 
    {
        return _mPackage;
    }

    public String getPackageToLower()
    {
        if (_mPackageToLower == null) {
            // Locale.ENGLISH keeps the lower-casing independent of the default locale. Example:
            // "Com.Pkg" becomes "com.pkg" whatever the default locale is.
            _mPackageToLower =  _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }

    /**
     * The key is built from the cached lower-cased package and the lower-cased name, joined by a
     * dot.
     */
    public String getMdoKey()
    {
       if (_mMdoKey == null) {
            _mMdoKey =  getPackageToLower() + "." + getNameToLower();
        }

       return _mMdoKey;
    }

    public void setPackage(String newPackage) 
    {
        // Only the package field, its derived caches and the state's package are updated. This
        // method does not change the data state or fire an event.
        _mPackage           =  newPackage;
        _mPackageToLower    =  null;
        _mMdoKey            =  null;

        this.getComponentInterfaceDefinitionState().setPackage(newPackage);
    }

    /**
     * A null or empty package yields the bare name. Example: package "a.b" and name "Cid" give
     * "a.b.Cid", while package "" gives "Cid".
     */
    public String getQualifiedName()
    {
        if (_mPackage != null && _mPackage.length() > 0) {
            return _mPackage + "." + _mName;
        }
        return _mName;
    }

    public void _reload() throws LoadException
    {
        synchronized(_mMetamodel){
            // A reload happens only for states other than HOLLOW, NEW and CANCELLED. Hollow
            // objects have nothing loaded yet, and NEW or CANCELLED objects keep their in-memory
            // state. The check runs under the metamodel lock.
            if ((_getDataState() != DataState.HOLLOW) && !(_getDataState() == DataState.NEW || _getDataState() == DataState.CANCELLED)) {
                _load();
            }
        }
    }

    public void _load() throws LoadException
    {
        // The state read from the file goes through _injectState, which clears the child cache and
        // sets SYNCED. Only after that is the file's timestamp recorded.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified( _mFilesystemService.getLastModified(this));
    }

    public void _save() throws SaveException
    {
        // Saving first prepares for save, then writes through the filesystem service, then records
        // the new file timestamp. Finally it marks every object returned by the iterator SYNCED.
        _prepareForSave();

        _mFilesystemService.saveMDO(this);

        setLastModified( _mFilesystemService.getLastModified(this));

        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
        }
    }

    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
    {
        // The old reference string and aggregation key are captured before any identity change,
        // because the parent notification further down needs the old key.
        String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
        String lOldAggregationKey  = AggregationCollectionImpl.getKey(this);

        String lRoleName = null;

        // handle parent
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();

        // When the history entry names a different parent, the object is detached from its current
        // parent now. The role it was held under is kept so the object can be reattached under the
        // same role at the end.
        if (lPreviousParent != _mParent) {
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }

        // clear the keys of all contained objects
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy)it.next())._clearKey();
        }

        // handle name
        _mName =  historyEntry.getName();
        _mState.setName(_mName);
        // handle package
        setPackage(historyEntry.getPackage());

        // The path comes from the history entry instead of a new locator lookup, and the
        // aggregation key is then recomputed from the restored identity.
        _mAbsolutePath    =  new MDOPath(historyEntry.getAbsolutePath(), false);
        _mAggregationKey  =  AggregationCollectionImpl.getKey(this);

        // notify this about the refactoring operation
        if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
            if (_mParent == null) {
                // notify root
                ((RootImpl)getRoot())._childObjectRefactored( this);
            } else {
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }


        // lRoleName was set in the first parent check, which tested this same condition.
        if (lPreviousParent != _mParent) {
            lPreviousParent._addChildObject(this, lRoleName);
            _mParent = lPreviousParent;
        }
    }

    public void exportToFilesystem(String sourcePath) throws SaveException
    {   
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    public void exportToWriter(OutputStreamWriter writer) throws SaveException
    {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    public CommitResult commitChanges() throws SaveException, DeleteException
    {
        // The ticketless overload is refused in secure mode with a SecurityException, logged in
        // the security category. Otherwise it passes a null ticket, which the ticket overload then
        // checks with isTicketValid.
        if ( _mMetamodel.isSecureModeEnabled() ) 
        {
            String message = "operation not allowed in secure mode";
            if ( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "commitChanges()", message );

            throw new SecurityException( exceptionMessage( message ) );
        }
        else
            return commitChanges(null);
    }

    public CommitResult commitChanges(MetamodelTicket ticket)  throws SaveException, DeleteException
    {
        // A ticket the metamodel rejects raises a SecurityException. A valid one lets the object
        // cache manager commit this MDO.
        if ( !_mMetamodel.isTicketValid(ticket) ) 
        {
            String message = "invalid ticket for this operation";
            if ( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "commitChanges(MetamodelTicket)", message );
            
            throw new SecurityException( exceptionMessage( message ) );
        }
        else        
            return _mRoot._getObjectCacheManager().commitChangesForMDO(this); 
    }
    
    public RollbackResult rollbackChanges() throws LoadException
    {
        // Uses the same secure-mode gate as commitChanges, ending in the ticket overload with a
        // null ticket.
        if ( _mMetamodel.isSecureModeEnabled() ) 
        {
            String message = "operation not allowed in secure mode";
            if ( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "rollbackChanges()", message );
        
            throw new SecurityException( exceptionMessage( message ) );
        } 
        else
            return rollbackChanges(null);
    }

    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
    {
        // A ticket the metamodel rejects raises a SecurityException. A valid one lets the object
        // cache manager roll this MDO back.
        if ( !_mMetamodel.isTicketValid(ticket) ) 
            {
            String message = "invalid ticket for this operation";
            if ( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "rollbackChanges(MetamodelTicket)", message );
            
            throw new SecurityException( exceptionMessage( message ) );
            }
        else        
            return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this); 
    }

    public TextPool getTextPool()
    {
        synchronized(_mMetamodel){
            // A HOLLOW object is prepared for reading first, so that the master language below is
            // read from a real state.
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }

            if (_mTextPool == null) {
                // The third argument is true for any object that is not NEW. The new pool is
                // registered with the cache manager once and then reused.
                _mTextPool = new TextPoolProxy(this, getComponentInterfaceDefinitionState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    public String getMasterLanguage()
    {
        synchronized(_mMetamodel){
            _prepareForRead();
            return getComponentInterfaceDefinitionState().getMasterLanguage();
        }
    }

    public void attachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // Uses a fixed event mask in place of a caller-supplied one, through the same registration
        // as the two-argument overload.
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

    public void setLastModified(long LastModified)
    {
        _mLastModified  =  LastModified;
    }

    public long getLastSynced()
    {
        return _mLastSynced;
    }

    public void setLastSynced(long LastSynced)
    {
        _mLastSynced  =  LastSynced;
    }

    /**
     * Returns true for NEW, MODIFIED, DELETED and CANCELLED objects, and for any object whose text
     * pool has been modified. A SYNCED object with an untouched or absent pool returns false.
     */
    public boolean needsCommit()
    {
            DataState state = _getDataState();
        return (state == DataState.NEW ||
                state == DataState.MODIFIED ||
                state == DataState.DELETED  ||
                state == DataState.CANCELLED) ||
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

    
    // --- DevelopmentObject implementation ---
    
    /**
     * Returns the absolute filesystem path this object occurs at.
     * @return The path to the MDO, null if no path could be located for this MDO.
     */
    public String getAbsolutePath()
    {
        final String method = "getAbsolutePath()";
        
        synchronized (_mMetamodel) {
            // The locator is asked first and the archive manager only when the locator yields
            // nothing. Throwables from either are logged and swallowed. A path is cached only when
            // one is found, so later calls retry a failed lookup; with no path found at all the
            // method returns null.
            if(_mAbsolutePath == null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName,
                            WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
                } catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName,
                                WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION);
                    } catch(Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }

    
    public MDOEnum _getType()
    {
        return WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION;
    }

    /*
     * implementation of "lightweightImplementable"
     */
    public void setLightweightImplementable(boolean value)
    {
        synchronized(_mMetamodel){
            _prepareForModify();

            // Old and new values are compared as strings. Example: a stored false and a new false
            // both give "false", so the method returns before the state or data state changes.
            // _prepareForModify has still run by then.
            String lOldValue = String.valueOf(getComponentInterfaceDefinitionState().getLightweightImplementable());
            if (lOldValue.equals(String.valueOf(value)))
                // no change
                return;

            getComponentInterfaceDefinitionState().setLightweightImplementable(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("lightweightImplementable", lOldValue, String.valueOf(value));
            }
        }
    }

    public boolean getLightweightImplementable()
    {
        synchronized(_mMetamodel){
            _prepareForRead();

            return getComponentInterfaceDefinitionState().getLightweightImplementable();
        }
    }

    /*
     * implementation of "minimumImplementorFeatureVersion"
     */
    public void setMinimumImplementorFeatureVersion(int value)
    {
        synchronized(_mMetamodel){
            _prepareForModify();

            // Uses the same string comparison as the boolean setter. Example: stored 3 and new 3
            // both give "3", so nothing changes and no event fires.
            String lOldValue = String.valueOf(getComponentInterfaceDefinitionState().getMinimumImplementorFeatureVersion());
            if (lOldValue.equals(String.valueOf(value)))
                // no change
                return;

            getComponentInterfaceDefinitionState().setMinimumImplementorFeatureVersion(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("minimumImplementorFeatureVersion", lOldValue, String.valueOf(value));
            }
        }
    }

    public int getMinimumImplementorFeatureVersion()
    {
        synchronized(_mMetamodel){
            _prepareForRead();

            return getComponentInterfaceDefinitionState().getMinimumImplementorFeatureVersion();
        }
    }



    /*
     * implementation of "usedModels"
     */
    public boolean hasUsedModel(Model object)
    {
        synchronized(_mMetamodel){
            _prepareForRead();

            // Returns false when the state has no used models. Otherwise it checks the resolved
            // proxies, so a model whose reference is unresolvable is never reported as used.
            if (!getComponentInterfaceDefinitionState().hasUsedModel())
                return false;
            return _getUsedModels().contains(object);
        }
    }

    public void addUsedModel(Model object)
    {
        synchronized(_mMetamodel){
            // A null argument is ignored. A model from another root, or one that is no longer
            // valid, raises IllegalObjectException before any state is touched.
            if (object == null) 
                return;

            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if (!((DevelopmentObjectProxy)object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
            }

            _prepareForRead();
            ReferenceManager.Reference lReference;
            lReference = ((DevelopmentObjectProxy)object)._getReference();
            // A reference that is already present makes the call a no-op. This check runs under
            // read preparation only, so a duplicate add neither prepares for modification nor
            // marks the object MODIFIED.
            if (getComponentInterfaceDefinitionState().getUsedModelsCollection().get(lReference) != null) {
                return;
            }

            // do the modification
            _prepareForModify();
            getComponentInterfaceDefinitionState().getUsedModelsCollection().add(lReference);
            _setDataState(DataState.MODIFIED);

            // notify other objects about the association
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("UsedModels", (DevelopmentObjectProxy)object);
            }
        }
    }

    public Model[] getUsedModels()
    {
        synchronized(_mMetamodel){
            _prepareForRead();

            // With no used models an empty array is returned, never null. Unresolvable references
            // are absent from the array.
            if (!getComponentInterfaceDefinitionState().hasUsedModel())
                return new Model[0];

            return (Model[])_getUsedModels().toArray(new Model[0]);
        }
    }

    private MetamodelCollection  _getUsedModels()
    {
        final String method = "_getUsedModels()";
        // Builds a new collection of resolved proxies on each call. Callers get a snapshot, not a
        // view of the state.
        MetamodelCollection lResult = new AssociationCollectionImpl(this, "UsedModels" );
        MetamodelCollection lCollection = null;

        // clone the collection to avoid a concurrent modification exception
        try {
            // The loop below exchanges entries in the state collection, so it iterates over this
            // clone instead of the live collection.
            lCollection = (MetamodelCollection)getComponentInterfaceDefinitionState().getUsedModelsCollection().clone();
        }
        catch(CloneNotSupportedException ex){
            /* ignored */
        }
        
        // while copying the collection we must care about 'unresolvable' references
        for (Iterator it = lCollection.iterator(); it.hasNext(); ) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
            // A reference that no longer resolves is replaced in the state by an unresolvable
            // reference carrying the same package, name, type and path. A previously unresolvable
            // reference whose target now exists is swapped back to the proxy's own reference.
            // Reads can therefore rewrite the state collection without changing the data state.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
            if(lProxy == null){
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // replace original reference by an unresolvable one
                    AssociationHelper.exchangeReferences(getComponentInterfaceDefinitionState().getUsedModelsCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                            lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
                }
            }
            else{
                lResult.add(lProxy);
                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    //at this point the object is resolvable again

                    // replace the unresolvable reference by the hard reference
                    AssociationHelper.exchangeReferences(getComponentInterfaceDefinitionState().getUsedModelsCollection(), lReference, lProxy._getReference());
                }
            }
            
        }
        return lResult;
    }

    public int getUsedModelCount()
    {
        synchronized(_mMetamodel){
            _prepareForRead();
            if (!getComponentInterfaceDefinitionState().hasUsedModel())
                return 0;
            // Only resolved references are counted. Example: three stored references, one of them
            // unresolvable, give a count of 2.
            return _getUsedModels().size();
        }
    }

    public void removeUsedModel(Model object)
    {
        synchronized(_mMetamodel){
            if (object == null)
                return;

            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }

            if (!((DevelopmentObjectProxy)object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
            }

            // The reference is taken from the model before read preparation. A reference not
            // present in the state makes the call a no-op, with no modify preparation and no
            // event.
            ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

            _prepareForRead();
            if (!getComponentInterfaceDefinitionState().hasUsedModel())
                return;

            if (getComponentInterfaceDefinitionState().getUsedModelsCollection().get(lReference) == null) {
                return;
            }

            // do the modification
            _prepareForModify();

            getComponentInterfaceDefinitionState().getUsedModelsCollection().remove(((DevelopmentObjectProxy)object)._getReference());
            _setDataState(DataState.MODIFIED);

            // notify other objects about the association
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("UsedModels", (DevelopmentObjectProxy)object);
            }
        }
    }

    public void removeAllUsedModels()
    {
        synchronized(_mMetamodel){
            _prepareForRead();

            if (!getComponentInterfaceDefinitionState().hasUsedModel())
                return;

            // do the modification
            _prepareForModify();

            // Removal iterates the resolved proxies, so references that currently cannot be
            // resolved stay in the state collection. The notification fires before the data state
            // becomes MODIFIED.
            for (Iterator it=_getUsedModels().iterator(); it.hasNext(); ) {
                ModelProxy lProxy = (ModelProxy) it.next();
                ReferenceManager.Reference lReference = lProxy._getReference();
                getComponentInterfaceDefinitionState().getUsedModelsCollection().remove(lReference);
            }
            // notify other objects about the association
            if (_mRoot.isEventingEnabled()) {
                _notifyAllReferencedObjectsRemoved("UsedModels");
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    // --- end of methods implementation ---    

    // --- DevelopmentObjectProxy special methods ---
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // Call superclass to delete all children
        super._delete(unsetAssociations);

        // remove itself from the root
        ((WebDynproRootImpl)_mRoot)._removeComponentInterfaceDefinition(this);
    }

    // --- DevelopmentObjectProxy overriding ---
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // The superclass comparison runs first. The cast then throws ClassCastException if object
        // is of another type. Property values are compared through the two states before any
        // association is examined.
        if (!super._isEqualTo(object, compareService, isRootObject)) return false;
        ComponentInterfaceDefinitionProxy lProxy =  (ComponentInterfaceDefinitionProxy)object;

        // compare all property values of ComponentInterfaceDefinition instances
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
    }

        // check all association end points
        if(compareService.getIncludeAssociations()){

            // With one shared metamodel, an associated model that is not an inner object must
            // appear as the very same proxy in the other side's resolved collection.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // Metamodels are the same, just compare this CID instance with the referenced object!

                if ((!getComponentInterfaceDefinitionState().hasUsedModel() && lProxy.getComponentInterfaceDefinitionState().hasUsedModel()) 
                        ||  (getComponentInterfaceDefinitionState().hasUsedModel() && !lProxy.getComponentInterfaceDefinitionState().hasUsedModel())) {
                    return false;
                }
                if (getComponentInterfaceDefinitionState().hasUsedModel())
                {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();

                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }

                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
                        // Inner objects are paired through the compare service, not by identity.
                        // Each one needs some inner object on the other side that the service
                        // associates with it.
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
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
                        } else {
                            if (!proxies2.contains(lAssociatedProxy1)) {
                                return false;
                            }
                        }
                    }
                }
            }
            else {
                // Metamodels are different, compare all associations!

                if ((!getComponentInterfaceDefinitionState().hasUsedModel() && lProxy.getComponentInterfaceDefinitionState().hasUsedModel()) 
                        ||  (getComponentInterfaceDefinitionState().hasUsedModel() && !lProxy.getComponentInterfaceDefinitionState().hasUsedModel())) {
                    return false;
                }
                if (getComponentInterfaceDefinitionState().hasUsedModel())
                {
                    MetamodelCollection proxies1 = _getUsedModels();
                    MetamodelCollection proxies2 = lProxy._getUsedModels();

                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }

                    for (Iterator it = proxies1.iterator(); it.hasNext();) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)it.next();
                        // Across metamodels, the counterpart is looked up by key in the other
                        // metamodel. This lookup is only used in the non-inner branch below.
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            for (Iterator it2 = proxies2.iterator(); it2.hasNext();) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)it2.next();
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
                        } else {
                            // A model with no object under the same key in the other metamodel
                            // makes the two definitions unequal.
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

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        ComponentInterfaceDefinitionProxy lProxy = (ComponentInterfaceDefinitionProxy)object;

        // compare object type independent attributes
        super._compareTo(object, compareService, isRootObject);

        // compare the type dependent attributes
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // The association delta is computed when associations are included and either side has
        // used models. The service receives both the resolved proxies and the raw state
        // collections, so unresolvable references are visible to it too.
        if(compareService.getIncludeAssociations() 
                && (getComponentInterfaceDefinitionState().hasUsedModel() 
                        || lProxy.getComponentInterfaceDefinitionState().hasUsedModel())
        ){
            compareService.computeDeltaForMultipleAssociation(this, 
                    "UsedModels", 
                    _getUsedModels(), 
                    lProxy._getUsedModels(), 
                    getComponentInterfaceDefinitionState().getUsedModelsCollection(), 
                    lProxy.getComponentInterfaceDefinitionState().getUsedModelsCollection());
        }        

    }

    // --- end of DevelopmentObjectProxy overriding ---

    // --- end of DevelopmentObjectProxy special methods ---
    
    private ComponentInterfaceDefinitionState getComponentInterfaceDefinitionState()
    {
        // Casts the shared state field. It yields null while no state has been created or loaded.
        return (ComponentInterfaceDefinitionState)_mState;
    }

    // --- MetaInfo ---

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        // The first call triggers MetaClassHolder's static initializer.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "ComponentInterfaceDefinition";
    }

    public Vector _validate()
    {
        // Adds no checks of its own beyond the superclass's validation, which runs under the
        // metamodel lock.
        Vector lResult = new Vector();

        synchronized(_mMetamodel){
            // Call superclass to validate the children
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    // --- Utility Methods ---

    public String _toString() {

        StringBuffer lText = new StringBuffer();
        lText.append("ComponentInterfaceDefinition["+this._getDataState()+",MDO]:"+" Key=" + this._getKey() + System.getProperty("line.separator"));
        // A HOLLOW object stops after the header line, so the getters below, which call
        // _prepareForRead, are never run for an object that has no state.
        if (this._getDataState()==DataState.HOLLOW) return lText.toString();
        lText.append(" ->lightweightImplementable: " + this.getLightweightImplementable() + System.getProperty("line.separator") );
        lText.append(" ->minimumImplementorFeatureVersion: " + this.getMinimumImplementorFeatureVersion() + System.getProperty("line.separator") );
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator") );
        lText.append(" ->nativeInheritance: " + this.getNativeInheritance() + System.getProperty("line.separator") );

        return lText.toString();

    }

}
