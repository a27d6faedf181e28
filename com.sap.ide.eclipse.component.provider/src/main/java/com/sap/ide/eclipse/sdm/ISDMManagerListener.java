package com.sap.ide.eclipse.sdm;

import java.io.File;

import com.tssap.j2ee.ui.core.deploy.DeploymentException;

/** Told when an archive deployed with {@link SDMManager#deployArchiveAsync} starts and ends. */
public interface ISDMManagerListener {

    /**
     * Called on the deployment job's thread, before the archive is copied.
     */
    void deploymentStarted(File archive);

    /** @param ex null when the archive was deployed */
    void deploymentFinished(File archive, DeploymentException ex);
}
