package com.sap.ide.ui5.team.internal;

import com.sap.adt.destinations.model.AdtDestinationDataFactory;
import com.sap.adt.destinations.model.IDestinationData;
import com.sap.adt.destinations.model.IDestinationDataWritable;
import com.sap.adt.destinations.model.serializer.AdtDestinationDataSerializerFactory;
import com.sap.ide.ui5.team.internal.repository.IAfrRepository;
import com.sap.ide.ui5.team.internal.repository.RepositoryType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.team.core.RepositoryProvider;

/**
 * The class responsible for configuring of AFR project.
 */
public class ProjectConfigurer {

    /** The name of the persistent property associated with the root folder of the project. */
    public static final QualifiedName COMPONENT_PATH_NAME = new QualifiedName(Activator.PLUGIN_ID, "componentPath"); //$NON-NLS-1$

    /** Persistent property associated with the ETAG of the project. */
    public static final QualifiedName ETAG_NAME = new QualifiedName(Activator.PLUGIN_ID, "ETAG"); //$NON-NLS-1$

    /** Associated repository ID. */
    public static final QualifiedName REPOSITORY_ID_NAME = new QualifiedName(Activator.PLUGIN_ID, "REPOSITORY_ID"); //$NON-NLS-1$

    public static final QualifiedName REPOSITORY_FEATURES_NAME =
        new QualifiedName(Activator.PLUGIN_ID, "REPOSITORY_FEATURES");

    /** User preference to suppress warning that installed runtime differs from the one on server. */
    public static final QualifiedName SUPPRESS_INSTALLED_RT_VERSION_WARNING_NAME =
        new QualifiedName(Activator.PLUGIN_ID, "SUPPRESS_INSTALLED_RT_VERSION_WARNING");

    /** User preference to suppress warning that installed runtime differs from the one on server. */
    public static final QualifiedName SUPPRESS_SERVER_RT_VERSION_WARNING_NAME =
        new QualifiedName(Activator.PLUGIN_ID, "SUPPRESS_SERVER_RT_VERSION_WARNING");

    /** Property name used for mark change in the component path. */
    public static final String PROPERTY_COMPONENT = "componentPath";

    /** Root content URI property */
    public static final String PROPERTY_ROOT_CONTENT = "rootContentUri";

    /** Repository property */
    public static final String PROPERTY_REPOSITORY = "repository";

    private IPath componentPath = null;
    private URI rootContentUri = null;
    private RepositoryType repository = null;

    private final String destinationId;
    protected IDestinationDataWritable destinationDataWritable;

    private final IProject project;

    /** The property change support. */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * Instantiates a new project configurer.
     *
     * @param project
     *            the project to configure
     */
    public ProjectConfigurer(final IProject project) {
        this.project = project;
        // The destination ID is derived from the project name, e.g. project "app" gives
        // "com.sap.ide.ui5.team.app".
        destinationId = Activator.PLUGIN_ID + '.' + project.getName();
    }

    /**
     * Gets the destination data.
     *
     * @return the destination writable data
     */
    public IDestinationDataWritable getDestinationDataWritable() {
        if (destinationDataWritable == null) {
            // A fresh writable destination is created on first access;
            // configureProject(IProgressMonitor) requires that this has been called.
            destinationDataWritable = AdtDestinationDataFactory.newDestinationData(destinationId);
        }
        return destinationDataWritable;
    }

    /**
     * Gets the repository.
     *
     * @return the repository
     */
    public RepositoryType getRepository() {
        return repository;
    }

    /**
     * Sets the repository.
     *
     * @param repository
     *            the new repository
     */
    public void setRepository(final RepositoryType repository) {
        final RepositoryType old = this.repository;
        this.repository = repository;
        propertyChangeSupport.firePropertyChange(PROPERTY_REPOSITORY, old, repository);
    }

    /**
     * Gets the component path.
     *
     * @return the component path.
     */
    public IPath getComponentPath() {
        return componentPath;
    }

    /**
     * Sets the component path.
     * <p>
     * The value will be used only when the project is configured. It is an error to invoke
     * {@linkplain #configureProject(IProgressMonitor)} before invoking this method.
     * </p>
     *
     * @param componentPath
     *            the new path
     */
    public void setComponentPath(final IPath componentPath) {
        final IPath old = this.componentPath;
        this.componentPath = componentPath;
        propertyChangeSupport.firePropertyChange(PROPERTY_COMPONENT, old, componentPath);
    }

