/*
 * Checks that the preview server runs a project's web content: the test writes a minimal web
 * application into a temporary folder, serves it through the factory's server and context, and
 * fetches one existing and one missing file over HTTP. The server is stopped and destroyed in a
 * finally block, so a failed assertion does not leave it running on its port.
 */
package com.sap.ide.ui5.app.preview.jetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The preview server as the preview configures it: a web application of the project's web
 * content under /<project>, on a port the OS picks.
 */
public class JettyFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void servesWebContentOnFreePort() throws Exception {
		File webContent = tmp.newFolder("WebContent");
		// The folder must exist before web.xml can be written into it, because Files.write creates
		// no parent directories.
		new File(webContent, "WEB-INF").mkdirs();
		Files.write(new File(webContent, "WEB-INF/web.xml").toPath(),
				"<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(webContent, "index.html").toPath(), "<html>hello</html>".getBytes(StandardCharsets.UTF_8));

		JettyFactory factory = JettyFactory.getInstance();
		IJettyServer server = factory.createJettyServer();
		IJettyWebAppContext context = factory.createJettyWebAppContext();
		context.setDescriptor(webContent.getPath() + "/WEB-INF/web.xml");
		context.setResourceBase(webContent.getPath());
		// The context path is the first path segment of every URL below, so index.html is reached
		// as /app/index.html.
		context.setContextPath("/app");
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		try {
			assertTrue(server.isStarted());
			int port = server.getPort();
			// A port above zero shows the server has bound a real port once started, so the URLs
			// are built from the port the server reports.
			assertTrue(port > 0);
			HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/app/index.html").openConnection();
			assertEquals(200, connection.getResponseCode());
			try (InputStream in = connection.getInputStream()) {
				assertEquals("<html>hello</html>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			// A file that is not in the resource base must give 404, which shows the context
			// serves only its own web content.
			HttpURLConnection missing = (HttpURLConnection) new URL("http://localhost:" + port + "/app/none.html").openConnection();
			assertEquals(404, missing.getResponseCode());
		} finally {
			server.stop();
			server.destroy();
		}
		// Checked after the finally block, so the stop is also verified on the normal path.
		assertTrue(server.isStopped());
	}
}
