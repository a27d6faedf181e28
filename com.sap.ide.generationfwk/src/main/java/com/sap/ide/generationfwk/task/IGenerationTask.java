package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;

import java.util.Map;

/**
 * The generation task is the central worker unit for the generation process. It
 * hides the generation technology. A generation task merges the context of the
 * generation process with a unit of generation content. This content may be
 * e.g. a Velocity template, an XSL Transformation, a java method or something
 * else.
 */
public interface IGenerationTask {

    /**
     * Constant defining the generation task type.
     */
    String GENERATION_TASK_TYPE_VELOCITY_TEMPLATE = "velocityTemplate";

    /**
     * Constant defining the generation task type.
     */
    String GENERATION_TASK_TYPE_JAVA_METHOD = "javaMethod";

    /**
     * Constant defining the generation task type.
     */
    String GENERATION_TASK_TYPE_XSLT_TEMPLATE = "xsltTemplate";

    /**
     * Returns the type of generation unit processed by implementing class.
     * Currently one of {@link #GENERATION_TASK_TYPE_JAVA_METHOD},
     * {@link #GENERATION_TASK_TYPE_VELOCITY_TEMPLATE},
     * {@link #GENERATION_TASK_TYPE_XSLT_TEMPLATE}
     * 
     * @return generation unit type
     */
    String getType();

    /**
     * Executes generation unit (task) transient. The transient generation result
     * needs to be processed by the caller. Thus, after execution of the method
     * the result is not persisted on the file system.
     * 
     * @param i_generationUnit
     *            generation unit that should be processed
     * @param i_generationContext
     *            context for processing
     * @return transient generation result
     * @throws Exception
     *             exception containing the original exception as cause
     */
    String executeTransient(IGenerationUnit i_generationUnit,
            Map i_generationContext) throws Exception;

    /**
     * Executes generation unit (task) transient. The transient generation result
     * needs to be processed by the caller. Thus, after execution of the method
     * the result is not persisted on the file system.
     * 
     * @param i_generationUnit
     *            generation unit that should be processed
     * @param i_generationContext
     *            context for processing
     * @param i_codeBody
     *            code body to be preserved
     * @return transient generation result
     * @throws Exception
     *             exception containing the original exception as cause
     */
    String executeTransient(final IGenerationUnit i_generationUnit,
            final Map i_generationContext, final String i_codeBody)
            throws Exception;

    /**
     * Executes generation unit (task) persistent. The persistent generation
     * result will be persisted on the file system during generation process
     * automatically.
     * 
     * @param i_generationUnit
     *            generation unit that should be processed
     * @param i_generationContext
     *            context for processing
     * @param i_generationResult
     *            generation result file path
     * @throws Exception
     *             exception containing the original exception as cause
     */
    void executePersistent(IGenerationUnit i_generationUnit,
            Map i_generationContext, String i_generationResult)
            throws Exception;

    /**
     * Executes generation unit (task) persistent. The persistent generation
     * result will be persisted on the file system during generation process
     * automatically.
     * 
     * @param i_generationUnit
     *            generation unit that should be processed
     * @param i_generationContext
     *            context for processing
     * @param i_generationResult
     *            generation result file path
     * @param i_codeBody
     *            code body to be preserved
     * @throws Exception
     *             exception containing the original exception as cause
     */
    void executePersistent(final IGenerationUnit i_generationUnit,
            final Map i_generationContext, final String i_generationResult,
            final String i_codeBody) throws Exception;

    /**
     * Returns the environment, e.g. debug or production mode.
     * 
     * @return The environment.
     */
    int getEnvironment();

    /**
     * Getter for generation context.
     * 
     * @return generation context
     */
    Map getContext();

    /**
     * Getter for output path.
     * 
     * @return output path
     */
    String getOutputPath();

    /**
     * Getter for generation unit code body. During merging related information
     * will be preserved.
     * 
     * @return code body
     */
    String getCodeBody();

    /**
     * Setter for code body.
     * 
     * @param i_codeBody
     *            the code body to set
     */
    void setCodeBody(final String i_codeBody);

    /**
     * Setter for extension ID.
     * 
     * @param i_extensionId
     *            extension id
     */
    void setExtensionId(final String i_extensionId);

    /**
     * Getter for extension ID.
     * 
     * @return extension id
     */
    String getExtensionId();

    /**
     * Getter for test mode.
     * 
     * @return test mode
     */
    boolean isTestMode();

    /**
     * Setter for test mode.
     * 
     * @param i_testMode
     *            test mode
     */
    void setTestMode(final boolean i_testMode);
}
