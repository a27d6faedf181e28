package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDModelClass element.
*/
public class CreateModelClassAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDModelClass elements.
	*/
	public CreateModelClassAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDModelClass");
	}
}
