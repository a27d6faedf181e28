package com.sap.ide.metamodel.importers.xmi.parsing;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX Handler Implementation for determining the XMI and UML version of XMI Files.
 */
public class XMIVersionCheckHandler extends DefaultHandler {

	private String mXMIVersion = "";
	private String mUMLVersion = "";
	

	/**
	 * Default Constructor
	 */
	public XMIVersionCheckHandler() {	
	}

	/**
	 * SAX parsing callback handler for opening tags.
	 */
	public void startElement(
		String namespaceUri,
		String localName,
		String name,
		Attributes atts)
		throws SAXException {
		
		// Only the xmi.version attribute of the root XMI element and of XMI.metamodel is read. If
		// either is missing, the getter returns null rather than "".
		if(name.equals("XMI")) {
			mXMIVersion = atts.getValue("xmi.version");
			return;
		}
		if(name.equals("XMI.metamodel")) {
			mUMLVersion = atts.getValue("xmi.version");
		}
	}
	
	/**
	 * Returns the XMI version number
	 * @return version number; "" if no XMI element was found
	 */
	public String getXMIVersion() {
		return mXMIVersion;
	}
	
	/**
	 * Returns the UML version number
	 * @return version number; "" if no XMI.metamodel element was found
	 */
	public String getUMLVersion() {
		return mUMLVersion;
	}
}
