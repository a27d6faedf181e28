package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDApplication element.
*/
public class CreateApplicationAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDApplication elements.
	*/
	public CreateApplicationAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDApplication");
	}
}
