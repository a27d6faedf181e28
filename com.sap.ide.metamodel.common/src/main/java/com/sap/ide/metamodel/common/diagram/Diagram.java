package com.sap.ide.metamodel.common.diagram;

import com.sap.ide.metamodel.common.CommonDevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

/**
 * A top-level diagram document that may point at exactly one development object it depicts.
 */
public interface Diagram extends AbstractDiagram, MainDevelopmentObject, MetamodelDocument {

	/** 
	 * Sets the referenced development object for this diagram.
	 *
	 * @param referencedObject The development object that is referenced by this 
	 *							diagram.
	 */
	public abstract void setReferencedObject(CommonDevelopmentObject referencedObject);
	
	/**
	 * Returns the development object that is in a 1:1 relationship
	 * to this diagram or null, if no development object is set.
	 *
	 * @see #setReferencedObject(CommonDevelopmentObject)
	 */
	public abstract CommonDevelopmentObject getReferencedObject();
	
	/**
	 * Checks whether a development object is referenced by this diagram.
	 *
	 * @see #setReferencedObject(CommonDevelopmentObject)
	 */	
	public abstract boolean hasReferencedObject();

}
