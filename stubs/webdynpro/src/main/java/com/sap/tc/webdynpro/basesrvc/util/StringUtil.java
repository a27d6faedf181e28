// Stand-in for the Web Dynpro base services' string helpers (class and package names, splitting).
package com.sap.tc.webdynpro.basesrvc.util;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  public static String getPackageName(String qualifiedName) {
    int i = qualifiedName.lastIndexOf('.');
    return i < 0 ? "" : qualifiedName.substring(0, i);
  }

  public static String getUnqualifiedClassName(String qualifiedName) {
    return qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1);
  }

  public static String getUnqualifiedClassName(Class clazz) {
    return getUnqualifiedClassName(clazz.getName());
  }

  public static String getQualifiedClassName(String packageName, String name) {
    return isEmpty(packageName) ? name : packageName + "." + name;
  }

  /** Splits at each separator; empty pieces are dropped. */
  public static String[] divide(String text, char separator) {
    List<String> parts = new ArrayList<String>();
    int start = 0;
    for (int i = 0; i <= text.length(); i++) {
      if (i == text.length() || text.charAt(i) == separator) {
        if (i > start) {
          parts.add(text.substring(start, i));
        }
        start = i + 1;
      }
    }
    return parts.toArray(new String[parts.size()]);
  }
}
