package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import com.sap.ide.platform.common.ui.async.codecompletion.AbstractCodeCompletionResult;
import com.sap.ide.platform.common.ui.async.codecompletion.CodeCompletionSettings;
import com.sap.ide.platform.common.ui.async.codecompletion.ICodeCompletionResult;

/**
 * Util class for operations concerning the code completion.
 */
public class CodeCompletionUtil {

	/* == Members == */

	/**
	 * Cached code completion settings (e.g. preferences)
	 */
	private final CodeCompletionSettings codeCompletionSettings;

	/**
	 * Creates a new CodeCompletionUtil
	 * 
	 * @param codeCompletionSettings
	 *            The code completion settings
	 */
	public CodeCompletionUtil(final CodeCompletionSettings codeCompletionSettings) {

		this.codeCompletionSettings = codeCompletionSettings;
	}

	/**
	 * Inspects several code completion settings (preferences) and returns the information if the extended replacement
	 * string should be used or not. There are situations where the extended replacement string is always used and
	 * situations where the extension can be toggled by the smart overwrite toggle.
	 * 
	 * @param smartToggle
	 *            Information if the smart overwrite toggle is currently active
	 * @return <code>true</code> when the extended replacement string should be used, otherwise <code>false</code>
	 */
	public boolean isExtendedReplacementEnabled(final ICodeCompletionResult codeCompletionResult,
			final boolean smartToggle) {

		// Non-AbstractCodeCompletionResult results never use the extended replacement.
		if (codeCompletionResult instanceof AbstractCodeCompletionResult) {
			final AbstractCodeCompletionResult accr = (AbstractCodeCompletionResult) codeCompletionResult;

			final boolean hasSpecificReplacementOffsetLength = accr.hasSpecificReplacementOffsetLength();

			// With the toggle enabled, the toggle inverts the default. A result with a specific
			// range uses the extended replacement unless the toggle is active; a result without
			// one uses it only while the toggle is active. This is an XOR of the two flags.
			if (this.codeCompletionSettings.isSmartOverwriteToggleEnabled()) {
				if ((hasSpecificReplacementOffsetLength && !smartToggle)
						|| (!hasSpecificReplacementOffsetLength && smartToggle)) {
					return true;
				}
			} else if (hasSpecificReplacementOffsetLength) {
				return true;
			}
		}

		return false;
	}
}
