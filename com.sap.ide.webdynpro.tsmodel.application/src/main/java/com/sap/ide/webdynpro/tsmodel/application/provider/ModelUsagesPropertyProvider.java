/*
 * Property provider for each component's "ModelUsages" folder of kind "WDModelUsages", passing
 * "Used Models" to its base class.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ModelUsagesPropertyProvider extends ComponentStructurePropertyProviderBase
{
    public ModelUsagesPropertyProvider()
    {
        super ("ModelUsages", "WDModelUsages", "Used Models");
    }
}
