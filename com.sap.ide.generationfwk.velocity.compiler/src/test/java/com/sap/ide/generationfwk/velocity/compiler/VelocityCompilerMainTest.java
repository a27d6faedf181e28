/*
 * Runs the template compiler's command-line entry point on a configuration folder and compiles the
 * generated source into a class that it loads and runs. One test renders the same template with
 * Velocity and requires equal text. Another covers templates in two subfolders. A third runs the
 * entry point in a child JVM on a broken template and expects exit status 1. The templates and
 * compile helpers each make a folder with a fixed name.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;

import java.io.File;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.tools.ToolProvider;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VelocityCompilerMainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** A new templates folder with cfg.xml, a configuration of the given templates. */
    private File templates(String templateElements) throws Exception {
        // The folder name is fixed, so TemporaryFolder throws if this helper runs twice in one
        // test.
        File templates = tmp.newFolder("templates");
        write(new File(templates, "cfg.xml"), "<generationConfiguration id=\"test\"><templateConfiguration><templates>"
                + templateElements + "</templates></templateConfiguration></generationConfiguration>");
        return templates;
    }

    /** Compiles the generated source and returns a new instance of its class. */
    private CompiledTemplateBase compile(File source, String className) throws Exception {
        // Same fixed-name rule as in templates: one compile call per test.
        File classes = tmp.newFolder("classes");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-classpath",
                System.getProperty("java.class.path"), "-d", classes.getPath(), source.getPath()));
        ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
        return (CompiledTemplateBase) loader.loadClass(className).newInstance();
    }

    @Test
    public void compiledTemplateRendersTheSameTextAsVelocity() throws Exception {
        // Only Greeting.vm is configured; Footer.vm is reached through its #parse.
        File templates = templates("<template id=\"greeting\" source=\"resource\">Greeting.vm</template>");
        // the compiled class ends its lines with CR LF, so the template does too
        write(new File(templates, "Greeting.vm"), "## #param name java.lang.String\r\n"
                + "## #param items java.util.List\r\n"
                + "## #varinfo item java.lang.String\r\n"
                + "#macro(line $text)* $text (#$text) \\$text C # D\r\n#end\r\n"
                + "Hello $name!\r\n"
                + "C # D (#$name) \\$name \\\\$name\r\n"
                + "#foreach ($item in $items)\r\n#line($item)\r\n#end\r\n"
                + "#if ($items.size() == 2)two\r\n#else\r\nother\r\n#end\r\n"
                + "#set ($count = \"2\")\r\n"
                + "#set ($greeting = \"Hi #$name!\")\r\n$greeting\r\n"
                + "#parse(\"Footer.vm\")\r\n");
        // Footer declares count, and only the #set in Greeting gives it a value, so the include
        // reads variables that the including template set.
        write(new File(templates, "Footer.vm"), "## #param count java.lang.String\r\n$count items.\r\n");
        File sources = tmp.newFolder("sources");

        // Class path is the template folder, -d the output root, and the configuration is read as
        // a resource from that class path.
        VelocityCompilerMain.main(new String[] { "-classpath", templates.getPath(), "-d", sources.getPath(),
                "-package", "gen", "-cfgresource", "cfg.xml", "-all" });

        // Package gen becomes a folder below the -d root.
        File source = new File(sources, "gen/Greeting.java");
        assertTrue(source.isFile());
        CompiledTemplateBase compiled = compile(source, "gen.Greeting");

        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "World");
        context.put("items", Arrays.asList("a", "b"));
        // The compiled template gets a copy, so anything it sets, such as count, stays out of the
        // context Velocity renders with.
        String compiledText = compiled.generate(new HashMap<String, Object>(context));

        VelocityEngine velocity = new VelocityEngine();
        Properties properties = new Properties();
        // Velocity's file loader reads from the templates folder, so getTemplate and the #parse
        // inside it resolve the same files the compiler read.
        properties.setProperty("file.resource.loader.path", templates.getPath());
        velocity.init(properties);
        StringWriter velocityText = new StringWriter();
        velocity.getTemplate("Greeting.vm").merge(new VelocityContext(context), velocityText);

        // Pins Velocity's own text first. A single backslash escapes a reference, so \$name prints
        // $name, while \\$name prints one backslash and World. A # that starts no directive stays
        // literal, as in (#World) and C # D. The foreach calls the macro for a and b, size 2 picks
        // two, and Footer prints the count set to 2.
        assertEquals("Hello World!\r\nC # D (#World) $name \\World\r\n* a (#a) $text C # D\r\n* b (#b) $text C # D\r\ntwo\r\nHi #World!\r\n2 items.\r\n", velocityText.toString());
        // The compiled class has to reproduce that text character for character, CR LF endings
        // included.
        assertEquals(velocityText.toString(), compiledText);
    }

    @Test
    public void compilesTemplatesOfTwoFoldersAndAdjacentReferences() throws Exception {
        File templates = templates("<template id=\"first\" source=\"resource\">one/First.vm</template>"
                + "<template id=\"second\" source=\"resource\">two/Second.vm</template>");
        new File(templates, "one").mkdir();
        new File(templates, "two").mkdir();
        write(new File(templates, "one/First.vm"), "## #param name java.lang.String\r\nFirst $name\r\n");
        // Two adjacent references inside a quoted #set value give WorldWorld.
        write(new File(templates, "two/Second.vm"), "## #param name java.lang.String\r\n"
                + "#set ($twice = \"$name$name\")\r\nSecond $twice\r\n");
        File sources = tmp.newFolder("sources");

        VelocityCompilerMain.main(new String[] { "-classpath", templates.getPath(), "-d", sources.getPath(),
                "-package", "gen", "-cfgresource", "cfg.xml", "-all" });

        // Templates from subfolders one and two both land directly in package gen, with no folder
        // in the class name.
        assertTrue(new File(sources, "gen/First.java").isFile());
        CompiledTemplateBase compiled = compile(new File(sources, "gen/Second.java"), "gen.Second");
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "World");
        assertEquals("Second WorldWorld\r\n", compiled.generate(context));
    }

    @Test
    public void failedCompilationExitsWithStatusOne() throws Exception {
        File templates = templates("<template id=\"broken\" source=\"resource\">Broken.vm</template>");
        // An #if whose condition is never closed, so parsing cannot complete.
        write(new File(templates, "Broken.vm"), "#if (\r\n");

        // A separate JVM makes the entry point's exit status readable; the merged output is
        // discarded so that no pipe can fill and stall the child.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), VelocityCompilerMain.class.getName(), "-classpath", templates.getPath(),
                "-d", tmp.newFolder("sources").getPath(), "-package", "gen", "-cfgresource", "cfg.xml", "-all")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();

        // waitFor returns the child's exit status.
        assertEquals(1, process.waitFor());
    }
}
