package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.enums.ActionTypeEnum;

import java.util.ArrayList;

/** The class holds the data for the Action object. <br>
 * 
 */
class ActionState extends IncomingEventState
{
    /** The image source. <br>
     * The attribute is optional!<br>
     *
     * @property <b>imageSource</b>
     */
    private String mImageSource=null;
    /**
     * The flag records whether the value was set explicitly; it is cleared together with the value
     * on unset.
     */
    private boolean mHasImageSource=false;


    

    /** The type. <br>
     * The default value is "standard".<br>
     *
     * @property <b>type</b>
     */
    private String  mType = "standard";
    /**
     * This is false until setType is called, even though mType already holds the default
     * "standard".
     */
    private boolean mHasType=false;


    /*******************************************************/
    /*                  Compare management                 */
    /*******************************************************/

    /**
     * Returns true if these two development objects are equal.  <br>  
     * The check is done for all relevant attributes.
     * Whenever an attribute is added or removed from the class definition, this method must be
     * adapted.  <br>
     * 
     * @param object The development object to compare with.
     * @param isRootObject Flag to say if this is the root object or not.
     */
    public boolean isEqualTo( DevelopmentObjectState object          
                            , boolean                isRootObject   )
    {
        if(!super.isEqualTo(object, isRootObject)) return false;

        ActionState lState=(ActionState)object;
       
        // String.valueOf maps null to "null", so two unset image sources count as equal and no
        // NullPointerException can occur; the has-flags are not compared.
        if(!String.valueOf(mImageSource).equals(String.valueOf(lState.mImageSource))) return false;
        

        if(!String.valueOf(mType).equals(String.valueOf(lState.mType))) return false;
        

        return true;
    }

    
    
    /**
     * Compares two states of this object. <br>
     * Whenever an attribute is added or removed from the class definition, 
     * this method must be adapted.  
     * 
     * @param sourceObject         The development object the deltas are added for.
     * @param object               The development object state to compare with.
     * @param compareService       The caller of this method.
     * @param isRootObject         Flag to say if this is the root object or not.
     *
     * @see DevelopmentObjectProxy#_compareTo
     */
    public void compareTo( DevelopmentObject      sourceObject   
                         , DevelopmentObjectState object          
                         , CompareService         compareService 
                         , boolean                isRootObject   )
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        ActionState lState=(ActionState)object;
       
        // Check the local fields:
        
    	if (!String.valueOf(mImageSource).equals(String.valueOf(lState.mImageSource)))
    	{	    	
	    	// The delta carries the other state's value, which may be null when that side is
	    	// unset.
	    	compareService.addPropertyDelta(sourceObject,"imageSource",lState.mImageSource);	    	    	
    	}
        

