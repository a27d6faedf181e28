package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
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
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Proxy class for consumer collection objects
 */
class ConsumerCollectionProxy extends CollectionProxy implements ConsumerCollection, CoreMainDevelopmentObject {

    private static final Location sLocation = Location.getLocation(ConsumerCollectionProxy.class.getName());

    protected String _mPackage;
    protected String _mPackageToLower;
    protected String _mMdoKey;

    protected TextPoolProxy _mTextPool = null;
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    private long _mLastModified = -1;
    private long _mLastSynced = -1;
    private Map _mChildrenCache = new HashMap();

    /**
     * Retrieves the collection for a given relation, including unresolvable references from state
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
    	
    	// Relations the superclass already handles return here, and this class only adds the
    	// "Consumers" relation. For any other relation, or when there are no consumers, the method
    	// returns null.
    	MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    	if(lProxyCollection != null) {
    		return lProxyCollection;
    	}
    	MetamodelCollection lStateCollection = null;
    	
                
        // Unresolvable references are left out of the collection built by _getConsumers(). They
        // are added back below as UnresolvableObjectProxy entries so that callers see every stored
        // reference.
        if (relation.getName().equals("Consumers") && getConsumerCollectionState().hasConsumer()) {
            lProxyCollection = _getConsumers();
            lStateCollection = getConsumerCollectionState().getConsumersCollection();
        }
                
        if (lStateCollection != null && lProxyCollection != null) {
    		Iterator it = lStateCollection.iterator();
    		while ( it.hasNext() ) {
    			ReferenceManager.Reference lReference =
    				(ReferenceManager.Reference) it.next();
    			if ( lReference instanceof ReferenceManager.UnresolvableReference  ) {
    				UnresolvableObjectProxy lProxy = 
    					new UnresolvableObjectProxy(lReference);
					// In an ordered collection each placeholder goes in at the index its reference
					// has in the state collection, keeping the stored order. The entries are added
					// in state order, so each insert index is valid when it is used.
					if ( lProxyCollection instanceof MetamodelOrderedCollection ) {
						((MetamodelOrderedCollection)lProxyCollection).add(
							((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
					} else {
						lProxyCollection.add(lProxy);
					}
    			}
    		}    		
    	}
        return lProxyCollection;
    }

    /**
     * Protected constructor - common code for other constructors
     */
    protected ConsumerCollectionProxy() {
    }

    /**
     * Constructor for new objects or when injecting new state
     * @param root the root to add the consumer collection object
     */
    public ConsumerCollectionProxy(RootImpl root, String consumerCollectionPackage, String consumerCollectionName) {
        // acquire metamodel and register with metamodel locator
        _initialize(root);

        // additional properties for MDO objects
        _mName = consumerCollectionName;
        _mPackage = consumerCollectionPackage;

        _mObjectCacheManager.registerMDOInstance(this);
        // The MDO is registered before the aggregation key is computed, and it starts HOLLOW until
        // its state is loaded or created.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // initial state for MDO
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.CONSUMERCOLLECTION;
    }

    /**
     * Visitor pattern support
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) visitor).visitConsumerCollection(this);
        }
    }

    /**
     * Creates state object instance and set the necessary values
     *
     * @return state object created
     */
    protected DevelopmentObjectState _createState() {
        _mState = new ConsumerCollectionState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        ((ConsumerCollectionState) _mState).setPackage(_mPackage);
        ((ConsumerCollectionState) _mState).setMasterLanguage(_mMetamodel.getLanguage());

        // get version
        RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
            ((ConsumerCollectionState) _mState).setVersion(enumeration.getCurrentVersion());
        return _mState;
    }

    /**
     * Retrieve all aggregated children of this object
     *
     * @param includeMDOs whether MDO children should be included
     * @return Vector of proxies of aggregated children
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
                                                
        return lResult;
    }

    /**
     * Returns aggregation role if given object is part of this object's aggregations via one-to-one or one-to-many aggregations.
     *
     * @param child the potential child object
     * @return aggregation role
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole;
        lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        // object is not aggregated
        return "";
    }

    /**
     * Injects previously extracted state object
     *
     * @param parentPath parent path, passed on to the superclass
     * @param state development object state
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {

        // The cached children belong to the replaced state, so the cache is cleared before the new
        // state is set.
        cacheInvalidate();
        _mState = state;

        super._injectState(parentPath, _mState);
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects previously extracted clipboard state object and any sub object states
     * into the metamodel
     *
     * @param objectStates map with object states
     * @param languageStates map with i18n state objects
     * @param sourcePathIdentifier object that contains additional source path information
     */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState state,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        _mState = state;

