package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition;
import com.sap.ide.metamodel.dictionary.datatype.DtScalarType;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Class <code>DtFormattingOptionDefinitionProxy</code>.<p>
 * <b>This is not a public API.</b><br>The creation, addition and removal of proxy objects is performed by the metamodel itself and is therefore hidden.
 */
class DtFormattingOptionDefinitionProxy extends CommonDevelopmentObjectProxy implements DtFormattingOptionDefinition {

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtFormattingOptionDefinitionProxy");

    /**
     * This getRelationVariable implementation must be used for all metamodel classes which have outgoing or incoming associations.
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation)
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // The inherited lookup wins, so a relation the superclass already resolves never reaches
        // the "Type" branch; only when it returns null is this class's own outgoing association
        // considered.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if(lProxy != null) return lProxy;
        if(relation.getName().equals("Type")) {
            // outgoing association
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getType();
            // getType() above may have just swapped the stored reference for an unresolvable one,
            // so the state is read after that call and reflects the current resolution.
            ReferenceManager.Reference lReference = getDtFormattingOptionDefinitionState().getType();
            // A dangling "Type" target is surfaced as an UnresolvableObjectProxy that carries the
            // reference, instead of a plain null that would look like an unset association.
            if(lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) return new UnresolvableObjectProxy(lReference);
            return lAssociatedObject;
        }
        
        // Any relation name other than "Type" that the superclass also left unresolved yields
        // null.
        return null;
    }
    
    /**
     * Constructor called during objects hydration process.
     */
    protected DtFormattingOptionDefinitionProxy() {}
    
    /**
     * This method is called during creation process via Metamodel class.
     * @param root the root object.
     * @param dtFormattingOptionDefinitionName the object name.
     * @param parent the parent object.
     */
    public DtFormattingOptionDefinitionProxy(RootImpl root, String dtFormattingOptionDefinitionName, DevelopmentObjectProxy parent) {
        // The proxy starts HOLLOW with no state; name, parent and aggregation key are kept on the
        // proxy until a state is created or injected.
        _initialize(root);
        _mName = dtFormattingOptionDefinitionName;
        _mParent = parent;
        // The aggregation key is computed after _mName and _mParent are assigned, since it is
        // derived from this proxy.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
    }
    
    /** 
     * {@inheritDoc}
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return DtDictionaryDevelopmentObjectEnum.DTFORMATTINGOPTIONDEFINITION;
    }

    /** 
     * {@inheritDoc}
     */
    public void accept(MetamodelVisitor visitor) {
        if(visitor instanceof DtDictionaryVisitor) {
            ((DtDictionaryVisitor)visitor).visitDtFormattingOptionDefinition(this);
        }
    }

    /** 
     * {@inheritDoc}
     */
    protected DevelopmentObjectState _createState() {
        // A fresh state is marked NEW and receives the name held on the proxy, because the state
        // has no other source for it.
        _mState = new DtFormattingOptionDefinitionState();
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        return _mState;
    }
    
    /** 
     * {@inheritDoc}
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        return lResult;
    }

    /** 
     * {@inheritDoc}
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // The role lookup reads the aggregation data, so the object is loaded first; this class
        // adds no aggregations of its own and any non-empty superclass role is passed through
        // unchanged.
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(child);
        if (!(lRole.equals(""))) return lRole;
        return "";
    }


    /** 
     * {@inheritDoc}
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The state is stored before delegating so the superclass sees it attached; injected state
        // counts as SYNCED, not modified.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    /** 
     * {@inheritDoc}
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        _mState = state;
        // languageState may be null
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if(lLanguageState != null) {
            ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        // Pasted content is not yet persisted, so the object ends as NEW even though the
        // superclass may set another state.
        _setDataState(DataState.NEW);
    }

    /**
     * This clipboardPaste implementation must be used for all metamodel classes which can be aggregated by multiple parent classes. 
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, 
                                     ArrayList objectStatesOrdered, HashMap objectStates, 
                                     HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        
        // Any failure while preparing for modification is rethrown as CreateException to fit this
        // method's contract.
        try {
            _prepareForModify();
        } catch(Exception ex) {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        // the order of 'if' statements must not be changed since the role may be null/empty as well as the source path identifier
    
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation not declared on this meta class is handed entirely to the superclass;
            // this class declares none, so every non-null aggregation takes that path.
            if (!lAggregations.contains(aggregation)) {
                // aggregation is not one of this class, let the super class handle it
                return super._clipboardPaste(aggregation, targetAggregations, 
                                             objectStatesOrdered, objectStates,
                                             languageStates, sourcePathIdentifier);
            }
        }
    
        // With nothing to paste, an empty list is returned without calling the superclass.
        if (!objectStatesOrdered.isEmpty()) {
            // Add new children
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, 
                                                          objectStatesOrdered, objectStates, 
                                                          languageStates, sourcePathIdentifier));        
        }
        return lResult; 
    }
    
    /** 
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    /**
     * This _removeChildObject implementation must be used for all metamodel classes which have outgoing or incoming aggregations.
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Adding or removing a child always leaves this object MODIFIED, after it has been
        // prepared for modification.
        _prepareForModify();
        super._removeChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /**
     * This _addChildObject implementation must be used for all metamodel classes which have outgoing or incoming aggregations.
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        _prepareForModify();
        super._addChildObject(object, roleName);
        _setDataState(DataState.MODIFIED);
    }

    /** 
     * For property documentation, see interface {@link com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition}.
     * @see com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition#setDefaultValue(java.lang.String)
     */
    public void setDefaultValue(String value) {
        synchronized(_mMetamodel) {
            _prepareForModify();
            String lOldValue = getDtFormattingOptionDefinitionState().getDefaultValue();
    
            // A null-to-null or equal-value assignment returns early, so neither the MODIFIED
            // state nor a change event is produced.
            if(lOldValue == null && value == null) return;
            if(lOldValue != null && value != null && lOldValue.equals(value)) return;
    
            // A null value unsets the property in the state instead of storing null as a set
            // value.
            getDtFormattingOptionDefinitionState().setDefaultValue(value);
            _setDataState(DataState.MODIFIED);
            // property changed notification
            if(_mRoot.isEventingEnabled()) {
                // The notification carries the old and new value and is sent only when the root
                // has eventing enabled.
                _notifyPropertyChanged("defaultValue", lOldValue, value);
            }
        }
    }
    
