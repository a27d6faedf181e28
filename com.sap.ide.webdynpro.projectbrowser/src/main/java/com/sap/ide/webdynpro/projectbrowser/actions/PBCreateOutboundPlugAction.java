/*
 * Context-menu action for adding an outbound plug to a view usage. It exposes a shared display
 * category. It forwards the enablement check and the actual work to one CreateOutboundPlugAction
 * held per instance, and hands that delegate the selected entity before running it.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateOutboundPlugAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

public class PBCreateOutboundPlugAction implements IElementSingleAction {
	/**
	 * These fields are static, so the texts, icon and category are resolved once when the class
	 * loads and are shared by all instances. NAME and DESCRIPTION put the plug label into
	 * text-pool templates 104 and 204.
	 */
	private static final TextPool mText = TextPool.getInstance();
	private static final CoreTextPool mCText = CoreTextPool.getInstance();

	private static final String PLUG = mCText.getText(108);
	private static final String NAME = mText.getText(104, PLUG);
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mText.getText(204, PLUG);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_OUTBOUND_PLUG);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	private CreateOutboundPlugAction mCreateOutboundPlugAction = null; 

	public PBCreateOutboundPlugAction() {
		super();
		mCreateOutboundPlugAction = new CreateOutboundPlugAction(); 
	}

	public ICategory getCategory() {
		return CATEGORY;
	}

	/**
	 * Only entities whose unique-name subdomain is exactly "ViewUsage" qualify. Any other element
	 * type returns false without its name being read.
	 */
	public boolean isAvailable(Element element) {
		if (element instanceof Entity) {
			String subdomain = element.getUniqueName().getSubDomain();
			if (subdomain.equals("ViewUsage")) {
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled(Element element) {
		if (element instanceof Entity) {
			return mCreateOutboundPlugAction.isEnabled((Entity) element);
		}
		return false;
	}

	public void run(Element element) {
		if (element instanceof Entity) {
			// The delegate's run is passed null, so the entity set here is the input it works on
			// and this call must come first.
			mCreateOutboundPlugAction.setSelectedEntity((Entity) element);
			mCreateOutboundPlugAction.run(null);
		}
	}
}
