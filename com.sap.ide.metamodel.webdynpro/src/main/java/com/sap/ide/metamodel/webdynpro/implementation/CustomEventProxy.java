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
import com.sap.ide.metamodel.webdynpro.base.CustomEvent;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Wraps a {@link CustomEventState} object
 */
class CustomEventProxy extends OutgoingEventProxy implements CustomEvent {

    /** Location for logging */
    private static final Location sLocation = Location.getLocation(CustomEventProxy.class.getName());
    
    
    /**
     * Default constructor to avoid instantiating a proxy without state
     */
    protected CustomEventProxy() {
    }
    
    
    /**
     * Proxy class constructor
     * The dataState is set to HOLLOW
     *
     * @param   (RootImpl)
     * @param   customEventName (java.lang.String)
     * @param   (DevelopmentObjectProxy)
     */
    public CustomEventProxy(RootImpl root, 
        String customEventName, 
        DevelopmentObjectProxy parent) {
        
        // Binds this proxy to the root first; the aggregation key below is derived from this
        // proxy, so name and parent must already be set when getKey runs.
        _initialize(root);
        _mName = customEventName;
        _mParent = parent;
        // The key is computed from this proxy and stored once; changing the name or parent later
        // does not recompute it here.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        
        // HOLLOW means no state object exists yet; _createState or _injectState supplies one
        // later.
        _setDataState(DataState.HOLLOW);
    }
    
    
    /**
     * Returns the development object enum for a typesafe access
     * @return  the development object enum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.CUSTOMEVENT;
    }
    
    
    /**
     * Calls the visitor's method <code>visitCustomEvent</code>
     * @param   (MetamodelVisitor)
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not WebDynproVisitor are ignored silently, so a plain MetamodelVisitor
        // never sees custom events.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitCustomEvent(this);
        }
    }
    
    
//##########################################################################
// Methods related to DataState machine
//##########################################################################
    
    
    /**
     * Creates a new empty state object of proper type
     * Sets the state to NEW
     * @return      Das Zustandsobjekt
     */
    protected DevelopmentObjectState _createState() {
        // The state is created empty and only the name is copied in, so NEW objects start with
        // just their name.
        _mState = new CustomEventState();
        _setDataState(DataState.NEW);
    
        // The name is held on the proxy until a state exists; this line is what carries it into
        // the state.
        _mState.setName(_mName);
    
        return _mState;
    }


//##########################################################################
// Methods required for Navigation and Delete handling
//##########################################################################
    
    
    /**
     * Returns a <code>Vector</code> containing very state or proxy object of this
     * one and all childs.
     * @return      all state/proxy objects
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        // No children of its own are added; the result is only the super class's list, copied into
        // a fresh Vector.
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    
    
    /**
     * Returns the parent AppClass for this CustomEvent
     *
     * @return  (AppClass)
     * @see         #_getAggregatedViaRole
     */
    public com.sap.ide.metamodel.webdynpro.base.AppClass getAppClass() {
        synchronized (_mMetamodel) {
            // Reads the parent role under the metamodel lock, so the parent cannot change between
            // the check and the cast.
            _prepareForRead();
        
            // Returns null when there is no parent or the parent holds this event under a role
            // other than "Event", so the cast below only runs for that role.
            if (_mParent == null || !_mParent._getAggregatedViaRole(this).equals("Event")) {
                return null;
            }
        
            return (com.sap.ide.metamodel.webdynpro.base.AppClass) _mParent;
        }
    }

    /**
    *  _getAggregatedViaRole
    *  gets the role via which the given child is aggregated
    *  @param child (DevelopmentObjectProxy): 
    *  @return (java.lang.String)
    */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    
        // Adds no role of its own; any non-empty role comes from the super class, otherwise the
        // empty string.
        _prepareForRead();
        
