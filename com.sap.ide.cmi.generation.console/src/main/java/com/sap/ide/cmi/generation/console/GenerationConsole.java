package com.sap.ide.cmi.generation.console;

import com.sap.ide.cmi.generation.Generation;
import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.cmi.generation.plug.GenerationParameters;
import com.sap.ide.generationfwk.ant.GenerationAntTaskException;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitFile;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.i18n.I18NService;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ConsoleManager;
import com.sap.ide.mmservices.generation.GenerationService;
import com.sap.ide.mmservices.generation.IGenerationConstants;
import com.sap.ide.mmservices.generation.dc.DCBuildMDOLocator;
import com.sap.tc.logging.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class handles the command line parameters, delegates the generation to <code>GenerationService</code> and outputs
 * logging messages to the system streams.
 */
public class GenerationConsole extends Generation {

    private final static Location TRACE_LOCATION = Location.getLocation(GenerationConsole.class.getName());

    public static final String COMMAND_PARAMETER_CFG_FILE = "-cfgfile";
    public static final String COMMAND_PARAMETER_HELP = "-help";
    public static final String COMMAND_PARAMETER_TEST = "-test";
    public static final String COMMAND_PARAMETER_SOURCEPATH = "-sourcepath";
    public static final String COMMAND_PARAMETER_TARGETPATH = "-d";
    public static final String COMMAND_PARAMETER_PACKAGE = "-package";
    public static final String COMMAND_PARAMETER_ARCHIVE_NAME = "-archivename";
    public static final String COMMAND_PARAMETER_DEPLOYMENT = "-deployment";
    public static final String COMMAND_PARAMETER_DC_NAME = "-dcname";
    public static final String COMMAND_PARAMETER_MODEL = "-model";
    public static final String COMMAND_PARAMETER_NO_CHECK = "-nocheck";
    public static final String COMMAND_PARAMETER_NO_FOLDER_STRUCTURE = "-nofolderstructure";
    public static final String COMMAND_PARAMETER_ADDPATHS = "-addpaths";
    public static final String COMMAND_PARAMETER_I18NPATH = "-i18npath";
    public static final String COMMAND_PARAMETER_LANGUAGE = "-language";
    public static final String COMMAND_PARAMETER_VENDOR = "-vendor";

    public static final String COMMAND_PARAMETER_JARM_LEVEL = "-jarm";
    public static final String COMMAND_PARAMETER_METADATA_PATH = "-metadatapath";
    public static final String COMMAND_PARAMETER_PROJECT_LANGUAGE = "-projectlanguage";
    public static final String COMMAND_PARAMETER_USE_VELOCITY = "-usevelocity";
    public static final String COMMAND_PARAMETER_GENERATE_S2X = "-generates2x";

    public static final String DEFAULT_PROJECT_LANGUAGE = "en";

    public static final String PARAMETER_VALUE_ALL = "+";

    private String mCfgFile = "CommonModelGenerationConfiguration.xml";
    private String mSourcePath = "";
    private String mMetadataPath = "";
    private String mPackage = "";
    private String mArchiveName = "";
    private String mModel = "";
    private boolean mNoCheck = false;
    private boolean mDeployment = false;
    private String mDcName = "";

	private String mAddPaths = "";
    private String mI18nPath = "";

    private String mLanguage = "";
    private String mVendor = "";
    private boolean mHelp = false;
    private WebDynproRoot mCommonModelRoot = null;
    private String mProjectLanguage = DEFAULT_PROJECT_LANGUAGE;
    private boolean mUseVelocity = false;

    private boolean mGenerateS2X = false;
    /**
    * Creates an instance of GenerationConsole with default configuration file
    * <code>CommonModelGenerationConfiguration.xml</code>
    */
    private GenerationConsole() {
        this(1);
    }

    /**
     * Creates an instance of GenerationConsole with default configuration file
     * <code>CommonModelGenerationConfiguration.xml</code>
     * 
     * @param environment The generation environment
     */
    protected GenerationConsole(int environment) {
        this(environment, "CommonModelGenerationConfiguration.xml");
    }

    /**
     * Creates a new instance of GenerationConsole.
     * 
     * @param environment The generation environment
     * @param templateConfigurationFile The name of the configuration file, e.g.
     *                "CommonModelGenerationConfiguration.xml"
     */
    protected GenerationConsole(int environment, String templateConfigurationFile) {
        super(environment, templateConfigurationFile);
    }

