/*
 * Represents three mapping kinds for context elements as fixed shared instances with string
 * values. The static initializers run in declaration order: first the constants, then the string
 * lookup map, the ordered list and the text map, which all read those constants. valueOf parses
 * stored text back to the shared instance, and toString writes it out again.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class ContextElementMappingTypeEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final ContextElementMappingTypeEnum NOT_APPLICABLE = new ContextElementMappingTypeEnum("not_applicable");
  public static final ContextElementMappingTypeEnum COLLECTION_ONLY = new ContextElementMappingTypeEnum("collection_only");
  /**
   * Declared before the tables so that they hold real instances and not null.
   */
  public static final ContextElementMappingTypeEnum COLLECTION_AND_SELECTION = new ContextElementMappingTypeEnum("collection_and_selection");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private ContextElementMappingTypeEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Each call returns a new Enumeration over the shared list, ordered NOT_APPLICABLE,
   * COLLECTION_ONLY, COLLECTION_AND_SELECTION as set in initSorted, not by the map.
   */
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
  public static ContextElementMappingTypeEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Unknown strings also return null, so callers cannot tell null input from unrecognized text.
    return (ContextElementMappingTypeEnum)sMembers.get(pString);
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

    // Keys must match the constructor strings exactly, or valueOf cannot return that literal.
    lMembers.put("collection_and_selection", COLLECTION_AND_SELECTION);
    lMembers.put("collection_only", COLLECTION_ONLY);
    lMembers.put("not_applicable", NOT_APPLICABLE);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(NOT_APPLICABLE);
    lMembersSorted.add(COLLECTION_ONLY);
    lMembersSorted.add(COLLECTION_AND_SELECTION);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // These texts repeat the string values and are keyed by instance identity.
    lTexts.put(ContextElementMappingTypeEnum.COLLECTION_AND_SELECTION, "collection_and_selection");
    lTexts.put(ContextElementMappingTypeEnum.COLLECTION_ONLY, "collection_only");
    lTexts.put(ContextElementMappingTypeEnum.NOT_APPLICABLE, "not_applicable");
    return lTexts;
  }

}
