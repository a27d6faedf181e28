/*
 * Holds a series' data: five scalar properties, each paired with a flag recording an explicit set,
 * and one optional aggregated PointState child. Equality and delta comparison check the superclass
 * first, then the five scalars in a fixed order, each in string form. Clone,
 * removeExternalReferences, refactor and refactorInnerReferences also reach down to the Point
 * child when it exists. Serialized values arrive as strings through setProperty and are parsed per
 * property. The child arrives through addData under the role "Point".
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

class SeriesState extends AbstractSeriesState {

    //Properties
    
	//customizingID
	private String mCustomizingID = null;
	/**
	 * Each property is a value plus a has-flag. The String setters treat null as unset and clear
	 * the flag, while the int and boolean setters set the flag for any value.
	 */
	private boolean mHasCustomizingID = false;

	//dataBeginIndex
	private int mDataBeginIndex = 0;
	private boolean mHasDataBeginIndex = false;

	//dataLength
	private int mDataLength = 0;
	private boolean mHasDataLength = false;

	//leadSelectionCustomizingID
	private String mLeadSelectionCustomizingID = null;
	private boolean mHasLeadSelectionCustomizingID = false;

	//showSelectedOnly
	private boolean mShowSelectedOnly = false;
	private boolean mHasShowSelectedOnly = false;


	// aggregations

	private PointState mPoint = null;
	

    
   /**
    * Only the five scalar values are compared, not their flags and not mPoint. Example: data begin
    * index 3 on both sides gives "3".equals("3"), and two null customizing IDs both give "null",
    * so both count as equal.
    */
   public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
	    if (!super.isEqualTo(object, isRootObject)) {
	        return false;            	
	    }
	    
	    // Reached only after the superclass reports equal; a different concrete type makes this
	    // cast throw ClassCastException.
	    SeriesState lState = (SeriesState)object;
        if (!(String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID)))){
            return false;
        }
        
        if (!(String.valueOf(mDataBeginIndex).equals(String.valueOf(lState.mDataBeginIndex)))){
            return false;
        }
        
        if (!(String.valueOf(mDataLength).equals(String.valueOf(lState.mDataLength)))){
            return false;
        }
        
        if (!(String.valueOf(mLeadSelectionCustomizingID).equals(String.valueOf(lState.mLeadSelectionCustomizingID)))){
            return false;
        }
        
        if (!(String.valueOf(mShowSelectedOnly).equals(String.valueOf(lState.mShowSelectedOnly)))){
            return false;
        }

       	return true;
    }

    public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject){

        super.compareTo(sourceObject, object, compareService, isRootObject);                
        SeriesState lState = (SeriesState)object;

        // Each differing property adds one delta carrying the other state's value, with ints and
        // booleans boxed, in the same order as isEqualTo.
        if(!(String.valueOf(mCustomizingID).equals(String.valueOf(lState.mCustomizingID)))){
            compareService.addPropertyDelta(sourceObject, "customizingID", lState.mCustomizingID);
        }

        if(!(String.valueOf(mDataBeginIndex).equals(String.valueOf(lState.mDataBeginIndex)))){
            compareService.addPropertyDelta(sourceObject, "dataBeginIndex", new Integer(lState.mDataBeginIndex));
        }

        if(!(String.valueOf(mDataLength).equals(String.valueOf(lState.mDataLength)))){
            compareService.addPropertyDelta(sourceObject, "dataLength", new Integer(lState.mDataLength));
        }

        if(!(String.valueOf(mLeadSelectionCustomizingID).equals(String.valueOf(lState.mLeadSelectionCustomizingID)))){
            compareService.addPropertyDelta(sourceObject, "leadSelectionCustomizingID", lState.mLeadSelectionCustomizingID);
        }

        if(!(String.valueOf(mShowSelectedOnly).equals(String.valueOf(lState.mShowSelectedOnly)))){
            compareService.addPropertyDelta(sourceObject, "showSelectedOnly", new Boolean(lState.mShowSelectedOnly));
        }

       
    }  

	
    /**
        * Clones this object and all aggregated objects;
        * */
    public Object clone() throws CloneNotSupportedException {
        // Point is cloned separately; without this the copy would share the same PointState
        // instance.
        SeriesState lState = (SeriesState)super.clone();
        
        //Aggregations
        if(mPoint != null){
            lState.mPoint = (PointState)mPoint.clone();
        }

        return lState;
    }        
    
	
    public void removeExternalReferences(ArrayList innerObjectKeys) {
        super.removeExternalReferences(innerObjectKeys);


        // The Point child is given the same inner-key list as the superclass.
        if (mPoint != null) {
            mPoint.removeExternalReferences(innerObjectKeys);  
        }

    }

	
	public void refactor(ClipboardService clipboardService) {

        // A pending proxy reference is renamed through the clipboard service and cleared before
        // the superclass and child refactor run.
        if (mProxyRef != null) {
            setName(clipboardService.getNewName(mProxyRef));
            mProxyRef = null;
        }
                 
        super.refactor(clipboardService);
		
		
        if (mPoint != null) {

            // If the clipboard service excludes the Point's proxy reference, the child is dropped
            // from this state; otherwise it is refactored in turn.
            if(clipboardService.isExcluded(mPoint.getProxyReference()) == true){
                mPoint = null;
            }else{

                mPoint.refactor(clipboardService); 
            }
            
        }
		
    }          
	
	
	
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
        super.refactorInnerReferences(innerObjectKeys, clipboardService);
		
		
        // Inner references are refactored in the Point child too, after the superclass.
        if (mPoint != null) {
            mPoint.refactorInnerReferences(innerObjectKeys, clipboardService); 
        }
		
    }    
	
	
	
    /**
     * Returns the superclass answer; the Point child is not consulted.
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
    
    public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference){
        super.setReferenceVariable(relation, reference);

    }  
    
    //***********************************
    //Properties
    //***********************************         

	//customizingID

    void setCustomizingID(String value) {	    
		// A null value unsets the property: the ID goes back to null and the flag back to false.
		if (value == null) {
			unsetCustomizingID();
			return;
		}

        mCustomizingID = value;
		mHasCustomizingID = true;

    }

    String getCustomizingID() {
        return mCustomizingID;
    }

    boolean hasCustomizingID() {
        return mHasCustomizingID;
    }

    void unsetCustomizingID() {
        mCustomizingID = null;
		mHasCustomizingID = false;
    }

	//dataBeginIndex

    void setDataBeginIndex(int value) {	    

        // No range check is made; any int, including negative ones, is stored and flagged.
        mDataBeginIndex = value;
		mHasDataBeginIndex = true;

    }

    int getDataBeginIndex() {
        return mDataBeginIndex;
    }

    boolean hasDataBeginIndex() {
        return mHasDataBeginIndex;
    }

	//dataLength

    void setDataLength(int value) {	    

        // Like dataBeginIndex, any int is accepted without a range check.
        mDataLength = value;
		mHasDataLength = true;

    }

    int getDataLength() {
        return mDataLength;
    }

    boolean hasDataLength() {
        return mHasDataLength;
    }

	//leadSelectionCustomizingID

    void setLeadSelectionCustomizingID(String value) {	    
		// Null unsets the property, the same way as in setCustomizingID.
		if (value == null) {
			unsetLeadSelectionCustomizingID();
			return;
		}

        mLeadSelectionCustomizingID = value;
		mHasLeadSelectionCustomizingID = true;

    }

    String getLeadSelectionCustomizingID() {
        return mLeadSelectionCustomizingID;
    }

    boolean hasLeadSelectionCustomizingID() {
        return mHasLeadSelectionCustomizingID;
    }

    void unsetLeadSelectionCustomizingID() {
        mLeadSelectionCustomizingID = null;
		mHasLeadSelectionCustomizingID = false;
    }

	//showSelectedOnly

    void setShowSelectedOnly(boolean value) {	    

        mShowSelectedOnly = value;
		mHasShowSelectedOnly = true;

    }

    boolean getShowSelectedOnly() {
        return mShowSelectedOnly;
    }

    boolean hasShowSelectedOnly() {
        return mHasShowSelectedOnly;
    }

	//***********************************
	//Aggregations
	//***********************************
 
	//Point
	void setPoint(PointState point){
		// Replaces any earlier Point; passing null removes the child.
		mPoint = point;
	}
	   
	PointState getPoint() {
		return mPoint;
	}
    	

	
    /**
     * Dispatches by property name. String properties are passed through as given, while numeric
     * and boolean ones are parsed from the string first. Unknown names go to the superclass.
     */
    public void setProperty(String propertyName, Object value) {
        if (propertyName.equals("customizingID")) {
            setCustomizingID((String)value);
        }else if (propertyName.equals("dataBeginIndex")) {
	    		    // new Integer(String) parses decimal text, for example "7" gives 7; text that
	    		    // is not a number throws NumberFormatException and leaves the field unchanged.
	    		    setDataBeginIndex(new Integer((String)value).intValue());        	
        }else if (propertyName.equals("dataLength")) {
	    		    setDataLength(new Integer((String)value).intValue());        	
        }else if (propertyName.equals("leadSelectionCustomizingID")) {
            setLeadSelectionCustomizingID((String)value);
        }else if (propertyName.equals("showSelectedOnly")) {
	    		    // new Boolean(String) gives true only for "true" in any letter case, so "TRUE"
	    		    // is true while "yes" or null is false.
	    		    setShowSelectedOnly(new Boolean((String)value).booleanValue());        	
        }else {
            super.setProperty(propertyName, value);
        }
    }    
	
    public void addData(String roleName, Object data) {

		if(data instanceof UnrecognizedState){
			addUnrecognizedData(roleName, data);
		}else if (roleName.equals("Point")) {
            setPoint((PointState)data);
		}else{

			super.addData(roleName, data);
		}

    }

}
