/*
 * Defines two fixed field-type constants, SIMPLE and COMPLEX, as typesafe enumeration objects with
 * a private constructor. Three static tables are built once at class load: string to constant,
 * constants in declaration order, and constant to descriptive text. valueOf, enumerate, getValues
 * and getDescriptiveText read these tables, and toString returns the stored string.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Meta model enumeration type 'FieldType'.
 *
 */
public class FieldTypeEnum implements MetamodelEnumerationValue{



    public static final FieldTypeEnum SIMPLE = new FieldTypeEnum("simple");

    public static final FieldTypeEnum COMPLEX = new FieldTypeEnum("complex");



    /**
     * These fields must stay below SIMPLE and COMPLEX because static fields initialize in textual
     * order; placed earlier, the tables would hold nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();



    private String mStringValue = null;



    private FieldTypeEnum(java.lang.String string){
        mStringValue = string;
    }

    public static Enumeration enumerate(){
        return Collections.enumeration(sMembersSorted);
    }

    public static ArrayList getValues(){
        // Returns the shared list itself, so any change a caller makes is seen by enumerate and by
        // later callers.
        return sMembersSorted;
    }

    /**
     * Lookup is exact and case-sensitive: "simple" yields SIMPLE, while "Simple", an unknown
     * string or null yields null.
     */
    public static FieldTypeEnum valueOf(java.lang.String string){
        if(string == null){
            return null;
        }
        return (FieldTypeEnum) sMembers.get(string);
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
        lMembers.put("simple", SIMPLE);
    return lMembers;
    }

    private static ArrayList initSorted(){
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(SIMPLE);
        lMembersSorted.add(COMPLEX);
    return lMembersSorted;
    }

    private static HashMap initTexts(){
        HashMap lTexts = new HashMap();
        lTexts.put(COMPLEX, "complex");
        lTexts.put(SIMPLE, "simple");
    return lTexts;
    }
}
