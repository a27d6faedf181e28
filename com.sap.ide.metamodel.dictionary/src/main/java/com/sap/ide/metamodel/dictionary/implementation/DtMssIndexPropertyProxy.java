/*
 * Represents an MSS index property, a child object that a DtDbIndex aggregates and whose only own
 * property is "text". The proxy keeps the name, parent and aggregation key, and keeps the property
 * values in a DtMssIndexPropertyState. It creates that state itself, receives it by injection, or
 * takes it from a clipboard paste, and its data state moves from HOLLOW to NEW, SYNCED or MODIFIED
 * as those steps happen. The public accessors lock the shared metamodel object and call
 * _prepareForRead or _prepareForModify before touching the state. The class description used by
 * getMetaClass is built once in a nested holder class.
 */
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
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtMssIndexProperty;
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

class DtMssIndexPropertyProxy extends CommonDevelopmentObjectProxy implements DtMssIndexProperty {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtMssIndexPropertyProxy");
    /*
    * Private class to initialize the metaclass and support lazy loading.
    */
    private static class MetaClassHolder {
        /**
         * The static block runs when the holder class is first used, which is the first
         * _getMetaClass call, so the description is built lazily and only once.
         */
        static DtDictionaryMetaClass metaClass = null;

        static {
            // One row per property; "text" is the only property, declared as a String.
            String[][] lProperties = {
                new String[]{"text", "String", "String", "", "255", "false"},
            };

            String[][] lOverriddenDefaultValues = {
            };

            String[][] lOutgoingAggregations = {
            };

            // The single incoming row names DtDbIndex and MssIndexProperty, the same names
            // getDbIndex and _delete rely on when they deal with the parent.
            String[][] lIncomingAggregations = {
                new String[]{"DtDbIndex", "MssIndexProperty"},
            };

            String[][] lAssociations = {
            };

            String[][] lIncomingAssociations = {
            };

            String[] lSubClasses = {};
            // Declares CommonDevelopmentObject as the superclass, with no subclasses and no
            // outgoing aggregations or associations.
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtMssIndexProperty", "CommonDevelopmentObject", lSubClasses, false, false,
                    lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                    lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    protected DtMssIndexPropertyProxy() {
    }

    /**
     * The aggregation key is computed last, after root, name and parent are set. The proxy starts
     * HOLLOW because it has no state yet.
     */
    public DtMssIndexPropertyProxy(RootImpl root, String dtMssIndexPropertyName, DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = dtMssIndexPropertyName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        _setDataState(DataState.HOLLOW);
    }

    /**
     * Determines the correct DeObjectEnum of the proxy.
     * 
     * @return the correct Development Object Enum.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTMSSINDEXPROPERTY;
    }

    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not DtDictionaryVisitor instances are ignored without a callback.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor) visitor).visitDtMssIndexProperty(this);
        }
    }

    protected DevelopmentObjectState _createState() {
        // A fresh state is marked NEW and receives the proxy's name, so the name is kept when no
        // stored state exists.
        _mState = new DtMssIndexPropertyState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);

        return _mState;
    }

    /**
     * Adds no children of its own and returns a new Vector holding the superclass's children.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();

        lResult.addAll(super._getAllChildren(includeMDOs));
    
        return lResult;
    }
  
    public DtDbIndex getDbIndex() {
        synchronized (_mMetamodel) {
            _prepareForRead();
    
            // The parent is returned only when it aggregates this proxy under the role
            // "MssIndexProperty{1}"; in every other case the result is null. The parent's role
            // lookup must not return null, because equals is called on its result.
            if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("MssIndexProperty{1}")) {
                return (DtDbIndex) _mParent;
            }
            return null;
        }
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();

        // Returns the superclass's role unchanged, including the empty string. The superclass
        // result must be non-null because equals is called on it.
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }

        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before the superclass runs, and SYNCED is set only after the
        // superclass returns.
        _mState = state;
        super._injectState(parentPath, state);
    
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        // Language states are keyed by the state object. Matching texts are added to the main
        // object's text pool, and the entry is removed so the same texts are not added twice.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);

        if (lLanguageState != null) {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // A pasted object is marked NEW, unlike an injected one, which is marked SYNCED.
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste( AggregationImpl aggregation, 
                                         HashMap targetAggregations, 
                                         ArrayList objectStatesOrdered, 
                                         HashMap objectStates, 
                                         HashMap languageStates,                                             
                                         com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) 
                                  throws CreateException {
                                    
        try {
            _prepareForModify();
        }
        catch (Exception ex) {
            // Any failure to prepare for modification is wrapped in a CreateException, so callers
            // handle a single exception type.
            throw new CreateException(ex);
        }
    
        ArrayList lResult = new ArrayList();
    
        if (aggregation != null) {
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
      
            // An aggregation that this class's description does not list is handed entirely to the
            // superclass.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        // An empty list of ordered states returns an empty result without calling the superclass.
        if (!objectStatesOrdered.isEmpty()) {  
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier)); 
        }
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Both child methods prepare for modification before changing anything and mark the proxy
        // MODIFIED afterwards.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    public void setText(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            // Equal values, or two nulls, return early without marking MODIFIED or firing an
            // event. For example, if the old text is null and the new one is "x", the state is
            // updated, the proxy becomes MODIFIED, and ("text", null, "x") is sent when eventing
            // is enabled.
            String lOldValue = getDtMssIndexPropertyState().getText();
            if ((lOldValue == null) && (value == null)) return;
            if ((lOldValue != null) && (value != null) && lOldValue.equals(value)) return;
            getDtMssIndexPropertyState().setText(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("text", lOldValue, value);
            }
        }
    }
  
    public String getText() {
        synchronized (_mMetamodel) {
            _prepareForRead();

            return getDtMssIndexPropertyState().getText();
        }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);

        // After the superclass deletes the object, a DtDbIndexProxy parent also drops this proxy
        // from its index property list; the instanceof test also excludes a null parent.
        if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
            ((DtDbIndexProxy) _mParent)._removeMssIndexProperty(this);
        }
    }

    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!(super._isEqualTo(object, compareService, isRootObject))) return false;
        // Proxy-level equality is checked first, then state equality; the cast requires a
        // DtMssIndexPropertyProxy.
        DtMssIndexPropertyProxy lProxy = (DtMssIndexPropertyProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
        return true;
    }

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        DtMssIndexPropertyProxy lProxy = (DtMssIndexPropertyProxy) object;
        super._compareTo(object, compareService, isRootObject);
        // The state comparison adds a "text" delta when the texts differ.
        _mState.compareTo((DevelopmentObject) this, lProxy._mState, compareService, isRootObject);
    }

    private DtMssIndexPropertyState getDtMssIndexPropertyState() {
        return (DtMssIndexPropertyState) _mState;
    }

    /**
     * Retrieves the description of a MetaClass.
     * 
     * @return The description of the metaclass.
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * Static, so the class description is shared by all instances of this proxy.
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "DtMssIndexProperty";
    }

    public Vector _validate() {
        // Adds no checks of its own; collects the superclass results under the metamodel lock into
        // a new Vector.
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // Builds three lines: data state and key, then name, then text, each ending with the
        // system line separator. getText takes the lock and prepares for reading.
        lText.append("DtMssIndexProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
             + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));

        return lText.toString();
   }

}
