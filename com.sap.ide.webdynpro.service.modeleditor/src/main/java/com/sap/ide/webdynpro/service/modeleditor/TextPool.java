/*
 * Supplies the model editor's fixed English texts through one shared TextPool object, reached with
 * getInstance. A caller passes one of the public int constants to getText, which picks the string
 * in a single switch whose cases each return at once. A few label ids call getText again with a
 * wizard title id, so those labels read exactly like the title. The static mTextPool reference is
 * the only state; getText reads no fields, so every instance returns the same texts, and an id
 * with no case comes back as the empty string.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.core.services.TextPoolBase;

/**
 * Central lookup of the model editor's UI strings by integer id. Each id is a public constant, and
 * getText maps it to English text. The ids are grouped by hundreds: errors from 1, descriptions
 * from 201, titles from 301, labels from 401 and plain texts from 500.
 */
public class TextPool extends TextPoolBase {
	/**
	 * Holds the shared instance created by getInstance. It is protected and non-final, so a
	 * subclass can assign it before the first getInstance call, and that object is then returned
	 * instead.
	 */
	protected static TextPool mTextPool = null;
	
	/**
	 * Error texts, 1 to 26. Every constant used as a case label in getText must have a distinct
	 * value, or the switch does not compile, so a new id needs an unused number.
	 */
	public static final int ERROR_NAME_BLANK                       	   =   1;
	/**
	 * Like ERROR_NAME_BLANK, this text has one {0} for the kind of object being created, so
	 * whoever formats it supplies exactly one argument. getText itself returns the pattern with
	 * the braces still in it.
	 */
	public static final int ERROR_PACKAGE_BLANK                        =   2;
	public static final int ERROR_SOURCEFIELD_BLANK                    =   3;
	/**
	 * This pattern takes two arguments in a fixed order, {0} the model name and {1} the package.
	 * Formatted through MessageFormat with Foo and com.acme, it gives The model 'Foo' already
	 * exists in package 'com.acme'.
	 */
	public static final int ERROR_MODEL_EXISTS                         =   4;
	/**
	 * Ids 5 to 8 each take one quoted {0}, the name of the relation, class or role that clashes.
	 */
	public static final int ERROR_MODEL_RELATION_EXISTS                =   5;
	public static final int ERROR_MODEL_CLASS_EXISTS                   =   6; 
	public static final int ERROR_MODEL_SOURCE_ROLE_EXISTS             =   7;
	public static final int ERROR_MODEL_ROLE_EXISTS                    =   8;  
	/**
	 * ERROR_DELETE and ERROR_CREATE share the shape Could not ... {0}, with {0} naming the object.
	 * Neither contains an apostrophe, so no quoting needs care when they are formatted.
	 */
	public static final int ERROR_DELETE                               =   9;
	public static final int ERROR_CREATE                               =  10;
	public static final int ERROR_EXTRACT_PROXY                        =  11;
	/**
	 * ERROR_INTERNAL is a fixed text with no arguments, while ERROR_INTERNAL_IN at id 13 adds one
	 * {0} for the place where the error arose.
	 */
	public static final int ERROR_INTERNAL                             =  12;
	public static final int ERROR_INTERNAL_IN                          =  13;
	public static final int ERROR                                      =  14;
	/**
	 * Unlike ERROR_OBJECT_EXISTS_IN_PACKAGE at id 18, which quotes its name and package, this
	 * pattern puts its two arguments into the sentence without quotes.
	 */
	public static final int ERROR_OBJECT_ALREADY_EXISTS                =  15;
	public static final int ERROR_PARAMETER_NAME_EMPTY                 =  16;
	public static final int ERROR_PARAMETER_TYPE_EMPTY                 =  17;
	public static final int ERROR_OBJECT_EXISTS_IN_PACKAGE             =  18;
	public static final int ERROR_MODELCLASS_EXISTS_IN_MODEL           =  19;
	/**
	 * Ids 20 to 23 return fixed sentences with no placeholder, so their text can be shown as
	 * returned without formatting.
	 */
	public static final int ERROR_INVALID_NAVIGABILITY                 =  20;
	public static final int ERROR_IDENTICAL_ROLE_NAMES                =  21;
	public static final int ERROR_MODEL_CLASS_NAME_CONFLICT            =  22;
	public static final int ERROR_LOGICAL_SYSTEMS_IDENTICAL            =  23;
	/**
	 * Ids 24 to 26 each take one unquoted {0}: the model already using the package, or the
	 * interface or model class that would close a cycle of extension or inheritance.
	 */
	public static final int ERROR_MODEL_PACKAGE_IN_USE                 =  24;
	public static final int ERROR_INTERFACES_RECURSION                 =  25;
	/**
	 * Id 26 is the highest error id. No constant uses 27 to 200, so getText returns the empty
	 * string for any of them, for example getText(27).
	 */
	public static final int ERROR_SUPERCLASS_RECURSION                 =  26;
	
