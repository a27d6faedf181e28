/*
 * Builds a generated model with a logical dictionary and one integer simple type. It then parses a
 * public part list with one compilation part and one assembly part. The file list provider is
 * asked for each part's descriptors, and each answer is reduced to a sorted "source:name" string
 * for comparison. tearDown shuts down both the metamodel and the GenerationManager before deleting
 * the temporary directory.
 */
package com.sap.ide.cmi.generation.plug;

import static org.junit.Assert.assertEquals;

import com.sap.ide.cmi.generation.fallback.GenerationInfoProvider;
import com.sap.ide.generationfwk.pp.PublicPart;
import com.sap.ide.generationfwk.pp.PublicPartFileDescriptor;
import com.sap.ide.generationfwk.pp.PublicParts;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.datatype.DtLogicalDictionary;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

/**
 * A model's compilation public part lists its sources and compiled classes with the sources of its
 * dictionary objects; its assembly public part lists the generated files with the schemas of its
 * dictionary's simple types.
 */
public class PublicPartFileListProviderTest {
    private File dir;
    private Metamodel mm;

    @After
    public void tearDown() throws Exception {
        mm.shutDown();
        // The GenerationManager is shut down as well, so that its state does not carry over
        // between runs.
        GenerationManager.shutDown();
        Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }

    @Test
    public void listsModelAndDictionaryFilesPerPurpose() throws Exception {
        dir = Files.createTempDirectory("pp-files").toFile();
        mm = new Metamodel("pp-files", dir.getPath(), "en");
        WebDynproRoot root = (WebDynproRoot) mm.createRoot(WebDynproRoot.class);
        DtDictionaryRoot dictionary = (DtDictionaryRoot) mm.createRoot(DtDictionaryRoot.class);
        ModelType type = root.createModelType("com.test.types", "Generated");
        // The setting is given only a default of true, with no per-model value. The model is
        // expected to list compiled class files.
        type.createModelSettingDefinition("requiresCodeGeneration").setDefaultValue("true");
        Model model = root.createModel("com.test", "Flights");
        model.setModelType(type);
        DtLogicalDictionary logical = dictionary.createLogicalDictionary("com.test.ddic", "Flights");
        model.setLogicalDictionary(logical);
        DtSimpleType count = dictionary.createSimpleType("com.test.ddic", "Count");
        count.setBuiltInType("integer");
        // The simple type belongs to the model's logical dictionary, which is why it shows up in
        // both lists below.
        count.setLogicalDictionary(logical);
        File list = new File(dir, "PublicPartList.xml");
        // Two public parts with empty entity lists: "api" for compilation and "run" for assembly.
        // The parser is expected to return them in this order.
        Files.write(list.toPath(), ("<public-parts>"
            + "<public-part><name>api</name><purpose>compilation</purpose><entities/></public-part>"
            + "<public-part><name>run</name><purpose>assembly</purpose><entities/></public-part>"
            + "</public-parts>").getBytes("UTF-8"));
        PublicPart[] parts = new PublicParts(list.getPath()).parsePublicParts();
        PublicPartFileListProvider provider = new PublicPartFileListProvider(new GenerationInfoProvider());
        String target = new File(dir, "gen").getPath();

        // Compilation lists the model's class file, a wildcard for its inner class files, the
        // model source, and the sources of the simple type and the logical dictionary.
        assertEquals("[bin:com/test/Flights$*.class, bin:com/test/Flights.class, src:com/test/Flights.wdmodel, src:com/test/ddic/Count.dtsimpletype, src:com/test/ddic/Flights.dtlogicalddic]",
            names(provider.getPublicPartFileDescriptors(model, target, parts[0], new String[] {"en"})));
        // Assembly keeps the class files but replaces the sources with the simple type's generated
        // XSD, found under the gen_ddic source.
        assertEquals("[bin:com/test/Flights$*.class, bin:com/test/Flights.class, gen_ddic:com/test/ddic/Count.xsd]",
            names(provider.getPublicPartFileDescriptors(model, target, parts[1], new String[] {"en"})));
    }

    /**
     * A TreeSet sorts the entries and merges duplicates, so the comparison does not depend on the
     * provider's order.
     */
    private static String names(PublicPartFileDescriptor[] descriptors) {
        Set<String> names = new TreeSet<String>();
        for (int i = 0; i < descriptors.length; i++) {
            names.add(descriptors[i].getSource() + ":" + descriptors[i].getName());
        }
        return names.toString();
    }
}
