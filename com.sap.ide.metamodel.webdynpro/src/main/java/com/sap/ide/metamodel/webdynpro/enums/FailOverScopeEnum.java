package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Two fail-over scope literals. Identity comparison holds because the constructor is private.
 */
public class FailOverScopeEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final FailOverScopeEnum INSTANCE_LOCAL = new FailOverScopeEnum("instance_local");
  /**
   * Must precede the map fields so init() sees both constants.
   */
  public static final FailOverScopeEnum CLUSTER_WIDE = new FailOverScopeEnum("cluster_wide");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private FailOverScopeEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * INSTANCE_LOCAL is enumerated before CLUSTER_WIDE.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * The returned list is the shared internal one.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static FailOverScopeEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Exact match only. "Cluster_Wide" returns null.
    return (FailOverScopeEnum)sMembers.get(pString);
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

    // Keys must equal the constructor strings for valueOf to round-trip with toString().
    lMembers.put("cluster_wide", CLUSTER_WIDE);
    lMembers.put("instance_local", INSTANCE_LOCAL);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(INSTANCE_LOCAL);
    lMembersSorted.add(CLUSTER_WIDE);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Texts repeat the string values.
    lTexts.put(FailOverScopeEnum.CLUSTER_WIDE, "cluster_wide");
    lTexts.put(FailOverScopeEnum.INSTANCE_LOCAL, "instance_local");
    return lTexts;
  }

}
