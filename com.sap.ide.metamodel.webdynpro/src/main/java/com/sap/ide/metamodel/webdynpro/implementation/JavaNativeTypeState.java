/*
 * Holds the persisted properties of a Java native type: an array dimension count and a Java
 * package, each paired with a flag that records whether it was set. It extends the native type
 * state and adds these two properties to equality checks, delta computation and generic property
 * loading. Refactoring first applies any pending clipboard rename, then defers to the superclass.
 * Unrecognized data added under a role is kept as such rather than handed to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;

import java.util.ArrayList;

class JavaNativeTypeState extends NativeTypeState
{
    private int     mArrayDimensions                    = 0;
    private boolean mHasArrayDimensions                 = false;

    private String  mJavaPackage                        = null;
    private boolean mHasJavaPackage                     = false;


    /**
     * Runs the superclass check first, so the cast below only happens once the base properties
     * already match. Values are compared through String.valueOf, so two null packages compare
     * equal without a NullPointerException; the has-flags take no part.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject)) return false;

        JavaNativeTypeState lState = (JavaNativeTypeState)object;

        if (!String.valueOf(mArrayDimensions).equals(String.valueOf(lState.mArrayDimensions))) return false;
        if (!String.valueOf(mJavaPackage).equals(String.valueOf(lState.mJavaPackage))) return false;

        return true;
    }

    /**
     * Records one property delta per differing value, carrying the other state's value, e.g. 0
     * versus 2 dimensions yields a delta "arrayDimensions" with Integer 2.
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        JavaNativeTypeState lState = (JavaNativeTypeState)object;

        if (!String.valueOf(mArrayDimensions).equals(String.valueOf(lState.mArrayDimensions)))     compareService.addPropertyDelta(sourceObject,"arrayDimensions", new Integer(lState.mArrayDimensions));

        if (!String.valueOf(mJavaPackage).equals(String.valueOf(lState.mJavaPackage)))             compareService.addPropertyDelta(sourceObject,"javaPackage", lState.mJavaPackage);
    }

    public Object clone() throws CloneNotSupportedException
    {
        JavaNativeTypeState lState = (JavaNativeTypeState)super.clone();

        return lState;
    }

    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    /**
     * A non-null mProxyRef means a rename is pending: the name is taken from the clipboard service
     * and the reference is cleared so it is applied only once, before the superclass refactors.
     */
    public void refactor(ClipboardService clipboardService)
    {
        if (mProxyRef != null) 
        {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }

        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys,ClipboardService clipboardService)
    {   
        super.refactorInnerReferences(innerObjectKeys,clipboardService);
    }

    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        if (super._hasReferencesToRefactor(oldReference)) return true;

        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

   
    /**
     * Any int is accepted, including 0 and negatives; setting marks the property as present.
     */
    void            setArrayDimensions              (int value)                             {mArrayDimensions = value;mHasArrayDimensions = true;}   
    int             getArrayDimensions              ()                                      {return(mArrayDimensions);}                             
    boolean         hasArrayDimensions              ()                                      {return(mHasArrayDimensions);}                          

    /**
     * Null is routed to unsetJavaPackage, so a null package always leaves hasJavaPackage false.
     */
    void            setJavaPackage                  (String value)                          {if (value==null) {unsetJavaPackage();return;}mJavaPackage = value;mHasJavaPackage = true;}
    String          getJavaPackage                  ()                                      {return(mJavaPackage);}                                 
    boolean         hasJavaPackage                  ()                                      {return(mHasJavaPackage);}                              
    void            unsetJavaPackage                ()                                      {mJavaPackage = null;mHasJavaPackage = false;}          

    /**
     * The arrayDimensions value must be a String holding an int; new Integer(String) throws
     * NumberFormatException otherwise and the result is unboxed for the setter. A non-String value
     * throws ClassCastException. Unknown names go to the superclass.
     */
    public void setProperty(String propertyName, Object value)
    {
        if      (propertyName.equals("arrayDimensions"))    { setArrayDimensions(new Integer((String)value));}
        else if (propertyName.equals("javaPackage"))        { setJavaPackage((String)value);}
        else                                                { super.setProperty(propertyName, value);}
    }

    public void addData(String roleName, Object data)
    {
        if (data instanceof UnrecognizedState) addUnrecognizedData(roleName,data);
        else                                   super.addData(roleName,data);
    }
}
