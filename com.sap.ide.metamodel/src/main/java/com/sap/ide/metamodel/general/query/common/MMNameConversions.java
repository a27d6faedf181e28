package com.sap.ide.metamodel.general.query.common;

/**
 * A set of routines for "metamodel name conversions". Currently only offers ShortName 
 */
public class MMNameConversions {

	/**
	 * generate shortname from name string: Name is either the "whole" string or everything after the last '.' 
	 */
	public static String shortName(String s) {
		// For "a.b.C" this returns "C"; a name without a dot is returned unchanged, and a trailing
		// dot gives "". A null name throws.
		if (s.lastIndexOf('.') >= 0) {
			return s.substring(s.lastIndexOf('.')+1);
		} else {
			return s;
		}

	}
}
