/*
 * Creates a new public part for a DC through a modal wizard rooted at the project's def folder.
 * isAvailable offers the action only on the PP folder node of a DC project, and isEnabled always
 * returns true. run looks up the def member of the element's parent project and stops if it is not
 * a folder. Otherwise it builds a CreatePpInputShell on that folder and opens it in a new modal
 * shell whose parent is the plug-in shell.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.view.CreatePpInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class AddPPAction extends AbstractMetaDataAction {

  /**
   * This field is shared by all instances and is set once, when the class loads.
   */
  protected static ComponentProviderPlugin myPlugin = ComponentProviderPlugin.getPlugin();

  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  public AddPPAction() {
    super();
  }

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__PP_NEW;
  }
  
  public boolean isAvailable(Element theElement) {
    String[] subDomains = new String[] {
      "com.sap.ide.eclipse.component.DCMetaData.PPFolder"
    };
    if (!super.isAvailable(theElement, subDomains))
      return false;
    IProject theProject = DCProjectUtil.getParentProject(theElement);
    if (theProject != null)
      return DCUtil.isDCProject(theProject);
    return false;
  }

  public boolean isEnabled(Element theElement) {
    return true;
  }

  public void run(Element theElement) {

    IProject selectedProject = DCProjectUtil.getParentProject( theElement );

    // findMember gives null when def does not exist; a non-folder resource named def also fails
    // the instanceof test, and both cases end run.
    IResource theDefRes = selectedProject.findMember("def");

    IFolder theDefFolder = null;
    if( theDefRes instanceof IFolder )
      theDefFolder = (IFolder)theDefRes;

    if( theDefFolder == null ) {
      return;
    }

    CreatePpInputShell aNewPPWizard ;

    // A failure while constructing the wizard is logged with the full exception and aborts before
    // any shell is created.
    try{
      aNewPPWizard =new CreatePpInputShell( theDefFolder, true);
    }catch( Exception e ){
      Util.logException( theTracer, e );
      return;
    }

    Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
    WizardDialog aWizardDialog = new WizardDialog(shell, aNewPPWizard);
    // The dialog's return code is not checked; the result is read from getNewPPFile afterwards.
    aWizardDialog.open();

    IFile theNewPPFile = aNewPPWizard.getNewPPFile();
    if( theNewPPFile == null ) {
      return;
    }
  }
}
