package com.sap.ide.j2ee.servicelayer.creation.project;

/**
 * Application client specific Java EE 5 project creation.
 * 
 */
public interface IAppClientModuleProjectCreation extends IJ2eeJavaProjectCreation {
	
}