    /** 
     * For property documentation, see interface {@link com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition}.
     * @see com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition#getDefaultValue()
     */
    public java.lang.String getDefaultValue() {
        synchronized(_mMetamodel) {
            _prepareForRead();
            return getDtFormattingOptionDefinitionState().getDefaultValue();
        }
    }

    /** 
     * For property documentation, see interface {@link com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition}.
     * @see com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition#hasType()
     */
    public boolean hasType() {
        synchronized(_mMetamodel) {
            // This goes through getType(), so it can rewrite the stored reference and reports
            // false when the target cannot be resolved, even if a reference is stored.
            return getType() != null;
        }
    }
    
    /** 
     * For property documentation, see interface {@link com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition}.
     * @see com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition#setType(com.sap.ide.metamodel.dictionary.datatype.DtScalarType)
     */
    public void setType(DtScalarType object) {
        synchronized(_mMetamodel) {
            _prepareForModify();

            // The old proxy is fetched before any change so its key can be reported in the change
            // event.
            DtScalarTypeProxy lOldProxy = (DtScalarTypeProxy) getType();

            if(object == null) {
                // For a null argument the raw stored reference is checked, not the resolved proxy,
                // so clearing a dangling unresolvable reference still counts as a change.
                if(getDtFormattingOptionDefinitionState().getType() == null) {
                   // old == new
                   return;
                }
            }
            if(object != null) {
                if(object == lOldProxy) {
                   // old == new
                   return;
                }
            }
            // new address space identifier check
            DtScalarTypeProxy lNewProxy = (DtScalarTypeProxy) object;
            if (lNewProxy != null) {
                // Only an object from the same metamodel may be referenced; a foreign one raises
                // IllegalObjectException and leaves the state untouched.
                if (lNewProxy.getMetamodel() != getMetamodel()) { 
                    throw new IllegalObjectException("Object belongs to different address space!");
                } else {
                    getDtFormattingOptionDefinitionState().setType(lNewProxy._getReference());
                }
            } else {
                getDtFormattingOptionDefinitionState().setType(null);
            }
            _setDataState(DataState.MODIFIED);
            // object changed notification
            if(_mRoot.isEventingEnabled()) {
                DevelopmentObjectKey lKey = null;
                if(lOldProxy != null) {
                    // The event reports the old target by key and the new one as a proxy; the key
                    // is null when there was no resolvable old target.
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("Type", lKey, lNewProxy);
            }
        }
    }
    
    /** 
     * For property documentation, see interface {@link com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition}.
     * @see com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition#getType()
     */
    public com.sap.ide.metamodel.dictionary.datatype.DtScalarType getType() {
        final String method = "getType()";

        synchronized(_mMetamodel) {
            _prepareForRead();

            DtScalarTypeProxy lResult = null;
            if(getDtFormattingOptionDefinitionState().getType() != null) {
                ReferenceManager.Reference lReference = getDtFormattingOptionDefinitionState().getType();
                // if the object is associated and the address space is still loaded it can be retrieved from the objects map
                if (_mMetamodel.objectExists(lReference)) {
                    lResult = (DtScalarTypeProxy)_mMetamodel.getObjectFromKey(lReference);
                }
                // either the address space is not loaded or the object could not be found, check if a revoke is required
                if(lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    // create a new unresolvable reference
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());

                    // An unresolved plain reference is replaced in place with an unresolvable one
                    // built from the same package, name, type and path, so later calls detect the
                    // dangling target without trying again.
                    getDtFormattingOptionDefinitionState().setType(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // the object is available again, replace the unresolvable reference with the object's reference
                    getDtFormattingOptionDefinitionState().setType(lResult._getReference());
                }
            }
            return lResult;
        }
    }
    
    /** {@inheritDoc} Provides extensions to _delete method. */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        super._delete(unsetAssociations);
        // unlink this object from its parent
        if(_mParent != null && _mParent instanceof DtScalarTypeProxy) {
            ((DtScalarTypeProxy)_mParent)._removeFormattingOptionDefinition(this);
        }
    }
    
