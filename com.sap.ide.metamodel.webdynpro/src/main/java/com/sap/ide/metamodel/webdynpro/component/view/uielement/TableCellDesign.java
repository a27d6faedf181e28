package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** The design of a single table cell. */
public class TableCellDesign
  implements MetamodelEnumerationValue
  {
  /** Background according to table settings (design of the table). */
  public static final TableCellDesign STANDARD = new TableCellDesign( "standard" );
  /** Background that enables alternating background colors. */
  public static final TableCellDesign ALTERNATING = new TableCellDesign( "alternating" );
  /** Transparent background. */
  public static final TableCellDesign TRANSPARENT = new TableCellDesign( "transparent" );

  /**
   * These tables are filled from the constants above, and moving a constant below this line would
   * put null into all three tables.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // The enumeration wraps the shared sorted list, so it reflects any change made through
    // getValues.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // The list itself is returned; a caller that changes it also changes enumerate and every later
    // caller.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static TableCellDesign valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Case-sensitive exact match; unknown strings and null both return null.
    return (TableCellDesign) sMembers.get( pString );
    }

  /** Returns the descriptive text associated with the value. */
  public String getDescriptiveText()
    {
    return (String) sDescriptiveTexts.get( this );
    }

  /** Converts this object to its string representation. */
  public String toString()
    {
    return mStringValue;
    }


  private TableCellDesign( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    HashMap lMembers = new HashMap();
    // The order of insertion into a HashMap has no effect, so it may differ from the enumeration
    // order without any consequence.
    lMembers.put( "alternating", ALTERNATING );
    lMembers.put( "standard", STANDARD );
    lMembers.put( "transparent", TRANSPARENT );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    ArrayList lMembersSorted = new ArrayList();
    // STANDARD comes first here although it is not alphabetical, so the enumeration order is set
    // by this list and not by sorting.
    lMembersSorted.add( STANDARD );
    lMembersSorted.add( ALTERNATING );
    lMembersSorted.add( TRANSPARENT );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    HashMap lTexts = new HashMap();
    lTexts.put( ALTERNATING, "alternating" );
    lTexts.put( STANDARD, "standard" );
    lTexts.put( TRANSPARENT, "transparent" );
    return lTexts;
    }

  private String mStringValue = null;
  }
