/*
 * Proxy for a converted type reference object in the metamodel. It holds one originalType string
 * property and at most one SoapExtensionConvertedTypeRef child, and it keeps the child proxy field
 * and the child slot of the state object in step. The data lives in a ConvertedTypeReferenceState
 * held in _mState, and public accessors synchronize on _mMetamodel before calling _prepareForRead
 * or _prepareForModify. State comes in three ways: from storage through _injectState, from the
 * clipboard through _injectStateFromClipboard and _clipboardPaste, or fresh through _createState,
 * and each path builds or reuses the child proxy and recurses into it. Edits move the data state
 * to MODIFIED and fire events only when eventing is enabled on the root.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionConvertedTypeRef;
import com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference;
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
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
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
 * Adds one single-valued child aggregation and one String property to what
 * AbstractConvertedTypeReferenceProxy inherits, and overrides each inherited hook so it handles
 * the local child and then defers to the superclass.
 */
class ConvertedTypeReferenceProxy extends AbstractConvertedTypeReferenceProxy implements ConvertedTypeReference {

    /** Indicates the class and package to be used for logging. */
    private static final Location sLocation =
        Location.getLocation(ConvertedTypeReferenceProxy.class.getName());

    //############################################################
    // meta class and relations

    private static class MetaClassHolder {
        /**
         * Filled in by the static block below when MetaClassHolder is first initialized, which the
         * JVM does on the first read through _getMetaClass, so the metaclass is built lazily and
         * only once.
         */
        static WebServicesMetaClass metaClass = null;

        static {
            // properties
            String[][] lProperties = {
                { "originalType", "String", "String", "", "255", "false"  },
        };

            // overridden defaultValues
            String[][] lOverriddenDefaultValues = {
        };

            // outgoingAggregations
            String[][] lOutgoingAggregations = {
                { "SoapExtensionConvertedTypeRef", "SoapExtensionConvertedTypeRef", "single", "SoapExtensionConvertedTypeRef", "false", "ConvertedTypeReference", "normal", "" },
        };

            // incomingAggregations
            String[][] lIncomingAggregations = {
            { "ConvertedTableReference", "LineType" },
        };

            // associations
            String[][] lAssociations = {
        };
            // This class declares no associations, incoming associations or subclasses of its own.
            // The incoming aggregation row ties it to the LineType role of
            // ConvertedTableReference, which is the parent case handled in _delete.
            String[][] lIncomingAssociations = {
        };

            // subclasses
            String[] lSubClasses = {
           };

            // create the metaClass
           metaClass = new WebServicesMetaClass(
               "com.sap.ide.es.ws.mm.libs.types.ConvertedTypeReference",
               "AbstractConvertedTypeReference",
               lSubClasses,
               false,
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

    //############################################################
    // variables for Aggregations

    /** stores the MDO instance for aggregation SoapExtensionConvertedTypeRef */
    private SoapExtensionConvertedTypeRefProxy mSoapExtensionConvertedTypeRef = null;

    /**
     * Resolves a relation to the proxy that holds it, asking the superclass first so inherited
     * relations win. Only the name SoapExtensionConvertedTypeRef is matched locally, and that
     * match returns the field even when it is null; any other unknown name also yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        if (relation.getName().equals("SoapExtensionConvertedTypeRef")) {
            return mSoapExtensionConvertedTypeRef;
        }

        return null;
    }


    //############################################################
    // methods that have to be overwritten

    /**
     * must not be called from outside, is only needed internally.
     */
    protected ConvertedTypeReferenceProxy() {
    }

    /**
     * Constructor for creating a new instance in the metamodel; the Constructor must not be called from outside.
     * The data state is set to hollow.
     */
    public ConvertedTypeReferenceProxy(RootImpl root, String convertedTypeReferenceName, DevelopmentObjectProxy parent) {
        // Leaves the proxy hollow with no state object; _createState or _injectState supplies one
        // later. The aggregation key is taken from this proxy only after name and parent have been
        // assigned.
        _initialize(root);
        _mName = convertedTypeReferenceName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // Set the data state
        _setDataState(DataState.HOLLOW);
    }

    /**
     * @see com.sap.ide.metamodel.general.DevelopmentObject#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.CONVERTEDTYPEREFERENCE;
    }

    /**
     * calls the method visitConvertedTypeReference.
     */
    public void accept(MetamodelVisitor visitor) {

        // Visitors that are not a WebServicesVisitor are ignored without error, so a general
        // MetamodelVisitor gets no callback for this type.
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor) visitor).visitConvertedTypeReference(this);
        }
    }

