/*
 * Checks the Ant task end to end. A build file defines the task by class name and runs it on a
 * template configuration. The generated Java sources are then compiled with the system compiler,
 * loaded through a new class loader and run. The configured template parses a second one, and the
 * test expects a class for each and text that carries the included output.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import static org.junit.Assert.assertEquals;

import com.sap.ide.generationfwk.velocity.runtime.CompiledTemplateBase;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.tools.ToolProvider;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VelocityCompilerAntTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 and replaces any earlier content of the file.
     */
    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void buildCompilesTemplateAndItsIncludeIntoClasses() throws Exception {
        File templates = tmp.newFolder("templates");
        // The configuration lists only Greeting.vm, so Footer.vm reaches the build only through
        // the #parse in Greeting.vm.
        write(new File(templates, "cfg.xml"), "<generationConfiguration><templateConfiguration><templates>"
                + "<template id=\"greeting\" source=\"resource\">Greeting.vm</template>"
                + "</templates></templateConfiguration></generationConfiguration>");
        // Lines starting with ## are Velocity comments and print nothing; both templates give
        // name's type through #param there, and the CR LF endings show up again in the expected
        // text.
        write(new File(templates, "Greeting.vm"), "## #param name java.lang.String\r\nHello $name!\r\n#parse(\"Footer.vm\")\r\n");
        write(new File(templates, "Footer.vm"), "## #param name java.lang.String\r\nBye $name.\r\n");
        File build = new File(tmp.getRoot(), "build.xml");
        write(build, "<project default=\"templates\">"
                + "<taskdef name=\"compileTemplates\" classname=\"" + VelocityCompilerAntTask.class.getName() + "\"/>"
                + "<target name=\"templates\">"
                + "<compileTemplates dir=\"sources\" package=\"gen\" cfgFile=\"templates/cfg.xml\">"
                + "<classpath><pathelement location=\"templates\"/></classpath>"
                + "</compileTemplates></target></project>");

        // setBasedir has to run before configureProject so that the relative dir, cfgFile and
        // classpath location resolve under the temporary folder.
        Project project = new Project();
        project.init();
        project.setBasedir(tmp.getRoot().getPath());
        ProjectHelper.configureProject(project, build);
        project.executeTarget(project.getDefaultTarget());

        // one class for the template, one for its include
        File sources = new File(tmp.getRoot(), "sources/gen");
        File classes = tmp.newFolder("classes");
        // Exit status 0 means both generated sources compiled; the test's own class path supplies
        // CompiledTemplateBase.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-classpath",
                System.getProperty("java.class.path"), "-d", classes.getPath(),
                new File(sources, "Greeting.java").getPath(), new File(sources, "Footer.java").getPath()));
        // The test's loader is the parent, so the loaded class extends the same
        // CompiledTemplateBase that the cast names.
        ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader());
        CompiledTemplateBase greeting = (CompiledTemplateBase) loader.loadClass("gen.Greeting").newInstance();
        Map<String, Object> context = new HashMap<String, Object>();
        context.put("name", "World");
        // Greeting's own line comes first, then Footer's line with the same name value; the ##
        // lines add nothing.
        assertEquals("Hello World!\r\nBye World.\r\n", greeting.generate(context));
    }
}
