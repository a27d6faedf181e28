/*
 * Eclipse application that reads one jar as an API profile and reports API leaks found by the PDE
 * ReferenceAnalyzer. The parsed arguments select the factory by its -profileFactory id, the input
 * URI is read into API components, and the message of each reported problem is printed on its own
 * line to standard output. Argument, factory and profile errors return -1; any number of reported
 * problems, including none, still returns EXIT_OK.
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
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.pde.api.tools.internal.builder.ReferenceAnalyzer;
import org.eclipse.pde.api.tools.internal.provisional.Factory;
import org.eclipse.pde.api.tools.internal.provisional.model.IApiComponent;
import org.eclipse.pde.api.tools.internal.provisional.problems.IApiProblem;

public class LeakApplication implements IApplication {
	
	/**
	 * Reuses the compare application's jarFile wrapper, so the jar that the URI's path names must
	 * exist.
	 */
	@SuppressWarnings("unchecked")
	private static final CommandLineArgument<URI> INPUT_FILE = CommandLineArgument
			.create("-inputFile", Values.validated(CommonValues.URI, CompareApplication.jarFile(CommonValues.FILE_EXISTS)), "jar", "The jar to be checked for api closeness.");
	private static final CommandLineArgument<String> COMPONENT_FACTORY = CommandLineArgument
			.create("-profileFactory", CommonValues.STRING, "id", "The id of the profile factory to use.");

	private static final ExpectedCommandLineArguments expectations = ExpectedCommandLineArguments.create()
		.expectParameter(INPUT_FILE, false)
		.expectParameter(COMPONENT_FACTORY, false);
	
	@Override
	public Object start(IApplicationContext context) throws Exception {
		// Equinox supplies the command-line arguments under the application.args key.
		String[] args = (String[]) context.getArguments().get("application.args");
		return run(args);
	}
	
	private Object run(String[] args) {
		CommandLineArguments arguments;
		try {
			arguments = expectations.readCommandLine(args);
		} catch (CommandLineArgumentException e) {
			System.out.println(e.getLocalizedMessage());
			System.out.println(expectations.getUsage("-application com.sap.ide.apitools.Leak"));
			return -1;
		}
		
		try {
			IApiProfileFactory factory = Activator.getFactory(arguments.getValue(COMPONENT_FACTORY));
			IApiComponent[] apiComponents = factory.readApiProfile(arguments.getValue(INPUT_FILE)).getApiComponents();
			
			IApiProblem[] leaks = checkLeaks(apiComponents);
			
			for (IApiProblem apiProblem : leaks) {
				System.out.println(apiProblem.getMessage());
			}
		} catch (ApiProfileException e) {
			e.printStackTrace();
			return -1;
		} catch (CoreException e) { 
			e.printStackTrace();
			return -1;
		}
		// Reached whether or not problems were printed, so leaks never change the exit code.
		return EXIT_OK;
	}

	/**
	 * The restriction suppression silences Eclipse access warnings for the internal PDE
	 * ReferenceAnalyzer and Factory. Only the first component is analysed, within a scope spanning
	 * every component read from the profile; an empty component array makes the index throw
	 * ArrayIndexOutOfBoundsException.
	 */
	@SuppressWarnings("restriction")
	private IApiProblem[] checkLeaks(IApiComponent[] apiComponents) throws ApiProfileException, CoreException {
		return new ReferenceAnalyzer().analyze(apiComponents[0], Factory.newScope(apiComponents), 
				new NullProgressMonitor());
	}

	@Override
	public void stop() {
	}
}