	/**
	 * Description texts, 201 to 236. Keep new ids below 301 so this range stays apart from the
	 * titles.
	 */
	public static final int DESCRIPTION_SELECT_MODEL_TYPE              = 201;
	/**
	 * Among the descriptions at ids 201 to 236, only DESCRIPTION_FILE_OVERWRITE at id 207 has a
	 * placeholder; all others are plain sentences that need no formatting.
	 */
	public static final int DESCRIPTION_MODELWIZARD_CREATION           = 202;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_RFC         = 203;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_XMI         = 204;
	public static final int DESCRIPTION_MODELCLASSWIZARD               = 205;
	public static final int DESCRIPTION_MODELRELATIONWIZARD            = 206;
	/**
	 * Id 207 is phrased as a yes or no question with the file name in {0}, quoted with doubled
	 * apostrophes like the error patterns.
	 */
	public static final int DESCRIPTION_FILE_OVERWRITE                 = 207;
	public static final int DESCRIPTION_PROJECT_OUT_OF_SYNC            = 208;  
	public static final int DESCRIPTION_SECTION_METHODS                = 209;
	public static final int DESCRIPTION_DIALOG_METHOD                  = 210;
	public static final int DESCRIPTION_DIALOG_PARAMETER               = 211;
	public static final int DESCRIPTION_SECTION_PARAMETERS             = 212;
	public static final int DESCRIPTION_NEW_METHOD_PAGE                = 213; 
	/**
	 * The page descriptions at ids 213, 214, 215 and 217 belong to the new method, method type,
	 * parameter and property pages, whose page titles use ids 320, 321, 323 and 331.
	 */
	public static final int DESCRIPTION_NEW_METHOD_TYPE_SELECTION_PAGE = 214;  
	public static final int DESCRIPTION_NEW_PARAMETER_PAGE             = 215;
	public static final int DESCRIPTION_SECTION_PROPERTIES             = 216;
	public static final int DESCRIPTION_NEW_PROPERTY_PAGE              = 217;
	public static final int DESCRIPTION_SECTION_RELATIONS              = 218;
	public static final int DESCRIPTION_DIALOG_PROPERTY                = 219;
	public static final int DESCRIPTION_SECTION_INTERFACES             = 220;
	public static final int DESCRIPTION_SECTION_EXTENDED_INTERFACES    = 221;
	public static final int DESCRIPTION_DIALOG_SELECT_EXTENDED_INTERFACES         = 222;
	public static final int DESCRIPTION_DIALOG_SELECT_IMPLEMENTED_INTERFACES      = 223;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_LOG         = 224;
	public static final int DESCRIPTION_MODELWIZARD_NOTE_IMPORT        = 225;
	public static final int DESCRIPTION_DIALOG_RELATION                = 226;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_COOL        = 227;
	public static final int DESCRIPTION_MODELWIZARD_RUNTIME_REPOSITORY = 228;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_DYN_RFC     = 229;
	/**
	 * Ids 230 and 231 describe the selection pages of the RFC and service module imports. In
	 * getText the case for 231 sits next to the one for 204, and both end with the note that Next
	 * starts the import.
	 */
	public static final int DESCRIPTION_MODELWIZARD_RFC_SELECTION      = 230;
	public static final int DESCRIPTION_MODELWIZARD_COOL_SELECTION     = 231;
	/**
	 * Ids 232 and 236 describe nearly the same web service import and differ only in the
	 * capitalisation of Web Services and WSDL. Each has its own case, so changing one text leaves
	 * the other as it is.
	 */
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_WEBSERVICE  = 232;
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_JAVABEAN  = 233;
	public static final int DESCRIPTION_MODELWIZARD_ADD_JAVABEAN  = 234;
	public static final int DESCRIPTION_MODELWIZARD_JAVABEAN_PUBLICPART  = 235;
	/**
	 * Id 236 ends the description range; 237 to 300 have no constants and resolve to the empty
	 * string.
	 */
	public static final int DESCRIPTION_MODELWIZARD_IMPORT_ADAPTIVE_WEBSERVICE = 236;

