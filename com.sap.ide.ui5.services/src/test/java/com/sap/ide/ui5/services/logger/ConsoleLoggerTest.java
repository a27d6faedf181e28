package com.sap.ide.ui5.services.logger;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.console.TextConsole;
import org.eclipse.ui.progress.UIJob;
import org.junit.Test;

import webui.ide.testing.Xvfb;

/**
 * Messages logged in one go reach the console document together; each hyperlink lies on the name
 * it stands for.
 */
public class ConsoleLoggerTest {

	private static INavigableObject named(final String name) {
		return new INavigableObject() {
			public void navigate() {
			}

			public String getName() {
				return name;
			}
		};
	}

	@Test
	public void linksAfterPlainLinesLieOnTheirNames() throws Exception {
		Xvfb.start();
		Display display = Display.getDefault();
		final IConsole[] added = new IConsole[1];
		// the console manager of the workbench, which does not run here, only takes the console
		final IConsoleManager manager = (IConsoleManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IConsoleManager.class },
				(proxy, method, args) -> {
					if (method.getName().equals("addConsoles")) {
						added[0] = ((IConsole[]) args[0])[0];
					}
					return null;
				});
		new ConsolePlugin() {
			@Override
			public IConsoleManager getConsoleManager() {
				return manager;
			}
		};
		ConsoleLogger logger = ConsoleLogger.getInstance();
		TextConsole console = (TextConsole) added[0];
		IDocument document = console.getDocument();
		// the console's document updater, a UI job, finds the display through the workbench: give it this one
		Field updater = document.getDocumentPartitioner().getClass().getDeclaredField("queueJob");
		updater.setAccessible(true);
		((UIJob) updater.get(document.getDocumentPartitioner())).setDisplay(display);
		logger.logInfo(" created {0}{1}", new INavigableObject[] { named("app"), named(".library") });
		logger.logInfo(" started");
		logger.writeEmptyLine();
		logger.writeDashedLine();
		logger.logWarning(" see {0} and {1}", new INavigableObject[] { named("button.control"), named("library") });

		for (long end = System.currentTimeMillis() + 10000; !document.get().contains(" and library") && System.currentTimeMillis() < end;) {
			try {
				if (!display.readAndDispatch()) {
					Thread.sleep(10);
				}
			} catch (SWTException noWorkbench) {
				// showing the console view needs the workbench; the text is written all the same
			}
		}
		IHyperlink[] links = console.getHyperlinks();
		String[] names = { "app", ".library", "button.control", "library" };
		assertEquals(names.length, links.length);
		for (int i = 0; i < names.length; i++) {
			IRegion region = console.getRegion(links[i]);
			assertEquals(names[i], document.get(region.getOffset(), region.getLength()));
		}
	}
}
