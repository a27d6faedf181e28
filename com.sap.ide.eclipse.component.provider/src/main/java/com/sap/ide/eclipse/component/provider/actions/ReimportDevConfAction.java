/*
 * Re-imports a development configuration, choosing between an in-place update and
 * remove-then-reimport. isAvailable requires the update feature to be activated and an element
 * mapping to a configuration that has no CMS, is local, or has a CMS and a name while online.
 * isEnabled requires the default server to be online. run builds a ReimportDevConfigCommand and
 * asks it whether a soft update is possible. If not, it has DevConfRemoveAction remove the
 * configuration and, unless that is cancelled or fails, opens DevConfWizard with true; otherwise
 * the wizard opens with false, only when isBVChangeNeeded is true. CoreExceptions are shown to the
 * user and traced.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfUtil;
import com.sap.ide.eclipse.component.devconf.ReimportDevConfigCommand;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.eclipse.component.wizard.DevConfWizard;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Re-Import of a development configuration into the workspace.
 */
public class ReimportDevConfAction implements IElementSingleAction {

  /**
   * Tracer keyed by the runtime class; it receives the CoreException reported by run.
   */
  private TracerI theTracer = TracingManager.getTracer(this.getClass());

  protected void execute(final IAction action) {
  }
  
  /**
   * ${@inheritDoc}.
   */
  public boolean isEnabled(Element element) {
    return UserValidator.isDefaultServerOnline();
  }

  /**
   * ${@inheritDoc}.
   */
  public boolean isAvailable(Element element) {
    // Feature switch checked first: when updating is not activated, no element gets this action.
    if (!DevConfUtil.isUpdateDevConfigActivated()) {
      return false;
    }

    String subDomain = element.getUniqueName().getSubDomain();
    if (subDomain == "com.sap.ide.eclipse.component.model"
        || subDomain == "com.sap.ide.eclipse.component.local.model") {
      Object object = ObjectUtil.getComponentObject(element);
      IDevelopmentConfiguration configuration = null;
      if (object instanceof IDevelopmentConfiguration) {
        configuration = (IDevelopmentConfiguration) object;
      }
      if (configuration == null) {
        return false;
      }
      // configuration without CMS
      if (configuration.getConfigurationData().getCMS() == null) {
        return true;
      }

      // Local configurations qualify whatever their offline state.
      if (configuration.isLocalConfiguration()) {
        return true;
      }

      // A non-local configuration with a CMS needs both a name and online mode; an offline one
      // falls through to false.
      if (configuration.getConfigurationData().getCMS() != null
          && configuration.getConfigurationData().getName() != null
          && !configuration.isInOfflineMode()) {
        return true;
      }
    }
    return false;
  }

  /**
   * ${@inheritDoc}.
   */
  public void run(Element element) {
    Object object = ObjectUtil.getComponentObject(element);
    IDevelopmentConfiguration configuration = null;
    if (object instanceof IDevelopmentConfiguration) {
      configuration = (IDevelopmentConfiguration) object;
    }
    ReimportDevConfigCommand dccommand = new ReimportDevConfigCommand(
        configuration);
    String configName = null;
    try {
      // The caption is preferred for the messages, and the name is the fallback when no caption is
      // set.
      configName = configuration.getConfigurationData().getCaption();
      if (configName == null) {
        configName = configuration.getConfigurationData().getName();
      }
      // A false result means the configuration cannot be updated in place, so the user is asked to
      // remove it first.
      if (!dccommand.updateSoftIfPossiblePossible()) {
        String messageText = "An automatic update of configuration "
            + configName
            + " ist not possible." + "\n"
            + "In order to import the new version of configuration " + configName
            + " the existing version " + "has to be removed first. "
            + "As a consequnece all local resources and local DCs "
            + "of the configuration will be deleted."
            + "\n\n"
            + "Do you want to remove the existing version of configuration " +
            "and import the new version?";
        // Shows messageText for confirmation; the returned status decides whether the import
        // continues.
        IStatus result = DevConfRemoveAction
            .removeDevelopmentConfigurations(configuration, element,
            "No automatic configuration update possible", messageText);
        // removal cancelled
        if (result.getCode() == 33) {
          return;
        }
        // ERROR severity also ends the action, so the wizard opens only after a removal that was
        // neither cancelled nor failed.
        if (result.getSeverity() == IStatus.ERROR) {
          return;
        }

        // The same command object is handed to the wizard, with true in this branch and false in
        // the soft-update branch below.
        DevConfWizard wizard = new DevConfWizard(dccommand, true);
        WizardDialog dialog = new WizardDialog(ComponentProviderPlugin
            .getPlugin().getMyShell(), wizard);
        dialog.open();
      } else {
        // On the soft path no dialog appears unless isBVChangeNeeded reports true.
        if (dccommand.isBVChangeNeeded()) {
          DevConfWizard wizard = new DevConfWizard(dccommand, false);
          WizardDialog dialog = new WizardDialog(ComponentProviderPlugin
              .getPlugin().getMyShell(), wizard);
          dialog.open();
        }
      }
    } catch (CoreException e) {
      // configName stays null if the failure came before it was assigned, so an empty string is
      // put into the message instead.
      Util.showException(e, "Error", "Update development configuration "
          + (configName != null ? configName : "") + " failed",
          ComponentProviderPlugin.getPlugin().getMyShell());
      theTracer.error(e.getMessage() , e);
    }
  }
  
  /**
   * ${@inheritDoc}.
   */
  public ICategory getCategory() {
    return ComponentCategoryImage.CATEGORY__DEVCONF_UPDATE;
  }
}
