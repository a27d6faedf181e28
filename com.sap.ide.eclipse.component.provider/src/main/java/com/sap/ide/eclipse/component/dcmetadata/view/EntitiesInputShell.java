/*
 * Sets up a wizard for editing or adding public-part entities. It builds one
 * EditEntityWizardController from the public-part model, the project's DC nature and the package
 * set, and every page shares that controller. In add mode with a DC nature present, an entity
 * selection page comes before the entity input page; otherwise only the input page is shown. The
 * constructor also sets the window title and the default page image.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.EditEntityWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.dii.component.IDCExtendedProject;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;

public class EntitiesInputShell extends ComponentWizard {

    private MessageUtil theMessageUtil;

    private EntitiesInputShellPage theEntitiesInputShellPage;

    private EntitiesSelectionInputShellPage theEntitiesSelectionInputShellPage;

    private TracerI theTracer = TracingManager.getTracer(this.getClass());

    public EntitiesInputShell(IPPModel pModel, Set thePackages, int current, boolean pTriggeredByEdit) {
        super(1000);

        IFile aFile = pModel.getPPFile();
        IProject aDCProject = aFile.getProject();
        IProjectNature aDCNature = null;

        try {
            // If the nature lookup throws, the exception is logged and aDCNature stays null; the
            // controller is then built with a null project, and the selection page is skipped.
            aDCNature = aDCProject.getNature("com.sap.ide.eclipse.component.provider.dcnature");

        } catch (CoreException ce) {
            Util.logException(theTracer, ce);
        }

        EditEntityWizardController aController = new EditEntityWizardController(pModel, (IDCExtendedProject) aDCNature, thePackages, pTriggeredByEdit, current, this, MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"));
        this.setWizardController(aController);

        // Must follow setWizardController, because the message utility is read from the controller
        // set there.
        theMessageUtil = getWizardController().getMessageUtil();

        // setEntityService runs before the selection page constructor reads the entity type and
        // entity selections and items from the controller.
        if (!(pTriggeredByEdit) && (aDCNature != null)) {
            aController.setEntityService((IDCExtendedProject) aDCNature);
            theEntitiesSelectionInputShellPage = new EntitiesSelectionInputShellPage(getWizardController(), ((EditEntityWizardController) getWizardController()).getEntityTypeSelection(), ((EditEntityWizardController) getWizardController()).getEntityTypeItems(), ((EditEntityWizardController) getWizardController()).getEntitySelection(), ((EditEntityWizardController) getWizardController()).getEntityItems());
        }

        // The input page is created in both modes and receives the controller's entities along
        // with the model, packages and current index.
        theEntitiesInputShellPage = new EntitiesInputShellPage(pModel, getWizardController(), thePackages, ((EditEntityWizardController) getWizardController()).getEntities(), current, pTriggeredByEdit);

        // Builds the window title as the InputHelpShell.Title text, then ": ", then the Entities
        // text.
        StringBuffer aBuffer = new StringBuffer(theMessageUtil.getString("InputHelpShell.Title"));
        aBuffer.append(": ");
        aBuffer.append(theMessageUtil.getString("Entities"));

        this.setWindowTitle(aBuffer.toString());

        ImageDescriptor thePPWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory("com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
        this.setDefaultPageImageDescriptor(thePPWizardImageDescriptor);
    }

    /**
     * Pages are shown in the order they are added, so the selection page, when present, comes
     * first; each page is also registered as a view of the wizard.
     */
    public void addPages() {
        if (theEntitiesSelectionInputShellPage != null) {
            this.addPage(theEntitiesSelectionInputShellPage);
            this.addView(theEntitiesSelectionInputShellPage);
        }

        this.addPage(theEntitiesInputShellPage);
        this.addView(theEntitiesInputShellPage);
    }
}
