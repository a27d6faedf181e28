/*
 * Shows an information dialog after support data has been saved to a file, warning that the file
 * may hold sensitive data and naming the items that do. Its button bar offers three actions:
 * reveal the file in the platform's file manager, copy its absolute path to the clipboard, or
 * close. The reveal runs in a background job. That job first tries an OS-specific command and
 * falls back to opening the parent directory through java.awt.Desktop. Failures on that path are
 * logged and returned as the job's error status rather than shown in the dialog.
 */
package com.sap.ide.support.ui.internal.collector.dialogs;

import com.sap.ide.support.internal.logfilters.LogContentFilterUtils;
import com.sap.ide.support.ui.internal.Activator;
import com.sap.ide.support.ui.internal.Messages;

import java.awt.Desktop;
import java.awt.Desktop.Action;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.util.Util;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public final class ResultDialog extends MessageDialog {

	private final File resultFile;
	private final boolean openLocation;
	private static final int BUTTON_OPEN = 0;
	private static final int BUTTON_COPY = 1;
	private final List<String> sensitiveDataNames;

	public ResultDialog(Shell parentShell, File resultFile, List<String> sensitiveDataNames) {
		// The empty label array gives MessageDialog no buttons of its own, so
		// createButtonsForButtonBar supplies all of them; the file's absolute path is bound into
		// the message text.
		super(parentShell,
				Messages.SupportInfoWizard_InformationSavedTitle,
				null,
				NLS.bind(Messages.SupportInfoWizard_InformationSaved, resultFile.getAbsolutePath()),
				MessageDialog.INFORMATION,
				new String[0], 0);
		this.resultFile = resultFile;
		this.sensitiveDataNames = sensitiveDataNames;
		// Chooses both the open button's label and whether OpenJob reveals the location or opens
		// the file itself.
		this.openLocation = true;
	}

	@Override
	protected Control createCustomArea(Composite parent) {
		final Composite area = new Composite(parent, SWT.NO_FOCUS);
		GridLayoutFactory.fillDefaults().applyTo(area);

		final Label label = new Label(area, SWT.WRAP);
		label.setText(Messages.FileCreatedDialog_FileMayContainSensitiveData_xmsg);

		// An empty list keeps only the generic warning; otherwise the names are appended after a
		// blank line.
		int sensitiveDataCount = sensitiveDataNames.size();
		if (sensitiveDataCount > 0) {
			label.setText(label.getText() + "\n\n" + NLS.bind(Messages.FileCreatedDialog_FileMayContainSensitiveData_extra_xmsg, createListOfStrings(sensitiveDataNames)));
		}

		GridDataFactory.fillDefaults().grab(true, false).hint(convertWidthInCharsToPixels(80), -1).applyTo(label);

		return area;
	}

	/**
	 * Puts each name on its own line, indented by a tab, with no trailing newline; for example
	 * ["a","b"] gives "\ta\n\tb", and an empty list gives "".
	 */
	private static String createListOfStrings(List<String> strings) {
		StringBuilder names = new StringBuilder();
		for (Iterator<String> iterator = strings.iterator(); iterator.hasNext();) {
			String name = iterator.next();
			names.append('\t');
			names.append(name);
			if (iterator.hasNext()) {
				names.append('\n');
			}
		}
		return names.toString();
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {

		// The open button exists only when the desktop supports OPEN; otherwise the dialog shows
		// just copy and close.
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Action.OPEN)) {
			if (this.openLocation) {
				createButton(parent, BUTTON_OPEN, Messages.FileCreatedDialog_OpenLocation_xbut, false);
			} else {
				createButton(parent, BUTTON_OPEN, Messages.FileCreatedDialog_OpenFile_xbut, false);
			}
		}

		Button button = createButton(parent, BUTTON_COPY, Messages.FileCreatedDialog_CopyLocation_xbut, false);
		button.setToolTipText(Messages.FileCreatedDialog_CopyLocation_xtol);
		// Close uses the standard CLOSE_ID so that super.buttonPressed handles it; it is the
		// default button and takes the initial focus.
		Button okButton = createButton(parent, IDialogConstants.CLOSE_ID, IDialogConstants.CLOSE_LABEL, true);
		okButton.setFocus();
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Open and copy leave the dialog open. Open is scheduled as a job because openLocation
		// blocks until an external process exits.
		if (buttonId == BUTTON_OPEN) {
			new OpenJob().schedule();
		} else if (buttonId == BUTTON_COPY) {
			copyToClipboard(this.resultFile);
		} else {
			super.buttonPressed(buttonId);
		}
	}

	/**
	 * Picks the reveal command by platform: Explorer with /select on Windows, open -R on macOS, or
	 * on GTK a D-Bus ShowItems call to the freedesktop FileManager1 service with the canonical
	 * file URI. Other platforms open the parent directory. Any exception, including one from the
	 * fallback, becomes an ERROR status naming the file.
	 */
	static IStatus openLocation(File resultFile) {
		try {
			if (Util.isWindows()) {
				openLocation(resultFile, "explorer.exe", "/select,", resultFile.getCanonicalPath());
			} else if (Util.isMac()) {
				openLocation(resultFile, "open", "-R", resultFile.getCanonicalPath());
			} else if (Util.isGtk()) {
				openLocation(resultFile,
						"dbus-send",
						"--print-reply",
						"--dest=org.freedesktop.FileManager1",
						"/org/freedesktop/FileManager1",
						"org.freedesktop.FileManager1.ShowItems",
						"array:string:\"" + resultFile.getCanonicalFile().toURI() + "\"",
						"string:\"\"");
			} else {
				// fall back to opening the parent directory via the desktop
				defaultOpenLocation(resultFile);
			}
		} catch (Exception e) {
			Activator.logError(e, "Could not open file {0}", resultFile.getAbsolutePath());
			final String errorMessage = MessageFormat.format(Messages.FileCreatedDialog_ErrorOpeningMessage_xmsg, resultFile.getAbsolutePath(), e.getLocalizedMessage());
			return new Status(IStatus.ERROR, "com.sap.ide.support.ui", errorMessage, e);
		}

		return Status.OK_STATUS;
	}

	/**
	 * Runs the command and waits for it to exit. A nonzero exit code puts the process's error
	 * output into a trace entry and then falls back to opening the parent directory.
	 */
	private static void openLocation(File file, String... args) throws IOException, InterruptedException {
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		Process process = processBuilder.start();
		if (process.waitFor() != 0) {
			String error = LogContentFilterUtils.toString(process.getErrorStream());
			Activator.trace(null, "Failed to open file with command args: ''{0}''. Error was: ''{1}''", processBuilder.command(), error);
			defaultOpenLocation(file);
		}
	}

	/**
	 * Opens the containing directory, not the file; when Desktop OPEN is unsupported it only
	 * writes a trace entry and returns normally.
	 */
	private static void defaultOpenLocation(File file) throws IOException {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Action.OPEN)) {
			Desktop desktop = Desktop.getDesktop();
			desktop.open(file.getParentFile());
		} else {
			Activator.trace(null, "Open location not supported");
		}
	}

	/**
	 * An IOException from the associated application becomes an ERROR status; an unsupported
	 * desktop yields OK after a trace entry.
	 */
	private IStatus openFile(File resultFile) {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Action.OPEN)) {
			Desktop desktop = Desktop.getDesktop();
			try {
				desktop.open(resultFile);
			} catch (IOException e) {
				Activator.logError(e, "Could not open file {0}", resultFile.getAbsolutePath());
				final String errorMessage = MessageFormat.format(Messages.FileCreatedDialog_ErrorOpenFile_xmsg, resultFile.getAbsolutePath(), e.getLocalizedMessage());
				return new Status(IStatus.ERROR, "com.sap.ide.support.ui", errorMessage, e);
			}
		} else {
			Activator.trace(null,"openFile() called but not supported");
		}
		return Status.OK_STATUS;
	}

	/**
	 * A short-priority system job, so it runs off the UI thread without showing in progress views;
	 * its returned status carries any failure.
	 */
	private class OpenJob extends Job
	{
		public OpenJob() {
			super("Opening job");
			this.setSystem(true);
			this.setPriority(SHORT);
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			IStatus result = null;
			if(ResultDialog.this.openLocation) {
				result = ResultDialog.openLocation(ResultDialog.this.resultFile);
			} else {
				result = openFile(ResultDialog.this.resultFile);
			}

			return result;
		}

	}

	/**
	 * StringSelection also implements ClipboardOwner, so the same object serves as both the
	 * contents and the owner.
	 */
	private void copyToClipboard(File resultFile) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = new StringSelection(resultFile.getAbsolutePath());
		clipboard.setContents(contents, (ClipboardOwner) contents);
	}
}
