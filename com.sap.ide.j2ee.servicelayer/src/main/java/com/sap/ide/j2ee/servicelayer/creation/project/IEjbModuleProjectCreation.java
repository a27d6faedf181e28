package com.sap.ide.j2ee.servicelayer.creation.project;

/**
 * EjbModule specific Java EE 5 project creation.
 * 
 */
public interface IEjbModuleProjectCreation extends IJ2eeJavaProjectCreation {
	
}
