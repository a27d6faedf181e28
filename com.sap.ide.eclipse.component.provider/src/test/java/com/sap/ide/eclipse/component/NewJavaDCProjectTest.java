package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Display;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.wizard.java.NewProjectWizard;

import webui.ide.testing.Xvfb;

/**
 * The Java DC wizard completes the project of a DC that uses other DCs but names no package
 * folder: its class path has the used DCs' jars and the default source folder src/packages, made
 * on disk. Runs in an OSGi framework with a workspace; the wizard's images need a display (Xvfb).
 */
public class NewJavaDCProjectTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aProjectUsingOtherDCsGetsTheDefaultSourceFolder() throws Exception {
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, NewJavaDCProjectTest.class, "complete", folder.newFile("used.jar").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void complete(String usedJar) throws Throwable {
		// This creates the display on this thread before the wizard loads its images.
		Display.getDefault();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("cart");
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription("cart");
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.create(description, null);
		project.open(null);
		Properties properties = new Properties();
		// put is used rather than setProperty because the value is a List, not a String.
		properties.put("UsedDCsPaths", Collections.singletonList(usedJar));

		// No package folder is given, so the wizard must fall back to the default src/packages.
		assertTrue(new NewProjectWizard().completeProject(project, properties));
		IClasspathEntry[] entries = JavaCore.create(project).getRawClasspath();
		// The library path is compared as a File, so separators on either side do not matter.
		assertTrue(Arrays.toString(entries), Arrays.stream(entries).anyMatch(e -> e.getEntryKind() == IClasspathEntry.CPE_LIBRARY
			&& e.getPath().toFile().equals(new File(usedJar))));
		assertTrue(Arrays.toString(entries), Arrays.stream(entries).anyMatch(e -> e.getEntryKind() == IClasspathEntry.CPE_SOURCE
			&& e.getPath().toString().equals("/cart/src/packages")));
		// The source folder must exist on disk as well as on the class path.
		assertTrue(new File(project.getLocation().toFile(), "src/packages").isDirectory());
	}
}
