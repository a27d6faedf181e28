/*
 * Looks up the login plug-in's texts by key in a resource bundle loaded once at class
 * initialization, and fills argument placeholders in them with MessageFormat.
 */
package com.sap.ide.login;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the login plug-in, read from the bundle <code>com.sap.ide.login.messages</code>.
 */
public class LoginMessages {

    private static final String BUNDLE_NAME = "com.sap.ide.login.messages";

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private LoginMessages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key between exclamation marks, so key x shows as !x!
            // instead of failing.
            return '!' + key + '!';
        }
    }

    public static String format(String key, Object[] args) {
        return MessageFormat.format(getString(key), args);
    }
}
