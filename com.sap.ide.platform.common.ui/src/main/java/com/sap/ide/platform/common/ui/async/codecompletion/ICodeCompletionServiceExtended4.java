package com.sap.ide.platform.common.ui.async.codecompletion;

/**
 * Extension that returns the code insertion together with its replacement range.
 */
public interface ICodeCompletionServiceExtended4 {
	/**
	 * Returns a string how it will be inserted and the replacement offset and length
	 * such that the code insertion can be done by the clients.
	 * 
	 * @param document
	 * @param result
	 * @param offset
	 * @param id
	 * @return
	 */
	public CodeInsertionResult getCodeInsertion(String document, ICodeCompletionResult result, int offset, int id);
	
	/**
	 * A mutable holder: the caller replaces replacementLength characters starting at
	 * replacementOffset with insertionString.
	 */
	public final class CodeInsertionResult {
		public String insertionString; 
		public int replacementOffset;
		public int replacementLength;
		
		public CodeInsertionResult(String insertionString, int replacementOffset, int replacementLength) {
			this.insertionString = insertionString;
			this.replacementOffset = replacementOffset;
			this.replacementLength = replacementLength;
		}
	}	
}
