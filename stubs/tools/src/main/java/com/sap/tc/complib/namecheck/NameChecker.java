/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.namecheck;
public class NameChecker {

  public static void _checkComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkAliasName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkBuildVariantName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkCompartmentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkDevelopmentConfigurationName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkPublicPartName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkSoftwareComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }

  public static void checkVendorName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
  }
}
