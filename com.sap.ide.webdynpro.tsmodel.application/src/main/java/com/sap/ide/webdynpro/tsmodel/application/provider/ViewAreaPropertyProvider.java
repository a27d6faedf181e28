/*
 * Read-only property provider for ViewArea elements, exposing "$name", taken from the development
 * object, and a fixed "$metaclass".
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.viewset.ViewArea;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ViewAreaPropertyProvider extends BasePropertyProvider implements
		PropertySetProvider {

	/**
	 * Applies by the name's subdomain alone, without checking that the object exists.
	 */
	public boolean isPropertyProviderApplicable(Element element, String typeId) {
		return Utils.uniqueNameHasSubdomain(element, "ViewArea");
	}

	public PropertyEnumeration properties(Element element) {
		List properties = new ArrayList();
		// Each property is built by BasePropertyProvider.getProperty, and the name comes before
		// the metaclass.
		properties.add(getProperty(element, "$name"));
		properties.add(getProperty(element, "$metaclass"));
		return EnumerationConverter.toPropertyEnumeration(Collections
				.enumeration(properties));
	}

	public String getPropertyValue(Element element, String propertyName) {
		// Answered before the lookup, so the metaclass is available even when the view area cannot
		// be found.
		if (propertyName.equals("$metaclass")) {
			return "WDViewArea";
		}
		ViewArea viewArea = (ViewArea) mDataSourceManager
				.getDevelopmentObject(element.getUniqueName());
		if (viewArea == null) {
			return null;
		}
		// Any property name other than "$name" and "$metaclass" gives null.
		if (propertyName.equals("$name")) {
			return (viewArea.getName());
		}
		return null;
	}

	/**
	 * All changes are refused: setPropertyValue does nothing and addProperty returns null.
	 */
	public boolean canSetPropertyValue(Element element, String propertyName,
			String value) {
		return false;
	}

	public void setPropertyValue(Element element, String propertyName,
			String value) {
	}

	public boolean canAddProperty(Element element, String propertyName,
			String typeId) {
		return false;
	}
	
	public Property addProperty(Element element, String propertyName,
			String typeId) {
		return null;
	}

}