        // The language state is stored under the state object as its key. It is removed once used,
        // so the superclass does not handle it a second time.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if ( lLanguageState != null ) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }

    /**
     * Injects pasted objects into the metamodel.
     *
     * If the target aggregation is not one of this class's aggregations, everything is
     * passed on to the superclass.
     *
     * @param aggregationTo target aggregation
     * @param mdoStatesOrdered list of MDO development object state to be injected
     * @param objectStatesByKey all other states injected
     * @param languageStateByName language states injected
     * @return list of DevelopmentObjects proxies created or updated from state objects
     * @throws CreateException when any errors have occurred
     */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregationTo,
        HashMap targetAggregations,
        ArrayList mdoStatesOrdered,
        HashMap objectStatesByKey,
        HashMap languageStateByName,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            // nothing we can do at this point
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        // A null target aggregation is treated as this class's own.
        if ( aggregationTo != null ) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if ( !lAggregations.contains(aggregationTo) ) {
                // not one of our own aggregations, pass all to superclass.
                return super._clipboardPaste(aggregationTo, targetAggregations,
                                             mdoStatesOrdered, objectStatesByKey, languageStateByName, sourcePathIdentifier);
            }
        }
        

        // Nothing is passed on when the state list is empty, so the result is an empty list.
        if ( !mdoStatesOrdered.isEmpty() ) {
            lResult.addAll(super._clipboardPaste(aggregationTo, targetAggregations,
                                                 mdoStatesOrdered, objectStatesByKey, languageStateByName,
                                                 sourcePathIdentifier));
        }
        return lResult;
    }


    /**
     * Indicates that the key of some child object was changed (Re-key phase during Paste).
     * If one of its child objects has changed the key, then the child is
     * responsible for notifying its respective parent.
     * This event will bubble up until it reaches a "KeyHolding" object, whether an
     * MDO or Root<p>
     * @param oldAggregationKey full old aggregation key before refactoring
     * @param childObject old child object with modified aggregation key
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Removes a child object from the state.
     *
     * @param object the object to be removed
     * @param roleName aggregation role this child was aggregated in
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a child object to the state
     *
     * @param object the object to be added
     * @param roleName aggregation role this child was aggregated in
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Set field 'version'
     *
     * @param version the new version value
     */
    public void setVersion(int version) {
        _prepareForModify();
        int oldVersion = getConsumerCollectionState().getVersion();
        // Setting the same version returns before the object is marked MODIFIED or any event is
        // sent.
        if (oldVersion == version) {
            return;
        }
        getConsumerCollectionState().setVersion(version);
        _setDataState(DataState.MODIFIED);

        // send event only if metamodel eventing is on
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }

    /**
     * Get field 'version'
     * @return version
     */
    public int getVersion() {
        _prepareForRead();
        return getConsumerCollectionState().getVersion();
    }

    /**
     * Gets the metamodel release used to serialize the object
     */
    public String _getMetamodelRelease() {
        return getConsumerCollectionState()._getMetamodelRelease();
    }

    /**
     * Gets the metamodel version used to serialize the object
     */
    public String _getMetamodelVersion() {
        return getConsumerCollectionState()._getMetamodelVersion();
    }

    /**
     * Gets the metamodel timestamp used to serialize the object
     */
    public String _getMetamodelTimestamp() {
        return getConsumerCollectionState()._getMetamodelTimestamp();
    }

    /**
     * Gets MDO path, i.e., DC, archive, etc...
     */
    public MDOPath _getAbsolutePath() {
        return _mAbsolutePath;
    }

    /**
     * Sets MDO path, i.e., DC, archive, etc...
     */
    public void setAbsolutePath(MDOPath path) {
        _mAbsolutePath = path;
    }


    /**
     * Get SourcePathIdentifier. This method does not consult the System, i.e.
     * the filesystem
     *
     * @return SourcePathIdentifier
     */
    public SourcePathIdentifier getSourcePathIdentifier() {
        return _mSourcePathIdentifier;
    }


    /**
     * Set SourcePathIdentifier. This method can be used to determine the
     * Source path without doing disk IO. This operation does not persist
     * the information, it is merely a convinience method.
     * @param sourcePathIdentifier source path identifier that identifiers the
     * project name and other important information in object
     */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }

    /**
     * For HOLLOW objects: check if the corresponding XML file exists
     */
    public void _checkExistence() {

        if (_getDataState() == DataState.HOLLOW && (!_mFilesystemService.fileExists(getAbsolutePath()))) {
            _setDataState(DataState.INVALID);
        }
    }

    /**
     * Gets field 'package'
     */
    public String getPackage() {
        return _mPackage;
    }

    /**
     * Gets field 'package' in lower case
     */
    public String getPackageToLower() {
        // Locale.ENGLISH keeps case folding the same on every machine; under some default locales,
        // such as Turkish, "I" would fold differently. This throws NullPointerException if the
        // package is null.
        if (_mPackageToLower == null) {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }

        return _mPackageToLower;               
        
    }

    /**
     * Gets the key of this MDO
     */
    public String getMdoKey() {

        // The key is the lower-cased package and lower-cased name joined by a dot. For example,
        // package "Com.Acme" and name "MyColl" give "com.acme.mycoll". The key is cached until
        // setPackage clears it.
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }

        return _mMdoKey;
    }

    /**
     * Set field 'package'
     **/
    public void setPackage(String newPackage) {
        // The cached lower-case package and MDO key come from the package, so both are reset here
        // and rebuilt on the next read.
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getConsumerCollectionState().setPackage(newPackage);
    }
    /**
     * Gets Development Object qualified name which is composed of 
     * package (if any) and object name
     */
    public String getQualifiedName() {
        // A null or empty package gives the bare name, with no leading dot.
        if (_mPackage != null && _mPackage.length() > 0) {
            return _mPackage + "." + _mName;
    }
        return _mName;
    }

    /**
     * Reloads the state from persistent store.
     * @throws LoadException if any call internal to this one throws one of them.
     */
    public void _reload() throws LoadException {

        synchronized (_mMetamodel) {
            // HOLLOW objects have not been loaded, and NEW and CANCELLED objects have no saved
            // state to return to, so only the other states are read again from disk.
            if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
                _load();
            }
        }
    }

    /**
     * Loads the state from persistent store.
     * @throws LoadException if any call internal to this one throws one of them.
     */
    public void _load() throws LoadException {

        // The loaded state is injected first and the file timestamp is recorded after, so the
        // last-modified time matches the state now held.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }

    /**
     * Saves the state to persistent store.
     * @throws SaveException if any call internal to this one throws one of them.
     */
    public void _save() throws SaveException {

        // After a successful save the object and all its children are marked SYNCED. If saveMDO
        // throws, none of them change state.
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
        }
    }

    /**
     * Undoes a refactoring by restoring old references and keys for this object and all its child objects.
     * @param historyEntry the refactoring history record containing the old properties
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {

        // get old key
        String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

        // remove myself from my old parent
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
        // If the history entry names a different parent, this object is taken out of its current
        // parent now and added to the old parent at the end, under the role it had in the current
        // one.
        if (lPreviousParent != _mParent) {
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }

        // clear keys so that they'll be recalculated
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._clearKey();
        }
        // set old values
        _mName = historyEntry.getName();
        _mState.setName(_mName);
        setPackage(historyEntry.getPackage());
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

        // let my old parent know about my new keys
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // The parent is told about the key change only when the key really changed and the parent
        // stayed the same. When the parent changed, the add below registers the object instead. A
        // null parent means this is held directly by the root.
        if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
            if (_mParent == null) {
                ((RootImpl) getRoot())._childObjectRefactored(this);
            } else {
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }

        // adopt child again
        if (lPreviousParent != _mParent) {
            lPreviousParent._addChildObject(this, lRoleName);
            _mParent = lPreviousParent;
        }
    }

    /**
     * Saves the state to file or directory in local filesystem and not DC.
     * @throws SaveException if any call internal to this one throws one of them.
     */
    public void exportToFilesystem(String sourcePath) throws SaveException {

        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    /**
     * Saves the state to OutputStreamWriter and not DC.
     * @throws SaveException if any call internal to this one throws one of them.
     */
    public void exportToWriter(OutputStreamWriter writer) throws SaveException {

        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    /**
     * Saves any changes immediately (without subsequent ‘save’)
     */
    public CommitResult commitChanges() throws SaveException, DeleteException {

        // In secure mode the public form is refused. Only a caller holding a valid ticket may
        // commit, through the overload.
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
     * Saves any changes immediately (without subsequent ‘save’)
     *
     * @param ticket internal ticket to call ticket protected methods
     */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {

        // A null ticket, as passed by the public form, must still pass isTicketValid, or
        // SecurityException is thrown.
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
     * Reverts state to lastly saved state AND undoes all
     * modifications since last commit or save.
     */
    public RollbackResult rollbackChanges() throws LoadException {

        // In secure mode the public form is refused, in the same way as commitChanges().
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
     * Reverts state to lastly saved state AND undoes all
     * modifications since last commit or save.
     *
     * @param ticket internal ticket to call ticket protected methods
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
     * Return the TextPool for the MDO
     */
    public TextPool getTextPool() {

        synchronized (_mMetamodel) {
            // A hollow object is loaded first so that the master language can be read from the
            // state.
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool == null) {
                // The third argument is false only for NEW objects. Those have no text pool on
                // disk yet, so nothing is there to load.
                _mTextPool = new TextPoolProxy(
                    this,
                    getConsumerCollectionState().getMasterLanguage(),
                    (_getDataState() ==
                    DataState.NEW) ? false : true);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    /**
     * Return the Master Language of this MDO
     */
    public String getMasterLanguage() {

        synchronized (_mMetamodel) {
            _prepareForRead();
            return getConsumerCollectionState().getMasterLanguage();
        }
    }

    /**
     * Attaches an observer to this and all children objects
     * recursively. Observer will receive all changes for all observed
     * MDO object. Objects allow attaching more than one observer to
     * their list. In this case all observers will get events. Attached
     * observer listens to all events on this object and on all
     * children objects recursively.
     *
     * @param observer observer to be attached for the node
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer) {

        // mask covering all events
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

    /**
     * Attaches an observer to this and all children objects
     * recursively. Observer will receive all changes for all observed
     * MDO object. Objects allow attaching more than one observer to
     * their list. In this case all observers will get events. Attached
     * observer listens only to events specified in parameter
     * "eventMask" on this object and on all
     * children objects recursively.
     *
     * @param observer observer to be attached for the node
     * @param eventMask mask of the events to listen to
     */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {

        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }

    /**
     * Detach an observer for notification events from this and all children object.
     * If observer was not attached nothing is performed.
     *
     * @param observer observer to be detached from the node
     */
    public void detachChildrenObserver(DevelopmentObjectObserver observer) {

        _mNotificationService.unregisterMDOObserver(this, observer);
    }

    /**
     * Detach all observers for notification events from this and all children objects.
     */
    public void detachAllChildrenObservers() {

        _mNotificationService.unregisterAllMDOObservers(this);
    }

    /**
     * Returns the last modification timestamp of the corresponding diskfile when the affected DO has been loaded or saved
     * recently for a clean state otherwise the modification timestamp of the memory state
     *
     * @return Returns the last modification date of the corresponding diskfile.
     */
    public long getLastModified() {
        return this._mLastModified;
    }

    /**
     * Sets the last modification timestamp
     *
     * @param lastModified the timestamp
     */
    public void setLastModified(long lastModified) {
        this._mLastModified = lastModified;
    }

    /**
     * Returns the last synchronization timestamp of the affected
     * DO recently
     *
     * @return Returns the last synchronization date of the affected DO.
     */
    public long getLastSynced() {
        return this._mLastSynced;
    }

    /**
     * Sets the last synchronization timestamp
     *
     * @param lastSynced the timestamp
     */
    public void setLastSynced(long lastSynced) {
        this._mLastSynced = lastSynced;
    }

    /**
     * Determines if this MDO is dirty in memory, because it either needs to be commited to disk or is deleted.
     *
     * @return true, if is is dirty, false otherwise
     */
    public boolean needsCommit() {
        DataState state = _getDataState();
        // A modified text pool alone also makes the MDO dirty, even when its own data state is
        // clean.
        return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED) || (_mTextPool != null && _mTextPool.isModified());
    }

    /**
     * Returns the child object cached under the passed path or null if there is no such child.
     *
     * @param objectPath path of child to be returned from cache
     */
    public DevelopmentObjectProxy cacheGet(String objectPath) {
        return (DevelopmentObjectProxy)this._mChildrenCache.get(objectPath);
    }

    /**
     * Puts the passed object into the MDO object cache.
     *
     * @param developmentObject object to be cached
     */
    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
        this._mChildrenCache.put(objectPath, developmentObject);
    }

    /**
     * Invalidates the MDO object cache.
     */
    public void cacheInvalidate() {
        this._mChildrenCache.clear();
    }

    /**
     * Gets the absolute path of this MDO
     */
    public String getAbsolutePath() {
        final String method = "getAbsolutePath()";
        synchronized (_mMetamodel) {
            // The path is looked up once and cached. The MDO locator is tried first and the
            // archive manager second. Errors from either are logged rather than thrown, so a
            // failed lookup returns null.
            if (_mAbsolutePath == null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.CONSUMERCOLLECTION);
                } catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.CONSUMERCOLLECTION);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }

            return(_mAbsolutePath == null)?null:_mAbsolutePath.getAbsolutePath();
        }
    }

    /**
     * return MDO type
     */
    public MDOEnum _getType() {
        return WebServicesMDOEnum.CONSUMERCOLLECTION;
    }

    /**
     * sets 'deployable'
     *
     * @param value value to set
     */
    public void setDeployable(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Old and new values are compared as strings because the change event carries string
            // values. An unchanged value returns early, with no state change and no event.
            String lOldValue = String.valueOf(getConsumerCollectionState().getDeployable());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getConsumerCollectionState().setDeployable(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("deployable", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets 'deployable'
     */
    public boolean getDeployable() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getConsumerCollectionState().getDeployable();
        }
    }

    public boolean hasConsumer(Consumer object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // With no consumers stored, this returns at once without resolving any references.
            if (!getConsumerCollectionState().hasConsumer()) {
                return false;
            }
            return _getConsumers().contains(object);
        }
    }

    public void addConsumer(Consumer object) {
        synchronized (_mMetamodel) {
            // A null argument is ignored. A consumer from another root, or one that is not valid,
            // throws IllegalObjectException.
            if (object == null) {
                return;
            }
            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            // check if association exists
            _prepareForRead();
            ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
            // Adding the same consumer twice does nothing, so no duplicate is stored and no second
            // event is sent.
            if (getConsumerCollectionState().getConsumersCollection().get(lReference) != null) {
                return;
            }
            // _prepareForModify is called only once a change is certain, so a duplicate add never
            // makes the object writable.
            _prepareForModify();
            getConsumerCollectionState().getConsumersCollection().add(lReference);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectAdded("Consumers", (DevelopmentObjectProxy) object);
            }
        }
    }

    public Consumer[] getConsumers() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getConsumerCollectionState().hasConsumer()) {
                return new Consumer[0];
            }
            return (Consumer[]) _getConsumers().toArray(new Consumer[0]);
        }
    }

    private MetamodelCollection _getConsumers() {
        final String method = "_getConsumers()";
        MetamodelCollection lResult = new AssociationCollectionImpl(this, "Consumers");
        MetamodelCollection lCollection = null;

        try {
            // The loop below can swap references inside the state collection through
            // AssociationHelper.exchangeReferences, so it walks a clone to avoid changing the
            // collection it iterates.
            lCollection = (MetamodelCollection) getConsumerCollectionState().getConsumersCollection().clone();
        } catch (java.lang.CloneNotSupportedException ex) {
        }

        // If clone() throws CloneNotSupportedException, the exception is ignored and lCollection
        // stays null, so this line then throws NullPointerException.
        Iterator it = lCollection.iterator();
        while (it.hasNext()) {
            ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();

            // When a reference resolves to no object, it is replaced in the state by an
            // unresolvable reference, so later calls skip the failed lookup. When a reference that
            // was unresolvable now resolves, it is swapped back for the object's real reference.
            // Only resolved objects go into the returned collection.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
            if (lProxy == null) {
                if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // couldn't resolve referenced object - replace by unresolvable reference
                    AssociationHelper.exchangeReferences(getConsumerCollectionState().getConsumersCollection(), lReference, // this association
                    _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
                }

            } else {
                lResult.add(lProxy);

                if (lReference instanceof ReferenceManager.UnresolvableReference) {
                    // replace unresolvable reference
                    AssociationHelper.exchangeReferences(getConsumerCollectionState().getConsumersCollection(), lReference, lProxy._getReference());
                }
            }
        }

        return lResult;
    }

    public int getConsumerCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getConsumerCollectionState().hasConsumer()) {
                return 0;
            }
            return _getConsumers().size();
        }
    }

    public void removeConsumer(Consumer object) {
        synchronized (_mMetamodel) {
            if (object == null) {
                return;
            }
            if (object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
            // check if association exists
            _prepareForRead();
            // Removing a consumer that is not stored returns without changing the state.
            if (!getConsumerCollectionState().hasConsumer()) {
                return;
            }
            if (getConsumerCollectionState().getConsumersCollection().get(lReference) == null) {
                return;
            }
            _prepareForModify();
            getConsumerCollectionState().getConsumersCollection().remove(((DevelopmentObjectProxy) object)._getReference());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyReferencedObjectRemoved("Consumers", (DevelopmentObjectProxy) object);
            }
        }
    }

    public void removeAllConsumers() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!getConsumerCollectionState().hasConsumer()) {
                return;
            }
            _prepareForModify();
            // Only references that resolve are removed here, because _getConsumers returns
            // resolved objects only. Unresolvable references stay in the state. Each resolved
            // entry is cast to ConsumerProxy.
            Iterator it = _getConsumers().iterator();
            while (it.hasNext()) {
                ConsumerProxy lProxy = (ConsumerProxy) it.next();
                ReferenceManager.Reference lReference = lProxy._getReference();
                getConsumerCollectionState().getConsumersCollection().remove(lReference);
            }
            if (_mRoot.isEventingEnabled()) {
                _notifyAllReferencedObjectsRemoved("Consumers");
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deletes this object or marks it for deletion and unsets any incoming associations to this object
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // After the superclass delete, the collection is also removed from the web services root's
        // list. This relies on _mRoot being a WebServicesRootImpl.
        super._delete(unsetAssociations);
        (( WebServicesRootImpl)_mRoot)._removeConsumerCollection(this);
    }

    /**
     * Determines if this object is equal to some other object (works even across address spaces)
     *
     * @param object DevelopmentObject to be compared
     * @param compareService the compare service
     * @param isRootObject true if the current object is the root object of a comparison
     * @return true if objects are equal
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (! super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The superclass check has already passed, so the other object is taken to be a
        // ConsumerCollectionProxy; a different type would throw ClassCastException here.
        ConsumerCollectionProxy lProxy = (ConsumerCollectionProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // compare associations
        if (compareService.getIncludeAssociations()) {
            // In the same metamodel, consumers are matched by identity. Across metamodels, each
            // consumer is first looked up by key in the other metamodel.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // only one side has consumers -> not equal
                if ((!getConsumerCollectionState().hasConsumer() && lProxy.getConsumerCollectionState().hasConsumer()) || (getConsumerCollectionState().hasConsumer() && !lProxy.getConsumerCollectionState().hasConsumer())) {
                    return false;
                }
                // different sizes -> not equal
                if (getConsumerCollectionState().hasConsumer()) {
                    MetamodelCollection proxies1 = _getConsumers();
                    MetamodelCollection proxies2 = lProxy._getConsumers();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    Iterator it = proxies1.iterator();
                    while (it.hasNext()) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        // Inner objects are matched through the compare service instead of by
                        // identity, since their counterparts are different instances.
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            Iterator it2 = proxies2.iterator();
                            while (it2.hasNext()) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                    if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                        lSameObjectFound = true;
                                        break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                                }
                        } else if (!proxies2.contains(lAssociatedProxy1)) {
                            return false;
                    }
                }
            }
            } else {
                // only one side has consumers -> not equal
                if ((!getConsumerCollectionState().hasConsumer() && lProxy.getConsumerCollectionState().hasConsumer()) || (getConsumerCollectionState().hasConsumer() && !lProxy.getConsumerCollectionState().hasConsumer())) {
                    return false;
            }
                // different sizes -> not equal
                if (getConsumerCollectionState().hasConsumer()) {
                    MetamodelCollection proxies1 = _getConsumers();
                    MetamodelCollection proxies2 = lProxy._getConsumers();
                    if (proxies1.size() != proxies2.size()) {
                        return false;
                    }
                    Iterator it = proxies1.iterator();
                    while (it.hasNext()) {
                        DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
                        DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
                        if (compareService.isInnerObject1(lAssociatedProxy1)) {
                            boolean lSameObjectFound = false;
                            Iterator it2 = proxies2.iterator();
                            while (it2.hasNext()) {
                                DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
                                    if (compareService.isInnerObject2(lAssociatedProxy2) && compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
                                        lSameObjectFound = true;
                                        break;
                                }
                            }
                            if (!lSameObjectFound) {
                                return false;
                                }
                        } else if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
                                return false;
                        }
                    }
                }
            }
        }
        return true;
    }


    /**
     * Computes delta (difference) between two objects and adds it to delta list.
     *
     * @param object DevelopmentObjectProxy to be compared
     * @param compareService the compare service
     * @param isRootObject true if the current object is the root object of a comparison
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        ConsumerCollectionProxy lProxy = (ConsumerCollectionProxy) object;
        super._compareTo(object, compareService, isRootObject);

        // compare states
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // compare associations
        if (compareService.getIncludeAssociations()) {
            // The association delta is computed only when at least one side has consumers, so two
            // empty sides produce no delta.
            if (getConsumerCollectionState().hasConsumer() || lProxy.getConsumerCollectionState().hasConsumer()) {
                compareService.computeDeltaForMultipleAssociation(this, "Consumers", _getConsumers(), lProxy._getConsumers(), getConsumerCollectionState().getConsumersCollection(), lProxy.getConsumerCollectionState().getConsumersCollection());
            }
        }
    }

    /**
     * Convinience method to get non proxy state instance out of metadata object.
     * This is the preferred way rather than doing a cast in on the _mState field
     *
     * @return non proxy state object
     */
    private ConsumerCollectionState getConsumerCollectionState() {
        // This cast assumes _mState is a ConsumerCollectionState. If _mState is null, the
        // hasConsumer() calls made on the result throw NullPointerException.
        return (ConsumerCollectionState) _mState;
    }

    /**
     * Gets the metaclass describing this class
     *
     * @return metadata describing this class
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static method that provides information about this development object's attributes, associations, aggregations
     * and dependencies to other development object classes.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * The holder class builds the metaclass lazily, on the first call to _getMetaClass, and the
     * JVM initializes it only once.
     */
    private static class MetaClassHolder {

        static WebServicesMetaClass metaClass = null;

        static {
            // This declares one property, "deployable".
            String[][] lProperties = new String[][] {{"deployable", "Boolean","boolean", "true","255","false"}};
            String[][] lOverriddenDefaultValues = new String[][] {};
            String[][] lOutgoingAggregations = new String[][] {};
            // This collection is aggregated into "WebServices" under "ConsumerCollections".
            String[][] lIncomingAggregations = new String[][] {{"WebServices","ConsumerCollections"}};
            // This collection has one association, "Consumers", which can hold multiple Consumer
            // objects.
            String[][] lAssociations = new String[][] {{"Consumers","Consumer","multiple","Consumer","false","normal","","false"}};
            String[][] lIncomingAssociations = new String[][] {};
            String[] lSubClasses = new String[] {};
            metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection","Collection",lSubClasses,false,true,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"wscc","");
        }
    }

    /**
     * Gets the name of this class as part of the metamodel API (without "Proxy")
     */
    public String _getClassName() {
        return "ConsumerCollection";
    }

    /**
     * Performs validation on this node
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            // validate structural relationships and check correct state
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Dumps information about this object to a string
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("ConsumerCollection[" + this._getDataState() + ",MDO]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        // A hollow object prints only its header, so building the string never forces a load.
        if (this._getDataState() == DataState.HOLLOW) {
            return lText.toString();
        }
        lText.append(" ->deployable: " + this.getDeployable() + System.getProperty("line.separator"));
        lText.append(" ->guid: " + this.getGuid() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->outsideIn: " + this.getOutsideIn() + System.getProperty("line.separator"));
        return lText.toString();
    }

}
