/*
 * Sets up a single-page wizard for adding or editing an entity. The constructor finds the
 * project's component nature, builds the controller from it, creates the page, and sets the window
 * title and default image. addPages then registers that page both as a page and as a view.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.AddEditEntityWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.Entity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

public class AddEditEntitiesInputShell extends ComponentWizard {

	private MessageUtil theMessageUtil;
	
	private AddEditEntitiesInputShellPage theAddEditEntitiesPage;
	
	private TracerI theTracer = TracingManager.getTracer(this.getClass());

	/**
	 * Throws ModelInitException if the project has no nature for the given id or if looking it up
	 * fails; the local message utility is used for that error because the controller does not
	 * exist yet.
	 */
	public AddEditEntitiesInputShell(IPPModel pModel, Entity current) throws ModelInitException {
		super(2000);
				
		MessageUtil aMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
		
	    // The project is taken from the model's file, so the file must belong to a project.
	    IFile aFile = pModel.getPPFile();
		IProject aDCProject = aFile.getProject();
		
		IDCExtendedProject aDCNature = null;
		try {
			aDCNature = (IDCExtendedProject)aDCProject.getNature("com.sap.ide.eclipse.component.provider.dcnature");
			if (aDCNature == null) {
				// Error: can't proceed
				throw new ModelInitException(aMessageUtil.getString("Error.Could.Not.Get.Nature")); 
			}
			
		} catch (CoreException ce) {
			// The CoreException is logged before being rethrown as a ModelInitException carrying
			// only its message.
			Util.logException(theTracer, ce);
			throw new ModelInitException(ce.getMessage());
		}
	
		AddEditEntityWizardController aController = new AddEditEntityWizardController(this, pModel, aDCNature, current, aMessageUtil);
		setWizardController(aController);
		// From here on, texts come from the controller's message utility rather than the local
		// one.
		theMessageUtil = getWizardController().getMessageUtil();
		
		// Selection page
		theAddEditEntitiesPage = new AddEditEntitiesInputShellPage(getWizardController());

		// The title is two message values joined by ": ", for example "Title: Entities".
		StringBuffer aBuffer = new StringBuffer(theMessageUtil.getString("InputHelpShell.Title"));
		aBuffer.append(": ");
		aBuffer.append(theMessageUtil.getString("Entities"));

		// Set the window title
		setWindowTitle(aBuffer.toString());
					
		// Default image for all pages
		ImageDescriptor thePPWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory("com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
		setDefaultPageImageDescriptor(thePPWizardImageDescriptor);
	}
	
	/**
	 * Depends on the constructor having created the page; it adds the page to the wizard, then
	 * registers it as a view.
	 */
	public void addPages() {
		addPage(theAddEditEntitiesPage);
		
		addView(theAddEditEntitiesPage);
	}
}
