package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** The alignment of a single table cell in case of an empty cell. */
public class TableCellPosition
  implements MetamodelEnumerationValue
  {
  /** Background that displays an empty cell. */
  public static final TableCellPosition STANDARD = new TableCellPosition( "standard" );
  /** Background that only displays the first node. */
  public static final TableCellPosition FIRST = new TableCellPosition( "first" );
  /** Background that only displays the last node. */
  public static final TableCellPosition LAST = new TableCellPosition( "last" );

  /**
   * Each constant has to be declared above these fields, because static initialization runs in
   * textual order.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // This enumeration wraps the shared list and reflects changes made to it.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // The shared mutable list is returned and not copied.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static TableCellPosition valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Exact, case-sensitive match; null is returned for a null argument or an unmatched string.
    return (TableCellPosition) sMembers.get( pString );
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


  private TableCellPosition( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    HashMap lMembers = new HashMap();
    // Unlike the enumeration list, these entries are in alphabetical order; a HashMap ignores
    // insertion order, so this has no effect.
    lMembers.put( "first", FIRST );
    lMembers.put( "last", LAST );
    lMembers.put( "standard", STANDARD );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    ArrayList lMembersSorted = new ArrayList();
    // This list fixes the enumeration order, and it puts STANDARD first instead of sorting
    // alphabetically.
    lMembersSorted.add( STANDARD );
    lMembersSorted.add( FIRST );
    lMembersSorted.add( LAST );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    HashMap lTexts = new HashMap();
    lTexts.put( FIRST, "first" );
    lTexts.put( LAST, "last" );
    lTexts.put( STANDARD, "standard" );
    return lTexts;
    }

  private String mStringValue = null;
  }
