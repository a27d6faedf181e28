package com.sap.ide.apitools.internal;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Compare and Leak end with an error on a jar that does not exist, before any profile is read.
 */
public class MissingJarTest {

	private static Object run(IApplication application, final String... args) throws Exception {
		return application.start(new IApplicationContext() {
			public Map getArguments() {
				return Collections.singletonMap("application.args", args);
			}

			public void applicationRunning() {
			}

			public String getBrandingApplication() {
				return null;
			}

			public String getBrandingName() {
				return null;
			}

			public String getBrandingDescription() {
				return null;
			}

			public String getBrandingId() {
				return null;
			}

			public String getBrandingProperty(String key) {
				return null;
			}

			public Bundle getBrandingBundle() {
				return null;
			}

			public void setResult(Object result, IApplication application) {
			}
		});
	}

	@Test
	public void aMissingBaselineOrInputIsAnError() throws Exception {
		String current = getClass().getProtectionDomain().getCodeSource().getLocation().getPath();
		assertEquals(-1, run(new CompareApplication(), "-baselineFile", "file:/tmp/nosuch_1.0.0.jar", "-currentFile",
				"file:" + current, "-reportFolder", System.getProperty("java.io.tmpdir"), "-profileFactory", "f"));
		assertEquals(-1, run(new LeakApplication(), "-inputFile", "file:/tmp/nosuch_1.0.0.jar", "-profileFactory", "f"));
	}
}
