/*
 * Checks how ExpectedCommandLineArguments parses an argument array against three declared
 * arguments. It exposes typed values through CommandLineArguments, creates a missing report
 * folder, builds the usage line, and fails with a CommandLineArgumentException whose message names
 * the problem.
 */
package com.sap.ide.commandline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The argument rules the API tools applications rest on: required and unknown arguments, the
 * report folder made on demand and the validation of values.
 */
public class ExpectedCommandLineArgumentsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final CommandLineArgument<File> FOLDER = CommandLineArgument.create("-reportFolder", CommonValues.FOLDER, "dir", "");
	/**
	 * Accepts only file names of the form name_x.y.z.jar, such as lib_1.0.0.jar; lib.jar is
	 * rejected with "does not conform".
	 */
	private static final CommandLineArgument<File> BASELINE = CommandLineArgument.create("-baselineFile",
			Values.validated(CommonValues.FILE, CommonValues.fileNamePattern(".+_\\d+\\.\\d+\\.\\d+\\.jar")), "jar", "");
	private static final CommandLineArgument<String> VERSION = CommandLineArgument.create("-currentVersion", CommonValues.STRING, "v", "");

	/**
	 * The boolean marks an argument optional. FOLDER (false) is required, and the usage line
	 * brackets the two optional ones.
	 */
	private final ExpectedCommandLineArguments expected = ExpectedCommandLineArguments.create()
			.expectParameter(FOLDER, false).expectParameter(BASELINE, true).expectParameter(VERSION, true);

	/**
	 * Passes only when parsing throws with a message that contains the fragment. An accepted
	 * command line fails with the offending arguments.
	 */
	private void assertRejected(String message, String... args) {
		try {
			expected.readCommandLine(args);
			fail("accepted " + String.join(" ", args));
		} catch (CommandLineArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void readsValuesAndMakesTheFolder() throws Exception {
		File report = new File(tmp.getRoot(), "a/b");
		// Order is free: -currentVersion comes first here. The path a/b does not exist yet and is
		// created together with its parent.
		CommandLineArguments arguments = expected.readCommandLine(new String[] { "-currentVersion", "2.0", "-reportFolder", report.getPath() });
		assertTrue(report.isDirectory());
		assertEquals(report, arguments.getValue(FOLDER));
		assertEquals("2.0", arguments.getValue(VERSION));
		// An optional argument that was not given reads as null.
		assertEquals(null, arguments.getValue(BASELINE));
		assertTrue(expected.getUsage("Compare").startsWith("Compare -reportFolder <dir> [-baselineFile <jar>] [-currentVersion <v>]\n"));
	}

	@Test
	public void rejectsMissingUnknownAndInvalidArguments() throws Exception {
		assertRejected("Required command line argument '-reportFolder' is missing", "-currentVersion", "1");
		assertRejected("Unknown command line argument '-x'", "-x", "-reportFolder", tmp.getRoot().getPath());
		assertRejected("is a file but expected a folder", "-reportFolder", tmp.newFile("file").getPath());
		assertRejected("does not conform", "-reportFolder", tmp.getRoot().getPath(), "-baselineFile", "lib.jar");
		// A flag at the end of the array, with no value after it.
		assertRejected("'-currentVersion': No value provided", "-reportFolder", tmp.getRoot().getPath(), "-currentVersion");
	}
}
