package com.sap.ide.metamodel.core.services;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Maps integer text IDs to English strings through getText(int). The IDs serve as switch case
 * labels, so each one must be a distinct compile-time constant; two IDs with the same value fail
 * compilation. NO_SUBTYPE_FOUND and ERROR are plain strings and have no ID or case. 421 is not
 * assigned, which is harmless.
 */
public class TextPool extends TextPoolBase {

	// English texts
	
	/**
	 * Text: No subtype found
	 */
	public static final String NO_SUBTYPE_FOUND= "No subtype found";

	/**
	 * Word error (not sentence).
	 */
	public static final String ERROR= "Error";

	/**
	 * Filled on the first getInstance call. Constructors stay public, so other code can still
	 * create separate instances (WDErrorDialog does).
	 */
	protected static TextPool mTextPool= null;
	
	/**
	 * Text: internal error
	 */
	public static final int INTERNAL_ERROR = 9;
	
	/**
	 * Text: internal warning
	 */
	public static final int INTERNAL_WARNING = 11;
	
	/**
	 * Text: Plugin name.
	 */
	public static final int LABEL_PLUGIN_NAME = 200;
	
	/**
	 * Text: Plugin ID.
	 */
	public static final int LABEL_PLUGIN_ID = 201;
	
	/**
	 * Text: Class.
	 */
	public static final int LABEL_CLASS = 202;
	
	/**
	 * Text: Method.
	 */
	public static final int LABEL_METHOD = 203;
	
	/**
	 * Text: Exception.
	 */
	public static final int LABEL_EXCEPTION = 204;
	
	/**
	 * Text: Message.
	 */
	public static final int LABEL_MESSAGE = 205;
	
	/**
	 * Text: Don't show this dialog again.
	 */
	public static final int LABEL_BOX_NOT_AGAIN = 206;
	
	/**
	 * Text: Package Selection
	 */
	public static final int LABEL_PACKAGE_SELECTION = 207;
	
	/**
	 * Text: Choose a package: 
	 */
	public static final int LABEL_CHOOSE_PACKAGE = 208;
	
	/**
	 * Text: No packages available.
	 */
	public static final int LABEL_NO_PACKAGES = 209;
	
	/**
	 * Text: Select
	 */
	public static final int LABEL_SELECT = 210;
	
	/**
	 * Text: Select Metamodel.
	 */
	public static final int LABEL_SELECT_METAMODEL = 211;
	
	/**
	 * Text: Select the Metamodels you want to save.
	 */
	public static final int LABEL_SELECT_METAMODEL_SAVE = 212;
	
	/**
	 * Text: Select the Metamodels you want to rollback.
	 */
	public static final int LABEL_SELECT_METAMODEL_ROLLBACK = 213;
	
	/**
	 * Text: Save Metamodel.
	 */
	public static final int LABEL_TITLE_SAVE_METAMODEL = 214;
	
	/**
	 * Text: Rollback Metamodel.
	 */
	public static final int LABEL_TITLE_ROLLBACK_METAMODEL = 215;
	
	/**
	 * Text: Could not close project. Reason: 
	 */
	public static final int COULDNT_CLOSE_PROJECT = 216;
	
	/**
	 * Text: none
	 */
	public static final int TEXT_NONE = 300;
	
	/**
	 * Text: An internal error has ocurred. See error log for more details.
	 */
	public static final int TEXT_ERROR_OCURRED = 301;
	
	/**
	 * Text: Reload
	 */
	public static final int ACTION_NAME_RELOAD_METADATA = 400;
	
	/**
	 * Text: Reload
	 */
	public static final int ACTION_DESCRIPTION_RELOAD_METADATA = 401;
	
	/**
	 * Text: Ok
	 */
	public static final int OK = 402;
	
	/**
	 * Text: Cancel
	 */
	public static final int CANCEL = 403;
	
	/**
	 * Text: Confirm Reload
	 */
	public static final int DIALOG_TITLE_RELOAD_METAMODEL_POPUP = 404;
	
	/**
	 * Text: Are you sure you want to reload the selected Projects?
	 */
	public static final int RELOAD_METAMODEL = 405;
	
	/**
	 * Text: There is unsaved Metadata. Changes will be lost.
	 */
	public static final int RELOAD_METAMODEL_UNSAVED_METAMODELS = 406;
	
	/**
	 * Text: Delete
	 */
	public static final int NAME_DELETE = 407;
	
	/**
	 * Text: Refresh
	 */
	public static final int NAME_REFRESH = 408;
	
	/**
	 * Text: Deletes a Web Dynpro object.
	 */
	public static final int DESCRIPTION_DELETE = 409;
	
