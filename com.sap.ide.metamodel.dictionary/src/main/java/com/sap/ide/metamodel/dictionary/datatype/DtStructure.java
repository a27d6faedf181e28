/*
 * Declares a complex type with a translatable description, a multi-client flag, a
 * StructureTypeEnum value and an ordered collection of structure elements. Elements are created as
 * one of two subtypes, DtField or DtImportFromOtherStructure, each with an id-only create and a
 * create that also takes a position. They are then looked up, counted, moved and sorted through
 * the common DtStructureElement type.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtStructure extends DtComplexType
{
	public void setDescription(String description);
	
	public String getDescription();
	
	/**
	 * The description can be read three ways: as a plain string, as a string for a given
	 * translation code, or as a TranslatableText object.
	 */
	public String getDescription(String translationCode);
	
	public com.sap.ide.metamodel.general.i18n.TranslatableText getDescriptionAsTranslatableText();
	
	public void setMultiClientEnabled(boolean multiClientEnabled);
	
	public boolean getMultiClientEnabled();
	
	public void setStructureType(com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum structureType);
	
	public com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum getStructureType();

	/**
	 * Both create methods return a specific subtype, while hasStructureElement,
	 * getStructureElement and getStructureElements work with the shared DtStructureElement type,
	 * so callers must cast to get back a DtField.
	 */
	public DtField createStructureElementAsDtField(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtField createStructureElementAsDtField(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtImportFromOtherStructure createStructureElementAsDtImportFromOtherStructure(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	/**
	 * This overload adds a position argument next to the document id, like the DtField overload
	 * above; both declare CreateException.
	 */
	public DtImportFromOtherStructure createStructureElementAsDtImportFromOtherStructure(String dtDocumentId, int position) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasStructureElement(String dtDocumentId);

	public int getStructureElementCount();

	public DtStructureElement getStructureElement(String dtDocumentId);

	public DtStructureElement getStructureElement(int position);

	public DtStructureElement[] getStructureElements();

	public int getStructureElementPosition(DtStructureElement dtStructureElement);

	public void moveStructureElement(int oldPosition, int newPosition);

	/**
	 * The comparator is a raw java.util.Comparator, so elements are compared as Object with no
	 * compile-time type check.
	 */
	public void sortStructureElements(java.util.Comparator comparator);

}
