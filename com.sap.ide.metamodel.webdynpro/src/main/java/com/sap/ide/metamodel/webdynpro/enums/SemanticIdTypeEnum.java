/*
 * Defines two semantic-id types as singleton instances, each tied to a lowercase string for
 * toString and lookup. Static tables built at class load support valueOf for string-to-instance
 * resolution, enumerate and getValues for ordered listing, and getDescriptiveText for display
 * text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class SemanticIdTypeEnum implements MetamodelEnumerationValue 
{
    public static final SemanticIdTypeEnum DEFAULT = new SemanticIdTypeEnum("default");
    public static final SemanticIdTypeEnum SET_GET = new SemanticIdTypeEnum("set_get");

    /**
     * Static initialization runs in declaration order, so these tables correctly capture DEFAULT
     * and SET_GET only because they follow them.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private SemanticIdTypeEnum(String value)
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
     * For example "set_get" yields SET_GET, while "SET_GET", null or any unknown string yields
     * null.
     */
    public static SemanticIdTypeEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (SemanticIdTypeEnum)sMembers.get(string);
    }

    /**
     * Looks up the text by this instance; identity matching applies because equals and hashCode
     * are inherited from Object.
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
        lMembers.put("default", DEFAULT);
        lMembers.put("set_get", SET_GET);        
        return lMembers;
    }
    
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(DEFAULT);        
        lMembersSorted.add(SET_GET);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(DEFAULT,"default");        
        lTexts.put(SET_GET,"set_get");        
        return lTexts;
    }
}
