/*
 * Adds an access-control grant to a public part that is selected in the model tree. `run` first
 * resolves the DC project, the `PublicPart` behind the element and that part's `IPPModel`, and
 * ends silently if any of them is missing. It then saves the sensitive editors of the development
 * configuration and opens `AccessControlListInputShell` in a modal wizard. Only when the wizard
 * finishes with OK does it reread the public-part file, refresh the configuration's DC projects
 * and report the element as totally changed. `isAvailable` offers the action only on public-part
 * access-list folders inside DC projects.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.AccessControlListInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class AddPPGrantAction extends AddPPCollectionElement {

	/**
	 * Tracer registered under this class; it is used only for debug messages, and only when debug
	 * tracing is on.
	 */
	private TracerI theTracer;

	public AddPPGrantAction() {
		super();
		theTracer = TracingManager.getTracer(AddPPGrantAction.class);
	}

	@Override
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}
		Object aPP = ObjectUtil.getComponentObject(element);
		// The element's component object must be a `PublicPart`; `instanceof` is already false for
		// null, so null also ends the action here.
		if(aPP == null || !(aPP instanceof PublicPart)) {
			return;
		}
		PublicPart thePP = (PublicPart)aPP;
		// The model is looked up by the public part's name inside the project; when none is found,
		// no dialog is shown.
		IPPModel thePPModel = getPPModel(theProject, thePP.getName());
		if(thePPModel == null) {
			return;
		}
		IDevelopmentConfiguration aDevConf = ComponentUtil.getParentDevConf(element); 
		// Without a development configuration, no editors are saved. With one, the action stops
		// before any dialog opens if saving does not succeed.
		if (aDevConf != null && !Util.saveSensitiveEditors(aDevConf)) {
			return;
		}
		AccessControlListInputShell inputShell = new AccessControlListInputShell(thePPModel, -1, false);
		// A fresh application-modal child of the plugin shell, with title, close and resize, so
		// the wizard blocks the workbench until it is closed.
		Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
		WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);
		// `open` blocks until the wizard closes; any result other than `Window.OK` skips the file
		// reload, the project refresh and the element update.
		int aReturnCode = theWizardDialog.open();
		if (aReturnCode == Window.OK) {
			if (theTracer.debug()) {
				theTracer.debug("Added new grant");  //$NON-NLS-1$
			}
			this.getPPFile(theProject, thePPModel);
			// update
			if (aDevConf != null) {
				updateDCProjects(aDevConf);
			} else {
				// no development configuration: the dependent projects cannot be updated
				Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.DevConf.Not.Updated"), null);
			}
			// The whole element is reported as changed, so views rebuild the node that now holds
			// the new grant.
			UpdateUtil.updateElement(element, ModelDeltaNodeKind.TOTALLY_CHANGED);
		} else {
			if (theTracer.debug()) {
				theTracer.debug("Adding new grant");  //$NON-NLS-1$
			}
		}
	}

	@Override
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__PP_GRANT_NEW;
	}

	@Override
	public boolean isAvailable(Element element) {
		// The action applies only to elements in the public-part access-list subdomain.
		String[] subDomains = new String[]{"com.sap.ide.eclipse.component.DCMetaData.PPAccessListFolder"};
		if (!isAvailable(element, subDomains)) {
			return false;
		}
		// The parent project comes from `DCProjectUtil` here, and it must be a DC project; no
		// project means not available.
		IProject dcProject = DCProjectUtil.getParentProject(element);
		if (dcProject != null) {
			return DCUtil.isDCProject(dcProject);
		}
		return false;
	}
}
