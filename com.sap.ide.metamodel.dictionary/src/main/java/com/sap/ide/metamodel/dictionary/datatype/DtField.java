package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * A structure element that describes a column, with type facets and database type info.
 */
public interface DtField extends DtStructureElement {

	/*
	 * setter and getter for attribute backendName
	 */
	public void setBackendName(String backendName);
	public String getBackendName();

	/*
	 * setter and getter for attribute builtInType
	 */
	public void setBuiltInType(String builtInType);
	public String getBuiltInType();

	/*
	 * setter and getter for attribute dbDefault
	 */
	public void setDbDefault(String dbDefault);
	public String getDbDefault();

	/*
	 * setter and getter for attribute fieldType
	 */
	public void setFieldType(FieldTypeEnum fieldType);
	public FieldTypeEnum getFieldType();

	/*
	 * setter and getter for attribute fractionDigits
	 */
	public void setFractionDigits(int fractionDigits);
	public int getFractionDigits();

	/*
	 * setter and getter for attribute group
	 */
	public void setGroup(String group);
	public String getGroup();

	/*
	 * setter and getter for attribute jdbcTypeName
	 */
	public void setJdbcTypeName(String jdbcTypeName);
	public String getJdbcTypeName();

	/*
	 * setter and getter for attribute length
	 */
	public void setLength(int length);
	public int getLength();

	/*
	 * setter and getter for attribute notNull
	 */
	public void setNotNull(BooleanEnum notNull);
	public BooleanEnum getNotNull();

	/*
	 * setter and getter for attribute refNormalized
	 */
	public void setRefNormalized(boolean refNormalized);
	public boolean getRefNormalized();

	/*
	 * setter and getter for attribute totalDigits
	 */
	public void setTotalDigits(int totalDigits);
	/**
	 * totalDigits and fractionDigits are separate facets. For example, totalDigits 7 with
	 * fractionDigits 2 allows 12345.67.
	 */
	public int getTotalDigits();

	/*
	 * methods for association to aggregated TypeInfo (1:n)
	 */
	public DtDbTypeInfo createTypeInfo(String typeInfo) throws CreateException;
	/**
	 * Type infos are keyed by the typeInfo string given to createTypeInfo.
	 */
	public boolean hasTypeInfo(String typeInfo);
	public int getTypeInfoCount();
	public DtDbTypeInfo getTypeInfo(String typeInfo);
	public DtDbTypeInfo[] getTypeInfos();

	/*
	 * setter, getter, and checker for association to refField (0:1 to 1:n)
	 */
	public void setRefField(DtField refField);
	/**
	 * The reference is optional. Use hasRefField to tell whether one is set.
	 */
	public DtField getRefField();
	public boolean hasRefField();

	/*
	 * setter, getter, and checker for association to referencedType (0:1 to 1:n)
	 */
	public void setReferencedType(DtDataType referencedType);
	/**
	 * The reference is optional. Use hasReferencedType before relying on the result.
	 */
	public DtDataType getReferencedType();
	public boolean hasReferencedType();

}
