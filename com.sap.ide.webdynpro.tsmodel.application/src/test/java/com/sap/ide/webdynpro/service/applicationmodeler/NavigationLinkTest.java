/*
 * Tests how navigation-link target references are created and deleted in a window, on a real
 * metamodel stored in a temporary directory. setUp builds a component with StartView, which
 * carries the outbound plug ToResult, and ResultView, which carries the inbound plug FromStart. It
 * adds a window whose two root view usages show these views. The first test checks that the target
 * references of one plug share one link, which disappears with its last target. The second checks
 * that deleting the inbound or the outbound plug cleans up links and targets.
 */
package com.sap.ide.webdynpro.service.applicationmodeler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.mmservices.wd.window.WindowService;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A navigation link drawn in the window diagram from a view's outbound plug to another view's
 * inbound plug is stored in the window's navigation links; deleting its last target or its source
 * plug removes it again.
 */
public class NavigationLinkTest {
    /**
     * An empty anonymous SourcePathIdentifier passed to every creation service of the test.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private Window window;
    private ViewUsage startUsage;
    private ViewUsage resultUsage;
    private OutboundPlug toResult;
    private InboundPlug fromStart;

    /**
     * Asserts canExecute, with the service's error message as the failure text, before executing,
     * so a refused service fails setUp at once.
     */
    private static void run(IMMService service) {
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    /**
     * Creates a view in package com.test, passing false as the last argument, and returns it; the
     * test fails if the service refuses.
     */
    private static View view(Component component, String name) {
        ViewService.ViewCreationService service = ViewService.createViewCreationService(component, name, "com.test", SOURCE, false);
        run(service);
        return service.getCreatedView();
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets its own temporary directory as metamodel storage; tearDown deletes it.
        dir = Files.createTempDirectory("nav").toFile();
        mm = new Metamodel("nav-test", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // The shipped archive is copied from the classpath and added before the component is
        // created; if the resource is absent, Files.copy throws on the null stream.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm.addArchive(content.getPath());
        ComponentService.ComponentCreationService componentService =
            ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE);
        run(componentService);
        Component component = componentService.getCreatedComponent();
        View start = view(component, "StartView");
        View result = view(component, "ResultView");
        // The plugs are created on the views before the window exists; the view usages created
        // below are bound to these views.
        toResult = start.createOutboundPlug("ToResult");
        fromStart = result.createInboundPlug("FromStart");
        WindowService.WindowCreationService windowService =
            WindowService.createWindowCreationService(component, "MainWindow", "com.test", SOURCE, null);
        run(windowService);
        window = windowService.getCreatedWindow();
        // Both usages are created as root nodes of the window's viewset hierarchy and only
        // afterwards bound to their views.
        startUsage = window.createViewsetHierarchyRootNodeAsViewUsage("StartViewUsage");
        startUsage.setView(start);
        resultUsage = window.createViewsetHierarchyRootNodeAsViewUsage("ResultViewUsage");
        resultUsage.setView(result);
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the metamodel down first, then deletes the directory tree deepest entries first,
        // so each directory is empty when it is removed.
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void linkAddedInTheDiagramIsStoredInTheWindow() throws Exception {
        // createTargetReference yields a reference that belongs to the navigation link of the
        // usage and plug. The target plug and target usage are set on the reference afterwards.
        NavigationTargetReference target = ServicesCreation.createTargetReference(startUsage, toResult);
        target.setTarget(fromStart);
        target.setTargetViewUsage(resultUsage);

        // The link is found again by source usage and outbound plug; it must be the object the
        // reference belongs to, the window's only link, and point to FromStart.
        NavigationLink link = ServicesVSH.getNavigationLink(startUsage, toResult);
        assertNotNull(link);
        assertSame(link, target.getNavigationLink());
        assertEquals(1, window.getNavigationLinks().getNavigationLinks().length);
        assertSame(fromStart, link.getTargetReferences()[0].getTarget());

        // a second target of the same plug joins the existing link
        NavigationTargetReference second = ServicesCreation.createTargetReference(startUsage, toResult);
        // The second reference gets no target, yet it still counts, raising the link's reference
        // count from 1 to 2.
        assertSame(link, second.getNavigationLink());
        assertEquals(2, link.getTargetReferenceCount());

        // the link goes with its last target
        ServicesDeletion.deleteTargetReference(second);
        assertSame(link, ServicesVSH.getNavigationLink(startUsage, toResult));
        // With the second reference gone, the first one keeps the link; deleting it as well leaves
        // no link for the usage and plug.
        ServicesDeletion.deleteTargetReference(target);
        assertEquals(null, ServicesVSH.getNavigationLink(startUsage, toResult));
    }

    @Test
    public void deletingThePlugsRemovesTheirLinksAndTargets() throws Exception {
        ServicesCreation.createTargetReference(startUsage, toResult).setTarget(fromStart);
        // After the inbound plug is deleted, the link must either be gone or have no target
        // references left; the assertion accepts both outcomes.
        ServicesDeletion.deleteInboundPlug(fromStart, false);
        NavigationLink link = ServicesVSH.getNavigationLink(startUsage, toResult);
        assertFalse(link != null && link.getTargetReferenceCount() > 0);

        // A fresh reference without a target makes a link exist again. Deleting the outbound plug
        // must remove that link, leaving the window with none, and remove the plug from the view.
        ServicesCreation.createTargetReference(startUsage, toResult);
        ServicesDeletion.deleteOutboundPlug(toResult, false);
        assertEquals(0, window.getNavigationLinks().getNavigationLinks().length);
        assertFalse(startUsage.getView().hasOutboundPlug("ToResult"));
    }
}
