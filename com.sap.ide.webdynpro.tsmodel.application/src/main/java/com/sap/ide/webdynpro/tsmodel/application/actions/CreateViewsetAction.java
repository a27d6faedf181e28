package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDViewset element.
*/
public class CreateViewsetAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDViewset elements.
	*/
	public CreateViewsetAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDViewset");
	}
}
