/*
 * Command-line front end for the template compiler: arguments are read left to right and each one
 * sets something on a single VelocityCompiler, which runs once after every argument is consumed.
 * Options that take a value advance the loop index past it. A missing or invalid value goes
 * through usage, which prints help to stderr and ends the JVM. The -all flag and explicit template
 * IDs are mutually exclusive, and the check works in both directions depending on which appears
 * first.
 */
package com.sap.ide.generationfwk.velocity.compiler;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VelocityCompilerMain {

	/**
	 * Set by -all and read only when a positional template ID arrives, so that mixing -all with
	 * IDs is rejected.
	 */
	private boolean compileAllTemplates = false;
	/**
	 * Receives every parsed option and is executed once at the end of execute.
	 */
	private VelocityCompiler compiler = new VelocityCompiler();

		
	private VelocityCompilerMain() {
	}

	
	/**
	 * Because System.exit does not return, code after a usage call in execute never runs. A null
	 * errorMsg means help was requested and exits with status 0; any message exits with status 1.
	 */
	private void usage(String errorMsg) {
		if (errorMsg != null) {
			System.err.println();
			System.err.println("**** error: " + errorMsg);
		}
		System.err.println();
		System.err.println("usage:");
		System.err.println(" VelocityCompilerMain [-help] [-classpath <path>] [-d <dir>] [-package <package>]"
				+ " [-varinfo < file> | -varinfo_resource <name>] "
				+ "[-cfgfile < file> | -cfgresource <name>] "
				+ "[-writecfg] -all | (<template id> [<template id> ...])");
		System.err.println();
		System.err.println("where supported options are:");
		System.err.println(" -help                      prints this message");
		System.err
				.println(" -options < file>            specify property file that contains compiler options");
		System.err
				.println(" -classpath <path>          path to lookup templates, classes used in templates and other resources");
		System.err
				.println("                            (e.g. cfgresource, varinfo_resource)");
		System.err
				.println(" -d <dir>                   directory to generated the sources to");
		System.err
				.println(" -package <package>         specifies a root package for the compiled template classes");
		System.err
				.println(" -varinfo < file>            file that contains type information for variables");
		System.err
				.println(" -varinfo_resource <name>   resource that contains type info for variables (looked up in classpath)");
		System.err.println(" -cfgfile < file>            "
				+ "file that contains the generation configuration");
		System.err
				.println(" -cfgresource <name>        resource name of generation configuration");
		System.err
				.println(" -one2one                   create a separate class for each template and template include");
		System.err
				.println(" -all                       compile all templates found in the configuration");
		System.err.println(" -exclude <template id>[,<template id>]*");
		System.err
				.println("                            comma separated list of template IDs that are to be excluded");
		System.err
				.println("                            from compilation (useful only in conjunction with -all)");
		System.err.println();
		System.err.println("samples:");
		System.err
				.println(" VelocityCompilerMain -d java -varinfo variables.properties -all");
		System.err.println();
		System.exit(errorMsg == null ? 0 : 1);
	}


	/**
	 * Splits on the platform path separator (':' on Unix, ';' on Windows) and skips empty entries
	 * such as the middle of "a::b". Each remaining entry is canonicalized and turned into a URL.
	 * An IOException is wrapped in a RuntimeException, which main catches and turns into exit
	 * status 1.
	 */
	private ClassLoader createClassLoader(String classpath) {
		String[] paths = StringUtil.divide(classpath, File.pathSeparatorChar);
		List urlList = new ArrayList();
		for (int i = 0; i < paths.length; ++i) {
			if (!StringUtil.isEmpty(paths[i])) {
				try {
					File file = new File(paths[i]).getCanonicalFile();
					urlList.add(file.toURL());
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		URL[] urls = (URL[]) urlList.toArray(new URL[urlList.size()]);
		// A null parent leaves only the bootstrap classes plus these URLs visible, so templates
		// and their classes are not looked up on the tool's own classpath.
		return new URLClassLoader(urls, null);
	}
	

	/**
	 * Most options are matched ignoring case, but -all, -exclude and -classpath must match
	 * exactly. For example, "-ALL" falls through to the unsupported-option branch.
	 */
	private void execute(String[] args) throws Exception {
		for (int i = 0; i < args.length; ++i) {
			if (args[i].equalsIgnoreCase("-help")) {
				usage(null);
			} else if (args[i].equalsIgnoreCase("-package")) {
				if (i+1<args.length) {
					String rootPackage = args[++i];
					// A single trailing dot is dropped, so "com.acme." becomes "com.acme".
					if (rootPackage.endsWith(".")) {
						rootPackage = rootPackage.substring(0, rootPackage.length()-1);
					}
					compiler.setDestinationPackage(rootPackage);
				} else {
					usage("missing <package> argument for option -package");
				}
			} else if (args[i].equalsIgnoreCase("-d")) {
				if (i+1<args.length) {
					File destination = new File(args[++i]);
					// A destination that does not exist yet is accepted; only an existing
					// non-directory is rejected.
					if (destination.exists() && !destination.isDirectory()) {
						usage("destination exists, but is not a directory");
					}
					compiler.setDestinationDirectory(destination);
				} else {
					usage("missing <dir> argument for option -d");
				}
			} else if (args[i].equalsIgnoreCase("-varinfo")) {
				if (i+1<args.length) {
					File varInfoFile = new File(args[++i]);
					if (!varInfoFile.exists()) {
						usage("var info file '"+varInfoFile+"' doesn't exist");
					}
					compiler.setVarInfoFile(varInfoFile);
				} else {
					usage("missing < file> argument for option -varinfo");
				}				
			} else if (args[i].equalsIgnoreCase("-varinfo_resource")) {
				if (i+1<args.length) {
					String varInfoResource = args[++i];
					compiler.setVarInfoResource(varInfoResource);
				} else {
					usage("missing <name> argument for option -varinfo_resource");
				}				
			} else if (args[i].equalsIgnoreCase("-cfgfile")) {
				if (i+1<args.length) {
					File configFile = new File(args[++i]);
					if (!configFile.exists()) {
						usage("config file '"+configFile+"' doesn't exist");
					}
					compiler.setConfigFilename(configFile.getPath());
				} else {
					usage("missing < file> argument for option -cfgfile");
				}				
			} else if (args[i].equalsIgnoreCase("-cfgresource")) {
				if (i+1<args.length) {
					compiler.setConfigResourceName(args[++i]);
				} else {
					usage("missing <name> argument for option -cfgresource");
				}				
			} else if (args[i].equalsIgnoreCase("-writecfg")) {
				// Accepted and ignored, with a warning on stdout rather than an error.
				System.out.println("[Warning]: option -writecfg is no longer supported.");
			} else if (args[i].equalsIgnoreCase("-one2one")) {
				compiler.setOne2One(true);
			} else if (args[i].equalsIgnoreCase("-options")) {
				if (i+1<args.length) {
					File optionsFile = new File(args[++i]);
					if (!optionsFile.exists()) {
						usage("options file '"+optionsFile+"' doesn't exist");
					}
					compiler.setOptions(optionsFile);
				} else {
					usage("missing < file> argument for option -options");
				}				
			} else if (args[i].equalsIgnoreCase("-noForceUpdate")) {
				compiler.setForceUpdate(false);
			} else if (args[i].equals("-all")) {
				// Covers -all appearing after IDs; the reverse order is caught in the positional
				// branch below.
				if (!compiler.getIncludedTemplateIds().isEmpty()) {
					usage("use '-all' xor <template id>, not both. Already specified IDs: "
							+ compiler.getIncludedTemplateIds());
				}
				compileAllTemplates = true;
			} else if (args[i].equals("-exclude")) {
				if (i+1<args.length) {
					// The value is split on commas, so "a,b" excludes the IDs a and b.
					compiler.addExcludedTemplateIds( Arrays.asList( StringUtil.divide(args[++i],',') ) ) ;
				} else {
					usage("missing <template id> argument for option -exclude");
				}
			} else if (args[i].equals("-classpath")) {
				if (i+1<args.length) {
					compiler.setClassLoader(createClassLoader(args[++i]));
				} else {
					usage("missing <path> argument for option -classpath");
				}
			} else if (args[i].startsWith("-")) {
				usage("unsupported option " + args[i]);
			} else {
				// Covers an ID appearing after -all; IDs given before -all are rejected when -all
				// is parsed.
				if (compileAllTemplates) {
					usage("use '-all' xor <template id>, not both. Rejected ID: "+args[i]);
				}
				compiler.addIncludedTemplateId( args[i] );
			}
		}
		// Runs only if no usage call exited during parsing.
		compiler.execute();
	}
	
	/**
	 * Exceptions are printed, not rethrown, and a failure inside the compiler exits with
	 * status 1 unless usage exited first.
	 */
	public static void main(String[] args) {
		VelocityCompilerMain compiler = new VelocityCompilerMain();
		try {
			// A usage call inside execute exits directly, so only exceptions from parsing helpers
			// or from the compiler reach the catch below.
			compiler.execute(args);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

}
