/*
 * Runs the whole proxy path once. It logs on to host devhost, system 00, puts Z_FLIGHT_GET in the
 * shared working set, configures jar generation and runs the generation manager. It then unpacks
 * the jar, checks the port type and geninfo.xml, and compiles the sources with the system Java
 * compiler. The R3Service singleton keeps its connection and working set between tests, so
 * tearDown disconnects and empties the working set.
 */
package com.sap.ide.jcb.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.jcb.core.service.generation.IGenerationManager;
import com.sap.ide.jcb.core.service.generation.internal.JarGenerationData;
import com.sap.ide.jcb.core.service.internal.R3Service;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generates Java proxies for the modules of the working set into a jar, from the metadata of
 * the stand-in back end.
 */
public class ProxyGenerationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final R3Service service = R3Service.getInstance();

	@After
	public void tearDown() {
		service.getConnectionManager().disconnect();
		service.getWorkingSet().removeAll();
	}

	@Test
	public void generatesCompilableProxiesIntoJar() throws Exception {
		Backend.install(tmp.getRoot());
		// A single-server logon looks for a file named from host and system number, as the
		// nohost_00 message in RFCAccessTest shows, so the description is also written as
		// devhost_00.xml.
		Files.write(new File(tmp.getRoot(), "devhost_00.xml").toPath(), Backend.DEV.getBytes("UTF-8"));
		service.getConnectionManager().connectToSingleServer("000", "developer", "secret", "EN", "devhost", "00");
		service.getWorkingSet().addRFCModule(service.getRFCManager().getRfcModule("Z_FLIGHT_GET"));

		JarGenerationData data = new JarGenerationData();
		File jar = new File(tmp.getRoot(), "flight.jar");
		data.setJarFileName(jar.getPath());
		data.setPackageName("com.acme.flight");
		data.setClassName("Flight");
		data.setJavaBean(true);
		IGenerationManager manager = service.getGenerationManagerFactory().getGenerationManager(data);
		// The manager gets the connection and the working set before generate runs, since those
		// supply the modules and their metadata.
		manager.setConnectionManager(service.getConnectionManager());
		manager.setWorkingSet(service.getWorkingSet());
		manager.getMemento().putString("package", "com.acme.flight");
		manager.generate(null);

		File sources = tmp.newFolder("src");
		List<String> files = new ArrayList<String>();
		try (JarFile generated = new JarFile(jar)) {
			assertTrue(generated.getEntry("com/acme/flight/Flight_PortType.java") != null);
			for (ZipEntry entry : Collections.list(generated.entries())) {
				// Backslashes in entry names become slashes, so each entry lands in its package
				// folders.
				File file = new File(sources, entry.getName().replace('\\', '/'));
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), generated.getInputStream(entry).readAllBytes());
				if (file.getName().endsWith(".java")) {
					files.add(file.getPath());
				}
			}
		}
		String portType = new String(Files.readAllBytes(new File(sources, "com/acme/flight/Flight_PortType.java").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(portType, portType.contains("public Z_Flight_Get_Output z_Flight_Get(Z_Flight_Get_Input input) {"));
		assertTrue(new String(Files.readAllBytes(new File(sources, "geninfo.xml").toPath())).contains("com.acme.flight"));
		// Exactly three Java sources are expected, and all of them go to the compiler below.
		assertEquals(3, files.size());
		List<String> javac = new ArrayList<String>(files);
		// Puts -d and the output folder before the file names; the compiler's run returns 0 when
		// compilation succeeds.
		javac.add(0, "-d");
		javac.add(1, tmp.newFolder("classes").getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
	}
}
