/*
 * First page of the model wizard: it offers one radio button per model type, built from the labels
 * in ModelWizardData. Choosing the web service or XMI type shows a warning message, and
 * deselecting it restores the description. When the wizard asks for the next page, the selected
 * button index is mapped to a model type and stored in the shared wizard data, and navigation then
 * follows the wizard's default page order.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * WizardPage realization, to select the ModelType for 
 * creating a new Model
 */

public class PageSelectModelType extends WizardPage {
  
   /**
    * Text-pool lookups run once at class load; page name and title share one entry.
    */
   private static final CoreTextPool     mCPool = CoreTextPool.getInstance();
   private static final TextPool         mTPool = TextPool.getInstance();
   private static final String           PAGENAME = mTPool.getText(303);
   private static final String           TITLE = mTPool.getText(303);
   private static final String           DESCRIPTION = mTPool.getText(201);
   /**
    * Stays null until createControl runs; getSelectedButton depends on it being filled.
    */
   private Button[] mRadiobuttons = null;
   private ModelWizardData mData = null;
   private WebDynproRoot mWebDynproRoot = null;
   
   public PageSelectModelType(ModelWizardData wizardData, WebDynproRoot webDynproRoot) {
      super(PAGENAME,
            TITLE,
            SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
      setDescription(DESCRIPTION);
      mData = wizardData;
      mWebDynproRoot = webDynproRoot;
   }
  
   /**
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
    */
   public void createControl(Composite parent) {
      Composite wrapper = new Composite(parent,SWT.NONE);
      // FillLayout makes the grid pane fill the whole page, and setControl registers the wrapper
      // as this page's control.
      wrapper.setLayout(new FillLayout());
      setControl (wrapper);
      IGridLayoutPane wizardPane = PaneFactory.createGridLayoutPane(wrapper,1);
      wizardPane.setSpacing(5,10);
      IGridLayoutData gridData = wizardPane.createGridLayoutData(4,
                                                                 1,
                                                                 true,
                                                                 false);
      // The order of these labels fixes the button indexes used by the index constants and by the
      // label-to-type map.
      final String[] radioButtonCaptions = ModelWizardData.MODEL_TYPE_LABELS;
      mRadiobuttons = wizardPane.addVerticalRadioButtonGroup("",
                                                             radioButtonCaptions,
                                                             gridData);
      
      // set the event handling for the webservice radio button
      if (ModelWizardData.MODEL_TYPE_WEBSERVICE_IDX != -1) {
        mRadiobuttons[ModelWizardData.MODEL_TYPE_WEBSERVICE_IDX].addSelectionListener(new SelectionListener() {
          
          public void widgetSelected(SelectionEvent e) { 
            // SWT sends selection events to both the newly selected and the deselected radio
            // button, so getSelection tells them apart.
            if (mRadiobuttons[ModelWizardData.MODEL_TYPE_WEBSERVICE_IDX].getSelection()) {
              setMessage(TextPool.getInstance().getText(467), IMessageProvider.WARNING);
            }
            else {
              setMessage(null);
              setDescription(DESCRIPTION);
            }
          }
          // Default selection is treated the same as a normal selection.
          public void widgetDefaultSelected(SelectionEvent e) { widgetSelected(e); }
        });
      }
      
      // set the event handling for the xmi radio button
      if (ModelWizardData.MODEL_TYPE_XMI_IDX != -1) {
        mRadiobuttons[ModelWizardData.MODEL_TYPE_XMI_IDX].addSelectionListener(new SelectionListener() {
          
          public void widgetSelected(SelectionEvent e) { 
            if (mRadiobuttons[ModelWizardData.MODEL_TYPE_XMI_IDX].getSelection()) {
              setMessage(TextPool.getInstance().getText(506), IMessageProvider.WARNING);
            }
            else {
              setMessage(null);
              setDescription(DESCRIPTION);
            }
          }
          public void widgetDefaultSelected(SelectionEvent e) { widgetSelected(e); }
        });
      }
      
   }
   
   /**
    * Returns the index of the first selected button, or -1 if none is selected.
    */
   private int getSelectedButton() {
      int ret = -1;
      for (int i = 0; i < mRadiobuttons.length; i++) {
         if (mRadiobuttons[i].getSelection()) {
            ret = i;
            break;
         }
      }
      return ret;
   }
   
   /**
    * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
    */
   public IWizardPage getNextPage() {
      // For example, when the third button is selected, key 2 is looked up. An index of -1 or an
      // unmapped index gives null and leaves the earlier model type unchanged.
      Integer type = ((Integer)ModelWizardData.MODEL_TYPE_LABEL_IDX_MAP.get(new Integer(getSelectedButton())));
      if (type != null) {
        mData.setModelType(type);
      }
      return super.getNextPage();
   }
}
