/*
 * Creates a Web Dynpro project, then adds a component to the project's own metamodel without
 * committing it, so the metamodel holds unsaved changes when a full build runs. The test expects
 * exactly one check marker on the project resource, whose message starts with the skip notice, and
 * no generated Cart class.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.webdynpro.archivebuilder.Workspace;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The generation builder skips a project whose metamodel holds unsaved changes and says so in the
 * task list.
 */
public class SkippedGenerationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aSkippedBuildSaysSo() throws Exception {
		Workspace.run(folder.getRoot(), SkippedGenerationTest.class, "buildUnsaved");
	}

	/** Runs inside the framework. */
	public static void buildUnsaved() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = Workspace.newProject("Shop", monitor);
		new WebDynproNatureAction(project).run(monitor);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		// The metamodel is looked up under the project's name; createComponent changes it without
		// a commit, which is the unsaved state the build must meet.
		Metamodel metamodel = MetamodelManager.getMetamodel("Shop");
		((WebDynproRoot) metamodel.getRoot(WebDynproRoot.class)).createComponent("com.shop", "Cart");

		project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
		// DEPTH_ZERO takes only markers on the project itself, and true includes subtypes of the
		// check marker type, so markers on files inside the project are not counted.
		IMarker[] markers = project.findMarkers(TaskListManager.CHECK_MARKER_ID, true, IResource.DEPTH_ZERO);
		assertEquals(1, markers.length);
		// The message is also the assertion text, so a failure shows what the marker said.
		assertTrue(markers[0].getAttribute(IMarker.MESSAGE, ""), markers[0].getAttribute(IMarker.MESSAGE, "").startsWith("Web Dynpro generation skipped"));
		assertFalse(project.getFile("gen_wdp/packages/com/shop/Cart.java").exists());
	}
}
