/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the answer of a REST call.
 */
package com.sap.adt.communication.message;

public class Response implements IResponse {

	private final int status;

	private final IHeaders headers;

	private final IMessageBody body;

	public Response(int status, IHeaders headers, IMessageBody body) {
		this.status = status;
		this.headers = headers;
		this.body = body;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public IHeaders getHeaders() {
		return headers;
	}

	@Override
	public IMessageBody getBody() {
		return body;
	}
}
