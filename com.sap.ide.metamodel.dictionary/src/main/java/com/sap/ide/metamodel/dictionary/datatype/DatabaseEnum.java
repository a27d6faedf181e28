/*
 * Defines a closed set of database-system constants, each holding a string value, plus three
 * static lookups built from them: a string-to-constant map for valueOf, a list in declaration
 * order for enumerate and getValues, and a constant-to-text map for getDescriptiveText. The
 * private constructor keeps the eight constants as the only instances, so the instance-keyed text
 * map works.
 */
package com.sap.ide.metamodel.dictionary.datatype;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * Enumeration type class: DatabaseEnum
 *
 */
public class DatabaseEnum implements MetamodelEnumerationValue {
    public static final DatabaseEnum ORACLE = new DatabaseEnum("Oracle");
    public static final DatabaseEnum DB2 = new DatabaseEnum("Db2");
    public static final DatabaseEnum DB4 = new DatabaseEnum("Db4");
    public static final DatabaseEnum DB6 = new DatabaseEnum("Db6");
    public static final DatabaseEnum SAPDB = new DatabaseEnum("Sapdb");
    public static final DatabaseEnum MSSQL = new DatabaseEnum("Mssql");
    public static final DatabaseEnum SYBASE = new DatabaseEnum("Sybase");
    public static final DatabaseEnum HDB = new DatabaseEnum("HDB");
    /**
     * These fields must stay below the constants, because static initializers run top to bottom
     * and moving them up would fill the maps and list with nulls.
     */
    private static final HashMap sMembers = init();
    private static final ArrayList sMembersSorted = initSorted();
    private static final HashMap sDescriptiveTexts = initTexts();
    private String mStringValue = null;

    private DatabaseEnum(String value) {
        mStringValue = value;
    }

    /**
     * Enumerates all possible values of DatabaseEnum
     */
    public static Enumeration enumerate() {
        return Collections.enumeration(sMembersSorted);
    }

    /**
     * Returns a list of all possible values of DatabaseEnum
     */
    public static ArrayList getValues() {
        // Returns the shared list itself, so a caller that adds or removes entries also changes
        // what enumerate yields.
        return sMembersSorted;
    }

    /**
     * Returns a DatabaseEnum for the given String. Returns null if the given
     * String does not represent a DatabaseEnum
     */
    public static DatabaseEnum valueOf(String string) {
        // The lookup is an exact, case-sensitive key match: "HDB" returns HDB, while "hdb" returns
        // null.
        if (string == null) {
            return null;
        }
        return (DatabaseEnum) sMembers.get(string);
    }

    /**
     * Gets the descriptive text of the enumeration value.
     */
    public String getDescriptiveText() {
        // Each text stored here equals the constant's toString value.
        return (String) sDescriptiveTexts.get(this);
    }

    /**
     * Returns the string representation of this enumeration value.
     */
    @Override
    public String toString() {
        return mStringValue;
    }

    private static HashMap init() {
        HashMap lMembers = new HashMap();
        lMembers.put("Db2", DB2);
        lMembers.put("Db4", DB4);
        lMembers.put("Db6", DB6);
        lMembers.put("HDB", HDB);
        lMembers.put("Mssql", MSSQL);
        lMembers.put("Oracle", ORACLE);
        lMembers.put("Sapdb", SAPDB);
        lMembers.put("Sybase", SYBASE);
        return lMembers;
    }

    /**
     * Keeps declaration order, Oracle first and HDB last, which is not the alphabetical order used
     * for the puts in init.
     */
    private static ArrayList initSorted() {
        ArrayList lMembersSorted = new ArrayList();
        lMembersSorted.add(ORACLE);
        lMembersSorted.add(DB2);
        lMembersSorted.add(DB4);
        lMembersSorted.add(DB6);
        lMembersSorted.add(SAPDB);
        lMembersSorted.add(MSSQL);
        lMembersSorted.add(SYBASE);
        lMembersSorted.add(HDB);
        return lMembersSorted;
    }

    private static HashMap initTexts() {
        HashMap lTexts = new HashMap();
        lTexts.put(DB2, "Db2");
        lTexts.put(DB4, "Db4");
        lTexts.put(DB6, "Db6");
        lTexts.put(HDB, "HDB");
        lTexts.put(MSSQL, "Mssql");
        lTexts.put(ORACLE, "Oracle");
        lTexts.put(SAPDB, "Sapdb");
        lTexts.put(SYBASE, "Sybase");
        return lTexts;
    }
}
