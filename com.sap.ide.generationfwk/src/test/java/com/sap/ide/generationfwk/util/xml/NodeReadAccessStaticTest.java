/*
 * Parses a two-element XML snippet and checks how NodeReadAccessStatic.getNodesFromNamedAttributes
 * applies a NamedAttributes filter (element b with k equal to 2) to an element context and to a
 * document context.
 */
package com.sap.ide.generationfwk.util.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class NodeReadAccessStaticTest {

    /** An element context finds the matching descendants; a document context, like getNodesFromPath, finds none. */
    @Test
    public void namedAttributesSearchElementsAndAnswerNoneForADocument() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<a><b k='1'/><b k='2'/></a>".getBytes(StandardCharsets.UTF_8)));
        NamedAttributes b = new NamedAttributes("b");
        b.setAttribute("k", "2");
        NodeReadAccessStatic access = new NodeReadAccessStatic();

        // Both b elements match by name, but only the second has k='2', so exactly one node is
        // expected.
        assertEquals(1, access.getNodesFromNamedAttributes(doc.getDocumentElement(), new NamedAttributesI[] {b}).getLength());
        assertEquals(0, access.getNodesFromNamedAttributes(doc, new NamedAttributesI[] {b}).getLength());
    }
}