	/**
	 * Title texts, 301 to 366.
	 */
	public static final int TITLE_FILE_EXISTS                          = 301;
	/**
	 * Title ids run from 301 to 366 without gaps in these declarations.
	 */
	public static final int TITLE_PROJECT_INFO                         = 302;
	public static final int TITLE_SELECT_MODEL_TYPE                    = 303;
	/**
	 * Ids 304, 305 and 357 return titles ending in DEPRECATED. The labels 403, 404 and 454 return
	 * these same strings through getText, so editing one of these titles also changes its label.
	 */
	public static final int TITLE_MODELWIZARD_IMPORT_RFC               = 304;
	public static final int TITLE_MODELWIZARD_IMPORT_XMI               = 305;
	public static final int TITLE_MODELCLASSWIZARD                     = 306;
	public static final int TITLE_MODELRELATIONWIZARD                  = 307;
	public static final int TITLE_IMPLEMENTATION                       = 308;               
	public static final int TITLE_SECTION_METHODS                      = 309;
	/**
	 * Column title ids 310, 317, 329, 337 and 342 all return Name, and 311, 318 and 328 all return
	 * Type. Each id still needs its own case even when the text repeats, since an id without a
	 * case returns the empty string.
	 */
	public static final int TITLE_COLUMN_METHOD_NAME                   = 310;
	public static final int TITLE_COLUMN_METHOD_TYPE                   = 311;
	public static final int TITLE_COLUMN_METHOD_VISIBILITY             = 312;
	public static final int TITLE_COLUMN_METHOD_RETURN_TYPE            = 313;
	public static final int TITLE_DIALOG_PARAMETER_EDIT                = 314; 
	public static final int TITLE_DIALOG_PARAMETER_COPY                = 315;
	public static final int TITLE_SECTION_PARAMETERS                   = 316;
	public static final int TITLE_COLUMN_PARAMETER_NAME                = 317;
	public static final int TITLE_COLUMN_PARAMETER_TYPE                = 318; 
	public static final int TITLE_NEW_METHOD                           = 319; 
	public static final int TITLE_NEW_METHOD_PAGE                      = 320;  
	public static final int TITLE_NEW_METHOD_TYPE_SELECTION_PAGE       = 321;
	public static final int TITLE_NEW_PARAMETER                        = 322;  
	public static final int TITLE_NEW_PARAMETER_PAGE                   = 323;
	/**
	 * Ids 324 and 325 return Methods and Properties, the same texts as the section titles at ids
	 * 309 and 326.
	 */
	public static final int TITLE_METHODS                              = 324;
	public static final int TITLE_PROPERTIES                           = 325;
	public static final int TITLE_SECTION_PROPERTIES                   = 326;
	public static final int TITLE_COLUMN_PROPERTY_ICON                 = 327; 
	public static final int TITLE_COLUMN_PROPERTY_TYPE                 = 328; 
	public static final int TITLE_COLUMN_PROPERTY_NAME                 = 329;
	public static final int TITLE_NEW_PROPERTY                         = 330;
	public static final int TITLE_NEW_PROPERTY_PAGE                    = 331;  
	public static final int TITLE_DIALOG_PROPERTY_EDIT                 = 332;
	public static final int TITLE_DIALOG_PROPERTY_COPY                 = 333;
	/**
	 * Ids 334 and 335 both return Relations from separate cases.
	 */
	public static final int TITLE_MODEL_RELATIONS                      = 334;
	public static final int TITLE_SECTION_MODEL_RELATIONS              = 335;
	public static final int TITLE_COLUMN_MODEL_RELATION_TARGET_CLASS   = 336;
	public static final int TITLE_COLUMN_MODEL_RELATION_NAME           = 337; 
	public static final int TITLE_COLUMN_MODEL_RELATION_TYPE           = 338;
	public static final int TITLE_COLUMN_MODEL_RELATION_SOURCE_ROLE    = 339;
	public static final int TITLE_COLUMN_MODEL_RELATION_TARGET_ROLE    = 340;
	public static final int TITLE_OVERVIEW                             = 341;
	public static final int TITLE_COLUMN_INTERFACE_NAME                = 342;
	public static final int TITLE_SECTION_INTERFACES                   = 343;
	public static final int TITLE_SECTION_EXTENDED_INTERFACES          = 344;
	public static final int TITLE_DIALOG_SELECT_EXTENDED_INTERFACES        = 345;
	public static final int TITLE_DIALOG_SELECT_IMPLEMENTED_INTERFACES     = 346;
	public static final int TITLE_MODELWIZARD_IMPORT_LOG               = 347;
	public static final int TITLE_DIALOG_RELATION_EDIT                 = 348; 
	public static final int TITLE_DIALOG_RELATION_COPY                 = 349;
	public static final int TITLE_DIALOG_METHOD_EDIT                   = 350;
	public static final int TITLE_DIALOG_METHOD_COPY                   = 351;
	public static final int TITLE_MODELWIZARD_IMPORT_COOL              = 352;
	public static final int TITLE_MODELWIZARD_RUNTIME_REPOSITORY       = 353;
	public static final int TITLE_MODELWIZARD_IMPORT_DYN_RFC           = 354;
	public static final int TITLE_NEW_MODEL                            = 355;
	/**
	 * Id 356 is declared among later titles, but its case in getText sits beside the other
	 * property columns. Its text, Structure field name, is the only property column title longer
	 * than one word.
	 */
	public static final int TITLE_COLUMN_PROPERTY_FIELD	               = 356;
	public static final int TITLE_MODELWIZARD_IMPORT_WEBSERVICE        = 357;
	/**
	 * Ids 358 and 360 title the reimport and upgrade actions on an existing model, and id 359
	 * titles the invalid selection dialog.
	 */
	public static final int TITLE_REIMPORT_MODEL                       = 358;
	public static final int TITLE_DIALOG_INVALID_SELECTION			   = 359;  
	public static final int TITLE_UPGRADE_RFC_MODEL					   = 360;
	/**
	 * Id 361 returns Aggregation, the same text as LABEL_MODEL_AGGREGATION at id 439; the two are
	 * kept as separate cases.
	 */
	public static final int TITLE_COLUMN_MODEL_RELATION_ROLE_IS_AGGREGATION = 361;
	public static final int TITLE_MODELWIZARD_IMPORT_JAVABEAN          = 362;
	public static final int TITLE_MODELWIZARD_ADD_JAVABEAN             = 363;
	public static final int TITLE_MODELWIZARD_JAVABEAN_PUBLICPART      = 364;
	/**
	 * Id 365 is the one title worded as an instruction, Select the Jar file.
	 */
	public static final int TITLE_MODELWIZARD_ADD_JAR				   = 365;
	/**
	 * Id 366 is the highest title id; 367 to 400 are unassigned and resolve to the empty string.
	 */
	public static final int TITLE_MODELWIZARD_IMPORT_ADAPTIVE_WEBSERVICE        = 366;

