// Stands in for the exchange infrastructure's proxy generator (com.sap.aii.proxy.generation): generator factory.
package com.sap.aii.proxy.generation.api;

public class ProxyGeneratorFactory {
	/** A generator of Java proxies for RFC WSDL, into the package given; javaBean asks for bean accessors. */
	public static ProxyGenerator getRfcGenerator(String packageName, boolean javaBean) {
		return new ProxyGenerator(packageName, javaBean);
	}
}
