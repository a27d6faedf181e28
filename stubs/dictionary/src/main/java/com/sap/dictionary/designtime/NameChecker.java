// Stands in for the Java Dictionary design-time library (com.sap.dictionary.designtime):
// common naming rules of the dictionary's name checkers; findings map a text to "Error".
package com.sap.dictionary.designtime;

import java.util.HashMap;
import java.util.Locale;

abstract class NameChecker {

	static final String ERROR = "Error";

	/** SQL words that no database object may be named after. */
	private static final String[] RESERVED_WORDS = { "ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BETWEEN",
		"BY", "CASE", "CHECK", "COLUMN", "CONSTRAINT", "CREATE", "CROSS", "CURRENT", "DATE", "DEFAULT", "DELETE",
		"DESC", "DISTINCT", "DROP", "ELSE", "END", "ESCAPE", "EXISTS", "FOR", "FOREIGN", "FROM", "FULL", "GRANT",
		"GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INTO", "IS", "JOIN", "KEY", "LEFT", "LIKE", "NOT",
		"NULL", "OF", "ON", "OR", "ORDER", "OUTER", "PRIMARY", "REFERENCES", "RIGHT", "SELECT", "SET", "TABLE",
		"THEN", "TIME", "TIMESTAMP", "TO", "UNION", "UNIQUE", "UPDATE", "USER", "VALUES", "VIEW", "WHEN",
		"WHERE", "WITH" };

	private final HashMap<String, String> mMessages = new HashMap<String, String>();

	/** Findings of the last check: message text to severity. */
	public HashMap getMessages() {
		return mMessages;
	}

	public boolean isReservedWord(String name) {
		String upper = name.toUpperCase(Locale.ENGLISH);
		for (int i = 0; i < RESERVED_WORDS.length; i++) {
			if (RESERVED_WORDS[i].equals(upper)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks a name: it starts with a letter, holds only letters, digits and underscores (upper case
	 * letters only if so asked), has at most maxLength characters and, if so asked, is no reserved word.
	 */
	boolean check(String kind, String name, int maxLength, boolean upperCaseOnly, boolean checkReservedWord) {
		mMessages.clear();
		if (name == null || name.length() == 0) {
			mMessages.put("The " + kind + " name is empty", ERROR);
			return false;
		}
		if (name.length() > maxLength) {
			mMessages.put("The " + kind + " name is longer than " + maxLength + " characters", ERROR);
		}
		if (!isLetter(name.charAt(0), upperCaseOnly)) {
			mMessages.put("The " + kind + " name must start with " + (upperCaseOnly ? "an upper case letter" : "a letter"), ERROR);
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!isLetter(c, upperCaseOnly) && !(c >= '0' && c <= '9') && c != '_') {
				mMessages.put("The " + kind + " name contains the invalid character '" + c + "'", ERROR);
				break;
			}
		}
		if (checkReservedWord && isReservedWord(name)) {
			mMessages.put("The " + kind + " name is a reserved word", ERROR);
		}
		return mMessages.isEmpty();
	}

	private static boolean isLetter(char c, boolean upperCaseOnly) {
		return (c >= 'A' && c <= 'Z') || (!upperCaseOnly && c >= 'a' && c <= 'z');
	}
}
