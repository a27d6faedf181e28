/*
 * Holds a supply function's data beyond ProcedureState: the single SuppliedNode reference. The
 * reference comes in through setSuppliedNode, setReferenceVariable or addData, and is dropped or
 * rewritten during clipboard copy and refactoring. Equality and comparison add nothing to the
 * superclass checks.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;

class SupplyFunctionState extends ProcedureState
{
    /////////////////////////////
    // roles
    /////////////////////////////

    private ReferenceManager.Reference mSuppliedNodeRef = null;


    //////////////////////////////
    // methods
    //////////////////////////////

    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
        if (!super.isEqualTo(object, isRootObject))
            return false;

        return true;
    }

	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject)
	{    	   	
		super.compareTo(sourceObject, object, compareService, isRootObject);
	}
	
    public Object clone() throws CloneNotSupportedException
    {
        return (SupplyFunctionState)super.clone();
    }

    /**
     * A resolvable reference to a node outside the copied set is dropped; for example, copying a
     * supply function without its node leaves no SuppliedNode. Unresolvable references are kept as
     * they are.
     */
    public void removeExternalReferences(ArrayList innerObjectKeys)
    {
        super.removeExternalReferences(innerObjectKeys);
        	
        //MANDATORY EXTERNAL ASSOCIATIONS
		if (mSuppliedNodeRef != null && !(mSuppliedNodeRef instanceof ReferenceManager.UnresolvableReference) && !innerObjectKeys.contains(mSuppliedNodeRef.toReferenceString()))
		{
			mSuppliedNodeRef = null;
		}

    }

    /**
     * mProxyRef comes from the superclass. The name is taken from the clipboard's new name and the
     * field is cleared so the rename happens once.
     */
    public void refactor(ClipboardService clipboardService)
    {
    	if(mProxyRef != null)
		{
            setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}

        super.refactor(clipboardService);
    }

    /**
     * An excluded target drops the reference, and a target inside the copied set is redirected to
     * its copy. Any other reference is left unchanged.
     */
    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);

    	if(mSuppliedNodeRef != null)
    	{
    		if(clipboardService.isExcluded(mSuppliedNodeRef))
    		{
    			mSuppliedNodeRef = null;
    		}
    		else if(innerObjectKeys.contains(mSuppliedNodeRef.toReferenceString()))
    		{
    			mSuppliedNodeRef = clipboardService.refactor(mSuppliedNodeRef);
    		}
    	}
    }

    /**
     * A prefix match, so a reference to an object below oldReference also counts as needing
     * refactoring.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
    {
    	if( super._hasReferencesToRefactor(oldReference) )
    	{
			return true;
		}
		else if( mSuppliedNodeRef != null && mSuppliedNodeRef.toReferenceString().startsWith(oldReference.toReferenceString()) )
		{
		    return true;
		}

		return false;
    }

    public void refactorReferences(RefactoringService refactoringService)
    {
        super.refactorReferences(refactoringService);

		if (mSuppliedNodeRef != null)
		{
		    mSuppliedNodeRef = refactoringService.refactor(mSuppliedNodeRef);
		}
    }

    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference)
    {
        if (relation.getName().equals("SuppliedNode"))
        {
            mSuppliedNodeRef = reference;
        }
        else
        	super.setReferenceVariable(relation, reference);
    }

    ReferenceManager.Reference getSuppliedNode()
    {
        return mSuppliedNodeRef;
    }

    void setSuppliedNode(ReferenceManager.Reference reference)
    {
        mSuppliedNodeRef = reference;
    }

    public void setProperty(String propertyName,  Object value)
    {
        super.setProperty(propertyName, value);
    }

    /**
     * Unrecognized data is kept for any role. SuppliedNode data must be a
     * ReferenceManager.Reference, otherwise the cast fails. Other roles go to the superclass.
     */
    public void addData( String roleName, Object data )
    {
        if (data instanceof UnrecognizedState)
            addUnrecognizedData(roleName, data);
        else if (roleName.equals("SuppliedNode"))
            setSuppliedNode( ( ReferenceManager.Reference ) data );
        else
            super.addData(roleName, data);
    }
}
