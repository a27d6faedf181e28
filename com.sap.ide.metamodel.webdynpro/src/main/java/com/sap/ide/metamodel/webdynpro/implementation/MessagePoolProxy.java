/*
 * Acts as the in-memory proxy for a message pool, a main development object kept in its own file
 * that owns an ordered list of message children. Two parallel orderings are kept: the proxy list
 * mMessages and the messages collection inside the MessagePoolState. The mutating methods (create,
 * move, sort, remove, add, paste) change both at the same index, mark the object MODIFIED, and
 * most of them fire notifications when eventing is enabled. Loading is lazy: the constructor
 * leaves the object HOLLOW, readers call _prepareForRead, and _load/_injectState rebuild the child
 * proxies from the loaded states. Most public accessors synchronize on the shared metamodel
 * object, and file location, commit and rollback go through root-level services.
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
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Message;
import com.sap.ide.metamodel.webdynpro.component.MessagePool;
import com.sap.ide.metamodel.webdynpro.enums.MessageFormatEnum;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

class MessagePoolProxy extends CommonDevelopmentObjectProxy implements MessagePool, CoreMainDevelopmentObject {
    /**
     * Logging location for the error and security entries this class writes before it throws.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.MessagePoolProxy");

    /**
     * Builds the meta class only when it is first used, which happens when _getMetaClass first
     * reads the static field and the JVM initializes this nested class.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            String[][] lAttributes = new String[][] {{"messageFormat","MessageFormatEnum","com.sap.ide.metamodel.webdynpro.enums.MessageFormatEnum","java_standard","255","false"}};
            String[][] lOverriddenDefaultValues = new String[][] {};
            // The single aggregation row declares the "Messages" relation of Message children,
            // marked "multiple". Its name matches the role string that getRelationCollection, the
            // event calls and the compare code use.
            String[][] lRelations = new String[][] {{"Messages","Message","multiple","Message","true","MessagePool","normal","MessagePool"}};
            // The incoming row names Component as the owner through the "MessagePool" role, which
            // is the role getComponent checks on its parent.
            String[][] lIncomingRelations = new String[][] {{"Component","MessagePool"}};
            String[][] lAssociations = new String[][] {};
            String[][] lIncomingAssociations = new String[][] {};
            String[] lSubClasses = new String[] {};
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.MessagePool","CommonDevelopmentObject",lSubClasses,false,true,lAttributes,lOverriddenDefaultValues,lRelations,lIncomingRelations,lAssociations,lIncomingAssociations,"wdmessagepool","");
        }
    }

    /**
     * Ordered proxies of the child messages, kept in the same order as the state's messages
     * collection. It is null when there are no messages: _injectState, _removeChildObject and
     * _removeMessage set it back to null, and getMessagesCollection recreates it on demand.
     */
    private OrderedAggregationCollectionImpl mMessages = null;
    protected String _mPackage;
    /**
     * Lowercase form of the package, computed lazily. setPackage resets it to null.
     */
    protected String _mPackageToLower;
    /**
     * Cached lookup key built from the lowercase package and name. setPackage resets it to null so
     * it is rebuilt.
     */
    protected String _mMdoKey;
    /**
     * Created lazily by getTextPool, or while injecting clipboard content when a language state is
     * present. needsCommit also checks whether it has been modified.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Resolved file location, filled by getAbsolutePath, setAbsolutePath or _unrefactor. It stays
     * null until one of them succeeds.
     */
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * Timestamp of the file taken after each load or save. It is -1 until the first one.
     */
    private long _mLastModified = -1L;
    private long _mLastSynced = -1L;
    /**
     * Maps object paths such as "Message:Foo" to child proxies. _injectState fills it and clears
     * it at the start of each injection.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

    /**
     * Lets the superclass answer first. For the "Messages" relation it returns a clone of
     * mMessages when that list exists, so callers do not hold the internal list. In every other
     * case it returns the superclass result, which is null at that point.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("Messages")) {
            if (mMessages != null) {
                try {
                    return (MetamodelCollection)mMessages.clone();
                }
                catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            }
        }
        return lProxyCollection;
    }

    /**
	 * protected no-argument constructor
	 */
    protected MessagePoolProxy() {
    }

    /**
     * Creates an unloaded proxy. It does not build a state, so the object stays HOLLOW and the
     * first read loads it from its file. The proxy is registered with the object cache before its
     * aggregation key is derived from the name and parent set just above.
     */
    public MessagePoolProxy(RootImpl root, String messagePoolPackage, String messagePoolName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = messagePoolName;
        _mParent = parent;
        _mPackage = messagePoolPackage;
        _mObjectCacheManager.registerMDOInstance(this);
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.MESSAGEPOOL;
    }

    /**
     * Only a WebDynproVisitor gets a callback. Any other visitor is ignored.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor)visitor).visitMessagePool(this);
        }
    }

    /**
     * Builds a fresh state for a pool that exists only in memory and marks it NEW. Name and
     * package come from the proxy, the master language from the metamodel, the version from the
     * root object and the parent reference from _mParent, so the parent must already be set.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new MessagePoolState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        ((MessagePoolState)_mState).setPackage(_mPackage);
        ((MessagePoolState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
        ((MessagePoolState)_mState).setVersion(_getRootMDO().getVersion());
        ((MessagePoolState)_mState).setParent(_mParent._getReference());
        return _mState;
    }

    /**
     * Returns the superclass children followed by every message proxy. Message states are not
     * included.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mMessages != null) {
            lResult.addAll(mMessages);
        }
        return lResult;
    }

    /**
     * Returns the parent only when the parent reports that it holds this pool under the role
     * "MessagePool{1}". Otherwise, or when there is no parent, it returns null.
     */
    public Component getComponent() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if ((_mParent==null) || !(_mParent._getAggregatedViaRole(this).equals("MessagePool{1}"))) {
                return null;
            }
            return (Component)_mParent;
        }
    }

    /**
     * A role found by the superclass wins. Otherwise it returns "Message" for one of this pool's
     * own message proxies, and the empty string for an unknown child.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        if ((mMessages != null) && (mMessages.contains(child))) {
            return "Message";
        }
        return "";
    }

    /**
     * Rebuilds the children from a freshly loaded state. Existing proxies whose lowercase name
     * matches a message state are reused, so references held by callers stay valid. New states get
     * new proxies. Proxies left over from before are deleted unless they were never loaded.
     * Example: old list [A, B] and loaded states [B, C] give mMessages = [B, C], keep the B proxy,
     * create C, and delete A.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The child path cache is cleared first because it is rebuilt below from the new children.
        cacheInvalidate();
        _mState = state;
        super._injectState(parentPath, state);
        MetamodelCollection stateCollection = null;
        OrderedAggregationCollectionImpl lPreviousMessages = null;
        OrderedAggregationCollectionImpl lOrderedMessages = null;
        if (mMessages != null) {
            try {
                // A snapshot of the old proxies. Each reused proxy is taken out of it, so whatever
                // remains at the end no longer exists in the loaded state.
                lPreviousMessages = (OrderedAggregationCollectionImpl)mMessages.clone();
            }
            catch (CloneNotSupportedException ex) {
            }
        }
        if (getMessagePoolState().hasMessage()) {
            lOrderedMessages = new OrderedAggregationCollectionImpl(this, "Messages");
            try {
                stateCollection = (MetamodelCollection)getMessagePoolState().getMessagesCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while(it.hasNext()) {
                MessageState lState = (MessageState)it.next();
                MessageProxy lProxy = null;
                if (mMessages != null) {
                    // The lookup key is the lowercase name, so "Foo" and "FOO" match the same
                    // existing proxy.
                    lProxy = (MessageProxy)mMessages.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    lProxy = new MessageProxy(_mRoot, lState.getName(), this);
                }
                else {
                    lPreviousMessages.remove(lProxy);
                }
                lOrderedMessages.add(lProxy);
                // The path is "Message:<name>" with no parent path, as in _load, or
                // "<parentPath>/Message:<name>". Example: parent path "P" and message "Foo" give
                // "P/Message:Foo".
                String childPath = ((parentPath != null) ? parentPath + "/Message:" + lState.getName() : "Message:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                // Recurses so each message rebuilds its own sub-objects under the path just
                // cached.
                lProxy._injectState(childPath, lState);
            }
            mMessages = lOrderedMessages;
        }
        else {
            // A state without messages leaves the proxy list null, which keeps the rule that an
            // empty list is stored as null.
            mMessages = null;
        }
        if (lPreviousMessages != null) {
            Iterator it = lPreviousMessages.iterator();
            while(it.hasNext()) {
                MessageProxy proxy = (MessageProxy)it.next();
                // Proxies that were never loaded are skipped instead of deleted.
                if (proxy._getDataState() == DataState.HOLLOW) {
                    continue;
                }
                proxy._deleteInternal();
            }
        }
        // When no parent proxy is known, the parent is resolved from the reference stored in the
        // state. The cached main object is used, or a new ComponentProxy is created, and its
        // existence is checked. The parent stays null if that main object is invalid.
        if (_mParent == null) {
            ReferenceManager.Reference lReference = getMessagePoolState().getParent();
            DevelopmentObjectProxy lParentMDO = null;
            lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
            if (lParentMDO == null) {
                lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
            }
            ((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
            if (lParentMDO._isValid()) {
                _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
            }
            else {
                _mParent = null;
            }
        }
        // Marks the proxy as matching its loaded file content.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Attaches a pasted state and its subtree. A language state registered for this state becomes
     * the text pool and is removed from the map, so it is used only once. Each message state gets
     * a new proxy that is injected recursively. The message states are already in this state, so
     * only the proxy list grows. The result is NEW because nothing is on disk yet.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        Vector lVector = null;
        if (getMessagePoolState().hasMessage()) {
            Iterator it = getMessagePoolState().getMessagesCollection().iterator();
            while(it.hasNext()) {
                MessageState lState = (MessageState)it.next();
                MessageProxy lProxy = new MessageProxy(_mRoot, lState.getName(), this);
                getMessagesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes clipboard states into this pool. When an aggregation is given that is not one of this
     * meta class's own aggregations, the whole call goes to the superclass. Otherwise each state
     * whose class is exactly MessageState becomes a new message in both lists and is removed from
     * objectStatesOrdered. Only the remaining states go on to the superclass, and the result lists
     * the new message proxies first.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            // Failures while preparing for change are wrapped so callers only need to handle
            // CreateException.
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();
        while(it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            if (lState.getClass() == MessageState.class) {
                // A name clash aborts the paste. Messages pasted earlier in the same loop are
                // kept.
                if (hasMessage(lState.getName())) {
                    String lMessage = "Message \""+lState.getName()+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                MessageProxy lProxy = new MessageProxy(_mRoot, lState.getName(), this);
                getMessagesCollection().add(lProxy);
                getMessagePoolState().getMessagesCollection().add((MessageState)lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // A message whose subtree fails to inject is deleted again before the
                    // exception is passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the consumed state keeps the superclass from pasting it a second time.
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Messages", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * After a child message has been renamed, it is rekeyed in both the proxy list and the state
     * collection under its new key, and the pool is marked MODIFIED.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
        if ((mMessages != null) && (mMessages.contains(childObject))) {
            _prepareForModify();
            mMessages.updateKey(childObject);
            getMessagePoolState().getMessagesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * Removes a child by role name. For "Message" it drops the proxy and its state, stores an
     * empty proxy list as null and frees an empty state collection. The pool is marked MODIFIED
     * for any role. No event is fired here.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("Message")) {
            if (mMessages != null) {
                mMessages.remove(object);
                if (mMessages.isEmpty()) {
                    mMessages = null;
                }
            }
            getMessagePoolState().getMessagesCollection().remove((MessageState)object._getState());
            if (getMessagePoolState().getMessagesCollection().isEmpty()) {
                getMessagePoolState().freeMessagesCollection();
            }
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Appends a child given as role "Message" at the end of both lists, so the two indices stay
     * aligned. The pool is marked MODIFIED for any role.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Message")) {
            getMessagesCollection().add(object);
            getMessagePoolState().getMessagesCollection().add((MessageState)object._getState());
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Setting the current version again does nothing. A change marks the pool MODIFIED and reports
     * old and new values as strings.
     */
    public void setVersion(int version) {
        int oldVersion;
        _prepareForModify();
        oldVersion = getMessagePoolState().getVersion();
        if (oldVersion==version) {
            return;
        }
        getMessagePoolState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version",String.valueOf(oldVersion),String.valueOf(version));
        }
    }

    public int getVersion() {
        _prepareForRead();
        return getMessagePoolState().getVersion();
    }

    /**
     * This and the next two getters read the state directly without _prepareForRead, so the state
     * must already be loaded or created.
     */
    public String _getMetamodelRelease() {
        return getMessagePoolState()._getMetamodelRelease();
    }

    public String _getMetamodelVersion() {
        return getMessagePoolState()._getMetamodelVersion();
    }

    public String _getMetamodelTimestamp() {
        return getMessagePoolState()._getMetamodelTimestamp();
    }

    /**
     * Returns the cached path as it is. It may be null, while getAbsolutePath tries to resolve it.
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
     * Only an unloaded object is checked. When no file exists at its resolved path it becomes
     * INVALID, which _injectState relies on when it resolves a parent.
     */
    public void _checkExistence() {
        if (_getDataState()==DataState.HOLLOW) {
            if (!_mFilesystemService.fileExists(getAbsolutePath())) {
                _setDataState(DataState.INVALID);
            }
        }
    }

    public String getPackage() {
        return _mPackage;
    }

    public String getPackageToLower() {
        if (_mPackageToLower==null) {
            // Locale.ENGLISH keeps the key the same on every default locale. For example, a
            // Turkish default locale would lowercase "I" to a dotless i.
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }

    /**
     * Example: package "My.Pkg" and a lowercase name "pool" give the key "my.pkg.pool".
     */
    public String getMdoKey() {
        if (_mMdoKey==null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }

    /**
     * Clears both derived caches so the next getter rebuilds them, and copies the package into the
     * state. The state must exist. The pool is not marked modified and no event is fired.
     */
    public void setPackage(String newPackage) {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getMessagePoolState().setPackage(newPackage);
    }

    /**
     * Example: package "a.b" and name "P" give "a.b.P". A null or empty package gives just "P".
     */
    public String getQualifiedName() {
        if ((_mPackage==null) || (_mPackage.length()<=0)) {
            return _mName;
        }
        return _mPackage + "." + _mName;
    }

    /**
     * Re-reads the file only for objects already loaded from disk. HOLLOW, NEW and CANCELLED
     * objects are skipped.
     */
    public void _reload() throws LoadException {
        synchronized(_mMetamodel) {
            if ((_getDataState()!=DataState.HOLLOW) && (_getDataState()!=DataState.NEW) && (_getDataState()!=DataState.CANCELLED)) {
                _load();
            }
        }
    }

    public void _load() throws LoadException {
        // A null parent path makes child paths start at "Message:". The file timestamp is recorded
        // after the state has been injected.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }

    /**
     * Writes the file, records its timestamp, then marks this object and every object from
     * iterator(false, false, true) as SYNCED.
     */
    public void _save() throws SaveException {
        MetamodelIterator it;
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));
        it = iterator(false, false, true);
        while(it.hasNext()) {
            ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
        }
    }

    /**
     * Restores name, package and path from a history entry. The old reference string and
     * aggregation key are taken before keys are cleared, because clearing makes them recompute.
     * When the parent differs, the object is detached from the current parent and later added to
     * the previous parent under the same role. When only the key changed, the parent, or the root
     * when there is none, is told so it can rekey this object.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
        DevelopmentObjectProxy lPreviousParent;
        String lRoleName;
        String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        lRoleName = null;
        lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
        if (lPreviousParent != _mParent) {
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        MetamodelIterator it = iterator(false, false, true);
        while(it.hasNext()) {
            DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
            // Cached keys of this object and its sub-objects are dropped so they are rebuilt from
            // the restored name and package.
            proxy._clearKey();
        }
        _mName = historyEntry.getName();
        _mState.setName(_mName);
        setPackage(historyEntry.getPackage());
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        if (!(lOldAggregationKey.equals(_mAggregationKey)) && (lPreviousParent == _mParent)) {
            if (_mParent==null) {
                ((RootImpl)getRoot())._childObjectRefactored(this);
            }
            else {
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }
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
     * Refused with a SecurityException when secure mode is on. Otherwise it passes null, so the
     * commit also depends on isTicketValid accepting null.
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
     * Rejects a ticket argument the metamodel does not accept. The commit itself is done by the
     * object cache manager for this main object.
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
     * Follows the same secure mode rule as commitChanges(), and also passes null.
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
     * Rejects a ticket argument the metamodel does not accept. The rollback is done by the object
     * cache manager for this main object.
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
     * Loads the state first if needed, because the master language comes from it. The text pool is
     * created and registered once. Its third argument is false only for a NEW pool.
     */
    public TextPool getTextPool() {
        synchronized(_mMetamodel) {
            if (_getDataState()==DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool==null) {
                _mTextPool = new TextPoolProxy(this, getMessagePoolState().getMasterLanguage(), (_getDataState()!=DataState.NEW));
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    public String getMasterLanguage() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // The master language is fixed in _createState from the metamodel language, or comes
            // from the loaded file.
            return getMessagePoolState().getMasterLanguage();
        }
    }

    // methods for observer registration

    public void attachChildrenObserver(DevelopmentObjectObserver observer) {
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

    // internal MDO administration methods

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
     * True for NEW, MODIFIED, DELETED and CANCELLED pools. It is also true for a SYNCED pool whose
     * text pool has been modified.
     */
    public boolean needsCommit() {
        DataState state = _getDataState();
        return ((state == DataState.NEW) ||
                (state == DataState.MODIFIED) ||
                (state == DataState.DELETED) ||
                (state == DataState.CANCELLED) ||
                ((_mTextPool != null) && _mTextPool.isModified()));
    }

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
     * Tries the MDO locator first and the archive manager second. Exceptions from either are
     * logged, not thrown. A found path is cached. When both fail it returns null, and because
     * nothing is cached the next call tries again.
     */
    public String getAbsolutePath() {
        String method = "getAbsolutePath()";
        synchronized (_mMetamodel) {
            if (_mAbsolutePath==null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MESSAGEPOOL);
                } catch(Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath==null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MESSAGEPOOL);
                    } catch(Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            return _mAbsolutePath==null?null:_mAbsolutePath.getAbsolutePath();
        }
    }

    public MDOEnum _getType() {
        return WebDynproMDOEnum.MESSAGEPOOL;
    }


    //Property ACCESSOR methods

    public void setMessageFormat(MessageFormatEnum value) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            // Compares the string forms, so setting the value that is already stored does nothing
            // and fires no event.
            String lOldValue = String.valueOf(getMessagePoolState().getMessageFormat());
            if(lOldValue.equals(value.toString())) {
                return;
            }
            // The state keeps the enum's string form, which getMessageFormat parses back with
            // MessageFormatEnum.valueOf.
            getMessagePoolState().setMessageFormat(value.toString());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("messageFormat", lOldValue, String.valueOf(value));
            }
        }
    }

    public MessageFormatEnum getMessageFormat() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            return MessageFormatEnum.valueOf(getMessagePoolState().getMessageFormat());
        }
    }


    // AGGREGATION ACCESSOR methods

    public Message createMessage(String messageName) throws CreateException {
        String method = "createMessage()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(messageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Message name \""+messageName+"\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMessage()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasMessage(messageName)) {
                    String lMessage = "Message \""+messageName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMessage()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                MessageProxy lProxy = new MessageProxy(_mRoot, messageName, this);
                getMessagesCollection().add(lProxy);
                getMessagePoolState().getMessagesCollection().add((MessageState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Messages", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Works like the one-argument form, but inserts the proxy and its state at the same position
     * in both lists so the indices stay aligned.
     */
    public Message createMessage(String messageName, int position ) throws CreateException {
        String method = "createMessage()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(messageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Message name \""+messageName+"\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMessage()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasMessage(messageName)) {
                    String lMessage = "Message \""+messageName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMessage()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                MessageProxy lProxy = new MessageProxy(_mRoot, messageName, this);
                getMessagesCollection().add(position, lProxy);
                getMessagePoolState().getMessagesCollection().add(position, (MessageState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Messages", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Looks the name up in the proxy list. It returns null when the pool has no messages or none
     * matches.
     */
    public Message getMessage(String messageName) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMessages==null) {
                return null;
            }
            return (Message)mMessages.get(messageName);
        }
    }

    /**
     * Returns null when the pool has no messages. Otherwise the index is passed to the ordered
     * list as it is.
     */
    public Message getMessage(int position) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMessages==null) {
                return null;
            }
            return (Message)mMessages.get(position);
        }
    }

    /**
     * Returns an empty array instead of null when there are no messages.
     */
    public Message[] getMessages() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMessages==null) {
                return new Message[0];
            }
            return (Message[])mMessages.toArray(new Message[0]);
        }
    }

    /**
     * Creates an empty proxy list on demand without touching the state collection. Callers that
     * add to it must also add the matching state.
     */
    MetamodelOrderedCollection getMessagesCollection() {
        if (mMessages==null) {
            mMessages = new OrderedAggregationCollectionImpl(this, "Messages");
        }
        return mMessages;
    }

    /**
     * Used by createMessage and _clipboardPaste to refuse duplicate names before anything is
     * added.
     */
    public boolean hasMessage(String messageName) {
        boolean lFound;
        synchronized(_mMetamodel) {
            _prepareForRead();
            lFound = getMessage(messageName)!=null;
        }
        return lFound;
    }

    public int getMessageCount() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMessages==null) {
                return 0;
            }
            return mMessages.size();
        }
    }

    /**
     * Throws IllegalObjectException for an invalid proxy. It returns -1 when the pool has no
     * messages, and otherwise whatever indexOf gives.
     */
    public int getMessagePosition(Message object) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy)object)._isValid()) {
                throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!");
            }
            if (mMessages==null) {
                return -1;
            }
            return mMessages.indexOf(object);
        }
    }

    /**
     * Both positions must lie in 0 to size-1. For three messages, 0 to 2 is allowed and 3 throws
     * IndexOutOfBoundsException. The moved proxy is read before the move so the event can name it.
     * Both lists are moved the same way so they stay aligned.
     */
    public void moveMessage(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMessages==null) {
                return;
            }
            if ((fromPosition<0) || (fromPosition>(mMessages.size()-1))) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mMessages.size()-1));
            }
            if ((toPosition<0) || (toPosition>(mMessages.size()-1))) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mMessages.size()-1));
            }
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mMessages.get(fromPosition);
            _prepareForModify();
            mMessages.move(fromPosition, toPosition);
            getMessagePoolState().getMessagesCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Messages", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * After the superclass deletes the pool, a ComponentProxy parent is told to drop its reference
     * to this pool.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        if ((_mParent!=null) && (_mParent instanceof ComponentProxy)) {
            ((ComponentProxy)_mParent)._removeMessagePool(this);
        }
    }

    /**
     * Does nothing for a proxy that is not one of this pool's messages. Otherwise it removes the
     * proxy and its state, stores empty collections as null or frees them, fires a deleted event
     * and marks the pool MODIFIED.
     */
    void _removeMessage(MessageProxy child) {
        _prepareForModify();
        if ((mMessages != null) && (mMessages.contains(child))) {
            mMessages.remove(child);
            if (mMessages.isEmpty()) {
                mMessages = null;
            }
            getMessagePoolState().getMessagesCollection().remove((MessageState)child._getState());
            if (getMessagePoolState().getMessagesCollection().isEmpty()) {
                getMessagePoolState().freeMessagesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Messages",child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * The argument is cast to MessagePoolProxy. Equality needs the superclass check and equal
     * states. When children are included, both child lists must be absent, or have the same size
     * and be pairwise equal in the same order. So [A, B] and [B, A] are not equal.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        MessagePoolProxy lProxy = (MessagePoolProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            if (((mMessages==null) && (lProxy.mMessages!=null)) || ((mMessages!=null) && (lProxy.mMessages==null))) {
                return false;
            }
            if ((mMessages!=null) && (lProxy.mMessages!=null)) {
                if (mMessages.size()!=lProxy.mMessages.size()) {
                    return false;
                }
                for (int i=0; i<mMessages.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mMessages.get(i);
                    if ((lAggregatedProxy==null) || (!((DevelopmentObjectProxy)mMessages.get(i))._isEqualTo(lAggregatedProxy, compareService, false))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Compares this pool with another MessagePoolProxy. When children are included, the message
     * delta is left to the compare service for the "Messages" aggregation.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        MessagePoolProxy lProxy = (MessagePoolProxy)object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Messages", mMessages, lProxy.mMessages);
        }
    }

    /**
     * Sorts the proxies with the comparator, then rebuilds the state collection in the same order
     * by matching each proxy to the state with the same name. Example: states [A, B] and sorted
     * proxies [B, A] put the states back as B, A. This depends on names being unique. No event is
     * fired.
     */
    public void sortMessages(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mMessages==null) {
                return;
            }
            mMessages.sort(comparator);
            OrderedStateCollection osc = getMessagePoolState().getMessagesCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while(it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState)it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            it = mMessages.iterator();
            while(it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
                osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Every state access in this class goes through this cast, so _mState must be a
     * MessagePoolState.
     */
    private MessagePoolState getMessagePoolState() {
        return (MessagePoolState)_mState;
    }

    public MetaClass getMetaClass(){
        return _getMetaClass();
    }

    /**
     * The first call triggers the holder's static initializer, which builds the shared meta class.
     */
    public static MetaClassImpl _getMetaClass(){
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "MessagePool";
    }

    /**
     * Adds no checks of its own. It returns only the superclass results, collected while holding
     * the metamodel lock.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
	*
	* returns a debug description of this object
	*/
    public String _toString() {
        // An unloaded object stops after the key, so printing it does not trigger a load.
        // Otherwise getMessageFormat reads the state through _prepareForRead.
        StringBuffer lText = new StringBuffer();
        lText.append("MessagePool[" + _getDataState() + ",MDO]:");
        lText.append(" Key=" + _getKey() + System.getProperty("line.separator"));
        if (_getDataState() == DataState.HOLLOW) {
            return lText.toString();
        }
        lText.append(" ->messageFormat: " + getMessageFormat() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
