package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDComponentUsage element.
*/
public class CreateComponentUsageAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDComponentUsage elements.
	*/
	public CreateComponentUsageAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDComponentUsage");
	}
}
