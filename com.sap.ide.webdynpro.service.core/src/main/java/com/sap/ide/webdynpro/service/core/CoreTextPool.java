/*
 * Maps integer text ids to the English strings used by the IDE tooling: error messages, names of
 * model object kinds, action and button captions, dialog labels, progress texts, and dialog titles
 * and bodies. Callers get the single shared instance through getInstance and pass one of the
 * public int constants to getText, which picks the string with one switch and returns it directly.
 * The ids fall into numeric ranges: errors 0 to 50, type names 100 to 147, actions 150 to 165,
 * labels 200 to 218, misc texts 300 to 318 and dialog texts 400 to 429. A few constants sit in a
 * range their prefix does not suggest. Many strings hold {0}/{1} placeholders that the caller
 * fills in, and an id without a case yields null.
 */
package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.core.services.TextPoolBase;

import org.eclipse.jface.dialogs.IDialogConstants;

/**
 * Holds no per-instance state. Each string comes from a literal or a JFace IDialogConstants label,
 * so the instance only serves getText calls reached through getInstance.
 */
public class CoreTextPool extends TextPoolBase {    

	/**
	 * Filled lazily by getInstance. The field is protected and static, so subclasses and classes
	 * in this package can read or assign it. Once it holds a value, getInstance returns that
	 * object instead of creating a new pool.
	 */
	protected static CoreTextPool mTextPool;
	
	/**
	 * Returns the singleton instance
	 */
    public static final CoreTextPool getInstance() {
        // Only the first call creates the pool. Every later call finds the field non-null and
        // returns the same object, so all callers share one instance.
        if (mTextPool == null) 
            mTextPool = new CoreTextPool();
        return mTextPool;
    }
    
    // ERRORS
	public static final int ERROR_OCCURED = 0;
	/**
	 * The error ids are not assigned in declaration order. The next three constants use 39, 50 and
	 * 2, so the error range covers 0 to 50 with gaps, and no constant here uses 24 or 35.
	 */
	public static final int ERROR_IDENTIFIER = 1;
	/**
	 * Go by the text, not the name: getText(39) says nothing about upper case. It only forbids a
	 * leading _ or digit, while id 17 is the one that requires an upper-case first letter.
	 */
	public static final int ERROR_IDENTIFIER_FIRST_NOT_UPPER_CASE = 39;
	public static final int ERROR_IDENTIFIER_FIRST_NOT_UPPER_CASE_ADDITIONAL = 50;
	public static final int ERROR_INVALID_IDENTIFIER = 2;
	public static final int ERROR_EMPTY_IDENTIFIER = 3;
	/**
	 * No case in getText handles 4, so getText(ERROR_OUTBOUNDPLUG_EXISTS) reaches the final return
	 * and yields null.
	 */
	public static final int ERROR_OUTBOUNDPLUG_EXISTS = 4;
	public static final int ERROR_WRONG_PROJECT_NATURE = 5;
	public static final int ERROR_NO_PROJECT_CLASSPATH_ENTRIES = 6;
	public static final int ERROR_STARTING_SERCVICE_VIEW_DESIGNER = 7;
	public static final int ERROR_NO_SERVICE_VIEW_DESIGNER_CALLBACK = 8;
	public static final int ERROR_INTERNAL = 9;
	public static final int ERROR_WEBDYNPRO = 10;
	public static final int ERROR_PACKAGE_NAME = 11;
	public static final int ERROR_NO_CALLBACK_SERVICE_VIEW_DESIGNER= 12;
	public static final int ERROR_ACCESS_DENIED = 13;
	public static final int ERROR_FILE_DOES_NOT_EXIST = 14;
	public static final int ERROR_INVALID_FILE_NAME = 15;
	public static final int ERROR_NAME_NOT_USABLE_HERE = 16;
	public static final int ERROR_IDENTIFIER_FIRST_LETTER_UPPER_CASE = 17;
	public static final int ERROR_NO_SOURCE_PATH = 18;
	public static final int ERROR_REFRESHING_FILES = 19;
	public static final int ERROR_NAME_BLANK = 20;
	public static final int ERROR_NAME_RESERVED = 21;
	public static final int ERROR_PACKAGE_BLANK = 22;
	public static final int ERROR_OBJECT_EXISTS_IN_COMPONENT = 23;
	public static final int ERROR_OBJECT_EXISTS_IN_PACKAGE = 25;
	public static final int ERROR_OBJECT_DOES_NOT_EXIST = 26;
	public static final int ERROR_PACKAGE_NAME_INVALID = 27;
	public static final int ERROR_NO_SOURCE_PATH_SELECTED = 28;
	public static final int ERROR_WRONG_IF_FOR_PASTE_HANDLER = 29;
	public static final int ERROR_CONFLICT_DETECTED = 30;
	public static final int ERROR_PASTE_ORIGINAL_OBJECT_NOT_EXISTING = 31;
	public static final int ERROR_PACKAGE_CONTAINS_SPACE = 32;
	public static final int ERROR_NAME_ALREADY_USED = 33;
	public static final int ERROR_IDENTIFIER_NOT_VALID = 34;
	public static final int ERROR_PATH_TOO_LONG = 36;
	public static final int ERROR_PASTE_LANGUAGE_CONFLICT = 37;
	public static final int ERROR_INTERNAL_WDP_PACKAGE_SELECTED = 38;
	public static final int ERROR_AN_ERROR_OCCURRED = 40;
	public static final int ERROR_CONTROLLER_EXISTS = 41;
	public static final int ERROR_FOLDER_DOES_NOT_EXIST = 42;
	public static final int ERROR_PATH_INVALID = 43;
	public static final int ERROR_EXCEPTION_OCURRED = 44;
	public static final int ERROR_PASTE_ORIGINAL_OBJECT_NOT_EXISTING_WARNING = 45;
	public static final int ERROR_PASTE_INVALID_METAMODEL = 46;
	public static final int ERROR_INVALID_LANGUAGE = 47;
	public static final int ERROR_NOT_SAME_NAME = 48;
	/**
	 * Unlike 23 and 25, this is the unscoped variant and takes only the name as {0}, with no
	 * component or package.
	 */
	public static final int ERROR_OBJECT_EXISTS = 49;
	
