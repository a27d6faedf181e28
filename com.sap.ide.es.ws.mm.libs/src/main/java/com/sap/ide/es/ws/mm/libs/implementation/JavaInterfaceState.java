/*
 * Holds the state of a Java interface element. It adds to JavaTypeState a collection of
 * implementation-class states, which stays null until getImplementationClassesCollection or
 * addData with the role "ImplementationClasses" first creates it. clone gives the copy its own
 * collection of cloned entries. removeExternalReferences, refactor and refactorInnerReferences
 * each run the superclass step first and then pass the same call to every entry. isEqualTo,
 * compareTo, _hasReferencesToRefactor, refactorReferences, getReferenceCollection, hasReference
 * and setProperty defer entirely to the superclass.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class JavaInterfaceState extends JavaTypeState
{
	/**
	 * Null means no implementation class has been added yet; the getter below creates the
	 * collection on demand.
	 */
	private StateCollection mImplementationClasses 		= null;
       
	StateCollection getImplementationClassesCollection() {
		if (mImplementationClasses==null)
			mImplementationClasses = new StateCollection();
		return mImplementationClasses;
	}

	/**
	 * Reports only whether the collection exists, so it stays true even after refactor has removed
	 * every entry from it.
	 */
	boolean hasImplementationClass() {
		return mImplementationClasses!=null;
	}

	/**
	 * Dropping the reference makes hasImplementationClass false again; the entries themselves are
	 * not visited.
	 */
	void freeImplementationClassesCollection() {
		mImplementationClasses = null;
	}

	/**
	 * Implementation classes take no part in equality; the result rests on the superclass
	 * comparison alone.
	 */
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
		// Without the block below, the clone would share this object's collection, so removing an
		// entry from one would also remove it from the other.
		JavaInterfaceState lState = (JavaInterfaceState) super.clone();
		if (mImplementationClasses!=null) {
			lState.mImplementationClasses = new StateCollection();
			for (Iterator it = mImplementationClasses.iterator(); it.hasNext();)
				lState.mImplementationClasses.add(((JavaClassState)it.next()).clone());
		}
		return lState;
	}

	public void removeExternalReferences(ArrayList innerObjectKeys)
	{
		super.removeExternalReferences(innerObjectKeys);

		if (mImplementationClasses!=null) {
			for (Iterator it = mImplementationClasses.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
		}
	}

    public void refactor(ClipboardService clipboardService)
    {
    	// The rename happens here and mProxyRef is cleared, so the same check in
    	// JavaTypeState.refactor finds null and does not rename a second time.
    	if (mProxyRef!=null) {
    		setName( clipboardService.getNewName(mProxyRef) );
    		mProxyRef = null;
    	}

        super.refactor(clipboardService);
        
		if (mImplementationClasses!=null) {
			for (Iterator it = mImplementationClasses.iterator(); it.hasNext();) {
				DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
				// Entries whose proxy the clipboard excludes are dropped through the iterator, the
				// only removal that keeps the running iteration valid; every other entry is
				// refactored in place.
				if (clipboardService.isExcluded( lState.getProxyReference() ))
					it.remove();
				else
					lState.refactor(clipboardService);
			}
		}
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService)
    {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
        
		if (mImplementationClasses!=null) {
			for (Iterator it = mImplementationClasses.iterator(); it.hasNext();)
				((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		}
    }

	public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference)
	{
		if (super._hasReferencesToRefactor(oldReference))
			return true;

		return false;
	}

    public void refactorReferences(RefactoringService refactoringService)
    {
    	super.refactorReferences(refactoringService);
    }

	public MetamodelCollection getReferenceCollection(Relation relation)
	{
		MetamodelCollection lCollection = super.getReferenceCollection(relation);
		if (lCollection!=null)
			return lCollection;
		else 
			return null;
	}

	public boolean hasReference(Relation relation)
	{
		boolean result = super.hasReference(relation);
		if (result==true)
			return true;

		return false;
	}

    public void setProperty(String propertyName, Object value)
    {
        super.setProperty(propertyName, value);
    }

    public void addData(String roleName, Object data)
    {
        // UnrecognizedState data is stored as unrecognized whatever its role; otherwise
        // "ImplementationClasses" data creates the collection if needed and is added to it, and
        // all other roles go to JavaTypeState.addData.
        if(data instanceof UnrecognizedState) { addUnrecognizedData(roleName, data); }
        else if(roleName.equals("ImplementationClasses")) {
			getImplementationClassesCollection().add(data);
		}
        else super.addData(roleName, data);
    }

}
