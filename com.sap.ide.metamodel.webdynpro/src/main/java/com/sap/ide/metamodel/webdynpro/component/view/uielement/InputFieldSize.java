/*
 * Represents the two input field sizes as fixed instances with the raw strings "standard" and
 * "small". Tables set up at class load back string lookup, ordered iteration and descriptive
 * texts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class InputFieldSize implements MetamodelEnumerationValue {

    public static final InputFieldSize STANDARD = new InputFieldSize("standard");
    public static final InputFieldSize SMALL = new InputFieldSize("small");
    
    /**
     * Declared after STANDARD and SMALL because static fields initialise top to bottom; placed
     * earlier, init would store null values.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private InputFieldSize(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    /**
     * Hands back the shared list itself, in the order STANDARD, SMALL, rather than a fresh list
     * for each call.
     */
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * Null short-circuits to null, and any other unmatched input also yields null through the map
     * miss.
     */
    public static InputFieldSize valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (InputFieldSize) sMembers.get(string);
    }
    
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
        		lMembersSorted.add(STANDARD);
        		lMembersSorted.add(SMALL);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(SMALL, "small");
        lTexts.put(STANDARD, "standard");
        return lTexts;
    }
}
