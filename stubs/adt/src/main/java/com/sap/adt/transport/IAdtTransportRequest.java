/*
 * Stand-in for the ABAP development tools transport API (com.sap.adt): a transport request.
 */
package com.sap.adt.transport;

public interface IAdtTransportRequest {

	String getRequestNumber();
}
