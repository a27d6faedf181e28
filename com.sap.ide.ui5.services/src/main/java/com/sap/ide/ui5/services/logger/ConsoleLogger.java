package com.sap.ide.ui5.services.logger;

import com.sap.ide.ui5.services.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;

public class ConsoleLogger
{
	/**
	 * String constants for the console.
	 */
	public static final String WD_CONSOLE_NAME = Messages
	        .getString("UI5ServicePlugin.ConsoleLogger.UI5Console_XTIT");
	public static final String INFO_MSG = Messages
	        .getString("UI5ServicePlugin.ConsoleLogger.Info_XMSG");
	public static final String WARNING_MSG = Messages
	        .getString("UI5ServicePlugin.ConsoleLogger.Warning_XMSG");
	public static final String ERROR_MSG = Messages
	        .getString("UI5ServicePlugin.ConsoleLogger.Error_XMSG");

	/**
	 * Singleton instance.
	 */
	private static ConsoleLogger mConsoleLogger = null;

	/**
	 * The writer used to output to the console.
	 */
	private static ConsoleWriter mConsoleWriter = null;

	/**
	 * a temp HyperLinkMsg holder for link processing.
	 */
	private List<HyperLinkMsg> mHyperLinksToProcess;

	/**
	 * The file offset for the next hyper-link creation.
	 */
	private int mOffset;

	/**
	 * Listens on the console document and, on each change, attaches the hyperlinks queued by
	 * logMessage, then re-syncs mOffset with the document length.
	 */
	private class HypeLinkDecorator implements IDocumentListener
	{
		public void documentAboutToBeChanged(DocumentEvent event)
		{
			// do nothing
		}

		public void documentChanged(DocumentEvent event)
		{
			// Every queued link is assumed to fall inside text that has just been appended; the
			// queue is cleared even when attaching a link throws, so a bad link is never retried.
			try
			{
				Iterator<HyperLinkMsg> iterator = mHyperLinksToProcess
				        .iterator();
				while (iterator.hasNext())
				{
					HyperLinkMsg hyperLinkToPopulate = iterator.next();
					mConsoleWriter.writeHyperLinkToConsole(
					        hyperLinkToPopulate,
					        hyperLinkToPopulate.getOffSet(),
					        hyperLinkToPopulate.getLength());
				}
			}
			finally
			{
				mHyperLinksToProcess = new ArrayList<HyperLinkMsg>();
			}
			// Resets the running offset to the real document end, so drift in the offset
			// arithmetic never carries over to the next message.
			mOffset = event.getDocument().getLength();
		}
	}

	/**
	 * Private constructor for singleton.
	 */
	private ConsoleLogger()
	{
		ImageDescriptor mConsoleIconDescriptor = null;
		// The icon descriptor is always null here, so the console is created without an icon.
		mConsoleWriter = ConsoleWriter.getInstance(WD_CONSOLE_NAME,
		        mConsoleIconDescriptor);
		mHyperLinksToProcess = new ArrayList<HyperLinkMsg>();
		// The listener must be registered before any message is logged, or queued hyperlinks would
		// never be attached.
		mConsoleWriter.addDocumentChangeListener(new HypeLinkDecorator());
	}

	/**
	 * Returns the singleton instance.
	 * 
	 * @return a ConsoleLogger instance
	 */
	public static ConsoleLogger getInstance()
	{
		// Lazy creation without locking; concurrent first calls can each construct an instance and
		// register a second listener.
		if (mConsoleLogger == null)
		{
			mConsoleLogger = new ConsoleLogger();
		}
		return mConsoleLogger;
	}

	/**
	 * Writes an empty line in the console.
	 */
	public void writeEmptyLine()
	{
		mConsoleWriter.writeToConsole("\n"); //$NON-NLS-1$
		// The line feed and the one println adds.
		mOffset += 2;
	}

	/**
	 * Writes a dashed line in the console.
	 */
	public void writeDashedLine()
	{
		final String dashedLine = "---------------------------------------------------------------------"; //$NON-NLS-1$
		mConsoleWriter.writeToConsole(dashedLine);
		mOffset += (dashedLine.length() + 1);
	}

	/**
	 * Logs an Info message to the console.
	 * 
	 * @param message
	 *            the string message.
	 */
	public void logInfo(String message)
	{
		logMessage(INFO_MSG, message);
	}

