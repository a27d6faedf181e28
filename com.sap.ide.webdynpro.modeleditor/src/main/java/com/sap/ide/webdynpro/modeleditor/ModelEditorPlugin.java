package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.core.services.ServicesEclipse;
import com.sap.ide.webdynpro.modeleditor.implementation.ModelEditorResourceChecker;
import com.sap.ide.webdynpro.service.modeleditor.ModelService;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class is the WebDynproModeleditor plugin class.
 */
public class ModelEditorPlugin extends AbstractUIPlugin implements IStartup {

    /** Instance of this class (singleton pattern) */
    private static ModelEditorPlugin              plugin  = null;

    /** Tracer field for distribution of the trace */
    public static com.tssap.util.trace.TracerI    mTracer =
        TracingManager.getTracer(ModelEditorPlugin.class);

    /**
     * Default class {@link ModelEditorPlugin} representing the
     * &quot;ModelEditor&quot; plugin.
     */
    public ModelEditorPlugin() {
        super();
        // The constructor publishes the instance, so getDefault() returns null until the platform
        // has created this plugin.
        plugin = this;
    }

    /**
     * @return Returns the {@link ModelEditorPlugin} to this instance.
     */
    public static ModelEditorPlugin getDefault() {
        return plugin;
    }

    /**
     * @return Returns the default {@link IWorkspace}.
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }

    /**
     * @return Returns the {@link TracerI} of this instance.
     */
    public static TracerI getTracer() {
        return mTracer;
    }

    /**
     * Propagate an internal error
     * 
     * @param theClass
     *                    the calling class
     * @param methodName
     *                    calling method name (in parentheses)
     * @param message
     *                    additional info for the error log
     * @param e
     *                    the exception
     * @param logOnly
     *                    if <code>true</code>, then no user message will be popped up
     *                   
     */
    public static void internalError(
        Class theClass,
        String methodName,
        String message,
        Throwable e,
        boolean logOnly) {
        // The plugin instance is passed along so the error is attributed to this plugin.
        ServicesUI.internalError(theClass, methodName, message, e, getDefault(), logOnly);
    }

    /**
     * Sets up ModelService
     */
    public void start(org.osgi.framework.BundleContext context) throws Exception {
        super.start(context);
        // ModelService is initialized only after the superclass startup has completed, and it
        // receives the callback this plugin supplies.
        ModelService.initialize(new ModelEditorCallback());
    }

    /** @see org.eclipse.ui.IStartup#earlyStartup() */
    public void earlyStartup() {

        // The scan runs synchronously on the UI thread because setting default editors goes
        // through the workbench editor registry.
        Display display = Display.getDefault();
        display.syncExec(new Runnable() {
            public void run() {
                IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
                for (int i = 0; i < projects.length; i++) {
                    // Closed projects are skipped because their resources cannot be visited.
                    if (projects[i].isOpen()) {
                        if (ServicesEclipse.projectHasWebDynproNature(projects[i].getName())) {
                            try {
                                projects[i].accept(ModelEditorResourceChecker.getInstance());
                            } catch (CoreException e) {
                                // A failure in one project is only logged and does not stop the
                                // scan of the remaining projects.
                                internalError(getClass(), "earlyStartup()", e.getMessage(), e, true);
                            }
                        }
                    }
                }
                // The listener is registered after the initial scan, so later additions and
                // changes are handled incrementally through POST_CHANGE deltas.
                ResourcesPlugin.getWorkspace().addResourceChangeListener(
                    ModelEditorResourceChecker.getInstance(),
                    IResourceChangeEvent.POST_CHANGE);
            }
        });
    }
}
