/*
 * Type-safe enumeration of two backend resource types, BO_NODE and COMPOUNDSERVICE_INTERFACE,
 * whose string values equal their constant names. Lookups go through three static tables built
 * once at class load: string to instance, an ordered list, and instance to descriptive text.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class BackendResourceTypeEnum implements MetamodelEnumerationValue {
  public static final BackendResourceTypeEnum BO_NODE = new BackendResourceTypeEnum("BO_NODE");
  public static final BackendResourceTypeEnum COMPOUNDSERVICE_INTERFACE = new BackendResourceTypeEnum("COMPOUNDSERVICE_INTERFACE");

  /**
   * Must follow the constant declarations so that init, initSorted and initTexts see created
   * instances.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private BackendResourceTypeEnum(String value) {
    mStringValue = value;
  }

  /**
   * Each call returns a fresh Enumeration over the same shared list.
   */
  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns null for null input and for any string not in sMembers, such as lowercase bo_node.
   */
  static public BackendResourceTypeEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (BackendResourceTypeEnum)sMembers.get(string);
  }

  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("BO_NODE",BO_NODE);
    lMembers.put("COMPOUNDSERVICE_INTERFACE",COMPOUNDSERVICE_INTERFACE);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(BO_NODE);
    lMembersSorted.add(COMPOUNDSERVICE_INTERFACE);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(BO_NODE,"BO_NODE");
    lTexts.put(COMPOUNDSERVICE_INTERFACE, "COMPOUNDSERVICE_INTERFACE");
    return lTexts;
  }
}