	// metaModelTypeNames
	public static final int TYPE_NAME_CONTROLLER = 100;
	/**
	 * Ids from 100 to 147 are contiguous. Besides type names, this range also holds NAME_
	 * constants whose texts are plain object names rather than type labels.
	 */
	public static final int TYPE_NAME_CUSTOM_CONTROLLER = 101;
	public static final int TYPE_NAME_COMPONENT_CONTROLLER = 102;
	public static final int TYPE_NAME_VIEW_CONTROLLER = 103;
	public static final int TYPE_NAME_VIEW = 104;
	public static final int TYPE_NAME_VIEWSET = 105;
	public static final int TYPE_NAME_VIEWUSAGE = 106;
	public static final int TYPE_NAME_INBOUNDPLUG = 107;
	public static final int TYPE_NAME_OUTBOUNDPLUG = 108;
	public static final int TYPE_NAME_NAVIGATIONLINK = 109;
	public static final int TYPE_NAME_TARGETREFERENCE = 110;
	public static final int TYPE_NAME_COMPONENT = 111;
	public static final int TYPE_NAME_MODEL = 112;
	public static final int TYPE_NAME_WINDOW = 113;
	public static final int TYPE_NAME_ROOTUIELEMENT = 114;
	public static final int TYPE_NAME_NAVIGATIONLINKS = 115;
	public static final int TYPE_NAME_VIEWSETDEFINITION = 116;
	public static final int TYPE_NAME_VIEWSET_PROPERTY = 117;
	public static final int TYPE_NAME_DIM_VIEWSET_PROPERTY = 118;
	public static final int TYPE_NAME_VIEWAREA = 119;
	public static final int TYPE_NAME_DIM_VIEWAREA = 120;
	public static final int TYPE_NAME_COMPONENT_INTERFACE = 121;
	public static final int TYPE_NAME_COMPONENT_INTERFACE_CONTROLLER = 122;
	public static final int TYPE_NAME_INTERFACE_VIEW = 123;
	public static final int TYPE_NAME_COMPONENT_CONFIGURATION_CONTROLLER = 124;
	public static final int TYPE_NAME_INTERFACE_VIEW_CONTROLLER = 125;
	public static final int TYPE_NAME_APPLICATION = 126;
	public static final int TYPE_NAME_MODEL_CLASS = 127;
	public static final int TYPE_NAME_MODEL_RELATION = 128;
	public static final int TYPE_NAME_COMPONENT_USAGE = 129;
	public static final int TYPE_NAME_COMPONENT_INTERFACE_DEFINITION = 130;
	public static final int TYPE_NAME_COMPONENT_INTERFACE_DEFINITION_CONFIGURATION_CONTROLLER = 131;
	public static final int TYPE_NAME_INTERFACE_CONTROLLER = 132;
	public static final int TYPE_NAME_EVENT_HANDLER = 133;
	public static final int TYPE_NAME_CONTEXT_VALUE_NODE = 134;
	public static final int TYPE_NAME_CONTEXT_MODEL_NODE = 135;
	public static final int TYPE_NAME_METHOD = 136;
	public static final int TYPE_NAME_EVENT = 137;
	public static final int TYPE_NAME_CONTEXT_VALUE_ATTRIBUTE = 138;
	public static final int TYPE_NAME_CONTEXT_MODEL_ATTRIBUTE = 139;
	public static final int TYPE_NAME_VIEW_CONTAINER = 140;
	public static final int TYPE_NAME_UI_ELEMENT_LIBRARY_REF = 141;
	/**
	 * This id and the next return names without spaces ("EmptyView", "ShowEmptyView"), unlike the
	 * spaced labels of the TYPE_NAME_ ids around them.
	 */
	public static final int NAME_EMPTY_VIEW = 142;
	public static final int NAME_EMPTY_VIEW_PLUG = 143;
	/**
	 * Neither 144 nor 145 has a case in getText, so both ids return null.
	 */
	public static final int NAME_MODEL_SOURCE_ROLE = 144;
	public static final int NAME_MODEL_TARGET_ROLE = 145;
	public static final int TYPE_NAME_USED_MODEL = 146;
	public static final int NAME_DATA_LINK = 147;
	