    /** 
     * {@inheritDoc}
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) return false;
        // The cast assumes the superclass comparison has already confirmed the same class.
        DtFormattingOptionDefinitionProxy lProxy = (DtFormattingOptionDefinitionProxy) object;
        // compare properties
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
        if (compareService.getIncludeAssociations()) {
            // Within one metamodel, targets are compared by identity unless both are inner objects
            // of the compared trees, which are matched through the compare service.
            if (getMetamodel() == lProxy.getMetamodel()) {
                // address space identifier are equal
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
                // compare inner associations
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (!compareService.associateSameInnerObject(object1, object2)) {
                        return false;
                    }
                } else if (object1!=object2) {
                    return false;
                }
            } else {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getType();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getType();
                // address space identifier are not equal, compare unique keys
                if (object1 != null || object2 != null) {
                    // at least one is != null
                    if (object1 == null ^ object2 == null) {
                        return false;
                    } else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        // both are inner objects
                        if (!compareService.associateSameInnerObject(object1, object2)) {
                            return false;
                        }
                    } else if (!object1._getKey().equals(object2._getKey())) {
                        return false;
                    }
                }
            }
        } 
        return true;
    }

    /** {@inheritDoc} Allows to compare properties manually. */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
        DtFormattingOptionDefinitionProxy lProxy = (DtFormattingOptionDefinitionProxy)object;

        super._compareTo(object, compareService, isRootObject);
        
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

        // compare single association references
        if (compareService.getIncludeAssociations()) {
             // Both the resolved proxies and the raw references are passed, so a delta can still
             // be computed when a target does not resolve.
             compareService.computeDeltaForSingleAssociation(this, "Type", (DevelopmentObjectProxy)getType(), (DevelopmentObjectProxy)lProxy.getType(), getDtFormattingOptionDefinitionState().getType(), lProxy.getDtFormattingOptionDefinitionState().getType());
        }
    }
    
    private DtFormattingOptionDefinitionState getDtFormattingOptionDefinitionState() {
        return (DtFormattingOptionDefinitionState) _mState;
    }

    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
     */
    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    /**
     * This method may be used to avoid synchronizing on metamodel.
     * @return The appropriate meta class.
     */
    public static MetaClassImpl _getMetaClass() {
        // Reading the lazily initialised holder needs no lock on the metamodel.
        return DtFormattingOptionDefinitionProxy.MetaClassHolder.metaClass; 
    }

    /**
     * This method simulates the Java reflection for metamodel objects.
     * @see com.sap.ide.metamodel.general.DevelopmentObject#_getClassName()
     */
    public String _getClassName() {
        return "DtFormattingOptionDefinition";
    }
    
    /** {@inheritDoc} Allows to validate an individual core-MDO. */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized(_mMetamodel) {
            lResult.addAll(super._validate());
            // min-cardinality: 1 ..
            if(!hasType()) {
                if(sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \""+"Type"+"\", object: "+ getKey());
                }
                lResult.add(new ObjectRequiredException(this, "DtFormattingOptionDefinition", "Type", "1"));
            }
        }
        return lResult;
    }       
    
    /** 
     * For debugging, dump the state of core-MDO to a string.
     */

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        lText.append("DtFormattingOptionDefinition[" + _getDataState() + "]:" + " Key="+ _getKey() + System.getProperty("line.separator"));

        // properties
        lText.append(" ->"+"defaultValue"+": "+ getDefaultValue()+System.getProperty("line.separator"));
        lText.append(" ->"+"name"+": "+ getName()+System.getProperty("line.separator"));
        return lText.toString();
    }
    
    private static class MetaClassHolder {
        static DtDictionaryMetaClass metaClass = null;
    
        static {
            // Row layout is interpreted by DtDictionaryMetaClass; "defaultValue" is the only
            // declared property.
            String[][] lProperties = {
                    {"defaultValue","String","String","","255","false"}                   
            };
    
            String[][] lOverriddenDefaultValues = new String[0][0];
    
            String[][] lOutgoingAggregations = new String[0][0];    
            
            // The only incoming aggregation is "FormattingOptionDefinitions" from DtScalarType,
            // which matches the parent unlinking in _delete.
            String[][] lIncomingAggregations = {
                {"DtScalarType","FormattingOptionDefinitions"}
            };
    
            // A single outgoing association "Type" to DtScalarType, handled by getType, setType
            // and getRelationVariable.
            String[][] lAssociations = {
                {"Type","Type","single","DtScalarType","false","normal","","false"}
            };
    
            String[][] lIncomingAssociations = new String[0][0];    
            
            String[] lSubClasses = new String[0];
    
            metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtFormattingOptionDefinition", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }
}
