/*
 * Represents four template expansion choices as singleton instances: none, view, controller and
 * both. Each carries a lowercase string used for toString and lookup. Static tables filled at
 * class load let valueOf resolve text to an instance, enumerate and getValues list the instances
 * in a fixed order, and getDescriptiveText return display text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TemplateViewExpansionEnum implements MetamodelEnumerationValue 
{
    public static final TemplateViewExpansionEnum NONE = new TemplateViewExpansionEnum("none");
    public static final TemplateViewExpansionEnum VIEW = new TemplateViewExpansionEnum("view");
    public static final TemplateViewExpansionEnum CONTROLLER = new TemplateViewExpansionEnum("controller");
    public static final TemplateViewExpansionEnum BOTH = new TemplateViewExpansionEnum("both");

    /**
     * These must be declared after the four constants, because static initializers run in source
     * order and init() reads the constants directly.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;

    private TemplateViewExpansionEnum(String value)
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
     * Exact, case-sensitive lookup: "controller" yields CONTROLLER, whereas "Controller", null or
     * an unknown string yields null.
     */
    public static TemplateViewExpansionEnum valueOf(String string)
    {
        if (string == null)
        {
            return null;
        }
        return (TemplateViewExpansionEnum)sMembers.get(string);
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
        lMembers.put("both", BOTH);
        lMembers.put("controller", CONTROLLER);
        lMembers.put("none", NONE);        
        lMembers.put("view", VIEW);
        return lMembers;
    }
    
    /**
     * Fixes the order callers see as NONE, VIEW, CONTROLLER, BOTH; the maps keep no order.
     */
    private static ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(NONE);        
        lMembersSorted.add(VIEW);
        lMembersSorted.add(CONTROLLER);
        lMembersSorted.add(BOTH);
        return lMembersSorted;
    }
    
    /**
     * Each text equals the instance's own string value, keyed by instance identity.
     */
    private static HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(BOTH,"both");        
        lTexts.put(CONTROLLER,"controller");        
        lTexts.put(NONE,"none");
        lTexts.put(VIEW,"view");
        return lTexts;
    }
}