	/**
	 * Label texts, 401 and up. The values are not strictly in declaration order: the webservice
	 * migrate label is 467 while the Java Bean labels that follow use 458 to 466.
	 */
	public static final int LABEL_NAME_MODEL                           = 401;
	/**
	 * Label ids start at 401. Ids 401 and 402 return the fixed captions Model Name and Model
	 * Package.
	 */
	public static final int LABEL_PACKAGE_MODEL                        = 402;
	/**
	 * Ids 403 to 406 return no literal of their own; getText maps each to a wizard title. For
	 * example getText(405) calls getText(352) and returns Import Enterprise Services Model.
	 */
	public static final int LABEL_MODEL_RFC                            = 403;
	public static final int LABEL_MODEL_XMI                            = 404;
	public static final int LABEL_MODEL_COOL                           = 405;
	public static final int LABEL_MODEL_RUNTIME_REPOSITORY             = 406;
	public static final int LABEL_PROXY_JAR_PATH                       = 407;
	public static final int LABEL_PROXY_SOURCE_PATH                    = 408;
	public static final int LABEL_XMI_FILE_PATH                        = 409;
	public static final int LABEL_METHOD_VISIBILITY                    = 410;
	public static final int LABEL_METHOD_NAME                          = 411;
	public static final int LABEL_METHOD_TYPE                          = 412;
	public static final int LABEL_METHOD_RETURN_VALUE                  = 413;
	public static final int LABEL_METHOD                               = 414;
	public static final int LABEL_PARAMETER_NAME                       = 415;
	public static final int LABEL_PARAMETER_TYPE                       = 416;
	public static final int LABEL_PARAMETER                            = 417;
	public static final int LABEL_INITIAL_OBJECT_NAME                  = 418;
	public static final int LABEL_PROPERTY_NAME                        = 419;
	public static final int LABEL_PROPERTY_TYPE                        = 420;
	public static final int LABEL_PROPERTY_VISIBILITY                  = 421; 
	public static final int LABEL_PROPERTY                             = 422;
	public static final int LABEL_READ_ONLY                            = 423;
	public static final int LABEL_MODEL_RELATION_NAME                  = 424;
	public static final int LABEL_MODEL_RELATION_MODELCLASS            = 425;
	/**
	 * Ids 426 to 429 return the lower-case words unknown, outgoing, incoming and bidirectional,
	 * unlike the capitalised captions around them.
	 */
	public static final int LABEL_MODEL_RELATION_DIRECTION_UNKNOWN     = 426;
	public static final int LABEL_MODEL_RELATION_DIRECTION_OUTGOING    = 427;
	public static final int LABEL_MODEL_RELATION_DIRECTION_INCOMING    = 428;
	public static final int LABEL_MODEL_RELATION_DIRECTION_BIDIRECTIONAL = 429;
	public static final int LABEL_MODEL_CLASS_IS_ABSTRACT              = 430;
	public static final int LABEL_MODEL_CLASS_IS_INTERFACE             = 431;
	public static final int LABEL_MODEL_OVERVIEW_SUPERCLASS            = 432;
	public static final int LABEL_MODEL_INHERITED                      = 433;
	public static final int LABEL_MODEL_SOURCE_ROLE                    = 434;
	public static final int LABEL_MODEL_TARGET_ROLE                    = 435;
	public static final int LABEL_MODEL_ROLE_NAME                      = 436;
	public static final int LABEL_MODEL_CARDINALITY                    = 437;
	public static final int LABEL_MODEL_NAVIGABLE                      = 438;
	public static final int LABEL_MODEL_AGGREGATION                    = 439;
	public static final int LABEL_MODEL_CLASS_NAME                     = 440;
	public static final int LABEL_MODEL_CLASS_PACKAGE                  = 441;
	public static final int LABEL_IMPORT_MODEL                         = 442;
	public static final int LABEL_PROXY_PACKAGE                        = 443;
	public static final int LABEL_PROXY_NAME                           = 444;
	public static final int LABEL_GENERATE_MODEL_LAYER                 = 445;
	public static final int LABEL_LOGICAL_DICTIONARY                   = 446;
	public static final int LABEL_DICTIONARY_TYPES_PACKAGE             = 447;
	public static final int LABEL_DDIC_TYPES_PACKAGE                   = 448;
	public static final int LABEL_MODEL_DYN_RFC                        = 449;
	public static final int LABEL_MODEL_LOGICAL_SYSTEM                 = 450;
	public static final int LABEL_METADATA_LOGICAL_SYSTEM              = 451;
	public static final int LABEL_STRUCTURE                            = 452;
	public static final int LABEL_STRUCTURE_FIELD                      = 453;
	/**
	 * Ids 454 to 457 are the web service model labels; 454 resolves through title 357, while 455
	 * to 457 return literals.
	 */
	public static final int LABEL_MODEL_WEBSERVICE                     = 454;
	public static final int LABEL_MODEL_WEBSERVICE_PROXY_PACKAGE       = 455;
	public static final int LABEL_MODEL_WEBSERVICE_PROXY_STYLE_CHECK   = 456;
	public static final int LABEL_MODEL_WEBSERVICE_GENERATE_JAXRPC_INTERFACE   = 457;
	/**
	 * This value is 467, out of sequence with its neighbours. Any new label id must avoid both 458
	 * to 467 and 506.
	 */
	public static final int LABEL_MODEL_WEBSERVICE_MIGRATE     = 467;
	/**
	 * Ids 458 to 466 are the Java Bean and jar labels. Id 458 resolves through title 362; the
	 * others return literals.
	 */
	public static final int LABEL_MODEL_JAVABEAN			   = 458;
	public static final int LABEL_JAVABEAN_JAR			= 459;
	/**
	 * Ids 460 and 461 caption the two dependency choices, deploy time and design time, and each
	 * returned text carries its explanation in parentheses.
	 */
	public static final int LABEL_JAVABEAN_DEPLOY = 460;
	public static final int LABEL_JAVABEAN_DESIGN = 461;
	public static final int LABEL_ADD_JAR = 462;
	public static final int LABEL_REMOVE_JAR = 463;
	public static final int LABEL_JAR_PATH = 464;
	public static final int LABEL_JAR_DEPENDENCY = 465;
	/**
	 * Id 466 ends this run; with 467 also taken by the migrate label, the next free label number
	 * is 468.
	 */
	public static final int LABEL_JAR_DETAILS = 466;
	
	/**
	 * Plain texts from 500. The values 502 to 504 are not used here.
	 */
	public static final int TEXT_READ_ONLY                             = 500;
	/**
	 * TEXT_READ_ONLY and TEXT_WRITABLE form a pair of state words, and their cases are the last
	 * ones in getText.
	 */
	public static final int TEXT_WRITABLE                              = 501;
	/**
	 * Id 505 returns the reimport rollback message; getText(502) through getText(504) fall out of
	 * the switch and return the empty string.
	 */
	public static final int TEXT_REIMPORT_ROLLBACK                     = 505;
	/**
	 * This is a label constant, but its value 506 sits in the 500 range. Only its value matters to
	 * getText, not its name or where it is declared.
	 */
	public static final int LABEL_MODEL_XMI_MIGRATE                    = 506;

	/**
	 * Returns one shared instance, created on the first call and reused afterwards. The check and
	 * the assignment are not synchronized.
	 */
	public static final TextPool getInstance() {
		// Creates a pool only while the reference is null, so a pool placed in mTextPool earlier,
		// for example by a subclass, is kept. getText keeps no per-instance state, so even if two
		// objects were created, each returns identical texts.
		if (mTextPool == null) mTextPool = new TextPool();
		// Returns whatever object the field holds, which can be a subclass instance with its own
		// getText.
		return mTextPool;
	}
	
