/*
 * Creates an Eclipse project named Shop with the Web Dynpro nature and writes a component Cart in
 * package com.shop through a separate metamodel on the project's src/packages folder. It then
 * refreshes the project and runs the generation action, expecting the public and private
 * interfaces and the component class under gen_wdp/packages. The test method only hands
 * saveComponent by name to Workspace.run, which runs these steps inside the framework. Each wait
 * on the auto-build family lets the builds started by the nature and by the refresh finish before
 * the next step reads the project.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.webdynpro.archivebuilder.Workspace;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A component saved into a Web Dynpro project: the generation builder of the project's build
 * generates the component's controller classes into the generation folder.
 */
public class GenerationBuilderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void generatesTheClassesOfASavedComponent() throws Exception {
		// The string names the static method below, so renaming one means renaming the other.
		Workspace.run(folder.getRoot(), GenerationBuilderTest.class, "saveComponent");
	}

	/** Runs inside the framework. */
	public static void saveComponent() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = Workspace.newProject("Shop", monitor);
		new WebDynproNatureAction(project).run(monitor);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);

		Metamodel metamodel = new Metamodel("ShopEditor", project.getLocation().append("src/packages").toOSString(), "en");
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
		// the Web Dynpro content that the metamodel plug-in ships; the project's metamodel gets it from its extender
		File content = new File(Files.createTempDirectory("content").toFile(), "SapMetamodelWebdynproContent.zip");
		// Files.copy rejects a null stream, so a missing classpath resource fails here; the fresh
		// temporary directory ensures the target does not exist yet.
		Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
		metamodel.addArchive(content.getPath());
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root, "Cart", "com.shop",
			new SourcePathIdentifier() {
			});
		assertTrue(service.getErrorMessage(), service.canExecute());
		service.execute();
		// Commits every object the creation left dirty, which saves the component before this
		// metamodel shuts down.
		for (MainDevelopmentObject mdo : metamodel.getDirtyMDOs()) {
			((MetamodelDocument) mdo).commitChanges();
		}
		metamodel.shutDown();
		// The files were written outside the workspace API; refreshLocal makes the resource tree
		// see them, and the join after it waits for the auto-build that the resource change
		// starts.
		project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		new GenerationAction(project, false).run(monitor);

		assertTrue(project.getFile("gen_wdp/packages/com/shop/wdp/IPublicCart.java").exists());
		assertTrue(project.getFile("gen_wdp/packages/com/shop/wdp/IPrivateCart.java").exists());
		assertTrue(project.getFile("gen_wdp/packages/com/shop/Cart.java").exists());
	}
}
