// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl.misc;

import com.sap.engine.services.webservices.espbase.wsdl.Definitions;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLLoader;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLDescriptor;
import com.sap.engine.services.webservices.espbase.wsdl.WSDLSerializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/** Handling of WSDLs given from outside (not generated): bindings and services split off. */
public class OutsideInWSDLUtils {

    /** Writes the binding of the given name (importing the port types) into a file of its own. */
    public static void extractAndSaveBindingTemplate(Definitions definitions, QName bindingName, String fileName) throws Exception {
        List<WSDLDescriptor> descriptors = new WSDLSerializer().serialize(definitions);
        List<WSDLDescriptor> toSave = new ArrayList<WSDLDescriptor>();
        for (WSDLDescriptor d : descriptors) {
            if (d.getBindings().contains(bindingName.getLocalPart())) {
                d.setFileName(new File(fileName).getName());
                toSave.add(d);
            }
        }
        if (toSave.isEmpty()) {
            throw new IllegalArgumentException("No binding " + bindingName + " in the WSDL");
        }
        new WSDLSerializer().save(toSave, new File(fileName).getParent());
    }

    /** Removes the bindings and services of a WSDL file and writes it back. */
    public static void removeBindingAndServiceFromXMLAndSave(String fileName) throws Exception {
        Definitions definitions = new WSDLLoader().load(fileName);
        for (String name : new String[] {"binding", "service"}) {
            for (Element e : Definitions.children(definitions.getRoot(), name)) {
                definitions.getRoot().removeChild(e);
            }
        }
        WSDLDescriptor descriptor = new WSDLDescriptor(definitions.getDocument());
        descriptor.setFileName(new File(fileName).getName());
        List<WSDLDescriptor> list = new ArrayList<WSDLDescriptor>();
        list.add(descriptor);
        new WSDLSerializer().save(list, new File(fileName).getParent());
    }

    public static boolean checkWSDLTargetNamespace(String fileName, String namespace) throws Exception {
        return namespace != null && namespace.equals(new WSDLLoader().load(fileName).getTargetNamespace());
    }
}
