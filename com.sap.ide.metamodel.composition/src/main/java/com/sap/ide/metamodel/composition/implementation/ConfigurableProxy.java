package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.composition.Configurable;
import com.sap.ide.metamodel.composition.composition.Configuration;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Abstract proxy implementation for configurable composition elements
 * 
 */
abstract class ConfigurableProxy extends ConnectableProxy implements Configurable {

    /**
     * Internal use only. The location for tracing and logging of static
     * informations
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ConfigurableProxy");

    /**
     * Lazily initialized holder of the meta class
     */
    private static class MetaClassHolder {

        /**
         * Built once in the static initializer of this holder class, so the meta class is created
         * only when _getMetaClass() first touches MetaClassHolder, not when ConfigurableProxy
         * itself loads.
         */
        static CompositionMetaClass metaClass;
        
        /**
         * Configurable adds no properties, aggregations or incoming associations of its own; its
         * only addition is the single, non-owning "Configuration" association. The class is
         * abstract, and BaseUsage, Interactor and Port are listed as its subclasses.
         */
        static
        {
        /*
         * Property
         */
        // prepare property arrays
        String[][] lProperties = new String[][] {
    
            };

        /*
         * Overridden Default values
         */
        // prepare overridden default value arrays
        String[][] lOverriddenDefaultValues = new String[][] 
            {
            };

        /*
         * Outgoing Aggregations
         */
        // prepare aggregation arrays
        String[][] lOutgoingAggregations =  
            new String[][] 
            {
            };

        /*
         * Incoming Aggregations
         */
        // prepare incoming aggregation arrays
        String[][] lIncomingAggregations =  
            new String[][] 
            {
            };

        /*
         * Associations
         */
        // prepare association arrays
        String[][] lAssociations =  
            new String[][] 
            {
                new String[]
                {
                 
                 "Configuration",    // role name
                 "Configuration",    // target name
                 "single",    // cardinality
                 "Configuration",    // target mdo type
                 "false",    // is owner
                 "normal",   // containment
                 "",         // mdo name of target
                 "false"     // core
                }, 
            };

        /*
         * Incoming Associations
         */
        // prepare incoming association arrays
        String[][] lIncomingAssociations =  
            new String[][] 
            {
            };
          
        // prepare subclasses array
        String[] lSubClasses =
            new String[] 
                {
                    "BaseUsage",
                    "Interactor",
                    "Port",
                };
    
        // create static members
        metaClass = new CompositionMetaClass("com.sap.ide.metamodel.composition.composition.Configurable", 
                                        "Connectable", 
                                        lSubClasses,   // sub classes
                                        true,      // is abstract
                                        false,     // can have user defined subclasses
                                        lProperties,
                                        lOverriddenDefaultValues,
                                        lOutgoingAggregations,
                                        lIncomingAggregations, 
                                        lAssociations, 
                                        lIncomingAssociations,
                                        "", "");
        }
    }
    
    /*---- Class specific code ----*/
    
    /****************************************************************************
     ******** Methods inherited from Configurable
     ***************************************************************************/
    
    /**
     * @param relation the relation to resolve
     * @return the object referenced via the given relation, or null
     *
     **/
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        // delegate to super class
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        // The super class resolves its own relations first; only when it returns null is the
        // "Configuration" role checked here.
        if(lProxy != null)
            return lProxy;
        
        // Relation names are compared by exact string, so they must match the role name registered
        // in MetaClassHolder.
        if(relation.getName().equals("Configuration"))
        {
            // get referenced configuration and cast
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getConfiguration();
        
            // check for unresolvable references
            ReferenceManager.Reference lReference = getConfigurableState().getConfiguration();
            // getConfiguration() has already swapped an unfound reference for an
            // UnresolvableReference in the state, so this check sees that placeholder and returns
            // a proxy for it instead of null.
            if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) 
            {
                return new UnresolvableObjectProxy(lReference);
            }
        
