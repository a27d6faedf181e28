package com.sap.ide.metamodel.core.plugin;

import java.io.File;
import java.util.jar.Manifest;


import webui.ide.testing.Osgi;

/**
 * The tests' OSGi framework on a workspace in the given folder: the runtime, resources and Java
 * core bundles and this plug-in (its activator), made of the project's classes on the test class
 * path; a static method of a test runs inside the plug-in.
 */
public final class PluginFramework {

	private PluginFramework() {
	}

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		// The framework is closed even when the method fails.
		try (Osgi osgi = new Osgi(folder)) {
			Manifest manifest = Osgi.manifest("com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class);
			// The bundle's class path is the test class path, so the plug-in is made of the
			// project's own classes.
			manifest.getMainAttributes().putValue("Bundle-ClassPath", osgi.classPath());
			manifest.getMainAttributes().putValue("Require-Bundle", Osgi.REQUIRES);
			osgi.parts(manifest, null, null);
			osgi.run(of, method);
		}
	}
}
