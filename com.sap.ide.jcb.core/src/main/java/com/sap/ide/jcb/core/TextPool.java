/*
 * Maps integer text ids to the fixed English strings used as titles, descriptions, captions, field
 * labels, toolbar texts and column headers for the logon, RFC selection and service module
 * selection screens. Callers get one shared object through getInstance and pass one of the public
 * id constants to getText, which resolves the id with a single switch over string literals. Apart
 * from the lazily created shared instance, no state is kept, so lookups can be made in any order
 * and repeated freely.
 */
package com.sap.ide.jcb.core;

/**
 * Returns resource text strings.
 */
public class TextPool {
	///////////////////////////////////////////////////////////////////////////
	// ****************************** Attributes ****************************//
	protected static TextPool mTextPool = null;

    /**
     * Ids are grouped by number range: 2001 to 2507 for logon texts, 2701 to 2900 for RFC
     * selection texts and 3001 to 3051 for service module texts. Each value must stay unique
     * because getText uses them as switch case labels, and a duplicate value would not compile.
     */
    public static final int SAP_LOGON_PAGE_TITLE = 2001;
    public static final int SAP_LOGON_PAGE_DESCRIPTION = 2002;
    
    /**
     * Connection mode captions and field labels: 2301 to 2306 cover the load balancing fields and
     * 2350 to 2351 the single server fields, with a gap left between the two blocks.
     */
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_CAPTION = 2301;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_CAPTION = 2302;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_SYSTEM = 2303;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_MESSAGE_SERVER = 2304;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_SYSTEM_NAME = 2305;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_GROUP = 2306;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_HOST_NAME = 2350;
    public static final int SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_SYSTEM_NUMBER = 2351;
    
    public static final int SAP_LOGON_PAGE_USER_LOGON_CAPTION = 2501;
    public static final int SAP_LOGON_PAGE_USER_LOGON_CLIENT = 2502;
    public static final int SAP_LOGON_PAGE_USER_LOGON_USER_NAME = 2503;
    public static final int SAP_LOGON_PAGE_USER_LOGON_PASSWORD = 2504;
    public static final int SAP_LOGON_PAGE_USER_LOGON_LANGUAGE = 2505;
    
    /**
     * The router labels continue the user account numbering at 2506 and 2507, and unlike the
     * neighbouring labels their text carries no '&' mnemonic.
     */
    public static final int SAP_LOGON_PAGE_SAP_ROUTER = 2506;
    public static final int SAP_LOGON_PAGE_SAP_ROUTER_PORT = 2507;
    
    /**
     * The page title and description use 2701 and 2702, while toolbar and view toggle texts use
     * the separate 2751 to 2759 block.
     */
    public static final int RFC_SELECTION_PAGE_TITLE = 2701;
    public static final int RFC_SELECTION_PAGE_DESCRIPTION = 2702;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_REFRESH = 2751;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_FIND = 2752;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_FIND_NEXT = 2753;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_SHOW_WORKING_SET = 2754;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_HIDE_WORKING_SET = 2755;
    public static final int RFC_SELECTION_PAGE_SHOW_COMPONENT_HIERARCHY = 2756;
    public static final int RFC_SELECTION_PAGE_SHOW_FLAT_LIST = 2757;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_ALL_INTERFACES = 2758;
    public static final int RFC_SELECTION_PAGE_TOOLBAR_EXTERNAL_RELEASED_INTERFACES = 2759;
    
    public static final int RFC_SELECTION_PAGE_SEARCH_FUNCTION_NAME = 2801;
    public static final int RFC_SELECTION_PAGE_SEARCH_FUNCTION_GROUP = 2802;
    public static final int RFC_SELECTION_PAGE_SEARCH_SEARCH = 2803;
    
