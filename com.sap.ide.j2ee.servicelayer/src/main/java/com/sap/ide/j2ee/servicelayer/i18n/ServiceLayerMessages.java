/*
 * Holds the localized strings of this layer as public static String fields: error texts, dialog
 * and marker texts, job names and progress-monitor task names. The static initializer runs on
 * first access to any field and has NLS fill every field from the properties bundle named by
 * BUNDLE_NAME, using the entry whose key equals the field name. Callers read the fields directly.
 * No instance is ever created, and nothing here formats or combines the texts.
 */
package com.sap.ide.j2ee.servicelayer.i18n;

import org.eclipse.osgi.util.NLS;

public class ServiceLayerMessages extends NLS {
	/**
	 * Base name of the bundle on the classpath. NLS tries locale-specific variants of this name
	 * first and then the base properties file, so renaming or moving that file breaks every lookup
	 * until this constant follows.
	 */
	private static final String BUNDLE_NAME = "com.sap.ide.j2ee.servicelayer.i18n.messages"; //$NON-NLS-1$

	/**
	 * Fields must remain public, static and non-final because NLS writes them reflectively. If the
	 * bundle lacks a key, NLS stores a missing-message placeholder rather than leaving null, so a
	 * wrong name shows up as odd text, not as an exception.
	 */
	public static String AppClientModProjCreation_create_monitor_task;

	public static String DTRUtils_cannot_add_sources_error_msg;
	public static String DTRUtils_cannot_perform_error_msg;
	public static String DTRUtils_corrupt_res_state_error_msg;
	public static String DTRUtils_general_error_msg;
	public static String DTRUtils_lock_res_error_msg;
	public static String DTRUtils_no_connection_error_msg;
	public static String DTRUtils_not_added_sources_question;
	public static String DTRUtils_read_only_error_msg;

	public static String EarProjectCreation_create_monitor_task;
	/**
	 * A field name ending in a bare number says nothing about its text, which lives only in the
	 * bundle. Check the properties entry before reusing such a field elsewhere.
	 */
	public static String EarReferenceDialog_0;
	public static String EarReferenceMarkerResolution_0;
	public static String EarReferenceMarkerResolution_1;
	public static String EarReferenceMarkerResolution_2;
	public static String EarReferenceValidators_0;
	public static String EarReferenceValidators_1;

	public static String EjbMainpageData_no_ejb_name_error_msg;
	public static String EjbModuleProjectCreation_create_monitor_task;
	public static String EjbUtil_duplicateEjbMsg;
	public static String EjbUtil_error_disc_name;
	public static String EjbUtil_error_discoraged_name;
	public static String EjbUtil_error_duplicate_method;
	public static String EjbUtil_error_invalid_name;
	public static String EjbUtil_error_returntype;
	public static String EjbUtil_invalidJavaClassStatusErrorMsg;
	public static String EjbUtil_invalid_returntype;
	public static String EjbUtil_no_valid_returntype;
	public static String EjbUtil_start_business_method;
	public static String EjbUtil_start_create_method;
	public static String EjbUtil_start_finder_method;
	public static String EjbUtil_start_home_method;
	public static String EjbUtil_start_select_method;

	/**
	 * ERD0 and ERD_0 are separate fields bound to separate keys. Merging or renaming one into the
	 * other would leave one field on its placeholder.
	 */
	public static String ERD0;
	public static String ERD1;

	public static String ERD_0;
	public static String ERV1_0;
	public static String Initializer_initializingModelsJobTitle;
	public static String Initializer_manual_migration_error_msg;
	public static String Initializer_old_sap_library_error_msg;
	/**
	 * Key matching is exact and case-sensitive, so this name must stay identical, letter for
	 * letter, to its key in the bundle.
	 */
	public static String Initializer_precessProjectsMonitorSUbtask;

	public static String J2eeProjectManager_change_job_name;
	public static String J2eeProjectManager_update_job_name;

	public static String ModuleReferenceMarkerResolution_0;
	public static String ReferenceUtil_add_external_mod;
	public static String ReferenceUtil_cannot_add_ejb;
	public static String ReferenceUtil_cannot_add_web;
	public static String ReferenceUtil_cannot_remove_ejb;
	public static String ReferenceUtil_cannot_remove_web;
	public static String ReferenceUtil_invalid_app_xml;
	public static String ReferenceUtil_msg_invalid_descr;
	public static String ReferenceUtil_tit_invalid_descr;
	public static String ReferenceUtil_title_change_refs;
	public static String ReferenceUtil_title_ref_ejb;

