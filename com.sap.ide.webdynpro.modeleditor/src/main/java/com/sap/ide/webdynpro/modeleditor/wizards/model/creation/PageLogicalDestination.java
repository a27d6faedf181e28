/*
 * Wizard page that lets the user choose whether an imported web service model uses logical
 * destinations or the WSDL URL for metadata retrieval and execution. It then routes to the page
 * for the chosen WSDL source. Two radio buttons switch the two destination combo boxes on or off.
 * The combos, the radio listeners and isPageComplete all write the choice into the shared
 * ModelWizardData. getNextPage reads the WSDL source picked on the new web service page and
 * records the page it returns as the current WSDL page.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.ui.image.SapIdeUtilImages;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class PageLogicalDestination extends WizardPage {

  private Composite mParent = null;
  private ModelWizardData mWizardData;
  private WebDynproRoot mWebDynproRoot;
  private Combo metaDataDestination, executionDestination;
  private Button mOption1;
  private Button mOption2;
  
  private Label mInfoText;
  private Image info;
  
  /**
   * Predefined destination names. The first entry of each list is the default, selected on
   * creation and whenever the destination option is chosen.
   */
  private static String[] metaData = new String[] {"DEFAULT_WS_METADATA_DEST","DEFAULT_WS_DEST"};
  private static String[] execution = new String[] {"DEFAULT_WS_EXECUTION_DEST","DEFAULT_WS_DEST"};
  
  private Composite mParentComp;

  public PageLogicalDestination(ModelWizardData modelWizardData,
    WebDynproRoot webDynproRoot) {
    // set page title and description
    super("Logical Destination", "Logical Destinations",
       SapIdeUtilImages.getSapImageDescriptor(WebDynproImage.IMG_MODEL_BANNER));
    setDescription("Define logical destinations for metadata retrieval and execution");

    mWizardData = modelWizardData;
    mWebDynproRoot = webDynproRoot;
  }

  private Composite mParentComposite;
  
  public void createControl(Composite parent) {
    mParent = parent;
    final Composite parentcomp = new Composite(parent, SWT.NONE);
    parentcomp.setLayout(new FillLayout());
    setControl(parentcomp);
    IGridLayoutPane mGLP = PaneFactory.createGridLayoutPane(parentcomp, 4);

    createListPane(mGLP);

  }
 
  public void createListPane(IGridLayoutPane mGLPane){
    // Four-column group; all radio buttons added to it form one radio set.
    IGridLayoutPane mOptionPane = mGLPane.addGridLayoutPane("Define logical destinations ",4,false,mGLPane.createGridLayoutData(4, 1,  true, false, 4, 1));
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  true, false, 4, 1));
    mOption1 = mOptionPane.addRadioButton("No logical destinations - use WSDL URL for metadata retrieval and webservice execution ",mOptionPane.createGridLayoutData(1, 1,  true, false, 4, 1));
    // This listener uses the combos and info label created further down. It only runs on user
    // events after createListPane has finished, so they are set by then.
    mOption1.addSelectionListener(new SelectionListener(){
      public void widgetSelected(SelectionEvent e) {
        // Clears and disables both combos and stores empty names with the logical flag off, so no
        // earlier destination stays in the wizard data.
        metaDataDestination.setText("");
        metaDataDestination.setEnabled(false);          
        executionDestination.setEnabled(false);
        executionDestination.setText("");
        mWizardData.setMetaDataDestination("");
        mWizardData.setExecutionDestination("");
        mWizardData.setLogicalDestination(false);
        mInfoText.setText("You can change the WSDL URL after import via changing the corresponding model setting value.\n"+
            "This is mandatory in case the WSDL file is loaded from the local file system - otherwise a runtime exception\n"+
            "will be thrown as an attempt to load the WSDL at runtime from the given directory will fail." );
      }

      // A default selection is handled like a normal selection.
      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);        
      }

    });    
   
    mOption2 = mOptionPane.addRadioButton("Use destinations for metadata and execution - requires provider to support WSIL, e.g. supported by SAP Systems",mOptionPane.createGridLayoutData(1, 1,  true, false, 4, 1));
    mOption2.addSelectionListener(new SelectionListener(){
      public void widgetSelected(SelectionEvent e) {
        metaDataDestination.setEnabled(true);
        executionDestination.setEnabled(true);
        // Resets both combos to their first entry, so names typed before switching to the URL
        // option are not restored.
        metaDataDestination.select(0);
        executionDestination.select(0);
        mWizardData.setMetaDataDestination(metaDataDestination.getText());
        mWizardData.setExecutionDestination(executionDestination.getText());
        mWizardData.setLogicalDestination(true);
        mInfoText.setText("You can change the destination names after import via changing the corresponding model setting values.\n" + 
                          "The destinations have to be maintained in the J2EE Visual Admin." );


      }
      public void widgetDefaultSelected(SelectionEvent e) {
        widgetSelected(e);
      }
    });
    // A programmatic setSelection does not fire the selection listener, so the default state is
    // written to the wizard data explicitly below.
    mOption2.setSelection(true);
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  true, false, 4, 1));
    mOptionPane.addTextLabel("Default Metadata Destination ", mOptionPane.createGridLayoutData(1, 1,  false, false, 1, 1));
    metaDataDestination = mOptionPane.addComboBox(metaData, "", false, mOptionPane.createGridLayoutData(4, 1,  false, false, 2, 1));
    // Keeps the wizard data in step with the combo text, whether it was picked from the list or
    // typed.
    metaDataDestination.addModifyListener(new ModifyListener(){

      public void modifyText(ModifyEvent e) {
        mWizardData.setMetaDataDestination(metaDataDestination.getText());
      }
    });
    metaDataDestination.select(0);
    // The default name is stored directly, so the wizard data holds it even before the user
    // touches the combo.
    mWizardData.setMetaDataDestination(metaDataDestination.getText());
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  true, false, 1, 1) );
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  false, false, 4, 1));
    mOptionPane.addTextLabel("Default Execution Destination    ",mOptionPane.createGridLayoutData(1, 1,  false, false, 1, 1));        

    executionDestination = mOptionPane.addComboBox(execution,"", false,mOptionPane.createGridLayoutData(4, 1,  true, false, 2, 1));
    executionDestination.addModifyListener(new ModifyListener(){

      public void modifyText(ModifyEvent e) {
        mWizardData.setExecutionDestination(executionDestination.getText());
      }
    });    
    executionDestination.select(0);
    // Same as for the metadata combo: the default execution name is stored without waiting for a
    // modify event.
    mWizardData.setExecutionDestination(executionDestination.getText());
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  true, false, 1, 1));        
    mOptionPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  false, false, 4, 1));
    mGLPane.addPlaceholder(mOptionPane.createGridLayoutData(1, 1,  false, false, 4, 1));
    // The info icon spans two rows beside the explanatory label, whose text the radio listeners
    // replace.
    mGLPane.addImage(JFaceResources.getImage("dialog_messasge_info_image"),false,mOptionPane.createGridLayoutData(1, 1,  false, false, 1, 2));
    mInfoText = mGLPane.addTextLabel("You can change the destination names after import via changing the corresponding model setting values.\n" + 
                                     "The destinations have to be maintained in the J2EE Visual Admin.", mOptionPane.createGridLayoutData(4, 4,  true, true, 3, 2));
  }
  
  /**
   * Besides reporting completion, this writes the current radio choice and combo text into the
   * wizard data on every call. With neither radio selected, the data is left unchanged. The result
   * follows the base page flag alone.
   */
  public boolean isPageComplete(){
    boolean pageComplete = false;
    if(super.isPageComplete()){
      if(mOption1.getSelection()){
        mWizardData.setMetaDataDestination("");
        mWizardData.setExecutionDestination("");
        mWizardData.setLogicalDestination(false);
      }else
      if(mOption2.getSelection()){        
          mWizardData.setMetaDataDestination(metaDataDestination.getText());
          mWizardData.setExecutionDestination(executionDestination.getText());
          mWizardData.setLogicalDestination(true);
      }
      pageComplete = true;
    }
    
    return pageComplete;
    
  }
  
  public IWizardPage getNextPage() {

      IWizardPage nextPage = null;

      // get user selected WSDL source: local server, UDDI server or file system
      int sourceSelection = mWizardData.getPageNewWebService().getWsdlSourceSelection();

      // Adaptive Local Server  Page
      if (sourceSelection ==  0) {
          // Source 0 goes to the local server page, 2 to the file system page and 1 to the UDDI
          // server page. The chosen page is recorded as the current WSDL page before it is
          // returned.
          nextPage = (IWizardPage)mWizardData.getPageAdaptiveLocalServerWsdl();
          mWizardData.setCurrentWsdlPage(nextPage);
          return nextPage;
      } 
      else if ( sourceSelection == 2 ) {
          nextPage = (IWizardPage)mWizardData.getPageNewFileSystemWsdl();
          mWizardData.setCurrentWsdlPage(nextPage);
          return nextPage;
      } 
      else if (sourceSelection == 1 ) {
          nextPage = (IWizardPage)mWizardData.getPageAdaptiveUddiServerWsdl();
          mWizardData.setCurrentWsdlPage(nextPage);
          return nextPage;
      }
           
      // Any other value falls back to the wizard's default page order and records no current WSDL
      // page.
      return super.getNextPage();
  }
}
