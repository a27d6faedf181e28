/*
 * Parses a WSDL document into DOM, indexes its schema complex types, top-level elements and
 * messages in instance maps, and then writes Java sources by string building: beans from the
 * indexed types, one interface per port type, and for the first service an interface and a class
 * whose port getters throw and which dispatches by port name. Type resolution in javaType and
 * beanName reads the maps that readSchemas fills, so indexing has to finish before any source is
 * written. The maps are never cleared, so an instance carries its indexes into any later call.
 */
package com.sap.ide.ws.proxygenerator;

import com.sap.engine.services.webservices.espbase.DescriptorXml;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortType;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPorts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generates the Java client proxy of a WSDL document: a JavaBean per complex schema type, in the
 * package that the namespace mapping gives the schema's namespace (else the target package), and in
 * the target package an interface per port type with a method per operation, the service interface
 * with a getter per port and its implementation (which also gives a port by its logical port name); the
 * logical ports file "lports.xml" in the target folder names the service interface and the port interfaces.
 */
public class ProxyGeneratorWrapper {

    /**
     * Elements are matched by namespace URI and local name, so any prefix the document uses for
     * these namespaces works.
     */
    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /**
     * Local XSD type name to the Java type used for it; a type found neither here nor among the
     * complex types becomes String.
     */
    private static final Map SIMPLE_TYPES = new HashMap();
    static {
        String[] pairs = {"string", "String", "int", "int", "long", "long", "short", "short", "byte", "byte",
            "boolean", "boolean", "double", "double", "float", "float", "decimal", "java.math.BigDecimal",
            "integer", "java.math.BigInteger", "dateTime", "java.util.Calendar", "date", "java.util.Date",
            "base64Binary", "byte[]", "anyURI", "String", "QName", "javax.xml.namespace.QName"};
        // The array alternates key and value, so it is walked two at a time.
        for (int i = 0; i < pairs.length; i += 2) {
            SIMPLE_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    /**
     * Java class name (from javaName) to the complexType element a bean is written from.
     */
    private final Map mComplexTypes = new HashMap();
    /** Package of each complex type, by class name. */
    private final Map mTypePackages = new HashMap();
    /**
     * Top-level schema elements by their name as written, not converted, for element and ref
     * lookups in javaType.
     */
    private final Map mElements = new HashMap();
    /**
     * WSDL messages by name, looked up by parts with the local name of an operation's message
     * attribute.
     */
    private final Map mMessages = new HashMap();

    /**
     * @param wsdl URL or file path of the WSDL document
     * @param uriMapping schema namespace -> package of its types
     * @param style, jaxrpcServiceInterfaces the proxy is generated in its one form, whatever these say
     * @return the generated files, with paths relative to targetDir; null if the document holds no
     *         service
     */
    public FileDescriptor[] generateStandAlone(String wsdl, String targetPackage, String targetDir, String sourceFolder,
                                               boolean style, boolean jaxrpcServiceInterfaces, Properties uriMapping)
        throws Exception {
        File wsdlFile = new File(wsdl);
        // An existing local path is turned into a file URI; anything else is handed to the parser
        // as a URI as given.
        String uri = wsdlFile.exists() ? wsdlFile.toURI().toString() : wsdl;
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // children and collect compare namespace URI and local name, which stay null without this.
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(uri);
        Element definitions = document.getDocumentElement();
        List services = children(definitions, WSDL, "service");
        // A document without a service returns before any schema is read or any file is written.
        if (services.isEmpty()) {
            return null;
        }
        // Must precede the bean and port type writers, which resolve types through the maps filled
        // here.
        readSchemas(definitions, targetPackage, uriMapping);
        List messages = children(definitions, WSDL, "message");
        for (int i = 0; i < messages.size(); i++) {
            Element message = (Element) messages.get(i);
            mMessages.put(message.getAttribute("name"), message);
        }

        String path = targetPackage.replace('.', '/');
        List files = new ArrayList();
        // HashMap order, so the order of bean files in the result is not fixed.
        for (Object name : mComplexTypes.keySet()) {
            String typePackage = (String) mTypePackages.get(name);
            // Each bean goes to the folder of its own package, which may differ from the target
            // package when the namespace mapping names one.
            writeBean(targetDir, typePackage.replace('.', '/'), typePackage, (String) name, (Element) mComplexTypes.get(name), files);
        }
        Map portTypeInterfaces = new HashMap();
        List portTypes = children(definitions, WSDL, "portType");
        for (int i = 0; i < portTypes.size(); i++) {
            Element portType = (Element) portTypes.get(i);
            String interfaceName = javaName(portType.getAttribute("name"));
            writePortType(targetDir, path, targetPackage, interfaceName, portType, files);
            // Keyed by the WSDL port type name unchanged, which is what a binding's type attribute
            // gives after its prefix is dropped.
            portTypeInterfaces.put(portType.getAttribute("name"), targetPackage + "." + interfaceName);
        }
        Map bindingPortTypes = new HashMap();
        List bindings = children(definitions, WSDL, "binding");
        for (int i = 0; i < bindings.size(); i++) {
            Element binding = (Element) bindings.get(i);
            bindingPortTypes.put(binding.getAttribute("name"), localName(binding.getAttribute("type")));
        }

        // Only the first service is generated; further services are ignored.
        Element service = (Element) services.get(0);
        String serviceName = javaName(service.getAttribute("name"));
        List ports = children(service, WSDL, "port");
        LogicalPortType[] logicalPorts = new LogicalPortType[ports.size()];
        StringBuffer serviceInterface = new StringBuffer("public interface " + serviceName + " {\n");
        StringBuffer serviceImpl = new StringBuffer("public class " + serviceName + "Impl implements " + serviceName + " {\n");
        StringBuffer logicalPort = new StringBuffer("\n    /** The port of a logical port name (the WSDL port's), as the web-service model classes ask for it. */\n"
            + "    public Object getLogicalPort(String name, Class seiClass) {\n");
        for (int i = 0; i < ports.size(); i++) {
            Element port = (Element) ports.get(i);
            // Port to interface goes through two maps: binding tns:StockBinding has type
            // tns:StockPortType, so the port gets the interface generated for StockPortType in the
            // target package.
            String portInterface = (String) portTypeInterfaces.get(bindingPortTypes.get(localName(port.getAttribute("binding"))));
            // Getter names come from the port name: port stock_port gives getStock_port, as
            // javaName keeps underscores and only raises the first letter.
            String getter = "get" + javaName(port.getAttribute("name"));
            serviceInterface.append("\n    public ").append(portInterface).append(' ').append(getter).append("();\n");
            serviceImpl.append("\n    /** Calls reach the port only through the web-service client runtime of the server. */\n")
                .append("    public ").append(portInterface).append(' ').append(getter).append("() {\n")
                .append("        throw new UnsupportedOperationException(\"No web-service client runtime for port ")
                .append(port.getAttribute("name")).append("\");\n    }\n");
            // getLogicalPort compares the requested name with each port's name in WSDL order and
            // calls its getter, so it throws the same exception as the getter.
            logicalPort.append("        if (name.equals(\"").append(port.getAttribute("name")).append("\")) {\n            return ")
                .append(getter).append("();\n        }\n");
            logicalPorts[i] = new LogicalPortType();
            logicalPorts[i].setName(port.getAttribute("name"));
            logicalPorts[i].setInterfaceName(portInterface);
        }
        writeJava(targetDir, path, targetPackage, serviceName, serviceInterface.append("}\n").toString(), files);
        // Closes getLogicalPort with the case for an unknown name, appended after all port
        // branches.
        logicalPort.append("        throw new IllegalArgumentException(\"No logical port \" + name);\n    }\n");
        writeJava(targetDir, path, targetPackage, serviceName + "Impl", serviceImpl.append(logicalPort).append("}\n").toString(), files);

        LogicalPorts lports = new LogicalPorts();
        lports.setInterfaceName(targetPackage + "." + serviceName);
        lports.setLogicalPort(logicalPorts);
        // The logical ports file sits directly in targetDir, not in the package folder, so its
        // descriptor has an empty path.
        DescriptorXml.save(lports, new File(targetDir, "lports.xml").getPath());
        files.add(new FileDescriptor("lports.xml", "", targetDir));
        return (FileDescriptor[]) files.toArray(new FileDescriptor[files.size()]);
    }

    private void readSchemas(Element definitions, String targetPackage, Properties uriMapping) {
        List types = children(definitions, WSDL, "types");
        for (int t = 0; t < types.size(); t++) {
            List schemas = children((Element) types.get(t), XSD, "schema");
            for (int s = 0; s < schemas.size(); s++) {
                Element schema = (Element) schemas.get(s);
                // A schema whose namespace is unmapped, or mapped to an empty string, puts its
                // types in the target package.
                String mapped = uriMapping == null ? null : uriMapping.getProperty(schema.getAttribute("targetNamespace"));
                String schemaPackage = mapped == null || mapped.length() == 0 ? targetPackage : mapped;
                List complexTypes = children(schema, XSD, "complexType");
                for (int i = 0; i < complexTypes.size(); i++) {
                    Element complexType = (Element) complexTypes.get(i);
                    // Named types and, below, top-level elements with an anonymous complexType
                    // both become beans; a later one of the same Java name replaces the earlier.
                    mComplexTypes.put(javaName(complexType.getAttribute("name")), complexType);
                    mTypePackages.put(javaName(complexType.getAttribute("name")), schemaPackage);
                }
                List elements = children(schema, XSD, "element");
                for (int i = 0; i < elements.size(); i++) {
                    Element element = (Element) elements.get(i);
                    mElements.put(element.getAttribute("name"), element);
                    List inline = children(element, XSD, "complexType");
                    if (!inline.isEmpty()) {
                        // Only the first inline complexType of an element is used, and the bean
                        // takes the element's converted name.
                        mComplexTypes.put(javaName(element.getAttribute("name")), inline.get(0));
                        mTypePackages.put(javaName(element.getAttribute("name")), schemaPackage);
                    }
                }
            }
        }
    }

    /** The Java type of a schema type or element reference; arrays for repeated elements. */
    private String javaType(Element element) {
        String type;
        // Checked in this order: type, element (as on WSDL parts), ref, an inline complexType,
        // else String.
        if (element.hasAttribute("type")) {
            String local = localName(element.getAttribute("type"));
            type = SIMPLE_TYPES.containsKey(local) ? (String) SIMPLE_TYPES.get(local)
                : mComplexTypes.containsKey(javaName(local)) ? beanName(javaName(local)) : "String";
        } else if (element.hasAttribute("element")) {
            Element referenced = (Element) mElements.get(localName(element.getAttribute("element")));
            // A referenced element that is unknown or has no type attribute maps to the bean named
            // after it.
            type = referenced == null || !referenced.hasAttribute("type") ? beanName(javaName(localName(element.getAttribute("element"))))
                : javaType(referenced);
        } else if (element.hasAttribute("ref")) {
            Element referenced = (Element) mElements.get(localName(element.getAttribute("ref")));
            type = referenced == null ? "String" : javaType(referenced);
        } else if (!children(element, XSD, "complexType").isEmpty()) {
            type = beanName(javaName(element.getAttribute("name")));
        } else {
            type = "String";
        }
        String maxOccurs = element.getAttribute("maxOccurs");
        // getAttribute gives an empty string when maxOccurs is absent, so only an explicit value
        // other than 1 makes an array: type xsd:int with maxOccurs unbounded gives int[].
        return maxOccurs.length() > 0 && !maxOccurs.equals("1") ? type + "[]" : type;
    }

    /** The qualified name of a generated bean; a type the schemas do not define stays unqualified. */
    private String beanName(String className) {
        String typePackage = (String) mTypePackages.get(className);
        // Example: class Order indexed with package a.b gives a.b.Order; a nested inline type
        // never indexed stays Order, which resolves because writeBean puts it in the same package
        // as its outer bean.
        return typePackage == null ? className : typePackage + "." + className;
    }

    private void writeBean(String targetDir, String path, String pkg, String className, Element complexType, List files)
        throws IOException {
        StringBuffer fields = new StringBuffer();
        StringBuffer accessors = new StringBuffer();
        List sequences = new ArrayList();
        // Collects elements through sequence, choice and similar wrappers but not inside nested
        // complexTypes, whose elements belong to the nested bean.
        collect(complexType, "element", sequences);
        for (int i = 0; i < sequences.size(); i++) {
            Element field = (Element) sequences.get(i);
            // A ref field takes the local name of the referenced element as its property name.
            String name = field.hasAttribute("ref") ? localName(field.getAttribute("ref")) : field.getAttribute("name");
            String type = javaType(field);
            String property = javaName(name);
            List inline = children(field, XSD, "complexType");
            if (!inline.isEmpty()) {
                // An anonymous field type becomes its own bean in the outer bean's package and
                // folder, named after the field.
                writeBean(targetDir, path, pkg, property, (Element) inline.get(0), files);
            }
            // Field names lower only the first letter: property OrderId gives field orderId,
            // getOrderId and setOrderId.
            String variable = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            fields.append("    private ").append(type).append(' ').append(variable).append(";\n");
            accessors.append("\n    public ").append(type).append(" get").append(property).append("() {\n        return ")
                .append(variable).append(";\n    }\n\n    public void set").append(property).append('(').append(type)
                .append(' ').append(variable).append(") {\n        this.").append(variable).append(" = ").append(variable)
                .append(";\n    }\n");
        }
        writeJava(targetDir, path, pkg, className,
            "public class " + className + " implements java.io.Serializable {\n" + fields + accessors + "}\n", files);
    }

    private void writePortType(String targetDir, String path, String pkg, String interfaceName, Element portType, List files)
        throws IOException {
        StringBuffer source = new StringBuffer("public interface " + interfaceName + " {\n");
        List operations = children(portType, WSDL, "operation");
        for (int i = 0; i < operations.size(); i++) {
            Element operation = (Element) operations.get(i);
            List output = parts(operation, "output");
            // Only the first output part sets the return type; an operation without output returns
            // void.
            String returnType = output.isEmpty() ? "void" : javaType((Element) output.get(0));
            // The operation name is used as the method name unconverted.
            source.append("\n    public ").append(returnType).append(' ').append(operation.getAttribute("name")).append('(');
            List input = parts(operation, "input");
            for (int j = 0; j < input.size(); j++) {
                Element part = (Element) input.get(j);
                // Parameter names get javaName and then a lower-case first letter: part order_id
                // gives order_id.
                String name = javaName(part.getAttribute("name"));
                source.append(j > 0 ? ", " : "").append(javaType(part)).append(' ')
                    .append(Character.toLowerCase(name.charAt(0))).append(name.substring(1));
            }
            source.append(");\n");
        }
        writeJava(targetDir, path, pkg, interfaceName, source.append("}\n").toString(), files);
    }

    private List parts(Element operation, String direction) {
        List messages = children(operation, WSDL, direction);
        if (messages.isEmpty()) {
            // No input or output child: the empty list means no parameters or a void return.
            return messages;
        }
        Element message = (Element) mMessages.get(localName(((Element) messages.get(0)).getAttribute("message")));
        // An unknown message also yields no parts.
        return message == null ? new ArrayList() : children(message, WSDL, "part");
    }

    private static void writeJava(String targetDir, String path, String pkg, String className, String body, List files)
        throws IOException {
        File folder = new File(targetDir, path);
        folder.mkdirs();
        // Any existing file of the same name is overwritten.
        OutputStream out = new FileOutputStream(new File(folder, className + ".java"));
        try {
            out.write(("package " + pkg + ";\n\n" + body).getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // The descriptor records the folder relative to targetDir, which is what the result hands
        // back.
        files.add(new FileDescriptor(className + ".java", path, targetDir));
    }

    private static void collect(Element parent, String localName, List found) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            // Elements of other namespaces are skipped together with their subtrees.
            if (node instanceof Element && XSD.equals(node.getNamespaceURI())) {
                // A match is added and not descended into, and a nested complexType stops the
                // descent.
                if (node.getLocalName().equals(localName)) {
                    found.add(node);
                } else if (!node.getLocalName().equals("complexType")) {
                    collect((Element) node, localName, found);
                }
            }
        }
    }

    private static List children(Element parent, String namespace, String localName) {
        List result = new ArrayList();
        // Direct children only; deeper matches are not found.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && namespace.equals(node.getNamespaceURI()) && localName.equals(node.getLocalName())) {
                result.add(node);
            }
        }
        return result;
    }

    private static String localName(String qualifiedName) {
        // Drops everything up to the first colon; a name without one comes back whole, as indexOf
        // gives -1.
        return qualifiedName.substring(qualifiedName.indexOf(':') + 1);
    }

    /** A Java type name: characters a name may not hold dropped, first letter upper case. */
    private static String javaName(String name) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Example: stock-quote becomes Stockquote, since the hyphen is dropped and the first
            // kept character is raised.
            if (Character.isJavaIdentifierPart(c)) {
                result.append(result.length() == 0 ? Character.toUpperCase(c) : c);
            }
        }
        return result.toString();
    }
}