	// ACTION DESCRIPTIONS
	public static final int OK = 150;
	/**
	 * Action ids run from 150 to 165 with no gaps. OK and CANCEL resolve to JFace constants, and
	 * the other action ids return literals.
	 */
	public static final int CANCEL = 151;
	public static final int NEW = 152;
	public static final int EDIT = 153;
	public static final int COPY = 154;
	public static final int COPY_OBJECT = 155;
	public static final int DELETE = 156;
	public static final int ADD = 157;
	public static final int REMOVE = 158;
	public static final int PASTE = 159;
	public static final int CUT = 160;
	public static final int GO = 161;
	public static final int UPDATE = 162;
	public static final int PROPERTIES = 163;
    public static final int ALL = 164;
    public static final int RESET = 165;
	
	// LABELS in dialogs
	public static final int LABEL_PLUGIN_NAME = 200;
	/**
	 * Label ids run from 200 to 218 with no gaps. Several of them end in "..." or ":" because they
	 * label progress steps or input fields.
	 */
	public static final int LABEL_PLUGIN_ID = 201;
	public static final int LABEL_CLASS = 202;
	public static final int LABEL_METHOD = 203;
	public static final int LABEL_EXCEPTION = 204;
	public static final int LABEL_MESSAGE = 205;
	public static final int LABEL_BOX_NOT_AGAIN = 206;
	public static final int LABEL_SOURCE_FOLDER = 207;
	public static final int LABEL_BROWSE = 208;
	public static final int LABEL_PACKAGE_SELECTION = 209;
	public static final int LABEL_CHOOSE_PACKAGE = 210;
	public static final int LABEL_NO_PACKAGES = 211;
	public static final int LABEL_YES_TO_ALL = 212;
	public static final int LABEL_PROJECT = 213;
	public static final int LABEL_ORGANIZING_IMPORTS = 214;
	public static final int LABEL_CLOSING_VIEWS = 215;
	public static final int LABEL_OPENING_DIAGRAMS = 216;
	public static final int LABEL_RENAMING_ENTITIES = 217;
	public static final int LABEL_CHECKOUT_PUBLIC_PARTS = 218;
	
	// MISC TEXTS
	public static final int TEXT_NONE = 300;
	/**
	 * Misc ids run from 300 to 318 with no gaps. 301 differs from ERROR_OCCURED (0) in that its
	 * text also points the user to the error log.
	 */
	public static final int TEXT_ERROR_OCURRED = 301;
    public static final int TEXT_UNKNOWN = 302; 
    public static final int TEXT_PROJECT = 303;
    public static final int TEXT_GRID_LAYOUT = 304;
    public static final int TEXT_TAB_LAYOUT = 305;
    public static final int TEXT_T_LAYOUT = 306;
    public static final int TEXT_T90_LAYOUT = 307;
    public static final int TEXT_T180_LAYOUT = 308;
    public static final int TEXT_T270_LAYOUT = 309;
    public static final int TEXT_REFACTORING_NEEDED = 310;
    public static final int TEXT_REFACTORING = 311;
    public static final int TEXT_RENAME = 312;
    public static final int TEXT_REFACTORING_DOTS = 313;
    public static final int TEXT_CLEANING = 314;
    public static final int TEXT_CHECKING_PRECONDITIONS = 315;
    public static final int TEXT_COMPUTING = 316;
    public static final int TEXT_WARN_PPENTITY_DESELECTED = 317;
    public static final int TEXT_WARN_OBJECT_IN_PUBLICPART = 318;
    
