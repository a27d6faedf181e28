/*
 * Answers the object property ObjectPropertyName_DtrRelevantObjects for an element. It resolves
 * the element's development object and the workspace project named after the element's model.
 * getFiles then asks the repository object provider for the main development object's repository
 * object, and addFiles collects its files that exist on disk. DtriUtil checks those files, and a
 * DtriRelevantObjects wrapper is returned only when the check finds relevant objects; every other
 * path returns null. The remaining ObjectPropertyProvider methods refuse changes and return no
 * values.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.mmservices.wd.general.repos.MMRepositoryObjectProvider;
import com.tssap.dii.dtri.DtriCheckedObjects;
import com.tssap.dii.dtri.DtriRelevantObjects;
import com.tssap.dii.dtri.DtriUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ObjectPropertyProvider;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class DtrInfoProvider extends GenericModelAware implements ObjectPropertyProvider {

	/**
	 * Maps the object's absolute path into the project by dropping the leading segments it shares
	 * with the project location. For example, /ws/proj/src/A.wdc against /ws/proj shares 2
	 * segments and becomes src/A.wdc. The method returns null when no segment matches or when the
	 * resulting file does not exist.
	 */
	IFile getFile(IProject project, DevelopmentObject developmentObject) {
		String absolutePath = developmentObject.getMDO().getAbsolutePath();
		IPath singleFilePath = new Path(absolutePath);
		IPath projectPath = project.getLocation();
		int matchingSegments = singleFilePath.matchingFirstSegments(projectPath);

		if (matchingSegments > 0) {
			IPath modifiedFilePath = singleFilePath
					.removeFirstSegments(matchingSegments);
			IFile file = project.getFile(modifiedFilePath);
			if (file.exists()) {
				return file;
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * This is a convenience method to get the file of the  
	 * development object and add it to the files list if it exists
	 * 
	 */
	private void getAndAddFile(IProject project,
			DevelopmentObject developmentObject, List files) {
		IFile file = getFile(project, developmentObject);
		if (file != null) {
			files.add(file);
		}
	}

	/**
	 * For the property ObjectPropertyName_DtrRelevantObjects this method returns
	 * the DTR relevant objects among the files of the element, otherwise null.
	 * @param  element 
	 * @param  propertyName  
	 */
	public Object getObjectPropertyValue(Element element, String propertyName) {
		// The lookup runs before the property name is checked. If it yields null, getFiles adds
		// nothing, because the instanceof test fails for null.
		DevelopmentObject developmentObject = mDataSourceManager
				.getDevelopmentObject(element.getUniqueName());
		if (propertyName.equals("ObjectPropertyName_DtrRelevantObjects")) {
			// The project name is the unique name of the model that owns the element.
			String projectName = ((Element) element.getModel()).getUniqueName()
					.getName();
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projectName);

			if (project == null)
				return null;

			List files = new ArrayList();
			getFiles(project, developmentObject, files);

			// DtriUtil is consulted only when at least one existing file was collected.
			if (!files.isEmpty()) {
				DtriCheckedObjects checkedObjects = DtriUtil.getDtrCheckedObjects(files);
				if (checkedObjects.hasDtrRelevantObjects()) {
					return new DtriRelevantObjects(checkedObjects.getDtrRelevantObjectList());
				}
			}
		}
		return null;
	}

	/**
	 * Adds all corresponding files of the main development object to the files
	 * list.
	 */
	private void getFiles(IProject project,
			DevelopmentObject developmentObject, List files) {
		MMRepositoryObject repositoryObject = null;
		// Null objects and objects that are not main development objects contribute no files.
		if (!(developmentObject instanceof MainDevelopmentObject)) {
			return;
		}
		MainDevelopmentObject mdo = (MainDevelopmentObject) developmentObject;

		com.sap.ide.mmservices.core.repository.MMRepositoryObject servicesObject = MMRepositoryObjectProvider.getInstance()
				.getRepositoryObject(mdo, MMRepositoryObject.getProjectLocation(mdo), false);
		// The provider may return null, in which case nothing is added; otherwise its result is
		// converted to the core MMRepositoryObject type that addFiles expects.
		repositoryObject = servicesObject != null ? MMRepositoryObject.valueOf(servicesObject) : null;

		if (repositoryObject != null) {
			addFiles(repositoryObject, files);
		}

	}

	/**
	 * Adds all existing files belonging to the repository object to
	 * the fileList.
	 * 
	 */
	private void addFiles(MMRepositoryObject repositoryObject,
			List fileList) {
		IFile[] files = repositoryObject.getFiles();
		for (int i = 0; i < files.length; i++) {
			IFile file = files[i];
			// Only files present on disk are handed on to the DTR check.
			if (file.exists()) {
				fileList.add(file);
			}
		}
	}

	public Enumeration objectPropertyValues(Element element, String propertyName) {
		// No enumerated values are offered for any property.
		return null;
	}

	public boolean canSetObjectPropertyValue(Element element,
			String propertyName, Object propertyValue) {
		// Object properties are read-only here, so the setter below does nothing.
		return false;
	}

	public void setObjectPropertyValue(Element element, String propertyName,
			Object propertyValue) {
	}

	public boolean isPropertyProviderApplicable(Element element, String propertyName) {
		// Applies to every element and property name; getObjectPropertyValue filters by name
		// itself.
		return true;
	}

}
