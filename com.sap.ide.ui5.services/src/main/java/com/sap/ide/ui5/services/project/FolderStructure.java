/*
 * Builds a fixed tree of UI5 folders and reports where sources, tests and build output live. The
 * tree has src and bin directly under the project, main and test under src, and a separate uilib
 * folder under each of main and test. The no-argument constructor supplies the default names, and
 * the other constructor accepts any folder objects. associate links each folder to its parent and
 * stores the project. It must run before getSourcePath or getTestSourcePath, which read that
 * project and would otherwise find it null.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IFolderStructure;
import com.sap.ide.ui5.services.project.interfaces.IUI5Folder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * This class provides information for the folder structure in the project.
 * 
 * It has to be associated using the associate function before it can be used.
 */
public class FolderStructure implements IFolderStructure {
	private final static String FOLDER_SRC = "src"; //$NON-NLS-1$
	private final static String FOLDER_MAIN = "main"; //$NON-NLS-1$
	private final static String FOLDER_UILIB = "uilib";  // $NON-NLS-1$
	private final static String FOLDER_TEST = "test"; //$NON-NLS-1$
	private final static String FOLDER_BIN = "bin"; //$NON-NLS-1$

	private final IUI5Folder mSrc;
	private final IUI5Folder mTest;
	private final IUI5Folder mMain;
	private final IUI5Folder mBin;
	private final IUI5Folder mUiLib;
	private final IUI5Folder mTestUiLib; // UI library in test folder
	private IProject mProject;
	
	public FolderStructure() {
		// Main and test each get their own uilib folder object with the same name, so that each
		// one can take a different parent in associate.
		this(new UI5Folder(FOLDER_SRC),
			 new UI5Folder(FOLDER_TEST),
			 new UI5Folder(FOLDER_MAIN),
		 	 new UI5Folder(FOLDER_BIN),
		 	 new UI5Folder(FOLDER_UILIB),
		 	 new UI5Folder(FOLDER_UILIB));
	}

	public FolderStructure(IUI5Folder srcFolder,
						   IUI5Folder testFolder,
						   IUI5Folder mainFolder,
						   IUI5Folder binFolder,
						   IUI5Folder uiLibFolder,
						   IUI5Folder testUILibFolder) {
		mSrc = srcFolder;
		mTest = testFolder;
		mMain = mainFolder;
		mBin = binFolder;
		mUiLib = uiLibFolder;
		mTestUiLib = testUILibFolder;
	}
	
	@Override
	public void associate(IProject project) throws CoreException {
		mProject = project;

		// Only src and bin hang directly off the project; the remaining folders are attached to
		// them below.
		mSrc.setParent(project);
		mBin.setParent(project);
		// Only bin is marked derived, the Eclipse flag for generated resources.
		mBin.markAsDerived();
		
		mMain.setParent(mSrc);
		mTest.setParent(mSrc);
		mUiLib.setParent(mMain);
		mTestUiLib.setParent(mTest);
	}

	@Override
	public IFolder getTestFolder() {
		// The test folder handed out is the uilib folder under test, not the test folder itself.
		return mTestUiLib.folder();
	}
	
	@Override
	public IFolder getSourceFolder() {
		return mUiLib.folder();
	}
	
	@Override
	public IFolder getOutputFolder() {
		return mBin.folder();
	}
	
	@Override
	public IPath getSourcePath()
	{
		// Absolute file-system path: for a project located at /ws/p, the relative path
		// src/main/uilib gives /ws/p/src/main/uilib.
		return mProject.getLocation().append(getSourceFolder().getProjectRelativePath());
	}
	
	@Override
	public IPath getTestSourcePath()
	{
		return mProject.getLocation().append(getTestFolder().getProjectRelativePath());
	}

}
