/*
 * Holds the UI5 application plug-in's user-visible strings as public static fields, which
 * Eclipse's NLS class fills from a properties bundle when this class is first loaded. Callers read
 * a field such as Messages.Wizards_CreateViewPage_Name directly, with no instance involved. Each
 * field name is also its key in the bundle, so renaming a field needs the same rename of the key
 * in the properties file, or the field loses its text.
 */
package com.sap.ide.ui5.app.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Container for all messages
 *
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, resolved through this class's loader; NLS tries
	 * locale-specific variants of messages.properties before the default file.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.ui5.app.messages.messages"; //$NON-NLS-1$

	//core messages
	public static String ApplicationCreationServiceProgressMsgAddFacets;
	/**
	 * Progress texts for the steps of creating an application project. Fields must stay public,
	 * static and non-final so NLS can assign them by reflection; a final field could not be
	 * filled.
	 */
	public static String ApplicationCreationServiceProgressMsgAddExternalLibs;
	public static String ApplicationCreationServiceProgressMsgAddLibs;
	public static String ApplicationCreationServiceProgressMsgAddClassPathContainer;
	public static String ApplicationCreationServiceProgressMsgAddNatures;
	public static String ApplicationCreationServiceProgressMsgCreateAppProject;
	public static String ApplicationCreationServiceProgressMsgCreateProject;
	public static String ApplicationCreationServiceProgressMsgFinishing;	

	public static String OpenDemokitCompletionProposal_AdditionalExplanation;
	public static String OpenDemokitCompletionProposal_DisplayString;
	
	public static String Wizards_CreateViewPage_NoApplicationProjectAvailable;
	
	//common
	public static String Services_FolderSelectionDialog_NewFolder;
	
	//model
	public static String Wizards_ApplicationModel_Copyright;
	public static String Wizards_ApplicationModel_ApplicationName;
	public static String Wizards_ApplicationModel_LibraryPath;
	public static String Wizards_ApplicationModel_LocationName;
	/**
	 * Validation error texts for the application name entered in the creation wizard.
	 */
	public static String Wizards_ApplicationModel_ApplNameMustSpecified;
	public static String Wizards_ApplicationModel_ApplNameLength;
	public static String Wizards_ApplicationModel_ApplNameChars;
	public static String Wizards_ApplicationModel_ApplNameExists;
	public static String Wizards_ApplicationModel_ApplNameStartsOrEndsWithDot;
	public static String Wizards_ApplicationModel_ApplNameTwoDots;
	
	//WZ
	public static String Wizards_CreateApplicationWizard_NewApplicationProject;
	public static String Wizards_CreateApplicationPage_ChooseNameLocationDecsription;
	public static String Wizards_CreateApplicationPage_CreateApplicationProject;
	public static String Wizards_CreateApplicationPage_CreateInitalView;
	public static String Wizards_CreateApplicationPage_Options;
	public static String Wizards_CreateApplicationPage_TargetDevice;
	public static String Wizards_CreateApplicationPage_Desktop;
	public static String Wizards_CreateApplicationPage_Mobile;
	public static String Wizards_CreateApplicationPage_WithMavenSupport;
	public static String Wizards_CreateApplicationLib_AddLibraries;
	public static String Wizards_CreateApplicationLib_AddLibrariesDescription;
	public static String Wizards_CreateApplicationConfirmPage_CreateApplicationConfirmation;
	public static String Wizards_CreateApplicationConfirmPage_ConfirmationDescription;
	public static String Wizards_CreateApplicationConfirmPage_Summary;
	public static String Wizards_CreateApplicationConfirmPage_ProjectSummary;
	public static String Wizards_CreateApplicationConfirmPage_TargetDeviceSummary;
	public static String Wizards_CreateApplicationConfirmPage_LibrariesSummary;
	public static String Wizards_CreateApplicationConfirmPage_ViewSummary;
	public static String Wizards_CreateApplicationConfirmPage_ControllerSummary;
	public static String Wizards_CreateApplicationConfirmPage_ViewParadigm;
	public static String Wizards_CreateViewWizard_NewView;
	public static String Wizards_CreateViewPage_Browse;
	public static String Wizards_CreateViewPage_ChooseProjectAndSpecifyDevParadigm;
	public static String Wizards_CreateViewPage_CreateViewController;
	public static String Wizards_CreateViewPage_DevelopmentParadigm;
	
	/**
	 * Each of the four view paradigms (JS, XML, JSON, HTML) has a Description and a Kind text,
	 * kept in pairs.
	 */
	public static String Wizards_CreateViewPage_DevelopViewJSDescription;
	public static String Wizards_CreateViewPage_DevelopViewJSKind;
	public static String Wizards_CreateViewPage_DevelopViewXMLDescription;
	public static String Wizards_CreateViewPage_DevelopViewXMLKind;
	public static String Wizards_CreateViewPage_DevelopViewJSONDescription;
	public static String Wizards_CreateViewPage_DevelopViewJSONKind;
	public static String Wizards_CreateViewPage_DevelopViewHTMLDescription;
	public static String Wizards_CreateViewPage_DevelopViewHTMLKind;
	
	public static String Wizards_CreateViewPage_Folder;
	public static String Wizards_CreateViewPage_Name;
	public static String Wizards_CreateViewPage_SelectFolder;
	public static String Wizards_CreateViewPage_SelectFolderDescription;
	/**
	 * Validation texts for the view name and target folder on the view creation page.
	 */
	public static String Wizards_CreateViewPage_ViewNameLength;
	public static String Wizards_CreateViewPage_ViewNameChars;
	public static String Wizards_CreateViewPage_FolderNameLength;
	public static String Wizards_CreateViewPage_FolderNameChars;
	public static String Wizards_CreateViewPage_ViewNameMustSpecified;
	public static String Wizards_CreateViewPage_FolderBelow;
	public static String Wizards_CreateViewPage_ShouldFolderBelow;
	public static String Wizards_CreateViewPage_InvalidFolderBelow;
	public static String Wizards_CreateViewPage_ViewNameTwoDots;	
	public static String Wizards_CreateViewPage_FolderNameStartsOrEndsWithSlash;
	public static String Wizards_CreateViewPage_FolderNameContainsDoubleSlash;
	public static String Wizards_CreateViewPage_NameisUnique;
	public static String Wizards_CreateViewPage_NameNotValid;
	public static String Wizards_CreateViewPage_NameNotValidOSName;
	public static String Wizards_CreateViewPage_NewView;
	
	public static String Wizards_CreateViewPage_ProjectDoesNotExists;
	
	//preview launcher
	public static String Preview_Functionality;
	/**
	 * Texts for the application preview launch shortcut and the errors it reports.
	 */
	public static String Preview_UI5ApplicationPreview_OnlyForDynWebProjectFiles;
	public static String UI5ApplicationPreviewLaunchShortcut_Problem;
	public static String UI5ApplicationPreviewLaunchShortcut_UnableToOpen;
	
	public static String UI5ApplicationCopy_CopyProject;
	
	
	
	static {
		// Runs once, when the class is initialized, so every field is filled before any caller can
		// read it. Each field gets the bundle value whose key matches its name exactly; a field
		// with no matching key gets a placeholder message instead of staying null.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private so the class serves only as a holder of static fields.
	 */
	private Messages(){	
		//do nothing
	}
}
