/*
 * Top-level "Models" structure node of kind "WDModels"; ModelNodeProvider reports it as every
 * model's parent.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class ModelsNodeProvider extends StructureNodeProviderBase
{
    public ModelsNodeProvider()
    {
        super ("Models", "WebDynpro", "WebDynpro", "WDModels");
    }
}
