/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): builds a URI with query
 * parameters.
 */
package com.sap.adt.communication.resources;

import java.net.URI;

public interface IUriBuilder {

	IUriBuilder addQueryParameter(String name, String value);

	URI getUri();
}
