/*
 * Defines two fixed structure-type constants, FLAT and COMPLEX, using the same typesafe
 * enumeration pattern as a class with a private constructor. At class load, static helpers fill a
 * string-to-constant map, a list in declaration order and a constant-to-text map. Lookups,
 * enumeration and descriptive texts read those tables, and toString returns each constant's
 * string.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Meta model enumeration type 'StructureType'.
 *
 */
public class StructureTypeEnum implements MetamodelEnumerationValue{



    public static final StructureTypeEnum FLAT = new StructureTypeEnum("flat");

    public static final StructureTypeEnum COMPLEX = new StructureTypeEnum("complex");



    /**
     * Static initializers run in textual order, so FLAT and COMPLEX already exist here; moving
     * these lines above them would store null entries.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();



    private String mStringValue = null;



    private StructureTypeEnum(java.lang.String string){
        mStringValue = string;
    }

    public static Enumeration enumerate(){
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Callers receive the live list rather than a copy, so changing it alters what enumerate later
     * returns.
     */
    public static ArrayList getValues(){
        return sMembersSorted;
    }

    /**
     * Matches the exact string only: valueOf("flat") gives FLAT, and "FLAT", unknown text or null
     * gives null.
     */
    public static StructureTypeEnum valueOf(java.lang.String string){
        if(string == null){
            return null;
        }
        return (StructureTypeEnum) sMembers.get(string);
    }

    public java.lang.String getDescriptiveText(){
        return (java.lang.String) sDescriptiveTexts.get(this);
    }



    public java.lang.String toString(){
        return mStringValue;
    }


    private static HashMap init(){
        HashMap lMembers = new HashMap();
        lMembers.put("complex", COMPLEX);
        lMembers.put("flat", FLAT);
    return lMembers;
    }

    /**
     * Fixes the order enumerate and getValues expose: FLAT first, then COMPLEX.
     */
    private static ArrayList initSorted(){
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(FLAT);
        lMembersSorted.add(COMPLEX);
    return lMembersSorted;
    }

    private static HashMap initTexts(){
        HashMap lTexts = new HashMap();
        lTexts.put(COMPLEX, "complex");
        lTexts.put(FLAT, "flat");
    return lTexts;
    }
}
