/*
 * Eclipse application that compares two API profiles and writes the differences as XML. Arguments
 * are parsed against the expectations table, the factory named by -profileFactory reads the
 * baseline and current jars, ApiComparator builds a delta between them, and DeltaXmlVisitor
 * renders it into apiReport.xml in the report folder. Argument errors print the usage text and
 * return -1; CoreException and I/O errors print a stack trace and also return -1.
 */
package com.sap.ide.apitools.internal;

import com.sap.ide.apitools.components.ApiProfileException;
import com.sap.ide.apitools.components.IApiProfileFactory;
import com.sap.ide.commandline.CommandLineArgument;
import com.sap.ide.commandline.CommandLineArgumentException;
import com.sap.ide.commandline.CommandLineArguments;
import com.sap.ide.commandline.CommonValues;
import com.sap.ide.commandline.ExpectedCommandLineArguments;
import com.sap.ide.commandline.Values;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.pde.api.tools.internal.comparator.DeltaXmlVisitor;
import org.eclipse.pde.api.tools.internal.provisional.comparator.ApiComparator;
import org.eclipse.pde.api.tools.internal.provisional.comparator.IDelta;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;

public class CompareApplication implements IApplication {

	/**
	 * Accepts jar names with an underscore and three or four dot-separated numbers before .jar:
	 * core_1.0.0.jar and core_1.0.0.2.jar match, core.jar and core_1.0.jar do not.
	 */
	static final Values.ValueValidator<File> BASELINE_FILE_VALIDATOR = CommonValues
			.fileNamePattern(".+_\\d+\\.\\d+\\.\\d+(\\.\\d+)?\\.jar");
	
	/**
	 * Runs a file validator on the file that a jar URI names (its path; the query is left out).
	 */
	static Values.ValueValidator<URI> jarFile(final Values.ValueValidator<File> validator) {
		return new Values.ValueValidator<URI>() {
			public String validate(URI value) {
				return validator.validate(new File(value.getPath()));
			}
		};
	}

	/**
	 * Parsed as a URI; the jar its path names must then exist and match BASELINE_FILE_VALIDATOR.
	 */
	@SuppressWarnings("unchecked")
	private static final CommandLineArgument<URI> BASELINE_FILE = CommandLineArgument
			.create("-baselineFile", Values.validated(CommonValues.URI, jarFile(CommonValues.FILE_EXISTS),
					jarFile(BASELINE_FILE_VALIDATOR)), "jar", "An URI pointing to a baseline jar created " +
					"with the 'CreateBaseline' application. May have a version parameter " +
					"(e.g. file:///path?version=1.0.0).");
	/**
	 * Same checks as the baseline except the naming pattern, so any existing jar passes.
	 */
	@SuppressWarnings("unchecked")
	private static final CommandLineArgument<URI> CURRENT_FILE = CommandLineArgument
			.create("-currentFile", Values.validated(CommonValues.URI, jarFile(CommonValues.FILE_EXISTS)), "jar", "An URI pointing to a jar containing *.class" +
					" and *.java files to compare to the baseline. May have a version parameter " +
					"(e.g. file:///path?version=1.0.0).");
	
	/**
	 * Registered with true, unlike every other argument here.
	 */
	@Deprecated
	private static final CommandLineArgument<String> CURRENT_VERSION = CommandLineArgument
			.create("-currentVersion", CommonValues.STRING, "version",
					"The version of the current jar that will be used for api comparison.");
	private static final CommandLineArgument<File> REPORT_FOLDER = CommandLineArgument
			.create("-reportFolder", CommonValues.FOLDER, "dir", "The folder to write the api comparison report to.");
	private static final CommandLineArgument<String> COMPONENT_FACTORY = CommandLineArgument
			.create("-profileFactory", CommonValues.STRING, "id", "The id of the profile factory to use.");

	private static final ExpectedCommandLineArguments expectations = ExpectedCommandLineArguments.create()
		.expectParameter(BASELINE_FILE, false)
		.expectParameter(CURRENT_FILE, false)
		.expectParameter(CURRENT_VERSION, true)
		.expectParameter(REPORT_FOLDER, false)
		.expectParameter(COMPONENT_FACTORY, false);

	@Override
	public Object start(IApplicationContext context) throws Exception {
		String[] args = (String[]) context.getArguments().get("application.args");
		return run(args);
	}

	@Override
	public void stop() {
	}

	/**
	 * ApiProfileException is declared instead of caught, so a failed profile read propagates out
	 * of start to the platform rather than returning -1.
	 */
	private Object run(String[] args) throws ApiProfileException {
		CommandLineArguments arguments;
		try {
			arguments = expectations.readCommandLine(args);
		} catch (CommandLineArgumentException e) {
			System.out.println(e.getLocalizedMessage());
			System.out.println(expectations.getUsage("-application com.sap.ide.apitools.Compare"));
			return -1;
		}
		try {
			IApiProfileFactory factory = Activator.getFactory(arguments.getValue(COMPONENT_FACTORY));
			
			URI baselineJar = arguments.getValue(BASELINE_FILE);
			IApiBaseline baselineProfile = factory.readApiProfile(baselineJar);
			IApiBaseline newProfile = factory.readApiProfile(arguments.getValue(CURRENT_FILE));
			// Baseline goes first and current second, so the delta describes changes from the
			// baseline to the current jar.
			IDelta delta = ApiComparator.compare(baselineProfile, newProfile, 1, false, new NullProgressMonitor());
			
			DeltaXmlVisitor xmlVisitor = new DeltaXmlVisitor();
			// The visitor builds XML while walking the delta, so getXML must follow accept.
			delta.accept(xmlVisitor);
			String xmlReport = xmlVisitor.getXML();
			
			// FileWriter creates or overwrites apiReport.xml; the finally closes it even when
			// write fails, and that IOException still reaches the catch below.
			FileWriter writer = new FileWriter(new File(arguments.getValue(REPORT_FOLDER), "apiReport.xml"));
			try {
				writer.write(xmlReport);
			} finally {
				writer.close();
			}
			
			return EXIT_OK;
		} catch (CoreException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
