/*
 * Describes a fixed structure node to the property framework. It applies to any element whose
 * unique name carries the configured sub domain, lists $name and $metaclass, and answers both from
 * strings given to the constructor, never from the element.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

public class ComponentInterfaceDefinitionStructurePropertyProviderBase extends BasePropertyProvider
{

	protected String mSubDomain;

	protected String mMetaClass;

	protected String mName;

	public ComponentInterfaceDefinitionStructurePropertyProviderBase(String subDomain, String metaClass, String name)
	{
		mSubDomain = subDomain;
		mMetaClass = metaClass;
		mName = name;
	}

	/**
	 * @see PropertyProvider#isPropertyProviderApplicable(Element element, String
	 *      name)
	 */
	public boolean isPropertyProviderApplicable(Element element, String name)
	{
		// The property name argument is ignored; only the element's sub domain decides.
		return Utils.uniqueNameHasSubdomain(element, mSubDomain);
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
		if (name.equals("$metaclass"))
		{
			return mMetaClass;
		}

		if (name.equals("$name"))
		{
			return mName;
		}
		// Any other name gets null, and the comparison is case sensitive.
		return null;
	}
}
