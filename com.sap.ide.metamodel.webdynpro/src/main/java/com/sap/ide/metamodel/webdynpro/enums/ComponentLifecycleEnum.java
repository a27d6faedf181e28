package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Two lifecycle literals, each a single shared instance compared by identity.
 */
public class ComponentLifecycleEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final ComponentLifecycleEnum MANUAL = new ComponentLifecycleEnum("manual");
  /**
   * Declared ahead of the map fields so that init() sees non-null constants.
   */
  public static final ComponentLifecycleEnum CREATEONDEMAND = new ComponentLifecycleEnum("createOnDemand");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private ComponentLifecycleEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * The order MANUAL then CREATEONDEMAND comes from initSorted, not from the map.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * Shares the internal list. Callers should not modify it.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static ComponentLifecycleEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // The match is case-sensitive: "createondemand" returns null, and only "createOnDemand"
    // matches.
    return (ComponentLifecycleEnum)sMembers.get(pString);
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

    // Keys must match the constructor strings exactly, including the mixed case.
    lMembers.put("createOnDemand", CREATEONDEMAND);
    lMembers.put("manual", MANUAL);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(MANUAL);
    lMembersSorted.add(CREATEONDEMAND);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Texts equal the string values, so getDescriptiveText() and toString() agree here.
    lTexts.put(ComponentLifecycleEnum.CREATEONDEMAND, "createOnDemand");
    lTexts.put(ComponentLifecycleEnum.MANUAL, "manual");
    return lTexts;
  }

}
