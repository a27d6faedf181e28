package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalSettings;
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
 * Frontend proxy for technical settings. Reads and writes go through a DtTechnicalSettingsState
 * while holding the metamodel lock.
 */
class DtTechnicalSettingsProxy extends CommonDevelopmentObjectProxy implements DtTechnicalSettings {
  
    /**
	 * com.sap.tc.logging.Location
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtTechnicalSettingsProxy");
	/**
     * Helper class to store the Meta Class DtTechnicalSettings statically.
     */
    private static class MetaClassHolder {
        /**
         * Built once, when the holder class is first touched, so the meta class is created lazily
         * and the JVM makes its creation thread-safe.
         */
        static DtDictionaryMetaClass metaClass = null;
        static {
            // Each row lists a property's name, wrapper type, primitive type and three more
            // columns whose meaning is decided by DtDictionaryMetaClass; they must stay in the
            // order the setProperty branches expect.
            String[][] lProperties = new String[][] {
                {"genKeyCount", "Integer", "int", "", "255", "false"},
                {"isBuffered", "Boolean", "boolean", "", "255", "false"},
                {"isLogged", "Boolean", "boolean", "", "255", "false"},
                {"numberOfRecords", "Integer", "int", "", "255", "false"}
            };
            String[][] lOverriddenDefaultValues = new String[][] {};
            String[][] lOutgoingAggregations = new String[][] {};
            // These settings can only be aggregated by a DtDbTable or a DtDbView, each through the
            // role "TechnicalSettings".
            String[][] lIncomingAggregations = new String[][] {
                {"DtDbTable", "TechnicalSettings"},
                {"DtDbView", "TechnicalSettings"}
            };
            String[][] lAssociations = new String[][] {};
            String[][] lIncomingAssociations = new String[][] {};
            String[] lSubClasses = new String[] {};
            metaClass = new DtDictionaryMetaClass(
                "com.sap.ide.metamodel.dictionary.datatype.DtTechnicalSettings", "CommonDevelopmentObject", lSubClasses, false, false,
                lProperties, lOverriddenDefaultValues,
                lOutgoingAggregations, lIncomingAggregations,
                lAssociations, lIncomingAssociations, "", "");
        }
    }

    // -----------------------------------------------------------------------------------------
    // Initialization
    // -----------------------------------------------------------------------------------------

    // default constructor for subclasses
    protected DtTechnicalSettingsProxy() {
    }

    /**
     * The object starts out HOLLOW, so its state loads lazily on first access instead of here.
     */
    public DtTechnicalSettingsProxy(
        RootImpl root,
        String dtTechnicalSettingsName,
        DevelopmentObjectProxy parent) 
    {
        _initialize(root);
        _mName = dtTechnicalSettingsName;
        _mParent = parent;
        // The aggregation key is computed only after the name and parent are set, since the key is
        // derived from this object.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // set dirty flag of (lazy) instance to avoid initializing it by a call to getState()
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Returns the DevelopmentObjectEnum of the represented DtTechnicalSettings.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Identifies this object type to callers that branch on the enum.
        return DtDictionaryDevelopmentObjectEnum.DTTECHNICALSETTINGS;
    }

    /**
     * Accepts a visit for the DTTechnicalSettingsVisitor.
     *
     * @see DtDictionaryVisitor
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors of any other kind are silently ignored.
        if ((Object)visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)(Object)visitor).visitDtTechnicalSettings(this);
        }
    }

    /**
     * Creates the default or empty state. Used when a backend instance must be created before an
     * frontend instance (e.g. to create text pool entries for old and new name).
     */
    protected DevelopmentObjectState _createState() {
        // create an empty state
        _mState = new DtTechnicalSettingsState();

        // set the states dirty flag to false because an empty state can be
        // dropped without losing information (means that via the getState
        // the empty state can be re-initialized in any case
        _setDataState(DataState.NEW);

        // Set the name of the object in the state
        _mState.setName(_mName); // Update to the current name

        // return the empty state to the caller
        return _mState;
    }

