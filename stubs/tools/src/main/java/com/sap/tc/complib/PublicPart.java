/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a public part of a development
 * component, with the entities it publishes, the entities of other components it uses, and the
 * components it is granted to. Read from and written to XML (<public-part>).
 */
package com.sap.tc.complib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sap.tc.complib.provider.FileOutputProvider;
import com.sap.tc.complib.provider.PPInputProvider;
import com.sap.tc.complib.provider.PPOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.complib.xml.XMLException;

public class PublicPart {

  public enum Purpose { COMPILATION, ASSEMBLY, INFRASTRUCTURE }

  private String name;
  private String caption;
  private String description;
  private Purpose purpose;
  private List entities;
  private List importedEntities;
  private List grants;

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getCaption() { return caption; }
  public void setCaption(String caption) { this.caption = caption; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public Purpose getPurpose() { return purpose; }
  public void setPurpose(Purpose purpose) { this.purpose = purpose; }

  /** The published entities; null if the public part has no list of them yet. */
  public List getEntities() { return entities; }

  /** The used entities of other components; null if there is no list yet. */
  public List getImportedEntities() { return importedEntities; }

  /** The components the public part is granted to; null if there is no list yet. */
  public List getGrants() { return grants; }

  public void emptyEntities() { entities = new ArrayList(); }
  public List emptyImportedEntities() { return importedEntities = new ArrayList(); }
  public List emptyGrants() { return grants = new ArrayList(); }

  public boolean isSchemaAllowed(String schemaVersion) {
    return Arrays.asList(ComponentFactory.getSchemaVersions()).contains(schemaVersion);
  }

  /** A public part needs a name and a purpose; its entities and references must be valid. */
  public void validate() throws ValidationException {
    if (name == null || name.trim().length() == 0) throw new ValidationException("public part without name");
    if (purpose == null) throw new ValidationException("public part " + name + " without purpose");
    if (entities != null) for (Iterator it = entities.iterator(); it.hasNext();) ((Entity) it.next()).validate();
    if (importedEntities != null) for (Iterator it = importedEntities.iterator(); it.hasNext();) ((EntityReference) it.next()).validate();
    if (grants != null) for (Iterator it = grants.iterator(); it.hasNext();) ((ComponentReference) it.next()).validate();
  }

  public void initialize(PPInputProvider provider) throws IOException, XMLException, ProviderException {
    InputStream in = provider.getStreamForPublicPart();
    try {
      Element root = Xml.parse(in, "public-part");
      name = Xml.text(root, "name");
      caption = Xml.text(root, "caption");
      description = Xml.text(root, "description");
      String p = Xml.text(root, "purpose");
      try {
        purpose = p == null ? null : Purpose.valueOf(p);
      } catch (IllegalArgumentException e) {
        throw new XMLException("unknown purpose " + p, e);
      }
      entities = null;
      importedEntities = null;
      grants = null;
      Element list = Xml.child(root, "entities");
      if (list != null) {
        emptyEntities();
        for (Element e : Xml.children(list, "entity")) {
          Entity entity = new Entity();
          entity.read(e);
          entities.add(entity);
        }
      }
      list = Xml.child(root, "used-entities");
      if (list != null) {
        emptyImportedEntities();
        for (Element e : Xml.children(list, "entity-ref")) {
          EntityReference ref = new EntityReference();
          ref.read(e);
          importedEntities.add(ref);
        }
      }
      list = Xml.child(root, "access-list");
      if (list != null) {
        emptyGrants();
        for (Element e : Xml.children(list, "grant")) {
          DCReference ref = new DCReference();
          ref.read(e);
          grants.add(ref);
        }
      }
    } finally {
      provider.releaseStream(in);
    }
  }

  public void serialize(PPOutputProvider provider) throws IOException, ProviderException {
    serialize(provider, ComponentFactory.getSchemaVersions()[0]);
  }

  public void serialize(FileOutputProvider provider) throws IOException, ProviderException {
    serialize((PPOutputProvider) provider);
  }

  public void serialize(PPOutputProvider provider, String schemaVersion) throws IOException, ProviderException {
    Document doc = Xml.newDocument();
    Element root = doc.createElement("public-part");
    doc.appendChild(root);
    root.setAttribute("schema-version", schemaVersion);
    Xml.addText(root, "name", name);
    Xml.addText(root, "caption", caption);
    Xml.addText(root, "description", description);
    Xml.addText(root, "purpose", purpose == null ? null : purpose.name());
    if (entities != null) {
      Element list = Xml.add(root, "entities");
      for (Iterator it = entities.iterator(); it.hasNext();) ((Entity) it.next()).write(Xml.add(list, "entity"));
    }
    if (importedEntities != null) {
      Element list = Xml.add(root, "used-entities");
      for (Iterator it = importedEntities.iterator(); it.hasNext();) ((EntityReference) it.next()).write(Xml.add(list, "entity-ref"));
    }
    if (grants != null) {
      Element list = Xml.add(root, "access-list");
      for (Iterator it = grants.iterator(); it.hasNext();) ((ComponentReference) it.next()).write(Xml.add(list, "grant"));
    }
    OutputStream out = provider.getStreamForPublicPart();
    try {
      Xml.write(doc, out);
    } finally {
      provider.releaseStream(out);
    }
  }
}
