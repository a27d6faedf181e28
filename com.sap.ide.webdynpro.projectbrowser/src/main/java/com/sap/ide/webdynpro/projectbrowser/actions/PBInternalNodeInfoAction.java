/*
 * Diagnostic single-element action that shows a text dialog describing the chosen element. For a
 * model entity it shows the unique-name domain, subdomain, location and name plus the "$metaclass"
 * property; for anything else it shows the unique name as a string. The entry appears in the menu
 * only when the UI plugin's "diagnostic" preference is set, and it is always enabled once shown.
 * Its menu texts are fixed literals rather than text-pool entries.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.ui.UIPlugin;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBInternalNodeInfoAction implements IElementSingleAction {

	/**
	 * These fields are per instance, so each new action does its own image lookup and builds its
	 * own category.
	 */
	private final String NAME            = "Internal node info";
	private final String INFO            = NAME;
	private final String DESCRIPTION     = "For debugging purpose. Displays information about UniqueName and metaclass.";
	private final Image IMAGE            = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INFO);
	private final ICategory CATEGORY     = Category.createDisplayableCategory(ActionCategories.getMainDefaultCategory(), 
                                                                              DESCRIPTION, 
                                                                              NAME,
                                                                              INFO,
                                                                              IMAGE);
  
  public PBInternalNodeInfoAction() {
  }

  public PBInternalNodeInfoAction(String text) {
  }
  
  public ICategory getCategory() {
    return CATEGORY;
  }

  /**
   * Reads the boolean "diagnostic" from the UI plugin's preference store on every call, so
   * toggling the preference takes effect without recreating the action; the element itself is not
   * inspected.
   */
  public boolean isAvailable(Element element) {
    return UIPlugin.getDefault().getPreferenceStore().getBoolean("diagnostic");
  }
  
  public boolean isEnabled(Element element) {
  	return true;
  }
  
  
  public void run(Element element) {
    String domain    = null;
    String subdomain = null;
    String location  = null;
    String name      = null;
    String metaclass = null;
    
    String message = null;
    // For an entity, each part goes on its own tab-separated line, e.g. "Domain\t\t: value", with
    // no newline after the metaclass line. StringBuffer appends a null part as the text "null".
    if (element instanceof Entity) {
    	Entity entity = (Entity)element;
		UniqueName uniqueName = entity.getUniqueName();
		domain = uniqueName.getDomain();
		subdomain = uniqueName.getSubDomain();
		location = uniqueName.getLocation();
		name = uniqueName.getName();
		metaclass = entity.getPropertyValue("$metaclass");
		message = new StringBuffer("Domain\t\t: ").append(domain).append("\n")
		              .append("Subdomain\t: ").append(subdomain).append("\n")
		              .append("Location\t: ").append(location).append("\n")
		              .append("Name\t\t: ").append(name).append("\n")
		              .append("Metaclass\t: ").append(metaclass).toString();
    } else {
    	// A non-entity still needs a unique name here, since its toString is the only detail
    	// shown.
    	message = new StringBuffer("Not a tssap-entity: \n")
    	                 .append(element.getUniqueName().toString()).toString();
 	}
    // The action name doubles as the dialog title.
    ServicesUI.displayTextDialog(NAME, message);
  }
}
