/*
 * Provides read-only properties for configuration-controller entities in the selena model.
 * Applicability depends only on the "CIDConfigurationController" subdomain of the unique name.
 * properties gathers "$name" and "$metaclass" through getProperty. getPropertyValue answers them,
 * looking the controller up through the inherited mDataSourceManager, and the class keeps no state
 * of its own.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class CIDConfigurationControllerPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
	public CIDConfigurationControllerPropertyProvider()
	{
		super();
	}

	/**
	 * Matches on subdomain alone; metaClassName is ignored.
	 */
	public boolean isPropertyProviderApplicable(Element element, String metaClassName)
	{
		return Utils.uniqueNameHasSubdomain(element, "CIDConfigurationController");
	}

	public PropertyEnumeration properties(Element element)
	{
		ArrayList result = new ArrayList();
		// The enumeration keeps this order, "$name" first and "$metaclass" second.
		result.add(getProperty(element, "$name")); //$NON-NLS-1$
		result.add(getProperty(element, "$metaclass")); //$NON-NLS-1$
		Enumeration e = Collections.enumeration(result);
		return EnumerationConverter.toPropertyEnumeration(e);
	}
	/**
	 * "$metaclass" is answered without a lookup; "$name" is a fixed label, returned only while the
	 * controller exists.
	 */
	public String getPropertyValue(Element element, String propertyName)
	{
		if(propertyName.equals("$metaclass")) //$NON-NLS-1$
			return "WDCIDConfigurationController";  //$NON-NLS-1$
		// The cast assumes whatever the unique name resolves to is a Controller; any other
		// development object throws ClassCastException.
		Controller controller =
			(Controller)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		// A lookup miss makes every property except "$metaclass" null.
		if (controller == null)
			return null;
		if (propertyName.equals("$name")) //$NON-NLS-1$
			return "Configuration Controller";
		// Any property name other than the two above yields null.
		return null;
	}

	/**
	 * Read-only: set and add are refused and the setters do nothing.
	 */
	public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue)
	{
		// Both refusals hold for every property name and value, including "$name" and
		// "$metaclass".
		return false;
	}

	public boolean canAddProperty(Element element, String propertyName, String propertyValue)
	{
		return false;
	}

	public void setPropertyValue(Element element, String propertyName, String propertyValue)
	{
	}

	public Property addProperty(Element element, String propertyName, String propertyValue)
	{
		return null;
	}

}
