/*
 * Implements the proxy side of an event link. It exposes the eventName and targetEventName
 * properties and the multiple-valued Mappings aggregation, while the values themselves live in an
 * EventLinkState reached through _mState. Public accessors lock on the shared _mMetamodel object
 * and call _prepareForRead or _prepareForModify before they touch state. Mutators then mark the
 * data state MODIFIED and, when eventing is enabled on the root, send change notifications.
 * Mapping children are held twice, as MappingProxy objects in mMappings and as MappingState
 * objects in the state's collection, and the create, paste, add and remove paths update both.
 * State injection, clipboard paste, refactoring and compare hooks extend the superclass versions
 * by handling Mappings before or after they delegate.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.EventLink;
import com.sap.ide.metamodel.composition.composition.Mapping;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract; its meta class names DataLink and NavigationLink as the concrete subclasses.
 */
abstract class EventLinkProxy extends LinkProxy implements EventLink
{
    /**
     * Logging location; every error path checks beError on it before writing through
     * sCategoryMisc.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.EventLinkProxy");

    /**
     * Holder idiom: the JVM runs the static initializer once, when _getMetaClass first touches
     * this class, so the meta class is built lazily and only once.
     */
    private static class MetaClassHolder
    {
        static CompositionMetaClass metaClass = null;
        static {

            // Descriptor rows for the two string properties, passed unchanged to
            // CompositionMetaClass, which defines the meaning of each column.
            String[][] lProperties = new String[][]{
                { "eventName", "String", "String", "", "255", "false" }
                , { "targetEventName", "String", "String", "", "255", "false" }
            };
            String[][] lOverriddenDefaultValues = new String[][]{
            };
            // The only outgoing aggregation; its name Mappings is the relation name matched in
            // getRelationCollection, addData and the compare hooks.
            String[][] lOutgoingAggregations = new String[][]{
                { "Mappings", "Mapping", "multiple", "Mapping", "false", "", "normal", "" }
            };
            String[][] lIncomingAggregations = new String[][]{
            };
            String[][] lAssociations = new String[][]{
            };
            String[][] lIncomingAssociations = new String[][]{
            };
            String[] lSubClasses = new String[]{
                "DataLink", "NavigationLink"
            };

            // Registered under the EventLink interface name with Link as its parent; the empty
            // arrays declare no overridden defaults, incoming aggregations or associations.
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.EventLink", "Link",
                                                 lSubClasses, true, false, lProperties,
                                                 lOverriddenDefaultValues, lOutgoingAggregations,
                                                 lIncomingAggregations, lAssociations,
                                                 lIncomingAssociations, "", "");
        }
    }

    /**
     * Proxy-side mapping children, created on first need by getMappingsCollection and reset to
     * null when the last one is removed, so readers check for null before use.
     */
    private AggregationCollectionImpl mMappings = null;



    /**
     * Superclass relations take priority. For Mappings a clone is returned, so callers cannot
     * change the live collection, and null comes back when there are no mappings or cloning fails.
     * Any other relation unknown to the superclass also gives null.
     */
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null)
        {
            return lProxyCollection;
        }
        
        MetamodelCollection lStateCollection = null;
        
        if (relation.getName().equals("Mappings")) {
            if (mMappings != null) {
                try {
                    return (MetamodelCollection) mMappings.clone();
                } catch (CloneNotSupportedException ex) {}
            }
            return lProxyCollection;
        }

        return lProxyCollection;
    }

    /**
     * Mapping proxies are appended after the superclass children; includeMDOs is only passed on,
     * and mappings are added whatever its value.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mMappings != null) {
            lResult.addAll(mMappings);
        }

        return lResult;
    }

    /**
     * The superclass signals "not mine" with an empty string; only then is the child looked up
     * among the mappings, giving the role Mapping.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        String lRole = super._getAggregatedViaRole(child);

        if (!lRole.equals("")) {
            return lRole;
        }

        if (mMappings != null && mMappings.contains(child)) {
            return "Mapping";
        }

        return "";
    }

    /**
     * Rebuilds the mapping proxies from the mapping states after the superclass has injected its
     * own state. Existing proxies are matched by name and reused, missing ones are created, and
     * each is cached under its child path before its state is injected recursively. Proxies that
     * existed before but no longer have a state are deleted unless hollow.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        super._injectState(parentPath, state);

        // inject substates of this type (Mappings)
        MetamodelCollection stateCollection = null;

        // Snapshot of the current proxies; every proxy matched in the loop is removed from it, so
        // whatever remains afterwards has lost its state.
        AggregationCollectionImpl lPreviousMappings = null;
        if (mMappings != null) {
            try {
                lPreviousMappings = (AggregationCollectionImpl) mMappings.clone();
            } catch (CloneNotSupportedException ex) {}
        }

        if (getEventLinkState().hasMapping()) {

            try {
                // The loop walks a clone, so the state collection itself is not iterated while
                // proxies are created and injected.
                stateCollection = (MetamodelCollection) getEventLinkState().getMappingsCollection().clone();
            } catch (CloneNotSupportedException ex) {}

            for (Iterator it = stateCollection.iterator(); it.hasNext(); ) {

                MappingState lState = (MappingState) it.next();

                MappingProxy lProxy = null;

                if (mMappings != null) {
                    // The lookup key is the lower-cased state name, compared with exact case.
                    lProxy = (MappingProxy) mMappings.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    lProxy = new MappingProxy(_mRoot, lState.getName(), this);
                    getMappingsCollection().add(lProxy);
                }
                else {
                    lPreviousMappings.remove(lProxy);
                }

                String childPath;
                if (parentPath != null) {
                  // For parentPath "P" and mapping name "m1" this gives "P/Mapping:m1"; with a
                  // null parent it is just "Mapping:m1".
                  childPath = parentPath + "/Mapping:" + lState.getName();
                } else {
                  childPath = "Mapping:" + lState.getName();
                }
                // Cached before recursing, and the same path is passed down as the parent path for
                // the mapping's own children.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        }
        else {
            // No mapping state at all: the collection is dropped, and the snapshot taken above
            // still lets the old proxies be deleted below.
            mMappings = null;
        }

        if (lPreviousMappings != null) {
            for (Iterator it = lPreviousMappings.iterator(); it.hasNext(); ) {
                MappingProxy proxy = (MappingProxy) it.next();
                // Hollow proxies are left untouched; every other leftover proxy is deleted through
                // _deleteInternal.
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
    }

    /**
     * Unlike _injectState, no existing proxies are matched here: a new MappingProxy is created for
     * every mapping state and filled from the clipboard maps.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
            HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // inject substates of this type (Mappings)
        Vector lVector = null;

        if (getEventLinkState().hasMapping()) {

            for (Iterator it = getEventLinkState().getMappingsCollection().iterator(); it.hasNext(); ) {

                MappingState lState = (MappingState) it.next();
                MappingProxy lProxy = new MappingProxy(_mRoot, lState.getName(), this);
                getMappingsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
    }

    /**
     * Pastes mapping states from objectStatesOrdered into this link. If the target aggregation is
     * not defined by this meta class, the whole paste goes to the superclass. Each pasted
     * MappingState is removed from the list, and whatever is left is handed to the superclass
     * afterwards.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try {
            // Failures here are wrapped, because this method can only throw CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // The aggregation belongs to an ancestor's meta class, so the superclass handles the
            // paste.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                    objectStates, languageStates, sourcePathIdentifier);
            }
        }

        boolean lModified = false;

        for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();

            // Exact class test: only states whose class is MappingState itself are handled here.
            if (lState.getClass() == MappingState.class) {
                // A name that is already present aborts the paste with CreateException; mappings
                // pasted earlier in this loop stay in place.
                if (hasMapping(lState.getName())) {
                    String lMessage = "Mapping \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                MappingProxy lProxy = new MappingProxy(_mRoot, lState.getName(), this);
                getMappingsCollection().add(lProxy);
                // The clipboard state object itself goes into this link's state collection,
                // keeping the proxy and state collections in step.
                getEventLinkState().getMappingsCollection().add((MappingState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    // If injection fails, the new proxy is deleted before the exception is
                    // rethrown.
                    lProxy._deleteInternal();
                    throw ex;
                }

                // Removing handled states leaves only the states meant for the superclass call
                // below.
                it.remove();

                // Notifications go out only after the whole mapping subtree has been injected.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Mappings", lProxy);
                    lProxy._notifyObjectCreated();
                }

                lModified = true;
                lResult.add(lProxy);
            }
        }

        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }

        // Skipped when every state in the list was a mapping.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * When a mapping child is renamed, its key is refreshed in both the proxy and the state
     * collection; children that are not mappings get only the superclass handling.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
        if (mMappings == null || !mMappings.contains(childObject)) {
            return;
        }
        _prepareForModify();
        mMappings.updateKey(childObject);
        getEventLinkState().getMappingsCollection().updateKey(childObject._getState());
        _setDataState(DataState.MODIFIED);
    }

    /**
     * For role Mapping, the child is removed from both collections, and each collection is freed
     * when it becomes empty. The data state becomes MODIFIED for any role, and no deletion event
     * is sent here.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if (roleName.equals("Mapping")) {
            if (mMappings != null) {
                mMappings.remove(object);
                if (mMappings.isEmpty()) {
                    mMappings = null;
                }
            }
            getEventLinkState().getMappingsCollection().remove((MappingState) object._getState());
            if (getEventLinkState().getMappingsCollection().isEmpty()) {
                 getEventLinkState().freeMappingsCollection();
            }
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Unlike createMapping, there is no name check and no notification, and the child's existing
     * state is added rather than a fresh one.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Mapping")) {
            getMappingsCollection().add(object);
            getEventLinkState().getMappingsCollection().add((MappingState) object._getState());
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Returns early when the old and new values are equal, both null included, so a no-op neither
     * marks the object MODIFIED nor fires an event; a null value unsets the property in the state.
     */
    public void setEventName(String value)
    {
      synchronized (_mMetamodel)
      {
        _prepareForModify();

        String lOldValue = getEventLinkState().getEventName();
        if (lOldValue == null && value == null) {
            return;
        }
        if (lOldValue != null && value != null && lOldValue.equals(value)) {
            return;
        }

        getEventLinkState().setEventName(value);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("eventName", lOldValue, value);
        }
      }
    }

    /**
     * Locks and prepares for read, so the value may be loaded before it is returned.
     */
    public String getEventName()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        return getEventLinkState().getEventName();
      }
    }

    /**
     * Same no-op and notification rules as setEventName, applied to targetEventName.
     */
    public void setTargetEventName(String value)
    {
      synchronized (_mMetamodel)
      {
        _prepareForModify();

        String lOldValue = getEventLinkState().getTargetEventName();
        if (lOldValue == null && value == null) {
            return;
        }
        if (lOldValue != null && value != null && lOldValue.equals(value)) {
            return;
        }

        getEventLinkState().setTargetEventName(value);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("targetEventName", lOldValue, value);
        }
      }
    }

    public String getTargetEventName()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        return getEventLinkState().getTargetEventName();
      }
    }

    /**
     * Checks the name, refuses duplicates, then creates a proxy with a fresh state from
     * _createState and adds the proxy and the state to their collections. A DataStateException
     * raised while preparing is wrapped as CreateException; naming and duplicate failures are
     * logged before they are thrown.
     */
    public Mapping createMapping(String mappingName) throws CreateException
    {
        String method = "createMapping()";
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(mappingName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Mapping name \"" + mappingName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMapping()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasMapping(mappingName)) {
                    String lMessage = "Mapping \"" + mappingName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createMapping()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                MappingProxy lProxy = new MappingProxy(_mRoot, mappingName, this);
                getMappingsCollection().add(lProxy);
                getEventLinkState().getMappingsCollection().add((MappingState) lProxy._createState());

                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Mappings", lProxy);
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
     * Null when there are no mappings or none with that name; the matching rules are those of
     * AggregationCollectionImpl.get.
     */
    public Mapping getMapping(String mappingName)
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        if (mMappings == null) {
            return null;
        }
        return (Mapping) mMappings.get(mappingName);
      }
    }

    /**
     * Never null: an empty array when no mappings exist.
     */
    public Mapping[] getMappings()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        if (mMappings == null) {
            return new Mapping[0];
        }
        return (Mapping[]) mMappings.toArray(new Mapping[0]);
      }
    }

    /**
     * Creates the collection on demand, so the read paths test mMappings directly to avoid leaving
     * an empty collection behind.
     */
    MetamodelCollection getMappingsCollection()
    {
        if (mMappings == null) {
            mMappings = new AggregationCollectionImpl(this, "Mappings");
        }
        return mMappings;
    }

    /**
     * Relies on getMapping, so the same name matching applies; the nested lock on the same monitor
     * is reentrant.
     */
    public boolean hasMapping(String mappingName)
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        return (getMapping(mappingName) != null);
      }
    }

    public int getMappingCount()
    {
      synchronized (_mMetamodel)
      {
        _prepareForRead();

        if (mMappings == null) {
            return 0;
        }
        return mMappings.size();
      }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
    }

    /**
     * Does nothing when the child is not held. Otherwise it removes the child from both
     * collections, frees each one that becomes empty, sends a deletion event when eventing is on,
     * and marks the object MODIFIED.
     */
    void _removeMapping(MappingProxy child)
    {
        _prepareForModify();
        if (mMappings == null || !mMappings.contains(child)) {
            return;
        }
        mMappings.remove(child);
        if (mMappings.isEmpty()) {
            mMappings = null;
        }
        getEventLinkState().getMappingsCollection().remove((MappingState) child._getState());
        if (getEventLinkState().getMappingsCollection().isEmpty()) {
             getEventLinkState().freeMappingsCollection();
        }

        if (_mRoot.isEventingEnabled()) {
            _notifySubObjectDeleted("Mappings", child);
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Equal only when the superclass and both states agree. When children are included, both sides
     * must have mappings or both must lack them, the counts must match, and every mapping here
     * needs an equal mapping of the same name on the other side.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        EventLinkProxy lProxy = (EventLinkProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
          // One side with mappings and the other with none, for example two mappings against null,
          // returns false here.
          if ((mMappings == null && lProxy.mMappings != null) || (mMappings != null && lProxy.mMappings == null)) {
                return false;
          }
          if (mMappings != null && lProxy.mMappings != null) {
            if (mMappings.size() != lProxy.mMappings.size()) {
                return false;
            }
            for (Iterator it = mMappings.iterator(); it.hasNext(); ) {
                DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mMappings.get(lFirstProxy.getName());
                if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
                    return false;
                }
            }
          }
        }
        
        return true;
    }

    /**
     * Property deltas come from the superclass and the state; the compare service computes the
     * child deltas for Mappings from both proxy collections, either of which may be null.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        EventLinkProxy lProxy = (EventLinkProxy) object;
        super._compareTo(object, compareService, isRootObject);

        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "Mappings", mMappings, lProxy.mMappings);
        }
    }

    /**
     * The cast assumes _mState holds an EventLinkState for this proxy.
     */
    private EventLinkState getEventLinkState()
    {
        return (EventLinkState) _mState;
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "EventLink";
    }

    /**
     * Adds no checks of its own beyond those of the superclass, collected under the metamodel
     * lock.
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
     * Each getter takes the metamodel lock and prepares for read, so building the text may load
     * state; every line ends with the platform line separator.
     */
    public String _toString()
    {
      StringBuffer lText = new StringBuffer();

      lText.append("EventLink[" + _getDataState() + "]:"
                + " Key=" + _getKey() + System.getProperty("line.separator"));

      lText.append(" ->eventName: " + getEventName() + System.getProperty("line.separator"));
      lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
      lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
      lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
      lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
      lText.append(" ->targetEventName: " + getTargetEventName() + System.getProperty("line.separator"));

      return lText.toString();
    }

}
