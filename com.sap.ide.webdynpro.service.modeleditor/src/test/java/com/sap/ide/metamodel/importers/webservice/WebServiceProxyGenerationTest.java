/*
 * Generates a web service proxy the way GenerateWS does, then registers, reads back and deletes
 * it. writeWsdl creates a fresh folder per test, writes the WSDL there and opens the metamodel on
 * its src folder. ProxyGeneratorWrapper.generateStandAlone writes the generated files into that
 * same src folder and returns their descriptors. The first test checks the written sources and the
 * lports.xml file, and records the descriptors in a proxy definition that it commits. It then
 * finds the definition again through a new PRXRoot and deletes it with its files. The second test
 * compiles the generated sources of a WSDL using simple types, element references and inline
 * types.
 */
package com.sap.ide.metamodel.importers.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPortFactory;
import com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi.LogicalPorts;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.wsproxy.PRXRoot;
import com.sap.ide.metamodel.wsproxy.ProxyDefinition;
import com.sap.ide.metamodel.wsproxy.plugin.PRXRootManager;
import com.sap.ide.webservices.tsmodel.prx.provider.WsProxyDeletion;
import com.sap.ide.ws.proxygenerator.FileDescriptor;
import com.sap.ide.ws.proxygenerator.ProxyGeneratorWrapper;
import com.sap.ide.wsproxy.core.WsProxyCreation;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Generates the proxy of a small WSDL as GenerateWS does (sources, schema types in the package
 * their namespace is mapped to, logical ports file; proxy definition registered and committed),
 * finds the definition again in a new root, and deletes the proxy as a discarded import does.
 */
public class WebServiceProxyGenerationTest {
    /**
     * Set by writeWsdl, which each test must call first because tearDown uses both fields.
     */
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse order deletes files before their folders, since a non-empty folder cannot be
        // deleted.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /** Writes the WSDL into a new folder and opens the metamodel on the folder's src, the target; returns the WSDL. */
    private File writeWsdl(String name, String content) throws Exception {
        dir = Files.createTempDirectory("ws").toFile();
        File wsdl = new File(dir, name);
        Files.writeString(wsdl.toPath(), content);
        File src = new File(dir, "src");
        src.mkdirs();
        // The metamodel's folder is the generator's target, so the proxy definition and the
        // generated files share one tree.
        mm = new Metamodel("ws-test", src.getPath(), "en");
        return wsdl;
    }

    @Test
    public void generatesRegistersAndDeletesProxy() throws Exception {
        // Flight mixes a string, a decimal and an unbounded int sequence, and getFlight takes a
        // string part and returns a Flight part.
        File wsdl = writeWsdl("Flights.wsdl",
            "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
            + " xmlns:tns='urn:flights' targetNamespace='urn:flights'>"
            + "<types><xsd:schema targetNamespace='urn:flights'><xsd:complexType name='Flight'><xsd:sequence>"
            + "<xsd:element name='carrid' type='xsd:string'/><xsd:element name='price' type='xsd:decimal'/>"
            + "<xsd:element name='legs' type='xsd:int' maxOccurs='unbounded'/></xsd:sequence></xsd:complexType></xsd:schema></types>"
            + "<message name='GetFlightIn'><part name='carrier' type='xsd:string'/></message>"
            + "<message name='GetFlightOut'><part name='flight' type='tns:Flight'/></message>"
            + "<portType name='FlightPort'><operation name='getFlight'><input message='tns:GetFlightIn'/>"
            + "<output message='tns:GetFlightOut'/></operation></portType>"
            + "<binding name='FlightBinding' type='tns:FlightPort'/>"
            + "<service name='FlightService'><port name='FlightSoap' binding='tns:FlightBinding'/></service>"
            + "</definitions>");
        String target = new File(dir, "src").getPath();

        // Maps the schema namespace to its own package, so the Flight bean goes to
        // com.flights.proxies.types instead of the proxy package. The second test passes no
        // mapping, and its bean lands in the proxy package itself.
        java.util.Properties mapping = new java.util.Properties();
        mapping.setProperty("urn:flights", "com.flights.proxies.types");
        FileDescriptor[] fd = new ProxyGeneratorWrapper().generateStandAlone(wsdl.getPath(), "com.flights.proxies",
            target, "src", true, true, mapping);
        String port = Files.readString(new File(target, "com/flights/proxies/FlightPort.java").toPath());
        // The input part carrier becomes a String parameter, and the output part's type becomes
        // the return type in the mapped package.
        assertTrue(port, port.contains("public com.flights.proxies.types.Flight getFlight(String carrier);"));
        String impl = Files.readString(new File(target, "com/flights/proxies/FlightServiceImpl.java").toPath());
        // The match includes the exact newline and twelve-space indent, so any change in the
        // generator's formatting fails it.
        assertTrue(impl, impl.contains("if (name.equals(\"FlightSoap\")) {\n            return getFlightSoap();"));
        String bean = Files.readString(new File(target, "com/flights/proxies/types/Flight.java").toPath());
        // xsd:decimal maps to BigDecimal, and maxOccurs='unbounded' on xsd:int maps to an int[]
        // property.
        assertTrue(bean, bean.contains("public java.math.BigDecimal getPrice()"));
        assertTrue(bean, bean.contains("public void setLegs(int[] legs)"));
        // lports.xml sits at the root of the target and names the service interface and its port
        // interface.
        LogicalPorts lports = new LogicalPortFactory().loadLogicalPorts(target + "/lports.xml");
        assertEquals("com.flights.proxies.FlightService", lports.getInterfaceName());
        assertEquals("com.flights.proxies.FlightPort", lports.getLogicalPort()[0].getInterfaceName());

        ProxyDefinition definition = PRXRootManager.getPRXRoot(mm)
            .createProxyDefinition("com.flights.proxies", "Flights", new SourcePathIdentifier() {});
        definition.setDeployable(false);
        WsProxyCreation.setFileReferences(definition, fd);
        definition.commitChanges();

        ProxyDefinition[] found = new PRXRoot(mm).getProxyDefinitions();
        assertEquals(1, found.length);
        assertFalse(found[0].isDeployable());
        assertEquals("lports.xml", found[0].getLogicalPorts()[0].getFileName());
        // One file reference per descriptor returned by the generator.
        assertEquals(fd.length, found[0].getFiles().length);

        WsProxyDeletion.deletePrxFiles(found[0]);
        // Both a source file and the logical ports file are gone, and the definition itself can no
        // longer be found.
        assertFalse(new File(target, "com/flights/proxies/FlightPort.java").exists());
        assertFalse(new File(target, "lports.xml").exists());
        assertNull(new PRXRoot(mm).getProxyDefinition("com.flights.proxies", "Flights"));
    }

