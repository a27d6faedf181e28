/*
 * RasterDataProxy is the handle through which callers read and change one raster layout-data
 * object. It holds the object's name, parent and aggregation key. The four integers height, left,
 * top and width live in a separate RasterDataState, reached through `_mState`. Every getter calls
 * `_prepareForRead` and every setter calls `_prepareForModify`, both under the shared
 * `_mMetamodel` lock; a setter that really changes a value marks the object MODIFIED and, when
 * eventing is on, fires a property-change event. The data state moves from HOLLOW after
 * construction to NEW on `_createState` or clipboard paste, and to SYNCED on `_injectState`.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Base class which contains specific operations on a <code>RasterData</code>. 
 */
class RasterDataProxy extends LayoutDataProxy implements
        RasterData {
    private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location
            .getLocation(RasterDataProxy.class.getName());
    /**
     * Kept in a nested class so that its static initializer, which builds the metaclass, runs the
     * first time `_getMetaClass` reads the field, following the JVM's class-initialization rules.
     */
    private static class MetaClassHolder {
        static WebDynproMetaClass metaClass = null;
        static {
            // All four properties share the same six-column description; WebDynproMetaClass
            // decides what each column means.
            String[][] lProperties = {
                    {"height", "Integer", "int", "0", "255","false"}, 
                    {"left", "Integer", "int", "0", "255","false"}, 
                    {"top", "Integer", "int", "0", "255","false"}, 
                    {"width", "Integer", "int", "0", "255","false"}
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
            String[] lSubClasses = {
            };
            
            // The interface name is registered with "LayoutData" as the second argument, and every
            // aggregation, association and subclass array is empty, so no aggregations or
            // associations are declared for this class here.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.RasterData","LayoutData",
            lSubClasses,false,
            false,lProperties,lOverriddenDefaultValues,lOutgoingAggregations,
            lIncomingAggregations,lAssociations,lIncomingAssociations,"",""
            );
        }
    }
    
    /**
     * Leaves root, name, parent and key unset.
     */
    protected RasterDataProxy(){

    }

    /**
     * The aggregation key is computed only after name and parent are assigned, because getKey
     * receives this proxy; computing it earlier would hand over a proxy whose fields are still
     * unset. No state object exists yet, hence HOLLOW.
     */
    public RasterDataProxy(RootImpl root, String rasterDataName, 
            DevelopmentObjectProxy parent) {
        _initialize(root);
        _mName = rasterDataName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebDynproDevelopmentObjectEnum.RASTERDATA;
    }

    /**
     * A visitor that is not a WebDynproVisitor is ignored without error.
     */
    public void accept(MetamodelVisitor visitor) {
        if(visitor instanceof WebDynproVisitor)
            ((WebDynproVisitor)visitor).visitRasterData(this);
    }

    /**
     * The fresh state starts with all four values at 0 and none marked as set; only the name is
     * copied in.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new RasterDataState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }

    /**
     * No children of its own are added; the superclass result is copied into a new Vector, which
     * the caller receives.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    /**
     * This class has no roles of its own, so the result is the superclass role, with the empty
     * string standing for no role.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (! lRole.equals(""))
            return lRole;
        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is assigned before delegating, and SYNCED is set only after the superclass
        // injection has finished.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
       ///////////////////////////////
        // Extract text resource entry
        ///////////////////////////////
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        // The entry is removed once its texts are added to the text pool, so later code that
        // receives the same map does not add them a second time.
        if (lLanguageState != null){
            ((TextPoolProxy)_getMDO().getTextPool())
                    .addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        //////////////////////////////////
        // Delegate injection of substates
        //////////////////////////////////
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Pasted copies count as NEW, unlike states injected through `_injectState`, which count
        // as SYNCED.
        _setDataState(DataState.NEW);
    }
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
            ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
            SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // Any failure while preparing for modification is reported to the paste caller as a
        // CreateException.
        try {
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        //////////////////////////////////////////////////////////
        // Delegate paste to the superclass if the aggregation is
        // not one of this class's own aggregations
        //////////////////////////////////////////////////////////
        ArrayList lResult = new ArrayList();
        // An aggregation outside this metaclass's list is handed to the superclass in full; this
        // happens before the empty-list check below.
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                        languageStates, sourcePathIdentifier);
            }
        }
        // With a null aggregation or one of this class's own, the superclass is called only when
        // there are states to paste; otherwise an empty list is returned.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                    languageStates, sourcePathIdentifier));
        }    
        return lResult;
    }
    public void _childObjectRefactored(String oldAggregationKey,
            DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    public void _removeChildObject(DevelopmentObjectProxy object,
            String roleName) {
        // Prepares, delegates, then marks MODIFIED; `_addChildObject` below follows the same
        // order.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    public void _addChildObject(DevelopmentObjectProxy object,
            String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Old and new values are compared as strings. Example: stored 10 and value 10 returns early,
     * with no state write, no MODIFIED and no event. Stored 10 and value 12 stores 12, marks
     * MODIFIED and, if eventing is on, notifies ("height", "10", "12"). The value is stored as
     * given, with no range check in this method.
     */
    public void setHeight(int value) {
        synchronized(_mMetamodel) {
          _prepareForModify();
          String lOldValue = String
                  .valueOf(getRasterDataState().getHeight());
          if(lOldValue.equals(String.valueOf(value))) return;
          getRasterDataState().setHeight(value);
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("height", lOldValue, String.valueOf(value));
          }
        }
    }

    /**
     * Shares the `_mMetamodel` lock with the setter, so a read never sees a half-finished set.
     */
    public int getHeight() {
        synchronized(_mMetamodel) {
          _prepareForRead();
          return getRasterDataState().getHeight();
        }
    }
    
    /**
     * Same pattern as `setHeight`, with the event named "left".
     */
    public void setLeft(int value) {
        synchronized(_mMetamodel) {
          _prepareForModify();
          String lOldValue = String
                  .valueOf(getRasterDataState().getLeft());
          if(lOldValue.equals(String.valueOf(value))) return;
          getRasterDataState().setLeft(value);
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("left", lOldValue, String.valueOf(value));
          }
        }
    }

    public int getLeft() {
        synchronized(_mMetamodel) {
          _prepareForRead();
          return getRasterDataState().getLeft();
        }
    }
    
    /**
     * Same pattern as `setHeight`, with the event named "top".
     */
    public void setTop(int value) {
        synchronized(_mMetamodel) {
          _prepareForModify();
          String lOldValue = String
                  .valueOf(getRasterDataState().getTop());
          if(lOldValue.equals(String.valueOf(value))) return;
          getRasterDataState().setTop(value);
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("top", lOldValue, String.valueOf(value));
          }
        }
    }

    public int getTop() {
        synchronized(_mMetamodel) {
          _prepareForRead();
          return getRasterDataState().getTop();
        }
    }
    
    /**
     * Same pattern as `setHeight`, with the event named "width".
     */
    public void setWidth(int value) {
        synchronized(_mMetamodel) {
          _prepareForModify();
          String lOldValue = String
                  .valueOf(getRasterDataState().getWidth());
          if(lOldValue.equals(String.valueOf(value))) return;
          getRasterDataState().setWidth(value);
          _setDataState(DataState.MODIFIED);
          if (_mRoot.isEventingEnabled()) {
              _notifyPropertyChanged("width", lOldValue, String.valueOf(value));
          }
        }
    }

    public int getWidth() {
        synchronized(_mMetamodel) {
          _prepareForRead();
          return getRasterDataState().getWidth();
        }
    }
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
    }
    /**
     * The cast is reached only after the superclass check passes; the states are then compared
     * with the root flag passed through.
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;
        RasterDataProxy lProxy = (RasterDataProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            return false;
        return true;
    }
    /**
     * The whole comparison is delegated to the superclass.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        RasterDataProxy lProxy = (RasterDataProxy)object;
        super._compareTo(object, compareService, isRootObject);
    }
    /**
     * This cast is valid only once a RasterDataState has been created or injected into `_mState`.
     */
    private RasterDataState getRasterDataState(){
        return (RasterDataState)_mState;
    }    
    public MetaClass getMetaClass(){
        return _getMetaClass();
    }

    /**
     * Static, so the metaclass can be reached without an instance; the first call triggers the
     * holder's initialization.
     */
    public static MetaClassImpl _getMetaClass(){
        return RasterDataProxy.MetaClassHolder.metaClass;
    }
    public String _getClassName(){
        return "RasterData";
    }
    /**
     * Runs superclass validation under the metamodel lock and adds no checks of its own.
     */
    public Vector _validate() {
        Vector lResult = new Vector();        
        synchronized(_mMetamodel){        
            lResult.addAll(super._validate());
        }    
        return lResult;
    }

    /**
     * Each getter called here takes the metamodel lock and runs `_prepareForRead`, so building the
     * text goes through the same read path as a normal read.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append(new StringBuilder().append( "RasterData["+_getDataState()+"]:")
                .append( " Key=" +_getKey()+ System.getProperty("line.separator")).toString());
        lText.append(" ->height: " + getHeight() + System.getProperty("line.separator"));
        lText.append(" ->left: " + getLeft() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->top: " + getTop() + System.getProperty("line.separator"));
        lText.append(" ->width: " + getWidth() + System.getProperty("line.separator"));
        return lText.toString();
    }
}
