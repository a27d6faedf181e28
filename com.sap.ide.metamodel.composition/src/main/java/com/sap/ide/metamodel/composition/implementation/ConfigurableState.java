package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

/**
 *        
 * Instance state for the class <b>Configurable</b>
 * 
 */
abstract class ConfigurableState extends ConnectableState
{
    /** reference, if object is accessible */
    private ReferenceManager.Reference mConfigurationRef = null;
    
    /**
     * Do not call this constructor
     */
    ConfigurableState()
    {
        super();  
    }
    
    /**
     * Compares this state with the given state
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean)
    */
    public boolean isEqualTo(DevelopmentObjectState pState, boolean pIsRootObject)
    {
        // delegate to super class
        if(!super.isEqualTo(pState, pIsRootObject))
            return false;
        
        return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState sourceState, CompareService compareService, boolean isRootObject) 
    {
        // delegate to super class
        super.compareTo(sourceObject, sourceState, compareService, isRootObject);
    } 
    
    /**
     * Clones this instance
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#clone()
    */
    public Object clone() throws CloneNotSupportedException
    {
       ConfigurableState lState = (ConfigurableState)super.clone();
       
       return lState;
    }

    public void removeExternalReferences(ArrayList pListOfInnerObjKeys)
    {
        // delegate to super class
        super.removeExternalReferences(pListOfInnerObjKeys);
        
        // Remove external references to association Configuration
        if (mConfigurationRef != null && !(mConfigurationRef instanceof ReferenceManager.UnresolvableReference) && !pListOfInnerObjKeys.contains(mConfigurationRef.toReferenceString()))
        {
        	// Only resolvable references that point outside the inner objects are dropped;
        	// placeholder references are kept.
        	mConfigurationRef = null;
        }
        
        // no aggregated objects
    }
     
    /**
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactor(ClipboardService)
     */
    public void refactor (ClipboardService pCBService)
    {
        // mProxyRef is consumed once: the state takes the new name from the clipboard service,
        // then the field is cleared so the rename is not repeated.
        if (this.mProxyRef != null)
        {
            this.setName (pCBService.getNewName(this.mProxyRef));
            this.mProxyRef = null;
        }
        
        // delegate to super class
        super.refactor(pCBService);
    }
     
    /**
     * Removes external references or refactor internal references
     */
    public void refactorInnerReferences (ArrayList pListOfInnerObjKeys,ClipboardService pCBService)
    {
        // delegate to super class
        super.refactorInnerReferences(pListOfInnerObjKeys, pCBService);
        
        if (mConfigurationRef != null)
        {
            // An excluded target is removed entirely. Inner targets are remapped, and any other
            // target is left unchanged.
            if (pCBService.isExcluded(mConfigurationRef))
            {
                mConfigurationRef = null;
            }
            else if (pListOfInnerObjKeys.contains(mConfigurationRef.toReferenceString()))
            {
                mConfigurationRef = pCBService.refactor(mConfigurationRef);
           }
        }
        
        // no aggregated objects
    }
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference pOldRef)
    {
        // delegate to super class
        if(super._hasReferencesToRefactor(pOldRef))
            return true;

        // Prefix match on the reference string, so a reference to anything below pOldRef also
        // counts as needing refactoring.
        if (mConfigurationRef != null && mConfigurationRef.toReferenceString().startsWith(pOldRef.toReferenceString()))
        {
            return true;
        }
        
        // no aggregated objects and no categories
        
        return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService)
    {
        // delegate to super class
        super.refactorReferences(refactoringService);
        
        if (mConfigurationRef != null)
        {
            // Each non-null reference is passed to the refactoring service, which returns the
            // value to store.
            mConfigurationRef = refactoringService.refactor(mConfigurationRef);
        }
        // no aggregated objects
    }
    
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
        // The "Configuration" relation is stored here; every other relation goes to the super
        // class.
        if (relation.getName().equals("Configuration"))
        {
            mConfigurationRef = reference;
        }
        else
        {
            // delegate to super class
            super.setReferenceVariable(relation, reference);
        }
    }
    
    /* association accessors */
    /**
     * Get configuration
     * @return  ReferenceManager.Reference
     */
    ReferenceManager.Reference getConfiguration()
    {
        return mConfigurationRef;
    }
    
    /**
     * Set configuration
     * @param reference
     */
    void setConfiguration(ReferenceManager.Reference reference)
    {
        mConfigurationRef = reference;
    }
    
    /**
     * @param pName
     * @param pValue
     */
    public void setProperty(String pName, Object pValue)
    {
        // delegate to super class
        super.setProperty(pName,pValue);
    }
    
    /**
     * Adds data to the state of an instance
     * @param relationName the name of the association / aggregation
     * @param data data to connect to the relation
     */
    public void addData(String relationName, Object data)
    {
        // Unrecognized data is kept for the relation whatever its name, so it is checked before
        // the role name. For "Configuration", data must be a ReferenceManager.Reference or the
        // cast fails.
        if(data instanceof UnrecognizedState)
            addUnrecognizedData(relationName, data);
        else if(relationName.equals("Configuration"))
        {
            // cast
            setConfiguration((ReferenceManager.Reference)data);
        }
        else
            super.addData(relationName, data);
    }
    
    
}
