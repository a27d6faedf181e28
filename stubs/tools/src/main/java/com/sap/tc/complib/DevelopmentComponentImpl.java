/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a development component
 * definition, read from and written to XML (<development-component>) with its public parts.
 */
package com.sap.tc.complib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sap.tc.complib.provider.DCInputProvider;
import com.sap.tc.complib.provider.DCOutputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.xml.XMLException;

public class DevelopmentComponentImpl extends Component implements DevelopmentComponent {

  private ComponentType componentType;
  private DCReference enclosingComponent;
  private boolean external;
  private boolean internal;
  private PPReference buildPlugin;
  private Map publicParts;
  private List dependencies;
  private List grants;
  private List packageFolders;
  private List sourceFolders;
  private final List<Property> properties = new ArrayList<Property>();

  public ComponentType getComponentType() { return componentType; }
  public void setComponentType(ComponentType type) { componentType = type; }
  public DCReference getEnclosingComponent() { return enclosingComponent; }
  public boolean isExternal() { return external; }
  public void setExternal(boolean b) { external = b; }
  public boolean isInternal() { return internal; }
  public void setInternal(boolean b) { internal = b; }
  public PPReference getBuildPlugin() { return buildPlugin; }
  public void setBuildPlugin(PPReference pp) { buildPlugin = pp; }
  public Map getPublicParts() { return publicParts; }
  public Map emptyPublicParts() { return publicParts = new LinkedHashMap(); }
  public List getDependencies() { return dependencies; }
  public List emptyDependencies() { return dependencies = new ArrayList(); }
  public List getGrants() { return grants; }
  public List emptyGrants() { return grants = new ArrayList(); }
  public List getPackageFolders() { return packageFolders; }
  public List emptyPackageFolders() { return packageFolders = new ArrayList(); }
  public List getSourceFolders() { return sourceFolders; }
  public List emptySourceFolders() { return sourceFolders = new ArrayList(); }

  void addProperty(Property p) {
    properties.add(p);
  }

  public Property addProperty(String name, String namespace, String value) {
    Property p = new Property(name, null, namespace);
    p.setValue(value);
    properties.add(p);
    return p;
  }

  public Property getProperty(String name) {
    return getProperty(name, null);
  }

  /** The property of the given name (and namespace, unless null); null if there is none. */
  public Property getProperty(String name, String namespace) {
    for (Property p : properties) {
      if (p.getName().equals(name) && (namespace == null || namespace.equals(p.getNamespace()))) return p;
    }
    return null;
  }

  /** Reads the definition and the public parts that the provider names. */
  public void initialize(DCInputProvider provider) throws IOException, XMLException, ProviderException {
    InputStream in = provider.getStreamForDC();
    Element root;
    try {
      root = Xml.parse(in, "development-component");
    } finally {
      provider.releaseStream(in);
    }
    setName(Xml.text(root, "name"));
    setVendor(Xml.text(root, "vendor"));
    setCaption(Xml.text(root, "caption"));
    setDescription(Xml.text(root, "description"));
    external = Boolean.parseBoolean(Xml.attr(root, "external"));
    internal = Boolean.parseBoolean(Xml.attr(root, "internal"));
    Element type = Xml.child(root, "component-type");
    if (type != null) {
      componentType = new ComponentType(Xml.attr(type, "vendor"), Xml.attr(type, "type"));
      componentType.setSubType(Xml.attr(type, "subtype"));
    }
    Element enclosing = Xml.child(root, "enclosing-dc");
    if (enclosing != null) {
      enclosingComponent = new DCReference();
      enclosingComponent.read(enclosing);
    }
    Element plugin = Xml.child(root, "build-plugin");
    if (plugin != null) {
      DCReference dc = new DCReference();
      dc.read(plugin);
      buildPlugin = new PPReference(Xml.attr(plugin, "public-part"), dc);
    }
    Element list = Xml.child(root, "dependencies");
    if (list != null) {
      emptyDependencies();
      for (Element e : Xml.children(list, "dependency")) {
        Dependency d = new Dependency();
        d.read(e);
        dependencies.add(d);
      }
    }
    list = Xml.child(root, "access-list");
    if (list != null) {
      emptyGrants();
      for (Element e : Xml.children(list, "grant")) {
        DCReference r = new DCReference();
        r.read(e);
        grants.add(r);
      }
    }
    list = Xml.child(root, "folders");
    if (list != null) {
      emptyPackageFolders();
      emptySourceFolders();
      for (Element e : Xml.children(list, "package-folder")) packageFolders.add(e.getTextContent());
      for (Element e : Xml.children(list, "source-folder")) sourceFolders.add(e.getTextContent());
    }
    for (Element p : Xml.children(Xml.child(root, "properties"), "property")) {
      Property property = new Property(Xml.attr(p, "name"), Xml.attr(p, "prefix"), Xml.attr(p, "namespace"));
      property.setValue(Xml.attr(p, "value"));
      for (Element c : Xml.children(p, null)) property.addChild(c.getTagName(), c.getTextContent());
      properties.add(property);
    }
    String[] names = provider.getPublicParts();
    if (names.length > 0) {
      emptyPublicParts();
      for (int i = 0; i < names.length; i++) {
        PublicPart pp = new PublicPart();
        pp.initialize(provider.getPPInputProvider(names[i]));
        publicParts.put(pp.getName(), pp);
      }
    }
  }

