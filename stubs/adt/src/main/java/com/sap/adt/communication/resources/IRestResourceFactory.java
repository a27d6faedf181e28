/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): creates REST resources of
 * a destination.
 */
package com.sap.adt.communication.resources;

import java.net.URI;

public interface IRestResourceFactory {

	IRestResource createResourceWithStatelessSession(URI uri, String destinationId);
}
