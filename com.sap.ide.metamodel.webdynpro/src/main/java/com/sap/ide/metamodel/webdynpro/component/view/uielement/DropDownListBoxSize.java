/*
 * Models the two size options of a drop-down list box as an enumeration of fixed instances.
 * STANDARD and SMALL each carry their raw string. Static maps and a list built at class load serve
 * lookup by string, iteration in a fixed order and descriptive texts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class DropDownListBoxSize implements MetamodelEnumerationValue {

    public static final DropDownListBoxSize STANDARD = new DropDownListBoxSize("standard");
    public static final DropDownListBoxSize SMALL = new DropDownListBoxSize("small");
    
    private static final HashMap sMembers = init();
    /**
     * STANDARD is added first, so enumerate and getValues yield STANDARD and then SMALL.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private DropDownListBoxSize(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * A null or unmatched string returns null rather than throwing, so callers must check the
     * result; "small" gives SMALL, but "SMALL" gives null.
     */
    public static DropDownListBoxSize valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (DropDownListBoxSize) sMembers.get(string);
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