    /**
     * Configures the project to be an AFR project.
     * <p>
     * It is an error to invoke this method before invoking the following methods: {@linkplain #setComponentPath(IPath)}
     * and {@linkplain #getDestinationDataWritable()}.
     * </p>
     * @param monitor
     *            the progress monitor
     * @throws CoreException
     *             if the configuration failed
     */
    public void configureProject(final IProgressMonitor monitor) throws CoreException {
        // The repository is not checked here, yet the overload below dereferences it and throws
        // NullPointerException when it is unset.
        if (componentPath == null || destinationDataWritable == null) {
            throw new IllegalStateException();
        }
        final IDestinationData destinationData = destinationDataWritable.getReadOnlyClone();
        configureProject(monitor, destinationData);
    }

    /**
     * Allow explicit definition of root content URI for a project.
     *
     * @param rootContentUri
     *            the root content URI
     */
    public void setRootContentUri(URI rootContentUri) {
        final URI old = this.rootContentUri;
        this.rootContentUri = rootContentUri;
        propertyChangeSupport.firePropertyChange(PROPERTY_ROOT_CONTENT, old, rootContentUri);
    }

    /**
     * Returns the explicit value for the root content URI.
     * @return The explicit value of root content URI, or null if no such value was defined.
     */
    public URI getRootContentUri() {
        return rootContentUri;
    }

    /**
     * Configures the project to be an AFR project.
     * <p>
     * It is an error to invoke this method before invoking the following method: {@linkplain #setComponentPath(IPath)}.
     * </p>
     * @param monitor
     *            the progress monitor
     * @throws CoreException
     *             if the configuration failed
     * @param destinationData
     *            the destination data
     */
    public void configureProject(final IProgressMonitor monitor, final IDestinationData destinationData)
        throws CoreException {

        // Setup the connection with the destination data.
        InputStream is = null;
        try {
            is = AdtDestinationDataSerializerFactory.createSerializer().serializeToByteArray(destinationData);
            final IFile destinationPropertiesFile = project.getFile(AfrRepositoryProvider.DESTINATION_FILE_NAME);
            if (!destinationPropertiesFile.exists()) {
                destinationPropertiesFile.create(is, 0, monitor);
            } else {
                destinationPropertiesFile.setContents(is, 0, monitor);
            }
            // Marking the file team-private keeps it out of synchronization with the repository.
            destinationPropertiesFile.setTeamPrivateMember(true);

            // Map the project to the AFR provider
            RepositoryProvider.map(project, AfrRepositoryProvider.PROVIDER_ID);
            final AfrRepositoryProvider afrProvider = AfrRepositoryProvider.getAfrProvider(project);
            // The destination is set directly on the new provider, so it does not have to read
            // back the file that was just written.
            afrProvider.setDestinationData(destinationData);

        } catch (IOException e) {
            throw Activator.createCoreException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        // Save the remote module "root" path.
        project.setPersistentProperty(ProjectConfigurer.COMPONENT_PATH_NAME, componentPath.toString());

        // This runs after the mapping, so a failure here leaves a mapped project without a stored
        // repository ID, which the provider then reads as MIME.
        project.setPersistentProperty(ProjectConfigurer.REPOSITORY_ID_NAME, repository.name());

        IAfrRepository handler = repository.getHandler();
        if (handler != null) {
            handler.init(destinationData);
            String features = handler.serializeFeatures();
            if (features != null) {
                project.setPersistentProperty(ProjectConfigurer.REPOSITORY_FEATURES_NAME, features);
            }
        }

        // Initialize AFR state manager for this project.
        AfrRepositoryProvider.getAfrStateManager().projectShared(project, rootContentUri);

    }

    /**
     * De-configures a project.
     * @param project the project
     * @throws CoreException
     */
    static void deconfigureProject(final IProject project) throws CoreException {

        // The state manager is told first; if that fails, the properties and destination file stay
        // in place.
        AfrRepositoryProvider.getAfrStateManager().projectUnshared(project);

        project.setPersistentProperty(ProjectConfigurer.COMPONENT_PATH_NAME, null);

        project.setPersistentProperty(ProjectConfigurer.REPOSITORY_ID_NAME, null);
        project.setPersistentProperty(ProjectConfigurer.REPOSITORY_FEATURES_NAME, null);

        // reset the user preferences
        project.setPersistentProperty(SUPPRESS_INSTALLED_RT_VERSION_WARNING_NAME, null);
        project.setPersistentProperty(SUPPRESS_SERVER_RT_VERSION_WARNING_NAME, null);

        // The last step is to remove the destination data file from the project.
        final IFile destinationPropertiesFile = project.getFile(AfrRepositoryProvider.DESTINATION_FILE_NAME);
        if (destinationPropertiesFile.exists()) {
            // Deleting the file comes last, so every earlier reset is done even though the
            // provider can no longer reload its destination afterwards.
            destinationPropertiesFile.delete(true, new NullProgressMonitor());
        }
    }

    /**
     * Add a property change listener to the configurer.
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove property change listener.
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public IProject getProject() {
        return project;
    }

}
