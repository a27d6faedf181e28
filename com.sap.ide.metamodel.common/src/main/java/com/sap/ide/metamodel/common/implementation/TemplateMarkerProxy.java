package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.template.TemplateInstance;
import com.sap.ide.metamodel.common.template.TemplateMarker;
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
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/** Proxy class for the TemplateMarkerProxy instances. */
class TemplateMarkerProxy extends DevelopmentObjectProxy implements TemplateMarker {

    /** Trace location. */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.common.implementation.TemplateMarkerProxy");

    /**
     * Shared metaclass field instance created when the class is loaded.
     */
    private static class MetaClassHolder {
        static CommonMetaClass metaClass = null;
        static {
            // Each row lists name, type, type again, default, length and a flag. Both name and
            // role allow up to 255 characters.
            String[][] lProperties =
                    {
                        {"name", "String", "String", "", "255", "false",}, {"role", "String", "String", "", "255", "false",},
                    };
            String lParent = "";
            String[][] lOverriddenDefaultValues =
                    {
                    };
            String[][] lOutgoingAggregations =
                    {
                    };
            // A marker is aggregated only by a TemplateInstance under the "TemplateMarkers" role.
            String[][] lIncomingAggregations =
                    {
                        {"TemplateInstance", "TemplateMarkers",},
                    };
            // One single-valued association named Participant, targeting a
            // CommonDevelopmentObject.
            String[][] lAssociations =
                    {
                        {"Participant", "Participant", "single", "CommonDevelopmentObject", "false", "normal", "", "false",},
                    };
            String[][] lIncomingAssociations =
                    {
                    };
            String[] lSubClasses =
                    {
                    };
            boolean lAbstractClass = false;
            boolean lIsRootClass = false;
            boolean lSealed = false;
            String lClassName = "com.sap.ide.metamodel.common.template.TemplateMarker";
            String lOverview = "";
            String lChangeInformation = "";
            // Built once in the holder's static initializer, so the metaclass is created lazily on
            // first use of _getMetaClass and shared by all instances.
            metaClass =
                    new CommonMetaClass(lClassName, lParent, lSubClasses, lAbstractClass, lIsRootClass, lSealed, lProperties,
                            lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
                            lIncomingAssociations, lOverview, lChangeInformation);
        }
    }

    /**
     * Returns the target proxy of the given relation, or an unresolvable proxy
     * if the Participant reference cannot be resolved.
     * {@inheritDoc}
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // The parent result is discarded; only Participant is resolved here, and every other
        // relation yields null.
        super.getRelationVariable(relation);
        if (relation.getName().equals("Participant")) {
            // getParticipant is called first because it may rewrite the stored reference to an
            // unresolvable one, which the next line reads.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getParticipant();
            ReferenceManager.Reference lReference = getTemplateMarkerState().getParticipant();
            // An unresolvable reference is wrapped in a placeholder proxy instead of returning
            // null, so callers still get an object that carries the reference.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        } else {
            return null;
        }
    }

    /**
     * Default constructor.
     */
    protected TemplateMarkerProxy() {
        super();
    }

    /**
     * Creates a new instance.
     *
     * @param templateMarkerName  name of the new TemplateMarker.
     * @param root reference to the metamodel root
     * @param parent aggregating parent MDO proxy
     */
    public TemplateMarkerProxy(
            RootImpl root, String templateMarkerName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = templateMarkerName;
        _mParent = parent;
        // The aggregation key is computed after the name and parent are set, because it is derived
        // from this proxy.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW marks that no state is loaded yet; the state is created or injected later.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns the DevelopmentObjectEnum for this kind of MDO.
     * @return MDO enum; the enum is used for factory purposes
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CommonDevelopmentObjectEnum.TEMPLATEMARKER;
    }

    /**
     * Accepts the given visitor.
     * @param visitor the visitor to accept
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CommonVisitor) {
            ((CommonVisitor) visitor).visitTemplateMarker(this);
        }
    }

    /**
     * Creates a new state and returns it.
     * @return TemplateMarkerState
     */
    protected DevelopmentObjectState _createState() {
        // A freshly created state is NEW, which is distinct from SYNCED for injected server data.
        _mState = new TemplateMarkerState();
        _setDataState(DataState.NEW);
        // mdo name only stored in DevelopmentObjectProxy
        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Returns all children of this object.
     * A TemplateMarker has no children, so the result is always empty.
     *
     * @param includeMDOs whether main development objects should be included
     *
     * @return Vector containing all children of this object
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        // no children
        return lResult;
    }

