package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Three implementation-language literals, each a single shared instance.
 */
public class ImplementationLanguageEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final ImplementationLanguageEnum JAVA = new ImplementationLanguageEnum("java");
  public static final ImplementationLanguageEnum CSHARP = new ImplementationLanguageEnum("csharp");
  /**
   * Declared before the map fields, because static initialisation runs top to bottom.
   */
  public static final ImplementationLanguageEnum ABAP = new ImplementationLanguageEnum("abap");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private ImplementationLanguageEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Order: JAVA, CSHARP, ABAP, as set by initSorted, not by the map.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  /**
   * The internal list itself. Callers share and can modify it.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Returns the enumeration literal of this class that has the specified String
   * value <code>pString</code>. Returns <code>null</code> if there is no literal
   * defined for this String.
   */
  public static ImplementationLanguageEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // Case-sensitive. "Java" returns null, and only "java" returns JAVA.
    return (ImplementationLanguageEnum)sMembers.get(pString);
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

    // Every constructor string must be a key, or that literal cannot be looked up.
    lMembers.put("abap", ABAP);
    lMembers.put("csharp", CSHARP);
    lMembers.put("java", JAVA);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(JAVA);
    lMembersSorted.add(CSHARP);
    lMembersSorted.add(ABAP);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Texts equal the lower-case string values.
    lTexts.put(ImplementationLanguageEnum.ABAP, "abap");
    lTexts.put(ImplementationLanguageEnum.CSHARP, "csharp");
    lTexts.put(ImplementationLanguageEnum.JAVA, "java");
    return lTexts;
  }

}
