package com.sap.ide.ui5.services.logger;

/**
 * Interface for navigable object logging.
 */
public interface INavigableObject
{
	/**
	 * This method will execute the navigation.
	 */
	public void navigate();

	/**
	 * @return the name of the object
	 */
	public String getName();
}
