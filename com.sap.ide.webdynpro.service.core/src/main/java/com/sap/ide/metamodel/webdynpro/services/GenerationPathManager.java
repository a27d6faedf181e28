package com.sap.ide.metamodel.webdynpro.services;

import com.sap.ide.metamodel.core.services.ServicesEclipse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;

/**
 * Tells the source folders of a Web Dynpro project that hold development objects, that is all
 * source folders but those the generators write into.
 */
public class GenerationPathManager {

	/**
	 * @return the source roots of the project that are not generation source paths
	 */
	public static IPackageFragmentRoot[] getValidSourceRoots(IProject project) {
		IPackageFragmentRoot[] roots = ServicesEclipse.getSourceRoots(project);
		List validRoots = new ArrayList();
		// A null root array is treated as no roots.
		for (int i = 0; roots != null && i < roots.length; i++) {
			// Roots are compared by file system location, not by workspace path.
			if (!ServicesEclipse.isGenerationSourcePath(project, roots[i].getResource().getLocation())) {
				validRoots.add(roots[i]);
			}
		}
		return (IPackageFragmentRoot[]) validRoots.toArray(new IPackageFragmentRoot[validRoots.size()]);
	}

	/**
	 * @return the workspace paths of the valid source roots, each starting with the project name
	 */
	public static String[] getValidSourcePaths(IProject project) {
		IPackageFragmentRoot[] roots = getValidSourceRoots(project);
		String[] paths = new String[roots.length];
		for (int i = 0; i < roots.length; i++) {
			// makeRelative drops the leading slash, e.g. "/Shop/src/packages" becomes
			// "Shop/src/packages".
			paths[i] = roots[i].getPath().makeRelative().toString();
		}
		return paths;
	}
}
