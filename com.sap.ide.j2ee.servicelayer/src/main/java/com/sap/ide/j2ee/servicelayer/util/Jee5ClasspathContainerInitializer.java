package com.sap.ide.j2ee.servicelayer.util;

//Classpath container for Java EE 5 on SAP Java EE server 
public class Jee5ClasspathContainerInitializer extends JeeClasspathContainerInitializer {

	/**
	 * The label is shown in the Java views for this classpath container.
	 */
	@Override
	protected String getLabel() {
		return "SAP Java EE 5 Libraries";
	}

	@Override
	protected String getJeeVersion() {

		// Only extension entries whose version attribute is "5.0", or that have no version
		// attribute, go into this container.
		return "5.0";
	}

}
