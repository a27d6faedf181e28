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
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty;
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
 * <p>Proxy implementation class for {@link com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty}. Do not create
 * instances of this class yourself. Instances are created automatically as soon as a corresponding instance is needed
 * internally.<p> 
 * <p>This proxy class encapsulates all service requests to the underlying object. This class contains setter and getter
 * methods for all attributes. All external references via KeyEntries and InnerObjectReferences of the underlying object
 * are available as methods for resolving the references. The result of the resolution is always an instance of a proxy
 * subclass. To provide access to aggregated child objects there are methods to fetch the child objects as collection or
 * by name.</p> 
 * <p>You cannot directly set the properties of instances of this class.&nbsp;You
 * can use setter or collection methods and the changes will be remembered in a
 * copy and will be hidden from callers until after a commit the changes will be
 * copied to the original.</p>
 * 
 * @see DevelopmentObjectProxy
 * @see com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty
 */
class DtSybaseTablePropertyProxy extends CommonDevelopmentObjectProxy implements DtSybaseTableProperty {

    /**
     * Logging location named after this class.
     */
    private static final Location sLocation = Location.getLocation(
        "com.sap.ide.metamodel.dictionary.implementation.DtSybaseTablePropertyProxy");

    /*
     * Holder for the meta class instance.
     */
    private static class MetaClassHolder {
        /**
         * Built lazily when MetaClassHolder is first used, which happens on the first call to
         * _getMetaClass.
         */
        static DtDictionaryMetaClass metaClass = null;
        static {
            // One String property "text" with an empty default, a maximum length of 255 and the
            // flag "false".
            String[][] lProperties = new String[][] {{"text", "String", "String", "", "255", "false"}};
            String[][] lOverriddenDefaultValues = new String[][] {};
            String[][] lOutgoingAggregations = new String[][] {};
            // This object can only be aggregated by a DtDbTable, through the role
            // "SapSybaseProperty".
            String[][] lIncomingAggregations = new String[][] {{"DtDbTable", "SapSybaseProperty"}};
            String[][] lAssociations = new String[][] {};
            String[][] lIncomingAssociations = new String[][] {};
            String[] lSubClasses = new String[]{};
            metaClass = new DtDictionaryMetaClass(
                "com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty",
                "CommonDevelopmentObject",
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

    /**
     * <p>Constructor for instantiation of class proxy object without a data state. Be aware that all
     * attributes are free of value. Use this constructor with care because it violates encapsulation. 
     * IMPORTANT: Do only use this constructor in combination with a following call to _injectState(String, DevelopmentObjectState)!</p>
     */
    protected DtSybaseTablePropertyProxy() {
    }

    /**
     * <p>Constructor for instantiation of class proxy object in data state <code>HOLLOW</code>.</p>
     * 
     * @param root Instance of root.
     * @param dtSybaseTablePropertyName The name of the dtSybaseTableProperty.
     * @param parent The parent instance of the dtSybaseTableProperty.
     */
    public DtSybaseTablePropertyProxy(RootImpl root, String dtSybaseTablePropertyName, DevelopmentObjectProxy parent) {
        // Must run before the fields below are set, because those fields and the aggregation key
        // depend on the root being in place.
        _initialize(root);

        _mName = dtSybaseTablePropertyName;
        _mParent = parent;
        // build the aggregation key
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

        // <code>HOLLOW</code> indicates that we have only some basic data and no real state
        _setDataState(DataState.HOLLOW);
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#getDevelopmentObjectEnum()
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        // Identifies this object kind to generic code that dispatches on the enum instead of the
        // class.
        return DtDictionaryDevelopmentObjectEnum.DTSYBASETABLEPROPERTY;
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors that are not dictionary visitors are silently ignored.
        if (visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtSybaseTableProperty(this);
        }
    }

    /**
     * <p>Creates a private state.</p>
     * 
     * @return A private state.
     */
    protected DevelopmentObjectState _createState() {
        // The name is the only value copied into the fresh state; text stays unset until setText
        // is called.
        _mState = new DtSybaseTablePropertyState();
        // if the state gets created the entry is new
        _setDataState(DataState.NEW);
        // Only meta attributes carry values in the initialization.
        _mState.setName(_mName);
        return _mState;
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_getAllChildren(boolean)
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // A new Vector is returned, so callers can change it without affecting the superclass's
        // children.
        Vector lResult = new Vector();
        
        // create copy of the result
        lResult.addAll(super._getAllChildren(includeMDOs));
        
        return lResult;
    }

    /* 
     * @see com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty#getDbTable()
     */
    public DtDbTable getDbTable() {
        // Reads are serialized on the shared metamodel lock, like every other accessor here.
        synchronized (_mMetamodel) {
            _prepareForRead();
            if (_mParent == null) {
                return null;
            } 
            // The parent is returned only when it aggregates this object through the single-valued
            // SapSybaseProperty role; any other parent role yields null.
            if (!(_mParent._getAggregatedViaRole(this).equals("SapSybaseProperty{1}"))) {
                return null;
            }
            return (DtDbTable)_mParent;
        }
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        
        // get aggregation from super class
        String lRole = super._getAggregatedViaRole(child);
        
        // This class adds no aggregation roles of its own, so the result is always the superclass
        // role or "".
        if (!(lRole.equals(""))) {
            return lRole;
        }

        return "";
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before super._injectState, because the superclass may read it
        // while the injection runs.
        _mState = state;
        super._injectState(parentPath, state);
        // Injected states come from persisted data, so the object starts out synced rather than
        // new.
        _setDataState(DataState.SYNCED);
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        
        // Texts that were copied together with this state are added to the text pool of the main
        // development object. The entry is then removed so a later paste step does not add the
        // same texts a second time.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null) {
            ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // A pasted object has not been saved yet, so it is marked NEW.
        _setDataState(DataState.NEW);
    }

    /*
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Any failure while preparing for modification is wrapped, so callers only have to handle
        // CreateException.
        try {
            _prepareForModify();
        } catch(Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        
        if (aggregation != null) {
            // currently no aggregation
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations that are not declared in this meta class, currently all of them, are
            // handed on to the superclass unchanged.
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        // paste all aggregated children
        if (!(objectStatesOrdered.isEmpty())) {
            // With nothing on the clipboard, the result is an empty list and the superclass is not
            // called.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // The order is prepare, change, then mark MODIFIED, so the change always lands in the
        // working copy.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    /* 
     * @see com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty#setText(java.lang.String)
     */
    public void setText(String value) {
        synchronized (_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtSybaseTablePropertyState().getText();
            // Setting the value it already has returns early: no MODIFIED flag and no change
            // event. Two nulls count as equal too.
            if ((lOldValue == null) && (value == null)) {
                return;
            }
            if ((lOldValue != null) && (value != null) && 
                (lOldValue.equals(value))) {
                return;
            }
            getDtSybaseTablePropertyState().setText(value);
            // The object is marked MODIFIED before the event is sent, so listeners already see the
            // object as dirty.
            _setDataState(DataState.MODIFIED);
            // Events are sent only while the root has eventing enabled; the state change happens
            // either way.
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("text", lOldValue, value);
            }
        }
    }
    
    /* 
     * @see com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty#getText()
     */
    public String getText() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            return getDtSybaseTablePropertyState().getText();
        }
    }
    
    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // Delete the object itself first, then detach it from its DtDbTable parent. A parent of
        // another type is left as it is.
        super._delete(unsetAssociations);
        if (_mParent == null) {
            return;
        }
        if (_mParent instanceof DtDbTableProxy) {
            ((DtDbTableProxy)_mParent)._removeSapSybaseProperty(this);
            return;
        }
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        // The superclass check must pass first, because the cast below assumes both objects have
        // the same type.
        if (!(super._isEqualTo(object, compareService, isRootObject))) {
            return false;
        }
        // type cast object
        DtSybaseTablePropertyProxy lProxy = (DtSybaseTablePropertyProxy)object;
        
