/*
 * Looks up localized texts in one resource bundle that is loaded at class initialization. A
 * missing key comes back wrapped in exclamation marks, so the gap shows in the output instead of
 * throwing. The parameter overloads wrap their strings into an array and format it with
 * MessageFormat, which fills {0}, {1} and so on in order.
 */
package com.sap.ide.webdynpro;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
  private static final String BUNDLE_NAME = "com.sap.ide.webdynpro.messages";
  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages()
  {
  }

  public static String getString(final String key)
  {
    try
    {
      return RESOURCE_BUNDLE.getString(key);
    }
    catch (final MissingResourceException e)
    {
      // For key "a.b", a missing entry yields "!a.b!".
      return '!' + key + '!';
    }
  }

  public static String getString(final String key, final String[] params)
  {
    try
    {
      String value = RESOURCE_BUNDLE.getString(key);

      if (value != null)
      {
        // With the pattern "Name {0}" and params {"x"}, the result is "Name x"; MessageFormat also
        // treats single quotes as escapes.
        value = MessageFormat.format(value, (Object[]) params);
      }

      return value;
    }
    catch (final MissingResourceException e)
    {
      return '!' + key + '!';
    }
    
  }

  public static String getString(final String key, final String paramString)
  {
	return getString(key, new String[] { paramString });
  }

  public static String getString(final String key, final String param1String, final String param2String)
  {
	return getString(key, new String[] { param1String, param2String });
  }

  public static String getString(final String key, final String param1String, final String param2String,
		                         final String param3String)
  {
	return getString(key, new String[] { param1String, param2String, param3String });
  }

  public static String getString(final String key, final String param1String, final String param2String,
		                         final String param3String, final String param4String)
  {
	return getString(key, new String[] { param1String, param2String, param3String, param4String });
  }

}