	public static String SapDSFacetInstallDelegate_init_job_name;
	public static String SAPDcProjectVisitor_check_run_job_name;
	public static String SapJ2eeProjectVisitor_cannot_migrate_library_error_status_msg;
	public static String SapJ2eeProjectVisitor_check_fac_job_name;
	public static String SapJ2eeProjectVisitor_check_run_job_name;
	public static String SapJ2eeProjectVisitor_init_job_name;
	public static String SapJ2eeProjectVisitor_manual_migration_error_msg;
	public static String SapJ2eeProjectVisitor_marker_job_name;
	public static String SapJ2eeProjectVisitor_old_sap_library_error_msg;

	public static String WebUtil_error_disc_name;
	public static String WebUtil_error_discoraged_name;
	public static String WebUtil_error_no_name;
	public static String WebModuleProjectCreation_create_job_name;
	/**
	 * Declaration order has no effect on loading, since NLS pairs fields with keys by name only.
	 * These monitor texts can be regrouped freely.
	 */
	public static String BuildAppClient_enable_monitor_subtask;
	public static String BuildAppClient_build_appClient_monitor_task;
	public static String BuildAppClient_delete_old_monitor_subtask;
	public static String BuildAppClient_disable_monitor_subtask;
	public static String BuildAppClient_collect_all_monitor_subtask;
	public static String BuildAppClient_collect_all_rar_monitor_subtask;
	public static String BuildAppClient_build_res_monitor_subtask;
	public static String BuildWar_enable_monitor_subtask;
	public static String BuildArchive_build_project_monitor_task;
	public static String BuildWar_build_war;
	public static String BuildWar_disable_monitor_subtask;
	public static String BuildWar_collect_all_monitor_subtask;
	public static String BuildWar_collect_all_web_inf_monitor_subtask;
	public static String BuildWar_collect_all_webcontent_monitor_subtask;
	public static String BuildWar_collect_all_ref_libs_monitor_subtask;
	public static String BuildWar_delete_old_monitor_subtask;
	public static String BuildWar_build_webmodule_monitor_subtask;
	public static String BuildWar_collect_all_files_monitor_subtask;
	public static String BuildWar_build_ref_j2ee_monitor_subtask;
	public static String BuildRar_task_delete_old_monitor_subtask;
	public static String BuildRar_task_disable_monitor_subtask;
	public static String BuildRar_task_enable_monitor_subtask;
	public static String BuildRar_task_build_rar;
	public static String BuildRar_task_collect_all_meta_monitor_subtask;
	public static String BuildRar_task_collect_all_rar_monitor_subtask;
	public static String BuildRar_task_build_res_monitor_subtask;
	public static String BuildEar_build_ear_monitor_subtask;
	public static String BuildEar_delete_old_monitor_subtask;
	public static String BuildEar_disable_monitor_subtask;
	public static String BuildEar_set_component_info_monitor_subtask;
	public static String BuildEar_collect_all_meta_inf_monitor_subtask;
	public static String BuildEar_collect_all_ear_monitor_subtask;
	public static String BuildEar_collect_add_libs_monitor_subtask;
	public static String BuildEar_disable_precompile_monitor_subtask;
	public static String BuildEar_build_ear_file_monitor_subtask;
	public static String BuildEar_enable_monitor_subtask;
	public static String BuildEjbJar_build_ejbmodule_monitor_subtask;
	public static String BuildEjbJar_collect_all_files_monitor_subtask;
	public static String BuildEjbJar_build_ejbjar_monitor_task;
	public static String BuildEjbJar_enable_monitor_subtask;
	public static String BuildEjbJar_disable_monitor_subtask;
	public static String BuildEjbJar_collect_all_meta_monitor_subtask;
	public static String BuildEjbJar_collect_all_ejb_monitor_subtask;
	public static String BuildEjbJar_delete_old_monitor_subtask;
	public static String BuildEjbJar_build_ref_j2ee_monitor_subtask;
	public static String BuildEjbJar_check_ref_ejbs_monitor_subtask;

	/**
	 * These look like widget labels but load the same way as every other field. Any argument
	 * substitution in them is left to the code that uses them.
	 */
	public static String EJBConstants_reentrantCheckbox;
	public static String EJBConstants_cmpRadioButton;
	public static String EJBConstants_bmpRadioButton;
	public static String EjbFactory_WTPModelNotUpdate;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ServiceLayerMessages.class);
	}

	/**
	 * Private constructor keeps the holder from being instantiated.
	 */
	private ServiceLayerMessages() {
	}
}