    	if (!String.valueOf(mType).equals(String.valueOf(lState.mType)))
    	{	    	
	    	// The type string is turned into an ActionTypeEnum, so the delta holds the enum rather
	    	// than the raw string.
	    	compareService.addPropertyDelta(sourceObject,"type",ActionTypeEnum.valueOf(lState.mType));	    	    	
    	}
    }


    /*******************************************************/
    /*                Copy/clone management                */
    /*******************************************************/
    
    /**
     * Returns a copy of this object.  <br>
     * 
     * @return The object of <b>this</b> will be returned as an <b>Object</b>.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Only a shallow copy is made; the fields are a String and a boolean, so nothing deeper
        // needs copying.
        ActionState lState=(ActionState)super.clone();
    
        return lState;
    }
    
    

    /*******************************************************/
    /*            Reference ship to other objects         */
    /*******************************************************/

    /**
     * Removes all inner (attributes) an external references of the passed object <br>
     * from the state. The objects will not be removed, only the references. <br>
     * 
     * @param objects  List of object keys of the objects who are deleted or moved
     *                 and so must be disconnect from their references to avoid
     *                 a invalid reference.
     */
    public void removeExternalReferences(ArrayList objects)
    {
        super.removeExternalReferences(objects);
    }


    /**
     * Refactors the name and references to names. <br>
     * 
     * @param refactorOperation The operation who holds all refactor data.
     */
    public void refactor(ClipboardService refactorOperation)
    {
        // mProxyRef is set only on objects being renamed; it is cleared after the rename so a
        // second refactor pass does not rename again.
        if(mProxyRef != null)
        {
            /* We rename ourselves! */
            setName(refactorOperation.getNewName(mProxyRef));
            mProxyRef=null;
        }    

        /* All internal references are treated within the super classes */
        super.refactor(refactorOperation);
    }
    
    
    /**
     * Refactors the inner references. <br>
     * 
     * @param objects  List of object keys of the objects who are deleted or moved
     *                 and so must be disconnect from their references to avoid
     *                 a invalid reference.
     * @param refactorOperation The operation who holds all refactor data.
     */
    public void refactorInnerReferences(ArrayList objects, ClipboardService refactorOperation)
    {
        super.refactorInnerReferences(objects, refactorOperation);
    }    


    /*****************************************************************/
    /*      Methods required by the ReferenceManager                 */
    /*****************************************************************/
    /**
     * We analyze all attributes and know if a reference is found! <br>
     * 
     * @param reference The reference which will be checked.
     * @return TRUE if found, otherwise we will return FALSE.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
    {
        if(super._hasReferencesToRefactor(reference)) return true;
                 
        return false;
    }    
   

    /**
     * Refactors the references of this object within a move/copy operation. <br>
     * 
     * @param refactorHolder The refactoring service of the operation.
     */
    public void refactorReferences(RefactoringService refactorHolder)
    {
        super.refactorReferences(refactorHolder);
    }    
    
    
    /*******************************************************/
    /*                     Management methods              */
    /*******************************************************/     
    
    /**
     * Sets the attribute <b>imageSource</b>
     * 
     * @param value The new value.
     */
    void setImageSource(String value)
    {
        // A null value is treated as an unset, so mHasImageSource never stays true while the value
        // is null.
        if(value == null) 
        {
            unsetImageSource();
            return;
        }
    
    
        mImageSource=value;
        mHasImageSource=true;
    }


    /**
     * Returns the attribute <b>imageSource</b>.
     * 
     * @return Null for unset. 
     */
    String getImageSource()
    {
        return mImageSource;
    }


    /**
     * Returns true if the attribute <b>imageSource</b> is set. <br> 
     * 
     * @return The flag.
     */
    boolean hasImageSource()
    {
        return mHasImageSource;
    }


    /**
     * Removes the attribute <b>imageSource</b> from this object.
     */
    void unsetImageSource()
    {
        mImageSource=null;
        mHasImageSource=false;
    }
    


    /**
     * Sets the attribute <b>type</b>
     * 
     * @param value The new value.
     */
    void setType(String value)
    {
        // The value is not checked here; setProperty is the path that validates it against
        // ActionTypeEnum.
        mType=value;
        mHasType=true;
    }


    /**
     * Returns the attribute <b>type</b>.
     * 
     * @return The value; the default value if never set.
     */
    String getType()
    {
        return mType;
    }


    /**
     * Returns true if the attribute <b>type</b> is set. <br> 
     * 
     * @return The flag.
     */
    boolean hasType()
    {
        return mHasType;
    }


    /**
     * Replaces the value of an attribute with a new one. <br>
     */
    public void setProperty(String propertyName, Object value)
    {
        if(propertyName.equals("imageSource"))
        {
            setImageSource((String)value);
        }
        else if(propertyName.equals("type"))
        {
            // An unknown type string is dropped without error, leaving the previous type in place;
            // a null value is passed to ActionTypeEnum.valueOf unchecked.
            if(ActionTypeEnum.valueOf((String)value) != null)
            {
                setType((String)value);
            }
        }
        else
        {
            // Properties not declared by Action, such as name, are handled by IncomingEventState
            // and its super classes.
            super.setProperty(propertyName, value);
        }
    }
        

    /**
     * Adds data to the property identified via propertyName. <br>
     * Unrecognized states are stored as unrecognized data.
     * 
     * @param propertyName The role name.
     * @param value        The value to be added to the 
     *                     property identified via propertyName. 
     */
    public void addData(String propertyName, Object value)
    {
        // Data of a type this version does not know is kept as unrecognized data, so it can be
        // preserved rather than lost.
        if(value instanceof UnrecognizedState)
        {
            addUnrecognizedData(propertyName, value);
        }
        else
        {
            super.addData(propertyName, value);
        }
    }
}
