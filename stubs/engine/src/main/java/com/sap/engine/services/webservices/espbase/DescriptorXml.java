// Stand-in for the application server web-service runtime API: reads and writes descriptor documents.
package com.sap.engine.services.webservices.espbase;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes a descriptor (a tree of beans of one package) as XML and reads it back: a bean is an
 * element named after its class; its simple properties (text, numbers, flags, qualified names,
 * enumerations) are attributes, its bean and array properties child elements wrapped in an
 * element named after the property.
 */
public final class DescriptorXml {

    private DescriptorXml() {
    }

    public static void save(Object root, String fileName) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            document.appendChild(toElement(document, root));
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            File file = new File(fileName);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            transformer.transform(new DOMSource(document), new StreamResult(file));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot write " + fileName + ": " + e.getMessage(), e);
        }
    }

    public static <T> T load(String fileName, Class<T> rootClass) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Element root = factory.newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
            if (!root.getTagName().equals(rootClass.getSimpleName())) {
                throw new IOException(fileName + " is no " + rootClass.getSimpleName() + " document");
            }
            return rootClass.cast(fromElement(root, rootClass));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read " + fileName + ": " + e.getMessage(), e);
        }
    }

    private static List<Method[]> properties(Class<?> beanClass) {
        List<Method[]> result = new ArrayList<Method[]>();
        for (Method getter : beanClass.getMethods()) {
            String name = getter.getName();
            int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : -1;
            if (start < 0 || getter.getParameterTypes().length != 0 || Modifier.isStatic(getter.getModifiers()) || name.equals("getClass")) {
                continue;
            }
            try {
                result.add(new Method[] {getter, beanClass.getMethod("set" + name.substring(start), getter.getReturnType())});
            } catch (NoSuchMethodException e) {
                // read-only, not part of the document
            }
        }
        return result;
    }

    private static String propertyName(Method setter) {
        return setter.getName().substring(3);
    }

    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Boolean.class || type == QName.class || type.isEnum();
    }

    private static Element toElement(Document document, Object bean) throws Exception {
        Element element = document.createElement(bean.getClass().getSimpleName());
        for (Method[] property : properties(bean.getClass())) {
            Object value = property[0].invoke(bean);
            if (value == null) {
                continue;
            }
            Class<?> type = property[0].getReturnType();
            if (isSimple(type)) {
                element.setAttribute(propertyName(property[1]), value.toString());
            } else {
                Element holder = document.createElement(propertyName(property[1]));
                if (type.isArray()) {
                    for (int i = 0; i < Array.getLength(value); i++) {
                        holder.appendChild(toElement(document, Array.get(value, i)));
                    }
                } else {
                    holder.appendChild(toElement(document, value));
                }
                element.appendChild(holder);
            }
        }
        return element;
    }

    private static Object fromElement(Element element, Class<?> beanClass) throws Exception {
        Object bean = beanClass.getConstructor().newInstance();
        for (Method[] property : properties(beanClass)) {
            String name = propertyName(property[1]);
            Class<?> type = property[0].getReturnType();
            if (isSimple(type)) {
                if (element.hasAttribute(name)) {
                    property[1].invoke(bean, parse(element.getAttribute(name), type));
                }
                continue;
            }
            Element holder = child(element, name);
            if (holder == null) {
                continue;
            }
            List<Element> children = new ArrayList<Element>();
            for (Node n = holder.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    children.add((Element) n);
                }
            }
            if (type.isArray()) {
                Object array = Array.newInstance(type.getComponentType(), children.size());
                for (int i = 0; i < children.size(); i++) {
                    Array.set(array, i, fromElement(children.get(i), type.getComponentType()));
                }
                property[1].invoke(bean, array);
            } else if (!children.isEmpty()) {
                property[1].invoke(bean, fromElement(children.get(0), type));
            }
        }
        return bean;
    }

    private static Element child(Element element, String name) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
                return (Element) n;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(String text, Class<?> type) {
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == QName.class) {
            return QName.valueOf(text);
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class) type, text);
        }
        throw new IllegalArgumentException("Unsupported property type " + type);
    }
}
