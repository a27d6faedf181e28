/*
 * Checks that OnLineChecker reports OK while a socket listens on its port, and ERROR, tagged with
 * the login plug-in's id, after that socket is closed.
 */
package com.sap.ide.login;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

public class OnLineCheckerTest {

    @Test
    public void reachesAListeningPortAndFailsOnAClosedOne() throws Exception {
        UserValidator.Data data = new UserValidator.Data("user", "secret");
        int port;
        // Port 0 lets the system pick a free port; the try block closes the socket before the
        // second check.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = server.getLocalPort();
            IStatus status = new OnLineChecker("localhost", port).validate(data);
            assertEquals(IStatus.OK, status.getSeverity());
        }
        IStatus status = new OnLineChecker("localhost", port).validate(data);
        assertEquals(IStatus.ERROR, status.getSeverity());
        assertEquals(LoginPlugin.PLUGIN_ID, status.getPlugin());
    }
}
