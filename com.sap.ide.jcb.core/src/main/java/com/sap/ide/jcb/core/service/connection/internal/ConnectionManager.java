/*
 * Keeps at most one logged-on JCO client and its connection type, and tells registered listeners
 * when that changes. Each public connect method builds a client from its logon parameters and
 * passes it to connect. Connect first calls disconnect, then logs on, records the client and type,
 * and fires connected with a factory from the overridable createObjectFactory. Disconnect clears
 * the state before closing the client, and its disconnected event carries a null factory. Both
 * paths notify the shared listener list through a copy.
 */
package com.sap.ide.jcb.core.service.connection.internal;

import com.sap.ide.jcb.core.service.connection.ConnectionEvent;
import com.sap.ide.jcb.core.service.connection.ConnectionFailedException;
import com.sap.ide.jcb.core.service.connection.ConnectionListener;
import com.sap.ide.jcb.core.service.connection.IConnectionManager;
import com.sap.mdi.ObjectFactory;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Connection manager whose connect events carry a metadata object factory for the connected
 * system, so that the RFC manager can browse its function modules.
 */
public class ConnectionManager implements IConnectionManager {

	/**
	 * Null while not connected; it is set only after a logon succeeds, so a failed connect leaves
	 * it null.
	 */
	private JCO.Client mClient = null;
	private String mConnectionType = null;
	/**
	 * Holds ConnectionListener objects; add refuses duplicates, so each listener hears each event
	 * once.
	 */
	private final List mListeners = new ArrayList();

	public void addConnectionListener(ConnectionListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	public void removeConnectionListener(ConnectionListener listener) {
		mListeners.remove(listener);
	}

	public JCO.Client getJCOClient() {
		return mClient;
	}

	public String getConnectionType() {
		return mConnectionType;
	}

	public void disconnect() {
		// With no open connection, disconnect does nothing and fires no event, so connect can call
		// it unconditionally.
		if (mClient == null) {
			return;
		}
		JCO.Client client = mClient;
		// The fields are cleared before the client is closed, so the getters already return null
		// when listeners run, and also if closing throws.
		mClient = null;
		mConnectionType = null;
		client.disconnect();
		ConnectionEvent event = new ConnectionEvent(this, client, null);
		// Iterates over a copy so that a listener may add or remove listeners during its callback
		// without breaking the loop.
		for (Iterator i = new ArrayList(mListeners).iterator(); i.hasNext();) {
			((ConnectionListener) i.next()).disconnected(event);
		}
	}

	public void connectToLoadBalancingServer(String client, String user, String password, String language,
			String messageServer, String systemName, String group) throws ConnectionFailedException {
		connect(JCO.createClient(client, user, password, language, messageServer, systemName, group),
				LOAD_BALANCING_SERVER);
	}

	public void connectToLoadBalancingSncServer(String client, String user, String language, String messageServer,
			String systemName, String group, String partner, String securityLevel) throws ConnectionFailedException {
		// This variant passes no password; instead it sets the SNC mode, partner name and quality
		// of protection along with the usual logon properties.
		Properties properties = new Properties();
		properties.setProperty("jco.client.client", client);
		properties.setProperty("jco.client.user", user);
		properties.setProperty("jco.client.lang", language);
		properties.setProperty("jco.client.mshost", messageServer);
		properties.setProperty("jco.client.r3name", systemName);
		properties.setProperty("jco.client.group", group);
		properties.setProperty("jco.client.snc_mode", "1");
		properties.setProperty("jco.client.snc_partnername", partner);
		properties.setProperty("jco.client.snc_qop", securityLevel);
		connect(JCO.createClient(properties), LOAD_BALANCING_SNC_SERVER);
	}

	public void connectToSingleServer(String client, String user, String password, String language, String host,
			String systemNumber) throws ConnectionFailedException {
		connect(JCO.createClient(client, user, password, language, host, systemNumber), SINGLE_SERVER);
	}

	/**
	 * Closes the open connection, logs on with the new client and tells the listeners.
	 */
	private void connect(JCO.Client client, String connectionType) throws ConnectionFailedException {
		// The old connection is closed, and its listeners told, even when the new logon then
		// fails; the manager is then left not connected.
		disconnect();
		try {
			client.connect();
		} catch (JCO.Exception e) {
			// The JCO error is wrapped with its message kept; since the fields are not yet set,
			// getJCOClient stays null after a failed logon.
			throw new ConnectionFailedException(e.getMessage(), e);
		}
		mClient = client;
		mConnectionType = connectionType;
		// The fields are set before listeners run, so a listener calling getJCOClient or
		// getConnectionType sees the new connection.
		ConnectionEvent event = new ConnectionEvent(this, client, createObjectFactory(client));
		for (Iterator i = new ArrayList(mListeners).iterator(); i.hasNext();) {
			((ConnectionListener) i.next()).connected(event);
		}
	}

	/**
	 * A hook for subclasses; if it returns null, connect events carry no object factory.
	 */
	protected ObjectFactory createObjectFactory(JCO.Client client) {
		return new ObjectFactory(client);
	}
}
