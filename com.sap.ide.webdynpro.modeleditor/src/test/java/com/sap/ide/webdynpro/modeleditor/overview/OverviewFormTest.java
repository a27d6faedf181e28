/*
 * Checks that selecting a superclass in the overview form's combo sets the edited model class's
 * superclass in the metamodel. The framework is started once on a temporary folder before the test
 * and stopped after it. The test itself only names the static method chooseSuperclass, which
 * builds a workspace project, a metamodel at the project's location and a model with the classes
 * Base and Order. It then places an OverviewForm for Order in a shell and drives its combo as a
 * user would.
 */
package com.sap.ide.webdynpro.modeleditor.overview;

import static org.junit.Assert.assertEquals;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.model.ModelCreation;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassCreation;
import com.sap.ide.webdynpro.modeleditor.Osgi;
import com.sap.ide.webdynpro.modeleditor.Screen;
import com.tssap.util.ui.pane.PaneFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The overview page of the model-class editor: choosing a superclass in its combo makes the edited
 * class inherit from it. Runs on a workspace, where the editor checks that the class may be written.
 */
public class OverviewFormTest {

    /**
     * As a class rule the folder exists before startFramework and is removed only after
     * stopFramework, so the framework's files last for the whole class.
     */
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
    public void choosingASuperclassMakesTheClassInheritFromIt() throws Exception {
        // The method is named by a string, so renaming chooseSuperclass without changing this
        // argument is not caught by the compiler.
        osgi.run(OverviewFormTest.class, "chooseSuperclass");
    }

    /** Runs inside the framework. */
    public static void chooseSuperclass() throws Exception {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
        project.create(null);
        project.open(null);
        Metamodel metamodel = new Metamodel("Shop", project.getLocation().toOSString(), "en");
        // One empty anonymous identifier is passed for the model and for both classes.
        SourcePathIdentifier source = new SourcePathIdentifier() {
        };
        Model model = ModelCreation.createModel((WebDynproRoot) metamodel.createRoot(WebDynproRoot.class), "com.shop", "Shop", source);
        ModelClass base = ModelClassCreation.createModelClass(model, "Base", "com.shop", source, false, true);
        ModelClass order = ModelClassCreation.createModelClass(model, "Order", "com.shop", source, false, false);

        Shell shell = new Shell(Screen.display());
        try {
            OverviewForm form = new OverviewForm(order);
            PaneFactory.establishGridLayoutPaneContainer(shell, form);
            Combo superclass = Screen.find(shell, Combo.class).get(0);
            // The entry is the package plus the class name; if it were absent, indexOf gives -1,
            // select ignores it and the assertion fails instead of throwing.
            superclass.select(superclass.indexOf("com.shop.Base"));
            // select fires no event, so the form only reacts when the Selection event is sent here
            // by hand.
            superclass.notifyListeners(SWT.Selection, new Event());
            assertEquals(base, ((AppClass) order).getSuperClass());
        } finally {
            shell.dispose();
            metamodel.shutDown();
        }
    }
}
