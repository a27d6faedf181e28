/*
 * Runs showDiagrams inside the framework Workspace.run starts. showDiagrams builds component Shop
 * through the metamodel services: two views, an outbound plug on one, an inbound plug on the
 * other, a window using both, and a data link from StartView to the component controller. It then
 * enables eventing, opens a diagram model and inspects the diagrams Utils.getDiagram returns for
 * the window and the component. The helpers split a container's child references into nodes and
 * DiagramLinks, and find a node by the entity built from a development object. The navigation link
 * is made on the diagram side and read back from the window through ServicesVSH, so both
 * directions between model and diagram are exercised.
 */
package com.sap.ide.webdynpro.tsmodel.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.NavigationLinkViewMap;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.PlugViewMap;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.ViewViewMap;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview.ComponentViewMap;
import com.sap.ide.webdynpro.tsmodel.application.viewmaps.dataview.DataLinkViewMap;
import com.tssap.selena.gde.internal.DiagramImpl;
import com.tssap.selena.gde.internal.ViewMaps;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.Model;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationTargetReference;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.component.ComponentService;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.mmservices.wd.view.ViewService;
import com.sap.ide.mmservices.wd.window.WindowService;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.tsmodel.application.provider.InboundPlugUsageNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.OutboundPlugUsageNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.tssap.selena.gde.internal.AbstractReferenceContainer;
import com.tssap.selena.gde.internal.DiagramLink;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.Reference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The two diagrams of a Web Dynpro project: the window's navigation modeler diagram shows the
 * views used in the window with their plugs, and a navigation link drawn between two plugs is stored
 * in the window and shown; the component's data modeler diagram shows its views and controllers
 * with the data link (context mapping usage) from a view to the component controller.
 */
