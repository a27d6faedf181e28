package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.sdm.SDMManager;
import com.tssap.util.trace.TracingManager;

public class DeployTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void archivesReachTheDeploymentFolderAndAMissingOneIsRefused() throws Exception {
        File deployDir = new File(tmp.getRoot(), "deploy");
        System.setProperty("com.sap.ide.eclipse.sdm.deployDir", deployDir.getPath());
        File archive = tmp.newFile("cart.sda");
        Files.write(archive.toPath(), new byte[] {1, 2, 3});

        SDMManager.getInstance().deployArchives(new File[] {archive}, TracingManager.getTracer(DeployTest.class));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(deployDir, "cart.sda").toPath()));

        try {
            SDMManager.getInstance().deployArchives(new File[] {new File(tmp.getRoot(), "missing.sda")},
                TracingManager.getTracer(DeployTest.class));
            fail("a missing archive was deployed");
        } catch (IOException e) {
            // refused
        }
    }
}
