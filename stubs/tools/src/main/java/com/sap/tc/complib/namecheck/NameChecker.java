/*
 * Stand-in for the maker's component library (com.sap.tc.complib): checks the names of components,
 * vendors, aliases and the like: not empty, at most 40 characters per part, letters, digits and "_"
 * (components may have parts separated by "/", vendors dots).
 */
package com.sap.tc.complib.namecheck;
public class NameChecker {

  public static void _checkComponentName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[a-z0-9_]+(/[a-z0-9_]+)*") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkAliasName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkBuildVariantName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkCompartmentName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkComponentName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[a-z0-9_]+(/[a-z0-9_]+)*") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkDevelopmentConfigurationName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkPublicPartName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkSoftwareComponentName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[A-Za-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }

  public static void checkVendorName(String name) throws com.sap.tc.complib.namecheck.NameCheckException {
    if (name == null || !name.matches("[a-z0-9_.]+") || name.length() > 40 * (name.split("/").length)) {
      throw new NameCheckException("invalid name \"" + name + "\"");
    }
  }
}
