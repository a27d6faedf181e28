/*
 * Proxy for a dictionary core component type, a main development object that holds its properties
 * in a state object and uses a filesystem service to load, save and export it. It owns two child
 * aggregations: a single Texts object and a collection of Components. Each is held both in proxy
 * fields and in the state object, and the mutators update both sides, mark the object MODIFIED and
 * fire events when eventing is enabled. State arrives in one of three ways: loading, via
 * _injectState, which matches existing child proxies against the new state; clipboard paste; or
 * _createState for a new object. Readers call _prepareForRead and writers call _prepareForModify
 * first, most of them inside a lock on the metamodel. Commit and rollback go to the root's object
 * cache manager after a ticket check.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.dictionary.datatype.DtTextObject;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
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
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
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
 * Adds main-object duties to the inherited scalar type behaviour: file location, package and key
 * caching, text pool, child observers, a path-to-child cache, timestamps, and commit and rollback
 * entry points.
 */
class DtCoreComponentTypeProxy extends DtScalarTypeProxy implements DtCoreComponentType, CoreMainDevelopmentObject {
    /**
     * Logging location named after this class; every log call checks beError or beInfo on it
     * before writing to a category.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtCoreComponentTypeProxy");
    
    /**
     * Lazy holder: the meta class is built only when _getMetaClass first touches this nested
     * class, and JVM class initialization makes that happen once even with concurrent callers.
     */
    private static class MetaClassHolder {
        static DtDictionaryMetaClass metaClass = null;
        
        static {
            // Single property row, for builtInType; how the columns are read is up to
            // DtDictionaryMetaClass.
            String[][] lProperties = new String[][]{ { "builtInType", "String", "String", "", "255", "false" } };
            String[][] lOverriddenDefaultValues = new String[][]{  };
            // Two outgoing aggregations, Texts and Components; their names match the relation
            // names and role strings that the methods below test.
            String[][] lOutgoingAggregations = new String[][]{ { "Texts", "Texts", "single", "DtTextObject", "false", "ComposedType", "normal", "ComposedType" }, { "Components", "Component", "multiple", "DtTypeComponent", "false", "ComposedType", "normal", "" } };
            // Incoming aggregation from DtDictionary through ComposedTypes; _delete pairs with it
            // by removing this object from the dictionary root's composed types.
            String[][] lIncomingAggregations = new String[][]{ { "DtDictionary", "ComposedTypes" } };
            String[][] lAssociations = new String[][]{  };
            String[][] lIncomingAssociations = new String[][]{  };
            String[] lSubClasses = new String[]{  };
            // Meta class with DtScalarType as its superclass and no subclasses.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType", "DtScalarType", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "dtcorecomponenttype", "");
        }
    }
    
    /**
     * Single Texts child, or null when there is none; kept in step with the Texts reference in the
     * state object.
     */
    private DtTextObjectProxy mTexts = null;
    /**
     * Component proxies; null means no components. getComponentsCollection creates it on demand,
     * and the removal paths set it back to null when it empties, so every reader checks for null
     * first.
     */
    private AggregationCollectionImpl mComponents = null;
    
    
    /** implementation of relations */
    public DevelopmentObjectProxy getRelationVariable(final Relation relation) {
        // Superclass relations take priority; only "Texts" is resolved here, and any other name
        // yields null.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) return lProxy;
        else if (relation.getName().equals("Texts")) {
            return mTexts;
        } else return null;
    }
    
    public MetamodelCollection getRelationCollection(final Relation relation) {
        // Superclass collections take priority. For "Components", a clone of mComponents is
        // returned so callers cannot change the live aggregation; if cloning fails, or there are
        // no components, the null from the superclass is returned.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;
        if (lProxyCollection != null) return lProxyCollection;
        else if (relation.getName().equals("Components") && mComponents != null) {
            try {
                return (MetamodelCollection) mComponents.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        } else return lProxyCollection;
    }
    
    /** Do not use this constructor. Use the standard constructor instead. */
    protected DtCoreComponentTypeProxy() {
    }
    
    /** Creates a new instance of the class. */
    public DtCoreComponentTypeProxy(final RootImpl root, final String dtCoreComponentTypePackage, final String dtCoreComponentTypeName) {
        // initialize class members
        _initialize(root);
        // Name and package are copied into fields now, because no state object exists yet;
        // _createState or _injectState copies them onward later.
        _mName = dtCoreComponentTypeName;
        _mPackage = dtCoreComponentTypePackage;
        // Registers this proxy with the object cache manager as soon as it has a name and package.
        _mObjectCacheManager.registerMDOInstance(this);
        // The aggregation key is computed only after name and package are assigned, since it is
        // derived from this object; _unrefactor recomputes it after a rename.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // set data state
        _setDataState(DataState.HOLLOW);
    }
    
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Type constant for this development object; _getType returns the matching MDO enum
        // constant.
        return DtDictionaryDevelopmentObjectEnum.DTCORECOMPONENTTYPE;
    }
    
