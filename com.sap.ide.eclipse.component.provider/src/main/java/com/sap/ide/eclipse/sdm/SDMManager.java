/*
 * Deploys archives by copying them into a local deployment folder, replacing any file of the same
 * name there. One shared instance serves every caller. The folder path is read from a system
 * property or defaults under the user's home. Both async methods schedule an Eclipse job that
 * calls deployArchives and turns an IOException into an error status instead of throwing. The
 * single-archive job also tells the registered listeners when it starts and how it ended.
 */
package com.sap.ide.eclipse.sdm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

import com.tssap.j2ee.ui.core.deploy.DeploymentException;
import com.tssap.util.trace.TracerI;

/**
 * Deploys archives to the application server. The server is not part of this product: its
 * deployment folder on this machine takes the archives (system property
 * <code>com.sap.ide.eclipse.sdm.deployDir</code>, by default <code>~/.dtc/deploy</code>).
 */
public class SDMManager {

    private static final SDMManager instance = new SDMManager();

    private final List listeners = new ArrayList();

    private SDMManager() {
    }

    public static SDMManager getInstance() {
        return instance;
    }

    public File getDeployFolder() {
        // The path is built anew on each call, so a changed property applies to the next
        // deployment; with user.home /home/u and no property, this gives /home/u/.dtc/deploy.
        return new File(System.getProperty("com.sap.ide.eclipse.sdm.deployDir", System.getProperty("user.home")
            + File.separator + ".dtc" + File.separator + "deploy"));
    }

    /** Deploys the archives one after the other in a background job. */
    public Job deployArchivesAsync(final File[] archives, final TracerI tracer) {
        Job job = new Job("Deploying " + archives.length + " archive(s)") {
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    deployArchives(archives, tracer);
                    return Status.OK_STATUS;
                } catch (IOException e) {
                    return new Status(IStatus.ERROR, "com.sap.ide.eclipse.sdm", 0, e.getMessage(), e);
                }
            }
        };
        job.schedule();
        return job;
    }

    public void addListener(ISDMManagerListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDMManagerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Deploys one archive in a background job; the listeners learn when it starts and how it ended.
     * Throws when the deployment cannot start (no such archive).
     */
    public Job deployArchiveAsync(IFile archive, final TracerI tracer) throws DeploymentException {
        // The check runs before scheduling, so the caller gets the exception at once; getLocation
        // is null when the workspace has no local path for the file.
        if (archive.getLocation() == null || !archive.getLocation().toFile().isFile()) {
            throw new DeploymentException("archive " + archive.getFullPath() + " does not exist");
        }
        final File file = archive.getLocation().toFile();
        Job job = new Job("Deploying " + file.getName()) {
            protected IStatus run(IProgressMonitor monitor) {
                ISDMManagerListener[] current;
                synchronized (listeners) {
                    // The listeners are copied under the lock so that adding or removing one while
                    // the job runs changes neither loop, and the callbacks run outside the lock.
                    current = (ISDMManagerListener[]) listeners.toArray(new ISDMManagerListener[listeners.size()]);
                }
                for (int i = 0; i < current.length; i++) {
                    current[i].deploymentStarted(file);
                }
                DeploymentException failure = null;
                try {
                    deployArchives(new File[] {file}, tracer);
                } catch (IOException e) {
                    // The IOException is wrapped so that listeners always receive a
                    // DeploymentException, and null keeps meaning success.
                    failure = new DeploymentException(e.getMessage(), e);
                }
                // Finished goes to the same snapshot that was told of the start, whether or not
                // the copy failed.
                for (int i = 0; i < current.length; i++) {
                    current[i].deploymentFinished(file, failure);
                }
                return failure == null ? Status.OK_STATUS
                    : new Status(IStatus.ERROR, "com.sap.ide.eclipse.sdm", 0, failure.getMessage(), failure);
            }
        };
        job.schedule();
        return job;
    }

    /** Deploys the archives; stops at the first that cannot be deployed. */
    public void deployArchives(File[] archives, TracerI tracer) throws IOException {
        File folder = getDeployFolder();
        // mkdirs runs only when the folder is missing; if the path exists as a plain file, mkdirs
        // fails and nothing is copied.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("deployment folder " + folder + " cannot be created");
        }
        // Archives are handled in order, and a failure leaves the earlier copies in place: with
        // a.jar present and b.jar missing, a.jar is copied, b.jar throws, and later archives are
        // skipped.
        for (int i = 0; i < archives.length; i++) {
            if (!archives[i].isFile()) {
                throw new IOException("archive " + archives[i] + " does not exist");
            }
            // Only the file name is kept, so two archives named app.jar from different folders end
            // up as one file, and the later copy wins.
            Files.copy(archives[i].toPath(), new File(folder, archives[i].getName()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
            // The tracer is called for every copied archive, so it must not be null.
            tracer.info("deployed " + archives[i] + " to " + folder);
        }
    }
}
