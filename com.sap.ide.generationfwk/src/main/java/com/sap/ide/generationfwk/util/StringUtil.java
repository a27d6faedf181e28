/*
 * Static text helpers: a null-or-zero-length test, a lenient string-to-int conversion that falls
 * back to 0 and traces any parse failure, and an XML escaper that turns markup characters into
 * entity references.
 */
package com.sap.ide.generationfwk.util;

import com.sap.tc.logging.Location;

public abstract class StringUtil {    
    private final static Location TRACE_LOCATION = Location.getLocation(StringUtil.class.getName());
    
    /**
     * Only null and "" count as empty; a whitespace-only string such as "  " does not.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
    
    /**
     * Parses the given string as an integer; null, blank or unparsable input yields 0.
     */
    public static int getIntValue(String string) {
        
        // Blank input becomes "0" so it parses instead of throwing; trimming before parsing also
        // turns " 42 " into 42.
        if (string == null || string.trim().length() == 0) {
            string = "0";
        }
        
        try {
            return Integer.valueOf(string.trim()).intValue();
        } catch (NumberFormatException e) {
            // Out-of-range text such as "99999999999" or text such as "4x" lands here, is traced,
            // and falls through to return 0.
            TRACE_LOCATION.catching(e);
        }
        
        return 0;
    }

    /**
     * Replaces the five XML special characters with their entity references and copies every other
     * char unchanged, so "a<b" becomes "a&lt;b".
     */
    public static String escapeForXML(String string) {
        // The input must not be null; the 16 extra chars of capacity absorb some entity growth
        // before the buffer expands.
        StringBuffer stringbuffer = new StringBuffer(string.length() + 16);
        int j = string.length();
        for(int i = 0; i < j; i++) {
            char c = string.charAt(i);
            switch(c) {
              case 60:                    // '<'
                stringbuffer.append("&lt;");
                break;
    
              case 62:                    // '>'
                stringbuffer.append("&gt;");
                break;
    
              case 38:                    // '&'
                stringbuffer.append("&amp;");
                break;
    
              case 39:                    // '\''
                stringbuffer.append("&apos;");
                break;
    
              case 34:                    // '"'
                stringbuffer.append("&quot;");
                break;
    
              default:
              stringbuffer.append(c);
            }
        }
    
        return stringbuffer.toString();
    }

}
