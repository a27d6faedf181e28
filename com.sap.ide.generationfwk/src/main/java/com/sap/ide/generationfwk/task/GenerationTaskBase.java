package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.naming.NamingServiceBase;

import java.util.Map;

/**
 * Base class for generation tasks.
 */
public abstract class GenerationTaskBase implements IGenerationTask {

    /**
     * Constant for extension id property key.
     */
    public static final String PROPERTY_SAP_EXTENSION_ID = "sap.extension.id";

    /**
     * Member holding the generation context.
     */
    private Map mContext = null;
    /**
     * Member holding the output path.
     */
    private String mOutputPath = "";
    /**
     * Member holding the test mode flag.
     */
    private boolean mTestMode = Boolean.FALSE;
    /**
     * Member holding the environment.
     */
    private int mEnvironment = 0;
    /**
     * Member holding the extension id.
     */
    private String mExtensionId = "";
    /**
     * Member holding the code body.
     */
    private String mCodeBody = null;
    /**
     * Member holding the logging framework instance.
     */
    private ILogging mLogging = null;

    /**
     * Constructor.
     * 
     * @param i_environment
     *            Environment (CLI, CLI_DEBUG, STUDIO, STUDIO_DEBUG).
     */
    public GenerationTaskBase(final int i_environment) {
        // Only the environment is set here, so getLogging() stays null and error paths fall back
        // to printing the stack trace.
        setEnvironment(i_environment);
    }

    /**
     * Constructor.
     * 
     * @param i_environment
     *            Environment (CLI, CLI_DEBUG, STUDIO, STUDIO_DEBUG).
     * @param i_logging
     *            Logging framework instance for message and logging across all
     *            processing.
     */
    public GenerationTaskBase(final int i_environment, final ILogging i_logging) {
        setEnvironment(i_environment);
        setLogging(i_logging);
    }

    /**
     * {@inheritDoc}
     */
    public final Map getContext() {
        return this.mContext;
    }

    /**
     * Setter for generation context.
     * 
     * @param i_context
     *            generation context
     */
    protected final void setContext(final Map i_context) {
        this.mContext = i_context;
    }

    /**
     * Getter for output path.
     * 
     * @return output path
     */
    public final String getOutputPath() {
        return this.mOutputPath;
    }

    /**
     * Setter for output path.
     * 
     * @param i_outputPath
     *            output path
     */
    protected final void setOutputPath(final String i_outputPath) {
        // The stored path is the normalized form of the argument; the directory creation that
        // follows splits on '/', so it relies on this normalized value rather than the raw
        // argument.
        this.mOutputPath = NamingServiceBase.getNormalizedFileName(i_outputPath);
    }

    /**
     * {@inheritDoc}
     */
    public final void setTestMode(final boolean i_testMode) {
        this.mTestMode = i_testMode;
    }

    /**
     * Getter for test mode.
     * 
     * @return test mode
     */
    public final boolean isTestMode() {
        return this.mTestMode;
    }

    /**
     * Setter for environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG).
     * 
     * @param i_environment
     *            environment
     */
    protected final void setEnvironment(final int i_environment) {
        // No range check is made; subclasses treat 1 and 3 as one group, 2 as another, and any
        // other value as neither.
        this.mEnvironment = i_environment;
    }

    /**
     * {@inheritDoc}
     */
    public final int getEnvironment() {
        return this.mEnvironment;
    }

    /**
     * Setter for logging.
     * 
     * @param i_logging
     *            Logging framework instance.
     */
    protected final void setLogging(final ILogging i_logging) {
        // A null logger is accepted; callers check getLogging() for null before using it.
        this.mLogging = i_logging;
    }

    /**
     * Getter for logging.
     * 
     * @return logging
     */
    public final ILogging getLogging() {
        return this.mLogging;
    }

    /**
     * Getter for extension ID.
     * 
     * @return extension id
     */
    public final String getExtensionId() {
        return this.mExtensionId;
    }

    /**
     * Setter for extension ID.
     * 
     * @param i_extensionId
     *            extension id
     */
    public final void setExtensionId(final String i_extensionId) {
        // The Velocity task passes this value to its engine as PROPERTY_SAP_EXTENSION_ID when the
        // environment is 2; a null or empty id makes the resource loader fall back to the class
        // path.
        this.mExtensionId = i_extensionId;
    }

    /**
     * {@inheritDoc}
     */
    public final String getCodeBody() {
        return this.mCodeBody;
    }

    /**
     * Setter for code body.
     * 
     * @param i_codeBody
     *            The code body to set.
     */
    public final void setCodeBody(final String i_codeBody) {
        // A null or empty body means there is nothing to preserve; only a non-empty body switches
        // the Velocity task to the merging writer.
        this.mCodeBody = i_codeBody;
    }

    /**
     * Hook for checking the file path length; currently performs no check.
     * 
     * @param absoluteFilePath
     *            file path to check
     * @throws Exception
     *             declared for checks that reject a file path
     */
    protected static final void checkFilePathLength(
            final String absoluteFilePath) throws Exception {
    }
}
