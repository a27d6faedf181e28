/*
 * Checks that archives are copied byte for byte into the deployment folder named by a system
 * property. This holds for the blocking deployArchives call and for deployArchiveAsync, whose
 * registered listeners hear of the start and of a failure-free finish. Each test points the
 * JVM-wide property at its own temporary folder and works on the shared SDMManager instance, so
 * the listener it adds is removed in a finally block. A missing archive must be refused, with
 * IOException from the blocking call and with DeploymentException thrown straight from the async
 * call.
 */
package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.sdm.ISDMManagerListener;
import com.sap.ide.eclipse.sdm.SDMManager;
import com.tssap.j2ee.ui.core.deploy.DeploymentException;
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
        // The copy keeps the archive's file name under the deployment folder, and its content must
        // be exactly the three bytes written above.
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(deployDir, "cart.sda").toPath()));

        try {
            // missing.sda is never created; the call must throw IOException, since any other
            // exception escapes and fails the test.
            SDMManager.getInstance().deployArchives(new File[] {new File(tmp.getRoot(), "missing.sda")},
                TracingManager.getTracer(DeployTest.class));
            fail("a missing archive was deployed");
        } catch (IOException e) {
            // refused
        }
    }

    /** The archive's listeners hear of the start and of the finish without failure; a missing archive does not start. */
    @Test
    public void anAsyncDeploymentTellsItsListeners() throws Exception {
        File deployDir = new File(tmp.getRoot(), "deploy");
        System.setProperty("com.sap.ide.eclipse.sdm.deployDir", deployDir.getPath());
        File archive = tmp.newFile("app.ear");
        Files.write(archive.toPath(), new byte[] {4, 5});
        // Counted down once in deploymentFinished; the async call may return before deployment
        // ends, so the test waits on it.
        final CountDownLatch finished = new CountDownLatch(1);
        final Object[] seen = new Object[3];
        ISDMManagerListener listener = new ISDMManagerListener() {
            public void deploymentStarted(File file) {
                seen[0] = file;
            }
            public void deploymentFinished(File file, DeploymentException ex) {
                seen[1] = file;
                seen[2] = ex;
                finished.countDown();
            }
        };
        SDMManager.getInstance().addListener(listener);
        try {
            SDMManager.getInstance().deployArchiveAsync(file(archive), TracingManager.getTracer(DeployTest.class));
            // await returns false after 20 seconds, which fails the assertion instead of hanging
            // the run.
            assertTrue(finished.await(20, TimeUnit.SECONDS));
            // Slots hold the started file, the finished file and the finished exception; a null
            // exception means success.
            assertArrayEquals(new Object[] {archive, archive, null}, seen);
            assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(deployDir, "app.ear").toPath()));
            try {
                SDMManager.getInstance().deployArchiveAsync(file(new File(tmp.getRoot(), "none.ear")),
                    TracingManager.getTracer(DeployTest.class));
                fail("a missing archive was deployed");
            } catch (DeploymentException e) {
                // refused
            }
        } finally {
            SDMManager.getInstance().removeListener(listener);
        }
    }

    /**
     * getLocation gives the file's real path on disk, so the archive is reached there; every other
     * call returns a workspace-style path, for example /p/app.ear.
     */
    private static IFile file(final File file) {
        return (IFile) Proxy.newProxyInstance(DeployTest.class.getClassLoader(), new Class[] {IFile.class},
            (proxy, method, args) -> method.getName().equals("getLocation") ? new Path(file.getPath())
                : new Path("/p/" + file.getName()));
    }
}
