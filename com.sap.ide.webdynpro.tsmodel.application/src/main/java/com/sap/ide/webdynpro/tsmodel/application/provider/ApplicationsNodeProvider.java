/*
 * Sets up the base structure node with fixed Applications, WebDynpro and WDApplications names.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ApplicationsNodeProvider extends StructureNodeProviderBase
{
	public ApplicationsNodeProvider()
	{
		super("Applications", "WebDynpro", "WebDynpro", "WDApplications");
	}
}
