package com.sap.ide.ui5.common.services;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;

/**
 * Utility methods for common tasks
 */
public class Util {
	
	public static final String DEPLOY_DIRECTORY_NAME = "DEPLOY";
	
	public static String stringReplaceLast(String text, String stringToReplace, String replaceWith) {

		StringBuilder builder = new StringBuilder(text);
		// If stringToReplace does not occur, lastIndexOf returns -1 and replace throws. A null
		// replacement removes the match instead. For example, ("a.b.c", ".", "-") gives "a.b-c".
		builder.replace(text.lastIndexOf(stringToReplace), text.lastIndexOf(stringToReplace) + stringToReplace.length(), replaceWith == null ? "" : replaceWith);
		
		return builder.toString();
	}

	/**
	 * Copy the given text to the clipboard. Replace all line breaks with the default system's line separator.
	 * @param text text to be copied to the clipboard
	 * @param lineSeparatorUsedInText line separator to search for in the text (replace all occurrences with system's line separator)
	 */
	public static void copyTextToClipboard(String text, String lineSeparatorUsedInText){
		
		// Empty text leaves the clipboard unchanged.
		if(text.isEmpty()) {
			return;
		}
		
		String textForClipboard = text;
		if(!lineSeparatorUsedInText.isEmpty()) {
			// Replace line delimiters with system's line separator.
			textForClipboard = text.replaceAll(lineSeparatorUsedInText, getSystemLineSeparator());
		}

		// The running display is used; only the clipboard is disposed.
		Display display = Display.getDefault();
		Clipboard clipboard = new Clipboard(display);
		TextTransfer textTransfer = TextTransfer.getInstance();
		
		clipboard.setContents(new Object[] { textForClipboard }, new Transfer[] { textTransfer });
		clipboard.dispose();
	}
	
	/**
	 * Return the default system's line separator.
	 * @return default system's line separator.
	 */
	public static String getSystemLineSeparator(){
		return System.getProperty("line.separator");
	}
}
