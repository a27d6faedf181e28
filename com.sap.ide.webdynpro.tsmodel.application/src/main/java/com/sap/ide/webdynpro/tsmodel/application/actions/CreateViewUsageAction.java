package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDViewUsage element.
*/
public class CreateViewUsageAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDViewUsage elements.
	*/
	public CreateViewUsageAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDViewUsage");
	}
}
