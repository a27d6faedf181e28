package com.sap.ide.webdynpro.tsmodel.application;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.mmservices.dd.DDServicesPlugin;
import com.sap.ide.mmservices.wd.WDServicesPlugin;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.project.WDRuntimeVariableClasspathInitializer;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.gde.internal.GdePlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaCore;

import webui.ide.testing.Osgi;

/**
 * An OSGi framework on a workspace in the given folder, with the runtime, resources and Java core
 * bundles, one bundle of the project's own classes (this part, the parts and stubs it uses, the
 * tests, the workbench classes and GEF) under the plug-in id of this part, and the plug-ins whose
 * extensions a Web Dynpro project and its diagrams need (project nature, generation builder,
 * metamodel core, diagram framework, Web Dynpro and dictionary metamodel services), each with its
 * activator and the extensions of its plugin.xml, and the metamodel plug-ins holding only their
 * content archives, as the IDE ships them.
 */
public class Workspace {

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		// try-with-resources closes the framework even when the test method fails.
		try (Osgi osgi = new Osgi(folder, "org.jdom", "org.jdom.*")) {
			// The required packages go in as one comma-separated string with no spaces. Each entry
			// is a package name.
			osgi.parts("com.sap.ide.webdynpro.tsmodel.application", TsmodelWebDynproPlugin.class, Osgi.REQUIRES,
					ArchiveBuilderPlugin.class.getPackage().getName() + "," + GenerationPlugin.class.getPackage().getName()
					+ "," + MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + GdePlugin.class.getPackage().getName()
					+ "," + WDServicesPlugin.class.getPackage().getName() + "," + DDServicesPlugin.class.getPackage().getName()
					+ ",com.sap.ide.webdynpro.archivebuilder.project,com.sap.ide.webdynpro.generation.eclipse,com.tssap.selena.gde.internal,com.tssap.selena.ui.multipageview",
					"gef-", "draw2d-");
			// Each plug-in is installed under its plug-in id with its activator class.
			osgi.plugin(ArchiveBuilderPlugin.PLUGIN_ID, ArchiveBuilderPlugin.class);
			osgi.plugin("com.sap.ide.webdynpro.generation", GenerationPlugin.class);
			osgi.plugin("com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class);
			osgi.plugin(GdePlugin.PLUGIN_ID, GdePlugin.class);
			osgi.plugin("com.sap.ide.mmservices.wd", WDServicesPlugin.class);
			osgi.plugin("com.sap.ide.mmservices.dd", DDServicesPlugin.class);
			// The metamodel bundles have no activator. Each holds only its content archive, found
			// beside the given class.
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.webdynpro", null), null, WebDynproRoot.class, "SapMetamodelWebdynproContent.zip"));
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.dictionary", null), null, DtDictionaryRoot.class, "SapMetamodelDictionaryContent.zip"));
			// The test method runs only after every bundle above is installed.
			osgi.run(of, method);
		}
	}

	/** A Web Dynpro project as the project wizard makes it: a Java project with the Web Dynpro folders and nature. */
	public static IProject newProject(String name, IProgressMonitor monitor) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(monitor);
		// A project must exist and be open before its description can be read or changed.
		project.open(monitor);
		PARService.prepareProject(project);
		IProjectDescription description = project.getDescription();
		// This replaces the whole list of natures, so the project has only the Java nature until
		// the Web Dynpro nature action runs.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		// The source and output paths are set on the Java project before the Web Dynpro nature is
		// added.
		WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(JavaCore.create(project), monitor);
		new WebDynproNatureAction(project).run(monitor);
		return project;
	}
}
