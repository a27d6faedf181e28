package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ValueTypeEnumeration;

import java.util.ArrayList;

/**
 * State for NumericValue. Each property pairs a value with a has-flag that records whether it was
 * set explicitly.
 */
class NumericValueState extends AbstractValueState
{  

	// Attributes
	private String mType = "y";
	/**
	 * mType starts as "y" with mHasType false, so the default can be told apart from an explicit
	 * setting of the same value.
	 */
	private boolean mHasType = false;
	private String mValue = null;
	private boolean mHasValue = false;
	

	/**
	 * Indicates whether this object is equal to the given object.
	 * Both are considered as equal if the inherited state and all their
	 * properties are identical.
	 *
	 * @param object DevelopmentObjectState instance to compare 
	 * @param isRootObject flag to indicate if the object compared (this) is a root object
	 * @return true or false
	 */
	public boolean isEqualTo(
		DevelopmentObjectState object,
		boolean isRootObject)
	{

		// if the inherited state does not match, then the object is not equal
		if (!super.isEqualTo(object, isRootObject)) return false;

		// The cast throws ClassCastException for other state types. String.valueOf makes two nulls
		// equal, and it also makes null equal to the string "null".
		NumericValueState lState = (NumericValueState) object;   

		// property type
		if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) return false;
		// property value
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue))) return false;
				
		return true;

	}

	/**
	 * Compares the properties and unrecognized properties and states of two objects.
	 * The corresponding deltas are registered at the compare service.
	 * 
	 * @param sourceObject the source blueprint instance
	 * @param object the state of the object to compare this object to
	 * @param compareService the service to which the deltas are registered
	 * @param isRootObject flag to indicate if the object compared (this) is a root object
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{
		super.compareTo(sourceObject, object, compareService, isRootObject);

		// Extract the instance of the state object
		NumericValueState lState = (NumericValueState)object;

		// Compare the properties of object maps
		// property type
		if (!String.valueOf(mType).equals(String.valueOf(lState.mType)))
		{
			// The delta carries the other object's value, converted to the enumeration.
			compareService.addPropertyDelta(sourceObject, "type", ValueTypeEnumeration.valueOf(lState.mType));
		}
		// property value
		if (!String.valueOf(mValue).equals(String.valueOf(lState.mValue)))
		{
			compareService.addPropertyDelta(sourceObject, "value", lState.mValue);
		}
	}

	/**
	 * Clones this object by calling the function of the base class
	 * via super class mechanism (Java).
	 *
	 * @return cloned copy
	 * @exception CloneNotSupportedException if some object in state diagramm has no clone function
	 */
	public Object clone() throws java.lang.CloneNotSupportedException    
	{  
		// This is the inherited clone only. The String fields and flags are copied as references
		// and values.
		NumericValueState lState = (NumericValueState) super.clone();

		// Return our clone
		return lState;
	}

	/**
	 * The function which removes external references both from the state and the unrecognized
	 * values.
	 *
	 * @param objectKeys a collection of keys of objects to be exported and therefore not "outer" references
	 */
	public void removeExternalReferences(ArrayList objectKeys)
	{
		super.removeExternalReferences(objectKeys);
	}

	/**
	 * Renames this object with the new name provided by the clipboard service
	 * and refactors the inherited state.
	 *
	 * @param clipboardService the service to get the new name of this object
	 */
	public void refactor(ClipboardService clipboardService)
	{
		// The rename happens once: mProxyRef is cleared, so a later call skips the rename and only
		// refactors the inherited state.
		if(mProxyRef != null)
		{
			this.setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}

	/**
	 * The function to remove "inner" references inside objects that changed their name on refactoring.
	 *
	 * @param objectKeys  a collection of keys of objects to be exported and to be refactored
	 * @param clipboardService the service to get the name of itself and the object
	 *        with a certain key
	 */
	public void refactorInnerReferences(ArrayList objectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(objectKeys, clipboardService);
	}

	/**
	 * Indicates whether there are internal object references that need to be refactored
	 * due to the given reference remove operation.
	 *
	 * @param oldReference the reference to be removed
	 * @return true if affected by reference, false otherwise
	 */
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if(super._hasReferencesToRefactor(oldReference))
		{
			return true;
		}
		return false;
	}

	/**
	 * Refactors the internal references within this object.
	 *
	 * @param refactoringService the refactoring service 
	 */
	public void refactorReferences(RefactoringService refactoringService)
	{
		super.refactorReferences(refactoringService);
	}


	// Type property


	/**
	 * Set function for property type
	 *
	 * @param value type
	 */
	void setType(String value)
	{
		mType  = value;
		mHasType = true;
	}
	 

	/**
	 * Get function for property type
	 *
	 * @return type
	 */
	String getType()
	{
		return mType;
	}
	 

	/**
	 * Question function for property type
	 *
	 * @return has type
	 */
	boolean hasType()
	{
		return mHasType;
	}
		 

	
	// Value property


	/**
	 * Set function for property value
	 *
	 * @param value value
	 */
	void setValue(String value)
	{
		// Null means unset: both the value and its has-flag are cleared.
		if(value == null)
		{
			this.unsetValue();
		}
		else
		{
			mValue  = value;
			mHasValue = true;
		}
	}
	 

	/**
	 * Get function for property value
	 *
	 * @return value
	 */
	String getValue()
	{
		return mValue;
	}
	 

	/**
	 * Question function for property value
	 *
	 * @return has value
	 */
	boolean hasValue()
	{
		return mHasValue;
	}
		 

	/**
	 * Reset property value
	 */
	void unsetValue()
	{
		mValue = null;
		mHasValue = false;
	}
			


	/**
	 * Sets a value for a property.
	 * 
	 * @param propertyName the name of the property
	 * @param value the new value
	 */
	public void setProperty(String propertyName, Object value)
	{
		if(propertyName.equals("type"))
		{
			// A type literal that valueOf rejects with null is dropped without error and never
			// reaches the superclass. A non-String value throws ClassCastException.
			if(ValueTypeEnumeration.valueOf((String)value) != null)
			{
				setType((String)value);
			}
			return;
		}
		if(propertyName.equals("value"))
		{
			// A null value unsets the property, the same as setValue(null).
			setValue((String)value);
			return;
		}
		
		// Property names not handled here go to the inherited state.
		super.setProperty(propertyName, value);
	}

	/**
	 * Adds the data
	 * 
	 * @param roleName the role name
	 * @param data the data
	 */
	public void addData(String roleName, Object data)
    {
    	// Unrecognized data is kept separately so it survives without being interpreted.
    	if(data instanceof UnrecognizedState)
    	{
    		addUnrecognizedData(roleName, data);
    	}
		else 
		{
			super.addData(roleName, data);
		}
	}
}
