/*
 * Checks name reservation against one name server URL from two users. The first user's preliminary
 * reservation of a DC name succeeds and records that user. The second user's attempt on the same
 * name throws. Reverting the first reservation leaves the name unreserved as seen by the second
 * user.
 */
package com.sap.ide.eclipse.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sap.ide.eclipse.component.provider.NamereservationUtil;
import com.sap.ide.eclipse.dii.namereservation.NameServerUtil;
import com.sap.lcr.namealloc.NameAllocator;
import com.sap.lcr.namealloc.api.AllocationState;

public class NameReservationTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aNameHeldByTheNameServerIsRefused() throws Throwable {
        System.setProperty("com.sap.lcr.namealloc.store", tmp.getRoot().getPath());
        URL server = new URL("http://nameserver.example:50000/");
        NameAllocator alice = new NameAllocator(server, "alice", "secret", null);
        NameAllocator bob = new NameAllocator(server, "bob", "secret", null);
        // The name is built from a vendor and a DC name, and the same string is used in every
        // later call.
        String name = NameServerUtil.getDCReservationName("example.com", "shop/cart");

        AllocationState state = NamereservationUtil.reserveDC(name, alice);
        assertTrue(state.isReservedPreliminary());
        assertEquals("alice", state.getUserId());

        try {
            NamereservationUtil.reserveDC(name, bob);
            fail("a reserved name was given twice");
        } catch (Exception e) {
            // The refusal's message must contain the name, and it is passed as the assertion text
            // so that it shows when it does not.
            assertTrue(e.getMessage(), e.getMessage().contains(name));
        }

        assertTrue(NamereservationUtil.revertDCReservation(name, alice));
        assertFalse(NameServerUtil.isDCReserved(name, bob));
    }
}
