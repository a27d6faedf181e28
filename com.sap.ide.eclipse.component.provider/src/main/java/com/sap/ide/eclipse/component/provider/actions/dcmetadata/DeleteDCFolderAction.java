/*
 * Removes a source folder or a package folder from a development component's metadata. `run`
 * resolves the DC project and its `IDCModel`, then takes the folder name as the element's
 * component object. It picks the removal kind by the "(package)" prefix of the element's unique
 * name. After removing a package folder it refreshes the project from the development component.
 * Finally it reports the element as deleted.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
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

public class DeleteDCFolderAction extends ModifyDCAction {

	/**
	 * Tracer for this class, used to log a failed project update.
	 */
	private TracerI theTracer;

	public DeleteDCFolderAction() {
		super();
		theTracer = TracingManager.getTracer(DeleteDCFolderAction.class);
	}

	@Override
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}
		IDCModel theDCModel = getDCModel(theProject);
		if (theDCModel == null) {
			return;
		}
		Object aFolderName = ObjectUtil.getComponentObject(element);
		// Only string component objects name a folder; null or any other type ends the action
		// before the model is touched.
		if (!(aFolderName instanceof String)) {
			return;
		}
		String theFolderName = (String) aFolderName;

		// remove folder from model
		if (element.getUniqueName().getName().startsWith("(package)")) {
			theDCModel.removePackageFolder(theFolderName);
		} else {
			theDCModel.removeSourceFolder(theFolderName);
		}
		
		// update dc
		if (element.getUniqueName().getName().startsWith("(package)")) {
			// the project is only updated when a package folder was removed
			IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
			IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(element);
			// Any exception from fetching the development component or updating the project is
			// caught and logged, so the folder stays removed from the model and the delete
			// notification is still sent.
			try {
				DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
				DCProjectUtil.updateProject(config, dc);
			} catch (Exception e) {
				Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Error.Project.Update.Failed"), null);
			}
		}
		
		// The delete notification is sent on every path that reached the model removal, for both
		// folder kinds.
		UpdateUtil.updateElement(element, ModelDeltaNodeKind.DELETED);
	}

	@Override
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_FOLDER_DELETE;
	}

	@Override
	public boolean isAvailable(Element element) {
		// The action applies only to DC folder elements, and only when the resolved project is a
		// DC project.
		String[] subDomains = new String[]{"com.sap.ide.eclipse.component.DCMetaData.DCFolder"};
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
