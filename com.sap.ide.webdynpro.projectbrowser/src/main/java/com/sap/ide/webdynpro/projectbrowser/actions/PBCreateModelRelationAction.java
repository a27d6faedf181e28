/*
 * Adds a context-menu entry on entities whose subdomain is ModelClass and creates a relation
 * between model elements through a wrapped CreateModelRelationAction. isAvailable checks entity
 * type and subdomain, isEnabled asks the wrapped action, and run sets the selected entity on it
 * and runs it. Nothing is saved and no result is read after the run. The category is public and
 * static, so one shared instance is visible to other classes.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateModelRelationAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Creates a Relation between Model Elements.
 */
public class PBCreateModelRelationAction implements IElementSingleAction {
	
	
	// TextPool instances
	private static final TextPool mText = TextPool.getInstance();
	/**
	 * The texts and category are static, set up once at class load in declaration order and shared
	 * by all instances.
	 */
	private static final CoreTextPool mCText = CoreTextPool.getInstance();
	
	// The representing texts
	private final static String MODEL_RELATION = mCText.getText(128);
	/**
	 * NAME and DESCRIPTION are two pool texts, each filled with the MODEL_RELATION text, and INFO
	 * repeats NAME.
	 */
	private final static String NAME = mText.getText(104, MODEL_RELATION);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(204, MODEL_RELATION);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_RELATION_IN_OUT);
	/**
	 * The category groups the entry under the main metamodel category with the texts and icon
	 * above.
	 */
	public static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	/** the real basic action that creates the Relation between Model Elements */
    private CreateModelRelationAction   mCreateModelRelationAction = null;
	
    /**
     * Create a new PBCreateModelRelationAction
     */
    public PBCreateModelRelationAction() {
        super();
        // One wrapped action per instance handles every isEnabled and run call.
        mCreateModelRelationAction =  new CreateModelRelationAction();
    }

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
     */
    public ICategory getCategory() {
        return CATEGORY;
    }

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(Element)
     */
    public boolean isAvailable(Element element) {
        // A null element fails instanceof, so the subdomain lookup is reached only for entities.
        if(element instanceof Entity) {
            String subdomain = element.getUniqueName().getSubDomain();
            // ModelClass is matched exactly, so an element in the ModelClasses subdomain does not
            // match and the entry stays hidden there.
            if (subdomain.equals("ModelClass")) {
                return true;
            }
        }

        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#isEnabled(Element)
     */
    public boolean isEnabled(Element element) {
        if(element instanceof Entity) {
        	// Enablement is left entirely to the wrapped action's check.
        	return mCreateModelRelationAction.isEnabled((Entity)element);
        	
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(Element)
     */
    public void run(Element element) {
    	if(element instanceof Entity) {
	    	// run receives null, so the entity has to be set on the wrapped action before running
	    	// it.
	    	mCreateModelRelationAction.setSelectedEntity((Entity)element);
	    	mCreateModelRelationAction.run(null);
	    }
    }
}
