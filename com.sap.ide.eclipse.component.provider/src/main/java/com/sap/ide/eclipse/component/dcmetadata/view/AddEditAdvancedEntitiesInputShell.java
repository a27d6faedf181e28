/*
 * Wizard shell for adding or editing one entity, built from the current entity and the previous
 * one. The constructor creates the AddEditAdvancedEntityWizardController first, because the single
 * page and the window title both read from that controller. The title joins the shell title
 * message and the entities message with a colon. addPages adds the page and registers it as a
 * view.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.model.ModelInitException;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.AddEditAdvancedEntityWizardController;
import com.sap.tc.complib.Entity;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Shell for adding or editing advanced entities.
 *
 */

public class AddEditAdvancedEntitiesInputShell
extends ComponentWizard
{
private MessageUtil theMessageUtil = null;
private AddEditEntitiesAdvancedInputShellPage theAddEditEntitiesAdvancedPage = null;

private TracerI theTracer = TracingManager.getTracer (getClass ());
	
	public AddEditAdvancedEntitiesInputShell (
		Entity pCurrent,
		Entity previousEntity
	) throws ModelInitException
	 {
		// PP WIZARD
		super (2000);
		MessageUtil aMessageUtil = MessageUtil.getInstance ("com.sap.ide.eclipse.component.dcmdcommons.resources.messages"); 
		// The controller receives this shell and both entities; the page below is constructed from
		// it, so this call must come before the page is created.
		setWizardController (new AddEditAdvancedEntityWizardController (this, pCurrent, previousEntity, aMessageUtil));

		theMessageUtil = getWizardController ().getMessageUtil ();
		theAddEditEntitiesAdvancedPage = new
		AddEditEntitiesAdvancedInputShellPage (getWizardController ());
		
		// Example title: the shell title message, then ": ", then the entities message.
		StringBuffer aBuffer = new StringBuffer (theMessageUtil.getString ("InputHelpShell.Title"));//$NON-NLS-1$
		aBuffer.append (": "); //$NON-NLS-1$
		aBuffer.append (theMessageUtil.getString ("Entities"));//$NON-NLS-1$
		setWindowTitle (aBuffer.toString ());
		ImageDescriptor thePPWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory (
					"com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
		setDefaultPageImageDescriptor (thePPWizardImageDescriptor);
	 }

	public void addPages ()
	 {
		addPage (theAddEditEntitiesAdvancedPage);
		addView (theAddEditEntitiesAdvancedPage);
	 }
}
