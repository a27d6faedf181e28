/*
 * Context-menu action offered when every selected element is an entity with "$metaclass"
 * "WDComponentUsage" that the wrapped OpenDataViewForUsedComponentAction also reports as
 * available. Each such entity is handed to that wrapped action and run. It shares the data view
 * texts and icon with the other data view actions. Unlike the application variant, availability
 * here combines the metaclass test with the wrapped action's own isAvailable, and enabling is then
 * delegated per entity as well.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.OpenDataViewForUsedComponentAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * This class handles calls a view related action within context menu 
 * 
 */

public class PBOpenDataViewforUsedComponent implements IElementMultiAction {

  
  /**
   * Per-instance fields: each construction looks up the text pools and builds its own category.
   */
  private final TextPool mText      = TextPool.getInstance();
  private final CoreTextPool mCText = CoreTextPool.getInstance();

  private final String NAME         = mText.getText(131);
  private final String INFO         = NAME;
  private final String DESCRIPTION  = mText.getText(228);
  private final Image IMAGE         = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_DATA_VIEW);
  private final ICategory CATEGORY  = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), 
                                                                                DESCRIPTION, 
                                                                                NAME,
                                                                                INFO,
                                                                                IMAGE);
 
  private OpenDataViewForUsedComponentAction mOpenDataViewAction = null;
  
  public PBOpenDataViewforUsedComponent() {
     mOpenDataViewAction = new OpenDataViewForUsedComponentAction(); 
  }
 
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Null or empty gives false. Each element must be an Entity enabled by the wrapped action,
   * stopping at the first one that is not.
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
  * All elements must pass both tests. For example, a selection of two component usages where the
  * wrapped action declines the second is unavailable as a whole.
  */
 public boolean isAvailable(Element[] elements) {
    if (elements == null || elements.length == 0) {
      return false;
    }
	for (int i = 0; i < elements.length; i++) {
	   if (!(elements[i] instanceof Entity)) {
           return false;
  	   } 
       Entity entity = (Entity)elements[i]; 
       String metaClass = entity.getPropertyValue("$metaclass");
       boolean enable = metaClass.equals("WDComponentUsage");
       // The &= operator does not short-circuit, so the wrapped action's isAvailable is consulted
       // for every entity, even when the metaclass test has already failed. The result is true
       // only if both tests pass.
       enable &= mOpenDataViewAction.isAvailable(entity); 
       if (!enable) {
          return false;
       }
	}
    return true;
  }
  
  /**
   * Non-Entity elements are skipped. Each entity is set on the shared wrapped action and run with
   * a null IAction, in selection order.
   */
  public void run(Element[] elements) {
    if(elements == null) {
    	return;
    }
	for (int i =0; i < elements.length; i++) {
		if (elements[i] instanceof Entity) {
			mOpenDataViewAction.setSelectedEntity((Entity)elements[i]);
			mOpenDataViewAction.run(null);
		}
	}
   }
   
}
