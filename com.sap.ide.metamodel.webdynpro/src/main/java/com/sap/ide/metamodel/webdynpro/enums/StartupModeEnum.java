/*
 * Holds the three startup modes as singleton instances, each with a lowercase string used for
 * toString and for lookup. At class load, the static tables are built from the constants. valueOf
 * resolves a string to an instance, enumerate and getValues expose the instances in a fixed order,
 * and getDescriptiveText returns the text mapped to an instance.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class StartupModeEnum implements MetamodelEnumerationValue
{
    public static final StartupModeEnum MANUAL = new StartupModeEnum("manual");
    public static final StartupModeEnum LAZY = new StartupModeEnum("lazy");
    public static final StartupModeEnum ALWAYS = new StartupModeEnum("always");

    /**
     * Placed after the constants because static fields initialize top to bottom; moved above them,
     * the tables would hold nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private StartupModeEnum(String value)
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
     * Case-sensitive exact match: "lazy" gives LAZY, while "Lazy", null or an unlisted value gives
     * null.
     */
    public static StartupModeEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (StartupModeEnum)sMembers.get(string);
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
        lMembers.put("always", ALWAYS);
        lMembers.put("lazy", LAZY);
        lMembers.put("manual", MANUAL);        
        return lMembers;
    }
    
    /**
     * Callers get MANUAL, LAZY, ALWAYS in this order, unlike the alphabetical order of the map
     * entries.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(MANUAL);        
        lMembersSorted.add(LAZY);
        lMembersSorted.add(ALWAYS);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(ALWAYS,"always");
        lTexts.put(LAZY,"lazy");        
        lTexts.put(MANUAL,"manual");        
        return lTexts;
    }
}
