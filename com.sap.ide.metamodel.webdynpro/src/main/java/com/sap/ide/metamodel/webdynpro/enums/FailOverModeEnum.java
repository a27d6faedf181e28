package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Three fail-over mode literals, shared single instances.
 */
public class FailOverModeEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final FailOverModeEnum DISABLE = new FailOverModeEnum("disable");
  public static final FailOverModeEnum ON_REQUEST = new FailOverModeEnum("on_request");
  /**
   * Declared before sMembers, because static fields initialise in source order.
   */
  public static final FailOverModeEnum ON_ATTRIBUTE = new FailOverModeEnum("on_attribute");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private FailOverModeEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Order: DISABLE, ON_REQUEST, ON_ATTRIBUTE.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * Hands out the internal list without a copy.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static FailOverModeEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Exact, case-sensitive lookup. An unknown string yields null rather than an exception.
    return (FailOverModeEnum)sMembers.get(pString);
  }

  public String getDescriptiveText() {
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

    // A new mode needs an entry here, in initSorted and in initTexts.
    lMembers.put("disable", DISABLE);
    lMembers.put("on_attribute", ON_ATTRIBUTE);
    lMembers.put("on_request", ON_REQUEST);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(DISABLE);
    lMembersSorted.add(ON_REQUEST);
    lMembersSorted.add(ON_ATTRIBUTE);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Texts equal the string values.
    lTexts.put(FailOverModeEnum.DISABLE, "disable");
    lTexts.put(FailOverModeEnum.ON_ATTRIBUTE, "on_attribute");
    lTexts.put(FailOverModeEnum.ON_REQUEST, "on_request");
    return lTexts;
  }

}
