/*
 * Proxy for one logical dictionary main development object. It keeps name, package and a lazily
 * resolved file path, and holds an ordered collection of conversion exit alias child proxies
 * alongside a DtLogicalDictionaryState that carries the persisted data. Mutations of the alias
 * list generally update the proxy collection and the state's collection at matching positions,
 * then mark the object MODIFIED and fire events if the root has eventing enabled. Reads call
 * _prepareForRead under the metamodel lock. Loading goes through _injectState, which rebuilds the
 * child proxies, while save, commit and rollback delegate to the filesystem service and the object
 * cache manager.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtConversionExitAlias;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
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
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * A main development object. It starts HOLLOW and obtains its state on demand, either from the
 * filesystem (_load) or from a new state (_createState).
 */
class DtLogicalDictionaryProxy extends CommonDevelopmentObjectProxy
  implements DtLogicalDictionary, CoreMainDevelopmentObject
{
  /**
   * Logging location used to guard and route the error traces written before exceptions are
   * thrown.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtLogicalDictionaryProxy");

  /**
   * Returns the superclass's collection when it knows the relation. Otherwise, for
   * "ConversionExitAliases", it returns a clone of the proxy collection rather than the live
   * field. Any other relation, no aliases, or a clone failure all yield null.
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
      return lProxyCollection;
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("ConversionExitAliases"))
    {
      if (this.mConversionExitAliases != null)
        try {
          return (MetamodelCollection)this.mConversionExitAliases.clone();
        }
        catch (CloneNotSupportedException ex)
        {
          // lProxyCollection is null at this point, so a clone failure reports the relation as
          // absent.
          return lProxyCollection;
        }
    }
    return lProxyCollection;
  }

  /**
   * Kept null while there are no aliases. getConversionExitAliasesCollection creates it on demand,
   * and removals reset it to null once it becomes empty.
   */
  private OrderedAggregationCollectionImpl mConversionExitAliases = null;
  protected String _mPackage;
  /**
   * Lower-cased package, computed lazily and reset by setPackage.
   */
  protected String _mPackageToLower;
  /**
   * Cached "package.name" key in lower case, reset by setPackage.
   */
  protected String _mMdoKey;
  /**
   * Created lazily by getTextPool, or directly from a clipboard language state in
   * _injectStateFromClipboard.
   */
  protected TextPoolProxy _mTextPool = null;
  /**
   * Resolved lazily by getAbsolutePath. It is set directly by setAbsolutePath and by _unrefactor.
   */
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  /**
   * Both timestamps stay -1 until set. Load and save set the modification time from the filesystem
   * service.
   */
  private long _mLastModified = -1L;
  private long _mLastSynced = -1L;

  /**
   * Maps child paths such as "ConversionExitAlias:Foo" to proxies. It is filled during
   * _injectState and cleared at the start of each injection.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap();

  protected DtLogicalDictionaryProxy()
  {
  }

  /**
   * Assigns name and package before registering with the cache manager and computing the
   * aggregation key from this object. It ends HOLLOW, so the first read or modify loads or creates
   * the state.
   */
  public DtLogicalDictionaryProxy(RootImpl root, String dtLogicalDictionaryPackage, String dtLogicalDictionaryName)
  {
    _initialize(root);
    this._mName = dtLogicalDictionaryName;
    this._mPackage = dtLogicalDictionaryPackage;
    this._mObjectCacheManager.registerMDOInstance(this);
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTLOGICALDICTIONARY;
  }

  public void accept(MetamodelVisitor visitor)
  {
    if ((visitor instanceof DtDictionaryVisitor))
      ((DtDictionaryVisitor)visitor).visitDtLogicalDictionary(this);
  }

  /**
   * Builds a fresh state for a new object. It copies name and package, takes the master language
   * from the metamodel and the version from the root's current version, and marks the object NEW.
   */
  protected DevelopmentObjectState _createState() {
    this._mState = new DtLogicalDictionaryState();
    _setDataState(DataState.NEW);
    this._mState.setName(this._mName);
    ((DtLogicalDictionaryState)this._mState).setPackage(this._mPackage);
    ((DtLogicalDictionaryState)this._mState).setMasterLanguage(this._mMetamodel.getLanguage());
    RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
    ((DtLogicalDictionaryState)this._mState).setVersion(enumeration.getCurrentVersion());
    return this._mState;
  }

  /**
   * Combines the superclass's children with the alias proxies. Nothing is added for aliases when
   * the field is null.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (this.mConversionExitAliases != null) {
      lResult.addAll(this.mConversionExitAliases);
    }
    return lResult;
  }

  public DtDictionaryRoot getDictionary()
  {
    return (DtDictionaryRoot)this._mRoot;
  }

  /**
   * An empty string means the child is not aggregated by any role. Aliases report the singular
   * role "ConversionExitAlias", which differs from the plural relation name
   * "ConversionExitAliases".
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    if ((this.mConversionExitAliases != null) && (this.mConversionExitAliases.contains(child))) {
      return "ConversionExitAlias";
    }

    return "";
  }

  /**
   * Replaces the state and rebuilds the alias proxies to match it. Existing proxies are reused by
   * lower-cased name, new ones are created for the other states, and the list is rebuilt in state
   * order. For example, with proxies A and B and a state holding B and C, B is reused, C is
   * created, and A is deleted below unless it is HOLLOW.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The path cache is cleared first because every child path is registered again further down.
    cacheInvalidate();
    this._mState = state;
    super._injectState(parentPath, state);
    MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousConversionExitAliases = null;
    OrderedAggregationCollectionImpl lOrderedConversionExitAliases = null;

    if (this.mConversionExitAliases != null) {
      try {
        // The clone is a working list: each reused proxy is removed from it, so whatever is left
        // has no matching state.
        lPreviousConversionExitAliases = (OrderedAggregationCollectionImpl)this.mConversionExitAliases.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }

    if (getDtLogicalDictionaryState().hasConversionExitAlias())
    {
      lOrderedConversionExitAliases = new OrderedAggregationCollectionImpl(this, "ConversionExitAliases");

      try
      {
        // Iterates a clone of the state's alias collection, not the collection itself.
        stateCollection = (MetamodelCollection)getDtLogicalDictionaryState().getConversionExitAliasesCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        DtConversionExitAliasState lState = (DtConversionExitAliasState)it.next();
        DtConversionExitAliasProxy lProxy = null;

        // reuse an existing proxy where possible; proxies left over afterwards are deleted below
        if (this.mConversionExitAliases != null) {
          lProxy = (DtConversionExitAliasProxy)this.mConversionExitAliases.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          lProxy = new DtConversionExitAliasProxy(this._mRoot, lState.getName(), this);
        else {
          // Taking the reused proxy out of the previous list keeps it from being deleted later.
          lPreviousConversionExitAliases.remove(lProxy);
        }
        lOrderedConversionExitAliases.add(lProxy);
        // With parentPath "P" and name "Foo", this gives "P/ConversionExitAlias:Foo". A null
        // parentPath, as passed by _load, gives "ConversionExitAlias:Foo".
        String childPath = (parentPath != null) ? parentPath + "/ConversionExitAlias:" + lState.getName() : 
          "ConversionExitAlias:" + lState.getName();

        // The child is cached under its path in the owning main object before its own state is
        // injected.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }

      this.mConversionExitAliases = lOrderedConversionExitAliases;
    }
    else {
      // No aliases in the state restores the null-when-empty convention of the field.
      this.mConversionExitAliases = null;
    }

    if (lPreviousConversionExitAliases != null) {
      Iterator it = lPreviousConversionExitAliases.iterator();

      while (it.hasNext()) {
        DtConversionExitAliasProxy proxy = (DtConversionExitAliasProxy)it.next();

        // Leftover proxies that were never loaded are skipped; the others are deleted internally.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // After a full injection the object matches its source and is marked SYNCED.
    _setDataState(DataState.SYNCED);
  }

  /**
   * Sets up a pasted object from clipboard states. The object's language state is looked up by its
   * state object and removed from the map once used for the text pool. Alias proxies are always
   * newly created and only added to the proxy collection, because the injected state already lists
   * them. The object ends as NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    this._mState = state;

    LanguageState lLanguageState = (LanguageState)languageStates.get(state);

    if (lLanguageState != null) {
      this._mTextPool = new TextPoolProxy(this, lLanguageState);
      this._mObjectCacheManager.registerTextPool(this._mTextPool);

      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    Vector lVector = null;

    if (getDtLogicalDictionaryState().hasConversionExitAlias())
    {
      Iterator it = getDtLogicalDictionaryState().getConversionExitAliasesCollection().iterator();
      while (it.hasNext())
      {
        DtConversionExitAliasState lState = (DtConversionExitAliasState)it.next();
        DtConversionExitAliasProxy lProxy = new DtConversionExitAliasProxy(this._mRoot, lState.getName(), this);

        getConversionExitAliasesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    _setDataState(DataState.NEW);
  }

  /**
   * Handles aggregations of this meta class itself. Any other aggregation goes straight to the
   * superclass. Alias states are taken out of objectStatesOrdered, turned into proxies and added
   * to both collections. States that remain afterwards are passed to the superclass. The return
   * value lists every created proxy.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    try
    {
      // A failure to prepare for modification is rethrown as a CreateException.
      _prepareForModify();
    } catch (Exception ex) { throw new CreateException(ex);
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

    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

      // The exact class is compared, so subclasses of DtConversionExitAliasState are left for the
      // superclass.
      if (lState.getClass() == DtConversionExitAliasState.class) {
        // A name that already exists aborts the whole paste with a CreateException. Aliases pasted
        // earlier in the same loop stay in place.
        if (hasConversionExitAlias(lState.getName()))
        {
          String lMessage = "DtConversionExitAlias \"" + lState.getName() + "\" already exists (ignoring case)";

          if (sLocation.beError())
            this.sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        DtConversionExitAliasProxy lProxy = new DtConversionExitAliasProxy(this._mRoot, lState.getName(), this);
        getConversionExitAliasesCollection().add(lProxy);
        // The clipboard state is added directly to this object's state collection, keeping it
        // aligned with the proxy just added.
        getDtLogicalDictionaryState().getConversionExitAliasesCollection().add((DtConversionExitAliasState)lState);

        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex) {
          // If injection fails, the half-built proxy is deleted internally before the exception is
          // passed on.
          lProxy._deleteInternal();
          throw ex;
        }

        // Consumed states are removed so the later check sees only states this class did not
        // handle.
        it.remove();

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConversionExitAliases", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }

    // The object is marked MODIFIED only when at least one alias was pasted.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * After a child is renamed, its key is updated in both the proxy and the state collection.
   * Children that are not aliases are left to the superclass.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);

    if ((this.mConversionExitAliases != null) && (this.mConversionExitAliases.contains(childObject)))
    {
      _prepareForModify();
      this.mConversionExitAliases.updateKey(childObject);
      getDtLogicalDictionaryState().getConversionExitAliasesCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * Removes an alias from both collections and frees the state collection once it is empty,
   * mirroring the null field. MODIFIED is set for any role, not just aliases.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);

    if (roleName.equals("ConversionExitAlias")) {
      if (this.mConversionExitAliases != null) {
        this.mConversionExitAliases.remove(object);

        if (this.mConversionExitAliases.isEmpty())
          this.mConversionExitAliases = null;
      }
      getDtLogicalDictionaryState().getConversionExitAliasesCollection().remove((DtConversionExitAliasState)object._getState());

      if (getDtLogicalDictionaryState().getConversionExitAliasesCollection().isEmpty()) {
        getDtLogicalDictionaryState().freeConversionExitAliasesCollection();
      }
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Appends an alias to the end of both collections. Other roles only reach the superclass, but
   * the object is still marked MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);

    if (roleName.equals("ConversionExitAlias")) {
      getConversionExitAliasesCollection().add(object);
      getDtLogicalDictionaryState().getConversionExitAliasesCollection().add((DtConversionExitAliasState)object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Setting the current version again returns early, with no state change and no event, although
   * the object has already been prepared for modification.
   */
  public void setVersion(int version)
  {
    _prepareForModify();

    int oldVersion = getDtLogicalDictionaryState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getDtLogicalDictionaryState().setVersion(version);
    _setDataState(DataState.MODIFIED);

    if (this._mRoot.isEventingEnabled())
      _notifyPropertyChanged("version", String.valueOf(oldVersion), 
        String.valueOf(version));
  }

  public int getVersion()
  {
    _prepareForRead();
    return getDtLogicalDictionaryState().getVersion();
  }

  /**
   * These three metamodel getters read the state directly without _prepareForRead, so they rely on
   * the state already being present.
   */
  public String _getMetamodelRelease()
  {
    return getDtLogicalDictionaryState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion()
  {
    return getDtLogicalDictionaryState()._getMetamodelVersion();
  }

  public String _getMetamodelTimestamp()
  {
    return getDtLogicalDictionaryState()._getMetamodelTimestamp();
  }

  /**
   * Returns the cached path as is, without the resolution done by getAbsolutePath.
   */
  public MDOPath _getAbsolutePath()
  {
    return this._mAbsolutePath;
  }

  public void setAbsolutePath(MDOPath path)
  {
    this._mAbsolutePath = path;
  }

  public SourcePathIdentifier getSourcePathIdentifier()
  {
    return this._mSourcePathIdentifier;
  }

  public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
  {
    this._mSourcePathIdentifier = sourcePathIdentifier;
  }

  /**
   * Only a HOLLOW object, one not yet loaded, is checked. It becomes INVALID when no file exists
   * at its resolved path.
   */
  public void _checkExistence() {
    if ((_getDataState() == DataState.HOLLOW) && 
      (!this._mFilesystemService.fileExists(getAbsolutePath())))
      _setDataState(DataState.INVALID);
  }

  public String getPackage()
  {
    return this._mPackage;
  }

  /**
   * Lower-cases with Locale.ENGLISH so the result does not depend on the default locale.
   */
  public String getPackageToLower()
  {
    if (this._mPackageToLower == null) {
      this._mPackageToLower = this._mPackage.toLowerCase(Locale.ENGLISH);
    }
    return this._mPackageToLower;
  }

  /**
   * The key is the lower-cased package, a dot, then getNameToLower(). For package "Com.Example",
   * it starts with "com.example.".
   */
  public String getMdoKey()
  {
    if (this._mMdoKey == null) {
      this._mMdoKey = (getPackageToLower() + "." + getNameToLower());
    }

    return this._mMdoKey;
  }

  /**
   * Clears both cached derived values so they are recomputed from the new package. The absolute
   * path and the data state are left unchanged, and no event is fired.
   */
  public void setPackage(String newPackage) {
    this._mPackage = newPackage;

    this._mPackageToLower = null;
    this._mMdoKey = null;

    getDtLogicalDictionaryState().setPackage(newPackage);
  }

  /**
   * A null or empty package yields just the name. Otherwise the result is "package.name".
   */
  public String getQualifiedName()
  {
    if ((this._mPackage != null) && (this._mPackage.length() > 0)) {
      return this._mPackage + "." + this._mName;
    }
    return this._mName;
  }

  /**
   * Reloads only objects that have a loaded state. HOLLOW, NEW and CANCELLED objects are left
   * alone. The lock serializes this with other metamodel access.
   */
  public void _reload() throws LoadException {
    synchronized (this._mMetamodel) {
      if ((_getDataState() != DataState.HOLLOW) && (_getDataState() != DataState.NEW) && (_getDataState() != DataState.CANCELLED)) {
        _load();
      }
    }
  }

  /**
   * Injects with a null parent path, so child paths are rooted at this object. It then records the
   * file's modification time.
   */
  public void _load() throws LoadException
  {
    _injectState(null, this._mFilesystemService.loadMDO(this._mRoot, getAbsolutePath()));
    setLastModified(this._mFilesystemService.getLastModified(this));
  }

  /**
   * After writing, it records the file time and marks each object returned by the iterator as
   * SYNCED.
   */
  public void _save() throws SaveException
  {
    _prepareForSave();
    this._mFilesystemService.saveMDO(this);
    setLastModified(this._mFilesystemService.getLastModified(this));

    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Restores name, package and path from a refactoring history entry. The old reference string and
   * aggregation key are captured before renaming. If the parent differs, the object is detached
   * from the current parent and later reattached to the previous one under the same role name.
   * Keys of all iterated objects are cleared so they are rebuilt from the restored names.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
    String lRoleName = null;
    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();

    if (lPreviousParent != this._mParent) {
      lRoleName = this._mParent._getAggregatedViaRole(this);
      this._mParent._removeChildObject(this, lRoleName);
    }

    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy)it.next())._clearKey();
    }

    this._mName = historyEntry.getName();
    this._mState.setName(this._mName);
    setPackage(historyEntry.getPackage());

    this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    // The aggregation key is recomputed from the restored name and package.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);

    // When the key changed but the parent stayed the same, the parent or root re-indexes this
    // object under its new key.
    if ((!lOldAggregationKey.equals(this._mAggregationKey)) && (lPreviousParent == this._mParent)) {
      if (this._mParent == null) {
        ((RootImpl)getRoot())._childObjectRefactored(this);
      } else {
        this._mParent._childObjectRefactored(lOldReferenceString, this);
      }

    }

    // The role name comes from the parent that was just left and is reused for the previous
    // parent.
    if (lPreviousParent != this._mParent) {
      lPreviousParent._addChildObject(this, lRoleName);
      this._mParent = lPreviousParent;
    }
  }

  public void exportToFilesystem(String sourcePath) throws SaveException {
    this._mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    this._mFilesystemService.exportMDOToWriter(this, writer);
  }

  /**
   * In secure mode the ticket-free variant is refused with a SecurityException. Otherwise it
   * passes a null ticket, which must still satisfy isTicketValid.
   */
  public CommitResult commitChanges()
    throws SaveException, DeleteException
  {
    if (this._mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError())
        this.sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      throw new SecurityException(exceptionMessage(message));
    }
    return commitChanges(null);
  }

  /**
   * The ticket is checked before the cache manager commits this main object and its changes.
   */
  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
  {
    if (!this._mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError())
        this.sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      throw new SecurityException(exceptionMessage(message));
    }
    return this._mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

  /**
   * Mirrors commitChanges: refused in secure mode, otherwise delegated with a null ticket.
   */
  public RollbackResult rollbackChanges()
    throws LoadException
  {
    if (this._mMetamodel.isSecureModeEnabled()) {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError())
        this.sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      throw new SecurityException(exceptionMessage(message));
    }
    return rollbackChanges(null);
  }

  /**
   * The ticket is checked before the cache manager rolls back this main object.
   */
  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
  {
    if (!this._mMetamodel.isTicketValid(ticket)) {
      String message = "invalid ticket for this operation";
      if (sLocation.beError())
        this.sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      throw new SecurityException(exceptionMessage(message));
    }
    return this._mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }

  /**
   * Creates the text pool on first use, using the state's master language. The boolean argument is
   * false only for NEW objects. The pool is registered with the cache manager so it takes part in
   * commits.
   */
  public TextPool getTextPool()
  {
    synchronized (this._mMetamodel) {
      if (_getDataState() == DataState.HOLLOW) {
        // A HOLLOW object is prepared first so the master language can be read from its state.
        _prepareForRead();
      }

      if (this._mTextPool == null) {
        this._mTextPool = new TextPoolProxy(this, getDtLogicalDictionaryState().getMasterLanguage(), 
          _getDataState() == DataState.NEW ? false : true);

        this._mObjectCacheManager.registerTextPool(this._mTextPool);
      }

      return this._mTextPool;
    }
  }

  public String getMasterLanguage()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDtLogicalDictionaryState().getMasterLanguage();
    }
  }

  /**
   * Registers the observer with a fixed event mask. The overload below lets the caller choose the
   * mask.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer)
  {
    this._mNotificationService.registerMDOObserver(this, observer, 65535);
  }

  public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
  {
    this._mNotificationService.registerMDOObserver(this, observer, eventMask);
  }

  public void detachChildrenObserver(DevelopmentObjectObserver observer)
  {
    this._mNotificationService.unregisterMDOObserver(this, observer);
  }

  public void detachAllChildrenObservers()
  {
    this._mNotificationService.unregisterAllMDOObservers(this);
  }

  public long getLastModified()
  {
    return this._mLastModified;
  }

  /**
   * Setters store the value without checks. Load and save call setLastModified with the filesystem
   * time.
   */
  public void setLastModified(long lastModified) {
    this._mLastModified = lastModified;
  }

  public long getLastSynced() {
    return this._mLastSynced;
  }

  public void setLastSynced(long lastSynced) {
    this._mLastSynced = lastSynced;
  }

  /**
   * A modified text pool also counts as pending, even when the object's own data state is SYNCED.
   */
  public boolean needsCommit()
  {
    DataState state = _getDataState();

    return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED) || (
      (this._mTextPool != null) && (this._mTextPool.isModified()));
  }

  /**
   * Returns null for paths that are not cached. The cache holds only what the last _injectState
   * registered.
   */
  public DevelopmentObjectProxy cacheGet(String objectPath)
  {
    return this._mChildrenCache.get(objectPath);
  }

  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    this._mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate() {
    this._mChildrenCache.clear();
  }

  /**
   * Resolves the path on first call: first through the MDO locator, then through the archive
   * manager. A Throwable from either is logged, not thrown. If both yield null, the method returns
   * null, and the next call tries again.
   */
  public String getAbsolutePath()
  {
    String method = "getAbsolutePath()";
    synchronized (this._mMetamodel) {
      if (this._mAbsolutePath == null)
      {
        try {
          this._mAbsolutePath = this._mRoot._getMDOLocator().getMDOPath(this._mPackage, this._mName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY); } catch (Throwable t) {
          this.sLoggingService.logException(t, sLocation, this.sCategoryMDOLocating, method, "MDOLocator " + this._mRoot._getMDOLocator() + " threw exception: ");
        }

        if (this._mAbsolutePath == null)
          try
          {
            this._mAbsolutePath = this._mRoot._getArchiveManager().getMDOPath(this._mPackage, this._mName, DtDictionaryMDOEnum.DTLOGICALDICTIONARY); } catch (Throwable t) {
            this.sLoggingService.logException(t, sLocation, this.sCategoryMDOLocating, method, "ArchiveManager threw exception: "); }
      }
      return this._mAbsolutePath == null ? null : this._mAbsolutePath.getAbsolutePath();
    }
  }

  public MDOEnum _getType()
  {
    return DtDictionaryMDOEnum.DTLOGICALDICTIONARY;
  }

  /**
   * Nulls are compared safely; an equal value, including both null, returns with no change or
   * event. A real change updates the state, marks MODIFIED and fires a property event if eventing
   * is enabled.
   */
  public void setLogicalSystemName(String value)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();

      String lOldValue = getDtLogicalDictionaryState().getLogicalSystemName();

      if ((lOldValue == null) && (value == null))
        return;
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
        return;
      getDtLogicalDictionaryState().setLogicalSystemName(value);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifyPropertyChanged("logicalSystemName", lOldValue, value);
    }
  }

  public String getLogicalSystemName() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDtLogicalDictionaryState().getLogicalSystemName();
    }
  }

  /**
   * Follows the same null-safe compare, update and notify sequence as setLogicalSystemName.
   */
  public void setProviderFactoryName(String value)
  {
    synchronized (this._mMetamodel) {
      _prepareForModify();

      String lOldValue = getDtLogicalDictionaryState().getProviderFactoryName();

      if ((lOldValue == null) && (value == null))
        return;
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
        return;
      getDtLogicalDictionaryState().setProviderFactoryName(value);
      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifyPropertyChanged("providerFactoryName", lOldValue, value);
    }
  }

  public String getProviderFactoryName() {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getDtLogicalDictionaryState().getProviderFactoryName();
    }
  }

  /**
   * Validates the name, rejects duplicates, then appends a new proxy and its freshly created state
   * to both collections. A DataStateException from preparing the object is rethrown as a
   * CreateException. Events fire only when the root has eventing enabled.
   */
  public DtConversionExitAlias createConversionExitAlias(String dtConversionExitAliasName)
    throws CreateException
  {
    String method = "createConversionExitAlias()";
    synchronized (this._mMetamodel)
    {
      try {
        _prepareForModify();

        try
        {
          this.sNamingService.checkDevelopmentObjectName(dtConversionExitAliasName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DtConversionExitAlias name \"" + dtConversionExitAliasName + "\" is empty or contains illegal characters";

          if (sLocation.beError()) {
            this.sCategoryMisc.errorT(sLocation, "createConversionExitAlias()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasConversionExitAlias(dtConversionExitAliasName))
        {
          String lMessage = "DtConversionExitAlias \"" + dtConversionExitAliasName + "\" already exists (ignoring case)";

          if (sLocation.beError()) {
            this.sCategoryMisc.errorT(sLocation, "createConversionExitAlias()", lMessage);
          }
          throw new CreateException(lMessage);
        }

        DtConversionExitAliasProxy lProxy = new DtConversionExitAliasProxy(this._mRoot, dtConversionExitAliasName, this);
        getConversionExitAliasesCollection().add(lProxy);
        // _createState on the new proxy supplies the state that is stored in this object's state
        // collection.
        getDtLogicalDictionaryState().getConversionExitAliasesCollection().add((DtConversionExitAliasState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConversionExitAliases", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same checks as the variant above, but inserts the proxy and its state at the same position in
   * both collections.
   */
  public DtConversionExitAlias createConversionExitAlias(String dtConversionExitAliasName, int position) throws CreateException {
    String method = "createConversionExitAlias()";
    synchronized (this._mMetamodel) {
      try {
        _prepareForModify();

        try {
          this.sNamingService.checkDevelopmentObjectName(dtConversionExitAliasName); } catch (IllegalNamingException ex) {
          String lMessage = "DtConversionExitAlias name \"" + dtConversionExitAliasName + "\" is empty or contains illegal characters";

          if (sLocation.beError()) {
            this.sCategoryMisc.errorT(sLocation, "createConversionExitAlias()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasConversionExitAlias(dtConversionExitAliasName))
        {
          String lMessage = "DtConversionExitAlias \"" + dtConversionExitAliasName + "\" already exists (ignoring case)";

          if (sLocation.beError()) {
            this.sCategoryMisc.errorT(sLocation, "createConversionExitAlias()", lMessage);
          }
          throw new CreateException(lMessage);
        }

        DtConversionExitAliasProxy lProxy = new DtConversionExitAliasProxy(this._mRoot, dtConversionExitAliasName, this);
        getConversionExitAliasesCollection().add(position, lProxy);
        getDtLogicalDictionaryState().getConversionExitAliasesCollection().add(position, (DtConversionExitAliasState)lProxy._createState());

        if (this._mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConversionExitAliases", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Returns null when there are no aliases. Otherwise the lookup is delegated to the collection's
   * get by name.
   */
  public DtConversionExitAlias getConversionExitAlias(String dtConversionExitAliasName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mConversionExitAliases == null) {
        return null;
      }
      return (DtConversionExitAlias)this.mConversionExitAliases.get(dtConversionExitAliasName);
    }
  }

  /**
   * Returns null when there are no aliases. Otherwise it delegates to the collection's positional
   * get, whose range rules apply.
   */
  public DtConversionExitAlias getConversionExitAlias(int position)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mConversionExitAliases == null) {
        return null;
      }
      return (DtConversionExitAlias)this.mConversionExitAliases.get(position);
    }
  }

  /**
   * Returns an empty array, never null, when there are no aliases.
   */
  public DtConversionExitAlias[] getConversionExitAliases()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mConversionExitAliases == null) {
        return new DtConversionExitAlias[0];
      }
      return (DtConversionExitAlias[])this.mConversionExitAliases.toArray(new DtConversionExitAlias[0]);
    }
  }

  /**
   * Creates the collection on demand, so any call leaves the field non-null even if nothing is
   * added afterwards.
   */
  MetamodelOrderedCollection getConversionExitAliasesCollection()
  {
    if (this.mConversionExitAliases == null) {
      this.mConversionExitAliases = new OrderedAggregationCollectionImpl(this, "ConversionExitAliases");
    }
    return this.mConversionExitAliases;
  }

  /**
   * Uses the same lookup as getConversionExitAlias(String). The create and paste paths rely on
   * this check for their duplicate tests.
   */
  public boolean hasConversionExitAlias(String dtConversionExitAliasName)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();
      return getConversionExitAlias(dtConversionExitAliasName) != null;
    }
  }

  public int getConversionExitAliasCount()
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mConversionExitAliases == null) {
        return 0;
      }
      return this.mConversionExitAliases.size();
    }
  }

  /**
   * An invalid proxy causes an IllegalObjectException. Otherwise the method returns -1 when there
   * are no aliases, or the collection's indexOf result.
   */
  public int getConversionExitAliasPosition(DtConversionExitAlias object)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }

      if (this.mConversionExitAliases == null) {
        return -1;
      }
      return this.mConversionExitAliases.indexOf(object);
    }
  }

  /**
   * Both positions must lie in 0..size-1. With three aliases, 0 to 2 are accepted, and toPosition
   * 3 throws before anything is prepared for modification. The moved proxy is captured first so
   * the event can name it, and both collections are moved identically.
   */
  public void moveConversionExitAlias(int fromPosition, int toPosition)
  {
    synchronized (this._mMetamodel) {
      _prepareForRead();

      if (this.mConversionExitAliases == null) {
        return;
      }

      if ((fromPosition < 0) || (fromPosition > this.mConversionExitAliases.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mConversionExitAliases
          .size() - 1));
      }

      if ((toPosition < 0) || (toPosition > this.mConversionExitAliases.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mConversionExitAliases
          .size() - 1));
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)this.mConversionExitAliases.get(fromPosition);

      _prepareForModify();

      this.mConversionExitAliases.move(fromPosition, toPosition);
      getDtLogicalDictionaryState().getConversionExitAliasesCollection().move(fromPosition, toPosition);

      _setDataState(DataState.MODIFIED);

      if (this._mRoot.isEventingEnabled())
        _notifySubObjectMoved("ConversionExitAliases", lProxy, fromPosition, toPosition);
    }
  }

  /**
   * After the superclass deletes the object, it is also removed from the owning dictionary root's
   * list of logical dictionaries.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    ((DtDictionaryRootImpl)this._mRoot)._removeLogicalDictionary(this);
  }

  /**
   * Removes an alias from both collections, restoring the null or freed state when empty, and
   * fires the delete event. A child that is not contained changes nothing, though the object is
   * still prepared for modification.
   */
  void _removeConversionExitAlias(DtConversionExitAliasProxy child)
  {
    _prepareForModify();

    if ((this.mConversionExitAliases != null) && (this.mConversionExitAliases.contains(child)))
    {
      this.mConversionExitAliases.remove(child);
      if (this.mConversionExitAliases.isEmpty()) {
        this.mConversionExitAliases = null;
      }
      getDtLogicalDictionaryState().getConversionExitAliasesCollection().remove((DtConversionExitAliasState)child._getState());

      if (getDtLogicalDictionaryState().getConversionExitAliasesCollection().isEmpty()) {
        getDtLogicalDictionaryState().freeConversionExitAliasesCollection();
      }

      if (this._mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ConversionExitAliases", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Compares inherited data and state, then, if children are included, compares the aliases
   * position by position. One side null and the other not means unequal. The same aliases in a
   * different order compare as unequal.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;
    DtLogicalDictionaryProxy lProxy = (DtLogicalDictionaryProxy)object;

    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      if ((this.mConversionExitAliases == null) && (lProxy.mConversionExitAliases != null) || (this.mConversionExitAliases != null) && (lProxy.mConversionExitAliases == null))
      {
        return false;
      }if ((this.mConversionExitAliases != null) && (lProxy.mConversionExitAliases != null)) {
        if (this.mConversionExitAliases.size() != lProxy.mConversionExitAliases.size()) {
          return false;
        }
        for (int i = 0; i < this.mConversionExitAliases.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mConversionExitAliases.get(i);
          if ((lAggregatedProxy == null) || 
            (!((DevelopmentObjectProxy)this.mConversionExitAliases.get(i))._isEqualTo(lAggregatedProxy, compareService, false))) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Records differences in the compare service instead of returning a result. Alias deltas are
   * computed only when children are included.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    DtLogicalDictionaryProxy lProxy = (DtLogicalDictionaryProxy)object;
    super._compareTo(object, compareService, isRootObject);
    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren())
    {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "ConversionExitAliases", this.mConversionExitAliases, lProxy.mConversionExitAliases);
    }
  }

  /**
   * Sorts the proxies with the comparator, then reorders the state collection to match. Without
   * aliases it returns before marking anything modified.
   */
  public void sortConversionExitAliases(Comparator comparator) {
    synchronized (this._mMetamodel) {
      _prepareForModify();

      if (this.mConversionExitAliases == null) {
        return;
      }
      this.mConversionExitAliases.sort(comparator);

      // rebuild the state collection in the new proxy order
      OrderedStateCollection osc = getDtLogicalDictionaryState().getConversionExitAliasesCollection();
      // States are keyed by their exact name. For proxies sorted as B then A, the collection is
      // refilled with B's state, then A's.
      HashMap map = new HashMap();

      Iterator it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }

      osc.clear();

      Iterator it1 = this.mConversionExitAliases.iterator();
      while (it1.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it1.next();
        osc.add((DevelopmentObjectState)map.get(proxy.getName()));
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Casts the shared state field. It is only valid once a DtLogicalDictionaryState has been
   * created or injected.
   */
  private DtLogicalDictionaryState getDtLogicalDictionaryState() {
    return (DtLogicalDictionaryState)this._mState;
  }

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static and shared by all instances. The holder class builds it on first access to
   * MetaClassHolder.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    return "DtLogicalDictionary";
  }

  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (this._mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * A HOLLOW object prints only its header, since the property getters below call _prepareForRead.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("DtLogicalDictionary[" + _getDataState() + "," + "MDO" + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    if (_getDataState() == DataState.HOLLOW) {
      return lText.toString();
    }
    lText.append(" ->logicalSystemName: " + getLogicalSystemName() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->providerFactoryName: " + getProviderFactoryName() + System.getProperty("line.separator"));
    return lText.toString();
  }

  // lazily builds the meta class describing properties and relations of this type
  private static class MetaClassHolder
  {
    /**
     * Assigned once in the static block below.
     */
    static DtDictionaryMetaClass metaClass = null;

    static {
      // Describes the two properties also handled by this class's getters and setters, each as a
      // row of strings read by DtDictionaryMetaClass.
      String[][] lProperties = { { "logicalSystemName", "String", "String", "", "255", "false" }, { "providerFactoryName", "String", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      // The single outgoing aggregation row carries the relation name "ConversionExitAliases" and
      // role "ConversionExitAlias" used throughout this class.
      String[][] lOutgoingAggregations = { { "ConversionExitAliases", "ConversionExitAlias", "multiple", "DtConversionExitAlias", "true", "", "normal", "" } };

      // This type is aggregated by DtDictionary and referenced by DtDataType.
      String[][] lIncomingAggregations = { { "DtDictionary", "LogicalDictionaries" } };

      String[][] lAssociations = new String[0][];

      String[][] lIncomingAssociations = { { "DtDataType", "LogicalDictionary" } };

      String[] lSubClasses = new String[0];

      // Builds the meta class from the tables above, with no subclasses and no overridden defaults
      // or outgoing associations.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary", "CommonDevelopmentObject", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "dtlogicalddic", "");
    }
  }
}
