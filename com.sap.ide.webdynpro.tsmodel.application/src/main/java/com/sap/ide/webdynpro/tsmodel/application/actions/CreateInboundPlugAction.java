package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDInboundPlugUsage element.
*/
public class CreateInboundPlugAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDInboundPlugUsage elements.
	*/
	public CreateInboundPlugAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDInboundPlugUsage");
	}
}
