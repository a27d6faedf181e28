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
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for @see com.sap.ide.metamodel.webdynpro.model.ModelSetting
 */
class ModelSettingProxy extends AbstractModelSettingProxy implements ModelSetting
{
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelSettingProxy");

    /** 
     * Getter used for getting an <code>DevelopmentObjectProxy</code> representing a relation.
     * @param Relation the relation for which the associated proxy is needed
     * @return DevelopmentObjectProxy associated with this relation
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        // First check own relations or inherited from a parent
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        
        // A proxy found by the base class for an own or inherited relation takes precedence over
        // the relations declared here.
        if (lProxy != null)
        {
            return lProxy;
        }        
        
        // Then check relations declared in this MetaClass

        if (relation.getName().equals("SettingDefinition"))
        {
            // getSettingDefinition runs before the reference is read because it may replace the
            // stored reference (unresolvable to resolved or back), so the reference fetched next
            // reflects that result.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSettingDefinition();
            
            // Must return an UnresolvableObjectProxy if the target for the reference is not in the repository
            ReferenceManager.Reference lReference = getModelSettingState().getSettingDefinition();        
            
            // An unresolvable reference is handed back as its own proxy rather than null, so
            // callers can tell a dangling target from an unset one.
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
            {
                return new UnresolvableObjectProxy(lReference);
            }
      
            return lAssociatedObject;
        }        
        
        // Relations that are neither inherited nor "SettingDefinition" have no proxy.
        return null;     
    }

    /**
     * Explicit default constructor. Exists to prevent access through default constructor.
     */
    protected ModelSettingProxy()
    {
        // for internal use only
    }   
   
