package com.sap.ide.eclipse.component.wizard;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.devconf.DevConfManager;
import com.sap.ide.eclipse.component.devconf.DevConfValidator;
import com.sap.ide.eclipse.component.devconf.ReimportDevConfigCommand;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentMetaDataUtil;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.actions.DevConfRemoveAction;
import com.sap.ide.eclipse.component.provider.preference.DevConfPreferencePage;
import com.sap.ide.eclipse.component.provider.ui.message.ComponentProviderMessages;
import com.sap.ide.login.UserValidator;
import com.sap.tc.complib.ConfigurationFactory;
import com.sap.tc.complib.DevelopmentConfiguration;
import com.sap.tc.complib.provider.ConfigurationInputProvider;
import com.sap.tc.complib.provider.ProviderException;
import com.sap.tc.complib.validate.ValidationException;
import com.sap.tc.complib.xml.XMLException;
import com.sap.tc.devconf.ConnectionContext;
import com.sap.tc.devconf.DevelopmentConfigurationFactory;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.sap.tc.devconf.SyncException;
import com.tssap.dtr.client.lib.vfs.config.Configuration;
import com.tssap.dtr.client.lib.vfs.config.IClient;
import com.tssap.dtr.client.lib.vfs.config.IConfiguration;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.ModelAccess;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard responsible for import Development Configuration file
 */
public class DevConfWizard extends Wizard implements IImportWizard {
	private boolean _importConfig = true;
	private ReimportDevConfigCommand _command;
	private ByteArrayInputStream _stream;
	private LoadDevConfPage loadDevConfPage;
	private BuildVariantPage buildVariantPage;
	private IDevelopmentConfiguration createdDevConf = null;
	private DevelopmentConfiguration descDevConf = null;
	private TracerI theTracer = TracingManager.getTracer(this.getClass());

	/**
	 * Creates new instance of DevConfWizard.
	 */
	public DevConfWizard() {
		setDefaultPageImageDescriptor(ComponentCategoryImage.getImageDescriptor("Development Configuration Wizard"));
		setNeedsProgressMonitor(false);
	}

	/**
	 * Creates new instance of DevConfWizard with predefined configuration.
	 * If importConfig gets true, configuration will be imported to Development Configurations.
	 *
	 * @param command       The ReimportDevConfCommand with predefined configuration name and configuration root
	 * @param importConfig  true if the configuration should be imported
	 */
	public DevConfWizard(ReimportDevConfigCommand command, boolean importConfig) {
		this();
		_command = command;
		_importConfig = importConfig;
	}

	/**
	 * Add pages to this wizard which add configuration from local file (if _command is null) and load build variants for
	 * compartment.
	 */
	public void addPages() {
		if (_command == null) {
			loadDevConfPage = new LoadDevConfPage();
			addPage(loadDevConfPage);
		}
		buildVariantPage = new BuildVariantPage();
		addPage(buildVariantPage);
	}

