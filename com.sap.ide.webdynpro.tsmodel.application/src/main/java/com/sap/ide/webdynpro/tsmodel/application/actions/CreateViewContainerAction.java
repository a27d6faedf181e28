package com.sap.ide.webdynpro.tsmodel.application.actions;

/**
	Creates a WDViewContainerAssignment element.
*/
public class CreateViewContainerAction
	extends CreationAction
{
	/**
		Constructs a creation action that is able to create WDViewContainerAssignment elements.
	*/
	public CreateViewContainerAction()
	{
		// Meta class name passed to the generic creation logic.
		super("WDViewContainerAssignment");
	}
}
