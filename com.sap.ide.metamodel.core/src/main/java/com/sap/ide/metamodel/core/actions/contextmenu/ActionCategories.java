/*
 * Builds the display categories that group the context-menu actions in this package. Each getter
 * creates a new category on every call rather than returning a cached one. All top-level groups
 * hang under Category.DEFAULT. Repair nests under a freshly built Project category. The two images
 * are loaded once, when the class loads.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class ActionCategories {
    
    /**
     * Static images fetched by MetamodelImage key. Only the DTR and Repair categories use them;
     * all other groups pass a null image.
     */
    private final static Image IMAGE_DTR = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_DTR_ACTIONS);
    private final static Image IMAGE_REPAIR = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_REPAIR);

    public static ICategory getMainDefaultCategory() {
        // The same label serves as description, name and info. The last argument is false here and
        // in the Metamodel, Project, Runtime, Build and Dictionary groups, but true for DTR,
        // Template and Repair.
        return Category.createDisplayableCategory(Category.DEFAULT, "Default", "Default", "Default", null, false);
    }

    public static ICategory getMainMetamodelCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Metamodel", "Metamodel", "Metamodel", null, false);
    }

    public static ICategory getMainProjectCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Project", "Project", "Project", null, false);
    }

    public static ICategory getMainRuntimeCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Runtime", "Runtime", "Runtime", null, false);
    }

    public static ICategory getMainBuildCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Build", "Build", "Build", null, false);
    }

    public static ICategory getMainDictionaryCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Dictionary", "Dictionary", "Dictionary", null, false);
    }

    public static ICategory getMainDtrCategory() {
        // All three text arguments keep the trailing space in "DTR ".
        return Category.createDisplayableCategory(Category.DEFAULT, "DTR ", "DTR ", "DTR ", IMAGE_DTR, true);
    }

    public static ICategory getMainTemplateCategory() {
        return Category.createDisplayableCategory(Category.DEFAULT, "Template", "Template", "Template", null, true);
    }

    public static ICategory getMainRepairCategory() {
        // The parent is a new Project category, so actions in Repair appear one level below
        // Project.
        return Category.createDisplayableCategory(ActionCategories.getMainProjectCategory(), "Repair", "Repair", "Repair", IMAGE_REPAIR, true);
    }

}
