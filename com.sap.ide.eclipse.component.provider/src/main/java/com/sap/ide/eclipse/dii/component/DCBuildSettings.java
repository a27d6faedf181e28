package com.sap.ide.eclipse.dii.component;

import org.eclipse.core.runtime.Platform;

import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;

/**
 * The build settings of the DC tools, kept in the preferences of the component provider plug-in.
 */
public class DCBuildSettings {

    /**
     * The keys are the stored preference names; renaming one makes stored values read as unset.
     */
    public static final String PROMPT_LOGON_ON_START = "promptLogonOnStart";

    public static final String USE_CACHE_SYNC = "useCacheSync";

    public static final String USE_DC_REFERENCES_FOR_JAVA_DC_ACTIVE = "useDCReferencesForJavaDCActive";

    private DCBuildSettings() {
    }

    private static boolean get(String key) {
        // The preferences service searches the plug-in's scopes in their default order; a key that
        // is set in none of them reads as false.
        return Platform.getPreferencesService().getBoolean(ComponentProviderPlugin.PLUGIN_ID, key, false, null);
    }

    /** Whether the logon dialog is shown when the IDE starts. */
    public static boolean promptLogonOnStart() {
        return get(PROMPT_LOGON_ON_START);
    }

    /** Whether archives are synchronized from the local archive cache. */
    public static boolean useCacheSync() {
        return get(USE_CACHE_SYNC);
    }

    /** Whether Java DCs synchronized as active sources are built against their DC references. */
    public static boolean isUseDCReferencesForJavaDCActiv() {
        return get(USE_DC_REFERENCES_FOR_JAVA_DC_ACTIVE);
    }
}
