/*
 * Tests the class and property wizards by building their dialog, typing into its text fields and
 * then finishing, or checking whether finishing is allowed. The framework starts once for the
 * class on a temporary folder, so all three tests share one workspace. Each static method
 * therefore builds its project through projectModel under its own name, because creating a project
 * or copying the archive a second time under the same name would fail. Text fields are found by
 * creation order below the dialog's shell, so their indexes depend on the layout of the wizard
 * pages.
 */
package com.sap.ide.webdynpro.modeleditor.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.webdynpro.modeleditor.Osgi;
import com.sap.ide.webdynpro.modeleditor.Screen;
import com.sap.ide.webdynpro.modeleditor.wizards.modelclass.creation.ModelClassWizard;
import com.sap.ide.webdynpro.modeleditor.wizards.property.creation.PropertyWizard;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The class and property wizards of the model editor, opened on their dialog and finished with what a
 * user typed, on a Java project of a workspace in an OSGi framework.
 */
public class ModelClassWizardsTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static Osgi osgi;

    @BeforeClass
    public static void startFramework() throws Exception {
        osgi = Osgi.start(folder.getRoot());
    }

    @AfterClass
    public static void stopFramework() throws Exception {
        osgi.stop();
    }

    @Test
    public void classWizardCreatesTheClassTheUserNames() throws Exception {
        osgi.run(ModelClassWizardsTest.class, "createClass");
    }

    @Test
    public void classWizardRefusesANameTakenInTheTypedPackage() throws Exception {
        osgi.run(ModelClassWizardsTest.class, "refuseTakenName");
    }

    @Test
    public void propertyWizardGivesTheClassTheTypedProperty() throws Exception {
        osgi.run(ModelClassWizardsTest.class, "createProperty");
    }

    /**
     * A model in the metamodel of a Java project whose source folder holds it, the metamodel holding
     * the shipped dictionary content; runs inside the framework.
     */
    private static Model projectModel(String name) throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        IFolder packages = project.getFolder("src/packages");
        // The folder is made through the file system, not the workspace, so the refresh below is
        // needed before it exists as a resource for the classpath entry.
        packages.getLocation().toFile().mkdirs();
        project.refreshLocal(IProject.DEPTH_INFINITE, null);
        // The folder becomes the project's only source entry, replacing whatever the raw classpath
        // held.
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(packages.getFullPath()) }, null);
        MetamodelManager manager = MetamodelManager.getMetamodelManager(name);
        // the built-in types from the dictionary content that the metamodel plug-in ships
        File types = project.getLocation().append("SapMetamodelDictionaryContent.zip").toFile();
        // Files.copy refuses an existing target, so this can run only once per project location; a
        // missing resource gives a null stream and fails here.
        Files.copy(DtDictionaryRoot.class.getResourceAsStream("/" + types.getName()), types.toPath());
        manager.getMetamodel().addArchive(types.getPath());
        // The identifier comes from the location of the packages folder, the same folder the
        // classpath names.
        return ModelCreation.createModel((WebDynproRoot) manager.getMetamodel().createRoot(WebDynproRoot.class), "com.shop", "Shop",
            manager.getSourcePathIdentifier(packages.getLocation()));
    }

    public static void createClass() throws Exception {
        Model model = projectModel("Shop");
        Shell shell = new Shell(Screen.display());
        try {
            ModelClassWizard wizard = new ModelClassWizard(model);
            WizardDialog dialog = new WizardDialog(shell, wizard);
            // create builds the dialog and its pages without the modal loop of open, so the test
            // can fill the fields and carry on.
            dialog.create();
            // Only the name is typed; the assertion below then needs the wizard to default the
            // package to com.shop.
            Screen.find(dialog.getShell(), Text.class).get(0).setText("Order");
            // performFinish is called directly, as the Finish button would call it, and must
            // report success.
            assertTrue(wizard.performFinish());
            assertEquals(wizard.getModelClass(), model.getModelClass("com.shop", "Order"));
        } finally {
            shell.dispose();
        }
    }

    public static void refuseTakenName() throws Exception {
        Model model = projectModel("Store");
        // Order is created in com.shop.orders first, with the model's own source identifier, so
        // the name typed below is already taken in the typed package.
        ModelClassCreation.createModelClass(model, "Order", "com.shop.orders",
            ((CoreMainDevelopmentObject) model).getSourcePathIdentifier(), false, false);
        Shell shell = new Shell(Screen.display());
        try {
            ModelClassWizard wizard = new ModelClassWizard(model);
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            java.util.List<Text> texts = Screen.find(dialog.getShell(), Text.class);
            texts.get(0).setText("Order");
            // The second text field takes the package.
            texts.get(1).setText("com.shop.orders");
            // canFinish is checked rather than performFinish, since the wizard must refuse before
            // anything is written.
            assertFalse(wizard.canFinish());
        } finally {
            shell.dispose();
        }
    }

    public static void createProperty() throws Exception {
        Model model = projectModel("Sales");
        ModelClass order = ModelClassCreation.createModelClass(model, "Order", "com.shop",
            ((CoreMainDevelopmentObject) model).getSourcePathIdentifier(), false, false);
        Shell shell = new Shell(Screen.display());
        try {
            PropertyWizard wizard = new PropertyWizard(order);
            WizardDialog dialog = new WizardDialog(shell, wizard);
            dialog.create();
            Screen.find(dialog.getShell(), Text.class).get(0).setText("customer");
            assertTrue(wizard.performFinish());
            Property customer = ((AppClass) order).getProperty("customer");
            // No type was chosen, so the expected string is the wizard's default, found among the
            // built-in types of the dictionary archive that projectModel added.
            assertEquals("string", ((MetamodelObject) customer.getType()).getName());
        } finally {
            shell.dispose();
        }
    }
}
