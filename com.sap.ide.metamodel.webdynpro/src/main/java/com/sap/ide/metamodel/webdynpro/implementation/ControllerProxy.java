/*
 * Proxy for a Web Dynpro controller main development object (MDO). It holds the controller's name,
 * package and file path, loads a ControllerState through the filesystem service, and keeps each
 * aggregation of that state as a collection of child proxies. The aggregations are actions,
 * calculated attribute providers, one context node, field groups, outgoing controller usages and
 * supply functions, plus event handlers, methods and properties, whose fields are inherited. Most
 * mutators call _prepareForModify, change the proxy collection and the state collection in the
 * same order, mark the data state MODIFIED and notify observers when eventing is on. _injectState
 * reconciles child proxies with a freshly loaded state, and the clipboard methods build children
 * from pasted states. The View association is stored as a reference in the state and resolved on
 * demand.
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
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.Action;
import com.sap.ide.metamodel.webdynpro.component.controller.CalculatedAttributeProvider;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextModelNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerMethod;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerProperty;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.FieldGroup;
import com.sap.ide.metamodel.webdynpro.component.controller.SupplyFunction;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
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
 * Package-private proxy that is both a Controller and a main development object, so it carries its
 * own file path, timestamps, text pool and child cache. Its parent pointer (_mParent) is a
 * component-like MDO, restored in _injectState when it was not given to the constructor.
 * Aggregated children hold a back reference to this proxy, passed as the last constructor
 * argument, and call the package-private _remove* methods to detach themselves.
 */
