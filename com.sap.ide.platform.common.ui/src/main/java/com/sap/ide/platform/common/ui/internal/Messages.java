/*
 * Holds the localized texts for the scoped filtered items selection dialog. The static initializer
 * fills each public static String field from the properties named by BUNDLE_NAME, matching field
 * names to keys.
 */
package com.sap.ide.platform.common.ui.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties file; NLS picks the locale variant when the class loads.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.platform.common.ui.internal.messages"; //$NON-NLS-1$

	public static String ScopedFilteredItemsSelectionDialog_errorGettingResults_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_manyResults_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_noProjects_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_noResults_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_oneResult_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_processing_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_resultsExceed_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_searching_xmsg;
	public static String ScopedFilteredItemsSelectionDialog_searchNotSupported_xmsg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, because the class is used only for its static fields.
	 */
	private Messages() {
	}
}
