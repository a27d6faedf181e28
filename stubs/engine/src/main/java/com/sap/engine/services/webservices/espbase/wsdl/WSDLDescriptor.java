// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

/** One WSDL file to write: its document, the names of the bindings and port types it holds, its file name. */
public class WSDLDescriptor {

    private final Document document;

    private final List<String> bindings = new ArrayList<String>();

    private final List<String> interfaces = new ArrayList<String>();

    private String fileName;

    public WSDLDescriptor(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public List<String> getBindings() {
        return bindings;
    }

    public List<String> getInterfaces() {
        return interfaces;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
