package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDOutboundPlugUsage element.
*/
public class CreateOutboundPlugAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDOutboundPlugUsage elements.
	*/
	public CreateOutboundPlugAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDOutboundPlugUsage");
	}
}
