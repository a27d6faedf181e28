/*
 * Holds the ten text view design values, each tied to the string that stands for it in XML.
 * valueOf resolves a string through a lookup map, toString returns it, and getDescriptiveText
 * reads a third map keyed by the constant. getValues and enumerate give the members in declaration
 * order, which is also alphabetical. The three tables are built from the constants during static
 * start-up, so they must come after them in the class body. Adding a value means adding it to all
 * three init methods; a value left out of a map is not found by valueOf, or has no text.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class TextViewDesign implements MetamodelEnumerationValue {
  
	private String mStringValue = null;
	
	/**
	 * Private, so the constants below are the only instances and identity comparison works.
	 */
	private TextViewDesign(String xmlTagRepresentation) {
		mStringValue = xmlTagRepresentation;
		
	}
	
	public final static TextViewDesign EMPHASIZED = new TextViewDesign("emphasized");
  public final static TextViewDesign HEADER1 = new TextViewDesign("header1");
  public final static TextViewDesign HEADER2 = new TextViewDesign("header2");
  public final static TextViewDesign HEADER3 = new TextViewDesign("header3");
  public final static TextViewDesign HEADER4 = new TextViewDesign("header4");
  public final static TextViewDesign LABEL = new TextViewDesign("label");
  /**
   * Its XML string has an underscore, "label_small", and valueOf needs that exact form.
   */
  public final static TextViewDesign LABEL_SMALL = new TextViewDesign("label_small");
  public final static TextViewDesign LEGEND = new TextViewDesign("legend");
  public final static TextViewDesign REFERENCE = new TextViewDesign("reference");
  public final static TextViewDesign STANDARD = new TextViewDesign("standard");
  
  /**
   * Static fields start in textual order, so all ten constants already exist when init runs; moved
   * above them, every value would be null.
   */
  private final static HashMap sMembers = init();
  
  private final static ArrayList sMembersSorted = initSorted();
  
  private final static HashMap sDescriptiveTexts = initTexts();
  
  public static Enumeration enumerate() {
    return Collections.enumeration(sMembersSorted);
  }
  
  public static ArrayList getValues() {
    return sMembersSorted;
  }
  
  /**
   * The match is exact and case-sensitive: "header1" gives HEADER1, while "Header1", "label small"
   * or null gives null.
   */
  public static TextViewDesign valueOf(String xmlValue) {
    if (xmlValue == null)
      return null;
    else
      return (TextViewDesign) sMembers.get(xmlValue);
  }
  
  /**
   * Uses identity as the key, since equals and hashCode are not overridden; for each of the ten
   * members the text is its XML string.
   */
  public String getDescriptiveText() {
    return (String) sDescriptiveTexts.get(this);
  }
  
  public String toString() {
    return mStringValue;
  }
  
  private static HashMap init() {
    HashMap lMembers = new HashMap();
    lMembers.put("emphasized", EMPHASIZED);
    lMembers.put("header1", HEADER1);
    lMembers.put("header2", HEADER2);
    lMembers.put("header3", HEADER3);
    lMembers.put("header4", HEADER4);
    lMembers.put("label", LABEL);
    lMembers.put("label_small", LABEL_SMALL);
    lMembers.put("legend", LEGEND);
    lMembers.put("reference", REFERENCE);
    lMembers.put("standard", STANDARD);
    return lMembers;
  }
  
  /**
   * The list order is what getValues and enumerate return, from EMPHASIZED through STANDARD.
   */
  private static ArrayList initSorted() {
    ArrayList lMembersSorted = new ArrayList();
    lMembersSorted.add(EMPHASIZED);
		lMembersSorted.add(HEADER1);
    lMembersSorted.add(HEADER2);
    lMembersSorted.add(HEADER3);
    lMembersSorted.add(HEADER4);
    lMembersSorted.add(LABEL);
    lMembersSorted.add(LABEL_SMALL);
    lMembersSorted.add(LEGEND);
    lMembersSorted.add(REFERENCE);
    lMembersSorted.add(STANDARD);
    return lMembersSorted;
  }
  
  private static HashMap initTexts() {
    HashMap lTexts = new HashMap();
    lTexts.put(EMPHASIZED, "emphasized");
    lTexts.put(HEADER1, "header1");
    lTexts.put(HEADER2, "header2");
    lTexts.put(HEADER3, "header3");
    lTexts.put(HEADER4, "header4");
    lTexts.put(LABEL, "label");
    lTexts.put(LABEL_SMALL, "label_small");
    lTexts.put(LEGEND, "legend");
    lTexts.put(REFERENCE, "reference");
    lTexts.put(STANDARD, "standard");
    return lTexts;
  }
  
}
