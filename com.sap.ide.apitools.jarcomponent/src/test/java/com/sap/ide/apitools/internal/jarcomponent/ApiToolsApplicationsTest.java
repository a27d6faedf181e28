/*
 * Exercises the baseline-creation, comparison and leak applications end to end on tiny compiled
 * libraries. A one-time class setup publishes the jar factory in a fresh default extension
 * registry, jar() compiles and packs one library per call, and start() hands command-line style
 * arguments to an application through a minimal context. Every test relies on the registry set in
 * contributeFactory, so FACTORY_ID has to match the extension declared there. The temporary folder
 * rule gives each test its own files.
 */
package com.sap.ide.apitools.internal.jarcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.apitools.internal.CompareApplication;
import com.sap.ide.apitools.internal.CreateBaselineApplication;
import com.sap.ide.apitools.internal.LeakApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;

/**
 * Runs the three API tools applications with the jar baseline factory, contributed to an extension
 * registry as the plug-ins would contribute it, on two small jars that differ in their API.
 */
public class ApiToolsApplicationsTest {

	/**
	 * The contributor name followed by the local extension id "jar" from contributeFactory; it
	 * reaches the applications as the -profileFactory value, so both strings have to change
	 * together.
	 */
	private static final String FACTORY_ID = "com.sap.ide.apitools.jarcomponent.jar";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void contributeFactory() throws Exception {
		// The same token goes to createRegistry and to each addContribution call, because the
		// registry checks the key on every contribution.
		Object token = new Object();
		// Both arguments of RegistryStrategy are null, so the registry has no storage locations
		// and nothing is read from or written to a cache.
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
		// Declares the extension point. Because its contributor below is named
		// com.sap.ide.apitools, its full id becomes com.sap.ide.apitools.apiComponentFactory,
		// which is the point attribute of the next contribution.
		String apitools = "<plugin><extension-point id=\"apiComponentFactory\" name=\"factory\"/></plugin>";
		String jarcomponent = "<plugin><extension id=\"jar\" point=\"com.sap.ide.apitools.apiComponentFactory\">"
				+ "<factory class=\"" + JarApiComponentFactory.class.getName() + "\"/></extension></plugin>";
		// The extension point is added before the extension that refers to it; false makes the
		// contribution non-persistent.
		registry.addContribution(new ByteArrayInputStream(apitools.getBytes()),
				ContributorFactorySimple.createContributor("com.sap.ide.apitools"), false, "apitools", null, token);
		registry.addContribution(new ByteArrayInputStream(jarcomponent.getBytes()),
				ContributorFactorySimple.createContributor("com.sap.ide.apitools.jarcomponent"), false, "jarcomponent", null, token);
		// From here on, RegistryFactory.getRegistry() returns this registry for the rest of the
		// run.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);
	}

