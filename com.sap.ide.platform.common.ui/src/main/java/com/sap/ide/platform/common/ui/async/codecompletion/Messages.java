/*
 * NLS fills the static String fields from the bundle named below, matching each field name to a
 * key when the class initializes.
 */
package com.sap.ide.platform.common.ui.async.codecompletion;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.sap.ide.platform.common.ui.async.codecompletion.messages"; //$NON-NLS-1$

	public static String CodeElementInformationProvider_CODE_INFORMATION_NOT_AVAILABLE_XTXT;
	public static String CodeElementInformationProvider_LOADING_XTXT;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
