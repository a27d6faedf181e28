// Stand-in for the XLIFF text library com.sap.s2x: a text document read from and written to an
// XLIFF (.xlf) file, with its header data and its translation units.
package com.sap.s2x;

import com.sap.s2x.core.MarshalException;
import com.sap.s2x.core.types.S2XTypes;
import com.sap.s2x.etc.TranslationUnit;
import com.sap.s2x.validation.ValidationException;
import com.sap.s2x.validation.Validator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class S2XDocument {
    private static final String[] HEADER_PROPS = {"originalLocale", "develContact", "state"};
    private static final String[] UNIT_PROPS = {"status", "defaultlength"};

    private final S2XTypes types;
    private final boolean validate;
    private boolean codepageValidation = true;
    private String sourceLanguage;
    private String datatype;
    private String productname;
    private String originalLocale;
    private String develContact;
    private String state;
    private final ArrayList texts = new ArrayList();

    public S2XDocument() throws IOException, ParserConfigurationException, SAXException, ValidationException {
        this(true);
    }

    /**
     * An empty document; validate makes reading and storing check that every text has an ID and a
     * resource name.
     */
    public S2XDocument(boolean validate) throws IOException, ParserConfigurationException, SAXException, ValidationException {
        this.types = S2XTypes.getInstance();
        this.validate = validate;
    }

    public S2XDocument(File file) throws IOException, ParserConfigurationException, SAXException, ValidationException {
        this(true);
        InputStream in = new FileInputStream(file);
        try {
            read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Reads an XLIFF document from the stream; format names the kind of file and is not used, as
     * XLIFF is the only one read here.
     */
    public S2XDocument(InputStream in, int format, boolean validate) throws IOException, ParserConfigurationException, SAXException, ValidationException {
        this(validate);
        read(in);
    }

    private void read(InputStream in) throws IOException, ParserConfigurationException, SAXException, ValidationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.setExpandEntityReferences(false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        Element root = builder.parse(in).getDocumentElement();
        if (!"xliff".equals(root.getTagName())) {
            throw new ValidationException("not an XLIFF document: root element " + root.getTagName());
        }
        Element file = child(root, "file");
        if (file == null) {
            throw new ValidationException("XLIFF document without file element");
        }
        sourceLanguage = attribute(file, "source-language");
        datatype = attribute(file, "datatype");
        productname = attribute(file, "product-name");
        String[] values = props(child(file, "header"), HEADER_PROPS);
        originalLocale = values[0];
        develContact = values[1];
        state = values[2];
        Element body = child(file, "body");
        NodeList units = body == null ? null : body.getElementsByTagName("trans-unit");
        for (int i = 0; units != null && i < units.getLength(); i++) {
            Element unit = (Element) units.item(i);
            TranslationUnit text = new TranslationUnit();
            text.setID(attribute(unit, "id"));
            text.setResname(attribute(unit, "resname"));
            text.setRestype(attribute(unit, "restype"));
            text.setMaxwidth(attribute(unit, "maxwidth"));
            text.setTranslate(attribute(unit, "translate"));
            Element source = child(unit, "source");
            text.setSource(source == null ? null : source.getTextContent());
            String[] unitValues = props(unit, UNIT_PROPS);
            text.setStatus(unitValues[0]);
            text.setDefaultlength(unitValues[1]);
            check(text);
            texts.add(text);
        }
    }

    private void check(TranslationUnit text) throws ValidationException {
        if (validate && (text.getID() == null || text.getResname() == null)) {
            throw new ValidationException("text without ID or resource name: " + text.getResname());
        }
    }

    private static Element child(Element parent, String name) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(((Element) n).getTagName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String attribute(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** Values of the prop elements of the parent's prop-group, in the order of names. */
    private static String[] props(Element parent, String[] names) {
        String[] values = new String[names.length];
        Element group = child(parent, "prop-group");
        for (Node n = group == null ? null : group.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "prop".equals(((Element) n).getTagName())) {
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(((Element) n).getAttribute("prop-type"))) {
                        values[i] = n.getTextContent();
                    }
                }
            }
        }
        return values;
    }

    private static void addProps(Document doc, Element parent, String[] names, String[] values) {
        Element group = doc.createElement("prop-group");
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                Element prop = doc.createElement("prop");
                prop.setAttribute("prop-type", names[i]);
                prop.setTextContent(values[i]);
                group.appendChild(prop);
            }
        }
        parent.appendChild(group);
    }

    private static void setAttribute(Element e, String name, String value) {
        if (value != null) {
            e.setAttribute(name, value);
        }
    }

    public void storeRSX(File file) throws IOException, MarshalException, ValidationException {
        OutputStream out = new FileOutputStream(file);
        try {
            storeRSX(out);
        } finally {
            out.close();
        }
    }

    /**
     * Writes the document as UTF-8 XLIFF.
     */
    public void storeRSX(OutputStream out) throws IOException, MarshalException, ValidationException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("xliff");
            root.setAttribute("version", "1.1");
            doc.appendChild(root);
            Element file = doc.createElement("file");
            file.setAttribute("original", productname == null ? "" : productname);
            setAttribute(file, "source-language", sourceLanguage);
            setAttribute(file, "datatype", datatype);
            setAttribute(file, "product-name", productname);
            root.appendChild(file);
            Element header = doc.createElement("header");
            addProps(doc, header, HEADER_PROPS, new String[] {originalLocale, develContact, state});
            file.appendChild(header);
            Element body = doc.createElement("body");
            file.appendChild(body);
            for (int i = 0; i < texts.size(); i++) {
                TranslationUnit text = (TranslationUnit) texts.get(i);
                check(text);
                Element unit = doc.createElement("trans-unit");
                setAttribute(unit, "id", text.getID());
                setAttribute(unit, "resname", text.getResname());
                setAttribute(unit, "restype", text.getRestype());
                setAttribute(unit, "maxwidth", text.getMaxwidth());
                if (text.getMaxwidth() != null) {
                    unit.setAttribute("size-unit", "char");
                }
                setAttribute(unit, "translate", text.getTranslate());
                Element source = doc.createElement("source");
                source.setTextContent(text.getSource());
                unit.appendChild(source);
                addProps(doc, unit, UNIT_PROPS, new String[] {text.getStatus(), text.getDefaultlength()});
                body.appendChild(unit);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(doc), new StreamResult(out));
            out.flush();
        } catch (ParserConfigurationException ex) {
            throw new MarshalException("could not write XLIFF document", ex);
        } catch (javax.xml.transform.TransformerException ex) {
            throw new MarshalException("could not write XLIFF document", ex);
        }
    }

    /**
     * Adds a text; with codepage validation on, its source must fit the code page of the source
     * language.
     */
    public void addText(TranslationUnit text) throws ValidationException {
        if (codepageValidation) {
            String problem = Validator.getInstance(true).checkAgainstCodepage(text.getSource(), sourceLanguage);
            if (!problem.equals("")) {
                throw new ValidationException(problem);
            }
        }
        texts.add(text);
    }

    public ArrayList getTexts() { return texts; }
    public S2XTypes getS2XTypes() { return types; }
    public void setCodepageValidation(boolean codepageValidation) { this.codepageValidation = codepageValidation; }
    public String getSourceLanguage() { return sourceLanguage; }
    public void setSourceLanguage(String sourceLanguage) { this.sourceLanguage = sourceLanguage; }
    public void setOriginalLocale(String originalLocale) { this.originalLocale = originalLocale; }
    public void setDatatype(String datatype) { this.datatype = datatype; }
    public String getProductname() { return productname; }
    public void setProductname(String productname) { this.productname = productname; }
    public void setDevelContact(String develContact) { this.develContact = develContact; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
