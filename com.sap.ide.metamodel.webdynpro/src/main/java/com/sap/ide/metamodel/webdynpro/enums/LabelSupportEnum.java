/*
 * Holds the three label-support levels as singleton instances, each tied to a lowercase string
 * used for toString and for lookup. At class load, static tables are filled from the constants.
 * valueOf maps a string to an instance, enumerate and getValues list the instances in a fixed
 * order, and getDescriptiveText supplies display text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class LabelSupportEnum implements MetamodelEnumerationValue 
{
    public static final LabelSupportEnum NONE = new LabelSupportEnum("none");
    public static final LabelSupportEnum LABEL_ALLOWED = new LabelSupportEnum("label_allowed");    
    public static final LabelSupportEnum LABEL_MANDATORY = new LabelSupportEnum("label_mandatory");

    /**
     * Static fields initialize in source order, so these tables only see non-null constants
     * because they come after them.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private LabelSupportEnum(String value)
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
     * Returns null for null input or any string that is not one of the three exact keys; for
     * example "LABEL_ALLOWED" gives null.
     */
    public static LabelSupportEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (LabelSupportEnum)sMembers.get(string);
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
        lMembers.put("label_allowed", LABEL_ALLOWED);        
        lMembers.put("label_mandatory", LABEL_MANDATORY);
        lMembers.put("none", NONE);        
        return lMembers;
    }
    
    /**
     * This list, not the hash map, fixes the order seen by callers: NONE, LABEL_ALLOWED,
     * LABEL_MANDATORY.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(NONE);        
        lMembersSorted.add(LABEL_ALLOWED);
        lMembersSorted.add(LABEL_MANDATORY);
        return lMembersSorted;
    }
    
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(LABEL_ALLOWED,"label_allowed");        
        lTexts.put(LABEL_MANDATORY,"label_mandatory");        
        lTexts.put(NONE,"none");
        return lTexts;
    }
}
