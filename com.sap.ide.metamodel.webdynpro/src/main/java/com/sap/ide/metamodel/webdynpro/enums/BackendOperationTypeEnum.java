/*
 * Fixed set of five backend operation types, modelled as a type-safe enumeration whose instances
 * are created only here through the private constructor. valueOf maps a stored string back to its
 * instance. enumerate and getValues expose the instances in the order QUERY, ACTION,
 * INTERFACE_PATTERN, WEBSERVICE_OPERATION, ASSOCIATION. getDescriptiveText reads a per-instance
 * text that here equals the string value.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class BackendOperationTypeEnum implements MetamodelEnumerationValue {
  public static final BackendOperationTypeEnum QUERY = new BackendOperationTypeEnum("QUERY");
  public static final BackendOperationTypeEnum ACTION = new BackendOperationTypeEnum("ACTION");
  public static final BackendOperationTypeEnum INTERFACE_PATTERN = new BackendOperationTypeEnum("INTERFACE_PATTERN");
  public static final BackendOperationTypeEnum WEBSERVICE_OPERATION = new BackendOperationTypeEnum("WEBSERVICE_OPERATION");
  public static final BackendOperationTypeEnum ASSOCIATION = new BackendOperationTypeEnum("ASSOCIATION");

  /**
   * Static initializers run top to bottom, so the five constants must stay declared before these
   * tables, or the tables would be filled with nulls.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private BackendOperationTypeEnum(String value) {
    mStringValue = value;
  }

  /**
   * Wraps the sorted list, so iteration follows declaration order, not the order entries are put
   * in init.
   */
  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  public static ArrayList getValues() {
    return sMembersSorted;
  }

  static public BackendOperationTypeEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (BackendOperationTypeEnum)sMembers.get(string);
  }

  /**
   * Looks up by instance identity, since the class does not override equals or hashCode; a new
   * value added without an initTexts entry returns null.
   */
  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("ACTION",ACTION);
    lMembers.put("ASSOCIATION",ASSOCIATION);
    lMembers.put("INTERFACE_PATTERN",INTERFACE_PATTERN);
    lMembers.put("QUERY",QUERY);
    lMembers.put("WEBSERVICE_OPERATION",WEBSERVICE_OPERATION);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(QUERY);
    lMembersSorted.add(ACTION);
    lMembersSorted.add(INTERFACE_PATTERN);
    lMembersSorted.add(WEBSERVICE_OPERATION);
    lMembersSorted.add(ASSOCIATION);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(ACTION, "ACTION");
    lTexts.put(ASSOCIATION,"ASSOCIATION");
    lTexts.put(INTERFACE_PATTERN, "INTERFACE_PATTERN");
    lTexts.put(QUERY, "QUERY");
    lTexts.put(WEBSERVICE_OPERATION, "WEBSERVICE_OPERATION");
    return lTexts;
  }
}
