package com.sap.ide.ui5.services.utilities;

import com.sap.ide.ui5.common.services.ProjectUtilities;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * 
 * Utility methods related to projects for Web applications.
 * 
 *
 */
public class WebProjectUtilities extends ProjectUtilities {

	/**
	 * Returns the web content folder name which is independent of platform and
	 * specific to a provided project
	 * 
	 * @param currentProject
	 *            IProject
	 * 
	 * @return String webContentFolder
	 */
	public static String getWebContentFolderName(IProject currentProject) {
		return getWebContentFolder(currentProject).toString();
	}
	/**
	 * Returns the IPath for web content folder within given project
	 * 
	 * @param IProject currentProject
	 * @return IPath
	 */
	public static IPath getWebContentFolder(IProject currentProject) {
		// A null or missing project yields an empty path instead of failing, so
		// getWebContentFolderName then returns "".
		if (currentProject != null && currentProject.exists()) {
			IVirtualComponent vcom = ComponentCore.createComponent(currentProject);
			// Only the first underlying folder of the virtual root is used; getAllRootFolder lists
			// all of them.
			return vcom.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		} else {
			return new Path(""); //$NON-NLS-1$
		}
	}
	/**
	 * Returns the all the physical locations of the root folder 
	 * in the given project. It may return multiple locations.
	 * @param IProject currentProject 
	 * @return String[] all roots 
	 */
	public static String[] getAllRootFolder(IProject currentProject){
		if(currentProject != null && currentProject.exists()){
			ArrayList<String> allRoots = new ArrayList<String>();
			IVirtualComponent vComp = ComponentCore.createComponent(currentProject);
			IVirtualFolder rootFolder = vComp.getRootFolder();
			// A root can map to several physical folders; each becomes an absolute file system
			// path string.
			IContainer[] containers = rootFolder.getUnderlyingFolders();
			for(IContainer container : containers){
				// Example: project location /ws/app with relative path WebContent gives
				// /ws/app/WebContent.
				allRoots.add(currentProject.getLocation().append(container.getProjectRelativePath()).toString());
			}
			return allRoots.toArray(new String[allRoots.size()]);
		}else{
			// An empty array, never null, for a missing project.
			return new String[] {};
		}
	}

}
