// Stand-in for the application server web-service client runtime (a server product, not rebuilt): the base of the
// generated port stubs, whose global feature configuration the generated web-service model classes set a destination
// in.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java;

import java.util.Properties;

public class BaseGeneratedStub {
    private final Properties globalFeatureConfig = new Properties();

    public Properties _getGlobalFeatureConfig() {
        return globalFeatureConfig;
    }
}
