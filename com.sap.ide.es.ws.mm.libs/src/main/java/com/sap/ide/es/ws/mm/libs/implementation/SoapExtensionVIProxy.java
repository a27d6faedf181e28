package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI;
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
 * Class SoapExtensionVIProxy
 */
class SoapExtensionVIProxy extends SoapExtensionNamespaceProxy implements SoapExtensionVI
{
    //private fields
    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.SoapExtensionVIProxy");

    /**
     * Built when the class is first used. It declares one property, useNamespaces, and is
     * aggregated only by InterfaceDescription via role "SoapExtensionVI".
     */
    private static class MetaClassHolder
    {
        //create MetaClass instance for the own class type
        //and all subclass types (if there are any)
        static WebServicesMetaClass metaClass = null;

        /**
         * Builds the meta description with the same shape as the other extension proxies; the
         * difference is the single property row.
         */
        static
        {
            //** create MetaProperties **
            String[][] lProperties = new String[][]
            {
                {"useNamespaces", "Boolean", "boolean", "true", "255", "false"}
            };

            //** determine overriddenDefaultValues **
            String[][] lOverriddenDefaultValues = new String[0][];

            //** determine MetaAggregations **
            String[][] lOutgoingAggregations = new String[0][];
            // {owner class, role}. This must match the parent type checked in _delete.
            String[][] lIncomingAggregations = new String[][]
            {
                {"InterfaceDescription", "SoapExtensionVI"}
            };

            //** determine MetaAssociations **
            String[][] lAssociations = new String[0][];
            // There are no incoming associations.
            String[][] lIncomingAssociations = new String[0][];

            //** determine sub-/super-class *
            String[] lSubClasses = new String[0];

            //** create MetaClass (this)
            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionVI",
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
     * No-argument constructor that leaves root, name, parent and state unset.
     */
    protected SoapExtensionVIProxy()
    {
        super();
    }

    //** Constructor **
    public SoapExtensionVIProxy(RootImpl root, String soapExtensionVIName, DevelopmentObjectProxy parent)
    {
        // _initialize must run first. The aggregation key depends on the name and parent, so it is
        // set after them.
        super();

        //initialize the proxy (i.e. set the metamodel and aggregation reference fields)
        _initialize(root);

        //set the own name and a reference to the propertly parent proxy
        _mName = soapExtensionVIName;
        _mParent = parent;

        //generate the aggregation collection key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        //set the initial data state (that needs proxies to be readmaterialized from the persistent-state)
        _setDataState(DataState.HOLLOW);
    }

    //** Get development-object enumeration type **
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Identifies this type to enum-based dispatch.
        return WebServicesDevelopmentObjectEnum.SOAPEXTENSIONVI;
    }

    //** visitor methods
    public void accept(MetamodelVisitor visitor)
    {
        // Other visitor kinds are ignored.
        if (visitor instanceof WebServicesVisitor)
        {
            ((WebServicesVisitor) visitor).visitSoapExtensionVI(this);
        }
    }

    //** create new own state **
    protected DevelopmentObjectState _createState()
    {
        // A new state starts with useNamespaces true and unmarked as set, and the proxy's name
        // copied in.
        _mState = new SoapExtensionVIState();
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

        // Assumes super never returns null.
        String lRole = null;

        lRole = super._getAggregatedViaRole(child);

        // No own roles, so "" means the child is not aggregated here.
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

        // The texts for this state are moved into the text pool once and then removed from the
        // map, so the super call does not add them again.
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
     * Same flow as the other extension proxies. Undeclared aggregations go to the super class, and
     * an empty ordered list gives an empty result.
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
            // Every failure to prepare, including runtime exceptions, surfaces as a
            // CreateException.
            throw new CreateException(lE1);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null)
        {
            // No outgoing aggregations are declared, so any non-null aggregation goes to the super
            // class.
            ArrayList lAggregations = _getMetaClass()._getAggregations();

            if (!lAggregations.contains(aggregation))
            {
                //see if aggregation is an aggregation from super-class
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);

            }
        }

        // A null aggregation is passed on to the super class here.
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

    //** Sets the value of the 'Use Namespace' property for a host or proxy object. 
    //** @param useNamespaces true: include namespace information in the VI according to the mode specified in the VI extension mechanism. 
    //** false: suppress the namespace information (same as previous modes). 
    public void setUseNamespaces(boolean value)
    {
        // The lock is held across the compare, the set and the notify, so listeners see a change
        // that matches the state.
        synchronized (_mMetamodel)
        {
            //set the state dirty
            _prepareForModify();

            // Old and new values are compared as strings. An unchanged value returns early: no
            // MODIFIED flag, no event, and the property is not marked as set.
            String lOldValue = String.valueOf(getSoapExtensionVIState().getUseNamespaces());
            if (lOldValue.equals(String.valueOf(value)))
            {
                return;
            }

            //set data field
            getSoapExtensionVIState().setUseNamespaces(value);


            //no readMaterialization needed, we set the state dirty
            //set the new metadata state to MODIFIED (if not NEW)
            _setDataState(DataState.MODIFIED);

            //tell the eventing engine that something has changed (if started)
            if (_mRoot.isEventingEnabled())
            {
                // Listeners get string values, for example "true" → "false".
                _notifyPropertyChanged("useNamespaces", lOldValue, String.valueOf(value));
            }
        }
    }

    //** Shows whether a host or proxy extension mechanism uses namespaces. 
    //** For details, see setUseNamespaces 
    //** @return true: include namespace information in the VI according to the mode specified in the VI extension mechanism. 
    //** false: suppress the namespace information (same as previous modes)
    public boolean getUseNamespaces()
    {
        // The read is done under the metamodel lock so it cannot interleave with setUseNamespaces.
        synchronized (_mMetamodel)
        {
            //read data from state if necessary
            _prepareForRead();

            // Returns the default true until the value is set or loaded.
            return getSoapExtensionVIState().getUseNamespaces();
        }
    }

    //** Delete this SoapExtensionVI Object Recursively
    //** @see #_delete(boolean)
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        //delete recursively
        super._delete(unsetAssociations);

        //if the parent has an aggregation collection, remove from aggregation collection
        if ((_mParent != null) && (_mParent instanceof InterfaceDescriptionProxy))
        {
            ((InterfaceDescriptionProxy) _mParent)._removeSoapExtensionVI(this);
        }
    }

    //** Proxy equality
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        //perform a parent check (if same data structs)

        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            // The cast below relies on this check having passed.
            return false;
        }

        // Assumes the super check guarantees the same class.
        SoapExtensionVIProxy lProxy = (SoapExtensionVIProxy) object;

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
        // The unused cast fails fast on a wrong type.
        SoapExtensionVIProxy lProxy = (SoapExtensionVIProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    /**
     * Returns the SoapExtensionVI state
     */
    private SoapExtensionVIState getSoapExtensionVIState()
    {
        // Valid only once the state exists.
        return ((SoapExtensionVIState) _mState);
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
        return "SoapExtensionVI";
    }

    public Vector _validate()
    {
        Vector lResult = new Vector();

        synchronized (_mMetamodel)
        {
            //parent validation
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    //** String representation
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // This representation includes useNamespaces, which the type proxy lacks.
        lText.append("SoapExtensionVI[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->localname: " + getLocalname() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->namespace: " + getNamespace() + System.getProperty("line.separator"));
        // Calling getUseNamespaces takes the metamodel lock and may read the state.
        lText.append(" ->useNamespaces: " + getUseNamespaces() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
