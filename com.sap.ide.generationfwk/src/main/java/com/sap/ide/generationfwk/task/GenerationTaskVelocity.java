package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;
import com.sap.ide.generationfwk.configuration.template.ITemplate;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;
import com.sap.ide.generationfwk.text.UCAMergeWriter;
import com.sap.ide.generationfwk.trace.VelocityTracer;
import com.sap.ide.generationfwk.util.dir.DirectoryCreationService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Generation task implementation for Velocity template as generation unit.
 */
public class GenerationTaskVelocity extends GenerationTaskBase {

    /**
     * Member keeping the generation unit instance.
     */
    private ITemplate mTemplate = null;

    /**
     * The velocity engine to be used for merging context with template.
     */
    private VelocityEngine mVelocityEngine = new VelocityEngine();

    /**
     * Constructor.
     * 
     * @param i_environment
     *            environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG)
     */
    public GenerationTaskVelocity(final int i_environment) {
        super(i_environment);
    }

    /**
     * Constructor.
     * 
     * @param i_environment
     *            environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG)
     * @param i_logging
     *            Logging framework instance for message and logging across all
     *            processing.
     */
    public GenerationTaskVelocity(final int i_environment,
            final ILogging i_logging) {
        super(i_environment, i_logging);
    }

    /**
     * {@inheritDoc}
     */
    public String getType() {

        return GENERATION_TASK_TYPE_VELOCITY_TEMPLATE;
    }

    /**
     * {@inheritDoc}
     */
    public final String executeTransient(
            final IGenerationUnit i_generationUnit, final Map i_context)
            throws Exception {

        /***********************/
        /* Call implementation */
        final String lResult = this.executeTransient(i_generationUnit, i_context, null);
        /***********************/

        /* Result of the call is returned */
        return lResult;
    }

    /**
     * {@inheritDoc}
     */
    public final String executeTransient(
            final IGenerationUnit i_generationUnit, final Map i_context,
            final String i_codeBody) throws Exception {

        setContext(i_context);
        setTemplate((ITemplate) i_generationUnit);
        setOutputPath("");
        setCodeBody(i_codeBody);

        /* Initialize velocity engine */
        createVelocityConfiguration();

        /* For the template engine out we take a string writer */
        Writer lVelocityOut = null;

        // The merging writer is used only for a non-empty code body; readUCAs parses that body
        // into the sections to preserve.
        if ((getCodeBody() == null) || (getCodeBody().length() == 0)) {

            /* There is nothing to preserve so we take a simple string writer */
            lVelocityOut = new StringWriter();
        } else {

            /*
             * UCA were marked - so we may preserve them if present in preserved
             * UCAs
             */
            lVelocityOut = new UCAMergeWriter(UCAMergeWriter
                    .readUCAs(getCodeBody()), new StringWriter(), getLogging());
        }

        // The template file name is resolved by the loaders set up in createVelocityConfiguration:
        // first the template's file path, then the class path.
        final Template lVelocityTemplate = getVelocityEngine().getTemplate(
                getTemplate().getFileName());

        /* Perform context merging: Velocity template + generation context */
        lVelocityTemplate.merge(createVelocityContext(), lVelocityOut);

        if (isTestMode()) {
            System.out.println(lVelocityOut.toString());
        }

        // For the merging writer this relies on its toString() giving the merged text.
        return lVelocityOut.toString();
    }

    /**
     * {@inheritDoc}
     */
    public final void executePersistent(
            final IGenerationUnit i_generationUnit, final Map i_context,
            final String i_outputPath) throws Exception {

        this.executePersistent(i_generationUnit, i_context, i_outputPath, null);
    }

    /**
     * {@inheritDoc}
     */
    public final void executePersistent(
            final IGenerationUnit i_generationUnit, final Map i_context,
            final String i_outputPath, final String i_codeBody)
            throws Exception {

        setContext(i_context);
        setTemplate((ITemplate) i_generationUnit);
        setOutputPath(i_outputPath);
        setCodeBody(i_codeBody);

        /* Check file path length requirements */
        checkFilePathLength(i_outputPath);

        /* Initialize velocity engine */
        createVelocityConfiguration();

        if (isTestMode() == false) {

            /* Create missing output directories */
            final int lIndex = getOutputPath().lastIndexOf('/');

            if (lIndex != -1) {
                DirectoryCreationService.createDirectory(getOutputPath()
                        .substring(0, lIndex));
            }

            /*
             * For the template engine out we take a file output stream writer
             */
            Writer lVelocityOut = null;

            // The file is opened before the template is looked up, so a missing template can leave
            // an empty output file behind.
            if ((getCodeBody() == null) || (getCodeBody().length() == 0)) {

                /*
                 * There is nothing to preserve so we take a simple file
                 * writer
                 */
                lVelocityOut = new OutputStreamWriter(new FileOutputStream(
                        new File(getOutputPath())), getTemplate()
                        .getOutputEncoding());
            } else {

                /*
                 * UCA were marked - so we may preserve them if present in
                 * preserved UCAs
                 */
                lVelocityOut = new UCAMergeWriter(UCAMergeWriter
                        .readUCAs(getCodeBody()), new OutputStreamWriter(
                        new FileOutputStream(new File(getOutputPath())),
                        getTemplate().getOutputEncoding()), getLogging());
            }

            final Template lVelocityTemplate = getVelocityEngine().getTemplate(
                    getTemplate().getFileName());

            /* Perform context merging: Velocity template + generation context */
            lVelocityTemplate.merge(createVelocityContext(), lVelocityOut);

            // Flush and close run only after a successful merge; if merge throws, the writer and
            // its file stream stay open.
            lVelocityOut.flush();
            lVelocityOut.close();
        } else {
            if ((getEnvironment() == 1)
                    || (getEnvironment() == 3)) {

                System.out.println("!!! Test mode, no generation !!!");
            }
        }
    }

