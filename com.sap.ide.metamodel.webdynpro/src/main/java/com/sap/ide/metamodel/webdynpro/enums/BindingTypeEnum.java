/*
 * Type-safe enumeration of five binding kinds: attribute, node and three multipleNode variants.
 * Instances exist only as the constants created through the private constructor. Static tables map
 * strings to instances for valueOf, keep declaration order for getValues and enumerate, and map
 * instances to descriptive texts.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class BindingTypeEnum implements MetamodelEnumerationValue {
  public static final BindingTypeEnum ATTRIBUTE = new BindingTypeEnum("attribute");
  public static final BindingTypeEnum MULTIPLENODE = new BindingTypeEnum("multipleNode");
  public static final BindingTypeEnum MULTIPLENODEATTRIBUTE = new BindingTypeEnum("multipleNodeAttribute");
  public static final BindingTypeEnum MULTIPLENODERANGE = new BindingTypeEnum("multipleNodeRange");
  public static final BindingTypeEnum NODE = new BindingTypeEnum("node");

  /**
   * Order matters: these initializers read the constants above, which Java has already assigned
   * because they are declared first.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private BindingTypeEnum(String value) {
    mStringValue = value;
  }

  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Strings are case-sensitive, as in multipleNodeAttribute; null or unmatched input returns null
   * rather than throwing.
   */
  static public BindingTypeEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (BindingTypeEnum)sMembers.get(string);
  }

  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  /**
   * Returns the same string that valueOf accepts, so valueOf(x.toString()) gives back x for every
   * constant.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("attribute",ATTRIBUTE);
    lMembers.put("multipleNode",MULTIPLENODE);
    lMembers.put("multipleNodeAttribute",MULTIPLENODEATTRIBUTE);
    lMembers.put("multipleNodeRange",MULTIPLENODERANGE);
    lMembers.put("node",NODE);
    return lMembers;
  }

  /**
   * This list's order, not the map's, defines what callers iterate.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(ATTRIBUTE);
    lMembersSorted.add(MULTIPLENODE);
    lMembersSorted.add(MULTIPLENODEATTRIBUTE);
    lMembersSorted.add(MULTIPLENODERANGE);
    lMembersSorted.add(NODE);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(ATTRIBUTE, "attribute");
    lTexts.put(MULTIPLENODE, "multipleNode");
    lTexts.put(MULTIPLENODEATTRIBUTE, "multipleNodeAttribute");
    lTexts.put(MULTIPLENODERANGE,"multipleNodeRange");
    lTexts.put(NODE,"node");
    return lTexts;
  }
}
