/*
 * Builds a wizard page that shows a "generate model layer" check box bound to the shared wizard
 * data, after the common model fields from the base page. The page sits between the selection page
 * and the SAP logon page, and it adds no completion rule of its own beyond the inherited one.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

public class PageCoolImportDetails extends AbstractModelWizardPage {

  private Button mGenerateModelLayerButton;

  public PageCoolImportDetails(ModelWizardData modelWizardData, WebDynproRoot webDynproRoot) {
    super(TextPool.getInstance().getText(352), TextPool.getInstance().getText(352), TextPool.getInstance().getText(
        227), modelWizardData, webDynproRoot);
  }

  protected void createControlExtended(IGridLayoutPane pane) {
    pane.addHorizontalSeparator();

    ((ICompoundPane) pane).addPlaceholder();

    IGridLayoutData data = pane.createGridLayoutData(4, 1, true, false, 2, 1);
    // The box starts unchecked, but the line after the listener sets it from the stored wizard
    // value.
    mGenerateModelLayerButton = pane.addCheckBox(TextPool.getInstance().getText(445), false, data);
    mGenerateModelLayerButton.addSelectionListener(new GenerateModelLayerSelectionListener(this));
    // This runs after the listener is attached; a programmatic setSelection in SWT does not fire
    // selection events, so the wizard data is left unchanged here.
    mGenerateModelLayerButton.setSelection(mWizardData.getGenerateModelLayer());
    // The box is disabled, so the user can see the stored value but cannot change it through this
    // page.
    mGenerateModelLayerButton.setEnabled(false);
  }//createControlExtended()

  public boolean isPageComplete() {
    return super.isPageComplete();
  }//isPageComplete()

  public IWizardPage getPreviousPage() {
    return mWizardData.getPageSelect();
  }

  public IWizardPage getNextPage() {
    return mWizardData.getPageSAPLogon();
  }

  /**
   * Implements 'Generate Model Layer' option selection listener.
   */
  static class GenerateModelLayerSelectionListener extends SelectionAdapter {
    /**
     * The class is static, so it reaches the page's wizard data through this explicit reference
     * instead of an outer instance.
     */
    private final PageCoolImportDetails page;

    GenerateModelLayerSelectionListener(PageCoolImportDetails page) {
      this.page = page;
    }

    public void widgetSelected(SelectionEvent event) {
      // Copies the check box state straight into the shared wizard data, which later wizard steps
      // read.
      page.mWizardData.setGenerateModelLayer(((Button) event.widget).getSelection());

    }
  }
}
