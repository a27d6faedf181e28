package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enumeration VisibilityEnum
 * 
 */
public class VisibilityEnum implements MetamodelEnumerationValue
{

  /**
   * Enumeration value VisibilityEnum.PUBLIC
   *
   */
  public static final VisibilityEnum PUBLIC = new VisibilityEnum ("public");

  /**
   * Enumeration value VisibilityEnum.PROTECTED
   *
   */
  public static final VisibilityEnum PROTECTED = new VisibilityEnum ("protected");

  /**
   * Enumeration value VisibilityEnum.PRIVATE
   *
   */
  public static final VisibilityEnum PRIVATE = new VisibilityEnum ("private");

  /**
   * Enumeration value VisibilityEnum.NONE
   *
   */
  public static final VisibilityEnum NONE = new VisibilityEnum ("none");

  
  /**
   * Static initializers run in textual order, so these three fields must stay below the four
   * constants; moved above them, init, initSorted and initTexts would store nulls.
   */
  private static final HashMap    sMembers              = init           ();
  /**
   * The order of this list is what enumerate and getValues hand out: public, protected, private,
   * none. The lookup map keeps no order.
   */
  private static final ArrayList  sMembersSorted        = initSorted     ();
  private static final HashMap    sDescriptiveTexts     = initTexts      ();
  private              String     mStringValue          = null;
  
  private VisibilityEnum (String value)
  {
    mStringValue = value;
  }

  /**
   * Device method for metamodel enumeration VisibilityEnum.<br>
   * Returns an enumeration of all literals of the enumeration VisibilityEnum.
   *
   * @return An enumeration of all literals of the metamodel enumeration VisibilityEnum. 
   * It can be used to iterate through all literals of VisibilityEnum.
   */
  public static Enumeration enumerate ()
  {
    return Collections.enumeration (sMembersSorted);
  }

  /**
   *	This method returns an ArrayList with all values of the enumeration.
   *	
   *  @return An ArrayList with all literals of the metamodel enumeration VisibilityEnum.
   *  It can be used to iterate through all values of VisibilityEnum.
   */
  public static ArrayList getValues ()
  {
    // Callers get the shared list itself, so a change to it through this reference changes what
    // every later caller of enumerate and getValues sees.
    return sMembersSorted;
  }

  /**
  * Creates an enumeration value based on the specified string value.<br>
  * Valid string values are: "public", "protected", "private", "none" <br>
  * NOTE: non-qualified values. <br>
  * THis means: only "public" is valid, <br>
  * but "VisibilityEnum::public" or "Metamodel::VisibilityEnum::public" is not valid!
  *
  * @param    string The string value as defined in the enumeration:<br>
  * Valid string values are: "public", "protected", "private", "none" <br>
  * NOTE: non-qualified values. <br>
  * THis means: only "public" is valid, <br>
  * but "VisibilityEnum::public" or "Metamodel::VisibilityEnum::public" is not valid!
  *
  * @return Enumeration value of VisibilityEnum or null
  */
  public static VisibilityEnum valueOf (String string)
  {
    // The null check returns before the map is consulted. Any string that is not one of the four
    // plain literals also gives null.
    if (string == null) return null;
    // The lookup is exact and case-sensitive: "Public" or a qualified name such as
    // "VisibilityEnum::public" finds nothing.
    return (VisibilityEnum) sMembers.get (string);
  }

  /**
   * Returns descriptive Text for the current enumeration value.
   *
   * @return descriptive Text for the current enumeration value.
   */
  public String getDescriptiveText ()
  {
    // Lookup by identity works because only the four constants exist and the class keeps the
    // default equals and hashCode.
    return (String) sDescriptiveTexts.get (this);
  }
  
  /**
   * Returns string value for the current enumeration value.
   *
   * @return string value for the current enumeration value.
   */
  public String toString ()
  {
    return mStringValue;
  }

  /**
   * The keys here must match each constant's string value, or valueOf would not return what
   * toString produced.
   */
  private static HashMap init ()
  {
    HashMap lMembers = new HashMap ();
    lMembers.put ("none", NONE);
    lMembers.put ("private", PRIVATE);
    lMembers.put ("protected", PROTECTED);
    lMembers.put ("public", PUBLIC);
    
    return lMembers;
  }

  private static ArrayList initSorted ()
  {
    ArrayList lMembersSorted = new ArrayList ();
    
    // the enum values are sorted in order of visibility: public , protected , private , none
    lMembersSorted.add (PUBLIC);
    lMembersSorted.add (PROTECTED);
    lMembersSorted.add (PRIVATE);
    lMembersSorted.add (NONE);
    
    
    return lMembersSorted;
  }

  private static HashMap initTexts ()
  {
    HashMap lTexts = new HashMap ();
    lTexts.put (NONE, "none");
    lTexts.put (PRIVATE, "private");
    lTexts.put (PROTECTED, "protected");
    lTexts.put (PUBLIC, "public");
    
    return lTexts;
  }
  
}
