package com.sap.ide.j2ee.servicelayer;

import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.core.search.SearchPlugin;
import org.eclipse.wst.common.environment.IEnvironment;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.validation.ValidationFramework;
import org.eclipse.jst.j2ee.web.project.facet.WebFacetInstallDelegate;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;

import webui.ide.testing.Osgi;

/**
 * An OSGi framework on a workspace in the given folder, with the runtime, resources, Java core,
 * faceted project, data model and validation bundles, and one bundle of the project's own classes (this part, the stubs it
 * uses, the tests, the workbench and the other WTP classes) under the plug-in id of this part,
 * with the extensions of this part's plugin.xml and of the JST and WTP stand-ins.
 */
public class Workspace {

	/** Classes of the bundles of the faceted project, data model and validation frameworks and what they require. */
	private static final Class<?>[] WTP = { IFacetedProject.class, IDataModel.class, IEnvironment.class, SearchPlugin.class,
			ValidationFramework.class, EObject.class, URI.class };

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		// Try-with-resources closes the framework once the method has run, also when it throws.
		try (Osgi osgi = new Osgi(folder)) {
			// the OSGi utilities that the WST environment bundle requires: it uses none of their classes
			Manifest util = Osgi.manifest("org.eclipse.osgi.util", null);
			util.getMainAttributes().putValue("Bundle-Version", "3.7.300");
			osgi.install(osgi.bundle(util, null, null));
			// The WTP bundles and the OSGi utilities are installed before the bundle of this part,
			// whose Require-Bundle names them.
			osgi.install(WTP);
			Manifest manifest = Osgi.manifest("com.sap.ide.j2ee.servicelayer", ServicelayerPlugin.class);
			Attributes main = manifest.getMainAttributes();
			// The workbench, JFace, EMF and other classes named here go on the class path of this
			// part's own bundle rather than into bundles of their own.
			main.putValue("Bundle-ClassPath", osgi.classPath("eclipse-", "org.eclipse.ui", "org.eclipse.jface", "org.eclipse.emf", "org.eclipse.e4",
					"org.eclipse.jdt.ui", "org.eclipse.jdt.core.manipulation", "org.eclipse.jdt.apt", "org.eclipse.ltk", "icu4j"));
			// Only these bundles are wired by Require-Bundle; every other class this part needs
			// must come from its own Bundle-ClassPath.
			main.putValue("Require-Bundle", "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.core.commands,org.eclipse.core.expressions,"
					+ "org.eclipse.text,org.eclipse.jdt.core,org.eclipse.wst.common.project.facet.core,"
					+ "org.eclipse.wst.common.frameworks,org.eclipse.wst.validation,org.eclipse.emf.ecore");
			// the plugin.xml of this part and the stand-ins, and the templates and schemas of this part, which it reads as entries of its bundle
			osgi.parts(manifest, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.4\"?>\n<plugin>" + extensions(ServicelayerPlugin.class)
					+ extensions(WebFacetInstallDelegate.class) + extensions(ComponentCore.class) + "</plugin>", ServicelayerPlugin.class, "model/", "sapj2ee/", "templates/");
			// The class and method are reached through the framework only after this part's bundle
			// and its extensions are installed.
			osgi.run(of, method);
		}
	}

	/** The extensions and extension points of the plugin.xml of the part that holds the class. */
	private static String extensions(Class<?> of) throws Exception {
		String xml = Osgi.pluginXml(of);
		// Skips the attributes of the plugin element and drops its end tag: "<plugin
		// id=\"a\"><extension/></plugin>" gives "<extension/>", ready to splice into another
		// plugin element.
		return xml.substring(xml.indexOf('>', xml.indexOf("<plugin")) + 1, xml.lastIndexOf("</plugin>"));
	}
}
