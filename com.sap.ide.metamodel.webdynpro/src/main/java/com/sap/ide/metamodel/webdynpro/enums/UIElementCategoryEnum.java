/*
 * Fixes ten UI-element category values as the only instances of this class, each holding its
 * string form. Static tables built after the constants map strings to instances for valueOf, map
 * instances to descriptive texts, and keep a listing order for getValues and enumerate. All of
 * them are filled during class initialization and only read afterwards.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class UIElementCategoryEnum implements MetamodelEnumerationValue
{

    /**
     * NONE comes first in initSorted, so getValues().get(0) and the first element of enumerate are
     * both NONE.
     */
    public static final UIElementCategoryEnum NONE = new UIElementCategoryEnum("none");

    public static final UIElementCategoryEnum TEXT = new UIElementCategoryEnum("text");

    public static final UIElementCategoryEnum ACTION = new UIElementCategoryEnum("action");

    public static final UIElementCategoryEnum SELECTION = new UIElementCategoryEnum("selection");

    public static final UIElementCategoryEnum COMPLEX = new UIElementCategoryEnum("complex");

    public static final UIElementCategoryEnum LAYOUT = new UIElementCategoryEnum("layout");

    public static final UIElementCategoryEnum GRAPHIC = new UIElementCategoryEnum("graphic");

    public static final UIElementCategoryEnum INTEGRATION = new UIElementCategoryEnum("integration");

    public static final UIElementCategoryEnum TOOLBAR = new UIElementCategoryEnum("toolbar");

    public static final UIElementCategoryEnum MENU = new UIElementCategoryEnum("menu");

    private String mStringValue = null;

    private UIElementCategoryEnum(String value)
    {
        mStringValue = value;
    }

    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Hands out the shared list itself, so any change a caller makes is also seen by enumerate and
     * by later callers.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * A case-sensitive lookup: "toolbar" gives TOOLBAR, while "Toolbar", any string not put in
     * init, or null gives null.
     */
    public static UIElementCategoryEnum valueOf(String string)
    {
        if (string == null)
            return null;

        return (UIElementCategoryEnum) sMembers.get(string);
    }

    /**
     * Looks the instance up by reference. Each stored text equals the value's own string, so
     * LAYOUT, for example, returns "layout", the same as toString.
     */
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
        lMembers.put("action", ACTION);
        lMembers.put("complex", COMPLEX);
        lMembers.put("graphic", GRAPHIC);
        lMembers.put("integration", INTEGRATION);
        lMembers.put("layout", LAYOUT);
        lMembers.put("menu", MENU);
        lMembers.put("none", NONE);
        lMembers.put("selection", SELECTION);
        lMembers.put("text", TEXT);
        lMembers.put("toolbar", TOOLBAR);
        return lMembers;
    }

    /**
     * The listing order follows the declaration order, from NONE to MENU, not the alphabetical
     * order used in init and initTexts.
     */
    private static final ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(NONE);
        lMembersSorted.add(TEXT);
        lMembersSorted.add(ACTION);
        lMembersSorted.add(SELECTION);
        lMembersSorted.add(COMPLEX);
        lMembersSorted.add(LAYOUT);
        lMembersSorted.add(GRAPHIC);
        lMembersSorted.add(INTEGRATION);
        lMembersSorted.add(TOOLBAR);
        lMembersSorted.add(MENU);
        return lMembersSorted;
    }

    private static final HashMap initTexts()
    {
        HashMap lTexts = new HashMap();
        lTexts.put(ACTION, "action");
        lTexts.put(COMPLEX, "complex");
        lTexts.put(GRAPHIC, "graphic");
        lTexts.put(INTEGRATION, "integration");
        lTexts.put(LAYOUT, "layout");
        lTexts.put(MENU, "menu");
        lTexts.put(NONE, "none");
        lTexts.put(SELECTION, "selection");
        lTexts.put(TEXT, "text");
        lTexts.put(TOOLBAR, "toolbar");
        return lTexts;
    }

    /**
     * This must follow the constants, because static fields initialize in textual order; declared
     * earlier, these builders would store null for every category.
     */
    private static final HashMap sMembers = init();

    private static final HashMap sDescriptiveTexts = initTexts();

    private static final ArrayList sMembersSorted = initSorted();

}
