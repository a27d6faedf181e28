package com.sap.ide.j2ee.servicelayer.creation.project;

/**
 * WebModule specific Java EE 5 project creation.
 * 
 */
public interface IWebModuleProjectCreation extends IJ2eeJavaProjectCreation {

	/**
	 * Returns whether the lsf based solution is enabled.
	 * 
	 * @return <code>true</code> for a lsf based solution, else web
	 *         based.
	 */
	public boolean isLsfEnabled();

	/**
	 * Sets whether the lsf based solution is used; true selects lsf, false the web based one.
	 */
	public void setLsfEnabled(boolean lsfEnabled);
}
