package com.sap.ide.webdynpro.archivebuilder.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.webdynpro.archivebuilder.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A new Web Dynpro project as the project wizard makes it: a Java project with the Web Dynpro
 * folders, and the Web Dynpro nature, which puts the generation builder into the project's build.
 */
public class WebDynproProjectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void getsItsFoldersNatureAndGenerationBuilder() throws Exception {
		// The method is passed by name, so it must stay public and static and take no arguments.
		Workspace.run(folder.getRoot(), WebDynproProjectTest.class, "createProject");
	}

	/** Runs inside the framework. */
	public static void createProject() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = Workspace.newProject("Shop", monitor);

		// Adding the nature is what puts the generation builder into the build spec; newProject
		// leaves only the Java nature.
		new WebDynproNatureAction(project).run(monitor);

		assertTrue(project.getNature(WebDynproNatureAction.NATURE_ID) instanceof WebDynproNature);
		List<String> builders = new ArrayList<>();
		for (ICommand command : project.getDescription().getBuildSpec()) {
			builders.add(command.getBuilderName());
		}
		// The generation builder must be first in the build spec; an empty spec makes get(0)
		// throw.
		assertEquals("com.sap.ide.webdynpro.generation.GenerationBuilder", builders.get(0));
		assertTrue(project.getFolder("src/packages").exists());
		assertTrue(project.getFolder("gen_wdp/packages").exists());
		assertTrue(project.getFolder("src/configuration/Components").exists());
	}
}
