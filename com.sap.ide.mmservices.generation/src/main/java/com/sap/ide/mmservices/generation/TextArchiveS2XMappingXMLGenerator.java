/*
 * Turns <xlf path, language list> properties into an XML mapping file at
 * outputPath/s2xmapping.xml. generate builds the file name, createS2XMappingDocument builds a DOM
 * tree, and writeXmlFile serializes that tree. The tree has one S2XMapList root with version 1, a
 * single Recipient child with id WD, and one S2XMap per property holding an S2XFile and a
 * Languages element. Any exception is traced and rethrown unchecked, and no state is kept between
 * calls.
 */
package com.sap.ide.mmservices.generation;

import com.sap.tc.logging.Location;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public final class TextArchiveS2XMappingXMLGenerator {

    /**
     * Trace location named after this class, used to record exceptions before they are rethrown.
     */
    private static final Location TRACE_LOCATION = Location.getLocation(TextArchiveS2XMappingXMLGenerator.class.getName());

    /**
     * Literal element and attribute names written to the file.
     */
    private static final String ATTRIBUTE_id = "id";
    private static final String ATTRIBUTE_version = "version";
    private static final String TAG_S2XMapList = "S2XMapList";
    private static final String TAG_Recipient = "Recipient";
    private static final String TAG_S2XMap = "S2XMap";
    private static final String TAG_S2XFile = "S2XFile";
    private static final String TAG_Languages = "Languages";

    /**
     * Generates the s2xmapping.xml for WD Java applications.
     *
     * @param s2xMappingProperties     <xlf-file path, comma-separated language list> entries.
     * @param outputPath               The directory where s2xmapping.xml will be stored.
     * @return The name of the generated file.
     */
    public String generate(Properties s2xMappingProperties, String outputPath) {
        // Joined with '/' on every platform, e.g. outputPath "gen" gives "gen/s2xmapping.xml".
        String outputFileName = outputPath + '/' + NamingService.getTextArchiveS2XMappingXmlFileName();

        try {
            Document document = createS2XMappingDocument(s2xMappingProperties, outputFileName);

            if (document != null) {
                writeXmlFile(document, outputFileName);
            }

            return outputFileName;

        } catch (Exception e) {
            // The exception is traced first and then wrapped, so the caller sees a
            // RuntimeException whose cause is the original.
            TRACE_LOCATION.catching(e);
            throw new RuntimeException(e);
        }
    }


    private static Document createS2XMappingDocument(Properties s2xMappingProperties, String fileName) throws Exception {

        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setValidating(false);
        documentBuilderFactory.setIgnoringElementContentWhitespace(true);
        // The builder parses nothing; it only creates the empty document filled in below.
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        Document document = documentBuilder.newDocument();

        document.setXmlVersion("1.0");
        document.setXmlStandalone(false);      

        // create "S2XMapList"
        Element element = document.createElement(TAG_S2XMapList);
        Node mapListNode = document.appendChild(element);
        // The root is already attached, and setting the attribute afterwards still lands on the
        // same live node.
        element.setAttribute(ATTRIBUTE_version, "1");

        // create "Recipient"
        element = document.createElement(TAG_Recipient);
        element.setAttribute(ATTRIBUTE_id, "WD");
        // Every S2XMap element below is nested inside this one Recipient.
        Node recipientNode = mapListNode.appendChild(element);

        // create "S2XMap" for each <xlf-file path, comma-separated language list>
        Iterator iterator = s2xMappingProperties.entrySet().iterator();

        // Properties is a hash table, so the order of S2XMap elements in the file is not tied to
        // insertion order.
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // Keys and values are cast to String, and any other type throws ClassCastException,
            // which generate wraps.
            String xlfFileName = (String)((Map.Entry)entry).getKey();
            String languages = (String)((Map.Entry)entry).getValue();

            element = document.createElement(TAG_S2XMap);
            Node s2xMapNode = recipientNode.appendChild(element);

            element = document.createElement(TAG_S2XFile);
            s2xMapNode.appendChild(element);
            // Text is escaped on output, so entry "x.xlf" = "en,de" is written as
            // <S2XMap><S2XFile>x.xlf</S2XFile><Languages>en,de</Languages></S2XMap>.
            Text textNode = document.createTextNode(xlfFileName);
            element.appendChild(textNode);

            element = document.createElement(TAG_Languages);
            s2xMapNode.appendChild(element);
            textNode = document.createTextNode(languages);
            element.appendChild(textNode);
        }

        return document;
    }


    private void writeXmlFile(Document document, String fileName) throws Exception {

        Source source = new DOMSource(document);
        File file = new File(fileName);
        Result result = new StreamResult(file);

        // A transformer made without a stylesheet copies the tree unchanged and by default writes
        // no indentation.
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        // Writing to the File replaces any existing file of that name.
        xformer.transform(source, result);
    }
    
}
