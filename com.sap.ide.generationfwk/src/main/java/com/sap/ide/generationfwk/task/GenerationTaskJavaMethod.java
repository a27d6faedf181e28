/*
 * Runs a generation unit that is a Java method, found and called through reflection. Each execute
 * call first stores the context, the method unit, the output path and the code body in the
 * inherited fields, overwriting the previous run, and the getters then read from those fields. The
 * method's class is instantiated unless the method is static. Transient runs call a public method
 * taking a Map and use its String result. Persistent runs call one taking a Map and the output
 * path and let it write the file. Errors thrown inside the generation method are logged with the
 * unit id and rethrown.
 */
package com.sap.ide.generationfwk.task;

import com.sap.ide.generationfwk.configuration.IGenerationUnit;
import com.sap.ide.generationfwk.configuration.method.IMethod;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.generationfwk.logging.ILoggingConsumer;
import com.sap.ide.generationfwk.util.dir.DirectoryCreationService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Generation task implementation for java method as generation unit.
 */
public class GenerationTaskJavaMethod extends GenerationTaskBase {

    /**
     * Member keeping the generation unit instance.
     */
    private IMethod mMethod = null;

    /**
     * Constructor.
     * 
     * @param i_environment
     *            environment (STUDIO, STUDIO_DEBUG, CLI, CLI_DEBUG).
     */
    public GenerationTaskJavaMethod(final int i_environment) {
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
    public GenerationTaskJavaMethod(final int i_environment,
            final ILogging i_logging) {
        super(i_environment, i_logging);
    }

    /**
     * {@inheritDoc}
     */
    public String getType() {

        return GENERATION_TASK_TYPE_JAVA_METHOD;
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

        // The fields are set first because the code below reads them back through getContext and
        // getMethod; the output path is empty because a transient run writes no file.
        setContext(i_context);
        // The cast throws ClassCastException if the unit is not an IMethod.
        setMethod((IMethod) i_generationUnit);
        setOutputPath("");
        setCodeBody(i_codeBody);

        /* Setup parameters for method call */
        final Class lGenerationClass = getMethod().getMethodClass();

        Object lObject = null;

        // Method.invoke takes a null receiver for a static method; otherwise newInstance needs an
        // accessible no-argument constructor, and its errors propagate without the logging below.
        if (getMethod().isStatic()) {
            lObject = null;
        } else {
            /* Instantiate method class */
            lObject = lGenerationClass.newInstance();
        }

        // getMethod finds only public methods with exactly one Map parameter;
        // NoSuchMethodException is thrown before the try block and is not logged.
        final Method lGenerationMethod = lGenerationClass.getMethod(
                getMethod().getMethodName(), new Class[] { Map.class });

        String lOutputString = "";

        try {

            /********************************/
            /*** Invoke generation method ***/
            lOutputString = (String) lGenerationMethod.invoke(lObject,
                    new Object[] { getContext() });
            /********************************/

            if (isTestMode()) {
                // Test mode echoes the result to standard output but still returns it, so a
                // transient run does generate in test mode.
                System.out.println(lOutputString);
            }

            return lOutputString;

        } catch (InvocationTargetException e) {

            // InvocationTargetException wraps whatever the generation method threw; it is logged
            // with level 1 and the unit id if a logger is set, otherwise it is printed to standard
            // error.
            if (getLogging() != null) {
                getLogging().printGenerationStackTrace(e);

                getLogging()
                        .printMessage(
                                1,
                                "Generation error while processing template "
                                        + getMethod().getId());
            } else {
                e.printStackTrace();
            }

            // The wrapper itself is rethrown, so callers find the real error in its cause; other
            // reflection exceptions pass through uncaught.
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final void executePersistent(
            final IGenerationUnit i_generationUnit, final Map i_context,
            final String i_outputPath) throws Exception {

        // Delegates with a null code body.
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
        setMethod((IMethod) i_generationUnit);
        // setOutputPath stores a normalized form, so getOutputPath may differ from the argument,
        // and the invoked method receives the normalized one.
        setOutputPath(i_outputPath);
        setCodeBody(i_codeBody);

        /* Check file path length requirements */
        checkFilePathLength(i_outputPath);

        /* Setup parameters for method call */
        final Class lGenerationClass = getMethod().getMethodClass();

        Object lObject = null;

        // Unlike the transient path, a new instance implementing ILoggingConsumer receives this
        // task's logger, possibly null, before the call.
        if (getMethod().isStatic()) {
            lObject = null;
        } else {
            /* Instantiate method class */
            lObject = lGenerationClass.newInstance();

            if (lObject instanceof ILoggingConsumer) {
                ((ILoggingConsumer) lObject).setLogging(getLogging());
            }
        }

        // The (Map, String) signature is resolved before the test mode check, so a missing method
        // fails even in test mode; the return value is ignored.
        final Method lGenerationMethod = lGenerationClass.getMethod(
                getMethod().getMethodName(), new Class[] { Map.class,
                        String.class });

        // Test mode skips directory creation and the invocation.
        if (isTestMode() == false) {

            /* Create missing output directories */
            final int lIndex = getOutputPath().lastIndexOf('/');

            // Only '/' is searched for. For "out/gen/A.java" lastIndexOf returns 7 and "out/gen"
            // is created; a bare file name gives -1 and no directory is created.
            if (lIndex != -1) {

                DirectoryCreationService.createDirectory(getOutputPath()
                        .substring(0, lIndex));
            }

            try {

                /****************************/
                /**** Invoke generation ****/
                lGenerationMethod.invoke(lObject, new Object[] { getContext(),
                        getOutputPath() });
                /****************************/

            } catch (InvocationTargetException e) {

                if (getLogging() != null) {
                    getLogging().printGenerationStackTrace(e);

                    getLogging()
                            .printMessage(
                                    1,
                                    "Generation error while processing template "
                                            + getMethod().getId());
                } else {
                    e.printStackTrace();
                }

                // Same contract as the transient path: logged, then the wrapper is rethrown.
                throw e;
            }
        } else {

            // The notice is printed only for environment values 1 and 3; other environments skip
            // silently.
            if ((getEnvironment() == 1)
                    || (getEnvironment() == 3)) {

                System.out.println("!!! Test mode, no generation !!!");
            }
        }
    }

    /**
     * Getter for generation unit instance.
     * 
     * @return generation unit instance
     */
    public final IMethod getMethod() {

        // Returns the unit from the most recent execute call, or null before any call.
        return this.mMethod;
    }

    /**
     * Setter for generation unit instance.
     * 
     * @param i_method
     *            generation unit instance
     */
    private void setMethod(final IMethod i_method) {
        this.mMethod = i_method;
    }
}
