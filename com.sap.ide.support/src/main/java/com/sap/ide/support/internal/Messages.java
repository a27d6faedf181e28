package com.sap.ide.support.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings; field names must match the keys of the messages bundle.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.sap.ide.support.internal.messages"; //$NON-NLS-1$

	/**
	 * Each field takes the value of its same-named key when the class is first loaded. Renaming a
	 * field means renaming the key.
	 */
	public static String CollectInformationJob_CollectingInformation;
	public static String RemoteZipFileCreator_Initializing;
	public static String RemoteZipFileCreator_SendingRequest;
	public static String RemoteZipFileCreator_WaitingForResponse;
	public static String RemoteZipFileCreator_ParsingResponse;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
