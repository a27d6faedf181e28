/*
 * Opens the workbench preference dialog with the node whose id is PATH selected at startup. The
 * standard contents are built first; the node id is then stored as the selected-node preference,
 * and selectSavedItem reads that preference to select the page.
 */
package com.sap.ide.eclipse.component.provider.preference;

import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.internal.dialogs.WorkbenchPreferenceDialog;

/**
 * Dialog for the Preferences for NWDI Connections.
 * 
 */
public class DevConfPreferenceDialog extends WorkbenchPreferenceDialog {
  
  private static final String PATH = "com.sap.ide.eclipse.component.provider.preference.DevConfPreferencePage";

  public DevConfPreferenceDialog(Shell parentShell, PreferenceManager manager) {
    super(parentShell, manager);
  }
  
  protected Control createContents(Composite parent) {
    Control contents = super.createContents(parent);
    // This must come before selectSavedItem, which selects whatever node id the preference holds
    // at that moment.
    this.setSelectedNodePreference(PATH);
    this.selectSavedItem();
    return contents;
  }
}
