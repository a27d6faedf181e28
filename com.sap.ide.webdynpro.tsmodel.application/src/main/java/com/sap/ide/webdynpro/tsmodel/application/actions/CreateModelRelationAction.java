package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDTargetRole element.
*/
public class CreateModelRelationAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to WDTargetRole elements.
	*/
	public CreateModelRelationAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDTargetRole");
	}
}
