package com.sap.ide.metamodel.webdynpro.accessibility;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enumeration of the possible AccessibilityRelevant values.
 */
public class AccessibilityRelevanceEnum implements MetamodelEnumerationValue {

  // entries
  /** Not relevant. */
  public static final AccessibilityRelevanceEnum NO = new AccessibilityRelevanceEnum("no");
  /** Relevant. */
  public static final AccessibilityRelevanceEnum YES = new AccessibilityRelevanceEnum("yes");
  /** Relevant, but temporarily handled as an exception. */
  public static final AccessibilityRelevanceEnum TEMPORARY_EXCEPTION = new AccessibilityRelevanceEnum("temporary_exception");
  /** Relevant, but finally handled as an exception. */
  public static final AccessibilityRelevanceEnum FINAL_EXCEPTION = new AccessibilityRelevanceEnum("final_exception");

  // initialization of members
  private static final HashMap sMembers = init();
  /**
   * The initializers run in textual order after the four constants, so every entry added by init,
   * initSorted and initTexts is non-null.
   */
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  // helper attributes
  private String mStringValue = null;

  /**
   * The constructor is private, so these four constants are the only instances. Identity
   * comparison and the instance-keyed text map depend on this.
   */
  private AccessibilityRelevanceEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Returns an enumeration of all enumeration values.
   * 
   * @return An enumeration of all enumeration values.
   */
  public static Enumeration enumerate() {
    // The enumeration order is NO, YES, TEMPORARY_EXCEPTION, FINAL_EXCEPTION, taken from
    // initSorted.
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns an <code>ArrayList</code> of all enumeration values.
   * 
   * @return An <code>ArrayList</code> of all enumeration values.
   */
  public static ArrayList getValues() {
    // This returns the static list itself, so additions or removals by a caller change the values
    // seen by everyone.
    return sMembersSorted;
  }

  /**
   * Returns the corresponding <code>AccessibilityRelevanceEnum</code>, which has the specified string value.
   * 
   * @param aStringValue The string value.
   * 
   * @return The corresponding <code>AccessibilityRelevanceEnum</code>, which has the specified string value.
   */
  public static AccessibilityRelevanceEnum valueOf(String aStringValue) { // get static enumeration instance from string value
    // A null argument gives null. An unknown or differently cased string also gives null, because
    // it is not a key.
    if (aStringValue == null) {
      return null;
    } else {
      return (AccessibilityRelevanceEnum) sMembers.get(aStringValue);
    }
  }

  /**
   * Returns the descriptive text for this <code>AccessibilityRelevanceEnum</code>.
   * 
   * @return The descriptive text for this <code>AccessibilityRelevanceEnum</code>.
   */
  public String getDescriptiveText() {
    // The descriptive text currently matches the string value, for example "temporary_exception".
    return (String) sDescriptiveTexts.get(this);
  }

  /**
   * Returns the string representation for this <code>AccessibilityRelevanceEnum</code>.
   * 
   * @return The string representation for this <code>AccessibilityRelevanceEnum</code>.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    // The keys are listed alphabetically, but the HashMap keeps no order. Each key must match its
    // constant's constructor string.
    lMembers.put("final_exception", FINAL_EXCEPTION);
    lMembers.put("no", NO);
    lMembers.put("temporary_exception", TEMPORARY_EXCEPTION);
    lMembers.put("yes", YES);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    // This list alone defines the public iteration order of the values.
    lMembersSorted.add(NO);
    lMembersSorted.add(YES);
    lMembersSorted.add(TEMPORARY_EXCEPTION);
    lMembersSorted.add(FINAL_EXCEPTION);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(FINAL_EXCEPTION, "final_exception");
    lTexts.put(NO, "no");
    lTexts.put(TEMPORARY_EXCEPTION, "temporary_exception");
    lTexts.put(YES, "yes");
    return lTexts;
  }

}
