/*
 * Exposes two read-only properties, $name and $metaclass, for elements whose unique name has the
 * Application subdomain. The name is read from the Application resolved through the inherited data
 * source manager, and the metaclass is the constant WDApplication. The setters and adders either
 * refuse or do nothing, so values can never change through this provider.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.Application;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

public class ApplicationPropertyProvider extends BasePropertyProvider implements PropertySetProvider
{

	public ApplicationPropertyProvider()
	{
		super();
	}

	public boolean isPropertyProviderApplicable(Element element, String metaClassName)
	{
		return Utils.uniqueNameHasSubdomain(element, "Application");
	}

	public PropertyEnumeration properties(Element element)
	{
		// Each entry comes from getProperty, which wraps the value that getPropertyValue returns
		// at call time.
		ArrayList result = new ArrayList();
		result.add(getProperty(element, "$name")); //$NON-NLS-1$
		result.add(getProperty(element, "$metaclass")); //$NON-NLS-1$
		Enumeration e = Collections.enumeration(result);
		return EnumerationConverter.toPropertyEnumeration(e);
	}
	public String getPropertyValue(Element element, String propertyName)
	{
		// $metaclass is answered before the lookup, so it is returned even when the application
		// cannot be resolved.
		if(propertyName.equals("$metaclass")) //$NON-NLS-1$
			return "WDApplication";  //$NON-NLS-1$
		Application application =
			(Application)mDataSourceManager.getDevelopmentObject(element.getUniqueName());
		// An unresolved name gives null for every other property, and getProperty turns that null
		// into a null Property.
		if (application == null)
			return null;
		if (propertyName.equals("$name")) //$NON-NLS-1$
			return application.getName();
		return null;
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

}