        if (!(_mState.isEqualTo(lProxy._mState, isRootObject))) {
            return false;
        }
        
        return true;
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.general.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        // type cast object
        DtSybaseTablePropertyProxy lProxy = (DtSybaseTablePropertyProxy)object;
    
        // super
        super._compareTo(object, compareService, isRootObject);
    
        // Compare State
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    /**
     * <p>Returns type cast <code>DtSybaseTablePropertyState</code> of state object.</p>
     * 
     * @return <code>DtSybaseTablePropertyState</code>
     */
    private DtSybaseTablePropertyState getDtSybaseTablePropertyState() {
        // Throws ClassCastException if a state of another class was injected.
        return (DtSybaseTablePropertyState)(_mState);
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#getMetaClass()
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    /**
     * <p>Returns the intance of the corresponding MetaClass.</p>
     * 
     * @return <code>MetaClassImpl</code>
     */
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_getClassName()
     */
    public String _getClassName() {
        return "DtSybaseTableProperty";
    }
    
    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_validate()
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            lResult.addAll(super._validate());
        }
        return lResult;
    }

    /*
     * @see com.sap.ide.metamodel.general.DevelopmentObjectProxy#_toString()
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Uses the platform line separator, so the output differs between operating systems.
        lText.append("DtSybaseTableProperty["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
        return lText.toString();
    }

}
