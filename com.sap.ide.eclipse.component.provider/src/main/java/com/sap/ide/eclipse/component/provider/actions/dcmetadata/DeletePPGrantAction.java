/*
 * Removes an access-control grant, a component reference listed under a public part, after the
 * user confirms. run resolves the DC project, the parent PublicPart, that part's IPPModel looked
 * up by name, and the ComponentReference of the clicked element, returning quietly if any of them
 * is missing. It then saves sensitive editors, asks for confirmation, removes the access control
 * from the model, refreshes DC projects through the inherited updateDCProjects and deletes the
 * tree element. isAvailable restricts the action to PPAccessList elements inside DC projects.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IPPModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.complib.PublicPart;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DeletePPGrantAction extends ModifyPPCollectionElement {

    private TracerI theTracer = TracingManager.getTracer(DeletePPGrantAction.class);

    public void run(final Element theElement) {
        IProject theProject = getDCProject(theElement);
        if (theProject == null) {
            return;
        }

        // The grant's parent element must map to a PublicPart; otherwise run does nothing.
        Object aParentPP = ObjectUtil.getComponentObject(ObjectUtil.getParent(theElement));
        if (aParentPP != null && aParentPP instanceof PublicPart) {
            PublicPart thePP = (PublicPart)aParentPP;

            // The model is looked up by project and part name; with no model there is nothing to
            // edit.
            IPPModel thePPModel = getPPModel(theProject, thePP.getName());
            if (thePPModel == null) {
                return;
            }

            Object aCompRef = ObjectUtil.getComponentObject(theElement);
            // The instanceof test also rejects null.
            if (!(aCompRef instanceof ComponentReference)) {
                return;
            }

            IDevelopmentConfiguration aDevConf = ComponentUtil.getParentDevConf(theElement);
            // Editors are saved before the confirmation dialog, so a save happens even if the user
            // then cancels.
            if (aDevConf != null && !Util.saveSensitiveEditors(aDevConf)) {
                return; // aborted by user
            }

            // ask the user to confirm removing the grant
            Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
            // OK is button index 0, which equals Window.OK, and it is the default button. Any
            // other result, including Cancel at index 1, aborts.
            MessageDialog aDialog = new MessageDialog(aShell, getMessageUtil().getString("Public.Part.Editor"), null, getMessageUtil().getString( //$NON-NLS-1$
                    "Dialog.Message.Removing.Grant"), MessageDialog.WARNING, new String[] {IDialogConstants.OK_LABEL, //$NON-NLS-1$
                    IDialogConstants.CANCEL_LABEL}, 0);
            int aReturn = aDialog.open();

            if (aReturn != Window.OK) {
                // abort operation
                return;
            }

            // everything is ok, remove the grant
            ComponentReference theComRef = (ComponentReference)aCompRef;
            // The grant is removed from the model before projects are updated and before the tree
            // element is deleted.
            thePPModel.removeAccessControl(theComRef);

            if (aDevConf != null) {
                updateDCProjects(aDevConf);
            } else {
                Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.DevConf.Not.Updated"), null); //$NON-NLS-1$
            }

            // remove the element from the model
            theElement.delete();
            // The update is fired with DELETED on the element that was just removed.
            UpdateUtil.updateElement(theElement, ModelDeltaNodeKind.DELETED);
        }
    }

    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__PP_GRANT_DELETE;
    }

    /**
     * Same two gates as the delete action for public parts: the subdomain filter, then a DC
     * project that is not null.
     */
    public boolean isAvailable(final Element theElement) {

        String[] subDomains = {"com.sap.ide.eclipse.component.DCMetaData.PPAccessList"}; //$NON-NLS-1$
        if (!isAvailable(theElement, subDomains)) {
            return false;
        }
        IProject dcProject = DCProjectUtil.getParentProject(theElement);
        if (dcProject != null) {
            return DCUtil.isDCProject(dcProject);
        }
        return false;

    }
}
