/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a development configuration as
 * its definition file (.confdef, <development-configuration>) describes it: name, caption, the
 * servers it names and its compartments (software components).
 */
package com.sap.tc.complib;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

import com.sap.tc.complib.xml.XMLException;

public class DevelopmentConfiguration {
  private String name;
  private String caption;
  private String description;
  private String version;
  private String cms;
  private String buildServer;
  private String nameServer;
  private String location;
  private boolean local;
  private final Map compartments = new LinkedHashMap();

  /** Reads a definition; a configuration without a change management server is a local one. */
  static DevelopmentConfiguration read(InputStream in) throws IOException, XMLException {
    Element root = Xml.parse(in, "development-configuration");
    DevelopmentConfiguration conf = new DevelopmentConfiguration();
    conf.name = Xml.attr(root, "name");
    conf.caption = Xml.text(root, "caption");
    conf.description = Xml.text(root, "description");
    conf.version = Xml.attr(root, "version");
    conf.cms = Xml.text(root, "cms");
    conf.buildServer = Xml.text(root, "build-server");
    conf.nameServer = Xml.text(root, "name-server");
    conf.location = Xml.text(root, "location");
    conf.local = conf.cms == null;
    for (Element c : Xml.children(root, "compartment")) {
      Compartment compartment = Compartment.read(c);
      conf.compartments.put(compartment.getName(), compartment);
    }
    return conf;
  }

  public String getBuildServer() {
    return buildServer;
  }

  public String getCMS() {
    return cms;
  }

  public String getCaption() {
    return caption;
  }

  /** Compartment name to compartment, in the order of the definition. */
  public java.util.Map getCompartments() {
    return compartments;
  }

  public String getConfigVersion() {
    return version;
  }

  public String getDescription() {
    return description;
  }

  public String getLocation() {
    return location;
  }

  public String getName() {
    return name;
  }

  public String getNameServer() {
    return nameServer;
  }

  public boolean isLocal() {
    return local;
  }
}
