/*
 * Builds throwaway zips that hold a jar inside them and checks NestedZipFile in two ways. Its main
 * prints one entry of the inner jar to standard output. As an object, it opens the outer archive's
 * own entry when the inner jar holds an entry of the same name.
 */
package com.sap.ip.buildTools.misc.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NestedZipFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void mainPrintsAnEntryOfTheZipWithinTheZip() throws Exception {
        // The text has a non-ASCII letter and a trailing space, so the printed output must keep
        // both through UTF-8.
        File outer = outerZip("outer.zip", "docs/readme.txt", "first line\nzweite Zeile \u00fc\n", "plain.txt");

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8 and decoded the same way below, so the letter compares
        // equal.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            NestedZipFile.main(new String[] { outer.getPath(), "docs/readme.txt" });
        } finally {
            // Restored in finally so that a failing main does not leave later tests writing into
            // the buffer.
            System.setOut(stdout);
        }

        String sep = System.getProperty("line.separator");
        // Each line comes back ending with the platform's line separator, not with the \n stored
        // in the entry.
        assertEquals("first line" + sep + "zweite Zeile \u00fc" + sep, printed.toString("UTF-8"));
    }

    @Test
    public void outerEntryReadsItsOwnContentWhenANestedArchiveHoldsTheSameName() throws Exception {
        File outer = outerZip("same.zip", "notes.txt", "nested", "notes.txt");

        NestedZipFile zip = new NestedZipFile(outer);
        try {
            // the outer entry comes last, so it is the one getEntry returns
            ZipEntry entry = zip.getEntry("notes.txt");
            // Sixteen bytes hold the five of "outer", so one read returns the whole entry.
            byte[] buf = new byte[16];
            int n = zip.getInputStream(entry).read(buf);
            assertEquals("outer", new String(buf, 0, n, StandardCharsets.UTF_8));
        } finally {
            zip.close();
        }
    }

    /** A zip that holds lib/inner.jar (one entry innerEntry with innerText), then outerEntry with "outer". */
    private File outerZip(String name, String innerEntry, String innerText, String outerEntry) throws IOException {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        ZipOutputStream innerZip = new ZipOutputStream(inner);
        innerZip.putNextEntry(new ZipEntry(innerEntry));
        innerZip.write(innerText.getBytes(StandardCharsets.UTF_8));
        innerZip.close();
        File outer = tmp.newFile(name);
        ZipOutputStream outerZip = new ZipOutputStream(new FileOutputStream(outer));
        outerZip.putNextEntry(new ZipEntry("lib/inner.jar"));
        outerZip.write(inner.toByteArray());
        outerZip.putNextEntry(new ZipEntry(outerEntry));
        outerZip.write("outer".getBytes(StandardCharsets.UTF_8));
        outerZip.close();
        return outer;
    }
}
