/*
 * Lets the user pick a template contributed to the extension point and runs that template's wizard
 * on a development object. getTemplates reads the registry. areTemplatesAvailable uses it to
 * decide whether templates are offered. startApplyTemplateWizard lists the templates, creates the
 * chosen one's wizard and opens it with the object as its selection.
 */
package com.sap.ide.tools.core.template.invoke;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Applies code templates to development objects. Templates are wizards contributed to the
 * extension point com.sap.ide.tools.core.template.templates (element template: name, class
 * implementing IWorkbenchWizard); the wizard gets the development object as its selection.
 */
public class TemplateInvoker {

	public static final String EXTENSION_POINT = "com.sap.ide.tools.core.template.templates";

	public static boolean areTemplatesAvailable(DevelopmentObject developmentObject) {
		// The registry is null-checked first because getTemplates dereferences it directly; the
		// development object argument does not affect the result.
		return Platform.getExtensionRegistry() != null && getTemplates().length > 0;
	}

	/**
	 * Lets the user choose a template and runs its wizard on the development object.
	 */
	public static void startApplyTemplateWizard(DevelopmentObject developmentObject) {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(Display.getDefault().getActiveShell(), new LabelProvider() {
			public String getText(Object element) {
				// Each list entry is labeled with the contribution's name attribute.
				return ((IConfigurationElement) element).getAttribute("name");
			}
		});
		dialog.setTitle("Apply Template");
		dialog.setElements(getTemplates());
		if (dialog.open() != ElementListSelectionDialog.OK) {
			return;
		}
		try {
			// Instantiates the contribution's class attribute; if it is not an IWorkbenchWizard
			// the cast fails, and a CoreException is reported without opening a dialog.
			IWorkbenchWizard wizard = (IWorkbenchWizard) ((IConfigurationElement) dialog.getFirstResult()).createExecutableExtension("class");
			IStructuredSelection selection = new StructuredSelection(developmentObject);
			wizard.init(PlatformUI.getWorkbench(), selection);
			new WizardDialog(Display.getDefault().getActiveShell(), wizard).open();
		} catch (CoreException e) {
			ServiceApplicationModelerPlugin.internalError(TemplateInvoker.class, "startApplyTemplateWizard", e.getMessage(), e, false);
		}
	}

	private static IConfigurationElement[] getTemplates() {
		return Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
	}
}