    /**
     * Main method.
     * 
     * @param args The command line parameters
     */
    public static void main(String[] args) {
        // The elapsed time is reported in whole seconds using integer division. For example, 2999
        // ms prints as 2 seconds.
        long lStartingTime = System.currentTimeMillis();

        GenerationConsole lGenerator = new GenerationConsole();
        lGenerator.generate(args);

        long lEndingTime = System.currentTimeMillis();

        if (lGenerator.hasErrors()) {
            lGenerator.printMessage(MESSAGE_CATEGORY_ERROR, "Generation failed due to errors ("
                + (lEndingTime - lStartingTime) / 1000 + " seconds)");
        }
        else {
            lGenerator.printMessage(MESSAGE_CATEGORY_INFO, "Common model generation finished ("
                + (lEndingTime - lStartingTime) / 1000 + " seconds)");
        }

        // Cleanup runs after the final message, on both success and failure.
        lGenerator.cleanup();
    }

    /**
     * Generates the models and/or deployment.
     * 
     * @param args The command line parameters
     */
    protected final void generate(String[] args) {
        // Console runs are always full and non-incremental. The error flag is cleared before
        // scanning, so hasErrors() reflects only this run.
        this.setIncremental(false);
        this.setErrorIndicator(false);

        scanCommandLine(args);

        // Any error printed while scanning the command line stops generation before a metamodel is
        // created.
        if (hasErrors()) {
            return;
        }

        if (isHelp()) {
            printHelp();
            return;
        }

        try {
            // Models are generated first. With "-deployment" the archive is built afterwards from
            // the same root, since createCommonModelRoot reuses an existing root instead of making
            // a second one.
            if (this.getModel() != null && this.getModel().length() > 0) {
                generateModels();
            }

            if (this.isDeployment()) {
                createCommonModelRoot(GenerationService.getSourcePaths(this.getSourcePath()), this.getI18nPath(),
					this.getAddPaths());
                // The archive covers every model of the root, including external ones, regardless
                // of the "-package" and "-model" filters.
                generatePersistentArchive(this.getArchiveName(), this.getVendor(), this.getDcName(),
                    this.getMetadataPath(), this.isGenerateS2X(), getCommonModelRoot().getModels(),
                    GenerationService.getLanguages(this.getLanguage()), (!this.isNoCheck()));
            }
        }
        catch (Throwable t) {
            // GenerationAntTaskException is swallowed without a second message, because
            // generateModels already printed one for the failing model. Other throwables get a
            // stack trace and an error message.
            if (!(t instanceof GenerationAntTaskException)) {
                printGenerationStackTrace(t);
                printMessage(MESSAGE_CATEGORY_ERROR, "Unknown exception during generation " + t.getMessage() + " ("
                    + t.toString() + ")");
            }
        }
        finally {
            // call shutdown always from finally since exception handling could throw an external exception which is not
            // caught
            shutDownMetamodel();
        }
    }

    protected boolean isGenerationCompiledTemplates() {
        // Compiled templates are the default. Only "-usevelocity" switches to Velocity templates.
        return !isUseVelocity();
    }

    /**
     * Releases the root, and later the generation manager, and turns codepage validation back on.
     * createCommonModelRoot switches it off, so this restores it.
     */
    private void shutDownMetamodel() {
        if (getCommonModelRoot() != null) {
            try {
                // A failing shutdown is only logged. The root is cleared in any case, so a later
                // createCommonModelRoot will build a new one.
                getCommonModelRoot().getMetamodel().shutDown();
            }
            catch (Exception e) {
                LoggingService.logException(e, TRACE_LOCATION, null);
            }
            setCommonModelRoot(null);
        }
        this.shutDownGenerationManager();
        // Validation is re-enabled only if it is currently off. This undoes the disable call made
        // in createCommonModelRoot.
        if (!I18NService.getInstance().isCodepageValidationEnabled()) {
            I18NService.getInstance().enableCodepageValidation();
        }
    }

