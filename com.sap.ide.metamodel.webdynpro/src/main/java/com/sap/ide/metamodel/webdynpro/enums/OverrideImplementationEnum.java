/*
 * Represents three override settings as singleton instances whose keys are uppercase strings,
 * unlike the lowercase keys of the sibling enum classes. Static tables are filled at class load.
 * valueOf resolves a string through one table, enumerate and getValues walk the instances in a
 * fixed order, and getDescriptiveText returns per-instance text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class OverrideImplementationEnum implements MetamodelEnumerationValue 
{
    public static final OverrideImplementationEnum UNSPECIFIED = new OverrideImplementationEnum("UNSPECIFIED");
    public static final OverrideImplementationEnum NOT_ALLOWED = new OverrideImplementationEnum("NOT_ALLOWED");
    public static final OverrideImplementationEnum ALLOWED = new OverrideImplementationEnum("ALLOWED");

    /**
     * These rely on the constants above already being built, since static initializers execute in
     * source order.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private OverrideImplementationEnum(String value)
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
     * Keys are uppercase and matching is case-sensitive: "ALLOWED" gives ALLOWED, while "allowed",
     * null or an unknown string gives null.
     */
    public static OverrideImplementationEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (OverrideImplementationEnum)sMembers.get(string);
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
        lMembers.put("ALLOWED", ALLOWED);
        lMembers.put(
            "NOT_ALLOWED",
            NOT_ALLOWED);        
        lMembers.put(
            "UNSPECIFIED",
            UNSPECIFIED);        
        return lMembers;
    }
    
    /**
     * Fixes the order seen by callers as UNSPECIFIED, NOT_ALLOWED, ALLOWED.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(UNSPECIFIED);        
        lMembersSorted.add(NOT_ALLOWED);
        lMembersSorted.add(ALLOWED);
        return lMembersSorted;
    }
    
    /**
     * Each descriptive text here repeats the uppercase key exactly, so callers get no friendlier
     * label than toString.
     */
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(ALLOWED, "ALLOWED");
        lTexts.put(
            NOT_ALLOWED,
            "NOT_ALLOWED");        
        lTexts.put(
            UNSPECIFIED,
            "UNSPECIFIED");        
        return lTexts;
    }
}
