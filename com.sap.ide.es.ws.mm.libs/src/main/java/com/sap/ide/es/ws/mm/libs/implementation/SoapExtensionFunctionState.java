/*
 * Keeps the SOAP request and response names of a SOAP extension function as one more layer on top
 * of SoapExtensionNamespaceState, which holds localname and namespace. Each behaviour method first
 * runs its superclass version and then handles the two names, so one call covers equality, compare
 * deltas, cloning and refactoring for the whole inheritance chain. The generic setProperty sends
 * the keys SOAPRequestName and SOAPResponseName to the typed setters and passes any other key up
 * the chain. addData diverts UnrecognizedState data to addUnrecognizedData. Passing null to a
 * setter unsets the value instead of storing it.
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

class SoapExtensionFunctionState extends SoapExtensionNamespaceState
{
    ////////////////////////////////////////////////////////////////////////////////
    //
    // Attributes:
    private String  mSOAPRequestName = null;
    /**
     * Each has-flag pairs with its string: the setters and unset methods change both together, so
     * a null name always goes with false and a non-null name with true, starting from null and
     * false.
     */
    private boolean mHasSOAPRequestName = false;
    private String  mSOAPResponseName = null;
    private boolean mHasSOAPResponseName = false;

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Methods
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        // The superclass compares the namespace attributes first, so a mismatch there ends the
        // check before these names are read.
        if(!super.isEqualTo(object, isRootObject))
            return false;
        // The cast expects a state of this same class; any other DevelopmentObjectState raises
        // ClassCastException here.
        SoapExtensionFunctionState lState = (SoapExtensionFunctionState) object;
        // String.valueOf lets two unset names compare equal without a separate null check; the
        // has-flags take no part in equality.
        if(!String.valueOf(mSOAPRequestName).equals(String.valueOf(lState.mSOAPRequestName)))
            return false;
        if(!String.valueOf(mSOAPResponseName).equals(String.valueOf(lState.mSOAPResponseName)))
            return false;
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
    {
        // Superclass deltas are recorded first, then one property delta per differing name,
        // carrying the other state's value. Example: request name A here and B in object adds a
        // SOAPRequestName delta with value B, under the same key that setProperty accepts.
        super.compareTo(sourceObject, object, compareService, isRootObject);
        SoapExtensionFunctionState lState = (SoapExtensionFunctionState) object;
        if(!String.valueOf(mSOAPRequestName).equals(String.valueOf(lState.mSOAPRequestName)))
            compareService.addPropertyDelta(sourceObject, "SOAPRequestName", lState.mSOAPRequestName );
        if(!String.valueOf(mSOAPResponseName).equals(String.valueOf(lState.mSOAPResponseName)))
            compareService.addPropertyDelta(sourceObject, "SOAPResponseName", lState.mSOAPResponseName );
    }
    
    ////////////////////////////////////////////////////////////////////////////
    // Copy:
    public Object clone()
            throws CloneNotSupportedException
    {
        // Nothing is adjusted after the superclass clone; both names are immutable strings and the
        // flags are primitives.
        SoapExtensionFunctionState lState = (SoapExtensionFunctionState) super.clone();
        return lState;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for CopyPasteHandler
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
        //SoapExtensionFunction : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for Refactoring
    public void refactor(ClipboardService clipboardService)
    {
        // refactor local name
        if(mProxyRef != null)
        {
            // The new name comes from the clipboard service for the proxy reference. Clearing
            // mProxyRef before calling super means the identical block in
            // SoapExtensionNamespaceState.refactor finds null, so the name is set once per call.
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
        super.refactor(clipboardService);
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        //SoapExtensionFunction : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Hooks for ReferenceManager
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
        // True only when the superclass finds a reference; the two SOAP names are plain strings
        // and add none.
        if(super._hasReferencesToRefactor(oldReference))
            return true;
        //SoapExtensionFunction : Name No outgoing role
        return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);
        //SoapExtensionFunction : Name No outgoing role
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessors for attribute SOAPRequestName
    void setSOAPRequestName(String value)
    {
        // A null value clears both the name and its flag rather than storing null with the flag
        // set.
        if (value == null) { unsetSOAPRequestName(); return; }
        mSOAPRequestName = value;
        mHasSOAPRequestName = true;
    }
    
    String getSOAPRequestName()
    { return mSOAPRequestName; }
    
    boolean hasSOAPRequestName()
    { return mHasSOAPRequestName; }
    
    void unsetSOAPRequestName()
    { mSOAPRequestName = null; mHasSOAPRequestName = false; }


    ////////////////////////////////////////////////////////////////////////////
    //
    // Accessors for attribute SOAPResponseName
    void setSOAPResponseName(String value)
    {
        // Same rule as for the request name: null unsets the response name and its flag.
        if (value == null) { unsetSOAPResponseName(); return; }
        mSOAPResponseName = value;
        mHasSOAPResponseName = true;
    }
    
    String getSOAPResponseName()
    { return mSOAPResponseName; }
    
    boolean hasSOAPResponseName()
    { return mHasSOAPResponseName; }
    
    void unsetSOAPResponseName()
    { mSOAPResponseName = null; mHasSOAPResponseName = false; }


    ////////////////////////////////////////////////////////////////////////////
    //
    // GenericAccessors
    public void setProperty(String propertyName, Object value)
    {
        //@@begin setProperty

        if(propertyName.equals("SOAPRequestName"))
            setSOAPRequestName((String) value);
        else if(propertyName.equals("SOAPResponseName"))
            setSOAPResponseName((String) value);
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
    //SoapExtensionFunction : Name No outgoing role
}
