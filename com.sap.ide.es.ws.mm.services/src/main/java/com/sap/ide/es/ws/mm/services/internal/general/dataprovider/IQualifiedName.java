package com.sap.ide.es.ws.mm.services.internal.general.dataprovider;

/**
 * A qualified name consisting of a package and a local part.
 */
public interface IQualifiedName {

	/**
	 * Get the package of the qname.
	 */
	public String getPackage();

	/**
	 * Get the local name.
	 */
	public String getName();

	/**
	 * Gets the qualified name.
	 * @return the qualified name
	 */
	public String getQualifiedName();
}
