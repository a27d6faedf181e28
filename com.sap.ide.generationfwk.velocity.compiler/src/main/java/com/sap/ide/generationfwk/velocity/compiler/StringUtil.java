package com.sap.ide.generationfwk.velocity.compiler;

import java.util.ArrayList;

/**
 * Static helpers for text and for splitting class names on their last '.'.
 */
public abstract class StringUtil
{
    public static boolean isEmpty(String text)
    {
        return text == null || text.length() == 0;
    }
    
    public static String capitalize(String str)
    {
        if(isEmpty(str) || Character.isUpperCase(str.charAt(0)))
        {
            return str;
        }
        
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
    
    public static String decapitalize(String str)
    {
        if(isEmpty(str) || Character.isLowerCase(str.charAt(0)))
        {
            return str;
        }
        
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
    
    /**
     * Special characters are escaped with a leading backslash.
     * @param text The raw String without any escaped characters in it.
     * @return The String with any special characters escaped with a leading backslash.
     * @see #escapeChar(char)
     */
    public static String escapeString(final String text)
    {
        if(StringUtil.isEmpty(text))
        {
            return "";
        }
        
        // lazy initialization: as long no escaped char was found, use input.
        StringBuffer buffer = null;
        
        for(int i = 0; i < text.length();i++)
        {
            char character = text.charAt(i);
            String escapedCharacter = escapeChar(character);
            
            if(escapedCharacter != null)
            {
                if(buffer == null)
                {
                    buffer = new StringBuffer(2 * text.length());
                    for(int j = 0; j < i; j++)
                    {
                        buffer.append(text.charAt(j));
                    }
                }
                
                buffer.append(escapedCharacter);
            }
            else if(buffer != null)
            {
                buffer.append(character);
            }
        }
        
        return buffer == null ? text : buffer.toString();
    }

    public static String escapeChar(final char c)
    {
        switch (c)
        {
        case '\b':
            return "\\b";
        
        case '\t':
            return "\\t";
            
        case '\n':
            return "\\n";
            
        case '\f':
            return "\\f";
            
        case '\r':
            return "\\r";
            
        case '\"':
            return "\\\"";
            
        case '\'':
            return "\\\'";
        
        case '\\':
            return "\\\\";
        
        default:
            return null;
        }
    }
    
    /**
     * Divides a line into a number of strings separated by the given separator.
     * Resulting elements are trimmed.
     * @param text The line to divide into multiple strings.
     * @return The elements of the line divided by the separator. Returns an empty array if
     * the text is <code>null</code> or empty.
     */
    public static String[] divide(final String text, final char separator)
    {
        // Null or empty input gives an empty array, not a one-element array.
        if(isEmpty(text))
        {
            return new String[0];
        }
        
        int separators = 0;
        
        for(int i = 0; i < text.length();i++)
        {
            if(text.charAt(i) == separator)
            {
                separators++;
            }
        }
        
        // n separators always give n+1 trimmed elements, including empty ones. For example, "a,,b"
        // gives ["a","","b"].
        final String[] array = new String[separators + 1];
        int offset = 0;
        
        for(int i = 0;i < separators; i++)
        {
            int index = text.indexOf(separator, offset);
            
            array[i] = text.substring(offset, index).trim();
            offset = index + 1;
        }
        
        array[separators] = text.substring(offset).trim();
        return array;
    }

    /**
     * Splits the text to one separate String per line.
     * @param text The text containing the lines.
     * @return The separate lines.
     */
    public static String[] splitLines(final String text)
    {
        ArrayList lines = new ArrayList();
        
        final int l = text.length();
        
        int start = 0;
        int end = 0;
        while(end < l)
        {
            // CR, LF, CRLF and LFCR each count as a single line break.
            if(text.charAt(end) == '\r')
            {
                lines.add(text.substring(start, end));
                
                if(++end < l && text.charAt(end) == '\n')
                {
                    end++;
                }
                
                start = end;
            }
            else if(text.charAt(end) == '\n')
            {
                lines.add(text.substring(start, end));
                
                if(++end < l && text.charAt(end) == '\r')
                {
                    end++;
                }
                
                start = end;
            }
            else
            {
                end++;
            }
        }
        
        // When the text ends with a break, or is empty, a final "" line is added, so "a\n" gives
        // ["a",""].
        if(start < l)
        {
            lines.add(text.substring(start, l));
        }
        else
        {
            lines.add("");
        }
        
        return (String[])lines.toArray(new String[0]);
    }
    
    /**
     * Any dot counts, so "a.b" is treated as qualified whether or not a package exists.
     */
    public static boolean hasPackageName(String fullClassName) {
        return fullClassName.lastIndexOf('.') >= 0;
    }
    public static String getPackageName(String fullClassName) {
        int index = fullClassName.lastIndexOf('.');
        return index < 0 ? "" : fullClassName.substring(0, index);
    }
    public static String getUnqualifiedClassName(String fullClassName) {
        int index = fullClassName.lastIndexOf('.');
        return index < 0 ? fullClassName : fullClassName.substring(index+1);
    }
    public static String getQualifiedClassName(String packageName, String unqualifiedClassName) {
        if (packageName == null || "".equals(packageName))
            return unqualifiedClassName;
        
        return packageName+"."+unqualifiedClassName;
    }
}
