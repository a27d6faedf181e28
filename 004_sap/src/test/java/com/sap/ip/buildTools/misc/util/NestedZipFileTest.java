package com.sap.ip.buildTools.misc.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        ZipOutputStream innerZip = new ZipOutputStream(inner);
        innerZip.putNextEntry(new ZipEntry("docs/readme.txt"));
        innerZip.write("first line\nzweite Zeile \u00fc\n".getBytes(StandardCharsets.UTF_8));
        innerZip.close();
        File outer = tmp.newFile("outer.zip");
        ZipOutputStream outerZip = new ZipOutputStream(new FileOutputStream(outer));
        outerZip.putNextEntry(new ZipEntry("lib/inner.jar"));
        outerZip.write(inner.toByteArray());
        outerZip.putNextEntry(new ZipEntry("plain.txt"));
        outerZip.write("outer".getBytes(StandardCharsets.UTF_8));
        outerZip.close();

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            NestedZipFile.main(new String[] { outer.getPath(), "docs/readme.txt" });
        } finally {
            System.setOut(stdout);
        }

        String sep = System.getProperty("line.separator");
        assertEquals("first line" + sep + "zweite Zeile \u00fc" + sep, printed.toString("UTF-8"));
    }

    @Test
    public void outerEntryReadsItsOwnContentWhenANestedArchiveHoldsTheSameName() throws Exception {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        ZipOutputStream innerZip = new ZipOutputStream(inner);
        innerZip.putNextEntry(new ZipEntry("notes.txt"));
        innerZip.write("nested".getBytes(StandardCharsets.UTF_8));
        innerZip.close();
        File outer = tmp.newFile("same.zip");
        ZipOutputStream outerZip = new ZipOutputStream(new FileOutputStream(outer));
        outerZip.putNextEntry(new ZipEntry("lib/inner.jar"));
        outerZip.write(inner.toByteArray());
        outerZip.putNextEntry(new ZipEntry("notes.txt"));
        outerZip.write("outer".getBytes(StandardCharsets.UTF_8));
        outerZip.close();

        NestedZipFile zip = new NestedZipFile(outer);
        try {
            // the outer entry comes last, so it is the one getEntry returns
            ZipEntry entry = zip.getEntry("notes.txt");
            byte[] buf = new byte[16];
            int n = zip.getInputStream(entry).read(buf);
            assertEquals("outer", new String(buf, 0, n, StandardCharsets.UTF_8));
        } finally {
            zip.close();
        }
    }
}
