/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the body of a request or
 * response.
 */
package com.sap.adt.communication.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IMessageBody {

	String getContentType();

	/** @return the content, <code>null</code> for an empty body */
	InputStream getContent() throws IOException;

	void writeTo(OutputStream out) throws IOException;
}
