/*
 * Proxy for one simple data type in a dictionary model. The type's own properties live in a
 * DtSimpleTypeState, and the proxy manages six kinds of aggregated children: a database property,
 * an external representation, any number of hints, a schema type, technical info and texts. It
 * also holds a BaseType reference to another simple type. Each child exists both as a proxy field
 * here and as a child state inside the state object, and the create, add, remove, paste and inject
 * paths keep the two sides in step. Property and child accessors call _prepareForRead or
 * _prepareForModify under a lock on the metamodel. Loading reconciles existing child proxies with
 * freshly read states, while saving, commit, rollback and reference resolution go to the
 * filesystem service, the object cache manager and the reference manager.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtExternalRepresentation;
import com.sap.ide.metamodel.dictionary.datatype.DtHint;
import com.sap.ide.metamodel.dictionary.datatype.DtSchemaType;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalInfo;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Besides the scalar-type behaviour inherited from DtScalarTypeProxy, it carries the main-object
 * side: package and derived keys, file path, text pool, load and save timestamps, commit and
 * rollback, observers of the whole object, and a cache of child proxies by path.
 */
class DtSimpleTypeProxy
  extends DtScalarTypeProxy
  implements DtSimpleType, CoreMainDevelopmentObject
{
  /**
   * Logging location for the error and security messages written by this class before it throws.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSimpleTypeProxy");
  /**
   * Proxy of the single DbProperty child, or null when the state has none; the other single-child
   * fields below follow the same rule, each mirroring the matching child state inside
   * DtSimpleTypeState.
   */
  private DtDbPropertyProxy mDbProperty = null;
  private DtExternalRepresentationProxy mExternalRepresentation = null;
  /**
   * Proxies of the Hint children. The collection is created lazily by getHintsCollection and set
   * back to null whenever the last hint is removed, so a null field means there are no hints; the
   * state's hint collection is freed at the same moments.
   */
  private AggregationCollectionImpl mHints = null;
  private DtSchemaTypeProxy mSchemaType = null;
  private DtTechnicalInfoProxy mTechnicalInfo = null;
  private DtTextObjectProxy mTexts = null;
  /**
   * Package as given at construction or by setPackage; _mPackageToLower and _mMdoKey are derived
   * from it lazily and reset to null by setPackage so they are recomputed on next use.
   */
  protected String _mPackage;
  protected String _mPackageToLower;
  protected String _mMdoKey;
  /**
   * Created lazily by getTextPool, or during clipboard injection when a language state for this
   * object is supplied.
   */
  protected TextPoolProxy _mTextPool = null;
  /**
   * Cached result of the path lookup in getAbsolutePath; setAbsolutePath and _unrefactor overwrite
   * it directly.
   */
  protected MDOPath _mAbsolutePath = null;
  protected SourcePathIdentifier _mSourcePathIdentifier = null;
  
  /**
   * Stays -1 until _load or _save records the file's modification time reported by the filesystem
   * service.
   */
  private long _mLastModified = -1;
  
  /**
   * Only changed through setLastSynced; this class itself never sets it.
   */
  private long _mLastSynced = -1;
  
  /**
   * Child proxies keyed by object path, for example "DbProperty" or "Hint:Len" after a top-level
   * load. _injectState empties it through cacheInvalidate and then re-fills the MDO's cache
   * through cachePut, so after a load it holds only proxies of the latest state.
   */
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap();
  
  /**
   * Holds the metaclass description in a nested class, so the static block runs only when
   * _getMetaClass first reads the field; the JVM's class initialization builds the tables once
   * even if several threads reach it at the same time.
   */
  private static class MetaClassHolder
  {
    static DtDictionaryMetaClass metaClass = null;
    static
    {
      // One row per property. The first column is the property name, which is also the name the
      // setters below use in their change notifications.
      String[][] lProperties = { { "baseTypeName", "String", "String", "", "255", "false" }, { "baseTypePrefix", "String", "String", "", "255", "false" }, { "builtInType", "String", "String", "", "255", "false" }, { "isValid", "Boolean", "boolean", "", "255", "false" }, { "typeName", "String", "String", "", "255", "false" }, { "typeNamePrefix", "String", "String", "", "255", "false" } };
      String[][] lOverriddenDefaultValues = new String[0][];
      // One row per outgoing aggregation. The first column is the relation name that
      // getRelationVariable, getRelationCollection, the notifications and the compare methods
      // match on; only Hints is marked multiple, matching the one collection-valued child.
      String[][] lOutgoingAggregations = { { "DbProperty", "DbProperty", "single", "DtDbProperty", "false", "SimpleType", "normal", "SimpleType" }, { "ExternalRepresentation", "ExternalRepresentation", "single", "DtExternalRepresentation", "false", "SimpleType", "normal", "SimpleType" }, { "Hints", "Hint", "multiple", "DtHint", "false", "SimpleType", "normal", "SimpleType" }, { "SchemaType", "SchemaType", "single", "DtSchemaType", "false", "SimpleType", "normal", "SimpleType" }, { "TechnicalInfo", "TechnicalInfo", "single", "DtTechnicalInfo", "false", "SimpleType", "normal", "SimpleType" }, { "Texts", "Texts", "single", "DtTextObject", "false", "SimpleType", "normal", "SimpleType" } };
      // Records that simple types are themselves aggregated by a DtDictionary under the
      // SimpleTypes relation.
      String[][] lIncomingAggregations = { { "DtDictionary", "SimpleTypes" } };
      // BaseType is the only association, a single-valued link to another DtSimpleType; the
      // incoming row records that simple types can also be the target of BaseType.
      String[][] lAssociations = { { "BaseType", "BaseType", "single", "DtSimpleType", "false", "normal", "", "false" } };
      String[][] lIncomingAssociations = { { "DtSimpleType", "BaseType" } };
      String[] lSubClasses = new String[0];
      

      // Registered under the interface's qualified name with DtScalarType as its superclass name
      // and no subclasses.
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSimpleType", "DtScalarType", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "dtsimpletype", "");
    }
  }
  
  /**
   * Returns the proxy behind a single-valued relation by name, letting the superclass answer
   * first. Hints is not handled here and falls through to null because it is collection-valued.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation)
  {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }
    if (relation.getName().equals("DbProperty")) {
      return mDbProperty;
    }
    if (relation.getName().equals("ExternalRepresentation")) {
      return mExternalRepresentation;
    }
    if (relation.getName().equals("SchemaType")) {
      return mSchemaType;
    }
    if (relation.getName().equals("TechnicalInfo")) {
      return mTechnicalInfo;
    }
    if (relation.getName().equals("Texts")) {
      return mTexts;
    }
    if (relation.getName().equals("BaseType"))
    {
      // getBaseType runs before the state's reference is read because it can swap a reference
      // whose target is gone for an unresolvable one. The check below then sees that swap and
      // returns an UnresolvableObjectProxy wrapping it instead of a bare null.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getBaseType();
      
      ReferenceManager.Reference lReference = getDtSimpleTypeState().getBaseType();
      if ((lReference != null) && ((lReference instanceof ReferenceManager.UnresolvableReference))) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }
    return null;
  }
  

  /**
   * Only Hints is collection-valued at this level. When hints exist they are returned as a clone
   * of the proxy collection rather than the live field; for any other relation, no hints or a
   * failed clone, the result is the superclass's answer, which is null at that point.
   */
  public MetamodelCollection getRelationCollection(Relation relation)
  {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    if ((relation.getName().equals("Hints")) && (mHints != null)) {
      try
      {
        return (MetamodelCollection)mHints.clone();

      }
      catch (CloneNotSupportedException ex)
      {

        return lProxyCollection;
      }
    }
    return lProxyCollection;
  }
  



  /**
   * Performs no initialization: root, name, package and aggregation key stay unset and the object
   * is not registered with the cache manager.
   */
  protected DtSimpleTypeProxy() {}
  



  /**
   * Creates a HOLLOW proxy for which only the name and package are known and no state exists yet.
   * The aggregation key is computed only after name and package are assigned, and _unrefactor
   * recomputes it whenever they change.
   */
  public DtSimpleTypeProxy(RootImpl root, String dtSimpleTypePackage, String dtSimpleTypeName)
  {
    _initialize(root);
    
    _mName = dtSimpleTypeName;
    _mPackage = dtSimpleTypePackage;
    
    _mObjectCacheManager.registerMDOInstance(this);
    
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }
  
  /**
   * Constant type tag for simple types, used where the generic development-object code needs to
   * tell object kinds apart.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum()
  {
    return DtDictionaryDevelopmentObjectEnum.DTSIMPLETYPE;
  }
  
  /**
   * Only dictionary visitors receive a callback; any other visitor is silently ignored.
   */
  public void accept(MetamodelVisitor visitor)
  {
    if ((visitor instanceof DtDictionaryVisitor)) {
      ((DtDictionaryVisitor)visitor).visitDtSimpleType(this);
    }
  }
  
  /**
   * Builds an empty state for a brand-new simple type and marks the proxy NEW. The state is
   * stamped with the proxy's name and package, the metamodel's current language as master
   * language, and the version that the root MDO's enum reports as current.
   */
  protected DevelopmentObjectState _createState()
  {
    _mState = new DtSimpleTypeState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    ((DtSimpleTypeState)_mState).setPackage(_mPackage);
    ((DtSimpleTypeState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
    
    RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
    ((DtSimpleTypeState)_mState).setVersion(enumeration.getCurrentVersion());
    
    return _mState;
  }
  
  /**
   * Collects the superclass's children followed by this type's own in a fixed order: DbProperty,
   * ExternalRepresentation, every hint, SchemaType, TechnicalInfo, Texts. Absent children are
   * skipped, and the includeMDOs flag is only passed on to the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mDbProperty != null) {
      lResult.add(mDbProperty);
    }
    if (mExternalRepresentation != null) {
      lResult.add(mExternalRepresentation);
    }
    if (mHints != null) {
      lResult.addAll(mHints);
    }
    if (mSchemaType != null) {
      lResult.add(mSchemaType);
    }
    if (mTechnicalInfo != null) {
      lResult.add(mTechnicalInfo);
    }
    if (mTexts != null) {
      lResult.add(mTexts);
    }
    return lResult;
  }
  
  /**
   * The cast throws ClassCastException if this proxy was built with a root that is not a
   * dictionary root.
   */
  public DtDictionaryRoot getDictionary()
  {
    return (DtDictionaryRoot)_mRoot;
  }
  
  /**
   * Names the role through which child is held, or returns "" if it is not a child here. Children
   * are matched by identity, not equality. Single-valued roles carry the suffix {1} while hints
   * use plain "Hint"; _addChildObject and _removeChildObject dispatch on exactly these strings, so
   * the three methods must stay in agreement.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    _prepareForRead();
    
    // A non-empty answer from the superclass wins, so inherited roles take precedence over the
    // ones tested below.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    if (mDbProperty == child) {
      return "DbProperty{1}";
    }
    if (mExternalRepresentation == child) {
      return "ExternalRepresentation{1}";
    }
    if ((mHints != null) && (mHints.contains(child))) {
      return "Hint";
    }
    if (mSchemaType == child) {
      return "SchemaType{1}";
    }
    if (mTechnicalInfo == child) {
      return "TechnicalInfo{1}";
    }
    if (mTexts == child) {
      return "Texts{1}";
    }
    return "";
  }
  
  /**
   * Replaces the state with one read from storage and reconciles each child proxy with the new
   * child states, reusing proxies where names still match so existing references to them stay
   * valid. parentPath is null for a top-level load, which makes child paths relative
   * ("DbProperty", "Hint:Len"); a parentPath of "T" gives "T/DbProperty" and "T/Hint:Len". Each
   * kept or new proxy is put into the MDO's cache before its own state is injected.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The cache is cleared first because every surviving child is put back below under its path;
    // otherwise entries for children that disappeared from storage would remain.
    cacheInvalidate();
    
    // The new state must be in place before the superclass call and the getDtSimpleTypeState calls
    // below, all of which read _mState.
    _mState = state;
    

    super._injectState(parentPath, state);
    
    MetamodelCollection stateCollection = null;
    
    // Single-child reconciliation, repeated below for each other single child. An existing proxy
    // is kept when the new state has a child of the same name, ignoring case; otherwise it is
    // deleted and replaced by a fresh proxy for the new child state, or by null if there is none.
    if (mDbProperty != null)
    {
      Object lObject = getDtSimpleTypeState().getDbProperty();
      if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDbProperty.getName()))) {
        // Only a proxy that has left the HOLLOW state goes through _deleteInternal; a HOLLOW one
        // is simply dropped when the field is reassigned.
        if (mDbProperty._getDataState() != DataState.HOLLOW) {
          mDbProperty._deleteInternal();
        }
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mDbProperty = new DtDbPropertyProxy(_mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/DbProperty" : "DbProperty";
          

          _getMDO().cachePut(childPath, mDbProperty);
          

          mDbProperty._injectState(childPath, lState);
        }
        else {
          mDbProperty = null;
        }
      }
      else
      {
        // Same name: the existing proxy is kept and receives the new child state, so callers
        // holding this proxy see the reloaded data.
        if ((lObject instanceof DevelopmentObjectState))
        {

          String childPath = parentPath != null ? parentPath + "/DbProperty" : "DbProperty";
          

          _getMDO().cachePut(childPath, mDbProperty);
          

          mDbProperty._injectState(childPath, (DevelopmentObjectState)lObject); }
      }
    } else {
      // No proxy yet: one is created only if the loaded state contains this child.
      if (getDtSimpleTypeState().getDbProperty() != null)
      {
        Object lObject = getDtSimpleTypeState().getDbProperty();
        



        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mDbProperty = new DtDbPropertyProxy(_mRoot, lState.getName(), this);
        

        String childPath = parentPath != null ? parentPath + "/DbProperty" : "DbProperty";
        

        _getMDO().cachePut(childPath, mDbProperty);
        

        mDbProperty._injectState(childPath, lState);
      }
    }
    // ExternalRepresentation is reconciled by the same rules, under the path segment
    // "ExternalRepresentation".
    if (mExternalRepresentation != null)
    {
      Object lObject = getDtSimpleTypeState().getExternalRepresentation();
      if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mExternalRepresentation.getName()))) {
        if (mExternalRepresentation._getDataState() != DataState.HOLLOW) {
          mExternalRepresentation._deleteInternal();
        }
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mExternalRepresentation = new DtExternalRepresentationProxy(_mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/ExternalRepresentation" : "ExternalRepresentation";
          

          _getMDO().cachePut(childPath, mExternalRepresentation);
          

          mExternalRepresentation._injectState(childPath, lState);
        }
        else {
          mExternalRepresentation = null;
        }
      }
      else
      {
        if ((lObject instanceof DevelopmentObjectState))
        {

          String childPath = parentPath != null ? parentPath + "/ExternalRepresentation" : "ExternalRepresentation";
          

          _getMDO().cachePut(childPath, mExternalRepresentation);
          

          mExternalRepresentation._injectState(childPath, (DevelopmentObjectState)lObject); }
      }
    } else {
      if (getDtSimpleTypeState().getExternalRepresentation() != null)
      {
        Object lObject = getDtSimpleTypeState().getExternalRepresentation();
        



        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mExternalRepresentation = new DtExternalRepresentationProxy(_mRoot, lState.getName(), this);
        

        String childPath = parentPath != null ? parentPath + "/ExternalRepresentation" : "ExternalRepresentation";
        

        _getMDO().cachePut(childPath, mExternalRepresentation);
        

        mExternalRepresentation._injectState(childPath, lState);
      }
    }
    // Hints are reconciled by name across a collection. A snapshot of the current proxies is
    // taken, every proxy matched by the new state is removed from the snapshot, and whatever
    // remains afterwards is deleted by the loop further down. New proxies are added to mHints
    // after the snapshot, so they can never be deleted by it.
    AggregationCollectionImpl lPreviousHints = null;
    if (mHints != null) {
      try {
        lPreviousHints = (AggregationCollectionImpl)mHints.clone();
      }
      catch (CloneNotSupportedException ex) {}
    }
    // The state's collection is cloned before iterating, so the loop runs over a fixed copy. When
    // the new state has no hints at all, mHints is cleared while the snapshot still holds every
    // old proxy, so all of them are deleted below.
    if (getDtSimpleTypeState().hasHint())
    {
      try {
        stateCollection = (MetamodelCollection)getDtSimpleTypeState().getHintsCollection().clone();
      }
      catch (CloneNotSupportedException ex) {}
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {

        DtHintState lState = (DtHintState)it.next();
        


        // An existing proxy is looked up by the hint's lower-cased name. A match is reused and
        // taken out of the deletion snapshot; a miss gets a new proxy added through
        // getHintsCollection, which creates mHints if it was null.
        DtHintProxy lProxy = null;
        if (mHints != null) {
          lProxy = (DtHintProxy)mHints.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new DtHintProxy(_mRoot, lState.getName(), this);
          getHintsCollection().add(lProxy);

        }
        else
        {
          lPreviousHints.remove(lProxy);
        }
        
        // Unlike single children, hint paths include the hint's name, so each hint gets its own
        // cache entry.
        String childPath = parentPath != null ? parentPath + "/Hint:" + lState.getName() : "Hint:" + lState.getName();
        

        _getMDO().cachePut(childPath, lProxy);
        

        lProxy._injectState(childPath, lState);
      }
    }
    else { mHints = null; }
    // hints that are no longer part of the new state are deleted
    if (lPreviousHints != null)
    {
      Iterator it = lPreviousHints.iterator();
      while (it.hasNext())
      {
        DtHintProxy proxy = (DtHintProxy)it.next();
        // As with single children, stale hints still in the HOLLOW state are dropped without
        // _deleteInternal.
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    // SchemaType is reconciled by the same rules, under the path segment "SchemaType".
    if (mSchemaType != null)
    {
      Object lObject = getDtSimpleTypeState().getSchemaType();
      if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSchemaType.getName()))) {
        if (mSchemaType._getDataState() != DataState.HOLLOW) {
          mSchemaType._deleteInternal();
        }
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mSchemaType = new DtSchemaTypeProxy(_mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/SchemaType" : "SchemaType";
          

          _getMDO().cachePut(childPath, mSchemaType);
          

          mSchemaType._injectState(childPath, lState);
        }
        else {
          mSchemaType = null;
        }
      }
      else
      {
        if ((lObject instanceof DevelopmentObjectState))
        {

          String childPath = parentPath != null ? parentPath + "/SchemaType" : "SchemaType";
          

          _getMDO().cachePut(childPath, mSchemaType);
          

          mSchemaType._injectState(childPath, (DevelopmentObjectState)lObject); }
      }
    } else {
      if (getDtSimpleTypeState().getSchemaType() != null)
      {
        Object lObject = getDtSimpleTypeState().getSchemaType();
        



        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mSchemaType = new DtSchemaTypeProxy(_mRoot, lState.getName(), this);
        

        String childPath = parentPath != null ? parentPath + "/SchemaType" : "SchemaType";
        

        _getMDO().cachePut(childPath, mSchemaType);
        

        mSchemaType._injectState(childPath, lState);
      }
    }
    // TechnicalInfo is reconciled by the same rules, under the path segment "TechnicalInfo".
    if (mTechnicalInfo != null)
    {
      Object lObject = getDtSimpleTypeState().getTechnicalInfo();
      if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mTechnicalInfo.getName()))) {
        if (mTechnicalInfo._getDataState() != DataState.HOLLOW) {
          mTechnicalInfo._deleteInternal();
        }
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mTechnicalInfo = new DtTechnicalInfoProxy(_mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/TechnicalInfo" : "TechnicalInfo";
          

          _getMDO().cachePut(childPath, mTechnicalInfo);
          

          mTechnicalInfo._injectState(childPath, lState);
        }
        else {
          mTechnicalInfo = null;
        }
      }
      else
      {
        if ((lObject instanceof DevelopmentObjectState))
        {

          String childPath = parentPath != null ? parentPath + "/TechnicalInfo" : "TechnicalInfo";
          

          _getMDO().cachePut(childPath, mTechnicalInfo);
          

          mTechnicalInfo._injectState(childPath, (DevelopmentObjectState)lObject); }
      }
    } else {
      if (getDtSimpleTypeState().getTechnicalInfo() != null)
      {
        Object lObject = getDtSimpleTypeState().getTechnicalInfo();
        



        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mTechnicalInfo = new DtTechnicalInfoProxy(_mRoot, lState.getName(), this);
        

        String childPath = parentPath != null ? parentPath + "/TechnicalInfo" : "TechnicalInfo";
        

        _getMDO().cachePut(childPath, mTechnicalInfo);
        

        mTechnicalInfo._injectState(childPath, lState);
      }
    }
    // Texts is reconciled by the same rules, under the path segment "Texts".
    if (mTexts != null)
    {
      Object lObject = getDtSimpleTypeState().getTexts();
      if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mTexts.getName()))) {
        if (mTexts._getDataState() != DataState.HOLLOW) {
          mTexts._deleteInternal();
        }
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
          mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
          

          String childPath = parentPath != null ? parentPath + "/Texts" : "Texts";
          

          _getMDO().cachePut(childPath, mTexts);
          

          mTexts._injectState(childPath, lState);
        }
        else {
          mTexts = null;
        }
      }
      else
      {
        if ((lObject instanceof DevelopmentObjectState))
        {

          String childPath = parentPath != null ? parentPath + "/Texts" : "Texts";
          

          _getMDO().cachePut(childPath, mTexts);
          

          mTexts._injectState(childPath, (DevelopmentObjectState)lObject); }
      }
    } else {
      if (getDtSimpleTypeState().getTexts() != null)
      {
        Object lObject = getDtSimpleTypeState().getTexts();
        



        DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
        mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
        

        String childPath = parentPath != null ? parentPath + "/Texts" : "Texts";
        

        _getMDO().cachePut(childPath, mTexts);
        

        mTexts._injectState(childPath, lState);
      }
    }
    // Set only after all children have been reconciled, marking the in-memory object as matching
    // what was loaded.
    _setDataState(DataState.SYNCED);
  }
  
  /**
   * Builds the proxy tree for a pasted copy. It takes over state as-is, attaches a text pool when
   * languageStates holds one for this state, then creates a brand-new proxy for each child present
   * in the state and recurses into it with the same maps. Unlike _injectState, no existing proxies
   * are reused and nothing goes into the children cache; the object ends NEW, so it needs a
   * commit.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    _mState = state;
    
    // languageStates is keyed by the state object itself, so a lookup only succeeds for the very
    // instance the caller stored.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {

      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      

      // Removing the entry marks the language state as consumed, so the maps passed on to the
      // superclass and the children no longer contain it.
      languageStates.remove(state);
    }
    
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    


    Vector lVector = null;
    
    // Each child state present gets a new proxy, whose own clipboard injection recurses with the
    // same maps and source path identifier.
    if (getDtSimpleTypeState().getDbProperty() != null)
    {
      Object lObject = getDtSimpleTypeState().getDbProperty();
      

      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mDbProperty = new DtDbPropertyProxy(_mRoot, lState.getName(), this);
      

      mDbProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    if (getDtSimpleTypeState().getExternalRepresentation() != null)
    {
      Object lObject = getDtSimpleTypeState().getExternalRepresentation();
      

      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mExternalRepresentation = new DtExternalRepresentationProxy(_mRoot, lState.getName(), this);
      

      mExternalRepresentation._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    // Hint proxies are added through getHintsCollection, which creates mHints on the first one.
    if (getDtSimpleTypeState().hasHint())
    {
      Iterator it = getDtSimpleTypeState().getHintsCollection().iterator();
      while (it.hasNext())
      {

        DtHintState lState = (DtHintState)it.next();
        


        DtHintProxy lProxy = new DtHintProxy(_mRoot, lState.getName(), this);
        getHintsCollection().add(lProxy);
        

        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    if (getDtSimpleTypeState().getSchemaType() != null)
    {
      Object lObject = getDtSimpleTypeState().getSchemaType();
      

      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mSchemaType = new DtSchemaTypeProxy(_mRoot, lState.getName(), this);
      

      mSchemaType._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    if (getDtSimpleTypeState().getTechnicalInfo() != null)
    {
      Object lObject = getDtSimpleTypeState().getTechnicalInfo();
      

      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mTechnicalInfo = new DtTechnicalInfoProxy(_mRoot, lState.getName(), this);
      

      mTechnicalInfo._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    if (getDtSimpleTypeState().getTexts() != null)
    {
      Object lObject = getDtSimpleTypeState().getTexts();
      

      DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
      mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
      

      mTexts._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
    }
    
    _setDataState(DataState.NEW);
  }
  



  /**
   * Pastes copied child states into this object. A non-null aggregation that is not one of this
   * metaclass's own sends the whole call to the superclass. Otherwise states are taken from
   * objectStatesOrdered in order; each whose exact class is one of the six child state classes is
   * attached here and removed from the list, and the rest go to the superclass afterwards. Returns
   * the created proxies, this class's first.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure to enter modify mode is reported as CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    
    ArrayList lResult = new ArrayList();
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    

    boolean lModified = false;
    
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      
      // Exact class comparison, not instanceof, so a subclass of a child state class is not
      // handled here and is left for the superclass.
      if (lState.getClass() == DtDbPropertyState.class)
      {
        // A single-valued child can be pasted only when none exists. The exception is thrown
        // before anything changes for this state, but children pasted earlier in the same call
        // stay attached.
        if (hasDbProperty())
        {
          String lMessage = "\"DbProperty\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        // The proxy and the state are linked to this object before the child's own clipboard
        // injection runs. If that injection throws, the new proxy is deleted through
        // _deleteInternal and the exception is rethrown.
        DtDbPropertyProxy lProxy = new DtDbPropertyProxy(_mRoot, lState.getName(), this);
        mDbProperty = lProxy;
        getDtSimpleTypeState().setDbProperty((DtDbPropertyState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the handled state from the caller's list is what keeps it from also being
        // passed to the superclass below.
        it.remove();
        // Notifications go out only after a successful injection: first this object's
        // sub-object-created event, then the child's own created event.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("DbProperty", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        
        continue;
      }
      if (lState.getClass() == DtExternalRepresentationState.class)
      {
        if (hasExternalRepresentation())
        {
          String lMessage = "\"ExternalRepresentation\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        DtExternalRepresentationProxy lProxy = new DtExternalRepresentationProxy(_mRoot, lState.getName(), this);
        mExternalRepresentation = lProxy;
        getDtSimpleTypeState().setExternalRepresentation((DtExternalRepresentationState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ExternalRepresentation", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        
        continue;
      }
      if (lState.getClass() == DtHintState.class)
      {
        // Hints are multi-valued, so the duplicate check is by name through hasHint, which in turn
        // uses getHint on the hint collection.
        if (hasHint(lState.getName()))
        {
          String lMessage = "DtHint \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        DtHintProxy lProxy = new DtHintProxy(_mRoot, lState.getName(), this);
        getHintsCollection().add(lProxy);
        // Both sides receive the entry: the proxy goes into mHints and the state into the state's
        // hint collection.
        getDtSimpleTypeState().getHintsCollection().add((DtHintState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Hints", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        
        continue;
      }
      if (lState.getClass() == DtSchemaTypeState.class)
      {
        if (hasSchemaType())
        {
          String lMessage = "\"SchemaType\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        DtSchemaTypeProxy lProxy = new DtSchemaTypeProxy(_mRoot, lState.getName(), this);
        mSchemaType = lProxy;
        getDtSimpleTypeState().setSchemaType((DtSchemaTypeState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("SchemaType", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        
        continue;
      }
      if (lState.getClass() == DtTechnicalInfoState.class)
      {
        if (hasTechnicalInfo())
        {
          String lMessage = "\"TechnicalInfo\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        DtTechnicalInfoProxy lProxy = new DtTechnicalInfoProxy(_mRoot, lState.getName(), this);
        mTechnicalInfo = lProxy;
        getDtSimpleTypeState().setTechnicalInfo((DtTechnicalInfoState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("TechnicalInfo", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
        
        continue;
      }
      if (lState.getClass() == DtTextObjectState.class)
      {
        if (hasTexts())
        {
          String lMessage = "\"Texts\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        


        DtTextObjectProxy lProxy = new DtTextObjectProxy(_mRoot, lState.getName(), this);
        mTexts = lProxy;
        getDtSimpleTypeState().setTexts((DtTextObjectState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Texts", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    
    // MODIFIED is set once for the whole batch, and only when at least one child was attached
    // here.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    // States whose classes matched none of the six are passed to the superclass with the same
    // maps; its proxies are appended after this class's.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    
    return lResult;
  }
  
  /**
   * Called after a child changed its name or path. Only hints need work here because they are the
   * one child kind held in keyed collections, so both the proxy collection and the state
   * collection re-key the child; single children are held in plain fields.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    
    if ((mHints != null) && (mHints.contains(childObject)))
    {
      _prepareForModify();
      mHints.updateKey(childObject);
      getDtSimpleTypeState().getHintsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }
  
  /**
   * Detaches a child by a role name as produced by _getAggregatedViaRole, clearing both the proxy
   * side and the state side. An unknown role changes nothing here beyond what the superclass does,
   * yet the object is still marked MODIFIED.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    
    super._removeChildObject(object, roleName);
    if (roleName.equals("DbProperty{1}"))
    {
      mDbProperty = null;
      getDtSimpleTypeState().setDbProperty(null);
    }
    else if (roleName.equals("ExternalRepresentation{1}"))
    {
      mExternalRepresentation = null;
      getDtSimpleTypeState().setExternalRepresentation(null);
    }
    else if (roleName.equals("Hint"))
    {
      // For hints, each collection is dropped once it becomes empty, keeping the rule that a null
      // mHints means there are no hints.
      if (mHints != null)
      {
        mHints.remove(object);
        
        if (mHints.isEmpty()) {
          mHints = null;
        }
      }
      getDtSimpleTypeState().getHintsCollection().remove((DtHintState)object._getState());
      if (getDtSimpleTypeState().getHintsCollection().isEmpty()) {
        getDtSimpleTypeState().freeHintsCollection();
      }
    }
    else if (roleName.equals("SchemaType{1}"))
    {
      mSchemaType = null;
      getDtSimpleTypeState().setSchemaType(null);
    }
    else if (roleName.equals("TechnicalInfo{1}"))
    {
      mTechnicalInfo = null;
      getDtSimpleTypeState().setTechnicalInfo(null);
    }
    else if (roleName.equals("Texts{1}"))
    {
      mTexts = null;
      getDtSimpleTypeState().setTexts(null);
    }
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * Counterpart of _removeChildObject: attaches object under the given role and links its state
   * into this state. _unrefactor calls this on a previous parent with the role read from the
   * current one. The casts throw ClassCastException if role and object type disagree.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    

    super._addChildObject(object, roleName);
    if (roleName.equals("DbProperty{1}"))
    {
      mDbProperty = ((DtDbPropertyProxy)object);
      getDtSimpleTypeState().setDbProperty((DtDbPropertyState)mDbProperty._getState());
    }
    else if (roleName.equals("ExternalRepresentation{1}"))
    {
      mExternalRepresentation = ((DtExternalRepresentationProxy)object);
      getDtSimpleTypeState().setExternalRepresentation((DtExternalRepresentationState)mExternalRepresentation._getState());
    }
    else if (roleName.equals("Hint"))
    {
      // getHintsCollection creates mHints if this is the first hint.
      getHintsCollection().add(object);
      getDtSimpleTypeState().getHintsCollection().add((DtHintState)object._getState());
    }
    else if (roleName.equals("SchemaType{1}"))
    {
      mSchemaType = ((DtSchemaTypeProxy)object);
      getDtSimpleTypeState().setSchemaType((DtSchemaTypeState)mSchemaType._getState());
    }
    else if (roleName.equals("TechnicalInfo{1}"))
    {
      mTechnicalInfo = ((DtTechnicalInfoProxy)object);
      getDtSimpleTypeState().setTechnicalInfo((DtTechnicalInfoState)mTechnicalInfo._getState());
    }
    else if (roleName.equals("Texts{1}"))
    {
      mTexts = ((DtTextObjectProxy)object);
      getDtSimpleTypeState().setTexts((DtTextObjectState)mTexts._getState());
    }
    _setDataState(DataState.MODIFIED);
  }
  
  /**
   * A version equal to the current one is a no-op, with no MODIFIED state and no event. The change
   * event carries the old and new versions as strings.
   */
  public void setVersion(int version)
  {
    _prepareForModify();
    int oldVersion = getDtSimpleTypeState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getDtSimpleTypeState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }
  
  public int getVersion()
  {
    _prepareForRead();
    return getDtSimpleTypeState().getVersion();
  }
  
  /**
   * Unlike getVersion, these three read the state directly, with no _prepareForRead call.
   */
  public String _getMetamodelRelease()
  {
    return getDtSimpleTypeState()._getMetamodelRelease();
  }
  
  public String _getMetamodelVersion()
  {
    return getDtSimpleTypeState()._getMetamodelVersion();
  }
  
  public String _getMetamodelTimestamp()
  {
    return getDtSimpleTypeState()._getMetamodelTimestamp();
  }
  
  public MDOPath _getAbsolutePath()
  {
    return _mAbsolutePath;
  }
  
  /**
   * Overrides the cached path; getAbsolutePath then returns it without consulting the locator or
   * archive manager. Passing null makes the next getAbsolutePath call run the lookup again.
   */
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
   * Only a HOLLOW object is checked: if its file is missing it becomes INVALID. Loaded or new
   * objects are left alone whatever the file system says. getAbsolutePath may run the locator
   * lookup to find the file first.
   */
  public void _checkExistence()
  {
    if ((_getDataState() == DataState.HOLLOW) && (!_mFilesystemService.fileExists(getAbsolutePath()))) {
      _setDataState(DataState.INVALID);
    }
  }
  
  public String getPackage()
  {
    return _mPackage;
  }
  
  /**
   * Computed once with English locale rules, so the result does not depend on the default locale;
   * under a Turkish default locale a plain toLowerCase would turn "I" into a dotless i. Example:
   * "Com.Acme.Types" gives "com.acme.types".
   */
  public String getPackageToLower()
  {
    if (_mPackageToLower == null) {
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }
  
  /**
   * Built lazily from the lower-cased package, a dot and getNameToLower(); package "Com.Acme"
   * gives "com.acme." followed by the lowered name. setPackage clears this cache, and _unrefactor
   * calls setPackage after changing the name.
   */
  public String getMdoKey()
  {
    if (_mMdoKey == null) {
      _mMdoKey = (getPackageToLower() + "." + getNameToLower());
    }
    return _mMdoKey;
  }
  
  /**
   * Clears both derived caches so getPackageToLower and getMdoKey recompute, then writes the
   * package into the state, which must already exist.
   */
  public void setPackage(String newPackage)
  {
    _mPackage = newPackage;
    _mPackageToLower = null;
    _mMdoKey = null;
    getDtSimpleTypeState().setPackage(newPackage);
  }
  
  /**
   * A null or empty package yields the bare name; otherwise package and name are joined by a dot,
   * so "com.acme" and "Amount" give "com.acme.Amount".
   */
  public String getQualifiedName()
  {
    if ((_mPackage == null) || (_mPackage.length() <= 0)) {
      return _mName;
    }
    return _mPackage + "." + _mName;
  }
  
  /**
   * Reloads from storage under the metamodel lock. HOLLOW objects are skipped because nothing is
   * loaded yet to refresh, and NEW or CANCELLED ones are also left untouched.
   */
  public void _reload() throws LoadException
  {
    synchronized (_mMetamodel)
    {
      if ((_getDataState() == DataState.HOLLOW) || (_getDataState() == DataState.NEW) || (_getDataState() == DataState.CANCELLED)) {
        return;
      }
      _load();
    }
  }
  
  /**
   * Injects the stored state at top level, with a null parentPath so child cache paths are
   * relative, and then records the file's modification time. No lock is taken here; _reload takes
   * it before calling.
   */
  public void _load() throws LoadException
  {
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    

    setLastModified(_mFilesystemService.getLastModified(this));
  }
  
  /**
   * Writes the object through the filesystem service, records the new modification time and marks
   * every object returned by iterator(false, false, true) SYNCED. The marking runs only after
   * saveMDO returns, so a SaveException leaves the data states untouched by this method.
   */
  public void _save()
    throws SaveException
  {
    _prepareForSave();
    
    _mFilesystemService.saveMDO(this);
    

    setLastModified(_mFilesystemService.getLastModified(this));
    

    DevelopmentObjectProxy object;
    for (MetamodelIterator it = iterator(false, false, true); it.hasNext();) {
      object = (DevelopmentObjectProxy)it.next();
      object._setDataState(DataState.SYNCED);
    }
  }
  
  /**
   * Undoes a refactoring by restoring name, package and absolute path from historyEntry. In order,
   * it detaches from the current parent if the entry names a different one, clears the keys of the
   * iterated objects, restores the identity and recomputes the aggregation key. It then either
   * tells the unchanged parent, or the root when there is none, about the new key, or re-attaches
   * under the previous parent.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
  {
    // Captured before anything changes, because the parent's collections are currently keyed by
    // these old values.
    String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
    String lRoleName = null;
    
    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
    
    if (lPreviousParent != _mParent)
    {
      // The role is read before removal and reused for re-attaching, so this object returns under
      // the same role it held.
      lRoleName = _mParent._getAggregatedViaRole(this);
      
      _mParent._removeChildObject(this, lRoleName);
    }
    
    DevelopmentObjectProxy object;
    // Keys are cleared before name and package change, so each object computes its key again from
    // the restored identity.
    for (MetamodelIterator it = iterator(false, false, true); it.hasNext();) {
      object = (DevelopmentObjectProxy)it.next();
      object._clearKey();
    }
    _mName = historyEntry.getName();
    _mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    
    // The path is set directly, bypassing the locator lookup in getAbsolutePath.
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
    

    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Re-keying is needed only when the key changed under an unchanged parent; when the parent
    // changes, the removal and re-adding place this object under its new key.
    if ((!lOldAggregationKey.equals(_mAggregationKey)) && (lPreviousParent == _mParent)) {
      if (_mParent == null) {
        ((RootImpl)getRoot())._childObjectRefactored(this);
      } else {
        _mParent._childObjectRefactored(lOldReferenceString, this);
      }
    }
    if (lPreviousParent != _mParent)
    {
      lPreviousParent._addChildObject(this, lRoleName);
      _mParent = lPreviousParent;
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
   * The ticketless form is refused in secure mode with a SecurityException; otherwise it passes a
   * null ticket on, which the ticket check must then accept.
   */
  public CommitResult commitChanges()
    throws SaveException, DeleteException
  {
    if (_mMetamodel.isSecureModeEnabled())
    {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    
    return commitChanges(null);
  }
  
  /**
   * Commits through the object cache manager for the whole MDO. An invalid ticket raises
   * SecurityException before anything is written.
   */
  public CommitResult commitChanges(MetamodelTicket ticket)
    throws SaveException, DeleteException
  {
    if (!_mMetamodel.isTicketValid(ticket))
    {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
      }
      
      throw new SecurityException(exceptionMessage(message));
    }
    
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }
  
  /**
   * Same secure-mode rule as commitChanges(): without a ticket, rollback is only possible outside
   * secure mode.
   */
  public RollbackResult rollbackChanges()
    throws LoadException
  {
    if (_mMetamodel.isSecureModeEnabled())
    {
      String message = "operation not allowed in secure mode";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
      }
      throw new SecurityException(exceptionMessage(message));
    }
    
    return rollbackChanges(null);
  }
  
  /**
   * Rolls back through the object cache manager once the ticket passes the metamodel's check; an
   * invalid ticket raises SecurityException first.
   */
  public RollbackResult rollbackChanges(MetamodelTicket ticket)
    throws LoadException
  {
    if (!_mMetamodel.isTicketValid(ticket))
    {
      String message = "invalid ticket for this operation";
      if (sLocation.beError()) {
        sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
      }
      
      throw new SecurityException(exceptionMessage(message));
    }
    
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }
  
  /**
   * Returns the text pool, creating and registering it on first use in the object's master
   * language. A HOLLOW object is read first so the master language comes from the loaded state.
   * The last constructor argument is false only for a NEW object.
   */
  public TextPool getTextPool()
  {
    synchronized (_mMetamodel)
    {
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }
      if (_mTextPool == null)
      {
        _mTextPool = new TextPoolProxy(this, getDtSimpleTypeState().getMasterLanguage(), _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }
  
  /**
   * Reads under the lock after _prepareForRead; the value is the one stamped by _createState or
   * loaded from storage.
   */
  public String getMasterLanguage()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getMasterLanguage();
    }
  }
  
  /**
   * Registers with a fixed mask of 65535 instead of a caller-chosen one; the two-argument form
   * below takes the mask explicitly.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer)
  {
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
   * True for any pending change: a NEW, MODIFIED, DELETED or CANCELLED state, or an edited text
   * pool even when the object itself is SYNCED. HOLLOW, SYNCED and INVALID objects without text
   * edits need no commit.
   */
  public boolean needsCommit()
  {
    DataState state = _getDataState();
    return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED) || ((_mTextPool != null) && (_mTextPool.isModified()));
  }
  


  /**
   * Returns null for a path that was never cached or was dropped by cacheInvalidate.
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
   * Resolves the file path once and caches it under the metamodel lock. The MDO locator is asked
   * first, and the archive manager only if the locator returned null or threw. Exceptions from
   * either are logged, not thrown; if both fail, null is returned and the lookup runs again on the
   * next call because nothing was cached.
   */
  public String getAbsolutePath()
  {
    String method = "getAbsolutePath()";
    synchronized (_mMetamodel)
    {
      if (_mAbsolutePath == null)
      {
        try
        {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTSIMPLETYPE);
        }
        catch (Throwable t)
        {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        


        if (_mAbsolutePath == null) {
          try
          {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTSIMPLETYPE);
          }
          catch (Throwable t)
          {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "ArchiveManager threw exception: ");
          }
        }
      }
      return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }
  
  /**
   * Same enum constant as getAbsolutePath passes to the locator and archive manager.
   */
  public MDOEnum _getType()
  {
    return DtDictionaryMDOEnum.DTSIMPLETYPE;
  }
  
  /**
   * Null-safe change check shared by the string setters below: null to null and equal strings
   * return early, with no MODIFIED state and no event. Anything else is a change, including null
   * to an empty string.
   */
  public void setBaseTypeName(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getDtSimpleTypeState().getBaseTypeName();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getDtSimpleTypeState().setBaseTypeName(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("baseTypeName", lOldValue, value);
      }
    }
  }
  
  /**
   * Like every property getter here, it reads the state under the metamodel lock after
   * _prepareForRead.
   */
  public String getBaseTypeName()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getBaseTypeName();
    }
  }
  
  public void setBaseTypePrefix(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getDtSimpleTypeState().getBaseTypePrefix();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getDtSimpleTypeState().setBaseTypePrefix(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("baseTypePrefix", lOldValue, value);
      }
    }
  }
  
  public String getBaseTypePrefix()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getBaseTypePrefix();
    }
  }
  
  public void setBuiltInType(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getDtSimpleTypeState().getBuiltInType();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getDtSimpleTypeState().setBuiltInType(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("builtInType", lOldValue, value);
      }
    }
  }
  
  public String getBuiltInType()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getBuiltInType();
    }
  }
  
  /**
   * Booleans are compared through their string forms, and those strings ("true", "false") also
   * become the event's old and new values.
   */
  public void setIsValid(boolean value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = String.valueOf(getDtSimpleTypeState().getIsValid());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getDtSimpleTypeState().setIsValid(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("isValid", lOldValue, String.valueOf(value));
      }
    }
  }
  
  public boolean getIsValid()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getIsValid();
    }
  }
  
  public void setTypeName(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getDtSimpleTypeState().getTypeName();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getDtSimpleTypeState().setTypeName(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("typeName", lOldValue, value);
      }
    }
  }
  
  public String getTypeName()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getTypeName();
    }
  }
  
  public void setTypeNamePrefix(String value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = getDtSimpleTypeState().getTypeNamePrefix();
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
        return;
      }
      getDtSimpleTypeState().setTypeNamePrefix(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("typeNamePrefix", lOldValue, value);
      }
    }
  }
  
  public String getTypeNamePrefix()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDtSimpleTypeState().getTypeNamePrefix();
    }
  }
  
  /**
   * Uses the fixed name "DbProperty" for the new child.
   */
  public DtDbProperty createDbProperty()
    throws CreateException
  {
    return createDbProperty("DbProperty");
  }
  
  /**
   * Checks in order that modify mode is available, the name is legal and no DbProperty exists;
   * each failure becomes a CreateException. It then creates the proxy, creates the proxy's fresh
   * state, stores that in this state, and sends created events for parent and child when eventing
   * is on.
   */
  public DtDbProperty createDbProperty(String dtDbPropertyName)
    throws CreateException
  {
    String method = "createDbProperty()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtDbPropertyName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtDbProperty name \"" + dtDbPropertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDbProperty()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasDbProperty())
        {
          String lMessage = "\"DbProperty\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createDbProperty()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        // The proxy must exist before its state, because _createState is called on the new proxy
        // and the result is linked into this state.
        mDbProperty = new DtDbPropertyProxy(_mRoot, dtDbPropertyName, this);
        getDtSimpleTypeState().setDbProperty((DtDbPropertyState)mDbProperty._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("DbProperty", mDbProperty);
          mDbProperty._notifyObjectCreated();
        }
        return mDbProperty;
      }
      catch (DataStateException ex)
      {
        // A DataStateException raised inside is wrapped so callers only see CreateException.
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Uses the fixed name "ExternalRepresentation" for the new child.
   */
  public DtExternalRepresentation createExternalRepresentation()
    throws CreateException
  {
    return createExternalRepresentation("ExternalRepresentation");
  }
  
  /**
   * Same sequence as createDbProperty: modify mode, legal name, no existing child, then proxy,
   * fresh state and created events.
   */
  public DtExternalRepresentation createExternalRepresentation(String dtExternalRepresentationName)
    throws CreateException
  {
    String method = "createExternalRepresentation()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtExternalRepresentationName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtExternalRepresentation name \"" + dtExternalRepresentationName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createExternalRepresentation()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasExternalRepresentation())
        {
          String lMessage = "\"ExternalRepresentation\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createExternalRepresentation()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        mExternalRepresentation = new DtExternalRepresentationProxy(_mRoot, dtExternalRepresentationName, this);
        getDtSimpleTypeState().setExternalRepresentation((DtExternalRepresentationState)mExternalRepresentation._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ExternalRepresentation", mExternalRepresentation);
          mExternalRepresentation._notifyObjectCreated();
        }
        return mExternalRepresentation;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Unlike the single children, a hint has no default name and many may exist; only a name already
   * present according to hasHint is rejected.
   */
  public DtHint createHint(String dtHintName)
    throws CreateException
  {
    String method = "createHint()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtHintName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtHint name \"" + dtHintName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createHint()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasHint(dtHintName))
        {
          String lMessage = "DtHint \"" + dtHintName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createHint()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        DtHintProxy lProxy = new DtHintProxy(_mRoot, dtHintName, this);
        getHintsCollection().add(lProxy);
        getDtSimpleTypeState().getHintsCollection().add((DtHintState)lProxy._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Hints", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Uses the fixed name "SchemaType" for the new child.
   */
  public DtSchemaType createSchemaType()
    throws CreateException
  {
    return createSchemaType("SchemaType");
  }
  
  public DtSchemaType createSchemaType(String dtSchemaTypeName)
    throws CreateException
  {
    String method = "createSchemaType()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtSchemaTypeName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtSchemaType name \"" + dtSchemaTypeName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createSchemaType()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasSchemaType())
        {
          String lMessage = "\"SchemaType\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createSchemaType()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        mSchemaType = new DtSchemaTypeProxy(_mRoot, dtSchemaTypeName, this);
        getDtSimpleTypeState().setSchemaType((DtSchemaTypeState)mSchemaType._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("SchemaType", mSchemaType);
          mSchemaType._notifyObjectCreated();
        }
        return mSchemaType;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Uses the fixed name "TechnicalInfo" for the new child.
   */
  public DtTechnicalInfo createTechnicalInfo()
    throws CreateException
  {
    return createTechnicalInfo("TechnicalInfo");
  }
  
  public DtTechnicalInfo createTechnicalInfo(String dtTechnicalInfoName)
    throws CreateException
  {
    String method = "createTechnicalInfo()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtTechnicalInfoName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtTechnicalInfo name \"" + dtTechnicalInfoName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTechnicalInfo()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasTechnicalInfo())
        {
          String lMessage = "\"TechnicalInfo\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTechnicalInfo()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        mTechnicalInfo = new DtTechnicalInfoProxy(_mRoot, dtTechnicalInfoName, this);
        getDtSimpleTypeState().setTechnicalInfo((DtTechnicalInfoState)mTechnicalInfo._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("TechnicalInfo", mTechnicalInfo);
          mTechnicalInfo._notifyObjectCreated();
        }
        return mTechnicalInfo;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Uses the fixed name "Texts" for the new child.
   */
  public DtTextObject createTexts()
    throws CreateException
  {
    return createTexts("Texts");
  }
  
  public DtTextObject createTexts(String dtTextObjectName)
    throws CreateException
  {
    String method = "createTexts()";
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();
        try
        {
          sNamingService.checkDevelopmentObjectName(dtTextObjectName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage = "DtTextObject name \"" + dtTextObjectName + "\" is empty or contains illegal characters";
          
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTexts()", lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        
        if (hasTexts())
        {
          String lMessage = "\"Texts\" already exists (this: " + _getKey() + ")";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "createTexts()", lMessage);
          }
          throw new CreateException(lMessage);
        }
        


        mTexts = new DtTextObjectProxy(_mRoot, dtTextObjectName, this);
        getDtSimpleTypeState().setTexts((DtTextObjectState)mTexts._createState());
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Texts", mTexts);
          mTexts._notifyObjectCreated();
        }
        return mTexts;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Returns the live proxy held in the field, or null; the same holds for the other single-child
   * getters below.
   */
  public DtDbProperty getDbProperty()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return mDbProperty;
    }
  }
  
  public DtExternalRepresentation getExternalRepresentation()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return mExternalRepresentation;
    }
  }
  
  /**
   * Returns null when there are no hints at all or none under that name.
   */
  public DtHint getHint(String dtHintName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      if (mHints == null) {
        return null;
      }
      return (DtHint)mHints.get(dtHintName);
    }
  }
  
  /**
   * Returns an empty array, not null, when there are no hints.
   */
  public DtHint[] getHints()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      if (mHints == null) {
        return new DtHint[0];
      }
      return (DtHint[])mHints.toArray(new DtHint[0]);
    }
  }
  
  /**
   * Package-private accessor that creates the collection on demand; the add paths use it, and
   * calling it leaves mHints non-null even if nothing is then added.
   */
  MetamodelCollection getHintsCollection()
  {
    if (mHints == null) {
      mHints = new AggregationCollectionImpl(this, "Hints");
    }
    return mHints;
  }
  
  public DtSchemaType getSchemaType()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return mSchemaType;
    }
  }
  
  public DtTechnicalInfo getTechnicalInfo()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return mTechnicalInfo;
    }
  }
  
  public DtTextObject getTexts()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return mTexts;
    }
  }
  
  /**
   * Existence checks go through the public getters, so each one also triggers _prepareForRead.
   */
  public boolean hasDbProperty()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getDbProperty() != null;
    }
  }
  
  public boolean hasExternalRepresentation()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getExternalRepresentation() != null;
    }
  }
  
  public boolean hasHint(String dtHintName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getHint(dtHintName) != null;
    }
  }
  
  /**
   * Counts proxies in mHints; zero when the collection was never created or was dropped after its
   * last removal.
   */
  public int getHintCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mHints == null) {
        return 0;
      }
      return mHints.size();
    }
  }
  
  public boolean hasSchemaType()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getSchemaType() != null;
    }
  }
  
  public boolean hasTechnicalInfo()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getTechnicalInfo() != null;
    }
  }
  
  public boolean hasTexts()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getTexts() != null;
    }
  }
  
  /**
   * Resolves through getBaseType, so a reference whose target no longer exists counts as absent
   * and is turned into an unresolvable reference as a side effect.
   */
  public boolean hasBaseType()
  {
    synchronized (_mMetamodel)
    {
      return getBaseType() != null;
    }
  }
  
  /**
   * Stores only a reference to the target in the state, never the proxy itself. A target from
   * another metamodel is refused with IllegalObjectException. The event passes the old target's
   * key, or null if nothing resolved, together with the new proxy.
   */
  public void setBaseType(DtSimpleType object)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      DtSimpleTypeProxy lOldProxy = (DtSimpleTypeProxy)getBaseType();
      // Early return when clearing an already empty reference, or when setting the proxy that the
      // current reference already resolves to.
      if (((object == null) && (getDtSimpleTypeState().getBaseType() == null)) || ((object != null) && (object == lOldProxy))) {
        return;
      }
      // The cast throws ClassCastException for any DtSimpleType that is not a DtSimpleTypeProxy.
      DtSimpleTypeProxy lNewProxy = (DtSimpleTypeProxy)object;
      DevelopmentObjectKey lKey;
      if (lNewProxy != null)
      {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        

        getDtSimpleTypeState().setBaseType(lNewProxy._getReference());
        
      }
      else
      {
        getDtSimpleTypeState().setBaseType(null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("BaseType", lKey, lNewProxy);
      }
    }
  }
  
  /**
   * Resolves the stored reference and repairs it while reading. A reference whose target does not
   * exist is replaced by an unresolvable reference with the same package, name, type and path. An
   * unresolvable reference whose target now exists is replaced by the target's normal reference.
   * Returns null when there is no reference or the target is unresolved.
   */
  public DtSimpleType getBaseType()
  {
    String method = "getBaseType()";
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      DtSimpleTypeProxy lResult = null;
      if (getDtSimpleTypeState().getBaseType() != null)
      {
        ReferenceManager.Reference lReference = getDtSimpleTypeState().getBaseType();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (DtSimpleTypeProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference)))
        {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getDtSimpleTypeState().setBaseType(unresolvableRef);
        }
        else if ((lResult != null) && ((lReference instanceof ReferenceManager.UnresolvableReference))) {
          getDtSimpleTypeState().setBaseType(lResult._getReference());
        }
      }
      return lResult;
    }
  }
  
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // The dictionary root drops this type only after the superclass delete succeeds; a
    // DeleteException leaves it registered with the root.
    super._delete(unsetAssociations);
    
    ((DtDictionaryRootImpl)_mRoot)._removeSimpleType(this);
  }
  
  /**
   * Called for a child being deleted. It acts only if child is the current DbProperty by identity;
   * otherwise nothing changes beyond _prepareForModify. The state is cleared before the field, and
   * the deleted event fires after MODIFIED is set.
   */
  void _removeDbProperty(DtDbPropertyProxy child)
  {
    _prepareForModify();
    if (mDbProperty == child)
    {
      getDtSimpleTypeState().setDbProperty(null);
      mDbProperty = null;
      
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("DbProperty", child);
      }
    }
  }
  
  void _removeExternalRepresentation(DtExternalRepresentationProxy child)
  {
    _prepareForModify();
    if (mExternalRepresentation == child)
    {
      getDtSimpleTypeState().setExternalRepresentation(null);
      mExternalRepresentation = null;
      
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ExternalRepresentation", child);
      }
    }
  }
  
  /**
   * Both hint collections are dropped once empty, as in _removeChildObject. Unlike the
   * single-child removers, the deleted event here is sent before MODIFIED is set.
   */
  void _removeHint(DtHintProxy child)
  {
    _prepareForModify();
    if ((mHints != null) && (mHints.contains(child)))
    {
      mHints.remove(child);
      
      if (mHints.isEmpty()) {
        mHints = null;
      }
      getDtSimpleTypeState().getHintsCollection().remove((DtHintState)child._getState());
      if (getDtSimpleTypeState().getHintsCollection().isEmpty()) {
        getDtSimpleTypeState().freeHintsCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("Hints", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same identity rule as _removeDbProperty: a different or already removed child leaves this
   * object unchanged.
   */
  void _removeSchemaType(DtSchemaTypeProxy child)
  {
    _prepareForModify();
    if (mSchemaType == child)
    {
      getDtSimpleTypeState().setSchemaType(null);
      mSchemaType = null;
      
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("SchemaType", child);
      }
    }
  }
  
  void _removeTechnicalInfo(DtTechnicalInfoProxy child)
  {
    _prepareForModify();
    if (mTechnicalInfo == child)
    {
      getDtSimpleTypeState().setTechnicalInfo(null);
      mTechnicalInfo = null;
      
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("TechnicalInfo", child);
      }
    }
  }
  
  void _removeTexts(DtTextObjectProxy child)
  {
    _prepareForModify();
    if (mTexts == child)
    {
      getDtSimpleTypeState().setTexts(null);
      mTexts = null;
      
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("Texts", child);
      }
    }
  }
  

  /**
   * Deep comparison steered by compareService: state first, then children if getIncludeChildren,
   * then the BaseType association if getIncludeAssociations, returning false at the first
   * difference. object must be a DtSimpleTypeProxy, or the cast throws.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    DtSimpleTypeProxy lProxy = (DtSimpleTypeProxy)object;
    
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren())
    {
      // Two single children match when both are null, or when this side's child reports itself
      // equal to the other's; if only the other side has one, the null check on this side returns
      // false.
      if (((mDbProperty != null) || (lProxy.mDbProperty != null)) && ((mDbProperty == null) || (!mDbProperty._isEqualTo(lProxy.mDbProperty, compareService, false)))) {
        return false;
      }
      if (((mExternalRepresentation != null) || (lProxy.mExternalRepresentation != null)) && ((mExternalRepresentation == null) || (!mExternalRepresentation._isEqualTo(lProxy.mExternalRepresentation, compareService, false)))) {
        return false;
      }
      // Hint collections differ when exactly one is null. Otherwise they must have the same size,
      // and every hint here must be found by name on the other side and compare equal.
      if (((mHints == null) && (lProxy.mHints != null)) || ((mHints != null) && (lProxy.mHints == null))) {
        return false;
      }
      
      if ((mHints != null) && (lProxy.mHints != null))
      {
        if (mHints.size() != lProxy.mHints.size()) {
          return false;
        }
        Iterator it = mHints.iterator();
        while (it.hasNext())
        {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mHints.get(lFirstProxy.getName());
          if ((lSecondProxy == null) || (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))) {
            return false;
          }
        }
      }
      if (((mSchemaType != null) || (lProxy.mSchemaType != null)) && ((mSchemaType == null) || (!mSchemaType._isEqualTo(lProxy.mSchemaType, compareService, false)))) {
        return false;
      }
      if (((mTechnicalInfo != null) || (lProxy.mTechnicalInfo != null)) && ((mTechnicalInfo == null) || (!mTechnicalInfo._isEqualTo(lProxy.mTechnicalInfo, compareService, false)))) {
        return false;
      }
      if (((mTexts != null) || (lProxy.mTexts != null)) && ((mTexts == null) || (!mTexts._isEqualTo(lProxy.mTexts, compareService, false)))) {
        return false;
      }
    }
    if (compareService.getIncludeAssociations())
    {
      // Within one metamodel, targets are compared by identity, except when both are inner objects
      // of the compared trees; then compareService decides whether they correspond.
      if (getMetamodel() == lProxy.getMetamodel())
      {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBaseType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBaseType();
        if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2)))
        {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        }
        else if (object1 != object2) {
          return false;
        }
      }
      else
      {
        // Across metamodels, proxies are never the same object, so targets are compared by key
        // instead; exactly one null side counts as a difference.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBaseType();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBaseType();
        if ((object1 != null) || (object2 != null))
        {
          if ((object1 == null) ^ (object2 == null)) {
            return false;
          }
          
          if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2)))
          {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          }
          else if (!object1._getKey().equals(object2._getKey())) {
            return false;
          }
        }
      }
    }
    return true;
  }
  

  /**
   * Records differences in compareService instead of returning a result. State deltas come first,
   * then per-aggregation deltas for the six children, then the BaseType delta, which receives both
   * the resolved proxies and both raw references.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    DtSimpleTypeProxy lProxy = (DtSimpleTypeProxy)object;
    
    super._compareTo(object, compareService, isRootObject);
    
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren())
    {
      compareService.computeDeltaForSingleNonMDOAggregation(this, "DbProperty", mDbProperty, lProxy.mDbProperty);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "ExternalRepresentation", mExternalRepresentation, lProxy.mExternalRepresentation);
      
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Hints", mHints, lProxy.mHints);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "SchemaType", mSchemaType, lProxy.mSchemaType);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "TechnicalInfo", mTechnicalInfo, lProxy.mTechnicalInfo);
      
      compareService.computeDeltaForSingleNonMDOAggregation(this, "Texts", mTexts, lProxy.mTexts);
    }
    if (compareService.getIncludeAssociations()) {
      compareService.computeDeltaForSingleAssociation(this, "BaseType", (DevelopmentObjectProxy)getBaseType(), (DevelopmentObjectProxy)lProxy.getBaseType(), getDtSimpleTypeState().getBaseType(), lProxy.getDtSimpleTypeState().getBaseType());
    }
  }
  

  /**
   * Typed view of _mState; the cast throws ClassCastException if another state type was injected.
   */
  private DtSimpleTypeState getDtSimpleTypeState()
  {
    return (DtSimpleTypeState)_mState;
  }
  

  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }
  
  /**
   * Static, so it works without an instance; the first call triggers the holder's one-time table
   * build.
   */
  public static MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }
  
  public String _getClassName()
  {
    return "DtSimpleType";
  }
  
  /**
   * Adds no checks of its own; it returns a fresh vector holding the superclass's findings,
   * collected under the lock.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }
  
  /**
   * Debug dump with one line per property, separated by the platform line separator. A HOLLOW
   * object prints only its header line, so printing it does not make the property getters below
   * call _prepareForRead on it.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("DtSimpleType[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    if (_getDataState() == DataState.HOLLOW) {
      return lText.toString();
    }
    lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
    lText.append(" ->baseTypeName: " + getBaseTypeName() + System.getProperty("line.separator"));
    lText.append(" ->baseTypePrefix: " + getBaseTypePrefix() + System.getProperty("line.separator"));
    lText.append(" ->builtInType: " + getBuiltInType() + System.getProperty("line.separator"));
    lText.append(" ->isValid: " + getIsValid() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
    lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
    lText.append(" ->typeName: " + getTypeName() + System.getProperty("line.separator"));
    lText.append(" ->typeNamePrefix: " + getTypeNamePrefix() + System.getProperty("line.separator"));
    
    return lText.toString();
  }
}
