package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractInputField;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractInputFieldProxy extends UIElementProxy implements AbstractInputField {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractInputFieldProxy");

    /**
     * Static Metadata private class MetaClassHolder.
     */
    private static class MetaClassHolder {
        /**
         * Built once, when the holder class is first loaded by a call to _getMetaClass(), so the
         * metadata costs nothing until it is asked for.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            // Each row is name, wrapper type, Java type, default, a number and a flag. The
            // defaults "20", "false" and "normal" must match the field initialisers in
            // AbstractInputFieldState.
            String[][] lProperties = {
                {"length", "Integer", "int", "20", "255", "false"}
                , {"length_isDependent", "Boolean", "boolean", "false", "255", "false"}
                , {"passwordField", "Boolean", "boolean", "false", "255", "false"}
                , {"readOnly", "Boolean", "boolean", "false", "255", "false"}
                , {"state", "State", "com.sap.ide.metamodel.webdynpro.component.view.uielement.State", "normal", "255", "false"}
            };
            String[][] lOverriddenDefaultValues = {
            };
            String[][] lOutgoingAggregations = {
            };
            String[][] lIncomingAggregations = {
            };
            String[][] lAssociations = {
            };
            String[][] lIncomingAssociations = {
            };
            // InputField and ToolBarInputField are listed as the concrete subclasses that inherit
            // these five properties.
            String[] lSubClasses = {
                "InputField", "ToolBarInputField"
            };
            // Declares "UIElement" as the parent metaclass. The empty aggregation and association
            // tables mean this type adds no child roles of its own.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.AbstractInputField", "UIElement"
                , lSubClasses
                , true, false, lProperties, lOverriddenDefaultValues
                , lOutgoingAggregations, lIncomingAggregations
                , lAssociations
                , lIncomingAssociations, "", "");
        }
    }

    /**
     * get all children of the object
     */
    public java.util.Vector _getAllChildren(boolean includeMDOs) {
        // A fresh Vector is returned, so callers may change the result without touching the
        // superclass list.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /**
     * returns the aggregation role under which the passed development object is aggregated
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        // This class adds no aggregation roles, so any non-empty role comes from the superclass.
        // Otherwise the empty string means the child is not aggregated here.
        if (!lRole.equals("")) {
            return lRole;
        }
        return "";
    }

    /**
     * The state of the object is injected. This is done if the object was not already loaded
     * @param parentPath if the object was not loaded before, this is the path of the parent
     *        from which the object should inherit some properties
     * @param state Used for loading objects. You will receive an object that contains the state
     *        of the object to load
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);
    }

    /**
     * The state of the object is injected. This is done if the object was not already loaded
     * @param state Used for loading objects from clipboard. You will receive an object that contains the state
     *        of the object to load
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }

    /**
     * called on pasting from clipboard.
     * @return ArrayList All objects (proxies) that were created in this proxy.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // The object must be ready to modify before anything is pasted. Any failure is rethrown as
        // CreateException, the one checked type callers of paste expect.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation that is not declared on this metaclass belongs to an ancestor, so the
            // whole paste is handed on to the superclass.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // With nothing to paste, the superclass is not called and an empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * Only for internal use
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /**
     * Remove children of the object
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // _prepareForModify runs before the child list changes and MODIFIED is set after it, so a
        // failed removal does not mark the object dirty.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Add child to the object (only for internal use)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // Uses the same order as removal: prepare, change, then mark MODIFIED.
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * sets property length
     */
    public void setLength(int value) {
        // All property access locks the shared metamodel, so a read never sees a half-applied
        // change.
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAbstractInputFieldState().getLength());
            // Values are compared as strings, so setting the current value returns early. The
            // state stays unmodified and no change event fires.
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getAbstractInputFieldState().setLength(value);
            _setDataState(DataState.MODIFIED);
            // The event carries string forms of both values, for example "20" to "40" when the
            // length changes from 20 to 40.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("length", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets property length
     */
    public int getLength() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getAbstractInputFieldState().getLength();
        }
    }

    /**
     * sets property length_isDependent
     */
    public void setLength_isDependent(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAbstractInputFieldState().getLength_isDependent());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getAbstractInputFieldState().setLength_isDependent(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("length_isDependent", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets property length_isDependent
     */
    public boolean getLength_isDependent() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getAbstractInputFieldState().getLength_isDependent();
        }
    }

    /**
     * sets property passwordField
     */
    public void setPasswordField(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAbstractInputFieldState().getPasswordField());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getAbstractInputFieldState().setPasswordField(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("passwordField", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets property passwordField
     */
    public boolean getPasswordField() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getAbstractInputFieldState().getPasswordField();
        }
    }

    /**
     * sets property readOnly
     */
    public void setReadOnly(boolean value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAbstractInputFieldState().getReadOnly());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            getAbstractInputFieldState().setReadOnly(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("readOnly", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets property readOnly
     */
    public boolean getReadOnly() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getAbstractInputFieldState().getReadOnly();
        }
    }

    /**
     * sets property state
     */
    public void setState(State value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = String.valueOf(getAbstractInputFieldState().getState());
            // Uses value.toString(), so a null value throws NullPointerException here, before any
            // state changes.
            if (lOldValue.equals(value.toString())) {
                return;
            }
            // The enum is stored by its string name. getState converts it back with State.valueOf.
            getAbstractInputFieldState().setState(value.toString());
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("state", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * gets property state
     */
    public State getState() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            // Returns whatever State.valueOf gives for the stored string. setProperty stores only
            // strings for which that result is non-null.
            return State.valueOf(getAbstractInputFieldState().getState());
        }
    }

    /**
     * Deletes this object by delegating to the superclass.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        // The superclass check has already passed, so object is expected to be an
        // AbstractInputFieldProxy. Otherwise the cast throws ClassCastException.
        AbstractInputFieldProxy lProxy = (AbstractInputFieldProxy) object;
        // The five properties are compared through their state objects, not through the public
        // getters, so no _prepareForRead is done on the other proxy.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) { return false; }
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        AbstractInputFieldProxy lProxy = (AbstractInputFieldProxy) object;
        super._compareTo(object, compareService, isRootObject);
    }

    private AbstractInputFieldState getAbstractInputFieldState() {
        return (AbstractInputFieldState) _mState;
    }

    /**
     * Gets the MetaClass object of this class.
     *
     * @return The MetaClass object of this class.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Gets the MetaClass object of this class.
     *
     * @return The MetaClass object of this class.
     */
    public static MetaClassImpl _getMetaClass() {
        // Referring to MetaClassHolder here is what first triggers its static initialiser.
        return MetaClassHolder.metaClass;
    }

    /**
     * Gets the name of this class.
     *
     * @return String containing the name of this class.
     */
    public String _getClassName() {
        return "AbstractInputField";
    }

    /**
     * Validates this development object by delegating to the superclass.
     *
     * @return Vector containing the validation results of the superclass.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        // Validation runs under the metamodel lock, the same lock the property setters use.
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * toString method for debugging
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Each getter below takes the metamodel lock and calls _prepareForRead, so this debug
        // output can cause the object to load.
        lText.append("AbstractInputField[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->enabled: " + getEnabled() + System.getProperty("line.separator"));
        lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));
        lText.append(" ->length_isDependent: " + getLength_isDependent() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->passwordField: " + getPasswordField() + System.getProperty("line.separator"));
        lText.append(" ->readOnly: " + getReadOnly() + System.getProperty("line.separator"));
        lText.append(" ->state: " + getState() + System.getProperty("line.separator"));
        lText.append(" ->tooltip: " + getTooltip() + System.getProperty("line.separator"));
        lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent() + System.getProperty("line.separator"));
        lText.append(" ->visible: " + getVisible() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
