/*
 * Wizard with a single page for entering or editing one access control list entry, either for a
 * development component model or for a public part model. Each constructor creates the
 * AccessListWizardController first. It then builds the page from that controller and the
 * controller's access control reference, and takes the message source from the controller to set
 * the window title. The two constructors differ only in the model type and the default page image.
 * addPages adds the one page and also registers it as a view.
 */
package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.AccessListWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Shell for input on Access control list for DC/PPs.
 *
 */

public class AccessControlListInputShell
extends ComponentWizard
{
	private MessageUtil theMessageUtil = null;
	private AccessControlListInputShellPage theAccessControlListInputShellPage = null;
	
	//for a DC
	public AccessControlListInputShell (
		IDCModel  pModel,
		int       pCurrent,
		boolean   pTriggeredByEdit
		)
	 {
		// DC WIZARD
		super (1000);
		// The controller must be set before the page is built, because the page receives both
		// getWizardController and the controller's access control reference.
		setWizardController (new AccessListWizardController (pModel, pTriggeredByEdit, pCurrent, this, MessageUtil.getInstance ("com.sap.ide.eclipse.component.dcmdcommons.resources.messages")));
	 	theAccessControlListInputShellPage = new AccessControlListInputShellPage (pModel, 
	 																			  ((AccessListWizardController)getWizardController ()).getAccessControlRef (), 
	 																			  getWizardController (),
	 																			  pCurrent, 
	 																			  pTriggeredByEdit);
		theMessageUtil = getWizardController ().getMessageUtil ();
		setWindowTitle (theMessageUtil.getString ("AccessControlList"));
		ImageDescriptor theDCWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory (
					"com.sap.ide.eclipse.component.provider", "developmentComponentWizard.gif");
		setDefaultPageImageDescriptor (theDCWizardImageDescriptor);
	 }

	//for a PP
	public AccessControlListInputShell (
		IPPModel    pModel,
		int         pCurrent,
		boolean     pTriggeredByEdit
		)
	 {
		// DC WIZARD
		super (1000);
		// Same order as in the DC constructor; the cast to AccessListWizardController holds
		// because that controller was created on this line.
		setWizardController (new AccessListWizardController (pModel, pTriggeredByEdit, pCurrent, this, MessageUtil.getInstance ("com.sap.ide.eclipse.component.dcmdcommons.resources.messages")));
	 	theAccessControlListInputShellPage = new AccessControlListInputShellPage (pModel, 
	 																			  ((AccessListWizardController)getWizardController ()).getAccessControlRef (), 
	 																			  getWizardController (),
	 																			  pCurrent, 
	 																			  pTriggeredByEdit);
		theMessageUtil = getWizardController ().getMessageUtil ();
		setWindowTitle (theMessageUtil.getString ("AccessControlList"));
		ImageDescriptor theDCWizardImageDescriptor = SapIdeUtilImages.getImageDescriptorFromIconsDirectory (
					"com.sap.ide.eclipse.component.provider", "jiPublicPartsWizard.gif");
		setDefaultPageImageDescriptor (theDCWizardImageDescriptor);
	 }

	public void addPages ()
	 {
		// The page is added as a wizard page and also registered with the wizard as a view.
		addPage (theAccessControlListInputShellPage);
		addView (theAccessControlListInputShellPage);
	 }
}
