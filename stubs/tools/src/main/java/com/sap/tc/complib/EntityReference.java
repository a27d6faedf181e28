/*
 * Stand-in for the maker's component library (com.sap.tc.complib): an entity of another development component's public part, used by a public part.
 */
package com.sap.tc.complib;

import org.w3c.dom.Element;

import com.sap.tc.complib.validate.ValidationException;

public class EntityReference {

  private DCReference component;
  private String publicPart;
  private String name;
  private String type;
  private String subType;
  private String packageName;

  public DCReference getComponent() { return component; }
  public void setComponent(DCReference component) { this.component = component; }
  public String getPublicPart() { return publicPart; }
  public void setPublicPart(String publicPart) { this.publicPart = publicPart; }
  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getSubType() { return subType; }
  public void setSubType(String subType) { this.subType = subType; }
  public String getPackageName() { return packageName; }
  public void setPackageName(String packageName) { this.packageName = packageName; }

  /** A reference needs the component and the public part it points into. */
  public void validate() throws ValidationException {
    if (component == null) throw new ValidationException("entity reference " + name + " without component");
    component.validate();
    if (publicPart == null || publicPart.length() == 0) throw new ValidationException("entity reference " + name + " without public part");
  }

  void write(Element e) {
    if (component != null) component.write(Xml.add(e, "dc"));
    Xml.setAttr(e, "public-part", publicPart);
    Xml.addText(e, "name", name);
    Xml.addText(e, "type", type);
    Xml.addText(e, "subtype", subType);
    Xml.addText(e, "package", packageName);
  }

  void read(Element e) {
    Element dc = Xml.child(e, "dc");
    if (dc != null) {
      component = new DCReference();
      component.read(dc);
    }
    publicPart = Xml.attr(e, "public-part");
    name = Xml.text(e, "name");
    type = Xml.text(e, "type");
    subType = Xml.text(e, "subtype");
    packageName = Xml.text(e, "package");
  }
}
