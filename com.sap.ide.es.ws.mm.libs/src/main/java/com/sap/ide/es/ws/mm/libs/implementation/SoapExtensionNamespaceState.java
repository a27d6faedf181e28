/*
 * Holds the localname and namespace strings of a SOAP extension namespace, stacked on
 * AbstractExtensionState and extended in turn by SoapExtensionFunctionState.
 * SoapExtensionNamespaceProxy creates it in _createState and reads or writes it under the
 * metamodel lock through the package-private accessors. Equality and compare run the superclass
 * first and then the two strings. Differences are reported under localname and namespace, the keys
 * setProperty accepts and the metaclass lists. Setting null unsets an attribute, and addData sends
 * UnrecognizedState data to addUnrecognizedData instead of the superclass.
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

class SoapExtensionNamespaceState extends AbstractExtensionState
{
    ////////////////////////////////////////////////////////////////////////////////
    //
    // Attributes:
    private String  mLocalname = null;
    /**
     * Each has-flag changes together with its string, so the pair is either null and false or a
     * value and true; it starts as null and false.
     */
    private boolean mHasLocalname = false;
    private String  mNamespace = null;
    private boolean mHasNamespace = false;

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Methods
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // Attributes of AbstractExtensionState are checked first; a mismatch there returns false
        // before localname or namespace is read.
        if(!super.isEqualTo(object, isRootObject))
            return false;
        SoapExtensionNamespaceState lState = (SoapExtensionNamespaceState) object;
        // Both sides go through String.valueOf, so two unset values match without a null check;
        // the has-flags are not compared.
        if(!String.valueOf(mLocalname).equals(String.valueOf(lState.mLocalname)))
            return false;
        if(!String.valueOf(mNamespace).equals(String.valueOf(lState.mNamespace)))
            return false;
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        super.compareTo(sourceObject, object, compareService, isRootObject);
        SoapExtensionNamespaceState lState = (SoapExtensionNamespaceState) object;
        // One delta per differing attribute, carrying the other state's value. Example: namespace
        // X here and Y in object adds a namespace delta with value Y after any superclass deltas.
        if(!String.valueOf(mLocalname).equals(String.valueOf(lState.mLocalname)))
            compareService.addPropertyDelta(sourceObject, "localname", lState.mLocalname );
        if(!String.valueOf(mNamespace).equals(String.valueOf(lState.mNamespace)))
            compareService.addPropertyDelta(sourceObject, "namespace", lState.mNamespace );
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Copy:
    public Object clone()
            throws CloneNotSupportedException
    {
        // Nothing is adjusted after the superclass clone; the fields are immutable strings and
        // primitive flags.
        SoapExtensionNamespaceState lState = (SoapExtensionNamespaceState) super.clone();
        return lState;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for CopyPasteHandler
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
        //SoapExtensionNamespace : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for Refactoring
    public void refactor(ClipboardService clipboardService)
    {
        // refactor local name
        if(mProxyRef != null)
        {
            // When reached from SoapExtensionFunctionState.refactor, mProxyRef is already null, so
            // the rename happens once per call chain. Clearing it here does the same for the
            // superclass.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        //SoapExtensionNamespace : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for ReferenceManager
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // True only when the superclass finds a reference; localname and namespace are plain
        // strings and add none.
        if(super._hasReferencesToRefactor(oldReference))
            return true;
        //SoapExtensionNamespace : Name No outgoing role
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
        //SoapExtensionNamespace : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessors for attribute Localname
    void setLocalname(String value)
    {
        // A null value clears the attribute and its flag rather than storing null with the flag
        // set.
        if (value == null) { unsetLocalname(); return; }
        mLocalname = value;
        mHasLocalname = true;
    }
    
    String getLocalname()
    { return mLocalname; }
    
    boolean hasLocalname()
    { return mHasLocalname; }
    
    void unsetLocalname()
    { mLocalname = null; mHasLocalname = false; }


    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessors for attribute Namespace
    void setNamespace(String value)
    {
        // Same rule as for localname: null unsets the namespace and its flag.
        if (value == null) { unsetNamespace(); return; }
        mNamespace = value;
        mHasNamespace = true;
    }
    
    String getNamespace()
    { return mNamespace; }
    
    boolean hasNamespace()
    { return mHasNamespace; }
    
    void unsetNamespace()
    { mNamespace = null; mHasNamespace = false; }


    ////////////////////////////////////////////////////////////////////////////
    //
    // GenericAccessors
    public void setProperty(String propertyName, Object value)
    {
        //@@begin setProperty

        if(propertyName.equals("localname"))
            setLocalname((String) value);
        else if(propertyName.equals("namespace"))
            setNamespace((String) value);
        else
            super.setProperty(propertyName, value);

        //@@end
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //
    // Sets data to the aggregated or associated objects
    public void addData(String roleName, Object data)
    {
        //@begin addData
        if(data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else
            super.addData(roleName, data);
        //@end
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //
    //          C L A S S   I M P L E M E N T A T I O N
    //
    ////////////////////////////////////////////////////////////////////////////
    //SoapExtensionNamespace : Name No outgoing role
}
