/*
 * Checks how design-time web service models are converted into runtime interface mappings. Each
 * test calls load to build a fresh metamodel over a generated test project in a temporary folder.
 * It then runs a provider or consumer converter and asserts on the first interface mapping that
 * comes out. load sets the shared metamodel field and tearDown shuts it down, so each test must
 * call load before it ends.
 */
package com.sap.ide.es.ws.dtrtconverter.converters.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.ide.es.ws.dtrtconverter.TestProject;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.metamodel.Metamodel;

import java.util.HashMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DTMDtoRTMD_WSDLInterfaceMappingPartTest {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so one test's project
     * never reaches another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
    }

    private WebServicesRoot load(int bindingType) throws Exception {
        // The folder name is fixed and newFolder fails on an existing folder, so load can run only
        // once per test.
        mm = new Metamodel("demo", TestProject.create(tmp.newFolder("src"), bindingType));
        return (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
    }

    /** The binding type of the interface mapping follows the runtime variants of the web services. */
    @Test
    public void bindingTypeFollowsRuntimeVariants() throws Exception {
        // An empty map is passed as the converter's second argument, and only the first interface
        // mapping is checked.
        InterfaceMapping mapping = new DTMDtoRTMD_WSDLInterfaceMappingPart(load(10), new HashMap()).createMappingRules().getInterface()[0];
        assertEquals("HttpGet", mapping.getBindingType());
        assertEquals("demo_com.acme_Quotes", mapping.getInterfaceMappingID());
        assertEquals("{urn:PortTypeNS}QuotesPortType", mapping.getPortType().toString());
        assertEquals("symbol", mapping.getOperation()[0].getParameter()[0].getWSDLParameterName());
        // A parameter's schema type is read from the "SchemaQName" property, in the form
        // {namespace}localName.
        assertEquals("{http://www.w3.org/2001/XMLSchema}string", mapping.getOperation()[0].getParameter()[0].getProperty("SchemaQName"));
    }

    /** The consumer twin reads the consumer configurations of the root it is given. */
    @Test
    public void consumerMappingsComeFromTheGivenRoot() throws Exception {
        // The consumer converter is given the loaded root together with new, empty MappingRules
        // and ConfigurationRoot objects.
        InterfaceMapping mapping = new com.sap.ide.es.ws.dtrtconverter.converters.consumer.DTMDtoRTMD_WSDLInterfaceMappingPart(load(10), new MappingRules(), new ConfigurationRoot())
            .createMappingRules().getInterface()[0];
        assertEquals("demo_com.acme_InterfaceDescription", mapping.getInterfaceMappingID());
        assertEquals("Mime", mapping.getBindingType());
    }

    /** Runtime variants of different binding types cannot share one interface mapping. */
    @Test
    public void mixedBindingTypesAreRejected() throws Exception {
        WebServicesRoot root = load(12);
        WebService webService = root.getWebService("com.acme", "QuotesWS");
        // Adds a runtime variant with binding type code 10, built from the Quotes service's first
        // service variant, to a project loaded with code 12, so QuotesWS ends up with two binding
        // types.
        WebServiceServiceFactory.createRtVariant(webService, "QuoteConfigGet", root.getService("com.acme", "Quotes").getInterfaceDescription().getServiceVariants()[0], 10);
        try {
            new DTMDtoRTMD_WSDLInterfaceMappingPart(root, new HashMap()).createMappingRules();
            // This line runs only if the conversion does not throw.
            fail();
        } catch (ConversionException e) {
            assertEquals("Problem with Binding Types of WebService: QuotesWS", e.getMessage());
        }
    }
}
