/*
 * Context-menu action that creates a window under a "Windows" node and opens its diagram. A
 * per-instance CreateWindowAction decides enablement and performs the creation. If it reports a
 * created entity, the diagram file is created at once. A Runnable posted to the SWT display thread
 * later saves all metadata of the project and opens the diagram.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateWindowAction;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class PBCreateWindowAction implements IElementSingleAction {
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	/**
	 * The window label from the core text pool fills templates 104 and 204. The texts, icon and
	 * category are static and built once at class load.
	 */
	private static final String WINDOW = mCText.getText(113);
	private static final String NAME = mText.getText(104, WINDOW);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(204, WINDOW);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_WINDOW);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);
	
	private CreateWindowAction mCreateWindowAction = null; 

	public PBCreateWindowAction() {
		super();
		mCreateWindowAction = new CreateWindowAction(); 
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	public boolean isAvailable(Element element) {
		if (element instanceof Entity) {
			String subdomain = element.getUniqueName().getSubDomain();
			if (subdomain.equals("Windows")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity) {
			return mCreateWindowAction.isEnabled((Entity) element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity) {
			mCreateWindowAction.setSelectedEntity((Entity) element);
			// run is passed null, so the entity given to setSelectedEntity just before is the
			// target of the creation.
			mCreateWindowAction.run(null);
			/* get window entity after creation */
			final Entity windowEntity = mCreateWindowAction.getCreatedEntity();
			// A null created entity ends the action with no diagram file, no save and no open.
			if (windowEntity == null){
				return;
			}		
			
            //create the diagram file, then save and open it asynchronously 
        	Utils.forceDiagramFileCreation(windowEntity);
	        // The project name is held in a final local so the anonymous Runnable below can read
	        // it.
	        final String projectName = ((Element)element.getModel()).getUniqueName().getName();
            // asyncExec queues the Runnable and returns at once, so the save and open happen later
            // on the UI thread, with saving done before the diagram is opened.
            Display.getDefault().asyncExec(new Runnable(){
			public void run(){
		        MetamodelManager.saveAllMetaData(projectName);
				Utils.openDiagram(windowEntity);
			}
		});		
		}
	}
}
