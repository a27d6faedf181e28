// Stand-in for the Web Dynpro base services' helpers for .properties files.
package com.sap.tc.webdynpro.basesrvc.util;

public final class PropertiesUtil {
  private PropertiesUtil() {
  }

  /** Escapes a value as java.util.Properties writes it: backslash, line ends, leading blank, non-ASCII as \\uXXXX. */
  public static String escapePropertyValue(String value) {
    StringBuilder b = new StringBuilder(value.length() + 8);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\': b.append("\\\\"); break;
        case '\n': b.append("\\n"); break;
        case '\r': b.append("\\r"); break;
        case '\t': b.append("\\t"); break;
        case '\f': b.append("\\f"); break;
        case ' ': b.append(i == 0 ? "\\ " : " "); break;
        default:
          if (c < 0x20 || c > 0x7e) {
            b.append(String.format("\\u%04X", (int) c));
          } else {
            b.append(c);
          }
      }
    }
    return b.toString();
  }

  /** Escapes a key: as a value, and also '=', ':', '#', '!' and blanks. */
  public static String escapePropertyKey(String key) {
    return escapePropertyValue(key).replace(" ", "\\ ").replace("=", "\\=").replace(":", "\\:").replace("#", "\\#").replace("!", "\\!").replace("\\\\ ", "\\ ");
  }
}
