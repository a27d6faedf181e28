/*
 * Resolves the folders and files of one application project from the project associated with it.
 * These are the src folder, the web content folder as WebProjectUtilities reports it, index.html
 * inside that folder, and the welcome file the web descriptor names. associate must be called
 * first, because every other method reads the stored project.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.app.services.interfaces.IApplicationStructure;
import com.sap.ide.ui5.services.utilities.WebProjectUtilities;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.NodeList;

/**
 * Folders and files of a UI5 application project; the web content folder is the one the web
 * component of the project names.
 */
public class ApplicationStructure implements IApplicationStructure {

	private static final String FOLDER_SRC = "src"; //$NON-NLS-1$

	private IProject mProject;

	@Override
	public void associate(BaseApplicationProject project) {
		mProject = project.getProject();
	}

	@Override
	public IPath getSourcePath() {
		return getSrcFolder().getFullPath();
	}

	@Override
	public IFolder getWebContentFolder() {
		return mProject.getFolder(WebProjectUtilities.getWebContentFolder(mProject));
	}

	@Override
	public String getWebContentFolderName() {
		return WebProjectUtilities.getWebContentFolderName(mProject);
	}

	@Override
	public IFolder getSrcFolder() {
		return mProject.getFolder(FOLDER_SRC);
	}

	@Override
	public IFile getIndexHTMLFile() {
		return getWebContentFolder().getFile(FILE_INDEX_HTML);
	}

	/**
	 * The first welcome file of WEB-INF/web.xml that exists, else index.html.
	 */
	public IFile getWelcomeFile() throws CoreException {
		IFile webXml = getWebContentFolder().getFile(FOLDER_WEB_INF + "/" + FILE_WEB_XML); //$NON-NLS-1$
		if (webXml.exists()) {
			InputStream contents = webXml.getContents();
			try {
				NodeList welcomeFiles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(contents)
						.getElementsByTagName("welcome-file"); //$NON-NLS-1$
				for (int i = 0; i < welcomeFiles.getLength(); i++) {
					// Names are trimmed and resolved relative to the web content folder. For
					// example, welcome files main.html and index.html, with only index.html
					// present, return index.html.
					IFile welcomeFile = getWebContentFolder().getFile(welcomeFiles.item(i).getTextContent().trim());
					if (welcomeFile.exists()) {
						return welcomeFile;
					}
				}
			} catch (Exception e) {
				// Any parsing or parser-configuration failure is wrapped in a CoreException, so
				// callers handle a single exception type.
				throw new CoreException(new Status(IStatus.ERROR, "com.sap.ide.ui5.app", e.getMessage(), e)); //$NON-NLS-1$
			} finally {
				try {
					// Runs both after a return from the loop and after a thrown exception, so the
					// descriptor stream is closed either way.
					contents.close();
				} catch (IOException e) {
					// the descriptor was read
				}
			}
		}
		// Also reached when web.xml lists no welcome file that exists; the returned handle may
		// name a file that does not exist.
		return getIndexHTMLFile();
	}
}
