/*
 * Sets up the base structure property provider with fixed Applications and WDApplications names.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ApplicationsPropertyProvider extends StructurePropertyProviderBase
{
	public ApplicationsPropertyProvider()
	{
		super("Applications", "WDApplications", "Applications");
	}
}
