/*
 * Abstract proxy base for State development objects, sitting on ConnectableProxy. Its metaclass
 * declares no properties, aggregations or associations of its own, names Connectable as its base
 * and lists CompositeState as its only subclass. It wraps child changes in _prepareForModify and a
 * MODIFIED mark, and routes clipboard pastes by whether the target aggregation belongs to its
 * metaclass. Proxies are compared through their state objects. State injection passes straight to
 * the superclass, and this level sets no data state while injecting.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.State;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class StateProxy extends ConnectableProxy implements State {
    private static final Location sLocation = Location.getLocation(StateProxy.class.getName());
    /**
     * Nested holder so the metaclass is built lazily, once, on the first _getMetaClass call.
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
            // The only subclass name registered for State.
            lSubClasses = new String [] {
                "CompositeState", 
            };
            metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.State", "Connectable", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
}

    /**
     * Copies the superclass's children into a fresh Vector; the caller may change it without
     * affecting the Vector the superclass returned.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }


    /**
     * This level does not call _prepareForRead. The superclass role, or an empty string when there
     * is none, is returned unchanged.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole;

        lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * Both injection paths defer entirely to the superclass and leave the data state as the
     * superclass sets it.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state){
        super._injectState(parentPath, state);
    }
    
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }


    /**
     * _prepareForModify failures become CreateException. An aggregation outside this metaclass is
     * handed to the superclass at once. Otherwise the superclass runs only for a non-empty ordered
     * list, and an empty list returns an empty result.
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
     * Prepare first, remove through the superclass, then mark MODIFIED; the mark is set only if
     * the superclass call returns normally.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        this._prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Same order for adding: prepare, add through the superclass, then mark MODIFIED.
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
     * After the superclass checks, the two proxies' states are compared. The cast requires a
     * StateProxy, and both _mState fields are used as they are, so both must already be loaded.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if(!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        StateProxy lProxy = (StateProxy) object;
        if(!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        StateProxy lProxy = (StateProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    private StateState getStateState() {
        return (StateState) this._mState;
    }
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    /**
     * Static accessor for the shared metaclass; subclasses declare their own static _getMetaClass.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    public String _getClassName() {
        return "State";
    }
    /**
     * The superclass validation runs under the _mMetamodel lock, and its results are copied into a
     * new Vector.
     */
    public Vector _validate() {
        Vector  lResult = new Vector();
        synchronized (this._mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Debug dump with a header of data state and key, followed by one line each for the six
     * properties listed, each ending in the platform line separator.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append(new StringBuilder().append("State[").append(this._getDataState()).append("]:").append(" Key=").append(this._getKey()).append(System.getProperty("line.separator")).toString());
        lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator") );
        lText.append(" ->id: " + getId() + System.getProperty("line.separator") );
        lText.append(" ->name: " + getName() + System.getProperty("line.separator") );
        lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator") );
        lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator") );
        lText.append(" ->tags: " + getTags() + System.getProperty("line.separator") );
        return lText.toString();
    }
}
