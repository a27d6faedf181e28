package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.ElementaryTypeKinds;

/**
 * Elementary type. It combines a kind with the built-in Java type name and the length, decimals
 * and signed attributes of the value.
 */
public interface Elementary
	extends
		Type {

	void setBuiltInType(String builtInType);
	/**
	 * 	Elementarer Java-Typ
	 */
	String getBuiltInType();

	/**
	 * Decimal places; it only makes sense for numeric kinds.
	 */
	void setDecimals(int decimals);
	/**
	 * 	Nachkommastellen
	 */
	int getDecimals();

	void setKind(ElementaryTypeKinds kind);
	/**
	 * 	Der eigentlichen Basis Type (long, int, char, boolean, ...)
	 */
	ElementaryTypeKinds getKind();

	/**
	 * Field length as a number of positions, kept apart from decimals.
	 */
	void setLength(int length);
	/**
	 * Feldlaenge (Anzahl der Stellen)
	 */
	int getLength();

	void setSigned(boolean signed);
	/**
	 * 	(numerischer) Typ wird mit Vorzeichen uebertragen
	 */
	boolean getSigned();
}
