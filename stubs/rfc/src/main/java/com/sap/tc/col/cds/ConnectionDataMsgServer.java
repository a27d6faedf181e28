// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): load-balanced logon through a
// message server.
package com.sap.tc.col.cds;

import com.sap.mw.jco.JCO;

public class ConnectionDataMsgServer extends ConnectionData {
	protected String systemName;
	protected String msgServer;
	protected String logonGroup;

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setMsgServer(String msgServer) {
		this.msgServer = msgServer;
	}

	public void setLogonGroup(String logonGroup) {
		this.logonGroup = logonGroup;
	}

	public JCO.Client createClient() {
		return JCO.createClient(client, user, password, language, msgServer, systemName, logonGroup);
	}
}
