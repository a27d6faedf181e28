/*
 * Represents one diagram element, with geometry, name and style strings and a single link to
 * another development object, as a proxy over a swappable DiagramElementState. Every accessor
 * locks on the shared metamodel and calls _prepareForRead or _prepareForModify before touching the
 * state. Setters return early on an unchanged value; otherwise they write the state, mark it
 * MODIFIED and, only when the root has eventing enabled, fire a change event. The link is stored
 * as a ReferenceManager.Reference and resolved on each read, and that read may rewrite the stored
 * reference. The element aggregates nothing, so the child, clipboard-paste and role hooks return
 * empty results or only mark the state modified.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
import com.sap.ide.metamodel.common.diagram.DiagramElement;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/*
 * MDO Metamodel implementation class.
 */
class DiagramElementProxy
        extends DevelopmentObjectProxy
        implements DiagramElement
{
    /**
     * Logging location; _validate checks its info level before it builds the validation message.
     */
    private static final Location sLocation = Location.getLocation(
            "com.sap.ide.metamodel.common.implementation.DiagramElementProxy");


    /**
     * Holder class, so the metaclass is built in a static initializer on first access to
     * metaClass; JVM class initialization runs that only once.
     */
    private static class MetaClassHolder
    {
        static CommonMetaClass metaClass = null;
        static
        {
            // Three string properties, geometry, name and style, each row giving its values in the
            // column order the CommonMetaClass constructor takes.
            String[][] lProperties = { { "geometry", "String", "String", "", "255", "false" },
                    { "name", "String", "String", "", "255", "false" },
                    { "style", "String", "String", "", "255", "false" } };
            String[][] lOverriddenDefaultValues = { };
            String[][] lOutgoingAggregations = { };
            // The element can be aggregated only by AbstractDiagram through its Elements role,
            // which matches the parent cast in _delete.
            String[][] lIncomingAggregations = { { "AbstractDiagram", "Elements" } };
            // One single-valued association, ReferencedObject, to a CommonDevelopmentObject;
            // _validate reports an element that lacks it.
            String[][] lAssociations = { { "ReferencedObject", "ReferencedObject", "single", "CommonDevelopmentObject", "false", "normal", "", "false" } };
            String[][] lIncomingAssociations = { };
            String[] lSubClasses = { };
            metaClass = new CommonMetaClass("com.sap.ide.metamodel.common.diagram.DiagramElement", "", lSubClasses, false, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Leaves root, name, parent and aggregation key unset.
     */
    protected DiagramElementProxy()
    {
    }


    /**
     * The aggregation key is computed from this object after name and parent are assigned. The
     * proxy starts HOLLOW, with no state until _createState or an inject method supplies one.
     */
    public DiagramElementProxy(RootImpl root, String diagramElementName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        this._mName = diagramElementName;
        this._mParent = parent;
        this._mAggregationKey = AggregationCollectionImpl.getKey(this);
        this._setDataState(DataState.HOLLOW);
    }


    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return CommonDevelopmentObjectEnum.DIAGRAMELEMENT;
    }

    /*
     * Accept a MetamodelVisitor (process the Visitor). The visitor will be processed as specified in the visitor interface
     */
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not CommonVisitor instances are ignored without error.
        if (visitor instanceof CommonVisitor)
        {
            ((CommonVisitor)visitor).visitDiagramElement(this);
        }
    }


    /**
     * Builds an empty state, marks it NEW and copies the proxy's name into it; the same instance
     * is stored in _mState and returned.
     */
    protected DevelopmentObjectState _createState()
    {
        this._mState = new DiagramElementState();
        this._setDataState(DataState.NEW);
        this._mState.setName(this._mName);
        return this._mState;
    }


    /**
     * No aggregated children exist, so the result is empty whatever includeMDOs is.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        return new Vector();
    }


    /**
     * Still goes through the read preparation, but the role is always empty because nothing is
     * aggregated under this element.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        this._prepareForRead();
        return "";
    }


    /**
     * Takes the given state as loaded data, so it is marked SYNCED rather than NEW; parentPath is
     * not read.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        this._mState = state;
        this._setDataState(DataState.SYNCED);
    }


    /**
     * Pasted state is marked NEW, unlike _injectState, which marks SYNCED.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
            HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        this._mState = state;

        // Language states are keyed by the state object. A match has its texts added to the MDO's
        // text pool and is then removed from the map, so it is consumed only once.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null)
        {
            ((TextPoolProxy)this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        this._setDataState(DataState.NEW);
    }


    /**
     * Any failure of the modify preparation is rethrown wrapped in a CreateException. The result
     * list stays empty because there are no children to paste.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            this._prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        return lResult;
    }


    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
    }


    /**
     * Only marks the element modified; there is no child collection to change.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        this._prepareForModify();
        this._setDataState(DataState.MODIFIED);
    }


    /**
     * Only marks the element modified, as in _removeChildObject.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        this._prepareForModify();
        this._setDataState(DataState.MODIFIED);
    }


    /**
     * variable: geometry
     * description: The Geometry of the element in the diagram
     *
     * @param value
     */
    public void setGeometry(String value)
    {
        // Holding the metamodel lock keeps the read, compare and write as one step. For example,
        // storing "a" over "a" returns with no state change and no event, while passing null over
        // "x" unsets geometry and fires an event with old value "x" and new value null.
        synchronized(this._mMetamodel)
        {
            this._prepareForModify();
            String lOldValue = null;
            lOldValue = getDiagramElementState().getGeometry();
            if(lOldValue == null && value == null)
            {
                return;
            }
            if(lOldValue != null && value != null && lOldValue.equals(value))
            {
                return;
            }
            getDiagramElementState().setGeometry(value);
            this._setDataState(DataState.MODIFIED);
            // The state is already written and marked MODIFIED; only the notification depends on
            // eventing.
            if(this._mRoot.isEventingEnabled())
            {
                this._notifyPropertyChanged("geometry", lOldValue, value);
            }
        }
    }


    /**
     * variable: geometry
     * description: The Geometry of the element in the diagram
     *
     * @return
     */
    public String getGeometry()
    {
        synchronized(this._mMetamodel)
        {
            this._prepareForRead();
            return getDiagramElementState().getGeometry();
        }
    }


    /**
     * variable: style
     * description: The Style of the element in the diagram
     *
     * @param value
     */
    public void setStyle(String value)
    {
        synchronized(this._mMetamodel)
        {
            this._prepareForModify();
            String lOldValue = null;
            lOldValue = getDiagramElementState().getStyle();
            if(lOldValue == null && value == null)
            {
                return;
            }
            if(lOldValue != null && value != null && lOldValue.equals(value))
            {
                return;
            }
            // A null value makes the state unset style, so hasStyle becomes false.
            getDiagramElementState().setStyle(value);
            this._setDataState(DataState.MODIFIED);
            if(this._mRoot.isEventingEnabled())
            {
                this._notifyPropertyChanged("style", lOldValue, value);
            }
        }
    }


    /**
     * variable: style
     * description: The Style of the element in the diagram
     *
     * @return
     */
    public String getStyle()
    {
        synchronized(this._mMetamodel)
        {
            this._prepareForRead();
            return getDiagramElementState().getStyle();
        }
    }


    /**
     * variable: ReferencedObject,
     * description: The referenced object which is represented by this diagram element
     *
     * @return
     */
    public boolean hasReferencedObject()
    {
        synchronized(this._mMetamodel)
        {
            // Resolves through getReferencedObject, so a stored reference that cannot be resolved
            // counts as absent, and this check may rewrite the stored reference.
            return getReferencedObject() != null;
        }
    }


    /**
     * variable: ReferencedObject,
     * description: The referenced object which is represented by this diagram element
     *
     * @param object
     */
    public void setReferencedObject(CommonDevelopmentObject object)
    {
        synchronized(this._mMetamodel)
        {
            this._prepareForModify();
            // Resolving the old value can already replace the stored reference with an
            // unresolvable one.
            CommonDevelopmentObjectProxy lOldProxy = (CommonDevelopmentObjectProxy)getReferencedObject();
            // Tests the raw stored reference, not the resolved proxy. If an unresolvable reference
            // is stored, the old proxy is null, yet passing null still clears the reference, marks
            // the state modified and fires an event.
            if(object == null && getDiagramElementState().getReferencedObject() == null)
            {
                return;
            }
            // The same proxy instance counts as no change; equality is by identity.
            if(object != null && object == lOldProxy)
            {
                return;
            }
            // Any non-null argument must be a CommonDevelopmentObjectProxy. Only its reference is
            // kept in the state, not the proxy.
            CommonDevelopmentObjectProxy lNewProxy = (CommonDevelopmentObjectProxy)object;
            if(lNewProxy == null)
            {
                getDiagramElementState().setReferencedObject(null);
            }
            else
            {
                getDiagramElementState().setReferencedObject(lNewProxy._getReference());
            }
            this._setDataState(DataState.MODIFIED);
            if(this._mRoot.isEventingEnabled())
            {
                // The event carries the old object's key, or null when there was no resolvable old
                // object, together with the new proxy.
                DevelopmentObjectKey lKey = null;
                if(lOldProxy != null)
                {
                    lKey = lOldProxy._getKey();
                }
                this._notifyReferencedObjectChanged("ReferencedObject", lKey, lNewProxy);
            }
        }
    }


    /**
     * variable: ReferencedObject,
     * description: The referenced object which is represented by this diagram element
     *
     * @return
     */
    public CommonDevelopmentObject getReferencedObject()
    {
        // A reference from model Common is looked up in this metamodel, and only if the object
        // exists there; any other model goes through foreign retrieval. A failed lookup replaces
        // an ordinary reference with an unresolvable one made from its package, name, type and
        // path, and the result is null. A successful lookup on an unresolvable reference replaces
        // it with the object's own reference.
        String method = "getReferencedObject()";
        synchronized(this._mMetamodel)
        {
            this._prepareForRead();
            CommonDevelopmentObjectProxy lResult = null;
            ReferenceManager.Reference lReference = getDiagramElementState().getReferencedObject();
            if(lReference != null)
            {
                if(!lReference.getModelName().equals("Common"))
                {
                    lResult = (CommonDevelopmentObjectProxy)this._retrieveForeignObject(lReference);
                }
                else
                {
                    if(this._mMetamodel.objectExists(lReference))
                    {
                        lResult = (CommonDevelopmentObjectProxy)this._mMetamodel.getObjectFromKey(lReference);
                    }
                }
                if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
                {
                    getDiagramElementState().setReferencedObject(this._mReferenceManager.getUnresolvableReference(
                            lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(),
                            lReference.getPath()));
                }
                else
                {
                    if(lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                    {
                        getDiagramElementState().setReferencedObject(lResult._getReference());
                    }
                }
            }
            return lResult;
        }
    }


    /**
     * The super call's result is discarded. For ReferencedObject, getReferencedObject runs first,
     * so a failed lookup has already become an unresolvable reference and an
     * UnresolvableObjectProxy is returned instead of null. Other relations give null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        super.getRelationVariable(relation);
        if(relation.getName().equals("ReferencedObject"))
        {
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)this.getReferencedObject();
            ReferenceManager.Reference lReference = this.getDiagramElementState().getReferencedObject();
            if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
            {
                return new UnresolvableObjectProxy(lReference);
            }
            return lAssociatedObject;
        }
        return null;
    }


    /**
     * Detaches itself only from an AbstractDiagramProxy parent; with any other parent, or none,
     * nothing happens, and unsetAssociations is not read.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        if(this._mParent != null && this._mParent instanceof AbstractDiagramProxy)
        {
            (((AbstractDiagramProxy)this._mParent))._removeElement(this);
        }
    }


    /**
     * Equal only if the base check passes, the states match and, when the compare service includes
     * associations, the referenced objects match. The states compare geometry and style through
     * String.valueOf, so two nulls count as equal.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if(!(super._isEqualTo(object, compareService, isRootObject)))
        {
            return false;
        }
        DiagramElementProxy lProxy = (DiagramElementProxy)object;
        if(!(this._mState.isEqualTo(lProxy._mState, isRootObject)))
        {
            return false;
        }
        if(compareService.getIncludeAssociations())
        {
            // Within one metamodel, referenced objects must be the same instance, unless both are
            // inner objects of the compared sides; then the compare service decides whether they
            // correspond.
            if(this.getMetamodel() == lProxy.getMetamodel())
            {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReferencedObject();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReferencedObject();
                if(!compareService.isInnerObject1(object1) || !compareService.isInnerObject2(object2))
                {
                    if(object1 != object2)
                    {
                        return false;
                    }
                }
                else if(compareService.associateSameInnerObject(object1, object2) == false)
                {
                    return false;
                }
            }
            else
            {
                // Across metamodels, identity cannot match, so the referenced objects are compared
                // by key.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReferencedObject();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReferencedObject();
                if(object1 != null || object2 != null)
                {
                    // True when exactly one side is null, for example a resolved object on one
                    // side and a missing one on the other; when both are null the elements count
                    // as equal here.
                    if(object1 == null ^ object2 == null)
                    {
                        return false;
                    }
                    if(!compareService.isInnerObject1(object1) || !compareService.isInnerObject2(object2))
                    {
                        if(!(object1._getKey().equals(object2._getKey())))
                        {
                            return false;
                        }
                    }
                    else if(compareService.associateSameInnerObject(object1, object2) == false)
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * Collects deltas in three steps: base properties, then geometry and style from the state,
     * then, if associations are included, the single ReferencedObject association, given both
     * resolved objects and both raw references.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        DiagramElementProxy lProxy = (DiagramElementProxy)object;
        super._compareTo(object, compareService, isRootObject);
        this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        if(compareService.getIncludeAssociations())
        {
            compareService.computeDeltaForSingleAssociation(this, "ReferencedObject",
                    (DevelopmentObjectProxy)this.getReferencedObject(),
                    (DevelopmentObjectProxy)lProxy.getReferencedObject(),
                    this.getDiagramElementState().getReferencedObject(),
                    lProxy.getDiagramElementState().getReferencedObject());
        }
    }


    /**
     * Unchecked cast; _createState always stores a DiagramElementState, and the accessors assume
     * any injected state is one too.
     */
    private DiagramElementState getDiagramElementState()
    {
        return (DiagramElementState)this._mState;
    }


    public MetaClass getMetaClass()
    {
        return this._getMetaClass();
    }


    /**
     * The first call triggers the holder's static initializer.
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }


    public String _getClassName()
    {
        return "DiagramElement";
    }


    /**
     * Checks that all required associations of this object exist.
     * 
     * @return Vector of ObjectRequiredException
     */
    public Vector _validate()
    {
        // Returns one ObjectRequiredException when the reference is missing or cannot be resolved,
        // otherwise an empty vector. The message string is built only when info logging is
        // enabled.
        Vector lResult = new Vector();
        synchronized(this._mMetamodel)
        {
            if(!(this.hasReferencedObject()))
            {
                if(sLocation.beInfo() == true)
                {
                    sCategoryValidation.infoT(sLocation, "_validate()",
                            "a minimum of 1 object(s) is required for \"ReferencedObject\", object: " + this.getKey());
                }
                lResult.add(new ObjectRequiredException(this, "DiagramElement",
                        "ReferencedObject", "1"));
            }
        }
        return lResult;
    }


    /**
     * Each getter call takes the read path under the lock. Lines end with the platform's line
     * separator from the line.separator system property.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("DiagramElement[" + this._getDataState() + "]:" + " Key=" + this._getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->geometry: " + this.getGeometry() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->style: " + this.getStyle() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
