package com.sap.ide.eclipse.component.dcmdcommons.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.WorkbenchBundles;
import com.sap.ide.eclipse.component.dcmdcommons.controller.IController;
import com.sap.ide.eclipse.component.dcmdcommons.resources.MessageUtil;

import webui.ide.testing.Xvfb;

/**
 * A check box of the DC metadata wizards tells its controller the state the user gave it, by key
 * or by click. Runs in an OSGi framework with this part's bundle, on Xvfb (a class of its own: the
 * widgets of a second framework in one JVM get no handles).
 */
public class ButtonViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aCheckBoxTellsTheControllerItsNewState() throws Exception {
		Xvfb.start();
		WorkbenchBundles.run(folder, "com.sap.ide.eclipse.component.provider", "com.sap.ide.eclipse.component.provider.ComponentProviderPlugin",
			ButtonView.class, ButtonViewTest.class, "checkBox");
	}

	/** Runs inside the framework, loaded from the bundle of this part. */
	public static void checkBox() throws Throwable {
		List<Object> pressed = new ArrayList<Object>();
		IController controller = (IController) Proxy.newProxyInstance(IController.class.getClassLoader(), new Class[] { IController.class },
			(proxy, method, args) -> method.getName().equals("handleButtonViewPressed") && pressed.add(args[0]) ? null
				: method.getName().equals("getMessageUtil") ? MessageUtil.getInstance("com.sap.ide.eclipse.component.dcmdcommons.resources.messages")
				: method.getReturnType() == boolean.class ? Boolean.TRUE : null);
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.setLayout(new FillLayout());
		Button box = new Button(shell, SWT.CHECK);
		box.setText("At Design Time");
		new ButtonView(box, 6, "Dependencies.InputHelp.Optional.AtDesignTime.Tooltip", "Dependencies.Flags.Help", "Dependencies.Flags", controller);
		shell.setSize(200, 60);
		shell.open();
		dispatch(display, 500);
		// the space key on the focused box, then a click on it: the controller gets the box's new state
		box.setFocus();
		for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
			Event event = new Event();
			event.type = type;
			event.character = ' ';
			display.post(event);
			dispatch(display, 300);
		}
		assertTrue(box.getSelection());
		assertEquals(Arrays.asList(Boolean.TRUE), pressed);
		Point at = box.toDisplay(8, box.getSize().y / 2);
		for (int type : new int[] { SWT.MouseMove, SWT.MouseDown, SWT.MouseUp }) {
			Event event = new Event();
			event.type = type;
			event.x = at.x;
			event.y = at.y;
			event.button = 1;
			display.post(event);
			dispatch(display, 300);
		}
		assertFalse(box.getSelection());
		assertEquals(Arrays.asList(Boolean.TRUE, Boolean.FALSE), pressed);
		shell.dispose();
	}

	private static void dispatch(Display display, long millis) {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			if (!display.readAndDispatch()) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
