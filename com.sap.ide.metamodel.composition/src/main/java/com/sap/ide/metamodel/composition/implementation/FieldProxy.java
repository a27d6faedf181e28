/*
 * Wraps a Field development object whose data lives in a FieldState held in the inherited _mState
 * field. Every getter and setter locks the shared _mMetamodel object and calls _prepareForRead or
 * _prepareForModify before it reaches the state. Setters change the state only when the value
 * really differs, then mark the proxy MODIFIED and fire a property-change event if the root has
 * eventing enabled. The data state starts HOLLOW, becomes NEW when a state is created or pasted,
 * becomes SYNCED when one is injected, and becomes MODIFIED after edits. The nested
 * MetaClassHolder describes the three properties and the classes that refer to a Field.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Field;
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

class FieldProxy extends ConfigurationItemProxy implements Field {

    /**
     * Logging location named after this class's fully qualified name.
     */
    private static final Location sLocation =
            Location.getLocation("com.sap.ide.metamodel.composition.implementation.FieldProxy");

    /**
     * The JVM runs this holder's static initializer only on the first access to metaClass, which
     * happens through _getMetaClass, so the descriptor is built once and class initialization
     * guards it across threads.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass = null;

        static {
            // One row per property: its name, a type name, the Java type, then three further
            // values passed to CompositionMetaClass unchanged.
            String[][] lProperties = { 
                { "primitive", "String", "String", "", "255", "false" }, 
                { "required", "Boolean", "boolean", "", "255", "false" }, 
                { "type", "String", "String", "", "255", "false" },
            
            };
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = {};
            String[][] lIncomingAggregations = {};
            String[][] lAssociations = {};
            // Pairs of a referencing class name and a role; Mapping appears twice, once with
            // Source and once with Target.
            String[][] lIncomingAssociations = { 
                { "Control", "Definition" }, 
                { "Mapping", "Source" }, 
                { "Mapping", "Target" }, 
                { "SimpleControl", "Field" },
            
            };
            String[] lSubClasses = {};
            // The superclass is given as ConfigurationItem; with no subclasses and empty
            // aggregation tables, a Field declares no aggregations of its own.
            metaClass =
                    new CompositionMetaClass(
                            "com.sap.ide.metamodel.composition.composition.Field",
                            "ConfigurationItem", lSubClasses, false, false, lProperties,
                            lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                            lAssociations, lIncomingAssociations, "", "");
        }

    }

    /**
     * Leaves root, name, parent and aggregation key unset, unlike the public constructor.
     */
    protected FieldProxy() {
        super();
    }

    /**
     * Constructor
     */
    public FieldProxy(RootImpl root, String fieldName, DevelopmentObjectProxy parent) {
        // The root is set up first, and name and parent are assigned before
        // AggregationCollectionImpl.getKey(this) runs. No state is assigned here, so the proxy
        // stays HOLLOW until _createState or _injectState provides one.
        _initialize(root);
        _mName = fieldName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.FIELD;
    }

    /**
     * Only a CompositionVisitor gets visitField; any other visitor returns without effect.
     */
    public void accept(final MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor)visitor).visitField(this);
        }
    }

    /**
     * Builds an empty FieldState, marks it NEW and copies the name given at construction into it,
     * so the state carries that name from the start.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new FieldState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * No aggregations are declared here, so the result is a new Vector holding only the
     * superclass's children.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * No roles are declared here, so the role comes from the superclass alone; an empty string
     * means no known role applies.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * The state is stored before the base class processes it, and SYNCED is set afterwards, so
     * SYNCED is the final data state whatever the base call set.
     */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * If languageStates holds texts for this state, they go to the text pool of the object
     * returned by _getMDO, and the entry is removed from the map before the base call receives it.
     * The object ends as NEW, as a freshly created one does.
     */
    protected void _injectStateFromClipboard(final DevelopmentObjectState state,
            final HashMap objectStates, final HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
            lTextPool.addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }

    /**
     * Any failure from _prepareForModify is rethrown as CreateException. A non-null aggregation
     * that is missing from this meta class's list goes straight to the superclass; otherwise the
     * superclass is called only when objectStatesOrdered has entries. Example: a null aggregation
     * with an empty objectStatesOrdered returns an empty list without calling the superclass.
     */
    public ArrayList _clipboardPaste(final AggregationImpl aggregation,
            final HashMap targetAggregations, final ArrayList objectStatesOrdered,
            final HashMap objectStates, final HashMap languageStates,
            final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
                        objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
                    objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    public void _childObjectRefactored(final String oldAggregationKey,
            final DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    //
    // The following methods must not be accessed directly by clients!
    // They are for internal use only!
    //
    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy,
     *      String)
     */
    public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // Prepares for modification before the base removal and marks the proxy MODIFIED after it,
        // so an exception from the removal leaves the data state unchanged.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy,
     *      String)
     */
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // Same order as removal: prepare, delegate to the base class, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    //
    // End of internal methods
    //

    public void setPrimitive(final String value) {
        // The lock on the shared metamodel serializes this read-compare-write with the other
        // accessors on the same metamodel.
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getFieldState().getPrimitive();
            // Equal old and new values leave the state untouched, with no MODIFIED flag and no
            // event. Example: "abc" to "abc" returns here, while null to "abc" sets the value,
            // marks MODIFIED and reports null as the old value.
            if (lOldValue == null && value == null) {
                // old value and new value are identically null
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                // old value and new value are identically not null
                return;
            }
            // A null value clears both the stored value and its has-flag in FieldState.
            getFieldState().setPrimitive(value);
            _setDataState(DataState.MODIFIED);
            // The state changes whether or not eventing is on; only the notification depends on
            // it.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("primitive", lOldValue, value);
            }
        }
    }

    public String getPrimitive() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getFieldState().getPrimitive();
        }
    }

    public void setRequired(final boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Old and new values are compared as strings. Example: a stored false and a value of
            // true give "false" and "true", so the value is set and the event reports the strings
            // "false" and "true".
            String lOldValue = String.valueOf(getFieldState().getRequired());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getFieldState().setRequired(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("required", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * Returns false if required was never set, since the state's boolean field starts as false.
     */
    public boolean getRequired() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getFieldState().getRequired();
        }
    }

    public void setType(final String value) {
        synchronized (_mMetamodel) {
            // Same change detection as setPrimitive: equal values, including two nulls, return
            // early without an event.
            _prepareForModify();
            String lOldValue = getFieldState().getType();
            if (lOldValue == null && value == null) {
                // old value and new value are identically null
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                // old value and new value are identically not null
                return;
            }
            getFieldState().setType(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("type", lOldValue, value);
            }
        }
    }

    public String getType() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getFieldState().getType();
        }
    }

    /**
     * Deletion is left entirely to the superclass.
     */
    public void _delete(final boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    public boolean _isEqualTo(final DevelopmentObject object, CompareService compareService,
            boolean isRootObject) {
        // The base comparison runs first. Only if it passes is the object cast to FieldProxy and
        // the two FieldStates compared on primitive, required and type.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        FieldProxy lProxy = (FieldProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    public void _compareTo(final DevelopmentObjectProxy object, CompareService compareService,
            boolean isRootObject) {
        FieldProxy lProxy = (FieldProxy)object;
        // Only the superclass comparison runs; the cast result is not used further.
        super._compareTo(object, compareService, isRootObject);
    }

    /**
     * Casts the inherited state; it holds a FieldState once _createState has run, while
     * _injectState stores whatever state it is given.
     */
    private FieldState getFieldState() {
        return (FieldState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * The first call triggers MetaClassHolder's initializer; later calls return the same instance.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Field";
    }

    /**
     * The superclass's messages are copied under the metamodel lock; a Field adds no checks of its
     * own.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // One line per property, each ended by the platform line separator; primitive, required
        // and type come from this class's getters, which lock and call _prepareForRead.
        lText.append("Field[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->primitive: " + getPrimitive() + System.getProperty("line.separator"));
        lText.append(" ->required: " + getRequired() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
        return lText.toString();
    }

}
