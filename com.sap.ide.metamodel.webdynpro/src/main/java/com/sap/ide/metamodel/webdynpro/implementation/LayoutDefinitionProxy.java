/*
 * Acts as the in-memory handle for a layout definition that is persisted as its own file, keeping
 * a proxy tree of layout data definition children and a single default-data-definition association
 * in step with a backing state object. Loading goes through _load into _injectState, which
 * rebuilds the child proxies from the state, reuses existing proxies by lowercased name and
 * deletes proxies whose state has vanished. Every mutator first calls _prepareForModify, then
 * changes the proxy collection and the state collection in the same order, marks the object
 * MODIFIED and fires events only when eventing is enabled on the root. Public reads and writes
 * synchronize on the shared metamodel object, and a child collection is set back to null whenever
 * it becomes empty. Saving, commit, rollback, text pools and path lookup are delegated to
 * filesystem, object-cache and locator services, with secure mode and tickets gating commit and
 * rollback.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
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
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition;
import com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition;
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
 * Proxy for a layout definition; most structural data lives in the LayoutDefinitionState held in
 * _mState, while the proxy keeps the child proxies, cached keys, paths and timestamps.
 */
class LayoutDefinitionProxy extends ViewElementDefinitionProxy implements LayoutDefinition, CoreMainDevelopmentObject {

    /**
     * Logging location used to guard error and info traces with beError/beInfo before any message
     * text is built.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LayoutDefinitionProxy");
    
    /**
     * Holder class whose static block runs only when metaClass is first read through
     * _getMetaClass, so the meta class is built lazily and only once by class initialization.
     */
    private static class MetaClassHolder {
      /**
       * Single shared meta class for all instances; it stays null only until the static block
       * below has run.
       */
      static WebDynproMetaClass metaClass = null;

      // initialize metaclass instance...
      static {
        // Layout definitions declare no own properties and override no defaults, so both tables
        // are empty.
        String[][] lProperties = new String[0][];
        String[][] lOverriddenDefaultValues = new String[0][];
/* <:OUTGOING AGGREGATIONS> */ //@nonreplaceable
        String[][] lOutgoingAggregations = {
          {"LayoutDataDefinitions","LayoutDataDefinition","multiple","LayoutDataDefinition","true","","normal",""},
        }; //@nonreplaceable
/* </:OUTGOING AGGREGATIONS> */ //@nonreplaceable
/* <:INCOMING AGGREGATIONS> */ //@nonreplaceable
        String[][] lIncomingAggregations = { //@nonreplaceable
          {"UIElementLibrary","LayoutDefinitions"}, //@nonreplaceable
        }; //@nonreplaceable
/* </:INCOMING AGGREGATIONS> */ //@nonreplaceable
/* <:ASSOCIATIONS> */ //@nonreplaceable
          String[][] lAssociations = { //@nonreplaceable
            {"DefaultDataDefinition","DefaultDataDefinition","single","LayoutDataDefinition","false","normal","","false"}, //@nonreplaceable
          }; //@nonreplaceable
/* </:ASSOCIATIONS> */ //@nonreplaceable
        String[][] lIncomingAssociations = new String[0][];
        String lSubClasses[] = new String[]{ //@nonreplaceable
        };//@nonreplaceable

        // Builds the meta class from the tables above: one multiple outgoing aggregation of layout
        // data definitions, one incoming aggregation from a UI element library, one single
        // association to the default data definition, and no subclasses.
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDefinition","ViewElementDefinition",lSubClasses,false,true,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,lIncomingAggregations,lAssociations,lIncomingAssociations,"wdlayoutdef",""); //@nonreplaceable
      }

    }

    /**
     * Ordered child proxies for the LayoutDataDefinitions aggregation; null stands for no
     * children, and every remover resets it to null when it becomes empty.
     */
    private OrderedAggregationCollectionImpl mLayoutDataDefinitions = null; //@nonreplaceable
// <:CLASSVARS> //@replaceable
    protected String _mPackage;
    /**
     * Lazily computed lowercase form of _mPackage; setPackage clears it so it is rebuilt.
     */
    protected String _mPackageToLower;
    /**
     * Cached "package.name" key in lowercase built by getMdoKey; cleared by setPackage.
     */
    protected String _mMdoKey;
    /**
     * Text pool for this object, created on first getTextPool call or when a clipboard paste
     * supplies language state.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Location of this object's file, filled lazily by getAbsolutePath or set explicitly; null
     * until found.
     */
    protected MDOPath _mAbsolutePath = null;
    /**
     * Source path identifier stored for this object; only held and returned here.
     */
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * File timestamp recorded after each load and save; -1 means none recorded yet.
     */
    private long _mLastModified = -1L;
    /**
     * Sync timestamp kept for callers; -1 until set through setLastSynced.
     */
    private long _mLastSynced = -1L;
    /**
     * Maps child paths such as "LayoutDataDefinition:Main" to their proxies; filled during
     * _injectState and cleared at its start.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();
// </:CLASSVARS> //@replaceable


    public DevelopmentObjectProxy getRelationVariable(Relation r) {
		// Relations the superclass knows are answered there first; only DefaultDataDefinition is
		// handled here and any other name gives null.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(r);
    	if (lProxy != null)
    		return lProxy;
        //choice between REFERENCES and ASSOCIATIONS
        if ((r.getName()).equals("DefaultDataDefinition")) {
		    // The getter runs first because it may rewrite the stored reference between resolvable
		    // and unresolvable forms; the state read on the next line then sees the updated form.
		    DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getDefaultDataDefinition();
            ReferenceManager.Reference lReference=getLayoutDefinitionState().getDefaultDataDefinition();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }
        return null;
    }

    /**
     * Returns null for relations neither the superclass nor this class knows, and also for
     * LayoutDataDefinitions when there are no children or the clone fails.
     */
    public MetamodelCollection getRelationCollection(Relation r) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(r);
    	if (lProxyCollection != null)
    		return lProxyCollection;
        //aggregations
	    MetamodelCollection lStateCollection = null;

        //choice between INCOMING and OUTGOING on AGGREGATIONS
	    if ((r.getName()).equals("LayoutDataDefinitions"))
	    {
		    // Hands out a clone of the internal collection rather than the field itself.
		    if (mLayoutDataDefinitions != null)
			    try {
			      return (MetamodelCollection)mLayoutDataDefinitions.clone();
			    } catch (CloneNotSupportedException ex) {}
	    }

