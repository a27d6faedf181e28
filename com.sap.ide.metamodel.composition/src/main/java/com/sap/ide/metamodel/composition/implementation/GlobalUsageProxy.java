/*
 * Implements a GlobalUsage as a lazily loaded proxy that keeps its name, parent and root, and
 * reaches its data through a GlobalUsageState. The data state moves from HOLLOW when constructed,
 * to NEW when a state is created or pasted, or SYNCED when one is injected, and to MODIFIED after
 * any change. Every property accessor locks on _mMetamodel and calls _prepareForRead or
 * _prepareForModify before touching the state, so the state is present when it is cast. Setters
 * skip calls that change nothing and, when the root has eventing enabled, report the old and new
 * values. The meta-class that describes the six string properties is built once in a nested
 * holder.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.GlobalUsage;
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
 * Adds six string properties to BaseUsageProxy; child handling, deletion, comparison and
 * validation are left to the superclass apart from data-state bookkeeping.
 */
class GlobalUsageProxy extends BaseUsageProxy implements GlobalUsage {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.GlobalUsageProxy");
    /**
     * Holder class: by the JVM's class initialization rules, the static block runs once, on the
     * first call to _getMetaClass, so the meta-class is built lazily and safely across threads
     * without explicit locking.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass;

        static {
            metaClass = null;

            // One row per property this proxy exposes, using the same names passed to
            // _notifyPropertyChanged and setProperty, including the lowercase "foreignUnitId";
            // each row lists the declared type strings and further attributes in the column order
            // CompositionMetaClass expects.
            String[][] lProperties =
            { {"DCName", "String", "String", "", "255", "false"}, {"DCVendor", "String", "String", "", "255", "false"}, {"ModelName", "String", "String", "", "255", "false"}, {"SCName", "String", "String", "", "255", "false"}, {"SCVendor", "String", "String", "", "255", "false"}, {"foreignUnitId", "String", "String", "", "255", "false"}};

            // All remaining tables are empty, so this meta-class declares no overridden defaults,
            // aggregations, associations or subclasses of its own.
            String[][] lOverriddenDefaultValues =
            { };

            String[][] lOutgoingAggregations =
            { };

            String[][] lIncomingAggregations =
            { };

            String[][] lAssociations =
            { };

            String[][] lIncomingAssociations =
            { };

            String[] lSubClasses =
            { };

            // Registered under its qualified interface name with BaseUsage as superclass, marked
            // neither abstract nor inherited, with empty package and specialized meta-class
            // strings.
            metaClass = new CompositionMetaClass(
            /*qualified name*/
            "com.sap.ide.metamodel.composition.composition.GlobalUsage",
            /*superclass*/
            "BaseUsage",
            /*subclasses*/
            lSubClasses,
            /*is abstract*/
            false,
            /*is inherited*/
            false,
            /*properties*/
            lProperties,
            /*overridden properties*/
            lOverriddenDefaultValues,
            /*outgoing Aggregations*/
            lOutgoingAggregations,
            /*incoming Aggregations*/
            lIncomingAggregations,
            /*Associations*/
            lAssociations,
            /*incoming Associations*/
            lIncomingAssociations,
            /*package*/
            "",
            /*specialized meta-class */
            "");
        }
    }//MetaClassHolder

    /**
     * Leaves root, name, parent and aggregation key unset; only the public constructor initializes
     * them.
     */
    protected GlobalUsageProxy() {}

    /**
     * Root is initialized first, then name and parent are stored, and only then is the aggregation
     * key computed from this proxy. No state object exists yet, hence HOLLOW until a state is
     * created or injected.
     */
    public GlobalUsageProxy(RootImpl root, String globalUsageName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = globalUsageName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.GLOBALUSAGE;
    }

    /**
     * Visitors that are not CompositionVisitor instances are ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor) visitor).visitGlobalUsage(this);
        }
    }

    /**
     * Creates an empty state with all six properties unset, marks the proxy NEW, and copies the
     * proxy's name into the state so both agree from the start.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new GlobalUsageState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns a fresh Vector holding only the superclass's children, so callers may modify the
     * result without affecting the superclass's collection.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * Loads the state before asking the superclass which role aggregates the child; an empty
     * string is returned when the superclass finds none.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!(lRole.equals(""))) {
            return lRole;
        }
        return "";
    }
    /**
     * The state is assigned before the superclass sees it, and the proxy is marked SYNCED only
     * after the superclass has finished processing it.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }
    /**
     * Any language texts stored for this state are added to the main development object's text
     * pool and removed from the map, so no later lookup for the same state adds them again. A
     * pasted object counts as NEW after the superclass processing.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
            throws CreateException {
        _mState = state;
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }
    /**
     * Any failure while preparing for modification is rethrown as a CreateException. If an
     * aggregation is given that is not among this meta-class's aggregations, the whole paste is
     * delegated to the superclass and its list is returned directly. Otherwise the superclass is
     * called only when there are states to paste; an empty objectStatesOrdered yields an empty
     * list.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates,
            HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    /**
     * Removal and addition both load the state first, let the superclass change the children, and
     * then mark the proxy MODIFIED.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    /**
     * Null-aware no-op check: both null, or equal non-null values, return early without changing
     * the data state or firing an event. For example, old null and new "A" stores "A", marks
     * MODIFIED and reports ("DCName", null, "A"). Passing null for an existing value unsets it in
     * the state.
     */
    public void setDCName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getDCName();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setDCName(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("DCName", lOldValue, value);
            }
        }
    }
    /**
     * Reads under the metamodel lock after loading, so a HOLLOW proxy gets its state before the
     * value is returned; the result is null when the property is unset.
     */
    public String getDCName() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getDCName();
        }
    }
    /**
     * Same no-op check, state update and change event as setDCName, reported under "DCVendor".
     */
    public void setDCVendor(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getDCVendor();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setDCVendor(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("DCVendor", lOldValue, value);
            }
        }
    }
    public String getDCVendor() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getDCVendor();
        }
    }
    /**
     * Same pattern as setDCName, reported under "ModelName".
     */
    public void setModelName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getModelName();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setModelName(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("ModelName", lOldValue, value);
            }
        }
    }
    public String getModelName() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getModelName();
        }
    }
    /**
     * Same pattern as setDCName, reported under "SCName".
     */
    public void setSCName(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getSCName();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setSCName(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("SCName", lOldValue, value);
            }
        }
    }
    public String getSCName() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getSCName();
        }
    }
    /**
     * Same pattern as setDCName, reported under "SCVendor".
     */
    public void setSCVendor(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getSCVendor();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setSCVendor(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("SCVendor", lOldValue, value);
            }
        }
    }
    public String getSCVendor() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getSCVendor();
        }
    }
    /**
     * Same pattern as setDCName; the event name "foreignUnitId" starts lowercase, matching the
     * meta-class row and setProperty.
     */
    public void setForeignUnitId(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getGlobalUsageState().getForeignUnitId();
            if (lOldValue == null) {
                if (value == null) {
                    return;
                }
            } else if (value != null) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            getGlobalUsageState().setForeignUnitId(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("foreignUnitId", lOldValue, value);
            }
        }
    }
    public String getForeignUnitId() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getGlobalUsageState().getForeignUnitId();
        }
    }
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }
    /**
     * The superclass check runs first. Then the object is cast to GlobalUsageProxy, and the two
     * states are compared property by property through GlobalUsageState.isEqualTo.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        GlobalUsageProxy lProxy = (GlobalUsageProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        GlobalUsageProxy lProxy = (GlobalUsageProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }
    /**
     * The cast is valid only once a state has been created or injected, which the accessors ensure
     * by preparing first.
     */
    private GlobalUsageState getGlobalUsageState() {
        return (GlobalUsageState) _mState;
    }
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * Static access to the shared meta-class; the first call triggers the holder's initialization.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    public String _getClassName() {
        return "GlobalUsage";
    }
    /**
     * No checks of its own; the superclass results are collected under the metamodel lock into a
     * new Vector.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Each value comes through the public getters, and each getter takes the lock and prepares for
     * reading, so building this text can load a HOLLOW proxy's state. Lines end with the
     * platform's line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("GlobalUsage[" + _getDataState() + "]:");
        lText.append(" Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->DCName: " + getDCName() + System.getProperty("line.separator"));
        lText.append(" ->DCVendor: " + getDCVendor() + System.getProperty("line.separator"));
        lText.append(" ->ModelName: " + getModelName() + System.getProperty("line.separator"));
        lText.append(" ->SCName: " + getSCName() + System.getProperty("line.separator"));
        lText.append(" ->SCVendor: " + getSCVendor() + System.getProperty("line.separator"));
        lText.append(" ->foreignUnitId: " + getForeignUnitId() + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