            return lAssociatedObject;
        }
        
        return null;
    }
    
    /****************************************************************************
     ******** Methods inherited from ConnectableProxy for children
     ***************************************************************************/
    
    /**
     * @param pIncludeMDOs
     * @return Vector
     **/
    public Vector _getAllChildren(boolean pIncludeMDOs)
    {
        // A fresh Vector is returned so callers can modify it without touching the super class
        // result; this level adds no children of its own.
        Vector lResult = new Vector();
        
        // delegate to super class
        lResult.addAll(super._getAllChildren(pIncludeMDOs));
        
        return lResult;
    }
    
    /**
     * This method can be used to determine the relation name via which the
     * given child is aggregated by this object.
     * @param child
     * @return role name
     **/
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // delegate to super class
        String lRole = super._getAggregatedViaRole(child);
        
        // check if child aggregated via this object
        if(!lRole.equals(""))
            return lRole;
        
        // Configurable aggregates nothing itself, so every role comes from the super class and an
        // empty string means "not aggregated here".
        return "";
    }
    
    /**
     * * 
     * PROTECTED REGION ID (MF_ConfigurableProxy_injectState) ENABLED START * 
     */
    /**
     * Inject instance state
     * 
     * @param parentPath
     * @param state
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // No state of its own is injected at this level; the Configuration reference is set
        // through ConfigurableState.addData or setReferenceVariable.
        super._injectState(parentPath, state);
    }
    /* 
     * PROTECTED REGION END 
     */

    /**
     * * 
     * PROTECTED REGION ID (MF_ConfigurableProxy_injectStateFromClipboard) ENABLED START * 
     */
    /**
     * Inject instance state
     * 
     * @param state
     * @param objectStates
     * @param languageStates
     * @param sourcePathIdentifier
     * @throws CreateException
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // Clipboard injection is left entirely to the super class.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }
    /* 
     * PROTECTED REGION END 
     */

    /**
     * Pastes the given clipboard states into this object
     * 
     * @param aggregation
     * @param targetAggregations
     * @param objectStatesOrdered
     * @param objectStates
     * @param languageStates
     * @param sourcePathIdentifier
     * @return the pasted objects
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // The object is prepared for modification before anything else, and any failure is wrapped
        // as a CreateException, so callers see only the declared exception type.
        try
        {
            // Pre modify
            _prepareForModify();
        }
        catch (Exception ex)
        {
            // The original exception is kept as the cause.
            throw new CreateException(ex);
        }
        
        // Variable for the results
        ArrayList lResult = new ArrayList();
        
        // If an aggregation is given, check whether this class uses it
        if(aggregation != null)
        {
            // Get all MDO aggregations
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            
            // Check if the MDO really uses the role
            if(!lAggregations.contains(aggregation))
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
        }
        
        // An empty list of states pastes nothing and returns an empty list without calling the
        // super class.
        if(!objectStatesOrdered.isEmpty())
        {
            ArrayList resultsByDelegateSuperClass = super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            lResult.addAll(resultsByDelegateSuperClass);
        }

        // When an aggregation belongs to this meta class, the result is a new list holding
        // whatever the super class pasted.
        return lResult;
    }
    
    /**
     * Called when a child object has been refactored
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy refactoredChild)
    {
        // delegate
        super._childObjectRefactored(oldAggregationKey, refactoredChild);
    }
    
    /**
     * Removes a child object from this object
     */
    public void _removeChildObject(DevelopmentObjectProxy lObject, String relationName)
    {
        // prepare for modification
        _prepareForModify();
        
        // delegate to super class
        super._removeChildObject(lObject, relationName);
        
        // set data state to modified
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Adds a child object to this object
     */
    public void _addChildObject(DevelopmentObjectProxy lChild, String relationName)
    {
        // prepare for modification
        _prepareForModify();
        
        // delegate to super class
        super._addChildObject(lChild, relationName);
        
        // set data state to modified
        _setDataState(DataState.MODIFIED);
    }

    /****************************************************************************
     ******** Attribute specific methods for role Configuration
     ***************************************************************************/

    /**
     * This method checks, if there is a Configuration set for this Configurable Return true if there is a Configuration.
     */
    public boolean hasConfiguration()
    {
        // Reads through getConfiguration(), which may write a placeholder reference into the
        // state, so the metamodel lock is held.
        synchronized (_mMetamodel)
        {
            return getConfiguration() != null;
        }
    }

    /**
     * This method sets the passed object as a Configuration for this Configurable. Pass null to reset an existing Configuration.
     * 
     * @param object Configuration to set
     */
    public void setConfiguration(Configuration object)
    {
        // The whole compare-and-set runs under the metamodel lock so that the old value, the new
        // state and the event stay consistent.
        synchronized (_mMetamodel)
        {
        	// Pre modify
        	_prepareForModify();
        	
            // get old value
            ConfigurationProxy lOldProxy = (ConfigurationProxy)getConfiguration();
            
            // do not set same value again
            if ( ( object == null && getConfigurableState().getConfiguration() == null ) || 
                 ( object != null && object == lOldProxy ) )
            {
                // Setting the same value again changes nothing: no MODIFIED state and no event.
                // For null, the raw state reference is checked rather than the resolved proxy, so
                // an unresolvable reference can still be cleared by passing null.
                return;
            }
            
        	// cast given object
        	ConfigurationProxy lNewProxy = (ConfigurationProxy)object;

        	// check if object is from same metamodel instance
            if(lNewProxy != null)
            {
	        	// Only objects from the same metamodel instance can be referenced; otherwise
	        	// IllegalObjectException is thrown before the state changes.
	        	if(lNewProxy.getMetamodel() != this.getMetamodel())
	        	{
	        		throw new IllegalObjectException("Object belongs to different address space!");
	        	}
                // Only the new object's reference is stored in the state, not the proxy itself,
                // and getConfiguration() resolves it again on each read.
                getConfigurableState().setConfiguration(lNewProxy._getReference());
            }
            else
            {
                getConfigurableState().setConfiguration(null);
            }
            
            // Marked modified only after the state has actually changed.
            _setDataState(DataState.MODIFIED);
            
            // The event carries the old object's key, or null if there was none, together with the
            // new proxy, which may itself be null.
            if ( _mRoot.isEventingEnabled() ) {
                DevelopmentObjectKey lKey = null;
                if ( lOldProxy != null ) {
                    lKey = lOldProxy._getKey();
                }
                _notifyReferencedObjectChanged( "Configuration", lKey, lNewProxy );
                
            }
        }
        return;
    }

    /**
     * This method returns the Configuration of this Configurable.
     * 
     * This method returns the instance of type Configuration that is associated to Role Configuration instance of this object.
     * 
     * @return the Configuration
     */
    public Configuration getConfiguration()
    {
    	// Assigned but never read in this method.
    	String method = "getConfiguration()";
        // synchronize metamodel
        synchronized (_mMetamodel)
        {
        	// Loads the state before it is read; this must come before getConfigurableState().
        	_prepareForRead();
            ConfigurationProxy lResult = null;
            
            // if there is a Configuration use it
            if (getConfigurableState().getConfiguration() != null)
            {
            	ReferenceManager.Reference lReference = getConfigurableState().getConfiguration();
            
                // If there is already the object in the metamodel then return this
                if(_mMetamodel.objectExists(lReference))
                {
                    // The referenced object counts as resolved only if it already exists in this
                    // metamodel.
                    lResult = (ConfigurationProxy)_mMetamodel.getObjectFromKey(lReference);
                }
                
                // not found and not yet a placeholder: replace by an unresolvable reference
	            if ( (lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference ) )
	            {
                    // An unfound reference is replaced in the state by an UnresolvableReference
                    // built from the same package, name, type and path, so later reads and
                    // getRelationVariable can tell it is unresolved.
                    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference ( lReference.getMDOPackage(),
                                                                                    lReference.getMDOName(),
                                                                                    lReference.getMDOType(),
                                                                                    lReference.getPath() );
                    // A get call can therefore change the stored state, though it does not set the
                    // data state to MODIFIED.
                    getConfigurableState().setConfiguration( unresolvableRef );
	            }
	            // placeholder now resolved: store the real reference
	            else if ( (lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference ) )
	            {
                    // Once the target exists again, the placeholder is swapped back for the real
                    // reference.
                    getConfigurableState().setConfiguration( lResult._getReference() );
	            }
            }
            // Null both when no Configuration is set and when the reference cannot be resolved.
            return lResult;
        }
    }

    /**
     * @param pUnsetAssociation
     **/
    public void _delete(boolean pUnsetAssociation) throws DeleteException
    {
        super._delete(pUnsetAssociation);
    }
    
    /**
     * @param pObject
     * @param pCompareService
     * @param pIsRootObject
     * @return boolean
     **/
    public boolean _isEqualTo(DevelopmentObject pObject, CompareService pCompareService, boolean pIsRootObject)
    {
        // delegate to super class
        if(!super._isEqualTo(pObject, pCompareService, pIsRootObject))
            return false;
        
        // cast to same class
        ConfigurableProxy lProxy = (ConfigurableProxy)pObject;
        
        // compare states
        if (!_mState.isEqualTo(lProxy._mState, pIsRootObject))
        {
            return false;
        }
        
        // Compare all associations if required
        if(pCompareService.getIncludeAssociations())
        {
            // Compare role 'Configuration'
        	if( this.getMetamodel() == lProxy.getMetamodel())
        	{
                // Store the associated objects of both sides in local variables
        		DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getConfiguration();
        		// Within the same metamodel, objects that are not inner to the compared trees must
        		// be the very same proxy instance.
        		DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getConfiguration();

        		// Now check the objects
                if ( pCompareService.isInnerObject1(object1) && pCompareService.isInnerObject2(object2) )
                {
                    if ( !pCompareService.associateSameInnerObject(object1,object2) )
                        return false;
                }
                else
                {
                    // Identity comparison is enough here because both sides come from one
                    // metamodel.
                    if ( object1 != object2 )
                        return false;
                }
        	}
        	else
        	{
        		DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) this.getConfiguration();
        		DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getConfiguration();
        		// Two nulls count as equal; exactly one null makes the objects unequal.
        		if ( ( object1 != null ) || ( object2 != null ) )
        		{
        			// check for not equal
        			if( ( object1 == null ) ^ ( object2 == null ) )
        			{
        				return false;
        			}
        			else
        			{
        				 if ( pCompareService.isInnerObject1(object1) && pCompareService.isInnerObject2(object2) )
                         {
                             if ( !pCompareService.associateSameInnerObject(object1,object2) )
                                 return false;
                         }
                         else
                         {
                             // Across metamodels the proxies differ, so outer targets are compared
                             // by key instead. object1 is known to be non-null here.
                             if ( ! object1._getKey().equals(object2._getKey()) )
                                 return false;
                         }
        			}
        		}
        	}
        }
        
        return true;
    }
    
    /**
     * @param pTargetObj
     * @param pCompareService
     * @param pIsRootObject
     **/
    public void _compareTo(DevelopmentObjectProxy pTargetObj, CompareService pCompareService, boolean pIsRootObject)
    {
        // cast class
        ConfigurableProxy lProxy = (ConfigurableProxy)pTargetObj;
        
        // delegate to super class
        super._compareTo(pTargetObj, pCompareService, pIsRootObject);
        
        // Compare all associations if required
        if(pCompareService.getIncludeAssociations ())
        {
            // compute the delta for role 'Configuration'
            pCompareService.computeDeltaForSingleAssociation(this, "Configuration", (DevelopmentObjectProxy) getConfiguration(), (DevelopmentObjectProxy) lProxy.getConfiguration(), getConfigurableState().getConfiguration(), lProxy.getConfigurableState().getConfiguration ());
        }
    }
    
    
    /**
    * get the instance state
    * 
    * @return The state-object of this instance
    */
    private ConfigurableState getConfigurableState()
    {
        // The cast relies on every instance carrying a ConfigurableState, or a subclass of it, as
        // its state.
        return ((ConfigurableState)_mState);
    }
    
    
    /****************************************************************************
     ******** Methods for meta class
     ***************************************************************************/
    
    /* (non-Javadoc)
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getMetaClass()
     */
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    
    /**
     * Get the one and only instance of the meta-data (this is a singleton!)
     * @return the meta-clas for development objects of this type
     */
    public static MetaClassImpl _getMetaClass()
    {
        return MetaClassHolder.metaClass;
    }
    
    /**
     * Get the name of the class
     * @return the class' name
     */
    public String _getClassName()
    {
        return "Configurable";
    }
    
    /**
     * Validate the business object
     * 
     * @return set of ValidationException (empty set if the object is valid)
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        synchronized(_mMetamodel)
        {
            // delegate to super class
            lResult.addAll(super._validate());
        }
        return lResult;
    }
    
    /**
     * @return a string representation of this object
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // Each attribute goes on its own line, using the platform line separator.
        lText.append("Configurable[" + this._getDataState() + "]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
        lText.append( " ->gmlRealClass: " + this.getGmlRealClass() + System.getProperty("line.separator") );
        lText.append( " ->id: " + this.getId() + System.getProperty("line.separator") );
        lText.append( " ->name: " + this.getName() + System.getProperty("line.separator") );
        lText.append( " ->notes: " + this.getNotes() + System.getProperty("line.separator") );
        lText.append( " ->roleName: " + this.getRoleName() + System.getProperty("line.separator") );
        lText.append( " ->tags: " + this.getTags() + System.getProperty("line.separator") );
        return lText.toString();
    }
}
