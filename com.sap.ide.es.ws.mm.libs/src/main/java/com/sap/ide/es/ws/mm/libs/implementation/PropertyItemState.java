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
 * Name:           PropertyItemState.java
 *
 * Describes a custom string.  It is used for web service generation settings.
 *
 */

class PropertyItemState extends DevelopmentObjectState
{
	/**	Attribute: value of the property item. */
	private String mValue = null;

	/** Indicates whether the value has been set. 
    */
	private boolean mHasValue = false;

    
    /** 
     * Compares two DevelopmentObjectStates, either simple or
     * complex, on attribute level. 
     *
     * @param object The state to compare with.
     * @param forceCompare Whether this is the root object of the comparison.
     * 
     * @return True if the DevelopmentObjectStates are equal, false if not
     */
    @Override
    public boolean isEqualTo(DevelopmentObjectState object, boolean forceCompare)
    {
        // The cast below relies on super.isEqualTo returning false for a state of another class.
        if (!super.isEqualTo(object, forceCompare))
        {
            return false;
        }
            
        PropertyItemState propertyItem = (PropertyItemState)object;
        
        // compare attribute "value"
        if (!String.valueOf(this.mValue).equals(String.valueOf(propertyItem.mValue)))
        {
            return false;
        }
        
        return true;
    }
                
    /** 
     * Compares two DevelopmentObjectStates, either simple or
     * complex, on attribute level. This method creates delta information which
     * describes the differences between the two DevelopmentObjectStates
     * and places it into the compare service.
     *
     * @param object The state to compare with.
     * @param forceCompare Whether this is the root object of the comparison.
     */
    @Override
    public void compareTo(   DevelopmentObject sourceObject,
                     DevelopmentObjectState object,
                     CompareService changeList,
                     boolean forceCompare)
    {      
        PropertyItemState propertyItemState = (PropertyItemState)object;
        
        // compare attribute "value"
        if (!String.valueOf(this.mValue).equals(String.valueOf(propertyItemState.mValue)))
        {
            // Only the other state's value is recorded as the delta, and it may be null.
            changeList.addPropertyDelta(sourceObject, "value", propertyItemState.mValue);
        }
    }
    
  /**
   * Returns a clone of the <code>PropertyItemState</code>.
   * 
   * @return The clone.
   */
  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // A shallow clone is enough because the only fields are an immutable String and a boolean.
    PropertyItemState clonedPropertyItemState = (PropertyItemState)super.clone();

    return clonedPropertyItemState;
  }

    /**
    * Removes references to the parent and external objects for the case that
     * this object is contained in the clipboard.
    * 
    * @param childKeys The objects keys of all children which will be lost.
    */
  @Override
  public void removeExternalReferences(ArrayList childKeys)
  {
  }

    /**
    * Replaces the old name of the object with the new name
     * of a (TransientProxy) object.
    * 
    * @param newNameProvider TransientProxy whose name should be
    * used to replace the old name.
    */
  @Override
  public void refactor(ClipboardService newNameProvider)
  {
    // mProxyRef is cleared after renaming so the name is replaced only once per paste.
    if (this.mProxyRef != null)
    {
		this.setName(newNameProvider.getNewName(this.mProxyRef));
		this.mProxyRef = null;
    }
  }

    /**
     * Replaces the names of Names in the clipboard.
     *
     * @param objectNames    ArrayList with keys of all children.
     * @param newNameProvider TransientProxy whose name should be
     *                       used to replace the old name.
     */
  @Override
  public void refactorInnerReferences(ArrayList objectNames, ClipboardService newNameProvider)
  {
  }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        return false;
    }

   /**
    * Replaces the names of references.
    *
    * @param referenceManager       The refactoring service
    */
   public void refactorReferences(RefactoringService referenceManager)
   {   
   }

/**
 * Sets the String property value<br>
 * 
 * @param newValue String with the new value
 */
  void setValue(String newValue)
  {
	// Null is treated as unset, which clears mHasValue too; mHasValue is true exactly when mValue
	// is non-null.
	if (newValue == null)
	{
		this.unsetValue();
		return;
	}	
	this.mValue = newValue;
	this.mHasValue = true;
  }

/**
 * Returns the String value<br>
 * 
 * @return String value
 */
  String getValue()
  {
	  return this.mValue;
  }

    /** 
 * Checks whether the value is set (not null) .<br>
 * 
 * @return <code>true</code> indicates that the value is set;  
 *         <code>false</code> indicates that the value is not set.
 */
  boolean hasValue()
  {
	  return this.mHasValue;
  }
  
/**
 * Unsets the String property value.<br>
 */ 
  void unsetValue()
  {
	this.mValue = null;
	this.mHasValue = false;
  }

  
    /** 
 * Sets the value of a property defined by the propertyKey.<br>
 * The value has to match the defined datatype.
 * 
 * @param propertyKey The property defined in the metamodel.
 * @param propertyValue The value which should be set.
 */
	@Override
	public void setProperty(String propertyKey, Object propertyValue)
	{
	  // A value that is not a String, for "name" or "value", throws ClassCastException here.
	  if (propertyKey.equals("name"))
	  {
		  this.setName((String)propertyValue);
	  }
	  else if (propertyKey.equals("value"))
	  {
		  this.setValue((String)propertyValue);
	  }
	  else
	  {
		  // Keys other than name and value are left to the superclass.
		  super.setProperty(propertyKey, propertyValue);
	  }
	}

    /**
 * Adds data when created from disk, depending on the data's role.
 * Is not used when created by the metamodel at runtime.
 * 
 * @param role the data's role. Is only interpreted by the persistence manager.
 * @param data the data to add to this object. 
 */	
	@Override
	public void addData(String role, Object data)
	{
		// Data this class does not recognise is kept separately so it is not lost on a later
		// write.
		if (data instanceof UnrecognizedState)
	   	  this.addUnrecognizedData(role, data);
		else	
		  super.addData(role, data);
	}
    
}
