/*
 * Maps numeric text ids to the English strings the archive builder shows in wizards, dialogs,
 * preference pages and progress messages. Callers get the shared instance through getInstance and
 * pass one of the int constants to getText, which returns the matching literal from a single
 * switch. Ids 0 to 49 cover labels, titles and messages, with no constant for 42 or 43, and ids
 * from 500 upward are error texts. Some strings carry a {0} slot for a value the caller supplies.
 */
package com.sap.ide.webdynpro.archivebuilder;

import com.sap.ide.metamodel.core.services.TextPoolBase;

/**
 * Has no instance fields, so one object can serve every caller.
 */
public class TextPool extends TextPoolBase {

    /**
     * Stays null until the first getInstance call and is then reused. Because it is protected,
     * subclasses or package code can also assign it, and getInstance returns any non-null value it
     * finds here.
     */
    protected static TextPool mTextPool;

    // text ids
    public static final int LABEL_PROJECT_LANGUAGE = 0;
    /**
     * Each constant needs a distinct value, because getText uses them as case labels and a
     * duplicate value would stop the switch from compiling. A new id also needs its own case, or
     * getText falls through to the default text.
     */
    public static final int TEXT_DEPLOYING = 1;
    public static final int TEXT_GENERATING_PROFILES = 2;
    public static final int TEXT_CREATING_ARCHIVE = 3;
    public static final int TITLE_WIZARD_PROJECT = 4;
    public static final int TITLE_WIZARD_PAGE_PROJECT_PROPERTIES = 5;
    public static final int DESCRIPTION_WIZARD_PAGE_PROJECT_PROPERTIES = 6;
    public static final int LABEL_SERVER_NAME = 7;
    public static final int LABEL_WEBAPP_ROOT = 8;
    public static final int LABEL_PORT_NUMBER = 9;
    public static final int LABEL_USE_620_SERVER = 10;
    public static final int LABEL_PARAMETERS = 11;
    public static final int TITLE_POPUP_J2EE_SERVER_NOT_CONFIGURED = 12;
    public static final int TEXT_POPUP_J2EE_SERVER_NOT_CONFIGURED = 13;
    public static final int TEXT_DEPLOYING_SUCCESSFUL = 14;
    public static final int TITLE_INTERFACE_REFERENCES = 15;
    public static final int ADD = 16;
    public static final int DELETE = 17;
    public static final int TYPE_LIBRARY_REFERENCE = 18;
    public static final int TITLE_CREATE_LIBRARY_REFERENCE = 19;
    public static final int DESCRIPTION_CREATE_LIBRARY_REFERENCE = 20;
    public static final int TEXT_NAME = 21;
    public static final int TITLE_JCO_REFERENCES = 22;
    public static final int TITLE_LIBRARY_REFERENCES = 23;
    public static final int TITLE_SERVICE_REFERENCES = 24;
    public static final int TITLE_SHARING_REFERENCES = 25;
    public static final int TITLE_CONFIRM_REPAIR_PROJECT = 26;
    public static final int MESSAGE_CONFIRM_REPAIR_PROJECT = 27;
    public static final int WARNING_GENERATE_ARCHIVE_AUTOBUILD_OFF_TITLE = 28;
    public static final int WARNING_GENERATE_ARCHIVE_AUTOBUILD_OFF_MESSAGE = 29;
    public static final int MESSAGE_CONFIRM_DCDEF_READONLY = 30; 
    public static final int TITLE_CONFIRM_DCDEF_READONLY = 31;
    public static final int TEXT_DEPLOYING_CANCELLED = 32;
    public static final int MESSAGE_CONFIRM_BUILD_ARCHIVE_INSTEAD_ERRORS = 33;
    public static final int TITLE_CONFIRM_BUILD_ARCHIVE_INSTEAD_ERRORS = 34;
    public static final int TEXT_PROJECT = 35;
    public static final int REPAIR_PROJECT_TEXT_1 = 36;
    public static final int REPAIR_PROJECT_TEXT_2 = 37;
    public static final int REPAIR_PROJECT_TEXT_3 = 38;
    public static final int REPAIR_PROJECT_TEXT_4 = 39;
    public static final int WARNING_GENERATE_ARCHIVE_BUTTON_TEXT_ENABLE_AUTOBUILD = 40;
    public static final int LABEL_CLASSES_AS_ARCHIVE = 41;
    // unused 42 
    // unused 43
    public static final int LABEL_OPTIMIZE_BYTECODE = 44;
    /**
     * The view designer preference ids continue at 45 after the gap at 42 and 43. getText has no
     * case for those two values, so it answers them with the default text.
     */
    public static final int LABEL_PREF_VD_SECTION = 45;
    public static final int LABEL_PREF_VD_DIRECTION = 46;
    public static final int LABEL_PREF_VD_DIRECTION_LTR = 47;
    public static final int LABEL_PREF_VD_DIRECTION_RTL = 48;
    
