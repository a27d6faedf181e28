// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl.misc;

import com.sap.engine.services.webservices.espbase.wsdl.Definitions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Adds a SOAP document/literal binding to a WSDL that has a port type but no binding. */
public class XIDefaultBindingAppender {

    public void appendDefaultBinding(Definitions definitions, String bindingName) throws Exception {
        Element root = definitions.getRoot();
        Document document = definitions.getDocument();
        Element portType = Definitions.children(root, "portType").get(0);
        Element binding = document.createElementNS(Definitions.WSDL_NS, "wsdl:binding");
        binding.setAttribute("name", bindingName);
        binding.setAttribute("type", Definitions.prefix(root, definitions.getTargetNamespace()) + ":" + portType.getAttribute("name"));
        Element soapBinding = document.createElementNS(Definitions.SOAP_NS, "soap:binding");
        soapBinding.setAttribute("style", "document");
        soapBinding.setAttribute("transport", "http://schemas.xmlsoap.org/soap/http");
        binding.appendChild(soapBinding);
        for (Element operation : Definitions.children(portType, "operation")) {
            Element bOperation = document.createElementNS(Definitions.WSDL_NS, "wsdl:operation");
            bOperation.setAttribute("name", operation.getAttribute("name"));
            Element soapOperation = document.createElementNS(Definitions.SOAP_NS, "soap:operation");
            soapOperation.setAttribute("soapAction", "");
            bOperation.appendChild(soapOperation);
            for (String kind : new String[] {"input", "output"}) {
                if (!Definitions.children(operation, kind).isEmpty()) {
                    Element io = document.createElementNS(Definitions.WSDL_NS, "wsdl:" + kind);
                    Element body = document.createElementNS(Definitions.SOAP_NS, "soap:body");
                    body.setAttribute("use", "literal");
                    io.appendChild(body);
                    bOperation.appendChild(io);
                }
            }
            binding.appendChild(bOperation);
        }
        root.appendChild(binding);
    }
}
