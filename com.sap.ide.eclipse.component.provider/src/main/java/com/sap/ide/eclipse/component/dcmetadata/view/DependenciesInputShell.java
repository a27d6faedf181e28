package com.sap.ide.eclipse.component.dcmetadata.view;

import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizard;
import com.sap.ide.eclipse.component.dcmetadata.controller.DependenciesWizardController;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The DependenciesInputShell is the wizard for the "Add Dependency" and
 * "Edit Dependency" dialog. It hosts the
 * {@link DependenciesInputShellPage} and registers it as a view.
 */
public class DependenciesInputShell extends ComponentWizard
{

	/** Message utility of the wizard controller. */
	private MessageUtil theMessageUtil;
	private DependenciesInputShellPage dependenciesInputShellPage;

	/**
	 * Creates a new DependenciesInputShell.
	 * 
	 * @param pModel
	 *            the model, {@link IDCModel}
	 * @param pCurrent
	 *            the current dependency type
	 * @param pTriggeredByEdit
	 *            are we in edit mode (true) or add mode (false)
	 */
	public DependenciesInputShell(IDCModel pModel, int pCurrent, boolean pTriggeredByEdit)
	{
		// The numeric id passed to the superclass is handed over unchanged. Its meaning is defined
		// by ComponentWizard.
		super(6000);


		// The controller must exist before the page is built, because the page constructor
		// receives getWizardController().
		setWizardController(new DependenciesWizardController(pModel, pTriggeredByEdit, pCurrent, this, MessageUtil
						.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages")));

		dependenciesInputShellPage = new DependenciesInputShellPage(pModel, getWizardController(), pCurrent,
				pTriggeredByEdit);
		
		// This keeps the controller's message utility. It is read from the controller after
		// construction rather than from the bundle passed in above.
		theMessageUtil = getWizardController().getMessageUtil();
		// These window titles are literal strings and are not read through the message utility.
		String winTitle = pTriggeredByEdit ? "Edit Dependency" : "Add Dependency";
		setWindowTitle(winTitle);
		ImageDescriptor theDCWizardImageDescriptor = SapIdeUtilImages
				.getImageDescriptorFromIconsDirectory("com.sap.ide.eclipse.component.provider", "developmentComponentWizard.gif");
		setDefaultPageImageDescriptor(theDCWizardImageDescriptor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages()
	{
		addPage(dependenciesInputShellPage);
		// The page is added both as a wizard page and as a view, so it is shown and also receives
		// controller updates. Leaving out either call breaks display or data binding.
		addView(dependenciesInputShellPage);
	}
	

}
