package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* enumeration type for the Dimension property of the BusinessGraphics element
*/
public class BusinessGraphicsDimension implements MetamodelEnumerationValue {

  /**
  * 2D
  */
  public static final BusinessGraphicsDimension TWO = new BusinessGraphicsDimension("two");

  /**
  * pseudo 3D
  */
  public static final BusinessGraphicsDimension PSEUDO_THREE = new BusinessGraphicsDimension("pseudo_three");

  /**
  * 3D
  */
  public static final BusinessGraphicsDimension THREE = new BusinessGraphicsDimension("three");

  /**
   * These three fields must stay below the constants. Static initializers run in textual order, so
   * moving them up would fill the maps and list with nulls.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  /**
   * Set once by the private constructor. The constants are the only instances, so members can be
   * compared by identity.
   */
  private String mStringValue = null;

  private BusinessGraphicsDimension(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Establishes a <code>java.util.Enumeration</code> interface on the 
   * <code>java.util.List</code> containing all <code>BusinessGraphicsDimension</code> members.
   * 
   * @return enumerator enumerating through all <code>BusinessGraphicsDimension</code> members, enumeration order: <code>TWO, PSEUDO_THREE, THREE</code>.
   */
  public static Enumeration enumerate() {
    // This walks the shared list, so any change made through getValues shows up here too.
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the <code>java.util.List</code> containing all <code>BusinessGraphicsDimension</code> members.
   * 
   * @return c <code>java.util.List</code>, order: <code>TWO, PSEUDO_THREE, THREE</code>.
   */
  public static ArrayList getValues() {
    // Returns the shared list itself, not a copy. Adding to it or reordering it changes the result
    // of every later enumerate and getValues call.
    return sMembersSorted;
  }

  /**
   * Finds the <code>BusinessGraphicsDimension</code> with the specified name <code>pStringValue</code>.
   * 
   * @param pStringValue  the name of the promised member.
   * @return              a <code>BusinessGraphicsDimension</code>-object or <code>null</code> if no member with the given name has been found or if <code>pStringValue == null</code>.
   */
  public static BusinessGraphicsDimension valueOf(String pStringValue) {
    if (pStringValue == null) {
      return null;
    } else {
      // The lookup is exact and case-sensitive. For example "two" finds TWO, but "Two" or "2D"
      // returns null.
      return (BusinessGraphicsDimension)sMembers.get(pStringValue);
    }
  }

  /**
   * Returns the descriptive text of this enumeration value.
   * 
   * @return a descriptive text.
   */
  public String getDescriptiveText() {
    // The map is keyed by the instance, and equals is not overridden here, so the lookup is by
    // identity.
    return (String)sDescriptiveTexts.get(this);
  }

  /**
   * Returns the name of this BusinessGraphicsDimension item.
   * 
   * @return its name.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    final HashMap lMembers = new HashMap();
    lMembers.put("pseudo_three", PSEUDO_THREE);
    lMembers.put("three", THREE);
    lMembers.put("two", TWO);
    return lMembers;
  }

  private static ArrayList initSorted() {
    final ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(TWO);
    lMembersSorted.add(PSEUDO_THREE);
    lMembersSorted.add(THREE);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    final HashMap lTexts = new HashMap();
    lTexts.put(PSEUDO_THREE, "pseudo_three");
    lTexts.put(THREE, "three");
    lTexts.put(TWO, "two");
    return lTexts;
  }
}
