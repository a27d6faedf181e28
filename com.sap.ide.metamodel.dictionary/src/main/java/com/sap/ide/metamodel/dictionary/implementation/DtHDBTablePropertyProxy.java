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
import com.sap.ide.metamodel.dictionary.datatype.DtHDBTableProperty;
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
 * Class <code>DtHDBTablePropertyProxy</code> implements a proxy object for <code>DtHDBTableProperty</code>
 */

class DtHDBTablePropertyProxy extends CommonDevelopmentObjectProxy
                            implements DtHDBTableProperty {

	/**
	 * Logger location for this proxy. The field is never read in this class.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtHDBTablePropertyProxy");

    //static initialization on demand holder class idiom
    private static class MetaClassHolder  {
        /**
         * Stays null until MetaClassHolder is first touched by _getMetaClass(); the JVM runs the
         * static block exactly once and in a thread-safe way.
         */
        static DtDictionaryMetaClass
                metaClass = null;

        static {
            // The only own property is "text": a String with an empty default, a maximum length of
            // 255 and no inherited default.
            String[][]
                lProperties = {
                    /* name, type, itemType,      defaultValue, maxLen, inheritsDefault */
                    {   "text", "String", "String", "", "255", "false"},
                };
            // There are no overridden defaults, subclasses, outgoing aggregations or associations.
            // Empty arrays are passed rather than null.
            String[][]
                lOverriddenDefaultValues = new String[0][]
                /* baseProperty, derivedClass, defaultValue, context, inheritsDefault */;
            String[]
                lSubClasses = new String[0];
            // Instances are children of DtDbTable under the role "SapHDBProperty". getDbTable and
            // _delete depend on this.
            String[][]
                lOutgoingAggregations = new String[0][],
                lIncomingAggregations = {{"DtDbTable", "SapHDBProperty"}};
            String[][]
                lAssociations = new String[0][],
                lIncomingAssociations = new String[0][];
            // The boolean flags and the two trailing empty strings are positional. Their order
            // must match the DtDictionaryMetaClass constructor.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtHDBTableProperty", "CommonDevelopmentObject",
                    lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Prevents instantiation without constructor parameters.
     */
    @SuppressWarnings("unused")
    protected DtHDBTablePropertyProxy() {
    }

    /**
     * Instantiation via constructor with parameters.
     * @param root Root of <code>DtHDBTableProperty</code>
     * @param name Name of <code>DtHDBTableProperty</code>
     * @param parent Parent <code>DevelopmentObject</code>
     */

    public DtHDBTablePropertyProxy(RootImpl root, String name,
                             DevelopmentObjectProxy parent) {
        // Initialization must come first, and name and parent must be set before the aggregation
        // key, which is derived from them.
        _initialize(root);
        _mName = name;
        _mParent = parent;

        // set key owned by aggregation
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // set state for proxy
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Determine type of current object
     * @return Type of current object
     */

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Type tag used by callers that switch on the object kind.
        return DtDictionaryDevelopmentObjectEnum.DTHDBTABLEPROPERTY;
    }

    /**
     * Visitor pattern entry point.
     * @param visitor Vsitor object.
     */

    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not DtDictionaryVisitor are silently ignored.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtHDBTableProperty(this);
        }
    }

    /**
     * Create state for <code>DtHDBTableProperty</code> object.
     * @return Newly created state for <code>DtHDBTableProperty</code> object.
     */

    protected DevelopmentObjectState _createState() {
        // Lazily creates the empty state. The object becomes NEW and takes the proxy's name.
        _mState = new DtHDBTablePropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Get all children objects of the current objects. Has to be overridden due
     * to the inheritance-hierarchy of the MM.
     * @param includeMultipleDevelopmentObjects true - take multiple ref. objects aggregations
     * @return Vector consisting of all children objects of the current object.
     */

    public Vector _getAllChildren(boolean includeMultipleDevelopmentObjects) {
        // There are no own children, so this is the superclass list in a new Vector that the
        // caller may modify.
        Vector
            lResult = new Vector();

        lResult.addAll((super._getAllChildren(includeMultipleDevelopmentObjects)));

        return lResult;
    }

    /**
     * Target: "Parent"
     * @return target object for the role "Parent"
     */
    public DtDbTable getDbTable() {
        // The parent is returned only when it holds this object under the exact role key
        // "SapHDBProperty{1}". Any other role, or no parent, yields null.
        synchronized (_mMetamodel) {
            this._prepareForRead();
            // The role string includes the suffix that the aggregation key format produces. If
            // that format changes, this method always returns null.
            if (_mParent!=null && (_mParent._getAggregatedViaRole((DevelopmentObjectProxy)this)).equals("SapHDBProperty{1}")) { // TODO: replace hardcoded values in aggregation keys
                return (DtDbTable)_mParent;
            }
            return null;
        }
    }

    /**
     * Get role of a child.
     * @param child object.
     * @return string representation of role.
     */

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Initialize state if necessary (needed for example for sort of child objects)
        this._prepareForRead();

        // The superclass role is returned when it is non-empty, and an empty string otherwise.
        String
            lRole = super._getAggregatedViaRole(child);

        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    /**
     * Inject the state in this <code>DevelopmentObject</code>.
     * This method is used after archive import.
     * @param parentPath Path of parent object.
     * @param developmentObjectState <code>DevelopmentObjectState</code> containing the new state.
     */

    protected void _injectState(String parentPath, DevelopmentObjectState developmentObjectState) {
        // The state is set before super._injectState so the superclass works on the imported data.
        // The data state then becomes SYNCED.
        _mState = developmentObjectState;

        super._injectState(parentPath, developmentObjectState);

        _setDataState(DataState.SYNCED);
    }

    /**
     * Inject state from the clipboard in this <code>DevelopmentObject</code>.
     * @param developmentObjectState State for injection.
     * @param objectStateTable Hash table for other object states.
     * @param languageStateTable Hash table for internationalisation texts.
     * @param sourcePathIdentifier contains containment and context-specific path to this object for the time it was copied to clipboard.
     * @throws CreateException Thrown in the case of errors.
     */

    protected void _injectStateFromClipboard(DevelopmentObjectState developmentObjectState, HashMap objectStateTable,
                                            HashMap languageStateTable, SourcePathIdentifier sourcePathIdentifier)
                                                throws CreateException {
        // The state is assigned first so that _getMDO and the superclass see the pasted data.
        _mState = developmentObjectState;

        // Todo: set name with prefix

        // write back possible language data from clipboard
        LanguageState
            lLanguageState = (LanguageState) languageStateTable.get(developmentObjectState);

        // Language texts are added to the pool once and removed from the table, so they cannot be
        // applied twice.
        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStateTable.remove(developmentObjectState);
        }

        // Pasted objects end up NEW because they are not yet persisted.
        super._injectStateFromClipboard(developmentObjectState, objectStateTable, languageStateTable, sourcePathIdentifier);

        // set state for proxy
        _setDataState(DataState.NEW);
    }

    /**
     * Insert child objects into the aggregation.
     * @param aggregation aggregation to be filled
     * @param targetAggregationTable table of target aggregations
     * @param orderedStateList ordered list of states of objects to be pasted
     * @param objectStateTable hash table containing states of all pasted objects
     * @param languageStateTable hash table containing language information of pasted objects
     * @param sourcePathIdentifier contains context-specific path and reference paths of the copied object
     * @return list of pasted objects
     * @throws CreateException Thrown in the case of errors
     */

    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregationTable, ArrayList orderedStateList, HashMap objectStateTable,
                                                   HashMap languageStateTable, SourcePathIdentifier sourcePathIdentifier)
                                                   throws CreateException {

        // Check write access right
        try {
            // Any failure to obtain write access is wrapped in a CreateException.
            this._prepareForModify();
        }
        catch (Exception e) {
            throw new CreateException(e);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the membership check.
        if (aggregation != null) {
            // normal aggregation
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations not declared on this meta class (it declares none) are fully delegated,
            // and the superclass result is returned.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation,
                                             targetAggregationTable,
                                             orderedStateList,
                                             objectStateTable,
                                             languageStateTable,
                                             sourcePathIdentifier
                                            );
             }
        }

        // Aggregation handling (pastes missing state for proxies within the aggregation)
        if (!orderedStateList.isEmpty()) {
            // An empty state list yields an empty result.
            lResult.addAll(super._clipboardPaste(aggregation,
                                                 targetAggregationTable,
                                                 orderedStateList,
                                                 objectStateTable,
                                                 languageStateTable,
                                                 sourcePathIdentifier
                                                ));
        }

        return lResult;
    }

    /**
     * Callback operation to inform this object that a child object was refactored.
     * @param oldChildObjectAggregationKey old key of <code>DevelopmentObjectProxy</code>
     * @param childObject <code>DevelopmentObjectProxy</code>
     */

    public void _childObjectRefactored(String oldChildObjectAggregationKey, DevelopmentObjectProxy childObject) {
        // No own key bookkeeping, so the call is simply delegated.
        super._childObjectRefactored(oldChildObjectAggregationKey, childObject);
    }

    /**
     * Removes a child object from this object (according to our MM, this is always
     * an aggregation).
     * Overridden to change data state.
     * @param object child to be removed
     * @param roleName role of removed child
     */

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Access is checked first. The object is marked MODIFIED only after the superclass
        // succeeded.
        _prepareForModify();

        // let the aggregation remove the child object
        super._removeChildObject(object, roleName);

        // set state for proxy
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds a child object to this object (according to our MM, this is always
     * an aggregation).
     * Overridden to change data state.
     * @param object child to be added
     * @param roleName role of added child
     */

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Same order as removal: check access, mutate, then mark the object MODIFIED.
        _prepareForModify();

        // let the aggregation add the child object
        super._addChildObject(object, roleName);

        // set state for proxy
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Set method for "text" property.
     * @param textProperty Value to be set.
     */

    public void setText (String textProperty) {
        // All access to state is serialized on the shared metamodel lock.
        synchronized (_mMetamodel) {
            _prepareForModify();

            // The state is guaranteed loaded by _prepareForModify above.
            String lOldValue = getDtHDBTablePropertyState().getText();
            // Unchanged values, including null to null, return early without changing the data
            // state or sending events.
            if ((lOldValue == null) && (textProperty == null)) return;
            if ((lOldValue != null) && (textProperty != null)) {
                if (lOldValue.equals(textProperty)) return;
            }

            // Passing null unsets the attribute in the state.
            getDtHDBTablePropertyState().setText(textProperty);
            _setDataState(DataState.MODIFIED);
            // The change event is sent only when eventing is enabled on the root.
            if (_mRoot.isEventingEnabled() == true) {
                _notifyPropertyChanged("text", lOldValue, textProperty);
            }
        }
    }

    /**
     * Retrieve the value of "text" property.
     * @return Value of property "text".
     */

    public String getText () {
        // The state is loaded on demand, under the lock, before it is read.
        synchronized(_mMetamodel) {
            _prepareForRead();
            return (getDtHDBTablePropertyState().getText());
        }
    }

    /**
     * Deletion of <code>DtHDBTablePropertyProxy</code> object.
     * Overwritten, because the culprit has to be removed from its <code>DtDbTableProxy</code> in case of deletion.
     * @param unsetAssociations passed on to the superclass deletion
     * @throws DeleteException Thrown in the case of errors.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The object is detached from its DtDbTableProxy parent only after super._delete succeeds.
        super._delete(unsetAssociations); // delete object
        // Parents of other types are not informed about the deletion.
        if (_mParent!=null && _mParent instanceof DtDbTableProxy) {
            ((DtDbTableProxy)_mParent)._removeSapHDBProperty(this); // remove DtHDBTablePropertyProxy from its DtDbTableProxy
        }
    }

    /**
     * Compare of <code>DtHDBTablePropertyProxy</code> with another
     * <code>DtHDBTablePropertyProxy</code> object.
     * @param developmentObject Companion <code>DevelopmentObject</code> for comparison.
     * @params compareService object
     * @params isRootObject true if the object to be compared is the root object for the equals call
     * @return true if no delta exists, else false.
     */
    public boolean _isEqualTo(DevelopmentObject developmentObject, CompareService compareService, boolean isRootObject) {

        // Super handles type and base equality first, and the cast below depends on it.
        if (!super._isEqualTo(developmentObject, compareService, isRootObject)) {
            return false;
        }

        // The states are compared after the proxy-level check passed.
        DtHDBTablePropertyProxy
            lProxy = (DtHDBTablePropertyProxy) developmentObject;

        // Compare state from comparison object - start at the lowest state
        if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
            return false;
        }

        return true;
    }

    /**
     * Compare the current <code>DtHDBTablePropertyProxy</code> with another
     * <code>DtHDBTablePropertyProxy</code> object.
     * @param developmentObject Companion <code>DevelopmentObject</code>
     *                         for comparison.
     * @params compareService object
     * @params isRootObject true if the object to be compared is the root object of the compare call
     */
    public void _compareTo(DevelopmentObjectProxy developmentObject, CompareService compareService, boolean isRootObject) {

        // The cast precedes super, so a foreign type throws a ClassCastException.
        DtHDBTablePropertyProxy
            lProxy = (DtHDBTablePropertyProxy) developmentObject;

        // First give the possibility to compare state and objects on lower level in inherited classes
        super._compareTo(developmentObject, compareService, isRootObject);

        // Compare state from comparison object - start at the lowest state
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * Retrieve the <code>DtHDBTablePropertyState</code> of this object.
     * @return State of current object.
     */

    private DtHDBTablePropertyState getDtHDBTablePropertyState() {
        // The cast is valid because every path that sets _mState uses this type. If no state
        // exists yet, null is returned.
        return ((DtHDBTablePropertyState) _mState);
    }

     /**
     * Methode to handle SCC (internal memory).
     * @return meta class of current object
     */
    public MetaClass getMetaClass() {
        // Instance access to the shared static meta class.
        return _getMetaClass();
    }

    /**
     * Internal use of getMetaClass().
     * Static methode to handle SCC and internal memory.
     * @return meta class of current object
     */
    public static MetaClassImpl _getMetaClass() {
        // The first call triggers MetaClassHolder initialization.
        return MetaClassHolder.metaClass;
    }

    /**
     * The "class name" of each meta-model class must be unique.
     * @return Unique class name of current object.
     */

    public String _getClassName() {
        // Must stay unique among meta-model classes.
        return "DtHDBTableProperty";
    }

    /**
     * Validates data state of a single <code>DtHDBTablePropertyProxy</code> object.
     * @return Vector containing error/warning messages found in the enclosed object.
     */

    public Vector _validate() {
        // Validate data state of a single object
        Vector
            lResult = new Vector();

        // Only superclass validation results are collected, under the metamodel lock.
        synchronized (_mMetamodel) {
            // Data state validation (current object)
            // get results from superclass
            lResult.addAll(super._validate());
        }

        return lResult;
    }

    /**
     * Set toString() to trace format.
     * @return Object string for trace use.
     */

    public String _toString () {
        StringBuffer
            lText = new StringBuffer();

        // getText() may load state and takes the lock, so tracing can trigger a read.
        lText.append("DtHDBTableProperty" + "[" + this._getDataState()+ "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + this.getText() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
