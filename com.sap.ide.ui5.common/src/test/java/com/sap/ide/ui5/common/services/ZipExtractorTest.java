/*
 * Tests extraction of a zip archive built on the fly in a temporary folder, in both tree and flat
 * mode, and checks that an entry whose path leads out of the target folder is refused.
 */
package com.sap.ide.ui5.common.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.Path;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipExtractorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Arguments are taken in pairs of entry name and content, so an odd count fails with an index
	 * out of bounds. The archive is always named test.zip, and TemporaryFolder.newFile throws if
	 * the file exists, so the helper can be called only once per test.
	 */
	private File zip(String... namesAndContents) throws IOException {
		File zipFile = tmp.newFile("test.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (int i = 0; i < namesAndContents.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndContents[i]));
				out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return zipFile;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void extractsAsTreeOrFlat() throws Exception {
		File zipFile = zip("a/b/one.txt", "1", "two.txt", "2");
		File tree = new File(tmp.getRoot(), "tree");
		new ZipExtractor(new Path(zipFile.getPath())).extract(new Path(tree.getPath()), false, null);
		assertEquals("1", read(new File(tree, "a/b/one.txt")));
		assertEquals("2", read(new File(tree, "two.txt")));

		File flat = new File(tmp.getRoot(), "flat");
		// With flat set to true, the entry "a/b/one.txt" is written as "one.txt" in the target,
		// and no "a" folder is created.
		new ZipExtractor(new Path(zipFile.getPath())).extract(new Path(flat.getPath()), true, null);
		assertEquals("1", read(new File(flat, "one.txt")));
		assertFalse(new File(flat, "a").exists());
	}

	@Test
	public void rejectsEntriesOutsideTheTarget() throws Exception {
		// The entry name "../evil.txt" resolves to the parent of the target folder.
		File zipFile = zip("../evil.txt", "x");
		File out = new File(tmp.getRoot(), "out");
		try {
			new ZipExtractor(new Path(zipFile.getPath())).extract(new Path(out.getPath()), false, null);
			fail("entry outside the target was extracted");
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("outside"));
		}
		// Besides the exception, the file must not exist one level above the target, so nothing
		// was written before extraction stopped.
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
	}
}
