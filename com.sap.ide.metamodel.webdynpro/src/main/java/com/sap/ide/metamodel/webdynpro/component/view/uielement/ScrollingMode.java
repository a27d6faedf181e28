package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/** Scrolling mode of layout elements in case of not all elements having been rendered. */
public class ScrollingMode
  implements MetamodelEnumerationValue
  {
  /** Scrollbars are only rendered when needed. */
  public static final ScrollingMode AUTO = new ScrollingMode( "auto" );
  /** Scrollbars for horizontal and vertical scrolling. */
  public static final ScrollingMode BOTH = new ScrollingMode( "both" );
  /** No scrollbars. */
  public static final ScrollingMode NONE = new ScrollingMode( "none" );

  /**
   * This must follow AUTO, BOTH and NONE, because static fields are initialized top to bottom and
   * an earlier table would hold nulls.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();


  /** Returns an enumeration of all possible values of this class. */
  public static Enumeration enumerate()
    {
    // The enumeration reads the shared sorted list directly, so a change made through getValues
    // shows up here as well.
    return Collections.enumeration( sMembersSorted );
    }

  /** Returns an ArrayList of all possible values of this class. */
  public static ArrayList getValues()
    {
    // Hands out the mutable list itself and not a copy; callers must not modify it.
    return sMembersSorted;
    }


  /** Converts a string to the type dependent value. */
  public static ScrollingMode valueOf( String pString )
    {
    if( pString == null )
      return null;
    // Matching is exact and case-sensitive, so "Auto" or an unknown string returns null, the same
    // result as a null argument.
    return (ScrollingMode) sMembers.get( pString );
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
   * With no public constructor, the three constants are the only instances, and identity
   * comparison is enough.
   */
  private ScrollingMode( String pString )
    {
    mStringValue = pString;
    }

  /** create lookup table */
  private static HashMap init()
    {
    HashMap lMembers = new HashMap();
    lMembers.put( "auto", AUTO );
    lMembers.put( "both", BOTH );
    lMembers.put( "none", NONE );
    return lMembers;
    }

  /** create sorted list of alternatives */
  private static ArrayList initSorted()
    {
    // The list order is the order in which alternatives are enumerated, which is not the order in
    // which the lookup table was filled.
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add( AUTO );
    lMembersSorted.add( BOTH );
    lMembersSorted.add( NONE );
    return lMembersSorted;
    }

  /** create lookup table of NLS substitutions */
  private static HashMap initTexts()
    {
    HashMap lTexts = new HashMap();
    lTexts.put( AUTO, "auto" );
    lTexts.put( BOTH, "both" );
    lTexts.put( NONE, "none" );
    return lTexts;
    }

  private String mStringValue = null;
  }
