/*
 * Opens a modal wizard for adding or editing the entities of a public part chosen in the model
 * tree, and marks that tree element as totally changed when the wizard ends with OK. run resolves
 * the DC project, then the PublicPart behind the element, then its IPPModel by the part's name,
 * and stops silently if any step yields null or the wrong type. isAvailable limits the action to
 * entity-folder elements that sit inside DC projects.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.AddEditEntitiesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.PublicPart;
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

public class EntitiesEditorAction extends AddPPCollectionElement {
	
	private TracerI theTracer = TracingManager.getTracer(EntitiesEditorAction.class);
	
	public EntitiesEditorAction() {
		super();
	}

	public void run(Element element) {
		
		IProject theProject = getDCProject(element);
		if(theProject == null) {
			return;
		}
		
		// The selected element itself must stand for the public part; any other component object
		// ends the action without a message.
		Object aParentPP = ObjectUtil.getComponentObject(element);
		if((aParentPP == null) || (!(aParentPP instanceof PublicPart))) {
			return;
		}
		
		PublicPart thePP = (PublicPart)aParentPP;
		IPPModel thePPModel = getPPModel(theProject, thePP.getName());
		if(thePPModel == null) {
			return; 
		}
		
		AddEditEntitiesInputShell inputShell = null;
		try{
			// No entity is passed, so the wizard starts without a preselected entity; a model that
			// fails to initialise is only logged and no dialog opens.
			inputShell = new AddEditEntitiesInputShell(thePPModel, null);
		}
		catch(ModelInitException e) {
			Util.logException(theTracer, e);
			return;
		}
		
		// The dialog gets its own application-modal shell parented to the plugin shell, so the
		// rest of the workbench is blocked while it is open.
		Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), 
                            	SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);
		int aReturnCode = theWizardDialog.open();	
		if(aReturnCode == Window.OK) {
			if(theTracer.debug()) {
				theTracer.debug("Edited entities");
			}
			// Only an OK result refreshes the tree; cancelling leaves the element as it was.
			UpdateUtil.updateElement(element, ModelDeltaNodeKind.TOTALLY_CHANGED);
		}
	}

	public boolean isAvailable(Element element) {
		
		String[] subDomains = new String[] {"com.sap.ide.eclipse.component.DCMetaData.PPEntityFolder"};
		// The subdomain check runs first, so the project lookup happens only for entity-folder
		// elements.
		if(isAvailable(element, subDomains) == false) {
			return false;
		}
		IProject dcProject = DCProjectUtil.getParentProject(element);
		if(dcProject != null) {
			return DCUtil.isDCProject(dcProject);
		}
		return false;
	}

	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__PP_ENTITIES_EDIT;
	}

}
