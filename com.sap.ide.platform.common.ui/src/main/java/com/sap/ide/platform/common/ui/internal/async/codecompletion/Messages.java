/*
 * Holds the localized code-completion texts; loading the class fills each public static String
 * field from the properties named by BUNDLE_NAME.
 */
package com.sap.ide.platform.common.ui.internal.async.codecompletion;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.sap.ide.platform.common.ui.internal.async.codecompletion.messages"; //$NON-NLS-1$

	/**
	 * LoadingCompletionResult returns this as both its identifier and its display string.
	 */
	public static String LoadingCompletionResult_LoadingCodeCompletionResults_xmsg;

	public static String CompletionProcessor_CalculateCodeCompletionResults_xmsg;

	public static String CompletionProcessor_NoDefaultProposals_xmsg;

	/**
	 * CodeCompletionProposal compares display strings with this text to detect the incomplete-list
	 * entry.
	 */
	public static String CompletionProcessor_ListIsNotComplete_xmsg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