    /**
     * Column header ids for the RFC list. The first constant is spelled FUNCION, so callers must
     * reference it by exactly that name.
     */
    public static final int RFC_SELECTION_PAGE_LIST_FUNCION_NAME = 2851;
    public static final int RFC_SELECTION_PAGE_LIST_FUNCTION_GROUP = 2852;
    public static final int RFC_SELECTION_PAGE_LIST_DESCRIPTION = 2853;
    
    /**
     * Tooltip text telling the user to remove working set entries with the DEL key.
     */
    public static final int RFC_SELECTION_PAGE_WORKING_SET_TOOLTIP = 2900;
	
    public static final int COOL_SELECTION_PAGE_TITLE = 3001;
    public static final int COOL_SELECTION_PAGE_DESCRIPTION = 3002;
    /**
     * Shorter description for the service module page when no query pane is shown. It is the first
     * sentence of the 3002 text without the part about aspects and queries.
     */
    public static final int COOL_SELECTION_PAGE_NO_QUERY_PANE_DESCRIPTION = 3003;

    public static final int COOL_SELECTION_PAGE_LIST_SERVICE_MODULES = 3010;

    /**
     * Queries and aspects each have a heading id, 3020 and 3030, followed by their column ids
     * numbered upward from it.
     */
    public static final int COOL_SELECTION_PAGE_QUERIES = 3020;
    public static final int COOL_SELECTION_PAGE_QUERIES_NAME = 3021;
    public static final int COOL_SELECTION_PAGE_QUERIES_ASPECT = 3022;
    public static final int COOL_SELECTION_PAGE_QUERIES_DESCRIPTION = 3023;
    
    public static final int COOL_SELECTION_PAGE_ASPECTS = 3030;
    public static final int COOL_SELECTION_PAGE_ASPECTS_NAME = 3031;
    public static final int COOL_SELECTION_PAGE_ASPECTS_DESCRIPTION = 3032;

    public static final int COOL_SELECTION_PAGE_CONNECTION_ERROR = 3051;

	

   /**
    * Returns the shared instance, creating it on first use.
    */
   public static final TextPool getInstance() {
	   // The object is created on the first call, and every later call returns that same object.
	   if (mTextPool == null) {
		   mTextPool = new TextPool();
	   }
	   return mTextPool;
   }

