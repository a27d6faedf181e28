/*
 * Holds the state of a configuration object reference that also aggregates an ordered collection
 * of local configuration object states under the role "LocalConfigurationObjects". The collection
 * is created on first access and may be null, so each traversal checks for null first. clone,
 * removeExternalReferences, refactor and refactorInnerReferences run the superclass logic and then
 * visit every child state, so children are handled recursively. Equality, comparison, reference
 * lookup and property setting add nothing beyond the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.util.ArrayList;
import java.util.Iterator;

class LocalConfigObjReferenceState extends ConfigurationObjectReferenceState {
	
	// aggregations	
	private OrderedStateCollection mLocalConfigurationObjects = null; 	// component


    /**
     * Creates an empty collection on the first call, so merely calling this makes
     * hasLocalConfigurationObject return true.
     */
    OrderedStateCollection getLocalConfigurationObjectsCollection() 
    {
        if (mLocalConfigurationObjects == null) {
            mLocalConfigurationObjects = new OrderedStateCollection();
        }
        return mLocalConfigurationObjects;
    }

    boolean hasLocalConfigurationObject()
    {
        // Reports whether the collection exists, not whether it holds elements; an empty
        // collection still yields true.
        return mLocalConfigurationObjects != null;
    }

    void freeLocalConfigurationObjectsCollection() 
    {
        // Drops the collection; the next getLocalConfigurationObjectsCollection call creates a
        // fresh empty one.
        mLocalConfigurationObjects = null;
    }
    
    /**
     * Child states are not compared here, so the result is the superclass result.
     */
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject)
    {
    	if (!super.isEqualTo(object, isRootObject)) {
    		return false;
    	}
        return true;
    }
    
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService,
            boolean isRootObject)
    {
    	//inhalt der ableitung pruefen
    	super.compareTo(sourceObject, object, compareService, isRootObject);
    }

    public Object clone() throws CloneNotSupportedException {
        LocalConfigObjReferenceState lState = (LocalConfigObjReferenceState)super.clone();
        
        // Each child is cloned into a new collection so the copy does not share child states with
        // this one; the elements are expected to be LocalConfigObjectState.
        if (mLocalConfigurationObjects != null) {
	        lState.mLocalConfigurationObjects = new OrderedStateCollection();
	    	Iterator it = mLocalConfigurationObjects.iterator();
	    	LocalConfigObjectState lObject;
			while (it.hasNext()) {
				lObject = (LocalConfigObjectState)it.next();
				lState.mLocalConfigurationObjects.add(lObject.clone());
			}
        }
        
        return lState;
    }
    
    public void removeExternalReferences(ArrayList innerObjectKeys) {
    	super.removeExternalReferences(innerObjectKeys);
    	if (mLocalConfigurationObjects != null) {
	    	Iterator it = mLocalConfigurationObjects.iterator();
			while (it.hasNext()) {
		    	((DevelopmentObjectState)it.next()).removeExternalReferences(innerObjectKeys);
			}
    	}
    	
    }

    public void refactor(ClipboardService clipboardService) {
		// The name is replaced by the clipboard service's new name for the proxy this state was
		// copied from, and clearing the reference keeps a later call from renaming again.
		if (mProxyRef != null) {
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);

		if (mLocalConfigurationObjects != null) {

			Iterator it = mLocalConfigurationObjects.iterator();
			DevelopmentObjectState lState;
			while (it.hasNext()) {
				lState = (DevelopmentObjectState)it.next();
				// Children whose proxy reference the clipboard service excludes are removed
				// through the iterator so the loop can go on; the others are refactored
				// recursively. With three children and only the middle one excluded, two remain
				// and each is refactored.
				if (clipboardService.isExcluded(lState.getProxyReference())) {
					it.remove();
				}
				else {
					lState.refactor(clipboardService);
				}
			}
		}
    	
    }

    public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    	super.refactorInnerReferences(innerObjectKeys, clipboardService);
    	if (mLocalConfigurationObjects != null) {
	    	Iterator it = mLocalConfigurationObjects.iterator();
			while (it.hasNext()) {
		    	((DevelopmentObjectState)it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
			}
    	}
    	
    }

    /**
     * The result is exactly the superclass result; the child states are not searched.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    	if (super._hasReferencesToRefactor(oldReference)) {
    		return true;
    	}
    	
		return false;
    }
    
    public void refactorReferences(RefactoringService refactoringService) {
    	super.refactorReferences(refactoringService);
    	
    }
    
    // generic getters and setters
    public MetamodelCollection getReferenceCollection(Relation relation) {
        MetamodelCollection lCollection;
        
        // Only the superclass collection is returned, or null; the local configuration objects are
        // not reachable by relation through this method.
        lCollection = super.getReferenceCollection(relation);
        if (lCollection != null) {
        	return lCollection;
        }
        
		return null;
    }

    public boolean hasReference(Relation relation) {
    	boolean result;
    	
    	result = super.hasReference(relation);
    	if (result) {
    		return true;
    	}
    	
    	return false;
    }

    // properties
    public void setProperty(String propertyName, Object value) {
		super.setProperty(propertyName, value);	
    }
    
    // aggregations
    public void addData(String roleName, Object data) {
    	// UnrecognizedState data is checked first, so it is kept as unrecognized data whatever its
    	// role.
    	if (data instanceof UnrecognizedState) {
    		addUnrecognizedData(roleName, data);
    	}
        else if (roleName.equals("LocalConfigurationObjects")) {
            // Adding the first child creates the collection.
            getLocalConfigurationObjectsCollection().add(data);
		}
        else {
            super.addData(roleName, data);
		}
    }

}
