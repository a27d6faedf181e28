/*
 * Adds a context-menu entry for elements whose subdomain is ModelClasses and creates a model class
 * through a wrapped CreateModelClassAction. isAvailable checks only the subdomain, while isEnabled
 * and run also require an Entity and leave enablement and creation to the wrapped action. After a
 * run that returns a new entity, all metadata of the project is saved and the new entity is opened
 * with PBEditModelClassAction. The category is public and static, shared by every instance.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateModelClassAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Creates a ModelClass Element.
 */
public class PBCreateModelClassAction implements IElementSingleAction {
    
	
	// TextPool instances
	private static final TextPool mText = TextPool.getInstance();
	/**
	 * The texts and category are static and are built once at class load, in declaration order.
	 */
	private static final CoreTextPool mCText = CoreTextPool.getInstance();
	
	// The representing texts
	private final static String MODEL_CLASS = mCText.getText(127);
	/**
	 * NAME and DESCRIPTION are two pool texts, each filled with the MODEL_CLASS text, and INFO
	 * repeats NAME.
	 */
	private final static String NAME = mText.getText(104, MODEL_CLASS);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(204, MODEL_CLASS);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_CLASS);
	/**
	 * The category puts the entry under the main metamodel category with the texts and icon above.
	 */
	public static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	/** the real basic action that creates the ModelClass Element */
	private CreateModelClassAction   mCreateModelClassAction = null;
	
    /**
     * Create a new PBCreateModelClassAction
     */
    public PBCreateModelClassAction() {
        super();
        // The wrapped action is created once and reused for every call on this instance.
        mCreateModelClassAction =  new CreateModelClassAction();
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
        // This null check is needed because there is no instanceof test below, so any non-null
        // Element goes on to the subdomain lookup.
        if(element == null){
            return false;
        }
        // A non-entity element in the ModelClasses subdomain is shown, but isEnabled returns false
        // for it, so the entry stays disabled.
        if( element.getUniqueName().getSubDomain().equals("ModelClasses") ){
            return true;
        }
        
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#isEnabled(Element)
     */
    public boolean isEnabled(Element element) {
        if(element instanceof Entity && element != null) {
        	// For entities, enablement is decided only by the wrapped action.
        	return mCreateModelClassAction.isEnabled((Entity)element);
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(Element)
     */
    public void run(Element element) {
    	if(element instanceof Entity && element != null) {
	    	// run is given null, so the entity must be set on the wrapped action before it runs.
	    	mCreateModelClassAction.setSelectedEntity((Entity)element);
	    	mCreateModelClassAction.run(null);
	    	// A null created entity skips both the save and the editor.
	    	Entity newEntity = mCreateModelClassAction.getCreatedEntity();	
	    	if(newEntity != null){
	    		String projectName = ((Element)element.getModel()).getUniqueName().getName();
	    		// The project's metadata is saved before the edit action opens the new entity.
	    		MetamodelManager.saveAllMetaData(projectName);
	    		PBEditModelClassAction editAction = new PBEditModelClassAction();
	    		// The edit action takes an Element array, which here holds only the new entity.
	    		editAction.run(new Element[] {newEntity});
	    	}
	    }
    }
}
