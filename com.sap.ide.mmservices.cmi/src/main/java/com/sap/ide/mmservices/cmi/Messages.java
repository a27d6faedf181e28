/*
 * Looks up this package's user texts in its properties bundle, optionally filling MessageFormat
 * placeholders. A missing key yields the key wrapped in '!' instead of an exception.
 */
package com.sap.ide.mmservices.cmi;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.sap.ide.mmservices.cmi.messages";

	/**
	 * Loaded once at class initialisation; a missing bundle makes the class fail to load.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle (BUNDLE_NAME);

	private Messages () {
	}

	public static String getString (String key) {
		try {
			return RESOURCE_BUNDLE.getString (key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String getString (String key, String[] params) {
		try {
			// The cast passes params as the varargs array, so {0} takes params[0] rather than the
			// whole array.
			return MessageFormat.format (RESOURCE_BUNDLE.getString (key), (Object[])params);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * A single parameter becomes a one-element array that fills {0}.
	 */
	public static String getString (String key, String param) {
		return getString (key, new String[] { param });
	}
}
