/*
 * Provides the two link sizes, STANDARD and SMALL, as fixed instances of a class with a private
 * constructor. Static tables filled at class load resolve raw strings for valueOf, order the
 * constants for enumerate and getValues, and attach descriptive texts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class LinkSize implements MetamodelEnumerationValue {

    public static final LinkSize STANDARD = new LinkSize("standard");
    public static final LinkSize SMALL = new LinkSize("small");
    
    private static final HashMap sMembers = init();
    /**
     * STANDARD is added before SMALL, and that is the order iteration through enumerate returns.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private LinkSize(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * Exact-match lookup: "small" yields SMALL, while "Small", "medium" or null yield null.
     */
    public static LinkSize valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (LinkSize) sMembers.get(string);
    }
    
    public String getDescriptiveText() {
        // Each constant maps to a text identical to its raw value, so SMALL gives "small".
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
