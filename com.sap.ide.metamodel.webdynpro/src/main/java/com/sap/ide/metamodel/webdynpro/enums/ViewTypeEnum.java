/*
 * Represents the three view types as the only instances of this class, each holding its string
 * form. Static tables resolve strings to values for valueOf, supply descriptive texts that equal
 * those strings, and fix the listing order for getValues and enumerate. All three are built once
 * during class initialization from the constants declared above them.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* The syntax: Viewtype [ normal | modal | amodal ]
*/

public class ViewTypeEnum implements MetamodelEnumerationValue
{
    public static final ViewTypeEnum NORMAL = new ViewTypeEnum("normal");
    public static final ViewTypeEnum MODAL = new ViewTypeEnum("modal");
    public static final ViewTypeEnum AMODAL = new ViewTypeEnum("amodal");

    private String mStringValue = null;

    private ViewTypeEnum(String value) 
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns the internal list, not a copy, so changes a caller makes to it alter what every
     * later caller and enumerate see.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Matching is exact: "amodal" gives AMODAL, while "Modal", "AMODAL" and null give null.
     */
    public static ViewTypeEnum valueOf(String string)
    {
        if (string == null) 
            return null;

        return (ViewTypeEnum)sMembers.get(string);
    }

    /**
     * Each entry equals the value's string, so MODAL returns "modal", the same as its toString.
     */
    public String getDescriptiveText()
    {
        return (String)sDescriptiveTexts.get(this);
    }

    public String toString() 
    {
        return mStringValue;
    }
    
    private static final HashMap init() 
    {
        HashMap lMembers = new HashMap();
        lMembers.put("amodal", AMODAL);
        lMembers.put("modal", MODAL);
        lMembers.put("normal", NORMAL);
        return lMembers;
    }

    /**
     * The order is NORMAL, MODAL, AMODAL, following the declarations. The alphabetical ordering in
     * init and initTexts has no effect, so only this list decides the order callers see.
     */
    private static final ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(NORMAL);
        lMembersSorted.add(MODAL);
        lMembersSorted.add(AMODAL);
        return lMembersSorted;
    }

    private static final HashMap initTexts() 
    {
        HashMap lTexts = new HashMap();
        lTexts.put(AMODAL, "amodal");
        lTexts.put(MODAL, "modal");
        lTexts.put(NORMAL, "normal");
        return lTexts;
    } 

    /**
     * This must stay below the three constants, since static fields initialize in textual order
     * and the builders read those constants.
     */
    private static final HashMap sMembers = init();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private static final ArrayList sMembersSorted = initSorted();
}
