/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class Entity {

  public String getCaption() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public com.sap.tc.complib.FileSet getFileSet() {
    return null;
  }

  public String getName() {
    return null;
  }

  public String getPackageName() {
    return null;
  }

  public String getSubType() {
    return null;
  }

  public String getType() {
    return null;
  }

  public com.tssap.selena.model.elements.UniqueName getUniqueName() {
    return null;
  }

  public void setCaption(String arg0) {
  }

  public void setDescription(String arg0) {
  }

  public void setFileSet(com.sap.tc.complib.FileSet arg0) {
  }

  public void setName(String arg0) {
  }

  public void setPackageName(String arg0) {
  }

  public void setSubType(String arg0) {
  }

  public void setType(String arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
