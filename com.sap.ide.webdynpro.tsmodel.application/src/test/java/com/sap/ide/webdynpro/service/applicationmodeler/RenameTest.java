package com.sap.ide.webdynpro.service.applicationmodeler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.plugin.WebDynproRootManager;
import com.sap.ide.webdynpro.tsmodel.application.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import webui.ide.testing.Xvfb;

/**
 * The rename dialog of the Explorer refuses an empty name, the create dialog a package.Name whose
 * name is illegal: OK stays disabled and the dialog tells why; nothing is renamed or created. On Xvfb.
 */
public class RenameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void renameAndCreateRefuseIllegalNames() throws Exception {
		// The X server must run before SWT opens a display.
		Xvfb.start();
		// Runs rename() inside the framework with a workspace in the temporary folder.
		Workspace.run(folder.getRoot(), RenameTest.class, "rename");
	}

	/**
	 * Depth first: a composite is listed before its children.
	 */
	private static void controls(Composite parent, List<Control> controls) {
		for (Control control : parent.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				controls((Composite) control, controls);
			}
		}
	}

	/** Runs inside the framework. */
	public static void rename() throws Exception {
		Workspace.newProject("Shop", new NullProgressMonitor());
		WebDynproRoot root = WebDynproRootManager.getWebDynproRoot(MetamodelManager.getMetamodelManager("Shop").getMetamodel());
		Component component = root.createComponent("com.test", "Shop");
		List<String> seen = typeAndCancel("");
		// The dialog is cancelled, so the component keeps its name.
		assertEquals(1, CreationWithUI.renameComponent(component));
		assertEquals("Shop", component.getName());
		assertEquals(2, seen.size());
		// The double space is the empty name inside the message.
		assertTrue(seen.get(0), seen.get(0).startsWith("The identifier  is not valid"));
		assertEquals("false", seen.get(1));
		// the create dialog checks the name of a package.Name (one JVM a test class: SWT loads once)
		List<String> created = typeAndCancel("com.shop.Book Shop");
		assertNull(CreationWithUI.createComponent(root));
		assertEquals(2, created.size());
		assertTrue(created.get(0), created.get(0).startsWith("The identifier Book Shop is not valid"));
		assertEquals("false", created.get(1));
	}

	/** Types the name into the dialog about to open, notes the dialog's message and OK's state, then cancels. */
	private static List<String> typeAndCancel(String name) {
		Display display = Display.getDefault();
		List<String> seen = new ArrayList<String>();
		// Queued before the dialog opens and run by the dialog's event loop, so the first shell is
		// the dialog.
		display.asyncExec(() -> {
			Shell shell = display.getShells()[0];
			List<Control> controls = new ArrayList<Control>();
			controls(shell, controls);
			for (Control control : controls) {
				if (control instanceof Text && ((Text) control).getEditable()) {
					((Text) control).setText(name);
				}
			}
			// Read after the text is set, so the message and OK's state reflect the typed name.
			// They are noted in control tree order: message first, then OK.
			for (Control control : controls) {
				if (control instanceof Button && "OK".equals(((Button) control).getText())) {
					seen.add(String.valueOf(control.getEnabled()));
				} else if (control instanceof Text && !((Text) control).getEditable()) {
					seen.add(((Text) control).getText());
				}
			}
			shell.close();
		});
		// Still empty here; the UI runnable fills it while the dialog is open, so it is read only
		// after the dialog call returns.
		return seen;
	}
}
