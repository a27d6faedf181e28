package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.composition.composition.Usage;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Implementation of the 'Usage' proxy object.
 *
 */
abstract class UsageProxy extends BaseUsageProxy implements Usage {

    /**
     * This class represents the meta data of class Usage and provides it as singleton. This
     * 'class' is used by the reflection framework.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass = null;

        static {
            // Each property row holds a name, a boxed type, a primitive type, an empty field,
            // "255" and the default "false", in the order CompositionMetaClass expects.
            String[][] lProperties = new String[][] {
                { "isPrimary",
                  "Boolean", "boolean", "", "255", "false"
                }
            };

            String[][] lOverriddenDefaultValues = new String[][] { };

            String[][] lOutgoingAggregations = new String[][] { };

            String[][] lIncomingAggregations = new String[][] { };

            // Target is a single-valued association to Unit. _validate reports it as required with
            // a minimum of 1.
            String[][] lAssociations = new String[][] {
                {"Target", "Target", "single", "Unit", "false", "normal", "", "false"},
            };

            String[][] lIncomingAssociations = new String[][] { };

            String[] lSubClasses = new String[] {
                "BOInfoshapeUsage",
                "ComponentUsage",
                "ModuleUsage",
            };

            // This is built once, when the holder class is first accessed, and shared by all Usage
            // proxies through _getMetaClass.
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Usage",
                    "BaseUsage", lSubClasses, true, false, lProperties,
                    lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
                    lIncomingAssociations, "", "");
        }
    }

    /** location used for logging and tracing */
    private static final Location sLocation = Location.getLocation(UsageProxy.class.getName());

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation)
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }

        if (relation.getName().equals("Target")) {
            // getTarget runs first because it may convert the stored reference to or from an
            // unresolvable one. The state is read afterwards so the check below sees the converted
            // value.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getTarget();

            ReferenceManager.Reference lReference = getUsageState().getTarget();
            // An unresolvable target is reported as a placeholder proxy rather than as null.
            // Callers can then tell "set but missing" apart from "unset".
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            }

            return lAssociatedObject;
        }

        return null;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();

        // call base implementation
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_getAggregatedViaRole(com.sap.ide.metamodel.general.DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // call base implementation
        String lRole = super._getAggregatedViaRole(child);
        // This returns the superclass role whenever it is non-empty. Usage adds no roles of its
        // own, so the result is otherwise always "".
        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state,
            HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any failure while preparing for modification is rethrown as CreateException, the
            // only checked exception this paste method declares.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            /*
             * aggregations not defined by the meta class of this proxy are
             * passed directly to the super implementation.
             */
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations this class does not declare belong to a superclass and go straight to
            // its implementation. Usage declares no aggregations of its own, so any non-null
            // aggregation takes this path.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations,
                        objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // With no remaining states, nothing is pasted and an empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            /*
             * simply use super class implementation for the remaining objects.
             */
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                    objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.general.DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey,
            DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_removeChildObject(com.sap.ide.metamodel.general.DevelopmentObjectProxy, java.lang.String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The order is prepare, then change, then mark as modified, so the change is applied to a
        // loaded, modifiable state before the object is flagged as dirty.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_addChildObject(com.sap.ide.metamodel.general.DevelopmentObjectProxy, java.lang.String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.composition.Usage#setIsPrimary(boolean)
     */
    public void setIsPrimary(boolean value) {
        synchronized (_mMetamodel) {
            // check if object modification is possible
            _prepareForModify();

            // The old and new values are compared as strings, so the "trivial" check and the event
            // payload use the same text form, for example "true" and "false".
            String lOldValue = String.valueOf(getUsageState().getIsPrimary());

            if (lOldValue.equals(String.valueOf(value))) {
                // trivial
                return;
            }

            getUsageState().setIsPrimary(value);

            // set dirty
            _setDataState(DataState.MODIFIED);

            // send event if requested
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("isPrimary", lOldValue,
                        String.valueOf(value));
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.composition.Usage#getIsPrimary()
     */
    public boolean getIsPrimary() {
        synchronized (_mMetamodel) {
            // load object if necessary
            _prepareForRead();

            return getUsageState().getIsPrimary();
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.composition.Usage#hasTarget()
     */
    public boolean hasTarget() {
        synchronized (_mMetamodel) {
            return getTarget() != null;
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.composition.Usage#setTarget(com.sap.ide.metamodel.composition.composition.Unit)
     */
    public void setTarget(Unit object) {
        synchronized (_mMetamodel) {
            // check if object modification is possible
            _prepareForModify();

            UnitProxy lOldProxy = (UnitProxy) getTarget();
            // Two no-op cases. Null on an already empty reference does nothing, and so does
            // passing the proxy that is already the target. Null while only an unresolvable
            // reference is stored still goes on and clears it.
            if (object == null && getUsageState().getTarget() == null
                    || object != null && object == lOldProxy) {
                return;
            }

            UnitProxy lNewProxy = (UnitProxy) object;

            if (lNewProxy != null) {
                // check if new object belongs to the same metamodel
                if (lNewProxy.getMetamodel() != getMetamodel()) {
                    throw new IllegalObjectException(
                    "Object belongs to different address space!");
                }

                getUsageState().setTarget(lNewProxy._getReference());
            } else {
                // unset object
                getUsageState().setTarget(null);
            }

            // set dirty
            _setDataState(DataState.MODIFIED);

            // send event if requested
            if (_mRoot.isEventingEnabled()) {
                // The event carries the old target's key, or null when there was none or it could
                // not be resolved, together with the new proxy.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }

                _notifyReferencedObjectChanged("Target", lKey, lNewProxy);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.composition.Usage#getTarget()
     */
    public Unit getTarget() {
        String method = "getTarget()";

        synchronized (_mMetamodel) {
            // load object if necessary
            _prepareForRead();

            // Reading the target is not side-free: besides loading the object, it may rewrite the
            // stored reference below. Callers such as hasTarget, _toString and the comparisons
            // therefore also trigger this conversion.
            UnitProxy lResult = null;
            if (getUsageState().getTarget() == null) {
                return lResult;
            }

            ReferenceManager.Reference lReference = getUsageState().getTarget();
            if (_mMetamodel.objectExists(lReference)) {
                lResult = (UnitProxy) _mMetamodel.getObjectFromKey(lReference);
            }

            // target cannot be resolved -> mark the reference as unresolvable
            if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                // The stored reference could not be resolved, so it is replaced by an unresolvable
                // reference built from the same package, name, type and path. Later reads then
                // keep reporting the same target identity instead of losing it, and
                // getRelationVariable can hand out an UnresolvableObjectProxy for it.
                ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
                    lReference.getMDOPackage(),
                    lReference.getMDOName(),
                    lReference.getMDOType(),
                    lReference.getPath());

                getUsageState().setTarget(unresolvableRef);
            } else {
                // if object is now resolvable change reference from unresolvable to resolvable
                if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // The reverse case: a reference stored earlier as unresolvable now resolves,
                    // so it is swapped for the resolved proxy's own reference. This means reading
                    // the target can change the stored state.
                    getUsageState().setTarget(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.general.DevelopmentObject#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
            boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // check whether attributes and associations are equal.
        UsageProxy lProxy = (UsageProxy) object;

        // compare the states of both objects
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        // check the associations if requested
        if (compareService.getIncludeAssociations()) {
            // Target
            if (getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getTarget();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getTarget();

                // Inner objects of the two compared trees are paired through the compare service
                // rather than compared directly. A pairing that conflicts with an earlier one
                // makes the objects unequal.
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    // associate the inner object and its replacement
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1 != object2) {
                    return false;
                }
            } else {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getTarget();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getTarget();

                if (object1 != null || object2 != null) {
                    // if either of them is null then the singlevalued associations are different
                    if (object1 == null ^ object2 == null) {
                        return false;
                    }

                    // check if both are inner objects
                    if (compareService.isInnerObject1(object1)
                            && compareService.isInnerObject2(object2)) {
                        // associate the inner object and its replacement
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
            }
        }

        // early exit
        return true;
    }

    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.composition.implementation.BaseUsageProxy#_compareTo(com.sap.ide.metamodel.general.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
            boolean isRootObject) {
        // we know its an instance of this class
        UsageProxy lProxy = (UsageProxy) object;

        // call super class implementation
        super._compareTo(object, compareService, isRootObject);

        // compute deltas for all association on this level if requested
        if (compareService.getIncludeAssociations()) {
            // association Target
            compareService.computeDeltaForSingleAssociation(this, "Target",
                    (DevelopmentObjectProxy) getTarget(), (DevelopmentObjectProxy) lProxy.getTarget(),
                    getUsageState().getTarget(), lProxy.getUsageState().getTarget());
        }
    }

    /**
     * Returns the state object of this proxy.
     * <br>Note: This method does not load the object!
     *
     * @return the state associated to the proxy or <i>null</i> if not set.
     */
    private UsageState getUsageState() {
        // The cast assumes the state assigned to this proxy is a UsageState. No loading happens
        // here, so callers that need data call _prepareForRead first.
        return (UsageState) _mState;
    }

    /**
     * Returns the meta data of the specified class represented by <code>Usage
     * </code>.
     *
     * @return the meta data for this class.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Returns the meta data for the specified class represented by the <code>Usage
     * </code> proxy. This method is equal to {@link #getMetaClass} but returns the
     * implementation class.
     *
     * @return the meta class object describing metadata of a proxy class.
     */
    public static MetaClassImpl _getMetaClass() {
        return UsageProxy.MetaClassHolder.metaClass;
    }

    /**
     * Returns the local name of the class represented by <code>Usage</code>.
     *
     * @return the class name represented by this object.
     */
    public String _getClassName() {
        return "Usage";
    }

    /**
     * Validates this object and all contained objects beforehand.
     * Any occurred exceptions are returned.
     *
     * @return an empty vector if no errors are found. Otherwise a vector with
     *      all found occurred violations is returned.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());

            // A missing Target does not throw. It adds an ObjectRequiredException to the result,
            // next to whatever the superclass validation reported.
            if (!hasTarget())
            {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                        "a minimum of 1 object(s) is required for \"Target\", object: " + getKey());
                }

                lResult.add(new ObjectRequiredException(
                    this,
                    "Usage",
                    "Target",
                    "1"));
            }

        }

        return lResult;
    }

    /**
     * Returns a string representation of this object.
     * Both attributes and associations of this object are obtained.
     *
     * @return the string representation of this object.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // Each getter below goes through _prepareForRead, so building this text can load the
        // object. getTarget is not called here, so the stored reference is never rewritten by this
        // method.
        lText.append("Usage[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->isPrimary: " + getIsPrimary() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
