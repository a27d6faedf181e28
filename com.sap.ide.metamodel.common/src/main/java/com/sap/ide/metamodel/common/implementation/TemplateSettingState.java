/*
 * Holds the value of a template setting as a string plus a flag telling whether it is set, while
 * the name is kept by the superclass. isEqualTo and compareTo look only at the value. The state
 * holds no references, so the inner-reference and refactoring hooks do nothing, but refactor still
 * renames a pasted copy through the clipboard service. setProperty accepts "name" and "value",
 * addData keeps unrecognized data, and everything else goes to the superclass.
 */
package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/**
 * Data holder for <code>TemplateSetting</code> objects
 */
class TemplateSettingState extends com.sap.ide.metamodel.core.DevelopmentObjectState
{  

   /**
	* property : value
    * description : Value of this configuration parameter
    */
   private String mValue = null;   
   /**
	* property : value
	* description : Indicates whether the value has been set
	*/
 	private boolean mHasValue = false;
       
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
   {
   	if (!super.isEqualTo(object, isRootObject)) { return false; }
   	
    TemplateSettingState lState = (TemplateSettingState)object;

    // String.valueOf maps a null value to "null", so two unset values are equal and the comparison
    // cannot fail on null.
    if(!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) { return false; }

    
    return true;
   }
   
   public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
   {
    TemplateSettingState lState = (TemplateSettingState)object;

    if(!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) 
    {
    	// The recorded delta is the other state's value, which may be null.
    	compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
    }
   
   }

   public Object clone() throws CloneNotSupportedException
   {
    return (TemplateSettingState)super.clone();
   }
   
   public void removeExternalReferences(ArrayList innerObjectKeys)
   {
   }

   public void refactor(ClipboardService clipboardService)
   {
    if (mProxyRef != null)
    {
    	// The new name comes from the clipboard service, and nulling mProxyRef afterwards keeps
    	// the rename from being applied twice.
    	String strNewName = clipboardService.getNewName(mProxyRef);
        setName(strNewName);
        // we don't need the reference anymore
        mProxyRef = null;
    }
   				
   }

   public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
   {
   }
   
   public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
   {
       // no references here -> return false
   	  return false;
   }

   public void refactorReferences(RefactoringService refactoringService) 
   {
       // no references to refactor
   }
       
   void setValue(String value)
   {
   	// A null value clears both fields through unsetValue, so mHasValue stays true exactly when
   	// mValue is non-null.
   	if (value == null)
   	{
        unsetValue();
   	}
   	else
   	{
        mValue = value;
        mHasValue = true;
    }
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
		if (propertyName.equals("name"))
		{				
			this.setName((String)value);	
		}					
		else if (propertyName.equals("value"))
		{				
			// A non-String value for "value" fails the cast with ClassCastException.
			this.setValue((String)value);	
		}					
		else
		{
			super.setProperty(propertyName, value);
		}
	}
	
	public void addData(String roleName, Object data)
	{
		 // unrecognized data is kept as it is
		if(data instanceof UnrecognizedState)
		{
		    addUnrecognizedData(roleName, data);
		}
		else
		{
			// Every role other than unrecognized data goes to the superclass, since this state
			// keeps no aggregated or referenced objects of its own.
			super.addData(roleName, data);
		}
	}

}