    /**
     * Instantiates the models to be generated.
     * 
     * @return An array of <code>Model</code> being instantiated by the Metadata API, or <code>null</code> if loading
     *         failed.
     */
    private Model[] instantiateModels() {
        // With no root, for example after a failed initialization, there is nothing to load, and
        // an empty array is returned.
        if (getCommonModelRoot() == null) {
            return (new Model[0]);
        }

        Model[] lModels = new Model[0];

        try {
            // Both values are trimmed before comparison, so " + " also counts as "all". A "+"
            // package with a named model falls into the last branch and looks up that model in
            // package "+".
            if (getPackage().trim().equals(PARAMETER_VALUE_ALL) && getModel().trim().equals(PARAMETER_VALUE_ALL)) {
                lModels = getCommonModelRoot().getModels();
            }
            else if (getModel().trim().equals(PARAMETER_VALUE_ALL)) {
                lModels = getCommonModelRoot().getModels(getPackage());
            }
            else {
                lModels = new Model[] { getCommonModelRoot().<Model> getModel(getPackage(), getModel()) };
                // A single named model that cannot be found gives an empty array. The caller then
                // generates nothing without throwing.
                if (lModels[0] == null) {
                    printMessage(MESSAGE_CATEGORY_ERROR, "Model " + getModel()
                        + " could not be instantiated by the MetadataAPI");
                    return (new Model[0]);
                }
            }
        }
        catch (LoadException ex) {
            LoggingService.logException(ex, TRACE_LOCATION, null);
            printMessage(MESSAGE_CATEGORY_ERROR, "Model " + getModel()
                + " could not be instantiated by the MetadataAPI, " + ex.getMessage() + IGenerationConstants.LINE_SEPARATOR
                + "     sourcepath: " + getSourcePath() + IGenerationConstants.LINE_SEPARATOR + "     package:    "
                + getPackage() + IGenerationConstants.LINE_SEPARATOR + "     cause:      " + ex.getCause());
            // Returns null, not an empty array, when loading fails. generateModels checks for both
            // cases.
            return (null);
        }

        // filter external models
        List<Model> lSourceObjectList = new ArrayList<Model>();
        // External models are dropped here, so only models that belong to this component are
        // generated. This matches isGeneration.
        for (int i = 0; i < lModels.length; i++) {
            if (!lModels[i].isExternal()) {
                lSourceObjectList.add(lModels[i]);
            }
        }
        lModels = new Model[lSourceObjectList.size()];
        lModels = lSourceObjectList.toArray(lModels);
        return lModels;
    }

