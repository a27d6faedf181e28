package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.webdynpro.WebDynproObject;

/**
 * A custom exception.
 */
public interface CustomException extends WebDynproObject {

	/**
	 * Sets the package of this exception.
	 * 
	 * @param aPackage
	 *            The package of this exception.
	 * 
	 * @see #getPackage()
	 */
	public void setPackage(String aPackage);

	/**
	 * Returns the package of this exception.
	 * 
	 * @return The package of this exception.
	 * 
	 * @see #setPackage(String)
	 */
	public String getPackage();

	/**
	 * Returns the method where this exception is defined.
	 * 
	 * @return The method where this exception is defined.
	 */
	public Method getMethod();

}
