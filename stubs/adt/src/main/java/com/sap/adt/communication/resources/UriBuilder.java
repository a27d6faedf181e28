/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): builds a URI with
 * URL-encoded query parameters.
 */
package com.sap.adt.communication.resources;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UriBuilder implements IUriBuilder {

	private final URI uri;

	public UriBuilder(URI uri) {
		this.uri = uri;
	}

	@Override
	public IUriBuilder addQueryParameter(String name, String value) {
		String parameter = encode(name) + '=' + encode(value);
		String query = uri.getRawQuery() == null ? parameter : uri.getRawQuery() + '&' + parameter;
		String s = uri.toString();
		int end = s.indexOf('?') >= 0 ? s.indexOf('?') : s.indexOf('#') >= 0 ? s.indexOf('#') : s.length();
		return new UriBuilder(URI.create(s.substring(0, end) + '?' + query));
	}

	static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	@Override
	public URI getUri() {
		return uri;
	}
}
