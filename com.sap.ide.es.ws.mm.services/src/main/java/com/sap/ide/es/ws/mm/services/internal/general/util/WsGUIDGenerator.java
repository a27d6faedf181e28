package com.sap.ide.es.ws.mm.services.internal.general.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.server.UID;

/**
 * This class can generate a GUID for the webservice model objects.
 * The GUID is built from a java.rmi.server.UID, the local host address
 * and the current time in milliseconds.
 */

public class WsGUIDGenerator {

	// the colon between the generated attributes
	public static final char UniqueNameSerializer_SEPARATOR_CHAR = ':';
		
	/**
	 * All members are static; the constructor carries no state.
	 */
	public WsGUIDGenerator() {
	}
	
	/** generates an Universal Unique IDentifier (UUID)
	 * @return String with a generated GUID	  
	 * @throws UnknownHostException 
	 */
	public static String generateGuid() throws UnknownHostException{
		
		String guidString = null;
		UID uid = new UID(); 		
		String address = null;
		address = InetAddress.getLocalHost().getHostAddress();		
		// Example: uid, then "_", host address, "_", millis. Without an address the millis follow
		// the uid directly with no separator.
		if (address != null) {guidString = uid.toString() + "_" + address +"_" + new Long(System.currentTimeMillis()).toString();}
		else {guidString = uid.toString() + new Long(System.currentTimeMillis()).toString();}
		
		// ":", "-" and "." are replaced by "_".
		guidString = guidString.replace(UniqueNameSerializer_SEPARATOR_CHAR, '_');
		// After this step the result holds no ':', '-' or '.', keeping it usable as a name.
		guidString = guidString.replace('-', '_');		
		guidString = guidString.replace('.','_');		
		
		return guidString;
	}

}
