/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class ComponentFactory {

  public static com.sap.tc.complib.Dependency createDependency() {
    return null;
  }

  public static com.sap.tc.complib.Dependency createDependency(com.sap.tc.complib.DCReference arg0, com.sap.tc.complib.DevelopmentComponent arg1) {
    return null;
  }

  public static com.sap.tc.complib.Dependency createDependency(com.sap.tc.complib.PPReference arg0, com.sap.tc.complib.DevelopmentComponent arg1) {
    return null;
  }

  public static Entity createEntity() {
    return null;
  }

  public static Entity createEntity(String arg0, String arg1, com.sap.tc.complib.PublicPart arg2) {
    return null;
  }

  public static Property createProperty(String arg0, String arg1, String arg2, com.sap.tc.complib.DevelopmentComponent arg3) {
    return null;
  }

  public static com.sap.tc.complib.PublicPart createPublicPart() {
    return null;
  }

  public static com.sap.tc.complib.PublicPart createPublicPart(String arg0, com.sap.tc.complib.DevelopmentComponent arg1) {
    return null;
  }

  public static String[] getSchemaVersions() {
    return null;
  }
}
