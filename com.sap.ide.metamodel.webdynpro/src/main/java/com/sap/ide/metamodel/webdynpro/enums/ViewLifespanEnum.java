/*
 * Holds the two lifespan values of a view as the only instances of this class, each carrying its
 * string form. Tables built once at class initialization resolve strings to values, list the
 * values in a fixed order and supply each value's descriptive text, which here equals its string.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* The syntax: ViewLifespan [ framework_controlled | when_visible ]
*/

public class ViewLifespanEnum implements MetamodelEnumerationValue
{
    public static final ViewLifespanEnum FRAMEWORK_CONTROLLED = new ViewLifespanEnum("framework_controlled");
    public static final ViewLifespanEnum WHEN_VISIBLE = new ViewLifespanEnum("when_visible");

    private String mStringValue = null;

    private ViewLifespanEnum(String value) 
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns the same list object every time, not a copy, so modifying it changes what enumerate
     * yields as well.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * Keys are lowercase with an underscore, exactly as written: "when_visible" gives
     * WHEN_VISIBLE, while "WHEN_VISIBLE", "whenVisible" and null give null.
     */
    public static ViewLifespanEnum valueOf(String string)
    {
        if (string == null) 
            return null;

        return (ViewLifespanEnum)sMembers.get(string);
    }

    /**
     * Found by reference identity, because the class overrides neither equals nor hashCode; the
     * result is "framework_controlled" or "when_visible".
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
        lMembers.put("framework_controlled", FRAMEWORK_CONTROLLED);
        lMembers.put("when_visible", WHEN_VISIBLE);
        return lMembers;
    }

    private static final ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(FRAMEWORK_CONTROLLED);
        lMembersSorted.add(WHEN_VISIBLE);
        return lMembersSorted;
    }

    private static final HashMap initTexts() 
    {
        HashMap lTexts = new HashMap();
        lTexts.put(FRAMEWORK_CONTROLLED, "framework_controlled");
        lTexts.put(WHEN_VISIBLE, "when_visible");
        return lTexts;
    } 

    /**
     * These tables must come after both constants, or init and initTexts would run while the
     * constants are still null.
     */
    private static final HashMap sMembers = init();
    private static final HashMap sDescriptiveTexts = initTexts();

    private static final ArrayList sMembersSorted = initSorted();
}
