package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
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
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class LocalConfigObjReferenceProxy extends ConfigurationObjectReferenceProxy implements LocalConfigObjReference {

    /**
     * Logger for this class. Error messages are only built when error level is enabled.
     */
    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.webdynpro.implementation.LocalConfigObjReferenceProxy");

    /**
     * Holder class, so the meta class is built on first use of _getMetaClass(). It declares one
     * outgoing multiple aggregation, "LocalConfigurationObjects", with the role
     * "LocalConfigurationObject", and no own properties or associations.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            // Create properties meta information.
            String lProperties[][] = {
            };

            // Contains information about overridden default values from parent
            // class properties
            String lOverriddenDefaultValues[][] = {
            };

            // Create collections meta information.
            String sOutgoingAggregations[][] = {
                    { "LocalConfigurationObjects", "LocalConfigurationObject", "multiple", "LocalConfigObject", "true",
                            "", "normal", "" }, };

            String sIncomingAggregations[][] = {
            };

            String sAssociations[][] = {
            };

            String sIncomingAssociations[][] = {
            };

            String sSubClasses[] = {
            };

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObjReference",
                    "ConfigurationObjectReference", sSubClasses, false, false, lProperties, lOverriddenDefaultValues,
                    sOutgoingAggregations, sIncomingAggregations, sAssociations, sIncomingAssociations, "", "");
        }
    }

    // ------------ member variables --------------------------------------------

    // implementation of collection for outgoingAggregation "LocalConfigurationObjects"
    private OrderedAggregationCollectionImpl   mLocalConfigurationObjects   = null;

    // ------------ specific methods --------------------------------------------

    /**
     * Provides full support for relations
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation) {
        // Relations that the superclass knows about take priority. This class only answers for
        // "LocalConfigurationObjects".
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        } else {
            MetamodelCollection lStateCollection = null;
            if (relation.getName().equals("LocalConfigurationObjects")) {
                if (mLocalConfigurationObjects != null) {
                    try {
                        // A clone is returned so callers cannot change the live aggregation. When
                        // the aggregation was never created, the result is null, not an empty
                        // collection.
                        return (MetamodelCollection) mLocalConfigurationObjects.clone();
                    } catch (CloneNotSupportedException ex) {
                        return lProxyCollection;
                    }
                }
                return lProxyCollection;
            }
            return lProxyCollection;
        }
    }

    /**
     * Protected constructor
     */
    protected LocalConfigObjReferenceProxy() {
    }

    /**
     * @param root
     * @param localConfigObjReferenceName
     * @param parent
     */
    public LocalConfigObjReferenceProxy(RootImpl root, String localConfigObjReferenceName, DevelopmentObjectProxy parent) {
        // A new proxy starts HOLLOW, which means no state is attached yet. The state is attached
        // later by _createState or _injectState.
        _initialize(root);
        _mName = localConfigObjReferenceName;
        _mParent = parent;
        // The aggregation key is computed from the name and parent, so both must be set before
        // this call.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns development object enumeration.
     *
     * @see DevelopmentObjectEnum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.LOCALCONFIGOBJREFERENCE;
    }

    /**
     * Lets the given Visitor visit this Object. The decision to use the
     * accept() method allows new kinds of operations to be defined without
     * changing the target classes.
     *
     * @param visitor
     * @see MetamodelVisitor
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that do not implement WebDynproVisitor are silently ignored.
        if (visitor instanceof WebDynproVisitor)
            ((WebDynproVisitor) visitor).visitLocalConfigObjReference(this);
    }

    /**
     * Factory method to instantiate associated state. This State is used to
     * store the data for this proxy.
     */
    protected DevelopmentObjectState _createState() {
        // A freshly created state counts as a new object. It takes the proxy's name so that both
        // stay in step.
        _mState = new LocalConfigObjReferenceState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    public Vector _getAllChildren(boolean includeMDOs) {
        // contained aggregations
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mLocalConfigurationObjects != null) {
            lResult.addAll(mLocalConfigurationObjects);
        }
        return lResult;
    }

    /**
     * The superclass's roles are checked first. "" means the child is not aggregated under any
     * role here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        if (mLocalConfigurationObjects != null && mLocalConfigurationObjects.contains(child)) {
            return "LocalConfigurationObject";
        }
        return "";
    }

    /**
     * This method will be called by proxy factory when loading an object.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state must be set before the superclass injection runs, because the superclass may
        // read it.
        _mState = state;

        super._injectState(parentPath, state);

        // member variable for subobjects and new state collection
        MetamodelCollection stateCollection = null;
        OrderedAggregationCollectionImpl lPreviousLocalConfigurationObjects = null;
        OrderedAggregationCollectionImpl lOrderedLocalConfigurationObjects = null;

        // clone previous collections (to identify remove objects)
        if (mLocalConfigurationObjects != null) {
            try {
                lPreviousLocalConfigurationObjects = (OrderedAggregationCollectionImpl) mLocalConfigurationObjects
                        .clone();
            } catch (CloneNotSupportedException ex) {
            }
        }

        // build list from state list inkl. new objects
        if (getLocalConfigObjReferenceState().hasLocalConfigurationObject()) {
            // The rebuilt collection keeps the order of the state collection.
            lOrderedLocalConfigurationObjects = new OrderedAggregationCollectionImpl(this, "LocalConfigurationObjects");
            try {
                // The state collection is iterated over a clone, so changes to it during child
                // injection do not affect this loop.
                stateCollection = (MetamodelCollection) getLocalConfigObjReferenceState()
                        .getLocalConfigurationObjectsCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }

            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                // get child object state from state list
                LocalConfigObjectState lState = (LocalConfigObjectState) it.next();
                // check if lProxy already exists
                LocalConfigObjectProxy lProxy = null;
                if (mLocalConfigurationObjects != null) {
                    // Existing proxies are matched by the lower-cased state name. The lookup uses
                    // getWithExactCase, so the lowercase form is taken as the stored key.
                    lProxy = (LocalConfigObjectProxy) mLocalConfigurationObjects
                            .getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {
                    // create child proxy
                    lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
                } else {
                    // remove proxy from old aggregation list
                    lPreviousLocalConfigurationObjects.remove(lProxy);
                }
                // add proxy to new aggregation list
                lOrderedLocalConfigurationObjects.add(lProxy);
                String childPath = (parentPath != null) ? parentPath + "/LocalConfigurationObject:" + lState.getName()
                        : "LocalConfigurationObject:" + lState.getName();
                // The child is registered under its path, for example
                // "parent/LocalConfigurationObject:Foo", before its own state is injected. Its
                // children then build their paths from this one.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            mLocalConfigurationObjects = lOrderedLocalConfigurationObjects;
        } else {
            // When no child state exists, the aggregation goes back to null. The proxies left in
            // the snapshot are deleted below.
            mLocalConfigurationObjects = null;
        }

        // all proxies in old aggregation list are now really deleted
        if (lPreviousLocalConfigurationObjects != null) {
            Iterator it = lPreviousLocalConfigurationObjects.iterator();
            while (it.hasNext()) {
                LocalConfigObjectProxy proxy = (LocalConfigObjectProxy) it.next();
                // HOLLOW proxies never had state loaded, so only loaded proxies are deleted
                // internally.
                if (proxy._getDataState() != DataState.HOLLOW)
                    proxy._deleteInternal();
            }
        }

        // After a reload the proxy matches what was loaded, so any earlier NEW or MODIFIED mark is
        // replaced with SYNCED.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects proxy state which was created during Clipboard Copy. Using a
     * different method allows optimization within specific sub-classes.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // set state directly (state is already cloned)
        _mState = state;

        // inject language state before child injection
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts must be added to the text pool before the children are injected. The state is then
        // removed from the map so it is not added again further down the tree.
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // fill collection of aggregation
        Vector lVector = null;
        // The clipboard state already holds its child states. Only proxies are created here, one
        // per child state, and each is injected recursively.
        if (getLocalConfigObjReferenceState().hasLocalConfigurationObject()) {
            Iterator it = getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().iterator();
            while (it.hasNext()) {
                // get child object state from state list
                LocalConfigObjectState lState = (LocalConfigObjectState) it.next();
                LocalConfigObjectProxy lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
                getLocalConfigurationObjectsCollection().add(lProxy);
                // inject sub object (recursive)
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // new development objects
        _setDataState(DataState.NEW);
    }

    /**
     * Injects List of object states into object model. Objects of this
     * proxy's aggregation are inserted here, all others are passed on to the
     * superclass.
     *
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Any failure to make the object modifiable is reported to the caller as a
        // CreateException.
        try {
            // prepare for modification
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // If "aggregation" is not null, it must be one of this proxy's
        // aggregations, otherwise the superclass handles the paste.
        if (aggregation != null) {
            // A non-null aggregation that does not belong to this meta class is passed entirely to
            // the superclass. A null aggregation means this class takes its own states and then
            // forwards the rest.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                // this is not an aggregation of LocalConfigurationObjects =>
                // try parent, maybe it is an aggregation of it
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                        languageStates, sourcePathIdentifier);
            } else {
                // this is an aggregation of this proxy => continue
            }
        }

        boolean lModified = false;
        for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // The class must match exactly, so subclasses of LocalConfigObjectState are left for
            // the superclass.
            if (lState.getClass() == LocalConfigObjectState.class) {
                // Names must be unique regardless of case. A clash aborts the whole paste,
                // including states not yet processed.
                if (hasLocalConfigurationObject(lState.getName())) {
                    String lMessage = "LocalConfigObject \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                LocalConfigObjectProxy lProxy = new LocalConfigObjectProxy(_mRoot, lState.getName(), this);
                // add proxy to proxy-collection of aggregation
                getLocalConfigurationObjectsCollection().add(lProxy);
                // The proxy collection and the state collection are both appended, so their
                // positions stay in line.
                getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection()
                        .add((LocalConfigObjectState) lState);
                // inject child proxy state recursively
                try {
                    // On failure the child is deleted internally, which takes it out of both
                    // collections, and the exception is thrown again.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    // clean up (remove child again from aggregation)
                    lProxy._deleteInternal();
                    throw ex;
                }
                // remove processed object from list
                it.remove();
                // notify listeners
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LocalConfigurationObjects", lProxy);
                    lProxy._notifyObjectCreated();
                }
                // proxy has been changed
                lModified = true;

                lResult.add(lProxy);
            }
        }

        // set proxy as modified
        if (lModified)
            _setDataState(DataState.MODIFIED);

        // Whatever is left over is offered to the superclass, and its results are appended after
        // this class's own proxies.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // update my local parameters, if necessary
        super._childObjectRefactored(oldAggregationKey, childObject);

        // A renamed child has to be re-keyed in both the proxy collection and the state
        // collection, otherwise later lookups by name will miss it.
        if (mLocalConfigurationObjects != null && mLocalConfigurationObjects.contains(childObject)) {
            _prepareForModify();
            mLocalConfigurationObjects.updateKey(childObject);
            getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().updateKey(
                    childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * Removes the given object from the current proxy's aggregation.
     *
     * @param object
     * The object to be removed.
     * @param roleName
     * The Role Name of the aggregation.
     *
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The superclass gets the first attempt. Only the role "LocalConfigurationObject" is
        // handled here, yet the object is marked MODIFIED for any role.
        _prepareForModify();

        // let the superclass remove the object
        super._removeChildObject(object, roleName);

        // remove object from state collection/map
        if (roleName.equals("LocalConfigurationObject")) {
            // part of the "LocalConfigurationObjects" aggregation
            if (mLocalConfigurationObjects != null) {
                // An empty aggregation is set back to null, and the empty state collection is
                // freed. Other code depends on null meaning "no children".
                mLocalConfigurationObjects.remove(object);
                // return to one-relation if empty
                if (mLocalConfigurationObjects.isEmpty())
                    mLocalConfigurationObjects = null;
            }
            // remove child state from state collection/map
            getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection()
                    .remove((LocalConfigObjectState) object._getState());
            // return to one-relation if empty
            if (getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().isEmpty()) {
                getLocalConfigObjReferenceState().freeLocalConfigurationObjectsCollection();
            }
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds the given object to current proxy's aggregation.
     *
     * @param object
     * The object to be added.
     * @param roleName
     * The Role Name of the aggregation.
     *
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // A proxy collection that does not exist yet is created on demand. The proxy and its state
        // are appended at the same end, so their positions match.
        _prepareForModify();

        // let the superclass add the object
        super._addChildObject(object, roleName);

        // add object to state collection/map
        if (roleName.equals("LocalConfigurationObject")) {
            // part of the "LocalConfigurationObjects" aggregation
            getLocalConfigurationObjectsCollection().add(object);
            // add child state to state collection/map
            getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().add(
                    (LocalConfigObjectState) object._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Creates a new {@link LocalConfigObject} for the recent <code>LocalConfigObjReference</code>
     *
     * @param localConfigObjectName the name of the new {@link LocalConfigObject} (without any extension)
     * @return {@link LocalConfigObject} The new created {@link LocalConfigObject}.
     * @throws CreateException The object could not be created (name could be wrong etc..)
     */
	public LocalConfigObject createLocalConfigurationObject(String localConfigObjectName) throws CreateException {
        LocalConfigObjectProxy lProxy;
        final String method = "createLocalConfigurationObject()";
        
        // All model changes are serialized on the shared metamodel lock.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    // The name is validated first, then checked for a case-insensitive duplicate.
                    // Nothing is added unless both checks pass.
                    sNamingService.checkDevelopmentObjectName(localConfigObjectName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "LocalConfigObject name \"" + localConfigObjectName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasLocalConfigurationObject(localConfigObjectName)) {
                    String lMessage = "LocalConfigObject \"" + localConfigObjectName
                            + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // The child's state is created here, so the child starts out NEW.
                lProxy = new LocalConfigObjectProxy(_mRoot, localConfigObjectName, this);
                // add proxy to aggregation
                getLocalConfigurationObjectsCollection().add(lProxy);
                // add state to state collection/map
                getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().add(
                        (LocalConfigObjectState) lProxy._createState());

                // notify listeners
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LocalConfigurationObjects", lProxy);
                    lProxy._notifyObjectCreated();
                } /* end if */

            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } /* end try-catch */
        } /* end synchronized( _mMetamodel ) */
        
        return lProxy;
    }

    /**
     * Create a LocalConfigObject with the given name at the given position.
     *
     * @param localConfigObjectName -
     *            Unique logical name of LocalConfigObject .
     * @param position -
     *            Position of LocalConfigObject
     * @return Newly created LocalConfigObject - instance.
     */
    public LocalConfigObject createLocalConfigurationObject(String localConfigObjectName, int position)
            throws CreateException {
        final String method = "createLocalConfigurationObject()";
        LocalConfigObjectProxy lProxy;
        String lMessage;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();

                try {
                    sNamingService.checkDevelopmentObjectName(localConfigObjectName);
                } catch (IllegalNamingException ex) {
                    lMessage = "LocalConfigObject name \"" + localConfigObjectName
                            + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                if (hasLocalConfigurationObject(localConfigObjectName)) {
                    lMessage = "LocalConfigObject \"" + localConfigObjectName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                lProxy = new LocalConfigObjectProxy(_mRoot, localConfigObjectName, this);
                // add proxy to aggregation
                getLocalConfigurationObjectsCollection().add(position, lProxy);
                // add state to state collection/map
                getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().add(position,
                        (LocalConfigObjectState) lProxy._createState());

                // notify listeners
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("LocalConfigurationObjects", lProxy);
                    lProxy._notifyObjectCreated();
                } /* end if */

            } catch (DataStateException ex) {
                throw new CreateException(ex);
            } /* end try-catch */
        } /* end synchronized( _mMetamodel ) */

        return lProxy;
    }

    /**
     * Returns the LocalConfigObject with the given name, or null if there is none.
     */
    public LocalConfigObject getLocalConfigurationObject(String localConfigObjectName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mLocalConfigurationObjects == null) {
                return null;
            }
            // The lookup goes through the collection's get. The duplicate check in the create
            // methods relies on it to find names regardless of case.
            return (LocalConfigObject) mLocalConfigurationObjects.get(localConfigObjectName);
        } /* end synchronized( _mMetamodel ) */
    }

    /**
     * Returns the given position LocalConfigObject.
     *
     * @param position -
     *            position of LocalConfigObject that should be returned.
     * @return LocalConfigurationObject for the given position. Null is returned
     *         if no LocalConfigurationObjects are present.
     */
    public LocalConfigObject getLocalConfigurationObject(int position) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mLocalConfigurationObjects == null) {
                return null;
            }
            // An index outside the range is handled by the collection, not checked here.
            return (LocalConfigObject) mLocalConfigurationObjects.get(position);
        } // end synchronized(_mMetamodel)
    }

    /**
     * Returns all LocalConfigObjects of current LocalConfigObjReference.
     *
     * @return Array of LocalConfigObjects or an empty Array, if no
     *         LocalConfigObjects are present.
     */
    public LocalConfigObject[] getLocalConfigurationObjects() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mLocalConfigurationObjects == null) {
                return new LocalConfigObject[0];
            }
            return (LocalConfigObject[]) mLocalConfigurationObjects.toArray(new LocalConfigObject[0]);
        } // end synchronized(_mMetamodel)
    }

    /**
     * package-protected
     */
    MetamodelOrderedCollection getLocalConfigurationObjectsCollection() {
        // create empty container if needed
        if (mLocalConfigurationObjects == null) {
            mLocalConfigurationObjects = new OrderedAggregationCollectionImpl(this, "LocalConfigurationObjects");
        } /* end if */

        return mLocalConfigurationObjects;
    }

    /**
     * Returns true if a LocalConfigObject with the given name exists.
     */
    public boolean hasLocalConfigurationObject(String localConfigObjectName) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return (getLocalConfigurationObject(localConfigObjectName) != null);
        }
    }

    /**
     * Returns the numbers of LocalConfigObjects, currently assigned to the
     * given LocalConfigObjReference.
     *
     * @return The current numbers of LocalConfigObjects.
     */
    public int getLocalConfigurationObjectCount() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (mLocalConfigurationObjects == null) {
                return 0;
            }
            return mLocalConfigurationObjects.size();
        } // end synchronized(_mMetamodel)
    }

    /**
     * Returns the position of the given LocalConfigObject.
     *
     *
     * @param object -
     *            LocalConfigObject whose position should be returned.
     * @return The position of the given LocalConfigObject.
     */
    public int getLocalConfigurationObjectPosition(LocalConfigObject object) {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // An invalid object throws before the empty check, so -1 is returned only for a valid
            // object when there are no children.
            if (!((DevelopmentObjectProxy) object)._isValid()) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey()
                        + " is not valid!");
            } /* end if */

            // -1 means there are no children at all, or the object is not aggregated here.
            if (mLocalConfigurationObjects == null) {
                return -1;
            }
            return mLocalConfigurationObjects.indexOf(object);
        } // end synchronized(_mMetamodel)
    }

    /**
     * Moves the LocalConfigObject on the given fromPosition on the given
     * toPosition. Both positions must be valid indexes, otherwise an
     * IndexOutOfBoundsException is thrown.
     *
     * @param fromPosition -
     *            Current position of LocalConfigObject.
     * @param toPosition -
     *            Target position of LocalConfigObject.
     */
    public void moveLocalConfigurationObject(int fromPosition, int toPosition) {
        synchronized (_mMetamodel) {
            // The positions are checked under read access first. Modify access is requested only
            // once both are valid, so a bad call leaves the data state unchanged.
            _prepareForRead();
            if (mLocalConfigurationObjects == null) {
                return;
            } // end if
            // The valid range is 0 to size-1. With 3 children, positions 0, 1 and 2 are accepted
            // and 3 throws.
            if (fromPosition < 0 || fromPosition > mLocalConfigurationObjects.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "
                        + (mLocalConfigurationObjects.size() - 1));
            }
            if (toPosition < 0 || toPosition > mLocalConfigurationObjects.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "
                        + (mLocalConfigurationObjects.size() - 1));
            }

            // The moved proxy is fetched before the move so listeners can be told which object
            // moved.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mLocalConfigurationObjects.get(fromPosition);

            _prepareForModify();

            mLocalConfigurationObjects.move(fromPosition, toPosition);

            // The state collection is moved by the same indexes to keep it aligned with the
            // proxies.
            getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().move(fromPosition, toPosition);

            _setDataState(DataState.MODIFIED);

            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("LocalConfigurationObjects", lProxy, fromPosition, toPosition);
            } // end if
        } // end synchronized(_mMetamodel)
    }

    /**
     * This method deletes the current Proxy object from the Object Model.
     *
     * @param unsetAssociations
     * indicates if associated objects should be removed
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    ////////////// private methods of aggregations //////////////////////////////

    /**
     * Used to remove a contained object from a role and remove it from
     * collection.
     */
    void _removeLocalConfigurationObject(LocalConfigObjectProxy child) {
        _prepareForModify();

        // Children that are not here are ignored, and then no event is sent and the data state is
        // left unchanged.
        if (mLocalConfigurationObjects != null && mLocalConfigurationObjects.contains(child)) {
            mLocalConfigurationObjects.remove(child);

            // return to one-relation if empty
            if (mLocalConfigurationObjects.isEmpty()) {
                mLocalConfigurationObjects = null;
            } /* end if */

            // remove child state from state collection/map
            getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().remove(
                    (LocalConfigObjectState) child._getState());

            // return to one-relation if empty
            if (getLocalConfigObjReferenceState().getLocalConfigurationObjectsCollection().isEmpty()) {
                getLocalConfigObjReferenceState().freeLocalConfigurationObjectsCollection();
            } /* end if */

            // notify listeners
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("LocalConfigurationObjects", child);
            } /* end if */

            // mark as modified
            _setDataState(DataState.MODIFIED);
        } /* end if */
    }

    /**
     * Compares the calling object with the given object and returns true, if
     * both objects are equal.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;

        LocalConfigObjReferenceProxy lProxy = (LocalConfigObjReferenceProxy) object;

        // compare state
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;
        // compare subobjects (recursive)
        if (compareService.getIncludeChildren()) {
            // One side with no children and the other side with some means the objects are
            // unequal. The children are compared by position, so the same children in a different
            // order also make them unequal.
            if ((mLocalConfigurationObjects == null && lProxy.mLocalConfigurationObjects != null)
                    || (mLocalConfigurationObjects != null && lProxy.mLocalConfigurationObjects == null))
                return false;

            if ((mLocalConfigurationObjects != null) && (lProxy.mLocalConfigurationObjects != null)) {
                if (mLocalConfigurationObjects.size() != lProxy.mLocalConfigurationObjects.size())
                    return false;

                for (int i = 0; i < mLocalConfigurationObjects.size(); i++) {
                    DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mLocalConfigurationObjects
                            .get(i);
                    if (lAggregatedProxy == null)
                        return false;
                    if (!((DevelopmentObjectProxy) mLocalConfigurationObjects.get(i))._isEqualTo(lAggregatedProxy,
                            compareService, false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Computes the differences between this object and the given object.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // The object is cast before any comparison. An object of another type will throw
        // ClassCastException.
        LocalConfigObjReferenceProxy lProxy = (LocalConfigObjReferenceProxy) object;
        super._compareTo(object, compareService, isRootObject);

        // compare state
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // compare subobjects (recursive)
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "LocalConfigurationObjects",
                    mLocalConfigurationObjects, lProxy.mLocalConfigurationObjects);
        }
    }

    public void sortLocalConfigurationObjects(Comparator comparator) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            if (mLocalConfigurationObjects == null) {
                return;
            } /* end if */

            // Only the proxies are sorted. The state collection is then rebuilt to match their new
            // order.
            mLocalConfigurationObjects.sort(comparator);

            // rebuild the state collection in the new proxy order
            OrderedStateCollection osc = getLocalConfigObjReferenceState()
                    .getLocalConfigurationObjectsCollection();
            // States are looked up by their exact name. This relies on each proxy's name matching
            // its state's name.
            HashMap map = new HashMap();
            for (Iterator it = osc.iterator(); it.hasNext();) {
                DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                map.put(state.getName(), state);
            }
            osc.clear();
            for (Iterator it = mLocalConfigurationObjects.iterator(); it.hasNext();) {
                DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                osc.add(map.get(proxy.getName()));
            }

            _setDataState(DataState.MODIFIED);
        } // end synchronized(_mMetamodel)
    }

    /**
     * Cast without a check. It must only be called after the state has been created or injected.
     */
    private LocalConfigObjReferenceState getLocalConfigObjReferenceState() {
        return (LocalConfigObjReferenceState) _mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Calling this triggers the one-time build of the meta class in MetaClassHolder.
     */
    public static MetaClassImpl _getMetaClass() {
        return LocalConfigObjReferenceProxy.MetaClassHolder.metaClass;
    }

    /**
     * Returns the class name of proxy. This method is needed to build the
     * logical key template during loading.
     */
    public String _getClassName() {
        // This name must match the class name used in the logical key template, or loading will
        // not find the objects.
        return "LocalConfigObjReference";
    }

    /**
     * Validates this cmm instance.
     *
     * @return Vector containing validation results. Empty Vector if nothing was
     *         found.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            // validate this class
            lResult.addAll(super._validate());
        } // synchronized(_mMetamodel)

        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Diagnostic text showing the data state, the key and the name, each on its own line.
        lText.append("LocalConfigObjReference[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        return (lText.toString());
    }
}
