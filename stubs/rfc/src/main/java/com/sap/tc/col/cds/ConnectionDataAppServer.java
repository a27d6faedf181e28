// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): logon to one application server.
package com.sap.tc.col.cds;

import com.sap.mw.jco.JCO;

public class ConnectionDataAppServer extends ConnectionData {
	private String appServer;
	private String systemNumber;

	public void setAppServer(String appServer) {
		this.appServer = appServer;
	}

	public void setSystemNumber(String systemNumber) {
		this.systemNumber = systemNumber;
	}

	public JCO.Client createClient() {
		return JCO.createClient(client, user, password, language, appServer, systemNumber);
	}
}