	/**
	 * Gets input stream for configuration to import.
	 *
	 * @return InputStream for configuration
	 */
	private InputStream getInputStream() {
		// The cached copy holds the whole configuration in memory, so reset() rewinds it to the
		// start; this lets the same bytes be parsed once for the descriptor and then read again
		// for the import.
		if (_stream != null) {
			_stream.reset();
			return _stream;
		}
		if (_command != null) {
			try {
				// The cast assumes the command always supplies a ByteArrayInputStream; any other
				// stream type would throw ClassCastException here.
				_stream = (ByteArrayInputStream) _command.getInputStream();
				_stream.reset();
				return _stream;
			} catch (CoreException e) {
				theTracer.error("get Input Stream failed", e); //$NON-NLS-1$
				Util.showException(e, "Error", "Getting Input Stream failed", getShell()); //$NON-NLS-1$
				return null;
			}
		}
		// This is reached only when there is no command, so addPages has created loadDevConfPage.
		InputStream source = null;
		String fileName = loadDevConfPage.getDevConfFile();

		if (fileName != null) {
			try {
				source = new FileInputStream(new File(fileName));
			} catch (Exception e) {
				Util.logExceptionMessage(theTracer, 2, "Getting Input Stream failed",e); //$NON-NLS-1$
				Util.showException(e, "Error", "Getting Input Stream failed", getShell()); //$NON-NLS-1$
				return null;
			}
		} else {
			String remoteName = loadDevConfPage.getRemoteConfigName();
			try {
				source = DevConfManager.getDevConfStream(remoteName, getShell());
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "Getting Input Stream failed", e); //$NON-NLS-1$
				Util.showException(e, "Error", "Getting Input Stream failed", getShell()); //$NON-NLS-1$
				return null;
			}
			if (source == null) {
				MessageDialog.openError(getShell(), "Error", MessageFormat.format(ComponentProviderMessages.getString("getRemoteDevelopmentConfigurationError"), new String[] {remoteName})); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return null;
			}
		}
		// The file or remote stream can be read only once, so it is copied into memory; a later
		// call then returns the buffered copy instead of opening the source again.
		if (source != null) {
			_stream = null;
			ByteArrayOutputStream byteArrOut = new ByteArrayOutputStream();
			byte buf[] = new byte[12 * 1024];
			System.currentTimeMillis();
			int read;
			try {
				while ((read = source.read(buf)) != -1) {
					byteArrOut.write(buf, 0, read);
				}
				source.close();
			} catch (IOException e) {
				Util.logExceptionMessage(theTracer, 2, "Getting Input Stream failed", e);
				Util.showException(e, "Error", "Getting Input Stream failed", getShell()); //$NON-NLS-1$
				return null;
			}
			// The stream is cached only after a full read succeeds, so a failed read leaves
			// _stream null and the next call tries the source again.
			_stream = new ByteArrayInputStream(byteArrOut.toByteArray());
		}
		return _stream;
	}

	/**
	 * Imports new or reimport existed development configuration from file/remote repository.
	 * User have to confirm overwriting existed configuration.
	 * @return true if configuration was imported
	 */
	public boolean performFinish() {
		try {
			String root = null;

			if (_command == null) {
				root = loadDevConfPage.getConfigRoot();
				// A null root is accepted here and is replaced later by a new numbered folder
				// under the pool root.
				if (!validateRoot(root)) {
					return false;
				}
			}
			InputStream source = getInputStream();

			if (source == null) {
				return false;
			}

			// The descriptor may already be set by initDevConf or createPageControls; parsing
			// closes the stream, so a fresh rewound stream is fetched for the import.
			if (descDevConf == null) {
				descDevConf = getDevConfInfo(source);
				source = getInputStream();
			}
			if (descDevConf == null) {
				return false;
			}
			String name = descDevConf.getName();
			if (name == null) {
				return false;
			}
			if (_command == null) {
				IDevelopmentConfiguration existentDevconfig = findDevelopmentConfiguration(name);

				// The models are looked up before removal because they are found through the
				// existing configuration, which is gone afterwards.
				if (existentDevconfig != null) {//devConf exists
					root = existentDevconfig.getConfigurationRootFolder();
					UniqueName remainConfigName = null;
					remainConfigName = ComponentMetaDataUtil.createDevConfLocalName(existentDevconfig);

					Model remainConfigModel1 = ModelAccess.getModel(remainConfigName);

					remainConfigName = ComponentMetaDataUtil.createDevConfName(existentDevconfig);
					Model remainConfigModel2 = ModelAccess.getModel(remainConfigName);
					if (!MessageDialog.openConfirm(getShell(), "Warning",
							"The Development Configuration with name " + name
									+ " already exists.\nDo you want to overwrite it?")) {
						return false;
					}
					UserValidator.Data data = null;

					// Only a non-local configuration needs server credentials to be removed; a
					// local one proceeds with null user and password.
					if (!existentDevconfig.isLocalConfiguration()) {
						data = UserValidator.getDefaultServerData(UserValidator.LAZY_LOGIN, getShell());
					}
					if (!existentDevconfig.isLocalConfiguration() && (data == null || !data.isOnline())) {
						return false;
					}
					String user = data != null ? data.getUser() : null;
					String password = data != null ? data.getPassword() : null;
					// Projects are removed before the configuration so that no workspace project
					// still points into the deleted root.
					DCProjectUtil.removeDevConfProjects(existentDevconfig);
					try {
						DevelopmentConfigurationFactory.getInstance().removeConfiguration(
								existentDevconfig.getConfigurationRootFolder(), user, password);
					} catch (SyncException e) {
						Util.showException(e, "Error", "Removing Devlopment configuration failed", getShell());
						// error code 7 is not logged
						if (7 != e.getErrorCode()) {
							Util.logExceptionMessage(theTracer, 2, name + ":Remove Configuration  failed", e);
						}
						return false;
					} catch (Throwable e) {
						Util.logExceptionMessage(theTracer, 2, name + ":Remove Configuration failed", e);
						Util.showException(e, "Error", "Removing Devlopment configuration failed", getShell());
						return false;
					}
					// delete also the (remaining) models of the removed config
					if (remainConfigModel1 != null) {
						((Element) remainConfigModel1).delete();
					}
					if (remainConfigModel2 != null) {
						((Element) remainConfigModel2).delete();
					}

					// The old root folder is reused as the new import root, so it is deleted, or
					// at least emptied, to let the import start from an empty folder.
					File file = new File(root);

					if (file != null && file.exists()) {
						if (!file.delete()) {//no success
							if (!DevConfRemoveAction.emptyContents(file)) {
								MessageDialog.openWarning(ComponentProviderPlugin.getPlugin().getMyShell(), "Warning", "Removing of Root Folder failed.");
							}
						}
					}
				}
			} else {
				root = _command.getRoot();
			}
			// Example: if folders "0" and "1" exist under the pool root, the new root is the pool
			// root followed by "2", joined by plain string concatenation.
			if (root == null) {
				root = DevConfPreferencePage.getDevConfPoolRoot()
						+ generateNextFolderNumber(DevConfPreferencePage.getDevConfPoolRoot());
			}
			final boolean[] ret = new boolean [1];
			final String fname = name;
			final String froot = root;
			final InputStream fsource = source;

			// The import runs inside BusyIndicator so the busy cursor shows; the one-element array
			// carries the result out of the anonymous Runnable.
			BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
				public void run() {
					ret[0] = addDevConf(fname, froot, fsource, _importConfig);
				}
			}
			);
			if (!ret[0]) {
				return false;
			}
		} catch (Throwable ex) {
			Util.logExceptionMessage(theTracer, 2, "Import Development Configuration failed", ex);
			Util.showException(ex, "Error", "Import Development Configuration failed", getShell());
			getContainer().getShell().close();
		}
		return true;
	}

	/**
	 * Finds installed development configuration with specific name.
	 *
	 * @return        The installed development configuration with specific name or null if configuration was not found
	 */
	private IDevelopmentConfiguration findDevelopmentConfiguration(String name) {
		List configs = DevConfManager.getInstalledDevConfs();
		Iterator it = configs.iterator();
		IDevelopmentConfiguration config;

		while (it.hasNext()) {
			config = (IDevelopmentConfiguration) it.next();
			if (name.equals(config.getConfigurationData().getName())) {
				return config;
			}
		}
		return null;
	}

	/**
	 * Generates the next number of development configuration pool root.
	 * Iterates over devConfPoolRoot and finds not existed folder with name as number and returns next number.
	 *
	 * @param devConfPoolRoot       The root of development configuration pool
	 * @return                      The string which can be used as name of not existed subfolder in devConfPool root
	 *                              folder.
	 */
	private String generateNextFolderNumber(String devConfPoolRoot) {
		File poolRoot = new File(devConfPoolRoot);

		if (!poolRoot.exists()) {
			return "0";
		}
		int i = 0;

		// Counts up from 0 and returns the first child name that does not exist; existing gaps are
		// reused.
		while (true) {
			File dir = new File(poolRoot, String.valueOf(i));

			if (!dir.exists()) {
				return String.valueOf(i);
			}
			i++;
		}
	}

	/**
	 * Resets the default server data if the server was not online before
	 */
	private void revertLogin(boolean wasOnline) {
		// Login data is reset only if this wizard caused the login; a server that was already
		// online stays logged in.
		if (wasOnline) {
			return;
		}
		UserValidator.resetDefaultServerData();
	}

	/**
	 * Adds Development Configuration in root folder to installed development configurations
	 *
	 * @param name              The name of the configuration
	 * @param root              The root of the configuration
	 * @param source            The input stream with the configuration
	 * @param importDevConfig   If true the configuration is imported, otherwise the existing one is used
	 * @return                  return true if development configuration was imported
	 */
	private boolean addDevConf(String name, String root, InputStream source, boolean importDevConfig) {
		// The local flag comes from the parsed descriptor, so performFinish or initDevConf must
		// have set descDevConf before this call.
		boolean localConfig = descDevConf.isLocal();
		UserValidator.Data data;
		boolean wasOnline = UserValidator.isDefaultServerOnline();
		String user = "";
		String password = "";

		data = null;
		if (importDevConfig) {
			if (!localConfig) {
				// A forced login is needed for a remote configuration; a cancelled login aborts
				// without touching the root folder.
				data = UserValidator.getDefaultServerData(UserValidator.LAZY_FORCE_LOGIN, getShell());
				if (data == null) {
					return false;
				}
				user = data.getUser();
				password = data.getPassword();
			}

			File file = new File(root);

			// The root counts as an existing configuration only if it contains a ".confdef" entry;
			// any other content is imported over.
			if (file.exists() && file.list() != null && Arrays.asList(file.list()).contains(".confdef")) {
				//configuration exist, user decide whether configuration should be replaced
				if (!MessageDialog.openConfirm(getShell(), ComponentProviderMessages
						.getString("OverwriteErrorTitle"), ComponentProviderMessages.format("OverwriteErrorMessage",
								new Object[] {name})))
				{
					//User didnt allow to overwrite existing devconfig
					closeConnection(source);
					// Every early return closes the import stream and undoes a login made for this
					// import.
					if (!localConfig) {
						revertLogin(wasOnline);
					}
					return false;
				}
				IDevelopmentConfiguration devConf = DevelopmentConfigurationFactory.
				getInstance().findConfigInstanceForPath(root);
				Model model = null;
				Model modelLocal = null;

				// Models are captured before removeConfiguration because they are found through
				// the configuration instance being removed.
				if (devConf != null) {
					model = ModelAccess.getModel(ComponentMetaDataUtil.createDevConfName(devConf));
					modelLocal = ModelAccess.getModel(ComponentMetaDataUtil.createDevConfLocalName(devConf));

				}
				try {
					DevelopmentConfigurationFactory.getInstance().removeConfiguration(root, user, password);
				} catch (Throwable e) {
					Util.logExceptionMessage(theTracer, 2, "Remove Development Configuration failed", null);
					closeConnection(source);
					Util.showException(e, "Error", "Remove Development Configuration failed", getShell());
					if (!localConfig) {
						revertLogin(wasOnline);
					}
					return false;
				}
				if (model != null) {
					((Element) model).delete();
				}
				if (modelLocal != null) {
					((Element) modelLocal).delete();
				}
			}
			file.mkdirs();
			try {
				ConnectionContext context = new ConnectionContext(user, password, UserValidator.getKeyStore(), null);
				createdDevConf = DevelopmentConfigurationFactory.getInstance().addConfiguration(root, source, null, null, localConfig, context);
			} catch (Throwable e) {
				Util.logExceptionMessage(theTracer, 2, "Import Development Configuration failed", e);
				closeConnection(source);
				// Unlike the earlier exits, this one calls revertLogin for local configurations
				// too.
				revertLogin(wasOnline);
				Util.showException(e, "Error", "Import Development Configuration failed", getShell());
				return false;
			}
			// A successful remote import proves the credentials, so the login data is marked as
			// valid.
			if ((data != null) && !data.isUserValid()) {
				data.setUserValid(true);
			}
			closeConnection(source);
		} else {
			// Without import the configuration already installed by the command is used, and only
			// metadata and build variants are refreshed.
			createdDevConf = _command.getExistingConfiguration();
		}
		if (createdDevConf != null) {
			// A remote configuration gets both the shared and the local model; a local one gets
			// only the local model.
			if (!createdDevConf.isLocalConfiguration()) {
				ComponentMetaDataUtil.createDevConf(createdDevConf);
			}
			ComponentMetaDataUtil.createDevConfLocal(createdDevConf);
			// Build variants are saved before initBuildVariant so that initialization sees the
			// choices made on the page.
			Util.saveBuildVariants(createdDevConf, buildVariantPage.getResults());
			Util.initBuildVariant(createdDevConf);
			DevConfValidator.update();
			updateDTR(createdDevConf);
		}
		return true;
	}

	/**
	 * Closes stream for reading from DTR
	 *
	 * @param stream The input stream to close
	 */
	private void closeConnection(InputStream stream) {
		try {
			stream.close();
		} catch (IOException ex) {
			Util.logExceptionMessage(theTracer, 3, "Close Stream failed", ex);
		}
	}

	/**
	 * Validates the root folder for development configuration.
	 * If validation fails or user decides not create the root folder , the error message would be displayed on screen.
	 *
	 * @param root  The root direcotry
	 * @return      true if root folder is valid
	 */
	private boolean validateRoot(String root) {
		// A null root is valid and means that a pool folder is generated later.
		if (root == null) {
			return true;
		}
		File rootFile = new File(root);
		if (!rootFile.exists()) {
			if (!MessageDialog.openConfirm(getShell(), ComponentProviderMessages.getString("noRootDirectoryErrorTitle"),
				ComponentProviderMessages.format("noRootDirectoryErrorMessage", new Object[] {root}))) {
				return false;
			} else {
				// Only one level is created; if the parent is missing, mkdir fails and the
				// isDirectory check below reports the error.
				rootFile.mkdir();
			}
		}
		// This is also false when the path exists as a plain file.
		if (!rootFile.isDirectory()) {
			((WizardPage) loadDevConfPage).setErrorMessage(ComponentProviderMessages.format("isNotDirectoryError",
					new Object[] {root}));
			return false;
		}
		return true;
	}

	/**
	 * Reads the selected configuration and lists its compartments on the build variant page.
	 *
	 * @return true if the configuration could be read
	 */
	public boolean initDevConf() {

		// Clears the cache so a newly chosen file or remote name is read, not the previous
		// selection.
		_stream = null;
		BusyIndicator.showWhile(Display.getCurrent(), new Runnable() {
			public void run() {
				descDevConf = getDevConfInfo(getInputStream());
				buildVariantPage.listCompartments(descDevConf);
			}
		});
		// False when reading or parsing failed; the user has already seen an error dialog for it.
		return descDevConf != null;
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 * org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/**
	 * Create DevelopmentConfiguration instance from input stream of a configuration
	 *
	 * @param instream      The input stream with configuration
	 * @return              The DevelopmentConfiguration instance
	 */
	private DevelopmentConfiguration getDevConfInfo(InputStream instream) {
		// A null stream means getInputStream already reported its error, so no further dialog is
		// shown.
		if (instream == null) {
			return null;
		}
		ConfigurationInputProvider in = new SimpleFileDevConfInputProvider(instream);
		DevelopmentConfiguration conf = null;

		try {
			// Any parse failure leaves conf null after an error dialog; callers treat null as a
			// cancelled import.
			conf = ConfigurationFactory.initializeDevelopmentConfiguration(in);
		} catch (XMLException e) {
			MessageDialog.openError(getShell(), ComponentProviderMessages.getString("configImportFailedTitle"),
					ComponentProviderMessages.format("invalidConfigFileError", new Object[] {e.getClass(), e
							.getMessage()}));
		} catch (ValidationException e) {
			MessageDialog.openError(getShell(), ComponentProviderMessages.getString("configImportFailedTitle"),
					ComponentProviderMessages.format("invalidConfigFileError", new Object[] {e.getClass(), e
							.getMessage()}));
		} catch (Exception e) {
			MessageDialog.openError(getShell(), ComponentProviderMessages.getString("configImportFailedTitle"),
					ComponentProviderMessages.format("defaultExceptionError", new Object[] {e.getClass(), e.getMessage() }));
		}
		// The stream is closed even after a failure; a closed ByteArrayInputStream still serves
		// reset and reads, which is why the cached copy stays usable.
		try {
			instream.close();
		} catch (IOException e) {
			Util.logExceptionMessage(theTracer, 2, "Close Development Configuration Input Stream failed", e);
		}
		return conf;
	}

	/**
	 * InputProvider, make streams of DevelopmentConfigurations from InputStreams to reading information about
	 * configurations.
	 */
	public static class SimpleFileDevConfInputProvider implements ConfigurationInputProvider {
		/**
		 * The stream with the configuration
		 */
		InputStream stream;

		/**
		 * Constructor
		 */
		public SimpleFileDevConfInputProvider(InputStream stream) {
			this.stream = stream;
		}

		/**
		 * Gets stream of DevelopmentConfiguration
		 */
		public InputStream getStreamForConfiguration() throws ProviderException {
			// Returns the same stream on every call, so it can be consumed only once unless the
			// caller rewinds it.
			return stream;
		}

		/**
		 * Does nothing
		 */
		public void releaseStream(InputStream stream) {
		}

	}

	public boolean performCancel() {
			return super.performCancel();

	}

	/**
	 * Updates DTR configuration.
	 *
	 * @param configuration The development configuration
	 */
	private static void updateDTR(IDevelopmentConfiguration configuration) {
		if (configuration == null) {
			return;
		}
		String clientName = (configuration.getConfigurationData().getName());
		IConfiguration config = Configuration.getConfiguration();
		// The DTR client is found by the configuration name; if no client has that name, the
		// active client stays unchanged.
		IClient clt = config.getClient(clientName);

		if (clt != null) {
			config.setActiveClient(clt);
		}
	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// With a command there is no load page, so the compartments are listed as soon as the
		// controls exist.
		if (_command != null) {
			descDevConf = getDevConfInfo(getInputStream());
			buildVariantPage.listCompartments(descDevConf);
		}
	}
}
