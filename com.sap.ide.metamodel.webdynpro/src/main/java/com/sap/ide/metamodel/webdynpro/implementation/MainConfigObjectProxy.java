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
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * proxy for a main configuration object element.
 *
 * <br>tags used:
 * <ul>
 * <li> create, modify data state & event:
 * versioning helper methods and getter/setter for version field</li>
 * <li> create, modify data state & event, getter for package
 * <li> load & save: absolute path field, basic methods to handle it</li>
 * <li> clipboard support</li>
 * </ul>
 *
 */
class MainConfigObjectProxy
      extends ConfigurationObjectProxy // provides proxy-related methods  (e.g. getKey(), refactoring, copy object and state,...)
      implements MainConfigObject, CoreMainDevelopmentObject
{
   /**
    * location of this class for logging/tracing
    */
   private static final Location sLocation =
         Location.getLocation(MainConfigObjectProxy.class.getName());

   /**
    * Static holder for meta class.
    */
   private static class MetaClassHolder {
      static WebDynproMetaClass metaClass = null;
      static {
         // own properties
         final String[][] lProperties = new String[][]{
         };
         final String[][] lOverriddenDefaultValues = new String[][]{
         };
         // own aggregations
         final String[][] lOutgoingAggregations = new String[][]{
         };
         // incoming aggregations from other MDO types
         final String[][] lIncomingAggregations = new String[][]{
            {"WebDynpro", "ConfigurationObjects"},
         };
         // associations
         final String[][] lAssociations = new String[][]{
         };
         // incoming associations from other MDO types
         final String[][] lIncomingAssociations = new String[][]{
            {"MainConfigObjReference", "MainConfigurationObjects"},
         };
         // names of sub classes
         final String[] lSubClasses = new String[]{
         };
         // create meta class
         metaClass = new WebDynproMetaClass(
            "com.sap.ide.metamodel.webdynpro.configuration.MainConfigObject",
            "ConfigurationObject",
            lSubClasses,
            false, // abstract
            true,  // mdo
            lProperties,
            lOverriddenDefaultValues,
            lOutgoingAggregations,
            lIncomingAggregations,
            lAssociations,
            lIncomingAssociations,
            "wdconfigobject",
            ""
         );
      }
   }

   /** the text pool for this MDO type */
   protected TextPoolProxy _mTextPool = null;

   /** package of main configuration object */
   protected String _mPackage;
   /** toLowerCase() version of package name */
   protected String _mPackageToLower;
   /** key for MDO map: packname.mdoname */
   protected String _mMdoKey;

   /** absolute path of this element */
   protected MDOPath _mAbsolutePath = null;

   /**
    * The source path identifier is only stored and returned here; nothing in this class reads it.
    */
   protected SourcePathIdentifier _mSourcePathIdentifier = null;

   /** time of last change in file system */
   private long _mLastModified = -1;

   /** time of last sync with file system */
   private long _mLastSynced = -1;

   /**
    * Children looked up by id are cached here; cacheInvalidate() empties the cache whenever a new
    * state is injected, so entries never outlive the state they came from.
    */
   private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap();

   /**
    * default constructor
    */
   protected MainConfigObjectProxy() {
   }

   /**
    * constructor
    */
   public MainConfigObjectProxy(
      RootImpl pRoot,
      String mainConfigObjectPackage,
      String mainConfigObjectName) {
      // init object
      _initialize(pRoot);
      // init name
      _mName = mainConfigObjectName;
      // init package
      _mPackage = mainConfigObjectPackage;
      // register instance with object cache manager
      _mObjectCacheManager.registerMDOInstance(this);
      // set aggregation key
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // set hollow
      _setDataState(DataState.HOLLOW);
   }

   /**
    * getter for enumeration of this class
    */
   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
      return WebDynproDevelopmentObjectEnum.MAINCONFIGOBJECT;
   }

   /**
    * calls visitor
    */
   public void accept(MetamodelVisitor pVisitor) {
      if (pVisitor instanceof WebDynproVisitor) {
         ((WebDynproVisitor) pVisitor).visitMainConfigObject(this);
      }
   }

   /**
    * creates new MDO. Returns the state to be filled
    */
   protected DevelopmentObjectState _createState() {
      // create state
      _mState = new MainConfigObjectState();
      // The data state is set to NEW before any field is filled, so needsCommit() counts the
      // object as uncommitted.
      _setDataState(DataState.NEW);
      // handle basic attributes
      _mState.setName(_mName);
      // set package
      ((MainConfigObjectState)_mState).setPackage(_mPackage);
      // set language
      ((MainConfigObjectState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
      // set version from root MDO enum
      RootMDOEnum lRootMDOEnum = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
      // A new object takes the current version of its root MDO type, not a version read from a
      // file.
      int lVersion = lRootMDOEnum.getCurrentVersion();
      ((MainConfigObjectState)_mState).setVersion(lVersion);
      // return state
      return _mState;
   }


   /**
    * returns all children collected by the super class
    */
   public Vector _getAllChildren(boolean pIncludingHollows) {
      Vector lResult = new Vector();
      // get all children of super implementation
      lResult.addAll(super._getAllChildren(pIncludingHollows));
      // return result
      return lResult;
   }

   /**
    * checks if the aggregation role is set and returns it
    */
   public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {
      // prepare for read
      _prepareForRead();
      // get role from super class
      String lRole = super._getAggregatedViaRole(pChild);
      // found in super
      if (!(lRole.equals(""))) {
         return lRole;
      }
      // not found - return ""
      return "";
   }

   /**
    * sets new state.
    */
   protected void _injectState(String pAggregationRole, DevelopmentObjectState pState) {
      // invalidate cache
      cacheInvalidate();
      // set states
      _mState = pState;
      // call super class
      super._injectState(pAggregationRole, pState);
      // set data state
      _setDataState(DataState.SYNCED);
   }

   /**
    * injects state data from clipboard
    */
   protected void _injectStateFromClipboard(DevelopmentObjectState pState,
                                            HashMap pObjectStateMap,
                                            HashMap pLanguageStateMap,
                                            SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
      // set states
      _mState = pState;

      // handle language states / text pools
      LanguageState lLanguageState = (LanguageState) pLanguageStateMap.get(pState);
      // Text pools are only created when the clipboard map has a language state for this object's
      // state; otherwise getTextPool() creates one later.
      if (lLanguageState != null) {
         // create text pool
         _mTextPool = new TextPoolProxy(this, lLanguageState);
         // register in cache
         _mObjectCacheManager.registerTextPool(_mTextPool);
         // remove from map to avoid multiple connection to same object instance
         pLanguageStateMap.remove(pState);
      }

      // handle child states
      super._injectStateFromClipboard(pState, pObjectStateMap, pLanguageStateMap, pSourcePathIdentifier);
      // no modify needed - part of parent MDO object
      // set data state
      _setDataState(DataState.NEW);
   }


   /**
    * handles paste operations for agg/subagg with no enumeration
    */
   public ArrayList _clipboardPaste(AggregationImpl pAggregation,
                                    HashMap pStateTargetAggregations,
                                    ArrayList pObjectStateOrdered,
                                    HashMap pObjectMap,
                                    HashMap pLanguageStateMap,
                                    SourcePathIdentifier pSourcePathIdentifier)
      throws CreateException {
      // prepare for modification
      try {
         // Any failure while preparing for modification is wrapped as a CreateException, so
         // callers only have to handle the declared exception type.
         _prepareForModify();
      } catch (Exception e) {
         throw new CreateException(e);
      }
      // prepare return value data structure
      ArrayList lResult = new ArrayList();
      // handle pasting of general MDO types
      if (pAggregation != null) {
         // select direct aggregation:
         ArrayList lDirectAggregationList = _getMetaClass()._getAggregations();
         // Aggregations that this meta class does not own directly are passed to the super class
         // unchanged, and the result is returned without further handling.
         if (!lDirectAggregationList.contains(pAggregation)) {
            // no direct aggregation found -> call super
            return super._clipboardPaste(pAggregation,
                                         pStateTargetAggregations,
                                         pObjectStateOrdered,
                                         pObjectMap,
                                         pLanguageStateMap,
                                         pSourcePathIdentifier);
         }
      }
      // handle pasting for enumeration
      if (!pObjectStateOrdered.isEmpty()) {
         // get result from super
         lResult.addAll(super._clipboardPaste(pAggregation,
                                         pStateTargetAggregations,
                                         pObjectStateOrdered,
                                         pObjectMap,
                                         pLanguageStateMap,
                                         pSourcePathIdentifier));
      }
      // return!
      return lResult;
   }

   /**
    * notification about referenced objects' refactoring
    */
   public void _childObjectRefactored(String pOldReferenceString,
                                      DevelopmentObjectProxy pRefactoredObject) {
      super._childObjectRefactored(pOldReferenceString, pRefactoredObject);
   }

   /**
    * The data state is set to MODIFIED only after the super class has removed the child, so a
    * failed removal leaves the state unchanged.
    */
   public void _removeChildObject(DevelopmentObjectProxy pChild, String pRole) {
      // prepare for modify
      _prepareForModify();
      // call super
      super._removeChildObject(pChild, pRole);
      // set data state
      _setDataState(DataState.MODIFIED);
   }

   /**
    * The data state is set to MODIFIED only after the super class has added the child, so a failed
    * add leaves the state unchanged.
    */
   public void _addChildObject(DevelopmentObjectProxy pChild, String pRole) {
      // prepare for modify
      _prepareForModify();
      // call super
      super._addChildObject(pChild, pRole);
      // set data state
      _setDataState(DataState.MODIFIED);
   }

   public void setVersion(int version) {
      // The state is loaded before the old value is read; without this, a hollow object would have
      // no state to compare against.
      _prepareForModify();
      int lOldValue = getMainConfigObjectState().getVersion();
      // Setting the current value again does nothing: the data state stays the same and no event
      // is fired.
      if (lOldValue == version) {
         return;
      }
      getMainConfigObjectState().setVersion(version);
      _setDataState(DataState.MODIFIED);
      // generate event
      if (_mRoot.isEventingEnabled()) {
         // Old and new versions are sent as strings; for example, changing the version from 3 to 4
         // sends "3" and "4".
         _notifyPropertyChanged(
            "version",
            String.valueOf(lOldValue),
            String.valueOf(version)
         );
      }
   }

   public int getVersion() {
      _prepareForRead();
      return getMainConfigObjectState().getVersion();
   }

   /**
    * Unlike getVersion(), this does not call _prepareForRead(), so it reads whatever state is
    * loaded right now.
    */
   public String _getMetamodelRelease() {
      return getMainConfigObjectState()._getMetamodelRelease();
   }

   public String _getMetamodelVersion() {
      return getMainConfigObjectState()._getMetamodelVersion();
   }

   public String _getMetamodelTimestamp() {
      return getMainConfigObjectState()._getMetamodelTimestamp();
   }


   public MDOPath _getAbsolutePath() {
      return _mAbsolutePath;
   }

   public void setAbsolutePath(MDOPath pPath) {
      _mAbsolutePath = pPath;
   }

    public SourcePathIdentifier getSourcePathIdentifier()
    {
        return _mSourcePathIdentifier;
    }

    public void setSourcePathIdentifier(SourcePathIdentifier pSourcePathIdentifier)
    {
        _mSourcePathIdentifier = pSourcePathIdentifier;
    }

   /**
    * special method to be called after non-legal operations on MDO instances,
    * e.g. saving or package changes.
    */
   public void _checkExistence() {
      // check if object is hollow but file cannot be found
      if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
         // set invalid
         _setDataState(DataState.INVALID);
      }
   }

   /**
    * getter for package name
    */
   public String getPackage() {
      return _mPackage;
   }

   /**
    * getter for toLowerCase(package name)
    */
   public String getPackageToLower() {
      if (_mPackageToLower == null) {
         // Locale.ENGLISH keeps case folding the same on every platform. The default locale could
         // map letters differently, for example the Turkish dotted and dotless i.
         _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
      }
      return _mPackageToLower;
   }

   /**
    * returns key for MDO map: package.name
    */
   public String getMdoKey() {
      if (_mMdoKey == null) {
         // The key is built from the lowercased package and name, so package "Com.Acme" with name
         // "Cfg" gives "com.acme.cfg". Keys that differ only in case become the same key.
         _mMdoKey = getPackageToLower() + "." + getNameToLower();
      }
      return _mMdoKey;
   }

   /**
    * setter for package name
    */
   public void setPackage(String pPackage) {
      // The cached lowercase package and the MDO key are both built from the package, so they must
      // be reset to null here or they would keep the old value.
      _mPackage = pPackage;
      // set lower case representations to null
      _mPackageToLower = null;
      _mMdoKey = null;
      // set in state
      getMainConfigObjectState().setPackage(pPackage);
   }

   /**
    * gets the qualified name of this thing
    */
   public String getQualifiedName() {
      // A null or empty package gives just the name, not a name with a leading dot.
      if (_mPackage != null && _mPackage.length() > 0) {
         return _mPackage + "." + _mName;
      } else {
         return _mName;
      }
   }

   /**
    * reload this MDO without prior saving and without warning the user (unsynced changes are lost!)
    */
   public void _reload() throws LoadException {
      // Loading goes straight to the file system, so any unsaved changes are overwritten.
      synchronized(_mMetamodel) {
         // check hollow data state
         if (_getDataState() == DataState.HOLLOW) {
            return;
         }
         // A new object has no file to load from; reloading here would throw away its only copy of
         // the data.
         if (_getDataState() == DataState.NEW) {
            return;
         }
         // A cancelled object is skipped, and its in-memory state stays as it is.
         if (_getDataState() == DataState.CANCELLED) {
            return;
         }
         // load from filesystem
         _load();
      }
   }

   /**
    * loads this from filesystem
    */
   public void _load() throws LoadException {
      // ask file system service to load data
      _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
      // set time of last change and sync
      setLastModified(_mFilesystemService.getLastModified(this));
   }

   /**
    * saves this to filesystem
    */
   public void _save() throws SaveException {
      // prepare for save
      _prepareForSave();
      // ask file system service to save data
      _mFilesystemService.saveMDO(this);
      // set time of last change and sync
      setLastModified(_mFilesystemService.getLastModified(this));
      // set subtree unchanged
      {
         // The arguments to iterator() are passed as they stand; the loop marks every proxy it
         // yields as synced so needsCommit() no longer reports the just-saved subtree.
         MetamodelIterator lIter = iterator(false, false, true);
         while (lIter.hasNext()) {
            DevelopmentObjectProxy lCurrent = (DevelopmentObjectProxy) lIter.next();
            lCurrent._setDataState(DataState.SYNCED);
         }
      }
   }

   /**
    * reverts refactoring operation
    */
   public void _unrefactor(MDORefactoringHistoryEntryImpl pEntry) {
      // get key of this object and eventually old parent
      String lOldReferenceString
         = ((ReferenceManager.Reference) _getKey()).toReferenceString();
      // The aggregation key is read before the name and package change, so it can be compared with
      // the recomputed key further down.
      String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
      // The role stays null when the parent does not change; it is only filled in and used on the
      // path that moves this object between parents.
      String lRole = null;
      DevelopmentObjectProxy lPreviousParent
         = (DevelopmentObjectProxy) pEntry.getParent();
      // unregister
      if (lPreviousParent != _mParent) {
         // get old aggregation role as string
         lRole = _mParent._getAggregatedViaRole(this);
         // remove from previous aggregation
         _mParent._removeChildObject(this, lRole);
      }
      // clear keys of this and all children (no setting of null parent)
      {
         // Keys are cleared before the name and package change, so no object in the subtree keeps
         // a key built from the old name or package.
         MetamodelIterator lIter = iterator(false, false, true);
         while (lIter.hasNext()) {
            ((DevelopmentObjectProxy) lIter.next())._clearKey();
         }
      }
      // set new name and package
      _mName = pEntry.getName();
      // The proxy name and the state name are set together; leaving one behind would make the
      // cached fields and the saved data disagree.
      _mState.setName(_mName);
      // setPackage() is used instead of a plain field write so that the cached lowercase package
      // and the MDO key are reset.
      setPackage(pEntry.getPackage());
      // set new absolute path
      _mAbsolutePath = new MDOPath(pEntry.getAbsolutePath(), false);
      // get new aggregation key
      _mAggregationKey = AggregationCollectionImpl.getKey(this);
      // notification of other eventing containers
      if (!lOldAggregationKey.equals(_mAggregationKey)
          && lPreviousParent == _mParent) {
         // Other containers are notified only when the aggregation key really changed and the
         // parent did not. A move between parents is covered by the remove and add calls instead.
         if (_mParent == null) {
            // refactor in root, also registers (again) in root
            ((RootImpl) getRoot())._childObjectRefactored(this);
         } else {
            // notification of previous parent in aggregation
            _mParent._childObjectRefactored(lOldReferenceString, this);
         }
      }
      // register in new parent
      if (lPreviousParent != _mParent) {
         // add to new aggregation
         lPreviousParent._addChildObject(this, lRole);
         // set new parent
         _mParent = lPreviousParent;
      }
   }

   /**
    * export from md server to external directory
    */
   public void exportToFilesystem(String pPath) throws SaveException {
      _mFilesystemService.exportMDOToFilesystem(this, pPath);
   }

   /**
    * export via external stream
    */
   public void exportToWriter(OutputStreamWriter pWriter) throws SaveException {
      _mFilesystemService.exportMDOToWriter(this, pWriter);
   }

   /**
    * commits the changes of this MDO; not allowed in secure mode
    */
   public CommitResult commitChanges()
      throws SaveException, DeleteException {
      // check secure mode
      if (_mMetamodel.isSecureModeEnabled()) {
         // The unsecured variant refuses to run in secure mode; callers in that mode must pass a
         // ticket to the overload.
         String lMessage = "operation not allowed in secure mode";
         if (sLocation.beError()) {
            sCategorySecurity.errorT(
               sLocation,
               "commitChanges()",
               lMessage
            );
         }
         throw new SecurityException(exceptionMessage(lMessage));
      }

      // A null ticket is handed to the ticket check in the overload, which decides whether the
      // call may go on.
      return commitChanges(null);
   }


   /**
    * commits the changes of this MDO (secure method)
    *
    * @param pTicket metamodel ticket.
    * @return The result is a status object and a collection of Metamodel exceptions.
    */
   public CommitResult commitChanges(MetamodelTicket pTicket)
         throws SaveException, DeleteException {
      // check ticket
      if (!_mMetamodel.isTicketValid(pTicket)) {
         // The failure is logged before the exception is thrown, so a denied commit shows up in
         // the security log.
         String lMessage = "invalid ticket for this operation";
         if (sLocation.beError()) {
            sCategorySecurity.errorT(
               sLocation,
               "commitChanges(MetamodelTicket)",
               lMessage
            );
         }
         throw new SecurityException(exceptionMessage(lMessage));
      }
      // ask cache manager to commit
      return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
   }

   /**
    * rolls back the changes of this MDO; not allowed in secure mode
    */
   public RollbackResult rollbackChanges()
      throws LoadException {
      // check secure mode
      if (_mMetamodel.isSecureModeEnabled()) {
         String lMessage = "operation not allowed in secure mode";
         if (sLocation.beError()) {
            sCategorySecurity.errorT(
               sLocation,
               "rollbackChanges()",
               lMessage
            );
         }
         throw new SecurityException(exceptionMessage(lMessage));
      }

      // A null ticket is handed to the ticket check in the overload, which decides whether the
      // call may go on.
      return rollbackChanges(null);
   }


   /**
    * rolls back the changes of this MDO (secure method)
    *
    * @param pTicket metamodel ticket.
    * @return the rollback result object
    * @throws LoadException if a reload could not be performed
    */
   public RollbackResult rollbackChanges(MetamodelTicket pTicket)
         throws LoadException {
      // check ticket
      if (!_mMetamodel.isTicketValid(pTicket)) {
         String lMessage = "invalid ticket for this operation";
         if (sLocation.beError()) {
            sCategorySecurity.errorT(
               sLocation,
               "rollbackChanges(MetamodelTicket)",
               lMessage
            );
         }
         throw new SecurityException(exceptionMessage(lMessage));
      }
      // ask cache manager to rollback
      return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
   }



   /*****************************
    *** text pool and language ***
    *****************************/

   /**
    * returns the text pool, creating it if needed
    */
   public TextPool getTextPool() {
      // Lazy creation runs under the metamodel lock, so two threads cannot both create and
      // register a text pool for this object.
      synchronized(_mMetamodel) {
         // prepare
         if (_getDataState() == DataState.HOLLOW) {
            // The object is loaded first so the master language read below comes from a filled
            // state.
            _prepareForRead();
         }
         // create if needed
         if (_mTextPool == null) {
            /* boolean for synced/new */
            _mTextPool = new TextPoolProxy(this, getMainConfigObjectState().getMasterLanguage(), _getDataState() != DataState.NEW);
            // register in cache
            _mObjectCacheManager.registerTextPool(_mTextPool);
         }
         return _mTextPool;
      }
   }

   /**
    * return the full code of master language
    */
   public String getMasterLanguage() {
      synchronized(_mMetamodel) {
         // prepare for read
         _prepareForRead();
         // return language name
         return getMainConfigObjectState().getMasterLanguage();
      }
   }

   /**
    * attaches a MDO observer to receive notifications about all changes
    * to this object and it's descendants.
    *
    * @param pObserver observer
    */
   public void attachChildrenObserver(DevelopmentObjectObserver pObserver) {
      // 65535: mask for all events
      _mNotificationService.registerMDOObserver(this, pObserver, 65535);
   }

   /**
    * this method has the same functionality as {@link #attachChildrenObserver(DevelopmentObjectObserver)},
    * except that only events specified by <code>pEventMask</code>
    * will be fired.
    *
    * @param pObserver observer
    * @param pEventMask any combination of the event constants OR'd together
    */
   public void attachChildrenObserver(DevelopmentObjectObserver pObserver, int pEventMask) {
      _mNotificationService.registerMDOObserver(this, pObserver, pEventMask);
   }

   /**
    * detach the given observer registered with all the children
    * of this object.
    *
   * @param pObserver  observer
    */
   public void detachChildrenObserver(DevelopmentObjectObserver pObserver) {
      // Removes the observer from this object's registrations only; other observers stay attached.
      _mNotificationService.unregisterMDOObserver(this, pObserver);
   }


   /**
    * Removes all children observers, if any.
    */
   public void detachAllChildrenObservers() {
      _mNotificationService.unregisterAllMDOObservers(this);
   }


   /**
    * gets the time of this object's last change in file system
    */
   public long getLastModified() {
      return _mLastModified;
   }

   /**
    * sets the time of this object's last change in file system
    */
   public void setLastModified(long pTime) {
      _mLastModified = pTime;
   }

   /**
    * gets the time of this object's last synchronization with the file system
    */
   public long getLastSynced() {
      return _mLastSynced;
   }

   /**
    * sets the time of this object's last synchronization with the file system
    */
   public void setLastSynced(long pTime) {
      _mLastSynced = pTime;
   }


   public boolean needsCommit() {
      DataState lState = _getDataState();
      // A modified text pool alone is enough to need a commit, even if this object's own data
      // state is SYNCED.
      return lState == DataState.NEW ||
             lState == DataState.MODIFIED ||
             lState == DataState.DELETED ||
             lState == DataState.CANCELLED ||
             (_mTextPool != null && _mTextPool.isModified());
   }


   public DevelopmentObjectProxy cacheGet(String pId) {
      return _mChildrenCache.get(pId);
   }


   public void cachePut(String pId, DevelopmentObjectProxy pObject) {
      _mChildrenCache.put(pId, pObject);
   }


   public void cacheInvalidate() {
      _mChildrenCache.clear();
   }



   /**
    * return absolute path from package name
    */
   public String getAbsolutePath() {
      // The constant names the method in log entries written from the catch blocks below.
      final String M = "getAbsolutePath()";
      synchronized(_mMetamodel) {
         // lookup location
         if (_mAbsolutePath == null) {
            // try with MDO Locator
            try {
               // Any failure of the locator is logged and swallowed so that the archive manager
               // can still be tried.
               _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MAINCONFIGOBJECT);
            } catch (Throwable t) {
               sLoggingService.logException(t, sLocation, sCategoryMDOLocating, M, "MDOLocator "+_mRoot._getMDOLocator()+" threw exception: ");
            }
            // check result
            if (_mAbsolutePath == null) {
               // try with archive manager
               try {
                  // This is tried only when the locator gave no path; the first path found is
                  // cached in the field.
                  _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MAINCONFIGOBJECT);
               } catch (Throwable t) {
                  sLoggingService.logException(t, sLocation, sCategoryMDOLocating, M, "ArchiveManager threw exception: ");
               }
            }
         }
         // If neither lookup finds a path, null is returned and the field stays null, so the
         // lookup is tried again on the next call.
         return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
      }
   }

   /**
    * getter for MDO type (enum)
    */
   public MDOEnum _getType() {
      return WebDynproMDOEnum.MAINCONFIGOBJECT;
   }


   /**
    * deletes this object and removes it from the root's configuration objects
    */
   public void _delete(boolean pUnsetAssociations) throws DeleteException{
      // The object is deleted first and then removed from the root's configuration objects; if the
      // delete throws, the root still lists it.
      super._delete(pUnsetAssociations);
      ((WebDynproRootImpl)_mRoot)._removeConfigurationObject(this);
   }


   /**
    * checks recursively if this object is equal to object pTarget using pCompareService
    * @param pTarget target object
    * @param pCompareService compare service object
    * @param pIncludingBIDs should BIDs be compared
    * @return true if objects are equal
    */
   public boolean _isEqualTo(
      DevelopmentObject pTarget,
      CompareService pCompareService,
      boolean pIncludingBIDs)
   {
      // check super class
      if (!super._isEqualTo(pTarget, pCompareService, pIncludingBIDs)) {
         // The cast below is only reached after the super class check has passed.
         return false;
      }
      // get other as proxy
      MainConfigObjectProxy lProxy = (MainConfigObjectProxy) pTarget;
      // compare state
      if (!_mState.isEqualTo(lProxy._mState,pIncludingBIDs)) {
         // The super class checks are not enough on their own; the state data is compared as well.
         return false;
      }
      return true;
   }


   /**
    * compare this object to otherObject using compareService.
    * @param pOtherObject the compare object (the target object)
    * @param pCompareService the compare service which may be used to record the compare information
    * @param pIncludingBIDs if true, the compare service compares all references (Keys) too
    */
   public void _compareTo(
      DevelopmentObjectProxy pOtherObject,
      CompareService pCompareService,
      boolean pIncludingBIDs)
   {
      // get other as proxy
      MainConfigObjectProxy lProxy = (MainConfigObjectProxy) pOtherObject;
      // call super class
      super._compareTo(pOtherObject,pCompareService,pIncludingBIDs);
      // compare state
      _mState.compareTo(
         this, // pOwner
         lProxy._mState,
         pCompareService,
         pIncludingBIDs);
   }

   /**
    * returns state where this proxy holds its data in.
    */
   private MainConfigObjectState getMainConfigObjectState() {
      return ((MainConfigObjectState)_mState);
   }

   /**
    * returns metaclass.
    * @return metaclass class
    */
   public MetaClass getMetaClass() {
      return _getMetaClass();
   }

   /**
    * returns metaclass.
    * @return metaclass class
    */
   public static MetaClassImpl _getMetaClass() {
      // The meta class is built once, the first time the holder class is loaded, which the class
      // loader makes thread-safe.
      return MetaClassHolder.metaClass;
   }


   /**
    * getter for class name for calling methods
    */
   public String _getClassName() {
      return "MainConfigObject";
   }

   /**
    * validates possible values for this class and all children (in synced mode)
    *
    * @return vector full of exceptions (empty if everything is right)
    */
   public Vector _validate() {
      Vector lResult = new Vector();
      // Validation runs under the metamodel lock so the object tree cannot change while it is
      // checked.
      synchronized(_mMetamodel) {
         // call super class
         lResult.addAll(super._validate());
      }
      return lResult;
   }


   /**
    * returns string representation for debugging.
    * Be careful for proxy objects: _toString() should NOT make the
    * object hollow!
    */
   public String _toString() {
      // prepare
      StringBuffer lText = new StringBuffer();
      // add basic infos
      lText.append("MainConfigObject[" + _getDataState() + ",MDO]:"
                   + " Key=" + _getKey()
                   + System.getProperty("line.separator"));
      // check if hollow
      if (_getDataState() == DataState.HOLLOW) {
         // A hollow object is reported without reading attributes, because getName() might trigger
         // a load.
         return lText.toString();
      }
      // add attributes
      lText.append(" ->name: " + getName()
                   + System.getProperty("line.separator")
      );

      // return result
      return lText.toString();
   }




}