	/**
	 * Returns the English text for textId. Any id without a case, including an unknown number,
	 * yields the empty string rather than null or an exception. Several texts are patterns with
	 * {0} and {1} placeholders and use a doubled apostrophe for a literal one, which is the
	 * MessageFormat convention; keep that form when editing those strings.
	 */
	public String getText(int textId) {
		// Each case returns at once, so no break is needed and no case falls through. Worked path:
		// getText(4) matches ERROR_MODEL_EXISTS and returns its pattern; getText(403) matches
		// LABEL_MODEL_RFC, calls getText(304) and returns Import RFC model - DEPRECATED;
		// getText(999) matches nothing and leaves the switch.
		switch (textId) {
			// The {0} is filled by the caller; getText does no formatting and returns the raw
			// pattern.
			case ERROR_NAME_BLANK                       	   : return "The name field for the new {0} cannot be blank";
			case ERROR_PACKAGE_BLANK                           : return "The package field for the new {0} cannot be blank";
			case ERROR_SOURCEFIELD_BLANK                       : return "The UML definition file has not been specified";
			// The two apostrophes on each side stand for one quote character around the model name
			// ({0}) and the package ({1}) once the pattern is formatted.
			case ERROR_MODEL_EXISTS                            : return "The model ''{0}'' already exists in package ''{1}''";
			case ERROR_MODEL_RELATION_EXISTS                   : return "The model relation ''{0}'' already exists";
			case ERROR_MODEL_CLASS_EXISTS                      : return "The model class ''{0}'' already exists";
			case ERROR_MODEL_SOURCE_ROLE_EXISTS                : return "The source role ''{0}'' already exists";
			case ERROR_MODEL_ROLE_EXISTS                       : return "The role ''{0}'' is already defined in another model relation";
			case ERROR_DELETE                                  : return "Could not delete {0}";
			case ERROR_CREATE                                  : return "Could not create {0}";
			case ERROR_EXTRACT_PROXY                           : return "Failed to extract from proxy jar. Please choose a correct .jar file and try again";
			// Ids 12 and 13 differ only in the location placeholder; this text needs no arguments.
			case ERROR_INTERNAL                                : return "Internal error!";
			case ERROR_INTERNAL_IN                             : return "Internal error in {0}";
			// A generic fallback marker, distinct from the empty string returned for an unmatched
			// id.
			case ERROR                                         : return "<ERROR>";
			// {0} is filled with the kind of object and {1} with its name, for example "The model
			// class Foo already exists".
			case ERROR_OBJECT_ALREADY_EXISTS                   : return "The {0} {1} already exists";
			// Ids 16 and 17 have no placeholder and can be shown as returned.
			case ERROR_PARAMETER_NAME_EMPTY                    : return "The parameter name is missing";
			case ERROR_PARAMETER_TYPE_EMPTY                    : return "The parameter type is missing";
			// With arguments Foo and com.acme, MessageFormat yields An object with name 'Foo'
			// already exists in package 'com.acme'. Id 19 on the next line uses the same
			// two-argument quoted form with a model name in place of the package.
			case ERROR_OBJECT_EXISTS_IN_PACKAGE                : return "An object with name ''{0}'' already exists in package ''{1}''";
			case ERROR_MODELCLASS_EXISTS_IN_MODEL              : return "The model class with name ''{0}'' already exists in model ''{1}''";
			case ERROR_INVALID_NAVIGABILITY                    : return "At least on model relation role has to be set to navigable";
			case ERROR_IDENTICAL_ROLE_NAMES                    : return "Source role name and target role name are identical";
			case ERROR_MODEL_CLASS_NAME_CONFLICT               : return "Model class name and model name are identical";
			// A fixed sentence about the two logical system names captioned by ids 450 and 451; it
			// has no placeholder.
			case ERROR_LOGICAL_SYSTEMS_IDENTICAL               : return "The default logical system name used for creating runtime model instances has to be different from the default logical system name used for retrieving metadata.";
			// {0} receives the name of the model that holds the package; the package itself is not
			// named in the text.
			case ERROR_MODEL_PACKAGE_IN_USE                    : return "The package name is already used by model {0}. You have to use a different package name in order to eliminate name clashes with existing model classes.";
			case ERROR_INTERFACES_RECURSION                    : return "The selected interface {0} already extends this interface. This would lead to a recursion.";
			case ERROR_SUPERCLASS_RECURSION                    : return "The selected model class {0} already inherits from this class. This would lead to a recursion.";

			// The description cases are not in numeric order. A switch does not depend on order,
			// so cases can be placed anywhere as long as each value appears once.
			case DESCRIPTION_SELECT_MODEL_TYPE                 : return "Choose the model type you want to create";
			// Id 202 asks for the name and package of a new model; id 205 asks the same for a new
			// model class.
			case DESCRIPTION_MODELWIZARD_CREATION              : return "Enter the name and the package for the new model";
			case DESCRIPTION_MODELWIZARD_IMPORT_RFC            : return "Create a Web Dynpro model from RFC Modules";
			// This text has no placeholder and uses single apostrophes around Next >. Passed
			// through MessageFormat, a single apostrophe would start quoted text and the quotes
			// would vanish, so it reads correctly only when shown as returned. The \n puts the
			// note on its own line.
			case DESCRIPTION_MODELWIZARD_IMPORT_XMI            : return "Create a Web Dynpro model from a UML definition file.\nNote: 'Next >' will start the model import.";
			// Carries the same \n and Next note as the case for id 204 above it.
			case DESCRIPTION_MODELWIZARD_COOL_SELECTION        : return "Select the Service module that need to be part of the model.\nNote: 'Next >' will start the model import.";
			case DESCRIPTION_MODELCLASSWIZARD                  : return "Enter the name and the package for the new model class";
			case DESCRIPTION_MODELRELATIONWIZARD               : return "Enter the necessary information for creating a model relation";
			// Formatted with report.xml, MessageFormat gives The file 'report.xml' already exists.
			// Do you want to overwrite?
			case DESCRIPTION_FILE_OVERWRITE                    : return "The file ''{0}'' already exists. Do you want to overwrite?";
			case DESCRIPTION_PROJECT_OUT_OF_SYNC               : return "Some project files are out of sync, please save all changes";  
			case DESCRIPTION_SECTION_METHODS                   : return "Methods of the model class";
			case DESCRIPTION_DIALOG_METHOD                     : return "Change the values of the selected method";
			case DESCRIPTION_DIALOG_PARAMETER                  : return "Change the values for the selected parameter";
			case DESCRIPTION_SECTION_PARAMETERS                : return "Parameters of the selected method";
			case DESCRIPTION_NEW_METHOD_PAGE                   : return "Enter the values for the new method";
			case DESCRIPTION_NEW_METHOD_TYPE_SELECTION_PAGE    : return "Select the type of the method below"; 
			case DESCRIPTION_NEW_PARAMETER_PAGE                : return "Enter the name and the type for the new parameter";
			case DESCRIPTION_SECTION_PROPERTIES                : return "Properties of the model class";
			case DESCRIPTION_NEW_PROPERTY_PAGE                 : return "Enter the properties below";
			case DESCRIPTION_SECTION_RELATIONS                 : return "Relations of the model class";
			case DESCRIPTION_DIALOG_PROPERTY                   : return "Change the values of the selected property";
			case DESCRIPTION_SECTION_INTERFACES                : return "Interfaces of the model class";
			case DESCRIPTION_SECTION_EXTENDED_INTERFACES       : return "Interfaces, extended by this interface";
			case DESCRIPTION_DIALOG_SELECT_EXTENDED_INTERFACES     : return "Select the interfaces which should be extended by this interface";
			case DESCRIPTION_DIALOG_SELECT_IMPLEMENTED_INTERFACES  : return "Select the interfaces which should be implemented by this model class";
			case DESCRIPTION_MODELWIZARD_IMPORT_LOG            : return "Detailed description of the model import status";
			// Id 225 quotes Next with single apostrophes and without the angle bracket used by ids
			// 204 and 231; like them it has no placeholder.
			case DESCRIPTION_MODELWIZARD_NOTE_IMPORT           : return "Note: Press 'Next' to start the import";
			case DESCRIPTION_DIALOG_RELATION                   : return "Change the values for the selected relation";
			case DESCRIPTION_MODELWIZARD_IMPORT_COOL           : return "Create a Web Dynpro Model from a service module definition";
			case DESCRIPTION_MODELWIZARD_RUNTIME_REPOSITORY    : return "Create a Web Dynpro Model for defining runtime repository based configuration data";
			case DESCRIPTION_MODELWIZARD_IMPORT_DYN_RFC        : return "Create a Web Dynpro Model from RFC module definitions. The created model is adaptive in the way that it synchronizes its metadata from the SAP backend at runtime.";
			case DESCRIPTION_MODELWIZARD_RFC_SELECTION         : return "Select the RFC modules that need to be part of the model. You can either search for RFC modules or browse the application component hirarchy. Note: 'Next >' will start the model import.";
			case DESCRIPTION_MODELWIZARD_IMPORT_WEBSERVICE     : return "Create a Web Dynpro Model for a Web Service. You can select from the locally published web services or specify a wsdl file (from file system, internet or SAP UDDI Directory)";
			// Ids 233 to 235 describe the Java Bean import pages, whose titles use ids 362 to 364.
			case DESCRIPTION_MODELWIZARD_IMPORT_JAVABEAN     : return "Create a Web Dynpro Model for a Java Beans. You can select from the locally available .jar file or from required projects";
			case DESCRIPTION_MODELWIZARD_ADD_JAVABEAN     : return "Jars that are either part of the lib folder of the project or for which a sharing reference has been defined";
			case DESCRIPTION_MODELWIZARD_JAVABEAN_PUBLICPART : return "Jars that are part of the classpath of this project";
			case DESCRIPTION_MODELWIZARD_IMPORT_ADAPTIVE_WEBSERVICE     : return "Create a Web Dynpro Model for a Web Service. You can select from the locally published Web Services or specify a WSDL file (from file system, internet or SAP UDDI Directory)";

			
			// The title cases follow, mostly in declaration order, with id 352 placed right after
			// id 304.
			case TITLE_FILE_EXISTS                             : return "File exists";
			case TITLE_PROJECT_INFO                            : return "Project information";
			case TITLE_SELECT_MODEL_TYPE                       : return "Select";
			// This DEPRECATED text is also what label id 403 returns, since that label calls
			// getText with this id.
			case TITLE_MODELWIZARD_IMPORT_RFC                  : return "Import RFC model - DEPRECATED";
			case TITLE_MODELWIZARD_IMPORT_COOL                 : return "Import Enterprise Services Model";
			case TITLE_MODELWIZARD_IMPORT_XMI                  : return "Import Web Dynpro Model from UML definition (XMI format) - DEPRECATED";
			case TITLE_MODELCLASSWIZARD                        : return "New Model Class";
			case TITLE_MODELRELATIONWIZARD                     : return "New Model Relation";
			case TITLE_IMPLEMENTATION                          : return "Implementation";               
			case TITLE_SECTION_METHODS                         : return "Methods";
			case TITLE_COLUMN_METHOD_NAME                      : return "Name";
			case TITLE_COLUMN_METHOD_TYPE                      : return "Type";
			case TITLE_COLUMN_METHOD_VISIBILITY                : return "Visibility";
			case TITLE_COLUMN_METHOD_RETURN_TYPE               : return "Return type";
			case TITLE_DIALOG_PARAMETER_EDIT                   : return "Edit parameter"; 
			case TITLE_DIALOG_PARAMETER_COPY                   : return "Copy parameter";
			case TITLE_SECTION_PARAMETERS                      : return "Parameters";
			case TITLE_COLUMN_PARAMETER_NAME                   : return "Name";
			case TITLE_COLUMN_PARAMETER_TYPE                   : return "Type"; 
			case TITLE_NEW_METHOD                              : return "New Method"; 
			case TITLE_NEW_METHOD_PAGE                         : return "Method Properties";
			case TITLE_NEW_METHOD_TYPE_SELECTION_PAGE          : return "Method Type";
			case TITLE_NEW_PARAMETER                           : return "New Parameter";
			case TITLE_NEW_PARAMETER_PAGE                      : return "Parameter properties";
			case TITLE_METHODS                                 : return "Methods";
			case TITLE_PROPERTIES                              : return "Properties";
			case TITLE_SECTION_PROPERTIES                      : return "Properties";
			// An intentionally empty header for the icon column. It cannot be told apart from the
			// result of an unmatched id.
			case TITLE_COLUMN_PROPERTY_ICON                    : return "";
			case TITLE_COLUMN_PROPERTY_FIELD                   : return "Structure field name";
			case TITLE_COLUMN_PROPERTY_TYPE                      : return "Type";
			case TITLE_COLUMN_PROPERTY_NAME                      : return "Name";
			case TITLE_NEW_PROPERTY_PAGE                       : return "New Property";
			case TITLE_DIALOG_PROPERTY_EDIT                    : return "Edit Property";
			case TITLE_DIALOG_PROPERTY_COPY                    : return "Copy Property";
			case TITLE_MODEL_RELATIONS                         : return "Relations";
			case TITLE_SECTION_MODEL_RELATIONS                 : return "Relations";
			case TITLE_COLUMN_MODEL_RELATION_TARGET_CLASS      : return "Model Class";
			case TITLE_COLUMN_MODEL_RELATION_NAME              : return "Name";
			// Also an empty header; the relation type column shows no caption text.
			case TITLE_COLUMN_MODEL_RELATION_TYPE                 : return "";
			case TITLE_COLUMN_MODEL_RELATION_ROLE_IS_AGGREGATION       : return "Aggregation";
			case TITLE_COLUMN_MODEL_RELATION_SOURCE_ROLE       : return "Source Role";
			case TITLE_COLUMN_MODEL_RELATION_TARGET_ROLE       : return "Target Role";
			case TITLE_OVERVIEW                                : return "Overview";
			case TITLE_COLUMN_INTERFACE_NAME                   : return "Name";
			case TITLE_SECTION_INTERFACES                      : return "Interfaces";
			case TITLE_SECTION_EXTENDED_INTERFACES             : return "Extended Interfaces";
			case TITLE_DIALOG_SELECT_EXTENDED_INTERFACES       : return "Extended Interfaces";
			case TITLE_DIALOG_SELECT_IMPLEMENTED_INTERFACES    : return "Implemented Interfaces";
			case TITLE_MODELWIZARD_IMPORT_LOG                  : return "Import Log";
			case TITLE_DIALOG_RELATION_EDIT                    : return "Edit Relation"; 
			case TITLE_DIALOG_RELATION_COPY                    : return "Copy Relation";
			case TITLE_DIALOG_METHOD_EDIT                      : return "Edit Method";
			case TITLE_DIALOG_METHOD_COPY                      : return "Copy Method";
			// The texts for ids 353, 354, 357 and 362 are returned not only for their own ids but
			// also for labels 406, 449, 454 and 458, which call getText with them; changing one of
			// these literals changes both places.
			case TITLE_MODELWIZARD_RUNTIME_REPOSITORY          : return "Create Configuration Model";
			case TITLE_MODELWIZARD_IMPORT_DYN_RFC              : return "Import Adaptive RFC Model";
			case TITLE_MODELWIZARD_IMPORT_WEBSERVICE           : return "Import Web Service Model - DEPRECATED";
			case TITLE_MODELWIZARD_IMPORT_ADAPTIVE_WEBSERVICE           : return "Import Adaptive Web Service Model";
			case TITLE_NEW_MODEL                               : return "New Model";
			case TITLE_REIMPORT_MODEL                           : return "Reimport Model";
			case TITLE_DIALOG_INVALID_SELECTION				     : return "Invalid selection";
			case TITLE_UPGRADE_RFC_MODEL					      : return "Upgrade to Adaptive RFC Model"; 
			case TITLE_MODELWIZARD_IMPORT_JAVABEAN              : return "Import Java Bean Model";
			case TITLE_MODELWIZARD_ADD_JAVABEAN                 : return "Available Jars";
			case TITLE_MODELWIZARD_JAVABEAN_PUBLICPART          : return "Available Public Part Jars";
			// The last title case; the label cases follow.
			case TITLE_MODELWIZARD_ADD_JAR 							  : return "Select the Jar file";

			// Ids 401 and 402 return fixed captions rather than reusing a title.
			case LABEL_NAME_MODEL                              : return "Model Name";
			case LABEL_PACKAGE_MODEL                           : return "Model Package";
			// Model-type labels reuse the matching wizard title through a recursive call, so the
			// label and the title always read the same. The recursion is one level deep, because
			// the title cases return literals.
			case LABEL_MODEL_RFC                               : return getText(TITLE_MODELWIZARD_IMPORT_RFC);
			case LABEL_MODEL_COOL                              : return getText(TITLE_MODELWIZARD_IMPORT_COOL);
			case LABEL_MODEL_RUNTIME_REPOSITORY                : return getText(TITLE_MODELWIZARD_RUNTIME_REPOSITORY);
			// Id 404 returns title 305, so this label ends in DEPRECATED as well; the separate
			// migrate hint for this model type is id 506.
			case LABEL_MODEL_XMI                               : return getText(TITLE_MODELWIZARD_IMPORT_XMI);
			case LABEL_PROXY_JAR_PATH                          : return "Proxy JAR Path";
			case LABEL_PROXY_SOURCE_PATH                       : return "Java Source Path";
			case LABEL_XMI_FILE_PATH                           : return "UML Definition Source Path";
			// The method, parameter and property captions repeat Name and Type like the column
			// titles, each under its own id.
			case LABEL_METHOD                                  : return "Method";
			case LABEL_METHOD_VISIBILITY                       : return "Visibility";
			case LABEL_METHOD_NAME                             : return "Name";
			case LABEL_METHOD_RETURN_VALUE                     : return "Return type";
			case LABEL_METHOD_TYPE                             : return "Type";
			case LABEL_PARAMETER                               : return "Parameter";
			case LABEL_PARAMETER_NAME                          : return "Name";
			case LABEL_PARAMETER_TYPE                          : return "Type";
			// Empty on purpose, so an initial object name field starts blank.
			case LABEL_INITIAL_OBJECT_NAME                     : return "";
			case LABEL_PROPERTY                                : return "Property";
			case LABEL_PROPERTY_NAME                           : return "Name";
			case LABEL_PROPERTY_VISIBILITY                     : return "Visibility";
			case LABEL_PROPERTY_TYPE                          : return "Type";
			// Id 423 reads Read only, while TEXT_READ_ONLY at id 500 reads Read-only; the two are
			// separate cases with different texts.
			case LABEL_READ_ONLY                               : return "Read only";
			case LABEL_MODEL_RELATION_NAME                     : return "Model Relation Name";
			case LABEL_MODEL_RELATION_MODELCLASS               : return "Model class";
			case LABEL_MODEL_RELATION_DIRECTION_UNKNOWN        : return "unknown";
			case LABEL_MODEL_RELATION_DIRECTION_OUTGOING       : return "outgoing";
			case LABEL_MODEL_RELATION_DIRECTION_INCOMING       : return "incoming";
			case LABEL_MODEL_RELATION_DIRECTION_BIDIRECTIONAL  : return "bidirectional";
			case LABEL_MODEL_CLASS_IS_ABSTRACT                 : return "Abstract";
			case LABEL_MODEL_CLASS_IS_INTERFACE                : return "Interface";
			case LABEL_MODEL_OVERVIEW_SUPERCLASS               : return "Superclass";
			case LABEL_MODEL_INHERITED                         : return "Show inherited";
			case LABEL_MODEL_SOURCE_ROLE                       : return "Source Role";
			case LABEL_MODEL_TARGET_ROLE                       : return "Target Role";
			case LABEL_MODEL_ROLE_NAME                         : return "Role Name";
			case LABEL_MODEL_CARDINALITY                       : return "Cardinality";
			case LABEL_MODEL_NAVIGABLE                         : return "Navigable";
			case LABEL_MODEL_AGGREGATION                       : return "Aggregation";
			case LABEL_MODEL_CLASS_NAME                        : return "Model Class Name";
			case LABEL_MODEL_CLASS_PACKAGE                     : return "Model Class Package";
			// The trailing > is part of the returned caption.
			case LABEL_IMPORT_MODEL                            : return "Import >"; 
			case LABEL_PROXY_PACKAGE                           : return "RFC Proxy Package";
			case LABEL_PROXY_NAME                              : return "RFC Proxy Class Name";
			case LABEL_GENERATE_MODEL_LAYER                    : return "Generate Web Dynpro Model layer";
			case LABEL_LOGICAL_DICTIONARY                      : return "Logical Dictionary";
			// Ids 447 and 448 return the same caption, Dictionary Types Package, from two separate
			// cases.
			case LABEL_DICTIONARY_TYPES_PACKAGE                : return "Dictionary Types Package";
			case LABEL_DDIC_TYPES_PACKAGE                      : return "Dictionary Types Package";
			// Reuses the adaptive RFC wizard title, for the same reason as the other model-type
			// labels.
			case LABEL_MODEL_DYN_RFC                           : return getText(TITLE_MODELWIZARD_IMPORT_DYN_RFC);
			// Ids 450 and 451 caption the two logical system names that the text of error id 23
			// says must differ.
			case LABEL_MODEL_LOGICAL_SYSTEM                    : return "Default logical system name for model instances";
			case LABEL_METADATA_LOGICAL_SYSTEM                 : return "Default logical system name for RFC metadata";
			case LABEL_STRUCTURE                               : return "Dictionary structure type";
			case LABEL_STRUCTURE_FIELD                         : return "Dictionary field name";
			// Reuses the web service wizard title, so this label also carries the deprecated
			// marker.
			case LABEL_MODEL_WEBSERVICE                        : return getText(TITLE_MODELWIZARD_IMPORT_WEBSERVICE);
			case LABEL_MODEL_WEBSERVICE_PROXY_PACKAGE          : return "Proxy Package";
			case LABEL_MODEL_WEBSERVICE_PROXY_STYLE_CHECK      : return "Try generating RPC Style Proxy"; 
			case LABEL_MODEL_WEBSERVICE_GENERATE_JAXRPC_INTERFACE  : return "Generate JAX-RPC Interface";
			// Id 467 is the deprecation hint for the web service type and points to the adaptive
			// web service model; id 506 is the hint for the XMI type and points to the Java Bean
			// model.
			case LABEL_MODEL_WEBSERVICE_MIGRATE			: return "This Model type is deprecated. Use Adaptive Web Service Model.";
			// Reuses the Java Bean wizard title.
			case LABEL_MODEL_JAVABEAN                          : return getText(TITLE_MODELWIZARD_IMPORT_JAVABEAN);
			// The returned text ends with a space, which is part of the string.
			case LABEL_JAVABEAN_JAR                            : return "Avaliable Jars in local project ";
			// Ids 460 and 461 keep their explanations inside the returned text, so no separate
			// help text id exists for them.
			case LABEL_JAVABEAN_DEPLOY                         : return "Deploy Time (Jar will be deployed as part of this deployable unit)";
			case LABEL_JAVABEAN_DESIGN                         : return "Design Time (compile time dependency only, Jar will be deployed using a different deployable unit)";
			// Ids 462 to 466 are the jar captions: add, remove, path, dependency and details.
			case LABEL_ADD_JAR			          : return "Add Jar";
			case LABEL_REMOVE_JAR						: return "Remove Jar";
			case LABEL_JAR_PATH                        : return "Jar Path";
			case LABEL_JAR_DEPENDENCY				       : return "Jar Dependency";
			case LABEL_JAR_DETAILS					   : return "Jar Details";
			// Matched by its value 506 in the 500 range, although it is declared and named as a
			// label.
			case LABEL_MODEL_XMI_MIGRATE					   : return "This Model type is deprecated. Use Java Bean Model.";


			// Ids 500 and 501 return the state words Read-only and Writable.
			case TEXT_READ_ONLY                                : return "Read-only";
			// After the last case, any id not listed above drops out of the switch.
			case TEXT_WRITABLE                                 : return "Writable";
			// The two spaces after the first sentence are part of the returned text.
			case TEXT_REIMPORT_ROLLBACK                        : return "Check out of file(s) have failed.  Reimport has to be rolled back.";

			}
		// Reached for every id without a case. Callers receive an empty string, never null.
		return "";
	}

}
