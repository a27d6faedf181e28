/*
 * Tests the data-link round trip on a real metamodel stored in a temporary directory. setUp
 * creates a Web Dynpro root with the shipped content archive and eventing switched on, then a
 * component and one view. The test draws a data link from the view to the component controller and
 * checks that the DataLinkManager lists it, finds it by unique name and reports it to an observer.
 * It then deletes the underlying controller usage and checks the reverse. Each model change is
 * followed by root.notifyObservers before the manager is queried.
 */
package com.sap.ide.metamodelsupplement.webdynpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodelsupplement.webdynpro.events.DataLinkObserver;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.service.controllereditor.usage.ControllerUsageService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The data links of the data modeler: a data link drawn from a view to the component controller
 * becomes a usage of the required controller, is found again by its unique name and is reported to
 * the diagram when the metamodel tells its changes.
 */
public class DataLinkManagerTest {
    /**
     * An empty anonymous SourcePathIdentifier shared by the creation services of the test.
     */
    private static final SourcePathIdentifier SOURCE = new SourcePathIdentifier() {
    };

    private File dir;
    private Metamodel mm;
    private WebDynproRoot root;
    private Component component;
    private View view;

    /**
     * Fails the test with the service's error message as the failure text when the service cannot
     * execute, instead of running it.
     */
    private static void run(IMMService service) {
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets its own temporary directory as metamodel storage; tearDown removes it
        // again.
        dir = Files.createTempDirectory("datalink").toFile();
        mm = new Metamodel("datalink-test", dir.getPath(), "en");
        root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        // the Web Dynpro content that the metamodel plug-in ships, with the standard UI element library
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // The archive is copied from the classpath into the storage directory and added before any
        // component is created; if the resource is absent, the stream is null and Files.copy
        // throws, so setUp fails early.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        mm.addArchive(content.getPath());
        // Eventing is switched on before any content is created; the test relies on
        // notifyObservers reaching the observers registered on the manager.
        root.enableEventing();
        ComponentService.ComponentCreationService componentService =
            ComponentService.createComponentCreationService(root, "Shop", "com.test", SOURCE);
        run(componentService);
        component = componentService.getCreatedComponent();
        ViewService.ViewCreationService viewService = ViewService.createViewCreationService(component, "StartView", "com.test", SOURCE, false);
        run(viewService);
        view = viewService.getCreatedView();
    }

    @After
    public void tearDown() throws Exception {
        // The metamodel is shut down before its files are deleted. Walking in reverse order
        // deletes children before their directories, so each directory is empty when its turn
        // comes.
        mm.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void linkFromViewToComponentControllerIsStoredAndReported() {
        DataLinkManager manager = new DataLinkManager(mm);
        // These lists collect what the observer receives, so the counts of created and deleted
        // notifications can be asserted.
        final List created = new ArrayList();
        final List deleted = new ArrayList();
        manager.addDataLinkObserver(new DataLinkObserver() {
            public void dataLinkCreated(DataLink dataLink) {
                created.add(dataLink);
            }

            public void dataLinkDeleted(DataLink dataLink) {
                deleted.add(dataLink);
            }
        });
        Controller componentController = component.getComponentController();
        // Precondition: while no link exists, the view controller may require the component
        // controller.
        assertTrue(ControllerUsageService.isRequiredControllerRelationshipAllowed(view.getViewController(), componentController));

        // editDataLink creates the controller usage; notifyObservers then delivers the change so
        // the manager and the observer see the new link.
        ServiceWithUI.editDataLink(view, componentController);
        root.notifyObservers();

        // Expects exactly one link from the view, pointing at the component controller and backed
        // by exactly one outgoing usage of the view controller.
        DataLink[] links = manager.getOutgoingDataLinks(view);
        assertEquals(1, links.length);
        assertSame(componentController, links[0].getTarget());
        assertEquals(1, view.getViewController().getOutgoingControllerUsages().length);
        // The unique name round-trips: looking it up returns a link with the same source and
        // target as the listed one.
        DataLink found = manager.findDataLink(links[0].getUniqueName());
        assertSame(view, found.getSource());
        assertSame(componentController, found.getTarget());
        assertEquals(1, created.size());
        assertSame(view, ((DataLink) created.get(0)).getSource());

        // a controller is required once only; view controllers cannot be required
        assertFalse(ControllerUsageService.isRequiredControllerRelationshipAllowed(view.getViewController(), componentController));
        // The reverse direction is refused because the target is a view controller.
        assertFalse(ControllerUsageService.isRequiredControllerRelationshipAllowed(componentController, view.getViewController()));

        // Deleting the only usage, followed by notifyObservers, must remove the link from the
        // manager, leave its unique name unresolvable and produce exactly one deleted
        // notification.
        ControllerUsageService.deleteControllerUsage(view.getViewController().getOutgoingControllerUsages()[0]);
        root.notifyObservers();
        assertEquals(0, manager.getOutgoingDataLinks(view).length);
        assertNull(manager.findDataLink(links[0].getUniqueName()));
        assertEquals(1, deleted.size());
    }
}
