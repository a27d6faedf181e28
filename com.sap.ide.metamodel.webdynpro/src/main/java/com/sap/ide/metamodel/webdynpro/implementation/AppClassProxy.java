/*
 * Implements the proxy for an application class in the metamodel. It serves reads and writes for
 * the codeBody and visibility properties, the SuperClass association and six child aggregations,
 * and keeps the stored values in an AppClassState reached through _mState. Each aggregation is
 * held twice: as child proxies in a lazily created field collection, and as child states in the
 * matching AppClassState collection. The mutating methods change both in step. Most public
 * accessors lock _mMetamodel and call _prepareForRead or _prepareForModify before touching state;
 * mutators then mark the object MODIFIED and, when _mRoot has eventing enabled, send change
 * notifications. _injectState and the clipboard methods build child proxies from states, while
 * _isEqualTo and _compareTo walk the aggregations and the association to compare two instances.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.ide.metamodel.webdynpro.base.ErrorHandler;
import com.sap.ide.metamodel.webdynpro.base.EventHandler;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.base.Validator;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract because the meta class lists Controller and ModelClass as its concrete kinds.
 * Everything generic about naming, keys, data state and locking comes from TypeProxy; this class
 * adds only the members described by the meta class below.
 */
abstract class AppClassProxy extends TypeProxy implements AppClass{
    /**
     * Logging location used by the create and paste methods; each of them checks beError before
     * writing, so the message text is only logged when error tracing is active.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AppClassProxy");
    /**
     * Holder idiom: the nested class is only initialised, and the meta class only built, the first
     * time _getMetaClass reads metaClass, not when AppClassProxy itself is loaded.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        
        static {
            // One row per own property, codeBody and visibility. The visibility row carries
            // "public" in the position where codeBody carries an empty string, which makes it the
            // value a new instance reports before setVisibility is called.
            String[][] lProperties = {
                    {"codeBody", "Text", "String", "", "255", "false"},
                    {"visibility", "VisibilityEnum", "com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum", "public", "255", "false"}};
            String[][] lOverriddenDefaultValues = {};
            // Each row pairs a plural collection name with a singular role name. The plural form
            // is what the notifications and OrderedAggregationCollectionImpl constructors use (for
            // example "ErrorHandlers"); the singular form is what _getAggregatedViaRole returns
            // and what _addChildObject and _removeChildObject switch on. Only the Events row
            // differs in its fourth column (CustomEvent), matching the CustomEventProxy children
            // created below.
            String[][] lOutgoingAggregations = {
                    {"ErrorHandlers", "ErrorHandler", "multiple", "ErrorHandler", "true", "AppClass", "normal", "AppClass"},
                    {"EventHandlers", "EventHandler", "multiple", "EventHandler", "true", "AppClass", "abstract", "AppClass"},
                    {"Events", "Event", "multiple", "CustomEvent", "false", "AppClass", "normal", "AppClass"},
                    {"Methods", "Method", "multiple", "Method", "true", "AppClass", "abstract", "AppClass"},
                    {"Properties", "Property", "multiple", "Property", "true", "AppClass", "abstract", "AppClass"},
                    {"Validators", "Validator", "multiple", "Validator", "true", "AppClass", "normal", "AppClass"}};
            String[][] lIncomingAggregations = {};
            // Single association SuperClass pointing at another AppClass. The incoming row below
            // records that AppClass instances can be the target of that same role, so a class may
            // reference another class of its own kind.
            String[][] lAssociations = {
                    {"SuperClass", "SuperClass", "single", "AppClass", "false", "normal", "", "false"}};
            String[][] lIncomingAssociations = {
                    {"AppClass", "SuperClass"}};
            // Concrete meta subclasses of this meta class; the abstract proxy is only ever
            // instantiated through them.
            String[] lSubClasses = new String[] {"Controller", "ModelClass"};

            // Builds the meta class with "Type" as its parent meta class name, matching the
            // TypeProxy superclass of this proxy. The two boolean arguments and the two trailing
            // empty strings are passed through as they stand.
            metaClass = new WebDynproMetaClass(
                    "com.sap.ide.metamodel.webdynpro.base.AppClass",
                    "Type",
                    lSubClasses,
                    true,
                    false,
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    "",
                    "");
       }
    }

    /**
     * Proxy collections for the six aggregations. A null field means the aggregation has no
     * children; the get...Collection methods create a field on first use, and the remove paths set
     * it back to null once it becomes empty, so readers must test for null before use. Events is
     * the only unordered one, so it has no position-based accessors.
     */
    private OrderedAggregationCollectionImpl mErrorHandlers = null;
    protected OrderedAggregationCollectionImpl mEventHandlers = null;
    private AggregationCollectionImpl mEvents = null;
    protected OrderedAggregationCollectionImpl mMethods = null;
    protected OrderedAggregationCollectionImpl mProperties = null;
    private OrderedAggregationCollectionImpl mValidators = null;

