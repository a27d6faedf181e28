/*
 * Type-safe enumeration of toolbar designs with two instances, STANDARD and EMPHASIZED, made
 * through a private constructor so no other code can add more. Class initialization builds three
 * static tables from those instances: a string-to-instance map for valueOf, a list that fixes the
 * order STANDARD then EMPHASIZED for enumerate and getValues, and an instance-to-text map for
 * getDescriptiveText. The constants must stay declared above these tables, because static fields
 * initialize top to bottom and the builders would otherwise store null.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class ToolBarDesign implements MetamodelEnumerationValue
{
    public static final ToolBarDesign           STANDARD                            = new ToolBarDesign(
        "standard");

    public static final ToolBarDesign           EMPHASIZED                          = new ToolBarDesign(
        "emphasized");

    private static final HashMap                sMembers                            = init();

    private static final ArrayList              sMembersSorted                      = initSorted();

    private static final HashMap                sDescriptiveTexts                   = initTexts();

    private String                              mStringValue                        = null;

    private ToolBarDesign(String value_)
    {
        mStringValue = value_;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns the same static list object on every call, not a copy.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Lookup is an exact, case-sensitive key match, so "Standard" or any unknown string yields
     * null, just as null input does.
     */
    public static ToolBarDesign valueOf(String string_)
    {
        if (null == string_)
        {
            return null;
        }
        return (ToolBarDesign) sMembers.get(string_);
    }

    /**
     * Keyed by instance identity, since no equals or hashCode is overridden. For each constant the
     * text equals its toString value, for example "standard".
     */
    public String getDescriptiveText()
    {
        return (String) sDescriptiveTexts.get(this);
    }

    public String toString()
    {
        return mStringValue;
    }

    private static HashMap init()
    {
        HashMap lMembers = new HashMap();
        lMembers.put("emphasized", EMPHASIZED);
        lMembers.put("standard", STANDARD);
        return lMembers;
    }

    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(STANDARD);
        lMembersSorted.add(EMPHASIZED);
        return lMembersSorted;
    }

    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(EMPHASIZED, "emphasized");
        lTexts.put(STANDARD, "standard");
        return lTexts;
    }
}
