package com.sap.ide.jcb.core.service.connection;

import com.sap.mdi.ObjectFactory;
import com.sap.mw.jco.JCO;

import java.util.EventObject;

/**
 * Tells a connection listener which client was connected or disconnected, and the metadata
 * object factory of the connection (null where the manager does not provide one).
 */
public class ConnectionEvent extends EventObject {

	private final JCO.Client mClient;
	private final ObjectFactory mObjectFactory;

	/**
	 * In the shown managers the factory is always null for a disconnect, and the client is the one
	 * just connected or just closed.
	 */
	public ConnectionEvent(IConnectionManager source, JCO.Client client, ObjectFactory objectFactory) {
		super(source);
		mClient = client;
		mObjectFactory = objectFactory;
	}

	public JCO.Client getClient() {
		return mClient;
	}

	public ObjectFactory getObjectFactory() {
		return mObjectFactory;
	}
}
