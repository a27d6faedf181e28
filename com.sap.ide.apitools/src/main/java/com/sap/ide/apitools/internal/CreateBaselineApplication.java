/*
 * Eclipse application that turns an input jar into an API baseline jar. After the arguments are
 * parsed, the factory chosen by -profileFactory reads the input URI into an IApiBaseline and
 * writes that same profile to the output folder URI. Parse errors print the message and usage;
 * factory lookup or profile failures print a stack trace; each returns -1.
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

import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;

public class CreateBaselineApplication implements IApplication {

	/**
	 * Only checked to be a URI, with no file-existence check like the ones the compare and leak
	 * inputs have.
	 */
	private static final CommandLineArgument<URI> INPUT_FILE = CommandLineArgument
			.create("-inputFile", Values.validated(CommonValues.URI), "jar", "An URI pointing to a jar " +
					"containing *.class and *.java files. May have a version parameter " +
					"(e.g. file:///path?version=1.0.0).");
	/**
	 * Passed unchanged to writeApiProfile as the target location.
	 */
	private static final CommandLineArgument<URI> OUTPUT_FOLDER = CommandLineArgument
			.create("-outputFolder", CommonValues.URI, "dir", "The folder to write the resulting api baseline jar to.");
	private static final CommandLineArgument<String> COMPONENT_FACTORY = CommandLineArgument
			.create("-profileFactory", CommonValues.STRING, "id", "The id of the profile factory to use.");
	
	private final static ExpectedCommandLineArguments expectations = ExpectedCommandLineArguments.create()
		.expectParameter(INPUT_FILE, false)
		.expectParameter(OUTPUT_FOLDER, false)
		.expectParameter(COMPONENT_FACTORY, false);
	
	@Override
	public Object start(IApplicationContext context) throws Exception {
		// Equinox supplies the command-line arguments under the application.args key.
		String[] args = (String[]) context.getArguments().get("application.args");
		return run(args);
	}

	@Override
	public void stop() {
	}
	
	/**
	 * Unlike the compare application, both CoreException and ApiProfileException are caught here,
	 * so run declares no checked exceptions.
	 */
	private Object run(String[] args) {
		CommandLineArguments arguments;
		try {
			arguments = expectations.readCommandLine(args);
		} catch (CommandLineArgumentException e) {
			System.out.println(e.getLocalizedMessage());
			System.out.println(expectations.getUsage("-application com.sap.ide.apitools.CreateBaseline"));
			return -1;
		}
		
		URI input = arguments.getValue(INPUT_FILE);
		URI output = arguments.getValue(OUTPUT_FOLDER);
		
		try {
			IApiProfileFactory factory = Activator.getFactory(arguments.getValue(COMPONENT_FACTORY));
			// The write runs only after the read succeeds; a read failure jumps to the catch and
			// nothing is written.
			IApiBaseline profile = factory.readApiProfile(input);
			factory.writeApiProfile(output, profile);
			return EXIT_OK;
		} catch (CoreException e) {
			e.printStackTrace();
			return -1;
		} catch (ApiProfileException e) {
			e.printStackTrace();
			return -1;
		}
	}
}
