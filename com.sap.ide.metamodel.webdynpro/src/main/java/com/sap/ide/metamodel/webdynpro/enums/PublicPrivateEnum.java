/*
 * Models the two visibility choices, public and private, as singleton instances keyed by lowercase
 * strings. Static tables filled at class load let valueOf map text to an instance, enumerate and
 * getValues list both in a fixed order, and getDescriptiveText return display text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class PublicPrivateEnum implements MetamodelEnumerationValue
{
    public static final PublicPrivateEnum PUBLIC = new PublicPrivateEnum("public");
    public static final PublicPrivateEnum PRIVATE = new PublicPrivateEnum("private");    
    
    /**
     * Must stay below the constants; otherwise static initialization would reach init() before
     * PUBLIC and PRIVATE exist and store nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private PublicPrivateEnum(String value)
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
     * Exact, case-sensitive match: "public" gives PUBLIC; "Public", null or any other string gives
     * null.
     */
    public static PublicPrivateEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (PublicPrivateEnum)sMembers.get(string);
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
        lMembers.put("private", PRIVATE);        
        lMembers.put("public", PUBLIC);
        return lMembers;
    }
    
    /**
     * Sets the order callers see, PUBLIC before PRIVATE, independent of the order used when
     * filling the maps.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(PUBLIC);
        lMembersSorted.add(PRIVATE);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(PRIVATE,"private");        
        lTexts.put(PUBLIC,"public");
        return lTexts;
    }
}
