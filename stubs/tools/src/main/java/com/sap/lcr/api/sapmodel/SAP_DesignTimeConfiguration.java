/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 * A development configuration the landscape directory lists: a *.confdef file of its folder on
 * this machine, whose <caption>, <description>, <nature> and <cms> elements it reads.
 */
package com.sap.lcr.api.sapmodel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SAP_DesignTimeConfiguration extends com.sap.lcr.api.sapmodel.CIM_ManagedElement {
  public java.io.File file;
  private final List<String> natures = new ArrayList<String>();
  String cms;

  public SAP_DesignTimeConfiguration(java.io.File file) {
    this.file = file;
    Element root;
    try {
      root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    } catch (Exception e) {
      return; // an unreadable definition is listed by its file name only
    }
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) continue;
      String tag = ((Element) n).getTagName();
      String text = n.getTextContent().trim();
      if ("caption".equals(tag)) caption = text;
      else if ("description".equals(tag)) description = text;
      else if ("nature".equals(tag)) natures.add(text);
      else if ("cms".equals(tag)) cms = text;
    }
  }

  public String getDisplayPath() {
    return file.getPath();
  }

  public String getName() {
    return file.getName().substring(0, file.getName().length() - ".confdef".length());
  }

  public String[] getNatures() {
    return natures.toArray(new String[natures.size()]);
  }
}
