/*
 * Reads an IApiBaseline from a URI and writes one back to a URI, reporting failures as
 * ApiProfileException.
 */
package com.sap.ide.apitools.components;

import java.net.URI;

import org.eclipse.pde.api.tools.internal.provisional.model.IApiBaseline;

public interface IApiProfileFactory {
	public IApiBaseline readApiProfile(URI location) throws ApiProfileException;
	public void writeApiProfile(URI location, IApiBaseline profile) throws ApiProfileException;
}
