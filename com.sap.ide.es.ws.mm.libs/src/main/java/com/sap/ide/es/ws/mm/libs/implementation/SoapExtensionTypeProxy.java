package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType;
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
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class SoapExtensionTypeProxy
 */
class SoapExtensionTypeProxy extends SoapExtensionNamespaceProxy implements SoapExtensionType
{
    //private fields
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionTypeProxy");

    /**
     * Holds the class's meta description in a nested class, so it is built by the static block
     * only when _getMetaClass() is first called, not when the proxy class loads.
     */
    private static class MetaClassHolder
    {
        //create MetaClass instance for the own class type
        //and all subclass types (if there are any)
        static WebServicesMetaClass metaClass = null;

        /**
         * Builds the meta description: no properties, outgoing aggregations, associations or
         * subclasses of its own, and one incoming aggregation from "Type" via role
         * "SoapExtensionType". The super meta class is "SoapExtensionNamespace".
         */
        static
        {
            //** create MetaProperties **
            String[][] lProperties = new String[0][];

            //** determine overriddenDefaultValues **
            String[][] lOverriddenDefaultValues = new String[0][];

            //** determine MetaAggregations **
            String[][] lOutgoingAggregations = new String[0][];
            // Each row is {owner class, role}. This is the only way a SoapExtensionType can be
            // aggregated, which matches _delete removing it from a TypeProxy parent.
            String[][] lIncomingAggregations = new String[][]
            {
                {"Type", "SoapExtensionType"}
            };

            //** determine MetaAssociations **
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];

            //** determine sub-/super-class *
            String[] lSubClasses = new String[0];

            //** create MetaClass (this)
            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType",
                "SoapExtensionNamespace",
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

    /**
     * No-argument constructor; it leaves root, name, parent and data state unset, so _initialize
     * and the other setup below are not run.
     */
    protected SoapExtensionTypeProxy()
    {
        super();
    }

    //** Constructor **
    public SoapExtensionTypeProxy(RootImpl root, String soapExtensionTypeName, DevelopmentObjectProxy parent)
    {
        // The order of the steps matters: _initialize sets the metamodel fields before the name
        // and parent are set, and the aggregation key is computed from the name and parent, so it
        // must come after them.
        super();

        //initialize the proxy (i.e. set the metamodel and aggregation reference fields)
        _initialize(root);

        //set the own name and a reference to the propertly parent proxy
        _mName = soapExtensionTypeName;
        _mParent = parent;

        //generate the aggregation collection key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        //set the initial data state (that needs proxies to be readmaterialized from the persistent-state)
        _setDataState(DataState.HOLLOW);
    }

    //** Get development-object enumeration type **
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Visitors and enum-based dispatch tell this type apart from other namespace proxies by
        // this value.
        return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONTYPE;
    }

    //** visitor methods
    public void accept(MetamodelVisitor visitor)
    {
        // Visitors that are not WebServicesVisitor are ignored without error, so a generic visitor
        // never reaches this object.
        if (visitor instanceof WebServicesVisitor)
        {
            ((WebServicesVisitor) visitor).visitSoapExtensionType(this);
        }
    }

    //** create new own state **
    protected DevelopmentObjectState _createState()
    {
        // A fresh state marks the object NEW, not MODIFIED, so the state carries the proxy's name
        // from the start.
        _mState = new SoapExtensionTypeState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);

