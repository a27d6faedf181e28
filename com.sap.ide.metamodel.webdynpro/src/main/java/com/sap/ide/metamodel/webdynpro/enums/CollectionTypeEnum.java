/*
 * Models four collection kinds as fixed shared instances of this class, looked up by their
 * lower-case string value. Class loading first creates the constants, then builds a
 * string-to-instance map for valueOf, an ordered list for enumerate and getValues, and an
 * instance-to-text map for getDescriptiveText.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class CollectionTypeEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final CollectionTypeEnum COLLECTION = new CollectionTypeEnum("collection");
  /**
   * These must come before the static maps below, because init, initSorted and initTexts read them
   * while the class initializes and would otherwise store nulls.
   */
  public static final CollectionTypeEnum SET = new CollectionTypeEnum("set");
  public static final CollectionTypeEnum LIST = new CollectionTypeEnum("list");
  public static final CollectionTypeEnum TREE = new CollectionTypeEnum("tree");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private CollectionTypeEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * Returns the list object itself, the same one enumerate wraps, so every caller shares one list
   * ordered COLLECTION, SET, LIST, TREE.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static CollectionTypeEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Only exact keys match: "list" returns LIST, while "List" returns null.
    return (CollectionTypeEnum)sMembers.get(pString);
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

    lMembers.put("collection", COLLECTION);
    lMembers.put("list", LIST);
    lMembers.put("set", SET);
    lMembers.put("tree", TREE);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(COLLECTION);
    lMembersSorted.add(SET);
    lMembersSorted.add(LIST);
    lMembersSorted.add(TREE);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Every text here equals the literal's string value.
    lTexts.put(CollectionTypeEnum.COLLECTION, "collection");
    lTexts.put(CollectionTypeEnum.LIST, "list");
    lTexts.put(CollectionTypeEnum.SET, "set");
    lTexts.put(CollectionTypeEnum.TREE, "tree");
    return lTexts;
  }

}
