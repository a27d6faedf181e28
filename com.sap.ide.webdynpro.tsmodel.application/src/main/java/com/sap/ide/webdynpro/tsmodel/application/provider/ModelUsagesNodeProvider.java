/*
 * Structure node for each component's "ModelUsages" folder, kind "WDModelUsages"; its
 * createUniqueName gives the parent name that ModelUsageNodeProvider reports for usage nodes.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.tssap.selena.model.elements.UniqueName;

public class ModelUsagesNodeProvider extends ComponentsStructureNodeProviderBase
{
    public ModelUsagesNodeProvider()
    {
        super ("ModelUsages", "WDModelUsages");
    }

    public static UniqueName createUniqueName (Component component)
    {
        return ComponentsStructureNodeProviderBase.createComponentStructureNodeUniqueName ("ModelUsages", component);
    }
}
