package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** The appearance of a single table cell according to semantic logic. */
public class TableCellSemanticColor
  implements MetamodelEnumerationValue
  {
  /** Emphasizes dark semantic badness. */
  public static final TableCellSemanticColor BADVALUE_DARK = new TableCellSemanticColor( "badvalue_dark" );
  /** Emphasizes bright semantic badness. */
  public static final TableCellSemanticColor BADVALUE_LIGHT = new TableCellSemanticColor( "badvalue_light" );
  /** Emphasizes medium semantic badness. */
  public static final TableCellSemanticColor BADVALUE_MEDIUM = new TableCellSemanticColor( "badvalue_medium" );
  /** Emphasizes dark semantic criticality (warning). */
  public static final TableCellSemanticColor CRITICALVALUE_DARK = new TableCellSemanticColor( "criticalvalue_dark" );
  /** Emphasizes bright semantic criticality (warning). */
  public static final TableCellSemanticColor CRITICALVALUE_LIGHT = new TableCellSemanticColor( "criticalvalue_light" );
  /** Emphasizes medium semantic criticality (warning). */
  public static final TableCellSemanticColor CRITICALVALUE_MEDIUM = new TableCellSemanticColor( "criticalvalue_medium" );
  /** Emphasizes dark semantic goodness. */
  public static final TableCellSemanticColor GOODVALUE_DARK = new TableCellSemanticColor( "goodvalue_dark" );
  /** Emphasizes bright semantic goodness. */
  public static final TableCellSemanticColor GOODVALUE_LIGHT = new TableCellSemanticColor( "goodvalue_light" );
  /** Emphasizes medium semantic goodness. */
  public static final TableCellSemanticColor GOODVALUE_MEDIUM = new TableCellSemanticColor( "goodvalue_medium" );
  /** Marks the header row of a table group. */
  public static final TableCellSemanticColor GROUP_HIGHLIGHTED = new TableCellSemanticColor( "group_highlighted" );
  /** Marks the header row of a table group (very bright color). */
  public static final TableCellSemanticColor GROUP_HIGHLIGHTED_LIGHT = new TableCellSemanticColor( "group_highlighted_light" );
  /** First level of table grouping. */
  public static final TableCellSemanticColor GROUP_LEVEL1 = new TableCellSemanticColor( "group_level1" );
  /** Second level of table grouping. */
  public static final TableCellSemanticColor GROUP_LEVEL2 = new TableCellSemanticColor( "group_level2" );
  /** Third level of table grouping. */
  public static final TableCellSemanticColor GROUP_LEVEL3 = new TableCellSemanticColor( "group_level3" );
  /** For example, matchcode rows. */
  public static final TableCellSemanticColor KEY_MEDIUM = new TableCellSemanticColor( "key_medium" );
  /** Marks the cell and possibly the corresponding row with the help of a brighter color. */
  public static final TableCellSemanticColor MARKED = new TableCellSemanticColor( "marked" );
  /** Emphasizes a negative state. */
  public static final TableCellSemanticColor NEGATIVE = new TableCellSemanticColor( "negative" );
  /** Emphasizes a positive state. */
  public static final TableCellSemanticColor POSITIVE = new TableCellSemanticColor( "positive" );
  /** Background according to table settings (design of the table). */
  public static final TableCellSemanticColor STANDARD = new TableCellSemanticColor( "standard" );
  /** Emphasizes subtotals. */
  public static final TableCellSemanticColor SUBTOTAL = new TableCellSemanticColor( "subtotal" );
  /** Emphasizes subtotals (very bright color). */
  public static final TableCellSemanticColor SUBTOTAL_LIGHT = new TableCellSemanticColor( "subtotal_light" );
  /** Emphasizes totals. */
  public static final TableCellSemanticColor TOTAL = new TableCellSemanticColor( "total" );

  /**
   * All 22 constants have to be declared above these fields. Static fields are initialized in
   * textual order, so any constant declared after this line would be null in every table.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // Each call returns a new enumeration over the shared list, and the list itself is not copied.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // The shared mutable list is returned, and a change made by one caller is visible to every
    // other caller.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static TableCellSemanticColor valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Lookup is exact and case-sensitive; null is returned for null, for an unknown string and for
    // a string with different case.
    return (TableCellSemanticColor) sMembers.get( pString );
    }

  /** Returns the descriptive text associated with the value. */
  public String getDescriptiveText()
    {
    // The key is this instance, and because the constructor is private, every value has an entry
    // in the table.
    return (String) sDescriptiveTexts.get( this );
    }

  /** Converts this object to its string representation. */
  public String toString()
    {
    return mStringValue;
    }


  /**
   * The private constructor keeps the set of instances fixed at the 22 constants, so values may be
   * compared with ==.
   */
  private TableCellSemanticColor( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    // The table needs one entry for each constant. If a constant is added without an entry here,
    // valueOf returns null for its string.
    HashMap lMembers = new HashMap();
    lMembers.put( "badvalue_dark", BADVALUE_DARK );
    lMembers.put( "badvalue_light", BADVALUE_LIGHT );
    lMembers.put( "badvalue_medium", BADVALUE_MEDIUM );
    lMembers.put( "criticalvalue_dark", CRITICALVALUE_DARK );
    lMembers.put( "criticalvalue_light", CRITICALVALUE_LIGHT );
    lMembers.put( "criticalvalue_medium", CRITICALVALUE_MEDIUM );
    lMembers.put( "goodvalue_dark", GOODVALUE_DARK );
    lMembers.put( "goodvalue_light", GOODVALUE_LIGHT );
    lMembers.put( "goodvalue_medium", GOODVALUE_MEDIUM );
    lMembers.put( "group_highlighted", GROUP_HIGHLIGHTED );
    lMembers.put( "group_highlighted_light", GROUP_HIGHLIGHTED_LIGHT );
    lMembers.put( "group_level1", GROUP_LEVEL1 );
    lMembers.put( "group_level2", GROUP_LEVEL2 );
    lMembers.put( "group_level3", GROUP_LEVEL3 );
    lMembers.put( "key_medium", KEY_MEDIUM );
    lMembers.put( "marked", MARKED );
    lMembers.put( "negative", NEGATIVE );
    lMembers.put( "positive", POSITIVE );
    lMembers.put( "standard", STANDARD );
    lMembers.put( "subtotal", SUBTOTAL );
    lMembers.put( "subtotal_light", SUBTOTAL_LIGHT );
    lMembers.put( "total", TOTAL );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    // The list order is alphabetical by string value and sets the order used by enumerate and
    // getValues. A new constant must be added here as well, or it will never be enumerated.
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( BADVALUE_DARK );
    lMembersSorted.add( BADVALUE_LIGHT );
    lMembersSorted.add( BADVALUE_MEDIUM );
    lMembersSorted.add( CRITICALVALUE_DARK );
    lMembersSorted.add( CRITICALVALUE_LIGHT );
    lMembersSorted.add( CRITICALVALUE_MEDIUM );
    lMembersSorted.add( GOODVALUE_DARK );
    lMembersSorted.add( GOODVALUE_LIGHT );
    lMembersSorted.add( GOODVALUE_MEDIUM );
    lMembersSorted.add( GROUP_HIGHLIGHTED );
    lMembersSorted.add( GROUP_HIGHLIGHTED_LIGHT );
    lMembersSorted.add( GROUP_LEVEL1 );
    lMembersSorted.add( GROUP_LEVEL2 );
    lMembersSorted.add( GROUP_LEVEL3 );
    lMembersSorted.add( KEY_MEDIUM );
    lMembersSorted.add( MARKED );
    lMembersSorted.add( NEGATIVE );
    lMembersSorted.add( POSITIVE );
    lMembersSorted.add( STANDARD );
    lMembersSorted.add( SUBTOTAL );
    lMembersSorted.add( SUBTOTAL_LIGHT );
    lMembersSorted.add( TOTAL );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    // Each descriptive text is the same as the string value. A constant missing from this table
    // makes getDescriptiveText return null.
    HashMap lTexts = new HashMap();
    lTexts.put( BADVALUE_DARK, "badvalue_dark" );
    lTexts.put( BADVALUE_LIGHT, "badvalue_light" );
    lTexts.put( BADVALUE_MEDIUM, "badvalue_medium" );
    lTexts.put( CRITICALVALUE_DARK, "criticalvalue_dark" );
    lTexts.put( CRITICALVALUE_LIGHT, "criticalvalue_light" );
    lTexts.put( CRITICALVALUE_MEDIUM, "criticalvalue_medium" );
    lTexts.put( GOODVALUE_DARK, "goodvalue_dark" );
    lTexts.put( GOODVALUE_LIGHT, "goodvalue_light" );
    lTexts.put( GOODVALUE_MEDIUM, "goodvalue_medium" );
    lTexts.put( GROUP_HIGHLIGHTED, "group_highlighted" );
    lTexts.put( GROUP_HIGHLIGHTED_LIGHT, "group_highlighted_light" );
    lTexts.put( GROUP_LEVEL1, "group_level1" );
    lTexts.put( GROUP_LEVEL2, "group_level2" );
    lTexts.put( GROUP_LEVEL3, "group_level3" );
    lTexts.put( KEY_MEDIUM, "key_medium" );
    lTexts.put( MARKED, "marked" );
    lTexts.put( NEGATIVE, "negative" );
    lTexts.put( POSITIVE, "positive" );
    lTexts.put( STANDARD, "standard" );
    lTexts.put( SUBTOTAL, "subtotal" );
    lTexts.put( SUBTOTAL_LIGHT, "subtotal_light" );
    lTexts.put( TOTAL, "total" );
    return lTexts;
    }

  /**
   * This field initializer runs before the constructor body, so the assignment in the constructor
   * is the value that remains.
   */
  private String mStringValue = null;
  }
