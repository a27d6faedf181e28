package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.AddEditEntityWizardController;
import com.sap.ide.eclipse.component.dcmetadata.controller.CreatePPCompositeController;
import com.sap.ide.eclipse.component.dcmetadata.controller.CreatePPController;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.DCModelInitException;
import com.sap.ide.eclipse.component.dcmetadata.model.PPModel;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.sap.tc.complib.PublicPart;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This wizard shell is used to create a new <code>PublicPart</code> object.
 */
public class CreatePpInputShell extends ComponentWizard {
	
	/**
	 * The dialog's TracerI instance.
	 */
	private TracerI theTracer;
	
	/**
	 * The first page for entering the new public part object into the workspace.
	 */
	private CreatePpInputShellPage theNewPpInputShellPage;
	
	/**
	 * An additional page for entering entities into the new public part object.
	 */
	private AddEditEntitiesInputShellPage theAddEditEntitiesPage;
	
	/**
	 * The message util to retrieve resource strings.
	 */
	private MessageUtil theMessageUtil;

	/**
	 * Creates a new wizard instance.
	 *
	 * @param theDefFolder The folder that contains <code>DCModel</code> definition
	 * @param allowEntityEditing Whether the page for adding entities is shown
	 * @throws ModelInitException If there is an error initializing this object's Model
	 * @throws DCModelInitException If there is an error intializing the DC Model's data
	 */
	public CreatePpInputShell(IFolder theDefFolder, boolean allowEntityEditing) throws DCModelInitException, ModelInitException {
		// 1000 is passed to the superclass as this wizard's id.
		super(1000);
		this.theTracer = TracingManager.getTracer(CreatePpInputShell.class.getName());
		theMessageUtil = MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages");
		
		// Get the DC project from the parent folder
		IProject theProject = theDefFolder.getProject();

		PPModel aNewModel = null;
		// The model starts with an empty name; the name is filled in later from the first page.
		aNewModel = new PPModel("", new DCModel(theProject, theMessageUtil), false, theMessageUtil);
		
		String theTypeVendor = aNewModel.getDCModel().getComponentType().getVendor();
		String theType = aNewModel.getDCModel().getComponentType().getType();
		// This flag is never updated; the purpose is set directly on the model instead.
		boolean isInfrastructure = false;
		// Only the sap.com vendor with the types Build Infrastructure or Build Plugin get the
		// INFRASTRUCTURE purpose; every other component type defaults to COMPILATION. The
		// comparisons are case-sensitive.
		if (theTypeVendor.equals("sap.com") && (theType.equals("Build Infrastructure") || theType.equals("Build Plugin"))){
			aNewModel.setPurpose(PublicPart.Purpose.INFRASTRUCTURE.toString(), false);
		} else {
			aNewModel.setPurpose(PublicPart.Purpose.COMPILATION.toString(), false);
		}
		

		CreatePPController aNewPPController = new CreatePPController(this, aNewModel, theDefFolder);
		if(allowEntityEditing) {
			IDCExtendedProject aDCNature = null;
			try {
				// Entity editing needs the DC nature; a missing nature or a CoreException both
				// surface as ModelInitException so callers handle one failure type.
				aDCNature = (IDCExtendedProject)theProject.getNature("com.sap.ide.eclipse.component.provider.dcnature");
				if(aDCNature == null) {
					throw new ModelInitException(theMessageUtil.getString("Error.Could.Not.Get.Nature"));
				}
			} catch(CoreException ce) {
				Util.logException(theTracer, ce);
				throw new ModelInitException(ce.getMessage());
			}
			AddEditEntityWizardController aNewAddEditEntityController = 
				new AddEditEntityWizardController(this, aNewModel, aDCNature, null, theMessageUtil);
			// With entity editing, both pages share one composite controller that delegates to the
			// PP controller and the entity controller, both built on the same model.
			CreatePPCompositeController aNewPPCompositeController = 
				new CreatePPCompositeController(this, aNewPPController, aNewAddEditEntityController);
			this.setWizardController(aNewPPCompositeController);
			this.theNewPpInputShellPage = new CreatePpInputShellPage(aNewPPCompositeController);
			this.theAddEditEntitiesPage = new AddEditEntitiesInputShellPage(aNewPPCompositeController);
		} else {
			// Without entity editing, the entities page stays null and addPages adds only the
			// first page.
			this.setWizardController(aNewPPController);
		    this.theNewPpInputShellPage = new CreatePpInputShellPage(aNewPPController);
		}

		setWindowTitle(theMessageUtil.getString("NewPp"));
		ImageDescriptor thePPWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory(
			"com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
		setDefaultPageImageDescriptor(thePPWizardImageDescriptor);
	}
	
	/**
	 * Gets the <code>IFile</code> object associated with the provided name
	 * field, if the user decides that this is the correct file to use
	 * 
	 * @return The <code>IFile</code> object associated with the provided 
	 *			name field, if the user decides that this is the correct 
	 *			file to use
	 */
	public IFile getNewPPFile() {
		// Delegates to the first page, which always exists whatever allowEntityEditing was.
		return theNewPpInputShellPage.getNewPPFile();
	}

	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		addPage(theNewPpInputShellPage);
		// Each page is also registered as a view so the wizard can refresh it on model changes;
		// the order fixes the page order shown.
		addView(theNewPpInputShellPage);
		if(theAddEditEntitiesPage != null) {
			addPage(theAddEditEntitiesPage);
			addView(theAddEditEntitiesPage);
		}
	}
}
