package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDView element.
*/
public class CreateViewAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDView elements.
	*/
	public CreateViewAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDView");
	}
}
