package com.sap.ide.ui5.team.internal;

import com.sap.adt.communication.destinations.AdtDestinationRegistryFactory;
import com.sap.adt.destinations.logon.AdtLogonServiceFactory;
import com.sap.adt.destinations.model.AdtDestinationDataFactory;
import com.sap.adt.destinations.model.IDestinationData;
import com.sap.ide.ui5.app.services.EclipseUI5ApplicationProject;
import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.common.services.ProjectUtilities;
import com.sap.ide.ui5.team.internal.client.AfrClient;
import com.sap.ide.ui5.team.internal.client.IAfrClient;
import com.sap.ide.ui5.team.internal.messages.Messages;
import com.sap.ide.ui5.team.internal.repository.IAfrRepository;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrContentRetriever;
import com.sap.ide.ui5.team.internal.resourcemanager.AfrContentSubmitter;
import com.sap.ide.ui5.team.internal.statemanager.IAfrStateManager;
import com.sap.ide.ui5.team.internal.subscriber.AfrSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Semaphore;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.team.IMoveDeleteHook;
import org.eclipse.core.resources.team.IResourceTree;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.team.core.RepositoryProviderType;
import org.eclipse.team.core.TeamException;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

/**
 * The Class AfrRepositoryProvider.
 */
public class AfrRepositoryProvider extends RepositoryProvider {
    public static final String PROVIDER_ID = "com.sap.ide.ui5.team.AfrRepositoryProvider"; //$NON-NLS-1$

    /** the name of the config file. */
    public static final String DESTINATION_FILE_NAME = ".destination.properties"; //$NON-NLS-1$

    /** Placeholder string used for unconfigured projects. */
    public static final String DUMMY_DESTINATION_ID = "DummyDestinationId";

    /** Logon handler used for authentication. */
    public static ILogonHandler logonHandler = new LogonHandler();

    /** The destination data. */
    private IDestinationData destinationData;

    /** The AFR client. */
    private IAfrClient client;

    /** The repository handler. */
    private IAfrRepository repository;

    /**
     * Sets a custom logon handler.
     *
     * @param logonHandler
     *            the logon handler
     */
    public static void setLogonHandler(final ILogonHandler logonHandler) {
        AfrRepositoryProvider.logonHandler = logonHandler;
    }

    /**
     * Semaphore with a single permit.
     */
    public final Semaphore mutex = new Semaphore(1);

    /**
     * {@inheritDoc}
     */
    @Override
    public void deconfigure() throws CoreException {
        // The destination is read before anything is unregistered; if the destination file cannot
        // be read, there is nothing to unregister and the project state is still reset.
        String destinationId = null;
        try {
            destinationId = getDestinationData().getId();
        } catch (CoreException e) {
            // destination unreadable; nothing to unregister
        }
        if (destinationId != null) {
            AdtDestinationRegistryFactory.getDestinationRegistry().unregister(destinationId);
        }
        // Project state is reset after the destination, if readable, is unregistered from the registry.
        ProjectConfigurer.deconfigureProject(getProject());
    }

    /**
     * Does nothing. To configure a project, use
     * {@linkplain ProjectConfigurer#configureProject(IProgressMonitor) configureProject}.
     */
    public void configureProject() throws CoreException {
        // Unused, use ProjectConfigurer.configureProject instead.
    }