        //public def
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) return lRole;
        
        return "";
        
    }
    
    
    /**
     * Sets a state in the proxy
     * @param   parentPath (String)
     * @param   (DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, 
        DevelopmentObjectState state) {
    
        // The state is assigned before super runs so the super class already works on the injected
        // state.
        _mState = state;
        
        super._injectState(parentPath, state);
        // An injected state counts as matching the stored data, so it is marked SYNCED, not NEW.
        _setDataState(DataState.SYNCED);
    }
    
    
    /**
     * Sets a state in the proxy for a paste action from the clipboard.
     * After the paste action the dataState is NEW, since the result is a not synced state
     * @param   (DevelopmentObjectState)
     * @param   (HashMap)
     * @param   languageStates (HashMap)
     * @param   (SourcePathIdentifier)
     * @throws  CreateException
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, 
        HashMap objectStates,
        HashMap languageStates, 
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    
        // Assigned first so the text pool update and the super call both see the pasted state.
        _mState = state;
        
        //get and remove the language state from hashmap
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Language states are keyed by the state object; when none exists, no texts are added to
        // the text pool.
        if (null != lLanguageState) {
            
            //adjust the text pool
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            
            //state will be copied from clipboard, prune textpoollinks
            languageStates.remove(state);
        }
        
        // The language entry has already been removed, so the super class does not process these
        // texts a second time.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        
        // Pasted content is not yet stored anywhere, so it ends as NEW whatever state super set.
        _setDataState(DataState.NEW);
    }
    
    
    /**
     * Replaces this proxy objects state with the one from the clipboard
     * This means that everything is pasted from the clipboard directly into this proxy.
     * If not empty, returns an arraylist containing states (NOT PROXIES!) resulting from unresolved foreign references
     *
     * @param   targetAggregation (AggregationImpl)
     * @param   targetAggregations (HashMap)
     * @param   (ArrayList)
     * @param   objectStates (HashMap)
     * @param   languageStates (HashMap)
     * @param   (SourcePathIdentifier)
     * @return  (ArrayList)
     * @throws  CreateException
     */
    public ArrayList _clipboardPaste(AggregationImpl targetAggregation, 
        HashMap targetAggregations,
        ArrayList objectStatesOrdered, 
        HashMap objectStates, 
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    
        try {
            // Any failure while preparing to modify is rethrown as a CreateException, the only
            // checked exception this method declares.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
    
        ArrayList lResult = new ArrayList();
        
        if (targetAggregation != null) {
            // A target aggregation that is not one of this meta class's aggregations is handed to
            // the super class whole and its result returned directly.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
    
            //check for valid target aggregation
            if (!lAggregations.contains(targetAggregation))  {
                //target aggregation is not part of meta class
                //ignore, paste to public container (super class)
                return super._clipboardPaste(targetAggregation, 
                                             targetAggregations,
                                             objectStatesOrdered,
                                             objectStates,
                                             languageStates,
                                             sourcePathIdentifier);
            }
        }
        
        //continue with public container(super class)
        if (!objectStatesOrdered.isEmpty()) {
    
            //paste the children
            lResult.addAll(super._clipboardPaste(targetAggregation, 
                                                 targetAggregations,
                                                 objectStatesOrdered,
                                                 objectStates,
                                                 languageStates, 
                                                 sourcePathIdentifier));
        }
    
        // When there is nothing ordered to paste, an empty list comes back and the super class is
        // not called.
        return lResult;
    }
    
    
    /**
     * Called by an aggregation after executing a refactoring operation. Used by a proxy to
     * adjust the change in it's meta model.
     * @param   (String)
     * @param   childObject (DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    
    /**
     * Removes an object from the specified aggregation collection
     * @param   child (DevelopmentObjectProxy)
     * @param   aggregationKey (String)
     */
    public void _removeChildObject(DevelopmentObjectProxy child, String aggregationKey) {
        // Both remove and add mark the object MODIFIED only after the super call returns; if super
        // throws, the data state stays as it was.
        _prepareForModify();
    
        super._removeChildObject(child, aggregationKey);
        _setDataState(DataState.MODIFIED);
    }
    
    
    /**
     * Returns an object to the specified aggregation collection. This is the reverse of
     * <code>_removeChildObject</code>
     * @param   child (DevelopmentObjectProxy)
     * @param   aggregationKey (String)
     */
    public void _addChildObject(DevelopmentObjectProxy child, String aggregationKey) {
        _prepareForModify();
    
        super._addChildObject(child, aggregationKey);
        _setDataState(DataState.MODIFIED);
    }
    
    
    /**
     * Executes the delete() method for the object
     * @param   unsetAssociations (boolean)
     * @throws  DeleteException
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Super deletes first; only then is the event unlinked from an AppClassProxy parent, and
        // other parent types are left alone.
        super._delete(unsetAssociations);
    
        //remove me from my parent
        if (_mParent == null || !(_mParent instanceof AppClassProxy)) {
            return;
        }
    
        ((AppClassProxy) _mParent)._removeEvent(this);
    }


//##########################################################################
// Methods for comparison between mdo's
//##########################################################################
    
    
    /**
     * Compares two CustomEvent object for equality
     * @param   object (DevelopmentObject)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     * @return  true, objects are equal
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // The super check runs first, so the cast below only happens after the base comparison has
        // passed.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
            
        CustomEventProxy lProxy = (CustomEventProxy) object;
        // This compares this proxy's state field directly without preparing for read, so both
        // states must already be present.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
    
        return true;
    }
    
    
    /**
     * Compares two CustomEvent objects and stores difference as deltas
     * @param   object (DevelopmentObject)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        CustomEventProxy lProxy = (CustomEventProxy) object;
            
        // Base properties are compared before this class's state, so their deltas are recorded
        // first.
        super._compareTo(object, compareService, isRootObject);
            
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }
    
    
    /**
     * Returns the state of the proxy in a type save manner
     * @return  the underlying state
     */
    private CustomEventState getCustomEventState() {
        return (CustomEventState) _mState;
    }
    


//##########################################################################
// Methods necessary by MetaInformation
//##########################################################################
    
    /**
     * Holder of the meta class. Used for lazy evaluation pattern
     */
    private static class MetaClassHolder {
        /**
         * Filled once in the static initializer when the holder class is first used, which only
         * happens on the first _getMetaClass call.
         */
        static WebDynproMetaClass metaClass = null;
    
        static {
            String[][] lProperties = new String[][] {
            };
            
            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // Each row pairs an owning class with its role; this event is aggregated only by
            // AppClass under "Events".
            String[][] lIncomingAggregations = new String[][] {
                {"AppClass", "Events"}
            };
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];
    
            String[] lSubClasses = new String[0];
        
            // Declared as a subclass of OutgoingEvent with no properties of its own and no
            // subclasses.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.CustomEvent", 
                             "OutgoingEvent",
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
     * Returns a <code>MetaClass</code> which describes the class MetaInformation
     * @return the class MetaInformation
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    
    /**
     * Returns a <code>MetaClassImpl</code> which describes the class MetaInformation
     * @return the class MetaInformation
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    
    /**
     * Returns a classname for this object.
     * @return  classname
     */
    public String _getClassName() {
        return "CustomEvent";
    }

//##########################################################################
// Methods necessary by ResourceManagement
//##########################################################################   
    
    
    /**
     * Returns a Vector of DevelopmentObjectsWithMessages containing possible Errors, warnings or infos
     * @return (Vector)
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            // Only the super class's messages are collected, under the metamodel lock.
            lResult.addAll(super._validate());
        }
        return lResult;
    }


//##########################################################################
// Methods for developer support
//##########################################################################
    
    
    /**
     * Returns a description of the state and content for saving in the developer trace
     * @return  the complete state as formatted String
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // getName below is a proxy call and may read the state; the system line separator ends
        // each line of the trace.
        lText.append("CustomEvent[" + _getDataState() + "]:" + 
            " Key=" + _getKey() + System.getProperty("line.separator"));
    
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    
        return lText.toString();
    }
}