    /**
     * At 49 this is the last id in the low range; the next free value there is 50, and error ids
     * are numbered separately from 500.
     */
    public static final int TITLE_WIZARD_DC_PROJECT = 49;
    
    // the IDs of the error messages start with "500"
    public static final int ERROR_DEPLOY_DIALOG_TITLE = 500;
    /**
     * Error ids run without gaps from 500 to 517, so the next unused value in this block is 518.
     */
    public static final int ERROR_DEPLOY_MESSAGE = 501;
    public static final int ERROR_DEPLOY_HINT = 502;
    public static final int ERROR_PUBLISHING_WAS_NOT_SUCCESSFUL = 503;
    public static final int ERROR_GENERATING_ARCHIVE_TITLE = 504;
    public static final int ERROR_COULD_NOT_CREATE_PROJECT = 505;
    public static final int ERROR_COULD_NOT_CONFIGURE_DC = 506;
    public static final int ERROR_COULD_NOT_CONFIGURE_PROJECT = 507;
    public static final int ERROR_COULD_NOT_SET_PROJECT_PROPERTIES = 508;
    public static final int ERROR_DC_PROJECT_NAME_NOT_VALID = 509;
    public static final int ERROR_COULD_NOT_SET_DC_PROJECT_SPECIFIC = 510;
    public static final int ERROR_PROJECT_OR_CLASSPATH_FILE_READONLY = 511;
    public static final int ERROR_COULD_NOT_CREATE_JAVA_PROJECT = 512;
    public static final int ERROR_FILE_TSSAPINFO_IS_READ_ONLY = 513;
    public static final int ERROR_ENTER_LIBRARY_REFERENCE_NAME = 514;
    public static final int ERROR_LIBRARY_REFERENCE_EXISTS = 515;
    public static final int ERROR_REPAIR_FILE_IS_READ_ONLY_TITLE = 516;
    public static final int ERROR_REPAIR_FILE_IS_READ_ONLY_TEXT = 517;
    
    /**
     * Creates the instance on the first call, while mTextPool is still null, and returns that same
     * object on every later call.
     */
    public static final TextPool getInstance() {
        if (mTextPool == null) {
            mTextPool = new TextPool();
        }
        return mTextPool;
    }
    
