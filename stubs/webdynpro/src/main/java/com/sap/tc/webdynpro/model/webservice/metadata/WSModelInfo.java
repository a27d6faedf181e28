// Stand-in for the adaptive web-service model runtime's model description: reads the WSDL of a
// service (document or RPC style) into model classes: per operation of its port type an executable
// request class related to a response class, per complex XML schema type in their messages a class.
package com.sap.tc.webdynpro.model.webservice.metadata;

import com.sap.tc.webdynpro.model.webservice.exception.WSModelLimitationException;
import com.sap.tc.webdynpro.model.webservice.exception.WSModelRuntimeException;

import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.tc.cmi.metadata.CMICardinality;
import com.sap.tc.cmi.metadata.ICMIModelClassInfo;
import com.sap.tc.cmi.metadata.ICMIModelInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSModelInfo implements ICMIModelInfo {
  private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final String name;
  private final Map<String, WSModelClassInfo> classes = new LinkedHashMap<String, WSModelClassInfo>();
  private final Map<QName, WSModelClassInfo> classesByQName = new HashMap<QName, WSModelClassInfo>();
  private final Map<QName, Element> schemaElements = new HashMap<QName, Element>();
  private final Map<QName, Element> schemaTypes = new HashMap<QName, Element>();
  private final Map<String, String> namespaceProposal = new LinkedHashMap<String, String>();
  private final Map<QName, String> mcNameProposal = new LinkedHashMap<QName, String>();
  private Map mcNameMap;
  private Element definitions;
  private String wsdlUrl;
  private QName metadataInterface;

  public WSModelInfo(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public ICMIModelClassInfo getModelClassInfo(String className) {
    return classes.get(className);
  }

  public Collection getModelClassInfos() {
    return classes.values();
  }

  public String getWsdlUrl() {
    return wsdlUrl;
  }

  /** The qualified name of the port type whose operations the model offers. */
  public QName getMetadataInterface() {
    return metadataInterface;
  }

  /** Namespace URI -> prefix, as declared in the WSDL or else ns0, ns1, ... */
  public Map getNamespaceMappingProposal() {
    return namespaceProposal;
  }

  /** Qualified name -> model class name, unique in the model. */
  public Map getMcNameMappingProposal() {
    return mcNameProposal;
  }

  public void importMetadata(String wsdlUrl, ServiceFactoryConfig config) throws IOException {
    importMetadata(wsdlUrl, config, null, null);
  }

  /**
   * Reads the WSDL at the given URL; the model classes are named as mcNameMap (qualified name ->
   * model class name) says, the others as proposed.
   */
  public void importMetadata(String wsdlUrl, ServiceFactoryConfig config, Map namespaceMap, Map mcNameMap) throws IOException {
    try (InputStream in = config.openStream(new URL(wsdlUrl))) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      definitions = factory.newDocumentBuilder().parse(in).getDocumentElement();
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new WSModelRuntimeException("WSDL " + wsdlUrl + " cannot be read: " + e.getMessage(), e);
    }
    this.wsdlUrl = wsdlUrl;
    this.mcNameMap = mcNameMap;
    classes.clear();
    classesByQName.clear();
    schemaElements.clear();
    schemaTypes.clear();
    namespaceProposal.clear();
    mcNameProposal.clear();
    String tns = definitions.getAttribute("targetNamespace");
    for (Element types : children(definitions, WSDL, "types")) {
      for (Element schema : children(types, XSD, "schema")) {
        for (Element e : children(schema, XSD, null)) {
          QName q = new QName(schema.getAttribute("targetNamespace"), e.getAttribute("name"));
          if (e.getLocalName().equals("element")) {
            schemaElements.put(q, e);
          } else if (e.getLocalName().endsWith("Type")) {
            schemaTypes.put(q, e);
          }
        }
      }
    }
    List<Element> portTypes = children(definitions, WSDL, "portType");
    if (portTypes.isEmpty()) {
      throw new IOException("WSDL " + wsdlUrl + " has no port type");
    }
    metadataInterface = new QName(tns, portTypes.get(0).getAttribute("name"));
    for (Element operation : children(portTypes.get(0), WSDL, "operation")) {
      String op = operation.getAttribute("name");
      QName requestName = new QName(tns, op);
      WSModelClassInfo request = register(new WSExecutableModelClassInfo(this, className(requestName, "Request_" + op), requestName));
      addMessage(request, operation, "input");
      QName responseName = new QName(tns, op + "Response");
      WSModelClassInfo response = register(new WSModelClassInfo(this, className(responseName, "Response_" + op), responseName));
      addMessage(response, operation, "output");
      relate(request, response, new QName("", "Response"), CMICardinality.ZERO_TO_ONE);
    }
  }

  private WSModelClassInfo register(WSModelClassInfo info) {
    classes.put(info.getName(), info);
    classesByQName.put(info.getQName(), info);
    return info;
  }

  private String className(QName qName, String proposal) {
    String result = proposal;
    if (mcNameMap != null && mcNameMap.get(qName) != null) {
      result = (String) mcNameMap.get(qName);
    } else {
      for (int i = 1; classes.containsKey(result); i++) {
        result = proposal + i;
      }
    }
    mcNameProposal.put(qName, result);
    String uri = qName.getNamespaceURI();
    if (uri.length() > 0 && !namespaceProposal.containsKey(uri)) {
      String prefix = definitions.lookupPrefix(uri);
      namespaceProposal.put(uri, prefix != null ? prefix : "ns" + namespaceProposal.size());
    }
    return result;
  }

  /** The parts of the operation's input or output message: an element part gives its type's elements. */
  private void addMessage(WSModelClassInfo info, Element operation, String direction) {
    List<Element> io = children(operation, WSDL, direction);
    if (io.isEmpty()) {
      return;
    }
    QName messageName = resolve(io.get(0), io.get(0).getAttribute("message"));
    for (Element message : children(definitions, WSDL, "message")) {
      if (!message.getAttribute("name").equals(messageName.getLocalPart())) {
        continue;
      }
      for (Element part : children(message, WSDL, "part")) {
        if (part.hasAttribute("element")) {
          Element element = schemaElements.get(resolve(part, part.getAttribute("element")));
          if (element == null) {
            throw new WSModelLimitationException("Part " + part.getAttribute("name") + " of message " + messageName.getLocalPart()
                + " refers to element " + part.getAttribute("element") + ", which the WSDL's types do not declare");
          }
          addContent(info, complexType(element));
        } else {
          addElement(info, new QName("", part.getAttribute("name")), part, 1, 1, false);
        }
      }
    }
  }

  private Element complexType(Element element) {
    if (element.hasAttribute("type")) {
      Element type = schemaTypes.get(resolve(element, element.getAttribute("type")));
      return type != null && type.getLocalName().equals("complexType") ? type : null;
    }
    List<Element> inline = children(element, XSD, "complexType");
    return inline.isEmpty() ? null : inline.get(0);
  }

  /** The elements of a complex type's sequence, all or choice (also within its content extension). */
  private void addContent(WSModelClassInfo info, Element container) {
    if (container == null) {
      return;
    }
    for (Element child : children(container, XSD, null)) {
      String kind = child.getLocalName();
      if (kind.equals("element")) {
        Element element = child;
        if (child.hasAttribute("ref")) {
          element = schemaElements.get(resolve(child, child.getAttribute("ref")));
          if (element == null) {
            throw new WSModelLimitationException("Element reference " + child.getAttribute("ref") + " to an element the WSDL's types do not declare");
          }
        }
        Element schema = schema(element);
        boolean qualified = element.getParentNode() == schema || child.hasAttribute("ref")
            || "qualified".equals(element.getAttribute("form"))
            || "qualified".equals(schema.getAttribute("elementFormDefault"));
        QName qName = new QName(qualified ? schema.getAttribute("targetNamespace") : "", element.getAttribute("name"));
        String min = child.getAttribute("minOccurs");
        String max = child.getAttribute("maxOccurs");
        addElement(info, qName, element, min.length() == 0 ? 1 : Integer.parseInt(min),
            max.length() == 0 ? 1 : max.equals("unbounded") ? Integer.MAX_VALUE : Integer.parseInt(max),
            "true".equals(element.getAttribute("nillable")));
      } else if (kind.equals("sequence") || kind.equals("all") || kind.equals("choice")
          || kind.equals("complexContent") || kind.equals("extension")) {
        if (kind.equals("extension")) {
          Element base = schemaTypes.get(resolve(child, child.getAttribute("base")));
          if (base != null && base.getLocalName().equals("complexType")) {
            addContent(info, base);
          }
        }
        addContent(info, child);
      }
    }
  }

  /** An element of simple type becomes a property, one of complex type a relation to its class. */
  private void addElement(WSModelClassInfo info, QName qName, Element element, int min, int max, boolean nillable) {
    QName type = element.hasAttribute("type") ? resolve(element, element.getAttribute("type")) : null;
    Element complex = null;
    if (type != null && !type.getNamespaceURI().equals(XSD)) {
      Element named = schemaTypes.get(type);
      if (named != null && named.getLocalName().equals("complexType")) {
        complex = named;
      } else {
        type = baseType(named);
      }
    } else if (type == null) {
      List<Element> inline = children(element, XSD, "complexType");
      if (!inline.isEmpty()) {
        complex = inline.get(0);
        type = new QName(schema(element).getAttribute("targetNamespace"), element.getAttribute("name"));
      } else {
        List<Element> simple = children(element, XSD, "simpleType");
        type = simple.isEmpty() ? new QName(XSD, "anyType") : baseType(simple.get(0));
      }
    }
    if (complex == null) {
      info.properties.put(qName.getLocalPart(), new WSModelClassPropertyInfo(qName, WSDataType.forSchemaType(type), min > 0 && !nillable));
      return;
    }
    WSModelClassInfo target = classesByQName.get(type);
    if (target == null) {
      target = register(new WSModelClassInfo(this, className(type, type.getLocalPart()), type));
      addContent(target, complex);
    }
    relate(info, target, qName, max > 1 ? (min > 0 ? CMICardinality.ONE_TO_MANY : CMICardinality.MANY)
        : (min > 0 ? CMICardinality.ONE : CMICardinality.ZERO_TO_ONE));
  }

  /** The built-in type that a simple type restricts (through other simple types). */
  private QName baseType(Element simpleType) {
    while (simpleType != null) {
      List<Element> restriction = children(simpleType, XSD, "restriction");
      if (restriction.isEmpty()) {
        break;
      }
      QName base = resolve(restriction.get(0), restriction.get(0).getAttribute("base"));
      if (base.getNamespaceURI().equals(XSD)) {
        return base;
      }
      simpleType = schemaTypes.get(base);
    }
    return new QName(XSD, "string");
  }

  /** The class holds the target through a navigable aggregating role; the way back is not navigable. */
  private static void relate(WSModelClassInfo source, WSModelClassInfo target, QName targetRole, CMICardinality cardinality) {
    WSRelationRoleInfo toTarget = new WSRelationRoleInfo(targetRole, target, cardinality, true, true);
    WSRelationRoleInfo toSource = new WSRelationRoleInfo(new QName("", source.getName()), source, CMICardinality.ZERO_TO_ONE, false, false);
    toTarget.otherRole = toSource;
    toSource.otherRole = toTarget;
    source.sourceRoles.add(toSource);
    target.sourceRoles.add(toTarget);
  }

  private static Element schema(Element element) {
    Node n = element;
    while (n != null && !(XSD.equals(n.getNamespaceURI()) && "schema".equals(n.getLocalName()))) {
      n = n.getParentNode();
    }
    return (Element) n;
  }

  private static QName resolve(Element context, String prefixedName) {
    int colon = prefixedName.indexOf(':');
    String uri = context.lookupNamespaceURI(colon < 0 ? null : prefixedName.substring(0, colon));
    return new QName(uri == null ? "" : uri, prefixedName.substring(colon + 1));
  }

  private static List<Element> children(Element parent, String namespace, String localName) {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && namespace.equals(n.getNamespaceURI())
          && (localName == null || localName.equals(n.getLocalName()))) {
        result.add((Element) n);
      }
    }
    return result;
  }
}
