package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.base.CustomException;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Wraps a {@link CustomExceptionState} object
 */
class CustomExceptionProxy extends CommonDevelopmentObjectProxy implements CustomException {

    /** Location for logging */
    private static final Location sLocation =
        Location.getLocation(CustomExceptionProxy.class.getName());


    /**
     * Default constructor to avoid instantiating a proxy without state
     */
    protected CustomExceptionProxy() {
    }


    /**
     * Proxy class constructor
     * The dataState is set to HOLLOW
     *
     * @param   (RootImpl)
     * @param   customExceptionName (java.lang.String)
     * @param   (DevelopmentObjectProxy)
     */
    public CustomExceptionProxy(RootImpl root,
        String customExceptionName,
        DevelopmentObjectProxy parent) {

        // The aggregation key is computed from this proxy, so name and parent are set before it.
        _initialize(root);
        _mName = customExceptionName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // Starts HOLLOW, without state; one is created or injected later.
        _setDataState(DataState.HOLLOW);
    }


    /**
     * Returns the development object enum for a typesafe access
     * @return  the development object enum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.CUSTOMEXCEPTION;
    }


    /**
     * Calls the visitor's method <code>visitCustomException</code>
     * @param   (MetamodelVisitor)
     */
    public void accept(MetamodelVisitor visitor) {
        // Only WebDynproVisitor instances get a callback; any other visitor is ignored.
        if (visitor instanceof WebDynproVisitor) {
            ((WebDynproVisitor) visitor).visitCustomException(this);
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
        // A new state holds only the name; the package starts unset.
        _mState = new CustomExceptionState();
        _setDataState(DataState.NEW);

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
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }


    /**
     * Returns the parent Method for this CustomException
     *
     * @return  (Method)
     * @see         #_getAggregatedViaRole
     */
    public com.sap.ide.metamodel.webdynpro.base.Method getMethod() {
        synchronized (_mMetamodel) {
            // Checking the role and casting happen under the metamodel lock.
            _prepareForRead();

            // Returns null unless the parent holds this exception under the "Exception" role,
            // which protects the cast below.
            if (_mParent == null ||
                    !_mParent._getAggregatedViaRole(this).equals("Exception")) {
                return null;
            }

            return (com.sap.ide.metamodel.webdynpro.base.Method) _mParent;
        }
    }

    /**
     *  _getAggregatedViaRole
     *  gets the role via which the given child is aggregated
     *  @param child (DevelopmentObjectProxy):
     *  @return (java.lang.String)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

        // Returns the super class's role, or the empty string when it has none.
        _prepareForRead();

        //public def
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        return "";

    }


    /**
     * Sets a state in the proxy
     * @param   parentPath (String)
     * @param   (DevelopmentObjectState)
     */
    protected void _injectState(String parentPath,
        DevelopmentObjectState state) {

        // Set before super so the super class already sees the injected state.
        _mState = state;

        super._injectState(parentPath, state);
        // Injected state reflects stored data, hence SYNCED.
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

        // Set first so the text pool update and the super call use the pasted state.
        _mState = state;

        //get and remove the language state from hashmap
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // Texts are moved into the text pool once and the entry removed, so the super class does
        // not add them again.
        if (null != lLanguageState) {

            //adjust the text pool
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);

            //state will be copied from clipboard, prune textpoollinks
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // Pasted content is unsaved, so it always ends as NEW.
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
            // Failures during preparation are wrapped so callers only handle CreateException.
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (targetAggregation != null) {
            // Targets outside this meta class go straight to the super class and its list is
            // returned as is.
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

        // The list is empty when objectStatesOrdered is empty.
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
        _prepareForModify();

        super._removeChildObject(child, aggregationKey);
        // MODIFIED is set only after super succeeds.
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


//##########################################################################
// Accessor method implementations for properties and role attributes
//##########################################################################


    /**
     * setPackage
     * sets the attribute package
     * @param   value (java.lang.String)
     */
    public void setPackage(String value) {
        synchronized (_mMetamodel) {
            // The whole compare, set and notify sequence runs under the lock so listeners get a
            // consistent old value.
            _prepareForModify();

            String lOldValue = getCustomExceptionState().getPackage();
            // Setting null over null, or an equal string, changes nothing: the data state is not
            // touched and no event is sent.
            if ((lOldValue == null) && (value == null)) {
                return;
            }
            if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
                return;
            }

            // A null value here unsets the package in the state.
            getCustomExceptionState().setPackage(value);
            _setDataState(DataState.MODIFIED);

            // The change notice is sent only when eventing is enabled on the root; the data state
            // is marked MODIFIED either way.
            if ((_mRoot.isEventingEnabled())) {
                _notifyPropertyChanged("package", lOldValue, value);
            }
        }
    }

    /**
     * getPackage
     * gets the attribute package
     * @return  (java.lang.String)
     */
    public String getPackage() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            return getCustomExceptionState().getPackage();
        }
    }


    /**
     * Executes the delete() method for the object
     * @param   unsetAssociations (boolean)
     * @throws  DeleteException
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Unlinks from the parent only when it is a MethodProxy, and only after super's delete
        // returns.
        super._delete(unsetAssociations);

        //remove me from my parent
        if (_mParent == null || !(_mParent instanceof MethodProxy)) {
            return;
        }

        ((MethodProxy) _mParent)._removeException(this);
    }


//##########################################################################
// Methods for comparison between mdo's
//##########################################################################


    /**
     * Compares to CustomException object for equality
     * @param   object (DevelopmentObject)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     * @return  true, objects are equal
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }

        CustomExceptionProxy lProxy = (CustomExceptionProxy) object;
        // Both states are used directly, so both must already exist.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }

        return true;
    }


    /**
     * Compares two CustomException objects and stores difference as deltas
     * @param   object (DevelopmentObject)
     * @param   compareService (CompareService)
     * @param   isRootObject (boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        CustomExceptionProxy lProxy = (CustomExceptionProxy) object;

        super._compareTo(object, compareService, isRootObject);

        // Base deltas are recorded before the package delta.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }


    /**
     * Returns the state of the proxy in a type save manner
     * @return  the underlying state
     */
    private CustomExceptionState getCustomExceptionState() {
        return (CustomExceptionState) _mState;
    }



//##########################################################################
// Methods necessary by MetaInformation
//##########################################################################

    /**
     * Holder of the meta class. Used for lazy evaluation pattern
     */
    private static class MetaClassHolder {
        /**
         * Built on the first _getMetaClass call, when the holder class is loaded.
         */
        static WebDynproMetaClass metaClass = null;

        static {
            // Single property "package" of type String; the "255" field, by its position, appears
            // to be a length limit.
            String[][] lProperties = new String[][] {

                {"package" , "String" , "String" , "", "255", "false" },

            };

            String[][] lOverriddenDefaultValues = new String[0][];
            String[][] lOutgoingAggregations = new String[0][];
            // Aggregated only by Method under the "Exceptions" role.
            String[][] lIncomingAggregations = new String[][] {
                {"Method", "Exceptions"}
            };
            String[][] lAssociations = new String[0][];
            String[][] lIncomingAssociations = new String[0][];

            String[] lSubClasses = new String[0];

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.base.CustomException",
                             "CommonDevelopmentObject",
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
        return "CustomException";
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
        lText.append("CustomException[" + _getDataState() + "]:" +
            " Key=" + _getKey() + System.getProperty("line.separator"));

        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        // getPackage takes the metamodel lock; an unset package prints as "null".
        lText.append(" ->package: " + getPackage() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
