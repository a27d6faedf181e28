/*
 * Stand-in for the maker's source-repository (DTR) client UI (com.tssap.dtr): a dialog listing the
 * legend of a view.
 */
package com.tssap.dtr.client.eclipse.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.graphics.Image;

import com.tssap.dtr.client.eclipse.ui.treeBrowser.IRepositoryViewLegendManager;
import com.tssap.dtr.client.eclipse.util.ILegend;

public class LegendDialog extends Dialog {

  private final IRepositoryViewLegendManager manager;
  private final Image titleImage;

  public LegendDialog(Shell shell, IRepositoryViewLegendManager manager, Image titleImage) {
    super(shell);
    this.manager = manager;
    this.titleImage = titleImage;
  }

  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText("Legend");
    shell.setImage(titleImage);
  }

  protected Control createDialogArea(Composite parent) {
    Composite area = (Composite) super.createDialogArea(parent);
    area.setLayout(new GridLayout(2, false));
    for (ILegend legend : manager.getViewLegend()) {
      Label image = new Label(area, SWT.NONE);
      image.setImage(legend.getImage());
      new Label(area, SWT.NONE).setText(legend.getText());
    }
    return area;
  }
}
