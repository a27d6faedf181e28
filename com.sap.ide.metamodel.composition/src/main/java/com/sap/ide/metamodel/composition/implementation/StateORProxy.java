/*
 * Implements the StateOR development object as a proxy whose data lives in a StateORState created
 * or injected on demand. A new proxy starts HOLLOW. _createState makes an empty state and marks it
 * NEW, _injectState attaches given state and marks it SYNCED, and clipboard injection marks it
 * NEW. Adding or removing a child marks it MODIFIED after _prepareForModify. Its metaclass, built
 * once in a nested holder, declares no properties, aggregations or associations of its own and
 * passes CompositeState as its base name. Children, paste, validation and comparison are therefore
 * delegated to CompositeStateProxy, with read or modify preparation around them.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.StateOR;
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

class StateORProxy extends CompositeStateProxy implements StateOR {
    private static final Location sLocation = Location.getLocation(StateORProxy.class.getName());
    /**
     * The metaclass sits in a nested class, so its static initializer runs only when _getMetaClass
     * first reads the field, and only once. All seven tables are empty here.
     */
    private static class MetaClassHolder {
        static CompositionMetaClass metaClass = null;

        static {
            String [][] lProperties;
            String [][] lOverriddenDefaultValues;
            String [][] lOutgoingAggregations;
            String [][] lIncomingAggregations;
            String [][] lAssociations;
            String [][] lIncomingAssociations;
            String [] lSubClasses;
            lProperties = new String[][] {
            };
            lOverriddenDefaultValues = new String[][] {
            };
            lOutgoingAggregations = new String[][] {
            };
            lIncomingAggregations = new String[][] {
            };
            lAssociations = new String[][] {
            };
            lIncomingAssociations = new String[][] {
            };
            lSubClasses = new String [] {
            };
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.StateOR", "CompositeState", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
}
    /**
     * Leaves root, name, parent and key unset.
     */
    protected StateORProxy(){
    }
    /**
     * The aggregation key is computed from this proxy last, after name and parent are assigned. No
     * state object exists yet, which the HOLLOW mark reflects.
     */
    public StateORProxy(RootImpl root, String stateORName, DevelopmentObjectProxy parent) {
        this._initialize(root);
        this._mName = stateORName;
        this._mParent = parent;
        this._mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.STATEOR;
    }

    /**
     * Only a CompositionVisitor is dispatched to; any other visitor is ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor)visitor).visitStateOR(this);
        }
    }

    /**
     * Creates an empty state, marks the proxy NEW and copies the proxy's name into the state so
     * the two agree from the start.
     */
    protected DevelopmentObjectState _createState() {
        this._mState = new StateORState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return this._mState;
    }

    /**
     * Copies the superclass's children into a fresh Vector, so changes to the returned list do not
     * touch the Vector the superclass returned.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }


    /**
     * _prepareForRead runs before the superclass lookup. An empty role from the superclass is
     * returned as an empty string.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole;

        _prepareForRead();
        lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * The state is assigned before the superclass call, so superclass code already sees it; the
     * proxy ends SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state){
        this._mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Looks up a language state for this object's state. If one is found, its texts are added to
     * the text pool of _getMDO and the entry is removed from languageStates, so the same texts are
     * not added again. The proxy ends NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        this._mState = state;
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        _setDataState(DataState.NEW);
    }


    /**
     * Any failure in _prepareForModify is rethrown as CreateException. An aggregation not listed
     * by this metaclass goes straight to the superclass. Otherwise the superclass is called only
     * when there are ordered states to paste, and an empty list yields an empty result.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
            HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            this._prepareForModify();
        }
        catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null){
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)){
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
     * _prepareForModify runs before the removal, and the proxy is marked MODIFIED only after the
     * superclass returns.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        this._prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Same order as removal: prepare, add through the superclass, then mark MODIFIED.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        this._prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void _delete(boolean unsetAssociations) throws DeleteException{
        super._delete(unsetAssociations);
    }

    /**
     * Superclass checks run first, then the two StateORState objects are compared. The cast
     * requires a StateORProxy. _mState is read directly on both sides without loading, so both
     * must already hold state.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if(!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        StateORProxy lProxy = (StateORProxy) object;
        if(!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        StateORProxy lProxy = (StateORProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    private StateORState getStateORState() {
        return (StateORState) this._mState;
    }
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * Static access to the shared metaclass; the first call triggers the holder's initializer.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    public String _getClassName() {
        return "StateOR";
    }
    /**
     * Validation runs while holding the lock on _mMetamodel, so it cannot interleave with other
     * code synchronized on that object.
     */
    public Vector _validate() {
        Vector  lResult = new Vector();
        synchronized (this._mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Builds a multi-line dump. A header carries data state and key, followed by one " ->property:
     * value" line per property, each ending in the platform line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append(new StringBuilder().append("StateOR[").append(this._getDataState()).append("]:").append(" Key=").append(this._getKey()).append(System.getProperty("line.separator")).toString());
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator") );
        lText.append(" ->id: " + getId() + System.getProperty("line.separator") );
        lText.append(" ->index: " + getIndex() + System.getProperty("line.separator") );
        lText.append(" ->layoutReadonly: " + getLayoutReadonly() + System.getProperty("line.separator") );
        lText.append(" ->name: " + getName() + System.getProperty("line.separator") );
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator") );
        lText.append(" ->pos: " + getPos() + System.getProperty("line.separator") );
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator") );
        lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator") );
        lText.append(" ->size: " + getSize() + System.getProperty("line.separator") );
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator") );
        return lText.toString();
    }
}
