package com.sap.ide.generationfwk.trace;

import com.sap.tc.logging.Category;

/**
 * Categories are nested by indentation; note that the Core children are created under the root
 * framework category, not under Core, while Tasks children do sit under Tasks.
 */
public interface ITraceCategories {
	/** name of the trace configuration file */
	public static final String   TRACE_CONFIGURATION_FILE                     = "generation_framework_trace.properties";

	/******** ROOT: C O M P O N E N T  G E N E R A T I O N   F R A M E W O R K   C A T E G O R I E S  *****************/
	public static final Category TRACE_CATEGORY_GENERATION_FWK                = Category.getCategory(Category.getRoot(),"GenerationFramework");

	/******** C O R E   C A T E G O R I E S **************************************************************************/
	public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE                      = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Core");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_INITIALIZATION    = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Initialization");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_CONFIGURATION     = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Configuration");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_NAMING            = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Naming");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_MISC              = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Misc");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_FILE_SYSTEM       = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"FileSystem");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS             = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Tasks");
			public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS_VELOCITY  = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS,"Velocity");
			public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS_XSLT      = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS,"XSLT");
			public static final Category TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS_JAVA_METHOD = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_CORE_TASKS,"JavaMethod");

	/******** E N V I R O N M E N T   C A T E G O R I E S **************************************************************/
	public static final Category TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS            = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"Environments");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS_ANT    = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS,"Ant");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS_CONSOLE= Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS,"Console");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS_ECLIPSE= Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_ENVIRONMENTS,"Eclipse");

	/******** C O M P I L E D   T E M P L A T E   C A T E G O R I E S  ***********************************************/
	public static final Category TRACE_CATEGORY_GENERATION_FWK_CTEMPLATES              = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK,"CompiledTemplates");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CTEMPLATES_COMPILER = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_CTEMPLATES,"Compiler");
		public static final Category TRACE_CATEGORY_GENERATION_FWK_CTEMPLATES_RUNTIME  = Category.getCategory(TRACE_CATEGORY_GENERATION_FWK_CTEMPLATES,"Runtime");

}
