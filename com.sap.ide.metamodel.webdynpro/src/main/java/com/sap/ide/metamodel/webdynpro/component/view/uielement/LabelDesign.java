/*
 * Models the two label designs, STANDARD and LIGHT, as instances of a class that creates no
 * others, so identity comparison is enough. Three static tables built at class load support
 * valueOf, ordered enumeration and descriptive texts.
 */
package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

public class LabelDesign implements MetamodelEnumerationValue {

    public static final LabelDesign STANDARD = new LabelDesign("standard");
    public static final LabelDesign LIGHT = new LabelDesign("light");
    
    private static final HashMap sMembers = init();
    /**
     * STANDARD is added before LIGHT, which gives the order that enumerate and getValues expose.
     */
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    
    private String mStringValue = null;
    
    private LabelDesign(String value) {
        mStringValue = value;
    }

    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }
    public static ArrayList getValues() {
  		return sMembersSorted;
  	}
    /**
     * Only the exact strings "standard" and "light" resolve; anything else, null included, returns
     * null.
     */
    public static LabelDesign valueOf(String string) {
        if(string == null) {
            return null;
        } 
        return (LabelDesign) sMembers.get(string);
    }
    
    public String getDescriptiveText() {
        return (String) sDescriptiveTexts.get(this);
    }
    
    /**
     * Returns the same raw string that init uses as its key, so valueOf(LIGHT.toString()) is
     * LIGHT.
     */
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("light", LIGHT);
        lMembers.put("standard", STANDARD);
        return lMembers;
    }
    private static ArrayList initSorted() {
  		ArrayList lMembersSorted = new ArrayList();
        		lMembersSorted.add(STANDARD);
        		lMembersSorted.add(LIGHT);
  		return lMembersSorted;
  	}
    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(LIGHT, "light");
        lTexts.put(STANDARD, "standard");
        return lTexts;
    }
}
