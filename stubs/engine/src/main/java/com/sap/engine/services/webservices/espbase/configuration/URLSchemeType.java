// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

/** URL scheme of an endpoint. */
public enum URLSchemeType {
    http, https
}
