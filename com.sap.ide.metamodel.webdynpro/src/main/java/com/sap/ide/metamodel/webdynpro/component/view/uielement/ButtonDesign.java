package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* enumeration type for the Design property of the Button widget
*/
public class ButtonDesign implements MetamodelEnumerationValue {

  /**
  * standard
  */
  public static final ButtonDesign STANDARD = new ButtonDesign("standard");

  /**
  * emphasized
  */
  public static final ButtonDesign EMPHASIZED = new ButtonDesign("emphasized");

  /**
   * Must come after STANDARD and EMPHASIZED. Static fields initialize top to bottom, so declaring
   * these earlier would map names to null.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  private String mStringValue = null;

  private ButtonDesign(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Establishes a <code>java.util.Enumeration</code> interface on the 
   * <code>java.util.List</code> containing all <code>ButtonDesign</code> members.
   * 
   * @return enumerator enumerating through all <code>ButtonDesign</code> members, enumeration order: <code>STANDARD, EMPHASIZED</code>.
   */
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the <code>java.util.List</code> containing all <code>ButtonDesign</code> members.
   * 
   * @return c <code>java.util.List</code>, order: <code>STANDARD, EMPHASIZED</code>.
   */
  public static ArrayList getValues() {
    // This is the shared, modifiable list. Changes made by callers affect enumerate and later
    // calls.
    return sMembersSorted;
  }

  /**
   * Finds the <code>ButtonDesign</code> with the specified name <code>pStringValue</code>.
   * 
   * @param pStringValue  the name of the promised member.
   * @return              a <code>ButtonDesign</code>-object or <code>null</code> if no member with the given name has been found or if <code>pStringValue == null</code>.
   */
  public static ButtonDesign valueOf(String pStringValue) {
    if (pStringValue == null) {
      return null;
    } else {
      // An exact match on "standard" or "emphasized" is required. Any other string, including a
      // different case, yields null.
      return (ButtonDesign)sMembers.get(pStringValue);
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
   * Returns the name of this ButtonDesign item.
   * 
   * @return its name.
   */
  public String toString() {
    return mStringValue;
  }

  private static HashMap init() {
    final HashMap lMembers = new HashMap();
    lMembers.put("emphasized", EMPHASIZED);
    lMembers.put("standard", STANDARD);
    return lMembers;
  }

  /**
   * STANDARD comes first because this list fixes the documented order, unlike the unordered map in
   * init.
   */
  private static ArrayList initSorted() {
    final ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(STANDARD);
    lMembersSorted.add(EMPHASIZED);
    return lMembersSorted;
  }

  /**
   * Covers both members. A member left out here would return a null descriptive text.
   */
  private static HashMap initTexts() {
    final HashMap lTexts = new HashMap();
    lTexts.put(EMPHASIZED, "emphasized");
    lTexts.put(STANDARD, "standard");
    return lTexts;
  }
}
