/*
 * Stand-in for the maker's component library (com.sap.tc.complib): the type of a development component: vendor, type and sub-type.
 */
package com.sap.tc.complib;

import com.sap.tc.complib.validate.ValidationException;

public class ComponentType {

  private String vendor;
  private String type;
  private String subType;

  public ComponentType(String vendor, String type) {
    this.vendor = vendor;
    this.type = type;
  }

  public String getVendor() { return vendor; }
  public String getType() { return type; }
  public String getSubType() { return subType; }
  public void setSubType(String subType) { this.subType = subType; }

  /** A type needs a vendor and a type name. */
  public void validate() throws ValidationException {
    if (vendor == null || vendor.length() == 0) throw new ValidationException("component type without vendor");
    if (type == null || type.length() == 0) throw new ValidationException("component type of " + vendor + " without type");
  }
}