public class DiagramsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void navigationAndDataModelerDiagrams() throws Exception {
		Workspace.run(folder.getRoot(), DiagramsTest.class, "showDiagrams");
	}

	/**
	 * Every service below goes through here; a refused service fails the test with its own error
	 * message instead of executing.
	 */
	private static void run(IMMService service) {
		assertTrue(service.getErrorMessage(), service.canExecute());
		service.execute();
	}

	private static View view(Component component, String name, SourcePathIdentifier source) {
		// Views are created in package com.test under the given source path.
		ViewService.ViewCreationService service = ViewService.createViewCreationService(component, name, "com.test", source, false);
		run(service);
		return service.getCreatedView();
	}

	/** The references of the container, without its links. */
	private static List nodes(AbstractReferenceContainer container) {
		// The raw list keeps the container's child order, so index 0 in the callers is the first
		// child that is not a link.
		List nodes = new ArrayList();
		for (Object r : container.getChildReferences()) {
			if (!(r instanceof DiagramLink)) {
				nodes.add(r);
			}
		}
		return nodes;
	}

	private static Reference node(AbstractReferenceContainer container, DevelopmentObject object, String subDomain) {
		// The entity is built from the object and the sub-domain; the sub-domain is the assertion
		// message, so a missing node names its kind.
		Reference reference = ((DiagramImpl) container).findReference(Utils.getEntity(object, subDomain));
		assertNotNull(subDomain, reference);
		return reference;
	}

	private static DiagramLink onlyLink(AbstractReferenceContainer diagram) {
		// All child references minus the nodes leaves the links; exactly one must remain, or the
		// assert fails before the cast.
		List links = new ArrayList(diagram.getChildReferences());
		links.removeAll(nodes(diagram));
		assertEquals(1, links.size());
		return (DiagramLink) links.get(0);
	}

	/** Runs inside the framework. */
	public static void showDiagrams() throws Exception {
		Workspace.newProject("Shop", new NullProgressMonitor());
		MetamodelManager manager = MetamodelManager.getMetamodelManager("Shop");
		WebDynproRoot root = WebDynproRootManager.getWebDynproRoot(manager.getMetamodel());
		SourcePathIdentifier source = manager.getSourcePathIdentifier(new Path(manager.getSourcePath()));
		ComponentService.ComponentCreationService componentService = ComponentService.createComponentCreationService(root, "Shop", "com.test", source);
		run(componentService);
		Component component = componentService.getCreatedComponent();
		View start = view(component, "StartView", source);
		View result = view(component, "ResultView", source);
		OutboundPlug toResult = start.createOutboundPlug("ToResult");
		InboundPlug fromStart = result.createInboundPlug("FromStart");
		WindowService.WindowCreationService windowService = WindowService.createWindowCreationService(component, "MainWindow", "com.test", source, null);
		run(windowService);
		Window window = windowService.getCreatedWindow();
		ViewUsage startUsage = window.createViewsetHierarchyRootNodeAsViewUsage("StartViewUsage");
		startUsage.setView(start);
		ViewUsage resultUsage = window.createViewsetHierarchyRootNodeAsViewUsage("ResultViewUsage");
		resultUsage.setView(result);
		ServiceWithUI.editDataLink(start, component.getComponentController());
		root.enableEventing();

		// Model the plug usage entities are found in by unique name; the diagrams themselves are
		// reached through Utils.
		Model model = ModelAccess.createModel(ModelAccess.createModelUniqueName("Shop"));

		// navigation modeler: the two views used in the window with their plugs; a link drawn from
		// the outbound to the inbound plug (as the link tool makes it) is stored in the window and shown
		DiagramImpl navigation = (DiagramImpl) Utils.getDiagram(Utils.getEntity(window, "Window"));
		// Two nodes and two child references in all: before the link is drawn the diagram holds
		// only the two view usage nodes and no link.
		assertEquals(2, nodes(navigation).size());
		assertEquals(2, navigation.getChildReferences().size());
		// The plug usage's unique name is made from both the view usage and the plug.
		Entity out = model.findEntity(OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(startUsage, toResult));
		// The link is created as a child of its source, the outbound plug usage, and the inbound
		// plug usage becomes its Supplier participant.
		Link drawn = (Link) ((Container) out).createChildEntity("WDNavigationLink", null);
		drawn.setParticipant("Supplier", null, model.findEntity(InboundPlugUsageNodeProvider.createInboundPlugUsageUniqueName(resultUsage, fromStart)));
		// Notifying the observers carries the drawn link into the window before the window's
		// navigation link is read.
		root.notifyObservers();
		// The stored link's first target must name both the inbound plug and the view usage that
		// holds it.
		NavigationTargetReference target = ServicesVSH.getNavigationLink(startUsage, toResult).getTargetReferences()[0];
		assertSame(fromStart, target.getTarget());
		assertSame(resultUsage, target.getTargetViewUsage());
		Reference startNode = node(navigation, startUsage, "ViewUsage");
		assertTrue(ViewMaps.viewMap(startNode, false) instanceof ViewViewMap);
		// The plug usage node is nested under the view usage node, as its first non-link child.
		Reference outNode = (Reference) nodes((AbstractReferenceContainer) startNode).get(0);
		assertEquals("WDOutboundPlugUsage", outNode.getPropertyValue("$metaclass"));
		assertTrue(ViewMaps.viewMap(outNode, false) instanceof PlugViewMap);
		Reference inNode = (Reference) nodes((AbstractReferenceContainer) node(navigation, resultUsage, "ViewUsage")).get(0);
		assertEquals("WDInboundPlugUsage", inNode.getPropertyValue("$metaclass"));
		// The one link in the diagram is the drawn one, and its ends are the plug usage nodes, not
		// the view usage nodes.
		DiagramLink navigationLink = onlyLink(navigation);
		assertSame(outNode, navigationLink.getSource());
		assertSame(inNode, navigationLink.getTarget());
		assertTrue(ViewMaps.viewMap(navigationLink, true) instanceof NavigationLinkViewMap);

		// data modeler: the component with its views and controllers, the view's data link to the component controller
		DiagramImpl dataView = (DiagramImpl) Utils.getDiagram(Utils.getEntity(component, "Component"));
		// The component node is the data diagram's first non-link child; views and controllers are
		// found below it with findReference.
		Reference componentNode = (Reference) nodes(dataView).get(0);
		assertTrue(ViewMaps.viewMap(componentNode, false) instanceof ComponentViewMap);
		Reference startView = node(dataView, start, "View");
		// Only asserts that ResultView has a node; it takes part in no link.
		node(dataView, result, "View");
		Reference controller = node(dataView, component.getComponentController(), "ComponentController");
		// The component controller's node sits under a parent whose metaclass is
		// WDCustomControllers.
		assertEquals("WDCustomControllers", ((Reference) ((Element) controller).getParent()).getPropertyValue("$metaclass"));
		// Only StartView has a data link, so this is the diagram's single link, from the StartView
		// node to the controller node.
		DiagramLink dataLink = onlyLink(dataView);
		assertSame(startView, dataLink.getSource());
		assertSame(controller, dataLink.getTarget());
		assertTrue(ViewMaps.viewMap(dataLink, true) instanceof DataLinkViewMap);
	}
}