	/**
	 * Logs an Info message to the console, with hyperlinks.
	 * 
	 * @param message
	 *            the string message.
	 */
	public void logInfo(String message, INavigableObject[] navigableObjects)
	{
		logMessage(INFO_MSG, message, navigableObjects);
	}

	/**
	 * Logs a warning message to the ui5 console.
	 * 
	 * @param essage
	 *            the string message.
	 */
	public void logWarning(String essage)
	{
		logMessage(WARNING_MSG, essage);
	}

	/**
	 * Logs an error message to the ui5 console.
	 * 
	 * @param message
	 *            the string message.
	 */
	public void logError(String message)
	{
		logMessage(ERROR_MSG, message);
	}

	/**
	 * Logs a warning message to the ui5 console.
	 * 
	 * @param message
	 *            the string message.
	 */
	public void logWarning(String message, INavigableObject[] navigableObjects)
	{
		logMessage(WARNING_MSG, message, navigableObjects);
	}

	/**
	 * Writes the message to the console.
	 * 
	 * @param messageType
	 *            the type of the message. Info, error, warning etc.
	 * @param message
	 *            the string message.
	 */
	private void logMessage(String messageType, String message)
	{
		final String userMessage = messageType + message;
		mConsoleWriter.writeToConsole(userMessage);
		// The text and its line separator, so links of a message logged next lie after them.
		mOffset += (userMessage.length() + 1);
	}

	/**
	 * Writes the message to the console.
	 * 
	 * @param messageType
	 *            the message type: Info, error, warning etc.
	 * @param message
	 *            the message to format.
	 * @param navigableObjects
	 *            the objects for the navigation information.
	 */
	private void logMessage(String messageType, String message,
	        INavigableObject[] navigableObjects)
	{
		// Text inside braces, the braces included, is dropped, and each '{' starts a new segment.
		// For example, "Info: see {0} now" gives the segments "Info: see " and " now".
		StringBuffer unFormattedMsg = new StringBuffer(messageType + message);
		ArrayList<StringBuffer> segmentsList = new ArrayList<StringBuffer>();

		// Split the string into segments.
		boolean outBrace = true;
		// This suppresses the '}' character itself, which arrives while outBrace is already true
		// again.
		boolean braceEnded = false;
		int part = 0;
		for (int i = 0; i < unFormattedMsg.length(); i++)
		{
			final char ch = unFormattedMsg.charAt(i);
			switch (ch)
			{
			case '{':
				outBrace = false;
				part++;
				break;
			case '}':
				outBrace = true;
				braceEnded = true;
				break;
			}
			if (outBrace == true && braceEnded == false)
			{
				// Empty segments are added for any skipped index, such as after adjacent
				// placeholders or a leading '{'.
				while (segmentsList.size() <= part)
				{
					segmentsList.add(new StringBuffer());
				}
				StringBuffer segment = segmentsList.get(part);
				segment.append(ch);
			}
			braceEnded = false;
		}
		// A placeholder at the end is followed by an empty segment too, so its object is written and
		// the line separator counted.
		while (segmentsList.size() <= part)
		{
			segmentsList.add(new StringBuffer());
		}

		// Populate the segments into the StringBuffer formattedMsg.
		// The list navigableObjects need to be filled in order.
		int i = 0;
		StringBuffer formattedMsg = new StringBuffer();
		// navigableObjects must not be null. Extra objects are ignored, and extra segments get no
		// link.
		final int navigableObjectNum = navigableObjects.length;
		for (StringBuffer segment : segmentsList)
		{
			final int segmentLength = segment.length();
			formattedMsg.append(segment);
			if (i < navigableObjectNum)
			{

				// Add the resource and populate it in user message.
				INavigableObject navigableObject = navigableObjects[i++];
				HyperLinkMsg hyperLink = new HyperLinkMsg(navigableObject,
				        mOffset + segmentLength);
				mHyperLinksToProcess.add(hyperLink);
				// Together with the +1 below, this advances mOffset by the name length plus the
				// segment length. For example, a 10-char segment and a 5-char name add 15.
				mOffset += (hyperLink.getLength() - 1);
				formattedMsg.append(hyperLink.getHyperLinkName());
			}
			mOffset += (segmentLength + 1);
		}
		mConsoleWriter.writeToConsole(formattedMsg.toString());
	}
}
