package com.sap.ide.ui5.common.services;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Utility methods for processing IStatus objects.
 */
public class StatusUtils {

	/**
	 * Maps a given IStatus severity to the corresponding IMessageProvider
	 * constant for displaying problems in a page header.
	 * 
	 * @param severity
	 *            the severity as specified by IStatus.getSeverity().
	 * @return the problem severity as specified by
	 *         IMessageProvider.getMessageType()
	 */
	public static int mapStatusSeverityToMessageProvider(int severity) {

		int messageProviderSeverity;

		// The switch matches single severity values; any other value, including combined bits,
		// falls through to NONE.
		switch (severity) {
		case IStatus.OK:
			messageProviderSeverity = IMessageProvider.NONE;
			break;
		case IStatus.ERROR:
			messageProviderSeverity = IMessageProvider.ERROR;
			break;
		case IStatus.WARNING:
			messageProviderSeverity = IMessageProvider.WARNING;
			break;
		case IStatus.INFO:
			messageProviderSeverity = IMessageProvider.INFORMATION;
			break;
		// A cancelled status is shown as an error.
		case IStatus.CANCEL:
			messageProviderSeverity = IMessageProvider.ERROR;
			break;
		default:
			messageProviderSeverity = IMessageProvider.NONE;
		}
		return messageProviderSeverity;
	}

	/**
	 * Maps a given IStatus severity to the corresponding MessageDialog constant
	 * for displaying problems in a dialog message box.
	 * 
	 * @param severity
	 *            the severity as specified by IStatus.getSeverity().
	 * @return the problem severity as specified by opening error box in
	 *         MessageDialog.openError().
	 */
	public static int mapStatusSeverityToMessageDialog(int severity) {

		int messageDialogSeverity;

		// This uses the same mapping as the page-header variant, but with MessageDialog constants.
		switch (severity) {
		case IStatus.OK:
			messageDialogSeverity = MessageDialog.NONE;
			break;
		case IStatus.ERROR:
			messageDialogSeverity = MessageDialog.ERROR;
			break;
		case IStatus.WARNING:
			messageDialogSeverity = MessageDialog.WARNING;
			break;
		case IStatus.INFO:
			messageDialogSeverity = MessageDialog.INFORMATION;
			break;
		case IStatus.CANCEL:
			messageDialogSeverity = MessageDialog.ERROR;
			break;
		default:
			messageDialogSeverity = MessageDialog.NONE;
		}
		return messageDialogSeverity;
	}
}
