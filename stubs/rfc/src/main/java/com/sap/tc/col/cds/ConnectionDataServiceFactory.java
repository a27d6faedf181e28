// Stands in for the service-module browser's connection data (com.sap.tc.col.cds): the connection data service.
package com.sap.tc.col.cds;

public class ConnectionDataServiceFactory {
	public static IConnectionDataService getConnectionDataService() {
		return new IConnectionDataService() {
			public ConnectionData getConnectionData(String connector, String kind) {
				if ("JCO".equals(connector)) {
					if ("0".equals(kind)) {
						return new ConnectionDataAppServer();
					}
					if ("1".equals(kind)) {
						return new ConnectionDataMsgServer();
					}
					if ("5".equals(kind)) {
						return new ConnectionDataMsgServerSnc();
					}
				}
				throw new IllegalArgumentException("No connection data of kind " + kind + " for connector " + connector);
			}
		};
	}
}
