/*
 * Provides a command-line entry point that reads generator options, builds a metamodel from source
 * directories and drives code generation for components, component interface definitions and, on
 * request, a deployable archive. `main` pre-reads the metadata path, constructs the generator and
 * calls `generate`, which scans the arguments into the instance's fields and then calls the
 * generation steps in a fixed order. All steps share one metamodel held in `mWebDynproRoot` and
 * `mDictionaryRoot`. `createWebDynproRoot` builds that metamodel lazily, and `shutDownMetamodel`
 * always runs at the end of `generate` to release it. The per-option setters replace null with a
 * default, so the getters never return null.
 */
package com.sap.ide.webdynpro.generation.console;

import com.sap.ide.generationfwk.ant.GenerationAntTaskException;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.project.ProjectProperties;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.generation.GenerationService;
import com.sap.ide.mmservices.generation.IGenerationConstants;
import com.sap.ide.mmservices.generation.dc.DCBuildMDOLocator;
import com.sap.ide.webdynpro.generation.Generation;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends `Generation` with console argument handling; the inherited methods supply message
 * printing, the error indicator, the naming service and the persistent generation calls.
 */
public class GenerationConsole extends Generation {
    /**
     * Trace location used by the catch handlers for logging exceptions before they are reported or
     * swallowed.
     */
    private static final Location TRACE_LOCATION   = Location.getLocation(GenerationConsole.class.getName());

    /**
     * Option names recognised by `scanCommandLine` and by the pre-scan in `main`; they are matched
     * with `equalsIgnoreCase`, so `-D` and `-d` are the same option.
     */
    public static final String    COMMAND_PARAMETER_CFG_FILE                    = "-cfgfile";
    public static final String    COMMAND_PARAMETER_HELP                        = "-help";
    public static final String    COMMAND_PARAMETER_TEST                        = "-test";
    public static final String    COMMAND_PARAMETER_SOURCEPATH                  = "-sourcepath";
    public static final String    COMMAND_PARAMETER_TARGETPATH                  = "-d";
    public static final String    COMMAND_PARAMETER_PACKAGE                     = "-package";
    public static final String    COMMAND_PARAMETER_ARCHIVE_NAME                = "-archivename";
    public static final String    COMMAND_PARAMETER_COMPONENT                   = "-component";
    public static final String    COMMAND_PARAMETER_COMPONENT_INTERFACE_DEFINITION = "-componentifdefinition";
    public static final String    COMMAND_PARAMETER_MODEL                       = "-model";
    public static final String    COMMAND_PARAMETER_DEPLOYMENT                  = "-deployment";
    public static final String    COMMAND_PARAMETER_DC_NAME                     = "-dcname";
    public static final String    COMMAND_PARAMETER_NO_CHECK                    = "-nocheck";
    public static final String    COMMAND_PARAMETER_NO_FOLDER_STRUCTURE         = "-nofolderstructure";
    public static final String    COMMAND_PARAMETER_ADDPATHS                    = "-addpaths";
    public static final String    COMMAND_PARAMETER_I18NPATH                    = "-i18npath";
    public static final String    COMMAND_PARAMETER_LANGUAGE                    = "-language";
    public static final String    COMMAND_PARAMETER_VENDOR                      = "-vendor";
    public static final String    COMMAND_PARAMETER_JARM_LEVEL                  = "-jarm";
    public static final String    COMMAND_PARAMETER_METADATA_PATH               = "-metadatapath";
    public static final String    COMMAND_PARAMETER_PROJECT_LANGUAGE            = "-projectlanguage";
    public static final String    COMMAND_PARAMETER_GENERATE_S2X                = "-generates2x";

    /**
     * Wildcard value meaning "all". When `-package` and `-component` are both "+", every component
     * is selected; when only the component is "+", every component in the named package is
     * selected.
     */
    public static final String    PARAMETER_VALUE_ALL                           = "+";

    /**
     * Fallback used by `setProjectLanguage` for a null or empty value, and the initial value of
     * `mProjectLanguage`.
     */
    public static final String	DEFAULT_PROJECT_LANGUAGE						= "en";
    /**
     * Configuration file name used when `-cfgfile` is absent or empty; `setCfgFile` restores this
     * same name for an empty argument.
     */
    private String                mCfgFile                                      = "WebDynproGenerationConfiguration.xml";
    /**
     * The option fields below start as empty strings or false; an empty string means the option
     * was not given, and `scanCommandLine` fills some of them with defaults after parsing.
     */
    private String                mSourcePath                                   = "";
    private String                mPackage                                      = "";
    private String                mArchiveName                                  = "";
    private String                mComponent                                    = "";
    private String                mComponentInterfaceDefinition                 = "";
    private String                mModel                                        = "";
    private boolean               mNoCheck                                      = false;
    private boolean               mNoFolderStructure                            = false;
    private boolean               mDeployment                                   = false;
    private String                mDcName                                       = "";
    private String                mAddPaths                                     = "";
    private String                mI18nPath                                     = "";
    private String                mLanguage                                     = "";
    private String                mVendor                                       = "";
    private boolean               mHelp                                         = false;
    /**
     * Root of the loaded metamodel. It stays null until `createWebDynproRoot` succeeds, is shared
     * by all generation steps of one run, and is set back to null by `shutDownMetamodel`.
     */
    private WebDynproRoot         mWebDynproRoot                                = null;
    /**
     * Dictionary root created from the same `Metamodel` instance as `mWebDynproRoot`; only the
     * deployment step reads it, for simple types and structures.
     */
    private DtDictionaryRoot      mDictionaryRoot                               = null;
    private String              mProjectLanguage								= DEFAULT_PROJECT_LANGUAGE;
    private boolean               mGenerateS2X									= false;

