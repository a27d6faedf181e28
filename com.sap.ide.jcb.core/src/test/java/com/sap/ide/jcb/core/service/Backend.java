/*
 * Prepares the back end the tests log on to. Install writes the DEV description as DEV.xml into a
 * given folder and sets the jco.backend.dir system property to that folder. Tests call it before
 * any logon.
 */
package com.sap.ide.jcb.core.service;

import java.io.File;
import java.nio.file.Files;

/**
 * Writes the description of a small back-end system DEV into a folder and points the RFC
 * connector at it.
 */
class Backend {

	/**
	 * The tests count on this content: two ZFLIGHT modules under BC-SRV, a child of BC, and
	 * RFC_PING with an empty component.
	 */
	static final String DEV = "<system name='DEV' features='AKH RFM_RELEASED'>"
			+ "<user name='DEVELOPER' password='secret'/>"
			+ "<component id='BC' description='Basis'><component id='BC-SRV' description='Basis services'/></component>"
			+ "<function name='Z_FLIGHT_GET' group='ZFLIGHT' component='BC-SRV' released='2' description='Reads a flight'>"
			+ "<import name='CARRIER_ID'/><export name='PRICE' type='decimal'/><table name='LEGS'/></function>"
			+ "<function name='Z_FLIGHT_BOOK' group='ZFLIGHT' component='BC-SRV' description='Books a flight'>"
			+ "<import name='SEATS' type='int'/></function>"
			+ "<function name='RFC_PING' group='SYST' component='' released='2' description='Ping'/>"
			+ "</system>";

	static void install(File folder) throws Exception {
		Files.write(new File(folder, "DEV.xml").toPath(), DEV.getBytes("UTF-8"));
		// The property is global to the JVM, so each install redirects it to the newest folder.
		System.setProperty("jco.backend.dir", folder.getPath());
	}
}
