/*
 * Wizard page where the user picks where a new model's Java bean classes come from: project source
 * folders (optionally with classpath archives and projects), the public parts of used DCs, or a
 * local jar file. The constructor checks whether the project carries the DC nature. That flag,
 * stored in JavaBeanModelData, decides which second source option is built and whether the
 * classpath check box is shown. Radio and check box listeners write the chosen source and project
 * scope straight into the shared JavaBeanModelData. Completion depends on model name and package
 * validation plus a recognised source.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.pane.ICompoundPane;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Java Bean Details
 * 
 */

public class PageJavaBeanImportDetails extends AbstractModelWizardPage {
    private Label mJarPathlabel;
    private Text mJarPathField;
    
    private Button mDCButton;
    Button mFinderButton;
    Button mAssociatedProjectsButton;
    Button mPPButton;
    Button mJarButton;
    private IGridLayoutPane mJarOptionPane;    
    
    private Button mFileDialogButton;
    private Button mJarDesignTimeButton;
    private Button mJarDeployTimeButton;
    private Combo mPublicPartCombo;
    
    private Label mPublicPartLabel;
     
    /**
     * Bean import settings taken from the wizard data. Every listener writes here, and
     * isPageComplete reads the source back.
     */
    JavaBeanModelData mJavaBeanModelData;
    private boolean mJarChanged;
    private WebDynproRoot mWebDynproRoot;
    
    /**
     * Constructor
     * @param modelWizardData wizard data object.
     * @param webDynproRoot Web Dynpro root of the project.
     */
    public PageJavaBeanImportDetails(ModelWizardData modelWizardData, WebDynproRoot webDynproRoot) {
        // Page name and title use the same text entry.
        super(TextPool.getInstance().getText(362),   //pageName
        TextPool.getInstance().getText(362),
        TextPool.getInstance().getText(233),          //Description     
        modelWizardData,
        webDynproRoot);

        mJavaBeanModelData = modelWizardData.getJavaBeanModelData();
        mWebDynproRoot = webDynproRoot;        
        // This must run before the controls are built, because createControlExtended and
        // addAssociatedProjectOption read the DC flag it sets.
        isDCProject();
    }


