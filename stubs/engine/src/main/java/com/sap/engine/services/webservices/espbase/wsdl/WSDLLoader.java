// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import com.sap.engine.services.webservices.espbase.wsdl.exceptions.WSDLException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads a WSDL file. */
public class WSDLLoader {

    public Definitions load(String fileName) throws WSDLException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return new Definitions(factory.newDocumentBuilder().parse(new File(fileName)));
        } catch (Exception e) {
            throw new WSDLException("Cannot read WSDL " + fileName, e);
        }
    }
}
