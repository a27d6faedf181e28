package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** The appearance type of a list. */
public class ListDesign
  implements MetamodelEnumerationValue
  {
  /** Horizontal. */
  public static final ListDesign HORIZONTAL = new ListDesign( "horizontal" );
  /** Vertical. */
  public static final ListDesign VERTICAL = new ListDesign( "vertical" );

  /**
   * The three tables are built in textual order after the constants, so every constant must be
   * declared above this line or it would be stored as null.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // Each call wraps the shared list in a new enumeration, which reads the list live and does not
    // copy it.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // Returns the shared list itself, so a caller that adds or removes entries changes the values
    // seen by every later caller.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static ListDesign valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Lookup is exact and case-sensitive; an unknown or differently cased string yields null, just
    // as a null argument does.
    return (ListDesign) sMembers.get( pString );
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


  /**
   * The private constructor limits instances to the constants above, so callers may compare values
   * with ==.
   */
  private ListDesign( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    HashMap lMembers = new HashMap();
    lMembers.put( "horizontal", HORIZONTAL );
    lMembers.put( "vertical", VERTICAL );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( HORIZONTAL );
    lMembersSorted.add( VERTICAL );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    HashMap lTexts = new HashMap();
    lTexts.put( HORIZONTAL, "horizontal" );
    lTexts.put( VERTICAL, "vertical" );
    return lTexts;
    }

  /**
   * The initializer runs after the constructor's superclass call but before its body, so the null
   * here never overwrites the passed string.
   */
  private String mStringValue = null;
  }