    /**
     * Resolves a single-valued relation by name for generic metamodel code. The superclass is
     * asked first, so only names it does not know reach the SuperClass branch; any other unknown
     * name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        
        if (relation.getName().equals("SuperClass")) {
            // getSuperClass runs before the stored reference is read because it may replace that
            // reference with an unresolvable one (or back with a resolved one). Reading afterwards
            // therefore sees the up-to-date form, and the instanceof check below picks the right
            // result.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSuperClass();
            ReferenceManager.Reference lReference = getAppClassState().getSuperClass();
            // When the target cannot be resolved, a placeholder UnresolvableObjectProxy wrapping
            // the reference is returned instead of null, so callers can still see which object was
            // meant.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                return lAssociatedObject;
            }
        }

        return null;
    }

    /**
     * Returns a multi-valued relation by name, again giving the superclass the first chance. For
     * the six own aggregations the result is a clone of the field collection rather than the field
     * itself. It is null when the aggregation currently has no children or when cloning is
     * refused.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }

        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("ErrorHandlers")) {
            if (mErrorHandlers != null) {

                try {
                    // CloneNotSupportedException falls back to lProxyCollection, which is null at
                    // this point because a non-null value would already have been returned above.
                    return (MetamodelCollection) mErrorHandlers.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        } else if (relation.getName().equals("EventHandlers")) {
            if (mEventHandlers != null) {

                try {
                    return (MetamodelCollection) mEventHandlers.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        } else if (relation.getName().equals("Events")) {
            if (mEvents != null) {

                try {
                    return (MetamodelCollection) mEvents.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        } else if (relation.getName().equals("Methods")) {
            if (mMethods != null) {

                try {
                    return (MetamodelCollection) mMethods.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        } else if (relation.getName().equals("Properties")) {
            if (mProperties != null) {

                try {
                    return (MetamodelCollection) mProperties.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        } else if (relation.getName().equals("Validators")) {
            if (mValidators != null) {

                try {
                    return (MetamodelCollection) mValidators.clone();
                } catch (CloneNotSupportedException ex) {
                    return lProxyCollection;
                }
            } else {
                return lProxyCollection;
            }
            
        }

        return lProxyCollection;
    }

    /**
     * Lists the direct children. The superclass children come first, then the six aggregations in
     * a fixed order: error handlers, event handlers, events, methods, properties, validators.
     * includeMDOs is only forwarded to the superclass, and null fields contribute nothing.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mErrorHandlers != null) {
            lResult.addAll(mErrorHandlers);
        }
        if (mEventHandlers != null) {
            lResult.addAll(mEventHandlers);
        }
        if (mEvents != null) {
            lResult.addAll(mEvents);
        }
        if (mMethods != null) {
            lResult.addAll(mMethods);
        }
        if (mProperties != null) {
            lResult.addAll(mProperties);
        }
        if (mValidators != null) {
            lResult.addAll(mValidators);
        }
        
        return lResult;
    }

    /**
     * Finds under which role a child is held, returning the singular role name from the meta class
     * rows. The superclass result wins when it is not the empty string; otherwise the six
     * collections are searched in the same order as _getAllChildren, and "" means the child is not
     * aggregated here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        if ((mErrorHandlers != null) && mErrorHandlers.contains(child)) {
            return "ErrorHandler";
        } else if ((mEventHandlers != null) && mEventHandlers.contains(child)) {
            return "EventHandler";
        } else if ((mEvents != null) && mEvents.contains(child)) {
            return "Event";
        } else if ((mMethods != null) && mMethods.contains(child)) {
            return "Method";
        } else if ((mProperties != null) && mProperties.contains(child)) {
            return "Property";
        } else if ((mValidators != null) && mValidators.contains(child)) {
            return "Validator";
        }
        return "";
    }

    /**
     * Re-synchronises child proxies with a freshly supplied state after the superclass has
     * injected its part. Only error handlers, events and validators are handled in this method.
     * For each of them, proxies whose lower-cased name matches a state are reused, new ones are
     * created for unmatched states, and proxies left over from before are deleted.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);

        MetamodelCollection stateCollection = null;
        OrderedAggregationCollectionImpl lPreviousErrorHandlers = null;
        OrderedAggregationCollectionImpl lOrderedErrorHandlers = null;
        // Snapshot of the current proxies. Each reused proxy is struck from this copy inside the
        // loop, so what remains afterwards are the proxies with no state any more.
        if (mErrorHandlers != null) {
            try {
                lPreviousErrorHandlers = (OrderedAggregationCollectionImpl) mErrorHandlers.clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
        }
        // The ordered aggregations are rebuilt into a fresh collection that follows the order of
        // the states, instead of editing mErrorHandlers in place. The new collection replaces the
        // field only after the loop, so mErrorHandlers can still be used for lookups while the
        // loop runs.
        if (getAppClassState().hasErrorHandler()) {
            lOrderedErrorHandlers = new OrderedAggregationCollectionImpl(this, "ErrorHandlers");
            try {
                stateCollection = (MetamodelCollection) getAppClassState().getErrorHandlersCollection().clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
            // The loop walks a clone of the state collection, leaving the state collection itself
            // untouched while proxies are created and injected.
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ErrorHandlerState lState = (ErrorHandlerState) it.next();
                ErrorHandlerProxy lProxy = null;
                // Lookup key is the state's lower-cased name passed to getWithExactCase, so an
                // existing proxy is matched whatever the case of the incoming name.
                if (mErrorHandlers != null) {
                    lProxy = (ErrorHandlerProxy) mErrorHandlers.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy != null) {
                    lPreviousErrorHandlers.remove(lProxy);
                } else {
                    // No proxy matched, so a new one is created under the state's own name, with
                    // this object as parent and the shared root _mRoot.
                    lProxy = new ErrorHandlerProxy(_mRoot, lState.getName(), this);
                }
                lOrderedErrorHandlers.add(lProxy);
                // Cache path of the child. With parentPath "Comp/AppClass:Ctl" and a state named
                // "OnErr" the path becomes "Comp/AppClass:Ctl/ErrorHandler:OnErr"; with a null
                // parentPath it is just "ErrorHandler:OnErr". The same path is passed down so
                // grandchildren extend it further.
                String childPath = (parentPath != null) ? parentPath + "/" + "ErrorHandler" + ":" + lState.getName() : "ErrorHandler" + ":" + lState.getName();
                // The proxy is registered in the cache under its path before its own state is
                // injected, so the path is already known when the child recursively caches its own
                // children.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, (DevelopmentObjectState) lState);
            }
           
            // Swap in the rebuilt collection. When the state has no error handlers at all, the
            // field becomes null instead, which keeps the rule that null stands for "no children".
            mErrorHandlers = lOrderedErrorHandlers;
        } else {
            mErrorHandlers = null;
        }
        // Proxies that no longer have a state are deleted. Those in the HOLLOW data state are
        // skipped and left untouched.
        if (lPreviousErrorHandlers != null) {
            Iterator it = lPreviousErrorHandlers.iterator();
            while (it.hasNext()) {
                ErrorHandlerProxy proxy = (ErrorHandlerProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

        // Events are unordered, so unlike the other two aggregations they are not rebuilt into a
        // fresh collection. Reused proxies stay in mEvents and new proxies are appended to it in
        // place through getEventsCollection.
        AggregationCollectionImpl lPreviousEvents = null;
        if (mEvents != null) {
            try {
                lPreviousEvents = (AggregationCollectionImpl) mEvents.clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
        }

        // Same matching scheme as for error handlers: look up by lower-cased name, strike reused
        // proxies from the snapshot, otherwise create and add a new proxy.
        if (getAppClassState().hasEvent()) {
            try {
                stateCollection = (MetamodelCollection) getAppClassState().getEventsCollection().clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                CustomEventState lState = (CustomEventState) it.next();
                CustomEventProxy lProxy = null;
                if (mEvents != null) {
                    lProxy = (CustomEventProxy) mEvents.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy != null) {
                    lPreviousEvents.remove(lProxy);
                } else {
                    lProxy = new CustomEventProxy(_mRoot, lState.getName(), this);
                    getEventsCollection().add(lProxy);
                }
                String childPath = (parentPath != null) ? parentPath + "/" + "Event" + ":" + lState.getName() : "Event" + ":" + lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, (DevelopmentObjectState) lState);
            }
        } else {
            // No event states left, so the field is cleared; every proxy in the snapshot is then
            // handled by the deletion loop below.
            mEvents = null;
        }
        if (lPreviousEvents != null) {
            Iterator it = lPreviousEvents.iterator();
            while (it.hasNext()) {
                CustomEventProxy proxy = (CustomEventProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

        // Validators are ordered, so they follow the same rebuild-and-swap pattern as error
        // handlers: the new collection keeps the order of the validator states.
        OrderedAggregationCollectionImpl lPreviousValidators = null;
        OrderedAggregationCollectionImpl lOrderedValidators = null;
        if (mValidators != null) {
            try {
                lPreviousValidators = (OrderedAggregationCollectionImpl) mValidators.clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
        }
        if (getAppClassState().hasValidator()) {
            lOrderedValidators = new OrderedAggregationCollectionImpl(this, "Validators");
            try {
                stateCollection = (MetamodelCollection) getAppClassState().getValidatorsCollection().clone();
            } catch (CloneNotSupportedException ex) {
                //should never happen
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                ValidatorState lState = (ValidatorState) it.next();
                ValidatorProxy lProxy = null;
                if (mValidators != null) {
                    lProxy = (ValidatorProxy) mValidators.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy != null) {
                    lPreviousValidators.remove(lProxy);
                } else {
                    lProxy = new ValidatorProxy(_mRoot, lState.getName(), this);
                }
                lOrderedValidators.add(lProxy);
                String childPath = (parentPath != null) ? parentPath + "/" + "Validator" + ":" + lState.getName() : "Validator" + ":" + lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, (DevelopmentObjectState) lState);
            }
            
            // Replace the old collection with the one in state order. The leftovers in
            // lPreviousValidators are then deleted below unless they are HOLLOW.
            mValidators = lOrderedValidators;
        } else {
            mValidators = null;
        }
        if (lPreviousValidators != null) {
            Iterator it = lPreviousValidators.iterator();
            while (it.hasNext()) {
                ValidatorProxy proxy = (ValidatorProxy) it.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

    }

    /**
     * Builds proxies for children of a state coming from the clipboard, after the superclass has
     * done its part. Unlike _injectState, nothing is matched against existing proxies: a new proxy
     * is created and appended for every error handler, event and validator state. Each is then
     * filled recursively from the same objectStates, languageStates and sourcePathIdentifier.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;
        if (getAppClassState().hasErrorHandler()) {
            Iterator it = getAppClassState().getErrorHandlersCollection().iterator();
            while (it.hasNext()) {
                ErrorHandlerState lState = (ErrorHandlerState) it.next();
                ErrorHandlerProxy lProxy = new ErrorHandlerProxy(_mRoot, lState.getName(), this);
                getErrorHandlersCollection().add(lProxy);
                lProxy._injectStateFromClipboard((DevelopmentObjectState) lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (getAppClassState().hasEvent()) {
            Iterator it = getAppClassState().getEventsCollection().iterator();
            while (it.hasNext()) {
                CustomEventState lState = (CustomEventState) it.next();
                CustomEventProxy lProxy = new CustomEventProxy(_mRoot, lState.getName(), this);
                getEventsCollection().add(lProxy);
                lProxy._injectStateFromClipboard((DevelopmentObjectState) lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        if (getAppClassState().hasValidator()) {
            Iterator it = getAppClassState().getValidatorsCollection().iterator();
            while (it.hasNext()) {
                ValidatorState lState = (ValidatorState) it.next();
                ValidatorProxy lProxy = new ValidatorProxy(_mRoot, lState.getName(), this);
                getValidatorsCollection().add(lProxy);
                lProxy._injectStateFromClipboard((DevelopmentObjectState) lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

    }

    /**
     * Pastes clipboard states into this class. States of the three kinds handled here
     * (ErrorHandlerState, CustomEventState, ValidatorState) are consumed from objectStatesOrdered
     * in order, and whatever remains is passed to the superclass. The returned list holds the new
     * proxies from this level followed by those created by the superclass.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        try {
            // Any failure to make the object modifiable is reported as a CreateException, so
            // callers only deal with one checked exception type.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();

        // A target aggregation that is not among this meta class's own aggregations belongs to the
        // superclass, and the whole paste is delegated there unchanged. A null aggregation means
        // no target was named, and pasting continues here.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        boolean lModified = false;

        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // The exact-class comparison means only states of exactly these classes are taken
            // here. Subclasses of these states stay in the list and are passed on to the
            // superclass.
            if (lState.getClass() == ErrorHandlerState.class) {
                // A name clash aborts the whole paste with CreateException. Proxies already pasted
                // earlier in the same loop stay in place and are not rolled back.
                if (hasErrorHandler(lState.getName())) {
                    final String lMessage = "ErrorHandler \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
       
                // Proxy and state are both appended before injection so the new child is fully
                // linked to this parent while its own children are built.
                ErrorHandlerProxy lProxy = new ErrorHandlerProxy(_mRoot, lState.getName(), this);
                getErrorHandlersCollection().add(lProxy);
                getAppClassState().getErrorHandlersCollection().add((ErrorHandlerState) lState);

                // If injecting the child fails, the just-created proxy is deleted again through
                // _deleteInternal and the exception is rethrown, so a half-built child is not left
                // behind.
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                // Removing the consumed state from objectStatesOrdered is what keeps it from being
                // pasted a second time by the superclass call at the end.
                it.remove();

                // Notifications go out only after the child is complete: first the parent's
                // sub-object-created event under the plural aggregation name, then the child's own
                // created event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ErrorHandlers", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            if (lState.getClass() == CustomEventState.class) {
                if (hasEvent(lState.getName())) {
                    final String lMessage = "CustomEvent \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
       
                CustomEventProxy lProxy = new CustomEventProxy(_mRoot, lState.getName(), this);
                getEventsCollection().add(lProxy);
                getAppClassState().getEventsCollection().add((CustomEventState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Events", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            if (lState.getClass() == ValidatorState.class) {
                if (hasValidator(lState.getName())) {
                    final String lMessage = "Validator \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
       
                ValidatorProxy lProxy = new ValidatorProxy(_mRoot, lState.getName(), this);
                getValidatorsCollection().add(lProxy);
                getAppClassState().getValidatorsCollection().add((ValidatorState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }

                it.remove();

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Validators", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
        }

        // The data state is raised to MODIFIED once, and only if at least one child was pasted at
        // this level.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // States this class did not consume are handed to the superclass. If all were consumed, no
        // superclass call is made and the list holds only this level's proxies.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }


    /**
     * Called after a child has been renamed so that both collections re-key it. The first
     * aggregation that contains the child is updated, in proxy and state collection alike, the
     * object is marked MODIFIED, and the method returns. A child found in none of the six is left
     * to the superclass call alone.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);

        if ((mErrorHandlers != null) && mErrorHandlers.contains(childObject)) {
            _prepareForModify();
            mErrorHandlers.updateKey(childObject);
            getAppClassState().getErrorHandlersCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
        if ((mEventHandlers != null) && mEventHandlers.contains(childObject)) {
            _prepareForModify();
            mEventHandlers.updateKey(childObject);
            getAppClassState().getEventHandlersCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
        if ((mEvents != null) && mEvents.contains(childObject)) {
            _prepareForModify();
            mEvents.updateKey(childObject);
            getAppClassState().getEventsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
        if ((mMethods != null) && mMethods.contains(childObject)) {
            _prepareForModify();
            mMethods.updateKey(childObject);
            getAppClassState().getMethodsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
        if ((mProperties != null) && mProperties.contains(childObject)) {
            _prepareForModify();
            mProperties.updateKey(childObject);
            getAppClassState().getPropertiesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
        if ((mValidators != null) && mValidators.contains(childObject)) {
            _prepareForModify();
            mValidators.updateKey(childObject);
            getAppClassState().getValidatorsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
    
        }
    }

    /**
     * Detaches a child held under the given singular role name, keeping proxy and state
     * collections in step. _prepareForModify runs before the superclass so both levels work on
     * writable state. The object is marked MODIFIED even when roleName matches none of the six
     * roles.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);

        // Emptied collections are released on both sides: the proxy field goes back to null and
        // the state collection is freed. This keeps the "null means no children" rule that the get
        // and count methods depend on.
        if (roleName.equals("ErrorHandler")) {
            if (mErrorHandlers != null) {
                mErrorHandlers.remove(object);
                if (mErrorHandlers.isEmpty()) {
                    mErrorHandlers = null;
                }
            }
                    
            // The state side is updated even when the proxy field was already null. The child's
            // state is cast to the type expected for the role, so an object whose state does not
            // match the role name fails with ClassCastException.
            getAppClassState().getErrorHandlersCollection().remove((ErrorHandlerState) object._getState());
            if (getAppClassState().getErrorHandlersCollection().isEmpty()) {
                getAppClassState().freeErrorHandlersCollection();
            }	    
        }
        else if (roleName.equals("EventHandler")) {
            if (mEventHandlers != null) {
                mEventHandlers.remove(object);
                if (mEventHandlers.isEmpty()) {
                    mEventHandlers = null;
                }
            }
                    
            getAppClassState().getEventHandlersCollection().remove((EventHandlerState) object._getState());
            if (getAppClassState().getEventHandlersCollection().isEmpty()) {
                getAppClassState().freeEventHandlersCollection();
            }	    
        }
        else if (roleName.equals("Event")) {
            if (mEvents != null) {
                mEvents.remove(object);
                if (mEvents.isEmpty()) {
                    mEvents = null;
                }
            }
                    
            getAppClassState().getEventsCollection().remove((CustomEventState) object._getState());
            if (getAppClassState().getEventsCollection().isEmpty()) {
                getAppClassState().freeEventsCollection();
            }	    
        }
        else if (roleName.equals("Method")) {
            if (mMethods != null) {
                mMethods.remove(object);
                if (mMethods.isEmpty()) {
                    mMethods = null;
                }
            }
                    
            getAppClassState().getMethodsCollection().remove((MethodState) object._getState());
            if (getAppClassState().getMethodsCollection().isEmpty()) {
                getAppClassState().freeMethodsCollection();
            }	    
        }
        else if (roleName.equals("Property")) {
            if (mProperties != null) {
                mProperties.remove(object);
                if (mProperties.isEmpty()) {
                    mProperties = null;
                }
            }
                    
            getAppClassState().getPropertiesCollection().remove((PropertyState) object._getState());
            if (getAppClassState().getPropertiesCollection().isEmpty()) {
                getAppClassState().freePropertiesCollection();
            }	    
        }
        else if (roleName.equals("Validator")) {
            if (mValidators != null) {
                mValidators.remove(object);
                if (mValidators.isEmpty()) {
                    mValidators = null;
                }
            }
                    
            getAppClassState().getValidatorsCollection().remove((ValidatorState) object._getState());
            if (getAppClassState().getValidatorsCollection().isEmpty()) {
                getAppClassState().freeValidatorsCollection();
            }	    
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Counterpart of _removeChildObject: appends the child proxy and its state under the given
     * singular role. The get...Collection calls create the proxy collection on demand. No
     * notification is sent here, and an unknown role name only marks the object MODIFIED.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);

        if (roleName.equals("ErrorHandler")) {
            getErrorHandlersCollection().add(object);
            getAppClassState().getErrorHandlersCollection().add((ErrorHandlerState) object._getState());
        }
        else if (roleName.equals("EventHandler")) {
            getEventHandlersCollection().add(object);
            getAppClassState().getEventHandlersCollection().add((EventHandlerState) object._getState());
        }
        else if (roleName.equals("Event")) {
            getEventsCollection().add(object);
            getAppClassState().getEventsCollection().add((CustomEventState) object._getState());
        }
        else if (roleName.equals("Method")) {
            getMethodsCollection().add(object);
            getAppClassState().getMethodsCollection().add((MethodState) object._getState());
        }
        else if (roleName.equals("Property")) {
            getPropertiesCollection().add(object);
            getAppClassState().getPropertiesCollection().add((PropertyState) object._getState());
        }
        else if (roleName.equals("Validator")) {
            getValidatorsCollection().add(object);
            getAppClassState().getValidatorsCollection().add((ValidatorState) object._getState());
        }
        
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Writes codeBody under the metamodel lock. A call that does not change the value returns
     * without marking the object modified or notifying anyone.
     */
    public void setCodeBody(String value) {
       synchronized(_mMetamodel) {
            _prepareForModify();
            String lOldValue = getAppClassState().getCodeBody();
            // Two nulls count as equal; with exactly one null the values differ and the update
            // goes ahead. For example, setting "" when the stored value is null stores "" and
            // fires a change from null to "".
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }

            getAppClassState().setCodeBody(value);
            _setDataState(DataState.MODIFIED);

            // The property change event carries the raw old and new strings, either of which may
            // be null.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("codeBody", lOldValue, value);
            }
        }
    }
    public String getCodeBody() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getAppClassState().getCodeBody();
        }
    }

    /**
     * Writes visibility through its string form. value must not be null, because its toString is
     * called. The comparison uses String.valueOf on the stored value, so a stored null compares as
     * the text "null" and never equals a real enum name.
     */
    public void setVisibility(VisibilityEnum value) {
       synchronized(_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAppClassState().getVisibility());
            if (lOldValue.equals(value.toString())) {
                return;
            }

            // The enum is stored as its string form and turned back into an enum by valueOf in
            // getVisibility; both directions have to use the same representation.
            getAppClassState().setVisibility(value.toString());
            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("visibility", lOldValue, String.valueOf(value));
            }
        }
    }
    /**
     * Turns the stored string back into a VisibilityEnum. With the meta class default, a new
     * instance reads as the value named "public".
     */
    public VisibilityEnum getVisibility() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return VisibilityEnum.valueOf(getAppClassState().getVisibility());
        }
    }

    /**
     * Creates and appends a new error handler. Order matters: the name is checked by the naming
     * service, then for duplicates, and only then are the proxy and the state it creates added to
     * both collections. A DataStateException raised along the way is wrapped in CreateException.
     */
    public ErrorHandler createErrorHandler(String errorHandlerName) throws CreateException {
        final String method = "createErrorHandler()";
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    // An empty or illegal name is rejected before any duplicate check, with the
                    // naming exception kept as cause.
                    sNamingService.checkDevelopmentObjectName(errorHandlerName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "ErrorHandler name \"" + errorHandlerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createErrorHandler()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Duplicate detection goes through hasErrorHandler, which looks the name up in the
                // proxy collection. A clash throws CreateException and nothing has been added yet.
                if (hasErrorHandler(errorHandlerName)) {
                    final String lMessage = "ErrorHandler \"" + errorHandlerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createErrorHandler()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                ErrorHandlerProxy lProxy = new ErrorHandlerProxy(_mRoot, errorHandlerName, this);
                getErrorHandlersCollection().add(lProxy);
                // _createState produces the child's state, which is appended at the same index as
                // the proxy so the two ordered collections stay aligned.
                getAppClassState().getErrorHandlersCollection().add((ErrorHandlerState) lProxy._createState());
        
                // Created notifications follow the same order as in paste: parent first with the
                // plural aggregation name, then the child.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ErrorHandlers", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    
    }

    /**
     * Same as the single-argument variant, but inserts at position in both ordered collections.
     * The identical index keeps proxy order and state order aligned. How an out-of-range position
     * is handled depends on the collections' add(int, ...) methods.
     */
    public ErrorHandler createErrorHandler(String errorHandlerName, int position) throws CreateException {
        final String method = "createErrorHandler()";
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(errorHandlerName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "ErrorHandler name \"" + errorHandlerName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createErrorHandler()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasErrorHandler(errorHandlerName)) {
                    final String lMessage = "ErrorHandler \"" + errorHandlerName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createErrorHandler()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                ErrorHandlerProxy lProxy = new ErrorHandlerProxy(_mRoot, errorHandlerName, this);
                getErrorHandlersCollection().add(position, lProxy);
                getAppClassState().getErrorHandlersCollection().add(position, (ErrorHandlerState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ErrorHandlers", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    
    }


    /**
     * Creates a custom event. Events are unordered, so there is no positional variant, and the
     * child is simply added to the proxy and state collections after the same name and duplicate
     * checks.
     */
    public CustomEvent createEvent(String customEventName) throws CreateException {
        final String method = "createEvent()";
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(customEventName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "CustomEvent name \"" + customEventName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEvent()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasEvent(customEventName)) {
                    final String lMessage = "CustomEvent \"" + customEventName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createEvent()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                CustomEventProxy lProxy = new CustomEventProxy(_mRoot, customEventName, this);
                getEventsCollection().add(lProxy);
                getAppClassState().getEventsCollection().add((CustomEventState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Events", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    
    }


    /**
     * Creates a validator and appends it to the end of both ordered collections, after checking
     * that the name is legal and not already taken.
     */
    public Validator createValidator(String validatorName) throws CreateException {
        final String method = "createValidator()";
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(validatorName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Validator name \"" + validatorName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createValidator()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasValidator(validatorName)) {
                    final String lMessage = "Validator \"" + validatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createValidator()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                ValidatorProxy lProxy = new ValidatorProxy(_mRoot, validatorName, this);
                getValidatorsCollection().add(lProxy);
                getAppClassState().getValidatorsCollection().add((ValidatorState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Validators", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    
    }

    /**
     * Positional variant for validators: the new proxy and its state go to the same index so later
     * moves and sorts can rely on matching positions.
     */
    public Validator createValidator(String validatorName, int position) throws CreateException {
        final String method = "createValidator()";
        synchronized(_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(validatorName);
                } catch (IllegalNamingException ex) {
                    final String lMessage = "Validator name \"" + validatorName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createValidator()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasValidator(validatorName)) {
                    final String lMessage = "Validator \"" + validatorName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createValidator()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
        
                ValidatorProxy lProxy = new ValidatorProxy(_mRoot, validatorName, this);
                getValidatorsCollection().add(position, lProxy);
                getAppClassState().getValidatorsCollection().add(position, (ValidatorState) lProxy._createState());
        
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Validators", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    
    }


    /**
     * Looks up an error handler by name in the proxy collection; null when there are none or the
     * name is unknown. hasErrorHandler and the duplicate checks in create and paste are built on
     * this lookup.
     */
    public ErrorHandler getErrorHandler(String errorHandlerName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mErrorHandlers == null) {
                return null;
            }
            return (ErrorHandler) mErrorHandlers.get(errorHandlerName);
        }
    }

    /**
     * Positional lookup; null only when the aggregation is empty. Otherwise the index is handed to
     * the collection's get(int) as is.
     */
    public ErrorHandler getErrorHandler(int position) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mErrorHandlers == null) {
                return null;
            }
            return (ErrorHandler) mErrorHandlers.get(position);
        }
    }

    /**
     * Returns an array copy of the current handlers, in collection order, or an empty array when
     * there are none, so callers never receive null.
     */
    public ErrorHandler[] getErrorHandlers() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mErrorHandlers == null) {
                return new ErrorHandler[0];
            }
            return (ErrorHandler[]) mErrorHandlers.toArray(new ErrorHandler[0]);
        }
    }

    /**
     * Package-level accessor that creates the ordered collection on first use. Creation paths call
     * it instead of the field because the field may be null.
     */
    MetamodelOrderedCollection getErrorHandlersCollection() {
        if (mErrorHandlers == null) {
            mErrorHandlers = new OrderedAggregationCollectionImpl(this, "ErrorHandlers");
        }

        return mErrorHandlers;
    }

    /**
     * Event handler readers mirror the error handler ones: null or an empty array when the field
     * is null, otherwise a lookup by name, by index, or as an ordered array.
     */
    public EventHandler getEventHandler(String eventHandlerName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEventHandlers == null) {
                return null;
            }
            return (EventHandler) mEventHandlers.get(eventHandlerName);
        }
    }

    public EventHandler getEventHandler(int position) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEventHandlers == null) {
                return null;
            }
            return (EventHandler) mEventHandlers.get(position);
        }
    }

    public EventHandler[] getEventHandlers() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEventHandlers == null) {
                return new EventHandler[0];
            }
            return (EventHandler[]) mEventHandlers.toArray(new EventHandler[0]);
        }
    }

    /**
     * Lazily creates the event handler collection. The create, inject and paste paths here never
     * fill it, but _addChildObject does, and the protected field is reachable from subclasses.
     */
    MetamodelOrderedCollection getEventHandlersCollection() {
        if (mEventHandlers == null) {
            mEventHandlers = new OrderedAggregationCollectionImpl(this, "EventHandlers");
        }

        return mEventHandlers;
    }

    /**
     * Name lookup for custom events. There is no positional getter because the events collection
     * is unordered.
     */
    public CustomEvent getEvent(String customEventName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEvents == null) {
                return null;
            }
            return (CustomEvent) mEvents.get(customEventName);
        }
    }

    public CustomEvent[] getEvents() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEvents == null) {
                return new CustomEvent[0];
            }
            return (CustomEvent[]) mEvents.toArray(new CustomEvent[0]);
        }
    }

    /**
     * Returns the events collection typed as MetamodelCollection, not ordered, and creates it on
     * first use. _injectState relies on this to add new event proxies in place.
     */
    MetamodelCollection getEventsCollection() {
        if (mEvents == null) {
            mEvents = new AggregationCollectionImpl(this, "Events");
        }

        return mEvents;
    }

    /**
     * Method readers return null, or an empty array from getMethods, when the protected mMethods
     * field is null.
     */
    public Method getMethod(String methodName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMethods == null) {
                return null;
            }
            return (Method) mMethods.get(methodName);
        }
    }

    public Method getMethod(int position) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMethods == null) {
                return null;
            }
            return (Method) mMethods.get(position);
        }
    }

    public Method[] getMethods() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMethods == null) {
                return new Method[0];
            }
            return (Method[]) mMethods.toArray(new Method[0]);
        }
    }

    /**
     * Lazily creates the ordered methods collection. _addChildObject uses it to attach Method
     * children under the "Method" role.
     */
    MetamodelOrderedCollection getMethodsCollection() {
        if (mMethods == null) {
            mMethods = new OrderedAggregationCollectionImpl(this, "Methods");
        }

        return mMethods;
    }

    /**
     * Property readers follow the same null-means-empty rule, backed by the protected mProperties
     * field.
     */
    public Property getProperty(String propertyName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mProperties == null) {
                return null;
            }
            return (Property) mProperties.get(propertyName);
        }
    }

    public Property getProperty(int position) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mProperties == null) {
                return null;
            }
            return (Property) mProperties.get(position);
        }
    }

    public Property[] getProperties() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mProperties == null) {
                return new Property[0];
            }
            return (Property[]) mProperties.toArray(new Property[0]);
        }
    }

    /**
     * Lazily creates the ordered properties collection for _addChildObject and any subclass that
     * fills it.
     */
    MetamodelOrderedCollection getPropertiesCollection() {
        if (mProperties == null) {
            mProperties = new OrderedAggregationCollectionImpl(this, "Properties");
        }

        return mProperties;
    }

    /**
     * Validator readers: lookup by name or index, or an array copy in collection order.
     */
    public Validator getValidator(String validatorName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mValidators == null) {
                return null;
            }
            return (Validator) mValidators.get(validatorName);
        }
    }

    public Validator getValidator(int position) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mValidators == null) {
                return null;
            }
            return (Validator) mValidators.get(position);
        }
    }

    public Validator[] getValidators() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mValidators == null) {
                return new Validator[0];
            }
            return (Validator[]) mValidators.toArray(new Validator[0]);
        }
    }

    /**
     * Lazily creates the ordered validator collection used by createValidator, paste and
     * _addChildObject.
     */
    MetamodelOrderedCollection getValidatorsCollection() {
        if (mValidators == null) {
            mValidators = new OrderedAggregationCollectionImpl(this, "Validators");
        }

        return mValidators;
    }

    /**
     * True when getErrorHandler finds the name. The lock is reentrant, so calling the synchronized
     * getter while holding _mMetamodel is allowed.
     */
    public boolean hasErrorHandler(String errorHandlerName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getErrorHandler(errorHandlerName) != null;
        }
    }

    /**
     * Count of current children, with 0 for a null field. The remove paths null the field when it
     * empties, so 0 is the only count ever seen for an empty aggregation.
     */
    public int getErrorHandlerCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mErrorHandlers == null) {
                return 0;
            }
            return mErrorHandlers.size();
        }
    }

    public boolean hasEventHandler(String eventHandlerName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getEventHandler(eventHandlerName) != null;
        }
    }

    public int getEventHandlerCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEventHandlers == null) {
                return 0;
            }
            return mEventHandlers.size();
        }
    }

    public boolean hasEvent(String customEventName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getEvent(customEventName) != null;
        }
    }

    public int getEventCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEvents == null) {
                return 0;
            }
            return mEvents.size();
        }
    }

    public boolean hasMethod(String methodName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getMethod(methodName) != null;
        }
    }

    public int getMethodCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMethods == null) {
                return 0;
            }
            return mMethods.size();
        }
    }

    public boolean hasProperty(String propertyName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getProperty(propertyName) != null;
        }
    }

    public int getPropertyCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mProperties == null) {
                return 0;
            }
            return mProperties.size();
        }
    }

    public boolean hasValidator(String validatorName) {
       synchronized(_mMetamodel) {
            _prepareForRead();
            return getValidator(validatorName) != null;
        }
    }

    public int getValidatorCount() {
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (mValidators == null) {
                return 0;
            }
            return mValidators.size();
        }
    }

    /**
     * Resolves the superclass through getSuperClass, so the call can also rewrite the stored
     * reference as a side effect. It does not call _prepareForRead itself; getSuperClass does.
     */
    public boolean hasSuperClass() {
        synchronized(_mMetamodel) {
            return getSuperClass() != null;
        }
    }

    /**
     * Index of the given handler in the ordered collection, or -1 when there are none. The
     * argument must be a valid DevelopmentObjectProxy: an invalid one raises
     * IllegalObjectException, and an object of another class fails its cast.
     */
    public int getErrorHandlerPosition(ErrorHandler object) {
        
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mErrorHandlers == null) {
                return -1;
            }
            return mErrorHandlers.indexOf(object);
        }
    }

    /**
     * Same contract as getErrorHandlerPosition for event handlers: IllegalObjectException for
     * invalid objects, -1 when the aggregation is empty, otherwise indexOf.
     */
    public int getEventHandlerPosition(EventHandler object) {
        
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mEventHandlers == null) {
                return -1;
            }
            return mEventHandlers.indexOf(object);
        }
    }

    /**
     * Position of a method, with -1 both for an empty aggregation and, through indexOf, for a
     * method that is not a child here.
     */
    public int getMethodPosition(Method object) {
        
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mMethods == null) {
                return -1;
            }
            return mMethods.indexOf(object);
        }
    }

    public int getPropertyPosition(Property object) {
        
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mProperties == null) {
                return -1;
            }
            return mProperties.indexOf(object);
        }
    }

    public int getValidatorPosition(Validator object) {
        
       synchronized(_mMetamodel) {
            _prepareForRead();
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (mValidators == null) {
                return -1;
            }
            return mValidators.indexOf(object);
        }
    }

    /**
     * Reorders one error handler within both ordered collections. The checks run under
     * _prepareForRead, and _prepareForModify is only called once the positions are known to be
     * valid, so a rejected move never makes the object writable.
     */
    public void moveErrorHandler(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            // With no handlers the call returns silently, even for out-of-range positions; the
            // range check only applies to a non-empty aggregation.
            if (mErrorHandlers == null) {
                return;
            }
            // Both positions must lie in 0..size-1. With three handlers, toPosition 3 throws
            // IndexOutOfBoundsException with the text "between 0 and 2".
            if (fromPosition < 0 || fromPosition > mErrorHandlers.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mErrorHandlers.size() - 1));
            } else if (toPosition < 0 || toPosition > mErrorHandlers.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mErrorHandlers.size() - 1));
            }

            // The moved proxy is captured before the move so the notification can name it together
            // with both positions.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mErrorHandlers.get(fromPosition);

            _prepareForModify();
            mErrorHandlers.move(fromPosition, toPosition);
            // The state collection is moved with the same indices; this only keeps the pair
            // aligned while proxy order and state order already match.
            getAppClassState().getErrorHandlersCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("ErrorHandlers", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Event handler move, with the same range rule and the same order of proxy move, state move,
     * MODIFIED and notification.
     */
    public void moveEventHandler(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mEventHandlers == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mEventHandlers.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mEventHandlers.size() - 1));
            } else if (toPosition < 0 || toPosition > mEventHandlers.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mEventHandlers.size() - 1));
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mEventHandlers.get(fromPosition);

            _prepareForModify();
            mEventHandlers.move(fromPosition, toPosition);
            getAppClassState().getEventHandlersCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("EventHandlers", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Method move; both indices are checked against the method count before anything is changed.
     */
    public void moveMethod(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mMethods == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mMethods.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mMethods.size() - 1));
            } else if (toPosition < 0 || toPosition > mMethods.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mMethods.size() - 1));
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mMethods.get(fromPosition);

            _prepareForModify();
            mMethods.move(fromPosition, toPosition);
            getAppClassState().getMethodsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Methods", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Property move, keeping the proxy and state collections at matching positions.
     */
    public void moveProperty(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mProperties == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mProperties.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mProperties.size() - 1));
            } else if (toPosition < 0 || toPosition > mProperties.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mProperties.size() - 1));
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mProperties.get(fromPosition);

            _prepareForModify();
            mProperties.move(fromPosition, toPosition);
            getAppClassState().getPropertiesCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Properties", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Validator move, raising the "Validators" moved notification when eventing is enabled.
     */
    public void moveValidator(int fromPosition, int toPosition) {
        synchronized(_mMetamodel) {
            _prepareForRead();
            if (mValidators == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > mValidators.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mValidators.size() - 1));
            } else if (toPosition < 0 || toPosition > mValidators.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mValidators.size() - 1));
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mValidators.get(fromPosition);

            _prepareForModify();
            mValidators.move(fromPosition, toPosition);
            getAppClassState().getValidatorsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("Validators", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Sets or clears the SuperClass association by storing a reference to the target, not the
     * proxy. The old proxy is resolved first so its key can be reported in the change
     * notification.
     */
    public void setSuperClass(AppClass object) {
       synchronized(_mMetamodel) {
            _prepareForModify();
            AppClassProxy lOldProxy = (AppClassProxy) getSuperClass();
            // Clearing an already empty association is a no-op. This tests the stored reference
            // rather than lOldProxy, so clearing a reference that no longer resolves still goes
            // ahead and removes it.
            if (object == null  && getAppClassState().getSuperClass() == null) {
                return;
            }
            // Setting the same object again returns early without marking the object modified.
            if (object != null && object == lOldProxy) { return; }
            AppClassProxy lNewProxy = (AppClassProxy) object;

            if (lNewProxy != null) {
                // The target must live in the same metamodel as this object; otherwise
                // IllegalObjectException is thrown before any state changes. A target that is not
                // an AppClassProxy fails the cast above.
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                getAppClassState().setSuperClass(lNewProxy._getReference());
            }
            else {
                getAppClassState().setSuperClass(null);
            }
            _setDataState(DataState.MODIFIED);

            // The notification carries the old target's key (null when there was none) and the new
            // proxy, which is null when the association is cleared.
            if (_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("SuperClass", lKey, lNewProxy);
            }
        }
    }

    /**
     * Resolves the stored SuperClass reference to a proxy, or returns null. Besides reading, it
     * keeps the stored reference in step with reality: it switches to an unresolvable reference
     * when the target has disappeared and back to a normal one when it can be found again.
     */
    public AppClass getSuperClass() {
        final String method = "getSuperClass()";
        synchronized(_mMetamodel) {
            _prepareForRead();
            AppClassProxy lResult = null;
	        if (getAppClassState().getSuperClass() != null) {
                ReferenceManager.Reference lReference = getAppClassState().getSuperClass();
                // The object is only fetched when the metamodel reports that it exists, so a
                // missing target leaves lResult null instead of raising an error.
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (AppClassProxy) _mMetamodel.getObjectFromKey(lReference);
                }
                // Target missing and reference still a normal one: it is replaced by an
                // unresolvable reference built from the same package, name, type and path, so the
                // target can still be identified later. This write happens without
                // _prepareForModify and without marking the object modified.
                if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getAppClassState().setSuperClass(unresolvableRef);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    getAppClassState().setSuperClass(lResult._getReference());
                }
            }
            return lResult;
        }
    }

    /**
     * Deletion is left entirely to the superclass; the flag deciding whether associations are
     * unset is passed through unchanged.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
     }

    /**
     * Detaches one error handler from both collections, freeing each side when it becomes empty,
     * and sends a deleted notification. A child that is not held here is ignored and the data
     * state stays unchanged. _prepareForModify, however, runs in every case.
     */
    void _removeErrorHandler(ErrorHandlerProxy child) {
        _prepareForModify();
        if ((mErrorHandlers != null) && mErrorHandlers.contains(child)) {
            mErrorHandlers.remove(child);
            if (mErrorHandlers.isEmpty()) {
                mErrorHandlers = null;
            }
            // The state is removed after the proxy, which assumes the child's _getState still
            // returns the state held in this class's collection.
            getAppClassState().getErrorHandlersCollection().remove((ErrorHandlerState) child._getState());
            if (getAppClassState().getErrorHandlersCollection().isEmpty()) {
                getAppClassState().freeErrorHandlersCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("ErrorHandlers", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Event handler removal: both collections are updated, emptied ones are released, and
     * "EventHandlers" is notified.
     */
    void _removeEventHandler(EventHandlerProxy child) {
        _prepareForModify();
        if ((mEventHandlers != null) && mEventHandlers.contains(child)) {
            mEventHandlers.remove(child);
            if (mEventHandlers.isEmpty()) {
                mEventHandlers = null;
            }
            getAppClassState().getEventHandlersCollection().remove((EventHandlerState) child._getState());
            if (getAppClassState().getEventHandlersCollection().isEmpty()) {
                getAppClassState().freeEventHandlersCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("EventHandlers", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Custom event removal, with the same rule that an emptied mEvents field goes back to null.
     */
    void _removeEvent(CustomEventProxy child) {
        _prepareForModify();
        if ((mEvents != null) && mEvents.contains(child)) {
            mEvents.remove(child);
            if (mEvents.isEmpty()) {
                mEvents = null;
            }
            getAppClassState().getEventsCollection().remove((CustomEventState) child._getState());
            if (getAppClassState().getEventsCollection().isEmpty()) {
                getAppClassState().freeEventsCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Events", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Method removal keeps the proxy and state collections in step and releases the state
     * collection once empty.
     */
    void _removeMethod(MethodProxy child) {
        _prepareForModify();
        if ((mMethods != null) && mMethods.contains(child)) {
            mMethods.remove(child);
            if (mMethods.isEmpty()) {
                mMethods = null;
            }
            getAppClassState().getMethodsCollection().remove((MethodState) child._getState());
            if (getAppClassState().getMethodsCollection().isEmpty()) {
                getAppClassState().freeMethodsCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Methods", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Property removal; nothing changes unless the child is currently in mProperties.
     */
    void _removeProperty(PropertyProxy child) {
        _prepareForModify();
        if ((mProperties != null) && mProperties.contains(child)) {
            mProperties.remove(child);
            if (mProperties.isEmpty()) {
                mProperties = null;
            }
            getAppClassState().getPropertiesCollection().remove((PropertyState) child._getState());
            if (getAppClassState().getPropertiesCollection().isEmpty()) {
                getAppClassState().freePropertiesCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Properties", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Validator removal, notifying "Validators" and marking the object MODIFIED only when
     * something was actually removed.
     */
    void _removeValidator(ValidatorProxy child) {
        _prepareForModify();
        if ((mValidators != null) && mValidators.contains(child)) {
            mValidators.remove(child);
            if (mValidators.isEmpty()) {
                mValidators = null;
            }
            getAppClassState().getValidatorsCollection().remove((ValidatorState) child._getState());
            if (getAppClassState().getValidatorsCollection().isEmpty()) {
                getAppClassState().freeValidatorsCollection();
            }	    
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Validators", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    
    }

    /**
     * Deep equality against another AppClassProxy. It checks the superclass result, then this
     * class's state, then the children if the compare service includes them, and then the
     * SuperClass association if it includes associations. Any difference returns false at once.
     * The object argument must be an AppClassProxy, or the cast fails.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        AppClassProxy lProxy = (AppClassProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        boolean lResult = true;
        if (compareService.getIncludeChildren()) {
            // A null collection on one side and a non-null one on the other counts as different.
            // Since an emptied collection is reset to null, this also treats "no children" against
            // "some children" as unequal.
            if ((mErrorHandlers == null && lProxy.mErrorHandlers != null) || (mErrorHandlers != null && lProxy.mErrorHandlers == null)) {
                return false;
            }
            if (mErrorHandlers != null && lProxy.mErrorHandlers != null) {
                if (mErrorHandlers.size() != lProxy.mErrorHandlers.size()) {
                    return false;
                }
                // Ordered aggregations are compared position by position, so the same handlers in
                // a different order make the objects unequal. Children are compared with
                // isRootObject false.
                for(int i=0; i<mErrorHandlers.size(); i++){
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mErrorHandlers.get(i);		
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mErrorHandlers.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }			
                }
           }
            if ((mEventHandlers == null && lProxy.mEventHandlers != null) || (mEventHandlers != null && lProxy.mEventHandlers == null)) {
                return false;
            }
            if (mEventHandlers != null && lProxy.mEventHandlers != null) {
                if (mEventHandlers.size() != lProxy.mEventHandlers.size()) {
                    return false;
                }
                for(int i=0; i<mEventHandlers.size(); i++){
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mEventHandlers.get(i);		
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mEventHandlers.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }			
                }
           }
            if ((mEvents == null && lProxy.mEvents != null) || (mEvents != null && lProxy.mEvents == null)) {
                return false;
            }
            if (mEvents != null && lProxy.mEvents != null) {
                if (mEvents.size() != lProxy.mEvents.size()) {
                    return false;
                }
                // Events are unordered, so each event here is matched by name in the other
                // object's collection instead of by index. Together with the size check, this
                // makes the two sets of names equal.
                Iterator it = mEvents.iterator();
                while (it.hasNext()) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mEvents.get(lFirstProxy.getName());
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }
                }
            }
            if ((mMethods == null && lProxy.mMethods != null) || (mMethods != null && lProxy.mMethods == null)) {
                return false;
            }
            if (mMethods != null && lProxy.mMethods != null) {
                if (mMethods.size() != lProxy.mMethods.size()) {
                    return false;
                }
                for(int i=0; i<mMethods.size(); i++){
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mMethods.get(i);		
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mMethods.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }			
                }
           }
            if ((mProperties == null && lProxy.mProperties != null) || (mProperties != null && lProxy.mProperties == null)) {
                return false;
            }
            if (mProperties != null && lProxy.mProperties != null) {
                if (mProperties.size() != lProxy.mProperties.size()) {
                    return false;
                }
                for(int i=0; i<mProperties.size(); i++){
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mProperties.get(i);		
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mProperties.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }			
                }
           }
            if ((mValidators == null && lProxy.mValidators != null) || (mValidators != null && lProxy.mValidators == null)) {
                return false;
            }
            if (mValidators != null && lProxy.mValidators != null) {
                if (mValidators.size() != lProxy.mValidators.size()) {
                    return false;
                }
                for(int i=0; i<mValidators.size(); i++){
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mValidators.get(i);		
                    if (lAggregatedProxy == null || !((DevelopmentObjectProxy) mValidators.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
                        return false;
                    }			
                }
           }
        }

        if (compareService.getIncludeAssociations()) {
            DevelopmentObjectProxy object1, object2;

            // Within one metamodel the superclass targets must be the very same object, unless
            // both are inner objects of the compared trees. In that case the compare service
            // decides whether they correspond.
            if (this.getMetamodel() == lProxy.getMetamodel()){
                object1 = (DevelopmentObjectProxy) getSuperClass();
                object2 = (DevelopmentObjectProxy) lProxy.getSuperClass();
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                }
                else if (object1 != object2) {
                    return false;
                }
            }
            else {
                // Across metamodels, identity is meaningless, so targets are compared by key. Both
                // null counts as equal, and exactly one null counts as different.
                object1 = (DevelopmentObjectProxy) getSuperClass();
                object2 = (DevelopmentObjectProxy) lProxy.getSuperClass();
                if (object1 != null || object2 != null) {
                    if ((object1 == null) ^ (object2 == null)) {
                        return false;
                    }
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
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

        // lResult is never changed after its initialisation, so reaching this point means every
        // enabled check passed.
        return lResult;
    }

    /**
     * Records differences instead of answering yes or no. The compare service is asked for a delta
     * per aggregation, passing both collections as they are (null included), and for the
     * SuperClass association. For that association it gets both the resolved proxies and the raw
     * stored references.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        AppClassProxy lProxy = (AppClassProxy) object;

        super._compareTo(object, compareService, isRootObject);
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "ErrorHandlers", mErrorHandlers, lProxy.mErrorHandlers);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "EventHandlers", mEventHandlers, lProxy.mEventHandlers);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Events", mEvents, lProxy.mEvents);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Methods", mMethods, lProxy.mMethods);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Properties", mProperties, lProxy.mProperties);
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Validators", mValidators, lProxy.mValidators);
        }

        if (compareService.getIncludeAssociations()) {
            compareService.computeDeltaForSingleAssociation(this, "SuperClass", (DevelopmentObjectProxy) getSuperClass(), (DevelopmentObjectProxy) lProxy.getSuperClass(), getAppClassState().getSuperClass(), lProxy.getAppClassState().getSuperClass());
        }
    }


    /**
     * Sorts the error handler proxies with the comparator, then rebuilds the state collection in
     * the same order. States are looked up by name in a temporary map, so the proxy and state
     * collections must hold the same set of names. For example, proxies [B, A, C] sorted by name
     * become [A, B, C]; the states are mapped by name, the state collection is cleared and
     * refilled as A, B, C.
     */
    public void sortErrorHandlers(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mErrorHandlers == null) {
                return;
            }
            // Proxies are sorted first because the new state order is read from them afterwards.
            mErrorHandlers.sort(comparator);

            OrderedStateCollection osc = getAppClassState().getErrorHandlersCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            // The state collection is emptied only after all its states are safely in the map;
            // clearing first would lose them.
            osc.clear();
            it = mErrorHandlers.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Event handler sort, rebuilding the state collection from the sorted proxies by name just as
     * sortErrorHandlers does.
     */
    public void sortEventHandlers(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mEventHandlers == null) {
                return;
            }
            mEventHandlers.sort(comparator);

            OrderedStateCollection osc = getAppClassState().getEventHandlersCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            it = mEventHandlers.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Method sort; the state order is derived from the sorted proxy order through a name-keyed
     * map.
     */
    public void sortMethods(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mMethods == null) {
                return;
            }
            mMethods.sort(comparator);

            OrderedStateCollection osc = getAppClassState().getMethodsCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            it = mMethods.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Property sort; after it, both ordered collections list the properties in comparator order.
     */
    public void sortProperties(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mProperties == null) {
                return;
            }
            mProperties.sort(comparator);

            OrderedStateCollection osc = getAppClassState().getPropertiesCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            it = mProperties.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Validator sort; after it, both collections list the validators in comparator order and the
     * object is marked MODIFIED.
     */
    public void sortValidators(Comparator comparator) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            if (mValidators == null) {
                return;
            }
            mValidators.sort(comparator);

            OrderedStateCollection osc = getAppClassState().getValidatorsCollection();
            HashMap map = new HashMap();
            Iterator it = osc.iterator();
            while (it.hasNext()) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            it = mValidators.iterator();
            while (it.hasNext()) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add((DevelopmentObjectState) map.get(proxy.getName()));
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Typed view of the shared _mState. Every state access in this class goes through it, so
     * _mState must hold an AppClassState.
     */
    private AppClassState getAppClassState() {
       return (AppClassState) _mState;
    }

    public MetaClass getMetaClass(){
        return _getMetaClass();
    }

    /**
     * Static access to the shared meta class; the first call triggers MetaClassHolder's static
     * initialiser and therefore builds the meta class.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    /**
     * Fixed class name used for this level of the hierarchy, the same text that starts _toString
     * output.
     */
    public String _getClassName() {
        return "AppClass";
    }

    /**
     * Adds no checks of its own; it only collects the superclass's validation results under the
     * metamodel lock.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
       synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Multi-line debug text: the class name, data state and key, then codeBody, name and
     * visibility, one per line with the platform line separator. The getters it calls run
     * _prepareForRead, so building the text reads through the normal access path.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // base attributes
        lText.append("AppClass" + "[" + _getDataState() + "]" + ":" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // own attributes
        lText.append(" ->" + "codeBody" + ": " + getCodeBody() + System.getProperty("line.separator"));
        lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
        lText.append(" ->" + "visibility" + ": " + getVisibility() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
