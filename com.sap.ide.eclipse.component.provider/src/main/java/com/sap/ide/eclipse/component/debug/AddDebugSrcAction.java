/*
 * Contributes a workbench action that is enabled only while exactly one Java project is selected
 * and that, when run, opens DebugWizard in a dialog on that selection. selectionChanged stores the
 * accepted selection in a field, and run later hands that field to the wizard's init, so the two
 * calls share that state.
 */
package com.sap.ide.eclipse.component.debug;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionDelegate;

public class AddDebugSrcAction implements IActionDelegate {
	private TracerI theTracer = TracingManager.getTracer(getClass());
	private IStructuredSelection selectedProject = null;

	public AddDebugSrcAction() {
	}

	public void run(IAction action) {
		try {
			DebugWizard wizard = new DebugWizard();
			wizard.init(null, this.selectedProject);
			Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();
			WizardDialog dialog = new WizardDialog(shell, wizard);
			((Window) dialog).open();
		} catch (Throwable e) {
			Util.logExceptionMessage(this.theTracer, 2,
					"Open DC Wizard failed", e);
			Util.showException(e, null);
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Cleared first so that an earlier valid selection never keeps the action enabled after
		// the selection changes.
		this.selectedProject = null;
		new ArrayList<Object>();
		if ((selection == null) || (selection.isEmpty())
				|| (!(selection instanceof IStructuredSelection))) {
			action.setEnabled(false);
			return;
		}
		if ((selection != null) && ((selection instanceof IStructuredSelection))) {
			IStructuredSelection sel = (IStructuredSelection) selection;
			if (sel.size() == 1) {
				Object obj = sel.getFirstElement();
				try {
					// A plain project counts only if it has the Java nature. If hasNature throws,
					// the field stays null and the action ends up disabled.
					if ((obj instanceof IJavaProject)
							|| ((obj instanceof IProject)
									&& (((IProject) obj)
											.hasNature("org.eclipse.jdt.core.javanature")))) {
						this.selectedProject = sel;
					}
				} catch (CoreException e) {
					Util.logExceptionMessage(this.theTracer, 3,
							"getNature failed", e);
				}
			}
		}
		action.setEnabled(this.selectedProject != null);
	}
}
