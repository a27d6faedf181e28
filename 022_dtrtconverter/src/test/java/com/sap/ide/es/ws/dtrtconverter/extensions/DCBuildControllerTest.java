package com.sap.ide.es.ws.dtrtconverter.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.IWebServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.metamodel.Metamodel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DCBuildControllerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A design-time project with one service and one endpoint, as the DC build writes it. */
    private String createProject() throws Exception {
        File src = tmp.newFolder("src");
        Metamodel mm = new Metamodel("demo", src.getPath());
        mm.createRoot(WebServicesRoot.class);
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "QuoteCollection"),
            new MdoIdentifier("com.acme", "Quotes"));
        create.execute();
        Service service = create.getCreatedService();
        InterfaceDescription interfaceDescription = service.getInterfaceDescription();
        interfaceDescription.setInterfaceType(InterfaceType.EJB);
        Function function = interfaceDescription.createFunction("getQuote");
        function.setOriginalName("getQuote");
        function.setNameMappedTo("getQuote");
        function.setIsExposed(true);
        com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter symbol = function.createIncomingParameter("symbol");
        symbol.setNameMappedTo("symbol");
        symbol.setIsExposed(true);
        symbol.createMappedTypeReferenceAsConvertedTypeReference("java.lang.String").setOriginalType("java.lang.String");
        com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter price = function.createOutgoingParameter("Response");
        price.setNameMappedTo("Response");
        price.setIsExposed(true);
        price.createMappedTypeReferenceAsConvertedTypeReference("double").setOriginalType("double");
        DtVariant dt = ServiceServiceFactory.createDtVariant(interfaceDescription, "QuoteConfig", "No security");

        IWebServiceCreationService createWs = WebServiceServiceFactory.createWebService(service, new MdoIdentifier("com.acme", "QuotesWS"));
        createWs.execute();
        WebService webService = createWs.getCreatedWebService();
        WebServiceServiceFactory.createRtVariant(webService, "QuoteConfigRt", dt, 12);
        service.commitChanges();
        webService.commitChanges();
        create.getCreatedOrModifiedServiceCollection().commitChanges();
        mm.shutDown();
        return src.getPath();
    }

    /** The command line converter writes the runtime descriptors and WSDLs of the project. */
    @Test
    public void convertsProviderProject() throws Exception {
        String src = createProject();
        File out = tmp.newFolder("out");
        DCBuildController.main(new String[] {src, out.getPath(), "demo"});

        File metaInf = new File(out, "META-INF");
        ConfigurationRoot configuration = ConfigurationFactory.load(new File(metaInf, "configurations.xml").getPath());
        assertEquals(1, configuration.getDTConfig().getInterfaceDefinition().length);
        MappingRules mappings = MappingFactory.load(new File(metaInf, "mappings.xml").getPath());
        assertEquals("getQuote", mappings.getInterface()[0].getOperation()[0].getWSDLOperationName());
        assertTrue(new File(metaInf, "Quotes_types.xml").isFile());
        String descriptor = new String(Files.readAllBytes(new File(metaInf, "webservices-j2ee-engine.xml").toPath()), "UTF-8");
        assertTrue(descriptor, descriptor.contains("wsdltmp"));
        String[] portTypes = new File(metaInf, "wsdls/porttypes").list();
        assertEquals(2, portTypes.length);
    }
}
