/*
 * Caches the results that one backend code-completion request returned for a trigger offset, so
 * later requests can be answered locally. isValidFor decides whether the cached results may be
 * reused at a new offset. filterFor narrows them to the text in the replacement range, matching
 * case-insensitively and treating * as a wildcard.
 */
package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.text.StringMatcher;
import org.eclipse.jface.text.IDocument;

public class CodeCompletionBackendRequestAndResponse {

	/**
	 * Stored as passed in; getBackendResults returns this same list.
	 */
	private final List<ICodeCompletionResult> backendResults;

	/**
	 * Document offset at which the backend request was made; reuse is allowed only at or after it.
	 */
	private final int triggerOffset;

	public CodeCompletionBackendRequestAndResponse(final int offset, final List<ICodeCompletionResult> backendResults) {
		this.triggerOffset = offset;
		this.backendResults = backendResults;
	}

	public boolean isValidFor(final int offset, final IDocument document) {

		// One result that refuses client-side filtering, such as the loading placeholder, makes
		// the whole cached list unusable; an empty list counts as filterable.
		if (!canBeFiltered(backendResults)) {
			return false;
		}

		if (offset < this.triggerOffset) {
			return false;
		}

		return true;
	}

	private boolean canBeFiltered(final List<ICodeCompletionResult> results) {
		for (final ICodeCompletionResult r : results) {
			if (!r.canBeFiltered()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Filters the backend results by the prefix at the replacement range of the given info.
	 * 
	 * @return the matching backend results, an empty list if none match
	 */
	public List<ICodeCompletionResult> filterFor(final int offset, final IDocument document,
			final CodeCompletionInfo ccInfo) {
		// Example: with replacement offset 4 and length 3 in "foo.bar", the prefix is "bar".
		final String prefix = this.getPrefix(document, ccInfo);

		// support * non possessive
		StringMatcher matcher = new StringMatcher(prefix + "*", true, false);

		// Keeps the backend order.
		List<ICodeCompletionResult> filteredResults = new ArrayList<ICodeCompletionResult>();
		for (final ICodeCompletionResult backendResult : backendResults) {
			// Lowercased with the English locale, so matching does not depend on the user's
			// locale.
			final String backendIdent = backendResult.getIdentifier().toLowerCase(Locale.ENGLISH);

			// TODO hack alert..
			if (prefix.contains("*")) {
				// With a wildcard the pattern is the prefix plus "*", ignoring case, so "g*name"
				// matches "getname" and "getfullname".
				if (matcher.match(backendIdent)) {
					filteredResults.add(backendResult);
				}
				continue;
			}

			// Example: prefix "Ge" matches "getName" once both sides are lowercased.
			if (backendIdent.startsWith(prefix.toLowerCase(Locale.ENGLISH))) {
				filteredResults.add(backendResult);
			}
		}
		if (filteredResults.isEmpty()) {
			// An empty result becomes the shared immutable empty list, so callers must not add to
			// it.
			filteredResults = Collections.emptyList();
		}
		return filteredResults;
	}

	protected String getPrefix(final IDocument document, final CodeCompletionInfo ccInfo) {
		// Throws if the replacement range runs past the end of the document.
		return document.get().substring(ccInfo.replacementOffset,
				ccInfo.replacementOffset + ccInfo.replacementLength);
	}

	public List<ICodeCompletionResult> getBackendResults() {
		return this.backendResults;
	}
}
