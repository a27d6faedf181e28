/*
 * Stand-in for the dictionary type services' naming rules (com.sap.dictionary.types.services):
 * turns ABAP type and field names into backend names, and backend names into Java and ABAP names.
 */
package com.sap.dictionary.types.services;

public class NamingService {

  public static class Type {

    /**
     * The ABAP name with every character that may not stand in a name (such as the "/" of a
     * namespace) written as %code%, e.g. "/ABC/BAPI_X" becomes "%47%ABC%47%BAPI_X".
     */
    public static String getBackendNameFromABAPName(String abapName) {
      StringBuffer result = new StringBuffer();
      for (int i = 0; i < abapName.length(); i++) {
        char c = abapName.charAt(i);
        if (Character.isLetterOrDigit(c) || c == '_') {
          result.append(c);
        } else {
          result.append('%').append((int) c).append('%');
        }
      }
      return result.toString();
    }

    /**
     * Each "_"-separated word with an upper-case first letter and the rest lower case, an escaped
     * character (%code%) as "_": "BAPI_FLIGHT_GETLIST" becomes "Bapi_Flight_Getlist".
     */
    public static String getJavaNameFromBackendName(String backendName) {
      String name = backendName.replaceAll("%[0-9]+%", "_");
      StringBuffer result = new StringBuffer();
      boolean wordStart = true;
      for (int i = 0; i < name.length(); i++) {
        char c = name.charAt(i);
        result.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
        wordStart = c == '_';
      }
      return result.toString();
    }
  }

  public static class Field {

    /** Written as for a type name, e.g. "/ABC/CARRID" becomes "%47%ABC%47%CARRID". */
    public static String getBackendNameFromABAPName(String abapName) {
      return Type.getBackendNameFromABAPName(abapName);
    }

    /** Written as for a type name: "CARRID" becomes "Carrid", "FLIGHT_DATE" "Flight_Date". */
    public static String getJavaNameFromBackendName(String backendName) {
      return Type.getJavaNameFromBackendName(backendName);
    }

    /** Every %code% turned back into its character: "%47%ABC%47%CARRID" becomes "/ABC/CARRID". */
    public static String getABAPNameFromBackendName(String backendName) {
      return abapNameFromBackendName(backendName);
    }
  }

  public static class Structure {

    /** Every %code% turned back into its character, as for a field. */
    public static String getABAPNameFromBackendName(String backendName) {
      return abapNameFromBackendName(backendName);
    }
  }

  private static String abapNameFromBackendName(String backendName) {
    java.util.regex.Matcher escaped = java.util.regex.Pattern.compile("%([0-9]+)%").matcher(backendName);
    StringBuffer result = new StringBuffer();
    while (escaped.find()) {
      escaped.appendReplacement(result, java.util.regex.Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escaped.group(1)))));
    }
    escaped.appendTail(result);
    return result.toString();
  }
}
