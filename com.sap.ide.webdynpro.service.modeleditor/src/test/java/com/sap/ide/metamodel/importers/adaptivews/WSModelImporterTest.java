/*
 * Tests that the web-service importer turns a WSDL into a model of request, response and structure
 * classes with relations and settings. Each test first calls setUp with the dictionary simple
 * types it needs; setUp writes them, the shipped content archive and a currency WSDL into a new
 * temporary folder and opens a metamodel over it. tearDown shuts that metamodel down and deletes
 * the folder. readWsdl parses the WSDL into a WSModelInfo, and doImport passes that info's
 * proposed mappings to the importer, always into package com.shop.
 */
package com.sap.ide.metamodel.importers.adaptivews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.engine.services.webservices.espbase.client.dynamic.ServiceFactoryConfig;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.tc.webdynpro.model.webservice.metadata.WSModelInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.After;
import org.junit.Test;

/**
 * Imports the adaptive web-service model of a small WSDL: one operation whose request holds an
 * amount, a currency and a structured rate.
 */
public class WSModelImporterTest {
    /**
     * Target namespace of the WSDL; with its prefix cur, the expected namespace mapping becomes
     * "{urn:test:currency}cur".
     */
    private static final String NS = "urn:test:currency";

    /**
     * Set by setUp in each test; JUnit creates a new test instance for each test method, so no
     * test sees another test's folder or metamodel.
     */
    private File dir;
    private Metamodel mm;
    private WebDynproRoot wd;
    private DtDictionaryRoot ddic;

