package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDComponent element.
*/
public class CreateComponentAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDComponent elements.
	*/
	public CreateComponentAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDComponent");
	}
}
