/*
 * Enumerates seven controller kinds as fixed singleton instances of this class, each tagged with a
 * lower-case string value. Three static tables are filled from those constants at class load: a
 * map for parsing strings, an ordered list for iteration, and a map of descriptive texts. Because
 * the class allows no other instances, callers compare literals by reference after resolving them
 * through valueOf.
 */
package com.sap.ide.metamodel.webdynpro.enums;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class ControllerTypeEnum implements MetamodelEnumerationValue {

  private String mStringValue = null;

  /* enumeration values */
  public static final ControllerTypeEnum CUSTOM = new ControllerTypeEnum("custom");
  public static final ControllerTypeEnum VIEW = new ControllerTypeEnum("view");
  public static final ControllerTypeEnum COMPONENT = new ControllerTypeEnum("component");
  public static final ControllerTypeEnum INTERFACE_VIEW = new ControllerTypeEnum("interface_view");
  public static final ControllerTypeEnum COMPONENT_INTERFACE = new ControllerTypeEnum("component_interface");
  public static final ControllerTypeEnum COMPONENT_CONFIGURATION = new ControllerTypeEnum("component_configuration");
  /**
   * Adding a literal needs a constructor call here plus an entry in init, initSorted and
   * initTexts. Without the init entry valueOf returns null for it, and without the initTexts entry
   * getDescriptiveText returns null.
   */
  public static final ControllerTypeEnum WINDOW = new ControllerTypeEnum("window");

  /* maps for enumeration values direct access via string representation */
  private static final HashMap sMembers = init();
  /**
   * Filled after the constants above exist, which static initialization order guarantees only
   * while this field stays below them.
   */
  private static final ArrayList sMembersSorted = initSorted();

  /* field holding descriptive texts */
  private static final HashMap sDescriptiveTexts = initTexts();

  private ControllerTypeEnum(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Yields the literals in the order CUSTOM, VIEW, COMPONENT, INTERFACE_VIEW, COMPONENT_INTERFACE,
   * COMPONENT_CONFIGURATION, WINDOW.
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
  public static ControllerTypeEnum valueOf(String pString) {
    if (pString == null) {
      return null;
    }

    // An exact match is needed: "interface_view" gives INTERFACE_VIEW, while "interfaceView" gives
    // null.
    return (ControllerTypeEnum)sMembers.get(pString);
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

  /**
   * The insertion order here has no effect, because a HashMap keeps none.
   */
  private static HashMap init() {
    HashMap lMembers = new HashMap();

    lMembers.put("component", COMPONENT);
    lMembers.put("component_configuration", COMPONENT_CONFIGURATION);
    lMembers.put("component_interface", COMPONENT_INTERFACE);
    lMembers.put("custom", CUSTOM);
    lMembers.put("interface_view", INTERFACE_VIEW);
    lMembers.put("view", VIEW);
    lMembers.put("window", WINDOW);

    return lMembers;
  }

  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();

    lMembersSorted.add(CUSTOM);
    lMembersSorted.add(VIEW);
    lMembersSorted.add(COMPONENT);
    lMembersSorted.add(INTERFACE_VIEW);
    lMembersSorted.add(COMPONENT_INTERFACE);
    lMembersSorted.add(COMPONENT_CONFIGURATION);
    lMembersSorted.add(WINDOW);

    return lMembersSorted;
  }

  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    // Each text equals its literal's string value.
    lTexts.put(ControllerTypeEnum.COMPONENT, "component");
    lTexts.put(ControllerTypeEnum.COMPONENT_CONFIGURATION, "component_configuration");
    lTexts.put(ControllerTypeEnum.COMPONENT_INTERFACE, "component_interface");
    lTexts.put(ControllerTypeEnum.CUSTOM, "custom");
    lTexts.put(ControllerTypeEnum.INTERFACE_VIEW, "interface_view");
    lTexts.put(ControllerTypeEnum.VIEW, "view");
    lTexts.put(ControllerTypeEnum.WINDOW, "window");
    return lTexts;
  }

}
