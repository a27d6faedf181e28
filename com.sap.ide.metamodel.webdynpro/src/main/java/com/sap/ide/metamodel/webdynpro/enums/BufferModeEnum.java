/*
 * Enumeration of three buffer modes, unbuffered, buffered and transient, built on the same
 * static-table pattern: a string map for valueOf, an ordered list for getValues and enumerate, and
 * an instance-to-text map for getDescriptiveText.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class BufferModeEnum implements MetamodelEnumerationValue {
  public static final BufferModeEnum UNBUFFERED = new BufferModeEnum("unbuffered");
  public static final BufferModeEnum BUFFERED = new BufferModeEnum("buffered");
  public static final BufferModeEnum TRANSIENT = new BufferModeEnum("transient");

  /**
   * Declared after the constants so the tables are filled with the created instances, not nulls.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private BufferModeEnum(String value) {
    mStringValue = value;
  }

  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * For example, valueOf("transient") returns TRANSIENT, while null, "Transient" or any unknown
   * string returns null.
   */
  static public BufferModeEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (BufferModeEnum)sMembers.get(string);
  }

  /**
   * Returns null for an instance with no entry in sDescriptiveTexts.
   */
  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("buffered",BUFFERED);
    lMembers.put("transient",TRANSIENT);
    lMembers.put("unbuffered",UNBUFFERED);
    return lMembers;
  }

  /**
   * Fixes the order unbuffered, buffered, transient that getValues and enumerate expose.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(UNBUFFERED);
    lMembersSorted.add(BUFFERED);
    lMembersSorted.add(TRANSIENT);
    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(BUFFERED, "buffered");
    lTexts.put(TRANSIENT, "transient");
    lTexts.put(UNBUFFERED, "unbuffered");
    return lTexts;
  }
}
