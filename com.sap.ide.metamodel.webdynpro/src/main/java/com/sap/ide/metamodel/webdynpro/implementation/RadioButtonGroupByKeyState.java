package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;

import java.util.ArrayList;

class RadioButtonGroupByKeyState
extends UIElementState
{
	// Attributes
	private int mColCount = 1;
	/**
	 * Each Has flag records whether the value was set explicitly, separate from its default;
	 * setters raise the flag even when the value equals the default.
	 */
	private boolean mHasColCount = false;
	private String mState = "normal";
	private boolean mHasState = false;
	private String mWidth = null;
	private boolean mHasWidth = false;

	public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
		if (! super.isEqualTo(object, isRootObject))
		{
			return false;
		}

		RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)object;

		// Values are compared as strings; String.valueOf makes two null widths compare equal
		// instead of throwing.
		if (!String.valueOf(mColCount).equals(String.valueOf(lState.mColCount)))
		{
			return false;
		}

		if (!String.valueOf(mState).equals(String.valueOf(lState.mState)))
		{
			return false;
		}

		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
		{
			return false;
		}

		return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
		super.compareTo(sourceObject, object, compareService, isRootObject);

		RadioButtonGroupByKeyState lState = (RadioButtonGroupByKeyState)object;

		if (!String.valueOf(mColCount).equals(String.valueOf(lState.mColCount)))
		{
			// The delta carries the other state's value, i.e. what this object would need to
			// become.
			compareService.addPropertyDelta(sourceObject, "colCount", new Integer(lState.mColCount));
		}

		if (!String.valueOf(mState).equals(String.valueOf(lState.mState)))
		{
			compareService.addPropertyDelta(sourceObject, "state", State.valueOf(lState.mState));
		}

		if (!String.valueOf(mWidth).equals(String.valueOf(lState.mWidth)))
		{
			compareService.addPropertyDelta(sourceObject, "width", lState.mWidth);
		}

		return;
	}

    public Object clone() throws CloneNotSupportedException
    {
    	RadioButtonGroupByKeyState lState;

    	// Only a shallow superclass clone; every field here is a primitive or an immutable String.
    	lState = (RadioButtonGroupByKeyState)super.clone();

		return lState;
    }

	/**
 	* Remove external references.
 	*
 	* @param innerObjectKeys the inner object keys
 	*/
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);

		return;
	}

	/**
 	* Refactor references.
 	*
 	* @param clipboardService the clipboard service
	*/
    public void refactor(ClipboardService clipboardService)
    {
    	// A pending proxy reference means this state came from the clipboard; it takes the name
    	// the clipboard service gives and the reference is dropped so this runs once.
    	if (this.mProxyRef != null)
    	{
    		this.setName(clipboardService.getNewName(mProxyRef));
    		this.mProxyRef = null;
    	}

	    super.refactor(clipboardService);

		return;
	}

    /**
 	* Refactor inner references.
 	*
 	* @param innerObjectKeys the inner object keys
 	* @param clipboardService the clipboard service
 	*/
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    /**
     * Checks recursively if the current state or some child state has references to refactor.
     *
     * @param oldReference old reference to check
     * @return boolean flag
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference))
        {
        	return true;
        }

    	return false;
    }

	/**
    * Refactor references.
 	*
 	* @param refactoringService the refactoring service
 	*/
    public void refactorReferences(RefactoringService refactoringService)
    {
		super.refactorReferences(refactoringService);
	}

	/**
	* Property accessor(Setter) for attribute "colCount" 
	*/
    void setColCount(int value)
    {
		this.mColCount = value;
		this.mHasColCount = true;
    }

	/**
	* Property accessor(Getter) for attribute "colCount" 
	*
	* @return value
	*/
	int getColCount()
    {
        return this.mColCount;
    }

	/**
	* Property is set (Has) for attribute "colCount" 
	*
	* @return value
	*/
	boolean hasColCount()
    {
        return this.mHasColCount;
    }

	/**
	* Property accessor(Setter) for attribute "state" 
	*/
    void setState(String value)
    {
		this.mState = value;
		this.mHasState = true;
    }

	/**
	* Property accessor(Getter) for attribute "state" 
	*
	* @return value
	*/
	String getState()
    {
        return this.mState;
    }

	/**
	* Property is set (Has) for attribute "state" 
	*
	* @return value
	*/
	boolean hasState()
    {
        return this.mHasState;
    }

	/**
	* Property accessor(Setter) for attribute "width" 
	*/
    void setWidth(String value)
    {
		// Setting null is the same as unsetting: the Has flag is cleared rather than raised.
		if (value == null)
		{
			unsetWidth();
			return;
		}

		this.mWidth = value;
		this.mHasWidth = true;
    }

	/**
	* Property accessor(Getter) for attribute "width" 
	*
	* @return value
	*/
	String getWidth()
    {
        return this.mWidth;
    }

	/**
	* Property is set (Has) for attribute "width" 
	*
	* @return value
	*/
	boolean hasWidth()
    {
        return this.mHasWidth;
    }

	/**
	* Property accessor(Un-Setter) for attribute "width" 
	*/
	void unsetWidth()
    {
        this.mWidth = null;
		this.mHasWidth = false;
    }

    /**
	 * Sets a property.
	 *
	 * @param name Name of the property.
	 * @param value Property value.
	 */
	public void setProperty(java.lang.String name, java.lang.Object value)
	{
		if (name.equals("colCount"))
		{
			// The value must be a String holding an integer; a non-numeric string throws
			// NumberFormatException, and "3" yields colCount 3.
			setColCount(new Integer((String)value));
		}
		else
		if (name.equals("state"))
		{
			// Only names for which State.valueOf returns non-null are stored; other values are
			// ignored and keep the previous state.
			if (State.valueOf((String)value) != null)
			{
				setState((String)value);
			}
		}
		else
		if (name.equals("width"))
		{
			setWidth((String)value);
		}
		else
		{
			super.setProperty(name, value);
		}
	}

	/**
	 * Adds new data to this state.
	 *
	 * @param roleName Name of the role in which the data is stored.
	 * @param data Data object to add.
	 */
	public void addData(java.lang.String roleName, Object data)
	{
		// Unrecognized data is kept aside so it is not handed to the superclass as known data.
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
