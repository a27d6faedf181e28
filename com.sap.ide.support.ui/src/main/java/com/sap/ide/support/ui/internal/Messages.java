/*
 * Provides the localized UI texts as public static String fields that are filled once, when the
 * class is first loaded, from the properties bundle named by BUNDLE_NAME. NLS.initializeMessages
 * in the static block matches each field to the bundle key of exactly the same name, so callers
 * read texts as plain static fields and no lookup happens at run time.
 */
package com.sap.ide.support.ui.internal;

import org.eclipse.osgi.util.NLS;

/**
 * The messages.
 */
public class Messages extends NLS {
	/**
	 * This is a base name, not a file path: NLS resolves it on the classpath to
	 * messages.properties in this package, plus locale variants such as messages_de.properties.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.support.ui.internal.messages"; //$NON-NLS-1$

	/**
	 * Each field name must equal a key in the properties file; renaming a field without renaming
	 * its key, or making it final, stops it from being filled by reflection.
	 */
	public static String SelectSupportInformationPage_AdditionalData;
	public static String SelectSupportInformationPage_Browse;
	public static String SelectSupportInformationPage_Description;
	public static String SelectSupportInformationPage_DeselectAll;
	public static String SelectSupportInformationPage_ErrorFileName;
	public static String SelectSupportInformationPage_ErrorInvalidChar;
	public static String SelectSupportInformationPage_FileNameLabel;
	public static String SelectSupportInformationPage_IncludedData_xfld;
	public static String SelectSupportInformationPage_IncludedDataFromProduct_xfld;
	public static String SelectSupportInformationPage_IncludedDataTooltip;
	public static String SelectSupportInformationPage_PageTitle;
	public static String SelectSupportInformationPage_SelectAll;
	public static String SelectWorkspaceDialog_DialogMessage;
	public static String SelectWorkspaceDialog_DialogTitle;
	public static String SelectWorkspaceDialog_MessageTitle;
	public static String SelectWorkspaceDialog_NotADirectory;
	public static String SelectWorkspaceDialog_NotAWorkspace;
	public static String SelectWorkspaceDialog_NoWorkspaceSet;
	public static String SelectWorkspaceDialog_NoWorkspaceSetMessage;
	public static String SelectWorkspaceDialog_UnlockedWorkspace;
	public static String SelectWorkspaceDialog_UnlockedWorkspaceMessage;
	public static String SelectWorkspaceDialog_ValidationError;
	public static String SelectWorkspaceDialog_Workspace;
	public static String SupportInfoWizard_Close;
	public static String SupportInfoWizard_CopyLocation;
	public static String SupportInfoWizard_ErrorOpeningMessage;
	public static String SupportInfoWizard_ErrorOpeningTitle;
	public static String SupportInfoWizard_FileExists;
	public static String SupportInfoWizard_InformationSaved;
	public static String SupportInfoWizard_InformationSavedTitle;
	public static String SupportInfoWizard_OpenFolder;
	public static String SupportInfoWizard_OverwriteFile;
	public static String SupportInfoWizard_WizardTitle_withProduct_xtit;
	public static String SupportInfoWizard_WizardTitle_xtit;
	public static String StandaloneInformationCollector_CollectionCanceled;
	public static String StandaloneInformationCollector_CollectionError;
	public static String StandaloneInformationCollector_ErrorCollectingInfo;
	public static String FileCreatedDialog_Close_xbut;
	public static String FileCreatedDialog_CopyLocation_xbut;
	public static String FileCreatedDialog_CopyLocation_xtol;
	public static String FileCreatedDialog_ErrorOpenFile_xmsg;
	public static String FileCreatedDialog_ErrorOpenFileTitle_xgrp;
	public static String FileCreatedDialog_ErrorOpeningMessage_xmsg;
	public static String FileCreatedDialog_ErrorOpeningTitle_xgrp;
	public static String FileCreatedDialog_FileMayContainSensitiveData_xmsg;
	public static String FileCreatedDialog_FileMayContainSensitiveData_extra_xmsg;
	public static String FileCreatedDialog_OpenFile_xbut;
	public static String FileCreatedDialog_OpenLocation_xbut;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so that the class serves only as a holder of static texts.
	 */
	private Messages() {
	}
}
