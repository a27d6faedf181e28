package com.sap.ide.jcb.core.service.connection;

/**
 * Informed when a connection manager connects to or disconnects from a back-end system.
 */
public interface ConnectionListener {

	public void connected(ConnectionEvent event);

	/**
	 * The event carries the closed client, which getJCOClient no longer returns.
	 */
	public void disconnected(ConnectionEvent event);
}
