package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDModel element.
*/
public class CreateModelAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDModel elements.
	*/
	public CreateModelAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDModel");
	}
}
