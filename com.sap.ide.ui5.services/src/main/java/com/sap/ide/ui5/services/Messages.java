/*
 * Looks up display strings by key in a properties bundle loaded once, for the default locale, when
 * the class is first used. A missing key is logged and returned as the key wrapped in '!' marks
 * instead of throwing. The overloads with parameters pass the text found through MessageFormat.
 */
package com.sap.ide.ui5.services;

import com.sap.ide.ui5.common.logging.ErrorLoggingService;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.sap.ide.ui5.services.messages"; //$NON-NLS-1$
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME,
            Locale.getDefault());
    /**
     * This works only because RESOURCE_BUNDLE is declared, and so initialized, above this field.
     */
    public static String UI5ProjSys_UI5CoreLibInitializer_UI5CoreLib_XFLD = getString("UI5ProjSys_UI5CoreLibInitializer_UI5CoreLib_XFLD");

    private Messages() {
    }

    /**
     * Retrieves the string from the resource bundle.
     *
     * @param key
     *            the key.
     * @return the str message.
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            ErrorLoggingService.logError(Messages.class, "getString", e.getMessage(), e, UI5ServicesPlugin.getDefault());
            // UI5ServicesPlugin.getString checks for exactly this '!key!' form before falling back
            // to EcorePlugin.
            return '!' + key + '!';
        }
    }

    public static String getString(String key, Object[] params) {
        try {
            String value = RESOURCE_BUNDLE.getString(key);
            if (value != null) {
                // Fills numbered placeholders: the text "Missing {0}" with params {"x"} becomes
                // "Missing x".
                value = MessageFormat.format(value, params);
            }
            return value;
        } catch (MissingResourceException e) {
            ErrorLoggingService.logError(Messages.class, "getString", e.getMessage(), e, UI5ServicesPlugin.getDefault());
            return '!' + key + '!';
        }
    }

    public static String getString(String key, String param) {
        return getString(key, new String[] { param });
    }

    public static String getString(String key, String param1, String param2) {
        return getString(key, new String[] { param1, param2 });
    }
}
