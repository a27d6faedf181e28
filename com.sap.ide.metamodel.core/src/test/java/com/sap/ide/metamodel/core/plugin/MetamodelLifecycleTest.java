package com.sap.ide.metamodel.core.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.eclipse.dii.component.JavaProjectUpdatedEvent;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.project.MetamodelProjectUpdatedListener;
import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.OperationResult;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import webui.ide.testing.Xvfb;

/**
 * The metamodel of a Web Dynpro project in the workspace, opened, saved and rolled back by its
 * manager below the workbench's Save All and Rollback: Web Dynpro objects are documents, which the
 * metamodel's own commit and rollback leave to each document. Runs in the tests' OSGi framework.
 */
public class MetamodelLifecycleTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savesAndRollsBackTheWebDynproObjectsOfAProject() throws Exception {
		PluginFramework.run(folder.getRoot(), MetamodelLifecycleTest.class, "saveAndRollBack");
	}

	@Test
	public void reloadsWhenAClasspathEntryThatDoesNotResolveIsAdded() throws Exception {
		Xvfb.start();
		PluginFramework.run(folder.getRoot(), MetamodelLifecycleTest.class, "addUnresolvedEntry");
	}

	@Test
	public void keepsAPathOutsideTheProjectThatSharesItsParentFolder() throws Exception {
		PluginFramework.run(folder.getRoot(), MetamodelLifecycleTest.class, "relativePaths");
	}

	/** Runs inside the framework: only a path below the project's location is made relative. */
	public static void relativePaths() throws Exception {
		IPath location = newJavaProject("Shop").getLocation();
		assertEquals("lib/a.jar", ServicesEclipse.getRelativePath("Shop", location.append("lib/a.jar")).toString());
		IPath outside = location.removeLastSegments(1).append("Other/a.jar");
		assertEquals(outside, ServicesEclipse.getRelativePath("Shop", outside.toString()));
	}

	/** Runs inside the framework: an entry of an unset classpath variable resolves to nothing. */
	public static void addUnresolvedEntry() throws Exception {
		IProject project = newJavaProject("Shop");
		Metamodel metamodel = MetamodelManager.getMetamodel("Shop");
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);
		MainDevelopmentObject cart = (MainDevelopmentObject) root.createComponent("com.shop", "Cart");
		MetamodelManager.getMetamodelManager("Shop").commitChanges();

		MetamodelProjectUpdatedListener.getInstance(project).projectUpdated(new JavaProjectUpdatedEvent(JavaCore.create(project),
			new JavaProjectUpdatedEvent.ClassPathDelta(new IClasspathEntry[] { JavaCore.newVariableEntry(new Path("UNSET/lib.jar"), null, null) },
				new IClasspathEntry[0])));

		// the reload cleared the metamodel: the component is read anew from its file
		assertTrue(root.getComponent("com.shop", "Cart") != cart);
	}

	/** A Java project whose source folder is src/packages. */
	static IProject newJavaProject(String name) throws Exception {
		IProgressMonitor monitor = new NullProgressMonitor();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(monitor);
		project.open(monitor);
		project.getFolder("src").create(true, true, monitor);
		project.getFolder("src/packages").create(true, true, monitor);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, monitor);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src/packages")) },
			project.getFullPath().append("bin"), monitor);
		return project;
	}

	/** Runs inside the framework, loaded from the bundle of this plug-in. */
	public static void saveAndRollBack() throws Exception {
		IProject project = newJavaProject("Shop");

		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		Metamodel metamodel = manager.getMetamodel();
		WebDynproRoot root = (WebDynproRoot) metamodel.createRoot(WebDynproRoot.class);

		MainDevelopmentObject cart = (MainDevelopmentObject) root.createComponent("com.shop", "Cart");
		assertTrue(metamodel.isModified());
		assertTrue(((OperationResult) manager.commitChanges()).hasSucceeded());
		assertFalse(metamodel.isModified());
		File cartFile = new File(cart.getAbsolutePath());
		assertTrue(cartFile.getPath(), cartFile.isFile());
		assertTrue(cartFile.getPath(), cartFile.getPath().startsWith(project.getLocation().append("src/packages").toOSString()));

		MainDevelopmentObject basket = (MainDevelopmentObject) root.createComponent("com.shop", "Basket");
		assertTrue(((OperationResult) manager.rollbackChanges()).hasSucceeded());
		assertFalse(metamodel.isModified());
		assertFalse(root.hasComponent("com.shop", "Basket"));
		assertTrue(root.hasComponent("com.shop", "Cart"));
		assertFalse(new File(cartFile.getParentFile(), new File(basket.getAbsolutePath()).getName()).exists());
	}
}
