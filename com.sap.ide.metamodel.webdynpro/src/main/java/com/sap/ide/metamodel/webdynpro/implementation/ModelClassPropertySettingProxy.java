/*
 * Represents one model class property setting whose only own relation is a single
 * SettingDefinition association. The association is stored as a reference in a
 * ModelClassPropertySettingState and turned into a proxy on each read. Public reads and writes
 * lock on the shared metamodel object and call _prepareForRead or _prepareForModify before using
 * state. Writes then set the data state to MODIFIED and may fire a change event. The lifecycle
 * moves through HOLLOW at construction, NEW on creation or paste, and SYNCED on injection.
 * Comparison, validation and clipboard paste run the superclass logic first and then add the
 * SettingDefinition handling.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy implementation of meta model object component ModelClassPropertySetting
 */
class ModelClassPropertySettingProxy extends AbstractModelSettingProxy implements ModelClassPropertySetting
{
    /**
     * Description comment for <code>sLocation</code>.
     */
    private final static Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassPropertySettingProxy");
    
    
    /**
     * private class used as singleton holding the meta class instance for
     * class <code>ModelClassPropertySettingProxy</code>.
     */ 
    private static class MetaClassHolder
    {
        /**
         * Set once by the static block below when the holder class is first loaded, which happens
         * on the first call to _getMetaClass; every proxy of this class shares the instance.
         */
        static WebDynproMetaClass _metaClass = null;

