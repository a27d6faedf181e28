/*
 * Supplies the two read-only properties "$name" and "$metaclass" for inbound plug usage nodes. The
 * metaclass is a constant, while the name is taken from the plug that
 * InboundPlugUsageNodeProvider.getInboundPlugUsage resolves. Every attempt to set or add a
 * property is refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Property provider for an inbound plug usage entity node.
 */
public class InboundPlugUsagePropertyProvider extends BasePropertyProvider implements PropertySetProvider {
	public InboundPlugUsagePropertyProvider() {
	}

	public boolean isPropertyProviderApplicable(Element element, String propertySubDomain) {
		return Utils.uniqueNameHasSubdomain(element, "InboundPlugUsage");
	}

	public PropertyEnumeration properties(Element element) {
		ArrayList list = new ArrayList();
		list.add(getProperty(element, "$name"));
		list.add(getProperty(element, "$metaclass"));
		return EnumerationConverter.toPropertyEnumeration(Collections.enumeration(list));
	}

	/**
	 * Properties are read-only here, and setPropertyValue below ignores its input.
	 */
	public boolean canSetPropertyValue(Element element, String property, String newValue) {
		return false;
	}

	/**
	 * "$metaclass" is answered before any lookup, so it works even for unresolvable nodes; "$name"
	 * needs the usage and plug to resolve, and any other property yields null.
	 */
	public String getPropertyValue(Element element, String property) {
		if (property.equals("$metaclass")) {
			return "WDInboundPlugUsage";
		}
		InboundPlugUsage usage = InboundPlugUsageNodeProvider.getInboundPlugUsage(mDataSourceManager, element);
		if (usage == null) {
			return null;
		}
		InboundPlug plug = usage.getInboundPlug();
		if (plug == null) {
			return null;
		}
		if (property.equals("$name")) {
			return ((MetamodelObject) plug).getName();
		}
		return null;
	}

	public boolean canAddProperty(Element element, String name, String value) {
		return false;
	}

	public Property addProperty(Element element, String name, String value) {
		return null;
	}

	public void setPropertyValue(Element element, String property, String newValue) {

	}
}
