/*
 * Defines two message-format choices as singleton instances, each keyed by a lowercase string. At
 * class load, the static tables are filled from the constants. valueOf reads one table to resolve
 * a string, enumerate and getValues expose the ordered list, and getDescriptiveText returns the
 * text stored for an instance.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class MessageFormatEnum implements MetamodelEnumerationValue 
{
    public static final MessageFormatEnum JAVA_STANDARD = new MessageFormatEnum("java_standard");
    public static final MessageFormatEnum SIMPLIFIED = new MessageFormatEnum("simplified");

    /**
     * These must follow the constants; static initialization runs in source order and would
     * otherwise fill the tables with nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private MessageFormatEnum(String value)
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }
    
    /**
     * Hands out the same list object that enumerate walks, so a caller's change to it would also
     * change what enumerate yields.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Exact-match lookup: "simplified" gives SIMPLIFIED; null, "Simplified" or any other text
     * gives null.
     */
    public static MessageFormatEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (MessageFormatEnum)sMembers.get(string);
    }

    public String getDescriptiveText()
    {
        return (String)sDescriptiveTexts.get(this);        
    }

    public String toString()
    {
        return mStringValue;
    }

    private static HashMap init()
    {
        HashMap lMembers = new HashMap();
        lMembers.put("java_standard", JAVA_STANDARD);
        lMembers.put("simplified", SIMPLIFIED);        
        return lMembers;
    }
    
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(JAVA_STANDARD);        
        lMembersSorted.add(SIMPLIFIED);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(JAVA_STANDARD,"java_standard");        
        lTexts.put(SIMPLIFIED,"simplified");        
        return lTexts;
    }
}
