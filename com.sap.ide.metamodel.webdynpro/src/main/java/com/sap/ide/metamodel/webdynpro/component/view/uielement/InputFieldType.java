/*
 * Lists the six input field data types as a closed set of constant instances, each holding the
 * lower-case string used to store and parse it. Static tables built after the constants map
 * strings to constants for valueOf, fix the iteration order for enumerate and getValues, and give
 * each constant its descriptive text. toString and valueOf round-trip through the same strings.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class InputFieldType implements MetamodelEnumerationValue {

    public static final InputFieldType STRING = new InputFieldType("string");
    public static final InputFieldType BOOLEAN = new InputFieldType("boolean");
    public static final InputFieldType DATE = new InputFieldType("date");
    public static final InputFieldType TIME = new InputFieldType("time");
    public static final InputFieldType BCD = new InputFieldType("bcd");
    public static final InputFieldType INTEGER = new InputFieldType("integer");
    
    private static final HashMap sMembers = init();
    /**
     * Iteration order is STRING, BOOLEAN, DATE, TIME, BCD, INTEGER, as added in initSorted; init
     * affects only lookup, and its insertion order has no effect on a HashMap.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private InputFieldType(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * "integer" returns INTEGER, while "Integer", "int" or null return null, so an unknown stored
     * value comes back as null rather than as an exception.
     */
    public static InputFieldType valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (InputFieldType) sMembers.get(string);
    }
    
    /**
     * Keyed by instance identity, because equals and hashCode are inherited from Object.
     */
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("bcd", BCD);
        lMembers.put("boolean", BOOLEAN);
        lMembers.put("date", DATE);
        lMembers.put("integer", INTEGER);
        lMembers.put("string", STRING);
        lMembers.put("time", TIME);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(STRING);
        		lMembersSorted.add(BOOLEAN);
        		lMembersSorted.add(DATE);
        		lMembersSorted.add(TIME);
        		lMembersSorted.add(BCD);
        		lMembersSorted.add(INTEGER);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(BCD, "bcd");
        lTexts.put(BOOLEAN, "boolean");
        lTexts.put(DATE, "date");
        lTexts.put(INTEGER, "integer");
        lTexts.put(STRING, "string");
        lTexts.put(TIME, "time");
        return lTexts;
    }
}
