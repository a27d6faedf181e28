// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): makes connection data by kind.
package com.sap.tc.col.cds;

public interface IConnectionDataService {
	/** For connector "JCO": kind "0" an application server, "1" a message server, "5" a message server with SNC. */
	ConnectionData getConnectionData(String connector, String kind);
}
