/*
 * Captures the two label sizes, DEFAULT and SMALL, as constant instances whose raw strings are the
 * keys for parsing. Tables built at class load also fix the order in which they are listed and
 * supply descriptive texts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class LabelSize implements MetamodelEnumerationValue {

    public static final LabelSize DEFAULT = new LabelSize("default");
    public static final LabelSize SMALL = new LabelSize("small");
    
    /**
     * Must stay below the constants: static fields initialise in source order, so otherwise init
     * would map "default" and "small" to null.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private LabelSize(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    /**
     * Returns the shared ordered list, DEFAULT then SMALL, not a copy.
     */
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * Unknown or null input returns null; "default" returns DEFAULT.
     */
    public static LabelSize valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (LabelSize) sMembers.get(string);
    }
    
    /**
     * Looks up by identity; both constants have entries, so the result here equals toString.
     */
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("default", DEFAULT);
        lMembers.put("small", SMALL);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(DEFAULT);
        		lMembersSorted.add(SMALL);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(DEFAULT, "default");
        lTexts.put(SMALL, "small");
        return lTexts;
    }
}