        return lProxyCollection;
    }


    /**
     * No-argument constructor that sets up no state; the public constructor below performs the
     * full initialization.
     */
    protected LayoutDefinitionProxy() {
    }

    /**
     * Creates a proxy that is registered with the object cache but not loaded; its state is read
     * from the file on first access.
     */
    public LayoutDefinitionProxy(RootImpl root, String layoutDefinitionPackage, String layoutDefinitionName, DevelopmentObjectProxy parent) {
	    _initialize(root);
	    _mName = layoutDefinitionName;
	    _mParent = parent;
	    _mPackage = layoutDefinitionPackage;
	    // Registration with the cache manager lets later lookups by package, name and type find
	    // this same instance.
	    _mObjectCacheManager.registerMDOInstance(this);
	    // The aggregation key is computed from this object only after name and parent have been
	    // assigned.
	    _mAggregationKey = AggregationCollectionImpl.getKey(this);
	    // HOLLOW marks the object as existing in name only until its state is loaded.
	    _setDataState(DataState.HOLLOW);
    }

    /**
     * Fixed type constant for every layout definition proxy.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.LAYOUTDEFINITION; //@nonreplaceable
    }

    /**
     * Visitors other than WebDynproVisitor are ignored, so a generic visitor gets no callback for
     * this object.
     */
    public void accept(MetamodelVisitor visitor) {
	    if (visitor instanceof WebDynproVisitor)
		 ((WebDynproVisitor)visitor).visitLayoutDefinition(this); //@nonreplaceable
    }

    /**
     * Builds a fresh state for a newly created object and marks it NEW; _mParent must already be
     * set because its reference is stored in the state.
     */
    protected DevelopmentObjectState _createState() {
        // Master language comes from the metamodel and the version from the root object, so a new
        // layout definition matches its surroundings.
        _mState = new LayoutDefinitionState();
		_setDataState(DataState.NEW);
	  _mState.setName(_mName);
		((LayoutDefinitionState)_mState).setPackage(_mPackage);
        ((LayoutDefinitionState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		((LayoutDefinitionState)_mState).setVersion(_getRootMDO().getVersion());
	    ((LayoutDefinitionState)_mState).setParent(_mParent._getReference());
		return _mState;
    }

    /**
     * Returns the superclass children followed by the layout data definitions, in collection
     * order.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

//aggregations
        if (mLayoutDataDefinitions!=null) lResult.addAll(mLayoutDataDefinitions); //@nonreplaceable

        return lResult;
    }

    /**
     * Returns the role under which child is aggregated, or an empty string when it is not a child;
     * the state is loaded first so the collection is current.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
	    String lRole = super._getAggregatedViaRole(child);
	    if (!((lRole).equals("")))
	    	return lRole;

//aggregations
    if (mLayoutDataDefinitions!=null && mLayoutDataDefinitions.contains(child)) return "LayoutDataDefinition"; //@nonreplaceable

        return "";
    }

    /**
     * Replaces this object's state with a freshly loaded one and rebuilds the child proxies so
     * that existing proxies survive when their child still exists, which keeps references held by
     * callers valid across reloads.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
/* <:AUTODEFSTART_MDOHOLDER> */ //@nonreplaceable
       cacheInvalidate();
       // The old path cache is cleared first because each surviving or new child path is put back
       // during the loop below.
       _mState=state;
       // The superclass handles its own part of the state before the aggregation here is rebuilt.
       super._injectState(parentPath,state);
        OrderedAggregationCollectionImpl lPreviousLayoutDataDefinitions = null; //@nonreplaceable
        OrderedAggregationCollectionImpl lOrderedLayoutDataDefinitions = null; //@nonreplaceable

        MetamodelCollection stateCollection = null;

//aggregations
    // remember the previous child objects //@nonreplaceable
    if (mLayoutDataDefinitions != null) { //@nonreplaceable
      // Snapshot of the current children; whatever is left in it after the loop has no matching
      // state and gets deleted.
      try { //@nonreplaceable
        lPreviousLayoutDataDefinitions = (OrderedAggregationCollectionImpl)mLayoutDataDefinitions.clone(); //@nonreplaceable
      } catch (CloneNotSupportedException ex) {} //@nonreplaceable
    } //@nonreplaceable

    // With no child states the collection ends up null, keeping the empty-means-null rule.
    if ((getLayoutDefinitionState().hasLayoutDataDefinition())) //@nonreplaceable
    { //@nonreplaceable
      // A new collection is built instead of editing the old one so the final order follows the
      // state order exactly.
      lOrderedLayoutDataDefinitions = new OrderedAggregationCollectionImpl(this,"LayoutDataDefinitions"); //@nonreplaceable
      try { //@nonreplaceable
        // Iterates a clone of the state collection, not the live one.
        stateCollection = (MetamodelCollection)getLayoutDefinitionState().getLayoutDataDefinitionsCollection().clone(); //@nonreplaceable
      } catch (CloneNotSupportedException ex) {} //@nonreplaceable
      Iterator it = stateCollection.iterator(); //@nonreplaceable
      while (it.hasNext())
      { //@nonreplaceable
        LayoutDataDefinitionState lState = ((LayoutDataDefinitionState)it.next()); //@nonreplaceable
        LayoutDataDefinitionProxy lProxy = null; //@nonreplaceable

        // try to keep old child object if it already exists //@nonreplaceable
        if (mLayoutDataDefinitions != null) //@nonreplaceable
        { //@nonreplaceable
          // Looks up an existing proxy by the lowercased child name, so a child renamed only in
          // case, such as "Main" to "main", still reuses its proxy.
          lProxy = (LayoutDataDefinitionProxy)mLayoutDataDefinitions.getWithExactCase(lState.getNameToLower()); //@nonreplaceable
        } //@nonreplaceable

        // object does not exist -> create it if necessary //@nonreplaceable
        if (lProxy==null) //@nonreplaceable
        { //@nonreplaceable
          // A new child proxy starts HOLLOW and is filled by the recursive _injectState call
          // below.
          lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this); //@nonreplaceable
        } else //@nonreplaceable
        { //@nonreplaceable
          // the object already exists in the old layer -> keep it //@nonreplaceable
          lPreviousLayoutDataDefinitions.remove(lProxy); //@nonreplaceable
        } //@nonreplaceable
        // Reused proxies have already been removed from the snapshot so they are not deleted
        // afterwards.
        lOrderedLayoutDataDefinitions.add(lProxy); //@nonreplaceable

        // Builds the child's path from the parent path; for a child named "Main", a null
        // parentPath gives "LayoutDataDefinition:Main" and a parentPath of "X" gives
        // "X/LayoutDataDefinition:Main".
        String childPath = parentPath!=null ? parentPath+"/LayoutDataDefinition:"+lState.getName() : "LayoutDataDefinition:"+lState.getName();
        // The path is cached on the owning main object so later lookups by path avoid walking the
        // tree.
        _getMDO().cachePut(childPath, lProxy);
        // Recurses so the child rebuilds its own subtree with its path as prefix.
        lProxy._injectState(childPath,lState); //@nonreplaceable
      } //@nonreplaceable
      // The new collection replaces the old one only after every child has been injected.
      mLayoutDataDefinitions = lOrderedLayoutDataDefinitions; //@nonreplaceable
    } //@nonreplaceable
    else //@nonreplaceable
    { //@nonreplaceable
      // No child states, so the field goes back to null and getLayoutDataDefinitionsCollection
      // recreates it on demand.
      mLayoutDataDefinitions = null; //@nonreplaceable
    } //@nonreplaceable

    // delete remaining (= no longer existing) child objects from previous layer //@nonreplaceable
    if (lPreviousLayoutDataDefinitions != null) //@nonreplaceable
    { //@nonreplaceable
      // Everything still in the snapshot had no matching state in the reloaded data.
      Iterator it = lPreviousLayoutDataDefinitions.iterator(); //@nonreplaceable
      while (it.hasNext()) //@nonreplaceable
      { //@nonreplaceable
        LayoutDataDefinitionProxy proxy = (LayoutDataDefinitionProxy)it.next(); //@nonreplaceable
        // HOLLOW proxies are skipped because they were never loaded and hold no state to delete.
        if (proxy._getDataState()!=DataState.HOLLOW) { //@nonreplaceable
          proxy._deleteInternal(); //@nonreplaceable
        } //@nonreplaceable
      } //@nonreplaceable
    } //@nonreplaceable

//associations
    if (_mParent == null) //@nonreplaceable
    { //@nonreplaceable
      // Resolves the parent only when none is known yet, using the parent reference saved in the
      // state.
      ReferenceManager.Reference lReference=getLayoutDefinitionState().getParent(); //@nonreplaceable
      DevelopmentObjectProxy lParentMDO = null; //@nonreplaceable

      // try to get existing mdo instance //@nonreplaceable
      lParentMDO = _mObjectCacheManager.
                                          getMDOInstance("WebDynpro",lReference.getMDOPackage(),lReference.getMDOName(),lReference.getMDOType()); //@nonreplaceable
      // The cached library instance is preferred; otherwise a new hollow proxy is created for the
      // referenced package and name.
      if (lParentMDO==null) //@nonreplaceable
      { //@nonreplaceable
        lParentMDO = new UIElementLibraryProxy(_mRoot,lReference.getMDOPackage(),lReference.getMDOName()); //@nonreplaceable
      } //@nonreplaceable
      ((CoreMainDevelopmentObject)lParentMDO)._checkExistence(); //@nonreplaceable
      // After the existence check a library whose file is missing is invalid, and then the parent
      // stays null instead of pointing into a missing object.
      if (lParentMDO._isValid()) //@nonreplaceable
      { //@nonreplaceable
        // The path inside the library leads to the object that actually aggregates this
        // definition.
        _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO,lReference.getPath()); //@nonreplaceable
      } //@nonreplaceable
      else {
        // Keeps _mParent null when the parent library is not valid.
        _mParent = null;
      }
    } //@nonreplaceable

