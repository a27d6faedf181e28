package com.sap.ide.ui5.team.internal;

import com.sap.ide.ui5.team.internal.messages.Messages;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Activator of the AfR plug-in.
 */
public class Activator extends Plugin {

    /**
     * The AfR plug-in ID.
     */
    public static final String PLUGIN_ID = "com.sap.ide.ui5.team"; //$NON-NLS-1$

    /**
     * The singleton instance.
     */
    private static Activator plugin;

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(final BundleContext context) throws Exception {
        // The singleton is published only after the superclass start has completed, so getDefault
        // never hands out a half-started plug-in.
        super.start(context);
        plugin = this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop(final BundleContext context) throws Exception {
        // The reference is cleared before the superclass stop runs, so callers during shutdown get
        // the IllegalStateException instead of a stopping instance.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the singleton instance.
     *
     * @return the singleton instance
     */
    public static Activator getDefault() {
        // The field is read once into a local so the null check and the return see the same value
        // even if stop runs concurrently.
        final Activator defaultPlugin = plugin;
        if (defaultPlugin == null) {
            throw new IllegalStateException(Messages.Activator_PLATFORM_NOT_RUNNING_XMSG);
        }
        return defaultPlugin;
    }

    /**
     * Utility method to facilitate creating a {@link CoreException} of severity <code>ERROR</code> from an I18N
     * message.
     *
     * @param message
     *            the I18N message
     * @param arguments
     *            the placeholder arguments
     *
     * @return a new core exception instance
     */
    public static CoreException createCoreException(final String message, final Object... arguments) {
        return new CoreException(createErrorStatus(message, arguments));
    }

    /**
     * The message is a MessageFormat pattern, so a literal apostrophe or brace must be quoted; for
     * example "{0} missing" with argument "a" yields "a missing".
     */
    private static Status createErrorStatus(final String message, final Object... arguments) {
        return new Status(IStatus.ERROR, PLUGIN_ID, MessageFormat.format(message, arguments));
    }

    /**
     * Utility method to facilitate creating a {@link CoreException} of severity <code>ERROR</code> from a
     * {@link Throwable} and an I18N message.
     *
     * @param message
     *            the I18N message
     * @param throwable
     *            the throwable
     * @param arguments
     *            the placeholder arguments
     *
     * @return a new core exception instance of severity <code>ERROR</code>
     */
    public static CoreException createCoreException(final Throwable throwable, final String message,
        Object... arguments) {
        return new CoreException(createErrorStatus(throwable, message, arguments));
    }

    /**
     * Utility method to facilitate creating an error {@link Status} from a {@link Throwable} and an I18N
     * message.
     *
     * @param message
     *            the I18N message
     * @param throwable
     *            the throwable
     * @param arguments
     *            the placeholder arguments
     *
     * @return a new status instance of severity <code>ERROR</code>
     */
    public static Status createErrorStatus(final Throwable throwable, final String message, Object... arguments) {
        return new Status(IStatus.ERROR, PLUGIN_ID, MessageFormat.format(message, arguments), throwable);
    }

    /**
     * Utility method to facilitate creating an OK status with an I18N message.
     *
     * @param message
     *            the I18N message
     * @param arguments
     *            the placeholder arguments
     *
     * @return a new OK status instance
     */
    public static Status createOkStatus(final String message, Object... arguments) {
        return new Status(IStatus.OK, PLUGIN_ID, MessageFormat.format(message, arguments));
    }

    /**
     * Utility method to facilitate creating a {@link CoreException} of severity <code>ERROR</code> from a
     * {@link Throwable}.
     *
     * @param throwable
     *            the throwable
     *
     * @return a new core exception instance of severity <code>ERROR</code>
     */
    public static CoreException createCoreException(final Throwable throwable) {
        return new CoreException(createErrorStatus(throwable));
    }

    /**
     * Utility method to facilitate creating an error {@link Status} from a {@link Throwable}.
     *
     * @param throwable
     *            the throwable
     *
     * @return a new status instance of severity <code>ERROR</code>
     */
    public static Status createErrorStatus(final Throwable throwable) {
        // The status text is the throwable's localized message, which may be null when the
        // throwable carries no message.
        return new Status(IStatus.ERROR, PLUGIN_ID, throwable.getLocalizedMessage(), throwable);
    }
}