    public void accept(final MetamodelVisitor visitor) {
        // Visitors that are not dictionary visitors are ignored without error.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor) visitor).visitDtCoreComponentType(this);
        }
    }
    
    /**
     * Builds the state for a brand-new object and marks it NEW. Name and package come from the
     * proxy fields, the master language from the metamodel's current language, and the version
     * from the root MDO's enum current version, so a new object starts at the latest metamodel
     * version.
     */
    protected DevelopmentObjectState _createState() {        
        // create state
        _mState = new DtCoreComponentTypeState();
        // set data state
        _setDataState(DataState.NEW);
        // initialize state layer
        _mState.setName(_mName);
        ((DtCoreComponentTypeState) _mState).setPackage(_mPackage);
        ((DtCoreComponentTypeState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        // set metamodel version
        final RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
        // version
        ((DtCoreComponentTypeState) _mState).setVersion(enumeration.getCurrentVersion());
        // The same object is also stored in _mState, so the getDtCoreComponentTypeState casts work
        // from here on.
        return _mState;
    }
    
    /** overwritten method */
    public Vector _getAllChildren(final boolean includeMDOs) {
        // Order is superclass children first, then Texts, then components in collection order;
        // includeMDOs only affects the superclass part.
        final Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mTexts != null) lResult.add(mTexts);
        if (mComponents != null) lResult.addAll(mComponents);
        return lResult;
    }
    
    public DtDictionaryRoot getDictionary()  {
        // The cast assumes the root is a dictionary root; any other root type throws
        // ClassCastException.
        return (DtDictionaryRoot) _mRoot;
    }
    
    public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
        // Reads first so the child fields reflect the loaded state before they are compared.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // An empty string means "not a child here". "Texts{1}" and "Component" are the exact role
        // strings that _removeChildObject and _addChildObject test, so all three must stay in
        // step.
        if (!lRole.equals("")) return lRole;
        else if (mTexts == child) return "Texts{1}";
        else if (mComponents != null && mComponents.contains(child)) return "Component";
        else return "";
    }
    
    /** overwritten method */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
    	// Clears this object's path-to-child cache before the fresh state is installed and
    	// children are registered again through cachePut.
    	cacheInvalidate();
        // State is assigned before the superclass runs so that the inherited injection sees the
        // new state.
        _mState = state;
        super._injectState(parentPath, state);
        MetamodelCollection stateCollection = null;
        // Texts matching: an existing proxy is kept when the new state has a Texts child whose
        // name is equal ignoring case, for example proxy "Texts" and state "texts". Otherwise the
        // old proxy is deleted unless it is still HOLLOW, and it is then replaced with a new proxy
        // or cleared when the state has no Texts.
        if (mTexts != null) {
            Object lObject = getDtCoreComponentTypeState().getTexts();
            if (lObject == null || !((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mTexts.getName())) {
                // delete MDO instance if it already exists
                if (mTexts._getDataState() != DataState.HOLLOW) {
                    mTexts._deleteInternal();
                }
                if (lObject != null) {
                    final DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
                    // Child path is "Texts" at top level or parentPath plus "/Texts"; with
                    // parentPath "a" it becomes "a/Texts". _load passes null, so a loaded object
                    // uses "Texts".
                    final String childPath = (parentPath != null) ? parentPath + "/" + "Texts" : "Texts";
                    _getMDO().cachePut(childPath, mTexts);
                    mTexts._injectState(childPath, lState);
                } else mTexts = null;
            } else if (lObject instanceof DevelopmentObjectState) { // object already exists and is of correct type
                final String childPath = (parentPath != null) ? parentPath + "/" + "Texts" : "Texts";
	            
                _getMDO().cachePut(childPath, mTexts);
	            mTexts._injectState(childPath, (DevelopmentObjectState) lObject);
            }
        } else if (getDtCoreComponentTypeState().getTexts() != null) {
            Object lObject = getDtCoreComponentTypeState().getTexts();
            final DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
            final String childPath = (parentPath != null) ? parentPath + "/" + "Texts" : "Texts";
            _getMDO().cachePut(childPath, mTexts);
            mTexts._injectState(childPath, lState);
        }
        // Snapshot of the current component proxies. Each proxy matched by name below is removed
        // from it, and whatever is left afterwards is deleted as stale.
        AggregationCollectionImpl lPreviousComponents = null;
        if (mComponents != null) {
            try {
                lPreviousComponents = (AggregationCollectionImpl) mComponents.clone();
            } catch (CloneNotSupportedException ex) {}
        }
        // hasComponent without an argument asks the state whether it holds any component at all.
        if (getDtCoreComponentTypeState().hasComponent()) {
            try {
                // Iterates over a clone of the state collection, not the live one; if cloning
                // failed, stateCollection would stay null and the iterator call would throw.
                stateCollection = (MetamodelCollection) getDtCoreComponentTypeState().getComponentsCollection().clone();
            } catch (CloneNotSupportedException ex) {}
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                final DtTypeComponentState lState = (DtTypeComponentState) it.next();
                DtTypeComponentProxy lProxy = null;
                // Existing proxies are looked up by the state's lower-case name, so a
                // renamed-by-case component can reuse its proxy.
                if (mComponents != null) lProxy = (DtTypeComponentProxy) mComponents.getWithExactCase(lState.getNameToLower());
                // Unmatched state gets a new proxy, added through getComponentsCollection, which
                // creates mComponents when it is null. A matched proxy is taken off the stale list
                // instead.
                if (lProxy == null) {
                    lProxy = new DtTypeComponentProxy(_mRoot, lState.getName(), this);
                    getComponentsCollection().add(lProxy);
                } else lPreviousComponents.remove(lProxy);
                // Example: parentPath null and component "Price" gives "Component:Price";
                // parentPath "x" gives "x/Component:Price".
                final String childPath = (parentPath != null) ? parentPath + "/" + "Component:" + lState.getName() : "Component:" + lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else mComponents = null;
        // delete all objects that were not matched during injection
        if (lPreviousComponents != null) {
            Iterator it = lPreviousComponents.iterator();
            while (it.hasNext()) {
                final DtTypeComponentProxy proxy = (DtTypeComponentProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // SYNCED is set only after the whole child tree has been injected.
        _setDataState(DataState.SYNCED);
    }
    
    /** overwritten method */
    protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // State is set before the text pool and superclass steps, which both read it.
        _mState = state;
        // Language states are keyed by the state object. Each one is consumed once and removed
        // from the map, so it is not attached again elsewhere.
        final LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        Vector lVector = null;
        // Unlike _injectState, no matching takes place: a fresh proxy is built for each child
        // state, and the clipboard maps are passed on so the children can pick their own language
        // states.
        if (getDtCoreComponentTypeState().getTexts() != null) {
            Object lObject = getDtCoreComponentTypeState().getTexts();
            final DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            mTexts = new DtTextObjectProxy(_mRoot, lState.getName(), this);
            mTexts._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtCoreComponentTypeState().hasComponent()) {
            Iterator it = getDtCoreComponentTypeState().getComponentsCollection().iterator();
            while (it.hasNext()) {
                DtTypeComponentState lState = (DtTypeComponentState) it.next();
                DtTypeComponentProxy lProxy = new DtTypeComponentProxy(_mRoot, lState.getName(), this);
                getComponentsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // Pasted content has never been saved, so the object is NEW rather than SYNCED.
        _setDataState(DataState.NEW);
    }
    
    /** overwritten method */
    public ArrayList _clipboardPaste(final AggregationImpl aggregation, final HashMap targetAggregations, final ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier)  throws CreateException {
        try {
            // Any failure while preparing for modification is wrapped, so callers see only
            // CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        boolean lModified;
        final ArrayList lResult = new ArrayList();
        // A non-null aggregation that this meta class does not declare is handed entirely to the
        // superclass. A null aggregation lets this class take every state it recognises.
        if (aggregation != null) {
            final ArrayList lAggregations = _getMetaClass()._getAggregations();
            // delegate to the super class if the aggregation does not belong to this meta class
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        lModified = false;
        // Each state this class consumes is removed from objectStatesOrdered through it.remove, so
        // only leftovers reach the superclass call at the end. States are matched by exact class,
        // so subclasses of the two state classes are not taken here.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            if (lState.getClass() == DtTextObjectState.class) {
                // Only one Texts child may exist; a second one aborts the paste.
                if (hasTexts()) {
                    final String lMessage = "\"Texts\" already exists (this: " + _getKey() +")";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                final DtTextObjectProxy lProxy = new DtTextObjectProxy(_mRoot, lState.getName(), this);
                // Proxy field and state are linked before injection. If injection fails, the new
                // proxy is deleted and the exception rethrown, while objects pasted earlier in
                // this loop stay in place.
                mTexts = lProxy;
                getDtCoreComponentTypeState().setTexts((DtTextObjectState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                	_notifySubObjectCreated("Texts", lProxy);
                	lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == DtTypeComponentState.class) {
                // The duplicate check goes through getComponent, which looks the name up in
                // mComponents.
                if (hasComponent(lState.getName())) {
                    final String lMessage = "DtTypeComponent \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                final DtTypeComponentProxy lProxy = new DtTypeComponentProxy(_mRoot, lState.getName(), this);
                // Proxy and state are both appended before injection, keeping the two collections
                // the same size.
                getComponentsCollection().add(lProxy);
                getDtCoreComponentTypeState().getComponentsCollection().add((DtTypeComponentState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                	_notifySubObjectCreated("Components", lProxy);
                	lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // MODIFIED is set only when at least one child was pasted here.
        if (lModified) _setDataState(DataState.MODIFIED);
        // States this class did not consume go to the superclass, and its results are appended
        // after the ones created here.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }
    
    public void _childObjectRefactored(final String oldAggregationKey, final DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
        // A renamed component is re-keyed in both the proxy and state collections so lookups by
        // its new name work; other children are left to the superclass.
        if (mComponents != null && mComponents.contains(childObject)) {
            _prepareForModify();
            mComponents.updateKey(childObject);
            getDtCoreComponentTypeState().getComponentsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }
    
    public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // Role strings must match those from _getAggregatedViaRole. No deletion event is fired
        // here, unlike in _removeTexts and _removeComponent.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("Texts{1}")) {
            mTexts = null;
            getDtCoreComponentTypeState().setTexts(null);
        } else if (roleName.equals("Component")) {
            if (mComponents != null) {
                mComponents.remove(object);
                // An emptied collection becomes null and the emptied state collection is freed,
                // keeping the rule that null means no components.
                if (mComponents.isEmpty()) mComponents = null;
            }
            getDtCoreComponentTypeState().getComponentsCollection().remove((DtTypeComponentState) object._getState());
            if (getDtCoreComponentTypeState().getComponentsCollection().isEmpty()) getDtCoreComponentTypeState().freeComponentsCollection();
        }
        _setDataState(DataState.MODIFIED);
    }
    
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // The object must be the proxy type matching its role, or the casts below throw
        // ClassCastException. A "Texts{1}" add replaces any current Texts without a check.
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Texts{1}")) {
            mTexts = (DtTextObjectProxy) object;
            getDtCoreComponentTypeState().setTexts((DtTextObjectState) mTexts._getState());
        } else if (roleName.equals("Component")) {
            getComponentsCollection().add(object);
            getDtCoreComponentTypeState().getComponentsCollection().add((DtTypeComponentState) object._getState());
        }
        _setDataState(DataState.MODIFIED);
    }
    
        public void setVersion(final int version) {
        // _prepareForModify runs even when the version does not change; an equal value returns
        // without changing state or firing an event.
        _prepareForModify();
        final int oldVersion = getDtCoreComponentTypeState().getVersion();
        if (oldVersion == version) return;
        getDtCoreComponentTypeState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            // Versions are sent as strings; a change from 3 to 4 sends "3" and "4".
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }
    
    
    public int getVersion() {
        // Loads first if needed, so a hollow object returns its persisted version.
        _prepareForRead();
        return getDtCoreComponentTypeState().getVersion();
    }
    
    public String _getMetamodelRelease() {
        // These three metamodel getters read the state without _prepareForRead, so they require
        // state to exist already.
        return getDtCoreComponentTypeState()._getMetamodelRelease();
    }
    
    public String _getMetamodelVersion() {
        return getDtCoreComponentTypeState()._getMetamodelVersion();
    }
    
    public String _getMetamodelTimestamp() {
        return getDtCoreComponentTypeState()._getMetamodelTimestamp();
    }
    
    /**
     * Cached file location, filled lazily by getAbsolutePath and replaced by setAbsolutePath or
     * _unrefactor.
     */
    protected MDOPath _mAbsolutePath = null;
    
    public MDOPath _getAbsolutePath() {
        // Returns the cached path only; it stays null until getAbsolutePath has found one or a
        // setter has run.
        return _mAbsolutePath;
    }
    
    public void setAbsolutePath(final MDOPath path) {
        _mAbsolutePath = path;
    }
    
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    
    public SourcePathIdentifier getSourcePathIdentifier() {
        return _mSourcePathIdentifier;
    }
    
    public void setSourcePathIdentifier(final SourcePathIdentifier sourcePathIdentifier) {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }
    
    public void _checkExistence() {
        // Only HOLLOW objects are checked, and getAbsolutePath may run a lookup first. If the file
        // is missing, the object becomes INVALID.
        if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath())) {
            _setDataState(DataState.INVALID);
        }
    }
    
    protected String _mPackage;
    /**
     * Lower-case package and MDO key are caches derived from _mPackage; setPackage resets both to
     * null.
     */
    protected String _mPackageToLower;
    protected String _mMdoKey;
    
    public String getPackage() {
        return _mPackage;
    }
    
    
    /**
     * Returns the package property in lowercase.
     */
    public String getPackageToLower() {
        if (_mPackageToLower == null) {
            // Locale.ENGLISH keeps the lower-casing the same whatever the default locale, for
            // example the dotted and dotless i in Turkish. A null package throws
            // NullPointerException.
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }
    
    
    /**
     * Returns the MDO key of this object.
     */
    public String getMdoKey() {
        if (_mMdoKey == null) {
            // Example: package "my.Pkg" and name "Price" give "my.pkg.price".
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }
    
    
    /**
     * Updates the fields and the state only. The data state and the aggregation key are not
     * touched here; _unrefactor recomputes the key itself. State must already exist.
     */
    public void setPackage(final String newPackage) {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getDtCoreComponentTypeState().setPackage(newPackage);
    }
    
    
    /**
     * Returns the qualified name of this object.
     */
    public String getQualifiedName() {
        // A null or empty package gives the bare name; package "my.pkg" and name "Price" give
        // "my.pkg.Price".
        if (_mPackage != null && _mPackage.length() > 0) {
            return _mPackage + "." + _mName;
        } else {
            return _mName;
        }
    }
    
    public void _reload() throws LoadException {
        synchronized (_mMetamodel) {
            // Only objects that hold loaded or changed data are reloaded; HOLLOW, NEW and
            // CANCELLED objects are skipped. This runs under the metamodel lock.
            if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
                _load();
            }
        }
    }
    
    public void _load() throws LoadException {
        // A null parent path makes child cache paths top-level, for example "Texts". The timestamp
        // is taken after injection succeeds.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }
    
    public void _save() throws SaveException {
        // Prepares, writes through the filesystem service, then records the file's new
        // modification time.
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));
        // set the data state of the MDO and all its sub-objects to SYNCED
        final MetamodelIterator it = iterator(false, false, true);
        // Every object returned by the iterator is marked SYNCED, so children changed with this
        // object no longer count as modified.
        while (it.hasNext()) {
            final DevelopmentObjectProxy childObject = (DevelopmentObjectProxy) it.next();

            childObject._setDataState(DataState.SYNCED);
        }
    }
    
    /** overwritten method */
    public void _unrefactor(final MDORefactoringHistoryEntryImpl historyEntry) {
        // The reference string and aggregation key are captured before the rename, because the
        // notifications below need the old values.
        final String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
        final String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        final DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        // When the history entry names another parent, this object is detached first and its role
        // name is kept for re-adding at the end.
        if (lPreviousParent != _mParent) {
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        // Keys are cleared on every iterated object so they are rebuilt from the restored name and
        // package.
        final MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._clearKey();
        }
        _mName = historyEntry.getName();
        _mState.setName(_mName);
        setPackage(historyEntry.getPackage());
        // Path, name and package all come from the history entry, and the aggregation key is
        // recomputed from them.
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // notify all root collections of the change
        if (!lOldAggregationKey.equals(_mAggregationKey)) {
            if (lPreviousParent == _mParent) {
                if (_mParent == null) {
                    ((RootImpl) getRoot())._childObjectRefactored(this);
                } else {
                    _mParent._childObjectRefactored(lOldReferenceString, this);
                }
            }
        }
        // Re-adding to the previous parent under the same role handles the key change when the
        // parent moved.
        if (lPreviousParent != _mParent) {
            lPreviousParent._addChildObject(this, lRoleName);
            _mParent = lPreviousParent;
        }
    }
    
    public void exportToFilesystem(final String sourcePath) throws SaveException {
        // Both export methods write through the filesystem service and do not change the data
        // state.
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }
    
    public void exportToWriter(final OutputStreamWriter writer) throws SaveException {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }
    
    public CommitResult commitChanges() throws SaveException, DeleteException {
        // The ticketless form is refused in secure mode; otherwise it goes through the ticket
        // check with a null ticket.
        if (_mMetamodel.isSecureModeEnabled()) {
            final String method = "commitChanges()";
            final String message = "operation not allowed in secure mode";
            if (sLocation.beError()) sCategorySecurity.errorT(sLocation, method, message);
            throw new SecurityException(exceptionMessage(message));
        }
        return commitChanges(null);
    }
    
    public CommitResult commitChanges(final MetamodelTicket ticket) throws SaveException, DeleteException {
        // An invalid ticket raises SecurityException; a valid one passes the commit of this object
        // to the root's object cache manager.
        if (!_mMetamodel.isTicketValid(ticket)) {
            final String method = "commitChanges(MetamodelTicket)";
            final String message = "invalid ticket for this operation";
            if (sLocation.beError()) sCategorySecurity.errorT(sLocation, method, message);
            throw new SecurityException(exceptionMessage(message));
        }
        return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }
    
    public RollbackResult rollbackChanges() throws LoadException {
        // Same gate as commitChanges: refused in secure mode, otherwise checked with a null
        // ticket.
        if (_mMetamodel.isSecureModeEnabled()) {
            final String method = "rollbackChanges()";
            final String message = "operation not allowed in secure mode";
            if (sLocation.beError()) sCategorySecurity.errorT(sLocation, method, message);
            throw new SecurityException(exceptionMessage(message));
        }
        return rollbackChanges(null);
    }
    
    public RollbackResult rollbackChanges(final MetamodelTicket ticket) throws LoadException {
        // Ticket check, then rollback through the root's object cache manager.
        if (!_mMetamodel.isTicketValid(ticket)) {
            final String method = "rollbackChanges(MetamodelTicket)";
            final String message = "invalid ticket for this operation";
            if (sLocation.beError()) sCategorySecurity.errorT(sLocation, method, message);
            throw new SecurityException(exceptionMessage(message));
        }
        return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }
    
    
    /**
     * Text pool, created lazily by getTextPool or taken from a language state during clipboard
     * injection.
     */
    protected TextPoolProxy _mTextPool = null;
    
    public TextPool getTextPool() {
        synchronized(_mMetamodel) {
            // A hollow object is read first so the master language comes from the loaded state.
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool == null) {
                // The third argument is false only for a NEW object, which has nothing persisted
                // yet.
                _mTextPool = new TextPoolProxy(this, getDtCoreComponentTypeState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }
    
    public String getMasterLanguage() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            return getDtCoreComponentTypeState().getMasterLanguage();
        }
    }
    
    /** overwritten method */
    public void attachChildrenObserver(final DevelopmentObjectObserver observer) {
        // Passes the fixed mask 65535, the same parameter the other overload takes from the
        // caller.
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }
    
    /** overwritten method */
    public void attachChildrenObserver(final DevelopmentObjectObserver observer, final int eventMask) {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }
    
    /** overwritten method */
    public void detachChildrenObserver(final DevelopmentObjectObserver observer) {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }
    
    /** overwritten method */
    public void detachAllChildrenObservers() {
        _mNotificationService.unregisterAllMDOObservers(this);
    }
    
    
    /**
     * Both timestamps start at -1 until set; _load and _save update the last-modified value from
     * the filesystem.
     */
    private long _mLastModified = -1;
    private long _mLastSynced = -1;
    
    public long getLastModified() {
        return _mLastModified;
    }
    
    public void setLastModified(final long lastModified) {
        _mLastModified = lastModified;
    }
    
    public long getLastSynced() {
        return _mLastSynced;
    }
    
    public void setLastSynced(final long lastSynced) {
        _mLastSynced = lastSynced;
    }
    
    public boolean needsCommit() {
        // True for NEW, MODIFIED, DELETED or CANCELLED, or when a text pool exists and is
        // modified; a SYNCED object with no pool or an unchanged pool needs no commit.
        final DataState state = _getDataState();
        return state == DataState.NEW
                || state == DataState.MODIFIED
                || state == DataState.DELETED
                || state == DataState.CANCELLED
                || (_mTextPool != null && _mTextPool.isModified());
    }
    
    
    /**
     * Maps child paths such as "Texts" or "Component:Price" to proxies; it is emptied at the start
     * of each _injectState.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();
    
    public DevelopmentObjectProxy cacheGet(final String objectPath) {
        return _mChildrenCache.get(objectPath);
    }
    
    public void cachePut(final String objectPath, final DevelopmentObjectProxy developmentObject) {
        _mChildrenCache.put(objectPath, developmentObject);
    }
    
    public void cacheInvalidate() {
        _mChildrenCache.clear();
    }
    
    public String getAbsolutePath() {
        // the path is looked up first via the MDOLocator, then via the archive manager
        final String method = "getAbsolutePath()";
        synchronized(_mMetamodel) {
            // Lookup runs only while no path is cached. The MDO locator is tried first and the
            // archive manager second; any Throwable from either is logged and swallowed.
            if (_mAbsolutePath == null) {
                try {
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
                } catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()",
                    							"MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null) {
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTCORECOMPONENTTYPE);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()",
                        							"ArchiveManager threw exception: ");
                    }
                }
            }
            // A found path stays cached, but a null result is not cached, so the next call
            // searches again.
            return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
        }
    }
    
    public MDOEnum _getType() {
        return DtDictionaryMDOEnum.DTCORECOMPONENTTYPE;
    }
    
    public void setBuiltInType(final String value) {
        synchronized(_mMetamodel) {
            // Null-aware equality: null to null or an equal string returns early with no state
            // change or event.
            _prepareForModify();
            final String lOldValue = getDtCoreComponentTypeState().getBuiltInType();
            if (lOldValue == null && value == null) return;
            if (lOldValue != null && value != null && lOldValue.equals(value)) return;
            getDtCoreComponentTypeState().setBuiltInType(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("builtInType", lOldValue, value);
            }
        }
    }
    
    public String getBuiltInType() {
        synchronized(_mMetamodel) {
            // Loads first, so a hollow object returns the persisted value.
            _prepareForRead();
            return getDtCoreComponentTypeState().getBuiltInType();
        }
    }
    
    public DtTextObject createTexts() throws CreateException {
        // The default child name is "Texts".
        return createTexts("Texts");
    }
    
    public DtTextObject createTexts(final String dtTextObjectName) throws CreateException {
        final String method = "createTexts()";
        synchronized(_mMetamodel) {
            try {
                // Order: modify check, name check, uniqueness check, then creation. A failure at
                // any step leaves nothing created, and DataStateException is wrapped as
                // CreateException.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtTextObjectName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DtTextObject name \"" + dtTextObjectName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createTexts()", lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasTexts()) {
                    final String lMessage = "\"Texts\" already exists (this: " + _getKey() +")";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createTexts()", lMessage);
                    throw new CreateException(lMessage);
                }
                mTexts = new DtTextObjectProxy(_mRoot, dtTextObjectName, this);
                // The child's new state comes from its own _createState, which marks it NEW, and
                // is linked into this object's state.
                getDtCoreComponentTypeState().setTexts((DtTextObjectState) mTexts._createState());
                if (_mRoot.isEventingEnabled()) {
                	_notifySubObjectCreated("Texts", mTexts);
                	mTexts._notifyObjectCreated();
                }
                return mTexts;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    public DtTypeComponent createComponent(final String dtTypeComponentName) throws CreateException {
        final String method = "createComponent()";
        synchronized(_mMetamodel) {
            try {
                // Same sequence as createTexts, with the duplicate check done by name through
                // hasComponent.
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(dtTypeComponentName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "DtTypeComponent name \"" + dtTypeComponentName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createComponent()", lMessage);
                    throw new CreateException(lMessage, ex);
                }
                if (hasComponent(dtTypeComponentName)) {
                    final String lMessage = "DtTypeComponent \"" + dtTypeComponentName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createComponent()", lMessage);
                    throw new CreateException(lMessage);
                }
                final DtTypeComponentProxy lProxy = new DtTypeComponentProxy(_mRoot, dtTypeComponentName, this);
                getComponentsCollection().add(lProxy);
                // Proxy and state are appended together so both collections stay the same size.
                getDtCoreComponentTypeState().getComponentsCollection().add((DtTypeComponentState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                	_notifySubObjectCreated("Components", lProxy);
                	lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }
    
    public DtTextObject getTexts() {
        synchronized(_mMetamodel) {
            // Loads first so mTexts reflects the persisted state.
            _prepareForRead();
            return mTexts;
        }
    }
    
    public DtTypeComponent getComponent(final String dtTypeComponentName) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // Null when there are no components; otherwise the lookup is done by mComponents.get.
            if (mComponents == null) return null;
            else return (DtTypeComponent) mComponents.get(dtTypeComponentName);
        }
    }
    
    public DtTypeComponent[] getComponents() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // Returns an empty array rather than null when there are no components.
            if (mComponents == null) return new DtTypeComponent[0];
            else return (DtTypeComponent[]) mComponents.toArray(new DtTypeComponent[0]);
        }
    }
    
    MetamodelCollection getComponentsCollection() {
        // Package-private and without _prepareForRead, because the injection and paste paths call
        // it while building state; it creates the collection on first use.
        if (mComponents == null) mComponents = new AggregationCollectionImpl(this, "Components");
        return mComponents;
    }
    
    public boolean hasTexts() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // True only when a Texts child is present after reading.
            return getTexts() != null;
        }
    }
    
    public boolean hasComponent(final String dtTypeComponentName) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // Delegates to getComponent, so it uses the same name matching.
            return getComponent(dtTypeComponentName) != null;
        }
    }
    
    public int getComponentCount() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // Zero when the collection is null, which is how an empty aggregation is stored.
            if (mComponents == null) return 0;
            else return mComponents.size();
        }
    }
    
    public void _delete(final boolean unsetAssociations) throws DeleteException {
        // The superclass delete runs first; then the dictionary root drops this object from its
        // composed types.
        super._delete(unsetAssociations);
        ((DtDictionaryRootImpl) _mRoot)._removeComposedType(this);
    }
    
    void _removeTexts(final DtTextObjectProxy child) {
        _prepareForModify();
        // A no-op unless child is the current Texts; otherwise the state link is cleared and a
        // deletion event is fired.
        if (mTexts == child) {
            getDtCoreComponentTypeState().setTexts(null);
            mTexts = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("Texts", child);
        }
    }
    
    void _removeComponent(final DtTypeComponentProxy child) {
        _prepareForModify();
        // Only acts on a component in this collection; emptying it nulls mComponents and frees the
        // state collection, as in _removeChildObject.
        if (mComponents != null && mComponents.contains(child)) {
            mComponents.remove(child);
            if (mComponents.isEmpty()) mComponents = null;
            getDtCoreComponentTypeState().getComponentsCollection().remove((DtTypeComponentState) child._getState());
            if (getDtCoreComponentTypeState().getComponentsCollection().isEmpty()) getDtCoreComponentTypeState().freeComponentsCollection();
            if (_mRoot.isEventingEnabled()) _notifySubObjectDeleted("Components", child);
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /** overwritten method */
    public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) return false;
        // The superclass check runs first; the cast then assumes the other object is of this same
        // proxy class.
        final DtCoreComponentTypeProxy lProxy = (DtCoreComponentTypeProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
        if (compareService.getIncludeChildren()) {
            // single aggregation "Texts"
            if (mTexts != null || lProxy.mTexts != null) {
                if (mTexts == null || !mTexts._isEqualTo(lProxy.mTexts, compareService, false)) {
                    return false;
                }
            }
            // multiple aggregation "Components"
            if (mComponents == null && lProxy.mComponents != null || mComponents != null && lProxy.mComponents == null) {
                return false;
            }
            if (mComponents != null && lProxy.mComponents != null) {
                if (mComponents.size() != lProxy.mComponents.size()) return false;
                // Components are matched by name, not position. With equal sizes, each component
                // here must find an equal one of the same name on the other side; for example
                // [A,B] and [B,A] are equal.
                Iterator it = mComponents.iterator();
                while (it.hasNext()) {
                    final DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    final DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mComponents.get(lFirstProxy.getName());
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /** overwritten method */
    public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
        final DtCoreComponentTypeProxy lProxy = (DtCoreComponentTypeProxy) object;
        super._compareTo(object, compareService, isRootObject);
        // State deltas are computed first; child deltas are added only when the compare service
        // includes children.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        if (compareService.getIncludeChildren()) {
            // single aggregation "Texts"
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Texts", mTexts, lProxy.mTexts);
            // multiple aggregation "Components"
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Components", mComponents, lProxy.mComponents);
        }
    }
    
    private DtCoreComponentTypeState getDtCoreComponentTypeState() {
        // Cast helper; valid only after state exists, whether created, injected or loaded.
        return ((DtCoreComponentTypeState) _mState);
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    static public MetaClassImpl _getMetaClass() {
        // Static access that triggers the holder's one-time initialization.
        return MetaClassHolder.metaClass;
    }
    
    public String _getClassName() {
        return "DtCoreComponentType";
    }
    
    /** overwritten method */
    public Vector _validate() {
        // Problems are collected and returned as exceptions rather than thrown.
        final Vector lResult = new Vector();
        
        synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
            // multiple aggregation "Components"
            if (mComponents == null || mComponents.size() < 1) {
                if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Components\", object: " + getKey());
                lResult.add(new ObjectRequiredException(this,"DtCoreComponentType", "Components", "1"));
            }
        }
        
        return lResult;
    }
    
    /** format for plain text dump */
    public String _toString() {
        final StringBuffer lText = new StringBuffer();
        // Header with data state and key, ended by the platform line separator.
        lText.append("DtCoreComponentType[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // Properties are printed only when the object is not HOLLOW, so dumping a hollow object
        // does not call the property getters.
        if (_getDataState() != DataState.HOLLOW) {
            lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
            lText.append(" ->builtInType: " + getBuiltInType() + System.getProperty("line.separator"));
            lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
            lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
            lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
        }
        return lText.toString();
    }
    
}
