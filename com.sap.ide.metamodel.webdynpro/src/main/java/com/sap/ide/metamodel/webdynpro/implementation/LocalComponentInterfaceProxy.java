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
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Proxy for class LocalComponentInterface.
 */
class LocalComponentInterfaceProxy extends ComponentInterfaceProxy
    implements LocalComponentInterface, CoreMainDevelopmentObject {

    /**
     * Location for logging
     */
    private final static Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LocalComponentInterfaceProxy");

  private static class MetaClassHolder {

    /**
     * contains relation to meta information for modeled class and all it's
     * descendants
     */
    static WebDynproMetaClass metaClass = null;
    static {
      // generate the MetaClass
      String[][] lProperties = new String[][]{};
      String[][] lOverriddenDefaultValues = new String[][]{};
      String[][] lOutgoingAggregations = new String[][]{};
      String[][] lIncomingAggregations = new String[][]{
          {
              "Component", "LocalInterface"
          }
      };
      String[][] lAssociations = new String[][]{};
      String[][] lIncomingAssociations = new String[][]{};
      String[] lSubClasses = new String[]{};

      metaClass =
          new WebDynproMetaClass(
              "com.sap.ide.metamodel.webdynpro.component.LocalComponentInterface",
              "ComponentInterface", lSubClasses, false, true, lProperties,
              lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
              lIncomingAssociations, "wdlocalcompintfdef", "");
    }    
  }

  /**
   * The package of the LocalComponentInterface
   */
  protected String _mPackage;
  /**
   * The lowercase package of the LocalComponentInterface (for caching purposes)
   */
  protected String _mPackageToLower;
  /**
   * A concatenation of lowercase package and lowercase name of the
   * LocalComponentInterface (for caching purposes)
   */
  protected String _mMdoKey;

  /**
   * contains a TextPool for this LocalComponentInterface
   */
  protected TextPoolProxy _mTextPool = null;

  /**
   * contains the absolute path for this LocalComponentInterface
   */
  protected MDOPath _mAbsolutePath = null;

  /**
   * contains the sourcePathIdentifier for this LocalComponentInterface
   */
  protected SourcePathIdentifier _mSourcePathIdentifier = null;

  /**
   * contains the timestamp of the last modification
   */
  private long _mLastModified = -1;

  /**
   * contains the timestamp of the last automatic synchronization
   */
  private long _mLastSynced = -1;

  /**
   * contains a cache of child objects by path; this cache is cleared whenever
   * a new state is injected.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  /**
   * Empty constructor.
   */
  protected LocalComponentInterfaceProxy() {
  }

  /**
   * Constructor for conventional creation.
   * 
   * @param aRoot
   *          The Metamodel-root being used.
   * @param aPackage
   *          The package of the new LocalComponentInterface.
   * @param aName
   *          The name of the new LocalComponentInterface.
   * @param parent
   *          The parent of the new LocalComponentInterface.
   */
  public LocalComponentInterfaceProxy(RootImpl aRoot, String aPackage, String aName,
      DevelopmentObjectProxy parent) {
    _initialize(aRoot);
    _mName = aName;
    _mParent = parent;
    _mPackage = aPackage;
    _mObjectCacheManager.registerMDOInstance(this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /**
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.LOCALCOMPONENTINTERFACE;
  }

  /**
   * Metamodel visitor pattern
   * 
   * @param aVisitor
   *          The Visitor visiting this object without modifying this object.
   */
  public void accept(MetamodelVisitor aVisitor) {
    if (aVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) aVisitor).visitLocalComponentInterface(this);
    }
  }

  /**
   * Overrides DevelopmentObjectProxy._createState by generating state reflecting
   * new status.
   * 
   * @return Reference to noempty DevelopmentObjectState-object.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new LocalComponentInterfaceState();
    _setDataState(DataState.NEW);
    // init the meta model data
    _mState.setName(_mName);
    getLocalComponentInterfaceState().setPackage(_mPackage);
    getLocalComponentInterfaceState().setMasterLanguage(_mMetamodel.getLanguage());
    getLocalComponentInterfaceState().setVersion(_getRootMDO().getVersion());
    getLocalComponentInterfaceState().setParent(_mParent._getReference());
    return _mState;
  }

  /**
   * Get all children of this object including children of children.
   * 
   * @param returnMDOs
   *          Return also MDOs (true) or only children which don't represent MDOs
   *          (false).
   * @return A Vector of all recursive children found.
   */
  public Vector _getAllChildren(boolean returnMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(returnMDOs));
    return lResult;
  }

  /**
   * Retrieve the Component contained in this aggregation.
   * 
   * @return The Component of this aggregation
   */
  public Component getComponent() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Only a parent that aggregates this object via the role "LocalInterface{1}" counts as its
      // Component; any other parent, or no parent, yields null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("LocalInterface{1}")) {
        return (Component) _mParent;
      }
      return null;
    }
  }

  /**
   * Returns the role-name of the aggregation to the given child-component.
   * 
   * @param aComponent The aggregated child-component.
   * @return The role-name this aggregation to the given component
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy aComponent) {
    _prepareForRead();
    //checking the aggregation to any child
    String lRoleName = super._getAggregatedViaRole(aComponent);
    if (!lRoleName.equals("")) {
      return lRoleName;
    }
    return "";
  }

  /**
   * Set a new state to the node and all its children.
   * 
   * @param state
   *          The state the object represented by this proxy should get.
   */
  protected void _injectState(String rootPath, DevelopmentObjectState state) {
    // The children cache is keyed by path under the old state, so it is cleared before the new
    // state is installed; otherwise lookups could return proxies that belong to the replaced
    // state.
    cacheInvalidate();
    _mState = state;
    super._injectState(rootPath, state);
    
    // A proxy loaded from disk has no parent yet, so the parent is rebuilt from the reference
    // stored in the serialized state. Once a parent is set, this block is skipped on later
    // injections.
    if (_mParent == null) {
      //there is no parent -->> we need to 
      //create/retrieve the parent from serialized information
      ReferenceManager.Reference lReference = getLocalComponentInterfaceState().
          getParent();
      DevelopmentObjectProxy lParentMDO = null;
      //check if the parent is in the cache
      lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference
          .getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());

      //if parent was not in the cache create it
      if (lParentMDO == null) {
        // The cache did not hold the parent, so a hollow ComponentProxy is created for it. The
        // existence check below decides whether it is used.
        lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(), lReference
            .getMDOName());
      }

      ((CoreMainDevelopmentObject) lParentMDO)._checkExistence();

      //set the parent only if it exists in the filesystem
      if (lParentMDO._isValid()) {
        // The stored path is resolved against the parent MDO, so _mParent may end up as a node
        // below the Component rather than the Component itself.
        _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
      } else {
        // A parent that is not valid (for example INVALID after _checkExistence finds no file) is
        // dropped, leaving this object without a parent.
        _mParent = null;
      }
    }
    // SYNCED is set last, after the parent has been resolved, so the object is never reported as
    // synced while its parent is still unknown.
    _setDataState(DataState.SYNCED);
  }

  /**
   * Set an injected state to the object.
   * 
   * @param state
   *          reference to the state object to be contained in this object.
   * @param objectStates
   *          hashmap of states indexed by reference
   * @param languageStates
   *          hashmap of language states
   * @throws CreateException
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // The language state is looked up by the state object itself. It is removed from the map once
    // used, so the super call does not process it a second time.
    LanguageState languageState = (LanguageState) languageStates.get(state);
    if (languageState != null) {
      _mTextPool = new TextPoolProxy(this, languageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Pasted content does not exist on disk yet, so it is marked NEW even though super may have
    // set another state.
    _setDataState(DataState.NEW);
  }

  /**
   * Paste the objects stored in the aggregation referenced by aggregationType
   * to the object represented by this proxy.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
      ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }
    ArrayList result = new ArrayList();
    if (aggregation != null) {
      ArrayList aggregations = _getMetaClass()._getAggregations();
      // If the aggregation is not one declared on this meta class, the whole paste is delegated to
      // super and its result is returned directly.
      if (!aggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
            objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With nothing ordered to paste, an empty list is returned and super is not called.
    if (!objectStatesOrdered.isEmpty()) {
      result.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier));
    }
    return result;

  }

  /**
   * @param oldAggregationKey
   *          the aggregation key before refactoring.
   * @param object
   *          (a child of) the current object has been refactored. update
   *          aggregationKey.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy object) {
    super._childObjectRefactored(oldAggregationKey, object);
  }

  /**
   * Override _removeChildObject to control dataState.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String role) {
    _prepareForModify();
    super._removeChildObject(object, role);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Override _addChildObject to control dataState.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String role) {
    _prepareForModify();
    super._addChildObject(object, role);
    _setDataState(DataState.MODIFIED);
  }

  /*******************************************************************************************************************
   * SetMethods
   ******************************************************************************************************************/

  /**
   * mutator for version
   */
  public void setVersion(int newVal) {
    _prepareForModify();
    int oldVal = getLocalComponentInterfaceState().getVersion();
    // Setting the same version again does not change the data state and sends no event.
    if (oldVal == newVal) {
      return;
    }
    getLocalComponentInterfaceState().setVersion(newVal);
    _setDataState(DataState.MODIFIED);
    // The property-change event carries the old and new version as strings, for example "3" and
    // "4".
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVal), String.valueOf(newVal));
    }
  }
  
  /*******************************************************************************************************************
   * GetMethods
   ******************************************************************************************************************/
  
  /**
   * accessor for version
   */
  public int getVersion() {
    _prepareForRead();
    return  getLocalComponentInterfaceState().getVersion();
  }

  /******************************************************************************************************************
   * other methods
   ******************************************************************************************************************/
  /**
   * accessor for metamodelRelease
   */
  public String _getMetamodelRelease() {
    return getLocalComponentInterfaceState()._getMetamodelRelease();
  }

  /**
   * accessor for metamodelVersion
   */
  public String _getMetamodelVersion() {
    return getLocalComponentInterfaceState()._getMetamodelVersion();
  }

  /**
   * accessor for metamodelTimestamp
   */
  public String _getMetamodelTimestamp() {
    return getLocalComponentInterfaceState()._getMetamodelTimestamp();
  }

  /**
   * @return Returns the absolutePath.
   */
  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  /**
   * @param absolutePath
   *          The absolutePath to set.
   */
  public void setAbsolutePath(MDOPath absolutePath) {
    _mAbsolutePath = absolutePath;
  }

  /**
   * @return Returns the sourcePathIdentifier.
   */
  public SourcePathIdentifier getSourcePathIdentifier() {
    return _mSourcePathIdentifier;
  }

  /**
   * @param sourcePathIdentifier
   *          The sourcePathIdentifier to set.
   */
  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
    _mSourcePathIdentifier = sourcePathIdentifier;
  }

  /**
   * Check the objects existence in the filesystem / CMS.
   * 
   * @see CoreMainDevelopmentObject#_checkExistence()
   */
  public void _checkExistence() {
    // Only a HOLLOW object is checked. An object that is already loaded, NEW or MODIFIED is never
    // turned INVALID here, even if its file is missing.
    if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
      // mdo does not exist in the filesystem
      _setDataState(DataState.INVALID);
    }
  }

  /**
   * Method to access the LocalComponentInterfaces package as String.
   */
  public String getPackage() {
    return _mPackage;
  }

  /**
   * Method to access the LocalComponentInterfaces package as String in lowercase
   * letters (cached)
   */
  public String getPackageToLower() {
    if (_mPackageToLower == null) {
      // Locale.ENGLISH keeps the lowercase form independent of the default locale, so the cache
      // key is stable on every machine.
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  /**
   * Method to access the LocalComponentInterfaces unique key, which consists of
   * package and name in lowercase letters.
   */
  public String getMdoKey() {
    if (_mMdoKey == null) {
      // Example: package "Com.Acme" and name "Intf" give the key "com.acme.intf".
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }

  /**
   * Method to access set the LocalComponentInterfaces package as String.
   * 
   * @param newPackage
   *          The new package for the LocalComponentInterface.
   */
  public void setPackage(String newPackage) {
    _mPackage = newPackage;
    // The cached lowercase package and MDO key are reset here so they are rebuilt from the new
    // package on the next read.
    _mPackageToLower = null;
    _mMdoKey = null; 
    getLocalComponentInterfaceState().setPackage(newPackage);
  }

  /**
   * Retrieve the LocalComponentInterfaces qualified name as String.
   */
  public String getQualifiedName() {
    // A null or empty package gives just the name, with no leading dot.
    if (_mPackage != null && _mPackage.length() > 0) {
      return _mPackage + "." + _mName;
    }
    return _mName;
  }

  /**
   * Refresh LocalComponentInterface content if it exists.
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_reload()
   */
  public void _reload() throws LoadException {
    synchronized (_mMetamodel) {
      // HOLLOW objects have never been loaded, and NEW and CANCELLED objects have nothing on disk
      // to reload, so only the other states are reloaded.
      if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW
          && _getDataState() != DataState.CANCELLED) {
        _load();
      }
    }
  }

  /**
   * Load the LocalComponentInterface from the filesystem.
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_load()
   */
  public void _load() throws LoadException {
    DevelopmentObjectState state = _mFilesystemService.loadMDO(_mRoot, getAbsolutePath());
    // A null root path is passed for a top-level load. _injectState marks the object SYNCED, and
    // the file timestamp is recorded afterwards.
    _injectState(null, state);
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  /**
   * Save the localcompintf into the filesystem.
   * 
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_save()
   */
  public void _save() throws SaveException {
    _prepareForSave();
    _mFilesystemService.saveMDO(this);

    setLastModified(_mFilesystemService.getLastModified(this));
    // After the save succeeds, every node reached by the iterator is marked SYNCED. If saveMDO
    // throws, the data states are left as they were.
    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Unrefactor the LocalComponentInterface from the given history entry.
   * 
   * @param historyEntry
   *          Entry containing refactoring details.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    // save the old key for the later call of _childObjectRefactored()
    String oldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
    // save the old aggregation key for the later call of _childObjectRefactored()
    // of the parent
    String oldAggregationKey = AggregationCollectionImpl.getKey(this);
    //check if the parent has changed and save the role the object played
    String role = null;
    DevelopmentObjectProxy oldParent = (DevelopmentObjectProxy) historyEntry.getParent();
    // If the refactoring moved the object to another parent, it is first detached from the current
    // parent under its current role. The same role is reused when it is re-attached to the old
    // parent further down.
    if (oldParent != _mParent) {
      role = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, role);
    }
    // reset the keys of the children
    MetamodelIterator it = iterator(false, false, true);
    // The cached keys of the children depend on name and package, so they are cleared before the
    // name and package are restored.
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    // unrefactoring restores name, package and path
    _mName = historyEntry.getName();
    _mState.setName(_mName);
    // setPackage also clears the cached lowercase package and MDO key.
    setPackage(historyEntry.getPackage());
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
    // update the Aggregationkey
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // notify the parent (or the root) that the aggregation key has changed
    if (!oldAggregationKey.equals(_mAggregationKey) && oldParent == _mParent) {
      // The parent or the root is notified only when the parent did not change. A re-parented
      // object instead has its new key registered when it is added to the old parent below.
      if (_mParent == null) {
        ((RootImpl) getRoot())._childObjectRefactored(this);
      } else {
        _mParent._childObjectRefactored(oldReferenceString, this);
      }
    }
    //add the mdo as child to the old parent if it was removed
    if (oldParent != _mParent) {
      // The order matters here: the object is added to the old parent before _mParent is switched
      // back to it.
      oldParent._addChildObject(this, role);
      _mParent = oldParent;
    }
  }

  /**
   * Export this DevelopmentObject to the given directory of the filesystem.
   * 
   * @param targetPath
   *          The absolute target directory for the MDO
   */
  public void exportToFilesystem(String targetPath) throws SaveException {
    _mFilesystemService.exportMDOToFilesystem(this, targetPath);
  }

  /**
   * Export this DevelopmentObject as an OutputStreamWriter.
   * 
   * @param writer
   *          The OutputStreamWriter this DevelopmentObject is written into.
   * @throws SaveException
   */
  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  /**
   * Commit changes on this DevelopmentObject but do not delete it afterwards
   * (fast operation). Only usable when not running in secure mode!
   * 
   * @return A proxy for the CommitResult information.
   * @throws SaveException
   *           If error occur saving this DevelopmentObject (filesystem problem).
   * @throws DeleteException
   *           If error occur on directory deletion (filesystem problem).
   * @throws SecurityException
   *           If metamodelRoot running in secure mode.
   * see com.sap.ide.metamodel.core.CoreMainDevelopmentObject
   */
  public CommitResult commitChanges() throws SaveException, DeleteException {
    // In secure mode a ticket is mandatory, so the variant without a ticket always throws a
    // SecurityException.
    if (_mMetamodel.isSecureModeEnabled()) {
      String msg = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges()", msg);
      }
      throw new SecurityException(exceptionMessage(msg));
    } else {
      // A null ticket is passed. Outside secure mode, isTicketValid is expected to accept it.
      return commitChanges(null);
    }
  }
  
  /**
   * Commit changes on this DevelopmentObject but do not delete it afterwards
   * (fast operation). Use this method if your metamodelroot is running in secure
   * mode otherwise a ticket for this operation is not needed and you should call
   * commitChanges without argument.
   * 
   * @param ticketCommit
   *          the ticket for the current Commit-process.
   * @return A proxy for the CommitResult information.
   * @throws SaveException
   *           If error occur saving this DevelopmentObject (filesystem problem).
   * @throws DeleteException
   *           If error occur on directory deletion (filesystem problem).
   * @throws SecurityException
   *           If an invalid ticket is given and metamodelRoot running in secure
   *           mode.
   * see com.sap.ide.metamodel.core.CoreMainDevelopmentObject
   */
  public CommitResult commitChanges(MetamodelTicket ticketCommit) throws SaveException,
      DeleteException {
    // The commit is delegated to the object cache manager only after the ticket has been checked.
    if (!_mMetamodel.isTicketValid(ticketCommit)) {
      String msg = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", msg);
      }
      throw new SecurityException(exceptionMessage(msg));
    } else {
      return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }
  }

  /**
   * Rollback changes on this DevelopmentObject which have not beed committed to
   * disk (fast operation). Only usable when not running in secure mode!
   * 
   * @return A proxy for the RollbackResult information.
   * @throws LoadException
   *           If error occur saving this DevelopmentObject (filesystem problem).
   * @throws SecurityException
   *           If metamodelRoot running in secure mode.
   * see com.sap.ide.metamodel.core.CoreMainDevelopmentObject
   */
  public RollbackResult rollbackChanges() throws LoadException {
    // As with commitChanges: in secure mode the ticket-less rollback is always rejected with a
    // SecurityException.
    if (_mMetamodel.isSecureModeEnabled()) {
      String msg = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", msg);
      }
      throw new SecurityException(exceptionMessage(msg));
    } else {
      return rollbackChanges(null);
    }
  }
  
  /**
   * Rolback changes on this DevelopmentObject which have not beed committed yet
   * (fast operation). Use this method if your metamodelroot is running in secure
   * mode otherwise a ticket for this operation is not needed and you should call
   * rollbackChanges without argument.
   * 
   * @param ticketRollback
   *          the ticket for the current rollback-process.
   * @return A proxy for the RollbackResult information.
   * @throws LoadException
   *           If error occur saving this DevelopmentObject (filesystem problem).
   * @throws SecurityException
   *           If an invalid ticket is given and metamodelRoot running in secure
   *           mode.
   * see com.sap.ide.metamodel.core.CoreMainDevelopmentObject
   */
  public RollbackResult rollbackChanges(MetamodelTicket ticketRollback) throws LoadException {
    if (!_mMetamodel.isTicketValid(ticketRollback)) {
      String msg = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", msg);
      }
      throw new SecurityException(exceptionMessage(msg));
    } else {
      return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }
  }

  /**
   * Method to access the proxy to TextPool-interface.
   * 
   * @returns The TextPool
   */
  public TextPool getTextPool() {
    synchronized (_mMetamodel) {
      // A HOLLOW object is loaded first so that the master language is available when the text
      // pool is created.
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }
      if (_mTextPool == null) {
        // The text pool is created lazily on first access. The last argument is false only for NEW
        // objects, which have nothing persisted yet.
        _mTextPool =
            new TextPoolProxy(this, getLocalComponentInterfaceState().getMasterLanguage(),
                _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }

  /**
   * @return The master language of this LocalComponentInterface
   */
  public String getMasterLanguage() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getLocalComponentInterfaceState().getMasterLanguage();
    }
  }

  /**
   * Register an observer to listen for events occurring below this node of the
   * tree. All events ( EVENT_ADDED + EVENT_REMOVED + EVENT_MODIFIED +
   * EVENT_CHILDREN_CHANGED) will be delivered.
   * 
   * @param observer
   *          The registered DevelopmentObjectObserver
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
    // event mask covering all events
    _mNotificationService.registerMDOObserver(this, observer, 65535);
  }

  /**
   * Register an observer to listen for certain events for certain new tree
   * elements below this node of the tree.
   * 
   * @param observer
   *          The registered DevelopmentObjectObserver
   * @param eventMask
   *          The type of event which is delivered to the observer. The type of
   *          events are EVENT_ADDED, EVENT_REMOVED, EVENT_MODIFIED,
   *          EVENT_CHILDREN_CHANGED, but can be combined using the binary OR
   *          operator.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
    _mNotificationService.registerMDOObserver(this, observer, eventMask);
  }

  /**
   * Unregister this observer for events. This method has no effect if the
   * observer was not registered previously.
   * 
   * @param observer
   *          The unregistered DevelopmentObjectObserver
   */
  public void detachChildrenObserver(DevelopmentObjectObserver observer) {
    _mNotificationService.unregisterMDOObserver(this, observer);
  }

  /**
   * Remove all observers. This method has no effect if no observer was registered
   * before.
   */
  public void detachAllChildrenObservers() {
    _mNotificationService.unregisterAllMDOObservers(this);
  }

  /**
   * @return Returns the lastModified.
   */
  public long getLastModified() {
    return _mLastModified;
  }

  /**
   * @param lastModified
   *          The lastModified to set.
   */
  public void setLastModified(long lastModified) {
    _mLastModified = lastModified;
  }

  /**
   * @return Returns the lastSynced.
   */
  public long getLastSynced() {
    return _mLastSynced;
  }

  /**
   * @param lastSynced
   *          The lastSynced to set.
   */
  public void setLastSynced(long lastSynced) {
    _mLastSynced = lastSynced;
  }

  /**
   * Return if there are uncommitted changes on this MDO. This may happen if
   * the MDO has been created, modified, deleted or cancelled or if its text pool
   * is modified.
   */
  public boolean needsCommit() {
    // The text pool counts only once it has been created; without a call to getTextPool it can
    // never make needsCommit true.
    DataState state = _getDataState();
    // textpool is not created until someone calls getTextPool()
    return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED
        || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified()));
  }

  /**
   * get a cached development object, may return null
   */
  public DevelopmentObjectProxy cacheGet(String path) {
    return _mChildrenCache.get(path);
  }

  /**
   * invalidate the whole cache
   */
  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  /**
   * Add a DevelopmentObjectProxy to the cache. objects are only cached on demand
   * 
   * @param path
   * @param mdoProxy
   */
  public void cachePut(String path, DevelopmentObjectProxy mdoProxy) {
    _mChildrenCache.put(path, mdoProxy);
  }

  /**
   * Determine the absoulte path as String containing the MDOs filename.
   */
  public String getAbsolutePath() {
    final String method = "getAbsolutePath()";
    synchronized (_mMetamodel) {
      // BEGIN: caching
      if (_mAbsolutePath == null) {
        try {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName,
              WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
        } catch (Throwable ex) {
          // Any failure in the MDO locator is logged and swallowed, so the archive manager is
          // still tried as a fallback.
          sLoggingService.logException(ex, sLocation, sCategoryMDOLocating, method,
              "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        if (_mAbsolutePath == null) {
          try {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName,
                WebDynproMDOEnum.LOCALCOMPONENTINTERFACE);
          } catch (Throwable ex) {
            sLoggingService.logException(ex, sLocation, sCategoryMDOLocating, method,
                "ArchiveManager threw exception: ");
          }
        }
      }
      // END: caching
      return (_mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath());
    }
  }

  /**
   * Return the MDOEnum corresponding to this proxy.
   */
  public MDOEnum _getType() {
    return WebDynproMDOEnum.LOCALCOMPONENTINTERFACE;
  }

  /**
   * Overwrite _delete method of DevelopmentObjectProxy to remove LocalComponentInterface 
   * from parent's aggregation after deletion.
   */
  public void _delete(boolean removeAssocs) throws DeleteException {
    super._delete(removeAssocs);
    // The object is removed from its ComponentProxy parent only after super._delete has completed.
    // If the delete throws, the parent link is left in place.
    if (_mParent != null && _mParent instanceof ComponentProxy) {
      ((ComponentProxy) _mParent)._removeLocalInterface(this);
    }
  }

  /**
   * Overrides DevelopmentObjectProxy._isEqualTo by comparing the (sub)states.
   * LocalComponentInterfaceProxy's only are equal, if all (sub)states are equal.
   * 
   * @param aDevelopmentObject
   *          DevelopmentObjectProxy to which this is compared.
   * @return true if both DevelopmentObjectProxies are equal.
   */
  public boolean _isEqualTo(DevelopmentObject aDevelopmentObject, CompareService aService,
      boolean inspectReferences) {
    if (!super._isEqualTo(aDevelopmentObject, aService, inspectReferences)) {
      return false;
    }
    // This cast relies on super._isEqualTo having already returned false for objects of another
    // type.
    LocalComponentInterfaceProxy otherProxy = (LocalComponentInterfaceProxy) aDevelopmentObject;
    if (!_mState.isEqualTo(otherProxy._mState, inspectReferences)) {
      return false;
    }
    return true;
  }

  /**
   * Overrides DevelopmentObjectProxy._compareTo by comparing the (sub)states.
   * 
   * @param otherMDO
   *          DevelopmentObjectProxy to which this is compared.
   */
  public void _compareTo(DevelopmentObjectProxy otherMDO, CompareService aService,
      boolean inspect) {
    LocalComponentInterfaceProxy otherProxy = (LocalComponentInterfaceProxy) otherMDO;
    super._compareTo(otherMDO, aService, inspect);
    _mState.compareTo(this, otherProxy._mState, aService, inspect);
  }

  /*******************************************************************************************************************
   * Metamodel interface methods
   ******************************************************************************************************************/

  /**
   * Cast _mState to LocalComponentInterfaceState.
   * 
   * @returns A reference to the LocalComponentInterfaceState.
   */
  private LocalComponentInterfaceState getLocalComponentInterfaceState() {
    return (LocalComponentInterfaceState) _mState;
  }

  /**
   * @see com.sap.ide.metamodel.general.CoreDevelopmentObject#getMetaClass()
   */
  public MetaClass getMetaClass() {
    
    return _getMetaClass();
  }

  /**
   * Retrieve the metaClass describing this metamodel class.
   * 
   * @return the description of the metaclass
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * @return String representation of class name.
   */
  public String _getClassName() {
    return "LocalComponentInterface";
  }

  /*******************************************************************************************************************
   * Internal methods below
   ******************************************************************************************************************/

  /**
   * Overrides DevelopmentObjectProxy._validate
   * 
   * @return Describes errors and warnings contained in the data of this
   *         LocalComponentInterface or it's subtree.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Build a textual representation of this object for debugging.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("LocalComponentInterface["
            + _getDataState() + "," + "MDO]:" + " Key=" + _getKey()
            + System.getProperty("line.separator"));
    // A HOLLOW object has no loaded state, so only the header line is printed and no getters are
    // called that would trigger a read.
    if (_getDataState() == DataState.HOLLOW) { 
      return lText.toString();
    }
    lText.append(" ->name: "+getName() + System.getProperty("line.separator"));
    lText.append(" ->nativeInheritance: "+getNativeInheritance() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
