/*
 * Lists the five message severities or kinds as singleton instances, each named by a lowercase
 * string used for toString and lookup. Static tables are filled at class load. valueOf maps a
 * string to an instance, enumerate and getValues return the instances in a fixed order, and
 * getDescriptiveText looks up display text by instance identity.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class MessageTypeEnum implements MetamodelEnumerationValue 
{
    public static final MessageTypeEnum SUCCESS = new MessageTypeEnum("success");
    public static final MessageTypeEnum WARNING = new MessageTypeEnum("warning");
    public static final MessageTypeEnum ERROR = new MessageTypeEnum("error");
    public static final MessageTypeEnum TEXT = new MessageTypeEnum("text");
    public static final MessageTypeEnum INFO = new MessageTypeEnum("info");

    /**
     * Declared after the constants on purpose: static initializers run top to bottom, so the
     * constants already exist when init() and its siblings read them.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private MessageTypeEnum(String value)
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }
    
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Case-sensitive and exact: "error" gives ERROR, while "ERROR", null or an unlisted word gives
     * null.
     */
    public static MessageTypeEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (MessageTypeEnum)sMembers.get(string);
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
        lMembers.put("error", ERROR);
        lMembers.put("info", INFO);                
        lMembers.put("success", SUCCESS);
        lMembers.put("text", TEXT);
        lMembers.put("warning", WARNING);        
        return lMembers;
    }
    
    /**
     * Callers see this order (SUCCESS, WARNING, ERROR, TEXT, INFO), not the alphabetical order
     * used in init(), which only affects source layout since a HashMap keeps no order.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(SUCCESS);        
        lMembersSorted.add(WARNING);
        lMembersSorted.add(ERROR);
        lMembersSorted.add(TEXT);
        lMembersSorted.add(INFO);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(ERROR,"error");        
        lTexts.put(INFO,"info");                
        lTexts.put(SUCCESS,"success");
        lTexts.put(TEXT,"text");        
        lTexts.put(WARNING,"warning");        
        return lTexts;
    }
}
