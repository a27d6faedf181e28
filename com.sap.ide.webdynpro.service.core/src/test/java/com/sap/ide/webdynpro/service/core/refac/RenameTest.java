/*
 * Tests renaming a context node on a metamodel built fresh for each test in a temporary directory.
 * The metamodel is loaded with the shipped Web Dynpro content archive and holds one component,
 * Shop, in package com.test. One test renames a node in the component controller through
 * RefactoringServices. The other builds a rename request by hand and feeds its affected items to
 * both rename content providers. Both tests read the component that setUp creates.
 */
package com.sap.ide.webdynpro.service.core.refac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.refactoring.RefactoringItem;
import com.sap.ide.metamodel.general.refactoring.RefactoringRequest;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextNode;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueNode;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.controller.context.ContextCreationService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.service.core.wizards.refactor.RenameContentProvider;
import com.sap.ide.webdynpro.service.core.wizards.refactor.RenameDefaultContentProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Renaming a context node of a Web Dynpro component through the refactoring of its metamodel, and
 * what the rename wizards' preview lists of the objects the rename changes.
 */
public class RenameTest {

	/**
	 * An empty anonymous implementation, passed wherever the creation services ask for a source
	 * path identifier.
	 */
	private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
	};

	private File dir;
	private Metamodel mm;
	private Component component;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("wdrename").toFile();
		mm = new Metamodel("wd-rename-test", dir.getPath(), "en");
		WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
		// the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
		File content = new File(dir, "SapMetamodelWebdynproContent.zip");
		// Copies the archive out of the classpath next to the metamodel so that addArchive can
		// read it from a file path. If the resource is absent, getResourceAsStream returns null
		// and the copy throws.
		Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
		mm.addArchive(content.getPath());
		ComponentService.ComponentCreationService componentService =
			ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE);
		componentService.execute();
		component = componentService.getCreatedComponent();
	}

	@After
	public void tearDown() throws Exception {
		// The metamodel is shut down before its directory is deleted. The walk is sorted in
		// reverse so files come before the directories holding them, because File.delete removes
		// only empty directories.
		mm.shutDown();
		Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	/**
	 * Creates a value node in the given controller's context and returns it. The cast assumes the
	 * created context object is a node.
	 */
	private static ContextNode createNode(Controller controller, String name) {
		ContextCreationService nodeService = ContextCreationService.createContextNodeCreationService(
			controller.getContext(), name, ContextValueNode.class);
		nodeService.execute();
		return (ContextNode) nodeService.getCreatedContextObject();
	}

	@Test
	public void renamesAContextNode() throws Exception {
		ContextNode node = createNode(component.getComponentController(), "Order");

		// rename reports success with true. The checks below then look at both the node's own name
		// and its parent context, where the old name must be gone.
		assertTrue(RefactoringServices.rename(node, "Cart"));

		assertEquals("Cart", node.getName());
		assertTrue(component.getComponentController().getContext().hasChildNode("Cart"));
		assertFalse(component.getComponentController().getContext().hasChildNode("Order"));
	}

	/** The request as the rename wizard prepares it for its preview page. */
	@Test
	public void previewOfTheWizardsLeavesOutViewControllers() throws Exception {
		ViewService.createViewCreationService(component, "StartView", "com.test", SOURCE, false).execute();
		Controller viewController = component.getView("StartView").getViewController();
		ContextNode node = createNode(viewController, "Order");
		RefactoringRequest request = mm.createRefactoringRequest();
		request.createRefactoringTask(node).setNewName("Cart");
		// The scope is maximized before getAffectedMDOs is read, so the items cover as much as the
		// request allows.
		request.maximizeRefactoringScope();
		RefactoringItem[] items = request.getAffectedMDOs();

		// Given the same items, the default provider keeps exactly one, the view controller that
		// owns the node, while RenameContentProvider returns an empty array.
		Object[] all = new RenameDefaultContentProvider().getElements(items);
		assertEquals(1, all.length);
		assertEquals(viewController, ((RefactoringItem) all[0]).getMDO());
		assertArrayEquals(new Object[0], new RenameContentProvider().getElements(items));
	}
}
