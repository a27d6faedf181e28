/*
 * A modal dialog that shows a message in a read-only, scrollable text field beside an info or
 * warning icon and offers Checkout and Cancel. The caller builds it with two flags, opens it, and
 * then reads getDoCheckout to learn whether Checkout was chosen. The first flag decides whether a
 * Checkout button exists at all. The second flag decides which button is the default and which
 * icon is shown.
 */
package com.sap.ide.metamodel.core.repository;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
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
 * Dialog showing which files are read-only and offering to check them out.
 */
public class CheckoutDialog extends Dialog {

  /**
   * The custom button id sits one above JFace's CLIENT_ID base, so it cannot equal the Cancel id
   * that the button bar also uses.
   */
  private static int CHECKOUT_BUTTON_ID = IDialogConstants.CLIENT_ID + 1;

  private String mMessage = null;
  private String mTitle = null;
  private boolean mCheckoutEnabled = false;
  private boolean mCheckedOutByOthers = false;
  /**
   * This stays false on Cancel or on the window's close box; only buttonPressed with the Checkout
   * id sets it.
   */
  private boolean mDoCheckout = false;

  /**
   * True only after the Checkout button was pressed.
   */
  public boolean getDoCheckout() {
    return mDoCheckout;
  }

  public CheckoutDialog(String aTitle, String aMessage, boolean aCheckoutEnabled, boolean aCheckedOutByOthers) {
    // The dialog is parented to the active workbench window's shell, so it can only be built while
    // such a window is active.
    super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
    mCheckoutEnabled = aCheckoutEnabled;
    mCheckedOutByOthers = aCheckedOutByOthers;
    mMessage = aMessage;
    mTitle = aTitle;
    // RESIZE lets the user enlarge the text field along with the shell. APPLICATION_MODAL blocks
    // the rest of the application until the dialog closes.
    setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
  }

  protected void buttonPressed(int aButtonID) {
    if (aButtonID == CHECKOUT_BUTTON_ID) {
      mDoCheckout = true;
      close();
    }
    // For the Checkout id the base class acts on neither OK nor Cancel, so this call adds nothing
    // after close(). For Cancel it is the call that closes the dialog.
    super.buttonPressed(aButtonID);
  }

  protected void configureShell(final Shell aShell) {
    super.configureShell(aShell);
    aShell.setText(mTitle);
  }

  protected void createButtonsForButtonBar(Composite aParent) {
    // Checkout is the default button unless others hold some of the files.
    boolean defaultButton = true;
    if (mCheckoutEnabled) {
      // Trace of the flags: enabled and not held by others makes Checkout the default button.
      // Enabled and held by others makes Cancel the default. When Checkout is disabled, Cancel is
      // the only button and is the default.
      createButton(aParent, CHECKOUT_BUTTON_ID, "Checkout", !mCheckedOutByOthers);
      defaultButton = mCheckedOutByOthers;
    }
    createButton(aParent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, defaultButton);
  }

  protected final Control createDialogArea(Composite aParent) {
    Composite parentComposite = (Composite) super.createDialogArea(aParent);
    ((GridLayout) parentComposite.getLayout()).numColumns = 2;
    // If the registry has no image under the key, no label is made, and the text field then takes
    // the first of the two columns.
    Image image = JFaceResources.getImageRegistry().get(mCheckedOutByOthers ? "dialog_warning_image" : "dialog_info_image");
    if (image != null) {
      Label label = new Label(parentComposite, SWT.NULL);
      label.setImage(image);
      label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
    }
    Text textField = new Text(parentComposite, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
    // SWT's Text rejects a null string, so the message passed to the constructor must not be null.
    textField.setText(mMessage);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    gridData.heightHint = 150;
    // These hints set a preferred size of 800 by 150 pixels. FILL_BOTH lets the field grow when
    // the shell is resized, and the scroll bars handle longer text.
    gridData.widthHint = 800;
    textField.setLayoutData(gridData);
    return parentComposite;
  }
}
