/*
 * Holds a scroll container's scrollingMode as a string, along with a flag telling whether it was
 * set explicitly. Equality and delta comparison run the UIElementContainerState checks first and
 * then compare scrollingMode. Cloning and reference refactoring are passed to the superclass,
 * apart from renaming through the clipboard service. Values arrive by property name through
 * setProperty and child data through addData.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ScrollingMode;

import java.util.ArrayList;

class ScrollContainerState extends UIElementContainerState {

    //Properties
    
	//scrollingMode
	private String mScrollingMode = "none";
	/**
	 * Stays false until setScrollingMode runs, while mScrollingMode already reads "none", so this
	 * flag is what tells the default apart from an explicit "none".
	 */
	private boolean mHasScrollingMode = false;


    
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
	    if (!super.isEqualTo(object, isRootObject)) {
	        return false;            	
	    }
	    
	    ScrollContainerState lState = (ScrollContainerState)object;
        // String.valueOf turns null into "null", so a null on either side compares without
        // throwing. The flag is not compared, so a default "none" equals an explicit "none".
        if (!(String.valueOf(mScrollingMode).equals(String.valueOf(lState.mScrollingMode)))){
            return false;
        }
        

       	return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){

        super.compareTo(sourceObject, object, compareService, isRootObject);                
        ScrollContainerState lState = (ScrollContainerState)object;

        if(!(String.valueOf(mScrollingMode).equals(String.valueOf(lState.mScrollingMode)))){
            // The delta carries the other state's value, converted to a ScrollingMode.
            compareService.addPropertyDelta(sourceObject, "scrollingMode", ScrollingMode.valueOf(lState.mScrollingMode));
        }

    }  

	
    /**
        * Clones this object and all aggregated objects;
        * */
    public Object clone() throws CloneNotSupportedException {
        // Nothing beyond the superclass clone is needed, since this class's own fields are an
        // immutable String and a boolean.
        ScrollContainerState lState = (ScrollContainerState)super.clone();
        

        return lState;
    }        
    
	
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);

    }

	
	public void refactor(ClipboardService clipboardService) {

        // The pending proxy reference gets a new name from the clipboard service and is cleared,
        // so a later refactor call does not rename again.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
                 
        super.refactor(clipboardService);
		
    }          
	
	
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
    }    
	
	
	
    /**
     * Returns exactly the superclass answer.
     */
    public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
        if (super._hasReferencesToRefactor(oldReference)) {
            return true;
        } else {
            return false;
        }
    }

    public void refactorReferences(RefactoringService refactoringService) {
        super.refactorReferences(refactoringService);

    }  
    
    //***********************************
    //Properties
    //***********************************         

	//scrollingMode

    void setScrollingMode(String value) {	    
        mScrollingMode = value;
		mHasScrollingMode = true;

    }

    String getScrollingMode() {
        return mScrollingMode;
    }

    boolean hasScrollingMode() {
        return mHasScrollingMode;
    }

	
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("scrollingMode")) {
	    		    // The string is stored only when ScrollingMode.valueOf gives a non-null result
	    		    // for it; otherwise this call changes nothing.
	    		    if(ScrollingMode.valueOf((String)value)!=null){
                        setScrollingMode((String)value);        	
        	    }
        }else {
            super.setProperty(propertyName, value);
        }
    }    
	
    public void addData(String roleName, Object data) {

		// UnrecognizedState data is set aside through addUnrecognizedData whatever its role;
		// everything else goes to the superclass.
		if(data instanceof UnrecognizedState){
			addUnrecognizedData(roleName, data);
		}else{

			super.addData(roleName, data);
		}

    }

}
