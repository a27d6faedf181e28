/*
 * Acts as the proxy for a type component. It carries a name, a parent and an aggregation key, and
 * gets its state (a DtTypeComponentState) later through _createState or injection. Its data state
 * moves from HOLLOW to NEW or SYNCED, and then to MODIFIED. Its only association is the single
 * "ScalarType" link, which the state stores as a ReferenceManager.Reference. getScalarType
 * resolves that link through the metamodel and switches the stored reference between its
 * resolvable and unresolvable forms. Accessors lock on _mMetamodel and call _prepareForRead or
 * _prepareForModify before they touch the state. Comparison, validation (ScalarType is required),
 * deletion and clipboard paste add this link and the parent unlinking on top of the superclass
 * logic.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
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

class DtTypeComponentProxy extends CommonDevelopmentObjectProxy implements DtTypeComponent
{
    /**
     * Used in _validate to check whether info-level tracing is on before the missing-ScalarType
     * message is built.
     */
    private static final Location sLocation = Location
            .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtTypeComponentProxy");

    /**
     * The static block runs the first time _getMetaClass reads metaClass, because Java initializes
     * the nested class on first use. The tables declare no properties or outgoing aggregations,
     * one incoming aggregation from DtCoreComponentType through "Components", and the single
     * "ScalarType" association to DtScalarType.
     */
    private static class MetaClassHolder
    {
        static DtDictionaryMetaClass metaClass = null;

        static
        {
            String[][] lProperties;
            String[][] lOverriddenDefaultValues;
            String[][] lOutgoingAggregations;
            String[][] lIncomingAggregations;
            String[][] lAssociations;
            String[][] lIncomingAssociations;
            String[] lSubClasses;

            lProperties = new String[][]
            {};
            lOverriddenDefaultValues = new String[][]
            {};
            lOutgoingAggregations = new String[][]
            {};
            lIncomingAggregations = new String[][]
            {
                new String[]
                {
                    "DtCoreComponentType",
                    "Components" } };
            lAssociations = new String[][]
            {
                new String[]
                {
                    "ScalarType",
                    "ScalarType",
                    "single",
                    "DtScalarType",
                    "false",
                    "normal",
                    "",
                    "false" } };
            lIncomingAssociations = new String[][]
            {};
            lSubClasses = new String[]
            {};

            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtTypeComponent",
                    "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
                    lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * getScalarType runs before the stored reference is read, because it may rewrite that
     * reference; the check that follows then sees the current form. An unresolvable link is
     * returned as an UnresolvableObjectProxy, not as null. Relation names other than "ScalarType"
     * that the superclass does not handle give null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null)
        {
            return lProxy;
        }

        if (relation.getName().equals("ScalarType"))
        {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getScalarType();
            ReferenceManager.Reference lReference = getDtTypeComponentState().getScalarType();

            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
            {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }

        return null;
    }

    /**
     * Leaves name, parent, root and state unset.
     */
    protected DtTypeComponentProxy()
    {
    }

    /**
     * Creates a hollow proxy. Name, parent and aggregation key are known, but no state exists
     * until _createState or an inject method supplies it. The aggregation key is computed after
     * name and parent are assigned.
     */
    public DtTypeComponentProxy(RootImpl root, String dtTypeComponentName, DevelopmentObjectProxy parent)
    {
        _initialize(root);

        _mName = dtTypeComponentName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return DtDictionaryDevelopmentObjectEnum.DTTYPECOMPONENT;
    }

    /**
     * Visitors that are not DtDictionaryVisitor are ignored without any call.
     */
    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof DtDictionaryVisitor)
        {
            ((DtDictionaryVisitor) visitor).visitDtTypeComponent(this);
        }
    }

    /**
     * The new state is marked NEW and takes the proxy's name, so a name given to the constructor
     * appears in the state.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new DtTypeComponentState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Adds no children of its own, so the result holds exactly the superclass's children, in a new
     * Vector.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    /**
     * With no aggregations of its own, the result is the superclass's role, or "" when that role
     * is empty.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);

        if (!(lRole.equals("")))
        {
            return lRole;
        }

        return "";
    }

    /**
     * _mState is assigned before super._injectState runs, so the superclass works on the injected
     * state; the proxy ends up SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        _mState = state;
        super._injectState(parentPath, state);

        _setDataState(DataState.SYNCED);
    }

    /**
     * Pasted texts stored for this state go into the main development object's text pool and are
     * then removed from languageStates, so they are not added a second time. The proxy is marked
     * NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);

        if (lLanguageState != null)
        {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        _setDataState(DataState.NEW);
    }

    /**
     * A failure in _prepareForModify is rethrown as CreateException. An aggregation that this
     * metaclass does not list is handed to the superclass as a whole. Otherwise the superclass
     * paste runs only when there are ordered states, and an empty list gives an empty result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                        languageStates, sourcePathIdentifier);
            }
        }

        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * The object is prepared for modification before the child is removed, and is marked MODIFIED
     * afterwards.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();

        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /**
     * The object is prepared for modification before the child is added, and is marked MODIFIED
     * afterwards.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();

        super._addChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Goes through getScalarType, so a link whose target cannot be found counts as absent. The
     * nested lock on the same monitor is allowed because Java monitors are reentrant.
     */
    public boolean hasScalarType()
    {
        synchronized (_mMetamodel)
        {
            return getScalarType() != null;
        }
    }

    /**
     * getScalarType is called first, which may rewrite the stored reference. The two early returns
     * skip clearing when nothing is stored and skip setting the same proxy again. Example: an
     * unresolvable reference is stored and object is null. getScalarType returns null, but the
     * stored reference is not null, so the state is cleared, marked MODIFIED, and the event is
     * sent with a null old key. A DtScalarType that is not a DtScalarTypeProxy fails the cast.
     */
    public void setScalarType(DtScalarType object)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            DtScalarTypeProxy lOldProxy = (DtScalarTypeProxy) getScalarType();

            if (object == null && getDtTypeComponentState().getScalarType() == null)
            {
                return;
            }

            if (object != null && object == lOldProxy)
            {
                return;
            }

            DtScalarTypeProxy lNewProxy = (DtScalarTypeProxy) object;

            if (lNewProxy != null)
            {
                // Only a reference to an object from the same metamodel can be stored; anything
                // else throws IllegalObjectException before the state changes.
                if (lNewProxy.getMetamodel() != getMetamodel())
                {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }

                getDtTypeComponentState().setScalarType(lNewProxy._getReference());
            }
            else
            {
                getDtTypeComponentState().setScalarType(null);
            }

            _setDataState(DataState.MODIFIED);

            // The event carries the old target's key, or null when there was none or it could not
            // be resolved, together with the new proxy, which is null when the link was cleared.
            if (_mRoot.isEventingEnabled())
            {
                DevelopmentObjectKey lKey = null;

                if (lOldProxy != null)
                {
                    lKey = lOldProxy._getKey();
                }

                _notifyReferencedObjectChanged("ScalarType", lKey, lNewProxy);
            }
        }
    }

    /**
     * Returns null when no reference is stored or its target is not in the metamodel. Reading can
     * still change the state: an ordinary reference whose target is missing is replaced by an
     * unresolvable reference built from its package, name, type and path. An unresolvable
     * reference whose target now exists is replaced by the target's own reference.
     */
    public DtScalarType getScalarType()
    {
        String method = "getScalarType()";

        synchronized (_mMetamodel)
        {
            _prepareForRead();

            DtScalarTypeProxy lResult = null;

            if (getDtTypeComponentState().getScalarType() != null)
            {
                ReferenceManager.Reference lReference = getDtTypeComponentState().getScalarType();

                if (_mMetamodel.objectExists(lReference))
                {
                    lResult = (DtScalarTypeProxy) _mMetamodel.getObjectFromKey(lReference);
                }

                // an unresolved target is kept as an unresolvable reference; a resolved one replaces it again
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
                {
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager
                            .getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(),
                                    lReference.getMDOType(), lReference.getPath());
                    getDtTypeComponentState().setScalarType(unresolvableRef);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    getDtTypeComponentState().setScalarType(lResult._getReference());
                }
            }

            return (DtScalarType) lResult;
        }
    }

    /**
     * The superclass deletion runs first. After it, the component is taken out of its parent's
     * list only when that parent is a DtCoreComponentTypeProxy; any other parent is left as it is.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);

        if (_mParent != null)
        {
            if (_mParent instanceof DtCoreComponentTypeProxy)
            {
                ((DtCoreComponentTypeProxy) _mParent)._removeComponent(this);
            }
        }
    }

    /**
     * Checks run in order, and the first one that fails returns false: superclass equality, then
     * state values, then, when the compare service includes associations, the ScalarType link. The
     * cast assumes the superclass check has accepted the other object as a DtTypeComponentProxy.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }

        DtTypeComponentProxy lProxy = (DtTypeComponentProxy) object;

        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }

        if (compareService.getIncludeAssociations())
        {
            // Within one metamodel, targets that both count as inner objects must be matched to
            // each other by the compare service; any other pair must be the identical proxy, and
            // two nulls pass.
            if (getMetamodel() == lProxy.getMetamodel())
            {
                DevelopmentObjectProxy object1;
                DevelopmentObjectProxy object2;

                object1 = (DevelopmentObjectProxy) getScalarType();
                object2 = (DevelopmentObjectProxy) lProxy.getScalarType();

                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
                {
                    if (!compareService.associateSameInnerObject(object1, object2))
                    {
                        return false;
                    }
                }

                // if outer objects, they have to be the same
                else if (object1 != object2)
                {
                    return false;
                }
            }
            else
            {
                // Across metamodels, proxies cannot be compared by identity, so targets that are
                // not both inner objects are compared by key.
                DevelopmentObjectProxy object1;
                DevelopmentObjectProxy object2;

                object1 = (DevelopmentObjectProxy) getScalarType();
                object2 = (DevelopmentObjectProxy) lProxy.getScalarType();

                if (object1 != null || object2 != null)
                {
                    // The XOR is true when exactly one side is null. For example, object1 null and
                    // object2 set gives true, the negation is false, and the method returns false.
                    // Two nulls never reach this line.
                    if (!((object1 == null) ^ (object2 == null)))
                    {
                        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
                        {
                            if (!compareService.associateSameInnerObject(object1, object2))
                            {
                                return false;
                            }
                        }
                        else
                        {
                            if (!object1._getKey().equals(object2._getKey()))
                            {
                                return false;
                            }
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * The single-association delta gets both resolved proxies and both stored references. The
     * stored references are passed even when getScalarType returns null for a target it could not
     * resolve.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        DtTypeComponentProxy lProxy = (DtTypeComponentProxy) object;

        super._compareTo(object, compareService, isRootObject);

        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        if (compareService.getIncludeAssociations())
        {
            compareService.computeDeltaForSingleAssociation(this, "ScalarType",
                    (DevelopmentObjectProxy) this.getScalarType(), (DevelopmentObjectProxy) lProxy.getScalarType(),
                    getDtTypeComponentState().getScalarType(), lProxy.getDtTypeComponentState()
                            .getScalarType());
        }
    }

    /**
     * Assumes _mState was set, either by _createState or by an inject method, to a
     * DtTypeComponentState.
     */
    private DtTypeComponentState getDtTypeComponentState()
    {
        return (DtTypeComponentState) _mState;
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     * Static so the metaclass can be reached without an instance; every proxy shares the one held
     * in MetaClassHolder.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "DtTypeComponent";
    }

    /**
     * A missing ScalarType, including one whose target cannot be resolved, adds exactly one
     * ObjectRequiredException to the superclass results. The info trace is written only when the
     * location's info level is enabled.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());

            if (!hasScalarType())
            {
                if (sLocation.beInfo())
                {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                            "a minimum of 1 object(s) is required for \"ScalarType\", object: " + getKey());
                }

                lResult.add(new ObjectRequiredException(this, "DtTypeComponent", "ScalarType", "1"));
            }
        }

        return lResult;
    }

    /**
     * Builds two lines, each ending with the platform line separator: the first gives the data
     * state and key, the second gives the name.
     */
    public String _toString()
    {
        String lName = "DtTypeComponent";
        StringBuffer lText = new StringBuffer();

        lText.append(lName + "[" + this._getDataState() + "]: Key=" + this._getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
