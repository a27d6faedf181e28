/*
 * Exercises generation helpers: splitting a parameter list, trimming the code body, and reading a
 * DC dependency XML file. It also checks how a DC-build locator pairs source folders with i18n
 * folders. Each test builds and removes its own temporary files.
 */
package com.sap.ide.mmservices.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.mmservices.generation.dc.DCBuildMDOLocator;
import com.sap.ide.mmservices.generation.dc.DCDependencyInfo;
import com.sap.ide.mmservices.generation.dc.DevelopmentComponent;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Command-line lists, the code body handed to generated classes, the source and i18n folders a
 * DC build locates objects in, and the development component dependencies it reads.
 */
public class GenerationServicesTest {

    @Test
    public void splitsParameterLists() {
        // Both ';' and the platform path separator split; blanks are trimmed and empty items
        // dropped, so "src; gen;;" plus a separator and "lib" gives src, gen, lib.
        assertArrayEquals(new String[] { "src", "gen", "lib" }, GenerationService.splitParameterListString("src; gen;;" + File.pathSeparator + "lib"));
    }

    @Test
    public void dropsOnlyAnEmptyImportsSection() {
        String empty = "class A {}\n//@@begin imports\n//@@end\n//@@begin others\n//@@end\n";
        // Only the begin/end lines of the empty imports section go; their surrounding newlines
        // remain, leaving a blank line after "class A {}".
        assertEquals("class A {}\n\n//@@begin others\n//@@end\n", GenerationService.modifyCodeBody(empty));
        String used = "//@@begin imports\nimport java.util.List;\n//@@end\n";
        // An imports section with content comes back unchanged.
        assertEquals(used, GenerationService.modifyCodeBody(used));
    }

    @Test
    public void readsDevelopmentComponentsAndProperties() throws Exception {
        File file = File.createTempFile("DCDependencyInfo", ".xml");
        try {
            // One development component plus a properties block.
            Files.write(file.toPath(), ("<development-components version=\"4\">"
                + "<development-component><name>test/models</name><vendor>example.com</vendor><type>Web Dynpro</type>"
                + "<at-build-time>true</at-build-time><at-runtime>false</at-runtime></development-component>"
                + "<properties><projectVersion>7</projectVersion><minimizeClassFiles>true</minimizeClassFiles></properties>"
                + "</development-components>").getBytes("UTF-8"));
            DCDependencyInfo info = new DCDependencyInfo(file.getPath());
            DevelopmentComponent[] components = info.getDevelopmentComponents();
            assertEquals(1, components.length);
            assertEquals("test/models", components[0].getName());
            assertEquals("example.com", components[0].getVendor());
            assertTrue(components[0].isAtBuildTime());
            assertFalse(components[0].isAtRunTime());
            // projectVersion comes back as the int 7, while minimizeClassFiles stays the string
            // "true".
            assertEquals(7, info.getProjectVersion());
            assertEquals("true", info.getMinimizeClassFiles());
            // An absent property comes back as an empty string.
            assertEquals("", info.getWdFacesVersion());
        } finally {
            file.delete();
        }
    }

    @Test
    public void acceptsOnlyExistingSourcePathsWithTheirI18nPaths() throws Exception {
        File project = Files.createTempDirectory("dcbuild").toFile();
        File src = new File(project, "src");
        File i18n = new File(project, "i18n" + File.separator + "src");
        File other = new File(project, "texts");
        src.mkdirs();
        i18n.mkdirs();
        other.mkdirs();
        try {
            // The i18n path at index 0 belongs to the source path at index 0.
            DCBuildMDOLocator locator = new DCBuildMDOLocator(new String[] { src.getPath() }, new String[] { i18n.getPath() });
            String docPath = new File(src, "Doc.xlf").getPath();
            // A proxy answers getAbsolutePath with a file inside src, getName with "Doc", and ""
            // for any other call.
            MainDevelopmentObject doc = (MainDevelopmentObject) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { MainDevelopmentObject.class }, (proxy, method, args) ->
                    method.getName().equals("getAbsolutePath") ? docPath : method.getName().equals("getName") ? "Doc" : "");
            // The object lies in src, so its translation folder is the paired i18n path plus a
            // trailing separator.
            assertEquals(i18n.getPath() + File.separator, locator.getTranslationFolder(doc));
            // A source list naming a folder that does not exist, with no i18n paths, is rejected.
            assertRejected(new String[] { src.getPath(), new File(project, "missing").getPath() }, new String[0]);
            // src paired with "texts" is rejected, although src paired with i18n/src was accepted.
            assertRejected(new String[] { src.getPath() }, new String[] { other.getPath() });
        } finally {
            // Innermost folders are deleted first so each is empty when removed.
            i18n.delete();
            i18n.getParentFile().delete();
            src.delete();
            other.delete();
            project.delete();
        }
    }

    /**
     * Passes only if the constructor throws MetamodelException; otherwise the failure lists both
     * inputs.
     */
    private void assertRejected(String[] sourcePaths, String[] i18nPaths) {
        try {
            new DCBuildMDOLocator(sourcePaths, i18nPaths);
            fail("accepted " + java.util.Arrays.asList(sourcePaths) + " " + java.util.Arrays.asList(i18nPaths));
        } catch (MetamodelException expected) {
        }
    }
}
