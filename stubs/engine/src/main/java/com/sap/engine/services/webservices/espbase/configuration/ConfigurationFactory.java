// Stand-in for the application server web-service runtime API: reads and writes the configuration descriptor.
package com.sap.engine.services.webservices.espbase.configuration;

import com.sap.engine.services.webservices.espbase.DescriptorXml;
import com.sap.engine.services.webservices.jaxrpc.exceptions.TypeMappingException;

import java.io.IOException;

public class ConfigurationFactory {

    public static ConfigurationRoot load(String fileName) throws TypeMappingException, IOException {
        return DescriptorXml.load(fileName, ConfigurationRoot.class);
    }

    public static void save(ConfigurationRoot root, String fileName) throws TypeMappingException, IOException {
        DescriptorXml.save(root, fileName);
    }
}
