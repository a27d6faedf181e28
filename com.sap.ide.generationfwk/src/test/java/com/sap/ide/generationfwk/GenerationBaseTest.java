package com.sap.ide.generationfwk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generation units read from a configuration file and run through GenerationBase.
 */
public class GenerationBaseTest {

    /**
     * Each test gets a fresh folder that is removed afterwards, so outputs of different tests
     * never meet.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** a console generation that collects its messages */
    static class TestGeneration extends GenerationBase {
        final List<String> errors = new ArrayList<String>();

        TestGeneration() {
            // Every unit name the tests pass (greeting, line, greetingCompiled, uca) must be
            // defined in this configuration file.
            super(1, "generationtest/GenerationConfiguration.xml");
            refreshConfiguration();
        }

        public void printMessage(int category, String message) {
            // Only category 2 messages are collected, so an empty list after a run shows that no
            // such message was printed.
            if (category == 2) {
                errors.add(message);
            }
        }
    }

    @Test
    public void velocityUnitWritesTheTemplateOutput() throws Exception {
        TestGeneration generation = new TestGeneration();
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "World");
        context.put("items", Arrays.asList("a", "b"));
        File out = new File(tmp.getRoot(), "out/greeting.txt");

        // The target path is passed with forward slashes on every platform.
        assertTrue(generation.doPersistentGeneration("greeting", context, out.getPath().replace('\\', '/'), "greeting"));

        // Template lines end in a plain line feed whatever the platform's separator is.
        assertEquals("Hello World!\n- a\n- b\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        assertEquals(new ArrayList<String>(), generation.errors);

        // a second template in another folder, run by the same generation
        File line = new File(tmp.getRoot(), "out/line.txt");
        assertTrue(generation.doPersistentGeneration("line", context, line.getPath().replace('\\', '/'), "line"));
        assertEquals("Line World\n", new String(Files.readAllBytes(line.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void compiledTemplateUnitKeepsTheUserCodeArea() throws Exception {
        // The lines between //@@begin body and //@@end are the user code that a new generation
        // must carry over.
        String oldCode = "class Foo {\r\n//@@begin body\r\n  int kept;\r\n//@@end\r\n}\r\n";

        // the kept lines end with the platform's separator
        assertEquals("class Foo {\r\n//@@begin body\r\n  int kept;" + System.getProperty("line.separator")
                + "//@@end\r\n}\r\n", generateFoo("greetingCompiled", "Foo.java", oldCode));
    }

    @Test
    public void velocityUnitKeepsTheUserCodeAreaOfLineFeedText() throws Exception {
        // two blanks before the option, as left behind where an alternate key was deleted
        String oldCode = "class Foo {\n//@@begin body  x\n  int kept;\n//@@end\n} // Foo";

        // the text ends in a line comment without a line break
        assertEquals("class Foo {\n//@@begin body x\n  int kept;" + System.getProperty("line.separator")
                + "//@@end\n} // Foo", generateFoo("uca", "Uca.java", oldCode));
    }

    /** Runs the unit for class Foo over the old code into the file, with no error; returns the file's text. */
    private String generateFoo(String unit, String fileName, String oldCode) throws Exception {
        TestGeneration generation = new TestGeneration();
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "Foo");
        File out = new File(tmp.getRoot(), fileName);
        // The last argument is the old file's text; its user code areas are copied into the new
        // output.
        assertTrue(generation.doPersistentGeneration(unit, context, out.getPath().replace('\\', '/'), "Foo", oldCode));
        assertEquals(new ArrayList<String>(), generation.errors);
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }
}
