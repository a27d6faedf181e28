/*
 * ModelDialog is a resizable wizard dialog that overrides Next so the wizard first runs the step
 * the current page needs before it advances. That step can be an XMI, RFC, Cool or Java bean
 * import, an RFC reimport or conversion, WSDL loading, or Java bean source setup. The page's class
 * picks the branch, and the ModelWizard given at construction does the work. When a step fails,
 * the code mostly sets an error on a page and returns, so the dialog stays put. Two flags make the
 * setup after the logon page run only once for each dialog.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation;

import com.sap.ide.jcb.core.wizardpages.CoolSelectionPage;
import com.sap.ide.jcb.core.wizardpages.RFCSelectionPage;
import com.sap.ide.jcb.core.wizardpages.SAPLogonPage;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageAddJavaBeanDetails;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddJars;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectAddPublicPartDCs;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansFinder;
import com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean.PageSelectJavaBeansJar;
import com.sap.ide.webdynpro.service.modeleditor.ServiceModelEditorPlugin;
import com.sap.tc.webdynpro.model.webservice.exception.WSModelLimitationException;
import com.sap.tc.webdynpro.model.webservice.exception.WSModelRuntimeException;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 * Special Dialog class for model creation wizards
 */
public class ModelDialog extends WizardDialog
{
	/**
	 * keep track of current wizard
	 */
	ModelWizard mWizard;

    /** flag for first page after SAPLogon page in reimport wizard */
    private boolean m_HasReimportInitialized = false;
    
    /** flag for first page after SAPLogon page in converter wizard */
    private boolean m_HasConverterInitialized = false;

    /**
     * Kept so the information box for Java bean import opens over the parent shell.
     */
    private Shell mParentShell;
	
