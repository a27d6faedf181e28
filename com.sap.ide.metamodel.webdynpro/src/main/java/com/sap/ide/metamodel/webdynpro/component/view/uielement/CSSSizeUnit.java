package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* enumeration type for CSS size units
*/
public class CSSSizeUnit implements MetamodelEnumerationValue {

  /**
  * ex
  */
  public static final CSSSizeUnit EX = new CSSSizeUnit("ex");

  /**
  * em
  */
  public static final CSSSizeUnit EM = new CSSSizeUnit("em");

  /**
  * px
  */
  public static final CSSSizeUnit PX = new CSSSizeUnit("px");

  /**
  * percent
  */
  public static final CSSSizeUnit PERCENT = new CSSSizeUnit("percent");

  /**
   * Must follow the four constants. Static initialization is textual, and placing these first
   * would fill the tables with null members.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private CSSSizeUnit(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Establishes a <code>java.util.Enumeration</code> interface on the 
   * <code>java.util.List</code> containing all <code>CSSSizeUnit</code> members.
   * 
   * @return enumerator enumerating through all <code>CSSSizeUnit</code> members, enumeration order: <code>EX, EM, PX, PERCENT</code>.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the <code>java.util.List</code> containing all <code>CSSSizeUnit</code> members.
   * 
   * @return c <code>java.util.List</code>, order: <code>EX, EM, PX, PERCENT</code>.
   */
  public static ArrayList getValues() {
    // The shared, modifiable list is returned. Changing it changes enumerate results and the
    // documented order.
    return sMembersSorted;
  }

  /**
   * Finds the <code>CSSSizeUnit</code> with the specified name <code>pStringValue</code>.
   * 
   * @param pStringValue  the name of the promised member.
   * @return              a <code>CSSSizeUnit</code>-object or <code>null</code> if no member with the given name has been found or if <code>pStringValue == null</code>.
   */
  public static CSSSizeUnit valueOf(String pStringValue) {
    if (pStringValue == null) {
      return null;
    } else {
      // The lookup is case-sensitive and uses the stored names. "percent" finds PERCENT, but "%"
      // or "PX" returns null.
      return (CSSSizeUnit)sMembers.get(pStringValue);
    }
  }

  /**
   * Returns the descriptive text of this enumeration value.
   * 
   * @return a descriptive text.
   */
  public String getDescriptiveText() {
    return (String)sDescriptiveTexts.get(this);
  }

  /**
   * Returns the name of this CSSSizeUnit item.
   * 
   * @return its name.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    final HashMap lMembers = new HashMap();
    lMembers.put("em", EM);
    lMembers.put("ex", EX);
    lMembers.put("percent", PERCENT);
    lMembers.put("px", PX);
    return lMembers;
  }

  /**
   * This order EX, EM, PX, PERCENT is the published one. It differs from the alphabetical order
   * used in the map inserts.
   */
  private static ArrayList initSorted() {
    final ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(EX);
    lMembersSorted.add(EM);
    lMembersSorted.add(PX);
    lMembersSorted.add(PERCENT);
    return lMembersSorted;
  }

  /**
   * Each unit needs an entry, otherwise its descriptive text is null.
   */
  private static HashMap initTexts() {
    final HashMap lTexts = new HashMap();
    lTexts.put(EM, "em");
    lTexts.put(EX, "ex");
    lTexts.put(PERCENT, "percent");
    lTexts.put(PX, "px");
    return lTexts;
  }
}
