/*
 * Models the five horizontal cell alignment values as a closed, type-safe set of constants, each
 * wrapping its raw string. Static tables built when the class loads do the work behind the public
 * methods: valueOf parses a string through a string-to-constant map, enumerate and getValues walk
 * a fixed list, and getDescriptiveText reads a constant-to-text map.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class CellHAlign implements MetamodelEnumerationValue {

    public static final CellHAlign CENTER = new CellHAlign("center");
    public static final CellHAlign CHAR = new CellHAlign("char");
    public static final CellHAlign JUSTIFY = new CellHAlign("justify");
    public static final CellHAlign LEFT = new CellHAlign("left");
    public static final CellHAlign RIGHT = new CellHAlign("right");
    
    /**
     * These tables must stay below the constants, because static fields initialise in source
     * order; moved above them, init would fill the maps and list with null.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private CellHAlign(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * The lookup is exact and case-sensitive: "left" gives LEFT, while "Left", an unknown string
     * or null give null.
     */
    public static CellHAlign valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (CellHAlign) sMembers.get(string);
    }
    
    /**
     * The constant itself is the key, matched by identity because equals is not overridden; each
     * constant's text equals its raw value.
     */
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("center", CENTER);
        lMembers.put("char", CHAR);
        lMembers.put("justify", JUSTIFY);
        lMembers.put("left", LEFT);
        lMembers.put("right", RIGHT);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(CENTER);
        		lMembersSorted.add(CHAR);
        		lMembersSorted.add(JUSTIFY);
        		lMembersSorted.add(LEFT);
        		lMembersSorted.add(RIGHT);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(CENTER, "center");
        lTexts.put(CHAR, "char");
        lTexts.put(JUSTIFY, "justify");
        lTexts.put(LEFT, "left");
        lTexts.put(RIGHT, "right");
        return lTexts;
    }
}
