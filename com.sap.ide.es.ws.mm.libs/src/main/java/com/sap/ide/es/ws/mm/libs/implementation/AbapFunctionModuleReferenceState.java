package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * This class holds the state of the AbapFunctionModuleReference
 *
 * @generated
 */
class AbapFunctionModuleReferenceState extends com.sap.ide.es.ws.mm.libs.implementation.ProviderEndpointReferenceState {

    /**
     * attribute functionModuleName
     *
     * @generated
     */
    private java.lang.String mFunctionModuleName = null;
    private boolean mHasFunctionModuleName = false;

    /**
     * Compares this development object state with another one.
     *
     * @param aDevelopmentObjectState an object of the same class and package
     * @param aCompareThreshold whether the object is the root of the comparison
     * @return true if both states are equal, false otherwise
     * @generated 
     */
    public boolean isEqualTo( 
        DevelopmentObjectState aDevelopmentObjectState
        , boolean aCompareThreshold
    ) {
        
        if (!super.isEqualTo(aDevelopmentObjectState, aCompareThreshold)) return false;
        AbapFunctionModuleReferenceState lAbapFunctionModuleReferenceState = (AbapFunctionModuleReferenceState) aDevelopmentObjectState;


        // compare attributes
        if(! String.valueOf(mFunctionModuleName).equals(String.valueOf(lAbapFunctionModuleReferenceState.mFunctionModuleName))) {
             return false;
        }
    
        return true;
    }

    /**
     * Gathers the delta between this state and another state. Method called by super
     * state, but has to provide information of own attributes and child objects
     *
     * @param aModel                    object that is compared, reference object  
     * @param aDevelopmentObjectState   development object state of MDO
     * @param aCompareService           compare service to gather information
     * @param aCompareThreshold         whether the object is the root of the comparison
     * @generated
     */
	public void compareTo(
        DevelopmentObject aModel,
		DevelopmentObjectState aDevelopmentObjectState,
		CompareService aCompareService,
		boolean aCompareThreshold
	) {

	    super.compareTo(aModel, aDevelopmentObjectState, aCompareService,aCompareThreshold);
	
		AbapFunctionModuleReferenceState lAbapFunctionModuleReferenceState = 
			(AbapFunctionModuleReferenceState) aDevelopmentObjectState;

                
        // compare attributes
        if(!String.valueOf(mFunctionModuleName).equals(String.valueOf(lAbapFunctionModuleReferenceState.mFunctionModuleName))) {
    	    aCompareService.addPropertyDelta(
  	    		        aModel, 
  			            "functionModuleName", 
  			            lAbapFunctionModuleReferenceState.mFunctionModuleName);
        }
	}

    /**
     * Clones this state.
     *
     * @return Clone of the state
     * @exception CloneNotSupportedException
     * @generated
     */
    public Object clone() throws CloneNotSupportedException {
        AbapFunctionModuleReferenceState lClone = (AbapFunctionModuleReferenceState) super.clone();

        return lClone;
    }

    /**
     * Removes all external references from this state which point to a specific set of
     * objects.
     *
     * @param aObjectKeys list of objects to be checked
     * @generated
     */
    public void removeExternalReferences( ArrayList aObjectKeys ) {

        super.removeExternalReferences( aObjectKeys );
    }

    /**
     * Refactors this state. Completes by calling superclass in hierarchy.
     *
     * @param aClipboardService                 clipboard service to get the new name
     * @generated
     */
    public void refactor(
        ClipboardService aClipboardService
    ) {
        if (mProxyRef != null) {
            this.setName( aClipboardService.getNewName( mProxyRef ) );
            mProxyRef = null;
        }

        super.refactor( aClipboardService );

    }

    /**
     * Refactors inner references from this state
     *
     * @param aObjectKeys       old keys and new keys of refactored objects
     * @param aClipboardService
     * @generated
     */
    public void refactorInnerReferences(
        ArrayList aObjectKeys,
        ClipboardService aClipboardService
    ) {
        super.refactorInnerReferences( aObjectKeys, aClipboardService );
    }

    /** checks if referenced object is referenced from here */
    public boolean _hasReferencesToRefactor(
        ReferenceManager.Reference aOldReference
    ) {
        // check for direct references
        if (super._hasReferencesToRefactor( aOldReference )) {
            return true;
        }

        return false;
    }

    /**
     * Refactors references. Completes by calling superclass in hierarchy.
     *
     * @param aRefactoringService
     * @generated
     */
    public void refactorReferences(
        RefactoringService aRefactoringService
    ) {
        super.refactorReferences( aRefactoringService );
    }

    /**
     * Sets the value of the attribute functionModuleName.
     * 
     * @param aValue
     * @generated
     */
    void setFunctionModuleName( java.lang.String aValue ) {
        
        if (aValue == null) {
            this.unsetFunctionModuleName();
            return;
        }
        mFunctionModuleName = aValue;
        mHasFunctionModuleName = true;
    }
    
    /**
     * Returns the value of the attribute functionModuleName.
     * 
     * @return value
     * @generated
     */
    java.lang.String getFunctionModuleName() {
        
        return mFunctionModuleName;
    }
        
    /**
     * Check the flag for set state
     * 
     * @return true if functionModuleName is set
     * @generated 
     */
    boolean hasFunctionModuleName() {
    
        return mHasFunctionModuleName;
    }
        /**
     * Set the flag for unset state
     * 
     * @generated 
     */
    void unsetFunctionModuleName() {
        
        mFunctionModuleName = null;
        mHasFunctionModuleName = false;
    }
            
    /**
     * Sets a property of the state.
     *
     * @param aPropertyId      name of the property
     * @param aPropertyValue   value of the property
     * @generated  
     */
    public void setProperty( String aPropertyId, Object aPropertyValue ) {

        if (aPropertyId.equals( "functionModuleName" )) {
            this.setFunctionModuleName( (java.lang.String) aPropertyValue );
        }else {
            super.setProperty( aPropertyId, aPropertyValue );
        }
    }

    /**
     * Adds an aggregated object to the state. Completes call by calling super state in
     * hierarchy
     *
     * @param aRoleId       role of the aggregation
     * @param aObjectState  object state to be added
     * @generated  
     */
    public void addData( String aRoleId, Object aObjectState ) {
        if(aObjectState instanceof UnrecognizedState)
        {
           addUnrecognizedData( aRoleId, aObjectState );
        }
        else
        {
            super.addData( aRoleId, aObjectState );
        }
    }

}