/* </:AUTODEFSTART_MDOHOLDER> */ //@nonreplaceable

    _setDataState(DataState.SYNCED);
  }

  /**
   * Fills this object from states copied to the clipboard; the object and all its children end as
   * NEW, since none of them exists on disk yet.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
    HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Stored before the superclass call so the state accessors below read the pasted state.
    _mState = state;

    // languageStates is keyed by the object state; a hit means texts were copied together with
    // this object.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      // texts available for this development object
      _mTextPool = new TextPoolProxy(this,lLanguageState);
      // The text pool is registered with the cache manager so it takes part in commit and
      // rollback.
      _mObjectCacheManager.registerTextPool(_mTextPool);
      // The consumed entry is removed so the same texts are not attached to another object later.
      languageStates.remove(state);
    }

    // The superclass injects its part of the state before the children are created here.
    super._injectStateFromClipboard(state,objectStates,languageStates,sourcePathIdentifier);

/* <:AUTODEFSTART_FROMCLIPBOARD> */ //@nonreplaceable
    Vector lVector = null; //@nonreplaceable

//aggregations
    if ((getLayoutDefinitionState().hasLayoutDataDefinition())) //@nonreplaceable
    { //@nonreplaceable
      // Unlike _injectState, no old proxies are reused: each child state gets a brand-new proxy.
      Iterator it = (getLayoutDefinitionState().getLayoutDataDefinitionsCollection()).iterator(); //@nonreplaceable
      while (it.hasNext()) //@nonreplaceable
      { //@nonreplaceable
        LayoutDataDefinitionState lState = ((LayoutDataDefinitionState)it.next()); //@nonreplaceable
        // Each new child is added to the proxy collection before it injects its own subtree.
        LayoutDataDefinitionProxy lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this); //@nonreplaceable
        getLayoutDataDefinitionsCollection().add(lProxy); //@nonreplaceable
        // Passes the same maps down so children consume their own language states.
        lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier); //@nonreplaceable
      } //@nonreplaceable
    } //@nonreplaceable

/* </:AUTODEFSTART_FROMCLIPBOARD> */ //@nonreplaceable

    _setDataState(DataState.NEW);
  }

  /**
   * Pastes clipboard states into this object and returns the proxies created, including those
   * created by the superclass; handled states are removed from objectStatesOrdered as they are
   * consumed.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
    ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier) throws CreateException  {

    try {
      // Any failure to get the object ready for change is reported as a CreateException.
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }

// <:CUSTOM CODE AFTER _prepareForModify FOR _clipboardPaste> //@nonreplaceable
	ArrayList lResult = new ArrayList();
// </:CUSTOM CODE AFTER _prepareForModify FOR _clipboardPaste> //@nonreplaceable

// <:CUSTOM CODE FOR _clipboardPaste> //@nonreplaceable
    // a specific development object type is used as argument for _clipboardPaste()
    if(aggregation!=null) {
      // A requested aggregation that this meta class does not declare belongs to the superclass,
      // so the whole paste is delegated without touching any state here.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if(!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
      }
    }
    boolean lModified = false;
    // Only exact LayoutDataDefinitionState instances are taken here; other states stay in the list
    // for the superclass.
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext()) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

      //aggregations
      if (lState.getClass() == LayoutDataDefinitionState.class) {
        // Names are compared ignoring case, so pasting "main" where "Main" exists fails; children
        // pasted earlier in this loop stay in place.
        if(hasLayoutDataDefinition(lState.getName())) {
          // child development object already exists in target object
          String lMessage = "LayoutDataDefinition \""+lState.getName()+"\" already exists (ignoring case)";
          // The error is traced only when error logging is enabled for this location.
          if(sLocation.beError()) {
            sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Proxy and state are added to both collections before injection so the child's lookups
        // find their parent already wired.
        LayoutDataDefinitionProxy lProxy = new LayoutDataDefinitionProxy(_mRoot,lState.getName(),this);
        getLayoutDataDefinitionsCollection().add(lProxy);
        getLayoutDefinitionState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)lState);
        try {
          // If the child cannot take the pasted state it is deleted again before the exception
          // propagates.
          lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the handled state keeps the superclass from pasting it a second time.
        it.remove();

        // Creation events go out only when the root has eventing enabled.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("LayoutDataDefinitions",lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }

    // The data state changes only when at least one child was pasted here.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
// </:CUSTOM CODE FOR _clipboardPaste> //@nonreplaceable

    if (!objectStatesOrdered.isEmpty()) {
      // The superclass is called only if states remain, and its results are appended after the
      // proxies created here.
      lResult.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier));
    }

    return lResult;
  }


/* <:ADDORREMOVEAGGREGATION> */ //@nonreplaceable
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // Called after a child has been renamed or moved; the superclass sees the change first,
        // then the keys of a matching layout data definition are updated.
        super._childObjectRefactored(oldAggregationKey,childObject);

//aggregations
        if (mLayoutDataDefinitions!=null && mLayoutDataDefinitions.contains(childObject)) //@nonreplaceable
      { //@nonreplaceable
        // Proxy and state collections are re-keyed together so name lookups stay consistent
        // between them.
        _prepareForModify(); //@nonreplaceable
        mLayoutDataDefinitions.updateKey(childObject); //@nonreplaceable
        getLayoutDefinitionState().getLayoutDataDefinitionsCollection().updateKey(childObject._getState());//@nonreplaceable
        _setDataState(DataState.MODIFIED); //@nonreplaceable
        // Returns once the child was found in this aggregation.
        return; //@nonreplaceable
      } //@nonreplaceable
    }

    /**
     * The role name must be "LayoutDataDefinition", the value _getAggregatedViaRole returns, for
     * this aggregation to be touched.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        // The superclass removes the child from any aggregation it owns before this class checks
        // its own role.
        super._removeChildObject(object,roleName);

//aggregations
        if ((roleName).equals("LayoutDataDefinition"))
	    {
		    if (mLayoutDataDefinitions != null)
		    {
			    mLayoutDataDefinitions.remove(object);
			    // An empty collection is set back to null, matching the convention used by the
			    // rest of the class.
			    if (mLayoutDataDefinitions.isEmpty())
				    mLayoutDataDefinitions = null;
		    }
            // The matching state is removed too, and the state collection is freed once empty so
            // both sides agree that there are no children.
            getLayoutDefinitionState().getLayoutDataDefinitionsCollection().remove((LayoutDataDefinitionState)(object._getState()));
			if ((getLayoutDefinitionState().getLayoutDataDefinitionsCollection()).isEmpty())
				getLayoutDefinitionState().freeLayoutDataDefinitionsCollection();
	    }

        // The object is marked MODIFIED whatever the role, since the superclass may have removed
        // something.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Counterpart of _removeChildObject: with role "LayoutDataDefinition" the child and its state
     * are appended at the end of both collections.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object,roleName);

//aggregations
        if ((roleName).equals("LayoutDataDefinition"))
	    {
		    // getLayoutDataDefinitionsCollection creates the collection if it is still null.
		    getLayoutDataDefinitionsCollection().add(object);
            getLayoutDefinitionState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)(object._getState()));
	    }

        _setDataState(DataState.MODIFIED);
    }
/* </:ADDORREMOVEAGGREGATION> */ //@nonreplaceable

/* <:ACCESSOR-IMPLEMENTATIONS> */ //@nonreplaceable
/* <:ACCESSOR-IMPLEMENTATIONS ATTRIBUTES> */ //@nonreplaceable
    public void setVersion(int version) {
        // Prepared for modification before the comparison, so the state is loaded even when the
        // value turns out unchanged.
        _prepareForModify();
		int oldVersion = getLayoutDefinitionState().getVersion();
		// Setting the current version is a no-op: no state change and no event.
		if (oldVersion == version) return;
        getLayoutDefinitionState().setVersion(version);
        _setDataState(DataState.MODIFIED);
		// The event carries old and new versions as strings, for example "3" and "4" when 3 is
		// changed to 4.
		if (_mRoot.isEventingEnabled())
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version)); //@nonreplaceable
    }

    public int getVersion() {
        // Loads the state on demand before reading the version.
        _prepareForRead();
        return getLayoutDefinitionState().getVersion();
    }
