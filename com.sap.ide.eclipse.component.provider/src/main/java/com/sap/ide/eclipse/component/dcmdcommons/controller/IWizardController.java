package com.sap.ide.eclipse.component.dcmdcommons.controller;

import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;

/**
 * Controller for wizard like pages.
 */
public interface IWizardController extends IController {

	/**
	 * Get the next page for the page occupied by <code>theID</code>.
	 * @param theID the ID of the page for which the next page is needed.
	 * @return the next page for the page occupied by <code>theID</code>
	 */
	public ComponentWizardPage getNextPage(int theID);

	/**
	 * Checks if the page with <code>theID</code>
	 * is complete (has valid entries) 
	 * @param theID the ID of the page
	 * @return <code>true</code> if the page with <code>theID</code> is complete
	 */
	public boolean isPageComplete(int theID);
	
	/**
	 * Checks if we can flip to the next page
	 * by pressing of the "Next"-Button.
	 * @param theID the ID of the current page.
	 * @return <code>true</code> if we can flip to the next page.
	 */
	public boolean canFlipToNextPage(int theID);

	/**
	 * Checks whether it is possible to finish the
	 * wizard
	 * @return <code>true</code> if the wizard could be finished.
	 */
	public boolean canFinish();
	
	/**
	 * perform Finish for the wizard.
	 * @return <code>true</code> if the performing of Finish was
	 * succesful 
	 */
	public boolean performFinish();
	
	/**
	 * Performs the "Cancel" operation for the wizard.
	 * @return <code>true</code> if the wizard could be closed
	 */
	public boolean performCancel();
	
	/**
	 * Gets the actual status message for 
	 * the wizard page with <code>theID</code>.<br>
	 * In the wizard-wrapper eclipse class this
	 * message will be set into the specified 
	 * wizard page.
	 * @see WizardPage
	 * @param theID the ID of the page, for which
	 * we need a status message.
	 * @return the actual status message for the wizard page
	 * with <code>theID</code>
	 */
	public String getCurrentMessage(int theID);
	
	/**
	 * Gets the actual status icon for the wizard-page
	 * occupied with <code>theID</code>.
	 * In the wizard-wrapper eclipse class this
	 * icon will be set into the specified
	 * wizard page.
	 * @see WizardPage
	 * @param theID the ID of the page, for which
	 * we need a status icon
	 * @return the actual icon Id for this page.
	 */
	public int getCurrentIcon(int theID);
}
