/*
 * Edits an existing dependency of a DC through a wizard. run resolves the DC project, its IDCModel
 * and the Dependency behind the element. It then finds that dependency's index in the model, saves
 * sensitive editors and opens a DependenciesInputShell on that index inside a modal WizardDialog.
 * On OK it updates the project from the DC definition and refreshes the parent tree node; on
 * cancel it only traces. isAvailable limits the action to DCDependency elements in DC projects.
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
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.Dependency;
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
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class EditDependencyAction extends ModifyDCAction {

    private TracerI theTracer = TracingManager.getTracer(EditDependencyAction.class);

    public void run(final Element theElement) {
        IProject theProject = getDCProject(theElement);
        if (theProject == null) {
            return;
        }

        IDCModel theDCModel = getDCModel(theProject);
        if (theDCModel == null) {
            return;
        }

        Object aDependency = ObjectUtil.getComponentObject(theElement);
        if (!(aDependency instanceof Dependency)) {
            return;
        }
        Dependency theDependency = (Dependency)aDependency;

        // contains returns the dependency's position in the model, or -1 if it is absent. The
        // position tells the input shell which entry to edit.
        int index = theDCModel.contains(theDependency);
        if (index == -1) {
            Util.logExceptionMessage(theTracer, 2, "Could not find dependency! Try again!", null); //$NON-NLS-1$
            // could not find the dependency
            return;
        }

        // ensure that old entries are first saved
        if (!DCProjectUtil.saveSensitiveEditors(theProject)) {
            // The user declined to save open editors, so the wizard is not shown.
            return;
        }

        DependenciesInputShell inputShell = new DependenciesInputShell(theDCModel, index, true);
        // A new child of the plugin shell, application modal, with title, close button and resize
        // border. It serves as the parent of the wizard dialog.
        Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);

        WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);
        int aReturnCode = theWizardDialog.open();

        // Only OK triggers the project update and the tree refresh.
        if (aReturnCode == Window.OK) {
            if (theTracer.debug()) {
                theTracer.debug("Edited used dc"); // $NON-NLS-1$
            }
            // try to update the project
            IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(theElement);
            IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(theElement);
            // A failure while reading the DC or updating the project is logged without its
            // exception and does not stop the refresh below.
            try {
                // Not forced, it is not necessary to get the repository data.

                DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
                DCProjectUtil.updateProject(config, dc);

            } catch (Exception e) {
                Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Error.Project.Update.Failed"), null); //$NON-NLS-1$
            }

            // The parent is refreshed as TOTALLY_CHANGED, whether or not the project update
            // succeeded.
            UpdateUtil.updateElement(theElement.getParent(), ModelDeltaNodeKind.TOTALLY_CHANGED);
        } else {
            // On cancel nothing changes; the message is only traced when debug tracing is on.
            if (theTracer.debug()) {
                theTracer.debug(getMessageUtil().getString("Error.Clould.Not.Get.Dependency")); //$NON-NLS-1$
            }
            return;
        }
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_DEPENDENCY_EDIT;
    }

    public boolean isAvailable(final Element theElement) {

        String[] subDomains = {"com.sap.ide.eclipse.component.DCMetaData.DCDependency"}; //$NON-NLS-1$
        if (!isAvailable(theElement, subDomains)) {
            return false;
        }
        // Uses the inherited getDCProject, the same lookup run starts with.
        IProject dcProject = getDCProject(theElement);
        if (dcProject != null) {
            return DCUtil.isDCProject(dcProject);
        }
        return false;

    }
}
