package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

/*****************************************************************************************
 *
 * <p>
 *     The class <code>VCLSimpleConfigPropertyState</code> defines the state of the extension 
 *     "VCLSimpleConfigProperty" Proxy of the MetaClass "VCLSimpleConfigProperty"
 *     of the CompositionMetamodel
 * </p>
 *
 *****************************************************************************************/
class VCLSimpleConfigPropertyState extends VCLConfigPropertyState
{
    /**
     * mHasValue tells an unset property apart from a set one. A set value is never null, because
     * setValue(null) unsets it.
     */
    private String                 mValue                = null ;
    private boolean                mHasValue             = false ;

    /**********************************************************************************
     * Returns true if the state data is equal to the given one.
     **********************************************************************************/
    public boolean isEqualTo( DevelopmentObjectState object, boolean isRootObject )
    {
        if (!super.isEqualTo( object, isRootObject )) return false;
        VCLSimpleConfigPropertyState state = (VCLSimpleConfigPropertyState)object;
        // String.valueOf turns null into "null", so an unset value equals an unset value. It also
        // means an unset value equals the literal string "null".
        if (!String.valueOf( mValue ).equals( String.valueOf( state.mValue ) )) return false;
        return true;
    }

    /**********************************************************************************
     * Adds a property delta to the compare service for each property that differs
     * from the given state.
     **********************************************************************************/
    public void compareTo( DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject )
    {
        super.compareTo( sourceObject, object, compareService, isRootObject );
        VCLSimpleConfigPropertyState state = (VCLSimpleConfigPropertyState)object;
        // This uses the same null-to-"null" comparison as isEqualTo, so both agree on when a delta
        // exists. The delta carries the other state's raw value, which may be null.
        if (!String.valueOf( mValue ).equals( String.valueOf( state.mValue ) )) 
        {
            compareService.addPropertyDelta( sourceObject, "value", state.mValue );
        }
    }

    /**********************************************************************************
     * Clones this state.
     **********************************************************************************/
    public Object clone() throws CloneNotSupportedException
    {
        // This relies on super.clone for a field-by-field copy. Strings are immutable, so mValue
        // and mHasValue need no deep copy.
        return (VCLSimpleConfigPropertyState)super.clone();
    }

    /**********************************************************************************
     * Removes all references which can't be resolved because of deletion
     * @param innerObjectKeys array of keys of objects knwon as deleted 
     **********************************************************************************/
	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);
	}

    /**********************************************************************************
     * Used to specially refactor all contained references of the state class
     * and all related classes by adapting object names of the path object to the 
     * new ones.
     **********************************************************************************/
    public void refactor( ClipboardService clipboardService )
    {
        // check if the state is refactored as a name state
        if (mProxyRef != null)
        {
            setName( clipboardService.getNewName( mProxyRef ) );
            // reset the proxy reference
            mProxyRef = null;
        }
        // The name is fixed before the superclass refactors the references that may depend on it.
        super.refactor( clipboardService );
    }

    /**********************************************************************************
     * Refactors the original keys of the old development object to the new ones
     * @param innerObjectKeys the list of innerObjects which contains pairs of old key and new key
     **********************************************************************************/
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
	{
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
	}

    /*******************************************************************************
     * Checks if the States has a reference in one ore more states 
     * which must be refactored
     *
     * @param   reference  the reference object to be changed
     * @return             true : it has references
     *                     false: it has no references
	 ********************************************************************************/
	public boolean _hasReferencesToRefactor(ReferenceManager.Reference reference)
	{
		if (super._hasReferencesToRefactor(reference)) return true;
		return false;
	}

	/*******************************************************************************
	 * Refactors the references which derive from this development object
	 * refactoring by delegating to the superclass.
	 * It will be called, if _hasReferencesToRefactor(reference) for the
	 * state returns true.
	 *
	 * @param   service  the refactoring service
	 ********************************************************************************/
	public void refactorReferences(RefactoringService service)
	{
		 super.refactorReferences(service);
	}

    /**********************************************************************************
     * Sets the value property.
     * 
     * @param value
     **********************************************************************************/
    void setValue( String value )
    {
        // Null is mapped to unset, so mValue == null always goes together with mHasValue == false.
        if (value == null) 
        {
            unsetValue();
            return;
        }   
        mValue = value ;
        mHasValue = true;
    } 
    /**********************************************************************************
     * Gets the value property.
     * 
     * @return value
     **********************************************************************************/
    String getValue()
    {
        return mValue ;
    } 
    /**********************************************************************************
     * Returns true if the value property is set.
     * 
     * @return true if the value is set
     **********************************************************************************/
    boolean hasValue()
    {
        return mHasValue ;
    } 
    /**********************************************************************************
     * Unset the value property.
     **********************************************************************************/
    void unsetValue()
    {
        mValue = null ;
        mHasValue = false;
    } 

    /**********************************************************************************
     * Sets the property with the given name or delegates
     * the call to the supercass if no property could be found
     * for the given property name.
     * @param propertyName property name
     * @param value property value, parsable  as String
     **********************************************************************************/
	public void setProperty(String propertyName, Object value)
	{
        // Throws NullPointerException on a null propertyName. A value that is not a String fails
        // the cast with ClassCastException.
        if (propertyName.equals( "value" ))
        {
            setValue((String)value);
        }
        else super.setProperty(propertyName, value);
	}

    /**********************************************************************************
     * Adds the given data without type checking (if it does not fit).
     * Unrecognized data is stored separately, anything else is delegated to the
     * superclass.
     * @param roleName the role name of the data to be added
     * @param object the child object data (may have wrong type)
     **********************************************************************************/ 
    public void addData(String roleName, Object object)
    {
        // Unrecognized states are kept aside rather than type-checked, so unknown data survives a
        // load and save round trip.
        if (object instanceof UnrecognizedState)
        {
            addUnrecognizedData( roleName, object );
        }
        else
        {
            super.addData( roleName, object );
        }
    }

}
