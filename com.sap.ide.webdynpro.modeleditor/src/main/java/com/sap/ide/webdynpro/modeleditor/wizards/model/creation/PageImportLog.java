/*
 * Wizard page that shows the model import log in a scrollable multi-line text box and closes the
 * wizard's page sequence. The log is read from the shared ModelWizardData each time the page
 * becomes visible, so it must be stored there before this page is shown. The page counts as
 * complete only while it is on screen.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.importers.ImportLog;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Model Import Log
 * 
 */
public class PageImportLog extends WizardPage 
{
    /**
     * Shared wizard state and the only source of the log text.
     */
    private ModelWizardData mModelWizardData;
    private Text mTextControl;
    
    public PageImportLog(ModelWizardData modelWizardData) {
        // set page title and description
        super(TextPool.getInstance().getText(347), TextPool.getInstance().getText(347), SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
        setDescription(TextPool.getInstance().getText(224));

        mModelWizardData = modelWizardData;
        // wizard control is not yet complete and can't advance to next page
        setPageComplete(false);
    }

    public void createControl(Composite parent)
    {
        Composite fillComp = new Composite(parent, SWT.NONE);
        fillComp.setLayout(new FillLayout());
        setControl(fillComp);

        IGridLayoutPane pane = PaneFactory.createGridLayoutPane(fillComp, 1);
        pane.setSpacing(5, 10);
        
        IGridLayoutData gridLayoutData = null;        
        gridLayoutData = pane.createGridLayoutData(4, 4,
            true, true);

        // The text box fills the single grid cell and grows both ways. setVisible writes into it,
        // so createControl must run before the page is first shown.
        mTextControl = new Text(pane.getComposite(), SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.MULTI);
        mTextControl.setLayoutData(gridLayoutData.getGridData());
    }
    
    public void setVisible(boolean visibleFlag) 
    {
        // The log is refreshed on every show, so a later import's log replaces an earlier one. A
        // null log leaves whatever text was already there.
        if ( visibleFlag ) {
            ImportLog importLog = mModelWizardData.getImportLog();
            if ( importLog != null ) {
                mTextControl.setText(importLog.toString());
            }
        }

        // the page is complete while it is shown
        setPageComplete(visibleFlag);
        super.setVisible(visibleFlag);
    }

    public IWizardPage getNextPage() 
    {
        // There is no next page, so Next stays disabled and this is the final page.
        return null;
    }
}
