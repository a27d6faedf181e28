/*
 * Registers the "ModelClasses" structure node under models through the base class. It also builds
 * that node's unique name for a given model, so other code can refer to it.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.tssap.selena.model.elements.UniqueName;

public class ModelClassesNodeProvider extends DevelopmentObjectStructureNodeProviderBase {
    public ModelClassesNodeProvider() {
        super(WebDynproDevelopmentObjectEnum.MODEL, "Model", "ModelClasses");
    }

    public static UniqueName createUniqueName(Model model) {
        return createDevelopmentObjectStructureNodeUniqueName("ModelClasses", model);
    }
}
