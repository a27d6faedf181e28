/*
 * Builds a metamodel in a fresh temporary directory whose only archive is the Web Dynpro content
 * zip, copied from the class path that WebDynproRoot is loaded from, and drives the component,
 * view, UI element, move and binding services against it. The setUp method copies the archive,
 * registers it and creates the root, and the test works only through that root and the metamodel.
 * Each service is checked with canExecute, using its error message as the assertion text, before
 * it is executed and before its created object is read. The tearDown method shuts the metamodel
 * down before deleting the directory tree.
 */
package com.sap.ide.mmservices.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtCoreComponentType;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextValueAttribute;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.view.UIElementContextBinding;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.UIElementContainer;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElement;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.view.ViewElementCreationService;
import com.sap.ide.mmservices.wd.view.ViewElementRefactoringService;
import com.sap.ide.mmservices.wd.view.ViewElementService;
import com.sap.ide.mmservices.wd.view.ViewService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A new component with its view, made on a metamodel that holds only the Web Dynpro content archive
 * that ships in the metamodel plug-in (036).
 */
public class WebDynproContentTest {
    /**
     * An anonymous SourcePathIdentifier with no members of its own, passed as the source path to
     * each creation service in the test.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    /**
     * Temporary directory that holds the copied archive and the src folder; setUp makes a new one
     * for each test and tearDown deletes it.
     */
    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;

    @Before
    public void setUp() throws Exception {
        // createTempDirectory returns a new, uniquely named directory, so copies from earlier runs
        // cannot collide with this one.
        dir = Files.createTempDirectory("wdcontent").toFile();
        File zip = new File(dir, "SapMetamodelWebdynproContent.zip");
        // The leading slash makes the lookup absolute from the class-path root rather than
        // relative to WebDynproRoot's package; a missing resource leaves in null, and Files.copy
        // then throws, so setUp fails before any metamodel exists.
        try (InputStream in = WebDynproRoot.class.getResourceAsStream("/SapMetamodelWebdynproContent.zip")) {
            Files.copy(in, zip.toPath());
        }
        File src = new File(dir, "src");
        src.mkdir();
        // The metamodel's path is the src subfolder, not dir itself, so the archive copied into
        // dir lies outside that path.
        mm = new Metamodel("wd-content-test", src.getPath(), "en");
        // The archive is registered before createRoot, so the root is made on a metamodel that
        // already holds the content the test looks up, such as the Standard Button definition.
        mm.addArchive(zip.getAbsolutePath());
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        // The metamodel is shut down first so that it is closed before its files are removed.
        mm.shutDown();
        // Reverse order sorts each child path ahead of its parent, so every directory is already
        // empty when it is deleted; the result of delete is ignored, so a file that cannot be
        // removed is skipped silently.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void componentWithViewIsCreatedFromTheShippedContent() throws Exception {
        ComponentService.ComponentCreationService service =
            ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE);
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
        Component component = service.getCreatedComponent();
        ViewService.ViewCreationService viewService =
            ViewService.createViewCreationService(component, "StartView", "com.test", SOURCE, false);
        assertTrue(viewService.getErrorMessage(), viewService.canExecute());
        viewService.execute();
        View view = viewService.getCreatedView();
        // The new view's root container is a TransparentContainer, and the component now uses two
        // UI element libraries.
        assertEquals("TransparentContainer", view.getRootUIElementContainer().getDefinition().getName());
        assertEquals(2, component.getUsedUIELibraryCount());
        // getLayout returns the layout element of the root container; its definition, FlowLayout,
        // decides the layout data a child receives.
        ViewElement layout = ViewElementService.getLayout(view.getRootUIElementContainer());
        assertEquals("FlowLayout", layout.getDefinition().getName());

        // a button in the root container gets the layout data of the container's layout
        ViewElementCreationService buttonService = ViewElementCreationService.createCreateUIElementService("Order",
            (UIElementContainer) view.getRootUIElementContainer(),
            ViewElementService.getViewElementDefinition(mm, "Standard", "Button"));
        assertTrue(buttonService.getErrorMessage(), buttonService.canExecute());
        buttonService.execute();
        Button button = (Button) buttonService.getCreatedObject();
        assertEquals("FlowData", ViewElementService.getViewElementDefinition(button.getLayoutData()).getName());
        // getAllEvents returns a map keyed by event name, so the check only needs the key
        // onAction.
        assertTrue(ViewElementService.getAllEvents(button.getDefinition()).containsKey("onAction"));

        // behind a second button, the first one moves to the last slot of the container
        ViewElementCreationService cancelService = ViewElementCreationService.createCreateUIElementService("Cancel",
            (UIElementContainer) view.getRootUIElementContainer(), button.getDefinition());
        // Cancel is created from button.getDefinition(), so both children of the root container
        // share the Button definition.
        assertTrue(cancelService.getErrorMessage(), cancelService.canExecute());
        cancelService.execute();
        ViewElementRefactoringService moveService =
            ViewElementRefactoringService.createMoveInAggregationService(Collections.<ViewElement>singletonList(button), 1);
        assertTrue(moveService.canExecute());
        moveService.execute();
        assertEquals(1, ViewElementService.getAggregatedObjectPosition(button));

        // a binding through a type component to a context attribute without type is reported
        DtCoreComponentType money =
            ((DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class)).createComposedType("com.test", "Money");
        // Price is created with a name only and no type, which is the case the consistency check
        // reports.
        ContextValueAttribute price = view.getViewController().getContext().createAttributeAsContextValueAttribute("Price");
        UIElementContextBinding binding = button.createContextBinding("text");
        binding.setUIElementProperty(ViewElementService.getPropertyDefinition(button, "text"));
        // The property and the bound attribute are set before the type component path element, so
        // the binding is complete when it is checked.
        binding.setBoundContextElement(price);
        binding.addTypeComponentPathElement(money.createComponent("Amount"));
        // checkBindingConsistency returns an array of messages; its first message names the
        // attribute as view name, a dot, then attribute name, here StartView.Price.
        assertEquals("Context attribute StartView.Price has no type", ViewElementService.checkBindingConsistency(binding)[0]);
    }
}
