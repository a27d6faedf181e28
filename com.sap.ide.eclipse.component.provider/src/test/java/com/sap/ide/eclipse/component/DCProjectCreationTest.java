package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.core.DCProject;
import com.sap.ide.eclipse.component.dcmdcommons.view.ComponentWizardPage;
import com.sap.ide.eclipse.component.dcmdcommons.view.IControlView;
import com.sap.ide.eclipse.component.dcmetadata.view.CreatePpInputShell;
import com.sap.ide.eclipse.component.wizard.ProjectWizard;
import com.sap.tc.complib.Component;
import com.sap.tc.complib.ComponentType;
import com.sap.tc.complib.Entity;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;

import webui.ide.testing.Xvfb;

/**
 * The new-project wizard's work without its pages: a development component created in the local
 * configuration of this machine, its project made with the DC nature (registered by this part's
 * plugin.xml), its metadata read back through the nature, a file of its package folder offered once
 * as a public part entity; the same component again is refused.
 * The New Public Part wizard of such a component: each field of its pages has its tooltip and help
 * texts (a key without a text shows as !key!), on Xvfb. Runs in an OSGi framework with the platform
 * bundles of the class path and one bundle of this part's classes and the stand-ins it uses.
 */
public class DCProjectCreationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One configuration, LocalDevelopment, with one compartment of vendor example.com. The
	 * compartment's name becomes the folder that DC projects are placed in, below the root.
	 */
	private static final String CONFDEF = "<development-configuration name=\"LocalDevelopment\"><caption>Local Development</caption>"
		+ "<compartment name=\"LocalDevelopment_MyComponents\" sc-name=\"MyComponents\" sc-vendor=\"example.com\"><build-variant name=\"default\"/><properties>"
		+ "<property name=\"original_language\" namespace=\"http://xml.sap.com/2004/08/DevelopmentConfiguration/Configuration-Controller\" value=\"en\"/>"
		+ "</properties></compartment></development-configuration>";

	@Test
	public void createsALocalComponentAndItsProjectWithTheDCNature() throws Exception {
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCProjectCreationTest.class, "create", folder.newFolder("LocalDevelopment").getPath());
	}

	@Test
	public void aVendorWithADotPassesTheNameCheck() throws Exception {
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCProjectCreationTest.class, "checkName", folder.newFolder("LocalDevelopment").getPath());
	}

	@Test
	public void theWizardTakesANameWithAWarningAndRefusesAnInvalidOne() throws Exception {
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCProjectCreationTest.class, "wizardName", folder.newFolder("LocalDevelopment").getPath());
	}

	@Test
	public void theNewPublicPartWizardHasTheTextsOfItsFields() throws Exception {
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			CreatePpInputShell.class, DCProjectCreationTest.class, "publicPartTexts", folder.newFolder("LocalDevelopment").getPath());
	}

	@Test
	public void aFileOfAPackageFolderIsOfferedOnceAsAnEntity() throws Exception {
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCProjectCreationTest.class, "fileEntities", folder.newFolder("LocalDevelopment").getPath());
	}

	/** The wizard's controller for a local DC of vendor example.com in the configuration's first compartment. */
	private static DCController controller(IDevelopmentConfiguration conf, String name) throws Throwable {
		return controller(new DCController(), conf, name);
	}

	private static DCController controller(DCController controller, IDevelopmentConfiguration conf, String name) throws Throwable {
		// Compartment 0 is the only one that CONFDEF defines.
		controller.setDefaultInfrastructure((ICompartmentNode) conf.getCompartmentNodes().get(0), conf);
		controller.setLocalOnly(true);
		controller.setDefaultVendor("example.com");
		controller.setDefaultName(name);
		controller.setDefaultCaption("Cart");
		// Every DC in these tests is of type Dictionary of vendor sap.com.
		controller.setDefaultDCType(new ComponentType("sap.com", "Dictionary"));
		return controller;
	}

	/** Creates the DC and its project as the wizard does. */
	static IStatus fill(IDevelopmentConfiguration conf, String name) throws Throwable {
		DCController controller = controller(conf, name);
		IProjectDescription description = controller.getProjectDescription();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(description.getName());
		// The project is created only when it is missing, so a second fill for the same name
		// passes the existing project to fillProject. create relies on this to see the refusal.
		if (!project.exists()) {
			project.create(description, null);
			project.open(null);
		}
		// The returned status is the result of the fill; create expects ERROR when the component
		// exists already.
		return controller.fillProject(project, new Properties(), null, new NullProgressMonitor());
	}

	/** The local configuration of this machine defined in the folder. */
	static IDevelopmentConfiguration configuration(String root) throws Throwable {
		// The .confdef file must be in the root before the factory reads the configuration. It is
		// overwritten on every call.
		Files.write(new File(root, ".confdef").toPath(), CONFDEF.getBytes(StandardCharsets.UTF_8));
		return DevelopmentConfigurationFactory.getInstance().getDevelopmentConfigurationInstance(root, null, true, null);
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void checkName(String root) throws Throwable {
		// The vendor example.com contains a dot, and the name check must still give OK.
		IStatus status = controller(configuration(root), "shop/cart").validateDCName();
		assertEquals(status.getMessage(), IStatus.OK, status.getSeverity());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void wizardName(String root) throws Throwable {
		IDevelopmentConfiguration conf = configuration(root);
		Display.getDefault();
		ProjectWizard wizard = new ProjectWizard();
		wizard.init(conf, (ICompartmentNode) conf.getCompartmentNodes().get(0), null);
		DCController controller = controller(wizard.getDCController(), conf, "sky/catalogue");
		// sky/catalogue validates with a warning, which the wizard still accepts. The same name
		// with a space instead of / is refused.
		assertEquals(IStatus.WARNING, controller.validate().getSeverity());
		assertTrue(wizard.isValid());
		controller.setDefaultName("sky catalogue");
		assertFalse(wizard.isValid());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void publicPartTexts(String root) throws Throwable {
		// Anything below ERROR passes, so warnings from the fill are accepted.
		assertTrue(fill(configuration(root), "shop/cart").getSeverity() < IStatus.ERROR);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com");
		Shell shell = new Shell();
		CreatePpInputShell wizard = new CreatePpInputShell(project.getFolder("def"), true);
		// Creating the dialog builds the wizard's pages, so their field views exist before they
		// are read.
		new WizardDialog(shell, wizard).create();
		int fields = 0;
		for (IWizardPage page : wizard.getPages()) {
			// fields counts each field view, so a wizard without any fields fails the final check
			// instead of passing with nothing checked.
			for (Iterator it = ((ComponentWizardPage) page).getChildControlViews(); it.hasNext(); fields++) {
				IControlView field = (IControlView) it.next();
				for (String text : new String[] { field.getTooltipText(), field.getHelpText(), field.getHelpItem() }) {
					// A text starting with ! is a key without a text, shown as !key!. A null text
					// fails here too.
					assertFalse(text, text.startsWith("!"));
				}
			}
		}
		assertTrue(fields > 0);
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void fileEntities(String root) throws Throwable {
		assertTrue(fill(configuration(root), "shop/cart").getSeverity() < IStatus.ERROR);
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com");
		DCProject dc = (DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
		// This marks src/packages as a package folder and writes the definition, so the file added
		// below lies in a package.
		dc.getDCNode().getDevelopmentComponent(true).emptyPackageFolders().add("src/packages");
		dc.getDCProxy().serializeDefinition();
		Path file = Paths.get(project.getLocation().toString(), "src", "packages", "com", "example", "cart.properties");
		Files.createDirectories(file.getParent());
		Files.write(file, "title=Cart".getBytes(StandardCharsets.UTF_8));
		// The refresh makes the workspace see the file written through java.nio.
		project.refreshLocal(IResource.DEPTH_INFINITE, null);

		List<String> names = new ArrayList<String>();
		for (Iterator it = dc.getEntities("File"); it.hasNext();) {
			names.add(((Entity) it.next()).getName());
		}
		// Exactly one entity is expected, named by its path below the package folder with /
		// separators: the file is listed once, not a second time through its folder.
		assertEquals(Arrays.asList("com/example/cart.properties"), names);
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void create(String root) throws Throwable {
		IDevelopmentConfiguration conf = configuration(root);

		IStatus status = fill(conf, "shop/cart");
		assertTrue(status.toString(), status.getSeverity() < IStatus.ERROR);

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com");
		assertTrue(project.hasNature("com.sap.ide.eclipse.component.provider.dcnature"));
		DCProject dc = (DCProject) project.getNature("com.sap.ide.eclipse.component.provider.dcnature");
		assertEquals("shop/cart", dc.getDCName());
		assertEquals("LocalDevelopment", dc.getConfigurationName());
		assertEquals("LocalDevelopment_MyComponents", dc.getCompartmentName());
		assertEquals("Cart", ((Component) dc.getDCNode().getDevelopmentComponent(false)).getCaption());
		// The project location is the root, then the compartment, then the vendor, then the DC
		// name with / replaced by ~.
		assertEquals(new File(root, "LocalDevelopment_MyComponents/example.com/shop~cart"), project.getLocation().toFile());

		// Filling the same component a second time must be refused with ERROR.
		assertEquals(IStatus.ERROR, fill(conf, "shop/cart").getSeverity());
	}
}
