/*
 * Folder node grouping the models used by one component interface definition; it passes
 * CIDModelUsages and WDCIDModelUsages to the shared base class, and createUniqueName builds the
 * folder name that CIDModelUsageNodeProvider returns as a usage's parent.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.tssap.selena.model.elements.UniqueName;

public class CIDModelUsagesNodeProvider  extends ComponentInterfaceDefinitionStructureNodeProviderBase {

	public CIDModelUsagesNodeProvider() {
		super("CIDModelUsages", "WDCIDModelUsages");
	}

	public static UniqueName createUniqueName(ComponentInterfaceDefinition componentInterfaceDefinition) {
		return createComponentInterfaceDefinitionStructureNodeUniqueName("CIDModelUsages", componentInterfaceDefinition);
	}

}
