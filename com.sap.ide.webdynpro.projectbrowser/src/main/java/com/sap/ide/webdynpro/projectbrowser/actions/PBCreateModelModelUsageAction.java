package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.modeleditor.ServiceWithUI;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Creates a Usage between Model Elements.
 */
public class PBCreateModelModelUsageAction extends PBDevelopmentObjectAction {
	
	
	/**
	 * Instance fields, so the texts and category are built once for each action object.
	 */
	private final TextPool mText = TextPool.getInstance();
	
	private final String NAME = mText.getText(128);
	private final String INFO = NAME;
	private final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_MODEL_USAGE);
	/**
	 * The category has no description.
	 */
	private final String DESCRIPTION = null;
	
	private final ICategory CATEGORY = Category.createDisplayableCategory(
			ActionCategories.getMainMetamodelCategory(),
			DESCRIPTION,
			NAME,
			INFO,
			IMAGE);

		
	/**
	 * Create a new PBCreateModelModelUsageAction
	 */
	public PBCreateModelModelUsageAction() {  
	    // The superclass is given the "ModelModelUsages" subdomain the action applies to.
	    super(new String[] { "ModelModelUsages" });  
	}


	/**
	 * Adds a used model to the selected model.
	 * 
	 * @param   selectedDevObject development object
	 */
	public void run(DevelopmentObject selectedDevObject){
	    // Throws ClassCastException if the selected development object is not a Model.
	    Model model = (Model) selectedDevObject;
		// Saving, if any, is left to the service; this action saves nothing itself.
		ServiceWithUI.addUsedModel(model);
	}

	/**
	 * Returns the category, which this action is grouped in.
	 *
	 * @return the category of this action within the application action bar.
	 */
	public ICategory getCategory()
	{
	   return CATEGORY;
	}

}
