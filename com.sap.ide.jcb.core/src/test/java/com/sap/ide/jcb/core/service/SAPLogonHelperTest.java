/*
 * Writes a saplogon.ini and a saproute.ini into a temporary folder and points java.library.path at
 * that folder while a SAPLogonHelper is built. It then checks the systems, the router of one
 * system and the named routers that the helper reports. The old property value is put back in a
 * finally block, so a failing constructor leaves no other test reading from the temporary folder.
 */
package com.sap.ide.jcb.core.service;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads the systems of a saplogon.ini and the routers of a saproute.ini found on the library path.
 */
public class SAPLogonHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsSystemsAndRouters() throws Exception {
		// Each section keys values by Item number. Item 1 pairs server devhost with 00. Item 2
		// pairs message server qasms, system QAS and server PUBLIC with router /H/gate/S/3299.
		Files.write(new File(tmp.getRoot(), "saplogon.ini").toPath(), ("[Router]\nItem1=\nItem2=/H/gate/S/3299\n"
				+ "[Description]\nItem1=DEV Development\nItem2=QAS Quality\n" + "[Server]\nItem1=devhost\nItem2=PUBLIC\n"
				+ "[Database]\nItem1=00\nItem2=01\n" + "[MSSysName]\nItem1=\nItem2=QAS\n" + "[MSSrvName]\nItem1=\nItem2=qasms\n"
				+ "[Origin]\nItem1=USEREDIT\nItem2=MS_SEL_GROUPS\n" + "[SessManKey]\n").getBytes());
		Files.write(new File(tmp.getRoot(), "saproute.ini").toPath(), "[Router]\ngate=/H/gate.example/S/3299\nedge=/H/edge/S/3299".getBytes());
		String libraryPath = System.getProperty("java.library.path");
		System.setProperty("java.library.path", tmp.getRoot().getPath());
		SAPLogonHelper helper;
		try {
			helper = new SAPLogonHelper();
		} finally {
			System.setProperty("java.library.path", libraryPath);
		}
		assertEquals(3, helper.getComboboxItems().size());
		// The host is given with a domain suffix that the ini entry devhost lacks, yet item 1 is
		// still expected to match.
		assertEquals(1, helper.getLogicalSystem("devhost.example", "00"));
		assertEquals(2, helper.getLogicalSystem("qasms", "QAS", "PUBLIC"));
		// Item 2's router is expected from saplogon.ini's Router section, not from the differing
		// gate entry in saproute.ini.
		assertEquals("/H/gate/S/3299", helper.getRouter(2));
		assertEquals("/H/gate.example/S/3299", helper.getAllRouters().get("gate"));
		// the last line, without a newline, is read too
		assertEquals("/H/edge/S/3299", helper.getAllRouters().get("edge"));
	}
}
