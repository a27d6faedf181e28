/*
 * Adds a context-menu entry on entities whose subdomain is Models and creates a model element
 * through a wrapped CreateModelAction. isAvailable filters by type and subdomain, and isEnabled
 * passes the question to the wrapped action. run gives the entity to the wrapped action, runs it,
 * and saves all metadata of the project when a new entity comes back. The category is public and
 * static, so other classes read the same shared instance.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateModelAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Creates a Model Element.
 */
public class PBCreateModelAction implements IElementSingleAction {
	
	
	// TextPool instances
	private static final TextPool mText = TextPool.getInstance();
	/**
	 * The texts and category are static, built once at class load in declaration order and shared
	 * by all instances.
	 */
	private static final CoreTextPool mCText = CoreTextPool.getInstance();
	
	// The representing texts
	private final static String MODEL = mCText.getText(112);
	/**
	 * NAME and DESCRIPTION are two pool texts, each filled with the MODEL text, and INFO repeats
	 * NAME.
	 */
	private final static String NAME = mText.getText(104, MODEL);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(204, MODEL);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL);
	/**
	 * The public category groups the entry under the main metamodel category with the texts and
	 * icon above.
	 */
	public static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	/** the real basic action that creates the Model Element */
    private CreateModelAction   mCreateModelAction = null;
	
    /**
     * Create a new PBCreateModelAction
     */
    public PBCreateModelAction() {
        super();
        // One wrapped action per instance serves every isEnabled and run call.
        mCreateModelAction =  new CreateModelAction();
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
        // A null element fails instanceof, so getUniqueName is called only on entities.
        if(element instanceof Entity) {
            String subdomain = element.getUniqueName().getSubDomain();
            // The match is exact and case-sensitive, and any other subdomain hides the entry.
            if (subdomain.equals("Models")) {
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
        	// Enablement comes entirely from the wrapped action's check.
        	return mCreateModelAction.isEnabled((Entity)element);
        	
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(Element)
     */
    public void run(Element element) {
    	if(element instanceof Entity) {
	    	// run receives null, so the selected entity must be set first for the wrapped action
	    	// to get it.
	    	mCreateModelAction.setSelectedEntity((Entity)element);
	    	mCreateModelAction.run(null);
	    	// The created entity is read right after run, and a null result means nothing is
	    	// saved.
	    	Entity newEntity = mCreateModelAction.getCreatedEntity();	
	    	if(newEntity != null){
	    		// The unique name of the element's model supplies the project name that picks
	    		// which project's metadata is saved.
	    		String projectName = ((Element)element.getModel()).getUniqueName().getName();
	    		MetamodelManager.saveAllMetaData(projectName);
	    	}
	    }
    }
}
