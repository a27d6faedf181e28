/*
 * Defines the two input field design values, SMALL and STANDARD, as singleton instances. Tables
 * built at class load map raw strings to them, order them for iteration and attach display texts.
 * toString returns the raw string that valueOf accepts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class InputFieldDesign implements MetamodelEnumerationValue {

    public static final InputFieldDesign SMALL = new InputFieldDesign("small");
    public static final InputFieldDesign STANDARD = new InputFieldDesign("standard");
    
    private static final HashMap sMembers = init();
    /**
     * SMALL is listed before STANDARD, matching the declaration order, so enumerate and getValues
     * yield SMALL first.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private InputFieldDesign(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    /**
     * Returns the same list object on every call, not a new one.
     */
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    public static InputFieldDesign valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (InputFieldDesign) sMembers.get(string);
    }
    
    /**
     * Both constants are keys in sDescriptiveTexts, so this returns "small" for SMALL and
     * "standard" for STANDARD.
     */
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("small", SMALL);
        lMembers.put("standard", STANDARD);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(SMALL);
        		lMembersSorted.add(STANDARD);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(SMALL, "small");
        lTexts.put(STANDARD, "standard");
        return lTexts;
    }
}
