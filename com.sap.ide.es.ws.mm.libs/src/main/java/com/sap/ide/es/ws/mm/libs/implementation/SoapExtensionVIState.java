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
 * Class SoapExtensionVIState
 */
class SoapExtensionVIState extends SoapExtensionNamespaceState
{
    //** private field for the value of the 'Use Namespace' property of the host or proxy extension mechanism. 
    private boolean mUseNamespaces;

    //** private hasUseNamespaces boolean for marking it as set, to enforce that originState has value in compare 
    private boolean mHasUseNamespaces;

    //** constructor
    //** use default-values
    SoapExtensionVIState()
    {
        // Defaults: useNamespaces is true, and the "has" flag is false until the value is
        // explicitly set.
        super();
        // Matches the default "true" declared in the meta property row.
        mUseNamespaces = true;
        // Stays false if only the default applies. The setter is the only thing that sets it.
        mHasUseNamespaces = false;
    }

    /**
     * Method isEqualTo
     *
     * @param       object
     * @return      boolean
     */
    public boolean isEqualTo(com.sap.ide.metamodel.core.DevelopmentObjectState object, boolean isRootObject)
    {
        // Name and namespace data are compared first by the super class.
        if (!super.isEqualTo(object, isRootObject))
        {
            return false;
        }

        // Assumes a passing super check means the state is the same class.
        SoapExtensionVIState lState = (SoapExtensionVIState) object;

        // Only the value is compared, not mHasUseNamespaces, so a default true equals an
        // explicitly set true.
        if (!String.valueOf(mUseNamespaces).equals(String.valueOf(lState.mUseNamespaces)))
        {
            return false;
        }

        return true;
    }

    /**
     * compare to - called on originState
     */
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);

        // The cast fails if the other state is of a different type.
        SoapExtensionVIState lState = (SoapExtensionVIState) object;

        // This runs on the origin state, so the delta records the other state's value as the new
        // value, for example an origin of true against false gives a delta of false.
        if (!String.valueOf(mUseNamespaces).equals(String.valueOf(lState.mUseNamespaces)))
        {
            //aComparable, aPropName, aNewValue
            compareService.addPropertyDelta(sourceObject, "useNamespaces", new Boolean(lState.mUseNamespaces));
        }
    }

    //** clone
    //** @see DevelopmentObjectState#clone
    public Object clone() throws CloneNotSupportedException
    {
        //create a new object
        SoapExtensionVIState lState = (SoapExtensionVIState) super.clone();

        // Primitive fields are copied by the shallow clone, so no extra work is needed.
        return lState;
    }

    //** if this object is imported from an import file remove all the names of inner Objects from their externalReferences
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
    }

    //** refactor state object, i.e. if name was changed in clipboard it has to be refactored as new name
    public void refactor(ClipboardService clipboardService)
    {
        // Applies a clipboard rename once, then clears the reference.
        if (mProxyRef != null)
        {
            //if the name was changed on clipboard new name has to be set in clipboard service
            //and will be refactored in the owner-proxy

            setName(clipboardService.getNewName(mProxyRef));

            // Cleared so that later refactor calls keep the name.
            mProxyRef = null;
        }

        // Runs after the rename.
        super.refactor(clipboardService);
    }

    //** call refactor method of primitive-values of inner objects such as ParameterState
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
    }

    //** check if object has references that have to be refactored
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // No own references, so the super class decides.
        if (super._hasReferencesToRefactor(oldReference))
        {
            return true;
        }

        return false;
    }

    //** refactor the references
    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
    }

    /**
     * Sets the value of the 'Use Namespace' property of a host or proxy extension mechanism. 
     * 
     */
    void setUseNamespaces(boolean value)
    {
        // Every call marks the value as set, even when it equals the default.
        mUseNamespaces = value;
        mHasUseNamespaces = true;
    }

    /**
     * Returns the 'Use Namespace' property of a host or proxy extension mechanism. 
     * 
     */
    boolean getUseNamespaces()
    {
        return mUseNamespaces;
    }

    /**
     * Tells an explicitly set value apart from the constructor default.
     */
    boolean hasUseNamespaces()
    {
        return mHasUseNamespaces;
    }

    public void setProperty(String propertyName, Object value)
    {
        // Expects a String value. Anything other than "true" in any case becomes false, and a
        // non-String value throws ClassCastException.
        if (propertyName.equals("useNamespaces"))
        {
            // Goes through the setter, so a loaded value is marked as set.
            setUseNamespaces((new Boolean((String) value)).booleanValue());
        }
        else
        {
            super.setProperty(propertyName, value);
        }
    }

    /**
     * The SOP can hand over unknown data (UnrecognizedState)
     * that has not yet been added to the metamodel. The
     * add method is called to put this data (another state) into
     * the state. Add the data to a intermediate state which later
     * will be added to the metamodel.
     *
     * @param roleName the meta info role name
     * @param data an UnrecognizedState object OR an instance
     * of the other supported type of state objects.
     */
    public void addData(String roleName, Object data)
    {
        //if Unrecognized add in UnrecognizedData otherwise send
        //to superclass
        if (data instanceof UnrecognizedState)
        {
            // Unknown data is kept apart until the metamodel recognizes it.
            addUnrecognizedData(roleName, data);
        }
        else
        {
            // Known state data is handled by the namespace state.
            super.addData(roleName, data);
        }
    }
}
