package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** The state of a radio button. */
public class State
  implements MetamodelEnumerationValue
  {
  /** Normal state. */
  public static final State NORMAL = new State( "normal" );
  /** Required. */
  public static final State REQUIRED = new State( "required" );

  /**
   * Every table lookup depends on NORMAL and REQUIRED already existing, so these fields have to
   * stay below the constants.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // This enumeration wraps the shared list and does not copy it.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // The shared mutable list is returned, so any edit by a caller affects all users of this
    // class.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static State valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Exact, case-sensitive lookup; an unmatched string returns null, and so does a null argument.
    return (State) sMembers.get( pString );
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
   * Only NORMAL and REQUIRED can exist, so == comparison between values is valid.
   */
  private State( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    HashMap lMembers = new HashMap();
    lMembers.put( "normal", NORMAL );
    lMembers.put( "required", REQUIRED );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( NORMAL );
    lMembersSorted.add( REQUIRED );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    HashMap lTexts = new HashMap();
    lTexts.put( NORMAL, "normal" );
    lTexts.put( REQUIRED, "required" );
    return lTexts;
    }

  private String mStringValue = null;
  }