	/**
	 * Ids from 400 to 429 are contiguous. This range also holds TYPE_NAME_ constants (420 to 423)
	 * and the paste log headers, so a constant's prefix does not tell which range it belongs to.
	 */
	public static final int DIALOG_TITLE_DELETE_POPUP = 400;
	public static final int DELETE_OBJECT_NAME = 401;
	public static final int DIALOG_TITLE_REPAIR_POPUP = 402;
	public static final int REPAIR_OBJECT_NAME = 403;
	public static final int TITLE_GENERATING_IMPLEMENTATION = 404;
	public static final int TITLE_REFRESHING_FILES = 405;
	public static final int REPAIR_INFO_WINDOW = 406; 
	public static final int REPAIR_INFO_COMPONENT_INTERFACE = 407;
	public static final int REPAIR_INFO_COMPONENT = 408;
	public static final int REPAIR_INFO_COMPONENT_USAGE = 409;
	public static final int REPAIR_INFO_VIEW = 410;
	public static final int DIALOG_TITLE_REPAIR_RESULT_POPUP = 411;
	public static final int DELETE_OBJECTS = 412;
	public static final int DIALOG_TITLE_DELETE_OBJECTS_POPUP = 413;
	public static final int DIALOG_TITLE_PASTE_ABORTED = 414;
	public static final int DESCRIPTION_RENAME_OBJECT = 415;	
	public static final int DELETE_NUMBER_OF_OBJECTS = 416;
	public static final int NO_REPAIRS_PERFORMED = 417;
	public static final int DIALOG_TITLE_PASTE_WARNING = 418;
	public static final int TITLE_DIALOG_SELECT_MODEL = 419;
	/**
	 * Although they are named like the type-name ids, 420 to 423 occupy dialog-range values. Any
	 * new dialog id must therefore start at 430 to avoid colliding with them.
	 */
	public static final int TYPE_NAME_DICTIONARIES = 420;
	public static final int TYPE_NAME_LOCAL_DICTIONARY = 421;
	public static final int TYPE_NAME_STRUCTURES = 422;
	public static final int TYPE_NAME_SIMPLE_TYPES = 423;
	public static final int DIALOG_TITLE_PASTE_LOG = 424;
	public static final int TEXT_PASTE_LOG_HEADER_ERROR = 425;
	public static final int TEXT_PASTE_LOG_HEADER_WARNING = 426;
	public static final int TEXT_PASTE_LOG_HEADER_INFO = 427;
	
	/**
	 * These two ids, 428 and 429, are the highest assigned in the class.
	 */
	public static final int TITLE_PROJECT_PROPERTIES_NOT_IN_ARCHIVE = 428;
	public static final int MESSAGE_PROJECT_PROPERTIES_NOT_IN_ARCHIVE = 429;
	
