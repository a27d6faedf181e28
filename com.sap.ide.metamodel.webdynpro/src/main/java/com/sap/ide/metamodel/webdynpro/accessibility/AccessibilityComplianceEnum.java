package com.sap.ide.metamodel.webdynpro.accessibility;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enumeration of the possible AccessibilityCompliance values.
 */
public class AccessibilityComplianceEnum implements MetamodelEnumerationValue {

  // entries
  /** Not compliant. */
  public static final AccessibilityComplianceEnum NO = new AccessibilityComplianceEnum("no");
  /** Compliant to the accessibility standard of 2005. */
  public static final AccessibilityComplianceEnum STANDARD_2005 = new AccessibilityComplianceEnum("standard_2005");
  /** Compliant to the accessibility standard of 2006. */
  public static final AccessibilityComplianceEnum STANDARD_2006 = new AccessibilityComplianceEnum("standard_2006");

  // initialization of members
  private static final HashMap sMembers = init();
  /**
   * These maps and lists are built only after the constants above exist, so the init methods see
   * non-null entries. Moving these fields above the constants would fill them with nulls.
   */
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  // helper attributes
  private String mStringValue = null;

  /**
   * The constructor is private, so the constants are the only instances. Instances can therefore
   * be compared with ==, and the identity-keyed maps work.
   */
  private AccessibilityComplianceEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Returns an enumeration of all enumeration values.
   * 
   * @return An enumeration of all enumeration values.
   */
  public static Enumeration enumerate() {
    // The enumeration follows the order of initSorted, not the order of the hash map.
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns an <code>ArrayList</code> of all enumeration values.
   * 
   * @return An <code>ArrayList</code> of all enumeration values.
   */
  public static ArrayList getValues() {
    // This returns the shared static list itself, so any change a caller makes is seen by every
    // later caller.
    return sMembersSorted;
  }

  /**
   * Returns the corresponding <code>AccessibilityComplianceEnum</code>, which has the specified string value.
   * 
   * @param aStringValue The string value.
   * 
   * @return The corresponding <code>AccessibilityComplianceEnum</code>, which has the specified string value.
   */
  public static AccessibilityComplianceEnum valueOf(String aStringValue) { // get static enumeration instance from string value
    // A null argument returns null without a map lookup.
    if (aStringValue == null) {
      return null;
    } else {
      // Matching is exact and case-sensitive. An unknown string also returns null.
      return (AccessibilityComplianceEnum) sMembers.get(aStringValue);
    }
  }

  /**
   * Returns the descriptive text for this <code>AccessibilityComplianceEnum</code>.
   * 
   * @return The descriptive text for this <code>AccessibilityComplianceEnum</code>.
   */
  public String getDescriptiveText() {
    // The text is the same string as toString, for example "standard_2005".
    return (String) sDescriptiveTexts.get(this);
  }

  /**
   * Returns the string representation for this <code>AccessibilityComplianceEnum</code>.
   * 
   * @return The string representation for this <code>AccessibilityComplianceEnum</code>.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    // Each key must equal the string passed to the constructor of its constant, or valueOf will
    // not find that constant.
    lMembers.put("no", NO);
    lMembers.put("standard_2005", STANDARD_2005);
    lMembers.put("standard_2006", STANDARD_2006);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    // This list fixes the order used by enumerate and getValues.
    lMembersSorted.add(NO);
    lMembersSorted.add(STANDARD_2005);
    lMembersSorted.add(STANDARD_2006);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(NO, "no");
    lTexts.put(STANDARD_2005, "standard_2005");
    lTexts.put(STANDARD_2006, "standard_2006");
    return lTexts;
  }

}
