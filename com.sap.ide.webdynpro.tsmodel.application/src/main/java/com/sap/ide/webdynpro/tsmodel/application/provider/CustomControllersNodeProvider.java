package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.Component;
import com.tssap.selena.model.elements.UniqueName;

/**
 *  This class provides a componentsStructureNodeProvider for custom controllers.
 */
public class CustomControllersNodeProvider extends ComponentsStructureNodeProviderBase{

    public CustomControllersNodeProvider()
    {
        // The subdomain and metaclass passed here must match those used by
        // CustomControllersPropertyProvider, or the node and its properties will not line up.
        super("CustomControllers","WDCustomControllers");
    }

    //call to return an instance of a UniqueName
    public static UniqueName createUniqueName(Component component)
	{
		// Builds the node name with the same "CustomControllers" subdomain as the constructor, so
		// names created here are found by this provider.
		return ComponentsStructureNodeProviderBase.createComponentStructureNodeUniqueName("CustomControllers",component);
	}
}
