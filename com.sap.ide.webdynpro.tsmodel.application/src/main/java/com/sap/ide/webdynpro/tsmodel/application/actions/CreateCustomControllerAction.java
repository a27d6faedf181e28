package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDCustomController element.
*/
public class CreateCustomControllerAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDCustomController elements.
	*/
	public CreateCustomControllerAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDCustomController");
	}
}
