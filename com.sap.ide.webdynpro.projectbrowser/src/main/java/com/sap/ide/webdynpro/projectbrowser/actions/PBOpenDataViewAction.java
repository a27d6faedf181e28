/*
 * Context-menu action offered for selections made only of "Component" subdomain elements; it hands
 * each selected entity to a wrapped OpenDataViewAction and runs it. The static fields build the
 * menu category once, from text-pool texts and the data view icon, under the main metamodel
 * category. isAvailable filters by subdomain, and isEnabled asks the wrapped action about every
 * entity. run reuses the one wrapped instance, setting its selected entity before each run.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.OpenDataViewAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Image;

/**
 * This class handles calls a view related action within context menu 
 * 
 */

public class PBOpenDataViewAction implements IElementMultiAction {

  private static final TextPool mText      = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String NAME         = mText.getText(131);
  private static final String INFO         = NAME;
  private static final String DESCRIPTION  = mText.getText(228);
  private static final Image IMAGE         = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_VIEW);
  private static final ICategory CATEGORY  = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), 
                                                                                DESCRIPTION, 
                                                                                NAME,
                                                                                INFO,
                                                                                IMAGE);
 
  private OpenDataViewAction mOpenDataViewAction = null;
  
  public PBOpenDataViewAction() {
	  mOpenDataViewAction = new OpenDataViewAction(); 
  }
 
  public ICategory getCategory() {
    return CATEGORY;
  }

 /**
  * Null or empty gives false. The first element whose subdomain is not "Component" makes the whole
  * selection unavailable, so two components plus one view hide the entry.
  */
 public boolean isAvailable(Element[] elements) {
    if (elements == null || elements.length == 0) {
      return false;
    }
    for (int i = 0; i<elements.length; i++) {
       String subdomain = elements[i].getUniqueName().getSubDomain();
       if (!subdomain.equals("Component")) { 
         return false;
       }
    }
    return true;
  }

  /**
   * Every element must be an Entity that the wrapped action enables; evaluation stops at the first
   * failure.
   */
  public boolean isEnabled(Element[] elements) {
    if (elements == null || elements.length == 0) {
      return false;
    }	  
	for (int i = 0; i < elements.length; i++) {
		if (!(elements[i] instanceof Entity)) {
			return false;
		} 
		boolean enable = mOpenDataViewAction.isEnabled((Entity)elements[i]);
	    if (!enable) {
	    	return false;
	    }	
	}
	return true;
  }
  
   /**
    * Non-Entity elements are skipped, and an empty array does nothing. Availability and enablement
    * are not rechecked here.
    */
   public void run(Element[] elements) {
    if(elements == null) {
    	return;
    }
	for (int i =0; i < elements.length; i++) {
		if (elements[i] instanceof Entity) {
			mOpenDataViewAction.setSelectedEntity((Entity)elements[i]);
			// The cast resolves the null argument to the run(IAction) overload of the wrapped
			// action.
			mOpenDataViewAction.run((IAction)null);
		}
	}
	}

}
