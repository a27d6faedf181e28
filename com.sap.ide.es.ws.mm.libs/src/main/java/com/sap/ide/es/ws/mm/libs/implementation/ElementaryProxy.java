package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.ElementaryTypeKinds;
import com.sap.ide.es.ws.mm.libs.types.Elementary;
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

class ElementaryProxy extends TypeProxy
implements Elementary {


    private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ElementaryProxy");


    /**
     * Holder class so the meta class is built only when _getMetaClass is first called, relying on
     * the JVM's lazy, thread-safe class initialization.
     */
    private static class MetaClassHolder {

        static WebServicesMetaClass metaClass = null;

        static {
            // Each row is name, type name, Java type, default value, then two further fields; only
            // kind has a default, "java_type".
            String[][] lProperties = {
                {"builtInType", "String", "String", "", "255", "false"},
                {"decimals", "Integer", "int", "", "255", "false"},
                {"kind", "ElementaryTypeKinds", "com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.ElementaryTypeKinds", "java_type", "255", "false"},
                {"length", "Integer", "int", "", "255", "false"},
                {"signed", "Boolean", "boolean", "", "255", "false"}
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
            String[] lSubClasses = {"ExtendedElementary"};
            metaClass = new WebServicesMetaClass(
                "com.sap.ide.es.ws.mm.libs.types.Elementary",
                "Type",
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



    protected ElementaryProxy() {
    }


    
    /**
     * A new proxy starts HOLLOW: no state is loaded until first read or modify.
     */
    public ElementaryProxy(RootImpl root, String elementaryName, DevelopmentObjectProxy parent) {
        // initialize core data
        _initialize(root);
        _mName = elementaryName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // set data state to hollow
        _setDataState(DataState.HOLLOW);
    }



    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.ELEMENTARY;
    }


    public void accept(MetamodelVisitor visitor) {
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor)visitor).visitElementary(this);
        }
    }


    /**
     * Creating a state marks the object NEW and copies the proxy's name into it.
     */
    protected DevelopmentObjectState _createState() {
        // create new state and set data state to new
        _mState = new ElementaryState();
        _setDataState(DataState.NEW);
        // call _mState supertype operation
        _mState.setName(_mName);
        // return state
        return _mState;
    }


    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }


    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        // Calls equals on the superclass result, so super must return "" rather than null when the
        // child is not aggregated here.
        if (!(lRole.equals(""))) {
            return lRole;
        }
        return "";
    }



    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // set state
        _mState = state;
        // call superclass operation
        super._injectState(parentPath, state);
        // set data state to synced
        _setDataState(DataState.SYNCED);
    }



    /**
     * Clipboard injection counts as creation, so the object ends NEW rather than SYNCED as in
     * _injectState.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        // set state
        _mState = state;
        // our own texts represented by language state -> inject
        LanguageState lLanguageState = (LanguageState)(languageStates.get(state));
        if (lLanguageState != null) {
            ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
            // remove this language state from the pool of remaining language states
            languageStates.remove(state);
        }
        // call superclass operation
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // set data state to new (inject is a kind of creation)
        _setDataState(DataState.NEW);
    }



    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {
        // prepare for modification
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            // Any failure while preparing for modification is reported as a CreateException.
            throw new CreateException(ex);
        }
        // result
        ArrayList lResult = new ArrayList();
        // aggregation != null
        if (aggregation != null) {
            // aggregation not is own aggregation
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation this meta class does not declare is handed up the type hierarchy
            // unchanged.
            if (!(lAggregations.contains(aggregation))) {
                // call _clipboardPaste one level deeper in the type hierarchy
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // immediate aggregation
        // still objects to be pasted?
        if (!(objectStatesOrdered.isEmpty())) {
            // create new objects, also in subtypes      
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }



    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }



    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // prepare for modification
        _prepareForModify();
        // call superclass operation
        super._removeChildObject(object, roleName);
        // set data state to modified
        _setDataState(DataState.MODIFIED);
    }



    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // prepare for modification
        _prepareForModify();
        // call superclass operation
        super._addChildObject(object, roleName);
        // set data state to modified
        _setDataState(DataState.MODIFIED);
    }



    // attribute builtInType is of kind Singleton 
    public void setBuiltInType(String value) {
        synchronized (_mMetamodel) {
            // prepare for modification
            _prepareForModify();
            // get old value
            String lOldValue;
            lOldValue = (this.getElementaryState()).getBuiltInType();
            // old and new value == null
            if ((lOldValue == null) && (value == null)) {
                return;
            }
            // value changed
            if ((lOldValue != null) && (value != null)) {
                if (lOldValue.equals(value)) {
                    return;
                }
            }
            // set new value for attribute
            (this.getElementaryState()).setBuiltInType(value);
            // set data state to modified
            _setDataState(DataState.MODIFIED);
            // send change event
            if (_mRoot.isEventingEnabled()) {
                // The event is sent only when the root has eventing enabled; the state and
                // MODIFIED flag change either way.
                _notifyPropertyChanged("builtInType", lOldValue, value);
            }
        }
    }



    public String getBuiltInType() {
        synchronized (_mMetamodel) {
            // prepare for read
            _prepareForRead();
            // get current value
            return this.getElementaryState().getBuiltInType();
        }
    }



    // attribute decimals is of kind Singleton 
    public void setDecimals(int value) {
        synchronized (_mMetamodel) {
            // prepare for modification
            _prepareForModify();
            // get old value
            String lOldValue;
            // Numbers are compared as their string forms; for example 2 and 2 give "2" and "2", so
            // no change is recorded.
            lOldValue = String.valueOf((this.getElementaryState()).getDecimals());
            // value changed
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            // set new value for attribute
            (this.getElementaryState()).setDecimals(value);
            // set data state to modified
            _setDataState(DataState.MODIFIED);
            // send change event
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("decimals", lOldValue, String.valueOf(value));
            }
        }
    }



    public int getDecimals() {
        synchronized (_mMetamodel) {
            // prepare for read
            _prepareForRead();
            // get current value
            return this.getElementaryState().getDecimals();
        }
    }



    // attribute kind is of kind Singleton 
    public void setKind(ElementaryTypeKinds value) {
        synchronized (_mMetamodel) {
            // prepare for modification
            _prepareForModify();
            // get old value
            String lOldValue;
            lOldValue = String.valueOf((this.getElementaryState()).getKind());
            // value changed
            if (lOldValue.equals(value.toString())) {
                return;
            }
            // set new value for attribute
            (this.getElementaryState()).setKind(value.toString());
            // set data state to modified
            _setDataState(DataState.MODIFIED);
            // send change event
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("kind", lOldValue, String.valueOf(value));
            }
        }
    }



    public ElementaryTypeKinds getKind() {
        synchronized (_mMetamodel) {
            // prepare for read
            _prepareForRead();
            // get current value
            // valueOf on the stored text; with no kind stored this depends on what
            // ElementaryTypeKinds.valueOf does with that input.
            return ElementaryTypeKinds.valueOf(this.getElementaryState().getKind());
        }
    }



    // attribute length is of kind Singleton 
    public void setLength(int value) {
        synchronized (_mMetamodel) {
            // prepare for modification
            _prepareForModify();
            // get old value
            String lOldValue;
            lOldValue = String.valueOf((this.getElementaryState()).getLength());
            // value changed
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            // set new value for attribute
            (this.getElementaryState()).setLength(value);
            // set data state to modified
            _setDataState(DataState.MODIFIED);
            // send change event
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("length", lOldValue, String.valueOf(value));
            }
        }
    }



    public int getLength() {
        synchronized (_mMetamodel) {
            // prepare for read
            _prepareForRead();
            // get current value
            return this.getElementaryState().getLength();
        }
    }



    // attribute signed is of kind Singleton 
    public void setSigned(boolean value) {
        synchronized (_mMetamodel) {
            // prepare for modification
            _prepareForModify();
            // get old value
            String lOldValue;
            lOldValue = String.valueOf((this.getElementaryState()).getSigned());
            // value changed
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
            // set new value for attribute
            (this.getElementaryState()).setSigned(value);
            // set data state to modified
            _setDataState(DataState.MODIFIED);
            // send change event
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("signed", lOldValue, String.valueOf(value));
            }
        }
    }



    public boolean getSigned() {
        synchronized (_mMetamodel) {
            // prepare for read
            _prepareForRead();
            // get current value
            return this.getElementaryState().getSigned();
        }
    }



    public void _delete(boolean unsetAssociations)
    throws DeleteException {
        // super
        super._delete(unsetAssociations);
    }



    // compare methods

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!(super._isEqualTo(object, compareService, isRootObject))) {
            return false;
        }
        // The cast assumes super._isEqualTo already rejected objects of a different class.
        ElementaryProxy lProxy = (ElementaryProxy)object;
        if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
            return false;
        }
        return true;
    }



    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        ElementaryProxy lProxy = (ElementaryProxy)object;
        super._compareTo(object, compareService, isRootObject);
        // Attribute deltas are reported after those of the superclass and carry the other proxy's
        // values.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }



    private ElementaryState getElementaryState() {
        return (ElementaryState)_mState;
    }



    //meta class access
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }



    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }



    public String _getClassName() {
        return "Elementary";
    }



    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Every getter called below takes the metamodel lock and prepares for read, so building
        // this text may load a hollow object.
        lText.append("Elementary" + "[" + this._getDataState() + "]:" + " " + "Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append(" ->builtInType: " + getBuiltInType() + System.getProperty("line.separator"));
        lText.append(" ->decimals: " + getDecimals() + System.getProperty("line.separator"));
        lText.append(" ->isAbstract: " + getIsAbstract() + System.getProperty("line.separator"));
        lText.append(" ->isInterface: " + getIsInterface() + System.getProperty("line.separator"));
        lText.append(" ->kind: " + getKind() + System.getProperty("line.separator"));
        lText.append(" ->length: " + getLength() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->parentTypeName: " + getParentTypeName() + System.getProperty("line.separator"));
        lText.append(" ->qualifier: " + getQualifier() + System.getProperty("line.separator"));
        lText.append(" ->signed: " + getSigned() + System.getProperty("line.separator"));
        return lText.toString();
    }


}
