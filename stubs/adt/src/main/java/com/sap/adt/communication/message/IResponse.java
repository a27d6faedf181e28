/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the answer of a REST call.
 */
package com.sap.adt.communication.message;

public interface IResponse {

	int getStatus();

	IHeaders getHeaders();

	/** @return the body, <code>null</code> when the answer has none */
	IMessageBody getBody();
}
