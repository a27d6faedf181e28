package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CSSSizeUnit;

import java.util.ArrayList;

/**
 * State of a (Raster)Layout to be persisted later on.
 *
 */
class RasterLayoutState extends LayoutState{

	//** Attributes **//
	private boolean mCompression = false;
	/**
	 * Each mHas flag records whether a setter was ever called, so a value that was set can be told
	 * apart from one left at its default, including when the set value equals the default.
	 */
	private boolean mHasCompression = false;
	private double mRasterHeight;
	private boolean mHasRasterHeight = false;
	/**
	 * The initial units "ex" and "em" must match the defaults declared in the proxy's meta-class.
	 */
	private String mRasterHeightUnit = "ex";
	private boolean mHasRasterHeightUnit = false;
	private double mRasterWidth;
	private boolean mHasRasterWidth = false;
	private String mRasterWidthUnit = "em";
	private boolean mHasRasterWidthUnit = false;
	
	
	/**
	 * Compares the state with the given state with respect to all attributes
	 * @param object state to be compared
	 * @param ignoreObjectKeys if true object keys will be ignored meaning there will be objects referencing different object keys but logically referencing the same element
	 * @return the result of comparison
	 */
	public boolean isEqualTo (DevelopmentObjectState object, boolean ignoreObjectKeys){
		
		// compare superclass
		if(!super.isEqualTo(object, ignoreObjectKeys))
			return false;
		
		// get state
		RasterLayoutState lState = (RasterLayoutState)object;
			
		
 		// compare attributes
		if(!String.valueOf(mCompression).equals(String.valueOf(lState.mCompression))) {
			// Fields are compared through String.valueOf, so doubles must have the same text form
			// to count as equal. The mHas flags are not compared.
			return false;
		}
				
		if(!String.valueOf(mRasterHeight).equals(String.valueOf(lState.mRasterHeight))) {
			return false;
		}
				
		if(!String.valueOf(mRasterHeightUnit).equals(String.valueOf(lState.mRasterHeightUnit))) {
			return false;
		}
				
		if(!String.valueOf(mRasterWidth).equals(String.valueOf(lState.mRasterWidth))) {
			return false;
		}
				
		if(!String.valueOf(mRasterWidthUnit).equals(String.valueOf(lState.mRasterWidthUnit))) {
			return false;
		}


		// all properties equal
		return true;
	}
	
	
	/**
	 * Stores the differences between this state and the state managed by the corresponding proxy in the given compare data structure
	 * @param sourceObject The object whose state is to be examined.
	 * @param object State of corresponding proxy
	 * @param compareService Data structure used to collect all different properties and aggregations
	 * @param ignoreObjectKeys if true object keys will be ignored meaning there will be objects referencing different object keys but logically referencing the same element
	 */
	public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean ignoreObjectKeys){
		
		// compares on super level 
		super.compareTo(sourceObject, object, compareService, ignoreObjectKeys);
		
		// get input state
		RasterLayoutState lState = (RasterLayoutState)object;
			
		
				
		// add property compareValues
		if (!(String.valueOf(mCompression).equals(String.valueOf(lState.mCompression)))) {
			// A delta records the other state's value, converted back to its typed form.
			compareService.addPropertyDelta(sourceObject, "compression", Boolean.valueOf(lState.mCompression));
		}
				
		// add property compareValues
		if (!(String.valueOf(mRasterHeight).equals(String.valueOf(lState.mRasterHeight)))) {
			compareService.addPropertyDelta(sourceObject, "rasterHeight", Double.valueOf(lState.mRasterHeight));
		}
				
		// add property compareValues
		if (!(String.valueOf(mRasterHeightUnit).equals(String.valueOf(lState.mRasterHeightUnit)))) {
			// CSSSizeUnit.valueOf rebuilds the enum from its stored text.
			compareService.addPropertyDelta(sourceObject, "rasterHeightUnit", CSSSizeUnit.valueOf(lState.mRasterHeightUnit));
		}
				
		// add property compareValues
		if (!(String.valueOf(mRasterWidth).equals(String.valueOf(lState.mRasterWidth)))) {
			compareService.addPropertyDelta(sourceObject, "rasterWidth", Double.valueOf(lState.mRasterWidth));
		}
				
		// add property compareValues
		if (!(String.valueOf(mRasterWidthUnit).equals(String.valueOf(lState.mRasterWidthUnit)))) {
			compareService.addPropertyDelta(sourceObject, "rasterWidthUnit", CSSSizeUnit.valueOf(lState.mRasterWidthUnit));
		}
				
		
		
	}
	 	
	/**
	 * Returns a clone of this state.<p>
	 * Uses clone from super class.
	 * @return clone of this state
	 * @throws CloneNotSupportedException (can't occur because of super.clone())
	 */
	public Object clone() throws CloneNotSupportedException {
				
		// get clone from super
		RasterLayoutState lState = (RasterLayoutState)super.clone();
				
		// all attributes and aggregations are cloned correctly				
		return lState;
	}
	
		
	/**
	 * Removes all cross references from this state, which are not the object itself or inner objects
	 * @param innerObjectKeys keys of inner objects for which references should be kept
	 */
	public void removeExternalReferences(ArrayList innerObjectKeys){
		super.removeExternalReferences(innerObjectKeys);
	}	
	
	/**
	 * Refactors the state. Needed for copy and paste.
	 * @param clipboardService clipboard service of current paste operation
	 */
	public void refactor(ClipboardService clipboardService) {
		// refactor along Name property to satisfy name rules
		if(mProxyRef != null) {
			// Only a state that still holds a proxy reference is renamed, and the reference is
			// cleared afterwards, so the name is taken from the clipboard service once even if
			// refactor runs again.
			setName(clipboardService.getNewName(mProxyRef));
			mProxyRef = null;
		}
		super.refactor(clipboardService);
	}
	
	/**
	 * Refactors the references between the objects created with a paste.
	 * @param innerObjectKeys keys of inner objects for which references should not be refactored
	 * @param clipboardService clipboard service of current paste operation
	 */
	public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
		super.refactorInnerReferences(innerObjectKeys,clipboardService);
	}	
	
	public boolean _hasReferencesToRefactor (ReferenceManager.Reference oldRef) {
		if (super._hasReferencesToRefactor(oldRef))
			return true;
	
		return false;
	}
	
	/**
	 * Refactors the modified references
	 * @param refactoringService refactoring service used by this operation
	 */
	public void refactorReferences(RefactoringService refactoringService) {
		super.refactorReferences(refactoringService);
	}
	
	/**
	 * Sets property compression of type Boolean
	 * @param value Boolean
	 */
	void setCompression(boolean value){
		mCompression = value;
		mHasCompression = true;
	}
				
	/**
	 * Gets property compression of type Boolean
	 * @return Boolean
	 */
	boolean getCompression(){
		return mCompression;
	}
				
	/**
	 * Indicates, if property compression has ever been set
	 * @return true, if compression has a value, false otherwise
	 */
	boolean hasCompression(){
		return mHasCompression;
	}
			
	/**
	 * Sets property rasterHeight of type Double
	 * @param value Double
	 */
	void setRasterHeight(double value){
		mRasterHeight = value;
		mHasRasterHeight = true;
	}
				
	/**
	 * Gets property rasterHeight of type Double
	 * @return Double
	 */
	double getRasterHeight(){
		return mRasterHeight;
	}
				
	/**
	 * Indicates, if property rasterHeight has ever been set
	 * @return true, if rasterHeight has a value, false otherwise
	 */
	boolean hasRasterHeight(){
		return mHasRasterHeight;
	}
			
	/**
	 * Sets property rasterHeightUnit of type CSSSizeUnit
	 * @param value CSSSizeUnit
	 */
	void setRasterHeightUnit(String value){
		mRasterHeightUnit = value;
		mHasRasterHeightUnit = true;
	}
				
	/**
	 * Gets property rasterHeightUnit of type CSSSizeUnit
	 * @return CSSSizeUnit
	 */
	String getRasterHeightUnit(){
		return mRasterHeightUnit;
	}
				
	/**
	 * Indicates, if property rasterHeightUnit has ever been set
	 * @return true, if rasterHeightUnit has a value, false otherwise
	 */
	boolean hasRasterHeightUnit(){
		return mHasRasterHeightUnit;
	}
			
	/**
	 * Sets property rasterWidth of type Double
	 * @param value Double
	 */
	void setRasterWidth(double value){
		mRasterWidth = value;
		mHasRasterWidth = true;
	}
				
	/**
	 * Gets property rasterWidth of type Double
	 * @return Double
	 */
	double getRasterWidth(){
		return mRasterWidth;
	}
				
	/**
	 * Indicates, if property rasterWidth has ever been set
	 * @return true, if rasterWidth has a value, false otherwise
	 */
	boolean hasRasterWidth(){
		return mHasRasterWidth;
	}
			
	/**
	 * Sets property rasterWidthUnit of type CSSSizeUnit
	 * @param value CSSSizeUnit
	 */
	void setRasterWidthUnit(String value){
		mRasterWidthUnit = value;
		mHasRasterWidthUnit = true;
	}
				
	/**
	 * Gets property rasterWidthUnit of type CSSSizeUnit
	 * @return CSSSizeUnit
	 */
	String getRasterWidthUnit(){
		return mRasterWidthUnit;
	}
				
	/**
	 * Indicates, if property rasterWidthUnit has ever been set
	 * @return true, if rasterWidthUnit has a value, false otherwise
	 */
	boolean hasRasterWidthUnit(){
		return mHasRasterWidthUnit;
	}
			
	

	/**
	 * Sets property by Name, uses appropriate enum class to convert string value
	 * @param name property name
	 * @param value property value
	 */
	public void setProperty(String name, Object value){
		
		// compression
		if (name.equals("compression")) {
			// Values arrive as strings. Boolean parsing treats any text other than "true"
			// (ignoring case) as false. Double parsing throws NumberFormatException on text that
			// is not a number.
			setCompression((new Boolean((String)value)).booleanValue());
		} else 
		// rasterHeight
		if (name.equals("rasterHeight")) {
			setRasterHeight((new Double((String)value)).doubleValue());
		} else 
		// rasterHeightUnit
		if (name.equals("rasterHeightUnit")) {
			// A unit is stored only if CSSSizeUnit.valueOf gives a non-null result; otherwise the
			// call is ignored and the has-flag stays unchanged.
			if (CSSSizeUnit.valueOf((String)value) != null) {
				setRasterHeightUnit((String)value);
			}
		} else 
		// rasterWidth
		if (name.equals("rasterWidth")) {
			setRasterWidth((new Double((String)value)).doubleValue());
		} else 
		// rasterWidthUnit
		if (name.equals("rasterWidthUnit")) {
			if (CSSSizeUnit.valueOf((String)value) != null) {
				setRasterWidthUnit((String)value);
			}
		} else 
		
		// call setProperty of superclass
		super.setProperty(name, value);
	}
	
	/**
	 * Adds data to a role addressed by its name. 
	 * @param roleName Name of role
	 * @param data new data
	 */
	public void addData( String roleName, final Object data){
			
		// new data is UnrecognizedState
		if(data instanceof UnrecognizedState)
			// add unrecognized data
			addUnrecognizedData(roleName, data);
					
		// call method of superclass
		else 
			super.addData(roleName, data);
	 
	}
	
	
}
