/*
 * Collects paste messages as Status entries in the order they arrive, tracks the numerically
 * highest severity seen, and renders all entries into one text on demand. Each add marks the
 * cached text stale, so getText rebuilds it only after a change. clear resets entries, cache and
 * severity together. On request, an entry is also forwarded to the plugin's error log.
 */
package com.sap.ide.webdynpro.service.core.paste;

import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.service.core.ServiceCorePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class PasteLog implements IPasteLog {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
	private static final String TAB = "\t";
	private static final String EMPTY_STRING = "";
	/**
	 * Lower than every IStatus severity (OK is 0), so the first added entry always replaces it; an
	 * empty log reports -1.
	 */
	private static final int SEVERITY_UNKNOWN = -1;
	
	private List mEntries = new ArrayList();
	private String mText = null;
	private int mHighestSeverity = SEVERITY_UNKNOWN;
	private boolean mChangedText = false;
	
	public void addEntry(int severity, String message, boolean writeErrorLogEntry) {
		addEntry(severity, message, null, writeErrorLogEntry);
	}
	
	/**
	 * A throwable is always recorded as an error, with the caller's message rather than the
	 * throwable's own.
	 */
	public void addEntry(Throwable t, String message, boolean writeErrorLogEntry) {
		addEntry(IStatus.ERROR, message, t, writeErrorLogEntry);
	}
	
	public boolean isEmpty() {
		return mEntries.isEmpty();
	}
	
	public void clear() {
		mEntries.clear();
		mChangedText = false;
		mHighestSeverity = SEVERITY_UNKNOWN;
		mText = null;
	}
	
	public int getHighestSeverity() {
		return mHighestSeverity;
	}
	
	public String getText() {
		if (mChangedText) {
			StringBuffer buf = new StringBuffer();
			for (Iterator iter = mEntries.iterator(); iter.hasNext();) {
				IStatus entry = (IStatus)iter.next();
				printEntryHeader(buf, entry.getSeverity());
				buf.append(entry.getMessage());
				// Two line separators go only between entries, so the text neither starts nor ends
				// with a blank line.
				if (iter.hasNext()) {
					buf.append(LINE_SEPARATOR + LINE_SEPARATOR);
				}
			}
			mText = buf.toString();
			mChangedText = false;
		}
		// Null only before any entry or after clear, so callers get an empty string instead of
		// null.
		return (mText == null) ? EMPTY_STRING : mText;	
	}
	
	private void addEntry(int severity, String message, Throwable t, boolean writeErrorLogEntry) {
		// store entry
		IStatus entry = new LogEntry(severity, message, t);
		mEntries.add(entry);
		// Compared by numeric value: adding WARNING (2) then INFO (1) leaves 2.
		if (severity > mHighestSeverity) {
			mHighestSeverity = severity;
		}
		mChangedText = true;
		if (writeErrorLogEntry) {
			writeErrorLogEntry(entry);
		}
	}
	
	private void printEntryHeader(StringBuffer buf, int severity) {
		final CoreTextPool textPool = CoreTextPool.getInstance();
		
		switch (severity) {
			case IStatus.INFO: {
				buf.append(textPool.getText(427));
				break;
			}
			case IStatus.WARNING: {
				buf.append(textPool.getText(426));
				break;
			}
			case IStatus.ERROR: {
				buf.append(textPool.getText(425));
				break;
			}
			// Entries of other severities, such as OK, get neither a header nor the newline and
			// tab, so their message follows directly.
			default:
				// no header for other severities
				return;
		}
		buf.append(LINE_SEPARATOR);
		buf.append(TAB);
	 }
	 
	 private void writeErrorLogEntry(IStatus entry) {
		 int severity = entry.getSeverity();
		 switch (severity) {
			 // OK entries, and any severity without a case here, are not forwarded.
			 case IStatus.OK: {
			 	// do nothing
				break;
			 }
			 case IStatus.INFO: {
			 	ServiceCorePlugin.logInfoMessage(entry.getMessage());
			 	break;
			 }
			 case IStatus.WARNING: {
				ServiceCorePlugin.internalWarning(getClass(), "", entry.getMessage(), entry.getException());
				break;
			 }
			 case IStatus.ERROR: {
				ServiceCorePlugin.internalError(getClass(), "", entry.getMessage(), entry.getException(), true);
				break;
			 }
		 }
	}

	 private static class LogEntry extends Status {
	 	
	 	/**
	 	 * Resolved once, when the class is first used, from the plugin bundle's symbolic name.
	 	 */
	 	private static final String PLUGIN_ID = ((Plugin)ServiceCorePlugin.getDefault()).getBundle().getSymbolicName();
	 	
	 	LogEntry(int severity, String message, Throwable t) {
			super(severity, PLUGIN_ID, 0, message, t);
		}
	 }
}
