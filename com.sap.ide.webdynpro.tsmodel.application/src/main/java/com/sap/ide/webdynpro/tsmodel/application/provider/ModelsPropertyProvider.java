/*
 * Property provider for the "Models" folder node of kind "WDModels", passing "Models" to its base.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ModelsPropertyProvider extends StructurePropertyProviderBase
{
    public ModelsPropertyProvider()
    {
        super ("Models", "WDModels", "Models");
    }
}