  /** Writes the definition and the public parts. */
  public void serialize(DCOutputProvider provider) throws IOException, ProviderException {
    Document doc = Xml.newDocument();
    Element root = doc.createElement("development-component");
    doc.appendChild(root);
    if (external) root.setAttribute("external", "true");
    if (internal) root.setAttribute("internal", "true");
    Xml.addText(root, "name", getName());
    Xml.addText(root, "vendor", getVendor());
    Xml.addText(root, "caption", getCaption());
    Xml.addText(root, "description", getDescription());
    if (componentType != null) {
      Element type = Xml.add(root, "component-type");
      Xml.setAttr(type, "vendor", componentType.getVendor());
      Xml.setAttr(type, "type", componentType.getType());
      Xml.setAttr(type, "subtype", componentType.getSubType());
    }
    if (enclosingComponent != null) enclosingComponent.write(Xml.add(root, "enclosing-dc"));
    if (buildPlugin != null) {
      Element plugin = Xml.add(root, "build-plugin");
      if (buildPlugin.getComponent() != null) buildPlugin.getComponent().write(plugin);
      Xml.setAttr(plugin, "public-part", buildPlugin.getName());
    }
    if (dependencies != null) {
      Element list = Xml.add(root, "dependencies");
      for (Iterator it = dependencies.iterator(); it.hasNext();) ((Dependency) it.next()).write(Xml.add(list, "dependency"));
    }
    if (grants != null) {
      Element list = Xml.add(root, "access-list");
      for (Iterator it = grants.iterator(); it.hasNext();) ((ComponentReference) it.next()).write(Xml.add(list, "grant"));
    }
    if (packageFolders != null || sourceFolders != null) {
      Element list = Xml.add(root, "folders");
      if (packageFolders != null) for (Iterator it = packageFolders.iterator(); it.hasNext();) Xml.addText(list, "package-folder", (String) it.next());
      if (sourceFolders != null) for (Iterator it = sourceFolders.iterator(); it.hasNext();) Xml.addText(list, "source-folder", (String) it.next());
    }
    if (!properties.isEmpty()) {
      Element list = Xml.add(root, "properties");
      for (Property p : properties) {
        Element e = Xml.add(list, "property");
        Xml.setAttr(e, "name", p.getName());
        Xml.setAttr(e, "prefix", p.getPrefix());
        Xml.setAttr(e, "namespace", p.getNamespace());
        Xml.setAttr(e, "value", p.getValue());
        for (PropertyElement c : p.getChildren()) Xml.addText(e, c.getName(), c.getValue());
      }
    }
    OutputStream out = provider.getStreamForDC();
    try {
      Xml.write(doc, out);
    } finally {
      provider.releaseStream(out);
    }
    if (publicParts != null) {
      for (Iterator it = publicParts.values().iterator(); it.hasNext();) {
        PublicPart pp = (PublicPart) it.next();
        pp.serialize(provider.getPPOutputProvider(pp.getName()));
      }
    }
  }
}
