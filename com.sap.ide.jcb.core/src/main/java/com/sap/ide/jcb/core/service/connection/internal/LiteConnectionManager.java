package com.sap.ide.jcb.core.service.connection.internal;

import com.sap.mdi.ObjectFactory;
import com.sap.mw.jco.JCO;

/**
 * Connection manager for the service-module browser, which needs only the client: its connect
 * events carry no metadata object factory.
 */
public class LiteConnectionManager extends ConnectionManager {

	/**
	 * Every connect event of this manager thus has a null object factory.
	 */
	protected ObjectFactory createObjectFactory(JCO.Client client) {
		return null;
	}
}
