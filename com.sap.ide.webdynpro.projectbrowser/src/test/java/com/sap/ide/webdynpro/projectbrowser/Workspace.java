package com.sap.ide.webdynpro.projectbrowser;

import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.dd.DDServicesPlugin;
import com.sap.ide.mmservices.wd.WDServicesPlugin;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.webdynpro.archivebuilder.ArchiveBuilderPlugin;
import com.sap.ide.webdynpro.archivebuilder.PARService;
import com.sap.ide.webdynpro.archivebuilder.project.WDRuntimeVariableClasspathInitializer;
import com.sap.ide.webdynpro.archivebuilder.project.WebDynproNatureAction;
import com.sap.ide.webdynpro.generation.eclipse.GenerationPlugin;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.tssap.selena.gde.internal.GdePlugin;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.JavaCore;

import webui.ide.testing.Osgi;
import webui.ide.testing.Xvfb;

/**
 * The Explorer's surroundings for the tests: an OSGi framework on a workspace in the given folder
 * with the runtime, resources and Java core bundles, one bundle of the project's own classes under
 * this part's plug-in id, and the plug-ins the Explorer's tree and actions call (metamodel core, Web
 * Dynpro project, generation, tool support model, service core, model framework, Web Dynpro and
 * dictionary metamodel services), each with its activator and the
 * extensions of its part's plugin.xml (the bundle of the project's classes exports the packages of
 * the classes they name), and the metamodel plug-ins holding only their content archives, as the IDE
 * ships them; the display on the X server that DISPLAY names (Xvfb).
 */
public class Workspace {

	/**
	 * PLUGINS and PLUGIN_IDS are parallel arrays: the class at index i is registered under the id
	 * at index i. Both must keep the same length and order.
	 */
	private static final Class<?>[] PLUGINS = { MetamodelCoreEclipsePlugin.class, ArchiveBuilderPlugin.class,
			GenerationPlugin.class, TsmodelWebDynproPlugin.class, ServiceCorePlugin.class, GdePlugin.class,
			WDServicesPlugin.class, DDServicesPlugin.class };

	private static final String[] PLUGIN_IDS = { "com.sap.ide.metamodel.core", ArchiveBuilderPlugin.PLUGIN_ID,
			"com.sap.ide.webdynpro.generation", "com.sap.ide.webdynpro.tsmodel.application", "com.sap.ide.webdynpro.service.core",
			"com.tssap.selena.gde", "com.sap.ide.mmservices.wd", "com.sap.ide.mmservices.dd" };

	/** Runs the static method of the class inside the framework. */
	public static void run(File folder, Class<?> of, String method) throws Exception {
		// Started before the framework, so the display exists when bundles start.
		Xvfb.start();
		// The framework is closed when the run ends, even when the run throws.
		try (Osgi osgi = new Osgi(folder, "org.jdom", "org.jdom.*")) {
			// One bundle holds this project's classes. It is named after ProjectBrowserPlugin's
			// package and exports the packages that exports() collects.
			osgi.parts(ProjectBrowserPlugin.class.getPackage().getName(), ProjectBrowserPlugin.class, Osgi.REQUIRES, exports(),
					"org.eclipse.jface", "gef-", "draw2d-", "org.eclipse.debug.");
			for (int i = 0; i < PLUGINS.length; i++) {
				// Each plug-in id is paired with its activator class from PLUGINS.
				osgi.plugin(PLUGIN_IDS[i], PLUGINS[i]);
			}
			// the metamodel plug-ins with the content archives at their roots, as the IDE ships them
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.webdynpro", null), null, WebDynproRoot.class, "SapMetamodelWebdynproContent.zip"));
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.dictionary", null), null, DtDictionaryRoot.class, "SapMetamodelDictionaryContent.zip"));
			// The method runs only after all bundles are installed.
			osgi.run(of, method);
		}
	}

	/** A new Web Dynpro project: a Java project with the Web Dynpro folders and nature, as the project wizard makes it. */
	public static IProject newProject(String name, IProgressMonitor monitor) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		// The project must be open before its description can be read or changed.
		project.create(monitor);
		project.open(monitor);
		PARService.prepareProject(project);
		IProjectDescription description = project.getDescription();
		// This replaces every nature with the Java nature alone, and WebDynproNatureAction adds
		// the Web Dynpro nature afterwards.
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		// Source and output paths are set on the Java project before the Web Dynpro nature is
		// added.
		WDRuntimeVariableClasspathInitializer.setDefaultWebDynproSourceAndOutputPaths(JavaCore.create(project), monitor);
		new WebDynproNatureAction(project).run(monitor);
		return project;
	}

	/** A new Web Dynpro project with one component (package com.shop) in its source folder. */
	public static Component newComponent(String project, String name) throws Exception {
		// The project name is also the key for the metamodel root and for the source folder.
		newProject(project, new NullProgressMonitor());
		WebDynproRoot root = MetamodelServices.getWebDynproRoot(project);
		ComponentService.ComponentCreationService service = ComponentService.createComponentCreationService(root, name, "com.shop", source(project));
		run(service);
		// The created component is read from the service after it has executed.
		return service.getCreatedComponent();
	}

	/** The project's source folder, where new development objects go. */
	public static SourcePathIdentifier source(String project) {
		MetamodelManager manager = MetamodelManager.getMetamodelManager(project);
		// The manager's source path is turned into the metamodel's identifier for that folder.
		return manager.getSourcePathIdentifier(new Path(manager.getSourcePath()));
	}

	public static void run(IMMService service) {
		// A service that cannot execute fails the test with its own error message before anything
		// runs.
		assertTrue(service.getErrorMessage(), service.canExecute());
		service.execute();
	}

	/** The packages of the plug-ins' classes and of the classes their plugin.xml names, which the bundle of the parts exports. */
	private static String exports() throws Exception {
		// A TreeSet sorts the packages and drops duplicates, so the export list is stable and
		// names each package once.
		java.util.Set<String> packages = new java.util.TreeSet<>();
		for (Class<?> plugin : PLUGINS) {
			packages.add(plugin.getPackage().getName());
			// This keeps the package part of class and delegate attributes. For example,
			// class="com.x.y.Foo" adds com.x.y. A value with a character other than word
			// characters and dots, such as $, does not match.
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:class|delegate)=\"([\\w.]+)\\.\\w+\"").matcher(Osgi.pluginXml(plugin));
			while (m.find()) {
				packages.add(m.group(1));
			}
		}
		// The packages are joined with commas, as a bundle's export list takes them.
		return String.join(",", packages);
	}
}
