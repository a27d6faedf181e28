/*
 * Limits a value-help mode to two singleton values, automatic and deactivated. String lookup, a
 * fixed listing order and descriptive texts are held in static tables that are filled at class
 * initialization.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class ValueHelpModeEnum implements MetamodelEnumerationValue
{

    public static final ValueHelpModeEnum AUTOMATIC = new ValueHelpModeEnum("automatic");

    public static final ValueHelpModeEnum DEACTIVATED = new ValueHelpModeEnum("deactivated");

    private String mStringValue = null;

    private ValueHelpModeEnum(String value)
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
     * Only the exact strings "automatic" and "deactivated" resolve. Any other string, including
     * one that differs only in case, and null all yield null, so callers must handle a null
     * result.
     */
    public static ValueHelpModeEnum valueOf(String string)
    {
        if (string == null)
            return null;

        return (ValueHelpModeEnum) sMembers.get(string);
    }

    public String getDescriptiveText()
    {
        return (String) sDescriptiveTexts.get(this);
    }

    public String toString()
    {
        return mStringValue;
    }

    private static final HashMap init()
    {
        HashMap lMembers = new HashMap();
        lMembers.put("automatic", AUTOMATIC);
        lMembers.put("deactivated", DEACTIVATED);
        return lMembers;
    }

    /**
     * AUTOMATIC is listed before DEACTIVATED, and this is the order that both enumerate and
     * getValues return.
     */
    private static final ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(AUTOMATIC);
        lMembersSorted.add(DEACTIVATED);
        return lMembersSorted;
    }

    private static final HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(AUTOMATIC, "automatic");
        lTexts.put(DEACTIVATED, "deactivated");
        return lTexts;
    }

    /**
     * Declared after both constants, so init finds them assigned; static fields initialize top to
     * bottom.
     */
    private static final HashMap sMembers = init();

    private static final HashMap sDescriptiveTexts = initTexts();

    private static final ArrayList sMembersSorted = initSorted();

}
