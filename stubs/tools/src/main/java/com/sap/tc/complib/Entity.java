/*
 * Stand-in for the maker's component library (com.sap.tc.complib): an entity that a public part publishes.
 */
package com.sap.tc.complib;

import java.util.Iterator;

import org.w3c.dom.Element;

import com.sap.tc.complib.validate.ValidationException;
import com.tssap.selena.model.elements.UniqueName;

public class Entity {

  private String name;
  private String type;
  private String subType;
  private String packageName;
  private String caption;
  private String description;
  private FileSet fileSet;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getType() { return type; }
  public void setType(String type) { this.type = type; }
  public String getSubType() { return subType; }
  public void setSubType(String subType) { this.subType = subType; }
  public String getPackageName() { return packageName; }
  public void setPackageName(String packageName) { this.packageName = packageName; }
  public String getCaption() { return caption; }
  public void setCaption(String caption) { this.caption = caption; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public FileSet getFileSet() { return fileSet; }
  public void setFileSet(FileSet fileSet) { this.fileSet = fileSet; }

  /** The name of the entity in the component models: type, package and name. */
  public UniqueName getUniqueName() {
    return new UniqueName("com.sap.tc.complib", type, packageName, name, subType == null ? null : new String[] {subType});
  }

  /** An entity needs a name and a type. */
  public void validate() throws ValidationException {
    if (name == null || name.trim().length() == 0) throw new ValidationException("entity without name");
    if (type == null || type.trim().length() == 0) throw new ValidationException("entity " + name + " without type");
  }

  void write(Element e) {
    Xml.addText(e, "name", name);
    Xml.addText(e, "type", type);
    Xml.addText(e, "subtype", subType);
    Xml.addText(e, "package", packageName);
    Xml.addText(e, "caption", caption);
    Xml.addText(e, "description", description);
    if (fileSet != null) {
      Element fs = Xml.add(e, "file-set");
      for (Iterator it = fileSet.getIncludes().iterator(); it.hasNext();) Xml.addText(fs, "include", (String) it.next());
      for (Iterator it = fileSet.getExcludes().iterator(); it.hasNext();) Xml.addText(fs, "exclude", (String) it.next());
    }
  }

  void read(Element e) {
    name = Xml.text(e, "name");
    type = Xml.text(e, "type");
    subType = Xml.text(e, "subtype");
    packageName = Xml.text(e, "package");
    caption = Xml.text(e, "caption");
    description = Xml.text(e, "description");
    Element fs = Xml.child(e, "file-set");
    if (fs != null) {
      fileSet = new FileSet();
      for (Element i : Xml.children(fs, "include")) fileSet.setIncludes(i.getTextContent());
      for (Element x : Xml.children(fs, "exclude")) fileSet.setExcludes(x.getTextContent());
    }
  }
}
