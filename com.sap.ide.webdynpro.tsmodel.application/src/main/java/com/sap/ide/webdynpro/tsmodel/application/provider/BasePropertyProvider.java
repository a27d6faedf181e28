/*
 * Builds Property objects and single-property enumerations on top of a subclass's
 * getPropertyValue, where a null value means the property is absent. Subclasses decide
 * applicability and list all their own properties. This base adds value comparison and reports
 * every property as readable.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertyGetProvider;
import com.tssap.selena.model.util.EmptyEnumeration;
import com.tssap.selena.model.util.PropertyAdapter;
import com.tssap.selena.model.util.SingleEnumeration;

public abstract class BasePropertyProvider extends GenericModelAware implements PropertyGetProvider
{

	public boolean isPropertyReadable (Element element, String propertyName)
	{
	    return true;
	}
	public abstract boolean isPropertyProviderApplicable(Element element, String metaClassName);

	public Property getProperty(Element element, String propertyName)
	{
		// A null value means the property is absent, so null is returned instead of an adapter.
		String value = getPropertyValue(element, propertyName);
		if (value != null)
			 return new PropertyAdapter(propertyName, value, element);
		return null;
	}

	public boolean hasProperty(Element element, String propertyName)
	{
		// Only "$ro-name" is reported here, regardless of what getPropertyValue or properties
		// return.
		return propertyName.equals("$ro-name");
	}

	public PropertyEnumeration properties(Element element, String propertyName)
	{
		Property property = getProperty(element, propertyName);
		// A missing property yields an empty enumeration instead of null, so callers can always
		// iterate the result.
		if (property != null)
			return SingleEnumeration.createPropertyEnumeration(property);
		else
			return EmptyEnumeration.getPropertyEnumeration();
	}

	public abstract PropertyEnumeration properties(Element element);

	public abstract String getPropertyValue(Element element, String propertyName);

	public boolean hasPropertyValue(Element element, String propertyName, String propertyValue)
	{
		// A null expected value never matches. For example, expected "A" matches only when
		// getPropertyValue returns "A", and a null actual value gives false.
		return (propertyValue != null) && propertyValue.equals(getPropertyValue(element, propertyName));
	}
}
