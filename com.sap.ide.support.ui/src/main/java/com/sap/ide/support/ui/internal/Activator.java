package com.sap.ide.support.ui.internal;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.services.IEvaluationService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin implements DebugOptionsListener {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.sap.ide.support.ui"; //$NON-NLS-1$
	
	// Preference name to store the support file name
	public static final String PREFERENCE_SUPPORT_FILE = "supportFile"; //$NON-NLS-1$
	
	// the default support file name including an extension
	public static final String DEFAULT_SUPPORT_FILE_NAME = "support.zip"; //$NON-NLS-1$
	
	
	// The shared instance
	private static Activator plugin;
	
	/**
	 * Only set when start() found an instance location; stop() checks for null so it can run
	 * whether or not registration happened.
	 */
	private ServiceRegistration<DebugOptionsListener> traceListenerRegistration;
	
	// Indicates debug mode for the plugin
	private static boolean debug = false;
	
	// Tracing object for logging
	private static DebugTrace TRACER = null;
	
	/**
	 * Sets or clears the system property selecting the launch mode "remote".
	 */
	public void setRemote(boolean enabled) {
		// The property is JVM-wide, so every bundle reading the launch mode sees the change, not
		// just this plug-in.
		if (enabled) {
			System.setProperty("com.sap.ide.support.launchMode", "remote"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			System.clearProperty("com.sap.ide.support.launchMode"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns <code>true</code> in case the launch mode system property is set to "remote".
	 */
	public boolean isRemote() {
		// Constant-first equals keeps this false, without a NullPointerException, when the
		// property is unset.
		return "remote".equals(System.getProperty("com.sap.ide.support.launchMode")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The constructor
	 */
	public Activator() {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned after super.start so getDefault() never returns an instance whose base
		// initialization has not run.
		plugin = this;
		
        // execute the following statement only if an instance location is set
        if (Platform.getInstanceLocation() != null) {
        	// register the plugin as debug options listener if in instance location (otherwise no tracing output will be written)
		    Dictionary<String, String> props = new Hashtable<String, String>(1, 1.0f);
		    props.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		    BundleContext bundleContext = getBundle().getBundleContext();
		    // The "listener.symbolic.name" property tells the debug options service which bundle's
		    // options this listener tracks; registering calls optionsChanged, which sets TRACER
		    // and debug.
		    traceListenerRegistration = bundleContext.registerService(DebugOptionsListener.class, (DebugOptionsListener) this, props);
        }		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Unregister before clearing plugin so no optionsChanged callback arrives during or after
		// shutdown.
		if (traceListenerRegistration != null) {
			traceListenerRegistration.unregister();
			traceListenerRegistration = null;
		}

		// Cleared before super.stop so later log() calls fall back to the console instead of a
		// stopping plug-in's log.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Logs an error.
	 * 
	 * @param e  the exception to be logged.
	 * @param message  the message to be logged. If <code>null</code> then no message is logged.  
	 */
	public static void logError(Throwable e, String message, Object... messageArgs) {
		log(IStatus.ERROR, e, message, messageArgs);
	}

	/**
	 * Logs a warning.
	 * 
	 * @param e  the exception to be logged.
	 * @param message  the message to be logged. If <code>null</code> then no message is logged.  
	 */
	public static void logWarning(Throwable e, String message, Object... messageArgs) {
		log(IStatus.WARNING, e, message, messageArgs);
	}

	/**
	 * Internal logging.
	 * 
	 * @param severity
	 * @param e  the exception to be logged.
	 * @param message  the message to be logged. If <code>null</code> then no message is logged.  
	 */
	private static void log(int severity, Throwable e, String message, Object... messageArgs) {
		// MessageFormat treats single quotes and braces specially, so a message without arguments
		// is passed through unformatted to keep such characters literal.
		if (message != null && messageArgs != null && messageArgs.length > 0) {
			message = MessageFormat.format(message, messageArgs);
		}

		// log into log file
		if (plugin != null) {
			// A null message is still passed to Status here, unlike the console branch, which
			// skips it.
			IStatus status = new Status(severity, PLUGIN_ID, message, e);
			plugin.getLog().log(status);
		} 
		// log into console
		else {
			// Only ERROR goes to stderr; warnings and every other severity go to stdout.
			PrintStream systemOut = (severity == IStatus.ERROR ? System.err : System.out);
			if (message != null) {
				systemOut.println(message);
			}
			if (e != null) {
				e.printStackTrace(systemOut);
			}
		}
	}
	
	/**
	 * Method for tracing into console and the debug trace.
	 * Logging depends on the debug flag of the plugin, not on the debug flag of the debug trace.<br>  
	 * If the debug trace is not initialized the output goes to console.
	 * 
	 * @param t  the exception to be logged.
	 * @param logMessage  the message to be logged. If <code>null</code> then no message is logged.  
	 */
	public static void trace(Throwable t, String logMessage, Object... logMessageArguments) {
		// trace only if debug flag is enabled
		if (debug) {
			// Formatting happens only when debug is on, so disabled tracing costs one boolean
			// check.
			if (logMessage != null && logMessageArguments != null && logMessageArguments.length > 0) {
				logMessage = MessageFormat.format(logMessage, logMessageArguments);
			}
			
			// write into log (debug trace)
			if (TRACER != null) {
				// A null option path writes the entry without tying it to a specific debug option.
				TRACER.trace(null, logMessage, t);
			}
			// no log available (debug trace not initialized): write into console
			else {
				if (t != null) {
					t.printStackTrace(System.out);
				}
				if (logMessage != null) {
					System.out.println(logMessage);
				}
			}
		}
	}

	@Override
	public void optionsChanged(DebugOptions options) {
		// Called on registration and again whenever options change, so TRACER and debug are
		// replaced each time rather than set once.
		TRACER = options.newDebugTrace(PLUGIN_ID, this.getClass());
		debug = options.getBooleanOption(PLUGIN_ID + "/debug", false); //$NON-NLS-1$
	}
	
	/**
	 * Returns the evaluation context. Can be used to evaluate expressions.
	 * 
	 * @return the evaluation context of the workbench, or a new context if the workbench is not running.
	 */
	public static IEvaluationContext getEvaluationContext() {
		IEvaluationContext evaluationContext = null;
		if (PlatformUI.isWorkbenchRunning()) {
			// The evaluation service's current state reflects the live workbench selection and
			// variables.
			IEvaluationService evaluationService = PlatformUI.getWorkbench().getService(IEvaluationService.class);
			evaluationContext = evaluationService.getCurrentState();
		} else {
			// Without a workbench, a new root context with Platform.class as its default variable
			// is returned instead.
			evaluationContext =  new EvaluationContext(null, Platform.class);
		}
		return evaluationContext;
	}
}
