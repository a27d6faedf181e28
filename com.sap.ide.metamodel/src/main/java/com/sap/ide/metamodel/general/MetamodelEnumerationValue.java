package com.sap.ide.metamodel.general;

/**
 * Enumeration item in primitive type.
 */
public interface MetamodelEnumerationValue 
{
	/**
	 * Returns the descriptive text for this value.
	 *
	 * @return descriptive text.
	 */
	public String getDescriptiveText();
}