    // -----------------------------------------------------------------------------------------
    // Children
    // -----------------------------------------------------------------------------------------
    /**
      @param includeMDOs flag indicating that also MDO from loaded remote tables may be returned.
      @return local children (all accepted by global or children of remote tables)
      <br>Pre 1: none
    */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    // -----------------------------------------------------------------------------------------
    // Parent
    // -----------------------------------------------------------------------------------------
    /**
         @return the parent of type DbTable
         <br>Pre 1: none
    */
    public DtDbTable getDbTable() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            // The parent type alone is not enough; the parent must also hold this object through
            // the single-valued "TechnicalSettings{1}" role, otherwise the method returns null.
            if (_mParent instanceof DtDbTable && _mParent._getAggregatedViaRole(this).equals("TechnicalSettings{1}")) {
                return (DtDbTable)_mParent;
            } else {
                return null;
            }
        }
    }

    /**
         @return the parent of type DbView
         <br>Pre 1: none
    */
    public DtDbView getDbView() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            // This check mirrors getDbTable for the view parent; at most one of the two methods
            // returns a non-null value.
            if (_mParent instanceof DtDbView && _mParent._getAggregatedViaRole(this).equals("TechnicalSettings{1}")) {
                return (DtDbView)_mParent;
            } else {
                return null;
            }
        }
    }

    /**
         @return the role the child is merged with
         @param child the object
         <br>Pre 1: none
    */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // The state must be loaded before the aggregation roles can be looked up.
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        // An empty string means the child is not aggregated by this object. It is passed on
        // unchanged because these settings have no aggregations of their own.
        if (!lRole.equals("")) {
            return lRole;
        }
        // the child seams not to be aggregated by this object
        return "";
    }

    // -----------------------------------------------------------------------------------------
    // Initialize dependent states
    // -----------------------------------------------------------------------------------------

    /**
     * Injects a passed state instance into this instance.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // initialize state attribute
        this._mState = state;

        // inject parent referenced states
        super._injectState(parentPath, state);

        // after injecting of state (which is loaded from database)
        // DTTechnicalSettings can be considered as 'synced'
        _setDataState(DataState.SYNCED);
    }

    /**
     * Unlike _injectState, this leaves the object NEW instead of SYNCED, because pasted content
     * does not yet exist in the backend.
     */
    protected void _injectStateFromClipboard(
        DevelopmentObjectState state,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // initialize state attribute
        this._mState = state;

        // inject language state
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        // Texts are present only when the copied object had a language state; without one, the
        // text pool is left as it is.
        if (lLanguageState != null) {
            // paste text pool from clipboard
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            // Once the texts are pasted, the entry is removed from the shared map so that inner
            // objects do not find it again.
            lTextPool.addTextsOnClipboardPaste(lLanguageState);

            // optimization: remove pasted language state
            languageStates.remove(state);
        }

        // inject all inner objects from clipboard
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // after injecting of state (which is loaded from clipboard)
        // DTTechnicalSettings can be considered as 'new'
        _setDataState(DataState.NEW);
    }

    /**
     * Overridden to add new child objects to a central collection.
     */
    public ArrayList _clipboardPaste(
        AggregationImpl aggregation,
        HashMap targetAggregations,
        ArrayList objectStatesOrdered,
        HashMap objectStates,
        HashMap languageStates,
        SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // Prepare to modify data of this object.
        try {
            // Any failure while preparing is wrapped so that callers only ever see a
            // CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        // New collection of child objects to be returned.
        ArrayList lResult = new ArrayList();

        // Only the following implementation is for a command stack paste related to
        // an aggregation in this object/its state.
        if (aggregation != null) {
            // Get all aggregations related to this object an check if the passed
            // target aggregation is one of its.
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // An aggregation that does not belong to this meta class is passed to the superclass
            // untouched; a null aggregation always carries on below.
            if (!lAggregations.contains(aggregation)) {
                // No: Default implementation.
                return super._clipboardPaste(
                    aggregation,
                    targetAggregations,
                    objectStatesOrdered,
                    objectStates,
                    languageStates,
                    sourcePathIdentifier);
            }
        }

         // If there is nothing to paste, an empty list is returned without calling the superclass.
         if(!objectStatesOrdered.isEmpty()) {
            // Let the default implementation merge the passed child objects
            // to their aggregations and initialize and return a corresponding 
            // list of frontend instances.            
            lResult.addAll(super._clipboardPaste(
                aggregation,
                targetAggregations,
                objectStatesOrdered,
                objectStates,
                languageStates,
                sourcePathIdentifier));
        }                                                            
        
        // Return result.
        return lResult;
    }

    // -----------------------------------------------------------------------------------------
    // Cleanup dependent states
    // -----------------------------------------------------------------------------------------

    /**
     * This method is called by a child object to notify its parent that it was 
     * refactored.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // Update this parent instance.
        super._childObjectRefactored(oldAggregationKey,childObject);
    }

    /**
     * Removes a child object from the aggregation specified with it's roleName.
     *
     * @param object child object to be removed
     *
     * @param roleName role name identifying the aggregation from which the child object is
     *                    to be removed
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepare for modify the data of this DTTechnicalSettings.
        _prepareForModify();

        // Perform removal as default and mark this DTTechnicalSettings as modified.
        super._removeChildObject(object, roleName);
        // The object is marked MODIFIED only after the removal succeeds; if the superclass throws,
        // the data state is left unchanged.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a child object to the aggregation specified to the role name.
     *
     * @param object child object to be added
     *
     * @param roleName role name identifying the aggregation to which the child object is
     *                    to be added
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Prepare for modify the data of this DTTechnicalSettings.
        _prepareForModify();

        // Perform adding as default and mark this DTTechnicalSettings as modified.
        super._addChildObject(object, roleName);
        // The data state changes only after a successful add.
        _setDataState(DataState.MODIFIED);
    }

    // -----------------------------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------------------------

    /**
     @param value the new value
     <br>Pre 1: none
    */
    public void setGenKeyCount(int value) {
        // Each setter holds the metamodel lock from the read of the old value through to the
        // notification, so no other thread can change the value in between.
        synchronized (_mMetamodel) {
            _prepareForModify();

            // Old as a string.
            String lOldValue = String.valueOf(getDtTechnicalSettingsState().getGenKeyCount());

            // Return if no change.
            if (lOldValue.equals(String.valueOf(value))) {
                // Setting the same value does nothing: the data state stays as it was and no event
                // is fired, for example 5 → 5.
                return;
            }

            // Set the new value in the frontend.
            this.getDtTechnicalSettingsState().setGenKeyCount(value);

            // Mark the frontend as modified.
            _setDataState(DataState.MODIFIED);

            // Listeners receive the old and new values as strings, for example "5" and "7".
            if (_mRoot.isEventingEnabled()) {
                // Notify listeners for changed value.
                _notifyPropertyChanged("genKeyCount", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     @return the value
     <br>Pre 1: none
    */
    public int getGenKeyCount() {
        // Reads take the same lock as writes so they never see a half-finished update.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // Return the int value of the property.
            return getDtTechnicalSettingsState().getGenKeyCount();
        }
    }

    /**
     @param value the new value
     <br>Pre 1: none
    */
    public void setIsBuffered(boolean value) {
        // The same pattern as setGenKeyCount, with the boolean compared as "true" or "false".
        synchronized (_mMetamodel) {
            _prepareForModify();

            // Old as a string.
            String lOldValue = String.valueOf(getDtTechnicalSettingsState().getIsBuffered());

            // Return if no change.
            if (lOldValue.equals(String.valueOf(value))) {
                // No change means no MODIFIED mark and no event.
                return;
            }

            // Set the new value in the frontend.
            this.getDtTechnicalSettingsState().setIsBuffered(value);

            // Mark the frontend as modified.
            _setDataState(DataState.MODIFIED);

            // Events fire only after the state has been updated.
            if (_mRoot.isEventingEnabled()) {
                // Notify listeners for changed value.
                _notifyPropertyChanged("isBuffered", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     @return the value
     <br>Pre 1: none
    */
    public boolean getIsBuffered() {
        // The lock is held while the state is loaded and read.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // Return the boolean value of the property.
            return getDtTechnicalSettingsState().getIsBuffered();
        }
    }

    /**
     @param value the new value
     <br>Pre 1: none
    */
    public void setIsLogged(boolean value) {
        // Locked compare-and-set, as in the other property setters.
        synchronized (_mMetamodel) {
            _prepareForModify();

            // Old as a string.
            String lOldValue = String.valueOf(getDtTechnicalSettingsState().getIsLogged());

            // Return if no change.
            if (lOldValue.equals(String.valueOf(value))) {
                // A repeated value leaves the object unmodified.
                return;
            }

            // Set the new value in the frontend.
            this.getDtTechnicalSettingsState().setIsLogged(value);

            // Mark the frontend as modified.
            _setDataState(DataState.MODIFIED);

            // Notification depends on the root's eventing switch.
            if (_mRoot.isEventingEnabled()) {
                // Notify listeners for changed value.
                _notifyPropertyChanged("isLogged", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     @return the value
     <br>Pre 1: none
    */
    public boolean getIsLogged() {
        // The read is locked against concurrent writes.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // Return the boolean value of the property.
            return getDtTechnicalSettingsState().getIsLogged();
        }
    }

    /**
     @param value the new value
     <br>Pre 1: none
    */
    public void setNumberOfRecords(int value) {
        // Locked compare-and-set, as in setGenKeyCount.
        synchronized (_mMetamodel) {
            _prepareForModify();

            // Old as a string.
            String lOldValue = String.valueOf(getDtTechnicalSettingsState().getNumberOfRecords());

            // Return if no change.
            if (lOldValue.equals(String.valueOf(value))) {
                // The same value leaves the data state and listeners untouched.
                return;
            }

            // Set the new value in the frontend.
            this.getDtTechnicalSettingsState().setNumberOfRecords(value);

            // Mark the frontend as modified.
            _setDataState(DataState.MODIFIED);

            // Listeners get the string forms of the old and new record counts.
            if (_mRoot.isEventingEnabled()) {
                // Notify listeners for changed value.
                _notifyPropertyChanged("numberOfRecords", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     @return the value
     <br>Pre 1: none
    */
    public int getNumberOfRecords() {
        // The lock covers the load and the read.
        synchronized (_mMetamodel) {
            _prepareForRead();

            // Return the int value of the property.
            return getDtTechnicalSettingsState().getNumberOfRecords();
        }
    }

    // -----------------------------------------------------------------------------------------
    // Deletion Methods
    // -----------------------------------------------------------------------------------------

    /**
     * Deletes this frontend object and all its aggregated objects and removes it
     * from its parent.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Delete this object (and all inner objects).
        super._delete(unsetAssociations);

        // Unregister this DTTechnicalSettings from its parent.
        if (_mParent != null) {
            // Both checks run independently, so a parent that matched both types would have the
            // reference removed twice.
            if (_mParent instanceof DtDbTableProxy) {
                ((DtDbTableProxy)_mParent)._removeTechnicalSettings(this);
            }

            if (_mParent instanceof DtDbViewProxy) {
                ((DtDbViewProxy)_mParent)._removeTechnicalSettings(this);
            }
        }
    }

    // -----------------------------------------------------------------------------------------
    // Comparing
    // -----------------------------------------------------------------------------------------

    /**
     * Returns <code>true</code> if this object is considered as equal to the passed object.
     * Beside this object and the passed object all descendent objects are compared.
     *
     * @param object
     *    frontend object to be compared with
     *
     * @param compareService
     *    service for comparing two instances of the meta models
     *
     * @param isRootObject
     *    flag indicating whether or not this state is part of root object that is
     *    compared. <code>true</code> for root object, <code>false</code> otherwise.
     *
     * @return
     *    <code>true</code> in case this object is considered as equal to the passed object.<br>
     *    <code>false</code> otherwise.
     *
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // Compare super attributes.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            // Differences from the superclass end the comparison before the cast.
            return false;
        }

        // Cast the passed frontend object to an DtTechnicalSettingsProxy.
        DtTechnicalSettingsProxy lProxy = (DtTechnicalSettingsProxy)object;

        // Compare all attributes of the state.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            // Property values are compared through the states. The passed object must be a
            // DtTechnicalSettingsProxy, or the cast throws ClassCastException.
            return false;
        }

        // Both objects are considered as equal.
        return true;
    }

    /**
     * Determines the differences between this object and the passed object for all descendent
     * objects and all passed property values and adds them as changes to the compare service.
     *
     * @param object
     *    frontend object this object has to be compared with
     *
     * @param compareService
     *    service for comparing two instances of the meta models
     *
     * @param isRootObject
     *    flag indicating whether or not this state is part of root object that is
     *    compared. <code>true</code> for root object, <code>false</code> otherwise.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // Cast the passed frontend object to an DtTechnicalSettingsProxy.
        DtTechnicalSettingsProxy lProxy = (DtTechnicalSettingsProxy)object;

        // Compare super attributes.
        super._compareTo(object, compareService, isRootObject);

        // Compare attributes and add differences to the compare service.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    // -----------------------------------------------------------------------------------------
    // Helper methods
    // -----------------------------------------------------------------------------------------
    /**
      @return DtTechnicalSettingsState of this DtTechnicalSettingsProxy
    */
    private DtTechnicalSettingsState getDtTechnicalSettingsState() {
        // Unchecked cast; _mState must always hold a DtTechnicalSettingsState, which _createState
        // ensures.
        return (DtTechnicalSettingsState)_mState;
    }

    // -----------------------------------------------------------------------------------------
    // Metamodel integration
    // -----------------------------------------------------------------------------------------
    /**
     * Returns the meta class of type DtTechnicalSettings.
     */
    public MetaClass getMetaClass() {
        // The instance accessor hands back the shared static meta class.
        return _getMetaClass();
    }


    /**
     * Returns the meta class of type DtTechnicalSettingsProxy statically.
     */
    public static MetaClassImpl _getMetaClass() {
        // The first call triggers the MetaClassHolder static initializer.
        return MetaClassHolder.metaClass;
    }


    /**
     * Returns class name of Proxy.
     */
    public String _getClassName() {
        // This short name is what the meta class uses, not the name of the proxy class.
        return "DtTechnicalSettings";
    }

    /**
     * Runs validation on DTTechnicalSettings.
     *
     * @return
     * Vector containing Messages
     */
    public Vector _validate() {
        // The superclass's messages are copied into a fresh Vector inside the lock, so the caller
        // gets its own list.
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            // Validate this DTTechnicalSettingsProxy.
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    // -----------------------------------------------------------------------------------------
    // Object string
    // -----------------------------------------------------------------------------------------
    /**
        Method for debugging purposes, prints this object and its state information as a string.
    */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Printing the data state first helps tell apart a HOLLOW, NEW, SYNCED or MODIFIED
        // instance.
        lText.append("DtTechnicalSettings" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // These getters take the lock and may load the state, so printing a HOLLOW object triggers
        // a load.
        lText.append(" ->genKeyCount: " + this.getGenKeyCount() + System.getProperty("line.separator"));
        lText.append(" ->isBuffered: " + this.getIsBuffered() + System.getProperty("line.separator"));
        lText.append(" ->isLogged: " + this.getIsLogged() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->numberOfRecords: " + this.getNumberOfRecords() + System.getProperty("line.separator"));
        return lText.toString();
    }

 }
