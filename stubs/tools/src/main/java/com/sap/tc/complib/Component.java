/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a named component of a vendor.
 */
package com.sap.tc.complib;

/**
 * Plain holder of name, vendor, caption and description, each null until its setter runs.
 */
public class Component {

  private String name;
  private String vendor;
  private String caption;
  private String description;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getVendor() { return vendor; }
  public void setVendor(String vendor) { this.vendor = vendor; }
  public String getCaption() { return caption; }
  public void setCaption(String caption) { this.caption = caption; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
}
