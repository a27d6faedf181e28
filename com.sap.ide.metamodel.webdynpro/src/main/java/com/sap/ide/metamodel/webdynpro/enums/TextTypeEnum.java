/*
 * Defines a closed set of text-type values as the only instances of a class with a private
 * constructor, each holding the string it is known by. Three static tables, built after the
 * constants, give lookup by string for valueOf, a fixed listing order for getValues and enumerate,
 * and a descriptive text per value for getDescriptiveText. No equals or hashCode is overridden, so
 * the instance-keyed text map relies on reference identity, which holds because no other instances
 * can exist. Class initialization fills every table once, and afterwards the methods only read
 * them.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* The syntax: TextType [ not_specified| label | checkbox | radio | frame | listitem | menu | menuitem | cell 
* | heading | button | caption | list | tableTitle | ...
*
*/

public class TextTypeEnum implements MetamodelEnumerationValue
{
    /**
     * Each constant is assigned during class initialization before the table fields declared at
     * the end of the class, so init, initTexts and initSorted see non-null values; moving these
     * lines below those fields would leave the tables holding null.
     */
    public static final TextTypeEnum NOT_SPECIFIED          = new TextTypeEnum("not_specified");
    public static final TextTypeEnum LABEL                  = new TextTypeEnum("label");
    public static final TextTypeEnum CHECKBOX               = new TextTypeEnum("checkbox");
    public static final TextTypeEnum RADIO                  = new TextTypeEnum("radio");
    public static final TextTypeEnum FRAME                  = new TextTypeEnum("frame");
    public static final TextTypeEnum LISTITEM               = new TextTypeEnum("listitem");
    public static final TextTypeEnum MENU                   = new TextTypeEnum("menu");
    public static final TextTypeEnum MENUITEM               = new TextTypeEnum("menuitem");
    public static final TextTypeEnum CELL                   = new TextTypeEnum("cell");
    public static final TextTypeEnum HEADING                = new TextTypeEnum("heading");
    public static final TextTypeEnum BUTTON                 = new TextTypeEnum("button");
    public static final TextTypeEnum CAPTION                = new TextTypeEnum("caption");
    public static final TextTypeEnum LIST                   = new TextTypeEnum("list");
    public static final TextTypeEnum TABLETITLE             = new TextTypeEnum("tableTitle");
    public static final TextTypeEnum TABLECOLUMNHEADING     = new TextTypeEnum("tableColumnHeading");
    public static final TextTypeEnum TABLEROWHEADING        = new TextTypeEnum("tableRowHeading");
    public static final TextTypeEnum ERRORMESSAGE           = new TextTypeEnum("errorMessage");
    public static final TextTypeEnum WARNINGMESSAGE         = new TextTypeEnum("warningMessage");
    public static final TextTypeEnum INFORMATIONMESSAGE     = new TextTypeEnum("informationMessage");
    public static final TextTypeEnum HYPERLINK              = new TextTypeEnum("hyperlink");
    public static final TextTypeEnum LOGENTRY               = new TextTypeEnum("logentry");
    public static final TextTypeEnum TABSTRIP               = new TextTypeEnum("tabStrip");
    public static final TextTypeEnum TAB                    = new TextTypeEnum("tab");
    public static final TextTypeEnum QUICKINFO              = new TextTypeEnum("quickInfo");
    public static final TextTypeEnum TREENODE               = new TextTypeEnum("treeNode");
    public static final TextTypeEnum DEFINITION             = new TextTypeEnum("definition");
    public static final TextTypeEnum DESCRIPTION            = new TextTypeEnum("description");
    public static final TextTypeEnum INSTRUCTION            = new TextTypeEnum("instruction");
    public static final TextTypeEnum TICKER                 = new TextTypeEnum("ticker");
    public static final TextTypeEnum GENERALTEXT            = new TextTypeEnum("generaltext");
    public static final TextTypeEnum ACCESSIBILITY          = new TextTypeEnum("accessibility");
    public static final TextTypeEnum GROUPTITLE             = new TextTypeEnum("grouptitle");
    public static final TextTypeEnum TERM                   = new TextTypeEnum("term");
    public static final TextTypeEnum LISTBOX                = new TextTypeEnum("listbox");
    public static final TextTypeEnum MESSAGETEXT            = new TextTypeEnum("messagetext");
    public static final TextTypeEnum SELECTIONTEXT          = new TextTypeEnum("selectiontext");
    public static final TextTypeEnum FAQ                    = new TextTypeEnum("faq");
    public static final TextTypeEnum FAQA                   = new TextTypeEnum("faqa");
    public static final TextTypeEnum GLOSSARYDEFINITION     = new TextTypeEnum("glossarydefinition");
    public static final TextTypeEnum GENERALTEXTLONG        = new TextTypeEnum("generaltextlong");
    /**
     * The capitalization here differs from LOGENTRY's "logentry", and lookups in valueOf are
     * exact, so "logEntrylong" resolves to this constant while "logentrylong" or "logEntryLong"
     * resolves to nothing.
     */
    public static final TextTypeEnum LOGENTRYLONG           = new TextTypeEnum("logEntrylong");
    public static final TextTypeEnum MESSAGETEXTLONG        = new TextTypeEnum("messagetextlong");
    public static final TextTypeEnum INFORMATIONTEXTLONG    = new TextTypeEnum("informationtextlong");
    public static final TextTypeEnum TECHNICALTEXTLONG      = new TextTypeEnum("technicaltextlong");
    public static final TextTypeEnum EXPLANATION            = new TextTypeEnum("explanation");
    public static final TextTypeEnum FORMATTEDTEXT          = new TextTypeEnum("formattedtext");

