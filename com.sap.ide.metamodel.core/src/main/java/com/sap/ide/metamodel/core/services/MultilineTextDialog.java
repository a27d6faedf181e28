package com.sap.ide.metamodel.core.services;

import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog for displaying messages. The messages can contain multiple lines.
 */

public class MultilineTextDialog extends org.eclipse.jface.dialogs.Dialog
{
	/**
	 * Icon types accepted by the constructors; any other value falls back to the information icon
	 * in getImage.
	 */
	public final static int ERROR = 1;
	public final static int WARNING = 2;
	public final static int INFORMATION = 3;
	public final static int QUESTION = 4;
	
	private Text mTextField = null;
	private String mMessage = null;
	private String mTitle = null;
	private String mLabelText = null;	// informational label text displayed above message text field
	private org.eclipse.swt.widgets.Label mLabel = null;
	private int mIconType = INFORMATION;
	private Image mTitleImage = null;

	/**
	 * Constructor for MultilineTextDialog.
	 * @param title Dialog's title
	 * @param message Dialog's message
	 */
	public MultilineTextDialog(String title, java.lang.String message)
	{
		this(title, message, null);
	}

	/**
	 * Constructor for MultilineTextDialog.
	 * @param title Dialog's title
	 * @param message Dialog's message
	 * @param additionalLabel Dialog's additional information label
	 */
	public MultilineTextDialog(String title, java.lang.String message, String additionalLabel)
	{
		this(title, message, additionalLabel, INFORMATION);
	}

	/**
	 * Constructor for MultilineTextDialog.
	 * @param title Dialog's title
	 * @param message Dialog's message
	 * @param additionalLabel Dialog's additional information label
	 * @param iconType icon type displayed on the left side of the dialog. Possible values: <br>
	 * <code>ERROR</code>,<br>
	 * <code>WARNING</code>,<br>
	 * <code>INFORMATION</code>,<br>
	 * <code>QUESTION</code>.
	 */
	public MultilineTextDialog(String title, java.lang.String message, String additionalLabel, int iconType)
	{
		this(title, message, additionalLabel, iconType, null);
	}
	
	/**
	 * Constructor for MultilineTextDialog.
	 * @param title Dialog's title
	 * @param message Dialog's message
	 * @param additionalLabel Dialog's additional information label
	 * @param iconType icon type displayed on the left side of the dialog. Possible values: <br>
	 *                 <code>ERROR</code>,<br>
	 *                 <code>WARNING</code>,<br>
	 *                 <code>INFORMATION</code>,<br>
	 *                 <code>QUESTION</code>.
	 * @param titleImage 	Image that is displayed at the swt dialogs window title's top left corner.
	 */
	public MultilineTextDialog(String title, java.lang.String message, String additionalLabel, int iconType, Image titleImage)
	{
		// Requires an active workbench window, so this constructor must be called on the UI thread
		// while a window is active; otherwise it throws NullPointerException.
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		mMessage = message;
		mTitle = title;
		mLabelText = additionalLabel;
		mIconType = iconType;
		mTitleImage = titleImage;
		// Resizable and application modal, so the user can enlarge the dialog for long messages
		// while other windows are blocked.
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
	}


	/**
	 * Override method for pressing the buttons. Delegates to the default handling,
	 * since only the standard Ok-Button is displayed.
	 * 
	 * @param buttonId Id of the button which was pressed
	 */
	protected void buttonPressed(int buttonId)
	{
		super.buttonPressed(buttonId);
	}


	/* (non-Javadoc)
	   * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	   */
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		// A null title leaves the shell title at the default set by the superclass.
		if (mTitle != null)
		{
			newShell.setText(mTitle);
		}
		if (mTitleImage != null)
		{
		    newShell.setImage(mTitleImage);
		}
	}

	/**
	 * Override method to create and add the buttons to the parent composite.
	 * Only the Ok-Button is created.
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent)
	{
		// With only OK created, the dialog always returns OK or is cancelled through the window
		// close.
		this.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

	/**
	 * Override method to create and add the widgets to the parent composite.
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected final Control createDialogArea(Composite parent)
	{
		// The cast relies on the superclass returning a Composite with a GridLayout; the column
		// count is then set to two for the icon and the text pane.
		Composite userArea = (Composite) super.createDialogArea(parent);

		((GridLayout) userArea.getLayout()).numColumns = 2;

		Image image = getImage(parent);
		if (image != null) 
		{
			Label imagelabel = new Label(userArea, SWT.NULL);
			// Matching the label background keeps the icon's transparent areas consistent with the
			// dialog.
			image.setBackground (imagelabel.getBackground());
			// put the image at the top of its reserved space, centered horizontally
			imagelabel.setImage(image);
			// When no image is found the label is omitted, and the pane then takes the first grid
			// column alone.
			imagelabel.setLayoutData(new org.eclipse.swt.layout.GridData(org.eclipse.swt.layout.GridData.VERTICAL_ALIGN_BEGINNING|org.eclipse.swt.layout.GridData.HORIZONTAL_ALIGN_CENTER));
		}

		IGridLayoutPane pane = PaneFactory.createGridLayoutPane(userArea, 1);
		GridData messageGridData = new GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);
		pane.setLayoutData(messageGridData);
		// A fresh layout data object is created for each widget below instead of one shared
		// between them.
		IGridLayoutData layoutData = pane.createGridLayoutData(4, 4, true, false);

		if (mLabelText != null)
		{
			mLabel = pane.addTextLabel(mLabelText, layoutData);
		}

		layoutData = pane.createGridLayoutData(4, 4, true, false);
		mTextField = pane.addTextPane(mMessage, false, false, layoutData);
		GridData gridData = new GridData(org.eclipse.swt.layout.GridData.FILL_BOTH);
		// These hints set the preferred size of the message area to 800 by 150 pixels; FILL_BOTH
		// lets it grow when the dialog is resized.
		gridData.heightHint = 150;
		gridData.widthHint = 800;
		mTextField.setLayoutData(gridData);

		return userArea;
	}

	/**
	 * Returns the image to be put on the left side of the dialog area, next to the
	 * textfield.
	 * The icon depends on the type of the dialog.
	 */
	private Image getImage(Composite parent)
	{
		java.lang.String imageID = "dialog_info_image";
		switch (this.mIconType)
		{
			case ERROR :
				imageID = "dialog_error_image";
				break;
			case WARNING :
				imageID = "dialog_warning_image";
				break;
			case INFORMATION :
				imageID = "dialog_info_image";
				break;
			case QUESTION :
				imageID = "dialog_question_image";
				break;
			default :
				imageID = "dialog_info_image";
		}
		
		// These identifiers are registered by JFace at startup; get returns null if one is
		// missing, which omits the icon.
		return (org.eclipse.jface.resource.JFaceResources.getImageRegistry()).get(imageID);

	}
}
