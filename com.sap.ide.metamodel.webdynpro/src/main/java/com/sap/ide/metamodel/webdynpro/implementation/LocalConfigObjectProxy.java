package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for a local configuration object, aggregated either by a configuration aggregation or by a
 * local configuration object reference.
 */
class LocalConfigObjectProxy extends ConfigurationObjectProxy implements LocalConfigObject
{
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.LocalConfigObjectProxy");

    /**
     * Holder class so the meta class is built on first use of _getMetaClass, not when the proxy
     * class loads.
     */
    private static class MetaClassHolder
    {
    	static WebDynproMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[0][];
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // The two parents that may aggregate this object, each given as owning class and role
            // name.
            String[][] lIncomingAggregations = new String[][]{{"ConfigAggregation", "AggregatedConfigObjects"}, {"LocalConfigObjReference", "LocalConfigurationObjects"}};
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];
            String[] lSubClasses = new String[0];
            
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObject", 
            	"ConfigurationObject", lSubClasses, false, false,  
            	lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", ""
			);
        }
    }
    
    protected LocalConfigObjectProxy()
    {
    }
    
    public LocalConfigObjectProxy(RootImpl root, String localConfigObjectName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        _mName = localConfigObjectName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // A new proxy starts hollow; its state is loaded or created later.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.LOCALCONFIGOBJECT;
    }
    
    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof WebDynproVisitor)
            ((WebDynproVisitor) visitor).visitLocalConfigObject(this);
    }
    
    protected DevelopmentObjectState _createState()
    {
        // A freshly created state is NEW and takes the proxy name so both agree.
        _mState = new LocalConfigObjectState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /** Collects all children of this proxy.
     * @param includeMDOs   passed on to the superclass
     * @return vector of all children, empty vector if no children exist
     */
    public Vector _getAllChildren(boolean includeMDOs) 
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    public ConfigAggregation getIncomingAggregation()
    {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Returns the parent only when it aggregates this object via the role
            // "AggregatedConfigObject"; under any other role, or without a parent, the result is
            // null.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("AggregatedConfigObject") ) {
                return (ConfigAggregation) _mParent;
            }
            else {
                return null;
            }
        }
    }

    /** Get the role of an aggregated child of this proxy.
     * @param child a child of this proxy
     * @return name of role to which this child is aggregated
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // An empty role means the child is not aggregated here; empty is returned, never null.
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /** Inject state.
     * Sets the state, passes it on to the superclass and marks the object as synced.
     * @param parentpath    unique path of the parent object
     * @param state         data state of the proxy 
     */
    protected void _injectState(String parentpath, DevelopmentObjectState state)
    {
	    // The state is stored before the superclass call so the superclass works on it.
	    _mState = state;
        super._injectState(parentpath, state);

        // Injected state matches storage, hence SYNCED.
        _setDataState(DataState.SYNCED);
    }

    /** Inject state imported from clipboard.
     * @param state         state to inject
     * @param objectStates  hash map with all state objects
     * @param languageStates  hash map with all states for the text pool logic, keyed by state
     * @param sourcePathIdentifier  identifies the source of the import
     * @throws  CreateException if creation failed in any way
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;
        // Texts for this state are moved into the text pool of the main object and the entry is
        // removed so they are added only once.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // pasted DOs are not saved -> set to NEW
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {

        // A failure to prepare for modification is reported as CreateException, the only checked
        // exception this method declares.
        try {
            _prepareForModify();
        }
        catch (Exception e) {
            throw new CreateException(e);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation this class does not own is passed to the superclass unchanged.
            if (!lAggregations.contains(aggregation)) {

                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // With nothing to paste the superclass is not called and an empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /** Removes an aggregated child of this proxy.
     * @param object the aggregated child of this proxy.
     * @param roleName the name of the role to which this child is aggregated
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Prepared before the change and marked MODIFIED after, so the change is saved.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }

    /** Adds an aggregated child of this proxy.
     * @param object the aggregated child of this proxy.
     * @param roleName the name of the role to which this child is aggregated
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);     
        _setDataState(DataState.MODIFIED);
    }
           
    /** Deletes the object and removes it from its parent.
     * @exception DeleteException if an error occurred during delete
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
        // After the superclass delete the object is unlinked from whichever of the two parent
        // kinds holds it.
        if (_mParent != null) {
            if (_mParent instanceof ConfigAggregationProxy) {
                ((ConfigAggregationProxy) _mParent)._removeAggregatedConfigObject(this);
            }
            if (_mParent instanceof LocalConfigObjReferenceProxy) {
                ((LocalConfigObjReferenceProxy) _mParent)._removeLocalConfigurationObject(this);
            }
        }
    }
       
    /** Check if this is equal to another proxy using the compare service. 
     * @param object the other proxy to check.
     * @param compareService the compare service to use for compare
     * @param isRootObject flag indicating whether this is the root object of the comparison
     * @return true if objects are equal.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        // The cast assumes super._isEqualTo has already rejected proxies of another class.
        LocalConfigObjectProxy lProxy = (LocalConfigObjectProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }
    
    /** Compares this to another proxy using the compare service. 
     * @param object the other proxy to compare with.
     * @param compareService the compare service to use for compare
     * @param isRootObject flag indicating whether this is the root object of the comparison
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, 
            boolean isRootObject)
    {
    	LocalConfigObjectProxy lProxy = (LocalConfigObjectProxy)object;
        super._compareTo(object, compareService, isRootObject);	    
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);	    
    }

    /** Casts _mState from type DevelopmentObjectState to type LocalConfigObjectState.
     * @return _mState of type LocalConfigObjectState
     */
    private LocalConfigObjectState getLocalConfigObjectState()
    {
        return (LocalConfigObjectState)_mState;
    }
    
    // generic getters and setters    
    /** Get meta class information about this development objects type.
     * @return MetaClass object.
     * @see MetaClass
     */        
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }
    
    /** Get the name of the class this development object belongs to.
     * @return name of class.
     */        
    public String _getClassName()
    {
        return "LocalConfigObject";
    }

    /** Build a list of validation errors and warnings.
     * @return list of errors and warnings.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /** Returns a string representation for debugging purposes.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Uses the platform line separator so each field prints on its own line.
        lText.append("LocalConfigObject[" + _getDataState() + "]:" + " Key=" 
            + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }
    
}
