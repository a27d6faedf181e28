/*
 * A JUnit test that checks one conversion end to end. It builds a configuration holding one
 * interface definition, whose single variant carries two description entries, and mapping rules
 * holding one interface mapping with an EJB implementation link and one operation.
 * RTMDtoDTMD_AllParts converts both into a new WebServicesRoot created by a metamodel stored in a
 * temporary folder. The assertions then read the first service's interface description, and the
 * metamodel is shut down afterwards.
 */
package com.sap.ide.es.ws.dtrtconverter.converters;

import static org.junit.Assert.assertEquals;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.configuration.Description;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceData;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinition;
import com.sap.engine.services.webservices.espbase.configuration.InterfaceDefinitionCollection;
import com.sap.engine.services.webservices.espbase.configuration.OperationData;
import com.sap.engine.services.webservices.espbase.configuration.PropertyListType;
import com.sap.engine.services.webservices.espbase.configuration.ServiceCollection;
import com.sap.engine.services.webservices.espbase.configuration.UDDIEntity;
import com.sap.engine.services.webservices.espbase.configuration.Variant;
import com.sap.engine.services.webservices.espbase.mappings.ImplementationLink;
import com.sap.engine.services.webservices.espbase.mappings.InterfaceMapping;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.engine.services.webservices.espbase.mappings.OperationMapping;
import com.sap.engine.services.webservices.espbase.mappings.ParameterMapping;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.endpointreferences.EjbEndpointReference;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.metamodel.Metamodel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RTMDtoDTMD_AllPartsTest {

    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so the metamodel's "src"
     * folder never survives between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Each service takes its endpoint, functions with their outgoing parameters, variants and documentation from the interface mapping and definition it is made from. */
    @Test
    public void serviceTakesItsMappingAndDefinition() throws Exception {
        InterfaceData data = new InterfaceData();
        // Operations, UDDI entities and properties are empty arrays, so the variant's data holds
        // content only in its descriptions.
        data.setOperation(new OperationData[0]);
        data.setUDDIEntity(new UDDIEntity[0]);
        data.setPropertyList(new PropertyListType[0]);
        // The two entries are expected to merge: long texts "Gives quotes\n" and "per day" join
        // into "Gives quotes\nper day", and "Quotes", the only non-empty short text, becomes the
        // short text.
        Description line1 = new Description();
        line1.setShortText("");
        line1.setLongText("Gives quotes\n");
        Description line2 = new Description();
        line2.setShortText("Quotes");
        line2.setLongText("per day");
        data.setDescription(new Description[] {line1, line2});
        Variant variant = new Variant();
        variant.setName("QuoteConfig");
        variant.setInterfaceData(data);
        InterfaceDefinition definition = new InterfaceDefinition();
        definition.setName("Quotes");
        // This id equals the InterfaceMappingID property set on the interface mapping below, which
        // ties the definition to that mapping.
        definition.setInterfaceMappingId("im1");
        definition.setVariant(new Variant[] {variant});
        ConfigurationRoot config = new ConfigurationRoot();
        // The definition sits in the DT part, while the RT part is an empty service collection.
        config.setDTConfig(new InterfaceDefinitionCollection());
        config.getDTConfig().setInterfaceDefinition(new InterfaceDefinition[] {definition});
        config.setRTConfig(new ServiceCollection());

        ImplementationLink link = new ImplementationLink();
        // The assertions cast the resulting endpoint to EjbEndpointReference and expect its bean
        // name to be this ejb-name, "QuoteBean".
        link.setProperty("implementation-id", "ejb-impllink");
        link.setProperty("ejb-name", "QuoteBean");
        OperationMapping operation = new OperationMapping();
        operation.setJavaMethodName("getQuote");
        operation.setWSDLOperationName("getQuote");
        ParameterMapping response = new ParameterMapping();
        response.setWSDLParameterName("Response");
        response.setJavaType("double");
        // The test expects a parameter with this type value to appear as the first outgoing
        // parameter, mapped to the name "Response".
        response.setParameterType(16);
        operation.setParameter(new ParameterMapping[] {response});
        InterfaceMapping mapping = new InterfaceMapping();
        mapping.setProperty("InterfaceMappingID", "im1");
        mapping.setImplementationLink(link);
        mapping.setOperation(new OperationMapping[] {operation});
        MappingRules rules = new MappingRules();
        rules.setInterface(new InterfaceMapping[] {mapping});

        // The metamodel is named "rtdt" and keeps its data under the temporary "src" folder.
        Metamodel mm = new Metamodel("rtdt", tmp.newFolder("src").getPath());
        try {
            // The converter fills the root that the metamodel creates and returns a root whose
            // first service the test inspects.
            WebServicesRoot root = new RTMDtoDTMD_AllParts(config, (WebServicesRoot) mm.createRoot(WebServicesRoot.class), rules, "com.acme").startConversion();
            InterfaceDescription description = root.getServices()[0].getInterfaceDescription();
            assertEquals("QuoteBean", ((EjbEndpointReference) description.getEndpointReference()).getBeanName());
            assertEquals("getQuote", description.getFunctions()[0].getOriginalName());
            assertEquals("Response", description.getFunctions()[0].getOutgoingParameters()[0].getNameMappedTo());
            assertEquals("QuoteConfig", description.getServiceVariants()[0].getName());
            assertEquals("Gives quotes\nper day", description.getDocumentation().getLongText());
            assertEquals("Quotes", description.getDocumentation().getShortText());
        } finally {
            // Running in finally releases the metamodel even when an assertion or the conversion
            // throws.
            mm.shutDown();
        }
    }
}