    /**
     * Returns a fixed literal for each id, so the text does not depend on any locale setting. An
     * id with no case, such as 42, 50 or a negative value, yields "NO TEXT FOUND" rather than null
     * or an exception.
     */
    public String getText(int nID) {        
        
        switch (nID) {
            case LABEL_PROJECT_LANGUAGE :
                return "Project language";
    
            case TEXT_DEPLOYING :
                return "Deploying...";
                
            case TEXT_GENERATING_PROFILES :
                return "Generating profiles";
                
            case TEXT_CREATING_ARCHIVE :
                return "Creating archive";
                            
			case TITLE_WIZARD_PROJECT :
				return "New Web Dynpro Project Wizard";
			
			case TITLE_WIZARD_PAGE_PROJECT_PROPERTIES :
				return "Project properties";
	
			case DESCRIPTION_WIZARD_PAGE_PROJECT_PROPERTIES :
				return "Create a new Web Dynpro project resource.";
													
			case LABEL_SERVER_NAME :
				return "Server name";
				
			case LABEL_WEBAPP_ROOT :
				return "Webapp root";
				
			case LABEL_PORT_NUMBER :
				return "Port number";
			
			case LABEL_USE_620_SERVER :
				return "Use 6.20 J2EE server";
			
			case LABEL_PARAMETERS :
				return "URL parameters";		
				
			case TITLE_POPUP_J2EE_SERVER_NOT_CONFIGURED :
				return "J2EE Server not Configured";
				
			case TEXT_POPUP_J2EE_SERVER_NOT_CONFIGURED :
				return "The J2EE server name and port number are not configured correctly. " + 
					   "Check your settings under 'Preferences->SAP J2EE Engine'";	
	
			case TEXT_DEPLOYING_SUCCESSFUL :
				return "Archive successfully deployed";
                								
			case TITLE_INTERFACE_REFERENCES :
				return "Interface references";
										
			case ADD :
				return "Add";
				
			case DELETE :
				return "Delete";
				
			case TYPE_LIBRARY_REFERENCE :
				return "Reference";
				
			case TITLE_CREATE_LIBRARY_REFERENCE :
				return "Create new reference";
				
			case DESCRIPTION_CREATE_LIBRARY_REFERENCE :
				return "Enter the new reference below";
				
			case TEXT_NAME :
				return "Name";

			case TITLE_JCO_REFERENCES :
				return "JCO references";

			case TITLE_LIBRARY_REFERENCES :
				return "Library references";

			case TITLE_SERVICE_REFERENCES :
				return "Service references";

			case TITLE_SHARING_REFERENCES :
				return "Sharing references";
                
            case TITLE_CONFIRM_REPAIR_PROJECT:
                return "Confirm repair project";
    
            case MESSAGE_CONFIRM_REPAIR_PROJECT:
                // The doubled apostrophes and {0} follow java.text.MessageFormat pattern syntax,
                // where '' prints one apostrophe and {0} takes the first argument. Formatted with
                // the argument "MyProj", this reads: All unsaved changes within the project
                // 'MyProj' will be lost. Shown unformatted, it keeps both apostrophes and the
                // braces.
                return "All unsaved changes within the project ''{0}'' will be lost.";
    
            case WARNING_GENERATE_ARCHIVE_AUTOBUILD_OFF_TITLE:
                return "Autobuild is switched off";
    
            case WARNING_GENERATE_ARCHIVE_AUTOBUILD_OFF_MESSAGE:
                // The two literals are joined into one message, and the trailing space on the
                // first keeps the sentences apart.
                return "The Eclipse autobuild must be temporarily switched on to allow the correct creation of a deployable archive. "+
                       "Do you want to switch on the autobuild (This might take some time depending on the number and size of the projects in your workspace) ?";
            case MESSAGE_CONFIRM_DCDEF_READONLY:
                // The parts are concatenated, and the space at the end of the first separates the
                // sentences. ''.dcdef'' uses the same doubled-apostrophe form as the {0} slot, so
                // it prints as '.dcdef' only after MessageFormat formatting.
                return "The development component configuration file (''.dcdef'') for the project ''{0}'' is read-only. "+
                ""+
                "Check out that file and restart the operation.";
            case TITLE_CONFIRM_DCDEF_READONLY:
                return "File is read-only and must be checked-out";
            case TEXT_DEPLOYING_CANCELLED:
                return "Deployment of archive cancelled"; 
            case MESSAGE_CONFIRM_BUILD_ARCHIVE_INSTEAD_ERRORS:
                // {0} is a slot for a value such as the project name, and the trailing space after
                // "most likely" joins the two halves of the sentence.
                return "The project ''{0}'' has generation or build errors. The requested archive build will most likely "+
                "fail or the archive will contain outdated files. Do you really want to build an archive now?";
            case TITLE_CONFIRM_BUILD_ARCHIVE_INSTEAD_ERRORS:
                return "Project has Errors";
            case TEXT_PROJECT:
                return "Project";
            case REPAIR_PROJECT_TEXT_1 :
                return "The following actions will be performed:";
            case REPAIR_PROJECT_TEXT_2 :
                return "- Missing folders will be created";
            case REPAIR_PROJECT_TEXT_3 :
                return "- Missing classpath entries will be added";
            case REPAIR_PROJECT_TEXT_4 :
                return "- Missing initial Web Dynpro DC references will be added";
            case WARNING_GENERATE_ARCHIVE_BUTTON_TEXT_ENABLE_AUTOBUILD:
                return "Enable autobuild";
            case LABEL_CLASSES_AS_ARCHIVE:
                return "Deploy classes as an archive";
            case LABEL_OPTIMIZE_BYTECODE:
                return "Minimize byte code";
                
                 // view designer
            // Preferences 
            case LABEL_PREF_VD_SECTION:                       return "View Designer";
            case LABEL_PREF_VD_DIRECTION:                     return "Direction";
            // The & before the first letter marks the mnemonic character when the text is set on
            // an SWT control, which makes L and R the keyboard accelerators for the two direction
            // choices.
            case LABEL_PREF_VD_DIRECTION_LTR:                 return "&Left to right";
            case LABEL_PREF_VD_DIRECTION_RTL:                 return "&Right to left";
            
            case TITLE_WIZARD_DC_PROJECT:
                return "New Web Dynpro Development Component Project";
			
            ////////////////////////////////////////////////////////////////
            // error messages                                             //
            ////////////////////////////////////////////////////////////////                 
            case ERROR_DEPLOY_DIALOG_TITLE:
                return "Deploy error";
            case ERROR_DEPLOY_MESSAGE:
                return "An exception occured while deploying";
            case ERROR_DEPLOY_HINT:
                return "Make sure that the J2EE and SDM server settings are correct and both servers have been started";
            case ERROR_PUBLISHING_WAS_NOT_SUCCESSFUL:
                // Ends with a colon and a space, so any text appended to it already has its
                // separator.
                return "Publishing was not successful: ";
            case ERROR_GENERATING_ARCHIVE_TITLE:
                return "Error while generating archive";
            case ERROR_COULD_NOT_CREATE_PROJECT:
                return "Could not create project; see log for details";
            case ERROR_COULD_NOT_CONFIGURE_DC:
                return "Could not configure development component project; see log for details";
            case ERROR_COULD_NOT_CONFIGURE_PROJECT:
                return "Could not configure Web Dynpro project; see log for details";
            case ERROR_COULD_NOT_SET_PROJECT_PROPERTIES:
                return "Could not set project properties; see log for details";
            case ERROR_DC_PROJECT_NAME_NOT_VALID:
                return "Development component project name is not valid";
            case ERROR_COULD_NOT_SET_DC_PROJECT_SPECIFIC:
                return "Could not set development component specifics; see log for details";
            case ERROR_PROJECT_OR_CLASSPATH_FILE_READONLY:
                return "At least one of the files '.project' and '.classpath' is read-only";
            case ERROR_COULD_NOT_CREATE_JAVA_PROJECT:
                return "Could not create java project; see log for details";
            case ERROR_FILE_TSSAPINFO_IS_READ_ONLY:
                return "The file '.tssapinfo' is read-only and cannot be modified";
            case ERROR_ENTER_LIBRARY_REFERENCE_NAME:
                return "Enter a reference";
            case ERROR_LIBRARY_REFERENCE_EXISTS:
                // With the argument "lib" and MessageFormat formatting, this reads: Reference
                // 'lib' already exists.
                return "Reference ''{0}'' already exists";
            case ERROR_REPAIR_FILE_IS_READ_ONLY_TITLE:
                return "File is read-only";
            case ERROR_REPAIR_FILE_IS_READ_ONLY_TEXT:
                // Uses the same ''{0}'' slot for the file name, and the trailing space joins the
                // two sentences.
                return "The file ''{0}'' in the project root folder is read-only and cannot be changed. " +
                        "In order to perform the repair check-out the file or set it to writable.";

            default :
				// Catches every id without a case. Because the result is still a non-null string,
				// a missing mapping appears as this visible text rather than as a failure.
				return "NO TEXT FOUND";
        }
        
    }
}
