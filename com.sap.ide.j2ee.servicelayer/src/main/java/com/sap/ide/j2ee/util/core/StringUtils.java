package com.sap.ide.j2ee.util.core;

import java.util.HashMap;

/**
 * String helpers for class and file names.
 */
public class StringUtils {

	/** Key of the class name in the map of {@link #ClassWithPathString(String, boolean)}. */
	public static final String CLASSFILE = "classfile";

	/**
	 * Gives the class name of a qualified class name; with extension the
	 * name ends with a file extension that is dropped first.
	 */
	public static HashMap ClassWithPathString(String name, boolean extension) throws StringUtilException {
		String s = extension ? removeExtension(name, false) : name;
		int dot = s.lastIndexOf('.');
		// Rejects a name with no dot, one starting with a dot or one ending with a dot. With
		// extension, "com.a.Bar.java" becomes "com.a.Bar" and gives "Bar".
		if (dot <= 0 || dot == s.length() - 1) {
			throw new StringUtilException("Not a qualified class name: " + name);
		}
		HashMap map = new HashMap();
		map.put(CLASSFILE, s.substring(dot + 1));
		return map;
	}

	/**
	 * Removes the extension of a file name: with onlyJava only a ".java" ending (so a qualified
	 * class name keeps its dots), else whatever follows the last dot.
	 */
	public static String removeExtension(String name, boolean onlyJava) {
		if (onlyJava) {
			return name.endsWith(".java") ? name.substring(0, name.length() - 5) : name;
		}
		int dot = name.lastIndexOf('.');
		// A name without a dot comes back unchanged.
		return dot < 0 ? name : name.substring(0, dot);
	}
}
