/*
 * Stand-in for the maker's engine library (com.sap.engine.lib.xml): character classes of XML names.
 */
package com.sap.engine.lib.xml;

public final class Symbols {

  private Symbols() {
  }

  /** Whether s is an XML name without colon (NCName). */
  public static boolean isNCName(String s) {
    if (s == null || s.length() == 0) return false;
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      boolean start = c == '_' || Character.isLetter(c);
      boolean part = start || c == '-' || c == '.' || Character.isDigit(c) || c == '\u00B7'
          || Character.getType(c) == Character.NON_SPACING_MARK || Character.getType(c) == Character.COMBINING_SPACING_MARK;
      if (i == 0 ? !start : !part) return false;
    }
    return true;
  }
}
