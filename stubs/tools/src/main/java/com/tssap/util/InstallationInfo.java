/*
 * Stand-in for the maker's installation information (com.tssap.util): the type of this IDE
 * installation, as set for it in the system property com.tssap.util.installationType (0 if unset).
 */
package com.tssap.util;
public class InstallationInfo {

  public static int getInstallationType() {
    return Integer.getInteger("com.tssap.util.installationType", 0).intValue();
  }
}
