package com.sap.ide.support.internal;

import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin implements DebugOptionsListener {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.sap.ide.support"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	private ServiceRegistration<DebugOptionsListener> traceListenerRegistration;

	// Indicates debug mode for the plugin
	private static boolean debug = false;

	// Tracing object for logging
	private static DebugTrace TRACER = null;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;

		Dictionary<String, String> props = new Hashtable<String, String>(1, 1.0f);
		props.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		traceListenerRegistration = context.registerService(DebugOptionsListener.class, (DebugOptionsListener) this, props);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		if (traceListenerRegistration != null) {
			traceListenerRegistration.unregister();
			traceListenerRegistration = null;
		}
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance, <code>null</code> when the plug-in is not started
	 */
	public static Activator getPlugin() {
		return plugin;
	}

	/**
	 * @return the registered service of the given type, <code>null</code> if there is none
	 */
	public <T> T getService(Class<T> serviceClass) {
		BundleContext context = getBundle().getBundleContext();
		ServiceReference<T> reference = context.getServiceReference(serviceClass);
		return reference != null ? context.getService(reference) : null;
	}

	public DebugOptions getDebugOptions() {
		return getService(DebugOptions.class);
	}

	/**
	 * Logs an error; the message is formatted with the arguments when there are any.
	 */
	public static void logError(Throwable e, String message, Object... messageArgs) {
		log(IStatus.ERROR, e, message, messageArgs);
	}

	/**
	 * Logs a warning; the message is formatted with the arguments when there are any.
	 */
	public static void logWarning(Throwable e, String message, Object... messageArgs) {
		log(IStatus.WARNING, e, message, messageArgs);
	}

	private static void log(int severity, Throwable e, String message, Object... messageArgs) {
		if (message != null && messageArgs != null && messageArgs.length > 0) {
			message = MessageFormat.format(message, messageArgs);
		}

		// log into log file, or into console when the plug-in is not started
		if (plugin != null) {
			plugin.getLog().log(new Status(severity, PLUGIN_ID, message, e));
		} else {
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
	 * Traces into the debug trace, or into console when it is not initialized; only when the
	 * option <code>com.sap.ide.support/debug</code> is set.
	 */
	public static void trace(Throwable t, String logMessage, Object... logMessageArguments) {
		if (debug) {
			if (logMessage != null && logMessageArguments != null && logMessageArguments.length > 0) {
				logMessage = MessageFormat.format(logMessage, logMessageArguments);
			}
			if (TRACER != null) {
				TRACER.trace(null, logMessage, t);
			} else {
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
		TRACER = options.newDebugTrace(PLUGIN_ID, this.getClass());
		debug = options.getBooleanOption(PLUGIN_ID + "/debug", false); //$NON-NLS-1$
	}
}
