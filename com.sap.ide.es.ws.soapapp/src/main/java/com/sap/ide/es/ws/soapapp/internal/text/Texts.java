/*
 * Looks up localized strings from one resource bundle, loaded lazily on first use, and fills
 * message placeholders through MessageFormat.
 */
package com.sap.ide.es.ws.soapapp.internal.text;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Internationalization routines
 *
 */
public class Texts {

    private static final String RESOURCE_BUNDLE = "com.sap.ide.es.ws.soapapp.internal.text.texts";

    private static ResourceBundle bundle = null;

    private Texts() {
        super();
    }

    public static String getString(String key) {
        try {
            if (bundle == null) {
                bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE);
            }
        } catch (MissingResourceException e) {
            // If the bundle can't be found, the key itself is returned so callers still get
            // readable text; bundle stays null, so the next call tries loading again.
            return key;
        }
        return bundle.getString(key);
    }

    public static String format(String key, Object[] args) {
        return MessageFormat.format(getString(key), args);
    }
}