    /**
     * Scans command line parameters.
     * 
     * @param args Command line parameters.
     */
    private void scanCommandLine(String[] args) {
        if (args == null || args.length == 0) {
            // No arguments at all is treated as a request for help rather than a run with
            // defaults.
            setHelp(true);
            return;
        }

        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_HELP)) {
                setHelp(true);
                // "-help" ends scanning at once. Options after it are not read, and the defaults
                // and test output below are not applied.
                return;
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_CFG_FILE)) {
                // ignore, not supported anymore
                printMessage(MESSAGE_CATEGORY_INFO,
                    "Parameter -cfgfile is no longer supported for pluggable model, use parameter -usevelocity if necessary");
                // The value of the retired "-cfgfile" option is skipped as well, so it is not read
                // as the next option.
                i++;
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_TEST)) {
                setTestMode(true);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_SOURCEPATH)) {
                // Consumes the next argument as the value. If "-sourcepath" is the last argument,
                // args[i] throws ArrayIndexOutOfBoundsException out of scanCommandLine; the same
                // holds for every option that reads args[++i] or args[i] after i++.
                i++;
                // check and accept source paths pair at once
                String lSourcePath = args[i];
                // The whole list is checked before it is taken. If any one directory is missing,
                // the message marks an error and the previous source path (empty by default) is
                // kept, so the later fallback to the target path can apply.
                if (checkSourcePath(lSourcePath)) {
                    setSourcePath(lSourcePath);
                }
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_TARGETPATH)) {

                // Missing target directories are created. If that fails, or the path names a file,
                // the current directory "." is used instead, so a target path is always set once
                // "-d" is seen. The message then prints the requested path, not ".".
                File lTargetDirectory = new File(args[++i]);

                // define target path, if target directory does not exist, create one
                // if one cannot be created, set local directory as target
                if (!lTargetDirectory.exists()) {
                    printMessage(MESSAGE_CATEGORY_INFO, "Destination directory " + lTargetDirectory.toString()
                        + " does not exist");
                    if (lTargetDirectory.mkdirs()) {
                        setTargetPath(lTargetDirectory.toString());
                        printMessage(MESSAGE_CATEGORY_INFO, "Destination directory " + lTargetDirectory.toString()
                            + " is created");
                    }
                    else {
                        setTargetPath(new File(".").toString());
                        printMessage(MESSAGE_CATEGORY_INFO, "Set local destination directory "
                            + lTargetDirectory.toString());
                    }
                }
                else if (!lTargetDirectory.isDirectory()) {
                    printMessage(MESSAGE_CATEGORY_INFO, "Destination directory " + lTargetDirectory.toString()
                        + " is not a directory");
                    setTargetPath(new File(".").toString());
                    printMessage(MESSAGE_CATEGORY_INFO, "Set local destination directory "
                        + lTargetDirectory.toString());
                }
                else {
                    setTargetPath(lTargetDirectory.toString());
                }
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_PACKAGE)) {
                i++;
                setPackage(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_ARCHIVE_NAME)) {
                i++;
                setArchiveName(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_MODEL)) {
                i++;
                setModel(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_NO_CHECK)) {
                setNoCheck(true);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_NO_FOLDER_STRUCTURE)) {
                // ignore, not supported anymore
                printMessage(MESSAGE_CATEGORY_INFO, "Parameter -nofolderstructure is no longer supported");
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_DEPLOYMENT)) {
                setDeployment(true);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_VENDOR)) {
                i++;
                setVendor(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_DC_NAME)) {
                i++;
                setDcName(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_ADDPATHS)) {
                i++;
                setAddPaths(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_I18NPATH)) {
                i++;
                setI18nPath(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_PROJECT_LANGUAGE)) {
                i++;
                setProjectLanguage(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_LANGUAGE)) {
                i++;
                setLanguage(args[i]);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_JARM_LEVEL)) {
                // ignore, not supported anymore
                printMessage(MESSAGE_CATEGORY_INFO, "Parameter -jarm is no longer supported");
                // Skips the level value that followed the retired "-jarm" option.
                i++; 
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_METADATA_PATH)) {
                File lMetadataDirectory = new File(args[++i]);
                if (!lMetadataDirectory.exists()) {
                    // An invalid metadata path is reported as an error, and the value is reset to
                    // empty instead of keeping the bad path.
                    setMetadataPath("");
                    printMessage(MESSAGE_CATEGORY_ERROR, "Metadata directory " + lMetadataDirectory.toString()
                        + " does not exist, parameter will be ignored");
                }
                else if (!lMetadataDirectory.isDirectory()) {
                    setMetadataPath("");
                    printMessage(MESSAGE_CATEGORY_ERROR, "Metadata directory " + lMetadataDirectory.toString()
                        + " is not a directory, parameter will be ignored");
                }
                else {
                    setMetadataPath(lMetadataDirectory.toString());
                }
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_GENERATE_S2X)) {
                setGenerateS2X(true);
            }
            else if (args[i].equalsIgnoreCase(COMMAND_PARAMETER_USE_VELOCITY)) {
                setUseVelocity(true);
            }
            else if (args[i].startsWith("-")) {
                printMessage(MESSAGE_CATEGORY_ERROR, "Illegal option " + args[i]);
            }
        }

        // ensure sourcepath has a value
        if (this.getSourcePath() == null || this.getSourcePath().length() == 0) {
            printMessage(MESSAGE_CATEGORY_INFO, "Set destination directory " + this.getTargetPath()
                + " as source directory");
            this.setSourcePath(this.getTargetPath());
        }

        // Adjust model and package parameters when neither is set:
        // For a project directory generate all models from all packages.
        if ((this.getPackage() == null || this.getPackage().length() == 0)
            && (this.getModel() == null || this.getModel().length() == 0)) {
            // "+" as both package and model selects every model of the root in instantiateModels.
            this.setPackage(PARAMETER_VALUE_ALL);
            this.setModel(PARAMETER_VALUE_ALL);
        }

        if (isTestMode()) {
            printCommandParameters();
        }
    }

    /**
     * Prints the command parameter to standard out.
     */
    public final void printCommandParameters() {
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO, "test ouput: command parameters");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_CFG_FILE + "               : "
            + this.getCfgFile());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_SOURCEPATH + "            : "
            + this.getSourcePath());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_TARGETPATH + "                     : "
            + this.getTargetPath());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_PACKAGE + "               : "
            + this.getPackage());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_MODEL + "                 : "
            + this.getModel());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_ADDPATHS + "              : "
            + this.getAddPaths());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_PROJECT_LANGUAGE + "       : "
            + this.getProjectLanguage());
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_LANGUAGE + "              : "
            + this.getLanguage());
        printMessage(MESSAGE_CATEGORY_INFO, "");
    }

    /**
     * Prints the help "screen" to standard out.
     */
    public final void printHelp() {
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(
            MESSAGE_CATEGORY_INFO,
            "usage: java com.sap.ide.cmi.generation.console.GenerationConsole "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_CFG_FILE
                + " < file>] "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_HELP
                + "] "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_TEST
                + "] "
                + GenerationConsole.COMMAND_PARAMETER_SOURCEPATH
                + " <dir> "
                + GenerationConsole.COMMAND_PARAMETER_TARGETPATH
                + " <dir> "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_PACKAGE
                + " <java package>] "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_MODEL
                + " <modelName>] "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_ADDPATHS
                + " <dir1>;<dir2>] "
                + "["
                + GenerationConsole.COMMAND_PARAMETER_LANGUAGE
                + " <language1;<language2>]");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_HELP
            + "                                 display this message");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_TEST
            + "                                 test mode");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_CFG_FILE
            + "           < file>             generation configuration file");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_SOURCEPATH
            + "        <dir1>;<dir2>      list of directories where design time repository files can be found "
            + "(separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems)");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_I18NPATH
            + "          <dir1>;<dir2>      list of i18n directories where the translated xlf files can be found " 
		    + "(separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems)");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_TARGETPATH
            + "                 <dir>              directory where java files will be generated");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_PACKAGE
            + "           <pkg>              root package");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_ADDPATHS
            + "          <dir1>;<dir2>      list of directories or file paths where metamodel content is located "
            + "(separated by java.io.File.pathSeparatorChar (e.g. semicolon on Windows systems))");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_PROJECT_LANGUAGE
            + "   <projectlanguage>  language of the project");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_LANGUAGE
            + "          <language>         language of texts");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_USE_VELOCITY
            + "                          use Velocity templates instead of compiled templates");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_MODEL
            + "             <modelName>        Common Model name");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + GenerationConsole.COMMAND_PARAMETER_DEPLOYMENT
            + "                           requests generation of deployment information");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_METADATA_PATH
            + "      <metadataPath>     directory where PublicPartFileList will be generated");
        printMessage(MESSAGE_CATEGORY_INFO, "  " + COMMAND_PARAMETER_GENERATE_S2X
            + "                          S2X files for the text archive will be generated");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO, "");
        printMessage(MESSAGE_CATEGORY_INFO,
            "Example: java GenerationConsole -sourcepath c:/myModelProject/src -d c:/myModel -package com.sap.test.model -model myModel -language de");
        printMessage(MESSAGE_CATEGORY_INFO, "");
    }

    /**
     * Returns the cfgfile parameter.
     * 
     * @return The name of the configuration file.
     */
    public final String getCfgFile() {
        return mCfgFile;
    }

    /**
     * Set the sourcepath parameter.
     * 
     * @param sourcePath Base folder of the Meta Data
     */
    private void setSourcePath(String sourcePath) {
        if (sourcePath == null) {
        	mSourcePath = "";
        }
        else {
            mSourcePath = NamingServiceBase.getNormalizedFileName(sourcePath);
        }
    }

    /**
     * Returns the sourcepath parameter.
     * 
     * @return The file path of the source directory.
     */
    public final String getSourcePath() {
        return mSourcePath;
    }

    /**
     * Set the package parameter.
     * 
     * @param packageName The root package.
     */
    private void setPackage(String packageName) {
        if (packageName == null) {
            mPackage = "";
        }
        else {
            mPackage = packageName;
        }
    }

    /**
     * Returns the package parameter.
     * 
     * @return The root package of the generation.
     */
    public final String getPackage() {
        return mPackage;
    }

    /**
     * Sets the archive name parameter.
     * 
     * @param archiveName Name of the archive
     */
    private void setArchiveName(String archiveName) {
        if (archiveName == null) {
            mArchiveName = "";
        }
        else {
            mArchiveName = archiveName;
        }
    }

    /**
     * Get the archive name parameter.
     * 
     * @return Name of the archive
     */
    public final String getArchiveName() {
        return mArchiveName;
    }

    /**
     * Sets the vendor parameter.
     * 
     * @param vendor Vendor of the deployed software components.
     */
    private void setVendor(String vendor) {
        if (vendor == null) {
            mVendor = "";
        }
        else {
            mVendor = vendor;
        }
    }

    /**
     * Returns the vendor parameter.
     * 
     * @return The vendor of the deployed software components.
     */
    public final String getVendor() {
        return mVendor;
    }

    /**
     * Sets the dcname parameter.
     * 
     * @param dcName Development component name.
     */
    private void setDcName(String dcName) {
        if (dcName == null) {
            mDcName = "";
        }
        else {
            mDcName = dcName;
        }
    }

    /**
     * Returns the dcname parameter.
     * 
     * @return The development component name.
     */
    public final String getDcName() {
        return mDcName;
    }

    /**
     * Sets the project language. The default language is {@value #DEFAULT_PROJECT_LANGUAGE}.
     * 
     * @param projectLanguage language of the project
     */
    private void setProjectLanguage(String projectLanguage) {
        if (projectLanguage == null || projectLanguage.length() == 0) {
            mProjectLanguage = DEFAULT_PROJECT_LANGUAGE;
        }
        else {
            mProjectLanguage = projectLanguage;
        }
    }

    /**
     * Returns the project language parameter.
     * 
     * @return project language
     */
    public final String getProjectLanguage() {
        return mProjectLanguage;
    }

    /**
     * Set the language parameter.
     * 
     * @param language The language.
     */
    private void setLanguage(String language) {
        if (language == null) {
            mLanguage = "";
        }
        else {
            mLanguage = language;
        }
    }

    /**
     * Returns the language parameter.
     * 
     * @return The language.
     */
    public final String getLanguage() {
        return mLanguage;
    }

    /**
     * Set the addpaths parameter.
     * 
     * @param addPaths The paths to be included
     */
    private void setAddPaths(String addPaths) {
        if (addPaths == null) {
            mAddPaths = "";
        }
        else {
            mAddPaths = addPaths;
        }
    }

    /**
     * Returns the addpaths parameter.
     * 
     * @return The list of directories to add included as parameter
     */
    public final String getAddPaths() {
        return mAddPaths;
    }

    /**
     * Set the i18npath parameter.
     * 
     * @param i18nPath The i18n paths to be included
     */
    private void setI18nPath(String i18nPath) {
        if (i18nPath == null) {
            mI18nPath = "";
        }
        else {
            mI18nPath = i18nPath;
        }
    }

    /**
     * Returns the i18npath parameter.
     * 
     * @return The list of directories to add included as parameter
     */
    public final String getI18nPath() {
        return mI18nPath;
    }

    /**
     * Sets the model name parameter.
     * 
     * @param modelName The name of the model to be generated.
     */
    private void setModel(String modelName) {
        if (modelName == null) {
            mModel = "";
        }
        else {
            mModel = modelName;
        }
    }

    /**
     * Returns the model name parameter.
     * 
     * @return The model name.
     */
    public final String getModel() {
        return mModel;
    }

    /**
     * Sets the metadata path.
     * 
     * @param metadataPath Path of the metadata directory
     */
    private void setMetadataPath(String metadataPath) {
        if (metadataPath == null) {
            mMetadataPath = "";
        }
        else {
            mMetadataPath = NamingServiceBase.getNormalizedFileName(metadataPath);
        }
    }

    /**
     * Returns the path of the meta data directory.
     * 
     * @return Path of the metadata directory.
     */
    public final String getMetadataPath() {
        return mMetadataPath;
    }

    /**
     * Returns the deployment parameter.
     * 
     * @return <code>true</code> if deployment information should be generated, <code>false</code> otherwise.
     */
    public final boolean isDeployment() {
        return mDeployment;
    }

    /**
     * Sets the deployment parameter.
     * 
     * @param deployment A boolean specifying if deployment information should be generated or not
     */
    private void setDeployment(boolean deployment) {
        mDeployment = deployment;
    }

    /**
     * Returns the help parameter.
     * 
     * @return <code>true</code>, if the help screen should be displayed, <code>false</code> otherwise.
     */
    public final boolean isHelp() {
        return mHelp;
    }

    /**
     * Sets the help parameter.
     * 
     * @param help <code>true</code>, if the help screen should be displayed, <code>false</code> otherwise.
     */
    private void setHelp(boolean help) {
        mHelp = help;
    }

    /**
     * Returns the <code>nocheck</code> parameter.
     * 
     * @return <code>true</code>, if the check should be suppressed, <code>false</code> otherwise.
     */
    public final boolean isNoCheck() {
        return mNoCheck;
    }

    /**
     * Sets the <code>nocheck</code> parameter.
     * 
     * @param noCheck <code>true</code>, if the check should be suppressed, <code>false</code> otherwise.
     */
    private void setNoCheck(boolean noCheck) {
        mNoCheck = noCheck;
    }

    /**
     * Returns the <code>usevelocity</code> parameter.
     * 
     * @return <code>true</code>, Velocity templates should be used, <code>false</code> otherwise.
     */
    public final boolean isUseVelocity() {
        return mUseVelocity;
    }

    /**
     * Sets the <code>usevelocity</code> parameter.
     * 
     * @param useVelocity <code>true</code>, Velocity templates should be used, <code>false</code> otherwise.
     */
    private void setUseVelocity(boolean useVelocity) {
        mUseVelocity = useVelocity;
    }

    /**
     * Returns the <code>generates2x</code> parameter.
     * 
     * @return <code>true</code>, if the S2X files should be generated <code>false</code> otherwise.
     */
    public final boolean isGenerateS2X() {
        return mGenerateS2X;
    }

    /**
     * Sets the <code>generates2x</code> parameter.
     * 
     * @param generateS2X <code>true</code>, if the S2X files should be generated <code>false</code> otherwise.
     */
    private void setGenerateS2X(boolean generateS2X) {
        mGenerateS2X = generateS2X;
    }

    /**
     * Creates the root for a Common Model component.
     * 
     * @param sourcePaths The source directories.
     * @param i18nPath The i18n paths
     * @param addPaths The paths to be added to the generation
     * 
     * @return The instance of the Common Model root.
     */
    private WebDynproRoot createCommonModelRoot(String[] sourcePaths, String i18nPath, String addPaths) {
        // Builds the root once per run. Later calls reuse mCommonModelRoot and ignore their
        // arguments.
        if (getCommonModelRoot() == null) {
            try {
                // startup and initialization of the API
                I18NService.getInstance().disableCodepageValidation();
                Metamodel lMetamodel = new Metamodel("Common Model", new DCBuildMDOLocator(sourcePaths,
					GenerationService.splitParameterListString(i18nPath)), getProjectLanguage());
                // The Web Dynpro root is kept for model access. The dictionary root is created in
                // the same metamodel, apparently so its types can be resolved, and is not stored.
                setCommonModelRoot((WebDynproRoot)lMetamodel.createRoot(WebDynproRoot.class));
                lMetamodel.createRoot(DtDictionaryRoot.class);
                lMetamodel.enableDevelopmentObjectCache();

                // establish the archive paths to be considered:
                String[] lAddArchives = GenerationService.getAdditionalArchivePaths(addPaths);

                // now add additional archives to the API
                for (int i = 0; i < lAddArchives.length; i++) {
                    lMetamodel.addArchive(lAddArchives[i]);
                }
            }
            catch (Throwable t) {
                printGenerationStackTrace(t);
                printMessage(MESSAGE_CATEGORY_ERROR, "Could not initialize Common Model root, " + t.getMessage()
                    + IGenerationConstants.LINE_SEPARATOR + "     rootpath: " + this.getSourcePath());
            }
        }
        return getCommonModelRoot();
    }

    /**
     * Returns the Common Model root.
     * 
     * @return The instance of the Common Model root.
     */
    private WebDynproRoot getCommonModelRoot() {
        return mCommonModelRoot;
    }

    /**
     * Sets the Common Model root.
     * 
     * @param commonModelRoot The instance of the Common Model root.
     */
    private void setCommonModelRoot(WebDynproRoot commonModelRoot) {
        mCommonModelRoot = commonModelRoot;
    }

    /**
     * Checks if the development object shall be generated as part of this generation. External objects are not
     * generated.
     * 
     * @param devObject The development object to check for suppressing generation.
     * 
     * @return <code>true</code> if the object shall be generated, <code>false</code> if generation
     *         should be skipped.
     */
    protected final boolean isGeneration(DevelopmentObject devObject) {
        // An external object is never generated, since it comes from another component.
        if (devObject.getMDO().isExternal()) {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.ide.cmi.generation.Generation#showCheckResult(com.sap.ide.mmservices.core.checklayer.CheckResult)
     */
    @Override
    protected void showCheckResult(CheckResult checkResult) {
        super.showCheckResult(checkResult);

        // Check results are printed to the console in addition to the base handling.
        ConsoleManager.showCheckResults(checkResult);
    }

    /**
     * Shows the generated file relative to the target directory when it lies below it. For
     * example, target "/out" and file "/out/a/B.java" give "a/B.java". Files outside the target
     * keep their full path.
     */
    protected final String getGenerationUnitDisplayName(NamingGenerationUnitFile naming) {
        // display only the relative path
        String lTargetPath = NamingServiceBase.getNormalizedFileName(this.getTargetPath());
        String lFilePath = NamingServiceBase.getNormalizedFileName(naming.getAbsoluteFilePath());

        if (lTargetPath == null || lTargetPath.length() == 0) {
            return lFilePath;
        }

        if (lFilePath.startsWith(lTargetPath)) {
            // The + 1 drops the separator after the target prefix. This assumes the normalized
            // target path has no trailing separator.
            return lFilePath.substring(lTargetPath.length() + 1);
        }
        else {
            return lFilePath;
        }
    }

    @Override
    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Checks if the source path parameter provides a valid set of source paths, i.e. if each path exists and is a
     * directory.
     * 
     * @param sourcePath The list of source paths.
     * 
     * @return <code>true</code>, if all paths exists, <code>false</code> otherwise.
     */
    private boolean checkSourcePath(String sourcePath) {
        // Every entry must exist and be a directory. The first failure is reported, and the check
        // stops there.
        String[] lSourcePaths = GenerationService.getSourcePaths(sourcePath);

        for (int i = 0; i < lSourcePaths.length; i++) {
            File lSourceDirectory = new File(lSourcePaths[i]);

            if (!lSourceDirectory.exists() || !lSourceDirectory.isDirectory()) {
                printMessage(MESSAGE_CATEGORY_ERROR, "Source directory " + lSourceDirectory.toString()
                    + " does not exist");
                return false;
            }
        }
        return true;
    }

    /**
     * Generates the pluggable models.
     */
    private void generateModels() throws Exception {
        // create everything we need for this generation
        createCommonModelRoot(GenerationService.getSourcePaths(this.getSourcePath()), this.getI18nPath(),
			this.getAddPaths());

        // instantiate models
        Model models[] = instantiateModels();

        // general model generation
        if (models != null && models.length > 0) {
            // Models are generated one at a time. The first failure prints the model key and is
            // rethrown, so the remaining models are not generated.
            for (int i = 0; i < models.length; i++) {
                try {
                    // Each model gets its own language list: the requested "-language" entries
                    // combined with what GenerationService finds available for that model.
                    generatePersistentPluggableModel(
                        models[i],
                        new GenerationParameters
                            (0, 
                             GenerationService.getAvailableLanguagesAndRawLanguage(models[i], GenerationService.getLanguages(this.getLanguage()))), 
                             (!this.isNoCheck()));
                }
                catch (GenerationAntTaskException ex) {
                    printMessage(MESSAGE_CATEGORY_INFO, "Model " + models[i].getKey() + " could not be generated");
                    throw ex;
                }
                catch (Exception ex) {
                    printMessage(MESSAGE_CATEGORY_INFO, "Generation of model " + models[i].getKey()
                        + " aborted with exception");
                    throw ex;
                }
            }
        }
    }
}
