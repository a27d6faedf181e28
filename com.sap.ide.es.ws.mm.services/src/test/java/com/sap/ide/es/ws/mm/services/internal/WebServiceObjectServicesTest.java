/*
 * Tests the model service factories on a Metamodel that setUp opens fresh for each test and
 * tearDown shuts down. The factories return IMMService commands. run requires canExecute before
 * calling execute, and results such as the created service are fetched from the command after it
 * has run. The tests cover creating a service with its collection, a design-time variant, a web
 * service and a checked runtime variant. They also cover copying, renaming and deleting a service,
 * setting a soap action over an empty property, and the transport guarantee check on a
 * strong-security variant.
 */
package com.sap.ide.es.ws.mm.services.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.services.wssec.admin.ide.CheckResult;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.configuration.service.WebService;
import com.sap.ide.es.ws.mm.libs.enumerations.servicedefinition.InterfaceType;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.es.ws.mm.libs.variant.DtVariant;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.es.ws.mm.services.internal.general.dataprovider.MdoIdentifier;
import com.sap.ide.es.ws.soapapp.internal.InvalidSAConfigurationException;
import com.sap.ide.es.ws.soapapp.internal.SOAPApplicationDt;
import com.sap.ide.es.ws.mm.services.internal.service.IServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.service.ServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.IWebServiceCreationService;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServiceFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.WebServiceServices;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.WebServiceRtVariantServices;
import com.sap.ide.es.ws.mm.services.internal.external.service.impl.MMCommonEntityFactory;
import com.sap.ide.es.ws.mm.services.internal.webservice.rtvariant.CommonWebServiceRtVariantServices;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.mmservices.core.IMMService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebServiceObjectServicesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each test's steps share this model; a new model on the test's own temporary folder is opened
     * for every test.
     */
    private Metamodel mm;

    private WebServicesRoot root;

    @Before
    public void setUp() throws Exception {
        mm = new Metamodel("ws-services", tmp.getRoot().getPath());
        root = (WebServicesRoot) mm.createRoot(WebServicesRoot.class);
    }

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
    }

    /**
     * canExecute must hold before execute; otherwise the test fails with the service's own error
     * message.
     */
    private static void run(IMMService service) {
        assertTrue(service.getErrorMessage(), service.canExecute());
        service.execute();
    }

    /** Creates a service with its collection, a design-time variant, a web service and its runtime variant. */
    @Test
    public void createServiceWebServiceAndVariants() throws Exception {
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "QuoteCollection"),
            new MdoIdentifier("com.acme", "Quotes"));
        run(create);
        // The created service is only available from the command after it has run.
        Service service = create.getCreatedService();
        assertEquals(service, create.getCreatedOrModifiedServiceCollection().getServices()[0]);
        // The collection is found again from the service alone.
        assertEquals(create.getCreatedOrModifiedServiceCollection(), ServiceServiceFactory.getServiceCollection(service));

        service.getInterfaceDescription().setInterfaceType(InterfaceType.EJB);
        // EJB offers three design-time templates, matching the three template names that
        // SOAPApplicationFactoryDtTest expects for the EJB application.
        assertEquals(3, ServiceServiceFactory.getAvailableDtVariantTemplates(InterfaceType.EJB).length);
        // The interface type is set to EJB first, and the variant is built from the template
        // "Strong security" under the name "secure".
        DtVariant dt = ServiceServiceFactory.createDtVariant(service.getInterfaceDescription(), "secure", "Strong security");
        assertNotNull(dt);

        IWebServiceCreationService createWs = WebServiceServiceFactory.createWebService(service, new MdoIdentifier("com.acme", "QuotesWS"));
        run(createWs);
        WebService ws = createWs.getCreatedWebService();
        assertEquals(ws, ServiceServiceFactory.getWebServices(service)[0]);

        RtVariant rt = WebServiceServiceFactory.createRtVariant(ws, "secureRt", dt, 12);
        assertEquals(1, WebServiceRtVariantServices.getTransportProtocol(rt));
        assertEquals(14, WebServiceRtVariantServices.getAuthenticationTemplate(rt));
        // The check runs on a common entity built from the runtime variant; the result's text is
        // the failure message.
        CheckResult check = CommonWebServiceRtVariantServices.checkRTVariant(MMCommonEntityFactory.createCommonRtVariant(rt));
        assertTrue(check.toString(), check.isOk());
    }

    /** Copies, renames and deletes a service through the factory's services. */
    @Test
    public void copyRenameDeleteService() throws Exception {
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "Coll"),
            new MdoIdentifier("com.acme", "Orders"));
        run(create);
        Service service = create.getCreatedService();

        // The copy goes to another package, com.acme.copy, under a new name.
        IServiceCreationService copy = ServiceServiceFactory.copyService(service, "com.acme.copy", "Orders2");
        run(copy);
        assertEquals("Orders2", copy.getCreatedService().getName());

        // Renaming changes the existing service object in place, so the same reference shows the
        // new name.
        run(ServiceServiceFactory.renameService(service, "Purchases"));
        assertEquals("Purchases", service.getName());

        run(ServiceServiceFactory.deleteService(copy.getCreatedService(), true));
        // After the copy is deleted, exactly one service remains: the original, now named
        // Purchases.
        assertEquals(1, root.getServices().length);
        assertFalse(root.getServices()[0].getName().equals("Orders2"));
    }

    /** A soap action is set for an operation whose soap action property holds no value yet. */
    @Test
    public void setsSoapActionOverEmptyProperty() throws Exception {
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "SoapColl"),
            new MdoIdentifier("com.acme", "Prices"));
        run(create);
        IWebServiceCreationService createWs = WebServiceServiceFactory.createWebService(create.getCreatedService(), new MdoIdentifier("com.acme", "PricesWS"));
        run(createWs);
        WebService ws = createWs.getCreatedWebService();
        // The feature set, the feature for the operation and its soap action property are created
        // by hand with no value, which is the case under test.
        ws.createSoapActionsFeatureset(WebServiceServices.SOAP_ACTIONS_FEATURESET_NAME).createFeature("getPrice")
            .createProperty(WebServiceServices.SOAP_ACTION_PROPERTY_NAME);

        // The setter must fill the existing empty property, and the getter then returns the new
        // value.
        WebServiceServices.setSoapAction(ws, "getPrice", "urn:getPrice");
        assertEquals("urn:getPrice", WebServiceServices.getSoapAction(ws, "getPrice"));
    }

    /** Strong authentication is only accepted with the transport guarantee "Both". */
    @Test
    public void strongAuthenticationNeedsTransportGuarantee() throws Exception {
        IServiceCreationService create = ServiceServiceFactory.createServiceWithCollection(mm, new MdoIdentifier("com.acme", "C"),
            new MdoIdentifier("com.acme", "Secure"));
        run(create);
        Service service = create.getCreatedService();
        service.getInterfaceDescription().setInterfaceType(InterfaceType.EJB);
        DtVariant dt = ServiceServiceFactory.createDtVariant(service.getInterfaceDescription(), "strong", "Strong security");
        SOAPApplicationDt app = ServiceServiceFactory.getSOAPApplicationDt(InterfaceType.EJB);
        // The variant as created from the template passes the check without an exception.
        app.checkDtVariant(dt);
        // Setting the transport guarantee level to "No" while strong authentication is in place
        // must make the next check throw.
        dt.getServiceEndpointInterfaceFeatureSet().getFeature("http://www.sap.com/webas/630/soap/features/transportguarantee")
            .getProperty("Level").setValue("No");
        try {
            app.checkDtVariant(dt);
            fail();
        } catch (InvalidSAConfigurationException e) {
            // The exception's message must name the transport guarantee.
            assertTrue(e.getMessage().contains("transport guarantee"));
        }
    }
}
