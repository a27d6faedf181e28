/*
 * Wraps a GlobalReusables development object whose data is a GlobalReusablesState held in the
 * inherited _mState. Its meta class declares no properties, aggregations or associations of its
 * own, so nearly every operation delegates to ReusablesProxy. It adds only data-state transitions:
 * HOLLOW at construction, NEW on creation or paste, SYNCED on injection, and MODIFIED after a
 * child is added or removed. Visiting, clipboard paste and the debug string follow the same
 * pattern as the Field proxy above.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.GlobalReusables;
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

class GlobalReusablesProxy extends ReusablesProxy implements GlobalReusables {

    /**
     * Logging location named after this class's fully qualified name.
     */
    private static final Location sLocation =
            Location.getLocation("com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy");

    /**
     * The holder's static initializer runs on the first access through _getMetaClass, so the
     * descriptor is built once.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass = null;

        static {
            // All descriptor tables are empty, so this meta class adds nothing beyond its
            // superclass Reusables.
            String[][] lProperties = {};
            String[][] lOverriddenDefaultValues = {};
            String[][] lOutgoingAggregations = {};
            String[][] lIncomingAggregations = {};
            String[][] lAssociations = {};
            String[][] lIncomingAssociations = {};
            String[] lSubClasses = {};
            metaClass =
                    new CompositionMetaClass(
                            "com.sap.ide.metamodel.composition.composition.GlobalReusables",
                            "Reusables", lSubClasses, false, false, lProperties,
                            lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
                            lAssociations, lIncomingAssociations, "", "");
        }

    }

    /**
     * Leaves the proxy without root, name, parent or aggregation key.
     */
    protected GlobalReusablesProxy() {
        super();
    }

    /**
     * Constructor
     */
    public GlobalReusablesProxy(RootImpl root, String globalReusablesName, DevelopmentObjectProxy parent) {
        // No state is set, so the proxy starts HOLLOW until _createState or _injectState supplies
        // one; the aggregation key is computed only after name and parent are assigned.
        _initialize(root);
        _mName = globalReusablesName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.GLOBALREUSABLES;
    }

    /**
     * Visitors that are not a CompositionVisitor are ignored.
     */
    public void accept(final MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor)visitor).visitGlobalReusables(this);
        }
    }

    /**
     * The new empty state is marked NEW and receives the name given at construction.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new GlobalReusablesState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * Returns a fresh Vector with only the superclass's children, since no aggregations are
     * declared here.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * The role comes solely from the superclass; an empty string means no role applies.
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
     * SYNCED is set after the base injection, so it is the final data state.
     */
    protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /**
     * Language texts for this state are moved into the text pool and removed from languageStates
     * before the base call, so the base call does not find them in the map; the object then ends
     * as NEW.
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
     * Failures while preparing are wrapped in CreateException. A non-null aggregation missing from
     * this meta class's list is passed directly to the superclass; otherwise the superclass is
     * called only when objectStatesOrdered is non-empty. Example: an empty list with a null
     * aggregation yields an empty result.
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
        // The proxy is marked MODIFIED only after the base removal returns.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy,
     *      String)
     */
    public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
        // Prepare, add through the base class, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    //
    // End of internal methods
    //

    public void _delete(final boolean unsetAssociations) throws DeleteException {
        // Deletion is handled entirely by the superclass.
        super._delete(unsetAssociations);
    }

    public boolean _isEqualTo(final DevelopmentObject object, CompareService compareService,
            boolean isRootObject) {
        // The states are compared only after the base comparison succeeds; the cast expects the
        // object to be a GlobalReusablesProxy.
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        GlobalReusablesProxy lProxy = (GlobalReusablesProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    public void _compareTo(final DevelopmentObjectProxy object, CompareService compareService,
            boolean isRootObject) {
        GlobalReusablesProxy lProxy = (GlobalReusablesProxy)object;
        // Differences are collected by the superclass alone.
        super._compareTo(object, compareService, isRootObject);
    }

    /**
     * Casts the inherited state to GlobalReusablesState.
     */
    private GlobalReusablesState getGlobalReusablesState() {
        return (GlobalReusablesState)_mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Returns the shared meta class, which is built on the first call.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "GlobalReusables";
    }

    /**
     * Copies the superclass's validation messages while holding the metamodel lock; no checks are
     * added here.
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
        // Builds one line per inherited property, including modified and unitVersion, each ended
        // by the platform line separator.
        lText.append("GlobalReusables[" + _getDataState() + "]:" + " Key=" + _getKey()
                + System.getProperty("line.separator"));
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
        lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
        lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
        lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));
        return lText.toString();
    }

}
