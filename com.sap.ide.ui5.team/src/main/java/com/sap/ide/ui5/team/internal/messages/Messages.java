/*
 * Holds the plug-in's translatable UI and error texts as public static fields that Eclipse NLS
 * fills in once, when the class is first loaded, from the properties bundle named by BUNDLE_NAME.
 * Callers read the fields directly, e.g. Messages.MimeRepository_MimeFolder. Where a text takes
 * arguments, callers fill its placeholders themselves with MessageFormat, as Ui5BspRepository does
 * for the deletion conflict text.
 */
package com.sap.ide.ui5.team.internal.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	/**
	 * Base name of the properties bundle that NLS loads; moving or renaming those properties files
	 * requires changing this value.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.ui5.team.internal.messages.messages"; //$NON-NLS-1$

	// platform plug-ins
	public static String Activator_PLATFORM_NOT_RUNNING_XMSG;
	
	/**
	 * Each field's name is the key looked up in the bundle, so renaming a field without renaming
	 * its key leaves the field without its text.
	 */
	public static String AfrAppIndexRefrehResult_Error;
	public static String AfrAppIndexRefrehResult_Updated;
	public static String AfrRepositoryProvider_DestinationConfigNotFound;
	public static String AfrRepositoryProvider_SystemConfiMissing;
	public static String AfrClient_UriDiscoveryFailed_XMSG;
	public static String AfrContentRetriever_ResourceDoesNoLongerExist;
	public static String AfrContentRetriever_ResourceHasBeenSynchronized;
	public static String AfrContentSubmitter_FileHasConflicts;
	public static String AfrContentSubmitter_NoContentURI;
	public static String AfrContentSubmitter_SubmitError;
	public static String AfrContentSubmitter_UpdateAppIndexError;
	public static String AfrRemoteTree_CouldNotFetchRemoteData;
	public static String AfrResourceVariant_BackendCalled;
	public static String AfrResponse_EmptyResponse;
	public static String AfrResponse_parseErrorInvalidContentType_XMSG;
	public static String AfrResponse_pathNotCanonical;
	public static String AfrStatePersistence_CouldNotStoreBaseVersion;
	public static String AfrStatePersistence_loadFailed_XMSG;
	public static String AfrStatePersistence_saveFailed_XMSG;
	public static String AfrStatePersistence_SaveJob_XMSG;
	public static String ConflictingChangeException_FileHasConflict;
	public static String ErrorInFile_XMSG0;
	public static String MimeRepository_SelectMimeFolder;
	public static String MimeRepository_MimeFolder;
	public static String MimeRepository_SpecifyMimeResourceRepository;
	public static String SynchronizationResult_SyncFailed;
	public static String SynchronizationResult_SyncFinished;
	public static String Ui5BspRepository_SelectBspApplication;
	public static String Ui5BspRepository_BspApplication;
	public static String Ui5BspRepository_DeletionCantBeTransportedConsistently;
	public static String Ui5BspRepository_NAME_INVALID;
	public static String Ui5BspRepository_NAME_TOO_LONG;
	public static String Ui5BspRepository_NAMESPACE_TOO_LONG;
	public static String Ui5BspRepository_SpecifyBspResourceRepository;
	public static String AfrRepositoryProviderConfigurationWizard_InvalidPath;

	public static String VersionWarningStatus_VersionWarningTitle;
	public static String VersionWarningStatus_WarningInstalledRTHigherThanServer;
	public static String VersionWarningStatus_WarningInstalledRTIncompatibleLowerThanServer;
	public static String VersionWarningStatus_InfoInstalledRTLowerThanServer;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private, so the class only holds static strings and is never instantiated.
	 */
	private Messages() {}
}
