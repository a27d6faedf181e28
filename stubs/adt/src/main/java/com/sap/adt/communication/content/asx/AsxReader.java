/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): reads an ASX (ABAP XML)
 * document, asx:abap/asx:values/ROOT/..., into IAsxData.
 */
package com.sap.adt.communication.content.asx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class AsxReader {

	private static final String ASX_NS = "http://www.sap.com/abapxml"; //$NON-NLS-1$

	private AsxReader() {
	}

	public static <T extends IAsxData> T read(InputStream in, T data) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element abap = factory.newDocumentBuilder().parse(in).getDocumentElement();
		Element values = (Element) abap.getElementsByTagNameNS(ASX_NS, "values").item(0); //$NON-NLS-1$
		for (Element root : children(values)) {
			new Handler(root).delegateDeserializationTo(data);
		}
		return data;
	}

	private static java.util.List<Element> children(Element element) {
		java.util.List<Element> result = new java.util.ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				result.add((Element) n);
			}
		}
		return result;
	}

	private static final class Handler implements IAsxDataHandler {

		private final Element element;

		Handler(Element element) {
			this.element = element;
		}

		@Override
		public String getSimpleValue() {
			return element.getTextContent();
		}

		@Override
		public void delegateDeserializationTo(IAsxDataParser parser) {
			for (Element child : children(element)) {
				parser.accept(new Handler(child), child.getLocalName() != null ? child.getLocalName() : child.getTagName());
			}
		}
	}
}
