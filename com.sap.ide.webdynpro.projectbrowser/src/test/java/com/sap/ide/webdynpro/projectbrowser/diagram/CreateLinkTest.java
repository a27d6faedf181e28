/*
 * Reuses WindowDiagramTest's window, adds an outbound and an inbound plug to its one view, and
 * looks up the model entity of the outbound plug's usage. It creates a navigation link entity
 * under that entity, points it at the inbound plug's usage entity, and then reads the link back
 * from the metamodel. Model entities and metamodel objects are tied together only through the
 * unique names that the node providers build.
 */
package com.sap.ide.webdynpro.projectbrowser.diagram;

import static org.junit.Assert.assertSame;

import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;
import com.sap.ide.mmservices.wd.window.ServicesVSH;
import com.sap.ide.webdynpro.projectbrowser.Workspace;
import com.sap.ide.webdynpro.tsmodel.application.provider.InboundPlugUsageNodeProvider;
import com.sap.ide.webdynpro.tsmodel.application.provider.OutboundPlugUsageNodeProvider;
import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Link;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Navigation modeler: Create Navigation Link on an outbound plug links it to the inbound plug picked,
 * as PBCreateLinkAction's CreateLinkAction sets the new link's participants (its source, then its target).
 */
public class CreateLinkTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void linkFromOutboundPlug() throws Exception {
		Workspace.run(folder.getRoot(), CreateLinkTest.class, "createLink");
	}

	/** Runs inside the framework. */
	public static void createLink() throws Exception {
		Window window = WindowDiagramTest.window();
		// window() gives the window exactly one root node, a ViewUsage, so index 0 is that usage.
		ViewUsage usage = (ViewUsage) window.getViewsetHierarchyRootNodes()[0];
		// Both plugs sit on the same view, so the link runs from that usage back to itself.
		OutboundPlug out = ((View) usage.getView()).createOutboundPlug("ToResult");
		InboundPlug in = ((View) usage.getView()).createInboundPlug("FromStart");
		// getModel is used and not createModel, because window() has already created the Shop
		// model.
		Model model = ModelAccess.getModel(ModelAccess.createModelUniqueName("Shop"));
		Entity source = model.findEntity(OutboundPlugUsageNodeProvider.createOutboundPlugUsageUniqueName(usage, out));

		// The link is created as a child of the source entity, with the type name
		// WDNavigationLink.
		Link link = (Link) ((Container) source).createChildEntity("WDNavigationLink", null);
		link.setParticipant("Client", null, source);
		link.setParticipant("Supplier", null, model.findEntity(InboundPlugUsageNodeProvider.createInboundPlugUsageUniqueName(usage, in)));
		// The target is read from the metamodel's navigation link and not from the entity, so this
		// shows that setting the participants reached the usage.
		assertSame(in, ServicesVSH.getNavigationLink(usage, out).getTargetReferences()[0].getTarget());
	}
}
