/*
 * Tree node for a component's ComponentUsages structure, built on
 * ComponentsStructureNodeProviderBase with a fixed subdomain and metaclass.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.tssap.selena.model.elements.UniqueName;

public class ComponentUsagesNodeProvider extends ComponentsStructureNodeProviderBase {

    public ComponentUsagesNodeProvider() {
        super("ComponentUsages", "WDComponentUsages");
    }

    /**
     * ComponentUsageNodeProvider calls this to name the parent node of a usage.
     */
    public static UniqueName createUniqueName(Component component) {
        return createComponentStructureNodeUniqueName("ComponentUsages", component);
    }
}
