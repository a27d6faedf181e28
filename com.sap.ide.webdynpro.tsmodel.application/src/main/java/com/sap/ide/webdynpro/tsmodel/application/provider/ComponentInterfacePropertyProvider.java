/*
 * Gives the property framework two read-only properties for elements in sub domain
 * "ComponentInterface". $metaclass is a constant. $name is a fixed label, returned only while the
 * element's name still resolves to an interface implementation. Every setter and adder either
 * refuses or does nothing.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ComponentInterfacePropertyProvider extends BasePropertyProvider
		implements PropertySetProvider
{

	/**
	 * @see PropertyProvider#isPropertyProviderApplicable(Element element, String
	 *      name)
	 */
	public boolean isPropertyProviderApplicable(Element element, String name)
	{
		// The property name argument is ignored; only the element's sub domain decides.
		return Utils.uniqueNameHasSubdomain(element, "ComponentInterface");
	}

	/**
	 * @see PropertySetProvider#properties(Element)
	 */
	public PropertyEnumeration properties(Element element)
	{
		ArrayList properties = new ArrayList();
		// getProperty is inherited and is called once per name, $name first and then $metaclass.
		properties.add(getProperty(element, "$name"));
		properties.add(getProperty(element,
		                           "$metaclass"));
		return EnumerationConverter.toPropertyEnumeration(Collections
		                                                             .enumeration(properties));
	}

	/**
	 * @see PropertyGetProvider#getPropertyValue(Element, String)
	 */
	public String getPropertyValue(Element element, String name)
	{

		// $metaclass is answered before any lookup, so it stays available even for a name that no
		// longer resolves.
		if (name.equals("$metaclass"))
		{
			return "WDComponentInterface";
		}

		// The lookup only decides whether $name is answered; none of the object's own data is
		// read.
		ComponentInterfaceImplementation componentInterface = (ComponentInterfaceImplementation) mDataSourceManager
		                                                                                               .getDevelopmentObject(element.getUniqueName());

		if (componentInterface == null)
		{
			// With no object, $name and every other name get null.
			return null;
		}

		else if (name.equals("$name"))
		{
			return "Component Interface";
		}

		// Reached for any name other than $metaclass and $name once the object exists.
		return null;
	}

	/**
	 * Not implemented
	 */
	public boolean canSetPropertyValue(Element element,
	                                   String propertyName,
	                                   String value)
	{
		// Always false, so setPropertyValue and addProperty are not expected to be used.
		return false;
	}

	/**
	 * Not implemented
	 */
	public boolean canAddProperty(Element element,
	                              String name,
	                              String value)
	{
		return false;
	}

	/**
	 * Not implemented
	 */
	public void setPropertyValue(Element element,
	                             String propertyName,
	                             String value)
	{
		// nothing to do
	}

	/**
	 * Not implemented
	 */
	public Property addProperty(Element element,
	                            String shapeName,
	                            String value)
	{
		// nothing to do
		return null;
	}
}
