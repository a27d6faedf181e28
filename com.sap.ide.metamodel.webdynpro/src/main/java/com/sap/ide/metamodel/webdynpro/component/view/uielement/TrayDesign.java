/*
 * Type-safe enumeration of tray designs with three instances, FILL, PLAIN and TRANSPARENT, made
 * through a private constructor so nothing else can create more. Class initialization builds a
 * string-to-instance map for valueOf, a list in fixed order for enumerate and getValues, and an
 * instance-to-text map for getDescriptiveText. All three builders read the constants, so the
 * constants must keep their place above the tables. Static fields initialize in textual order, and
 * moving a constant below would leave null entries.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TrayDesign implements MetamodelEnumerationValue
{
    public static final TrayDesign              FILL                                = new TrayDesign(
        "fill");

    public static final TrayDesign              PLAIN                               = new TrayDesign(
        "plain");

    public static final TrayDesign              TRANSPARENT                         = new TrayDesign(
        "transparent");

    private static final HashMap                sMembers                            = init();

    private static final ArrayList              sMembersSorted                      = initSorted();

    private static final HashMap                sDescriptiveTexts                   = initTexts();

    private String                              mStringValue                        = null;

    private TrayDesign(String value_)
    {
        mStringValue = value_;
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
     * Returns null for null input and also for any string not exactly equal to a key, so "Fill"
     * gives null while "fill" gives FILL.
     */
    public static TrayDesign valueOf(String string_)
    {
        if (null == string_)
        {
            return null;
        }
        return (TrayDesign) sMembers.get(string_);
    }

    /**
     * Looks up this instance by identity. Each text matches its toString value, so PLAIN gives
     * "plain".
     */
    public String getDescriptiveText()
    {
        return (String) sDescriptiveTexts.get(this);
    }

    public String toString()
    {
        return mStringValue;
    }

    /**
     * A HashMap has no defined iteration order, which is why a separate list keeps the order.
     */
    private static HashMap init()
    {
        HashMap lMembers = new HashMap();
        lMembers.put("fill", FILL);
        lMembers.put("plain", PLAIN);
        lMembers.put("transparent", TRANSPARENT);
        return lMembers;
    }

    /**
     * Gives the order callers see through enumerate and getValues: FILL, then PLAIN, then
     * TRANSPARENT.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(FILL);
        lMembersSorted.add(PLAIN);
        lMembersSorted.add(TRANSPARENT);
        return lMembersSorted;
    }

    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(FILL, "fill");
        lTexts.put(PLAIN, "plain");
        lTexts.put(TRANSPARENT, "transparent");
        return lTexts;
    }
}
