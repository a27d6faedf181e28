/*
 * Maps integer text keys to fixed English strings for the project browser and hands them out
 * through a single shared instance. Callers obtain the instance with getInstance and pass one of
 * the public constants to getText, which picks the matching literal in one switch and returns null
 * for any key it does not list. Keys are grouped by hundreds: 102 to 141 are command names, 200 to
 * 236 command descriptions, 300 to 303 launch labels, 400 to 404 error messages, and 500 to 503
 * dialog and metamodel save texts. Some texts contain a {0} placeholder that getText returns
 * unfilled, so the caller must substitute it.
 */
package com.sap.ide.webdynpro.projectbrowser.services;

import com.sap.ide.metamodel.core.services.TextPoolBase;

/**
 * TextPool is a storage for texts that may be displayed to the user. For
 * each textID there may be different representatives like name and description.
 * 
 * The TextPool is a Singleton and handles all texts for the Project
 * Browser-plugin and referenced plugins. Names and Descriptions for the
 * Project Browser commands, Error- and User-Messages and all other texts are
 * defined here.
 * 
 */
public class TextPool extends TextPoolBase {
	
	/**
	 * Reference to the TextPool Singleton.
	 */
	protected static TextPool mTextPool;
	
	/**Texts regarding the name. */
	public static final int NAME_REBUILD = 102;
	/**
	 * Command-name keys run consecutively from 102 to 141, and every key in this class must keep a
	 * distinct value, because getText uses each one as a case label and a duplicate label would
	 * not compile.
	 */
	public static final int NAME_BUILD = 103;
	public static final int NAME_CREATE = 104;
	public static final int NAME_EMBED= 105;
	public static final int NAME_DELETE = 106;
	public static final int NAME_DEPLOY = 107;
	public static final int NAME_DEPLOY_AND_RUN = 108;
	public static final int NAME_EDIT = 109;
	public static final int NAME_EDIT_OBJECT = 110;
	public static final int NAME_EDIT_CONFIGURATION_CONTROLLER = 111;
	public static final int NAME_EDIT_MESSAGE = 112;
	public static final int NAME_EDIT_WINDOW =  113;
	public static final int NAME_EDIT_INTERFACE_CONTROLLER_MAPPING = 114;
	public static final int NAME_EDIT_CONFIGURATION_CONTROLLER_MAPPING = 115;
	public static final int NAME_EDIT_COMPONENT_USAGE = 116;
	public static final int NAME_GENERATE_PAR = 117;
	public static final int NAME_REFRESH = 118;
	public static final int NAME_RUN = 119;
	public static final int NAME_SAVE_ALL = 120;
	public static final int NAME_CHECK = 121;
	public static final int NAME_REPAIR = 122;
	public static final int NAME_REPAIR_COMPONENT_INTERFACE = 123;
	public static final int NAME_PASTE = 124;
	public static final int NAME_COPY = 125;
	public static final int NAME_ADD_USED_COMPONENT = 126;
	public static final int NAME_ADD_TO_PUBLIC_PART = 127;
	public static final int NAME_ADD_USED_MODEL = 128;
	public static final int NAME_ADD_IMPLEMENTED_INTERFACE = 129;
	public static final int NAME_RENAME = 130;
	public static final int NAME_OPEN_DATA_VIEW = 131;
	public static final int NAME_COLLAPSE_ALL =132;
	public static final int NAME_LINK_WITH_EDITOR= 133;
	public static final int NAME_REIMPORT_MODEL= 134;
	public static final int NAME_OPEN_LOG_FORMATTER = 135;
	public static final int NAME_CREATE_LOG_CONFIGURATION_FILE = 136;
	public static final int NAME_CHECKOUT = 137;
	public static final int NAME_CHECKOUT_DATA_VIEW = 138;
	public static final int NAME_APPLY = 139;
	public static final int NAME_UPGRADE_MODEL = 140;
	/**
	 * This closes the name range at 141; the next free number, 142, currently reaches the default
	 * branch of getText and yields null until a case is added for it.
	 */
	public static final int NAME_PROJECT_AND_CLASSPATH = 141;
	
