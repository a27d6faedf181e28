package com.sap.ide.platform.common.ui.internal.async.codecompletion;

/**
 * Mutable position data for a completion request. replacementOffset and replacementLength select
 * the prefix in the document.
 */
public class CodeCompletionInfo {

	public int row;

	public int column;

	public int replacementOffset;

	public int replacementLength;

	/**
	 * Returns a copy of this CodeCompletionInfo
	 * 
	 * @return a Copy of this CodeCompletionInfo
	 */
	public CodeCompletionInfo copy() {
		CodeCompletionInfo c = new CodeCompletionInfo();
		c.row = row;
		c.column = column;
		c.replacementOffset = replacementOffset;
		c.replacementLength = replacementLength;

		return c;
	}
}
