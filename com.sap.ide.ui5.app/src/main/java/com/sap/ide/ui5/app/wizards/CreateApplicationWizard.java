/*
 * Runs a three-page new-application wizard (application, initial view, confirmation) over one
 * ApplicationModel and one ViewModel that all pages share. Finish is allowed only when the first
 * page, the application model and, if an initial view is requested, the view page and view model
 * all pass. performFinish creates the project and then, optionally, the view in a forked progress
 * operation. It then opens the created files, updates the perspective and reveals the result. Any
 * error is shown on the current page and keeps the wizard open. A page-change listener clears
 * leftover messages whenever another page is shown.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.ApplicationCreationService;
import com.sap.ide.ui5.app.services.BaseApplicationProject;
import com.sap.ide.ui5.app.services.ViewCreationService;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.dialogs.IPageChangeProvider;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class CreateApplicationWizard extends BasicNewProjectResourceWizard {

	protected static String WIZARD_TITLE = Messages.Wizards_CreateApplicationWizard_NewApplicationProject;

	public static final String copyright = Messages.Wizards_ApplicationModel_Copyright;
	public CreateApplicationPage mCreateApplPage = null;
	public CreateViewPage mCreateViewPage = null;
	public CreateApplicationConfirmationPage mCreateConfirmPage = null;
	public ApplicationModel mApplModel = null;
	public ViewModel mViewModel = null;
	protected IWorkbench mWorkbench = null;

	public CreateApplicationWizard() {
	}

	/**
	 * Must run before addPages, because addPages hands these two models to every page.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {

		mWorkbench = workbench;

		mViewModel = new ViewModel();
		mApplModel = new ApplicationModel(mViewModel);
		setWindowTitle(WIZARD_TITLE);
		setNeedsProgressMonitor(true);

	}

	/**
	 * Leaves page controls unbuilt here; the dialog creates each page's control when that page is
	 * first shown. This is why canFinish checks getControl on the view page.
	 */
	public void createPageControls(final Composite pageContainer) {

	}

	public void addPages() {

		mCreateApplPage = new CreateApplicationPage(null,mApplModel);
		addPage(mCreateApplPage);

		mCreateViewPage = new CreateViewPage(null, mViewModel, mApplModel);
		addPage(mCreateViewPage);

		mCreateConfirmPage = new CreateApplicationConfirmationPage(Messages.Wizards_CreateApplicationConfirmPage_CreateApplicationConfirmation, mViewModel, mApplModel);
		addPage(mCreateConfirmPage);
	}


	/**
	 * Checks run in order. The first page's isPageComplete also saves name and location into the
	 * model. The model's validation then runs only for the status it leaves behind, and only ERROR
	 * severity blocks Finish; warnings pass. The view page and view model are checked only when an
	 * initial view was requested.
	 */
	public boolean canFinish() {
		if (!mCreateApplPage.isPageComplete()) {
			return false;
		}

		boolean result = true;
		IStatus message = null;

		mApplModel.isValid();

		message = mApplModel.getMessage();

		if (message != null && message.getSeverity() == IStatus.ERROR) {
			setMessageToWizardPage(message.getMessage(), message.getSeverity());
			return false;
		}

		if (mApplModel.isDefaultView()) {
			if (!mCreateViewPage.validatePage()) {
				return false;
			}

			mViewModel.isValid();
			
			message = mViewModel.getMessage();

			// The view page may never have been shown, and then it has no control.
			if (message != null && message.getSeverity() == IStatus.ERROR) {
				//Avoid NPE
				if(mCreateViewPage.getControl() != null) {
					setMessageToWizardPage(message.getMessage(), message.getSeverity());
				}
				result = false;
			}
		}
		return result;
	}


	/**
	 * One-element arrays let the anonymous runnable hand results back, since it can only capture
	 * effectively final locals. The work is forked and cannot be cancelled. The 200 progress units
	 * are split evenly between application and view creation. An ERROR status from either service
	 * stops the work and is reported after run returns.
	 */
	public boolean performFinish() {

		final IStatus[] result = { Status.OK_STATUS };
		final BaseApplicationProject[] project = new BaseApplicationProject[1];
		final ViewCreationService[] viewCreationService = new ViewCreationService[1];
		try {
			getContainer().run(true, false, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					final SubMonitor subMonitor = SubMonitor.convert(monitor, 200);
					try {
						final ApplicationCreationService appCreationService = new ApplicationCreationService(mApplModel, subMonitor.newChild(100));
						appCreationService.execute();

						IStatus message = appCreationService.getMessage();
						if (message != null && message.getSeverity() == IStatus.ERROR) {
							result[0] = message;
							return;
						}

						project[0] = appCreationService.getProject();

						if (mApplModel.isDefaultView()) {
							viewCreationService[0] = new ViewCreationService(project[0], mViewModel, subMonitor.newChild(100),
									mApplModel.getMobileFlag());
							viewCreationService[0].execute();

							message = viewCreationService[0].getMessage();
							if (message != null && message.getSeverity() == IStatus.ERROR) {
								result[0] = message;
								return;
							}
						}

					} catch (final IllegalArgumentException e) {
						result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage()); //$NON-NLS-1$
						return;
					} catch (final RuntimeException rune) {
						result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", rune.getLocalizedMessage()); //$NON-NLS-1$
						return;
					}
					monitor.done();
				}
			});
		} catch (final InvocationTargetException e) {
			result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", null, e); //$NON-NLS-1$
		} catch (final InterruptedException e) {
			result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", null, e); //$NON-NLS-1$
		}

		// A failed creation leaves the wizard open with the error shown, and no editors are
		// opened.
		if (!result[0].isOK()) {
			setMessageToWizardPage(result[0].getMessage(), IStatus.ERROR);
			return false;
		}

		try {

			IDE.openEditor(mWorkbench.getActiveWorkbenchWindow().getActivePage(),
					project[0].getApplicationStructure().getIndexHTMLFile(), true);

			if (mApplModel.isDefaultView()) {

				// Open the controller file
				if (viewCreationService != null && mViewModel.getCreateController()) {
					IDE.openEditor(mWorkbench.getActiveWorkbenchWindow().getActivePage(),
							viewCreationService[0].getControllerFile(), true);
				}
			}

			// Open the view file
			if (mApplModel.isDefaultView()) {
				if (viewCreationService != null) {

					// JSON views open in the plain text editor; other kinds use the editor
					// registered for the file type.
					if (mViewModel.getViewKind() == "JSON") { //$NON-NLS-1$
						IDE.openEditor(mWorkbench.getActiveWorkbenchWindow().getActivePage(),
								viewCreationService[0].getViewFile(), "org.eclipse.ui.DefaultTextEditor", true); //$NON-NLS-1$
					} else {
						IDE.openEditor(mWorkbench.getActiveWorkbenchWindow().getActivePage(),
								viewCreationService[0].getViewFile(), true);
					}

				}
			}

			updatePerspective();

			// Reveals the view file when one was created; otherwise it reveals the application's
			// index file.
			if (mApplModel.isDefaultView()) {
				if (viewCreationService != null) {
					selectAndReveal(viewCreationService[0].getViewFile(), mWorkbench.getActiveWorkbenchWindow());
				}
			} else {
				selectAndReveal(project[0].getApplicationStructure().getIndexHTMLFile(),
						mWorkbench.getActiveWorkbenchWindow());
			}
		} catch (IllegalArgumentException e) {
			result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage()); //$NON-NLS-1$
		} catch (RuntimeException rune) {

			// Unexpected runtime failures are also shown in a dialog and logged through
			// StatusManager, besides the page message.
			result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", null, rune); //$NON-NLS-1$
			StatusManager.getManager().handle(result[0], StatusManager.SHOW | StatusManager.LOG);

		} catch (CoreException e) {
			result[0] = new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage()); //$NON-NLS-1$
		}

		boolean ok = result[0].isOK();
		if (!ok)
			setMessageToWizardPage(result[0].getMessage(), IStatus.ERROR);
		return ok;
	}

	/**
	 * Errors go into the page's error slot; any other severity is passed on as the message type.
	 * updateMessage then refreshes the dialog's title area.
	 */
	protected void setMessageToWizardPage(String message, int newType) {
		WizardPage page = (WizardPage) getContainer().getCurrentPage();
		if (newType == IStatus.ERROR) {
			page.setErrorMessage(message);
		}
		else {
			page.setMessage(message, newType);
		}
		getContainer().updateMessage();
	}

	/**
	 * Only containers that announce page changes, such as a wizard dialog, get the listener that
	 * clears messages.
	 */
	@Override
	public void setContainer(IWizardContainer wizardContainer) {
		super.setContainer(wizardContainer);
		if (wizardContainer instanceof IPageChangeProvider) {
			((IPageChangeProvider) wizardContainer).addPageChangedListener(new IPageChangedListener() {
				public void pageChanged(final PageChangedEvent event) {
					handlePageChanged(event);
				}
			});
		}
	}

	/**
	 * Stops a message set on one page, for example a canFinish error on the first page, from
	 * showing on the next page.
	 */
	protected void handlePageChanged(PageChangedEvent  event) {
		final WizardPage selected = (WizardPage) event.getSelectedPage();
		if (selected.getMessage() != null) {
			selected.setMessage(null);
		}
		if (selected.getErrorMessage() != null) {
			selected.setErrorMessage(null);
		}
	}

}