        return _mState;
    }

    //** return just the aggregation children **
    public java.util.Vector _getAllChildren(boolean includeMDOs)
    {
        //create a new vector for the result
        Vector lResult = new Vector();

        //call parent to get all aggregation children
        lResult.addAll(super._getAllChildren(includeMDOs));

        //return result
        return lResult;
    }

    //** get aggregation of given child **
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        //read from state if necessary
        _prepareForRead();

        // Assumes super never returns null; a null here would throw on equals.
        String lRole = null;

        lRole = super._getAggregatedViaRole(child);

        // This type adds no roles of its own, so any role comes from the super class, and "" means
        // the child is not aggregated by this object.
        if (!lRole.equals(""))
        {
            return lRole;
        }

        //if not found return ""
        return "";
    }

    //** inject state **
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        //set the own state
        _mState = state;

        //let the parent inject the children
        super._injectState(parentPath, state);

        //change the data state to SYNCED
        _setDataState(DataState.SYNCED);
    }

    //** inject state when object is created on clipboa **
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates , SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        //set the own state
        _mState = state;

        // Language texts are keyed by the state object itself. They are moved into the root's text
        // pool once and then removed from the map, so the super call cannot paste them a second
        // time.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null)
        {
            TextPoolProxy textPool = (TextPoolProxy)_getMDO().getTextPool();
            textPool.addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        //call parent to create aggregated objects from clipboard
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        //change the data state to NEW
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes clipboard objects into this object. An aggregation this meta class does not declare
     * goes to the super class; otherwise the super paste runs only when there are states to
     * create. An empty ordered list returns an empty result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        //prepare the parent and check if write is possible
        try
        {
            //for a root-object API-developer has to open it for modification
            _prepareForModify();
        }
        catch (Exception lE1)
        {
            // Any failure to open for modification, including runtime exceptions, is reported to
            // the caller as a CreateException.
            throw new CreateException(lE1);
        }

        // Stays empty, and is returned as is, when objectStatesOrdered is empty.
        ArrayList lResult = new ArrayList();

        if (aggregation != null)
        {
            // This meta class declares no outgoing aggregations, so any non-null aggregation is
            // not in this list and goes to the super class.
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation))
            {
                //see if aggregation is an aggregation from super-class
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);

            }
        }

        // A null aggregation reaches this point too and is passed on unchanged.
        if (!(objectStatesOrdered.isEmpty()))
        {
            //continue with creation on clipboard
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    //** Callback method that has to be called by MDO after root-object (descriptions) was refactored
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        //call parent method to update the MetamodelObject references
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    //** Remove aggregated objects without unset from the Metamodel **
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        //prepare for remove (i.e. set DIRTY aggregation flag to load aggregation collection)
        //and get/load the state
        _prepareForModify();

        //remove the child together with its aggregated objects
        super._removeChildObject(object, roleName);

        //set data state to MODIFIED if not NEW
        _setDataState(DataState.MODIFIED);
    }

    //** @nodoc
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        //prepare for add (i.e. set DIRTY aggregation flag to load aggregation collection)
        //and get/load the state
        _prepareForModify();

        //add the child together with its aggregated objects
        super._addChildObject(object, roleName);

        //set data state to MODIFIED if not NEW
        _setDataState(DataState.MODIFIED);
    }

    //** Delete this SoapExtensionType Object Recursively
    //** @see #_delete(boolean)
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        //delete recursively
        super._delete(unsetAssociations);

        //if the parent has an aggregation collection, remove from aggregation collection
        if ((_mParent != null) && (_mParent instanceof TypeProxy))
        {
            ((TypeProxy) _mParent)._removeSoapExtensionType(this);
        }
    }

    //** Proxy equality
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        //perform a parent check (if same data structs)

        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            // Super compares the base data. If that fails, the cast below is never reached.
            return false;
        }

        // The cast assumes a passing super check means the object is the same class.
        SoapExtensionTypeProxy lProxy = (SoapExtensionTypeProxy) object;

        //if we are still here both objects seem to be equal: compare states
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }

        //everything OK, objects seem to be equal
        return true;
    }

    //** compare to **
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // The cast result is unused, but it throws ClassCastException if the object is of another
        // type.
        SoapExtensionTypeProxy lProxy = (SoapExtensionTypeProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    /**
     * Returns the SoapExtensionType state
     */
    private SoapExtensionTypeState getSoapExtensionTypeState()
    {
        // Valid only after the state has been created or injected; before that _mState may be
        // null.
        return ((SoapExtensionTypeState) _mState);
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        // The first call triggers the holder's static initializer.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        // A short class name used in messages and lookups. It differs from the full interface name
        // given to the meta class.
        return "SoapExtensionType";
    }

    public Vector _validate()
    {
        Vector lResult = new Vector();

        // The metamodel lock is held during validation so the state cannot change while it is
        // checked.
        synchronized (_mMetamodel)
        {
            //parent validation
            lResult.addAll(super._validate());
        }

        // Empty when the super class reports no problems.
        return lResult;
    }

    //** String representation
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Each value goes on its own line, using the platform line separator.
        lText.append("SoapExtensionType[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->localname: " + getLocalname() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
