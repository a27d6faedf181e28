/*
 * Holds a view usage and an outbound plug, built by the package-private constructor and read
 * through the getters. The navigation link node provider uses both halves to find and create
 * navigation links.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.viewset.ViewUsage;

public class OutboundPlugUsage
{
	ViewUsage mViewUsage;
	OutboundPlug mOutboundPlug;

	OutboundPlugUsage( ViewUsage view_usage, OutboundPlug outbound_plug )
	{
		mViewUsage= view_usage;
		mOutboundPlug= outbound_plug;
	}

	public ViewUsage getViewUsage()
	{
		return mViewUsage;
	}

	public OutboundPlug getOutboundPlug()
	{
		return mOutboundPlug;
	}
}
