package com.sap.ide.login;

import com.sap.ide.login.actions.LoginActionDelegate;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.lang.reflect.InvocationTargetException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UserValidator {

    private static boolean defaultServerLoginEnabled = true;

    /**
     * The class object is cached in userValidatorClass so that it is looked up by name only once.
     */
    private static TracerI theTracer = TracingManager.getTracer(UserValidator.userValidatorClass == null
            ? (UserValidator.userValidatorClass = classForName("com.sap.ide.login.UserValidator"))
            : UserValidator.userValidatorClass);

    /** A defeult KeyStore object to start with
     */
    private static KeyStore defaultKeyStore = null;

    /** Flag for getServerData() to return the stored data without opening the {@link UserValidationDialog}.
     */
    public static int FORCE_LOGIN = 0;

    /** Flag for getServerData() to open the {@link UserValidationDialog} only if there is no user data available.
     */
    public static int LAZY_LOGIN = 1;

    /** Flag for getServerData() like LAZY_LOGIN, but the {@link UserValidationDialog} is not opened again after a
     * failed validation.
     */
    public static int LAZY_FORCE_LOGIN = 2;

    /** Flag for getServerData() to open the {@link UserValidationDialog} in any case.
     */
    public static int USER_LOGIN = 3;

    private static Data defaultServerData = null;

    /** {@link HashMap}
     * key : server name
     * value : username, password, valid
     */
    private static HashMap serverData = null; // <String, Data>

    private static CopyOnWriteLoginListenerList defaultListeners = null;

    /** {@link HashMap}
     * key : server
     * value : {@link LoginListener} list
     */
    private static HashMap serverListeners = null; // <String, CopyOnWriteLoginListenerList>

    private static List defaultChecker = null;

    private static HashMap serverChecker = null; // <String, List>

    private static final String USER_PREFERENCE = "loginuser.dafault";

    static Class userValidatorClass;

    public interface StatusCode {
        public static int DATA_NOT_VALIDATED = -1;
    }

    /** The {@link IValidityChecker#validate(Data)} implementations are used for the default data (login button in
     * toolbar.
     */
    public static class Data {
        String user = null;

        String password = null;

        boolean online = false;

        boolean userValid = false;

        public Data(final String xsuser, final String xspassword) {
            user = xsuser;
            password = xspassword;
            online = true;
        }

        public String getPassword() {
            return password;
        }

        public String getUser() {
            return user;
        }

        public void setPassword(final String pPassword) {
            password = pPassword;
        }

        public void setUser(final String pUser) {
            user = pUser;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(final boolean pOnline) {
            online = pOnline;
        }

        /** Test, if the user is known and valid. The user has not to be online. */
        public boolean isUserValid() {
            return userValid;
        }

        public void setUserValid(final boolean pUserValid) {
            userValid = pUserValid;
        }
    }

    /** Should only be used when implementing {@link LoginListener#loginPerformed(UserValidator.Data)}
     *
     * @param pServer
     * @return
     */
    public static Data getServerData(final String pServer) {
        return getServerData(pServer, FORCE_LOGIN, null, null);
    }

    /** Returns the {@link UserValidator.Data}, which is connected with pServer.
     *
     * @param pServer
     * @param kind  Login kind:
     *                   FORCE_LOGIN       : returns the stored data without opening the UserValidationDialog
     *                   LAZY_LOGIN        : means the UserValidationDialog to be opened if there is no user data
     *                   LAZY_FORCE_LOGIN  : same as LAZY_LOGIN, but the dialog is not opened again after a failed validation
     *                   USER_LOGIN        : means to show always the UserValidationDialog, but with prefilled default user
     * @param pShell
     * @param pMonitor
     * @return  null returned if the UserValidationDialog opened and the use clicked on cancel button.
     */
    public static Data getServerData(final String pServer, final int kind, final Shell pShell,
        final IProgressMonitor pMonitor) {
        Data data = (Data) getServerData().get(pServer);

        IProgressMonitor monitor = pMonitor;
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        if (kind == FORCE_LOGIN) {
            return data;
        }

        // LAZY_LOGIN and LAZY_FORCE_LOGIN open the dialog only when there is no stored user.
        // USER_LOGIN always opens it. The dialog's result replaces the stored data, and is null if
        // the user cancelled.
        if (kind == USER_LOGIN || data == null || data.getUser() == null) {

            data = getData(pShell, pServer, getDefaultUserName(data),
                LoginMessages.format("LoginServerInfo.message",
                    new Object[] {
                        pServer
                    }),
                kind, false, false);
        }
        return data;
    }

    /** Should only be used when implementing {@link LoginListener#loginPerformed(UserValidator.Data)}
     *
     * @return
     */
    public static Data getDefaultServerData() {
        return getDefaultServerData(FORCE_LOGIN, null);
    }

    public static void resetDefaultServerData() {
        setDefaultServerOnline(false);
        defaultServerData = null;
    }

    /** Returns the {@link UserValidator.Data}, which is connected with default server name.
     *
     * @param kind  Login kind
     * @param pShell
     * @return
     */
    public static Data getDefaultServerData(final int kind, final Shell pShell) {
        return getDefaultServerData(kind, pShell, null);

    }

    /** Returns the {@link UserValidator.Data}, which is connected with default server name.
     *
     * @param kind  <br> FORCE_LOGIN returns the stored data without opening the UserValidationDialog
     *              <br> LAZY_LOGIN means the UserValidationDialog to be opened if default server is not online
     * @param pShell
     * @param text
     * @return  null returned if the UserValidationDialog opened and the use clicked on cancel button.
     */
    public static Data getDefaultServerData(final int kind, final Shell pShell, final String text) {
        Data data = defaultServerData;
        if (kind == FORCE_LOGIN) {
            return data;
        }

        // For the default server, data that is offline also counts as missing. Unlike per-server
        // logins, it runs under a progress dialog.
        if (kind == USER_LOGIN || defaultServerData == null || !defaultServerData.isOnline()) {

            // The user name stays editable until a login has marked a user as valid.
            boolean changableUser = (defaultServerData == null || !defaultServerData.isUserValid());

            data = getData(pShell, null, getDefaultUserName(), text != null
                    ? text
                    : LoginMessages.getString("LogingGeneralInfo.message"), kind, true, changableUser);
        }
        return data;
    }

    protected static int fireChangeEvent(final CopyOnWriteLoginListenerList pListeners, final Data pData,
        final IProgressMonitor pMonitor) {
        int step = 0;
        if (pListeners == null) {
            return step;
        }
        boolean error = false;

        int i = 0;
        for (final Iterator it = pListeners.iterator(); it.hasNext();) {
            if (pMonitor != null) {
                // Progress is counted out of 10 units before each listener runs. With 3 listeners
                // the values are 0, 3 and 6, so the last part of the work is never reported here.
                final int work = (i * 10) / pListeners.size();
                if (work > step) {
                    pMonitor.worked(work - step);
                    step = work;
                }
            }

            final Object listenerObject = it.next();
            final Data data = pData;
            final IProgressMonitor monitor = pMonitor;
            theTracer.debug("Start Login Performed for: " + listenerObject.getClass());
            try {
                /* Listeners may do UI work, so they are run on the UI thread. */
                Display.getDefault().syncExec(new Runnable() {
                    @Override
                    public void run() {

                        long begintTime = System.currentTimeMillis();
                        try {
                            if (listenerObject instanceof LoginListener) {

                                ((LoginListener) listenerObject).loginPerformed(data);
                            }

                            // An object that implements both interfaces is called twice, once
                            // through each method.
                            if (listenerObject instanceof LoginListenerWithProgress) {
                                ((LoginListenerWithProgress) listenerObject).loginPerformed(data, monitor);
                            }
                        } finally {
                            long delay = System.currentTimeMillis() - begintTime;
                            theTracer.debug("[" + delay + " ms]: LoginListener.logPerformed called on " + listenerObject);
                        }
                    }
                });
                theTracer.debug("End Login Performed for: " + listenerObject.getClass());
            } catch (Throwable th) {
                theTracer.error("login performed failed for " + listenerObject, th);
                error = true;
            }
            i++;
        }

        if (error) {
            Display.getDefault().syncExec(new Runnable() {
                @Override
                public void run() {
                    MessageDialog.openError(Display.getDefault().getActiveShell(), "Error",
                        "Login process completed with errors.\nFor more information see error log.");
                }
            });
        }
        return step;
    }

    /** Enables/disables all controls on active workbanch, which are connected with default server.
     * <br> Works if the login failed and one do not want to continue trying with web service validation.
     * Only performs registered listeners for default server, i.e. added with one of the methods
     * UserValidator.addLoginListener(LoginListener) or UserValidator.addLoginListener(LoginListenerWithProgress).
     * @param pOnline
     */
    public static void setDefaultServerOnline(final boolean pOnline) {
        // Nothing happens if the state does not change, so listeners are not fired twice for the
        // same state. With no default data the state counts as offline, so asking to go offline is
        // ignored.
        if (isDefaultServerOnline() == pOnline) {
            // already called
            return;
        }
        if (defaultServerData != null) {
            defaultServerData.setOnline(pOnline);
        }
        // Listeners are called even when defaultServerData is null, and then they get null.
        fireChangeEvent(defaultListeners, defaultServerData, null);
        if (pOnline) {
            // Going online saves the user name. This expects defaultServerData to be set, because
            // saveDeafultUser reads it without a null check.
            saveDeafultUser(defaultServerData);
        } else {
            // if login fails the button should be still enabled
            // depending on the IValidityChecker.canValidate value
            enableLoginButton();
        }

    }

    private static void saveDeafultUser(final Data pData) {
        Plugin plugin = LoginPlugin.getPlugin();

        Preferences preferences = plugin.getPluginPreferences();
        if (preferences != null) {
            // save the user name
            preferences.setValue(USER_PREFERENCE, pData.getUser());
        }
    }

    private static String getDefaultUser() {

        Plugin plugin = LoginPlugin.getPlugin();

        Preferences preferences = plugin.getPluginPreferences();
        if (preferences != null) {

            return preferences.getString(USER_PREFERENCE);

        }
        return null;
    }

    public static boolean isDefaultServerOnline() {
        if (defaultServerData != null) {
            return defaultServerData.isOnline();
        }
        return false;
    }

    /** Enables/disables all controls on active workbanch, which are connected with this server.
     * <br> Works if the login failed and one do not want to continue trying with web service validation.
     * Only performs registered listeners for this server, i.e. added with one of the methods
     * UserValidator.addLoginListener(LoginListener) or UserValidator.addLoginListener(LoginListenerWithProgress).
     * @param pServer
     * @param pOnline
     * @param pMonitor
     */
    public static void setServerOnline(final String pServer, final boolean pOnline, final IProgressMonitor pMonitor) {
        Data data = (Data) getServerData().get(pServer);

        if (data == null) {
            return;
        } else if (data.isOnline() == pOnline) {
            // already called
            return;
        }

        data.setOnline(pOnline);

        CopyOnWriteLoginListenerList listeners = (CopyOnWriteLoginListenerList) getServerListeners().get(pServer);
        fireChangeEvent(listeners, data, pMonitor);

    }

    /** Returns if the given server is online.
     * @param pServer
     * @return
     */
    public static boolean isServerOnline(final String pServer) {
        Data data = (Data) getServerData().get(pServer);

        if (data == null) {
            return false;
        }

        return data.isOnline();
    }

    /** Registers a {@link LoginListener}, which is executed after the default server or any server is successfully
     * pinged (if no server was specified) respectively offline (if any server is specified).
     *
     * @param pListener  {@link LoginListener}
     */

    public static void addLoginListener(final LoginListener pListener) {

        addLoginListener(true, null, pListener);
    }

    /** Registers a {@link LoginListenerWithProgress}, which is executed after the default server or any server is
     * successfully pinged (if no server was specified) respectively offline (if any server is specified).
     *
     * @param pListener  {@link LoginListenerWithProgress}
     */
    public static void addLoginListener(final LoginListenerWithProgress pListener) {

        addLoginListener(true, null, pListener);
    }

    /** Registers a {@link LoginListener}, which is executed after the default server or any server is successfully
     * pinged (if no server was specified) respectively offline (if any server is specified).
     *
     * @param isPrepend  true, if the {@link LoginListener} has to be called before all other registered listeners
     * @param pListener  {@link LoginListener}
     */

    public static void addLoginListener(final boolean isPrepend, final LoginListener pListener) {
        addLoginListener(isPrepend, (String) null, (Object) pListener);
    }

    /** Registers a {@link LoginListenerWithProgress}, which is executed after the default server or any server is
     * successfully pinged (if no server was specified) respectively offline (if any server is specified).
     *
     * @param isPrepend  true, if the {@link LoginListenerWithProgress} has to be called before all other registered listeners
     * @param pListener  {@link LoginListenerWithProgress}
     */

    public static void addLoginListener(final boolean isPrepend, final LoginListenerWithProgress pListener) {
        addLoginListener(isPrepend, null, pListener);
    }

    /** Registers a {@link IValidityChecker} for the default server.
     * @param pVChecker {@link IValidityChecker}
     */
    public static void addValidityChecker(final IValidityChecker pVChecker) {
        addValidityChecker((String) null, (Object) pVChecker);
    }

    /** Registers a {@link IValidityCheckerWithProgress} for the default server.
     * @param pVChecker {@link IValidityCheckerWithProgress}
     */
    public static void addValidityChecker(final IValidityCheckerWithProgress pVChecker) {
        addValidityChecker((String) null, (Object) pVChecker);
    }

    public static void enableLoginButton() {

        boolean canValidate = false;

        IProgressMonitor monitor = new NullProgressMonitor();
        if (defaultChecker != null) {
            for (final Iterator it = defaultChecker.iterator(); it.hasNext();) {
                final Object element = it.next();
                if (element instanceof IValidityChecker) {
                    // The login button is enabled if any one checker can validate. With no
                    // checkers it is disabled, and the default server is then set offline.
                    canValidate |= ((IValidityChecker) element).canValidate();
                } else if (element instanceof IValidityCheckerWithProgress) {
                    try {
                        canValidate |= ((IValidityCheckerWithProgress) element).canValidate(monitor);
                    } catch (final InterruptedException ex) {
                        theTracer.warning(LoginMessages.getString("action.interrupt"), ex);
                    }
                }
            }
        }
        defaultServerLoginEnabled = canValidate;
        LoginActionDelegate.setEnabled(defaultServerLoginEnabled);

        // This calls setDefaultServerOnline, which can call enableLoginButton again. The loop
        // stops because that call returns early once the server is already offline.
        if (!defaultServerLoginEnabled) {
            // server cannot be pinged any more
            setDefaultServerOnline(false);
        }
    }

    public static boolean isDefaultServerLoginEnabled() {
        return defaultServerLoginEnabled;
    }

    /**
     * Registers a {@link LoginListener}, which is executed after pServer is successfully pinged.
     *
     * @param pServer
     * @param isPrepend  true, if the {@link LoginListener} has to be called before all other registered listeners
     * @param pListener  {@link LoginListener}
     */
    public static void addLoginListener(final boolean isPrepend, final String pServer, final LoginListener pListener) {
        addLoginListener(isPrepend, pServer, (Object) pListener);
    }

    private static void addLoginListener(final boolean isPrepend, final String pServer, final Object pListener) {
        CopyOnWriteLoginListenerList listeners = null;

        if (pServer != null && pServer.length() > 0) {
            listeners = (CopyOnWriteLoginListenerList) getServerListeners().get(pServer);
            if (listeners == null) {
                listeners = new CopyOnWriteLoginListenerList(1);
                getServerListeners().put(pServer, listeners);
            }
        } else {
            if (defaultListeners == null) {
                defaultListeners = new CopyOnWriteLoginListenerList(2);
            }
            listeners = defaultListeners;
        }

        // Prepend puts the listener first, ahead of earlier prepends too. Otherwise it is added
        // last. The same listener can be registered more than once.
        listeners.add(isPrepend
                ? 0
                : listeners.size(), pListener);
    }

    /**
     * Registers a {@link IValidityChecker}, which is executed before login of this pServer.
     *
     * @param pServer
     * @param pVChecker
     */
    public static void addValidityChecker(final String pServer, final IValidityChecker pVChecker) {
        addValidityChecker(pServer, (Object) pVChecker);
    }

    /**
     * Registers a {@link IValidityCheckerWithProgress}, which is executed before login of this pServer.
     *
     * @param pServer
     * @param pVChecker
     */
    public static void addValidityChecker(final String pServer, final IValidityCheckerWithProgress pVChecker) {
        addValidityChecker(pServer, (Object) pVChecker);
    }

    /**
     * Registers a validity checker, which is executed before login of this pServer.
     *
     * @param pServer
     * @param pVChecker
     */
    private static void addValidityChecker(final String pServer, final Object pVChecker) {
        List checkers = null;

        if (pServer != null && pServer.length() > 0) {
            checkers = (List) getServerChecker().get(pServer);
            if (checkers == null) {
                checkers = new ArrayList();
                getServerChecker().put(pServer, checkers);
            }
        } else {
            if (defaultChecker == null) {
                defaultChecker = new ArrayList();
            }
            checkers = defaultChecker;
        }

        checkers.add(pVChecker);

        // Only a null server refreshes the button. An empty server name also goes to the default
        // list, but the button is not refreshed for it.
        if (pServer == null) {
            enableLoginButton();
        }

        if (!isDefaultServerOnline()) {
            LoginActionDelegate.setPingDisabled();
        }
    }

    public static void removeValidityChecker(final IValidityChecker pVChecker) {
        removeValidityChecker((String) null, (Object) pVChecker);
    }

    public static void removeValidityChecker(final String pServer, final IValidityChecker pVChecker) {
        removeValidityChecker(pServer, (Object) pVChecker);
    }

    public static void removeValidityChecker(final IValidityCheckerWithProgress pVChecker) {
        removeValidityChecker((String) null, (Object) pVChecker);
    }

    public static void removeValidityChecker(final String pServer, final IValidityCheckerWithProgress pVChecker) {
        removeValidityChecker(pServer, (Object) pVChecker);
    }

    private static void removeValidityChecker(final String pServer, final Object pVChecker) {
        List checkers = null;

        if (pServer != null && pServer.length() > 0) {
            checkers = (List) getServerChecker().get(pServer);
        } else {
            checkers = defaultChecker;
        }

        if (checkers != null) {
            checkers.remove(pVChecker);
        }
    }

    public static void removeLoginListener(final LoginListener pListener) {
        removeLoginListener((String) null, (Object) pListener);
    }

    public static void removeLoginListener(final LoginListenerWithProgress pListener) {
        removeLoginListener(null, pListener);
    }

    public static void removeLoginListener(final String pServer, final LoginListener pListener) {
        removeLoginListener(pServer, (Object) pListener);
    }

    public static void removeLoginListener(final String pServer, final Object pListener) {
        CopyOnWriteLoginListenerList listeners = null;

        if (pServer != null && pServer.length() > 0) {
            listeners = (CopyOnWriteLoginListenerList) getServerListeners().get(pServer);
        } else {
            listeners = defaultListeners;
        }

        if (listeners != null) {
            listeners.remove(pListener);
        }
    }

    private static void stopProgressMonitor(ProgressMonitorDialog pProgressMonitor) {
        if (pProgressMonitor != null && pProgressMonitor.getShell() != null
            && !pProgressMonitor.getShell().isDisposed()) {
            pProgressMonitor.close();
        }
        if (pProgressMonitor != null) {
            pProgressMonitor = null;
        }
    }

    private static String getDefaultUserName(final Data pData) {
        if (pData != null && pData.getUser() != null) {
            return pData.getUser();
        }

        if (defaultServerData != null && defaultServerData.getUser() != null) {
            return defaultServerData.getUser();
        }

        final String user = getDefaultUser();
        if (user != null && !"".equals(user)) {
            return user;
        }

        // User names are tried in order: the given data, the default data, the saved preference,
        // and then the operating system's user name. The result is never null.
        return System.getProperty("user.name", "");
    }

    private static String getDefaultUserName() {
        return getDefaultUserName(null);
    }

    private static Data getData(Shell pShell, final String pServer, final String pUser, final String pMessage,
        final int kind, final boolean pProgressMonitor, final boolean pChangableUser) {

        if (pShell == null) {
            // we don't have a shell here
            // take current shell, if exists
            pShell = Display.getCurrent().getActiveShell();
            if (pShell == null) {
                // create a shell on demand
                pShell = new Shell();
            }
        }

        final UserValidationDialog dialog = new UserValidationDialog(pShell, pUser, pMessage);

        dialog.setUsernameMutable(pChangableUser);

        final IStatus[] status = new IStatus[1];
        final Data[] data = new Data[1];

        ProgressMonitorDialog progressMonitor = null;
        do {

            // closes the progress dialog of the previous try
            stopProgressMonitor(progressMonitor);

            if (status[0] != null) {
                // the previous login failed
                dialog.setErrorMessage("Login failed");
                dialog.setErrorDetails(status[0].getMessage());
            }
            if (dialog.open() == Window.CANCEL) {
                // break, if the UserValidationDialog was cancelled
                return null;
            }
            // A fresh Data is made on every try. Its constructor sets online to true, and only an
            // ERROR result below sets it back to false.
            data[0] = new Data(dialog. getUsername(), dialog.getPassword());

            if (pProgressMonitor) {
                progressMonitor = new ProgressMonitorDialog(pShell);
                progressMonitor.create();
                try {
                    // The run is forked and cannot be cancelled from the dialog. Validation and
                    // listener notification both run in the worker. Listeners still reach the UI
                    // through syncExec in fireChangeEvent.
                    progressMonitor.run(true, false, new IRunnableWithProgress() {
                        public void run(final IProgressMonitor pMonitor) throws InvocationTargetException,
                            InterruptedException {

                            status[0] = ckeckValidity(data[0], pServer, pMonitor);
                            propagateData(pServer, data[0], status[0], pMonitor);
                        };
                    });
                } catch (final InvocationTargetException ex) {
                    theTracer.error(LoginMessages.getString("Login.failed"), ex);
                } catch (final InterruptedException ex) {
                    theTracer.debug(LoginMessages.getString("UserValidation.Cancel"));
                    // A cancel while validating is turned into an ERROR status, so the dialog is
                    // opened again with a "Login failed" message instead of ending the login.
                    status[0] = new Status(IStatus.ERROR, "com.sap.ide.eclipse.login", 0, "Canceled by User", ex);
                }
            } else {
                status[0] = ckeckValidity(data[0], pServer, null);
                propagateData(pServer, data[0], status[0], null);
            }

            // == show the dialog again as long as the validation fails, unless LAZY_FORCE_LOGIN is requested
        } while (status[0] != null && IStatus.ERROR == status[0].getSeverity() && kind != LAZY_FORCE_LOGIN);

        if (status[0] == null) {
            return null;
        }

        if (status[0].getSeverity() == IStatus.INFO) {
            com.tssap.util.ui.dialog.MessageDialog.showInfo("Info", "Login Info", status[0].getMessage());
        }

        // ERROR is shown here as a warning too. This is only reached when LAZY_FORCE_LOGIN left
        // the loop after a failed try.
        if (status[0].getSeverity() == IStatus.WARNING || status[0].getSeverity() == IStatus.ERROR) {
            com.tssap.util.ui.dialog.MessageDialog.showInfo("Warning", "Login Problems", status[0].getMessage());
        }

        if (status[0].getSeverity() == IStatus.ERROR) {
            data[0].setOnline(false);
        }

        // The user counts as valid only when no checker failed and at least one checker reported
        // code 0. INFO and WARNING results still count as valid.
        data[0].setUserValid(status[0].getSeverity() != IStatus.ERROR && status[0].getCode() != StatusCode.DATA_NOT_VALIDATED);

        stopProgressMonitor(progressMonitor);

        return data[0];
    }

    private static void propagateData(final String pServer, final Data pData, final IStatus pStatus,
        final IProgressMonitor pMonitor) {
        // Failed validation never stores data or notifies listeners. INFO and WARNING results are
        // still stored and sent on.
        if (pData == null || pStatus == null || IStatus.ERROR == pStatus.getSeverity()) {
            return;
        }
        IProgressMonitor monitor = pMonitor;
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        if (pServer != null) {
            // This writes the field directly, not through getServerData(). It relies on the map
            // already existing, which is true when getServerData(String, ...) has been called
            // before.
            serverData.put(pServer, pData);
            CopyOnWriteLoginListenerList listeners = (CopyOnWriteLoginListenerList) getServerListeners().get(pServer);
            fireChangeEvent(listeners, pData, monitor);
        } else {
            defaultServerData = pData;
            // The monitor was replaced by a NullProgressMonitor above, so it is never null here.
            if (monitor != null) {
                monitor.setTaskName(LoginMessages.getString("LoginStatus.init.label"));
            }
            fireChangeEvent(defaultListeners, pData, monitor);
            if (pData.isOnline()) {
                LoginActionDelegate.setEnabled(true);
            }

            saveDeafultUser(pData);

            if (monitor != null) {
                monitor.done();
            }
        }
    }

    private static IStatus ckeckValidity(final Data pData, final String pServer, final IProgressMonitor pMonitor) {

        IProgressMonitor monitor = pMonitor;
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        String message = "";
        // Everything starts at "not validated" with OK severity. With no checkers registered, the
        // result is an OK status with code DATA_NOT_VALIDATED: the login is accepted but the user
        // is not marked valid.
        int code = StatusCode.DATA_NOT_VALIDATED;
        int severity = IStatus.OK;

        List checkers = null;
        if (pServer != null && pServer.length() > 0) {
            checkers = (List) getServerChecker().get(pServer);
        } else {
            checkers = defaultChecker;
        }

        final Data myData = pData;

        final IStatus[] retStatus = new IStatus[1];
        final int[] vars = new int[] {
            code, severity
        };
        final String[] messageVar = new String[] {
            message
        };

        int step = 0;
        monitor.beginTask(LoginMessages.getString("LoginStatus.check.label"), 20);
        try {
            step = runValidator(checkers, myData, retStatus, vars, messageVar, monitor);
        } catch (final InterruptedException ex) {
            // A cancel through the monitor becomes an ERROR status, so getData shows the dialog
            // again unless LAZY_FORCE_LOGIN was asked for.
            return new Status(IStatus.ERROR, "com.sap.ide.eclipse.login", 0, "Canceled by User", null);
        }
        code = vars[0];
        severity = vars[1];
        message = messageVar[0];

        // The task was begun with 20 units. Here runValidator's share is filled up to 10 however
        // many checkers ran, and the other 10 are left to the listeners fired later on the same
        // monitor.
        monitor.worked(10 - step);
        if (retStatus[0] != null) {
            return retStatus[0];
        }
        return new Status(severity, "com.sap.ide.eclipse.login", code, message, null);
    }

    private static int runValidator(final List pCheckers, final Data pMyData, final IStatus[] retStatus,
        final int[] pVars, final String[] pMessageVar, final IProgressMonitor pMonitor) throws InterruptedException {
        int myCode = pVars[0];
        int mySeverity = pVars[1];
        String myMessage = pMessageVar[0];
        // The step starts at 1 because one unit of work is reported just below, before any checker
        // runs. Work values of 0 or 1 therefore add nothing more.
        int step = 1;
        int i = 0;

        IProgressMonitor monitor = pMonitor;
        if (monitor == null) {
            monitor = new NullProgressMonitor();
        }

        monitor.worked(1);
        if (pCheckers != null) {
            for (final Iterator it = pCheckers.iterator(); it.hasNext();) {
                // Progress is measured out of 10 units over the checkers, counted before each one
                // runs. With 4 checkers the values are 0, 2, 5, 7, so the monitor is advanced by
                // 1, 3 and 2 on top of the 1 reported first.
                final int work = (i * 10) / pCheckers.size();
                if (work > step) {
                    monitor.worked(work - step);
                    step = work;
                }
                i++;
                IStatus status = null;
                final Object element = it.next();
                if (element instanceof IValidityChecker) {
                    status = ((IValidityChecker) element).validate(pMyData);
                } else if (element instanceof IValidityCheckerWithProgress) {
                    status = ((IValidityCheckerWithProgress) element).validate(pMyData, monitor);
                }
                // The code starts as DATA_NOT_VALIDATED and turns 0 once any checker returns code
                // 0. A later checker can never set it back, so one checker that really validated
                // is enough for setUserValid in getData.
                if (status.getCode() == 0) {
                    myCode = 0;
                }
                switch (status.getSeverity()) {
                    case IStatus.ERROR:
                        // The first ERROR ends the loop at once. No later checker runs, and the
                        // code, severity and message collected so far are not written back. The
                        // caller returns this status as it is.
                        retStatus[0] = status;
                        // an error stops the validation
                        return step;
                    case IStatus.WARNING:
                        mySeverity = IStatus.WARNING;
                    // WARNING falls through to INFO on purpose: both append the checker message,
                    // and the check keeps an earlier WARNING from being lowered to INFO. A status
                    // of OK or CANCEL adds no text and leaves the severity alone.
                    case IStatus.INFO:
                        if (mySeverity != IStatus.WARNING) {
                            mySeverity = IStatus.INFO;
                        }
                        myMessage = myMessage + status.getMessage() + "\n";
                }
            }
        }
        pVars[0] = myCode;
        pVars[1] = mySeverity;
        pMessageVar[0] = myMessage;
        return step;

    }

    private static HashMap getServerData() {
        if (serverData == null) {
            serverData = new HashMap();
        }

        return serverData;

    }

    private static HashMap getServerListeners() {
        if (serverListeners == null) {
            serverListeners = new HashMap();
        }
        return serverListeners;
    }

    private static HashMap getServerChecker() {
        if (serverChecker == null) {
            serverChecker = new HashMap();
        }
        return serverChecker;
    }

    /** Returns the default {@link KeyStore}.
     *
     * @return
     */
    public static KeyStore getKeyStore() {
        return defaultKeyStore;
    }

    /**
     * Sets default {@link KeyStore}.
     */
    public static void setKeyStore(final KeyStore pDefaultKeyStore) {
        defaultKeyStore = pDefaultKeyStore;
    }

    /**
     * Get the class object associated with the class or interface with the given string name. Invoking this method is
     * equivalent to
     * <code> Class.forName(<i>className</i>) </code>.
     *
     * @param pClassName  The fully qualified name of the desired class.
     * @return            The <code>Class</code> for the named class
     * @throws NoClassDefFoundError
     */
    static Class classForName(final String pClassName) {
        try {
            return Class.forName(pClassName);
        } catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
