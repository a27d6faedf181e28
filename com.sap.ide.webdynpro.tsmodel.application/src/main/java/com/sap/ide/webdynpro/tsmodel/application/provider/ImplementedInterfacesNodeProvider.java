/*
 * Node provider for the "ImplementedInterfaces" grouping node of a component interface
 * implementation, configured through the base class with that subdomain and the metaclass
 * "WDImplementedInterfaces".
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.tssap.selena.model.elements.UniqueName;

public class ImplementedInterfacesNodeProvider extends ComponentInterfaceStructureNodeProviderBase {
	
	public ImplementedInterfacesNodeProvider() {
	  super("ImplementedInterfaces", "WDImplementedInterfaces");
	}
	
	/**
	 * ImplementedInterfaceNodeProvider.getParentUniqueName uses this to find the parent of each
	 * interface node.
	 */
	public static UniqueName createUniqueName(ComponentInterfaceImplementation componentInterfaceImplementation) {
	  return ComponentInterfaceStructureNodeProviderBase.createComponentInterfaceStructureNodeUniqueName("ImplementedInterfaces",componentInterfaceImplementation);
	}


}
