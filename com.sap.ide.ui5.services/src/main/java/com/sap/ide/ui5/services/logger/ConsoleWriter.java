/*
 * Creates one message console, registers it with the Eclipse console manager and writes lines and
 * hyperlinks to it, bringing the Console view forward after each write. getInstance must run
 * first, since it builds the static console and stream that the other methods use; its name and
 * icon arguments count only on the first call. Hyperlinks are attached to the console document by
 * offset and length, and a document listener can be added to react to each change of that
 * document.
 */
package com.sap.ide.ui5.services.logger;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleConstants;
import org.eclipse.ui.console.IConsoleView;
import org.eclipse.ui.console.IHyperlink;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

public class ConsoleWriter
{
	/**
	 * The console in the UI5 developer perspective.
	 */
	private static MessageConsole mConsole = null;

	private static MessageConsoleStream mConsoleStream = null;

	/**
	 * This instance.
	 */
	private static ConsoleWriter mConsoleWriterInstance = null;

	/**
	 * The console view.
	 */
	private IConsoleView mConsoleView = null;

	private ConsoleWriter()
	{
	}

	/**
	 * The first call creates and registers the console and its stream; later calls return the same
	 * writer and ignore both arguments.
	 */
	static ConsoleWriter getInstance(String consoleName,
	        ImageDescriptor mConsoleIconDescriptor)
	{
		if (mConsoleWriterInstance == null)
		{
			mConsoleWriterInstance = new ConsoleWriter();
			mConsole = new MessageConsole(consoleName, mConsoleIconDescriptor);
			ConsolePlugin.getDefault().getConsoleManager()
			        .addConsoles(new IConsole[] { mConsole });
			mConsoleStream = mConsole.newMessageStream();
		}
		return mConsoleWriterInstance;
	}

	public void openConsole()
	{
		// Printing an empty string adds no characters, so in effect only the view is brought
		// forward.
		mConsoleStream.print("");
		showConsole();
	}

	public void writeToConsole(String logText)
	{
		// The text is followed by a line separator, which ConsoleLogger adds to its offset count.
		mConsoleStream.println(logText);
		showConsole();
	}

	public int getCurrentDocumentLength()
	{
		return mConsole.getDocument().getLength();
	}

	public void addDocumentChangeListener(IDocumentListener documentListener)
	{
		mConsole.getDocument().addDocumentListener(documentListener);
	}

	public void writeHyperLinkToConsole(IHyperlink hyperlink, int offset,
	        int length)
	{
		try
		{
			// An offset and length outside the document raise BadLocationException; it is logged
			// and the link is not added.
			mConsole.addHyperlink(hyperlink, offset, length);
		}
		catch (BadLocationException e)
		{
			ErrorLoggingService.logError(ConsoleWriter.class,
			        "writeHyperLinkToConsole()", e.getLocalizedMessage(), e,
			        UI5ServicesPlugin.getDefault());
		}
	}

	private void showConsole()
	{
		// asyncExec queues the work on the UI thread and returns at once, so writes from other
		// threads don't wait for the view.
		Display.getDefault().asyncExec(new Runnable()
		{

			@Override
			public void run()
			{
				IWorkbenchWindow activeWindow = PlatformUI.getWorkbench()
				        .getActiveWorkbenchWindow();
				IWorkbenchPage page = activeWindow.getActivePage();
				String id = IConsoleConstants.ID_CONSOLE_VIEW;
				try
				{
					// showView opens or activates the standard Console view, and display then
					// switches that view to this console.
					ConsoleWriter.this.mConsoleView = (IConsoleView) page
					        .showView(id);
					ConsoleWriter.this.mConsoleView
					        .display(ConsoleWriter.this.mConsole);

				}
				catch (PartInitException e)
				{
					ErrorLoggingService.logError(ConsoleWriter.class,
					        "showConsole()", e.getLocalizedMessage(), e,
					        UI5ServicesPlugin.getDefault());
				}
			}
		});
	}
}
