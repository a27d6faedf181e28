/*
 * Declares a scalar type that is also a main development object and document. It holds naming
 * strings (type name and prefix, base type name and prefix, built-in type), a validity flag and an
 * optional base DtSimpleType reference. It has five single child objects: db property, external
 * representation, schema type, technical info and texts, each with create, has and get methods.
 * The hint methods repeat those already inherited from DtScalarType.
 */
package com.sap.ide.metamodel.dictionary.datatype;

public interface DtSimpleType extends DtScalarType, com.sap.ide.metamodel.general.MainDevelopmentObject, com.sap.ide.metamodel.general.MetamodelDocument
{
	public void setBaseTypeName(String baseTypeName);
	
	public String getBaseTypeName();
	
	public void setBaseTypePrefix(String baseTypePrefix);
	
	public String getBaseTypePrefix();
	
	public void setBuiltInType(String builtInType);
	
	public String getBuiltInType();
	
	/**
	 * Validity is a plain boolean with a setter; this interface declares no method that computes
	 * it.
	 */
	public void setIsValid(boolean isValid);
	
	public boolean getIsValid();
	
	public void setTypeName(String typeName);
	
	public String getTypeName();
	
	public void setTypeNamePrefix(String typeNamePrefix);
	
	public String getTypeNamePrefix();
	
	public com.sap.ide.metamodel.dictionary.DtDictionaryRoot getDictionary();

	/**
	 * Each single child below follows this pattern: create with no argument, create with a
	 * document id (both declare CreateException), a has check and a getter that takes no argument.
	 */
	public DtDbProperty createDbProperty() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtDbProperty createDbProperty(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasDbProperty();

	public DtDbProperty getDbProperty();

	public DtExternalRepresentation createExternalRepresentation() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtExternalRepresentation createExternalRepresentation(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasExternalRepresentation();

	public DtExternalRepresentation getExternalRepresentation();

	/**
	 * These hint methods have exactly the same signatures as the ones in DtScalarType, so in Java
	 * they add no new members to this type.
	 */
	public DtHint createHint(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasHint(String dtDocumentId);

	public int getHintCount();

	public DtHint getHint(String dtDocumentId);

	public DtHint[] getHints();

	/**
	 * The schema type made here is a DtSchemaType, whose getSimpleType getter leads back to a
	 * DtSimpleType.
	 */
	public DtSchemaType createSchemaType() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtSchemaType createSchemaType(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasSchemaType();

	public DtSchemaType getSchemaType();

	public DtTechnicalInfo createTechnicalInfo() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtTechnicalInfo createTechnicalInfo(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasTechnicalInfo();

	public DtTechnicalInfo getTechnicalInfo();

	public DtTextObject createTexts() throws com.sap.ide.metamodel.general.exception.CreateException;

	public DtTextObject createTexts(String dtDocumentId) throws com.sap.ide.metamodel.general.exception.CreateException;

	public boolean hasTexts();

	public DtTextObject getTexts();
	
	/**
	 * The base type is an existing DtSimpleType set by reference rather than made by a create
	 * method like the children above, and hasBaseType is the query for it.
	 */
	public void setBaseType(DtSimpleType dtSimpleType);

	public DtSimpleType getBaseType();
	
	public boolean hasBaseType();


}
