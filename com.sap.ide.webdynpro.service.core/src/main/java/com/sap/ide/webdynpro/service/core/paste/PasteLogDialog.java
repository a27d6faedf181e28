/*
 * Shows a paste log in a modal, resizable dialog with a single OK button. An icon chosen from the
 * log's highest severity sits next to a scrollable text viewer filled with the log's text. The log
 * is read only when the dialog area is built, so entries added after that are not shown.
 */
package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PasteLogDialog extends Dialog {

	private TextViewer mTextViewer = null;
	private String mTitle = null;
	private IPasteLog mLog;
	
	/**
	 * Creates a paste log dialog.
	 * @param log the paste log to be displayed
	 */
	public PasteLogDialog(IPasteLog log) {
		// The active workbench window's shell becomes the parent, so this must run where such a
		// window exists.
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		
		mTitle = CoreTextPool.getInstance().getText(424);
		mLog = log;
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(mTitle);
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	/**
	 * Final, so subclasses cannot change this layout. The area grid gets two columns, icon then
	 * text; when no image is found, the text area takes the first cell instead.
	 */
	protected final Control createDialogArea(Composite parent) {
		// composite dialog area
		Composite parentComposite = (Composite)super.createDialogArea(parent);
		((GridLayout)parentComposite.getLayout()).numColumns = 2;
		
		// select icon to be displayed
		Image image = null;
		// Anything but ERROR or WARNING, including INFO and the -1 of an empty log, gets the info
		// icon.
		int sev = mLog.getHighestSeverity();
		if (sev == IStatus.ERROR) {
			image = JFaceResources.getImageRegistry().get("dialog_error_image");
		} else if (sev == IStatus.WARNING) {
			image = JFaceResources.getImageRegistry().get("dialog_warning_image");
		} else {
			image = JFaceResources.getImageRegistry().get("dialog_info_image");
		}
		
		// label with icon
		if (image != null) {
			Label label = new Label(parentComposite, SWT.NONE);
			// Matches the image background to the label so it blends into the dialog.
			image.setBackground(label.getBackground());
			label.setImage(image);
			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		}

		// composite displaying the user area
		IGridLayoutPane userArea = PaneFactory.createGridLayoutPane(parentComposite, 1);
		GridData userAreaData = new GridData(GridData.FILL_BOTH);
		userArea.setLayoutData(userAreaData);
		
		// text viewer with scroll bars
		IGridLayoutData gridLayoutData = userArea.createGridLayoutData(4, 4, true, false);
		mTextViewer = userArea.addTextViewer(true, true, gridLayoutData);
		mTextViewer.getTextWidget().setText(mLog.getText());
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Preferred size of the text widget in pixels; FILL_BOTH lets it grow when the dialog is
		// resized.
		gridData.heightHint = 200;
		gridData.widthHint = 600;
		mTextViewer.getTextWidget().setLayoutData(gridData);
		
		return parentComposite;
	}
}
