package com.sap.ide.metamodel.general;

/**
 * Interface for main development object enumerations.
 */
public interface MDOEnum 
	extends DevelopmentObjectEnum 
{

	/**
	 * Returns the file extension of the enum.
	 *
	 * @return extension.
	 */	
	public String getFileExtension();

}
