/*
 * Gives component-usage objects in the Web Dynpro metamodel their single link to a
 * ComponentInterface, on top of the common development-object proxy. The link lives in
 * AbstractComponentUsageState as a ReferenceManager reference, not as an object. getUsedComponent
 * is the one place that resolves it: first through the metamodel, then through
 * ComponentUsageResolver. It also rewrites the stored reference to or from an
 * UnresolvableReference as the outcome changes. Relation lookup, validation and comparison all
 * read the link through that method, and public accessors lock _mMetamodel and call
 * _prepareForRead or _prepareForModify before touching the state.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.LoggingService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.customresolving.ComponentUsageResolver;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class AbstractComponentUsageProxy extends CommonDevelopmentObjectProxy implements AbstractComponentUsage
{
    /**
     * Logging location used by getUsedComponent for resolver failures and by _validate for info
     * traces.
     */
    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.AbstractComponentUsageProxy");
    
    /** 
     *  Holds the reference to the meta class object.<br>
     *  Using a holder object to delay instantiation until needed
     */
    private static class MetaClassHolder
    {
        /**
         * Set by the static initializer below, which the JVM runs only when _getMetaClass first
         * touches this holder, so the meta class is built on demand and once.
         */
        private static WebDynproMetaClass metaClass = null;
        
        static
        { 
            String[][] lProperties             = new String[][] { };
            String[][] lOverriddenDefaultValues= new String[][] { };
            String[][] lOutgoingAggregations   = new String[][] { };
            String[][] lIncomingAggregations   = new String[][] { };
            // Declares the UsedComponent association typed to ComponentInterface;
            // getRelationVariable, setUsedComponent and the state's addData and
            // setReferenceVariable match on this same name string.
            String[][] lAssociations           = new String[][] { new String[] { "UsedComponent", "UsedComponent", "single", "ComponentInterface", "false", "normal", "", "false" } };
            String[][] lIncomingAssociations   = new String[][] { new String[] { "CompUsgConfiguration", "ComponentUsage" } };
            // Concrete subclasses that take this meta class as their parent.
            String[]   lSubClasses             = new String[] { "ComponentUsage", "ComponentUsageGroup" };

            metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.AbstractComponentUsage", "CommonDevelopmentObject", lSubClasses, true, false,
                lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", ""); 
        }  
    } 
    
    
    /**
     * Returns the appropriate object for a relation.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {    
        // Relations known to a superclass are answered there; only a null result falls through to
        // the UsedComponent check.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        
        if (lProxy!=null)
            return lProxy;
        
        if (relation.getName().equals("UsedComponent"))  
        {
          // Resolved before the raw reference is read on purpose: getUsedComponent may swap an
          // unresolvable reference for an UnresolvableReference, or swap one back, so the check
          // below sees the outcome of this attempt.
          DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getUsedComponent();

          //**********************************************************
          // start resolving code
          //**********************************************************
          ReferenceManager.Reference lReference = getAbstractComponentUsageState().getUsedComponent();
            if (lReference!=null && lReference instanceof ReferenceManager.UnresolvableReference)
            { //This association could not be resolved, so return an unresolvable object proxy
              // Callers get a placeholder carrying the broken reference instead of null, so an
              // unresolved link stays distinguishable from an unset one.
              return new UnresolvableObjectProxy(lReference);
            }
          //**********************************************************
          // end resolving code
          //**********************************************************

          return lAssociatedObject;
        }
        
        // Any relation name not handled here or by a superclass yields null.
        return null;   
    }
    
    
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // Contributes no children of its own; the result is a new Vector filled with whatever the
        // superclass reports.
        Vector lResult = new Vector();
        
        lResult.addAll(super._getAllChildren(includeMDOs));
        
        return lResult;
    }
    
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        // A non-empty role from the superclass is passed on; this class declares no outgoing
        // aggregation, so every other case ends in the empty string meaning no role.
        String lRole = super._getAggregatedViaRole(child);
        
        if (!lRole.equals(""))
          return lRole;

        return "";
    }
    
    protected void _injectState(String parentPath, DevelopmentObjectState state) 
    {
        super._injectState(parentPath, state);
    }

    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    }
    
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while making the object modifiable is rethrown as CreateException, the
            // only checked exception this method declares.
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }

        ArrayList lResult = new ArrayList();
        
        if (aggregation!=null)
        {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
        
            // An aggregation not declared on this meta class is handed, with the whole paste, to
            // the superclass.
            if (!lAggregations.contains(aggregation))
            {
                // Try pasting to a common super class.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        
        // Paste all objects to the derived aggregation.
        if (!objectStatesOrdered.isEmpty())
        {
            // Reached with a null aggregation or one owned here; an empty objectStatesOrdered
            // returns an empty list without calling the superclass.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        
        return lResult;
    }


    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) 
    {
        super._childObjectRefactored(oldAggregationKey, childObject);
    }
    
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Prepare first, delegate, then set MODIFIED, so the object is flagged dirty only after
        // the superclass has applied the removal.
        _prepareForModify();
        
        super._removeChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }
    
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        // Same order as _removeChildObject: prepare, delegate, then mark MODIFIED.
        _prepareForModify();
        
        super._addChildObject(object, roleName);
        
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Checks whether a reference to the assigned ComponentInterface exists.
     * 
     * @return  true if a reference exists
     */
    public boolean hasUsedComponent()
    {
        boolean hasComponent;
        // getUsedComponent takes the same monitor again, which is allowed because Java locks are
        // reentrant; that call may also rewrite the stored reference, so this check can change
        // state.
        synchronized (_mMetamodel)
        {
            hasComponent = getUsedComponent() != null;
        }
        return hasComponent;
    }

    /**
     * Set the reference to the used Component of this ComponentUsage.
     * 
     * @param usedComponent  used Component 
     */    
    public void setUsedComponent (ComponentInterface usedComponent)
    {
        synchronized(_mMetamodel)
        {
            _prepareForModify();

            // Resolved before the early-exit test so that setting the same proxy again is
            // detected; a ComponentInterface that is not a ComponentInterfaceProxy fails this cast
            // or the one below with ClassCastException.
            ComponentInterfaceProxy lOldProxy = (ComponentInterfaceProxy)getUsedComponent();
            // Returns without setting MODIFIED or sending an event when clearing an already empty
            // reference or setting the same proxy instance again. The null case tests the raw
            // reference, so clearing a reference that exists but no longer resolves still goes
            // ahead.
            if ((usedComponent==null && getAbstractComponentUsageState().getUsedComponent()==null) || (usedComponent!=null && usedComponent==lOldProxy))
            {
                return;
            }

            ComponentInterfaceProxy lNewProxy = (ComponentInterfaceProxy)usedComponent;

            if (lNewProxy!=null)
            {
                // Only proxies of this same metamodel may be linked; others raise
                // IllegalObjectException before the state is touched.
                if (lNewProxy.getMetamodel()!=getMetamodel())
                {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }

                // The state keeps the target's reference, which getUsedComponent later turns back
                // into a proxy.
                getAbstractComponentUsageState().setUsedComponent(lNewProxy._getReference());
            }
            else
            {
                getAbstractComponentUsageState().setUsedComponent(null);
            }

            _setDataState(DataState.MODIFIED);  

          //**********************************************************
          // start eventing code
          //**********************************************************

            if (_mRoot.isEventingEnabled())
            {
              DevelopmentObjectKey lKey = null;

              if (lOldProxy!=null)
                lKey = lOldProxy._getKey();

                // The old key is null when the previous link was empty or did not resolve, so
                // listeners see null as the former value in both cases.
                _notifyReferencedObjectChanged("UsedComponent", lKey, lNewProxy);
            }
          //**********************************************************
          // end eventing code
          //**********************************************************    
        }
    }
    
    /**
     * Returns the reference value of the used Component of this ComponentUsage.<br>
     * May also return a proxy object in the case of an unresolvable reference.<br>
     * 
     * @return              used Component
     */ 
    public ComponentInterface getUsedComponent()
    {
      // Method name handed to the logger so resolver failures name their origin.
      final String method = "getUsedComponent()";
      
      synchronized(_mMetamodel)
      {
        _prepareForRead();
        
        ComponentInterfaceProxy lResult = null;
        
        // With no stored reference the method returns null without any resolving.
        if (getAbstractComponentUsageState().getUsedComponent()!=null)
        {
            ReferenceManager.Reference lReference = getAbstractComponentUsageState().getUsedComponent();
            
            // The proxy is fetched only for a reference the metamodel reports as existing.
            if (_mMetamodel.objectExists(lReference))
                lResult = (ComponentInterfaceProxy)_mMetamodel.getObjectFromKey(lReference);

            if (lResult==null)
            {//This reference could not be resolved by the MetaModel
                //So use optional custom resolving
                try
                {
                    // Fallback for references the metamodel cannot find; any Throwable from the
                    // resolver is logged and treated as no result, so resolution failures never
                    // escape this method.
                    lResult = (ComponentInterfaceProxy)ComponentUsageResolver.resolveUsedComponent(this, lReference);
                }
                catch (Throwable throwable)
                {
                  LoggingService.getInstance().logException
                                                ( throwable, 
                                                  sLocation, 
                                                  sCategoryIntegrity, 
                                                  method, 
                                                  "Custom resolver \'ComponentUsageResolver\' threw exception: "); 
                }
            }

            // A reference that failed both attempts is replaced by an UnresolvableReference built
            // from the same package, name, type and path. Later calls find it already unresolvable
            // and skip this branch. Example: a usage pointing at a deleted component interface
            // returns null, and from then on getRelationVariable hands out an
            // UnresolvableObjectProxy.
            if ((lResult==null) && (!(lReference instanceof ReferenceManager.UnresolvableReference)))
            { 
              //the reference could not be resolved, so replace it by an UnresolvableReference
              ReferenceManager.UnresolvableReference unresolvableRef = 
                                  _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                     lReference.getMDOName(),
                                                                                     lReference.getMDOType(),
                                                                                     lReference.getPath());
              getAbstractComponentUsageState().setUsedComponent(unresolvableRef);
            }
            else if ((lResult!=null) && (lReference instanceof ReferenceManager.UnresolvableReference))
            { 
            //**********************************************************
            //start custom resolving code
            //**********************************************************
              getAbstractComponentUsageState().setUsedComponent(lResult._getReference());
            //**********************************************************
            //end custom resolving code
            //**********************************************************
            }
        }
        
        return lResult;
      }
    }
    
    
    public void _delete(boolean unsetAssociations) throws DeleteException
    {
        super._delete(unsetAssociations);
    }

    
    public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {  
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return(false);
        }
        
        AbstractComponentUsageProxy lProxy = (AbstractComponentUsageProxy)object;
        
        // The state comparison leaves out the UsedComponent reference; that link is compared below
        // and only when the compare service includes associations.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return(false);
        }
        
        
        if (compareService.getIncludeAssociations())
        {
          // Within one metamodel, linked proxies must be the same instance unless both are inner
          // objects of the compared trees; in that case the compare service must confirm the two
          // were paired as the same inner object.
          if (getMetamodel()==lProxy.getMetamodel())
    		{
              Object object1 = getUsedComponent();
              Object object2 = lProxy.getUsedComponent();
            if (compareService.isInnerObject1((DevelopmentObjectProxy)object1) && 
            		compareService.isInnerObject2((DevelopmentObjectProxy)object2))
            {
              if (!compareService.associateSameInnerObject((DevelopmentObjectProxy)object1,(DevelopmentObjectProxy)object2))
              {
                return(false);
              }
            }
            
            // no inner objects: both must reference the same object
            else
    		  {
                if (object1!=object2)
                {
                    return(false);
                }
    		  }
    		}
    		else
    		{	
                // source object and target object in different address spaces
                Object object1 = getUsedComponent();
                Object object2 = lProxy.getUsedComponent();
                // Across metamodels the two proxies are never the same instance. An empty link on
                // both sides counts as equal here, and an empty link on one side only counts as
                // unequal. Otherwise inner objects are matched through the compare service and
                // outer ones by equal keys.
                if (object1!=null || object2!=null)
                {
                  if ((object1==null)^(object2==null))
                  {
                    return(false);
                  }
                  //check inner objects
                  if (compareService.isInnerObject1((DevelopmentObjectProxy)object1) && 
                  		compareService.isInnerObject2((DevelopmentObjectProxy)object2))
                  {
                    if (!compareService.associateSameInnerObject((DevelopmentObjectProxy)object1,(DevelopmentObjectProxy)object2))
                    {
                      return(false);
                    }
                  }
                  else
                  {
                    if (!((DevelopmentObjectProxy)object1)._getKey().equals(((DevelopmentObjectProxy)object2)._getKey()))
                    {
                        return(false);
                    }
                  }
                }    		  
    		}
        }
                

        return(true);
    }
    

    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {  
        // The cast comes before the superclass comparison, so an argument of another type fails
        // with ClassCastException before any delta is computed.
        AbstractComponentUsageProxy lProxy = (AbstractComponentUsageProxy)object;
        
        super._compareTo(object, compareService, isRootObject);
        
        if (compareService.getIncludeAssociations())
        {
            // Both the resolved proxies and the raw stored references are passed, so the service
            // still has each side's reference when a proxy resolves to null.
            compareService.computeDeltaForSingleAssociation(this, "UsedComponent",
                (DevelopmentObjectProxy)getUsedComponent(),
				(DevelopmentObjectProxy)lProxy.getUsedComponent(),
	            getAbstractComponentUsageState().getUsedComponent(),
                lProxy.getAbstractComponentUsageState().getUsedComponent());
        }
    }
    
    
    private AbstractComponentUsageState getAbstractComponentUsageState() 
    {
        // Narrows the shared _mState; every subclass must install a state derived from
        // AbstractComponentUsageState.
        return (AbstractComponentUsageState)_mState;
    }
    
    
    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }
    
    public static MetaClassImpl _getMetaClass()
    {
        // Static so the meta class is reachable without an instance; the first call triggers
        // building it in MetaClassHolder.
        return MetaClassHolder.metaClass;
    }
    

    public String _getClassName()
    {
        return "AbstractComponentUsage"; 
    }
    
    
    public Vector _validate()
    {
        Vector lResult = new Vector();
        
        synchronized(_mMetamodel)
        {
            lResult.addAll(super._validate());
        	
            // An unset link and one that resolves to nothing both fail this check, so an
            // unresolved UsedComponent is reported the same way as a missing one.
            if (! hasUsedComponent())
            {
            	// The trace text is built only when info level is enabled for this location.
            	if (sLocation.beInfo())
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"UsedComponent\", object: " + getKey());
            	
                // Records a required-object violation with minimum count 1 instead of throwing, so
                // callers collect every problem in one pass.
                lResult.add(new ObjectRequiredException(this, "AbstractComponentUsage", "UsedComponent", "1"));
            }
        }       
        
        return lResult;
    }
    
    
    public String _toString() 
    { 
        StringBuffer lText = new StringBuffer();

        // Produces two lines, a header with data state and key, then the name, each ended by the
        // platform line separator.
        lText.append("AbstractComponentUsage[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
          
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
          
        return(lText.toString());
    }    
}