    /**
     * Uses the default configuration file name and an empty metadata path.
     */
    protected GenerationConsole(int environment) {
        this(environment, "WebDynproGenerationConfiguration.xml");
    }

    protected GenerationConsole(int environment, String templateConfigurationFile) {
        this(environment, templateConfigurationFile, "");
    }

    /**
     * All constructors end here; `main` calls this one so that the metadata path checked before
     * construction reaches the superclass.
     */
    protected GenerationConsole(int environment, String templateConfigurationFile, String metadataPath) {
        super(environment, templateConfigurationFile, metadataPath);
    }

    /**
     * Builds the generator, runs it and reports the outcome. The metadata path is the only option
     * read before construction. An invalid path is replaced by "" so construction still succeeds;
     * its error is printed once an instance exists to print it.
     */
    public static void main(String[] args) {
        long lStartingTime = System.currentTimeMillis();

        String lMetadataPath = "";

        // the metadata path is needed before the generator is constructed
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_METADATA_PATH)) {
                lMetadataPath = args[++i];
            }
		}

        // An empty result means the path is valid or was not given; any other result is the error
        // text.
        String lErrorMessage = checkMetadataPath(lMetadataPath);
        if (lErrorMessage.length() > 0) {
            lMetadataPath = "";
        }

        // The path passed here is either the validated one or "", never a path that failed the
        // check.
        GenerationConsole lGenerator = new GenerationConsole(
            ENVIRONMENT_CONSOLE,
            "WebDynproGenerationConfiguration.xml",
            lMetadataPath);

        // Printed after construction because `printMessage` is an instance method.
        if (lErrorMessage.length() > 0) {
            lGenerator.printMessage(MESSAGE_CATEGORY_ERROR, lErrorMessage);
        }

        // `generate` parses the same `args` array again; there, `-metadatapath` and its value are
        // skipped.
        lGenerator.generate(args);

        long lEndingTime = System.currentTimeMillis();

        // The elapsed time uses integer division, so it is truncated to whole seconds, for example
        // 2999 ms becomes "2 seconds".
        if (lGenerator.hasErrors()) {
            lGenerator.printMessage(
                MESSAGE_CATEGORY_ERROR,
                "Generation failed due to errors ("
                    + ((lEndingTime - lStartingTime) / 1000)
                    + " seconds)");
        } else {
            lGenerator.printMessage(
                MESSAGE_CATEGORY_INFO,
                "WebDynpro generation finished ("
                    + ((lEndingTime - lStartingTime) / 1000)
                    + " seconds)");
        }
        // Runs whether or not generation failed; `main` has no other cleanup path.
        lGenerator.cleanup();
    }

    /**
     * Runs one complete, non-incremental generation pass for the given arguments. The order is:
     * reset state, parse, stop on errors or help, configure folder layout, reload configuration,
     * then components, then component interface definitions, then the archive. Any `Throwable`
     * from the steps is caught here, and the metamodel is shut down in every case after parsing
     * succeeds.
     */
    protected final void generate(String[] args) {
        // The error indicator is cleared before parsing, because `hasErrors()` is checked right
        // after `scanCommandLine` to stop the run before any metamodel work.
        setIncremental(false);
        setErrorIndicator(false);
        scanCommandLine(args);

        if (hasErrors()) {
            return;
        }

        // Help ends the run with no generation and no metamodel creation; this happens for `-help`
        // and also for a null or empty argument list.
        if (isHelp()) {
            printHelp();
            return;
        }

        // The `-nofolderstructure` flag is inverted here: folder structure is on unless the flag
        // was given.
        getNamingService().isFolderStructure(!isNoFolderStructure());

        try {
            // Reloads the configuration after parsing, so a file set by `-cfgfile` is the one that
            // takes effect.
            this.refreshConfiguration();

            // With no selection options at all, `scanCommandLine` has set the component to "+", so
            // this branch and the next both run, generating every non-external component and
            // interface definition.
            if ((getComponent() != null) && (getComponent().length() > 0)) {
                generateComponents();
            }

            if ((getComponentInterfaceDefinition() != null) && (getComponentInterfaceDefinition().length() > 0)) {
                generateComponentInterfaceDefintions();
            }

            // The deployment step reuses the metamodel if an earlier step already built it;
            // `createWebDynproRoot` only creates one when none exists.
            if (isDeployment()) {
                createWebDynproRoot(
                    GenerationService.getSourcePaths(getSourcePath()),
                    getI18nPath(),
                    getAddPaths());

                // May be null when no project properties object exists; the null is passed on
                // unchanged to the archive generation.
                ProjectProperties lProjectProperties = loadProjectProperties();

                // Passes every application, model, component, interface definition, configuration
                // and dictionary type from the loaded metamodel. Checks run unless `-nocheck` was
                // given.
                this.generatePersistentArchive(
                    getArchiveName(),
                    getVendor(),
                    getDcName(),
                    getMetadataPath(),
                    isGenerateS2X(),
                    lProjectProperties,
                    null,
                    this.getWebDynproRoot().getApplications(),
                    this.getWebDynproRoot().getModels(),
                    this.getWebDynproRoot().getComponents(),
                    this.getWebDynproRoot().getComponentInterfaceDefinitions(),
                    this.getWebDynproRoot().getComponentConfigurations(),
                    this.getWebDynproRoot().getConfigurationObjects(),
                    this.getDictionaryRoot().getSimpleTypes(),
                    this.getDictionaryRoot().getStructures(),
                    GenerationService.getLanguages(getLanguage()),
                    !isNoCheck());
            }
        } catch (Throwable t) {
            // `GenerationAntTaskException` is not reported again here; the component loops print
            // their own message before rethrowing it. Every other throwable gets its stack trace
            // and an error message.
            if (!(t instanceof com.sap.ide.generationfwk.ant.GenerationAntTaskException)) {
                printGenerationStackTrace(t);
                printMessage(MESSAGE_CATEGORY_ERROR,
                    "Unknown exception during generation "
                        + t.getMessage()
                        + " ("
                        + t.toString()
                        + ")");
            }
        } finally {
            // Runs in `finally`, so the metamodel is released and codepage validation is restored
            // even after a failure.
            shutDownMetamodel();
        }
    }

    /**
     * Reverses what `createWebDynproRoot` set up: it shuts down the metamodel, clears the stored
     * root, and re-enables codepage validation, which creation disabled.
     */
    private void shutDownMetamodel() {
        if (getWebDynproRoot() != null) {
            try {
                // A failure here is traced and printed but not rethrown, so the `finally` block in
                // `generate` completes normally.
                getWebDynproRoot().getMetamodel().shutDown();
            } catch (Exception e) {
                TRACE_LOCATION.catching(e);
                e.printStackTrace();
            }
            // Clearing the root means a later `createWebDynproRoot` call would build a fresh
            // metamodel instead of reusing the one just shut down.
            this.setWebDynproRoot(null);
        }

        // Validation is enabled only if it is currently off; this also covers runs in which
        // creation never reached the disable call.
        if (!com.sap.ide.metamodel.general.i18n.I18NService.getInstance().isCodepageValidationEnabled()) {
            com.sap.ide.metamodel.general.i18n.I18NService.getInstance().enableCodepageValidation();
        }
    }

    /**
     * Selects the components to generate from the package and component options, then drops
     * external ones. It returns an empty array when there is no root or no match, and null when
     * loading fails. The caller treats both the same way, generating nothing.
     */
    private com.sap.ide.metamodel.webdynpro.component.Component[] instantiateComponents() {
        if (getWebDynproRoot() == null) {
            return new com.sap.ide.metamodel.webdynpro.component.Component[0];
        }

        com.sap.ide.metamodel.webdynpro.component.Component[] lComponents = new com.sap.ide.metamodel.webdynpro.component.Component[0];

        try {
            // The wildcard test uses trimmed values, so " + " also counts as "all". The lookups
            // below, however, receive the untrimmed package and component strings.
            if ((getPackage().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL) && (getComponent().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL)) {
                lComponents = this.getWebDynproRoot().getComponents();
            } else if ((getComponent().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL)) {
                lComponents = this.getWebDynproRoot().getComponents(getPackage());
            } else {
                // For a single named component, the lookup result is wrapped in a one-element
                // array so all three branches share the filtering loop below.
                lComponents = new com.sap.ide.metamodel.webdynpro.component.Component[] {this.getWebDynproRoot().getComponent(getPackage(), getComponent())};

                // A missing component is reported as an error and turned into an empty result, not
                // a null.
                if (lComponents[0] == null) {
                    printMessage(MESSAGE_CATEGORY_ERROR, "Component " + getComponent() + " could not be instantiated by the MetadataAPI");
                    lComponents = new com.sap.ide.metamodel.webdynpro.component.Component[0];
                }
            }
        } catch (com.sap.ide.metamodel.general.exception.LoadException ex) {
            TRACE_LOCATION.catching(ex);
            printMessage(MESSAGE_CATEGORY_ERROR, "Component " + getComponent() + " could not be instantiated by the MetadataAPI, " + ex.getMessage() + IGenerationConstants.LINE_SEPARATOR + "     sourcepath: " + getSourcePath() + IGenerationConstants.LINE_SEPARATOR + "     package:    " + getPackage() + IGenerationConstants.LINE_SEPARATOR + "     cause:      " + ex.getCause());
            // Null, unlike the empty array, signals that loading itself failed; the error message
            // includes the source path, package and cause.
            return null;
        }

        List<com.sap.ide.metamodel.webdynpro.component.Component> lSourceObjectList = new ArrayList<com.sap.ide.metamodel.webdynpro.component.Component>();

        // Only non-external components are kept. Objects flagged external are not generated here,
        // which matches `isGeneration`.
        for (int i = 0; i < lComponents.length; i++) {
            if (!lComponents[i].isExternal()) {
                lSourceObjectList.add(lComponents[i]);
            }
        }

        // The array is pre-sized to the list size, so `toArray` fills this array instead of
        // allocating another one.
        lComponents = new com.sap.ide.metamodel.webdynpro.component.Component[lSourceObjectList.size()];
        lComponents = lSourceObjectList.toArray(lComponents);

        return lComponents;
    }

    /**
     * Same selection and filtering as `instantiateComponents`, driven by the
     * `-componentifdefinition` option instead of `-component`. It returns empty when there is no
     * root or no match, and null on a load failure.
     */
    private com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[] instantiateComponentInterfaceDefinitions() {
		if (getWebDynproRoot() == null) {
			return new com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[0];
		}

		com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[] lComponentInterfaceDefinitions = new com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[0];

		try {
			// Both the package and the interface definition must be "+" to select all of them; a
			// "+" interface definition alone restricts the selection to the given package.
			if ((getPackage().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL) && (getComponentInterfaceDefinition().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL)) {
				lComponentInterfaceDefinitions = this.getWebDynproRoot().getComponentInterfaceDefinitions();
			} else if ((getComponentInterfaceDefinition().trim()).equals(com.sap.ide.webdynpro.generation.console.GenerationConsole.PARAMETER_VALUE_ALL)) {
				lComponentInterfaceDefinitions = this.getWebDynproRoot().getComponentInterfaceDefinitions(getPackage());
			} else {
				lComponentInterfaceDefinitions = new com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[] {this.getWebDynproRoot().getComponentInterfaceDefinition(getPackage(), getComponentInterfaceDefinition())};

				if (lComponentInterfaceDefinitions[0] == null) {
					printMessage(MESSAGE_CATEGORY_ERROR, "ComponentInterfaceDefinition " + getComponentInterfaceDefinition() + " could not be instantiated by the MetadataAPI");
					lComponentInterfaceDefinitions = new com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[0];
				}
			}
		} catch (com.sap.ide.metamodel.general.exception.LoadException ex) {
			TRACE_LOCATION.catching(ex);
			printMessage(MESSAGE_CATEGORY_ERROR, "ComponentInterfaceDefinition " + getComponentInterfaceDefinition() + " could not be instantiated by the MetadataAPI, " + ex.getMessage() + IGenerationConstants.LINE_SEPARATOR + "     sourcepath: " + getSourcePath() + IGenerationConstants.LINE_SEPARATOR + "     package:    " + getPackage() + IGenerationConstants.LINE_SEPARATOR + "     cause:      " + ex.getCause());
			return null;
		}

		List<com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition> lSourceObjectList = new ArrayList<com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition>();

		for (int i = 0; i < lComponentInterfaceDefinitions.length; i++) {
			// External interface definitions are dropped, so only those defined in the given
			// source paths are generated.
			if (!lComponentInterfaceDefinitions[i].isExternal()) {
				lSourceObjectList.add(lComponentInterfaceDefinitions[i]);
			}
		}

		lComponentInterfaceDefinitions = new com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[lSourceObjectList.size()];
		lComponentInterfaceDefinitions = lSourceObjectList.toArray(lComponentInterfaceDefinitions);

		return lComponentInterfaceDefinitions;
	}

    /**
     * Parses the arguments left to right into the option fields, then fills in defaults. Options
     * that take a value consume the next argument by advancing `i`. Errors are only printed here;
     * `generate` decides whether to stop.
     */
    private void scanCommandLine(String[] args) {
        // No arguments at all is treated as a request for help.
        if ((args == null) || (args.length == 0)) {
            this.setHelp(true);
            return;
        }

        for (int i = 0; i < args.length; i++) {
            // `-help` stops parsing at once. Later options are ignored, and the defaults after the
            // loop are not applied, because `generate` returns before using them.
            if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_HELP)) {
                this.setHelp(Boolean.TRUE);
                return;
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_CFG_FILE)) {
                // The file name is passed to the generation configuration immediately.
                // `refreshConfiguration` in `generate` then loads it.
                setCfgFile(args[++i]);
                this.getGenerationConfiguration().setConfigurationFile(getCfgFile());
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_TEST)) {
                this.setTestMode(Boolean.TRUE);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_SOURCEPATH)) {
                // The source path is stored only if every listed directory exists. If not, an
                // error is printed and the previous value is kept, which is empty unless an
                // earlier `-sourcepath` succeeded.
                String lSourcePath = args[++i];

                if (this.checkSourcePath(lSourcePath)) {
                    setSourcePath(lSourcePath);
                }
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_TARGETPATH)) {
                // The destination directory is resolved in three cases: a missing directory is
                // created, an existing non-directory falls back to ".", and an existing directory
                // is used as given.
                File lTargetDirectory = new File(args[++i]);

                if (!lTargetDirectory.exists()) {
                    printMessage(
                        MESSAGE_CATEGORY_INFO,
                        "Destination directory "
                            + lTargetDirectory.toString()
                            + " does not exist");
                    // If `mkdirs` fails, the current directory "." becomes the target, so a target
                    // path is always set once `-d` is seen.
                    if (lTargetDirectory.mkdirs()) {
                        setTargetPath(lTargetDirectory.toString());
                        printMessage(
                            MESSAGE_CATEGORY_INFO,
                            "Destination directory "
                                + lTargetDirectory.toString()
                                + " is created");
                    } else {
                        setTargetPath(new File(".").toString());
                        printMessage(
                            MESSAGE_CATEGORY_INFO,
                            "Set local destination directory " + getTargetPath());
                    }
                } else if (!lTargetDirectory.isDirectory()) {
                    printMessage(
                        MESSAGE_CATEGORY_INFO,
                        "Destination directory "
                            + lTargetDirectory.toString()
                            + " is not a directory");
                    // A path that names an existing file also falls back to the current directory,
                    // and is reported only as info, not as an error.
                    setTargetPath(new File(".").toString());
                    printMessage(
                        MESSAGE_CATEGORY_INFO,
                        "Set local destination directory " + getTargetPath());
                } else {
                    setTargetPath(lTargetDirectory.toString());
                }
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_PACKAGE)) {
                String lPackage = args[++i];
                setPackage(lPackage);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_ARCHIVE_NAME)) {
                String lArchiveName = args[++i];
                setArchiveName(lArchiveName);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_COMPONENT)) {
                String lComponent = args[++i];
                setComponent(lComponent);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_NO_CHECK)) {
                setNoCheck(true);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_NO_FOLDER_STRUCTURE)) {
                setNoFolderStructure(Boolean.TRUE);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_COMPONENT_INTERFACE_DEFINITION)) {
                String lComponentInterfaceDefinition = args[++i];
                setComponentInterfaceDefinition(lComponentInterfaceDefinition);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_MODEL)) {
                String lModel = args[++i];
                setModel(lModel);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_DEPLOYMENT)) {
                setDeployment(true);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_VENDOR)) {
                String lVendor = args[++i];
                setVendor(lVendor);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_DC_NAME)) {
                String lDcName = args[++i];
                setDcName(lDcName);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_ADDPATHS)) {
                String lAddPaths = args[++i];
                setAddPaths(lAddPaths);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_I18NPATH)) {
                String lI18nPath = args[++i];
                setI18nPath(lI18nPath);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_PROJECT_LANGUAGE)) {
                String lProjectLanguage = args[++i];
                setProjectLanguage(lProjectLanguage);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_LANGUAGE)) {
                String lLanguage = args[++i];
                setLanguage(lLanguage);
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_JARM_LEVEL)) {
                printMessage(
                    MESSAGE_CATEGORY_INFO,
                    "Parameter " + COMMAND_PARAMETER_JARM_LEVEL + " is no longer supported");
                // The value of the unsupported option is skipped so that it is not parsed as an
                // option itself.
                i++;
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_METADATA_PATH)) {
                // already evaluated in main
                i++;
            } else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_GENERATE_S2X)) {
                setGenerateS2X(true);
            } else if (args[i].startsWith("-")) {
                printMessage(MESSAGE_CATEGORY_ERROR, "Illegal option " + args[i]);
            }
        }

        // Without -d, the current directory is the destination, as when -d cannot be used.
        if (getNamingService() == null) {
            setTargetPath(new File(".").toString());
            printMessage(MESSAGE_CATEGORY_INFO, "Set local destination directory " + getTargetPath());
        }

        // Without a usable `-sourcepath`, the source directories default to the target path, for
        // example `-d out` alone reads from "out".
        if ((getSourcePath() == null) || (getSourcePath().length() == 0)) {
            printMessage(
                MESSAGE_CATEGORY_INFO,
                "Set destination directory "
                    + getTargetPath()
                    + " as source directory");
            setSourcePath(getTargetPath());
        }

        // If no package, component, interface definition or model was given, all four become "+",
        // which means "generate everything". Giving any one of them disables this default for the
        // rest.
        if (((getPackage() == null) || (getPackage().length() == 0))
            && ((getComponent() == null) || (getComponent().length() == 0))
         && ((getComponentInterfaceDefinition() == null) || (getComponentInterfaceDefinition().length() == 0))
            && ((getModel() == null) || (getModel().length() == 0))) {
            setPackage(PARAMETER_VALUE_ALL);
            setComponent(PARAMETER_VALUE_ALL);
            setComponentInterfaceDefinition(PARAMETER_VALUE_ALL);
            setModel(PARAMETER_VALUE_ALL);
        }

        // In test mode, the effective values are echoed after all defaults have been applied.
        if (this.isTestMode()) {
            printCommandParameters();
        }
    }

    /**
     * Prints the effective option values in aligned columns; the padding after each option name
     * lines up the values. Only some options are echoed; for example `-i18npath`, `-nocheck`,
     * `-nofolderstructure` and `-generates2x` are not shown.
     */
    public final void printCommandParameters() {
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO, "test ouput: command parameters");
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_CFG_FILE
                + "               : "
                + this.getCfgFile());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_SOURCEPATH
                + "            : "
                + this.getSourcePath());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_TARGETPATH
                + "                     : "
                + this.getTargetPath());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_PACKAGE
                + "               : "
                + this.getPackage());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_COMPONENT
                + "             : "
                + this.getComponent());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_COMPONENT_INTERFACE_DEFINITION
                + " : "
                + this.getComponentInterfaceDefinition());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_MODEL
                + "                 : "
                + this.getModel());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_DEPLOYMENT
                + "            : "
                + isDeployment());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_ARCHIVE_NAME
                + "           : "
                + this.getArchiveName());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_VENDOR
                + "                : "
                + this.getVendor());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_DC_NAME
                + "                : "
                + this.getDcName());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_ADDPATHS
                + "              : "
                + this.getAddPaths());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_PROJECT_LANGUAGE
                + "       : "
                + this.getProjectLanguage());
        printMessage(MESSAGE_CATEGORY_INFO, "  "
                + COMMAND_PARAMETER_LANGUAGE
                + "              : "
                + this.getLanguage());
        printMessage(MESSAGE_CATEGORY_INFO, "");
    }

    /**
     * Prints the usage text and examples through the same message channel as the rest of the
     * output; `generate` calls it and then returns without generating.
     */
    public final void printHelp() {
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "usage: java com.sap.ide.webdynpro.generation.GenerationConsole [-cfgfile < file>] [-help] [-test] -sourcepath <dir> -d <dir> [-package <java package>] [-component <componentName>] [-componentifdefinition <componentIfDefinitionName>] [-deployment] [-archivename <archiveName>] [-vendor <vendor>] [-dcname <dcName>] [-model <modelName>] [-addpaths <dir1>;<dir2>] [-language <language1;<language2>]");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -help                                   display this message");
        printMessage(MESSAGE_CATEGORY_INFO, "  -test                                   test mode");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -cfgfile           < file>               generation configuration file");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -sourcepath        <dir1>;<dir2>        list of directories where design time repository files can be found (separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems)");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -i18npath          <dir1>;<dir2>        list of i18n directories where the translated xlf files can be found (separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems)");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -d                 <dir>                directory where java files will be generated");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -package           <pkg>                root package");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -addpaths          <dir1>;<dir2>        list of directories or archive paths where metamodel content is located (separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems))");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -projectlanguage   <projectlanguage>    language of the project");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -language          <language>           language of texts");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -component              <componentName>              Web Dynpro component name");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -componentifdefinition  <componentIfDefinitionName>  Web Dynpro component interface definition name");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -deployment                      requests generation of deployment information");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -vendor         <vendor>         vendor name");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -archivename    <archiveName>    name of deployable archive");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -dcname         <dcName>         name of development component");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -metadatapath   <metadataPath>   directory where PublicPartFileList will be generated");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "  -generates2x                     S2X files for the text archive will be generated");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "Example: java GenerationConsole -sourcepath c:/myApplProject/src  -d c:/myAppl   -package com.sap.test.app   -application myAppl");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "Example: java GenerationConsole -sourcepath c:/myCompProject/src  -d c:/myComp   -package com.sap.test.app   -component   myComponent -language en;fr");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "Example: java GenerationConsole -sourcepath c:/myModelProject/src -d c:/myDeploy -deployment -vendor sap.com -archivename sap.com~bwsp~mywd -metadatapath c:/myMetadata -language de;fr");
        printMessage(MESSAGE_CATEGORY_INFO, "");
    }

    /**
     * Null and empty both restore the default configuration file name, so `getCfgFile` never
     * returns an empty name.
     */
    private void setCfgFile(String cfgFile) {
        if ((cfgFile == null) || (cfgFile.length() == 0)) {
            mCfgFile = "WebDynproGenerationConfiguration.xml";
        } else {
            mCfgFile = cfgFile;
        }
    }

    public final String getCfgFile() {
        return mCfgFile;
    }

    /**
     * Like the other string setters, it maps null to "", so callers only need to test for an empty
     * string.
     */
    private void setSourcePath(String sourcePath) {
        if (sourcePath == null) {
            mSourcePath = "";
        } else {
            mSourcePath = sourcePath;
        }
    }

    public final String getSourcePath() {
        return mSourcePath;
    }

    private void setPackage(String packageName) {
        if (packageName == null) {
            mPackage = "";
        } else {
            mPackage = packageName;
        }
    }

    public final String getPackage() {
        return mPackage;
    }

    private void setArchiveName(String archiveName) {
        if (archiveName == null) {
            mArchiveName = "";
        } else {
            mArchiveName = archiveName;
        }
    }

    public final String getArchiveName() {
        return mArchiveName;
    }

    private void setVendor(String vendor) {
        if (vendor == null) {
            mVendor = "";
        } else {
            mVendor = vendor;
        }
    }

    public final String getVendor() {
        return mVendor;
    }

    private void setDcName(String dcName) {
        if (dcName == null) {
            mDcName = "";
        } else {
            mDcName = dcName;
        }
    }

    public final String getDcName() {
        return mDcName;
    }

    /**
     * Unlike the other string setters, an empty value also falls back to the default language, so
     * the project language is never empty.
     */
    private void setProjectLanguage(String projectLanguage) {
        if ((projectLanguage == null) || (projectLanguage.length() == 0)) {
            mProjectLanguage = DEFAULT_PROJECT_LANGUAGE;
        } else {
            mProjectLanguage = projectLanguage;
        }
    }

    public final String getProjectLanguage() {
        return mProjectLanguage;
    }

    private void setLanguage(String language) {
        if (language == null) {
            mLanguage = "";
        } else {
            mLanguage = language;
        }
    }

    public final String getLanguage() {
        return mLanguage;
    }

    private void setAddPaths(String addPaths) {
        if (addPaths == null) {
            mAddPaths = "";
        } else {
            mAddPaths = addPaths;
        }
    }

    public final String getAddPaths() {
        return mAddPaths;
    }

    private void setI18nPath(String i18nPath) {
        if (i18nPath == null) {
            mI18nPath = "";
        } else {
            mI18nPath = i18nPath;
        }
    }

    public final String getI18nPath() {
        return mI18nPath;
    }

    private void setComponent(String componentName) {
        if (componentName == null) {
            mComponent = "";
        } else {
            mComponent = componentName;
        }
    }

    public final String getComponent() {
        return mComponent;
    }

    private void setModel(String modelName) {
        if (modelName == null) {
            mModel = "";
        } else {
            mModel = modelName;
        }
    }

    public final String getModel() {
        return mModel;
    }

    private void setComponentInterfaceDefinition(String componentInterfaceDefinition) {
        if (componentInterfaceDefinition == null) {
            mComponentInterfaceDefinition = "";
        } else {
            mComponentInterfaceDefinition = componentInterfaceDefinition;
        }
    }

    public final String getComponentInterfaceDefinition() {
        return mComponentInterfaceDefinition;
    }

    public final boolean isDeployment() {
        return mDeployment;
    }

    private void setDeployment(boolean deployment) {
        mDeployment = deployment;
    }

    public final boolean isHelp() {
        return mHelp;
    }

    private void setHelp(boolean help) {
        mHelp = help;
    }

    public final boolean isNoCheck() {
        return mNoCheck;
    }

    private void setNoCheck(boolean noCheck) {
        mNoCheck = noCheck;
    }

    public final boolean isNoFolderStructure() {
        return mNoFolderStructure;
    }

    private void setNoFolderStructure(boolean noFolderStructure) {
        mNoFolderStructure = noFolderStructure;
    }

    public final boolean isGenerateS2X() {
        return mGenerateS2X;
    }

    private void setGenerateS2X(boolean generateS2X) {
        mGenerateS2X = generateS2X;
    }

    /**
     * Builds the shared metamodel and its two roots on first use, and returns the existing root on
     * later calls. All three generation steps call it, and only the first call in a run does any
     * work. On failure it prints an error and returns whatever root is stored, which is null if
     * creation failed before the root was set.
     */
    private WebDynproRoot createWebDynproRoot(String[] sourcePaths, String i18nPath, String addPaths) {
        if (getWebDynproRoot() == null) {
            try {
                // Disabled for the whole loaded session; `shutDownMetamodel` re-enables it at the
                // end of `generate`.
                com.sap.ide.metamodel.general.i18n.I18NService.getInstance().disableCodepageValidation();

                // The locator receives the split source paths and the i18n path list split into
                // entries, and the metamodel uses the project language from `-projectlanguage` or
                // the default.
                Metamodel lMetamodel = new Metamodel(
                    "WebDynpro",
                    new DCBuildMDOLocator(sourcePaths, GenerationService.splitParameterListString(i18nPath)),
                    getProjectLanguage());

                // Both roots come from the same `Metamodel` instance, so the dictionary root and
                // the WebDynpro root see the same loaded content.
                setWebDynproRoot(
                    (WebDynproRoot) lMetamodel.createRoot(WebDynproRoot.class));
                setDictionaryRoot(
                    (DtDictionaryRoot) lMetamodel.createRoot(DtDictionaryRoot.class));
                // The cache is enabled only after both roots exist and before the additional
                // archives are added.
                lMetamodel.enableDevelopmentObjectCache();

                // Adds each entry from `-addpaths` to the metamodel as an extra archive.
                String[] lAddArchives =
                    GenerationService.getAdditionalArchivePaths(addPaths);
                for (int i = 0; i < lAddArchives.length; i++) {
                    lMetamodel.addArchive(lAddArchives[i]);
                }
            } catch (Throwable t) {
                // Any throwable during creation is reported and not rethrown, so the caller
                // continues with whatever root is stored.
                printGenerationStackTrace(t);
                printMessage(
                    MESSAGE_CATEGORY_ERROR,
                    "Could not initialize WebDynpro root, "
                        + t.getMessage()
                        + IGenerationConstants.LINE_SEPARATOR
                        + "    rootpath: "
                        + getSourcePath());
            }
        }

        return getWebDynproRoot();
    }

    private WebDynproRoot getWebDynproRoot() {
        return mWebDynproRoot;
    }

    private void setWebDynproRoot(WebDynproRoot webDynproRoot) {
        mWebDynproRoot = webDynproRoot;
    }

    private DtDictionaryRoot getDictionaryRoot() {
        return mDictionaryRoot;
    }

    private void setDictionaryRoot(DtDictionaryRoot dictionaryRoot) {
        mDictionaryRoot = dictionaryRoot;
    }

    /**
     * Objects whose metadata object is external are excluded from generation; all others are
     * generated.
     */
    protected final boolean isGeneration(DevelopmentObject devObject) {
        if (devObject.getMDO().isExternal()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows the check result through the superclass and also through the console manager, so check
     * results appear on the console as well.
     */
    protected void showCheckResult(CheckResult checkResult) {
        super.showCheckResult(checkResult);

        com.sap.ide.mmservices.core.checklayer.ConsoleManager.showCheckResults(checkResult);
    }

    /**
     * Shortens a generated file's path for display by stripping the target directory prefix. For
     * example, with target "/out" and file "/out/pkg/A.java" after normalization, it returns
     * "pkg/A.java". An empty target, or a file outside it, yields the full normalized path.
     */
    protected final String getGenerationUnitDisplayName(NamingGenerationUnitFile naming) {
		String lTargetPath = NamingServiceBase.getNormalizedFileName(this.getTargetPath());
		String lFilePath = NamingServiceBase.getNormalizedFileName(naming.getAbsoluteFilePath());

		if (lTargetPath == null || lTargetPath.length() == 0 ) {
			return lFilePath;
		}
		// The `+ 1` also removes the separator that follows the target prefix.
		if (lFilePath.startsWith(lTargetPath)) {
			return lFilePath.substring(lTargetPath.length() + 1);
		} else {
			return lFilePath;
		}
	}

    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Checks every entry of the path list in order and reports only the first one that is missing
     * or not a directory. An empty list passes.
     */
    private boolean checkSourcePath(String sourcePath) {
        String[] lSourcePaths = GenerationService.getSourcePaths(sourcePath);

        for (int i = 0; i < lSourcePaths.length; i++) {
            File lSourceDirectory = new File(lSourcePaths[i]);

            if (!lSourceDirectory.exists() || !lSourceDirectory.isDirectory()) {
                printMessage(
                    MESSAGE_CATEGORY_ERROR,
                    "Source directory " + lSourceDirectory.toString() + " does not exist");
                return false;
            }
        }

        return true;
    }

    /**
     * Generates every selected component in order, stopping at the first failure. The metamodel is
     * created on first use. A null or empty selection generates nothing, but the timing line is
     * still printed.
     */
    private void generateComponents() throws Exception {
        long lStartingTime = System.currentTimeMillis();

        this.createWebDynproRoot(
            GenerationService.getSourcePaths(getSourcePath()),
            getI18nPath(),
            getAddPaths());

        com.sap.ide.metamodel.webdynpro.component.Component[] lComponents = instantiateComponents();
        if (lComponents != null && lComponents.length > 0) {
            for (int i = 0; i < lComponents.length; i++) {
                try {
                    // Each component is generated and checked unless `-nocheck` was given.
                    this.generatePersistentComponent(lComponents[i], !isNoCheck());
                } catch (GenerationAntTaskException e1) {
                    // The component key is printed before rethrowing, so the failing component is
                    // named. The rethrow ends the loop, leaving the remaining components
                    // ungenerated, and `generate` then catches the exception.
                    printMessage(
                        MESSAGE_CATEGORY_INFO,
                        "Component "
                            + lComponents[i].getKey()
                            + " could not be generated");
                    throw e1;
                } catch (Exception e2) {
                    printMessage(MESSAGE_CATEGORY_INFO, "Generation of component " + lComponents[i].getKey() + " aborted with exception");
                    throw e2;
                }
            }
        }

        // Reached only when no component failed; a rethrown exception skips the timing output.
        this.printTime(lStartingTime, "Generation of all components");
    }

    /**
     * Same flow as `generateComponents`, for interface definitions. It runs after it in `generate`
     * and reuses the metamodel built there when both are requested.
     */
    private void generateComponentInterfaceDefintions() throws Exception {
		long lStartingTime = System.currentTimeMillis();

		this.createWebDynproRoot(GenerationService.getSourcePaths(getSourcePath()), getI18nPath(), getAddPaths());

		com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition[] lComponentInterfaceDefinitions = instantiateComponentInterfaceDefinitions();
		if (lComponentInterfaceDefinitions != null && lComponentInterfaceDefinitions.length > 0) {
			for (int i = 0; i < lComponentInterfaceDefinitions.length; i++) {
				try {
					// Checks run unless `-nocheck` was given; a failure is named by its key and
					// rethrown, which skips the remaining definitions.
					this.generatePersistentComponentInterfaceDefinition(lComponentInterfaceDefinitions[i], !isNoCheck());
				} catch (GenerationAntTaskException e1) {
					printMessage(MESSAGE_CATEGORY_INFO, "Component interface definiton " + lComponentInterfaceDefinitions[i].getKey() + " could not be generated");
					throw e1;
				} catch (Exception e2) {
					printMessage(MESSAGE_CATEGORY_INFO, "Generating of component interface definiton " + lComponentInterfaceDefinitions[i].getKey() + " aborted with exception");
					throw e2;
				}
			}
		}

		this.printTime(lStartingTime, "Generation of all component interface definitions");
	}

    /**
     * Picks the single project properties object to use for the archive. With none it returns
     * null; with one it returns that one; with several it warns, lists them all, and prefers the
     * one named "ProjectProperties" in the root package.
     */
    private ProjectProperties loadProjectProperties() throws Exception {

		ProjectProperties lProjectProperties = null;

		ProjectProperties[] allProjectProperties = this.getWebDynproRoot().getAllProjectProperties();
		// By default the first object returned is used; it is kept only if no preferred one is
		// found in the loop below.
		if (allProjectProperties.length > 0) {
			lProjectProperties = allProjectProperties[0];
			if (allProjectProperties.length > 1) {
				printMessage(MESSAGE_CATEGORY_WARNING, "More than one wdproperties file: ");
				for (int i = 0; i < allProjectProperties.length; i++) {
					// the default project properties in the root package take precedence
					if ("ProjectProperties".equals(allProjectProperties[i].getName()) && "".equals(allProjectProperties[i].getPackage())) {
						lProjectProperties = allProjectProperties[i];
					}
					printMessage(MESSAGE_CATEGORY_INFO, "      " + allProjectProperties[i].getQualifiedName());
				}
				// Names the object actually chosen, which is either the preferred one or the first
				// entry.
				printMessage(MESSAGE_CATEGORY_WARNING, "      Only " + lProjectProperties.getQualifiedName() + " is taken into account");
			}
		}
		return lProjectProperties;
	}

    /**
     * Returns "" for an empty path, which means "not given", and for an existing directory.
     * Otherwise it returns a message saying the path does not exist or is not a directory. `main`
     * treats any non-empty result as an error.
     */
    protected static String checkMetadataPath(String metadataPath) {
        String message = "";
        // An empty path skips the check, so an absent `-metadatapath` is never an error.
        if (metadataPath.length() == 0) {
            return "";
        }

        File metadataDirectory = new File(metadataPath);

        // A missing path and an existing file get different messages, but both make `main` drop
        // the path.
        if (!metadataDirectory.exists()) {
            message = "Metadata directory " + metadataDirectory.toString() + " does not exist";
        } else if (!metadataDirectory.isDirectory()) {
            message = "Metadata directory " + metadataDirectory.toString() + " is not a directory";
        }

        return message;
    }

}
