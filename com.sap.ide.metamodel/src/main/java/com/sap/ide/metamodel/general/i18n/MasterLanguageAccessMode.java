package com.sap.ide.metamodel.general.i18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Specifies what kind of access to use when a text is read 
 * (via {@link TranslatableText}
 * from the master language, which are:
 * <ul>
 *   <li> RAW       reads directly from the language pool, so that language
 *                  group related attributes such as length and read-only
 *                  are irrelevant.</li>
 *   <li> REVISED   checks the corresponding language group if it exists and is
 *                  available in the current language. If so, the value from
 *                  the language group is taken. This is the default mode.</li>                      
 * </ul>
 * 
 */
public class MasterLanguageAccessMode {
  /**
   * Raw access mode to master language.
   */
  public static final MasterLanguageAccessMode RAW = new MasterLanguageAccessMode("raw");
  /**
   * Revised access mode to master language.
   */
  public static final MasterLanguageAccessMode REVISED = new MasterLanguageAccessMode("revised");
  /**
   * Lookup table of master language access members.
   */
  private static final HashMap sMembers = init();
  /**
   * Lookup table of master language access members (sorted).
   */
  private static final ArrayList sMembersSorted = initSorted();

  /**
   * Also serves as the lookup key in init(), so it must be lowercase to match valueOf().
   */
  private String mStringValue = null;
  /**
   * Constructor.
   * @param string the master language access mode
   */
  private MasterLanguageAccessMode(String string) {
    mStringValue = string;
  }
  /**
   * Enumerates the master language access modes in alphabetical order.
   * @return the enumeration
   */
  public static Enumeration enumerate() {
    // Order comes from initSorted(): RAW first, then REVISED.
    return Collections.enumeration(sMembersSorted);
  }
  /**
   * Returns all master language access modes in a sorted list.
   * @return the content of the enumerator in a sorted list.
   */
  public static ArrayList getValues() {
    // Returns the shared list itself, so any change a caller makes to it is seen by every later
    // caller.
    return sMembersSorted;
  }
  /**
   * Returns a master language access mode depending on a string.
   * Not case sensitive.
   * @param string the string to be checked.
   * @return the master language access mode or null if not one of RAW, REVISED
   */
  public static MasterLanguageAccessMode valueOf(String string) {
    if (string == null) {
      return null;
    }
    // Lowercasing makes the lookup case-insensitive, so "RAW" and "Raw" both give RAW. Unknown
    // strings give null.
    return (MasterLanguageAccessMode) sMembers.get(string.toLowerCase());
  }
  /**
   * String interpretation of the access mode.
   * @return "raw" or "revised"
   */
  public String toString() {
    return mStringValue;
  }

  /**
   * Runs during static initialization after RAW and REVISED are assigned, because they are
   * declared first. Moving sMembers above them would store null values.
   */
  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("raw", RAW);
    lMembers.put("revised", REVISED);
    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(RAW);
    lMembersSorted.add(REVISED);
    return lMembersSorted;
  }
}
