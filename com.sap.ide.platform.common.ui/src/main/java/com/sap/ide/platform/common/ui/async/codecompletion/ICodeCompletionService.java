package com.sap.ide.platform.common.ui.async.codecompletion;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.List;

/**
 * A completion source for one URI. getUri identifies it, and the same URI is then passed back to
 * getCompletionResults.
 */
public interface ICodeCompletionService {

    /**
     * Returns the list of completion results, optionally using the given identifier as a search term.
     *
     * @param identifier This string should be used as a search term.
     * @return
     */
    public List<ICodeCompletionResult> getCompletionResults(String identifier, URI uri);

    /**
     * Invoked when a user has chosen a result from the completion dialogue.
     * @param document
     * @param offsetText
     * @throws InvocationTargetException
     */
    public String getCodeInsertion(String document, String offsetText) throws InvocationTargetException;

    /**
     * Returns the URI that this code completion service applies to exclusively.
     *
     * The uri is used for calling the getCompletionResults method to retrieve match completions.
     *
     * @return A valid URI if this service can handle it
     */
    public URI getUri();
}
