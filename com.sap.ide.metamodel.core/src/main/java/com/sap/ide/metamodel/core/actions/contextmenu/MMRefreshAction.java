/*
 * Context-menu action that refreshes the cached TS model of every selected Selena model. The
 * static fields build its menu category once, under the main project category, from text-pool
 * strings and the refresh icon. It is available and enabled only when the selection holds nothing
 * but Model elements. run maps each element to its model's unique name and has the
 * MetamodelManager for that name reload its data.
 */
package com.sap.ide.metamodel.core.actions.contextmenu;

import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.core.services.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Called from the context menu. 
 * Specially implemented for selena MM model (model)
 */
public class MMRefreshAction implements IElementMultiAction {
   
	private final static TextPool mText = TextPool.getInstance();
	private final static String NAME = mText.getText(408);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(410);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_REFRESH);
	/**
	 * Java runs static initializers in textual order, so this must stay below NAME, INFO,
	 * DESCRIPTION and IMAGE, or it would receive nulls.
	 */
	private final static ICategory CATEGORY = 
		Category.createDisplayableCategory(ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);
    
    public MMRefreshAction() {
    }
    
    public ICategory getCategory() {
        return CATEGORY;
    }
    
    public boolean isAvailable(Element[] aElements) {
    	// check not-null
    	if (aElements == null || aElements.length == 0) {
    		return false;
    	}
		// check elements: only Models
		for (int i = 0; i < aElements.length; i++) {
			// A single non-Model element hides the action for the whole selection.
			if (!(aElements[i] instanceof Model)) {
    		    return false;
    		}
		}
		// activate action
        return true;
    }
    
    public boolean isEnabled(Element[] aElements) {
        return isAvailable(aElements);
    }
    
    public void run(Element[] aElements) {
    	// A null array does nothing; an empty one just runs the loop zero times.
    	if (aElements == null) {
    		return;
    	}
    	for (int i = 0; i < aElements.length; i++) {
    		// refresh the TS model and all other cached items
    		String lProjectName = ((Element)aElements[i].getModel()).getUniqueName().getName();
    		// The model's unique name is used as the project name, which is the key for the
    		// manager lookup.
    		MetamodelManager lMM = MetamodelManager.getMetamodelManager(lProjectName);
    		lMM.refreshTSModel();
    	}
	}
}
