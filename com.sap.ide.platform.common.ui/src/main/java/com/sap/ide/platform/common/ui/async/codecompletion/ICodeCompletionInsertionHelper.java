package com.sap.ide.platform.common.ui.async.codecompletion;

import java.util.List;

import org.eclipse.jface.text.IDocument;

/**
 * Handler interface for a specific service that depends on specific code completion
 * working on basis of string replacements.
 *
 * Define the behaviour for:
 * <ul>
 *   <li>how to get token start offsets</li>
 *   <li>how to get delimiter characters</li>
 * </ul>
 *
 */
public interface ICodeCompletionInsertionHelper  {

    /**
     * Helper method to determine the start offset for a token.  This allows the
     * the configurator to decide whether a given token is an ABAP identifier, and
     * or what this identifier value is (for lookup purposes).
     * @param document
     * @param offset
     * @param injectedResults
     * @return
     */
    public int determineStartOfToken(IDocument document, int offset, List<ICodeCompletionResult> injectedResults);

    /**
     * Some services provide the replacement strings that start after a delimiter character.  This method
     * should return an array of the characters that designate the end of a token for a given language.
     * @return
     */
    public char[] getDelimiterCharacters(List<ICodeCompletionResult> injectedResults);
}
