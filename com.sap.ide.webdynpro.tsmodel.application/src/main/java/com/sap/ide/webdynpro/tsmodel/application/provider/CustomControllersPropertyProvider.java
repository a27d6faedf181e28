package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * This extension provides the properties for the structure node of a component, which contains all custom controllers of the component.
 */
public class CustomControllersPropertyProvider extends ComponentStructurePropertyProviderBase {

	public CustomControllersPropertyProvider()
	{
		// The last argument is the display name shown for the node in the properties dialog.
		super("CustomControllers","WDCustomControllers","Custom Controllers");
	}
}