    /**
     * Initialize velocity configuration.
     * 
     * @throws Exception
     *             thrown if velocity configuration can not be created
     */
    private void createVelocityConfiguration() throws Exception {

        this.mVelocityEngine = new VelocityEngine();

        /* Configuration of the resource loader */
        getVelocityEngine().setProperty("resource.loader", "file, class");

        /*
         * Add resource loader for velocity macros and includes depending on
         * the environment
         */
        switch (getEnvironment()) {
        // Environments 1 and 3 share the framework class path loader and need no extension id.
        case 1: // fall-through is requested
        case 3: {
            getVelocityEngine()
                    .setProperty(
                            "class.resource.loader.class",
                            "com.sap.ide.generationfwk.velocity.runtime.ClasspathResourceLoader");
            break;
        }

        // Environment 2 gets the tracer as log system and the loader that can delegate to a bundle
        // based on the extension id.
        case 2: {
            getVelocityEngine().setProperty("runtime.log.logsystem",
                    new VelocityTracer());

            getVelocityEngine()
                    .setProperty(
                            "class.resource.loader.class",
                            "com.sap.ide.generationfwk.task.VelocityClasspathResourceLoader");

            /* Set extension id - used by eclipse ClassPathResourceLoader */
            getVelocityEngine().setProperty(PROPERTY_SAP_EXTENSION_ID,
                    getExtensionId());
            break;
        }

        // Any other environment leaves the class loader unconfigured, so only the file loader
        // serves templates.
        default: {
            break;
        }
        }

        getVelocityEngine()
                .setProperty("file.resource.loader.class",
                        "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
        // The file loader root is the template's own file path, so includes resolve relative to
        // it.
        getVelocityEngine().setProperty("file.resource.loader.path",
                getTemplate().getFilePath());

        getVelocityEngine().setProperty("file.resource.loader.cache", "true");
        // With caching on and an interval of 0, template files loaded by this engine are not
        // checked for changes.
        getVelocityEngine()
                .setProperty("file.resource.loader.modificationCheckInterval",
                        "0");

        getVelocityEngine().setProperty("velocimacro.context.localscope",
                "true");
        // Makes $velocityCount start at 0 instead of 1 inside #foreach.
        getVelocityEngine().setProperty(
                "directive.foreach.counter.initial.value", "0");
        getVelocityEngine().setProperty("ISO-8859-1", "UTF-8");
        getVelocityEngine().setProperty("input.encoding",
                getTemplate().getTemplateEncoding());
        getVelocityEngine().setProperty("output.encoding",
                getTemplate().getOutputEncoding());

        /* Template library not used at the moment */
        getVelocityEngine().setProperty("velocimacro.library", "");

        // Properties must all be set before init(); values set after it have no effect on the
        // engine.
        getVelocityEngine().init();
    }

    /**
     * Create velocity context out of generation context (context objects).
     * 
     * @return seeded velocity context
     */
    private VelocityContext createVelocityContext() {

        final VelocityContext lVelocityContext = new VelocityContext();

        /**
         * Seed velocity context with all context objects available
         */
        final Iterator lKeyIterator = getContext().keySet().iterator();

        String lKey = "";

        while (lKeyIterator.hasNext()) { // each key from Map iterator

            lKey = (String) lKeyIterator.next();
            lVelocityContext.put(lKey, getContext().get(lKey));
        }

        final Object templateHelperObject = getTemplate()
                .getTemplateHelperObject();

        if (templateHelperObject != null) {

            if (templateHelperObject instanceof ILoggingConsumer) {
                ((ILoggingConsumer) templateHelperObject)
                        .setLogging(getLogging());
            }

            // The helper is added after the context entries, so it replaces any context entry also
            // keyed "helper".
            lVelocityContext.put("helper", templateHelperObject);
        }
        return lVelocityContext;
    }

    /***************************************************************************
     * Getter/Setter
     **************************************************************************/

    /**
     * Getter for velocity engine.
     * 
     * @return velocity engine instance
     */
    private VelocityEngine getVelocityEngine() {

        return this.mVelocityEngine;
    }

    /**
     * Getter for generation unit instance.
     * 
     * @return generation unit instance
     */
    public final ITemplate getTemplate() {

        return this.mTemplate;
    }

    /**
     * Setter for generation unit instance.
     * 
     * @param i_template
     *            generation unit instance
     */
    private void setTemplate(final ITemplate i_template) {
        this.mTemplate = i_template;
    }
}
