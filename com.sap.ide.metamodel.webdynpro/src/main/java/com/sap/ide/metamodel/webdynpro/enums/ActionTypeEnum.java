/*
 * Type-safe enumeration of the two action types, each instance holding its string value. Three
 * static tables back the API: a map from string to instance for valueOf, a list in declaration
 * order for enumerate and getValues, and a map from instance to descriptive text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class ActionTypeEnum implements MetamodelEnumerationValue {
  public static final ActionTypeEnum STANDARD = new ActionTypeEnum("standard");
  public static final ActionTypeEnum BEFORE_VALIDATION = new ActionTypeEnum("before_validation");

  /**
   * These tables are filled after the constants above are created; if they were declared earlier,
   * they would hold nulls.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private ActionTypeEnum(String value) {
    mStringValue = value;
  }

  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the shared list itself, so callers must not modify it.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Matching is exact and case-sensitive; null or an unknown string returns null.
   */
  static public ActionTypeEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (ActionTypeEnum)sMembers.get(string);
  }

  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("before_validation",BEFORE_VALIDATION);
    lMembers.put("standard",STANDARD);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(STANDARD);
    lMembersSorted.add(BEFORE_VALIDATION);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(BEFORE_VALIDATION, "before_validation");
    lTexts.put(STANDARD, "standard");
    return lTexts;
  }
}
