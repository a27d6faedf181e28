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
 * <BR>
 *  This class represents the state for the development object
 *  <CODE>ConsumerEndpointReference</CODE>
 * 
 */
 class ConsumerEndpointReferenceState 
 	extends EndpointReferenceState

{

    /**
     * Constructs a new ConsumerEndpointReference state.
     */
	protected ConsumerEndpointReferenceState()
	{
		

	}
	
	/**
    * Compares this object state to an incoming object state.
    */
    public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean deep)
    {
        // Adds no fields, so equality is decided entirely by the superclass.
        if (!super.isEqualTo(object, deep))
            return false;
            
        return true;
    }

    /**
    * Compare this object state to an incoming object state and
    * record the differences in this object state.
    */
    public void compareTo(DevelopmentObject sourceObject, com.sap.ide.metamodel.core.DevelopmentObjectState object, CompareService compareService, boolean deep)
    {
        super.compareTo(sourceObject, object, compareService, deep);
        
    }
    
    /**
     * Adds no fields, so the superclass copy is sufficient.
     */
    public Object clone() throws CloneNotSupportedException
    {
        ConsumerEndpointReferenceState clone = (ConsumerEndpointReferenceState) super.clone();
        
        

        return clone;
    }
    
    public void removeExternalReferences(ArrayList csn)
    {
        super.removeExternalReferences(csn);
        
    }
    
    public void refactor(ClipboardService requestedService)
    {
        // mProxyRef is used once to take the new name and then cleared, so a repeated refactor
        // does not rename again.
        if (mProxyRef != null)
        {
            this.setName(requestedService.getNewName(mProxyRef));
            
            mProxyRef = null;
        } 
        
        // Runs after the rename, so the superclass sees the new name.
        super.refactor(requestedService);
        
        
    } 
    
    public void refactorInnerReferences(ArrayList oldValues, ClipboardService requestedService)
    {
        super.refactorInnerReferences(oldValues, requestedService);
    }
    
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference))
            return true;
        
        return false;
    }
    
    public void refactorReferences(RefactoringService requestedService)
    {
        super.refactorReferences(requestedService);
        
    }
        

    /**
    * Sets a property from the <CODE>MetaClass</CODE>.
    * @param name Name of the property
    * @param value Value of the property
    * @see EndpointReferenceState#setProperty
    */
	public void setProperty(String name, Object value)
	{
		super.setProperty(name, value);
	}

    /**
    * Adds an object to the specified data element.
    * @param roleName Name of the related <CODE>Role</CODE>
    * @param data Object to be added
    * @see EndpointReferenceState#addData
    */
	public void addData(String roleName, Object data)
	{
		// Unrecognized data is kept apart so that data from other model versions survives; all
		// other data goes to the superclass.
		if (data instanceof UnrecognizedState)
			addUnrecognizedData(roleName, data);
		else
			super.addData(roleName, data);
	}



}