class ControllerProxy
extends AppClassProxy
implements Controller, CoreMainDevelopmentObject
{

    /**
     * Logging location used with the inherited categories (sCategoryMisc, sCategorySecurity,
     * sCategoryValidation, sCategoryObjectAccess) for the error and info traces below; each trace
     * is guarded by beError()/beInfo(), so the message text is only built when that severity is
     * active.
     */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ControllerProxy");

    /**
     * Lazy holder for the shared metaclass description. The static block runs once, when
     * _getMetaClass() first reads the field, so the tables below are parsed at most once per class
     * loader and never for code paths that do not need metadata.
     */
    private static class MetaClassHolder {
        /**
         * Set by the static initializer below; Java class initialization makes this assignment
         * visible to every thread that later reads it, so _getMetaClass needs no locking.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            // Each row describes one property for WebDynproMetaClass. The single row is the
            // controller "type", which getType/setType read and write as a string in
            // ControllerState and convert with ControllerTypeEnum.
            String[][] lProperties = new String[][] {
                {"type", "ControllerTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum", "custom", "255", "false"},
            };
            // Empty: this metaclass overrides no default values inherited from AppClass, which is
            // named as the superclass below.
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            // One row per outgoing aggregation. The first column is the relation name matched
            // literally by getRelationCollection, _compareTo and the notification calls
            // ("Actions", "FieldGroups", ...). The second column is the role name used by
            // _getAggregatedViaRole and _add/_removeChildObject and as the child-path prefix in
            // _injectState, for example "Action:" or "Method:". The one exception is the single
            // Context, which is matched as "Context{1}".
            String[][] lOutgoingAggregations = new String[][] {
                {"Actions", "Action", "multiple", "Action", "true", "Controller", "normal", "Controller"},
                {"CalculatedAttributeProviders", "CalculatedAttributeProvider", "multiple", "CalculatedAttributeProvider", "true", "Controller", "normal", "Controller"},
                {"Context", "Context", "single", "ContextNode", "false", "ParentController", "normal", "ParentController"},
                {"EventHandlers", "EventHandler", "multiple", "ControllerEventHandler", "true", "AppClass", "implementation", "AppClass"},
                {"FieldGroups", "FieldGroup", "multiple", "FieldGroup", "false", "ViewController", "normal", "ViewController"},
                {"Methods", "Method", "multiple", "ControllerMethod", "true", "AppClass", "implementation", "AppClass"},
                {"OutgoingControllerUsages", "OutgoingControllerUsage", "multiple", "ControllerUsage", "false", "", "normal", ""},
                {"Properties", "Property", "multiple", "ControllerProperty", "true", "AppClass", "implementation", "AppClass"},
                {"SupplyFunctions", "SupplyFunction", "multiple", "SupplyFunction", "true", "Controller", "normal", "Controller"},
            };
            // Lists the types and relations through which a controller is aggregated. _delete
            // mirrors the two owner kinds by detaching itself from a ComponentProxy or a
            // ComponentInterfaceProxy parent.
            String[][] lIncomingAggregations = new String[][] {
                {"Component", "Controllers"},
                {"ComponentInterface", "Controllers"},
            };
            // The only outgoing association, View, to a single AbstractView. The target records
            // this controller as its ViewController, which setView, _setView and _delete keep in
            // step from this side.
            String[][] lAssociations = new String[][] {
                {"View", "View", "single", "AbstractView", "false", "normal", "ViewController", "false"},
            };
            // Associations that other types hold towards a controller; only the ViewController end
            // is maintained by code in this class, through the AbstractViewProxy calls in setView,
            // _setView and _delete.
            String[][] lIncomingAssociations = new String[][] {
                {"AbstractView", "ViewController"},
                {"Component", "ComponentController"},
                {"Component", "ConfigurationController"},
                {"ComponentControllerUsage", "UsedComponentController"},
                {"ComponentInterface", "ConfigurationController"},
                {"ComponentInterface", "InterfaceController"},
                {"ControllerUsage", "UsedController"},
            };
            String[] lSubClasses = new String[] {
            };

            // Builds the metaclass from the tables above. The qualified interface name, the
            // superclass name "AppClass" and the empty subclass list mean Controller has no
            // metamodel subclasses; the remaining flags and strings are passed through unchanged.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.component.controller.Controller",
                "AppClass",
                lSubClasses,
                false,
                true,
                lProperties,
                lOverriddenDefaultValues,
                lOutgoingAggregations,
                lIncomingAggregations,
                lAssociations,
                lIncomingAssociations,
                "wdcontroller",
                "");
        }
    }

    /**
     * Child proxies for the own aggregations. Each stays null until its first child is added,
     * through a lazy get*Collection method or _injectState, and is set back to null when its last
     * child is removed, so every public getter treats null as "no children". The ordered ones
     * support positions, moves and sorting; FieldGroups and OutgoingControllerUsages do not.
     */
    private OrderedAggregationCollectionImpl mActions = null;
    private OrderedAggregationCollectionImpl mCalculatedAttributeProviders = null;
    /**
     * The single context root. It may be a ContextNodeProxy, a ContextModelNodeProxy or a
     * ContextValueNodeProxy; _injectState and the clipboard code choose the proxy class from the
     * exact class of the context state.
     */
    private ContextNodeProxy mContext = null;
    private AggregationCollectionImpl mFieldGroups = null;
    private AggregationCollectionImpl mOutgoingControllerUsages = null;
    private OrderedAggregationCollectionImpl mSupplyFunctions = null;

    /**
     * The package as given to the constructor or setPackage. The two fields below are derived from
     * it lazily and are cleared by setPackage so they are recomputed.
     */
    protected String _mPackage;
    protected String _mPackageToLower;
    /**
     * Cached result of getMdoKey: the lower-cased package and name joined by a dot.
     */
    protected String _mMdoKey;
    /**
     * Text pool proxy, created lazily by getTextPool or eagerly by _injectStateFromClipboard when
     * the pasted state comes with language data. needsCommit also reports a modified text pool.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Resolved file location of this MDO. getAbsolutePath fills it on first use; setAbsolutePath
     * and _unrefactor overwrite it.
     */
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * Filesystem timestamp of the last load or save, taken from the filesystem service; -1 until
     * either has happened. _mLastSynced starts at -1 as well and is only set from outside through
     * setLastSynced.
     */
    private long _mLastModified = -1;
    private long _mLastSynced = -1;
    /**
     * Maps child object paths such as "Action:save" or "Context" to their proxies. _injectState
     * clears it first and refills it through _getMDO().cachePut while walking the children.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();

    /**
     * Resolves a single-valued relation to its proxy. The super class is asked first, so inherited
     * relations win; then Context returns the stored proxy and View is resolved through getView.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        if (relation.getName().equals("Context")) {
            return mContext;
        }
        if (relation.getName().equals("View")) {
            // getView runs before the state reference is read because it may replace a dangling
            // reference with an UnresolvableReference. The check below then sees that replacement
            // and hands out an UnresolvableObjectProxy instead of null, so callers can still show
            // the target's package, name and path.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getView();
            ReferenceManager.Reference lReference = getControllerState().getView();
            if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }
        // Also reached for relations declared in the metaclass that this method does not handle,
        // which yields null as for an unknown name.
        return null; // unknown relation name
    }

    /**
     * Returns a clone of the requested child collection, so callers can iterate or change it
     * without touching this proxy's own collection. Inherited relations are answered by the super
     * class first. A relation whose collection is still null yields null rather than an empty
     * collection.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        // delegate call for aggregations
        MetamodelCollection lStateCollection = null;
        // The null check is required: a lazily absent collection means no actions, and the method
        // then falls through to return null.
        if (relation.getName().equals("Actions") && (mActions != null)) {
            try {
                return (MetamodelCollection) mActions.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // Reached only when cloning fails; lProxyCollection is null at this point, so the
            // caller gets the same result as for an empty relation.
            return lProxyCollection;
        }
        // The same clone-or-null pattern is repeated for each own aggregation; the Context
        // relation is single-valued and handled by getRelationVariable instead.
        if (relation.getName().equals("CalculatedAttributeProviders") && (mCalculatedAttributeProviders != null)) {
            try {
                return (MetamodelCollection) mCalculatedAttributeProviders.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            return lProxyCollection;
        }
        if (relation.getName().equals("FieldGroups") && (mFieldGroups != null)) {
            try {
                return (MetamodelCollection) mFieldGroups.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            return lProxyCollection;
        }
        if (relation.getName().equals("OutgoingControllerUsages") && (mOutgoingControllerUsages != null)) {
            try {
                return (MetamodelCollection) mOutgoingControllerUsages.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            return lProxyCollection;
        }
        if (relation.getName().equals("SupplyFunctions") && (mSupplyFunctions != null)) {
            try {
                return (MetamodelCollection) mSupplyFunctions.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            return lProxyCollection;
        }
        return lProxyCollection;
    }

    /**
     * Protected default constructor.
     */
    protected ControllerProxy() {
        // Leaves all fields at their defaults; name, parent, package and cache registration are
        // set only by the public constructor.
        super();
    }

    /**
     * Constructs a new <code>Controller</code> object.
     *
     * @param root the root object of the MDO.
     * @param controllerPackage the package of the controller.
     * @param controllerName the name of the controller.
     * @param parent the parent of the controller.
     */
    public ControllerProxy(
        RootImpl root,
        String controllerPackage,
        String controllerName,
        DevelopmentObjectProxy parent)
    {
        // initialize object structure
        _initialize(root);
        // The name and parent are stored before registration, because the cache manager and
        // AggregationCollectionImpl.getKey read this proxy's identity. The parent may be null, in
        // which case _injectState later resolves it from the loaded state.
        _mName = controllerName;
        _mParent = parent;
        _mPackage = controllerPackage;
        // Registers the instance so that other code looking up this package and name, as
        // _injectState does for parents, finds this proxy instead of creating a second one.
        _mObjectCacheManager.registerMDOInstance(this);
        // The aggregation key is computed once the name and parent are set; _unrefactor recomputes
        // it after a rename and compares the old and new values.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // set data state to Hollow
        _setDataState(DataState.HOLLOW);
    }

    /** {@inheritDoc} */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Fixed type tag for this proxy class; _getType reports the matching MDO enum constant.
        return WebDynproDevelopmentObjectEnum.CONTROLLER;
    }

    /** {@inheritDoc} */
    public void accept(MetamodelVisitor visitor) {
        // Only WebDynproVisitor instances are dispatched; any other MetamodelVisitor is silently
        // ignored.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitController(this);
        }
    }

    /** {@inheritDoc} */
    protected DevelopmentObjectState _createState() {
        // create the state representing this object
        _mState = new ControllerState();
        // A freshly built state is NEW, not yet on disk, so _reload will not overwrite it with a
        // file load and needsCommit reports it.
        _setDataState(DataState.NEW);
        // set properties
        _mState.setName(_mName);
        ((ControllerState) _mState).setPackage(_mPackage);
        ((ControllerState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        ((ControllerState) _mState).setVersion(_getRootMDO().getVersion());
        ((ControllerState) _mState).setParent(_mParent._getReference());
        // The state's version comes from the root MDO and its master language from the metamodel.
        // The parent reference is read from _mParent, so this method must only run on a proxy
        // built with a parent.
        return _mState;
    }

    /** {@inheritDoc} */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Collects the inherited children from the super class and then appends the own aggregates
        // in declaration order; absent collections and a missing context add nothing. With
        // includeMDOs the super call decides whether MDO children are included.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        // add aggregate objects; cannot use delegator due to modification
        if (mActions != null) {
            lResult.addAll(mActions);
        }
        if (mCalculatedAttributeProviders != null) {
            lResult.addAll(mCalculatedAttributeProviders);
        }
        if (mContext != null) {
            lResult.add(mContext);
        }
        if (mFieldGroups != null) {
            lResult.addAll(mFieldGroups);
        }
        if (mOutgoingControllerUsages != null) {
            lResult.addAll(mOutgoingControllerUsages);
        }
        if (mSupplyFunctions != null) {
            lResult.addAll(mSupplyFunctions);
        }
        return lResult;
    }

    /** {@inheritDoc} */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Reads the data first so the collections reflect the loaded state. The role names
        // returned must match those tested by _removeChildObject and _addChildObject; _unrefactor
        // passes one from the first method to the others.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // A non-empty role from the super class means the child belongs to an inherited
        // aggregation such as Methods, so the own collections are not searched.
        if (!lRole.equals("")) {
            return lRole;
        }
        if ((mActions != null) && (mActions.contains(child))) {
            return "Action";
        }
        if ((mCalculatedAttributeProviders != null) && (mCalculatedAttributeProviders.contains(child))) {
            return "CalculatedAttributeProvider";
        }
        if (mContext == child) {
            // The single context uses the distinct role "Context{1}"; this string, not "Context",
            // is what _removeChildObject and _addChildObject recognise.
            return "Context{1}";
        }
        if ((mFieldGroups != null) && (mFieldGroups.contains(child))) {
            return "FieldGroup";
        }
        if ((mOutgoingControllerUsages != null) && (mOutgoingControllerUsages.contains(child))) {
            return "OutgoingControllerUsage";
        }
        if ((mSupplyFunctions != null) && (mSupplyFunctions.contains(child))) {
            return "SupplyFunction";
        }
        // An empty string signals "not a child of this controller", the same convention the super
        // call is tested against above.
        return "";
    }

    /** {@inheritDoc} */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // Reconciles this proxy tree with a state just loaded from disk or otherwise injected. The
        // child cache is cleared first so paths of children that disappeared are not left behind;
        // every surviving child is re-registered below.
        cacheInvalidate();
        // inject state for self
        _mState = state;
        // The state is assigned before the super call so inherited code and getControllerState()
        // already see the new state.
        super._injectState(parentPath, state);
        // Reused for each aggregation below; it always holds a clone of the state collection
        // currently being walked, so child injections can change the real collection during
        // iteration.
        MetamodelCollection stateCollection = null;
        // synchronize Actions collection
        OrderedAggregationCollectionImpl lPreviousActions = null, lOrderedActions = null;
        // A copy of the current proxies. Every proxy that is matched by a state is removed from
        // this copy, so afterwards it holds only proxies whose state disappeared, and those are
        // deleted further down.
        if (mActions != null) {
            try {
                lPreviousActions = (OrderedAggregationCollectionImpl) mActions.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        // A fresh ordered collection is built so the proxy order follows the order in the loaded
        // state, whatever order the old proxies had.
        if (getControllerState().hasAction()) {
            lOrderedActions = new OrderedAggregationCollectionImpl(this, "Actions");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                // Iterates a clone, because injecting into a child may change the original state
                // collection.
                stateCollection = (MetamodelCollection) getControllerState().getActionsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ActionState lState = (ActionState) it.next();
                ActionProxy lProxy = null;
                if (mActions != null) {
                    // Existing proxies are found by the state's lower-cased name, so a reloaded
                    // action "Save" reuses the proxy already held for "save", and object identity
                    // for observers is kept.
                    lProxy = (ActionProxy) mActions.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    // A state with no matching proxy gets a new one; it is parented to this
                    // controller and added to the new collection like a reused one.
                    lProxy = new ActionProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousActions.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedActions.add(lProxy);
                // Builds the child's object path. With parentPath null, as in _load, an action
                // "save" gets "Action:save"; with parentPath "X" it becomes "X/Action:save". The
                // same path is used as the cache key and passed down, so grandchildren extend it.
                String childPath = (parentPath != null)
                    ? (parentPath + "/Action:" + lState.getName())
                    : ("Action:" + lState.getName());
                // The path is registered in the MDO cache before recursing, so lookups made while
                // the child injects its own children already find it.
                _getMDO().cachePut(childPath, lProxy);
                // Recursion pushes the child's state into the proxy and then walks its own
                // aggregates in the same way.
                lProxy._injectState(childPath, lState);
            }
            // Replacing the field only after the loop keeps mActions readable by name during the
            // lookups above.
            mActions = lOrderedActions;
        }
        else {
            // No actions in the state: the collection is dropped to null, the "absent" form the
            // getters expect. Any old proxies are still in lPreviousActions and are deleted next.
            mActions = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousActions != null) {
            // Proxies left in the copy have no state any more. Worked case: old proxies {a, b, c},
            // loaded states [c, a]; a and c are matched and removed from the copy, so only b is
            // deleted.
            Iterator it = lPreviousActions.iterator();
            while (it.hasNext()) {
                ActionProxy proxy = (ActionProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    // HOLLOW proxies are skipped, as the check above requires, and only proxies in
                    // any other data state are deleted.
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize CalculatedAttributeProviders collection
        OrderedAggregationCollectionImpl lPreviousCalculatedAttributeProviders = null, lOrderedCalculatedAttributeProviders = null;
        // Calculated attribute providers are reconciled exactly like actions: a copy of the old
        // proxies, a new ordered collection in state order, reuse by lower-cased name and deletion
        // of the leftovers.
        if (mCalculatedAttributeProviders != null) {
            try {
                lPreviousCalculatedAttributeProviders = (OrderedAggregationCollectionImpl) mCalculatedAttributeProviders.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasCalculatedAttributeProvider()) {
            lOrderedCalculatedAttributeProviders = new OrderedAggregationCollectionImpl(this, "CalculatedAttributeProviders");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getCalculatedAttributeProvidersCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                CalculatedAttributeProviderState lState = (CalculatedAttributeProviderState) it.next();
                CalculatedAttributeProviderProxy lProxy = null;
                if (mCalculatedAttributeProviders != null) {
                    lProxy = (CalculatedAttributeProviderProxy) mCalculatedAttributeProviders.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new CalculatedAttributeProviderProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousCalculatedAttributeProviders.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedCalculatedAttributeProviders.add(lProxy);
                // Child paths use the role prefix "CalculatedAttributeProvider:", the same string
                // _getAggregatedViaRole returns for this collection.
                String childPath = (parentPath != null)
                    ? (parentPath + "/CalculatedAttributeProvider:" + lState.getName())
                    : ("CalculatedAttributeProvider:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mCalculatedAttributeProviders = lOrderedCalculatedAttributeProviders;
        }
        else {
            mCalculatedAttributeProviders = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousCalculatedAttributeProviders != null) {
            Iterator it = lPreviousCalculatedAttributeProviders.iterator();
            while (it.hasNext()) {
                CalculatedAttributeProviderProxy proxy = (CalculatedAttributeProviderProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize Context aggregation
        if (mContext != null) {
            // The context is single-valued, so it is matched by name rather than through
            // collections. A same-named state (compared ignoring case) keeps the existing proxy
            // and recurses into it; otherwise the old proxy is discarded and a new one is built
            // from the state's class.
            Object lObject = getControllerState().getContext();
            // The cast before the instanceof test means a non-state object would fail here; the
            // later instanceof check is true for every object that gets past it.
            if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mContext.getName())) {
                // recurse into child since it already exists
                if (lObject instanceof DevelopmentObjectState) {
                    // The context path has no name part: parentPath null gives "Context",
                    // parentPath "X" gives "X/Context".
                    String childPath = (parentPath != null)
                        ? (parentPath + "/Context")
                        : ("Context");
                    _getMDO().cachePut(childPath, mContext);
                    mContext._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }
            else {
                // A renamed or removed context replaces the old proxy. It is deleted unless it is
                // still HOLLOW, before mContext is reassigned or cleared.
                if (mContext._getDataState() != DataState.HOLLOW) {
                    mContext._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    // The proxy class is chosen by exact class equality, not instanceof, so each
                    // of the three state classes maps to exactly one proxy class.
                    if (lState.getClass() == ContextModelNodeState.class) {
                        mContext = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
                    }
                    else
                    if (lState.getClass() == ContextNodeState.class) {
                        mContext = new ContextNodeProxy(_mRoot, lState.getName(), this);
                    }
                    else
                    if (lState.getClass() == ContextValueNodeState.class) {
                        mContext = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
                    }
                    String childPath = (parentPath != null)
                        ? (parentPath + "/Context")
                        : ("Context");
                    _getMDO().cachePut(childPath, mContext);
                    mContext._injectState(childPath, lState);
                }
                else {
                    // The state has no context any more, so the field is cleared; _validate will
                    // then report the missing context.
                    mContext = null;
                }
            }
        }
        else {
            // No context proxy yet: one is created from the state's class in the same way, if the
            // state has a context.
            if (getControllerState().getContext() != null) {
                Object lObject = getControllerState().getContext();
                DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                if (lState.getClass() == ContextModelNodeState.class) {
                    mContext = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
                }
                else
                if (lState.getClass() == ContextNodeState.class) {
                    mContext = new ContextNodeProxy(_mRoot, lState.getName(), this);
                }
                else
                if (lState.getClass() == ContextValueNodeState.class) {
                    mContext = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
                }
                String childPath = (parentPath != null)
                    ? (parentPath + "/Context")
                    : ("Context");
                _getMDO().cachePut(childPath, mContext);
                mContext._injectState(childPath, lState);
            }
        }
        // synchronize EventHandlers collection
        OrderedAggregationCollectionImpl lPreviousEventHandlers = null, lOrderedEventHandlers = null;
        // Event handlers use the same reconciliation as actions. mEventHandlers is not declared in
        // this class, so the field is inherited, yet this method still keeps it in step with
        // ControllerState.
        if (mEventHandlers != null) {
            try {
                lPreviousEventHandlers = (OrderedAggregationCollectionImpl) mEventHandlers.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasEventHandler()) {
            lOrderedEventHandlers = new OrderedAggregationCollectionImpl(this, "EventHandlers");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getEventHandlersCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ControllerEventHandlerState lState = (ControllerEventHandlerState) it.next();
                ControllerEventHandlerProxy lProxy = null;
                if (mEventHandlers != null) {
                    lProxy = (ControllerEventHandlerProxy) mEventHandlers.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new ControllerEventHandlerProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousEventHandlers.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedEventHandlers.add(lProxy);
                String childPath = (parentPath != null)
                    ? (parentPath + "/EventHandler:" + lState.getName())
                    : ("EventHandler:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mEventHandlers = lOrderedEventHandlers;
        }
        else {
            mEventHandlers = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousEventHandlers != null) {
            Iterator it = lPreviousEventHandlers.iterator();
            while (it.hasNext()) {
                ControllerEventHandlerProxy proxy = (ControllerEventHandlerProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize FieldGroups collection
        AggregationCollectionImpl lPreviousFieldGroups = null;
        // Field groups are unordered. Instead of building a new collection, new proxies are added
        // to the existing one, created lazily if needed. Reused proxies keep their place, and
        // proxies whose state is gone are taken from the copy and deleted below.
        if (mFieldGroups != null) {
            try {
                lPreviousFieldGroups = (AggregationCollectionImpl) mFieldGroups.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        // Each state is matched by lower-cased name as for the ordered collections; only proxies
        // that are created here are added to the collection.
        if (getControllerState().hasFieldGroup()) {
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getFieldGroupsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                FieldGroupState lState = (FieldGroupState) it.next();
                FieldGroupProxy lProxy = null;
                if (mFieldGroups != null) {
                    lProxy = (FieldGroupProxy) mFieldGroups.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    // A new field group proxy goes straight into the live collection, which
                    // getFieldGroupsCollection creates on first use.
                    lProxy = new FieldGroupProxy(_mRoot, lState.getName(), this);
                    // set proxy in unordered proxies collection
                    getFieldGroupsCollection().add(lProxy);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousFieldGroups.remove(lProxy);
                }
                String childPath = (parentPath != null)
                    ? (parentPath + "/FieldGroup:" + lState.getName())
                    : ("FieldGroup:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        }
        else {
            // An empty state collection drops the field to null; any old proxies remain in the
            // copy and are deleted next.
            mFieldGroups = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousFieldGroups != null) {
            Iterator it = lPreviousFieldGroups.iterator();
            while (it.hasNext()) {
                FieldGroupProxy proxy = (FieldGroupProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize Methods collection
        OrderedAggregationCollectionImpl lPreviousMethods = null, lOrderedMethods = null;
        // Methods are reconciled like actions, in state order. mMethods is inherited, and the
        // paths use the prefix "Method:".
        if (mMethods != null) {
            try {
                lPreviousMethods = (OrderedAggregationCollectionImpl) mMethods.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasMethod()) {
            lOrderedMethods = new OrderedAggregationCollectionImpl(this, "Methods");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getMethodsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ControllerMethodState lState = (ControllerMethodState) it.next();
                ControllerMethodProxy lProxy = null;
                if (mMethods != null) {
                    lProxy = (ControllerMethodProxy) mMethods.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new ControllerMethodProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousMethods.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedMethods.add(lProxy);
                String childPath = (parentPath != null)
                    ? (parentPath + "/Method:" + lState.getName())
                    : ("Method:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mMethods = lOrderedMethods;
        }
        else {
            mMethods = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousMethods != null) {
            Iterator it = lPreviousMethods.iterator();
            while (it.hasNext()) {
                ControllerMethodProxy proxy = (ControllerMethodProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize OutgoingControllerUsages collection
        AggregationCollectionImpl lPreviousOutgoingControllerUsages = null;
        // Outgoing controller usages are unordered and reconciled in place like field groups, with
        // paths prefixed "OutgoingControllerUsage:".
        if (mOutgoingControllerUsages != null) {
            try {
                lPreviousOutgoingControllerUsages = (AggregationCollectionImpl) mOutgoingControllerUsages.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasOutgoingControllerUsage()) {
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getOutgoingControllerUsagesCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ControllerUsageState lState = (ControllerUsageState) it.next();
                ControllerUsageProxy lProxy = null;
                if (mOutgoingControllerUsages != null) {
                    lProxy = (ControllerUsageProxy) mOutgoingControllerUsages.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new ControllerUsageProxy(_mRoot, lState.getName(), this);
                    // set proxy in unordered proxies collection
                    getOutgoingControllerUsagesCollection().add(lProxy);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousOutgoingControllerUsages.remove(lProxy);
                }
                String childPath = (parentPath != null)
                    ? (parentPath + "/OutgoingControllerUsage:" + lState.getName())
                    : ("OutgoingControllerUsage:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        }
        else {
            mOutgoingControllerUsages = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousOutgoingControllerUsages != null) {
            Iterator it = lPreviousOutgoingControllerUsages.iterator();
            while (it.hasNext()) {
                ControllerUsageProxy proxy = (ControllerUsageProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize Properties collection
        OrderedAggregationCollectionImpl lPreviousProperties = null, lOrderedProperties = null;
        // Properties are reconciled like actions, in state order, into the inherited mProperties
        // field, with paths prefixed "Property:".
        if (mProperties != null) {
            try {
                lPreviousProperties = (OrderedAggregationCollectionImpl) mProperties.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasProperty()) {
            lOrderedProperties = new OrderedAggregationCollectionImpl(this, "Properties");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getPropertiesCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ControllerPropertyState lState = (ControllerPropertyState) it.next();
                ControllerPropertyProxy lProxy = null;
                if (mProperties != null) {
                    lProxy = (ControllerPropertyProxy) mProperties.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new ControllerPropertyProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousProperties.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedProperties.add(lProxy);
                String childPath = (parentPath != null)
                    ? (parentPath + "/Property:" + lState.getName())
                    : ("Property:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mProperties = lOrderedProperties;
        }
        else {
            mProperties = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousProperties != null) {
            Iterator it = lPreviousProperties.iterator();
            while (it.hasNext()) {
                ControllerPropertyProxy proxy = (ControllerPropertyProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // synchronize SupplyFunctions collection
        OrderedAggregationCollectionImpl lPreviousSupplyFunctions = null, lOrderedSupplyFunctions = null;
        // Supply functions are reconciled like actions, the last ordered aggregation handled
        // before the parent link.
        if (mSupplyFunctions != null) {
            try {
                lPreviousSupplyFunctions = (OrderedAggregationCollectionImpl) mSupplyFunctions.clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
        }
        if (getControllerState().hasSupplyFunction()) {
            lOrderedSupplyFunctions = new OrderedAggregationCollectionImpl(this, "SupplyFunctions");
            // a collection of states is required which can be modified
            // during the iteration over its content
            try {
                stateCollection = (MetamodelCollection) getControllerState().getSupplyFunctionsCollection().clone();
            }
            catch (CloneNotSupportedException ex) {
                // TODO exception handling!
            }
            // iterate over states collection in order to synchronize proxies collection
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                SupplyFunctionState lState = (SupplyFunctionState) it.next();
                SupplyFunctionProxy lProxy = null;
                if (mSupplyFunctions != null) {
                    lProxy = (SupplyFunctionProxy) mSupplyFunctions.getWithExactCase(lState.getNameToLower());
                }
                // create new proxy if not already existing
                if (lProxy == null) {
                    lProxy = new SupplyFunctionProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // if this proxy is also in the previous proxies collection
                    // then remove it there so that the previous collection will
                    // contain in the end only those references which need to
                    // be deleted from the metamodel
                    lPreviousSupplyFunctions.remove(lProxy);
                }
                // set proxy in ordered proxies collection
                lOrderedSupplyFunctions.add(lProxy);
                String childPath = (parentPath != null)
                    ? (parentPath + "/SupplyFunction:" + lState.getName())
                    : ("SupplyFunction:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mSupplyFunctions = lOrderedSupplyFunctions;
        }
        else {
            mSupplyFunctions = null;
        }
        // delete all proxies in the preparation remove collection from the metamodel
        if (lPreviousSupplyFunctions != null) {
            Iterator it = lPreviousSupplyFunctions.iterator();
            while (it.hasNext()) {
                SupplyFunctionProxy proxy = (SupplyFunctionProxy) it.next();
                // delete proxy if not HOLLOW
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // de-serialize _mParent association if it is not already set
        if (_mParent == null) {
            // Only runs when no parent was given to the constructor, as for a controller loaded on
            // its own. The parent is rebuilt from the reference stored in the state: the owning
            // MDO is looked up by package, name and type, or a proxy for it is created.
            ReferenceManager.Reference lReference = getControllerState().getParent();
            DevelopmentObjectProxy lParentMDO = null;
            // Each parent MDO type has its own proxy class; the object cache is asked first, so an
            // already known component is reused rather than duplicated.
            if (lReference.getMDOType() == WebDynproMDOEnum.COMPONENT) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(),
                    lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null) {
                    lParentMDO = new ComponentProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
                }
            }
            else
            if (lReference.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEDEFINITION) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(),
                    lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null) {
                    lParentMDO = new ComponentInterfaceDefinitionProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
                }
            }
            else
            if (lReference.getMDOType() == WebDynproMDOEnum.COMPONENTINTERFACEIMPLEMENTATION) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(),
                    lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null) {
                    lParentMDO = new ComponentInterfaceImplementationProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), null);
                }
            }
            else
            if (lReference.getMDOType() == WebDynproMDOEnum.LOCALCOMPONENTINTERFACE) {
                lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(),
                    lReference.getMDOName(), lReference.getMDOType());
                if (lParentMDO == null) {
                    lParentMDO = new LocalComponentInterfaceProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), null);
                }
            }
            // synchronize MDO
            ((CoreMainDevelopmentObject) lParentMDO)._checkExistence();
            // retrieve root object if MDO exists
            if (lParentMDO._isValid()) {
                // Inside an existing parent MDO the reference's path leads to the actual owning
                // object, which becomes _mParent. If the parent MDO is not valid, no parent is
                // set.
                _mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
            }
            else {
                _mParent = null;
            }
        }
        // set data state to synced
        _setDataState(DataState.SYNCED);
    }

    /** {@inheritDoc} */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState state,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // inject state into object
        _mState = state;
        // process language specific data
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Language data is looked up by the state object itself. When present it becomes this
        // MDO's text pool right away and is removed from the map, so nothing else processes it a
        // second time.
        if (lLanguageState != null) {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }
        // inject state for MDO using default mechanism
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // inject state for aggregated objects
        Vector lVector = null;
        // Pasted states already contain their child states, so every child gets a new proxy, with
        // no reuse by name. Only the proxy collection is filled here, because the state collection
        // is already populated.
        if (getControllerState().hasAction()) {
            Iterator it = getControllerState().getActionsCollection().iterator();
            while (it.hasNext()) {
                ActionState lState = (ActionState) it.next();
                // The proxy is added to its collection before its own state is injected, so the
                // child is already reachable from this parent while it processes its children.
                ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getActionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasCalculatedAttributeProvider()) {
            Iterator it = getControllerState().getCalculatedAttributeProvidersCollection().iterator();
            while (it.hasNext()) {
                CalculatedAttributeProviderState lState = (CalculatedAttributeProviderState) it.next();
                CalculatedAttributeProviderProxy lProxy = new CalculatedAttributeProviderProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getCalculatedAttributeProvidersCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().getContext() != null) {
            // The context proxy class is chosen by the exact class of the pasted state, as in
            // _injectState, and the child injection then recurses into the context tree.
            Object lObject = getControllerState().getContext();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            // instantiate corresponding proxy object
            if (lState.getClass() == ContextModelNodeState.class) {
                mContext = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
            }
            else
            if (lState.getClass() == ContextNodeState.class) {
                mContext = new ContextNodeProxy(_mRoot, lState.getName(), this);
            }
            else
            if (lState.getClass() == ContextValueNodeState.class) {
                mContext = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
            }
            // inject state into child
            mContext._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // inject state for aggregated objects
        if (getControllerState().hasEventHandler()) {
            Iterator it = getControllerState().getEventHandlersCollection().iterator();
            while (it.hasNext()) {
                ControllerEventHandlerState lState = (ControllerEventHandlerState) it.next();
                ControllerEventHandlerProxy lProxy = new ControllerEventHandlerProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getEventHandlersCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasFieldGroup()) {
            Iterator it = getControllerState().getFieldGroupsCollection().iterator();
            while (it.hasNext()) {
                FieldGroupState lState = (FieldGroupState) it.next();
                FieldGroupProxy lProxy = new FieldGroupProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getFieldGroupsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasMethod()) {
            Iterator it = getControllerState().getMethodsCollection().iterator();
            while (it.hasNext()) {
                ControllerMethodState lState = (ControllerMethodState) it.next();
                ControllerMethodProxy lProxy = new ControllerMethodProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getMethodsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasOutgoingControllerUsage()) {
            Iterator it = getControllerState().getOutgoingControllerUsagesCollection().iterator();
            while (it.hasNext()) {
                ControllerUsageState lState = (ControllerUsageState) it.next();
                ControllerUsageProxy lProxy = new ControllerUsageProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getOutgoingControllerUsagesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasProperty()) {
            Iterator it = getControllerState().getPropertiesCollection().iterator();
            while (it.hasNext()) {
                ControllerPropertyState lState = (ControllerPropertyState) it.next();
                ControllerPropertyProxy lProxy = new ControllerPropertyProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getPropertiesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // inject state for aggregated objects
        if (getControllerState().hasSupplyFunction()) {
            Iterator it = getControllerState().getSupplyFunctionsCollection().iterator();
            while (it.hasNext()) {
                SupplyFunctionState lState = (SupplyFunctionState) it.next();
                SupplyFunctionProxy lProxy = new SupplyFunctionProxy(_mRoot, lState.getName(), this);
                // set proxy instance in parent collection
                getSupplyFunctionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // update data state
        _setDataState(DataState.NEW);
    }

    /** {@inheritDoc} */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregation,
        HashMap targetAggregations,
        ArrayList objectStatesOrdered,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // state injection requires write access
        try {
            // TODO switch off eventing done by _prepareForModify()
            _prepareForModify();
        }
        catch (Exception ex) {
            // Any failure to get write access, including data-state or permission problems, is
            // reported to the paste caller as a CreateException.
            throw new CreateException(ex); // TODO -1 exception handling
        }
        ArrayList lResult = new ArrayList();
        // A non-null aggregation that is not one of this metaclass's own aggregations targets an
        // inherited one. The whole paste is then left to the super class and nothing is handled
        // here.
        if (aggregation != null) {
            // check for specific enclosing aggregation i.e. with non-null param
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // Remembers whether at least one state was pasted here, so MODIFIED is set once after the
        // loop and not at all when every state is left to the super class.
        boolean lModified = false;
        // The list is consumed through the iterator: every state pasted here is removed with
        // it.remove(), so whatever remains afterwards is passed on to the super class.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // State classes are matched exactly, not with instanceof, and each match pastes into
            // the aggregation for that class. States of other classes are skipped and stay in the
            // list.
            if (lState.getClass() == ActionState.class) {
                // Duplicate names are rejected before anything is changed; the log and exception
                // messages say the comparison ignores case.
                if (hasAction(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "Action \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // Unlike _injectStateFromClipboard, the pasted state is also appended to the
                // controller's state collection, because this controller did not contain it
                // before.
                ActionProxy lProxy = new ActionProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getActionsCollection().add(lProxy);
                getControllerState().getActionsCollection().add((ActionState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    // The child proxy is deleted before the exception is rethrown. States and
                    // proxies pasted earlier in the same call stay in place.
                    throw ex;
                }
                // objectHandled
                it.remove();
                // Notifications are sent only after the child has its full state, so observers see
                // a complete object.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Actions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == CalculatedAttributeProviderState.class) {
                if (hasCalculatedAttributeProvider(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "CalculatedAttributeProvider \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                CalculatedAttributeProviderProxy lProxy = new CalculatedAttributeProviderProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getCalculatedAttributeProvidersCollection().add(lProxy);
                getControllerState().getCalculatedAttributeProvidersCollection().add((CalculatedAttributeProviderState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CalculatedAttributeProviders", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ContextModelNodeState.class) {
                ContextModelNodeProxy lProxy = null;
                // Only one context may exist. Pasting a second one fails with the same message as
                // the createContextAs* methods; the check does not depend on which of the three
                // node kinds is pasted.
                if (hasContext()) {
                    // TODO -1 exception handling
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                lProxy = new ContextModelNodeProxy(_mRoot, lState.getName(), this);
                // The context is set on both the proxy field and the state before the child state
                // is injected, just as collection children are added to their collections first.
                mContext = lProxy;
                // reassign state of proxy
                getControllerState().setContext((ContextModelNodeState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ContextNodeState.class) {
                ContextNodeProxy lProxy = null;
                if (hasContext()) {
                    // TODO -1 exception handling
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                lProxy = new ContextNodeProxy(_mRoot, lState.getName(), this);
                mContext = lProxy;
                // reassign state of proxy
                getControllerState().setContext((ContextNodeState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ContextValueNodeState.class) {
                ContextValueNodeProxy lProxy = null;
                if (hasContext()) {
                    // TODO -1 exception handling
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                lProxy = new ContextValueNodeProxy(_mRoot, lState.getName(), this);
                mContext = lProxy;
                // reassign state of proxy
                getControllerState().setContext((ContextValueNodeState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ControllerEventHandlerState.class) {
                if (hasEventHandler(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "ControllerEventHandler \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ControllerEventHandlerProxy lProxy = new ControllerEventHandlerProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getEventHandlersCollection().add(lProxy);
                getControllerState().getEventHandlersCollection().add((ControllerEventHandlerState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("EventHandlers", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == FieldGroupState.class) {
                if (hasFieldGroup(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "FieldGroup \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                FieldGroupProxy lProxy = new FieldGroupProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getFieldGroupsCollection().add(lProxy);
                getControllerState().getFieldGroupsCollection().add((FieldGroupState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("FieldGroups", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ControllerMethodState.class) {
                if (hasMethod(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "ControllerMethod \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ControllerMethodProxy lProxy = new ControllerMethodProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getMethodsCollection().add(lProxy);
                getControllerState().getMethodsCollection().add((ControllerMethodState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Methods", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ControllerUsageState.class) {
                if (hasOutgoingControllerUsage(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "ControllerUsage \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ControllerUsageProxy lProxy = new ControllerUsageProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getOutgoingControllerUsagesCollection().add(lProxy);
                getControllerState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("OutgoingControllerUsages", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == ControllerPropertyState.class) {
                if (hasProperty(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "ControllerProperty \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ControllerPropertyProxy lProxy = new ControllerPropertyProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getPropertiesCollection().add(lProxy);
                getControllerState().getPropertiesCollection().add((ControllerPropertyState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Properties", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else
            if (lState.getClass() == SupplyFunctionState.class) {
                if (hasSupplyFunction(lState.getName())) {
                    // TODO -1 exception handling
                    String lMessage = "SupplyFunction \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                SupplyFunctionProxy lProxy = new SupplyFunctionProxy(_mRoot, lState.getName(), this);
                // add proxy instance to specific collection
                getSupplyFunctionsCollection().add(lProxy);
                getControllerState().getSupplyFunctionsCollection().add((SupplyFunctionState) lState);
                try {
                    // pass state
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    // TODO tolerance levels
                    // remove proxy instance and throw exception
                    lProxy._deleteInternal();
                    throw ex;
                }
                // objectHandled
                it.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SupplyFunctions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // MODIFIED is set once for the whole batch. Each pasted child was already notified
        // individually above.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        // states not handled here are passed on to the super implementation
        if (!objectStatesOrdered.isEmpty()) {
            // The returned list holds the proxies created here first and then those the super
            // class created for the remaining states.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /** {@inheritDoc} */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // Called after a child has been renamed. The super class updates inherited collections;
        // each own collection that holds the child then has its key updated on both the proxy side
        // and the state side, and the first match returns.
        super._childObjectRefactored(oldAggregationKey, childObject);
        // A child belongs to at most one of these collections, so returning after the first hit
        // skips needless checks. The context is not keyed and is not handled here.
        if (mActions != null && mActions.contains(childObject)) {
            _prepareForModify();
            mActions.updateKey(childObject);
            getControllerState().getActionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mCalculatedAttributeProviders != null && mCalculatedAttributeProviders.contains(childObject)) {
            _prepareForModify();
            mCalculatedAttributeProviders.updateKey(childObject);
            getControllerState().getCalculatedAttributeProvidersCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mFieldGroups != null && mFieldGroups.contains(childObject)) {
            _prepareForModify();
            mFieldGroups.updateKey(childObject);
            getControllerState().getFieldGroupsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mOutgoingControllerUsages != null && mOutgoingControllerUsages.contains(childObject)) {
            _prepareForModify();
            mOutgoingControllerUsages.updateKey(childObject);
            getControllerState().getOutgoingControllerUsagesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (mSupplyFunctions != null && mSupplyFunctions.contains(childObject)) {
            _prepareForModify();
            mSupplyFunctions.updateKey(childObject);
            getControllerState().getSupplyFunctionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /** {@inheritDoc} */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Generic removal by role, used among others by _unrefactor. It changes both the proxy
        // aggregate and the state aggregate and always ends in MODIFIED, even when the role
        // matches none of the branches below.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        // The roles are those returned by _getAggregatedViaRole; inherited roles such as Method
        // are handled only by the super call above.
        if (roleName.equals("Action")) {
            if (mActions != null) {
                mActions.remove(object);
                // reset aggregate collection to null
                if (mActions.isEmpty()) {
                    mActions = null;
                }
            }
            // The state collection is cleaned up even when the proxy collection was already null,
            // and is freed once empty, the state-side counterpart of setting the proxy field to
            // null.
            getControllerState().getActionsCollection().remove((ActionState) object._getState());
            // reset state collection to null
            if (getControllerState().getActionsCollection().isEmpty()) {
                getControllerState().freeActionsCollection();
            }
        }
        else
        if (roleName.equals("CalculatedAttributeProvider")) {
            if (mCalculatedAttributeProviders != null) {
                mCalculatedAttributeProviders.remove(object);
                // reset aggregate collection to null
                if (mCalculatedAttributeProviders.isEmpty()) {
                    mCalculatedAttributeProviders = null;
                }
            }
            getControllerState().getCalculatedAttributeProvidersCollection().remove((CalculatedAttributeProviderState) object._getState());
            // reset state collection to null
            if (getControllerState().getCalculatedAttributeProvidersCollection().isEmpty()) {
                getControllerState().freeCalculatedAttributeProvidersCollection();
            }
        }
        else
        if (roleName.equals("Context{1}")) {
            // For the context both sides are simply cleared; unlike _removeContext, no deletion
            // event is sent.
            mContext = null;
            getControllerState().setContext(null);
        }
        else
        if (roleName.equals("FieldGroup")) {
            if (mFieldGroups != null) {
                mFieldGroups.remove(object);
                // reset aggregate collection to null
                if (mFieldGroups.isEmpty()) {
                    mFieldGroups = null;
                }
            }
            getControllerState().getFieldGroupsCollection().remove((FieldGroupState) object._getState());
            // reset state collection to null
            if (getControllerState().getFieldGroupsCollection().isEmpty()) {
                getControllerState().freeFieldGroupsCollection();
            }
        }
        else
        if (roleName.equals("OutgoingControllerUsage")) {
            if (mOutgoingControllerUsages != null) {
                mOutgoingControllerUsages.remove(object);
                // reset aggregate collection to null
                if (mOutgoingControllerUsages.isEmpty()) {
                    mOutgoingControllerUsages = null;
                }
            }
            getControllerState().getOutgoingControllerUsagesCollection().remove((ControllerUsageState) object._getState());
            // reset state collection to null
            if (getControllerState().getOutgoingControllerUsagesCollection().isEmpty()) {
                getControllerState().freeOutgoingControllerUsagesCollection();
            }
        }
        else
        if (roleName.equals("SupplyFunction")) {
            if (mSupplyFunctions != null) {
                mSupplyFunctions.remove(object);
                // reset aggregate collection to null
                if (mSupplyFunctions.isEmpty()) {
                    mSupplyFunctions = null;
                }
            }
            getControllerState().getSupplyFunctionsCollection().remove((SupplyFunctionState) object._getState());
            // reset state collection to null
            if (getControllerState().getSupplyFunctionsCollection().isEmpty()) {
                getControllerState().freeSupplyFunctionsCollection();
            }
        }
        _setDataState(DataState.MODIFIED);
    }

    /** {@inheritDoc} */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Inverse of _removeChildObject: the child and its existing state are attached under the
        // given role, creating collections lazily. No creation event is sent, because the object
        // already exists.
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Action")) {
            getActionsCollection().add(object);
            getControllerState().getActionsCollection().add((ActionState) object._getState());
        }
        else
        if (roleName.equals("CalculatedAttributeProvider")) {
            getCalculatedAttributeProvidersCollection().add(object);
            getControllerState().getCalculatedAttributeProvidersCollection().add((CalculatedAttributeProviderState) object._getState());
        }
        else
        if (roleName.equals("Context{1}")) {
            // The Context role accepts any ContextNodeProxy, and model and value node proxies are
            // stored through the same field. The cast to ContextNodeState must then hold for their
            // states as well.
            mContext = (ContextNodeProxy) object;
            getControllerState().setContext((ContextNodeState) mContext._getState());
        }
        else
        if (roleName.equals("FieldGroup")) {
            getFieldGroupsCollection().add(object);
            getControllerState().getFieldGroupsCollection().add((FieldGroupState) object._getState());
        }
        else
        if (roleName.equals("OutgoingControllerUsage")) {
            getOutgoingControllerUsagesCollection().add(object);
            getControllerState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) object._getState());
        }
        else
        if (roleName.equals("SupplyFunction")) {
            getSupplyFunctionsCollection().add(object);
            getControllerState().getSupplyFunctionsCollection().add((SupplyFunctionState) object._getState());
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * The version is kept in the state. Calling it with the current value returns before the data
     * state changes or an event is sent, though _prepareForModify has already run.
     */
    public void setVersion(int version) {
        _prepareForModify();
        int oldVersion = getControllerState().getVersion();
        if (oldVersion == version) {
            return;
        }
        getControllerState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            // Event values are strings, so a change from 3 to 4 is reported as "3" and "4".
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }

    public int getVersion() {
        // Reads the state, so the data is first made available for reading.
        _prepareForRead();
        return getControllerState().getVersion();
    }

    /**
     * Retrieves the metamodel release for this object.
     *
     * @return The metamodel release for this object.
     */
    public String _getMetamodelRelease() {
        // The three metamodel attributes are read straight from the state, without
        // _prepareForRead, so they reflect whatever state is currently loaded.
        return getControllerState()._getMetamodelRelease();
    }

    /**
     * Retrieves the metamodel version for this object.
     *
     * @return The metamodel version for this object.
     */
    public String _getMetamodelVersion() {
        return getControllerState()._getMetamodelVersion();
    }

    /**
     * Retrieves the metamodel timestamp for this object.
     *
     * @return The metamodel timestamp for this object.
     */
    public String _getMetamodelTimestamp() {
        return getControllerState()._getMetamodelTimestamp();
    }

    /** {@inheritDoc} */
    public MDOPath _getAbsolutePath() {
        // Returns the stored path object, which may still be null before getAbsolutePath has
        // resolved it; getAbsolutePath returns only the string form.
        return _mAbsolutePath;
    }
    
    /** {@inheritDoc} */
    public void setAbsolutePath(MDOPath path) {
        _mAbsolutePath = path;
    }
    
    /** {@inheritDoc} */
    public SourcePathIdentifier getSourcePathIdentifier() {
        return _mSourcePathIdentifier;
    }

    /** {@inheritDoc} */
    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
        // Stored only; this class does not read it anywhere else.
        _mSourcePathIdentifier = sourcePathIdentifier;
    }

    /** {@inheritDoc} */
    public void _checkExistence() {
        // TODO: worry about modified but non-synced objects,
        // also what happens with local implementation?
        if ((_getDataState() == DataState.HOLLOW) && (!_mFilesystemService.fileExists(getAbsolutePath()))) {
            _setDataState(DataState.INVALID);
        }
    }

    public String getPackage() {
        return _mPackage;
    }

    /** {@inheritDoc} */
    public String getPackageToLower() {
        if (_mPackageToLower == null) {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }

    /** {@inheritDoc} */
    public String getMdoKey() {
        // Cached key used to identify the MDO: package "a.b" and a controller whose
        // getNameToLower() is "main" give "a.b.main". setPackage resets it.
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }

    /**
     * Updates the package on both the proxy and the state and drops the derived caches. The data
     * state is not changed and no event is sent.
     */
    public void setPackage(String newPackage) {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getControllerState().setPackage(newPackage);
    }

    /** {@inheritDoc} */
    public String getQualifiedName() {
        // A null or empty package yields the bare name; package "a.b" with name "Main" gives
        // "a.b.Main".
        if (_mPackage != null && _mPackage.length() > 0) {
            return _mPackage + "." + _mName;
        }
        return _mName;
    }

    /** {@inheritDoc} */
    public void _reload() throws LoadException {
        // Runs under the metamodel lock, so a reload cannot interleave with synchronized reads or
        // writes of the same model.
        synchronized (_mMetamodel) {
            // there are several data states which should never force a reload
            // TODO: check if there are further of those data states
            if (_getDataState() != DataState.HOLLOW
                && _getDataState() != DataState.NEW
                && _getDataState() != DataState.CANCELLED)
            {
                _load();
            }
        }
    }

    /** {@inheritDoc} */
    public void _load() throws LoadException {
        // Loads the whole MDO file and injects it with a null parent path, so child paths start at
        // this object, for example "Action:save". The timestamp is taken after the injection
        // succeeds.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        // set last modification timestamp
        setLastModified(_mFilesystemService.getLastModified(this));
    }
    
    /** {@inheritDoc} */
    public void _save() throws SaveException {
        // persist changes of this object first
        _prepareForSave();
        // save object after changes are prepared
        _mFilesystemService.saveMDO(this);
        // set last modification timestamp
        setLastModified(_mFilesystemService.getLastModified(this));
        // iterate again over all non MDOs which needs to be saved
        // in order to reset data state to SYNCED
        MetamodelIterator it = iterator(false, false, true);
        // After the file is written, every object yielded by this iterator (the same flags
        // _unrefactor uses) is marked SYNCED, so the whole saved tree stops reporting pending
        // changes.
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
        }
    }
    
    /** {@inheritDoc} */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
        // TODO -1 aggregation key
        String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        // TODO -1 ugly type cast
        DevelopmentObjectProxy lPreviousParent =
            (DevelopmentObjectProxy) historyEntry.getParent();
        // unregister from current parent object if necessary
        if (lPreviousParent != _mParent) {
            // When the history entry names a different parent, this proxy is first detached from
            // its current parent under the role it holds there. The same role is reused further
            // down to attach it to the previous parent.
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        // local keys must be removed for all instances
        // of superclass key i.e. instance key
        MetamodelIterator it = iterator(false, false, true);
        // Cached keys of every object yielded by this iterator are dropped, because they were
        // derived from the name and package that are about to be restored.
        while (it.hasNext()) {
            ((DevelopmentObjectProxy) it.next())._clearKey();
        }
        // set back name
        _mName = historyEntry.getName();
        // The name is restored on both the proxy and its state, and the package through
        // setPackage, which also resets the cached derived keys.
        _mState.setName(_mName);
        // set back package
        setPackage(historyEntry.getPackage());
        // set back absolute path
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        // recalculate aggregation key and notify parent if necessary
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // Only a changed key with an unchanged parent needs re-keying. A parent change is handled
        // by re-adding the object below; without a parent, the root re-registers this MDO instead.
        if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
            // make own reference known to parent object
            if (_mParent == null) {
                // MDO has no parent, but is root object: notify the MMR
                // to reregister by instance key i.e. aggregation key
                ((RootImpl) getRoot())._childObjectRefactored(this);
            }
            else {
                // notify parent object if there is one
                _mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }
        // register at prior parent object if necessary
        if (lPreviousParent != _mParent) {
            // The object is added to the previous parent before _mParent is switched back to it.
            lPreviousParent._addChildObject(this, lRoleName);
            _mParent = lPreviousParent;
        }
    }
    
    /** {@inheritDoc} */
    public void exportToFilesystem(String sourcePath) throws SaveException {
        // Writes this MDO through the filesystem service to the given source path; the object's
        // own file, path and data state are not changed here.
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    /** {@inheritDoc} */
    public void exportToWriter(OutputStreamWriter writer) throws SaveException {
        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    /** {@inheritDoc} */
    public CommitResult commitChanges() throws SaveException, DeleteException {
        // The ticket-less variant is refused in secure mode and otherwise delegates with a null
        // ticket, which must still pass isTicketValid.
        if (_mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        else {
            return commitChanges(null);
        }
    }

    /** {@inheritDoc} */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
        // The commit itself is done by the root's object cache manager for this MDO; an invalid
        // ticket is logged and raised as a SecurityException.
        if (!_mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        else {
            return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
        }
    }

    /** {@inheritDoc} */
    public RollbackResult rollbackChanges() throws LoadException {
        // Rollback has the same secure-mode and ticket checks as commit, then lets the object
        // cache manager restore this MDO.
        if (_mMetamodel.isSecureModeEnabled()) {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        else {
            return rollbackChanges(null);
        }
    }

    /** {@inheritDoc} */
    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
        if (!_mMetamodel.isTicketValid(ticket)) {
            String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        else {
            return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
        }
    }

    /** {@inheritDoc} */
    public TextPool getTextPool() {
        // Runs under the metamodel lock. The data is read first if still HOLLOW, so the master
        // language comes from the loaded state.
        synchronized (_mMetamodel) {
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool == null) {
                // new text pools have no language state
                // until modified for the first time, so
                // instantiate proxy with non-null parameter
                _mTextPool = new TextPoolProxy(this, getControllerState().getMasterLanguage(), (_getDataState() != DataState.NEW));
                // The text pool is created once with the master language. The last argument is
                // false for NEW objects, which have no saved language data yet, and true
                // otherwise. It is then registered so the cache manager can track it.
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    /** {@inheritDoc} */
    public String getMasterLanguage() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Read under the lock after _prepareForRead; the value is the one _createState set
            // from the metamodel language for a new controller.
            return getControllerState().getMasterLanguage();
        }
    }

    /** {@inheritDoc} */
    public void attachChildrenObserver(DevelopmentObjectObserver observer) {
        // Registers with a fixed event mask; the overload below lets the caller choose the mask.
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

    /** {@inheritDoc} */
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }

    /** {@inheritDoc} */
    public void detachChildrenObserver(DevelopmentObjectObserver observer) {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }

    /** {@inheritDoc} */
    public void detachAllChildrenObservers() {
        _mNotificationService.unregisterAllMDOObservers(this);
    }

    /** {@inheritDoc} */
    public long getLastModified() {
        return _mLastModified;
    }

    /** {@inheritDoc} */
    public void setLastModified(long lastModified) {
        _mLastModified = lastModified;
    }

    /** {@inheritDoc} */
    public long getLastSynced() {
        return _mLastSynced;
    }

    /** {@inheritDoc} */
    public void setLastSynced(long lastSynced) {
        _mLastSynced = lastSynced;
    }

    /** {@inheritDoc} */
    public boolean needsCommit() {
        // True for NEW, MODIFIED, DELETED and CANCELLED objects, and also for a SYNCED or HOLLOW
        // object whose text pool has unsaved changes; false otherwise.
        DataState state = _getDataState();
        return
            state == DataState.NEW ||
            state == DataState.MODIFIED ||
            state == DataState.DELETED ||
            state == DataState.CANCELLED ||
            (_mTextPool != null && _mTextPool.isModified());
    }

    /** {@inheritDoc} */
    public DevelopmentObjectProxy cacheGet(String objectPath) {
        // Looks up a child by the path string _injectState registered, for example "Context" or
        // "Action:save"; unknown paths give null.
        return _mChildrenCache.get(objectPath);
    }

    /** {@inheritDoc} */
    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
        _mChildrenCache.put(objectPath, developmentObject);
    }

    /** {@inheritDoc} */
    public void cacheInvalidate() {
        // Emptied at the start of every _injectState, so the cache only holds paths from the most
        // recent injection.
        _mChildrenCache.clear();
    }

    public String getAbsolutePath() {
        // Resolves the path once under the metamodel lock and caches it in _mAbsolutePath; later
        // calls, including after failed attempts, return the cached string or retry while it is
        // still null.
        synchronized (_mMetamodel) {
            if (_mAbsolutePath == null) {
                // retrieve absolute path by different means
                final String method = "getAbsolutePath()";
                try {
                    // The MDO locator is asked first. Any Throwable it raises is logged and
                    // swallowed, so a failing locator does not prevent the archive manager from
                    // being tried next.
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(
                        _mPackage, _mName, WebDynproMDOEnum.CONTROLLER);
                }
                catch (Throwable t) {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
                        method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                // Fallback used only when the locator gave no path, whether because it threw or
                // because it returned null.
                if (_mAbsolutePath == null) {
                    // fall back to the archive manager
                    try {
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(
                            _mPackage, _mName, WebDynproMDOEnum.CONTROLLER);
                    }
                    catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating,
                            method, "ArchiveManager threw exception: ");
                    }
                }
            }
            // Null when neither source knows the MDO; otherwise the string form of the resolved
            // path.
            return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
        }
    }

    public MDOEnum _getType() {
        return WebDynproMDOEnum.CONTROLLER;
    }

    /**
     * The type is stored as a string in the state, so the old and new values are compared as
     * strings; an unchanged value returns without MODIFIED or an event.
     */
    public void setType(ControllerTypeEnum value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getControllerState().getType());
            if (lOldValue.equals(value.toString())) {
                return;
            }
            getControllerState().setType(value.toString());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The event carries the string forms of both values, as property change events in
                // this class always do.
                _notifyPropertyChanged("type", lOldValue, String.valueOf(value));
            }
        }
    }

    public ControllerTypeEnum getType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Converts the stored string back with ControllerTypeEnum.valueOf, the inverse of the
            // toString used by setType.
            return ControllerTypeEnum.valueOf(getControllerState().getType());
        }
    }

    /**
     * Checks the name against the naming service, rejects duplicates, adds a new proxy to the
     * aggregate and a freshly created state to the state collection, then notifies. Everything
     * runs under the metamodel lock; a data-state failure is rethrown as CreateException.
     */
    public Action createAction(String actionName) throws CreateException {
        final String method = "createAction()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(actionName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Action name \"" + actionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createAction()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // The duplicate test goes through hasAction, which reads the proxy collection; the
                // log and exception messages call the comparison case-insensitive.
                if (hasAction(actionName)) {
                    String lMessage = "Action \"" + actionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createAction()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
                // add object instance to aggregate
                getActionsCollection().add(lProxy);
                // create state representing object
                getControllerState().getActionsCollection().add((ActionState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Actions", lProxy);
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
     * Same as the one-argument variant, except that the proxy and the state are inserted at the
     * same position. The two collections must have the same order for the index-based get, move
     * and sort methods to stay aligned.
     */
    public Action createAction(String actionName, int position) throws CreateException {
        final String method = "createAction()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(actionName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "Action name \"" + actionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createAction()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasAction(actionName)) {
                    String lMessage = "Action \"" + actionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createAction()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ActionProxy lProxy = new ActionProxy(_mRoot, actionName, this);
                // add object instance to aggregate
                getActionsCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getActionsCollection().add(position, (ActionState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Actions", lProxy);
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
     * Follows the same create pattern as createAction, with its own naming and duplicate messages
     * and the "CalculatedAttributeProviders" event name.
     */
    public CalculatedAttributeProvider createCalculatedAttributeProvider(String calculatedAttributeProviderName) throws CreateException {
        final String method = "createCalculatedAttributeProvider()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(calculatedAttributeProviderName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "CalculatedAttributeProvider name \"" + calculatedAttributeProviderName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCalculatedAttributeProvider()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasCalculatedAttributeProvider(calculatedAttributeProviderName)) {
                    String lMessage = "CalculatedAttributeProvider \"" + calculatedAttributeProviderName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCalculatedAttributeProvider()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                CalculatedAttributeProviderProxy lProxy = new CalculatedAttributeProviderProxy(_mRoot, calculatedAttributeProviderName, this);
                // add object instance to aggregate
                getCalculatedAttributeProvidersCollection().add(lProxy);
                // create state representing object
                getControllerState().getCalculatedAttributeProvidersCollection().add((CalculatedAttributeProviderState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CalculatedAttributeProviders", lProxy);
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
     * Positional variant: the same index is used on both collections so they stay aligned.
     */
    public CalculatedAttributeProvider createCalculatedAttributeProvider(String calculatedAttributeProviderName, int position) throws CreateException {
        final String method = "createCalculatedAttributeProvider()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(calculatedAttributeProviderName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "CalculatedAttributeProvider name \"" + calculatedAttributeProviderName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCalculatedAttributeProvider()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasCalculatedAttributeProvider(calculatedAttributeProviderName)) {
                    String lMessage = "CalculatedAttributeProvider \"" + calculatedAttributeProviderName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createCalculatedAttributeProvider()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                CalculatedAttributeProviderProxy lProxy = new CalculatedAttributeProviderProxy(_mRoot, calculatedAttributeProviderName, this);
                // add object instance to aggregate
                getCalculatedAttributeProvidersCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getCalculatedAttributeProvidersCollection().add(position, (CalculatedAttributeProviderState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CalculatedAttributeProviders", lProxy);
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
     * Convenience form using the fixed name "Context".
     */
    public ContextModelNode createContextAsContextModelNode() throws CreateException {
        return createContextAsContextModelNode("Context");
    }

    /**
     * Creates the single context as a model node. The duplicate check is hasContext(), so the call
     * fails whenever any context exists, whatever its kind or name.
     */
    public ContextModelNode createContextAsContextModelNode(String contextModelNodeName) throws CreateException {
        final String method = "createContextAsContextModelNode()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(contextModelNodeName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ContextModelNode name \"" + contextModelNodeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextModelNode()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContext()) {
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextModelNode()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                mContext = new ContextModelNodeProxy(_mRoot, contextModelNodeName, this);
                // create state representing object
                getControllerState().setContext((ContextModelNodeState) ((ContextModelNodeProxy) mContext)._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", mContext);
                    mContext._notifyObjectCreated();
                }
                return (ContextModelNode) mContext;
            }
            catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Convenience form using the fixed name "Context".
     */
    public ContextNode createContextAsContextNode() throws CreateException {
        return createContextAsContextNode("Context");
    }

    /**
     * Plain context node variant of the same pattern: name check, single-context check, then
     * proxy, state and notifications.
     */
    public ContextNode createContextAsContextNode(String contextNodeName) throws CreateException {
        final String method = "createContextAsContextNode()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(contextNodeName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ContextNode name \"" + contextNodeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextNode()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContext()) {
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextNode()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                mContext = new ContextNodeProxy(_mRoot, contextNodeName, this);
                // create state representing object
                getControllerState().setContext((ContextNodeState) mContext._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", mContext);
                    mContext._notifyObjectCreated();
                }
                return mContext;
            }
            catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Convenience form using the fixed name "Context".
     */
    public ContextValueNode createContextAsContextValueNode() throws CreateException {
        return createContextAsContextValueNode("Context");
    }

    /**
     * Value node variant; like the others, it fails if a context of any kind already exists.
     */
    public ContextValueNode createContextAsContextValueNode(String contextValueNodeName) throws CreateException {
        final String method = "createContextAsContextValueNode()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(contextValueNodeName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ContextValueNode name \"" + contextValueNodeName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextValueNode()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasContext()) {
                    String lMessage = "\"Context\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createContextAsContextValueNode()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                mContext = new ContextValueNodeProxy(_mRoot, contextValueNodeName, this);
                // create state representing object
                getControllerState().setContext((ContextValueNodeState) ((ContextValueNodeProxy) mContext)._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Context", mContext);
                    mContext._notifyObjectCreated();
                }
                return (ContextValueNode) mContext;
            }
            catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Event handlers follow the createAction pattern, stored in the inherited event handler
     * collection and announced as "EventHandlers".
     */
    public ControllerEventHandler createEventHandler(String controllerEventHandlerName) throws CreateException {
        final String method = "createEventHandler()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerEventHandlerName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerEventHandler name \"" + controllerEventHandlerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEventHandler()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasEventHandler(controllerEventHandlerName)) {
                    String lMessage = "ControllerEventHandler \"" + controllerEventHandlerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEventHandler()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerEventHandlerProxy lProxy = new ControllerEventHandlerProxy(_mRoot, controllerEventHandlerName, this);
                // add object instance to aggregate
                getEventHandlersCollection().add(lProxy);
                // create state representing object
                getControllerState().getEventHandlersCollection().add((ControllerEventHandlerState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("EventHandlers", lProxy);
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
     * Positional variant; the index applies to both the proxy and the state collection.
     */
    public ControllerEventHandler createEventHandler(String controllerEventHandlerName, int position) throws CreateException {
        final String method = "createEventHandler()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerEventHandlerName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerEventHandler name \"" + controllerEventHandlerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEventHandler()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasEventHandler(controllerEventHandlerName)) {
                    String lMessage = "ControllerEventHandler \"" + controllerEventHandlerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEventHandler()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerEventHandlerProxy lProxy = new ControllerEventHandlerProxy(_mRoot, controllerEventHandlerName, this);
                // add object instance to aggregate
                getEventHandlersCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getEventHandlersCollection().add(position, (ControllerEventHandlerState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("EventHandlers", lProxy);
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
     * Field groups are unordered, so there is no positional variant. The same name and duplicate
     * checks apply.
     */
    public FieldGroup createFieldGroup(String fieldGroupName) throws CreateException {
        final String method = "createFieldGroup()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(fieldGroupName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "FieldGroup name \"" + fieldGroupName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createFieldGroup()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasFieldGroup(fieldGroupName)) {
                    String lMessage = "FieldGroup \"" + fieldGroupName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createFieldGroup()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                FieldGroupProxy lProxy = new FieldGroupProxy(_mRoot, fieldGroupName, this);
                // add object instance to aggregate
                getFieldGroupsCollection().add(lProxy);
                // create state representing object
                getControllerState().getFieldGroupsCollection().add((FieldGroupState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("FieldGroups", lProxy);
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
     * Methods follow the createAction pattern in the inherited methods aggregate, announced as
     * "Methods".
     */
    public ControllerMethod createMethod(String controllerMethodName) throws CreateException {
        final String method = "createMethod()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerMethodName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerMethod name \"" + controllerMethodName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMethod()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasMethod(controllerMethodName)) {
                    String lMessage = "ControllerMethod \"" + controllerMethodName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMethod()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerMethodProxy lProxy = new ControllerMethodProxy(_mRoot, controllerMethodName, this);
                // add object instance to aggregate
                getMethodsCollection().add(lProxy);
                // create state representing object
                getControllerState().getMethodsCollection().add((ControllerMethodState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Methods", lProxy);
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
     * Positional variant for methods; both collections receive the new element at the same index.
     */
    public ControllerMethod createMethod(String controllerMethodName, int position) throws CreateException {
        final String method = "createMethod()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerMethodName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerMethod name \"" + controllerMethodName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMethod()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasMethod(controllerMethodName)) {
                    String lMessage = "ControllerMethod \"" + controllerMethodName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMethod()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerMethodProxy lProxy = new ControllerMethodProxy(_mRoot, controllerMethodName, this);
                // add object instance to aggregate
                getMethodsCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getMethodsCollection().add(position, (ControllerMethodState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Methods", lProxy);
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
     * Outgoing controller usages are unordered, so only this append form exists.
     */
    public ControllerUsage createOutgoingControllerUsage(String controllerUsageName) throws CreateException {
        final String method = "createOutgoingControllerUsage()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerUsageName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerUsage name \"" + controllerUsageName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createOutgoingControllerUsage()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasOutgoingControllerUsage(controllerUsageName)) {
                    String lMessage = "ControllerUsage \"" + controllerUsageName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createOutgoingControllerUsage()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerUsageProxy lProxy = new ControllerUsageProxy(_mRoot, controllerUsageName, this);
                // add object instance to aggregate
                getOutgoingControllerUsagesCollection().add(lProxy);
                // create state representing object
                getControllerState().getOutgoingControllerUsagesCollection().add((ControllerUsageState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("OutgoingControllerUsages", lProxy);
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
     * Creates and adds a new ControllerProperty proxy to the current object.
     * The new proxy is constructed with the specified name.
     * A new state is created.
     *
     * @param controllerPropertyName the name for the new object.
     * @return the new controller property object.
     * @throws CreateException
     */
    public ControllerProperty createProperty(String controllerPropertyName) throws CreateException {
        // Same validation and creation steps as createAction, using the inherited properties
        // aggregate and the event name "Properties".
        final String method = "createProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerPropertyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerProperty name \"" + controllerPropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasProperty(controllerPropertyName)) {
                    String lMessage = "ControllerProperty \"" + controllerPropertyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerPropertyProxy lProxy = new ControllerPropertyProxy(_mRoot, controllerPropertyName, this);
                // add object instance to aggregate
                getPropertiesCollection().add(lProxy);
                // create state representing object
                getControllerState().getPropertiesCollection().add((ControllerPropertyState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Properties", lProxy);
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
     * Creates and adds a new ControllerProperty proxy to the current object.
     * The new proxy is constructed with the specified name.
     * A new state is created. The new state is inserted into the states collection
     * at the specified position.
     *
     * @param controllerPropertyName the name for the new object.
     * @param position the position for the object in the properties collection.
     * @return the new controller property object.
     * @throws CreateException
     */
    public ControllerProperty createProperty(String controllerPropertyName, int position) throws CreateException {
        // The position is passed to both collections without a range check here, so the
        // collections' own add(int, …) decides what an out-of-range index does.
        final String method = "createProperty()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(controllerPropertyName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ControllerProperty name \"" + controllerPropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasProperty(controllerPropertyName)) {
                    String lMessage = "ControllerProperty \"" + controllerPropertyName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                ControllerPropertyProxy lProxy = new ControllerPropertyProxy(_mRoot, controllerPropertyName, this);
                // add object instance to aggregate
                getPropertiesCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getPropertiesCollection().add(position, (ControllerPropertyState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Properties", lProxy);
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
     * Supply functions follow the createAction pattern; their order can later be changed with
     * moveSupplyFunction or sortSupplyFunctions.
     */
    public SupplyFunction createSupplyFunction(String supplyFunctionName) throws CreateException {
        final String method = "createSupplyFunction()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(supplyFunctionName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "SupplyFunction name \"" + supplyFunctionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSupplyFunction()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasSupplyFunction(supplyFunctionName)) {
                    String lMessage = "SupplyFunction \"" + supplyFunctionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSupplyFunction()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                SupplyFunctionProxy lProxy = new SupplyFunctionProxy(_mRoot, supplyFunctionName, this);
                // add object instance to aggregate
                getSupplyFunctionsCollection().add(lProxy);
                // create state representing object
                getControllerState().getSupplyFunctionsCollection().add((SupplyFunctionState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SupplyFunctions", lProxy);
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
     * Positional variant; both collections receive the new element at the same index.
     */
    public SupplyFunction createSupplyFunction(String supplyFunctionName, int position) throws CreateException {
        final String method = "createSupplyFunction()";
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                // check name against naming conventions
                try {
                    sNamingService.checkDevelopmentObjectName(supplyFunctionName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "SupplyFunction name \"" + supplyFunctionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSupplyFunction()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasSupplyFunction(supplyFunctionName)) {
                    String lMessage = "SupplyFunction \"" + supplyFunctionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSupplyFunction()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // create new proxy instance
                SupplyFunctionProxy lProxy = new SupplyFunctionProxy(_mRoot, supplyFunctionName, this);
                // add object instance to aggregate
                getSupplyFunctionsCollection().add(position, lProxy);
                // create state representing object
                getControllerState().getSupplyFunctionsCollection().add(position, (SupplyFunctionState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SupplyFunctions", lProxy);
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
     * Lookup by name in the proxy collection; null when there are no actions at all or none with
     * that name. hasAction and the duplicate checks are built on it.
     */
    public Action getAction(String actionName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mActions == null) {
                return null;
            }
            return (Action) mActions.get(actionName);
        }
    }

    /**
     * Lookup by index; null only when there are no actions, otherwise the collection's get decides
     * what an out-of-range index does.
     */
    public Action getAction(int position) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mActions == null) {
                return null;
            }
            return (Action) mActions.get(position);
        }
    }

    /**
     * Returns a new array on every call, empty when there are no actions, so callers may change it
     * freely.
     */
    public Action[] getActions() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mActions == null) {
                return new Action[0];
            }
            return (Action[]) mActions.toArray(new Action[0]);
        }
    }

    /**
     * Internal lazy collection instantiation only.
     *
     * @return Returns the mActions.
     */
    /*package*/ MetamodelOrderedCollection getActionsCollection() {
        // Package-private and not synchronized. It creates the collection on first use and is
        // meant for internal adders: create, paste, _addChildObject and the clipboard injection.
        // Public readers use the null-tolerant getters instead.
        if (mActions == null) {
            mActions = new OrderedAggregationCollectionImpl(this, "Actions");
        }
        return mActions;
    }

    /**
     * Same name lookup as getAction, for calculated attribute providers.
     */
    public CalculatedAttributeProvider getCalculatedAttributeProvider(String calculatedAttributeProviderName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mCalculatedAttributeProviders == null) {
                return null;
            }
            return (CalculatedAttributeProvider) mCalculatedAttributeProviders.get(calculatedAttributeProviderName);
        }
    }

    public CalculatedAttributeProvider getCalculatedAttributeProvider(int position) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mCalculatedAttributeProviders == null) {
                return null;
            }
            return (CalculatedAttributeProvider) mCalculatedAttributeProviders.get(position);
        }
    }

    /**
     * Returns a new array every call; empty when no collection exists.
     */
    public CalculatedAttributeProvider[] getCalculatedAttributeProviders() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mCalculatedAttributeProviders == null) {
                return new CalculatedAttributeProvider[0];
            }
            return (CalculatedAttributeProvider[]) mCalculatedAttributeProviders.toArray(new CalculatedAttributeProvider[0]);
        }
    }

    /**
     * Internal lazy collection instantiation only.
     *
     * @return Returns the mCalculatedAttributeProviders.
     */
    /*package*/ MetamodelOrderedCollection getCalculatedAttributeProvidersCollection() {
        // Lazily created like getActionsCollection, and only used by internal adders.
        if (mCalculatedAttributeProviders == null) {
            mCalculatedAttributeProviders = new OrderedAggregationCollectionImpl(this, "CalculatedAttributeProviders");
        }
        return mCalculatedAttributeProviders;
    }

    /**
     * May return null before a context is created or loaded; _validate reports that as a missing
     * required object.
     */
    public ContextNode getContext() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return mContext;
        }
    }

    /**
     * Name lookup in the unordered field group collection; there is no positional lookup because
     * the collection has no positions.
     */
    public FieldGroup getFieldGroup(String fieldGroupName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mFieldGroups == null) {
                return null;
            }
            return (FieldGroup) mFieldGroups.get(fieldGroupName);
        }
    }

    public FieldGroup[] getFieldGroups() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mFieldGroups == null) {
                return new FieldGroup[0];
            }
            return (FieldGroup[]) mFieldGroups.toArray(new FieldGroup[0]);
        }
    }

    /**
     * Internal lazy collection instantiation only.
     *
     * @return Returns the mFieldGroups.
     */
    /*package*/ MetamodelCollection getFieldGroupsCollection() {
        // Creates the unordered collection on first use; _injectState also uses this to add newly
        // loaded field groups.
        if (mFieldGroups == null) {
            mFieldGroups = new AggregationCollectionImpl(this, "FieldGroups");
        }
        return mFieldGroups;
    }

    /**
     * Name lookup for outgoing controller usages, null when none exist.
     */
    public ControllerUsage getOutgoingControllerUsage(String controllerUsageName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mOutgoingControllerUsages == null) {
                return null;
            }
            return (ControllerUsage) mOutgoingControllerUsages.get(controllerUsageName);
        }
    }

    public ControllerUsage[] getOutgoingControllerUsages() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mOutgoingControllerUsages == null) {
                return new ControllerUsage[0];
            }
            return (ControllerUsage[]) mOutgoingControllerUsages.toArray(new ControllerUsage[0]);
        }
    }

    /**
     * Internal lazy collection instantiation only.
     *
     * @return Returns the mOutgoingControllerUsages.
     */
    /*package*/ MetamodelCollection getOutgoingControllerUsagesCollection() {
        if (mOutgoingControllerUsages == null) {
            // Lazily created unordered collection, also used by _injectState to add newly loaded
            // usages.
            mOutgoingControllerUsages = new AggregationCollectionImpl(this, "OutgoingControllerUsages");
        }
        return mOutgoingControllerUsages;
    }

    /**
     * Name and index lookups for supply functions follow the action getters.
     */
    public SupplyFunction getSupplyFunction(String supplyFunctionName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mSupplyFunctions == null) {
                return null;
            }
            return (SupplyFunction) mSupplyFunctions.get(supplyFunctionName);
        }
    }

    public SupplyFunction getSupplyFunction(int position) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mSupplyFunctions == null) {
                return null;
            }
            return (SupplyFunction) mSupplyFunctions.get(position);
        }
    }

    public SupplyFunction[] getSupplyFunctions() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mSupplyFunctions == null) {
                return new SupplyFunction[0];
            }
            return (SupplyFunction[]) mSupplyFunctions.toArray(new SupplyFunction[0]);
        }
    }

    /**
     * Internal lazy collection instantiation only.
     *
     * @return Returns the mSupplyFunctions.
     */
    /*package*/ MetamodelOrderedCollection getSupplyFunctionsCollection() {
        // Lazily created ordered collection for internal adders.
        if (mSupplyFunctions == null) {
            mSupplyFunctions = new OrderedAggregationCollectionImpl(this, "SupplyFunctions");
        }
        return mSupplyFunctions;
    }

    /**
     * A name exists if the name lookup returns a proxy; the create and paste methods rely on this
     * for their duplicate checks.
     */
    public boolean hasAction(String actionName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getAction(actionName) != null;
        }
    }

    /**
     * Zero when the collection is absent, which is also how an empty collection is represented
     * after removals.
     */
    public int getActionCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mActions == null) {
                return 0;
            }
            return mActions.size();
        }
    }

    public boolean hasCalculatedAttributeProvider(String calculatedAttributeProviderName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getCalculatedAttributeProvider(calculatedAttributeProviderName) != null;
        }
    }

    public int getCalculatedAttributeProviderCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mCalculatedAttributeProviders == null) {
                return 0;
            }
            return mCalculatedAttributeProviders.size();
        }
    }

    /**
     * True once any context proxy is set, whatever its kind.
     */
    public boolean hasContext() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getContext() != null;
        }
    }

    public boolean hasFieldGroup(String fieldGroupName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getFieldGroup(fieldGroupName) != null;
        }
    }

    public int getFieldGroupCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mFieldGroups == null) {
                return 0;
            }
            return mFieldGroups.size();
        }
    }

    public boolean hasOutgoingControllerUsage(String controllerUsageName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getOutgoingControllerUsage(controllerUsageName) != null;
        }
    }

    public int getOutgoingControllerUsageCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mOutgoingControllerUsages == null) {
                return 0;
            }
            return mOutgoingControllerUsages.size();
        }
    }

    public boolean hasSupplyFunction(String supplyFunctionName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getSupplyFunction(supplyFunctionName) != null;
        }
    }

    public int getSupplyFunctionCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mSupplyFunctions == null) {
                return 0;
            }
            return mSupplyFunctions.size();
        }
    }

    /**
     * No _prepareForRead here because getView performs it. Note that getView may rewrite the
     * stored reference while answering.
     */
    public boolean hasView() {
        synchronized (_mMetamodel) {
            return getView() != null;
        }
    }

    /**
     * Validity of the argument is checked first, so an invalid proxy raises IllegalObjectException
     * even when there are no actions. Otherwise -1 means no collection, or not found according to
     * indexOf.
     */
    public int getActionPosition(Action object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mActions == null) {
                return -1;
            }
            return mActions.indexOf(object);
        }
    }

    /**
     * Same validity check and -1 convention as getActionPosition.
     */
    public int getCalculatedAttributeProviderPosition(CalculatedAttributeProvider object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mCalculatedAttributeProviders == null) {
                return -1;
            }
            return mCalculatedAttributeProviders.indexOf(object);
        }
    }

    /**
     * Same validity check and -1 convention for supply functions.
     */
    public int getSupplyFunctionPosition(SupplyFunction object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mSupplyFunctions == null) {
                return -1;
            }
            return mSupplyFunctions.indexOf(object);
        }
    }

    /**
     * With no actions the call does nothing. Both indexes must lie in 0..size-1: with three
     * actions, toPosition 3 throws "between 0 and 2". The checks run before _prepareForModify, so
     * a rejected call changes nothing.
     */
    public void moveAction(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mActions == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mActions.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mActions.size() - 1));
            }
            if (toPosition < 0 || toPosition > mActions.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mActions.size() - 1));
            }
            // The moved proxy is read before the move, so the event names the object that was at
            // fromPosition.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mActions.get(fromPosition);
            _prepareForModify();
            mActions.move(fromPosition, toPosition);
            // The state collection is moved with the same indexes, so the proxy and state orders
            // stay identical.
            getControllerState().getActionsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Actions", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Same bounds checks and paired move as moveAction, for calculated attribute providers.
     */
    public void moveCalculatedAttributeProvider(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mCalculatedAttributeProviders == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mCalculatedAttributeProviders.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mCalculatedAttributeProviders.size() - 1));
            }
            if (toPosition < 0 || toPosition > mCalculatedAttributeProviders.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mCalculatedAttributeProviders.size() - 1));
            }
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mCalculatedAttributeProviders.get(fromPosition);
            _prepareForModify();
            mCalculatedAttributeProviders.move(fromPosition, toPosition);
            getControllerState().getCalculatedAttributeProvidersCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("CalculatedAttributeProviders", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Same bounds checks and paired move as moveAction, for supply functions.
     */
    public void moveSupplyFunction(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mSupplyFunctions == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mSupplyFunctions.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mSupplyFunctions.size() - 1));
            }
            if (toPosition < 0 || toPosition > mSupplyFunctions.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mSupplyFunctions.size() - 1));
            }
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mSupplyFunctions.get(fromPosition);
            _prepareForModify();
            mSupplyFunctions.move(fromPosition, toPosition);
            getControllerState().getSupplyFunctionsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("SupplyFunctions", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Sets or clears (with null) the View association and keeps the view's back pointer in step. A
     * view from another root is rejected, setting the current view again is a no-op, and refused
     * write access raises ObjectNotModifiableException after logging.
     */
    public void setView(AbstractView object) {
        final String method = "setView()";
        synchronized (_mMetamodel) {
            if (object != null && object.getRoot() != _mRoot) {
                throw new IllegalObjectException("Object belongs to different address space!");
            }
            if (getView() == object) {
                return;
            }
            // canSetView checks write access on this controller, on the new view and on the view
            // being replaced, because all three change.
            if (!canSetView(object)) {
                if (sLocation.beError()) {
                    sCategoryObjectAccess.errorT(sLocation, "setView()", "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + (object == null ? null : ((DevelopmentObjectProxy) object)._getKey()));
                }
                throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + (object == null ? null : ((DevelopmentObjectProxy) object)._getKey()));
            }
            // This side is updated first, which also detaches the old view. The new view is then
            // told about its controller.
            _setView((AbstractViewProxy) object);
            if (object != null) {
                ((AbstractViewProxy) object)._setViewController(this);
            }
        }
    }

    /**
     * False for a view from another root; true when nothing would change; otherwise false if this
     * controller is read-only, the new view cannot change its ViewController, or the current view
     * is read-only.
     */
    public boolean canSetView(AbstractView object) {
        synchronized (_mMetamodel) {
            // for objects from different roots canSetX() is always FALSE
            if (object != null && object.getRoot() != _mRoot) {
                return false;
            }
            // nothing has to be done if desired state is current state
            AbstractView lView = getView();
            if (lView == object) {
                return true;
            }
            // Passing null to canSetViewController asks whether the view's controller link may be
            // changed at all.
            return !(isReadOnly() || ((object != null) && (!object.canSetViewController(null))) || ((lView != null) && (lView.isReadOnly())));
        }
    }

    /**
     * Package-level setter for the View association.
     */
    /*package*/ void _setView(AbstractViewProxy object) {
        // determine previous object
        AbstractViewProxy lOldProxy = (AbstractViewProxy) getView();
        // nothing to be done if old object is desired object
        if (object == lOldProxy) {
            // Setting the same view again changes nothing and sends no event.
            return;
        }
        // set new desired instance
        _prepareForModify();
        // The old view's back pointer is cleared before the new reference is stored.
        if (lOldProxy != null) {
            // object is not required anymore in new state
            lOldProxy._unsetViewController();
        }
        // Only a reference to the view is stored in the state, not the proxy; getView resolves it
        // again on each read.
        if (object != null) {
            // desired object has been canSetX() called before
            // i.e. object and previous object are checked correctly
            getControllerState().setView(object._getReference());
        }
        else {
            // object instance for this handle is set to null
            getControllerState().setView(null);
        }
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null) {
                lKey = lOldProxy._getKey();
            }
            // The event carries the old view's key and the new view object, null when cleared.
            _notifyReferencedObjectChanged("View", lKey, object);
        }
    }

    /**
     * Package-level removal of the View association.
     */
    /*package*/ void _unsetView() {
        // set new desired instance
        _prepareForModify();
        // The old view is read before the reference is cleared so its key can be reported. Only
        // this side of the link is cleared here.
        AbstractViewProxy lOldProxy = (AbstractViewProxy) getView();
        // unset object
        getControllerState().setView(null);
        // set data state to MODIFIED
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null) {
                lKey = lOldProxy._getKey();
            }
            _notifyReferencedObjectChanged("View", lKey, null);
        }
    }

    /**
     * Resolves the stored View reference. It returns the proxy when the referenced object exists
     * and null otherwise. As a side effect the state's reference is switched between the normal
     * and the unresolvable form to match what was found.
     */
    public AbstractView getView() {
        final String method = "getView()";
        synchronized (_mMetamodel) {
            // synchronize instance before return value
            _prepareForRead();
            // instantiate return variable required for
            // incorporation of reference lookup logics
            AbstractViewProxy lResult = null;
            // get instance if handle is set for unidirectional association
            if (getControllerState().getView() != null) {
                ReferenceManager.Reference lReference = getControllerState().getView();
                // test if the object has already been instantiated
                if (_mMetamodel.objectExists(lReference)) {
                    // instantiate object from handle if it exists at all
                    lResult = (AbstractViewProxy) _mMetamodel.getObjectFromKey(lReference);
                }
                // create unresolvable handler if required
                if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
                    // A dangling reference is replaced by an unresolvable one with the same
                    // package, name, type and path, so getRelationVariable can still describe the
                    // missing target.
                    ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(
                        lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getControllerState().setView(lUnresolvableReference);
                }
                // update unresolvable handler if possible
                else
                if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // Once the target can be found again, the unresolvable form is replaced by the
                    // view's real reference.
                    getControllerState().setView(lResult._getReference());
                }
            }
            return lResult;
        }
    }

    /**
     * The super class deletes first. When unsetAssociations is true, the view that points back to
     * this controller is detached. Finally the controller leaves its owning component or component
     * interface; both parent checks are made.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        // unset unidirectional 0..1->(1)
        if (unsetAssociations) {
            // Only the other end of the View link is cleared here; the controller's own state is
            // being deleted anyway.
            AbstractViewProxy lOldProxy = (AbstractViewProxy) getView();
            if (lOldProxy != null) {
                lOldProxy._unsetViewController();
            }
        }
        // A controller without a parent, for example one whose parent could not be resolved in
        // _injectState, skips the detach step.
        if (_mParent != null) {
            if ((_mParent instanceof ComponentProxy)) {
                ((ComponentProxy) _mParent)._removeController(this);
            }
            if ((_mParent instanceof ComponentInterfaceProxy)) {
                ((ComponentInterfaceProxy) _mParent)._removeController(this);
            }
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeAction(ActionProxy child) {
        // Called by an aggregated action to detach itself. It does nothing unless the action is
        // actually in the collection; otherwise both sides are updated, emptied collections are
        // reset or freed, and a deletion event is sent before MODIFIED is set.
        _prepareForModify();
        if (mActions != null && mActions.contains(child)) {
            mActions.remove(child);
            if (mActions.isEmpty()) {
                mActions = null;
            }
            getControllerState().getActionsCollection().remove((ActionState) child._getState());
            if (getControllerState().getActionsCollection().isEmpty()) {
                getControllerState().freeActionsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Actions", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeCalculatedAttributeProvider(CalculatedAttributeProviderProxy child) {
        // Same detach pattern as _removeAction, for calculated attribute providers.
        _prepareForModify();
        if (mCalculatedAttributeProviders != null && mCalculatedAttributeProviders.contains(child)) {
            mCalculatedAttributeProviders.remove(child);
            if (mCalculatedAttributeProviders.isEmpty()) {
                mCalculatedAttributeProviders = null;
            }
            getControllerState().getCalculatedAttributeProvidersCollection().remove((CalculatedAttributeProviderState) child._getState());
            if (getControllerState().getCalculatedAttributeProvidersCollection().isEmpty()) {
                getControllerState().freeCalculatedAttributeProvidersCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("CalculatedAttributeProviders", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeContext(ContextNodeProxy child) {
        // The context is detached only if it is the current one; a stale context proxy therefore
        // leaves the controller untouched.
        _prepareForModify();
        if (mContext == child) {
            getControllerState().setContext(null);
            mContext = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Context", child);
            }
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeFieldGroup(FieldGroupProxy child) {
        // Same detach pattern for field groups, with the "FieldGroups" event name.
        _prepareForModify();
        if (mFieldGroups != null && mFieldGroups.contains(child)) {
            mFieldGroups.remove(child);
            if (mFieldGroups.isEmpty()) {
                mFieldGroups = null;
            }
            getControllerState().getFieldGroupsCollection().remove((FieldGroupState) child._getState());
            if (getControllerState().getFieldGroupsCollection().isEmpty()) {
                getControllerState().freeFieldGroupsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("FieldGroups", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeOutgoingControllerUsage(ControllerUsageProxy child) {
        // Same detach pattern for outgoing controller usages.
        _prepareForModify();
        if (mOutgoingControllerUsages != null && mOutgoingControllerUsages.contains(child)) {
            mOutgoingControllerUsages.remove(child);
            if (mOutgoingControllerUsages.isEmpty()) {
                mOutgoingControllerUsages = null;
            }
            getControllerState().getOutgoingControllerUsagesCollection().remove((ControllerUsageState) child._getState());
            if (getControllerState().getOutgoingControllerUsagesCollection().isEmpty()) {
                getControllerState().freeOutgoingControllerUsagesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("OutgoingControllerUsages", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes the specified proxy instance from the aggregate of current object.
     *
     * @param child the proxy instance to be removed.
     */
    /*package*/ void _removeSupplyFunction(SupplyFunctionProxy child) {
        // Same detach pattern for supply functions.
        _prepareForModify();
        if (mSupplyFunctions != null && mSupplyFunctions.contains(child)) {
            mSupplyFunctions.remove(child);
            if (mSupplyFunctions.isEmpty()) {
                mSupplyFunctions = null;
            }
            getControllerState().getSupplyFunctionsCollection().remove((SupplyFunctionState) child._getState());
            if (getControllerState().getSupplyFunctionsCollection().isEmpty()) {
                getControllerState().freeSupplyFunctionsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("SupplyFunctions", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deep equality used by the compare service. The object must also be a ControllerProxy because
     * of the cast below. The inherited part and the state are compared first; children and the
     * View association are then compared when the service asks for them.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // test for super class object inequality
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // test N:1 attributes belonging to a state
        ControllerProxy lProxy = (ControllerProxy) object;
        // The state's own equality covers the plain attributes, such as type and version.
        if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
            return false;
        }
        // delegate inequality test for aggregations
        if (compareService.getIncludeChildren()) {
            // Exactly one side having no actions means unequal, since null stands for an empty
            // aggregate on both sides.
            if ((mActions == null && lProxy.mActions != null) || (mActions != null && lProxy.mActions == null)) {
                return false;
            }
            if (mActions != null && lProxy.mActions != null) {
                if (mActions.size() != lProxy.mActions.size()) {
                    return false;
                }
                // Ordered collections are compared by position: actions [a, b] against [b, a]
                // differ even when the same objects are present.
                for (int i = 0; i < mActions.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mActions.get(i);
                    if (lAggregatedProxy == null
                        || !((DevelopmentObjectProxy) mActions.get(i)).
                            _isEqualTo(lAggregatedProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            if ((mCalculatedAttributeProviders == null && lProxy.mCalculatedAttributeProviders != null) || (mCalculatedAttributeProviders != null && lProxy.mCalculatedAttributeProviders == null)) {
                return false;
            }
            if (mCalculatedAttributeProviders != null && lProxy.mCalculatedAttributeProviders != null) {
                if (mCalculatedAttributeProviders.size() != lProxy.mCalculatedAttributeProviders.size()) {
                    return false;
                }
                for (int i = 0; i < mCalculatedAttributeProviders.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mCalculatedAttributeProviders.get(i);
                    if (lAggregatedProxy == null
                        || !((DevelopmentObjectProxy) mCalculatedAttributeProviders.get(i)).
                            _isEqualTo(lAggregatedProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            // Equal when both contexts are null; otherwise this side must have one that compares
            // equal to the other side's.
            if ((mContext != null || lProxy.mContext != null) && (mContext == null || !mContext._isEqualTo(lProxy.mContext, compareService, false)))
            {
                return false;
            }
            if ((mFieldGroups == null && lProxy.mFieldGroups != null) || (mFieldGroups != null && lProxy.mFieldGroups == null)) {
                return false;
            }
            if (mFieldGroups != null && lProxy.mFieldGroups != null) {
                if (mFieldGroups.size() != lProxy.mFieldGroups.size()) {
                    return false;
                }
                // Unordered collections are matched by name: field groups {x, y} equal {y, x} if
                // each same-named pair compares equal.
                for (Iterator it = mFieldGroups.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy =
                        (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy =
                        (DevelopmentObjectProxy) lProxy.mFieldGroups.get(lFirstProxy.getName());
                    if (lSecondProxy == null
                        || !lFirstProxy.
                            _isEqualTo(lSecondProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            if ((mOutgoingControllerUsages == null && lProxy.mOutgoingControllerUsages != null) || (mOutgoingControllerUsages != null && lProxy.mOutgoingControllerUsages == null)) {
                return false;
            }
            if (mOutgoingControllerUsages != null && lProxy.mOutgoingControllerUsages != null) {
                if (mOutgoingControllerUsages.size() != lProxy.mOutgoingControllerUsages.size()) {
                    return false;
                }
                for (Iterator it = mOutgoingControllerUsages.iterator(); it.hasNext();) {
                    DevelopmentObjectProxy lFirstProxy =
                        (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy =
                        (DevelopmentObjectProxy) lProxy.mOutgoingControllerUsages.get(lFirstProxy.getName());
                    if (lSecondProxy == null
                        || !lFirstProxy.
                            _isEqualTo(lSecondProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            if ((mSupplyFunctions == null && lProxy.mSupplyFunctions != null) || (mSupplyFunctions != null && lProxy.mSupplyFunctions == null)) {
                return false;
            }
            if (mSupplyFunctions != null && lProxy.mSupplyFunctions != null) {
                if (mSupplyFunctions.size() != lProxy.mSupplyFunctions.size()) {
                    return false;
                }
                // Supply functions are ordered, so they are compared position by position like
                // actions.
                for (int i = 0; i < mSupplyFunctions.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mSupplyFunctions.get(i);
                    if (lAggregatedProxy == null
                        || !((DevelopmentObjectProxy) mSupplyFunctions.get(i)).
                            _isEqualTo(lAggregatedProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
        }
        // test the View association
        if (compareService.getIncludeAssociations()) {
            // Within one metamodel a view is either the same object or different. Views inside the
            // compared development objects are matched through the compare service; any other view
            // must be the identical object.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // objects have the same lifetime so they are identically or not at all
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getView();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getView();
                // test isInnerObject() relationship for intra-development objects similar comparison
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        // TODO save the following object in a list of non-equal objects
                        return false;
                    }
                }
                else if (object1 != object2) {
                    // TODO save the following object in a list of non-equal objects
                    return false;
                }
            }
            else {
                // objects have different lifetime so compare by keys only if they are non-null
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getView();
                // Across metamodels the objects cannot be identical, so outer views are compared
                // by key, after checking that both or neither are null.
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getView();
                if ((object1 != null) || (object2 != null)) {
                    // test for isomorphic set of 0..1 of occurence numbers
                    if ((object1 == null) ^ (object2 == null)) {
                        return false;
                    }
                    // test isInnerObject() relationship for intra-development objects similar comparison
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            // TODO save the following object in a list of non-equal objects
                            return false;
                        }
                    }
                    else if (!object1._getKey().equals(object2._getKey())) {
                        // TODO save the following object in a list of non-equal objects
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // delegate comparison for inheritance hierarchy root
        ControllerProxy lProxy = (ControllerProxy) object;
        // Instead of returning a boolean, records the differences in the compare service:
        // inherited part first, then the state's attributes, then each aggregation and the View
        // association, using the same include flags as _isEqualTo.
        super._compareTo(object, compareService, isRootObject);
        // delegate comparison for all states to state object
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        // delegate comparison for all one- and multi-valued aggregations / compositions
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Actions",
                mActions, lProxy.mActions);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "CalculatedAttributeProviders",
                mCalculatedAttributeProviders, lProxy.mCalculatedAttributeProviders);
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Context",
                mContext, lProxy.mContext);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "FieldGroups",
                mFieldGroups, lProxy.mFieldGroups);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingControllerUsages",
                mOutgoingControllerUsages, lProxy.mOutgoingControllerUsages);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "SupplyFunctions",
                mSupplyFunctions, lProxy.mSupplyFunctions);
        }
        // delegate comparison for all one-valued associations
        if (compareService.getIncludeAssociations()) {
            // The association delta gets both resolved proxies and both raw references, so an
            // unresolvable reference can still be compared.
            compareService.computeDeltaForSingleAssociation(this, "View",
                (DevelopmentObjectProxy) getView(), (DevelopmentObjectProxy) lProxy.getView(),
                getControllerState().getView(), lProxy.getControllerState().getView());
        }
    }

    /**
     * Sorts the proxies with the comparator, then rebuilds the state collection in the same order
     * by looking up each state by exact name. Worked case: proxies sorted to [b, a] put the states
     * in order [b, a]. No event is sent.
     */
    public void sortActions(final Comparator comparator) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (mActions == null) {
                return;
            }
            // The collection's own sort applies the comparator to the proxy objects, not to their
            // states.
            mActions.sort(comparator);
            OrderedStateCollection osc = getControllerState().getActionsCollection();
            // Keyed by exact name, so the rebuild relies on the proxy and state names matching
            // case for case; add(null) would happen for a proxy whose name has no state.
            HashMap map = new HashMap();
            for (Iterator it = osc.iterator(); it.hasNext();) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            // The state collection is cleared only after the map holds every state, so none of
            // them is lost during the rebuild.
            osc.clear();
            for (Iterator it = mActions.iterator(); it.hasNext();) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Same sort-and-realign procedure as sortActions, for calculated attribute providers.
     */
    public void sortCalculatedAttributeProviders(final Comparator comparator) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (mCalculatedAttributeProviders == null) {
                return;
            }
            mCalculatedAttributeProviders.sort(comparator);
            OrderedStateCollection osc = getControllerState().getCalculatedAttributeProvidersCollection();
            HashMap map = new HashMap();
            for (Iterator it = osc.iterator(); it.hasNext();) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            for (Iterator it = mCalculatedAttributeProviders.iterator(); it.hasNext();) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Same sort-and-realign procedure, for supply functions.
     */
    public void sortSupplyFunctions(final Comparator comparator) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (mSupplyFunctions == null) {
                return;
            }
            mSupplyFunctions.sort(comparator);
            OrderedStateCollection osc = getControllerState().getSupplyFunctionsCollection();
            HashMap map = new HashMap();
            for (Iterator it = osc.iterator(); it.hasNext();) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            for (Iterator it = mSupplyFunctions.iterator(); it.hasNext();) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Casts _mState to ControllerState for non-overwritable methods
     * handling with features from this exact MetaClass.
     *
     * @return The state set for this object.
     */
    private ControllerState getControllerState() {
        // The single place where the generic state is cast to ControllerState; every
        // controller-specific accessor above goes through it.
        return (ControllerState) _mState;
    }

    /** {@inheritDoc} */
    public MetaClass getMetaClass() {
        // Instance access to the shared metaclass, which _clipboardPaste also uses to tell own
        // aggregations from inherited ones.
        return _getMetaClass();
    }

    /** {@inheritDoc} */
    public static MetaClassImpl _getMetaClass() {
        // hand out instance of metaclass
        return MetaClassHolder.metaClass;
    }

    /** {@inheritDoc} */
    public String _getClassName() {
        // Fixed class name matching the metaclass's simple name "Controller".
        return "Controller"; // static string required for reflection mechanisms
    }

    /** {@inheritDoc} */
    public Vector _validate() {
        // Collects problems instead of throwing. The inherited checks come first; then a missing
        // context adds an ObjectRequiredException, because the metaclass requires exactly one
        // Context.
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
            // 1 or more Context
            if (mContext == null) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                        "a minimum of 1 object(s) is required for \"Context\", object: " +
                        getKey());
                }
                // The exception object is only added to the result list and is not thrown here.
                lResult.add(new ObjectRequiredException(
                    this, "Controller", "Context", "1"));
            }
        }
        return lResult;
    }

    /** {@inheritDoc} */
    public String _toString() {
        // Debug text: a header with the data state and key, then a few attributes, one per line
        // with the platform line separator.
        StringBuffer lText = new StringBuffer();
        lText.append("Controller[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // A HOLLOW object yields only the header, so the getters below, such as getType, which
        // calls _prepareForRead, are not reached for unloaded objects.
        if (_getDataState() == DataState.HOLLOW) {
            return lText.toString();
        }
        // N:1 target attributes
        lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
        lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