/* </:ACCESSOR-IMPLEMENTATIONS ATTRIBUTES> */ //@nonreplaceable
/* </:ACCESSOR-IMPLEMENTATIONS> */ //@nonreplaceable

	public String _getMetamodelRelease() {return getLayoutDefinitionState()._getMetamodelRelease();}
	/**
	 * Metamodel release, version and timestamp are read from the state without loading it first.
	 */
	public String _getMetamodelVersion() {return getLayoutDefinitionState()._getMetamodelVersion();}
	public String _getMetamodelTimestamp() {return getLayoutDefinitionState()._getMetamodelTimestamp();}
    public MDOPath _getAbsolutePath() {
        return _mAbsolutePath;
    }
    
    /**
     * An explicit path stops getAbsolutePath from asking the locators.
     */
    public void setAbsolutePath(MDOPath path) {
	    _mAbsolutePath = path;
    }

    public SourcePathIdentifier getSourcePathIdentifier() {
      return _mSourcePathIdentifier;
    }
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier){
      _mSourcePathIdentifier = sourcePathIdentifier;
    }
    /**
     * Only a HOLLOW object whose file is missing becomes INVALID; loaded or new objects keep their
     * state.
     */
    public void _checkExistence() {
        if ((_getDataState() == DataState.HOLLOW) && !(_mFilesystemService.fileExists(getAbsolutePath()))) {
	        _setDataState(DataState.INVALID);
	    }
    }

    public String getPackage() {
      return _mPackage;
    }
    
    /**
     * Lowercasing uses Locale.ENGLISH so the result does not change with the default locale;
     * _mPackage must be non-null here.
     */
    public String getPackageToLower() {
      if(_mPackageToLower == null) _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
      return _mPackageToLower;
    }
    
    public String getMdoKey() {
      // Built once from the lowercased package and name, for package "Ab.Cd" the key starts with
      // "ab.cd.", and reused until setPackage clears it.
      if (_mMdoKey == null)
        _mMdoKey = getPackageToLower() + "." + getNameToLower();
      return _mMdoKey;
    }

    /**
     * The cached lowercase package and key are cleared so they are rebuilt from the new package;
     * the state is updated too.
     */
    public void setPackage(String newPackage) {
      _mPackage = newPackage;
      _mPackageToLower = null;
      _mMdoKey = null;
      getLayoutDefinitionState().setPackage(newPackage);
    }

    public String getQualifiedName() {
      // Package "p" and name "N" give "p.N"; a null or empty package gives just "N".
      if(_mPackage != null && _mPackage.length() > 0) return _mPackage + "." + _mName;
      return _mName;
    }

    /** @nonreplaceable */
    public void _reload() throws LoadException {

      // Reloading happens under the metamodel lock so no other thread sees a half-injected state.
      synchronized(_mMetamodel) {
        // Objects in these states have nothing on disk, so they are left untouched.
        if(_getDataState() == DataState.HOLLOW 
          ||_getDataState() == DataState.NEW 
          ||_getDataState() == DataState.CANCELLED) {
          
          // don't load hollow/new objects since they do not exist in the filesystem! 
          return;
        }
        
        // Persisted objects re-read their file, which rebuilds children through _injectState.
        _load();
      }
    }
    
    /** @nonreplaceable */
    public void _load() throws LoadException {
      // A null parent path makes child paths start directly with "LayoutDataDefinition:".
      _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
      // Records the file timestamp right after loading so later checks can compare against it.
      setLastModified(_mFilesystemService.getLastModified(this));
    }
    
    /** @nonreplaceable */
    public void _save() throws SaveException {
      // Prepares the state for writing before the filesystem service saves this object.
      _prepareForSave();
      _mFilesystemService.saveMDO(this);
      // The timestamp is refreshed after the write so it matches the saved file.
      setLastModified(_mFilesystemService.getLastModified(this));
      
      // After a save every object the iterator yields is marked SYNCED, clearing their
      // pending-change states.
      MetamodelIterator it = iterator(false, false, true);
      while(it.hasNext()) {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)it.next();
        lProxy._setDataState(DataState.SYNCED); 
      }   
    }

	/**
	 * Undoes a refactoring by restoring name, package and path from the history entry and, if the
	 * parent changed, moving this object back to its previous parent.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl pHistoryEntry) {
		// The old reference string and aggregation key are captured before the name changes, since
		// the parent needs the old key to re-index this child.
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		// The previous parent comes from the history entry and is compared by identity with the
		// current one.
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)pHistoryEntry.getParent();
		if (lPreviousParent != _mParent) {
			// The role is looked up while this object is still a child of the current parent; the
			// same role is used to re-add it to the previous parent.
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this,lRoleName);
		}

		// The key of each object the iterator yields is cleared before name and package change.
		MetamodelIterator classes = iterator(false,false,true);
		while (classes.hasNext()) {
			((DevelopmentObjectProxy)classes.next())._clearKey();
		}

		_mName = pHistoryEntry.getName();
		_mState.setName(_mName);
		// setPackage also drops the cached lowercase package and key so they follow the restored
		// package.
		setPackage(pHistoryEntry.getPackage());
		// The restored path replaces any cached one, so getAbsolutePath will not ask the locators
		// again.
		_mAbsolutePath = new MDOPath(pHistoryEntry.getAbsolutePath(),false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// When the parent is unchanged but the key differs, the owner (root or parent) is told to
		// re-key this child under its old reference string.
		if ((!(lOldAggregationKey).equals(_mAggregationKey)) && lPreviousParent == _mParent) {
			if (_mParent == null) {
				((RootImpl)getRoot())._childObjectRefactored(this);
			} else {
				_mParent._childObjectRefactored(lOldReferenceString,this);
			}
		}
		// When the parent differs, this object is added back to its earlier parent, which becomes
		// _mParent again.
		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this,lRoleName);
			_mParent = lPreviousParent;
		}
	}

  /**
   * Writes this object to a given source path through the filesystem service.
   */
  public void exportToFilesystem(String sourcePath) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this,sourcePath);
  }
  /**
   * Serializes this object to the given writer through the filesystem service.
   */
  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this,writer);
  }
  
  public CommitResult commitChanges() throws SaveException, DeleteException {
    
    // In secure mode the ticketless form is refused; callers must use the overload with a ticket.
    if(_mMetamodel.isSecureModeEnabled()) {
      String lMessage = "operation not allowed in secure mode";
      if(sLocation.beError()) {
        sCategorySecurity.errorT(sLocation,"commitChanges()",lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
      
    // Outside secure mode a null ticket is passed, which must still pass isTicketValid below.
    return commitChanges(null);  
  }
  
  public CommitResult commitChanges(MetamodelTicket pTicket) throws SaveException, DeleteException {
    
    // The ticket is checked against the metamodel before any change is written.
    if(!_mMetamodel.isTicketValid(pTicket)) {
      String lMessage = "invalid ticket for this operation";
      if(sLocation.beError()) {
        sCategorySecurity.errorT(sLocation,"commitChanges(MetamodelTicket)",lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    // The object cache manager performs the commit for this object.
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }
  
  public RollbackResult rollbackChanges() throws LoadException {
    
    // Same secure-mode rule as commitChanges: the ticketless form is refused.
    if(_mMetamodel.isSecureModeEnabled()) {
      String lMessage = "operation not allowed in secure mode";
      if(sLocation.beError()) {
        sCategorySecurity.errorT(sLocation,"rollbackChanges()",lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
      
    return rollbackChanges(null); 
  }
  
  public RollbackResult rollbackChanges(MetamodelTicket pTicket) throws LoadException {
    
    // The ticket is checked before the cache manager rolls back this object.
    if(!_mMetamodel.isTicketValid(pTicket)) {
      String lMessage = "invalid ticket for this operation";
      if(sLocation.beError()) {
        sCategorySecurity.errorT(sLocation,"rollbackChanges(MetamodelTicket)",lMessage);
      }
      throw new SecurityException(exceptionMessage(lMessage));
    }
    
    // The object cache manager performs the rollback for this object.
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }

	public TextPool getTextPool() {
    // Creation of the text pool happens under the metamodel lock, so concurrent callers get a
    // single instance.
    synchronized(_mMetamodel) {
      if(_getDataState() == DataState.HOLLOW) {
        // load mdo before creating the textpool in order to keep textpool dataState = NEW|MODIFIED
        _prepareForRead();
      }
      
      // Created only once; later calls return the same pool.
      if (_mTextPool == null) {
        // The pool uses the state's master language, and the third argument is true for every data
        // state except NEW.
        _mTextPool = new TextPoolProxy(this, getLayoutDefinitionState().getMasterLanguage(), _getDataState() != DataState.NEW);
        // Registration lets the cache manager include text changes in commit and rollback.
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }
      return _mTextPool;
    }
  }

  public String getMasterLanguage() {
    synchronized(_mMetamodel) {
      // Loads the state on demand before reading the master language.
      _prepareForRead();
      return getLayoutDefinitionState().getMasterLanguage();  
    }
  }
  
  /**
   * 65535 has the low sixteen bits set, so this overload passes the widest mask it uses.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver pCallback) {
    // mask with all event bits set
    _mNotificationService.registerMDOObserver(this,pCallback,65535);
  }
  
  /**
   * pEventMask is passed unchanged to the notification service.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver pCallback, int pEventMask) {
    _mNotificationService.registerMDOObserver(this,pCallback,pEventMask);
  }
  
  /**
   * Removes one observer registered for this object.
   */
  public void detachChildrenObserver(DevelopmentObjectObserver pCallback) {
    _mNotificationService.unregisterMDOObserver(this,pCallback);
  }
  
  /**
   * Removes every observer registered for this object.
   */
  public void detachAllChildrenObservers() {
    _mNotificationService.unregisterAllMDOObservers(this);
  }
  
  public long getLastModified() {
    return _mLastModified;
  }
  
  public void setLastModified(long pLastModified) {
    _mLastModified = pLastModified;
  }
  
  public long getLastSynced() {
    return _mLastSynced;
  }
  
  public void setLastSynced(long pLastSynced) {
    _mLastSynced = pLastSynced;
  }
  
  /**
   * True for NEW, MODIFIED, DELETED or CANCELLED objects, and also when only the text pool holds
   * changes.
   */
  public boolean needsCommit() {
    DataState lState = _getDataState();
    return lState == DataState.NEW
          || lState == DataState.MODIFIED
          || lState == DataState.DELETED
          || lState == DataState.CANCELLED
          || (_mTextPool != null && _mTextPool.isModified());
  }
  
  /**
   * Returns null for a path that was not cached during the last _injectState.
   */
  public DevelopmentObjectProxy cacheGet(String pPath) {
    return _mChildrenCache.get(pPath);
  }
  
  /**
   * Adds or replaces the proxy cached under a path.
   */
  public void cachePut(String pPath, DevelopmentObjectProxy pProxy) {
    _mChildrenCache.put(pPath, pProxy);
  }
  
  /**
   * Empties the path cache; _injectState calls it before refilling.
   */
  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }
    
  /**
   * Resolves the file location once and caches it; the MDO locator is asked first and the archive
   * manager only if that yields nothing.
   */
  public String getAbsolutePath() {
    final String method = "getAbsolutePath()";
    synchronized(_mMetamodel) {
      if(_mAbsolutePath == null) {
        try {
          // Any throwable from the locator is logged and swallowed, so lookup falls through to the
          // archive manager.
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage,_mName,WebDynproMDOEnum.LAYOUTDEFINITION);
        } catch(Throwable t) {
          sLoggingService.logException(t,sLocation,sCategoryMDOLocating,method,"MDOLocator "+_mRoot._getMDOLocator()+" threw exception: ");
        }
        if(_mAbsolutePath == null) {
          try {
            // Second lookup, used only when the locator found nothing or failed.
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage,_mName,WebDynproMDOEnum.LAYOUTDEFINITION);
          } catch(Throwable t) {
            sLoggingService.logException(t,sLocation,sCategoryMDOLocating,method,"ArchiveManager threw exception: ");
          }
        }
      }
      // Returns null when neither source could locate the file; the next call tries both again.
      return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
  }
  
  /**
   * Fixed type constant used by the locators when resolving this object's path.
   */
  public MDOEnum _getType() {
    return WebDynproMDOEnum.LAYOUTDEFINITION;
  }

/* <:AUTODEFSTART_ADDORREMOVE> */ //@nonreplaceable
  //Aggregations//@nonreplaceable
  public LayoutDataDefinition createLayoutDataDefinition(String layoutDataDefinitionName) throws CreateException { //@nonreplaceable
      // Creates a child at the end: checks the name, rejects duplicates ignoring case, then adds
      // proxy and new state to both collections.
      String method = "createLayoutDataDefinition()"; //@nonreplaceable

      LayoutDataDefinitionProxy lProxy; //@nonreplaceable
      // The whole check-and-add runs under the metamodel lock so two callers cannot add the same
      // name.
      synchronized(_mMetamodel) { //@nonreplaceable
        try { //@nonreplaceable
          _prepareForModify(); //@nonreplaceable

    // check name... //@nonreplaceable
    try { //@nonreplaceable
      // Names the naming service rejects, such as an empty string, become a CreateException
      // carrying the cause.
      sNamingService.checkDevelopmentObjectName(layoutDataDefinitionName); //@nonreplaceable
    } catch (IllegalNamingException ex) { //@nonreplaceable
      String lMessage = "LayoutDataDefinition name \""+layoutDataDefinitionName+"\" is empty or contains illegal characters"; //@nonreplaceable
      if(sLocation.beError()) { //@nonreplaceable
        sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage); //@nonreplaceable
      } //@nonreplaceable
      throw new CreateException(lMessage,ex); //@nonreplaceable
    } //@nonreplaceable

    // check duplicate names (ignoring case) //@nonreplaceable
    if(hasLayoutDataDefinition(layoutDataDefinitionName)) { //@nonreplaceable
      String lMessage = "LayoutDataDefinition \""+layoutDataDefinitionName+"\" already exists (ignoring case)"; //@nonreplaceable
      if(sLocation.beError()) { //@nonreplaceable
        sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage); //@nonreplaceable
      } //@nonreplaceable
      throw new CreateException(lMessage); //@nonreplaceable
    } //@nonreplaceable
    // The new proxy's _createState builds and returns its NEW state, which is appended to this
    // object's state collection.
    lProxy = new LayoutDataDefinitionProxy(_mRoot,layoutDataDefinitionName,this); //@nonreplaceable
    getLayoutDataDefinitionsCollection().add(lProxy); //@nonreplaceable
    getLayoutDefinitionState().getLayoutDataDefinitionsCollection().add((LayoutDataDefinitionState)lProxy._createState()); //@nonreplaceable
			// Listeners are told about the new child only when eventing is enabled.
			if (_mRoot.isEventingEnabled()) { //@nonreplaceable
				_notifySubObjectCreated("LayoutDataDefinitions",lProxy); //@nonreplaceable
				lProxy._notifyObjectCreated(); //@nonreplaceable
			} //@nonreplaceable
      } catch (DataStateException ex) { //@nonreplaceable
        // A data-state failure from _prepareForModify is reported as a CreateException.
        throw new CreateException(ex); //@nonreplaceable
      } //@nonreplaceable
      } //@nonreplaceable

      // The created child is returned.
      return lProxy; //@nonreplaceable
  } //@nonreplaceable

  /**
   * Same as the other createLayoutDataDefinition but inserts at position in both collections so
   * proxy and state indices stay aligned.
   */
  public LayoutDataDefinition createLayoutDataDefinition(String layoutDataDefinitionName, int position) throws CreateException { //@nonreplaceable
      String method = "createLayoutDataDefinition()"; //@nonreplaceable

      LayoutDataDefinitionProxy lProxy; //@nonreplaceable
      synchronized(_mMetamodel) { //@nonreplaceable
        try { //@nonreplaceable
          _prepareForModify(); //@nonreplaceable

    // check name... //@nonreplaceable
    try { //@nonreplaceable
      sNamingService.checkDevelopmentObjectName(layoutDataDefinitionName); //@nonreplaceable
    } catch (IllegalNamingException ex) { //@nonreplaceable
      String lMessage = "LayoutDataDefinition name \""+layoutDataDefinitionName+"\" is empty or contains illegal characters"; //@nonreplaceable
      if(sLocation.beError()) { //@nonreplaceable
        sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage); //@nonreplaceable
      } //@nonreplaceable
      throw new CreateException(lMessage,ex); //@nonreplaceable
    } //@nonreplaceable

    // check duplicate names (ignoring case) //@nonreplaceable
    if(hasLayoutDataDefinition(layoutDataDefinitionName)) { //@nonreplaceable
      String lMessage = "LayoutDataDefinition \""+layoutDataDefinitionName+"\" already exists (ignoring case)"; //@nonreplaceable
      if(sLocation.beError()) { //@nonreplaceable
        sCategoryMisc.errorT(sLocation,"createLayoutDataDefinition()",lMessage); //@nonreplaceable
      } //@nonreplaceable
      throw new CreateException(lMessage); //@nonreplaceable
    } //@nonreplaceable
    lProxy = new LayoutDataDefinitionProxy(_mRoot,layoutDataDefinitionName,this); //@nonreplaceable
    // Proxy and state are inserted at the same index, for example position 0 puts the new child
    // first in both.
    getLayoutDataDefinitionsCollection().add(position,lProxy); //@nonreplaceable
    getLayoutDefinitionState().getLayoutDataDefinitionsCollection().add(position,(LayoutDataDefinitionState)lProxy._createState()); //@nonreplaceable
			if (_mRoot.isEventingEnabled()) { //@nonreplaceable
				_notifySubObjectCreated("LayoutDataDefinitions",lProxy); //@nonreplaceable
				lProxy._notifyObjectCreated(); //@nonreplaceable
			} //@nonreplaceable
      } catch (DataStateException ex) { //@nonreplaceable
        throw new CreateException(ex); //@nonreplaceable
      } //@nonreplaceable
      } //@nonreplaceable

      return lProxy; //@nonreplaceable
  } //@nonreplaceable

  /**
   * Returns null when there are no children; otherwise the collection looks the name up.
   */
  public LayoutDataDefinition getLayoutDataDefinition(String layoutDataDefinitionName) { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if (mLayoutDataDefinitions == null) //@nonreplaceable
        return null; //@nonreplaceable
      return (LayoutDataDefinition)mLayoutDataDefinitions.get(layoutDataDefinitionName); //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Returns null when there are no children; otherwise the child at that index.
   */
  public LayoutDataDefinition getLayoutDataDefinition(int position) { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if (mLayoutDataDefinitions == null) //@nonreplaceable
        return null; //@nonreplaceable
      return (LayoutDataDefinition)mLayoutDataDefinitions.get(position); //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Returns an empty array, never null, when there are no children.
   */
  public LayoutDataDefinition[] getLayoutDataDefinitions() { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if (mLayoutDataDefinitions == null) { //@nonreplaceable
        return new LayoutDataDefinition[0]; //@nonreplaceable
      } //@nonreplaceable
      return (LayoutDataDefinition[])mLayoutDataDefinitions.toArray(new LayoutDataDefinition[0]); //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Package-private accessor that creates the collection on demand; callers that add through it
   * are the only way the field leaves null outside _injectState.
   */
  MetamodelOrderedCollection getLayoutDataDefinitionsCollection() { //@nonreplaceable
		if (mLayoutDataDefinitions == null) //@nonreplaceable
			mLayoutDataDefinitions = new OrderedAggregationCollectionImpl(this,"LayoutDataDefinitions"); //@nonreplaceable
		return mLayoutDataDefinitions; //@nonreplaceable
  } //@nonreplaceable

  /**
   * True when a child with that name exists according to getLayoutDataDefinition.
   */
  public boolean hasLayoutDataDefinition(String layoutDataDefinitionName) { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
    _prepareForRead(); //@nonreplaceable
      return getLayoutDataDefinition(layoutDataDefinitionName) != null; //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Zero when the collection is null; otherwise its size.
   */
  public int getLayoutDataDefinitionCount() { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if (mLayoutDataDefinitions == null) //@nonreplaceable
        return 0; //@nonreplaceable
      return mLayoutDataDefinitions.size(); //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Resolving the reference goes through getDefaultDataDefinition, which may rewrite the stored
   * reference form.
   */
  public boolean hasDefaultDataDefinition() { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      return getDefaultDataDefinition() != null; //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Throws IllegalObjectException for an object that is not valid; returns -1 when there are no
   * children.
   */
  public int getLayoutDataDefinitionPosition(com.sap.ide.metamodel.webdynpro.framework.uielib.LayoutDataDefinition object) { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if(!((DevelopmentObjectProxy)object)._isValid()) { //@nonreplaceable
        throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!"); //@nonreplaceable
      } //@nonreplaceable
      if(mLayoutDataDefinitions == null) { //@nonreplaceable
        return -1; //@nonreplaceable
      } //@nonreplaceable
      return mLayoutDataDefinitions.indexOf(object); //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Moves one child within both collections; with no children it silently returns.
   */
  public void moveLayoutDataDefinition(int fromPosition, int toPosition) { //@nonreplaceable
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      if (mLayoutDataDefinitions == null) //@nonreplaceable
        return; //@nonreplaceable
      // Both positions must lie within the current list, for a size of 3 that is 0 to 2, so 3 or
      // -1 throws IndexOutOfBoundsException.
      if (fromPosition<0 || fromPosition>mLayoutDataDefinitions.size()-1) { //@nonreplaceable
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mLayoutDataDefinitions.size()-1)); //@nonreplaceable
      } //@nonreplaceable
      if (toPosition<0 || toPosition>mLayoutDataDefinitions.size()-1) { //@nonreplaceable
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mLayoutDataDefinitions.size()-1)); //@nonreplaceable
      } //@nonreplaceable
      // The moved proxy is taken before the move so the event can name it.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mLayoutDataDefinitions.get(fromPosition); //@nonreplaceable
      _prepareForModify(); //@nonreplaceable

      // need to update ordered collections //@nonreplaceable
      mLayoutDataDefinitions.move(fromPosition,toPosition); //@nonreplaceable
      // The state collection is moved the same way to keep both orders identical.
      getLayoutDefinitionState().getLayoutDataDefinitionsCollection().move(fromPosition,toPosition); //@nonreplaceable

      // Marked MODIFIED even when fromPosition equals toPosition.
      _setDataState(DataState.MODIFIED); //@nonreplaceable

      if (_mRoot.isEventingEnabled()) { //@nonreplaceable
        // fired even if the element is moved to its own position //@nonreplaceable
        _notifySubObjectMoved("LayoutDataDefinitions",lProxy,fromPosition,toPosition); //@nonreplaceable
      } //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable

//associations
  public void setDefaultDataDefinition(LayoutDataDefinition object) { //@nonreplaceable
    // Sets or clears the default data definition reference; the target must belong to the same
    // metamodel.
    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForModify(); //@nonreplaceable
      LayoutDataDefinitionProxy lOldProxy = (LayoutDataDefinitionProxy)getDefaultDataDefinition(); //@nonreplaceable
		// Nothing changes when clearing with no stored reference, or when setting the current
		// target; the stored reference is tested rather than lOldProxy so that a reference that no
		// longer resolves can still be cleared with null.
		if((object == null && getLayoutDefinitionState().getDefaultDataDefinition() == null) || (object != null && object == lOldProxy)) //@nonreplaceable
        { //@nonreplaceable
          return; //@nonreplaceable
        }
      LayoutDataDefinitionProxy lNewProxy = (LayoutDataDefinitionProxy)object; //@nonreplaceable

      if(lNewProxy != null) { //@nonreplaceable
        // A target from another metamodel is refused.
        if(lNewProxy.getMetamodel() != getMetamodel()) { //@nonreplaceable
          throw new IllegalObjectException("Object belongs to different address space!"); //@nonreplaceable
        } //@nonreplaceable
        // The target's reference is stored, not the proxy, so later reads resolve it again.
        getLayoutDefinitionState().setDefaultDataDefinition(lNewProxy._getReference()); //@nonreplaceable
      } //@nonreplaceable
      else { //@nonreplaceable
        // null removes the association from the state.
        getLayoutDefinitionState().setDefaultDataDefinition(null); //@nonreplaceable
      } //@nonreplaceable

    _setDataState(DataState.MODIFIED); //@nonreplaceable
    if (_mRoot.isEventingEnabled()) { //@nonreplaceable
		  // The event reports the old target's key, or null if there was none, together with the
		  // new proxy.
		  DevelopmentObjectKey lKey = null; //@nonreplaceable
		  if (lOldProxy != null) lKey = lOldProxy._getKey(); //@nonreplaceable
		  _notifyReferencedObjectChanged("DefaultDataDefinition",lKey,lNewProxy); //@nonreplaceable
	  } //@nonreplaceable
	  } //@nonreplaceable
  } //@nonreplaceable

  /**
   * Resolves the stored reference to a proxy, or null; as a side effect it swaps the stored
   * reference between resolvable and unresolvable forms without marking the object modified.
   */
  public LayoutDataDefinition getDefaultDataDefinition() { //@nonreplaceable
    String method = "getDefaultDataDefinition()"; //@nonreplaceable

    synchronized(_mMetamodel) { //@nonreplaceable
      _prepareForRead(); //@nonreplaceable
      LayoutDataDefinitionProxy lResult = null; //@nonreplaceable

      // No stored reference means no default, and null is returned.
      if(getLayoutDefinitionState().getDefaultDataDefinition() != null) { //@nonreplaceable
        ReferenceManager.Reference lReference = getLayoutDefinitionState().getDefaultDataDefinition(); //@nonreplaceable

        // The object is fetched only if it exists; otherwise lResult stays null.
        if (_mMetamodel.objectExists(lReference)) { //@nonreplaceable
          lResult = (LayoutDataDefinitionProxy)_mMetamodel.getObjectFromKey(lReference); //@nonreplaceable
        } //@nonreplaceable

        // resolvable to unresolvable //@nonreplaceable
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) { //@nonreplaceable
          // A target that is gone is stored as an unresolvable reference with the same package,
          // name, type and path, so it can be found again later.
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),lReference.getMDOName(),lReference.getMDOType(),lReference.getPath()); //@nonreplaceable
          getLayoutDefinitionState().setDefaultDataDefinition(unresolvableRef); //@nonreplaceable
        } //@nonreplaceable
        // unresolvable to resolvable //@nonreplaceable
        else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) //@nonreplaceable
        { //@nonreplaceable
          // A target that has reappeared gets a normal reference again.
          getLayoutDefinitionState().setDefaultDataDefinition(lResult._getReference()); //@nonreplaceable
        } //@nonreplaceable
      } //@nonreplaceable
      // null covers both no reference and a reference that does not currently resolve.
      return lResult; //@nonreplaceable
    } //@nonreplaceable
  } //@nonreplaceable
/* </:AUTODEFSTART_ADDORREMOVE> */ //@nonreplaceable

/* <:AUTODEFSTART_DELETE> */ //@nonreplaceable
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass deletes first; then a library parent drops this definition from its list.
    super._delete(unsetAssociations);//@nonreplaceable

    // Only a UIElementLibraryProxy parent is told; other parent types are left alone.
    if(_mParent != null && _mParent instanceof UIElementLibraryProxy) {//@nonreplaceable
      ((UIElementLibraryProxy)_mParent)._removeLayoutDefinition(this);//@nonreplaceable
    }
  }
/* </:AUTODEFSTART_DELETE> */ //@nonreplaceable

/* <:AUTODEFSTART_REMOVEAGGREGATION> */ //@nonreplaceable
  //Aggregations//@nonreplaceable
  void _removeLayoutDataDefinition(LayoutDataDefinitionProxy child) { //@nonreplaceable
    // Removes a child from both collections; a child that is not present, or no collection at all,
    // makes this a no-op.
    _prepareForModify(); //@nonreplaceable
    if(mLayoutDataDefinitions == null || !mLayoutDataDefinitions.contains(child)) { //@nonreplaceable
      return; //@nonreplaceable
    } //@nonreplaceable
    mLayoutDataDefinitions.remove(child); //@nonreplaceable
    // The proxy collection returns to null when empty, and the state collection is freed for the
    // same reason.
    if (mLayoutDataDefinitions.isEmpty()) mLayoutDataDefinitions = null; //@nonreplaceable
    getLayoutDefinitionState().getLayoutDataDefinitionsCollection().remove((LayoutDataDefinitionState)child._getState()); //@nonreplaceable
    if(getLayoutDefinitionState().getLayoutDataDefinitionsCollection().isEmpty()) getLayoutDefinitionState().freeLayoutDataDefinitionsCollection(); //@nonreplaceable
    // The deletion event fires only when eventing is enabled.
    if (_mRoot.isEventingEnabled()) { //@nonreplaceable
      _notifySubObjectDeleted("LayoutDataDefinitions",child); //@nonreplaceable
    } //@nonreplaceable
    // Marked MODIFIED only when a child was actually removed.
    _setDataState(DataState.MODIFIED); //@nonreplaceable
  } //@nonreplaceable
/* </:AUTODEFSTART_REMOVEAGGREGATION> */ //@nonreplaceable

/* <:EQUALTO> */ //@replaceable
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {

        // Checks in order the superclass, this state, the children if requested, and the default
        // association if requested; the first mismatch returns false.
        if(!super._isEqualTo(object,compareService,isRootObject)) {
            return false;
        }

        // object must be a LayoutDefinitionProxy once the superclass check has passed, or this
        // cast fails.
        LayoutDefinitionProxy lProxy = (LayoutDefinitionProxy)object;

        // State comparison covers the attributes held in the state objects.
        if(!this._mState.isEqualTo(lProxy._mState,isRootObject)) {
            return false;
        }

        // Children are compared only when the compare service asks for them.
        if(compareService.getIncludeChildren()) {
/* <:AUTODEFSTART_AGGREGATIONCHILDREN> */ //@nonreplaceable
        if(((mLayoutDataDefinitions==null && lProxy.mLayoutDataDefinitions!=null) || (mLayoutDataDefinitions!=null && lProxy.mLayoutDataDefinitions==null))) return false; //@nonreplaceable
        // Children are compared pairwise by position, so the same children in another order count
        // as different.
        if(mLayoutDataDefinitions!=null && lProxy.mLayoutDataDefinitions!=null) //@nonreplaceable
        { //@nonreplaceable
          if(mLayoutDataDefinitions.size()!=lProxy.mLayoutDataDefinitions.size()) return false; //@nonreplaceable
          for(int i = 0; i < mLayoutDataDefinitions.size(); i++) { //@nonreplaceable
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mLayoutDataDefinitions.get(i);//@nonreplaceable
            if (lAggregatedProxy==null) return false; //@nonreplaceable
            // Children are compared as non-root objects.
            if (!((DevelopmentObjectProxy)mLayoutDataDefinitions.get(i))._isEqualTo(lAggregatedProxy,compareService,false) ) return false; //@nonreplaceable
          } //@nonreplaceable
        } //@nonreplaceable
/* </:AUTODEFSTART_AGGREGATIONCHILDREN> */ //@nonreplaceable
    }

    // The association is compared only when the compare service asks for associations.
    if(compareService.getIncludeAssociations()) {
/* <:AUTODEFSTART_SINGLEASSOCIATION> */ //@nonreplaceable
    if(getMetamodel() == lProxy.getMetamodel()) { //@nonreplaceable
      // Inside one metamodel identical targets must be the same proxy, unless both are inner
      // objects of the compared trees.
      DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefaultDataDefinition(); //@nonreplaceable
      DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefaultDataDefinition(); //@nonreplaceable

      if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) { //@nonreplaceable
        // are association target inner object of the same inner object association? //@nonreplaceable
        if(!compareService.associateSameInnerObject(object1,object2)) return false; //@nonreplaceable
      } //@nonreplaceable
      else { //@nonreplaceable
        // are association targets the same (referential integrity in same metamodel)? //@nonreplaceable
        if(object1 != object2) return false; //@nonreplaceable
      } //@nonreplaceable
    } //@nonreplaceable
    else { //@nonreplaceable
      // Across metamodels proxies differ, so targets are compared by key instead of identity.
      DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getDefaultDataDefinition(); //@nonreplaceable
      DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getDefaultDataDefinition(); //@nonreplaceable

      if(object1 != null || object2 != null) { //@nonreplaceable
        // Exactly one side having a target is a mismatch; both null was already treated as equal.
        if(object1 == null ^ object2 == null) return false; //@nonreplaceable

        if(compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) { //@nonreplaceable
          // are association target inner object of the same inner object association? //@nonreplaceable
          if(!compareService.associateSameInnerObject(object1,object2)) return false; //@nonreplaceable
        } //@nonreplaceable
        else { //@nonreplaceable
          // are association targets the same (no referential integrity in different metamodels)? //@nonreplaceable
          if(!object1._getKey().equals(object2._getKey())) return false; //@nonreplaceable
        } //@nonreplaceable
      } //@nonreplaceable
    } //@nonreplaceable
/* </:AUTODEFSTART_SINGLEASSOCIATION> */ //@nonreplaceable
	}

        // Every requested check matched.
        return true;
    }
/* </:EQUALTO> */ //@replaceable

/* <:COMPARETO> */ //@replaceable
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

        // object must be a LayoutDefinitionProxy; the superclass and the state record their own
        // differences first.
        LayoutDefinitionProxy lProxy = (LayoutDefinitionProxy)object;
        super._compareTo(object,compareService,isRootObject);
        this._mState.compareTo(this,lProxy._mState,compareService,isRootObject);

        // Child differences are computed by the compare service from both child collections,
        // either of which may be null.
        if(compareService.getIncludeChildren()) {
/* <:AUTODEFSTART_ODECOMPARECHILDREN> */ //@nonreplaceable
    //aggregations//@nonreplaceable
    compareService.computeDeltaForMultipleNonMDOAggregation(this,"LayoutDataDefinitions",mLayoutDataDefinitions,lProxy.mLayoutDataDefinitions); //@nonreplaceable
/* </:AUTODEFSTART_ODECOMPARECHILDREN> */ //@nonreplaceable
    }

        // The association delta gets both resolved targets and both stored references, so
        // unresolvable targets are still compared.
        if(compareService.getIncludeAssociations()) {
/* <:AUTODEFSTART_ODECOMPAREASSOCIATIONS> */ //@nonreplaceable
    // associations //@nonreplaceable
    compareService.computeDeltaForSingleAssociation(this,"DefaultDataDefinition", //@nonreplaceable
    (DevelopmentObjectProxy)getDefaultDataDefinition(), //@nonreplaceable
    (DevelopmentObjectProxy)lProxy.getDefaultDataDefinition(), //@nonreplaceable
    getLayoutDefinitionState().getDefaultDataDefinition(), //@nonreplaceable
    lProxy.getLayoutDefinitionState().getDefaultDataDefinition()); //@nonreplaceable
/* </:AUTODEFSTART_ODECOMPAREASSOCIATIONS> */ //@nonreplaceable
    }
    }
