/*
 * Reacts to user login by switching the development configuration models between online and
 * offline mode, then, for online logins, checking the installed configurations against the CMS for
 * newer versions. Offline logins delete every model whose unique name has the component domain,
 * while online logins delete only the offline login model. In both modes `DevConfManager` then
 * reinitializes the configurations. Online, each non-local configuration's version is compared
 * with the CMS's current one, and the outdated ones are reported. The report is shown later on the
 * UI thread, and after it any new system messages are displayed.
 */
package com.sap.ide.eclipse.component.provider.listener;

import com.sap.cms.client.ideAPI.CmsConfigurationFactory;
import com.sap.cms.client.ideAPI.CmsConfigurationIF;
import com.sap.cms.util.exception.CMSUnexpectedException;
import com.sap.cms.util.exception.client.CMSClientDTCDeletedException;
import com.sap.cms.util.exception.client.CMSClientDTCNotFoundException;
import com.sap.cms.util.exception.client.CMSClientVersionConflictException;
import com.sap.cms.util.exception.misc.CMSPermissionDeniedException;
import com.sap.dtr.client.lib.protocol.URL;
import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.actions.ReimportDevConfAction;
import com.sap.ide.eclipse.component.provider.ui.SystemMessageDialog;
import com.sap.ide.login.LoginListenerWithProgress;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.impl.model.elements.ModelImpl;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DevConfLoginListener implements LoginListenerWithProgress {

    private TracerI theTracer = TracingManager.getTracer(this.getClass());

    /**
     * loginPerformed() is called when the user logs in. Offline Models are
     * deleted when logging in online, online DevConfig Models are deleted
     * when logging in offline.
     * 
     * @param loginData
     *            UserValidator.Data describing the current login.
     */
    public void loginPerformed(UserValidator.Data loginData, IProgressMonitor monitor) {
        // Online and offline models are mutually exclusive: each mode removes the models of the
        // other before the configurations are reinitialized.
        if (loginData.isOnline()) {
            // Remove the Logout Model for DevConfig
            Model offlineModel = ModelAccess.getModel(ComponentMetaDataUtil.createDevConfLoginName());
            // `delete()` is only reachable through `ModelImpl`, so other `Model` implementations
            // are left in place.
            if ((offlineModel != null) && (offlineModel instanceof ModelImpl)) {
                ((ModelImpl) offlineModel).delete();
            }
        }
        else {
            // remove all online DevConfig models
            theTracer.debug("Removing Online DevConfig Models");
            // Walks every registered model, not only configuration models; the domain test below
            // selects the ones to remove.
            Enumeration models = ModelAccess.models();
            if (models != null) {
                while (models.hasMoreElements()) {
                    Object obj = models.nextElement();
                    if (obj instanceof ModelImpl) {
                        ModelImpl model = (ModelImpl) obj;
                        if ("com.sap.ide.eclipse.component".equals(model.getUniqueName().getDomain())) {
                            theTracer.debug("Removing Model: " + model.getUniqueName());
                            model.delete();
                        }
                    }
                }
            }
        }

        // Reinitializing after the deletion rebuilds the models for the current mode. The version
        // check and system messages are online-only because they need the CMS credentials from
        // `loginData`.
        DevConfManager.initializeDevConfs(true, monitor);
        if (loginData.isOnline()) {
            updateDevConfigVersions(DevConfManager.getInstalledDevConfs(), loginData);
            showSystemMessages();
        }
    }

    private void showSystemMessages() {
        Map systemMessage = DevConfManager.getSystemMessages();
        // The message IDs are saved only after the dialog is opened, so the same messages are not
        // offered again on the next login.
        if (DevConfManager.areNewSystemMessagesAvailable()) {
            // show System Message Dialog
            new SystemMessageDialog(new Shell(), systemMessage).open();
            // new messages show up. Mark all as read, i.e. save them so they will not show next time.
            DevConfManager.saveReadSystemMessageIDs();
        }
    }

    /**
     * Queries the CMS once per eligible configuration using the login's user, password and key
     * store. It collects a human-readable report plus the set of outdated configurations, and
     * hands both to a dialog on the UI thread. A null list does nothing.
     */
    private void updateDevConfigVersions(List installedDevConfs, final UserValidator.Data loginData) {
        if (installedDevConfs == null)
            return;

        // Stays empty when nothing is outdated; the check before the dialogs relies on this
        // instead of testing the set.
        String resultMessage = "";
        // Declared final because the anonymous `Runnable` reads it after this method has returned.
        final Set toUpdateConfigs = new HashSet();
        for (Iterator iter = installedDevConfs.iterator(); iter.hasNext();) {
            IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
            // Local configurations have no CMS counterpart, so only remote ones are
            // version-checked.
            if (!config.isLocalConfiguration()) {
                String oldVersion = config.getConfigurationData().getConfigVersion();
                String cmsUrl = config.getConfigurationData().getCMS();
                String configId = config.getConfigurationData().getLocation();
                // Without both a CMS URL and a configuration location there is nothing to query,
                // so the configuration is silently skipped.
                if (cmsUrl == null || configId == null)
                    continue;

                String newVersion = null;
                // Every listed failure is logged at level 3 and leaves `newVersion` null. That
                // configuration is then treated as up to date rather than aborting the loop for
                // the others.
                try {
                    URL url = new URL(cmsUrl);
                    CmsConfigurationIF cmsConfiguration = CmsConfigurationFactory.getInstance()
                            .createCmsConfiguration(url, loginData.getUser(), loginData.getPassword(),
                                    UserValidator.getKeyStore());
                    newVersion = cmsConfiguration.getActualDTCVersion(configId);
                }
                catch (CMSClientDTCNotFoundException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }
                catch (CMSClientDTCDeletedException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }
                catch (CMSPermissionDeniedException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }
                catch (CMSUnexpectedException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }
                catch (MalformedURLException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }
                catch (CMSClientVersionConflictException e) {
                    Util.logExceptionMessage(theTracer, 3, "get Version from CMS for DevConfig "
                            + config.getConfigurationRootFolder() + "failed", e);
                }

                // Versions are compared as strings. For example, old "5" and new "6" adds a report
                // line and marks the configuration for update. Equal strings, or a failed lookup,
                // add nothing.
                if (newVersion != null && oldVersion.compareTo(newVersion) != 0) {
                    resultMessage += "The Version " + newVersion + " of Development Configuration "
                            + ComponentMetaDataUtil.getNumberedDevConfigName(config) + " (Version:" + oldVersion
                            + ") is now available\n";
                    toUpdateConfigs.add(config);
                }
            }
        }
        if (!"".equals(resultMessage)) {
            // Only when configuration updates are activated is the user offered an automatic
            // reimport; otherwise the dialog just explains the manual remove-and-import route.
            if (DevConfUtil.isUpdateDevConfigActivated()) {
                final String message = resultMessage + "\nDo you want to update the Development Configuration(s)?";
                // `asyncExec` runs the dialog later on the display thread. This method, and so the
                // login, does not wait for the user's answer.
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        if (MessageDialog.openQuestion(ComponentProviderPlugin.getPlugin().getMyShell(),
                                "Outdated Development Configuration(s)", message)) {
                            ReimportDevConfAction reimportAction = new ReimportDevConfAction();
                            for (Iterator iter = toUpdateConfigs.iterator(); iter.hasNext();) {
                                IDevelopmentConfiguration config = (IDevelopmentConfiguration) iter.next();
                                // The model is found again by the configuration's name at answer
                                // time. A configuration whose model no longer exists is skipped
                                // instead of reimported.
                                UniqueName configName = ComponentMetaDataUtil.createDevConfName(config);
                                Model model = ModelAccess.getModel(configName);
                                if (model != null)
                                    reimportAction.run(model);
                            }
                        }
                    }
                });
            }
            else {
                // `resultMessage` already ends each entry with a newline, so the instruction text
                // starts on its own line.
                final String message = resultMessage + "For Updating of Development Configurations you have to remove"
                        + " and import them.";
                Display.getDefault().asyncExec(new Runnable() {
                    public void run() {
                        MessageDialog.openInformation(ComponentProviderPlugin.getPlugin().getMyShell(),
                                "Outdated Development Configuration(s)", message);
                    }
                });
            }
        }
        return;
    }
}
