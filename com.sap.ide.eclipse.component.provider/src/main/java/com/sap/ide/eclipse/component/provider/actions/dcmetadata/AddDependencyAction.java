/*
 * Lets the user add a used development component to a DC's metadata through a modal wizard. run
 * resolves the DC project and its model and stops if saveSensitiveEditors reports false. It then
 * opens a DependenciesInputShell on the model in a new shell whose parent is the plug-in's shell.
 * On OK it posts a NEW delta for the selected element and updates the project from the development
 * configuration and DC node found above that element; on cancel it only traces. isAvailable offers
 * the action only on the dependency folder node of a DC project.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.dcmetadata.view.DependenciesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class AddDependencyAction extends ModifyDCAction {

  private TracerI theTracer = TracingManager.getTracer(AddDependencyAction.class);

  public AddDependencyAction() {
  }

  public void run(Element theElement) {
    IProject theProject = getDCProject( theElement );
    if( theProject == null ) {
      return;
    }

    IDCModel theDCModel = getDCModel( theProject );
    if( theDCModel == null ) {
      return;
    }
    
    // Editors on the project are saved first; a false result aborts before any dialog opens, so
    // the model is not edited.
    if (!DCProjectUtil.saveSensitiveEditors(theProject)) {
      return;
    }

    // The input shell works on theDCModel directly; this action writes nothing to the model
    // itself.
    DependenciesInputShell inputShell =
      new DependenciesInputShell(theDCModel,
                                 -1,
                                 false);
    // The dialog gets its own modal, closable, resizable shell whose parent is the plug-in shell.
    Shell shell =
      new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);
    WizardDialog theWizardDialog =
      new WizardDialog(shell, inputShell);
    int aReturnCode = theWizardDialog.open();

    if( aReturnCode == WizardDialog.OK ) {
      if( theTracer.debug() ) {
        theTracer.debug( "Added new used dc" );
      }

      // The delta is posted before the project update, so the element is refreshed even if the
      // update below fails.
      UpdateUtil.updateElement( theElement, ModelDeltaNodeKind.NEW );
      
      IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(theElement);
      IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(theElement);
      try {
        // Any exception from fetching the DC or updating the project, including one caused by a
        // null dcNode, is caught and logged as a project-update error with no exception attached;
        // the added dependency stays in the model.
        DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
        DCProjectUtil.updateProject(config, dc);
      } catch (Exception e) {
        Util.logExceptionMessage(theTracer, 2,
          getMessageUtil().getString("Error.Project.Update.Failed"),null);
      }
    }
    else {
      if( theTracer.debug() ) {
        theTracer.debug( "Adding new used dc canceled" );
      }
    }
  }

  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DC_DEPENDENCY_NEW;
  }

  public boolean isAvailable(Element theElement) {
    String[] subDomains = new String[] { "com.sap.ide.eclipse.component.DCMetaData.DCDependencyFolder" };
    if (!super.isAvailable(theElement, subDomains))
      return false;
    IProject theDCProject = getDCProject(theElement);
    if (theDCProject != null)
      return DCUtil.isDCProject(theDCProject);
    return false;
  }


}
