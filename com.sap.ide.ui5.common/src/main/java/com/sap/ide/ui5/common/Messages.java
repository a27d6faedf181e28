package com.sap.ide.ui5.common;

import org.eclipse.osgi.util.NLS;

/**
 * Message resources of the UI5 common plugin.
 */
public class Messages extends NLS {
	/**
	 * NLS fills each public static String field below from the properties entry of the same name
	 * in this bundle, so renaming a field requires renaming its key.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.ui5.common.messages"; //$NON-NLS-1$

	public static String MissingFeatureException_InstallFeature;

	public static String UI5ApplicationPreviewLaunchShortcut_UnableToOpen;
	
	public static String Preview_UI5ApplicationPreview_ExternalBrowser;
	public static String Preview_UI5ApplicationPreview_Refresh;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used; no instances are created.
	 */
	private Messages() {
		// private constructor
	}
}
