/*
 * Removes an access-control grant, held as a `ComponentReference`, from a development component's
 * metadata. `run` resolves the project, the `IDCModel` and the reference, then saves the
 * configuration's sensitive editors. It asks the user to confirm, and only then does it change the
 * model. After the removal it refreshes the configuration's DC projects, or logs a warning when
 * there is no configuration. Last, it deletes the element and reports it as deleted.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.ComponentReference;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class DeleteDCGrantAction extends ModifyDCAction {

	/**
	 * Tracer for this class; it receives the warning logged when there is no development
	 * configuration.
	 */
	private TracerI theTracer;

	public DeleteDCGrantAction() {
		super();
		theTracer = TracingManager.getTracer(DeleteDCGrantAction.class);
	}

	@Override    
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if(theProject == null) {
			return;
		}
		IDCModel theDCModel = getDCModel(theProject);
		if (theDCModel == null) {
			return;
		}
		Object aCompRef = ObjectUtil.getComponentObject(element);
		// Only component references count as grants here; a null or other object ends the action
		// without a dialog.
		if(aCompRef == null || !(aCompRef instanceof ComponentReference)) {
			return;
		}
		IDevelopmentConfiguration aDevConf = ComponentUtil.getParentDevConf(element); 
		// Saving happens before the confirmation, so editors are saved even if the user then
		// cancels. If saving does not succeed, no dialog is shown.
		if (aDevConf != null && !Util.saveSensitiveEditors(aDevConf)) {
			return;
		}
		// confirm removal
		Shell aShell = ComponentProviderPlugin.getPlugin().getMyShell();
		// The dialog is a warning with no image and two buttons. Its last argument makes index 0,
		// "Okay", the default button.
		MessageDialog aDialog = new MessageDialog(aShell, getMessageUtil().getString("Public.Part.Editor"), null, 
				getMessageUtil().getString("Dialog.Message.Removing.Grant"),		
				MessageDialog.WARNING, new String[] { "Okay", "Cancel" }, 0);		
		int aReturn = aDialog.open();
		// Button index 0 is "Okay"; anything else, including closing the dialog, cancels the
		// removal.
		if (aReturn != 0) {
			return;
		}
		// The cast relies on the `instanceof` check made earlier.
		ComponentReference theComRef = (ComponentReference) aCompRef;
		theDCModel.removeAccessControl(theComRef);
		// update
		if (aDevConf != null) {
			// `updateDCProjects` works on the whole development configuration, not just this
			// project, because other components may depend on the grant.
			updateDCProjects(aDevConf);
		} else {
			// no development configuration: the dependent projects cannot be updated
			Util.logExceptionMessage(theTracer, 3, getMessageUtil().getString("Warning.DevConf.Not.Updated"), null);
		}
		// The element is removed from the tree first, and then the deletion is announced to
		// listeners.
		element.delete();
		UpdateUtil.updateElement(element, ModelDeltaNodeKind.DELETED);
	}

	@Override
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_GRANT_DELETE;
	}

	@Override
	public boolean isAvailable(Element element) {
		// The action is offered only on access-list elements inside DC projects.
		String[] subDomains = new String[]{"com.sap.ide.eclipse.component.DCMetaData.AccessList"};
		if (!isAvailable(element, subDomains)) {
			return false;
		}
		IProject dcProject = getDCProject(element);
		if (dcProject != null) {
			return DCUtil.isDCProject(dcProject);
		}
		return false;
	}
}
