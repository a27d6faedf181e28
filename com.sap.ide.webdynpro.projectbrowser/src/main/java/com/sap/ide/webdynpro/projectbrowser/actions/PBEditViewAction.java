/*
 * Context-menu action for a selection made up only of elements whose unique-name subdomain is
 * "View" or "ViewUsage"; it hands each selected entity to a wrapped EditViewAction and runs it.
 * The static fields build the menu entry once per class: texts come from two text pools, and they
 * are bundled with the view icon into a displayable category under the main metamodel category.
 * isAvailable filters by subdomain, and isEnabled asks the wrapped action about each entity. run
 * reuses the single wrapped instance, setting the entity before each run.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.EditViewAction;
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

public class PBEditViewAction implements IElementMultiAction {

  private static final TextPool mText      = TextPool.getInstance();
  private static final CoreTextPool mCText = CoreTextPool.getInstance();

  private static final String VIEW         = mCText.getText(104);
  private static final String NAME         = mText.getText(109);
  private static final String INFO         = NAME;
  /**
   * The cast selects the TextPoolBase overload that takes a substitution argument, so the
   * description text is filled in with the VIEW text from the core pool.
   */
  private static final String DESCRIPTION  = ((TextPoolBase)mText).getText(209, VIEW);
  private static final Image IMAGE         = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_VIEW);
  private static final ICategory CATEGORY  = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), 
                                                                                DESCRIPTION, 
                                                                                NAME,
                                                                                INFO,
                                                                                IMAGE);
  /**
   * One EditViewAction serves every call; run sets its selected entity right before each run, so
   * the entity from one iteration does not carry into the next.
   */
  private EditViewAction mEditViewAction = null;
  
  public PBEditViewAction() {
	  mEditViewAction = new EditViewAction(); 
  }
 
  public ICategory getCategory() {
    return CATEGORY;
  }

 /**
  * Returns false for a null or empty selection. Otherwise every element must qualify, so one
  * element with another subdomain, such as a "Window" among two views, hides the entry for the
  * whole selection.
  */
 public boolean isAvailable(Element[] elements) {
    if (elements == null || elements.length == 0) {
      return false;
    }
    for (int i = 0; i<elements.length; i++) {
       String subdomain = elements[i].getUniqueName().getSubDomain();
       boolean enable = subdomain.equals("View") ||
                        subdomain.equals("ViewUsage");
       if (!enable) {
         return false;
       }
    }
    return true;
  }

  /**
   * All elements must be Entity instances, and the wrapped action must enable each one; the first
   * failure returns false without checking the rest.
   */
  public boolean isEnabled(Element[] elements) {
    if (elements == null || elements.length == 0) {
      return false;
    }	  
	for (int i = 0; i < elements.length; i++) {
		if (!(elements[i] instanceof Entity)) {
			return false;
		} 
		boolean enable = mEditViewAction.isEnabled((Entity)elements[i]);
	    if (!enable) {
	    	return false;
	    }	
	}
	return true;
  }
  
   /**
    * Non-Entity elements are skipped silently, and an empty array does nothing.
    */
   public void run(Element[] elements) {
    if(elements == null) {
    	return;
    }
	for (int i =0; i < elements.length; i++) {
		if (elements[i] instanceof Entity) {
			mEditViewAction.setSelectedEntity((Entity)elements[i]);
			// The cast resolves the null argument to the run(IAction) overload of the wrapped
			// action.
			mEditViewAction.run((IAction)null);
		}
	}
	}

}
