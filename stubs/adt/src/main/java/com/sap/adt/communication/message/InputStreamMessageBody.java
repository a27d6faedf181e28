/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): a body read from a stream
 * (once).
 */
package com.sap.adt.communication.message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamMessageBody implements IMessageBody {

	private final String contentType;

	private final InputStream content;

	public InputStreamMessageBody(String contentType, InputStream content) {
		this.contentType = contentType;
		this.content = content;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public InputStream getContent() {
		return content;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		if (content != null) {
			content.transferTo(out);
		}
	}
}
