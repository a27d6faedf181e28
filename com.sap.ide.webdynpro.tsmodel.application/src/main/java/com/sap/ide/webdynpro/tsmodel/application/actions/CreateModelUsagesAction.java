package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDModelUsage element.
*/
public class CreateModelUsagesAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDModelUsage elements.
	*/
	public CreateModelUsagesAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDModelUsage");
	}
}
