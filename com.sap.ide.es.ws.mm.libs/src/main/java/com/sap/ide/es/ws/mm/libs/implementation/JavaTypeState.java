/*
 * Base state for Java type elements that stores the package name, with a flag telling whether it
 * is set, and compares, clones and refactors it. Equality and compareTo look only at the package
 * beyond the superclass. compareTo records a "package" property delta that carries the other
 * state's value. setProperty maps "name" and "package" onto their setters and passes every other
 * property name up to DevelopmentObjectState.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

abstract class JavaTypeState extends DevelopmentObjectState
{
	private String                       mPackage                 = null;
    /**
     * Kept in step with mPackage: true after a non-null set and false after an unset, so
     * hasPackage can tell a set package from an unset one.
     */
    private boolean                      mHasPackage              = false;


    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    	if (!super.isEqualTo(object, isRootObject))
    		return false;

    	JavaTypeState lState = (JavaTypeState) object;
    	// String.valueOf turns a null package into a string first, so two null packages compare
    	// equal and no NullPointerException can occur.
    	if (!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage)))
    		return false;

    	return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
    	JavaTypeState lState = (JavaTypeState) object;
    	// A delta is added only when the packages differ, and its value is the compared state's
    	// package, which may be null.
    	if (!String.valueOf(mPackage).equals(String.valueOf(lState.mPackage)))
        	compareService.addPropertyDelta(sourceObject,"package",lState.mPackage);
    }

	public Object clone() throws CloneNotSupportedException
	{
   		// Nothing is copied here beyond what super.clone produces.
   		JavaTypeState lState =(JavaTypeState)super.clone();

    	return lState;
    }
   
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
    }

    public void refactor(ClipboardService clipboardService)
    {
    	// When a proxy reference is set, the name is taken from the clipboard's new name; clearing
    	// the reference means a later call leaves the name alone.
    	if (mProxyRef!=null) {
    		setName( clipboardService.getNewName(mProxyRef) );
    		mProxyRef = null;
    	}
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
    }

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{

		return false;
	}

    public void refactorReferences(RefactoringService refactoringService)
    {
    }

    void setPackage(String value)
    {
        // Null is sent to unsetPackage, so the has-package flag turns false instead of storing
        // null with the flag still true.
        if (value==null) {
            unsetPackage();
        } else {
			mPackage = value;
        	mHasPackage =true;
		}
    }

    String getPackage()
    {
		return mPackage;
    }

    boolean hasPackage()
    {
        return mHasPackage;
    }

    void unsetPackage()
	{
		mPackage = null;
		mHasPackage = false;
    }

    public void setProperty(String propertyName, Object value)
    {
    	// The value is cast to String, so a non-String value for either of these properties throws
    	// ClassCastException.
    	if (propertyName.equals("name"))
    		setName((String)value);
		else if (propertyName.equals("package"))
    		setPackage((String)value);
    	else
    		super.setProperty(propertyName, value);
    }

    public void addData(String roleName, Object data)
    {
        // UnrecognizedState data is kept as unrecognized under its role; any other data goes to
        // the superclass.
        if(data instanceof UnrecognizedState) { addUnrecognizedData(roleName, data); }
        else super.addData(roleName, data);
    }

}