	/**Texts regarding the description. */
	public static final int DESCRIPTION_ADD_DDIC_NATURE = 200;
	/**
	 * Descriptions are paired with names by constant name, not by a fixed offset: NAME_EDIT_WINDOW
	 * is 113 but DESCRIPTION_EDIT_WINDOW is 212. Some descriptions, such as the two nature keys
	 * and DESCRIPTION_CUT, have no name key at all.
	 */
	public static final int DESCRIPTION_ADD_WD_NATURE = 201;
	public static final int DESCRIPTION_REBUILD = 202;
	public static final int DESCRIPTION_BUILD = 203;
	public static final int DESCRIPTION_CREATE = 204;
	public static final int DESCRIPTION_EMBED = 205;
	public static final int DESCRIPTION_DELETE = 206;
	public static final int DESCRIPTION_DEPLOY = 207;
	public static final int DESCRIPTION_DEPLOY_AND_RUN = 208;
	public static final int DESCRIPTION_EDIT = 209;
	public static final int DESCRIPTION_EDIT_CONFIGURATION_CONTROLLER = 210;
	public static final int DESCRIPTION_EDIT_MESSAGE = 211;
	public static final int DESCRIPTION_EDIT_WINDOW = 212;
	public static final int DESCRIPTION_GENERATE_PAR = 213;
	public static final int DESCRIPTION_REFRESH = 214;
	public static final int DESCRIPTION_RUN = 215;
	public static final int DESCRIPTION_SAVE_ALL = 216;
	public static final int DESCRIPTION_CHECK = 217;
	public static final int DESCRIPTION_REPAIR = 218;
	public static final int DESCRIPTION_REPAIR_COMPONENT_INTERFACE = 219;
	public static final int DESCRIPTION_CUT = 220;
	public static final int DESCRIPTION_COPY = 221;
	public static final int DESCRIPTION_ADD_USED_COMPONENT = 222;
	public static final int DESCRIPTION_ADD_TO_PUBLIC_PART = 223;	
	public static final int DESCRIPTION_ADD_COMPONENT_TO_PUBLIC_PART=  224;
	public static final int DESCRIPTION_ADD_COMPONENT_INT_DEF_TO_PUBLIC_PART = 225;
	public static final int DESCRIPTION_ADD_MODEL_TO_PUBLIC_PART = 226;
	public static final int DESCRIPTION_RENAME = 227;
	public static final int DESCRIPTION_OPEN_DATA_VIEW = 228;
	public static final int DESCRIPTION_REIMPORT_MODEL = 229;
	public static final int DESCRIPTION_OPEN_LOG_FORMATTER = 230;
	public static final int DESCRIPTION_CREATE_LOG_CONFIGURATION_FILE = 231;
	public static final int DESCRIPTION_CHECKOUT = 232;
	public static final int DESCRIPTION_CHECKOUT_DATA_VIEW = 233;
	public static final int DESCRIPTION_APPLY = 234;
	public static final int DESCRIPTION_UPGRADE_MODEL = 235;
	public static final int DESCRIPTION_PROJECT_AND_CLASSPATH = 236;
	
	/**Texts regarding the launch configuration. */
	public static final int LABEL_LAUNCH_TAB_RUN = 300;
	/**
	 * Launch configuration labels use the 300 range and are looked up like every other key,
	 * through getText.
	 */
	public static final int LABEL_LAUNCH_TAB_DEBUG = 301;
	public static final int LABEL_WDAPPLICATION= 302;
	public static final int LABEL_CREATE_ARCHIVE = 303;
		
	/**Texts regarding error messages. */
	public static final int ERROR_INVALID_PROJECT = 400;
	/**
	 * Error message keys use the 400 range; ERROR_PROJECT_CLOSED is the only one whose text
	 * carries a {0} placeholder.
	 */
	public static final int ERROR_NO_PROJECT = 401;
	public static final int ERROR_PROJECT_CLOSED = 402;
	public static final int ERROR_INVALID_APPLICATION = 403;
	public static final int ERROR_NO_APPLICATION = 404;
	
	
	/**Texts regarding dialog title and dialog message. */
	public static final int DIALOG_TITLE_EDIT_WINDOW_WARNING = 500;
	/**
	 * ServicesProjectBrowser.askUserToEditOutsideDiagramView reads 500 as the title and 501 as the
	 * message of its warning dialog, so both keys must keep returning non-null text.
	 */
	public static final int DIALOG_MESSAGE_EDIT_WINDOW_WARNING = 501;
	
