/*
 * Context-menu action offered for selections made only of "Window" subdomain elements. For each
 * selected entity it makes sure the workbench property sheet view is showing, then opens the
 * element's diagram through Utils.openDiagram. The static fields build the menu category once,
 * from text-pool texts and the window icon, under the main metamodel category. Unlike the other
 * actions here, it holds no wrapped action object, and enabling does not inspect the selection.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.ProjectBrowserPlugin;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This class handles calls a window related action 
 * 
 */

public class PBEditWindowAction implements IElementMultiAction {

    private static final TextPool mText      = TextPool.getInstance();
    private static final CoreTextPool mCText = CoreTextPool.getInstance();

    private static final String WINDOW         = mCText.getText(113);
    private static final String NAME         = mText.getText(113);
    private static final String INFO         = NAME;
    private static final String DESCRIPTION  = mText.getText(212);
    private static final Image IMAGE         = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOW);
    private static final ICategory CATEGORY  = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), 
                                                                                  DESCRIPTION, 
                                                                                  NAME,
                                                                                  INFO,
                                                                                  IMAGE);

    public PBEditWindowAction() {
    }
    
    /**
     * Returns true for any input, including null or empty, so availability alone decides whether
     * the entry can be used.
     */
    public boolean isEnabled(Element[] elements)  {
      return true;
    }
    
    /**
     * Applies the same all-or-nothing rule as the other multi-selection actions: null or empty
     * gives false. A single element whose subdomain is not "Window" makes the whole selection
     * unavailable.
     */
    public boolean isAvailable(Element[] elements) {
        if (elements == null || elements.length == 0) {
          return false;
        }
        for (int i = 0; i<elements.length; i++) {
           String subdomain = elements[i].getUniqueName().getSubDomain();
           boolean enable = subdomain.equals("Window");
           if (!enable) {
             return false;
           }
        }
        return true;
      }

    public ICategory getCategory() {
	    return CATEGORY;
	  }
    
    /**
     * Elements that are not Entity instances are skipped. For each entity the property sheet is
     * requested again before its diagram opens, so a selection of three windows calls showView
     * three times.
     */
    public void run(Element[] elements) {
    	if(elements == null) {
	      return;
	    }
		for (int i =0; i < elements.length; i++) {
			if (elements[i] instanceof Entity) {
				
                // A PartInitException from showView is reported through the plugin's internal
                // error routine and does not stop the loop; the diagram is still opened
                // afterwards.
                try {
                     // make sure the property sheet view is opened
                     IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                     // The string is the standard Eclipse property sheet view id; showView opens
                     // that view if needed and brings it forward.
                     page.showView("org.eclipse.ui.views.PropertySheet");
                 } catch (PartInitException e) {
                     ProjectBrowserPlugin.internalError(PBEditWindowAction.class, 
                                                        "run", 
                                                        "Could not open Web Dynpro Explorer",
                                                        e,
                                                        true);                                      
                 }
				
				Element selectedModelElement = elements[i]; 
	            Utils.openDiagram(selectedModelElement);
			}
		}

    }
}
