package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDModelUsages element.
*/
public class CreateModelAndModelUsageAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDModelUsages elements.
	*/
	public CreateModelAndModelUsageAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDModelUsages");
	}
}
