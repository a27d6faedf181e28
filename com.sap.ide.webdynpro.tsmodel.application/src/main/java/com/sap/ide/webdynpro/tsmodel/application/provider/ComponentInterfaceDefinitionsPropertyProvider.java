package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Property provider for web dynpro component interface definitions node
 */
public class ComponentInterfaceDefinitionsPropertyProvider extends StructurePropertyProviderBase
{

	/**
	 * Default constructor
	 */
	public ComponentInterfaceDefinitionsPropertyProvider()
	{
		// The second argument is the meta class and the third the display name shown for the node.
		super("ComponentInterfaceDefinitions",
		      "WDComponentInterfaceDefinitions",
		      "Web Dynpro Component Interfaces");
	}
}