    /**
     * Relies on setUp having assigned mm and dir.
     */
    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // Reverse path order deletes children before their parents, because a directory can be
        // deleted only once it is empty; for example com/sap/dictionary/double.dtsimpletype goes
        // before com.
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    /**
     * Paths are relative to the test folder; mkdirs creates the package folders first.
     */
    private void write(String path, String content) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        // Files.writeString writes UTF-8, which matches the encoding that the prepended XML
        // declaration gives.
        Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + content);
    }

    /**
     * Writes one dictionary type whose name and built-in type are both the given name; for example
     * "decimal" becomes com/sap/dictionary/decimal.dtsimpletype.
     */
    private void simpleType(String name) throws Exception {
        write("com/sap/dictionary/" + name + ".dtsimpletype",
            "<DtSimpleType xmlns=\"http://xml.sap.com/2002/10/metamodel/dictionary\" mmRelease=\"6.30\" mmVersion=\"2.0\""
            + " builtInType=\"" + name + "\" name=\"" + name + "\" package=\"com.sap.dictionary\" masterLanguage=\"en\"/>\n");
    }

    /** The model type, the given dictionary types and the WSDL of a currency conversion service. */
    private void setUp(String... simpleTypes) throws Exception {
        // A fresh folder per test, so files written by one test never reach another.
        dir = Files.createTempDirectory("aws").toFile();
        // the model type from the Web Dynpro content that the metamodel plug-in ships
        File content = new File(dir, "SapMetamodelWebdynproContent.zip");
        // The leading slash makes the resource name absolute on the class path, so it resolves
        // independently of WebDynproRoot's package.
        Files.copy(WebDynproRoot.class.getResourceAsStream("/" + content.getName()), content.toPath());
        // The types go into the same folder that the metamodel uses as its source path at the step
        // below.
        for (String type : simpleTypes) {
            simpleType(type);
        }
        // The WSDL needs exactly three built-in types: double for amount and result, string for
        // currency and decimal for Rate.value. The optional, unbounded rates list is what becomes
        // a 0..N relation.
        write("currency.wsdl",
            "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
            + " xmlns:cur=\"" + NS + "\" targetNamespace=\"" + NS + "\">\n"
            + " <types><xsd:schema targetNamespace=\"" + NS + "\">\n"
            + "  <xsd:complexType name=\"Rate\"><xsd:sequence><xsd:element name=\"value\" type=\"xsd:decimal\"/></xsd:sequence></xsd:complexType>\n"
            + "  <xsd:element name=\"Convert\"><xsd:complexType><xsd:sequence>\n"
            + "   <xsd:element name=\"amount\" type=\"xsd:double\"/>\n"
            + "   <xsd:element name=\"currency\" type=\"xsd:string\" minOccurs=\"0\"/>\n"
            + "   <xsd:element name=\"rates\" type=\"cur:Rate\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>\n"
            + "  </xsd:sequence></xsd:complexType></xsd:element>\n"
            + "  <xsd:element name=\"ConvertResponse\"><xsd:complexType><xsd:sequence>\n"
            + "   <xsd:element name=\"result\" type=\"xsd:double\" nillable=\"true\"/>\n"
            + "  </xsd:sequence></xsd:complexType></xsd:element>\n"
            + " </xsd:schema></types>\n"
            + " <message name=\"ConvertIn\"><part name=\"parameters\" element=\"cur:Convert\"/></message>\n"
            + " <message name=\"ConvertOut\"><part name=\"parameters\" element=\"cur:ConvertResponse\"/></message>\n"
            + " <portType name=\"CurrencyPort\"><operation name=\"Convert\">\n"
            + "  <input message=\"cur:ConvertIn\"/><output message=\"cur:ConvertOut\"/>\n"
            + " </operation></portType>\n"
            + "</definitions>\n");
        // Rooted at the test folder, so the dictionary files written above lie on its source path.
        mm = new Metamodel("aws-test", dir.getPath(), "en");
        mm.addArchive(content.getPath());
        // Both roots are passed to every importer created in the tests.
        wd = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        ddic = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
    }

    /**
     * A file URI, the form of location that importMetadata is given.
     */
    private String wsdlUrl() {
        return new File(dir, "currency.wsdl").toURI().toString();
    }

    /**
     * Parsing also fills the namespace and class-name mapping proposals that doImport reads.
     */
    private WSModelInfo readWsdl() throws Exception {
        WSModelInfo info = new WSModelInfo("Temp");
        info.importMetadata(wsdlUrl(), new ServiceFactoryConfig());
        return info;
    }

    /** Imports the model of the given name into com.shop as the WSDL's proposals name it. */
    private static Model doImport(WSModelImporter importer, WSModelInfo info, String name) {
        // The empty anonymous SourcePathIdentifier overrides nothing; the mappings are passed
        // exactly as the WSDL parse proposed them.
        return importer.doImport("com.shop", name, new SourcePathIdentifier() {}, info,
            info.getNamespaceMappingProposal(), info.getMcNameMappingProposal(), "META", "EXEC");
    }

    /**
     * Checks the names, settings, types and relations derived from the single Convert operation.
     */
    @Test
    public void importsOperationAsRequestAndResponseWithTheirStructures() throws Exception {
        // Passes all three types the WSDL uses, so every property finds a dictionary type.
        setUp("double", "string", "decimal");
        WSModelInfo info = readWsdl();
        WSModelImporter importer = new WSModelImporter(ddic, wd);
        Model model = doImport(importer, info, "Currency");

        // The import log is the failure message, so a null model shows why the import failed.
        assertNotNull(importer.getImportLog().toString(), model);
        // The namespace mapping is stored as the namespace in braces followed by its prefix.
        assertEquals("{" + NS + "}cur", ((AbstractModelSetting) model.getSetting("namespaceMapping")).getValue());
        assertEquals("CurrencyPort", ((AbstractModelSetting) model.getSetting("portTypeQualifiedName_LocalPart")).getValue());
        // The request class is named Request_ plus the operation name, and the response class
        // Response_ plus it.
        ModelClass request = model.getModelClass("com.shop", "Request_Convert");
        assertEquals("true", ((AbstractModelSetting) request.getSetting("isExecutable")).getValue());
        Property amount = ((AppClass) request).getProperty("amount");
        assertEquals("double", ((MetamodelObject) amount.getType()).getName());
        ModelClass response = model.getModelClass("com.shop", "Response_Convert");
        assertEquals("false", ((AbstractModelSetting) response.getSetting("isExecutable")).getValue());
        assertNotNull(((AppClass) response).getProperty("result"));
        ModelClass rate = model.getModelClass("com.shop", "Rate");
        assertNotNull(((AppClass) rate).getProperty("value"));
        // Relation names take the form owner class, colon, role; here the role is the rates
        // element.
        ModelRelation rates = model.getModelRelation("Request_Convert:rates");
        assertEquals(rate, rates.getModelRelationRole("rates").getModelClass());
        // minOccurs 0 together with maxOccurs unbounded on rates gives cardinality 0..N.
        assertEquals(CardinalityEnum._0_N, rates.getModelRelationRole("rates").getCardinality());
        // The request class also has a relation to its response.
        assertNotNull(model.getModelRelation("Request_Convert:Response"));
    }

    /**
     * The deleted model's classes must not block their re-creation when the same importer runs
     * again.
     */
    @Test
    public void importAfterTheModelWasDeletedCreatesTheClassesAgain() throws Exception {
        setUp("double", "string", "decimal");
        WSModelInfo info = readWsdl();
        WSModelImporter importer = new WSModelImporter(ddic, wd);
        ((DevelopmentObject) doImport(importer, info, "Currency")).delete();
        // The same importer and WSDL info are reused after the delete.
        Model model = doImport(importer, info, "Currency");

        assertNotNull(importer.getImportLog().toString(), model);
        ModelClass rate = model.getModelClass("com.shop", "Rate");
        assertNotNull(rate);
        assertEquals(rate, model.getModelRelation("Request_Convert:rates").getModelRelationRole("rates").getModelClass());
    }

    /**
     * An import that fails must not remove the model left by an earlier import of the same
     * package.
     */
    @Test
    public void failedImportKeepsTheModelOfAnEarlierImport() throws Exception {
        setUp("double", "string", "decimal");
        WSModelInfo info = readWsdl();
        WSModelImporter importer = new WSModelImporter(ddic, wd);
        Model model = doImport(importer, info, "Currency");

        // An empty model name makes the import return null.
        assertNull(doImport(importer, info, ""));
        assertEquals(model, wd.getModel("com.shop", "Currency"));
    }

    /**
     * A class-name mapping that the caller edits overrides the proposed name.
     */
    @Test
    public void namesModelClassesAsTheRenamingSays() throws Exception {
        setUp("double", "string", "decimal");
        WSModelInfo info = new WSModelInfo("Temp");
        ServiceFactoryConfig config = new ServiceFactoryConfig();
        // A first parse is needed only to obtain the proposals that get edited.
        info.importMetadata(wsdlUrl(), config);
        // The edit is made on a copy, so the info's own proposal map is not changed.
        Map names = new HashMap(info.getMcNameMappingProposal());
        // Keys are qualified XML type names; Rate in the test namespace maps to ExchangeRate.
        names.put(new QName(NS, "Rate"), "ExchangeRate");
        // Parses again with the edited names so that the info agrees with the mapping passed to
        // the import.
        info.importMetadata(wsdlUrl(), config, info.getNamespaceMappingProposal(), names);
        Model model = new WSModelImporter(ddic, wd).doImport("com.shop", "Currency", new SourcePathIdentifier() {}, info,
            info.getNamespaceMappingProposal(), names, "META", "EXEC");

        assertNull(model.getModelClass("com.shop", "Rate"));
        ModelClass rate = model.getModelClass("com.shop", "ExchangeRate");
        // The renamed class keeps its XML type's local name, Rate, in a setting.
        assertEquals("Rate", ((AbstractModelSetting) rate.getSetting("qualifiedName_LocalPart")).getValue());
    }

    /**
     * A property whose XML type has no dictionary type makes the whole import fail, and nothing is
     * kept.
     */
    @Test
    public void discardsTheNewModelWhenAPropertyHasNoDictionaryType() throws Exception {
        // Leaves out decimal, which the Rate.value property needs.
        setUp("double", "string");
        WSModelInfo info = readWsdl();
        WSModelImporter importer = new WSModelImporter(ddic, wd);

        assertNull(doImport(importer, info, "Currency"));
        // The log names the property that lacks a type.
        assertTrue(importer.getImportLog().toString(), importer.getImportLog().toString().contains("'value'"));
        // The partly built model is not left behind in the root.
        assertNull(wd.getModel("com.shop", "Currency"));
    }
}