	/**
	 * Returns a text for a given id for this plugin 
	 */
	public String getText(int id) {
		// Each case returns at once, so no break is needed and no case falls through into the
		// next. Java rejects two case labels with the same value, so reusing a value of a constant
		// that has a case breaks compilation. A duplicate given to a constant without a case would
		// compile and silently return the other constant's text.
		switch (id) {
			// ERRORS
			case ERROR_OCCURED: return "Error occured";
			// ERROR_IDENTIFIER and ERROR_INVALID_IDENTIFIER return identical text. {0} is the
			// rejected identifier, and the embedded \n breaks the message into two lines.
			case ERROR_IDENTIFIER: return "The identifier {0} is not valid, it may only consist of the \ncharacters a..z, A..Z, 0..9 and _. It must start with an upper case letter.";
			case ERROR_INVALID_IDENTIFIER: return "The identifier {0} is not valid, it may only consist of the \ncharacters a..z, A..Z, 0..9 and _. It must start with an upper case letter.";
			case ERROR_EMPTY_IDENTIFIER: return "The identifier is empty";
			case ERROR_WRONG_PROJECT_NATURE: return "ERROR: Project has no Java nature";
			case ERROR_NO_PROJECT_CLASSPATH_ENTRIES: return "ERROR: Could not retrieve classpath entries from project";
			// The doubled quotes '' around {0} print as one single quote when the pattern is
			// formatted with java.text.MessageFormat. The reason text therefore appears in single
			// quotes.
			case ERROR_STARTING_SERCVICE_VIEW_DESIGNER: return "ERROR: Could not start View Designer service , reason: ''{0}''";  
			case ERROR_NO_SERVICE_VIEW_DESIGNER_CALLBACK: return "ERROR: no Service View Designer callback";
			case ERROR_INTERNAL: return "Internal error";
			case ERROR_WEBDYNPRO: return "--- Web Dynpro error ---";
			// {0} receives the rejected package name. The shorter ERROR_PACKAGE_NAME_INVALID (27)
			// gives the same rule without naming the package.
			case ERROR_PACKAGE_NAME: return "The package {0} is not valid, the name may only consist of characters, digits and '.'";
			case ERROR_NO_CALLBACK_SERVICE_VIEW_DESIGNER: return "No service View Designer callback registered";
			case ERROR_ACCESS_DENIED: return "Access denied";
			case ERROR_FILE_DOES_NOT_EXIST: return "The file {0} does not exist";
			case ERROR_INVALID_FILE_NAME: return "Invalid file name {0}";
			case ERROR_NAME_NOT_USABLE_HERE: return "The name {0} cannot be used here";
			case ERROR_IDENTIFIER_FIRST_LETTER_UPPER_CASE: return "The identifier {0} is not valid, it must start with an upper case letter";
			case ERROR_NO_SOURCE_PATH: return "The project {0} has no source folder. Please add a source folder or choose 'Use Project as source folder' in your project properties.";
			case ERROR_REFRESHING_FILES: return "Could not refresh files";
			// {0} is the kind of object being created. For example, "View" gives "The name field
			// for the new View cannot be blank". ERROR_PACKAGE_BLANK follows the same pattern.
			case ERROR_NAME_BLANK: return "The name field for the new {0} cannot be blank";
			case ERROR_NAME_RESERVED: return "Name not valid. ''{0} '' is a reserved name";
			case ERROR_PACKAGE_BLANK: return "The package field for the new {0} cannot be blank";
			// This text takes two arguments, the object name as {0} and the component name as {1}.
			// A caller passing only one leaves {1} unfilled.
			case ERROR_OBJECT_EXISTS_IN_COMPONENT: return "An object with name ''{0}'' already exists in component ''{1}''";
			// Cases may appear in any order in a switch. Here 49 sits between 23 and 25 without
			// affecting lookup.
			case ERROR_OBJECT_EXISTS: return "An object with name ''{0}'' already exists.";
			case ERROR_OBJECT_EXISTS_IN_PACKAGE: return "An object with name ''{0}'' already exists in package ''{1}''";
			case ERROR_CONTROLLER_EXISTS: return "A controller with name ''{0}'' already exists";
			case ERROR_OBJECT_DOES_NOT_EXIST: return "The object ''{0}'' does not exist";
			case ERROR_PACKAGE_NAME_INVALID: return "Package names can only contain characters, digits and '.'.";
			case ERROR_NO_SOURCE_PATH_SELECTED: return "Select a source path.";
			case ERROR_WRONG_IF_FOR_PASTE_HANDLER: return "Paste handler must implement ''{0}''";
			case ERROR_CONFLICT_DETECTED: return "Error: naming conflict detected. Enter a different name or package.";
			// 31 is the aborting form and 45 the warning form of the same condition. Both take the
			// missing original's name as {0}.
			case ERROR_PASTE_ORIGINAL_OBJECT_NOT_EXISTING: return "The copy operation has to be aborted since the original object ''{0}'' is missing. Do not delete copied objects until paste has finished.";
			case ERROR_PASTE_ORIGINAL_OBJECT_NOT_EXISTING_WARNING: return "The original object ''{0}'' is missing. Do not delete copied objects until paste has finished.";
			case ERROR_PASTE_INVALID_METAMODEL: return "The copy operation has to be aborted since the source project has been closed or deleted. Reopen the source project and copy the elements again.";
			case ERROR_PACKAGE_CONTAINS_SPACE: return "Package names must not contain any spaces";
			case ERROR_NAME_ALREADY_USED: return "Name/package combination already used: {0}/{1}";
			case ERROR_IDENTIFIER_NOT_VALID: return "{0} is not a valid java identifier";
			case ERROR_PATH_TOO_LONG: return "Path (sourcefolder+package+name) is too long";
			case ERROR_PATH_INVALID: return "Path (source folder/package/file) is invalid (e.g. too long)";
			// The text is a yes/no question. {0} is the clipboard objects' language and {1} the
			// target project's language, in that order.
			case ERROR_PASTE_LANGUAGE_CONFLICT: return "Some objects from the clipboard have a different language (''{0}'') than the project they should be pasted into (''{1}''). The language texts of these objects will get lost. Do you want to proceed?";
			// Built from several literals joined with +. Because every part is a constant, the
			// result is still one compile-time constant string containing \n line breaks.
			case ERROR_INVALID_LANGUAGE: return "The operation has to be aborted due to language problems. \nPlease try one of the following: \n" +
					                            "   Close and reopen the project \n" +
					                            "   Shutdown and restart the IDE \n" +
					                            "For more Details please refer to eclipse log file " +
					                            "at ECLIPSE_HOME/eclipse/.metadata/.log";
			case ERROR_INTERNAL_WDP_PACKAGE_SELECTED: return "The package ''{0}'' is internal and cannot be used";
			// The trailing colon and space let a caller append details directly. For example,
			// appending "disk full" gives "An error occured: disk full".
			case ERROR_AN_ERROR_OCCURRED: return "An error occured: ";
			case ERROR_EXCEPTION_OCURRED: return "Exception ocurred";
			case ERROR_FOLDER_DOES_NOT_EXIST: return "The folder {0} does not exist"; 
			case ERROR_IDENTIFIER_FIRST_NOT_UPPER_CASE: return "The identifier {0} is not valid, it may only consist of the \ncharacters a..z, A..Z, 0..9 and _ and must not begin with _ or 0..9."; 
			// {1} names the extra characters accepted beyond letters, digits and underscore, so
			// callers must pass both the identifier and that character list.
			case ERROR_IDENTIFIER_FIRST_NOT_UPPER_CASE_ADDITIONAL: return "The identifier {0} is not valid, it may only consist of the \ncharacters a..z, A..Z, 0..9, _ and {1}"; 
			case ERROR_NOT_SAME_NAME: return "The new view may not have the same name as the component.";
			
			// metaModelTypeNames
			case TYPE_NAME_CONTROLLER: return "Controller";
			case TYPE_NAME_CUSTOM_CONTROLLER: return "Custom Controller";
			// Types 100 to 147 map one-to-one to display labels, so renaming a label here changes
			// what every caller shows for that type.
			case TYPE_NAME_COMPONENT_CONTROLLER: return "Web Dynpro Component Controller"; 
			case TYPE_NAME_VIEW_CONTROLLER: return "View Controller";
			case TYPE_NAME_VIEW: return "View";
			case TYPE_NAME_VIEWSET: return "Viewset";
			case TYPE_NAME_VIEWUSAGE: return "View Usage";
			case TYPE_NAME_INBOUNDPLUG: return "Inbound Plug";
			case TYPE_NAME_OUTBOUNDPLUG: return "Outbound Plug";
			case TYPE_NAME_NAVIGATIONLINK: return "Navigation Link";
			case TYPE_NAME_TARGETREFERENCE: return "Target Reference";
			case TYPE_NAME_COMPONENT: return "Web Dynpro Component";
			case TYPE_NAME_MODEL: return "Model";
			case TYPE_NAME_WINDOW: return "Window";
			// From here to 294, the texts are single CamelCase words that read like type
			// identifiers rather than spaced display names.
			case TYPE_NAME_ROOTUIELEMENT: return "RootUIElement";
			case TYPE_NAME_NAVIGATIONLINKS: return "NavigationLinks";
			case TYPE_NAME_VIEWSETDEFINITION: return "ViewsetDefinition";
			case TYPE_NAME_VIEWSET_PROPERTY: return "ViewsetProperty";
			case TYPE_NAME_DIM_VIEWSET_PROPERTY: return "DimensionedViewsetProperty";
			case TYPE_NAME_VIEWAREA: return "ViewArea";
			case TYPE_NAME_DIM_VIEWAREA: return "DimensionedViewArea";
			case TYPE_NAME_COMPONENT_INTERFACE: return "Web Dynpro Component Interface";
			case TYPE_NAME_COMPONENT_INTERFACE_CONTROLLER: return "Web Dynpro Component Interface Controller";
			case TYPE_NAME_INTERFACE_VIEW: return "Interface View";
			case TYPE_NAME_COMPONENT_CONFIGURATION_CONTROLLER: return "Web Dynpro Component Configuration Controller";
			case TYPE_NAME_INTERFACE_VIEW_CONTROLLER: return "Interface View Controller";
			case TYPE_NAME_APPLICATION: return "Application";
			case TYPE_NAME_MODEL_CLASS: return "Model Class";
			case TYPE_NAME_MODEL_RELATION: return "Model Relation";
			case TYPE_NAME_COMPONENT_USAGE: return "Web Dynpro component usage";
			case TYPE_NAME_COMPONENT_INTERFACE_DEFINITION: return "Component Interface Definition";
			case TYPE_NAME_COMPONENT_INTERFACE_DEFINITION_CONFIGURATION_CONTROLLER: return "Component Interface Definition Configuration Controller";
			case TYPE_NAME_INTERFACE_CONTROLLER: return "Interface Controller";
			case TYPE_NAME_EVENT_HANDLER: return "Event Handler";
			case TYPE_NAME_CONTEXT_VALUE_NODE: return "Context Value Node";
			case TYPE_NAME_CONTEXT_MODEL_NODE: return "Context Model Node";
			case TYPE_NAME_METHOD: return "Method"; 
			case TYPE_NAME_EVENT: return "Event";
			case TYPE_NAME_CONTEXT_VALUE_ATTRIBUTE: return "Context Value Attribute";
			case TYPE_NAME_CONTEXT_MODEL_ATTRIBUTE: return "Context Model Attribute";
			case TYPE_NAME_VIEW_CONTAINER: return "View Container";
			case TYPE_NAME_UI_ELEMENT_LIBRARY_REF: return "UI Element Library Reference";
			case NAME_EMPTY_VIEW: return "EmptyView";
			case NAME_EMPTY_VIEW_PLUG: return "ShowEmptyView";
			case TYPE_NAME_USED_MODEL: return "Used Model";
			// Ids 144 and 145 have no case in this group and fall through to the null return at
			// the end.
			case NAME_DATA_LINK: return "Data link";
			// MISC TEXTS
			case TEXT_NONE: return "none";
			case TEXT_ERROR_OCURRED: return "An internal error has occurred. See error log for more details.";
			case TEXT_UNKNOWN: return "Unknown";
			case TEXT_PROJECT: return "Project";
			// Only the tab layout id maps to a name not ending in "Layout" ("TabStrip"). The four
			// T-layout ids differ only in their numeric suffix.
			case TEXT_GRID_LAYOUT: return "GridLayout";
			case TEXT_TAB_LAYOUT: return "TabStrip";
			case TEXT_T_LAYOUT: return "TLayout";
			case TEXT_T90_LAYOUT: return "TLayout90";
			case TEXT_T180_LAYOUT: return "TLayout180";
			case TEXT_T270_LAYOUT: return "TLayout270";
			case TEXT_REFACTORING_NEEDED: return "Refactoring needed.";
			case TEXT_REFACTORING: return "Refactoring";
			// {0} is the object being renamed, so the caller builds the refactoring title as
			// "Rename" followed by that object.
			case TEXT_RENAME: return "Rename {0}";
			case TEXT_REFACTORING_DOTS: return "Refactoring...";
			case TEXT_CLEANING: return "Cleaning generation folder...";
			case TEXT_CHECKING_PRECONDITIONS: return "Checking preconditions...";
			case TEXT_COMPUTING: return "Computing affected objects...";
            // {0} follows a \n, so the substituted text starts the second line of the warning.
            case TEXT_WARN_PPENTITY_DESELECTED: return "If you do not rename the Public Part Entities the renamed \n{0} will no longer be part of the public part(s).";
            case TEXT_WARN_OBJECT_IN_PUBLICPART: return "The object to be renamed is an entity \nof one or more Public Parts.\nIf there are any DCs using the entity, \nthey will need to update their dependencies.";

			// ACTION DESCRIPTIONS
			case OK: return IDialogConstants.OK_LABEL;
			case CANCEL: return IDialogConstants.CANCEL_LABEL;
			case NEW: return "New";
			case EDIT: return "Edit";
			case COPY: return "Copy";	
		    // COPY_OBJECT takes the object's text as {0}. For example, "View" gives "Copy View",
		    // while plain COPY (154) has no placeholder.
		    case COPY_OBJECT: return "Copy {0}";
			case DELETE: return "Delete";
			case ADD: return "Add";
			case REMOVE: return "Remove";
			case PASTE: return "Paste";
			case CUT: return "Cut";
			case GO: return "Go";
			case UPDATE: return "Update";
			case PROPERTIES: return "Properties";
            case ALL: return "All";
            case RESET: return "Reset";
			// LABELS in dialogs
			case LABEL_PLUGIN_NAME: return "Plugin name";
			case LABEL_PLUGIN_ID: return "Plugin ID";
			case LABEL_CLASS: return "Class";
		    // LABEL_METHOD and TYPE_NAME_METHOD both return "Method" but are separate ids, so
		    // either text can change without affecting the other.
		    case LABEL_METHOD: return "Method";
			case LABEL_EXCEPTION: return "Exception";
			case LABEL_MESSAGE: return "Message";
			case LABEL_BOX_NOT_AGAIN: return "Do not show this dialog again";
			case LABEL_SOURCE_FOLDER: return "Source Folder";
			case LABEL_BROWSE: return "Browse...";
			case LABEL_PACKAGE_SELECTION: return "Package Selection";
			case LABEL_CHOOSE_PACKAGE: return "Choose a package:";
			case LABEL_NO_PACKAGES: return "No packages available.";
			case LABEL_YES_TO_ALL: return "Yes to all";
			// LABEL_PROJECT ends with a colon and TEXT_PROJECT (303) does not. Use the colon
			// variant when the text serves as a field label.
			case LABEL_PROJECT: return "Project:";
			case LABEL_ORGANIZING_IMPORTS: return "Organizing imports...";
			case LABEL_CLOSING_VIEWS: return "Closing views...";
			case LABEL_OPENING_DIAGRAMS: return "Opening diagrams...";
            case LABEL_RENAMING_ENTITIES: return "Renaming Entites in public parts...";
            case LABEL_CHECKOUT_PUBLIC_PARTS: return "Checking out public parts...";
			
			// OTHER DIALOG STRINGS
			case DIALOG_TITLE_DELETE_POPUP: return "Confirm deletion of {0}";
			// {0} is the object kind and {1} its name. For example, View and Main formatted with
			// MessageFormat give "Are you sure you want to delete View 'Main'?", and the '' prints
			// as one quote.
			case DELETE_OBJECT_NAME: return "Are you sure you want to delete {0} ''{1}''?";
			case DIALOG_TITLE_REPAIR_POPUP: return "Confirm Repair of {0}";
			// Takes the same argument order as the delete question, kind first and name second, so
			// both dialogs can be fed the same pair.
			case REPAIR_OBJECT_NAME: return "Are you sure you want to repair {0} ''{1}''?";
			case TITLE_GENERATING_IMPLEMENTATION: return "Generating implementation";
			case TITLE_REFRESHING_FILES: return "Updating files"; 
			// Joined from three literals into one multi-line text. Each \n starts a new heading or
			// " - " bullet line in the repair dialog.
			case REPAIR_INFO_WINDOW: return "The following objects will be deleted:\n - Dead Links\n - Dangling References to Views\n" +
											 								" - Dangling References to ViewContainers\nThe following objects will be added:\n" +
											 								" - Missing References to ViewContainers";
			// This and the next three texts describe the repairs for one object kind each. None of
			// them takes arguments.
			case REPAIR_INFO_COMPONENT_INTERFACE: return "Component Interface will be added if missing.\nAn Interface View will be created for each Window";
			case REPAIR_INFO_COMPONENT: return "EmptyView and MessagePool will be added if missing.";
			case REPAIR_INFO_COMPONENT_USAGE: return "ComponentControllerUsages will be added if missing or corrected if they are invalid.\nCorrupt context mappings will be removed.";
			case REPAIR_INFO_VIEW: return "Corrupted Bindings will be deleted.\nMissing required objects will be added";	
			case DIALOG_TITLE_REPAIR_RESULT_POPUP: return "Repair Results";
			case NO_REPAIRS_PERFORMED: return "Repairs are not necessary.";
			case DELETE_OBJECTS: return "Are you sure you want to delete the selected objects?";
			case DIALOG_TITLE_DELETE_OBJECTS_POPUP: return "Confirm Delete";
			case DIALOG_TITLE_PASTE_ABORTED: return "Copy aborted";
			case DIALOG_TITLE_PASTE_WARNING: return "Copy operation: warning";
			case DESCRIPTION_RENAME_OBJECT: return "Specify the necessary refactoring information for the selected \n{0}.";
			// {0} receives the object count. With MessageFormat, a numeric argument is formatted
			// for the locale, so 1200 prints as "1,200" in an English locale.
			case DELETE_NUMBER_OF_OBJECTS: return "Are you sure you want to delete these {0} objects?";
			case TITLE_DIALOG_SELECT_MODEL: return "Select models";
			case TYPE_NAME_DICTIONARIES: return "Dictionaries";
			case TYPE_NAME_LOCAL_DICTIONARY: return "Local Dictionary";
			case TYPE_NAME_STRUCTURES: return "Structures";
			case TYPE_NAME_SIMPLE_TYPES: return "Simple Types";
			case DIALOG_TITLE_PASTE_LOG: return "Paste log";
			// The three paste-log headers end with a colon and no space, so callers add their own
			// separator before the entry text.
			case TEXT_PASTE_LOG_HEADER_ERROR: return "ERROR:";
			case TEXT_PASTE_LOG_HEADER_WARNING: return "WARNING:";
			case TEXT_PASTE_LOG_HEADER_INFO: return "INFO:";
			case TITLE_PROJECT_PROPERTIES_NOT_IN_ARCHIVE: return "Cannot create project properties file";
			// A single long literal with no \n and no placeholders, so the dialog must wrap it
			// itself.
			case MESSAGE_PROJECT_PROPERTIES_NOT_IN_ARCHIVE: return "There are references to archives (probably public part archives) that contain at least one project properties definition file (*.wdprojectproperties). Files of this type must not be contained in any referenced archives. Please remove the archive(s) or the project property definition file(s) from the archives.";
		}		
		// Reached only when no case matches, that is for negative ids, unassigned values such as
		// 24, 35 and 51 to 99, or values from 430 up, and declared ids without a case (4, 144,
		// 145). Callers get null rather than an exception and must check before using the text.
		return null;
	}
	 
}
