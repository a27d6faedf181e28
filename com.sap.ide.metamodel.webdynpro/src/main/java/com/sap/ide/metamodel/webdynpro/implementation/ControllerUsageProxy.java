/*
 * Implements the metamodel proxy for a controller usage, which owns an ordered list of context
 * element mapping children and holds two single references, one to a component usage and one to a
 * used controller. The proxy keeps its child proxies in mContextMappings, and these must stay in
 * the same order as the state objects in ControllerUsageState's context mappings collection. Every
 * add, move, sort and remove therefore updates both lists together. State reaches the proxy in one
 * of two ways: _injectState loads it and reuses existing child proxies, while
 * _injectStateFromClipboard pastes it and always creates new ones. Public accessors lock on
 * _mMetamodel and call _prepareForRead or _prepareForModify before touching state. Changes set the
 * data state to MODIFIED and fire events only when the root has eventing enabled.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy side of a ControllerUsage. The data lives in a ControllerUsageState held in _mState, and
 * this class keeps the child proxies and resolved references in step with that state.
 */
class ControllerUsageProxy extends EventSourceProxy implements ControllerUsage {
    /**
     * Logging location used to trace duplicate-name and illegal-name errors before a
     * CreateException is thrown.
     */
    private static final Location sLocation =
        Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ControllerUsageProxy"); //$NON-NLS-1$

    /**
     * Child proxies in aggregation order, or null when there are none.
     * getContextMappingsCollection creates it lazily, and it is set back to null when its last
     * element is removed. Index positions must match the state's context mappings collection,
     * because move and positional add apply the same index to both.
     */
    private OrderedAggregationCollectionImpl mContextMappings = null;

    /**
     * Holds the metaclass in a nested class. Its static initializer runs only when _getMetaClass
     * first reads the field, following the JVM's class-initialization rules.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;

        static {
            // This class declares no properties of its own and overrides no default values.
            String[][]   lProperties                     = new String[][] {
            };
            String[][]   lOverriddenDefaultValues        = new String[][] {
            };
            // The single outgoing aggregation. "ContextMappings" is the collection name passed to
            // events and to OrderedAggregationCollectionImpl, and "ContextMapping" is the role
            // name checked in _addChildObject, _removeChildObject and _getAggregatedViaRole.
            String[][]   lOutgoingAggregations          = new String[][] {
                {"ContextMappings", "ContextMapping", "multiple", "ContextElementMapping", "true", "ControllerUsage", "normal", "ControllerUsage"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
            };
            // The two kinds of parent that can aggregate a controller usage. These match the two
            // parent types that _delete detaches from.
            String[][]   lIncomingAggregations          = new String[][] {
                {"ComponentControllerUsage", "OutgoingControllerUsages"}, //$NON-NLS-1$ //$NON-NLS-2$
                {"Controller", "OutgoingControllerUsages"}, //$NON-NLS-1$ //$NON-NLS-2$
            };
            // The two single associations, ComponentUsage and UsedController. Their references are
            // stored in the state and resolved by getComponentUsage and getUsedController.
            String[][]   lAssociations                  = new String[][] {
                {"ComponentUsage", "ComponentUsage", "single", "ComponentUsage", "false", "normal", "", "false"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
                {"UsedController", "UsedController", "single", "Controller", "false", "normal", "", "false"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
            };
            String[][]   lIncomingAssociations           = new String[][] {
            };
            String[]     lSubClasses            = new String[] {
            };
            // Registers the metaclass under EventSource as its parent, which matches the
            // EventSourceProxy superclass.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage", //$NON-NLS-1$
                                "EventSource", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, //$NON-NLS-1$
                                lIncomingAggregations, lAssociations, lIncomingAssociations,
                                "", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Resolves a single-valued relation by name for generic callers. Relations the superclass
     * knows are answered there first. For the two associations, it returns the resolved proxy, or
     * an UnresolvableObjectProxy wrapping the stored reference when the target cannot be found.
     * Any other name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        if (relation.getName().equals("ComponentUsage")) { //$NON-NLS-1$
            // The getter must run before the reference is read. When lookup fails, it replaces a
            // plain reference in the state with an UnresolvableReference, so the check below sees
            // the updated value.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getComponentUsage();
            ReferenceManager.Reference lReference = getControllerUsageState().getComponentUsage();
            if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }

        if (relation.getName().equals("UsedController")) { //$NON-NLS-1$
            // Same order as for ComponentUsage: getUsedController may rewrite the stored reference
            // before it is read on the next line.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getUsedController();
            ReferenceManager.Reference lReference = getControllerUsageState().getUsedController();
            if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }

        return null;
     }

    /**
     * Returns the ContextMappings collection as a clone rather than the live field, so callers do
     * not hold the internal list. The result is null when the relation is unknown, when there are
     * no mappings, or when cloning fails.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("ContextMappings") && mContextMappings != null) { //$NON-NLS-1$
            try {
                return (MetamodelCollection)mContextMappings.clone();
            }
            catch(CloneNotSupportedException ex) {
                // do nothing
            }
        }

        // At this point lProxyCollection is always null, because the non-null case returned
        // earlier.
        return lProxyCollection;
    }

    /**
     * Leaves every field unset. A proxy built this way has no root, name, parent or state until
     * they are supplied elsewhere.
     */
    protected ControllerUsageProxy() {
        // no initialization
    }

