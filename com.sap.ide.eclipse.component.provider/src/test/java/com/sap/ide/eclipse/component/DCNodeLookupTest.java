package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProvider;
import com.sap.ide.eclipse.component.provider.SCProvider;
import com.sap.ide.eclipse.component.provider.actions.dcproject.AbstractDCMultiProjectAction;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.util.action.ICategory;

import webui.ide.testing.Xvfb;

/**
 * A DC project is found as the node of its DC (what Build and Deploy are enabled by) when the local
 * model is read: for a project that was there before (as at a restart) and for one created after
 * the model was read first (the new-project wizard reads it again); a project action run on such a
 * project gets the DC node with the element. Runs in an OSGi framework with
 * a workspace; the DC provider sets the wait cursor on a shell (Xvfb).
 */
public class DCNodeLookupTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void dcProjectsAreFoundAsDCNodes() throws Exception {
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCNodeLookupTest.class, "lookUp", folder.newFolder("LocalDevelopment").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void lookUp(String root) throws Throwable {
		// the providers of the compartments and of their DCs (the framework's extension point is not in this framework)
		ExtensionManager.addProviderClass(null, SCProvider.class);
		ExtensionManager.addProviderClass(null, DCProvider.class);
		IDevelopmentConfiguration conf = DCProjectCreationTest.configuration(root);
		DCProjectCreationTest.fill(conf, "shop/cart");
		ComponentMetaDataUtil.createDevConfLocal(conf);
		ObjectUtil.initLocalModel();
		assertNotNull(ObjectUtil.getDCNodeElement(ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com")));

		DCProjectCreationTest.fill(conf, "shop/basket");
		ObjectUtil.initLocalModel();
		IProject basket = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~basket_example.com");
		assertNotNull(ObjectUtil.getDCNodeElement(basket));

		IDevelopmentComponentNode[] given = new IDevelopmentComponentNode[1];
		AbstractDCMultiProjectAction action = new AbstractDCMultiProjectAction() {
			public ICategory getCategory() {
				return null;
			}
			public boolean isAvailable(Element[] elements) {
				return true;
			}
			protected IAction getDCAction(Element dcElement) {
				return null;
			}
			protected IAction getDCAction(Element dcElement, IDevelopmentComponentNode dcNode) {
				given[0] = dcNode;
				return null;
			}
			protected boolean hasBusyIndicator() {
				return false;
			}
		};
		IAction menu = new Action() {
		};
		action.selectionChanged(menu, new StructuredSelection(basket));
		action.run(menu);
		assertNotNull(given[0]);
		assertSame(ComponentUtil.getDCNode(ObjectUtil.getDCNodeElement(basket)), given[0]);
	}
}
