/*
 * Stand-in for the dictionary type services' naming rules (com.sap.dictionary.types.services):
 * turns ABAP type names into backend names and backend names into Java names.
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
}
