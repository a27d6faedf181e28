/*
 * Lists the resource types a text can carry as single shared instances of a class with a private
 * constructor, one per name, so references can be compared with ==. After the constants are
 * created, init builds a name-to-instance map for valueOf and initSorted builds a list in
 * declaration order for enumerate and getValues. Unlike LanguageStateEnum and TextStateEnum,
 * lookup by name is case-sensitive, because several names mix upper and lower case.
 */
package com.sap.ide.metamodel.general.i18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class ResourceTypeEnum {
	/**
	 * Each string here is also the map key and the toString result; adding a type takes three
	 * edits with the same name: a constant here, a put in init and an add in initSorted.
	 */
	public final static ResourceTypeEnum LABEL = new ResourceTypeEnum("label");
	public final static ResourceTypeEnum CHECKBOX = new ResourceTypeEnum("checkbox");
	public final static ResourceTypeEnum RADIO = new ResourceTypeEnum("radio");
	public final static ResourceTypeEnum FRAME = new ResourceTypeEnum("frame");
	public final static ResourceTypeEnum LISTITEM = new ResourceTypeEnum("listitem");
	public final static ResourceTypeEnum MENU = new ResourceTypeEnum("menu");
	public final static ResourceTypeEnum MENUITEM = new ResourceTypeEnum("menuitem");
	public final static ResourceTypeEnum CELL = new ResourceTypeEnum("cell");
	public final static ResourceTypeEnum HEADING = new ResourceTypeEnum("heading");
	public final static ResourceTypeEnum BUTTON = new ResourceTypeEnum("button");
	public final static ResourceTypeEnum CAPTION = new ResourceTypeEnum("caption");
	public final static ResourceTypeEnum LIST = new ResourceTypeEnum("list");
	public final static ResourceTypeEnum TABLETITLE = new ResourceTypeEnum("tableTitle");
	/**
	 * Names keep their mixed case exactly; valueOf matches "tableColumnHeading" but returns null
	 * for "tablecolumnheading".
	 */
	public final static ResourceTypeEnum TABLECOLUMNHEADING = new ResourceTypeEnum("tableColumnHeading");
	public final static ResourceTypeEnum TABLEROWHEADING = new ResourceTypeEnum("tableRowHeading");
	public final static ResourceTypeEnum ERRORMESSAGE = new ResourceTypeEnum("errorMessage");
	public final static ResourceTypeEnum WARNINGMESSAGE = new ResourceTypeEnum("warningMessage");
	public final static ResourceTypeEnum INFORMATIONMESSAGE = new ResourceTypeEnum("informationMessage");
	public final static ResourceTypeEnum HYPERLINK = new ResourceTypeEnum("hyperlink");
	public final static ResourceTypeEnum LOGENTRY = new ResourceTypeEnum("logentry");
	public final static ResourceTypeEnum TABSTRIP = new ResourceTypeEnum("tabStrip");
	public final static ResourceTypeEnum TAB = new ResourceTypeEnum("tab");
	public final static ResourceTypeEnum QUICKINFO = new ResourceTypeEnum("quickInfo");
	public final static ResourceTypeEnum TREENODE = new ResourceTypeEnum("treeNode");
	public final static ResourceTypeEnum DEFINITION = new ResourceTypeEnum("definition");
	public final static ResourceTypeEnum DESCRIPTION = new ResourceTypeEnum("description");
	public final static ResourceTypeEnum INSTRUCTION = new ResourceTypeEnum("instruction");
	public final static ResourceTypeEnum TICKER = new ResourceTypeEnum("ticker");
	public final static ResourceTypeEnum GENERALTEXT = new ResourceTypeEnum("generaltext");
	public final static ResourceTypeEnum ACCESSIBILITY = new ResourceTypeEnum("accessibility");
	public final static ResourceTypeEnum GROUPTITLE = new ResourceTypeEnum("grouptitle");
	public final static ResourceTypeEnum TERM = new ResourceTypeEnum("term");
	public final static ResourceTypeEnum LISTBOX = new ResourceTypeEnum("listbox");
	public final static ResourceTypeEnum MESSAGETEXT = new ResourceTypeEnum("messagetext");
	public final static ResourceTypeEnum SELECTIONTEXT = new ResourceTypeEnum("selectiontext");
	public final static ResourceTypeEnum FAQ = new ResourceTypeEnum("faq");
	public final static ResourceTypeEnum FAQA = new ResourceTypeEnum("faqa");
	public final static ResourceTypeEnum GLOSSARYDEFINITION = new ResourceTypeEnum("glossarydefinition");
	public final static ResourceTypeEnum GENERALTEXTLONG = new ResourceTypeEnum("generaltextlong");
	/**
	 * This long variant spells its name with a capital E, unlike "logentry", so lookups must use
	 * "logEntrylong" exactly.
	 */
	public final static ResourceTypeEnum LOGENTRYLONG = new ResourceTypeEnum("logEntrylong");
	public final static ResourceTypeEnum MESSAGETEXTLONG = new ResourceTypeEnum("messagetextlong");
	public final static ResourceTypeEnum INFORMATIONTEXTLONG = new ResourceTypeEnum("informationtextlong");
	public final static ResourceTypeEnum TECHNICALTEXTLONG = new ResourceTypeEnum("technicaltextlong");
	public final static ResourceTypeEnum EXPLANATION = new ResourceTypeEnum("explanation");
	public final static ResourceTypeEnum FORMATTEDTEXT = new ResourceTypeEnum("formattedtext");

	//-------------------------------------------------------------------------------
	// no changes necessary beyond this point!
	//-------------------------------------------------------------------------------
	private final static HashMap sMembers = init();
	/**
	 * Static fields are set in textual order, so this and the map above must follow all constants;
	 * moved up, init and initSorted would run while the constants are still null.
	 */
	private final static ArrayList sMembersSorted = initSorted();
	/**
	 * Set once by the constructor and never changed; it is the value toString returns and the key
	 * under which init registers the instance.
	 */
	private String mStringValue = null;

	//-------------------------------------------------------------------------------
	// private c'tor
	//-------------------------------------------------------------------------------
	private ResourceTypeEnum(String value) {
		mStringValue = value;
	}

	//-------------------------------------------------------------------------------
	// public interface
	//-------------------------------------------------------------------------------

	/**
	 * declaration order
	 */
	public static Enumeration enumerate() {
		// Wraps the shared list, so the enumeration yields the 45 types in declaration order, from
		// LABEL to FORMATTEDTEXT.
		return Collections.enumeration( sMembersSorted );
	}
	
	/**
	 * declaration order
	 */
	public static ArrayList getValues() {
		// Returns the shared list itself rather than a copy, so changes made by a caller alter
		// what enumerate and later getValues calls see.
		return sMembersSorted;
	}

	/**
	 * Null is answered with null before the map is touched; any string that is not an exact key,
	 * including one differing only in case or with extra spaces, also yields null, so callers must
	 * check the result.
	 */
	public static ResourceTypeEnum valueOf(String string) {
		if( string == null ) {
			return null;
		}
		// No case folding here, because keys such as "errorMessage" contain capitals that a
		// lowercased input could never match.
		return (ResourceTypeEnum) sMembers.get( string );
	}

	@Override
	public String toString() {
		// Returns the name used at construction, so valueOf(type.toString()) gives back the same
		// instance for every type.
		return mStringValue;
	}

	//-------------------------------------------------------------------------------
	// initialization
	//-------------------------------------------------------------------------------
	private static HashMap init() {
		HashMap lMembers = new HashMap();

		// Insertion order does not matter for a HashMap; this first block is roughly alphabetical,
		// and only the pairing of each key with its constant counts.
		lMembers.put( "button", BUTTON );
		lMembers.put( "caption", CAPTION );
		lMembers.put( "cell", CELL );
		lMembers.put( "checkbox", CHECKBOX );
		lMembers.put( "definition", DEFINITION );
		lMembers.put( "description", DESCRIPTION );
		lMembers.put( "errorMessage", ERRORMESSAGE );
		lMembers.put( "explanation", EXPLANATION );
		lMembers.put( "formattedtext", FORMATTEDTEXT );
		lMembers.put( "frame", FRAME );
		lMembers.put( "heading", HEADING );
		lMembers.put( "hyperlink", HYPERLINK );
		lMembers.put( "informationMessage", INFORMATIONMESSAGE );
		lMembers.put( "instruction", INSTRUCTION );
		lMembers.put( "label", LABEL );
		lMembers.put( "list", LIST );
		lMembers.put( "listitem", LISTITEM );
		lMembers.put( "logentry", LOGENTRY );
		lMembers.put( "menu", MENU );
		lMembers.put( "menuitem", MENUITEM );
		lMembers.put( "quickInfo", QUICKINFO );
		lMembers.put( "radio", RADIO );
		lMembers.put( "tab", TAB );
		lMembers.put( "tableColumnHeading", TABLECOLUMNHEADING );
		lMembers.put( "tableRowHeading", TABLEROWHEADING );
		lMembers.put( "tableTitle", TABLETITLE );
		lMembers.put( "tabStrip", TABSTRIP );
		lMembers.put( "ticker", TICKER );
		lMembers.put( "treeNode", TREENODE );
		lMembers.put( "warningMessage", WARNINGMESSAGE );
		// From here on the pairs follow declaration order; a key missing from this map would make
		// valueOf return null for that type even though it still appears in getValues.
		lMembers.put( "generaltext", GENERALTEXT );
		lMembers.put( "accessibility", ACCESSIBILITY );
		lMembers.put( "grouptitle", GROUPTITLE );
		lMembers.put( "term", TERM );
		lMembers.put( "listbox", LISTBOX );
		lMembers.put( "messagetext", MESSAGETEXT );
		lMembers.put( "selectiontext", SELECTIONTEXT );
		lMembers.put( "faq", FAQ );
		lMembers.put( "faqa", FAQA );
		lMembers.put( "glossarydefinition", GLOSSARYDEFINITION );
		lMembers.put( "generaltextlong", GENERALTEXTLONG );
		lMembers.put( "logEntrylong", LOGENTRYLONG );
		lMembers.put( "messagetextlong", MESSAGETEXTLONG );
		lMembers.put( "informationtextlong", INFORMATIONTEXTLONG );
		lMembers.put( "technicaltextlong", TECHNICALTEXTLONG );

		return lMembers;
	}
	
	private static ArrayList initSorted() {
		// The order of these adds is the declaration order reported by enumerate and getValues; it
		// must list every constant once, since nothing compares it with the map.
		ArrayList lMembersSorted = new ArrayList();

		lMembersSorted.add( LABEL );
		lMembersSorted.add( CHECKBOX );
		lMembersSorted.add( RADIO );
		lMembersSorted.add( FRAME );
		lMembersSorted.add( LISTITEM );
		lMembersSorted.add( MENU );
		lMembersSorted.add( MENUITEM );
		lMembersSorted.add( CELL );
		lMembersSorted.add( HEADING );
		lMembersSorted.add( BUTTON );
		lMembersSorted.add( CAPTION );
		lMembersSorted.add( LIST );
		lMembersSorted.add( TABLETITLE );
		lMembersSorted.add( TABLECOLUMNHEADING );
		lMembersSorted.add( TABLEROWHEADING );
		lMembersSorted.add( ERRORMESSAGE );
		lMembersSorted.add( WARNINGMESSAGE );
		lMembersSorted.add( INFORMATIONMESSAGE );
		lMembersSorted.add( HYPERLINK );
		lMembersSorted.add( LOGENTRY );
		lMembersSorted.add( TABSTRIP );
		lMembersSorted.add( TAB );
		lMembersSorted.add( QUICKINFO );
		lMembersSorted.add( TREENODE );
		lMembersSorted.add( DEFINITION );
		lMembersSorted.add( DESCRIPTION );
		lMembersSorted.add( INSTRUCTION );
		lMembersSorted.add( TICKER );
		lMembersSorted.add( GENERALTEXT );
		lMembersSorted.add( ACCESSIBILITY );
		lMembersSorted.add( GROUPTITLE );
		lMembersSorted.add( TERM );
		lMembersSorted.add( LISTBOX );
		lMembersSorted.add( MESSAGETEXT );
		lMembersSorted.add( SELECTIONTEXT );
		lMembersSorted.add( FAQ );
		lMembersSorted.add( FAQA );
		lMembersSorted.add( GLOSSARYDEFINITION );
		lMembersSorted.add( GENERALTEXTLONG );
		lMembersSorted.add( LOGENTRYLONG );
		lMembersSorted.add( MESSAGETEXTLONG );
		lMembersSorted.add( INFORMATIONTEXTLONG );
		lMembersSorted.add( TECHNICALTEXTLONG );
		// EXPLANATION and FORMATTEDTEXT come last here, matching their declaration, although the
		// map places them among its alphabetical entries.
		lMembersSorted.add( EXPLANATION );
		lMembersSorted.add( FORMATTEDTEXT );

		return lMembersSorted;
	}
}
