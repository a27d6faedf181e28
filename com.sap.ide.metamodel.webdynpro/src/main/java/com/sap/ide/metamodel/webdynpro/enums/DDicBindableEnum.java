package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Two-valued enumeration. Literals are compared by identity because only these instances exist.
 */
public class DDicBindableEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final DDicBindableEnum NOT_BINDABLE = new DDicBindableEnum("not_bindable");
  /**
   * Literals come before the map fields, since static initialisers run top to bottom.
   */
  public static final DDicBindableEnum BINDABLE = new DDicBindableEnum("bindable");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private DDicBindableEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * NOT_BINDABLE is enumerated first, then BINDABLE.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * Returns the internal list itself, shared by all callers.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static DDicBindableEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Exact match on "bindable" or "not_bindable". Anything else, including an empty string,
    // yields null.
    return (DDicBindableEnum)sMembers.get(pString);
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

    // Keys must equal the constructor arguments so valueOf(x.toString()) returns x.
    lMembers.put("bindable", BINDABLE);
    lMembers.put("not_bindable", NOT_BINDABLE);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(NOT_BINDABLE);
    lMembersSorted.add(BINDABLE);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // The texts repeat the string values.
    lTexts.put(DDicBindableEnum.BINDABLE, "bindable");
    lTexts.put(DDicBindableEnum.NOT_BINDABLE, "not_bindable");
    return lTexts;
  }

}
