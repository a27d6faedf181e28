// Stand-in for the runtime repository's XML persistence: a main repository object with its
// attributes, children and references as one XML document, its texts as a .properties file.
package com.sap.tc.webdynpro.repository.persistence.xml;

import com.sap.tc.webdynpro.basesrvc.util.PropertiesUtil;
import com.sap.tc.webdynpro.repository.info.RepositoryInfo;
import com.sap.tc.webdynpro.repository.info.RepositoryModelClassInfo;
import com.sap.tc.webdynpro.repository.model.RepositoryModel;
import com.sap.tc.webdynpro.repository.model.RepositoryObject;
import com.sap.tc.webdynpro.repository.utils.RepositoryRuntimeException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLPersistence {

  public void save(RepositoryObject mro, OutputStream out) throws IOException {
    Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    write(w, mro, null, "");
    w.flush();
  }

  private void write(Writer w, RepositoryObject o, String role, String indent) throws IOException {
    w.write(indent + "<Object");
    if (role != null) {
      w.write(" role=\"" + escape(role) + "\"");
    }
    w.write(" name=\"" + escape(o.getName()) + "\" type=\"" + escape(o.associatedModelClassInfo().getName()) + "\">\n");
    for (Map.Entry<String, Object> a : o.getAttributes().entrySet()) {
      if (a.getValue() != null) {
        w.write(indent + "  <Attribute name=\"" + escape(a.getKey()) + "\" value=\"" + escape(String.valueOf(a.getValue())) + "\"/>\n");
      }
    }
    for (Map.Entry<String, List<String>> r : o.getReferences().entrySet()) {
      for (String target : r.getValue()) {
        w.write(indent + "  <Reference role=\"" + escape(r.getKey()) + "\" target=\"" + escape(target) + "\"/>\n");
      }
    }
    for (Map.Entry<String, List<RepositoryObject>> c : o.getChildren().entrySet()) {
      for (RepositoryObject child : c.getValue()) {
        write(w, child, c.getKey(), indent + "  ");
      }
    }
    w.write(indent + "</Object>\n");
  }

  /** The texts of the object and its children in the given locale, keyed by object path and attribute name. */
  public void saveResource(RepositoryObject mro, Locale locale, OutputStream out) throws IOException {
    Writer w = new OutputStreamWriter(out, StandardCharsets.ISO_8859_1);
    writeTexts(w, mro, locale);
    w.flush();
  }

  private void writeTexts(Writer w, RepositoryObject o, Locale locale) throws IOException {
    String path = o.getPath();
    for (Map.Entry<String, String> t : o.getTexts(locale).entrySet()) {
      String key = path.length() == 0 ? t.getKey() : path + "." + t.getKey();
      w.write(PropertiesUtil.escapePropertyKey(key) + "=" + PropertiesUtil.escapePropertyValue(t.getValue()) + "\n");
    }
    for (List<RepositoryObject> c : o.getChildren().values()) {
      for (RepositoryObject child : c) {
        writeTexts(w, child, locale);
      }
    }
  }

  public RepositoryObject load(RepositoryModel model, RepositoryModelClassInfo info, String name, InputStream in) throws IOException {
    Element root;
    try {
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    } catch (Exception e) {
      throw new RepositoryRuntimeException(e);
    }
    if (!name.equals(root.getAttribute("name")) || !info.getName().equals(root.getAttribute("type"))) {
      throw new RepositoryRuntimeException("File holds {0} of type {1}, not {2} of type {3}", new Object[] {root.getAttribute("name"), root.getAttribute("type"), name, info.getName()});
    }
    return new RepositoryObjectReader(model).read(root, info, name);
  }

  private static final class RepositoryObjectReader {
    private final RepositoryModel model;

    RepositoryObjectReader(RepositoryModel model) {
      this.model = model;
    }

    RepositoryObject read(Element root, RepositoryModelClassInfo info, String name) {
      RepositoryObject mro = RepositoryObject.createMainObject(model, info, name);
      fill(mro, root);
      return mro;
    }

    private void fill(RepositoryObject o, Element e) {
      NodeList nodes = e.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++) {
        Node n = nodes.item(i);
        if (!(n instanceof Element)) {
          continue;
        }
        Element c = (Element) n;
        if (c.getTagName().equals("Attribute")) {
          o.restoreAttribute(c.getAttribute("name"), c.getAttribute("value"));
        } else if (c.getTagName().equals("Reference")) {
          o.addReference(c.getAttribute("role"), c.getAttribute("target"));
        } else if (c.getTagName().equals("Object")) {
          RepositoryModelClassInfo childInfo = (RepositoryModelClassInfo) model.associatedModelInfo().getModelClassInfo(c.getAttribute("type"));
          if (childInfo == null) {
            childInfo = RepositoryInfo.getProgmodelInfo().defineModelClassInfo(c.getAttribute("type"), null, false);
          }
          fill((RepositoryObject) o.createRelatedModelObject(c.getAttribute("role"), c.getAttribute("name"), childInfo), c);
        }
      }
    }
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "&#10;");
  }
}
