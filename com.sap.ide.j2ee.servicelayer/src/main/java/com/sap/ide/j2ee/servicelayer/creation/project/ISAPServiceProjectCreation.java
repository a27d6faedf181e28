package com.sap.ide.j2ee.servicelayer.creation.project;

/**
 * SAP service specific Java EE 5 project creation.
 * 
 */
public interface ISAPServiceProjectCreation extends IJ2eeJavaProjectCreation {
	
}