/* </:COMPARETO> */ //@replaceable

  public void sortLayoutDataDefinitions(Comparator comparator) {
    // Sorts children with the given comparator and then reorders the state collection to match.
    synchronized(_mMetamodel) {
      _prepareForModify();
      // Nothing to sort without children, and the state is not marked modified.
      if(mLayoutDataDefinitions == null) return;
      mLayoutDataDefinitions.sort(comparator);
      
      // synchronize objectstates with objectproxies
      OrderedStateCollection osc = getLayoutDefinitionState().getLayoutDataDefinitionsCollection();
      // States are indexed by exact name so each sorted proxy can find its state.
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while(it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        map.put(state.getName(), state);
      }
      // The state collection is emptied and refilled in proxy order; for proxies sorted to B, A it
      // becomes B, A.
      osc.clear();
      
      it = mLayoutDataDefinitions.iterator();
      while(it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        // Each proxy's state is found by its name; names are unique ignoring case, as create and
        // paste enforce.
        osc.add(map.get(proxy.getName()));
      }
      
      // Marked MODIFIED even when sorting left the order unchanged.
      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Casts the shared state field; it is valid only while _mState holds a LayoutDefinitionState.
   */
  private LayoutDefinitionState getLayoutDefinitionState() {
    return (LayoutDefinitionState)_mState;
  }

/* <:AUTODEFSTART_METAINFO> */ //@nonreplaceable
  public MetaClass getMetaClass() { return _getMetaClass(); } //@nonreplaceable

  /**
   * Static access to the lazily built meta class; the first call triggers the holder's static
   * block.
   */
  public static MetaClassImpl _getMetaClass() { //@nonreplaceable
    // Returns the holder's single shared instance.
    return LayoutDefinitionProxy.MetaClassHolder.metaClass; //@nonreplaceable
  } //@nonreplaceable
/* </:AUTODEFSTART_METAINFO> */ //@nonreplaceable

/* <:AUTODEFSTART_CLASSNAME> */ //@nonreplaceable
  public String _getClassName() { //@nonreplaceable
      // Fixed class name used in text output such as _toString.
      return "LayoutDefinition"; //@nonreplaceable
  } //@nonreplaceable
/* </:AUTODEFSTART_CLASSNAME> */ //@nonreplaceable
/* <:VALIDATE> */ //@replaceable
    public Vector _validate() {
      // Validation problems are collected and returned, not thrown.
      Vector lResult = new Vector();

      // The check runs under the metamodel lock so the collection cannot change midway.
      synchronized(_mMetamodel) {
        // Superclass problems come first in the list.
        lResult.addAll(super._validate());

/* <:VALIDATIONS> */ //@replaceable
          if(this.mLayoutDataDefinitions == null || this.mLayoutDataDefinitions.size()<1) //@nonreplaceable
          { //@nonreplaceable
            // An info trace is written before the problem is recorded, when info logging is
            // enabled.
            if(sLocation.beInfo()) { //@nonreplaceable
              sCategoryValidation.infoT(sLocation,"_validate()","a minimum of 1 object(s) is required for \"LayoutDataDefinitions\", object: " + this.getKey()); //@nonreplaceable
            } //@nonreplaceable
            // At least one layout data definition is required; a null or empty collection adds one
            // ObjectRequiredException.
            lResult.add(new ObjectRequiredException(this,"LayoutDefinition","LayoutDataDefinitions","1")); //@nonreplaceable
          } //@nonreplaceable

          // A default data definition is also required, so an object missing both yields two
          // entries besides those from the superclass.
          if(!this.hasDefaultDataDefinition()) //@nonreplaceable
          { //@nonreplaceable
            if(sLocation.beInfo()) { //@nonreplaceable
              sCategoryValidation.infoT(sLocation,"_validate()","a minimum of 1 object(s) is required for \"DefaultDataDefinition\", object: " + this.getKey()); //@nonreplaceable
            } //@nonreplaceable
            lResult.add(new ObjectRequiredException(this,"LayoutDefinition","DefaultDataDefinition","1")); //@nonreplaceable
          } //@nonreplaceable
/* </:VALIDATIONS> */ //@replaceable
      } // synchronized

      // An empty vector means no problems were found here or in the superclass.
      return lResult;
    }
/* </:VALIDATE> */ //@replaceable

  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // The header shows data state and key, followed by the platform line separator.
    lText.append("LayoutDefinition["+_getDataState()+",MDO]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    // A hollow object prints only the header, so building the string does not load its state.
    if (_getDataState() == DataState.HOLLOW) return lText.toString();
    // Each attribute goes on its own line with an arrow prefix.
    lText.append(" ->abstract: "+getAbstract()+System.getProperty("line.separator")); //@nonreplaceable
    lText.append(" ->deprecatedDescription: "+getDeprecatedDescription()+System.getProperty("line.separator")); //@nonreplaceable
    lText.append(" ->deprecatedSince: "+getDeprecatedSince()+System.getProperty("line.separator")); //@nonreplaceable
    lText.append(" ->documentation: "+getDocumentation()+System.getProperty("line.separator")); //@nonreplaceable
    lText.append(" ->documentationHint: "+getDocumentationHint()+System.getProperty("line.separator")); //@nonreplaceable
    lText.append(" ->name: "+getName()+System.getProperty("line.separator")); //@nonreplaceable
    return lText.toString();
  }
}