    /**
     * Returns the TemplateInstance of this TemplateMarker.
     *
     * @return TemplateInstance
     */
    public com.sap.ide.metamodel.common.template.TemplateInstance getTemplateInstance() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent == null) {
                return null;
            }
            // Returns the parent only when it reports the role "TemplateMarker". The metaclass
            // names the incoming role "TemplateMarkers", so the strings must match exactly for
            // this to succeed.
            if (_mParent._getAggregatedViaRole(this).equals("TemplateMarker")) {
                return (TemplateInstance) _mParent;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the role name with which the given aggregated object is linked to this TemplateMarker.
     *
     * @param    aggregatedObject - the aggregated object
     *
     * @return   (role name) as string
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy aggregatedObject) {
        _prepareForRead();
        // A marker aggregates nothing, so the role name is always an empty string.
        return "";
    }

    /**
     * Injects a state into the proxy.
     * @param parentPath the parent path to the source path
     * @param state the state to inject
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;

        // Injected states come from stored data, so they start in sync rather than as new.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects a state from the clip board into the proxy.
     *
     * @param state TemplateMarkerState
     * @param objectStates HashMap<RoleName + DevelopmentObjectKey, ArrayList<DevelopmentObjectState>>
     * @param languageStates HashMap<DevelopmentObjectState, LanguageState>
     * @param sourcePathIdentifier SourcePathIdentifier
     * @throws CreateException - if the creation process fails
     */
    protected void _injectStateFromClipboard(
            DevelopmentObjectState state,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {

        _mState = state;
        // initialize all new objects
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts for this state are pasted into the main object's text pool once, and the entry is
        // removed so they are not added again.
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        // Pasted objects are NEW, so they are written as new objects and not treated as synced.
        _setDataState(DataState.NEW);
    }

    /**
     * Prepares this proxy for a clip board paste.
     * @param aggregation aggregating mdo role
     * @param targetAggregations translation vector of aggregated objects
     * @param objectStatesOrdered contains a vector with all inner objects sorted by
     *                            the dependencies on each other
     * @param objectStates vector of clip board entries
     * @param languageStates Map
     * @param sourcePathIdentifier identifier of the source namespace tree
     * @return empty ArrayList
     * @throws CreateException if the creation process fails
     */
    public ArrayList _clipboardPaste(
            AggregationImpl aggregation,
            HashMap targetAggregations,
            ArrayList objectStatesOrdered,
            HashMap objectStates,
            HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier)
        throws CreateException {

        try {
            // Any failure while preparing for modification is wrapped as a CreateException, so
            // callers of the paste only need to handle that exception.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        // nothing to do for children
        ArrayList lResult = new ArrayList();
        // A marker has no aggregated children, so nothing is left for the caller to paste further.
        return lResult;
    }

    /**
     * Informs this DevelopmentObject about changes of the DevelopmentObjectKey in a child object.
     * This method is not implemented for TemplateMarkerProxy.
     * @param oldAggregationKey   the old AggregationKey
     * @param childObject         the child object that got a new AggregationKey
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    }

    /**
     * Removes the given <code>DevelopmentObject</code> from the collection
     * identified by <code>roleName</code>. After successful completion
     * we notify the metamodelrepository about the inconsistency of this instance.
     *
     * @param object      the developmentObject to be removed
     * @param roleName    the aggregation role name that has modified
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // this object must be prepared
        _prepareForModify();
        // A marker has no child collections; only the state is marked modified.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds the given <code>DevelopmentObjectProxy</code> to collection
     * identified by <code>roleName</code>. After successful completion
     * the metamodelrepository notify this instance as inconsistent.
     *
     * @param object      the developmentObject to be added
     * @param roleName    the aggregation role name that has to be included
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // this object must be prepared
        _prepareForModify();
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Sets the value of the "role" property.
     *
     * @param  value  the value of the "role" property to be set
     */
    public void setRole(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify(); // OK

            String lOldValue = getTemplateMarkerState().getRole();
            // Null-safe equality check: two nulls, or equal strings, count as no change, so no
            // state update or event is produced.
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
            // ok we first change the state
            getTemplateMarkerState().setRole(value);

            // The state is changed before the event fires, so listeners read the new value.
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("role", lOldValue, value);
            }
        }
    }

    /**
     * Returns the value of the property with identifier "role".
     *
     * @return  the value of the "role" property
     */
    public String getRole() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getTemplateMarkerState().getRole();
        }
    }

    /**
     * Returns wether this TemplateMarker has a Participant.
     *
     * @return     true, if this TemplateMarker has a Participant<br>
     *             false, otherwise
     */
    public boolean hasParticipant() {
        synchronized (_mMetamodel) {
            // Resolving the participant may replace the stored reference with an unresolvable one
            // as a side effect.
            return (getParticipant() != null);
        }
    }

    /**
     * Method sets the Participant.
     * @param             object      The object to be set as Participant
     */
    public void setParticipant(CommonDevelopmentObject object) {
        synchronized (_mMetamodel) {
            _prepareForModify(); // OK
            CommonDevelopmentObjectProxy lOldProxy =
                            (CommonDevelopmentObjectProxy) getParticipant();
            // no change
            if (
                (object == null && getTemplateMarkerState().getParticipant() == null) ||
                (object != null && object == lOldProxy)
            ) {
                return;
            }
            // ok we first change the state
            CommonDevelopmentObjectProxy lNewProxy = (CommonDevelopmentObjectProxy) object;
            if (lNewProxy == null) {
                getTemplateMarkerState().setParticipant(null);
            } else {
                // Only the reference is stored in the state, never the proxy itself.
                getTemplateMarkerState().setParticipant(lNewProxy._getReference());
            }
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The old key stays null when there was no previous participant, or when it could
                // not be resolved.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged(
                    "Participant",
                    lKey, lNewProxy);
            }
        }
    }

    /**
     * Method returns the reference target of Participant.
     *
     * @return            The reference target, null if not set
     */
    public com.sap.ide.metamodel.common.CommonDevelopmentObject getParticipant() {
        final String method = "getParticipant()";
        synchronized (_mMetamodel) {
            _prepareForRead();
            CommonDevelopmentObjectProxy lResult = null;
            // reference of the DevelopmentObject target
            ReferenceManager.Reference lReference = getTemplateMarkerState().getParticipant();
            if (lReference != null) {
                // get DevelopmentObject; test for MDO as well if the reference
                // model name is not the same as this model name
                if (!lReference.getModelName().equals("Common")) {
                    lResult = (CommonDevelopmentObjectProxy) _retrieveForeignObject(lReference);
                } else {
                    if (_mMetamodel.objectExists(lReference)) {
                        lResult = (CommonDevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
                    }
                }
                // set unresolvable reference if necessary
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                        getTemplateMarkerState().setParticipant(
                                _mReferenceManager.getUnresolvableReference(
                                        lReference.getMDOPackage(),
                                        lReference.getMDOName(),
                                        lReference.getMDOType(),
                                        lReference.getPath()
                                ));
                } else {
                    // When a once-unresolvable target resolves again, the stored reference is
                    // replaced with the real one.
                    if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                        // happens if the former unresolvable_ obj is now resolvable
                        getTemplateMarkerState().setParticipant(lResult._getReference());
                    }
                }
            }
            return lResult;
        }
    }

    /**
     * Deletes this TemplateMarker by removing it from its parent TemplateInstance.
     *
     * @param unsetAssociations     whether associations should be unset
     * @throws      DeleteException if the delete process fails
     */
    public void _delete(boolean unsetAssociations)
            throws DeleteException {
        // Removal goes through the parent, which owns the marker collection. A marker without a
        // TemplateInstanceProxy parent is left unchanged, and unsetAssociations is not used.
        if (_mParent != null && _mParent instanceof TemplateInstanceProxy) {
            ((TemplateInstanceProxy) _mParent)._removeTemplateMarker(this);
        }
    }

    /**
     * Returns <code>true</code> if <code>object</code> equals this object.
     * It compares the DevelopmentObjectKey and the state. This method can be executed
     * without preparing of the proxy instance.
     *
     * @param       object          the object to compare with
     * @param compareService a compare service carrying out the complete comparison
     * @param       isRootObject    indicates if the this proxy belongs to the root object
     * @return      <code>true</code>, if <code>object</code> equals this object
     *              <code>false</code>, otherwise
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The parent comparison is expected to have checked the type already; otherwise this cast
        // throws ClassCastException.
        TemplateMarkerProxy lProxy = (TemplateMarkerProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        // check this objects writeable relationships vs. those of the other object
        if (compareService.getIncludeAssociations()) {
            // Within the same metamodel, participants outside the compared trees must be the same
            // proxy instance.
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1 =
                            (DevelopmentObjectProxy) this.getParticipant();
                DevelopmentObjectProxy object2 =
                            (DevelopmentObjectProxy) lProxy.getParticipant();

                // When both participants lie inside the compared trees, they must map to each
                // other rather than be identical.
                if (compareService.isInnerObject1(object1)
                        && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
            } else {
                DevelopmentObjectProxy object1 =
                            (DevelopmentObjectProxy) this.getParticipant();
                DevelopmentObjectProxy object2 =
                            (DevelopmentObjectProxy) lProxy.getParticipant();

                // Across metamodels, proxies differ by identity, so non-inner participants are
                // compared by key instead. XOR rejects the case where only one side is set.
                if (object1 != null || object2 != null) {
                    if (object1 == null ^  object2 == null) {
                        return false;
                    } else {
                        if (compareService.isInnerObject1(object1)
                                && compareService.isInnerObject2(object2)) {
                            if (!compareService.associateSameInnerObject(object1, object2)) {
                                return false;
                            }
                        } else {
                            // Both participants are non-null here, because the XOR check above
                            // returned early otherwise.
                            if (!object1._getKey().equals(object2._getKey())) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Computes the delta for this TemplateMarkerProxy state against
     * the source TemplateMarkerProxy and returns the result in lCompareResult.
     *
     * @param       object          the source TemplateMarkerProxy to compare with
     * @param compareService a compare service carrying out the complete comparison
     * @param isRootObject      a flag that signals if the current compare is root object
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        TemplateMarkerProxy lProxy = (TemplateMarkerProxy) object;
        super._compareTo(object, compareService, isRootObject);
        // The base comparison runs first, then the state delta, and the association delta last.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeAssociations()) {
          // Both the resolved proxies and the raw references are passed, so unresolvable targets
          // can still be compared.
          compareService.computeDeltaForSingleAssociation(
              this,
              "Participant",
              (DevelopmentObjectProxy) getParticipant(),
              (DevelopmentObjectProxy) lProxy.getParticipant(),
              this.getTemplateMarkerState().getParticipant(),
              ((TemplateMarkerProxy) object).getTemplateMarkerState().getParticipant());
        }
    }

    /**
     * Returns the TemplateMarkerState instance, type-casted.
     *
     * @return      TemplateMarkerState            the state of this TemplateMarkerProxy
     */
    private TemplateMarkerState getTemplateMarkerState() {
        return (TemplateMarkerState) _mState;
    }

    /**
     * Returns an MetaClass object for this MDO type.
     * @return MetaClass object for this MDO type
     */
    public MetaClass getMetaClass() {
        return (MetaClass) _getMetaClass();
    }

    /**
     * Returns an MetaClass object for this MDO type.
     * @return MetaClass object for this MDO type
     */
    public static MetaClassImpl _getMetaClass() {
        // Loading the holder class the first time triggers creation of the metaclass.
        return MetaClassHolder.metaClass;
    }

    /**
     * Returnes the class name.
     * @return the class name
     */
    public String _getClassName() {
        return "TemplateMarker";
    }

    /**
     * Validates the instance which is accessed via this proxy.
     *
     * @return Vector of instances of ConsistencyMessage that describe the
     *                result of the validation
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        // The lock is taken even though there is nothing to check, so validation stays serialized
        // with other metamodel access.
        synchronized (_mMetamodel) {
            // nothing to validate
        }
        // return the results
        return lResult;
    }

    /**
     * Returns a string representation of the instance. This is called by all
     * toString methods called with this proxy instance as single object or as
     * part of a vector and will fill the string with some attributes, depending
     * on whether the instance has the focus of the user.
     *
     * @return a string representation of this instance
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append(
                "TemplateMarker["
                        + _getDataState()
                        + "]:"
                        + " Key="
                        + _getKey()
                        + System.getProperty("line.separator"));
        // My attributes
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        // getRole prepares the proxy for reading, so building this string may load the state.
        lText.append(" ->role: " + getRole() + System.getProperty("line.separator"));
        return lText.toString();
    }

}
