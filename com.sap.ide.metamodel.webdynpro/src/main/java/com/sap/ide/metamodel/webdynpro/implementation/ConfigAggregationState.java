/*
 * Holds the state of a configuration aggregation: on top of what ConfigRelationState keeps, it
 * owns a lazily created ordered collection of aggregated local config object states and adds no
 * properties of its own. Equality, comparison and property setting are left to the superclass.
 * Clone, removeExternalReferences and the refactor passes first run the superclass step and then
 * walk the aggregated children. Children arrive through addData under the role
 * "AggregatedConfigObjects".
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

/******************************************************
 *	Configuration Aggregation
 ******************************************************/
 
 class ConfigAggregationState extends ConfigRelationState {
 

    
    // Composition roles         
    private OrderedStateCollection mAggregatedConfigObjects = null;
    
    // Composition role accessor methods         
    OrderedStateCollection getAggregatedConfigObjectsCollection(){
    	// The collection is created on first access, after which hasAggregatedConfigObject reports
    	// true even while the collection is empty.
    	if (mAggregatedConfigObjects == null) {
    		mAggregatedConfigObjects = new OrderedStateCollection();
    	}
    	return mAggregatedConfigObjects;
    }
    
    boolean hasAggregatedConfigObject(){
    	return (mAggregatedConfigObjects != null);
    }
    
   /**
    * Discards the collection and its children; a later getter call creates a fresh empty one.
    */
   void freeAggregatedConfigObjectsCollection(){
		mAggregatedConfigObjects = null;
   }
  
     
    // equals         
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        // Only the superclass state is compared, and the aggregated children take no part, so two
        // states with different children can still be equal.
        if (!super.isEqualTo(object,isRootObject)) {
            return false;
        }
    
        return true;
    }
    

    // compare         
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        // Same scope as isEqualTo: no deltas are recorded here for the aggregated children.
        super.compareTo(sourceObject,object,compareService,isRootObject);

    }

	
    // clone    	        
	 public Object clone() throws CloneNotSupportedException {
	    ConfigAggregationState lState;
		lState = (ConfigAggregationState) super.clone();	

		// composition roles
        if (mAggregatedConfigObjects != null) {
        	// Children are cloned one by one into a new ordered collection, so the copy shares
        	// neither the list nor the child objects. Each child must be a LocalConfigObjectState
        	// or the cast fails.
        	lState.mAggregatedConfigObjects = new OrderedStateCollection();
        	java.util.Iterator it = mAggregatedConfigObjects.iterator();
        	while (it.hasNext()){
        		lState.mAggregatedConfigObjects.add(((LocalConfigObjectState) it.next()).clone());
        	}    	
        }	
        		
     	return lState;
	 }
    // removeExternalReferences
	public void removeExternalReferences(java.util.ArrayList innerObjectKeys) {
		// Superclass first, then every aggregated child receives the same key list.
		super.removeExternalReferences(innerObjectKeys);
		
		// composition roles
		if (mAggregatedConfigObjects != null) {
			java.util.Iterator it = mAggregatedConfigObjects.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}		
		}

	}

    // refactor 
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference is resolved to the clipboard's new name and then cleared, so a
		// repeated call does not rename again.
		if (mProxyRef != null) {
        	setName(clipboardService.getNewName(mProxyRef));
        	mProxyRef = null;
        }    

        super.refactor(clipboardService);
        
        DevelopmentObjectState lState;
        // composition roles
        if (mAggregatedConfigObjects != null) {
        	java.util.Iterator it = mAggregatedConfigObjects.iterator();
        	while (it.hasNext()){
        		lState = (DevelopmentObjectState) it.next();
				// Excluded children are removed through the iterator as the loop goes, and the
				// remaining ones are refactored recursively.
				if(clipboardService.isExcluded(lState.getProxyReference())){
        			it.remove();
        		}else{	
       				lState.refactor(clipboardService);
       			}	
        	}
        }
    }

    // refactorInnerReferences 
	public void refactorInnerReferences(java.util.ArrayList innerObjectKeys, ClipboardService clipboardService) {
		// Superclass first, then each child is given the same key list and clipboard service.
		super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		// composition roles
        if (mAggregatedConfigObjects != null) {
        	java.util.Iterator it = mAggregatedConfigObjects.iterator();
        	while (it.hasNext()){
		    	((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		    }
        } 
        
    }
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if(super._hasReferencesToRefactor(oldReference)){
            return true;
        }
        return false;
    }
    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);
    }


    // getReferenceCollection 
    public MetamodelCollection getReferenceCollection(Relation relation){
        // No relations are added here, so any collection, or null, comes from the superclass;
        // hasReference and _hasReferencesToRefactor likewise return the superclass's answer.
        MetamodelCollection lCollection;
        lCollection = super.getReferenceCollection(relation);
        if (lCollection!=null){
            return lCollection;
        }

        return null;
    }

    // hasReference 
    public boolean hasReference(Relation relation){
        boolean result;
        result = super.hasReference(relation);
        if(result) {
            return true;
        }
        
        return false;
    }

	public void setProperty(String propertyName, Object value) {
        super.setProperty(propertyName, value);
    }

    public void addData(String roleName, Object data) {
        // Unrecognized data is handled before the role check, whatever its role. Otherwise
        // roleName must be non-null, since equals is called on it.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("AggregatedConfigObjects")) {
            getAggregatedConfigObjectsCollection().add(data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}
