/*
 * Edits an entity listed under a public part through a wizard. run resolves the DC project, the
 * parent PublicPart and its IPPModel, then the Entity behind the element and its index in that
 * model, returning if any of these is missing. It then loads the project's packages into the
 * inherited thePackages field, opens an EntitiesInputShell for that index in a modal WizardDialog,
 * and on OK calls getPPFile with the model and refreshes the parent tree node.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.dcmetadata.view.EntitiesInputShell;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.Entity;
import com.sap.tc.complib.PublicPart;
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

public class EditEntityAction extends ModifyEntityAction {

    private TracerI theTracer = TracingManager.getTracer(EditEntityAction.class);

    public void run(final Element theElement) {
        IProject theProject = getDCProject(theElement);
        if (theProject == null) {
            return;
        }

        // The entity's parent element must map to a PublicPart; otherwise run does nothing.
        Object aParentPP = ObjectUtil.getComponentObject(ObjectUtil.getParent(theElement));
        if (aParentPP != null && aParentPP instanceof PublicPart) {
            PublicPart thePP = (PublicPart)aParentPP;
            IPPModel thePPModel = getPPModel(theProject, thePP.getName());
            if (thePPModel == null) {
                return;
            }

            Object anEntity = ObjectUtil.getComponentObject(theElement);
            if (anEntity == null || !(anEntity instanceof Entity)) {
                return;
            }

            Entity theEntity = (Entity)anEntity;
            // contains returns the entity's position in the model, or -1 if it is absent; the
            // position selects which entry the input shell edits.
            int index = thePPModel.contains(theEntity);

            if (index == -1) {
                // could not find the entity
                Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.Could.Not.Find.Entity"), null); //$NON-NLS-1$
                return;
            }

            // This must run before the shell is built, because the shell is handed thePackages as
            // filled by this call.
            updatePackagesFromProject(theProject);

            EntitiesInputShell inputShell = new EntitiesInputShell(thePPModel, thePackages, index, true);
            // A modal, resizable child of the plugin shell that hosts the wizard dialog.
            Shell shell = new Shell(ComponentProviderPlugin.getPlugin().getMyShell(), SWT.APPLICATION_MODAL | SWT.TITLE | SWT.CLOSE | SWT.RESIZE);

            WizardDialog theWizardDialog = new WizardDialog(shell, inputShell);
            int aReturnCode = theWizardDialog.open();

            if (aReturnCode == Window.OK) {
                if (theTracer.debug()) {
                    theTracer.debug("Edited new entity"); // $NON-NLS-1$
                }

                // Runs only after OK, before the parent tree node is refreshed as TOTALLY_CHANGED.
                getPPFile(theProject, thePPModel);
                UpdateUtil.updateElement(theElement.getParent(), ModelDeltaNodeKind.TOTALLY_CHANGED);
            } else {
                // On cancel nothing changes; the message is only traced when debug tracing is on.
                if (theTracer.debug()) {
                    theTracer.debug("Editing used dc canceled"); // $NON-NLS-1$
                }
            }
        }
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__PP_ENTITY_EDIT;
    }

}
