package com.sap.ide.jcb.core.service.connection;

import com.sap.mw.jco.JCO;

/**
 * Holds the RFC connection to one back-end system at a time. Connecting closes an open connection
 * first; listeners are told of every connect and disconnect.
 */
public interface IConnectionManager {

	/** Connection types as returned by getConnectionType. */
	public static final String SINGLE_SERVER = "SingleServer";
	/**
	 * These are the exact strings getConnectionType returns, so compare them with equals.
	 */
	public static final String LOAD_BALANCING_SERVER = "LoadBalancingServer";
	public static final String LOAD_BALANCING_SNC_SERVER = "LoadBalancingServerSnc";

	public void addConnectionListener(ConnectionListener listener);

	public void removeConnectionListener(ConnectionListener listener);

	/**
	 * @return the connected client, or null while not connected
	 */
	public JCO.Client getJCOClient();

	/**
	 * @return the type of the open connection, or null while not connected
	 */
	public String getConnectionType();

	public void disconnect();

	/**
	 * A failed logon throws ConnectionFailedException; an open connection is closed first even
	 * then.
	 */
	public void connectToLoadBalancingServer(String client, String user, String password, String language,
			String messageServer, String systemName, String group) throws ConnectionFailedException;

	/**
	 * Unlike the other two, this logon takes no password.
	 */
	public void connectToLoadBalancingSncServer(String client, String user, String language, String messageServer,
			String systemName, String group, String partner, String securityLevel) throws ConnectionFailedException;

	public void connectToSingleServer(String client, String user, String password, String language, String host,
			String systemNumber) throws ConnectionFailedException;
}
