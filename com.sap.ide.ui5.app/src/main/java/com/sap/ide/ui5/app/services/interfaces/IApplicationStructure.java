package com.sap.ide.ui5.app.services.interfaces;

import com.sap.ide.ui5.app.services.BaseApplicationProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Names of the standard folders and files of a web application project, given relative to the
 * web-content folder or the project.
 */
public interface IApplicationStructure {
	public static final String FOLDER_WEB_INF = "WEB-INF";   //$NON-NLS-1$
	/**
	 * Nested path built from the folder constant, so it reads "WEB-INF/lib" and follows any change
	 * to FOLDER_WEB_INF.
	 */
	public static final String FOLDER_WEB_INF_LIB = FOLDER_WEB_INF+"/"+"lib"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String FOLDER_META_INF = "META-INF"; //$NON-NLS-1$
	public static final String FOLDER_SETTINGS = ".settings"; //$NON-NLS-1$
	
	public static final String FILE_WEB_XML = "web.xml";   //$NON-NLS-1$
	public static final String FILE_INDEX_HTML = "index.html"; //$NON-NLS-1$
	
	/**
	 * Associates the service to a project
	 * @param project
	 */
	public void associate(BaseApplicationProject project) throws CoreException;
	
	/**
	 * @return path of the source folder - relative to the project's folder
	 */
	public IPath getSourcePath();
	
	/**
	 * Calculates the folder relative to the project dir, where we expect to find the web content of this 
	 * project
	 *
	 * @return IFolder - the WEB_CONTENT folder relative to the associated project
	 */
	public IFolder getWebContentFolder();
	
	/**
	 * @return the name of the web-content folder. Name is expected to be relative to the project dir
	 */
	public String getWebContentFolderName();
	
	/**
	 * Returns the source folder
	 */
	public IFolder getSrcFolder();
	
	/**
	 * this method returns index.html file
	 */	
	public IFile getIndexHTMLFile();
}
