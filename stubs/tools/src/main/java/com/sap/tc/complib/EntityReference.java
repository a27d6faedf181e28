/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class EntityReference {

  public com.sap.tc.complib.DCReference getComponent() {
    return null;
  }

  public String getName() {
    return null;
  }

  public String getPackageName() {
    return null;
  }

  public String getPublicPart() {
    return null;
  }

  public String getSubType() {
    return null;
  }

  public String getType() {
    return null;
  }

  public void setComponent(com.sap.tc.complib.DCReference arg0) {
  }

  public void setName(String arg0) {
  }

  public void setPackageName(String arg0) {
  }

  public void setPublicPart(String arg0) {
  }

  public void setSubType(String arg0) {
  }

  public void setType(String arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
