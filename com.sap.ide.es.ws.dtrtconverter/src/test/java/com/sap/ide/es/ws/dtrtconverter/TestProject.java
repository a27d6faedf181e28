/*
 * Builds a small design-time web-service project on disk for the converter tests. A metamodel
 * rooted at the given folder receives a service with one operation, a design-time variant, a web
 * service with a runtime variant, and a consumer with its collection and configuration. Each
 * created object is committed before the metamodel is shut down. Afterwards descriptor files are
 * written into com/acme with plain file APIs, and the folder path is returned.
 */
package com.sap.ide.es.ws.dtrtconverter;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinitionCollection;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.consumer.ConsumerCollection;
import com.sap.ide.es.ws.mm.libs.configuration.consumer.ConsumerConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Function;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.services.internal.consumerconfiguration.ConsumerConfigurationServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.IWebServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.metamodel.Metamodel;

import java.io.File;
import java.nio.file.Files;

/** A small design-time web-service project for the converter tests. */
public class TestProject {

    /**
     * Writes a design-time project into the folder: service Quotes with one operation, web service
     * QuotesWS with a runtime variant of the given binding type (10 GET, 11 POST, 12 SOAP, 13 MIME),
     * and consumer collection Clients with the runtime descriptors its proxy generation leaves.
     */
    public static String create(File src, int bindingType) throws Exception {
        // The metamodel works in the given folder, and its root is created first because the
        // services and consumers below are created under it.
        Metamodel mm = new Metamodel("demo", src.getPath());
        mm.createRoot(WebServicesRoot.class);
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "QuoteCollection"),
            new MdoIdentifier("com.acme", "Quotes"));
        // execute must run before getCreatedService, which returns what that run created.
        create.execute();
        Service service = create.getCreatedService();
        InterfaceDescription interfaceDescription = service.getInterfaceDescription();
        // The operation and both parameters use identical original and mapped names and are each
        // flagged as exposed.
        interfaceDescription.setInterfaceType(InterfaceType.EJB);
        Function function = interfaceDescription.createFunction("getQuote");
        function.setOriginalName("getQuote");
        function.setNameMappedTo("getQuote");
        function.setIsExposed(true);
        com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter symbol = function.createIncomingParameter("symbol");
        symbol.setNameMappedTo("symbol");
        symbol.setIsExposed(true);
        // The incoming parameter is typed by a converted type reference whose original type is
        // java.lang.String; the outgoing one uses the primitive double.
        symbol.createMappedTypeReferenceAsConvertedTypeReference("java.lang.String").setOriginalType("java.lang.String");
        com.sap.ide.es.ws.mm.libs.interfacedescription.Parameter price = function.createOutgoingParameter("Response");
        price.setNameMappedTo("Response");
        price.setIsExposed(true);
        price.createMappedTypeReferenceAsConvertedTypeReference("double").setOriginalType("double");
        // The runtime variant below is built from this design-time variant together with the
        // requested binding type.
        DtVariant dt = ServiceServiceFactory.createDtVariant(interfaceDescription, "QuoteConfig", "No security");

        IWebServiceCreationService createWs = WebServiceServiceFactory.createWebService(service, new MdoIdentifier("com.acme", "QuotesWS"));
        createWs.execute();
        WebService webService = createWs.getCreatedWebService();
        WebServiceServiceFactory.createRtVariant(webService, "QuoteConfigRt", dt, bindingType);
        // The service, the web service and the service collection are committed separately before
        // the consumer side is built.
        service.commitChanges();
        webService.commitChanges();
        create.getCreatedOrModifiedServiceCollection().commitChanges();

        // The root is fetched again from the metamodel to create the consumer-side objects.
        WebServicesRoot root = (WebServicesRoot) mm.getRoot(WebServicesRoot.class);
        Consumer consumer = root.createConsumer("com.acme", "StockClient");
        // The consumer's interface description gets the service variant StockPort with an endpoint
        // interface feature set named StockClient.
        DtVariant consumerVariant = consumer.createInterfaceDescription().createServiceVariant("StockPort");
        consumerVariant.createServiceEndpointInterfaceFeatureSet("StockClient");
        ConsumerCollection clients = root.createConsumerCollection("com.acme", "Clients");
        // The consumer joins the Clients collection and is bound to StockClientConfig, whose
        // runtime variant StockPortRt is derived from the StockPort variant.
        clients.addConsumer(consumer);
        ConsumerConfiguration configuration = root.createConsumerConfiguration("com.acme", "StockClientConfig");
        configuration.setConsumer(consumer);
        ConsumerConfigurationServiceFactory.createRtVariant(configuration, "StockPortRt", consumerVariant);
        consumer.commitChanges();
        clients.commitChanges();
        configuration.commitChanges();
        // Shutdown comes only after all commits; nothing after this line goes through the
        // metamodel.
        mm.shutDown();

        // the runtime descriptors of the consumer collection, as its proxy generation left them
        File acme = new File(src, "com/acme");
        // An empty configuration root with empty design-time and runtime parts, saved as
        // Clients_configurations.xml next to empty mapping rules.
        ConfigurationRoot configurations = new ConfigurationRoot();
        configurations.setDTConfig(new InterfaceDefinitionCollection());
        configurations.setRTConfig(new com.sap.engine.services.webservices.espbase.configuration.ServiceCollection());
        ConfigurationFactory.save(configurations, new File(acme, "Clients_configurations.xml").getPath());
        MappingFactory.save(new MappingRules(), new File(acme, "Clients_mappings.xml").getPath());
        // Files.write needs com/acme to exist already, and the mkdir below creates only the wsdls
        // folder, not any missing parents.
        Files.write(new File(acme, "Clients_types.xml").toPath(), "<types/>".getBytes("UTF-8"));
        new File(acme, "wsdls").mkdir();
        // A minimal WSDL root that carries only a target namespace.
        Files.write(new File(acme, "wsdls/wsdlroot_Clients.wsdl").toPath(),
            "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:stock'/>".getBytes("UTF-8"));
        // Returns the folder path as it was given, not a canonical form.
        return src.getPath();
    }
}
