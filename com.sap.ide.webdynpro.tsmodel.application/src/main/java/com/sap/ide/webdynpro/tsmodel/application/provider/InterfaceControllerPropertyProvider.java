/*
 * Supplies the two read-only properties "$name" and "$metaclass" for interface controller nodes.
 * The metaclass is a constant, and the name is a fixed entry from the shared TextPool that is
 * returned only when the node resolves to a controller. Every attempt to set or add a property is
 * refused.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.service.applicationmodeler.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Property;
import com.tssap.selena.model.enum_.PropertyEnumeration;
import com.tssap.selena.model.extension.PropertySetProvider;
import com.tssap.selena.model.util.EnumerationConverter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Property provider for an interface controller entity node.
 */
public class InterfaceControllerPropertyProvider extends BasePropertyProvider implements PropertySetProvider {

	public InterfaceControllerPropertyProvider() {
	}

	public boolean isPropertyProviderApplicable(Element element, String propertySubDomain) {
		return Utils.uniqueNameHasSubdomain(element, "InterfaceController");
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
	 * "$metaclass" is answered without any lookup; "$name" needs the controller to resolve and
	 * then returns a fixed text pool entry rather than the controller's own name, so every
	 * interface controller node shows the same label; any other property yields null.
	 */
	public String getPropertyValue(Element element, String property) {
		if (property.equals("$metaclass")) {
			return "WDInterfaceController";
		}
		Controller iController = (Controller) mDataSourceManager.getDevelopmentObject(element
				.getUniqueName());
		if (iController == null) {
			return null;
		}
		if (property.equals("$name")) {
			TextPool textPool = TextPool.getInstance();
			return textPool.getText(464);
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
