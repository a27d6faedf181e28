/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class Dependency {

  public com.sap.tc.complib.DCReference getComponent() {
    return null;
  }

  public String getPublicPart() {
    return null;
  }

  public com.sap.tc.complib.PPReference getPublicPartDependency() {
    return null;
  }

  public String getRuntimeQualifier() {
    return null;
  }

  public boolean isAtBuildTime() {
    return false;
  }

  public boolean isAtDeployTime() {
    return false;
  }

  public boolean isAtDesignTime() {
    return false;
  }

  public boolean isAtRunTime() {
    return false;
  }

  public boolean isForChildrenOnly() {
    return false;
  }

  public void setAtBuildTime(boolean arg0) {
  }

  public void setAtDeployTime(boolean arg0) {
  }

  public void setAtDesignTime(boolean arg0) {
  }

  public void setAtRunTime(boolean arg0) {
  }

  public Object setAtRunTime(boolean arg0, String arg1) {
    return null;
  }

  public void setComponent(com.sap.tc.complib.DCReference arg0) {
  }

  public void setForChildrenOnly(boolean arg0) {
  }

  public void setPublicPart(String arg0) {
  }

  public void setRuntimeQualifier(String arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
