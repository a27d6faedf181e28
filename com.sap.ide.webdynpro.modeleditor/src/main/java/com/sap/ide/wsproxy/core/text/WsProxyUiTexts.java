package com.sap.ide.wsproxy.core.text;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the web-service proxy wizards, read from WsProxyUiTexts.properties beside this class.
 */
public class WsProxyUiTexts {

    /**
     * The bundle is loaded once, at class initialization. If it is missing, the class cannot be
     * initialized.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WsProxyUiTexts.class.getName());

    /**
     * Returns the text of <code>key</code>, or the key in exclamation marks when the bundle lacks it.
     */
    public static String getString(String key) {
        try {
            return BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back marked, for example "a.b" as "!a.b!", so it stands out in
            // the UI.
            return '!' + key + '!';
        }
    }
}
