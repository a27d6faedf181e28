/*
 * Implements the proxy for a concrete dimension definition, a viewset property definition
 * aggregated by ViewsetDefinition through DimensionDefinitions and referred to by
 * SimplePropertyDefinition and ViewAreaDefinition through DimensionX, DimensionY and DimensionZ.
 * The public constructor leaves a named proxy HOLLOW. It gains state through _createState, which
 * sets NEW; through _injectState, which sets SYNCED; or through _injectStateFromClipboard, which
 * sets NEW after moving pasted texts into the text pool. Reads call _prepareForRead and changes
 * call _prepareForModify first, and child changes end in MODIFIED. Deleting also takes the proxy
 * out of a ViewsetDefinitionProxy parent, and comparison covers both the superclass data and the
 * DimensionDefinitionState.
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
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DimensionDefinitionProxy extends ViewsetPropertyDefinitionProxy implements DimensionDefinition {
    private final static Location sLocation = Location.getLocation(DimensionDefinitionProxy.class.getName());
    
    /**
     * The metaclass holder defers the construction of the metaclass
     * until it is first requested.
     */
    
    private static class MetaClassHolder {
        /**
         * Set once when MetaClassHolder is first initialized, which happens on the first call to
         * _getMetaClass.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][] {
            };
            String[][] lOverriddenDefaultValues = new String[][] {
            };
            String[][] lOutgoingAggregations = new String[][] {
            };
            String[][] lIncomingAggregations = new String[][] {
              {
                "ViewsetDefinition",
                "DimensionDefinitions"
              }
              
            };
            String[][] lAssociations = new String[][] {
            };
            // Six name pairs: each of the two referring classes appears once for each of the three
            // roles DimensionX, DimensionY and DimensionZ.
            String[][] lIncomingAssociations = new String[][] {
              {
                "SimplePropertyDefinition",
                "DimensionX"
              },
              {
                "SimplePropertyDefinition",
                "DimensionY"
              },
              {
                "SimplePropertyDefinition",
                "DimensionZ"
              },
              {
                "ViewAreaDefinition",
                "DimensionX"
              },
              {
                "ViewAreaDefinition",
                "DimensionY"
              },
              {
                "ViewAreaDefinition",
                "DimensionZ"
              }
              
            };
            String[] lSubClasses = new String[] {
            };
            // Marked non-abstract and without subclasses, with "ViewsetPropertyDefinition" named
            // as the parent metaclass.
            metaClass = new WebDynproMetaClass(
                "com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition",
                "ViewsetPropertyDefinition",
                lSubClasses,
                false, // abstract
                false, // view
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
     * Leaves root, name, parent and key unset; callers using it must supply them before the proxy
     * is used.
     */
    protected DimensionDefinitionProxy()
    {
    }
    
    /**
     * The root is initialized first, and name and parent are assigned before
     * AggregationCollectionImpl.getKey(this) runs, so the key is taken from a proxy that already
     * has both. The proxy stays HOLLOW until state is created or injected.
     */
    public DimensionDefinitionProxy(RootImpl root, String dimensionDefinitionName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        _mName = dimensionDefinitionName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.DIMENSIONDEFINITION;
    }
    
    /**
     * A visitor that is not a WebDynproVisitor is ignored without any call.
     */
    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof WebDynproVisitor)
        ((WebDynproVisitor)visitor).visitDimensionDefinition(this);
    }
    
    
    
    /**
     * Creates a fresh state, marks the proxy NEW and copies the constructor name into it, so a new
     * object keeps its name; the returned object is the one stored in _mState.
     */
    protected DevelopmentObjectState _createState() {
        _mState = new DimensionDefinitionState();
        
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }
    
    
    
    
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }
    
    /**
     * Under the metamodel lock, returns the parent only when it reports the role
     * "DimensionDefinition" for this proxy, and null when there is no parent or the role differs.
     */
    public ViewsetDefinition getViewsetDefintion() {
        synchronized (_mMetamodel) {
            _prepareForRead();
            
            if (_mParent != null) {
                if (_mParent._getAggregatedViaRole(this).equals("DimensionDefinition")) {
                    return (ViewsetDefinition) _mParent;
                }
            }
            return null;
        }
        
    }
    
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Data is prepared for reading before the superclass looks up the role; the role rule then
        // matches the one in DataTypeProxy.
        _prepareForRead();
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
            return lRole;
        return "";
    }
    
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is stored before the superclass injection runs, and SYNCED is set only after
        // it returns.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }
    
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        
        // Texts pasted with this state go into the text pool of the owning MDO, and the map entry
        // is removed afterwards so it is used only once.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if ( null != lLanguageState ) {
            TextPoolProxy lTextpool = (TextPoolProxy) _getMDO().getTextPool();
            lTextpool.addTextsOnClipboardPaste(lLanguageState);
            
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Set after the superclass finishes, so a pasted object ends up NEW even though it arrived
        // with existing state.
        _setDataState(DataState.NEW);
    }
    
    /**
     * Follows the same paste rules as DataTypeProxy: wrapped preparation errors, full delegation
     * for an unlisted aggregation, and an empty result when there are no ordered states.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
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
        
        
        if (!objectStatesOrdered.isEmpty())
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        
        return lResult;
    }
    
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    /**
     * Prepare, let the superclass remove the child, then mark MODIFIED; a throwing superclass call
     * leaves the data state unchanged.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * The superclass deletes first, and only a ViewsetDefinitionProxy parent is told to drop this
     * dimension; the instanceof test is false for a null parent as well.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
        if ((_mParent != null) && (_mParent instanceof ViewsetDefinitionProxy))
        ((ViewsetDefinitionProxy)_mParent)._removeDimensionDefinition(this);
    }
    
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        
        // Reached only after the superclass accepts the object; the cast then needs a
        // DimensionDefinitionProxy, and the two held states must also be equal.
        DimensionDefinitionProxy lProxy = (DimensionDefinitionProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
            return false;
        }
        
        return true;
    }
    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // After the superclass comparison, the states are compared with this proxy passed as the
        // source object.
        DimensionDefinitionProxy lProxy = (DimensionDefinitionProxy) object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    }

    private DimensionDefinitionState getDimensionDefinitionState() {
        return (DimensionDefinitionState)_mState;
    }
    
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }
    
    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }
    
    public String _getClassName() {
        return "DimensionDefinition";
    }
    
    /**
     * Validation runs under the metamodel monitor and collects only what the superclass reports.
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
            
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
    /**
     * Produces three lines: a header with data state and key, then the default value, then the
     * name.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("DimensionDefinition[" + _getDataState() + "]:" + " Key=" + _getKey() +
        System.getProperty("line.separator")
        );
        lText.append(" ->defaultValue: " + getDefaultValue() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        
        return lText.toString();
    }
}
