package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * State implementation. Keeps property attributes.
 */
class SimpleConfigPropertyState extends ConfigPropertyState {
   
    /**
     * mHasValue records whether a value was explicitly set, which a null mValue alone cannot
     * express.
     */
    private String mValue = null;
    private boolean mHasValue = false;

     /** 
     * Determines if the specified DevelopmentObjectState representing a subobject of the same parent
	 * as this DevelopmentObjectState, has the same state.
     * @param object the object to be compared
	 * @param isRootObject true if this state is root for the compare, false otherwise
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#isEqualTo(DevelopmentObjectState, boolean isRootObject)
	 */
	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
	{		
		if (!super.isEqualTo(object, isRootObject)) return false;

		SimpleConfigPropertyState lState = (SimpleConfigPropertyState)object;

		// value (String)
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
		{
			return false;
		}

		return true;
	}

    /**
     * Compares this instance to the specified SapDevelopmentObjectState representing a subobject
     * of the same parent as this SapDevelopmentObjectState, and reports the found inequalities
     * to the specified CompareService.
     * @param sourceObject
     * @param object object to compare to
	 * @param compareService the comparison service
	 * @param isRootObject true if this state is root for the compare, false otherwise
     *
     * @see com.sap.ide.metamodel.core.DevelopmentObjectState#compareTo(DevelopmentObject, DevelopmentObjectState, CompareService, boolean)
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        SimpleConfigPropertyState lState = (SimpleConfigPropertyState)object;

        if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
        {
            // The delta reports the other state's value, which may be null.
            compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
        }
    }
    
	public Object clone() throws CloneNotSupportedException
	{
		// call super
		SimpleConfigPropertyState lState = (SimpleConfigPropertyState)super.clone();

		return lState;
	}
     
	// Clip board paste methods

 
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}
	
  	public void refactor(ClipboardService clipboardService)
	{
 		// mProxyRef is used once: the pasted object takes its new name from the clipboard service,
 		// and the reference is then cleared so a second refactor does not rename again.
 		if (mProxyRef != null)
		{
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
						
 		super.refactor(clipboardService);
	}
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
  	{
  		super.refactorInnerReferences(innerObjectKeys, clipboardService);
  	}
	
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		// 	check aggregations, etc.
		if (super._hasReferencesToRefactor(oldReference)) 
		{
			return true;
		}
												
		return false;
	}
	
  	/**
  	 * @see com.sap.ide.metamodel.core.DevelopmentObjectState#refactorReferences(RefactoringService)
  	 */
  	public void refactorReferences(RefactoringService refactoringService)
  	{
  		super.refactorReferences(refactoringService);
  		
			
  	}
	
    void setValue(String value)
    {
        // Null means unset. It clears both fields, so hasValue becomes false instead of storing
        // null as an explicit value.
        if (value == null)
		{
		    unsetValue();
        	return;
		}
        mValue = value;
		mHasValue = true;
    }
    
    String getValue()
    {
		return mValue;
    }
    
    boolean hasValue()
    {
    	return mHasValue;
    }
    
	void unsetValue()
	{
		mValue = null;
         mHasValue = false;
    }
    
 	public void setProperty(String propertyName, Object value)
	{
		if (propertyName.equals("value"))
		{
			// The property value is expected to be a String or null; any other type throws
			// ClassCastException.
			setValue((String) value);
		}
		else
		{
			super.setProperty(propertyName, value);
		}
	}

	public void addData(String roleName, Object data)
	{  				
		// Data this class does not recognize is kept aside instead of being passed to the
		// superclass.
		if (data instanceof UnrecognizedState)
		{
			addUnrecognizedData(roleName, data);
		}
		else
		{
  			super.addData(roleName, data);
		}
	}
}
