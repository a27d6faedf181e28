// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): logon data of one backend
// connection, turned into an RFC connector client.
package com.sap.tc.col.cds;

import com.sap.mw.jco.JCO;

public abstract class ConnectionData {
	protected String client;
	protected String user;
	protected String password;
	protected String language;

	public void setClient(String client) {
		this.client = client;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** A new, not yet connected client for this data. */
	public abstract JCO.Client createClient();
}
