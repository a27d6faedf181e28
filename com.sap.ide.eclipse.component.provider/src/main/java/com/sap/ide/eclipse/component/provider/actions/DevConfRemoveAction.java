/*
 * Deletes a development configuration chosen in the model tree. run resolves the element to its
 * configuration and delegates to the static removeDevelopmentConfigurations, which callers can
 * also reach with their own dialog title and message. After the user confirms, it removes linked
 * DC projects and tries a normal removal, either for a local configuration or for a server one
 * when the user is online. If that is not possible or fails in certain ways, it offers a forced
 * emergency removal. It then cleans up the root folder, deletes the element's model and its
 * counterpart model, and updates the validator. emptyContents deletes folder trees and schedules
 * whatever it cannot delete for removal at the next start.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.devconf.DevConfValidator;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.ide.login.UserValidator;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.dtr.client.lib.exceptions.ClientLibraryRuntimeException;
import com.tssap.dtr.client.lib.vfs.VfsExceptionCategory;
import com.tssap.dtr.client.lib.vfs.VfsRuntimeException;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

public class DevConfRemoveAction implements IElementSingleAction {
	private static TracerI theTracer = TracingManager.getTracer(DevConfRemoveAction.class);

	public DevConfRemoveAction() {
	}

	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DEVCONF_REMOVE;
	}

	/**
	 * Checks only the subdomain, not the object type; run simply returns if the element's object
	 * is not a configuration.
	 */
	public boolean isAvailable(Element element) {
		String subDomain = element.getUniqueName().getSubDomain();

		if (subDomain == "com.sap.ide.eclipse.component.model" || subDomain == "com.sap.ide.eclipse.component.local.model") {
			return true;
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		return true;
	}

	public void run(Element element) {
		Object object = ObjectUtil.getComponentObject(element);
		IDevelopmentConfiguration configuration = null;
		if (object instanceof IDevelopmentConfiguration) {
			configuration = (IDevelopmentConfiguration) object;
		}
		if (configuration == null)
			return;
		removeDevelopmentConfigurations(configuration, element, null, null);
	}

	/**
	 * Deletes the contents of a folder recursively and then the folder itself.
	 * If some content cannot be deleted, the folder is registered for deletion
	 * at the next start.
	 * 
	 * @param cmf_dir
	 *          The folder to delete.
	 * @return boolean <BR>
	 *         TRUE if the folder has been deleted. <BR>
	 *         FALSE if some files couldn't be deleted.
	 */
	public static boolean emptyContents(File cmf_dir) {
		File[] cmf_contents = cmf_dir.listFiles();
		boolean deleteFailed = false;
		for (int i = 0; i < cmf_contents.length; i++) {
			// Entries that disappear during the loop are skipped and do not count as failures.
			if (cmf_contents[i].exists()) {
				boolean delval = true;
				if (cmf_contents[i].isDirectory()) {
					// A subfolder that cannot be fully emptied schedules itself, and its failure
					// also makes this folder schedule itself.
					delval = emptyContents(cmf_contents[i]);
				} else {
					delval = cmf_contents[i].delete();
				}
				if (!delval) {
					deleteFailed = true;
				}
			}
		}
		if (deleteFailed) {
			DevConfManager.addAtStartDeleteFolder(cmf_dir.getAbsolutePath());
			return false;
		} else {
			// Reached only when every child was removed; the folder's own delete result becomes
			// the return value.
			return cmf_dir.delete();
		}
	}

	/**
	 * Returns OK with code 33 and "Canceled" if the user declines, OK with code 0 on success, and
	 * ERROR otherwise. A null title or message falls back to the default text. rootFolder is read
	 * up front because the folder cleanup after removal still needs it.
	 */
	public static IStatus removeDevelopmentConfigurations(IDevelopmentConfiguration configuration, Element element,
			String title, String message) {
		String rootFolder = configuration.getConfigurationRootFolder();
		UniqueName remainConfigName = null;
		String devConfigName = element.getUniqueName().getName();
		String domain = element.getUniqueName().getDomain();
		// remainConfigName names the counterpart model of the same configuration: the local name
		// for a server-model element, and the server name for a local-model element.
		if (domain == "com.sap.ide.eclipse.component") {
			String subDomain = element.getUniqueName().getSubDomain();
			if (subDomain.equals("com.sap.ide.eclipse.component.model")) {
				remainConfigName = ComponentMetaDataUtil.createDevConfLocalName(configuration);
			} else if (subDomain.equals("com.sap.ide.eclipse.component.local.model")) {
				remainConfigName = ComponentMetaDataUtil.createDevConfName(configuration);
			}
		}

		if (title == null) {
			title = "Confirm Delete";
		}
		String label;
		if (message != null) {
			label = message;
		} else {
			label = "" + "Are you sure you want to delete '" + devConfigName + "'?"
					+ "\nAll local resources and local DCs will be irrepealable deleted.";
		}

		MessageDialog warnDialog = new MessageDialog(JavaPlugin.getActiveWorkbenchShell(), title, null, label,
				MessageDialog.WARNING, new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);
		// Index 0 is Yes. Any other result returns the canceled status, whose code 33 lets callers
		// tell it apart from success.
		if (warnDialog.open() != 0) {
			return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", 33, "Canceled", null);
		}
		// get default user
		UserValidator.Data data = null;

		// Only server configurations fetch user data; local ones go on without a login.
		if (!configuration.isLocalConfiguration()) {
			data = UserValidator.getDefaultServerData(UserValidator.LAZY_LOGIN, ComponentProviderPlugin.getPlugin()
					.getMyShell());
		}

		// The flag starts true so that a server configuration which is offline, or has no user
		// data, goes straight to the emergency prompt.
		boolean tryImergencyDelete = true;
		boolean success = false;
		boolean areProjektsDeleted = false;
		if (configuration.isLocalConfiguration() || ((data != null) && data.isOnline()))
		{       
			String user = (data != null) ? data.getUser() : null;
			String password = (data != null) ? data.getPassword() : null;
			//	Remove all linked DC projects
			DCProjectUtil.removeDevConfProjects(configuration);
			// Set so that the emergency path does not remove the projects a second time.
			areProjektsDeleted = true;
			
				try {
					DevelopmentConfigurationFactory.getInstance().removeConfiguration(
							configuration.getConfigurationRootFolder(), user, password);
					tryImergencyDelete = false;
					success = true;
				} catch (SyncException e) {
					// If showException returns 1, the emergency path is skipped. Error code 7
					// returns ERROR at once, with no emergency offer.
					tryImergencyDelete = Util.showException(e, null) != 1;
					if (7 == e.getErrorCode()) {
						return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0,
								"Remove Development Configuration failed", e);
					}
					Util.logExceptionMessage(theTracer, 2, devConfigName + ":Remove Configuration Action failed", e);
				} catch (VfsRuntimeException e) {
					boolean isNotCanceled = (Util.showException(e, null) != 1);
					// The emergency path is offered only for this one VFS category, and only if
					// the user did not cancel; every other VFS error ends in failure.
					tryImergencyDelete = (VfsExceptionCategory.CANT_DELETE_MOUNTPOINT_IF_THERE_ARE_STILL_FILES_SYNCED
							.equals(((ClientLibraryRuntimeException) e).getCategory())) ? isNotCanceled
							: false;
					Util.logExceptionMessage(theTracer, 2, devConfigName + ":Remove Configuration Action failed", e);
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, devConfigName + ":Remove Configuration Action failed", e);
					Util.showException(e, null);
					return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0,
							"Remove Development Configuration failed", e);
				}
		}
		if (tryImergencyDelete) {

			MessageDialog dialog = new MessageDialog(
					ComponentProviderPlugin.getPlugin().getMyShell(),
					"Warning",
					null,
					// accept the default window icon
					" CAUTION\n\n"
							+ "This is an emergency operation which should only be used if the normal procedure cannot be followed.\n(Example: DTR Server or user account no longer existing).\n\n"
							+ "If possible, you should always prefer the normal \"Remove Configuration\" action which is available in online mode.\n\n"
							+ "This action will delete the " + " meta data " + " of Development Configuration \""
							+ devConfigName + "\" and the " + "associated DTR client definition unconditionally \n"
							+ "+ No check for changed files or open DTR activities is performed.\n"
							+ "+ Any open changes that are not checked-in into DTR are lost.\n"
							+ "+ You may also have problems to re-connect with a new configuration if activities are still open.\n\n"
							+ "Do you really want to remove the Configuration ?", MessageDialog.WARNING,
					new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 1); // cancel is the default

			// Cancel is the default button (index 1), so anything other than an explicit OK leaves
			// success false.
			if (dialog.open() == 0) {
				if(!areProjektsDeleted){
					DCProjectUtil.removeDevConfProjects(configuration);
				}
				try {
					DevelopmentConfigurationFactory.getInstance().removeConfigurationByForce(rootFolder, true);
					success = true;
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, devConfigName + ": remove Configuration By Force failed", e);
					Util.showException(e, null);
					return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0,
							"Remove Development Configuration failed", e);
				}
			}
		}

		// Reached when normal removal failed and the emergency path was not offered or was
		// declined.
		if (success == false) {
			return new Status(IStatus.ERROR, "com.sap.ide.eclipse.component.provider", 0, "Remove Development Configuration failed.",
					null);
		}

		// Remove the buildvariant.config and the root folder
		if (rootFolder != null) {
			// The path is built by plain concatenation, so this file lies inside the root folder
			// only when rootFolder ends with a separator.
			File tempFile = new File(rootFolder + "buildvariant.config");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			File file_dir = new File(rootFolder);
			if (file_dir != null) {
				if (file_dir.exists()) {
					// A plain delete succeeds only on an empty folder. If it fails, the user may
					// force a recursive delete, which can leave parts scheduled for the next
					// start.
					boolean is_deleted = file_dir.delete();
					if (!is_deleted) {
						boolean confirm = MessageDialog
								.openConfirm(ComponentProviderPlugin.getPlugin().getMyShell(), "Warning",
										"Root Folder of the Development Configuration is still existing.\nRemove the Folder?");
						if (confirm) {
							is_deleted = emptyContents(file_dir);
							if (!is_deleted) {
								MessageDialog.openWarning(ComponentProviderPlugin.getPlugin().getMyShell(), "Warning",
										"Removing of Root Folder failed.");
							}
						}
					}
				}
			}
		}

		// The tree models are removed once removal has succeeded, whether or not the folder
		// cleanup did.
		if (element instanceof Model) {
			((Model) element).delete();
		}
		// Also deletes the counterpart model, so neither the server nor the local view of this
		// configuration remains in the tree.
		Model remainConfigModel = ModelAccess.getModel(remainConfigName);
		if (remainConfigModel != null) {
			((Element) remainConfigModel).delete();
		}
		DevConfValidator.update();
		return new Status(IStatus.OK, "com.sap.ide.eclipse.component.provider", 0, "", null);
	}
}
