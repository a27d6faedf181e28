/*
 * Build-menu action for a single element that hands a project entity to a wrapped
 * GeneratePARAction and runs it. The static fields create the menu category once, under the main
 * build category with the PAR icon. isAvailable narrows by subdomain, isEnabled delegates to the
 * wrapped action, and run sets the selected entity before running.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.GeneratePARAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * This class calls the PAR generation for a project within context menu 
 * 
 */

public class PBGenerateParAction implements IElementSingleAction {

  private static final TextPool mText      = TextPool.getInstance();
  private static final String NAME         = mText.getText(117);
  private static final String INFO         = NAME;
  private static final String DESCRIPTION  = mText.getText(213);
  private static final Image IMAGE         = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_PAR);
  private static final ICategory CATEGORY  = Category.createDisplayableCategory(ActionCategories.getMainBuildCategory(), 
                                                                                DESCRIPTION, 
                                                                                NAME,
                                                                                INFO,
                                                                                IMAGE);
 
  private GeneratePARAction mGeneratePARAction = null;
  
  public PBGenerateParAction() {
	  mGeneratePARAction = new GeneratePARAction(); 
  }
 
  public ICategory getCategory() {
    return CATEGORY;
  }

 /**
  * Only Entity elements are checked: an entity is available when its subdomain is "project". Any
  * other element, including null, returns true here and is then refused by isEnabled, which
  * returns false for non-entities.
  */
 public boolean isAvailable(Element element) {
    if (element instanceof Entity) {
       String subdomain = element.getUniqueName().getSubDomain();
       if (!subdomain.equals("project")) { 
         return false;
       }
    }
    return true;
  }

  /**
   * Non-entities give false; for an entity, the answer is whatever the wrapped action reports.
   */
  public boolean isEnabled(Element element) {
	if (element instanceof Entity) {
		return mGeneratePARAction.isEnabled((Entity)element);
	} else {
		return false;
	}
  }
  
   /**
    * Non-entities, including null, are ignored. The entity is set on the shared wrapped action
    * right before run is called with a null IAction.
    */
   public void run(Element element) {
		if (element instanceof Entity) {
			mGeneratePARAction.setSelectedEntity((Entity)element);
			mGeneratePARAction.run(null);
		}
	}

}