	/**
	 * Text: Refresh from local.
	 */
	public static final int DESCRIPTION_REFRESH = 410;
	
	/**
	 * Text: Logon
	 */
	public static final int BUTTON_LOGON_TO_DTR = 411;
	
	/**
	 * Text: Logon to DTR required
	 */
	public static final int DIALOG_TITLE_LOGON_TO_DTR_POPUP = 412;
	
	/**
	 * Text: This operation requires to log on to DTR
	 */
	public static final int LOGON_TO_DTR = 413;
	
	/**
	 * Text: Project Reload Necessary
	 */
	public static final int TITLE_DIALOG_MUST_RELOAD_PROJECT = 414;
	
	/**
	 * Text: Please reload project ''{0}''. Otherwise the changes will have no effect.
	 */
	public static final int MESSAGE_DIALOG_MUST_RELOAD_PROJECT = 415;
	
	/**
	 * Text: empty
	 */
	public static final int OUTPUT_DIALOG_MUST_RELOAD_PROJECT = 416;
	
	/**
	 * Text: Language
	 */
	public static final int LABEL_LANGUAGE = 417;
	
	/**
	 * Text: Metamodel archives: 
	 */
	public static final int LABEL_METAMODEL_ARCHIVES = 418;
	
	/**
	 * Text: Please reload the project in case you want to update the metamodel paths.
	 */
	public static final int TEXT_UPDATE_METAMODEL_PATHS = 419;	
	
	/**
	 * Text: Confirm checkout.
	 */
	public static final int DIALOG_TITLE_CONFIRM_CHECKOUT_POPUP = 420;
	
	/**
	 * Text: Checking out files that are checked out by other users may cause severe problems.
	 * Are you sure?
	 */
	public static final int DIALOG_MESSAGE_CHECKED_OUT_BY_OTHERS = 422;
	
	/**
	 * Text: Close Project
	 */
	public static final int NAME_CLOSE_PROJECT = 423;
	
	/**
	 * Text: Closes the selected eclipse project
	 */
	public static final int DESCRIPTION_CLOSE_PROJECT = 424;
	
	/**
	 * Text: Activate Raw Language Support
	 */
	public static final int NAME_ACTIVATE_RAW_LANGUAGE_SUPPORT = 425;
	
	/**
	 * Text: Activates Raw Language Support
	 */
	public static final int DESCRIPTION_ACTIVATE_RAW_LANGUAGE_SUPPORT = 426;
	
	/**
	 * Text: Activate raw language support
	 */
	public static final int DIALOG_TITLE_ACTIVATE_RAW_LANGUAGE_SUPPORT = 427;
	
	/**
	 * Text: Are you sure to activate raw language support?
	 */
	public static final int ACTIVATE_RAW_LANGUAGE_SUPPORT = 428;
	
	/**
	 * Text: Reload
	 */
	public static final int RELOAD = 429;
	
	/**
	 * Text: Reload and rebuild
	 */
	public static final int RELOAD_AND_REBUILD = 430;
	
	/**
	 * Text: Type selection
	 */
	public static final int TITLE_TYPE_SELECTION = 431;
	
	/**
	 * Text: Select a Dictionary simple type or a Java native type
	 */
	public static final int DESCRIPTION_TYPE_SELECTION = 432;
	
	/**
	 * Text: Dictionary Simple Type
	 */
	public static final int LABEL_DICTIONARY_SIMPLE_TYPE = 433;
	
	/**
	 * Text: Java Native Type
	 */
	public static final int LABEL_JAVA_NATIVE_TYPE = 434;
	
	/**
	 * Text: Java native type selection
	 */
	public static final int TITLE_JAVA_NATIVE_TYPE_SELECTION = 435;
	
	/**
	 * Text: Choose a type (? = any character, * = any string): 
	 */
	public static final int DESCRIPTION_JAVA_NATIVE_TYPE_SELECTION = 436;
	
	/**
	 * Text: Invalid java native type name, please enter a fully qualified name 
	 */
	public static final int ERROR_INVALID_JAVA_NATIVE_TYPE = 437;
	
	/**
	 * Text: Type not found in the scope of the active project 
	 */
	public static final int ERROR_TYPE_NOT_FOUND = 438;
	
	/**
	 * Text: Invalid dictionary simple type
	 */
	public static final int ERROR_INVALID_DICTIONARY_SIMPLE_TYPE = 439;
	
	/**
	 * Text: Remove orphaned texts
	 */
	public static final int DIALOG_TITLE_REMOVE_ORPHANED_TEXTS = 440;
	
	/**
	 * Text: Are you sure to remove orphaned texts?
	 */
	public static final int REMOVE_ORPHANED_TEXTS = 441;
	