	/** Compiles class p.Api (not to be extended) and an internal class into dir/lib_1.0.0.jar (a baseline's file name carries its version) holding .class and .java. */
	private File jar(String dir, String apiBody) throws Exception {
		// Sources go to dir-src and the jar to dir. Two jars built in one test, such as "old" and
		// "current", therefore do not collide, even though both are named lib_1.0.0.jar.
		File src = tmp.newFolder(dir + "-src");
		File api = new File(src, "p/Api.java");
		File impl = new File(src, "p/internal/Impl.java");
		api.getParentFile().mkdirs();
		impl.getParentFile().mkdirs();
		// The @noextend tag sits in the source, and the source is packed next to the class, for
		// the restrictions attribute on Api that the baseline test looks for.
		Files.write(api.toPath(), ("package p;\n/** @noextend */\npublic class Api {\n" + apiBody + "\n}\n").getBytes());
		// Impl lives in an internal package. A method of Api that returns Impl, as the leak test
		// builds, exposes a non-API type.
		Files.write(impl.toPath(), "package p.internal;\npublic class Impl {\n public static p.Api leak() { return null; }\n}\n".getBytes());
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		// javac writes the classes into the same tree as the sources, so each entry below is read
		// by its relative path. A non-zero exit fails the test before any jar is written.
		assertEquals(0, javac.run(null, null, null, "-d", src.getPath(), api.getPath(), impl.getPath()));
		File jar = new File(tmp.newFolder(dir), "lib_1.0.0.jar");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(jar))) {
			for (String entry : new String[] { "p/Api.class", "p/Api.java", "p/internal/Impl.class", "p/internal/Impl.java" }) {
				zos.putNextEntry(new ZipEntry(entry));
				zos.write(Files.readAllBytes(new File(src, entry).toPath()));
				zos.closeEntry();
			}
		}
		return jar;
	}

	private static Object start(IApplication application, String... args) throws Exception {
		// The applications read their arguments as a String array under the application.args key.
		// The remaining context methods are no-ops that return null.
		final Map<String, Object> arguments = Collections.<String, Object> singletonMap("application.args", args);
		return application.start(new IApplicationContext() {
			public Map getArguments() { return arguments; }
			public void applicationRunning() {}
			public String getBrandingApplication() { return null; }
			public String getBrandingName() { return null; }
			public String getBrandingDescription() { return null; }
			public String getBrandingId() { return null; }
			public String getBrandingProperty(String key) { return null; }
			public Bundle getBrandingBundle() { return null; }
			public void setResult(Object result, IApplication application) {}
		});
	}

	@Test
	public void createBaselineWritesJarWithApiDescription() throws Exception {
		File input = jar("in", "public void kept() {}");
		File out = tmp.newFolder("out");
		// The output folder receives the baseline jar under the input's file name, which the next
		// lines open.
		assertEquals(IApplication.EXIT_OK, start(new CreateBaselineApplication(), "-inputFile", input.toURI().toString(),
				"-outputFolder", out.toURI().toString(), "-profileFactory", FACTORY_ID));
		try (ZipFile baseline = new ZipFile(new File(out, "lib_1.0.0.jar"))) {
			assertTrue(baseline.getEntry("p/Api.class") != null);
			// .api_description is the entry the baseline carries next to the classes. It is read
			// as UTF-8 and checked for a restrictions attribute on type Api.
			String description = new String(baseline.getInputStream(baseline.getEntry(".api_description")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(description, description.contains("<type name=\"Api\" restrictions="));
		}
	}

	@Test
	public void compareReportsRemovedMethod() throws Exception {
		File out = tmp.newFolder("baseline");
		// The old jar has removed() and the current one does not; this start's exit value is not
		// asserted.
		start(new CreateBaselineApplication(), "-inputFile", jar("old", "public void kept() {}\npublic void removed() {}").toURI().toString(),
				"-outputFolder", out.toURI().toString(), "-profileFactory", FACTORY_ID);
		File currentJar = jar("current", "public void kept() {}");
		File report = tmp.newFolder("report");
		// The ?version= query gives each jar its version for the comparison: 1.0.0 against 1.1.0
		// here.
		assertEquals(IApplication.EXIT_OK, start(new CompareApplication(), "-baselineFile", new File(out, "lib_1.0.0.jar").toURI() + "?version=1.0.0",
				"-currentFile", currentJar.toURI() + "?version=1.1.0", "-reportFolder", report.getPath(), "-profileFactory", FACTORY_ID));
		String xml = new String(Files.readAllBytes(new File(report, "apiReport.xml").toPath()), StandardCharsets.UTF_8);
		// removed()V is the method's JVM descriptor: no parameters and a void return.
		assertTrue(xml, xml.contains("key=\"removed()V\" kind=\"REMOVED\""));
	}

	/** Compare and Leak end with an error on a jar that does not exist, before any profile is read. */
	@Test
	public void aMissingBaselineOrInputIsAnError() throws Exception {
		// A name that fits the name_x.y.z.jar form but points at no file, so the failure comes
		// from the missing file.
		String missing = new File(tmp.getRoot(), "nosuch_1.0.0.jar").toURI().toString();
		// -1 is the error exit; IApplication.EXIT_OK is 0, so the two outcomes differ.
		assertEquals(-1, start(new CompareApplication(), "-baselineFile", missing, "-currentFile", jar("current", "").toURI().toString(),
				"-reportFolder", tmp.newFolder("report").getPath(), "-profileFactory", FACTORY_ID));
		assertEquals(-1, start(new LeakApplication(), "-inputFile", missing, "-profileFactory", FACTORY_ID));
	}

	@Test
	public void leakListsInternalTypeInApi() throws Exception {
		File input = jar("leaky", "public p.internal.Impl impl() { return null; }");
		// The leak report is printed to standard output. System.out is swapped for a buffer and
		// restored in finally, even if start throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		Object exit;
		try {
			exit = start(new LeakApplication(), "-inputFile", input.toURI().toString(), "-profileFactory", FACTORY_ID);
		} finally {
			System.setOut(stdout);
		}
		assertEquals(IApplication.EXIT_OK, exit);
		// The expected line names the method, the kind of leak and the internal type, matching the
		// impl() method compiled into this jar.
		assertTrue(printed.toString(), printed.toString().contains("p.Api.impl() has non-API return type p.internal.Impl"));
	}
}
