/*
 * Stand-in for the maker's component library (com.sap.tc.complib): checks the names of components,
 * vendors, aliases and the like: not empty, at most 40 characters per part, letters, digits and "_"
 * (components may have parts separated by "/", vendors dots).
 */
package com.sap.tc.complib.namecheck;
public class NameChecker {

  public static void _checkComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[a-z0-9_]+(/[a-z0-9_]+)*") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkAliasName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkBuildVariantName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkCompartmentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[a-z0-9_]+(/[a-z0-9_]+)*") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkDevelopmentConfigurationName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkPublicPartName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkSoftwareComponentName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[A-Za-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }

  public static void checkVendorName(String arg0) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (arg0 == null || !arg0.matches("[a-z0-9_.]+") || arg0.length() > 40 * (arg0.split("/").length)) {
      throw new NameCheckException("invalid name \"" + arg0 + "\"");
    }
  }
}
