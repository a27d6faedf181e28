package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
* enumeration type for the ChartType property of the BusinessGraphics element
*/
public class BusinessGraphicsType implements MetamodelEnumerationValue {

  /**
  * area
  */
  public static final BusinessGraphicsType AREA = new BusinessGraphicsType("area");

  /**
  * bars
  */
  public static final BusinessGraphicsType BARS = new BusinessGraphicsType("bars");

  /**
  * columns
  */
  public static final BusinessGraphicsType COLUMNS = new BusinessGraphicsType("columns");

  /**
  * doughnut
  */
  public static final BusinessGraphicsType DOUGHNUT = new BusinessGraphicsType("doughnut");

  /**
  * gantt
  */
  public static final BusinessGraphicsType GANTT = new BusinessGraphicsType("gantt");

  /**
  * lines
  */
  public static final BusinessGraphicsType LINES = new BusinessGraphicsType("lines");

  /**
  * pie
  */
  public static final BusinessGraphicsType PIE = new BusinessGraphicsType("pie");

  /**
  * pipeline
  */
  public static final BusinessGraphicsType PIPELINE = new BusinessGraphicsType("pipeline");

  /**
  * polar
  */
  public static final BusinessGraphicsType POLAR = new BusinessGraphicsType("polar");

  /**
  * portfolio
  */
  public static final BusinessGraphicsType PORTFOLIO = new BusinessGraphicsType("portfolio");

  /**
  * profile_area
  */
  public static final BusinessGraphicsType PROFILE_AREA = new BusinessGraphicsType("profile_area");

  /**
  * profiles
  */
  public static final BusinessGraphicsType PROFILES = new BusinessGraphicsType("profiles");

  /**
  * radar
  */
  public static final BusinessGraphicsType RADAR = new BusinessGraphicsType("radar");

  /**
  * scatter
  */
  public static final BusinessGraphicsType SCATTER = new BusinessGraphicsType("scatter");

  /**
  * speedometer
  */
  public static final BusinessGraphicsType SPEEDOMETER = new BusinessGraphicsType("speedometer");

  /**
  * split pie
  */
  public static final BusinessGraphicsType SPLIT_PIE = new BusinessGraphicsType("split_pie");

  /**
  * stacked area
  */
  public static final BusinessGraphicsType STACKED_AREA = new BusinessGraphicsType("stacked_area");

  /**
  * stacked bars
  */
  public static final BusinessGraphicsType STACKED_BARS = new BusinessGraphicsType("stacked_bars");

  /**
  * stacked columns
  */
  public static final BusinessGraphicsType STACKED_COLUMNS = new BusinessGraphicsType("stacked_columns");

  /**
  * stacked lines
  */
  public static final BusinessGraphicsType STACKED_LINES = new BusinessGraphicsType("stacked_lines");

  /**
  * stacked profile_area
  */
  public static final BusinessGraphicsType STACKED_PROFILE_AREA = new BusinessGraphicsType("stacked_profile_area");

  /**
  * stacked profiles
  */
  public static final BusinessGraphicsType STACKED_PROFILES = new BusinessGraphicsType("stacked_profiles");

  /**
  * stacked radar
  */
  public static final BusinessGraphicsType STACKED_RADAR = new BusinessGraphicsType("stacked_radar");

  /**
  * time scatter
  */
  public static final BusinessGraphicsType TIME_SCATTER = new BusinessGraphicsType("time_scatter");

  /**
  * mta
  */
  public static final BusinessGraphicsType MTA = new BusinessGraphicsType("mta");

  /**
   * These three fields must stay below all 25 constants. Static initializers run in textual order,
   * and anything declared after them would be stored as null.
   */
  private static final HashMap sMembers = init();
  private static final ArrayList sMembersSorted = initSorted();
  private static final HashMap sDescriptiveTexts = initTexts();

  /**
   * Set once by the private constructor. Only the constants above exist, so identity comparison is
   * enough.
   */
  private String mStringValue = null;

