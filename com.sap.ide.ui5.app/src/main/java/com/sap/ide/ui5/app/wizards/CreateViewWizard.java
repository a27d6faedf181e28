/*
 * Runs the standalone new-view wizard: it builds a ViewModel, fills in project and folder from the
 * workbench selection, and shows a single CreateViewPage. Finishing reads the project's index.html
 * to decide whether the app is mobile, passes the model to ViewCreationService to create the
 * files, then opens the created view, and the controller when one was requested, in editors.
 * Failures are shown as messages on the current page and keep the wizard open.
 */
package com.sap.ide.ui5.app.wizards;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.ViewCreationService;
import com.sap.ide.ui5.common.services.AdaptabilityUtility;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.common.services.ProjectUtilities;
import com.sap.ide.ui5.services.ui.wizards.BaseWizardPage;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Wizard for creating a view
 */
public class CreateViewWizard extends BasicNewResourceWizard
{
    // wizard title
  private static String WIZARD_TITLE = Messages.Wizards_CreateViewWizard_NewView;

  /**
   * Public static text taken from the messages bundle; the wizard itself does not use it.
   */
  public final static String copyright = Messages.Wizards_ApplicationModel_Copyright;

  /**
   * The single page, built in addPages, that edits mViewModel.
   */
  public BaseWizardPage mCreateViewPage;
	public ViewModel mViewModel;
	
	/**
	 * Kept from init so performFinish can reach the active workbench page to open editors.
	 */
	protected IWorkbench mWorkbench;
	@Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The model must exist before prefilling, which writes into it.
		mWorkbench = workbench;
		mViewModel = new ViewModel();
		prefillViewModelFromSelection(selection);
		setWindowTitle(WIZARD_TITLE);
	}

	/**
	 * Method detects the project for the view if one is selected
	 */
	private void prefillViewModelFromSelection(IStructuredSelection selection)
    {
      // Prefills only for exactly one selected element; an empty or multiple selection leaves the
      // model untouched.
      if (selection.size() == 1)
        {
            Object selectedElement = selection.getFirstElement();
            // A selected project counts only if it is open and has the web app nature.
            if (selectedElement instanceof IProject && ProjectUtilities.projectIsOpenAndHasNature((IProject)selectedElement, "com.sap.ide.ui5.app.plugin.webappnature"))
            {
                mViewModel.setProject((IProject)selectedElement);
            }
            // Other elements, and projects again, are adapted to a resource, so a file or folder
            // inside a matching project also sets that project.
            IResource res = (IResource)AdaptabilityUtility.getAdapter(selectedElement, IResource.class);
            if (res != null && ProjectUtilities.projectIsOpenAndHasNature(res.getProject(), "com.sap.ide.ui5.app.plugin.webappnature"))
            {
                mViewModel.setProject(res.getProject());
                IPath location = res.getProjectRelativePath();
                // The folder is prefilled only inside the web content folder, which is looked up
                // after the project is set. For a web content path w, a file w/x/y.js gives folder
                // w/x and a folder w/x gives w/x.
                if (mViewModel.getWebContentFolder().isPrefixOf(location))
                {
                    if (res instanceof IFile)
                        mViewModel.setFolderName(location.removeLastSegments(1));
                    else
                        mViewModel.setFolderName(location);
                }
            }
        }
    }
    @Override
    public void addPages() {
        // Null title and null ApplicationModel put the page into standalone mode, with the
        // workspace project list and a Browse button.
        mCreateViewPage = new CreateViewPage(null, mViewModel, null);
        addPage(mCreateViewPage);

    }
    /**
     * Method to determine if the wizard can finish (get's a message object from
     * the ViewModel
     */
  @Override
  public boolean canFinish() 	{
      IStatus message = null;
      //first time, the fields are empty
      if (!firstTime)
      {
      // Called for its effect of updating the model's message; the boolean result is not used
      // here.
      mViewModel.isValid();	  
      message = mViewModel.getMessage();
      if (message != null)
      {
        // Warnings and infos are shown but only an error-severity status blocks finishing.
        setMessageToWizardPage(message.getMessage(),message.getSeverity());
        if (message.getSeverity() == IStatus.ERROR)
        {
            return false;
        }
      }
     return true;
      } else 
      {
            // On the first call the fields are still empty, so the model's validity is returned
            // without posting its message to the page.
            firstTime = false;
          return mViewModel.isValid();
      }
    }
    /**
     * Method to finish the wizard (triggers the creation of the view)
     * It also opens the view and also the controller
     */
  @Override
  public boolean performFinish() {

      IProgressMonitor monitor =
	        new NullProgressMonitor();      
      
      // an index.html referencing sap.m marks a mobile application
      Boolean isMobile = false;
        // Stays empty if index.html is missing or cannot be read, so the view is then created as
        // non-mobile.
        String str = "";
        IFile indexFile =
        mViewModel
            .getProject()
            .getFile(
                mViewModel.getWebContentFolder()
                    + "/"
                    + "index.html");

        // The file is looked up at web content folder + "/index.html" in the model's project.
        if (indexFile.exists())
        {
            try 
            {
                str = FileUtils.convertStreamToString(indexFile.getContents());
            } catch (IOException e)
            {
                e.printStackTrace();
            } catch (CoreException e)
            {
                e.printStackTrace();
            }
            // Any occurrence of the text "sap.m" in index.html marks the application as mobile.
            if (str.contains("sap.m"))
                isMobile = true;
          }
      ViewCreationService vcs =
        new ViewCreationService(mViewModel,monitor, isMobile);
      vcs.execute();

      IStatus message =
          vcs.getMessage();
      // Only an error status aborts; the wizard stays open with the message on its page.
      if ((message != null) && (message.getSeverity() == IStatus.ERROR))
      {
    	  setMessageToWizardPage(message.getMessage(),message.getSeverity());
          return false;
      }

      try {
        // The controller is opened first and the view last, so the view editor ends up active.
        if (mViewModel.getCreateController()) {
            IDE.openEditor(
            	mWorkbench.getActiveWorkbenchWindow().getActivePage(),
                vcs.getControllerFile(),
                true);
        }
        // A JSON view is opened in the plain text editor by its editor id instead of the editor
        // registered for its file type.
        if (mViewModel.getViewKind() == "JSON") {
        	IDE.openEditor(mWorkbench.getActiveWorkbenchWindow().getActivePage(),vcs.getViewFile(),"org.eclipse.ui.DefaultTextEditor",true);
        } else {
        IDE.openEditor(
        		mWorkbench.getActiveWorkbenchWindow().getActivePage(),
                vcs.getViewFile(),
                  true);
        }
    } catch (PartInitException e) {
        setMessageToWizardPage(e.getMessage(), IStatus.ERROR);
        return false;
      }

      // Selects the new view file in the workbench window once the editors are open.
      selectAndReveal(vcs.getViewFile(), mWorkbench.getActiveWorkbenchWindow());

      return true;
    }
    private void setMessageToWizardPage(String message, int newType) {
    	// The current page is used as WizardPage to reach its error and message setters.
    	WizardPage page =(WizardPage)(Object)getContainer().getCurrentPage();
    	if (newType == IStatus.ERROR)
    		page.setErrorMessage(message);
    	else
    	    page.setMessage(message,newType);
        // Makes the wizard dialog redisplay the message that was just set.
        getContainer().updateMessage();
	}

    /**
     * Set to false by the first canFinish call.
     */
    private boolean firstTime = true;
}
