/*
 * Serves read-only properties for interface-controller entities. isPropertyProviderApplicable
 * picks elements by the "CIDInterfaceController" subdomain of their unique name, and properties
 * collects "$name" and "$metaclass" via getProperty. getPropertyValue resolves each name,
 * consulting the inherited mDataSourceManager for every name except "$metaclass". The class holds
 * no state of its own.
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

public class CIDInterfaceControllerPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{
	public CIDInterfaceControllerPropertyProvider()
	{
		super();
	}

	/**
	 * Matches on subdomain alone; metaClassName is ignored.
	 */
	public boolean isPropertyProviderApplicable(Element element, String metaClassName)
	{
		return Utils.uniqueNameHasSubdomain(element, "CIDInterfaceController");
	}

	public PropertyEnumeration properties(Element element)
	{
		ArrayList result = new ArrayList();
		// Order is fixed: "$name" first, then "$metaclass".
		result.add(getProperty(element, "$name")); //$NON-NLS-1$
		result.add(getProperty(element, "$metaclass")); //$NON-NLS-1$
		Enumeration e = Collections.enumeration(result);
		return EnumerationConverter.toPropertyEnumeration(e);
	}
	
	/**
	 * "$name" is a fixed label, returned only while the controller still exists.
	 */
	public String getPropertyValue(Element element, String propertyName)
	{
		// The metaclass is a constant, so it is answered even for a name that no longer resolves.
		if(propertyName.equals("$metaclass")) //$NON-NLS-1$
			return "WDCIDInterfaceController";  //$NON-NLS-1$
		// Casting to Controller assumes the unique name resolves to one; another development
		// object type throws ClassCastException.
		Controller controller =
			(Controller)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		if (controller == null)
			return null;
		if (propertyName.equals("$name")) //$NON-NLS-1$
			return "Component Interface Controller";
		// Property names other than "$name" and "$metaclass" return null.
		return null;
	}

	/**
	 * Read-only: set and add are refused and the setters do nothing.
	 */
	public boolean canSetPropertyValue(Element element, String propertyName, String propertyValue)
	{
		// The refusal applies to all property names and values alike.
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
