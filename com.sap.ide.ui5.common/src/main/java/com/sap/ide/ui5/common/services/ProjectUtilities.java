package com.sap.ide.ui5.common.services;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * Utilities class for project utilities.
 */
public class ProjectUtilities {

	/*
	 * Collection of Eclipse Maven 2 builder ids.
	 */
	public static final String[] ID_MAVEN_BUILDER = new String[] { "org.maven.ide.eclipse.maven2Builder",
			"org.eclipse.m2e.core.maven2Builder" };

	/*
	 * Get all projects in the workspace that have a particular nature.
	 */
	public static String[] getProjectsInWorkspace(String nature) {
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// Sized to at least the project count, then trimmed to the j matches found below.
		String[] natureProjects = new String[projects.length + 1];
		int j = 0;
		for (int i = 0; i < projects.length; i++) {
			if (projectIsOpenAndHasNature(projects[i], nature)) {
				natureProjects[j] = projects[i].getName();
				j++;
			}
		}
		String[] realnatureProjects = new String[j];
		System.arraycopy(natureProjects, 0, realnatureProjects, 0, j);
		return realnatureProjects;
	}

	/*
	 * Test if the project is open and has a specific nature.
	 */
	public static boolean projectIsOpenAndHasNature(IProject project, String nature) {
		if (!isProjectOpenAndInputValid(project, nature)) {
			return false;
		}
		try {
			return project.hasNature(nature);
		} catch (CoreException e) {
			// A CoreException from hasNature is rethrown unchecked, so callers do not have to
			// declare it.
			throw new IllegalStateException(e);
		}
	}

	/*
	 * Validate if the arguments are correctly initialized and the project is open.
	 */
	private static boolean isProjectOpenAndInputValid(IProject project, String nature) {
		if (project == null) {
			throw new IllegalArgumentException();
		}
		// A null nature throws NullPointerException here; an empty nature throws
		// IllegalArgumentException.
		if (nature.contentEquals("")) { //$NON-NLS-1$
			throw new IllegalArgumentException();
		}
		// Checked only after argument validation, so a closed project with bad arguments still
		// throws.
		if (!project.isOpen()) {
			return false;
		}
		return true;
	}

	/*
	 * Tester to find out if a builder as specified by id is registered in this
	 * project.
	 */
	public static boolean isBuilderRegistered(IProject project, String builderName) throws CoreException {
		IProjectDescription desc = project.getDescription();
		ICommand[] commands = desc.getBuildSpec();
		for (int i = 0; i < commands.length; ++i) {
			// This is a substring match, so a builder whose name contains builderName also counts
			// as registered.
			if (commands[i].getBuilderName().contains(builderName)) {
				// Builder registered, exit.
				return true;
			}
		}
		return false;
	}

	/*
	 * Tester to find out if any Maven builder is registered in this project.
	 */
	public static boolean isAnyMavenBuilderRegistered(IProject project) throws CoreException {

		// Both the older and the newer Maven builder ids are checked.
		for (String id : ID_MAVEN_BUILDER) {
			if (isBuilderRegistered(project, id)) {
				return true;
			}
		}
		return false;

	}

}
