/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class PublicPart {
  public enum Purpose { COMPILATION, ASSEMBLY, INFRASTRUCTURE }

  public void emptyEntities() {
  }

  public java.util.List emptyGrants() {
    return null;
  }

  public java.util.List emptyImportedEntities() {
    return null;
  }

  public String getCaption() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public java.util.List getEntities() {
    return null;
  }

  public java.util.List getGrants() {
    return null;
  }

  public java.util.List getImportedEntities() {
    return null;
  }

  public String getName() {
    return null;
  }

  public com.sap.tc.complib.PublicPart.Purpose getPurpose() {
    return null;
  }

  public void initialize(com.sap.tc.complib.provider.PPInputProvider arg0) throws com.sap.tc.complib.xml.XMLException, com.sap.tc.complib.provider.ProviderException, java.io.IOException {
  }

  public boolean isSchemaAllowed(String arg0) {
    return false;
  }

  public void serialize(com.sap.tc.complib.provider.FileOutputProvider arg0) throws java.io.IOException, com.sap.tc.complib.provider.ProviderException {
  }

  public void serialize(com.sap.tc.complib.provider.PPOutputProvider arg0) throws java.io.IOException, com.sap.tc.complib.provider.ProviderException {
  }

  public void serialize(com.sap.tc.complib.provider.PPOutputProvider arg0, String arg1) throws java.io.IOException, com.sap.tc.complib.provider.ProviderException {
  }

  public void setCaption(String arg0) {
  }

  public void setDescription(String arg0) {
  }

  public Object setName(String arg0) {
    return null;
  }

  public void setPurpose(Purpose arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
