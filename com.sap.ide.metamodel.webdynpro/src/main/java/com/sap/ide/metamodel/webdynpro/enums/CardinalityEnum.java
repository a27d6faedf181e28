/*
 * Defines six cardinality literals as a fixed set of shared instances, each carrying a string
 * value. Static tables built at class load map strings to instances, keep a display order and
 * attach a descriptive text to each literal. Callers parse text with valueOf, list the literals
 * with enumerate or getValues, and print them with toString or getDescriptiveText.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class CardinalityEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final CardinalityEnum _0_1 = new CardinalityEnum("_0_1");
  /**
   * Keep the constants declared above sMembers, sMembersSorted and sDescriptiveTexts. Static
   * fields initialize top to bottom, so a constant placed after them would still be null when
   * init, initSorted and initTexts run.
   */
  public static final CardinalityEnum _1_1 = new CardinalityEnum("_1_1");
  public static final CardinalityEnum _0_N = new CardinalityEnum("_0_n");
  public static final CardinalityEnum _1_N = new CardinalityEnum("_1_n");
  public static final CardinalityEnum NONE = new CardinalityEnum("none");
  public static final CardinalityEnum FIXED = new CardinalityEnum("fixed");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  /**
   * Holds the display order for enumerate and getValues, since the HashMap in sMembers keeps no
   * order.
   */
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private CardinalityEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static CardinalityEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // The lookup is exact and case-sensitive: "_0_n" returns _0_N, while "_0_N" or "0..n" return
    // null.
    return (CardinalityEnum)sMembers.get(pString);
  }

  public String getDescriptiveText() {
    // The map is keyed by instance through Object identity, because equals and hashCode are not
    // overridden. Here the text differs from the string value: _1_N gives "1..n" while toString
    // gives "_1_n".
    return (String)sDescriptiveTexts.get(this);
  }

  /**
   * Returns the enumeration literal's String value.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();

    lMembers.put("_0_1", _0_1);
    lMembers.put("_0_n", _0_N);
    lMembers.put("_1_1", _1_1);
    lMembers.put("_1_n", _1_N);
    lMembers.put("fixed", FIXED);
    lMembers.put("none", NONE);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(_0_1);
    lMembersSorted.add(_1_1);
    lMembersSorted.add(_0_N);
    lMembersSorted.add(_1_N);
    lMembersSorted.add(NONE);
    lMembersSorted.add(FIXED);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Each literal needs an entry here, or getDescriptiveText returns null for it.
    lTexts.put(CardinalityEnum._0_1, "0..1");
    lTexts.put(CardinalityEnum._0_N, "0..n");
    lTexts.put(CardinalityEnum._1_1, "1..1");
    lTexts.put(CardinalityEnum._1_N, "1..n");
    lTexts.put(CardinalityEnum.FIXED, "fixed");
    lTexts.put(CardinalityEnum.NONE, "none");
    return lTexts;
  }

}
