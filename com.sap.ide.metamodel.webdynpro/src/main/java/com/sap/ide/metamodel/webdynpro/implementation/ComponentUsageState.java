/*
 * Holds the editable state of a component usage: two enumerated string properties, lifecycle
 * control and override implementation, plus a lazily created collection of component controller
 * usage child states. Equality, comparison, cloning and the refactoring passes each run the
 * superclass step first and then handle this class's own properties or children. Clone and the
 * refactoring passes also walk the children. Property values arrive through setProperty, which
 * checks them against their enums, and child states arrive through addData by role name.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.webdynpro.enums.ComponentLifecycleEnum;
import com.sap.ide.metamodel.webdynpro.enums.OverrideImplementationEnum;

/******************************************************
 *	Component Usage
 ******************************************************/
 
 class ComponentUsageState extends AbstractComponentUsageState {
 
    /**
     * This default holds until setLifecycleControl is called, and the paired flag stays false
     * until then. That lets hasLifecycleControl tell an explicit value from the default even when
     * both read "manual".
     */
    private String mLifecycleControl = "manual";
    private boolean mHasLifecycleControl = false;
    /**
     * Same pattern as the lifecycle pair: the default "UNSPECIFIED" is not flagged as set until
     * setOverrideImplementation runs.
     */
    private String mOverrideImplementation = "UNSPECIFIED";
    private boolean mHasOverrideImplementation = false;

    
    // Composition roles         
    private StateCollection mComponentControllerUsages = null;
    
    // Composition role accessor methods         
    StateCollection getComponentControllerUsagesCollection(){
    	// The collection is created on first access, so merely reading it makes
    	// hasComponentControllerUsage return true from then on, even if nothing is ever added.
    	if (mComponentControllerUsages == null) {
    		mComponentControllerUsages = new StateCollection();
    	}
    	return mComponentControllerUsages;
    }
    
    boolean hasComponentControllerUsage(){
    	return (mComponentControllerUsages != null);
    }
    
   /**
    * Drops the whole collection with its children; the next getter call starts a new empty one.
    */
   void freeComponentControllerUsagesCollection(){
		mComponentControllerUsages = null;
   }
  
     
    // equals         
    public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
        if (!super.isEqualTo(object,isRootObject)) {
            return false;
        }
        
        // The superclass check runs first; this cast then throws ClassCastException if the other
        // state is of another class.
        ComponentUsageState lState = (ComponentUsageState) object;
        // String.valueOf maps null to "null", so two null values match, and a null also matches
        // the literal text "null".
        if (!String.valueOf(mLifecycleControl).equals(String.valueOf(lState.mLifecycleControl))) {
            return false;
        }
        if (!String.valueOf(mOverrideImplementation).equals(String.valueOf(lState.mOverrideImplementation))) {
            return false;
        }
    
        return true;
    }
    

    // compare         
    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
        super.compareTo(sourceObject,object,compareService,isRootObject);
        
        ComponentUsageState lState = (ComponentUsageState) object;
        if (!String.valueOf(mLifecycleControl).equals(String.valueOf(lState.mLifecycleControl))) {
            // The delta carries the other state's value, converted through the enum, not this
            // state's value.
            compareService.addPropertyDelta(sourceObject, "lifecycleControl",
            	ComponentLifecycleEnum.valueOf(lState.mLifecycleControl));
        }
        if (!String.valueOf(mOverrideImplementation).equals(String.valueOf(lState.mOverrideImplementation))) {
            compareService.addPropertyDelta(sourceObject, "overrideImplementation",
            	OverrideImplementationEnum.valueOf(lState.mOverrideImplementation));
        }
    }

	
    // clone    	        
	 public Object clone() throws CloneNotSupportedException {
	    ComponentUsageState lState;
		lState = (ComponentUsageState) super.clone();	

		// composition roles
        if (mComponentControllerUsages != null) {
        	// A new collection of cloned children replaces whatever super.clone left in the copy,
        	// so the copy shares neither this collection nor its child objects. Each child must be
        	// a ComponentControllerUsageState or the cast fails.
        	lState.mComponentControllerUsages = new StateCollection();
        	java.util.Iterator it = mComponentControllerUsages.iterator();
        	while (it.hasNext()){
        		lState.mComponentControllerUsages.add(((ComponentControllerUsageState) it.next()).clone());
        	}    	
        }	
        		
     	return lState;
	 }
    // removeExternalReferences
	public void removeExternalReferences(java.util.ArrayList innerObjectKeys) {
		// Superclass first, then every child receives the same key list.
		super.removeExternalReferences(innerObjectKeys);
		
		// composition roles
		if (mComponentControllerUsages != null) {
			java.util.Iterator it = mComponentControllerUsages.iterator();
			while (it.hasNext()){
				((DevelopmentObjectState) it.next()).removeExternalReferences(innerObjectKeys);
			}		
		}

	}

    // refactor 
	public void refactor(ClipboardService clipboardService) {
		// A pending proxy reference means this state takes the name the clipboard assigns.
		// Clearing it afterwards keeps a second refactor call from renaming again.
		if (mProxyRef != null) {
        	setName(clipboardService.getNewName(mProxyRef));
        	mProxyRef = null;
        }    

        super.refactor(clipboardService);
        
        DevelopmentObjectState lState;
        // composition roles
        if (mComponentControllerUsages != null) {
        	java.util.Iterator it = mComponentControllerUsages.iterator();
        	while (it.hasNext()){
        		lState = (DevelopmentObjectState) it.next();
				// Children the clipboard excludes are removed through the iterator during the
				// loop; the others are refactored recursively.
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
        if (mComponentControllerUsages != null) {
        	java.util.Iterator it = mComponentControllerUsages.iterator();
        	while (it.hasNext()){
		    	((DevelopmentObjectState) it.next()).refactorInnerReferences(innerObjectKeys, clipboardService);
		    }
        } 
        
    }
    /**
     * This class contributes no references of its own, so the answer is the superclass's.
     */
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
        // hasReference below works the same way.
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

     void setLifecycleControl(String value) {
        mLifecycleControl = value;
        mHasLifecycleControl = true;
    }
	 String getLifecycleControl() {
        return mLifecycleControl;
    }
    boolean hasLifecycleControl() {
        return mHasLifecycleControl;
    }

     void setOverrideImplementation(String value) {
        mOverrideImplementation = value;
        mHasOverrideImplementation = true;
    }
	 String getOverrideImplementation() {
        return mOverrideImplementation;
    }
    boolean hasOverrideImplementation() {
        return mHasOverrideImplementation;
    }

	public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("lifecycleControl")) {
            // A value the enum does not recognise (valueOf returns null) is dropped silently and
            // leaves the has-flag unchanged. A value that is not a String fails the cast.
            if( ComponentLifecycleEnum.valueOf((String) value) != null){
                setLifecycleControl((String) value);
            }
        } else if (propertyName.equals("overrideImplementation")) {
            if( OverrideImplementationEnum.valueOf((String) value) != null){
                setOverrideImplementation((String) value);
            }
        } else {
            super.setProperty(propertyName, value);
        }
    }

    public void addData(String roleName, Object data) {
        // The UnrecognizedState test comes first, so such data is kept as unrecognized even under
        // the "ComponentControllerUsages" role. The role name must match exactly.
        if (data instanceof UnrecognizedState) {
            addUnrecognizedData(roleName, data);
        }
        else if (roleName.equals("ComponentControllerUsages")) {
            getComponentControllerUsagesCollection().add(data);
        }
        else {
            super.addData(roleName, data);
        }
    }
}
