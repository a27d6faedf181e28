/*
 * Context-menu action offered when every selected element is an entity whose "$metaclass" property
 * is "WDApplication"; each such entity is handed to a wrapped OpenDataViewForApplicationAction and
 * run. It uses the same menu texts and data view icon as the component data view action, so both
 * entries carry the same label. Availability is decided by metaclass rather than by unique-name
 * subdomain. isEnabled then defers each entity to the wrapped action.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.datalink.OpenDataViewForApplicationAction;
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

public class PBOpenDataViewForApplicationAction implements IElementMultiAction {

  
  /**
   * These fields are per instance rather than static, so each construction looks up the text pools
   * and builds its own category.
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
 
  private OpenDataViewForApplicationAction mOpenDataViewAction = null;
  
  public PBOpenDataViewForApplicationAction() {
     mOpenDataViewAction = new OpenDataViewForApplicationAction(); 
  }
 
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Null or empty gives false. Otherwise each element must be an Entity that the wrapped action
   * enables, stopping at the first failure.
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
  * A non-Entity element, or any entity whose metaclass is not exactly "WDApplication", makes the
  * whole selection unavailable.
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
       // The metaclass is read from the entity's "$metaclass" property value, the same property
       // the internal node info action displays.
       String metaClass = entity.getPropertyValue("$metaclass");
       boolean enable = metaClass.equals("WDApplication");
       if (!enable) {
          return false;
       }
	}
    return true;
  }
  
  /**
   * Non-Entity elements are skipped. The single wrapped action gets each entity set just before it
   * runs with a null IAction.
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
