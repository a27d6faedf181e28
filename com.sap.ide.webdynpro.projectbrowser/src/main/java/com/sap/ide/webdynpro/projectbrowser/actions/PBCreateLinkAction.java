/*
 * Adds a project-browser context-menu entry that creates a link from an entity whose subdomain is
 * OutboundPlugUsage, and leaves all the work to a wrapped CreateLinkAction. isAvailable checks
 * entity type and subdomain, isEnabled asks the wrapped action, and run sets the selected entity
 * on that action and then runs it. run does no saving and reads no result of its own.
 */
package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateLinkAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * Creates a link from an outbound plug.
 */
public class PBCreateLinkAction implements IElementSingleAction {
	
	// TextPool instances
	private static final TextPool mText = TextPool.getInstance();
	/**
	 * The texts and category are static, so they are read and built once when the class loads and
	 * are shared by every instance. Their order matters, because each one reads the ones declared
	 * above it.
	 */
	private static final CoreTextPool mCText = CoreTextPool.getInstance();
	
	// The representing texts
	private final static String LINK = mCText.getText(109);
	/**
	 * NAME and DESCRIPTION are two pool texts, each filled with the LINK text, and INFO repeats
	 * NAME.
	 */
	private final static String NAME = mText.getText(104, LINK);
	private final static String INFO = NAME;
	private final static String DESCRIPTION = mText.getText(204, LINK);
	private final static Image IMAGE = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_LINK);
	/**
	 * The entry is placed under the main metamodel category with the texts and icon above.
	 */
	private final static ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainMetamodelCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/** the real basic action that creates the link */
    private CreateLinkAction   mCreateLinkAction = null;
	
    /**
     * Create a new PBCreateLinkAction
     */
    public PBCreateLinkAction() {
        super();
        // The wrapped action is created once and reused by every isEnabled and run call on this
        // instance.
        mCreateLinkAction =  new CreateLinkAction();
    }

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#getCategory()
     */
    public ICategory getCategory() {
        return CATEGORY;
    }

    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#isAvailable(Element)
     */
    public boolean isAvailable(Element element) {
        // A null element fails instanceof, so the subdomain lookup runs only on real entities.
        if(element instanceof Entity) {
            String subdomain = element.getUniqueName().getSubDomain();
            // The match is exact and case-sensitive, and any other subdomain hides the entry.
            if (subdomain.equals("OutboundPlugUsage")) {
                return true;
            }
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementAction#isEnabled(Element)
     */
    public boolean isEnabled(Element element) {
        if(element instanceof Entity) {
        	// Enablement is decided entirely by the wrapped action.
        	return mCreateLinkAction.isEnabled((Entity)element);
        	
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(Element)
     */
    public void run(Element element) {
    	if(element instanceof Entity) {
	    	// run is given null, so the entity reaches the wrapped action only through this
	    	// setter, which must be called first.
	    	mCreateLinkAction.setSelectedEntity((Entity)element);
	    	mCreateLinkAction.run(null);
	    }
    }

}
