/*
 * A build action for development components that keeps the project build behavior but appears
 * under its own menu category.
 */
package com.sap.ide.eclipse.component.provider.actions.dc;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.actions.dcproject.BuildAction;
import com.tssap.util.action.ICategory;

public class DcBuildAction extends BuildAction {

  @Override
    public ICategory getCategory() {
        return ComponentCategoryImage.CATEGORY__DC_PROJECT_BUILD2;
    }
}
