/*
 * Holds the four vertical cell alignment values as fixed instances of a class with a private
 * constructor, so values can be compared with ==. Three static tables built when the class loads
 * back the public methods: a string-to-constant map for valueOf, an ordered list for enumerate and
 * getValues, and a constant-to-text map for getDescriptiveText.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class CellVAlign implements MetamodelEnumerationValue {

    public static final CellVAlign BASELINE = new CellVAlign("baseline");
    public static final CellVAlign TOP = new CellVAlign("top");
    public static final CellVAlign MIDDLE = new CellVAlign("middle");
    public static final CellVAlign BOTTOM = new CellVAlign("bottom");
    
    private static final HashMap sMembers = init();
    /**
     * The list keeps the order BASELINE, TOP, MIDDLE, BOTTOM from initSorted, not alphabetical
     * order, and both enumerate and getValues hand out this order.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private CellVAlign(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    public static CellVAlign valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (CellVAlign) sMembers.get(string);
    }
    
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    /**
     * The raw value is also the valueOf key, so valueOf(TOP.toString()) returns TOP itself.
     */
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("baseline", BASELINE);
        lMembers.put("bottom", BOTTOM);
        lMembers.put("middle", MIDDLE);
        lMembers.put("top", TOP);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(BASELINE);
        		lMembersSorted.add(TOP);
        		lMembersSorted.add(MIDDLE);
        		lMembersSorted.add(BOTTOM);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(BASELINE, "baseline");
        lTexts.put(BOTTOM, "bottom");
        lTexts.put(MIDDLE, "middle");
        lTexts.put(TOP, "top");
        return lTexts;
    }
}
