/*
 * Shows a resizable, application-modal dialog with an info icon beside a text pane that holds the
 * message, plus a Cancel button and, only when checkout is enabled, an "Add" button. Pressing Add
 * sets a flag and closes the dialog, and callers read that flag through getDoCheckout after the
 * dialog returns.
 */
package com.sap.ide.metamodel.core.repository;

import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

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
 * Dialog showing a message and offering to add the objects to source control.
 */
public class AddToSourceControlDialog extends Dialog {

  /**
   * Offset from CLIENT_ID so this ID cannot clash with the standard JFace button IDs that Dialog
   * handles itself.
   */
  private static int CHECKOUT_BUTTON_ID = IDialogConstants.CLIENT_ID + 1;

  private Text mTextField = null;
  private String mMessage = null;
  private String mTitle = null;
  private boolean mCheckoutEnabled = false;
  /**
   * Stays false when the dialog is cancelled or closed from the title bar, so only the Add button
   * turns it true.
   */
  private boolean mDoCheckout = false; 

  public boolean getDoCheckout() {
    return mDoCheckout;
  }

  public AddToSourceControlDialog(String aTitle, String aMessage, boolean aCheckoutEnabled) {
    // The constructor needs an active workbench window, because the parent shell is taken from it.
    super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
    mCheckoutEnabled = aCheckoutEnabled;
    mMessage = aMessage;
    mTitle = aTitle;

    // resizable, application modal dialog with title and close button
    setShellStyle(SWT.APPLICATION_MODAL | SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE);
  }

  protected void buttonPressed(int aButtonID) {
    if (aButtonID == CHECKOUT_BUTTON_ID) {
      mDoCheckout = true;
      close();
    }

    // Dialog's default handling acts only on its standard IDs, so for the Add ID this call changes
    // nothing after close().
    super.buttonPressed(aButtonID);
  }

  protected void configureShell(final Shell aShell) {
    super.configureShell(aShell);
    aShell.setText(mTitle);
  }

  protected void createButtonsForButtonBar(Composite aParent) {
    // Cancel is the default button only when Add is not created. For example, with checkout
    // disabled the dialog shows only Cancel, and that button is the default.
    boolean defaultButton = true;
    
    if (mCheckoutEnabled) {
      createButton(aParent, CHECKOUT_BUTTON_ID, "Add", true);
      defaultButton = false;
    }
    
    createButton(aParent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, defaultButton);
  }
  
  
  protected final Control createDialogArea(Composite aParent) {
    Composite parentComposite = (Composite) super.createDialogArea(aParent);
    ((GridLayout) parentComposite.getLayout()).numColumns = 2;
    
    Image image = JFaceResources.getImageRegistry().get("dialog_info_image");
    // If the registry has no info image, no label is added, and the text pane then fills the first
    // of the two columns.
    if (image != null) {
      Label label = new Label(parentComposite, SWT.NULL);
      image.setBackground(label.getBackground());
      label.setImage(image);
      label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
    }
    
    final IGridLayoutPane userArea =
      PaneFactory.createGridLayoutPane(parentComposite, 1);
    final GridData userAreaData = new GridData(GridData.FILL_BOTH);
    
    userArea.setLayoutData(userAreaData);
    
    IGridLayoutData gridLayoutData = userArea.createGridLayoutData(4, 4, true, false);
    
    mTextField = userArea.addTextPane(mMessage, true, true, gridLayoutData);
    
    GridData gridData = new GridData(GridData.FILL_BOTH);
    // The hints size the text pane to about 800 by 150 pixels at first, and FILL_BOTH lets it grow
    // when the dialog is resized.
    gridData.heightHint = 150;
    gridData.widthHint = 800;
    
    mTextField.setLayoutData(gridData);

    return parentComposite;
  }
}
