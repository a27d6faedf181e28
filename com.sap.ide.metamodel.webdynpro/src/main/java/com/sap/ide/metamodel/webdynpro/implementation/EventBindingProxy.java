/*
 * Implements the proxy side of an event binding, which owns zero or more parameter mapping
 * children. The proxy's mParameterMappings collection of ParameterMappingProxy objects is kept in
 * step with the parameter mapping collection in the EventBindingState. Mutating paths (create,
 * paste, add, remove, rename, state injection) call _prepareForModify first, update both
 * collections, send notifications only when the root has eventing enabled, and finish by marking
 * the object MODIFIED. Public readers lock _mMetamodel and call _prepareForRead. Both collections
 * are created on demand and set back to null once emptied, so null means no mappings.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.event.EventBinding;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

abstract class EventBindingProxy extends CommonDevelopmentObjectProxy implements EventBinding {
    // Logging
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.EventBindingProxy");

    /**
     * Holds the metaclass description. Java runs the static initializer when _getMetaClass first
     * reads metaClass. The description has no properties and no associations, one outgoing
     * "ParameterMappings" aggregation, and the two listed subclass names.
     */
    private static class MetaClassHolder {
        /**
         * Stays null until the static block below has built the WebDynproMetaClass.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            /*
             * Create properties
             */
            String[][] lProperties = new String[][] {
            };

            /*
             * Create overridden default value properties to be written in model
             */
            String[][] lOverriddenDefaultValues = new String[][] {
            };

            /*
             * Create outgoing aggregations
             */
            String[][] lOutgoingAggregations = new String[][] {
                    { "ParameterMappings", "ParameterMapping", "multiple", "ParameterMapping", "false", "EventBinding", "normal", "EventBinding" }       
                                                              };

            /*
             * Create incoming aggregations
             */
            String[][] lIncomingAggregations = new String[][] {
            };

            /*
             * Create outgoing associations
             */
            String[][] lAssociations = new String[][] {
            };

            /*
             * Create incoming associations
             */
            String[][] lIncomingAssociations = new String[][] {
            };

            /*
             * Create list of subclasses
             */
            String[] lSubClasses = new String[]{"NavigationTargetReference", "UIElementEventBinding"};

            /*
             * Create the concrete metaclass
             */
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.event.EventBinding", "CommonDevelopmentObject",
                    lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "" , "");
        }
    }

    /**
     * Created on demand by getParameterMappingsCollection and reset to null when the last mapping
     * is removed or when injected state has none, so every reader must treat null as an empty
     * list.
     */
    private AggregationCollectionImpl mParameterMappings = null;

    /**
     * Method getRelationCollection.
     * 
     * @param relation
     */
    public MetamodelCollection getRelationCollection( Relation relation) {
        // The base class answers the relations it knows, and a non-null result from it is returned
        // unchanged.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        else {
            MetamodelCollection lStateCollection = null;

            // Only the "ParameterMappings" relation is answered here, with a clone of the
            // aggregation. Any other relation, no mappings, or a failed clone all fall through to
            // return null.
            if (relation.getName().equals("ParameterMappings")) {
                if (mParameterMappings != null) {
                    try {
                        return (MetamodelCollection)(mParameterMappings.clone());
                    }
                    catch (CloneNotSupportedException ex) {
                    }

                }
            }

            return lProxyCollection;
        }

    }

    /**
     * Method _getAllChildren.
     * 
     * @param includeMDOs
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // The base class's children come first, followed by the mapping proxies. includeMDOs is
        // passed only to the base call.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        // Add parameter mappings to result vector

        if (mParameterMappings != null) {
            lResult.addAll(mParameterMappings);
        }

        return lResult;
    }

    /**
     * Method _getAggregatedViaRole.
     * 
     * @param child
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child) {
        // Check direct children from the base class

        String lRole = super._getAggregatedViaRole(child);

        // An empty string is how the base class reports that the child is not one of its own.
        if (!lRole.equals("")) {
            // We found the base class as parent; otherwise we proceed with trying to find the parent

            return lRole;
        }

        // Is aggregated as a ParameterMapping-child?

        if (mParameterMappings != null) {
            // The role string is the singular "ParameterMapping", the same value that
            // _addChildObject and _removeChildObject test. It is not the aggregation name
            // "ParameterMappings".
            if (mParameterMappings.contains(child)) {
                return "ParameterMapping";
            }

        }

        // Returning an empty string tells the caller that this object does not aggregate the
        // child.
        return "";
    }

    /**
     * Method _injectState.
     * 
     * @param parentPath
     * @param state
     */
    protected void _injectState( String parentPath,  DevelopmentObjectState state) {
        // The base class injects its part first. The code below then reads the mapping states
        // through getEventBindingState().
        super._injectState(parentPath, state);

        MetamodelCollection stateCollection = null;

        // Parameter mappings
        // Clone the existing parameter mappings aggregation collection

        AggregationCollectionImpl lPreviousParameterMappings = null;

        // Snapshots the current children. Each proxy that is reused below is taken out of this
        // snapshot, so only proxies with no matching state are left for the deletion pass at the
        // end.
        if (mParameterMappings != null) {
            try {
                lPreviousParameterMappings = (AggregationCollectionImpl)(mParameterMappings.clone());
            }
            catch (CloneNotSupportedException ex) {
            }

        }

        // On the state, hasParameterMapping is true only while its mapping collection exists, not
        // when a mapping of a given name exists.
        if (getEventBindingState().hasParameterMapping()) {
            // Set up the new construction aggregation

            try {
                // Iterates over a clone of the state's collection rather than the collection
                // itself.
                stateCollection = (MetamodelCollection)(getEventBindingState().getParameterMappingsCollection().clone());
            }
            catch (CloneNotSupportedException ex) {
            }

            Iterator it = stateCollection.iterator();

            while (it.hasNext()) {
                ParameterMappingState lState = (ParameterMappingState)(it.next());
                ParameterMappingProxy lProxy = null;

                if (mParameterMappings != null) {
                    // An existing proxy is reused when one is found under the state's lower-cased
                    // name through getWithExactCase. This keeps the same proxy object for a
                    // mapping that is still present.
                    lProxy = (ParameterMappingProxy)(mParameterMappings.getWithExactCase(lState.getNameToLower()));
                }

                if (lProxy == null) {
                    // No matching proxy, so a new one is created and added.
                    // getParameterMappingsCollection creates the aggregation if it is null.
                    lProxy = new ParameterMappingProxy(_mRoot, lState.getName(), this);
                    getParameterMappingsCollection().add(lProxy);
                }
                else {
                    // Removing the reused proxy from the snapshot keeps it out of the deletion
                    // loop below.
                    lPreviousParameterMappings.remove(lProxy);
                }

                // Example: parentPath "V/E" and mapping "m1" give "V/E/ParameterMapping:m1". A
                // null parentPath gives just "ParameterMapping:m1".
                String childPath = parentPath != null
                    ? parentPath + "/ParameterMapping:" + lState.getName() : "ParameterMapping:" + lState.getName();
                // The proxy is cached under its path before its own state is injected, and the
                // same path is passed down so its children build on it.
                _getMDO().cachePut(childPath, lProxy);

                lProxy._injectState(childPath, lState);
            }

        }
        else {
            // The injected state has no mappings, so the aggregation is dropped. The snapshot
            // still holds the old proxies, and they are deleted below.
            mParameterMappings = null;
        }

        // Previous child proxies that have no counterpart in the injected state are deleted

        if (lPreviousParameterMappings != null) {
            Iterator it = lPreviousParameterMappings.iterator();

            while (it.hasNext()) {
                // Every proxy left here had no state under its name in the injected data.
                ParameterMappingProxy proxy = (ParameterMappingProxy)(it.next());

                // HOLLOW proxies are already considered deleted

                if (proxy._getDataState() != DataState.HOLLOW) {
                    // Only proxies not already HOLLOW are deleted through _deleteInternal.
                    proxy._deleteInternal();
                }

            }

        }

    }

    /**
     * Method _injectStateFromClipboard.
     *
     * @param state
     * @param objectStates
     * @param languageStates
     * @param sourcePathIdentifier
     * @throws com.sap.ide.metamodel.general.exception.CreateException
     */
    protected void _injectStateFromClipboard( DevelopmentObjectState state,  HashMap objectStates,  HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // The base class restores its own data from the clipboard state first.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;

        // Add parameter mappings

        if (getEventBindingState().hasParameterMapping()) {
            // Unlike _injectState, no existing proxy is looked up. Each mapping state in the
            // pasted state gets a fresh proxy.
            Iterator it = getEventBindingState().getParameterMappingsCollection().iterator();

            while (it.hasNext()) {
                ParameterMappingState lState = (ParameterMappingState)(it.next());
                ParameterMappingProxy lProxy = new ParameterMappingProxy(_mRoot, lState.getName(), this);
                getParameterMappingsCollection().add(lProxy);
                // Each child receives the same object and language state maps, so its own
                // aggregated data is restored recursively.
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }

        }

    }

    /**
     * Method _clipboardPaste.
     * 
     * @param aggregation
     * @param targetAggregations
     * @param objectStatesOrdered
     * @param objectStates
     * @param languageStates
     * @param sourcePathIdentifier
     * 
     * @throws CreateException
     */
    public ArrayList _clipboardPaste( AggregationImpl aggregation,  HashMap targetAggregations,  ArrayList objectStatesOrdered,
             HashMap objectStates,  HashMap languageStates,  final SourcePathIdentifier sourcePathIdentifier)
             throws CreateException {
        // A failure to make this object modifiable reaches the caller as a CreateException.
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            // The original exception is kept as the cause.
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // Aggregations not owned by this class are handled by the base class

        if (aggregation != null) {
            // With a non-null aggregation that this metaclass does not declare, the whole paste
            // goes to the base class. With a null aggregation, mappings are taken here first and
            // the rest is forwarded afterwards.
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                        sourcePathIdentifier);
            }

        }

        // Add data aggregated by EventBinding

        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();

        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState)(it.next());

            // Requires an exact class match, so states of any subclass of ParameterMappingState
            // are left for the base class.
            if (lState.getClass() == ParameterMappingState.class) {
                // A mapping that already exists under the same name stops the paste with a
                // CreateException. The message states that the check ignores case.
                if (hasParameterMapping(lState.getName())) {
                    String lMessage = "ParameterMapping \"" + lState.getName() + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }

                    throw new CreateException(exceptionMessage(lMessage));
                }

                // The proxy and the pasted state object itself are both added, keeping the proxy
                // aggregation and the EventBindingState collection in step before the child's data
                // is injected.
                ParameterMappingProxy lProxy = new ParameterMappingProxy(_mRoot, lState.getName(), this);
                getParameterMappingsCollection().add(lProxy);
                getEventBindingState().getParameterMappingsCollection().add((ParameterMappingState)lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {

                    /*
                     * Delete the new, not yet persisted proxy so that it does not remain in an inconsistent state.
                     */
                    lProxy._deleteInternal();

                    // The original CreateException is rethrown after the new proxy has been
                    // deleted.
                    throw ex;
                }

                // Removing the consumed state from objectStatesOrdered means the base class only
                // sees states this class did not handle. It also lets the call to the base class
                // be skipped when nothing is left.
                it.remove();

                // Two notifications are sent: the parent's sub-object event first, then the
                // child's own creation event.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ParameterMappings", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
            }

        }

        // The data state changes only when at least one mapping was pasted.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // Forward the remaining data objects to the base class

        if (!objectStatesOrdered.isEmpty()) {
            // The base class receives the reduced list, and its created objects are appended after
            // the mappings.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
                    sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * Method _childObjectRefactored to be called on this object when a child object has been refactored. Can be used to
     * update relationships to the renamed object.
     * 
     * @param oldAggregationKey Aggregation key of the child
     * @param childObject The renamed child object
     */
    public void _childObjectRefactored( String oldAggregationKey,  DevelopmentObjectProxy childObject) {
        // Runs after the base class has handled the rename.
        super._childObjectRefactored(oldAggregationKey, childObject);

        // Check if refactored child object is of type ParameterMapping

        if (mParameterMappings != null && mParameterMappings.contains(childObject)) {
            // Re-keys the renamed child in both the proxy aggregation and the state collection so
            // that lookups by name find it under its new name.
            _prepareForModify();
            mParameterMappings.updateKey(childObject);

            getEventBindingState().getParameterMappingsCollection().updateKey(childObject._getState());

            // Only a rename of one of this object's parameter mappings marks it modified here.
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Method _removeChildObject.
     * 
     * @param object
     * @param roleName
     */
    public void _removeChildObject( DevelopmentObjectProxy object,  String roleName) {
        // Made modifiable before the base class removes anything.
        _prepareForModify();
        super._removeChildObject(object, roleName);

        // Only the "ParameterMapping" role touches this class's collections. Other roles are left
        // to the base class.
        if (roleName.equals("ParameterMapping")) {

            // Remove object from construction aggregation
            if (mParameterMappings != null) {
                // Emptying the aggregation resets it to null, keeping the rule that null means no
                // mappings.
                mParameterMappings.remove(object);

                if (mParameterMappings.isEmpty()) {
                    mParameterMappings = null;
                }

            }

            // Remove object from outgoing construction state collection
            getEventBindingState().getParameterMappingsCollection().remove((ParameterMappingState)object._getState());

            // Freeing the emptied state collection makes the state's hasParameterMapping return
            // false again.
            if (getEventBindingState().getParameterMappingsCollection().isEmpty()) {
                getEventBindingState().freeParameterMappingsCollection();
            }

        }

        // Set for every role, including roles handled only by the base class.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Method _addChildObject.
     * 
     * @param object
     * @param roleName
     */
    public void _addChildObject( DevelopmentObjectProxy object,  String roleName) {
        // Made modifiable before the base class adds anything.
        _prepareForModify();
        super._addChildObject(object, roleName);

        // The child proxy and its state are added to the two collections together so they stay in
        // step.
        if (roleName.equals("ParameterMapping")) {

            // Add object to construction aggregation
            getParameterMappingsCollection().add(object);

            // Add object to outgoing construction state collection
            getEventBindingState().getParameterMappingsCollection().add((ParameterMappingState)object._getState());
        }

        // Set for every role, as in _removeChildObject.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Method createParameterMapping.
     * 
     * @param parameterMappingName
     */
    public ParameterMapping createParameterMapping( String parameterMappingName) throws CreateException {
        // Used only as the logging location label.
        String method = "createParameterMapping()";

        // Holds the metamodel lock for the name checks, the insert and the notifications, so
        // concurrent creators are serialized.
        synchronized (_mMetamodel) {
            try {
                // A DataStateException thrown while preparing is caught below and rethrown as a
                // CreateException.
                _prepareForModify();

                try {
                    // Rejects an empty name or one with illegal characters, keeping the naming
                    // exception as the cause.
                    sNamingService.checkDevelopmentObjectName(parameterMappingName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "ParameterMapping name \"" + parameterMappingName
                        + "\" is empty or contains illegal characters";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage, ex);
                }

                // Duplicate names are rejected before anything is created.
                if (hasParameterMapping(parameterMappingName)) {
                    String lMessage = "ParameterMapping \"" + parameterMappingName + "\" already exists (ignoring case)";

                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }

                    throw new CreateException(lMessage);
                }

                // The new mapping gets a fresh state from _createState, and that state is added to
                // the EventBindingState collection.
                ParameterMappingProxy lProxy = new ParameterMappingProxy(_mRoot, parameterMappingName, this);
                getParameterMappingsCollection().add(lProxy);
                getEventBindingState().getParameterMappingsCollection().add((ParameterMappingState)lProxy._createState());

                // Listeners are told about the new mapping only when eventing is enabled on the
                // root.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ParameterMappings", lProxy);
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
     * Method getParameterMapping.
     * 
     * @param parameterMappingName
     */
    public ParameterMapping getParameterMapping(String parameterMappingName) {
        // Reads are done under the same lock that writers hold.
        synchronized (_mMetamodel) {
            _prepareForRead(); // make sure this proxy is readable

            if (mParameterMappings == null) {
                // No aggregation means no mappings, so the result is null.
                return null;
            }

            // Looks up the mapping by name in the aggregation. Returns null when none is found.
            return (ParameterMapping)(mParameterMappings.get(parameterMappingName));
        }
    }

    /**
     * Method getParameterMappings.
     */
    public ParameterMapping[] getParameterMappings() {
        synchronized (_mMetamodel) {
            _prepareForRead(); // make sure this proxy is readable

            if (mParameterMappings == null) {
                // Callers always get an array and never null, even with no mappings.
                return new ParameterMapping[0];
            }

            return (ParameterMapping[])(mParameterMappings.toArray(new ParameterMapping[0]));
        }
    }

    /**
     * Method getParameterMappingsCollection.
     */
    MetamodelCollection getParameterMappingsCollection() {
        // Creating the collection on first use is what lets the add paths above work on an object
        // that had no mappings.
        if (mParameterMappings == null) {
            // The collection is tied to this owner and to the "ParameterMappings" aggregation
            // name.
            mParameterMappings = new AggregationCollectionImpl(this, "ParameterMappings");
        }

        return mParameterMappings;
    }

    /**
     * Method hasParameterMapping.
     * 
     * @param parameterMappingName
     */
    public boolean hasParameterMapping( String parameterMappingName) {
        // Make sure this proxy is readable

        synchronized (_mMetamodel) {
            // getParameterMapping locks the same monitor again. Java monitors are reentrant, so
            // this does not block.
            _prepareForRead();

            return getParameterMapping(parameterMappingName) != null;
        }
    }

    /**
     * Method getParameterMappingCount.
     */
    public int getParameterMappingCount() {
        synchronized (_mMetamodel) {
            _prepareForRead(); // make sure this proxy is readable

            // A null aggregation counts as zero mappings.
            if (mParameterMappings == null) {
                return 0;
            }

            return mParameterMappings.size();
        }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Adds nothing to the base deletion.
        super._delete(unsetAssociations);
    }

    /**
     * Method _removeParameterMapping.
     * 
     * @param child
     */
    void _removeParameterMapping( ParameterMappingProxy child) {
        // Made modifiable before any check, even when nothing ends up being removed.
        _prepareForModify();

        if (mParameterMappings == null) {
            return;
        }

        // Only a contained parameter mapping is removed

        if (!mParameterMappings.contains(child)) {
            // A child that is not in this aggregation is ignored silently: no state change and no
            // event.
            return;
        }

        // Remove object from construction aggregation
        mParameterMappings.remove(child);

        if (mParameterMappings.isEmpty()) {
            // Resetting to null keeps the rule that null means no mappings.
            mParameterMappings = null;
        }

        // Remove object from outgoing construction state collection
        getEventBindingState().getParameterMappingsCollection().remove((ParameterMappingState)child._getState());

        if (getEventBindingState().getParameterMappingsCollection().isEmpty()) {
            // Freeing the emptied state collection makes the state report no mappings.
            getEventBindingState().freeParameterMappingsCollection();
        }

        if (_mRoot.isEventingEnabled()) {
            // Only a sub-object deleted event is sent here. No event is sent for the child itself.
            _notifySubObjectDeleted("ParameterMappings", child);
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Method _isEqualTo.
     * 
     * @param object
     * @param compareService
     * @param isRootObject
     */
    public boolean _isEqualTo( DevelopmentObject object,  CompareService compareService, boolean isRootObject) {

        // Compare properties and associations

        if (!super._isEqualTo(object, compareService, isRootObject)) {
            // Properties and associations are checked by the base class first.
            return false;
        }

        // Throws ClassCastException if the object is not an EventBindingProxy.
        EventBindingProxy lProxy = (EventBindingProxy)object;

        // Compare EventBinding state

        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            // The EventBinding states must match before any children are looked at.
            return false;
        }

        // Compare children if there are any and they should be compared

        if (compareService.getIncludeChildren()) {

            // Check if both sides have or don't have ParameterMapping
            if ((mParameterMappings == null && lProxy.mParameterMappings != null)
                    || (mParameterMappings != null && lProxy.mParameterMappings == null)) {
                // A missing aggregation on one side only means the two are unequal.
                return false;
            }

            // If both sides have ParameterMapping compare their lists

            if (mParameterMappings != null && lProxy.mParameterMappings != null) {

                // Compare mParameterMappings size

                if (mParameterMappings.size() != lProxy.mParameterMappings.size()) {
                    // Different mapping counts mean the two are unequal, without comparing each
                    // child.
                    return false;
                }

                // Compare ParameterMapping data objects aggregated by EventBinding

                Iterator it = mParameterMappings.iterator();

                while (it.hasNext()) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)(it.next());
                    // Children are paired by name. Example: {a, b} against {a, c} have equal
                    // sizes, but looking up "b" on the other side returns null, so the result is
                    // false.
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)(lProxy.mParameterMappings.get(lFirstProxy
                            .getName()));

                    // Children are compared with isRootObject set to false.
                    if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                        return false;
                    }

                }

            }

        }

        // Reached only when every check above passed, or when children are excluded from the
        // comparison.
        return true;
    }

    /**
     * Method _compareTo.
     * 
     * @param object
     * @param compareService
     * @param isRootObject
     */
    public void _compareTo( DevelopmentObjectProxy object,  CompareService compareService, boolean isRootObject) {
        // Compare properties and associations

        EventBindingProxy lProxy = (EventBindingProxy)object;
        // The base class records deltas for properties and associations first.
        super._compareTo(object, compareService, isRootObject);

        // Compare children if this should be done

        if (compareService.getIncludeChildren()) {
            // Compare construction aggregation

            compareService.computeDeltaForMultipleNonMDOAggregation(this, "ParameterMappings", mParameterMappings,
                    lProxy.mParameterMappings);
        }

    }

    /**
     * Method getEventBindingState.
     * 
     * @throws ClassCastException
     */
    private EventBindingState getEventBindingState() {
        // Throws ClassCastException if _mState is not an EventBindingState.
        return (EventBindingState)_mState;
    }

    /**
     * Method getMetaClass.
     */
    public MetaClass getMetaClass() {
        // Returns the same static metaclass for every instance.
        return _getMetaClass();
    }

    /**
     * Method _getMetaClass.
     */
    public static MetaClassImpl _getMetaClass() {
        // The first call here triggers MetaClassHolder's static initializer.
        return MetaClassHolder.metaClass;
    }

    /**
     * Method _getClassName.
     */
    public String _getClassName() {
        // Returns the fixed name "EventBinding", not the concrete subclass name.
        return "EventBinding";
    }

    /**
     * Method _validate.
     */
    public Vector _validate() {
        // Only the base class's validation results are collected, under the metamodel lock.
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Method _toString.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // The first line gives the data state and key. The second line gives the name. Each line
        // ends with the platform line separator.
        lText.append("EventBinding[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        return lText.toString();
    }

}
