package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.dictionary.DtDictionaryObject;

/**
 * Describes how a simple type's value is shown outside. The flags use BooleanEnum, not boolean, so
 * each flag can hold a state other than plain true or false.
 */
public interface DtExternalRepresentation extends DtDictionaryObject {

	/*
	 * setter and getter for attribute defaultValue
	 */
	public void setDefaultValue(String defaultValue);
	public String getDefaultValue();

	/*
	 * setter and getter for attribute format
	 */
	public void setFormat(String format);
	public String getFormat();

	/*
	 * setter and getter for attribute maxExternalLength
	 */
	public void setMaxExternalLength(int maxExternalLength);
	/**
	 * The maximum external length is an int. The interface does not limit its range.
	 */
	public int getMaxExternalLength();

	/*
	 * setter and getter for attribute readOnly
	 */
	public void setReadOnly(BooleanEnum readOnly);
	public BooleanEnum getReadOnly();

	/*
	 * setter and getter for attribute translateFlag
	 */
	public void setTranslateFlag(BooleanEnum translateFlag);
	public BooleanEnum getTranslateFlag();

	/*
	 * setter and getter for attribute uppercase
	 */
	public void setUppercase(BooleanEnum uppercase);
	public BooleanEnum getUppercase();

	/*
	 * getter for relation to simpleType
	 */
	public DtSimpleType getSimpleType();

}