    /**
     * creates a new state for the MDO.
     */
    protected DevelopmentObjectState _createState() {

        // Builds an empty state marked NEW and copies only the name into it, so originalType and
        // the child slot start at whatever the state class defaults them to.
        // createSoapExtensionConvertedTypeRef calls the same hook on a new child proxy to link its
        // state into this one.
        _mState = new ConvertedTypeReferenceState();
        _setDataState(DataState.NEW);

        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Returns a vector containing the aggregation children.
     *
     * @param includeMDOs true, if MDOs have to be in the vector, else not
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Inherited children come first, followed by the single local child if it exists. The
        // includeMDOs flag is passed only to the superclass and does not affect the local child.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));

        if (mSoapExtensionConvertedTypeRef != null) {
            lResult.add(mSoapExtensionConvertedTypeRef);
        }

        return lResult;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole()
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Returns the role string that identifies how child is held. The form
        // "SoapExtensionConvertedTypeRef{1}" marks the single-valued role and is the exact text
        // that _removeChildObject and _addChildObject compare against. An empty string means child
        // is not held here.
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        if (mSoapExtensionConvertedTypeRef == child) {
            return "SoapExtensionConvertedTypeRef{1}";
        }

        return "";
    }

    /**
     * Overwrites the data in the MDO and injects the states of the children.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // _mState is replaced before the superclass runs, so both the inherited injection and
        // getConvertedTypeReferenceState below read the incoming state. Three cases follow: reuse
        // the existing child proxy, replace or drop it, or create one when none existed. The
        // result ends SYNCED.
        _mState = state;
        super._injectState(parentPath, state);

        // inject/create SoapExtensionConvertedTypeRef
        if (mSoapExtensionConvertedTypeRef != null) {
            Object lObject =  getConvertedTypeReferenceState().getSoapExtensionConvertedTypeRef();

            // compare names
            if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mSoapExtensionConvertedTypeRef.getName())) {
                if (lObject instanceof DevelopmentObjectState) {
                    String lChildPath = null;
                    if (parentPath != null) {
                        lChildPath = parentPath + "/" + "SoapExtensionConvertedTypeRef";
                    }
                    else {
                        lChildPath = "SoapExtensionConvertedTypeRef";
                    }
                    _getMDO().cachePut(lChildPath, mSoapExtensionConvertedTypeRef);
                    mSoapExtensionConvertedTypeRef._injectState(lChildPath, (DevelopmentObjectState) lObject);
                }
            }
            else {
                // The names differ or the incoming state has no child. A proxy that was already
                // loaded is deleted internally, while a hollow one is simply dropped.
                if (mSoapExtensionConvertedTypeRef._getDataState() != DataState.HOLLOW) {
                    mSoapExtensionConvertedTypeRef._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    mSoapExtensionConvertedTypeRef = new SoapExtensionConvertedTypeRefProxy(_mRoot, lState.getName(), this);
                    String lChildPath = null;
                    if (parentPath != null) {
                        lChildPath = parentPath + "/" + "SoapExtensionConvertedTypeRef";
                    }
                    else {
                        lChildPath = "SoapExtensionConvertedTypeRef";
                    }
                    _getMDO().cachePut(lChildPath, mSoapExtensionConvertedTypeRef);
                    mSoapExtensionConvertedTypeRef._injectState(lChildPath, lState);
                }
                else {
                    // The stored state has no child, so the field is cleared to match it.
                    mSoapExtensionConvertedTypeRef = null;
                }
            }
        }
        // create SoapExtensionConvertedTypeRef
        else if (getConvertedTypeReferenceState().getSoapExtensionConvertedTypeRef() != null) {
            // No proxy existed yet, so a new one is built from the stored child state and cached
            // under the same path rule before it is injected.
            Object lObject = getConvertedTypeReferenceState().getSoapExtensionConvertedTypeRef();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSoapExtensionConvertedTypeRef = new SoapExtensionConvertedTypeRefProxy(_mRoot, lState.getName(), this);
            String lChildPath = null;
            if (parentPath != null) {
                lChildPath = parentPath + "/" + "SoapExtensionConvertedTypeRef";
            }
            else {
                lChildPath = "SoapExtensionConvertedTypeRef";
            }
            _getMDO().cachePut(lChildPath, mSoapExtensionConvertedTypeRef);
            mSoapExtensionConvertedTypeRef._injectState(lChildPath, lState);
        }

            // Set data state
        _setDataState(DataState.SYNCED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard()
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
                                             SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Texts pasted for this state are added to the text pool and then removed from
        // languageStates, so a later lookup with the same state finds nothing to add again.
        _mState = state;

        // languageState
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            lTextPool.addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        // set the name, parent ...
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // process child SoapExtensionConvertedTypeRef
        if (getConvertedTypeReferenceState().getSoapExtensionConvertedTypeRef() != null) {
            Object lObject = getConvertedTypeReferenceState().getSoapExtensionConvertedTypeRef();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSoapExtensionConvertedTypeRef = new SoapExtensionConvertedTypeRefProxy(_mRoot, lState.getName(), this);
            mSoapExtensionConvertedTypeRef._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }

        _setDataState(DataState.NEW);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(AggregationImpl, HashMap, ArrayList, HashMap, HashMap, SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
                                     SourcePathIdentifier sourcePathIdentifier) throws CreateException {

        try{
            // Any failure while preparing for modification is wrapped, so callers only have to
            // handle CreateException.
            _prepareForModify();
        }
        catch(Exception ex){
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation means every local kind of state is handled here. An aggregation that
        // is not among this metaclass's own aggregations is passed whole to the superclass.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            // search not in local aggregations
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier);
            }
        }

        boolean aModified = false;

        // paste aggregation elements
        for (Iterator elements = objectStatesOrdered.iterator(); elements.hasNext();) {
            DevelopmentObjectState lState = (DevelopmentObjectState)elements.next();

            // SoapExtensionConvertedTypeRef
            if (lState.getClass() == SoapExtensionConvertedTypeRefState.class) {
                // single aggregation: an already existing element is not overwritten
                if (hasSoapExtensionConvertedTypeRef()) {
                    // The single child slot is never overwritten; the paste stops with an
                    // exception, and states earlier in the list stay pasted.
                    String lMessage = "\"SoapExtensionConvertedTypeRef\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }

                // Field and state slot are set before the child injects its own data. If the child
                // injection throws CreateException, the child proxy is deleted internally before
                // the exception propagates.
                SoapExtensionConvertedTypeRefProxy lProxy = new SoapExtensionConvertedTypeRefProxy(_mRoot, lState.getName(), this);
                mSoapExtensionConvertedTypeRef = lProxy;
                getConvertedTypeReferenceState().setSoapExtensionConvertedTypeRef((SoapExtensionConvertedTypeRefState) lState);

                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Consumed states are removed from the shared list so the superclass does not
                // paste them again. For example, with [ext, other] only other reaches the
                // superclass.
                elements.remove();

                // fire event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SoapExtensionConvertedTypeRef", lProxy);
                    lProxy._notifyObjectCreated();
                }

                aModified = true;

                lResult.add(lProxy);
            }
        }

        // The data state changes only if this level pasted something; inherited pastes set their
        // own state.
        if (aModified) {
            _setDataState(DataState.MODIFIED);
        }

        // paste inherited elements
        if (!objectStatesOrdered.isEmpty()) {
            // Whatever is left in the list goes to the superclass, and its results are appended
            // after the local ones.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

     /**
     * If an object is refactored to a new parent, this method is called to remove the childs from aggregation cache of
     * the old parent.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

        // No local aggregation cache exists for the single child, so the call only forwards to the
        // superclass.
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Remove a child from an aggregation. The aggregation is identified by a role name.
     *
     * @param object    the child object to be removed from the aggregation
     * @param roleName  the role name of the aggregation from which the child object is to be removed
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The superclass removes from inherited roles first, and the local field and state slot
        // are cleared only for the exact "{1}" role string. MODIFIED is set whatever the role.
        _prepareForModify();

        super._removeChildObject(object, roleName);

        if (roleName.equals("SoapExtensionConvertedTypeRef{1}")) {
            mSoapExtensionConvertedTypeRef = null;
            // update state
            getConvertedTypeReferenceState().setSoapExtensionConvertedTypeRef(null);
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Mirrors _removeChildObject: for the local role the object must be a
        // SoapExtensionConvertedTypeRefProxy, and its current state is linked into this state's
        // child slot.
        _prepareForModify();

        super._addChildObject(object, roleName);

        if (roleName.equals("SoapExtensionConvertedTypeRef{1}")) {
            mSoapExtensionConvertedTypeRef = (SoapExtensionConvertedTypeRefProxy)object;

            // update state
            getConvertedTypeReferenceState().setSoapExtensionConvertedTypeRef((SoapExtensionConvertedTypeRefState) mSoapExtensionConvertedTypeRef._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    /* ===============================================================================
     * Set- Get-Methods for each attribute
     * =============================================================================== */