    /**
     * Creates a HOLLOW proxy with no state. State arrives later through _injectState, or through
     * _createState for a brand-new object.
     */
    public ControllerUsageProxy(RootImpl root, String controllerUsageName,
                                DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = controllerUsageName;
        _mParent = parent;

        // The aggregation key is taken only after _mName and _mParent have been assigned.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.CONTROLLERUSAGE;
    }

    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitControllerUsage(this);
        }
    }

    /**
     * Builds empty state for a newly created object, copies the proxy's name into it and marks the
     * proxy NEW. createContextMapping relies on this same method on child proxies.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new ControllerUsageState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Lists the superclass's children first and then the context mappings in aggregation order.
     * includeMDOs is only passed through to the superclass.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mContextMappings != null) {
            lResult.addAll(mContextMappings);
        }

        return lResult;
    }

    /**
     * Returns the role under which child is aggregated, or an empty string if it is not a child of
     * this object. Roles from the superclass take precedence over "ContextMapping".
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();

        // Check if child is aggregated from super class
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) { //$NON-NLS-1$
            return lRole;
        }

        // Check if child is aggregated from this instance
        if (mContextMappings != null && mContextMappings.contains(child)) {
            return "ContextMapping"; //$NON-NLS-1$
        }

        return "";
    }

    /**
     * Reconciles the child proxies with freshly loaded state. For each mapping state it looks up
     * an existing proxy by lower-cased name, or creates one, then caches it and injects its state
     * recursively. Previous proxies that no longer match are deleted unless HOLLOW. Example:
     * existing A and B, loaded state B and C. B is reused, C is created, and A is left over and
     * deleted.
     */
    protected void _injectState(String parentPath,DevelopmentObjectState state) {
        // Assigned before the superclass call, so both super and getControllerUsageState work on
        // the new state.
        _mState = state;

        super._injectState(parentPath,state);

        MetamodelCollection                         stateCollection = null;
        OrderedAggregationCollectionImpl            lPreviousContextMappings    = null;
        OrderedAggregationCollectionImpl            lOrderedContextMappings     = null;

        if (mContextMappings != null) {
            try {
                // A snapshot of the old proxies. Matched proxies are removed from this copy, not
                // from the live list, so whatever remains at the end is the set that vanished from
                // the state.
                lPreviousContextMappings = (OrderedAggregationCollectionImpl)mContextMappings.clone();
            }
            catch(CloneNotSupportedException ex) {
                // do nothing
            }
        }


        ContextElementMappingProxy lProxy = null;

        if (getControllerUsageState().hasContextMapping()) {
            // A new ordered collection is filled in state order. It replaces mContextMappings only
            // after every child has been processed, so lookups in the loop still see the old
            // proxies.
            lOrderedContextMappings = new OrderedAggregationCollectionImpl(this, "ContextMappings"); //$NON-NLS-1$
            try {
                // Iterates over a clone of the state collection rather than the state's own list.
                stateCollection = (MetamodelCollection)getControllerUsageState().getContextMappingsCollection().clone();
            }
            catch(CloneNotSupportedException ex) {
                // do nothing
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ContextElementMappingState lState = (ContextElementMappingState)it.next();

                lProxy = null;
                if (mContextMappings != null) {
                    // Lookup uses the lower-cased state name with exact-case matching.
                    lProxy = (ContextElementMappingProxy)mContextMappings.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    lProxy = new ContextElementMappingProxy(_mRoot, lState.getName(), this);
                }
                else {
                    // This proxy is reused, so it is dropped from the snapshot and survives the
                    // cleanup below.
                    lPreviousContextMappings.remove(lProxy);
                }
                lOrderedContextMappings.add(lProxy);

                // Builds the child's cache path. Example: parentPath "P" and name "m1" give
                // "P/ContextMapping:m1", and a null parentPath gives "ContextMapping:m1".
                String childPath = (parentPath != null) ? parentPath + "/ContextMapping:" + lState.getName() : "ContextMapping:" + lState.getName(); //$NON-NLS-1$ //$NON-NLS-2$
                // The child is cached under its path before its own state is injected, and the
                // same path is passed down as its parentPath.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath,lState);
            }

            mContextMappings = lOrderedContextMappings;
        }
        else {
            // The state has no mappings, so every earlier proxy stays in the snapshot and goes
            // through the deletion pass below.
            mContextMappings = null;
        }

        if (lPreviousContextMappings != null) {
            Iterator it = lPreviousContextMappings.iterator();
            while (it.hasNext()) {
                lProxy = (ContextElementMappingProxy)it.next();
                // HOLLOW leftovers never had state loaded and are skipped. Only proxies with state
                // are deleted.
                if (lProxy._getDataState() != DataState.HOLLOW) {
                    // This object is no longer used and has to be deleted
                    lProxy._deleteInternal();
                }
            }
        }

        // After a load, the proxy matches its state, hence SYNCED rather than MODIFIED.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Installs pasted state into a new proxy, and recursively into new child proxies, without
     * reusing anything. This object's language texts are added to the text pool, and their entry
     * is removed from languageStates. The proxy ends in state NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;

        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state,objectStates,languageStates,sourcePathIdentifier);

        Vector      lVector = null;

        if (getControllerUsageState().hasContextMapping()) {
            Iterator it = getControllerUsageState().getContextMappingsCollection().iterator();
            while (it.hasNext()) {
                ContextElementMappingState lState = (ContextElementMappingState)it.next();

                // Paste always creates a fresh child proxy; there is no name lookup as in
                // _injectState.
                ContextElementMappingProxy lProxy = new ContextElementMappingProxy(_mRoot, lState.getName(), this);
                // Only the proxy side is added here, because the injected state already contains
                // these mapping states.
                getContextMappingsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
            }
        }

        _setDataState(DataState.NEW);
    }

    /**
     * Pastes clipboard states into this object and returns the proxies it created. If aggregation
     * is given and is not one of this class's aggregations, the whole paste is handed to the
     * superclass. Otherwise this method takes the ContextElementMappingState entries out of
     * objectStatesOrdered, and anything still left is passed to the superclass.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                     HashMap targetAggregations,
                                     ArrayList objectStatesOrdered,
                                     HashMap objectStates,
                                     HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // A failure to enter modify mode is reported as a CreateException, so callers only
            // deal with one exception type.
            _prepareForModify();
        } catch(Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier);
            }
        }

        boolean lModified = false;

        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

            // Exact class comparison, so only states whose class is exactly
            // ContextElementMappingState are taken here.
            if (lState.getClass() == ContextElementMappingState.class) {
                // The duplicate check runs against mContextMappings. Mappings pasted earlier in
                // the same batch are already added, so two clipboard entries with the same name
                // make the second one fail.
                if (hasContextMapping(lState.getName())) {
                    String lMessage = "ContextElementMapping \"" + lState.getName() + "\" already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation,"_clipboardPaste()",lMessage); //$NON-NLS-1$
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ContextElementMappingProxy lProxy = new ContextElementMappingProxy(_mRoot, lState.getName(), this);
                getContextMappingsCollection().add(lProxy);
                // Both the proxy and state collections receive the entry before injection. If
                // injection throws, the child's _deleteInternal runs and the exception propagates,
                // and mappings pasted earlier in this call remain.
                getControllerUsageState().getContextMappingsCollection().add((ContextElementMappingState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
                }
                catch(CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removes the consumed state so the superclass call below does not paste it a
                // second time.
                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    // The parent's sub-object event is fired before the child's own created event.
                    _notifySubObjectCreated("ContextMappings", lProxy); //$NON-NLS-1$
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
            }
        }

        // The proxy is marked MODIFIED only if at least one mapping was pasted.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // The superclass is called only for the states that remain, so an all-mapping paste never
        // reaches it.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation,targetAggregations,objectStatesOrdered,objectStates,languageStates,sourcePathIdentifier));
        }

        return lResult;

    }

    /**
     * After a child's key changes, updates that key in both the proxy and the state collections so
     * name lookups keep working. Children outside ContextMappings are left to the superclass.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);

        if (mContextMappings != null && mContextMappings.contains(childObject)) {
            _prepareForModify();

            mContextMappings.updateKey(childObject);

            getControllerUsageState().getContextMappingsCollection().updateKey(childObject._getState());

            _setDataState(DataState.MODIFIED);
            return;
        }

    }

    /**
     * Generic child removal by role name. For "ContextMapping", it removes the child from both
     * lists, sets mContextMappings to null when it becomes empty and frees the state collection
     * when that becomes empty. No event is fired, and the proxy is marked MODIFIED whatever the
     * role.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();

        super._removeChildObject(object, roleName);

        if (roleName.equals("ContextMapping")) { //$NON-NLS-1$
            if (mContextMappings != null) {
                mContextMappings.remove(object);

                if (mContextMappings.isEmpty()) {
                    mContextMappings = null;
                }
            }

            // The state side is cleaned up even when mContextMappings is already null.
            getControllerUsageState().getContextMappingsCollection().remove((ContextElementMappingState) object._getState());
            if (getControllerUsageState().getContextMappingsCollection().isEmpty()) {
                getControllerUsageState().freeContextMappingsCollection();
            }
        }

        _setDataState(DataState.MODIFIED);
    }


    /**
     * Generic child addition by role name. A "ContextMapping" child is appended to the end of both
     * lists. Unlike createContextMapping, there is no name check and no event.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

        _prepareForModify();

        super._addChildObject(object, roleName);

        if (roleName.equals("ContextMapping")) { //$NON-NLS-1$
            getContextMappingsCollection().add(object);
            getControllerUsageState().getContextMappingsCollection().add((ContextElementMappingState)object._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Creates a new <i>ContextElementMapping</i> for this object.
     * @param contextElementMappingName the name of the new object
     * @return the new object created
     * @throws CreateException if a <i>ContextElementMapping</i> with the specified name exists already or if the name is not correct
     * @see #hasContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public ContextElementMapping createContextMapping(String contextElementMappingName) throws CreateException {
        // Order of checks: modify mode, name syntax, then a duplicate name. Only after these pass
        // is the child proxy built. Its state comes from the child's own _createState and is
        // appended to the state list, so both lists grow at the end together.
        String method = "createContextMapping()"; //$NON-NLS-1$
        ContextElementMappingProxy lProxy;

        // Locks the same _mMetamodel monitor as every other accessor in this class, so reads and
        // edits of one model are serialized.
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(contextElementMappingName);
                }
                catch(IllegalNamingException ex) {
                    String lMessage = "ContextElementMapping name \"" + contextElementMappingName + "\" is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation,method,lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }

                // The message says case is ignored; that depends on how mContextMappings.get
                // compares names.
                if (hasContextMapping(contextElementMappingName)) {
                    String lMessage = "ContextElementMapping \"" + contextElementMappingName + "\" already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation,method,lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ContextElementMappingProxy(_mRoot, contextElementMappingName, this);
                getContextMappingsCollection().add(lProxy);
                getControllerUsageState().getContextMappingsCollection().add((ContextElementMappingState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMappings", lProxy); //$NON-NLS-1$
                    lProxy._notifyObjectCreated();
                }
            }
            catch(DataStateException ex) {
                // DataStateException from _prepareForModify is rethrown as a CreateException,
                // matching the declared signature.
                throw new CreateException(ex);
            }
        }

        return lProxy;
    }

    /**
     * Creates a new <i>ContextElementMapping</i> for this object.
     * @param contextElementMappingName the name of the new object
     * @param position position in the aggregation
     * @return the new object created
     * @throws CreateException if a <i>ContextElementMapping</i> with the specified name exists already or if the name is not correct
     * @see #hasContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public ContextElementMapping createContextMapping(String contextElementMappingName, int position) throws CreateException {
        // Same steps as the other createContextMapping, but inserts at position in both lists so
        // they stay aligned. Example: with mappings [a, b], position 1 gives [a, new, b] on both
        // sides. The position is not range-checked here.
        String method = "createContextMapping()"; //$NON-NLS-1$
        ContextElementMappingProxy lProxy;

        synchronized(_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(contextElementMappingName);
                }
                catch(IllegalNamingException ex) {
                    String lMessage = "ContextElementMapping name \"" + contextElementMappingName + "\" is empty or contains illegal characters"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation,method,lMessage);
                    }
                    throw new CreateException(lMessage,ex);
                }

                if (hasContextMapping(contextElementMappingName)) {
                    String lMessage = "ContextElementMapping \"" + contextElementMappingName + "\" already exists (ignoring case)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation,method,lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new ContextElementMappingProxy(_mRoot, contextElementMappingName, this);
                getContextMappingsCollection().add(position,lProxy);
                getControllerUsageState().getContextMappingsCollection().add(position, (ContextElementMappingState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ContextMappings", lProxy); //$NON-NLS-1$
                    lProxy._notifyObjectCreated();
                }
            }
            catch(DataStateException ex) {
                throw new CreateException(ex);
            }
        }

        return lProxy;
    }

    /**
     * Returns the <i>ContextElementMapping</i> with the specified name.
     * @param contextElementMappingName the name of a <i>ContextElementMapping</i> of this object
     * @return the <i>ContextElementMapping</i> with the specified name, null if not found
     * @see #hasContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public ContextElementMapping getContextMapping(String contextElementMappingName) {
        // Looks a mapping up by name. Returns null when there are no mappings or no match.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (mContextMappings == null) {
                return null;
            }

            return (ContextElementMapping)mContextMappings.get(contextElementMappingName);
        }
    }

    /**
     * Returns the <i>ContextElementMapping</i> at the specified position.
     * @param position position in the aggregation
     * @return the <i>ContextElementMapping</i> at the specified position, null if there are none
     * @see #hasContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public ContextElementMapping getContextMapping(int position) {
        // Returns null only when there are no mappings at all. Any other index is passed to the
        // collection's get as it is.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (mContextMappings == null) {
                return null;
            }

            return (ContextElementMapping)mContextMappings.get(position);
        }
    }

    /**
     * Returns all <i>ContextElementMappings</i> of this object.
     * @return all <i>ContextElementMappings</i> of this object
     * @see #getContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public ContextElementMapping[] getContextMappings() {
        // Returns an empty array rather than null when there are no mappings.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (mContextMappings == null) {
                return new ContextElementMapping[0];
            }

            return (ContextElementMapping[])mContextMappings.toArray(new ContextElementMapping[0]);
        }
    }

    /**
     * Lazy creator used by every add path, because the field may be null. It takes no lock and
     * does not call _prepareForRead, so callers must already hold the lock and have prepared
     * state.
     */
    MetamodelOrderedCollection getContextMappingsCollection() {
        if (mContextMappings == null) {
            mContextMappings = new OrderedAggregationCollectionImpl(this, "ContextMappings"); //$NON-NLS-1$
        }

        return mContextMappings;
    }

    /**
     * Indicates whether this object has a <i>ContextElementMapping</i> with the specified name.
     * @param contextElementMappingName the name of a <i>ContextElementMapping</i> of this object
     * @return true if this object has a <i>ContextElementMapping</i> with the specified name
     * @see #getContextMapping(String)
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public boolean hasContextMapping(String contextElementMappingName) {
        // Delegates to getContextMapping. Re-entering the same monitor is allowed for Java
        // synchronized blocks.
        synchronized(_mMetamodel) {
            _prepareForRead();

            return (getContextMapping(contextElementMappingName) != null);
        }
    }

    /**
     * Returns the number of <i>ContextElementMappings</i> of this object.
     * @return the number of <i>ContextElementMappings</i> of this object
     * @see #getContextMappings()
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public int getContextMappingCount() {
        // Reports 0 when the collection is null.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (mContextMappings == null) {
                return 0;
            }

            return mContextMappings.size();
        }
    }

    /**
     * Indicates whether this object has a <i>ComponentUsage</i>.
     * @return true if this object has a <i>ComponentUsage</i>.
     * @see #setComponentUsage
     * @see #getComponentUsage
     * @see com.sap.ide.metamodel.webdynpro.component.ComponentUsage
     */
    public boolean hasComponentUsage() {
        // Goes through getComponentUsage, so a reference that cannot be resolved reads as false.
        // The call can also rewrite the stored reference.
        synchronized(_mMetamodel) {
            return (getComponentUsage() != null);
        }
    }

    /**
     * Indicates whether this object has a <i>UsedController</i>.
     * @return true if this object has a <i>UsedController</i>.
     * @see #setUsedController
     * @see #getUsedController
     * @see com.sap.ide.metamodel.webdynpro.component.controller.Controller
     */
    public boolean hasUsedController() {
        // Same as hasComponentUsage, but for the used controller.
        synchronized(_mMetamodel) {
            return (getUsedController() != null);
        }
    }

    /**
     * Returns the position in the aggregation if this object is included in this collection.
     * @param object a <i>ContextElementMapping</i> object
     * @return the position in the collection of this object
     * @see #moveContextMapping
     * @see #sortContextMappings
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public int getContextMappingPosition(ContextElementMapping object) {
        // Rejects an invalid object with IllegalObjectException before anything else. Returns -1
        // when this object has no mappings, and otherwise the collection's indexOf result.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (!((DevelopmentObjectProxy)object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            if (mContextMappings == null) {
                return -1;
            }

            return mContextMappings.indexOf(object);
        }
    }

    /**
     * Moves the object at <code>fromPosition</code> to <code>toPosition</code>.
     * @param fromPosition index of the assigned object to be moved
     * @param toPosition new index of the object
     * @see #getContextMapping(String)
     * @see #getContextMappingPosition
     * @see #sortContextMappings
     * @see com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping
     */
    public void moveContextMapping(int fromPosition, int toPosition) {
        // Moves one mapping in both lists. With no mappings, it returns silently whatever the
        // indices are. Otherwise both indices must lie in 0..size-1. Example: size 3 allows 0 to
        // 2, so move(0, 2) turns [a, b, c] into [b, c, a] on both sides.
        synchronized(_mMetamodel) {
            _prepareForRead();

            if (mContextMappings == null) {
                return;
            }

            if (fromPosition < 0 || fromPosition > mContextMappings.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mContextMappings.size() - 1)); //$NON-NLS-1$
            }

            if (toPosition < 0 || toPosition > mContextMappings.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mContextMappings.size() - 1)); //$NON-NLS-1$
            }

            // The proxy is captured before the move so the event can name the object that moved.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mContextMappings.get(fromPosition);

            // Modify mode is entered only after the indices are validated, so a bad index does not
            // prepare the proxy for modification.
            _prepareForModify();

            mContextMappings.move(fromPosition, toPosition);
            getControllerUsageState().getContextMappingsCollection().move(fromPosition,toPosition);

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("ContextMappings", lProxy, fromPosition, toPosition); //$NON-NLS-1$
            }
        }
    }

    /**
     * Sets a <i>ComponentUsage</i>.
     * @param object a <code>ComponentUsage</code> within this object's metamodel
     * @see #getComponentUsage
     * @see com.sap.ide.metamodel.webdynpro.component.ComponentUsage
     */
    public void setComponentUsage(ComponentUsage object) {
        // Stores the target's reference, not the proxy, in the state. The call is a no-op when the
        // target is unchanged, or when null is passed and no reference is stored. A proxy from
        // another metamodel is rejected. The event carries the old target's key, null if there was
        // none, and the new proxy.
        synchronized(_mMetamodel) {
            _prepareForModify();

            // Resolving the old value first can replace the stored reference with an unresolvable
            // one.
            ComponentUsageProxy lOldProxy = (ComponentUsageProxy)getComponentUsage();
            // Example: the stored reference cannot be resolved, so lOldProxy is null, but the
            // state reference is not null. Passing null then does not count as "nothing changed",
            // and the reference is cleared.
            if ((object == null && getControllerUsageState().getComponentUsage() == null) ||
                (object != null && object == lOldProxy)) {
                // Nothing changed
                return;
            }

            ComponentUsageProxy lNewProxy = (ComponentUsageProxy)object;

            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!"); //$NON-NLS-1$
                }

                getControllerUsageState().setComponentUsage(lNewProxy._getReference());
            }
            else {
                getControllerUsageState().setComponentUsage(null);
            }


            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey    lKey = null;

                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }

                _notifyReferencedObjectChanged("ComponentUsage", lKey, lNewProxy); //$NON-NLS-1$
            }
        }
    }

    /**
     * Sets a <i>UsedController</i>.
     * @param object a <code>UsedController</code> within this object's metamodel
     * @see #getUsedController
     * @see com.sap.ide.metamodel.webdynpro.component.controller.Controller
     */
    public void setUsedController(Controller object) {
        // Same logic as setComponentUsage, applied to the UsedController association.
        synchronized(_mMetamodel) {
            _prepareForModify();

            ControllerProxy lOldProxy = (ControllerProxy)getUsedController();
            if ((object == null && getControllerUsageState().getUsedController() == null) ||
                (object != null && object == lOldProxy)) {
                // Nothing changed
                return;
            }

            ControllerProxy lNewProxy = (ControllerProxy)object;

            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!"); //$NON-NLS-1$
                }

                getControllerUsageState().setUsedController(lNewProxy._getReference());
            }
            else {
                getControllerUsageState().setUsedController(null);
            }


            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey    lKey = null;

                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }

                _notifyReferencedObjectChanged("UsedController", lKey, lNewProxy); //$NON-NLS-1$
            }
        }
    }


    /**
     * Returns the <i>ComponentUsage</i>.
     * @return the <i>ComponentUsage</i>
     * @see #setComponentUsage
     * @see com.sap.ide.metamodel.webdynpro.component.ComponentUsage
     */
    public ComponentUsage getComponentUsage() {
        // Resolves the stored reference through the metamodel. If the target is missing and the
        // reference is a plain one, it is swapped for an UnresolvableReference built from its
        // package, name, type and path. If the target is found but the stored reference was
        // unresolvable, it is swapped back to the target's own reference. These writes happen
        // during a read and leave the data state unchanged.
        String method = "getComponentUsage()"; //$NON-NLS-1$

        synchronized(_mMetamodel) {
            _prepareForRead();

            ComponentUsageProxy lResult = null;

            // No stored reference means the result is null.
            if (getControllerUsageState().getComponentUsage() != null) {
                ReferenceManager.Reference lReference = getControllerUsageState().getComponentUsage();

                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (ComponentUsageProxy)_mMetamodel.getObjectFromKey(lReference);
                }

                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef =
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getControllerUsageState().setComponentUsage(unresolvableRef);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    getControllerUsageState().setComponentUsage(lResult._getReference());
                }
            }

            return lResult;
        }
    }


    /**
     * Returns the <i>UsedController</i>.
     * @return the <i>UsedController</i>
     * @see #setUsedController
     * @see com.sap.ide.metamodel.webdynpro.component.controller.Controller
     */
    public Controller getUsedController() {
        // Same resolution and reference swapping as getComponentUsage, applied to the
        // UsedController reference.
        String method = "getUsedController()"; //$NON-NLS-1$

        synchronized(_mMetamodel) {
            _prepareForRead();

            ControllerProxy lResult = null;

            if (getControllerUsageState().getUsedController() != null) {
                ReferenceManager.Reference lReference = getControllerUsageState().getUsedController();

                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (ControllerProxy)_mMetamodel.getObjectFromKey(lReference);
                }

                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef =
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getControllerUsageState().setUsedController(unresolvableRef);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    getControllerUsageState().setUsedController(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    /**
     * After the superclass deletion, removes this usage from its parent's outgoing usages. The two
     * parent types checked here match the incoming aggregations declared in the metaclass.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);

        if (_mParent != null) {
            if (_mParent instanceof ComponentControllerUsageProxy) {
                ((ComponentControllerUsageProxy)_mParent)._removeOutgoingControllerUsage(this);
            }
            if (_mParent instanceof ControllerProxy) {
                ((ControllerProxy)_mParent)._removeOutgoingControllerUsage(this);
            }
        }
    }

    /**
     * Package-level removal of one child, which also fires a deleted event. It does nothing when
     * child is not contained. Otherwise it updates both lists, nulls or frees them when they
     * become empty, and marks the proxy MODIFIED.
     */
    void _removeContextMapping(ContextElementMappingProxy child) {
        _prepareForModify();
        if (mContextMappings != null && mContextMappings.contains(child)) {
            mContextMappings.remove(child);

            if (mContextMappings.isEmpty()) {
                mContextMappings = null;
            }

            getControllerUsageState().getContextMappingsCollection().remove(
                (ContextElementMappingState) child._getState());
            if (getControllerUsageState().getContextMappingsCollection().isEmpty()) {
                getControllerUsageState().freeContextMappingsCollection();
            }

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("ContextMappings", child); //$NON-NLS-1$
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deep equality check. It compares the superclass part, then the state, then the children in
     * order when the compare service includes children, then both associations when it includes
     * associations. The cast assumes object is a ControllerUsageProxy.
     */
    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService,
                              boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        ControllerUsageProxy lProxy = (ControllerUsageProxy)object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        if (compareService.getIncludeChildren()) {
            // Exactly one side having a mapping collection counts as unequal.
            if ((mContextMappings == null && lProxy.mContextMappings != null) ||
                (mContextMappings != null && lProxy.mContextMappings == null)) {
                return false;
            }

            if (mContextMappings != null && lProxy.mContextMappings != null) {
                if (mContextMappings.size() != lProxy.mContextMappings.size()) {
                    return false;
                }

                // Children are compared pair by pair by position, so the same mappings in a
                // different order are unequal.
                for (int i=0;i<mContextMappings.size();i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mContextMappings.get(i);
                    // Children are compared with isRootObject false.
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mContextMappings.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                     }
                }
            }
        }

        if (compareService.getIncludeAssociations()) {

            // Within one metamodel, associations are equal when the compare service matches them
            // as inner objects, or otherwise when they are the identical proxy.
            if (getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1;
                DevelopmentObjectProxy object2;

                object1 = (DevelopmentObjectProxy)getComponentUsage();
                object2 = (DevelopmentObjectProxy)lProxy.getComponentUsage();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                }
                else {
                    if (object1 != object2) {
                        return false;
                    }
                }

                object1 = (DevelopmentObjectProxy)getUsedController();
                object2 = (DevelopmentObjectProxy)lProxy.getUsedController();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                }
                else {
                    if (object1 != object2) {
                        return false;
                    }
                }

            }
            else {
                // Across metamodels, proxies are never identical, so associated targets that are
                // not inner objects are compared by key instead.
                DevelopmentObjectProxy object1;
                DevelopmentObjectProxy object2;

                object1 = (DevelopmentObjectProxy)getComponentUsage();
                object2 = (DevelopmentObjectProxy)lProxy.getComponentUsage();
                if(object1 != null || object2 != null) {
                    // Exactly one side null is unequal. Example: object1 set and object2 null
                    // gives false XOR true, which is true, so the method returns false.
                    if(object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    }
                    else {
                        if (!object1._getKey().equals(object2._getKey())) {
                            return false;
                        }
                    }
                }

                object1 = (DevelopmentObjectProxy)getUsedController();
                object2 = (DevelopmentObjectProxy)lProxy.getUsedController();
                if(object1 != null || object2 != null) {
                    if(object1 == null ^ object2 == null) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    }
                    else {
                        if (!object1._getKey().equals(object2._getKey())) {
                            return false;
                        }
                    }
                }

            }
        }

        return true;

    }

    /**
     * Records differences into compareService instead of returning a result. For associations it
     * passes both the resolved proxies and the raw references from the two states.
     */
    public void _compareTo(DevelopmentObjectProxy object,
                          CompareService compareService,
                          boolean isRootObject) {
        ControllerUsageProxy lProxy = (ControllerUsageProxy)object;

        super._compareTo(object, compareService, isRootObject);

        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeChildren()) {
            // Either mapping collection may be null here; both are passed as they are.
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "ContextMappings", mContextMappings, lProxy.mContextMappings); //$NON-NLS-1$
        }


        if (compareService.getIncludeAssociations()) {
            compareService.computeDeltaForSingleAssociation(this, "ComponentUsage", (DevelopmentObjectProxy)getComponentUsage(), (DevelopmentObjectProxy)lProxy.getComponentUsage(), getControllerUsageState().getComponentUsage(), lProxy.getControllerUsageState().getComponentUsage()); //$NON-NLS-1$
            compareService.computeDeltaForSingleAssociation(this, "UsedController", (DevelopmentObjectProxy)getUsedController(), (DevelopmentObjectProxy)lProxy.getUsedController(), getControllerUsageState().getUsedController(), lProxy.getControllerUsageState().getUsedController()); //$NON-NLS-1$
        }

    }


    /**
     * Sorts the proxies with comparator and then rebuilds the state list in the same order,
     * matching states to proxies by exact name. Example: proxies [b, a] sort to [a, b]; the map
     * {b: sb, a: sa} then refills the state list as [sa, sb]. Modify mode is entered even when
     * there are no mappings, and no event is fired.
     */
    public void sortContextMappings(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();

            if (mContextMappings == null) {
                return;
            }

            mContextMappings.sort(comparator);

            OrderedStateCollection osc = getControllerUsageState().getContextMappingsCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState)it.next();
                map.put(state.getName(), state);
            }

            osc.clear();
            it = mContextMappings.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
                osc.add(map.get(proxy.getName()));
            }

            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Casts _mState. This is only meaningful once _createState or one of the inject methods has
     * set it.
     */
    private ControllerUsageState getControllerUsageState() {
        return (ControllerUsageState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Reading the holder's field triggers the lazy metaclass build on first use.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "ControllerUsage"; //$NON-NLS-1$
    }

    /**
     * Returns only the superclass's validation results, collected under the model lock. This class
     * adds no checks of its own.
     */
    public Vector _validate() {
        Vector lResult = new Vector();

        synchronized(_mMetamodel) {
            // validate super class
            lResult.addAll(super._validate());
        }

        return lResult;

    }

    /**
     * Debug text with a header line showing the data state and key, and a second line with the
     * name, each ended by the platform line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        lText.append("ControllerUsage[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$

        lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return lText.toString();
    }

}
