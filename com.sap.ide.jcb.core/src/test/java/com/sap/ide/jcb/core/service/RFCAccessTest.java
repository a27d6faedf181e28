/*
 * Exercises the connection manager, RFC manager and working set of the R3Service singleton against
 * the DEV description that setUp installs. The first test logs on through load balancing, searches
 * by pattern, walks the component tree and fills the working set. It also checks the
 * added-listener and the rule that some modules must stay, then disconnects and checks that the
 * RFC manager drops its data. The second test checks failed logons. TearDown resets the
 * connection, must-stay list and working set, which the singleton would otherwise carry into the
 * next test.
 */
package com.sap.ide.jcb.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.ide.jcb.core.service.connection.ConnectionFailedException;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.ide.jcb.core.service.internal.R3Service;
import com.sap.ide.jcb.core.service.rfcaccess.IRFCManager;
import com.sap.ide.jcb.core.service.workingset.IWorkingSet;
import com.sap.ide.jcb.core.service.workingset.RFCInHasToBeThereWorkingSetRemoved;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedEvent;
import com.sap.ide.jcb.core.service.workingset.RFCModuleAddedListener;
import com.sap.mdi.AKHNode;
import com.sap.mdi.Rfm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Logon to the stand-in back end, browsing its function modules and collecting them in the
 * working set.
 */
public class RFCAccessTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final R3Service service = R3Service.getInstance();

	@Before
	public void setUp() throws Exception {
		Backend.install(tmp.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		service.getConnectionManager().disconnect();
		// Cleared before removeAll, because the first test marks Z_FLIGHT_GET as a module that has
		// to stay.
		service.getWorkingSet().setHasToBeThereRFCs(null);
		service.getWorkingSet().removeAll();
	}

	@Test
	public void browseModulesIntoWorkingSet() throws Exception {
		service.getConnectionManager().connectToLoadBalancingServer("000", "developer", "secret", "EN", "devms", "DEV", "PUBLIC");
		assertEquals(IConnectionManager.LOAD_BALANCING_SERVER, service.getConnectionManager().getConnectionType());
		IRFCManager rfc = service.getRFCManager();
		assertTrue(rfc.isAKHSupported());
		// The lower-case pattern z_flight* matches both Z_FLIGHT_GET and Z_FLIGHT_BOOK.
		assertEquals(2, rfc.getRFCModules("z_flight*", "").length);
		// RFC_PING has an empty component, so it is the one unattached module.
		assertEquals("RFC_PING", ((Rfm) rfc.getUnattachedRFCs()[0]).getName());
		// The lower-case id finds node BC-SRV, whose parent is BC.
		AKHNode services = rfc.getAKHNode("bc-srv");
		assertEquals("BC", services.getParent().getId());

		IWorkingSet workingSet = service.getWorkingSet();
		final List<String> added = new ArrayList<String>();
		workingSet.addRFCModuleAddedEventListener(new RFCModuleAddedListener() {
			public void rfcModuleAdded(RFCModuleAddedEvent event) {
				added.add(event.getWorkingSetObject().getName());
			}
		});
		for (Object module : rfc.getRFCsforAKH(services)) {
			workingSet.addRFCModule((Rfm) module);
		}
		// Both modules were already added from BC-SRV, so adding Z_FLIGHT_GET again leaves the
		// size at 2 and fires no third event.
		workingSet.addRFCModule(rfc.getRfcModule("z_flight_get"));
		assertEquals(2, workingSet.getSize());
		assertEquals(2, added.size());

		// With Z_FLIGHT_GET marked as one that has to stay, removing it must throw an exception
		// that names it.
		workingSet.setHasToBeThereRFCs(new String[][] { { "Z_FLIGHT_GET" } });
		try {
			workingSet.removeRFCModule(rfc.getRfcModule("Z_FLIGHT_GET"));
			fail("a module that has to be there was removed silently");
		} catch (RFCInHasToBeThereWorkingSetRemoved expected) {
			assertEquals("Z_FLIGHT_GET", expected.getRFCName());
		}

		service.getConnectionManager().disconnect();
		// After disconnect the RFC manager reports no tree root and no unattached modules.
		assertNull(rfc.getAKHRoot());
		assertEquals(0, rfc.getUnattachedRFCs().length);
	}

	@Test
	public void wrongPasswordOrUnknownSystemFailsLogon() {
		IConnectionManager manager = service.getConnectionManager();
		try {
			manager.connectToLoadBalancingServer("000", "developer", "wrong", "EN", "devms", "DEV", "PUBLIC");
			fail("logon with a wrong password");
		} catch (ConnectionFailedException expected) {
			// A failed logon leaves no client behind.
			assertNull(manager.getJCOClient());
		}
		try {
			manager.connectToSingleServer("000", "developer", "secret", "EN", "nohost", "00");
			fail("logon to a system this machine does not hold");
		} catch (ConnectionFailedException expected) {
			// The message names the system file it looked for, built from host and system number:
			// nohost and 00 give nohost_00.
			assertTrue(expected.getMessage(), expected.getMessage().contains("nohost_00"));
		}
	}
}
