/*
 * Supplies the read-only properties $name and $metaclass for elements whose unique name carries
 * the CustomController subdomain. The metaclass is a constant, and the name comes from the
 * Controller that the data-source manager resolves from the element's unique name; every set or
 * add request is refused.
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
import java.util.List;

public class CustomControllerPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{

	public boolean isPropertyProviderApplicable(Element element, String propertyName)
	{
	    // Only the subdomain is checked; the property name plays no part in this decision.
	    return Utils.uniqueNameHasSubdomain(element,"CustomController");
	}

	public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue)
	{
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

	public PropertyEnumeration properties(Element element)
	{
		List properties = new ArrayList();
		properties.add(getProperty(element, "$name"));
		properties.add(getProperty(element, "$metaclass"));
		return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(properties));
	}

	public String getPropertyValue(Element element, String propertyName)
	{
		// This is tested before the lookup, so the metaclass is returned even when no controller
		// exists for the name.
		if(propertyName.equals("$metaclass"))
			return "WDCustomController";

		// The cast assumes that names with this subdomain resolve to a Controller; any other
		// development object type would throw ClassCastException.
		Controller controller = (Controller)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		if(controller == null)
			return null;

		if(propertyName.equals("$name"))
			return controller.getName();
		// Any property other than $name or $metaclass gets null.
		return null;
	}

}
