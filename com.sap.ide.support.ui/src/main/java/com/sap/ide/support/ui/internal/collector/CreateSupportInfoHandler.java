/*
 * Opens the support info wizard from an Eclipse command and, once the wizard returns a result file
 * and the chosen optional data ids, collects the information in a background job. execute reads a
 * context variable to decide whether the dialog blocks and passes it to showWizard, which builds
 * the wizard with this handler as its callback. The wizard later calls handleResult, which
 * schedules a CollectInformationJob whose listener reports errors on the wizard's parent shell.
 */
package com.sap.ide.support.ui.internal.collector;

import com.sap.ide.support.internal.collector.CollectInformationJob;
import com.sap.ide.support.ui.internal.Messages;

import java.io.File;
import java.util.Set;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

public class CreateSupportInfoHandler extends AbstractHandler implements SupportInfoWizard.ISupportInfoHandler {

	/**
	 * Command id for the support info dialog.
	 */
	public static final String COMMAND_ID = "com.sap.ide.support.ui.createSupportInfo"; //$NON-NLS-1$

	/** Block the dialog (true/false) from variables */
	static final String CONTEXT_VARIABLE_BLOCK_DIALOG = CreateSupportInfoHandler.class
			.getSimpleName() + ".blockDialog"; //$NON-NLS-1$

	/**
	 *
	 * @param event
	 * @return {@code WizardDialog}
	 * @throws ExecutionException
	 */
	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Object blockDialogVariable = HandlerUtil.getVariable(event,
				CONTEXT_VARIABLE_BLOCK_DIALOG);
		// A missing variable counts as blocking; only a value other than Boolean.TRUE, such as
		// Boolean.FALSE, lets execute return while the dialog is still open.
		boolean blockDialog = blockDialogVariable == null
				|| Boolean.TRUE.equals(blockDialogVariable);

		Shell shell = HandlerUtil.getActiveShell(event);

		return showWizard(shell, blockDialog);
	}

	public Dialog showWizard(Shell shell, boolean blockDialog) {
		SupportInfoWizard wizard = new SupportInfoWizard(this);
		WizardDialog dialog = new SupportInfoWizard.SupportWizardDialog(shell,
				wizard);
		dialog.setBlockOnOpen(blockDialog);
		dialog.open();

		return dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean handleResult(final IWizard wizard, File resultFile,
			final Set<String> selectedOptionalData) {
		// The cast assumes the wizard shell's parent is itself a Shell; that parent becomes the
		// owner of any error dialog.
		Shell shell = wizard.getContainer().getShell(), parentShell = (Shell) shell
				.getParent();

		CollectInformationJob job = new CollectInformationJob(
				resultFile.getAbsolutePath(), selectedOptionalData,
				new SupportInformationCollectionListener(parentShell,
						selectedOptionalData) {
					@Override
					protected void collectionFinished(IStatus result) {
						// Only ERROR severity opens a dialog here; other results pass without a
						// message from this override.
						if (result.getSeverity() == IStatus.ERROR)
							MessageDialog
									.openError(
											parentShell,
											Messages.StandaloneInformationCollector_CollectionError,
											result.getMessage());
					}
				});
		// A user job shows its progress to the user, and INTERACTIVE priority runs it ahead of
		// longer background jobs.
		job.setUser(true);
		job.setPriority(Job.INTERACTIVE);
		job.schedule();

		// Returns as soon as the job is scheduled, so the wizard can close before collection ends;
		// failures surface only through the listener.
		return true;
	}
}
