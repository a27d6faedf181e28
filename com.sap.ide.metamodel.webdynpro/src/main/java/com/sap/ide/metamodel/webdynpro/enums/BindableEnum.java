/*
 * Enumeration of five bindability levels: bindable, bindable_mandatory and not_bindable, plus two
 * bindable_preferred variants marked warning and info. Each instance keeps its lowercase string,
 * which toString returns and valueOf resolves back through a string-keyed map. getValues and
 * enumerate list the instances in declaration order, and getDescriptiveText returns the matching
 * text from a third map.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class BindableEnum implements MetamodelEnumerationValue {
  public static final BindableEnum BINDABLE = new BindableEnum("bindable");
  public static final BindableEnum BINDABLE_MANDATORY = new BindableEnum("bindable_mandatory");
  public static final BindableEnum NOT_BINDABLE = new BindableEnum("not_bindable");
  public static final BindableEnum BINDABLE_PREFERRED_WARNING = new BindableEnum("bindable_preferred_warning");
  public static final BindableEnum BINDABLE_PREFERRED_INFO = new BindableEnum("bindable_preferred_info");

  /**
   * Initialized after the five constants, which must stay declared first so the tables hold real
   * instances.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private BindableEnum(String value) {
    mStringValue = value;
  }

  public static Enumeration enumerate() {
    return java.util.Collections.enumeration(sMembersSorted);
  }

  /**
   * The returned list is the class's own sorted list; a change made by a caller would alter what
   * every later call and enumerate see.
   */
  public static ArrayList getValues() {
    return sMembersSorted;
  }

  /**
   * Keys are the exact lowercase strings, so valueOf("bindable_preferred_info") returns
   * BINDABLE_PREFERRED_INFO, while "BINDABLE" returns null.
   */
  static public BindableEnum valueOf(String string) {
    if (string == null) {
      return null;
    }
    return (BindableEnum)sMembers.get(string);
  }

  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("bindable",BINDABLE);
    lMembers.put("bindable_mandatory",BINDABLE_MANDATORY);
    lMembers.put("bindable_preferred_info",BINDABLE_PREFERRED_INFO);
    lMembers.put("bindable_preferred_warning",BINDABLE_PREFERRED_WARNING);
    lMembers.put("not_bindable",NOT_BINDABLE);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(BINDABLE);
    lMembersSorted.add(BINDABLE_MANDATORY);
    lMembersSorted.add(NOT_BINDABLE);
    lMembersSorted.add(BINDABLE_PREFERRED_WARNING);
    lMembersSorted.add(BINDABLE_PREFERRED_INFO);
    return lMembersSorted;
  }

  /**
   * Texts are keyed by instance and repeat each string value.
   */
  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(BINDABLE, "bindable");
    lTexts.put(BINDABLE_MANDATORY, "bindable_mandatory");
    lTexts.put(BINDABLE_PREFERRED_INFO, "bindable_preferred_info");
    lTexts.put(BINDABLE_PREFERRED_WARNING,"bindable_preferred_warning");
    lTexts.put(NOT_BINDABLE,"not_bindable");
    return lTexts;
  }
}