  private BusinessGraphicsType(String pStringValue) {
    mStringValue = pStringValue;
  }

  /**
   * Establishes a <code>java.util.Enumeration</code> interface on the 
   * <code>java.util.List</code> containing all <code>BusinessGraphicsType</code> members.
   * 
   * @return enumerator enumerating through all <code>BusinessGraphicsType</code> members, enumeration order: <code>AREA, BARS, COLUMNS, DOUGHNUT, GANTT, LINES, PIE, PIPELINE, POLAR, PORTFOLIO, PROFILE_AREA, PROFILES, RADAR, SCATTER, SPEEDOMETER, SPLIT_PIE, STACKED_AREA, STACKED_BARS, STACKED_COLUMNS, STACKED_LINES, STACKED_PROFILE_AREA, STACKED_PROFILES, STACKED_RADAR, TIME_SCATTER, MTA</code>.
   */
  public static Enumeration enumerate() {
    // This walks the shared list, so any change made through getValues also changes what is
    // enumerated.
    return Collections.enumeration(sMembersSorted);
  }

  /**
   * Returns the <code>java.util.List</code> containing all <code>BusinessGraphicsType</code> members.
   * 
   * @return c <code>java.util.List</code>, order: <code>AREA, BARS, COLUMNS, DOUGHNUT, GANTT, LINES, PIE, PIPELINE, POLAR, PORTFOLIO, PROFILE_AREA, PROFILES, RADAR, SCATTER, SPEEDOMETER, SPLIT_PIE, STACKED_AREA, STACKED_BARS, STACKED_COLUMNS, STACKED_LINES, STACKED_PROFILE_AREA, STACKED_PROFILES, STACKED_RADAR, TIME_SCATTER, MTA</code>.
   */
  public static ArrayList getValues() {
    // Returns the shared list itself, not a copy. Callers that modify it change the order and
    // content for everyone.
    return sMembersSorted;
  }

  /**
   * Finds the <code>BusinessGraphicsType</code> with the specified name <code>pStringValue</code>.
   * 
   * @param pStringValue  the name of the promised member.
   * @return              a <code>BusinessGraphicsType</code>-object or <code>null</code> if no member with the given name has been found or if <code>pStringValue == null</code>.
   */
  public static BusinessGraphicsType valueOf(String pStringValue) {
    if (pStringValue == null) {
      return null;
    } else {
      // The lookup is exact and case-sensitive. For example "split_pie" finds SPLIT_PIE, while
      // "split pie" or "PIE" does not. Unknown names return null.
      return (BusinessGraphicsType)sMembers.get(pStringValue);
    }
  }

  /**
   * Returns the descriptive text of this enumeration value.
   * 
   * @return a descriptive text.
   */
  public String getDescriptiveText() {
    // Looks up by the instance, and equals is not overridden, so identity decides the match.
    return (String)sDescriptiveTexts.get(this);
  }

  /**
   * Returns the name of this BusinessGraphicsType item.
   * 
   * @return its name.
   */
  public String toString() {
    return mStringValue;
  }

  /**
   * The key order here does not matter, because HashMap keeps no order. A new constant must be
   * added here as well, or valueOf cannot find it.
   */
  private static HashMap init() {
    final HashMap lMembers = new HashMap();
    lMembers.put("area", AREA);
    lMembers.put("bars", BARS);
    lMembers.put("columns", COLUMNS);
    lMembers.put("doughnut", DOUGHNUT);
    lMembers.put("gantt", GANTT);
    lMembers.put("lines", LINES);
    lMembers.put("mta", MTA);
    lMembers.put("pie", PIE);
    lMembers.put("pipeline", PIPELINE);
    lMembers.put("polar", POLAR);
    lMembers.put("portfolio", PORTFOLIO);
    lMembers.put("profile_area", PROFILE_AREA);
    lMembers.put("profiles", PROFILES);
    lMembers.put("radar", RADAR);
    lMembers.put("scatter", SCATTER);
    lMembers.put("speedometer", SPEEDOMETER);
    lMembers.put("split_pie", SPLIT_PIE);
    lMembers.put("stacked_area", STACKED_AREA);
    lMembers.put("stacked_bars", STACKED_BARS);
    lMembers.put("stacked_columns", STACKED_COLUMNS);
    lMembers.put("stacked_lines", STACKED_LINES);
    lMembers.put("stacked_profile_area", STACKED_PROFILE_AREA);
    lMembers.put("stacked_profiles", STACKED_PROFILES);
    lMembers.put("stacked_radar", STACKED_RADAR);
    lMembers.put("time_scatter", TIME_SCATTER);
    return lMembers;
  }

