/*
 * Editor page that hosts an OverviewForm for the page's model class. It creates the form in
 * createPartControl and refreshes it whenever updateUI runs or the page gains focus.
 */
package com.sap.ide.webdynpro.modeleditor.overview;

import com.sap.ide.webdynpro.modeleditor.AbstractEditorPage;
import com.tssap.util.ui.pane.IBasicPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.swt.widgets.Composite;

public class OverviewPage extends AbstractEditorPage {

  /**
   * Stays null until createPartControl runs, and updateUI and setFocus both depend on it being
   * set.
   */
  private OverviewForm           mForm;

  /**
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
   */
  public void createPartControl(Composite parent) {

    super.createPartControl(parent);

    // add the form pane to the editor
    mForm = new OverviewForm(this.getModelClass());
    PaneFactory.establishGridLayoutPaneContainer(parent, mForm);
  }

  public void updateUI() {
    mForm.updateUI();
    ((IBasicPane)mForm.getUserAreaGridLayoutPane()).getComposite().update();
    ((IBasicPane)mForm.getUserAreaGridLayoutPane()).getComposite().redraw();
  }
  
  /**
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   */
  public void setFocus() {
    // Each time the page gains focus, the form re-reads the model class.
    updateUI();
  }
}
