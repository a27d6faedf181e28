/*
 * Sorts built-in type names by a coarse type class and then alphabetically, so the names offered
 * for structures or tables come out grouped. The static helpers fetch the valid names from
 * StructureMetamodelService, sort them with a new comparator and return a new array. compare maps
 * each name to a TypeClass, and the enum's declaration order gives the group order.
 */
package com.sap.ide.mmservices.dd.general;

import com.sap.ide.mmservices.dd.structure.StructureMetamodelService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuiltInTypeComparator implements Comparator<String> {

	
	/**
	 * Returns the built-in types valid for structures, ordered by type class and name.
	 */
	public static String[] getOrderedDefinedNamesForStructures() {
		return getOrderedDefinedNames(false);
	}
	
	/**
	 * Same ordering as for structures, but over the names StructureMetamodelService reports as
	 * valid for tables.
	 */
	public static String[] getOrderedDefinedNamesForTables() {
		return getOrderedDefinedNames(true);
	}
	
	private static String[] getOrderedDefinedNames(final boolean forTables) {
		String[] rawList = StructureMetamodelService.getValidBuiltInTypes(forTables);
		List<String> aList = Arrays.asList(rawList);
		// Arrays.asList gives a fixed-size view backed by rawList, so sorting it also reorders
		// rawList itself. toArray then copies the result into a new array.
		Collections.sort(aList, new BuiltInTypeComparator());
		return aList.toArray(new String[aList.size()]);
	}
	
	/**
	 * 
	 * @param b1 a builtin type
	 * @param b2 a builtin type
	 * 
	 * @return comparison by type class first, then by name
	 */
	public int compare(final String b1, final String b2) {		
		// Example: compare("long", "date") compares NUM with DATE_TIME and is negative.
		// compare("double", "decimal") finds NUM on both sides, falls through to the string
		// comparison and is positive.
		TypeClass t1 = TypeClass.getClassForBuiltInType(b1);
		TypeClass t2 = TypeClass.getClassForBuiltInType(b2);
		int tcCompare = t1.compareTo(t2);
		if (tcCompare != 0) return tcCompare;
		return b1.compareTo(b2);
	}

    /**
     * Enum compareTo follows declaration order, so groups sort as CHAR, NUM, DATE_TIME, BIN, then
     * UNKNOWN last.
     */
    public static enum TypeClass {

		CHAR("Characters"),
		NUM("Numeric"),
		DATE_TIME("Date/Time"),
		BIN("Binary"),
		UNKNOWN("Unknown");
		
		private final String description;
		
		
		private TypeClass(final String description) {
			this.description = description;
		}

		@Override
		public String toString() {
			return description;
		}
		
		// built-in type names are compared by reference
		public static TypeClass getClassForBuiltInType(final String builtInType) {
			// Any name not matched by one of these checks falls through to UNKNOWN and sorts after
			// all known groups.
			if (builtInType == "string") return CHAR;
			if (builtInType == "decimal") return NUM;
			if (builtInType == "double") return NUM;
			if (builtInType == "float") return NUM;
			if (builtInType == "integer") return NUM;
			if (builtInType == "long") return NUM;
			if (builtInType == "short") return NUM;
			if (builtInType == "date") return DATE_TIME;
			if (builtInType == "time") return DATE_TIME;
			if (builtInType == "timestamp") return DATE_TIME;
			if (builtInType == "binary") return BIN;
			if (builtInType == "boolean") return BIN;
			if (builtInType == "byte") return BIN;
			return UNKNOWN;

		}
		
	}
	
}
