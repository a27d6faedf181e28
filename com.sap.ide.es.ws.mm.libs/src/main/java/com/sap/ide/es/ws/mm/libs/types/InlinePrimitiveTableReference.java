package com.sap.ide.es.ws.mm.libs.types;

/**
 * Inline table of primitives. Unlike ConvertedTableReference, the line type here is a plain String
 * attribute rather than an owned child, and dimension is a plain int with no range enforced by
 * this interface.
 */
public interface InlinePrimitiveTableReference
	extends
		TypeReference {

	/**
	 * Sets the attribute value of <code>dimension</code>.
	 * 
	 * @param value The new value <code>int</code> to set
	 */		
	void setDimension(int value);
	
	/**
	 * Gets the value of the attribute <code>dimension</code>.
	 * 
	 * @return The attribute value <code>int</code> 
	 */		
	int getDimension();
	
	/**
	 * Sets the attribute value of <code>lineType</code>.
	 * 
	 * @param value The new value <code>String</code> to set
	 */		
	void setLineType(String value);
	
	/**
	 * Gets the value of the attribute <code>lineType</code>.
	 * 
	 * @return The attribute value <code>String</code> 
	 */		
	String getLineType();
}