    /**
     * Read system configuration.
     *
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     * @throws CoreException
     *             the core exception
     */
    private void readSystemConfiguration() throws IOException, CoreException {
        final IProject project = getProject();
        final IFile destinationPropertiesFile = project.getFile(DESTINATION_FILE_NAME);
        if (destinationPropertiesFile.exists()) {
            InputStream in = null;
            try {
                in = destinationPropertiesFile.getContents();
                // A loaded destination is kept only when its system configuration resolves, so a
                // half-valid file never gets cached in destinationData.
                final IDestinationData loadedDestinationData = AdtDestinationDataFactory.createDestinationData(in);
                if (loadedDestinationData.getSystemConfiguration() == null) {
                    throw Activator.createCoreException(Messages.AfrRepositoryProvider_SystemConfiMissing,
                        loadedDestinationData.getSystemConfigurationName());
                }
                this.destinationData = loadedDestinationData;
            } finally {
                if (in != null) {
                    try {
                        // A failure to close is ignored so that it cannot hide the exception
                        // raised while reading.
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            throw Activator.createCoreException(Messages.AfrRepositoryProvider_DestinationConfigNotFound,
                destinationPropertiesFile.getFullPath());
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.team.core.RepositoryProvider#getID()
     */
    @Override
    public String getID() {
        return PROVIDER_ID;
    }

    /**
     * Gets the destination data.
     *
     * @return the destination data
     * @throws CoreException
     *             if the destination data cannot be read
     */
    public IDestinationData getDestinationData() throws CoreException {
        // The destination data is loaded lazily and cached; a failed read leaves it null, so the
        // next call tries reading the file again.
        if (destinationData == null) {
            try {
                readSystemConfiguration();
            } catch (IOException e) {
                throw Activator.createCoreException(e);
            }
        }
        return destinationData;
    }

    /**
     * Get the AFR path corresponding to the project root path on the server.
     *
     * @return the root path
     * @throws CoreException
     *             if unable to get the path
     */
    public IPath getProjectAfrRootPath() throws CoreException {
        // This assumes the component path property was stored by ProjectConfigurer; a project
        // without it has no root path.
        return new Path(getProject().getPersistentProperty(ProjectConfigurer.COMPONENT_PATH_NAME));
    }

    /**
     * Gets the AFR client.
     *
     * @param monitor
     *            the progress monitor
     * @return the AFR client
     * @throws CoreException
     *             if a connectivity problem occured
     */
    public IAfrClient getAfrClient(IProgressMonitor monitor) throws CoreException {
        // The client is created once per provider, and only after logon has succeeded; a failed
        // logon leaves it null so the next call retries.
        if (client == null) {
            final IDestinationData destinationData = getDestinationData();
            ensureLogedOn(monitor);
            client = new AfrClient(destinationData);
        }
        return client;
    }

    /**
     * Return a new AFR client for configuring the project before actually setting it to be managed by the AFR provider.
     *
     * @param destinationData
     *            the destination data
     * @return the AFR client
     */
    public static IAfrClient getAfrClient(final IDestinationData destinationData) {
        return new AfrClient(destinationData);
    }

    /**
     * Returns the AFR provider for the given project.
     *
     * @param project
     *            The project
     * @return The AFR provider instance
     */
    public static AfrRepositoryProvider getAfrProvider(final IProject project) {
        return (AfrRepositoryProvider)RepositoryProvider.getProvider(project, PROVIDER_ID);
    }

    /**
     * Return the state manager associated with AFR projects.
     *
     * @return the state manager
     */
    public static IAfrStateManager getAfrStateManager() {
        return ((AfrRepositoryProviderType)RepositoryProviderType.getProviderType(PROVIDER_ID)).getStateManager();
    }

    /**
     * Gets the AFR subscriber.
     *
     * @return the AFR subscriber
     */
    public static AfrSubscriber getAfrSubscriber() {
        return (AfrSubscriber)RepositoryProviderType.getProviderType(PROVIDER_ID).getSubscriber();
    }

    /**
     * Gets the deploy subscriber.
     *
     * @return the deploy subscriber
     */
    public static AfrSubscriber getDeploySubscriber() {
        return ((AfrRepositoryProviderType)RepositoryProviderType.getProviderType(PROVIDER_ID)).getDeploySubscriber();
    }

    /**
     * Gets the repository type.
     *
     * @return the repository type
     * @throws CoreException
     *             if it is not possible to retrieve the repository type
     */
    public RepositoryType getRepositoryType() throws CoreException {
        final String repositoryId = getProject().getPersistentProperty(ProjectConfigurer.REPOSITORY_ID_NAME);
        if (repositoryId == null) {
            // Projects that have no stored repository ID are treated as MIME repositories; an
            // unknown stored name makes valueOf throw IllegalArgumentException.
            return RepositoryType.MIME; // fall back to MIME repository
        }
        return RepositoryType.valueOf(repositoryId);
    }

    /**
     * Get the repository handler corresponding to this project.
     *
     * @return the repository handler
     * @throws CoreException
     *             if unable to retrieve the repository handler from {@link RepositoryType}
     */
    public IAfrRepository getRepositoryHandler() throws CoreException {
        // The handler is cached together with the features deserialized from the project property,
        // which may be null if no features were stored.
        if (repository == null) {
            RepositoryType repositorySpec = getRepositoryType();
            repository = repositorySpec.getHandler();
            if (repository == null) {
                throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID,
                    "Could not get repository data"));
            }
            repository.deserializeFeatures(getProject().getPersistentProperty(ProjectConfigurer.REPOSITORY_FEATURES_NAME));
        }
        return repository;
    }

    /**
     * Get an instance of content submitter for executing a synchronization.
     *
     * @param monitor
     *            the progress monitor
     * @return the content submitter
     * @throws CoreException
     *             if unable to retrieve the client
     */
    public AfrContentSubmitter getContentSubmitter(final IProgressMonitor monitor) throws CoreException {
        return new AfrContentSubmitter(getAfrClient(monitor), getRepositoryHandler(), getAfrStateManager());
    }

    /**
     * Get an instance of content retriever for executing a synchronization.
     *
     * @param monitor
     *            the progress monitor
     * @return the content retriever
     * @throws CoreException
     *             if unable to retrieve the client
     */
    public AfrContentRetriever getContentRetriever(final IProgressMonitor monitor) throws CoreException {
        return new AfrContentRetriever(getAfrClient(monitor), getAfrStateManager());
    }

    /**
     * Sets the destinationData.
     *
     * @param destinationData
     *            the destinationData to set
     */
    public void setDestinationData(final IDestinationData destinationData) {
        this.destinationData = destinationData;
    }

    /* (non-Javadoc)
     * @see org.eclipse.team.core.RepositoryProvider#getMoveDeleteHook()
     */
    @Override
    public IMoveDeleteHook getMoveDeleteHook() {
        return new IMoveDeleteHook() {
            @Override
            public boolean moveProject(final IResourceTree tree, final IProject source,
                final IProjectDescription destination, final int updateFlags, final IProgressMonitor monitor) {
                // Only the state manager is told about the rename; the new path is built as "/"
                // plus the destination name, e.g. "/myApp".
                getAfrStateManager().projectRenamed(source.getFullPath(), new Path("/").append(destination.getName())); //$NON-NLS-1$
                // Returning false lets the workspace perform the actual move or delete itself.
                return false;
            }

            @Override
            public boolean moveFolder(final IResourceTree tree, final IFolder source, final IFolder destination,
                final int updateFlags, final IProgressMonitor monitor) {
                return false;
            }

            @Override
            public boolean moveFile(final IResourceTree tree, final IFile source, final IFile destination,
                final int updateFlags, final IProgressMonitor monitor) {
                return false;
            }

            @Override
            public boolean deleteProject(final IResourceTree tree, final IProject project, final int updateFlags,
                final IProgressMonitor monitor) {
                try {
                    getAfrStateManager().projectUnshared(project);
                } catch (final TeamException e) {
                    // A failure to unshare is reported to the resource tree, and the delete still
                    // goes ahead in the default way.
                    tree.failed(new Status(IStatus.ERROR, Activator.PLUGIN_ID, 0, null, e));
                }
                return false;
            }

            @Override
            public boolean deleteFolder(final IResourceTree tree, final IFolder folder, final int updateFlags,
                final IProgressMonitor monitor) {
                return false;
            }

            @Override
            public boolean deleteFile(final IResourceTree tree, final IFile file, final int updateFlags,
                final IProgressMonitor monitor) {
                return false;
            }
        };
    }

    /**
     * Ensure that the user is logged on to the destination.
     *
     * @param monitor
     *            the progress monitor
     * @throws CoreException
     *             if unable to logon the user
     */
    public void ensureLogedOn(final IProgressMonitor monitor) throws CoreException {
        // This call also loads destinationData, so the later lines can read the field directly.
        if (getDestinationData().getId().equals(DUMMY_DESTINATION_ID)) {
            // no logon for the dummy destination
            return;
        }
        // When the destination is already logged on, the repository handler is not initialized
        // again here.
        if (AdtLogonServiceFactory.createLogonService().isLoggedOn(destinationData.getId())) {
            return; // already logged on in this workspace
        }
        logonHandler.logon(destinationData, monitor);
        // The repository handler is initialized only after a fresh logon has succeeded.
        getRepositoryHandler().init(this.destinationData);
    }

    /**
     * Get the preferred line separator to be used with the current project.
     *
     * @param project
     *            the project
     * @return the line separator
     */
    public static String getPrefLineSeparator(final IProject project) {
        return FileUtils.getLineDelimiterAccordingToPreferences(project);
    }

    /**
     * The Class LogonHandler.
     */
    private static class LogonHandler implements ILogonHandler {

        /*
         * (non-Javadoc)
         *
         * @see com.sap.ide.ui5.team.internal.ILogonHandler#logon(com.sap.adt.destinations.model.IDestinationData,
         * org.eclipse.core.runtime.IProgressMonitor)
         */
        @Override
        public void logon(final IDestinationData destinationData, final IProgressMonitor monitor) throws CoreException {
            // A non-OK logon status is turned into a CoreException, so callers only return
            // normally after a successful logon.
            final IStatus status =
                AdtLogonServiceFactory.createLogonService().ensureLoggedOn(destinationData, null, monitor);
            if (!status.isOK()) {
                throw new CoreException(status);
            }
        }

    }

    /**
     * Check the version of the ui5.runtime that is running on the server. If it is different from the version running in
     * the installed SDK - issue a warning.
     *
     * @param monitor
     *            the progress monitor instance
     * @return {@linkplain Status#OK_STATUS} if the version is the same, warning status otherwise
     * @throws CoreException
     *             if something went wrong
     */
    public IStatus checkRuntimeVersion(final IProgressMonitor monitor) throws CoreException {
        // Every early exit below returns OK, so a warning is produced only when both versions are
        // known, the project is a UI5 project, and the warning is not suppressed.
        final IAfrClient afrClient = getAfrClient(monitor);
        final Version serverVersion = afrClient.getRuntimeVersion(monitor);
        if (serverVersion == null) {
            return Status.OK_STATUS;
        }

        // Check if this is a UI5 application project:
        if (!isUI5Project()) {
            return Status.OK_STATUS;
        }

        final Version installedVersion = getInstalledUi5Version();
        if (installedVersion == null) {
            return Status.OK_STATUS;
        }

        final VersionWarningStatus warning = VersionWarningStatus.create(serverVersion, installedVersion);
        if (isVersionWarningSuppressed(warning)) {
            return Status.OK_STATUS;
        }
        return warning;
    }

    protected boolean isVersionWarningSuppressed(final VersionWarningStatus warning) throws CoreException {
        // Suppression applies only to the exact pair of versions stored; if either version
        // changes, the warning appears again.
        if (warning.getInstalledVersion().toString()
            .equals(getProject().getPersistentProperty(ProjectConfigurer.SUPPRESS_INSTALLED_RT_VERSION_WARNING_NAME))
            && warning.getServerVersion().toString()
                .equals(getProject().getPersistentProperty(ProjectConfigurer.SUPPRESS_SERVER_RT_VERSION_WARNING_NAME))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Store that the user doesn't want to see the warning again
     *
     * @param status
     *            the status from which data should be retrieved
     * @throws CoreException
     */
    public void suppressRuntimeVersionWarning(final IStatus status) throws CoreException {
        // Statuses other than VersionWarningStatus are ignored, so this can be passed any result
        // of checkRuntimeVersion.
        if (status instanceof VersionWarningStatus) {
            final VersionWarningStatus warningStatus = (VersionWarningStatus)status;
            getProject().setPersistentProperty(ProjectConfigurer.SUPPRESS_INSTALLED_RT_VERSION_WARNING_NAME,
                warningStatus.getInstalledVersion().toString());
            getProject().setPersistentProperty(ProjectConfigurer.SUPPRESS_SERVER_RT_VERSION_WARNING_NAME,
                warningStatus.getServerVersion().toString());
        }

    }

    @SuppressWarnings("restriction")
    public boolean isUI5Project() {
        try {
            // NoClassDefFoundError is caught because the UI5 application bundles may be absent at
            // runtime; in that case the project is treated as not a UI5 project.
            return ProjectUtilities.projectIsOpenAndHasNature(getProject(),
                "com.sap.ide.ui5.app.plugin.webappnature");
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

    @SuppressWarnings("restriction")
    public Version getInstalledUi5Version() {
        try {
            final Bundle bundle = Platform.getBundle("com.sap.ui5.core");
            if (bundle == null) {
                return null;
            }
            return bundle.getVersion();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    /**
     *
     * @return the IFile representing the welcome file of a project or <code>null</code> in case
     *         it is not available.
     */
    @SuppressWarnings("restriction")
    public IFile getWelcomeFile() {
        if (!isUI5Project()) {
            return null;
        }
        try {
            // A welcome file that cannot be resolved, or does not exist, results in null rather
            // than an error.
            IFile welcomeFile = new EclipseUI5ApplicationProject(getProject()).getWelcomeFile();
            if (welcomeFile.exists()) {
                return welcomeFile;
            } else {
                return null;
            }
        } catch (NoClassDefFoundError e) {
            return null;
        } catch (CoreException e) {
            return null;
        }
    }

    /**
     *
     * @return a URL for retrieving the project application, or <code>null</code> if not available
     */
    @SuppressWarnings("restriction")
    public URL getProjectExecuteUrl() {
        final IFile welcomeFile = getWelcomeFile();
        if (welcomeFile == null) {
            return null;
        }
        return getAfrStateManager().getExecuteUrl(welcomeFile);
    }
}
