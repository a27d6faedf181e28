/*
 * Declares value constraints for a simple type. Fraction digits, length, minimum and maximum
 * length and total digits are ints. The minimum and maximum bounds are strings in inclusive and
 * exclusive forms, and there is a string pattern. An ordered collection of DtEnumerationValue
 * children is reached by document id or position, moved or sorted.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtSchemaType extends com.sap.ide.metamodel.dictionary.DtDictionaryObject
{
	public void setFractionDigits(int fractionDigits);
	
	public int getFractionDigits();
	
	public void setLength(int length);
	
	public int getLength();
	
	/**
	 * The four bounds are strings rather than numbers, so this interface ties them to no numeric
	 * type.
	 */
	public void setMaxExclusive(String maxExclusive);
	
	public String getMaxExclusive();
	
	public void setMaxInclusive(String maxInclusive);
	
	public String getMaxInclusive();
	
	public void setMaxLength(int maxLength);
	
	public int getMaxLength();
	
	public void setMinExclusive(String minExclusive);
	
	public String getMinExclusive();
	
	public void setMinInclusive(String minInclusive);
	
	public String getMinInclusive();
	
	public void setMinLength(int minLength);
	
	public int getMinLength();
	
	public void setPattern(String pattern);
	
	public String getPattern();
	
	public void setTotalDigits(int totalDigits);
	
	public int getTotalDigits();

		/**
		 * DtSimpleType in turn declares createSchemaType, hasSchemaType and getSchemaType, which
		 * makes this the link back from the schema type to its simple type.
		 */
		public DtSimpleType getSimpleType();
		
	public DtEnumerationValue createEnumerationValue(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, while the other create form
	 * takes only the id; both declare CreateException.
	 */
	public DtEnumerationValue createEnumerationValue(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasEnumerationValue(String dtDocumentId);

	public int getEnumerationValueCount();

	public DtEnumerationValue getEnumerationValue(String dtDocumentId);

	public DtEnumerationValue getEnumerationValue(int position);

	public DtEnumerationValue[] getEnumerationValues();

	public int getEnumerationValuePosition(DtEnumerationValue dtEnumerationValue);

	public void moveEnumerationValue(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so enumeration values are compared as Object
	 * with no compile-time type check.
	 */
	public void sortEnumerationValues(java.util.Comparator comparator);


}
