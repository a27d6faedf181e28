/*
 * Represents the three inbound plug types as fixed singleton instances, each carrying a lowercase
 * string that serves as its toString output and its lookup key. Three static tables are built at
 * class load: valueOf uses the first to turn a string back into an instance, enumerate and
 * getValues walk the second in a fixed order, and getDescriptiveText reads display text from the
 * third.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class InboundPlugTypeEnum implements MetamodelEnumerationValue 
{
    public static final InboundPlugTypeEnum STANDARD = new InboundPlugTypeEnum("standard");
    public static final InboundPlugTypeEnum STARTUP = new InboundPlugTypeEnum("startup");
    public static final InboundPlugTypeEnum RESUME = new InboundPlugTypeEnum("resume");

    /**
     * These tables must stay declared after the constants, because static initializers run top to
     * bottom; declared earlier, init() would store nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private InboundPlugTypeEnum(String value)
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
     * Matching is exact and case-sensitive: "startup" yields STARTUP, while "Startup", an unknown
     * string or null yields null.
     */
    public static InboundPlugTypeEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (InboundPlugTypeEnum)sMembers.get(string);
    }

    /**
     * The text map is keyed by instance, and because equals and hashCode are not overridden here,
     * keys match by identity.
     */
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
        lMembers.put("resume", RESUME);
        lMembers.put("standard", STANDARD);
        lMembers.put("startup", STARTUP);        
        return lMembers;
    }
    
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(STANDARD);        
        lMembersSorted.add(STARTUP);
        lMembersSorted.add(RESUME);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(RESUME,"resume");        
        lTexts.put(STANDARD,"standard");        
        lTexts.put(STARTUP,"startup");
        return lTexts;
    }
}
