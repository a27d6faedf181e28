package com.sap.ide.platform.common.ui.async.codecompletion;

/**
 * Settings encapsulating different configuration for code completion.
 */
public class CodeCompletionSettings {

	public boolean isCompletionInsertsSignatureOn() {
		return false;
	}

	public String getStatusMessage() {
		return "";
	}

	/**
	 * Off by default. A subclass overrides it to enable smart overwrite toggling.
	 */
	public boolean isSmartOverwriteToggleEnabled() {
		return false;
	}

}
