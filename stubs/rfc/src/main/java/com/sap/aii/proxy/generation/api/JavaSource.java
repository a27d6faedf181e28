// Stands in for the exchange infrastructure's proxy generator (com.sap.aii.proxy.generation): one generated class.
package com.sap.aii.proxy.generation.api;

import java.nio.charset.StandardCharsets;

public class JavaSource {
	private final String javaName;
	private final String content;

	public JavaSource(String javaName, String content) {
		this.javaName = javaName;
		this.content = content;
	}

	/** Fully qualified class name, e.g. "com.acme.Flight_PortType". */
	public String getJavaName() {
		return javaName;
	}

	public String getContent() {
		return content;
	}

	public byte[] getBytes() {
		return content.getBytes(StandardCharsets.UTF_8);
	}
}