    /**
     * A new proxy starts HOLLOW with no state; the state is created or injected later, so _mName
     * is kept on the proxy until _createState copies it.
     */
    public ModelSettingProxy(RootImpl root, String modelSettingName, DevelopmentObjectProxy parent)
    {
        _initialize(root);
        _mName   = modelSettingName;
        _mParent = parent;
        // The aggregation key is computed after the name and parent are assigned, since it is
        // derived from this object.
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);        
    }
       
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.MODELSETTING;
    }

    public void accept(MetamodelVisitor visitor)
    {
        if (visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor) visitor).visitModelSetting(this);   
        }
    }

    //-------------------------------------------------------------------------
    //  Overwritten methods
    //-------------------------------------------------------------------------

    /**
     * Creates initially the state for a <code>ModelSettingProxy</code> object at NEW or serialization
     * @return <code>DevelopmentObjectState</code> the state for a <code>ModelSettingProxy</code> object
     */
    protected DevelopmentObjectState _createState()
    {
        // A freshly created state is always marked NEW, whether for a new object or for
        // serialization.
        _mState = new com.sap.ide.metamodel.webdynpro.implementation.ModelSettingState();

        // set to NEW
        _setDataState(DataState.NEW);

        // The name kept since construction is carried into the new state here.
        _mState.setName(_mName);

        return _mState;
    }


    /**
     * Returns all children of this object, optionally including the MDOs.
     * @param  includeMDOs include MDOs
     * @return children
     */
    public java.util.Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();

        // Get all children from base class
        lResult.addAll(super._getAllChildren(includeMDOs));

        return lResult;
    }


    /**
     * Getter used for getting the parent object
     * @return ModelProxy
     */
    public Model getModel()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            // The parent is only treated as a Model when this object is aggregated under its
            // "Setting" role; any other parent or role yields null.
            if (_mParent == null || !_mParent._getAggregatedViaRole(this).equals("Setting"))
            {
                return null;
            }

            return (Model) _mParent;
        }
    }

    /**
     * Returns the relation that connects this object with a passed child object.
     * @param parent the object to use when determining the aggregated via relation.
     * @return the relation name (=aggregated via role)
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy parent)
    {
        _prepareForRead();

        String lRole = super._getAggregatedViaRole(parent);

        // An empty role from the base class means no aggregation to the passed parent, and empty
        // is returned unchanged.
        if (!lRole.equals(""))
        {
            return lRole;
        }

        return "";
    }


    /**
     * Injection of the <code>DevelopmentObjectState</code> object.
     * @param state the state-object to inject into this proxy
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The state is assigned before the base class injection so that the base class and
        // getModelSettingState see the injected state.
        _mState = state;

        // inject for base class
        super._injectState(parentPath, state);

        // mark as synced
        _setDataState(DataState.SYNCED);
    }


    /**
     * Initial injection of the <code>DevelopmentObjectState</code> object from the clipboard.
     * @param state the state-object to inject into this proxy
     * @param objectStates a hash map with all available states for mapping the child object keys to the states
     * @throws CreateException not allowed names for name space
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;

        // Language states are keyed by the object state; the entry is removed once its texts are
        // pasted so they are not added a second time.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null)
        {
            ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
            languageStates.remove(state);
        }

        // inject for own class and all its children
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        // mark as new
        _setDataState(DataState.NEW);
    }
    
    /**
     * Paste all elements from the passed clipboard states.
     * @param aggregation the aggregation defining which type of object is valid for this paste operation
     * @param targetAggregations candidates for the ultimate target aggregation, for which we have a child name conflict.
     * @param objectStatesOrdered the ordered states to paste; nothing is pasted here if empty
     * @param objectStates all states of pasteObjects
     * @param languageStates all language states of pasteObjects  
     * @param sourcePathIdentifier the wrapper object for the source path of the item to be pasted
     * @exception CreateException if this object cannot be modified or the paste fails
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure to obtain modify access is wrapped so callers only see CreateException.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();

        if (aggregation != null)
        {
            // aggregation not declared by this class: delegate directly to the base class
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Aggregations this meta class does not declare are left entirely to the base class,
            // with its result returned as is.
            if (!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // With no ordered states nothing is pasted and an empty list is returned.
        if (!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }

        return lResult;
    }

    /**
     * Inform about a child object that has been renamed (e.g. the object has been pasted with a new name).
     * @param oldAggregationKey the old aggregation key
     * @param childObject child object which has been renamed
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }

    //-------------------------------------------------------------------------
    //  Overwritten methods (metamodel support)
    //-------------------------------------------------------------------------

    /**
    * This method is to overwrite by aggregations only, to inform about deleting according
    * child from the collection.
    */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /**
     * This method is to overwrite by aggregations only, to inform about adding a new
     * object to the aggregation.
     * @param proxy proxy for child object
     * @param roleName role of object
     */
    public void _addChildObject(DevelopmentObjectProxy proxy, String roleName)
    {
        _prepareForModify();
        super._addChildObject(proxy, roleName);

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Returns if this ModelSetting has a SettingDefinition.
     * @return true if this ModelSetting has a SettingDefinition
     */
    public boolean hasSettingDefinition()
    {
        boolean result;
        synchronized (_mMetamodel)
        {
            result = getSettingDefinition() != null;
        }
        return result;
    }

    /**
     * Sets a new SettingDefinition for this ModelSetting.
     * @param object the proxy to use
     * @exception IllegalObjectException if the new SettingDefinition belongs to a different addressspace
     */
    public void setSettingDefinition(ModelSettingDefinition object)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();

            ModelSettingDefinitionProxy lOldProxy = (ModelSettingDefinitionProxy) getSettingDefinition();

            // Returns early without marking MODIFIED or raising an event when nothing changes:
            // both are unset, or the same proxy is passed again.
            if ((object == null && getModelSettingState().getSettingDefinition() == null) ||
                    (object != null && object == lOldProxy))
            {
                return;
            }

            ModelSettingDefinitionProxy lNewProxy = (ModelSettingDefinitionProxy) object;
            if (lNewProxy != null)
            {
                // Ensure both objects belong to the same metamodel
                if (lNewProxy.getMetamodel() != this.getMetamodel())
                {
                    // A definition from another metamodel is rejected before the state is touched,
                    // so the old reference stays in place.
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                
                // Only the reference is stored, not the proxy; it is resolved again on each read.
                getModelSettingState().setSettingDefinition(lNewProxy._getReference());
            }
            else
            {
                getModelSettingState().setSettingDefinition(null);
            }

            // object has been modified, mark as modified
            _setDataState(DataState.MODIFIED);

            // send event to all listeners (clients)
            if (_mRoot.isEventingEnabled())
            {
                // get the old key
                DevelopmentObjectKey lKey = null;

                if (lOldProxy != null)
                {
                    // The event carries the key of the previous definition, or null if there was
                    // none.
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged("SettingDefinition", lKey, lNewProxy);
            }
        }
    }

    /**
     * Returns the SettingDefinition for this ModelSetting.
     * @return the proxy of the SettingDefinition
     */
    public ModelSettingDefinition getSettingDefinition()
    {
        final String method = "getSettingDefinition()";
        synchronized (_mMetamodel)
        {
            _prepareForRead();

            ModelSettingDefinitionProxy lResult = null;
            if (getModelSettingState().getSettingDefinition() != null)
            {
                ReferenceManager.Reference lReference = getModelSettingState().getSettingDefinition();

                // try repository
                if (_mMetamodel.objectExists(lReference))
                {
                    lResult = (ModelSettingDefinitionProxy) _mMetamodel.getObjectFromKey(lReference);
                }

                // no target object found, create an UnresolvableReference
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
                {
                    // A stored reference whose target is missing is swapped for an unresolvable
                    // reference built from the same package, name, type and path, so later reads
                    // keep the target's identity.
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
                    getModelSettingState().setSettingDefinition(unresolvableRef);
                }
                else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    // A previously unresolvable reference whose target exists again is swapped
                    // back for the target's real reference.
                    getModelSettingState().setSettingDefinition(lResult._getReference());
                }
            }

            return lResult;
        }
    }

    //-------------------------------------------------------------------------
    //  Internal methods
    //-------------------------------------------------------------------------

    /**
     * Deletes this object and its subtree and removes it from the parent model.
     * @param deleteReferences flag passed on to the base class deletion
     * @exception DeleteException if the deletion fails
     */
    public void _delete(boolean deleteReferences) throws DeleteException
    {
        // The base class deletion runs first; only then is this object removed from the settings
        // list of a parent ModelProxy.
        super._delete(deleteReferences);

        // remove this object also from the settings of the parent model
        if (_mParent != null && _mParent instanceof com.sap.ide.metamodel.webdynpro.implementation.ModelProxy)
        {
            ((com.sap.ide.metamodel.webdynpro.implementation.ModelProxy) _mParent)._removeSetting(this);
        }
    }
    
    /**
     * Compares the value of this object against the passed object. If the value is not equal, false
     * is returned, otherwise true. The SettingDefinition association is compared if the compare
     * service includes associations.
     * @param object the object to compare against
     * @param isRootObject tells if this object is the root object of the compared objects, if not do not ignore keys
     * @return true or false
     */
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // call parent object to compare keys or compare metamodel objects, if com service was initialized this way
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }
    
        // compare attributes, primitive types and enums
        ModelSettingProxy lProxy = (ModelSettingProxy) object;
    
        // The cast in the next line assumes the base class comparison has already failed for
        // objects that are not ModelSettingProxy.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }
    
        // compare associations
        if (compareService.getIncludeAssociations())
        {
            // Within one metamodel both definitions are proxies of the same repository, so outer
            // targets can be compared by identity.
            if (this.getMetamodel() == lProxy.getMetamodel())
            {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getSettingDefinition();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getSettingDefinition();
        
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
                {
                    if (!compareService.associateSameInnerObject(object1, object2))
                    {
                        return false;
                    }
                }
                else
                {
                    // Outside the inner-object case, two unset definitions compare equal because
                    // both are null.
                    if (object1 != object2)
                    {
                        return false;
                    }
                }
            }
            else
            {
                // Across metamodels the proxies differ even for the same target, so outer targets
                // are compared by key.
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getSettingDefinition();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getSettingDefinition();
                
                // only compare if at least one of the objects is set
                if ((object1 != null) || (object2 != null))
                {
                    // fail, if only one object is null
                    if ((object1 == null) ^ (object2 == null))
                    {
                        return false;
                    }
                        
                     
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
                    {
                        if (!compareService.associateSameInnerObject(object1, object2))
                        {
                            return false;
                        }
                    }
                    else
                    {
                        // Both objects are non-null here, since the case of exactly one null has
                        // already returned false.
                        if (!object1._getKey().equals(object2._getKey()))
                        {
                          return false;
                        }
                    }
                }
            }
        }
    
        return true;
    }


    /**
     * Computes the delta to the passed object.
     * @param object the object to compare against
     * @param isRootObject tells if this object is the root object of the compared objects, if not do not ignore keys
     */
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        ModelSettingProxy lProxy = (ModelSettingProxy) object;
    
        super._compareTo(object, compareService, isRootObject);
    
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    
        if (compareService.getIncludeAssociations())
        {
            // Both the resolved proxies and the raw references are passed, so a delta can still be
            // computed when a target does not resolve.
            compareService.computeDeltaForSingleAssociation(this, "SettingDefinition",
                  (DevelopmentObjectProxy) this.getSettingDefinition(), 
                  (DevelopmentObjectProxy) lProxy.getSettingDefinition(),
                  this.getModelSettingState().getSettingDefinition(),
                  lProxy.getModelSettingState().getSettingDefinition());
        }
    
    }

    
    //-------------------------------------------------------------------------
    //  State Handling
    //-------------------------------------------------------------------------
    private ModelSettingState getModelSettingState()
    {
        return (ModelSettingState) _mState;
    }

    
    //-------------------------------------------------------------------------
    //  Metamodel functionality
    //-------------------------------------------------------------------------
    
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    
    public static MetaClassImpl _getMetaClass()
    {
        return (MetaClassImpl) MetaClassHolder.metaClass;
    }

    
    /**
    * Holder class for the lazily created meta class
    */
    private static class MetaClassHolder
    {
        static com.sap.ide.metamodel.webdynpro.implementation.WebDynproMetaClass metaClass = null;

        // static creation
        static
        {
            // Name, Type
            String[][] lProperties = new String[][]
            {
            };
            
            // Name, Type
            String[][] lOverriddenDefaultValues = new String[][]
            {
            };
            
            String[][] lOutgoingAggregations = new String[][]
            {
            };
            
            // SourceClass, Role
            String[][] lIncomingAggregations = new String[][]
            {
                { "Model", "Settings" },
            };
            
            String[][] lAssociations = new String[][]
            {
                { "SettingDefinition", "SettingDefinition", "single", "ModelSettingDefinition", "false", "normal", "", "false" },
            };
            
            // SourceClass, Role
            String[][] lIncomingAssociations = new String[][]
            {
            };
            
            // Name for SubClasses
            String[] lSubClasses = new String[]
            {
            };
        
            // The class is registered with superclass "AbstractModelSetting", incoming aggregation
            // from Model role "Settings", and one single-valued association "SettingDefinition" to
            // ModelSettingDefinition.
            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.ModelSetting", "AbstractModelSetting", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        }
    }

    
    public String _getClassName()
    {
        return "ModelSetting";
    }

    
    public Vector _validate()
    {
        Vector lResult = new Vector();
    
        synchronized (_mMetamodel)
        {
            lResult.addAll(super._validate());
    
            // A missing SettingDefinition is reported as a validation exception with a minimum of
            // 1, not thrown.
            if (!hasSettingDefinition())
            {
                // The info trace is only built when info logging is enabled.
                if (sLocation.beInfo())
                {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"SettingDefinition\", object: " + this.getKey());
                }
                lResult.add(new ObjectRequiredException(this, "ModelSetting", "SettingDefinition", "1"));
            }
        }
    
        return lResult;
    }

    
    //-------------------------------------------------------------------------
    //  Internal methods
    //-------------------------------------------------------------------------
        
    /**
     * Print text for a pool object
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();

        // Start new ModelSetting description
        lText.append("ModelSetting["+_getDataState()+"]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));


        // Add attributes and properties of ModelSetting to text
        lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
        lText.append(" ->translatableValue: " + this.getTranslatableValue() + System.getProperty("line.separator"));
        lText.append(" ->value: " + this.getValue() + System.getProperty("line.separator"));

        return lText.toString();
    }    
}
