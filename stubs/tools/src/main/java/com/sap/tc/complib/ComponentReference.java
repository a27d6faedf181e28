/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a reference to a component by vendor, name and software component alias.
 */
package com.sap.tc.complib;

import org.w3c.dom.Element;

import com.sap.tc.complib.validate.ValidationException;

public class ComponentReference {

  private String name;
  private String vendor;
  private String scAlias;

  public ComponentReference() {
  }

  public ComponentReference(String name, String vendor, String scAlias) {
    this.name = name;
    this.vendor = vendor;
    this.scAlias = scAlias;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getVendor() { return vendor; }
  public void setVendor(String vendor) { this.vendor = vendor; }
  public String getSCAlias() { return scAlias; }
  public void setSCAlias(String scAlias) { this.scAlias = scAlias; }

  /** A reference needs a name and a vendor. */
  public void validate() throws ValidationException {
    if (name == null || name.trim().length() == 0) throw new ValidationException("reference without name");
    if (vendor == null || vendor.trim().length() == 0) throw new ValidationException("reference to " + name + " without vendor");
  }

  void write(Element e) {
    Xml.setAttr(e, "vendor", vendor);
    Xml.setAttr(e, "name", name);
    Xml.setAttr(e, "sc-alias", scAlias);
  }

  void read(Element e) {
    vendor = Xml.attr(e, "vendor");
    name = Xml.attr(e, "name");
    scAlias = Xml.attr(e, "sc-alias");
  }

  public String toString() {
    return vendor + "/" + name;
  }
}
