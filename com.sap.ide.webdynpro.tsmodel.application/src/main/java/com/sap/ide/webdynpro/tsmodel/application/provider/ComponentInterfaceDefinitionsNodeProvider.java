package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Structure node provider for web dynpro component interface definitions node
 */
public class ComponentInterfaceDefinitionsNodeProvider extends StructureNodeProviderBase
{

	/**
	 * Default constructor
	 */
	public ComponentInterfaceDefinitionsNodeProvider()
	{
		// Arguments are passed to the base class in its declared order; swapping them changes the
		// node's name or meta class.
		super("ComponentInterfaceDefinitions",
		      "WebDynpro",
		      "WebDynpro",
		      "WDComponentInterfaceDefinitions");
	}
}
