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
import com.sap.ide.metamodel.dictionary.datatype.DtHDBKeyProperty;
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
 * Class <code>DtHDBKeyPropertyProxy</code> implements a proxy object for <code>DtHDBKeyProperty</code>
 */

class DtHDBKeyPropertyProxy extends CommonDevelopmentObjectProxy
                            implements DtHDBKeyProperty {

	/**
	 * Logger location for this proxy. The field is never read in this class.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtHDBKeyPropertyProxy");

    //static initialization on demand holder class idiom
    private static class MetaClassHolder  {
        /**
         * Stays null until MetaClassHolder is first touched by _getMetaClass(); the JVM runs the
         * static block exactly once and in a thread-safe way, so no explicit locking is needed.
         */
        static DtDictionaryMetaClass
                metaClass = null;

        static {
            // One row per own property. "text" is a String with an empty default, a maximum length
            // of 255 and no inherited default.
            String[][]
                lProperties = {
                    /* name, type, itemType,      defaultValue, maxLen, inheritsDefault */
                    {   "text", "String", "String", "", "255", "false"},
                };
            // There are no overridden defaults, subclasses, outgoing aggregations or associations.
            // Empty arrays are passed instead of null so the meta class can iterate them
            // unchanged.
            String[][]
                lOverriddenDefaultValues = new String[0][]
                /* baseProperty, derivedClass, defaultValue, context, inheritsDefault */;
            String[]
                lSubClasses = new String[0];
            // The single incoming aggregation says that instances are children of DtPrimaryKey
            // under the role "HDBProperty". _delete relies on this parent kind.
            String[][]
                lOutgoingAggregations = new String[0][],
                lIncomingAggregations = {{"DtPrimaryKey", "HDBProperty"}};
            String[][]
                lAssociations = new String[0][],
                lIncomingAssociations = new String[0][];
            // The two false flags and the two empty strings are passed positionally. Their order
            // must match the DtDictionaryMetaClass constructor.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtHDBKeyProperty", "CommonDevelopmentObject",
                    lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                    lAssociations, lIncomingAssociations, "", "");
        }
    }

    /**
     * Prevents instantiation without constructor parameters.
     */
    @SuppressWarnings("unused")
    protected DtHDBKeyPropertyProxy() {
    }

    /**
     * Instantiation via constructor with parameters.
     * @param root Root of <code>DtHDBKeyProperty</code>
     * @param name Name of <code>DtHDBKeyProperty</code>
     * @param parent Parent <code>DevelopmentObject</code>
     */

    public DtHDBKeyPropertyProxy(RootImpl root, String name,
                             DevelopmentObjectProxy parent) {
        // _initialize must run before the fields below are set, because
        // AggregationCollectionImpl.getKey(this) reads the proxy's name and parent.
        _initialize(root);
        // Name and parent must be assigned before the aggregation key is computed. Otherwise the
        // key is built from null values.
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
        // Type tag used by callers that switch on the object kind instead of using instanceof.
        return DtDictionaryDevelopmentObjectEnum.DTHDBKEYPROPERTY;
    }

    /**
     * Visitor pattern entry point.
     * @param visitor Vsitor object.
     */

    public void accept(MetamodelVisitor visitor) {
        // Visitors that do not know dictionary types are silently ignored, so a plain
        // MetamodelVisitor never sees this object.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtHDBKeyProperty(this);
        }
    }

    /**
     * Create state for <code>DtHDBKeyProperty</code> object.
     * @return Newly created state for <code>DtHDBKeyProperty</code> object.
     */

    protected DevelopmentObjectState _createState() {
        // Creates the empty state lazily for a HOLLOW proxy. The data state becomes NEW, and the
        // name is copied from the proxy because the fresh state has none.
        _mState = new DtHDBKeyPropertyState();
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
        // This class adds no children of its own, so the result equals the superclass list. A new
        // Vector is returned so callers may modify it.
        Vector
            lResult = new Vector();

        lResult.addAll((super._getAllChildren(includeMultipleDevelopmentObjects)));

        return lResult;
    }

    /**
     * Get role of a child.
     * @param child object.
     * @return string representation of role.
     */

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Initialize state if necessary (needed for example for sort of child objects)
        this._prepareForRead();

        // The superclass result is returned when it is non-empty, and an empty string otherwise. A
        // null from super would throw here.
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
        // The state must be assigned before super._injectState, so that the superclass works on
        // the imported state. The data state then becomes SYNCED, meaning it matches what was
        // imported.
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

        // Texts for this state are moved into the text pool once and then removed from the table,
        // so a second paste pass cannot add them twice.
        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStateTable.remove(developmentObjectState);
        }

        // After injection the object is NEW, not SYNCED, because pasted content has not yet been
        // persisted.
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
            // Any failure to obtain write access, including runtime exceptions, is reported as a
            // CreateException.
            this._prepareForModify();
        }
        catch (Exception e) {
            throw new CreateException(e);
        }

        ArrayList lResult = new ArrayList();

        // A null aggregation skips the membership check and goes straight to the state-list
        // handling below.
        if (aggregation != null) {
            // normal aggregation
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations not declared on this meta class (there are none of its own) are handed
            // entirely to the superclass, and its result is returned as is.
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
            // An empty state list yields an empty result without calling super.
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
        // No own bookkeeping depends on child keys, so the call is simply delegated.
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
        // Write access is checked before the superclass mutates anything. The data state becomes
        // MODIFIED only if removal did not throw.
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

            // The state is made available by _prepareForModify above. Reading it earlier could hit
            // a HOLLOW proxy with no state.
            String lOldValue = getDtHDBKeyPropertyState().getText();
            // Setting an unchanged value, including null to null, returns early. In that case the
            // data state does not change and no event fires.
            if ((lOldValue == null) && (textProperty == null)) return;
            if ((lOldValue != null) && (textProperty != null)) {
                if (lOldValue.equals(textProperty)) return;
            }

            // Passing null unsets the attribute in the state, which also clears its has-text flag.
            getDtHDBKeyPropertyState().setText(textProperty);
            _setDataState(DataState.MODIFIED);
            // The change event carries the old and new value and is sent only while the root has
            // eventing enabled.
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
            return (getDtHDBKeyPropertyState().getText());
        }
    }

    /**
     * Deletion of <code>DtHDBKeyPropertyProxy</code> object.
     * Overwritten, because the culprit has to be removed from its <code>DtPrimaryKeyProxy</code> in case of deletion.
     * @param unsetAssociations passed on to the superclass deletion
     * @throws DeleteException Thrown in the case of errors.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // The object is detached from its DtPrimaryKeyProxy parent only after super._delete
        // succeeds. If deletion throws, the parent link stays.
        super._delete(unsetAssociations); // delete object
        // Parents of any other type are not told about the deletion.
        if (_mParent!=null && _mParent instanceof DtPrimaryKeyProxy) {
            ((DtPrimaryKeyProxy)_mParent)._removeHDBProperty(this); // remove DtHDBKeyPropertyProxy from its DtPrimaryKeyProxy
        }
    }

    /**
     * Compare of <code>DtHDBKeyPropertyProxy</code> with another
     * <code>DtHDBKeyPropertyProxy</code> object.
     * @param developmentObject Companion <code>DevelopmentObject</code> for comparison.
     * @params compareService object
     * @params isRootObject true if the object to be compared is the root object for the equals call
     * @return true if no delta exists, else false.
     */
    public boolean _isEqualTo(DevelopmentObject developmentObject, CompareService compareService, boolean isRootObject) {

        // Super decides type and base equality first, so the cast below assumes super rejects
        // objects of a different class.
        if (!super._isEqualTo(developmentObject, compareService, isRootObject)) {
            return false;
        }

        // The proxy-level check is done first, then the states are compared, including "text".
        DtHDBKeyPropertyProxy
            lProxy = (DtHDBKeyPropertyProxy) developmentObject;

        // Compare state from comparison object - start at the lowest state
        if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
            return false;
        }

        return true;
    }

    /**
     * Compare the current <code>DtHDBKeyPropertyProxy</code> with another
     * <code>DtHDBKeyPropertyProxy</code> object.
     * @param developmentObject Companion <code>DevelopmentObject</code>
     *                         for comparison.
     * @params compareService object
     * @params isRootObject true if the object to be compared is the root object of the compare call
     */
    public void _compareTo(DevelopmentObjectProxy developmentObject, CompareService compareService, boolean isRootObject) {

        // The cast happens before super runs, so a foreign type fails here with
        // ClassCastException.
        DtHDBKeyPropertyProxy
            lProxy = (DtHDBKeyPropertyProxy) developmentObject;

        // First give the possibility to compare state and objects on lower level in inherited classes
        super._compareTo(developmentObject, compareService, isRootObject);

        // Compare state from comparison object - start at the lowest state
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * Retrieve the <code>DtHDBKeyPropertyState</code> of this object.
     * @return State of current object.
     */

    private DtHDBKeyPropertyState getDtHDBKeyPropertyState() {
        // The cast is valid because _createState and the injection paths set this type. If _mState
        // is still null, null is returned.
        return ((DtHDBKeyPropertyState) _mState);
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
        // Must stay unique across meta-model classes and match the simple name used in the meta
        // class definition.
        return "DtHDBKeyProperty";
    }

    /**
     * Validates data state of a single <code>DtHDBKeyPropertyProxy</code> object.
     * @return Vector containing error/warning messages found in the enclosed object.
     */

    public Vector _validate() {
        // Validate data state of a single object
        Vector
            lResult = new Vector();

        // Validation results from super are gathered under the metamodel lock. This class adds no
        // checks of its own.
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

        // getText() may load state and takes the metamodel lock. Trace output can therefore
        // trigger a read on a HOLLOW proxy.
        lText.append("DtHDBKeyProperty" + "[" + this._getDataState()+ "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + this.getText() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
