package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDWindow element.
*/
public class CreateWindowAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDWindow elements.
	*/
	public CreateWindowAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDWindow");
	}
}
