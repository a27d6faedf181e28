/*
 * Tests the conversion of a generated test project into runtime descriptors and WSDLs. They drive
 * it through DCBuildController's command-line entry point, its convert method and the Ant task
 * WSRTDesriptorsBuildController. Each test builds its own project with TestProject.create in a
 * TemporaryFolder, so no two tests share source or output files. Successful runs are checked by
 * loading the META-INF output back with ConfigurationFactory and MappingFactory or by reading it
 * as text. The failure tests expect a missing source folder, a blocked descriptor path and a
 * structure with an unknown parent type to surface as ConversionException, wrapped in a
 * BuildException for the Ant task.
 */
package com.sap.ide.es.ws.dtrtconverter.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.engine.services.webservices.espbase.configuration.ConfigurationFactory;
import com.sap.engine.services.webservices.espbase.configuration.ConfigurationRoot;
import com.sap.engine.services.webservices.espbase.mappings.MappingFactory;
import com.sap.engine.services.webservices.espbase.mappings.MappingRules;
import com.sap.ide.es.ws.dtrtconverter.TestProject;
import com.sap.ide.es.ws.dtrtconverter.additionalclasses.ConversionException;
import com.sap.ide.es.ws.mm.libs.WebServicesRoot;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.types.Structure;
import com.sap.ide.metamodel.Metamodel;

import java.io.File;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DCBuildControllerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The command line converter writes the runtime descriptors and WSDLs of the services and consumers. */
    @Test
    public void convertsProject() throws Exception {
        // The returned string is the project's source path, which is handed to the converter as it
        // is.
        String src = TestProject.create(tmp.newFolder("src"), 12);
        File out = tmp.newFolder("out");
        // The command line takes the source path, the output path and the project name, in that
        // order.
        DCBuildController.main(new String[] {src, out.getPath(), "demo"});
        // the command line leaves the model open for the process's end
        Metamodel.getInstance("demo").shutDown();

        // Every checked artifact lies under META-INF of the output folder.
        File metaInf = new File(out, "META-INF");
        ConfigurationRoot configuration = ConfigurationFactory.load(new File(metaInf, "configurations.xml").getPath());
        // The design-time configuration of the project's services is expected to hold exactly one
        // interface definition.
        assertEquals(1, configuration.getDTConfig().getInterfaceDefinition().length);
        MappingRules mappings = MappingFactory.load(new File(metaInf, "mappings.xml").getPath());
        assertEquals("getQuote", mappings.getInterface()[0].getOperation()[0].getWSDLOperationName());
        assertTrue(new File(metaInf, "Quotes_types.xml").isFile());
        String descriptor = new String(Files.readAllBytes(new File(metaInf, "webservices-j2ee-engine.xml").toPath()), "UTF-8");
        // The descriptor's full text is the assertion message, so a failure shows the whole file.
        assertTrue(descriptor, descriptor.contains("wsdltmp"));
        String[] portTypes = new File(metaInf, "wsdls/porttypes").list();
        // File.list returns null when the folder is absent, so a missing porttypes folder fails
        // here with a NullPointerException rather than an assertion error.
        assertEquals(2, portTypes.length);

        String clients = new String(Files.readAllBytes(new File(metaInf, "ws-clients-j2ee-engine.xml").toPath()), "UTF-8");
        // The consumer descriptor is grouped under the consumer collection's qualified name,
        // com.acme.Clients.
        assertTrue(clients, clients.contains("<service-ref-group-name>com.acme.Clients</service-ref-group-name>"));
        // The consumer configuration file is named with the collection's qualified name as its
        // prefix.
        ConfigurationRoot clientConfiguration = ConfigurationFactory.load(new File(metaInf, "com.acme.Clients_configurations.xml").getPath());
        assertEquals("StockClient", clientConfiguration.getDTConfig().getInterfaceDefinition()[0].getName());
        assertTrue(new File(metaInf, "wsdls/com/acme/Clients").isDirectory());
    }

    /** The Ant task of the DC build runs the same conversion. */
    @Test
    public void antTaskConverts() throws Exception {
        String src = TestProject.create(tmp.newFolder("src"), 12);
        File out = tmp.newFolder("antout");
        // The task is configured through its setters, as Ant would from the task's attributes, and
        // then run with execute.
        WSRTDesriptorsBuildController task = new WSRTDesriptorsBuildController();
        task.setSrcpath(src);
        task.setOutput(out.getPath());
        task.setProjectname("demo");
        task.execute();
        // Only the presence of the two descriptors is checked here; their content is covered by
        // convertsProject.
        assertTrue(new File(out, "META-INF/configurations.xml").isFile());
        assertTrue(new File(out, "META-INF/ws-clients-j2ee-engine.xml").isFile());
    }

    /** A missing source folder fails the Ant task with the conversion's own error. */
    @Test
    public void antTaskReportsAMissingSourceFolder() throws Exception {
        WSRTDesriptorsBuildController task = new WSRTDesriptorsBuildController();
        // This path under the temporary root is never created.
        task.setSrcpath(new File(tmp.getRoot(), "nosuchsrc").getPath());
        task.setOutput(tmp.newFolder("missingout").getPath());
        task.setProjectname("missing");
        try {
            task.execute();
            fail();
        } catch (BuildException e) {
            // The cause is checked rather than the BuildException itself, so the task must carry
            // the ConversionException as its cause; the cause's text is the failure message.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof ConversionException);
        }
    }

    /** A runtime descriptor that cannot be written fails the conversion instead of being left out. */
    @Test
    public void aDescriptorThatCannotBeWrittenFailsTheConversion() throws Exception {
        String src = TestProject.create(tmp.newFolder("src"), 12);
        // Each descriptor gets its own output folder, named after it, so each run blocks only one
        // file.
        for (String descriptor : new String[] {"webservices-j2ee-engine.xml", "ws-clients-j2ee-engine.xml"}) {
            File out = tmp.newFolder(descriptor);
            // mkdirs makes a directory at the descriptor's own path, so no file of that name can
            // be written there.
            new File(out, "META-INF/" + descriptor).mkdirs();
            try {
                DCBuildController.convert(src, out.getPath(), "demo");
                // The descriptor's name as message shows which of the two did not fail the
                // conversion.
                fail(descriptor);
            } catch (ConversionException expected) {
            }
        }
    }

    /** A structure whose parent type is not in the types section fails the conversion instead of extending Throwable. */
    @Test
    public void aStructureWithAMissingParentTypeFailsTheConversion() throws Exception {
        String src = TestProject.create(tmp.newFolder("src"), 12);
        // A second model on the same source folder edits the generated types before the conversion
        // runs.
        Metamodel mm = new Metamodel("demo", src);
        ServiceCollection types = ((WebServicesRoot) mm.createRoot(WebServicesRoot.class)).getServiceCollection("com.acme", "QuoteCollection");
        Structure quote = types.createTypeAsStructure("com.acme.Quote");
        quote.createOriginalAsComplexTypeReference("com.acme.Quote");
        // The parent name refers to a type that this collection does not contain.
        quote.setParentTypeName("com.acme.Missing");
        quote.createSoapExtensionType("SoapExtension").setLocalname("Quote");
        quote.getSoapExtensionType().setNamespace("urn:com.acme");
        types.commitChanges();
        // The changes are committed and the model is shut down before convert reads the source
        // folder.
        mm.shutDown();
        try {
            DCBuildController.convert(src, tmp.newFolder("parentout").getPath(), "demo");
            fail();
        } catch (ConversionException expected) {
        }
    }
}
