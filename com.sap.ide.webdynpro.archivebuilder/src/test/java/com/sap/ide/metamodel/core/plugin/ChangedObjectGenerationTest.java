/*
 * Runs createAndSave inside the framework that Workspace.run starts. The test builds project Shop
 * with the Web Dynpro nature, creates component Cart in com.shop through the creation service,
 * commits and refreshes, then waits for the automatic build and checks the generated Java files.
 * It then renames the component, its controller, its interface, the interface controller and the
 * message pool in one rename service. The single commit result of that rename feeds the refresh,
 * the deleted-file processing and the generation's commit notice, in that order. After another
 * wait it checks that Bag files exist and Cart files are gone.
 */
package com.sap.ide.metamodel.core.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.mmservices.core.general.RefactoringService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.webdynpro.archivebuilder.Workspace;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.generation.eclipse.GenerationTransactionManager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A component made through the Web Dynpro services in a project's metamodel, then saved (commit and
 * refresh, as Save All Metadata makes them; the tests have no workbench): the automatic build that
 * follows generates its classes, no full build asked for. Renamed and saved (with the generation's
 * commit notice), it leaves no generated class of its old name.
 */
public class ChangedObjectGenerationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aSavedComponentIsGeneratedAndItsRenameLeavesNoClassOfTheOldName() throws Exception {
		// Only the method name is passed, so this string must stay in step with createAndSave.
		Workspace.run(folder.getRoot(), ChangedObjectGenerationTest.class, "createAndSave");
	}

	/** Runs inside the framework. */
	public static void createAndSave() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = Workspace.newProject("Shop", monitor);
		new WebDynproNatureAction(project).run(monitor);
		// Joining the auto-build family blocks until its running and queued jobs finish, so the
		// build set off by adding the nature is done before the metamodel is used.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);

		// The manager is looked up by the project's name, which must match the name given to
		// newProject.
		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(
			(WebDynproRoot) manager.getMetamodel().getRoot(WebDynproRoot.class), "Cart", "com.shop",
			manager.getSourcePathIdentifier(new Path(manager.getSourcePath())));
		// The service's error message becomes the assertion text if the creation cannot run.
		assertTrue(service.getErrorMessage(), service.canExecute());
		service.execute();
		// The result of the commit is what the refresh works from, so commit comes first.
		MetamodelManager.refresh("Shop", manager.commitChanges());
		// Without this wait, the file checks could run before generation has written its output.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);

		assertTrue(project.getFile("gen_wdp/packages/com/shop/Cart.java").exists());
		assertTrue(project.getFile("gen_wdp/packages/com/shop/wdp/IPublicCart.java").exists());

		// the component with the objects named after it, as the Explorer's rename has them follow
		Component cart = service.getCreatedComponent();
		ComponentInterface cartInterface = ComponentInterfaceService.getComponentInterface(cart);
		// A LinkedHashMap keeps the objects in the order they are put, giving the rename service a
		// fixed order.
		Map<DevelopmentObject, String> names = new LinkedHashMap<>();
		names.put(cart, "Bag");
		names.put(cart.getComponentController(), "Bag");
		names.put(cartInterface, "BagInterface");
		names.put(cartInterface.getInterfaceController(), "BagInterface");
		names.put(cart.getMessagePool(), "BagMessagePool");
		RefactoringService rename = RefactoringService.createRenameObjectsService(names, true);
		assertTrue(rename.getErrorMessage(), rename.canExecute());
		rename.execute();
		// All three steps below take this same commit result; a second commit would give them a
		// different one.
		CommitResult result = manager.commitChanges();
		MetamodelManager.refresh("Shop", result);
		manager.processDeletedFiles(result, null);
		GenerationTransactionManager.getInstance().commitNotification("Shop", result);
		// Generation from the rename must finish before the old and new class names are checked.
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, monitor);
		assertTrue(project.getFile("gen_wdp/packages/com/shop/Bag.java").exists());
		assertTrue(project.getFile("gen_wdp/packages/com/shop/wdp/IConstantBag.java").exists());
		assertFalse(project.getFile("gen_wdp/packages/com/shop/Cart.java").exists());
		assertFalse(project.getFile("gen_wdp/packages/com/shop/wdp/IConstantCart.java").exists());
	}
}