    /**
     * Set once in the constructor and returned unchanged by toString; it is the same string used
     * as this value's key in init.
     */
    private String mStringValue = null;

    /**
     * Private, so the constants above are the only instances, which is what makes == comparisons
     * and the identity-keyed sDescriptiveTexts map work.
     */
    private TextTypeEnum(String value) 
    {
        mStringValue = value;
    }

    /**
     * Wraps sMembersSorted in a new Enumeration, so values arrive in the order set by initSorted:
     * NOT_SPECIFIED first, then LABEL, CHECKBOX and so on, ending with FORMATTEDTEXT.
     */
    public static Enumeration enumerate()
    {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns the very list that enumerate walks, not a copy, so a caller that adds to or removes
     * from it changes what every later call to getValues or enumerate sees.
     */
    public static ArrayList getValues()
    {
        return sMembersSorted;
    }

    /**
     * An exact, case-sensitive lookup in sMembers: "tableTitle" yields TABLETITLE, while
     * "tabletitle" or any unknown string yields null. A null argument is answered with null before
     * the map is consulted.
     */
    public static TextTypeEnum valueOf(String string)
    {
        if (string == null) 
            return null;

        return (TextTypeEnum)sMembers.get(string);
    }

    /**
     * Looks the instance up in sDescriptiveTexts by reference. Each text in that map is the same
     * string the constant was built with, so for every constant the result matches toString; for
     * example, QUICKINFO gives "quickInfo".
     */
    public String getDescriptiveText()
    {
        return (String)sDescriptiveTexts.get(this);
    }

    /**
     * Gives the string that valueOf accepts, so valueOf(x.toString()) returns x for every
     * constant, as long as init keeps a key identical to each constructor argument.
     */
    public String toString() 
    {
        return mStringValue;
    }
    
    /**
     * Builds the string-to-instance map behind valueOf. A constant added above is found by valueOf
     * only if it is also put here with exactly its constructor string. A repeated key would
     * silently replace the earlier entry. The entries are listed alphabetically, but HashMap keeps
     * no order, so this order has no effect.
     */
    private static final HashMap init() 
    {
        HashMap lMembers = new HashMap();
        lMembers.put("accessibility", ACCESSIBILITY);
        lMembers.put("button", BUTTON);
        lMembers.put("caption", CAPTION);
        lMembers.put("cell", CELL);
        lMembers.put("checkbox", CHECKBOX);
        lMembers.put("definition", DEFINITION);
        lMembers.put("description", DESCRIPTION);
        lMembers.put("errorMessage", ERRORMESSAGE);
        lMembers.put("explanation", EXPLANATION);
        lMembers.put("faq", FAQ);
        lMembers.put("faqa", FAQA);
        lMembers.put("formattedtext", FORMATTEDTEXT);
        lMembers.put("frame", FRAME);
        lMembers.put("generaltext", GENERALTEXT);
        lMembers.put("generaltextlong", GENERALTEXTLONG);
        lMembers.put("glossarydefinition", GLOSSARYDEFINITION);
        lMembers.put("grouptitle", GROUPTITLE);
        lMembers.put("heading", HEADING);
        lMembers.put("hyperlink", HYPERLINK);
        lMembers.put("informationMessage", INFORMATIONMESSAGE);
        lMembers.put("informationtextlong", INFORMATIONTEXTLONG);
        lMembers.put("instruction", INSTRUCTION);
        lMembers.put("label", LABEL);
        lMembers.put("list", LIST);
        lMembers.put("listbox", LISTBOX);
        lMembers.put("listitem", LISTITEM);
        lMembers.put("logEntrylong", LOGENTRYLONG);
        lMembers.put("logentry", LOGENTRY);
        lMembers.put("menu", MENU);
        lMembers.put("menuitem", MENUITEM);
        lMembers.put("messagetext", MESSAGETEXT);
        lMembers.put("messagetextlong", MESSAGETEXTLONG);
        lMembers.put("not_specified", NOT_SPECIFIED);
        lMembers.put("quickInfo", QUICKINFO);
        lMembers.put("radio", RADIO);
        lMembers.put("selectiontext", SELECTIONTEXT);
        lMembers.put("tab", TAB);
        lMembers.put("tabStrip", TABSTRIP);
        lMembers.put("tableColumnHeading", TABLECOLUMNHEADING);
        lMembers.put("tableRowHeading", TABLEROWHEADING);
        lMembers.put("tableTitle", TABLETITLE);
        lMembers.put("technicaltextlong", TECHNICALTEXTLONG);
        lMembers.put("term", TERM);
        lMembers.put("ticker", TICKER);
        lMembers.put("treeNode", TREENODE);
        lMembers.put("warningMessage", WARNINGMESSAGE);
        return lMembers;
    }

    /**
     * Sets the order exposed by getValues and enumerate. It follows the declaration order of the
     * constants, not alphabetical order, and a new constant appears in those listings only if it
     * is added here.
     */
    private static final ArrayList initSorted()
    {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(NOT_SPECIFIED);
        lMembersSorted.add(LABEL);
        lMembersSorted.add(CHECKBOX);
        lMembersSorted.add(RADIO);
        lMembersSorted.add(FRAME);
        lMembersSorted.add(LISTITEM);
        lMembersSorted.add(MENU);
        lMembersSorted.add(MENUITEM);
        lMembersSorted.add(CELL);
        lMembersSorted.add(HEADING);
        lMembersSorted.add(BUTTON);
        lMembersSorted.add(CAPTION);
        lMembersSorted.add(LIST);
        lMembersSorted.add(TABLETITLE);
        lMembersSorted.add(TABLECOLUMNHEADING);
        lMembersSorted.add(TABLEROWHEADING);
        lMembersSorted.add(ERRORMESSAGE);
        lMembersSorted.add(WARNINGMESSAGE);
        lMembersSorted.add(INFORMATIONMESSAGE);
        lMembersSorted.add(HYPERLINK);
        lMembersSorted.add(LOGENTRY);
        lMembersSorted.add(TABSTRIP);
        lMembersSorted.add(TAB);
        lMembersSorted.add(QUICKINFO);
        lMembersSorted.add(TREENODE);
        lMembersSorted.add(DEFINITION);
        lMembersSorted.add(DESCRIPTION);
        lMembersSorted.add(INSTRUCTION);
        lMembersSorted.add(TICKER);
        lMembersSorted.add(GENERALTEXT);
        lMembersSorted.add(ACCESSIBILITY);
        lMembersSorted.add(GROUPTITLE);
        lMembersSorted.add(TERM);
        lMembersSorted.add(LISTBOX);
        lMembersSorted.add(MESSAGETEXT);
        lMembersSorted.add(SELECTIONTEXT);
        lMembersSorted.add(FAQ);
        lMembersSorted.add(FAQA);
        lMembersSorted.add(GLOSSARYDEFINITION);
        lMembersSorted.add(GENERALTEXTLONG);
        lMembersSorted.add(LOGENTRYLONG);
        lMembersSorted.add(MESSAGETEXTLONG);
        lMembersSorted.add(INFORMATIONTEXTLONG);
        lMembersSorted.add(TECHNICALTEXTLONG);
        lMembersSorted.add(EXPLANATION);
        lMembersSorted.add(FORMATTEDTEXT);
        return lMembersSorted;
    }

    /**
     * Maps each instance to its descriptive text. A constant left out here makes
     * getDescriptiveText return null for it. Every text shown equals the constant's own string,
     * for example TABSTRIP to "tabStrip".
     */
    private static final HashMap initTexts() 
    {
        HashMap lTexts = new HashMap();
        lTexts.put(ACCESSIBILITY, "accessibility");
        lTexts.put(BUTTON, "button");
        lTexts.put(CAPTION, "caption");
        lTexts.put(CELL, "cell");
        lTexts.put(CHECKBOX, "checkbox");
        lTexts.put(DEFINITION, "definition");
        lTexts.put(DESCRIPTION, "description");
        lTexts.put(ERRORMESSAGE, "errorMessage");
        lTexts.put(EXPLANATION, "explanation");
        lTexts.put(FAQ, "faq");
        lTexts.put(FAQA, "faqa");
        lTexts.put(FORMATTEDTEXT, "formattedtext");
        lTexts.put(FRAME, "frame");
        lTexts.put(GENERALTEXT, "generaltext");
        lTexts.put(GENERALTEXTLONG, "generaltextlong");
        lTexts.put(GLOSSARYDEFINITION, "glossarydefinition");
        lTexts.put(GROUPTITLE, "grouptitle");
        lTexts.put(HEADING, "heading");
        lTexts.put(HYPERLINK, "hyperlink");
        lTexts.put(INFORMATIONMESSAGE, "informationMessage");
        lTexts.put(INFORMATIONTEXTLONG, "informationtextlong");
        lTexts.put(INSTRUCTION, "instruction");
        lTexts.put(LABEL, "label");
        lTexts.put(LIST, "list");
        lTexts.put(LISTBOX, "listbox");
        lTexts.put(LISTITEM, "listitem");
        lTexts.put(LOGENTRYLONG, "logEntrylong");
        lTexts.put(LOGENTRY, "logentry");
        lTexts.put(MENU, "menu");
        lTexts.put(MENUITEM, "menuitem");
        lTexts.put(MESSAGETEXT, "messagetext");
        lTexts.put(MESSAGETEXTLONG, "messagetextlong");
        lTexts.put(NOT_SPECIFIED, "not_specified");
        lTexts.put(QUICKINFO, "quickInfo");
        lTexts.put(RADIO, "radio");
        lTexts.put(SELECTIONTEXT, "selectiontext");
        lTexts.put(TAB, "tab");
        lTexts.put(TABSTRIP, "tabStrip");
        lTexts.put(TABLECOLUMNHEADING, "tableColumnHeading");
        lTexts.put(TABLEROWHEADING, "tableRowHeading");
        lTexts.put(TABLETITLE, "tableTitle");
        lTexts.put(TECHNICALTEXTLONG, "technicaltextlong");
        lTexts.put(TERM, "term");
        lTexts.put(TICKER, "ticker");
        lTexts.put(TREENODE, "treeNode");
        lTexts.put(WARNINGMESSAGE, "warningMessage");
        return lTexts;
    } 

    /**
     * These tables must stay below all the constants. Static initializers run top to bottom, so
     * the builder methods can only read constants that are already assigned.
     */
    private static final HashMap sMembers = init();
    private static final HashMap sDescriptiveTexts = initTexts();

    /**
     * None of the three builders reads another table, so the order among these three fields does
     * not matter; only their position after the constants does.
     */
    private static final ArrayList sMembersSorted = initSorted();
}
