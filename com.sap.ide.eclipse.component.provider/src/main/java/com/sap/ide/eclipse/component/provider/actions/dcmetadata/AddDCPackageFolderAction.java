/*
 * Adds a package folder to the DC metadata of the project that owns the selected element. run
 * first resolves the project and its DC model, and stops silently if either is missing. It then
 * turns the existing package folders into IFolder handles so that the selection dialog hides them,
 * and stores the chosen folder's project-relative path in the model. Next it signals a NEW delta
 * for the element and asks DCProjectUtil to update the project of the enclosing DC. A failure in
 * that update is only logged.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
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

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * This action allows adding folders to the list of package folders present
 * in the developement component meta data. The concrete user dialog is done in 
 * the super class AddDCFolderAction.
 */
public class AddDCPackageFolderAction extends AddDCFolderAction {
	/**
	 * Per-instance tracer, fetched through the static Class cache that loadClass fills on first
	 * use.
	 */
	private TracerI theTracer = TracingManager.getTracer((addDCPackageFolderActionClass == null ? (addDCPackageFolderActionClass = AddDCPackageFolderAction.loadClass("com.sap.ide.eclipse.component.provider.actions.dcmetadata.AddDCPackageFolderAction")) : addDCPackageFolderActionClass));

	static Class addDCPackageFolderActionClass;
	/**
	 * Check and run this action
	 * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
	 */
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}

		IDCModel theDCModel = getDCModel(theProject);
		if (theDCModel == null) {
			return;
		}

		// The array length equals the model's folder count, so a model with no package folders
		// passes an empty exclusion list to the dialog.
		int size = theDCModel.getPackageFoldersLength();
		IFolder[] existingPackageFolders = new IFolder[size];
		for (int i = 0; i < size; i++) {
			String aPackageFolder = theDCModel.getPackageFolder(i);
			// Each stored path string becomes a folder handle relative to the project, which is
			// the form the dialog filter compares against.
			existingPackageFolders[i] = theProject.getFolder(aPackageFolder);
		}

		String title = getMessageUtil().getString("Folders.Package.Roots.Add.Dialog.Title");
		String message = getMessageUtil().getString("Folders.Package.Roots.Add.Dialog.Message");
		// A null result means the dialog was cancelled or nothing was chosen, and then nothing is
		// changed.
		IFolder aNewFolder = addFolderDialog(theProject, existingPackageFolders, title, message);
		if (aNewFolder != null) {
			// The model keeps project-relative paths: a folder at <project>/src/packages is stored
			// as src/packages.
			String aNewRelativePath = aNewFolder.getProjectRelativePath().toString();
			theDCModel.addPackageFolder(aNewRelativePath);
			
			// The view is told about the new entry before the project update, so it stays informed
			// even if that update fails.
			UpdateUtil.updateElement(element, ModelDeltaNodeKind.NEW);
			
			/*
			 * update the project of the concrete DC so that its folder
			 * structure reflects the new package root
			 */
			IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
			IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(element);
			// Any exception from fetching the DC or updating the project is caught here. Only a
			// level-2 message without the exception is logged, and the folder added to the model
			// stays.
			try {
				DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
				DCProjectUtil.updateProject(config, dc);
			} catch (Exception e) {
				// the project update failure is only logged
				Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Error.Project.Update.Failed"), null);				
			}
		}
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
	 */
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_PACKAGE_FOLDER_NEW;
	}

	/**
	 * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(com.tssap.selena.model.elements.Element)
	 */
	public boolean isAvailable(Element element) {
		// Restricts the action to elements in the DC folder sub-domain.
		final String[] subDomains = { "com.sap.ide.eclipse.component.DCMetaData.DCFolderFolder" };
		if (!super.isAvailable(element, subDomains)) {
			return false;
		}

		// The base check lets elements without a parent project pass. Here a missing project makes
		// the action unavailable.
		IProject dcProject = getDCProject(element);

		if (dcProject != null) {
			boolean result = DCUtil.isDCProject(dcProject);

			return result;
		}
		
		return false;
	}
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the lookup can run inside the
	 * tracer's field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException nfe) {
			throw new NoClassDefFoundError(nfe.getMessage());
		}
	}
}