	/**
	 * Creates a wizard dialog for the given wizard
	 */
	public ModelDialog(Shell parentShell, ModelWizard newWizard)
	{
		super(parentShell, newWizard);
		mParentShell = parentShell;
		mWizard = newWizard;
		// SWT.RESIZE is added to the inherited style bits so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/**
	 * Runs the page specific import or validation step before moving to the next page.
	 */
	protected void nextPressed() 
    {
        try 
        {
            // Each branch tests the current page's class, and only the first match runs. Branches
            // that do not return fall through to the shared super.nextPressed() at the end.
            IWizardPage page = getCurrentPage();
            if( page instanceof PageXMIImportDetails )
            {
                mWizard.doImportXmiModel();
            }
            else if( page instanceof RFCSelectionPage 
                    && mWizard.getSelectedModelType() == 0 )
            {
                // operation type 2: reimport
                if (mWizard.getOperationType() == 2 )
                {
                    // With operation type 2, the reimport runs and the dialog advances at once.
                    // With any other operation type, doImportDynRfcModel runs and control falls
                    // through to the final advance.
                    mWizard.doReimportDynRfcModel();
                    super.nextPressed();
                    return;
                }
                else
                    mWizard.doImportDynRfcModel();
            }
            else if( page instanceof CoolSelectionPage )
            {
                mWizard.doImportCoolModel();
            }
            else if( page instanceof SAPLogonPage )
            {
                // If the operation type is neither 2 nor 3, no setup runs and the logon page
                // advances through the final super.nextPressed().
                if ( mWizard.getOperationType() == 2 )
                {
                    // The setup runs only on the first Next from the logon page. Going Back and
                    // pressing Next again skips it because the flag stays true.
                    if( !m_HasReimportInitialized )
                    {
                        mWizard.performPostSapLogonPageForReimport();
                        m_HasReimportInitialized = true;
                    }
                    super.nextPressed();
                    return;
                }
                // operation type 3: upgrade to adaptive RFC model
                else if ( mWizard.getOperationType() == 3 )
                {
                    if( !m_HasConverterInitialized )
                    {
                        mWizard.performPostSapLogonPageForUpgradeToARFCModel();
                        m_HasConverterInitialized = true;
                    }
                    super.nextPressed();
                    return;
                }
            }
            else if( page instanceof AdaptiveWsdlLocalFileClientPage 
                	||page instanceof AdaptiveWsdlLocalServerClientPage 
                	||page instanceof AdaptiveWsdlUddiClientPage  ) {
            	// Any earlier error on the active WSDL page is cleared, then namespaces and model
            	// classes are loaded from the WSDL. Every failure below marks that page incomplete
            	// and returns without advancing.
            	try {
					((WizardPage)mWizard.getData().getCurrentWsdlPage()).setErrorMessage(null);
                	mWizard.getData().getPageRenameModelClass().loadNameSpacesAndModelClasses();
                	// The check rejects a password given without a user on a logical destination.
                	// For example, with a logical destination, password "x" and user "  ", the
                	// user trims to length 0, so the exception is thrown. A null or empty password
                	// passes whatever the user is.
                	if (mWizard.getData().isLogicalDestination() && (null != mWizard.getData().getPassWord()) && (mWizard.getData().getPassWord().length() > 0)&& (mWizard.getData().getUser() == null || mWizard.getData().getUser().trim().length() == 0)){
                		// This message text is matched in the generic catch below to choose "Enter
                		// UserID for Password.", so the two strings must stay identical.
                		throw new Exception("Invalid Entry");
                	}
            	} catch (WSModelLimitationException ex1) {
        			((WizardPage)mWizard.getData().getCurrentWsdlPage()).setPageComplete(false);
        			((WizardPage)mWizard.getData().getCurrentWsdlPage()).setErrorMessage("WSDL contains construct(s) not supported by Adaptive Web Service model.\n Check the error log for more details.");
        			// The page stays incomplete until the user edits the WSDL field. On the UDDI
        			// page, the field's modify listener sets the page complete again.
        			return;
            	} catch (WSModelRuntimeException ex2) {
        			((WizardPage)mWizard.getData().getCurrentWsdlPage()).setPageComplete(false);
        			((WizardPage)mWizard.getData().getCurrentWsdlPage()).setErrorMessage("Error in loading the WSDL file.Check the error log for more details");
        			return;
            	}  catch (Exception ex3) {
        			((WizardPage)mWizard.getData().getCurrentWsdlPage()).setPageComplete(false);
        			// Every other exception, including the one from loadNameSpacesAndModelClasses,
        			// gets the generic loading message.
        			if ("Invalid Entry".equals(ex3.getMessage())){
        				((WizardPage)mWizard.getData().getCurrentWsdlPage()).setErrorMessage("Enter UserID for Password.");
        			}else {
        				((WizardPage)mWizard.getData().getCurrentWsdlPage()).setErrorMessage("Error in loading the WSDL file.Check the error log for more details");
        			}
        			return;
            	}
            }
            else if( page instanceof PageRenameWS )
            {
            	mWizard.getData().getPageRenameModelClass().isPageValid();
            }
            else if( page instanceof PageDynRFCImportDetails )
            {
                if (mWizard.getOperationType() == 3)
                {
                    mWizard.doConvertToDynRfcModel();
                    super.nextPressed();
                    return;
                }
            }
            else if( page instanceof PageAddJavaBeanDetails )
            {
                // The import runs only if at least one model class exists and no relations are
                // left to resolve. Otherwise the error is set and the dialog stays on this page.
                if(mWizard.getData().getJavaBeanModelData().getModelClasses() != null &&
                   mWizard.getData().getJavaBeanModelData().getModelClasses().length > 0 && 
                   !mWizard.getData().getJavaBeanModelData().needToResolveRelations())
                {
                   // Inherited properties are cleared, using the Web Dynpro root, before the Java
                   // bean import runs.
                   mWizard.getData().getJavaBeanModelData().clearInheritedProperties(mWizard.getWebDynproRoot());
                   mWizard.doImportJavaBeanModel();
                   ((PageAddJavaBeanDetails)page).setErrorMessage(null);
                   super.nextPressed();
                   return;
                }
                ((PageAddJavaBeanDetails)page).setErrorMessage("Unresolved Relations exist in the model.");
                return;
            }
            else if( page instanceof PageSelectJavaBeansJar || page instanceof PageSelectJavaBeansFinder )
            {
                try 
                {
                    mWizard.updateJavaBeanSource();
				} 
                catch (Exception ex) 
				{
				    // The exception message is shown on whichever of the two page types is
				    // current.
				    if ( page instanceof PageSelectJavaBeansJar  )
				        ((PageSelectJavaBeansJar)page).setErrorMessage(ex.getMessage());
				    else
					    ((PageSelectJavaBeansFinder)page).setErrorMessage(ex.getMessage());
					return;
				}
                super.nextPressed();
                return;
            }
            else if( page instanceof PageSelectAddJars	|| page instanceof PageSelectAddPublicPartDCs  )
            {
                try
                {
                    mWizard.initializeJavaBeanSource();
                }
                catch (Exception ex) 
                {
                    if ( page instanceof PageSelectAddPublicPartDCs  )
                        ((PageSelectAddPublicPartDCs)page).setErrorMessage(ex.getMessage());
                    else
                        ((PageSelectAddJars)page).setErrorMessage(ex.getMessage());
                    return;
                }
                super.nextPressed();
                return;
            }
            if( page instanceof PageJavaBeanImportDetails )
            {
                // The next page is looked up before the source is set up, so it can be refreshed
                // first and handled again after the setup.
                IWizardPage nextPage = mWizard.getNextPage(page);
                
                if( nextPage instanceof PageSelectAddJars )
                    ((PageSelectAddJars)nextPage).refresh();
                
                try
                {
                    mWizard.initializeJavaBeanSource();
                }
                catch (Exception ex) 
                {
                    // "No Java Beans available for import" is treated only as a notice: it is
                    // shown in a dialog and the wizard still advances. Any other message stays on
                    // the page as an error.
                    if(!ex.getMessage().equals("No Java Beans available for import"))
                    {
                        ((PageJavaBeanImportDetails)page).setErrorMessage(ex.getMessage());
                        return;
                    }
                    else
                    {
                        MessageDialog.openInformation(mParentShell, "Info", ex.getMessage());
                    }
                }
                
                if( nextPage instanceof PageSelectJavaBeansFinder )
                    ((PageSelectJavaBeansFinder)nextPage).disposeControl();
                
                super.nextPressed();
                return;
                
            }
            // This is the shared advance for pages with no branch and for branches that fall
            // through. Those include XMI and Cool import, RFC import without reimport,
            // PageRenameWS, and PageDynRFCImportDetails when the operation type is not 3.
            super.nextPressed();
		} 
        catch (Exception e) 
        {
			// An exception not handled above reaches this catch before super.nextPressed() runs,
			// so it is reported through the plugin and the dialog stays on the current page.
			ServiceModelEditorPlugin.internalError(getClass(), "nextPressed", "Internal error - see detail information in exception trace.", e, false);
		}
	}

}
