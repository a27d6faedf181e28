/*
 * Looks up user-visible texts in one resource bundle, which is loaded once when the class is
 * initialised. A missing entry falls back to the key itself or to a default the caller passes.
 * format runs MessageFormat over the looked-up pattern. getSyncExceptionText builds on both: it
 * maps a SyncException error code to a bundle key and falls back to the exception's own localized
 * message. When a component name or vendor is present, it then wraps the text with them through
 * the SyncException.message pattern.
 */
package com.sap.ide.eclipse.component.provider.ui.message;

import com.sap.tc.devconf.SyncException;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access the language specific properties
 */
public class ComponentProviderMessages {

    /**
     * Base name that ResourceBundle resolves to locale-specific properties files on the classpath.
     */
    private static final String RESOURCE_BUNDLE =
        "com.sap.ide.eclipse.component.provider.ui.message.messages";

    /**
     * Resolved during class initialisation for the default locale; if no bundle is found,
     * getBundle throws MissingResourceException and the class fails to initialise.
     */
    private static ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);

    /**
     * no public constructor
     */
    private ComponentProviderMessages() {
    }

    /**
     * Placeholders such as {0} in the looked-up pattern are replaced by args in order, e.g.
     * pattern "DC {0}" with {"x"} gives "DC x". If the key is missing, the key text itself is used
     * as the pattern.
     */
    public static String format(String key, Object[] args) {
        return (MessageFormat.format(getString(key), args));
    }

    /**
     * A missing entry never throws here; the key is returned instead, so the UI shows the raw key
     * rather than failing.
     */
    public static String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Same lookup as getString(key), but a missing entry yields the caller's default, which may
     * itself be null.
     */
    public static String getString(String key, String def) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return def;
        }
    }

    /**
     * Result is never null. A recognised code selects a bundle key, an empty or missing text falls
     * back to the exception's localized message, and name and vendor are added only when at least
     * one of them is non-empty.
     */
    public static String getSyncExceptionText(SyncException ex) {
        String message = null;
        String dcName = ex.getComponentName();
        String dcVendor = ex.getComponentVendor();

        // Each listed code selects exactly one bundle key. Codes not listed here leave message
        // null, so the exception's own text is used.
        switch (ex.getErrorCode()) {
        case 13:
            message =
                getString("SyncException.ERROR_COMPONENT_NOT_LOCAL_ONLY");
            break;
        case 1:
            message = getString("SyncException.ERROR_COMPONENT_SYNC");

            break;
        case 2:
            message = getString("SyncException.ERROR_COMPDEF_READ");

            break;
        case 4:
            message = getString("SyncException.ERROR_COMPDEF_READ_IO");

            break;
        case 3:
            message = getString("SyncException.ERROR_COMPDEF_READ_XML");

            break;
        case 5:
            message = getString("SyncException.ERROR_COMPDEF_READ_PROVIDER");

            break;
        case 10:
            message = getString("SyncException.ERROR_DEVCONF_ALREADY_EXISTS");

            break;
        case 17:
            message = getString("SyncException.ERROR_DEFAULT_VARIANT");

            break;
        case 6:
            message = getString("SyncException.ERROR_NO_SOURCE_STATE");

            break;
        case 7:
            message = getString("SyncException.ERROR_OBJECTS_CHECKED_OUT");

            break;
        case 8:
            message = getString("SyncException.ERROR_NO_ARCHIVE_STATE");

            break;
        case 9:
            message = getString("SyncException.ERROR_NO_BUILD_SPACE");

            break;
        case 11:
            message = getString("SyncException.ERROR_USED_COMPONENT_NOT_FOUND");

            break;

        case 14:
        	message = getString("SyncException.ERROR_PARENT_COMPONENT_NOT_FOUND");
        	
            break;
        
        case 12:
            message =
                getString("SyncException.ERROR_USED_PUBLIC_PART_NOT_FOUND");

            break;
        case 100:
            message = getString("SyncException.ERROR_VFS"); //$NON-NLS-1$
            break;

        case 15:
            message = getString("SyncException.ERROR_VFS_BS_NOT_FOUND");

            break;
        case -1:
            message = getString("SyncException.INTERNAL_ERROR");

            break;
        case 0:
            // Code 0 deliberately has no bundle text, so the localized message of the exception is
            // used below.
            message = null;
            break;

        case 16:
            message = getString("SyncException.ERROR_BUILD_SERVER");
            break;

        case 18:
            message = getString("SyncException.ERROR_FILE_DELETE");

            break;
        case 19:
            message = getString("SyncException.ERROR_LOCAL_FILE_READ");

            break;
        case 20:
            message =
                getString("SyncException.ERROR_DC_NOT_AVAILABLE_LOCALLY");

            break;
        case 21:
            message =
                getString("SyncException.ERROR_SDK_PATH_PROPERTY_NOT_FOUND");

            break;
        case 22:
            message = getString("SyncException.ERROR_OFFLINE");

            break;
        case 23:
            message = getString("SyncException.ERROR_WRONG_SYNC_MODE");

            break;
        case 24:
            message = getString("SyncException.ERROR_COMMUNICATION"); //$NON-NLS-1$
            break;

        case 25:
            message = getString("SyncException.ERROR_NO_COMPARTMENT");
            break;

        case 26:
            message = getString("SyncException.ERROR_NO_VARIANT");
            break;

        case 27:
            message = getString("SyncException.ERROR_NO_DC_VARIANT");
            break;

        case 28:
            message = getString("SyncException.ERROR_LOCAL_IO");
            break;

        case 29:
            message = getString("SyncException.ERROR_CBS_RESULTS_LOCKED");
            break;

        case 30:
            message = getString("SyncException.ERROR_NO_PUBLICPART");
            break;
        }
        // An empty string counts as missing too, which covers a bundle entry that exists but is
        // blank.
        if (message == null || "".equals(message)) {
            message = ex.getLocalizedMessage();
        }
        // getLocalizedMessage may also be null; normalising it to "" keeps the return value
        // non-null.
        if (message == null) {
            message = "";
        }
        if (dcName == null) {
            dcName = "";
        }
        if (dcVendor == null) {
            dcVendor = "";
        }
        // Without a name or vendor, the plain message is returned unwrapped.
        if ("".equals(dcName) && "".equals(dcVendor)) {
            return message;
        }
        // Arguments map to {0} name, {1} vendor and {2} message. For example, name "a/b", vendor
        // "v" and code 22 put the ERROR_OFFLINE text at {2}. If SyncException.message itself is
        // missing, the key string is returned.
        return ComponentProviderMessages.format("SyncException.message",
            new String[] { dcName, dcVendor, message });
    }
}
