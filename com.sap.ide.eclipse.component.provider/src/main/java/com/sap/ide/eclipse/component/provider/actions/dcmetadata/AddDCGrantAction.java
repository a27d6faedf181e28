package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.view.AccessControlListInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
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
import org.eclipse.swt.widgets.Shell;

/**
 * This class is the action for adding a grant to the meta data access list 
 * of a DC. The concrete user dialog is done in the AccessControlListInputShell.
 */
public class AddDCGrantAction extends ModifyDCAction {
	private TracerI theTracer = TracingManager.getTracer((addDCGrantActionClass == null ? (addDCGrantActionClass = AddDCGrantAction.loadClass("com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDCGrantAction")) : addDCGrantActionClass));

	static Class addDCGrantActionClass;
	/**
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
	 */
	public void run(Element element) {
		// No project or no DC model ends the action silently, without any message.
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}

		IDCModel theDCModel = getDCModel(theProject);
		if (theDCModel == null) {
			return;
		}

		// try to get connected DevConf, may be null
		IDevelopmentConfiguration aDevConf = ComponentUtil.getParentDevConf(element);
		if (aDevConf != null) {
			if (!Util.saveSensitiveEditors(aDevConf)) {
				// If the dirty editors cannot be saved, the grant dialog is never opened.
				return; // cancel if current dirty content could not saved.
			}
		}

		// The -1 and false are passed to the input shell unchanged; the shell presumably does the
		// editing of the DC model.
		AccessControlListInputShell inputShell = new AccessControlListInputShell(theDCModel, -1, false);

		// The dialog gets its own child shell of the plugin shell, created with fixed style bits.
		Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), 65648);
		WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);

		int aReturnCode = theWizardDialog.open();

		// Only OK counts as success. Cancel and close both fall into the else branch and just
		// trace.
		if (aReturnCode == org.eclipse.jface.window.Window.OK) {
			if (theTracer.debug())
				theTracer.debug("Added new grant");

			if (aDevConf != null) {
				// inform about devConf change
				updateDCProjects(aDevConf);
			} else {
				// without DevConf no update is done, but at least a
				// warning shall be given
				Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.DevConf.Not.Updated"), null);
			}
			
			// TOTALLY_CHANGED triggers a refresh of the view
			UpdateUtil.updateElement(element, ModelDeltaNodeKind.TOTALLY_CHANGED);			
		} else {
			if (theTracer.debug())
				theTracer.debug("Adding new grant");
		}
	}

	/**
	 * Return created category
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_GRANT_NEW;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public boolean isAvailable(Element element) {
		final String[] subDomains = { "com.sap.ide.eclipse.component.DCMetaData.AccessListFolder" };
		// The element must be the access list folder of the DC meta data.
		if (!super.isAvailable(element, subDomains)) {
			return false;
		}

		IProject dcProject = DCProjectUtil.getParentProject(element);

		// Stricter than the base check: an element without a parent project is not available here.
		if (dcProject != null) {
			boolean result = DCUtil.isDCProject(dcProject);

			return result;
		}
		
		return false;
	}
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException nfe) {
			throw new NoClassDefFoundError(nfe.getMessage());
		}
	}
}
