/*
 * Resolves user-visible texts by key from the "com.sap.ide.mmservices.wd.messages" resource bundle
 * and can fill {0}, {1} and {2} placeholders through MessageFormat. The overloads with one to
 * three strings wrap them in an array and pass it to the array overload.
 */
package com.sap.ide.mmservices.wd;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "com.sap.ide.mmservices.wd.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle (BUNDLE_NAME);

	private Messages () {
	}

	public static String getString (String key) {
		try {
			return RESOURCE_BUNDLE.getString (key);
		} catch (MissingResourceException e) {
			// An unknown key yields the key framed in exclamation marks, for example "!Foo!" for
			// key "Foo", instead of an exception.
			return '!' + key + '!';
		}
	}


	/* 
	 * Looks up the text for the key and substitutes the MessageFormat
	 * placeholders {0}, {1}, ... with the given params.
	 */ 
	
	public static String getString (String key, String[] params) {
		try {
			String value = RESOURCE_BUNDLE.getString (key);
			if(value != null) {
				// The cast passes the array as the varargs list itself, so params[0] fills {0}.
				value = MessageFormat.format (value, (Object[])params);
			}
			return value;
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	public static String getString (String key, String paramString) {
		return(Messages.getString(key,(new String []{paramString})));
	}
	
	public static String getString (String key, String paramString, String paramString1) {
		return(Messages.getString(key,(new String []{paramString,paramString1})));
	}
	
	public static String getString (String key, String paramString, String paramString1, String paramString2) {
		return(Messages.getString(key,(new String []{paramString,paramString1,paramString2})));
	}

}
