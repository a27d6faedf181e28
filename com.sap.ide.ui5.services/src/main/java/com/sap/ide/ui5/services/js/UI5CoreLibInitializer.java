/*
 * Registers the UI5 core libraries as a JSDT system container that may always be updated, and adds
 * or removes it on a project's raw include path. getLibraryLocation points JSDT at UI5LibLocation
 * for the files. The static helpers read the raw include path into a mutable list, test it against
 * one shared container entry, and write it back.
 */
package com.sap.ide.ui5.services.js;

import com.sap.ide.ui5.services.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.jsdt.core.IIncludePathEntry;
import org.eclipse.wst.jsdt.core.IJavaScriptProject;
import org.eclipse.wst.jsdt.core.IJsGlobalScopeContainer;
import org.eclipse.wst.jsdt.core.IJsGlobalScopeContainerInitializer;
import org.eclipse.wst.jsdt.core.JavaScriptCore;
import org.eclipse.wst.jsdt.core.JavaScriptModelException;
import org.eclipse.wst.jsdt.core.JsGlobalScopeContainerInitializer;
import org.eclipse.wst.jsdt.core.compiler.libraries.LibraryLocation;

public class UI5CoreLibInitializer extends JsGlobalScopeContainerInitializer implements IJsGlobalScopeContainerInitializer {

	public static final String UI5_CONTAINER_ID = "com.sap.ide.ui5.jsdt.SAPUI5Libraries";		
	/**
	 * Built once from the container id; contains and remove match entries read from the project by
	 * equals.
	 */
	private final static IIncludePathEntry UI5_CONTAINER_ENTRY = JavaScriptCore.newContainerEntry(new Path(UI5_CONTAINER_ID));
	
	private final String mCONTAINER_DESRCIPTION = Messages.UI5ProjSys_UI5CoreLibInitializer_UI5CoreLib_XFLD; 
	
	/**
	 * Returns the shared UI5LibLocation, whose first creation copies the library files into the
	 * working folder.
	 */
	public LibraryLocation getLibraryLocation() {
		return UI5LibLocation.getInstance();
	}

	public boolean canUpdateJsGlobalScopeContainer(IPath containerPath, IJavaScriptProject javaProject) {
		return true;
	}

	public String getDescription() {
		return mCONTAINER_DESRCIPTION;
	}

	public String getDescription(IPath containerPath, IJavaScriptProject javaProject) {
		
		return mCONTAINER_DESRCIPTION;
	}
	
	
	public int getKind() {
		return IJsGlobalScopeContainer.K_SYSTEM;
	}
	
	
	/*
	 *  Initializes the UI5 library container for the project and adds its entry
	 *  to the raw include path if it is not there yet.
	 */
	public static void addUI5LibsToJSIncludePath(IProject project , final IProgressMonitor monitor) throws CoreException {
	
		IJavaScriptProject javaScriptProject = JavaScriptCore.create(project);

		JsGlobalScopeContainerInitializer containerInit = JavaScriptCore
				.getJsGlobalScopeContainerInitializer(UI5_CONTAINER_ID);

		// When no initializer is registered for the id, nothing is initialized and the entry is
		// never added.
		if (containerInit != null) {
			// Runs on every call, before the entry check, even when the entry is already present.
			containerInit.initialize(new Path(UI5_CONTAINER_ID), javaScriptProject);
			List<IIncludePathEntry> includePath = getRawIncludePath(javaScriptProject);
			// Keeps repeated calls from adding a duplicate entry.
			if (!includePath.contains(UI5_CONTAINER_ENTRY)) {
				includePath.add(UI5_CONTAINER_ENTRY);
				javaScriptProject.setRawIncludepath(includePath.toArray(new IIncludePathEntry[includePath.size()]), monitor);
			}
		}
	}

	/**
	 * Copies into an ArrayList because the list from Arrays.asList is fixed-size and would reject
	 * add and remove.
	 */
	private static List<IIncludePathEntry> getRawIncludePath(IJavaScriptProject javaScriptProject)
			throws JavaScriptModelException {
		return new ArrayList<IIncludePathEntry>(
				Arrays.asList(javaScriptProject.getRawIncludepath()));
	}

	/**
	 * Checks whether the UI5 library container is already on the JavaScript
	 * include path of the project.
	 * 
	 * @param project
	 * @return true if already present, else false
	 * @throws CoreException
	 */
	public static boolean hasUI5LibsOnJSIncludePath(IProject project , final IProgressMonitor monitor) throws CoreException {
	
		IJavaScriptProject javaScriptProject = JavaScriptCore.create(project);
		List<IIncludePathEntry> includePath = getRawIncludePath(javaScriptProject);
		return includePath.contains(UI5_CONTAINER_ENTRY);
	
	}

	/**
	 * Writes the include path back even when the entry was absent and the list is unchanged;
	 * remove drops only the first matching entry.
	 */
	public static void removeUI5LibsToJSIncludePath(IProject project , final IProgressMonitor monitor) throws JavaScriptModelException {

		IJavaScriptProject javaScriptProject = JavaScriptCore.create(project);
		List<IIncludePathEntry> includePath = getRawIncludePath(javaScriptProject);
		includePath.remove(UI5_CONTAINER_ENTRY);
		javaScriptProject.setRawIncludepath(includePath.toArray(new IIncludePathEntry[includePath.size()]), monitor);
		
	}		
	
}