	/**
	 * Text: Remove orphaned texts
	 */
	public static final int NAME_REMOVE_ORPHANED_TEXTS = 442;
	
	/**
	 * Text: Removes orphaned texts
	 */
	public static final int DESCRIPTION_REMOVE_ORPHANED_TEXTS = 443;
	
	/**
	 * Text: The identifier {0} is not valid, it may only consist of the characters a..z, A..Z, 0..9 and _. It must start with an upper case 
	 * letter.
	 */
	public static final int ERROR_INVALID_IDENTIFIER = 444;
	
	/**
	 * Text: Names that exceed a certain length might cause problems on some platforms (e.g. Windows).
	 */
	public static final int TEXT_WARN_PATH_TOO_LONG = 445;
	
	//End English texts

	
	
	/**
	 * Singleton method for this class
	 * @return The singleton instance
	 */
	public static final TextPool getInstance() {
		// Created once on the first call; every later call returns the same object.
		if (mTextPool == null) {
			mTextPool= new TextPool();
		}

		return mTextPool;
	}
	//End Singleton Pattern

	
	// Get text by ID
	/**
	 * Method that returns a text from the text pool by the ID.
	 * @param nID The ID.
	 * @return The text.
	 */
	public String getText(int nID) {
		// Every new ID needs both a constant and a case here. An ID with no case falls through to
		// the null return below.
		switch (nID) {
			case INTERNAL_ERROR: return "Internal error"; /*I18N*/
			case INTERNAL_WARNING: return "Internal warning"; /*I18N*/
			case LABEL_PLUGIN_NAME: return "Plugin name"; /*I18N*/
			case LABEL_PLUGIN_ID: return "Plugin ID"; /*I18N*/
			case LABEL_CLASS: return "Class"; /*I18N*/
			case LABEL_METHOD: return "Method"; /*I18N*/
			case LABEL_EXCEPTION: return "Exception"; /*I18N*/
			case LABEL_MESSAGE: return "Message"; /*I18N*/
			case LABEL_BOX_NOT_AGAIN: return "Don't show this dialog again"; /*I18N*/
			case LABEL_PACKAGE_SELECTION: return "Package Selection"; /*I18N*/
			case LABEL_CHOOSE_PACKAGE: return "Choose a package:"; /*I18N*/
			case LABEL_NO_PACKAGES: return "No packages available."; /*I18N*/
			case LABEL_SELECT: return "Select"; /*I18N*/
			case LABEL_SELECT_METAMODEL: return "Select Metamodel"; /*I18N*/
			case LABEL_SELECT_METAMODEL_SAVE: return "Select the Metamodels you want to save"; /*I18N*/
			case LABEL_SELECT_METAMODEL_ROLLBACK: return "Select the Metamodels you want to rollback"; /*I18N*/
			case LABEL_TITLE_SAVE_METAMODEL: return "Save Metamodel"; /*I18N*/
			case LABEL_TITLE_ROLLBACK_METAMODEL: return "Rollback Metamodel"; /*I18N*/
			case COULDNT_CLOSE_PROJECT: return "Could not close project. Reason: "; /*I18N*/
			case TEXT_NONE: return "none"; /*I18N*/
			case TEXT_ERROR_OCURRED: return "An internal error has ocurred. See error log for more details."; /*I18N*/
			case ACTION_NAME_RELOAD_METADATA: return "Reload"; /*I18N*/
			case ACTION_DESCRIPTION_RELOAD_METADATA: return "Reload"; /*I18N*/
			// Reuses the JFace button labels so OK and Cancel read the same as in the platform's
			// own dialogs.
			case OK: return IDialogConstants.OK_LABEL; /*I18N*/
			// Same source as OK above, so this text follows JFace rather than this pool.
			case CANCEL: return IDialogConstants.CANCEL_LABEL; /*I18N*/
			case DIALOG_TITLE_RELOAD_METAMODEL_POPUP: return "Confirm Reload"; /*I18N*/
			case RELOAD_METAMODEL: return "Are you sure you want to reload the selected Projects?"; /*I18N*/
			case RELOAD_METAMODEL_UNSAVED_METAMODELS: return "There is unsaved Metadata. Changes will be lost."; /*I18N*/
			case NAME_DELETE: return "Delete"; /*I18N*/
			case NAME_REFRESH: return "Refresh"; /*I18N*/
			case DESCRIPTION_DELETE: return "Deletes a Web Dynpro object."; /*I18N*/
			case DESCRIPTION_REFRESH: return "Refresh from local."; /*I18N*/
			case BUTTON_LOGON_TO_DTR: return "Logon"; /*I18N*/
			case DIALOG_TITLE_LOGON_TO_DTR_POPUP: return "Logon to DTR required"; /*I18N*/
			case LOGON_TO_DTR: return "This operation requires to log on to DTR"; /*I18N*/
			case TITLE_DIALOG_MUST_RELOAD_PROJECT: return "Project Reload Necessary"; /*I18N*/
			// The quote is doubled because MessageFormat uses a single quote as its escape
			// character. Through getText(id, args), project P1 shows as Please reload project
			// 'P1'. Read raw through getText(int), the doubled quotes stay.
			case MESSAGE_DIALOG_MUST_RELOAD_PROJECT: return "Please reload project ''{0}''. Otherwise the changes will have no effect."; /*I18N*/
			// An empty string, not null, so formatting it yields "" rather than null.
			case OUTPUT_DIALOG_MUST_RELOAD_PROJECT: return ""; /*I18N*/
			case LABEL_LANGUAGE: return "Language"; /*I18N*/
			case LABEL_METAMODEL_ARCHIVES: return "Metamodel archives:"; /*I18N*/
			case TEXT_UPDATE_METAMODEL_PATHS: return "Please reload the project in case you want to update the metamodel paths."; /*I18N*/
			case DIALOG_TITLE_CONFIRM_CHECKOUT_POPUP: return "Confirm Checkout"; /*I18N*/
			// The embedded \n breaks the question onto a line of its own.
			case DIALOG_MESSAGE_CHECKED_OUT_BY_OTHERS: return "Checking out files that are checked out by other users may cause severe problems.\nAre you sure?"; /*I18N*/
			case NAME_CLOSE_PROJECT: return "Close Project"; /*I18N*/
			case DESCRIPTION_CLOSE_PROJECT: return "Closes the selected eclipse project"; /*I18N*/
			case NAME_ACTIVATE_RAW_LANGUAGE_SUPPORT: return "Activate Raw Language Support"; /*I18N*/
			case DESCRIPTION_ACTIVATE_RAW_LANGUAGE_SUPPORT: return "Activates Raw Language Support"; /*I18N*/
            case DIALOG_TITLE_ACTIVATE_RAW_LANGUAGE_SUPPORT: return "Activate raw language support"; /*I18N*/
            case ACTIVATE_RAW_LANGUAGE_SUPPORT: return "Are you sure to activate raw language support?"; /*I18N*/
			case RELOAD: return "Reload"; /*I18N*/
			case RELOAD_AND_REBUILD: return "Reload and Rebuild"; /*I18N*/
			case TITLE_TYPE_SELECTION: return "Type selection"; /*I18N*/
			case DESCRIPTION_TYPE_SELECTION: return "Select a Dictionary simple type or a Java native type"; /*I18N*/
			case LABEL_DICTIONARY_SIMPLE_TYPE: return "Dictionary Simple Type"; /*I18N*/
			case LABEL_JAVA_NATIVE_TYPE: return "Java Native Type"; /*I18N*/
			case TITLE_JAVA_NATIVE_TYPE_SELECTION: return "Java Native Type Selection"; /*I18N*/
			// Contains no braces or quotes, so it is unchanged if passed through MessageFormat.
			case DESCRIPTION_JAVA_NATIVE_TYPE_SELECTION: return "Choose a type (? = any character, * = any string):"; /*I18N*/ 
			case ERROR_INVALID_JAVA_NATIVE_TYPE: return "Invalid java native type name, please enter a fully qualified name"; /*I18N*/
			case ERROR_TYPE_NOT_FOUND: return "Type not found int the scope of the active project"; /*I18N*/
			case ERROR_INVALID_DICTIONARY_SIMPLE_TYPE: return "Invalid dictionary simple type"; /*I18N*/
			case DIALOG_TITLE_REMOVE_ORPHANED_TEXTS: return "Remove Orphaned Texts";  /*I18N*/
			case REMOVE_ORPHANED_TEXTS: return "Are you sure to remove orphaned texts?";  /*I18N*/
			case NAME_REMOVE_ORPHANED_TEXTS: return "Remove Orphaned Texts";  /*I18N*/
			case DESCRIPTION_REMOVE_ORPHANED_TEXTS: return "Removes orphaned texts"; /*I18N*/
			// {0} takes the identifier when fetched through getText(id, arg). The \n splits the
			// long text into two lines.
			case ERROR_INVALID_IDENTIFIER: return "The identifier {0} is not valid, it may only consist of the \ncharacters a..z, A..Z, 0..9 and _. It must start with an upper case letter.";
			case TEXT_WARN_PATH_TOO_LONG: return "Names that exceed a certain length might cause problems on some platforms (e.g. Windows).";
		}
		
		// Any ID with no case, including negative or unassigned values, returns null. The
		// formatting overloads then also return null.
		return null;
	}
	//End Get text by ID
}
