/*
 * Adds a project-browser context-menu entry for entities whose subdomain is
 * InterfaceViewDefinitions and creates an interface view through a wrapped
 * CreateInterfaceViewAction. isAvailable filters on entity type and subdomain, isEnabled passes
 * the question to the wrapped action, and run hands that action the selected entity before running
 * it. When the wrapped action returns a created entity, run saves all metadata of the owning
 * project and then opens the new entity with PBEditInterfaceViewDefinitionAction. Each instance
 * builds one wrapped action and reuses it for every call, so the last selected entity stays set on
 * it between runs.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.projectbrowser.CreateInterfaceViewAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateInterfaceViewAction implements IElementSingleAction {
    //
    // TextPool instances
    //

    private final TextPool mText  = TextPool.getInstance();
    /**
     * The texts and category below are instance fields, set up in declaration order. Each new
     * action object therefore reads both pools and builds its own category, and mCText has to be
     * assigned before INTERFACE_VIEW reads from it.
     */
    private final CoreTextPool mCText  = CoreTextPool.getInstance();
    
    //
    //The representing texts
    //

    private final String INTERFACE_VIEW        = mCText.getText(123);

    /**
     * NAME and DESCRIPTION are two different pool texts, each filled with INTERFACE_VIEW as its
     * argument, and INFO repeats NAME.
     */
    private final String NAME        = mText.getText(104, INTERFACE_VIEW);

    private final String INFO        = NAME;

    private final String DESCRIPTION = mText.getText(204, INTERFACE_VIEW);

    private final Image  IMAGE       = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INTERFACE_VIEW);

    /**
     * The category puts the entry under the main metamodel category with the texts and icon above,
     * and getCategory returns this same object on every call.
     */
    private final ICategory CATEGORY = Category.createDisplayableCategory (
                                                ActionCategories.getMainMetamodelCategory(),
                                                DESCRIPTION,
                                                NAME,
                                                INFO,
                                                IMAGE);

    //the real basic action that creates the interface view
    private CreateInterfaceViewAction   mInterfaceViewAction = null;

    /**
     * Create a new PBCreateInterfaceViewAction
     */
    public PBCreateInterfaceViewAction(){
        super();
        // This one wrapped action serves every later isEnabled and run call on this instance.
        mInterfaceViewAction =  new CreateInterfaceViewAction();
    }
    
    /**
     * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
     */
    public ICategory getCategory() {
        return CATEGORY;
    }
    /**
     * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(Element)
     */
    public boolean isAvailable(Element element)
    {
        // A null element fails the instanceof test, and && stops there, so getUniqueName is
        // reached only for real entities.
        if(element instanceof Entity && element != null){
            String subdomain = element.getUniqueName().getSubDomain();
            // The subdomain must match exactly, including case, and an entity from any other
            // subdomain hides the entry.
            if (subdomain.equals("InterfaceViewDefinitions")) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see com.tssap.selena.model.extension.action.IElementAction#isEnabled(Element)
     */
    public boolean isEnabled(Element element)
    {
        if(element instanceof Entity && element != null){
            // Whether the entry is enabled is decided entirely by the wrapped action's own check
            // for this entity.
            return mInterfaceViewAction.isEnabled((Entity) element);
        }
        return false;
    }

    /**
     * Executes this action for the given element.
     *
     * @param element The element for which this action should be executed.
     */
    public void run(Element element) {
        if(element instanceof Entity && element != null){
            // run receives null, so setSelectedEntity is the only way the chosen entity is handed
            // over here, and it has to come first.
            mInterfaceViewAction.setSelectedEntity((Entity) element);
            mInterfaceViewAction.run(null);
            // A null result skips both the save and the editor.
            Entity newEntity = mInterfaceViewAction.getCreatedEntity();
            if(newEntity != null){
               	// The project whose metadata is saved is named by the unique name of the element's
               	// model, and the save runs before the editor opens.
               	String projectName = ((Element)element.getModel()).getUniqueName().getName();
               	MetamodelManager.saveAllMetaData(projectName);
                PBEditInterfaceViewDefinitionAction editAction = new PBEditInterfaceViewDefinitionAction();
                // The edit action takes an array, which here holds only the new entity.
                editAction.run(new Entity[] {newEntity});
            }
        }

    }
}
