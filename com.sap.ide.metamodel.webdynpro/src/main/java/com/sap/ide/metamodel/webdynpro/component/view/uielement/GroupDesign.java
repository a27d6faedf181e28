/*
 * Enumerates five group design variants as constant instances of a class whose private constructor
 * allows no others. Static tables, filled once the constants exist, do three jobs: they link each
 * raw string to its constant for valueOf, fix the order used by enumerate and getValues, and give
 * each constant a descriptive text that matches its raw string.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class GroupDesign implements MetamodelEnumerationValue {

    public static final GroupDesign SAPCOLOR = new GroupDesign("sapcolor");
    public static final GroupDesign PRIMARYCOLOR = new GroupDesign("primarycolor");
    public static final GroupDesign SECONDARYCOLOR = new GroupDesign("secondarycolor");
    public static final GroupDesign SECONDARYBOX = new GroupDesign("secondarybox");
    public static final GroupDesign SECONDARYBOXCOLOR = new GroupDesign("secondaryboxcolor");
    
    /**
     * The constants above must be initialised before these three calls run, because static fields
     * are set in source order; reordering them would store nulls.
     */
    private static final HashMap sMembers = init();
    /**
     * The resulting order is SAPCOLOR, PRIMARYCOLOR, SECONDARYCOLOR, SECONDARYBOX,
     * SECONDARYBOXCOLOR, which follows the constant declarations rather than alphabetical order.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private GroupDesign(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * Matching is whole-string and case-sensitive: "secondarybox" gives SECONDARYBOX and is never
     * confused with the longer "secondaryboxcolor"; null or any other input yields null.
     */
    public static GroupDesign valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (GroupDesign) sMembers.get(string);
    }
    
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("primarycolor", PRIMARYCOLOR);
        lMembers.put("sapcolor", SAPCOLOR);
        lMembers.put("secondarybox", SECONDARYBOX);
        lMembers.put("secondaryboxcolor", SECONDARYBOXCOLOR);
        lMembers.put("secondarycolor", SECONDARYCOLOR);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(SAPCOLOR);
        		lMembersSorted.add(PRIMARYCOLOR);
        		lMembersSorted.add(SECONDARYCOLOR);
        		lMembersSorted.add(SECONDARYBOX);
        		lMembersSorted.add(SECONDARYBOXCOLOR);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(PRIMARYCOLOR, "primarycolor");
        lTexts.put(SAPCOLOR, "sapcolor");
        lTexts.put(SECONDARYBOX, "secondarybox");
        lTexts.put(SECONDARYBOXCOLOR, "secondaryboxcolor");
        lTexts.put(SECONDARYCOLOR, "secondarycolor");
        return lTexts;
    }
}
