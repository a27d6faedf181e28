package com.sap.ide.webdynpro.archivebuilder;

import java.io.File;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.mmservices.dd.DDServicesPlugin;
import com.sap.ide.mmservices.wd.WDServicesPlugin;
import com.sap.ide.webdynpro.archivebuilder.project.WDRuntimeVariableClasspathInitializer;
import com.sap.ide.generationfwk.GenerationBase;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaCore;

import webui.ide.testing.Osgi;

/**
 * An OSGi framework on a workspace in the given folder, with the runtime, resources and Java core
 * bundles, one bundle of the project's own classes (this part, the parts and stubs it uses, the
 * tests) and the workbench classes under the plug-in id of this part, the generation, metamodel
 * core and Web Dynpro and dictionary metamodel services plug-ins, each with its activator and the
 * extensions of its part's plugin.xml, and the metamodel plug-ins holding only their content
 * archives, as the IDE ships them.
 */
public class Workspace {

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		// The framework is closed when the run returns or throws, so each test gets a fresh
		// workspace in its own folder.
		try (Osgi osgi = new Osgi(folder, "org.jdom", "org.jdom.*")) {
			// The comma-separated list of required plug-ins is built from the packages of their
			// plug-in classes, so it follows those classes if they move.
			osgi.parts(ArchiveBuilderPlugin.PLUGIN_ID, ArchiveBuilderPlugin.class, Osgi.REQUIRES,
					GenerationPlugin.class.getPackage().getName() + "," + MetamodelCoreEclipsePlugin.class.getPackage().getName() + ","
					+ WDServicesPlugin.class.getPackage().getName() + "," + DDServicesPlugin.class.getPackage().getName());
			osgi.plugin("com.sap.ide.webdynpro.generation", GenerationPlugin.class);
			osgi.plugin("com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class);
			osgi.plugin("com.sap.ide.generationfwk", GenerationBase.class);
			osgi.plugin("com.sap.ide.mmservices.wd", WDServicesPlugin.class);
			osgi.plugin("com.sap.ide.mmservices.dd", DDServicesPlugin.class);
			// The two metamodel plug-ins are plain bundles that carry only their content archive;
			// the tests later read the same archive back from the class path of the root classes.
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.webdynpro", null), null, WebDynproRoot.class, "SapMetamodelWebdynproContent.zip"));
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.dictionary", null), null, DtDictionaryRoot.class, "SapMetamodelDictionaryContent.zip"));
			// Called only after every bundle is installed, so the static method sees the whole set
			// of plug-ins.
			osgi.run(of, method);
		}
	}

	/** A Java project with the Web Dynpro folders, as the project wizard makes it before it adds the nature. */
	public static IProject newProject(String name, IProgressMonitor monitor) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(monitor);
		project.open(monitor);
		// The Web Dynpro folders are made before the nature is set, in the wizard's order.
		PARService.prepareProject(project);
		IProjectDescription description = project.getDescription();
		// This replaces the project's whole nature list, so only the Java nature is left; the Web
		// Dynpro nature is added later by the caller.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		// Runs last, on the project that now has the Java nature.
		WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(JavaCore.create(project), monitor);
		return project;
	}
}