	// Messages used in Metamodel-Save API
	public static final int METAMODEL_SAVE_YES_NO= 502;
	/**
	 * The metamodel save keys 502 and 503 continue the 500 range right after the dialog keys
	 * rather than starting a group of their own.
	 */
	public static final int METAMODEL_SAVE= 503;

	
    /**
     * Returns the singleton instance of TextPool.
     * 
     * @return the singleton instance
     */
    public static final TextPool getInstance() {
        
        // The instance is created on the first call only; every later call finds the static field
        // already set and skips construction.
        if (mTextPool == null) {
            mTextPool = new TextPool();
        }
        
        // Every caller receives this same object, so texts are never built per caller.
        return mTextPool;      
    }

    /**
     * Looks the key up in the switch below and returns the hardcoded literal directly, with no
     * resource bundle involved. Placeholders are not filled here: for NAME_CREATE the result is
     * exactly "Create {0}", and the caller must replace {0} with the object type before showing
     * it.
     */
    public String getText(int textKey) {
    	
    	switch (textKey){
    	
    		//General commands names
    		case NAME_REBUILD: return "Rebuild Project"; //$NON-NLS-1$
    		case NAME_BUILD: return "Build"; //$NON-NLS-1$
    		// NAME_CREATE, NAME_EMBED and NAME_EDIT_OBJECT all expect one argument in place of
    		// {0}; showing their raw result would leave the literal braces visible.
    		case NAME_CREATE: return "Create {0}"; //$NON-NLS-1$
    		case NAME_EMBED: return "Embed {0}"; //$NON-NLS-1$
    		case NAME_DELETE: return "Delete"; //$NON-NLS-1$
    		case NAME_DEPLOY: return "Deploy"; //$NON-NLS-1$
    		case NAME_DEPLOY_AND_RUN: return "Deploy New Archive and Run"; //$NON-NLS-1$
    		// The trailing space is part of the returned value, so any text appended after "Edit "
    		// is separated from it by exactly one space.
    		case NAME_EDIT: return "Edit "; //$NON-NLS-1$
    		case NAME_EDIT_OBJECT: return "Edit {0}"; //$NON-NLS-1$
    		case NAME_EDIT_CONFIGURATION_CONTROLLER: return "Edit configuration controller"; //$NON-NLS-1$
    		case NAME_EDIT_MESSAGE: return "Open Message Editor"; //$NON-NLS-1$
    		case NAME_EDIT_WINDOW : return "Open Navigation Modeler"; //$NON-NLS-1$
    		case NAME_EDIT_INTERFACE_CONTROLLER_MAPPING : return "Edit interface controller mapping"; //$NON-NLS-1$
    		case NAME_EDIT_CONFIGURATION_CONTROLLER_MAPPING : return "Edit configuration controller mapping"; //$NON-NLS-1$
    		case NAME_EDIT_COMPONENT_USAGE : return "Edit component usage"; //$NON-NLS-1$
    		case NAME_GENERATE_PAR: return "Create Archive"; //$NON-NLS-1$
    		case NAME_REFRESH: return "Refresh"; //$NON-NLS-1$
    		case NAME_RUN: return "Run"; //$NON-NLS-1$
    		case NAME_SAVE_ALL: return "Save All Metadata"; //$NON-NLS-1$
    		case NAME_CHECK: return "Check"; //$NON-NLS-1$
    		case NAME_REPAIR: return "Repair"; //$NON-NLS-1$
    		case NAME_REPAIR_COMPONENT_INTERFACE: return "Repair Component Interface"; //$NON-NLS-1$
    		case NAME_PASTE: return "Paste"; //$NON-NLS-1$
    		case NAME_COPY: return "Copy"; //$NON-NLS-1$
    		case NAME_ADD_USED_COMPONENT: return "Add Used Component"; //$NON-NLS-1$
    		case NAME_ADD_TO_PUBLIC_PART : return "Add to Public Part"; //$NON-NLS-1$
    		// Keys 128 and 129 deliberately return the same "Add" text; keeping them separate lets
    		// one label change without affecting the other.
    		case NAME_ADD_USED_MODEL : return "Add"; //$NON-NLS-1$
    		case NAME_ADD_IMPLEMENTED_INTERFACE : return "Add"; //$NON-NLS-1$
    		case NAME_RENAME: return "Rename"; //$NON-NLS-1$
    		case NAME_OPEN_DATA_VIEW: return "Open Data Modeler"; //$NON-NLS-1$
    		case NAME_COLLAPSE_ALL: return "Collapse All"; //$NON-NLS-1$
    		case NAME_LINK_WITH_EDITOR: return "Link with Editor"; //$NON-NLS-1$
    		case NAME_REIMPORT_MODEL: return "Reimport Model"; //$NON-NLS-1$
			case NAME_OPEN_LOG_FORMATTER : return "Open Log Formatter"; //$NON-NLS-1$
			case NAME_CREATE_LOG_CONFIGURATION_FILE : return "Create Log Configuration File"; //$NON-NLS-1$
    		case NAME_CHECKOUT: return "Checkout"; //$NON-NLS-1$
    		case NAME_CHECKOUT_DATA_VIEW: return "Checkout Data Modeler"; //$NON-NLS-1$
    		
    		// The ellipsis is part of the returned label, not added by the caller.
    		case NAME_APPLY : return "Apply..."; //$NON-NLS-1$
    		case NAME_UPGRADE_MODEL : return "Upgrade to Adaptive RFC"; //$NON-NLS-1$
    		case NAME_PROJECT_AND_CLASSPATH : return "Project Structure and Classpath"; //$NON-NLS-1$
    		
    		//General command descriptions
    		case DESCRIPTION_ADD_DDIC_NATURE: return "Add Dictionary nature to a project"; //$NON-NLS-1$
    		case DESCRIPTION_ADD_WD_NATURE: return "Add Web Dynpro nature to a project"; //$NON-NLS-1$
			case DESCRIPTION_REBUILD: return "Rebuild the whole project"; //$NON-NLS-1$
			case DESCRIPTION_BUILD: return "Builds a project in increments"; //$NON-NLS-1$
			// As with NAME_CREATE, the {0} placeholder here is returned unfilled for the caller to
			// substitute.
			case DESCRIPTION_CREATE: return "Creates a Web Dynpro {0} object"; //$NON-NLS-1$
			case DESCRIPTION_EMBED: return "Embeds a Web Dynpro {0} object"; //$NON-NLS-1$
			case DESCRIPTION_DELETE: return "Deletes a Web Dynpro object"; //$NON-NLS-1$
			case DESCRIPTION_DEPLOY: return "Deploys a PAR file"; //$NON-NLS-1$
			case DESCRIPTION_DEPLOY_AND_RUN: return "Creates a new archive, deploys it and runs a Web Dynpro Application after opening a browser window"; //$NON-NLS-1$
			case DESCRIPTION_EDIT: return "Allows you to edit one or more {0} objects when you start the corresponding editor"; //$NON-NLS-1$
			case DESCRIPTION_EDIT_CONFIGURATION_CONTROLLER: return "Allows you to edit one or more Component Configuration Controller objects when you start the corresponding editor"; //$NON-NLS-1$
			case DESCRIPTION_EDIT_MESSAGE: return "Starts the message editor"; //$NON-NLS-1$
			case DESCRIPTION_EDIT_WINDOW: return "Starts the graphical Navigation Modeler"; //$NON-NLS-1$
			case DESCRIPTION_GENERATE_PAR: return "Generates Web Dynpro Archive (WDA-file)"; //$NON-NLS-1$
			case DESCRIPTION_REFRESH: return "Refresh from local"; //$NON-NLS-1$
			case DESCRIPTION_RUN: return "Runs the selected application in a browser window"; //$NON-NLS-1$
			case DESCRIPTION_SAVE_ALL: return "Saves all metadata"; //$NON-NLS-1$
			case DESCRIPTION_CHECK: return "Checks a development object"; //$NON-NLS-1$
			case DESCRIPTION_REPAIR: return "Repairs the selected {0}"; //$NON-NLS-1$
			case DESCRIPTION_REPAIR_COMPONENT_INTERFACE: return "Repairs a component interface"; //$NON-NLS-1$
			case DESCRIPTION_CUT: return "Cuts a development object"; //$NON-NLS-1$
			case DESCRIPTION_COPY: return "Copies a development object."; //$NON-NLS-1$
			case DESCRIPTION_ADD_USED_COMPONENT: return "Creates a ComponentUsage and adds it as used WD-Component to the given WD-Component"; //$NON-NLS-1$
			case DESCRIPTION_ADD_TO_PUBLIC_PART: return "Adds the selected object to the public part"; //$NON-NLS-1$
			case DESCRIPTION_ADD_COMPONENT_TO_PUBLIC_PART: return "Adds component to public part"; //$NON-NLS-1$
			case DESCRIPTION_ADD_COMPONENT_INT_DEF_TO_PUBLIC_PART: return "Adds component interface definition to public part"; //$NON-NLS-1$
			case DESCRIPTION_ADD_MODEL_TO_PUBLIC_PART: return "Adds model to public part"; //$NON-NLS-1$
			case DESCRIPTION_RENAME: return "Displays a Wizard that allows renaming"; //$NON-NLS-1$
			case DESCRIPTION_OPEN_DATA_VIEW: return "Starts the Data Modeler"; //$NON-NLS-1$
			// This returns the same text as NAME_REIMPORT_MODEL, even though it is looked up under
			// a different key, 229 instead of 134.
			case DESCRIPTION_REIMPORT_MODEL: return "Reimport Model"; //$NON-NLS-1$
			case DESCRIPTION_OPEN_LOG_FORMATTER : return "Displays the Log Formatter"; //$NON-NLS-1$
			case DESCRIPTION_CREATE_LOG_CONFIGURATION_FILE : return "Creates a log-configuration.xml file used for server-side logging"; //$NON-NLS-1$
			case DESCRIPTION_CHECKOUT: return "Checkout from DTR"; //$NON-NLS-1$
			case DESCRIPTION_CHECKOUT_DATA_VIEW: return "Checkout Data Modeler from DTR"; //$NON-NLS-1$
			
			case DESCRIPTION_APPLY : return "Applies template"; //$NON-NLS-1$
			case DESCRIPTION_UPGRADE_MODEL : return "Upgrades a rfc-model from the deprecated rfc-model to the adaptive rfc-model"; //$NON-NLS-1$
			case DESCRIPTION_PROJECT_AND_CLASSPATH : return "Repairs the selected project regarding the project structure and the classpath"; //$NON-NLS-1$
			
			
			//Launch tabs
			case LABEL_LAUNCH_TAB_RUN : return "Run"; //$NON-NLS-1$
			// LABEL_LAUNCH_TAB_RUN, just above, returns the same "Run" as NAME_RUN, but it lives
			// under key 300, so the tab label and the command name can be changed independently.
			case LABEL_LAUNCH_TAB_DEBUG: return "Debug"; //$NON-NLS-1$
			case LABEL_WDAPPLICATION : return "Web Dynpro Application:"; //$NON-NLS-1$
			case LABEL_CREATE_ARCHIVE : return "Create and deploy archive"; //$NON-NLS-1$
			
			//Error messages
			case ERROR_INVALID_PROJECT : return "Invalid project"; //$NON-NLS-1$
			case ERROR_NO_PROJECT : return "Select a project"; //$NON-NLS-1$
			// The embedded newline splits the message across two lines, and {0} is left for the
			// caller to replace with the closed project's name.
			case ERROR_PROJECT_CLOSED : return "Project {0} is closed. \nPlease select a different project or change to Navigator or Package Explorer View and open the project. "; //$NON-NLS-1$
			case ERROR_INVALID_APPLICATION: return "Invalid Web Dynpro application"; //$NON-NLS-1$
			case ERROR_NO_APPLICATION: return "Select a Web Dynpro application"; //$NON-NLS-1$
			
			//Dialog title and message
			case DIALOG_TITLE_EDIT_WINDOW_WARNING : return "Navigation Modeler"; //$NON-NLS-1$
			// The text ends with a question, because askUserToEditOutsideDiagramView shows it in a
			// decision dialog whose default button index is 1 and counts only an OK result as the
			// user's consent.
			case DIALOG_MESSAGE_EDIT_WINDOW_WARNING : return "Editing a Window outside the Application Modeler (Diagram View) will result in a bad layout of the Window diagram. You should open the Window by double clicking on it and edit the Window in the Diagram View.\nDo you want to continue?"; //$NON-NLS-1$
			
			// Both metamodel save texts are phrased as questions, matching a yes/no style of
			// prompt.
			case METAMODEL_SAVE_YES_NO : return "Metamodel needs to be saved to proceed further.  Save Metamodel? "; //$NON-NLS-1$
			case METAMODEL_SAVE : return "Metamodel save?"; //$NON-NLS-1$
			// Any key not listed above, for example 100, 101 or 142, falls through to this branch,
			// so callers passing an unknown key get null back and must handle it before displaying
			// or concatenating the result.
			default:
			return null;
    	}
    }
}