    @Test
    public void proxyOfSimpleTypesReferencesAndInlineTypesCompiles() throws Exception {
        // Currency restricts xsd:string, amount is a global element used through ref, and
        // passenger declares an anonymous complex type inline. The operation has only an input.
        File wsdl = writeWsdl("Bookings.wsdl",
            "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
            + " xmlns:tns='urn:bookings' targetNamespace='urn:bookings'>"
            + "<types><xsd:schema targetNamespace='urn:bookings'>"
            + "<xsd:simpleType name='Currency'><xsd:restriction base='xsd:string'><xsd:enumeration value='EUR'/>"
            + "</xsd:restriction></xsd:simpleType><xsd:element name='amount' type='xsd:double'/>"
            + "<xsd:complexType name='Booking'><xsd:sequence><xsd:element name='currency' type='tns:Currency'/>"
            + "<xsd:element ref='tns:amount'/><xsd:element name='passenger'><xsd:complexType><xsd:sequence>"
            + "<xsd:element name='name' type='xsd:string'/></xsd:sequence></xsd:complexType></xsd:element>"
            + "</xsd:sequence></xsd:complexType></xsd:schema></types>"
            + "<message name='BookIn'><part name='booking' type='tns:Booking'/></message>"
            + "<portType name='BookingPort'><operation name='book'><input message='tns:BookIn'/></operation></portType>"
            + "<binding name='BookingBinding' type='tns:BookingPort'/>"
            + "<service name='BookingService'><port name='BookingSoap' binding='tns:BookingBinding'/></service>"
            + "</definitions>");
        String target = new File(dir, "src").getPath();
        // With an empty mapping, the schema types are written into com.bookings.proxies itself.
        FileDescriptor[] fd = new ProxyGeneratorWrapper().generateStandAlone(wsdl.getPath(), "com.bookings.proxies",
            target, "src", true, true, new java.util.Properties());

        String bean = Files.readString(new File(target, "com/bookings/proxies/Booking.java").toPath());
        // The simple type collapses to String, and the referenced amount element takes its
        // xsd:double type.
        assertTrue(bean, bean.contains("public String getCurrency()"));
        assertTrue(bean, bean.contains("public double getAmount()"));
        // Class files go to dir, so they stay apart from the sources in dir/src.
        java.util.List<String> javac = new java.util.ArrayList<String>(java.util.List.of("-d", dir.getPath()));
        for (FileDescriptor file : fd) {
            // Only Java sources are compiled, and other generated files such as lports.xml are
            // skipped.
            if (file.name.endsWith(".java")) {
                // Each descriptor's path is relative to the target and is joined with the file
                // name.
                javac.add(new File(new File(target, file.path), file.name).getPath());
            }
        }
        // Exit code 0 means all generated sources compile together, including the class for the
        // inline passenger type.
        assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])));
    }
}
