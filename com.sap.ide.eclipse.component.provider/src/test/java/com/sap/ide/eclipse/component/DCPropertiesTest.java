package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.core.DCController;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.DCMetaDataFolderProvider;
import com.sap.ide.eclipse.component.provider.DCMetaDataProvider;
import com.sap.ide.eclipse.component.provider.DCProvider;
import com.sap.ide.eclipse.component.provider.SCProvider;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.provider.ui.properties.ComponentPropertyReader;
import com.sap.ide.eclipse.component.provider.ui.properties.ComponentPropertyWriter;
import com.sap.ide.eclipse.component.provider.ui.properties.PublicPartPropertyWriter;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.extension.ExtensionManager;

import webui.ide.testing.Xvfb;

/**
 * The Properties view of the nodes of the DC views: a public part's node shows its caption from the
 * component property reader, and a caption typed there is written to the public part's file by the
 * public part writer; a name typed there, which the writer cannot write, ends the edit with its
 * message. Runs in an OSGi framework with a workspace; the DC provider sets the wait
 * cursor on a shell (Xvfb).
 */
public class DCPropertiesTest {

	/**
	 * A fresh folder per run holds the framework's files and the configuration root.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsAndSetsThePublicPartsCaptionAndEndsAnEditItCannotTake() throws Exception {
		// The display must exist before the framework starts, since the DC provider sets the wait
		// cursor on a shell.
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			DCController.class, DCPropertiesTest.class, "caption", folder.newFolder("LocalDevelopment").getPath());
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void caption(String root) throws Throwable {
		// the providers as 019's plugin.xml registers them (the framework's extension point is not in this framework)
		ExtensionManager.addProviderClass(null, SCProvider.class);
		ExtensionManager.addProviderClass(null, DCProvider.class);
		ExtensionManager.addProviderClass(null, ComponentPropertyReader.class);
		ExtensionManager.addProviderClass(null, ComponentPropertyWriter.class);
		ExtensionManager.addProviderClass(null, PublicPartPropertyWriter.class);
		ExtensionManager.addProviderClass(null, DCMetaDataFolderProvider.class);
		ExtensionManager.addProviderClass(null, DCMetaDataProvider.class);
		IDevelopmentConfiguration conf = DCProjectCreationTest.configuration(root);
		DCProjectCreationTest.fill(conf, "shop/cart");
		// This is the project fill made for shop/cart of example.com, with the DC name's slash
		// written as ~.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LocalDevelopment_shop~cart_example.com");
		Path pp = Paths.get(project.getLocation().toString(), "def", "api.pp");
		// The file is written past the workspace, so the refresh below is needed before the model
		// can see it.
		Files.write(pp, "<public-part><name>api</name><caption>Cart API</caption><purpose>COMPILATION</purpose></public-part>".getBytes(StandardCharsets.UTF_8));
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
		// The local configuration and then the local model are built only after the file and the
		// refresh, so the public part is read in.
		ComponentMetaDataUtil.createDevConfLocal(conf);
		ObjectUtil.initLocalModel();

		// the public part's caption, which the DC's property writer also accepts but sets only for DCs
		Element api = child(child(child((Entity) ObjectUtil.getDCNodeElement(project), "DC MetaData"), "Public Parts"), "api");
		// There is no null check: a node without a property source fails the next line.
		IPropertySource properties = Adapters.adapt(api, IPropertySource.class);
		assertEquals("Cart API", properties.getPropertyValue("caption"));
		assertTrue(Arrays.stream(properties.getPropertyDescriptors())
			.anyMatch(d -> d.getId().equals("caption") && d instanceof TextPropertyDescriptor));
		properties.setPropertyValue("caption", "Basket API");
		String ppdef = new String(Files.readAllBytes(pp), StandardCharsets.UTF_8);
		assertTrue(ppdef, ppdef.contains("<caption>Basket API</caption>"));

		// a name, which the public part writer takes for a purpose: the edit ends with the writer's message, the file as it was
		StringBuilder message = new StringBuilder();
		// This is queued before the edit because the message box is modal and runs its own event
		// loop, where the queued search then finds it.
		closeMessage(Display.getDefault(), message);
		properties.setPropertyValue("name", "renamed");
		// The loop pumps events until a box's labels were taken. If the edit returned only after
		// the box closed, the loop never runs.
		while (message.length() == 0) {
			Display.getDefault().readAndDispatch();
		}
		assertTrue(message.toString(), message.toString().contains("renamed"));
		// After the refused edit, the name is unchanged and the file keeps exactly the bytes it
		// had after the caption edit.
		assertEquals("api", properties.getPropertyValue("name"));
		assertEquals(ppdef, new String(Files.readAllBytes(pp), StandardCharsets.UTF_8));
	}

	/** Closes the message box once it is open, keeping its text. */
	private static void closeMessage(Display display, StringBuilder message) {
		// Each pass that finds no box queues itself again, so the search keeps running until one
		// opens. JFace sets a window's shell data to the window itself.
		display.asyncExec(() -> {
			for (Shell shell : display.getShells()) {
				if (shell.getData() instanceof MessageDialog) {
					texts(shell, message);
					// The text is read before the shell closes, and the return ends the queuing.
					shell.close();
					return;
				}
			}
			closeMessage(display, message);
		});
	}

	/**
	 * This appends the text of every label, depth first and with no separator, so the assertion
	 * can only test for containment.
	 */
	private static void texts(Composite composite, StringBuilder texts) {
		for (Control child : composite.getChildren()) {
			if (child instanceof Label) {
				texts.append(((Label) child).getText());
			} else if (child instanceof Composite) {
				texts((Composite) child, texts);
			}
		}
	}

	/**
	 * The first child whose unique name matches is returned. If none matches, the AssertionError
	 * names the parent, so a missing node fails the test.
	 */
	private static Entity child(Entity parent, String label) {
		for (EntityEnumeration children = parent.children(); children.hasMoreElements();) {
			Entity child = (Entity) children.nextElement();
			if (label.equals(child.getUniqueName().getName())) {
				return child;
			}
		}
		throw new AssertionError(label + " not below " + parent.getUniqueName());
	}
}
