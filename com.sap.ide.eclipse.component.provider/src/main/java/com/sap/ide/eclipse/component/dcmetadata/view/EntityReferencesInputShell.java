package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.EntityReferencesWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * This class is responsible for creating the pages which will help the user to
 * fill the Entity Reference data
 * 
 */
public class EntityReferencesInputShell extends ComponentWizard {

    /**
     * The message Util
     */
    private MessageUtil theMessageUtil;

    /**
     * The wizard page
     */
    private EntityReferencesInputShellPage entityReferencesInputShellPage;

    /**
     * aCurrent and pTriggeredByEdit are handed both to the controller and to the page, so the two
     * agree on which reference is being edited and whether this is an edit or an add.
     */
    public EntityReferencesInputShell(IPPModel aModel, int aCurrent, boolean pTriggeredByEdit) {
        super(1000);
        // Set the IWizardController as wizard controller
        setWizardController(new EntityReferencesWizardController(aModel, pTriggeredByEdit, aCurrent, this, MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages")));
        // create the pages
        entityReferencesInputShellPage = new EntityReferencesInputShellPage(aModel, ((EntityReferencesWizardController) getWizardController()).getEnityReference(), getWizardController(), pTriggeredByEdit, aCurrent);
        // get the message util for the title
        theMessageUtil = getWizardController().getMessageUtil();
        // set the title
        StringBuffer aBuffer = new StringBuffer(theMessageUtil.getString("InputHelpShell.Title"));
        // The window title is the shell title and the section name joined by ": ".
        aBuffer.append(": ");
        aBuffer.append(theMessageUtil.getString("EntityReferences"));
        setWindowTitle(aBuffer.toString());
        // Set the wizard image
        ImageDescriptor thePPWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory("com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
        setDefaultPageImageDescriptor(thePPWizardImageDescriptor);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        // add the pages to the wizard
        addPage(entityReferencesInputShellPage);
        // The page is registered both as a wizard page and as a view, and addView is what makes
        // the page take part in view updates.
        addView(entityReferencesInputShellPage);
    }
}