  /**
   * This sequence defines the public order, with MTA last even though it sorts alphabetically
   * between LINES and PIE. Keep it in step with the documented order in enumerate and getValues.
   */
  private static ArrayList initSorted() {
    final ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(AREA);
    lMembersSorted.add(BARS);
    lMembersSorted.add(COLUMNS);
    lMembersSorted.add(DOUGHNUT);
    lMembersSorted.add(GANTT);
    lMembersSorted.add(LINES);
    lMembersSorted.add(PIE);
    lMembersSorted.add(PIPELINE);
    lMembersSorted.add(POLAR);
    lMembersSorted.add(PORTFOLIO);
    lMembersSorted.add(PROFILE_AREA);
    lMembersSorted.add(PROFILES);
    lMembersSorted.add(RADAR);
    lMembersSorted.add(SCATTER);
    lMembersSorted.add(SPEEDOMETER);
    lMembersSorted.add(SPLIT_PIE);
    lMembersSorted.add(STACKED_AREA);
    lMembersSorted.add(STACKED_BARS);
    lMembersSorted.add(STACKED_COLUMNS);
    lMembersSorted.add(STACKED_LINES);
    lMembersSorted.add(STACKED_PROFILE_AREA);
    lMembersSorted.add(STACKED_PROFILES);
    lMembersSorted.add(STACKED_RADAR);
    lMembersSorted.add(TIME_SCATTER);
    lMembersSorted.add(MTA);
    return lMembersSorted;
  }

  /**
   * Every constant needs an entry here. A missing one makes getDescriptiveText return null for
   * that value.
   */
  private static HashMap initTexts() {
    final HashMap lTexts = new HashMap();
    lTexts.put(AREA, "area");
    lTexts.put(BARS, "bars");
    lTexts.put(COLUMNS, "columns");
    lTexts.put(DOUGHNUT, "doughnut");
    lTexts.put(GANTT, "gantt");
    lTexts.put(LINES, "lines");
    lTexts.put(MTA, "mta");
    lTexts.put(PIE, "pie");
    lTexts.put(PIPELINE, "pipeline");
    lTexts.put(POLAR, "polar");
    lTexts.put(PORTFOLIO, "portfolio");
    lTexts.put(PROFILE_AREA, "profile_area");
    lTexts.put(PROFILES, "profiles");
    lTexts.put(RADAR, "radar");
    lTexts.put(SCATTER, "scatter");
    lTexts.put(SPEEDOMETER, "speedometer");
    lTexts.put(SPLIT_PIE, "split_pie");
    lTexts.put(STACKED_AREA, "stacked_area");
    lTexts.put(STACKED_BARS, "stacked_bars");
    lTexts.put(STACKED_COLUMNS, "stacked_columns");
    lTexts.put(STACKED_LINES, "stacked_lines");
    lTexts.put(STACKED_PROFILE_AREA, "stacked_profile_area");
    lTexts.put(STACKED_PROFILES, "stacked_profiles");
    lTexts.put(STACKED_RADAR, "stacked_radar");
    lTexts.put(TIME_SCATTER, "time_scatter");
    return lTexts;
  }
}
