// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): load-balanced logon secured by
// SNC, with no password.
package com.sap.tc.col.cds;

import com.sap.mw.jco.JCO;

import java.util.Properties;

public class ConnectionDataMsgServerSnc extends ConnectionDataMsgServer {
	private String sncPartnerName;

	public void setSncPartnerName(String sncPartnerName) {
		this.sncPartnerName = sncPartnerName;
	}

	public JCO.Client createClient() {
		Properties properties = JCO.createClient(client, user, null, language, msgServer, systemName, logonGroup).getProperties();
		properties.setProperty("jco.client.snc_mode", "1");
		properties.setProperty("jco.client.snc_partnername", sncPartnerName);
		return JCO.createClient(properties);
	}
}