        /*
         * initialization of meta class instance which is unique for all
         * ModelClassPropertySettingProxy proxies.
         */
        static 
        {
            // This class declares no properties, overridden defaults, outgoing aggregations,
            // incoming associations or subclasses of its own, so these arrays stay empty.
            String[][]  lProperties = new String[][] {};
                                                                                                           
            String[][]  lOverriddenDefaultValues = new String [][] {};
                       
            String[][]  lOutgoingAggregations = new String[][] {};
                                             
            // A single incoming aggregation row, naming ModelClassProperty and the name Settings.
            String[][]  lIncomingAggregations = new String[][] {
                    {"ModelClassProperty","Settings"}};
                 
            // The single SettingDefinition association targets ModelClassPropertySettingDefintion;
            // "single" matches the to-one handling in getSettingDefinition and
            // setSettingDefinition.
            String[][]  lAssociations = new String[][] {
                    {"SettingDefinition","SettingDefinition","single","ModelClassPropertySettingDefintion","false","normal","","false"}};
                
            String[][]  lIncomingAssociations = new String[][] {};
                
            String[]    lSubClasses = new String[] {};
                
            // The class name passed here is the ModelClassPropertySetting interface that this
            // proxy implements.
            _metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting", 
                                                "AbstractModelSetting",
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
                                                ""                                                                      
                                                ); 
        }
    }


    /**
     * Resolves a relation by name: relations known to the superclass win, SettingDefinition is
     * handled here, and any other name yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation type)
    {
        //check if association is defined in super class
        DevelopmentObjectProxy lProxy = super.getRelationVariable(type);
        
        if (null != lProxy)
        {
            return lProxy;
        }
         
        if (type.getName().equals("SettingDefinition"))    
        { 
            // getSettingDefinition must run before the reference is read, because it may swap the
            // stored reference for an UnresolvableReference (or back), and the check below relies
            // on that updated value.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSettingDefinition();
            ReferenceManager.Reference lReference = getModelClassPropertySettingState().getSettingDefinition();
            
            if (lReference != null)
            {
                // After getSettingDefinition, an UnresolvableReference means no object for the
                // target is in memory, so lAssociatedObject is null; a placeholder proxy is
                // returned instead, so the dangling target stays visible.
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    return new UnresolvableObjectProxy(lReference);
                } 
            }
            // Null when no SettingDefinition is stored.
            return lAssociatedObject;
        }
    
    
        return null;
    }

    /**
     * Default constructor.
     */
    protected ModelClassPropertySettingProxy()
    {
    }

    /** 
     * Constructor used from ModelClassPropertySettingProxy proxies.
     * 
     * @param root                          root to which this object belongs
     * @param modelClassPropertySettingName name of object.
     * @param parent                        parent of the object.
     */
    public ModelClassPropertySettingProxy(RootImpl root, String modelClassPropertySettingName, DevelopmentObjectProxy parent)
    {
        super();
        _initialize(root);
        _mName = modelClassPropertySettingName;
        _mParent = parent;
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW: the constructor sets no state object; _createState or one of the _injectState
        // methods supplies it later.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.MODELCLASSPROPERTYSETTING;
    }

    public void accept(MetamodelVisitor visitor)
    {
        // Forward this object to the visitor
        if (visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor) visitor).visitModelClassPropertySetting(this);
        }
    }

    protected DevelopmentObjectState _createState()
    {
        // A fresh state with no SettingDefinition reference; the proxy is marked NEW and only the
        // name given to the constructor is copied in.
        _mState = new ModelClassPropertySettingState();
        _setDataState(DataState.NEW);

        // Set creation settings ...
        _mState.setName(_mName);

        return _mState;
    }

    public Vector _getAllChildren(boolean includeMDOs)
    {
        // No own aggregations, so the result is just the superclass children, copied into a new
        // Vector that callers may change freely.
        Vector lResult = new Vector();
            
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }

    
    /**
     * @return This method returns the ModelClassProperty
     */

    public ModelClassProperty getModelClassProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
                    
            // The parent is returned only if it reports holding this object under the role
            // "Setting"; otherwise, and with no parent, the result is null.
            if ((_mParent != null) && ((_mParent._getAggregatedViaRole(this)).equals("Setting")))
            {
                return (ModelClassProperty)_mParent;
            }
        
            return null;
        }
        
    }

    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        // No aggregations are declared here, so any non-empty role comes from the superclass and
        // everything else maps to the empty string.
        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals(""))
        {
            return lRole;
        }
    
    
        return "";
    }

    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state is assigned before the superclass processes it with the parent path;
        // afterwards the proxy counts as SYNCED.
        _mState = state;
        super._injectState(parentPath, state);
        _setDataState(DataState.SYNCED);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;
        // check if there are new LanguageStates available for addTextsOnClipboardPaste
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        // LanguageStates are keyed by object state; when one exists, its texts go into the text
        // pool of the object's MDO, and the entry is removed so it is consumed only once.
        if (lLanguageState != null)
        {
            ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // A pasted object is marked NEW, like a freshly created one.
        _setDataState(DataState.NEW);
    }

    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            _prepareForModify();
        }
        catch (Exception ex)
        {
            // Any failure to prepare for modification is wrapped in CreateException, the only
            // checked exception this method declares.
            throw new CreateException(ex);
        }
        // A non-null aggregation that is not in this meta class's own list is handed to the
        // superclass whole; otherwise children are pasted only if at least one state is queued, so
        // an empty queue returns an empty list.
        ArrayList lResult = new ArrayList();
        // ...check if regular or external aggregation
        if (aggregation != null)
        {
            // ...get aggregations for this development object
            ArrayList lAggregations = this._getMetaClass()._getAggregations();
            // ...check if aggegation is 'own' or not
            if (!lAggregations.contains(aggregation))
            {
                // 'external' aggregation -> propagate to super metamodel object for 'paste'
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // ...check if at least a single child is pasted
        if (!objectStatesOrdered.isEmpty())
        {
            // ...'paste' children based on aggregation
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        // return objects created during clipboard paste
        return lResult;
    }

    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Both child add and remove prepare for modification first and mark the proxy MODIFIED
        // after the superclass has changed its collections.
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
     * Check for property SettingDefinition.
     *
     * @return boolean true if set, otherwise false
     */
    public boolean hasSettingDefinition()
    {
        synchronized (_mMetamodel)
        {
            // getSettingDefinition returns null both when nothing is set and when the target
            // cannot be resolved, so a dangling reference also counts as not set here and in
            // _validate.
            return getSettingDefinition() != null;
        }
    }

    /**
     * Sets the SettingDefinition association.
     */

    public void setSettingDefinition(ModelClassPropertySettingDefintion object)
    {
    
        synchronized (_mMetamodel)
        {
            _prepareForModify();
    
            // The old target is read before the state changes so that its key can be reported in
            // the change event.
            ModelClassPropertySettingDefintionProxy lOldProxy = (ModelClassPropertySettingDefintionProxy)getSettingDefinition();
    
            // Check if same target is set
            if (object == null && getModelClassPropertySettingState().getSettingDefinition() == null)
            {
                // Clearing when no reference is stored is a no-op; the test is on the stored
                // reference, not lOldProxy, so a dangling unresolvable reference is still cleared.
                return;
            }
            if (object != null && object == lOldProxy)
            {
                // Setting the target that is already resolved is a no-op, with no state change or
                // event.
                return;
            }
    
            // The argument must be a ModelClassPropertySettingDefintionProxy; any other
            // implementation makes this cast throw ClassCastException.
            ModelClassPropertySettingDefintionProxy lNewProxy = (ModelClassPropertySettingDefintionProxy)object;
            if (lNewProxy != null)
            {
                if (lNewProxy.getMetamodel() != getMetamodel())
                {
                    // Targets from another metamodel instance are rejected before anything is
                    // stored.
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                // Only the target's reference is kept in state, not the proxy itself.
                getModelClassPropertySettingState().setSettingDefinition(lNewProxy._getReference());
            }
            else
            {
                getModelClassPropertySettingState().setSettingDefinition(null);
            }
    
            _setDataState(DataState.MODIFIED);
    
            // Events fire only when the root enables them; the old key is null when no target was
            // resolved before.
            if (_mRoot.isEventingEnabled())
            {
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null)
                {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("SettingDefinition", lKey, (DevelopmentObjectProxy) lNewProxy);
            }
        }    
    }

    /**
     * @return This method returns the SettingDefinition
     */

    public ModelClassPropertySettingDefintion getSettingDefinition()
    {
        final String method = "getSettingDefinition()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            ModelClassPropertySettingDefintionProxy lResult = null;
        
            // The stored reference is looked up in the metamodel; a proxy is returned only if an
            // object exists for it.
            if (getModelClassPropertySettingState().getSettingDefinition() != null)
            {
                ReferenceManager.Reference lReference = getModelClassPropertySettingState().getSettingDefinition();
                
                if (_mMetamodel.objectExists(lReference))
                {
                    lResult = (ModelClassPropertySettingDefintionProxy)_mMetamodel.getObjectFromKey(lReference);
                }
                // Reference exists. Object not created in memory yet
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
                {
                    // A plain reference whose object is not in memory is replaced by an
                    // UnresolvableReference with the same package, MDO name, type and path, so
                    // later reads and getRelationVariable treat it as dangling.
                    ReferenceManager.UnresolvableReference unresolvableRef = 
                        _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), 
                                                                    lReference.getMDOName(), 
                                                                    lReference.getMDOType(), 
                                                                    lReference.getPath());
                    getModelClassPropertySettingState().setSettingDefinition(unresolvableRef);
                } 
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    // The reverse case: once the target exists again, the unresolvable reference
                    // is swapped back for the live object's reference. This read path can change
                    // state without marking the proxy MODIFIED.
                    getModelClassPropertySettingState().setSettingDefinition(lResult._getReference());
                }        
        
            }
        
            // Null when nothing is set or the target is not in memory.
            return lResult;
        }
    }

    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        // After the superclass deletion, a ModelClassPropertyProxy parent is asked to drop this
        // object through _removeSetting.
        super._delete(unsetAssociations);
    
        if (_mParent != null && _mParent instanceof ModelClassPropertyProxy)
        {
            ((ModelClassPropertyProxy)_mParent)._removeSetting(this);
        }        
    }

    /**
     * @param object               Object to compare against
     * @param compareService       Compare helper object
     * @param isRootObject         whether this object is the root object of the comparison
     *
     * @return boolean             true    if objects are equal
     *                             false   if objects are not equal
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // Call _isEqualTo() from super class
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            // The superclass checks run first; any difference there ends the comparison.
            return false;
        }
            
        ModelClassPropertySettingProxy lProxy = (ModelClassPropertySettingProxy) object ;
            
        // Compare state
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) 
        {
            // The state comparison adds nothing beyond the superclass state, since the
            // SettingDefinition reference is compared separately below.
            return false;
        }
            
        // The association is compared only when the compare service asks for associations.
        if ( compareService.getIncludeAssociations() ) {
            // Compare to-one association: 'SettingDefinition'
            // Same MM
            if ( this.getMetamodel() == lProxy.getMetamodel() ) {
                // Within one metamodel, targets are the same only if the proxies are identical,
                // unless both are inner objects of the compared trees.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getSettingDefinition();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getSettingDefinition();
                
                // handling of inner object
                if ( compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2) ) {
                    // Two inner objects are equal only if the service pairs them as corresponding
                    // objects.
                    if ( !compareService.associateSameInnerObject(object1, object2) ) 
                    {
                        return false;
                    }
                } else if ( object1 != object2 ) {
                    return false;
                }
        
            } else { // Different MMs
                // Across metamodels, proxies can never be identical, so targets are compared by
                // key instead.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getSettingDefinition();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getSettingDefinition();
                
                if ( object1 == null && object2 == null ) {
                    // do nothing = no error
                } else {
                    // Exactly one null target means unequal: for example, a target on this side
                    // and none on the other returns false here.
                    if ( ((object1 == null) ^ (object2 == null)) ) {
                        // only one of them is null => error
                        return false;
                    }
                    
                    // handling of inner object
                    if ( compareService.isInnerObject1(object1) 
                         && compareService.isInnerObject2(object2) ) {
                        if ( !compareService.associateSameInnerObject(object1, object2) ) {
                            return false;
                        }
                    } else if ( ! object1._getKey().equals(object2._getKey()) ) {
                        return false;
                    }             
                }                    
            }
        }    
    
        return true;
    }

    /**
     * @param object         Reference object
     * @param compareService Initialized CompareService instance
     * @param isRootObject API Objects State comparison: 
     * in the root object case aggregated objects (reference) are not compared.
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // The argument must be a ModelClassPropertySettingProxy, or this cast throws.
        ModelClassPropertySettingProxy lProxy = (ModelClassPropertySettingProxy) object;
       
        super._compareTo(object, compareService, isRootObject);
        // Base deltas and state deltas are computed first; the association delta then gets both
        // resolved proxies and both stored references.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    
        if ( compareService.getIncludeAssociations() ) {
            // to-one Association
            compareService.computeDeltaForSingleAssociation(
                    this,
                    "SettingDefinition", 
                    (DevelopmentObjectProxy) this.getSettingDefinition(),
                    (DevelopmentObjectProxy) lProxy.getSettingDefinition(),
                    this.getModelClassPropertySettingState().getSettingDefinition(),
                    lProxy.getModelClassPropertySettingState().getSettingDefinition()
            ); 
        }
    }

    private ModelClassPropertySettingState getModelClassPropertySettingState()
    {
        // The constructor does not set _mState; it comes from _createState or an _injectState
        // method.
        return (ModelClassPropertySettingState) _mState;
    }

    /**
     * Return the MetaClass instance which describes all attributes,
     * relations, ancestor classes of a ModelClassPropertySetting.
     * 
     * @return The instance of the MetaClass for the
     *         ModelClassPropertySetting.
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    /**
     * Return the MetaClass instance which describes all attributes,
     * relations, ancestor classes of a ModelClassPropertySetting.
     * 
     * @return The instance of the MetaClass for the
     *         ModelClassPropertySetting.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // Returns the instance built in MetaClassHolder, so every proxy shares one meta class.
        return MetaClassHolder._metaClass;
    }
    /**
     * Return the class name of the java class. The classname is identical to
     * the name defined in the metamodel.
     * 
     * @return The name of the metamodel class.
     */
    public String _getClassName()
    {
        // Fixed metamodel name, used by _toString as well.
        return "ModelClassPropertySetting";
    }
    
    public Vector _validate()
    {
        final String method = "_validate()";
    
        Vector lResult = new Vector();
    
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
        
            // At least one SettingDefinition is required: an unset or unresolvable target adds
            // ObjectRequiredException with minimum "1", and the info trace is written only when
            // the location's severity allows it.
            if (!hasSettingDefinition())
            {
                if (sLocation.beInfo())
                {
                    sCategoryValidation.infoT(sLocation, method, "a minimum of 1 object(s) is required for \"SettingDefinition\", object: " + getKey());
                }
                lResult.add(new ObjectRequiredException(this, "ModelClassPropertySetting", "SettingDefinition", "1"));
            }
        }
        
        return lResult;
    }

    

    /**
     * @return String representation of object. 
     */
    public String _toString()
    {
        // One line per field, each ended with the platform line separator; name, translatableValue
        // and value come from the superclass getters.
        StringBuffer lText = new StringBuffer();
    
        lText.append("ModelClassPropertySetting" + "["+ _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->translatableValue: " + getTranslatableValue() + System.getProperty("line.separator"));
        lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
    
        return lText.toString(); 
            
    }


}
