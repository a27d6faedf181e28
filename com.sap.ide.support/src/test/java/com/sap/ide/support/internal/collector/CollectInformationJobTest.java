/*
 * Checks end to end that a CollectInformationJob writes the support ZIP from providers registered
 * at the supportInformationProviders extension point. A private extension registry is installed as
 * the default before any test runs and holds one contribution. The test reads the collector's ID
 * sets, runs the job for one selected optional ID and then checks the ZIP entries: their category
 * folders and file names, the provider's data, a masked system property and the text written for
 * an ID that no provider handles.
 */
package com.sap.ide.support.internal.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.support.SupportPlugin;
import com.sap.ide.support.collector.IInformationCollector;
import com.sap.ide.support.collector.IInformationProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The support ZIP written by the job from the providers registered at the extension point. */
public class CollectInformationJobTest {

	/**
	 * Public and static with a no-argument constructor so the contribution can name it by class.
	 * It answers only test.notes and returns null for every other ID, which is what leaves
	 * test.unhandled unhandled.
	 */
	public static class NotesProvider implements IInformationProvider {
		@Override
		public InputStream getData(String dataId) {
			return "test.notes".equals(dataId) ? new ByteArrayInputStream("my notes".getBytes(StandardCharsets.UTF_8)) : null;
		}
	}

	private static final String CONTRIBUTION = "<plugin>"
			+ "<extension-point id=\"supportInformationProviders\" name=\"providers\"/>"
			+ "<extension point=\"com.sap.ide.support.supportInformationProviders\">"
			+ "<provider id=\"com.sap.ide.support.coreInformationProvider\" class=\"com.sap.ide.support.internal.providers.CoreProvider\">"
			+ "<data id=\"com.sap.ide.support.core.systemProperties\" category=\"platform\" filename=\"system.properties\"/>"
			+ "</provider>"
			+ "<provider id=\"test.provider\" class=\"" + NotesProvider.class.getName() + "\">"
			+ "<data id=\"test.notes\" category=\"extra//notes dir\" optional=\"true\" filename=\"notes.txt\"/>"
			+ "<data id=\"test.secret\" mayContainSensitiveInformation=\"true\"/>"
			+ "<data id=\"test.unhandled\"/>"
			+ "</provider>"
			+ "</extension></plugin>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Runs once, before SupportPlugin builds its collector, because the registry is read on the
	 * collector's first creation and SupportPlugin keeps that instance.
	 */
	@BeforeClass
	public static void registerProviders() throws Exception {
		// The same token goes to createRegistry and to addContribution, which lets this code add a
		// contribution to the new registry.
		Object token = new Object();
		IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		// Makes this registry the one RegistryFactory.getRegistry returns, so code that looks up
		// the default registry sees the contribution.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
		registry.addContribution(new ByteArrayInputStream(CONTRIBUTION.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("com.sap.ide.support"), false, "test", null, token);
	}

	@Test
	public void jobWritesMandatoryAndSelectedDataIntoCategoryFolders() throws Exception {
		// Set before the job runs so the written system.properties contains a key with password in
		// it, whose value must come out masked.
		System.setProperty("support.test.password", "secret");
		IInformationCollector collector = SupportPlugin.getDefault().getInformationCollector();
		assertEquals(new TreeSet<>(java.util.Arrays.asList("test.notes", "test.secret")), new TreeSet<>(collector.getOptionalData()));
		assertEquals(Collections.singleton("test.secret"), collector.getDataWithSensitiveInformation());

		File target = new File(folder.getRoot(), "out/support.zip");
		// Only test.notes is selected, so test.secret must not appear in the ZIP even though it is
		// optional; a null listener is allowed.
		CollectInformationJob job = new CollectInformationJob(target.getPath(), Collections.singleton("test.notes"), null);
		// join blocks until run has returned, so the result and the result file are final when the
		// asserts read them.
		job.schedule();
		job.join();
		assertTrue(job.getResult().isOK());
		// Nothing in the test creates the out folder, so a passing run also shows the file is
		// written under a parent directory that did not exist.
		assertEquals(target, job.getResultFile());

		Map<String, String> entries = new HashMap<>();
		try (ZipFile zip = new ZipFile(target)) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		Set<String> names = new TreeSet<>(entries.keySet());
		// The category extra//notes dir becomes extra/notes_dir: the empty path segment is dropped
		// and the space is turned into an underscore. An ID with neither category nor filename is
		// stored at the ZIP root under its own ID.
		assertEquals("[extra/notes_dir/notes.txt, platform/system.properties, test.unhandled]", names.toString());
		assertEquals("my notes", entries.get("extra/notes_dir/notes.txt"));
		String properties = entries.get("platform/system.properties");
		// The value of a property whose key contains password is written as six asterisks instead
		// of the value set above.
		assertTrue(properties.contains("support.test.password=******"));
		assertFalse(properties.contains("password=secret"));
		// When a provider returns null for an ID, an entry with an explanatory text is written
		// instead of the ID being skipped.
		assertTrue(entries.get("test.unhandled").contains("did not handle data id test.unhandled"));
	}
}
