// Stand-in for the application server web-service runtime API: reads and writes the mappings descriptor.
package com.sap.engine.services.webservices.espbase.mappings;

import com.sap.engine.services.webservices.espbase.DescriptorXml;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.IOException;

public class MappingFactory {

    public static MappingRules load(String fileName) throws TypeMappingException, IOException {
        return DescriptorXml.load(fileName, MappingRules.class);
    }

    public static void save(MappingRules root, String fileName) throws TypeMappingException, IOException {
        DescriptorXml.save(root, fileName);
    }
}
