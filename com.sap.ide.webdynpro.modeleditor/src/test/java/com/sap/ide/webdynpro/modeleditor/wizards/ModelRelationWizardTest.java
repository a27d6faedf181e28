/*
 * Tests the relation wizard without an OSGi framework. setUp gives each test a fresh temporary
 * directory, a metamodel in it, a model in package com.test and a shell on the shared display;
 * tearDown undoes them in reverse. The test creates Order and Item, opens the wizard for Order and
 * picks Item as a navigable target. It then checks that finishing is refused until the target role
 * has a name, and reads the finished relation's name and roles.
 */
package com.sap.ide.webdynpro.modeleditor.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.webdynpro.modeleditor.Screen;
import com.sap.ide.webdynpro.modeleditor.wizards.relation.creation.ModelRelationWizard;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The relation wizard of a model class, opened on its dialog and finished with what a user typed.
 */
public class ModelRelationWizardTest {
    /**
     * Shared by the model and every class the test creates.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private Model model;
    private Shell shell;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("me").toFile();
        mm = new Metamodel("me-test", dir.getPath(), "en");
        model = ModelCreation.createModel((WebDynproRoot) mm.createRoot(WebDynproRoot.class), "com.test", "Sales", SOURCE);
        shell = new Shell(Screen.display());
    }

    @After
    public void tearDown() throws Exception {
        shell.dispose();
        mm.shutDown();
        // Reverse order lists children before their parents, so each directory is already empty
        // when its turn to be deleted comes.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void relationWizardRelatesTheClassToTheChosenTarget() {
        ModelClass order = ModelClassCreation.createModelClass(model, "Order", "com.test", SOURCE, false, false);
        ModelClassCreation.createModelClass(model, "Item", "com.test", SOURCE, false, false);
        ModelRelationWizard wizard = new ModelRelationWizard(order);
        WizardDialog dialog = new WizardDialog(shell, wizard);
        dialog.create();

        // By creation order, the first text field holds the relation name and the second the
        // target role name.
        List<Text> texts = Screen.find(dialog.getShell(), Text.class);
        Combo targetClass = Screen.find(dialog.getShell(), Combo.class).get(0);
        targetClass.select(targetClass.indexOf("Item"));
        targetClass.notifyListeners(SWT.Selection, new Event());
        Button targetNavigable = Screen.find(dialog.getShell(), Button.class).get(0);
        targetNavigable.setSelection(true);
        // setSelection sends no event, so the wizard learns of the navigable flag only through
        // this Selection notification.
        targetNavigable.notifyListeners(SWT.Selection, new Event());
        // a navigable target needs its role name
        assertFalse(wizard.canFinish());
        // setText sends a Modify event itself, so no explicit notification is needed here.
        texts.get(1).setText("Items");

        // The name is derived from the source class and the role: Order, a dot and Items give
        // Order.Items.
        assertEquals("Order.Items", texts.get(0).getText());
        assertTrue(wizard.performFinish());
        ModelRelation relation = wizard.getModelRelation();
        assertEquals("Order.Items", ((MetamodelObject) relation).getName());
        assertEquals("Item", relation.getModelRelationRole("Items").getModelClass().getName());
        // The other end is the role named Source, which points back to the class the wizard was
        // opened on.
        assertEquals(order, relation.getModelRelationRole("Source").getModelClass());
    }
}
