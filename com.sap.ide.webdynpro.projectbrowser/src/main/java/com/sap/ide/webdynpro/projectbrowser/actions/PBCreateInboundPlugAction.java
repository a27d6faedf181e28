package com.sap.ide.webdynpro.projectbrowser.actions;

import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.webdynpro.projectbrowser.services.TextPool;
import com.sap.ide.webdynpro.service.core.CoreTextPool;
import com.sap.ide.webdynpro.tsmodel.application.actions.CreateInboundPlugAction;
import com.sap.ide.webdynpro.ui.image.WebDynproImage;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.extension.action.IElementSingleAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.swt.graphics.Image;

/**
 * This action creates an inbound plug.  it is available from the
 * view entry.
 *
 */
public class PBCreateInboundPlugAction implements IElementSingleAction {
    
    //
    // TextPool instances
    //

    private static final TextPool mText = TextPool.getInstance();
    /**
     * Static, so the texts, image and category are resolved once when the class is loaded and
     * shared by all instances.
     */
    private static final CoreTextPool mCText = CoreTextPool.getInstance();

    //
    //The representing texts
    //

    private final static String PLUG        = mCText.getText(107);

    /**
     * Text 104 is filled in with the plug name; the same pattern with 204 gives the description.
     */
    private final static String NAME        = mText.getText(104, PLUG);

    private final static String INFO        = NAME;

    private final static String DESCRIPTION = mText.getText(204, PLUG);

    private final static Image  IMAGE       = SapIdeUtilImages.getSapImage(WebDynproImage.ICON_INBOUND_PLUG);
    
    private final static ICategory CATEGORY     = Category.createDisplayableCategory (
                                                    ActionCategories.getMainMetamodelCategory(),
                                                    DESCRIPTION,
                                                    NAME,
                                                    INFO,
                                                    IMAGE);

     //the real basic action that creates the inbound plug
    private CreateInboundPlugAction   mCreateInboundPlugAction = null;


    /**
     * Each browser action owns its own delegate, which carries the selected entity between
     * setSelectedEntity and run.
     */
    public PBCreateInboundPlugAction() {
        super();
        mCreateInboundPlugAction = new CreateInboundPlugAction();
    }
    /**
     * Returns the category, which this action is grouped in.
     *
     * @return the category of this action within the application action bar.
     */
    public ICategory getCategory() {
        return CATEGORY;
    }

    /**
     * Returns if this action will be used for the given element type.
     *
     * @param element The given element, this action is asked to be visible for
     * @return true if this action is used for the element type of the element, otherwise
     * false.
     */
    public boolean isAvailable(Element element)
    {
    	// Only entities qualify; plain elements and null return false before getUniqueName is
    	// touched.
    	if (element instanceof Entity) {
    		// the wizard can only handle entities
    		String subdomain = element.getUniqueName().getSubDomain();
    		// The action is offered on "ViewUsage" nodes only; the match is exact and
    		// case-sensitive.
    		if (subdomain.equals("ViewUsage")) {
    			return true;
            }
    	}
    	return false;
    }

    /**
     * Returns if this action is enabled, this action is asked to be enabled for
     * @param element the element for which the action should be tested.
     * @return true if enabled, otherwise false.
     */
    public boolean isEnabled(Element element)
    {
    	// Whether the action is enabled is decided entirely by the delegate for the given entity.
    	if (element instanceof Entity) {
    		// the wizard can only handle entities
    		return mCreateInboundPlugAction.isEnabled((Entity) element);
    	}
    	return false;
    }


    /* (non-Javadoc)
     * @see com.tssap.selena.model.extension.action.IElementSingleAction#run(com.tssap.selena.model.elements.Element)
     */
    public void run(Element element) {
    	if (element instanceof Entity) {
    		// the wizard can only handle entities
    		mCreateInboundPlugAction.setSelectedEntity((Entity) element);
    		// The selection must be set before run, because the delegate reads it from its own
    		// state rather than from the null argument.
    		mCreateInboundPlugAction.run(null);
    	}
       
    }
}
