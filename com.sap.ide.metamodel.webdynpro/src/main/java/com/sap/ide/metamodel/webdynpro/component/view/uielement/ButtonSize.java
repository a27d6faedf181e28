package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* enumeration type for the Size property of the Button widget
*/
public class ButtonSize implements MetamodelEnumerationValue {

  /**
  * small
  */
  public static final ButtonSize SMALL = new ButtonSize("small");

  /**
  * standard
  */
  public static final ButtonSize STANDARD = new ButtonSize("standard");

  /**
   * Must come after SMALL and STANDARD. Initializers run top to bottom, so declaring these earlier
   * would store nulls in the tables.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private ButtonSize(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Establishes a <code>java.util.Enumeration</code> interface on the 
   * <code>java.util.List</code> containing all <code>ButtonSize</code> members.
   * 
   * @return enumerator enumerating through all <code>ButtonSize</code> members, enumeration order: <code>SMALL, STANDARD</code>.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the <code>java.util.List</code> containing all <code>ButtonSize</code> members.
   * 
   * @return c <code>java.util.List</code>, order: <code>SMALL, STANDARD</code>.
   */
  public static ArrayList getValues() {
    // This is the shared, modifiable list, not a copy. Altering it changes what enumerate yields.
    return sMembersSorted;
  }

  /**
   * Finds the <code>ButtonSize</code> with the specified name <code>pStringValue</code>.
   * 
   * @param pStringValue  the name of the promised member.
   * @return              a <code>ButtonSize</code>-object or <code>null</code> if no member with the given name has been found or if <code>pStringValue == null</code>.
   */
  public static ButtonSize valueOf(String pStringValue) {
    if (pStringValue == null) {
      return null;
    } else {
      // Only "small" and "standard" match, exactly as written. Every other value, including other
      // letter case, gives null.
      return (ButtonSize)sMembers.get(pStringValue);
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
   * Returns the name of this ButtonSize item.
   * 
   * @return its name.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    final HashMap lMembers = new HashMap();
    lMembers.put("small", SMALL);
    lMembers.put("standard", STANDARD);
    return lMembers;
  }

  /**
   * This defines the public order SMALL, STANDARD, which the documentation of enumerate and
   * getValues promises.
   */
  private static ArrayList initSorted() {
    final ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(SMALL);
    lMembersSorted.add(STANDARD);
    return lMembersSorted;
  }

  /**
   * Both members need an entry, or getDescriptiveText returns null for the missing one.
   */
  private static HashMap initTexts() {
    final HashMap lTexts = new HashMap();
    lTexts.put(SMALL, "small");
    lTexts.put(STANDARD, "standard");
    return lTexts;
  }
}