    /**
     * Returns the literal for the given id. A '&' in a returned label marks the SWT mnemonic
     * character, so "&Load Balancing" underlines L and binds Alt+L. Several ids share wording, for
     * example 2853 and 3023 both give "Description".
     */
    public String getText(int text_id) {
		switch (text_id) {
			case SAP_LOGON_PAGE_TITLE:
				return "SAP Logon Information";
			case SAP_LOGON_PAGE_DESCRIPTION:
				return "Specify the SAP Server you want to connect to and enter the logon information";
    			
			case SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_CAPTION:
				return "&Load Balancing";
			case SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_CAPTION:
				return "&Single Server";
			case SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_SYSTEM:
				return "&System:";
			case SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_MESSAGE_SERVER:
				return "&Message Server:";
    		case SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_SYSTEM_NAME:
    			return "System &Name:";
    		case SAP_LOGON_PAGE_MESSAGE_SERVER_LOAD_BALANCING_GROUP:
    			return "&Group:";
    		case SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_HOST_NAME:
    			return "&Host Name:";
    		case SAP_LOGON_PAGE_MESSAGE_SERVER_SINGLE_SERVER_SYSTEM_NUMBER:
    			return "S&ystem Number:";
    			
			case SAP_LOGON_PAGE_USER_LOGON_CAPTION:
				return "User Account";
			case SAP_LOGON_PAGE_USER_LOGON_CLIENT:
				return "&Client:";
			case SAP_LOGON_PAGE_USER_LOGON_USER_NAME:
				return "L&ogon Name:";
			case SAP_LOGON_PAGE_USER_LOGON_PASSWORD:
				return "&Password:";
			case SAP_LOGON_PAGE_USER_LOGON_LANGUAGE:
				return "Lang&uage:";

			case SAP_LOGON_PAGE_SAP_ROUTER:
				return "SAP Router:";
			case SAP_LOGON_PAGE_SAP_ROUTER_PORT:
				return "SAP Router Port:";

			case RFC_SELECTION_PAGE_TITLE:
				return "Select RFC modules";
			case RFC_SELECTION_PAGE_DESCRIPTION:
				return "Select the RFC Modules that need to be a part of the Proxy class. You can either search for the RFC Module or browse the Application Component Hierarchy";
			case RFC_SELECTION_PAGE_TOOLBAR_REFRESH:
				return "Refresh";
			case RFC_SELECTION_PAGE_TOOLBAR_FIND:
				return "Find";
			case RFC_SELECTION_PAGE_TOOLBAR_FIND_NEXT:
				return "Find Next";
				// These two cases are indented differently from their neighbours but belong to the
				// same switch and return in the same way.
				case RFC_SELECTION_PAGE_TOOLBAR_SHOW_WORKING_SET:
					return "Show Working Set";
				case RFC_SELECTION_PAGE_TOOLBAR_HIDE_WORKING_SET:
					return "Hide Working Set";
			case RFC_SELECTION_PAGE_SHOW_COMPONENT_HIERARCHY:
				return "Show Component Hierarchy";
			case RFC_SELECTION_PAGE_SHOW_FLAT_LIST:
				return "Show Flat List";
			case RFC_SELECTION_PAGE_TOOLBAR_ALL_INTERFACES:
				return "All Interfaces";
			case RFC_SELECTION_PAGE_TOOLBAR_EXTERNAL_RELEASED_INTERFACES:
				return "Ext. Released Interfaces";

			case RFC_SELECTION_PAGE_SEARCH_FUNCTION_NAME:
				return "F&unction Name";
			case RFC_SELECTION_PAGE_SEARCH_FUNCTION_GROUP:
				return "Function &Group";
			case RFC_SELECTION_PAGE_SEARCH_SEARCH:
				return "&Search";

			case RFC_SELECTION_PAGE_LIST_FUNCION_NAME:
				return "Function Name";
			case RFC_SELECTION_PAGE_LIST_FUNCTION_GROUP:
				return "Function Group";
			case RFC_SELECTION_PAGE_LIST_DESCRIPTION:
				return "Description";

			case RFC_SELECTION_PAGE_WORKING_SET_TOOLTIP:
				return "Select and press DEL key to remove the items from the Working Set";

			case COOL_SELECTION_PAGE_TITLE:
				return "Enterprise Service Module Selection ";
			case COOL_SELECTION_PAGE_DESCRIPTION:
				return "Select the Service module that you want to generate the model for. In addition, you select the aspects and queries needed";
			case COOL_SELECTION_PAGE_NO_QUERY_PANE_DESCRIPTION:
				return "Select the Service module that you want to generate the model for";
				
			case COOL_SELECTION_PAGE_LIST_SERVICE_MODULES:
				return "Service Modules";
				
			case COOL_SELECTION_PAGE_QUERIES:
				return "Queries";
			case COOL_SELECTION_PAGE_QUERIES_NAME:
				return "Name";
			case COOL_SELECTION_PAGE_QUERIES_ASPECT:
				return "Aspect";
			case COOL_SELECTION_PAGE_QUERIES_DESCRIPTION:
				return "Description";
			case COOL_SELECTION_PAGE_ASPECTS:
				return "Aspects";
			case COOL_SELECTION_PAGE_ASPECTS_NAME:
				return "Name";
			case COOL_SELECTION_PAGE_ASPECTS_DESCRIPTION:
				return "Decription";

			case COOL_SELECTION_PAGE_CONNECTION_ERROR:
				return "Connection Error";

			// Any id not listed, for example 0 or 9999, yields an empty string rather than null.
			// Callers can then use the result without a null check, but they get a blank label.
			default:
				return "";
		}
	}
}
