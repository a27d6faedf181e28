/*
 * Finds the folders of a UI5 library project, both as workspace resources and as local file-system
 * paths. Output locations come from the Java project's build settings. Source and test folders
 * come from the fixed layout src/main/uilib and src/test/uilib, except
 * getSourceFolderFromJavaBuildPath, which reads the classpath instead. Instance methods work on
 * the project given to the constructor; the static helpers take the project as an argument.
 */
package com.sap.ide.ui5.services.project;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class UI5ProjectStructure {
	private static final String FOLDER_SRC = "src";
	private static final String FOLDER_MAIN = "main";
	private static final String FOLDER_UILIB = "uilib";
	private static final String FOLDER_TEST = "test";
	/**
	 * Joined with the platform file separator, so on a system using "/" this is src/main/uilib.
	 */
	private static final String CONTROLS_FOLDER = FOLDER_SRC + File.separator + FOLDER_MAIN + File.separator
			+ FOLDER_UILIB;
	private static final String TEST_FOLDER = FOLDER_SRC + File.separator + FOLDER_TEST + File.separator + FOLDER_UILIB;
	private final IProject mProject;
	
	public UI5ProjectStructure(IProject project) {
		mProject = project;
	}
	/**
	 * Returns the workspace-relative full path of the Java output location, such as /Proj/bin, not
	 * a file-system path.
	 */
	public IPath getOutputPath() throws JavaModelException {
		IPath outputPath = null;
		IJavaProject javaProject = JavaCore.create(mProject);
		outputPath = javaProject.getOutputLocation();
		return outputPath;
	}
	
	public String getOutputFolderName() throws JavaModelException {
		return getOutputIFolder().getName();
	}
	
	private IFolder getOutputIFolder() throws JavaModelException {
		IPath outputPath = getOutputPath();
		// Turns the output path into a folder handle through the workspace root; the folder does
		// not have to exist.
		return ResourcesPlugin.getWorkspace().getRoot().getFolder(outputPath);
	}
	
	public File getOutputFolder() throws JavaModelException {
		IPath outputPath = getOutputPath();
		// Looks up the output folder through the project's parent and returns its file-system
		// location, so the folder must already exist in the workspace.
		return mProject.getParent().findMember(outputPath).getLocation().toFile();
	}
	
	public static IFolder getOutputFolderFromJava(IProject project) throws JavaModelException {
		UI5ProjectStructure projectStructure = new UI5ProjectStructure(project);
		return projectStructure.getOutputIFolder();
	}

	public IPath getSourcePath() {
		// A workspace full path, for example /Proj/src/main/uilib.
		return mProject.getFolder(CONTROLS_FOLDER).getFullPath();
	}
	
	public IPath getTestSourcePath() {
		// Unlike getSourcePath, this is a file-system path under the project's location.
		return mProject.getLocation().append(TEST_FOLDER);
	}
	
	public static IFolder getSourceFolder(IProject project) {
		IFolder srcFolderPath = project.getFolder(FOLDER_SRC);
		IFolder mainFolderPath = srcFolderPath.getFolder(FOLDER_MAIN);
		return mainFolderPath.getFolder(FOLDER_UILIB);
	}
	
	/**
	 * Returns the src folder defined in the java build path. 
	 * @param project project.
	 * @return Returns the src folder defined in the java build path.
	 */
	public static IFolder getSourceFolderFromJavaBuildPath(IProject project) {
		// Only the first source entry of the resolved classpath is used; null is returned when
		// there is none.
		for (IClasspathEntry classpathEntry : new ClassPathHelper().getResolvedClassPathEntries(project)) {
			if (classpathEntry.getEntryKind() == IClasspathEntry.CPE_SOURCE)
				return project.getWorkspace().getRoot().getFolder(classpathEntry.getPath());
		}
		return null;
	}
	
	public static IFolder getTestFolder(IProject project) {
		IFolder srcFolderPath = project.getFolder(FOLDER_SRC);
		IFolder testFolderPath = srcFolderPath.getFolder(FOLDER_TEST);
		return testFolderPath.getFolder(FOLDER_UILIB);
	}
	
	public File getSourceFolder() {
		IPath sourceDirPath = getSourcePath();
		// Like getOutputFolder, this requires the src/main/uilib folder to exist, since it is
		// found through the workspace before its location is read.
		return mProject.getParent().findMember(sourceDirPath).getLocation().toFile();
	}
	
	public IFolder getLibraryFolder(IProject project) {
		IFolder libFolder = null;
		
		return libFolder;
	} 

}
