/*
 * Wraps the properties-view action as a GEF command: each execute creates a new
 * OpenPropertiesViewAction and runs it at once, so code that issues GEF commands can open the
 * properties view.
 */
package com.sap.ide.ui5.services.ui.commands;

import com.sap.ide.ui5.services.ui.actions.OpenPropertiesViewAction;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Command to open the properties view.
 */
public class OpenPropertiesViewCommand extends Command {
	private final IWorkbenchPart mWorkbenchEditPart;

	public OpenPropertiesViewCommand(IWorkbenchPart workbenchEditPart) {
		mWorkbenchEditPart = workbenchEditPart;
	}

	@Override
	public void execute() {
		OpenPropertiesViewAction openPropertiesViewAction = new OpenPropertiesViewAction();
		openPropertiesViewAction.run();
	}

}