    public void setOriginalType(String value) {
        // Nothing happens when the value is unchanged, meaning both are null or both equal; for
        // example "A" set over "A" returns without MODIFIED or an event. A null old value with a
        // non-null new value counts as a change, and the event carries both values.
        synchronized (_mMetamodel) {
            _prepareForModify();

            // compare
            String lOldValue = getConvertedTypeReferenceState().getOriginalType();
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }

            getConvertedTypeReferenceState().setOriginalType(value);
            _setDataState(DataState.MODIFIED);

            // fire event
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("originalType", lOldValue, value);
            }
        }
    }

    public String getOriginalType() {
        synchronized (_mMetamodel) {
            // Loads the object if needed before the state is read.
            _prepareForRead();
            return getConvertedTypeReferenceState().getOriginalType();
        }
    }

    /* ===============================================================================
     * Create- Get- Has- Delete - Aggregation
     * NativeAssociations: Get Set
     * =============================================================================== */

    public SoapExtensionConvertedTypeRef createSoapExtensionConvertedTypeRef() throws CreateException {
        // With no name given, the child is named after its role.
        return createSoapExtensionConvertedTypeRef("SoapExtensionConvertedTypeRef");
    }

    public SoapExtensionConvertedTypeRef createSoapExtensionConvertedTypeRef(String soapExtensionConvertedTypeRefName) throws CreateException {
        String method = "createSoapExtensionConvertedTypeRef()";

        synchronized (_mMetamodel) {
            try {
                // mark the aggregating MDO as changed
                _prepareForModify();

                // check the name
                try {
                    // The name is checked before the existence check, so an illegal name is
                    // reported even when a child already exists.
                    sNamingService.checkDevelopmentObjectName(soapExtensionConvertedTypeRefName);
                }
                catch (IllegalNamingException ex) {
                    String lMessage = "SoapExtensionConvertedTypeRef name \"" + soapExtensionConvertedTypeRefName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSoapExtensionConvertedTypeRef()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }

                // Single aggregation: a second create fails and leaves the existing child
                // untouched.
                if (hasSoapExtensionConvertedTypeRef()) {
                    String lMessage = "\"SoapExtensionConvertedTypeRef\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createSoapExtensionConvertedTypeRef()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }

                // The child's _createState marks it NEW and returns its state, which is then
                // linked into this state so the proxy field and the state agree.
                mSoapExtensionConvertedTypeRef = new SoapExtensionConvertedTypeRefProxy(_mRoot, soapExtensionConvertedTypeRefName, this);

                // Set name in state
                getConvertedTypeReferenceState().setSoapExtensionConvertedTypeRef((SoapExtensionConvertedTypeRefState) mSoapExtensionConvertedTypeRef._createState());

                // fire event
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("SoapExtensionConvertedTypeRef", mSoapExtensionConvertedTypeRef);
                    mSoapExtensionConvertedTypeRef._notifyObjectCreated();
                }

                return mSoapExtensionConvertedTypeRef;
            }
            catch (DataStateException ex) {
                // DataStateException from the preparation or state steps above is wrapped so the
                // method declares only CreateException.
                throw new CreateException(ex);
            }
        }
    }

    public SoapExtensionConvertedTypeRef getSoapExtensionConvertedTypeRef() {
        synchronized (_mMetamodel) {
            // Loads the object if needed before the field is read.
            _prepareForRead();
            return mSoapExtensionConvertedTypeRef;
        }
    }

    public boolean hasSoapExtensionConvertedTypeRef() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Goes through the getter, which takes the same monitor again; Java monitors are
            // reentrant, so the nested lock does not block.
            return getSoapExtensionConvertedTypeRef() != null;
        }
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {

        // After the inherited delete, a parent that is a ConvertedTableReferenceProxy holds this
        // object as its LineType and is told to drop it. Other parents get no extra call here.
        super._delete(unsetAssociations);

        // clean aggregation during deletion from parent cache
        if (_mParent != null && _mParent instanceof ConvertedTableReferenceProxy) {
            ((ConvertedTableReferenceProxy)_mParent)._removeLineType(this);
        }
    }

    /* ===============================================================================
     * Remove methods for each aggregation
     * =============================================================================== */

    /**
     * internal method. should not be called by the developer
     *
     * Notifies the containing aggregation, that a child has been deleted.
     *
     * The method is necessary to make the aggregation listeners work.
     * This method must not be used for other purposes.
     *
     * @param child     the object which has been deleted
     */
    void _removeSoapExtensionConvertedTypeRef(SoapExtensionConvertedTypeRefProxy child) {
        // Acts only if child is the current child. For any other proxy the method does nothing
        // after preparation: no state change, no MODIFIED and no event.
        _prepareForModify();

        if (mSoapExtensionConvertedTypeRef == child) {
            getConvertedTypeReferenceState().setSoapExtensionConvertedTypeRef(null);
            mSoapExtensionConvertedTypeRef = null;
            _setDataState(DataState.MODIFIED);

            // fire event
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("SoapExtensionConvertedTypeRef", child);
            }
        }
    }

    /* ===============================================================================
     * Compare
     * =============================================================================== */

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // Superclass equality is checked first, then the whole state. Children are compared only
        // when the compare service asks for it. Traced: both children null passes; this side null
        // with the other set returns false; this side set delegates to the child's _isEqualTo,
        // even when the other side is null.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        ConvertedTypeReferenceProxy lProxy = (ConvertedTypeReferenceProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        if (compareService.getIncludeChildren()) {
            if ((mSoapExtensionConvertedTypeRef != null || lProxy.mSoapExtensionConvertedTypeRef != null) &&
                (mSoapExtensionConvertedTypeRef == null || !mSoapExtensionConvertedTypeRef._isEqualTo(
                    lProxy.mSoapExtensionConvertedTypeRef, compareService, false))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Differences are recorded into compareService rather than returned. The single child goes
     * through computeDeltaForSingleNonMDOAggregation only when children are included.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        ConvertedTypeReferenceProxy lProxy = (ConvertedTypeReferenceProxy)object;

        super._compareTo(object, compareService, isRootObject);

        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SoapExtensionConvertedTypeRef",
                mSoapExtensionConvertedTypeRef, lProxy.mSoapExtensionConvertedTypeRef);
        }
    }

    /* ===============================================================================
     * MetaData, HelperMethods and Validation
     * =============================================================================== */

    /**
     * returns the state of this object
     */
    private ConvertedTypeReferenceState getConvertedTypeReferenceState() {
        // Plain cast of _mState. The callers in this class use it after _prepareForRead or
        // _prepareForModify, or right after assigning _mState in the inject methods.
        return (ConvertedTypeReferenceState) _mState;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
     */
    public MetaClass getMetaClass() {
        // The instance method delegates to the static accessor, so code without an instance, such
        // as _clipboardPaste, reads the same holder-built metaclass.
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
        // The first call initializes MetaClassHolder and runs its static block.
        return MetaClassHolder.metaClass;
    }

     /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getClassName()
     */
    public String _getClassName() {
        // Returns the unqualified type name, which is also the prefix used in _toString.
        return "ConvertedTypeReference";
    }

    public Vector _validate() {
        // No checks of its own; the inherited validation results are copied into a new vector
        // while the metamodel lock is held.
        Vector lResult = new Vector();

        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Returns a text containing the data state, key, name and attributes of this object.
     *
     * @return the return string contains all the set data of an object
     */
    public String _toString() {
        // Lists data state and key, then name and originalType, each line ended by the platform
        // line separator. The child is not included.
        StringBuffer lText = new StringBuffer();

        lText.append("ConvertedTypeReference[" + _getDataState() + "]: Key=" + _getKey() +
                System.getProperty("line.separator"));

        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->originalType: " + getOriginalType() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
