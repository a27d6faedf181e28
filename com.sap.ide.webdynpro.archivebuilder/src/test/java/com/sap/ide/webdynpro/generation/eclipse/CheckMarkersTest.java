/*
 * Runs checkComponent inside the framework that Workspace.run starts. It builds a standalone
 * metamodel in a temporary directory and adds the Web Dynpro content archive, copied out of the
 * metamodel bundle's resources. It then creates component Cart, deletes its empty view and runs
 * the component's checker into a CheckResult. GenerationEclipse shows that result, and the test
 * reads the check markers on the workspace root, expecting one marker for each error and error
 * severity for the missing empty view.
 */
package com.sap.ide.webdynpro.generation.eclipse;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.webdynpro.archivebuilder.Workspace;
import com.sap.ide.webdynpro.checklayer.CheckerProvider;
import com.sap.ide.webdynpro.checklayer.cache.CheckContext;
import com.sap.ide.webdynpro.service.core.check.out.TaskListManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The results of a check run during generation show as check markers in the task list.
 */
public class CheckMarkersTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsTheFaultsOfAComponentAsMarkers() throws Exception {
		Workspace.run(folder.getRoot(), CheckMarkersTest.class, "checkComponent");
	}

	/** Runs inside the framework. */
	public static void checkComponent() throws Exception {
		Path dir = Files.createTempDirectory("markers");
		Metamodel metamodel = new Metamodel("markers", dir.toString(), "en");
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
		// the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
		Path content = dir.resolve("SapMetamodelWebdynproContent.zip");
		// The leading slash makes the lookup start at the root of the class's resources instead of
		// its package.
		Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getFileName()), content);
		metamodel.addArchive(content.toString());
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root, "Cart", "com.shop",
			new SourcePathIdentifier() {
			});
		service.execute();
		Component component = service.getCreatedComponent();
		// Removing the empty view creates the fault whose marker is looked for below.
		component.getEmptyView().delete();
		CheckContext context = new CheckContext();
		CheckResult result = new CheckResult(context);
		CheckerProvider.getChecker(component).check(context, component, true, result);

		new GenerationEclipse(new NullProgressMonitor()).showCheckResult(result);

		// Only markers of exactly this type on the workspace root itself are found: subtypes are
		// excluded and the depth is zero.
		IMarker[] markers = ResourcesPlugin.getWorkspace().getRoot().findMarkers(TaskListManager.CHECK_MARKER_ID, false, IResource.DEPTH_ZERO);
		assertEquals(result.getErrorCount(), markers.length);
		Map<String, Integer> severities = new HashMap<>();
		for (IMarker marker : markers) {
			// Markers are keyed by message, with -1 when a marker has no severity; markers sharing
			// a message keep only the last one seen.
			severities.put(marker.getAttribute(IMarker.MESSAGE, ""), marker.getAttribute(IMarker.SEVERITY, -1));
		}
		assertEquals(severities.toString(), Integer.valueOf(IMarker.SEVERITY_ERROR),
			severities.get("Component Cart: Empty view missing (Hint: Repair component)"));
		metamodel.shutDown();
	}
}
