package com.sap.ide.metamodel.webdynpro.component.view.uielement;

import com.sap.ide.metamodel.general.MetamodelEnumerationValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 *
 * Value types used in chart data
 * 
 */
public class ValueTypeEnumeration
	implements MetamodelEnumerationValue {

	/**
	 * String representation of Value Type
	 */
	private String mStringValue = null;

	/**
	 * Private constructor
	 */
	private ValueTypeEnumeration(String Value) {
		// The string stored here is both what toString returns and the key that valueOf looks up.
		mStringValue = Value;
	}

	/**
	 * Get an enumeration of all possible values
	 */
	public static Enumeration enumerate() {
		// Enumerates the shared sorted list in the order initSorted builds it.
		return Collections.enumeration(sMembersSorted);
	}

	/**
	 * Get an ArrayList of all possible values
	 */
	public static ArrayList getValues() {
		// Returns the shared static list itself, so a caller that changes it changes the result of
		// enumerate and getValues for everyone.
		return sMembersSorted;
	}

	/**
	 * Get the ValueTypeEnumeration from its string representation
	 */
	public static ValueTypeEnumeration valueOf(String Value) {
		// A null string maps to null rather than causing a failed lookup.
		if (Value == null) {
			return null;
		}
		// Matching is exact and case sensitive; an unknown string returns null, and "trendx" will
		// not find TRENDX.
		return (ValueTypeEnumeration) sMembers.get(Value);
	}

	/**
	 * Get descriptive text for this object
	 */
	public String getDescriptiveText() {
		// Looked up by identity of the constant, which works because the constructor is private
		// and only the fields below exist.
		return (String) sDescriptiveTexts.get(this);
	}

	/**
	 * Get string representation of this object
	 */
	public String toString() {
		return mStringValue;
	}

	/**
	 * Possible values of this enumeration type
	 */
	public static final ValueTypeEnumeration CHART = new ValueTypeEnumeration("chart");
	/**
	 * These constants must stay above the static maps: static fields start up in textual order, so
	 * maps built earlier would store null values.
	 */
	public static final ValueTypeEnumeration X = new ValueTypeEnumeration("x");
	public static final ValueTypeEnumeration Y = new ValueTypeEnumeration("y");
	public static final ValueTypeEnumeration SIZE = new ValueTypeEnumeration("size");
	public static final ValueTypeEnumeration TRENDX = new ValueTypeEnumeration("trendX");
	public static final ValueTypeEnumeration TRENDY = new ValueTypeEnumeration("trendY");

	/**
	 * Mapping of names to values.
	 */
	private static final HashMap sMembers = init();

	/**
	 * Every key must equal its constant's string value, or valueOf and toString will disagree.
	 */
	private static HashMap init() {
		HashMap lMembers = new HashMap();
		lMembers.put("chart", CHART);
		lMembers.put("size", SIZE);
		lMembers.put("trendX", TRENDX);
		lMembers.put("trendY", TRENDY);
		lMembers.put("x", X);
		lMembers.put("y", Y);
		return lMembers;
	}

	/**
	 * Sorted list of values.
	 */
	private static final ArrayList sMembersSorted = initSorted();

	/**
	 * This order, not the alphabetical order of the maps, is what enumerate and getValues return.
	 */
	private static ArrayList initSorted() {
		ArrayList lMembersSorted = new ArrayList();
		lMembersSorted.add(CHART);
		lMembersSorted.add(X);
		lMembersSorted.add(Y);
		lMembersSorted.add(SIZE);
		lMembersSorted.add(TRENDX);
		lMembersSorted.add(TRENDY);
		return lMembersSorted;
	}

	/**
	 * Mapping of values to descriptive texts.
	 */
	private static final HashMap sDescriptiveTexts = initTexts();

	/**
	 * The texts here match the string values exactly; a new constant needs an entry in all three
	 * initialisers.
	 */
	private static HashMap initTexts() {
		HashMap lTexts = new HashMap();
		lTexts.put(CHART, "chart");
		lTexts.put(SIZE, "size");
		lTexts.put(TRENDX, "trendX");
		lTexts.put(TRENDY, "trendY");
		lTexts.put(X, "x");
		lTexts.put(Y, "y");
		return lTexts;
	}
}
