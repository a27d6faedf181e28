/*
 * Supplies localized message strings as public static String fields. When the class is first used,
 * its static initializer passes the class to NLS. NLS reads the properties bundle named by
 * BUNDLE_NAME and gives each field the value whose key equals the field's name, so every text is
 * set before any caller can read it.
 */
package com.sap.ide.j2ee.servicelayer.i18n;

import org.eclipse.osgi.util.NLS;

public class MigrationMessages extends NLS {
    /**
     * Base name of the properties bundle on the classpath. NLS looks for locale-specific variants
     * of it and falls back to the base file, so moving or renaming that file means changing this
     * string.
     */
    private static final String BUNDLE_NAME = "com.sap.ide.j2ee.servicelayer.i18n.migration_ui_messages"; //$NON-NLS-1$

    /**
     * Each field must stay public, static and non-final because NLS assigns it by reflection. A
     * field with no matching key gets a missing-message placeholder instead of null.
     */
    public static String J2eeMigrationManager_add_nature_status_msg;
    public static String J2eeMigrationManager_dcdef_file_status_msg;
    public static String J2eeMigrationManager_duplicate_error_status_msg;
    public static String J2eeMigrationManager_entry_del_status_msg;
    public static String J2eeMigrationManager_file_dcdef_status_msg;
    public static String J2eeMigrationManager_folder_move_status_msg;
    public static String J2eeMigrationManager_not_exist_status_msg;
    public static String J2eeMigrationManager_no_build_dependency_status_msg;
    public static String J2eeMigrationManager_remove_dc_status_msg;

    public static String J2eeMigrationManager_dd_ear14_status_msg;
    public static String J2eeMigrationManager_dd_ejb21_status_msg;
    public static String J2eeMigrationManager_dd_web24_status_msg;
    public static String J2eeMigrationManager_error_del_status_msg;
    public static String J2eeMigrationManager_error_edit_status_msg;
    public static String J2eeMigrationManager_build_dependencies_status_msg;

    public static String J2eeMigrationManager_app14_50_status_msg;
    public static String J2eeMigrationManager_ear14_50_status_msg;
    public static String J2eeMigrationManager_ejb21_30_status_msg;
    public static String J2eeMigrationManager_j2ee14_50_status_msg;
    public static String J2eeMigrationManager_web24_25_status_msg;
    public static String J2eeMigrationManager_no_facet_status_msg;
    public static String J2eeMigrationManager_classpath_removed_status_msg;
    public static String J2eeMigrationManager_copy_del_status_msg;
    public static String J2eeMigrationManager_model_del_status_msg;
    public static String J2eeMigrationManager_old_ear14_status_msg;
    public static String J2eeMigrationManager_old_ejb21_status_msg;
    public static String J2eeMigrationManager_old_j2ee14_status_msg;
    public static String J2eeMigrationManager_old_jee5_status_msg;
    public static String J2eeMigrationManager_old_web24_status_msg;
    public static String J2eeMigrationManager_ejb21_facet_status_msg;
    public static String J2eeMigrationManager_ear14_facet_status_msg;
    public static String J2eeMigrationManager_web24_facet_status_msg;
    public static String J2eeMigrationManager_wtp_runtim_status_msg;

    /**
     * Keys are matched to field names exactly, so this field's different prefix must appear the
     * same way in the bundle.
     */
    public static String J2eeMigManager_nondc_reimport_status_msg;

    static {
	// initialize resource bundle
	NLS.initializeMessages(BUNDLE_NAME, MigrationMessages.class);
    }

    /**
     * The class only holds static strings and is never instantiated.
     */
    private MigrationMessages() {
    }
}
