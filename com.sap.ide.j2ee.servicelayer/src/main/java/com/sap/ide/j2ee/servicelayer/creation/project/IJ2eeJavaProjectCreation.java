package com.sap.ide.j2ee.servicelayer.creation.project;

/**
 * Java EE 5 specific project creation.
 * 
 */
public interface IJ2eeJavaProjectCreation extends IJ2eeProjectCreation {

}