    protected void createControlExtended(IGridLayoutPane layoutPane) {
        
    	layoutPane.addHorizontalSeparator();
        IGridLayoutData gridLayoutData = layoutPane.createGridLayoutData(4,
                1, true, false, 3, 1);
    	
    	// This runs first because it creates mJarOptionPane, which addPPOption and
    	// addJarFileOption add their radio buttons to. Calling either of them earlier would fail
    	// on a null pane.
    	addAssociatedProjectOption(layoutPane);
        // A DC project gets the public-part option and any other project gets the local jar
        // option, so only one of the two exists.
        if ( mJavaBeanModelData.isDCProject() ) {
            addPPOption(layoutPane);
        }
        else {        	
            addJarFileOption(layoutPane);
        }
    }
      
    
    private void addPPOption (IGridLayoutPane layoutPane) {
        IGridLayoutData gridLayoutData = mJarOptionPane.createGridLayoutData(4,
                1, true, false, 3, 1);
        mPPButton = mJarOptionPane.addRadioButton("Public Part of Used DCs",gridLayoutData);
        ((ICompoundPane) layoutPane).addPlaceholder();                        
        mPPButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // Only the newly selected button reacts. A deselected radio leaves the source as
                // set by whichever button is now selected.
                if(mPPButton.getSelection()){                    
                    mJavaBeanModelData.setJavaBeanSource(JavaBeanModelData.SOURCE_DC_PUBLIC_PART);
                }
            }            
        });                         
    }
        
    private void addAssociatedProjectOption(IGridLayoutPane layoutPane) {
        IGridLayoutData gridLayoutData = layoutPane.createGridLayoutData(4,
                1, true, false, 3, 1);
        gridLayoutData = layoutPane.createGridLayoutData(4,
                4, false, false, 3, 1);
        // Group that holds all source radio buttons, so they behave as one radio set.
        mJarOptionPane = layoutPane.addGridLayoutPane("Select Java Bean Source ", 3, false, gridLayoutData);
        gridLayoutData = mJarOptionPane.createGridLayoutData(4, 1, true, false, 3, 1);
        mFinderButton = mJarOptionPane.addRadioButton("Project(source folder)",gridLayoutData);
        // The finder option is the default, so the data is initialised to match without waiting
        // for a selection event.
        mFinderButton.setSelection(true);
        mJavaBeanModelData.setJavaBeanSource(JavaBeanModelData.SOURCE_CLASS_FINDER);
        mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.ONLY_SOURCE_FOLDERS);
        
        mFinderButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if(mFinderButton.getSelection()){
                    mJavaBeanModelData.setJavaBeanSource(JavaBeanModelData.SOURCE_CLASS_FINDER);
                    mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.ONLY_SOURCE_FOLDERS);
                    // Re-enables the classpath check box for non-DC projects, unchecked, so the
                    // scope starts again at source folders only.
                    if ( !mJavaBeanModelData.isDCProject() ) {
                        mAssociatedProjectsButton.setEnabled(true);
                        mAssociatedProjectsButton.setSelection(false);
                    }
                    // Because isPageComplete is overridden and recomputes completion from
                    // validation and the source, calls to setPageComplete here mainly make the
                    // wizard refresh its buttons.
                    setPageComplete(true);
                    if(isPageComplete()){
                        setPageComplete(true);
                    }
                }else if(!mFinderButton.getSelection()){
                    // Leaving the finder option resets the scope and disables and clears the check
                    // box, since it only applies to the project source.
                    mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.ONLY_SOURCE_FOLDERS);
                    mAssociatedProjectsButton.setEnabled(false);                    
                    mAssociatedProjectsButton.setSelection(false);                
                    setPageComplete(false);                    
                }
            }            
        });
      
        ((ICompoundPane)mJarOptionPane).addTextLabel("     ");
        gridLayoutData = mJarOptionPane.createGridLayoutData(4, 1, true, false, 2, 1);
        // The check box is created after the finder listener that uses it. That listener only runs
        // on user events, by which time this field is set.
        mAssociatedProjectsButton = mJarOptionPane.addCheckBox("Include archives and projects defined by the classpath",
                false, gridLayoutData);        
        ((ICompoundPane) layoutPane).addPlaceholder();
        if ( mJavaBeanModelData.isDCProject() ) {
            // Hidden for DC projects; the finder listener also skips enabling it there.
            mAssociatedProjectsButton.setVisible(false);
        }
        
        mAssociatedProjectsButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {                
                if(mAssociatedProjectsButton.getSelection()){
                    mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.ASSOCIATED_PROJECTS_ASLO);                      
                }else{
                    mJavaBeanModelData.setProjectSourceOption(JavaBeanModelData.ONLY_SOURCE_FOLDERS);                                        
                }
                // Any model classes already collected are discarded, so classes gathered under the
                // previous scope are not kept.
                mJavaBeanModelData.removeAllModelClasses();
            }            
        }); 
    }
    
    private void addJarFileOption(IGridLayoutPane layoutPane){
        
        IGridLayoutData gridLayoutData = mJarOptionPane.createGridLayoutData(4, 1, true, false, 3, 1);
        mJarButton = mJarOptionPane.addRadioButton("Local Jar file",gridLayoutData);        
        ((ICompoundPane) layoutPane).addPlaceholder();
        
        mJarButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if(mJarButton.getSelection()){
                    mJavaBeanModelData.setJavaBeanSource(JavaBeanModelData.SOURCE_JAR_FILE);
                }
            }            
        });
    }


    /**
     * Set flags for Jar on the model class
     */
    private void setJARDependency() {
        // Maps the two check boxes to one dependency value. Both selected passes the AND of the
        // two constants, one selected passes its own constant, and none passes -1.
        boolean design = mJarDesignTimeButton.getSelection();
        boolean deploy = mJarDeployTimeButton.getSelection();

        if (design && deploy) {
            mJavaBeanModelData.setJARDependency(JavaBeanModelData.DESIGN_TIME_DEPENDENCY
                  & JavaBeanModelData.DEPLOY_TIME_DEPENDENCY);

        } else if (design) {
            mJavaBeanModelData.setJARDependency(JavaBeanModelData.DESIGN_TIME_DEPENDENCY);

        } else if (deploy) {
            mJavaBeanModelData.setJARDependency(JavaBeanModelData.DEPLOY_TIME_DEPENDENCY);

        } else {
            mJavaBeanModelData.setJARDependency(-1);

        }

    }
    
    public boolean canFlipToNextPage() {
      boolean canFlip = false;
      // Warnings from either validation still allow Next; only ERROR severity blocks it. Unlike
      // isPageComplete, the bean source is not checked here.
      if (  validateModelName(super.mWizardData.getModelName(), super.mWizardData.getModelPackage() ).getSeverity() !=
         Status.ERROR &&
        validatePackageName(super.mWizardData.getModelPackage()).getSeverity() !=
         Status.ERROR)
    {
      canFlip = true;
    }
      return canFlip; 
    }

    
    private void isDCProject () {
        
        if (mWebDynproRoot != null) {
            // The workspace project is looked up by the metamodel's name.
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(((MetamodelObject)mWebDynproRoot).getMetamodel().getName());
            try  {            
                   // Only a project with the DC nature is flagged as DC, and only then are its
                   // public parts loaded for the public-part option.
                   if(project != null && project.hasNature("com.sap.ide.eclipse.component.provider.dcnature")){                       
                       mJavaBeanModelData.isDCProject(true);
                       mJavaBeanModelData.initializeDCPublicParts(project);
                   }                
            } catch (CoreException e) {
               // The failure is only printed, and this method leaves the project flagged as
               // non-DC.
               e.printStackTrace();
            }
        }  
    }
    
    public boolean isPageComplete() {
        if ( super.validateModelName(super.mWizardData.getModelName(), super.mWizardData.getModelPackage() ).getSeverity() !=
                         Status.ERROR &&
                        super.validatePackageName(super.mWizardData.getModelPackage()).getSeverity() !=
                         Status.ERROR)
        {
            // Any of the three known sources completes the page. Any other source value falls
            // through to false, even when the names are valid.
            if ( mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_CLASS_FINDER) {
                return true;
            }
            else if ( mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_JAR_FILE) {
                return true;
            }
            else if ( mJavaBeanModelData.getJavaBeanSource() == JavaBeanModelData.SOURCE_DC_PUBLIC_PART) {
                return true;
            }
        }
        return false;
    }    
    
}
