package com.sap.ide.metamodel.common.diagram;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.common.CommonObject;

/**
 * One shape on a diagram; geometry and style are opaque strings stored as given and not parsed
 * here.
 */
public interface DiagramElement extends CommonObject {
	
	/** 
	 * Sets the geometric description of this diagram element.
	 *
	 * @param geometry String containing geometric information of this diagram element 
	 */
	public abstract void setGeometry(String geometry);
	
	/**
	 * Returns the geometric description of this diagram element.
	 */	
	public abstract String getGeometry();	

	/** 
	 * Sets a string describing the style of this diagram element.
	 *
	 * @param style String containing styling information of this diagram element 
	 */
	public abstract void setStyle(String style);
	
	/**
	 * Returns the styling description of this diagram element.
	 */
	public abstract String getStyle();	
	
	/** 
	 * Sets the referenced development object for this diagram element.
	 *
	 * @param referencedObject The development object that is referenced by this 
	 *							element.
	 */
	public abstract void setReferencedObject(CommonDevelopmentObject referencedObject);
	
	/**
	 * Returns the development object referenced by this
	 * diagram element or null, if no development object is set.
	 *
	 * @see #setReferencedObject(CommonDevelopmentObject)
	 */
	public abstract CommonDevelopmentObject getReferencedObject();
	
	/**
	 * Checks whether a development object is referenced by this element.
	 *
	 * @see #setReferencedObject(CommonDevelopmentObject)
	 */
	public abstract boolean hasReferencedObject();
}
