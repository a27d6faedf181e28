package com.sap.ide.mmservices.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.ICoreModelExtender;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.dd.DDServicesPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import webui.ide.testing.Osgi;

/**
 * The Web Dynpro and dictionary services plug-ins extending the metamodel core in an OSGi framework
 * on a workspace: the core finds the repository objects of a Web Dynpro component and of a model
 * (through the model services) with their providers, and the Web Dynpro root they hand out runs
 * with eventing on, and a new metamodel gets the content archives that the metamodel plug-ins ship.
 * The framework has the runtime, resources and Java core bundles, one bundle of the project's classes
 * under this part's plug-in id, the metamodel core and dictionary services plug-ins, each with its
 * activator and its part's plugin.xml, and the metamodel plug-ins holding only their content archives.
 */
public class MetamodelExtenderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void coreFindsTheRepositoryObjectOfAComponent() throws Exception {
		// The method is named as a string, so renaming a static method below needs its name
		// changed here too.
		run("findRepositoryObject");
	}

	@Test
	public void extendersGiveAMetamodelTheShippedContent() throws Exception {
		run("findContent");
	}

	/** Runs the method in a framework with the plug-ins, the metamodel ones holding the content archives at their roots as the IDE ships them. */
	private void run(String method) throws Exception {
		try (Osgi osgi = new Osgi(folder.getRoot())) {
			osgi.parts("com.sap.ide.mmservices.wd", WDServicesPlugin.class, "org.eclipse.core.runtime,org.eclipse.core.resources,org.eclipse.text,org.eclipse.jdt.core",
					MetamodelCoreEclipsePlugin.class.getPackage().getName() + "," + DDServicesPlugin.class.getPackage().getName());
			osgi.plugin("com.sap.ide.metamodel.core", MetamodelCoreEclipsePlugin.class);
			osgi.plugin("com.sap.ide.mmservices.dd", DDServicesPlugin.class);
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.webdynpro", null), null, WebDynproRoot.class, "SapMetamodelWebdynproContent.zip"));
			osgi.install(osgi.bundle(Osgi.manifest("com.sap.ide.metamodel.dictionary", null), null, DtDictionaryRoot.class, "SapMetamodelDictionaryContent.zip"));
			// Invokes the named static method of this class inside the framework.
			osgi.run(MetamodelExtenderTest.class, method);
		}
	}

	/** Runs inside the framework. */
	public static void findContent() throws Exception {
		// A fresh metamodel on the workspace location, with no archives until the extenders add
		// theirs.
		Metamodel metamodel = new Metamodel("Shop", ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString(), "en");
		try {
			// Each extender adds its own content archive when asked for its root.
			for (ICoreModelExtender extender : MetamodelCoreEclipsePlugin.getDefault().getExtenders()) {
				extender.getRoot(metamodel);
			}
			// One archive each from the Web Dynpro and the dictionary extenders.
			assertEquals(2, metamodel.getArchives().length);
			WebDynproRoot root = (WebDynproRoot) metamodel.getRoot(WebDynproRoot.class);
			// The standard UI element library comes from the shipped archive, so it is external.
			assertTrue(root.getUIElementLibrary("com.sap.ide.webdynpro.uielementdefinitions", "Standard").isExternal());
			DtDictionaryRoot dictionary = (DtDictionaryRoot) metamodel.getRoot(DtDictionaryRoot.class);
			// The predefined string type comes from the dictionary archive.
			assertEquals("string", dictionary.getSimpleType("com.sap.dictionary", "string").getBuiltInType());
		} finally {
			// Shut down even when an assertion fails, so the framework can stop.
			metamodel.shutDown();
		}
	}

	/** Runs inside the framework. */
	public static void findRepositoryObject() throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		// A Java project whose only source entry is src, which gives the manager a source path for
		// new objects.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
		project.create(monitor);
		project.open(monitor);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		project.getFolder("src").create(true, true, monitor);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")) }, monitor);

		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		Metamodel metamodel = MetamodelManager.getMetamodel("Shop");
		WebDynproRoot root = null;
		for (ICoreModelExtender extender : MetamodelCoreEclipsePlugin.getDefault().getExtenders()) {
			// Only the extender with this name hands out a Web Dynpro root.
			if ("WebDynpro".equals(extender.getMetamodelName())) {
				root = (WebDynproRoot) extender.getRoot(metamodel);
			}
		}
		assertTrue(root.isEventingEnabled());
		SourcePathIdentifier source = manager.getSourcePathIdentifier(new Path(manager.getSourcePath()));
		Component component = root.createComponent("com.shop", "Cart", source);
		Model model = root.createModel("com.shop", "Orders", source);

		// A component is answered by the Web Dynpro services, named by its package and name.
		MMRepositoryObject object = MetamodelManager.getRepositoryObject(component, manager.getRepositoryObjectProvider());
		assertNotNull(object);
		assertEquals("com.shop.Cart", object.getName());
		assertEquals(component, object.getMDO(0));
		// a model is the model services' object
		object = MetamodelManager.getRepositoryObject(model, manager.getRepositoryObjectProvider());
		// The type "Model" shows that the model services answered, not the Web Dynpro ones.
		assertEquals("Model", object.getType());
		assertEquals(model, object.getMDO(0));
	}
}
